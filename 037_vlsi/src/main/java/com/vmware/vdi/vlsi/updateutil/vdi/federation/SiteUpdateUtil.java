package com.vmware.vdi.vlsi.updateutil.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.federation.Site;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders that record site field updates as prefixed key-value pairs, with a nested base builder
 * sharing the same map.
 */
public class SiteUpdateUtil {
   public static class SiteInfoUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;
      private SiteBaseUpdateUtil baseUpdateUtil = null;

      public SiteInfoUpdateUtil() {
         this(null, null);
      }

      /**
       * A null prefix becomes "" and a null map gets a new one. A supplied map is shared with the
       * caller.
       */
      public SiteInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Gets the updates entered
       * @return A key-value map where the key is the name and the value is the value to set it to
       */
      public MapEntry[] getUpdateMap() {
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * Created lazily and cached. Its keys use the prefix plus "base.", for example
       * "base.description" when the prefix is empty.
       */
      public SiteBaseUpdateUtil getBaseUpdateUtil() {
         if (baseUpdateUtil == null) {
            baseUpdateUtil = new SiteBaseUpdateUtil(prefix + "base.", updates);
         }
         return baseUpdateUtil;
      }

      /**
       * Sets the corresponding field in the SiteInfo
       *
       * @param base the new value for 'base'
       *
       * @see SiteInfo#getBase
       */
      public void setBase(Site.SiteBase base) {
         updates.put(prefix + "base", base);
      }

      /**
       * Sets the corresponding field in the SiteInfo
       *
       * @param refId the new value for 'refId'
       *
       * @see SiteInfo#getRefId
       */
      public void setRefId(String refId) {
         updates.put(prefix + "refId", refId);
      }
   }

   public static class SiteBaseUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public SiteBaseUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Sets the corresponding field in the SiteBase
       *
       * @param displayName the new value for 'displayName'
       *
       * @see SiteBase#getDisplayName
       */
      public void setDisplayName(String displayName) {
         updates.put(prefix + "displayName", displayName);
      }

      /**
       * Sets the corresponding field in the SiteBase
       *
       * @param description the new value for 'description'
       *
       * @see SiteBase#getDescription
       */
      public void setDescription(String description) {
         updates.put(prefix + "description", description);
      }
   }
}
