/*
 * Records changes to instant-clone domain administrator specs and info as prefixed entries in one
 * map. The spec and info utils each expose a base child, built lazily, that writes under "base.",
 * so getBaseUpdateUtil().setPassword(p) on an info util with no prefix stores "base.password".
 * Only the info util has a no-argument constructor and getUpdateMap, which passes its map to
 * UpdateUtil.getUpdates to get the MapEntry array.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

public class InstantCloneEngineDomainAdministratorUpdateUtil {

	public static class DomainAdministratorBaseUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public DomainAdministratorBaseUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		public void setPassword(SecureString password) {
			updates.put(prefix + "password", password);
		}

	}

	public static class DomainAdministratorNamesDataUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public DomainAdministratorNamesDataUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		public void setDnsName(String dnsName) {
			updates.put(prefix + "dnsName", dnsName);
		}

	}

	/**
	 * Holds a prefix and a map but defines no setters, so it adds no entries.
	 */
	public static class ADSiteInfoUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ADSiteInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

	}

	public static class InstantCloneEngineDomainAdministratorSpecUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public InstantCloneEngineDomainAdministratorSpecUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
		
		private DomainAdministratorBaseUpdateUtil baseUpdateUtil = null;

		public DomainAdministratorBaseUpdateUtil getBaseUpdateUtil() {
			if (baseUpdateUtil == null) { 
				baseUpdateUtil = new DomainAdministratorBaseUpdateUtil(prefix + "base.", updates);
			}
			return baseUpdateUtil;
		}
		/**
		 * Replaces the base whole under prefix + "base", a key distinct from the "base."-prefixed
		 * field keys.
		 */
		public void setBase(InstantCloneEngineDomainAdministrator.DomainAdministratorBase base) {
			updates.put(prefix + "base", base);
		}

	}

	public static class InstantCloneEngineDomainAdministratorInfoUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		/**
		 * Starts with an empty prefix and its own new HashMap, which any child from
		 * getBaseUpdateUtil then shares.
		 */
		public InstantCloneEngineDomainAdministratorInfoUpdateUtil() {
			 this(null, null);
		}

		public InstantCloneEngineDomainAdministratorInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		/**
		 * Passes the shared map, including entries written by the base child, to
		 * UpdateUtil.getUpdates. Call it after the setters whose changes must be included.
		 */
		public MapEntry[] getUpdateMap() {
			return UpdateUtil.getUpdates(updates);
		}

		private DomainAdministratorBaseUpdateUtil baseUpdateUtil = null;
		
		public DomainAdministratorBaseUpdateUtil getBaseUpdateUtil() {
			if (baseUpdateUtil == null) { 
				baseUpdateUtil = new DomainAdministratorBaseUpdateUtil(prefix + "base.", updates);
			}
			return baseUpdateUtil;
		}
		public void setBase(InstantCloneEngineDomainAdministrator.DomainAdministratorBase base) {
			updates.put(prefix + "base", base);
		}

	}

}
