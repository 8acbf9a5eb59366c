package com.vmware.vdi.admin.ui.federation;

/**
 * This is a convenient data transfer object to associate Pod with its SiteBase, which provide more information.
 */
public class PodTO {
    /**
     * The PodInfo object
     */
    private PodInfoTO podInfo;
    
    /**
     * The SiteBase object
     */
    private SiteBaseTO siteBase;

    public PodInfoTO getPodInfo() {
        return podInfo;
    }

    public void setPodInfo(PodInfoTO podInfo) {
        this.podInfo = podInfo;
    }

    public SiteBaseTO getSiteBase() {
        return siteBase;
    }

    public void setSiteBase(SiteBaseTO siteBase) {
        this.siteBase = siteBase;
    }
}
