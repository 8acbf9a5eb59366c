/*
 * Exposes session queries and session actions to the Flex client. Each call either builds a fresh
 * VCSessionBean or DesktopTypeBean, sets the id on it and reads the result, or hands the work to
 * the AdminInventoryManager singleton with the VDIContext from Util. The adapter keeps no state
 * between calls. Message types pass through toIconType before they reach the manager.
 */
package com.vmware.vdi.admin.ui.sessions;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.common.DesktopTypeBean;
import com.vmware.vdi.admin.be.common.IDesktopTypeBean;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.ui.VCSessionBean;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.common.admin.AdminUtils.IconType;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Flex adapter for listing and managing active sessions.
 */
public class ActiveSessionsFlexAdapter implements IActiveSessionsFlexAdapter {
	@Override
	public List getActiveSessions(String userId, String desktopId) {
		VCSessionBean bean = new VCSessionBean();
		bean.setUserId(userId);
		bean.setDesktopId(desktopId);
		return bean.getActiveSessions();
	}
	
	@Override
	public Boolean isNotIndividualVCOrPMPool(String desktopId) {
		IDesktopTypeBean bean = new DesktopTypeBean();
		bean.setSelectedDesktopId(desktopId);
		// Returns true unless the selected desktop is individual VC or individual unmanaged.
		return bean.isIndividualVC() || bean.isIndividualUnmanaged() ? false : true;
	}

	@Override
	public Boolean isAllDesktopsOrVcOrSvi(String desktopId) {
		IDesktopTypeBean bean = new DesktopTypeBean();
		bean.setSelectedDesktopId(desktopId);
		return bean.isAllDesktops() || bean.isVc() || bean.isSvi();
	}

	@Override
	public void sendMessageToSession(String sessionID, String message, String messageType) {
		try {
			// An ADAMServerException raised here goes to Util.handleADAMServerException and does
			// not reach the caller.
			AdminInventoryManager.getInstance().sendMessageToSession(Util.getVDIContext(), sessionID, toIconType(messageType), message);
		} catch (ADAMServerException e) {
			Util.handleADAMServerException(e);
		}
	}

	/**
	 * Returns the display id of a single session.
	 */
	@Override
	public String getCurrentSessionDisplayId(String sessionId) {
		VCSessionBean bean = new VCSessionBean();
		// Each single-session action needs the session id set on the bean before the bean method
		// is called.
		bean.setCurrentSID(sessionId);
		return bean.getCurrentSessionDisplayId();
	}

	/**
	 * Disconnect single session.
	 */
	@Override
	public void disconnectSession(String sessionId) {
		VCSessionBean bean = new VCSessionBean();
		bean.setCurrentSID(sessionId);
		bean.disconnect();
	}

	/**
	 * Log off single session.
	 */
	@Override
	public void logoffSession(String sessionId) {
		VCSessionBean bean = new VCSessionBean();
		bean.setCurrentSID(sessionId);
		bean.logoff();
	}

	/**
	 * Reboot single session.
	 */
	@Override
	public void rebootSession(String sessionId) {
		VCSessionBean bean = new VCSessionBean();
		bean.setCurrentSID(sessionId);
		bean.reboot();
	}
	
	@Override
	public Map sendMessageToMultipleSessionsInPool(String poolId, Set sessionIds, String message, String messageType) {
		AdminInventoryManager manager = AdminInventoryManager.getInstance();
		VDIContext context = Util.getVDIContext();
		AdminUtils.IconType icon_type = toIconType(messageType);
		// A null or empty poolId falls back to sending to the given sessions without any pool.
		if ( StringUtils.isEmpty(poolId) ) {
			return manager.sendMessageToMultipleSessions(context, sessionIds, icon_type, message);
		} else {
			return manager.sendMessageToMultipleSessionsInPool(context, poolId, sessionIds, icon_type, message);
		}

	}

	@Override
	public Map sendMessageToMultipleSessions(Set sessionIds, String message, String messageType) {
		return AdminInventoryManager.getInstance().sendMessageToMultipleSessions(Util.getVDIContext(), sessionIds, toIconType(messageType), message);
	}

	@Override
	public Map broadcastMessageToSessionsInPools(Set sessionIds, String message, String messageType) {
		// Returns the manager's result map unchanged, as the other multi-session sends do.
		return AdminInventoryManager.getInstance().broadcastMessageToSessionsInPools(Util.getVDIContext(), sessionIds, toIconType(messageType), message);
	}

	@Override
	public void globalBroadcastMessage(String message, String messageType) {
		AdminInventoryManager manager = AdminInventoryManager.getInstance();
		VDIContext context = Util.getVDIContext();
		AdminUtils.IconType icon_type = toIconType(messageType);
		// Failures are handled the same way as in sendMessageToSession; the multi-session sends
		// add no handling of their own.
		try {
			manager.globalBroadcastMessage(context, icon_type, message);
		} catch (ADAMServerException e) {
			Util.handleADAMServerException(e);
			return ;
		}
	}

	/**
	 * This function converts a message type to proper iconType
	 * @param type the message type: Info, Warning or Error
	 * @return the matching icon type, or null for any other type
	 */
	private static AdminUtils.IconType toIconType(String type) {
		// Matching ignores case, so "warning" gives ICON_WARNING. A null type, or any other text
		// such as "Notice", matches nothing and gives null. The three checks are exclusive, so
		// their order does not change the result.
		IconType iconType = null;
		if ("Info".equalsIgnoreCase(type)) {
			iconType = IconType.ICON_INFO;
		}

		if ("Warning".equalsIgnoreCase(type)) {
			iconType = IconType.ICON_WARNING;
		}

		if ("Error".equalsIgnoreCase(type)) {
			iconType = IconType.ICON_ERROR;
		}

		return iconType;
	}
}
