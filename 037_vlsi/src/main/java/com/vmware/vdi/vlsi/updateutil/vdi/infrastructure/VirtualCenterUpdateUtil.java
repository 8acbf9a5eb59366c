/*
 * Collects field updates for VirtualCenter settings into a shared string-keyed map, where each key
 * is a dotted field path and each value is the new content. Each helper holds a prefix and that
 * map, and its setters put the prefix plus the field name. The server spec, limits and storage
 * accelerator getters lazily build a child helper whose prefix adds the field name and a dot; the
 * child writes into the same map. VirtualCenterInfoUpdateUtil can be built with no arguments as
 * the root, and its getUpdateMap turns the gathered entries into a MapEntry array through
 * UpdateUtil.getUpdates.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;
import com.vmware.vdi.vlsi.updateutil.vdi.utils.CertificateUpdateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualCenterUpdateUtil {

   // Nested class ConcurrentOperationLimitsUpdateUtil
   static public class ConcurrentOperationLimitsUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * A null prefix becomes empty. A null map is replaced by a new HashMap that only this helper
       * sees.
       */
      public ConcurrentOperationLimitsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setVcProvisioningLimit(int vcProvisioningLimit) {
         // The int is autoboxed to Integer. No range check is made, so zero or negative values are
         // stored exactly as given.
         updates.put(prefix + "vcProvisioningLimit", vcProvisioningLimit); 
      }
      public void setVcPowerOperationsLimit(int vcPowerOperationsLimit) {
         updates.put(prefix + "vcPowerOperationsLimit", vcPowerOperationsLimit); 
      }
      @Deprecated
      public void setViewComposerProvisioningLimit(int viewComposerProvisioningLimit) {
         updates.put(prefix + "viewComposerProvisioningLimit", viewComposerProvisioningLimit); 
      }
      public void setViewComposerMaintenanceLimit(int viewComposerMaintenanceLimit) {
         updates.put(prefix + "viewComposerMaintenanceLimit", viewComposerMaintenanceLimit); 
      }
      public void setInstantCloneEngineProvisioningLimit(int instantCloneEngineProvisioningLimit) {
         updates.put(prefix + "instantCloneEngineProvisioningLimit", instantCloneEngineProvisioningLimit); 
      }
   }

   // Nested class StorageAcceleratorHostOverrideUpdateUtil
   static public class StorageAcceleratorHostOverrideUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public StorageAcceleratorHostOverrideUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setPath(java.lang.String path) {
         updates.put(prefix + "path", path); 
      }
      public void setCacheSizeMB(int cacheSizeMB) {
         updates.put(prefix + "cacheSizeMB", cacheSizeMB); 
      }
   }

   // Nested class StorageAcceleratorDataUpdateUtil
   static public class StorageAcceleratorDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public StorageAcceleratorDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setEnabled(boolean enabled) {
         updates.put(prefix + "enabled", enabled); 
      }
      /**
       * Takes a boxed Integer, so unlike the int setters it accepts null, and null is stored as
       * the value.
       */
      public void setDefaultCacheSizeMB(java.lang.Integer defaultCacheSizeMB) {
         updates.put(prefix + "defaultCacheSizeMB", defaultCacheSizeMB); 
      }
      /**
       * Copies the list into a new array in list order: a list of hosts A and B gives the array
       * [A, B]. A null or empty list stores null, not a zero-length array.
       */
      public void setHostOverrides(List<VirtualCenter.StorageAcceleratorHostOverride> hostOverrides) {
         VirtualCenter.StorageAcceleratorHostOverride[] hostOverridesArray = null;
         if ((hostOverrides != null) && (hostOverrides.size() != 0)) {
            hostOverridesArray = new VirtualCenter.StorageAcceleratorHostOverride[hostOverrides.size()];
            int hostOverridesArrayMaxIndex = 0;
            for (VirtualCenter.StorageAcceleratorHostOverride elem: hostOverrides) {
               hostOverridesArray[hostOverridesArrayMaxIndex++] = elem;
            }
         }
         updates.put(prefix + "hostOverrides", hostOverridesArray);      
      }
      /**
       * Stores the given array itself, with no copy and no empty-to-null change.
       */
      public void setHostOverrides(VirtualCenter.StorageAcceleratorHostOverride[] hostOverrides) {
         updates.put(prefix + "hostOverrides", hostOverrides); 
      }
   }

   // Nested class ViewComposerDataUpdateUtil
   @Deprecated
   static public class ViewComposerDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Null until getServerSpecUpdateUtil first runs, then reused for every later call.
       */
      private CertificateUpdateUtil.ServerSpecUpdateUtil serverSpecUpdateUtil = null;

      public ViewComposerDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      public void setViewComposerType(java.lang.String viewComposerType) {
         updates.put(prefix + "viewComposerType", viewComposerType); 
      }
      public CertificateUpdateUtil.ServerSpecUpdateUtil getServerSpecUpdateUtil() {
         if (serverSpecUpdateUtil == null) {
            // The child receives this prefix plus "serverSpec." and this same map, so its writes
            // land next to this helper's own keys.
            serverSpecUpdateUtil =
                     new CertificateUpdateUtil.ServerSpecUpdateUtil(prefix + "serverSpec.", updates);
         }
         return serverSpecUpdateUtil;
      }
      public void setServerSpec(
               com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.ServerSpec serverSpec) {
         // Stores the whole spec object under "serverSpec". Writes through the child use keys
         // starting with "serverSpec.", so both kinds of key can exist in the map together.
         updates.put(prefix + "serverSpec", serverSpec);
      }
      public void setCertificateOverride(
               com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.CertificateThumbprint certificateOverride) {
         updates.put(prefix + "certificateOverride", certificateOverride);
      }
   }

   // Nested class VirtualCenterSpecUpdateUtil
   static public class VirtualCenterSpecUpdateUtil {
      /**
       * Each child field below starts as null and is filled on its getter's first call. The child
       * then keeps the prefix this helper had at that moment.
       */
      private String prefix;
      private Map<String, Object> updates;
      private CertificateUpdateUtil.ServerSpecUpdateUtil serverSpecUpdateUtil = null;
      private ConcurrentOperationLimitsUpdateUtil limitsUpdateUtil = null;
      private StorageAcceleratorDataUpdateUtil storageAcceleratorDataUpdateUtil = null;

      public VirtualCenterSpecUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      /**
       * If this helper was built with prefix "vc.", the child writes keys such as "vc.serverSpec."
       * followed by the field name.
       */
      public CertificateUpdateUtil.ServerSpecUpdateUtil getServerSpecUpdateUtil() {
         if (serverSpecUpdateUtil == null) {
            serverSpecUpdateUtil =
                     new CertificateUpdateUtil.ServerSpecUpdateUtil(prefix + "serverSpec.", updates);
         }
         return serverSpecUpdateUtil;
      }
      public void setServerSpec(
               com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.ServerSpec serverSpec) {
         updates.put(prefix + "serverSpec", serverSpec);
      }
      public void setDescription(java.lang.String description) {
         updates.put(prefix + "description", description); 
      }
      public void setDisplayName(java.lang.String displayName) {
         updates.put(prefix + "displayName", displayName); 
      }
      public void setCertificateOverride(
               com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.CertificateThumbprint certificateOverride) {
         updates.put(prefix + "certificateOverride", certificateOverride);
      }
      @Deprecated
      public void setDisableVCInventoryLicenseAlarm(boolean disableVCInventoryLicenseAlarm) {
         updates.put(prefix + "disableVCInventoryLicenseAlarm", disableVCInventoryLicenseAlarm); 
      }
      /**
       * If this helper was built with prefix "spec.", then
       * getLimitsUpdateUtil().setVcPowerOperationsLimit(5) stores key
       * "spec.limits.vcPowerOperationsLimit" with value 5.
       */
      public ConcurrentOperationLimitsUpdateUtil getLimitsUpdateUtil() {
         if (limitsUpdateUtil == null) {
            limitsUpdateUtil =
                     new ConcurrentOperationLimitsUpdateUtil(prefix + "limits.", updates);
         }
         return limitsUpdateUtil;
      }
      public void setLimits(
               com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.ConcurrentOperationLimits limits) {
         // Writes the whole limits object under "limits"; the per-limit keys from the child are
         // separate entries.
         updates.put(prefix + "limits", limits);
      }
      /**
       * Builds the child with prefix plus "storageAcceleratorData.", sharing this map, and caches
       * it for later calls.
       */
      public StorageAcceleratorDataUpdateUtil getStorageAcceleratorDataUpdateUtil() {
         if (storageAcceleratorDataUpdateUtil == null) {
            storageAcceleratorDataUpdateUtil =
                     new StorageAcceleratorDataUpdateUtil(prefix + "storageAcceleratorData.", updates);
         }
         return storageAcceleratorDataUpdateUtil;
      }
      public void setStorageAcceleratorData(
               com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.StorageAcceleratorData storageAcceleratorData) {
         updates.put(prefix + "storageAcceleratorData", storageAcceleratorData);
      }
      /**
       * Autoboxed to Boolean; the last call for a key replaces earlier ones.
       */
      public void setSeSparseReclamationEnabled(boolean seSparseReclamationEnabled) {
         updates.put(prefix + "seSparseReclamationEnabled", seSparseReclamationEnabled); 
      }
      /**
       * Takes a boxed Boolean, so null is accepted and stored as the value.
       */
      @Deprecated
      public void setVmcDeployment(java.lang.Boolean vmcDeployment) {
         updates.put(prefix + "vmcDeployment", vmcDeployment); 
      }
      public void setDeploymentType(java.lang.String deploymentType) {
         updates.put(prefix + "deploymentType", deploymentType); 
      }
      public void setInstantCloneDebugEnabled(boolean instantCloneDebugEnabled) {
         updates.put(prefix + "instantCloneDebugEnabled", instantCloneDebugEnabled); 
      }
   }

   // Nested class VirtualCenterInfoUpdateUtil
   static public class VirtualCenterInfoUpdateUtil {
      /**
       * Holds the same three lazily built children as the spec helper, each sharing this helper's
       * map.
       */
      private String prefix;
      private Map<String, Object> updates;
      private CertificateUpdateUtil.ServerSpecUpdateUtil serverSpecUpdateUtil = null;
      private ConcurrentOperationLimitsUpdateUtil limitsUpdateUtil = null;
      private StorageAcceleratorDataUpdateUtil storageAcceleratorDataUpdateUtil = null;

      /**
       * Root entry point: an empty prefix and a fresh map, so keys start at the field names of
       * this object.
       */
      public VirtualCenterInfoUpdateUtil() {
         this(null, null);
      }

      public VirtualCenterInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }

      /**
       * Hands the whole map, including keys written by any child helper, to UpdateUtil.getUpdates.
       * This method does not clear the map itself.
       */
      public MapEntry[] getUpdateMap() {
         return UpdateUtil.getUpdates(updates);
      }

      public CertificateUpdateUtil.ServerSpecUpdateUtil getServerSpecUpdateUtil() {
         if (serverSpecUpdateUtil == null) {
            serverSpecUpdateUtil =
                     new CertificateUpdateUtil.ServerSpecUpdateUtil(prefix + "serverSpec.", updates);
         }
         return serverSpecUpdateUtil;
      }
      public void setServerSpec(
               com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.ServerSpec serverSpec) {
         updates.put(prefix + "serverSpec", serverSpec);
      }
      public void setDescription(java.lang.String description) {
         updates.put(prefix + "description", description); 
      }
      public void setDisplayName(java.lang.String displayName) {
         updates.put(prefix + "displayName", displayName); 
      }
      public void setVersion(java.lang.String version) {
         updates.put(prefix + "version", version); 
      }
      public void setInstanceUuid(java.lang.String instanceUuid) {
         updates.put(prefix + "instanceUuid", instanceUuid); 
      }
      public void setCertificateOverride(
               com.vmware.vdi.vlsi.binding.vdi.utils.Certificate.CertificateThumbprint certificateOverride) {
         updates.put(prefix + "certificateOverride", certificateOverride);
      }
      /**
       * From a root built with no arguments, getLimitsUpdateUtil().setVcProvisioningLimit(20)
       * stores key "limits.vcProvisioningLimit" with value 20.
       */
      public ConcurrentOperationLimitsUpdateUtil getLimitsUpdateUtil() {
         if (limitsUpdateUtil == null) {
            limitsUpdateUtil =
                     new ConcurrentOperationLimitsUpdateUtil(prefix + "limits.", updates);
         }
         return limitsUpdateUtil;
      }
      public void setLimits(
               com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.ConcurrentOperationLimits limits) {
         updates.put(prefix + "limits", limits);
      }
      /**
       * Builds the child on the first call with prefix plus "storageAcceleratorData." and returns
       * the cached child on later calls.
       */
      public StorageAcceleratorDataUpdateUtil getStorageAcceleratorDataUpdateUtil() {
         if (storageAcceleratorDataUpdateUtil == null) {
            storageAcceleratorDataUpdateUtil =
                     new StorageAcceleratorDataUpdateUtil(prefix + "storageAcceleratorData.", updates);
         }
         return storageAcceleratorDataUpdateUtil;
      }
      public void setStorageAcceleratorData(
               com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter.StorageAcceleratorData storageAcceleratorData) {
         updates.put(prefix + "storageAcceleratorData", storageAcceleratorData);
      }
      public void setSeSparseReclamationEnabled(boolean seSparseReclamationEnabled) {
         updates.put(prefix + "seSparseReclamationEnabled", seSparseReclamationEnabled); 
      }
      public void setEnabled(boolean enabled) {
         updates.put(prefix + "enabled", enabled); 
      }
      @Deprecated
      public void setVmcDeployment(java.lang.Boolean vmcDeployment) {
         updates.put(prefix + "vmcDeployment", vmcDeployment); 
      }
      /**
       * A boxed Boolean, so null can be passed, and it is stored under the key as null.
       */
      public void setMaintenanceMode(java.lang.Boolean maintenanceMode) {
         updates.put(prefix + "maintenanceMode", maintenanceMode); 
      }
      public void setInstantCloneDebugEnabled(boolean instantCloneDebugEnabled) {
         updates.put(prefix + "instantCloneDebugEnabled", instantCloneDebugEnabled); 
      }
   }

   // Nested class VirtualCenterFeatureDetailsUpdateUtil
   static public class VirtualCenterFeatureDetailsUpdateUtil {
      /**
       * Holds only a prefix and a map; it defines no setters, so it adds no keys.
       */
      private String prefix;
      private Map<String, Object> updates;

      public VirtualCenterFeatureDetailsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   }

   // Nested class UnsupportedDesktopOrFarmDetailsUpdateUtil
   static public class UnsupportedDesktopOrFarmDetailsUpdateUtil {
      /**
       * Like the feature details helper, it keeps a prefix and a map but defines no setters.
       */
      private String prefix;
      private Map<String, Object> updates;

      public UnsupportedDesktopOrFarmDetailsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   }
}
