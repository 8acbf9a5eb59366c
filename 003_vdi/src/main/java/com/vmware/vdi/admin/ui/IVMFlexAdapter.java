package com.vmware.vdi.admin.ui;

import java.util.Map;

/**
 * Virtual machine lookups for the Flex client, keyed by user id or managed object id.
 */
public interface IVMFlexAdapter {
    /**
     * @return the Map with VM details
     */
    public Map getDesktopVM(String userId);
    
    /**
     * @param moId
     */
    public VMFlexAdapter.VCenterSettings getVCenterSettings(final String moId);
	
	/**
	 * @param moId of the virtual machine
	 */
	public Map getBasicVMInfo(final String moId);
}
