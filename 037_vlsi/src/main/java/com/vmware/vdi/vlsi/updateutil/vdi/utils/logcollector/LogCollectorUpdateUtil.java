package com.vmware.vdi.vlsi.updateutil.vdi.utils.logcollector;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.LogCollectorTaskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.utils.logcollector.LogCollector;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one update helper per data object. Each helper writes into a shared Map whose keys are
 * dotted property paths, such as "logCollectorComponentId.csId", and whose values are the new
 * values. Writes are recorded only and are applied elsewhere.
 */
public class LogCollectorUpdateUtil {

   /**
    * This class supports updating the state of an instance of
    * LogCollectorDownloadURLInfo data object.
    *
    */
   public static class LogCollectorDownloadURLInfoUpdateUtil {

      private String              prefix  = null;
      private Map<String, Object> updates = null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object under
       *           target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public LogCollectorDownloadURLInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         // A null prefix becomes "" so that keys start straight at the property name. When a
         // prefix is given it must already end with "." because it is joined to the name with no
         // separator.
         this.prefix = prefix == null ? "" : prefix;
         // The given Map is used directly, not copied, so every put lands in the caller's Map. A
         // null map gets a fresh private one, and its writes can't be reached from outside this
         // class.
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

       /**
       * Sets LogcollectorTaskId object.
       *
       * @param taskId LogCollectorTaskId object to be associated.
       */
      public void setLogcollectorTaskId(LogCollectorTaskId taskId) {
         // The key is spelled "logcollectorTaskId" with a lowercase c, unlike "logCollectorTaskId"
         // in the finish-ack helper. Keys must match the target property exactly, so the spelling
         // must not be changed here alone.
         updates.put(prefix + "logcollectorTaskId",  taskId);
      }

       /**
       * Sets String object.
       *
       * @param url String object to be associated.
       */
      public void setUrl(String url) {
         updates.put(prefix + "url",  url);
      }

      /**
       * Sets bundleProfile set
       *
       * @param bundleProfile bundleProfile set.
       */
      public void setLogCollectorBundleProfile(Set<String> bundleProfile) {
         // An empty or null set is stored as a null array, not a zero-length one, so an empty set
         // clears the property. Each later put under the same key replaces the earlier value.
         String[] arr = null;
         if (bundleProfile != null && bundleProfile.size() != 0) {
            arr = new String[bundleProfile.size()];
            int i = 0;
            // Array order follows the set's iteration order, so for a HashSet the order is not
            // fixed.
            for (String str : bundleProfile) {
               arr[i] = str;
               i++;
            }
         }
         updates.put(prefix + "logCollectorBundleProfile",  arr);
      }

      /**
       * Sets bundleProfile array.
       *
       * @param bundleProfile bundleProfile array.
       */
      public void setLogCollectorBundleProfile(String[] bundleProfile) {
         // The array is stored as given, and a null array clears the property just as an empty set
         // does.
         updates.put(prefix + "logCollectorBundleProfile",  bundleProfile);
      }
   }

   /**
    * This class supports updating the state of an instance of
    * LogCollectorFinishAck data object.
    *
    */
   public static class LogCollectorFinishAckUpdateUtil {

      private String              prefix  = null;
      private Map<String, Object> updates = null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object under
       *           target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public LogCollectorFinishAckUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

       /**
       * Sets LogCollectorTaskId object.
       *
       * @param taskId LogCollectorTaskId object to be associated.
       */
      public void setLogCollectorTaskId(LogCollectorTaskId taskId) {
         // The key spelling here is "logCollectorTaskId", which differs in case from the
         // download-URL helper's key.
         updates.put(prefix + "logCollectorTaskId",  taskId);
      }
   }

   /**
    * This class supports updating the state of an instance of
    * LogCollectorComponentIdentifier data object.
    *
    */
   public static class LogCollectorComponentIdentifierUpdateUtil {

      private String              prefix  = null;
      private Map<String, Object> updates = null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object under
       *           target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public LogCollectorComponentIdentifierUpdateUtil(String prefix, Map<String, Object> updates) {
         // Several parent helpers use this type for nested component ids, passing their own prefix
         // plus "logCollectorComponentId." or "component.".
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

       /**
       * See {@link LogCollectorComponentIdentifier#getLogCollectorComponentType()}
       *
       * @param logCollectorComponentType String object to be associated.
       */
      public void setLogCollectorComponentType(String logCollectorComponentType) {
         updates.put(prefix + "logCollectorComponentType",  logCollectorComponentType);
      }

       /**
       * See {@link LogCollectorComponentIdentifier#getCsId()}
       *
       * @param csID ConnectionServerId object to be associated.
       */
      public void setCsId(ConnectionServerId csID) {
         // Each setter adds one independent key. Setting csId does not clear machineId or
         // rdsServerId.
         updates.put(prefix + "csId",  csID);
      }

       /**
       * See {@link LogCollectorComponentIdentifier#getMachineId()}
       *
       * @param machineId MachineId object to be associated.
       */
      public void setMachineId(MachineId machineId) {
         updates.put(prefix + "machineId",  machineId);
      }

       /**
       * See {@link LogCollectorComponentIdentifier#getRdsServerId()}
       *
       * @param rdsServerId RDSServerId object to be associated.
       */
      public void setRdsServerId(RDSServerId rdsServerId) {
         updates.put(prefix + "rdsServerId",  rdsServerId);
      }
   }

   /**
    * This class supports updating the state of an instance of
    * LogCollectorTaskInfo data object.
    *
    */
   public static class LogCollectorTaskInfoUpdateUtil {

      private String              prefix  = null;
      private Map<String, Object> updates = null;
      private LogCollectorComponentIdentifierUpdateUtil LogCollectorComponentIdUpdateUtil =
                                                    null;


      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object under
       *           target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public LogCollectorTaskInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         // Nested helpers built from this instance share the same updates Map and prefix, so their
         // writes sit beside this object's own keys.
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Nested object util.
       */
      public LogCollectorComponentIdentifierUpdateUtil getLogCollectorComponentIdUpdateUtil() {
         // The nested helper is created lazily on first request and then reused, so repeated calls
         // return the same instance with the same prefix.
         if (LogCollectorComponentIdUpdateUtil == null) {
            // With prefix "task." the nested keys become, for example,
            // "task.logCollectorComponentId.csId".
            LogCollectorComponentIdUpdateUtil =
                  new LogCollectorComponentIdentifierUpdateUtil(prefix + "logCollectorComponentId.",
                        updates);
         }
         return LogCollectorComponentIdUpdateUtil;
      }

      /**
       * See {@link LogCollectorTaskInfo#getLogCollectorComponentId()}
       *
       * @param componentId input LogCollectorComponentIdentifier.
       */
      public void setLogCollectorComponentId(LogCollector.LogCollectorComponentIdentifier componentId) {
         // Both this whole-object key and the nested per-field keys under
         // "logCollectorComponentId." may appear in the same Map. The shown code does nothing to
         // reconcile them.
         updates.put(prefix + "logCollectorComponentId",  componentId);
      }

       /**
       * See {@link LogCollectorTaskInfo#getId()}
       *
       * @param logCollectorTaskId LogCollectorTaskId object to be associated.
       */
      public void setId(LogCollectorTaskId logCollectorTaskId) {
         updates.put(prefix + "id", logCollectorTaskId);
      }

       /**
       * See {@link LogCollectorTaskInfo#getStartTime()}
       *
       * @param startTime Calendar object to be associated.
       */
      public void setStartTime(Calendar startTime) {
         updates.put(prefix + "startTime", startTime);
      }

       /**
       * See {@link LogCollectorTaskInfo#getEndTime()}
       *
       * @param endTime Calendar object to be associated.
       */
      public void setEndTime(Calendar endTime) {
         updates.put(prefix + "endTime", endTime);
      }

       /**
       * See {@link LogCollectorTaskInfo#getInitiatedBy()}
       *
       * @param initiatedBy UserOrGroupId object to be associated.
       */
      public void setInitiatedBy(UserOrGroupId initiatedBy) {
         updates.put(prefix + "initiatedBy", initiatedBy);
      }

       /**
       * See {@link LogCollectorTaskInfo#getLogCollectorTaskState()}
       *
       * @param logCollectorTaskState String object to be associated.
       */
      public void setLogCollectorTaskState(String logCollectorTaskState) {
         updates.put(prefix + "logCollectorTaskState",  logCollectorTaskState);
      }
   }

   /**
    * This class supports updating the state of an instance of
    * LogCollectorSpec data object.
    *
    */
   public static class LogCollectorSpecUpdateUtil {

      private String              prefix  = null;
      private Map<String, Object> updates = null;
      private LogCollectorComponentIdentifierUpdateUtil LogCollectorComponentIdUpdateUtil =
                                                    null;
      private LogCollectorFilterUpdateUtil LogCollectorFilterUpdateUtil =
                                              null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object under
       *           target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public LogCollectorSpecUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Nested object util.
       */
      public LogCollectorComponentIdentifierUpdateUtil getLogCollectorComponentIdUpdateUtil() {
         // The helper is created lazily once per parent and shares this parent's Map.
         if (LogCollectorComponentIdUpdateUtil == null) {
            LogCollectorComponentIdUpdateUtil =
                  new LogCollectorComponentIdentifierUpdateUtil(prefix + "logCollectorComponentId.",
                        updates);
         }
         return LogCollectorComponentIdUpdateUtil;
      }

      /**
       * See {@link LogCollectorSpec#getLogCollectorComponentId()}
       *
       * @param componentId input LogCollectorComponentIdentifier.
       */
      public void setLogCollectorComponentId(LogCollector.LogCollectorComponentIdentifier componentId) {
         updates.put(prefix + "logCollectorComponentId",  componentId);
      }

      /**
       * Nested object util.
       */
      public LogCollectorFilterUpdateUtil getLogCollectorFilterUpdateUtil() {
         // The helper is created lazily and then cached. Its keys take the form prefix +
         // "logCollectorFilter." + field name.
         if (LogCollectorFilterUpdateUtil == null) {
            LogCollectorFilterUpdateUtil = new LogCollectorFilterUpdateUtil(
               prefix + "logCollectorFilter.", updates);
         }
         return LogCollectorFilterUpdateUtil;
      }

      /**
       * See {@link LogCollectorSpec#getLogCollectorFilter()}
       *
       * @param filter LogCollectorFilter object to be associated.
       */
      public void setLogCollectorFilter(LogCollector.LogCollectorFilter filter) {
         // Setting the whole filter and using the nested filter helper can both leave keys in the
         // Map, because neither removes the other's keys.
         updates.put(prefix + "logCollectorFilter", filter);
      }
   }

   /**
    * This class supports updating the state of an instance of
    * LogCollectorFilter data object.
    *
    */
   public static class LogCollectorFilterUpdateUtil {

      private String              prefix  = null;
      private Map<String, Object> updates = null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object under
       *           target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public LogCollectorFilterUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * See {@link LogCollectorFilter#getLogCollectorFilterType()}
       *
       * @param LogFilterType array.
       */
      public void setLogCollectorFilterType(Set<String> LogFilterType) {
         // A null or empty set becomes a null array, which clears the property instead of storing
         // an empty list.
         String[] arr = null;
         if (LogFilterType != null && LogFilterType.size() != 0) {
            arr = new String[LogFilterType.size()];
            int i = 0;
            // Array order follows the set's iteration order.
            for (String logFilterType : LogFilterType) {
               arr[i] = logFilterType;
               i++;
            }
         }
         updates.put(prefix + "logCollectorFilterType",  arr);
      }

      /**
       * See {@link LogCollectorFilter#getLogCollectorFilterType()}
       *
       * @param logCollectorFilterType String object to be associated.
       */
      public void setLogCollectorFilterType(String[] logCollectorFilterType) {
         updates.put(prefix + "logCollectorFilterType",  logCollectorFilterType);
      }

      /**
       * See {@link LogCollectorFilter#getFeatureList()}
       *
       * @param FeatureList array.
       */
      public void setFeatureList(List<String> FeatureList) {
         // List order is kept. For example, ["a","b"] is stored as {"a","b"}. An empty list is
         // stored as null.
         String[] arr = null;
         if (FeatureList != null && FeatureList.size() != 0) {
            arr = new String[FeatureList.size()];
            int i = 0;
            for (String feature : FeatureList) {
               arr[i] = feature;
               i++;
            }
         }
         updates.put(prefix + "featureList",  arr);
      }

      /**
       * See {@link LogCollectorFilter#getFeatureList()}
       *
       * @param featureList String array.
       */
      public void setFeatureList(String[] featureList) {
         updates.put(prefix + "featureList",  featureList);
      }
   }

   /**
    * This class supports updating the state of an instance of
    * LogLevelInfo data object.
    *
    */
   public static class LogLevelInfoUpdateUtil {

      private String              prefix  = null;
      private Map<String, Object> updates = null;
      private LogCollectorComponentIdentifierUpdateUtil LogCollectorComponentIdUpdateUtil =
                                                    null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object under
       *           target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public LogLevelInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Nested object util.
       */
      public LogCollectorComponentIdentifierUpdateUtil getLogCollectorComponentIdUpdateUtil() {
         // The helper is created lazily and shared, and it writes under prefix +
         // "logCollectorComponentId.".
         if (LogCollectorComponentIdUpdateUtil == null) {
            LogCollectorComponentIdUpdateUtil =
                  new LogCollectorComponentIdentifierUpdateUtil(prefix + "logCollectorComponentId.",
                        updates);
         }
         return LogCollectorComponentIdUpdateUtil;
      }

      /**
       * See {@link LogLevelInfo#getLogCollectorComponentId()}
       *
       * @param componentId input LogCollectorComponentIdentifier.
       */
      public void setLogCollectorComponentId(LogCollector.LogCollectorComponentIdentifier componentId) {
         updates.put(prefix + "logCollectorComponentId",  componentId);
      }

      /**
       * See {@link LogLevelInfo#getFeaturewiseLogLevelsList()}
       *
       * @param FeaturewiseLogLevels array.
       */
      public void setFeaturewiseLogLevelsList(Set<LogCollector.FeatureLogLevelInfo> FeaturewiseLogLevels) {
         // A null or empty set is stored as null. Elements are copied by reference, not
         // deep-copied.
         LogCollector.FeatureLogLevelInfo[] arr = null;
         if (FeaturewiseLogLevels != null && FeaturewiseLogLevels.size() != 0) {
            arr = new LogCollector.FeatureLogLevelInfo[FeaturewiseLogLevels.size()];
            int i = 0;
            for (LogCollector.FeatureLogLevelInfo featurewiseLogLevelInfo: FeaturewiseLogLevels) {
               arr[i] = featurewiseLogLevelInfo;
               i++;
            }
         }
         updates.put(prefix + "featurewiseLogLevelsList",  arr);
      }

      /**
       * See {@link LogLevelInfo#getFeaturewiseLogLevelsList()}
       *
       * @param featurewiseLogLevelsList FeatureLogLevelInfo array.
       */
      public void setFeaturewiseLogLevelsList(LogCollector.FeatureLogLevelInfo[] featurewiseLogLevelsList) {
         updates.put(prefix + "featurewiseLogLevelsList",  featurewiseLogLevelsList);
      }

      /**
       * See {@link LogLevelInfo#getLastModifiedTime()}
       *
       * @param lastModifiedTime Long object to be associated.
       */
      public void setLastModifiedTime(Long lastModifiedTime) {
         // Because the value is a Long object, null is allowed and clears the value.
         updates.put(prefix + "lastModifiedTime",  lastModifiedTime);
      }
   }

   /**
    * This class supports updating the state of an instance of
    * FeatureLogLevelInfo data object.
    *
    */
   public static class FeatureLogLevelInfoUpdateUtil {

      private String              prefix  = null;
      private Map<String, Object> updates = null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object under
       *           target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public FeatureLogLevelInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * See {@link FeatureLogLevelInfo#getFeatureKey()}
       *
       * @param featureKey String object to be associated.
       */
      public void setFeatureKey(String featureKey) {
         updates.put(prefix + "featureKey",  featureKey);
      }

      /**
       * See {@link FeatureLogLevelInfo#getLogLevel()}
       *
       * @param logLevel String object to be associated.
       */
      public void setLogLevel(String logLevel) {
         updates.put(prefix + "logLevel",  logLevel);
      }

      /**
       * See {@link FeatureLogLevelInfo#getFeatureDisplayName()}
       *
       * @param featureDisplayName String object to be associated.
       */
      public void setFeatureDisplayName(String featureDisplayName) {
         updates.put(prefix + "featureDisplayName",  featureDisplayName);
      }

      /**
       * See {@link FeatureLogLevelInfo#getAssociatedFeatureList()}
       *
       * @param AssociatedFeatureList array.
       */
      public void setAssociatedFeatureList(List<String> AssociatedFeatureList) {
         // List order is kept, and an empty or null list becomes a null array.
         String[] arr = null;
         if (AssociatedFeatureList != null && AssociatedFeatureList.size() != 0) {
            arr = new String[AssociatedFeatureList.size()];
            int i = 0;
            for (String feature: AssociatedFeatureList) {
               arr[i] = feature;
               i++;
            }
         }
         updates.put(prefix + "associatedFeatureList",  arr);
      }

      /**
       * See {@link FeatureLogLevelInfo#getAssociatedFeatureList()}
       *
       * @param associatedFeatureList feature list associated feature
       */
      public void setAssociatedFeatureList(String[] associatedFeatureList) {
         updates.put(prefix + "associatedFeatureList",  associatedFeatureList);
      }

      /**
       * See {@link FeatureLogLevelInfo#getSupportedLogLevels()}
       *
       * @param SupportedLogLevels array.
       */
      public void setSupportedLogLevels(List<String> SupportedLogLevels) {
         // List order is kept, and an empty or null list becomes a null array.
         String[] arr = null;
         if (SupportedLogLevels != null && SupportedLogLevels.size() != 0) {
            arr = new String[SupportedLogLevels.size()];
            int i = 0;
            for (String supportedLogLevel: SupportedLogLevels) {
               arr[i] = supportedLogLevel;
               i++;
            }
         }
         updates.put(prefix + "supportedLogLevels",  arr);
      }

      /**
       * See {@link FeatureLogLevelInfo#getSupportedLogLevels()}
       *
       * @param supportedLogLevels String array.
       */
      public void setSupportedLogLevels(String[] supportedLogLevels) {
         updates.put(prefix + "supportedLogLevels",  supportedLogLevels);
      }
   }

   /**
    * This class supports updating the state of an instance of
    * LogLevelSpec data object.
    *
    */
   public static class LogLevelSpecUpdateUtil {

      private String              prefix  = null;
      private Map<String, Object> updates = null;
      private LogCollectorComponentIdentifierUpdateUtil ComponentUpdateUtil =
                                                            null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object under
       *           target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public LogLevelSpecUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Nested object util.
       */
      public LogCollectorComponentIdentifierUpdateUtil getComponentUpdateUtil() {
         // The nested path segment here is "component.", not "logCollectorComponentId.", which
         // matches this spec's property name.
         if (ComponentUpdateUtil == null) {
            // The helper is created once and reused, and its keys share this object's Map.
            ComponentUpdateUtil = new LogCollectorComponentIdentifierUpdateUtil(
               prefix + "component.", updates);
         }
         return ComponentUpdateUtil;
      }

      /**
       * See {@link LogLevelSpec#getComponent()}
       *
       * @param component LogCollectorComponentIdentifier object to be
       *           associated.
       */
      public void setComponent(LogCollector.LogCollectorComponentIdentifier component) {
         updates.put(prefix + "component",  component);
      }

      /**
       * See {@link LogLevelSpec#getReset()}
       *
       * @param reset Boolean object to be associated.
       */
      public void setReset(Boolean reset) {
         // Because the value is a Boolean object, null clears the flag instead of setting it
         // false.
         updates.put(prefix + "reset",  reset);
      }

      /**
       * See {@link LogLevelSpec#getFeatureKey()}
       *
       * @param featureKey String object to be associated.
       */
      public void setFeatureKey(String featureKey) {
         updates.put(prefix + "featureKey",  featureKey);
      }

      /**
       * See {@link LogLevelSpec#getLogLevel()}
       *
       * @param logLevel String object to be associated.
       */
      public void setLogLevel(String logLevel) {
         updates.put(prefix + "logLevel",  logLevel);
      }
   }
}
