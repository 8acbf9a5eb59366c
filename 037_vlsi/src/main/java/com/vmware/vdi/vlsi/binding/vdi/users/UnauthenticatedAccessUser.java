/*
 * Declares the remote operations for unauthenticated access users and the two data classes they
 * exchange. No operation returns a value directly; each delivers its result through its trailing
 * Future argument. create and update take an UnauthenticatedAccessUserData and yield a
 * UserOrGroupId. get and list yield UnauthenticatedAccessUserInfo records, delete yields Void, and
 * isUnauthenticatedAccessUser yields a Boolean. UnauthenticatedAccessUserInfo wraps one
 * UnauthenticatedAccessUserData together with source pods and a reference id, and its toString
 * embeds the nested data's own toString. Annotations tag every operation, parameter and property
 * with a version class and a WSDL or VMODL name.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vdi.vlsi.binding.vdi.version.version25;
import com.vmware.vdi.vlsi.binding.vdi.version.version6;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.set;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * UnauthenticatedAccessUser is used for managing unauthenticated access users in Horizon. Managing
 * unauthenticated access users includes creating/deleting and configuring unauthenticated access users.
 */
@managed
@versionClass(version6.class)
@fullyQualifiedVmodlName("vdi.users.UnauthenticatedAccessUser")
@wsdlName("UnauthenticatedAccessUser")
public interface UnauthenticatedAccessUser extends ManagedObject {

    /**
     * Configures new unauthenticated access user in Horizon.
     *
     * @param userData
     *               - Data for new unauthenticated access user.
     *
     * @return Future of UserOrGroupId
     */
    @versionClass(version6.class)
    @wsdlName("UnauthenticatedAccessUser_Create")
    void create(@versionClass(version6.class) @name("userData") UnauthenticatedAccessUserData userData,
                Future<UserOrGroupId> _returnval);

    /**
     * Updates the properties of an unauthenticated access user.
     *
     * @param userData
     *               - Properties that needs to be updated for the unauthenticated access user.
     *
     * @return Future of UserOrGroupId
     */
    @versionClass(version12.class)
    @wsdlName("UnauthenticatedAccessUser_Update")
    void update(@versionClass(version12.class) @name("userData") UnauthenticatedAccessUserData userData,
                Future<UserOrGroupId> _returnval);

    /**
     * Returns information for a particular unauthenticated access user in Horizon.
     *
     * @param userId
     *                - Id of an unauthenticated access user.
     *
     * @return Future of UnauthenticatedAccessUserInfo
     */
    @versionClass(version6.class)
    @wsdlName("UnauthenticatedAccessUser_Get")
    void get(@versionClass(version6.class) @name("userId") UserOrGroupId userId,
             Future<UnauthenticatedAccessUserInfo> _returnval);

    /**
     * Deletes an existing unauthenticated access user from Horizon.
     *
     * @param userId
     *                - Id of an unauthenticated access user.
     *
     * @return Future of Void
     */
    @versionClass(version6.class)
    @wsdlName("UnauthenticatedAccessUser_Delete")
    void delete(@versionClass(version6.class) @name("userId") UserOrGroupId userId, Future<Void> _returnval);

    /**
     * Returns the list of existing unauthenticated access users in Horizon.
     *
     * @return Future of array of UnauthenticatedAccessUserInfo
     */
    @versionClass(version6.class)
    @wsdlName("UnauthenticatedAccessUser_List")
    @list
    void list(@optional @list Future<UnauthenticatedAccessUserInfo[]> _returnval);

    /**
     * Returns boolean object. "true" if the specified user is unauthenticatedAccess type else "false".
     *
     * @param userId
     *                 - unique id for the user.
     *
     * @return Future of boolean
     */
    @versionClass(version6.class)
    @wsdlName("UnauthenticatedAccessUser_IsUnauthenticatedAccessUser")
    void isUnauthenticatedAccessUser(@versionClass(version6.class) @name("userId") UserOrGroupId userId,
                                     Future<Boolean> _returnval);

    /**
     * UnauthenticatedAccessUserData contains information for an unauthenticated access user.
     */
    @data
    @wsdlName("UnauthenticatedAccessUserData")
    @versionClass(version1.class)
    @propertyOrder({"loginName", "userId", "description", "hybridLogonConfig", "hybridLogonPassword"})
    class UnauthenticatedAccessUserData extends DynamicDataImpl {
        // Fixed serialization version for this class; if instances are serialized, changing the
        // value makes previously written streams incompatible.
        private static final long serialVersionUID = 1L;

        /**
         * Login name for user
         */
        public String loginName;

        /**
         * globally unique identifier for the user
         */
        public UserOrGroupId userId;

        /**
         * description of the user
         */
        public String description;

        /**
         * hybrid logon configuration.
         */
        public String hybridLogonConfig;

        /**
         * password used for hybrid logon.
         */
        public SecureString hybridLogonPassword;

        /**
         * Default constructor
         */
        public UnauthenticatedAccessUserData() {
        }

        /**
         * Fully initializing constructor
         */
        public UnauthenticatedAccessUserData(String loginName, UserOrGroupId userId, String description,
               String hybridLogonConfig, SecureString hybridLogonPassword) {
            // Arguments are stored exactly as given, with no null checks or copies. Their order
            // matches the @propertyOrder list on the class.
            this.loginName = loginName;
            this.userId = userId;
            this.description = description;
            this.hybridLogonConfig = hybridLogonConfig;
            this.hybridLogonPassword = hybridLogonPassword;
        }

        // Tagged @optional, so loginName may legitimately be null; the same holds for description
        // and the two hybrid logon properties.
        @optional
        @versionClass(version1.class)
        public String getLoginName() {
            return loginName;
        }

        @optional
        @versionClass(version1.class)
        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        // userId is the only property in this class whose accessors carry no @optional tag.
        @versionClass(version1.class)
        public UserOrGroupId getUserId() {
            return userId;
        }

        @versionClass(version1.class)
        public void setUserId(UserOrGroupId userId) {
            this.userId = userId;
        }

        @optional
        @versionClass(version1.class)
        public String getDescription() {
            return description;
        }

        @optional
        @versionClass(version1.class)
        public void setDescription(String description) {
            this.description = description;
        }

        // The hybrid logon config and password accessors are tagged version12, later than the
        // version1 of the other properties here; update, which takes this class, is also
        // version12.
        @optional
        @versionClass(version12.class)
        public String getHybridLogonConfig() {
            return hybridLogonConfig;
        }

        @optional
        @versionClass(version12.class)
        public void setHybridLogonConfig(String hybridLogonConfig) {
            this.hybridLogonConfig = hybridLogonConfig;
        }

        @optional
        @versionClass(version12.class)
        public SecureString getHybridLogonPassword() {
            return hybridLogonPassword;
        }

        @optional
        @versionClass(version12.class)
        public void setHybridLogonPassword(SecureString hybridLogonPassword) {
            this.hybridLogonPassword = hybridLogonPassword;
        }

        // Builds a multi-line dump with three-space indentation: the inherited dynamicType and
        // dynamicProperty come first, then each property in @propertyOrder order. The value 280 is
        // only the builder's initial capacity, and the builder grows past it as needed.
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(280);
            builder.append("(vdi.users.UnauthenticatedAccessUserData) {\n");
            builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
            builder.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints the literal null. Otherwise each element goes on
            // its own line inside brackets.
            if (getDynamicProperty() == null) {
                builder.append("null");
            } else {
               builder.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; ++i) {
                   // Concatenating with "" turns each element into text through String.valueOf, so
                   // a null element prints null instead of throwing.
                   builder.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                   // A comma follows every element but the last; with two elements, only the first
                   // line ends in a comma.
                   if (i < getDynamicProperty().length - 1) {
                       builder.append(",");
                   }
                   builder.append("\n");
                }
                builder.append("   ").append("]");
            }
            builder.append(",\n");
            // String properties are appended directly, and StringBuilder writes null as the text
            // null.
            builder.append("   ").append("loginName = ").append(getLoginName()).append(",\n");
            builder.append("   ").append("userId = ");
            // Object-valued properties are null-checked first. Otherwise their own toString is
            // passed through StringUtil.indent with false, while array elements above use true.
            if (getUserId() == null) {
                builder.append("null");
            } else {
                builder.append(StringUtil.indent("" + getUserId(), false));
            }
            builder.append(",\n");
            builder.append("   ").append("description = ").append(getDescription()).append(",\n");
            builder.append("   ").append("hybridLogonConfig = ").append(getHybridLogonConfig()).append(",\n");
            builder.append("   ").append("hybridLogonPassword = ");
            // The password object is printed through its own toString, so what appears here
            // depends entirely on SecureString.
            if (getHybridLogonPassword() == null) {
                builder.append("null");
            } else {
                builder.append(StringUtil.indent("" + getHybridLogonPassword(), false));
            }
            // The last property gets no trailing comma, and the closing brace sits on its own
            // line.
            builder.append("\n}");
            return builder.toString();
        }
    }

    /**
     * UnauthenticatedAccessUserInfo contains information for an unauthenticated access user.
     */
    @data
    @wsdlName("UnauthenticatedAccessUserInfo")
    @versionClass(version1.class)
    @propertyOrder({"userData", "sourcePods", "refId"})
    class UnauthenticatedAccessUserInfo extends DynamicDataImpl {
        // Fixed serialization version for this class, kept separately from the one in
        // UnauthenticatedAccessUserData.
        private static final long serialVersionUID = 1L;

        /**
         * Unauthenticated Access User Data.
         */
        public UnauthenticatedAccessUserData userData;

        /**
         * Source pods.
         */
        public PodId[] sourcePods;

        /**
         * Reference id.
         */
        public String refId;

        /**
         * Default constructor
         */
        public UnauthenticatedAccessUserInfo() {
        }

        /**
         * Fully initializing constructor
         */
        public UnauthenticatedAccessUserInfo(UnauthenticatedAccessUserData userData, PodId[] sourcePods,
                                             String refId) {
            // The sourcePods array reference is stored as is, so later changes to the caller's
            // array are visible through this object.
            this.userData = userData;
            this.sourcePods = sourcePods;
            this.refId = refId;
        }

        // userData carries no @optional tag, unlike sourcePods and refId. The login name, id and
        // description of the user live inside this nested object.
        @versionClass(version1.class)
        public UnauthenticatedAccessUserData getUserData() {
          return userData;
        }

        @versionClass(version1.class)
        public void setUserData(UnauthenticatedAccessUserData userData) {
              this.userData = userData;
        }

        // sourcePods is tagged both @set and @optional. The getter hands back the stored array
        // itself, not a copy.
        @set
        @optional
        @versionClass(version1.class)
        public PodId[] getSourcePods() {
            return sourcePods;
        }

        @set
        @optional
        @versionClass(version1.class)
        public void setSourcePods(PodId[] sourcePods) {
            this.sourcePods = sourcePods;
        }

        // refId is tagged version25, newer than the version1 of this class's other properties.
        @optional
        @versionClass(version25.class)
        public String getRefId() {
            return refId;
        }

        @optional
        @versionClass(version25.class)
        public void setRefId(String refId) {
            this.refId = refId;
        }

        // Follows the same layout as the toString in UnauthenticatedAccessUserData, with a smaller
        // initial capacity of 200.
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(200);
            builder.append("(vdi.users.UnauthenticatedAccessUserInfo) {\n");
            builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
            builder.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                builder.append("null");
            } else {
               builder.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; ++i) {
                   builder.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                   if (i < getDynamicProperty().length - 1) {
                       builder.append(",");
                   }
                   builder.append("\n");
                }
                builder.append("   ").append("]");
            }
            builder.append(",\n");
            builder.append("   ").append("userData = ");
            if (getUserData() == null) {
                builder.append("null");
            } else {
                // The nested userData's full multi-line output is indented into this record, so
                // its login name, id and password lines appear here too.
                builder.append(StringUtil.indent("" + getUserData(), false));
            }
            builder.append(",\n");
            builder.append("   ").append("sourcePods = ");
            if (getSourcePods() == null) {
                builder.append("null");
            } else {
               // Source pods are listed the same way as dynamic properties: one element per line,
               // a comma after all but the last, and null printed for a null array.
               builder.append("(vdi.entity.PodId) [\n");
               for (int i = 0; i < getSourcePods().length; ++i) {
                   builder.append("      ").append(StringUtil.indent("" + getSourcePods()[i], true));
                   if (i < getSourcePods().length - 1) {
                       builder.append(",");
                   }
                   builder.append("\n");
                }
                builder.append("   ").append("]");
            }
            builder.append(",\n");
            // refId is the last property, so it ends with a newline instead of a comma, and the
            // closing brace is appended on the next step.
            builder.append("   ").append("refId = ").append(getRefId()).append("\n");
            builder.append("}");
            return builder.toString();
         }
    }
}
