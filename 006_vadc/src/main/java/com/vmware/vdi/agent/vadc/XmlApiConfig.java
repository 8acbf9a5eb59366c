/*
 * Loads this agent's settings from a key/value properties file and from a per-user XML settings
 * file, keeps the parsed values in fields that start with defaults, and exposes them through
 * getters. configure() is the entry point and runs three steps in order: it parses the properties
 * file, then the user XML, then writes a machine config file built from the resulting values and
 * asks the agent config to reload it. Per-user desktop and global settings live in
 * userSettingsMap; every access to that map locks on it, and each setter rewrites the whole XML
 * file. The hostname, the entitlement group IDs and the disclaimer text are worked out on first
 * request and then cached.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.Machine;
import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.ManagedAgentManager;
import com.vmware.vdi.agent.standalone.StandaloneAgentConfig;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

public class XmlApiConfig {

	private static Logger log = Logger.getLogger(XmlApiConfig.class);
	private StandaloneAgentConfig agentConfig;

	private static final String VADC_USER_SETTINGS_FILE = StandaloneAgentConfig.path("/etc/vmware/vadc/user_settings.xml");
	/**
	 * Byte limit (16384) handed to Utils.readTextFile both when reading the user settings XML and
	 * when reading the disclaimer file.
	 */
	public static final long READ_FILE_SIZE = 1024 * 16;
	public static final String DEFAULT_PUBLISHED_APPLICATIONS_DIR = "/etc/vmware/vadc/published_apps";

	/**
	 * The three certificate authentication levels; load_vadc_conf keeps a parsed value only if it
	 * lies in the range 0..2 and otherwise resets it to 0.
	 */
	public static final int CERT_AUTH_DISABLED = 0;
	public static final int CERT_AUTH_ALLOWED = 1;
	public static final int CERT_AUTH_REQUIRED = 2;

	// vadc.conf key value
	private static final String VPARAM_CLIENT_CREDENTIAL_CACHE_TIMEOUT = "ClientCredentialCacheTimeout";
	private static final String VPARAM_CLIENT_SESSION_TIMEOUT = "ClientSessionTimeout";
	private static final String VPARAM_CLIENT_ALWAYS_CONNECT = "ClientAlwaysConnect";
	private static final String VPARAM_CLIENT_AUTO_CONNECT = "ClientAutoConnect";
	private static final String VPARAM_CLIENT_SCREEN_SIZE = "ClientScreenSize";
	private static final String VPARAM_CSRF_PROTECTION_ENABLED = "CSRFProtectionEnabled";
	private static final String VPARAM_DEFAULT_PROTOCOL = "DefaultProtocol";
	private static final String VPARAM_DESKTOP_NAME = "DesktopName";
	private static final String VPARAM_DISCLAIMER_FILE = "DisclaimerFile";
	private static final String VPARAM_DOMAIN_NAME = "DomainName";
	private static final String VPARAM_ENTITLE_GROUP = "EntitleGroups";
	private static final String VPARAM_EXTERNAL_BLAST_PORT = "ExternalBlastPort";
	private static final String VPARAM_EXTERNAL_IP_ADDRESS = "ExternalIPAddress";
	private static final String VPARAM_HTTPS_PORT_NUMBER = "HTTPSPortNumber";
	private static final String VPARAM_MAX_SESSIONS = "MaxSessions";
	private static final String VPARAM_RESET_ENABLED = "ResetEnabled";
	private static final String VPARAM_SESSION_TIMEOUT = "SessionTimeout";
	private static final String VPARAM_USB_AUTO_CONNECT = "USBAutoConnect";
	private static final String VPARAM_USER_IDLE_TIMEOUT = "UserIdleTimeout";
	private static final String VPARAM_VADC_APP_ENABLED = "VadcAppEnabled";
	private static final String VPARAM_VADC_X509_CERT_AUTH = "X509CertAuth";
	private static final String VPARAM_VADC_FILE_APP_LAUNCH_ENABLED = "VadcFileAppLaunchEnabled";
	/**
	 * Keys that start with one of these three prefixes are copied, with the prefix removed, into
	 * the client, default desktop or default global map at the end of load_vadc_conf.
	 */
	private static final String VPARAM_VADC_CLIENT_CONFIGURATION_PREFIX = "ClientConfig.";
	private static final String VPARAM_VADC_DESKTOP_CONFIGURATION_PREFIX = "DesktopConfig.";
	private static final String VPARAM_VADC_GLOBLE_CONFIGURATION_PREFIX = "GlobleConfig.";

	private static final String VPARAM_VADC_AGENT_DISCONNECT_TIMEOUT = "AgentDisconnectTimeout";
	private static final String VPARAM_VADC_AGENT_EMPTY_SESSION_TIMEOUT = "AgentEmptySessionTimeout";
	private static final String VPARAM_VADC_AGENT_EMPTY_SESSION_LOGOFF = "AgentEmptySessionLogoff";
	private static final String VPARAM_VADC_AGENT_PRELAUNCH_SESSION_TIMEOUT = "AgentPreLaunchSessionTimeout";

	// vadc.conf value
	private String vadcHostname;
	/**
	 * Seconds value read without any range check, so zero or a negative number from the file is
	 * stored as given.
	 */
	private long vadcClientCredentialCacheTimeout = 0;
	/**
	 * Default is 36000 seconds; load_vadc_conf raises any parsed value below 300 up to 300.
	 */
	private long vadcClientSessionTimeout = 10 * 60 * 60;
	private int vadcHttpsPortNumber = 8443;
	/**
	 * Kept in seconds although the config file gives minutes; a parsed value of zero or less
	 * becomes -1.
	 */
	private long vadcSessionTimeout = 10 * 60 * 60; // seconds
	private long vadcUserIdleTimeout = 15 * 60;
	private int vadcMaxSessions = 50;
	private boolean vadcResetEnabled = false;
	private boolean vadcAppEnabled = true; // support application launch
	private boolean vadcCSRFProtectionEnabled = true; // CSRF protection
	private boolean vadcFileAppLaunchEnabled = false; // file-based app launch
														// support in browser

	private String vadcDefaultProtocol = "Blast";

	/**
	 * Colon-separated group names; getVadcEntitleGroupIds turns them into numeric IDs only when
	 * they are first asked for.
	 */
	private String vadcEntitleGroup = "vmwvadc";
	/**
	 * Cache filled by getVadcEntitleGroupIds. If no name resolves it stays empty, so the lookup is
	 * tried again on the next call.
	 */
	private List<String> vadcEntitleGroupIds = new ArrayList<>();

	private String vadcDesktopName;
	private String vadcDomainName;
	private String vadcDisclaimerFile;
	private String vadcDisclaimerText;

	/**
	 * These four agent values are not used directly by this class; update_machine_conf writes them
	 * as strings into the machine config map.
	 */
	private long vadcAgentDisconnectTimeout = 0;
	private long vadcAgentEmptySessionTimeout = 1;
	private boolean vadcAgentEmptySessionLogoff = false; // disable the autologoff feature when a session is empty.
	private long vadcAgentPreLaunchSessionTimeout = 10;

	private int vadcX509CertAuth = CERT_AUTH_DISABLED;

	/**
	 * Each holds "TRUE", "FALSE" or null, because load_vadc_conf upper-cases only the two accepted
	 * words; the getters turn null into "".
	 */
	private String vadcClientAlwaysConnect;
	private String vadcClientAutoConnect;
	private String vadcClientScreenSize;

	/**
	 * Holds either a plain decimal port such as "22" or an offset that keeps its plus sign, such
	 * as "+2". getVadcExternalBlastPort works out the final number.
	 */
	private String vadcExternalBlastPort;
	private String vadcExternalIPAddress;

	private String vadcUsbAutoConnect;

	// customer configuration
	private Map<String, String> vadcClientConfiguration = new HashMap<String, String>();

	/**
	 * Default settings taken from the DesktopConfig. and GlobleConfig. keys; the constructor
	 * creates both maps so that load_vadc_conf can add to them directly.
	 */
	private VadcUserSettings vadcDefaultSettings = new VadcUserSettings();

	/**
	 * Keyed by user SID. An entry's maps can be null when its XML section was missing or when only
	 * the other setter has been called for that user.
	 */
	private Map<String, VadcUserSettings> userSettingsMap = new HashMap<String, VadcUserSettings>();

	/**
	 * The desktop name defaults to the host name, so the constructor already runs the external
	 * hostname lookup before any config file is read.
	 */
	public XmlApiConfig(final StandaloneAgentConfig agentConfig) {
		this.agentConfig = agentConfig;
		vadcDesktopName = getHostname();
		vadcDefaultSettings.desktopSettings = new HashMap<String, String>();
		vadcDefaultSettings.globleSettings = new HashMap<String, String>();
	}

	/**
	 * The order matters: update_machine_conf reads the desktop name, the max sessions and the
	 * agent timeouts that load_vadc_conf may have changed. A load failure is only logged, and the
	 * machine config is still written using whatever values the fields hold.
	 */
	public void configure() {
		if (!load_vadc_conf(agentConfig.getVadcConfigFile())) {
			log.error("Failed to load the vadc config during initialization");
		}
		if (!load_user_settings()) {
			log.error("Failed to load the user settings during initialization");
		}
		update_machine_conf();
	}

	/**
	 * Builds the machine entry from the system UUID and the desktop name. For example, UUID "abc"
	 * gives itemDn "cn=abc,ou=Servers,dc=vdi,dc=vmware,dc=int" and identity "agent/abc". Timeouts
	 * are written as decimal strings and the logoff flag as "1" or "0".
	 */
	protected void update_machine_conf() {
		String dn = "cn=" + getVadcBrokerGuid() + ",ou=Servers,dc=vdi,dc=vmware,dc=int";
		String identity = "agent/" + getVadcBrokerGuid();
		String poolDn = "cn=" + getVadcDesktopName() + ",ou=Server groups,dc=vdi,dc=vmware,dc=int";
		Map<String, String> machineConfMap = new HashMap<String, String>();
		machineConfMap.put("itemDn", dn);
		machineConfMap.put("agentIdentity", identity);
		machineConfMap.put("poolDn", poolDn);
		machineConfMap.put("agentPrivateKey", "");
		machineConfMap.put("brokerPublicKey", "");
		machineConfMap.put("brokers", "127.0.0.1");
		machineConfMap.put("disconnecttimeout", String.valueOf(getVadcAgentDisconnectTimeout()));
		machineConfMap.put("emptySessionTimeout", String.valueOf(getVadcAgentEmptySessionTimeout()));
		machineConfMap.put("emptySessionLogoff", getVadcAgentEmptySessionLogoff() ? "1" : "0");
		machineConfMap.put("preLaunchSessionTimeout", String.valueOf(getVadcAgentPreLaunchSessionTimeout()));
		// Uses the getter rather than the field, so in singleton mode the machine config always
		// records 1.
		machineConfMap.put("maxSessions", String.valueOf(getVadcMaxSessions()));
		Machine pm = ManagedAgentManager.createMachine(getVadcDesktopName(), machineConfMap);
		// Replaces the machine config file with the serialized machine; agentConfig then rereads
		// it, and a failed reread is only logged.
		Utils.writeTextFile(Paths.get(agentConfig.getMachineConfigFile()), pm.toGson());
		if (!agentConfig.load_machine_conf()) {
			log.error("load machine config file error.");
		}
	}

	/**
	 * Returns false for an empty path or for any exception. Returns true when the file is missing,
	 * and also when the path exists but is not a regular file, in which case nothing is parsed.
	 */
	protected boolean load_vadc_conf(String vadcConfigFile) {
		if (StringUtils.isEmpty(vadcConfigFile)) {
			log.debug("The parameter vadcConfigFile is empty");
			return false;
		}
		Path path = Paths.get(vadcConfigFile);
		if (Files.notExists(path)) {
			log.debug("No vadc config file defined");
			return true;
		}
		try {
			if (path.toFile().isFile()) {
				log.debug("Reading vadc configuration from " + vadcConfigFile);
				String valueStr;
				Properties cparameters = new Properties();
				// Standard Properties parsing, so a key given more than once keeps its last value
				// and values are not trimmed.
				cparameters.load(new FileInputStream(vadcConfigFile));
				// Every key follows the same pattern: an absent key leaves the field as it is, and
				// a value that fails to parse is logged while the previous value is kept.
				if (cparameters.containsKey(VPARAM_CLIENT_CREDENTIAL_CACHE_TIMEOUT)) {
					valueStr = cparameters.getProperty(VPARAM_CLIENT_CREDENTIAL_CACHE_TIMEOUT);
					try {
						vadcClientCredentialCacheTimeout = Long.parseLong(valueStr);
						log.debug("Set vadc client credential cache timeout " + valueStr);
					} catch (NumberFormatException e) {
						log.debug("Set vadc client credential cache timeout as invalid format: " + valueStr
								+ ", using the default value: " + vadcClientCredentialCacheTimeout);
					}
				}
				if (cparameters.containsKey(VPARAM_CLIENT_SESSION_TIMEOUT)) {
					valueStr = cparameters.getProperty(VPARAM_CLIENT_SESSION_TIMEOUT);
					try {
						vadcClientSessionTimeout = Long.parseLong(valueStr);
						// Floor at 300 seconds; for example, 60 in the file is stored as 300 and
						// 900 is stored unchanged.
						if (vadcClientSessionTimeout < 300) {
							vadcClientSessionTimeout = 300;
						}
						log.debug("Set vadc client session timeout " + vadcClientSessionTimeout);
					} catch (NumberFormatException e) {
						log.debug("Set vadc client session timeout as invalid format: " + valueStr
								+ ", using the default value: " + vadcClientSessionTimeout);
					}
				}
				if (cparameters.containsKey(VPARAM_CLIENT_ALWAYS_CONNECT)) {
					valueStr = cparameters.getProperty(VPARAM_CLIENT_ALWAYS_CONNECT);
					// Only "true" or "false", in any letter case, are accepted; they are stored
					// upper-cased, so "True" becomes "TRUE".
					if (valueStr.equalsIgnoreCase("true") || valueStr.equalsIgnoreCase("false")) {
						vadcClientAlwaysConnect = valueStr.toUpperCase();
						log.debug("Set vadc client always connect as " + valueStr);
					} else {
						log.warn("No set vadc client always connect due to invalid format " + valueStr);
					}
				}
				if (cparameters.containsKey(VPARAM_CLIENT_AUTO_CONNECT)) {
					valueStr = cparameters.getProperty(VPARAM_CLIENT_AUTO_CONNECT);
					if (valueStr.equalsIgnoreCase("true") || valueStr.equalsIgnoreCase("false")) {
						vadcClientAutoConnect = valueStr.toUpperCase();
						log.debug("Set vadc client auto connect as " + valueStr);
					} else {
						log.warn("No set vadc client auto connect due to invalid format " + valueStr);
					}
				}
				if (cparameters.containsKey(VPARAM_CLIENT_SCREEN_SIZE)) {
					vadcClientScreenSize = cparameters.getProperty(VPARAM_CLIENT_SCREEN_SIZE);
					log.debug("Set vadc client screen size " + vadcClientScreenSize);
				}
				if (cparameters.containsKey(VPARAM_DEFAULT_PROTOCOL)) {
					vadcDefaultProtocol = cparameters.getProperty(VPARAM_DEFAULT_PROTOCOL);
					// Any value other than a case-insensitive match is replaced by the default. A
					// match is stored as written, so "blast" stays lowercase.
					if (!vadcDefaultProtocol.equalsIgnoreCase("Blast")) {
						log.debug("Set vadc default protocol invalid format: " + vadcDefaultProtocol
								+ ", using the default value Blast");
						vadcDefaultProtocol = "Blast";
					}
				}
				if (cparameters.containsKey(VPARAM_EXTERNAL_BLAST_PORT)) {
					valueStr = cparameters.getProperty(VPARAM_EXTERNAL_BLAST_PORT);
					// Surrounding whitespace is removed first. If a plus sign is present, the text
					// from the plus sign onward is kept, so " 10+2 " gives "+2" and the digits are
					// parsed only later. Otherwise the value is parsed and written back out, so
					// "022" becomes "22".
					if (!StringUtils.isEmpty(valueStr)) {
						valueStr = valueStr.strip();
						int i;
						try {
							if ((i = valueStr.indexOf('+')) != -1) {
								vadcExternalBlastPort = valueStr.substring(i);
							} else {
								int valueInt = Integer.parseInt(valueStr);
								vadcExternalBlastPort = Integer.toString(valueInt);
							}
							log.debug("Set vadc external blast port: " + valueStr);
						} catch (NumberFormatException e) {
							log.debug("No set vadc external blast port due to invalid format: " + valueStr);
						}
					}
				}
				if (cparameters.containsKey(VPARAM_EXTERNAL_IP_ADDRESS)) {
					vadcExternalIPAddress = cparameters.getProperty(VPARAM_EXTERNAL_IP_ADDRESS);
					log.debug("Set vadc external ip address " + vadcExternalIPAddress);
				}
				if (cparameters.containsKey(VPARAM_HTTPS_PORT_NUMBER)) {
					valueStr = cparameters.getProperty(VPARAM_HTTPS_PORT_NUMBER);
					try {
						vadcHttpsPortNumber = Integer.parseInt(valueStr);
						log.debug("Set vadc https port number " + valueStr);
					} catch (NumberFormatException e) {
						log.debug("Set vadc https port number as invalid format: " + valueStr
								+ ", using the default value " + vadcHttpsPortNumber);
					}
				}
				if (cparameters.containsKey(VPARAM_RESET_ENABLED)) {
					valueStr = cparameters.getProperty(VPARAM_RESET_ENABLED);
					// Only "true" changes the field. "false" leaves the current value, which is
					// false on a first load.
					if (valueStr.equalsIgnoreCase("true")) {
						vadcResetEnabled = true;
						log.debug("Set vadc reset enabled " + valueStr);
					} else if (!valueStr.equalsIgnoreCase("false")) {
						log.debug("Set vadc reset enabled as invalid format " + valueStr
								+ ", using the default value false");
					}
				}
				if (cparameters.containsKey(VPARAM_SESSION_TIMEOUT)) {
					valueStr = cparameters.getProperty(VPARAM_SESSION_TIMEOUT);
					try {
						// The file gives minutes; for example, 30 gives 1800 seconds, and 0 or a
						// negative number gives -1.
						long value = Long.parseLong(valueStr) * 60;
						vadcSessionTimeout = value > 0 ? value : -1;
						log.debug("Set vadc session timeout " + valueStr + " minutes");
					} catch (NumberFormatException e) {
						log.debug("Set vadc session timeout as invalid format: " + valueStr
								+ ", using the default value " + vadcSessionTimeout / 60 + " minutes");
					}
				}
				if (cparameters.containsKey(VPARAM_USB_AUTO_CONNECT)) {
					valueStr = cparameters.getProperty(VPARAM_USB_AUTO_CONNECT);
					if (valueStr.equalsIgnoreCase("true") || valueStr.equalsIgnoreCase("false")) {
						vadcUsbAutoConnect = valueStr.toUpperCase();
						log.debug("Set vadc usb auto connect as " + valueStr);
					} else {
						log.warn("No set vadc usb auto connect due to invalid format " + valueStr);
					}
				}
				if (cparameters.containsKey(VPARAM_USER_IDLE_TIMEOUT)) {
					valueStr = cparameters.getProperty(VPARAM_USER_IDLE_TIMEOUT);
					try {
						vadcUserIdleTimeout = Long.parseLong(valueStr);
						log.debug("Set vadc user idle timeout " + valueStr);
					} catch (NumberFormatException e) {
						log.debug("Set vadc user idle timeout as invalid format: " + valueStr
								+ ", using the default value " + vadcUserIdleTimeout);
					}
				}
				if (cparameters.containsKey(VPARAM_ENTITLE_GROUP)) {
					valueStr = cparameters.getProperty(VPARAM_ENTITLE_GROUP);
					// An empty value keeps the default group rather than clearing it.
					if (!StringUtils.isEmpty(valueStr)) {
						vadcEntitleGroup = valueStr;
						log.debug("Set vadc entitle group " + vadcEntitleGroup);
					} else {
						log.debug("Use default vadc entitle group " + vadcEntitleGroup);
					}
				}
				if (cparameters.containsKey(VPARAM_MAX_SESSIONS)) {
					valueStr = cparameters.getProperty(VPARAM_MAX_SESSIONS);
					try {
						vadcMaxSessions = Integer.parseInt(valueStr);
						log.debug("Set vadc max sessions " + valueStr);
					} catch (NumberFormatException e) {
						log.debug("Set vadc max sessions as invalid format: " + valueStr + ", using the default value "
								+ vadcMaxSessions);
					}
				}
				if (cparameters.containsKey(VPARAM_DESKTOP_NAME)) {
					valueStr = cparameters.getProperty(VPARAM_DESKTOP_NAME);
					// An empty value keeps the desktop name taken from the host name.
					if (!StringUtils.isEmpty(valueStr)) {
						vadcDesktopName = valueStr;
						log.debug("Set vadc desktop name " + vadcDesktopName);
					} else {
						log.debug("Use default vadc desktop name " + vadcDesktopName);
					}
				}
				if (cparameters.containsKey(VPARAM_DOMAIN_NAME)) {
					valueStr = cparameters.getProperty(VPARAM_DOMAIN_NAME);
					if (!StringUtils.isEmpty(valueStr)) {
						vadcDomainName = valueStr;
						log.debug("Set vadc domain name " + vadcDomainName);
					}
				}
				if (cparameters.containsKey(VPARAM_DISCLAIMER_FILE)) {
					vadcDisclaimerFile = cparameters.getProperty(VPARAM_DISCLAIMER_FILE);
					log.debug("Set vadc disclaimer file " + vadcDisclaimerFile);
				} else {
					vadcDisclaimerFile = "";
				}
				if (cparameters.containsKey(VPARAM_VADC_APP_ENABLED)) {
					valueStr = cparameters.getProperty(VPARAM_VADC_APP_ENABLED);
					// Reverse of the reset flag: only "false" changes the field, because the
					// default here is true.
					if (valueStr.equalsIgnoreCase("false")) {
						vadcAppEnabled = false;
						log.debug("Set vadc app enabled " + valueStr);
					} else if (!valueStr.equalsIgnoreCase("true")) {
						log.debug("Set vadc app enabled as invalid format " + valueStr
								+ ", using the default value true");
					}
				}
				if (cparameters.containsKey(VPARAM_VADC_FILE_APP_LAUNCH_ENABLED)) {
					valueStr = cparameters.getProperty(VPARAM_VADC_FILE_APP_LAUNCH_ENABLED);
					if (valueStr.equalsIgnoreCase("true")) {
						vadcFileAppLaunchEnabled = true;
						log.debug("Set vadc file app launch enabled " + valueStr);
					} else if (!valueStr.equalsIgnoreCase("false")) {
						log.debug("Set vadc file app launch enabled as invalid format " + valueStr
								+ ", using the default value false");
					}
				}
				if (cparameters.containsKey(VPARAM_CSRF_PROTECTION_ENABLED)) {
					valueStr = cparameters.getProperty(VPARAM_CSRF_PROTECTION_ENABLED);
					if (valueStr.equalsIgnoreCase("false")) {
						vadcCSRFProtectionEnabled = false;
						log.debug("Set CSRF protection disabled " + valueStr);
					} else if (!valueStr.equalsIgnoreCase("true")) {
						log.debug("Set CSRF protection disabled as invalid format " + valueStr
								+ ", using the default value true");
					}
				}

				if (cparameters.containsKey(VPARAM_VADC_AGENT_DISCONNECT_TIMEOUT)) {
					valueStr = cparameters.getProperty(VPARAM_VADC_AGENT_DISCONNECT_TIMEOUT);
					try {
						vadcAgentDisconnectTimeout = Long.parseLong(valueStr);
						log.debug("Set vadc agent disconnect timeout " + valueStr);
					} catch (NumberFormatException e) {
						log.debug("Set vadc agent disconnect timeout as invalid format: " + valueStr
								+ ", using the default value " + vadcAgentDisconnectTimeout);
					}
				}
				if (cparameters.containsKey(VPARAM_VADC_AGENT_EMPTY_SESSION_TIMEOUT)) {
					valueStr = cparameters.getProperty(VPARAM_VADC_AGENT_EMPTY_SESSION_TIMEOUT);
					try {
						vadcAgentEmptySessionTimeout = Long.parseLong(valueStr);
						log.debug("Set vadc agent empty session timeout " + valueStr);
					} catch (NumberFormatException e) {
						log.debug("Set vadc agent empty session timeout as invalid format: " + valueStr
								+ ", using the default value " + vadcAgentEmptySessionTimeout);
					}
				}
				if (cparameters.containsKey(VPARAM_VADC_AGENT_EMPTY_SESSION_LOGOFF)) {
					valueStr = cparameters.getProperty(VPARAM_VADC_AGENT_EMPTY_SESSION_LOGOFF);
					if (valueStr.equalsIgnoreCase("true")) {
						vadcAgentEmptySessionLogoff = true;
						log.debug("Set vadc agent empty session logoff " + valueStr);
					} else if (!valueStr.equalsIgnoreCase("false")) {
						log.debug("Set vadc agent empty session logoff as invalid format " + valueStr
								+ ", using the default value false");
					}
				}
				if (cparameters.containsKey(VPARAM_VADC_AGENT_PRELAUNCH_SESSION_TIMEOUT)) {
					valueStr = cparameters.getProperty(VPARAM_VADC_AGENT_PRELAUNCH_SESSION_TIMEOUT);
					try {
						vadcAgentPreLaunchSessionTimeout = Long.parseLong(valueStr);
						log.debug("Set vadc agent pre-launch session timeout " + valueStr);
					} catch (NumberFormatException e) {
						log.debug("Set vadc agent pre-launch session timeout as invalid format: " + valueStr
								+ ", using the default value " + vadcAgentPreLaunchSessionTimeout);
					}
				}
				if (cparameters.containsKey(VPARAM_VADC_X509_CERT_AUTH)) {
					valueStr = cparameters.getProperty(VPARAM_VADC_X509_CERT_AUTH);
					try {
						vadcX509CertAuth = Integer.parseInt(valueStr);
						// Values outside 0..2 fall back to disabled; for example, 5 becomes 0 and
						// 2 stays 2.
						if (vadcX509CertAuth < CERT_AUTH_DISABLED || vadcX509CertAuth > CERT_AUTH_REQUIRED) {
							vadcX509CertAuth = CERT_AUTH_DISABLED;
							log.debug("Invalied certificate authentication type: " + valueStr + ", use default value "
									+ vadcX509CertAuth);
						} else {
							log.debug("Set certificate authentication type: " + valueStr);
						}
					} catch (NumberFormatException e) {
						log.debug("Set vadc certificate authentication type as invalid format: " + valueStr
								+ ", using the default value " + vadcX509CertAuth);
					}
				}

				// customer configuration
				for (String keyName : cparameters.stringPropertyNames()) {
					// For example, "ClientConfig.foo=1" stores foo to 1 in the client map. The
					// three prefixes are checked independently, and earlier entries are never
					// cleared, so a second load only adds or overwrites keys.
					if (keyName.startsWith(VPARAM_VADC_CLIENT_CONFIGURATION_PREFIX)) {
						vadcClientConfiguration.put(keyName.substring(VPARAM_VADC_CLIENT_CONFIGURATION_PREFIX.length()),
								cparameters.getProperty(keyName));
					}
					if (keyName.startsWith(VPARAM_VADC_DESKTOP_CONFIGURATION_PREFIX)) {
						vadcDefaultSettings.desktopSettings.put(
								keyName.substring(VPARAM_VADC_DESKTOP_CONFIGURATION_PREFIX.length()),
								cparameters.getProperty(keyName));
					}
					if (keyName.startsWith(VPARAM_VADC_GLOBLE_CONFIGURATION_PREFIX)) {
						vadcDefaultSettings.globleSettings.put(
								keyName.substring(VPARAM_VADC_GLOBLE_CONFIGURATION_PREFIX.length()),
								cparameters.getProperty(keyName));
					}
				}
			}
			// Reached both after a full parse and when the path is not a regular file.
			return true;
		} catch (Exception e) {
			log.error("Failed to load customer configuration file: " + e.getMessage());
		}
		return false;
	}

	/**
	 * A missing file counts as success with no users. An empty file, an XML parse error or any
	 * other exception returns false, and entries added before the failure stay in the map.
	 */
	protected boolean load_user_settings() {
		Path path = Paths.get(VADC_USER_SETTINGS_FILE);
		if (Files.notExists(path)) {
			log.debug("No vadc user settings file defined");
			return true;
		}
		try {
			// Reads the file with READ_FILE_SIZE as the limit before parsing it into a DOM tree.
			String content = Utils.readTextFile(path, READ_FILE_SIZE);
			if (StringUtils.isEmpty(content)) {
				log.error("The user settings file is empty");
				return false;
			}
			Element root = XmlUtils.getRootElementFromXmlString(content);
			List<Element> userEntrys = root.elements("UserSettingEntry");
			Iterator<Element> entryItr = userEntrys.iterator();
			while (entryItr.hasNext()) {
				Element entry = entryItr.next();
				String userSid = XmlUtils.getElementAttribute(entry, "usersid");
				Map<String, String> globalSettingMap = null;
				Map<String, String> desktopSettingMap = null;
				Element globalSettings = XmlUtils.getChildElement(entry, "GlobalSettings");
				if (globalSettings != null) {
					// Each child GlobalSetting element gives a pair: its name attribute is the key
					// and its text is the value.
					globalSettingMap = XmlUtils.getAttributeAndElementValueMap(globalSettings, "GlobalSetting", "name");
				}
				Element desktopSettings = XmlUtils.getChildElement(entry, "DesktopSettings");
				if (desktopSettings != null) {
					desktopSettingMap = XmlUtils.getAttributeAndElementValueMap(desktopSettings, "DesktopSetting",
							"name");
				}
				VadcUserSettings settings = new VadcUserSettings();
				settings.desktopSettings = desktopSettingMap;
				settings.globleSettings = globalSettingMap;
				// A later entry with the same usersid replaces an earlier one, and a missing
				// section leaves that map null.
				userSettingsMap.put(userSid, settings);
			}

			return true;
		} catch (XmlUtils.XmlUtilsException e) {
			log.error("Failed to parse xml message for exception: " + Utils.printExceptionStack(e));
		} catch (Exception e) {
			log.error("Failed to load the user settings, error: " + Utils.printExceptionStack(e));
		}
		return false;
	}

	// escapes XML special characters so stored values cannot alter the document structure
	private static String escapeXml(String value) {
		// Replacing "&" first matters, because the later replacements add ampersands that would
		// otherwise be escaped twice; for example, "a<b" becomes "a&lt;b" and not "a&amp;lt;b".
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	/**
	 * Writes nothing when the map is empty. Otherwise it rebuilds the entire file, using the same
	 * element and attribute names that load_user_settings reads, so saved data loads back the same
	 * way. Null entries are skipped, and null maps leave their section out, so they load back as
	 * null. Both setters call it while holding the map lock.
	 */
	protected void save_user_settings() {
		if (userSettingsMap.isEmpty()) {
			return;
		}
		String xmlSettings = "<?xml version=\"1.0\"?>";
		xmlSettings += "<VADCUserSettings>";
		for (Map.Entry<String, VadcUserSettings> userSettings : userSettingsMap.entrySet()) {
			VadcUserSettings settings = userSettings.getValue();
			if (settings != null) {
				xmlSettings += "<UserSettingEntry usersid=\"" + escapeXml(userSettings.getKey()) + "\">";
				if (settings.globleSettings != null) {
					xmlSettings += "<GlobalSettings>";
					for (Map.Entry<String, String> entry : settings.globleSettings.entrySet()) {
						xmlSettings += "<GlobalSetting name=\"" + escapeXml(entry.getKey()) + "\">";
						xmlSettings += escapeXml(entry.getValue());
						xmlSettings += "</GlobalSetting>";
					}
					xmlSettings += "</GlobalSettings>";
				}
				if (settings.desktopSettings != null) {
					xmlSettings += "<DesktopSettings>";
					for (Map.Entry<String, String> entry : settings.desktopSettings.entrySet()) {
						xmlSettings += "<DesktopSetting name=\"" + escapeXml(entry.getKey()) + "\">";
						xmlSettings += escapeXml(entry.getValue());
						xmlSettings += "</DesktopSetting>";
					}
					xmlSettings += "</DesktopSettings>";
				}
				xmlSettings += "</UserSettingEntry>";
			}
		}
		xmlSettings += "</VADCUserSettings>";
		// The whole file is replaced on every save, with no merge against what is on disk.
		Utils.writeTextFile(Paths.get(VADC_USER_SETTINGS_FILE), xmlSettings);
	}

	// support client configuration
	public long getVadcClientCredentialCacheTimeout() {
		return vadcClientCredentialCacheTimeout;
	}

	// support client configuration
	public long getVadcClientSessionTimeout() {
		return vadcClientSessionTimeout;
	}

	// support client configuration
	public String getVadcClientAlwaysConnect() {
		// The client string getters return "" rather than null when a value is unset or empty.
		if (!StringUtils.isEmpty(vadcClientAlwaysConnect)) {
			return vadcClientAlwaysConnect;
		}
		return "";
	}

	// support client configuration
	public String getVadcClientAutoConnect() {
		if (!StringUtils.isEmpty(vadcClientAutoConnect)) {
			return vadcClientAutoConnect;
		}
		return "";
	}

	// support client configuration
	public String getVadcClientScreenSize() {
		if (!StringUtils.isEmpty(vadcClientScreenSize)) {
			return vadcClientScreenSize;
		}
		return "";
	}

	// support client configuration
	public String getVadcDefaultProtocol() {
		return vadcDefaultProtocol;
	}

	// support client configuration
	public int getVadcExternalBlastPort(String host) {
		int externalHTTPSPort = 443;
		int portNumber = -1;
		if (!StringUtils.isEmpty(host)) {
			int i;
			if ((i = host.indexOf(':')) != -1) {
				try {
					externalHTTPSPort = Integer.parseInt(host.substring(i + 1));
				} catch (NumberFormatException e) {
					log.error("Invalid VADC host " + host);
				}
			}
		}
		if (!StringUtils.isEmpty(vadcExternalBlastPort)) {
			log.debug("External Blast port = " + vadcExternalBlastPort);
			try {
				int i;
				if ((i = vadcExternalBlastPort.indexOf('+')) != -1) {
					// substring(i + 1) skips the plus sign, since Integer.parseInt("+2") would
					// also accept it; a stored "+2" gives 2.
					portNumber = Integer.parseInt(vadcExternalBlastPort.substring(i + 1));
					portNumber += externalHTTPSPort;
					log.debug("Modified External Blast port = " + portNumber);
				} else {
					portNumber = Integer.parseInt(vadcExternalBlastPort);
				}
			} catch (NumberFormatException e) {
				log.error("Invalid VADC external blast port " + vadcExternalBlastPort);
			}
		}
		return portNumber;
	}

	// support client configuration
	public String getVadcExternalIPAddress() {
		if (!StringUtils.isEmpty(vadcExternalIPAddress)) {
			return vadcExternalIPAddress;
		}
		return "";
	}

	public int getVadcHTTPSPortNumber() {
		return vadcHttpsPortNumber;
	}

	// support client configuration
	public boolean getVadcResetEnabled() {
		return vadcResetEnabled;
	}

	// support client configuration
	public long getVadcSessionTimeout() {
		return vadcSessionTimeout;
	}

	// support client configuration
	public Map<String, String> getVadcClientConfiguration() {
		// Returns a fresh copy, so callers cannot change the stored client configuration.
		Map<String, String> clientConf = new HashMap<String, String>();
		if (vadcClientConfiguration != null && !vadcClientConfiguration.isEmpty()) {
			clientConf.putAll(vadcClientConfiguration);
		}
		return clientConf;
	}

	// support client configuration
	public String getVadcUSBAutoConnect() {
		if (!StringUtils.isEmpty(vadcUsbAutoConnect)) {
			return vadcUsbAutoConnect;
		}
		return "";
	}

	// support client configuration
	public long getVadcUserIdleTimeout() {
		return vadcUserIdleTimeout;
	}

	public List<String> getVadcEntitleGroupIds() {
		if (vadcEntitleGroupIds.isEmpty() && !StringUtils.isEmpty(vadcEntitleGroup)) {
			// For example, "a:b" is split into two names. Each name is looked up through
			// XmlApiUtils.GroupNameToGid, and a name with no ID is logged and left out.
			String groups[] = vadcEntitleGroup.split(":");
			for (String group : groups) {
				String gid = XmlApiUtils.GroupNameToGid(group);
				if (!StringUtils.isEmpty(gid)) {
					vadcEntitleGroupIds.add(gid);
				} else {
					log.warn("Entitle group " + group + " is invalid.");
				}
			}
		}
		return vadcEntitleGroupIds;
	}

	// support client configuration
	public int getVadcMaxSessions() {
		// vadc max session always 1 for singleton mode
		return agentConfig.isSingletonMode() ? 1 : vadcMaxSessions;
	}

	// desktop name
	public String getVadcDesktopName() {
		return vadcDesktopName;
	}

	// support client configuration
	public String getVadcDomainName() {
		return vadcDomainName;
	}

	// application launch
	public boolean isVadcAppEnabled() {
		return vadcAppEnabled;
	}

	// browser-based app launch support
	public boolean isVadcFileAppLaunchEnabled() {
		return vadcFileAppLaunchEnabled;
	}

	// enable or disable csrf protection
	public boolean isVadcCSRFProtectionEnabled() {
		return vadcCSRFProtectionEnabled;
	}

	// agent uuid
	public String getVadcBrokerGuid() {
		// The system UUID from the agent config serves as the broker GUID in the machine DN and
		// identity.
		return agentConfig.getSystemUUID();
	}

	public long getVadcAgentDisconnectTimeout() {
		return vadcAgentDisconnectTimeout;
	}

	public boolean getVadcAgentEmptySessionLogoff() {
		return vadcAgentEmptySessionLogoff;
	}

	public long getVadcAgentEmptySessionTimeout() {
		return vadcAgentEmptySessionTimeout;
	}

	public long getVadcAgentPreLaunchSessionTimeout() {
		return vadcAgentPreLaunchSessionTimeout;
	}

	public int getVadcX509CertAuth() {
		return vadcX509CertAuth;
	}

	// apps feature enabled
	public boolean isVadcAppsEnabled() {
		// Just the opposite of singleton mode; isVadcAppEnabled, by contrast, reflects the
		// VadcAppEnabled key.
		return agentConfig.isSingletonMode() ? false : true;
	}

	// support client configuration
	public String getVadcDisclaimerText() {
		// Reads the file once and caches its contents. While the text is still empty, every call
		// tries the file again. Returns null when no file is configured or a read fails.
		if (StringUtils.isEmpty(vadcDisclaimerText) && !StringUtils.isEmpty(vadcDisclaimerFile)) {
			File file = new File(vadcDisclaimerFile);
			if (file.exists() && file.isFile()) {
				try {
					vadcDisclaimerText = Utils.readTextFile(file.toPath(), READ_FILE_SIZE);
				} catch (Exception e) {
					log.error("Failed to read " + vadcDisclaimerFile + ", error: " + Utils.printExceptionStack(e));
				}
			}
		}
		return vadcDisclaimerText;
	}

	/**
	 * Replaces the user's whole desktop map with the given map, stored as is, and saves the file
	 * while holding the lock. A new user entry gets a null global map.
	 */
	public void setVadcUserDesktopSettings(String userSid, Map<String, String> userPrefs) {
		synchronized (userSettingsMap) {
			VadcUserSettings userSettings = userSettingsMap.get(userSid);
			if (userSettings == null) {
				userSettings = new VadcUserSettings();
			}
			userSettings.desktopSettings = userPrefs;
			userSettingsMap.put(userSid, userSettings);
			save_user_settings();
		}
	}

	/**
	 * Same as the desktop setter, but for the global map; a new user entry gets a null desktop
	 * map.
	 */
	public void setVadcUserglobalSettings(String userSid, Map<String, String> userPrefs) {
		synchronized (userSettingsMap) {
			VadcUserSettings userSettings = userSettingsMap.get(userSid);
			if (userSettings == null) {
				userSettings = new VadcUserSettings();
			}
			userSettings.globleSettings = userPrefs;
			userSettingsMap.put(userSid, userSettings);
			save_user_settings();
		}
	}

	public Map<String, String> getVadcDefaultDesktopSettings() {
		// Returns a copy, and an empty map when no DesktopConfig. keys were loaded.
		Map<String, String> defaultDesktopSettings = new HashMap<String, String>();
		if (vadcDefaultSettings != null) {
			if (vadcDefaultSettings.desktopSettings != null && !vadcDefaultSettings.desktopSettings.isEmpty()) {
				defaultDesktopSettings.putAll(vadcDefaultSettings.desktopSettings);
			}
		}
		return defaultDesktopSettings;
	}

	public Map<String, String> getVadcUserDesktopSettings(String userSid) {
		// Copies the map while holding the lock, so callers can use the result without further
		// locking; an unknown SID gives an empty map.
		Map<String, String> settingMap = new HashMap<String, String>();
		synchronized (userSettingsMap) {
			VadcUserSettings userSettings = userSettingsMap.get(userSid);
			if (userSettings != null) {
				if (userSettings.desktopSettings != null) {
					settingMap.putAll(userSettings.desktopSettings);
				}
			}
		}
		return settingMap;
	}

	public Map<String, String> getVadcDefaultGlobleSettings() {
		Map<String, String> defaultGlobleSettings = new HashMap<String, String>();
		if (vadcDefaultSettings != null) {
			if (vadcDefaultSettings.globleSettings != null && !vadcDefaultSettings.globleSettings.isEmpty()) {
				defaultGlobleSettings.putAll(vadcDefaultSettings.globleSettings);
			}
		}
		return defaultGlobleSettings;
	}

	public Map<String, String> getVadcUserGlobleSettings(String userSid) {
		// Same copying rules as getVadcUserDesktopSettings, but for the global map.
		Map<String, String> settingMap = new HashMap<String, String>();
		synchronized (userSettingsMap) {
			VadcUserSettings userSettings = userSettingsMap.get(userSid);
			if (userSettings != null) {
				if (userSettings.globleSettings != null) {
					settingMap.putAll(userSettings.globleSettings);
				}
			}
		}
		return settingMap;
	}

	public String getHostname() {
		// Caches the first line printed by the hostname command. If that line is empty, nothing is
		// cached and the value may come back null or empty, and the next call tries again. Only an
		// IOException falls back to the agent config host name.
		if (StringUtils.isEmpty(vadcHostname)) {
			String hostname = null;
			try {
				Process process = Runtime.getRuntime().exec("hostname");
				BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
				hostname = input.readLine();
				if (!StringUtils.isEmpty(hostname)) {
					vadcHostname = hostname;
					log.info("Current host name is " + hostname);
				}
			} catch (IOException e) {
				log.warn("Failed to get the hostname. " + e.getMessage());
				vadcHostname = agentConfig.getHostName();
			}
		}
		return vadcHostname;
	}

// Agent Config
	public boolean isUSBLocalEnable() {
		// Settings from here on are passed through from the agent config unchanged.
		return agentConfig.isUSBLocalEnable();
	}

	public boolean isSingletonMode() {
		return agentConfig.isSingletonMode();
	}

	public boolean isCollaborationEnabled() {
		return agentConfig.isCollaborationEnabled();
	}

	public KeyStore.PasswordProtection getJmsKeystorePassword() {
		return agentConfig.getJmsKeystorePassword();
	}

	public String getSslProtocols() {
		return agentConfig.getSslProtocols();
	}

	public String getSslCiphers() {
		return agentConfig.getSslCiphers();
	}

	public boolean isVadcAdminEnabled() {
		// Admin mode depends only on whether this marker file exists; it is checked again on every
		// call, and the path goes through StandaloneAgentConfig.path like the user settings file.
		File file = new File(StandaloneAgentConfig.path("/usr/lib/vmware/viewagent/vadc/adminEnabled"));
		return file.exists();
	}
}
