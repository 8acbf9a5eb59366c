package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UpdateUtil class for JwtToken related objects.
 */
public class JwtTokenUpdateUtil {

   /**
    * Updateutil class for JwtTokenGenerationSpec.
    */
   public static class JwtTokenGenerationSpecUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public JwtTokenGenerationSpecUpdateUtil(String prefix, Map<String, Object> updates) {
         // A null prefix gives bare keys; a null map gives a private map that no parent sees.
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Validity time period for which the token is valid.
       *
       *<p>
       * This is an optional field.
       *
       *@param validityTime the value to set. If unset, update will not be performed on this field.
       */
      public void setValidityTime(Integer validityTime) {
         // Boxed Integer; putting null still records the key.
         updates.put(prefix + "validityTime", validityTime);
      }
   }

   /**
    * Updateutil class for JwtTokenData.
    */
   public static class JwtTokenDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public JwtTokenDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * JWT token for service to service communication.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param token the value to set.
       */
      public void setToken(String token) {
         updates.put(prefix + "token", token);
      }
   }

   /**
    * Updateutil class for JwtTokenInfo.
    */
   public static class JwtTokenInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public JwtTokenInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * JWT token for service to service communication.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param token the value to set.
       */
      public void setToken(String token) {
         updates.put(prefix + "token", token);
      }

      /**
       * Expiry time in epoch.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param expiryTime the value to set.
       */
      public void setExpiryTime(Calendar expiryTime) {
         // Calendar is stored by reference, so later changes to it affect the queued value.
         updates.put(prefix + "expiryTime", expiryTime);
      }
   }

   /**
    * Updateutil class for JwtPublicKeyInfo.
    */
   public static class JwtPublicKeyInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public JwtPublicKeyInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Name of the connection server.
       *
       *<p>
       * This is an optional field.
       *
       *@param connectionServerName the value to set. If unset, update will not be performed on this field.
       */
      public void setConnectionServerName(String connectionServerName) {
         updates.put(prefix + "connectionServerName", connectionServerName);
      }

      /**
       * List of the key information for the connection server.
       *
       *<p>
       * This is an optional field.
       *
       *@param keys the value to set. If unset, an empty list value will be set on this field.
       */
      public void setKeys(List<String> keys) {
         // Null and empty lists both store a null array under "keys".
         String[] vmodlArray = null;
         if(keys != null && keys.size() != 0) {
            vmodlArray = new String[keys.size()];
            int i = 0;
            for(String listElem: keys) {
               // Strings are copied in list iteration order.
               vmodlArray[i] = listElem;
               ++i;
            }
         }
         updates.put(prefix + "keys", vmodlArray);
      }
      
      /**
       * List of the key information for the connection server.
       *
       *<p>
       * This is an optional field.
       *
       *@param keys the value to set. If unset, an empty array value will be set on this field.
       */
      public void setKeys(String[] keys) {
         // The array is stored by reference, and an empty array is kept empty.
         updates.put(prefix + "keys", keys);
      }
   }
}
