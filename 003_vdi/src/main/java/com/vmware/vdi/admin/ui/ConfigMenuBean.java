package com.vmware.vdi.admin.ui;

/**
 * Configuration menu bean to provide interface to get/set current menu item
 */
public class ConfigMenuBean
{
   /**
    * Current menu item
    */
   private String currentMenuItem = null;

   /**
    * Get current menu item
    *
    * @return String
    */
   public String getCurrentMenuItem()
   {
      return currentMenuItem;
   }

   /**
    * Set current menu item
    *
    * @param currentMenuItem
    *           the menu item to be set to
    */
   public void setCurrentMenuItem(String currentMenuItem)
   {
      this.currentMenuItem = currentMenuItem;
   }
}
