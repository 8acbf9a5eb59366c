/*
 * Loads the message framework native library into the VM at most once. A singleton with a
 * synchronized method guards a loaded flag. The library name comes from the
 * com.vmware.vdi.mfwj.nativelib system property, with a different default for Windows and Linux.
 */
package com.vmware.vdi.mfwj.utils;

import com.vmware.vdi.logger.Logger;

/**
 * Loads a native library into the Java VM. Library names are resolved based on the underlying platform.
 * 
 */
public class JavaNativeLoader {
    private static Logger               LOG                  = Logger.getLogger(JavaNativeLoader.class);

    public static final String          PROPERTY_NAME        = "com.vmware.vdi.mfwj.nativelib";

    public static final String          PROPERTY_DEFAULT_WIN = "mfw_java";
    public static final String          PROPERTY_DEFAULT_LINUX = "MessageFrameWork-utf8-md-so";

    private final static JavaNativeLoader INSTANCE             = new JavaNativeLoader();
    private boolean                     loaded               = false;

    public static final void loadLibrary() {
        INSTANCE.loadNativeLibrary();
    }

    private synchronized void loadNativeLibrary() {
        // Prevents it from being loaded multiple times
        if (loaded) {
            return;
        }

        // On neither Windows nor Linux the name stays null, so System.loadLibrary throws
        // NullPointerException, which is caught below.
        String libraryName = null;

        if(HostUtils.isWindows()) {
            libraryName = System.getProperty(JavaNativeLoader.PROPERTY_NAME,JavaNativeLoader.PROPERTY_DEFAULT_WIN);
        }
        else if(HostUtils.isLinux()) {
            libraryName = System.getProperty(JavaNativeLoader.PROPERTY_NAME,JavaNativeLoader.PROPERTY_DEFAULT_LINUX);
        }

        try {
            System.loadLibrary(libraryName);
            // The flag is set only after a successful load, so a failed attempt is retried on the
            // next call.
            loaded = true;
        } catch (SecurityException | UnsatisfiedLinkError | NullPointerException e) {
            LOG.error("Failed to load native lib: " + e.toString());
            // A failure is logged and rethrown unchecked, with the original error as the cause, so
            // callers cannot go on without the library.
            throw new RuntimeException(e);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Loaded native lib: " + libraryName);
        }
    }
}
