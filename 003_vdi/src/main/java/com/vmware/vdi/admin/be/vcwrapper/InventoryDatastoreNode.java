/*
 * Wraps one datastore from the vSphere inventory as a tree node that reads capacity, free space,
 * file-system type and VMFS details from the property map it was built with. It also acts as the
 * root of a datastore folder hierarchy, so folders added under it build paths that start with its
 * bracketed name. It records why the datastore is unsuitable for a use, and the datastore counts
 * as compatible only while that list of reasons is empty.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.HostVmfsVolume;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VmfsDatastoreInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class InventoryDatastoreNode extends InventoryNode implements
      IDatastoreFolderContainer
{
   /**
    * Tells apart SSD-backed VMFS volumes, non-SSD ones, datastores that are not VMFS at all, and
    * VMFS volumes whose SSD flag is unavailable.
    */
   public enum VmfsSsdType
   {
      SSD,
      NON_SSD,
      NON_VMFS_DATASTORE,
      UNKNOWN   //incase we cannot decide what is the VMFS type
   }

   public enum IncompatibleReason
   {
      NOT_ACCESSIBLE_TO_HOSTS, /*This datastore is not accessible to one or more hosts in the cluster.*/
      NOT_TEMPLATE_DATASTORE, /*This datastore is not qualified as template datastore.*/
      CLUSTER_TOO_MANY_HOSTS, /*This datastore is attached to too many hosts.*/
      VMFS5_TOO_MANY_HOSTS32, /*This datastore is attached to too many hosts. Highest number of hosts that can be supported for a VMFS5 datastore is 32.*/
      NO_VMFS5_TOO_MANY_HOSTS8,
      ESX51_TOO_MANY_HOSTS32,
      NO_ESX51_TOO_MANY_HOSTS8,
      NOT_VSAN_COMPATIBLE,
      VSAN_NOT_ENABLED,
      VVOL_REPLICA_TIERING

   }

   /**
    * Holds IncompatibleReason values; it starts empty, so a new node is compatible until a reason
    * is added.
    */
   private List incompatibleReasons = new ArrayList();

   protected InventoryDatastoreNode(ManagedObjectReference mor, String name, Map properties)
   {
      super(mor, name, properties);
      // Rejects any managed object reference whose type is not a datastore, after the base class
      // has already checked for nulls.
      Utility.validateArgument(MoConstants.isDatastoreType(mor.getType()),
            "Unepected datastore type: " + mor.getType());
   }

   public long getCapacity()
   {
      return getSummary().getCapacity();
   }
   
   public long getFreeSpace()
   {
      return getSummary().getFreeSpace();
   }
   
   public String getFileType()
   {
      return getSummary().getType();
   }
   
   public boolean isMultiHostAccess()
   {
      return getSummary().getMultipleHostAccess();
   }
   
   public DatastoreHostMount[] getHostMounts()
   {
      // Returns null when the "host" property was not fetched, because getProperty yields null for
      // absent keys.
      return (DatastoreHostMount[])getProperty("host");
   }

   /**
    * Throws through validateArgument when the "summary" property is absent, so each summary-based
    * getter above fails the same way rather than returning a default.
    */
   private DatastoreSummary getSummary()
   {
      DatastoreSummary summary = (DatastoreSummary)
            getProperty("summary");
      Utility.validateArgument(summary != null, "Datastore summary == null");
      return summary;
   }

   private DatastoreInfo getInfo()
   {
      DatastoreInfo info = (DatastoreInfo)
            getProperty("info");
      Utility.validateArgument(info != null, "Datastore info == null");
      return info;
   }

   /*======================================= datastore folder ================================ */

   private final ArrayList childFolders = new ArrayList();

   public void addChildFolder(IDatastoreFolderContainer childDatastoreFolder)
   {
      childFolders.add(childDatastoreFolder);
   }

   public boolean isRootFolder()
   {
      // A datastore node is always the top of its folder tree.
      return true;
   }

   public String getFullPath()
   {
      // Wraps the unescaped name in brackets, e.g. a datastore named ds1 gives "[ds1]", which
      // child folder paths build on.
      return "[" + getName() + "]";
   }

   public IDatastoreFolderContainer[] getChildFolders()
   {
      return (IDatastoreFolderContainer[])childFolders.toArray(
            new IDatastoreFolderContainer[childFolders.size()]);
   }

   public String getFolderName()
   {
      return getName();
   }
      
   public boolean isCompatible() {
      
      // Compatibility is derived only from the reasons list: any entry makes it false, and an
      // empty or null list makes it true.
      if (this.incompatibleReasons != null && incompatibleReasons.size() != 0)
         return false;
      else
         return true;

   }

   public void setCompatible(boolean isCompatible ) {}
   
   public List getIncompatibleReasons()
   {
      // Returns a read-only view, so callers see reasons added later but must use addReason to
      // change them.
      return Collections.unmodifiableList(this.incompatibleReasons);
   }


   /**
    * Ignores a reason already present, so each reason appears at most once, in the order first
    * added.
    */
   public void addReason(IncompatibleReason reason) {
      if (reason == null)
         throw new IllegalArgumentException("Reason cannot be null");
      else if(!incompatibleReasons.contains(reason))
         incompatibleReasons.add(reason);
  
   }
   
   public void setIncompatibleReasons(List rs){
      // Stores the caller's list itself, not a copy, so later changes the caller makes to it
      // change this node's compatibility.
      this.incompatibleReasons = rs;
   }
   
   /**
    * Returns null for non-VMFS datastores; getInfo throws first if the "info" property is missing.
    */
   public String getVmfsVersion()
   {
      DatastoreInfo datastoreInfo =  getInfo();
      if(datastoreInfo instanceof VmfsDatastoreInfo){
         VmfsDatastoreInfo vmfsDatastoreInfo = (VmfsDatastoreInfo) datastoreInfo;
         return vmfsDatastoreInfo.getVmfs().getVersion();
      }
      
      return null;
   }

   /**
    * Returns an empty string both for non-VMFS datastores and when the VMFS volume is missing,
    * else the major version as text, e.g. 5 gives "5".
    */
   public String getVmfsMajorVersion() {
      DatastoreInfo datastoreInfo =  getInfo();
      if(datastoreInfo instanceof VmfsDatastoreInfo){
         VmfsDatastoreInfo vmfsDatastoreInfo = (VmfsDatastoreInfo) datastoreInfo;
         HostVmfsVolume host = vmfsDatastoreInfo.getVmfs();
         if (host != null) {
            return String.valueOf(host.getMajorVersion());
         } else {
            return "";
         }
      } 

      return "";

   }

   public VmfsSsdType getVmfsSSDType() {
      DatastoreInfo datastoreInfo =  getInfo();
      if(datastoreInfo instanceof VmfsDatastoreInfo){
         VmfsDatastoreInfo vmfsDatastoreInfo = (VmfsDatastoreInfo) datastoreInfo;
         HostVmfsVolume host = vmfsDatastoreInfo.getVmfs();
         // The SSD flag is a Boolean that may be null, so it is checked before unboxing; a null
         // flag or missing volume gives UNKNOWN.
         if (host != null && host.getSsd() != null) {
            if (host.getSsd() == true) {
               return VmfsSsdType.SSD;
            } else {
               return VmfsSsdType.NON_SSD;
            }
         } else {
            return VmfsSsdType.UNKNOWN;
         }
      } else {
         return VmfsSsdType.NON_VMFS_DATASTORE;

      }
   }

}
