package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;

import java.util.List;

/**
 * The operations on the pods of the pod federation.
 */
public interface IPodBean {
    /**
     * Returns the list of pods in the pod federation 
     * @return the list of pods in the Federation
     */
    List list();
    
    /**
     * Returns the list of pods in a site 
     * @param site
     * @return the list of pods in a site
     */
    List listBySiteId(SiteId site);

    /**
     * The method for editing a pod
     * @param pod
     */
    void edit(PodInfoTO pod);
}
