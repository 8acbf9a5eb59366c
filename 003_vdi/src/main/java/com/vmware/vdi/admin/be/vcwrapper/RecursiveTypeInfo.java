/*
 * Groups the per-type property-name arrays inherited from DirectTypeInfo into lists, one per pair
 * of start type and target type, for a recursive inventory retrieval. Each group is an array of
 * references to those inherited arrays, ordered with the start type's properties first. Folder
 * groups begin with folderProps, datacenter groups with datacenterProps, and compute-resource
 * groups with computeResourceProps. The constructor fills every group once, after super(type) has
 * run.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;

/**
 * Recursive type info class is a property spec
 * having the list of properties both for folder and
 * VMs to be retrieved.
 */
public class RecursiveTypeInfo extends DirectTypeInfo {
   // Property groups by start type and target type, read by InventoryManager.
   protected String[][] folderRecursiveProps,
         folderFolderProps,
         folderOnlyProps,
         folderDatacenterProps,
         folderHostProps,
         folderVmProps,
         folderComputeProps,
         folderResourcePoolProps,
         folderComputeHostProps,
         folderVmPairProps,
         folderDatastoreProps,
         datacenterRecursiveProps,
         datacenterFolderProps,
         datacenterFolderHostProps,
         datacenterFolderVmProps,
         datacenterOnlyProps,
         datacenterComputeProps,
         datacenterResourcePoolProps,
         datacenterHostProps,
         datacenterVmProps,
         datacenterDatastoreProps,
         computeResourceRecursiveProps,
         computeResourceOnlyProps,
         computeResourcePoolProps,
         computeResourceHostProps,
         computeResourceDatastoreProps,
         computeResourceNetworkProps,
         resourcePoolOnlyProps,
         resourcePoolSimpleProps,
         resourcePoolRecursiveProps,
         hostOnlyProps,
         vmOnlyProps;

   /**
    * Initializes this object to retrieve all available properties
    * @param type the root managed object type to retrieve
    */
   public RecursiveTypeInfo(DesktopPool.Type type) {
      // The groups copy the inner array references at this point, so a later reassignment of
      // folderProps or the others in the parent is not seen by the groups.
      super(type);
      // The recursive groups hold all seven type arrays; from a folder start, datacenter comes
      // next, then the types below it.
      folderRecursiveProps =  new String[][] {
         folderProps, datacenterProps, computeResourceProps, resourcePoolProps, hostProps, vmProps, datastoreProps
      };
      folderFolderProps = new String[][] {
         folderProps, datacenterProps
      };
      folderOnlyProps = new String[][] {folderProps};
      folderDatacenterProps = new String[][] {folderProps, datacenterProps};
      // Host and VM targets from a folder carry the same pair as folderDatacenterProps, so
      // hostProps and vmProps are not in these two groups.
      folderHostProps = new String[][] {folderProps, datacenterProps};
      folderVmProps = new String[][] {folderProps, datacenterProps};
      folderComputeProps = new String[][] {folderProps, datacenterProps, computeResourceProps};
      folderResourcePoolProps = new String[][] {folderProps, datacenterProps, computeResourceProps, resourcePoolProps};
      folderComputeHostProps = new String[][] {folderProps, datacenterProps, computeResourceProps, hostProps};
      folderVmPairProps = new String[][] {folderProps, datacenterProps, vmProps};
      // Datastore groups place computeResourceProps between the container types and
      // datastoreProps.
      folderDatastoreProps = new String[][] {folderProps, datacenterProps, computeResourceProps, datastoreProps};
      datacenterRecursiveProps = new String[][] {
         datacenterProps, folderProps, computeResourceProps, resourcePoolProps, hostProps, vmProps, datastoreProps
      };
      datacenterFolderProps = new String[][] {datacenterProps, folderProps};
      datacenterFolderHostProps = new String[][] {datacenterProps, folderProps};
      datacenterFolderVmProps = new String[][] {datacenterProps, folderProps};
      datacenterOnlyProps = new String[][] {datacenterProps};
      datacenterComputeProps = new String[][] {datacenterProps, folderProps, computeResourceProps};
      datacenterResourcePoolProps = new String[][] {datacenterProps, folderProps, computeResourceProps, resourcePoolProps};
      datacenterHostProps = new String[][] {datacenterProps, folderProps, computeResourceProps, hostProps};
      datacenterVmProps = new String[][] {datacenterProps, folderProps, vmProps};
      datacenterDatastoreProps = new String[][] {datacenterProps, folderProps, computeResourceProps, datastoreProps};
      // The compute-resource recursive group has four arrays and none for folders, datacenters,
      // VMs or networks.
      computeResourceRecursiveProps = new String[][] {computeResourceProps, resourcePoolProps, hostProps, datastoreProps};
      computeResourceOnlyProps = new String[][] {computeResourceProps};
      computeResourcePoolProps = new String[][] {computeResourceProps, resourcePoolProps};
      computeResourceHostProps = new String[][] {computeResourceProps, hostProps};
      computeResourceDatastoreProps = new String[][] {computeResourceProps, datastoreProps};
      // This is the only group that carries networkProps and portgroupProps.
      computeResourceNetworkProps = new String[][] {computeResourceProps, networkProps, portgroupProps};
      // The three resource-pool groups have identical content but are separate outer arrays.
      resourcePoolOnlyProps =  new String[][] {resourcePoolProps};
      resourcePoolSimpleProps =  new String[][] {resourcePoolProps};
      resourcePoolRecursiveProps =  new String[][] {resourcePoolProps};
      hostOnlyProps   =  new String[][] {hostProps};
      vmOnlyProps = new String[][] {vmProps};
   }
}
