/*
 * Records resource and logoff setting changes as prefixed map entries. Each util has a no-argument
 * constructor that gives an empty prefix and a new HashMap.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils;

import java.util.HashMap;
import java.util.Map;

public class ResourceSettingsUpdateUtil {

	public static class ResourceSettingsInfoUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ResourceSettingsInfoUpdateUtil() {
			 this(null, null);
		}

		public ResourceSettingsInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

	}

	public static class LogoffSettingsUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public LogoffSettingsUpdateUtil() {
			 this(null, null);
		}

		public LogoffSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		/**
		 * Takes a Boolean object, so null can be stored as the value, which a primitive boolean
		 * parameter could not pass.
		 */
		public void setDisplayWarningBeforeForcedLogoff(Boolean displayWarningBeforeForcedLogoff) {
			updates.put(prefix + "displayWarningBeforeForcedLogoff", displayWarningBeforeForcedLogoff);
		}

	}

}
