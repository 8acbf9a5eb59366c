package com.vmware.vdi.admin.be.roles;

/**
 * One permission: a role given to an admin (user or group, by SID) on a folder. A permission
 * that reaches a folder from a folder above it names that permission as its parent.
 */
public class AdminPermission {

   /** The admin a permission is given to. */
   public static class Principal {
      /**
       * The SID, which PermissionManager compares ignoring case.
       */
      private final String id;
      private final String displayName;
      private final boolean group;

      public Principal(String id, String displayName, boolean group) {
         this.id = id;
         this.displayName = displayName;
         this.group = group;
      }

      public String getId() {
         return id;
      }

      public String getDisplayName() {
         return displayName;
      }

      public boolean isGroup() {
         return group;
      }
   }

   private final Principal principal;
   private final AdminRole role;
   private final AdminEntity entity;
   /**
    * Null for a permission given on this folder itself; set when it reaches the folder from one
    * above.
    */
   private final AdminPermission parent;

   public AdminPermission(Principal principal, AdminRole role, AdminEntity entity, AdminPermission parent) {
      this.principal = principal;
      this.role = role;
      this.entity = entity;
      this.parent = parent;
   }

   public Principal getPrincipal() {
      return principal;
   }

   public AdminRole getRole() {
      return role;
   }

   public AdminEntity getEntity() {
      return entity;
   }

   public AdminPermission getParent() {
      return parent;
   }
}
