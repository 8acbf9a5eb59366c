package com.vmware.vdi.admin.ui.users;

import java.util.Collection;
import java.util.Map;

/**
 * The UI talks to directory searches through this interface, so a different search source can be
 * plugged in without changing the callers.
 */
public interface IUserSearchAdapter {

   /**
    * Return a list of domains
    */
   public Collection getDomains();
   
   /**
    * Return a list of users as a filtered search (find) on LDAP
    * 
    * @param domain Domain of the user being searched for
    * @param nameSearch User name search term
    * @param nameFilter User name filter
    * @param descSearch Description search term
    * @param descFilter Description filter
    * @param findUser Should search be made for User objects
    * @param findGroup Should search be made for Group objects
    * @return The map having list of users found, and if result is partial
    */
   public Map findUsers(String domain, 
                        String nameSearch,
                        String nameFilter,
                        String descSearch,
                        String descFilter,
                        boolean findUser,
                        boolean findGroup);
}
