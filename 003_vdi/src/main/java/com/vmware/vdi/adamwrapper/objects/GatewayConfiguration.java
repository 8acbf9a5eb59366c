package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The global gateway settings (entry CN=Gateway under the global configuration), kept as
 * "gw-" name/value pairs like a connection server's gateway settings.
 */
public class GatewayConfiguration {

   private static final String CN = "Gateway";

   private final List<String> gatewaySettings;
   private final String serverProtocol;
   private final boolean allowAutoReconnection;

   public GatewayConfiguration(List<String> gatewaySettings) {
      // The list is kept as given and handed out by getGatewaySettings. The two derived fields are
      // fixed here and do not follow later changes to it.
      this.gatewaySettings = gatewaySettings;
      Map<String, String> map = Utility.getMapFromNVPs(gatewaySettings);
      String autoReconnection = map.get("gw-allowAutoReconnection");
      // as for a connection server: only "1" turns auto-reconnection on
      this.allowAutoReconnection = autoReconnection != null && autoReconnection.trim().equals("1");
      // Null when no pair names a protocol.
      this.serverProtocol = map.get("gw-serverProtocol");
   }

   /**
    * Builds the name/value pairs for the global gateway settings; a null protocol is left out.
    */
   public static List<String> generateGatewaySettings(boolean allowAutoReconnection,
         String serverProtocol) {
      // A HashMap, so the order of the returned pairs is not fixed.
      Map<String, String> tempMap = new HashMap<String, String>();
      // Written as "1" or "0", which the constructor reads back.
      tempMap.put("gw-allowAutoReconnection", allowAutoReconnection ? "1" : "0");
      if (serverProtocol != null) {
         tempMap.put("gw-serverProtocol", serverProtocol);
      }
      return Utility.getNVPsFromMap(tempMap);
   }

   public String getCN() {
      // Every instance names the same entry, so there is only one gateway settings entry.
      return CN;
   }

   public List<String> getGatewaySettings() {
      return gatewaySettings;
   }

   public String getServerProtocol() {
      return serverProtocol;
   }

   public boolean allowAutoReconnection() {
      return allowAutoReconnection;
   }

   @Override
   public String toString() {
      return "GatewayConfiguration[serverProtocol=" + serverProtocol + ", allowAutoReconnection="
            + allowAutoReconnection + "]";
   }
}
