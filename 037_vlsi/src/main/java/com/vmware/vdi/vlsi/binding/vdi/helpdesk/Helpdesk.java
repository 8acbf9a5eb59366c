package com.vmware.vdi.vlsi.binding.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.version.version7;
import com.vmware.vdi.vlsi.binding.vdi.version.version8;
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
 * Represents an instance of a supported helpdesk feature.
 */
@versionClass(version7.class)
@fullyQualifiedVmodlName("vdi.helpdesk.Helpdesk")
@managed
@wsdlName("Helpdesk")
public interface Helpdesk extends ManagedObject {
   
   /**
    * Returns the performance managed object.
    * 
    * @since vdi.version.version7
    * @param result Returns the performance object reference.
    */
   @versionClass(version7.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance")
   @name("performance")
   @privilege("System.Anonymous")
   @readonly
   public abstract void getPerformance(
      @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance")
      Future<ManagedObjectReference> result);
   
   /**
    * Returns the remote assistance ticket managed object.
    * 
    * @since vdi.version.version7
    * @param result Returns the ticket object reference.
    */
   @versionClass(version7.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteAssistantTicket")
   @name("remoteAssistantTicket")
   @privilege("System.Anonymous")
   @readonly
   public abstract void getRemoteAssistantTicket(
      @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteAssistantTicket")
      Future<ManagedObjectReference> result);
   
   /**
    * Returns the view Client managed object.
    * 
    * @since vdi.version.version7
    * @param result Returns the client object reference.
    */
   @versionClass(version7.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.ViewClient")
   @name("viewClient")
   @privilege("System.Anonymous")
   @readonly
   public abstract void getViewClient(
      @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.ViewClient")
      Future<ManagedObjectReference> result);
   
   /**
    * Returns the logon timing managed object.
    * 
    * @since vdi.version.version7
    * @param result Returns the logon timing object reference.
    */
   @versionClass(version7.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.LogonTiming")
   @name("logonTiming")
   @privilege("System.Anonymous")
   @readonly
   public abstract void getLogonTiming(
      @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.LogonTiming")
      Future<ManagedObjectReference> result);
   
   /**
    * Returns the RemoteProcess managed object.
    *
    * @since vdi.version.version8
    * @param result Returns the remote process object reference.
    */
   @versionClass(version8.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteProcess")
   @name("remoteProcess")
   @privilege("System.Anonymous")
   @readonly
   public abstract void getRemoteProcess(
      @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteProcess")
      Future<ManagedObjectReference> result);

   /**
    * Returns the RemoteApplication managed object.
    *
    * @since vdi.version.version9
    * @param result Returns the remote application object reference.
    */
   @versionClass(version9.class)
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteApplication")
   @name("remoteApplication")
   @privilege("System.Anonymous")
   @readonly
   public abstract void getRemoteApplication(
       @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteApplication")
       Future<ManagedObjectReference> result);
}
