/*
 * Holds one broker server's configuration and derives its gateway and message-security fields from
 * a list of name-value strings. Each constructor stores its arguments and then calls
 * loadFromGatewaySettings. That method parses gatewaySettings into the client, PCoIP, Blast,
 * identity, key and IP fields, and supplies default MvdiSettings when none was given. The static
 * generateGatewaySettings and generateSecuritySettings go the other way, turning separate values
 * back into a name-value list under the same gw- keys the loader reads. Most other members get or
 * set one stored value; a few derive answers such as remaining pairing-password time or IPsec rule
 * state.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calvero.pae.security.crypto.EncryptionUtility;

public class ConnectionBroker {

	private String cn = null;

	private String description = null;

	private String displayName = null;

	private boolean disabled = false;

	/**
	 * Raw name-value strings parsed by loadFromGatewaySettings. The fields from
	 * allowAutoReconnection through appblastClientPort, and the message-security and IP fields,
	 * have no setters and are filled only from this list. They therefore change only when a
	 * constructor runs, not when the returned list is edited.
	 */
	private List<String> gatewaySettings = null;

	private boolean allowAutoReconnection;

	private String clientHost;

	private String clientPort;

	private String clientProtocol;

	private String serverProtocol;

	private String pcoipClientAddress;

	private String pcoipClientTcpPort;

	private String pcoipClientUdpPort;
	private String pcoipClientAuxIPv4Address;

	private String appblastClientProtocol;

	private String appblastClientHost;

	private String appblastClientPort;

	private boolean secureIdEnabled;

	/**
	 * Compared with CONNECTION_SERVER_TYPE (0) and SECURITY_SERVER_TYPE (1) by isPreDaytona and
	 * getPairingPasswordDuration. Any other value makes the first return false and the second
	 * return -1.
	 */
	private int connectionServerType;

	private boolean nameMapping;

	private boolean clearNodeSecret;

	/**
	 * Stored and returned as the same array reference; neither the constructor nor the accessors
	 * copy it, so changes made through either side are shared.
	 */
	private byte[] securityFileData;

	private boolean radiusEnabled;
	private String radiusConfigDN;

   	private boolean radiusNameMapping;
   	private boolean radiusSSO;
   	private final List<RADIUSAuthenticator> radiusAuthenticators = null;

	private String msgSecIdentity;

	private String msgSecPublicKey;

	/**
	 * Holds the output of EncryptionUtility.decrypt applied to the gw-privateKey entry, not the
	 * form kept in gatewaySettings.
	 */
	private String msgSecPrivateKey;

	private final boolean allowBypassTunnel;

	private final boolean allowBypassPCoIPGateway;

	private final boolean allowBypassAppBlastGateway;

	private final SmartCardSettingEnum smartCardSetting;

	private final SmartCardSettingEnum adminSmartCardSetting;

	private final boolean logoffWhenRemoveSmartCard;

	/**
	 * Read by isPreDaytona. The shorter constructor never assigns it, so it stays 0 there.
	 */
	private int pairingMechanism;

	private String connectionServerDN;

	private String connectionServerName;

	/**
	 * Only its nullness is read here: null makes getPairingPasswordDuration return -1.
	 */
	private String pairingPassword;

	private Date pairingPasswordStartTime;

	/**
	 * Counted in seconds and multiplied by 1000 before being added to the start time's
	 * milliseconds to give the expiry moment.
	 */
	private int pairingPasswordValiditySeconds;

	private String ldapBackupFolder;

	private final LDAPBackupUnit ldapBackupUnit;

	private final int ldapBackupFrequency;

	private final int ldapBackupTime;

	private final int ldapBackupMaxNumber;

	private Date ldapBackupLastTime;

	private MvdiSettings mvdiSettings;

	/**
	 * The caller's list is kept and handed back by getTags as is, so the broker and its caller
	 * share one list.
	 */
	private final List<String> tags;

	private int connectionServerVersionNumber;

	private String connectionServerVersionNumberString;

	private String ipAddress;
	private String ipsecState;

	private LDAPBackupStatus ldapBackupLastStatus;

	private boolean ldapBackupImmediate;

	private int samlState;

	private List<String> samlConfigDNs;
	/**
	 * The two values connectionServerType is checked against in isPreDaytona and
	 * getPairingPasswordDuration.
	 */
	public static final int CONNECTION_SERVER_TYPE = 0;

	public static final int SECURITY_SERVER_TYPE = 1;

	/**
	 * Set from ipSecMode1 by the full constructor and left at 0 by the shorter one. It is separate
	 * from ipsecState, which comes from the gw-ipsecstate entry.
	 */
	private int ipSecMode;
	private int   markedForDelete;

	public static enum LDAPBackupUnit {

		Hour,

		Day,

		Week;
	}

	public static enum LDAPBackupStatus {

		OK, DiskFull, UnableCreateDir, ViewComposerBackupFailed;
	}


	public static enum SmartCardSettingEnum {

		OFF,

		OPTIONAL,

		REQUIRED;
	}

	public static enum AdvancedAuthOptionsEnum {

		Disabled,


		RSASecurID,

		RADIUS;
	}

	/**
	 * Six flags whose defaults are set below: SSL on for both traffic and packages, dedup and
	 * compression off, tunnel bypass on and editable. loadFromGatewaySettings creates an instance
	 * with these defaults when a constructor receives null, so getMvdiSettings returns an object
	 * after construction.
	 */
	public static class MvdiSettings {

		private boolean useSsl = true;

		private boolean useSslForPackages = true;

		private boolean useDedup = false;

		private boolean bypassTunnel = true;

		private boolean useCompression = false;

		private boolean bypassTunnelEditable = true;


		public boolean isUsingSsl() {

			return this.useSsl;

		}


		public void setUseSsl(boolean useSsl) {

			this.useSsl = useSsl;

		}


		public boolean isUsingSslForPackages() {

			return this.useSslForPackages;

		}


		public void setUseSslForPackages(boolean useSslForPackages) {

			this.useSslForPackages = useSslForPackages;

		}


		public boolean isUsingDedup() {

			return this.useDedup;

		}


		public void setUseDedup(boolean useDedup) {

			this.useDedup = useDedup;

		}


		public boolean isBypassTunnel() {

			return this.bypassTunnel;

		}


		public void setBypassTunnel(boolean bypassTunnel) {

			this.bypassTunnel = bypassTunnel;

		}


		public boolean isUsingCompression() {

			return this.useCompression;

		}


		public void setUseCompression(boolean useCompression) {

			this.useCompression = useCompression;

		}


		public boolean isBypassTunnelEditable() {

			return this.bypassTunnelEditable;

		}


		public void setBypassTunnelEditable(boolean bypassTunnelEditable) {

			this.bypassTunnelEditable = bypassTunnelEditable;

		}

	}

   	/**
   	 * Full form, which assigns every stored attribute before gateway settings are parsed. This
   	 * includes the pairing fields, version number and string, IPsec mode and last-backup time,
   	 * status and immediate flag.
   	 */
   	public ConnectionBroker(String cn, String description, String displayName, List<String> gatewaySettings, boolean disabled, boolean secureIdEnabled,
												   boolean radiusEnabled, String radiusConfigDN,int connectionServerType, boolean nameMapping,
												   boolean radiusNameMapping, boolean radiusSSO, boolean clearNodeSecret, byte[] securityFileData,
												   boolean allowBypassTunnel, boolean allowBypassPCoIPGateway, boolean allowBypassAppBlastGateway, SmartCardSettingEnum smartCardSetting,
												   boolean logoffWhenRemoveSmartCard, String ldapBackupFolder, LDAPBackupUnit ldapBackupUnit, int ldapBackupFrequency,
												   int ldapBackupTime, int ldapBackupMaxNumber, Date ldapBackupLastTime, LDAPBackupStatus ldapBackupLastStatus,
												   boolean ldapBackupImmediate, MvdiSettings mvdiSettings, List<String> tags, int pairingMechanism, String connectionServerDN,
												   String pairingPassword, Date pairingPasswordStartTime, int pairingPasswordValiditySeconds,
												   String connectionServerName, int connectionServerVersionNumber, String connectionServerVersionNumberString,
												   int ipSecMode1, int markedForDelete1, int samlState,
												   List<String> samlConfigDNs, SmartCardSettingEnum adminSmartCardSetting) {
		this.cn = cn;
		this.description = description;
		this.displayName = displayName;
		this.gatewaySettings = gatewaySettings;
		this.disabled = disabled;
		this.secureIdEnabled = secureIdEnabled;
		this.radiusEnabled = radiusEnabled;
		this.radiusConfigDN = radiusConfigDN;
		this.connectionServerType = connectionServerType;
		this.nameMapping = nameMapping;
      	this.radiusNameMapping = radiusNameMapping;
      	this.radiusSSO = radiusSSO;
		this.clearNodeSecret = clearNodeSecret;
		this.securityFileData = securityFileData;
		this.allowBypassTunnel = allowBypassTunnel;
		this.allowBypassPCoIPGateway = allowBypassPCoIPGateway;
		this.allowBypassAppBlastGateway = allowBypassAppBlastGateway;
		this.smartCardSetting = smartCardSetting;
		this.adminSmartCardSetting = adminSmartCardSetting;
		this.logoffWhenRemoveSmartCard = logoffWhenRemoveSmartCard;
		this.ldapBackupFolder = ldapBackupFolder;
		this.ldapBackupUnit = ldapBackupUnit;
		this.ldapBackupFrequency = ldapBackupFrequency;
		this.ldapBackupTime = ldapBackupTime;
		this.ldapBackupMaxNumber = ldapBackupMaxNumber;
		this.ldapBackupLastTime = ldapBackupLastTime;
		this.ldapBackupLastStatus = ldapBackupLastStatus;
		this.ldapBackupImmediate = ldapBackupImmediate;
		this.mvdiSettings = mvdiSettings;
		this.tags = tags;
		this.pairingMechanism = pairingMechanism;
		this.connectionServerDN = connectionServerDN;
		this.pairingPassword = pairingPassword;
		this.pairingPasswordStartTime = pairingPasswordStartTime;
		this.pairingPasswordValiditySeconds = pairingPasswordValiditySeconds;
		this.connectionServerName = connectionServerName;
		this.connectionServerVersionNumber = connectionServerVersionNumber;
		this.connectionServerVersionNumberString = connectionServerVersionNumberString;
		this.ipSecMode = ipSecMode1;
		this.markedForDelete = markedForDelete1;
		this.samlState = samlState;
		this.samlConfigDNs = samlConfigDNs;
		// Must stay after the assignments of gatewaySettings and mvdiSettings. It parses the first
		// and replaces a null second with defaults, so moving it earlier would parse an unset list
		// and lose a passed-in MvdiSettings.
		loadFromGatewaySettings();
	}


	/**
	 * Shorter form, which does not assign several fields, so they keep 0, null or false. These are
	 * pairingMechanism, connectionServerDN, pairingPassword with its start time and validity,
	 * connectionServerName, the version number and string, ipSecMode, and ldapBackupLastTime,
	 * ldapBackupLastStatus and ldapBackupImmediate. As a result, getPairingPasswordDuration
	 * returns -1 and isPreDaytona returns true whenever connectionServerType is
	 * SECURITY_SERVER_TYPE.
	 */
	public ConnectionBroker(String cn, String description, String displayName, List<String> gatewaySettings, boolean disabled, boolean secureIdEnabled,
												   boolean radiusEnabled, String radiusConfigDN,int connectionServerType, boolean nameMapping,
												   boolean radiusNameMapping, boolean radiusSSO, boolean clearNodeSecret, byte[] securityFileData,
												   boolean allowBypassTunnel, boolean allowBypassPCoIPGateway, boolean allowBypassAppBlastGateway, SmartCardSettingEnum smartCardSetting,
												   boolean logoffWhenRemoveSmartCard, String ldapBackupFolder, LDAPBackupUnit ldapBackupUnit, int ldapBackupFrequency,
												   int ldapBackupTime, int ldapBackupMaxNumber, MvdiSettings mvdiSettings, List<String> tags,
												   int markedForDelete1, int samlState, List<String> samlConfigDNs,
												   SmartCardSettingEnum adminSmartCardSetting) {

		this.cn = cn;
		this.description = description;
		this.displayName = displayName;
		this.gatewaySettings = gatewaySettings;
		this.disabled = disabled;
		this.secureIdEnabled = secureIdEnabled;
		this.radiusEnabled = radiusEnabled;
		this.radiusConfigDN = radiusConfigDN;
		this.connectionServerType = connectionServerType;
		this.nameMapping = nameMapping;
      	this.radiusNameMapping = radiusNameMapping;
      	this.radiusSSO = radiusSSO;
		this.clearNodeSecret = clearNodeSecret;
		this.securityFileData = securityFileData;
		this.allowBypassTunnel = allowBypassTunnel;
		this.smartCardSetting = smartCardSetting;
		this.adminSmartCardSetting = adminSmartCardSetting;
		this.logoffWhenRemoveSmartCard = logoffWhenRemoveSmartCard;
		this.allowBypassPCoIPGateway = allowBypassPCoIPGateway;
		this.allowBypassAppBlastGateway = allowBypassAppBlastGateway;
		this.ldapBackupUnit = ldapBackupUnit;
		this.ldapBackupFrequency = ldapBackupFrequency;
		this.ldapBackupTime = ldapBackupTime;
		this.ldapBackupMaxNumber = ldapBackupMaxNumber;
		this.ldapBackupFolder = ldapBackupFolder;
		this.mvdiSettings = mvdiSettings;
		this.tags = tags;
		this.markedForDelete = markedForDelete1;
		this.samlState = samlState;
		this.samlConfigDNs = samlConfigDNs;
		loadFromGatewaySettings();
	}


	/**
	 * Looks up each gw- key in the map that Utility.getMapFromNVPs builds from gatewaySettings. A
	 * missing key leaves the matching field null, and nothing is written back into
	 * gatewaySettings.
	 */
	private void loadFromGatewaySettings() {

		Map<String,String> gatewaySettingsMap = Utility.getMapFromNVPs(this.gatewaySettings);
		String autoReconnection = gatewaySettingsMap.get("gw-allowAutoReconnection");

		// The value is trimmed before comparing, so " 1 " gives true, while "true", "0" or an
		// absent key give false.
		this.allowAutoReconnection = (autoReconnection == null) ? false : autoReconnection.trim()
				.equals("1") ? true : false;
		this.clientHost = gatewaySettingsMap.get("gw-clientHost");
		this.clientPort = gatewaySettingsMap.get("gw-clientPort");
		this.clientProtocol = gatewaySettingsMap.get("gw-clientProtocol");
		// The gw-serverProtocol key is read here, but neither generate method writes it, so a list
		// produced by them leaves serverProtocol null.
		this.serverProtocol = gatewaySettingsMap.get("gw-serverProtocol");
		this.pcoipClientAddress = gatewaySettingsMap.get("gw-pcoipClientIPAddress");
		this.pcoipClientTcpPort = gatewaySettingsMap.get("gw-pcoipClientTCPPort");
		this.pcoipClientUdpPort = gatewaySettingsMap.get("gw-pcoipClientUDPPort");
		this.pcoipClientAuxIPv4Address = gatewaySettingsMap.get("gw-pcoipClientAuxIPv4Address");
		this.appblastClientProtocol = gatewaySettingsMap.get("gw-appblastClientProtocol");
		this.appblastClientHost = gatewaySettingsMap.get("gw-appblastClientHost");
		this.appblastClientPort = gatewaySettingsMap.get("gw-appblastClientPort");

		this.msgSecIdentity = gatewaySettingsMap.get("gw-identity");
		this.msgSecPublicKey = gatewaySettingsMap.get("gw-publicKey");
		// generateSecuritySettings stores this same gw-privateKey entry after passing it through
		// encryptIfProtectible. Reading applies decrypt, so getMsgSecPrivateKey returns the
		// decrypted value.
		this.msgSecPrivateKey = EncryptionUtility.decrypt(gatewaySettingsMap.get("gw-privateKey"));

		this.ipAddress = gatewaySettingsMap.get("gw-ipaddress");
		this.ipsecState = gatewaySettingsMap.get("gw-ipsecstate");

		// Covers callers that pass null, so getMvdiSettings never hands back null after either
		// constructor.
		if (this.mvdiSettings == null) {

			this.mvdiSettings = new MvdiSettings();
		}

	}


	/**
	 * Writes only the ten client, PCoIP and Blast keys into a fresh map. A null argument leaves
	 * its key out, and a list parsed without that key yields a null field.
	 */
	public static List<String> generateGatewaySettings(String clientHost, String clientPort, String clientProtocol,
			String pcoipClientAddress, String pcoipClientTcpPort, String pcoipClientUdpPort,
			String pcoipClientAuxIPv4Address,
			String serverProtocol, // not used
			String appblastClientProtocol, String appblastClientHost, String appblastClientPort,
			boolean allowAutoReconnection) {

		List<String> settings = new ArrayList<String>();
		HashMap<String, String> tempMap = new HashMap<String, String>();

		/* put client settings */
		if (clientHost != null) {

			tempMap.put("gw-clientHost", clientHost);
		}
		if (clientPort != null) {

			tempMap.put("gw-clientPort", clientPort);
		}
		if (clientProtocol != null) {

			tempMap.put("gw-clientProtocol", clientProtocol);
		}
		if (pcoipClientAddress != null) {

			tempMap.put("gw-pcoipClientIPAddress", pcoipClientAddress);
		}
		if (pcoipClientTcpPort != null) {

			tempMap.put("gw-pcoipClientTCPPort", pcoipClientTcpPort);
		}
		if (pcoipClientUdpPort != null) {

			tempMap.put("gw-pcoipClientUDPPort", pcoipClientUdpPort);
		}
		if (pcoipClientAuxIPv4Address != null) {

			tempMap.put("gw-pcoipClientAuxIPv4Address", pcoipClientAuxIPv4Address);
		}
		if (appblastClientProtocol != null) {

			tempMap.put("gw-appblastClientProtocol", appblastClientProtocol);
		}
		if (appblastClientHost != null) {

			tempMap.put("gw-appblastClientHost", appblastClientHost);
		}
		if (appblastClientPort != null) {

			tempMap.put("gw-appblastClientPort", appblastClientPort);
		}

		// Map keys are unique, so each gw- key reaches Utility.getNVPsFromMap at most once; the
		// ArrayList created above is replaced by this result.
		settings = Utility.getNVPsFromMap(tempMap);

		return settings;
	}


	/**
	 * Writes the same ten keys as generateGatewaySettings plus gw-identity, gw-publicKey and
	 * gw-privateKey, leaving out any null argument. The private key is passed through
	 * EncryptionUtility.encryptIfProtectible before it goes into the map.
	 */
	public static List<String> generateSecuritySettings(String msgSecIdentity, String msgSecPublicKey,
			String msgSecPrivateKey, String clientHost, String clientPort, String clientProtocol, String pcoipClientAddress,
			String pcoipClientTcpPort, String pcoipClientUdpPort, String pcoipClientAuxIPv4Address,
			String appblastClientProtocol, String appblastClientHost, String appblastClientPort) {

		List<String> settings = new ArrayList<String>();
		HashMap<String, String> tempMap = new HashMap<String, String>();

		if (msgSecIdentity != null) {

			tempMap.put("gw-identity", msgSecIdentity);
		}
		if (msgSecPublicKey != null) {

			tempMap.put("gw-publicKey", msgSecPublicKey);
		}
		if (msgSecPrivateKey != null) {

			tempMap.put("gw-privateKey", EncryptionUtility.encryptIfProtectible(msgSecPrivateKey));
		}
		if (clientHost != null) {

			tempMap.put("gw-clientHost", clientHost);
		}
		if (clientPort != null) {

			tempMap.put("gw-clientPort", clientPort);
		}
		if (clientProtocol != null) {

			tempMap.put("gw-clientProtocol", clientProtocol);
		}
		if (pcoipClientAddress != null) {

			tempMap.put("gw-pcoipClientIPAddress", pcoipClientAddress);
		}
		if (pcoipClientTcpPort != null) {

			tempMap.put("gw-pcoipClientTCPPort", pcoipClientTcpPort);
		}
		if (pcoipClientUdpPort != null) {

			tempMap.put("gw-pcoipClientUDPPort", pcoipClientUdpPort);
		}
		if (pcoipClientAuxIPv4Address != null) {

			tempMap.put("gw-pcoipClientAuxIPv4Address", pcoipClientAuxIPv4Address);
		}
		if (appblastClientProtocol != null) {

			tempMap.put("gw-appblastClientProtocol", appblastClientProtocol);
		}
		if (appblastClientHost != null) {

			tempMap.put("gw-appblastClientHost", appblastClientHost);
		}
		if (appblastClientPort != null) {

			tempMap.put("gw-appblastClientPort", appblastClientPort);
		}
		settings = Utility.getNVPsFromMap(tempMap);

		return settings;
	}


	public MvdiSettings getMvdiSettings() {

		return this.mvdiSettings;

	}


	public String getCN() {

		return cn;
	}


	public void setCN() {

		// not used
	}


	public String getDescription() {

		return description;
	}


	public String getDisplayName() {

		return displayName;
	}


	public boolean isDisabled() {

		return disabled;
	}


	/**
	 * Returns the list parsed at construction; editing it does not update clientHost or any other
	 * derived field.
	 */
	public List<String> getGatewaySettings() {

		return gatewaySettings;
	}


	public String getClientHost() {

		return clientHost;
	}


	public String getClientPort() {

		return clientPort;
	}


	public String getClientProtocol() {

		return clientProtocol;
	}


	public String getServerProtocol() {

		return serverProtocol;
	}


	public String getPCoIPClientAddress() {

		return pcoipClientAddress;
	}


	public String getPCoIPClientTCPPort() {

		return pcoipClientTcpPort;
	}


	/** The extra IPv4 address the PCoIP gateway gives clients (behind NAT, for IPv6 setups). */
	public String getPCoIPClientAuxIPv4Address() {

		return pcoipClientAuxIPv4Address;
	}

	public String getPCoIPClientUDPPort() {

		return pcoipClientUdpPort;
	}


	public String getAppblastClientProtocol() {

		return appblastClientProtocol;
	}


	public String getAppblastClientHost() {

		return appblastClientHost;
	}


	public String getAppblastClientPort() {

		return appblastClientPort;
	}


	public boolean allowAutoReconnection() {

		return this.allowAutoReconnection;

	}


	/**
	 * Compares the CN with Utility.getComputerName ignoring case, so a CN of "BROKER01" on a
	 * machine named "broker01" gives true. A null computer name gives false, and any exception
	 * from getComputerName propagates to the caller.
	 */
	public boolean isLocal() throws Exception {

		String localServer = Utility.getComputerName();

		if (localServer != null) {

			return this.getCN().toLowerCase().equalsIgnoreCase(localServer);

		}

		return false;

	}


	public boolean isSecureIdEnabled() {
		return secureIdEnabled;
	}


	public void setSecureIdEnabled(boolean secureIdEnabled) {
		this.secureIdEnabled = secureIdEnabled;
	}


	public boolean isNameMapping() {
		return nameMapping;
	}


	public void setNameMapping(boolean nameMapping) {
		this.nameMapping = nameMapping;
	}


	public boolean isRadiusNameMapping() {
		return radiusNameMapping;
	}


	public void setRadiusNameMapping(boolean radiusNameMapping) {
		this.radiusNameMapping = radiusNameMapping;
	}


	public boolean isRadiusSSO() {
		return radiusSSO;
	}


	public void setRadiusSSO(boolean radiusSSO) {
		this.radiusSSO = radiusSSO;
	}


	public boolean isClearNodeSecret() {
		return clearNodeSecret;
	}


	public void setClearNodeSecret(boolean clearNodeSecret) {
		this.clearNodeSecret = clearNodeSecret;
	}


	public byte[] getSecurityFileData() {
		return securityFileData;
	}


	public void setSecurityFileData(byte[] securityFileData) {
		this.securityFileData = securityFileData;
	}


	public boolean isRadiusEnabled() {
		return radiusEnabled;
	}


	public void setRadiusEnabled(boolean radiusEnabled) {
		this.radiusEnabled = radiusEnabled;
	}
	public String getRadiusConfigDN() {
		return radiusConfigDN;
	}


	public void setRadiusConfigDN(String radiusConfigDN) {
		this.radiusConfigDN = radiusConfigDN;
	}


	// RADIUS
	public List<RADIUSAuthenticator> getRadiusAuthenticatorsList() {
		return radiusAuthenticators;
	}


	// RADIUS
	public void addNewRadiusAuthenticator(RADIUSAuthenticator ra) {
		if (radiusAuthenticators != null) {
			radiusAuthenticators.add(ra);
		}
	}


	// RADIUS
	public boolean removeRadiusAuthenticator(RADIUSAuthenticator ra) {
		if (radiusAuthenticators != null) {
			return radiusAuthenticators.remove(ra);
		} else {
			return false;
		}
	}


	public String getMsgSecIdentity() {
		return msgSecIdentity;
	}


	public String getMsgSecPublicKey() {
		return msgSecPublicKey;
	}


	/**
	 * Returns the decrypted key produced in loadFromGatewaySettings.
	 */
	public String getMsgSecPrivateKey() {
		return msgSecPrivateKey;
	}


	public int getConnectionServerType() {
		return connectionServerType;
	}


	public void setConnectionServerType(int connectionServerType) {
		this.connectionServerType = connectionServerType;
	}


	public boolean isAllowBypassTunnel() {
		return this.allowBypassTunnel;
	}


	public boolean isAllowBypassPCoIPGateway() {
		return this.allowBypassPCoIPGateway;
	}


	public boolean isAllowBypassAppBlastGateway() {
		return this.allowBypassAppBlastGateway;
	}


	public SmartCardSettingEnum getSmartCardSetting() {
		return this.smartCardSetting;
	}


	public SmartCardSettingEnum getAdminSmartCardSetting() {
		return this.adminSmartCardSetting;
	}


	public String getLdapBackupFolder() {
		return this.ldapBackupFolder;
	}


	public void setLdapBackupFolder(String ldapBackupFolder) {
		this.ldapBackupFolder = ldapBackupFolder;
	}


	public List<String> getTags() {
		return tags;
	}


	public LDAPBackupUnit getLdapBackupUnits() {
		return this.ldapBackupUnit;
	}


	public int getLdapBackupFrequency() {
		return this.ldapBackupFrequency;
	}


	public int getLdapBackupTime() {
		return this.ldapBackupTime;
	}


	public int getLdapBackupMaxNumber() {
		return this.ldapBackupMaxNumber;
	}


	public Date getLdapBackupLastTime() {
		return this.ldapBackupLastTime;
	}


	public boolean isLogoffWhenRemoveSmartCard() {
		return this.logoffWhenRemoveSmartCard;
	}


	public LDAPBackupStatus getLdapBackupLastStatus() {
		return this.ldapBackupLastStatus;
	}


	public boolean isLdapBackupImmediate() {
		return this.ldapBackupImmediate;
	}


	public String getConnectionServerDN() {
		return this.connectionServerDN;
	}


	public String getConnectionServerName() {
		return this.connectionServerName;
	}


	public int getConnectionServerVersionNumber() {
		return this.connectionServerVersionNumber;
	}


	public String getConnectionServerVersionNumberString() {
		return this.connectionServerVersionNumberString;
	}


	/**
	 * True only when the type is SECURITY_SERVER_TYPE and pairingMechanism is 0. A connection
	 * server, or a security server with any other mechanism, gives false.
	 */
	public boolean isPreDaytona() {
		if (this.connectionServerType == SECURITY_SERVER_TYPE && this.pairingMechanism == 0) {
			return true;
		}
		return false;
	}


	public int getPairingMechanism() {
		return this.pairingMechanism;
	}


	/**
	 * Returns -1 unless this is a CONNECTION_SERVER_TYPE broker with a pairing password. Otherwise
	 * it returns the whole seconds left until start time plus validity, or 0 once that moment has
	 * passed. Example: validity 600 with the start 240000 ms ago leaves 600000 - 240000 = 360000
	 * ms, which gives 360. Integer division drops a partial second, so 1500 ms left gives 1.
	 */
	public long getPairingPasswordDuration() {
		long seconds = 0;

		if (this.connectionServerType == CONNECTION_SERVER_TYPE && pairingPassword != null) {
			seconds = pairingPasswordStartTime.getTime() + (pairingPasswordValiditySeconds * 1000)
					- System.currentTimeMillis();

			if (seconds > 0) {
				seconds /= 1000; // milliseconds to seconds
			} else { // expired
				seconds = 0;
			}
		} else {
			seconds = -1;
		}
		return seconds;
	}

	public void setIPSecMode(int ipSecMode) {

		this.ipSecMode = ipSecMode;
	  }

	   public int getIPSecMode() {
		   return this.ipSecMode;
	   }

	   public void setMarkedForDelete(int markedForDelete1) {
			this.markedForDelete = markedForDelete1;
		}

		public int getMarkedForDelete() {
			return this.markedForDelete;
		}
	   public String getIPAddress() {
		    return this.ipAddress;
		  }

	   /**
	    * Returns "0" in place of null, so callers such as ipSecModeRulesDefined can call equals
	    * without checking for null.
	    */
	   public String getIPsecState() {
		    if (this.ipsecState == null) {
		      return "0";
		    } return this.ipsecState;
		  }

	   /**
	    * True when getIPsecState is "2" or "3". A missing gw-ipsecstate entry maps to "0" and
	    * gives false.
	    */
	   public boolean ipSecModeRulesDefined() {

		    return ((getIPsecState().equals("2")) || (getIPsecState().equals("3")));

	  }
	public int getSamlState() {
		return samlState;
	}
	public void setSamlState(int state) {
		this.samlState = state;
	}
	public List<String>	getSamlConfigDNs() {
		return this.samlConfigDNs;
	}

	public void setSamlConfigDNs(List<String> samlConfigDNs) {
		this.samlConfigDNs = samlConfigDNs;
	}
}
