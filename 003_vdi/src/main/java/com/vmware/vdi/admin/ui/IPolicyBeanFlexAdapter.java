package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.UIPair;
import com.vmware.vdi.admin.ui.policies.PoolOverridePolicyServerFormBean;
import com.vmware.vdi.admin.ui.policies.PoolViewPolicyServerFormBean;
import com.vmware.vdi.admin.ui.policies.VPPolicyFormBean;
import com.vmware.vdi.admin.ui.policies.ViewPolicyServerFormBean;

import java.util.List;
import java.util.Map;

/**
 * Policy operations for the Flex client, keyed by desktop and user ids.
 */
public interface IPolicyBeanFlexAdapter {
	/**
	 * Get configuration from services.
	 */
	public Map populatePolicies();
	
	/**
	 * Get configuration from services for Override Pools.
	 * @param desktopId 
	 */
	public Map populatePoolPolicies(String desktopId);

	/**
	 * Releases adapter state; call it only after the page is finished with the adapter.
	 */
	public void cleanup ();
	
	/**
	 * Return the list of override policies for a desktop
	 * @param desktopId
	 * @param selectedTab
	 */
	public List getIndividualPolicies(String desktopId, String selectedTab);

	/**
	 * Return whether or not MVDI is enabled for this desktop.
	 * 
	 * @param desktopId
	 */
	public Boolean isMvdiEnabled(final String desktopId);

	/**
	 * Return whether or not Offline is enabled for this entity.
	 */
	public Boolean isOfflineEnabled();
		
	/**
	 * Return the error message in case it failed to retrieve 
	 * the pool information while validating if disabled policies should be displayed or not
	 * 
	 * @return UIPair
	 */	
	public UIPair getPoolPolicyErrorMessage(String selectedTab);
	
	/**
	 * Return the error message in case it failed to retrieve 
	 * the global policies information
	 * 
	 * @return UIPair
	 */	
	public UIPair getGlobalPolicyErrorMessage(String selectedTab);
	
	/** Save View Policy Server Data for global policy
	 * @param formBean
	 */
	public void saveViewPolicyServerData(final ViewPolicyServerFormBean formBean);
	
	/** Save VP Policy Server Data for global policy
	 * @param formBean
	 */
	public void saveVPPolicyServerData(final VPPolicyFormBean formBean);

	public ViewPolicyServerFormBean getViewPolicyServerFormBean();
	
	public VPPolicyFormBean getVPPolicyServerFormBean();

	/**
	 * @param desktopId
	 */
	public VPPolicyFormBean getPoolVPPolicyServerFormBean(String desktopId);
	
	/**
	 * @param formBean
	 * @param desktopId
	 */
	public void savePoolViewPolicyServerData(final PoolViewPolicyServerFormBean formBean, final String desktopId);
	
	/**
	 * @param desktopId
	 */
	public PoolViewPolicyServerFormBean getPoolViewPolicyServerFormBean(String desktopId);

	/**
	 * @param selectedTab
	 * @param desktopId
	 */
	public void removeOverride(String selectedTab, String desktopId);

	/**
	 * @param formBean
	 * @param desktopId
	 * @param userId
	 */
	public void savePoolOverridePolicyServerData(final PoolOverridePolicyServerFormBean formBean, String desktopId, String userId);

	/**
	 * @param desktopId
	 * @param userId
	 */
	public PoolOverridePolicyServerFormBean getPoolOverridePolicyServerFormBean(String desktopId, String userId);

	/**
	 * @param formBean
	 * @param desktopId
	 * @param userId
	 */
	public void addOverridePolicyServerData(final PoolOverridePolicyServerFormBean formBean, final String desktopId, String userId);

	/**
	 * @param desktopId
	 */
	public boolean displayMVDIPolicies(String desktopId);
}
