/*
 * Records changes to Active Directory domain objects as entries in a Map<String, Object>. Each key
 * is a prefix followed by a field name, and each value is the new value for that field. Every
 * nested util takes a prefix and a map in its constructor, turning a null prefix into "" and a
 * null map into a new HashMap, and its setters only call put on that map. The domain info and
 * domain spec utils hand out child utils, built lazily, that write into the same map under a
 * longer prefix, so one map can hold both "dnsName" and "primaryAccount.username". Setting a key
 * twice keeps the last value.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ServiceAccountCredentialsId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADDomainUpdateUtil {

	/**
	 * Writes username and password changes. It is built directly or by a parent getter, whose
	 * prefix ends in the parent's field name plus a dot.
	 */
	public static class ServiceAccountCredentialsUpdateUtil {
		
		/**
		 * Prepended verbatim to every key with no separator added, so a dotted path needs the
		 * caller to pass the trailing dot, as the parent getters do.
		 */
		private String prefix;
		private Map<String, Object> updates;
		
		public ServiceAccountCredentialsUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			// The given map is kept by reference, so each put lands in the caller's map. When null
			// is passed, the entries go into a map that only this object holds and that this class
			// exposes no getter for.
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		public void setUsername(String username) {
			updates.put(prefix + "username", username);
		}
		public void setPassword(SecureString password) {
			updates.put(prefix + "password", password);
		}
	}
	
	/**
	 * Primitive port and flag values are boxed to Integer and Boolean when they are put. Port gets
	 * no range check, so any int is stored.
	 */
	public static class ADDomainAdvancedSettingsUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ADDomainAdvancedSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		public void setPort(int port) {
			updates.put(prefix + "port", port);
		}
		public void setAdDomainContext(String adDomainContext) {
			updates.put(prefix + "adDomainContext", adDomainContext);
		}
		public void setAdDomainAutoDiscovery(boolean adDomainAutoDiscovery) {
			updates.put(prefix + "adDomainAutoDiscovery", adDomainAutoDiscovery);
		}
		
		/**
		 * Copies the list into a new array in iteration order, so later changes to the list do not
		 * reach the stored value. A null or empty list stores null, not a zero-length array. For
		 * example, ["dc1", "dc2"] stores a String[2] under prefix + "adDomainControllers".
		 */
		public void setAdDomainControllers(List<String> adDomainControllers) {
			String[] res = null;
			if (adDomainControllers != null && adDomainControllers.size() != 0) {
				res = new String[adDomainControllers.size()];
				int i = 0;
				for (java.lang.String v : adDomainControllers) {
					res[i] = v;
					++i;					
				}
			}
			updates.put(prefix + "adDomainControllers", res);
		}

		/**
		 * Stores the array reference itself under the same key as the list overload, so an empty
		 * array stays empty rather than becoming null, and later edits to the array show through
		 * the map.
		 */
		public void setAdDomainControllers(String[] value) {
			updates.put(prefix + "adDomainControllers", value);
		}
		
		public void setAdDomainPreferredSite(String adDomainPreferredSite) {
			updates.put(prefix + "adDomainPreferredSite", adDomainPreferredSite);
		}
	}
	
	/**
	 * Pairs the domain id with two nested parts. Each part can be replaced whole by its setter or
	 * changed field by field through the child util returned by its getter.
	 */
	public static class ADDomainInfoUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ADDomainInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
		
		/**
		 * Both children are built on first request and then reused, so repeated getter calls
		 * return the same child writing into this object's map.
		 */
		private ServiceAccountCredentialsUpdateUtil primaryAccountUpdateUtil = null;
		private ADDomainAdvancedSettingsUpdateUtil adDomainAdvancedSettingsUpdateUtil = null;

		public void setId(ADDomainId id) {
			updates.put(prefix + "id", id);
		}
		
		/**
		 * With prefix "domain.", the child writes keys such as "domain.primaryAccount.username".
		 * The whole-object key "domain.primaryAccount" written by setPrimaryAccount is a separate
		 * entry, so both kinds can sit in the map together.
		 */
		public ServiceAccountCredentialsUpdateUtil getPrimaryAccountUpdateUtil() {
			if (primaryAccountUpdateUtil == null) { 
				primaryAccountUpdateUtil = new ServiceAccountCredentialsUpdateUtil(prefix + "primaryAccount.", updates);
			}
			return primaryAccountUpdateUtil;
		}
		public void setPrimaryAccount(ADDomain.ServiceAccountCredentials primaryAccount) {
			updates.put(prefix + "primaryAccount", primaryAccount);
		}

		/**
		 * The child writes under prefix + "adDomainAdvancedSettings.", giving
		 * "adDomainAdvancedSettings.port" when the prefix is empty.
		 */
		public ADDomainAdvancedSettingsUpdateUtil getAdDomainAdvancedSettingsUpdateUtil() {
			if (adDomainAdvancedSettingsUpdateUtil == null) { 
				adDomainAdvancedSettingsUpdateUtil = new ADDomainAdvancedSettingsUpdateUtil(prefix + "adDomainAdvancedSettings.", updates);
			}
			return adDomainAdvancedSettingsUpdateUtil;
		}
		public void setAdDomainAdvancedSettings(ADDomain.ADDomainAdvancedSettings adDomainAdvancedSettings) {
			updates.put(prefix + "adDomainAdvancedSettings", adDomainAdvancedSettings);
		}

	}

	/**
	 * Follows the same pattern for a credentials record with its own id, with the nested
	 * credentials under "serviceAccountCredentials.".
	 */
	public static class ServiceAccountCredentialsInfoUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ServiceAccountCredentialsInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
		
		private ServiceAccountCredentialsUpdateUtil serviceAccountCredentialsUpdateUtil = null;

		public void setId(ServiceAccountCredentialsId id) {
			updates.put(prefix + "id", id);
		}
		
		public ServiceAccountCredentialsUpdateUtil getServiceAccountCredentialsUpdateUtil() {
			if (serviceAccountCredentialsUpdateUtil == null) { 
				serviceAccountCredentialsUpdateUtil = new ServiceAccountCredentialsUpdateUtil(prefix + "serviceAccountCredentials.", updates);
			}
			return serviceAccountCredentialsUpdateUtil;
		}
		public void setServiceAccountCredentials(ADDomain.ServiceAccountCredentials serviceAccountCredentials) {
			updates.put(prefix + "serviceAccountCredentials", serviceAccountCredentials);
		}

	}

	public static class AuxiliaryAccountUpdateDataUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public AuxiliaryAccountUpdateDataUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
		
		public void setId(ServiceAccountCredentialsId id) {
			updates.put(prefix + "id", id);
		}
		
		public void setPassword(SecureString password) {
			updates.put(prefix + "password", password);
		}

	}

	/**
	 * Has the same primary account and advanced settings children as ADDomainInfoUpdateUtil, but
	 * takes DNS and NetBIOS name fields instead of an id.
	 */
	public static class ADDomainSpecUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ADDomainSpecUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
		
		private ServiceAccountCredentialsUpdateUtil primaryAccountUpdateUtil = null;
		private ADDomainAdvancedSettingsUpdateUtil adDomainAdvancedSettingsUpdateUtil = null;

		public void setDnsName(String dnsName) {
			updates.put(prefix + "dnsName", dnsName);
		}
		public void setNetBiosName(String netBiosName) {
			updates.put(prefix + "netBiosName", netBiosName);
		}
		
		public ServiceAccountCredentialsUpdateUtil getPrimaryAccountUpdateUtil() {
			if (primaryAccountUpdateUtil == null) { 
				primaryAccountUpdateUtil = new ServiceAccountCredentialsUpdateUtil(prefix + "primaryAccount.", updates);
			}
			return primaryAccountUpdateUtil;
		}
		public void setPrimaryAccount(ADDomain.ServiceAccountCredentials primaryAccount) {
			updates.put(prefix + "primaryAccount", primaryAccount);
		}

		public ADDomainAdvancedSettingsUpdateUtil getAdDomainAdvancedSettingsUpdateUtil() {
			if (adDomainAdvancedSettingsUpdateUtil == null) { 
				adDomainAdvancedSettingsUpdateUtil = new ADDomainAdvancedSettingsUpdateUtil(prefix + "adDomainAdvancedSettings.", updates);
			}
			return adDomainAdvancedSettingsUpdateUtil;
		}
		public void setAdDomainAdvancedSettings(ADDomain.ADDomainAdvancedSettings adDomainAdvancedSettings) {
			updates.put(prefix + "adDomainAdvancedSettings", adDomainAdvancedSettings);
		}

	}

	public static class ADDomainAuxiliaryAccountUpdateSpecUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ADDomainAuxiliaryAccountUpdateSpecUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
		
		/**
		 * Uses the same copy rule as the controller list: null or empty stores null, and otherwise
		 * a new array holds the elements in list order. The array overload stores its argument
		 * unchanged.
		 */
		public void setAuxiliaryAccounts(List<ADDomain.AuxiliaryAccountUpdateData> auxiliaryAccounts) {
			ADDomain.AuxiliaryAccountUpdateData[] res = null;
			if (auxiliaryAccounts != null && auxiliaryAccounts.size() != 0) {
				res = new ADDomain.AuxiliaryAccountUpdateData[auxiliaryAccounts.size()];
				int i = 0;
				for (ADDomain.AuxiliaryAccountUpdateData v : auxiliaryAccounts) {
					res[i] = v;
					++i;					
				}
			}
			updates.put(prefix + "auxiliaryAccounts", res);
		}

		public void setAuxiliaryAccounts(ADDomain.AuxiliaryAccountUpdateData[] value) {
			updates.put(prefix + "auxiliaryAccounts", value);
		}

	}

	public static class ADDomainAuxiliaryAccountSpecUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ADDomainAuxiliaryAccountSpecUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
		
		public void setId(ADDomainId id) {
			updates.put(prefix + "id", id);
		}
		
		/**
		 * Three credentials in the list become a ServiceAccountCredentials[3] under prefix +
		 * "auxiliaryAccounts". Each account is stored whole, since there is no per-field child
		 * util here.
		 */
		public void setAuxiliaryAccounts(List<ADDomain.ServiceAccountCredentials> auxiliaryAccounts) {
			ADDomain.ServiceAccountCredentials[] res = null;
			if (auxiliaryAccounts != null && auxiliaryAccounts.size() != 0) {
				res = new ADDomain.ServiceAccountCredentials[auxiliaryAccounts.size()];
				int i = 0;
				for (ADDomain.ServiceAccountCredentials v : auxiliaryAccounts) {
					res[i] = v;
					++i;					
				}
			}
			updates.put(prefix + "auxiliaryAccounts", res);
		}

		public void setAuxiliaryAccounts(ADDomain.ServiceAccountCredentials[] value) {
			updates.put(prefix + "auxiliaryAccounts", value);
		}

	}

}
