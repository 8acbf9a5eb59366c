package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * The <code>VirtualCenter</code> managed object type represents virtual center
 * related services.
 */
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.VirtualCenter")
@managed
@versionClass(version1.class)
@wsdlName("VirtualCenterUtils")
public interface VirtualCenter extends ManagedObject
{
   /**
    * The <code>storageAcceleratorHost</code> property that represents a
    * {@link StorageAcceleratorHost} over the given virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.StorageAcceleratorHost")
   @readonly
   @name("storageAcceleratorHost")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getStorageAcceleratorHost(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.StorageAcceleratorHost")
            Future<ManagedObjectReference> result);

   /**
    * The <code>storageAccelerator</code> property that represents a
    * {@link StorageAccelerator} over the given virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.StorageAccelerator")
   @readonly
   @name("storageAccelerator")
   @privilege("System.Anonymous")
   @versionClass(version13.class)
   public void getStorageAccelerator(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.StorageAccelerator")
            Future<ManagedObjectReference> result);
            
   /**
    * The <code>spaceReclamation</code> property that represents a
    * {@link SpaceReclamation} over the given virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.SpaceReclamation")
   @readonly
   @name("spaceReclamation")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getSpaceReclamation(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.SpaceReclamation")
            Future<ManagedObjectReference> result);

   /**
    * The <code>vmTemplate</code> property that represents a vm template over the
    * given virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VmTemplate")
   @readonly
   @name("vmTemplate")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getVmTemplate(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VmTemplate")
            Future<ManagedObjectReference> result);

   /**
    * The <code>baseImageVm</code> property that represents a base image vm on the
    * given virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.BaseImageVm")
   @readonly
   @name("baseImageVm")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getBaseImageVm(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.BaseImageVm")
            Future<ManagedObjectReference> result);

   /**
    * The <code>baseImageSnapshot</code> property that represents a base image
    * snapshot for a vm on the given virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.BaseImageSnapshot")
   @readonly
   @name("baseImageSnapshot")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getBaseImageSnapshot(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.BaseImageSnapshot")
            Future<ManagedObjectReference> result);

   /**
    * The <code>virtualMachine</code> property that represents a virtual machine
    * known to the virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualMachine")
   @readonly
   @name("virtualMachine")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getVirtualMachine(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualMachine")
            Future<ManagedObjectReference> result);

   /**
    * The <code>hostOrCluster</code> property that represents a host or cluster
    * known to the virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.HostOrCluster")
   @readonly
   @name("hostOrCluster")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getHostOrCluster(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.HostOrCluster")
            Future<ManagedObjectReference> result);

   /**
    * The <code>datastore</code> property that represents a datastore known to the
    * virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore")
   @readonly
   @name("datastore")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getDatastore(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore")
            Future<ManagedObjectReference> result);

   /**
    * The <code>vmFolder</code> property that represents a VM folder known to the
    * virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VmFolder")
   @readonly
   @name("vmFolder")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getVmFolder(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VmFolder")
            Future<ManagedObjectReference> result);

   /**
    * The <code>customizationSpec</code> property that represents a customization
    * specification known to the virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.CustomizationSpec")
   @readonly
   @name("customizationSpec")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getCustomizationSpec(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.CustomizationSpec")
            Future<ManagedObjectReference> result);

   /**
    * The <code>resourcePool</code> property that represents a resource pool known
    * to the virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.ResourcePool")
   @readonly
   @name("resourcePool")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getResourcePool(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.ResourcePool")
            Future<ManagedObjectReference> result);

   /**
    * The <code>virtualDisk</code> property that represents a virtual disk on the
    * virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualDisk")
   @readonly
   @name("virtualDisk")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getVirtualDisk(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualDisk")
            Future<ManagedObjectReference> result);

   /**
    * The <code>networkInterfaceCard</code> property that represents a network
    * interface card on the virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.NetworkInterfaceCard")
   @readonly
   @name("networkInterfaceCard")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getNetworkInterfaceCard(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.NetworkInterfaceCard")
            Future<ManagedObjectReference> result);

   /**
    * The <code>networkLabel</code> property that represents a network label on the
    * virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.NetworkLabel")
   @readonly
   @name("networkLabel")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getNetworkLabel(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.NetworkLabel")
            Future<ManagedObjectReference> result);

   /**
    * The <code>virtualSAN</code> property that represents a virtualSAN on the
    * virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualSAN")
   @readonly
   @name("virtualSAN")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getVirtualSAN(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualSAN")
            Future<ManagedObjectReference> result);

   /**
    * The <code>datastorePath</code> property that represents a datastorePath on
    * the virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.DatastorePath")
   @readonly
   @name("datastorePath")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getDatastorePath(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.DatastorePath")
            Future<ManagedObjectReference> result);

   /**
    * The <code>datacenter</code> property that represents a datacenter on
    * the virtual center.
    */
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datacenter")
   @readonly
   @name("datacenter")
   @privilege("System.Anonymous")
   @versionClass(version13.class)
   public void getDatacenter(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datacenter")
            Future<ManagedObjectReference> result);

    /** Client-side accessor: the stub of the child object that {@link #getDatastore(Future)} names. */
    Datastore getDatastore();

    /** Client-side accessor: the stub of the child object that {@link #getDatastorePath(Future)} names. */
    DatastorePath getDatastorePath();
}
