package com.vmware.vdi.admin.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the desktop list page, including paging, the ID and type filters, and their labels.
 */
public interface IAllDesktopBean {

   public abstract ArrayList getList();

   /**
    * @return the selectedDesktop
    */

   public abstract String getSelectedDesktop();

   /**
    * @param selectedDesktop
    *           the selectedDesktop to set
    */

   public abstract void setSelectedDesktop(String selectedDesktop);

   /**
    * The index of the page currently shown in the desktop list.
    */
   public abstract int getCurrentPage();

   public abstract void setCurrentPage(int currentPage);

   /**
    * @return the filterId
    */

   public abstract boolean isFilterId();

   /**
    * @param filterId
    *           the filterId to set
    */

   public abstract void setFilterId(boolean filterId);

   /**
    * @return the filterType
    */

   public abstract boolean isFilterType();

   /**
    * @param filterType
    *           the filterType to set
    */

   public abstract void setFilterType(boolean filterType);

    /**
     * @return the searchString
     */
    public abstract String getSearchString();

    /**
     * @param searchString the searchString to set
     */
    public abstract void setSearchString(String searchString);

/**
 * Display labels for the ID-only, type-only and combined filter choices.
 */
public abstract String getFilterIdLabel();
public abstract String getFilterTypeLabel();
public abstract String getFilterBothLabel();
public abstract void setFilterIdLabel(String val);
public abstract void setFilterTypeLabel(String val);
public abstract void setFilterBothLabel(String val);

/**
 * @return the vcConfigured
 */
public boolean isVcConfigured();

/**
 * @param vcConfigured the vcConfigured to set
 */
public void setVcConfigured(boolean vcConfigured);
/**
 * The fields that the current filter applies to.
 */
public abstract String getFilterFields();

   /**
    * @return list of desktop pools
    */
    public List getPools();

    /**
     * @return list of desktop pools to entitle
     */
     public List getPoolsToEntitle();
}
