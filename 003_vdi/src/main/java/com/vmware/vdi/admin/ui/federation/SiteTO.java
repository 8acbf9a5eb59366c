/*
 * Flat transfer object for one site, filled from a Site.SiteInfo with its id, its base wrapped as
 * a SiteBaseTO, and the number of pods.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.federation.Site.SiteInfo;

public class SiteTO {

   private SiteId entityId;
   private SiteBaseTO siteBase;
   private int numberOfPods;
   
   public SiteTO() {
      
   }

   public SiteId getEntityId() {
      return entityId;
   }

   public void setEntityId(SiteId entityId) {
      this.entityId = entityId;
   }

   public SiteBaseTO getSiteBase() {
      return siteBase;
   }

   public void setSiteBase(SiteBaseTO siteBase) {
      this.siteBase = siteBase;
   }

   public int getNumberOfPods() {
      return numberOfPods;
   }

   public void setNumberOfPods(int numberOfPods) {
      this.numberOfPods = numberOfPods;
   }
   
   /**
    * Overwrites all three fields from siteInfo, which must not be null.
    */
   public void populate(SiteInfo siteInfo) {
      entityId = siteInfo.getId();
      siteBase = new SiteBaseTO(siteInfo.getBase());
      // The pod count is the length of the pods array, and 0 when that array is null.
      numberOfPods = siteInfo.getPods() != null ? siteInfo.getPods().length : 0;
   }
}
