package com.vmware.vdi.events.server.forwarders.syslog;

import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.ceip.config.LDAPConfiguration;
import com.vmware.vdi.mfwj.PropertyBag;

import java.io.File;
import java.util.Arrays;

import net.calvero.workspace.windowsinfrastructure.tomcatservice.IReconfigureNotification;
import net.calvero.workspace.windowsinfrastructure.tomcatservice.TomcatWorkItem;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Singleton-based configuration class for Syslog files.
 * <p>
 * Do not call the constructor directly, instead use:
 * 
 * <code>
 *    SyslogConfiguration cfg = SyslogConfiguration.getInstance();
 * </code>
 *
 */
public class SyslogConfiguration implements IReconfigureNotification {
   /**
    * Logger
    */
   private static final Logger log = Logger.getLogger(SyslogConfiguration.class);
   
   /**
    * Custom LDAP Configuration class
    */
   private LDAPConfiguration ldapConfig = null;
   
   /**
    * Flag to mark when refresh() should actually attempt to load data.
    * It is set again whenever the properties are reconfigured, so values
    * are only reloaded from LDAP after a change notification.
    */
   private boolean refreshNeeded;
   
   /**
    * Is syslog file enabled?
    */
   private boolean eventSyslogFileEnabled;
   /**
    * Used when LDAP cannot be loaded; with both modes false, no syslog output is enabled.
    */
   public static final boolean DEFAULT_SYSLOG_FILE_ENABLED = false;
   
   /**
    * Is syslog UDP enabled?
    */
   private boolean eventSyslogUdpEnabled;
   public static final boolean DEFAULT_SYSLOG_UDP_ENABLED = false;
   
   /**
    * Directory location for event logging
    */
   private String localDirPath;
   /**
    * Fallback when the ProgramData environment variable is missing or empty.
    */
   public static final String DEFAULT_LOCAL_DIR = 
         "C:\\ProgramData\\VMware\\VDM\\events\\";
   public static final String ENV_PROGRAM_DATA = "ProgramData";
   /**
    * Appended to the ProgramData value, e.g. "D:\Data" gives "D:\Data\VMware\VDM\events\".
    */
   public static final String DEFAULT_LOCAL_DIR_REL = "\\VMware\\VDM\\events\\";
   
   private String defaultLocalDirPath;
   
   /**
    * Remote directory location for event logging
    */
   private String remoteDirPath;
   /**
    * An empty remote path means no remote directory; a local path equal to the remote one also
    * clears it to this.
    */
   public static final String DEFAULT_REMOTE_DIR = ""; 
   
   /**
    * User domain
    */
   private String remoteDomain;
   public static final String DEFAULT_DOMAIN = "";
   
   /**
    * Username
    */
   private String remoteUsername;
   public static final String DEFAULT_USERNAME = "";
   
   /**
    * Password
    */
   private String remotePassword;
   public static final String DEFAULT_PASSWORD = "";
   
   /**
    * Maximum local closed files total size in Kbytes.
    * May not go below 3mb (3072kb).
    */
   private int maxLocalClosedTotalSizeKbytes;
   /**
    * 300 * 1024 = 307200 KB. Values below the minimum are raised to it by the setter rather than
    * rejected.
    */
   public static final int DEFAULT_TOTAL_CLOSED_SIZE_KB = 300 * 1024; // 300mb
   public static final int MINIMUM_TOTAL_CLOSED_SIZE_KB = 3 * 1024; // 3mb
   
   /**
    * Maximum age (in seconds) of local open file before it's closed. 
    * May not go below 10 seconds.
    */
   private int maxLocalOpenFileAgeSecs;
   /**
    * 60 * 60 = 3600 seconds.
    */
   public static final int DEFAULT_OPEN_FILE_AGE_SECS = 60 * 60; // 1hr
   public static final int MINIMUM_OPEN_FILE_AGE_SECS = 10;
   
   /**
    * Maximum total size of open local file in Kbytes before its closed. 
    * May not go below 100kb.
    */
   private int maxLocalOpenFileSizeKbytes;
   /**
    * 3 * 1024 = 3072 KB, the same as the minimum closed total, so one full open file fits the
    * smallest allowed total.
    */
   public static final int DEFAULT_OPEN_FILE_SIZE_KB = 3 * 1024; // 3mb
   public static final int MINIMUM_OPEN_FILE_SIZE_KB = 100;
   
   /**
    * Sleep period in seconds. May not go below 10 seconds.
    */
   private int sleepPeriodSecs;
   public static final int DEFAULT_SLEEP_PERIOD_SECS = 60;   
   public static final int MINIMUM_SLEEP_PERIOD_SECS = 10;
   
   /**
    * Network addresses configured for syslog over UDP.
    */
   private String[] networkAddresses;
   /**
    * null rather than an empty array, so callers of getNetworkAddresses must handle null.
    */
   public static final String[] DEFAULT_NETWORK_ADDRESSES = null;
   
   /**
    * Cluster name
    */
   private String clusterName;
   public static final String DEFAULT_CLUSTER_NAME = "unknown";
   
   /**
    * Closed log file name extension
    */
   public static final String CLOSED_FILE_EXT = ".log";
   
   /**
    * Open log file name extension
    */
   public static final String OPEN_FILE_EXT = ".openlog";
   
   
   /////////////////////////////////////////////
   // singleton instance
   private static SyslogConfiguration instance = null;
   static {
      // Built eagerly during class initialization, so getInstance() never returns null and the
      // constructor's LDAP load happens here.
      instance = new SyslogConfiguration();
      
      log.debug("Registering syslog configuration for LDAP notifications");
      // Registered after construction, so reconfigure notifications can only reach a fully built
      // instance.
      TomcatWorkItem.AddClient(instance);
   }
   private SyslogConfiguration() {
      // UnsatisfiedLinkError from creating the LDAP configuration falls back to defaults.
      // ldapConfig then stays null, so every later refresh() returns false and the defaults stay
      // in place.
      try {
         // set the default local directory path
         String dataPath = System.getenv(
               ENV_PROGRAM_DATA);
         // An empty variable is treated like a missing one.
         if (StringUtils.isEmpty(dataPath)) {
            this.defaultLocalDirPath = DEFAULT_LOCAL_DIR;
         } else {
            this.defaultLocalDirPath = dataPath + DEFAULT_LOCAL_DIR_REL;
         }
         
         this.ldapConfig = new LDAPConfiguration();
      } catch (UnsatisfiedLinkError ule) {
         // make up defaults 
         log.error("Syslog configuration cannot load LDAP database. Using defaults.");
         setToDefaults();
         return;
      }
      
      // refresh data
      this.refreshNeeded = true;
      // refreshNeeded is forced true so this first call really loads from LDAP.
      refresh();
   }
   public static SyslogConfiguration getInstance() {
      return instance;
   }
   
   
   // internal methods
   /**
    * Reload our configuration values from the LDAP configuration table
    * @return
    *    {@code true} if the information was retrieved successfully, 
    *    {@code false} if it was not.
    */
   private synchronized boolean refresh() {
      // No LDAP access is available, so the current values, the defaults, are kept.
      if (this.ldapConfig == null) {
         return false;
      }
      
      // Each getter calls this method; the flag makes those calls cheap until a reconfigure
      // notification arrives.
      if (!this.refreshNeeded) {
         return true;
      }
      
      // get mode
      int allModes = this.ldapConfig.getInt("eventSyslogEnabled", 0);
      setEventSyslogFileEnabled((allModes & CommonConfiguration.EventSyslogMode.FILE.getBitMask()) != 0);
      setEventSyslogUdpEnabled((allModes & CommonConfiguration.EventSyslogMode.UDP.getBitMask()) != 0);
      
      // get local and remote path info
      setLocalAndRemoteDirPath(
            this.ldapConfig.get("eventSyslogLocalDirPath", 
            this.defaultLocalDirPath), 
            this.ldapConfig.get("eventSyslogRemoteDirPath", 
            DEFAULT_REMOTE_DIR));
      
      // domain
      setRemoteDomain(this.ldapConfig.get("eventSyslogDomain", 
            DEFAULT_DOMAIN));
      
      // username
      setRemoteUsername(this.ldapConfig.get("eventSyslogUsername", 
            DEFAULT_USERNAME));
      
      // password - this one is tricky because we need to decrypt it
      setRemotePassword(getDecryptedString("eventSyslogPassword", 
            DEFAULT_PASSWORD));
      
      // max local closed total size in kb 
      setMaxLocalClosedTotalSizeKbytes(
            this.ldapConfig.getInt("eventSyslogMaxLocalClosedTotalSizeKbytes", 
            DEFAULT_TOTAL_CLOSED_SIZE_KB));
      
      // max local open file age in seconds
      setMaxLocalOpenFileAgeSecs(
            this.ldapConfig.getInt("eventSyslogMaxLocalOpenFileAgeSecs", 
            DEFAULT_OPEN_FILE_AGE_SECS));
      
      // max local open file size in kb
      setMaxLocalOpenFileSizeKbytes(
            this.ldapConfig.getInt("eventSyslogMaxLocalOpenFileSizeKbytes", 
            DEFAULT_OPEN_FILE_SIZE_KB));
      
      // sleep period
      setSleepPeriodSecs(
            this.ldapConfig.getInt(
                  "eventSyslogSleepPeriodSecs", 
                  DEFAULT_SLEEP_PERIOD_SECS));
      
      // network addresses
      setNetworkAddresses(this.ldapConfig.getAll(
            "eventSyslogNetworkAddresses"));
      
      // cluster name
      setClusterName(this.ldapConfig.get("ClusterName", 
            DEFAULT_CLUSTER_NAME));
      
      // no more refreshes... until the next time
      this.refreshNeeded = false;
      
      if (log.isDebugEnabled()) {
         StringBuilder sb = new StringBuilder();
         sb.append("Refresh.");
         sb.append(" fileEnabled: ");
         sb.append(isEventSyslogFileEnabled());
         sb.append(" udpEnabled: ");
         sb.append(isEventSyslogUdpEnabled());
         sb.append(" localPath: ");
         sb.append(getLocalDirPath());
         sb.append(" remotePath: ");
         sb.append(getRemoteDirPath());
         sb.append(" remoteDomain: ");
         sb.append(getRemoteDomain());
         sb.append(" remoteUsername: ");
         sb.append(getRemoteUsername());
         sb.append(" remotePassword: ");
         // Only whether a password is set is logged, never its value.
         sb.append(StringUtils.equals("", getRemotePassword()) ? "<unset>" : "<set>");
         sb.append(" maxLocalClosedTotalSize: ");
         sb.append(getMaxLocalClosedTotalSizeKbytes());
         sb.append(" maxLocalOpenFileAge: ");
         sb.append(getMaxLocalOpenFileAgeSecs());
         sb.append(" maxLocalOpenFileSize: ");
         sb.append(getMaxLocalOpenFileSizeKbytes());
         sb.append(" sleepPeriod: ");
         sb.append(getSleepPeriodSecs());
         sb.append(" networkAddresses: ");
         sb.append(Arrays.toString(getNetworkAddresses()));
         sb.append(" clusterName: ");
         sb.append(getClusterName());
         log.debug(sb.toString());
      }
      
      // configuration is loaded
      return true;
   }
   
   /**
    * Called when properties in the adam database have been changed.
    * See {@link IReconfigureNotification}.
    */
   @Override
   public void onReconfigure(String user, PropertyBag parms) {
      // Only changes in the "Properties" category mark a reload; others are ignored. A missing
      // Category reads as "".
      String category = parms.get("Category", "");
      if ("Properties".equalsIgnoreCase(category)) {
         // This only flags a reload; the LDAP reads happen on the next getter call.
         this.refreshNeeded = true;
      }
   }
   
   
   /**
    * Return this object to its defaults.
    * Used when the LDAP configuration cannot be loaded.
    */
   protected void setToDefaults() {
      this.setEventSyslogFileEnabled(DEFAULT_SYSLOG_FILE_ENABLED);
      this.setEventSyslogUdpEnabled(DEFAULT_SYSLOG_UDP_ENABLED);
      // The fixed default path is used here, not the one built from ProgramData, because this path
      // runs before that value is known.
      this.setLocalDirPath(DEFAULT_LOCAL_DIR);
      this.setRemoteDirPath(DEFAULT_REMOTE_DIR);
      this.setRemoteDomain(DEFAULT_DOMAIN);
      this.setRemoteUsername(DEFAULT_USERNAME);
      this.setRemotePassword(DEFAULT_PASSWORD);
      this.setMaxLocalClosedTotalSizeKbytes(DEFAULT_TOTAL_CLOSED_SIZE_KB);
      this.setMaxLocalOpenFileAgeSecs(DEFAULT_OPEN_FILE_AGE_SECS);
      this.setMaxLocalOpenFileSizeKbytes(DEFAULT_OPEN_FILE_SIZE_KB);
      this.setSleepPeriodSecs(DEFAULT_SLEEP_PERIOD_SECS);
      this.setNetworkAddresses(DEFAULT_NETWORK_ADDRESSES);
      this.setClusterName(DEFAULT_CLUSTER_NAME);
   }
   
   
   // getters and setters
   public boolean isEventSyslogFileEnabled() {
      refresh();
      return this.eventSyslogFileEnabled;
   }
   protected void setEventSyslogFileEnabled(boolean eventSyslogFileEnabled) {
      this.eventSyslogFileEnabled = eventSyslogFileEnabled;
   }
   
   public boolean isEventSyslogUdpEnabled() {
      refresh();
      return this.eventSyslogUdpEnabled;
   }
   protected void setEventSyslogUdpEnabled(boolean eventSyslogUdpEnabled) {
      this.eventSyslogUdpEnabled = eventSyslogUdpEnabled;
   }
   
   /**
    * Return directory location for local event syslog files
    * @return
    *    Directory location for local event syslogs
    */
   public String getLocalDirPath() {
      refresh();
      return this.localDirPath;
   }
   protected void setLocalDirPath(String localDirPath) {
      // Routed through the combined setter so the rule that local and remote must differ still
      // applies.
      setLocalAndRemoteDirPath(localDirPath, this.remoteDirPath);
   }
   
   /**
    * Return directory location for remote event syslog files
    * @return
    *    Directory location for remote event syslogs
    */
   public String getRemoteDirPath() {
      refresh();
      return this.remoteDirPath;
   }
   protected void setRemoteDirPath(String remoteDirPath) {
      setLocalAndRemoteDirPath(this.localDirPath, remoteDirPath);
   }
   
   /**
    * Account for the fact that the local and remote directory paths must not be the same.
    * @param localDirPath
    *    Local directory path
    * @param remoteDirPath
    *    Remote directory path; cleared if equal to the local one
    */
   protected void setLocalAndRemoteDirPath(String localDirPath, String remoteDirPath) { 
      // Both paths get a trailing separator first, so "C:\a" and "C:\a\" count as equal.
      String normalizedLocalDir = normalizeDirPath(localDirPath);
      String normalizedRemoteDir = normalizeDirPath(remoteDirPath);
      // This throws if localDirPath is null, since normalizing null returns null. Equal paths
      // clear the remote path and keep the local one.
      if (normalizedLocalDir.equals(normalizedRemoteDir)) {
         log.error("Local and remote event directories cannot be equal");
         this.remoteDirPath = "";
      } else {
         this.remoteDirPath = normalizedRemoteDir;
      }
      this.localDirPath = normalizedLocalDir;
   }
   
   /**
    * Return user domain for remote directory location
    * @return
    *    Domain name for remote directory
    */
   public String getRemoteDomain() {
      refresh();
      return this.remoteDomain;
   }
   protected void setRemoteDomain(String remoteDomain) {
      this.remoteDomain = remoteDomain;
   }
   
   /**
    * Return username for remote directory location
    * @return
    *    Username for remote directory
    */
   public String getRemoteUsername() {
      refresh();
      return this.remoteUsername;
   }
   protected void setRemoteUsername(String remoteUsername) {
      this.remoteUsername = remoteUsername;
   }
   
   /**
    * Return password for remote directory location
    * @return
    *    Password for remote directory
    */
   public String getRemotePassword() {
      refresh();
      return this.remotePassword;
   }
   protected void setRemotePassword(String remotePassword) {
      this.remotePassword = remotePassword;
   }
   
   /**
    * Return the maximum allowed closed log file set size for local files
    * specified in Kbytes.
    */
   public int getMaxLocalClosedTotalSizeKbytes() {
      refresh();
      return this.maxLocalClosedTotalSizeKbytes;
   }
   protected void setMaxLocalClosedTotalSizeKbytes(int totalFilesSizeKBytes) {
      // Below-minimum values are clamped and logged, not rejected. For example, 1000 becomes 3072.
      if (totalFilesSizeKBytes < MINIMUM_TOTAL_CLOSED_SIZE_KB) {
         log.error("maxLocalClosedTotalSizeKbytes set to minimum of " + MINIMUM_TOTAL_CLOSED_SIZE_KB);
         this.maxLocalClosedTotalSizeKbytes = MINIMUM_TOTAL_CLOSED_SIZE_KB;
      } else {
         this.maxLocalClosedTotalSizeKbytes = totalFilesSizeKBytes;
      }
   }
   
   /**
    * Return the maximum allowed age of a local log file in seconds.
    * After this age is reached, the log must be closed.
    */
   public int getMaxLocalOpenFileAgeSecs() {
      refresh();
      return this.maxLocalOpenFileAgeSecs;
   }
   protected void setMaxLocalOpenFileAgeSecs(int maxOpenFileAgeSecs) {
      // For example, 5 becomes 10.
      if (maxOpenFileAgeSecs < MINIMUM_OPEN_FILE_AGE_SECS) {
         log.error("maxLocalOpenFileAgeSecs set to minimum of " + MINIMUM_OPEN_FILE_AGE_SECS);
         this.maxLocalOpenFileAgeSecs = MINIMUM_OPEN_FILE_AGE_SECS;
      } else {
         this.maxLocalOpenFileAgeSecs = maxOpenFileAgeSecs;
      }
   }
   
   /**
    * Return the maximum allowed size of a local log file in 
    * kbytes. After this size is reached, it must be closed.
    * 
    * @return
    *    Maximum open file size in kbytes
    */
   public int getMaxLocalOpenFileSizeKbytes() {
      refresh();
      return this.maxLocalOpenFileSizeKbytes;
   }
   protected void setMaxLocalOpenFileSizeKbytes(int maxOpenFileSizeKbytes) {
      // For example, 50 becomes 100.
      if (maxOpenFileSizeKbytes < MINIMUM_OPEN_FILE_SIZE_KB) {
         log.error("maxLocalOpenFileSizeKbytes set to minimum of " + MINIMUM_OPEN_FILE_SIZE_KB);
         this.maxLocalOpenFileSizeKbytes = MINIMUM_OPEN_FILE_SIZE_KB;
      } else {
         this.maxLocalOpenFileSizeKbytes = maxOpenFileSizeKbytes;
      }
   }
   
   /**
    * Return the sleep period in seconds.
    * 
    * @return
    *    Sleep period in seconds
    */
   public int getSleepPeriodSecs() {
      refresh();
      return this.sleepPeriodSecs;
   }
   protected void setSleepPeriodSecs(int sleepPeriodSecs) {
      // For example, 0 becomes 10.
      if (sleepPeriodSecs < MINIMUM_SLEEP_PERIOD_SECS) {
         log.error("sleepPeriodSecs set to minimum of " + MINIMUM_SLEEP_PERIOD_SECS);
         this.sleepPeriodSecs = MINIMUM_SLEEP_PERIOD_SECS;
      } else {
         this.sleepPeriodSecs = sleepPeriodSecs;
      }
   }
   
   /**
    * Return the set of network addresses configured for the
    * syslog udp interface.
    * @return
    *    A string array of network addresses, or {@code null} if none
    *    were loaded.
    */
   public String[] getNetworkAddresses() {
      refresh();
      return this.networkAddresses;
   }
   protected void setNetworkAddresses(String[] networkAddresses) {
      this.networkAddresses = networkAddresses;
   }
   
   /**
    * Return the cluster name of this server. Defaults to "unknown".
    * 
    * @return
    *    Cluster name
    */
   public String getClusterName() {
      refresh();
      return this.clusterName;
   }
   protected void setClusterName(String clusterName) {
      this.clusterName = clusterName;
   }
   
   /**
    * Return a decrypted form of value stored in LDAP under the passed 
    * key.  If the value could not be decrypted a debug message
    * is logged and defaultValue is returned.
    * @param key
    *    The key in the LDAP database to decode
    * @param defaultValue
    *    A value that should be used if the decryption was not 
    *    possible.
    * @return
    *    Decrypted value or defaultValue.
    */
   private String getDecryptedString(String key, String defaultValue) {
      // A stored value comes back decrypted. An empty value is returned as is, without decryption.
      // A value that fails to decrypt, or decrypts to itself, yields defaultValue.
      String s = this.ldapConfig.get(key, defaultValue);
      if (s == null) {
         return defaultValue;
      }
      
      if (StringUtils.isEmpty(s)) {
         return s;
      }
      
      String decrypted = Utility.decrypt(s);
      // A result equal to the input is treated as a failed decryption.
      if ((decrypted == null) || s.equals(decrypted)) {
         // logging only
         if (log.isDebugEnabled()) {
            log.debug("Decryption of value failed for key " + key);
         }
      } else {
         // decryption happened
         return decrypted;
      }
      
      return defaultValue;
   }
   
   /**
    * Return the passed in path string "normalized" so that
    * there is a trailing File.seperator character.
    * @param dirPath
    *    Directory path to normalize
    * @return
    *    normalized directory path
    */
   private String normalizeDirPath(String dirPath) {
      // null and "" are returned unchanged; for any other value, a single separator is appended
      // only if it is missing.
      String norm = dirPath;
      if (!StringUtils.isEmpty(norm)) {
         if (!norm.endsWith(File.separator)) {
            norm += File.separator;
         }
      }
      
      return norm;
   }
}
