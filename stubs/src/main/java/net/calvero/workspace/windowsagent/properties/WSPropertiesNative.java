// Stand-in for the native registry reader of the agent: reads a value under any registry key
// (absolute, e.g. HKLM\SOFTWARE\...), from the same properties file as WSProperties.
package net.calvero.workspace.windowsagent.properties;

public class WSPropertiesNative {

   private WSPropertiesNative() {
   }

   /**
    * @param key registry key
    * @param name value name
    * @param defaultValue returned when the value is absent
    * @param wow64 whether the 64-bit view is read; this stand-in has one view
    */
   public static String getPropertyEx(String key, String name, String defaultValue, boolean wow64) {
      String value = WSProperties.getValue(key, name);
      return value == null ? defaultValue : value;
   }
}
