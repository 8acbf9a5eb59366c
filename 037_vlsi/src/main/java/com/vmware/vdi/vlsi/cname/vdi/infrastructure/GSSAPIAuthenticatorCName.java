package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GSSAPIAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GSSAPIAuthenticator;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * The Class GSSAPIAuthenticatorCName.
 */
public class GSSAPIAuthenticatorCName {

	/**
	 * The Class GeneralDataCName.
	 */
	public static class GeneralDataCName extends CName<GSSAPIAuthenticator.GeneralData> {
		public final CName<Boolean> enableLoginAsCurrentUser;
		public final CName<Boolean> allowLegacyClients;
		public final CName<Boolean> allowNTLMFallback;
		public final CName<Boolean> enforceChannelBindings;
		public final CName<String> triggerMode;
		
		/**
		 * Instantiates a new general data c name.
		 */
		public GeneralDataCName() {
			this(null);
		}
		
		
		/**
		 * Instantiates a new general data c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public GeneralDataCName(String prefix) {
			// A null prefix gives this node an empty name, so a root object names itself with no
			// path.
			super(prefix == null ? "" : prefix);
			// A dot is appended only when a prefix was given. Children of a root therefore get
			// bare names like "triggerMode", and children under "general" get
			// "general.triggerMode".
			prefix = prefix == null ? "" : prefix + ".";
			// Each path string must match the property name on GSSAPIAuthenticator.GeneralData
			// exactly, because renaming a field here does not rename the path it builds.
			enableLoginAsCurrentUser = new CName<>(prefix + "enableLoginAsCurrentUser");
			allowLegacyClients = new CName<>(prefix + "allowLegacyClients");
			allowNTLMFallback = new CName<>(prefix + "allowNTLMFallback");
			enforceChannelBindings = new CName<>(prefix + "enforceChannelBindings");
			triggerMode = new CName<>(prefix + "triggerMode");
		}
	}
	
	
	/**
	 * The Class GSSAPIAuthenticatorSpecCName.
	 */
	public static class GSSAPIAuthenticatorSpecCName extends CName<GSSAPIAuthenticator.GSSAPIAuthenticatorSpec> {
		/**
		 * The general subtree is rooted at "general", so its leaves read like
		 * "general.allowNTLMFallback" when this spec has no prefix.
		 */
		public final GeneralDataCName general;
		public final CName<ConnectionServerId[]> connectionServers;
		
		/**
		 * Instantiates a new gSSAPI authenticator spec c name.
		 */
		public GSSAPIAuthenticatorSpecCName() {
			this(null);
		}
		
		
		/**
		 * Instantiates a new gSSAPI authenticator spec c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public GSSAPIAuthenticatorSpecCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			// This builds the nested node through the prefixed constructor. Its leaves then
			// inherit the full dotted path, for example prefix "spec" gives
			// "spec.general.enforceChannelBindings".
			general = new GeneralDataCName(prefix + "general");
			connectionServers = new CName<>(prefix + "connectionServers");
		}
	}
	
	
	/**
	 * The Class GSSAPIAuthenticatorInfoCName.
	 */
	public static class GSSAPIAuthenticatorInfoCName extends CName<GSSAPIAuthenticator.GSSAPIAuthenticatorInfo> {
		/**
		 * A shared root instance built with no prefix. Its paths start at the info's own
		 * properties, such as "id" or "general.triggerMode".
		 */
		public static final GSSAPIAuthenticatorInfoCName GSSAPI_AUTHENTICATOR_INFO_CNAME = new GSSAPIAuthenticatorInfoCName();
		public final CName<GSSAPIAuthenticatorId> id;
		public final GeneralDataCName general;
		public final CName<ConnectionServerId[]> connectionServers;
		public final CName<String> refId;
		
		/**
		 * Instantiates a new gSSAPI authenticator info c name.
		 */
		public GSSAPIAuthenticatorInfoCName() {
			this(null);
		}
		
		
		/**
		 * Instantiates a new gSSAPI authenticator info c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public GSSAPIAuthenticatorInfoCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			id = new CName<>(prefix + "id");
			// This reuses GeneralDataCName under "general". The same leaf names are shared by the
			// spec and the info, differing only in the prefix they are given.
			general = new GeneralDataCName(prefix + "general");
			connectionServers = new CName<>(prefix + "connectionServers");
			refId = new CName<>(prefix + "refId");
		}
	}
}
