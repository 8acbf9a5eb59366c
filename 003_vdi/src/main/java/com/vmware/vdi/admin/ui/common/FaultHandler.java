/*
 * Callback contract separating user errors from system errors, each reported with or without a
 * cause.
 */
package com.vmware.vdi.admin.ui.common;

public interface FaultHandler {
	public void userError(String msg, Throwable cause);
	public void systemError(String msg, Throwable cause);
	public void systemError(String msg);
	public void userError(String msg);
}
