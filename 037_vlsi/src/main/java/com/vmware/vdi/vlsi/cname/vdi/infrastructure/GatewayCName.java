package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.GatewayId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.Gateway;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * The Class GatewayCName.
 */
public class GatewayCName {

	/**
	 * The Class GatewaySpecCName.
	 */
	public static class GatewaySpecCName extends CName<Gateway.GatewaySpec> {
		public final CName<String> gatewayName;
		
		/**
		 * Instantiates a new gateway spec c name.
		 */
		public GatewaySpecCName() {
			// Delegates with null, so a directly created spec is a root with unprefixed property
			// paths.
			this(null);
		}
		
		/**
		 * Instantiates a new gateway spec c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public GatewaySpecCName(String prefix) {
			super(prefix == null ? "" : prefix);
			// The dot separator is added only for a non-null prefix. With prefix "x" the leaf is
			// "x.gatewayName", and with none it is just "gatewayName".
			prefix = prefix == null ? "" : prefix + ".";
			gatewayName = new CName<>(prefix + "gatewayName");
		}
	}
	
	
	/**
	 * The Class GeneralDataCName.
	 */
	public static class GeneralDataCName extends CName<Gateway.GeneralData> {
		public final CName<String> name;
		public final CName<String> address;
		public final CName<Boolean> gatewayZoneInternal;
		public final CName<String> version;
		public final CName<String> type;
		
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
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			name = new CName<>(prefix + "name");
			address = new CName<>(prefix + "address");
			gatewayZoneInternal = new CName<>(prefix + "gatewayZoneInternal");
			version = new CName<>(prefix + "version");
			type = new CName<>(prefix + "type");
		}
	}
	
	
	/**
	 * The Class GatewayInfoCName.
	 */
	public static class GatewayInfoCName extends CName<Gateway.GatewayInfo> {
		/**
		 * A shared root instance with no prefix. Nested paths begin at "generalData", for example
		 * "generalData.address".
		 */
		public static final GatewayInfoCName GATEWAY_INFO_CNAME = new GatewayInfoCName();
		public final CName<GatewayId> id;
		public final GeneralDataCName generalData;
		public final CName<String> refId;
		
		/**
		 * Instantiates a new gateway info c name.
		 */
		public GatewayInfoCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new gateway info c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public GatewayInfoCName(String prefix) {
			// Null becomes the empty name rather than being passed on, so the base node never
			// receives null from this class.
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			id = new CName<>(prefix + "id");
			// The nested node is named "generalData" here, unlike "general" in the GSSAPI classes.
			// Its paths must follow each binding's own property name.
			generalData = new GeneralDataCName(prefix + "generalData");
			refId = new CName<>(prefix + "refId");
		}
	}
}
