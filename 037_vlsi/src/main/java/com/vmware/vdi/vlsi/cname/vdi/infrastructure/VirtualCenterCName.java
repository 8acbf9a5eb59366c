/*
 * Builds typed, dot-separated field paths for vCenter settings and status records. Each nested
 * class extends CName, passes its base (or "" for null) to the superclass, and creates one final
 * CName or nested CName object per field with the field name appended to the base.
 * VirtualCenterSpecCName and VirtualCenterInfoCName compose the limits, storage accelerator, view
 * composer and certificate server-spec path objects, so nested names carry the full parent prefix.
 * VirtualCenterInfoCName also exposes a shared root instance.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.cname.CName;
import com.vmware.vdi.vlsi.cname.vdi.utils.CertificateCName;

/**
 * A helper class to make it easier to generate cname strings.
 */
public class VirtualCenterCName {

   /**
    * Every field is an Integer leaf under the limits path.
    */
   public static class ConcurrentOperationLimitsCName extends CName<VirtualCenter.ConcurrentOperationLimits> {
      public final CName<Integer> vcProvisioningLimit;
      public final CName<Integer> vcPowerOperationsLimit;
      /**
       * Marked deprecated, but the constructor still builds its path like the others, so it stays
       * addressable.
       */
      @Deprecated
      public final CName<Integer> viewComposerProvisioningLimit;
      public final CName<Integer> viewComposerMaintenanceLimit;
      public final CName<Integer> instantCloneEngineProvisioningLimit;

      public ConcurrentOperationLimitsCName() {
         this(null);
      }

      @Deprecated
      public ConcurrentOperationLimitsCName(String base) {
         // Null becomes "" so the superclass sees the root when there is no base.
         super(base == null ? "" : base);
         // Base "vc.limits" gives "vc.limits.vcProvisioningLimit", and null gives
         // "vcProvisioningLimit". An empty base still yields a leading dot.
         String tmp = base == null ? "" : (base + ".");
         vcProvisioningLimit = new CName<Integer>(tmp + "vcProvisioningLimit");
         vcPowerOperationsLimit = new CName<Integer>(tmp + "vcPowerOperationsLimit");
         viewComposerProvisioningLimit = new CName<Integer>(tmp + "viewComposerProvisioningLimit");
         viewComposerMaintenanceLimit = new CName<Integer>(tmp + "viewComposerMaintenanceLimit");
         instantCloneEngineProvisioningLimit = new CName<Integer>(tmp + "instantCloneEngineProvisioningLimit");
      }
   }
   /**
    * No class in this file constructs it as a child, so its paths start from whatever base it is
    * given directly.
    */
   public static class StorageAcceleratorHostOverrideCName extends CName<VirtualCenter.StorageAcceleratorHostOverride> {
      public final CName<String> path;
      public final CName<Integer> cacheSizeMB;

      public StorageAcceleratorHostOverrideCName() {
         this(null);
      }

      @Deprecated
      public StorageAcceleratorHostOverrideCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         path = new CName<String>(tmp + "path");
         cacheSizeMB = new CName<Integer>(tmp + "cacheSizeMB");
      }
   }
   public static class StorageAcceleratorDataCName extends CName<VirtualCenter.StorageAcceleratorData> {
      public final CName<Boolean> enabled;
      public final CName<Integer> defaultCacheSizeMB;
      /**
       * The overrides array is one leaf path. Its elements' path and cacheSizeMB fields are not
       * reachable through it.
       */
      public final CName<VirtualCenter.StorageAcceleratorHostOverride[]> hostOverrides;

      public StorageAcceleratorDataCName() {
         this(null);
      }

      @Deprecated
      public StorageAcceleratorDataCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         enabled = new CName<Boolean>(tmp + "enabled");
         defaultCacheSizeMB = new CName<Integer>(tmp + "defaultCacheSizeMB");
         hostOverrides = new CName<VirtualCenter.StorageAcceleratorHostOverride[]>(tmp + "hostOverrides");
      }
   }
   /**
    * Deprecated, yet both the spec and info classes below still construct it as a child. Removing
    * it would remove the viewComposerData field from both.
    */
   @Deprecated
   public static class ViewComposerDataCName extends CName<VirtualCenter.ViewComposerData> {
      public final CName<String> viewComposerType;
      public final CertificateCName.ServerSpecCName serverSpec;
      public final CName<Certificate.CertificateThumbprint> certificateOverride;

      public ViewComposerDataCName() {
         this(null);
      }

      @Deprecated
      public ViewComposerDataCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         viewComposerType = new CName<String>(tmp + "viewComposerType");
         // The server-spec child gets this object's prefix plus "serverSpec". Its own field names
         // come from CertificateCName.
         serverSpec = new CertificateCName.ServerSpecCName(tmp + "serverSpec");
         certificateOverride = new CName<Certificate.CertificateThumbprint>(tmp + "certificateOverride");
      }
   }
   /**
    * Mixes leaf paths with the nested server-spec, limits, storage accelerator and view composer
    * path objects. Each child receives this spec's prefix, so all names stay relative to one base.
    */
   public static class VirtualCenterSpecCName extends CName<VirtualCenter.VirtualCenterSpec> {
      public final CertificateCName.ServerSpecCName serverSpec;
      public final CName<String> description;
      public final CName<String> displayName;
      public final CName<Certificate.CertificateThumbprint> certificateOverride;
      @Deprecated
      public final CName<Boolean> disableVCInventoryLicenseAlarm;
      public final ConcurrentOperationLimitsCName limits;
      public final StorageAcceleratorDataCName storageAcceleratorData;
      @Deprecated
      public final ViewComposerDataCName viewComposerData;
      public final CName<Boolean> seSparseReclamationEnabled;
      @Deprecated
      public final CName<Boolean> vmcDeployment;
      public final CName<String> deploymentType;
      public final CName<Boolean> instantCloneDebugEnabled;

      public VirtualCenterSpecCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterSpecCName(String base) {
         // The superclass path is the base itself, or "" when there is none.
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         serverSpec = new CertificateCName.ServerSpecCName(tmp + "serverSpec");
         description = new CName<String>(tmp + "description");
         displayName = new CName<String>(tmp + "displayName");
         certificateOverride = new CName<Certificate.CertificateThumbprint>(tmp + "certificateOverride");
         disableVCInventoryLicenseAlarm = new CName<Boolean>(tmp + "disableVCInventoryLicenseAlarm");
         // Base "spec" gives the child base "spec.limits" and the leaf
         // "spec.limits.vcPowerOperationsLimit".
         limits = new ConcurrentOperationLimitsCName(tmp + "limits");
         storageAcceleratorData = new StorageAcceleratorDataCName(tmp + "storageAcceleratorData");
         // Deprecated fields are still constructed here, so their paths exist alongside the
         // current ones.
         viewComposerData = new ViewComposerDataCName(tmp + "viewComposerData");
         seSparseReclamationEnabled = new CName<Boolean>(tmp + "seSparseReclamationEnabled");
         vmcDeployment = new CName<Boolean>(tmp + "vmcDeployment");
         deploymentType = new CName<String>(tmp + "deploymentType");
         instantCloneDebugEnabled = new CName<Boolean>(tmp + "instantCloneDebugEnabled");
      }
   }
   /**
    * Repeats most spec paths and adds read-side ones such as id, version, instanceUuid and refId.
    * It builds the same child classes under the same field names, so the nested path shapes match
    * the spec's.
    */
   public static class VirtualCenterInfoCName extends CName<VirtualCenter.VirtualCenterInfo> {
      public final CName<VirtualCenterId> id;
      public final CertificateCName.ServerSpecCName serverSpec;
      public final CName<String> description;
      public final CName<String> displayName;
      public final CName<String> version;
      public final CName<String> instanceUuid;
      public final CName<Certificate.CertificateThumbprint> certificateOverride;
      public final ConcurrentOperationLimitsCName limits;
      public final StorageAcceleratorDataCName storageAcceleratorData;
      @Deprecated
      public final ViewComposerDataCName viewComposerData;
      public final CName<Boolean> seSparseReclamationEnabled;
      public final CName<Boolean> enabled;
      @Deprecated
      public final CName<Boolean> vmcDeployment;
      public final CName<Boolean> isDeletable;
      public final CName<Boolean> maintenanceMode;
      public final CName<Boolean> instantCloneDebugEnabled;
      public final CName<Boolean> hasVirtualTPMPools;
      public final CName<String> deploymentType;
      public final CName<String> refId;

      public VirtualCenterInfoCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterInfoCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         id = new CName<VirtualCenterId>(tmp + "id");
         serverSpec = new CertificateCName.ServerSpecCName(tmp + "serverSpec");
         description = new CName<String>(tmp + "description");
         displayName = new CName<String>(tmp + "displayName");
         version = new CName<String>(tmp + "version");
         instanceUuid = new CName<String>(tmp + "instanceUuid");
         certificateOverride = new CName<Certificate.CertificateThumbprint>(tmp + "certificateOverride");
         limits = new ConcurrentOperationLimitsCName(tmp + "limits");
         storageAcceleratorData = new StorageAcceleratorDataCName(tmp + "storageAcceleratorData");
         viewComposerData = new ViewComposerDataCName(tmp + "viewComposerData");
         seSparseReclamationEnabled = new CName<Boolean>(tmp + "seSparseReclamationEnabled");
         enabled = new CName<Boolean>(tmp + "enabled");
         vmcDeployment = new CName<Boolean>(tmp + "vmcDeployment");
         isDeletable = new CName<Boolean>(tmp + "isDeletable");
         maintenanceMode = new CName<Boolean>(tmp + "maintenanceMode");
         instantCloneDebugEnabled = new CName<Boolean>(tmp + "instantCloneDebugEnabled");
         hasVirtualTPMPools = new CName<Boolean>(tmp + "hasVirtualTPMPools");
         deploymentType = new CName<String>(tmp + "deploymentType");
         refId = new CName<String>(tmp + "refId");
      }

      /**
       * Created with the no-arg constructor on class initialization, so its names have no prefix:
       * "id", "limits.vcProvisioningLimit" and "serverSpec" for the child. The one instance is
       * shared by all callers.
       */
      public static final VirtualCenterInfoCName VIRTUAL_CENTER_INFO_CNAME = new VirtualCenterInfoCName();
   }
   /**
    * Three String leaf paths for status and version values.
    */
   public static class VirtualCenterFeatureDetailsCName extends CName<VirtualCenter.VirtualCenterFeatureDetails> {
      public final CName<String> storageAcceleratorStatus;
      public final CName<String> spaceReclamationStatus;
      public final CName<String> version;

      public VirtualCenterFeatureDetailsCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterFeatureDetailsCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         storageAcceleratorStatus = new CName<String>(tmp + "storageAcceleratorStatus");
         spaceReclamationStatus = new CName<String>(tmp + "spaceReclamationStatus");
         version = new CName<String>(tmp + "version");
      }
   }
   /**
    * Leaf paths for one desktop or farm entry. isFarm and numMachines sit at the same level as the
    * name fields.
    */
   public static class UnsupportedDesktopOrFarmDetailsCName extends CName<VirtualCenter.UnsupportedDesktopOrFarmDetails> {
      public final CName<String> name;
      public final CName<String> displayName;
      public final CName<String> description;
      public final CName<Boolean> isFarm;
      public final CName<Integer> numMachines;

      public UnsupportedDesktopOrFarmDetailsCName() {
         this(null);
      }

      @Deprecated
      public UnsupportedDesktopOrFarmDetailsCName(String base) {
         super(base == null ? "" : base);
         String tmp = base == null ? "" : (base + ".");
         name = new CName<String>(tmp + "name");
         displayName = new CName<String>(tmp + "displayName");
         description = new CName<String>(tmp + "description");
         isFarm = new CName<Boolean>(tmp + "isFarm");
         numMachines = new CName<Integer>(tmp + "numMachines");
      }
   }
}
