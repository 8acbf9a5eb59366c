/*
 * Presents one row of a known-users list, reading from either a PMSessionWrapper or a
 * VMWithSessionInfoWrapper. usePmSession picks the source for id, current user, state and IP.
 * Name, selection, SVI images, resync time and task always come from the VM session, so the VM
 * session must be set even when the PM session is used.
 */
package com.vmware.vdi.admin.ui.common;

import java.text.DateFormat;
import java.util.Date;

public class KnownUsersSessionWrapper {
	private VMWithSessionInfoWrapper vmSession = null;
	private PMSessionWrapper pmSession = null;
	private boolean usePmSession;

	public KnownUsersSessionWrapper(
			VMWithSessionInfoWrapper vmSession,
			PMSessionWrapper pmSession,
			boolean usePmSession) {
		this.vmSession = vmSession;
		this.pmSession = pmSession;
		this.usePmSession = usePmSession;
	}

	public String getId() {
		if (usePmSession) {
			return pmSession.getId();
		}
		return vmSession.getId();
	}

	public String getCurrentUser() {
		if (usePmSession) {
			return pmSession.getCurrentUser();
		}
		return vmSession.getCurrentUser();
	}

	public String getName() {
		return vmSession.getName();
	}

	public String getState() {
		if (usePmSession) {
			return pmSession.getStatus();
		}
		return vmSession.getState();
	}

	public String getIp() {
		if (usePmSession) {
			return pmSession.getIp();
		}
		// Without the PM session, the VM's DNS name stands in for the IP.
		return vmSession.getVmDNS();
	}

	public boolean isSelected() {
		return vmSession.isSelected();
	}

	public void setSelected(boolean b) {
		vmSession.setSelected(b);
	}

	public String getSviBaseImage() {
		return vmSession.getSviBaseImage();
	}

	public String getSviPendingImage() {
		return vmSession.getSviPendingImage();
	}
	public Date getLastResyncTime() {
		return vmSession.getLastResyncTime();
	}
	public String getLastResyncTimeDisplay() {
		// Passes the DateFormat.MEDIUM and DateFormat.LONG styles to Util to format the last
		// resync time.
		return Util.getLocalizedDateString(getLastResyncTime(), DateFormat.MEDIUM, DateFormat.LONG);
	}
	public String getTask() {
		return vmSession.getTask();
	}
	public String getSviBaseImageFullPath() {
		return vmSession.getSviBaseImageFullPath();
	}
	public String getSviPendingImageFullPath() {
		return vmSession.getSviPendingImageFullPath();
	}
	public boolean isCancelable() {
		// With the PM session a row is never cancelable, and its state details are an empty
		// string.
		if (usePmSession) {
		    return false;
		}
		return vmSession.isCancelable();
	}

	public String getStateDetails() {
		if (usePmSession) {
		    return "";
		}
		return vmSession.getStateDetails();
	}
}
