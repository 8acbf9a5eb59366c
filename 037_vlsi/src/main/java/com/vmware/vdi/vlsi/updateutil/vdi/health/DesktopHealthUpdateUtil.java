/*
 * Records desktop-health changes as prefixed keys in a shared Map<String, Object>;
 * DesktopHealthInfoUpdateUtil writes "enableAppRemoting" under its prefix.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.health;

import java.util.HashMap;
import java.util.Map;

public class DesktopHealthUpdateUtil {
   public static class ApplicationStatusInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public ApplicationStatusInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   public static class DesktopHealthInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * Passes nulls on, which gives an empty prefix and a new HashMap.
       */
      public DesktopHealthInfoUpdateUtil() {
         this(null, null);
      }

      public DesktopHealthInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Takes a Boolean, so null is stored as a null value.
       */
      public void setEnableAppRemoting(Boolean enableAppRemoting) {
         this.updates.put(this.prefix + "enableAppRemoting", enableAppRemoting);
      }
   }
}
