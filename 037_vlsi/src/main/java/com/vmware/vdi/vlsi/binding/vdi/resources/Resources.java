package com.vmware.vdi.vlsi.binding.vdi.resources;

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
 * Entry point for sub APIs.
 */
@wsdlName("Resources")
@managed
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.resources.Resources")
public interface Resources
      extends ManagedObject
{

   /**
    * Returns the {@link Desktop} managed object.
    *
    * Possible Privileges:
    * <ul>
    * <li><code>System.Anonymous</code></li>
    * </ul>
    */
   @readonly
   @name("desktop")
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Desktop")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getDesktop(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Desktop") Future<ManagedObjectReference> _completion);

   /**
    * Returns the {@link Machine} managed object.
    *
    * Possible Privileges:
    * <ul>
    * <li><code>System.Anonymous</code></li>
    * </ul>
    */
   @readonly
   @name("machine")
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Machine")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getMachine(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Machine") Future<ManagedObjectReference> _completion);

   /**
    * Returns the {@link RegisteredPhysicalMachine} managed object.
    *
    * Possible Privileges:
    * <ul>
    * <li><code>System.Anonymous</code></li>
    * </ul>
    */
   @readonly
   @name("registeredPhysicalMachine")
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.RegisteredPhysicalMachine")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getRegisteredPhysicalMachine(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.RegisteredPhysicalMachine") Future<ManagedObjectReference> _completion);

   /**
    * Returns the <code>ApplicationIcon</code> managed object.
    *
    * Possible Privileges:
    * <ul>
    * <li><code>System.Anonymous</code></li>
    * </ul>
    */
   @readonly
   @name("applicationIcon")
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getApplicationIcon(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon") Future<ManagedObjectReference> _completion);

   /**
    * Returns the <code>Application</code> managed object.
    *
    * Possible Privileges:
    * <ul>
    * <li><code>System.Anonymous</code></li>
    * </ul>
    */
   @readonly
   @name("application")
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Application")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getApplication(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Application") Future<ManagedObjectReference> _completion);

   /**
    * Returns the <code>RDSServer</code> managed object.
    *
    * Possible Privileges:
    * <ul>
    * <li><code>System.Anonymous</code></li>
    * </ul>
    */
   @readonly
   @name("rdsServer")
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getRdsServer(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer") Future<ManagedObjectReference> _completion);

   /**
    * Returns the <code>Farm</code> managed object.
    *
    * Possible Privileges:
    * <ul>
    * <li><code>System.Anonymous</code></li>
    * </ul>
    */
   @readonly
   @name("farm")
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Farm")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getFarm(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Farm") Future<ManagedObjectReference> _completion);

   /**
    * Returns the <code>PersistentDisk</code> managed object.
    *
    * Possible Privileges:
    * <ul>
    * <li><code>System.Anonymous</code></li>
    * </ul>
    */
   @readonly
   @name("persistentDisk")
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   public void getPersistentDisk(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk") Future<ManagedObjectReference> _completion);

   /**
    * Returns the <code>PersistentDiskQueryService</code> managed object.
    *
    * Possible Privileges:
    * <ul>
    * <li><code>System.Anonymous</code></li>
    * </ul>
    */
   @readonly
   @name("persistentDiskQueryService")
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDiskQueryService")
   @privilege("System.Anonymous")
   @versionClass(version13.class)
   public void getPersistentDiskQueryService(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDiskQueryService") Future<ManagedObjectReference> _completion);

    /** Client-side accessor: the stub of the child object that {@link #getFarm(Future)} names. */
    Farm getFarm();

    /** Client-side accessor: the stub of the child object that {@link #getRdsServer(Future)} names. */
    RDSServer getRdsServer();

    /** Client-side accessor: the stub of the child object that {@link #getApplication(Future)} names. */
    Application getApplication();

    /** Client-side accessor: the stub of the child object that {@link #getDesktop(Future)} names. */
    Desktop getDesktop();
}
