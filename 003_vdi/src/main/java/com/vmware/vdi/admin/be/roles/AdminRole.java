package com.vmware.vdi.admin.be.roles;

/**
 * A role as the console shows it: its id (the role entry's CN) and display name.
 */
public class AdminRole {

   private final String id;
   private final String displayName;

   public AdminRole(String id, String displayName) {
      this.id = id;
      this.displayName = displayName;
   }

   public String getId() {
      return id;
   }

   public String getDisplayName() {
      return displayName;
   }
}
