/*
 * Carries one endpoint record as a read-only snapshot. The constructor takes all 33 attributes in
 * a single call, and each getter returns its stored value unchanged. The nested enums give closed
 * value sets for activation, manageability, trust and the three collect or measure switches.
 * Frequencies, preferences and the asset, statistics and keystore data are kept as strings that
 * this class never parses or checks. The lists, the map and the Date are kept by reference, so a
 * caller that changes an object it passed in or got back also changes this record.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class AdamEndpoint {

   private String cn;
   private String dn;
   private String description;
   private String endpointName;
   private String endpointTag;
   private String endpointManagementId;
   /**
    * These enum-typed states may be null, because the constructor checks nothing.
    */
   private AMTActivationState endpointActivated;
   private AMTManageabilityState endpointManageable;
   private TrustState endpointTrust;
   private String endpointOwner;
   /**
    * The three lists are stored as given, without copying, and may be null. Only getNumberOfVms
    * guards against a null list.
    */
   private List<String> endpointVersions;
   private List<String> endpointVMs;
   private List<String> endpointMeasurements;

   private String endpointMeasured;
   private String endpointKeystore;
   private String endpointAssetTable;
   private String endpointAssetTableCollected;
   private String endpointStatistics;
   private String endpointStatisticsCollected;
   private String endpointPreferences;
   /**
    * Each switch holds one of two constants. Nothing in this class acts on either value.
    */
   private AssetTableCollect endpointAssetTableCollect;
   private StatisticsCollect endpointStatisticsCollect;
   private MeasurementNow endpointMeasurementNow;

   /**
    * Frequencies are plain strings, so no unit, format or numeric range is enforced here.
    */
   private String endpointHeartbeatFrequency;
   private String endpointStatisticsFrequency;
   /**
    * The selection map is shared with the caller rather than copied, and it may be null.
    */
   private Map<String, String> endpointStatisticsSelection;
   private String endpointMeasurementFrequency;
   private String endpointPowerUpToManage;

   private String adminFolderDn;
   private String endpointAmtVersion;
   private String version;
   private String localAddress;
   /**
    * lastSeen is a mutable Date kept by reference, so changing the object a caller got back also
    * changes this record.
    */
   private Date lastSeen;

   /**
    * The constant order fixes ordinal() and compareTo results. Reordering the constants changes
    * any comparison or stored ordinal built on them.
    */
   public static enum TrustState {
      REGISTERED, VERIFIED, PAIRED, TRUSTED
   }

   public static enum AMTActivationState {
      NOT_ACTIVATED, ACTIVATED
   }

   public static enum AMTManageabilityState {
      UNKNOWN, UNMANAGEABLE, MANAGEABLE
   }

   public static enum AssetTableCollect {
      USE_FREQUENCY, COLLECT_NOW
   }

   public static enum StatisticsCollect {
      USE_FREQUENCY, COLLECT_NOW
   }

   public static enum MeasurementNow {
      USE_FREQUENCY, MEASURE_NOW
   }

   /**
    * Parameter order differs from field order. endpointManageable comes right after adminFolderDn,
    * not next to endpointActivated, and the call ends with version, localAddress, lastSeen and
    * endpointAmtVersion. Many neighbouring parameters are Strings, so a misordered call still
    * compiles.
    */
   public AdamEndpoint(final String cn, final String dn, final String description, final String endpointName, final String endpointTag, final String endpointManagementId,
         final AMTActivationState endpointActivated, final TrustState endpointTrust, final String endpointOwner, final List<String> endpointVersions, final List<String> endpointVMs,
         final List<String> endpointMeasurements, final String endpointMeasured, final String endpointKeystore, final String endpointAssetTable,
         final String endpointAssetTableCollected, final String endpointStatistics, final String endpointStatisticsCollected, final String endpointPreferences,
         final AssetTableCollect endpointAssetTableCollect, final StatisticsCollect endpointStatisticsCollect, final MeasurementNow endpointMeasurementNow,
         final String endpointHeartbeatFrequency, final String endpointStatisticsFrequency, final Map<String, String> endpointStatisticsSelection,
         final String endpointMeasurementFrequency, final String endpointPowerUpToManage, final String adminFolderDn, final AMTManageabilityState endpointManageable, final String version,
         final String localAddress, final Date lastSeen, final String endpointAmtVersion) {
      this.cn = cn;
      this.dn = dn;
      this.description = description;
      this.endpointName = endpointName;
      this.endpointTag = endpointTag;
      this.endpointManagementId = endpointManagementId;
      this.endpointActivated = endpointActivated;
      this.endpointTrust = endpointTrust;
      this.endpointOwner = endpointOwner;
      this.endpointVersions = endpointVersions;
      this.endpointVMs = endpointVMs;
      this.endpointMeasurements = endpointMeasurements;
      this.endpointMeasured = endpointMeasured;
      this.endpointKeystore = endpointKeystore;
      this.endpointAssetTable = endpointAssetTable;
      this.endpointAssetTableCollected = endpointAssetTableCollected;
      this.endpointStatistics = endpointStatistics;
      this.endpointStatisticsCollected = endpointStatisticsCollected;
      this.endpointPreferences = endpointPreferences;
      this.endpointAssetTableCollect = endpointAssetTableCollect;
      this.endpointStatisticsCollect = endpointStatisticsCollect;
      this.endpointMeasurementNow = endpointMeasurementNow;
      this.endpointHeartbeatFrequency = endpointHeartbeatFrequency;
      this.endpointStatisticsFrequency = endpointStatisticsFrequency;
      this.endpointStatisticsSelection = endpointStatisticsSelection;
      this.endpointMeasurementFrequency = endpointMeasurementFrequency;
      this.endpointPowerUpToManage = endpointPowerUpToManage;
      this.adminFolderDn = adminFolderDn;
      this.endpointManageable = endpointManageable;
      this.version = version;
      this.localAddress = localAddress;
      this.lastSeen = lastSeen;
      this.endpointAmtVersion = endpointAmtVersion;
   }

   public String getCn() {
      return this.cn;
   }

   public String getDn() {
      return this.dn;
   }

   public String getDescription() {
      return this.description;
   }

   public String getEndpointName() {
      return this.endpointName;
   }

   public String getEndpointTag() {
      return this.endpointTag;
   }

   public String getEndpointManagementId() {
      return this.endpointManagementId;
   }

   public AMTActivationState getEndpointActivated() {
      return this.endpointActivated;
   }

   public AMTManageabilityState getEndpointManageable() {
      return this.endpointManageable;
   }

   public TrustState getEndpointTrust() {
      return this.endpointTrust;
   }

   public String getEndpointOwner() {
      return this.endpointOwner;
   }

   public List<String> getEndpointVersions() {
      return this.endpointVersions;
   }

   public List<String> getEndpointVMs() {
      return this.endpointVMs;
   }

   /**
    * A null VM list counts as 0, so an absent list and an empty list look the same here. A list
    * holding two VM strings gives 2.
    */
   public int getNumberOfVms() {
      return this.endpointVMs != null ? this.endpointVMs.size() : 0;
   }

   public List<String> getEndpointMeasurements() {
      return this.endpointMeasurements;
   }

   public String getEndpointMeasured() {
      return this.endpointMeasured;
   }

   public String getEndpointKeystore() {
      return this.endpointKeystore;
   }

   public String getEndpointAssetTable() {
      return this.endpointAssetTable;
   }

   public String getEndpointAssetTableCollected() {
      return this.endpointAssetTableCollected;
   }

   public String getEndpointStatistics() {
      return this.endpointStatistics;
   }

   public String getEndpointStatisticsCollected() {
      return this.endpointStatisticsCollected;
   }

   public String getEndpointPreferences() {
      return this.endpointPreferences;
   }

   public AssetTableCollect getEndpointAssetTableCollect() {
      return this.endpointAssetTableCollect;
   }

   public StatisticsCollect getEndpointStatisticsCollect() {
      return this.endpointStatisticsCollect;
   }

   public MeasurementNow getEndpointMeasurementNow() {
      return this.endpointMeasurementNow;
   }

   public String getEndpointHeartbeatFrequency() {
      return this.endpointHeartbeatFrequency;
   }

   public String getEndpointStatisticsFrequency() {
      return this.endpointStatisticsFrequency;
   }

   public Map<String, String> getEndpointStatisticsSelection() {
      return this.endpointStatisticsSelection;
   }

   public String getEndpointMeasurementFrequency() {
      return this.endpointMeasurementFrequency;
   }

   public String getEndpointPowerUpToManage() {
      return this.endpointPowerUpToManage;
   }

   /**
    * The getter spells DN in capitals while the field is adminFolderDn, so callers must use this
    * spelling.
    */
   public String getAdminFolderDN() {
      return this.adminFolderDn;
   }

   public String getVersion() {
      return this.version;
   }

   public String getLocalAddress() {
      return this.localAddress;
   }

   public Date getLastSeen() {
      return this.lastSeen;
   }

   /**
    * This returns endpointAmtVersion, which is separate from the version field that getVersion
    * reads.
    */
   public String getEndpointAMTVersion() {
      return this.endpointAmtVersion;
   }
}
