package com.vmware.vdi.admin.ui;

import java.util.List;

/**
 * Search form for picking users or groups to entitle. The filter constants choose how name and
 * description strings are matched.
 */
public interface IAddEntitlementBean
{

   /**
    * Name match modes: the name starts with, equals or contains the search string.
    */
   public static final String NAME_START     = "NAME_START";
   public static final String NAME_EXACT     = "NAME_EXACT";
   public static final String NAME_CONTAINS  = "NAME_CONTAINS";

   /**
    * Description match modes, which mirror the name match modes.
    */
   public static final String DESC_START     = "DESC_START";
   public static final String DESC_EXACT     = "DESC_EXACT";
   public static final String DESC_CONTAINS  = "DESC_CONTAINS";


    /**
    * @return the description filter
    */
   public String getDescFilter();

   /**
    * @param filter
    *           the filter to set
    */
   public void setDescFilter(String filter);

   /**
    * @return the description search string
    */
   public String getDescSearch();

   /**
    * @param search
    *           the string to search descriptions for
    */
   public void setDescSearch(String search);

   /**
    * @return the domain
    */
   public String getDomain();

   /**
    * @param domain
    *           the domain to set
    */
   public void setDomain(String domain);

   /**
    * @return the name filter
    */
   public String getNameFilter();

   /**
    * @param filter
    *           the filter to set
    */
   public void setNameFilter(String filter);

   /**
    * @return the name search string
    */
   public String getNameSearch();

   /**
    * @param search
    *           the string to search for users by
    */
   public void setNameSearch(String search);

   /**
    * @return whether to find groups
    */
   public boolean isFindGroup();

   /**
    * @param blnFindGroup
    *           set whether to find groups on a search
    */
   public void setFindGroup(boolean blnFindGroup);

   /**
    * @return whether to find users
    */
   public boolean isFindUser();

   /**
    * @param blnFindUser
    *           set whether to find users on a search
    */
   public void setFindUser(boolean blnFindUser);

   /**
    * Results of the most recent find call.
    */
   public List getUserList();

   /**
    * isNotFound reports a search that matched nothing. isPartialResult reports that only part of
    * the matches was returned.
    */
   public boolean isNotFound();
   public boolean isPartialResult();

   /**
    * Searches with explicit criteria instead of the bean's own fields.
    */
   public List findUsers(boolean blnFindUser, boolean blnFindGroup,
         String strNameSearch, String strDescSearch);

   /**
    * Runs the search using the fields currently set on the bean.
    */
   public void find();
}
