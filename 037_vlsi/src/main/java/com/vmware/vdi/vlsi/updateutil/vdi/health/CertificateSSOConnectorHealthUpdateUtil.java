/*
 * Records health-field changes as flat entries in a Map<String, Object>, keyed by dot-separated
 * property paths. Each nested util holds a key prefix and a reference to one map, and each setter
 * puts the prefix plus a field name as the key. Lazy getters on the connector and info utils build
 * child utils whose prefix adds a field name and a dot. Every child writes into the parent's map,
 * so a whole tree of utils fills a single map. List setters turn their lists into arrays before
 * storing them, and a null or empty list becomes a null value.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; all the work is in the static nested utils. Several of them are also
 * reached through the lazy getters of ConnectorHealthDataUpdateUtil.
 */
public class CertificateSSOConnectorHealthUpdateUtil {
   /**
    * Writes template-health fields under its prefix. When it comes from
    * ConnectorHealthDataUpdateUtil, that prefix ends in "templateHealth.".
    */
   public static class TemplateHealthDataUpdateUtil {
      /**
       * Key prefix put in front of every field name; it is empty for a root util, so its keys are
       * then bare field names.
       */
      private String prefix;
      /**
       * Map shared with the util that built this one and with that util's other children; every
       * setter writes into it and nothing here reads it back.
       */
      private Map<String, Object> updates;

      /**
       * Null arguments are replaced, so later puts never see a null prefix or map; a fresh HashMap
       * made here is reachable only through this util.
       */
      public TemplateHealthDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Repeated calls overwrite the same key, so the last value set wins.
       */
      public void setName(String name) {
         this.updates.put(this.prefix + "name", name);
      }

      public void setState(String state) {
         this.updates.put(this.prefix + "state", state);
      }

      /**
       * Copies the list into a String array in iteration order, e.g. ["a", "b"] gives {"a", "b"}.
       * A null or empty list stores a null value, but the key is still added to the map.
       */
      public void setPrimaryEnrollmentServerStateReasons(List<String> primaryEnrollmentServerStateReasons) {
         String[] primaryEnrollmentServerStateReasonsArray = null;
         if (primaryEnrollmentServerStateReasons != null && primaryEnrollmentServerStateReasons.size() != 0) {
            primaryEnrollmentServerStateReasonsArray = new String[primaryEnrollmentServerStateReasons.size()];
            int i = 0;

            String temp;
            // The update clause runs after the body, so each element fetched by next() lands at
            // index i before i advances. The array is sized to the list, so i stays in range while
            // the list does not change during the copy.
            for(Iterator iterator = primaryEnrollmentServerStateReasons.iterator(); iterator.hasNext(); primaryEnrollmentServerStateReasonsArray[i++] = temp) {
               temp = (String)iterator.next();
            }
         }

         this.updates.put(this.prefix + "primaryEnrollmentServerStateReasons", primaryEnrollmentServerStateReasonsArray);
      }

      /**
       * Stores the caller's array reference as it is, with no copy; an empty array stays empty
       * instead of turning into null as in the List overload.
       */
      public void setPrimaryEnrollmentServerStateReasons(String[] primaryEnrollmentServerStateReasonsArray) {
         this.updates.put(this.prefix + "primaryEnrollmentServerStateReasons", primaryEnrollmentServerStateReasonsArray);
      }

      /**
       * Same conversion as the primary overload, written under the
       * secondaryEnrollmentServerStateReasons key.
       */
      public void setSecondaryEnrollmentServerStateReasons(List<String> secondaryEnrollmentServerStateReasons) {
         String[] secondaryEnrollmentServerStateReasonsArray = null;
         if (secondaryEnrollmentServerStateReasons != null && secondaryEnrollmentServerStateReasons.size() != 0) {
            secondaryEnrollmentServerStateReasonsArray = new String[secondaryEnrollmentServerStateReasons.size()];
            int i = 0;

            String temp;
            for(Iterator iterator = secondaryEnrollmentServerStateReasons.iterator(); iterator.hasNext(); secondaryEnrollmentServerStateReasonsArray[i++] = temp) {
               temp = (String)iterator.next();
            }
         }

         this.updates.put(this.prefix + "secondaryEnrollmentServerStateReasons", secondaryEnrollmentServerStateReasonsArray);
      }

      public void setSecondaryEnrollmentServerStateReasons(String[] secondaryEnrollmentServerStateReasonsArray) {
         this.updates.put(this.prefix + "secondaryEnrollmentServerStateReasons", secondaryEnrollmentServerStateReasonsArray);
      }
   }

   /**
    * Writes the same four field names as TemplateHealthDataUpdateUtil under its own prefix. No
    * getter here builds one, since certificate server healths are set only as a whole list or
    * array through ConnectorHealthDataUpdateUtil.
    */
   public static class CertificateServerHealthDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public CertificateServerHealthDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setName(String name) {
         this.updates.put(this.prefix + "name", name);
      }

      public void setState(String state) {
         this.updates.put(this.prefix + "state", state);
      }

      public void setPrimaryEnrollmentServerStateReasons(List<String> primaryEnrollmentServerStateReasons) {
         String[] primaryEnrollmentServerStateReasonsArray = null;
         if (primaryEnrollmentServerStateReasons != null && primaryEnrollmentServerStateReasons.size() != 0) {
            primaryEnrollmentServerStateReasonsArray = new String[primaryEnrollmentServerStateReasons.size()];
            int i = 0;

            String temp;
            for(Iterator iterator = primaryEnrollmentServerStateReasons.iterator(); iterator.hasNext(); primaryEnrollmentServerStateReasonsArray[i++] = temp) {
               temp = (String)iterator.next();
            }
         }

         this.updates.put(this.prefix + "primaryEnrollmentServerStateReasons", primaryEnrollmentServerStateReasonsArray);
      }

      public void setPrimaryEnrollmentServerStateReasons(String[] primaryEnrollmentServerStateReasonsArray) {
         this.updates.put(this.prefix + "primaryEnrollmentServerStateReasons", primaryEnrollmentServerStateReasonsArray);
      }

      public void setSecondaryEnrollmentServerStateReasons(List<String> secondaryEnrollmentServerStateReasons) {
         String[] secondaryEnrollmentServerStateReasonsArray = null;
         if (secondaryEnrollmentServerStateReasons != null && secondaryEnrollmentServerStateReasons.size() != 0) {
            secondaryEnrollmentServerStateReasonsArray = new String[secondaryEnrollmentServerStateReasons.size()];
            int i = 0;

            String temp;
            for(Iterator iterator = secondaryEnrollmentServerStateReasons.iterator(); iterator.hasNext(); secondaryEnrollmentServerStateReasonsArray[i++] = temp) {
               temp = (String)iterator.next();
            }
         }

         this.updates.put(this.prefix + "secondaryEnrollmentServerStateReasons", secondaryEnrollmentServerStateReasonsArray);
      }

      public void setSecondaryEnrollmentServerStateReasons(String[] secondaryEnrollmentServerStateReasonsArray) {
         this.updates.put(this.prefix + "secondaryEnrollmentServerStateReasons", secondaryEnrollmentServerStateReasonsArray);
      }
   }

   /**
    * Writes domain-health fields. When it comes from a root info util its prefix is
    * "data.domainHealth.", so setDnsName writes the key "data.domainHealth.dnsName".
    */
   public static class DomainHealthDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public DomainHealthDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setDomain(ADDomainId domain) {
         this.updates.put(this.prefix + "domain", domain);
      }

      public void setDnsName(String dnsName) {
         this.updates.put(this.prefix + "dnsName", dnsName);
      }

      public void setState(String state) {
         this.updates.put(this.prefix + "state", state);
      }

      /**
       * Null or empty lists store null here too, and other lists are copied into an array in
       * order.
       */
      public void setPrimaryEnrollmentServerStateReasons(List<String> primaryEnrollmentServerStateReasons) {
         String[] primaryEnrollmentServerStateReasonsArray = null;
         if (primaryEnrollmentServerStateReasons != null && primaryEnrollmentServerStateReasons.size() != 0) {
            primaryEnrollmentServerStateReasonsArray = new String[primaryEnrollmentServerStateReasons.size()];
            int i = 0;

            String temp;
            for(Iterator iterator = primaryEnrollmentServerStateReasons.iterator(); iterator.hasNext(); primaryEnrollmentServerStateReasonsArray[i++] = temp) {
               temp = (String)iterator.next();
            }
         }

         this.updates.put(this.prefix + "primaryEnrollmentServerStateReasons", primaryEnrollmentServerStateReasonsArray);
      }

      public void setPrimaryEnrollmentServerStateReasons(String[] primaryEnrollmentServerStateReasonsArray) {
         this.updates.put(this.prefix + "primaryEnrollmentServerStateReasons", primaryEnrollmentServerStateReasonsArray);
      }

      public void setSecondaryEnrollmentServerStateReasons(List<String> secondaryEnrollmentServerStateReasons) {
         String[] secondaryEnrollmentServerStateReasonsArray = null;
         if (secondaryEnrollmentServerStateReasons != null && secondaryEnrollmentServerStateReasons.size() != 0) {
            secondaryEnrollmentServerStateReasonsArray = new String[secondaryEnrollmentServerStateReasons.size()];
            int i = 0;

            String temp;
            for(Iterator iterator = secondaryEnrollmentServerStateReasons.iterator(); iterator.hasNext(); secondaryEnrollmentServerStateReasonsArray[i++] = temp) {
               temp = (String)iterator.next();
            }
         }

         this.updates.put(this.prefix + "secondaryEnrollmentServerStateReasons", secondaryEnrollmentServerStateReasonsArray);
      }

      public void setSecondaryEnrollmentServerStateReasons(String[] secondaryEnrollmentServerStateReasonsArray) {
         this.updates.put(this.prefix + "secondaryEnrollmentServerStateReasons", secondaryEnrollmentServerStateReasonsArray);
      }

      /**
       * Writes refId under this util's longer prefix, so it stays separate from the root info
       * util's own "refId" key.
       */
      public void setRefId(String refId) {
         this.updates.put(this.prefix + "refId", refId);
      }
   }

   /**
    * Writes enrollment-server fields. ConnectorHealthDataUpdateUtil builds two of these, with
    * prefixes ending in "primaryEnrollmentServerHealth." and "secondaryEnrollmentServerHealth.",
    * so the same setters land on different keys.
    */
   public static class EnrollmentServerHealthDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public EnrollmentServerHealthDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setEnrollmentServer(CertificateSSOEnrollmentServerId enrollmentServer) {
         this.updates.put(this.prefix + "enrollmentServer", enrollmentServer);
      }

      public void setDnsName(String dnsName) {
         this.updates.put(this.prefix + "dnsName", dnsName);
      }

      public void setState(String state) {
         this.updates.put(this.prefix + "state", state);
      }

      /**
       * This util has a single reason list, stored under "stateReasons"; null or empty input
       * stores a null value.
       */
      public void setStateReasons(List<String> stateReasons) {
         String[] stateReasonsArray = null;
         if (stateReasons != null && stateReasons.size() != 0) {
            stateReasonsArray = new String[stateReasons.size()];
            int i = 0;

            String temp;
            for(Iterator iterator = stateReasons.iterator(); iterator.hasNext(); stateReasonsArray[i++] = temp) {
               temp = (String)iterator.next();
            }
         }

         this.updates.put(this.prefix + "stateReasons", stateReasonsArray);
      }

      /**
       * Stores the array by reference, with no copy and no change from empty to null.
       */
      public void setStateReasons(String[] stateReasonsArray) {
         this.updates.put(this.prefix + "stateReasons", stateReasonsArray);
      }
   }

   /**
    * Writes connector-health fields and hands out cached child utils for its nested structures.
    * Each child's prefix is this prefix plus the field name and a dot.
    */
   public static class ConnectorHealthDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Each child util is created on its first request and then reused, so repeated getter calls
       * return the same object and prefix.
       */
      private CertificateSSOConnectorHealthUpdateUtil.EnrollmentServerHealthDataUpdateUtil primaryEnrollmentServerHealthUpdateUtil = null;
      private CertificateSSOConnectorHealthUpdateUtil.EnrollmentServerHealthDataUpdateUtil secondaryEnrollmentServerHealthUpdateUtil = null;
      private CertificateSSOConnectorHealthUpdateUtil.DomainHealthDataUpdateUtil domainHealthUpdateUtil = null;
      private CertificateSSOConnectorHealthUpdateUtil.TemplateHealthDataUpdateUtil templateHealthUpdateUtil = null;

      public ConnectorHealthDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setOverallState(String overallState) {
         this.updates.put(this.prefix + "overallState", overallState);
      }

      /**
       * Under a root info util the prefix is "data.", so this returns a util whose setState writes
       * "data.primaryEnrollmentServerHealth.state".
       */
      public CertificateSSOConnectorHealthUpdateUtil.EnrollmentServerHealthDataUpdateUtil getPrimaryEnrollmentServerHealthUpdateUtil() {
         if (this.primaryEnrollmentServerHealthUpdateUtil == null) {
            this.primaryEnrollmentServerHealthUpdateUtil = new CertificateSSOConnectorHealthUpdateUtil.EnrollmentServerHealthDataUpdateUtil(this.prefix + "primaryEnrollmentServerHealth.", this.updates);
         }

         return this.primaryEnrollmentServerHealthUpdateUtil;
      }

      /**
       * Writes one key that holds the whole object. The child util writes longer dotted keys, so
       * both kinds can sit in the map at once and neither replaces the other.
       */
      public void setPrimaryEnrollmentServerHealth(CertificateSSOConnectorHealth.EnrollmentServerHealthData primaryEnrollmentServerHealth) {
         this.updates.put(this.prefix + "primaryEnrollmentServerHealth", primaryEnrollmentServerHealth);
      }

      /**
       * Same lazy pattern as the primary getter, using a "secondaryEnrollmentServerHealth."
       * prefix.
       */
      public CertificateSSOConnectorHealthUpdateUtil.EnrollmentServerHealthDataUpdateUtil getSecondaryEnrollmentServerHealthUpdateUtil() {
         if (this.secondaryEnrollmentServerHealthUpdateUtil == null) {
            this.secondaryEnrollmentServerHealthUpdateUtil = new CertificateSSOConnectorHealthUpdateUtil.EnrollmentServerHealthDataUpdateUtil(this.prefix + "secondaryEnrollmentServerHealth.", this.updates);
         }

         return this.secondaryEnrollmentServerHealthUpdateUtil;
      }

      public void setSecondaryEnrollmentServerHealth(CertificateSSOConnectorHealth.EnrollmentServerHealthData secondaryEnrollmentServerHealth) {
         this.updates.put(this.prefix + "secondaryEnrollmentServerHealth", secondaryEnrollmentServerHealth);
      }

      /**
       * Built once and cached; its prefix ends in "domainHealth.".
       */
      public CertificateSSOConnectorHealthUpdateUtil.DomainHealthDataUpdateUtil getDomainHealthUpdateUtil() {
         if (this.domainHealthUpdateUtil == null) {
            this.domainHealthUpdateUtil = new CertificateSSOConnectorHealthUpdateUtil.DomainHealthDataUpdateUtil(this.prefix + "domainHealth.", this.updates);
         }

         return this.domainHealthUpdateUtil;
      }

      public void setDomainHealth(CertificateSSOConnectorHealth.DomainHealthData domainHealth) {
         this.updates.put(this.prefix + "domainHealth", domainHealth);
      }

      /**
       * Built once and cached; its prefix ends in "templateHealth.".
       */
      public CertificateSSOConnectorHealthUpdateUtil.TemplateHealthDataUpdateUtil getTemplateHealthUpdateUtil() {
         if (this.templateHealthUpdateUtil == null) {
            this.templateHealthUpdateUtil = new CertificateSSOConnectorHealthUpdateUtil.TemplateHealthDataUpdateUtil(this.prefix + "templateHealth.", this.updates);
         }

         return this.templateHealthUpdateUtil;
      }

      public void setTemplateHealth(CertificateSSOConnectorHealth.TemplateHealthData templateHealth) {
         this.updates.put(this.prefix + "templateHealth", templateHealth);
      }

      /**
       * Builds a typed CertificateServerHealthData array from the list in iteration order. A null
       * or empty list stores a null value under "certificateServerHealths".
       */
      public void setCertificateServerHealths(List<CertificateSSOConnectorHealth.CertificateServerHealthData> certificateServerHealths) {
         CertificateSSOConnectorHealth.CertificateServerHealthData[] certificateServerHealthsArray = null;
         if (certificateServerHealths != null && certificateServerHealths.size() != 0) {
            certificateServerHealthsArray = new CertificateSSOConnectorHealth.CertificateServerHealthData[certificateServerHealths.size()];
            int i = 0;

            CertificateSSOConnectorHealth.CertificateServerHealthData temp;
            for(Iterator iterator = certificateServerHealths.iterator(); iterator.hasNext(); certificateServerHealthsArray[i++] = temp) {
               temp = (CertificateSSOConnectorHealth.CertificateServerHealthData)iterator.next();
            }
         }

         this.updates.put(this.prefix + "certificateServerHealths", certificateServerHealthsArray);
      }

      /**
       * Stores the given array as it is, so an empty array is kept rather than becoming null.
       */
      public void setCertificateServerHealths(CertificateSSOConnectorHealth.CertificateServerHealthData[] certificateServerHealthsArray) {
         this.updates.put(this.prefix + "certificateServerHealths", certificateServerHealthsArray);
      }
   }

   /**
    * Root of the util tree: it is filled through its setters and through getDataUpdateUtil, which
    * extends the prefix for the nested data.
    */
   public static class CertificateSSOConnectorHealthInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Cached child for the nested data structure, built on the first getDataUpdateUtil call.
       */
      private CertificateSSOConnectorHealthUpdateUtil.ConnectorHealthDataUpdateUtil dataUpdateUtil = null;

      /**
       * Passes nulls on, so the prefix becomes empty and a new HashMap is created.
       */
      public CertificateSSOConnectorHealthInfoUpdateUtil() {
         this(null, null);
      }

      public CertificateSSOConnectorHealthInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setDisplayName(String displayName) {
         this.updates.put(this.prefix + "displayName", displayName);
      }

      /**
       * The boolean is autoboxed to a Boolean before it goes into the map, so this key never holds
       * null.
       */
      public void setEnabled(boolean enabled) {
         this.updates.put(this.prefix + "enabled", enabled);
      }

      /**
       * With an empty prefix the child prefix is "data.", which ConnectorHealthDataUpdateUtil then
       * extends for its own children.
       */
      public CertificateSSOConnectorHealthUpdateUtil.ConnectorHealthDataUpdateUtil getDataUpdateUtil() {
         if (this.dataUpdateUtil == null) {
            this.dataUpdateUtil = new CertificateSSOConnectorHealthUpdateUtil.ConnectorHealthDataUpdateUtil(this.prefix + "data.", this.updates);
         }

         return this.dataUpdateUtil;
      }

      public void setData(CertificateSSOConnectorHealth.ConnectorHealthData data) {
         this.updates.put(this.prefix + "data", data);
      }

      /**
       * Root-level refId key; nested utils that also set refId write it under their longer
       * prefixes.
       */
      public void setRefId(String refId) {
         this.updates.put(this.prefix + "refId", refId);
      }
   }
}
