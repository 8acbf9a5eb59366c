/*
 * Builds typed, dotted member paths for the desktop pool data objects, so a field can be named for
 * a filter or an update key without hand-typed strings. Each nested class follows one pattern. Its
 * context constructor hands the context to the CName superclass, with null turned into "". It then
 * adds "." and each member name to build one CName per member. A member whose type has its own
 * CName class here is built as that class with the longer path, so construction recurses down the
 * whole subtree at once, while array members stay single leaves. The no-arg constructors start a
 * tree at the empty path, and five view classes keep such a root in a static field.
 */
package com.vmware.vdi.vlsi.cname.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CustomizationSpecId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkInterfaceCardId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkLabelId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ResourcePoolId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmFolderId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

/**
 * Typed dotted member names of the desktop pool data objects, for query filters and updates.
 */
@SuppressWarnings(value={"all"})
public class DesktopCName {
  // Names the two Flash fields. Reached from the desktop settings tree, so under a
  // DesktopInfoCName() root the quality path is "desktopSettings.flashSettings.quality".
  public static class AdobeFlashSettingsCName extends CName<Desktop.AdobeFlashSettings> {
    /**
     * Takes the complete path of this node, not just its last segment; the parent builds that path
     * by joining its own prefix with the member name.
     */
    @Deprecated
    public AdobeFlashSettingsCName(String context){
      // A null context gives this node the empty path "", exactly as the no-arg form does; any
      // other value is passed on unchanged as this node's own path.
      super(context == null? "" : context);
      // The separator is added only when there is a context. Null gives "" and bare member names
      // ("quality"); "a.b" gives "a.b." and "a.b.quality". An empty-string context is not treated
      // like null and yields ".quality".
      String prefix = context == null? "" : context + ".";
      this.quality = new CName<String>(prefix + "quality");
      this.throttling = new CName<String>(prefix + "throttling");
    }
  /**
   * Root form: the same as passing null, so every direct member carries its bare field name.
   */
  public AdobeFlashSettingsCName(){this(null);}
    public final CName<String> quality;
    public final CName<String> throttling;
  }

  // Names the automated pool data; seven of its nine members are subtree classes, so building it
  // builds the customization, status, assignment, vCenter and naming trees too. Under a
  // DesktopInfoCName() root, the pattern is reached as
  // "automatedDesktopData.vmNamingSettings.patternNamingSettings.namingPattern".
  public static class AutomatedDesktopDataCName extends CName<Desktop.AutomatedDesktopData> {
    @Deprecated
    public AutomatedDesktopDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.customizationSettings = new CustomizationSettingsCName(prefix + "customizationSettings");
      // Only the data variant carries provisioning status; AutomatedDesktopSpecCName has no such
      // member, so status paths exist only in the info tree.
      this.provisioningStatusData = new ProvisioningStatusDataCName(prefix + "provisioningStatusData");
      this.provisioningType = new CName<String>(prefix + "provisioningType");
      // Here userAssignment is a UserAssignmentCName, so its string leaf is
      // "automatedDesktopData.userAssignment.userAssignment". In DesktopAssignmentDataCName and
      // DesktopSummaryDataCName the same member name is a plain CName<String> one level down.
      this.userAssignment = new UserAssignmentCName(prefix + "userAssignment");
      this.virtualCenter = new CName<VirtualCenterId>(prefix + "virtualCenter");
      this.virtualCenterManagedCommonSettings = new VirtualCenterManagedCommonSettingsCName(prefix + "virtualCenterManagedCommonSettings");
      this.virtualCenterNamesData = new VirtualCenterNamesDataCName(prefix + "virtualCenterNamesData");
      this.virtualCenterProvisioningSettings = new VirtualCenterProvisioningSettingsCName(prefix + "virtualCenterProvisioningSettings");
      // Built as VirtualMachineNamingSettingsCName; the spec counterpart uses the member name
      // vmNamingSpec with a different class, so naming paths differ between data and spec trees.
      this.vmNamingSettings = new VirtualMachineNamingSettingsCName(prefix + "vmNamingSettings");
    }
  public AutomatedDesktopDataCName(){this(null);}
    public final CustomizationSettingsCName customizationSettings;
    public final ProvisioningStatusDataCName provisioningStatusData;
    public final CName<String> provisioningType;
    public final UserAssignmentCName userAssignment;
    public final CName<VirtualCenterId> virtualCenter;
    public final VirtualCenterManagedCommonSettingsCName virtualCenterManagedCommonSettings;
    public final VirtualCenterNamesDataCName virtualCenterNamesData;
    public final VirtualCenterProvisioningSettingsCName virtualCenterProvisioningSettings;
    public final VirtualMachineNamingSettingsCName vmNamingSettings;
  }

  // Spec counterpart of the automated data names. It has no provisioningStatusData or
  // virtualCenterNamesData, and it names its naming member vmNamingSpec. Under a
  // DesktopSpecCName() root a path reads "automatedDesktopSpec.vmNamingSpec.namingMethod", which
  // has no equal in the info tree.
  public static class AutomatedDesktopSpecCName extends CName<Desktop.AutomatedDesktopSpec> {
    @Deprecated
    public AutomatedDesktopSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.customizationSettings = new CustomizationSettingsCName(prefix + "customizationSettings");
      this.provisioningType = new CName<String>(prefix + "provisioningType");
      this.userAssignment = new UserAssignmentCName(prefix + "userAssignment");
      this.virtualCenter = new CName<VirtualCenterId>(prefix + "virtualCenter");
      this.virtualCenterManagedCommonSettings = new VirtualCenterManagedCommonSettingsCName(prefix + "virtualCenterManagedCommonSettings");
      this.virtualCenterProvisioningSettings = new VirtualCenterProvisioningSettingsCName(prefix + "virtualCenterProvisioningSettings");
      this.vmNamingSpec = new VirtualMachineNamingSpecCName(prefix + "vmNamingSpec");
    }
  public AutomatedDesktopSpecCName(){this(null);}
    public final CustomizationSettingsCName customizationSettings;
    public final CName<String> provisioningType;
    public final UserAssignmentCName userAssignment;
    public final CName<VirtualCenterId> virtualCenter;
    public final VirtualCenterManagedCommonSettingsCName virtualCenterManagedCommonSettings;
    public final VirtualCenterProvisioningSettingsCName virtualCenterProvisioningSettings;
    public final VirtualMachineNamingSpecCName vmNamingSpec;
  }

  // Blackout times appear in this tree only as the array leaf
  // ViewStorageAcceleratorSettingsCName.blackoutTimes, which does not descend into elements. So
  // this class starts its own paths from whatever context the caller passes, e.g. "days" from the
  // no-arg form.
  public static class BlackoutTimeCName extends CName<Desktop.BlackoutTime> {
    @Deprecated
    public BlackoutTimeCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      // days is typed as a string array, while endTime and startTime are plain strings rather than
      // the Calendar type used by the push, rebalance and refresh specs.
      this.days = new CName<String[]>(prefix + "days");
      this.endTime = new CName<String>(prefix + "endTime");
      this.startTime = new CName<String>(prefix + "startTime");
    }
  public BlackoutTimeCName(){this(null);}
    public final CName<String[]> days;
    public final CName<String> endTime;
    public final CName<String> startTime;
  }

  // Names the clone-prep customization fields: the four script members also found in the quickprep
  // and script classes, plus a domain administrator id and a priming account. Under a
  // DesktopInfoCName() root:
  // "automatedDesktopData.customizationSettings.cloneprepCustomizationSettings.primingComputerAccount".
  public static class CloneprepCustomizationSettingsCName extends CName<Desktop.CloneprepCustomizationSettings> {
    @Deprecated
    public CloneprepCustomizationSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      // Typed by the id class, so a value matched against this path must be an
      // InstantCloneEngineDomainAdministratorId. CustomizationSettingsCName has a member of the
      // same name and type one level higher, and the two are distinct paths.
      this.instantCloneEngineDomainAdministrator = new CName<InstantCloneEngineDomainAdministratorId>(prefix + "instantCloneEngineDomainAdministrator");
      this.postSynchronizationScriptName = new CName<String>(prefix + "postSynchronizationScriptName");
      this.postSynchronizationScriptParameters = new CName<String>(prefix + "postSynchronizationScriptParameters");
      this.powerOffScriptName = new CName<String>(prefix + "powerOffScriptName");
      this.powerOffScriptParameters = new CName<String>(prefix + "powerOffScriptParameters");
      this.primingComputerAccount = new CName<String>(prefix + "primingComputerAccount");
    }
  public CloneprepCustomizationSettingsCName(){this(null);}
    public final CName<InstantCloneEngineDomainAdministratorId> instantCloneEngineDomainAdministrator;
    public final CName<String> postSynchronizationScriptName;
    public final CName<String> postSynchronizationScriptParameters;
    public final CName<String> powerOffScriptName;
    public final CName<String> powerOffScriptParameters;
    public final CName<String> primingComputerAccount;
  }

  // Three Integer leaves for CPU and memory. The class is built in three places: as
  // pendingComputeProfile under instant-clone status, as computeProfile under vCenter provisioning
  // data, and as computeProfile under PushImageSpecCName. So the leaf "ram" appears under three
  // different paths.
  public static class ComputeProfileSpecCName extends CName<Desktop.ComputeProfileSpec> {
    @Deprecated
    public ComputeProfileSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.coresPerSocket = new CName<Integer>(prefix + "coresPerSocket");
      this.numCPU = new CName<Integer>(prefix + "numCPU");
      this.ram = new CName<Integer>(prefix + "ram");
    }
  public ComputeProfileSpecCName(){this(null);}
    public final CName<Integer> coresPerSocket;
    public final CName<Integer> numCPU;
    public final CName<Integer> ram;
  }

  // Same four script members as the quickprep class, but under its own segment
  // "customizationScriptSettings". A path such as
  // "…customizationScriptSettings.powerOffScriptName" therefore never matches its quickprep twin.
  public static class CustomizationScriptSettingsCName extends CName<Desktop.CustomizationScriptSettings> {
    @Deprecated
    public CustomizationScriptSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.postSynchronizationScriptName = new CName<String>(prefix + "postSynchronizationScriptName");
      this.postSynchronizationScriptParameters = new CName<String>(prefix + "postSynchronizationScriptParameters");
      this.powerOffScriptName = new CName<String>(prefix + "powerOffScriptName");
      this.powerOffScriptParameters = new CName<String>(prefix + "powerOffScriptParameters");
    }
  public CustomizationScriptSettingsCName(){this(null);}
    public final CName<String> postSynchronizationScriptName;
    public final CName<String> postSynchronizationScriptParameters;
    public final CName<String> powerOffScriptName;
    public final CName<String> powerOffScriptParameters;
  }

  // Holds five customization subtrees side by side (clone-prep, script, none, quickprep, sysprep)
  // plus the customizationType string. Every subtree is built whatever customization type is in
  // use, since construction looks at no values.
  public static class CustomizationSettingsCName extends CName<Desktop.CustomizationSettings> {
    @Deprecated
    public CustomizationSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.adContainer = new CName<ADContainerId>(prefix + "adContainer");
      this.adSiteName = new CName<String>(prefix + "adSiteName");
      this.cloneprepCustomizationSettings = new CloneprepCustomizationSettingsCName(prefix + "cloneprepCustomizationSettings");
      this.customizationScriptSettings = new CustomizationScriptSettingsCName(prefix + "customizationScriptSettings");
      this.customizationType = new CName<String>(prefix + "customizationType");
      // Typed by ViewComposerDomainAdministratorId, while the neighbouring
      // instantCloneEngineDomainAdministrator uses another id type; the type parameter keeps the
      // two from being mixed up.
      this.domainAdministrator = new CName<ViewComposerDomainAdministratorId>(prefix + "domainAdministrator");
      this.enableSysprepDomainJoin = new CName<Boolean>(prefix + "enableSysprepDomainJoin");
      this.instantCloneEngineDomainAdministrator = new CName<InstantCloneEngineDomainAdministratorId>(prefix + "instantCloneEngineDomainAdministrator");
      this.noCustomizationSettings = new NoCustomizationSettingsCName(prefix + "noCustomizationSettings");
      this.quickprepCustomizationSettings = new QuickprepCustomizationSettingsCName(prefix + "quickprepCustomizationSettings");
      // Boolean leaf at the top of the customization node, beside the subtrees; under an info root
      // it is "automatedDesktopData.customizationSettings.reusePreExistingAccounts".
      this.reusePreExistingAccounts = new CName<Boolean>(prefix + "reusePreExistingAccounts");
      this.sysprepCustomizationSettings = new SysprepCustomizationSettingsCName(prefix + "sysprepCustomizationSettings");
    }
  public CustomizationSettingsCName(){this(null);}
    public final CName<ADContainerId> adContainer;
    public final CName<String> adSiteName;
    public final CloneprepCustomizationSettingsCName cloneprepCustomizationSettings;
    public final CustomizationScriptSettingsCName customizationScriptSettings;
    public final CName<String> customizationType;
    public final CName<ViewComposerDomainAdministratorId> domainAdministrator;
    public final CName<Boolean> enableSysprepDomainJoin;
    public final CName<InstantCloneEngineDomainAdministratorId> instantCloneEngineDomainAdministrator;
    public final NoCustomizationSettingsCName noCustomizationSettings;
    public final QuickprepCustomizationSettingsCName quickprepCustomizationSettings;
    public final CName<Boolean> reusePreExistingAccounts;
    public final SysprepCustomizationSettingsCName sysprepCustomizationSettings;
  }

  // All 22 members are leaves, so no subtree is built. It flattens fields that sit deeper
  // elsewhere: enableHTMLAccess is "desktopAssignmentData.enableHTMLAccess" under the assignment
  // view root, but "desktopSettings.displayProtocolSettings.enableHTMLAccess" under
  // DesktopInfoCName().
  public static class DesktopAssignmentDataCName extends CName<Desktop.DesktopAssignmentData> {
    @Deprecated
    public DesktopAssignmentDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.allowMultipleSessionsPerUser = new CName<Boolean>(prefix + "allowMultipleSessionsPerUser");
      this.allowUsersToChooseProtocol = new CName<Boolean>(prefix + "allowUsersToChooseProtocol");
      this.allowUsersToResetMachines = new CName<Boolean>(prefix + "allowUsersToResetMachines");
      this.defaultDisplayProtocol = new CName<String>(prefix + "defaultDisplayProtocol");
      this.displayName = new CName<String>(prefix + "displayName");
      this.enableCollaboration = new CName<Boolean>(prefix + "enableCollaboration");
      this.enableGRIDvGPUs = new CName<Boolean>(prefix + "enableGRIDvGPUs");
      this.enableHTMLAccess = new CName<Boolean>(prefix + "enableHTMLAccess");
      this.enabled = new CName<Boolean>(prefix + "enabled");
      this.globalEntitlement = new CName<GlobalEntitlementId>(prefix + "globalEntitlement");
      this.multipleSessionAutoClean = new CName<Boolean>(prefix + "multipleSessionAutoClean");
      this.name = new CName<String>(prefix + "name");
      this.numMachines = new CName<Integer>(prefix + "numMachines");
      this.operatingSystem = new CName<String>(prefix + "operatingSystem");
      this.operatingSystemArchitecture = new CName<String>(prefix + "operatingSystemArchitecture");
      this.renderer3D = new CName<String>(prefix + "renderer3D");
      this.source = new CName<String>(prefix + "source");
      this.type = new CName<String>(prefix + "type");
      // Plain string leaf, unlike the UserAssignmentCName subtree of the same name in the
      // automated and manual classes.
      this.userAssignment = new CName<String>(prefix + "userAssignment");
      // These three leaves sit directly under the data node; cloudAssigned and cloudManaged also
      // occur in DesktopSettingsCName, where they get the "desktopSettings." segment instead.
      this.cloudAssigned = new CName<Boolean>(prefix + "cloudAssigned");
      this.cloudManaged = new CName<Boolean>(prefix + "cloudManaged");
      this.numAssignedMachines = new CName<Integer>(prefix + "numAssignedMachines");
    }
  public DesktopAssignmentDataCName(){this(null);}
    public final CName<Boolean> allowMultipleSessionsPerUser;
    public final CName<Boolean> allowUsersToChooseProtocol;
    public final CName<Boolean> allowUsersToResetMachines;
    public final CName<String> defaultDisplayProtocol;
    public final CName<String> displayName;
    public final CName<Boolean> enableCollaboration;
    public final CName<Boolean> enableGRIDvGPUs;
    public final CName<Boolean> enableHTMLAccess;
    public final CName<Boolean> enabled;
    public final CName<GlobalEntitlementId> globalEntitlement;
    public final CName<Boolean> multipleSessionAutoClean;
    public final CName<String> name;
    public final CName<Integer> numMachines;
    public final CName<String> operatingSystem;
    public final CName<String> operatingSystemArchitecture;
    public final CName<String> renderer3D;
    public final CName<String> source;
    public final CName<String> type;
    public final CName<String> userAssignment;
    public final CName<Boolean> cloudAssigned;
    public final CName<Boolean> cloudManaged;
    public final CName<Integer> numAssignedMachines;
  }

  // View root with id and refId beside the data subtree. From the static root they are "id" and
  // "refId", while every data field gains the "desktopAssignmentData." segment.
  public static class DesktopAssignmentViewCName extends CName<Desktop.DesktopAssignmentView> {
    @Deprecated
    public DesktopAssignmentViewCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.desktopAssignmentData = new DesktopAssignmentDataCName(prefix + "desktopAssignmentData");
      this.id = new CName<DesktopId>(prefix + "id");
      this.refId = new CName<String>(prefix + "refId");
    }
  public DesktopAssignmentViewCName(){this(null);}
    public final DesktopAssignmentDataCName desktopAssignmentData;
    public final CName<DesktopId> id;
    public final CName<String> refId;

    /**
     * Built once when the class is initialised, with the empty path. Because all members are final
     * and filled in the constructor, this one tree can be shared instead of rebuilding the subtree
     * for each use.
     */
    public static final DesktopAssignmentViewCName DESKTOP_ASSIGNMENT_VIEW_CNAME = new DesktopAssignmentViewCName();
  }

  // Four leaves reached as "base" from DesktopInfoCName, DesktopSpecCName and
  // DesktopProvisioningViewCName. With no-arg roots, "base.name" is the same string under each of
  // them.
  public static class DesktopBaseCName extends CName<Desktop.DesktopBase> {
    @Deprecated
    public DesktopBaseCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      // Typed by AccessGroupId; DesktopSummaryDataCName has a leaf of the same type and name, but
      // one level under "desktopSummaryData.".
      this.accessGroup = new CName<AccessGroupId>(prefix + "accessGroup");
      this.description = new CName<String>(prefix + "description");
      this.displayName = new CName<String>(prefix + "displayName");
      this.name = new CName<String>(prefix + "name");
    }
  public DesktopBaseCName(){this(null);}
    public final CName<AccessGroupId> accessGroup;
    public final CName<String> description;
    public final CName<String> displayName;
    public final CName<String> name;
  }

  // Delete options form their own root here: with the no-arg form the leaves are bare names such
  // as "deleteFromDisk". archiveDatastorePath is typed by DatastorePathId, not by a string.
  public static class DesktopDeleteSpecCName extends CName<Desktop.DesktopDeleteSpec> {
    @Deprecated
    public DesktopDeleteSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.archiveDatastorePath = new CName<DatastorePathId>(prefix + "archiveDatastorePath");
      this.archivePersistentDisk = new CName<Boolean>(prefix + "archivePersistentDisk");
      this.deleteFromDisk = new CName<Boolean>(prefix + "deleteFromDisk");
    }
  public DesktopDeleteSpecCName(){this(null);}
    public final CName<DatastorePathId> archiveDatastorePath;
    public final CName<Boolean> archivePersistentDisk;
    public final CName<Boolean> deleteFromDisk;
  }

  // All leaves. creationTime and lastModifiedTime are typed as Calendar, and avmEndpoints and
  // supportedDomains as string arrays. Under DESKTOP_DETAIL_VIEW_CNAME the URL path is
  // "desktopDetailData.vcenterUrl".
  public static class DesktopDetailDataCName extends CName<Desktop.DesktopDetailData> {
    @Deprecated
    public DesktopDetailDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.avmEndpoints = new CName<String[]>(prefix + "avmEndpoints");
      this.creationTime = new CName<Calendar>(prefix + "creationTime");
      this.displayName = new CName<String>(prefix + "displayName");
      this.enabled = new CName<Boolean>(prefix + "enabled");
      this.lastModifiedTime = new CName<Calendar>(prefix + "lastModifiedTime");
      this.name = new CName<String>(prefix + "name");
      this.numMachines = new CName<Integer>(prefix + "numMachines");
      this.numOfEntitledUsers = new CName<Integer>(prefix + "numOfEntitledUsers");
      this.operatingSystem = new CName<String>(prefix + "operatingSystem");
      this.operatingSystemArchitecture = new CName<String>(prefix + "operatingSystemArchitecture");
      this.renderer3D = new CName<String>(prefix + "renderer3D");
      this.supportedDomains = new CName<String[]>(prefix + "supportedDomains");
      this.type = new CName<String>(prefix + "type");
      this.uemAgentVersion = new CName<String>(prefix + "uemAgentVersion");
      this.vcenterUrl = new CName<String>(prefix + "vcenterUrl");
    }
  public DesktopDetailDataCName(){this(null);}
    public final CName<String[]> avmEndpoints;
    public final CName<Calendar> creationTime;
    public final CName<String> displayName;
    public final CName<Boolean> enabled;
    public final CName<Calendar> lastModifiedTime;
    public final CName<String> name;
    public final CName<Integer> numMachines;
    public final CName<Integer> numOfEntitledUsers;
    public final CName<String> operatingSystem;
    public final CName<String> operatingSystemArchitecture;
    public final CName<String> renderer3D;
    public final CName<String[]> supportedDomains;
    public final CName<String> type;
    public final CName<String> uemAgentVersion;
    public final CName<String> vcenterUrl;
  }

  // Detail view root: id and refId beside the detail data subtree, following the same shape as the
  // assignment and summary views.
  public static class DesktopDetailViewCName extends CName<Desktop.DesktopDetailView> {
    @Deprecated
    public DesktopDetailViewCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.desktopDetailData = new DesktopDetailDataCName(prefix + "desktopDetailData");
      this.id = new CName<DesktopId>(prefix + "id");
      this.refId = new CName<String>(prefix + "refId");
    }
  public DesktopDetailViewCName(){this(null);}
    public final DesktopDetailDataCName desktopDetailData;
    public final CName<DesktopId> id;
    public final CName<String> refId;

    /**
     * Shared root built once with the empty path, so its id path is "id".
     */
    public static final DesktopDetailViewCName DESKTOP_DETAIL_VIEW_CNAME = new DesktopDetailViewCName();
  }

  // Largest root here. It builds the automated, base, settings, global entitlement, manual and RDS
  // subtrees together, so one instance holds every path of the desktop info object, e.g.
  // "rdsDesktopData.farm" and "manualDesktopData.userAssignment.automaticAssignment". Each
  // construction creates a CName object per reachable member.
  public static class DesktopInfoCName extends CName<Desktop.DesktopInfo> {
    @Deprecated
    public DesktopInfoCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.automatedDesktopData = new AutomatedDesktopDataCName(prefix + "automatedDesktopData");
      this.base = new DesktopBaseCName(prefix + "base");
      this.desktopSettings = new DesktopSettingsCName(prefix + "desktopSettings");
      this.globalEntitlementData = new GlobalEntitlementDataCName(prefix + "globalEntitlementData");
      this.id = new CName<DesktopId>(prefix + "id");
      // imageSource, source and type are top-level leaves of the info object, separate from the
      // source leaf inside the manual data ("manualDesktopData.source").
      this.imageSource = new CName<String>(prefix + "imageSource");
      this.manualDesktopData = new ManualDesktopDataCName(prefix + "manualDesktopData");
      this.rdsDesktopData = new RDSDesktopDataCName(prefix + "rdsDesktopData");
      this.refId = new CName<String>(prefix + "refId");
      this.source = new CName<String>(prefix + "source");
      this.type = new CName<String>(prefix + "type");
    }
  public DesktopInfoCName(){this(null);}
    public final AutomatedDesktopDataCName automatedDesktopData;
    public final DesktopBaseCName base;
    public final DesktopSettingsCName desktopSettings;
    public final GlobalEntitlementDataCName globalEntitlementData;
    public final CName<DesktopId> id;
    public final CName<String> imageSource;
    public final ManualDesktopDataCName manualDesktopData;
    public final RDSDesktopDataCName rdsDesktopData;
    public final CName<String> refId;
    public final CName<String> source;
    public final CName<String> type;

    /**
     * Shared root built once with the empty path, which spares callers from rebuilding this deep
     * tree.
     */
    public static final DesktopInfoCName DESKTOP_INFO_CNAME = new DesktopInfoCName();
  }

  // Provisioning view root: the base subtree, OS and provisioning-type leaves, and image details
  // grouped under virtualCenterData, e.g. "virtualCenterData.snapshotPath" from the static root.
  public static class DesktopProvisioningViewCName extends CName<Desktop.DesktopProvisioningView> {
    @Deprecated
    public DesktopProvisioningViewCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.base = new DesktopBaseCName(prefix + "base");
      this.id = new CName<DesktopId>(prefix + "id");
      this.operatingSystem = new CName<String>(prefix + "operatingSystem");
      this.operatingSystemArchitecture = new CName<String>(prefix + "operatingSystemArchitecture");
      this.provisioningType = new CName<String>(prefix + "provisioningType");
      this.refId = new CName<String>(prefix + "refId");
      this.virtualCenterData = new VirtualCenterDataCName(prefix + "virtualCenterData");
    }
  public DesktopProvisioningViewCName(){this(null);}
    public final DesktopBaseCName base;
    public final CName<DesktopId> id;
    public final CName<String> operatingSystem;
    public final CName<String> operatingSystemArchitecture;
    public final CName<String> provisioningType;
    public final CName<String> refId;
    public final VirtualCenterDataCName virtualCenterData;

    /**
     * Shared root built once with the empty path; its base name is "base.name".
     */
    public static final DesktopProvisioningViewCName DESKTOP_PROVISIONING_VIEW_CNAME = new DesktopProvisioningViewCName();
  }

  // Used by both info and spec trees under "desktopSettings". It has four subtrees (display
  // protocol, Flash, logoff, Mirage) and thirteen leaves, so a path such as
  // "desktopSettings.logoffSettings.powerPolicy" is identical in both trees.
  public static class DesktopSettingsCName extends CName<Desktop.DesktopSettings> {
    @Deprecated
    public DesktopSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      // LogoffSettingsCName has a member of the same name, so
      // "desktopSettings.allowMultipleSessionsPerUser" and
      // "desktopSettings.logoffSettings.allowMultipleSessionsPerUser" are distinct paths.
      this.allowMultipleSessionsPerUser = new CName<Boolean>(prefix + "allowMultipleSessionsPerUser");
      this.allowUsersToChooseMachine = new CName<Boolean>(prefix + "allowUsersToChooseMachine");
      this.categoryFolderName = new CName<String>(prefix + "categoryFolderName");
      this.clientRestrictions = new CName<Boolean>(prefix + "clientRestrictions");
      this.cloudAssigned = new CName<Boolean>(prefix + "cloudAssigned");
      this.cloudManaged = new CName<Boolean>(prefix + "cloudManaged");
      // A string-array leaf; the path names the whole list, not its elements.
      this.connectionServerRestrictions = new CName<String[]>(prefix + "connectionServerRestrictions");
      this.deleting = new CName<Boolean>(prefix + "deleting");
      this.displayAssignedMachineName = new CName<Boolean>(prefix + "displayAssignedMachineName");
      this.displayMachineAlias = new CName<Boolean>(prefix + "displayMachineAlias");
      this.displayProtocolSettings = new DisplayProtocolSettingsCName(prefix + "displayProtocolSettings");
      this.enabled = new CName<Boolean>(prefix + "enabled");
      this.flashSettings = new AdobeFlashSettingsCName(prefix + "flashSettings");
      this.logoffSettings = new LogoffSettingsCName(prefix + "logoffSettings");
      this.mirageConfigurationOverrides = new MirageConfigurationOverridesCName(prefix + "mirageConfigurationOverrides");
      this.shortcutLocations = new CName<String[]>(prefix + "shortcutLocations");
      this.supportedSessionType = new CName<String>(prefix + "supportedSessionType");
    }
  public DesktopSettingsCName(){this(null);}
    public final CName<Boolean> allowMultipleSessionsPerUser;
    public final CName<Boolean> allowUsersToChooseMachine;
    public final CName<String> categoryFolderName;
    public final CName<Boolean> clientRestrictions;
    public final CName<Boolean> cloudAssigned;
    public final CName<Boolean> cloudManaged;
    public final CName<String[]> connectionServerRestrictions;
    public final CName<Boolean> deleting;
    public final CName<Boolean> displayAssignedMachineName;
    public final CName<Boolean> displayMachineAlias;
    public final DisplayProtocolSettingsCName displayProtocolSettings;
    public final CName<Boolean> enabled;
    public final AdobeFlashSettingsCName flashSettings;
    public final LogoffSettingsCName logoffSettings;
    public final MirageConfigurationOverridesCName mirageConfigurationOverrides;
    public final CName<String[]> shortcutLocations;
    public final CName<String> supportedSessionType;
  }

  // Spec tree with no static root. It uses automatedDesktopSpec, manualDesktopSpec and
  // rdsDesktopSpec where the info tree uses the matching Data names. The base, desktopSettings and
  // globalEntitlementData paths match the info tree exactly.
  public static class DesktopSpecCName extends CName<Desktop.DesktopSpec> {
    @Deprecated
    public DesktopSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.automatedDesktopSpec = new AutomatedDesktopSpecCName(prefix + "automatedDesktopSpec");
      this.base = new DesktopBaseCName(prefix + "base");
      this.desktopSettings = new DesktopSettingsCName(prefix + "desktopSettings");
      this.globalEntitlementData = new GlobalEntitlementDataCName(prefix + "globalEntitlementData");
      this.manualDesktopSpec = new ManualDesktopSpecCName(prefix + "manualDesktopSpec");
      this.rdsDesktopSpec = new RDSDesktopSpecCName(prefix + "rdsDesktopSpec");
      // Top-level string leaf; with a no-arg root the path is simply "type".
      this.type = new CName<String>(prefix + "type");
    }
  public DesktopSpecCName(){this(null);}
    public final AutomatedDesktopSpecCName automatedDesktopSpec;
    public final DesktopBaseCName base;
    public final DesktopSettingsCName desktopSettings;
    public final GlobalEntitlementDataCName globalEntitlementData;
    public final ManualDesktopSpecCName manualDesktopSpec;
    public final RDSDesktopSpecCName rdsDesktopSpec;
    public final CName<String> type;
  }

  // Flat summary data: all 28 members are leaves, so fields that are nested elsewhere appear here
  // one level under the data node. Under the summary view root the farm path is
  // "desktopSummaryData.farm".
  public static class DesktopSummaryDataCName extends CName<Desktop.DesktopSummaryData> {
    @Deprecated
    public DesktopSummaryDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.accessGroup = new CName<AccessGroupId>(prefix + "accessGroup");
      this.allowMultipleAssignments = new CName<Boolean>(prefix + "allowMultipleAssignments");
      this.applicationCount = new CName<Integer>(prefix + "applicationCount");
      this.categoryFolderName = new CName<String>(prefix + "categoryFolderName");
      this.deleting = new CName<Boolean>(prefix + "deleting");
      this.displayName = new CName<String>(prefix + "displayName");
      this.enableAppRemoting = new CName<Boolean>(prefix + "enableAppRemoting");
      this.enabled = new CName<Boolean>(prefix + "enabled");
      this.farm = new CName<FarmId>(prefix + "farm");
      this.globalEntitlement = new CName<GlobalEntitlementId>(prefix + "globalEntitlement");
      this.globalEntitlementName = new CName<String>(prefix + "globalEntitlementName");
      this.imageSource = new CName<String>(prefix + "imageSource");
      // Here the error is "desktopSummaryData.lastProvisioningError". In the info tree the field
      // of this name sits at "automatedDesktopData.provisioningStatusData.lastProvisioningError".
      this.lastProvisioningError = new CName<String>(prefix + "lastProvisioningError");
      this.name = new CName<String>(prefix + "name");
      this.numApplicationSessions = new CName<Integer>(prefix + "numApplicationSessions");
      this.numMachines = new CName<Integer>(prefix + "numMachines");
      this.numSessions = new CName<Integer>(prefix + "numSessions");
      this.provisioningEnabled = new CName<Boolean>(prefix + "provisioningEnabled");
      this.source = new CName<String>(prefix + "source");
      this.supportedDomains = new CName<String[]>(prefix + "supportedDomains");
      this.supportedSessionType = new CName<String>(prefix + "supportedSessionType");
      this.type = new CName<String>(prefix + "type");
      this.userAssignment = new CName<String>(prefix + "userAssignment");
      this.userGroupCount = new CName<Integer>(prefix + "userGroupCount");
      this.virtualCenter = new CName<VirtualCenterId>(prefix + "virtualCenter");
      this.cloudAssigned = new CName<Boolean>(prefix + "cloudAssigned");
      this.cloudBrokered = new CName<Boolean>(prefix + "cloudBrokered");
      this.cloudManaged = new CName<Boolean>(prefix + "cloudManaged");
    }
  public DesktopSummaryDataCName(){this(null);}
    public final CName<AccessGroupId> accessGroup;
    public final CName<Boolean> allowMultipleAssignments;
    public final CName<Integer> applicationCount;
    public final CName<String> categoryFolderName;
    public final CName<Boolean> deleting;
    public final CName<String> displayName;
    public final CName<Boolean> enableAppRemoting;
    public final CName<Boolean> enabled;
    public final CName<FarmId> farm;
    public final CName<GlobalEntitlementId> globalEntitlement;
    public final CName<String> globalEntitlementName;
    public final CName<String> imageSource;
    public final CName<String> lastProvisioningError;
    public final CName<String> name;
    public final CName<Integer> numApplicationSessions;
    public final CName<Integer> numMachines;
    public final CName<Integer> numSessions;
    public final CName<Boolean> provisioningEnabled;
    public final CName<String> source;
    public final CName<String[]> supportedDomains;
    public final CName<String> supportedSessionType;
    public final CName<String> type;
    public final CName<String> userAssignment;
    public final CName<Integer> userGroupCount;
    public final CName<VirtualCenterId> virtualCenter;
    public final CName<Boolean> cloudAssigned;
    public final CName<Boolean> cloudBrokered;
    public final CName<Boolean> cloudManaged;
  }

  // Summary view root: id and refId beside the flat summary data subtree.
  public static class DesktopSummaryViewCName extends CName<Desktop.DesktopSummaryView> {
    @Deprecated
    public DesktopSummaryViewCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.desktopSummaryData = new DesktopSummaryDataCName(prefix + "desktopSummaryData");
      this.id = new CName<DesktopId>(prefix + "id");
      this.refId = new CName<String>(prefix + "refId");
    }
  public DesktopSummaryViewCName(){this(null);}
    public final DesktopSummaryDataCName desktopSummaryData;
    public final CName<DesktopId> id;
    public final CName<String> refId;

    /**
     * Shared root built once with the empty path.
     */
    public static final DesktopSummaryViewCName DESKTOP_SUMMARY_VIEW_CNAME = new DesktopSummaryViewCName();
  }

  // Display protocol names; the only subtree is pcoipDisplaySettings, e.g.
  // "desktopSettings.displayProtocolSettings.pcoipDisplaySettings.renderer3D" under an info root.
  public static class DisplayProtocolSettingsCName extends CName<Desktop.DisplayProtocolSettings> {
    @Deprecated
    public DisplayProtocolSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.allowUsersToChooseProtocol = new CName<Boolean>(prefix + "allowUsersToChooseProtocol");
      this.defaultDisplayProtocol = new CName<String>(prefix + "defaultDisplayProtocol");
      this.enableCollaboration = new CName<Boolean>(prefix + "enableCollaboration");
      this.enableHTMLAccess = new CName<Boolean>(prefix + "enableHTMLAccess");
      this.pcoipDisplaySettings = new PCoIPDisplaySettingsCName(prefix + "pcoipDisplaySettings");
      // String-array leaf; selecting a single protocol from it is not expressed by this path.
      this.supportedDisplayProtocols = new CName<String[]>(prefix + "supportedDisplayProtocols");
    }
  public DisplayProtocolSettingsCName(){this(null);}
    public final CName<Boolean> allowUsersToChooseProtocol;
    public final CName<String> defaultDisplayProtocol;
    public final CName<Boolean> enableCollaboration;
    public final CName<Boolean> enableHTMLAccess;
    public final PCoIPDisplaySettingsCName pcoipDisplaySettings;
    public final CName<String[]> supportedDisplayProtocols;
  }

  // Two leaves: the entitlement id and its name. Both appear under "globalEntitlementData." in the
  // info and spec trees, and the same two names recur flat in the summary data.
  public static class GlobalEntitlementDataCName extends CName<Desktop.GlobalEntitlementData> {
    @Deprecated
    public GlobalEntitlementDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.globalEntitlement = new CName<GlobalEntitlementId>(prefix + "globalEntitlement");
      this.globalEntitlementName = new CName<String>(prefix + "globalEntitlementName");
    }
  public GlobalEntitlementDataCName(){this(null);}
    public final CName<GlobalEntitlementId> globalEntitlement;
    public final CName<String> globalEntitlementName;
  }

  // Push-image request names: stream and tag ids plus a settings subtree. From the no-arg form the
  // start time path is "settings.startTime", built through PushImageSettingsCName.
  public static class ImageManagementPushImageSpecCName extends CName<Desktop.ImageManagementPushImageSpec> {
    @Deprecated
    public ImageManagementPushImageSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.imageManagementStream = new CName<ImageManagementStreamId>(prefix + "imageManagementStream");
      this.imageManagementTag = new CName<ImageManagementTagId>(prefix + "imageManagementTag");
      this.settings = new PushImageSettingsCName(prefix + "settings");
    }
  public ImageManagementPushImageSpecCName(){this(null);}
    public final CName<ImageManagementStreamId> imageManagementStream;
    public final CName<ImageManagementTagId> imageManagementTag;
    public final PushImageSettingsCName settings;
  }

  // Instant-clone status has two subtrees, pendingComputeProfile and pushImageSettings. Its
  // deepest path under an info root is
  // "automatedDesktopData.provisioningStatusData.instantCloneProvisioningStatusData.pushImageSettings.startTime".
  public static class InstantCloneProvisioningStatusDataCName extends CName<Desktop.InstantCloneProvisioningStatusData> {
    @Deprecated
    public InstantCloneProvisioningStatusDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.instantCloneCurrentImageState = new CName<String>(prefix + "instantCloneCurrentImageState");
      this.instantClonePendingImageState = new CName<String>(prefix + "instantClonePendingImageState");
      this.operation = new CName<String>(prefix + "operation");
      this.pendingComputeProfile = new ComputeProfileSpecCName(prefix + "pendingComputeProfile");
      this.pendingImageError = new CName<String>(prefix + "pendingImageError");
      this.pendingImageParentVm = new CName<BaseImageVmId>(prefix + "pendingImageParentVm");
      this.pendingImageParentVmPath = new CName<String>(prefix + "pendingImageParentVmPath");
      // Integer leaf, while the neighbouring image states and error are strings; the type
      // parameter carries that difference to callers.
      this.pendingImageProgress = new CName<Integer>(prefix + "pendingImageProgress");
      this.pendingImageSnapshot = new CName<BaseImageSnapshotId>(prefix + "pendingImageSnapshot");
      this.pendingImageSnapshotPath = new CName<String>(prefix + "pendingImageSnapshotPath");
      this.pushImageSettings = new PushImageSettingsCName(prefix + "pushImageSettings");
      // The last four leaves pair stream and tag ids with their display names, each as a separate
      // path.
      this.pendingImageManagementStream = new CName<ImageManagementStreamId>(prefix + "pendingImageManagementStream");
      this.pendingImageManagementStreamName = new CName<String>(prefix + "pendingImageManagementStreamName");
      this.pendingImageManagementTag = new CName<ImageManagementTagId>(prefix + "pendingImageManagementTag");
      this.pendingImageManagementTagName = new CName<String>(prefix + "pendingImageManagementTagName");
    }
  public InstantCloneProvisioningStatusDataCName(){this(null);}
    public final CName<String> instantCloneCurrentImageState;
    public final CName<String> instantClonePendingImageState;
    public final CName<String> operation;
    public final ComputeProfileSpecCName pendingComputeProfile;
    public final CName<String> pendingImageError;
    public final CName<BaseImageVmId> pendingImageParentVm;
    public final CName<String> pendingImageParentVmPath;
    public final CName<Integer> pendingImageProgress;
    public final CName<BaseImageSnapshotId> pendingImageSnapshot;
    public final CName<String> pendingImageSnapshotPath;
    public final PushImageSettingsCName pushImageSettings;
    public final CName<ImageManagementStreamId> pendingImageManagementStream;
    public final CName<String> pendingImageManagementStreamName;
    public final CName<ImageManagementTagId> pendingImageManagementTag;
    public final CName<String> pendingImageManagementTagName;
  }

  // Sixteen leaves and no subtree. Integer durations and thresholds sit beside String policy
  // values, e.g. "desktopSettings.logoffSettings.automaticLogoffMinutes" next to
  // "…automaticLogoffPolicy".
  public static class LogoffSettingsCName extends CName<Desktop.LogoffSettings> {
    @Deprecated
    public LogoffSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.allowMultipleSessionsPerUser = new CName<Boolean>(prefix + "allowMultipleSessionsPerUser");
      this.allowUsersToResetMachines = new CName<Boolean>(prefix + "allowUsersToResetMachines");
      this.automaticLogoffMinutes = new CName<Integer>(prefix + "automaticLogoffMinutes");
      this.automaticLogoffPolicy = new CName<String>(prefix + "automaticLogoffPolicy");
      this.deleteOrRefreshMachineAfterLogoff = new CName<String>(prefix + "deleteOrRefreshMachineAfterLogoff");
      this.emptySessionTimeoutMinutes = new CName<Integer>(prefix + "emptySessionTimeoutMinutes");
      this.emptySessionTimeoutPolicy = new CName<String>(prefix + "emptySessionTimeoutPolicy");
      this.logoffAfterTimeout = new CName<Boolean>(prefix + "logoffAfterTimeout");
      this.powerPolicy = new CName<String>(prefix + "powerPolicy");
      this.preLaunchSessionTimeoutMinutes = new CName<Integer>(prefix + "preLaunchSessionTimeoutMinutes");
      this.preLaunchSessionTimeoutPolicy = new CName<String>(prefix + "preLaunchSessionTimeoutPolicy");
      this.refreshOsDiskAfterLogoff = new CName<String>(prefix + "refreshOsDiskAfterLogoff");
      this.refreshPeriodDaysForReplicaOsDisk = new CName<Integer>(prefix + "refreshPeriodDaysForReplicaOsDisk");
      // Integer leaf; the type parameter says nothing about a valid range, which the data object
      // decides.
      this.refreshThresholdPercentageForReplicaOsDisk = new CName<Integer>(prefix + "refreshThresholdPercentageForReplicaOsDisk");
      this.sessionTimeoutPolicy = new CName<String>(prefix + "sessionTimeoutPolicy");
      this.usedVMPolicy = new CName<String>(prefix + "usedVMPolicy");
    }
  public LogoffSettingsCName(){this(null);}
    public final CName<Boolean> allowMultipleSessionsPerUser;
    public final CName<Boolean> allowUsersToResetMachines;
    public final CName<Integer> automaticLogoffMinutes;
    public final CName<String> automaticLogoffPolicy;
    public final CName<String> deleteOrRefreshMachineAfterLogoff;
    public final CName<Integer> emptySessionTimeoutMinutes;
    public final CName<String> emptySessionTimeoutPolicy;
    public final CName<Boolean> logoffAfterTimeout;
    public final CName<String> powerPolicy;
    public final CName<Integer> preLaunchSessionTimeoutMinutes;
    public final CName<String> preLaunchSessionTimeoutPolicy;
    public final CName<String> refreshOsDiskAfterLogoff;
    public final CName<Integer> refreshPeriodDaysForReplicaOsDisk;
    public final CName<Integer> refreshThresholdPercentageForReplicaOsDisk;
    public final CName<String> sessionTimeoutPolicy;
    public final CName<String> usedVMPolicy;
  }

  // Manual pool data has three subtrees: user assignment, storage accelerator and the common
  // vCenter settings. Under an info root the accelerator switch is
  // "manualDesktopData.viewStorageAcceleratorSettings.useViewStorageAccelerator".
  public static class ManualDesktopDataCName extends CName<Desktop.ManualDesktopData> {
    @Deprecated
    public ManualDesktopDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.source = new CName<String>(prefix + "source");
      this.userAssignment = new UserAssignmentCName(prefix + "userAssignment");
      this.viewStorageAcceleratorSettings = new ViewStorageAcceleratorSettingsCName(prefix + "viewStorageAcceleratorSettings");
      this.virtualCenter = new CName<VirtualCenterId>(prefix + "virtualCenter");
      this.virtualCenterManagedCommonSettings = new VirtualCenterManagedCommonSettingsCName(prefix + "virtualCenterManagedCommonSettings");
    }
  public ManualDesktopDataCName(){this(null);}
    public final CName<String> source;
    public final UserAssignmentCName userAssignment;
    public final ViewStorageAcceleratorSettingsCName viewStorageAcceleratorSettings;
    public final CName<VirtualCenterId> virtualCenter;
    public final VirtualCenterManagedCommonSettingsCName virtualCenterManagedCommonSettings;
  }

  // Spec counterpart of the manual data with one extra leaf, machines, typed as a MachineId array.
  // Under a spec root it is "manualDesktopSpec.machines".
  public static class ManualDesktopSpecCName extends CName<Desktop.ManualDesktopSpec> {
    @Deprecated
    public ManualDesktopSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.machines = new CName<MachineId[]>(prefix + "machines");
      this.source = new CName<String>(prefix + "source");
      this.userAssignment = new UserAssignmentCName(prefix + "userAssignment");
      this.viewStorageAcceleratorSettings = new ViewStorageAcceleratorSettingsCName(prefix + "viewStorageAcceleratorSettings");
      this.virtualCenter = new CName<VirtualCenterId>(prefix + "virtualCenter");
      this.virtualCenterManagedCommonSettings = new VirtualCenterManagedCommonSettingsCName(prefix + "virtualCenterManagedCommonSettings");
    }
  public ManualDesktopSpecCName(){this(null);}
    public final CName<MachineId[]> machines;
    public final CName<String> source;
    public final UserAssignmentCName userAssignment;
    public final ViewStorageAcceleratorSettingsCName viewStorageAcceleratorSettings;
    public final CName<VirtualCenterId> virtualCenter;
    public final VirtualCenterManagedCommonSettingsCName virtualCenterManagedCommonSettings;
  }

  // Per-machine manual data as its own root. Its errors are a string-array leaf, so the no-arg
  // form gives "manualVirtualMachineErrors" with no element paths.
  public static class ManualVirtualMachineDataCName extends CName<Desktop.ManualVirtualMachineData> {
    @Deprecated
    public ManualVirtualMachineDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.manualVirtualMachineErrors = new CName<String[]>(prefix + "manualVirtualMachineErrors");
      this.sid = new CName<String>(prefix + "sid");
      this.userName = new CName<String>(prefix + "userName");
      this.vmName = new CName<String>(prefix + "vmName");
    }
  public ManualVirtualMachineDataCName(){this(null);}
    public final CName<String[]> manualVirtualMachineErrors;
    public final CName<String> sid;
    public final CName<String> userName;
    public final CName<String> vmName;
  }

  // Manual machine definition root. The machine list is an array leaf typed by the element class,
  // so ManualVirtualMachinesSpecCName is not descended into from here.
  public static class ManualVirtualMachineDefinitionCName extends CName<Desktop.ManualVirtualMachineDefinition> {
    @Deprecated
    public ManualVirtualMachineDefinitionCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.id = new CName<DesktopId>(prefix + "id");
      this.isNonPersistentDesktop = new CName<Boolean>(prefix + "isNonPersistentDesktop");
      this.manualVirtualMachinesSpec = new CName<Desktop.ManualVirtualMachinesSpec[]>(prefix + "manualVirtualMachinesSpec");
    }
  public ManualVirtualMachineDefinitionCName(){this(null);}
    public final CName<DesktopId> id;
    public final CName<Boolean> isNonPersistentDesktop;
    public final CName<Desktop.ManualVirtualMachinesSpec[]> manualVirtualMachinesSpec;
  }

  // Element names for the manual machine list; they start from the caller's context, e.g.
  // "machineName" from the no-arg form.
  public static class ManualVirtualMachinesSpecCName extends CName<Desktop.ManualVirtualMachinesSpec> {
    @Deprecated
    public ManualVirtualMachinesSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.machineName = new CName<String>(prefix + "machineName");
      this.userName = new CName<String>(prefix + "userName");
    }
  public ManualVirtualMachinesSpecCName(){this(null);}
    public final CName<String> machineName;
    public final CName<String> userName;
  }

  // Three leaves under "desktopSettings.mirageConfigurationOverrides.", e.g. "…url" as a string
  // and "…overrideGlobalSetting" as a Boolean.
  public static class MirageConfigurationOverridesCName extends CName<Desktop.MirageConfigurationOverrides> {
    @Deprecated
    public MirageConfigurationOverridesCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.enabled = new CName<Boolean>(prefix + "enabled");
      this.overrideGlobalSetting = new CName<Boolean>(prefix + "overrideGlobalSetting");
      this.url = new CName<String>(prefix + "url");
    }
  public MirageConfigurationOverridesCName(){this(null);}
    public final CName<Boolean> enabled;
    public final CName<Boolean> overrideGlobalSetting;
    public final CName<String> url;
  }

  // Missing-installation data as its own root: an executable path string and a string array of
  // machine names.
  public static class MissingApplicationInstallationDataCName extends CName<Desktop.MissingApplicationInstallationData> {
    @Deprecated
    public MissingApplicationInstallationDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.applicationExePath = new CName<String>(prefix + "applicationExePath");
      this.machineNames = new CName<String[]>(prefix + "machineNames");
    }
  public MissingApplicationInstallationDataCName(){this(null);}
    public final CName<String> applicationExePath;
    public final CName<String[]> machineNames;
  }

  // NIC settings appear in this tree only as elements of the nics array leaf, so this class starts
  // from the caller's context. Its label specs are in turn an array leaf, not a
  // NetworkLabelAssignmentSpecCName subtree.
  public static class NetworkInterfaceCardSettingsCName extends CName<Desktop.NetworkInterfaceCardSettings> {
    @Deprecated
    public NetworkInterfaceCardSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.networkLabelAssignmentSpecs = new CName<Desktop.NetworkLabelAssignmentSpec[]>(prefix + "networkLabelAssignmentSpecs");
      this.nic = new CName<NetworkInterfaceCardId>(prefix + "nic");
    }
  public NetworkInterfaceCardSettingsCName(){this(null);}
    public final CName<Desktop.NetworkLabelAssignmentSpec[]> networkLabelAssignmentSpecs;
    public final CName<NetworkInterfaceCardId> nic;
  }

  // Label assignment names used as array elements elsewhere; from the no-arg form the leaves are
  // "enabled", "maxLabel", "maxLabelType" and "networkLabel".
  public static class NetworkLabelAssignmentSpecCName extends CName<Desktop.NetworkLabelAssignmentSpec> {
    @Deprecated
    public NetworkLabelAssignmentSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.enabled = new CName<Boolean>(prefix + "enabled");
      this.maxLabel = new CName<Integer>(prefix + "maxLabel");
      this.maxLabelType = new CName<String>(prefix + "maxLabelType");
      this.networkLabel = new CName<NetworkLabelId>(prefix + "networkLabel");
    }
  public NetworkLabelAssignmentSpecCName(){this(null);}
    public final CName<Boolean> enabled;
    public final CName<Integer> maxLabel;
    public final CName<String> maxLabelType;
    public final CName<NetworkLabelId> networkLabel;
  }

  // Single Boolean leaf,
  // "…customizationSettings.noCustomizationSettings.doNotPowerOnVMsAfterCreation" under an
  // automated root.
  public static class NoCustomizationSettingsCName extends CName<Desktop.NoCustomizationSettings> {
    @Deprecated
    public NoCustomizationSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.doNotPowerOnVMsAfterCreation = new CName<Boolean>(prefix + "doNotPowerOnVMsAfterCreation");
    }
  public NoCustomizationSettingsCName(){this(null);}
    public final CName<Boolean> doNotPowerOnVMsAfterCreation;
  }

  // Disposable-disk names under the composer storage node; diskSizeMB is Integer and
  // diskDriveLetter a string.
  public static class NonPersistentDiskSettingsCName extends CName<Desktop.NonPersistentDiskSettings> {
    @Deprecated
    public NonPersistentDiskSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.diskDriveLetter = new CName<String>(prefix + "diskDriveLetter");
      this.diskSizeMB = new CName<Integer>(prefix + "diskSizeMB");
      this.redirectDisposableFiles = new CName<Boolean>(prefix + "redirectDisposableFiles");
    }
  public NonPersistentDiskSettingsCName(){this(null);}
    public final CName<String> diskDriveLetter;
    public final CName<Integer> diskSizeMB;
    public final CName<Boolean> redirectDisposableFiles;
  }

  // PCoIP display names. vRamSizeKB is typed Long while vRamSizeMB is Integer, so a value bound to
  // either path must use that boxed type.
  public static class PCoIPDisplaySettingsCName extends CName<Desktop.PCoIPDisplaySettings> {
    @Deprecated
    public PCoIPDisplaySettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.enableGRIDvGPUs = new CName<Boolean>(prefix + "enableGRIDvGPUs");
      this.maxNumberOfMonitors = new CName<Integer>(prefix + "maxNumberOfMonitors");
      this.maxResolutionOfAnyOneMonitor = new CName<String>(prefix + "maxResolutionOfAnyOneMonitor");
      this.renderer3D = new CName<String>(prefix + "renderer3D");
      this.vGPUGridProfile = new CName<String>(prefix + "vGPUGridProfile");
      this.vRamSizeKB = new CName<Long>(prefix + "vRamSizeKB");
      this.vRamSizeMB = new CName<Integer>(prefix + "vRamSizeMB");
    }
  public PCoIPDisplaySettingsCName(){this(null);}
    public final CName<Boolean> enableGRIDvGPUs;
    public final CName<Integer> maxNumberOfMonitors;
    public final CName<String> maxResolutionOfAnyOneMonitor;
    public final CName<String> renderer3D;
    public final CName<String> vGPUGridProfile;
    public final CName<Long> vRamSizeKB;
    public final CName<Integer> vRamSizeMB;
  }

  // Pattern naming leaves: three Integer machine counts, the pattern string and provisioningTime
  // as a string. Reached under both vmNamingSettings and vmNamingSpec.
  public static class PatternNamingSettingsCName extends CName<Desktop.PatternNamingSettings> {
    @Deprecated
    public PatternNamingSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.maxNumberOfMachines = new CName<Integer>(prefix + "maxNumberOfMachines");
      this.minNumberOfMachines = new CName<Integer>(prefix + "minNumberOfMachines");
      this.namingPattern = new CName<String>(prefix + "namingPattern");
      this.numberOfSpareMachines = new CName<Integer>(prefix + "numberOfSpareMachines");
      this.provisioningTime = new CName<String>(prefix + "provisioningTime");
    }
  public PatternNamingSettingsCName(){this(null);}
    public final CName<Integer> maxNumberOfMachines;
    public final CName<Integer> minNumberOfMachines;
    public final CName<String> namingPattern;
    public final CName<Integer> numberOfSpareMachines;
    public final CName<String> provisioningTime;
  }

  // Persistent disk names. The datastore list is an array leaf typed by
  // VirtualCenterDatastoreSettings, so per-datastore fields are not reachable as paths from here.
  // Under an info root the size is
  // "automatedDesktopData.virtualCenterProvisioningSettings.virtualCenterStorageSettings.viewComposerStorageSettings.persistentDiskSettings.diskSizeMB".
  public static class PersistentDiskSettingsCName extends CName<Desktop.PersistentDiskSettings> {
    @Deprecated
    public PersistentDiskSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.diskDriveLetter = new CName<String>(prefix + "diskDriveLetter");
      this.diskSizeMB = new CName<Integer>(prefix + "diskSizeMB");
      this.persistentDiskDatastores = new CName<Desktop.VirtualCenterDatastoreSettings[]>(prefix + "persistentDiskDatastores");
      this.redirectWindowsProfile = new CName<Boolean>(prefix + "redirectWindowsProfile");
      this.useSeparateDatastoresPersistentAndOSDisks = new CName<Boolean>(prefix + "useSeparateDatastoresPersistentAndOSDisks");
    }
  public PersistentDiskSettingsCName(){this(null);}
    public final CName<String> diskDriveLetter;
    public final CName<Integer> diskSizeMB;
    public final CName<Desktop.VirtualCenterDatastoreSettings[]> persistentDiskDatastores;
    public final CName<Boolean> redirectWindowsProfile;
    public final CName<Boolean> useSeparateDatastoresPersistentAndOSDisks;
  }

  // Status node with the instant-clone subtree and two error leaves. lastProvisioningErrorTime is
  // typed as Calendar, so it binds date values, not strings.
  public static class ProvisioningStatusDataCName extends CName<Desktop.ProvisioningStatusData> {
    @Deprecated
    public ProvisioningStatusDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.instantCloneProvisioningStatusData = new InstantCloneProvisioningStatusDataCName(prefix + "instantCloneProvisioningStatusData");
      this.lastProvisioningError = new CName<String>(prefix + "lastProvisioningError");
      this.lastProvisioningErrorTime = new CName<Calendar>(prefix + "lastProvisioningErrorTime");
    }
  public ProvisioningStatusDataCName(){this(null);}
    public final InstantCloneProvisioningStatusDataCName instantCloneProvisioningStatusData;
    public final CName<String> lastProvisioningError;
    public final CName<Calendar> lastProvisioningErrorTime;
  }

  // Push settings leaves. startTime is a Calendar and logoffSetting a string; the class is built
  // under the push specs and the instant-clone status.
  public static class PushImageSettingsCName extends CName<Desktop.PushImageSettings> {
    @Deprecated
    public PushImageSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.addVirtualTPM = new CName<Boolean>(prefix + "addVirtualTPM");
      this.logoffSetting = new CName<String>(prefix + "logoffSetting");
      this.startTime = new CName<Calendar>(prefix + "startTime");
      this.stopOnFirstError = new CName<Boolean>(prefix + "stopOnFirstError");
    }
  public PushImageSettingsCName(){this(null);}
    public final CName<Boolean> addVirtualTPM;
    public final CName<String> logoffSetting;
    public final CName<Calendar> startTime;
    public final CName<Boolean> stopOnFirstError;
  }

  // Push request root: a compute profile subtree, a settings subtree and leaves for machines,
  // parent VM, snapshot and the selective flag. From the no-arg form: "computeProfile.numCPU".
  public static class PushImageSpecCName extends CName<Desktop.PushImageSpec> {
    @Deprecated
    public PushImageSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.computeProfile = new ComputeProfileSpecCName(prefix + "computeProfile");
      this.machines = new CName<MachineId[]>(prefix + "machines");
      this.parentVm = new CName<BaseImageVmId>(prefix + "parentVm");
      this.selectivePushImage = new CName<Boolean>(prefix + "selectivePushImage");
      this.settings = new PushImageSettingsCName(prefix + "settings");
      this.snapshot = new CName<BaseImageSnapshotId>(prefix + "snapshot");
    }
  public PushImageSpecCName(){this(null);}
    public final ComputeProfileSpecCName computeProfile;
    public final CName<MachineId[]> machines;
    public final CName<BaseImageVmId> parentVm;
    public final CName<Boolean> selectivePushImage;
    public final PushImageSettingsCName settings;
    public final CName<BaseImageSnapshotId> snapshot;
  }

  // Quickprep script names under "…customizationSettings.quickprepCustomizationSettings.", apart
  // from the identically named leaves of the clone-prep and script classes.
  public static class QuickprepCustomizationSettingsCName extends CName<Desktop.QuickprepCustomizationSettings> {
    @Deprecated
    public QuickprepCustomizationSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.postSynchronizationScriptName = new CName<String>(prefix + "postSynchronizationScriptName");
      this.postSynchronizationScriptParameters = new CName<String>(prefix + "postSynchronizationScriptParameters");
      this.powerOffScriptName = new CName<String>(prefix + "powerOffScriptName");
      this.powerOffScriptParameters = new CName<String>(prefix + "powerOffScriptParameters");
    }
  public QuickprepCustomizationSettingsCName(){this(null);}
    public final CName<String> postSynchronizationScriptName;
    public final CName<String> postSynchronizationScriptParameters;
    public final CName<String> powerOffScriptName;
    public final CName<String> powerOffScriptParameters;
  }

  // RDS pool data: a Boolean and a FarmId leaf, reached as "rdsDesktopData.farm" under an info
  // root.
  public static class RDSDesktopDataCName extends CName<Desktop.RDSDesktopData> {
    @Deprecated
    public RDSDesktopDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.cloudBrokered = new CName<Boolean>(prefix + "cloudBrokered");
      this.farm = new CName<FarmId>(prefix + "farm");
    }
  public RDSDesktopDataCName(){this(null);}
    public final CName<Boolean> cloudBrokered;
    public final CName<FarmId> farm;
  }

  // Same two members as the data class, but reached as "rdsDesktopSpec.farm" under a spec root.
  public static class RDSDesktopSpecCName extends CName<Desktop.RDSDesktopSpec> {
    @Deprecated
    public RDSDesktopSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.cloudBrokered = new CName<Boolean>(prefix + "cloudBrokered");
      this.farm = new CName<FarmId>(prefix + "farm");
    }
  public RDSDesktopSpecCName(){this(null);}
    public final CName<Boolean> cloudBrokered;
    public final CName<FarmId> farm;
  }

  // Rebalance request root. Its four leaves (logoff setting, MachineId array, Calendar start and
  // stop flag) repeat in the refresh spec with the same names and types.
  public static class RebalanceSpecCName extends CName<Desktop.RebalanceSpec> {
    @Deprecated
    public RebalanceSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.logoffSetting = new CName<String>(prefix + "logoffSetting");
      this.machines = new CName<MachineId[]>(prefix + "machines");
      this.startTime = new CName<Calendar>(prefix + "startTime");
      this.stopOnFirstError = new CName<Boolean>(prefix + "stopOnFirstError");
    }
  public RebalanceSpecCName(){this(null);}
    public final CName<String> logoffSetting;
    public final CName<MachineId[]> machines;
    public final CName<Calendar> startTime;
    public final CName<Boolean> stopOnFirstError;
  }

  // Recompose request root. It has the rebalance leaves plus parent VM, snapshot and a
  // change-image flag, all as leaves.
  public static class RecomposeSpecCName extends CName<Desktop.RecomposeSpec> {
    @Deprecated
    public RecomposeSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.changeImageForNewVMs = new CName<Boolean>(prefix + "changeImageForNewVMs");
      this.logoffSetting = new CName<String>(prefix + "logoffSetting");
      this.machines = new CName<MachineId[]>(prefix + "machines");
      this.parentVm = new CName<BaseImageVmId>(prefix + "parentVm");
      this.snapshot = new CName<BaseImageSnapshotId>(prefix + "snapshot");
      this.startTime = new CName<Calendar>(prefix + "startTime");
      this.stopOnFirstError = new CName<Boolean>(prefix + "stopOnFirstError");
    }
  public RecomposeSpecCName(){this(null);}
    public final CName<Boolean> changeImageForNewVMs;
    public final CName<String> logoffSetting;
    public final CName<MachineId[]> machines;
    public final CName<BaseImageVmId> parentVm;
    public final CName<BaseImageSnapshotId> snapshot;
    public final CName<Calendar> startTime;
    public final CName<Boolean> stopOnFirstError;
  }

  // Refresh request root with the same members and types as RebalanceSpecCName.
  public static class RefreshSpecCName extends CName<Desktop.RefreshSpec> {
    @Deprecated
    public RefreshSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.logoffSetting = new CName<String>(prefix + "logoffSetting");
      this.machines = new CName<MachineId[]>(prefix + "machines");
      this.startTime = new CName<Calendar>(prefix + "startTime");
      this.stopOnFirstError = new CName<Boolean>(prefix + "stopOnFirstError");
    }
  public RefreshSpecCName(){this(null);}
    public final CName<String> logoffSetting;
    public final CName<MachineId[]> machines;
    public final CName<Calendar> startTime;
    public final CName<Boolean> stopOnFirstError;
  }

  // Two leaves under the composer storage node. reclamationThresholdGB is typed Long,
  // reclaimVmDiskSpace Boolean.
  public static class SpaceReclamationSettingsCName extends CName<Desktop.SpaceReclamationSettings> {
    @Deprecated
    public SpaceReclamationSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.reclaimVmDiskSpace = new CName<Boolean>(prefix + "reclaimVmDiskSpace");
      this.reclamationThresholdGB = new CName<Long>(prefix + "reclamationThresholdGB");
    }
  public SpaceReclamationSettingsCName(){this(null);}
    public final CName<Boolean> reclaimVmDiskSpace;
    public final CName<Long> reclamationThresholdGB;
  }

  // Specific naming for data objects. It has a numMachines leaf that the spec variant lacks, e.g.
  // "automatedDesktopData.vmNamingSettings.specificNamingSettings.numMachines".
  public static class SpecificNamingSettingsCName extends CName<Desktop.SpecificNamingSettings> {
    @Deprecated
    public SpecificNamingSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.numMachines = new CName<Integer>(prefix + "numMachines");
      this.numUnassignedMachinesKeptPoweredOn = new CName<Integer>(prefix + "numUnassignedMachinesKeptPoweredOn");
      // Array leaf typed by the element class; SpecifiedNameCName is not descended into here.
      this.specifiedNames = new CName<Desktop.SpecifiedName[]>(prefix + "specifiedNames");
      this.startMachinesInMaintenanceMode = new CName<Boolean>(prefix + "startMachinesInMaintenanceMode");
    }
  public SpecificNamingSettingsCName(){this(null);}
    public final CName<Integer> numMachines;
    public final CName<Integer> numUnassignedMachinesKeptPoweredOn;
    public final CName<Desktop.SpecifiedName[]> specifiedNames;
    public final CName<Boolean> startMachinesInMaintenanceMode;
  }

  // Spec variant without numMachines; the names list is
  // "automatedDesktopSpec.vmNamingSpec.specificNamingSpec.specifiedNames" under a spec root.
  public static class SpecificNamingSpecCName extends CName<Desktop.SpecificNamingSpec> {
    @Deprecated
    public SpecificNamingSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.numUnassignedMachinesKeptPoweredOn = new CName<Integer>(prefix + "numUnassignedMachinesKeptPoweredOn");
      this.specifiedNames = new CName<Desktop.SpecifiedName[]>(prefix + "specifiedNames");
      this.startMachinesInMaintenanceMode = new CName<Boolean>(prefix + "startMachinesInMaintenanceMode");
    }
  public SpecificNamingSpecCName(){this(null);}
    public final CName<Integer> numUnassignedMachinesKeptPoweredOn;
    public final CName<Desktop.SpecifiedName[]> specifiedNames;
    public final CName<Boolean> startMachinesInMaintenanceMode;
  }

  // Element names for the specified-name arrays, starting from the caller's context: "user", typed
  // UserOrGroupId, and "vmName".
  public static class SpecifiedNameCName extends CName<Desktop.SpecifiedName> {
    @Deprecated
    public SpecifiedNameCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.user = new CName<UserOrGroupId>(prefix + "user");
      this.vmName = new CName<String>(prefix + "vmName");
    }
  public SpecifiedNameCName(){this(null);}
    public final CName<UserOrGroupId> user;
    public final CName<String> vmName;
  }

  // Single leaf typed CustomizationSpecId:
  // "…customizationSettings.sysprepCustomizationSettings.customizationSpec".
  public static class SysprepCustomizationSettingsCName extends CName<Desktop.SysprepCustomizationSettings> {
    @Deprecated
    public SysprepCustomizationSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.customizationSpec = new CName<CustomizationSpecId>(prefix + "customizationSpec");
    }
  public SysprepCustomizationSettingsCName(){this(null);}
    public final CName<CustomizationSpecId> customizationSpec;
  }

  // Assignment names used as the userAssignment subtree of the automated and manual classes. Its
  // own string member is also called userAssignment, which doubles the segment in the full path.
  public static class UserAssignmentCName extends CName<Desktop.UserAssignment> {
    @Deprecated
    public UserAssignmentCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.allowMultipleAssignments = new CName<Boolean>(prefix + "allowMultipleAssignments");
      this.automaticAssignment = new CName<Boolean>(prefix + "automaticAssignment");
      this.userAssignment = new CName<String>(prefix + "userAssignment");
    }
  public UserAssignmentCName(){this(null);}
    public final CName<Boolean> allowMultipleAssignments;
    public final CName<Boolean> automaticAssignment;
    public final CName<String> userAssignment;
  }

  // Composer storage node with three subtrees (disposable disk, persistent disk, space
  // reclamation) and three leaves, including replicaDiskDatastore typed DatastoreId.
  public static class ViewComposerStorageSettingsCName extends CName<Desktop.ViewComposerStorageSettings> {
    @Deprecated
    public ViewComposerStorageSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.nonPersistentDiskSettings = new NonPersistentDiskSettingsCName(prefix + "nonPersistentDiskSettings");
      this.persistentDiskSettings = new PersistentDiskSettingsCName(prefix + "persistentDiskSettings");
      this.replicaDiskDatastore = new CName<DatastoreId>(prefix + "replicaDiskDatastore");
      this.spaceReclamationSettings = new SpaceReclamationSettingsCName(prefix + "spaceReclamationSettings");
      this.useNativeSnapshots = new CName<Boolean>(prefix + "useNativeSnapshots");
      this.useSeparateDatastoresReplicaAndOSDisks = new CName<Boolean>(prefix + "useSeparateDatastoresReplicaAndOSDisks");
    }
  public ViewComposerStorageSettingsCName(){this(null);}
    public final NonPersistentDiskSettingsCName nonPersistentDiskSettings;
    public final PersistentDiskSettingsCName persistentDiskSettings;
    public final CName<DatastoreId> replicaDiskDatastore;
    public final SpaceReclamationSettingsCName spaceReclamationSettings;
    public final CName<Boolean> useNativeSnapshots;
    public final CName<Boolean> useSeparateDatastoresReplicaAndOSDisks;
  }

  // Storage accelerator names, built under manual data and under vCenter storage settings, so the
  // same leaf has two paths. The blackout list is an array leaf, not a BlackoutTimeCName subtree.
  public static class ViewStorageAcceleratorSettingsCName extends CName<Desktop.ViewStorageAcceleratorSettings> {
    @Deprecated
    public ViewStorageAcceleratorSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.blackoutTimes = new CName<Desktop.BlackoutTime[]>(prefix + "blackoutTimes");
      this.regenerateViewStorageAcceleratorDays = new CName<Integer>(prefix + "regenerateViewStorageAcceleratorDays");
      this.useViewStorageAccelerator = new CName<Boolean>(prefix + "useViewStorageAccelerator");
      this.viewComposerDiskTypes = new CName<String>(prefix + "viewComposerDiskTypes");
    }
  public ViewStorageAcceleratorSettingsCName(){this(null);}
    public final CName<Desktop.BlackoutTime[]> blackoutTimes;
    public final CName<Integer> regenerateViewStorageAcceleratorDays;
    public final CName<Boolean> useViewStorageAccelerator;
    public final CName<String> viewComposerDiskTypes;
  }

  // Fifteen leaves, mostly moid and path string pairs for the current and pending image, reached
  // as "virtualCenterData." under the provisioning view root.
  public static class VirtualCenterDataCName extends CName<Desktop.VirtualCenterData> {
    @Deprecated
    public VirtualCenterDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.imageManagementStream = new CName<ImageManagementStreamId>(prefix + "imageManagementStream");
      this.imageManagementTag = new CName<ImageManagementTagId>(prefix + "imageManagementTag");
      this.parentVmMoid = new CName<String>(prefix + "parentVmMoid");
      this.parentVmPath = new CName<String>(prefix + "parentVmPath");
      this.pendingImageManagementStream = new CName<ImageManagementStreamId>(prefix + "pendingImageManagementStream");
      this.pendingImageManagementTag = new CName<ImageManagementTagId>(prefix + "pendingImageManagementTag");
      this.pendingImageParentVmMoid = new CName<String>(prefix + "pendingImageParentVmMoid");
      this.pendingImageParentVmPath = new CName<String>(prefix + "pendingImageParentVmPath");
      this.pendingImageSnapshotMoid = new CName<String>(prefix + "pendingImageSnapshotMoid");
      this.pendingImageSnapshotPath = new CName<String>(prefix + "pendingImageSnapshotPath");
      this.snapshotMoid = new CName<String>(prefix + "snapshotMoid");
      this.snapshotPath = new CName<String>(prefix + "snapshotPath");
      this.templateMoid = new CName<String>(prefix + "templateMoid");
      this.templatePath = new CName<String>(prefix + "templatePath");
      this.virtualCenter = new CName<VirtualCenterId>(prefix + "virtualCenter");
    }
  public VirtualCenterDataCName(){this(null);}
    public final CName<ImageManagementStreamId> imageManagementStream;
    public final CName<ImageManagementTagId> imageManagementTag;
    public final CName<String> parentVmMoid;
    public final CName<String> parentVmPath;
    public final CName<ImageManagementStreamId> pendingImageManagementStream;
    public final CName<ImageManagementTagId> pendingImageManagementTag;
    public final CName<String> pendingImageParentVmMoid;
    public final CName<String> pendingImageParentVmPath;
    public final CName<String> pendingImageSnapshotMoid;
    public final CName<String> pendingImageSnapshotPath;
    public final CName<String> snapshotMoid;
    public final CName<String> snapshotPath;
    public final CName<String> templateMoid;
    public final CName<String> templatePath;
    public final CName<VirtualCenterId> virtualCenter;
  }

  // Per-datastore names, used as elements of the datastore array leaves. They start from the
  // caller's context, e.g. "datastore" typed DatastoreId.
  public static class VirtualCenterDatastoreSettingsCName extends CName<Desktop.VirtualCenterDatastoreSettings> {
    @Deprecated
    public VirtualCenterDatastoreSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.datastore = new CName<DatastoreId>(prefix + "datastore");
      this.sdrsCluster = new CName<Boolean>(prefix + "sdrsCluster");
      this.storageOvercommit = new CName<String>(prefix + "storageOvercommit");
    }
  public VirtualCenterDatastoreSettingsCName(){this(null);}
    public final CName<DatastoreId> datastore;
    public final CName<Boolean> sdrsCluster;
    public final CName<String> storageOvercommit;
  }

  // Single string leaf, built under both automated and manual data.
  public static class VirtualCenterManagedCommonSettingsCName extends CName<Desktop.VirtualCenterManagedCommonSettings> {
    @Deprecated
    public VirtualCenterManagedCommonSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.transparentPageSharingScope = new CName<String>(prefix + "transparentPageSharingScope");
    }
  public VirtualCenterManagedCommonSettingsCName(){this(null);}
    public final CName<String> transparentPageSharingScope;
  }

  // Sixteen name and path leaves. The list-valued ones are string arrays, e.g.
  // "automatedDesktopData.virtualCenterNamesData.datastorePaths".
  public static class VirtualCenterNamesDataCName extends CName<Desktop.VirtualCenterNamesData> {
    @Deprecated
    public VirtualCenterNamesDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.customizationSpecName = new CName<String>(prefix + "customizationSpecName");
      this.datacenterPath = new CName<String>(prefix + "datacenterPath");
      this.datastorePaths = new CName<String[]>(prefix + "datastorePaths");
      this.hostOrClusterPath = new CName<String>(prefix + "hostOrClusterPath");
      this.networkLabelNames = new CName<String[]>(prefix + "networkLabelNames");
      this.nicNames = new CName<String[]>(prefix + "nicNames");
      this.parentVmPath = new CName<String>(prefix + "parentVmPath");
      this.persistentDiskDatastorePaths = new CName<String[]>(prefix + "persistentDiskDatastorePaths");
      this.replicaDiskDatastorePath = new CName<String>(prefix + "replicaDiskDatastorePath");
      this.resourcePoolPath = new CName<String>(prefix + "resourcePoolPath");
      this.sdrsClusterPath = new CName<String>(prefix + "sdrsClusterPath");
      this.snapshotPath = new CName<String>(prefix + "snapshotPath");
      this.templatePath = new CName<String>(prefix + "templatePath");
      this.vmFolderPath = new CName<String>(prefix + "vmFolderPath");
      this.imageManagementStreamName = new CName<String>(prefix + "imageManagementStreamName");
      this.imageManagementTagName = new CName<String>(prefix + "imageManagementTagName");
    }
  public VirtualCenterNamesDataCName(){this(null);}
    public final CName<String> customizationSpecName;
    public final CName<String> datacenterPath;
    public final CName<String[]> datastorePaths;
    public final CName<String> hostOrClusterPath;
    public final CName<String[]> networkLabelNames;
    public final CName<String[]> nicNames;
    public final CName<String> parentVmPath;
    public final CName<String[]> persistentDiskDatastorePaths;
    public final CName<String> replicaDiskDatastorePath;
    public final CName<String> resourcePoolPath;
    public final CName<String> sdrsClusterPath;
    public final CName<String> snapshotPath;
    public final CName<String> templatePath;
    public final CName<String> vmFolderPath;
    public final CName<String> imageManagementStreamName;
    public final CName<String> imageManagementTagName;
  }

  // Only the nics array leaf:
  // "automatedDesktopData.virtualCenterProvisioningSettings.virtualCenterNetworkingSettings.nics"
  // under an info root.
  public static class VirtualCenterNetworkingSettingsCName extends CName<Desktop.VirtualCenterNetworkingSettings> {
    @Deprecated
    public VirtualCenterNetworkingSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.nics = new CName<Desktop.NetworkInterfaceCardSettings[]>(prefix + "nics");
    }
  public VirtualCenterNetworkingSettingsCName(){this(null);}
    public final CName<Desktop.NetworkInterfaceCardSettings[]> nics;
  }

  // Provisioning targets, each typed by its own id class, plus the compute profile subtree, e.g.
  // "…virtualCenterProvisioningData.computeProfile.numCPU".
  public static class VirtualCenterProvisioningDataCName extends CName<Desktop.VirtualCenterProvisioningData> {
    @Deprecated
    public VirtualCenterProvisioningDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.computeProfile = new ComputeProfileSpecCName(prefix + "computeProfile");
      this.datacenter = new CName<DatacenterId>(prefix + "datacenter");
      this.hostOrCluster = new CName<HostOrClusterId>(prefix + "hostOrCluster");
      this.imageManagementStream = new CName<ImageManagementStreamId>(prefix + "imageManagementStream");
      this.imageManagementTag = new CName<ImageManagementTagId>(prefix + "imageManagementTag");
      this.parentVm = new CName<BaseImageVmId>(prefix + "parentVm");
      this.resourcePool = new CName<ResourcePoolId>(prefix + "resourcePool");
      this.snapshot = new CName<BaseImageSnapshotId>(prefix + "snapshot");
      this.template = new CName<VmTemplateId>(prefix + "template");
      this.vmFolder = new CName<VmFolderId>(prefix + "vmFolder");
    }
  public VirtualCenterProvisioningDataCName(){this(null);}
    public final ComputeProfileSpecCName computeProfile;
    public final CName<DatacenterId> datacenter;
    public final CName<HostOrClusterId> hostOrCluster;
    public final CName<ImageManagementStreamId> imageManagementStream;
    public final CName<ImageManagementTagId> imageManagementTag;
    public final CName<BaseImageVmId> parentVm;
    public final CName<ResourcePoolId> resourcePool;
    public final CName<BaseImageSnapshotId> snapshot;
    public final CName<VmTemplateId> template;
    public final CName<VmFolderId> vmFolder;
  }

  // Groups three subtrees (networking, provisioning data, storage) with four leaves. Both
  // automated data and automated spec build it under "virtualCenterProvisioningSettings".
  public static class VirtualCenterProvisioningSettingsCName extends CName<Desktop.VirtualCenterProvisioningSettings> {
    @Deprecated
    public VirtualCenterProvisioningSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.addVirtualTPM = new CName<Boolean>(prefix + "addVirtualTPM");
      this.enableProvisioning = new CName<Boolean>(prefix + "enableProvisioning");
      this.minReadyVMsOnVComposerMaintenance = new CName<Integer>(prefix + "minReadyVMsOnVComposerMaintenance");
      this.stopProvisioningOnError = new CName<Boolean>(prefix + "stopProvisioningOnError");
      this.virtualCenterNetworkingSettings = new VirtualCenterNetworkingSettingsCName(prefix + "virtualCenterNetworkingSettings");
      this.virtualCenterProvisioningData = new VirtualCenterProvisioningDataCName(prefix + "virtualCenterProvisioningData");
      this.virtualCenterStorageSettings = new VirtualCenterStorageSettingsCName(prefix + "virtualCenterStorageSettings");
    }
  public VirtualCenterProvisioningSettingsCName(){this(null);}
    public final CName<Boolean> addVirtualTPM;
    public final CName<Boolean> enableProvisioning;
    public final CName<Integer> minReadyVMsOnVComposerMaintenance;
    public final CName<Boolean> stopProvisioningOnError;
    public final VirtualCenterNetworkingSettingsCName virtualCenterNetworkingSettings;
    public final VirtualCenterProvisioningDataCName virtualCenterProvisioningData;
    public final VirtualCenterStorageSettingsCName virtualCenterStorageSettings;
  }

  // Storage node: a datastore array leaf, a vSAN flag, and the composer and accelerator subtrees,
  // e.g. "…virtualCenterStorageSettings.useVSan".
  public static class VirtualCenterStorageSettingsCName extends CName<Desktop.VirtualCenterStorageSettings> {
    @Deprecated
    public VirtualCenterStorageSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.datastores = new CName<Desktop.VirtualCenterDatastoreSettings[]>(prefix + "datastores");
      this.useVSan = new CName<Boolean>(prefix + "useVSan");
      this.viewComposerStorageSettings = new ViewComposerStorageSettingsCName(prefix + "viewComposerStorageSettings");
      this.viewStorageAcceleratorSettings = new ViewStorageAcceleratorSettingsCName(prefix + "viewStorageAcceleratorSettings");
    }
  public VirtualCenterStorageSettingsCName(){this(null);}
    public final CName<Desktop.VirtualCenterDatastoreSettings[]> datastores;
    public final CName<Boolean> useVSan;
    public final ViewComposerStorageSettingsCName viewComposerStorageSettings;
    public final ViewStorageAcceleratorSettingsCName viewStorageAcceleratorSettings;
  }

  // Naming for data objects: the method string plus pattern and specific-naming subtrees.
  public static class VirtualMachineNamingSettingsCName extends CName<Desktop.VirtualMachineNamingSettings> {
    @Deprecated
    public VirtualMachineNamingSettingsCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.namingMethod = new CName<String>(prefix + "namingMethod");
      this.patternNamingSettings = new PatternNamingSettingsCName(prefix + "patternNamingSettings");
      this.specificNamingSettings = new SpecificNamingSettingsCName(prefix + "specificNamingSettings");
    }
  public VirtualMachineNamingSettingsCName(){this(null);}
    public final CName<String> namingMethod;
    public final PatternNamingSettingsCName patternNamingSettings;
    public final SpecificNamingSettingsCName specificNamingSettings;
  }

  // Naming for specs: the same pattern subtree, but specificNamingSpec in place of
  // specificNamingSettings.
  public static class VirtualMachineNamingSpecCName extends CName<Desktop.VirtualMachineNamingSpec> {
    @Deprecated
    public VirtualMachineNamingSpecCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.namingMethod = new CName<String>(prefix + "namingMethod");
      this.patternNamingSettings = new PatternNamingSettingsCName(prefix + "patternNamingSettings");
      this.specificNamingSpec = new SpecificNamingSpecCName(prefix + "specificNamingSpec");
    }
  public VirtualMachineNamingSpecCName(){this(null);}
    public final CName<String> namingMethod;
    public final PatternNamingSettingsCName patternNamingSettings;
    public final SpecificNamingSpecCName specificNamingSpec;
  }

}
