/*
 * Adapts a VMwithSessionInfo record into bean properties for admin UI desktop lists. Each getter
 * reads the wrapped object on every call. Session data such as user name and SID is preferred when
 * a session exists, with VM data as the fallback, and several getters turn missing values into
 * empty strings. SVI task text, disk errors and the has-operation flag come from VMWrapperUtil,
 * and state text comes from Util. Apart from the selected flag nothing is stored, so results
 * follow any change in the wrapped record.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.DesktopPool.Persistence;
import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperationStatus;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;

import java.text.DateFormat;
import java.util.Date;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class VMWithSessionInfoWrapper{
	
	/**
	 * Used to report folder DNs that cannot be parsed.
	 */
	private static Logger logger = Logger.getLogger(VMWithSessionInfoWrapper.class);
	
	private VMwithSessionInfo vmWithSessionInfo = null;
	/**
	 * UI selection state, the only value this wrapper owns; every other getter reads through to
	 * vmWithSessionInfo.
	 */
	private boolean selected = false;
	
	public VMWithSessionInfoWrapper(VMwithSessionInfo vm) {
		vmWithSessionInfo = vm;
	}
	
	public String getName(){
		// session user name if there is a session, otherwise the VM name
		String name;
		if(vmWithSessionInfo.getSession() != null){
			name = vmWithSessionInfo.getSession().getUsername();
		}else{
			name = vmWithSessionInfo.getName();
		}
		return name;
	}
	
	public void setName(String name){
		
	}
	
	public String getDesktopID(){
		return vmWithSessionInfo.getDesktopID();
	}
	
	public void setDesktopID(String desktopID){
		
	}
	
	/**
	 * The session user's SID comes first, then the VM's SID; with neither present the result is
	 * "".
	 */
	public String getSid(){
		String sid;
		if(vmWithSessionInfo.getSession() != null){
			sid = vmWithSessionInfo.getSession().getUserSid();
		}else if(vmWithSessionInfo.getVM() != null){
			sid = vmWithSessionInfo.getVM().getSid();
		}else{
			sid = "";
		}
		
		return sid;
	}
	
	public void setSid(String sid) {
		
	}
	
	public String getVmDNS(){
	   return vmWithSessionInfo.getVmDNS();	
	}
	
	public void setVmDNS(String vmDNS){
	}
	
	/**
	 * A null current user is shown as "".
	 */
	public String getCurrentUser(){
		String user;
		if((user = vmWithSessionInfo.getCurrentUser()) != null){
		  return user;
		}else{
			return "";
		}
	}
	
	public void setCurrentUser(String currentUser){
		
	}
	
	public String getSystemDatastore(){
		return vmWithSessionInfo.getSviOSDatastore();
	}
	
	public void setSystemDatastore(String systemDatastore){
		
	}
	
	public String getUserDatastore(){
		return vmWithSessionInfo.getSviUserDatastore();
	}
	
	public void setUserDatastore(String userDatastore){
		
	}
	
	/**
	 * A null, empty or whitespace-only datastore name such as "  " counts as invalid.
	 */
	public boolean isValidUserDatastore(){
		String udd = vmWithSessionInfo.getSviUserDatastore();
		if (udd == null || udd.trim().length() <= 0){
			return false;
		}
		return true;
	}
	
	public String getSviBaseImage(){
		return vmWithSessionInfo.getSviBaseImage();
	}
	
	public void setSviBaseImage(String svibaseImage){
		
	}
	
	public String getSviBaseImageFullPath(){
		return vmWithSessionInfo.getSviBaseImageFullPath();
	}

	public void setSviBaseImageFullPath(String SviBaseImageFullPath){
	
	}
	
	public String getSviPendingImage(){
		return vmWithSessionInfo.getSviPendingImage();
	}
	
	public void setSviPendingImage(String svipendingImage){
		
	}
	
	public String getSviPendingImageFullPath(){
	   return vmWithSessionInfo.getSviPendingImageFullPath();	
	}
	
	public void setSviPendingImageFullPath(String SviPendingImageFullPath){
		
	}
	
	/**
	 * State text is derived by Util from the VM, pool and session together.
	 */
	public String getState(){
		return Util.getVMStateString(vmWithSessionInfo.getVM(), vmWithSessionInfo.getPool(), vmWithSessionInfo.getSession());
	}
	
	public void setState(String state){
		
	}

	/**
	 * Status always shows the same text as state.
	 */
	public String getStatus(){
		return getState();
	}
	
	public void setStatus(String status){
		
	}
	
	public Date getLastResyncTime(){
	    return vmWithSessionInfo.getLastResyncTime();
	}
	
	public void setLastResyncTime(Date lastResyncDate){
		
	}
	
	/**
	 * Formats with the medium date style and the long time style; getTimeString below produces
	 * identical text.
	 */
	public String getLastResyncTimeDisplay() {
		return Util.getLocalizedDateString(
            getLastResyncTime(), 
            DateFormat.MEDIUM,
            DateFormat.LONG );
	}
	
	public void setLastResyncTimeDisplay(String lastResyncTimeDisplay) {
		
	}
	
	public String getTimeString(){
		return Util.getLocalizedDateString(
				            getLastResyncTime(), 
				            DateFormat.MEDIUM,
				            DateFormat.LONG );
		
	}
	
	public void setTimeString(String timeString){
		
	}
	
	public String getTask() {
		
		// Task text is built by VMWrapperUtil.getTask from the VM's pending SVI operation and its
		// status.
		return VMWrapperUtil.getTask(vmWithSessionInfo.getVM());
	}
	
	public void setTask(String task){
		
	}
	
	/**
	 * Returns "" when there is no VM or the VM has no SVI operation id.
	 */
	public String getTaskId(){
		String taskId = "";
		String operationId = null;
		if(vmWithSessionInfo.getVM()!=null){
			operationId = vmWithSessionInfo.getVM().getSviOperationId();
		}
		if(operationId != null){
			taskId = operationId;
		}
		
		return taskId;
	}
	
	
	public String getId(){
		return vmWithSessionInfo.getId();
	}
	
	public void setId(String id){
		
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * Cancelable when an SVI operation id exists and its status is not already cancelling. A null
	 * status counts as not cancelling.
	 */
	public boolean isCancelable(){
		boolean cancelable = false;
		String operationId = vmWithSessionInfo.getVM().getSviOperationId();
		SviOperationStatus vmStatus = vmWithSessionInfo.getVM().getSviOperationStatus();
		if(operationId != null && !SviOperationStatus.cancelling.equals(vmStatus)){
			cancelable = true;
		}
		
		 return cancelable;
	}
	
	public String getStateDetails() {
		// The details are looked up with the thread-local locale, and a null result becomes "".
		if (vmWithSessionInfo.getStateDetails(Util.getThreadLocalLocale())==null) {
			return "";
		}
		return vmWithSessionInfo.getStateDetails(Util.getThreadLocalLocale());
	}

	public void setStateDetails(String stateDetails) {
	}
	
	/**
	 * If Util cannot parse the DN, the error is logged and null is returned.
	 */
	public String getFolderId(){
		String id = null;
		try {
			String dn = vmWithSessionInfo.getVM().getAdminFolderDN();
			id = Util.getFolderIdFromDN(dn);
		} catch (NamingException e) {
			logger.error("Invalid folder dn for vm", e);
		}
		
		return id;
	}
	
	public void setFolderId(String folderId){
		
	}

	public String getSviParentVMPath() {
		return vmWithSessionInfo.getVM().getSviParentVMPath();
	}

	public void setSviParentVMPath(String sviParentVMPath) {
		
	}
	
	public String getSviSnapshotPath() {
		return vmWithSessionInfo.getVM().getSviSnapshotPath();
	}

	public void setSviSnapshotPath(String sviSnapshotPath) {
		
	}
	
	/**
	 * Returns the VM's getMoid value.
	 */
	public String getSviSnapshotMoId() {
		return vmWithSessionInfo.getVM().getMoid();
	}	
	
	public void setSviSnapshotMoId(String sviSnapshotMoId) {
	
	}
	
	public String getOfflineState() {
		return vmWithSessionInfo.getOfflineState();
	}

	public void setOfflineState(String offlineState) {
		
	}
	
	public String getVmName() {
		return vmWithSessionInfo.getName();
	}

	public void setVmName(String vmName) {
	
	}
	
	public boolean isHasSviOperation() {
		// Null-safe: without a VM it reports false.
		return VMWrapperUtil.hasSviOperation(vmWithSessionInfo.getVM());
	}
	
	public void setHasSviOperation(boolean hasSviOperation) {
	
	}
	
	public String getDiskTaskError() {
		// Non-null only while an attach, detach or replace UDD operation is in the fault state.
		return VMWrapperUtil.getDiskTaskError(vmWithSessionInfo.getVM());
	}
	
	public void setDiskTaskError(String diskTaskError) {
		
	}
	/**
	 * @return whether there is a remote session
	 */
	public boolean isRemoteSession(){
		if(this.vmWithSessionInfo.getSession() != null){
			return true;
		}else{
			return false;
		}
	}
	
	public void setRemoteSession(boolean isRemoteSession){
	}
	
	/**
	 * Null when there is no session.
	 */
	public String getSessionId(){
		String sessionId = null;
		if(this.vmWithSessionInfo.getSession() != null){
			sessionId = this.vmWithSessionInfo.getSession().getId();
		}
		return sessionId;
	}
	
	public void setSessionId(String sessionId){
		
	}
	
	/**
	 * Without a pool the desktop is treated as non-persistent. Otherwise the result is true only
	 * for Persistence.Persistent.
	 */
	public boolean isPersistant(){
		if(vmWithSessionInfo.getPool() != null){
			return vmWithSessionInfo.getPool().getPersistence().equals(Persistence.Persistent);
		}else{
			return false;
		}
	}
	
	public void setPersistant(boolean persistantFlag){
		
	}
	
	public boolean isMaintanance(){
		return vmWithSessionInfo.isBeingMaintained();
	}
	
	public void setMaintanance(boolean maintanceFlag){
		
	}
	public boolean isDeleting(){
		return vmWithSessionInfo.isDeleting();
	}
	
	public void setDeleting(boolean deleting){
		
	}
}
