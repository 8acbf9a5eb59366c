/*
 * Mutable, serializable carrier of a linked-clone pool's composer settings, handed whole between
 * the add and edit pool calls. It only holds values: there are no checks and no defaults beyond
 * Java's, so references start null and booleans start false. toString prints a short identifying
 * summary of the parent image and domain placement.
 */
package com.vmware.vdi.admin.be;

import java.io.Serializable;
import java.util.List;

import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;

/**
 * A linked-clone pool's image-composer settings as the add/edit pool calls carry them: parent VM
 * and snapshot, disks and datastores, refresh policy, the composer AD domain entry and guest
 * customization (scripts, container).
 */
public class SVIDesktopInfo implements Serializable {

   /**
    * A fixed serial version keeps Java from deriving one from the field set, so adding a field
    * alone does not reject older serialized forms.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Both lists are stored and returned as the same references, with no copy. A caller changing a
    * list it passed in, or one it got back, changes this object's contents too.
    */
   private List<SVIPersistentDiskSpec> persistentDiskSpecList;
   private List<SVIDataStoreSpec> sviDatastoreSpecList;
   private SVIRefreshPolicy sviRefreshPolicy;
   private String sviParentVMPath;
   private String sviParentSnapshotPath;
   /**
    * Held apart from the snapshot path; toString prints it in parentheses after the path.
    */
   private String sviParentSnapshotId;
   private String sviDomain;
   private String sviDomainUser;
   /**
    * Not transient, so it travels with the serialized object. toString leaves it out, along with
    * the user, scripts and lists.
    */
   private String sviDomainPassword;
   private String postSyncScript;
   private String logoffScript;
   private String organizationalUnit;
   /**
    * Written through setSelectedADConfigEntry, whose name differs from this getter's.
    */
   private String selectedADConfigEntryId;
   /**
    * Both flags start false until set.
    */
   private boolean reuseComputerAccount;
   private boolean hardwareVersion7;

   public List<SVIPersistentDiskSpec> getPersistentDiskSpecList() {
      return persistentDiskSpecList;
   }

   public void setPersistentDiskSpecList(List<SVIPersistentDiskSpec> persistentDiskSpecList) {
      this.persistentDiskSpecList = persistentDiskSpecList;
   }

   public List<SVIDataStoreSpec> getSviDatastoreSpecList() {
      return sviDatastoreSpecList;
   }

   public void setSviDatastoreSpecList(List<SVIDataStoreSpec> sviDatastoreSpecList) {
      this.sviDatastoreSpecList = sviDatastoreSpecList;
   }

   public SVIRefreshPolicy getSviRefreshPolicy() {
      return sviRefreshPolicy;
   }

   public void setSviRefreshPolicy(SVIRefreshPolicy sviRefreshPolicy) {
      this.sviRefreshPolicy = sviRefreshPolicy;
   }

   public String getSviParentVMPath() {
      return sviParentVMPath;
   }

   public void setSviParentVMPath(String sviParentVMPath) {
      this.sviParentVMPath = sviParentVMPath;
   }

   public String getSviParentSnapshotPath() {
      return sviParentSnapshotPath;
   }

   public void setSviParentSnapshotPath(String sviParentSnapshotPath) {
      this.sviParentSnapshotPath = sviParentSnapshotPath;
   }

   public String getSviParentSnapshotId() {
      return sviParentSnapshotId;
   }

   public void setSviParentSnapshotId(String sviParentSnapshotId) {
      this.sviParentSnapshotId = sviParentSnapshotId;
   }

   public String getSviDomain() {
      return sviDomain;
   }

   public void setSviDomain(String sviDomain) {
      this.sviDomain = sviDomain;
   }

   public String getSviDomainUser() {
      return sviDomainUser;
   }

   public void setSviDomainUser(String sviDomainUser) {
      this.sviDomainUser = sviDomainUser;
   }

   public String getSviDomainPassword() {
      return sviDomainPassword;
   }

   public void setSviDomainPassword(String sviDomainPassword) {
      this.sviDomainPassword = sviDomainPassword;
   }

   public String getPostSyncScript() {
      return postSyncScript;
   }

   public void setPostSyncScript(String postSyncScript) {
      this.postSyncScript = postSyncScript;
   }

   public String getLogoffScript() {
      return logoffScript;
   }

   public void setLogoffScript(String logoffScript) {
      this.logoffScript = logoffScript;
   }

   public String getOrganizationalUnit() {
      return organizationalUnit;
   }

   public void setOrganizationalUnit(String organizationalUnit) {
      this.organizationalUnit = organizationalUnit;
   }

   public String getSelectedADConfigEntryId() {
      return selectedADConfigEntryId;
   }

   public void setSelectedADConfigEntry(String adConfigEntryId) {
      this.selectedADConfigEntryId = adConfigEntryId;
   }

   public boolean isReuseComputerAccount() {
      return reuseComputerAccount;
   }

   public void setReuseComputerAccount(boolean reuseComputerAccount) {
      this.reuseComputerAccount = reuseComputerAccount;
   }

   /** Whether the parent VM's snapshot is of hardware version 7 or later. */
   public boolean isHardwareVersion7() {
      return hardwareVersion7;
   }

   public void setHardwareVersion7(boolean hardwareVersion7) {
      this.hardwareVersion7 = hardwareVersion7;
   }

   @Override
   public String toString() {
      // Concatenation prints unset fields as "null". For example, parent /vm/gold with snapshot
      // /s1 and id 7, and nothing else set, gives SVIDesktopInfo[parentVM=/vm/gold, snapshot=/s1
      // (7), adConfig=null, ou=null].
      return "SVIDesktopInfo[parentVM=" + sviParentVMPath + ", snapshot=" + sviParentSnapshotPath + " (" + sviParentSnapshotId
            + "), adConfig=" + selectedADConfigEntryId + ", ou=" + organizationalUnit + "]";
   }
}
