package com.vmware.vdi.admin.ui.config;

import java.io.Serializable;

/**
 * The data recovery password of the configuration backups and its reminder, as the console reads
 * and updates them.
 */
public class DataRecoveryPassword implements Serializable {
   private static final long serialVersionUID = 1L;

   /**
    * Both fields stay null until set. The class is Serializable, so they travel with the bean.
    */
   private String password;
   private String passwordReminder;

   public String getPassword() {
      return password;
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public String getPasswordReminder() {
      return passwordReminder;
   }

   public void setPasswordReminder(String passwordReminder) {
      this.passwordReminder = passwordReminder;
   }
}
