package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * UpdateUtil class for NetworkProxyConfiguration related objects.
 */
public class NetworkProxyConfigurationUpdateUtil {

   /**
    * Updateutil class for NetworkProxyConfigurationDetail.
    */
   public static class NetworkProxyConfigurationDetailUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      /**
       * Root builder with an empty prefix and its own new map, so getUpdateMap sees only this
       * instance's setters.
       */
      public NetworkProxyConfigurationDetailUpdateUtil() {
         this(null, null);
      }

      public NetworkProxyConfigurationDetailUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Get update map that can be passed to server side update logic.
       *
       *@return MapEntry array that can be passed to server update logic as first argument.
       */
      public MapEntry[] getUpdateMap() {
         // Includes every key put so far, including keys whose value is null.
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * A flag for enabling automatic detection of proxy configuration from the browser for pipeline.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param networkAutoProxy the value to set.
       */
      public void setNetworkAutoProxy(boolean networkAutoProxy) {
         // Primitive boolean, so the key always holds a non-null value.
         updates.put(prefix + "networkAutoProxy", networkAutoProxy);
      }

      /**
       * IP Address (or FQDN) of the network proxy server of pipeline.
       *
       *<p>
       * This is an optional field.
       *
       *@param networkProxyHostname the value to set. If unset, update will not be performed on this field.
       */
      public void setNetworkProxyHostname(String networkProxyHostname) {
         updates.put(prefix + "networkProxyHostname", networkProxyHostname);
      }

      /**
       * The network port of the proxy server to connect to.
       *
       *<p>
       * This is an optional field.
       *
       *@param networkProxyPort the value to set. If unset, update will not be performed on this field.
       */
      public void setNetworkProxyPort(Integer networkProxyPort) {
         updates.put(prefix + "networkProxyPort", networkProxyPort);
      }

      /**
       * Proxy server username to connect to.
       *
       *<p>
       * This is an optional field.
       *
       *@param networkProxyUsername the value to set. If unset, update will not be performed on this field.
       */
      public void setNetworkProxyUsername(String networkProxyUsername) {
         updates.put(prefix + "networkProxyUsername", networkProxyUsername);
      }

      /**
       * Proxy server password to connect to.
       *
       *<p>
       * This is an optional field.
       *
       *@param networkProxyPassword the value to set. If unset, update will not be performed on this field.
       */
      public void setNetworkProxyPassword(SecureString networkProxyPassword) {
         // The SecureString is stored by reference, without copying or conversion.
         updates.put(prefix + "networkProxyPassword", networkProxyPassword);
      }
   }
}
