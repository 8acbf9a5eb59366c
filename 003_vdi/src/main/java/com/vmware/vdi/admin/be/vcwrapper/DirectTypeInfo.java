/*
 * Chooses, per desktop pool type, which properties to fetch for each managed object type, and
 * fills the inherited traversal fields with String[][] tables listing the property sets each
 * traversal needs. Every property array starts with the managed object type name, followed by the
 * property paths on that type. Only the virtual machine and compute resource arrays change with
 * the pool type. The rest are static arrays shared by all instances.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;

/**
 * Property sets to retrieve for each managed object type during inventory
 * traversal
 */
public class DirectTypeInfo extends InventoryTraversal {
   protected static final String[] folderProps = { "Folder", "name", "parent",
      "childType" };
   protected static final String[] datacenterProps = { "Datacenter", "name",
      "parent" };
   protected String[] computeResourceProps = null;
   private static final String[] computeResourcePropsDefault = {
      "ComputeResource", "name", "parent", "datastore", "network", "host" };
   private static final String[] computeResourcePropsSvi = {
      "ComputeResource", "name", "parent", "datastore", "network", "host" };
   protected static final String[] resourcePoolProps = { "ResourcePool",
      "name", "parent" };
   /**
    * Host version and build are read through the nested config.product paths.
    */
   protected static final String[] hostProps = { "HostSystem", "name", "parent",
      "config.product.version", "config.product.build" };
   protected String[] vmProps = null;
   /**
    * Used for Manual pools and for any type matched by no branch of the constructor; it fetches
    * guest names and address, config.version and summary.runtime.host.
    */
   private static final String[] vmPropsDefault = { "VirtualMachine", "name",
      "parent", "config.template", "guest.guestFullName", "guest.ipAddress",
      "guest.hostName", "guest.guestId", "config.guestFullName",
      "config.guestId", "config.extraConfig", "config.version",
      "summary.runtime.host" };
   /**
    * For TransferServer pools: like the default set, but config.hardware.device replaces
    * config.version and summary.runtime.host.
    */
   private static final String[] vmPropsTransferServer = { "VirtualMachine", "name",
      "parent", "config.template", "guest.guestFullName", "guest.ipAddress",
      "guest.hostName", "guest.guestId", "config.guestFullName",
      "config.guestId", "config.extraConfig", "config.hardware.device" };
   /**
    * For Persistent, NonPersistent and both OnRequestVc types; it leaves out guest full name, IP
    * address, host name, extraConfig and device lists.
    */
   private static final String[] vmPropsPersistent = { "VirtualMachine", "name",
      "parent", "config.template", "guest.guestId", "config.guestId",
      "config.version" };
   /**
    * For the four Svi types; it adds snapshot, summary.runtime.host and tag to the smaller guest
    * ID set.
    */
   private static final String[] vmPropsSvi = { "VirtualMachine", "name",
      "parent", "config.template", "guest.guestId", "config.guestId",
      "snapshot", "summary.runtime.host", "tag" };
   /**
    * Datastore and network arrays read the display name from summary.name and also fetch the whole
    * summary.
    */
   protected static final String[] datastoreProps = { "Datastore",
      "summary.name", "summary", "host", "info" };
   protected static final String[] networkProps = { "Network", "summary.name",
      "summary", "host", "vm" };
   /**
    * Distributed portgroups are fetched alongside networks, and only in the computeResourceNetwork
    * table.
    */
   protected static final String[] portgroupProps = {
      "DistributedVirtualPortgroup", "summary.name", "key", "summary", "host",
      "vm" };

   // choose VM properties to be based on DesktopPoolType
   public DirectTypeInfo(DesktopPool.Type desktoptype) {
      // Example: OnRequestSviNonPersistent is not Manual and not in the persistent group, but
      // matches the Svi group, so vmProps becomes vmPropsSvi. A type that no branch matches falls
      // through to vmPropsDefault.
      vmProps = desktoptype == DesktopPool.Type.Manual ? vmPropsDefault
         : desktoptype == DesktopPool.Type.Persistent
            || desktoptype == DesktopPool.Type.NonPersistent
            || desktoptype == DesktopPool.Type.OnRequestVcPersistent
            || desktoptype == DesktopPool.Type.OnRequestVcNonPersistent
            ? vmPropsPersistent
            : desktoptype == DesktopPool.Type.SviPersistent
               || desktoptype == DesktopPool.Type.SviNonPersistent
               || desktoptype == DesktopPool.Type.OnRequestSviPersistent
               || desktoptype == DesktopPool.Type.OnRequestSviNonPersistent
                  ? vmPropsSvi
                  : desktoptype == DesktopPool.Type.TransferServer
                     ? vmPropsTransferServer : vmPropsDefault;
      // Must run before the tables below, because they capture the current array references; if
      // assigned later, those tables would hold null.
      computeResourceProps = desktoptype == DesktopPool.Type.SviPersistent
         || desktoptype == DesktopPool.Type.SviNonPersistent
         || desktoptype == DesktopPool.Type.OnRequestSviPersistent
         || desktoptype == DesktopPool.Type.OnRequestSviNonPersistent
            ? computeResourcePropsSvi : computeResourcePropsDefault;
      // A folder traversal can reach folders, datacenters, compute resources and VMs, so all four
      // property sets are requested.
      folderTraversal = new String[][] { folderProps, datacenterProps,
         computeResourceProps, vmProps };
      folderFolderTraversal = new String[][] { folderProps };
      folderFolderDatacenter = new String[][] { folderProps };
      folderFolderHost = new String[][] { folderProps, datacenterProps };
      folderFolderVm = new String[][] { folderProps, datacenterProps };
      folderDatacenter = new String[][] { folderProps, datacenterProps };
      folderComputeResource = new String[][] { folderProps, datacenterProps,
         computeResourceProps };
      folderResourcePool = new String[][] { folderProps, datacenterProps,
         computeResourceProps };
      folderHost = new String[][] { folderProps, datacenterProps,
         computeResourceProps };
      folderVm = new String[][] { folderProps, datacenterProps, vmProps };
      folderDatastore = new String[][] { folderProps, datacenterProps,
         computeResourceProps };

      // The datacenter traversal also asks for compute resource properties, since hostFolder leads
      // on to compute resources.
      datacenterTraversal = new String[][] { datacenterProps, folderProps,
         computeResourceProps };
      datacenterFolderTraversal = new String[][] { datacenterProps, folderProps };
      datacenterFolderHost = new String[][] { datacenterProps, folderProps };
      datacenterFolderVm = new String[][] { datacenterProps, folderProps };
      datacenterDatacenter = new String[][] { datacenterProps };
      datacenterComputeResource = new String[][] { datacenterProps, folderProps };
      datacenterResourcePool = new String[][] { datacenterProps, folderProps };
      datacenterHost = new String[][] { datacenterProps, folderProps };
      datacenterVm = new String[][] { datacenterProps, folderProps };
      datacenterDatastore = new String[][] { datacenterProps, folderProps };

      // Network and portgroup properties are left out here and requested only by
      // computeResourceNetwork.
      computeResourceTraversal = new String[][] { computeResourceProps,
         resourcePoolProps, hostProps, datastoreProps };
      computeResourceComputeResource = new String[][] { computeResourceProps };
      computeResourceResourcePool = new String[][] { computeResourceProps,
         resourcePoolProps };
      computeResourceHost = new String[][] { computeResourceProps, hostProps };
      computeResourceDatastore = new String[][] { computeResourceProps,
         datastoreProps };
      computeResourceNetwork = new String[][] { computeResourceProps,
         networkProps, portgroupProps };

      // All three resource pool tables request the same resourcePoolProps array.
      resourcePoolTraversal = new String[][] { resourcePoolProps };
      resourcePoolResourcePool = new String[][] { resourcePoolProps };
      resourcePoolOther = new String[][] { resourcePoolProps };

      hostTraversal = new String[][] { hostProps };
      vmTraversal = new String[][] { vmProps };
   }

}
