/*
 * Wraps an inventory datastore node for the UI, turning its raw values into display text and
 * adding per-pool choices: what the datastore is used for, overcommit level, selection and an
 * optional path override. The node constructor works out compatibility once, building a StatusData
 * whose type and message come from the node's incompatible reasons. Later reads go straight to the
 * node. The no-argument constructor leaves the node null, and only getRealPath checks for that.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;

import java.io.Serializable;
import java.util.List;

import org.apache.axis.utils.StringUtils;

public class DataStore implements Serializable {
   private InventoryDatastoreNode datastoreNode = null;
   /**
    * Starts at 0, but the node constructor replaces it with its argument, which may be null;
    * getVmNum then reports "0" while getVmNumAsNumber returns null.
    */
   private Integer vmNum = new Integer(0);
   /**
    * getSviInfoDisplay reads "BOTH", "OS", "USER" or "MASTER"; setUseFor stores any string, and an
    * unrecognised one is displayed as "--".
    */
   private String useFor = "BOTH";
   private String useForDisplay = "";
   private SVIDataStoreSpec.Overcommit overCommit;
   private boolean selected;
   /**
    * Optional override for the node's path; when set, getPath and getRealPath use it instead.
    */
   private String realPath;
   /**
    * Final and created in each constructor, so the setCompatibleData overloads cannot replace it;
    * it can only be changed through the object itself.
    */
   private final StatusData compatibleData;
   private boolean compatible;

   /**
    * The node must be non-null, because it is dereferenced for its compatibility flag, reasons and
    * name.
    */
   public DataStore(InventoryDatastoreNode datastoreNode, Integer vmNum) {
      this.overCommit = SVIDataStoreSpec.Overcommit.CONSERVATIVE;
      this.selected = false;
      this.compatibleData = new StatusData();
      // Set true here and then overwritten from the node, so the node's flag decides.
      this.compatible = true;
      this.datastoreNode = datastoreNode;
      this.vmNum = vmNum;
      this.compatible = datastoreNode.isCompatible();
      if (this.compatible) {
         this.compatibleData.setStatusType(StatusData.Type.normal);
      } else {
         // Starts as a warning, which the loop may downgrade back to normal.
         this.compatibleData.setStatusType(StatusData.Type.warning);
         List incompatibleReasons = datastoreNode.getIncompatibleReasons();
         String statusMsg = "";

         // Messages are joined with a blank line between them; the separator is added before every
         // reason after the first, including one that matches no branch below.
         for(int i = 0; i < incompatibleReasons.size(); ++i) {
            if (i > 0) {
               statusMsg = statusMsg + "\n\n";
            }

            InventoryDatastoreNode.IncompatibleReason reason = (InventoryDatastoreNode.IncompatibleReason)incompatibleReasons.get(i);
            if (reason == InventoryDatastoreNode.IncompatibleReason.NOT_ACCESSIBLE_TO_HOSTS) {
               // A lone NOT_ACCESSIBLE_TO_HOSTS reason is treated as informational. With reasons
               // [NOT_ACCESSIBLE_TO_HOSTS] the type returns to normal. With
               // [NOT_ACCESSIBLE_TO_HOSTS, NOT_TEMPLATE_DATASTORE] it stays a warning and the
               // message holds both texts. In both cases compatible remains false.
               if (incompatibleReasons.size() == 1) {
                  this.compatibleData.setStatusType(StatusData.Type.normal);
               }

               statusMsg = statusMsg + Util.getString("DsNotAccessibleToAllHost");
            } else if (reason == InventoryDatastoreNode.IncompatibleReason.NOT_TEMPLATE_DATASTORE) {
               statusMsg = statusMsg + Util.getString("DsNotAccessibleToTemplate");
            } else if (reason == InventoryDatastoreNode.IncompatibleReason.CLUSTER_TOO_MANY_HOSTS) {
               statusMsg = statusMsg + Util.getString("DsClusterTooManyHost");
            } else if (reason == InventoryDatastoreNode.IncompatibleReason.VMFS5_TOO_MANY_HOSTS32) {
               statusMsg = statusMsg + Util.getString("DsClusterTooManyHost32VMFS5");
            } else if (reason == InventoryDatastoreNode.IncompatibleReason.NO_VMFS5_TOO_MANY_HOSTS8) {
               statusMsg = statusMsg + Util.getString("DsClusterTooManyHost8NoVMFS5");
            } else if (reason == InventoryDatastoreNode.IncompatibleReason.ESX51_TOO_MANY_HOSTS32) {
               statusMsg = statusMsg + Util.getString("DsClusterTooManyHost32ESX51");
            } else if (reason == InventoryDatastoreNode.IncompatibleReason.NO_ESX51_TOO_MANY_HOSTS8) {
               statusMsg = statusMsg + Util.getString("DsClusterTooManyHost8NoESX51");
            } else if (reason == InventoryDatastoreNode.IncompatibleReason.NOT_VSAN_COMPATIBLE) {
               statusMsg = statusMsg + Util.getString("NonVsanDatastoreIncompatibleReason");
            } else if (reason == InventoryDatastoreNode.IncompatibleReason.VSAN_NOT_ENABLED) {
               statusMsg = statusMsg + Util.getString("VsanDatastoreIncompatibleReason");
            } else if (reason == InventoryDatastoreNode.IncompatibleReason.VVOL_REPLICA_TIERING) {
               statusMsg = statusMsg + Util.getString("VvolDatastoreReplicaTiering");
            }
         }

         this.compatibleData.setStatusMessage(statusMsg);
      }

      this.compatibleData.setStatusTitle(datastoreNode.getName());
   }

   /**
    * Leaves datastoreNode null, so node-backed getters throw NullPointerException on such an
    * instance, while getRealPath returns "" and getVmNum reports "0".
    */
   public DataStore() {
      this.overCommit = SVIDataStoreSpec.Overcommit.CONSERVATIVE;
      this.selected = false;
      this.compatibleData = new StatusData();
      this.compatible = true;
   }

   public String getName() {
      return this.datastoreNode.getName();
   }

   // Setters below without a body exist only for bean binding; the values come from the datastore node.
   public void setName(String name) {
   }

   /**
    * Both size getters pass the node's raw value through Util.getGB.
    */
   public double getCapacity() {
      return Util.getGB(this.datastoreNode.getCapacity());
   }

   public void setCapacity(double capacity) {
   }

   public double getFree() {
      return Util.getGB(this.datastoreNode.getFreeSpace());
   }

   public void setFree(double free) {
   }

   /**
    * Appends the VMFS major version when it is non-empty, so file type VMFS with version 5 gives
    * "VMFS5" and a type without a version comes back unchanged.
    */
   public String getType() {
      String version = this.datastoreNode.getVmfsMajorVersion();
      StringBuilder fileType = new StringBuilder(this.datastoreNode.getFileType());
      if (!StringUtils.isEmpty(version)) {
         fileType.append(version);
      }

      return fileType.toString();
   }

   public void setType(String type) {
   }

   public String getAccess() {
      return this.datastoreNode.isMultiHostAccess() ? Util.getString("MultipleHosts") : Util.getString("SingleHost");
   }

   /**
    * Returns the Base64-encoded path, preferring realPath over the node's path; if neither is
    * present it returns null.
    */
   public String getPath() {
      if (this.realPath != null) {
         return Utility.getBase64EncodedString(this.realPath);
      } else {
         String path = this.datastoreNode.getPath();
         return path == null ? null : Utility.getBase64EncodedString(path);
      }
   }

   /**
    * Unencoded counterpart of getPath, and the only path getter that tolerates a missing node,
    * returning "".
    */
   public String getRealPath() {
      if (this.realPath != null) {
         return this.realPath;
      } else {
         return this.datastoreNode != null ? this.datastoreNode.getPath() : "";
      }
   }

   public void setRealPath(String realPath) {
      this.realPath = realPath;
   }

   public String getVmNum() {
      return this.vmNum == null ? "0" : this.vmNum.toString();
   }

   public void setVmNum(String vmNum) {
   }

   public Integer getVmNumAsNumber() {
      return this.vmNum;
   }

   public String getUseFor() {
      return this.useFor;
   }

   public String getUseForDisplay() {
      return this.useForDisplay;
   }

   public void setUseForDisplay(String useForDisplay) {
      this.useForDisplay = useForDisplay;
   }

   public void setUseFor(String useFor) {
      this.useFor = useFor;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   public String getOverCommit() {
      return this.overCommit != null ? this.overCommit.toString() : null;
   }

   /**
    * The text is upper-cased before lookup, so "conservative" maps to CONSERVATIVE. An unknown
    * name is rethrown naming the bad value, and a null argument fails with NullPointerException
    * from toUpperCase.
    */
   public void setOverCommit(String overCommit) {
      try {
         this.overCommit = SVIDataStoreSpec.Overcommit.valueOf(overCommit.toUpperCase());
      } catch (IllegalArgumentException ex) {
         throw new IllegalArgumentException("Invalid overcommit type:" + overCommit);
      }
   }

   /**
    * Uses the overcommit name as a resource key and shows "--" if that lookup throws
    * IllegalArgumentException.
    */
   public String getOverCommitDisplay() {
      try {
         return Util.getString(this.overCommit.toString());
      } catch (IllegalArgumentException ex) {
         return "--";
      }
   }

   /**
    * BOTH yields only the overcommit text. Otherwise the message also names the disk role, mapping
    * OS, USER and MASTER to resource strings and any other value to "--".
    */
   public String getSviInfoDisplay() {
      String useForDisp = null;
      if ("BOTH".equals(this.useFor)) {
         return Util.getString("SVIOvercommitInfo", this.getOverCommitDisplay());
      } else {
         if ("OS".equals(this.useFor)) {
            useForDisp = Util.getString("OSDisksOption");
         } else if ("USER".equals(this.useFor)) {
            useForDisp = Util.getString("PersistentDisksOption");
         } else if ("MASTER".equals(this.useFor)) {
            useForDisp = Util.getString("MasterVm");
         } else {
            useForDisp = "--";
         }

         return Util.getString("SVIDatastoreInfo", useForDisp, this.getOverCommitDisplay());
      }
   }

   public void setSviInfoDisplay(String sviInfoDisplay) {
   }

   public boolean isSharedDatastore() {
      return this.datastoreNode.isMultiHostAccess();
   }

   public void setSharedDatastore(boolean sharedDatastore) {
   }

   public StatusData getCompatibleData() {
      return this.compatibleData;
   }

   public void setCompatibleData(boolean compatibleData) {
   }

   public void setCompatibleData(StatusData data) {
   }

   public boolean isCompatible() {
      return this.compatible;
   }

   public void setCompatible(boolean compatible) {
   }

   public void setNativeCloneCapable(boolean capable) {
   }

   public String getIcon() {
      return this.isSharedDatastore() ? "sharedDs" : "localDs";
   }

   public void setIcon(String icon) {
   }

   public String getMorId() {
      return this.datastoreNode.getMor().get_value();
   }

   public void setMorId(String morId) {
   }

   public String getDriveType() {
      return this.datastoreNode.getVmfsSSDType().toString();
   }

   public void setDriveType(String driveType) {
   }
}
