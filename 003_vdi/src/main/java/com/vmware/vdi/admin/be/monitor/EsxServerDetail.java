/*
 * Holds ESX server figures: its VC, API version, cluster name, desktop count and supported GRID
 * vGPU types. Every field is a plain accessor pair except the vGPU type list, which is kept
 * non-null and read-only.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.objects.VC;

import java.util.Collections;
import java.util.List;

/**
 * The various usage data for ESX servers
 */
public class EsxServerDetail extends AdminServiceDetail {

   private VC vc;
   private String apiVersion;
   private String clusterName;
   private int desktopCount;
   private List supportedGRIDvGPUTypes;

   public EsxServerDetail() {
	  supportedGRIDvGPUTypes = Collections.emptyList();
   }

   public VC getVc() {
      return vc;
   }

   public void setVc(VC vc) {
      this.vc = vc;
   }

   public String getApiVersion() {
      return apiVersion;
   }

   public void setApiVersion(String apiVersion) {
      this.apiVersion = apiVersion;
   }

   public String getClusterName() {
      return clusterName;
   }

   public void setClusterName(String clusterName) {
      this.clusterName = clusterName;
   }

   public int getDesktopCount() {
      return desktopCount;
   }

   public void setDesktopCount(int desktopCount) {
      this.desktopCount = desktopCount;
   }

   public List getSupportedGRIDvGPUTypes() {
      return supportedGRIDvGPUTypes;
   }

   /**
    * Null becomes the empty list and any other list is wrapped in an unmodifiable view; together
    * with the constructor's empty default this keeps getSupportedGRIDvGPUTypes from ever returning
    * null or a list callers can add to. Changes the caller later makes to the original list still
    * show through the view.
    */
   public void setSupportedGRIDvGPUTypes(List supportedGRIDvGPUTypes) {
      if (supportedGRIDvGPUTypes == null) {
    	  this.supportedGRIDvGPUTypes = Collections.emptyList();
      } else {
    	  this.supportedGRIDvGPUTypes = Collections.unmodifiableList(supportedGRIDvGPUTypes);
      }
   }


}
