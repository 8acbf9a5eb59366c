/*
 * Holds one desktop entry's settings as passed to the constructor, plus a few derived reads.
 * getDescription and getDisplayName substitute a value for missing text, and getDesktopId joins
 * the id with the base DN from a VDIContext. ID_COMPARATOR orders desktops by id and then by
 * display name. Several setters ignore their argument, so the id, description, display name and
 * disabled flag are fixed after construction.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Desktop {

	public static enum Protocols {

		RDP, RGS,

		PCOIP,

		ICA,

		CONSOLE,

		LOCALVM,

		UNKNOWN;
	}

	public static enum FlashQuality {

		NO_CONTROL,

		LOW,

		MEDIUM,

		HIGH;
	}

	public static enum FlashThrottling {

		DISABLED,

		CONSERVATIVE,

		MODERATE,

		AGGRESSIVE;
	}

	private String id = null;

	private String description = null;

	private String displayName = null;

	private boolean disabled = false;

	private String poolDN = null;

	private List<String> userSidDNs = null;

	private int markedForDelete;

	private String adminFolderDN;

	private boolean appblastAccess;

	private Protocols defaultProtocol;

	private boolean allowOverrideProtocol;

	private FlashQuality flashQualityLevel;

	private FlashThrottling flashThrottlingLevel;

	private List<String> tags;

	public Desktop(String id, String description, String displayName, boolean disabled, String poolDN,
			List<String> userSidDNs, int markedForDelete, Protocols defaultProtocol, boolean appblastAccess,
			boolean allowOverrideProtocol, FlashQuality flashQualityLevel, FlashThrottling flashThrottlingLevel,
			String adminFolderDN, List<String> tags) {
		this.id = id;
		this.description = description;
		this.displayName = displayName;
		this.disabled = disabled;
		this.poolDN = poolDN;
		this.userSidDNs = userSidDNs;
		this.markedForDelete = markedForDelete;
		this.defaultProtocol = defaultProtocol;
		this.allowOverrideProtocol = allowOverrideProtocol;
		this.flashQualityLevel = flashQualityLevel;
		this.flashThrottlingLevel = flashThrottlingLevel;
		this.adminFolderDN = adminFolderDN;
		this.tags = tags;
		this.appblastAccess = appblastAccess;
	}


	public String getId() {

		return id;
	}


	public void setId(String id) {

		// not used
	}


	public String getDescription() {

		// Null becomes "", so this getter never returns null.
		return (description == null) ? "" : description;
	}


	public void setDescription(String description) {

		// not used
	}


	public String getDisplayName() {


		// StringUtils.isNotEmpty rejects both null and "", so a desktop without a display name
		// shows its id here and in the comparator below.
		if (StringUtils.isNotEmpty(displayName))

			return displayName;

		else

			return id;

	}

	public void setDisplayName(String displayName) {
		// not used
	}


	public String getPoolDN() {

		return poolDN;
	}


	public boolean isDisabled() {

		return disabled;
	}


	public void setDisabled(boolean disabled) {

		// not used
	}


	public List<String> getUserSidDNs() {

		return userSidDNs;
	}


	public int getMarkedForDelete() {

		return markedForDelete;
	}


	public void setMarkedForDelete(int markedForDelete) {

		this.markedForDelete = markedForDelete;
	}


	/**
	 * Example: id "d1" with a base DN of "OU=X" gives "CN=d1,OU=X". The context must not be null,
	 * since its base DN is read every time.
	 */
	public String getDesktopId(VDIContext context) {

		StringBuilder newDesktopId = new StringBuilder();
		newDesktopId.append("CN=");
		newDesktopId.append(this.id);
		newDesktopId.append(",");
		newDesktopId.append(context.getDesktopBaseDN());

		return newDesktopId.toString();

	}


	public boolean isAllowOverrideProtocol() {

		return this.allowOverrideProtocol;

	}


	public Protocols getDefaultProtocol() {

		return this.defaultProtocol;

	}


	public FlashQuality getFlashQualityLevel() {

		return this.flashQualityLevel;

	}


	public FlashThrottling getFlashThrottlingLevel() {

		return this.flashThrottlingLevel;

	}


	public String getAdminFolderDN() {

		return this.adminFolderDN;

	}


	/**
	 * Orders by id with Utility.compare and consults display names only when the ids tie. Because
	 * getDisplayName falls back to the id, two desktops with equal ids and no display names
	 * compare equal.
	 */
	private static class IdComparator implements Comparator<Desktop> {

		@Override
		public int compare(Desktop a, Desktop b) {

			int ret = Utility.compare(a.getId(), b.getId(), true);

			if (ret != 0) {

				return ret;
			} else {

				return Utility.compare(a.getDisplayName(), b.getDisplayName(), true);
			}

		}

	}

	/**
	 * The comparator holds no state, so this single shared instance can serve every sort.
	 */
	public static IdComparator ID_COMPARATOR = new IdComparator();


	public List<String> getTags() {

		return tags;
	}


	public boolean isAppblastAccess() {

	  	return appblastAccess;

	}

	public void setAppblastAccess(boolean appblastAccess) {

	  	this.appblastAccess = appblastAccess;

	}

}
