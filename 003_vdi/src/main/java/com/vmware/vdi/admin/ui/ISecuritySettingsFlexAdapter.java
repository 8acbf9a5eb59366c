package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.SecuritySettingsWrapper;

import java.util.List;

/**
 * Security settings operations for the Flex client.
 */
public interface ISecuritySettingsFlexAdapter {

	/** Return access settings
	 */
	public SecuritySettingsWrapper getAccessSettings();

	/** Get usage list
	 */
	public List getUsageList();

	/** Reset usage value
	 */
	public void resetUsageValue();
	
	/**
	 * Return whether or not Offline local checkbox is to be displayed
	 * @return Boolean
	 */
	public Boolean isOfflineEnabled();

}
