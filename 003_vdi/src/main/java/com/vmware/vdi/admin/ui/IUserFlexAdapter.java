package com.vmware.vdi.admin.ui;

import java.util.List;
import java.util.Map;

/**
 * User operations for the Flex client, returning maps and lists rather than beans.
 */
public interface IUserFlexAdapter {
    /**
     * Returns the details of one user as a map.
     */
    public Map getUserDetails (String userId);
    public List getOwnedDesktops(String userId);
    public List getPoolInfo(String desktopId);
    
    /**
	 * Updates the general user info
	 */
	public void updateGeneralUserInfoAll();
	
	/**
	 * Updates the general user info
	 */
	public void updateGeneralUserInfo(String userId);
}
