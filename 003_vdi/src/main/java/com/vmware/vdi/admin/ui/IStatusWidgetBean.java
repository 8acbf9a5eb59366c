package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.StatusWidgetWrapper;

/**
 * Wrapper for the status widget bean
 *
 */
public interface IStatusWidgetBean {

	/**
	 * Returns the status report
	 * @return StatusWidgetWrapper
	 */
	public StatusWidgetWrapper getStatus();
}
