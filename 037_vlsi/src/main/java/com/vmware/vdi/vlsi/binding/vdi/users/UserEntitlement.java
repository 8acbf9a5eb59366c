package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vim.vmomi.core.impl.BlockingFuture;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * UserEntitlement is used for managing mappings between users and desktop pools, applications and
 * desktops.
 */
@managed
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.users.UserEntitlement")
@wsdlName("UserEntitlement")
public interface UserEntitlement extends ManagedObject {

    /**
     * Entitles the user/group specified in the UserEntitlementBase to the resource specified in the
     * UserEntitlementBase.
     *
     * @param base
     *               - base data to create entitlement
     *
     * @return Future of UserEntitlementId
     */
    @versionClass(version1.class)
    @wsdlName("UserEntitlement_Create")
    void create(@versionClass(version1.class) @name("base") UserEntitlementBase base,
                Future<UserEntitlementId> _returnval);

    /**
     * Entitles the user/group specified in the UserEntitlementBase to the resource specified in the
     * UserEntitlementBase. It has the option of returning success as a list, in case of partial failures.
     *
     * @param bases
     *               - list of base data to create entitlements.
     *
     * @return Future of array of UserEntitlementId
     */
    @versionClass(version1.class)
    @wsdlName("UserEntitlement_CreateUserEntitlements")
    @list
    @faults("PartialFailureFault")
    void createUserEntitlements(@versionClass(version1.class) @name("bases") @list UserEntitlementBase[] bases,
                                @list Future<UserEntitlementId[]> _returnval);

    /**
     * Returns information for a user entitlement.
     *
     * @param id
     *            - userentitlement id
     *
     * @return Future of UserEntitlementInfo
     */
    @versionClass(version1.class)
    @wsdlName("UserEntitlement_Get")
    void get(@versionClass(version1.class) @name("id") UserEntitlementId id,
             Future<UserEntitlementInfo> _returnval);

    /**
     * Returns complete information for a list of user entitlements.
     *
     * @param ids
     *              - ids of user entitlements to be queried
     *
     * @return Future of array of UserEntitlementInfo
     */
    @versionClass(version1.class)
    @wsdlName("UserEntitlement_GetInfos")
    @list
    void getInfos(@versionClass(version1.class) @name("ids") @list UserEntitlementId[] ids,
                  @list Future<UserEntitlementInfo[]> _returnval);

    /**
     * Delete user entitlement.
     *
     * @param id
     *            - userentitlement id
     *
     * @return Future of Void
     */
    @versionClass(version1.class)
    @wsdlName("UserEntitlement_Delete")
    void delete(@versionClass(version1.class) @name("id") UserEntitlementId id,
                Future<Void> _returnval);

    /**
     * Delete a list of user entitlements.
     *
     * @param ids
     *              - array of ids for user entitlements to be deleted
     *
     * @return Future of Void
     */
    @versionClass(version1.class)
    @wsdlName("UserEntitlement_DeleteUserEntitlements")
    @faults("PartialFailureFault")
    void deleteUserEntitlements(@versionClass(version1.class) @name("ids") @list UserEntitlementId[] ids,
                                Future<Void> _returnval);

    /**
     * Basic user entitlement information
     */
    @data
    @wsdlName("UserEntitlementBase")
    @versionClass(version1.class)
    @propertyOrder({"userOrGroup", "resource"})
    class UserEntitlementBase extends DynamicDataImpl {
        // Kept at 1L for serialization compatibility of this data class.
        private static final long serialVersionUID = 1L;

        /**
         * User or group id
         */
        public UserOrGroupId userOrGroup;

        /**
         * The resource being entitled to the specified user/group.
         */
        public EntityId resource;

        /**
         * Default constructor
         */
        public UserEntitlementBase() {
        }

        /**
         * Fully initializing constructor
         */
        public UserEntitlementBase(UserOrGroupId userOrGroup, EntityId resource) {
            // Both references are stored without checks; required-ness rests on serialization,
            // since neither getter is marked optional.
            this.userOrGroup = userOrGroup;
            this.resource = resource;
        }

        // userOrGroup and resource both lack the optional marker, so an entitlement needs both a
        // principal and a target.
        @versionClass(version1.class)
        public UserOrGroupId getUserOrGroup() {
            return userOrGroup;
        }

        @versionClass(version1.class)
        public void setUserOrGroup(UserOrGroupId userOrGroup) {
            this.userOrGroup = userOrGroup;
        }

        // resource is the generic EntityId, so one base type can point at a pool, an application
        // or a desktop.
        @versionClass(version1.class)
        public EntityId getResource() {
            return resource;
        }

        @versionClass(version1.class)
        public void setResource(EntityId resource) {
            this.resource = resource;
        }

        @Override
        public String toString() {
            // The capacity of 160 is an initial size only and does not limit the output.
            StringBuilder builder = new StringBuilder(160);
            builder.append("(vdi.users.UserEntitlementBase) {\n");
            builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
            builder.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                builder.append("null");
            } else {
               builder.append("(vmodl.DynamicProperty) [\n");
               // The dynamic properties are printed comma-separated, with no comma after the last
               // one and nothing between the brackets for an empty array.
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
            builder.append("   ").append("userOrGroup = ");
            if (getUserOrGroup() == null) {
                builder.append("null");
            } else {
                // Nested ids are indented with false, so their first line stays on the "name ="
                // line while the following lines move under it.
                builder.append(StringUtil.indent("" + getUserOrGroup(), false));
            }
            builder.append(",\n");
            builder.append("   ").append("resource = ");
            if (getResource() == null) {
                builder.append("null");
            } else {
                builder.append(StringUtil.indent("" + getResource(), false));
            }
            // resource is the final property, so no comma comes before the closing brace.
            builder.append("\n}");
            return builder.toString();
        }
    }

    /**
     * UserEntitlementInfo contains information for a user entitlement.
     */
    @data
    @wsdlName("UserEntitlementInfo")
    @versionClass(version1.class)
    @propertyOrder({"id", "base"})
    class UserEntitlementInfo extends DynamicDataImpl {
        // Kept at 1L for serialization compatibility of this data class.
        private static final long serialVersionUID = 1L;

        /**
         * User entitlement id
         */
        public UserEntitlementId id;

        /**
         * User entitlement basic information
         */
        public UserEntitlementBase base;

        /**
         * Default constructor
         */
        public UserEntitlementInfo() {
        }

        /**
         * Fully initializing constructor
         */
        public UserEntitlementInfo(UserEntitlementId id, UserEntitlementBase base) {
            // Stores the id and the base object as given; the base is shared, not copied.
            this.id = id;
            this.base = base;
        }

        // id is required for serialization and names the entitlement that get and delete take.
        @versionClass(version1.class)
        public UserEntitlementId getId() {
            return id;
        }

        @versionClass(version1.class)
        public void setId(UserEntitlementId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        public UserEntitlementBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        public void setBase(UserEntitlementBase base) {
            this.base = base;
        }

        @Override
        public String toString() {
            // The capacity of 160 only sizes the builder at the start.
            StringBuilder builder = new StringBuilder(160);
            builder.append("(vdi.users.UserEntitlementInfo) {\n");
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
            builder.append("   ").append("id = ");
            if (getId() == null) {
                builder.append("null");
            } else {
                builder.append(StringUtil.indent("" + getId(), false));
            }
            builder.append(",\n");
            builder.append("   ").append("base = ");
            if (getBase() == null) {
                builder.append("null");
            } else {
                // The base is rendered through its own toString, so the user or group and the
                // resource appear nested, one level deeper.
                builder.append(StringUtil.indent("" + getBase(), false));
            }
            builder.append("\n}");
            return builder.toString();
        }
    }

    /** Synchronous form: waits for the result of {@link #createUserEntitlements}. */
    default UserEntitlementId[] createUserEntitlements(UserEntitlement.UserEntitlementBase[] bases) {
        BlockingFuture<UserEntitlementId[]> f = new BlockingFuture<>();
        createUserEntitlements(bases, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #deleteUserEntitlements}. */
    default void deleteUserEntitlements(UserEntitlementId[] ids) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        deleteUserEntitlements(ids, f);
        f.get();
    }

    /** Synchronous form: waits for the result of {@link #getInfos}. */
    default UserEntitlementInfo[] getInfos(UserEntitlementId[] ids) {
        BlockingFuture<UserEntitlementInfo[]> f = new BlockingFuture<>();
        getInfos(ids, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(UserEntitlementId id) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, f);
        f.get();
    }
}
