/*
 * Builds typed dotted-path names for the Farm binding types. Each nested class extends CName with
 * one Farm type as its type parameter. Its constructor gives every field a CName whose string is
 * the parent prefix plus the field's own segment. A property with no class of its own here becomes
 * a plain CName leaf; one that has its own class becomes an instance of that class, built with the
 * longer prefix, so a whole subtree is built eagerly in one constructor call. Roots come from the
 * no-argument constructors or the three static instances, which pass null and so give unprefixed
 * child paths such as "data.name"; no state is shared between instances and all fields are final.
 */
package com.vmware.vdi.vlsi.cname.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CustomizationSpecId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkInterfaceCardId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkLabelId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ResourcePoolId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmFolderId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Holds only static nested classes and no members of its own, so callers reach each tree as
 * FarmCName.FarmInfoCName, FarmCName.FarmSpecCName and so on. Nested classes may refer to one
 * another whatever their order in the source, which is why ComputeProfileSpecCName can be used
 * above its declaration.
 */
public class FarmCName {
   /**
    * Paths for Farm.RecomposeSpec: five leaves and no child trees. Example: new
    * RecomposeSpecCName("spec").rdsServers is built from "spec.rdsServers", while the no-argument
    * form gives just "rdsServers". The rdsServers leaf is typed as an RDSServerId array, so the
    * whole list sits behind one path, not one path per element.
    */
   static public class RecomposeSpecCName extends CName</*RecomposeSpec*/ Farm.RecomposeSpec> {
      public final CName<BaseImageVmId> parentVm;
      public final CName<BaseImageSnapshotId> snapshot;
      /**
       * Typed Calendar here, whereas the startTime segment in BlackoutTimeCName and
       * RecurringMaintenanceSettingsCName is a String leaf; each CName's type parameter follows
       * its own class, not the segment text.
       */
      public final CName<java.util.Calendar> startTime;
      public final CName<java.lang.String> logoffSetting;
      public final CName<java.lang.Boolean> stopOnFirstError;
      public final CName<RDSServerId[]> rdsServers;

      /**
       * Passes null to the String constructor, which treats null as having no parent: the root
       * gets "" and the children get bare segments.
       */
      public RecomposeSpecCName() {
         this(null);
      }

      /**
       * Marked deprecated for outside callers, yet every composite class here calls this form to
       * nest its children, so its handling of null and non-null input must not change.
       */
      @Deprecated
      public RecomposeSpecCName(String name) {
         // super must see the caller's name without the trailing dot. Null becomes "" here so the
         // root never holds a null string.
         super(name == null ? "" : name);
         // The parameter is reused as the child prefix. A non-null name gains one dot, so "spec"
         // becomes "spec.". Null becomes "" so the children do not start with "null." or a stray
         // dot. An explicit "" is not null: it yields "." and children like ".parentVm", unlike
         // the null case.
         name = name == null ? "" : (name + ".");
         this.parentVm = new CName<>(name + "parentVm");
         this.snapshot = new CName<>(name + "snapshot");
         this.startTime = new CName<>(name + "startTime");
         this.logoffSetting = new CName<>(name + "logoffSetting");
         this.stopOnFirstError = new CName<>(name + "stopOnFirstError");
         this.rdsServers = new CName<>(name + "rdsServers");
      }
   }

   /**
    * A single String leaf for Farm.VirtualCenterManagedCommonSettings. Under an
    * AutomatedFarmSpecCName built from null the leaf path is
    * "virtualCenterManagedCommonSettings.transparentPageSharingScope". AutomatedFarmDataCName
    * builds a separate instance with the same relative path.
    */
   static public class VirtualCenterManagedCommonSettingsCName extends CName</*VirtualCenterManagedCommonSettings*/ Farm.VirtualCenterManagedCommonSettings> {
      public final CName<java.lang.String> transparentPageSharingScope;

      public VirtualCenterManagedCommonSettingsCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterManagedCommonSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.transparentPageSharingScope = new CName<>(name + "transparentPageSharingScope");
      }
   }

   /**
    * Paths for Farm.SysprepCustomizationSettings. Its one leaf holds a CustomizationSpecId.
    * CustomizationSettingsCName nests it as "sysprepCustomizationSettings", so from a null-rooted
    * AutomatedFarmSpecCName the leaf reads
    * "customizationSettings.sysprepCustomizationSettings.customizationSpec".
    */
   static public class SysprepCustomizationSettingsCName extends CName</*SysprepCustomizationSettings*/ Farm.SysprepCustomizationSettings> {
      public final CName<CustomizationSpecId> customizationSpec;

      public SysprepCustomizationSettingsCName() {
         this(null);
      }

      @Deprecated
      public SysprepCustomizationSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.customizationSpec = new CName<>(name + "customizationSpec");
      }
   }

   /**
    * Paths for Farm.CloneprepCustomizationSettings. Five fields are marked deprecated, and four of
    * them reuse the segment names of CustomizationScriptSettingsCName. The two trees hang under
    * different parent segments, so the strings never collide:
    * "cloneprepCustomizationSettings.powerOffScriptName" and
    * "customizationScriptSettings.powerOffScriptName" sit side by side under the same
    * customizationSettings prefix.
    */
   static public class CloneprepCustomizationSettingsCName extends CName</*CloneprepCustomizationSettings*/ Farm.CloneprepCustomizationSettings> {
      public final @Deprecated CName<InstantCloneEngineDomainAdministratorId> instantCloneEngineDomainAdministrator;
      public final @Deprecated CName<java.lang.String> powerOffScriptName;
      public final @Deprecated CName<java.lang.String> powerOffScriptParameters;
      public final @Deprecated CName<java.lang.String> postSynchronizationScriptName;
      public final @Deprecated CName<java.lang.String> postSynchronizationScriptParameters;
      public final CName<java.lang.String> primingComputerAccount;

      public CloneprepCustomizationSettingsCName() {
         this(null);
      }

      @Deprecated
      public CloneprepCustomizationSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.instantCloneEngineDomainAdministrator = new CName<>(name + "instantCloneEngineDomainAdministrator");
         this.powerOffScriptName = new CName<>(name + "powerOffScriptName");
         this.powerOffScriptParameters = new CName<>(name + "powerOffScriptParameters");
         this.postSynchronizationScriptName = new CName<>(name + "postSynchronizationScriptName");
         this.postSynchronizationScriptParameters = new CName<>(name + "postSynchronizationScriptParameters");
         this.primingComputerAccount = new CName<>(name + "primingComputerAccount");
      }
   }

   /**
    * Four String leaves for Farm.CustomizationScriptSettings. In this code they are built only as
    * a child of CustomizationSettingsCName, under the segment "customizationScriptSettings".
    */
   static public class CustomizationScriptSettingsCName extends CName</*CustomizationScriptSettings*/ Farm.CustomizationScriptSettings> {
      public final CName<java.lang.String> powerOffScriptName;
      public final CName<java.lang.String> powerOffScriptParameters;
      public final CName<java.lang.String> postSynchronizationScriptName;
      public final CName<java.lang.String> postSynchronizationScriptParameters;

      public CustomizationScriptSettingsCName() {
         this(null);
      }

      @Deprecated
      public CustomizationScriptSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.powerOffScriptName = new CName<>(name + "powerOffScriptName");
         this.powerOffScriptParameters = new CName<>(name + "powerOffScriptParameters");
         this.postSynchronizationScriptName = new CName<>(name + "postSynchronizationScriptName");
         this.postSynchronizationScriptParameters = new CName<>(name + "postSynchronizationScriptParameters");
      }
   }

   /**
    * Mixed tree for Farm.CustomizationSettings: seven leaves plus three child trees. Each child
    * receives name plus its segment, where name already ends in the parent's dot, and then adds
    * its own dot. So with a parent name of "customizationSettings", three levels chain into
    * "customizationSettings.customizationScriptSettings.powerOffScriptName".
    */
   static public class CustomizationSettingsCName extends CName</*CustomizationSettings*/ Farm.CustomizationSettings> {
      public final CName<java.lang.String> customizationType;
      /**
       * Marked deprecated but still built. Its type is ViewComposerDomainAdministratorId, while
       * the next field's is InstantCloneEngineDomainAdministratorId.
       */
      public final @Deprecated CName<ViewComposerDomainAdministratorId> domainAdministrator;
      public final CName<InstantCloneEngineDomainAdministratorId> instantCloneEngineDomainAdministrator;
      public final CName<java.lang.String> adSiteName;
      public final CName<ADContainerId> adContainer;
      public final CName<java.lang.Boolean> reusePreExistingAccounts;
      public final CName<java.lang.Boolean> enableSysprepDomainJoin;
      public final CustomizationScriptSettingsCName customizationScriptSettings;
      public final SysprepCustomizationSettingsCName sysprepCustomizationSettings;
      public final CloneprepCustomizationSettingsCName cloneprepCustomizationSettings;

      public CustomizationSettingsCName() {
         this(null);
      }

      @Deprecated
      public CustomizationSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.customizationType = new CName<>(name + "customizationType");
         this.domainAdministrator = new CName<>(name + "domainAdministrator");
         this.instantCloneEngineDomainAdministrator = new CName<>(name + "instantCloneEngineDomainAdministrator");
         this.adSiteName = new CName<>(name + "adSiteName");
         this.adContainer = new CName<>(name + "adContainer");
         this.reusePreExistingAccounts = new CName<>(name + "reusePreExistingAccounts");
         this.enableSysprepDomainJoin = new CName<>(name + "enableSysprepDomainJoin");
         this.customizationScriptSettings = new CustomizationScriptSettingsCName(name + "customizationScriptSettings");
         this.sysprepCustomizationSettings = new SysprepCustomizationSettingsCName(name + "sysprepCustomizationSettings");
         this.cloneprepCustomizationSettings = new CloneprepCustomizationSettingsCName(name + "cloneprepCustomizationSettings");
      }
   }

   /**
    * Paths for Farm.PatternNamingSettings: a String pattern leaf and an Integer leaf.
    * RDSServerNamingSettingsCName and RDSServerNamingSpecCName each build their own instance with
    * their own prefix, so their two "patternNamingSettings.namingPattern" paths differ only in the
    * segments above them.
    */
   static public class PatternNamingSettingsCName extends CName</*PatternNamingSettings*/ Farm.PatternNamingSettings> {
      public final CName<java.lang.String> namingPattern;
      public final CName<java.lang.Integer> maxNumberOfRDSServers;

      public PatternNamingSettingsCName() {
         this(null);
      }

      @Deprecated
      public PatternNamingSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.namingPattern = new CName<>(name + "namingPattern");
         this.maxNumberOfRDSServers = new CName<>(name + "maxNumberOfRDSServers");
      }
   }

   /**
    * Has the same fields and segments as RDSServerNamingSpecCName, but its type parameter is
    * Farm.RDSServerNamingSettings. The compiler therefore treats the two as different CName types
    * even when their strings match.
    */
   static public class RDSServerNamingSettingsCName extends CName</*RDSServerNamingSettings*/ Farm.RDSServerNamingSettings> {
      public final CName<java.lang.String> namingMethod;
      public final PatternNamingSettingsCName patternNamingSettings;

      public RDSServerNamingSettingsCName() {
         this(null);
      }

      @Deprecated
      public RDSServerNamingSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.namingMethod = new CName<>(name + "namingMethod");
         this.patternNamingSettings = new PatternNamingSettingsCName(name + "patternNamingSettings");
      }
   }

   /**
    * Spec twin of RDSServerNamingSettingsCName. AutomatedFarmSpecCName nests it as
    * "rdsServerNamingSpec", while AutomatedFarmDataCName nests the settings class as
    * "rdsServerNamingSettings".
    */
   static public class RDSServerNamingSpecCName extends CName</*RDSServerNamingSpec*/ Farm.RDSServerNamingSpec> {
      public final CName<java.lang.String> namingMethod;
      public final PatternNamingSettingsCName patternNamingSettings;

      public RDSServerNamingSpecCName() {
         this(null);
      }

      @Deprecated
      public RDSServerNamingSpecCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.namingMethod = new CName<>(name + "namingMethod");
         this.patternNamingSettings = new PatternNamingSettingsCName(name + "patternNamingSettings");
      }
   }

   /**
    * Paths for Farm.SpaceReclamationSettings. reclamationThresholdGB is typed Long, and
    * blackoutTimes is a single leaf typed as an array of Farm.BlackoutTime. BlackoutTimeCName is
    * not nested under it, so no path into a blackout entry's days or times can be reached from
    * this tree.
    */
   static public class SpaceReclamationSettingsCName extends CName</*SpaceReclamationSettings*/ Farm.SpaceReclamationSettings> {
      public final CName<java.lang.Boolean> reclaimVmDiskSpace;
      public final CName<java.lang.Long> reclamationThresholdGB;
      public final CName<Farm.BlackoutTime[]> blackoutTimes;

      public SpaceReclamationSettingsCName() {
         this(null);
      }

      @Deprecated
      public SpaceReclamationSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.reclaimVmDiskSpace = new CName<>(name + "reclaimVmDiskSpace");
         this.reclamationThresholdGB = new CName<>(name + "reclamationThresholdGB");
         this.blackoutTimes = new CName<>(name + "blackoutTimes");
      }
   }

   /**
    * Three leaves plus the space-reclamation child. With a VirtualCenterProvisioningSettingsCName
    * root built from null, useNativeSnapshots reads
    * "virtualCenterStorageSettings.viewComposerStorageSettings.useNativeSnapshots". The
    * reclamation leaves sit one level deeper, for example
    * "...spaceReclamationSettings.reclaimVmDiskSpace".
    */
   static public class ViewComposerStorageSettingsCName extends CName</*ViewComposerStorageSettings*/ Farm.ViewComposerStorageSettings> {
      public final CName<java.lang.Boolean> useSeparateDatastoresReplicaAndOSDisks;
      public final CName<DatastoreId> replicaDiskDatastore;
      public final CName<java.lang.Boolean> useNativeSnapshots;
      public final SpaceReclamationSettingsCName spaceReclamationSettings;

      public ViewComposerStorageSettingsCName() {
         this(null);
      }

      @Deprecated
      public ViewComposerStorageSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.useSeparateDatastoresReplicaAndOSDisks = new CName<>(name + "useSeparateDatastoresReplicaAndOSDisks");
         this.replicaDiskDatastore = new CName<>(name + "replicaDiskDatastore");
         this.useNativeSnapshots = new CName<>(name + "useNativeSnapshots");
         this.spaceReclamationSettings = new SpaceReclamationSettingsCName(name + "spaceReclamationSettings");
      }
   }

   /**
    * Paths for one Farm.BlackoutTime, rooted only through its own constructors in this code. new
    * BlackoutTimeCName() gives "days", "startTime" and "endTime", and passing "b" gives "b.days",
    * "b.startTime" and "b.endTime". days is a String array leaf, so the whole list of days has one
    * path.
    */
   static public class BlackoutTimeCName extends CName</*BlackoutTime*/ Farm.BlackoutTime> {
      public final CName<java.lang.String[]> days;
      public final CName<java.lang.String> startTime;
      public final CName<java.lang.String> endTime;

      public BlackoutTimeCName() {
         this(null);
      }

      @Deprecated
      public BlackoutTimeCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.days = new CName<>(name + "days");
         this.startTime = new CName<>(name + "startTime");
         this.endTime = new CName<>(name + "endTime");
      }
   }

   /**
    * One Boolean leaf for Farm.ViewStorageAcceleratorSettings. VirtualCenterStorageSettingsCName
    * nests it under the segment "viewStorageAcceleratorSettings".
    */
   static public class ViewStorageAcceleratorSettingsCName extends CName</*ViewStorageAcceleratorSettings*/ Farm.ViewStorageAcceleratorSettings> {
      public final CName<java.lang.Boolean> useViewStorageAccelerator;

      public ViewStorageAcceleratorSettingsCName() {
         this(null);
      }

      @Deprecated
      public ViewStorageAcceleratorSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.useViewStorageAccelerator = new CName<>(name + "useViewStorageAccelerator");
      }
   }

   /**
    * Eight ID-typed leaves plus a ComputeProfileSpecCName child. Example with a null-rooted
    * AutomatedFarmDataCName:
    * "virtualCenterProvisioningSettings.virtualCenterProvisioningData.computeProfile.numCPU", four
    * segments deep.
    */
   static public class VirtualCenterProvisioningDataCName extends CName</*VirtualCenterProvisioningData*/ Farm.VirtualCenterProvisioningData> {
      public final CName<BaseImageVmId> parentVm;
      public final CName<BaseImageSnapshotId> snapshot;
      public final CName<DatacenterId> datacenter;
      public final CName<VmFolderId> vmFolder;
      public final CName<HostOrClusterId> hostOrCluster;
      public final CName<ResourcePoolId> resourcePool;
      public final CName<ImageManagementStreamId> imageManagementStream;
      public final CName<ImageManagementTagId> imageManagementTag;
      public final ComputeProfileSpecCName computeProfile;

      public VirtualCenterProvisioningDataCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterProvisioningDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.parentVm = new CName<>(name + "parentVm");
         this.snapshot = new CName<>(name + "snapshot");
         this.datacenter = new CName<>(name + "datacenter");
         this.vmFolder = new CName<>(name + "vmFolder");
         this.hostOrCluster = new CName<>(name + "hostOrCluster");
         this.resourcePool = new CName<>(name + "resourcePool");
         this.imageManagementStream = new CName<>(name + "imageManagementStream");
         this.imageManagementTag = new CName<>(name + "imageManagementTag");
         this.computeProfile = new ComputeProfileSpecCName(name + "computeProfile");
      }
   }

   /**
    * Paths for one Farm.VirtualCenterDatastoreSettings entry: a DatastoreId leaf and a String
    * leaf. VirtualCenterStorageSettingsCName keeps datastores as an array leaf and does not nest
    * this class, so an instance is only obtained by constructing it directly.
    */
   static public class VirtualCenterDatastoreSettingsCName extends CName</*VirtualCenterDatastoreSettings*/ Farm.VirtualCenterDatastoreSettings> {
      public final CName<DatastoreId> datastore;
      public final CName<java.lang.String> storageOvercommit;

      public VirtualCenterDatastoreSettingsCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterDatastoreSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.datastore = new CName<>(name + "datastore");
         this.storageOvercommit = new CName<>(name + "storageOvercommit");
      }
   }

   /**
    * datastores has one path for the whole array of Farm.VirtualCenterDatastoreSettings. useVSan
    * and the two child trees complete the Farm.VirtualCenterStorageSettings shape, and building
    * this class also builds the space-reclamation grandchild.
    */
   static public class VirtualCenterStorageSettingsCName extends CName</*VirtualCenterStorageSettings*/ Farm.VirtualCenterStorageSettings> {
      public final CName<Farm.VirtualCenterDatastoreSettings[]> datastores;
      public final CName<java.lang.Boolean> useVSan;
      public final ViewComposerStorageSettingsCName viewComposerStorageSettings;
      public final ViewStorageAcceleratorSettingsCName viewStorageAcceleratorSettings;

      public VirtualCenterStorageSettingsCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterStorageSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.datastores = new CName<>(name + "datastores");
         this.useVSan = new CName<>(name + "useVSan");
         this.viewComposerStorageSettings = new ViewComposerStorageSettingsCName(name + "viewComposerStorageSettings");
         this.viewStorageAcceleratorSettings = new ViewStorageAcceleratorSettingsCName(name + "viewStorageAcceleratorSettings");
      }
   }

   /**
    * Paths for Farm.NetworkLabelAssignmentSpec: an enabled flag, a NetworkLabelId leaf,
    * maxLabelType as a String and maxLabel as an Integer. Like the other array element classes
    * here, it is not nested by its container class NetworkInterfaceCardSettingsCName.
    */
   static public class NetworkLabelAssignmentSpecCName extends CName</*NetworkLabelAssignmentSpec*/ Farm.NetworkLabelAssignmentSpec> {
      public final CName<java.lang.Boolean> enabled;
      public final CName<NetworkLabelId> networkLabel;
      public final CName<java.lang.String> maxLabelType;
      public final CName<java.lang.Integer> maxLabel;

      public NetworkLabelAssignmentSpecCName() {
         this(null);
      }

      @Deprecated
      public NetworkLabelAssignmentSpecCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.enabled = new CName<>(name + "enabled");
         this.networkLabel = new CName<>(name + "networkLabel");
         this.maxLabelType = new CName<>(name + "maxLabelType");
         this.maxLabel = new CName<>(name + "maxLabel");
      }
   }

   /**
    * nic holds a NetworkInterfaceCardId. networkLabelAssignmentSpecs is one array leaf, not a tree
    * of NetworkLabelAssignmentSpecCName objects.
    */
   static public class NetworkInterfaceCardSettingsCName extends CName</*NetworkInterfaceCardSettings*/ Farm.NetworkInterfaceCardSettings> {
      public final CName<NetworkInterfaceCardId> nic;
      public final CName<Farm.NetworkLabelAssignmentSpec[]> networkLabelAssignmentSpecs;

      public NetworkInterfaceCardSettingsCName() {
         this(null);
      }

      @Deprecated
      public NetworkInterfaceCardSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.nic = new CName<>(name + "nic");
         this.networkLabelAssignmentSpecs = new CName<>(name + "networkLabelAssignmentSpecs");
      }
   }

   /**
    * A single array leaf. Under a null-rooted VirtualCenterProvisioningSettingsCName it becomes
    * "virtualCenterNetworkingSettings.nics".
    */
   static public class VirtualCenterNetworkingSettingsCName extends CName</*VirtualCenterNetworkingSettings*/ Farm.VirtualCenterNetworkingSettings> {
      public final CName<Farm.NetworkInterfaceCardSettings[]> nics;

      public VirtualCenterNetworkingSettingsCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterNetworkingSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.nics = new CName<>(name + "nics");
      }
   }

   /**
    * Three leaves plus three child trees. Constructing it builds eight CName subclass instances
    * counting itself: the provisioning data with its compute profile, the storage tree with its
    * View Composer, space reclamation and accelerator children, and the networking tree.
    */
   static public class VirtualCenterProvisioningSettingsCName extends CName</*VirtualCenterProvisioningSettings*/ Farm.VirtualCenterProvisioningSettings> {
      public final CName<java.lang.Boolean> enableProvisioning;
      public final CName<java.lang.Boolean> stopProvisioningOnError;
      public final CName<java.lang.Integer> minReadyVMsOnVComposerMaintenance;
      public final VirtualCenterProvisioningDataCName virtualCenterProvisioningData;
      public final VirtualCenterStorageSettingsCName virtualCenterStorageSettings;
      public final VirtualCenterNetworkingSettingsCName virtualCenterNetworkingSettings;

      public VirtualCenterProvisioningSettingsCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterProvisioningSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.enableProvisioning = new CName<>(name + "enableProvisioning");
         this.stopProvisioningOnError = new CName<>(name + "stopProvisioningOnError");
         this.minReadyVMsOnVComposerMaintenance = new CName<>(name + "minReadyVMsOnVComposerMaintenance");
         this.virtualCenterProvisioningData = new VirtualCenterProvisioningDataCName(name + "virtualCenterProvisioningData");
         this.virtualCenterStorageSettings = new VirtualCenterStorageSettingsCName(name + "virtualCenterStorageSettings");
         this.virtualCenterNetworkingSettings = new VirtualCenterNetworkingSettingsCName(name + "virtualCenterNetworkingSettings");
      }
   }

   /**
    * Thirteen leaves, all typed String or String array, with no child trees. Several share stems
    * with the ID-typed leaves of VirtualCenterProvisioningDataCName, for example parentVmPath
    * beside parentVm, but here each is a plain string path.
    */
   static public class VirtualCenterNamesDataCName extends CName</*VirtualCenterNamesData*/ Farm.VirtualCenterNamesData> {
      public final CName<java.lang.String> parentVmPath;
      public final CName<java.lang.String> snapshotPath;
      public final CName<java.lang.String> imageManagementStreamName;
      public final CName<java.lang.String> imageManagementTagName;
      public final CName<java.lang.String> datacenterPath;
      public final CName<java.lang.String> vmFolderPath;
      public final CName<java.lang.String> hostOrClusterPath;
      public final CName<java.lang.String> resourcePoolPath;
      public final CName<java.lang.String[]> datastorePaths;
      public final CName<java.lang.String> replicaDiskDatastorePath;
      public final CName<java.lang.String[]> nicNames;
      public final CName<java.lang.String[]> networkLabelNames;
      public final CName<java.lang.String> customizationSpecName;

      public VirtualCenterNamesDataCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterNamesDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.parentVmPath = new CName<>(name + "parentVmPath");
         this.snapshotPath = new CName<>(name + "snapshotPath");
         this.imageManagementStreamName = new CName<>(name + "imageManagementStreamName");
         this.imageManagementTagName = new CName<>(name + "imageManagementTagName");
         this.datacenterPath = new CName<>(name + "datacenterPath");
         this.vmFolderPath = new CName<>(name + "vmFolderPath");
         this.hostOrClusterPath = new CName<>(name + "hostOrClusterPath");
         this.resourcePoolPath = new CName<>(name + "resourcePoolPath");
         this.datastorePaths = new CName<>(name + "datastorePaths");
         this.replicaDiskDatastorePath = new CName<>(name + "replicaDiskDatastorePath");
         this.nicNames = new CName<>(name + "nicNames");
         this.networkLabelNames = new CName<>(name + "networkLabelNames");
         this.customizationSpecName = new CName<>(name + "customizationSpecName");
      }
   }

   /**
    * nextScheduledTime is a Calendar leaf. The recurring child reuses
    * RecurringMaintenanceSettingsCName, which MaintenanceSpecCName also nests under the same
    * segment, so the relative paths below "recurringMaintenanceSettings" are identical in both
    * trees.
    */
   static public class ScheduledMaintenanceDataCName extends CName</*ScheduledMaintenanceData*/ Farm.ScheduledMaintenanceData> {
      public final CName<java.util.Calendar> nextScheduledTime;
      public final CName<java.lang.Boolean> immediateMaintenanceScheduled;
      public final CName<java.lang.String> logoffSetting;
      public final CName<java.lang.Boolean> stopOnFirstError;
      public final RecurringMaintenanceSettingsCName recurringMaintenanceSettings;

      public ScheduledMaintenanceDataCName() {
         this(null);
      }

      @Deprecated
      public ScheduledMaintenanceDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.nextScheduledTime = new CName<>(name + "nextScheduledTime");
         this.immediateMaintenanceScheduled = new CName<>(name + "immediateMaintenanceScheduled");
         this.logoffSetting = new CName<>(name + "logoffSetting");
         this.stopOnFirstError = new CName<>(name + "stopOnFirstError");
         this.recurringMaintenanceSettings = new RecurringMaintenanceSettingsCName(name + "recurringMaintenanceSettings");
      }
   }

   /**
    * Two leaves, parentVm and snapshot, with the same segments and ID types as in
    * RecomposeSpecCName and VirtualCenterProvisioningDataCName. Only the prefix above them
    * differs.
    */
   static public class ImageMaintenanceSettingsCName extends CName</*ImageMaintenanceSettings*/ Farm.ImageMaintenanceSettings> {
      public final CName<BaseImageVmId> parentVm;
      public final CName<BaseImageSnapshotId> snapshot;

      public ImageMaintenanceSettingsCName() {
         this(null);
      }

      @Deprecated
      public ImageMaintenanceSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.parentVm = new CName<>(name + "parentVm");
         this.snapshot = new CName<>(name + "snapshot");
      }
   }

   /**
    * Stream and tag ID leaves. Under a MaintenanceSpecCName built with "m" they become
    * "m.imageManagementMaintenanceSettings.imageManagementStream" and
    * "m.imageManagementMaintenanceSettings.imageManagementTag".
    */
   static public class ImageManagementMaintenanceSettingsCName extends CName</*ImageManagementMaintenanceSettings*/ Farm.ImageManagementMaintenanceSettings> {
      public final CName<ImageManagementStreamId> imageManagementStream;
      public final CName<ImageManagementTagId> imageManagementTag;

      public ImageManagementMaintenanceSettingsCName() {
         this(null);
      }

      @Deprecated
      public ImageManagementMaintenanceSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.imageManagementStream = new CName<>(name + "imageManagementStream");
         this.imageManagementTag = new CName<>(name + "imageManagementTag");
      }
   }

   /**
    * Four leaves for Farm.RecurringMaintenanceSettings: startTime and maintenancePeriod as
    * Strings, startInt and everyInt as Integers. Two classes nest it,
    * ScheduledMaintenanceDataCName and MaintenanceSpecCName, each with its own instance.
    */
   static public class RecurringMaintenanceSettingsCName extends CName</*RecurringMaintenanceSettings*/ Farm.RecurringMaintenanceSettings> {
      public final CName<java.lang.String> startTime;
      public final CName<java.lang.String> maintenancePeriod;
      public final CName<java.lang.Integer> startInt;
      public final CName<java.lang.Integer> everyInt;

      public RecurringMaintenanceSettingsCName() {
         this(null);
      }

      @Deprecated
      public RecurringMaintenanceSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.startTime = new CName<>(name + "startTime");
         this.maintenancePeriod = new CName<>(name + "maintenancePeriod");
         this.startInt = new CName<>(name + "startInt");
         this.everyInt = new CName<>(name + "everyInt");
      }
   }

   /**
    * Six leaves and four child trees for Farm.MaintenanceSpec. Built from null it yields paths
    * such as "computeProfile.ram", "recurringMaintenanceSettings.maintenancePeriod" and
    * "imageMaintenanceSettings.snapshot". rdsServers is an RDSServerId array leaf, as in
    * RecomposeSpecCName.
    */
   static public class MaintenanceSpecCName extends CName</*MaintenanceSpec*/ Farm.MaintenanceSpec> {
      public final CName<java.lang.String> maintenanceMode;
      public final CName<java.util.Calendar> scheduledTime;
      public final CName<java.lang.String> logoffSetting;
      public final CName<java.lang.Boolean> stopOnFirstError;
      public final RecurringMaintenanceSettingsCName recurringMaintenanceSettings;
      public final ImageMaintenanceSettingsCName imageMaintenanceSettings;
      public final ImageManagementMaintenanceSettingsCName imageManagementMaintenanceSettings;
      public final CName<java.lang.Boolean> selectiveScheduleMaintenance;
      public final CName<RDSServerId[]> rdsServers;
      public final ComputeProfileSpecCName computeProfile;

      public MaintenanceSpecCName() {
         this(null);
      }

      @Deprecated
      public MaintenanceSpecCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.maintenanceMode = new CName<>(name + "maintenanceMode");
         this.scheduledTime = new CName<>(name + "scheduledTime");
         this.logoffSetting = new CName<>(name + "logoffSetting");
         this.stopOnFirstError = new CName<>(name + "stopOnFirstError");
         this.recurringMaintenanceSettings = new RecurringMaintenanceSettingsCName(name + "recurringMaintenanceSettings");
         this.imageMaintenanceSettings = new ImageMaintenanceSettingsCName(name + "imageMaintenanceSettings");
         this.imageManagementMaintenanceSettings = new ImageManagementMaintenanceSettingsCName(name + "imageManagementMaintenanceSettings");
         this.selectiveScheduleMaintenance = new CName<>(name + "selectiveScheduleMaintenance");
         this.rdsServers = new CName<>(name + "rdsServers");
         this.computeProfile = new ComputeProfileSpecCName(name + "computeProfile");
      }
   }

   /**
    * Fourteen leaves and two child trees. scheduledMaintenanceData itself nests
    * RecurringMaintenanceSettingsCName, so from a null-rooted ProvisioningStatusDataCName one path
    * reads
    * "instantCloneProvisioningStatusData.scheduledMaintenanceData.recurringMaintenanceSettings.everyInt".
    */
   static public class InstantCloneProvisioningStatusDataCName extends CName</*InstantCloneProvisioningStatusData*/ Farm.InstantCloneProvisioningStatusData> {
      public final CName<java.lang.String> operation;
      public final CName<java.util.Calendar> operationTime;
      public final CName<java.lang.String> instantClonePendingImageState;
      public final CName<java.lang.String> instantCloneCurrentImageState;
      public final CName<BaseImageVmId> pendingImageParentVm;
      public final CName<BaseImageSnapshotId> pendingImageSnapshot;
      public final CName<java.lang.String> pendingImageParentVmPath;
      public final CName<java.lang.String> pendingImageSnapshotPath;
      public final CName<ImageManagementStreamId> pendingImageManagementStream;
      public final CName<ImageManagementTagId> pendingImageManagementTag;
      public final CName<java.lang.String> pendingImageManagementStreamName;
      public final CName<java.lang.String> pendingImageManagementTagName;
      public final ScheduledMaintenanceDataCName scheduledMaintenanceData;
      public final CName<java.lang.String> pendingImageError;
      public final CName<java.lang.Integer> pendingImageProgress;
      /**
       * The segment is "pendingComputeProfile", not the "computeProfile" used elsewhere, so its
       * leaves read "pendingComputeProfile.numCPU", "pendingComputeProfile.ram" and
       * "pendingComputeProfile.coresPerSocket" relative to this object.
       */
      public final ComputeProfileSpecCName pendingComputeProfile;

      public InstantCloneProvisioningStatusDataCName() {
         this(null);
      }

      @Deprecated
      public InstantCloneProvisioningStatusDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.operation = new CName<>(name + "operation");
         this.operationTime = new CName<>(name + "operationTime");
         this.instantClonePendingImageState = new CName<>(name + "instantClonePendingImageState");
         this.instantCloneCurrentImageState = new CName<>(name + "instantCloneCurrentImageState");
         this.pendingImageParentVm = new CName<>(name + "pendingImageParentVm");
         this.pendingImageSnapshot = new CName<>(name + "pendingImageSnapshot");
         this.pendingImageParentVmPath = new CName<>(name + "pendingImageParentVmPath");
         this.pendingImageSnapshotPath = new CName<>(name + "pendingImageSnapshotPath");
         this.pendingImageManagementStream = new CName<>(name + "pendingImageManagementStream");
         this.pendingImageManagementTag = new CName<>(name + "pendingImageManagementTag");
         this.pendingImageManagementStreamName = new CName<>(name + "pendingImageManagementStreamName");
         this.pendingImageManagementTagName = new CName<>(name + "pendingImageManagementTagName");
         this.scheduledMaintenanceData = new ScheduledMaintenanceDataCName(name + "scheduledMaintenanceData");
         this.pendingImageError = new CName<>(name + "pendingImageError");
         this.pendingImageProgress = new CName<>(name + "pendingImageProgress");
         this.pendingComputeProfile = new ComputeProfileSpecCName(name + "pendingComputeProfile");
      }
   }

   /**
    * A String error leaf, a Calendar time leaf and one child tree. AutomatedFarmDataCName nests it
    * as "provisioningStatusData", which puts the instant-clone leaves two segments below that
    * parent.
    */
   static public class ProvisioningStatusDataCName extends CName</*ProvisioningStatusData*/ Farm.ProvisioningStatusData> {
      public final CName<java.lang.String> lastProvisioningError;
      public final CName<java.util.Calendar> lastProvisioningErrorTime;
      public final InstantCloneProvisioningStatusDataCName instantCloneProvisioningStatusData;

      public ProvisioningStatusDataCName() {
         this(null);
      }

      @Deprecated
      public ProvisioningStatusDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.lastProvisioningError = new CName<>(name + "lastProvisioningError");
         this.lastProvisioningErrorTime = new CName<>(name + "lastProvisioningErrorTime");
         this.instantCloneProvisioningStatusData = new InstantCloneProvisioningStatusDataCName(name + "instantCloneProvisioningStatusData");
      }
   }

   /**
    * maxSessionsType is a String leaf and maxSessions an Integer leaf. FarmSummaryDataCName has a
    * similar flat pair, maxSessionsType and maximumNumberOfSessions, but its second leaf is typed
    * Long and named differently.
    */
   static public class RDSServerMaxSessionsDataCName extends CName</*RDSServerMaxSessionsData*/ Farm.RDSServerMaxSessionsData> {
      public final CName<java.lang.String> maxSessionsType;
      public final CName<java.lang.Integer> maxSessions;

      public RDSServerMaxSessionsDataCName() {
         this(null);
      }

      @Deprecated
      public RDSServerMaxSessionsDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.maxSessionsType = new CName<>(name + "maxSessionsType");
         this.maxSessions = new CName<>(name + "maxSessions");
      }
   }

   /**
    * Spec-side automated tree: two leaves and five child trees. These include the whole
    * provisioning-settings subtree and the customization subtree with its three children, so one
    * construction builds many objects.
    */
   static public class AutomatedFarmSpecCName extends CName</*AutomatedFarmSpec*/ Farm.AutomatedFarmSpec> {
      public final CName<java.lang.String> provisioningType;
      public final CName<VirtualCenterId> virtualCenter;
      public final RDSServerNamingSpecCName rdsServerNamingSpec;
      public final VirtualCenterProvisioningSettingsCName virtualCenterProvisioningSettings;
      public final VirtualCenterManagedCommonSettingsCName virtualCenterManagedCommonSettings;
      public final CustomizationSettingsCName customizationSettings;
      public final RDSServerMaxSessionsDataCName rdsServerMaxSessionsData;

      public AutomatedFarmSpecCName() {
         this(null);
      }

      @Deprecated
      public AutomatedFarmSpecCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.provisioningType = new CName<>(name + "provisioningType");
         this.virtualCenter = new CName<>(name + "virtualCenter");
         this.rdsServerNamingSpec = new RDSServerNamingSpecCName(name + "rdsServerNamingSpec");
         this.virtualCenterProvisioningSettings = new VirtualCenterProvisioningSettingsCName(name + "virtualCenterProvisioningSettings");
         this.virtualCenterManagedCommonSettings = new VirtualCenterManagedCommonSettingsCName(name + "virtualCenterManagedCommonSettings");
         this.customizationSettings = new CustomizationSettingsCName(name + "customizationSettings");
         this.rdsServerMaxSessionsData = new RDSServerMaxSessionsDataCName(name + "rdsServerMaxSessionsData");
      }
   }

   /**
    * Data-side counterpart of AutomatedFarmSpecCName. It has the same two leaves, uses the naming
    * settings class in place of the naming spec, and adds names-data and provisioning-status
    * trees, seven child trees in all.
    */
   static public class AutomatedFarmDataCName extends CName</*AutomatedFarmData*/ Farm.AutomatedFarmData> {
      public final CName<java.lang.String> provisioningType;
      public final CName<VirtualCenterId> virtualCenter;
      public final RDSServerNamingSettingsCName rdsServerNamingSettings;
      public final VirtualCenterProvisioningSettingsCName virtualCenterProvisioningSettings;
      public final VirtualCenterManagedCommonSettingsCName virtualCenterManagedCommonSettings;
      public final VirtualCenterNamesDataCName virtualCenterNamesData;
      public final ProvisioningStatusDataCName provisioningStatusData;
      public final CustomizationSettingsCName customizationSettings;
      public final RDSServerMaxSessionsDataCName rdsServerMaxSessionsData;

      public AutomatedFarmDataCName() {
         this(null);
      }

      @Deprecated
      public AutomatedFarmDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.provisioningType = new CName<>(name + "provisioningType");
         this.virtualCenter = new CName<>(name + "virtualCenter");
         this.rdsServerNamingSettings = new RDSServerNamingSettingsCName(name + "rdsServerNamingSettings");
         this.virtualCenterProvisioningSettings = new VirtualCenterProvisioningSettingsCName(name + "virtualCenterProvisioningSettings");
         this.virtualCenterManagedCommonSettings = new VirtualCenterManagedCommonSettingsCName(name + "virtualCenterManagedCommonSettings");
         this.virtualCenterNamesData = new VirtualCenterNamesDataCName(name + "virtualCenterNamesData");
         this.provisioningStatusData = new ProvisioningStatusDataCName(name + "provisioningStatusData");
         this.customizationSettings = new CustomizationSettingsCName(name + "customizationSettings");
         this.rdsServerMaxSessionsData = new RDSServerMaxSessionsDataCName(name + "rdsServerMaxSessionsData");
      }
   }

   /**
    * Eight flat leaves: the timeout policies are Strings paired with Integer minute counts.
    * FarmDataCName nests it under the segment "settings", so a null-rooted FarmInfoCName gives
    * "data.settings.emptySessionTimeoutMinutes".
    */
   static public class SessionSettingsCName extends CName</*SessionSettings*/ Farm.SessionSettings> {
      public final CName<java.lang.String> disconnectedSessionTimeoutPolicy;
      public final CName<java.lang.Integer> disconnectedSessionTimeoutMinutes;
      public final CName<java.lang.String> emptySessionTimeoutPolicy;
      public final CName<java.lang.Integer> emptySessionTimeoutMinutes;
      public final CName<java.lang.Boolean> logoffAfterTimeout;
      public final CName<java.lang.String> preLaunchSessionTimeoutPolicy;
      public final CName<java.lang.Integer> preLaunchSessionTimeoutMinutes;
      public final CName<java.lang.String> sessionTimeoutPolicy;

      public SessionSettingsCName() {
         this(null);
      }

      @Deprecated
      public SessionSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.disconnectedSessionTimeoutPolicy = new CName<>(name + "disconnectedSessionTimeoutPolicy");
         this.disconnectedSessionTimeoutMinutes = new CName<>(name + "disconnectedSessionTimeoutMinutes");
         this.emptySessionTimeoutPolicy = new CName<>(name + "emptySessionTimeoutPolicy");
         this.emptySessionTimeoutMinutes = new CName<>(name + "emptySessionTimeoutMinutes");
         this.logoffAfterTimeout = new CName<>(name + "logoffAfterTimeout");
         this.preLaunchSessionTimeoutPolicy = new CName<>(name + "preLaunchSessionTimeoutPolicy");
         this.preLaunchSessionTimeoutMinutes = new CName<>(name + "preLaunchSessionTimeoutMinutes");
         this.sessionTimeoutPolicy = new CName<>(name + "sessionTimeoutPolicy");
      }
   }

   /**
    * Three leaves plus lbMetricsSettings. FarmDataCName nests it under the short segment
    * "lbSettings", so from a null-rooted FarmSpecCName a threshold reads
    * "data.lbSettings.connectingSessionThreshold".
    */
   static public class LoadBalancingSettingsCName extends CName</*LoadBalancingSettings*/ Farm.LoadBalancingSettings> {
      public final CName<java.lang.Boolean> useCustomScript;
      public final CName<java.lang.Integer> connectingSessionThreshold;
      public final CName<java.lang.Integer> loadIndexThreshold;
      public final LoadBalancingMetricsSettingsCName lbMetricsSettings;

      public LoadBalancingSettingsCName() {
         this(null);
      }

      @Deprecated
      public LoadBalancingSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.useCustomScript = new CName<>(name + "useCustomScript");
         this.connectingSessionThreshold = new CName<>(name + "connectingSessionThreshold");
         this.loadIndexThreshold = new CName<>(name + "loadIndexThreshold");
         this.lbMetricsSettings = new LoadBalancingMetricsSettingsCName(name + "lbMetricsSettings");
      }
   }

   /**
    * One Boolean leaf and five Integer thresholds for Farm.LoadBalancingMetricsSettings. From a
    * null-rooted FarmSpecCName, cpuThreshold reads
    * "data.lbSettings.lbMetricsSettings.cpuThreshold".
    */
   static public class LoadBalancingMetricsSettingsCName extends CName</*LoadBalancingMetricsSettings*/ Farm.LoadBalancingMetricsSettings> {
      public final CName<java.lang.Boolean> includeSessionCount;
      public final CName<java.lang.Integer> cpuThreshold;
      public final CName<java.lang.Integer> memThreshold;
      public final CName<java.lang.Integer> diskQueueLengthThreshold;
      public final CName<java.lang.Integer> diskReadLatencyThreshold;
      public final CName<java.lang.Integer> diskWriteLatencyThreshold;

      public LoadBalancingMetricsSettingsCName() {
         this(null);
      }

      @Deprecated
      public LoadBalancingMetricsSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.includeSessionCount = new CName<>(name + "includeSessionCount");
         this.cpuThreshold = new CName<>(name + "cpuThreshold");
         this.memThreshold = new CName<>(name + "memThreshold");
         this.diskQueueLengthThreshold = new CName<>(name + "diskQueueLengthThreshold");
         this.diskReadLatencyThreshold = new CName<>(name + "diskReadLatencyThreshold");
         this.diskWriteLatencyThreshold = new CName<>(name + "diskWriteLatencyThreshold");
      }
   }

   /**
    * Six leaves, and enableHTMLAccess is marked deprecated but still assigned. Segments are copied
    * literally, so "vGPUGridProfile" and "enableGRIDvGPUs" keep their exact mixed case in every
    * path built from them.
    */
   static public class DisplayProtocolSettingsCName extends CName</*DisplayProtocolSettings*/ Farm.DisplayProtocolSettings> {
      public final CName<java.lang.String> defaultDisplayProtocol;
      public final CName<java.lang.Boolean> allowDisplayProtocolOverride;
      public final @Deprecated CName<java.lang.Boolean> enableHTMLAccess;
      public final CName<java.lang.Boolean> enableCollaboration;
      public final CName<java.lang.Boolean> enableGRIDvGPUs;
      public final CName<java.lang.String> vGPUGridProfile;

      public DisplayProtocolSettingsCName() {
         this(null);
      }

      @Deprecated
      public DisplayProtocolSettingsCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.defaultDisplayProtocol = new CName<>(name + "defaultDisplayProtocol");
         this.allowDisplayProtocolOverride = new CName<>(name + "allowDisplayProtocolOverride");
         this.enableHTMLAccess = new CName<>(name + "enableHTMLAccess");
         this.enableCollaboration = new CName<>(name + "enableCollaboration");
         this.enableGRIDvGPUs = new CName<>(name + "enableGRIDvGPUs");
         this.vGPUGridProfile = new CName<>(name + "vGPUGridProfile");
      }
   }

   /**
    * Three leaves for Farm.MirageConfigurationOverrides: two Booleans and a String url.
    * FarmDataCName nests it under the segment "mirageConfigurationOverrides".
    */
   static public class MirageConfigurationOverridesCName extends CName</*MirageConfigurationOverrides*/ Farm.MirageConfigurationOverrides> {
      public final CName<java.lang.Boolean> overrideGlobalSetting;
      public final CName<java.lang.Boolean> enabled;
      public final CName<java.lang.String> url;

      public MirageConfigurationOverridesCName() {
         this(null);
      }

      @Deprecated
      public MirageConfigurationOverridesCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.overrideGlobalSetting = new CName<>(name + "overrideGlobalSetting");
         this.enabled = new CName<>(name + "enabled");
         this.url = new CName<>(name + "url");
      }
   }

   /**
    * Core tree for Farm.FarmData. FarmSpecCName and FarmInfoCName each build their own instance
    * under the segment "data". Its field called name is a CName leaf, separate from the
    * constructor parameter of the same name.
    */
   static public class FarmDataCName extends CName</*FarmData*/ Farm.FarmData> {
      public final CName<java.lang.String> name;
      public final CName<java.lang.String> displayName;
      public final CName<AccessGroupId> accessGroup;
      public final CName<java.lang.String> description;
      public final CName<java.lang.Boolean> enabled;
      public final CName<java.lang.Boolean> deleting;
      public final SessionSettingsCName settings;
      public final LoadBalancingSettingsCName lbSettings;
      public final CName<DesktopId> desktop;
      public final DisplayProtocolSettingsCName displayProtocolSettings;
      public final CName<java.lang.Integer> serverErrorThreshold;
      public final MirageConfigurationOverridesCName mirageConfigurationOverrides;
      public final CName<java.lang.String> appVolumesManagerGuid;

      public FarmDataCName() {
         this(null);
      }

      @Deprecated
      public FarmDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.name = new CName<>(name + "name");
         this.displayName = new CName<>(name + "displayName");
         this.accessGroup = new CName<>(name + "accessGroup");
         this.description = new CName<>(name + "description");
         this.enabled = new CName<>(name + "enabled");
         this.deleting = new CName<>(name + "deleting");
         this.settings = new SessionSettingsCName(name + "settings");
         this.lbSettings = new LoadBalancingSettingsCName(name + "lbSettings");
         this.desktop = new CName<>(name + "desktop");
         this.displayProtocolSettings = new DisplayProtocolSettingsCName(name + "displayProtocolSettings");
         this.serverErrorThreshold = new CName<>(name + "serverErrorThreshold");
         this.mirageConfigurationOverrides = new MirageConfigurationOverridesCName(name + "mirageConfigurationOverrides");
         this.appVolumesManagerGuid = new CName<>(name + "appVolumesManagerGuid");
      }
   }

   /**
    * A single RDSServerId array leaf. Under a FarmSpecCName built from null it reads
    * "manualFarmSpec.rdsServers".
    */
   static public class ManualFarmSpecCName extends CName</*ManualFarmSpec*/ Farm.ManualFarmSpec> {
      public final CName<RDSServerId[]> rdsServers;

      public ManualFarmSpecCName() {
         this(null);
      }

      @Deprecated
      public ManualFarmSpecCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.rdsServers = new CName<>(name + "rdsServers");
      }
   }

   /**
    * Root tree for Farm.FarmSpec: one type leaf and three child trees. Constructing it always
    * builds the data tree and the whole automated spec tree, including its customization and
    * provisioning subtrees. No static instance is declared here, so callers construct their own.
    */
   static public class FarmSpecCName extends CName</*FarmSpec*/ Farm.FarmSpec> {
      public final CName<java.lang.String> type;
      public final FarmDataCName data;
      public final AutomatedFarmSpecCName automatedFarmSpec;
      public final ManualFarmSpecCName manualFarmSpec;

      public FarmSpecCName() {
         this(null);
      }

      @Deprecated
      public FarmSpecCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.type = new CName<>(name + "type");
         this.data = new FarmDataCName(name + "data");
         this.automatedFarmSpec = new AutomatedFarmSpecCName(name + "automatedFarmSpec");
         this.manualFarmSpec = new ManualFarmSpecCName(name + "manualFarmSpec");
      }
   }

   /**
    * Paths for Farm.FarmInfo: id, type, source, imageSource and refId leaves around the data and
    * automated-data trees.
    */
   static public class FarmInfoCName extends CName</*FarmInfo*/ Farm.FarmInfo> {
      /**
       * Created once when the class is initialised, through the no-argument constructor, so its
       * children carry unprefixed paths such as "id", "data.displayName" and
       * "automatedFarmData.provisioningType". Every use of this constant shares that one instance.
       */
      public final static FarmInfoCName FARM_INFO_CNAME = new FarmInfoCName();

      public final CName<FarmId> id;
      public final CName<java.lang.String> type;
      public final CName<java.lang.String> source;
      public final CName<java.lang.String> imageSource;
      public final FarmDataCName data;
      public final AutomatedFarmDataCName automatedFarmData;
      public final CName<java.lang.String> refId;

      public FarmInfoCName() {
         this(null);
      }

      @Deprecated
      public FarmInfoCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.id = new CName<>(name + "id");
         this.type = new CName<>(name + "type");
         this.source = new CName<>(name + "source");
         this.imageSource = new CName<>(name + "imageSource");
         this.data = new FarmDataCName(name + "data");
         this.automatedFarmData = new AutomatedFarmDataCName(name + "automatedFarmData");
         this.refId = new CName<>(name + "refId");
      }
   }

   /**
    * Flat tree of eighteen leaves and no child trees, unlike FarmDataCName, which nests settings
    * objects. The constructor reads the parameter name while assigning the field this.name, the
    * same shadowing as in FarmDataCName.
    */
   static public class FarmSummaryDataCName extends CName</*FarmSummaryData*/ Farm.FarmSummaryData> {
      public final CName<java.lang.String> type;
      public final CName<java.lang.String> source;
      public final CName<java.lang.String> imageSource;
      public final CName<java.lang.String> name;
      public final CName<java.lang.String> displayName;
      public final CName<java.lang.String> description;
      public final CName<AccessGroupId> accessGroup;
      public final CName<java.lang.String> accessGroupName;
      public final CName<java.lang.Boolean> enabled;
      public final CName<java.lang.Boolean> provisioningEnabled;
      public final CName<java.lang.Boolean> deleting;
      public final CName<DesktopId> desktop;
      public final CName<java.lang.String> desktopName;
      public final CName<java.lang.Integer> rdsServerCount;
      public final CName<java.lang.Integer> applicationCount;
      public final CName<java.lang.String> maxSessionsType;
      public final CName<java.lang.Long> maximumNumberOfSessions;
      public final CName<java.lang.String> appVolumesManagerGuid;

      public FarmSummaryDataCName() {
         this(null);
      }

      @Deprecated
      public FarmSummaryDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.type = new CName<>(name + "type");
         this.source = new CName<>(name + "source");
         this.imageSource = new CName<>(name + "imageSource");
         this.name = new CName<>(name + "name");
         this.displayName = new CName<>(name + "displayName");
         this.description = new CName<>(name + "description");
         this.accessGroup = new CName<>(name + "accessGroup");
         this.accessGroupName = new CName<>(name + "accessGroupName");
         this.enabled = new CName<>(name + "enabled");
         this.provisioningEnabled = new CName<>(name + "provisioningEnabled");
         this.deleting = new CName<>(name + "deleting");
         this.desktop = new CName<>(name + "desktop");
         this.desktopName = new CName<>(name + "desktopName");
         this.rdsServerCount = new CName<>(name + "rdsServerCount");
         this.applicationCount = new CName<>(name + "applicationCount");
         this.maxSessionsType = new CName<>(name + "maxSessionsType");
         this.maximumNumberOfSessions = new CName<>(name + "maximumNumberOfSessions");
         this.appVolumesManagerGuid = new CName<>(name + "appVolumesManagerGuid");
      }
   }

   /**
    * id and refId leaves around a FarmSummaryDataCName under the segment "data".
    */
   static public class FarmSummaryViewCName extends CName</*FarmSummaryView*/ Farm.FarmSummaryView> {
      /**
       * Static root built from null, so its summary leaves read "data.name", "data.rdsServerCount"
       * and so on. The tree is built once when the class is initialised and shared by every user
       * of this constant.
       */
      public final static FarmSummaryViewCName FARM_SUMMARY_VIEW_CNAME = new FarmSummaryViewCName();

      public final CName<FarmId> id;
      public final FarmSummaryDataCName data;
      public final CName<java.lang.String> refId;

      public FarmSummaryViewCName() {
         this(null);
      }

      @Deprecated
      public FarmSummaryViewCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.id = new CName<>(name + "id");
         this.data = new FarmSummaryDataCName(name + "data");
         this.refId = new CName<>(name + "refId");
      }
   }

   /**
    * Two leaves: a String path and a String array of server names. No other class here nests it,
    * so it is rooted by constructing it directly.
    */
   static public class MissingApplicationInstallationDataCName extends CName</*MissingApplicationInstallationData*/ Farm.MissingApplicationInstallationData> {
      public final CName<java.lang.String> applicationExePath;
      public final CName<java.lang.String[]> rdsServerNames;

      public MissingApplicationInstallationDataCName() {
         this(null);
      }

      @Deprecated
      public MissingApplicationInstallationDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.applicationExePath = new CName<>(name + "applicationExePath");
         this.rdsServerNames = new CName<>(name + "rdsServerNames");
      }
   }

   /**
    * name and displayName leaves for Farm.FarmBase, with the same field-and-parameter shadowing as
    * FarmDataCName. FarmProvisioningViewCName nests it as "base", so a null-rooted view gives
    * "base.name".
    */
   static public class FarmBaseCName extends CName</*FarmBase*/ Farm.FarmBase> {
      public final CName<java.lang.String> name;
      public final CName<java.lang.String> displayName;

      public FarmBaseCName() {
         this(null);
      }

      @Deprecated
      public FarmBaseCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.name = new CName<>(name + "name");
         this.displayName = new CName<>(name + "displayName");
      }
   }

   /**
    * Three Integer leaves. VirtualCenterProvisioningDataCName and MaintenanceSpecCName nest it as
    * "computeProfile", and InstantCloneProvisioningStatusDataCName nests it as
    * "pendingComputeProfile", each as a separate instance with its own prefix.
    */
   static public class ComputeProfileSpecCName extends CName</*ComputeProfileSpec*/ Farm.ComputeProfileSpec> {
      public final CName<java.lang.Integer> numCPU;
      public final CName<java.lang.Integer> ram;
      public final CName<java.lang.Integer> coresPerSocket;

      public ComputeProfileSpecCName() {
         this(null);
      }

      @Deprecated
      public ComputeProfileSpecCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.numCPU = new CName<>(name + "numCPU");
         this.ram = new CName<>(name + "ram");
         this.coresPerSocket = new CName<>(name + "coresPerSocket");
      }
   }

   /**
    * Thirteen leaves and no child trees. It holds the current and pending image paths and Moid
    * values as Strings, the current and pending stream and tag IDs, and a VirtualCenterId leaf.
    */
   static public class VirtualCenterDataCName extends CName</*VirtualCenterData*/ Farm.VirtualCenterData> {
      public final CName<VirtualCenterId> virtualCenter;
      public final CName<java.lang.String> parentVmPath;
      public final CName<java.lang.String> snapshotPath;
      public final CName<java.lang.String> parentVmMoid;
      public final CName<java.lang.String> snapshotMoid;
      public final CName<java.lang.String> pendingImageParentVmPath;
      public final CName<java.lang.String> pendingImageSnapshotPath;
      public final CName<java.lang.String> pendingImageParentVmMoid;
      public final CName<java.lang.String> pendingImageSnapshotMoid;
      public final CName<ImageManagementStreamId> imageManagementStream;
      public final CName<ImageManagementTagId> imageManagementTag;
      public final CName<ImageManagementStreamId> pendingImageManagementStream;
      public final CName<ImageManagementTagId> pendingImageManagementTag;

      public VirtualCenterDataCName() {
         this(null);
      }

      @Deprecated
      public VirtualCenterDataCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.virtualCenter = new CName<>(name + "virtualCenter");
         this.parentVmPath = new CName<>(name + "parentVmPath");
         this.snapshotPath = new CName<>(name + "snapshotPath");
         this.parentVmMoid = new CName<>(name + "parentVmMoid");
         this.snapshotMoid = new CName<>(name + "snapshotMoid");
         this.pendingImageParentVmPath = new CName<>(name + "pendingImageParentVmPath");
         this.pendingImageSnapshotPath = new CName<>(name + "pendingImageSnapshotPath");
         this.pendingImageParentVmMoid = new CName<>(name + "pendingImageParentVmMoid");
         this.pendingImageSnapshotMoid = new CName<>(name + "pendingImageSnapshotMoid");
         this.imageManagementStream = new CName<>(name + "imageManagementStream");
         this.imageManagementTag = new CName<>(name + "imageManagementTag");
         this.pendingImageManagementStream = new CName<>(name + "pendingImageManagementStream");
         this.pendingImageManagementTag = new CName<>(name + "pendingImageManagementTag");
      }
   }

   /**
    * Paths for Farm.FarmProvisioningView: four leaves, the base and virtualCenterData trees, and a
    * refId leaf.
    */
   static public class FarmProvisioningViewCName extends CName</*FarmProvisioningView*/ Farm.FarmProvisioningView> {
      /**
       * Static root built from null when the class is initialised, so its paths read "id",
       * "base.displayName" and "virtualCenterData.parentVmPath". Every user of this constant
       * shares the one instance.
       */
      public final static FarmProvisioningViewCName FARM_PROVISIONING_VIEW_CNAME = new FarmProvisioningViewCName();

      public final CName<FarmId> id;
      public final CName<java.lang.String> provisioningType;
      public final CName<java.lang.String> operatingSystem;
      public final CName<java.lang.String> operatingSystemArchitecture;
      public final FarmBaseCName base;
      public final VirtualCenterDataCName virtualCenterData;
      public final CName<java.lang.String> refId;

      public FarmProvisioningViewCName() {
         this(null);
      }

      @Deprecated
      public FarmProvisioningViewCName(String name) {
         super(name == null ? "" : name);
         name = name == null ? "" : (name + ".");
         this.id = new CName<>(name + "id");
         this.provisioningType = new CName<>(name + "provisioningType");
         this.operatingSystem = new CName<>(name + "operatingSystem");
         this.operatingSystemArchitecture = new CName<>(name + "operatingSystemArchitecture");
         this.base = new FarmBaseCName(name + "base");
         this.virtualCenterData = new VirtualCenterDataCName(name + "virtualCenterData");
         this.refId = new CName<>(name + "refId");
      }
   }

}
