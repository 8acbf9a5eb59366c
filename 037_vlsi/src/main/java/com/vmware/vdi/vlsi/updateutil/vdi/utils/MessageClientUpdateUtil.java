/*
 * Declares a message client info util that stores a prefix (empty if null) and a map (new HashMap
 * if null) but has no setters.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils;

import java.util.HashMap;
import java.util.Map;

public class MessageClientUpdateUtil {

	public static class MessageClientInfoUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public MessageClientInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

	}

}
