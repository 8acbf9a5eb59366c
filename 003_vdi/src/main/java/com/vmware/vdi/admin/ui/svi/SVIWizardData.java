package com.vmware.vdi.admin.ui.svi;

import com.vmware.vdi.admin.ui.config.GlobalSettingFormBean;

import java.util.Date;

/**
 * Data bean holding the wizard specific fields of an SVI workflow.
 */
public class SVIWizardData {
   /**
    * Time of SVI scheduled start
    */
   private Date schedule;
   
   /**
    * Flag to enable force logoff on user sessions
    */
   private boolean forceLogoff;
   
   /**
    * Flag to include option 'stop the process on the first error'
    */
   private boolean stopAtFirstError;
   
   /**
    * Flag to update the pool.
    */
   private boolean updatePool;

   /**
    * Selected VM ids
    */
   private String[] selectedVMIds;
   
   
   /**
    * Unique ID of current desktop pool being edited
    */
   private String desktopPoolId;
   
   /**
    * Type of the pool.
    */
   private String desktopPoolType;

   /**
    * Path to the parent VM
    */
   private String selectedParentVMPath;

   /**
    * Path to the parent snapshot
    */
   private String selectedParentSnapshotPath;

   /**
    * MOID of source snapshot
    */
   private String selectedParentSnapshotMOID;

   /**
    * General global settings needed for SVI
    */
   private GlobalSettingFormBean globalSettings;
   
   /**
    * The scheduled start time is returned as the same Date instance that was stored, so a caller
    * changing it changes this bean too.
    */
   public Date getSchedule() {
      return this.schedule;
   }

   public void setSchedule(Date schedule) {
      this.schedule = schedule;
   }

   public boolean isForceLogoff() {
      return this.forceLogoff;
   }

   public void setForceLogoff(boolean forceLogoff) {
      this.forceLogoff = forceLogoff;
   }
   
   public boolean isStopAtFirstError() {
      return this.stopAtFirstError;
   }

   public void setStopAtFirstError(boolean stopAtFirstError) {
      this.stopAtFirstError = stopAtFirstError;
   }   

   public boolean isUpdatePool() {
      return this.updatePool;
   }
   
   public void setUpdatePool(boolean updatePool) {
      this.updatePool = updatePool;
   }   
   
   /**
    * The array is stored and returned as is, without a copy, so changes made by the caller show up
    * here.
    */
   public String[] getSelectedVMIds() {
      return selectedVMIds;
   }

   /**
    * A null array is kept as null; nothing here checks for an empty selection.
    */
   public void setSelectedVMIds(String[] selectedVMIds) {
      this.selectedVMIds = selectedVMIds;
   }
   
   public String getDesktopPoolId() {
      return this.desktopPoolId;
   }

   public void setDesktopPoolId(String desktopPoolId) {
      this.desktopPoolId = desktopPoolId;
   }
   
   public String getDesktopPoolType() {
      return this.desktopPoolType;
   }

   public void setDesktopPoolType(String desktopPoolType) {
      this.desktopPoolType = desktopPoolType;
   }

   public String getSelectedParentVMPath() {
      return selectedParentVMPath;
   }

   public void setSelectedParentVMPath(String selectedParentVMPath) {
      this.selectedParentVMPath = selectedParentVMPath;
   }

   public String getSelectedParentSnapshotPath() {
      return selectedParentSnapshotPath;
   }

   public void setSelectedParentSnapshotPath(String selectedParentSnapshotPath) {
      this.selectedParentSnapshotPath = selectedParentSnapshotPath;
   }

   public String getSelectedParentSnapshotMOID() {
      return selectedParentSnapshotMOID;
   }

   public void setSelectedParentSnapshotMOID(String selectedParentSnapshotMOID) {
      this.selectedParentSnapshotMOID = selectedParentSnapshotMOID;
   }

   public GlobalSettingFormBean getGlobalSettings() {
      return globalSettings;
   }

   /**
    * The bean is held by reference, so it shares state with whoever passed it in.
    */
   public void setGlobalSettings(GlobalSettingFormBean globalSettings) {
      this.globalSettings = globalSettings;
   }
}
