/*
 * Global-policy counterpart of the per-desktop form. populateSeverData loads the global MMR, USB
 * access, virtual profiles and host card acceleration settings into fields.
 * saveViewPolicyServerData writes them back and saves the global policy. Unlike the per-desktop
 * form, the three string settings only take PolicyAllowValue or PolicyDenyValue, and no desktop is
 * selected. Both methods reach the global PolicyInfo by casting the IPolicyBean to PolicyBean.
 */
package com.vmware.vdi.admin.ui.policies;

import com.vmware.vdi.admin.ui.IPolicyBean;
import com.vmware.vdi.admin.ui.PolicyBean;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.SelectItem;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.policy.admin.PolicyInfo;
import com.vmware.vdi.policylib.PolicyException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * View Policy Server page form bean
 */
public class ViewPolicyServerFormBean implements Serializable {
	private String mmr;
	private String usbAccess;
	private String virtualProfiles;
	private BooleanAttribute hostCardAcceleration;   
	private String hostCardAccelerationPriority;

	private IPolicyBean policyBean;
	private VPPolicyFormHelper helper;
	private FlexFaultHandler faultHandler = new FlexFaultHandler();

	public ViewPolicyServerFormBean() {
		try {
			// If construction throws, the failure is only reported and policyBean stays null, so
			// the other methods require it to have succeeded.
			this.policyBean = new PolicyBean();
		} catch (PolicyException policyException) {
			faultHandler.systemError(Util.getString("FailToGetInfo"));
		}
	}

	public void populateSeverData() {
		// Matching ignores case and stores the canonical key. Only the allow and deny keys are
		// recognized, and any other value leaves mmr unchanged. The same applies to the two
		// settings below.
		if (this.policyBean.getGlobalAllowMMR().equalsIgnoreCase(
				"PolicyAllowValue")) {
			this.mmr = "PolicyAllowValue";
		} else if (this.policyBean.getGlobalAllowMMR().equalsIgnoreCase(
				"PolicyDenyValue")) {
			this.mmr = "PolicyDenyValue";
		}

		if (this.policyBean.getGlobalAllowUSBAccess().equalsIgnoreCase(
				"PolicyAllowValue")) {
			this.usbAccess = "PolicyAllowValue";
		} else if (this.policyBean.getGlobalAllowUSBAccess()
				.equalsIgnoreCase("PolicyDenyValue")) {
			this.usbAccess = "PolicyDenyValue";
		}

		if (this.policyBean.getGlobalEnableVirtualProfiles()
				.equalsIgnoreCase("PolicyAllowValue")) {
			this.virtualProfiles = "PolicyAllowValue";
		} else if (this.policyBean.getGlobalEnableVirtualProfiles()
				.equalsIgnoreCase("PolicyDenyValue")) {
			this.virtualProfiles = "PolicyDenyValue";
		}

		// The helper is replaced on each populate. It is built with true, so it returns the
		// variants without the unset entry.
		this.helper = new VPPolicyFormHelper(true);
		// The cast requires policyBean to be a PolicyBean, which holds whenever the constructor
		// succeeded.
		PolicyInfo globalPolicyInfo = ((PolicyBean)this.policyBean).getGlobalPolicy();
		// Both host card acceleration fields are derived from the same policy value.
		this.hostCardAcceleration = PolicyUtil.getHostCardAccelerationValue(globalPolicyInfo.getHostCardAcceleration());
		this.hostCardAccelerationPriority = PolicyUtil.getHostCardAccelerationPriorityValue(globalPolicyInfo.getHostCardAcceleration());
	}

	public void saveViewPolicyServerData() {
		this.policyBean.setGlobalAllowMMR(this.mmr);
		this.policyBean.setGlobalAllowUSBAccess(this.usbAccess);
		this.policyBean.setGlobalEnableVirtualProfiles(this.virtualProfiles);
		
		PolicyInfo globalPolicyInfo = ((PolicyBean)this.policyBean).getGlobalPolicy();
		// The boolean and the priority are recombined into one value on the global PolicyInfo
		// before saving.
		globalPolicyInfo.setHostCardAcceleration(
			PolicyUtil.getHostCardAccelerationEnumValue(hostCardAcceleration, hostCardAccelerationPriority));
		
		// Saving runs last, after the string settings and host card acceleration have both been
		// set.
		this.policyBean.saveGlobalPolicy();
	}

	/**
	 * Builds a fresh two-entry list on every call, without an unset entry. Labels are localized
	 * through Util.getString.
	 */
	public List getPolicyGlobalValueSelectionList() {

		List selectList = new ArrayList();

		selectList.add(new SelectItem("PolicyAllowValue",
				Util.getString("PolicyAllowValue")));
		selectList.add(new SelectItem("PolicyDenyValue", Util
				.getString("PolicyDenyValue")));

		return selectList;
	}

	public List getGlobalAllowDenyList(){
		return PolicyUtil.getGlobalAllowDenyList();
	}
	/**
	 * Does nothing, because the getter always delegates to PolicyUtil.
	 */
	public void setGlobalAllowDenyList(List globalAllowDenyList){

	}
	
	public List getHostCardAccelerationPolicySelectionList(){
		return PolicyUtil.getHostCardAccelerationPolicySelectionList();
	}
	public void setHostCardAccelerationPolicySelectionList(List participateHostCardAccelerationList){
		
	}

	/**
	 * Does nothing, because the getter rebuilds the list on each call.
	 */
	public void setPolicyGlobalValueSelectionList(List selectList) {

	}

	public String getMmr() {
		return mmr;
	}

	public void setMmr(String mmr) {
		this.mmr = mmr;
	}

	public String getUsbAccess() {
		return usbAccess;
	}

	public void setUsbAccess(String usbAccess) {
		this.usbAccess = usbAccess;
	}

	public String getVirtualProfiles() {
		return virtualProfiles;
	}

	public void setVirtualProfiles(String virtualProfiles) {
		this.virtualProfiles = virtualProfiles;
	}

	public VPPolicyFormHelper getHelper() {
		return helper;
	}

	public void setHelper(VPPolicyFormHelper helper) {
		this.helper = helper;
	}

	public BooleanAttribute getHostCardAcceleration()
	{
		return hostCardAcceleration;
	}


	public void setHostCardAcceleration(BooleanAttribute hostCardAcceleration)
	{
		this.hostCardAcceleration = hostCardAcceleration;
	}


	public String getHostCardAccelerationPriority()
	{
		return hostCardAccelerationPriority;
	}


	public void setHostCardAccelerationPriority(String hostCardAccelerationPriority)
	{
		this.hostCardAccelerationPriority = hostCardAccelerationPriority;
	}
}
