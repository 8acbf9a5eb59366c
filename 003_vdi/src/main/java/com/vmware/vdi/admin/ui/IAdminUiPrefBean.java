package com.vmware.vdi.admin.ui;

/**
 * Stores and returns the admin UI preferences as one string.
 */
public interface IAdminUiPrefBean
{

   /**
    * Update preferences.
    *
    * @param pref the preferences
    */
   void updatePreferences(String pref);

    String getPreferences();

}
