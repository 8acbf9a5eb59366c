/*
 * Static helpers, shared by the VM wrappers, that turn a VM's SVI operation fields into UI text
 * and flags. They provide a UDD-operation test, error text for failed UDD operations, a localized
 * task label, and a null-safe has-operation check.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperation;
import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperationStatus;
import com.vmware.vdi.adamwrapper.objects.VM;

public class VMWrapperUtil{
	
	/**
	 * True only for attachUdd, detachUdd and replaceUdd; null gives false.
	 */
	public static boolean isUddOperation(SviOperation task){
		boolean isUdd = false;
		if(task == SviOperation.attachUdd || task == SviOperation.detachUdd || task == SviOperation.replaceUdd){
			isUdd = true;
		}
		
		return isUdd;
	}
	
	public static String getDiskTaskError(VM vm) {
		String error = null;
		// Null unless the status is fault and the pending operation is a UDD operation.
		if(vm.getSviOperationStatus() == SviOperationStatus.fault && isUddOperation(vm.getSviPendingOperation())){
			error = vm.getLocalizedSviOperationErrorWithTime(Util.getThreadLocalLocale());
		}
		return error;
	}

	public static String getTask(VM vm){

		SviOperation pendingOperation = vm.getSviPendingOperation();
		boolean hasAutoRefresh = false;
		if(vm.getSviPendingAutoRefreshPolicy() != null){
			hasAutoRefresh = true;
		}
		
		StringBuffer task = new StringBuffer();
		
		String operation = null;
		
		// Order matters. A pending checkpoint wins over an auto-refresh policy, which wins over
		// any other pending operation. With no operation and no policy the "None" key is used.
		if(pendingOperation == SviOperation.mkChkPoint){
			operation = SviOperation.mkChkPoint.toString();
		} else if(hasAutoRefresh) {
		  operation = "autoRefresh";
		} else if(pendingOperation == null){
			operation = "None";
		} else {
			operation = pendingOperation.toString();
		} 
		
		task.append(Util.getString(operation));
		
		SviOperationStatus status = vm.getSviOperationStatus();
		// Suffixes are appended to the label. For example, a pending attachUdd with status fault
		// gives "<attachUdd text> - <Error text>".
		if(status!=null&&status.equals(SviOperationStatus.cancelling)){
			task.append(" - ");
			task.append(Util.getString("CancellingTask"));
		}
		if(status != null && isUddOperation(pendingOperation) && status.equals(SviOperationStatus.fault)){
			task.append(" - ");
			task.append(Util.getString("Error"));
		}
		
		return task.toString();
	}
	
	
	/**
	 * A null VM gives false.
	 */
	public static boolean hasSviOperation(VM vm){
		if(vm != null){
		   return vm.getHasSviOperation();
		}
		return false;
	}

}
