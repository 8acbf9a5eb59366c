package com.vmware.vdi.admin.ui.policies;

import com.vmware.vdi.admin.ui.PolicyBeanWrapper;
import com.vmware.vdi.admin.ui.common.PolicyInfoWrapper;
import com.vmware.vdi.admin.ui.common.SelectItem;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.policy.admin.PolicyInfo;
import com.vmware.vdi.policylib.vdm.VDMPolicy.HostCardAcceleration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the console's policy lists (rows of PolicyBeanWrapper: a setting's name and its shown
 * value), its selection lists, and the change lists the policy events carry.
 *
 * Selection keys: "PolicyAllowValue", "PolicyDenyValue", "PolicyUnsetValue" (inherit). The
 * host card acceleration policy is edited as allowed (a BooleanAttribute, null when unset) plus a
 * priority (Lowest..Highest); stored, allowed is the priority itself. Replication frequency types: "ReplicateAtSpecifiedInterval"
 * (a number of minutes, hours or days), "ReplicateContinuously" (stored 0), anything else but
 * unset means no replication (stored -1).
 */
public final class PolicyUtil {

   /**
    * These selection keys double as resource keys; the text for UNSET is the shown "not set" value
    * that the lists compare against.
    */
   private static final String ALLOW = "PolicyAllowValue";
   private static final String DENY = "PolicyDenyValue";
   private static final String UNSET = "PolicyUnsetValue";

   private PolicyUtil() {
   }

   // ---- the settings a list shows and a change event names, with their shown values

   private static Map<String, String> viewSettings(PolicyInfo p) {
      // Insertion order is the order of the rows on screen and of the keys in a change map.
      Map<String, String> m = new LinkedHashMap<String, String>();
      m.put("MMR", PolicyInfoWrapper.toDisplayString(p.getAllowMMR()));
      m.put("USBAccess", PolicyInfoWrapper.toDisplayString(p.getAllowUSBAccess()));
      m.put("TeradiciHostCardAcceleration",
            PolicyInfoWrapper.getHostCardAccelerationValue(p.getHostCardAcceleration()));
      return m;
   }

   private static Map<String, String> offlineSettings(PolicyInfo p) {
      Map<String, String> m = new LinkedHashMap<String, String>();
      m.put("Checkout", PolicyInfoWrapper.toDisplayString(p.getOfflineAllowed()));
      m.put("UserDiscard", PolicyInfoWrapper.toDisplayString(p.getClientRollbackAllowed()));
      // A missing value stays null, so row() shows the unset text rather than "null".
      m.put("CacheLimit", p.getCacheTimeout() == null ? null : p.getCacheTimeout().toString());
      m.put("TargetReplicationFrequency",
            p.getReplicationFrequency() == null ? null : p.getReplicationFrequency().toString());
      m.put("UserDeferredReplication", PolicyInfoWrapper.toDisplayString(p.getAllowUserDeferredReplication()));
      m.put("DisksReplicated", p.getDisksReplicated() == null ? null : p.getDisksReplicated().toString());
      m.put("clientCheckinAllowed", PolicyInfoWrapper.toDisplayString(p.getClientCheckinAllowed()));
      m.put("clientReplicationAllowed", PolicyInfoWrapper.toDisplayString(p.getClientReplicationAllowed()));
      m.put("CVP", PolicyInfoWrapper.toDisplayString(p.getAllowCVP()));
      m.put("DestroyOfflineFiles", PolicyInfoWrapper.toDisplayString(p.getAllowDestroyOfflineFiles()));
      return m;
   }

   private static Map<String, String> vpSettings(PolicyInfo p) {
      Map<String, String> m = new LinkedHashMap<String, String>();
      // A null path means not set; a blank path is shown as the AD user profile text.
      m.put("PersonaRepositoryLocation", p.getUncPath() == null ? null
            : StringUtils.isBlank(p.getUncPath()) ? Util.getString("PersonaADUserProfilePath") : p.getUncPath());
      m.put("RoamLocalSettings", PolicyInfoWrapper.toDisplayString(p.getRoamLocalSettings()));
      m.put("RemoveProfilePostLogoff", PolicyInfoWrapper.toDisplayString(p.getRemoveProfilePostLogoff()));
      m.put("RemoveAppData", PolicyInfoWrapper.toDisplayString(p.getRemoveAppData()));
      m.put("LiveSync", PolicyInfoWrapper.toDisplayString(p.getLiveSync()));
      m.put("LiveSyncIncludePaths", join(p.getLiveSyncIncludePaths()));
      m.put("LiveSyncExcludePaths", join(p.getLiveSyncExcludePaths()));
      m.put("LiveSyncIncludeExtensions", join(p.getLiveSyncIncludeExtensions()));
      m.put("LiveSyncExcludeExtensions", join(p.getLiveSyncExcludeExtensions()));
      m.put("PreloadPaths", join(p.getPreloadPaths()));
      m.put("WindowRoamingPaths", join(p.getWindowRoamingPaths()));
      return m;
   }

   /**
    * The view map is fresh, so filling it is harmless. The three key sets do not overlap, so
    * putAll loses no entry; a shared key would keep only the later map's value.
    */
   private static Map<String, String> allSettings(PolicyInfo p) {
      Map<String, String> m = viewSettings(p);
      m.putAll(offlineSettings(p));
      m.putAll(vpSettings(p));
      return m;
   }

   /** A list as one line; null stays null (not set). */
   private static String join(List values) {
      // Example: ["a", "b"] gives "a, b". An empty list gives "", which differs from null (not
      // set).
      return values == null ? null : StringUtils.join(values, ", ");
   }

   private static List rows(Map<String, String> settings) {
      List rows = new ArrayList();
      for (Map.Entry<String, String> e : settings.entrySet()) {
         rows.add(row(e.getKey(), e.getValue()));
      }
      return rows;
   }

   private static PolicyBeanWrapper row(String key, String value) {
      PolicyBeanWrapper row = new PolicyBeanWrapper();
      // The key is a resource key, and the row shows its localized text.
      row.setName(Util.getString(key));
      row.setPolicy(value == null ? Util.getString(UNSET) : value);
      return row;
   }

   /**
    * A pool's rows: the pool's own value where it sets one, else the value in force (the global
    * one) marked as inherited.
    */
   private static List poolRows(Map<String, String> direct, Map<String, String> effective) {
      List rows = new ArrayList();
      // A value equal to the shown unset text counts as not set, the same as null.
      String unset = Util.getString(UNSET);
      for (Map.Entry<String, String> e : direct.entrySet()) {
         String own = e.getValue();
         if (own != null && !own.equals(unset)) {
            rows.add(row(e.getKey(), own));
         } else {
            // Looked up by the same key. A setting missing from the value in force also shows the
            // unset text, wrapped as inherited.
            String inForce = effective.get(e.getKey());
            rows.add(row(e.getKey(), Util.getString("PolicyInheritedValue",
                  inForce == null ? unset : inForce)));
         }
      }
      return rows;
   }

   // ---- lists

   public static List getViewPolicies(PolicyInfo globalPolicy) {
      return rows(viewSettings(globalPolicy));
   }

   public static List getVPPolicies(PolicyInfo globalPolicy) {
      return rows(vpSettings(globalPolicy));
   }

   /** The endpoint policy has no settings the console shows. */
   public static List getEndpointPolicies() {
      return new ArrayList();
   }

   public static List getPoolViewPolicies(PolicyInfo globalPolicy, PolicyInfo directPolicy,
         PolicyInfo effectivePolicy) {
      // directPolicy must not be null; a null effectivePolicy falls back to the global one.
      return poolRows(viewSettings(directPolicy),
            viewSettings(effectivePolicy != null ? effectivePolicy : globalPolicy));
   }

   public static List getPoolVPPolicies(PolicyInfo globalPolicy, PolicyInfo directPolicy,
         PolicyInfo effectivePolicy) {
      return poolRows(vpSettings(directPolicy),
            vpSettings(effectivePolicy != null ? effectivePolicy : globalPolicy));
   }

   /** Whether the policy is the global one: it applies to no pool and no user. */
   public static boolean isVPGlobalPolicy(PolicyInfo policyInfo) {
      // policyInfo must not be null.
      return policyInfo.getDesktopKey() == null && policyInfo.getUserSid() == null;
   }

   // ---- changes, for the policy events

   /**
    * The settings whose shown value differs between the two policies, each with its new value;
    * null when either policy is missing.
    */
   public static Map diffPolicyInfo(PolicyInfo oldPolicy, PolicyInfo newPolicy) {
      // Null here, while an empty map means nothing changed.
      if (oldPolicy == null || newPolicy == null) {
         return null;
      }
      Map<String, String> before = allSettings(oldPolicy);
      Map<String, String> changes = new LinkedHashMap<String, String>();
      // Both maps come from allSettings, so they hold the same keys and none is missed. A setting
      // cleared in the new policy appears with a null value.
      for (Map.Entry<String, String> e : allSettings(newPolicy).entrySet()) {
         // This check is null-safe: two nulls count as equal, and null against a value counts as a
         // change.
         if (!StringUtils.equals(before.get(e.getKey()), e.getValue())) {
            changes.put(e.getKey(), e.getValue());
         }
      }
      return changes;
   }

   /** The settings a removed user override had set, with the values it had. */
   public static Map diffOverridePolicyInfo(PolicyInfo removed) {
      if (removed == null) {
         return null;
      }
      String unset = Util.getString(UNSET);
      Map<String, String> changes = new LinkedHashMap<String, String>();
      for (Map.Entry<String, String> e : allSettings(removed).entrySet()) {
         // Both null and the unset text are skipped, so the map holds only what the override
         // actually set.
         if (e.getValue() != null && !e.getValue().equals(unset)) {
            changes.put(e.getKey(), e.getValue());
         }
      }
      return changes;
   }

   // ---- selection lists and form values

   public static List getAllowDenyList() {
      // The global list is built fresh each call, so appending does not change it. The order is
      // allow, deny, unset.
      List list = getGlobalAllowDenyList();
      list.add(new SelectItem(UNSET, Util.getString(UNSET)));
      return list;
   }

   /** The global policy cannot inherit: allow or deny only. */
   public static List getGlobalAllowDenyList() {
      List list = new ArrayList();
      list.add(new SelectItem(ALLOW, Util.getString(ALLOW)));
      list.add(new SelectItem(DENY, Util.getString(DENY)));
      return list;
   }

   /** The host card acceleration priorities, lowest first. */
   public static List getHostCardAccelerationPolicySelectionList() {
      List list = new ArrayList();
      // Deny is left out because allow or deny is chosen apart from the priority. Order follows
      // the enum's declaration.
      for (HostCardAcceleration h : HostCardAcceleration.values()) {
         if (h != HostCardAcceleration.Deny) {
            list.add(new SelectItem(h.name(), Util.getString("HostCardAcceleration" + h.name())));
         }
      }
      return list;
   }

   /** Whether a stored value allows acceleration (TRUE), denies it (FALSE), or is unset (null). */
   public static BooleanAttribute getHostCardAccelerationValue(HostCardAcceleration value) {
      // Every value but Deny counts as allowed.
      return value == null ? null
            : value == HostCardAcceleration.Deny ? BooleanAttribute.FALSE : BooleanAttribute.TRUE;
   }

   /** The priority of an allowing value; Medium where the value allows none. */
   public static String getHostCardAccelerationPriorityValue(HostCardAcceleration value) {
      // Medium is the priority the form starts with when nothing allowing is stored.
      return value == null || value == HostCardAcceleration.Deny
            ? HostCardAcceleration.Medium.name() : value.name();
   }

   /** The stored value for a form's allow/deny/unset and priority. */
   public static HostCardAcceleration getHostCardAccelerationEnumValue(BooleanAttribute allow, String priority) {
      if (allow == BooleanAttribute.TRUE) {
         // An empty priority gives Medium. A name that is no constant makes valueOf throw
         // IllegalArgumentException. "Deny" as the priority would store Deny, but the selection
         // list never offers it.
         return HostCardAcceleration.valueOf(
               StringUtils.isEmpty(priority) ? HostCardAcceleration.Medium.name() : priority);
      }
      // Only TRUE and FALSE are compared, so anything else, null included, stores null (not set).
      return allow == BooleanAttribute.FALSE ? HostCardAcceleration.Deny : null;
   }

   /**
    * The stored replication frequency (in minutes) for a form's frequency type, unit
    * ("minuteUnit", "hourUnit", "dayUnit") and number; null when unset.
    */
   public static Integer getFreqIntBySecond(String frequencyType, String frequencyUnit,
         String frequencyNumber) {
      // No type, or the unset key, means not set.
      if (frequencyType == null || UNSET.equals(frequencyType)) {
         return null;
      }
      if ("ReplicateContinuously".equals(frequencyType)) {
         return Integer.valueOf(0);
      }
      // Every other type means no replication.
      if (!"ReplicateAtSpecifiedInterval".equals(frequencyType)) {
         return Integer.valueOf(-1);
      }
      // A null, empty or non-numeric number throws NumberFormatException.
      int number = Integer.parseInt(frequencyNumber);
      if ("hourUnit".equals(frequencyUnit)) {
         // Example: 2 hours gives 120. The product is int and wraps above 35,791,394 hours.
         return Integer.valueOf(number * 60);
      } else if ("dayUnit".equals(frequencyUnit)) {
         // Example: 3 days gives 4320. The product wraps above 1,491,308 days.
         return Integer.valueOf(number * 60 * 24);
      }
      // Any other unit, null included, is taken as minutes.
      return Integer.valueOf(number);
   }
}
