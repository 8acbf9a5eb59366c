/*
 * Builds typed, dotted path names for the fields of the VirtualCenterHealth binding types, with
 * one nested CName subclass per type. Each constructor takes an optional parent path and passes
 * it, or the empty string for null, to its own CName base. It then gives each field a CName whose
 * string is the parent, a dot and the field name. Fields with their own CName class, data and
 * certificateHealth, get an instance of that class built with the longer path, so names nest: new
 * VirtualCenterHealthInfoCName("vc").data is built from "vc.data".
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.health.VirtualCenterHealth;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CNames for the VirtualCenterHealth.
 */
public class VirtualCenterHealthCName {
   /** CNames for VirtualCenterHealthData */
   public static class VirtualCenterHealthDataCName extends CName<VirtualCenterHealth.VirtualCenterHealthData> {
      public final CName<String> name;
      public final CName<String> version;
      public final CName<String> build;
      public final CName<String> apiVersion;
      public final CName<String> instanceUuid;
      @Deprecated
      public final CName<Boolean> viewComposerConfigured;
      public final CName<Integer> numDesktops;
      public final CName<Integer> numMachines;

      public VirtualCenterHealthDataCName() {
         // Delegates with a null parent, so this object's own name is the empty string and each
         // field carries only its bare name, such as "name" or "numDesktops".
         this(null);
      }

      @Deprecated
      public VirtualCenterHealthDataCName(String parent) {
         super(parent == null ? "" : parent);
         // The dot is added only when a parent exists, so no name starts with a stray dot: parent
         // "vc.data" gives "vc.data.version", while null gives plain "version".
         final String prefix = parent == null ? "" : (parent + ".");
         name = new CName<>(prefix + "name");
         version = new CName<>(prefix + "version");
         build = new CName<>(prefix + "build");
         apiVersion = new CName<>(prefix + "apiVersion");
         instanceUuid = new CName<>(prefix + "instanceUuid");
         viewComposerConfigured = new CName<>(prefix + "viewComposerConfigured");
         numDesktops = new CName<>(prefix + "numDesktops");
         numMachines = new CName<>(prefix + "numMachines");
      }
   }

   /** CNames for ConnectionServerConnectionData */
   public static class ConnectionServerConnectionDataCName
         extends CName<VirtualCenterHealth.ConnectionServerConnectionData> {
      public final CName<ConnectionServerId> id;
      public final CName<String> name;
      public final CName<String> status;
      public final CName<Boolean> thumbprintAccepted;
      public final CertificateHealthDataCName certificateHealth;
      public final CName<String> refId;
      public final CName<Long> lastUpdatedTimestamp;

      public ConnectionServerConnectionDataCName() {
         // Root form: id becomes "id", and certificateHealth is built with the path
         // "certificateHealth".
         this(null);
      }

      @Deprecated
      public ConnectionServerConnectionDataCName(String parent) {
         super(parent == null ? "" : parent);
         final String prefix = parent == null ? "" : (parent + ".");
         id = new CName<>(prefix + "id");
         name = new CName<>(prefix + "name");
         status = new CName<>(prefix + "status");
         thumbprintAccepted = new CName<>(prefix + "thumbprintAccepted");
         // Built as a nested CName object rather than a plain CName, so the certificate health
         // names hang under this path; with parent "cs" it receives "cs.certificateHealth".
         certificateHealth = new CertificateHealthDataCName(prefix + "certificateHealth");
         refId = new CName<>(prefix + "refId");
         lastUpdatedTimestamp = new CName<>(prefix + "lastUpdatedTimestamp");
      }
   }

   /** CNames for HostData */
   public static class HostDataCName extends CName<VirtualCenterHealth.HostData> {
      public final CName<String> name;
      public final CName<String> version;
      public final CName<String> apiVersion;
      public final CName<String> status;
      public final CName<String> clusterName;
      /**
       * An array-valued field gets a single name for the whole array; no per-element names are
       * built here.
       */
      public final CName<String[]> vGPUTypes;
      public final CName<Integer> numCpuCores;
      public final CName<Integer> cpuMhz;
      @Deprecated
      public final CName<Integer> overallCpuUsage;
      public final CName<Long> memorySizeBytes;
      @Deprecated
      public final CName<Integer> overallMemoryUsageMB;
      public final CName<Integer> numMachines;

      public HostDataCName() {
         this(null);
      }

      @Deprecated
      public HostDataCName(String parent) {
         super(parent == null ? "" : parent);
         // Same prefix rule as the other classes: parent "host" gives "host.cpuMhz" and
         // "host.memorySizeBytes", while null gives "cpuMhz" and "memorySizeBytes".
         final String prefix = parent == null ? "" : (parent + ".");
         name = new CName<>(prefix + "name");
         version = new CName<>(prefix + "version");
         apiVersion = new CName<>(prefix + "apiVersion");
         status = new CName<>(prefix + "status");
         clusterName = new CName<>(prefix + "clusterName");
         vGPUTypes = new CName<>(prefix + "vGPUTypes");
         numCpuCores = new CName<>(prefix + "numCpuCores");
         cpuMhz = new CName<>(prefix + "cpuMhz");
         overallCpuUsage = new CName<>(prefix + "overallCpuUsage");
         memorySizeBytes = new CName<>(prefix + "memorySizeBytes");
         overallMemoryUsageMB = new CName<>(prefix + "overallMemoryUsageMB");
         numMachines = new CName<>(prefix + "numMachines");
      }
   }

   /** CNames for DatastoreData */
   public static class DatastoreDataCName extends CName<VirtualCenterHealth.DatastoreData> {
      public final CName<DatastoreId> id;
      public final CName<String> name;
      public final CName<Boolean> accessible;
      public final CName<String> path;
      public final CName<String> datastoreType;
      public final CName<Long> capacityMB;
      public final CName<Long> freeSpaceMB;
      public final CName<String> url;

      public DatastoreDataCName() {
         this(null);
      }

      @Deprecated
      public DatastoreDataCName(String parent) {
         // The object's own name is the parent path, or the empty string at the root, while each
         // field below extends it with a dot and the field name.
         super(parent == null ? "" : parent);
         final String prefix = parent == null ? "" : (parent + ".");
         id = new CName<>(prefix + "id");
         name = new CName<>(prefix + "name");
         accessible = new CName<>(prefix + "accessible");
         path = new CName<>(prefix + "path");
         datastoreType = new CName<>(prefix + "datastoreType");
         capacityMB = new CName<>(prefix + "capacityMB");
         freeSpaceMB = new CName<>(prefix + "freeSpaceMB");
         url = new CName<>(prefix + "url");
      }
   }

   /** CNames for VirtualCenterHealthInfo */
   public static class VirtualCenterHealthInfoCName extends CName<VirtualCenterHealth.VirtualCenterHealthInfo> {
      public final CName<VirtualCenterId> id;
      public final VirtualCenterHealthDataCName data;
      /**
       * The three array fields below are named only as whole fields; no
       * ConnectionServerConnectionDataCName, HostDataCName or DatastoreDataCName is attached under
       * these paths.
       */
      public final CName<VirtualCenterHealth.ConnectionServerConnectionData[]> connectionServerData;
      public final CName<VirtualCenterHealth.HostData[]> hostData;
      public final CName<VirtualCenterHealth.DatastoreData[]> datastoreData;
      public final CName<String> refId;

      public VirtualCenterHealthInfoCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterHealthInfoCName(String parent) {
         super(parent == null ? "" : parent);
         final String prefix = parent == null ? "" : (parent + ".");
         id = new CName<>(prefix + "id");
         // The only nested object in this class: with parent "vc" it is built from "vc.data", so
         // its fields become "vc.data.name", "vc.data.numMachines" and so on, and with no parent
         // they become "data.name".
         data = new VirtualCenterHealthDataCName(prefix + "data");
         connectionServerData = new CName<>(prefix + "connectionServerData");
         hostData = new CName<>(prefix + "hostData");
         datastoreData = new CName<>(prefix + "datastoreData");
         refId = new CName<>(prefix + "refId");
      }
   }
}
