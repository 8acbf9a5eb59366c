/*
 * Works out what the host is: the lowercased os.name property is read once when the class loads
 * and fixes the Windows and Linux flags. The host name is looked up lazily on a single instance
 * and cached in a static field, so only the first successful call does any lookups.
 */
package com.vmware.vdi.mfwj.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

public class HostUtils {
    private static final String OS_NAME;
    private static final boolean IS_WINDOWS;
    private static final boolean IS_LINUX;
    private final static HostUtils INSTANCE = new HostUtils();

    private static String         hostName  ="";
    static {
        // Lowercasing makes the contains checks case-insensitive; on any other system both flags
        // stay false.
        OS_NAME = System.getProperty("os.name").toLowerCase();
        IS_WINDOWS = OS_NAME.contains("windows");
        IS_LINUX = OS_NAME.contains("linux");
    }

    public static final boolean isLinux()
    {
        return IS_LINUX;
    }

    public static final boolean isWindows()
    {
        return IS_WINDOWS;
    }

    /**
     * Get the hostname
     */
    public static final String getHostName() {
        return INSTANCE.resolveHostName();
    }


    /**
     * Get the host name from different sources
     */
    private synchronized String resolveHostName() {
        // Calls are synchronized on the one instance, so concurrent first calls resolve the name
        // only once.
        if (!hostName.isEmpty()) {
            return hostName;
        }

        try {
            // An UnknownHostException leaves the name empty, which sends control to the
            // environment fallbacks below.
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // ignore
        }

        // If still empty grab it from the environment variables so we have a
        // human readable name
    if (hostName.isEmpty()) {
            // COMPUTERNAME is tried before HOSTNAME, and the constant last resort gives later
            // calls something to cache.
            Map<String, String> env = System.getenv();
            if (env.containsKey("COMPUTERNAME")) {
                hostName = env.get("COMPUTERNAME");
            } else if (env.containsKey("HOSTNAME")) {
                hostName = env.get("HOSTNAME");
            } else {
                hostName = "UnknownHost";
            }
        }

        return hostName;
    }
}
