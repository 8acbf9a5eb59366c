/*
 * A Serializable value object that holds the display data for one VM row in the admin UI: names,
 * ids, user, state, pool and folder details, pool kind flags, SVI paths and SE sparse disk
 * figures. Almost every property is a plain field with a getter and setter. The exceptions are
 * name and vmName sharing one field, isMaintanance deriving its answer from the state text, and
 * setSeSparseSpaceReclaimed clamping negative values to zero. All fields start as null, false or
 * 0, except poolName.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.ui.DesktopPoolType;

import java.io.Serializable;

public class VMWithSessionInfoWrapperVO implements Serializable {

   private String name;
   private String id;
   private String ip;
   private String currentUser;
   private String state;
   /**
    * Stored alongside the boolean type flags below; nothing here keeps the two in step.
    */
   private DesktopPoolType poolType;
   /**
    * Defaults to "All VMs" until a pool name is set.
    */
   private String poolName = "All VMs";
   private String folderId = null;
   private String folderDisplayName = null;
   private String endpointId = null;
   private String endpointDisplayName = null;
   private String agentVersion = null;
   private String offlineUser = null;
   private String offlineState = null;

   /**
    * Set by callers only; nothing in this class derives it from poolType or persistentType.
    */
   private boolean persistant;
   private boolean hasSviOperation = false;
   private boolean sviPersistent = false;
   
   private String sid = null;
   
   private boolean withError = false;
   
   /**
    * Independent flags describing the pool kind. Setting one does not clear the others, so callers
    * must keep them consistent.
    */
   private boolean individualType = false;
   private boolean provisionedType = false;
   private boolean listType = false;
   private boolean persistentType = false;
   private boolean nonPersistentType = false;
   private boolean terminalServicesType = false;
   private boolean manualType = false;
   
   /**
    * vcManaged and unmanaged are separate flags, and neither setter changes the other.
    */
   private boolean vcManaged = false;
   private boolean unmanaged = false;
   
   private String sviParentVMPath;
   private String sviSnapshotPath;
   private String sviSnapshotMoId;
   
   /**
    * Both start at 0, and the reclaimed value is kept non-negative by its setter.
    */
   private long   seSparseEpoch = 0;
   private long   seSparseSpaceReclaimed = 0;

   /**
    * Leaves every field at its declared default; all values arrive through setters.
    */
   public VMWithSessionInfoWrapperVO()
   {
      super();
   }
   
   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getIp() {
      return ip;
   }

   public void setIp(String ip) {
      this.ip = ip;
   }

   public String getCurrentUser() {
      return currentUser;
   }

   public void setCurrentUser(String user) {
      this.currentUser = user;
   }

   public String getState() {
      return state;
   }
   
   public void setState(String state) {
      this.state = state;
   }

   /*
    * name and vmName share the same field.
    */
   public void setName(String name) {
      this.name = name;
   }
   
   public String getName() {
      return name;
   }   

   /**
    * Writes the same field as setName, so the last call of either wins. For example, setName("a")
    * then setVmName("b") makes getName return "b".
    */
   public void setVmName(String name) {
      this.name = name;
   }
   
   public String getVmName() {
      return name;
   }
   /**
    * @return Returns the poolType.
    */
   public DesktopPoolType getPoolType() {
      return poolType;
   }

   /**
    * @param poolType The poolType to set.
    */
   public void setPoolType(DesktopPoolType poolType) {
      this.poolType = poolType;
   }

   /**
    * @return Returns the poolName.
    */
   public String getPoolName() {
      return poolName;
   }

   /**
    * @param poolName The poolName to set.
    */
   public void setPoolName(String poolName) {
      this.poolName = poolName;
   }

   public String getFolderId() {
      return folderId;
   }

   public void setFolderId(String folderId) {
      this.folderId = folderId;
   }

   public String getFolderDisplayName() {
      return folderDisplayName;
   }

   public void setFolderDisplayName(String folderDisplayName) {
      this.folderDisplayName = folderDisplayName;
   }

   public String getEndpointId() {
      return endpointId;
   }

   public void setEndpointId(String endpointId) {
      this.endpointId = endpointId;
   }

   public String getEndpointDisplayName() {
      return endpointDisplayName;
   }

   public void setEndpointDisplayName(String endpointDisplayName) {
      this.endpointDisplayName = endpointDisplayName;
   }

   public String getAgentVersion() {
      return agentVersion;
   }

   public void setAgentVersion(String agentVersion) {
      this.agentVersion = agentVersion;
   }

   public boolean isPersistant() {
      return persistant;
   }

   public void setPersistant(boolean persistant) {
      this.persistant = persistant;
   } 
   
   /**
    * Compares the state text with the localized "Maintenance" label, so the answer depends on
    * state being set to that exact label in the current language. There is no separate field
    * behind this property.
    */
   public boolean isMaintanance() {
	   String maintenance = Util.getString("Maintenance");
	   // State must be set before this call; a null state throws NullPointerException here.
	   if(getState().equals(maintenance)){
		   return true;
	   }else{
		   return false;
	   }
	   
   }
   
   public void setMaintanance(boolean maintanance) {
   }

   public String getOfflineUser() {
      return offlineUser;
   }

   public void setOfflineUser(String offlineUser) {
      this.offlineUser = offlineUser;
   }

   public boolean isHasSviOperation() {
      return hasSviOperation;
   }

   public void setHasSviOperation(boolean hasSviOperation) {
      this.hasSviOperation = hasSviOperation;
   }

   public boolean isSviPersistent() {
      return sviPersistent;
   }

   public void setSviPersistent(boolean sviPersistent) {
      this.sviPersistent = sviPersistent;
   }

   public String getOfflineState() {
      return offlineState;
   }

   public void setOfflineState(String offlineState) {
      this.offlineState = offlineState;
   }  
   
   public String getSid() {
      return this.sid;
   }

   public void setSid(String sid) {
      this.sid = sid;
   }

   /**
    * @return the withError
    */
   public boolean isWithError() {
      return withError;
   }

   /**
    * @param withError the withError to set
    */
   public void setWithError(boolean withError) {
      this.withError = withError;
   }



   /**
    * @return the individualType
    */
   public boolean isIndividualType() {
      return individualType;
   }



   /**
    * @param individualType the individualType to set
    */
   public void setIndividualType(boolean individualType) {
      this.individualType = individualType;
   }



   /**
    * @return the provisionedType
    */
   public boolean isProvisionedType() {
      return provisionedType;
   }



   /**
    * @param provisionedType the provisionedType to set
    */
   public void setProvisionedType(boolean provisionedType) {
      this.provisionedType = provisionedType;
   }
   
   /**
    * @return the listType
    */
   public boolean isListType() {
      return listType;
   }



   /**
    * @param listType the listType to set
    */
   public void setListType(boolean listType) {
      this.listType = listType;
   }
   
   /**
    * @return the persistentType
    */
   public boolean isPersistentType() {
      return persistentType;
   }



   /**
    * @param persistentType the persistentType to set
    */
   public void setPersistentType(boolean persistentType) {
      this.persistentType = persistentType;
   }



   /**
    * @return the nonPersistentType
    */
   public boolean isNonPersistentType() {
      return nonPersistentType;
   }



   /**
    * @param nonPersistentType the nonPersistentType to set
    */
   public void setNonPersistentType(boolean nonPersistentType) {
      this.nonPersistentType = nonPersistentType;
   }



   /**
    * @return the terminalServicesType
    */
   public boolean isTerminalServicesType() {
      return terminalServicesType;
   }



   /**
    * @param terminalServicesType the terminalServicesType to set
    */
   public void setTerminalServicesType(boolean terminalServicesType) {
      this.terminalServicesType = terminalServicesType;
   }



   /**
    * @return the manualType
    */
   public boolean isManualType() {
      return manualType;
   }



   /**
    * @param manualType the manualType to set
    */
   public void setManualType(boolean manualType) {
      this.manualType = manualType;
   }


   /**
    * @return the vcManaged
    */
   public boolean isVcManaged() {
      return vcManaged;
   }


   /**
    * @param vcManaged the vcManaged to set
    */
   public void setVcManaged(boolean vcManaged) {
      this.vcManaged = vcManaged;
   }


   /**
    * @return the unmanaged
    */
   public boolean isUnmanaged() {
      return unmanaged;
   }


   /**
    * @param unmanaged the unmanaged to set
    */
   public void setUnmanaged(boolean unmanaged) {
      this.unmanaged = unmanaged;
   }


   public String getSviParentVMPath() {
      return sviParentVMPath;
   }


   public void setSviParentVMPath(String sviParentVMPath) {
      this.sviParentVMPath = sviParentVMPath;
   }


   public String getSviSnapshotPath() {
      return sviSnapshotPath;
   }


   public void setSviSnapshotPath(String sviSnapshotPath) {
      this.sviSnapshotPath = sviSnapshotPath;
   }


   public String getSviSnapshotMoId() {
      return sviSnapshotMoId;
   }


   public void setSviSnapshotMoId(String sviSnapshotMoId) {
      this.sviSnapshotMoId = sviSnapshotMoId;
   }
   
   public long getSeSparseEpoch() {
		return seSparseEpoch;
	}


	public void setSeSparseEpoch(long seSparseEpoch) {
		this.seSparseEpoch = seSparseEpoch;
	}


	public long getSeSparseSpaceReclaimed() {
		return seSparseSpaceReclaimed;
	}


	public void setSeSparseSpaceReclaimed(long seSparseSpaceReclaimed) {
		// Negative values are clamped, so -512 stores 0 and 2048 stores 2048.
		this.seSparseSpaceReclaimed = Math.max(0, seSparseSpaceReclaimed);
	}

}
