/*
 * Declares a managed object interface for reading and changing policy settings that are keyed by a
 * resource and a user or group, along with the two data types its calls exchange. Each remote
 * operation returns void and delivers its outcome through a trailing Future. That is Void for
 * update, set and clear, one PoliciesInfo for get, and an array of PoliciesInfo for list and
 * listUnentitledPolicies. set takes a whole PoliciesSettings, while update takes MapEntry pairs
 * instead. PoliciesInfo groups four PoliciesSettings values alongside the resource and
 * user-or-group references, and both data classes are mutable beans whose toString renders a
 * nested, indented text form.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version9;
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
import com.vmware.vim.vmomi.core.util.StringUtil;

@fullyQualifiedVmodlName("vdi.users.Policies")
@managed
@versionClass(version1.class)
@wsdlName("Policies")
public interface Policies extends ManagedObject {
    // Update the policies of a resource
    @versionClass(version1.class)
    @wsdlName("Policies_Update")
    void update(
            @name("resource") @versionClass(version1.class) @optional
            EntityId resource,
            @name("userOrGroup") @versionClass(version1.class) @optional
            UserOrGroupId userOrGroup,
            @name("updates") @versionClass(version1.class) @map
            MapEntry[] updates,
            Future<Void> doneFuture);

    // Set the policies of a resource
    @versionClass(version1.class)
    @wsdlName("Policies_Set")
    void set(
            @name("resource") @versionClass(version1.class) @optional
            EntityId resource,
            @name("userOrGroup") @versionClass(version1.class) @optional
            UserOrGroupId userOrGroup,
            @name("settings") @versionClass(version1.class)
            PoliciesSettings settings,
            Future<Void> doneFuture);

    // Get the policies of a resource
    @versionClass(version1.class)
    @wsdlName("Policies_Get")
    void get(
            @name("resource") @versionClass(version1.class) @optional
            EntityId resource,
            @name("userOrGroup") @versionClass(version1.class) @optional
            UserOrGroupId userOrGroup,
            Future<PoliciesInfo> infoFuture);

    // List the policies of a resource
    @versionClass(version1.class)
    @wsdlName("Policies_List")
    @list
    void list(
            @name("resource") @versionClass(version1.class)
            EntityId resource,
            @optional @list Future<PoliciesInfo[]> infoFuture);

    // List the unentitled policies
    @versionClass(version9.class)
    @wsdlName("Policies_ListUnentitledPolicies")
    @list
    void listUnentitledPolicies(
            @optional @list Future<PoliciesInfo[]> infoFuture);

    // Clear the policies of a resource
    @versionClass(version1.class)
    @wsdlName("Policies_Clear")
    void clear(
            @name("resource") @versionClass(version1.class)
            EntityId resource,
            @name("userOrGroup") @versionClass(version1.class) @optional
            UserOrGroupId userOrGroup,
            Future<Void> doneFuture);

    // policies settings
    @versionClass(version1.class)
    @wsdlName("PoliciesSettings")
    @data
    @propertyOrder({"allowMultimediaRedirection", "allowUSBAccess", "allowRemoteMode", "allowPCoIPHardwareAcceleration", "pcoipHardwareAccelerationPriority"})
    class PoliciesSettings extends DynamicDataImpl {
        // Fixed Java serialization id; changing it makes previously serialized instances fail to
        // deserialize.
        private static final long serialVersionUID = 1L;

        // No-arg constructor leaves every policy field null, to be filled later through the
        // setters or the public fields.
        public PoliciesSettings() {
            super();
        }

        // Policy values are carried as Strings rather than booleans, so no format is checked here;
        // any text, including null, is stored exactly as given.
        public String allowMultimediaRedirection;

        public String allowUSBAccess;

        public String allowRemoteMode;

        public String allowPCoIPHardwareAcceleration;

        // This is the only field in the class whose accessors are marked @optional; the other four
        // carry no such mark.
        public String pcoipHardwareAccelerationPriority;

        // Assigns the arguments in the same order as the @propertyOrder list, with no validation,
        // trimming or copying.
        public PoliciesSettings(
                String allowMultimediaRedirection,
                String allowUSBAccess,
                String allowRemoteMode,
                String allowPCoIPHardwareAcceleration,
                String pcoipHardwareAccelerationPriority) {
            super();
            this.allowMultimediaRedirection = allowMultimediaRedirection;
            this.allowUSBAccess = allowUSBAccess;
            this.allowRemoteMode = allowRemoteMode;
            this.allowPCoIPHardwareAcceleration = allowPCoIPHardwareAcceleration;
            this.pcoipHardwareAccelerationPriority = pcoipHardwareAccelerationPriority;
        }

        // Each getter and setter reads or writes the public field directly, so assigning the field
        // and calling the setter have the same effect.
        @versionClass(version1.class)
        public String getAllowMultimediaRedirection() {
            return this.allowMultimediaRedirection;
        }


        @versionClass(version1.class)
        public void setAllowMultimediaRedirection(String v) {
            this.allowMultimediaRedirection = v;
        }

        @versionClass(version1.class)
        public String getAllowUSBAccess() {
            return this.allowUSBAccess;
        }


        @versionClass(version1.class)
        public void setAllowUSBAccess(String v) {
            this.allowUSBAccess = v;
        }

        @versionClass(version1.class)
        public String getAllowRemoteMode() {
            return this.allowRemoteMode;
        }


        @versionClass(version1.class)
        public void setAllowRemoteMode(String v) {
            this.allowRemoteMode = v;
        }

        @versionClass(version1.class)
        public String getAllowPCoIPHardwareAcceleration() {
            return this.allowPCoIPHardwareAcceleration;
        }


        @versionClass(version1.class)
        public void setAllowPCoIPHardwareAcceleration(String v) {
            this.allowPCoIPHardwareAcceleration = v;
        }

        @optional
        @versionClass(version1.class)
        public String getPcoipHardwareAccelerationPriority() {
            return this.pcoipHardwareAccelerationPriority;
        }


        @optional
        @versionClass(version1.class)
        public void setPcoipHardwareAccelerationPriority(String v) {
            this.pcoipHardwareAccelerationPriority = v;
        }

        // Builds a multi-line dump. It starts with a type-name header, then dynamicType and the
        // dynamicProperty list, then each policy field in @propertyOrder order, separated by
        // commas and closed by a brace on its own line.
        @Override
        public String toString() {
            // 280 is only an initial capacity; StringBuilder grows on its own if the text turns
            // out longer.
            StringBuilder sb = new StringBuilder(280);
            sb.append("(vdi.users.PoliciesSettings) {\n");
            sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
            sb.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints the word null. An empty array prints the opening
            // bracket line followed directly by the closing bracket, with nothing between.
            if (null == getDynamicProperty()) {
                sb.append("null");
            } else {
                sb.append("(vmodl.DynamicProperty) [\n");
                // Each element is stringified, passed through StringUtil.indent with true, and put
                // on its own line. A comma follows every element except the last, so with length 3
                // indices 0 and 1 get commas and index 2 does not.
                for (int i = 0; i < getDynamicProperty().length; i++) {
                    sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        sb.append(",");
                    }
                    sb.append("\n");
                }
                sb.append("   ").append("]");
            }
            sb.append(",\n");
            // Policy Strings are appended as they are; StringBuilder writes a null String as the
            // text null, so no null check is needed for these fields.
            sb.append("   ").append("allowMultimediaRedirection = ").append(getAllowMultimediaRedirection()).append(",\n");
            sb.append("   ").append("allowUSBAccess = ").append(getAllowUSBAccess()).append(",\n");
            sb.append("   ").append("allowRemoteMode = ").append(getAllowRemoteMode()).append(",\n");
            sb.append("   ").append("allowPCoIPHardwareAcceleration = ").append(getAllowPCoIPHardwareAcceleration()).append(",\n");
            // The last field gets no trailing comma, so the closing brace follows it on the next
            // line.
            sb.append("   ").append("pcoipHardwareAccelerationPriority = ").append(getPcoipHardwareAccelerationPriority());
            sb.append("\n}");
            return sb.toString();
        }

    }


    // policies info
    @versionClass(version1.class)
    @wsdlName("PoliciesInfo")
    @data
    @propertyOrder({"globalPolicies", "resource", "resourcePolicies", "userOrGroup", "userPolicies", "effectivePolicies"})
    class PoliciesInfo extends DynamicDataImpl {
        private static final long serialVersionUID = 1L;

        // No-arg constructor leaves all six references null.
        public PoliciesInfo() {
            super();
        }

        // Of the four settings fields, only this one and effectivePolicies have accessors without
        // an @optional mark.
        public PoliciesSettings globalPolicies;

        // The resource, resourcePolicies, userOrGroup and userPolicies accessors are all marked
        // @optional.
        public EntityId resource;

        public PoliciesSettings resourcePolicies;

        public UserOrGroupId userOrGroup;

        public PoliciesSettings userPolicies;

        public PoliciesSettings effectivePolicies;

        // Stores all six references as given, without copying. Any PoliciesSettings object passed
        // in is therefore shared with the caller, and later changes through either side are
        // visible to both.
        public PoliciesInfo(
                PoliciesSettings globalPolicies,
                EntityId resource,
                PoliciesSettings resourcePolicies,
                UserOrGroupId userOrGroup,
                PoliciesSettings userPolicies,
                PoliciesSettings effectivePolicies) {
            super();
            this.globalPolicies = globalPolicies;
            this.resource = resource;
            this.resourcePolicies = resourcePolicies;
            this.userOrGroup = userOrGroup;
            this.userPolicies = userPolicies;
            this.effectivePolicies = effectivePolicies;
        }

        @versionClass(version1.class)
        public PoliciesSettings getGlobalPolicies() {
            return this.globalPolicies;
        }


        @versionClass(version1.class)
        public void setGlobalPolicies(PoliciesSettings v) {
            this.globalPolicies = v;
        }

        @optional
        @versionClass(version1.class)
        public EntityId getResource() {
            return this.resource;
        }


        @optional
        @versionClass(version1.class)
        public void setResource(EntityId v) {
            this.resource = v;
        }

        @optional
        @versionClass(version1.class)
        public PoliciesSettings getResourcePolicies() {
            return this.resourcePolicies;
        }


        @optional
        @versionClass(version1.class)
        public void setResourcePolicies(PoliciesSettings v) {
            this.resourcePolicies = v;
        }

        @optional
        @versionClass(version1.class)
        public UserOrGroupId getUserOrGroup() {
            return this.userOrGroup;
        }


        @optional
        @versionClass(version1.class)
        public void setUserOrGroup(UserOrGroupId v) {
            this.userOrGroup = v;
        }

        @optional
        @versionClass(version1.class)
        public PoliciesSettings getUserPolicies() {
            return this.userPolicies;
        }


        @optional
        @versionClass(version1.class)
        public void setUserPolicies(PoliciesSettings v) {
            this.userPolicies = v;
        }

        @versionClass(version1.class)
        public PoliciesSettings getEffectivePolicies() {
            return this.effectivePolicies;
        }


        @versionClass(version1.class)
        public void setEffectivePolicies(PoliciesSettings v) {
            this.effectivePolicies = v;
        }

        // Uses the same layout as PoliciesSettings.toString, but each nested object is
        // null-checked first. When an object is present, its own multi-line toString is passed
        // through StringUtil.indent with false so it sits under its field name.
        @Override
        public String toString() {
            // 320 is only a starting capacity; nested blocks usually push the text past it and the
            // builder grows.
            StringBuilder sb = new StringBuilder(320);
            sb.append("(vdi.users.PoliciesInfo) {\n");
            sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
            sb.append("   ").append("dynamicProperty = ");
            if (null == getDynamicProperty()) {
                sb.append("null");
            } else {
                sb.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < getDynamicProperty().length; i++) {
                    sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        sb.append(",");
                    }
                    sb.append("\n");
                }
                sb.append("   ").append("]");
            }
            sb.append(",\n");
            // The explicit null test prints null without calling indent. Otherwise, "" + value
            // invokes the nested toString, so a non-null globalPolicies inserts a whole
            // PoliciesSettings block here.
            sb.append("   ").append("globalPolicies = ").append((null == getGlobalPolicies()) ? "null" : StringUtil.indent("" + getGlobalPolicies(), false)).append(",\n");
            sb.append("   ").append("resource = ").append((null == getResource()) ? "null" : StringUtil.indent("" + getResource(), false)).append(",\n");
            sb.append("   ").append("resourcePolicies = ").append((null == getResourcePolicies()) ? "null" : StringUtil.indent("" + getResourcePolicies(), false)).append(",\n");
            sb.append("   ").append("userOrGroup = ").append((null == getUserOrGroup()) ? "null" : StringUtil.indent("" + getUserOrGroup(), false)).append(",\n");
            sb.append("   ").append("userPolicies = ").append((null == getUserPolicies()) ? "null" : StringUtil.indent("" + getUserPolicies(), false)).append(",\n");
            // effectivePolicies is last, so no comma is written before the closing brace.
            sb.append("   ").append("effectivePolicies = ").append((null == getEffectivePolicies()) ? "null" : StringUtil.indent("" + getEffectivePolicies(), false));
            sb.append("\n}");
            return sb.toString();
        }

    }


}
