/*
 * Mirrors the nested record types of the RDS server binding as trees of CName objects, so that
 * each record field gets a dotted name. Every nested class extends CName for its binding type and
 * passes its own prefix to the super constructor. It then creates one child per field, named from
 * that prefix plus a dot plus the field name. Fields that are records themselves get the matching
 * nested class, so names grow level by level. Three view classes expose shared root instances,
 * built with no prefix when their class initialises. Every child field is final and is set once in
 * the constructor.
 */
package com.vmware.vdi.vlsi.cname.vdi.resources;

public class RDSServerCName {


   /**
    * Holds only leaf names for the agent's session limit data, with no nested subtrees.
    */
   public static class AgentMaxSessionsDataCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.AgentMaxSessionsData>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> maxSessionsType;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> maxSessionsSeenByAgent;
      /**
       * The no-argument form delegates with null, so names come out unqualified. Inside
       * RDSServerSettingsCName this class is instead built with a prefix ending in
       * agentMaxSessionsData.
       */
      public AgentMaxSessionsDataCName()
      {
         this(null);
      }
      @Deprecated
      public AgentMaxSessionsDataCName(String prefix)
      {
         // Null collapses to the empty name for this node. An empty but non-null prefix is not the
         // same: pfx then becomes "." and the children get a leading dot.
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         maxSessionsType = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "maxSessionsType");
         maxSessionsSeenByAgent = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "maxSessionsSeenByAgent");
      }
   }



   /**
    * Shares the child name maxSessionsType with AgentMaxSessionsDataCName. The two differ only
    * once each sits under its own parent prefix, such as "sessionSettings.maxSessionsType" versus
    * "agentMaxSessionsData.maxSessionsType".
    */
   public static class RDSServerSessionSettingsCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSessionSettings>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> maxSessionsType;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> maxSessionsSetByAdmin;
      public RDSServerSessionSettingsCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerSessionSettingsCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         maxSessionsType = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "maxSessionsType");
         maxSessionsSetByAdmin = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "maxSessionsSetByAdmin");
      }
   }



   /**
    * Composite node. Two of its children are themselves name trees rather than leaves, so a
    * settings node reaches two levels below its own prefix.
    */
   public static class RDSServerSettingsCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSettings>
   {
      public final RDSServerSessionSettingsCName sessionSettings;
      public final AgentMaxSessionsDataCName agentMaxSessionsData;
      public final com.vmware.vdi.vlsi.cname.CName<Boolean> enabled;
      public RDSServerSettingsCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerSettingsCName(String prefix)
      {
         // The super call must come first, so the prefix is normalised twice: once inline for the
         // node's own name and once into pfx for the children.
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         // Built with prefix "settings", this child is named "settings.sessionSettings", and its
         // maxSessionsSetByAdmin child becomes "settings.sessionSettings.maxSessionsSetByAdmin".
         sessionSettings = new RDSServerSessionSettingsCName(pfx + "sessionSettings");
         agentMaxSessionsData = new AgentMaxSessionsDataCName(pfx + "agentMaxSessionsData");
         enabled = new com.vmware.vdi.vlsi.cname.CName<Boolean>(pfx + "enabled");
      }
   }



   /**
    * Six string leaves for the agent host and versions, plus one nested upgrade-info subtree.
    */
   public static class RDSServerAgentDataCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerAgentData>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> dnsName;
      public final com.vmware.vdi.vlsi.cname.CName<String> operatingSystem;
      public final com.vmware.vdi.vlsi.cname.CName<String> agentVersion;
      public final com.vmware.vdi.vlsi.cname.CName<String> agentBuildNumber;
      public final com.vmware.vdi.vlsi.cname.CName<String> remoteExperienceAgentVersion;
      public final com.vmware.vdi.vlsi.cname.CName<String> remoteExperienceAgentBuildNumber;
      /**
       * AgentUpgradeInfoCName is declared further down in this outer class. Java allows the
       * forward reference because member classes are resolved by name, not by textual order.
       */
      public final AgentUpgradeInfoCName agentUpgradeInfo;
      public RDSServerAgentDataCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerAgentDataCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         dnsName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "dnsName");
         operatingSystem = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "operatingSystem");
         agentVersion = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "agentVersion");
         agentBuildNumber = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "agentBuildNumber");
         remoteExperienceAgentVersion = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "remoteExperienceAgentVersion");
         remoteExperienceAgentBuildNumber = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "remoteExperienceAgentBuildNumber");
         // For prefix "agentData" this gives names like
         // "agentData.agentUpgradeInfo.agentUpgradeErrorMessage".
         agentUpgradeInfo = new AgentUpgradeInfoCName(pfx + "agentUpgradeInfo");
      }
   }



   /**
    * Three string leaves for the upgrade state, result and error message; this class has no nested
    * subtrees.
    */
   public static class AgentUpgradeInfoCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.AgentUpgradeInfo>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> agentUpgradeState;
      public final com.vmware.vdi.vlsi.cname.CName<String> agentUpgradeResult;
      public final com.vmware.vdi.vlsi.cname.CName<String> agentUpgradeErrorMessage;
      public AgentUpgradeInfoCName()
      {
         this(null);
      }
      @Deprecated
      public AgentUpgradeInfoCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         agentUpgradeState = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "agentUpgradeState");
         agentUpgradeResult = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "agentUpgradeResult");
         agentUpgradeErrorMessage = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "agentUpgradeErrorMessage");
      }
   }



   /**
    * Core identity record. The farm, desktop and access group children are typed with the entity
    * id classes rather than String, so each name carries its id type as the generic parameter.
    */
   public static class RDSServerBaseCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerBase>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> name;
      public final com.vmware.vdi.vlsi.cname.CName<String> description;
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.FarmId> farm;
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId> desktop;
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId> accessGroup;
      public RDSServerBaseCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerBaseCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         // Without a prefix these five names are bare, for example "farm". Under the info view's
         // "base" field they become "base.farm".
         String pfx = prefix == null? "" : prefix + ".";
         name = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "name");
         description = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "description");
         farm = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.FarmId>(pfx + "farm");
         desktop = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId>(pfx + "desktop");
         accessGroup = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId>(pfx + "accessGroup");
      }
   }



   /**
    * Two leaves: a string mode and a Boolean flag, under the prefix its parent passes, such as
    * "messageSecurityData".
    */
   public static class RDSServerMessageSecurityDataCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerMessageSecurityData>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> messageSecurityMode;
      public final com.vmware.vdi.vlsi.cname.CName<Boolean> messageSecurityEnhancedModeSupported;
      public RDSServerMessageSecurityDataCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerMessageSecurityDataCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         messageSecurityMode = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "messageSecurityMode");
         messageSecurityEnhancedModeSupported = new com.vmware.vdi.vlsi.cname.CName<Boolean>(pfx + "messageSecurityEnhancedModeSupported");
      }
   }



   /**
    * Eleven string leaves. Four of them are pending counterparts of the image path, snapshot path,
    * stream name and tag name, each with its own name.
    */
   public static class RDSServerMaintenanceDataCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerMaintenanceData>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> operation;
      public final com.vmware.vdi.vlsi.cname.CName<String> operationState;
      public final com.vmware.vdi.vlsi.cname.CName<String> logOffSetting;
      public final com.vmware.vdi.vlsi.cname.CName<String> baseImagePath;
      public final com.vmware.vdi.vlsi.cname.CName<String> baseImageSnapshotPath;
      public final com.vmware.vdi.vlsi.cname.CName<String> pendingBaseImagePath;
      public final com.vmware.vdi.vlsi.cname.CName<String> pendingBaseImageSnapshotPath;
      public final com.vmware.vdi.vlsi.cname.CName<String> imageManagementStreamName;
      public final com.vmware.vdi.vlsi.cname.CName<String> imageManagementTagName;
      public final com.vmware.vdi.vlsi.cname.CName<String> pendingImageManagementStreamName;
      public final com.vmware.vdi.vlsi.cname.CName<String> pendingImageManagementTagName;
      public RDSServerMaintenanceDataCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerMaintenanceDataCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         // With prefix "rdsServerMaintenanceData" from the info view, the last child here becomes
         // "rdsServerMaintenanceData.pendingImageManagementTagName".
         String pfx = prefix == null? "" : prefix + ".";
         operation = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "operation");
         operationState = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "operationState");
         logOffSetting = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "logOffSetting");
         baseImagePath = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "baseImagePath");
         baseImageSnapshotPath = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "baseImageSnapshotPath");
         pendingBaseImagePath = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "pendingBaseImagePath");
         pendingBaseImageSnapshotPath = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "pendingBaseImageSnapshotPath");
         imageManagementStreamName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "imageManagementStreamName");
         imageManagementTagName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "imageManagementTagName");
         pendingImageManagementStreamName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "pendingImageManagementStreamName");
         pendingImageManagementTagName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "pendingImageManagementTagName");
      }
   }



   /**
    * Runtime leaves. sessionCount takes a Long type parameter while loadIndex takes Integer, so
    * the two numeric children differ in their generic type.
    */
   public static class RDSServerRuntimeDataCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerRuntimeData>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> status;
      public final com.vmware.vdi.vlsi.cname.CName<Long> sessionCount;
      public final com.vmware.vdi.vlsi.cname.CName<String> loadPreference;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> loadIndex;
      public RDSServerRuntimeDataCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerRuntimeDataCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         status = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "status");
         sessionCount = new com.vmware.vdi.vlsi.cname.CName<Long>(pfx + "sessionCount");
         loadPreference = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "loadPreference");
         loadIndex = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "loadIndex");
      }
   }



   /**
    * Pairs a network label name with a NIC name as two string leaves.
    */
   public static class NetworkLabelDataCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.NetworkLabelData>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> networkLabelName;
      public final com.vmware.vdi.vlsi.cname.CName<String> nicName;
      public NetworkLabelDataCName()
      {
         this(null);
      }
      @Deprecated
      public NetworkLabelDataCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         // Unprefixed, these are simply "networkLabelName" and "nicName".
         String pfx = prefix == null? "" : prefix + ".";
         networkLabelName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "networkLabelName");
         nicName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "nicName");
      }
   }



   /**
    * Full view of one RDS server: three leaves plus six record subtrees. Its shared root instance
    * is RDS_SERVER_INFO_CNAME.
    */
   public static class RDSServerInfoCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerInfo>
   {
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId> id;
      public final RDSServerBaseCName base;
      public final RDSServerMessageSecurityDataCName messageSecurityData;
      public final RDSServerAgentDataCName agentData;
      public final RDSServerSettingsCName settings;
      public final RDSServerRuntimeDataCName runtimeData;
      public final RDSServerMaintenanceDataCName rdsServerMaintenanceData;
      public final com.vmware.vdi.vlsi.cname.CName<String> refId;
      /**
       * The array of network labels is named as one leaf, so paths stop at "networkLabels" and no
       * element or label child names exist beneath it.
       */
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.NetworkLabelData[]> networkLabels;
      /**
       * Created when this nested class initialises, through the no-argument constructor. Every
       * name in this tree is therefore unprefixed, for example "base.name" and
       * "settings.sessionSettings.maxSessionsType".
       */
      public static final RDSServerInfoCName RDS_SERVER_INFO_CNAME = new RDSServerInfoCName();
      public RDSServerInfoCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerInfoCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         // Each subtree receives pfx plus its field name as its own prefix, so the dot joins each
         // level exactly once. Prefix "srv" gives "srv.runtimeData.loadIndex".
         String pfx = prefix == null? "" : prefix + ".";
         id = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId>(pfx + "id");
         base = new RDSServerBaseCName(pfx + "base");
         messageSecurityData = new RDSServerMessageSecurityDataCName(pfx + "messageSecurityData");
         agentData = new RDSServerAgentDataCName(pfx + "agentData");
         settings = new RDSServerSettingsCName(pfx + "settings");
         runtimeData = new RDSServerRuntimeDataCName(pfx + "runtimeData");
         // The child name is the full field name rdsServerMaintenanceData, so paths into this
         // subtree start with that word rather than a shorter one.
         rdsServerMaintenanceData = new RDSServerMaintenanceDataCName(pfx + "rdsServerMaintenanceData");
         refId = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "refId");
         networkLabels = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.NetworkLabelData[]>(pfx + "networkLabels");
      }
   }



   /**
    * Three string leaves for farm name, desktop name and farm type, used as the summaryData
    * subtree of the summary view below.
    */
   public static class RDSServerSummaryDataCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSummaryData>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> farmName;
      public final com.vmware.vdi.vlsi.cname.CName<String> desktopName;
      public final com.vmware.vdi.vlsi.cname.CName<String> farmType;
      public RDSServerSummaryDataCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerSummaryDataCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         farmName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "farmName");
         desktopName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "desktopName");
         farmType = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "farmType");
      }
   }



   /**
    * Summary counterpart of the info view. It adds the summaryData subtree and leaves out the
    * maintenance subtree. The other children keep the same names, so a path such as "base.name" is
    * spelled the same in both trees.
    */
   public static class RDSServerSummaryViewCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSummaryView>
   {
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId> id;
      public final RDSServerBaseCName base;
      public final RDSServerMessageSecurityDataCName messageSecurityData;
      public final RDSServerSummaryDataCName summaryData;
      public final RDSServerAgentDataCName agentData;
      public final RDSServerSettingsCName settings;
      public final RDSServerRuntimeDataCName runtimeData;
      public final com.vmware.vdi.vlsi.cname.CName<String> refId;
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.NetworkLabelData[]> networkLabels;
      /**
       * Shared unprefixed root for summary view names, built when this nested class initialises.
       */
      public static final RDSServerSummaryViewCName RDS_SERVER_SUMMARY_VIEW_CNAME = new RDSServerSummaryViewCName();
      public RDSServerSummaryViewCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerSummaryViewCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         // Construction creates fresh child subtrees per instance, so two summary view objects do
         // not share their base or settings nodes.
         String pfx = prefix == null? "" : prefix + ".";
         id = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId>(pfx + "id");
         base = new RDSServerBaseCName(pfx + "base");
         messageSecurityData = new RDSServerMessageSecurityDataCName(pfx + "messageSecurityData");
         // Unprefixed, this yields "summaryData.farmType"; with prefix "view" it yields
         // "view.summaryData.farmType".
         summaryData = new RDSServerSummaryDataCName(pfx + "summaryData");
         agentData = new RDSServerAgentDataCName(pfx + "agentData");
         settings = new RDSServerSettingsCName(pfx + "settings");
         runtimeData = new RDSServerRuntimeDataCName(pfx + "runtimeData");
         refId = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "refId");
         networkLabels = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.NetworkLabelData[]>(pfx + "networkLabels");
      }
   }



   /**
    * Names for a registration request. farm is typed by the farm id class; the other three
    * children are strings.
    */
   public static class RegisterSpecCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RegisterSpec>
   {
      public final com.vmware.vdi.vlsi.cname.CName<String> dnsName;
      public final com.vmware.vdi.vlsi.cname.CName<String> operatingSystem;
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.FarmId> farm;
      public final com.vmware.vdi.vlsi.cname.CName<String> source;
      public RegisterSpecCName()
      {
         this(null);
      }
      @Deprecated
      public RegisterSpecCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         dnsName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "dnsName");
         operatingSystem = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "operatingSystem");
         farm = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.FarmId>(pfx + "farm");
         source = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "source");
      }
   }



   /**
    * Names for two results of a registration: the server id and a pairing token string.
    */
   public static class RegisterResultCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RegisterResult>
   {
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId> id;
      public final com.vmware.vdi.vlsi.cname.CName<String> pairingToken;
      public RegisterResultCName()
      {
         this(null);
      }
      @Deprecated
      public RegisterResultCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         id = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId>(pfx + "id");
         pairingToken = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "pairingToken");
      }
   }



   /**
    * Flat state view. All nine children are leaves, the id, farm and desktop ids included, so no
    * nested subtree classes are built for it.
    */
   public static class RDSServerStateViewCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerStateView>
   {
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId> id;
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.FarmId> farm;
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId> desktop;
      public final com.vmware.vdi.vlsi.cname.CName<String> status;
      public final com.vmware.vdi.vlsi.cname.CName<String> machinePowerState;
      public final com.vmware.vdi.vlsi.cname.CName<String> ipV4;
      public final com.vmware.vdi.vlsi.cname.CName<String> ipV6;
      public final com.vmware.vdi.vlsi.cname.CName<String> dnsName;
      public final com.vmware.vdi.vlsi.cname.CName<String> agentId;
      /**
       * Unprefixed shared root, so its names are bare field names such as "status" or "ipV4".
       */
      public static final RDSServerStateViewCName RDS_SERVER_STATE_VIEW_CNAME = new RDSServerStateViewCName();
      public RDSServerStateViewCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerStateViewCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         id = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId>(pfx + "id");
         farm = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.FarmId>(pfx + "farm");
         desktop = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId>(pfx + "desktop");
         status = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "status");
         machinePowerState = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "machinePowerState");
         ipV4 = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "ipV4");
         ipV6 = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "ipV6");
         dnsName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "dnsName");
         agentId = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "agentId");
      }
   }



   /**
    * Twelve Integer leaves, one per problem category. With prefix "problemCount" from the state
    * count class, the first becomes "problemCount.agentDisabled".
    */
   public static class ProblemCountCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.ProblemCount>
   {
      public final com.vmware.vdi.vlsi.cname.CName<Integer> agentDisabled;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> agentUnreachable;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> invalidIp;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> needReboot;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> protocolFailure;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> domainFailure;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> configError;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> provisioningError;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> error;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> unknown;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> alreadyUsed;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> blockedAgentVersion;
      public ProblemCountCName()
      {
         this(null);
      }
      @Deprecated
      public ProblemCountCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         // The child named "error" is only a string name here; it has no link to any Java error
         // type.
         String pfx = prefix == null? "" : prefix + ".";
         agentDisabled = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "agentDisabled");
         agentUnreachable = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "agentUnreachable");
         invalidIp = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "invalidIp");
         needReboot = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "needReboot");
         protocolFailure = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "protocolFailure");
         domainFailure = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "domainFailure");
         configError = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "configError");
         provisioningError = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "provisioningError");
         error = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "error");
         unknown = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "unknown");
         alreadyUsed = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "alreadyUsed");
         blockedAgentVersion = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "blockedAgentVersion");
      }
   }



   /**
    * Eleven Integer leaves and no nested subtrees, built in the same prefix-plus-dot pattern as
    * the other count classes.
    */
   public static class UnderConstructionCountCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.UnderConstructionCount>
   {
      public final com.vmware.vdi.vlsi.cname.CName<Integer> provisioning;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> customizing;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> maintenance;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> deleting;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> drainModeEnabled;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> drainModeRestart;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> disabled;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> disableProgress;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> waitForAgent;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> startupProgress;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> validating;
      public UnderConstructionCountCName()
      {
         this(null);
      }
      @Deprecated
      public UnderConstructionCountCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         provisioning = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "provisioning");
         customizing = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "customizing");
         maintenance = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "maintenance");
         deleting = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "deleting");
         drainModeEnabled = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "drainModeEnabled");
         drainModeRestart = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "drainModeRestart");
         disabled = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "disabled");
         disableProgress = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "disableProgress");
         waitForAgent = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "waitForAgent");
         startupProgress = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "startupProgress");
         validating = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "validating");
      }
   }



   /**
    * Two Integer leaves, available and provisioned.
    */
   public static class PreparedCountCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.PreparedCount>
   {
      public final com.vmware.vdi.vlsi.cname.CName<Integer> available;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> provisioned;
      public PreparedCountCName()
      {
         this(null);
      }
      @Deprecated
      public PreparedCountCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         available = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "available");
         provisioned = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "provisioned");
      }
   }



   /**
    * Groups the three count classes into one tree. Unlike the view classes it has no shared static
    * root, so it is built either with a prefix or through the no-argument constructor.
    */
   public static class RDSServerStateCountCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerStateCount>
   {
      public final ProblemCountCName problemCount;
      public final UnderConstructionCountCName underConstructionCount;
      public final PreparedCountCName preparedCount;
      public RDSServerStateCountCName()
      {
         this(null);
      }
      @Deprecated
      public RDSServerStateCountCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         // Names from the no-argument form look like "problemCount.needReboot" and
         // "underConstructionCount.validating". With prefix "counts" each gains a "counts." head,
         // as in "counts.preparedCount.available".
         problemCount = new ProblemCountCName(pfx + "problemCount");
         underConstructionCount = new UnderConstructionCountCName(pfx + "underConstructionCount");
         preparedCount = new PreparedCountCName(pfx + "preparedCount");
      }
   }


}
