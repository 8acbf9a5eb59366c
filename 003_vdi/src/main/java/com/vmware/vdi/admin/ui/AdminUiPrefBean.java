/*
 * Reads and writes one preference string for the VDI context returned by Util.getVDIContext(),
 * through the AdminUiPrefManager singleton. WinAuthException and ADAMServerException are caught
 * and logged at debug level, so neither reaches the caller.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.admin.be.AdminUiPrefManager;
import com.vmware.vdi.admin.be.ApplicationManager;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.common.winauth.WinAuthException;

import org.apache.log4j.Logger;

/**
 * Persists admin UI preferences.
 */
public class AdminUiPrefBean implements IAdminUiPrefBean {

	private static final Logger logger = Logger.getLogger(ApplicationManager.class);

	@Override
	public void updatePreferences(String data) {

		try {
			AdminUiPrefManager adminPrefManager = AdminUiPrefManager.getInstance();
			adminPrefManager.updatePreference(Util.getVDIContext(), data);
		} catch (WinAuthException e) {
			logger.debug("Column Customization could not be persisted");
		} catch (ADAMServerException e) {
			logger.debug("Column Customization could not be persisted");
		}
		
	}

	@Override
	public String getPreferences() {
		
		String result=null;
		try {
			AdminUiPrefManager adminPrefManager = AdminUiPrefManager.getInstance();
			result=adminPrefManager.getPreference(Util.getVDIContext());
		} catch (WinAuthException e) {
			logger.debug("Column Customization could not be retrieved");
		} catch (ADAMServerException e) {
			logger.debug("Column Customization could not be retrieved");
		}
		// This stays null when the lookup throws, so callers must treat null as meaning no stored
		// preferences.
		return result;
	}
}
