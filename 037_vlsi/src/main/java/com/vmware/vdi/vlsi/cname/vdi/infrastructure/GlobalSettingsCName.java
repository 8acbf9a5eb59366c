/*
 * Builds trees of CName path objects that mirror the nested structure of the GlobalSettings
 * binding types, so a caller can refer to a setting by a dotted path such as
 * "generalData.preLoginMessage". Each nested class passes its own, undotted prefix to the CName
 * constructor and then builds one child CName per field by appending "." and the field name to
 * that prefix. Composite fields are built from another nested class with the extended prefix, so
 * paths grow one segment per level. Passing null, which the public no-arg constructors do, makes a
 * root whose own path is "" and whose children carry no leading dot. GlobalSettingsInfoCName ties
 * GeneralData, SecurityData, MirageConfiguration, JmpConfiguration, ClientRestrictionConfiguration
 * and FeatureSettings together under one shared instance; the remaining classes are not linked
 * into that tree and are rooted at whatever prefix their caller gives.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

/**
 * The Class GlobalSettingsCName.
 */
public class GlobalSettingsCName {

	/**
	 * The Class GeneralDataCName.
	 */
	public static class GeneralDataCName extends CName<GlobalSettings.GeneralData> {
		/**
		 * Each field is a leaf CName whose type argument records the Java type of the matching
		 * GeneralData value, for example Integer for the minute counts and String for the policy
		 * and message fields, and whose path is the prefix followed by the field's own name.
		 */
		public final CName<String> clientMaxSessionTimePolicy;
		public final CName<Integer> clientMaxSessionTimeMinutes;
		public final CName<String> clientIdleSessionTimeoutPolicy;
		public final CName<Integer> clientIdleSessionTimeoutMinutes;
		public final CName<Integer> clientSessionTimeoutMinutes;
		public final CName<String> desktopSSOTimeoutPolicy;
		public final CName<Integer> desktopSSOTimeoutMinutes;
		public final CName<String> ssoDiscardConnectionType;
		public final CName<String> applicationSSOTimeoutPolicy;
		public final CName<Integer> applicationSSOTimeoutMinutes;
		public final CName<Integer> viewAPISessionTimeoutMinutes;
		public final CName<Boolean> displayPreLoginMessage;
		public final CName<String> preLoginMessage;
		public final CName<Boolean> displayWarningBeforeForcedLogoff;
		public final CName<Integer> forcedLogoffTimeoutMinutes;
		public final CName<String> forcedLogoffMessage;
		public final CName<Boolean> enableServerInSingleUserMode;
		public final CName<Boolean> storeCALOnBroker;
		public final CName<Boolean> storeCALOnClient;
		public final CName<Boolean> enableUIUsernameCaching;
		public final CName<Integer> consoleSessionTimeoutMinutes;
		public final CName<Boolean> enableAutomaticStatusUpdates;
		public final CName<Boolean> sendDomainList;
		public final CName<Boolean> enableCredentialCleanupForHTMLAccess;
		public final CName<Boolean> hideServerInformationInClient;
		public final CName<Boolean> hideDomainListInClient;
		public final CName<Boolean> enableMultiFactorReAuth;
		public final CName<Integer> disconnectWarningTime;
		public final CName<String> disconnectWarningMessage;
		public final CName<String> disconnectMessage;
		public final CName<Boolean> displayPreLoginAdminBanner;
		public final CName<String> preLoginAdminBannerHeader;
		public final CName<String> preLoginAdminBannerMessage;
		public final CName<Boolean> enforceCsrfProtection;
		public final CName<Boolean> enforceE2EEncryption;
		
		/**
		 * Instantiates a new general data c name.
		 */
		public GeneralDataCName() {
			// Passing null selects the root form: the node's own path is "" and every child path
			// is just its field name, such as "preLoginMessage".
			this(null);
		}
		
		
		/**
		 * Instantiates a new general data c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public GeneralDataCName(String prefix) {
			// The superclass gets the prefix before the dot is added, so this node's own path is
			// "generalData" while its children read "generalData.something"; the null test is
			// repeated here because the parameter has not yet been rewritten.
			super(prefix == null ? "" : prefix);
			// Rewriting the parameter must come after the super call, since the super call needs
			// the undotted value; from here on prefix is either "" or ends with a dot.
			prefix = prefix == null ? "" : prefix + ".";
			// Example: built from GlobalSettingsInfoCName with prefix "generalData", this becomes
			// "generalData.clientMaxSessionTimePolicy"; with a null prefix it is plain
			// "clientMaxSessionTimePolicy".
			clientMaxSessionTimePolicy = new CName<>(prefix + "clientMaxSessionTimePolicy");
			clientMaxSessionTimeMinutes = new CName<>(prefix + "clientMaxSessionTimeMinutes");
			clientIdleSessionTimeoutPolicy = new CName<>(prefix + "clientIdleSessionTimeoutPolicy");
			clientIdleSessionTimeoutMinutes = new CName<>(prefix + "clientIdleSessionTimeoutMinutes");
			clientSessionTimeoutMinutes = new CName<>(prefix + "clientSessionTimeoutMinutes");
			desktopSSOTimeoutPolicy = new CName<>(prefix + "desktopSSOTimeoutPolicy");
			desktopSSOTimeoutMinutes = new CName<>(prefix + "desktopSSOTimeoutMinutes");
			ssoDiscardConnectionType = new CName<>(prefix + "ssoDiscardConnectionType");
			applicationSSOTimeoutPolicy = new CName<>(prefix + "applicationSSOTimeoutPolicy");
			applicationSSOTimeoutMinutes = new CName<>(prefix + "applicationSSOTimeoutMinutes");
			viewAPISessionTimeoutMinutes = new CName<>(prefix + "viewAPISessionTimeoutMinutes");
			displayPreLoginMessage = new CName<>(prefix + "displayPreLoginMessage");
			preLoginMessage = new CName<>(prefix + "preLoginMessage");
			displayWarningBeforeForcedLogoff = new CName<>(prefix + "displayWarningBeforeForcedLogoff");
			forcedLogoffTimeoutMinutes = new CName<>(prefix + "forcedLogoffTimeoutMinutes");
			forcedLogoffMessage = new CName<>(prefix + "forcedLogoffMessage");
			enableServerInSingleUserMode = new CName<>(prefix + "enableServerInSingleUserMode");
			storeCALOnBroker = new CName<>(prefix + "storeCALOnBroker");
			storeCALOnClient = new CName<>(prefix + "storeCALOnClient");
			enableUIUsernameCaching = new CName<>(prefix + "enableUIUsernameCaching");
			consoleSessionTimeoutMinutes = new CName<>(prefix + "consoleSessionTimeoutMinutes");
			enableAutomaticStatusUpdates = new CName<>(prefix + "enableAutomaticStatusUpdates");
			sendDomainList = new CName<>(prefix + "sendDomainList");
			enableCredentialCleanupForHTMLAccess = new CName<>(prefix + "enableCredentialCleanupForHTMLAccess");
			hideServerInformationInClient = new CName<>(prefix + "hideServerInformationInClient");
			hideDomainListInClient = new CName<>(prefix + "hideDomainListInClient");
			enableMultiFactorReAuth = new CName<>(prefix + "enableMultiFactorReAuth");
			disconnectWarningTime = new CName<>(prefix + "disconnectWarningTime");
			disconnectWarningMessage = new CName<>(prefix + "disconnectWarningMessage");
			disconnectMessage = new CName<>(prefix + "disconnectMessage");
			displayPreLoginAdminBanner = new CName<>(prefix + "displayPreLoginAdminBanner");
			preLoginAdminBannerHeader = new CName<>(prefix + "preLoginAdminBannerHeader");
			preLoginAdminBannerMessage = new CName<>(prefix + "preLoginAdminBannerMessage");
			enforceCsrfProtection = new CName<>(prefix + "enforceCsrfProtection");
			// Every final field above must be assigned exactly once in this constructor, so a new
			// field needs both a declaration and a matching line here.
			enforceE2EEncryption = new CName<>(prefix + "enforceE2EEncryption");
		}
	}
	
	
	/**
	 * The Class SecurityDataCName.
	 */
	public static class SecurityDataCName extends CName<GlobalSettings.SecurityData> {
		/**
		 * SecurityData mixes leaf paths with two nested subtrees, certAuthData and
		 * crlPrefetchConfiguration, whose children gain one more path segment.
		 */
		public final CName<Boolean> reauthSecureTunnelAfterInterruption;
		public final CName<Boolean> disallowEnhancedSecurityMode;
		public final CName<Boolean> noManagedCerts;
		public final CName<String> messageSecurityMode;
		public final CName<String> messageSecurityStatus;
		/**
		 * Although marked deprecated, this field is still assigned below, so its path is built
		 * like the others.
		 */
		@Deprecated
		public final CName<Boolean> enableIPSecForSecurityServerPairing;
		/**
		 * A nested node rather than a leaf, so its own field paths are reachable through it, not
		 * just one path for the whole block.
		 */
		public final CertificateAuthenticationDataCName certAuthData;
		public final CrlPrefetchConfigurationCName crlPrefetchConfiguration;
		
		/**
		 * Instantiates a new security data c name.
		 */
		public SecurityDataCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new security data c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public SecurityDataCName(String prefix) {
			// Same pattern as GeneralDataCName: the undotted prefix names this node, the dotted
			// one feeds the children.
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			reauthSecureTunnelAfterInterruption = new CName<>(prefix + "reauthSecureTunnelAfterInterruption");
			disallowEnhancedSecurityMode = new CName<>(prefix + "disallowEnhancedSecurityMode");
			noManagedCerts = new CName<>(prefix + "noManagedCerts");
			messageSecurityMode = new CName<>(prefix + "messageSecurityMode");
			messageSecurityStatus = new CName<>(prefix + "messageSecurityStatus");
			enableIPSecForSecurityServerPairing = new CName<>(prefix + "enableIPSecForSecurityServerPairing");
			// Example: reached through GLOBAL_SETTINGS_INFO_CNAME, the mapping path becomes
			// "securityData.certAuthData.certAuthMapping", three segments from the root.
			certAuthData = new CertificateAuthenticationDataCName(prefix + "certAuthData");
			crlPrefetchConfiguration = new CrlPrefetchConfigurationCName(prefix + "crlPrefetchConfiguration");
		}
	}
	
	
	/**
	 * The Class CertificateAuthenticationDataCName.
	 */
	public static class CertificateAuthenticationDataCName extends CName<GlobalSettings.CertificateAuthenticationData> {
		/**
		 * Array-typed leaves: one path names the whole String array, with no per-element paths.
		 */
		public final CName<String[]> certAuthMapping;
		public final CName<String[]> certAuthMappingControl;
		public final CName<String[]> certAuthMappingNames;
		
		/**
		 * Instantiates a new certificate authentication data c name.
		 */
		public CertificateAuthenticationDataCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new certificate authentication data c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public CertificateAuthenticationDataCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			certAuthMapping = new CName<>(prefix + "certAuthMapping");
			certAuthMappingControl = new CName<>(prefix + "certAuthMappingControl");
			certAuthMappingNames = new CName<>(prefix + "certAuthMappingNames");
		}
	}
	
	
	/**
	 * The Class CrlPrefetchConfigurationCName.
	 */
	public static class CrlPrefetchConfigurationCName extends CName<GlobalSettings.CrlPrefetchConfiguration> {
		/**
		 * List, Integer and Integer values for the prefetch block; the names carry the units
		 * (minutes, kilobytes), which this class does not check.
		 */
		public final CName<String[]> distributionPoints;
		public final CName<Integer> refreshPeriodMinutes;
		public final CName<Integer> fileMaxSizeKb;
		
		/**
		 * Instantiates a new crl prefetch configuration c name.
		 */
		public CrlPrefetchConfigurationCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new crl prefetch configuration c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public CrlPrefetchConfigurationCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			// Example: under the shared root these become
			// "securityData.crlPrefetchConfiguration.distributionPoints" and so on.
			distributionPoints = new CName<>(prefix + "distributionPoints");
			refreshPeriodMinutes = new CName<>(prefix + "refreshPeriodMinutes");
			fileMaxSizeKb = new CName<>(prefix + "fileMaxSizeKb");
		}
	}
	
	
	/**
	 * The Class MirageConfigurationCName.
	 */
	public static class MirageConfigurationCName extends CName<GlobalSettings.MirageConfiguration> {
		/**
		 * Two leaves only; under the root they read "mirageConfiguration.enabled" and
		 * "mirageConfiguration.url".
		 */
		public final CName<Boolean> enabled;
		public final CName<String> url;
		
		/**
		 * Instantiates a new mirage configuration c name.
		 */
		public MirageConfigurationCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new mirage configuration c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public MirageConfigurationCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			enabled = new CName<>(prefix + "enabled");
			url = new CName<>(prefix + "url");
		}
	}
	
	
	/**
	 * The Class JmpConfigurationCName.
	 */
	@Deprecated
	public static class JmpConfigurationCName extends CName<GlobalSettings.JmpConfiguration> {
		/**
		 * The type and its constructor are deprecated, yet GlobalSettingsInfoCName still builds an
		 * instance of it, so its "jmpConfiguration.url" path exists in the shared tree.
		 */
		public final CName<String> url;
		
		/**
		 * Instantiates a new jmp configuration c name.
		 */
		public JmpConfigurationCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new jmp configuration c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public JmpConfigurationCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			url = new CName<>(prefix + "url");
		}
	}
	
	
	/**
	 * The Class ClientRestrictionConfigurationCName.
	 */
	public static class ClientRestrictionConfigurationCName extends CName<GlobalSettings.ClientRestrictionConfiguration> {
		/**
		 * clientData is a single leaf over the whole ClientData array, not a ClientDataCName, so
		 * the tree built here has no paths for the fields inside each array element.
		 */
		public final CName<GlobalSettings.ClientData[]> clientData;
		public final CName<String> message;
		public final CName<Boolean> blockAdditionalClients;
		public final CName<String> warningMessage;
		
		/**
		 * Instantiates a new client restriction configuration c name.
		 */
		public ClientRestrictionConfigurationCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new client restriction configuration c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public ClientRestrictionConfigurationCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			// Example: under the shared root this is "clientRestrictionConfiguration.clientData",
			// the deepest path this block offers for client entries.
			clientData = new CName<>(prefix + "clientData");
			message = new CName<>(prefix + "message");
			blockAdditionalClients = new CName<>(prefix + "blockAdditionalClients");
			warningMessage = new CName<>(prefix + "warningMessage");
		}
	}
	
	
	/**
	 * The Class ClientDataCName.
	 */
	public static class ClientDataCName extends CName<GlobalSettings.ClientData> {
		/**
		 * Builds type, version and the two version-list paths under whatever prefix the caller
		 * supplies; with the no-arg constructor they are bare names like "type".
		 */
		public final CName<String> type;
		public final CName<String> version;
		public final CName<String> warnSpecificVersions;
		public final CName<String> blockSpecificVersions;
		
		/**
		 * Instantiates a new client data c name.
		 */
		public ClientDataCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new client data c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public ClientDataCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			type = new CName<>(prefix + "type");
			version = new CName<>(prefix + "version");
			warnSpecificVersions = new CName<>(prefix + "warnSpecificVersions");
			blockSpecificVersions = new CName<>(prefix + "blockSpecificVersions");
		}
	}
	
	
	/**
	 * The Class GlobalSettingsInfoCName.
	 */
	public static class GlobalSettingsInfoCName extends CName<GlobalSettings.GlobalSettingsInfo> {
		/**
		 * Created during class initialisation through the no-arg constructor, so its own path is
		 * "" and its top-level children have single-segment paths such as "generalData"; its
		 * fields are final, so the same subtree objects are shared by every user of this constant.
		 */
		public static final GlobalSettingsInfoCName GLOBAL_SETTINGS_INFO_CNAME = new GlobalSettingsInfoCName();
		public final GeneralDataCName generalData;
		public final SecurityDataCName securityData;
		public final MirageConfigurationCName mirageConfiguration;
		/**
		 * A plain leaf rather than a nested node, so DataRecoveryPasswordData is addressed only as
		 * a whole, by "dataRecoveryPasswordData".
		 */
		public final CName<GlobalSettings.DataRecoveryPasswordData> dataRecoveryPasswordData;
		@Deprecated
		public final JmpConfigurationCName jmpConfiguration;
		public final ClientRestrictionConfigurationCName clientRestrictionConfiguration;
		/**
		 * Nested node: feature flags are reached as "featureSettings.enableHelpdesk" and similar.
		 */
		public final FeatureSettingsCName featureSettings;
		
		/**
		 * Instantiates a new global settings info c name.
		 */
		public GlobalSettingsInfoCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new global settings info c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public GlobalSettingsInfoCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			// Each child constructor builds its own full subtree, so the whole tree, down to the
			// certificate-mapping and CRL leaves, is created at once when this constructor runs.
			generalData = new GeneralDataCName(prefix + "generalData");
			securityData = new SecurityDataCName(prefix + "securityData");
			mirageConfiguration = new MirageConfigurationCName(prefix + "mirageConfiguration");
			dataRecoveryPasswordData = new CName<>(prefix + "dataRecoveryPasswordData");
			jmpConfiguration = new JmpConfigurationCName(prefix + "jmpConfiguration");
			clientRestrictionConfiguration = new ClientRestrictionConfigurationCName(prefix + "clientRestrictionConfiguration");
			featureSettings = new FeatureSettingsCName(prefix + "featureSettings");
		}
	}
	
	
	/**
	 * The Class PreLogonSettingsCName.
	 */
	public static class PreLogonSettingsCName extends CName<GlobalSettings.PreLogonSettings> {
		/**
		 * Standalone holder; the same field name also exists in GeneralDataCName, but the paths
		 * differ by prefix: "enableUIUsernameCaching" here by default versus
		 * "generalData.enableUIUsernameCaching" in the shared tree.
		 */
		public final CName<Boolean> enableUIUsernameCaching;
		
		/**
		 * Instantiates a new pre logon settings c name.
		 */
		public PreLogonSettingsCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new pre logon settings c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public PreLogonSettingsCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			enableUIUsernameCaching = new CName<>(prefix + "enableUIUsernameCaching");
		}
	}
	
	
	/**
	 * The Class FeatureSettingsCName.
	 */
	public static class FeatureSettingsCName extends CName<GlobalSettings.FeatureSettings> {
		public final CName<Boolean> enableHelpdesk;
		public final CName<Boolean> enableImageManagement;
		public final CName<Boolean> cloudManaged;
		public final CName<Boolean> agentLogCollectionAllowed;
		public final CName<Boolean> enableSysprepDomainJoin;
		/**
		 * The path string is written separately from the field name, so this path keeps the
		 * capitalised "SAMLKeySharingEnabled"; renaming the field does not change the path unless
		 * the string below is changed too.
		 */
		public final CName<Boolean> SAMLKeySharingEnabled;	
		
		/**
		 * Instantiates a new feature settings c name.
		 */
		public FeatureSettingsCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new feature settings c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public FeatureSettingsCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			enableHelpdesk = new CName<>(prefix + "enableHelpdesk");
			enableImageManagement = new CName<>(prefix + "enableImageManagement");
			// Extra whitespace aside, this follows the same prefix-plus-name rule, giving
			// "featureSettings.cloudManaged" under the root.
			cloudManaged  = new CName<>(prefix + "cloudManaged");
			agentLogCollectionAllowed = new CName<>(prefix + "agentLogCollectionAllowed");
			enableSysprepDomainJoin = new CName<>(prefix + "enableSysprepDomainJoin");
			SAMLKeySharingEnabled = new CName<>(prefix + "SAMLKeySharingEnabled");
		}
	}

	
	
	/**
	 * The Class EnvironmentSettingsCName.
	 */
	public static class EnvironmentSettingsCName extends CName<GlobalSettings.EnvironmentSettings> {
		/**
		 * Not a child of GlobalSettingsInfoCName, so these paths begin at the prefix the caller
		 * passes, or at bare field names with the no-arg constructor.
		 */
		public final CName<String> ipMode;
		public final CName<Boolean> fipsModeEnabled;
		public final CName<String> clusterName;
		public final CName<String> clusterGuid;
		public final CName<String> localPodName;
		/**
		 * The value type is Integer; this class keeps no unit or range for the offset.
		 */
		public final CName<Integer> timezoneOffset;
		public final CName<String> deploymentType;
		
		/**
		 * Instantiates a new environment settings c name.
		 */
		public EnvironmentSettingsCName() {
			this(null);
		}
		
		/**
		 * Instantiates a new environment settings c name.
		 *
		 * @param prefix the prefix
		 */
		@Deprecated
		public EnvironmentSettingsCName(String prefix) {
			// Same two-step prefix handling as the other nodes: undotted for this node, dotted for
			// its seven leaves.
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			ipMode = new CName<>(prefix + "ipMode");
			fipsModeEnabled = new CName<>(prefix + "fipsModeEnabled");
			clusterName = new CName<>(prefix + "clusterName");
			clusterGuid = new CName<>(prefix + "clusterGuid");
			localPodName = new CName<>(prefix + "localPodName");
			timezoneOffset = new CName<>(prefix + "timezoneOffset");
			deploymentType = new CName<>(prefix + "deploymentType");

		}
	}

	
	/**
	 * The Class GatewayCertificateSpecCName.
	 */
	public static class GatewayCertificateSpecCName extends CName<GlobalSettings.GatewayCertificateSpec> {
		/**
		 * Two String leaves for a gateway certificate spec, rooted independently of the shared
		 * tree.
		 */
		public final CName<String> certificateName;
		public final CName<String> certificate;
		
		/**
		 * Delegates with null, so the paths are simply "certificateName" and "certificate".
		 */
		public GatewayCertificateSpecCName() {
			this(null);
		}
		
		@Deprecated
		public GatewayCertificateSpecCName(String prefix) {
			// Only the null case is special; an empty string prefix is passed through as given and
			// becomes "." for the children, so callers wanting bare names should pass null.
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			certificateName = new CName<>(prefix + "certificateName");
			certificate = new CName<>(prefix + "certificate");
		}
	}
	
	
	/**
	 * The Class GatewayCertificateInfoCName.
	 */
	public static class GatewayCertificateInfoCName extends CName<GlobalSettings.GatewayCertificateInfo> {
		/**
		 * Info counterpart of the spec above: adds the certificate's name fields, issuer, expiry
		 * and serial number paths.
		 */
		public final CName<String> certificateName;
		public final CName<String> commonName;
		public final CName<String> issuer;
		/**
		 * Calendar is the recorded value type for the expiry path, which is why java.util.Calendar
		 * is imported.
		 */
		public final CName<Calendar> expiryDate;
		public final CName<String> serialNum; 
		
		public GatewayCertificateInfoCName() {
			this(null);
		}
		
		@Deprecated
		public GatewayCertificateInfoCName(String prefix) {
			super(prefix == null ? "" : prefix);
			prefix = prefix == null ? "" : prefix + ".";
			certificateName = new CName<>(prefix + "certificateName");
			commonName = new CName<>(prefix + "commonName");
			issuer = new CName<>(prefix + "issuer");
			expiryDate = new CName<>(prefix + "expiryDate");
			// Example: with prefix "cert" the paths are "cert.certificateName" through
			// "cert.serialNum", while the node's own path is "cert".
			serialNum = new CName<>(prefix + "serialNum");
		}
	}
	
}
