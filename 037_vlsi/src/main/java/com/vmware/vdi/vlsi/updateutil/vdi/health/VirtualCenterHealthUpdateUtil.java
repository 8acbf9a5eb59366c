package com.vmware.vdi.vlsi.updateutil.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Update helper classes for fields inside VirtualCenterHealth.
 */
public class VirtualCenterHealthUpdateUtil {
   /**
    * Update helper class for VirtualCenterHealthData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class VirtualCenterHealthDataUpdateUtil {

      /**
       * Every key this helper writes starts with this prefix, so a nested helper sharing the map
       * writes under its parent's path. For example, "data." plus "name" gives "data.name".
       */
      private String prefix;
      /**
       * This map is shared with the caller and with any child helpers. Nothing here copies it or
       * resets it, so later puts overwrite earlier values for the same key.
       */
      private Map<String, Object> updates;

      public VirtualCenterHealthDataUpdateUtil(String prefix, Map<String, Object> updates) {
         // A null prefix becomes "", so the keys are the bare field names.
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /** Sets name.
       *
       * @param name the name to set.
       */
      public void setName(String name) {
         // A null name is stored as an explicit null entry under the key, not skipped. Every
         // setter in these helpers behaves the same way.
         updates.put(prefix + "name", name);
      }

      /** Sets version.
       *
       * @param version the version to set.
       */
      public void setVersion(String version) {
         updates.put(prefix + "version", version);
      }

      /** Sets build.
       *
       * @param build the build to set.
       */
      public void setBuild(String build) {
         updates.put(prefix + "build", build);
      }

      /** Sets apiVersion.
       *
       * @param apiVersion the apiVersion to set.
       */
      public void setApiVersion(String apiVersion) {
         updates.put(prefix + "apiVersion", apiVersion);
      }

      /** Sets instanceUuid.
       *
       * @param instanceUuid the instanceUuid to set.
       */
      public void setInstanceUuid(String instanceUuid) {
         updates.put(prefix + "instanceUuid", instanceUuid);
      }

      /** Sets viewComposerConfigured.
       *
       * @param viewComposerConfigured the viewComposerConfigured to set.
       */
      @Deprecated
      public void setViewComposerConfigured(boolean viewComposerConfigured) {
         // The boolean is autoboxed, so this key always holds a Boolean and never null.
         updates.put(prefix + "viewComposerConfigured", viewComposerConfigured);
      }

      /** Sets numDesktops.
       *
       * @param numDesktops the numDesktops to set.
       */
      public void setNumDesktops(Integer numDesktops) {
         updates.put(prefix + "numDesktops", numDesktops);
      }

      /** Sets numMachines.
       *
       * @param numMachines the numMachines to set.
       */
      public void setNumMachines(Integer numMachines) {
         updates.put(prefix + "numMachines", numMachines);
      }
   }

   /**
    * Update helper class for ConnectionServerConnectionData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class ConnectionServerConnectionDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;
      /**
       * This child helper is created on the first call to the getter and then reused, so every
       * nested key shares one prefix and the same map.
       */
      private CertificateHealthDataUpdateUtil certificateHealthUpdateUtil = null;

      public ConnectionServerConnectionDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /** Sets id.
       *
       * @param id the id to set.
       */
      public void setId(ConnectionServerId id) {
         updates.put(prefix + "id", id);
      }

      /** Sets name.
       *
       * @param name the name to set.
       */
      public void setName(String name) {
         updates.put(prefix + "name", name);
      }

      /** Sets status.
       *
       * @param status the status to set.
       */
      public void setStatus(String status) {
         updates.put(prefix + "status", status);
      }

      /** Sets thumbprintAccepted.
       *
       * @param thumbprintAccepted the thumbprintAccepted to set.
       */
      public void setThumbprintAccepted(Boolean thumbprintAccepted) {
         updates.put(prefix + "thumbprintAccepted", thumbprintAccepted);
      }

      /** Gets the CertificateHealthDataUpdateUtil object.
       *
       * @return the CertificateHealthDataUpdateUtil object corresponding
       *         to the 'certificateHealth' field.
       */
      public CertificateHealthDataUpdateUtil getCertificateHealthUpdateUtil() {
         if (certificateHealthUpdateUtil == null) {
            // The child's prefix ends with a dot, so its keys become paths such as
            // "certificateHealth.notBefore". These use the same map, so they sit beside this
            // helper's own keys.
            certificateHealthUpdateUtil = new CertificateHealthDataUpdateUtil(prefix + "certificateHealth.", updates);
         }
         return certificateHealthUpdateUtil;
      }

      /** Sets certificateHealth.
       *
       * @param certificateHealthData the certificateHealth to set.
       */
      public void setCertificateHealth(CertificateHealthData certificateHealthData) {
         // This stores the whole object under "certificateHealth". Nested keys written through
         // getCertificateHealthUpdateUtil are separate map entries, and this call does not remove
         // them.
         updates.put(prefix + "certificateHealth", certificateHealthData);
      }

      /** Sets refId.
       *
       * @param refId the refId to set.
       */
      public void setRefId(String refId) {
         updates.put(prefix + "refId", refId);
      }
   }

   /**
    * Update helper class for HostData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class HostDataUpdateUtil {

      private String prefix;
      /**
       * This map is shared with the caller. Keys are this helper's prefix followed by a field
       * name.
       */
      private Map<String, Object> updates;

      public HostDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /** Sets name.
       *
       * @param name the name to set.
       */
      public void setName(String name) {
         updates.put(prefix + "name", name);
      }

      /** Sets version.
       *
       * @param version the version to set.
       */
      public void setVersion(String version) {
         updates.put(prefix + "version", version);
      }

      /** Sets apiVersion.
       *
       * @param apiVersion the apiVersion to set.
       */
      public void setApiVersion(String apiVersion) {
         updates.put(prefix + "apiVersion", apiVersion);
      }

      /** Sets status.
       *
       * @param status the status to set.
       */
      public void setStatus(String status) {
         updates.put(prefix + "status", status);
      }

      /** Sets clusterName.
       *
       * @param clusterName the clusterName to set.
       */
      public void setClusterName(String clusterName) {
         updates.put(prefix + "clusterName", clusterName);
      }

      /** Sets vGPUTypes.
       *
       * @param vGPUTypes the vGPUTypes to set.
       */
      public void setVGPUTypes(Set<String> vGPUTypes) {
         // A null set and an empty set both store null, not an empty array, so a consumer cannot
         // tell them apart.
         String[] type = null;
         if (vGPUTypes != null && vGPUTypes.size() != 0) {
            // The array is sized from size() before iterating, and elements are written in the
            // set's iteration order. That order is unspecified for a HashSet.
            type = new String[vGPUTypes.size()];
            int j = 0;
            for (String element : vGPUTypes) {
               type[j] = element;
               j++;
            }
         }
         updates.put(prefix + "vGPUTypes", type);
      }

      /** Sets vGPUTypes.
       *
       * @param vGPUTypes the vGPUTypes to set.
       */
      public void setVGPUTypes(String[] vGPUTypes) {
         // The array is stored as given, with no copy. A null or empty array is kept as it is,
         // unlike the Set overload, which turns empty into null.
         updates.put(prefix + "vGPUTypes", vGPUTypes);
      }

      /** Sets numCpuCores.
       *
       * @param numCpuCores the numCpuCores to set.
       */
      public void setNumCpuCores(Integer numCpuCores) {
         updates.put(prefix + "numCpuCores", numCpuCores);
      }

      /** Sets cpuMhz.
       *
       * @param cpuMhz the cpuMhz to set.
       */
      public void setCpuMhz(Integer cpuMhz) {
         updates.put(prefix + "cpuMhz", cpuMhz);
      }

      /** Sets overallCpuUsage.
       *
       * @param overallCpuUsage the overallCpuUsage to set.
       */
      @Deprecated
      public void setOverallCpuUsage(Integer overallCpuUsage) {
         updates.put(prefix + "overallCpuUsage", overallCpuUsage);
      }

      /** Sets memorySizeBytes.
       *
       * @param memorySizeBytes the memorySizeBytes to set.
       */
      public void setMemorySizeBytes(Long memorySizeBytes) {
         // The key names bytes, but the value is stored without any unit conversion.
         updates.put(prefix + "memorySizeBytes", memorySizeBytes);
      }

      /** Sets overallMemoryUsageMB.
       *
       * @param overallMemoryUsageMB the overallMemoryUsageMB to set.
       */
      @Deprecated
      public void setOverallMemoryUsageMB(Integer overallMemoryUsageMB) {
         updates.put(prefix + "overallMemoryUsageMB", overallMemoryUsageMB);
      }

      /** Sets numMachines.
       *
       * @param numMachines the numMachines to set.
       */
      public void setNumMachines(Integer numMachines) {
         updates.put(prefix + "numMachines", numMachines);
      }
   }

   /**
    * Update helper class for DatastoreData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class DatastoreDataUpdateUtil {

      private String prefix;
      /**
       * This map is shared with the caller. Keys are this helper's prefix followed by a field
       * name.
       */
      private Map<String, Object> updates;

      public DatastoreDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /** Sets id.
       *
       * @param id the id to set.
       */
      public void setId(DatastoreId id) {
         updates.put(prefix + "id", id);
      }

      /** Sets name.
       *
       * @param name the name to set.
       */
      public void setName(String name) {
         updates.put(prefix + "name", name);
      }

      /** Sets accessible.
       *
       * @param accessible the accessible to set.
       */
      public void setAccessible(Boolean accessible) {
         updates.put(prefix + "accessible", accessible);
      }

      /** Sets path.
       *
       * @param path the path to set.
       */
      public void setPath(String path) {
         updates.put(prefix + "path", path);
      }

      /** Sets datastoreType.
       *
       * @param datastoreType the datastoreType to set.
       */
      public void setDatastoreType(String datastoreType) {
         updates.put(prefix + "datastoreType", datastoreType);
      }

      /** Sets capacityMB.
       *
       * @param capacityMB the capacityMB to set.
       */
      public void setCapacityMB(Long capacityMB) {
         updates.put(prefix + "capacityMB", capacityMB);
      }

      /** Sets freeSpaceMB.
       *
       * @param freeSpaceMB the freeSpaceMB to set.
       */
      public void setFreeSpaceMB(Long freeSpaceMB) {
         updates.put(prefix + "freeSpaceMB", freeSpaceMB);
      }

      /** Sets url.
       *
       * @param url the url to set.
       */
      public void setUrl(String url) {
         updates.put(prefix + "url", url);
      }
   }

   /**
    * Update helper class for VirtualCenterHealthInfo class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class VirtualCenterHealthInfoUpdateUtil {

      private String prefix;
      /**
       * This map is shared with the caller and with the lazily created data helper.
       */
      private Map<String, Object> updates;
      /**
       * The data helper is created on first use so that its keys get the "data." prefix and the
       * same map.
       */
      private VirtualCenterHealthDataUpdateUtil dataUpdateUtil = null;

      public VirtualCenterHealthInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /** Sets id.
       *
       * @param id the id to set.
       */
      public void setId(VirtualCenterId id) {
         updates.put(prefix + "id", id);
      }

      /** Gets the VirtualCenterHealthDataUpdateUtil object.
       *
       * @return the VirtualCenterHealthDataUpdateUtil object corresponding
       *         to the 'data' field.
       */
      public VirtualCenterHealthDataUpdateUtil getDataUpdateUtil() {
         if (dataUpdateUtil == null) {
            // For example, with prefix "vc." the data helper writes keys such as "vc.data.name"
            // into this same map.
            dataUpdateUtil = new VirtualCenterHealthDataUpdateUtil(prefix + "data.", updates);
         }
         return dataUpdateUtil;
      }

      /** Sets data.
       *
       * @param virtualCenterHealthData the data to set.
       */
      public void setData(VirtualCenterHealth.VirtualCenterHealthData virtualCenterHealthData) {
         // This puts the whole value under "data". Keys already written through getDataUpdateUtil,
         // such as "data.name", stay in the map as well.
         updates.put(prefix + "data", virtualCenterHealthData);
      }

      /** Sets connectionServerData.
       *
       * @param connectionServerData the connectionServerData to set.
       */
      public void setConnectionServerData(List<VirtualCenterHealth.ConnectionServerConnectionData> connectionServerData) {
         // An empty or null list stores null rather than a zero-length array.
         VirtualCenterHealth.ConnectionServerConnectionData[] data = null;
         if (connectionServerData != null && connectionServerData.size() != 0) {
            // The array is sized from size() up front and filled in list order.
            data = new VirtualCenterHealth.ConnectionServerConnectionData[connectionServerData.size()];
            int j = 0;
            for (VirtualCenterHealth.ConnectionServerConnectionData element : connectionServerData) {
               data[j] = element;
               j++;
            }
         }
         updates.put(prefix + "connectionServerData", data);
      }

      /** Sets connectionServerData.
       *
       * @param connectionServerData the connectionServerData to set.
       */
      public void setConnectionServerData(VirtualCenterHealth.ConnectionServerConnectionData[] connectionServerData) {
         // The array is stored as given: it is not copied, and an empty array is not turned into
         // null.
         updates.put(prefix + "connectionServerData", connectionServerData);
      }

      /** Sets hostData.
       *
       * @param hostData the hostData to set.
       */
      public void setHostData(List<VirtualCenterHealth.HostData> hostData) {
         // This follows the same rule as the other List overloads: null or empty becomes a null
         // value, otherwise the elements are copied in order.
         VirtualCenterHealth.HostData[] data = null;
         if (hostData != null && hostData.size() != 0) {
            data = new VirtualCenterHealth.HostData[hostData.size()];
            int j = 0;
            for (VirtualCenterHealth.HostData element : hostData) {
               data[j] = element;
               j++;
            }
         }
         updates.put(prefix + "hostData", data);
      }

      /** Sets hostData.
       *
       * @param hostData the hostData to set.
       */
      public void setHostData(VirtualCenterHealth.HostData[] hostData) {
         updates.put(prefix + "hostData", hostData);
      }

      /** Sets datastoreData.
       *
       * @param datastoreData the datastoreData to set.
       */
      public void setDatastoreData(List<VirtualCenterHealth.DatastoreData> datastoreData) {
         // Null or empty stores null; otherwise the elements are copied into a new array in list
         // order.
         VirtualCenterHealth.DatastoreData[] data = null;
         if (datastoreData != null && datastoreData.size() != 0) {
            data = new VirtualCenterHealth.DatastoreData[datastoreData.size()];
            int j = 0;
            for (VirtualCenterHealth.DatastoreData element : datastoreData) {
               data[j] = element;
               j++;
            }
         }
         updates.put(prefix + "datastoreData", data);
      }

      /** Sets datastoreData.
       *
       * @param datastoreData the datastoreData to set.
       */
      public void setDatastoreData(VirtualCenterHealth.DatastoreData[] datastoreData) {
         updates.put(prefix + "datastoreData", datastoreData);
      }

      /** Sets refId.
       *
       * @param refId the refId to set.
       */
      public void setRefId(String refId) {
         updates.put(prefix + "refId", refId);
      }
   }
}
