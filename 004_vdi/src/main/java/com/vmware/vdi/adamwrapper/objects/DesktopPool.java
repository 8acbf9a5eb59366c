/*
 * Holds one desktop pool's stored settings as a value object and works out what kind of pool it is
 * from them. A Type constant packs three parts into one value: a delivery model, a desktop source
 * and a persistence. Type.getType and buildType map those three parts back to their constant, and
 * the many is...Pool predicates answer questions by comparing against one constant or one part.
 * Several constructors cover full, automated, list-based and minimal pools; each sets only its own
 * arguments, so every other field keeps its initializer default. Most setters leave the object
 * unchanged, so those values can only come from a constructor.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DesktopPool {

    /**
     * Also what getDisplayName falls back to when no display name is set, so it should be non-null
     * for that getter to return a usable name.
     */
    private String poolId = null;
    private String description = null;
    private String displayName = null;
    private boolean disabled = false;
    /**
     * Every constructor overwrites this Manual default with its argument, which may be null; a
     * null type makes getDeliveryModel, getDesktopSource and getPersistence pass a false check to
     * Utility.validateArgument.
     */
    private Type type = Type.Manual;
    private String adminFolderDN;
    /**
     * Every constructor replaces this empty list with the argument it receives, so after
     * construction it may be null; the list is kept by reference, not copied.
     */
    private List<String> vmDNs = new ArrayList<String>();
    private boolean multiSessionAllowed = false;
    private boolean userResetAllowed = false;
    /**
     * Zero (AUTO_LOGOFF_DISABLED) and -1 (AUTO_LOGOFF_IMMEDIATELY) are the named values;
     * constructors store whatever int they get, with no range check.
     */
    private int autoLogOffTime = AUTO_LOGOFF_DISABLED;

    /**
     * First part of each Type triple; isIndividualPool, isProvisionedPool, isManualPool,
     * isOnRequestPool and isTsPool each compare getDeliveryModel against one of these.
     */
    public enum DeliveryModel {
        Individual,
        Provisioned,
        Manual,
        TerminalService,
        TransferServer,
        OnRequest  // List-based
    }

    /**
     * Second part of each Type triple; isVcPool, isSviPool and isPmPool test VC, SVI and
     * Unmanaged, and the TerminalService source appears only in the TerminalService type.
     */
    public enum DesktopSource {
        VC,
        SVI,
        Unmanaged,
        TerminalService
    }

    /**
     * Third part of each Type triple, read by isPersistentPool and isNonPersistentPool.
     */
    public enum Persistence {
        Persistent,
        NonPersistent
    }

    public static final int AUTO_LOGOFF_DISABLED = 0;
    public static final int AUTO_LOGOFF_IMMEDIATELY = -1;

    /**
     * The field holding this stays null unless the full or automated constructor supplies a value.
     */
    public enum DeletePolicy {
        Default,
        DeleteOnUse,
        RefreshOnUse
    }

    // desktop pool types
    public enum Type {
        /**
         * Sixteen constants, and no two share the same model, source and persistence, so a lookup
         * by triple finds at most one. Lookups scan them in this declaration order, the order
         * values() returns.
         */
        IndividualVC(DeliveryModel.Individual, DesktopSource.VC, Persistence.NonPersistent),
        IndividualUnmanaged(DeliveryModel.Individual, DesktopSource.Unmanaged, Persistence.NonPersistent),
        Persistent(DeliveryModel.Provisioned, DesktopSource.VC, Persistence.Persistent),
        NonPersistent(DeliveryModel.Provisioned, DesktopSource.VC, Persistence.NonPersistent),
        SviPersistent(DeliveryModel.Provisioned, DesktopSource.SVI, Persistence.Persistent),
        SviNonPersistent(DeliveryModel.Provisioned, DesktopSource.SVI, Persistence.NonPersistent),
        ManualVCPersistent(DeliveryModel.Manual, DesktopSource.VC, Persistence.Persistent),
        Manual(DeliveryModel.Manual, DesktopSource.VC, Persistence.NonPersistent),
        ManualUnmanagedPersistent(DeliveryModel.Manual, DesktopSource.Unmanaged, Persistence.Persistent),
        ManualUnmanagedNonPersistent(DeliveryModel.Manual, DesktopSource.Unmanaged, Persistence.NonPersistent),
        TerminalService(DeliveryModel.TerminalService, DesktopSource.TerminalService, Persistence.NonPersistent),
        TransferServer(DeliveryModel.TransferServer, DesktopSource.VC, Persistence.NonPersistent),
        OnRequestVcPersistent(DeliveryModel.OnRequest, DesktopSource.VC, Persistence.Persistent),
        OnRequestVcNonPersistent(DeliveryModel.OnRequest, DesktopSource.VC, Persistence.NonPersistent),
        OnRequestSviPersistent(DeliveryModel.OnRequest, DesktopSource.SVI, Persistence.Persistent),
        OnRequestSviNonPersistent(DeliveryModel.OnRequest, DesktopSource.SVI, Persistence.NonPersistent);

        /**
         * Set once by the private constructor and never changed, so a constant's triple is fixed.
         */
        private DeliveryModel model;
        private DesktopSource source;
        private Persistence persistence;

        private Type(DeliveryModel model, DesktopSource source, Persistence persistence) {
            this.model = model;
            this.source = source;
            this.persistence = persistence;
        }

        /**
         * Scans all constants and returns the one whose three parts equal the arguments. Example:
         * (Manual, VC, Persistent) returns ManualVCPersistent, while (Individual, VC, Persistent)
         * matches nothing. A null argument never equals a stored part, so it also ends in the
         * exception.
         */
        public static Type getType(DeliveryModel model, DesktopSource source, Persistence persistence) {
            Type[] values = Type.values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].model.equals(model) && values[i].source.equals(source) && values[i].persistence.equals(persistence)) {
                    return values[i];
                }
            }
            // The message lists the three values that failed, in model, source, persistence order.
            throw new IllegalArgumentException("No type found for: " + model + "," + source + "," + persistence);
        }

        public DeliveryModel getModel() {
            return this.model;
        }

        public DesktopSource getSource() {
            return this.source;
        }

        public Persistence getPersistence() {
            return this.persistence;
        }
    }

    /**
     * Which VMs may share memory pages with one another (ESX transparent page sharing): none
     * (each VM alone), those of the pool, of the pod, or all.
     */
    public enum TransparentPageSharingScope {
        VM,
        POOL,
        POD,
        GLOBAL
    }

    // power policy types
    public enum PowerPolicy {
        /**
         * The field holding this stays null for pools built by the minimal constructor, which
         * takes no power policy.
         */
        AlwaysOn,
        Suspend,
        PowerOff,
        RemainOn
    }

    /**
     * Left null by the minimal constructor, which takes no virtual center.
     */
    private String vcDN = null;

    /**
     * These three counts are stored exactly as passed; the class does not check how minimum,
     * maximum and headroom relate. The list-based constructors set only headroom, leaving minimum
     * and maximum at 0.
     */
    private int minimumCount = 0;
    private int maximumCount = 0;
    private int headroomCount = 0;

    private DeletePolicy deletePolicy = null;
    private String dsnSuffix = null;
    private String namePrefix = null;
    private String templatePath = null;
    private String vmFolderPath = null;
    private String resourcePoolPath = null;
    private List<String> datastorePaths = new ArrayList<String>();
    private String customizationSpecName = null;
    private PowerPolicy powerPolicy = null;
    /**
     * These true defaults survive only in the list-based and minimal constructors, which never
     * assign provisionEnabled, startClone or calculatedValues.
     */
    private boolean provisionEnabled = true;
    private String provisionError = null;
    private long provisionErrorTime = 0;
    /**
     * The list-based and minimal constructors set this to false explicitly, so only the full and
     * automated paths can leave it true.
     */
    private boolean provisionSuspendOnError = true;
    private boolean startClone = true;
    private boolean calculatedValues = true;
    private String parentVM;
    private String parentVMSnapshot;
    private String parentVMSnapshotMoid;
    /**
     * One of the few fields with a setter that writes, via setDeploymentGroupId.
     */
    private String deploymentGroupId;

    /**
     * These three SVI fields stay null unless the full or automated constructor supplies them.
     */
    private List<SVIPersistentDiskSpec> persistentDiskSpecs;
    private SVIRefreshPolicy sviRefreshPolicy;
    private List<SVIDataStoreSpec> sviDataStoreSpecs;
    /**
     * Replaced by the constructor argument on the full and automated paths; other constructors
     * keep this empty list.
     */
    private List<String> sviDeploymentGroupsInUse = new ArrayList<String>();

    private String transferPackageChainDN = null;

    // Pool state after cloning
    private VM.VmState postProvisionState = VM.VmState.READY;

    // assign on first logon or not
    private boolean assignOnFirstLogon = true;

    // Logical properties that apply to pool
    public static final String POOL_FLAG_USE40API = "usesvi40api";
    /**
     * Key whose value in poolFlags isReuseComputerAccount reads as a boolean.
     */
    public static final String REUSE_COMPUTER_ACCOUNT = "ReuseComputerAccount";
    /**
     * The full and automated constructors store the caller's map here, possibly null;
     * isReuseComputerAccount guards against null, while getPoolFlags returns it as is.
     */
    private Map<String, String> poolFlags = new HashMap<String, String>();

    public static final String KEY_MAX_MONITOR = "svga.numDisplays";
    public static final String KEY_MAX_WIDTH = "svga.maxWidth";
    public static final String KEY_MAX_HEIGHT = "svga.maxHeight";
    public static final String KEY_VRAM_SIZE = "svga.vramSize";

    public static final String KEY_ENABLE_3D = "mks.enable3d";
    public static final String KEY_RENDERER_3D = "mks.use3dRenderer";
    /**
     * Replaced by the constructor argument in every constructor except the minimal one, which
     * keeps this empty map.
     */
    private Map<String, String> multiMonSetting = new HashMap<String, String>();

    /**
     * Only the first full constructor, and the one that delegates to it, sets this; every other
     * path leaves it false.
     */
    private boolean converted = false;

    private boolean useNativeSnapshot = false;

    /**
     * The four CBRC fields are set by the full, automated and CBRC-taking list-based constructors;
     * the plain list-based and minimal constructors leave false, 0 and empty lists. Their setters
     * do not change them.
     */
    private boolean cbrcEnable = false;
    private int cbrcCacheRefreshInterval = 0;
    private List<String> cbrcCacheRefreshBlackout = new ArrayList<String>();
    private List<String> cbrcCachedDiskTypes = new ArrayList<String>();

    /**
     * Set only on the full and automated paths; their setters are empty, so these values come only
     * from construction.
     */
    private boolean useSeSparseFormat = false;
    private long seSparseThreshold = 0;
    private int minReadyVmsForRefit = 0;
    /**
     * On the automated constructor that accepts a raw list, this is a newly built list from
     * toNetworkLabelSpecs; on the other full and automated constructors it is the caller's list
     * itself.
     */
    private List<NetworkLabelSpec> networkLabelSpecs = new ArrayList<NetworkLabelSpec>();

    private boolean useVSAN = false;

    /**
     * Assigned by every constructor except the plain list-based one, and also through the two
     * Mirage setters.
     */
    private boolean mirageOverrideServerURL;
    private String mirageServerURL;

    /** The pool's VMs use NVIDIA GRID vGPUs. */
    private boolean gridEnabled = false;
    /** Null when not set (a pool outside a virtualization manager). */
    private TransparentPageSharingScope transparentPageSharingScope;

    /**
     * Sets every field from its arguments except gridEnabled and transparentPageSharingScope,
     * which stay false and null; the constructor below that takes them delegates here and assigns
     * them afterwards. Lists and maps are stored by reference, so a caller changing them later
     * changes what the getters return.
     */
    public DesktopPool(String poolId,
            String description, String displayName, boolean disabled, Type type, List<String> vmDNs,
            boolean multiSessionAllowed, boolean userResetAllowed, int autoLogOffTime,
            String vcDN, int minimumCount, int maximumCount, int headroomCount,
            DeletePolicy deletePolicy, String dsnSuffix, String namePrefix, String templatePath,
            String vmFolderPath, String resourcePoolPath, List<String> datastorePaths,
            String customizationSpecName, PowerPolicy powerPolicy, boolean provisionEnabled,
            String provisionError, long provisionErrorTime, boolean provisionSuspendOnError, boolean startClone,
            boolean calculatedValues, String parentVM, String parentVMSnapshot, String parentVMSnapshotMoid,
            String deploymentGroupId, List<SVIPersistentDiskSpec> persistentDiskSpecs, SVIRefreshPolicy sviRefreshPolicy,
            List<SVIDataStoreSpec> sviDataStoreSpecs, List<String> sviDeploymentGroupsInUse,
            Map<String, String> poolFlags, String adminFolderDN, String transferPackageChainDN, VM.VmState postProvisionState,
            boolean assignOnFirstLogon, Map<String, String> multiMonSetting, boolean converted,
            boolean useNativeSnapshot, boolean cbrcEnable, int cbrcCacheRefreshInterval,
            List<String> cbrcCacheRefreshBlackout, List<String> cbrcCachedDiskTypes,
            boolean useSeSparseFormat, long seSparseThreshold, int minReadyVmsForRefit,
            List<NetworkLabelSpec> networkLabelSpecs, boolean useVSAN,
            boolean mirageOverrideServerURL, String mirageServerURL) {
        this.poolId = poolId;
        this.description = description;
        this.displayName = displayName;
        this.disabled = disabled;
        this.type = type;
        this.vmDNs = vmDNs;
        this.multiSessionAllowed = multiSessionAllowed;
        this.userResetAllowed = userResetAllowed;
        this.autoLogOffTime = autoLogOffTime;
        this.vcDN = vcDN;
        this.minimumCount = minimumCount;
        this.maximumCount = maximumCount;
        this.headroomCount = headroomCount;
        this.deletePolicy = deletePolicy;
        this.dsnSuffix = dsnSuffix;
        this.namePrefix = namePrefix;
        this.templatePath = templatePath;
        this.vmFolderPath = vmFolderPath;
        this.resourcePoolPath = resourcePoolPath;
        this.datastorePaths = datastorePaths;
        this.customizationSpecName = customizationSpecName;
        this.powerPolicy = powerPolicy;
        this.provisionEnabled = provisionEnabled;
        this.provisionError = provisionError;
        this.provisionErrorTime = provisionErrorTime;
        this.provisionSuspendOnError = provisionSuspendOnError;
        this.startClone = startClone;
        this.calculatedValues = calculatedValues;
        this.parentVM = parentVM;
        this.parentVMSnapshot = parentVMSnapshot;
        this.parentVMSnapshotMoid = parentVMSnapshotMoid;
        this.deploymentGroupId = deploymentGroupId;
        this.persistentDiskSpecs = persistentDiskSpecs;
        this.sviRefreshPolicy = sviRefreshPolicy;
        this.sviDataStoreSpecs = sviDataStoreSpecs;
        this.sviDeploymentGroupsInUse = sviDeploymentGroupsInUse;
        this.poolFlags = poolFlags;
        this.adminFolderDN = adminFolderDN;
        this.transferPackageChainDN = transferPackageChainDN;
        this.postProvisionState = postProvisionState;
        this.assignOnFirstLogon = assignOnFirstLogon;

        this.multiMonSetting = multiMonSetting;
        this.converted = converted;
        this.useNativeSnapshot = useNativeSnapshot;
        this.cbrcEnable = cbrcEnable;
        this.cbrcCacheRefreshInterval = cbrcCacheRefreshInterval;
        this.cbrcCacheRefreshBlackout = cbrcCacheRefreshBlackout;
        this.cbrcCachedDiskTypes = cbrcCachedDiskTypes;
        this.useSeSparseFormat = useSeSparseFormat;
        this.seSparseThreshold = seSparseThreshold;
        this.minReadyVmsForRefit = minReadyVmsForRefit;
        this.networkLabelSpecs = networkLabelSpecs;
        this.useVSAN = useVSAN;

        this.mirageOverrideServerURL = mirageOverrideServerURL;
        this.mirageServerURL = mirageServerURL;
    }


    /**
     * The full constructor with the GRID flag (after the multi-monitor settings) and the page
     * sharing scope (last).
     */
    public DesktopPool(String poolId,
            String description, String displayName, boolean disabled, Type type, List<String> vmDNs,
            boolean multiSessionAllowed, boolean userResetAllowed, int autoLogOffTime,
            String vcDN, int minimumCount, int maximumCount, int headroomCount,
            DeletePolicy deletePolicy, String dsnSuffix, String namePrefix, String templatePath,
            String vmFolderPath, String resourcePoolPath, List<String> datastorePaths,
            String customizationSpecName, PowerPolicy powerPolicy, boolean provisionEnabled,
            String provisionError, long provisionErrorTime, boolean provisionSuspendOnError, boolean startClone,
            boolean calculatedValues, String parentVM, String parentVMSnapshot, String parentVMSnapshotMoid,
            String deploymentGroupId, List<SVIPersistentDiskSpec> persistentDiskSpecs, SVIRefreshPolicy sviRefreshPolicy,
            List<SVIDataStoreSpec> sviDataStoreSpecs, List<String> sviDeploymentGroupsInUse,
            Map<String, String> poolFlags, String adminFolderDN, String transferPackageChainDN, VM.VmState postProvisionState,
            boolean assignOnFirstLogon, Map<String, String> multiMonSetting, boolean gridEnabled, boolean converted,
            boolean useNativeSnapshot, boolean cbrcEnable, int cbrcCacheRefreshInterval,
            List<String> cbrcCacheRefreshBlackout, List<String> cbrcCachedDiskTypes,
            boolean useSeSparseFormat, long seSparseThreshold, int minReadyVmsForRefit,
            List<NetworkLabelSpec> networkLabelSpecs, boolean useVSAN,
            boolean mirageOverrideServerURL, String mirageServerURL,
            TransparentPageSharingScope transparentPageSharingScope) {
        // The call to this(...) must be the first statement, so the two extra values can only be
        // written after it. Note that gridEnabled sits between multiMonSetting and converted in
        // the parameter list but is left out of the forwarded arguments.
        this(poolId, description, displayName, disabled, type, vmDNs, multiSessionAllowed, userResetAllowed,
            autoLogOffTime, vcDN, minimumCount, maximumCount, headroomCount, deletePolicy, dsnSuffix,
            namePrefix, templatePath, vmFolderPath, resourcePoolPath, datastorePaths, customizationSpecName,
            powerPolicy, provisionEnabled, provisionError, provisionErrorTime, provisionSuspendOnError,
            startClone, calculatedValues, parentVM, parentVMSnapshot, parentVMSnapshotMoid, deploymentGroupId,
            persistentDiskSpecs, sviRefreshPolicy, sviDataStoreSpecs, sviDeploymentGroupsInUse, poolFlags,
            adminFolderDN, transferPackageChainDN, postProvisionState, assignOnFirstLogon, multiMonSetting,
            converted, useNativeSnapshot, cbrcEnable, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout,
            cbrcCachedDiskTypes, useSeSparseFormat, seSparseThreshold, minReadyVmsForRefit, networkLabelSpecs,
            useVSAN, mirageOverrideServerURL, mirageServerURL);
        // Done last so the delegated constructor, which does not touch these two fields, cannot
        // leave them at their defaults.
        this.gridEnabled = gridEnabled;
        this.transparentPageSharingScope = transparentPageSharingScope;
    }

    /**
     * The automated-pool constructor with the GRID flag (after the multi-monitor settings) and
     * the page sharing scope (last). The network label specs may be given as specs or in their
     * stored string form.
     */
    public DesktopPool(String poolId,
            String description, String displayName, boolean disabled, Type type, List<String> vmDNs,
            String vcDN, String vmFolderPath, String resourcePoolPath, String templatePath,
            List<String> datastorePaths, String customizationSpecName, int minimumCount,
            int maximumCount, int headroomCount, DeletePolicy deletePolicy,
            String dsnSuffix, String namePrefix, PowerPolicy powerPolicy,
            boolean provisionEnabled, String provisionError, long provisionErrorTime, boolean provisionSuspendOnError, boolean startClone, boolean calculatedValues,
            boolean multiSessionAllowed, boolean userResetAllowed, int autoLogOffTime, String parentVM,
            String parentVMSnapshot, String parentVMSnapshotMoid, String deploymentGroupId,
            List<SVIPersistentDiskSpec> persistentDiskSpecs, SVIRefreshPolicy sviRefreshPolicy,
            List<SVIDataStoreSpec> sviDataStoreSpecs, List<String> sviDeploymentGroupsInUse,
            Map<String, String> poolFlags, VM.VmState postProvisionState, boolean assignOnFirstLogon,
            Map<String, String> multiMonSetting, boolean gridEnabled, boolean useNativeSnapshot,
            boolean cbrcEnable, int cbrcCacheRefreshInterval, List<String> cbrcCacheRefreshBlackout,
            List<String> cbrcCachedDiskTypes, boolean useSeSparseFormat, long seSparseThreshold,
            int minReadyVmsForRefit, List<?> networkLabelSpecs, boolean useVSAN,
            boolean mirageOverrideServerURL, String mirageServerURL,
            TransparentPageSharingScope transparentPageSharingScope) {
        // Forwards to the automated constructor below after turning the network label list into
        // specs. On this path adminFolderDN, transferPackageChainDN and converted are never set
        // and stay null, null and false.
        this(poolId, description, displayName, disabled, type, vmDNs, vcDN, vmFolderPath, resourcePoolPath,
            templatePath, datastorePaths, customizationSpecName, minimumCount, maximumCount, headroomCount,
            deletePolicy, dsnSuffix, namePrefix, powerPolicy, provisionEnabled, provisionError,
            provisionErrorTime, provisionSuspendOnError, startClone, calculatedValues, multiSessionAllowed,
            userResetAllowed, autoLogOffTime, parentVM, parentVMSnapshot, parentVMSnapshotMoid,
            deploymentGroupId, persistentDiskSpecs, sviRefreshPolicy, sviDataStoreSpecs,
            sviDeploymentGroupsInUse, poolFlags, postProvisionState, assignOnFirstLogon, multiMonSetting,
            useNativeSnapshot, cbrcEnable, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout,
            cbrcCachedDiskTypes, useSeSparseFormat, seSparseThreshold, minReadyVmsForRefit,
            toNetworkLabelSpecs(networkLabelSpecs), useVSAN, mirageOverrideServerURL, mirageServerURL);
        // Written after delegation because the target constructor has no parameters for these two
        // values.
        this.gridEnabled = gridEnabled;
        this.transparentPageSharingScope = transparentPageSharingScope;
    }

    /** Specs kept as they are; strings read as the stored form of a spec. Null stays null. */
    private static List<NetworkLabelSpec> toNetworkLabelSpecs(List<?> specs) {
        if (specs == null) {
            return null;
        }
        List<NetworkLabelSpec> result = new ArrayList<NetworkLabelSpec>();
        for (Object o : specs) {
            // A null element is not skipped: String.valueOf turns it into the text null, which is
            // then handed to the spec's string constructor.
            result.add(o instanceof NetworkLabelSpec ? (NetworkLabelSpec) o : new NetworkLabelSpec(String.valueOf(o)));
        }
        return result;
    }

    /**
     * The list-based (manual) pool constructor with the GRID flag (after the multi-monitor
     * settings) and the page sharing scope (last).
     */
    public DesktopPool(String poolId, String description, String displayName, boolean disabled,
            PowerPolicy powerPolicy, List<String> vmDNs, String vcDN,
            boolean userResetAllowed, int autoLogOffTime, int headroomCount, boolean multiSessionAllowed,
            Type type, boolean assignOnFirstLogon, Map<String, String> multiMonSetting, boolean gridEnabled,
            boolean cbrcEnable, int cbrcCacheRefreshInterval,
            List<String> cbrcCacheRefreshBlackout, List<String> cbrcCachedDiskTypes,
            boolean mirageOverrideServerURL, String mirageServerURL,
            TransparentPageSharingScope transparentPageSharingScope) {
        // Goes through two levels of delegation: first to the constructor that adds the CBRC and
        // Mirage values, which in turn calls the plain list-based constructor.
        this(poolId, description, displayName, disabled, powerPolicy, vmDNs, vcDN, userResetAllowed,
            autoLogOffTime, headroomCount, multiSessionAllowed, type, assignOnFirstLogon, multiMonSetting,
            cbrcEnable, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout, cbrcCachedDiskTypes,
            mirageOverrideServerURL, mirageServerURL);
        this.gridEnabled = gridEnabled;
        this.transparentPageSharingScope = transparentPageSharingScope;
    }

    /**
     * Constructor for list based pool creation only
     */
    public DesktopPool(String poolId, String description, String displayName, boolean disabled,
            PowerPolicy powerPolicy,
            List<String> vmDNs, String vcDN, boolean userResetAllowed, int autoLogOffTime,
            int headroomCount, boolean multiSessionAllowed, Type type, boolean assignOnFirstLogon,
            Map<String, String> multiMonSetting) {

        // Sets only identity, power policy, VM list, virtual center, reset, logoff, headroom,
        // multi-session, first-logon and multi-monitor values. Provisioning fields keep their
        // defaults: deletePolicy, templatePath and vmFolderPath stay null, minimumCount and
        // maximumCount stay 0, and datastorePaths stays an empty list.
        this.poolId = poolId;
        this.description = description;
        this.displayName = displayName;
        this.disabled = disabled;
        this.type = type;
        this.powerPolicy = powerPolicy;
        this.vmDNs = vmDNs;
        this.vcDN = vcDN;
        this.userResetAllowed = userResetAllowed;
        this.autoLogOffTime = autoLogOffTime;
        this.headroomCount = headroomCount;
        this.multiSessionAllowed = multiSessionAllowed;
        // Overrides the field's true default, so every list-based pool reports
        // isProvisionSuspendOnError as false.
        this.provisionSuspendOnError = false;
        this.multiMonSetting = multiMonSetting;
        this.assignOnFirstLogon = assignOnFirstLogon;
    }

    public DesktopPool(String poolId, String description, String displayName, boolean disabled,
            PowerPolicy powerPolicy, List<String> vmDNs, String vcDN,
            boolean userResetAllowed, int autoLogOffTime, int headroomCount, boolean multiSessionAllowed,
            Type type, boolean assignOnFirstLogon, Map<String, String> multiMonSetting,
            boolean cbrcEnable, int cbrcCacheRefreshInterval,
            List<String> cbrcCacheRefreshBlackout, List<String> cbrcCachedDiskTypes,
            boolean mirageOverrideServerURL, String mirageServerURL) {
        // Reuses the plain list-based constructor, then adds only the CBRC and Mirage values,
        // which it does not take.
        this(poolId, description, displayName,
                disabled, powerPolicy, vmDNs, vcDN, userResetAllowed, autoLogOffTime,
                headroomCount, multiSessionAllowed, type, assignOnFirstLogon, multiMonSetting);

        this.cbrcEnable = cbrcEnable;
        this.cbrcCacheRefreshInterval = cbrcCacheRefreshInterval;
        this.cbrcCacheRefreshBlackout = cbrcCacheRefreshBlackout;
        this.cbrcCachedDiskTypes = cbrcCachedDiskTypes;

        this.mirageOverrideServerURL = mirageOverrideServerURL;
        this.mirageServerURL = mirageServerURL;
    }

    /**
     * Takes no virtual center, power policy, reset flag, headroom or multi-monitor map, so vcDN
     * and powerPolicy stay null, userResetAllowed stays false, headroomCount stays 0 and
     * multiMonSetting stays empty.
     */
    public DesktopPool(String poolId, String description, String displayName, boolean disabled,
            List<String> vmDNs, boolean multiSessionAllowed, int autoLogOffTime, Type type,
            boolean assignOnFirstLogon, boolean mirageOverrideServerURL, String mirageServerURL) {

        this.poolId = poolId;
        this.description = description;
        this.displayName = displayName;
        this.disabled = disabled;
        this.type = type;
        this.vmDNs = vmDNs;
        this.multiSessionAllowed = multiSessionAllowed;
        this.autoLogOffTime = autoLogOffTime;
        this.type = type;
        this.assignOnFirstLogon = assignOnFirstLogon;
        // Same override as the list-based constructor: suspend-on-error is false for pools built
        // here.
        this.provisionSuspendOnError = false;

        this.mirageOverrideServerURL = mirageOverrideServerURL;
        this.mirageServerURL = mirageServerURL;
    }

    /**
     * Sets every field the automated path uses. adminFolderDN, transferPackageChainDN, converted,
     * gridEnabled and transparentPageSharingScope are not among its parameters and keep null or
     * false unless the delegating constructor above sets the last two.
     */
    public DesktopPool(String poolId,
            String description, String displayName, boolean disabled, Type type, List<String> vmDNs,
            String vcDN, String vmFolderPath, String resourcePoolPath, String templatePath,
            List<String> datastorePaths, String customizationSpecName, int minimumCount,
            int maximumCount, int headroomCount, DeletePolicy deletePolicy,
            String dsnSuffix, String namePrefix, PowerPolicy powerPolicy,
            boolean provisionEnabled, String provisionError, long provisionErrorTime, boolean provisionSuspendOnError, boolean startClone, boolean calculatedValues,
            boolean multiSessionAllowed, boolean userResetAllowed, int autoLogOffTime, String parentVM,
            String parentVMSnapshot, String parentVMSnapshotMoid, String deploymentGroupId,
            List<SVIPersistentDiskSpec> persistentDiskSpecs, SVIRefreshPolicy sviRefreshPolicy,
            List<SVIDataStoreSpec> sviDataStoreSpecs, List<String> sviDeploymentGroupsInUse,
            Map<String, String> poolFlags, VM.VmState postProvisionState, boolean assignOnFirstLogon,
            Map<String, String> multiMonSetting, boolean useNativeSnapshot,
            boolean cbrcEnable, int cbrcCacheRefreshInterval, List<String> cbrcCacheRefreshBlackout,
            List<String> cbrcCachedDiskTypes, boolean useSeSparseFormat, long seSparseThreshold,
            int minReadyVmsForRefit, List<NetworkLabelSpec> networkLabelSpecs, boolean useVSAN,
            boolean mirageOverrideServerURL, String mirageServerURL) {
        this.poolId = poolId;
        this.description = description;
        this.displayName = displayName;
        this.disabled = disabled;
        this.type = type;
        this.vmDNs = vmDNs;
        this.vcDN = vcDN;
        this.vmFolderPath = vmFolderPath;
        this.resourcePoolPath = resourcePoolPath;
        this.templatePath = templatePath;
        this.datastorePaths = datastorePaths;
        this.customizationSpecName = customizationSpecName;
        this.minimumCount = minimumCount;
        this.maximumCount = maximumCount;
        this.headroomCount = headroomCount;
        this.deletePolicy = deletePolicy;
        this.dsnSuffix = dsnSuffix;
        this.namePrefix = namePrefix;
        this.powerPolicy = powerPolicy;
        this.provisionEnabled = provisionEnabled;
        this.provisionError = provisionError;
        this.provisionErrorTime = provisionErrorTime;
        this.provisionSuspendOnError = provisionSuspendOnError;
        this.startClone = startClone;
        this.calculatedValues = calculatedValues;
        this.multiSessionAllowed = multiSessionAllowed;
        this.userResetAllowed = userResetAllowed;
        this.autoLogOffTime = autoLogOffTime;
        this.parentVM = parentVM;
        this.parentVMSnapshot = parentVMSnapshot;
        this.parentVMSnapshotMoid = parentVMSnapshotMoid;
        this.deploymentGroupId = deploymentGroupId;
        this.persistentDiskSpecs = persistentDiskSpecs;
        this.sviRefreshPolicy = sviRefreshPolicy;
        this.sviDataStoreSpecs = sviDataStoreSpecs;
        this.sviDeploymentGroupsInUse = sviDeploymentGroupsInUse;
        this.postProvisionState = postProvisionState;
        this.assignOnFirstLogon = assignOnFirstLogon;
        this.poolFlags = poolFlags;

        this.multiMonSetting = multiMonSetting;
        this.useNativeSnapshot = useNativeSnapshot;
        this.cbrcEnable = cbrcEnable;
        this.cbrcCacheRefreshInterval = cbrcCacheRefreshInterval;
        this.cbrcCacheRefreshBlackout = cbrcCacheRefreshBlackout;
        this.cbrcCachedDiskTypes = cbrcCachedDiskTypes;
        this.useSeSparseFormat = useSeSparseFormat;
        this.seSparseThreshold = seSparseThreshold;
        this.minReadyVmsForRefit = minReadyVmsForRefit;
        this.networkLabelSpecs = networkLabelSpecs;
        this.useVSAN = useVSAN;

        this.mirageOverrideServerURL = mirageOverrideServerURL;
        this.mirageServerURL = mirageServerURL;
    }

    // property getters/setters

    /**
     * Returns the id of the desktop pool.
     */
    public String getId() {
        return this.poolId;
    }

    /**
     * Return the desktop description.
     */
    public String getDescription() {
        return this.description;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    /**
     * Returns the display name of the desktop pool.
     */
    public String getDisplayName() {
        // StringUtils.isNotEmpty is false for null and for a string with no characters. Example:
        // displayName null with poolId "pool1" returns "pool1", while displayName "Sales" returns
        // "Sales".
        if (StringUtils.isNotEmpty(this.displayName)) {
            return this.displayName;
        }
        return this.poolId;
    }


    /**
     * Returns the DNs of the virtual machines.
     */
    public List<String> getVmDNs() {
        return this.vmDNs;
    }

    /**
     * Returns the pool's associated virtual center DN.
     * @return the VC DN or null if no VC is associated with this pool
     */
    public String getVcDN() {
        return this.vcDN;
    }

    /**
     * Returns the desktop type
     */
    public Type getType() {
        return this.type;
    }

    public String getCustomizationSpecName() {
        return this.customizationSpecName;
    }


    public void setCustomizationSpecName(String customizationSpecName) {
        // NOP
    }

    /**
     * @return the list of datastore paths associated with this desktop pool.
     */
    public List<String> getDatastorePaths() {
        return this.datastorePaths;
    }

    /**
     * @return the list of datastore display paths associated with this desktop pool.
     */
    public List<String> getDatastoreDisplayPaths() {
        // Builds a new list with one unescaped entry per stored path, in the same order, and
        // leaves the stored list unchanged. Pools from the list-based constructors keep the empty
        // default and get an empty list. A null datastorePaths, which the full and automated
        // constructors can store, makes the loop throw NullPointerException.
        List<String> datastoreDisplayPaths = new ArrayList<String>();
        for (String path : this.datastorePaths) {
            datastoreDisplayPaths.add(Utility.unescapeVCEntityName(path));
        }
        return datastoreDisplayPaths;
    }


    /**
     * Return the delete policy of this desktop pool.
     */
    public DeletePolicy getDeletePolicy() {
        return this.deletePolicy;
    }

    /**
     * Return the unique suffix for DSN labels.
     */
    public String getDsnSuffix() {
        return this.dsnSuffix;
    }

    /**
     * Return the number of extra machines that should be available to this desktop pool.
     */
    public int getHeadroomCount() {
        return this.headroomCount;
    }

    /**
     * Return the maximum number of machines allocated to this desktop pool.
     */
    public int getMaximumCount() {
        return this.maximumCount;
    }

    /**
     * Return the minimum number of machines allocated to this desktop pool.
     */
    public int getMinimumCount() {
        return this.minimumCount;
    }

    /**
     * Return the machine name naming pattern used for this desktop pool.
     */
    public String getNamePrefix() {
        return this.namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        // NOP
    }

    public String getResourcePoolPath() {
        return this.resourcePoolPath;
    }

    public String getResourcePoolDisplayPath() {
        // Unescapes the stored path through Utility.unescapeVCEntityName; the raw path stays
        // available from getResourcePoolPath.
        return Utility.unescapeVCEntityName(this.getResourcePoolPath());
    }

    public void setResourcePoolDisplayPath(String resourcePoolDisplayPath) {
        // NOP
    }

    public String getTemplatePath() {
        return this.templatePath;
    }

    public String getTemplateDisplayPath() {
        return Utility.unescapeVCEntityName(this.getTemplatePath());
    }

    public void setTemplateDisplayPath(String templateDisplayPath) {
        // NOP
    }

    public String getVmFolderPath() {
        return this.vmFolderPath;
    }

    public String getVmFolderDisplayPath() {
        return Utility.unescapeVCEntityName(this.getVmFolderPath());
    }

    public void setVmFolderDisplayPath(String vmFolderDisplayPath) {
        // NOP
    }

    public PowerPolicy getPowerPolicy() {
        return this.powerPolicy;
    }

    public boolean isProvisionEnabled() {
        return this.provisionEnabled;
    }

    public void setProvisionEnabled(boolean provisionEnabled) {
        // NOP
    }

    public String getProvisionError() {
        return this.provisionError;
    }

    public void setProvisionError(String provisionError) {
        //NOP
    }

    public long getProvisionErrorTime() {
        return this.provisionErrorTime;
    }

    public void setProvisionErrorTime(long provisionErrorTime) {
        // NOP
    }

    public boolean isProvisionSuspendOnError() {
        return this.provisionSuspendOnError;
    }

    public boolean isStartClone() {
        return startClone;
    }

    public boolean isCalculatedValues() {
        return calculatedValues;
    }

    public boolean isMultiSessionAllowed() {
        return multiSessionAllowed;
    }

    public boolean isUserResetAllowed() {
        return userResetAllowed;
    }

    /**
     * Returns the raw stored value; callers compare it with AUTO_LOGOFF_DISABLED and
     * AUTO_LOGOFF_IMMEDIATELY themselves.
     */
    public int getAutoLogOffTime() {
        return autoLogOffTime;
    }

    public String getDeploymentGroupId() {
        return deploymentGroupId;
    }

    public void setDeploymentGroupId(String deploymentGroupId) {
        this.deploymentGroupId = deploymentGroupId;
    }

    public String getParentVM() {
        return parentVM;
    }

    public String getParentVmDisplayPath() {
        // Reads the raw path through getParentVM and unescapes it, so after setParentVMPath the
        // new path shows up here.
        return Utility.unescapeVCEntityName(this.getParentVM());
    }

    public void setParentVmDisplayPath(String parentVmDisplayPath) {
        // NOP
    }

    public void setParentVMPath(String parentVMPath) {
        // Writes the field that getParentVM and getParentVmDisplayPath read, unlike
        // setParentVmDisplayPath, which changes nothing.
        this.parentVM = parentVMPath;
    }

    public String getParentVMSnapshot() {
        return parentVMSnapshot;
    }

    public String getParentVmSnapshotDisplayPath() {
        return Utility.unescapeVCEntityName(this.getParentVMSnapshot());
    }

    public void setParentVmSnapshotDisplayPath(String parentVmSnapshotDisplayPath) {
        // NOP
    }

    public void setParentVMSnapshotPath(String parentVMSnapshotPath) {
        // Writes the field that getParentVMSnapshot and getParentVmSnapshotDisplayPath read.
        this.parentVMSnapshot = parentVMSnapshotPath;
    }

    public String getParentVMSnapshotMoid() {
        return parentVMSnapshotMoid;
    }

    public void setParentVMSnapshotMoid(String parentVMSnapshotMoid) {
        this.parentVMSnapshotMoid = parentVMSnapshotMoid;
    }

    public List<SVIPersistentDiskSpec> getPersistentDiskSpecs() {
        return persistentDiskSpecs;
    }

    public SVIRefreshPolicy getSviRefreshPolicy() {
        return sviRefreshPolicy;
    }

    /**
     * Combine delivery model, source type, and persistence into a single Type value
     * @param model the delivery model
     * @param source the source type
     * @param persistence the persistence
     * @return the combined Type value
     */
    public static Type buildType(DeliveryModel model, DesktopSource source, Persistence persistence) {
        // Same search as Type.getType, but a miss leaves type null and goes to
        // Utility.validateArgument rather than throwing directly. The loop stops at the first
        // match, which is the only one because no two constants share a triple. Example:
        // (Provisioned, SVI, NonPersistent) returns SviNonPersistent.
        Type type = null;
        for (Type candidate : Type.values()) {
            if (candidate.getModel().equals(model) && candidate.getSource().equals(source) &&
                    candidate.getPersistence().equals(persistence)) {
                type = candidate;
                break;
            }
        }
        Utility.validateArgument((type != null), "Invalid combination: " +
                " delivery model=" + model +
                " desktop source=" + source +
                " desktop persistence=" + persistence);
        return type;
    }

    public DeliveryModel getDeliveryModel() {
        DeliveryModel model = null;
        // Every Type constant is built with a non-null model, so model can be null here only when
        // the pool's type is null; the same holds for source and persistence in the two getters
        // below.
        if (this.getType() != null) {
            model = this.getType().getModel();
        }
        Utility.validateArgument((model != null), "Model not found for type: " + this.type);
        return model;
    }

    public DesktopSource getDesktopSource() {
        DesktopSource source = null;
        if (this.getType() != null) {
            source = this.getType().getSource();
        }
        Utility.validateArgument((source != null), "Source not found for type: " + this.type);
        return source;
    }

    public Persistence getPersistence() {
        Persistence persistence = null;
        if (this.getType() != null) {
            persistence = this.getType().getPersistence();
        }
        Utility.validateArgument((persistence != null), "Persistence not found for type: " + this.type);
        return persistence;
    }


    /**
     * These single-type checks compare the stored constant with equals, so a null type simply
     * gives false, with no validation.
     */
    public boolean isIndividualVcPool() {
        return (Type.IndividualVC.equals(this.getType()));
    }

    public void setIndividualVcPool(boolean individualVcPool) {
        // NO-OP
    }


    public boolean isIndividualPmPool() {
        return (Type.IndividualUnmanaged.equals(this.getType()));
    }

    public void setIndividualPmPool(boolean individualPmPool) {
        // NO-OP
    }

    public boolean isProvisionedVcPersistentPool() {
        return (Type.Persistent.equals(this.getType()));
    }

    public boolean isProvisionedVcNonpersistentPool() {
        return (Type.NonPersistent.equals(this.getType()));
    }

    public boolean isProvisionedSviPersistentPool() {
        return (Type.SviPersistent.equals(this.getType()));
    }

    public void setProvisionedSviPersistentPool(boolean provisionedSviPersistentPool) {
        // NO-OP
    }

    /**
     * True only for SviNonPersistent, the provisioned SVI type without persistence.
     */
    public boolean isProvisionedSviNonpersisetntPool() {
        return (Type.SviNonPersistent.equals(this.getType()));
    }

    public boolean isManualVcPersistentPool() {
        return (Type.ManualVCPersistent.equals(this.getType()));
    }

    public boolean isManualVcNonpersistentPool() {
        return (Type.Manual.equals(this.getType()));
    }

    public boolean isManualPmPersistentPool() {
        return (Type.ManualUnmanagedPersistent.equals(this.getType()));
    }

    public boolean isManualPmNonpersistentPool() {
        return (Type.ManualUnmanagedNonPersistent.equals(this.getType()));
    }

    public boolean isOnReqeustVcPersistentPool() {
        return (Type.OnRequestVcPersistent.equals(this.getType()));
    }

    public boolean isOnRequestVcNonpersistentPool() {
        return (Type.OnRequestVcNonPersistent.equals(this.getType()));
    }

    public boolean isOnRequestSviPersistentPool() {
        return (Type.OnRequestSviPersistent.equals(this.getType()));
    }

    public void setOnRequestSviPersistentPool(boolean onRequestSviPersistentPool) {
        // NO-OP
    }

    public boolean isOnRequestSviNonpersistentPool() {
        return (Type.OnRequestSviNonPersistent.equals(this.getType()));
    }

    /**
     * Goes through getDeliveryModel, so unlike the single-type checks above it sends a null type
     * to the validation instead of returning false. The same applies to every model, source and
     * persistence check below.
     */
    public boolean isTsPool() {
        return (DeliveryModel.TerminalService.equals(this.getDeliveryModel()));
    }

    public void setTsPool(boolean tsPool) {
        // NO-OP
    }

    public boolean isIndividualPool() {
        return (DeliveryModel.Individual.equals(this.getDeliveryModel()));
    }

    public void setIndividualPool(boolean individualPool) {
        // NO-OP
    }

    public boolean isProvisionedPool() {
        return (DeliveryModel.Provisioned.equals(this.getDeliveryModel()));
    }

    public void setProvisionedPool(boolean provisionedPool) {
        // NO-OP
    }

    /**
     * Provisioned model with a VC source matches exactly the Persistent and NonPersistent types.
     */
    public boolean isProvisionedVcPool() {
        return isProvisionedPool() && isVcPool();
    }

    /**
     * Provisioned model with an SVI source matches exactly SviPersistent and SviNonPersistent.
     */
    public boolean isProvisionedSviPool() {
        return isProvisionedPool() && isSviPool();
    }

    public boolean isOnRequestPool() {
        return (DeliveryModel.OnRequest.equals(this.getDeliveryModel()));
    }

    public void setOnRequestPool(boolean onRequestPool) {
        // NO-OP
    }

    /**
     * True for the four provisioned types and the four on-request types.
     */
    public boolean isProvisionedOrOnRequest() {
        return isProvisionedPool() || isOnRequestPool();
    }

    public void setProvisionedOrOnRequest(boolean provisionedOrOnRequest) {
        // NO-OP
    }

    public boolean isManualPool() {
        return (DeliveryModel.Manual.equals(this.getDeliveryModel()));
    }

    public void setManualPool(boolean manualPool) {
        // NO-OP
    }

    /**
     * Manual model with a VC source matches exactly ManualVCPersistent and Manual.
     */
    public boolean isManualVcPool() {
        return isManualPool() && isVcPool();
    }

    /**
     * Manual model with an Unmanaged source matches exactly ManualUnmanagedPersistent and
     * ManualUnmanagedNonPersistent.
     */
    public boolean isManualPmPool() {
        return isManualPool() && isPmPool();
    }

    /**
     * True for the two individual types and the four manual types.
     */
    public boolean isIndividualOrManualPool() {
        return isIndividualPool() || isManualPool();
    }

    /**
     * Individual or manual with a VC source matches IndividualVC, ManualVCPersistent and Manual.
     */
    public boolean isIndividaulOrManualVcPool() {
        return isIndividualOrManualPool() && isVcPool();
    }

    /**
     * Individual or manual with an Unmanaged source matches IndividualUnmanaged,
     * ManualUnmanagedPersistent and ManualUnmanagedNonPersistent.
     */
    public boolean isIndividualOrManualPmPool() {
        return isIndividualOrManualPool() && isPmPool();
    }

    public boolean isSviPool() {
        return DesktopSource.SVI.equals(this.getDesktopSource());
    }

    public void setSviPool(boolean sviPool) {
        // NO-OP
    }

    /**
     * VC is the source of eight types, including TransferServer and the two on-request VC types,
     * so this is broader than the provisioned or manual VC checks.
     */
    public boolean isVcPool() {
        return DesktopSource.VC.equals(this.getDesktopSource());
    }

    public void setVcPool(boolean vcPool) {
        // NO-OP
    }

    /**
     * False only for the Unmanaged and TerminalService sources.
     */
    public boolean isVcOrSviPool() {
        return isVcPool() || isSviPool();
    }

    public void setVcOrSviPool(boolean vcOrSviPool) {
        // NO-OP
    }

    public boolean isPmPool() {
        return DesktopSource.Unmanaged.equals(this.getDesktopSource());
    }

    public void setPmPool(boolean pmPool) {
        // NO-OP
    }

    /**
     * The TerminalService type has its own source, not Unmanaged, so the two halves never match
     * the same pool.
     */
    public boolean isPmOrTsPool() {
        return isPmPool() || isTsPool();
    }

    /**
     * Decided by the type's persistence part; TerminalService and TransferServer are both built as
     * NonPersistent, so they answer false here.
     */
    public boolean isPersistentPool() {
        return (Persistence.Persistent.equals(this.getPersistence()));
    }

    public void setPersistentPool(boolean persistentPool) {
        // NO-OP
    }

    /**
     * Also true for TerminalService and TransferServer pools, since both are built as
     * NonPersistent.
     */
    public boolean isNonPersistentPool() {
        return (Persistence.NonPersistent.equals(this.getPersistence()));
    }

    public void setNonPersistentPool(boolean nonPersistentPool) {
        // NO-OP
    }

    /**
     * Compares the field with == and skips getDeliveryModel, so a null type gives false without
     * validation.
     */
    public boolean isTransferServerPool() {
        return (this.type == Type.TransferServer);
    }

    /**
     * Same test as isOnRequestPool; the OnRequest delivery model is the list-based one.
     */
    public boolean isListBasedPool() {
        return (DeliveryModel.OnRequest.equals(this.getDeliveryModel()));
    }

    public void setListBasedPool(boolean listBasedPool) {
        // NO-OP
    }

    public List<SVIDataStoreSpec> getSviDataStoreSpecs() {
        return sviDataStoreSpecs;
    }

    public void setSviDataStoreSpecs(
            List<SVIDataStoreSpec> sviDataStoreSpecs) {
        this.sviDataStoreSpecs = sviDataStoreSpecs;
    }

    public List<String> getSviDeploymentGroupsInUse() {
        return sviDeploymentGroupsInUse;
    }

    public void setSviDeploymentGroupsInUse(List<String> sviDeploymentGroupsInUse) {
        this.sviDeploymentGroupsInUse = sviDeploymentGroupsInUse;
    }

    /**
     * Returns the stored map itself, possibly null, so changes made through it are seen by
     * isReuseComputerAccount.
     */
    public Map<String, String> getPoolFlags() {
        return poolFlags;
    }
    public boolean isVSphereMode() {
        // Returns true no matter how the pool was built.
        return true;
    }

    public String getAdminFolderDN() {
        return adminFolderDN;
    }

    public String getTransferPackageChainDN() {
        return transferPackageChainDN;
    }


    public VM.VmState getPostProvisionState() {
        return postProvisionState;
    }

    public boolean isAssignOnFirstLogon() {
        return assignOnFirstLogon;
    }

    public Map<String, String> getMultiMonSetting() {
        return multiMonSetting;
    }

    /**
     * Reflects the converted flag, which only the first full constructor path can set to true.
     */
    public boolean hasConverted() {
        return this.converted;
    }

    public boolean isUseNativeSnapshot() {
        return this.useNativeSnapshot;
    }

    public void setUseNativeSnapshot(boolean useNativeSnapshot) {
    }

    public boolean isCBRCEnable() {
        return this.cbrcEnable;
    }

    public void setCBRCEnable(boolean cbrcEnable) {
    }

    public int getCBRCCacheRefreshInterval() {
        return this.cbrcCacheRefreshInterval;
    }

    public void setCBRCCacheRefreshInterval(int cbrcCacheRefreshInterval) {
    }

    public List<String> getCBRCCacheRefreshBlackout() {
        return this.cbrcCacheRefreshBlackout;
    }

    public void setCBRCCacheRefreshBlackout(List<String> cbrcCacheRefreshBlackout) {
    }

    public List<String> getCBRCCachedDiskTypes() {
        return this.cbrcCachedDiskTypes;
    }

    public void setCBRCCachedDiskTypes(List<String> cbrcCachedDiskTypes) {
    }

    /**
     * Get the localized provision error including error time.
     */
    public String getLocalizedProvisionErrorWithTime(Locale locale) {
        // error time is stored in seconds
        return Utility.formatTimedString(
                getProvisionErrorTime() * 1000L,
                getProvisionError(), locale);
    }

    public boolean isReuseComputerAccount() {
        // Reads the ReuseComputerAccount entry from the flag map; a null map or a missing key
        // gives false.
        Map<String, String> poolFlags = this.getPoolFlags();
        if (poolFlags != null) {
            // Boolean.parseBoolean is true only for "true", in any letter case. Example: "TRUE"
            // gives true, while "yes", "1" or a missing entry (null) give false.
            return Boolean.parseBoolean(poolFlags.get(REUSE_COMPUTER_ACCOUNT));
        }
        return false;
    }

    public boolean isUseSeSparseFormat() {
        return this.useSeSparseFormat;
    }
    public void setUseSeSparseFormat(boolean useSeSparseFormat) { }

    public long getSeSparseThreshold() {
        return this.seSparseThreshold;
    }
    public void setSeSparseThreshold(long seSparseThreshold) { }

    public int getMinReadyVmsForRefit() {
        return this.minReadyVmsForRefit;
    }
    public void setMinReadyVmsForRefit(int minReadyVmsForRefit) { }

    /**
     * Returns the stored list reference: the caller's own list on most paths, the newly built one
     * on the raw-list constructor path, and the empty default for list-based and minimal pools.
     */
    public List<NetworkLabelSpec> getNetworkLabelSpecs() {
        return this.networkLabelSpecs;
    }

    public boolean isUseVSAN() {
        return this.useVSAN;
    }
    public void setUseVSAN(boolean useVSAN) { }

    public boolean isMirageOverrideServerURL() {
        return mirageOverrideServerURL;
    }

    public void setMirageOverrideServerURL(boolean mirageOverrideServerURL) {
        // One of the few setters that writes its field; getMirageServerURL and this flag are read
        // back unchanged.
        this.mirageOverrideServerURL = mirageOverrideServerURL;
    }


    public String getMirageServerURL() {
        return mirageServerURL;
    }

    public void setMirageServerURL(String mirageServerURL) {
        this.mirageServerURL = mirageServerURL;
    }

    public boolean isGRIDEnabled() {
        return gridEnabled;
    }

    public void setGRIDEnabled(boolean gridEnabled) {
        // Lets the GRID flag change after construction, including on pools whose constructors
        // never set it.
        this.gridEnabled = gridEnabled;
    }

    public TransparentPageSharingScope getTransparentPageSharingScope() {
        return transparentPageSharingScope;
    }

    /**
     * Accepts null, which the field's note reads as a pool outside a virtualization manager.
     */
    public void setTransparentPageSharingScope(TransparentPageSharingScope scope) {
        this.transparentPageSharingScope = scope;
    }
}
