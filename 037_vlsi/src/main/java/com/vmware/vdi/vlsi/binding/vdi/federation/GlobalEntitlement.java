/*
 * Declares the remote operations of a global entitlement managed object together with the four
 * data types those operations exchange. GlobalEntitlementBase holds the configurable settings;
 * GlobalEntitlementData holds counts and member pods; GlobalEntitlementInfo bundles an id, a base,
 * a data block, a primary id and a reference id; GlobalEntitlementSummaryView carries only id,
 * base and reference id. Each of the five operations (get, create, delete, update, list) comes in
 * two forms: a callback form that delivers its result through a Future, and a default blocking
 * form that passes in a fresh BlockingFuture and waits on it. The data classes expose public
 * fields with plain accessors, and each has a toString that renders an indented block in which
 * nested objects appear inside their parent's text.
 */
package com.vmware.vdi.vlsi.binding.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.federation.GlobalEntitlement")
@managed
@wsdlName("GlobalEntitlement")
public interface GlobalEntitlement extends ManagedObject {

    /**
     * The propertyOrder list fixes the order of all 27 properties. It matches the order of the
     * fields, of the full constructor's parameters and of the lines written by toString. Adding or
     * removing a property means keeping all four places in step, plus the accessors.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalEntitlementBase")
    @data
    @propertyOrder({
        "displayName",
        "aliasName",
        "description",
        "scope",
        "sessionDistributionPolicy",
        "dedicated",
        "fromHome",
        "requireHomeSite",
        "multipleSessionAutoClean",
        "enabled",
        "supportedDisplayProtocols",
        "defaultDisplayProtocol",
        "allowUsersToChooseProtocol",
        "allowUsersToResetMachines",
        "enableHTMLAccess",
        "allowMultipleSessionsPerUser",
        "connectionServerRestrictions",
        "categoryFolderName",
        "clientRestrictions",
        "enableCollaboration",
        "shortcutLocations",
        "cloudManaged",
        "backupGE",
        "displayAssignedMachineName",
        "displayMachineAlias",
        "globalAccessGroupId",
        "allowUsersToChooseMachine"
    })
    public static class GlobalEntitlementBase extends DynamicDataImpl {

        // Serialization version for this class. Changing it makes instances serialized under the
        // old value fail to deserialize with Java serialization. The suppression only silences the
        // warning that this field hides a field of the same name in a supertype.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The String properties such as this one have @optional accessors and stay null unless
        // they are set. toString prints a null String as the text null.
        public String displayName;
        public String aliasName;
        public String description;
        public String scope;
        public String sessionDistributionPolicy;
        // This is a Boolean wrapper, so null means "not given" and is distinct from false. Most
        // flags in this class use the wrapper type; the four that follow do not.
        public Boolean dedicated;
        // fromHome, requireHomeSite, multipleSessionAutoClean and enabled are primitive booleans.
        // They always carry a value, are false after the no-argument constructor, and their
        // accessors are the only ones in this class without @optional.
        public boolean fromHome;
        public boolean requireHomeSite;
        public boolean multipleSessionAutoClean;
        public boolean enabled;
        // Array properties hold the array that was passed in, not a copy. Code that changes the
        // caller's array afterwards changes this object as well.
        public String[] supportedDisplayProtocols;
        public String defaultDisplayProtocol;
        public Boolean allowUsersToChooseProtocol;
        public Boolean allowUsersToResetMachines;
        public Boolean enableHTMLAccess;
        public Boolean allowMultipleSessionsPerUser;
        public String[] connectionServerRestrictions;
        public String categoryFolderName;
        public Boolean clientRestrictions;
        public Boolean enableCollaboration;
        public String[] shortcutLocations;
        public Boolean cloudManaged;
        // Refers to another entitlement by a GlobalEntitlementId, the same id type that create
        // returns and that GlobalEntitlementInfo uses for id and primaryGE.
        public GlobalEntitlementId backupGE;
        public Boolean displayAssignedMachineName;
        public Boolean displayMachineAlias;
        // Typed by GlobalAccessGroupId from the entity package; like the other reference
        // properties here, it is null until it is set.
        public GlobalAccessGroupId globalAccessGroupId;
        public Boolean allowUsersToChooseMachine;

        // Leaves every reference field null and the four primitive flags false, so a base built
        // this way has only those four values present until setters or field writes fill it in.
        public GlobalEntitlementBase() {
        }

        // The parameters are positional and follow propertyOrder. Many neighbouring parameters
        // share the type Boolean or String, so passing two of them in the wrong order still
        // compiles but stores each value under the wrong property.
        public GlobalEntitlementBase(String displayName, String aliasName, String description, String scope, String sessionDistributionPolicy, Boolean dedicated, boolean fromHome, boolean requireHomeSite, boolean multipleSessionAutoClean, boolean enabled, String[] supportedDisplayProtocols, String defaultDisplayProtocol, Boolean allowUsersToChooseProtocol, Boolean allowUsersToResetMachines, Boolean enableHTMLAccess, Boolean allowMultipleSessionsPerUser, String[] connectionServerRestrictions, String categoryFolderName, Boolean clientRestrictions, Boolean enableCollaboration, String[] shortcutLocations, Boolean cloudManaged, GlobalEntitlementId backupGE, Boolean displayAssignedMachineName, Boolean displayMachineAlias, GlobalAccessGroupId globalAccessGroupId, Boolean allowUsersToChooseMachine) {
            // The superclass constructor runs first. Nothing here sets the dynamic type or dynamic
            // properties, which toString later reads through getDynamicType and
            // getDynamicProperty.
            super();
            this.displayName = displayName;
            this.aliasName = aliasName;
            this.description = description;
            this.scope = scope;
            this.sessionDistributionPolicy = sessionDistributionPolicy;
            this.dedicated = dedicated;
            this.fromHome = fromHome;
            this.requireHomeSite = requireHomeSite;
            this.multipleSessionAutoClean = multipleSessionAutoClean;
            this.enabled = enabled;
            this.supportedDisplayProtocols = supportedDisplayProtocols;
            this.defaultDisplayProtocol = defaultDisplayProtocol;
            this.allowUsersToChooseProtocol = allowUsersToChooseProtocol;
            this.allowUsersToResetMachines = allowUsersToResetMachines;
            this.enableHTMLAccess = enableHTMLAccess;
            this.allowMultipleSessionsPerUser = allowMultipleSessionsPerUser;
            this.connectionServerRestrictions = connectionServerRestrictions;
            this.categoryFolderName = categoryFolderName;
            this.clientRestrictions = clientRestrictions;
            this.enableCollaboration = enableCollaboration;
            this.shortcutLocations = shortcutLocations;
            this.cloudManaged = cloudManaged;
            this.backupGE = backupGE;
            this.displayAssignedMachineName = displayAssignedMachineName;
            this.displayMachineAlias = displayMachineAlias;
            this.globalAccessGroupId = globalAccessGroupId;
            this.allowUsersToChooseMachine = allowUsersToChooseMachine;
        }

        // Each accessor reads or writes the public field directly, with no checks or conversion,
        // so assigning the field and calling the setter have the same effect. The @optional marker
        // declares the property as one that may be absent.
        @versionClass(version1.class)
        @optional
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @versionClass(version1.class)
        @optional
        public String getAliasName() {
            return aliasName;
        }

        @versionClass(version1.class)
        @optional
        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        @versionClass(version1.class)
        @optional
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public String getScope() {
            return scope;
        }

        @versionClass(version1.class)
        @optional
        public void setScope(String scope) {
            this.scope = scope;
        }

        @versionClass(version1.class)
        @optional
        public String getSessionDistributionPolicy() {
            return sessionDistributionPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionDistributionPolicy(String sessionDistributionPolicy) {
            this.sessionDistributionPolicy = sessionDistributionPolicy;
        }

        // isDedicated and getDedicated return the same field, and every Boolean wrapper property
        // in this class has both forms. Each returns null when the property is unset, so unboxing
        // that result into a primitive boolean throws NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isDedicated() {
            return dedicated;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDedicated() {
            return dedicated;
        }

        @versionClass(version1.class)
        @optional
        public void setDedicated(Boolean dedicated) {
            this.dedicated = dedicated;
        }

        // Because the field is primitive, only the is form exists and the result is never null;
        // after the no-argument constructor it is false.
        @versionClass(version1.class)
        public boolean isFromHome() {
            return fromHome;
        }

        @versionClass(version1.class)
        public void setFromHome(boolean fromHome) {
            this.fromHome = fromHome;
        }

        @versionClass(version1.class)
        public boolean isRequireHomeSite() {
            return requireHomeSite;
        }

        @versionClass(version1.class)
        public void setRequireHomeSite(boolean requireHomeSite) {
            this.requireHomeSite = requireHomeSite;
        }

        @versionClass(version1.class)
        public boolean isMultipleSessionAutoClean() {
            return multipleSessionAutoClean;
        }

        @versionClass(version1.class)
        public void setMultipleSessionAutoClean(boolean multipleSessionAutoClean) {
            this.multipleSessionAutoClean = multipleSessionAutoClean;
        }

        // enabled follows the same pattern as the three primitive flags before it: a plain boolean
        // with only is and set accessors, and no @optional.
        @versionClass(version1.class)
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        // Returns the stored array itself, so writing into the returned array changes this object.
        // The @list marker declares the property as a sequence.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getSupportedDisplayProtocols() {
            return supportedDisplayProtocols;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSupportedDisplayProtocols(String[] supportedDisplayProtocols) {
            // Stores the caller's array reference. A null argument clears the property, and
            // toString then prints null rather than an empty bracket pair.
            this.supportedDisplayProtocols = supportedDisplayProtocols;
        }

        @versionClass(version1.class)
        @optional
        public String getDefaultDisplayProtocol() {
            return defaultDisplayProtocol;
        }

        @versionClass(version1.class)
        @optional
        public void setDefaultDisplayProtocol(String defaultDisplayProtocol) {
            this.defaultDisplayProtocol = defaultDisplayProtocol;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowUsersToChooseProtocol() {
            return allowUsersToChooseProtocol;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowUsersToChooseProtocol() {
            return allowUsersToChooseProtocol;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowUsersToChooseProtocol(Boolean allowUsersToChooseProtocol) {
            this.allowUsersToChooseProtocol = allowUsersToChooseProtocol;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowUsersToResetMachines() {
            return allowUsersToResetMachines;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowUsersToResetMachines() {
            return allowUsersToResetMachines;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowUsersToResetMachines(Boolean allowUsersToResetMachines) {
            this.allowUsersToResetMachines = allowUsersToResetMachines;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableHTMLAccess() {
            return enableHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableHTMLAccess() {
            return enableHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableHTMLAccess(Boolean enableHTMLAccess) {
            this.enableHTMLAccess = enableHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowMultipleSessionsPerUser() {
            return allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowMultipleSessionsPerUser() {
            return allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowMultipleSessionsPerUser(Boolean allowMultipleSessionsPerUser) {
            this.allowMultipleSessionsPerUser = allowMultipleSessionsPerUser;
        }

        // Same array handling as supportedDisplayProtocols: both the getter and the setter share
        // the array reference with the caller.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getConnectionServerRestrictions() {
            return connectionServerRestrictions;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setConnectionServerRestrictions(String[] connectionServerRestrictions) {
            this.connectionServerRestrictions = connectionServerRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public String getCategoryFolderName() {
            return categoryFolderName;
        }

        @versionClass(version1.class)
        @optional
        public void setCategoryFolderName(String categoryFolderName) {
            this.categoryFolderName = categoryFolderName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isClientRestrictions() {
            return clientRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getClientRestrictions() {
            return clientRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public void setClientRestrictions(Boolean clientRestrictions) {
            this.clientRestrictions = clientRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableCollaboration() {
            return enableCollaboration;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableCollaboration() {
            return enableCollaboration;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableCollaboration(Boolean enableCollaboration) {
            this.enableCollaboration = enableCollaboration;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getShortcutLocations() {
            return shortcutLocations;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setShortcutLocations(String[] shortcutLocations) {
            this.shortcutLocations = shortcutLocations;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isCloudManaged() {
            return cloudManaged;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCloudManaged() {
            return cloudManaged;
        }

        @versionClass(version1.class)
        @optional
        public void setCloudManaged(Boolean cloudManaged) {
            this.cloudManaged = cloudManaged;
        }

        // Returns the referenced id object as stored. Callers that change it through its own
        // members change the value held here as well.
        @versionClass(version1.class)
        @optional
        public GlobalEntitlementId getBackupGE() {
            return backupGE;
        }

        @versionClass(version1.class)
        @optional
        public void setBackupGE(GlobalEntitlementId backupGE) {
            this.backupGE = backupGE;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDisplayAssignedMachineName() {
            return displayAssignedMachineName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDisplayAssignedMachineName() {
            return displayAssignedMachineName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayAssignedMachineName(Boolean displayAssignedMachineName) {
            this.displayAssignedMachineName = displayAssignedMachineName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDisplayMachineAlias() {
            return displayMachineAlias;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDisplayMachineAlias() {
            return displayMachineAlias;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayMachineAlias(Boolean displayMachineAlias) {
            this.displayMachineAlias = displayMachineAlias;
        }

        @versionClass(version1.class)
        @optional
        public GlobalAccessGroupId getGlobalAccessGroupId() {
            return globalAccessGroupId;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalAccessGroupId(GlobalAccessGroupId globalAccessGroupId) {
            this.globalAccessGroupId = globalAccessGroupId;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowUsersToChooseMachine() {
            return allowUsersToChooseMachine;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowUsersToChooseMachine() {
            return allowUsersToChooseMachine;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowUsersToChooseMachine(Boolean allowUsersToChooseMachine) {
            this.allowUsersToChooseMachine = allowUsersToChooseMachine;
        }

        // The initial capacity of 1200 only sizes the builder's first buffer; longer output grows
        // it. The result is a header line naming the model type, one line per property indented by
        // three spaces and separated by a comma and a newline, and a closing brace.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(1200);

            buf.append("(vdi.federation.GlobalEntitlementBase) {\n");

            // The first two lines always describe the values inherited from DynamicDataImpl, read
            // through getDynamicType and getDynamicProperty, before any of this class's own
            // properties.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints null, while an empty array prints an opening bracket line
            // followed directly by the closing bracket. Because of this, the output distinguishes
            // "absent" from "no entries".
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element goes on its own line, indented by six spaces. A comma follows every
                // element except the last. For two elements the check is 0 < 1 at index 0, which
                // appends a comma, and 1 < 1 at index 1, which does not.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // Every property line except the final one ends with a comma and a newline. The final
            // line, for allowUsersToChooseMachine, ends with a newline only.
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("aliasName = ").append(this.aliasName);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("scope = ").append(this.scope);
            buf.append(",\n");

            buf.append("   ").append("sessionDistributionPolicy = ").append(this.sessionDistributionPolicy);
            buf.append(",\n");

            // A null Boolean goes through StringBuilder.append(Object) and prints null; a set
            // value prints true or false.
            buf.append("   ").append("dedicated = ").append(this.dedicated);
            buf.append(",\n");

            // Primitive flags always print true or false; after the no-argument constructor this
            // line reads fromHome = false.
            buf.append("   ").append("fromHome = ").append(this.fromHome);
            buf.append(",\n");

            buf.append("   ").append("requireHomeSite = ").append(this.requireHomeSite);
            buf.append(",\n");

            buf.append("   ").append("multipleSessionAutoClean = ").append(this.multipleSessionAutoClean);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            // The three String arrays use the same pattern as dynamicProperty, labelled (string)
            // instead of (vmodl.DynamicProperty).
            buf.append("   ").append("supportedDisplayProtocols = ");
            if (this.supportedDisplayProtocols == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.supportedDisplayProtocols.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.supportedDisplayProtocols[i], true));
                    if (i < this.supportedDisplayProtocols.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("defaultDisplayProtocol = ").append(this.defaultDisplayProtocol);
            buf.append(",\n");

            buf.append("   ").append("allowUsersToChooseProtocol = ").append(this.allowUsersToChooseProtocol);
            buf.append(",\n");

            buf.append("   ").append("allowUsersToResetMachines = ").append(this.allowUsersToResetMachines);
            buf.append(",\n");

            buf.append("   ").append("enableHTMLAccess = ").append(this.enableHTMLAccess);
            buf.append(",\n");

            buf.append("   ").append("allowMultipleSessionsPerUser = ").append(this.allowMultipleSessionsPerUser);
            buf.append(",\n");

            buf.append("   ").append("connectionServerRestrictions = ");
            if (this.connectionServerRestrictions == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.connectionServerRestrictions.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectionServerRestrictions[i], true));
                    if (i < this.connectionServerRestrictions.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("categoryFolderName = ").append(this.categoryFolderName);
            buf.append(",\n");

            buf.append("   ").append("clientRestrictions = ").append(this.clientRestrictions);
            buf.append(",\n");

            buf.append("   ").append("enableCollaboration = ").append(this.enableCollaboration);
            buf.append(",\n");

            buf.append("   ").append("shortcutLocations = ");
            if (this.shortcutLocations == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.shortcutLocations.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.shortcutLocations[i], true));
                    if (i < this.shortcutLocations.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("cloudManaged = ").append(this.cloudManaged);
            buf.append(",\n");

            // Nested objects are checked for null first. Otherwise the object's own toString
            // output is passed through StringUtil.indent with false and appended on the same line,
            // right after the property name.
            buf.append("   ").append("backupGE = ");
            if (this.backupGE == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.backupGE, false));
            }
            buf.append(",\n");

            buf.append("   ").append("displayAssignedMachineName = ").append(this.displayAssignedMachineName);
            buf.append(",\n");

            buf.append("   ").append("displayMachineAlias = ").append(this.displayMachineAlias);
            buf.append(",\n");

            buf.append("   ").append("globalAccessGroupId = ");
            if (this.globalAccessGroupId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalAccessGroupId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("allowUsersToChooseMachine = ").append(this.allowUsersToChooseMachine);
            // Because this is the last property, it ends without a comma. A property added after
            // it must change this line to a comma and a newline so that the separators stay
            // consistent.
            buf.append("\n");

            // Closes the block opened by the header line. No newline follows it, so an enclosing
            // toString continues its own line directly after the brace.
            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("GlobalEntitlementData")
    @data
    @propertyOrder({
        "localDesktopCount",
        "remoteDesktopCount",
        "userCount",
        "userGroupCount",
        "userGroupSiteOverrideCount",
        "memberPods"
    })
    public static class GlobalEntitlementData extends DynamicDataImpl {

        // Serialization version for this class, with the same effect as in GlobalEntitlementBase:
        // changing it breaks deserialization of previously serialized instances.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The counts are Integer wrappers, so a missing count is null rather than 0. Unboxing a
        // null count into an int throws NullPointerException.
        public Integer localDesktopCount;
        public Integer remoteDesktopCount;
        public Integer userCount;
        public Integer userGroupCount;
        public Integer userGroupSiteOverrideCount;
        // Holds the caller's PodId array by reference, like the array properties in
        // GlobalEntitlementBase.
        public PodId[] memberPods;

        public GlobalEntitlementData() {
        }

        // The parameters follow propertyOrder. The five Integer parameters sit next to each other,
        // so swapping two of them compiles without any complaint.
        public GlobalEntitlementData(Integer localDesktopCount, Integer remoteDesktopCount, Integer userCount, Integer userGroupCount, Integer userGroupSiteOverrideCount, PodId[] memberPods) {
            super();
            this.localDesktopCount = localDesktopCount;
            this.remoteDesktopCount = remoteDesktopCount;
            this.userCount = userCount;
            this.userGroupCount = userGroupCount;
            this.userGroupSiteOverrideCount = userGroupSiteOverrideCount;
            this.memberPods = memberPods;
        }

        @versionClass(version1.class)
        @optional
        public Integer getLocalDesktopCount() {
            return localDesktopCount;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalDesktopCount(Integer localDesktopCount) {
            this.localDesktopCount = localDesktopCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getRemoteDesktopCount() {
            return remoteDesktopCount;
        }

        @versionClass(version1.class)
        @optional
        public void setRemoteDesktopCount(Integer remoteDesktopCount) {
            this.remoteDesktopCount = remoteDesktopCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUserCount() {
            return userCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUserCount(Integer userCount) {
            this.userCount = userCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUserGroupCount() {
            return userGroupCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUserGroupCount(Integer userGroupCount) {
            this.userGroupCount = userGroupCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUserGroupSiteOverrideCount() {
            return userGroupSiteOverrideCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUserGroupSiteOverrideCount(Integer userGroupSiteOverrideCount) {
            this.userGroupSiteOverrideCount = userGroupSiteOverrideCount;
        }

        // Returns the stored PodId array itself, or null when none was set.
        @versionClass(version1.class)
        @list
        @optional
        public PodId[] getMemberPods() {
            return memberPods;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMemberPods(PodId[] memberPods) {
            this.memberPods = memberPods;
        }

        // The initial capacity of 360 is only a sizing hint. The output uses the same layout as
        // GlobalEntitlementBase, with memberPods as the last property and its elements labelled
        // (PodId).
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.federation.GlobalEntitlementData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Null counts print as null through append(Object); set counts print as decimal
            // numbers.
            buf.append("   ").append("localDesktopCount = ").append(this.localDesktopCount);
            buf.append(",\n");

            buf.append("   ").append("remoteDesktopCount = ").append(this.remoteDesktopCount);
            buf.append(",\n");

            buf.append("   ").append("userCount = ").append(this.userCount);
            buf.append(",\n");

            buf.append("   ").append("userGroupCount = ").append(this.userGroupCount);
            buf.append(",\n");

            buf.append("   ").append("userGroupSiteOverrideCount = ").append(this.userGroupSiteOverrideCount);
            buf.append(",\n");

            buf.append("   ").append("memberPods = ");
            if (this.memberPods == null)
                buf.append("null");
            else {
                buf.append("(PodId) [\n");
                // Uses the same comma rule as the other array loops. For a single pod the check 0
                // < 0 fails, so its line has no comma.
                for (int i = 0; i < this.memberPods.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.memberPods[i], true));
                    if (i < this.memberPods.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // Since memberPods is the last property, its bracket is followed by a newline only,
            // not a comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The result type of get and, as an array, of list. It combines the entitlement's id, its
     * settings block, its data block, a second entitlement id named primaryGE and a String refId.
     * Any of these may be null.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalEntitlementInfo")
    @data
    @propertyOrder({
        "id",
        "base",
        "data",
        "primaryGE",
        "refId"
    })
    public static class GlobalEntitlementInfo extends DynamicDataImpl {

        // Serialization version for this class, with the same effect as in the two classes above.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public GlobalEntitlementId id;
        // Holds the GlobalEntitlementBase object that was set, not a copy, so changes to that base
        // object show through this info object.
        public GlobalEntitlementBase base;
        public GlobalEntitlementData data;
        // Has the same id type as id and backupGE, so it refers to an entitlement by id rather
        // than holding its settings.
        public GlobalEntitlementId primaryGE;
        public String refId;

        public GlobalEntitlementInfo() {
        }

        // The parameter order is id, base, data, primaryGE, refId. id and primaryGE share a type,
        // so swapping them compiles.
        public GlobalEntitlementInfo(GlobalEntitlementId id, GlobalEntitlementBase base, GlobalEntitlementData data, GlobalEntitlementId primaryGE, String refId) {
            super();
            this.id = id;
            this.base = base;
            this.data = data;
            this.primaryGE = primaryGE;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(GlobalEntitlementId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(GlobalEntitlementBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(GlobalEntitlementData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementId getPrimaryGE() {
            return primaryGE;
        }

        @versionClass(version1.class)
        @optional
        public void setPrimaryGE(GlobalEntitlementId primaryGE) {
            this.primaryGE = primaryGE;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        // The capacity of 320 is only a starting size. When base is non-null its whole multi-line
        // block is embedded, and the builder grows to hold it.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.federation.GlobalEntitlementInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                // The id is written through its own toString and StringUtil.indent with false, on
                // the same line as its name.
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                // For a non-null base, the text after base = starts with the nested header
                // (vdi.federation.GlobalEntitlementBase) { and carries all of that block's
                // property lines before the comma that follows it.
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                // The data block is embedded in the same way, so the complete output nests two
                // full blocks inside this one.
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("primaryGE = ");
            if (this.primaryGE == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.primaryGE, false));
            }
            buf.append(",\n");

            // refId is the last property, so its line ends with a newline only.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Carries only id, base and refId from GlobalEntitlementInfo's five properties, without the
     * data block or primaryGE. Its fields, accessors and toString follow the same rules as in that
     * class.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalEntitlementSummaryView")
    @data
    @propertyOrder({
        "id",
        "base",
        "refId"
    })
    public static class GlobalEntitlementSummaryView extends DynamicDataImpl {

        // Serialization version for this class; changing it breaks deserialization of instances
        // serialized under the old value.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public GlobalEntitlementId id;
        // Holds the GlobalEntitlementBase object that was set, so changes made to that base object
        // after assignment are visible here too.
        public GlobalEntitlementBase base;
        public String refId;

        public GlobalEntitlementSummaryView() {
        }

        // The parameter order is id, base, refId, matching propertyOrder.
        public GlobalEntitlementSummaryView(GlobalEntitlementId id, GlobalEntitlementBase base, String refId) {
            super();
            this.id = id;
            this.base = base;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(GlobalEntitlementId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(GlobalEntitlementBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        // The capacity of 240 is only a starting size; a non-null base embeds its full block, and
        // the builder grows as needed.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.federation.GlobalEntitlementSummaryView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                // A null id prints null; otherwise its own text is indented with false and
                // appended after id = .
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            // refId is the last property, so its line gets no trailing comma.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("GlobalEntitlement_Get")
    void get(
            @name("id") @versionClass(version1.class) GlobalEntitlementId id,
            Future<GlobalEntitlementInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default GlobalEntitlementInfo get(GlobalEntitlementId id) {
        // A new BlockingFuture is made for each call, so concurrent blocking calls never share one
        // result holder.
        BlockingFuture<GlobalEntitlementInfo> f = new BlockingFuture<>();
        get(id, f);
        // Returns whatever value the callback form delivered to the future.
        return f.get();
    }

    /**
     * Sends a complete GlobalEntitlementBase and receives a GlobalEntitlementId, the same id type
     * that get, update and delete take.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalEntitlement_Create")
    void create(
            @name("base") @versionClass(version1.class) GlobalEntitlement.GlobalEntitlementBase base,
            Future<GlobalEntitlementId> _returnval);

    /** Synchronous form: waits for the result of {@link #create}. */
    default GlobalEntitlementId create(GlobalEntitlement.GlobalEntitlementBase base) {
        // Creates a fresh future for this call only, in the same way as the blocking get.
        BlockingFuture<GlobalEntitlementId> f = new BlockingFuture<>();
        create(base, f);
        // Returns the new entitlement's id once the future holds it.
        return f.get();
    }

    /**
     * The Future is typed Void, so its only purpose is to signal that the deletion has finished.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalEntitlement_Delete")
    void delete(
            @name("id") @versionClass(version1.class) GlobalEntitlementId id,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(GlobalEntitlementId id) {
        // Creates a fresh future for each delete call.
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, f);
        // The value is discarded, but this call is what makes the blocking form wait. Without it,
        // delete would return before the operation had completed.
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("GlobalEntitlement_Update")
    void update(
            @name("id") @versionClass(version1.class) GlobalEntitlementId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(GlobalEntitlementId id, MapEntry[] updates) {
        // Creates a fresh future per update call, as the other blocking forms do.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // Waits for the update in the same way delete waits; the Void result itself is ignored.
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("GlobalEntitlement_List")
    @list
    void list(
            Future<GlobalEntitlementInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default GlobalEntitlementInfo[] list() {
        // Creates a fresh future for each list call.
        BlockingFuture<GlobalEntitlementInfo[]> f = new BlockingFuture<>();
        list(f);
        // Returns the array delivered to the future, in the form the callback form produced it.
        return f.get();
    }
}
