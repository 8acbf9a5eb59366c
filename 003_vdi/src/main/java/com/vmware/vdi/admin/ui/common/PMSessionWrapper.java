/*
 * Wraps a PMSession so UI code can read it as bean properties. Most getters read from the session
 * or its PM each time they are called. desktopId is the only field the caller can change, and the
 * other setters ignore their input.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Persistence;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.PMSession;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;

import org.apache.log4j.Logger;

public class PMSessionWrapper {
	private final PMSession session;
	/**
	 * Nothing is derived from the session here; it stays null until setDesktopID is called.
	 */
	private String desktopId;
	
	private static Logger logger = Logger.getLogger(PMSessionWrapper.class);
	
	public PMSessionWrapper(final PMSession session) {
		this.session = session;
	}

	public String getId() {
		return this.session.getId();
	}

	public void setId(String id) {
		// ignore
	}

	public String getIp() {
		return this.session.getIPAddress();
	}

	public void setIp(String ip) {
		// ignore
	}

	public String getCurrentUser() {
		// A null current user becomes "", so callers never get null from this getter.
		String currentUser = this.session.getCurrentUser();
		if (currentUser != null) {
			return currentUser;
		}
		
		// else
		return "";
	}

	public void setCurrentUser(String currentUser) {
		// ignore
	}

	public String getStatus() {
		// Passes both the PM and the session, so the state text can reflect the session and not
		// just the machine.
		return Util.getLocalizedPmState(this.session.getPM(), this.session.getSession());
	}
	
	public void setStatus(String status) {
		// ignore
	}

	public String getDesktopID() {
		return this.desktopId;
	}
	
	public void setDesktopID(String desktop) {
		this.desktopId = desktop;
	}
	
	public String getOs() {
		PM.OSVersion type = this.session.getType();
		return Util.getOSDisplayName(type);		
	}

	public void setOs(String os) {
		// ignore
	}

	public boolean isUnregisterable() {
		boolean result = false;
		
		PM pm = this.session.getPM();
		
		// Only a machine that is in no pool can be unregistered.
		if (pm.isNotAssignedToPool()) {
			result = true;
		}
		
		return result;
	}

	public void setUnregisterable(boolean unregisterable) {
		// ignore
	}

	public String getSid() {
		return this.session.getPM().getSid();
	}

	public void setSid(String sid) {
		// ignore
	}
	
	public boolean isPersistant() {
		return this.session.getPoolPersistence().equals(Persistence.Persistent);
	}
	
	public void setPersistant(boolean isPersi) {
		// ignore
	}
	
	public boolean isEnableCheckbox() {
		// The row checkbox is enabled under the same condition as unregistering.
		return this.isUnregisterable();
	}
	
	public void setEnableCheckbox(boolean enabel) {
		// ignore
	}
	
	public String getFolderId() {
		AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();
		try {
			// Asks the inventory manager on every call, using the current VDI context and this
			// session's id.
			return inventoryManager.getFolderForPm(Util.getVDIContext(), this.session.getId()).getId();
		} catch (ADAMServerException e) {
			// On an ADAMServerException the error is logged and the method falls through to return
			// "".
			logger.error(Util.getNonLocalizedString("ErrorGettingDesktopInfoFromADAM"), e);
		}
		
		// Else
		return "";
	}
	
	public void setFolderId(String folderId) {
		
	}
}
