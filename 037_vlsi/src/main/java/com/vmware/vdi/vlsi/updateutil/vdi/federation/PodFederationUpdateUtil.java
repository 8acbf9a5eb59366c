package com.vmware.vdi.vlsi.updateutil.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builders that record field updates for pod federation types as flat key-value pairs. Each key is
 * the builder's prefix plus the field name, so nested builders write into the same map.
 */
public class PodFederationUpdateUtil {
   public static class PodFederationInfoUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;
      private PodFederationDataUpdateUtil dataUpdateUtil = null;

      public PodFederationInfoUpdateUtil() {
         this(null, null);
      }

      /**
       * A null prefix becomes "", which makes keys plain field names. A null map gets a fresh one.
       * A map that is passed in is kept and shared, so each put lands in the caller's map.
       */
      public PodFederationInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Gets the updates entered
       * @return A key-value map where the key is the name and the value is the value to set it to
       */
      public MapEntry[] getUpdateMap() {
         // Only reflects what has been put so far. Every builder sharing this map, including the
         // nested data builder, contributes to the result.
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * Created lazily and cached, so repeated calls return the same builder. It shares this map
       * and uses the prefix "data.", so with an empty prefix its keys look like
       * "data.displayName".
       */
      public PodFederationDataUpdateUtil getDataUpdateUtil() {
         if (dataUpdateUtil == null) {
            dataUpdateUtil = new PodFederationDataUpdateUtil(prefix + "data.", updates);
         }
         return dataUpdateUtil;
      }

      /**
       * Sets the corresponding field in the PodFederationInfo
       *
       * @param data the new value for 'data'
       *
       * @see PodFederationInfo#getData
       */
      public void setData(PodFederation.PodFederationData data) {
         updates.put(prefix + "data", data);
      }
   }

   public static class LocalPodStatusUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public LocalPodStatusUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Sets the corresponding field in the LocalPodStatus
       *
       * @param status the new value for 'status'
       *
       * @see LocalPodStatus#getStatus
       */
      public void setStatus(String status) {
         updates.put(prefix + "status", status);
      }

      /**
       * Sets the corresponding field in the LocalPodStatus
       *
       * @param localConnectionServerStatuses the new value for 'localConnectionServerStatuses'
       *
       * @see LocalPodStatus#getLocalConnectionServerStatuses
       */
      public void setLocalConnectionServerStatuses(List<PodFederation.LocalConnectionServerStatus> localConnectionServerStatuses) {
         PodFederation.LocalConnectionServerStatus[] arrLocalConnectionServerStatuses = localConnectionServerStatuses != null && localConnectionServerStatuses.size() != 0 ? new PodFederation.LocalConnectionServerStatus[localConnectionServerStatuses.size()] : null;
                 
         if (arrLocalConnectionServerStatuses != null) {
            int _i = 0;
            for (PodFederation.LocalConnectionServerStatus _e : localConnectionServerStatuses) {
               arrLocalConnectionServerStatuses[_i] = _e;
               _i++;
            }
         }

         updates.put(prefix + "localConnectionServerStatuses", arrLocalConnectionServerStatuses);
      }

      /**
       * Sets the corresponding field in the LocalPodStatus
       *
       * @param localConnectionServerStatuses the new value for 'localConnectionServerStatuses'
       *
       * @see LocalPodStatus#getLocalConnectionServerStatuses
       */
      public void setLocalConnectionServerStatuses(PodFederation.LocalConnectionServerStatus[] localConnectionServerStatuses) {
         updates.put(prefix + "localConnectionServerStatuses", localConnectionServerStatuses);
      }
   }

   public static class LocalConnectionServerStatusUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public LocalConnectionServerStatusUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Sets the corresponding field in the LocalConnectionServerStatus
       *
       * @param id the new value for 'id'
       *
       * @see LocalConnectionServerStatus#getId
       */
      public void setId(ConnectionServerId id) {
         updates.put(prefix + "id", id);
      }

      /**
       * Sets the corresponding field in the LocalConnectionServerStatus
       *
       * @param name the new value for 'name'
       *
       * @see LocalConnectionServerStatus#getName
       */
      public void setName(String name) {
         updates.put(prefix + "name", name);
      }

      /**
       * Sets the corresponding field in the LocalConnectionServerStatus
       *
       * @param status the new value for 'status'
       *
       * @see LocalConnectionServerStatus#getStatus
       */
      public void setStatus(String status) {
         updates.put(prefix + "status", status);
      }

      /**
       * Sets the corresponding field in the LocalConnectionServerStatus
       *
       * @param pendingPercentage the new value for 'pendingPercentage'
       *
       * @see LocalConnectionServerStatus#getPendingPercentage
       */
      public void setPendingPercentage(Integer pendingPercentage) {
         updates.put(prefix + "pendingPercentage", pendingPercentage);
      }

      /**
       * Sets the corresponding field in the LocalConnectionServerStatus
       *
       * @param errorMessage the new value for 'errorMessage'
       *
       * @see LocalConnectionServerStatus#getErrorMessage
       */
      public void setErrorMessage(String errorMessage) {
         updates.put(prefix + "errorMessage", errorMessage);
      }

      /**
       * Sets the corresponding field in the LocalConnectionServerStatus
       *
       * @param errorMessageId the new value for 'errorMessageId'
       *
       * @see LocalConnectionServerStatus#getErrorMessageId
       */
      public void setErrorMessageId(String errorMessageId) {
         updates.put(prefix + "errorMessageId", errorMessageId);
      }

      /**
       * Sets the corresponding field in the LocalConnectionServerStatus
       *
       * @param errorMessageValues the new value for 'errorMessageValues'
       *
       * @see LocalConnectionServerStatus#getErrorMessageValues
       */
      public void setErrorMessageValues(List<MapEntry> errorMessageValues) {
         MapEntry[] arrErrorMessageValues = errorMessageValues != null && errorMessageValues.size() != 0 ? new MapEntry[errorMessageValues.size()] : null;
                 
         if (arrErrorMessageValues != null) {
            int _i = 0;
            for (MapEntry _e : errorMessageValues) {
               arrErrorMessageValues[_i] = _e;
               _i++;
            }
         }

         updates.put(prefix + "errorMessageValues", arrErrorMessageValues);
      }

      /**
       * Sets the corresponding field in the LocalConnectionServerStatus
       *
       * @param errorMessageValues the new value for 'errorMessageValues'
       *
       * @see LocalConnectionServerStatus#getErrorMessageValues
       */
      public void setErrorMessageValues(MapEntry[] errorMessageValues) {
         updates.put(prefix + "errorMessageValues", errorMessageValues);
      }
   }

   public static class PodFederationDataUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public PodFederationDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Sets the corresponding field in the PodFederationData
       *
       * @param displayName the new value for 'displayName'
       *
       * @see PodFederationData#getDisplayName
       */
      public void setDisplayName(String displayName) {
         updates.put(prefix + "displayName", displayName);
      }
   }
}
