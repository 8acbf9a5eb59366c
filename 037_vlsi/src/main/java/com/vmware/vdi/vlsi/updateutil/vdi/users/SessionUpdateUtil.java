/*
 * Builds a flat map of session field updates keyed by dotted paths. Each nested helper holds a key
 * prefix and a map, and every setter puts its value under the prefix plus a field name. The
 * get...UpdateUtil methods lazily create one child helper. That child's prefix adds the child
 * field name and a dot, and it writes into the same map. The two summary-view helpers are the
 * usual roots. On a global root with prefix "",
 * getReferenceDataUpdateUtil().getLocalReferenceDataUpdateUtil().setUser(u) writes key
 * "referenceData.localReferenceData.user". Setters never validate or remove entries, and a
 * repeated key replaces the earlier value.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.Session;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionUpdateUtil {

   /**
    * Writes scalar session fields such as state, protocol, times and durations. Both summary views
    * reach it through getSessionDataUpdateUtil, which passes the parent prefix plus
    * "sessionData.".
    */
   public static class SessionDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * A null prefix becomes "", so keys are bare field names. A null map is replaced by a new
       * HashMap kept only in this private field, so later writes cannot be read back through this
       * class.
       */
      public SessionDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      public void setSessionType(String val) {
         updates.put(prefix + "sessionType", val);
      }

      public void setSessionProtocol(String val) {
         updates.put(prefix + "sessionProtocol", val);
      }

      public void setSessionState(String val) {
         updates.put(prefix + "sessionState", val);
      }

      public void setStartTime(Calendar val) {
         updates.put(prefix + "startTime", val);
      }

      public void setDisconnectTime(Calendar val) {
         updates.put(prefix + "disconnectTime", val);
      }

      public void setLastSessionDurationMS(Long val) {
         updates.put(prefix + "lastSessionDurationMS", val);
      }

      public void setBrokeredRemotely(Boolean val) {
         updates.put(prefix + "brokeredRemotely", val);
      }

      
      /**
       * Unlike the Boolean setters around it, this takes a primitive, so the stored value is
       * always an autoboxed Boolean and never null.
       */
      public void setResourcedRemotely(boolean val) {
         updates.put(prefix + "resourcedRemotely", val);
      }

      public void setUnauthenticated(Boolean val) {
         updates.put(prefix + "unauthenticated", val);
      }

      public void setIdleDuration(Long val) {
         updates.put(prefix + "idleDuration", val);
      }
   }

   /**
    * Writes local reference ids. A local summary view creates it with prefix "referenceData.", and
    * the global reference helper creates it with its own prefix plus "localReferenceData.".
    */
   public static class SessionLocalReferenceDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public SessionLocalReferenceDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      public void setUser(UserOrGroupId val) {
         updates.put(prefix + "user", val);
      }

      public void setBrokerUser(UserOrGroupId val) {
         updates.put(prefix + "brokerUser", val);
      }

      /**
       * Copies the set into an array in the set's iteration order, so a set of two ids gives an
       * array of length 2. A null or empty set puts null under the key rather than an empty array,
       * so the key is still written.
       */
      public void setGroups(Set<UserOrGroupId> set) {
         UserOrGroupId[] val = null;
         if (set != null && set.size() != 0) {
            val = new UserOrGroupId[set.size()];
            int i = 0;
            for (UserOrGroupId item : set) {
               val[i++] = item;
            }
         }

         updates.put(prefix + "groups", val);
      }

      /**
       * Puts the caller's array reference under the same key as the Set overload, so later changes
       * to that array show through the map. An empty array is kept as it is, unlike the Set
       * overload.
       */
      public void setGroups(UserOrGroupId[] val) {
         updates.put(prefix + "groups", val);
      }

      public void setAccessGroup(AccessGroupId val) {
         updates.put(prefix + "accessGroup", val);
      }

      public void setDesktop(DesktopId val) {
         updates.put(prefix + "desktop", val);
      }

      public void setFarm(FarmId val) {
         updates.put(prefix + "farm", val);
      }

      public void setMachine(MachineId val) {
         updates.put(prefix + "machine", val);
      }

      public void setRdsServer(RDSServerId val) {
         updates.put(prefix + "rdsServer", val);
      }
   }

   /**
    * Writes global reference ids and can also hand out a nested local reference helper that shares
    * this map.
    */
   public static class SessionGlobalReferenceDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Created on the first call to getLocalReferenceDataUpdateUtil and reused afterwards, so its
       * prefix stays fixed to this instance's prefix.
       */
      private SessionLocalReferenceDataUpdateUtil localReferenceDataUpdateUtil = null;

      public SessionGlobalReferenceDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      public void setUser(UserOrGroupId val) {
         updates.put(prefix + "user", val);
      }

      public void setBrokerUser(UserOrGroupId val) {
         updates.put(prefix + "brokerUser", val);
      }

      public void setGlobalEntitlement(GlobalEntitlementId val) {
         updates.put(prefix + "globalEntitlement", val);
      }

      @Deprecated
      public void setGlobalApplicationEntitlement(GlobalApplicationEntitlementId val) {
         updates.put(prefix + "globalApplicationEntitlement", val);
      }

      /**
       * Keeps the list order in the array. A null or empty list puts null under the key, while the
       * array overload below stores whatever array it is given.
       */
      public void setGlobalApplicationEntitlements(List<GlobalApplicationEntitlementId> list) {
         GlobalApplicationEntitlementId[] val = null;
         if (list != null && list.size() != 0) {
            val = new GlobalApplicationEntitlementId[list.size()];
            int i = 0;
            for (GlobalApplicationEntitlementId item : list) {
               val[i++] = item;
            }
         }

         updates.put(prefix + "globalApplicationEntitlements", val);
      }

      public void setGlobalApplicationEntitlements(GlobalApplicationEntitlementId[] val) {
         updates.put(prefix + "globalApplicationEntitlements", val);
      }

      /**
       * Same conversion as setGlobalApplicationEntitlements: order kept, and null or empty input
       * stores null.
       */
      public void setGlobalAccessGroups(List<GlobalAccessGroupId> list) {
         GlobalAccessGroupId[] val = null;
         if (list != null && list.size() != 0) {
            val = new GlobalAccessGroupId[list.size()];
            int i = 0;
            for (GlobalAccessGroupId item : list) {
               val[i++] = item;
            }
         }

         updates.put(prefix + "globalAccessGroups", val);
      }

      public void setGlobalAccessGroups(GlobalAccessGroupId[] val) {
         updates.put(prefix + "globalAccessGroups", val);
      }

      public void setSite(SiteId val) {
         updates.put(prefix + "site", val);
      }

      public void setBrokeringPod(PodId val) {
         updates.put(prefix + "brokeringPod", val);
      }

      public void setPod(PodId val) {
         updates.put(prefix + "pod", val);
      }

      /**
       * Returns the cached child, whose keys are this prefix plus "localReferenceData." plus the
       * field name. For example, prefix "referenceData." gives
       * "referenceData.localReferenceData.machine".
       */
      public SessionLocalReferenceDataUpdateUtil getLocalReferenceDataUpdateUtil() {
         if (localReferenceDataUpdateUtil == null) {
            localReferenceDataUpdateUtil = new SessionLocalReferenceDataUpdateUtil(prefix + "localReferenceData.", updates);
         }
         return localReferenceDataUpdateUtil;
      }

      /**
       * Puts the whole object under "localReferenceData" with no trailing dot. That key differs
       * from those the child helper writes, so a whole value and per-field values can sit side by
       * side in the map.
       */
      public void setLocalReferenceData(Session.SessionLocalReferenceData val) {
         updates.put(prefix + "localReferenceData", val);
      }
   }

   /**
    * Writes display strings for a session. It is reached as "namesData." under a local summary
    * view or as "baseNames." under the global names helper.
    */
   public static class SessionNamesDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public SessionNamesDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      public void setUserName(String val) {
         updates.put(prefix + "userName", val);
      }

      public void setMachineOrRDSServerName(String val) {
         updates.put(prefix + "machineOrRDSServerName", val);
      }

      public void setMachineOrRDSServerDNS(String val) {
         updates.put(prefix + "machineOrRDSServerDNS", val);
      }

      public void setDesktopName(String val) {
         updates.put(prefix + "desktopName", val);
      }

      public void setDesktopType(String val) {
         updates.put(prefix + "desktopType", val);
      }

      public void setDesktopSource(String val) {
         updates.put(prefix + "desktopSource", val);
      }

      public void setFarmName(String val) {
         updates.put(prefix + "farmName", val);
      }

      public void setClientLocationID(String val) {
         updates.put(prefix + "clientLocationID", val);
      }

      public void setClientAddress(String val) {
         updates.put(prefix + "clientAddress", val);
      }

      public void setClientName(String val) {
         updates.put(prefix + "clientName", val);
      }

      public void setClientVersion(String val) {
         updates.put(prefix + "clientVersion", val);
      }

      public void setSecurityGatewayDNS(String val) {
         updates.put(prefix + "securityGatewayDNS", val);
      }

      public void setSecurityGatewayAddress(String val) {
         updates.put(prefix + "securityGatewayAddress", val);
      }
   }

   /**
    * Adds global-only names, such as entitlement, site and pod names, on top of a nested base
    * names helper that shares this map.
    */
   public static class SessionGlobalNamesDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      private SessionNamesDataUpdateUtil baseNamesUpdateUtil = null;

      public SessionGlobalNamesDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /**
       * Lazily creates and caches the base names child with prefix plus "baseNames.". With prefix
       * "namesData." its setUserName writes "namesData.baseNames.userName".
       */
      public SessionNamesDataUpdateUtil getBaseNamesUpdateUtil() {
        if (baseNamesUpdateUtil == null) {
          baseNamesUpdateUtil = new SessionNamesDataUpdateUtil(prefix + "baseNames.", updates);
        }
        return baseNamesUpdateUtil;
      }

      /**
       * Writes the whole base names object under "baseNames", a key distinct from the dotted keys
       * the child writes.
       */
      public void setBaseNames(Session.SessionNamesData val) {
        updates.put(prefix + "baseNames", val);
      }

      public void setEntitlementName(String val) {
         updates.put(prefix + "entitlementName", val);
      }

      /**
       * List order is kept in the array. A null or empty list stores null, so an empty list and a
       * null list produce the same entry.
       */
      public void setApplicationEntitlementNames(List<String> list) {
         String[] val = null;
         if (list != null && list.size() != 0) {
            val = new String[list.size()];
            int i = 0;
            for (String item : list) {
               val[i++] = item;
            }
         }
         updates.put(prefix + "applicationEntitlementNames", val);
      }

      public void setApplicationEntitlementNames(String[] val) {
         updates.put(prefix + "applicationEntitlementNames", val);
      }

      public void setSiteName(String val) {
         updates.put(prefix + "siteName", val);
      }

      public void setBrokeringPodName(String val) {
         updates.put(prefix + "brokeringPodName", val);
      }

      public void setPodName(String val) {
         updates.put(prefix + "podName", val);
      }
   }

  /**
   * Root for a local session summary. setId writes directly, and the three getters create cached
   * children under "namesData.", "referenceData." and "sessionData." that all write into this map.
   */
  public static class SessionLocalSummaryViewUpdateUtil {
    private String prefix;
    private Map<String, Object> updates;
    private SessionNamesDataUpdateUtil namesDataUpdateUtil = null;
    private SessionLocalReferenceDataUpdateUtil referenceDataUpdateUtil = null;
    private SessionDataUpdateUtil sessionDataUpdateUtil = null;

    public SessionLocalSummaryViewUpdateUtil(String prefix, Map<String, Object> updates) {
      this.prefix = (prefix == null) ? "" : prefix;
      this.updates = (updates == null) ? new HashMap<>() : updates;
    }

    public void setId(SessionId val) {
      updates.put(prefix + "id", val);
    }

    /**
     * The first call fixes the child's prefix. Later calls return the same instance even if more
     * updates have been written since.
     */
    public SessionNamesDataUpdateUtil getNamesDataUpdateUtil() {
      if (namesDataUpdateUtil == null) {
        namesDataUpdateUtil = new SessionNamesDataUpdateUtil(prefix + "namesData.", updates);
      }
      return namesDataUpdateUtil;
    }

    /**
     * Whole-object setters like this one and the child helpers use different keys, such as
     * "namesData" versus "namesData.userName", so using both leaves two entries.
     */
    public void setNamesData(Session.SessionNamesData val) {
      updates.put(prefix + "namesData", val);
    }

    public SessionLocalReferenceDataUpdateUtil getReferenceDataUpdateUtil() {
      if (referenceDataUpdateUtil == null) {
        referenceDataUpdateUtil = new SessionLocalReferenceDataUpdateUtil(prefix + "referenceData.", updates);
      }
      return referenceDataUpdateUtil;
    }

    public void setReferenceData(Session.SessionLocalReferenceData val) {
      updates.put(prefix + "referenceData", val);
    }

    public SessionDataUpdateUtil getSessionDataUpdateUtil() {
      if (sessionDataUpdateUtil == null) {
        sessionDataUpdateUtil = new SessionDataUpdateUtil(prefix + "sessionData.", updates);
      }
      return sessionDataUpdateUtil;
    }

    public void setSessionData(Session.SessionData val) {
      updates.put(prefix + "sessionData", val);
    }
  }

   /**
    * Root for a global session summary. It is laid out like the local view, but its names and
    * reference children are the global helper types, which can nest further local or base helpers.
    */
   public static class SessionGlobalSummaryViewUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      private SessionGlobalNamesDataUpdateUtil namesDataUpdateUtil = null;
      private SessionGlobalReferenceDataUpdateUtil referenceDataUpdateUtil = null;
      private SessionDataUpdateUtil sessionDataUpdateUtil = null;

      public SessionGlobalSummaryViewUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      public void setId(SessionId val) {
        updates.put(prefix + "id", val);
      }

      public SessionGlobalNamesDataUpdateUtil getNamesDataUpdateUtil() {
        if (namesDataUpdateUtil == null) {
          namesDataUpdateUtil = new SessionGlobalNamesDataUpdateUtil(prefix + "namesData.", updates);
        }
        return namesDataUpdateUtil;
      }

      public void setNamesData(Session.SessionGlobalNamesData val) {
        updates.put(prefix + "namesData", val);
      }

      public SessionGlobalReferenceDataUpdateUtil getReferenceDataUpdateUtil() {
        if (referenceDataUpdateUtil == null) {
          referenceDataUpdateUtil = new SessionGlobalReferenceDataUpdateUtil(prefix + "referenceData.", updates);
        }
        return referenceDataUpdateUtil;
      }

      public void setReferenceData(Session.SessionGlobalReferenceData val) {
        updates.put(prefix + "referenceData", val);
      }

      public SessionDataUpdateUtil getSessionDataUpdateUtil() {
        if (sessionDataUpdateUtil == null) {
          sessionDataUpdateUtil = new SessionDataUpdateUtil(prefix + "sessionData.", updates);
        }
        return sessionDataUpdateUtil;
      }

      public void setSessionData(Session.SessionData val) {
        updates.put(prefix + "sessionData", val);
      }
   }

}
