package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents a Inventory Node object for vCenter cluster
 */
public class InventoryClusterNode extends InventoryNode {

   /**
    * Null or empty means compatible; otherwise holds the
    * InventoryClusterNode.IncompatibleReason values that make the cluster
    * incompatible.
    */
   private List       incompatibleReasons     = new ArrayList();
   /**
    * These flags are independent of incompatibleReasons. Only that list decides isCompatible.
    */
   private boolean    homogeneous40           = false;
   private boolean    moreThanEightHosts      = false;
   private boolean    sviVersionCompatible    = true;
   private boolean    allHostsDisconnected    = false;
   private Set        supportedGRIDvGPUTypes = Collections.emptySet();

   /**
    * Constructs an InventoryClusterNode object
    * 
    * @param ref
    *           Managed object reference
    * @param name
    * @param props
    *           ManagedObject Properties
    */
   protected InventoryClusterNode(ManagedObjectReference ref, String name,
      Map props) {
      super(ref, name, props);
      // The reference must be a compute resource kind, and a cluster is one of those kinds.
      // Anything else is rejected at construction.
      Utility.validateArgument(
         MoConstants.isComputeResourceKind(ref.getType()),
         "Unexpected cluster type: " + ref.getType());
   }

   /**
    * Gets vCenter clusterComputeResource property "host"
    */
   public ManagedObjectReference[] getHosts() {
      return (ManagedObjectReference[]) getProperty("host");
   }

   /**
    * Returns true if the node's type is a cluster type
    */
   public boolean isClusterNode() {
      return MoConstants.isClusterType(getMor().getType());
   }

   /**
    * Returns true if the node's type is a compute resource type
    */
   public boolean isComputeResourceNode() {
      return MoConstants.isComputeResourceType(getMor().getType());
   }

   public boolean isHomogeneous40() {
      return homogeneous40;
   }

   public void setHomogeneous40(boolean homogeneous40) {
      this.homogeneous40 = homogeneous40;
   }

   public boolean isMoreThanEightHosts() {
      return moreThanEightHosts;
   }

   public void setMoreThanEightHosts(boolean moreThanEightHosts) {
      this.moreThanEightHosts = moreThanEightHosts;
   }

   public boolean isSviVersionCompatible() {
      return sviVersionCompatible;
   }

   public void setSviVersionCompatible(boolean sviVersionCompatible) {
      this.sviVersionCompatible = sviVersionCompatible;
   }

   /**
    * This reads the allHostsDisconnected flag, which the caller must set. It is not derived from
    * the hosts.
    */
   public boolean isAllHostsAreDisconnected() {
      return allHostsDisconnected;
   }

   public void setAllHostsAreDisconnected(boolean allHostsDisconnected) {
      this.allHostsDisconnected = allHostsDisconnected;
   }

   /**
    * Both null and an empty list count as compatible.
    */
   public boolean isCompatible() {
      return incompatibleReasons == null || incompatibleReasons.size() == 0;
   }

   /**
    * This is a no-op, because compatibility depends only on the reasons list.
    */
   public void setCompatible(boolean compatible) {

   }

   public List getIncompatibleReasons() {
      return incompatibleReasons;
   }

   public void setIncompatibleReasons(List incompatibleReasons) {
      this.incompatibleReasons = incompatibleReasons;
   }

   public Set getSupportedGRIDvGPUTypes() {
      return supportedGRIDvGPUTypes;
   }

   public void setSupportedGRIDvGPUTypes(Set supportedGRIDvGPUTypes) {
      // A null argument becomes an empty set. Otherwise the set is wrapped read-only, but it still
      // reflects the caller's later changes.
      if (supportedGRIDvGPUTypes == null)
         this.supportedGRIDvGPUTypes = Collections.emptySet();
      else
         this.supportedGRIDvGPUTypes = Collections.unmodifiableSet(supportedGRIDvGPUTypes);
   }

   /**
    * Reasons why a vCenter cluster is incompatible
    */
   public enum IncompatibleReason {
      /**
       * These are the values stored in InventoryClusterNode's incompatibleReasons list.
       */
      HOMOGENEOUS_40, NOT_SVI_COMPATIBLE, ALL_HOSTS_DISCONNECTED, NOT_SUPPORTED_VERSION, NO_HOST, NOT_VSAN_COMPATIBLE, 
      NOT_GRID_VPU_TYPE_COMPATIBLE
   }
}
