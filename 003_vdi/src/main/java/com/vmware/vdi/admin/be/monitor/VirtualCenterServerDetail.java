/*
 * Holds a VC object, an API version string, and pool and desktop counts on top of the secured
 * service detail; the counts are plain ints set by callers and not computed here.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.objects.VC;

public class VirtualCenterServerDetail extends AdminSecuredServiceDetail {
   private VC vc;
   private String apiVersion;
   private int poolCount;
   private int desktopCount;

   public String getApiVersion() {
      return apiVersion;
   }

   public void setApiVersion(String apiVersion) {
      this.apiVersion = apiVersion;
   }

   public int getPoolCount() {
      return poolCount;
   }

   public void setPoolCount(int poolCount) {
      this.poolCount = poolCount;
   }

   public int getDesktopCount() {
      return desktopCount;
   }

   public void setDesktopCount(int desktopCount) {
      this.desktopCount = desktopCount;
   }

   public VC getVc() {
      return vc;
   }

   public void setVc(VC vc) {
      this.vc = vc;
   }
}
