package com.vmware.vdi.admin.ui;

/**
 * Label and value of one entry in the domain list.
 */
public class LoginBean$DomainItem {
   public String label;
   public String value;

   /**
    * The bean argument is not stored.
    */
   public LoginBean$DomainItem(LoginBean bean) {
   }
}
