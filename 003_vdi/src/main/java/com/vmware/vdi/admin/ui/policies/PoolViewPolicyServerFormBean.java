/*
 * Backs a form for the direct policy of one desktop. populateSeverData loads the MMR, USB access,
 * virtual profiles and host card acceleration settings for a desktop id into the fields. The UI
 * edits those fields through the accessors, and savePoolViewPolicyServerData writes them back for
 * a desktop id and saves. Both methods work through the one IPolicyBean built in the constructor,
 * and each selects the desktop on it before any other call. The three string settings hold the
 * keys PolicyAllowValue, PolicyDenyValue or PolicyUnsetValue. Host card acceleration is split into
 * a BooleanAttribute and a priority string, which PolicyUtil derives from the single policy value
 * and recombines on save.
 */
package com.vmware.vdi.admin.ui.policies;

import com.vmware.vdi.admin.ui.IPolicyBean;
import com.vmware.vdi.admin.ui.PolicyBean;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.SelectItem;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.policy.admin.PolicyInfo;
import com.vmware.vdi.policylib.PolicyException;

import java.util.ArrayList;
import java.util.List;

/**
 * Desktop View Policy Server page form bean
 */
public class PoolViewPolicyServerFormBean {
   private String mmr;
   private String usbAccess;
   private String virtualProfiles;
   private BooleanAttribute hostCardAcceleration;   
   private String hostCardAccelerationPriority;

   private IPolicyBean policyBean;
   private VPPolicyFormHelper helper;
   private FlexFaultHandler faultHandler = new FlexFaultHandler();

   public PoolViewPolicyServerFormBean() {
      try {
         // If PolicyBean construction throws, the failure is only reported through faultHandler
         // and policyBean stays null, so every other method here requires construction to have
         // succeeded.
         policyBean = new PolicyBean();
      } catch (PolicyException policyException) {
         faultHandler.systemError(Util.getString("FailToGetInfo"));
      }
   }
   
   public void populateSeverData(String desktopId) {
      // Selecting the desktop comes before every direct read below.
      this.policyBean.setSelectedDesktopId(desktopId);
      
      // Matching ignores case and stores the canonical key, so "policyallowvalue" becomes
      // "PolicyAllowValue". A value that matches none of the three keys leaves mmr holding
      // whatever it held before. The same pattern repeats for USB access and virtual profiles.
      if (this.policyBean.getDirectAllowMMR().equalsIgnoreCase(
            "PolicyAllowValue")) {
         this.mmr = "PolicyAllowValue";
      } else if (this.policyBean.getDirectAllowMMR().equalsIgnoreCase(
            "PolicyDenyValue")) {
         this.mmr = "PolicyDenyValue";
      } else if (this.policyBean.getDirectAllowMMR().equalsIgnoreCase(
            "PolicyUnsetValue")) {
         this.mmr = "PolicyUnsetValue";
      }

      if (this.policyBean.getDirectAllowUSBAccess().equalsIgnoreCase(
            "PolicyAllowValue")) {
         this.usbAccess = "PolicyAllowValue";
      } else if (this.policyBean.getDirectAllowUSBAccess().equalsIgnoreCase(
            "PolicyDenyValue")) {
         this.usbAccess = "PolicyDenyValue";
      } else if (this.policyBean.getDirectAllowUSBAccess().equalsIgnoreCase(
            "PolicyUnsetValue")) {
         this.usbAccess = "PolicyUnsetValue";
      }

      if (this.policyBean.getDirectEnableVirtualProfiles().equalsIgnoreCase(
            "PolicyAllowValue")) {
         this.virtualProfiles = "PolicyAllowValue";
      } else if (this.policyBean.getDirectEnableVirtualProfiles()
            .equalsIgnoreCase("PolicyDenyValue")) {
         this.virtualProfiles = "PolicyDenyValue";
      } else if (this.policyBean.getDirectEnableVirtualProfiles()
            .equalsIgnoreCase("PolicyUnsetValue")) {
         this.virtualProfiles = "PolicyUnsetValue";
      }
      
      // Both host card acceleration fields come from the same policy value. With no direct policy,
      // both are cleared to null.
      PolicyInfo directPolicy = policyBean.getDirectPolicy();
      if (directPolicy != null) {
         this.hostCardAcceleration = PolicyUtil.getHostCardAccelerationValue(directPolicy.getHostCardAcceleration());
         this.hostCardAccelerationPriority = PolicyUtil.getHostCardAccelerationPriorityValue(directPolicy.getHostCardAcceleration());
      } else {
         this.hostCardAcceleration = null;
         this.hostCardAccelerationPriority = null;
      }
      
   }
   
   public void savePoolViewPolicyServerData(String desktopId) {
      // The desktop is selected again here, so saving does not depend on an earlier populate call
      // for the same id.
      this.policyBean.setSelectedDesktopId(desktopId);
      this.policyBean.setDirectAllowMMR(mmr);
      this.policyBean.setDirectAllowUSBAccess(usbAccess);
      this.policyBean.setDirectEnableVirtualProfiles(virtualProfiles);
      
      // As in populateSeverData, the direct policy may be null, so it is only updated when it
      // exists.
      PolicyInfo directPolicy = policyBean.getDirectPolicy();         
      if (directPolicy != null) {
         // The boolean and the priority string are folded back into the single value the policy
         // stores.
         directPolicy.setHostCardAcceleration(
            PolicyUtil.getHostCardAccelerationEnumValue(hostCardAcceleration, hostCardAccelerationPriority));

         // The timeout is copied from the PolicyInfo into the bean as text, so 30 becomes "30" and
         // null stays null.
         Integer timeout = directPolicy.getDesktopTimeout();
         this.policyBean.setDesktopTimeoutNumber(timeout != null ? timeout.toString() : null);
      }
      
      // Saving runs after every setter above has been applied.
      this.policyBean.saveDesktopPolicy();

   }

   /**
    * Builds a fresh three-entry list on every call. Each value is the raw key that
    * populateSeverData stores, and each label is the localized text from Util.getString.
    */
   public List getPolicyDesktopValueSelectionList() {

      List selectList = new ArrayList();

      selectList.add(new SelectItem("PolicyAllowValue",
            Util.getString("PolicyAllowValue")));
      selectList.add(new SelectItem("PolicyDenyValue", Util
            .getString("PolicyDenyValue")));
      selectList.add(new SelectItem("PolicyUnsetValue", Util
            .getString("PolicyUnsetValue")));

      return selectList;
   }

   /**
    * Does nothing, because the getter rebuilds the list on each call and anything passed here is
    * discarded.
    */
   public void setPolicyDesktopValueSelectionList(List selectList) {

   }
   
   public List getAllowDenyList(){
		return PolicyUtil.getAllowDenyList();
	}
	/**
	 * Does nothing, because the getter always delegates to PolicyUtil.
	 */
	public void setAllowDenyList(List allowDenyList){
		
	}
	
	public List getHostCardAccelerationPolicySelectionList(){
		return PolicyUtil.getHostCardAccelerationPolicySelectionList();
	}
	/**
	 * Does nothing, because the getter always delegates to PolicyUtil.
	 */
	public void setHostCardAccelerationPolicySelectionList(List participateHostCardAccelerationList){
		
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


   /**
    * The priority only takes effect on save, where PolicyUtil combines it with
    * hostCardAcceleration.
    */
   public void setHostCardAccelerationPriority(String hostCardAccelerationPriority)
   {
      this.hostCardAccelerationPriority = hostCardAccelerationPriority;
   }
}
