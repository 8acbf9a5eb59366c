package com.vmware.vdi.vlsi.updateutil.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder that records updates to pod info fields as prefixed keys in a map.
 */
public class PodUpdateUtil {
   public static class PodInfoUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public PodInfoUpdateUtil() {
         this(null, null);
      }

      /**
       * A null prefix becomes "" and a null map gets a new one. A supplied map is shared and
       * written directly.
       */
      public PodInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Gets the updates entered
       * @return A key-value map where the key is the name and the value is the value to set it to
       */
      public MapEntry[] getUpdateMap() {
         // Returns the updates recorded so far from this map, built by the shared update helper.
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * Sets the corresponding field in the PodInfo
       *
       * @param site the new value for 'site'
       *
       * @see PodInfo#getSite
       */
      public void setSite(SiteId site) {
         updates.put(prefix + "site", site);
      }

      /**
       * Sets the corresponding field in the PodInfo
       *
       * @param displayName the new value for 'displayName'
       *
       * @see PodInfo#getDisplayName
       */
      public void setDisplayName(String displayName) {
         updates.put(prefix + "displayName", displayName);
      }

      /**
       * Sets the corresponding field in the PodInfo
       *
       * @param description the new value for 'description'
       *
       * @see PodInfo#getDescription
       */
      public void setDescription(String description) {
         updates.put(prefix + "description", description);
      }

      /**
       * Sets the corresponding field in the PodInfo
       *
       * @param cloudManaged the new value for 'cloudManaged'
       *
       * @see PodInfo#getCloudManaged
       */
      public void setCloudManaged(Boolean cloudManaged) {
         updates.put(prefix + "cloudManaged", cloudManaged);
      }
   }
}
