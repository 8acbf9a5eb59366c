/*
 * Declares the root managed object from which clients reach the other managers. Each child is
 * exposed as a read-only property with an annotated asynchronous getter that delivers a
 * ManagedObjectReference through a Future. Most children also have a no-argument accessor at the
 * end that returns a typed stub instead of a raw reference. Every asynchronous getter here is
 * @readonly and declares the System.Anonymous privilege, so all are listed with no further
 * privilege requirement.
 */
package com.vmware.vdi.vlsi.binding.vdi;

import com.vmware.vdi.vlsi.binding.vdi.AuthenticationManager;
import com.vmware.vdi.vlsi.binding.vdi.federation.Federation;
import com.vmware.vdi.vlsi.binding.vdi.health.Health;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.Infrastructure;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryService;
import com.vmware.vdi.vlsi.binding.vdi.resources.Resources;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.users.Users;
import com.vmware.vdi.vlsi.binding.vdi.utils.Utils;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version7;
import com.vmware.vdi.vlsi.binding.vdi.version.version9;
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

@fullyQualifiedVmodlName("vdi.Service")
@wsdlName("Service")
@versionClass(version1.class)
@managed
public interface Service extends ManagedObject
{
   @readonly
   @name("infrastructure")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.Infrastructure")
   void
      getInfrastructure(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.infrastructure.Infrastructure")
         Future<ManagedObjectReference> fut
      );

   @readonly
   @name("authenticationManager")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.AuthenticationManager")
   void
      getAuthenticationManager(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.AuthenticationManager")
         Future<ManagedObjectReference> fut
      );

   /**
    * The returned reference is typed as QueryService. A typed QueryService accessor also exists
    * further down.
    */
   @readonly
   @name("queryService")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.query.QueryService")
   void
      getQueryService(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.query.QueryService")
         Future<ManagedObjectReference> fut
      );

   @readonly
   @name("federation")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.Federation")
   void
      getFederation(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.federation.Federation")
         Future<ManagedObjectReference> fut
      );

   @readonly
   @name("resources")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Resources")
   void
      getResources(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.resources.Resources")
         Future<ManagedObjectReference> fut
      );

   @readonly
   @name("users")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Users")
   void
      getUsers(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Users")
         Future<ManagedObjectReference> fut
      );

   @readonly
   @name("utils")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.Utils")
   void
      getUtils(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.Utils")
         Future<ManagedObjectReference> fut
      );

   @readonly
   @name("task")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.task.Task")
   void
      getTask(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.task.Task")
         Future<ManagedObjectReference> fut
      );

   /**
    * Added in version9, later than most properties here. Unlike most getters it has no typed
    * accessor below, so callers reach DesktopTask only through this reference.
    */
   @readonly
   @name("desktopTask")
   @privilege("System.Anonymous")
   @versionClass(version9.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.task.DesktopTask")
   void
      getDesktopTask(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.task.DesktopTask")
         Future<ManagedObjectReference> fut
      );

   /**
    * The matching typed accessor getHealth() further down returns a Health stub rather than a
    * reference.
    */
   @readonly
   @name("health")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.Health")
   void
      getHealth(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.health.Health")
         Future<ManagedObjectReference> fut
      );

   /**
    * Added in version7. Helpdesk is named only by string in the annotations and is not imported,
    * and there is no typed accessor for it, so callers work with the raw reference.
    */
   @readonly
   @name("helpdesk")
   @privilege("System.Anonymous")
   @versionClass(version7.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.Helpdesk")
   void
      getHelpdesk(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.Helpdesk")
         Future<ManagedObjectReference> fut
      );

    /** Client-side accessor: the stub of the child object that {@link #getAuthenticationManager(Future)} names. */
    AuthenticationManager getAuthenticationManager();

    /** Client-side accessor: the stub of the child object that {@link #getQueryService(Future)} names. */
    QueryService getQueryService();

    /** Client-side accessor: the stub of the child object that {@link #getUsers(Future)} names. */
    Users getUsers();

    /** Client-side accessor: the stub of the child object that {@link #getFederation(Future)} names. */
    Federation getFederation();

    /** Client-side accessor: the stub of the child object that {@link #getUtils(Future)} names. */
    Utils getUtils();

    /** Client-side accessor: the stub of the child object that {@link #getResources(Future)} names. */
    Resources getResources();

    /** Client-side accessor: the stub of the child object that {@link #getTask(Future)} names. */
    Task getTask();

    /** Client-side accessor: the stub of the child object that {@link #getHealth(Future)} names. */
    Health getHealth();

    /** Client-side accessor: the stub of the child object that {@link #getInfrastructure(Future)} names. */
    Infrastructure getInfrastructure();
}
