package com.vmware.vdi.vcsupport25;

/**
 * Managed-object type names of the virtual-machine manager's inventory, and tests on the type of
 * a managed object reference. A "kind" takes in the subtypes too.
 */
public class MoConstants {

   public static final String FOLDER = "Folder";
   public static final String DATACENTER = "Datacenter";
   public static final String COMPUTE_RESOURCE = "ComputeResource";
   public static final String CLUSTER_COMPUTE_RESOURCE = "ClusterComputeResource";
   public static final String HOST_SYSTEM = "HostSystem";
   public static final String RESOURCE_POOL = "ResourcePool";
   public static final String VIRTUAL_APP = "VirtualApp";
   public static final String VIRTUAL_MACHINE = "VirtualMachine";
   public static final String DATASTORE = "Datastore";
   public static final String NETWORK = "Network";
   public static final String DVS_PORTGROUP = "DistributedVirtualPortgroup";
   public static final String SNAPSHOT = "VirtualMachineSnapshot";

   /**
    * Every test compares exactly and case-sensitively, and gives false for null.
    */
   public static boolean isFolderType(String type) {
      return FOLDER.equals(type);
   }

   public static boolean isDatacenterType(String type) {
      return DATACENTER.equals(type);
   }

   public static boolean isComputeResourceType(String type) {
      return COMPUTE_RESOURCE.equals(type);
   }

   public static boolean isClusterType(String type) {
      // Exact type only; use isComputeResourceKind where a cluster should also count as a compute
      // resource.
      return CLUSTER_COMPUTE_RESOURCE.equals(type);
   }

   /**
    * A compute resource: a standalone host's or a cluster.
    */
   public static boolean isComputeResourceKind(String type) {
      // Covers both the plain compute resource of a standalone host and a cluster.
      return isComputeResourceType(type) || isClusterType(type);
   }

   public static boolean isHostType(String type) {
      return HOST_SYSTEM.equals(type);
   }

   /**
    * A resource pool; a vApp is one too.
    */
   public static boolean isResourcePoolType(String type) {
      // A vApp passes this test too, so code that needs a plain resource pool must check
      // RESOURCE_POOL itself.
      return RESOURCE_POOL.equals(type) || VIRTUAL_APP.equals(type);
   }

   public static boolean isVmType(String type) {
      return VIRTUAL_MACHINE.equals(type);
   }

   public static boolean isDatastoreType(String type) {
      return DATASTORE.equals(type);
   }

   public static boolean isDVSNetworkType(String type) {
      return DVS_PORTGROUP.equals(type);
   }

   /**
    * A network: a standard network or a distributed port group.
    */
   public static boolean isNetworkKind(String type) {
      // isDVSNetworkType alone excludes a standard "Network"; this accepts both.
      return NETWORK.equals(type) || isDVSNetworkType(type);
   }

   public static boolean isSnapshotType(String type) {
      return SNAPSHOT.equals(type);
   }
}
