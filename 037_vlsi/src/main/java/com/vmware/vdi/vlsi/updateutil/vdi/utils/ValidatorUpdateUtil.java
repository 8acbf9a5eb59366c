/*
 * Records validation spec changes, type and name, as map entries keyed by prefix plus field name.
 * The response util keeps a prefix and a map but adds no entries.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils;

import java.util.HashMap;
import java.util.Map;

public class ValidatorUpdateUtil {

	public static class ValidationSpecUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ValidationSpecUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		/**
		 * The string is stored as given, including null; whether a null value is accepted depends
		 * on the map in use.
		 */
		public void setType(String type) {
			updates.put(prefix + "type", type);
		}

		public void setName(String name) {
			updates.put(prefix + "name", name);
		}

	}

	public static class ValidationResponseUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ValidationResponseUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

	}

}
