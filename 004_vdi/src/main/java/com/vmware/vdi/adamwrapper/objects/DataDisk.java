/*
 * Describes one data disk record and splits its datastore path into datastore name, folder and
 * file name. The full constructor and setDatastorePath both call parseDatastorePath, which clears
 * and recomputes the four derived fields, so getDataStore, getName, getPath and getShortName
 * follow the stored path. The no-argument constructor parses nothing, so those four getters return
 * null until setDatastorePath is called.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataDisk {

   public static enum DataDiskType {

      UNATTACHED,

      PRIMARY,

      SECONDARY,

      DELETING;
   }

   private String id = null;

   private String datastorePath = null;

   private String vmDN = null;

   private String lastPoolDN = null;

   private DataDiskType diskType = null;

   private String controllerType = null;

   private String description = null;

   private String userSID = null;

   private String adminFolderDN = null;

   private String vcDN = null;

   private String dataCenter = null;

   private String diskError = null;

   private Date lastArchiveTime = null;


   //calculated fields
   private String dataStoreName = null;

   /**
    * After parsing, holds only the part after the last slash; the folder part moves into
    * folderPath.
    */
   private String fileName = null;

   private String folderPath = null;

   private String shortFileName = null;


   public DataDisk() {
      // default
   }


   public DataDisk(String id, String description, DataDiskType diskType, String controllerType, String datastorePath,
                   String poolDN, String vmDN, String userSID, String vcDN, String dataCenter, String diskError,
                   Date lastArchiveTime, String adminFolderDN) {
      this.id = id;
      this.description = description;
      this.controllerType = controllerType;
      this.datastorePath = datastorePath;
      // Runs only after datastorePath is assigned, because parsing reads that field.
      parseDatastorePath();
      this.diskType = diskType;
      this.lastPoolDN = poolDN;
      this.vmDN = vmDN;
      this.userSID = userSID;
      this.vcDN = vcDN;
      this.dataCenter = dataCenter;
      this.diskError = diskError;
      this.lastArchiveTime = lastArchiveTime;
      this.adminFolderDN = adminFolderDN;
   }


   public String getId() {
      return id;
   }


   public void setId(String id) {
      this.id = id;
   }


   public String getDescription() {
      return description;
   }


   public void setDescription(String description) {
      this.description = description;
   }


   public String getDatastorePath() {
      return datastorePath;
   }


   public void setDatastorePath(String datastorePath) {
      this.datastorePath = datastorePath;
      parseDatastorePath();
   }


   /**
    * Clearing first means that a path which fails to match, or a null path, leaves all four
    * derived fields null. No values from an earlier path survive.
    */
   private void parseDatastorePath() {
      this.dataStoreName = null;
      this.fileName = null;
      this.folderPath = null;
      this.shortFileName = null;

      if (datastorePath != null) {

         // Example: "[ds1] vm1/disks/d.vmdk" gives datastore "ds1" and, after trimming, the file
         // part "vm1/disks/d.vmdk". A path without a bracketed prefix followed by at least one
         // character does not match.
         Pattern p = Pattern.compile("\\[(.+)\\](.+)");
         Matcher m = p.matcher(datastorePath);

         if (m.matches() && m.groupCount() == 2) {
            this.dataStoreName = m.group(1).trim();
            this.fileName      = m.group(2).trim();
         }

         if (this.fileName != null) {
            int i = this.fileName.lastIndexOf("/");
            // For "vm1/disks/d.vmdk" the last slash is at 9, giving folder "vm1/disks" and name
            // "d.vmdk". With no slash, or a slash only at index 0, the folder becomes "/" and the
            // name is kept whole, including that leading slash.
            if (i > 0) {
               this.folderPath = this.fileName.substring(0, i);
               this.fileName = this.fileName.substring(i+1, this.fileName.length());
            } else {
               this.folderPath = "/";
            }

            // Names longer than 42 characters lose their last 42, so a 50-character name keeps its
            // first 8. Names of 42 characters or fewer are used unchanged.
            if (this.fileName.length() > 42) { // ie: 3c8ab836-01eb-40dd-bbca-0a117bafc0fa.vmdk
               this.shortFileName = this.fileName.substring(0, this.fileName.length()-42);
            } else {
               this.shortFileName = this.fileName;
            }
         }
      }
   }


   public String getVmDN() {
      return vmDN;
   }


   public void setVmDN(String vmDN) {
      this.vmDN = vmDN;
   }


   public String getLastPoolDN() {
      return lastPoolDN;
   }


   public void setLastPoolDN(String lastPoolDN) {
      this.lastPoolDN = lastPoolDN;
   }


   public DataDiskType getDiskType() {
      return diskType;
   }


   public void setDiskType(DataDiskType diskType) {
      this.diskType = diskType;
   }


   public String getControllerType() {
      return this.controllerType;
   }


   public void setControllerType(String controllerType) {
      this.controllerType = controllerType;
   }


   public String getUserSID() {
      return userSID;
   }


   public void setUserSID(String userSID) {
      this.userSID = userSID;
   }


   public String getAdminFolderDN() {
      return adminFolderDN;
   }


   public void setAdminFolderDN(String adminFolderDN) {
      this.adminFolderDN = adminFolderDN;
   }


   public String getVcDN() {
      return vcDN;
   }


   public void setVcDN(String vcDN) {
      this.vcDN = vcDN;
   }


   public String getDataCenter() {
      return dataCenter;
   }


   public void setDataCenter(String dataCenter) {
      this.dataCenter = dataCenter;
   }


   public String getDiskError() {
      return diskError;
   }


   public void setDiskError(String diskError) {
      this.diskError = diskError;
   }


   public Date getLastArchiveTime() {
      return lastArchiveTime;
   }


   public void setLastArchiveTime(Date lastArchiveTime) {
      this.lastArchiveTime = lastArchiveTime;
   }


   public String getDataStore() {
      return this.dataStoreName;
   }


   public String getName() {
      return this.fileName;
   }


   public String getPath() {
      return this.folderPath;
   }


   public String getShortName() {
      return this.shortFileName;
   }
}
