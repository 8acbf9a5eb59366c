package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;

import java.util.List;

/**
 * The CRUD operations of sites.
 */
public interface ISiteBean {
    /**
     * Returns the list of sites in the pod federation 
     * @return the list of sites in the Federation
     */
    List list();
    
    /**
     * The method for create a site
     * @param site
     */
    void create(SiteBaseTO site);
    
    /**
     * The method for editing a site
     * @param siteId
     * @param site
     */
    void edit(SiteId siteId, SiteBaseTO site);
    
    /**
     * The method for deleting a site
     * @param siteId
     */
    void deleteSite(SiteId siteId);
}
