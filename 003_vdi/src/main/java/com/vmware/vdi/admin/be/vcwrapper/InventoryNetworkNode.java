/*
 * Wraps one network as a tree node, giving access to its hosts, VMs, summary and key from the
 * property map it was built with. Like a datastore it also acts as the root of a network folder
 * hierarchy, whose paths start with its bracketed name. The network counts as compatible only
 * while its list of incompatibility reasons is empty.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NetworkSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InventoryNetworkNode extends InventoryNode implements
      INetworkFolderContainer
{
    public enum IncompatibleReason {
        NOT_CONFIGURED_ON_ALL_HOSTS,
        DVS_UPLINK_PORT, 
     }

   private List incompatibleReasons = new ArrayList();

   protected InventoryNetworkNode(ManagedObjectReference mor, String name, Map properties)
   {
      super(mor, name, properties);
      // Accepts any managed object type that MoConstants.isNetworkKind treats as a network, not
      // just one exact type.
      Utility.validateArgument(MoConstants.isNetworkKind(mor.getType()),
            "Unexpected network type: " + mor.getType());
   }

   /**
    * Null when the "host" property is absent, since getProperty returns null for missing keys.
    */
   public ManagedObjectReference[] getHosts()
   {
      return (ManagedObjectReference[])getProperty("host");
   }

   /**
    * Null when the "vm" property is absent, for the same reason.
    */
   public ManagedObjectReference[] getVMs()
   {
      return (ManagedObjectReference[])getProperty("vm");
   }

   /**
    * Throws through validateArgument instead of returning null when the "summary" property was not
    * fetched.
    */
   public NetworkSummary getSummary()
   {
      NetworkSummary summary = (NetworkSummary)
            getProperty("summary");
      Utility.validateArgument(summary != null, "Network summary == null");
      return summary;
   }
   
   /**
    * Throws through validateArgument when the "key" property is absent, so callers must only use
    * it on nodes fetched with that property.
    */
   public String getNetworkKey()
   {
      String key = (String)
            getProperty("key");
      Utility.validateArgument(key != null, "Network key == null");
      return key;
   }
   /*======================================= network folder =================================== */

   private final ArrayList childFolders = new ArrayList();

   public void addChildFolder(INetworkFolderContainer childFolder)
   {
      childFolders.add(childFolder);
   }

   public boolean isRootFolder()
   {
      // A network node is always the top of its folder tree.
      return true;
   }
   
   public String getFullPath()
   {
      // A network named net1 yields "[net1]", using the unescaped name.
      return "[" + getName() + "]";
   }
   
   public INetworkFolderContainer[] getChildFolders()
   {
      return (INetworkFolderContainer[])childFolders.toArray(
            new INetworkFolderContainer[childFolders.size()]);
   }

   public String getFolderName()
   {
      return getName();
   }
   

   /**
    * Derived only from the reasons list: any entry makes it false, and an empty or null list makes
    * it true.
    */
   public boolean isCompatible() {
      
      if (this.incompatibleReasons != null && incompatibleReasons.size() != 0)
         return false;
      else
         return true;
   
   }
   
   public void setCompatible(boolean isCompatible ) {
      
   }

   public List getIncompatibleReasons()
   {
      // Returns the live list, so changes made through it alter isCompatible.
      return this.incompatibleReasons;
   }
   
   public void setIncompatibleReasons(List rs){
      // Stores the caller's list by reference, not a copy.
      this.incompatibleReasons = rs;
   }
   
}
