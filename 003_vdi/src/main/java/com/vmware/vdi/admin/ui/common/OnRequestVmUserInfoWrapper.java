/*
 * Wraps an OnRequestVmUserInfo record as bean-style properties for display. Every value is read
 * live from the wrapped record, and each setter discards its argument, so the properties are
 * read-only. getErrMsg builds on getLineNumber for its prefix.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.common.OnRequestVmUserInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Reads through to the record given at construction, so later changes to that record show up here.
 */
public class OnRequestVmUserInfoWrapper {
	private OnRequestVmUserInfo info;
	
	public OnRequestVmUserInfoWrapper(OnRequestVmUserInfo info) {
		this.info = info;
	}
	
	/**
	 * @return the vmName
	 */
	public String getVmName() {
		return info.getVmName();
	}

	/**
	 * Takes the value and drops it, like every setter in this class.
	 */
	public void setVmName(String vmName) {
		// ignore
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return info.getUserName();
	}

	public void setUserName(String userName) {
		// ignore
	}

	/**
	 * @return the isError
	 */
	public boolean getIsError() {
		// True only for a non-null, non-empty error list, so a null list and an empty list both
		// count as no error.
		List errList = info.getErrors();
	    if (errList != null && errList.size() > 0 ){
	        return true;	
	    }
	    return false;
	}

	public void setIsError(boolean isError) {
		// ignore
	}

	/**
	 * @return the errMsg
	 */
	public String getErrMsg() {
		// A null error list yields the empty string, without even the line prefix.
		String errMsg = "";
		List errorList = info.getErrors();
		if ( errorList == null) return errMsg;
		
		// The localized "line" text has the record's line number filled in, followed by a space.
		errMsg += Util.getString("line", new String[] { getLineNumber() }) + " ";
		Iterator itr = errorList.iterator();
		OnRequestVmUserInfo.Error error = null;
		// Each error adds its localized text and then ", ". An error not matched below adds only
		// the ", ".
		while( itr.hasNext()) {
			error = (OnRequestVmUserInfo.Error) itr.next();
			if (error.equals(OnRequestVmUserInfo.Error.DUPLICATE_UDD_NAME)) {
				// This case also adds a space before the separator.
				errMsg += Util.getString("DuplicateUdd") + " " ;
			}
			else if( error.equals(OnRequestVmUserInfo.Error.DUPLICATE_USER_NAME)) {
				errMsg +=  Util.getString("DuplicatedUserName");
			}
			else if( error.equals(OnRequestVmUserInfo.Error.INVALID_UDD_NAME)) {
				errMsg +=  Util.getString("UddNotFound");
			}
			else if( error.equals(OnRequestVmUserInfo.Error.INVALID_USER_NAME)) {
				errMsg += Util.getString("UserNotFount");
			}
			else if( error.equals(OnRequestVmUserInfo.Error.VM_NAME_TOO_LONG)) {
				errMsg += Util.getString("VmNameLongerThan15Bytes");
			}
			else if( error.equals(OnRequestVmUserInfo.Error.INVALID_VM_NAME)) {
				errMsg += Util.getString("InvalidVmName");
			}
			else if( error.equals(OnRequestVmUserInfo.Error.DUPLICATE_VM_NAME)) {
				errMsg += Util.getString("DuplicateVmName");
			}
			else if( error.equals(OnRequestVmUserInfo.Error.TOO_MANY_ITEMS)) {
				errMsg += Util.getString("TooManyString");
			}
			errMsg += ", ";
		}
		errMsg = errMsg.substring(0, errMsg.length() -2);
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		// ignore
	}
	
	/**
	 * @return the lineNumber
	 */
	public String getLineNumber() {
		return String.valueOf(info.getLine());
	}

	public void setLineNumber(String lineNumber) {
		// ignore
	}
}
