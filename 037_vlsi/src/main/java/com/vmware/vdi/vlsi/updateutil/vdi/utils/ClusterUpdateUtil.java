/*
 * Records key and keyId changes for cluster key info into a map, keyed by the prefix (empty when
 * null) followed by the field name.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils;

import java.util.HashMap;
import java.util.Map;

public class ClusterUpdateUtil {

	public static class KeyInfoUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public KeyInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		public void setKey(String key) {
			updates.put(prefix + "key", key);
		}
		public void setKeyId(String keyId) {
			updates.put(prefix + "keyId", keyId);
		}

	}

}
