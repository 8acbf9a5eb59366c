/*
 * Builds change maps for server connection specs: each util prefixes the field names and puts the
 * new values into a map it shares with the caller, or into a new HashMap when given null.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;

import java.util.HashMap;
import java.util.Map;

public class CertificateUpdateUtil {

	public static class ServerSpecUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ServerSpecUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		public void setServerName(String serverName) {
			updates.put(prefix + "serverName", serverName);
		}
		/**
		 * Port and useSSL are boxed to Integer and Boolean. Port is stored with no range check, so
		 * 0 or a negative value goes in as given.
		 */
		public void setPort(int port) {
			updates.put(prefix + "port", port);
		}
		public void setUseSSL(boolean useSSL) {
			updates.put(prefix + "useSSL", useSSL);
		}
		public void setUserName(String userName) {
			updates.put(prefix + "userName", userName);
		}
		public void setPassword(SecureString password) {
			updates.put(prefix + "password", password);
		}
		public void setServerType(String serverType) {
			updates.put(prefix + "serverType", serverType);
		}

	}

	/**
	 * Marked deprecated. It records only vcId and port, following the same prefix and map rules as
	 * ServerSpecUpdateUtil.
	 */
	@Deprecated
	public static class ViewComposerWithVCSpecUpdateUtil {
		
		private String prefix;
		private Map<String, Object> updates;
		
		public ViewComposerWithVCSpecUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}

		public void setVcId(VirtualCenterId vcId) {
			updates.put(prefix + "vcId", vcId);
		}
		public void setPort(int port) {
			updates.put(prefix + "port", port);
		}

	}

}
