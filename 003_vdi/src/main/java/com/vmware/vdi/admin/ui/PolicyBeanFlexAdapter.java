/*
 * Turns stored desktop policy data into maps, lists and form beans for the Flex admin UI, and
 * writes edited forms back through DesktopPolicyService. Each call builds a new service from
 * Util.getVDIContext() and fetches the global policy, a pool's direct and effective policies, or a
 * pool user's override policy, as it needs them. Saves fetch the policy twice, let the form bean
 * change one copy, save it, then diff the two and send one admin event per changed property
 * through the shared static logger. PolicyException is rethrown as FlexRemoteException with
 * category "system".
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.AdminEventLogger.ChangeType;
import com.vmware.vdi.admin.be.common.DesktopTypeBean;
import com.vmware.vdi.admin.be.common.IDesktopTypeBean;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.PolicyInfoWrapper;
import com.vmware.vdi.admin.ui.common.UIPair;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.policies.PolicyUtil;
import com.vmware.vdi.admin.ui.policies.PoolOverridePolicyServerFormBean;
import com.vmware.vdi.admin.ui.policies.PoolViewPolicyServerFormBean;
import com.vmware.vdi.admin.ui.policies.VPPolicyFormBean;
import com.vmware.vdi.admin.ui.policies.VPPolicyFormHelper;
import com.vmware.vdi.admin.ui.policies.ViewPolicyServerFormBean;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.policy.admin.DesktopPolicies;
import com.vmware.vdi.policy.admin.DesktopPolicyService;
import com.vmware.vdi.policy.admin.PolicyInfo;
import com.vmware.vdi.policylib.PolicyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PolicyBeanFlexAdapter implements IPolicyBeanFlexAdapter {
   /**
    * Static, so every adapter instance sends its events through this one logger.
    */
   private static AdminEventLogger eventLogger = new AdminEventLogger();

   @Override
   public Map populatePolicies() {
      try {
         Map policies = new HashMap();
         DesktopPolicyService policyService = new DesktopPolicyService(Util.getVDIContext());
         PolicyInfo globalPolicy = policyService.getGlobalPolicyInfo();
         List policyList = null;
         // The same local is reused for each list; each one is put into the map before the
         // variable is reassigned.
         policyList = PolicyUtil.getViewPolicies(globalPolicy);
         policies.put("VDMPolicies", policyList);
         policyList = PolicyUtil.getEndpointPolicies();
         policies.put("EndpointPolicies", policyList);
         policyList = PolicyUtil.getVPPolicies(globalPolicy);
         policies.put("VPPolicies", policyList);
         return policies;
      } catch(PolicyException e) {
         throw new FlexRemoteException(e.getMessage(), "system", e);
      }
   }

   @Override
   public Map populatePoolPolicies(String desktopId) {
      try {
         Map policies = new HashMap();
         DesktopPolicyService policyService = new DesktopPolicyService(Util.getVDIContext());
         PolicyInfo globalPolicy = policyService.getGlobalPolicyInfo();
         List policyList = null;
         DesktopPolicies desktopPolicies = policyService.getDesktopPolicies(desktopId);
         PolicyInfo directPolicy = desktopPolicies.getDirectPolicy();
         PolicyInfo effectivePolicy = desktopPolicies.getEffectivePolicy();
         policyList = PolicyUtil.getPoolViewPolicies(globalPolicy, directPolicy, effectivePolicy);
         policies.put("VDMPolicies", policyList);
         policyList = PolicyUtil.getPoolVPPolicies(globalPolicy, directPolicy, effectivePolicy);
         policies.put("VPPolicies", policyList);
         return policies;
      } catch(PolicyException e) {
         throw new FlexRemoteException(e.getMessage(), "system", e);
      }
   }

   @Override
   public void cleanup() {
      // A new PolicyBean is made for each call, so nothing is held by the adapter between calls.
      PolicyBean policyBean = new PolicyBean();
      policyBean.cleanup();
   }

   @Override
   public List getIndividualPolicies(String desktopId, String userId) {
      ArrayList result = new ArrayList();
      ArrayList policyWrappers = new ArrayList();
      DesktopPolicyService policyService = new DesktopPolicyService(Util.getVDIContext());
      DesktopPolicies desktopPolicies = policyService.getDesktopPolicies(desktopId);
      List overridePolicies = desktopPolicies.getOverridePolicies();
      // First pass wraps each PolicyInfo so the second pass can read both the raw values and the
      // wrapper's display strings.
      Iterator iterator = overridePolicies.iterator();
      while(iterator.hasNext()) {
         PolicyInfo overridePolicy = (PolicyInfo) iterator.next();
         PolicyInfoWrapper policyInfoWrapper = new PolicyInfoWrapper(overridePolicy);
         policyWrappers.add(policyInfoWrapper);
      }
      int i = 0;
      while(i < policyWrappers.size()) {
         IndividualPolicyBeanWrapper individualWrapper = new IndividualPolicyBeanWrapper();
         PolicyInfoWrapper infoWrapper = (PolicyInfoWrapper) policyWrappers.get(i);
         PolicyInfo policyInfo = infoWrapper.getPolicyInfo();
         List children = new ArrayList();
         individualWrapper.setUserLongDisplayName(infoWrapper.getUserLongDisplayName());
         individualWrapper.setUserId(infoWrapper.getUserId());
         // Null checks are made on the raw PolicyInfo, while most displayed values come from the
         // wrapper.
         if(policyInfo.getAllowMMR() != null) {
            PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
            policyWrapper.setName(Util.getString("MMR"));
            policyWrapper.setPolicy(infoWrapper.getAllowMMR());
            children.add(policyWrapper);
         }

         if(policyInfo.getAllowUSBAccess() != null) {
            PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
            policyWrapper.setName(Util.getString("USBAccess"));
            policyWrapper.setPolicy(infoWrapper.getAllowUSBAccess());
            children.add(policyWrapper);
         }

         if(policyInfo.getHostCardAcceleration() != null) {
            PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
            policyWrapper.setName(Util.getString("TeradiciHostCardAcceleration"));
            // This value goes through the static helper rather than an instance getter on the
            // wrapper.
            policyWrapper.setPolicy(PolicyInfoWrapper.getHostCardAccelerationValue(policyInfo.getHostCardAcceleration()));
            children.add(policyWrapper);
         }

         // Offline-related rows appear only when the pool passes isMvdiEnabled and offline is
         // enabled, the same test displayMVDIPolicies makes. Both checks run again for every
         // override.
         if(this.isMvdiEnabled(desktopId) && this.isOfflineEnabled()) {
            if(policyInfo.getOfflineAllowed() != null) {
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("Checkout"));
               policyWrapper.setPolicy(infoWrapper.getOfflineAllowed());
               children.add(policyWrapper);
            }

            if(policyInfo.getClientRollbackAllowed() != null) {
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("UserDiscard"));
               policyWrapper.setPolicy(infoWrapper.getClientRollbackAllowed());
               children.add(policyWrapper);
            }

            if(policyInfo.getCacheTimeout() != null) {
               Integer cacheTimeout = policyInfo.getCacheTimeout();
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("CacheLimit"));
               // -1 stands for no cache limit
               policyWrapper.setPolicy(Integer.valueOf(-1).equals(cacheTimeout)?Util.getString("Unlimited"):PolicyInfoWrapper.getLocalizedTimeoutNumber(cacheTimeout) + " " + infoWrapper.getCacheTimeoutUnitDisplay());
               children.add(policyWrapper);
            }

            if(policyInfo.getReplicationFrequency() != null) {
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("TargetReplicationFrequency"));
               // A non-null frequency type is shown as the label looked up for that type key;
               // otherwise the row shows the number, a space and the unit display text.
               if(infoWrapper.getAllowReplicationFrequencyType() != null) {
                  policyWrapper.setPolicy(Util.getString(infoWrapper.getAllowReplicationFrequencyType()));
               } else {
                  policyWrapper.setPolicy(infoWrapper.getReplicationFrequencyNumber() + " " + infoWrapper.getReplicationFrequencyUnitDisplay());
               }

               children.add(policyWrapper);
            }

            if(policyInfo.getAllowUserDeferredReplication() != null) {
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("UserDeferredReplication"));
               policyWrapper.setPolicy(infoWrapper.getAllowUserDeferredReplication());
               children.add(policyWrapper);
            }

            if(policyInfo.getDisksReplicated() != null) {
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("DisksReplicated"));
               policyWrapper.setPolicy(infoWrapper.getDisksReplicatedType());
               children.add(policyWrapper);
            }

            if(policyInfo.getClientCheckinAllowed() != null) {
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("clientCheckinAllowed"));
               policyWrapper.setPolicy(PolicyInfoWrapper.toDisplayString(policyInfo.getClientCheckinAllowed()));
               children.add(policyWrapper);
            }

            if(policyInfo.getClientReplicationAllowed() != null) {
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("clientReplicationAllowed"));
               policyWrapper.setPolicy(PolicyInfoWrapper.toDisplayString(policyInfo.getClientReplicationAllowed()));
               children.add(policyWrapper);
            }

            if(policyInfo.getAllowCVP() != null) {
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("CVP"));
               policyWrapper.setPolicy(infoWrapper.getAllowCVP());
               children.add(policyWrapper);
            }

            if(policyInfo.getAllowDestroyOfflineFiles() != null) {
               PolicyBeanWrapper policyWrapper = new PolicyBeanWrapper();
               policyWrapper.setName(Util.getString("DestroyOfflineFiles"));
               policyWrapper.setPolicy(infoWrapper.getAllowDestroyOfflineFiles());
               children.add(policyWrapper);
            }
         }

         individualWrapper.setChildren(children);
         result.add(individualWrapper);
         // The counter is advanced only after the wrapper is added, so result has as many entries
         // as policyWrappers.
         ++i;
      }

      return result;
   }

   @Override
   public Boolean isMvdiEnabled(String desktopId) {
      // The pool id must be set on the bean before isMvdiEnabled is asked.
      IDesktopTypeBean desktopTypeBean = new DesktopTypeBean();
      desktopTypeBean.setSelectedDesktopId(desktopId);
      return desktopTypeBean.isMvdiEnabled();
   }

   @Override
   public Boolean isOfflineEnabled() {
      SecuritySettingsBean securitySettingsBean = new SecuritySettingsBean();
      return securitySettingsBean.isOfflineEnabled();
   }

   @Override
   public UIPair getPoolPolicyErrorMessage(String poolId) {
      IPolicyBean policyBean = new PolicyBean();
      // Returns null when there is nothing to report, so callers must handle a null pair.
      if(policyBean.isDesktopPolicyErrors()) {
         return new UIPair(poolId, policyBean.getGlobalPolicyErrorMessage());
      } else {
         return null;
      }
   }

   @Override
   public UIPair getGlobalPolicyErrorMessage(String flexElementName) {
      IPolicyBean policyBean = new PolicyBean();
      // Null means the global policy has no errors; otherwise the pair ties the error text to the
      // given Flex element name.
      if(policyBean.isGlobalPolicyErrors()) {
         return new UIPair(flexElementName, policyBean.getGlobalPolicyErrorMessage());
      } else {
         return null;
      }
   }

   @Override
   public void saveViewPolicyServerData(ViewPolicyServerFormBean viewPolicyServerFormBean) {
      viewPolicyServerFormBean.saveViewPolicyServerData();
   }

   @Override
   public void saveVPPolicyServerData(VPPolicyFormBean vpPolicyFormBean) {
      VDIContext vdiContext = Util.getVDIContext();
      String poolId = vpPolicyFormBean.getPoolId();
      SecurityPrincipal principal = null;

      try {
         DesktopPolicyService policyService = new DesktopPolicyService(vdiContext);
         PolicyInfo policyInfo;
         PolicyInfo originalPolicyInfo;
         // Each branch fetches the same policy twice. One instance is changed by the form and
         // saved, and the other serves as the before-state for diffPolicyInfo.
         if(vpPolicyFormBean.getPoolId() != null && vpPolicyFormBean.getUserSid() != null) {
            policyInfo = policyService.getDesktopUserPolicyInfo(vpPolicyFormBean.getPoolId(), vpPolicyFormBean.getUserSid());
            originalPolicyInfo = policyService.getDesktopUserPolicyInfo(vpPolicyFormBean.getPoolId(), vpPolicyFormBean.getUserSid());
            // principal is set only for a user override, and later picks the user event type.
            principal = policyInfo.getUser();
         } else if(vpPolicyFormBean.getPoolId() != null) {
            policyInfo = policyService.getDesktopPolicies(vpPolicyFormBean.getPoolId()).getDirectPolicy();
            originalPolicyInfo = policyService.getDesktopPolicies(vpPolicyFormBean.getPoolId()).getDirectPolicy();
         } else {
            policyInfo = policyService.getGlobalPolicyInfo();
            originalPolicyInfo = policyService.getGlobalPolicyInfo();
         }

         vpPolicyFormBean.updatePolicy(policyInfo);
         policyService.savePolicyInfo(policyInfo);
         Map changes;
         // A null diff sends no events; otherwise there is one event per changed property.
         if((changes = PolicyUtil.diffPolicyInfo(originalPolicyInfo, policyInfo)) != null) {
            Event event;
            // eventLogger.send(event) sits in the update clause, so each event is sent after its
            // body fills it in. Two changed properties give two events.
            for(Iterator iterator = changes.keySet().iterator(); iterator.hasNext(); eventLogger.send(event)) {
               String property = (String)iterator.next();
               if(principal != null) {
                  event = eventLogger.create(EventType.ADMIN_USER_POLICY_UPDATED, vdiContext.getUserContext());
                  event.put(EventAttribute.PROP_DESKTOP_ID, poolId);
                  event.put(EventAttribute.PROP_USER_SID, vpPolicyFormBean.getUserSid());
                  event.put(EventAttribute.PROP_USER_NAME, principal.getDisplayName());
               } else if(!StringUtils.isEmpty(poolId)) {
                  event = eventLogger.create(EventType.ADMIN_POOL_POLICY_UPDATED, vdiContext.getUserContext());
                  event.put(EventAttribute.PROP_DESKTOP_ID, poolId);
               } else {
                  event = eventLogger.create(EventType.ADMIN_GLOBAL_POLICY_UPDATED, vdiContext.getUserContext());
               }

               eventLogger.addChangeInfo(event, ChangeType.MODIFY, property, (String)changes.get(property));
            }
         }

      } catch(PolicyException e) {
         // On a failed read or save, one event of the matching update type is sent with no change
         // info, and then the error is rethrown. principal is still null if the failure came
         // before the user was read.
         Event event;
         if(principal != null) {
            event = eventLogger.create(EventType.ADMIN_USER_POLICY_UPDATED, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_DESKTOP_ID, poolId);
            event.put(EventAttribute.PROP_USER_SID, vpPolicyFormBean.getUserSid());
            event.put(EventAttribute.PROP_USER_NAME, principal.getDisplayName());
         } else if(!StringUtils.isEmpty(poolId)) {
            event = eventLogger.create(EventType.ADMIN_POOL_POLICY_UPDATED, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_DESKTOP_ID, poolId);
         } else {
            event = eventLogger.create(EventType.ADMIN_GLOBAL_POLICY_UPDATED, vdiContext.getUserContext());
         }

         eventLogger.send(event);
         throw new FlexRemoteException(e.getMessage(), "system", e);
      }
   }

   @Override
   public ViewPolicyServerFormBean getViewPolicyServerFormBean() {
      ViewPolicyServerFormBean formBean = new ViewPolicyServerFormBean();
      formBean.populateSeverData();
      return formBean;
   }

   @Override
   public VPPolicyFormBean getVPPolicyServerFormBean() {
      try {
         VPPolicyFormBean formBean = new VPPolicyFormBean();
         VDIContext vdiContext = Util.getVDIContext();
         DesktopPolicyService policyService = new DesktopPolicyService(vdiContext);
         formBean.populateFormBean(policyService.getGlobalPolicyInfo());
         VPPolicyFormHelper formHelper = new VPPolicyFormHelper(true);
         formBean.setHelper(formHelper);
         return formBean;
      } catch(PolicyException e) {
         throw new FlexRemoteException(e.getMessage(), "system", e);
      }
   }

   @Override
   public VPPolicyFormBean getPoolVPPolicyServerFormBean(String poolId) {
      try {
         VPPolicyFormBean formBean = new VPPolicyFormBean();
         VDIContext vdiContext = Util.getVDIContext();
         DesktopPolicyService policyService = new DesktopPolicyService(vdiContext);
         DesktopPolicies desktopPolicies = policyService.getDesktopPolicies(poolId);
         formBean.populateFormBean(desktopPolicies.getDirectPolicy());
         VPPolicyFormHelper formHelper = new VPPolicyFormHelper(false);
         formBean.setHelper(formHelper);
         return formBean;
      } catch(PolicyException e) {
         throw new FlexRemoteException(e.getMessage(), "system", e);
      }
   }

   @Override
   public void savePoolViewPolicyServerData(PoolViewPolicyServerFormBean poolViewPolicyServerFormBean, String desktopId) {
      poolViewPolicyServerFormBean.savePoolViewPolicyServerData(desktopId);
   }

   @Override
   public PoolViewPolicyServerFormBean getPoolViewPolicyServerFormBean(String poolId) {
      PoolViewPolicyServerFormBean formBean = new PoolViewPolicyServerFormBean();
      formBean.populateSeverData(poolId);
      VPPolicyFormHelper formHelper = new VPPolicyFormHelper(false);
      formBean.setHelper(formHelper);
      return formBean;
   }

   @Override
   public void removeOverride(String desktopId, String userId) {
      IPolicyBean policyBean = new PolicyBean();
      policyBean.setSelectedDesktopId(desktopId);
      policyBean.setSelectedUserId(userId);
      policyBean.removeOverride();
   }

   @Override
   public void savePoolOverridePolicyServerData(PoolOverridePolicyServerFormBean poolOverridePolicyServerFormBean, String poolId, String userSid) {
      // the failure event is only logged when the policy could not be saved
      boolean saved = false;
      SecurityPrincipal principal = null;

      try {
         VDIContext vdiContext = Util.getVDIContext();
         DesktopPolicyService policyService = new DesktopPolicyService(vdiContext);
         // As in saveVPPolicyServerData, the second fetch is kept unchanged as the before-state
         // for the diff.
         PolicyInfo policyInfo = policyService.getDesktopUserPolicyInfo(poolId, userSid);
         PolicyInfo originalPolicyInfo = policyService.getDesktopUserPolicyInfo(poolId, userSid);
         poolOverridePolicyServerFormBean.updatePolicy(policyInfo);
         policyService.savePolicyInfo(policyInfo);
         // Set right after a successful save, so an exception while diffing or logging sends no
         // failure event.
         saved = true;
         principal = policyInfo.getUser();
         Map changes;
         if((changes = PolicyUtil.diffPolicyInfo(originalPolicyInfo, policyInfo)) != null) {
            Event event;
            for(Iterator iterator = changes.keySet().iterator(); iterator.hasNext(); eventLogger.send(event)) {
               String property = (String)iterator.next();
               event = eventLogger.create(EventType.ADMIN_USER_POLICY_UPDATED, vdiContext.getUserContext());
               event.put(EventAttribute.PROP_DESKTOP_ID, poolId);
               event.put(EventAttribute.PROP_USER_SID, userSid);
               // Falls back to the SID as the user name when the policy has no user.
               event.put(EventAttribute.PROP_USER_NAME, principal != null?principal.getDisplayName():userSid);
               eventLogger.addChangeInfo(event, ChangeType.MODIFY, property, (String)changes.get(property));
            }
         }

      } catch(NumberFormatException e) {
         // A NumberFormatException anywhere in the try is reported with a fixed message instead of
         // the parser's text.
         throw new FlexRemoteException("Invalid numeric input data", "system", e);
      } catch(PolicyException e) {
         throw new FlexRemoteException(e.getMessage(), "system", e);
      } finally {
         // This runs before the exception leaves the method. It also covers unchecked exceptions
         // not caught above, and is skipped on success.
         if(!saved) {
            VDIContext vdiContext = Util.getVDIContext();
            Event failedEvent = eventLogger.create(EventType.ADMIN_USER_POLICY_UPDATE_FAILED, vdiContext.getUserContext());
            failedEvent.put(EventAttribute.PROP_DESKTOP_ID, poolId);
            failedEvent.put(EventAttribute.PROP_USER_SID, userSid);
            // principal is assigned only after saved becomes true, so here it is null and the SID
            // is used as the name.
            failedEvent.put(EventAttribute.PROP_USER_NAME, principal != null?principal.getDisplayName():userSid);
            eventLogger.send(failedEvent);
         }

      }

   }

   @Override
   public PoolOverridePolicyServerFormBean getPoolOverridePolicyServerFormBean(String poolId, String userId) {
      PoolOverridePolicyServerFormBean formBean = new PoolOverridePolicyServerFormBean();
      formBean.populateSeverData(poolId, userId);
      return formBean;
   }

   @Override
   public void addOverridePolicyServerData(PoolOverridePolicyServerFormBean poolOverridePolicyServerFormBean, String poolId, String selectedUsers) {
      if(selectedUsers != null && selectedUsers.length() > 0) {
         ArrayList userIds = null;
         Iterator iterator = (userIds = Util.parseIds(selectedUsers)).iterator();

         while(iterator.hasNext()) {
            String userSid = (String)iterator.next();
            this.savePoolOverridePolicyServerData(poolOverridePolicyServerFormBean, poolId, userSid);
         }
      }

   }

   @Override
   public boolean displayMVDIPolicies(String desktopId) {
      // Same condition that gates the offline rows in getIndividualPolicies.
      if(this.isMvdiEnabled(desktopId) && this.isOfflineEnabled()) {
         return true;
      } else {
         return false;
      }
   }
}
