package com.vmware.vdi.vlsi.cname.vdi.statistics;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.statistics.VirtualCenterStatistics;
import com.vmware.vdi.vlsi.cname.CName;

/** Holds the CName-helper classes for the types of
 *  {@link VirtualCenterStatistics}.
 */
public class VirtualCenterStatisticsCName {

/** A CName-helper class for entity class {@link VirtualCenterStatistics.HostSummaryStatistics}. */
   public static class HostSummaryStatisticsCName extends CName<VirtualCenterStatistics.HostSummaryStatistics> {
      // The host name
      public final CName<String> name;
      // The host version
      public final CName<String> version;
      // The overall status of the host
      public final CName<String> status;
      // The number of cpu cores
      public final CName<Integer> numCpuCores;
      // The cpu speed in mhz
      public final CName<Integer> cpuMhz;
      // The overall cpu usage
      public final CName<Integer> overallCpuUsage;
      // The size of host memory in bytes
      public final CName<Long> memorySizeBytes;
      // The memory usage MB
      public final CName<Integer> overallMemoryUsageMB;

   /** A CName-helper class for entity class {@link VirtualCenterStatistics.HostSummaryStatistics}. */
      public HostSummaryStatisticsCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link VirtualCenterStatistics.HostSummaryStatistics}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public HostSummaryStatisticsCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Base "host" yields "host.memorySizeBytes"; the unit is in the property name, not in the
         // CName.
         final String prefix = (baseName == null ? "" : baseName + ".");
         name = new CName<String>(prefix + "name");
         version = new CName<String>(prefix + "version");
         status = new CName<String>(prefix + "status");
         numCpuCores = new CName<Integer>(prefix + "numCpuCores");
         cpuMhz = new CName<Integer>(prefix + "cpuMhz");
         overallCpuUsage = new CName<Integer>(prefix + "overallCpuUsage");
         memorySizeBytes = new CName<Long>(prefix + "memorySizeBytes");
         overallMemoryUsageMB = new CName<Integer>(prefix + "overallMemoryUsageMB");
      }
   }

/** A CName-helper class for entity class {@link VirtualCenterStatistics.DataStoreSummaryStatistics}. */
   public static class DataStoreSummaryStatisticsCName extends CName<VirtualCenterStatistics.DataStoreSummaryStatistics> {
      // The data store name
      public final CName<String> name;
      // Indicates if the data store is accessible
      public final CName<Boolean> accessible;
      // The path of the data store
      public final CName<String> path;
      // The data store type
      public final CName<String> dataStoreType;
      // The capacity in MB
      public final CName<Long> capacityMB;
      // The free space in MB
      public final CName<Long> freeSpaceMB;
      // The url of the data store
      public final CName<String> url;

   /** A CName-helper class for entity class {@link VirtualCenterStatistics.DataStoreSummaryStatistics}. */
      public DataStoreSummaryStatisticsCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link VirtualCenterStatistics.DataStoreSummaryStatistics}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public DataStoreSummaryStatisticsCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Capacity and free space are Long-typed names, and the base prefix is applied just as
         // for the String names.
         final String prefix = (baseName == null ? "" : baseName + ".");
         name = new CName<String>(prefix + "name");
         accessible = new CName<Boolean>(prefix + "accessible");
         path = new CName<String>(prefix + "path");
         dataStoreType = new CName<String>(prefix + "dataStoreType");
         capacityMB = new CName<Long>(prefix + "capacityMB");
         freeSpaceMB = new CName<Long>(prefix + "freeSpaceMB");
         url = new CName<String>(prefix + "url");
      }
   }

/** A CName-helper class for entity class {@link VirtualCenterStatistics.VirtualCenterSummaryStatistics}. */
   public static class VirtualCenterSummaryStatisticsCName extends CName<VirtualCenterStatistics.VirtualCenterSummaryStatistics> {
      // The id of the virtualcenter
      public final CName<VirtualCenterId> id;
      // The VirtualCenter name
      public final CName<String> name;
      // The instance Uuid of the virtualcenter
      public final CName<String> instanceUuid;
      // The virtual center version
      public final CName<String> version;
      // Host summary statistics
      public final CName<VirtualCenterStatistics.HostSummaryStatistics[]> hostSummaryStatistics;
      // Datastore summary statistics
      public final CName<VirtualCenterStatistics.DataStoreSummaryStatistics[]> dataStoreSummaryStatistics;

   /** A CName-helper class for entity class {@link VirtualCenterStatistics.VirtualCenterSummaryStatistics}. */
      public VirtualCenterSummaryStatisticsCName() {
         this(null);
      }

   /** A CName-helper class for entity class {@link VirtualCenterStatistics.VirtualCenterSummaryStatistics}.
    *
    * @param baseName The prefix added to all nested CNames, for instance, a CName 'nested' with
    *                 base name "base" will result in "base.nested".
    */
      @Deprecated
      public VirtualCenterSummaryStatisticsCName(final String baseName) {
         super(baseName == null ? "" : baseName);
         // Host and datastore lists are named as whole arrays, so no nested helper supplies
         // per-element paths.
         final String prefix = (baseName == null ? "" : baseName + ".");
         id = new CName<VirtualCenterId>(prefix + "id");
         name = new CName<String>(prefix + "name");
         instanceUuid = new CName<String>(prefix + "instanceUuid");
         version = new CName<String>(prefix + "version");
         // Refers to the array property itself, as "hostSummaryStatistics", rather than to fields
         // inside its elements.
         hostSummaryStatistics = new CName<VirtualCenterStatistics.HostSummaryStatistics[]>(prefix + "hostSummaryStatistics");
         dataStoreSummaryStatistics = new CName<VirtualCenterStatistics.DataStoreSummaryStatistics[]>(prefix + "dataStoreSummaryStatistics");
      }
   }

}
