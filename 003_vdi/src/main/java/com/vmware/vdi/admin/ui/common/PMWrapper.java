/*
 * Wraps a PM as bean properties and adds a selected flag. The flag is the only writable state.
 * Every other setter discards its value, and every other getter reads the PM or turns its values
 * into localized text.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.PM;

public class PMWrapper {
	private boolean selected = false;
	private PM pm = null;

	public PMWrapper(final PM pm) {
		this.pm = pm;
	}

	public String getId() {
		return this.pm.getId();
	}

	public void setId(String id) {
		// do nothing
	}

	public String getDisplayName() {
		return this.pm.getDisplayName();
	}

	public void setDisplayName(String displayName) {
		// do nothing
	}

	public String getDescription() {
		return this.pm.getDescription();
	}

	public void setDescription(String description) {
		// do nothing
	}

	public String getFqdn() {
		return this.pm.getIpHostNumber();
	}

	public void setFqdn(String fqdn) {
		// do nothing
	}

	public String getOs() {
		PM.OSVersion type = this.pm.getOs();
		// Maps each known OS version to its localized label. A null type, or any value not listed,
		// falls through to the UnknownOS label.
		if (type == PM.OSVersion.XP) {
			return Util.getString("XP");
		} else if (type == PM.OSVersion.VISTA) {
			return Util.getString("Vista");
		} else if (type == PM.OSVersion.WINSER2003) {
			return Util.getString("WinServer2003");
		} else if (type == PM.OSVersion.WINSER2008) {
			return Util.getString("WinServer2008");
		} else if (type == PM.OSVersion.WINSER2012) {
			return Util.getString("WinServer2012");
		} else if (type == PM.OSVersion.WINSER2012R2) {
			return Util.getString("WinServer2012R2");
		} else if (type == PM.OSVersion.WIN7) {
			return Util.getString("Win7");
		} else if (type == PM.OSVersion.WIN8) {
			return Util.getString("Win8");
		} else if (type == PM.OSVersion.WINSER2008R2) {
			return Util.getString("WinServer2008R2");
		} else if (type == PM.OSVersion.LINUX_GENERIC) {
			return Util.getString("LinuxGeneric");
		}

		// else 
		return Util.getString("UnknownOS");
	}

	public void setOs(String os) {
		// do nothing
	}

	public String getSid() {
		return this.pm.getSid();
	}

	public void setSid(String sid) {
		// do nothing
	}

	public String getState() {
		// Passes a null session, so the state comes from the PM alone.
		return Util.getLocalizedPmState(this.pm, null);
	}

	public void setState(String state) {
		// do nothing
	}
	
	public PM getPM() {
		return this.pm;
	}
	
	/**
	 * Selection is set only through setSelected and starts as false.
	 */
	public boolean isSelected() {
		return this.selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
