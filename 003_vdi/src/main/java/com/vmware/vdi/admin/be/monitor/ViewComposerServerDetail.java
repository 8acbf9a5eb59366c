/*
 * Carries monitoring data for a server on top of the secured service detail: a VC object, a linked
 * clone count, an API version and four version bounds. All of them are set and read through plain
 * accessors with no logic.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.objects.VC;

public class ViewComposerServerDetail extends AdminSecuredServiceDetail {
   private VC vc;
   private int linkedCloneCount;
   private String apiVersion;
   /**
    * Version bounds are kept as plain strings; nothing here parses or compares them, or checks
    * that a minimum precedes its maximum.
    */
   private String minVcVersion;
   private String maxVcVersion;
   private String minEsxVersion;
   private String maxEsxVersion;

   public VC getVc() {
      return vc;
   }

   public void setVc(VC vc) {
      this.vc = vc;
   }

   public int getLinkedCloneCount() {
      return linkedCloneCount;
   }

   public void setLinkedCloneCount(int linkedCloneCount) {
      this.linkedCloneCount = linkedCloneCount;
   }

   public String getApiVersion() {
      return apiVersion;
   }

   public void setApiVersion(String apiVersion) {
      this.apiVersion = apiVersion;
   }

   public String getMinVcVersion() {
      return minVcVersion;
   }

   public void setMinVcVersion(String minVcVersion) {
      this.minVcVersion = minVcVersion;
   }

   public String getMaxVcVersion() {
      return maxVcVersion;
   }

   public void setMaxVcVersion(String maxVcVersion) {
      this.maxVcVersion = maxVcVersion;
   }

   public String getMinEsxVersion() {
      return minEsxVersion;
   }

   public void setMinEsxVersion(String minEsxVersion) {
      this.minEsxVersion = minEsxVersion;
   }

   public String getMaxEsxVersion() {
      return maxEsxVersion;
   }

   public void setMaxEsxVersion(String maxEsxVersion) {
      this.maxEsxVersion = maxEsxVersion;
   }
}
