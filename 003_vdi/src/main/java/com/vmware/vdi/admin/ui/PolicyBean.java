/*
 * Backs a policy administration screen. It keeps the global policy, loaded once at construction,
 * and lazily loads and caches the policy set for the selected desktop, which holds the direct,
 * effective and per-user override policies. Getters turn policy values into form key strings or
 * localized display text through PolicyInfoWrapper. Setters write form input into the cached
 * PolicyInfo objects or stage it in shared fields, which saveGlobalPolicy or saveDesktopPolicy
 * convert and persist. Saves and override removal diff old against new values, send one audit
 * event per changed key, then call cleanup, which drops the cached set and the staged input so the
 * next read reloads.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.PolicyInfoWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.paging.PolicyCursorResultFilter;
import com.vmware.vdi.admin.ui.paging.PolicyCursorResultSet;
import com.vmware.vdi.admin.ui.policies.PolicyUtil;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.policy.admin.DesktopPolicies;
import com.vmware.vdi.policy.admin.DesktopPolicyService;
import com.vmware.vdi.policy.admin.EndpointPolicyProvider;
import com.vmware.vdi.policy.admin.PolicyInfo;
import com.vmware.vdi.policylib.PolicyException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class PolicyBean implements IPolicyBean {

   /**
    * Obtained from Util at construction; its user context is attached to every audit event this
    * bean creates.
    */
   private VDIContext vdiContext;
   /**
    * Loads the global policy and per-desktop policy sets, and persists or removes individual
    * policies.
    */
   private DesktopPolicyService policyService;
   /**
    * Policies of selectedDesktopId, loaded on first use by the direct, effective, override and
    * listing methods. Null means not loaded. setSelectedDesktopId does not clear it, so a set
    * loaded for one desktop stays in use until cleanup or removeOverride resets it.
    */
   private DesktopPolicies policySet;
   /**
    * Loaded in the constructor and dereferenced without a null check by most global getters and
    * setters, so it must stay non-null. Edits accumulate on this object until saveGlobalPolicy
    * persists it; cleanup does not reset it.
    */
   private PolicyInfo globalPolicy;
   private String selectedDesktopId;
   private String selectedUserId;
   /**
    * The two set flags are recomputed from the policies on every get, so a value stored through
    * their setters lasts only until the next read.
    */
   private String desktopCacheLifetimeSetFlag = null;
   private String overrideCacheLifetimeSetFlag = null;
   /**
    * Each replication type holds one of the resource keys "PolicyUnsetValue",
    * "ReplicateAtSpecifiedInterval", "ReplicateContinuously" or "NoReplicate". Null means not yet
    * derived from the policy's max-sessions value.
    */
   private String globalReplicationFrequencyType = null;
   private String directReplicationFrequencyType = null;
   private String effectiveReplicationFrequencyType = null;
   private String overrideReplicationFrequencyType = null;
   private String unusedText = null; // ---don't use

   /**
    * These flags are set to true only in the catch blocks of the save and remove methods, and
    * nothing after construction sets them back to false.
    */
   private boolean globalPolicyErrors;
   private boolean desktopPolicyErrors;
   private boolean overridePolicyErrors;

   /**
    * Maps each user id to itself, so a repeated id in the parsed list collapses to one entry.
    */
   private Map currentUsers;
   /**
    * Raw form strings, converted on read by PolicyInfoWrapper. cleanup clears userUSBAccess,
    * userAllowMMR, userOffline and userRollback but leaves the other four.
    */
   private String userUSBAccess;
   private String userAllowMMR;
   private String userOffline;
   private String userCVP;
   private String userRollback;
   private String userDestroyFileNoSession;
   private String userDeferrableReplication;
   private String userDisksReplicated;

   /**
    * Staged cache lifetime input, shared by the global, desktop and override setters, so the last
    * one called wins. It is null after cleanup, and save methods skip or clear the lifetime when
    * it is null.
    */
   private String timeoutNumber;
   /**
    * Number and unit are shared by all four scope setters and are combined into minutes by
    * getReplicationFrequency.
    */
   private String replicationFrequencyNumber;
   private String replicationFrequencyUnit;

   private static Logger logger = Logger.getLogger(PolicyBean.class);

   private static String defaultScrollTo = "1";

   /**
    * Static, so every bean instance sends its audit events through the same logger.
    */
   static private AdminEventLogger eventLogger = new AdminEventLogger();

   private String scrollTo = defaultScrollTo;

   /**
    * Set to the localized ErrorGlobalPolicy text when saveGlobalPolicy fails; nothing in this
    * class clears it.
    */
   private String globalPolicyErrorMessage;

   public String getGlobalPolicyErrorMessage() {
      return globalPolicyErrorMessage;
   }

   public void setGlobalPolicyErrorMessage(String globalPolicyErrorMessage) {
      this.globalPolicyErrorMessage = globalPolicyErrorMessage;
   }

   private boolean collectCpu;
   private boolean collectMemory;
   private boolean collectDisk;
   private boolean collectIO;
   private boolean collectNetwork;
   private boolean collectHardDrive;
   private boolean collectTemperature;

   /**
    * The handler argument is not stored, so this builds exactly the same state as the no-argument
    * constructor.
    */
   public PolicyBean(FaultHandler faultHandler) {
      this();
   }

   /**
    * The order matters. cleanup runs after the defaults, so timeoutNumber and
    * replicationFrequencyNumber end up null rather than empty. The global policy is loaded before
    * the replication types are derived, because the global update dereferences it. No desktop or
    * user is selected yet, so the direct, override and effective types stay null here and are
    * derived later by the display getters.
    */
   public PolicyBean() {
      currentUsers = new HashMap();

      vdiContext = Util.getVDIContext();

      new EndpointPolicyProvider(vdiContext);

      selectedDesktopId = null;
      selectedUserId = null;

      timeoutNumber = "";
      replicationFrequencyNumber = "";

      policySet = null;

      globalPolicyErrors = false;
      desktopPolicyErrors = false;
      overridePolicyErrors = false;

      globalPolicy = null;

      collectCpu = false;
      collectMemory = false;
      collectDisk = false;
      collectIO = false;
      collectNetwork = false;
      collectHardDrive = false;
      collectTemperature = false;

      // Overwrites the empty strings assigned above with null and leaves policySet null.
      cleanup();

      FlexFaultHandler.instance();
      policyService = new DesktopPolicyService(vdiContext);

      // Must come before setDefaultReplicationFrequencyTypes, which reads
      // globalPolicy.getMaxSessions without a null check.
      globalPolicy = policyService.getGlobalPolicyInfo();

      setDefaultReplicationFrequencyTypes();
   }

   /**
    * Derives the global type from max sessions. Null gives PolicyUnsetValue, a positive value
    * gives an interval, zero gives continuous and a negative value gives no replication. For
    * example, 120 maps to ReplicateAtSpecifiedInterval, and -1, which saveGlobalPolicy writes for
    * no replication, maps to NoReplicate.
    */
   private void updateGlobalReplicationFrequencyType() {
      Integer value = globalPolicy.getMaxSessions();

      if (value == null) {
         globalReplicationFrequencyType = "PolicyUnsetValue";
      }

      else if (value.intValue() > 0) {
         globalReplicationFrequencyType = "ReplicateAtSpecifiedInterval";
      }

      else if (value.intValue() == 0) {
         globalReplicationFrequencyType = "ReplicateContinuously";
      }

      else {
         globalReplicationFrequencyType = "NoReplicate";
      }
   }

   /**
    * Same mapping as the global version, applied to the direct policy. With no selected desktop,
    * getDirectPolicy returns null and the field keeps its previous value. A load failure
    * propagates as FlexRemoteException.
    */
   private void updateDirectReplicationFrequencyType() {
      Integer value = null;
      PolicyInfo desktopPolicy = getDirectPolicy();

      if (desktopPolicy != null) {
         value = desktopPolicy.getMaxSessions();

         if (value == null) {
            directReplicationFrequencyType = "PolicyUnsetValue";
         }

         else if (value.intValue() > 0) {
            directReplicationFrequencyType = "ReplicateAtSpecifiedInterval";
         }

         else if (value.intValue() == 0) {
            directReplicationFrequencyType = "ReplicateContinuously";
         }

         else {
            directReplicationFrequencyType = "NoReplicate";
         }
      }
   }

   /**
    * Unlike the other scopes, a null max-sessions value falls into NoReplicate, so the effective
    * type is never PolicyUnsetValue. If no effective policy is available, the field keeps its
    * previous value.
    */
   private void updateEffectiveReplicationFrequencyType() {
      Integer value = null;
      PolicyInfo effPolicy = getEffectivePolicy();

      if (effPolicy != null) {
         value = effPolicy.getMaxSessions();

         if (value != null && value.intValue() > 0) {
            effectiveReplicationFrequencyType = "ReplicateAtSpecifiedInterval";
         }

         else if (value != null && value.intValue() == 0) {
            effectiveReplicationFrequencyType = "ReplicateContinuously";
         }

         else {
            effectiveReplicationFrequencyType = "NoReplicate";
         }
      }
   }

   /**
    * Uses the same four-way mapping as the direct version. The field changes only when a desktop
    * and user are selected and a matching override exists.
    */
   private void updateOverrideReplicationFrequencyType() {
      Integer value = null;
      PolicyInfo overridePolicy = getOverridePolicy();

      if (overridePolicy != null) {
         value = overridePolicy.getMaxSessions();

         if (value == null) {
            overrideReplicationFrequencyType = "PolicyUnsetValue";
         }

         else if (value.intValue() > 0) {
            overrideReplicationFrequencyType = "ReplicateAtSpecifiedInterval";
         }

         else if (value.intValue() == 0) {
            overrideReplicationFrequencyType = "ReplicateContinuously";
         }

         else {
            overrideReplicationFrequencyType = "NoReplicate";
         }
      }
   }

   /**
    * Re-derives all four types from the current policies. Any scope without a policy keeps its
    * previous type, so a value derived for an earlier selection can remain.
    */
   public void setDefaultReplicationFrequencyTypes() {
      updateGlobalReplicationFrequencyType();
      updateDirectReplicationFrequencyType();
      updateOverrideReplicationFrequencyType();
      updateEffectiveReplicationFrequencyType();
   }

   /**
    * Returns null when no desktop is selected. Otherwise it loads policySet once and reads the
    * direct policy from it, so repeated calls do not go back to the service until cleanup clears
    * the set. The direct setters and saveDesktopPolicy all work on the policy obtained this way. A
    * PolicyException is logged and rethrown as FlexRemoteException with the localized
    * GettingVMError text.
    */
   public PolicyInfo getDirectPolicy() {

      PolicyInfo result = null;

      if (selectedDesktopId != null) {

         try {
            if (policySet == null) {
               policySet = policyService.getDesktopPolicies(selectedDesktopId);
            }

            result = policySet.getDirectPolicy();
         } catch (PolicyException pe) {
            logger.error("Loading desktop policy error: " + pe.getMessage());
            throw new FlexRemoteException(Util.getString("GettingVMError"));
         }
      }

      return result;
   }

   /**
    * Gets a non cached direct policy.
    * 
    * @return A new copy of the direct policy.
    */
   public PolicyInfo getNonCachedDirectPolicy() {

      PolicyInfo result = null;

      if (selectedDesktopId != null) {

         try {
            // Loads a fresh set without touching policySet, so saveDesktopPolicy gets the stored
            // values as its diff baseline. On failure the raw exception message goes into the
            // FlexRemoteException.
            DesktopPolicies newPolicySet = policyService
                  .getDesktopPolicies(selectedDesktopId);
            result = newPolicySet.getDirectPolicy();
         } catch (PolicyException pe) {
            logger.error("Loading desktop policy error: " + pe.getMessage());
            throw new FlexRemoteException("Loading desktop policy error: "
                  + pe.getMessage());
         }
      }

      return result;
   }

   /**
    * The pattern repeats throughout. Key getters feed form controls through toKeyString, Display
    * getters feed read-only text through toDisplayString, and a missing policy passes null to the
    * wrapper.
    */
   public String getDirectOfflineAllowed() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getOfflineAllowed();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public String getDirectOfflineAllowedDisplay() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getOfflineAllowed();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * CVP values are read from and written to the policy's allow-printing field in every scope of
    * this class.
    */
   public String getDirectAllowCVPDisplay() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowPrinting();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * A desktop must be selected first. With none, getDirectPolicy returns null and this
    * dereference throws NullPointerException; the other direct setters share this precondition.
    */
   public void setDirectOfflineAllowed(String offlineAllowed) {
      PolicyInfo policy = getDirectPolicy();
      policy.setOfflineAllowed(PolicyInfoWrapper.toBooleanValue(offlineAllowed));
   }

   public String getDirectClientRollbackAllowed() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getClientRollbackAllowed();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setDirectClientRollbackAllowed(String clientRollbackAllowed) {
      PolicyInfo policy = getDirectPolicy();
      policy.setClientRollbackAllowed(PolicyInfoWrapper
            .toBooleanValue(clientRollbackAllowed));
   }

   public String getDirectClientRollbackAllowedDisplay() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getClientRollbackAllowed();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * DestroyFileNoSession values map to the policy's allow-max-sessions field in every scope of
    * this class.
    */
   public String getDirectDestroyFileNoSessionDisplay() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowMaxSessions();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * With no policy or no lifetime, returns the unset display string; otherwise the plain number,
    * so 1440 becomes "1440".
    */
   public String getDirectOfflineCacheLifetime() {
      PolicyInfo policy = getDirectPolicy();

      if (policy == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      Integer value = policy.getOfflineCacheLifetime();
      if (value == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      return value.toString();
   }

   /**
    * A non-numeric or null string makes parseInt throw NumberFormatException, which is logged and
    * swallowed, leaving the previous lifetime in place.
    */
   public void setDirectOfflineCacheLifetime(String cacheLifetime) {
      PolicyInfo policy = getDirectPolicy();

      try {
         policy.setOfflineCacheLifetime(new Integer(Integer
               .parseInt(cacheLifetime)));
      } catch (NumberFormatException nfe) {
         logger.error(nfe.getMessage());
      }

   }

   public String getDirectAllowUSBAccess() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowUSBAccess();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setDirectAllowUSBAccess(String allowUSBAccess) {
      PolicyInfo policy = getDirectPolicy();
      policy.setAllowUSBAccess(PolicyInfoWrapper.toBooleanValue(allowUSBAccess));

   }

   public String getDirectAllowUSBAccessDisplay() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowUSBAccess();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * EnableVirtualProfiles values map to the policy's legacy-allow flag in every scope.
    */
   public String getDirectEnableVirtualProfiles() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getLegacyAllowFlag();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setDirectEnableVirtualProfiles(String legacyAllowFlag) {
      PolicyInfo policy = getDirectPolicy();
      policy
            .setLegacyAllowFlag(PolicyInfoWrapper.toBooleanValue(legacyAllowFlag));

   }

   public String getDirectEnableVirtualProfilesDisplay() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getLegacyAllowFlag();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getDirectAllowMMR() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowMMR();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setDirectAllowMMR(String allowMMR) {
      PolicyInfo policy = getDirectPolicy();
      policy.setAllowMMR(PolicyInfoWrapper.toBooleanValue(allowMMR));

   }

   public String getDirectAllowMMRDisplay() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowMMR();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * Shares the lazily loaded policySet with getDirectPolicy. Unlike that method, a
    * PolicyException is only logged and null is returned. Callers that dereference the result
    * without checking, such as the effective target frequency and disks display, then fail with
    * NullPointerException.
    */
   public PolicyInfo getEffectivePolicy() {

      PolicyInfo result = null;

      if (selectedDesktopId != null) {

         try {
            if (policySet == null) {
               policySet = policyService.getDesktopPolicies(selectedDesktopId);
            }

            result = policySet.getEffectivePolicy();
         } catch (PolicyException pe) {
            logger.error("Loading effective policy error: " + pe.getMessage());
         }
      }

      return result;
   }

   /**
    * Gets a non cached effective policy.
    * 
    * @return A new copy of the effective policy.
    */
   public PolicyInfo getNonCachedEffectivePolicy() {

      PolicyInfo result = null;

      if (selectedDesktopId != null) {

         try {
            // Errors here are logged and give null, matching getEffectivePolicy.
            DesktopPolicies newPolicySet = policyService
                  .getDesktopPolicies(selectedDesktopId);
            result = newPolicySet.getEffectivePolicy();
         } catch (PolicyException pe) {
            logger.error("Loading effective policy error: " + pe.getMessage());
         }
      }

      return result;
   }

   public String getEffectiveOfflineAllowedDisplay() {
      PolicyInfo policy = getEffectivePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getOfflineAllowed();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getEffectiveAllowCVPDisplay() {
      PolicyInfo policy = getEffectivePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowPrinting();
      }
      return PolicyInfoWrapper.toDisplayString(value);

   }

   public String getEffectiveClientRollbackAllowedDisplay() {
      PolicyInfo policy = getEffectivePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getClientRollbackAllowed();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getEffectiveDestroyFileNoSessionDisplay() {
      PolicyInfo policy = getEffectivePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowMaxSessions();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getEffectiveOfflineCacheLifetime() {
      PolicyInfo policy = getEffectivePolicy();

      if (policy == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      Integer value = policy.getOfflineCacheLifetime();
      if (value == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      return value.toString();
   }

   public String getEffectiveAllowUSBAccessDisplay() {
      PolicyInfo policy = getEffectivePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowUSBAccess();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getEffectiveAllowMMRDisplay() {
      PolicyInfo policy = getEffectivePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowMMR();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getEffectiveEnableVirtualProfilesDisplay() {
      PolicyInfo policy = getEffectivePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getLegacyAllowFlag();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * Requires both a desktop and a user id. It scans the override list in order and returns the
    * first policy whose desktop id and user id both equal the selection. It returns null when
    * either id is missing, when nothing matches, or when loading fails, since that failure is only
    * logged. The result is not cached, so every override accessor repeats the scan.
    */
   private PolicyInfo findOverridePolicy() {

      PolicyInfo result = null;

      if (selectedDesktopId != null && selectedUserId != null) {

         try {
            if (policySet == null) {
               policySet = policyService.getDesktopPolicies(selectedDesktopId);
            }

            List policies = policySet.getOverridePolicies();
            Iterator iter = policies.iterator();

            while (iter.hasNext()) {
               PolicyInfo candidate = (PolicyInfo) iter.next();

               if (selectedDesktopId.equals(candidate.getDesktopId())
                     && selectedUserId.equals(candidate.getUserId())) {
                  result = candidate;
                  break;
               }
            }
         } catch (PolicyException pe) {
            logger.error(pe.getMessage());
         }
      }

      return result;
   }

   /**
    * Every call rescans the override list, so a get followed by a set on the same override scans
    * twice.
    */
   public PolicyInfo getOverridePolicy() {
      return findOverridePolicy();
   }

   public String getOverrideOfflineAllowed() {
      PolicyInfo overridePolicy = getOverridePolicy();
      Boolean value = null;
      if (overridePolicy != null) {
         value = overridePolicy.getOfflineAllowed();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   /**
    * Requires an existing override for the selected desktop and user. Without one,
    * getOverridePolicy returns null and the override setters throw NullPointerException.
    */
   public void setOverrideOfflineAllowed(String offlineAllowed) {
      PolicyInfo overridePolicy = getOverridePolicy();
      overridePolicy.setOfflineAllowed(PolicyInfoWrapper
            .toBooleanValue(offlineAllowed));
   }

   public String getOverrideCVPAllowed() {
      PolicyInfo overridePolicy = getOverridePolicy();
      Boolean value = null;
      if (overridePolicy != null) {
         value = overridePolicy.getAllowPrinting();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setOverrideCVPAllowed(String AllowCVP) {
      PolicyInfo overridePolicy = getOverridePolicy();
      overridePolicy.setAllowPrinting(PolicyInfoWrapper.toBooleanValue(AllowCVP));
   }

   public String getOverrideOfflineAllowedDisplay() {
      PolicyInfo policy = getOverridePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getOfflineAllowed();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getOverrideClientRollbackAllowed() {
      PolicyInfo policy = getOverridePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getClientRollbackAllowed();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setOverrideClientRollbackAllowed(String clientRollbackAllowed) {
      PolicyInfo policy = getOverridePolicy();
      policy.setClientRollbackAllowed(PolicyInfoWrapper
            .toBooleanValue(clientRollbackAllowed));
   }

   public String getOverrideClientRollbackAllowedDisplay() {
      PolicyInfo policy = getOverridePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getClientRollbackAllowed();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getOverrideOfflineCacheLifetime() {
      PolicyInfo overridePolicy = getOverridePolicy();

      if (overridePolicy == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      Integer value = overridePolicy.getOfflineCacheLifetime();
      if (value == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      return value.toString();
   }

   /**
    * As with the direct lifetime setter, a NumberFormatException is logged and the old value kept.
    */
   public void setOverrideOfflineCacheLifetime(String cacheLifetime) {
      PolicyInfo overridePolicy = getOverridePolicy();

      try {
         overridePolicy.setOfflineCacheLifetime(new Integer(Integer
               .parseInt(cacheLifetime)));

      } catch (NumberFormatException nfe) {
         logger.error(nfe.getMessage());

      }
   }

   public String getOverrideAllowUSBAccess() {
      PolicyInfo policy = getOverridePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowUSBAccess();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setOverrideAllowUSBAccess(String allowUSBAccess) {
      PolicyInfo policy = getOverridePolicy();
      policy.setAllowUSBAccess(PolicyInfoWrapper.toBooleanValue(allowUSBAccess));
   }

   public String getOverrideAllowUSBAccessDisplay() {
      PolicyInfo policy = getOverridePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowUSBAccess();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getOverrideAllowMMR() {
      PolicyInfo policy = getOverridePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowMMR();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setOverrideAllowMMR(String allowMMR) {
      PolicyInfo policy = getOverridePolicy();
      policy.setAllowMMR(PolicyInfoWrapper.toBooleanValue(allowMMR));
   }

   public String getOverrideAllowMMRDisplay() {
      PolicyInfo policy = getOverridePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowMMR();
      }
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * Global accessors read globalPolicy directly, with no per-call reload, so they show unsaved
    * edits made through the global setters.
    */
   public String getGlobalOfflineAllowed() {
      Boolean value = globalPolicy.getOfflineAllowed();
      return PolicyInfoWrapper.toKeyString(value);
   }

   public String getGlobalOfflineAllowedDisplay() {
      Boolean value = globalPolicy.getOfflineAllowed();
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public void setGlobalOfflineAllowed(String offlineAllowed) {
      globalPolicy.setOfflineAllowed(PolicyInfoWrapper
            .toBooleanValue(offlineAllowed));
   }

   public String getGlobalClientRollbackAllowed() {
      Boolean value = globalPolicy.getClientRollbackAllowed();
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setGlobalClientRollbackAllowed(String clientRollbackAllowed) {
      globalPolicy.setClientRollbackAllowed(PolicyInfoWrapper
            .toBooleanValue(clientRollbackAllowed));
   }

   public String getGlobalClientRollbackAllowedDisplay() {
      Boolean value = globalPolicy.getClientRollbackAllowed();
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * Returns the stored key without lazy derivation; it was derived in the constructor or replaced
    * by the setter.
    */
   public String getGlobalReplicationFrequencyType() {
      return globalReplicationFrequencyType;
   }

   /**
    * Derives the type on first use, when the constructor ran before a desktop was selected; after
    * that it returns the stored or user-set value until setDefaultReplicationFrequencyTypes
    * refreshes it.
    */
   public String getDirectReplicationFrequencyType() {

      if (directReplicationFrequencyType == null) {
         updateDirectReplicationFrequencyType();
      }

      return directReplicationFrequencyType;
   }

   public String getOverrideReplicationFrequencyType() {

      if (overrideReplicationFrequencyType == null) {
         updateOverrideReplicationFrequencyType();
      }

      return overrideReplicationFrequencyType;
   }

   public String getUserReplicationFrequencyType() {
      return null;
   }

   /**
    * The stored type is itself a resource key, so Util.getString turns, for example, "NoReplicate"
    * into its localized label.
    */
   public String getGlobalReplicationFrequencyTypeDisplay() {
      if (globalReplicationFrequencyType == null) {
         updateGlobalReplicationFrequencyType();
      }

      return Util.getString(globalReplicationFrequencyType);
   }

   public String getDirectReplicationFrequencyTypeDisplay() {
      if (directReplicationFrequencyType == null) {
         updateDirectReplicationFrequencyType();
      }

      return Util.getString(directReplicationFrequencyType);
   }

   public String getOverrideReplicationFrequencyTypeDisplay() {
      if (overrideReplicationFrequencyType == null) {
         updateOverrideReplicationFrequencyType();
      }

      return Util.getString(overrideReplicationFrequencyType);
   }

   public String getEffectiveReplicationFrequencyTypeDisplay() {
      if (effectiveReplicationFrequencyType == null) {
         updateEffectiveReplicationFrequencyType();
      }

      return Util.getString(effectiveReplicationFrequencyType);
   }

   // Setter for replication frequency (global only)
   public void setGlobalReplicationFrequencyType(String rft) {
      // Stores the chosen type key; saveGlobalPolicy reads it to decide what max-sessions value to
      // write.
      globalReplicationFrequencyType = rft;
   }

   // Setter for each replication frequency policy
   public void setDirectReplicationFrequencyType(String rft) {
      // saveDesktopPolicy reads this key to choose the direct policy's max-sessions value.
      directReplicationFrequencyType = rft;
   }

   public void setOverrideReplicationFrequencyType(String rft) {
      overrideReplicationFrequencyType = rft;
   }

   /**
    * Returns the stored lifetime as a plain number, or the unset display string when none is set.
    */
   public String getGlobalOfflineCacheLifetime() {
      Integer value = globalPolicy.getOfflineCacheLifetime();
      if (value == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      return value.toString();
   }

   public void setGlobalOfflineCacheLifetime(String cacheLifetime) {
   }

   /**
    * Reports the global offline cache lifetime, the same value getGlobalOfflineCacheLifetime
    * returns.
    */
   public String getGlobalTargetReplicationFrequency() {
      Integer value = globalPolicy.getOfflineCacheLifetime();
      if (value == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      return value.toString();
   }

   /**
    * Has no null check, so it needs a selected desktop whose direct policy loads.
    */
   public String getDirectTargetReplicationFrequency() {
      PolicyInfo policy = getDirectPolicy(); // use direct
      Integer value = policy.getOfflineCacheLifetime();
      if (value == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      return value.toString();
   }

   public String getEffectiveTargetReplicationFrequency() {
      PolicyInfo policy = getEffectivePolicy(); // use effective
      Integer value = policy.getOfflineCacheLifetime();
      if (value == null) {
         return PolicyInfoWrapper.toDisplayString(null);
      }

      return value.toString();
   }

   public void setGlobalTargetReplicationFrequency(String cacheLifetime) {
   }

   /**
    * UserDeferrableReplication values are read from and written to the policy's allow-audio-in
    * field in every scope.
    */
   public String getGlobalUserDeferrableReplication() {
      Boolean value = globalPolicy.getAllowAudioIn();
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setGlobalUserDeferrableReplication(
         String userDeferrableReplication) {
      globalPolicy.setAllowAudioIn(PolicyInfoWrapper
            .toBooleanValue(userDeferrableReplication));
   }

   public String getDirectUserDeferrableReplication() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowAudioIn();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setDirectUserDeferrableReplication(
         String userDeferrableReplication) {
      PolicyInfo policy = getDirectPolicy();
      policy.setAllowAudioIn(PolicyInfoWrapper
            .toBooleanValue(userDeferrableReplication));
   }

   public String getOverrideUserDeferrableReplication() {
      PolicyInfo overridePolicy = getOverridePolicy();
      Boolean value = null;
      if (overridePolicy != null) {
         value = overridePolicy.getAllowAudioIn();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setOverrideUserDeferrableReplication(
         String userDeferrableReplication) {
      PolicyInfo overridePolicy = getOverridePolicy();
      overridePolicy.setAllowAudioIn(PolicyInfoWrapper
            .toBooleanValue(userDeferrableReplication));
   }

   public String getGlobalUserDeferrableReplicationDisplay() {
      Boolean value = globalPolicy.getAllowAudioIn();

      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * Dereferences the direct policy without a null check, unlike the key getter above.
    */
   public String getDirectUserDeferrableReplicationDisplay() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = policy.getAllowAudioIn();
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getEffectiveUserDeferrableReplicationDisplay() {
      PolicyInfo policy = getEffectivePolicy();
      Boolean value = policy.getAllowAudioIn();
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getGlobalAllowCVP() {
      Boolean value = globalPolicy.getAllowPrinting();
      return PolicyInfoWrapper.toKeyString(value);
   }

   public String getDirectAllowCVP() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowPrinting();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public String getEffectiveAllowCVP() {
      PolicyInfo policy = getEffectivePolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowPrinting();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setGlobalAllowCVP(String AllowCVP) {
      globalPolicy.setAllowPrinting(PolicyInfoWrapper.toBooleanValue(AllowCVP));
   }

   public void setDirectAllowCVP(String AllowCVP) {
      PolicyInfo policy = getDirectPolicy();
      policy.setAllowPrinting(PolicyInfoWrapper.toBooleanValue(AllowCVP));
   }

   public void setEffectiveAllowCVP(String AllowCVP) {
      PolicyInfo policy = getEffectivePolicy();
      policy.setAllowPrinting(PolicyInfoWrapper.toBooleanValue(AllowCVP));
   }

   public String getGlobalAllowCVPDisplay() {
      Boolean value = globalPolicy.getAllowPrinting();

      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * Disks-replicated values are an enum on the policy; setters turn the form string back into
    * that enum through PolicyInfoWrapper.getDiskReplicatedType.
    */
   public String getGlobalDisksReplicated() {
      com.vmware.vdi.policylib.mvdi.MVDIPolicy.DisksReplicatedType value = globalPolicy
            .getDisksReplicatedType();
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setGlobalDisksReplicated(String DisksReplicated) {
      globalPolicy.setDisksReplicatedType(PolicyInfoWrapper
            .getDiskReplicatedType(DisksReplicated));
   }

   public String getDirectDisksReplicated() {
      PolicyInfo policy = getDirectPolicy();
      com.vmware.vdi.policylib.mvdi.MVDIPolicy.DisksReplicatedType value = null;
      if (policy != null) {
         value = policy.getDisksReplicatedType();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setDirectDisksReplicated(String DisksReplicated) {
      PolicyInfo policy = getDirectPolicy();
      policy.setDisksReplicatedType(PolicyInfoWrapper
            .getDiskReplicatedType(DisksReplicated));
   }

   public String getOverrideDisksReplicated() {
      PolicyInfo overridePolicy = getOverridePolicy();
      com.vmware.vdi.policylib.mvdi.MVDIPolicy.DisksReplicatedType dt = null;
      if (overridePolicy != null) {
         dt = overridePolicy.getDisksReplicatedType();
      }
      return PolicyInfoWrapper.toKeyString(dt);
   }

   public void setOverrideDisksReplicated(String disksReplicated) {
      PolicyInfo overridePolicy = getOverridePolicy();
      overridePolicy.setDisksReplicatedType(PolicyInfoWrapper
            .getDiskReplicatedType(disksReplicated));
   }

   public String getGlobalDisksReplicatedDisplay() {
      com.vmware.vdi.policylib.mvdi.MVDIPolicy.DisksReplicatedType dt = globalPolicy
            .getDisksReplicatedType();
      return PolicyInfoWrapper.toDisplayString(dt);
   }

   /**
    * Needs a selected desktop: the policy is dereferenced without a null check.
    */
   public String getDirectDisksReplicatedDisplay() {
      PolicyInfo policy = getDirectPolicy();
      com.vmware.vdi.policylib.mvdi.MVDIPolicy.DisksReplicatedType dt = policy
            .getDisksReplicatedType();
      return PolicyInfoWrapper.toDisplayString(dt);
   }

   /**
    * Needs a loaded effective policy; a null from getEffectivePolicy makes this throw
    * NullPointerException.
    */
   public String getEffectiveDisksReplicatedDisplay() {
      PolicyInfo policy = getEffectivePolicy();
      com.vmware.vdi.policylib.mvdi.MVDIPolicy.DisksReplicatedType dt = policy
            .getDisksReplicatedType();
      return PolicyInfoWrapper.toDisplayString(dt);
   }

   public String getGlobalDestroyFileNoSession() {
      Boolean value = globalPolicy.getAllowMaxSessions();
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setGlobalDestroyFileNoSession(String DestroyFileNoSession) {
      globalPolicy.setAllowMaxSessions(PolicyInfoWrapper
            .toBooleanValue(DestroyFileNoSession));
   }

   public String getDirectDestroyFileNoSession() {
      PolicyInfo policy = getDirectPolicy();
      Boolean value = null;
      if (policy != null) {
         value = policy.getAllowMaxSessions();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setDirectDestroyFileNoSession(String allowMaxSessions) {
      PolicyInfo policy = getDirectPolicy();

      policy.setAllowMaxSessions(PolicyInfoWrapper
            .toBooleanValue(allowMaxSessions));
   }

   public String getOverrideDestroyFileNoSession() {
      PolicyInfo overridePolicy = getOverridePolicy();
      Boolean value = null;
      if (overridePolicy != null) {
         value = overridePolicy.getAllowMaxSessions();
      }
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setOverrideDestroyFileNoSession(String allowMaxSessions) {
      PolicyInfo overridePolicy = getOverridePolicy();
      overridePolicy.setAllowMaxSessions(PolicyInfoWrapper
            .toBooleanValue(allowMaxSessions));
   }

   public String getGlobalDestroyFileNoSessionDisplay() {
      Boolean value = globalPolicy.getAllowMaxSessions();
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getGlobalAllowMMR() {
      Boolean value = globalPolicy.getAllowMMR();
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setGlobalAllowMMR(String allowMMR) {
      globalPolicy.setAllowMMR(PolicyInfoWrapper.toBooleanValue(allowMMR));
   }

   public String getGlobalAllowMMRDisplay() {
      Boolean value = globalPolicy.getAllowMMR();
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getGlobalAllowUSBAccess() {
      Boolean value = globalPolicy.getAllowUSBAccess();
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setGlobalAllowUSBAccess(String allowUSBAccess) {
      globalPolicy.setAllowUSBAccess(PolicyInfoWrapper
            .toBooleanValue(allowUSBAccess));
   }

   public String getGlobalAllowUSBAccessDisplay() {
      Boolean value = globalPolicy.getAllowUSBAccess();
      return PolicyInfoWrapper.toDisplayString(value);
   }

   public String getGlobalEnableVirtualProfiles() {
      Boolean value = globalPolicy.getLegacyAllowFlag();
      return PolicyInfoWrapper.toKeyString(value);
   }

   public void setGlobalEnableVirtualProfiles(String legacyAllowFlag) {
      globalPolicy.setLegacyAllowFlag(PolicyInfoWrapper
            .toBooleanValue(legacyAllowFlag));
   }

   public String getGlobalEnableVirtualProfilesDisplay() {
      Boolean value = globalPolicy.getLegacyAllowFlag();
      return PolicyInfoWrapper.toDisplayString(value);
   }

   /**
    * User-scope values are kept as raw strings on this bean, not on a policy; the getters convert
    * them to key strings and the Display getters to localized text.
    */
   public String getUserUSBAccess() {
      return PolicyInfoWrapper.toKeyString(userUSBAccess);
   }

   public void setUserUSBAccess(String userUSBAccess) {
      this.userUSBAccess = userUSBAccess;
   }

   public String getUserUSBDisplay() {
      return PolicyInfoWrapper.toDisplayString(userUSBAccess);
   }

   public String getUserAllowMMR() {
      return PolicyInfoWrapper.toKeyString(userAllowMMR);
   }

   public void setUserAllowMMR(String userAllowMMR) {
      this.userAllowMMR = userAllowMMR;
   }

   public String getUserAllowMMRDisplay() {
      return PolicyInfoWrapper.toDisplayString(userAllowMMR);
   }

   public String getUserOffline() {
      return PolicyInfoWrapper.toKeyString(userOffline);
   }

   public void setUserOffline(String userOffline) {
      this.userOffline = userOffline;
   }

   public String getUserCVP() {
      return PolicyInfoWrapper.toKeyString(userCVP);
   }

   public void setUserCVP(String userCVP) {
      this.userCVP = userCVP;
   }

   public String getUserOfflineDisplay() {
      return PolicyInfoWrapper.toDisplayString(userOffline);
   }

   public String getUserRollback() {
      return PolicyInfoWrapper.toKeyString(userRollback);
   }

   public void setUserRollback(String userRollback) {
      this.userRollback = userRollback;
   }

   public String getUserDestroyFileNoSession() {
      return PolicyInfoWrapper.toKeyString(userDestroyFileNoSession);
   }

   public void setUserDestroyFileNoSession(String userDestroyFileNoSession) {
      this.userDestroyFileNoSession = userDestroyFileNoSession;
   }

   public String getUserDeferrableReplication() {
      return PolicyInfoWrapper.toKeyString(userDeferrableReplication);
   }

   public void setUserDeferrableReplication(String userDeferrableReplication) {
      this.userDeferrableReplication = userDeferrableReplication;
   }

   public String getUserDisksReplicated() {
      return PolicyInfoWrapper.toKeyString(userDisksReplicated);
   }

   public void setUserDisksReplicated(String userDisksReplicated) {
      this.userDisksReplicated = userDisksReplicated;
   }

   public String getUserRollbackDisplay() {
      return PolicyInfoWrapper.toDisplayString(userRollback);
   }

   /**
    * Applies staged input to globalPolicy, then persists it. timeoutNumber is stored unscaled,
    * unlike getCacheLifetime which multiplies by 1440, and a null value leaves the lifetime
    * unchanged. Parsing happens before the try, so a non-numeric value throws
    * NumberFormatException before cleanup runs. For the interval type, frequency comes from
    * getReplicationFrequency; for example 2 with hourUnit gives 120. A non-positive result,
    * including the -1 from a parse error, leaves max sessions unchanged. Continuous writes 0, and
    * every other type, including PolicyUnsetValue, writes -1.
    */
   public void saveGlobalPolicy() {
      Integer timeout = null;

      if (timeoutNumber != null) {
         timeout = new Integer(Integer.parseInt(timeoutNumber));
      }

      if (timeout != null) {
         globalPolicy.setOfflineCacheLifetime(timeout);
      }

      // Set replication policy (maxSessions)
      if ("ReplicateAtSpecifiedInterval"
            .equals(globalReplicationFrequencyType)) {
         int frequency = getReplicationFrequency();
         if (frequency > 0) {
            globalPolicy.setMaxSessions(new Integer(frequency));
         }
      } else if ("ReplicateContinuously"
            .equals(globalReplicationFrequencyType)) {
         globalPolicy.setMaxSessions(new Integer(0)); // continuously
      } else {
         globalPolicy.setMaxSessions(new Integer(-1)); // don't replicate
      }

      try {
         // Get a copy of the policy before changes are applied, for auditing
         PolicyInfo oldPolicy = policyService.getGlobalPolicyInfo();

         policyService.savePolicyInfo(globalPolicy);
         logger.info("Saved global policy: " + globalPolicy.toString());

         // log to EventLog
         Map changes = PolicyUtil.diffPolicyInfo(oldPolicy, globalPolicy);
         if (changes != null) {
            Event dirtyEvent = null;
            String key = null;

            for (Iterator it = changes.keySet().iterator(); it.hasNext();) {
               key = (String) it.next();

               dirtyEvent = eventLogger.create(
                     EventType.ADMIN_GLOBAL_POLICY_UPDATED, vdiContext
                           .getUserContext());

               eventLogger.addChangeInfo(dirtyEvent,
                     AdminEventLogger.ChangeType.MODIFY, key, (String) changes
                           .get(key));

               eventLogger.send(dirtyEvent);
            }
         }
      } catch (PolicyException pe) {
         // On failure, records the flag and localized message and sends a single failure event,
         // then rethrows so the client sees the error. The finally block still runs cleanup.
         globalPolicyErrors = true;

         logger.error(Util.getNonLocalizedString("ErrorGlobalPolicy"), pe);
         setGlobalPolicyErrorMessage(Util.getString("ErrorGlobalPolicy"));

         Event dirtyEvent = eventLogger
               .create(EventType.ADMIN_GLOBAL_POLICY_UPDATE_FAILED, vdiContext
                     .getUserContext());

         eventLogger.send(dirtyEvent);

         throw new FlexRemoteException(Util.getString("ErrorGlobalPolicy"));
      }

      finally {
         // Runs on success and failure alike. It drops the cached set and staged input, but
         // globalPolicy keeps whatever edits were applied.
         cleanup();
      }
   }

   /**
    * Joins the stored ids with commas, so ids a and b give "a,b" and an empty map gives "".
    * HashMap iteration order is unspecified, so the output order can differ from the order given
    * to setCurrentUserList.
    */
   public String getCurrentUserList() {
      StringBuffer result = new StringBuffer();
      Collection values = currentUsers.values();

      Iterator iter = values.iterator();

      while (iter.hasNext()) {
         String next = (String) iter.next();
         result.append(next).append(",");
      }

      if (values.size() > 0) {
         // drop the trailing comma
         result.setLength(result.length() - 1);
      }

      return result.toString();
   }

   /**
    * Always clears first, so null or an empty string leaves no users. Otherwise it parses the list
    * with Util.parseIds, and repeated ids keep one entry.
    */
   public void setCurrentUserList(String userIds) {
      currentUsers.clear();

      if (userIds != null && userIds.length() > 0) {
         ArrayList usersArray = Util.parseIds(userIds);

         Iterator iter = usersArray.iterator();

         while (iter.hasNext()) {
            String userId = (String) iter.next();
            currentUsers.put(userId, userId);
         }
      }
   }

   public PolicyInfo getGlobalPolicy() {
      return globalPolicy;
   }

   public void setGlobalPolicy(PolicyInfo globalPolicy) {
      this.globalPolicy = globalPolicy;
   }

   /**
    * Resets only the cached policy set and staged form input. Selected ids, globalPolicy,
    * replication type keys, error flags and the user CVP, destroy, deferrable and disks fields are
    * left as they are.
    */
   public void cleanup() {
      policySet = null;
      userUSBAccess = null;
      userAllowMMR = null;
      userOffline = null;
      userRollback = null;
      timeoutNumber = null;
      replicationFrequencyNumber = null;
      replicationFrequencyUnit = null;
   }

   /**
    * Treats timeoutNumber as days and converts it to minutes, so "3" gives 3 × 60 × 24 = 4320.
    * Null or non-numeric input gives -1, the latter with a log entry.
    */
   public int getCacheLifetime() {
      int cacheLifetime = -1;

      try {
         if (timeoutNumber != null) {
            cacheLifetime = Integer.parseInt(timeoutNumber) * 60 * 24;
         }
      } catch (NumberFormatException nfe) {
         logger.error("Number format error: number = " + timeoutNumber
               + " unit = " + "day");
      }

      return cacheLifetime;
   }

   /**
    * Converts the staged number to minutes by unit. With hourUnit it multiplies by 60, with
    * dayUnit by 1440, and with any other unit it uses the number unscaled; "2" with dayUnit gives
    * 2880. A null or non-numeric number is logged and gives -1. Integer arithmetic can wrap:
    * 2,000,000 days gives 2,880,000,000, which becomes -1,414,967,296, so the save methods treat
    * it as non-positive and skip it.
    */
   public int getReplicationFrequency() {
      int frequency = -1;
      new PolicyInfoWrapper();

      try {
         if ("hourUnit".equals(replicationFrequencyUnit)) {
            frequency = Integer.parseInt(replicationFrequencyNumber) * 60;
         } else if ("dayUnit".equals(replicationFrequencyUnit)) {
            frequency = Integer.parseInt(replicationFrequencyNumber) * 60 * 24;
         } else {
            frequency = Integer.parseInt(replicationFrequencyNumber);
         }

      } catch (NumberFormatException nfe) {
         logger.error("Number format error: number = "
               + replicationFrequencyNumber + " unit = "
               + replicationFrequencyUnit);
      }

      return frequency;

   }

   /**
    * Applies staged input to the direct policy of the selected desktop, which must be selected or
    * the first dereference fails. Unlike the global save, a null timeoutNumber clears the
    * lifetime, and an unrecognised type such as PolicyUnsetValue clears max sessions. NoReplicate
    * writes -1 and continuous writes 0. An interval writes the computed frequency only when it is
    * positive. A non-numeric timeout throws before the try block, so cleanup does not run in that
    * case.
    */
   public void saveDesktopPolicy() {

      // set cache lifetime
      PolicyInfo desktopPolicy = getDirectPolicy();

      Integer timeout = null;

      if (timeoutNumber != null) {
         timeout = new Integer(Integer.parseInt(timeoutNumber));
      }

      desktopPolicy.setOfflineCacheLifetime(timeout);

      // Set replication/cache frequency
      if ("ReplicateAtSpecifiedInterval"
            .equals(directReplicationFrequencyType)) {
         int frequency = getReplicationFrequency();
         if (frequency > 0) {
            desktopPolicy.setMaxSessions(new Integer(frequency));
         }
      } else if ("ReplicateContinuously"
            .equals(directReplicationFrequencyType)) {
         desktopPolicy.setMaxSessions(new Integer(0));
      } else if ("NoReplicate"
            .equals(directReplicationFrequencyType)) {
         desktopPolicy.setMaxSessions(new Integer(-1));
      } else {
         desktopPolicy.setMaxSessions(null);
      }

      try {
         // Get a copy of the policy before changes are applied, for auditing
         // Need to get a non cached copy of the policy.
         PolicyInfo oldPolicy = this.getNonCachedDirectPolicy();

         // Now persist the new values
         policyService.savePolicyInfo(desktopPolicy);
         logger.info("Saved desktop policy: " + desktopPolicy.toString());

         // log to EventLog
         Map changes = PolicyUtil.diffPolicyInfo(oldPolicy, desktopPolicy);
         if (changes != null) {
            Event dirtyEvent = null;
            String key = null;

            for (Iterator it = changes.keySet().iterator(); it.hasNext();) {
               key = (String) it.next();

               dirtyEvent = eventLogger.create(
                     EventType.ADMIN_POOL_POLICY_UPDATED, vdiContext
                           .getUserContext());

               // Each per-key event also names the desktop, so audit entries can be told apart
               // between desktops.
               dirtyEvent.put(EventAttribute.PROP_DESKTOP_ID,
                     getSelectedDesktopId());

               eventLogger.addChangeInfo(dirtyEvent,
                     AdminEventLogger.ChangeType.MODIFY, key, (String) changes
                           .get(key));

               eventLogger.send(dirtyEvent);
            }
         }

      } catch (PolicyException pe) {
         // Sets the flag, logs the non-localized message, sends one failure event tagged with the
         // desktop, and rethrows a localized FlexRemoteException; cleanup still follows.
         desktopPolicyErrors = true;

         logger.error(Util.getNonLocalizedString("ErrorDesktopPolicy"), pe);

         Event dirtyEvent = eventLogger.create(
               EventType.ADMIN_POOL_POLICY_UPDATE_FAILED, vdiContext
                     .getUserContext());

         dirtyEvent.put(EventAttribute.PROP_DESKTOP_ID, getSelectedDesktopId());

         eventLogger.send(dirtyEvent);

         throw new FlexRemoteException(Util.getString("ErrorDesktopPolicy"));
      }

      finally {
         cleanup();
      }
   }

   /**
    * Removes the override matching the selected desktop and user. If none matches, nothing is
    * removed and no event is sent, but cleanup still runs. After removal it sends one
    * ADMIN_USER_POLICY_DELETED event per entry from diffOverridePolicyInfo, each with desktop id,
    * user SID and user display name. A failure event is sent only when a target was found, then a
    * localized FlexRemoteException is thrown.
    */
   public void removeOverride() {

      PolicyInfo target = null;

      try {
         target = findOverridePolicy();

         if (target != null) {
            policyService.removePolicyInfo(target);

            // Force policy set and Override policy to be reloaded
            policySet = null;

            // log to EventLog
            Map changes = PolicyUtil.diffOverridePolicyInfo(target);

            if (changes != null) {
               Event dirtyEvent = null;
               String key = null;

               for (Iterator it = changes.keySet().iterator(); it.hasNext();) {
                  key = (String) it.next();

                  dirtyEvent = eventLogger.create(
                        EventType.ADMIN_USER_POLICY_DELETED, vdiContext
                              .getUserContext());

                  dirtyEvent.put(EventAttribute.PROP_DESKTOP_ID, target
                        .getDesktopId());
                  dirtyEvent.put(EventAttribute.PROP_USER_SID, target
                        .getUserId());
                  dirtyEvent.put(EventAttribute.PROP_USER_NAME, target
                        .getUser().getDisplayName());

                  eventLogger.addChangeInfo(dirtyEvent,
                        AdminEventLogger.ChangeType.MODIFY, key,
                        (String) changes.get(key));

                  eventLogger.send(dirtyEvent);
               }
            }
         }
      } catch (PolicyException pe) {
         overridePolicyErrors = true;

         logger.error(Util.getNonLocalizedString("ErrorDeleteOverridePolicy"),
               pe);

         if (target != null) {
            Event dirtyEvent = eventLogger.create(
                  EventType.ADMIN_USER_POLICY_DELETE_FAILED, vdiContext
                        .getUserContext());

            dirtyEvent.put(EventAttribute.PROP_DESKTOP_ID, target
                  .getDesktopId());
            dirtyEvent.put(EventAttribute.PROP_USER_SID, target
                  .getUserId());
            dirtyEvent.put(EventAttribute.PROP_USER_NAME, target
                  .getUser().getDisplayName());

            eventLogger.send(dirtyEvent);
         }

         throw new FlexRemoteException(Util
               .getString("ErrorDeleteOverridePolicy"));
      }

      finally {
         cleanup();
      }
   }

   public String getSelectedDesktopId() {
      return selectedDesktopId;
   }

   /**
    * Does not clear policySet; when switching desktops, call cleanup so the next read loads the
    * new desktop's policies.
    */
   public void setSelectedDesktopId(String desktopId) {
      selectedDesktopId = desktopId;
   }

   public String getSelectedUserId() {
      return selectedUserId;
   }

   public void setSelectedUserId(String userId) {
      selectedUserId = userId;
   }

   /**
    * Wraps every override of the selected desktop for display, loading policySet first if needed,
    * in the order the set returns them.
    */
   public List getOverrides() {
      List result = new ArrayList();

      if (policySet == null) {
         policySet = policyService.getDesktopPolicies(selectedDesktopId);
      }

      List policies = policySet.getOverridePolicies();

      Iterator iter = policies.iterator();

      while (iter.hasNext()) {
         result.add(new PolicyInfoWrapper((PolicyInfo) iter.next()));
      }

      return result;
   }

   /**
    * Pages over all overrides after filtering; a null filter becomes a filter built with two
    * nulls. Total count is the filtered size, and up to pageSize non-null items are copied from
    * index cursor on. Null entries are skipped without using up the page size. For example, 30
    * results with cursor 25 and pageSize 25 yield 5 items and total 30. A cursor past the end
    * gives an empty page, and a negative cursor makes get throw.
    */
   public PolicyCursorResultSet getOverrides(int cursor, int pageSize,
         PolicyCursorResultFilter filter) {
      List result = new ArrayList();

      if (policySet == null) {
         policySet = policyService.getDesktopPolicies(selectedDesktopId);
      }

      List policies = policySet.getOverridePolicies();

      Iterator iter = policies.iterator();

      while (iter.hasNext()) {
         result.add(new PolicyInfoWrapper((PolicyInfo) iter.next()));
      }
      if (filter == null) {
         filter = new PolicyCursorResultFilter(null, null);
      }
      result = filter.doFilter(result);

      PolicyCursorResultSet pcursorRet = new PolicyCursorResultSet();
      int ret = result.size();
      pcursorRet.setTotalCount(ret);
      for (int i = cursor; i < result.size() && pageSize > 0; i++) {
         PolicyInfoWrapper pci = (PolicyInfoWrapper) result.get(i);
         if (pci != null) {
            pcursorRet.addItem(pci);
            pageSize--;
         }
      }

      return pcursorRet;

   }

   public String getScrollTo() {
      return scrollTo;
   }

   public void setScrollTo(String scrollTo) {
      this.scrollTo = scrollTo;
   }

   public boolean isGlobalPolicyErrors() {
      return globalPolicyErrors;
   }

   public void setGlobalPolicyErrors(boolean globalPolicyErrors) {
      // Don't set globalPolicyErrors
   }

   public boolean isDesktopPolicyErrors() {
      return desktopPolicyErrors;
   }

   public boolean isOverridePolicyErrors() {
      return overridePolicyErrors;
   }

   /**
    * Fixed page size offered to the client for the paging call.
    */
   public int getPageSize() {
      return 25;
   }

   private String searchString;

   private boolean filterUserName = true;

   public String getSearchString() {
      return searchString;
   }

   public boolean isFilterUserName() {
      return filterUserName;
   }

   public void setFilterUserName(boolean filterUserName) {
      this.filterUserName = filterUserName;
   }

   public void setSearchString(String searchString) {
      this.searchString = searchString;
   }

   /**
    * Null-safe, unlike the global string getters, returning null when no global policy is held.
    */
   public Integer getGlobalCacheLifetime() {
      if (globalPolicy == null) {
         return null;
      }

      return globalPolicy.getOfflineCacheLifetime();
   }

   public Integer getGlobalReplicationFrequency() {
      if (globalPolicy == null) {
         return null;
      }

      return globalPolicy.getMaxSessions();
   }

   public Integer getDirectReplicationFrequency() {
      PolicyInfo directPolicy = getDirectPolicy();
      if (directPolicy == null) {
         return null;
      }

      return directPolicy.getMaxSessions();
   }

   public Integer getEffectiveReplicationFrequency() {
      PolicyInfo effectivePolicy = getEffectivePolicy();
      if (effectivePolicy == null) {
         return null;
      }

      return effectivePolicy.getMaxSessions();
   }

   public Integer getOverrideReplicationFrequency() {
      PolicyInfo overridePolicy = getOverridePolicy();
      if (overridePolicy == null) {
         return null;
      }

      return overridePolicy.getMaxSessions();
   }

   public Integer getDesktopCacheLifetime() {
      PolicyInfo directPolicy = getDirectPolicy();
      if (directPolicy == null) {
         return null;
      }

      return directPolicy.getOfflineCacheLifetime();
   }

   /**
    * Overwrites the stored flag from the current direct lifetime on every read, so the setter's
    * value does not persist across gets.
    */
   public String getDesktopCacheLifetimeSetFlag() {
      desktopCacheLifetimeSetFlag = PolicyInfoWrapper
            .toKeyString(this.getDesktopCacheLifetime());
      return desktopCacheLifetimeSetFlag;
   }

   public void setDesktopCacheLifetimeSetFlag(
         String desktopCacheLifetimeSetFlag) {
      this.desktopCacheLifetimeSetFlag = desktopCacheLifetimeSetFlag;
   }

   public Integer getOverrideCacheLifetime() {
      PolicyInfo overridePolicy = getOverridePolicy();
      if (overridePolicy == null) {
         return null;
      }

      return overridePolicy.getOfflineCacheLifetime();
   }

   /**
    * Recomputed from the override lifetime each call, like the desktop flag above.
    */
   public String getOverrideCacheLifetimeSetFlag() {
      overrideCacheLifetimeSetFlag = PolicyInfoWrapper
            .toKeyString(this.getOverrideCacheLifetime());
      return overrideCacheLifetimeSetFlag;
   }

   public void setOverrideCacheLifetimeSetFlag(
         String overrideCacheLifetimeSetFlag) {
      this.overrideCacheLifetimeSetFlag = overrideCacheLifetimeSetFlag;
   }

   public Integer getEffectiveCacheLifetime() {
      PolicyInfo effectivePolicy = getEffectivePolicy();
      if (effectivePolicy == null) {
         return null;
      }

      return effectivePolicy.getOfflineCacheLifetime();
   }

   public String getGlobalTimeoutNumber() {
      Integer timeout = getGlobalCacheLifetime();
      return PolicyInfoWrapper.getTimeoutNumber(timeout);
   }

   /**
    * All four number setters write the same replicationFrequencyNumber, so only the last one set
    * before a save is used.
    */
   public void setGlobalReplicationFrequencyNumber(
         String globalReplicationFrequencyNumber) {
      replicationFrequencyNumber = globalReplicationFrequencyNumber;
   }

   public void setDirectReplicationFrequencyNumber(
         String directReplicationFrequencyNumber) {
      replicationFrequencyNumber = directReplicationFrequencyNumber;
   }

   public void setEffectiveReplicationFrequencyNumber(
         String effectiveReplicationFrequencyNumber) {
      replicationFrequencyNumber = effectiveReplicationFrequencyNumber;
   }

   public void setOverrideReplicationFrequencyNumber(
         String overrideReplicationFrequencyNumber) {
      replicationFrequencyNumber = overrideReplicationFrequencyNumber;
   }

   public String getGlobalReplicationFrequencyUnit() {
      Integer timeout = getGlobalReplicationFrequency();
      PolicyInfoWrapper pcw = new PolicyInfoWrapper();
      return pcw.getTimeoutUnit(timeout);
   }

   /**
    * All four unit setters share replicationFrequencyUnit; getReplicationFrequency recognises only
    * hourUnit and dayUnit.
    */
   public void setGlobalReplicationFrequencyUnit(
         String globalReplicationFrequencyUnit) {
      replicationFrequencyUnit = globalReplicationFrequencyUnit;
   }

   public String getDirectReplicationFrequencyUnit() {
      Integer timeout = getDirectReplicationFrequency();
      PolicyInfoWrapper pcw = new PolicyInfoWrapper();
      return pcw.getTimeoutUnit(timeout);
   }

   public void setDirectReplicationFrequencyUnit(
         String directReplicationFrequencyUnit) {
      replicationFrequencyUnit = directReplicationFrequencyUnit;
   }

   public String getEffectiveReplicationFrequencyUnit() {
      Integer timeout = getEffectiveReplicationFrequency();
      PolicyInfoWrapper pcw = new PolicyInfoWrapper();
      return pcw.getTimeoutUnit(timeout);
   }

   public void setEffectiveReplicationFrequencyUnit(
         String effectiveReplicationFrequencyUnit) {
      replicationFrequencyUnit = effectiveReplicationFrequencyUnit;
   }

   public String getOverrideReplicationFrequencyUnit() {
      Integer timeout = getOverrideReplicationFrequency();
      PolicyInfoWrapper pcw = new PolicyInfoWrapper();
      return pcw.getTimeoutUnit(timeout);
   }

   public void setOverrideReplicationFrequencyUnit(
         String overrideReplicationFrequencyUnit) {
      replicationFrequencyUnit = overrideReplicationFrequencyUnit;
   }

   public String getGlobalReplicationFrequencyUnitDisplay() {
      Integer timeout = getGlobalReplicationFrequency();
      new PolicyInfoWrapper();
      return PolicyInfoWrapper.getTimeoutUnitDisplayString(timeout);
   }

   public String getDirectReplicationFrequencyUnitDisplay() {
      Integer timeout = getDirectReplicationFrequency();
      new PolicyInfoWrapper();
      return PolicyInfoWrapper.getTimeoutUnitDisplayString(timeout);
   }

   public String getEffectiveReplicationFrequencyUnitDisplay() {
      Integer timeout = getEffectiveReplicationFrequency();
      new PolicyInfoWrapper();
      return PolicyInfoWrapper.getTimeoutUnitDisplayString(timeout);
   }

   public String getGlobalReplicationFrequencyNumber() {
      Integer timeout = globalPolicy.getMaxSessions();
      return PolicyInfoWrapper.getTimeoutNumber(timeout);
   }

   public String getDirectReplicationFrequencyNumber() {
      PolicyInfo dirPolicy = getDirectPolicy();
      Integer timeout = null;
      if (dirPolicy != null) {
         timeout = dirPolicy.getMaxSessions();
      }
      return PolicyInfoWrapper.getTimeoutNumber(timeout);
   }

   public String getEffectiveReplicationFrequencyNumber() {
      PolicyInfo effPolicy = getEffectivePolicy();
      Integer timeout = null;
      if (effPolicy != null) {
         timeout = effPolicy.getMaxSessions();
      }
      return PolicyInfoWrapper.getTimeoutNumber(timeout);
   }

   public String getOverrideReplicationFrequencyNumber() {
      PolicyInfo overridePolicy = getOverridePolicy();
      Integer timeout = null;
      if (overridePolicy != null) {
         timeout = overridePolicy.getMaxSessions();
      }
      return PolicyInfoWrapper.getTimeoutNumber(timeout);
   }

   /**
    * Returns false only for a positive max sessions, meaning the interval input should be shown.
    * For example, 60 gives false while 0 and -1 give true. Global max sessions must be set,
    * because a null value makes intValue throw.
    */
   public boolean isGlobalFrequencyTypeFlag() {

      Integer value = globalPolicy.getMaxSessions();

      if (value.intValue() > 0) // specific frequency
         return false;
      else
         // either replicate continuously or no-replicate..don't show frequency
         return true;
   }

   /**
    * A null-safe variant: a missing policy or unset value also returns true, hiding the interval
    * input.
    */
   public boolean isDirectFrequencyTypeFlag() {
      PolicyInfo dirNewPolicy = getDirectPolicy();
      if (dirNewPolicy == null) { // hide frequency
         return true;
      }
      Integer value = dirNewPolicy.getMaxSessions();

      if (value != null && value.intValue() > 0) // specific frequency
         return false;
      else
         // either replicate continuously or no-replicate..don't show frequency
         return true;
   }

   public boolean isEffectiveFrequencyTypeFlag() {
      PolicyInfo dirNewPolicy = getEffectivePolicy();
      if (dirNewPolicy == null) { // hide frequency
         return true;
      }
      Integer value = dirNewPolicy.getMaxSessions();

      if (value != null && value.intValue() > 0) // specific frequency
         return false;
      else
         // either replicate continuously or no-replicate..don't show frequency
         return true;
   }

   /**
    * Trims the input, so " 7 " is stored as "7"; a null argument throws NullPointerException. The
    * desktop and override setters store their input untrimmed.
    */
   public void setGlobalTimeoutNumber(String globalTimeoutNumber) {
      timeoutNumber = globalTimeoutNumber.trim();
   }

   public String getGlobalTimeoutUnit() {
      Integer timeout = getGlobalCacheLifetime();
      PolicyInfoWrapper pcw = new PolicyInfoWrapper();
      return pcw.getTimeoutUnit(timeout);
   }

   public String getGlobalTimeoutUnitDisplay() {
      Integer timeout = getGlobalCacheLifetime();
      new PolicyInfoWrapper();
      return PolicyInfoWrapper.getTimeoutUnitDisplayString(timeout);
   }

   public String getDesktopTimeoutNumber() {
      Integer timeout = getDesktopCacheLifetime();
      return PolicyInfoWrapper.getTimeoutNumber(timeout);
   }

   public void setDesktopTimeoutNumber(String desktopTimeoutNumber) {
      timeoutNumber = desktopTimeoutNumber;
   }

   public String getDesktopTimeoutUnit() {
      Integer timeout = getDesktopCacheLifetime();
      PolicyInfoWrapper pcw = new PolicyInfoWrapper();
      return pcw.getTimeoutUnit(timeout);
   }

   public String getDesktopTimeoutUnitDisplay() {
      Integer timeout = getDesktopCacheLifetime();
      new PolicyInfoWrapper();
      return PolicyInfoWrapper.getTimeoutUnitDisplayString(timeout);
   }

   public String getOverrideTimeoutNumber() {
      Integer timeout = getOverrideCacheLifetime();
      return PolicyInfoWrapper.getTimeoutNumber(timeout);
   }

   public void setOverrideTimeoutNumber(String overrideTimeoutNumber) {
      timeoutNumber = overrideTimeoutNumber;
   }

   public String getOverrideTimeoutUnit() {
      Integer timeout = getOverrideCacheLifetime();
      PolicyInfoWrapper pcw = new PolicyInfoWrapper();
      return pcw.getTimeoutUnit(timeout);
   }

   public String getOverrideTimeoutUnitDisplay() {
      Integer timeout = getOverrideCacheLifetime();
      new PolicyInfoWrapper();
      return PolicyInfoWrapper.getTimeoutUnitDisplayString(timeout);
   }

   public String getEffectiveTimeoutNumber() {
      Integer timeout = getEffectiveCacheLifetime();
      return PolicyInfoWrapper.getTimeoutNumber(timeout);
   }

   public String getEffectiveTimeoutUnit() {
      Integer timeout = getEffectiveCacheLifetime();
      PolicyInfoWrapper pcw = new PolicyInfoWrapper();
      return pcw.getTimeoutUnit(timeout);
   }

   /**
    * Plain holders filled by the client; the display methods below turn them into localized text.
    */
   private String powerSelection;

   private String powerDownAfterManage;

   private Integer heartBeatFrequency;

   private Integer integrityCheckFrequency;

   private Integer uploadLAN;

   private Integer downloadLAN;

   private Integer uploadWAN;

   private Integer downloadWAN;

   private String systemStatisticSelection;

   /**
    * True only when a direct policy exists and carries its own lifetime.
    */
   public boolean isDesktopCacheLifetimeSet() {
      PolicyInfo desktopPolicy = getDirectPolicy();

      if (desktopPolicy != null && desktopPolicy.getOfflineCacheLifetime() != null)
         return true;
      else
         return false;
   }

   public String getEffectiveTimeoutUnitDisplay() {
      Integer timeout = getEffectiveCacheLifetime();
      new PolicyInfoWrapper();
      return PolicyInfoWrapper.getTimeoutUnitDisplayString(timeout);
   }

   /**
    * True only when an override exists for the selection and has its own lifetime.
    */
   public boolean isOverrideCacheLifetimeSet() {
      PolicyInfo overridePolicy = getOverridePolicy();

      if (overridePolicy != null
            && overridePolicy.getOfflineCacheLifetime() != null)
         return true;
      else
         return false;
   }

   /**
    * Divides the value by 60 and picks the singular key when the quotient is at most 1, so 90
    * gives quotient 1 and the singular key, and 300 gives 5 and the plural key. Null gives the
    * unset text.
    */
   private static String durationDisplay(Integer mins) {
      String result = null;
      if (mins == null) {
         result = Util.getString("PolicyUnsetValue");
      } else if ((mins.intValue() / 60) <= 1) {
         result = Util.getString("LocalizedDuration_minute", mins.intValue()
               / 60);
      } else {
         result = Util.getString("LocalizedDuration_minutes", mins.intValue()
               / 60);
      }

      return result;
   }

   public String getHearbeatFrequencyDisplay() {
      return durationDisplay(heartBeatFrequency);
   }

   /**
    * Multiplies by 60 before durationDisplay divides by 60, so a stored 5 becomes 300 and is shown
    * with quotient 5 under the plural key.
    */
   public String getHearbeatFrequencyDisplayInMin() {

      if (heartBeatFrequency != null) {
         return durationDisplay(new Integer(heartBeatFrequency.intValue() * 60));
      } else {
         return durationDisplay(heartBeatFrequency);
      }

   }

   /**
    * Uses the stored value directly as hours: 0, 1 or any negative value pick the singular key,
    * larger values the plural key, and null the unset text.
    */
   public String getIntegrationCheckFrequencyDisplay() {
      String result = null;
      if (integrityCheckFrequency == null) {
         result = Util.getString("PolicyUnsetValue");
      } else if ((integrityCheckFrequency.intValue()) <= 1) {
         result = Util.getString("LocalizedDuration_hour",
               integrityCheckFrequency.intValue());
      } else {
         result = Util.getString("LocalizedDuration_hours",
               integrityCheckFrequency.intValue());
      }
      return result;
   }

   /**
    * Only the exact string "true" shows as allowed; any other non-null value, including "TRUE",
    * shows as denied.
    */
   public String getPowerOnForUpdateDisplay() {
      if (powerSelection == null) {
         return Util.getString("PolicyUnsetValue");
      } else if ("true".equals(powerSelection)) {
         return Util.getString("PolicyAllowValue");
      } else {
         return Util.getString("PolicyDenyValue");
      }

   }

   /**
    * Same rule as the power-on display: exactly "true" is allow, other non-null text is deny, null
    * is unset.
    */
   public String getPowerDownAfterManageDisplay() {

      if (powerDownAfterManage == null) {
         return Util.getString("PolicyUnsetValue");
      } else if ("true".equals(powerDownAfterManage)) {
         return Util.getString("PolicyAllowValue");
      } else {
         return Util.getString("PolicyDenyValue");
      }
   }

   /**
    * A null limit gives an empty string rather than the unset text used elsewhere.
    */
   private static String downloadLimitDisplay(Integer limit) {
      String returnString = "";
      if (null == limit) {
         return returnString;
      }

      returnString = Util.getString("BandwithDownload", limit.intValue());
      return returnString;
   }

   /**
    * Same shape as downloadLimitDisplay, using the BandwithUpload key.
    */
   private static String uploadLimitDisplay(Integer limit) {
      String returnString = "";
      if (null == limit) {
         return returnString;
      }

      returnString = Util.getString("BandwithUpload", limit.intValue());
      return returnString;

   }

   public String getUploadLimitLANDisplay() {
      return uploadLimitDisplay(uploadLAN);
   }

   public String getDownloadLimitLANDisplay() {
      return downloadLimitDisplay(downloadLAN);
   }

   public String getUploadLimitWANDisplay() {
      return uploadLimitDisplay(uploadWAN);
   }

   public String getDownloadLimitWANDisplay() {
      return downloadLimitDisplay(downloadWAN);
   }

   /**
    * Raw string checked against "true" by getPowerOnForUpdateDisplay.
    */
   public String getPowerSelection() {
      return powerSelection;
   }

   public void setPowerSelection(String powerSelection) {
      this.powerSelection = powerSelection;
   }

   public String getSystemStatisticSelection() {
      return systemStatisticSelection;
   }

   public void setSystemStatisticSelection(String systemStatisticSelection) {
      this.systemStatisticSelection = systemStatisticSelection;
   }

   public boolean isCollectCpu() {
      return collectCpu;
   }

   public void setCollectCpu(boolean collectCpu) {
      this.collectCpu = collectCpu;
   }

   public boolean isCollectMemory() {
      return collectMemory;
   }

   public void setCollectMemory(boolean collectMemory) {
      this.collectMemory = collectMemory;
   }

   public boolean isCollectDisk() {
      return collectDisk;
   }

   public void setCollectDisk(boolean collectDisk) {
      this.collectDisk = collectDisk;
   }

   public boolean isCollectIO() {
      return collectIO;
   }

   public void setCollectIO(boolean collectIO) {
      this.collectIO = collectIO;
   }

   public boolean isCollectNetwork() {
      return collectNetwork;
   }

   public void setCollectNetwork(boolean collectNetwork) {
      this.collectNetwork = collectNetwork;
   }

   public boolean isCollectHardDrive() {
      return collectHardDrive;
   }

   public void setCollectHardDrive(boolean collectHardDrive) {
      this.collectHardDrive = collectHardDrive;
   }

   public boolean isCollectTemperature() {
      return collectTemperature;
   }

   public void setCollectTemperature(boolean collectTemperature) {
      this.collectTemperature = collectTemperature;
   }

   public Integer getHeartBeatFrequency() {
      return heartBeatFrequency;
   }

   /**
    * Stored as given; both heartbeat display methods read it, one of them after scaling by 60.
    */
   public void setHeartBeatFrequency(Integer heartBeatFrequency) {
      this.heartBeatFrequency = heartBeatFrequency;
   }

   public Integer getIntegrityCheckFrequency() {
      return integrityCheckFrequency;
   }

   /**
    * Stored as given; getIntegrationCheckFrequencyDisplay reads it as hours.
    */
   public void setIntegrityCheckFrequency(Integer integrityCheckFrequency) {
      this.integrityCheckFrequency = integrityCheckFrequency;
   }

   public Integer getUploadLAN() {
      return uploadLAN;
   }

   /**
    * The four bandwidth limits are stored as given, and their display methods return an empty
    * string when they are null.
    */
   public void setUploadLAN(Integer uploadLAN) {
      this.uploadLAN = uploadLAN;
   }

   public Integer getDownloadLAN() {
      return downloadLAN;
   }

   public void setDownloadLAN(Integer downloadLAN) {
      this.downloadLAN = downloadLAN;
   }

   public Integer getUploadWAN() {
      return uploadWAN;
   }

   public void setUploadWAN(Integer uploadWAN) {
      this.uploadWAN = uploadWAN;
   }

   public Integer getDownloadWAN() {
      return downloadWAN;
   }

   public void setDownloadWAN(Integer downloadWAN) {
      this.downloadWAN = downloadWAN;
   }

   public String getPowerDownAfterManage() {
      return powerDownAfterManage;
   }

   /**
    * Raw string checked against "true" by getPowerDownAfterManageDisplay.
    */
   public void setPowerDownAfterManage(String powerDownAfterManage) {
      this.powerDownAfterManage = powerDownAfterManage;
   }

}
