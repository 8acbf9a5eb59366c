/*
 * Builds dotted-path field updates for an unauthenticated access user in a shared map. The info
 * helper lazily creates one data helper whose prefix adds "userData.", so with prefix ""
 * setLoginName writes "userData.loginName", while setUserData writes the whole object under
 * "userData".
 */
package com.vmware.vdi.vlsi.updateutil.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.users.UnauthenticatedAccessUser;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;

import java.util.HashMap;
import java.util.Map;

public class UnauthenticatedAccessUserUpdateUtil {
   public static class UnauthenticatedAccessUserDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * A null prefix becomes "", and a null map becomes a new HashMap reachable only through this
       * private field.
       */
      public UnauthenticatedAccessUserDataUpdateUtil(String prefix,
            Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      public void setLoginName(String val) {
         updates.put(prefix + "loginName", val);
      }

      public void setDescription(String val) {
         updates.put(prefix + "description", val);
      }

      public void setHybridLogonConfig(String val) {
         updates.put(prefix + "hybridLogonConfig", val);
      }

      /**
       * Puts the SecureString reference itself into the map without turning it into a String.
       */
      public void setHybridLogonPassword(SecureString val) {
         updates.put(prefix + "hybridLogonPassword", val);
      }

   }

   public static class UnauthenticatedAccessUserInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      private UnauthenticatedAccessUserDataUpdateUtil userDataUpdateUtil = null;

      public UnauthenticatedAccessUserInfoUpdateUtil(String prefix,
            Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /**
       * Created once and cached, so every call returns the same helper with this prefix plus
       * "userData.".
       */
      public UnauthenticatedAccessUserDataUpdateUtil getUserDataUpdateUtil() {
         if (userDataUpdateUtil == null) {
            userDataUpdateUtil = new UnauthenticatedAccessUserDataUpdateUtil(prefix
                  + "userData.", updates);
         }
         return userDataUpdateUtil;
      }

      public void setUserData(UnauthenticatedAccessUser.UnauthenticatedAccessUserData val) {
         updates.put(prefix + "userData", val);
      }
   }

}
