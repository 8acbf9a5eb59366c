package com.vmware.vdi.vlsi.binding.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version3;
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
 * Entry point to the Federation service API
 */
@fullyQualifiedVmodlName("vdi.federation.Federation")
@managed
@versionClass(version1.class)
@wsdlName("Federation")
public interface Federation extends com.vmware.vim.binding.vmodl.ManagedObject {
   /**
    * Get PodFederation
    *
    * @param operationReturn
    *           on method execution contains an object of class
    *           "vdi.federation.PodFederation"
    */
   @name("podFederation")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation")
   @readonly
   public void getPodFederation(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation") Future<com.vmware.vim.binding.vmodl.ManagedObjectReference> operationReturn);

   /**
    * Get Site
    *
    * @param operationReturn
    *           on method execution contains an object of class
    *           "vdi.federation.Site"
    */
   @name("site")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.Site")
   @readonly
   public void getSite(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.Site") Future<com.vmware.vim.binding.vmodl.ManagedObjectReference> operationReturn);

   /**
    * Get Pod
    *
    * @param operationReturn
    *           on method execution contains an object of class "vdi.federation.Pod"
    */
   @name("pod")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.Pod")
   @readonly
   public void getPod(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.Pod") Future<com.vmware.vim.binding.vmodl.ManagedObjectReference> operationReturn);

   /**
    * Get UserHomeSite
    *
    * @param operationReturn
    *           on method execution contains an object of class
    *           "vdi.federation.UserHomeSite"
    */
   @name("userHomeSite")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.UserHomeSite")
   @readonly
   public void getUserHomeSite(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.UserHomeSite") Future<com.vmware.vim.binding.vmodl.ManagedObjectReference> operationReturn);

   /**
    * Get PodEndpoint
    *
    * @param operationReturn
    *           on method execution contains an object of class
    *           "vdi.federation.PodEndpoint"
    */
   @name("podEndpoint")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.PodEndpoint")
   @readonly
   public void getPodEndpoint(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.PodEndpoint") Future<com.vmware.vim.binding.vmodl.ManagedObjectReference> operationReturn);

   /**
    * Get GlobalEntitlement
    *
    * @param operationReturn
    *           on method execution contains an object of class
    *           "vdi.federation.GlobalEntitlement"
    */
   @name("globalEntitlement")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement")
   @readonly
   public void getGlobalEntitlement(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement") Future<com.vmware.vim.binding.vmodl.ManagedObjectReference> operationReturn);

   /**
    * Get GlobalApplicationEntitlement
    *
    * @param operationReturn
    *           on method execution contains an object of class
    *           "vdi.federation.GlobalApplicationEntitlement"
    */
   @name("globalApplicationEntitlement")
   @privilege("System.Anonymous")
   @versionClass(version3.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.GlobalApplicationEntitlement")
   @readonly
   public void getGlobalApplicationEntitlement(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.GlobalApplicationEntitlement") Future<com.vmware.vim.binding.vmodl.ManagedObjectReference> operationReturn);

   /**
    * Get PodAssignment
    *
    * @param operationReturn
    *           on method execution contains an object of class
    *           "vdi.federation.PodAssignment"
    */
   @name("podAssignment")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment")
   @readonly
   public void getPodAssignment(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.PodAssignment") Future<com.vmware.vim.binding.vmodl.ManagedObjectReference> operationReturn);

    /** Client-side accessor: the stub of the child object that {@link #getSite(Future)} names. */
    Site getSite();

    /** Client-side accessor: the stub of the child object that {@link #getPod(Future)} names. */
    Pod getPod();

    /** Client-side accessor: the stub of the child object that {@link #getPodFederation(Future)} names. */
    PodFederation getPodFederation();
}
