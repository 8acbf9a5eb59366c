package com.vmware.vdi.admin.be.roles;

/**
 * An object permissions are given on; for now folders, named by id.
 */
public class AdminEntity {

   public enum EntityType {
      /**
       * The only type, so a switch on it has no other case to handle.
       */
      FOLDER
   }

   private final EntityType type;
   /**
    * The folder's id, which PermissionManager compares ignoring case.
    */
   private final String id;

   public AdminEntity(EntityType type, String id) {
      this.type = type;
      this.id = id;
   }

   public EntityType getType() {
      return type;
   }

   public String getId() {
      return id;
   }
}
