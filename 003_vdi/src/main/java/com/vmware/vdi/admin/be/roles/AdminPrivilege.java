package com.vmware.vdi.admin.be.roles;

/**
 * What an admin role lets its admins do. A role's privileges are stored by name in its
 * pae-AdminRolePermissions values. Global privileges apply to the whole configuration; inventory
 * privileges apply to the folders a permission is given on. Internal privileges are granted only
 * through the ones that imply them and are not offered when a role is edited.
 */
public enum AdminPrivilege {

   /**
    * Not selectable and implied by no other privilege, so only a role's stored value grants it.
    */
   ADMINISTRATOR(PrivilegeType.GLOBAL, false),
   ADMINISTRATOR_VIEW(PrivilegeType.GLOBAL, true),
   GLOBAL_CONFIG_MANAGEMENT(PrivilegeType.GLOBAL, true),
   GLOBAL_CONFIG_VIEW(PrivilegeType.GLOBAL, true),
   GLOBAL_PERMISSION_VIEW(PrivilegeType.GLOBAL, false),
   GLOBAL_CVP_REGISTER(PrivilegeType.GLOBAL, true),
   GLOBAL_CVP_PUBLICATION(PrivilegeType.GLOBAL, true),
   THINAPP_MANAGEMENT(PrivilegeType.GLOBAL, true),
   THINAPP_ENTITLE(PrivilegeType.GLOBAL, true),
   THINAPP_VIEW(PrivilegeType.GLOBAL, false),
   LOCAL_ADMINISTRATOR(PrivilegeType.GLOBAL, false),
   LOCAL_ADMINISTRATOR_VIEW(PrivilegeType.GLOBAL, false),
   INVENTORY_ADMINISTRATOR_VIEW(PrivilegeType.INVENTORY, false),
   FOLDER_MANAGEMENT(PrivilegeType.INVENTORY, true),
   FOLDER_VIEW(PrivilegeType.INVENTORY, false),
   POOL_MANAGEMENT(PrivilegeType.INVENTORY, true),
   POOL_ENABLE(PrivilegeType.INVENTORY, true),
   POOL_ENTITLE(PrivilegeType.INVENTORY, true),
   POOL_SVI_IMAGE_MANAGEMENT(PrivilegeType.INVENTORY, true),
   POOL_VIEW(PrivilegeType.INVENTORY, false),
   DESKTOP_MANAGEMENT(PrivilegeType.INVENTORY, true),
   DESKTOP_REBOOT(PrivilegeType.INVENTORY, true),
   DESKTOP_MANAGE_VDI_SESSION(PrivilegeType.INVENTORY, true),
   UDD_MANAGEMENT(PrivilegeType.INVENTORY, true),
   CVP_MANAGEMENT(PrivilegeType.INVENTORY, true),
   CVP_INTERACTIVE(PrivilegeType.INVENTORY, true),
   CVP_OWNERSHIP(PrivilegeType.INVENTORY, true),
   /**
    * Stored roles name these constants, so renaming one leaves stored roles with a name that
    * matches no privilege.
    */
   CVP_VIEW(PrivilegeType.INVENTORY, false);

   /**
    * Where a privilege applies.
    */
   public enum PrivilegeType {
      GLOBAL,
      INVENTORY
   }

   private final PrivilegeType type;
   private final boolean selectable;

   private AdminPrivilege(PrivilegeType type, boolean selectable) {
      this.type = type;
      this.selectable = selectable;
   }

   public PrivilegeType getType() {
      return type;
   }

   /**
    * Whether an admin can pick this privilege when defining a role.
    */
   public boolean isSelectable() {
      return selectable;
   }

   public boolean isInventoryPrivilege() {
      return type == PrivilegeType.INVENTORY;
   }

   /**
    * The privileges this one grants besides itself: ADMINISTRATOR grants all; a management,
    * entitle or interactive privilege grants the matching view; any inventory privilege grants
    * FOLDER_VIEW; the administrator views grant each other's lower views.
    */
   public AdminPrivilege[] implied() {
      switch (this) {
      case ADMINISTRATOR:
         // Includes ADMINISTRATOR itself; values() returns a new array on each call.
         return values();
      case ADMINISTRATOR_VIEW:
         return new AdminPrivilege[] { GLOBAL_CONFIG_VIEW, GLOBAL_PERMISSION_VIEW, THINAPP_VIEW,
               LOCAL_ADMINISTRATOR_VIEW, INVENTORY_ADMINISTRATOR_VIEW, FOLDER_VIEW, POOL_VIEW,
               CVP_VIEW };
      case GLOBAL_CONFIG_MANAGEMENT:
         return new AdminPrivilege[] { GLOBAL_CONFIG_VIEW };
      case LOCAL_ADMINISTRATOR:
         return new AdminPrivilege[] { LOCAL_ADMINISTRATOR_VIEW };
      case THINAPP_MANAGEMENT:
      case THINAPP_ENTITLE:
         return new AdminPrivilege[] { THINAPP_VIEW };
      // Listed by name: being an inventory privilege does not on its own add FOLDER_VIEW anywhere
      // but in its own case.
      case INVENTORY_ADMINISTRATOR_VIEW:
         return new AdminPrivilege[] { FOLDER_VIEW, POOL_VIEW, CVP_VIEW };
      case POOL_MANAGEMENT:
      case POOL_ENABLE:
      case POOL_ENTITLE:
      case POOL_SVI_IMAGE_MANAGEMENT:
      case DESKTOP_MANAGEMENT:
      case DESKTOP_REBOOT:
      case DESKTOP_MANAGE_VDI_SESSION:
      case UDD_MANAGEMENT:
         // Desktop and user data disk privileges give POOL_VIEW as well, so the pool holding the
         // object can be seen.
         return new AdminPrivilege[] { POOL_VIEW, FOLDER_VIEW };
      case CVP_MANAGEMENT:
      case CVP_INTERACTIVE:
      case CVP_OWNERSHIP:
         return new AdminPrivilege[] { CVP_VIEW, FOLDER_VIEW };
      case FOLDER_MANAGEMENT:
      // A view alone still gives FOLDER_VIEW, so a role with only a view can see its folder.
      case POOL_VIEW:
      case CVP_VIEW:
         return new AdminPrivilege[] { FOLDER_VIEW };
      // Only one step is listed per case; FOLDER_VIEW, the remaining global views and the CVP
      // register and publication privileges imply nothing.
      default:
         return new AdminPrivilege[0];
      }
   }
}
