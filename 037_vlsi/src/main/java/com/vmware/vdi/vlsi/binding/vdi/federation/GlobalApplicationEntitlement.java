/*
 * Binds a managed object for a federated application entitlement: four nested data classes
 * describe it and two remote operations read and change it. GlobalApplicationEntitlementInfo ties
 * them together, holding an id, a Base (settings), a Data (counts and member pods), an
 * ExecutionData (executable path, publisher, version), icon ids, a primary entitlement id and a
 * refId. get takes an id and delivers an Info through a Future, and update takes an id plus
 * MapEntry updates and completes a Future<Void>. Each of the two operations has a default blocking
 * overload that creates a BlockingFuture, calls the asynchronous form and then waits on it.
 */
package com.vmware.vdi.vlsi.binding.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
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

/**
 * The interface is tagged as a version1 managed object under a fixed VMODL and WSDL name. Its
 * operations come in pairs: an abstract asynchronous method that takes a Future, then a default
 * synchronous method built on it.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.federation.GlobalApplicationEntitlement")
@managed
@wsdlName("GlobalApplicationEntitlement")
public interface GlobalApplicationEntitlement extends ManagedObject {

    /**
     * Holds the settings of one entitlement. The field declarations, the full constructor's
     * parameters and the lines written by toString all follow the property order listed here.
     * Adding or moving a property therefore means changing all four places in step, or the printed
     * output and the constructor arguments drift out of line with the declared order.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalApplicationEntitlementBase")
    @data
    @propertyOrder({
        "displayName",
        "aliasName",
        "description",
        "scope",
        "sessionDistributionPolicy",
        "fromHome",
        "requireHomeSite",
        "multipleSessionAutoClean",
        "enabled",
        "supportedDisplayProtocols",
        "defaultDisplayProtocol",
        "allowUsersToChooseProtocol",
        "enableHTMLAccess",
        "connectionServerRestrictions",
        "enablePreLaunch",
        "categoryFolderName",
        "clientRestrictions",
        "shortcutLocations",
        "multiSessionMode",
        "backupGAE",
        "globalAccessGroupId",
        "appLaunchLimitEnabled",
        "allowUsersToChooseMachine"
    })
    public static class GlobalApplicationEntitlementBase extends DynamicDataImpl {

        // The serialization version is fixed at 1L. Changing it makes objects that were serialized
        // under the old value fail to deserialize with InvalidClassException.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Plain nullable strings. Each one has optional getters and setters that only read or
        // write the field, and null stands for a value that was not supplied.
        public String displayName;
        public String aliasName;
        public String description;
        public String scope;
        public String sessionDistributionPolicy;
        // These four are primitive booleans with accessors that carry no optional marker. They
        // default to false and cannot express "not set", unlike the Boolean wrapper fields further
        // down, which may hold null.
        public boolean fromHome;
        public boolean requireHomeSite;
        public boolean multipleSessionAutoClean;
        public boolean enabled;
        // Array-valued properties. The constructor and the setter store the caller's array
        // reference as given, so changing that array afterwards also changes this object's state.
        public String[] supportedDisplayProtocols;
        public String defaultDisplayProtocol;
        // Boolean wrappers, so null can be told apart from false. Unboxing a null returned by the
        // is or get accessor into a primitive boolean throws NullPointerException, so callers
        // should check for null first.
        public Boolean allowUsersToChooseProtocol;
        public Boolean enableHTMLAccess;
        public String[] connectionServerRestrictions;
        public Boolean enablePreLaunch;
        public String categoryFolderName;
        public Boolean clientRestrictions;
        public String[] shortcutLocations;
        public String multiSessionMode;
        // backupGAE refers to another entitlement by an id of the same type as Info.id and
        // Info.primaryGAE, not by an embedded object.
        public GlobalApplicationEntitlementId backupGAE;
        public GlobalAccessGroupId globalAccessGroupId;
        public Boolean appLaunchLimitEnabled;
        public Boolean allowUsersToChooseMachine;

        // The no-argument constructor leaves every reference field null and every primitive
        // boolean false. Callers then fill the object through the setters or the public fields.
        public GlobalApplicationEntitlementBase() {
        }

        // Assigns each argument to the field of the same name, in property order. It does no
        // validation and makes no defensive copies, so null values and shared arrays are stored as
        // they are.
        public GlobalApplicationEntitlementBase(String displayName, String aliasName, String description, String scope, String sessionDistributionPolicy, boolean fromHome, boolean requireHomeSite, boolean multipleSessionAutoClean, boolean enabled, String[] supportedDisplayProtocols, String defaultDisplayProtocol, Boolean allowUsersToChooseProtocol, Boolean enableHTMLAccess, String[] connectionServerRestrictions, Boolean enablePreLaunch, String categoryFolderName, Boolean clientRestrictions, String[] shortcutLocations, String multiSessionMode, GlobalApplicationEntitlementId backupGAE, GlobalAccessGroupId globalAccessGroupId, Boolean appLaunchLimitEnabled, Boolean allowUsersToChooseMachine) {
            // Runs the DynamicDataImpl constructor before any property is assigned.
            super();
            this.displayName = displayName;
            this.aliasName = aliasName;
            this.description = description;
            this.scope = scope;
            this.sessionDistributionPolicy = sessionDistributionPolicy;
            this.fromHome = fromHome;
            this.requireHomeSite = requireHomeSite;
            this.multipleSessionAutoClean = multipleSessionAutoClean;
            this.enabled = enabled;
            this.supportedDisplayProtocols = supportedDisplayProtocols;
            this.defaultDisplayProtocol = defaultDisplayProtocol;
            this.allowUsersToChooseProtocol = allowUsersToChooseProtocol;
            this.enableHTMLAccess = enableHTMLAccess;
            this.connectionServerRestrictions = connectionServerRestrictions;
            this.enablePreLaunch = enablePreLaunch;
            this.categoryFolderName = categoryFolderName;
            this.clientRestrictions = clientRestrictions;
            this.shortcutLocations = shortcutLocations;
            this.multiSessionMode = multiSessionMode;
            this.backupGAE = backupGAE;
            this.globalAccessGroupId = globalAccessGroupId;
            this.appLaunchLimitEnabled = appLaunchLimitEnabled;
            this.allowUsersToChooseMachine = allowUsersToChooseMachine;
        }

        // The accessors contain no logic. Because every field is also public, code that writes a
        // field directly has exactly the same effect as calling the setter.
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

        // Has no optional marker, unlike the string accessors, because a primitive field always
        // holds true or false.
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

        @versionClass(version1.class)
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        // The list marker tags this property as list-valued. The getter returns the stored array
        // itself, not a copy of it.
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

        // The is and get forms both return this same field, so the two can never disagree. Either
        // name may be used.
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

        // A second Boolean with the same paired is and get accessors. Either one can return null.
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
        public Boolean isEnablePreLaunch() {
            return enablePreLaunch;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnablePreLaunch() {
            return enablePreLaunch;
        }

        @versionClass(version1.class)
        @optional
        public void setEnablePreLaunch(Boolean enablePreLaunch) {
            this.enablePreLaunch = enablePreLaunch;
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

        // A single Boolean flag, not an array, even though the plural name suggests otherwise.
        // Null, true and false are its three possible states.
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
        public String getMultiSessionMode() {
            return multiSessionMode;
        }

        @versionClass(version1.class)
        @optional
        public void setMultiSessionMode(String multiSessionMode) {
            this.multiSessionMode = multiSessionMode;
        }

        // Returns the id held in backupGAE, or null when no backup entitlement has been set.
        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementId getBackupGAE() {
            return backupGAE;
        }

        @versionClass(version1.class)
        @optional
        public void setBackupGAE(GlobalApplicationEntitlementId backupGAE) {
            this.backupGAE = backupGAE;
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
        public Boolean isAppLaunchLimitEnabled() {
            return appLaunchLimitEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAppLaunchLimitEnabled() {
            return appLaunchLimitEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setAppLaunchLimitEnabled(Boolean appLaunchLimitEnabled) {
            this.appLaunchLimitEnabled = appLaunchLimitEnabled;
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

        // Builds a multi-line dump. It writes a header with the qualified type name, then
        // dynamicType and dynamicProperty, then each property in declared order. The value 1040 is
        // only the builder's starting capacity, and the builder grows if the text is longer.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(1040);

            buf.append("(vdi.federation.GlobalApplicationEntitlementBase) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints the literal text null. An empty array prints the
            // bracket header and the closing bracket with nothing in between, because the loop
            // body never runs.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Writes one line per element, and only elements before the last get a trailing
                // comma. With three elements, i < 2 holds for i = 0 and i = 1, so commas follow
                // the first two and the third ends the block bare.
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

            // Strings and Boolean wrappers are appended directly. StringBuilder writes the text
            // null for a null reference, so these lines need no explicit null check.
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

            // Primitive booleans always print as true or false, because they can never be null.
            buf.append("   ").append("fromHome = ").append(this.fromHome);
            buf.append(",\n");

            buf.append("   ").append("requireHomeSite = ").append(this.requireHomeSite);
            buf.append(",\n");

            buf.append("   ").append("multipleSessionAutoClean = ").append(this.multipleSessionAutoClean);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("supportedDisplayProtocols = ");
            // The same list pattern as dynamicProperty, with the header (string). For example, a
            // two-element array gives a header line, then a first element line ending with a
            // comma, a second line without one, and a closing bracket.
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

            buf.append("   ").append("enableHTMLAccess = ").append(this.enableHTMLAccess);
            buf.append(",\n");

            buf.append("   ").append("connectionServerRestrictions = ");
            if (this.connectionServerRestrictions == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                // Same loop as for supportedDisplayProtocols. An empty restrictions array prints
                // an empty bracket pair, which differs from the null case.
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

            buf.append("   ").append("enablePreLaunch = ").append(this.enablePreLaunch);
            buf.append(",\n");

            buf.append("   ").append("categoryFolderName = ").append(this.categoryFolderName);
            buf.append(",\n");

            buf.append("   ").append("clientRestrictions = ").append(this.clientRestrictions);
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

            buf.append("   ").append("multiSessionMode = ").append(this.multiSessionMode);
            buf.append(",\n");

            // A single nested id is passed through StringUtil.indent with the flag false and gets
            // no six-space prefix, unlike list elements, which use true.
            buf.append("   ").append("backupGAE = ");
            if (this.backupGAE == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.backupGAE, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalAccessGroupId = ");
            if (this.globalAccessGroupId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalAccessGroupId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("appLaunchLimitEnabled = ").append(this.appLaunchLimitEnabled);
            buf.append(",\n");

            // The last property ends with a newline but no comma, so the closing brace follows
            // cleanly. If a property is added after this one, this line must switch to ",\n".
            buf.append("   ").append("allowUsersToChooseMachine = ").append(this.allowUsersToChooseMachine);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds counts and member pods for one entitlement. Every property is optional and nullable.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalApplicationEntitlementData")
    @data
    @propertyOrder({
        "localApplicationCount",
        "remoteApplicationCount",
        "userCount",
        "userGroupCount",
        "userGroupSiteOverrideCount",
        "memberPods"
    })
    public static class GlobalApplicationEntitlementData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Integer wrappers, where null means no count was supplied. Unboxing a null into int
        // throws NullPointerException.
        public Integer localApplicationCount;
        public Integer remoteApplicationCount;
        public Integer userCount;
        public Integer userGroupCount;
        public Integer userGroupSiteOverrideCount;
        // Member pods are referenced by PodId. They are printed as a list with the header (PodId).
        public PodId[] memberPods;

        public GlobalApplicationEntitlementData() {
        }

        // Stores the five counts and the pod array as given, with no range checks. Negative or
        // null counts are kept unchanged.
        public GlobalApplicationEntitlementData(Integer localApplicationCount, Integer remoteApplicationCount, Integer userCount, Integer userGroupCount, Integer userGroupSiteOverrideCount, PodId[] memberPods) {
            super();
            this.localApplicationCount = localApplicationCount;
            this.remoteApplicationCount = remoteApplicationCount;
            this.userCount = userCount;
            this.userGroupCount = userGroupCount;
            this.userGroupSiteOverrideCount = userGroupSiteOverrideCount;
            this.memberPods = memberPods;
        }

        @versionClass(version1.class)
        @optional
        public Integer getLocalApplicationCount() {
            return localApplicationCount;
        }

        @versionClass(version1.class)
        @optional
        public void setLocalApplicationCount(Integer localApplicationCount) {
            this.localApplicationCount = localApplicationCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getRemoteApplicationCount() {
            return remoteApplicationCount;
        }

        @versionClass(version1.class)
        @optional
        public void setRemoteApplicationCount(Integer remoteApplicationCount) {
            this.remoteApplicationCount = remoteApplicationCount;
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

        @Override
        public String toString() {
            // The value 360 is only an initial capacity hint and does not limit the output length.
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.federation.GlobalApplicationEntitlementData) {\n");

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

            buf.append("   ").append("localApplicationCount = ").append(this.localApplicationCount);
            buf.append(",\n");

            buf.append("   ").append("remoteApplicationCount = ").append(this.remoteApplicationCount);
            buf.append(",\n");

            buf.append("   ").append("userCount = ").append(this.userCount);
            buf.append(",\n");

            buf.append("   ").append("userGroupCount = ").append(this.userGroupCount);
            buf.append(",\n");

            buf.append("   ").append("userGroupSiteOverrideCount = ").append(this.userGroupSiteOverrideCount);
            buf.append(",\n");

            // memberPods is the last property here, so its block is followed by a bare newline
            // rather than a comma.
            buf.append("   ").append("memberPods = ");
            if (this.memberPods == null)
                buf.append("null");
            else {
                buf.append("(PodId) [\n");
                for (int i = 0; i < this.memberPods.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.memberPods[i], true));
                    if (i < this.memberPods.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds three nullable strings describing how the application is launched.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalApplicationEntitlementExecutionData")
    @data
    @propertyOrder({
        "executablePath",
        "publisher",
        "version"
    })
    public static class GlobalApplicationEntitlementExecutionData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String executablePath;
        public String publisher;
        public String version;

        public GlobalApplicationEntitlementExecutionData() {
        }

        // Assigns the three strings as given. Any of them may be null.
        public GlobalApplicationEntitlementExecutionData(String executablePath, String publisher, String version) {
            super();
            this.executablePath = executablePath;
            this.publisher = publisher;
            this.version = version;
        }

        @versionClass(version1.class)
        @optional
        public String getExecutablePath() {
            return executablePath;
        }

        @versionClass(version1.class)
        @optional
        public void setExecutablePath(String executablePath) {
            this.executablePath = executablePath;
        }

        @versionClass(version1.class)
        @optional
        public String getPublisher() {
            return publisher;
        }

        @versionClass(version1.class)
        @optional
        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        @versionClass(version1.class)
        @optional
        public String getVersion() {
            return version;
        }

        @versionClass(version1.class)
        @optional
        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            // The value 240 is an initial capacity only, and longer paths simply grow the buffer.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.federation.GlobalApplicationEntitlementExecutionData) {\n");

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

            buf.append("   ").append("executablePath = ").append(this.executablePath);
            buf.append(",\n");

            buf.append("   ").append("publisher = ").append(this.publisher);
            buf.append(",\n");

            // version is the last property, so no comma follows it.
            buf.append("   ").append("version = ").append(this.version);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The record returned by get. It nests a Base, a Data and an ExecutionData object and refers
     * to other entities by id.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalApplicationEntitlementInfo")
    @data
    @propertyOrder({
        "id",
        "base",
        "data",
        "executionData",
        "icons",
        "primaryGAE",
        "refId"
    })
    public static class GlobalApplicationEntitlementInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // id names this entitlement. primaryGAE, further down, holds another id of the same type.
        public GlobalApplicationEntitlementId id;
        public GlobalApplicationEntitlementBase base;
        public GlobalApplicationEntitlementData data;
        public GlobalApplicationEntitlementExecutionData executionData;
        // Icons are referenced by ApplicationIconId in an optional, list-valued property.
        public ApplicationIconId[] icons;
        public GlobalApplicationEntitlementId primaryGAE;
        // refId is a plain string that is printed as it stands.
        public String refId;

        public GlobalApplicationEntitlementInfo() {
        }

        // Stores the nested objects and the array by reference. Later changes to the Base, Data or
        // ExecutionData objects passed in are visible through this Info.
        public GlobalApplicationEntitlementInfo(GlobalApplicationEntitlementId id, GlobalApplicationEntitlementBase base, GlobalApplicationEntitlementData data, GlobalApplicationEntitlementExecutionData executionData, ApplicationIconId[] icons, GlobalApplicationEntitlementId primaryGAE, String refId) {
            super();
            this.id = id;
            this.base = base;
            this.data = data;
            this.executionData = executionData;
            this.icons = icons;
            this.primaryGAE = primaryGAE;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(GlobalApplicationEntitlementId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(GlobalApplicationEntitlementBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(GlobalApplicationEntitlementData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementExecutionData getExecutionData() {
            return executionData;
        }

        @versionClass(version1.class)
        @optional
        public void setExecutionData(GlobalApplicationEntitlementExecutionData executionData) {
            this.executionData = executionData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ApplicationIconId[] getIcons() {
            return icons;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setIcons(ApplicationIconId[] icons) {
            this.icons = icons;
        }

        @versionClass(version1.class)
        @optional
        public GlobalApplicationEntitlementId getPrimaryGAE() {
            return primaryGAE;
        }

        @versionClass(version1.class)
        @optional
        public void setPrimaryGAE(GlobalApplicationEntitlementId primaryGAE) {
            this.primaryGAE = primaryGAE;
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.federation.GlobalApplicationEntitlementInfo) {\n");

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

            // Nested objects are printed through their own toString and then passed through
            // StringUtil.indent with the flag false. As a result, an Info dump contains complete
            // dumps of its Base, Data and ExecutionData.
            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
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

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("executionData = ");
            if (this.executionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.executionData, false));
            }
            buf.append(",\n");

            // Icons use the same list pattern with the header (ApplicationIconId). A null array
            // prints null, and an empty one prints an empty bracket pair.
            buf.append("   ").append("icons = ");
            if (this.icons == null)
                buf.append("null");
            else {
                buf.append("(ApplicationIconId) [\n");
                for (int i = 0; i < this.icons.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.icons[i], true));
                    if (i < this.icons.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("primaryGAE = ");
            if (this.primaryGAE == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.primaryGAE, false));
            }
            buf.append(",\n");

            // refId is the last property, so it ends with a newline and no comma.
            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous read. The result Info is delivered through _returnval rather than returned, and
     * the name annotation fixes the parameter's wire name as id.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalApplicationEntitlement_Get")
    void get(
            @name("id") @versionClass(version1.class) GlobalApplicationEntitlementId id,
            Future<GlobalApplicationEntitlementInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default GlobalApplicationEntitlementInfo get(GlobalApplicationEntitlementId id) {
        // Creates a fresh future for each call, so concurrent synchronous calls never share one
        // result.
        BlockingFuture<GlobalApplicationEntitlementInfo> f = new BlockingFuture<>();
        get(id, f);
        // Returns whatever the future yields once the asynchronous get has completed it.
        return f.get();
    }

    /**
     * Asynchronous update that takes the target id plus an array of MapEntry values marked as a
     * map. Completion is signalled through a Future<Void>, which carries no result value.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalApplicationEntitlement_Update")
    void update(
            @name("id") @versionClass(version1.class) GlobalApplicationEntitlementId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(GlobalApplicationEntitlementId id, MapEntry[] updates) {
        // Creates one BlockingFuture per call, in the same way as the synchronous get.
        BlockingFuture<Void> f = new BlockingFuture<>();
        // Starts the asynchronous update and passes in the future that it will complete.
        update(id, updates, f);
        // The returned value is discarded. This call is there only to wait until the update has
        // completed.
        f.get();
    }
}
