package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vdi.vlsi.binding.vdi.version.version21;
import com.vmware.vdi.vlsi.binding.vdi.version.version6;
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

/**
 * Service to retrieve and establish managed references to Entities
 */
@fullyQualifiedVmodlName("vdi.users.Users")
@managed
@versionClass(value = version1.class)
@wsdlName("Users")
public interface Users extends ManagedObject
{
   /**
    * Entry point for {@link vdi.users.ADUserOrGroup}
    */
   @readonly
   @name("adUserOrGroup")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup")
   void getAdUserOrGroup(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.AdminUserOrGroup}
    */
   @readonly
   @name("adminUserOrGroup")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup")
   void getAdminUserOrGroup(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.EntitledUserOrGroup}
    */
   @readonly
   @name("entitledUserOrGroup")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup")
   void getEntitledUserOrGroup(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.Permission}
    */
   @readonly
   @name("permission")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Permission")
   void getPermission(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Permission")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.AccessGroup}
    */
   @readonly
   @name("accessGroup")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup")
   void getAccessGroup(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.Role}
    */
   @readonly
   @name("role")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Role")
   void getRole(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Role")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.UserEntitlement}
    */
   @readonly
   @name("userEntitlement")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement")
   void getUserEntitlement(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.SecondaryCredentials}
    */
   @readonly
   @name("secondaryCredentials")
   @privilege("System.Anonymous")
   @versionClass(value = version12.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials")
   void getSecondaryCredentials(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.Session}
    */
   @readonly
   @name("session")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Session")
   void getSession(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Session")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.GlobalSessionQueryService}
    */
   @readonly
   @name("globalSessionQueryService")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.GlobalSessionQueryService")
   void getGlobalSessionQueryService(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.GlobalSessionQueryService")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.Policies}
    */
   @readonly
   @name("policies")
   @privilege("System.Anonymous")
   @versionClass(value = version1.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Policies")
   void getPolicies(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Policies")
         Future<ManagedObjectReference> future);
   /**
    * Entry point for {@link vdi.users.UnauthenticatedAccessUser}
    */
   @readonly
   @name("unauthenticatedAccessUser")
   @privilege("System.Anonymous")
   @versionClass(value = version6.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.UnauthenticatedAccessUser")
   void getUnauthenticatedAccessUser(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.UnauthenticatedAccessUser")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.GatewayAccessUserOrGroup}
    */
   @readonly
   @name("gatewayAccessUserOrGroup")
   @privilege("System.Anonymous")
   @versionClass(value = version9.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.GatewayAccessUserOrGroup")
   void getGatewayAccessUserOrGroup(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.GatewayAccessUserOrGroup")
         Future<ManagedObjectReference> future);

   /**
    * Entry point for {@link vdi.users.Privilege}
    */
   @readonly
   @name("privilege")
   @privilege("System.Anonymous")
   @versionClass(value = version13.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Privilege")
   void getPrivilege(
         @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.Privilege")
         Future<ManagedObjectReference> future);

   /**
    *  Entry point for {@link vdi.users.GlobalAccessGroup}
    */
   @readonly
   @name("globalAccessGroup")
   @privilege("System.Anonymous")
   @versionClass(value = version21.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup")
   void getGlobalAccessGroup(
           @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup")
           Future<ManagedObjectReference> future);

    /** Client-side accessor: the stub of the child object that {@link #getSession(Future)} names. */
    Session getSession();

    /** Client-side accessor: the stub of the child object that {@link #getAccessGroup(Future)} names. */
    AccessGroup getAccessGroup();

    /** Client-side accessor: the stub of the child object that {@link #getUserEntitlement(Future)} names. */
    UserEntitlement getUserEntitlement();

    /** Client-side accessor: the stub of the child object that {@link #getEntitledUserOrGroup(Future)} names. */
    EntitledUserOrGroup getEntitledUserOrGroup();

    /** Client-side accessor: the stub of the child object that {@link #getGlobalSessionQueryService(Future)} names. */
    GlobalSessionQueryService getGlobalSessionQueryService();
}
