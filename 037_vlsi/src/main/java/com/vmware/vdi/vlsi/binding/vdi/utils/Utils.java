/*
 * Gives access, through one managed object, to references to a set of shared utility managed
 * objects. Each asynchronous accessor is a readonly property whose @name gives its wire name. Its
 * result arrives in the supplied Future as a ManagedObjectReference, and the caller turns that
 * reference into the type named by @managedObjectType. The @versionClass on each accessor marks
 * the protocol version that property belongs to, from version1 up to version16. The extra
 * no-argument getVirtualCenter returns the client stub directly instead of a reference.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualCenter;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version11;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vdi.vlsi.binding.vdi.version.version15;
import com.vmware.vdi.vlsi.binding.vdi.version.version16;
import com.vmware.vdi.vlsi.binding.vdi.version.version4;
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
 * VDI Utils provides references to various shared utility managed objects.
 */
@fullyQualifiedVmodlName("vdi.utils.Utils")
@managed
@versionClass(version1.class)
@wsdlName("Utils")
public interface Utils extends ManagedObject {
   @readonly
   @name("advancedSettings")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.AdvancedSettings")
   void getAdvancedSettings(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.AdvancedSettings") Future<ManagedObjectReference> _returnval);

   /**
    * Asynchronous form of the property. The no-argument overload at the end of the interface
    * returns the VirtualCenter stub itself rather than a reference.
    */
   @readonly
   @name("virtualCenter")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualCenter")
   void getVirtualCenter(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualCenter") Future<ManagedObjectReference> _returnval);

   @Deprecated
   @readonly
   @name("viewComposer")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposer")
   void getViewComposer(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposer") Future<ManagedObjectReference> _returnval);

   /**
    * Follows the same version1 pattern: readonly, with the System.Anonymous privilege, and the
    * result delivered through the Future.
    */
   @readonly
   @name("certificate")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.Certificate")
   void getCertificate(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.Certificate") Future<ManagedObjectReference> _returnval);

   /**
    * Resolves to ADDomain. It is paired with the adContainer property below, which resolves to a
    * separate managed type.
    */
   @readonly
   @name("adDomain")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain")
   void getAdDomain(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("adContainer")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.ADContainer")
   void getAdContainer(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.ADContainer") Future<ManagedObjectReference> _returnval);

   /**
    * The first property here that was not in version1; it belongs to version4.
    */
   @readonly
   @name("instantCloneEngineDomainAdministrator")
   @privilege("System.Anonymous")
   @versionClass(version4.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator")
   void getInstantCloneEngineDomainAdministrator(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator") Future<ManagedObjectReference> _returnval);

   /**
    * Belongs to version11, as does resourceSettings below.
    */
   @readonly
   @name("categoryFolder")
   @privilege("System.Anonymous")
   @versionClass(version11.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.CategoryFolder")
   void getCategoryFolder(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.CategoryFolder") Future<ManagedObjectReference> _returnval);

   /**
    * The reference points to the ResourceSettings object, whose get call delivers a
    * ResourceSettingsInfo holding the logoff settings.
    */
   @readonly
   @name("resourceSettings")
   @privilege("System.Anonymous")
   @versionClass(version11.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.ResourceSettings")
   void getResourceSettings(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.ResourceSettings") Future<ManagedObjectReference> _returnval);

   /**
    * Belongs to version12.
    */
   @readonly
   @name("messageClient")
   @privilege("System.Anonymous")
   @versionClass(version12.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.MessageClient")
   void getMessageClient(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.MessageClient") Future<ManagedObjectReference> _returnval);

   /**
    * Resolves to Validator, whose validateName reports whether a name is unique for a given type.
    * This property belongs to version13.
    */
   @readonly
   @name("validator")
   @privilege("System.Anonymous")
   @versionClass(version13.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.Validator")
   void getValidator(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.Validator") Future<ManagedObjectReference> _returnval);

   /**
    * Belongs to version15, as does imageManagement below. Both resolve to types in their own
    * subpackages.
    */
   @readonly
   @name("logCollectorService")
   @privilege("System.Anonymous")
   @versionClass(version15.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector")
   void getLogCollectorService(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector") Future<ManagedObjectReference> _returnval);

   @readonly
   @name("imageManagement")
   @privilege("System.Anonymous")
   @versionClass(version15.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagement")
   void getImageManagement(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagement") Future<ManagedObjectReference> _returnval);

   /**
    * The highest version used in this interface, version16.
    */
   @readonly
   @name("cluster")
   @privilege("System.Anonymous")
   @versionClass(version16.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.Cluster")
   void getCluster(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.Cluster") Future<ManagedObjectReference> _returnval);

    /** Client-side accessor: the stub of the child object that {@link #getVirtualCenter(Future)} names. */
    VirtualCenter getVirtualCenter();
}
