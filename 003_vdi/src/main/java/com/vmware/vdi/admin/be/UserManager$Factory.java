package com.vmware.vdi.admin.be;

public class UserManager$Factory {
   /**
    * Single shared instance, created eagerly when the class loads.
    */
   private static UserManager instance = new UserManager((byte)0);

   public static UserManager getInstance() {
      return instance;
   }
}
