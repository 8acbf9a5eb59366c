package com.vmware.vdi.admin.ui.common;

public class ServerErrorMsgs {
	private String errorMessage; // error message
	/**
	 * The null case means the message is not tied to any object.
	 */
	private String objectId; // the object id the error message corresponds to. This can be null.

	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	
}
