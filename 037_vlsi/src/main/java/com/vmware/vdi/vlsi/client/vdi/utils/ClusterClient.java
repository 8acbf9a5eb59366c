/*
 * Wraps a Cluster.KeyInfo so that setting key or keyId writes the wrapped object and records the
 * value in a change map under the prefix plus the field name, for example "key" with the default
 * empty prefix.
 */
package com.vmware.vdi.vlsi.client.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.utils.Cluster;

import java.util.HashMap;
import java.util.Map;

public class ClusterClient {
	/* What follows is client support code for the following cname type: KeyInfo */
	public static class KeyInfoClient {

		private Cluster.KeyInfo vlsi;
		private String prefix;
		private Map<String,Object> updates;


		public KeyInfoClient() {
			this(create(),null,null);
		}

		public KeyInfoClient(Cluster.KeyInfo vlsi) {
			this(vlsi,null,null);
		}

		public KeyInfoClient(Cluster.KeyInfo vlsi,String prefix,Map<String,Object> updates) {
			this.vlsi = vlsi;
			this.prefix = prefix = prefix == null ? "" : prefix;
			// A null map is replaced by a new HashMap, so setters can always record, while getters
			// never touch the map.
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public static Cluster.KeyInfo create() {
			return new Cluster.KeyInfo();
		}

		public void setUpdates(Map<String,Object> updates) {
			this.updates = updates == null ? new HashMap<String,Object>() : updates;
		}

		public Cluster.KeyInfo getVlsi() {
			return vlsi;
		}

		public String getKey() {
			return vlsi.key;
		}

		public void setKey(String key) {
			vlsi.key = key;
			updates.put(prefix + "key",vlsi.key);
		}

		public String getKeyId() {
			return vlsi.keyId;
		}

		public void setKeyId(String keyId) {
			vlsi.keyId = keyId;
			updates.put(prefix + "keyId",vlsi.keyId);
		}


	}
}
