package com.vmware.vdi.mfwj.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * to get the os type of the host machine and the hostname of the host.
 */
public class HostUtils {
   /**
    * The OS name is lower-cased once here so the Windows and Linux checks below match regardless
    * of case.
    */
   private static final String OS_NAME = System.getProperty("os.name").toLowerCase();
   private static final boolean IS_WINDOWS = OS_NAME.contains("windows");
   private static final boolean IS_LINUX = OS_NAME.contains("linux");
   private static final HostUtils INSTANCE = new HostUtils();
   private static String hostName = new String();

   public static final boolean isLinux() {
      return IS_LINUX;
   }

   public static final boolean isWindows() {
      return IS_WINDOWS;
   }

   public static final String getHostName() {
      return INSTANCE.lookupHostName();
   }

   /**
    * The result is cached in a static field, and synchronization keeps concurrent first calls from
    * racing on it.
    */
   synchronized private String lookupHostName() {
      if (!hostName.isEmpty()) {
         return hostName;
      }

      try {
         hostName = InetAddress.getLocalHost().getHostName();
      } catch (UnknownHostException e) {
         // Ignore and try something else
      }

      // This also runs when the lookup returned an empty name, not just when it threw.
      if (hostName.isEmpty()) {
         // Fall back to the host name from the environment
         final Map<String, String> env = System.getenv();

         if (env.containsKey("COMPUTERNAME")) {
            hostName = env.get("COMPUTERNAME");
         } else if (env.containsKey("HOSTNAME")) {
            hostName = env.get("HOSTNAME");
         } else {
            // This is the final fallback, so callers always get a non-empty name.
            hostName = "UnknownHost";
         }

      }
      return hostName;
   }
}
