/*
 * Maps desktop pools to and from the attributes of "pae-ServerPool" directory entries kept under
 * the context's desktop pool base DN, using the generic entity manager it extends. Reads go
 * through the base class, which calls deserialize to turn an attribute set into a DesktopPool and
 * then postDeserialize, which writes a pool back when a legacy pool type was rewritten on the way
 * in. Full writes use serialize. The update*, enable*, member and transfer-chain methods build
 * partial BasicAttributes sets and hand them to replace, append or remove, so only the named
 * attributes are sent. Enum fields pass through the StateConverter instances built once in the
 * private constructor of the single shared instance.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeletePolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.PowerPolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Type;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.TransparentPageSharingScope;
import com.vmware.vdi.adamwrapper.objects.NetworkLabelSpec;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.VM.VmState;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamPoolManager extends AdamEntityManager<DesktopPool> {

   // Properties

   public static final String ATTR_PAEDISPLAYNAME = "pae-DisplayName";
   /**
    * Attribute names on the pool entry. Most are used both when writing (serialize and the update
    * methods) and when reading (deserialize and getEntityAttributes), so changing a value here
    * changes both what is stored and what is read back.
    */
   public static final String ATTR_DISABLED = "pae-Disabled";
   public static final String ATTR_POOLTYPE = "pae-ServerPoolType";
   /**
    * Multi-valued, with one DN per member machine. The member methods add, remove or replace DNs
    * in it, and getByMachineDn looks up the pool whose list holds a given DN.
    */
   public static final String ATTR_VMDNS = "pae-MemberDN";
   public static final String ATTR_VCDN = "pae-VCDN";
   public static final String ATTR_ADMIN_FOLDER_DN = "pae-AdminFolderDN";
   public static final String ATTR_MINIMUMCOUNT = "pae-VmMinimumCount";
   public static final String ATTR_MAXIMUMCOUNT = "pae-VmMaximumCount";
   public static final String ATTR_HEADROOMCOUNT = "pae-VmHeadroomCount";
   public static final String ATTR_DELETEPOLICY = "pae-VmDeletePolicy";
   public static final String ATTR_DSNSUFFIX = "pae-VmDnsSuffix";
   public static final String ATTR_NAMEPREFIX = "pae-VmNamePrefix";
   public static final String ATTR_TEMPLATEPATH = "pae-VmTemplateName";
   public static final String ATTR_VMFOLDERPATH = "pae-VmPath";
   public static final String ATTR_RESOURCEPOOLPATH = "pae-VmResourcePool";
   public static final String ATTR_DATASTOREPATH = "pae-VmDatastore";
   public static final String ATTR_CUSTOMSPECNAME = "pae-VmTemplateCustomizeSpec";
   public static final String ATTR_POWERPOLICY = "pae-VmPowerPolicy";
   public static final String ATTR_PROVENABLED = "pae-VmProvEnabled";
   public static final String ATTR_PROVERROR = "pae-VmProvError";
   /**
    * Set to 0 together with a cleared error text whenever provisioning is switched on by
    * enableProvision or updateAutoPool. On read, a missing value gives 0L.
    */
   public static final String ATTR_PROVERROR_TIME = "pae-VmProvErrorTime";
   public static final String ATTR_PROVSUSPENDONERROR = "pae-VmProvSuspendOnError";
   public static final String ATTR_STARTCLONE = "pae-VmStartClone";
   public static final String ATTR_CALCULATEDVALUES = "pae-VmPoolCalculatedValues";
   public static final String ATTR_MULTISESSIONALLOWED = "pae-MultiSessionAllowed";
   public static final String ATTR_USERRESETALLOWED = "pae-UserResetAllowed";
   public static final String ATTR_AUTOLOGOFFTIME = "pae-OptDisconnectLimitTimeout";
   public static final String ATTR_SVIDEPLOYMENTGROUP = "pae-SVIVmDeploymentGroup";
   public static final String ATTR_SVIPARENTVM = "pae-SVIVmParentVM";
   public static final String ATTR_SVISNAPSHOT = "pae-SVIVmSnapshot";
   public static final String ATTR_SVIPERSISTENTDISKSPEC = "pae-SVIVmPersistentDiskSpec";
   public static final String ATTR_SVISNAPSHOT_MOID = "pae-SVIVmSnapshotMOID";
   public static final String ATTR_SVI_REFRESH_POLICY = "pae-SVIVmRefreshPolicy";
   public static final String ATTR_SVI_DATASTORE_SPEC = "pae-SVIVmDatastore";
   public static final String ATTR_SVI_DGS_IN_USE = "pae-SVIVmDeploymentGroupsInUse";
   public static final String ATTR_TRANSFER_PACKAGE_CHAIN_DN = "pae-TransferPackageChainDN";
   public static final String ATTR_POST_PROVISION_STATE = "pae-ServerPoolPostProvisioningState";
   public static final String ATTR_ASSIGN_ON_FIRST_LOGON = "pae-ServerPoolAssignOnFirstLogon";
   public static final String ATTR_USE_NATIVE_SNAPSHOT = "pae-UseNativeSnapshot";
   public static final String ATTR_CBRC_ENABLE = "pae-CBRCEnable";
   public static final String ATTR_CBRC_CACHE_REFRESH_INTERVAL = "pae-CBRCCacheRefreshInterval";
   public static final String ATTR_CBRC_CACHE_REFRESH_BLACKOUT = "pae-CBRCCacheRefreshBlackout";
   public static final String ATTR_CBRC_CACHED_DISK_TYPES = "pae-CBRCCachedDiskTypes";
   public static final String ATTR_USE_SESPARSE_FORMAT = "pae-UseSeSparseFormat";
   public static final String ATTR_SESPARSE_THRESHOLD = "pae-SeSparseThreshold";
   public static final String ATTR_SVI_ROLLING_REFIT_MINIMUM_READY_VMS = "pae-SVIRollingRefitMinReadyVM";
   public static final String ATTR_NETWORK_LABELS = "pae-VMNetworkLabel";
   public static final String ATTR_NETWORK_LABEL_SPEC = "pae-VMNetworkLabelAttributes";
   public static final String ATTR_SPBM_PROFILE_ID = "pae-SpbmProfileId";
   public static final String ATTR_USE_VSAN = "pae-UseVSAN";

   public static final String TRANSFER_SERVER_POOL_PREFIX = "TransferServer-";
   /**
    * Holds a name/value map. It is read with getNamePairAttr and written by serialize, and by
    * updateAutoPool only when the caller passes a non-null map.
    */
   public static final String ATTR_POOL_FLAGS = "pae-ServerPoolFlags";
   
   public static final String ATTR_POOL_VCENTER_CONFIG = "pae-VirtualCenterExtraConfig";
    
   public static final String ATTR_MIRAGE_OVERRIDE_SERVER_URL = "pae-MirageOverrideURL";
   public static final String ATTR_MIRAGE_SERVER_URL = "pae-MirageServerURL";
   public static final String ATTR_GRID_ENABLED = "pae-GRIDEnabled";
   /**
    * Holds the enum constant's name(), not a converter value. It is written by addTpsScope and
    * parsed with valueOf in deserialize.
    */
   public static final String ATTR_TPS_SCOPE = "pae-TransparentPageSharingScope";
   
   /**
    * Created eagerly when the class loads. Together with the private constructor, this makes
    * getInstance the only way to reach the converters below.
    */
   private static AdamPoolManager instance = new AdamPoolManager();

   /**
    * Each converter pairs enum constants with the strings stored in the directory. All four are
    * assigned once in the constructor and shared by every read and write in this class.
    */
   private StateConverter<Type> poolTypeConverter = null;
   private StateConverter<DeletePolicy> deletePolicyConverter = null;
   private StateConverter<PowerPolicy> powerPolicyConverter = null;
   private StateConverter<VmState> vmStateConverter = null;

   private AdamPoolManager() {
      // ADAM values, one per pool type in the order of Type.values()
      this.poolTypeConverter = new StateConverter<Type>(Type.values(), new String[] {
            "9",
            "10",
            "1",
            "2",
            "3",
            "4",
            "5",
            "0",
            "6",
            "7",
            "8",
            "11",
            "12",
            "13",
            "14",
            "15"
            }, Type.Manual);

      // Delete and power policies are stored as readable strings rather than numbers. Each
      // converter also receives one enum constant as its final argument: Default for delete policy
      // and AlwaysOn for power policy.
      this.deletePolicyConverter = new StateConverter<DeletePolicy>(DeletePolicy.values(),
            new String[] { "", "deleteonuse", "refreshonuse" },
            DeletePolicy.Default);
      this.powerPolicyConverter = new StateConverter<PowerPolicy>(PowerPolicy.values(), new String[] {
            "alwayson", "suspend", "poweroff", "remainon" }, PowerPolicy.AlwaysOn);
      // VmState gets no string table here, only its constants and READY. This converter serves
      // getVmState and the post-provisioning state attribute.
      this.vmStateConverter = new StateConverter<VmState>(VmState.values(), VmState.READY);
   }

   public static AdamPoolManager getInstance() 
   {
      // No lazy creation or locking is needed because the instance already exists once the class
      // is loaded.
      return instance;
   }

   // APIs

   public VmState getVmState(String stateValue) {
      // These four getters let callers turn a raw stored string into its enum through the same
      // converter this class uses for its own reads and writes.
      return this.vmStateConverter.getState(stateValue);
   }

   public Type getPoolType(String typeValue) {
      return this.poolTypeConverter.getState(typeValue);
   }

   public DeletePolicy getDeletePolicy(String policyValue) {
      return this.deletePolicyConverter.getState(policyValue);
   }

   public PowerPolicy getPowerPolicy(String policyValue) {
      return this.powerPolicyConverter.getState(policyValue);
   }

   public void removeMemberMachine(VDIContext context, String poolId, String machineId)
         throws ADAMServerException {
      // The machine id is resolved to a DN through AdamPMManager. Only that one DN goes into the
      // set passed to remove, so the request names a single member value and none of the pool's
      // other members.
      String machineDn = AdamPMManager.getInstance().getDN(context, machineId);
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, ATTR_VMDNS, machineDn);

      remove(context, poolId, attributes);
   }

   /**
    * Resolves each id to its DN in list order, with one getDN call per id. A lookup that throws
    * does so before any write, because appendMemberMachinesByDN runs only after the loop finishes.
    */
   public void appendMemberMachines(VDIContext context, String poolId, List<String> machineIds) throws ADAMServerException {
      List<String> machineDns = new ArrayList<String>();
      for (String machineId : machineIds ) {
         machineDns.add(AdamPMManager.getInstance().getDN(context, machineId));
      }
      appendMemberMachinesByDN(context, poolId, machineDns);
   }
   
   /**
    * Passes the DNs to append rather than replace, so the request adds them to the member
    * attribute instead of restating the whole list.
    */
   public void appendMemberMachinesByDN(VDIContext context, String poolId, List<String> machineDns) throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, ATTR_VMDNS, machineDns);
      append(context, poolId, attributes);
   }
   
   /**
    * Uses the same id-to-DN resolution as appendMemberMachines, but the list goes to replace, so
    * it is sent as the pool's complete member list rather than as an addition.
    */
   public void replaceMemberMachines(VDIContext context, String poolId, List<String> machineIds)
         throws ADAMServerException {
      List<String> machineDns = new ArrayList<String>();
      for (String machineId : machineIds) {
         machineDns.add(AdamPMManager.getInstance().getDN(context, machineId));
      }
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, ATTR_VMDNS, machineDns);

      replace(context, poolId, attributes);
   }   

   public List<DesktopPool> getByVC(VDIContext context, String vcId) throws ADAMServerException {
      // The VC id is first turned into its DN through AdamVCManager. The search then returns every
      // pool whose VC DN attribute equals that DN.
      return search(context, ATTR_VCDN, AdamVCManager.getInstance().getDN(context, vcId));
   }

   public DesktopPool getByMachineId(VDIContext context, String machineId)
         throws ADAMServerException {
      // Here the id is resolved through AdamVMManager, and the DN is matched against the member
      // list. findFirst yields one pool even if several pools list the same DN.
      String machineDn = AdamVMManager.getInstance().getDN(context, machineId);
      return getByMachineDn(context, machineDn);
   }

   public DesktopPool getByMachineDn(VDIContext context, String machineDn)
         throws ADAMServerException {
      return findFirst(context, ATTR_VMDNS, machineDn);
   }

   public DesktopPool getByPrefixName(VDIContext context, String prefixName) throws ADAMServerException {
      // Returns the first pool whose stored name prefix equals prefixName.
      return findFirst(context, ATTR_NAMEPREFIX, prefixName);
   }

   public void enableProvision(VDIContext context, String poolId, boolean enabled)
         throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, ATTR_PROVENABLED, enabled);
      // When enabling, the stored error text and its time are cleared in the same replace, so a
      // pool switched back on no longer shows its last failure. Disabling sends only the flag and
      // leaves any recorded error in place.
      if (enabled) {
         addAttribute(attributes, ATTR_PROVERROR, "");
         addAttribute(attributes, ATTR_PROVERROR_TIME, 0);
      }

      replace(context, poolId, attributes);
   }

   public void enableSuspendProvisionOnError(VDIContext context, String poolId, boolean suspend)
         throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      // Only the suspend-on-error flag is sent, so every other pool setting stays out of the
      // request.
      addAttribute(attributes, ATTR_PROVSUSPENDONERROR, suspend);

      replace(context, poolId, attributes);
   }

   public void enablePool(VDIContext context, String poolId, boolean enabled)
         throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      // The attribute stores the opposite sense, so enabled=true writes false to pae-Disabled.
      addAttribute(attributes, ATTR_DISABLED, !enabled);

      replace(context, poolId, attributes);
   }

   public void updateIndividualPool(VDIContext context, String poolId, String description,
         String displayName, boolean disabled, int autoLogOffTime, PowerPolicy powerPolicy,
         boolean userResetAllowed, Map<String, String> extraConfig)
         throws ADAMServerException {
      // Passing true makes attribute IDs compare without regard to case, as directory attribute
      // names do. Every attribute set in this class is built this way.
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, "Description", description);
      addAttribute(attributes, ATTR_PAEDISPLAYNAME, displayName);
      addAttribute(attributes, ATTR_DISABLED, disabled);
      addAttribute(attributes, ATTR_AUTOLOGOFFTIME, autoLogOffTime);
      // A null power policy or a null extra config is left out of the set handed to replace. The
      // description, display name, disabled flag, log-off time and reset flag are always sent.
      if (powerPolicy != null) {
         addAttribute(attributes, this.powerPolicyConverter, ATTR_POWERPOLICY, powerPolicy);
      }

      addAttribute(attributes, ATTR_USERRESETALLOWED, userResetAllowed);
            
      if (extraConfig != null) {
         addAttribute(attributes, ATTR_POOL_VCENTER_CONFIG, extraConfig);
      }

      replace(context, poolId, attributes);
   }

   public void updateTSPool(VDIContext context, String poolId, String description,
                            String displayName, boolean disabled, int autoLogOffTime)
         throws ADAMServerException {
      // Sends only the four settings shared by every pool update. No power policy, reset flag or
      // provisioning field is part of this request.
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, "Description", description);
      addAttribute(attributes, ATTR_PAEDISPLAYNAME, displayName);
      addAttribute(attributes, ATTR_DISABLED, disabled);
      addAttribute(attributes, ATTR_AUTOLOGOFFTIME, autoLogOffTime);
      replace(context, poolId, attributes);
   }

   public void updateManualPool(VDIContext context, String poolId, String description, String displayName, boolean disabled,
           int autoLogOffTime, PowerPolicy powerPolicy, boolean userResetAllowed, boolean multiSessionAllowed,
           boolean assignOnFirstLogon, Map<String, String> extraConfig, boolean gridEnabled,
           boolean cbrcEnable, int cbrcCacheRefreshInterval, List<String> cbrcCacheRefreshBlackout,
           List<String> cbrcCachedDiskTypes, boolean mirageOverrideServerURL, String mirageServerURL,
           TransparentPageSharingScope tpsScope) throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, "Description", description);
      addAttribute(attributes, ATTR_PAEDISPLAYNAME, displayName);
      addAttribute(attributes, ATTR_DISABLED, disabled);
      addAttribute(attributes, ATTR_AUTOLOGOFFTIME, autoLogOffTime);
      // As in updateIndividualPool, a null power policy or extra config is skipped rather than
      // written.
      if (powerPolicy != null) {
         addAttribute(attributes, this.powerPolicyConverter, ATTR_POWERPOLICY, powerPolicy);
      }
      addAttribute(attributes, ATTR_USERRESETALLOWED, userResetAllowed);
      addAttribute(attributes, ATTR_MULTISESSIONALLOWED, multiSessionAllowed);
      if (extraConfig != null) {
         addAttribute(attributes, ATTR_POOL_VCENTER_CONFIG, extraConfig);
      }
      addAttribute(attributes, ATTR_ASSIGN_ON_FIRST_LOGON, assignOnFirstLogon);
      addAttribute(attributes, ATTR_GRID_ENABLED, gridEnabled);
      // A null scope adds nothing, so the stored scope is not part of the replace.
      addTpsScope(attributes, tpsScope);

      addAttribute(attributes, ATTR_CBRC_ENABLE, cbrcEnable);
      // The interval, blackout list and disk types are sent only while CBRC is enabled, so
      // switching it off leaves the earlier stored details out of the request. updateAutoPool, by
      // contrast, sends them on every call.
      if (cbrcEnable) {
         addAttribute(attributes, ATTR_CBRC_CACHE_REFRESH_INTERVAL, cbrcCacheRefreshInterval);
         addAttribute(attributes, ATTR_CBRC_CACHE_REFRESH_BLACKOUT, cbrcCacheRefreshBlackout);
         addAttribute(attributes, ATTR_CBRC_CACHED_DISK_TYPES, cbrcCachedDiskTypes);
      }

      addAttribute(attributes, ATTR_MIRAGE_OVERRIDE_SERVER_URL, mirageOverrideServerURL);
      // With override off, the server URL is still sent, as an empty string, so a URL saved
      // earlier is overwritten rather than left behind. With override on, the caller's URL is
      // stored as given.
      if (mirageOverrideServerURL) {
         addAttribute(attributes, ATTR_MIRAGE_SERVER_URL, mirageServerURL);
      } else {
         addAttribute(attributes, ATTR_MIRAGE_SERVER_URL, "");
      }

      replace(context, poolId, attributes);
   }

   public void updateAutoPool(VDIContext context, String poolId, String description,
         String displayName, boolean disabled, String resourcePoolPath, String templatePath,
         List<String> datastorePaths, String customizationSpecName, int minimumCount,
         int maximumCount, int headroomCount, DeletePolicy deletePolicy, String dsnSuffix,
         String namePrefix, PowerPolicy powerPolicy, boolean provisionEnabled,
         boolean provisionSuspendOnError, boolean startClone, boolean calculatedValues,
         boolean multiSessionAllowed, boolean userResetAllowed, int autoLogOffTime,
         String parentVm, String parentVmSnapshot,
         String parentVmSnapshotMoid, String deploymentGroupId, List<SVIPersistentDiskSpec> persistentDiskSpecs,
         SVIRefreshPolicy sviRefreshPolicy, List<SVIDataStoreSpec> sviDataStoreSpecs,
         List<String> sviDeploymentGroupsInUse,
         Map<String, String> poolFlags,
         VmState postProvisionState, boolean assignOnFirstLogon,
         Map<String, String> extraConfig, boolean gridEnabled,
         boolean useNativeSnapshot,
         boolean cbrcEnable, int cbrcCacheRefreshInterval,
         List<String> cbrcCacheRefreshBlackout, List<String> cbrcCachedDiskTypes,
         boolean useSeSparseFormat, long seSparseThreshold, int minReadyVmsForRefit,
         List<NetworkLabelSpec> networkLabelSpecs, boolean useVSAN,
         boolean mirageOverrideServerURL, String mirageServerURL,
         TransparentPageSharingScope tpsScope) throws ADAMServerException {
      // Unlike updateManualPool, the power and delete policies are converted with no null check,
      // and the CBRC fields are written whatever cbrcEnable is. The order of these calls does not
      // affect the request, since each adds a different attribute ID.
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, ATTR_GRID_ENABLED, gridEnabled);
      addTpsScope(attributes, tpsScope);
      addAttribute(attributes, "Description", description);
      addAttribute(attributes, ATTR_PAEDISPLAYNAME, displayName);
      addAttribute(attributes, ATTR_DISABLED, disabled);
      addAttribute(attributes, ATTR_MINIMUMCOUNT, minimumCount);
      addAttribute(attributes, ATTR_MAXIMUMCOUNT, maximumCount);
      addAttribute(attributes, ATTR_HEADROOMCOUNT, headroomCount);
      addAttribute(attributes, this.deletePolicyConverter, ATTR_DELETEPOLICY, deletePolicy);
      addAttribute(attributes, ATTR_DSNSUFFIX, dsnSuffix);
      addAttribute(attributes, ATTR_NAMEPREFIX, namePrefix);
      addAttribute(attributes, ATTR_TEMPLATEPATH, templatePath);
      addAttribute(attributes, ATTR_RESOURCEPOOLPATH, resourcePoolPath);
      addAttribute(attributes, ATTR_DATASTOREPATH, datastorePaths);
      addAttribute(attributes, ATTR_CUSTOMSPECNAME, customizationSpecName);
      addAttribute(attributes, this.powerPolicyConverter, ATTR_POWERPOLICY, powerPolicy);
      addAttribute(attributes, ATTR_PROVENABLED, provisionEnabled);
      addAttribute(attributes, ATTR_PROVSUSPENDONERROR, provisionSuspendOnError);
      addAttribute(attributes, ATTR_STARTCLONE, startClone);
      addAttribute(attributes, ATTR_CALCULATEDVALUES, calculatedValues);
      addAttribute(attributes, ATTR_MULTISESSIONALLOWED, multiSessionAllowed);
      addAttribute(attributes, ATTR_USERRESETALLOWED, userResetAllowed);
      addAttribute(attributes, ATTR_AUTOLOGOFFTIME, autoLogOffTime);

      // Follows the same rule as enableProvision: turning provisioning on in this update also
      // clears the stored error text and time.
      if (provisionEnabled) {
         addAttribute(attributes, ATTR_PROVERROR, "");
         addAttribute(attributes, ATTR_PROVERROR_TIME, 0);
      }

      addAttribute(attributes, ATTR_SVIPARENTVM, parentVm);
      addAttribute(attributes, ATTR_SVISNAPSHOT, parentVmSnapshot);
      addAttribute(attributes, ATTR_SVISNAPSHOT_MOID, parentVmSnapshotMoid);
      addAttribute(attributes, ATTR_SVIDEPLOYMENTGROUP, deploymentGroupId);
      addAttribute(attributes, ATTR_SVI_DGS_IN_USE, sviDeploymentGroupsInUse);
      // Each persistent disk spec is flattened to its stored string form. A null list yields an
      // empty list, which is still passed to addAttribute, and datastore specs below follow the
      // same pattern.
      ArrayList<String> specStringList = new ArrayList<String>();
      if (persistentDiskSpecs != null) {
         for(SVIPersistentDiskSpec spec : persistentDiskSpecs) {
            specStringList.add(spec.getADAMStringRepresentation());
         }
      }
      addAttribute(attributes, ATTR_SVIPERSISTENTDISKSPEC, specStringList);
      ArrayList<String> sviSpecStringList = new ArrayList<String>();
      if (sviDataStoreSpecs != null) {
         for(SVIDataStoreSpec spec : sviDataStoreSpecs) {
            sviSpecStringList.add(spec.getADAMStringRepresentation());
         }
      }
      addAttribute(attributes, ATTR_SVI_DATASTORE_SPEC, sviSpecStringList);
      // A null refresh policy or null pool flags are skipped, so those attributes are not part of
      // the replace.
      if (sviRefreshPolicy != null) {
         addAttribute(attributes, ATTR_SVI_REFRESH_POLICY, sviRefreshPolicy.getADAMStringRepresentation());
      }
      if (poolFlags != null) {
         addAttribute(attributes, ATTR_POOL_FLAGS, poolFlags);
      }      
      // The post-provisioning state is translated to its stored string by the VmState converter.
      addAttribute(attributes, this.vmStateConverter, ATTR_POST_PROVISION_STATE, postProvisionState);
      addAttribute(attributes, ATTR_ASSIGN_ON_FIRST_LOGON, assignOnFirstLogon);

      if (extraConfig != null) {
         addAttribute(attributes, ATTR_POOL_VCENTER_CONFIG, extraConfig);
      }

      addAttribute(attributes, ATTR_USE_NATIVE_SNAPSHOT, useNativeSnapshot);
      addAttribute(attributes, ATTR_CBRC_ENABLE, cbrcEnable);
      addAttribute(attributes, ATTR_CBRC_CACHE_REFRESH_INTERVAL, cbrcCacheRefreshInterval);
      addAttribute(attributes, ATTR_CBRC_CACHE_REFRESH_BLACKOUT, cbrcCacheRefreshBlackout);
      addAttribute(attributes, ATTR_CBRC_CACHED_DISK_TYPES, cbrcCachedDiskTypes);
      addAttribute(attributes, ATTR_USE_SESPARSE_FORMAT, useSeSparseFormat);
      addAttribute(attributes, ATTR_SESPARSE_THRESHOLD, seSparseThreshold);
      addAttribute(attributes, ATTR_SVI_ROLLING_REFIT_MINIMUM_READY_VMS, minReadyVmsForRefit);
      // Writes the label names and encoded specs together. When networkLabelSpecs is null, neither
      // attribute is written.
      addNetworkLabelAttributes(attributes, networkLabelSpecs);
      addAttribute(attributes, ATTR_USE_VSAN, useVSAN);

      addAttribute(attributes, ATTR_MIRAGE_OVERRIDE_SERVER_URL, mirageOverrideServerURL);
      // This is the same Mirage rule as in updateManualPool: with override off, the URL is written
      // as an empty string.
      if (mirageOverrideServerURL) {
         addAttribute(attributes, ATTR_MIRAGE_SERVER_URL, mirageServerURL);
      } else {
         addAttribute(attributes, ATTR_MIRAGE_SERVER_URL, "");
      }

      replace(context, poolId, attributes);
   }

   // Overrides

   @Override
   protected List<String> getObjectClass() {
      // Every pool entry carries this object class, and it is what distinguishes pool entries for
      // the base class.
      return Utility.makeStringList("pae-ServerPool");
   }

   @Override
   protected String getRootDir(VDIContext context) {
      // All pool entries sit under the context's desktop pool base DN.
      return context.getDesktopPoolBaseDN();
   }

   @Override
   protected String getEntityId(DesktopPool entity) {
      // The pool's id doubles as its entry identifier, and deserialize fills it from the CN
      // attribute.
      return entity.getId();
   }

   @Override
   protected DesktopPool deserialize(Attributes attributes) throws ADAMServerException {
      // Set only when a legacy pool type is rewritten below. It travels inside the DesktopPool so
      // that postDeserialize can tell whether a write-back is needed.
      boolean hasConverted = false;

      String Id = getAttribute(attributes, "CN");
      String description = getAttribute(attributes, "Description");
      String displayName = getAttribute(attributes, ATTR_PAEDISPLAYNAME);
      // The readers given a third argument use it as the value for a missing attribute. For
      // example, provisionEnabled reads true when absent, while multiSession reads false.
      boolean disabled = getBoolAttr(attributes, ATTR_DISABLED);
      // Maps the stored number back to a Type using the positional table in the constructor.
      Type type = getStateAttr(attributes, this.poolTypeConverter, ATTR_POOLTYPE);
      String adminFolderDN = getAttribute(attributes, ATTR_ADMIN_FOLDER_DN);
      List<String> vmDns = getListAttr(attributes, ATTR_VMDNS);
      boolean multiSession = getBoolAttr(attributes, ATTR_MULTISESSIONALLOWED, false);
      boolean userReset = getBoolAttr(attributes, ATTR_USERRESETALLOWED, false);
      int autoLogOffTime = getIntAttr(attributes, ATTR_AUTOLOGOFFTIME);

      String vcDn = getAttribute(attributes, ATTR_VCDN);
      int minimumCount = getIntAttr(attributes, ATTR_MINIMUMCOUNT);
      int maximumCount = getIntAttr(attributes, ATTR_MAXIMUMCOUNT);
      int headroomCount = getIntAttr(attributes, ATTR_HEADROOMCOUNT);
      DeletePolicy deletePolicy = getStateAttr(attributes, this.deletePolicyConverter,
            ATTR_DELETEPOLICY);
      String dsnSuffix = getAttribute(attributes, ATTR_DSNSUFFIX);
      String namePrefix = getAttribute(attributes, ATTR_NAMEPREFIX);
      String templatePath = getAttribute(attributes, ATTR_TEMPLATEPATH);
      String vmFolderPath = getAttribute(attributes, ATTR_VMFOLDERPATH);
      String resourcePoolPath = getAttribute(attributes, ATTR_RESOURCEPOOLPATH);
      List<String> datastorePaths = getListAttr(attributes, ATTR_DATASTOREPATH);
      String customizationSpec = getAttribute(attributes, ATTR_CUSTOMSPECNAME);
      PowerPolicy powerPolicy = getStateAttr(attributes, this.powerPolicyConverter,
            ATTR_POWERPOLICY);
      // Provisioning, suspend-on-error, start-clone, calculated-values and assign-on-first-logon
      // all read as true when their attribute is absent.
      boolean provisionEnabled = getBoolAttr(attributes, ATTR_PROVENABLED, true);
      String provisionError = getAttribute(attributes, ATTR_PROVERROR);
      long provisionErrorTime = getLongAttr(attributes, ATTR_PROVERROR_TIME, 0L);
      boolean provisionSuspendOnError = getBoolAttr(attributes, ATTR_PROVSUSPENDONERROR, true);
      boolean startClone = getBoolAttr(attributes, ATTR_STARTCLONE, true);
      boolean calculatedValues = getBoolAttr(attributes, ATTR_CALCULATEDVALUES, true);
      String parentVm = getAttribute(attributes, ATTR_SVIPARENTVM);
      String parentVmSnapshot = getAttribute(attributes, ATTR_SVISNAPSHOT);
      String parentVmSnapshotMoid = getAttribute(attributes, ATTR_SVISNAPSHOT_MOID);
      String sviDeploymentGroup = getAttribute(attributes, ATTR_SVIDEPLOYMENTGROUP);
      // Each stored string becomes one spec object, in stored order. See the parse helpers further
      // down.
      List<SVIPersistentDiskSpec> sviPersistentDiskSpec = parsePersistentDiskSpecs(attributes, ATTR_SVIPERSISTENTDISKSPEC);
      List<SVIDataStoreSpec> sviDataStoreSpec = parseDataStoreSpecs(attributes, ATTR_SVI_DATASTORE_SPEC);
      List<String> sviDeploymentGroupsInUse = getListAttr(attributes, ATTR_SVI_DGS_IN_USE);
      SVIRefreshPolicy sviRefreshPolicy = parseSviRefreshPolicy(attributes, ATTR_SVI_REFRESH_POLICY);
      Map<String, String> poolFlags = getNamePairAttr(attributes, ATTR_POOL_FLAGS);
      String tpChainDN = getAttribute(attributes, ATTR_TRANSFER_PACKAGE_CHAIN_DN);
      VmState postProvisionState = getStateAttr(attributes, this.vmStateConverter, ATTR_POST_PROVISION_STATE);
      boolean assignOnFirstLogon = getBoolAttr(attributes, ATTR_ASSIGN_ON_FIRST_LOGON, true);
      Map<String, String> extraConfig = getNamePairAttr(attributes, ATTR_POOL_VCENTER_CONFIG);

      // The rewritten type is what goes into the DesktopPool. hasConverted then makes
      // postDeserialize store it, so the legacy value on the entry is replaced.
      if (type == Type.IndividualVC) {
         // Convert IndividualVC to Manual
         type = Type.Manual;
         hasConverted = true;
      } else if (type == Type.IndividualUnmanaged) {
         // Convert IndividualUnmanaged to ManualUnmanagedNonPersistent
         type = Type.ManualUnmanagedNonPersistent;
         hasConverted = true;
      }
      
      boolean useNativeSnapshot = getBoolAttr(attributes, ATTR_USE_NATIVE_SNAPSHOT);

      boolean cbrcEnable = getBoolAttr(attributes, ATTR_CBRC_ENABLE, false);
      // A missing refresh interval reads as 10080. The blackout and disk-type lists are read as
      // lists whatever CBRC's state.
      int cbrcCacheRefreshInterval = getIntAttr(attributes, ATTR_CBRC_CACHE_REFRESH_INTERVAL, 10080);
      List<String> cbrcCacheRefreshBlackout = getListAttr(attributes, ATTR_CBRC_CACHE_REFRESH_BLACKOUT);
      List<String> cbrcCachedDiskTypes = getListAttr(attributes, ATTR_CBRC_CACHED_DISK_TYPES);
      
      boolean useSeSparseFormat = getBoolAttr(attributes, ATTR_USE_SESPARSE_FORMAT, false);
      long seSparseThreshold = getLongAttr(attributes, ATTR_SESPARSE_THRESHOLD, 0L);
      int minReadyVmsForRefit = getIntAttr(attributes, ATTR_SVI_ROLLING_REFIT_MINIMUM_READY_VMS, 0);
      List<NetworkLabelSpec> networkLabelSpecs = parseNetworkLabelSpecs(attributes, ATTR_NETWORK_LABEL_SPEC);
      boolean useVSAN = getBoolAttr(attributes, ATTR_USE_VSAN, false);

      boolean mirageOverrideURL = getBoolAttr(attributes, ATTR_MIRAGE_OVERRIDE_SERVER_URL, false);
      String mirageServerURL = getAttribute(attributes, ATTR_MIRAGE_SERVER_URL);
      boolean gridEnabled = getBoolAttr(attributes, ATTR_GRID_ENABLED, false);
      String tps = getAttribute(attributes, ATTR_TPS_SCOPE);
      // A missing or empty value gives null. Any other text must match a constant name exactly, or
      // valueOf throws IllegalArgumentException; addTpsScope writes name(), so values written by
      // this class read back.
      TransparentPageSharingScope tpsScope = (tps == null || tps.length() == 0)
            ? null : TransparentPageSharingScope.valueOf(tps);

      return new DesktopPool(Id, description, displayName, disabled, type, vmDns, multiSession,
            userReset, autoLogOffTime, vcDn, minimumCount, maximumCount, headroomCount,
            deletePolicy, dsnSuffix, namePrefix, templatePath, vmFolderPath, resourcePoolPath,
            datastorePaths, customizationSpec, powerPolicy, provisionEnabled, provisionError,
            provisionErrorTime, provisionSuspendOnError, startClone, calculatedValues, parentVm, parentVmSnapshot, parentVmSnapshotMoid,
            sviDeploymentGroup, sviPersistentDiskSpec, sviRefreshPolicy, sviDataStoreSpec, sviDeploymentGroupsInUse, poolFlags, adminFolderDN,
            tpChainDN, postProvisionState, assignOnFirstLogon, extraConfig, gridEnabled,
            hasConverted, useNativeSnapshot, cbrcEnable, cbrcCacheRefreshInterval, 
            cbrcCacheRefreshBlackout, cbrcCachedDiskTypes, useSeSparseFormat, seSparseThreshold, 
            minReadyVmsForRefit, networkLabelSpecs, useVSAN, mirageOverrideURL, mirageServerURL, tpsScope);
   }

   @Override
   protected void postDeserialize(VDIContext context, DesktopPool pool, Attributes attributes) throws ADAMServerException {
      // Runs after deserialize. When the pool type was rewritten, update writes the pool back, so
      // the conversion is applied to the stored entry at the point of reading.
      if (pool.hasConverted()) {
         // Save the new attributes after conversion
         this.update(context, pool);
      }
   }

   @Override
   protected String[] getEntityAttributes() {
      // Lists the attribute names the base class works with for a pool entry. Every attribute that
      // deserialize reads appears here; ATTR_NETWORK_LABELS and ATTR_SPBM_PROFILE_ID are listed
      // too, though deserialize does not parse them. An attribute added to deserialize belongs in
      // this list as well.
      return new String[] { "CN", "Description", ATTR_PAEDISPLAYNAME, ATTR_DISABLED,
            ATTR_POOLTYPE, ATTR_VMDNS, ATTR_VCDN, ATTR_MINIMUMCOUNT, ATTR_MAXIMUMCOUNT,
            ATTR_HEADROOMCOUNT, ATTR_DELETEPOLICY, ATTR_DSNSUFFIX, ATTR_NAMEPREFIX,
            ATTR_TEMPLATEPATH, ATTR_VMFOLDERPATH, ATTR_RESOURCEPOOLPATH, ATTR_DATASTOREPATH,
            ATTR_CUSTOMSPECNAME, ATTR_POWERPOLICY, ATTR_PROVENABLED, ATTR_PROVERROR,
            ATTR_PROVERROR_TIME, ATTR_PROVSUSPENDONERROR, ATTR_STARTCLONE, ATTR_CALCULATEDVALUES,
            ATTR_MULTISESSIONALLOWED, ATTR_USERRESETALLOWED, ATTR_AUTOLOGOFFTIME, ATTR_SVIDEPLOYMENTGROUP,
            ATTR_SVIPARENTVM, ATTR_SVISNAPSHOT, ATTR_SVISNAPSHOT_MOID, ATTR_SVIPERSISTENTDISKSPEC, ATTR_SVI_REFRESH_POLICY, 
            ATTR_SVI_DATASTORE_SPEC, ATTR_SVI_DGS_IN_USE, ATTR_POOL_FLAGS, ATTR_ADMIN_FOLDER_DN, ATTR_TRANSFER_PACKAGE_CHAIN_DN,
            ATTR_POST_PROVISION_STATE, ATTR_ASSIGN_ON_FIRST_LOGON, ATTR_POOL_VCENTER_CONFIG,
            ATTR_SVI_ROLLING_REFIT_MINIMUM_READY_VMS, ATTR_NETWORK_LABELS, ATTR_NETWORK_LABEL_SPEC, 
            ATTR_USE_NATIVE_SNAPSHOT,
            ATTR_CBRC_ENABLE, ATTR_CBRC_CACHE_REFRESH_INTERVAL, ATTR_CBRC_CACHE_REFRESH_BLACKOUT, ATTR_CBRC_CACHED_DISK_TYPES,
            ATTR_USE_SESPARSE_FORMAT, ATTR_SESPARSE_THRESHOLD, ATTR_SPBM_PROFILE_ID, ATTR_USE_VSAN,
            ATTR_MIRAGE_SERVER_URL, ATTR_MIRAGE_OVERRIDE_SERVER_URL, ATTR_GRID_ENABLED, ATTR_TPS_SCOPE};
   }

   /** The scope by name; none written when null. */
   private void addTpsScope(Attributes attributes, TransparentPageSharingScope tpsScope) {
      if (tpsScope != null) {
         addAttribute(attributes, ATTR_TPS_SCOPE, tpsScope.name());
      }
   }

   @Override
   protected Attributes serialize(DesktopPool pool) {
      // Builds the full attribute set for a pool, as the counterpart of deserialize. CBRC details
      // and the SE sparse threshold are included only when their flag is on, and the Mirage URL is
      // blanked when override is off.
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, ATTR_GRID_ENABLED, pool.isGRIDEnabled());
      addTpsScope(attributes, pool.getTransparentPageSharingScope());

      addAttribute(attributes, "Description", pool.getDescription());
      addAttribute(attributes, ATTR_PAEDISPLAYNAME, pool.getDisplayName());
      addAttribute(attributes, ATTR_DISABLED, pool.isDisabled());
      addAttribute(attributes, this.poolTypeConverter, ATTR_POOLTYPE, pool.getType());
      addAttribute(attributes, ATTR_VMDNS, pool.getVmDNs());
      addAttribute(attributes, ATTR_MULTISESSIONALLOWED, pool.isMultiSessionAllowed());
      addAttribute(attributes, ATTR_USERRESETALLOWED, pool.isUserResetAllowed());
      addAttribute(attributes, ATTR_AUTOLOGOFFTIME, pool.getAutoLogOffTime());
      addAttribute(attributes, ATTR_VCDN, pool.getVcDN());
      addAttribute(attributes, ATTR_MINIMUMCOUNT, pool.getMinimumCount());
      addAttribute(attributes, ATTR_MAXIMUMCOUNT, pool.getMaximumCount());
      addAttribute(attributes, ATTR_HEADROOMCOUNT, pool.getHeadroomCount());
      addAttribute(attributes, this.deletePolicyConverter, ATTR_DELETEPOLICY,
            pool.getDeletePolicy());
      addAttribute(attributes, ATTR_DSNSUFFIX, pool.getDsnSuffix());
      addAttribute(attributes, ATTR_NAMEPREFIX, pool.getNamePrefix());
      addAttribute(attributes, ATTR_TEMPLATEPATH, pool.getTemplatePath());
      addAttribute(attributes, ATTR_VMFOLDERPATH, pool.getVmFolderPath());
      addAttribute(attributes, ATTR_RESOURCEPOOLPATH, pool.getResourcePoolPath());
      addAttribute(attributes, ATTR_DATASTOREPATH, pool.getDatastorePaths());
      addAttribute(attributes, ATTR_CUSTOMSPECNAME, pool.getCustomizationSpecName());
      addAttribute(attributes, this.powerPolicyConverter, ATTR_POWERPOLICY,
            pool.getPowerPolicy());
      addAttribute(attributes, ATTR_PROVENABLED, pool.isProvisionEnabled());
      addAttribute(attributes, ATTR_PROVSUSPENDONERROR, pool.isProvisionSuspendOnError());
      addAttribute(attributes, ATTR_STARTCLONE, pool.isStartClone());
      addAttribute(attributes, ATTR_CALCULATEDVALUES, pool.isCalculatedValues());
      addAttribute(attributes, ATTR_SVIPARENTVM, pool.getParentVM());
      addAttribute(attributes, ATTR_SVISNAPSHOT, pool.getParentVMSnapshot());
      addAttribute(attributes, ATTR_SVISNAPSHOT_MOID, pool.getParentVMSnapshotMoid());
      addAttribute(attributes, ATTR_SVIDEPLOYMENTGROUP, pool.getDeploymentGroupId());
      addPersistentDiskSpecs(attributes, ATTR_SVIPERSISTENTDISKSPEC, pool.getPersistentDiskSpecs());
      addDataStoreSpecs(attributes, ATTR_SVI_DATASTORE_SPEC, pool.getSviDataStoreSpecs());
      addSviRefreshPolicy(attributes, ATTR_SVI_REFRESH_POLICY, pool.getSviRefreshPolicy());
      addAttribute(attributes, ATTR_SVI_DGS_IN_USE, pool.getSviDeploymentGroupsInUse());
      addAttribute(attributes, ATTR_POOL_FLAGS, pool.getPoolFlags());
      addAttribute(attributes, ATTR_TRANSFER_PACKAGE_CHAIN_DN, pool.getTransferPackageChainDN());
      addAttribute(attributes, this.vmStateConverter, ATTR_POST_PROVISION_STATE, pool.getPostProvisionState());
      addAttribute(attributes, ATTR_ASSIGN_ON_FIRST_LOGON, pool.isAssignOnFirstLogon());
      // The value from getMultiMonSetting is stored under the vCenter extra-config attribute.
      // deserialize reads that same attribute into the extraConfig argument of the DesktopPool
      // constructor.
      addAttribute(attributes, ATTR_POOL_VCENTER_CONFIG, pool.getMultiMonSetting());
      addAttribute(attributes, ATTR_USE_NATIVE_SNAPSHOT, pool.isUseNativeSnapshot());
      addAttribute(attributes, ATTR_CBRC_ENABLE, pool.isCBRCEnable());
      if (pool.isCBRCEnable()) {
         addAttribute(attributes, ATTR_CBRC_CACHE_REFRESH_INTERVAL, pool.getCBRCCacheRefreshInterval());
         addAttribute(attributes, ATTR_CBRC_CACHE_REFRESH_BLACKOUT, pool.getCBRCCacheRefreshBlackout());
         addAttribute(attributes, ATTR_CBRC_CACHED_DISK_TYPES, pool.getCBRCCachedDiskTypes());
      }
      addAttribute(attributes, ATTR_USE_SESPARSE_FORMAT, pool.isUseSeSparseFormat());
      // The threshold is written only when SE sparse format is used. On read, a missing threshold
      // gives 0L.
      if (pool.isUseSeSparseFormat()) {
         addAttribute(attributes, ATTR_SESPARSE_THRESHOLD, pool.getSeSparseThreshold());
      }
      addAttribute(attributes, ATTR_SVI_ROLLING_REFIT_MINIMUM_READY_VMS, pool.getMinReadyVmsForRefit());
      // Unlike addNetworkLabelAttributes, this writes both label attributes even for a null list,
      // as empty collections.
      addNetworkLabelSpecs(attributes, pool.getNetworkLabelSpecs());
      addAttribute(attributes, ATTR_USE_VSAN, pool.isUseVSAN());
      
      addAttribute(attributes, ATTR_MIRAGE_OVERRIDE_SERVER_URL, pool.isMirageOverrideServerURL());
      // Same Mirage URL rule as the update methods.
      if (pool.isMirageOverrideServerURL()) {
         addAttribute(attributes, ATTR_MIRAGE_SERVER_URL, pool.getMirageServerURL());
      } else {
         addAttribute(attributes, ATTR_MIRAGE_SERVER_URL, "");
      }

      return attributes;
   }

   private List<SVIPersistentDiskSpec> parsePersistentDiskSpecs(Attributes attributes,String key) throws ADAMServerException {
      // One SVIPersistentDiskSpec is built per stored string, in stored order. The returned list
      // is iterated directly, so a missing attribute has to come back from getListAttr as an empty
      // list for this to work.
      List<String> specs = getListAttr(attributes, key);
      List<SVIPersistentDiskSpec> persistentDiskSpecs = new ArrayList<SVIPersistentDiskSpec>();
      for (String spec : specs) {
         persistentDiskSpecs.add(new SVIPersistentDiskSpec(spec));
      }
      return persistentDiskSpecs;
   }   

   private void addPersistentDiskSpecs(Attributes attributes, String key, List<SVIPersistentDiskSpec> persistentDiskSpecs) {
      // Reverses parsePersistentDiskSpecs: each spec becomes its stored string, and a null list
      // gives an empty one.
      List<String> persistentDiskSpecStringList = new ArrayList<String>();
      if (persistentDiskSpecs != null) {
         for (SVIPersistentDiskSpec pd : persistentDiskSpecs) {
            persistentDiskSpecStringList.add(pd.getADAMStringRepresentation());
         }
      }
      addAttribute(attributes, key, persistentDiskSpecStringList);
   }   

   private List<SVIDataStoreSpec> parseDataStoreSpecs(Attributes attributes,String key) throws ADAMServerException {
      // Mirrors the persistent disk parser: one SVIDataStoreSpec per stored string, in stored
      // order.
      List<String> specs = getListAttr(attributes, key);
      List<SVIDataStoreSpec> dsSpecs = new ArrayList<SVIDataStoreSpec>();
      for (String spec : specs) {
         dsSpecs.add(new SVIDataStoreSpec(spec));
      }
      return dsSpecs;
   }   

   private void addDataStoreSpecs(Attributes attributes, String key, List<SVIDataStoreSpec> dataStoreSpecs) {
      // Reverses parseDataStoreSpecs, turning a null list into an empty one before it is added.
      List<String> dataStoreSpecStringList = new ArrayList<String>();
      if (dataStoreSpecs != null) {
         for (SVIDataStoreSpec ds : dataStoreSpecs) {
            dataStoreSpecStringList.add(ds.getADAMStringRepresentation());
         }
      }
      addAttribute(attributes, key, dataStoreSpecStringList);
   }
   
   /**
    * A null list writes neither attribute, and null entries are skipped. Names go into a
    * LinkedHashSet, so each normalized name is stored once in first-seen order while every spec
    * keeps its own encoded entry. Two specs normalizing to the same name give one name value and
    * two spec values.
    */
   public void addNetworkLabelAttributes(Attributes attributes, List<NetworkLabelSpec> specs) {
      if (specs != null) {
         Set<String> names = new LinkedHashSet<String>();
         List<String> encodedSpecs = new ArrayList<String>();
         for (NetworkLabelSpec spec : specs) {
            if (spec != null) {
               names.add(spec.getADAMNormalizedLabelName());
               encodedSpecs.add(spec.getADAMStringRepresentation());
            }
         }
         addAttribute(attributes, ATTR_NETWORK_LABELS, names);
         addAttribute(attributes, ATTR_NETWORK_LABEL_SPEC, encodedSpecs);
      }
   }   

   private SVIRefreshPolicy parseSviRefreshPolicy(Attributes attributes,String key) throws ADAMServerException {
      // Builds the policy from the refresh policy attribute, passing the SVIRefreshPolicy
      // constructor whatever getAttribute returns, even when the entry has no such attribute.
      String refreshPolicyString = getAttribute(attributes, ATTR_SVI_REFRESH_POLICY);
      return new SVIRefreshPolicy(refreshPolicyString);
   }   

   public SVIRefreshPolicy getSviRefreshPolicy(String refreshPolicyString) {
      // Parses a stored refresh policy string the same way deserialize does, so callers can read
      // the raw attribute value themselves.
      return new SVIRefreshPolicy(refreshPolicyString);
   }   
   
   private void addSviRefreshPolicy(Attributes attributes, String key, SVIRefreshPolicy refreshPolicy) {
      // A null policy adds nothing, so serialize leaves the stored refresh policy out of the set.
      if (refreshPolicy != null) {
         addAttribute(attributes, ATTR_SVI_REFRESH_POLICY, refreshPolicy.getADAMStringRepresentation());
      }
   }   

   public void updateSviDeploymentGroupsInUse(
         VDIContext context, String poolId, List<String> sviDeploymentGroupsInUse)
               throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      // The given list is sent through replace as the pool's whole in-use list.
      addAttribute(attributes, ATTR_SVI_DGS_IN_USE, sviDeploymentGroupsInUse);
      replace(context, poolId, attributes);
   }   

   public List<DesktopPool> getByFolderDN(VDIContext context, String folderDN) throws ADAMServerException {
      // Returns every pool filed under the given admin folder DN.
      return search(context, ATTR_ADMIN_FOLDER_DN, folderDN);
   }

   public void updateFolderDN(VDIContext context, String id, String folderDN) throws ADAMServerException {
      // Uses the base class's single-attribute replace rather than building an attribute set.
      replace(context, id, ATTR_ADMIN_FOLDER_DN, folderDN);
   }

   public List<DesktopPool> getSviPersistentPools(VDIContext context) throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      // The filter holds the pool type's stored number, produced by the same converter used for
      // writes, so the search matches what serialize stored. The null second argument is passed
      // straight to search.
      addAttribute(attributes, this.poolTypeConverter, ATTR_POOLTYPE, Type.SviPersistent);
      return search(context, attributes, null);
   }   

   public List<DesktopPool> getOnRequestSviPersistentPools(VDIContext context) throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, this.poolTypeConverter, ATTR_POOLTYPE, Type.OnRequestSviPersistent);
      return search(context, attributes, null);
   }   

   public void replaceTransferPackageChainDNForPool(VDIContext context, String poolId, String tpChainDN)
         throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      // Sends the chain DN through replace, so it is the value the pool holds for that attribute
      // after the update.
      addAttribute(attributes, ATTR_TRANSFER_PACKAGE_CHAIN_DN, tpChainDN);
      replace(context, poolId, attributes);
   }   

   public List<DesktopPool> getByTransferPackageChainDN(VDIContext context, String tpChainDN) throws ADAMServerException {
      return search(context, ATTR_TRANSFER_PACKAGE_CHAIN_DN, tpChainDN);
   }   

   public void removeTransferPackageChainDNFromPool(VDIContext context, String poolId, String tpChainDN) throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      // Names only this chain DN in the remove request, leaving other attributes out of it.
      addAttribute(attributes, ATTR_TRANSFER_PACKAGE_CHAIN_DN, tpChainDN);
      remove(context, poolId, attributes);
   }   
   
   public List<DesktopPool> GetSviPersistentPoolsUsingSnapshot(VDIContext context, String parentVM, 
         String parentVMSnapshotMoid, String vcDN) throws ADAMServerException {
      // The VC DN is wrapped in a one-element list. The search is then given all four attributes
      // together: pool type, parent VM, snapshot MOID and VC DN.
      List<String> vcDNList = new ArrayList<String>();
      vcDNList.add(vcDN);
      BasicAttributes attributes = new BasicAttributes(true);
      addAttribute(attributes, this.poolTypeConverter, ATTR_POOLTYPE, Type.SviPersistent);
      addAttribute(attributes, ATTR_SVIPARENTVM, parentVM);
      addAttribute(attributes, ATTR_SVISNAPSHOT_MOID, parentVMSnapshotMoid);
      addAttribute(attributes, ATTR_VCDN, vcDNList);
      return search(context, attributes, null);
   }

   public List<DesktopPool> getPoolsByDatastorePath(VDIContext context, String path) throws ADAMServerException {
      BasicAttributes attributes = new BasicAttributes(true);
      // The single path is the only value in the search set.
      addAttribute(attributes, ATTR_DATASTOREPATH, path);
      return search(context, attributes, null);
   }

   private List<NetworkLabelSpec> parseNetworkLabelSpecs(Attributes attributes,String key) throws ADAMServerException {
      List<String> specs = getListAttr(attributes, key);
      List<NetworkLabelSpec> networkLabelSpecs = new ArrayList<NetworkLabelSpec>();
      for (String spec : specs) {
         // Each stored string is parsed into a NetworkLabelSpec. The sort that follows relies on
         // NetworkLabelSpec being comparable, so the stored order does not matter.
         networkLabelSpecs.add(new NetworkLabelSpec(spec));
      }
      // Sort the specs so callers can assume they are in order after deserializing them.
      Collections.sort(networkLabelSpecs);
      return networkLabelSpecs;
   }   

   private void addNetworkLabelSpecs(Attributes attributes, List<NetworkLabelSpec> networkLabelSpecs) {
      // Each element is dereferenced with no null check, so the list must not hold null. As in
      // addNetworkLabelAttributes, normalized names are de-duplicated in first-seen order while
      // encoded specs are kept one per entry.
      Set<String> networkLabels = new LinkedHashSet<String>();
      List<String> networkLabelSpecStringList = new ArrayList<String>();
      if (networkLabelSpecs != null) {
         for (NetworkLabelSpec ds : networkLabelSpecs) {
            networkLabels.add(ds.getADAMNormalizedLabelName());
            networkLabelSpecStringList.add(ds.getADAMStringRepresentation());
         }
      }
      addAttribute(attributes, ATTR_NETWORK_LABELS, networkLabels);
      addAttribute(attributes, ATTR_NETWORK_LABEL_SPEC, networkLabelSpecStringList);
   }
}
