package com.vmware.vdi.adamwrapper.objects;

/**
 * A hypervisor host of a virtual center, stored in ADAM below the VirtualCenter container with
 * its VC's DN and the content-based read cache size it needs.
 */
public class HypervisorHost {

   /**
    * id and vcDN can be changed through their setters; hostPath and the cache size are fixed when
    * the object is built.
    */
   private String id;
   private String vcDN;
   private final String hostPath;
   private final int cbrcRequiredCacheSize;

   public HypervisorHost(String id, String vcDN, String hostPath, int cbrcRequiredCacheSize) {
      this.id = id;
      this.vcDN = vcDN;
      this.hostPath = hostPath;
      this.cbrcRequiredCacheSize = cbrcRequiredCacheSize;
   }

   public String getId() {
      return id;
   }

   /**
    * A new id is not checked against the host path or the VC.
    */
   public void setId(String id) {
      this.id = id;
   }

   public String getVcDN() {
      return vcDN;
   }

   public void setVcDN(String vcDN) {
      this.vcDN = vcDN;
   }

   public String getHostPath() {
      return hostPath;
   }

   public int getCBRCRequiredCacheSize() {
      return cbrcRequiredCacheSize;
   }
}
