/*
 * Loads the platform's native library once per process. The library name comes from a system
 * property, or from an OS-specific default when the property is unset, and a synchronized flag on
 * a single instance guards the load.
 */
package com.vmware.vdi.mfwj.utils;

import com.vmware.vdi.logger.Logger;

public class JavaNativeLoader {
	private static  Logger LOG = Logger.getLogger(JavaNativeLoader.class);
	   public static final String PROPERTY_NAME = "com.vmware.vdi.mfwj.nativelib";
	   public static final String PROPERTY_DEFAULT_WIN = "mfw_java";
	   public static final String PROPERTY_DEFAULT_LINUX = "MessageFrameWork-utf8-md-so";
	   private static final JavaNativeLoader INSTANCE = new JavaNativeLoader();
	   private boolean loaded = false;

	   public static final void loadLibrary() {
	      INSTANCE.loadNative();
	   }

	   synchronized private void loadNative() {
	      if (loaded) {
	         return;
	      }

	      // Stays null on hosts that are neither Windows nor Linux; System.loadLibrary then throws
	      // NullPointerException, which is logged and rethrown like any other load failure.
	      String libraryName = null;

	      if (HostUtils.isWindows()) {
	         libraryName = System.getProperty(PROPERTY_NAME, PROPERTY_DEFAULT_WIN);
	      } else if (HostUtils.isLinux()) {
	         libraryName = System.getProperty(PROPERTY_NAME, PROPERTY_DEFAULT_LINUX);
	      }

	      try {
	         System.loadLibrary(libraryName);
	         // Set only after a successful load, so a failed attempt is tried again on the next
	         // call.
	         loaded = true;
	      } catch (SecurityException | UnsatisfiedLinkError | NullPointerException e) {
		         LOG.error("Failed to load native lib: " + e.toString());
		      throw new RuntimeException(e);
	      }
	      if (LOG.isDebugEnabled())
	         LOG.debug("Loaded native lib: " + libraryName);
	   }
}
