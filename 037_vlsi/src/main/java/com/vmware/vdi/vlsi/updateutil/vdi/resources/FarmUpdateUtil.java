/*
 * Builds a flat map of pending Farm property changes by walking the nested Farm structure through
 * chained helper objects. Each helper keeps a path prefix and a reference to a map shared with the
 * helper that created it. A setter stores its value under prefix plus property name. A getter
 * lazily builds a child helper whose prefix adds the child property name and a dot, and the child
 * writes into the same map. A chain started with an empty prefix, such as FarmInfoUpdateUtil,
 * therefore fills one map with keys like data.settings.sessionTimeoutPolicy. Only
 * FarmInfoUpdateUtil passes the collected map on, as a MapEntry array from UpdateUtil.getUpdates.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CustomizationSpecId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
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
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Update Utils for the Farm entity types. Each util records property updates
 * in a shared map, keyed by the dotted property path.
 */
public class FarmUpdateUtil {
    /**
     * Records recompose settings: source VM, snapshot, start time, logoff behaviour, error
     * handling and the RDS servers to act on. No getter in FarmUpdateUtil returns this helper, so
     * callers build it with a prefix of their choice. Keys are plain concatenation, so a non-empty
     * prefix needs its own trailing dot: prefix spec gives specparentVm, while spec. gives
     * spec.parentVm.
     */
    public static class RecomposeSpecUpdateUtil {
        /**
         * Prepended verbatim to every property name. Only the constructor assigns it, so child
         * helpers cached elsewhere in this file keep prefixes that match their parent.
         */
        private String prefix;
        /**
         * Shared with the helper or caller that supplied it, so every helper built on the same map
         * sees the same set of entries.
         */
        private Map<String, Object> updates;

        public RecomposeSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            // A null prefix becomes the empty string. Without this, Java string concatenation
            // would turn null into the text null and produce keys such as nullparentVm.
            this.prefix = prefix != null ? prefix : "";
            // With a null map a new HashMap is used. This class has no accessor for that map, so a
            // caller who wants to read these updates must pass a map of its own.
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setParentVm(BaseImageVmId val) {
            // Map.put replaces any earlier value for an equal key, so the last call for a property
            // wins. Passing null calls put with null, which for a HashMap keeps the key with a
            // null value rather than removing it.
            updates.put(prefix + "parentVm", val);
        }

        public void setSnapshot(BaseImageSnapshotId val) {
            // Holds the snapshot id as given; nothing here checks that it belongs to the parent VM
            // recorded under parentVm.
            updates.put(prefix + "snapshot", val);
        }

        public void setStartTime(Calendar val) {
            // The Calendar is stored by reference, so changing that Calendar later also changes
            // the recorded value.
            updates.put(prefix + "startTime", val);
        }

        public void setLogoffSetting(String val) {
            // The logoff setting string is stored unchecked; any validation of allowed values
            // happens elsewhere, if at all.
            updates.put(prefix + "logoffSetting", val);
        }

        public void setStopOnFirstError(boolean val) {
            // The primitive is autoboxed to Boolean on the way into the map, so this setter can
            // never record null, unlike the Boolean-typed setters in other helpers.
            updates.put(prefix + "stopOnFirstError", val);
        }

        /**
         * Copies the list into a new array in iteration order. A null list and an empty list both
         * record null, while the array overload keeps an empty array as it is. Example: a list of
         * two ids records a two-element RDSServerId array under prefix plus rdsServers.
         */
        public void setRdsServers(List<RDSServerId> val) {
            RDSServerId[] array = null;
            // size() is checked before allocating, so the array length equals the element count;
            // an empty list skips allocation and leaves array null.
            if (val != null && val.size() != 0) {
                array = new RDSServerId[val.size()];
                int index = 0;
                // The iterator fills slots 0 to size minus 1 in order; index and the array length
                // advance together, so each element lands in its own slot.
                for (Iterator<RDSServerId> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            // The put runs for every input, so a call with null or an empty list still overwrites
            // any earlier rdsServers entry.
            updates.put(prefix + "rdsServers", array);
        }

        public void setRdsServers(RDSServerId[] val) {
            // Stores the caller's array itself, not a copy, so later edits to that array show up
            // in the map.
            updates.put(prefix + "rdsServers", val);
        }


    }

    /**
     * Holds a single settable property. Both AutomatedFarmSpecUpdateUtil and
     * AutomatedFarmDataUpdateUtil create it, each under its own prefix plus
     * virtualCenterManagedCommonSettings.
     */
    public static class VirtualCenterManagedCommonSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public VirtualCenterManagedCommonSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setTransparentPageSharingScope(String val) {
            // Example: from a FarmInfoUpdateUtil with an empty prefix,
            // getAutomatedFarmDataUpdateUtil() and then this helper's getter give the prefix
            // automatedFarmData.virtualCenterManagedCommonSettings., so the key here is
            // automatedFarmData.virtualCenterManagedCommonSettings.transparentPageSharingScope.
            updates.put(prefix + "transparentPageSharingScope", val);
        }


    }

    /**
     * Created by CustomizationSettingsUpdateUtil under sysprepCustomizationSettings.; its single
     * setter records the customization spec id.
     */
    public static class SysprepCustomizationSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public SysprepCustomizationSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setCustomizationSpec(CustomizationSpecId val) {
            // Example: with parent prefix customizationSettings., the key is
            // customizationSettings.sysprepCustomizationSettings.customizationSpec.
            updates.put(prefix + "customizationSpec", val);
        }


    }

    /**
     * Created by CustomizationSettingsUpdateUtil under cloneprepCustomizationSettings. Five of its
     * six setters are marked deprecated but still write their keys. The four script setters use
     * the same property names as CustomizationScriptSettingsUpdateUtil, so the helper a caller
     * picks decides which path segment the value lands under.
     */
    public static class CloneprepCustomizationSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public CloneprepCustomizationSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        /**
         * The annotation only triggers a compiler warning; the call still records
         * instantCloneEngineDomainAdministrator beneath cloneprepCustomizationSettings., which is
         * a different key from the one CustomizationSettingsUpdateUtil writes one level up.
         */
        @Deprecated
        public void setInstantCloneEngineDomainAdministrator(InstantCloneEngineDomainAdministratorId val) {
            updates.put(prefix + "instantCloneEngineDomainAdministrator", val);
        }

        @Deprecated
        public void setPowerOffScriptName(String val) {
            // Key is prefix plus powerOffScriptName; with the usual parent chain it sits under
            // cloneprepCustomizationSettings., not under customizationScriptSettings.
            updates.put(prefix + "powerOffScriptName", val);
        }

        @Deprecated
        public void setPowerOffScriptParameters(String val) {
            updates.put(prefix + "powerOffScriptParameters", val);
        }

        @Deprecated
        public void setPostSynchronizationScriptName(String val) {
            // Like the other deprecated setters here, it writes a key that exists only beneath
            // this helper's prefix.
            updates.put(prefix + "postSynchronizationScriptName", val);
        }

        @Deprecated
        public void setPostSynchronizationScriptParameters(String val) {
            updates.put(prefix + "postSynchronizationScriptParameters", val);
        }

        /**
         * The only setter in this helper without the deprecation marker; it records a plain
         * string.
         */
        public void setPrimingComputerAccount(String val) {
            updates.put(prefix + "primingComputerAccount", val);
        }


    }

    /**
     * Records power-off and post-synchronization script names and their parameter strings beneath
     * customizationScriptSettings. Names and parameters are independent keys, so setting one does
     * not clear or check the other.
     */
    public static class CustomizationScriptSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public CustomizationScriptSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setPowerOffScriptName(String val) {
            // Example: a parent prefix automatedFarmSpec.customizationSettings. makes this key
            // automatedFarmSpec.customizationSettings.customizationScriptSettings.powerOffScriptName.
            updates.put(prefix + "powerOffScriptName", val);
        }

        public void setPowerOffScriptParameters(String val) {
            updates.put(prefix + "powerOffScriptParameters", val);
        }

        public void setPostSynchronizationScriptName(String val) {
            updates.put(prefix + "postSynchronizationScriptName", val);
        }

        public void setPostSynchronizationScriptParameters(String val) {
            updates.put(prefix + "postSynchronizationScriptParameters", val);
        }


    }

    /**
     * Records customization type and domain-join details, and hands out three child helpers for
     * script, sysprep and cloneprep settings. Each child shares this map, is built on its first
     * request and is reused afterwards.
     */
    public static class CustomizationSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * The three cached children start null and are filled by the matching getter on first
         * call; nothing resets them.
         */
        private FarmUpdateUtil.CustomizationScriptSettingsUpdateUtil customizationScriptSettingsUpdateUtil = null;
        private FarmUpdateUtil.SysprepCustomizationSettingsUpdateUtil sysprepCustomizationSettingsUpdateUtil = null;
        private FarmUpdateUtil.CloneprepCustomizationSettingsUpdateUtil cloneprepCustomizationSettingsUpdateUtil = null;

        public CustomizationSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setCustomizationType(String val) {
            // The type string is stored as given; this helper does not stop callers from also
            // filling sysprep or cloneprep keys that do not match it.
            updates.put(prefix + "customizationType", val);
        }

        /**
         * Still records domainAdministrator. The instant-clone setter below writes a separate key,
         * so calling both leaves two entries in the map.
         */
        @Deprecated
        public void setDomainAdministrator(ViewComposerDomainAdministratorId val) {
            updates.put(prefix + "domainAdministrator", val);
        }

        public void setInstantCloneEngineDomainAdministrator(InstantCloneEngineDomainAdministratorId val) {
            updates.put(prefix + "instantCloneEngineDomainAdministrator", val);
        }

        public void setAdSiteName(String val) {
            updates.put(prefix + "adSiteName", val);
        }

        public void setAdContainer(ADContainerId val) {
            // The ADContainerId goes into the map unchanged under prefix plus adContainer.
            updates.put(prefix + "adContainer", val);
        }

        public void setReusePreExistingAccounts(boolean val) {
            // Primitive boolean, so the recorded value is always TRUE or FALSE, never null.
            updates.put(prefix + "reusePreExistingAccounts", val);
        }

        public void setEnableSysprepDomainJoin(Boolean val) {
            // Boolean rather than boolean, so null can be passed and is handed to put like any
            // other value.
            updates.put(prefix + "enableSysprepDomainJoin", val);
        }

        /**
         * The first call builds the child with prefix plus customizationScriptSettings. and this
         * same map; later calls return that cached object. Example: prefix customizationSettings.
         * gives the child prefix customizationSettings.customizationScriptSettings.
         */
        public CustomizationScriptSettingsUpdateUtil getCustomizationScriptSettingsUpdateUtil() {
            if (customizationScriptSettingsUpdateUtil == null) {
                customizationScriptSettingsUpdateUtil = new CustomizationScriptSettingsUpdateUtil(prefix + "customizationScriptSettings.", updates);
            }
            return customizationScriptSettingsUpdateUtil;
        }

        /**
         * Stores the whole sub-object under the bare key, while the child helper writes dotted
         * keys beneath it. Both kinds of entry can sit in the map together, and this class does
         * nothing to reconcile them.
         */
        public void setCustomizationScriptSettings(Farm.CustomizationScriptSettings val) {
            updates.put(prefix + "customizationScriptSettings", val);
        }

        /**
         * Built once with the suffix sysprepCustomizationSettings. and cached, so repeated calls
         * write through the same helper.
         */
        public SysprepCustomizationSettingsUpdateUtil getSysprepCustomizationSettingsUpdateUtil() {
            if (sysprepCustomizationSettingsUpdateUtil == null) {
                sysprepCustomizationSettingsUpdateUtil = new SysprepCustomizationSettingsUpdateUtil(prefix + "sysprepCustomizationSettings.", updates);
            }
            return sysprepCustomizationSettingsUpdateUtil;
        }

        /**
         * Replaces only the bare sysprepCustomizationSettings key; dotted entries already written
         * by the child stay in the map.
         */
        public void setSysprepCustomizationSettings(Farm.SysprepCustomizationSettings val) {
            updates.put(prefix + "sysprepCustomizationSettings", val);
        }

        /**
         * Built once with the suffix cloneprepCustomizationSettings. and cached in the third child
         * field.
         */
        public CloneprepCustomizationSettingsUpdateUtil getCloneprepCustomizationSettingsUpdateUtil() {
            if (cloneprepCustomizationSettingsUpdateUtil == null) {
                cloneprepCustomizationSettingsUpdateUtil = new CloneprepCustomizationSettingsUpdateUtil(prefix + "cloneprepCustomizationSettings.", updates);
            }
            return cloneprepCustomizationSettingsUpdateUtil;
        }

        public void setCloneprepCustomizationSettings(Farm.CloneprepCustomizationSettings val) {
            updates.put(prefix + "cloneprepCustomizationSettings", val);
        }


    }

    /**
     * Records the naming pattern and the server cap. RDSServerNamingSettingsUpdateUtil and
     * RDSServerNamingSpecUpdateUtil both create it, each appending patternNamingSettings. to its
     * own prefix.
     */
    public static class PatternNamingSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public PatternNamingSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setNamingPattern(String val) {
            // The pattern string is stored unparsed; this helper does not check it.
            updates.put(prefix + "namingPattern", val);
        }

        public void setMaxNumberOfRDSServers(int val) {
            // The int is autoboxed to Integer; zero and negative values are stored as given, since
            // there is no range check here.
            updates.put(prefix + "maxNumberOfRDSServers", val);
        }


    }

    /**
     * Has no settable leaf properties of its own. It only routes to a
     * PatternNamingSettingsUpdateUtil or stores a whole Farm.PatternNamingSettings object.
     */
    public static class RDSServerNamingSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.PatternNamingSettingsUpdateUtil patternNamingSettingsUpdateUtil = null;

        public RDSServerNamingSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }


        /**
         * Example: under automatedFarmData.rdsServerNamingSettings. the child prefix becomes
         * automatedFarmData.rdsServerNamingSettings.patternNamingSettings., so setNamingPattern
         * writes that prefix plus namingPattern.
         */
        public PatternNamingSettingsUpdateUtil getPatternNamingSettingsUpdateUtil() {
            if (patternNamingSettingsUpdateUtil == null) {
                patternNamingSettingsUpdateUtil = new PatternNamingSettingsUpdateUtil(prefix + "patternNamingSettings.", updates);
            }
            return patternNamingSettingsUpdateUtil;
        }

        public void setPatternNamingSettings(Farm.PatternNamingSettings val) {
            updates.put(prefix + "patternNamingSettings", val);
        }


    }

    /**
     * Spec-side naming helper created by AutomatedFarmSpecUpdateUtil; unlike
     * RDSServerNamingSettingsUpdateUtil it also records namingMethod next to the pattern child.
     */
    public static class RDSServerNamingSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.PatternNamingSettingsUpdateUtil patternNamingSettingsUpdateUtil = null;

        public RDSServerNamingSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setNamingMethod(String val) {
            // The method string is stored as given; nothing here ties it to whether pattern keys
            // are also written.
            updates.put(prefix + "namingMethod", val);
        }

        /**
         * Cached on first call with the suffix patternNamingSettings.; the child writes into the
         * map this helper was built with.
         */
        public PatternNamingSettingsUpdateUtil getPatternNamingSettingsUpdateUtil() {
            if (patternNamingSettingsUpdateUtil == null) {
                patternNamingSettingsUpdateUtil = new PatternNamingSettingsUpdateUtil(prefix + "patternNamingSettings.", updates);
            }
            return patternNamingSettingsUpdateUtil;
        }

        public void setPatternNamingSettings(Farm.PatternNamingSettings val) {
            updates.put(prefix + "patternNamingSettings", val);
        }


    }

    /**
     * Created by ViewComposerStorageSettingsUpdateUtil under spaceReclamationSettings. Blackout
     * times are recorded only as whole Farm.BlackoutTime objects, because no getter here returns a
     * BlackoutTimeUpdateUtil for a single element.
     */
    public static class SpaceReclamationSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public SpaceReclamationSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setReclaimVmDiskSpace(boolean val) {
            // Primitive boolean, so this flag cannot be recorded as null.
            updates.put(prefix + "reclaimVmDiskSpace", val);
        }

        public void setReclamationThresholdGB(Long val) {
            // Long, so null is accepted; a number is stored as given, with no range check on the
            // threshold.
            updates.put(prefix + "reclamationThresholdGB", val);
        }

        /**
         * Null and empty lists both record null; any other list becomes an array of the same
         * length in iteration order, for example three blackout windows give a three-element
         * array.
         */
        public void setBlackoutTimes(List<Farm.BlackoutTime> val) {
            Farm.BlackoutTime[] array = null;
            if (val != null && val.size() != 0) {
                array = new Farm.BlackoutTime[val.size()];
                int index = 0;
                for (Iterator<Farm.BlackoutTime> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            // The put always runs, so the new value, possibly null, overwrites any earlier
            // blackoutTimes entry.
            updates.put(prefix + "blackoutTimes", array);
        }

        /**
         * Stores the given array reference itself, so an empty array is recorded as empty rather
         * than null.
         */
        public void setBlackoutTimes(Farm.BlackoutTime[] val) {
            updates.put(prefix + "blackoutTimes", val);
        }


    }

    /**
     * Records replica and OS disk datastore choices and native snapshot use, and routes space
     * reclamation fields to a cached child helper.
     */
    public static class ViewComposerStorageSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.SpaceReclamationSettingsUpdateUtil spaceReclamationSettingsUpdateUtil = null;

        public ViewComposerStorageSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setUseSeparateDatastoresReplicaAndOSDisks(boolean val) {
            // Autoboxed boolean; the replicaDiskDatastore key below is independent of it and is
            // not cleared when this is set false.
            updates.put(prefix + "useSeparateDatastoresReplicaAndOSDisks", val);
        }

        public void setReplicaDiskDatastore(DatastoreId val) {
            updates.put(prefix + "replicaDiskDatastore", val);
        }

        public void setUseNativeSnapshots(boolean val) {
            updates.put(prefix + "useNativeSnapshots", val);
        }

        /**
         * Example of the full chain: from a FarmSpecUpdateUtil with an empty prefix,
         * automatedFarmSpec, virtualCenterProvisioningSettings, virtualCenterStorageSettings,
         * viewComposerStorageSettings and this getter lead to the key
         * automatedFarmSpec.virtualCenterProvisioningSettings.virtualCenterStorageSettings.viewComposerStorageSettings.spaceReclamationSettings.reclamationThresholdGB.
         */
        public SpaceReclamationSettingsUpdateUtil getSpaceReclamationSettingsUpdateUtil() {
            if (spaceReclamationSettingsUpdateUtil == null) {
                spaceReclamationSettingsUpdateUtil = new SpaceReclamationSettingsUpdateUtil(prefix + "spaceReclamationSettings.", updates);
            }
            return spaceReclamationSettingsUpdateUtil;
        }

        public void setSpaceReclamationSettings(Farm.SpaceReclamationSettings val) {
            // Bare-key write of the whole object; it sits alongside, not in place of, dotted keys
            // from the cached child.
            updates.put(prefix + "spaceReclamationSettings", val);
        }


    }

    /**
     * Writes a day list and start and end time strings. No getter in FarmUpdateUtil returns it, so
     * callers pick its prefix. The time strings are stored unparsed.
     */
    public static class BlackoutTimeUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public BlackoutTimeUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        /**
         * Example: a list of two day names records a String array of length 2 in the same order,
         * while an empty list records null.
         */
        public void setDays(List<String> val) {
            String[] array = null;
            if (val != null && val.size() != 0) {
                array = new String[val.size()];
                int index = 0;
                for (Iterator<String> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "days", array);
        }

        /**
         * The array overload keeps the caller's array as is, including an empty one.
         */
        public void setDays(String[] val) {
            updates.put(prefix + "days", val);
        }

        public void setStartTime(String val) {
            updates.put(prefix + "startTime", val);
        }

        public void setEndTime(String val) {
            updates.put(prefix + "endTime", val);
        }


    }

    /**
     * Records one nullable flag; it is created by VirtualCenterStorageSettingsUpdateUtil under
     * viewStorageAcceleratorSettings.
     */
    public static class ViewStorageAcceleratorSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ViewStorageAcceleratorSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setUseViewStorageAccelerator(Boolean val) {
            updates.put(prefix + "useViewStorageAccelerator", val);
        }


    }

    /**
     * Records the base image, placement and image-management references, and routes compute
     * profile fields to a ComputeProfileSpecUpdateUtil under computeProfile.
     */
    public static class VirtualCenterProvisioningDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * The field name drops the word Spec, but its type is the ComputeProfileSpecUpdateUtil
         * also used by MaintenanceSpecUpdateUtil and InstantCloneProvisioningStatusDataUpdateUtil.
         */
        private FarmUpdateUtil.ComputeProfileSpecUpdateUtil computeProfileUpdateUtil = null;

        public VirtualCenterProvisioningDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setParentVm(BaseImageVmId val) {
            updates.put(prefix + "parentVm", val);
        }

        public void setSnapshot(BaseImageSnapshotId val) {
            updates.put(prefix + "snapshot", val);
        }

        public void setHostOrCluster(HostOrClusterId val) {
            // Only the id is stored; this helper does not check that the resource pool set below
            // belongs to this host or cluster.
            updates.put(prefix + "hostOrCluster", val);
        }

        public void setResourcePool(ResourcePoolId val) {
            updates.put(prefix + "resourcePool", val);
        }

        public void setImageManagementStream(ImageManagementStreamId val) {
            // Stream and tag are separate keys, so setting one leaves any earlier value of the
            // other in place.
            updates.put(prefix + "imageManagementStream", val);
        }

        public void setImageManagementTag(ImageManagementTagId val) {
            updates.put(prefix + "imageManagementTag", val);
        }

        /**
         * Example: with parent prefix
         * automatedFarmSpec.virtualCenterProvisioningSettings.virtualCenterProvisioningData., the
         * child writes that prefix plus computeProfile.numCPU.
         */
        public ComputeProfileSpecUpdateUtil getComputeProfileUpdateUtil() {
            if (computeProfileUpdateUtil == null) {
                computeProfileUpdateUtil = new ComputeProfileSpecUpdateUtil(prefix + "computeProfile.", updates);
            }
            return computeProfileUpdateUtil;
        }

        public void setComputeProfile(Farm.ComputeProfileSpec val) {
            updates.put(prefix + "computeProfile", val);
        }


    }

    /**
     * Records one datastore id and its overcommit string. VirtualCenterStorageSettingsUpdateUtil
     * stores datastores only as a whole array, so callers build this helper directly with a prefix
     * of their choice.
     */
    public static class VirtualCenterDatastoreSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public VirtualCenterDatastoreSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setDatastore(DatastoreId val) {
            updates.put(prefix + "datastore", val);
        }

        public void setStorageOvercommit(String val) {
            // The overcommit string is stored unchecked.
            updates.put(prefix + "storageOvercommit", val);
        }


    }

    /**
     * Records the datastore list and vSAN use, and caches two children: View Composer storage and
     * storage accelerator settings.
     */
    public static class VirtualCenterStorageSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.ViewComposerStorageSettingsUpdateUtil viewComposerStorageSettingsUpdateUtil = null;
        private FarmUpdateUtil.ViewStorageAcceleratorSettingsUpdateUtil viewStorageAcceleratorSettingsUpdateUtil = null;

        public VirtualCenterStorageSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        /**
         * Each Farm.VirtualCenterDatastoreSettings element is copied by reference into a new
         * array; null or empty input records null.
         */
        public void setDatastores(List<Farm.VirtualCenterDatastoreSettings> val) {
            Farm.VirtualCenterDatastoreSettings[] array = null;
            if (val != null && val.size() != 0) {
                array = new Farm.VirtualCenterDatastoreSettings[val.size()];
                int index = 0;
                for (Iterator<Farm.VirtualCenterDatastoreSettings> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "datastores", array);
        }

        public void setDatastores(Farm.VirtualCenterDatastoreSettings[] val) {
            // Keeps the caller's array reference, so edits made later to that array are seen
            // through the map.
            updates.put(prefix + "datastores", val);
        }

        public void setUseVSan(boolean val) {
            updates.put(prefix + "useVSan", val);
        }

        /**
         * Cached after the first call, with the suffix viewComposerStorageSettings. added to this
         * helper's prefix.
         */
        public ViewComposerStorageSettingsUpdateUtil getViewComposerStorageSettingsUpdateUtil() {
            if (viewComposerStorageSettingsUpdateUtil == null) {
                viewComposerStorageSettingsUpdateUtil = new ViewComposerStorageSettingsUpdateUtil(prefix + "viewComposerStorageSettings.", updates);
            }
            return viewComposerStorageSettingsUpdateUtil;
        }

        public void setViewComposerStorageSettings(Farm.ViewComposerStorageSettings val) {
            updates.put(prefix + "viewComposerStorageSettings", val);
        }

        /**
         * Same lazy creation as the sibling getter, with the suffix
         * viewStorageAcceleratorSettings. on a separate cached field.
         */
        public ViewStorageAcceleratorSettingsUpdateUtil getViewStorageAcceleratorSettingsUpdateUtil() {
            if (viewStorageAcceleratorSettingsUpdateUtil == null) {
                viewStorageAcceleratorSettingsUpdateUtil = new ViewStorageAcceleratorSettingsUpdateUtil(prefix + "viewStorageAcceleratorSettings.", updates);
            }
            return viewStorageAcceleratorSettingsUpdateUtil;
        }

        public void setViewStorageAcceleratorSettings(Farm.ViewStorageAcceleratorSettings val) {
            updates.put(prefix + "viewStorageAcceleratorSettings", val);
        }


    }

    /**
     * Records one label assignment: an enabled flag, a network label id and a maximum given as a
     * type string plus a nullable Integer. No getter in FarmUpdateUtil returns it.
     */
    public static class NetworkLabelAssignmentSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public NetworkLabelAssignmentSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setEnabled(boolean val) {
            updates.put(prefix + "enabled", val);
        }

        public void setNetworkLabel(NetworkLabelId val) {
            updates.put(prefix + "networkLabel", val);
        }

        public void setMaxLabelType(String val) {
            updates.put(prefix + "maxLabelType", val);
        }

        public void setMaxLabel(Integer val) {
            // Integer, so null is accepted; numbers are stored with no range check, and nothing
            // here checks them against maxLabelType.
            updates.put(prefix + "maxLabel", val);
        }


    }

    /**
     * Records one NIC id and the list of label assignments for it. No getter in FarmUpdateUtil
     * returns it, so callers pick its prefix.
     */
    public static class NetworkInterfaceCardSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public NetworkInterfaceCardSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setNic(NetworkInterfaceCardId val) {
            updates.put(prefix + "nic", val);
        }

        /**
         * Same copy rule as the other list setters: a null or empty list records null, otherwise
         * an array in the list's order.
         */
        public void setNetworkLabelAssignmentSpecs(List<Farm.NetworkLabelAssignmentSpec> val) {
            Farm.NetworkLabelAssignmentSpec[] array = null;
            if (val != null && val.size() != 0) {
                array = new Farm.NetworkLabelAssignmentSpec[val.size()];
                int index = 0;
                for (Iterator<Farm.NetworkLabelAssignmentSpec> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "networkLabelAssignmentSpecs", array);
        }

        public void setNetworkLabelAssignmentSpecs(Farm.NetworkLabelAssignmentSpec[] val) {
            updates.put(prefix + "networkLabelAssignmentSpecs", val);
        }


    }

    /**
     * Records the set of NIC settings; it is created by
     * VirtualCenterProvisioningSettingsUpdateUtil under virtualCenterNetworkingSettings.
     */
    public static class VirtualCenterNetworkingSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public VirtualCenterNetworkingSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        /**
         * Takes a Set, so the array order follows that set's iterator; a HashSet may give an order
         * different from insertion. Null or empty still records null.
         */
        public void setNics(Set<Farm.NetworkInterfaceCardSettings> val) {
            Farm.NetworkInterfaceCardSettings[] array = null;
            if (val != null && val.size() != 0) {
                array = new Farm.NetworkInterfaceCardSettings[val.size()];
                int index = 0;
                for (Iterator<Farm.NetworkInterfaceCardSettings> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "nics", array);
        }

        public void setNics(Farm.NetworkInterfaceCardSettings[] val) {
            updates.put(prefix + "nics", val);
        }


    }

    /**
     * Records provisioning switches and caches three children for provisioning data, storage and
     * networking. Both AutomatedFarmSpecUpdateUtil and AutomatedFarmDataUpdateUtil create it under
     * virtualCenterProvisioningSettings.
     */
    public static class VirtualCenterProvisioningSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.VirtualCenterProvisioningDataUpdateUtil virtualCenterProvisioningDataUpdateUtil = null;
        private FarmUpdateUtil.VirtualCenterStorageSettingsUpdateUtil virtualCenterStorageSettingsUpdateUtil = null;
        private FarmUpdateUtil.VirtualCenterNetworkingSettingsUpdateUtil virtualCenterNetworkingSettingsUpdateUtil = null;

        public VirtualCenterProvisioningSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setEnableProvisioning(boolean val) {
            updates.put(prefix + "enableProvisioning", val);
        }

        public void setStopProvisioningOnError(boolean val) {
            // Autoboxed boolean, independent of the enableProvisioning key.
            updates.put(prefix + "stopProvisioningOnError", val);
        }

        public void setMinReadyVMsOnVComposerMaintenance(int val) {
            // The int is stored with no range check, so a negative count goes into the map
            // unchanged.
            updates.put(prefix + "minReadyVMsOnVComposerMaintenance", val);
        }

        /**
         * Example: from an empty-prefix FarmInfoUpdateUtil via getAutomatedFarmDataUpdateUtil(),
         * this child gets the prefix
         * automatedFarmData.virtualCenterProvisioningSettings.virtualCenterProvisioningData.
         */
        public VirtualCenterProvisioningDataUpdateUtil getVirtualCenterProvisioningDataUpdateUtil() {
            if (virtualCenterProvisioningDataUpdateUtil == null) {
                virtualCenterProvisioningDataUpdateUtil = new VirtualCenterProvisioningDataUpdateUtil(prefix + "virtualCenterProvisioningData.", updates);
            }
            return virtualCenterProvisioningDataUpdateUtil;
        }

        public void setVirtualCenterProvisioningData(Farm.VirtualCenterProvisioningData val) {
            updates.put(prefix + "virtualCenterProvisioningData", val);
        }

        /**
         * Cached child for the storage subtree; its own children add further segments to this
         * prefix.
         */
        public VirtualCenterStorageSettingsUpdateUtil getVirtualCenterStorageSettingsUpdateUtil() {
            if (virtualCenterStorageSettingsUpdateUtil == null) {
                virtualCenterStorageSettingsUpdateUtil = new VirtualCenterStorageSettingsUpdateUtil(prefix + "virtualCenterStorageSettings.", updates);
            }
            return virtualCenterStorageSettingsUpdateUtil;
        }

        public void setVirtualCenterStorageSettings(Farm.VirtualCenterStorageSettings val) {
            updates.put(prefix + "virtualCenterStorageSettings", val);
        }

        /**
         * Cached child for networking; only its NIC list can be set through it.
         */
        public VirtualCenterNetworkingSettingsUpdateUtil getVirtualCenterNetworkingSettingsUpdateUtil() {
            if (virtualCenterNetworkingSettingsUpdateUtil == null) {
                virtualCenterNetworkingSettingsUpdateUtil = new VirtualCenterNetworkingSettingsUpdateUtil(prefix + "virtualCenterNetworkingSettings.", updates);
            }
            return virtualCenterNetworkingSettingsUpdateUtil;
        }

        public void setVirtualCenterNetworkingSettings(Farm.VirtualCenterNetworkingSettings val) {
            updates.put(prefix + "virtualCenterNetworkingSettings", val);
        }


    }

    /**
     * Records inventory paths and names as plain strings. Three list-valued properties are
     * converted to String arrays. No getter in FarmUpdateUtil returns this helper.
     */
    public static class VirtualCenterNamesDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public VirtualCenterNamesDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setParentVmPath(String val) {
            // Paths are stored as given; nothing here checks that they match the ids recorded by
            // other helpers.
            updates.put(prefix + "parentVmPath", val);
        }

        public void setSnapshotPath(String val) {
            updates.put(prefix + "snapshotPath", val);
        }

        public void setDatacenterPath(String val) {
            updates.put(prefix + "datacenterPath", val);
        }

        public void setVmFolderPath(String val) {
            updates.put(prefix + "vmFolderPath", val);
        }

        public void setHostOrClusterPath(String val) {
            updates.put(prefix + "hostOrClusterPath", val);
        }

        public void setResourcePoolPath(String val) {
            updates.put(prefix + "resourcePoolPath", val);
        }

        /**
         * Null or empty list records null; for example two datastore paths become a two-element
         * String array in list order.
         */
        public void setDatastorePaths(List<String> val) {
            String[] array = null;
            if (val != null && val.size() != 0) {
                array = new String[val.size()];
                int index = 0;
                for (Iterator<String> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "datastorePaths", array);
        }

        public void setDatastorePaths(String[] val) {
            updates.put(prefix + "datastorePaths", val);
        }

        public void setReplicaDiskDatastorePath(String val) {
            updates.put(prefix + "replicaDiskDatastorePath", val);
        }

        /**
         * Same conversion as setDatastorePaths, under the nicNames key.
         */
        public void setNicNames(List<String> val) {
            String[] array = null;
            if (val != null && val.size() != 0) {
                array = new String[val.size()];
                int index = 0;
                for (Iterator<String> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "nicNames", array);
        }

        public void setNicNames(String[] val) {
            updates.put(prefix + "nicNames", val);
        }

        /**
         * Same conversion again; the array lengths of nicNames and networkLabelNames are not
         * checked against each other.
         */
        public void setNetworkLabelNames(List<String> val) {
            String[] array = null;
            if (val != null && val.size() != 0) {
                array = new String[val.size()];
                int index = 0;
                for (Iterator<String> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "networkLabelNames", array);
        }

        public void setNetworkLabelNames(String[] val) {
            updates.put(prefix + "networkLabelNames", val);
        }

        public void setCustomizationSpecName(String val) {
            updates.put(prefix + "customizationSpecName", val);
        }


    }

    /**
     * Records scheduled maintenance timing and options, and caches a recurring maintenance child.
     * It is created by InstantCloneProvisioningStatusDataUpdateUtil under
     * scheduledMaintenanceData.
     */
    public static class ScheduledMaintenanceDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.RecurringMaintenanceSettingsUpdateUtil recurringMaintenanceSettingsUpdateUtil = null;

        public ScheduledMaintenanceDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setNextScheduledTime(Calendar val) {
            // The Calendar is kept by reference, as with the other Calendar setters.
            updates.put(prefix + "nextScheduledTime", val);
        }

        /**
         * Boolean, so null is allowed here, while stopOnFirstError in this helper takes a
         * primitive.
         */
        public void setImmediateMaintenanceScheduled(Boolean val) {
            updates.put(prefix + "immediateMaintenanceScheduled", val);
        }

        public void setLogoffSetting(String val) {
            updates.put(prefix + "logoffSetting", val);
        }

        public void setStopOnFirstError(boolean val) {
            updates.put(prefix + "stopOnFirstError", val);
        }

        /**
         * Example: with parent prefix status., the child prefix is
         * status.scheduledMaintenanceData.recurringMaintenanceSettings. only if this helper's own
         * prefix was status.scheduledMaintenanceData.; each level adds exactly one segment and one
         * dot.
         */
        public RecurringMaintenanceSettingsUpdateUtil getRecurringMaintenanceSettingsUpdateUtil() {
            if (recurringMaintenanceSettingsUpdateUtil == null) {
                recurringMaintenanceSettingsUpdateUtil = new RecurringMaintenanceSettingsUpdateUtil(prefix + "recurringMaintenanceSettings.", updates);
            }
            return recurringMaintenanceSettingsUpdateUtil;
        }

        public void setRecurringMaintenanceSettings(Farm.RecurringMaintenanceSettings val) {
            updates.put(prefix + "recurringMaintenanceSettings", val);
        }


    }

    /**
     * Records a parent VM and snapshot for image maintenance; it is created by
     * MaintenanceSpecUpdateUtil under imageMaintenanceSettings.
     */
    public static class ImageMaintenanceSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ImageMaintenanceSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setParentVm(BaseImageVmId val) {
            updates.put(prefix + "parentVm", val);
        }

        public void setSnapshot(BaseImageSnapshotId val) {
            updates.put(prefix + "snapshot", val);
        }


    }

    /**
     * Records an image-management stream and tag; it is created by MaintenanceSpecUpdateUtil under
     * imageManagementMaintenanceSettings.
     */
    public static class ImageManagementMaintenanceSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ImageManagementMaintenanceSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setImageManagementStream(ImageManagementStreamId val) {
            updates.put(prefix + "imageManagementStream", val);
        }

        public void setImageManagementTag(ImageManagementTagId val) {
            updates.put(prefix + "imageManagementTag", val);
        }


    }

    /**
     * ScheduledMaintenanceDataUpdateUtil and MaintenanceSpecUpdateUtil both create it, each
     * appending recurringMaintenanceSettings. Its startTime is a String, unlike the Calendar
     * startTime in RecomposeSpecUpdateUtil, which sits under a different prefix.
     */
    public static class RecurringMaintenanceSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public RecurringMaintenanceSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setStartTime(String val) {
            // The time string is stored unparsed.
            updates.put(prefix + "startTime", val);
        }

        public void setMaintenancePeriod(String val) {
            updates.put(prefix + "maintenancePeriod", val);
        }

        public void setStartInt(Integer val) {
            // Integer, so null is accepted; numbers are stored with no range check.
            updates.put(prefix + "startInt", val);
        }

        public void setEveryInt(Integer val) {
            updates.put(prefix + "everyInt", val);
        }


    }

    /**
     * Records maintenance mode, timing and target servers, and caches four children: recurring
     * settings, image settings, image-management settings and a compute profile. No getter in
     * FarmUpdateUtil returns this helper.
     */
    public static class MaintenanceSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Each child field starts null and is filled on the first call to its getter.
         */
        private FarmUpdateUtil.RecurringMaintenanceSettingsUpdateUtil recurringMaintenanceSettingsUpdateUtil = null;
        private FarmUpdateUtil.ImageMaintenanceSettingsUpdateUtil imageMaintenanceSettingsUpdateUtil = null;
        private FarmUpdateUtil.ImageManagementMaintenanceSettingsUpdateUtil imageManagementMaintenanceSettingsUpdateUtil = null;
        private FarmUpdateUtil.ComputeProfileSpecUpdateUtil computeProfileUpdateUtil = null;

        public MaintenanceSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setMaintenanceMode(String val) {
            updates.put(prefix + "maintenanceMode", val);
        }

        public void setScheduledTime(Calendar val) {
            // Calendar kept by reference; changing it later changes what the map holds.
            updates.put(prefix + "scheduledTime", val);
        }

        public void setLogoffSetting(String val) {
            updates.put(prefix + "logoffSetting", val);
        }

        /**
         * Boolean here, so null can be recorded, unlike the primitive form in
         * ScheduledMaintenanceDataUpdateUtil.
         */
        public void setStopOnFirstError(Boolean val) {
            updates.put(prefix + "stopOnFirstError", val);
        }

        /**
         * Cached child under recurringMaintenanceSettings.; its keys are independent of the bare
         * key written by the setter below.
         */
        public RecurringMaintenanceSettingsUpdateUtil getRecurringMaintenanceSettingsUpdateUtil() {
            if (recurringMaintenanceSettingsUpdateUtil == null) {
                recurringMaintenanceSettingsUpdateUtil = new RecurringMaintenanceSettingsUpdateUtil(prefix + "recurringMaintenanceSettings.", updates);
            }
            return recurringMaintenanceSettingsUpdateUtil;
        }

        public void setRecurringMaintenanceSettings(Farm.RecurringMaintenanceSettings val) {
            updates.put(prefix + "recurringMaintenanceSettings", val);
        }

        /**
         * Built on first use with the suffix imageMaintenanceSettings.
         */
        public ImageMaintenanceSettingsUpdateUtil getImageMaintenanceSettingsUpdateUtil() {
            if (imageMaintenanceSettingsUpdateUtil == null) {
                imageMaintenanceSettingsUpdateUtil = new ImageMaintenanceSettingsUpdateUtil(prefix + "imageMaintenanceSettings.", updates);
            }
            return imageMaintenanceSettingsUpdateUtil;
        }

        public void setImageMaintenanceSettings(Farm.ImageMaintenanceSettings val) {
            updates.put(prefix + "imageMaintenanceSettings", val);
        }

        /**
         * Built on first use with the suffix imageManagementMaintenanceSettings.
         */
        public ImageManagementMaintenanceSettingsUpdateUtil getImageManagementMaintenanceSettingsUpdateUtil() {
            if (imageManagementMaintenanceSettingsUpdateUtil == null) {
                imageManagementMaintenanceSettingsUpdateUtil = new ImageManagementMaintenanceSettingsUpdateUtil(prefix + "imageManagementMaintenanceSettings.", updates);
            }
            return imageManagementMaintenanceSettingsUpdateUtil;
        }

        public void setImageManagementMaintenanceSettings(Farm.ImageManagementMaintenanceSettings val) {
            updates.put(prefix + "imageManagementMaintenanceSettings", val);
        }

        public void setSelectiveScheduleMaintenance(Boolean val) {
            // Boolean, stored as given; the rdsServers key below is not cleared when this is false
            // or null.
            updates.put(prefix + "selectiveScheduleMaintenance", val);
        }

        /**
         * Null or empty list records null, otherwise an RDSServerId array in list order.
         */
        public void setRdsServers(List<RDSServerId> val) {
            RDSServerId[] array = null;
            if (val != null && val.size() != 0) {
                array = new RDSServerId[val.size()];
                int index = 0;
                for (Iterator<RDSServerId> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "rdsServers", array);
        }

        public void setRdsServers(RDSServerId[] val) {
            updates.put(prefix + "rdsServers", val);
        }

        /**
         * Uses the computeProfile. suffix, the same one VirtualCenterProvisioningDataUpdateUtil
         * uses; the keys differ only by their parent prefixes.
         */
        public ComputeProfileSpecUpdateUtil getComputeProfileUpdateUtil() {
            if (computeProfileUpdateUtil == null) {
                computeProfileUpdateUtil = new ComputeProfileSpecUpdateUtil(prefix + "computeProfile.", updates);
            }
            return computeProfileUpdateUtil;
        }

        public void setComputeProfile(Farm.ComputeProfileSpec val) {
            updates.put(prefix + "computeProfile", val);
        }


    }

    /**
     * Records instant-clone operation state, pending image references, error text and progress. It
     * caches a scheduled maintenance child and a compute profile child; the latter sits under
     * pendingComputeProfile. rather than computeProfile.
     */
    public static class InstantCloneProvisioningStatusDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.ScheduledMaintenanceDataUpdateUtil scheduledMaintenanceDataUpdateUtil = null;
        private FarmUpdateUtil.ComputeProfileSpecUpdateUtil pendingComputeProfileUpdateUtil = null;

        public InstantCloneProvisioningStatusDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setOperation(String val) {
            // Operation name stored unchecked; operationTime below is a separate key and is not
            // set by this call.
            updates.put(prefix + "operation", val);
        }

        public void setOperationTime(Calendar val) {
            updates.put(prefix + "operationTime", val);
        }

        public void setInstantClonePendingImageState(String val) {
            updates.put(prefix + "instantClonePendingImageState", val);
        }

        public void setInstantCloneCurrentImageState(String val) {
            updates.put(prefix + "instantCloneCurrentImageState", val);
        }

        public void setPendingImageParentVm(BaseImageVmId val) {
            // The pending image fields are separate keys; setting the VM id does not clear an
            // earlier pendingImageSnapshot.
            updates.put(prefix + "pendingImageParentVm", val);
        }

        public void setPendingImageSnapshot(BaseImageSnapshotId val) {
            updates.put(prefix + "pendingImageSnapshot", val);
        }

        public void setPendingImageParentVmPath(String val) {
            // Path strings are stored in their own keys, next to the id-based pending image keys.
            updates.put(prefix + "pendingImageParentVmPath", val);
        }

        public void setPendingImageSnapshotPath(String val) {
            updates.put(prefix + "pendingImageSnapshotPath", val);
        }

        /**
         * Cached on first call with the suffix scheduledMaintenanceData.
         */
        public ScheduledMaintenanceDataUpdateUtil getScheduledMaintenanceDataUpdateUtil() {
            if (scheduledMaintenanceDataUpdateUtil == null) {
                scheduledMaintenanceDataUpdateUtil = new ScheduledMaintenanceDataUpdateUtil(prefix + "scheduledMaintenanceData.", updates);
            }
            return scheduledMaintenanceDataUpdateUtil;
        }

        public void setScheduledMaintenanceData(Farm.ScheduledMaintenanceData val) {
            updates.put(prefix + "scheduledMaintenanceData", val);
        }

        public void setPendingImageError(String val) {
            updates.put(prefix + "pendingImageError", val);
        }

        /**
         * Integer, so null is allowed; the value is not limited to any range here.
         */
        public void setPendingImageProgress(Integer val) {
            updates.put(prefix + "pendingImageProgress", val);
        }

        /**
         * Example: with prefix status., the child writes status.pendingComputeProfile.numCPU when
         * setNumCPU is called.
         */
        public ComputeProfileSpecUpdateUtil getPendingComputeProfileUpdateUtil() {
            if (pendingComputeProfileUpdateUtil == null) {
                pendingComputeProfileUpdateUtil = new ComputeProfileSpecUpdateUtil(prefix + "pendingComputeProfile.", updates);
            }
            return pendingComputeProfileUpdateUtil;
        }

        public void setPendingComputeProfile(Farm.ComputeProfileSpec val) {
            updates.put(prefix + "pendingComputeProfile", val);
        }


    }

    /**
     * Stores only its prefix and map; with no setters or getters it records nothing.
     */
    public static class ProvisioningStatusDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ProvisioningStatusDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }


    }

    /**
     * Records the session cap as a type string plus a nullable Integer; both automated farm
     * helpers create it under rdsServerMaxSessionsData.
     */
    public static class RDSServerMaxSessionsDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public RDSServerMaxSessionsDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setMaxSessionsType(String val) {
            updates.put(prefix + "maxSessionsType", val);
        }

        public void setMaxSessions(Integer val) {
            // The number is stored with no range check and is not compared with maxSessionsType.
            updates.put(prefix + "maxSessions", val);
        }


    }

    /**
     * Spec-side helper for automated farms, created by FarmSpecUpdateUtil under automatedFarmSpec.
     * It records the vCenter id and caches five children.
     */
    public static class AutomatedFarmSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Five cached children, each null until its getter runs once.
         */
        private FarmUpdateUtil.RDSServerNamingSpecUpdateUtil rdsServerNamingSpecUpdateUtil = null;
        private FarmUpdateUtil.VirtualCenterProvisioningSettingsUpdateUtil virtualCenterProvisioningSettingsUpdateUtil = null;
        private FarmUpdateUtil.VirtualCenterManagedCommonSettingsUpdateUtil virtualCenterManagedCommonSettingsUpdateUtil = null;
        private FarmUpdateUtil.CustomizationSettingsUpdateUtil customizationSettingsUpdateUtil = null;
        private FarmUpdateUtil.RDSServerMaxSessionsDataUpdateUtil rdsServerMaxSessionsDataUpdateUtil = null;

        public AutomatedFarmSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setVirtualCenter(VirtualCenterId val) {
            updates.put(prefix + "virtualCenter", val);
        }

        /**
         * Example: from an empty-prefix FarmSpecUpdateUtil, this child's prefix is
         * automatedFarmSpec.rdsServerNamingSpec., so setNamingMethod writes
         * automatedFarmSpec.rdsServerNamingSpec.namingMethod.
         */
        public RDSServerNamingSpecUpdateUtil getRdsServerNamingSpecUpdateUtil() {
            if (rdsServerNamingSpecUpdateUtil == null) {
                rdsServerNamingSpecUpdateUtil = new RDSServerNamingSpecUpdateUtil(prefix + "rdsServerNamingSpec.", updates);
            }
            return rdsServerNamingSpecUpdateUtil;
        }

        public void setRdsServerNamingSpec(Farm.RDSServerNamingSpec val) {
            updates.put(prefix + "rdsServerNamingSpec", val);
        }

        /**
         * Shares the child class with AutomatedFarmDataUpdateUtil; only the prefix tells the two
         * paths apart.
         */
        public VirtualCenterProvisioningSettingsUpdateUtil getVirtualCenterProvisioningSettingsUpdateUtil() {
            if (virtualCenterProvisioningSettingsUpdateUtil == null) {
                virtualCenterProvisioningSettingsUpdateUtil = new VirtualCenterProvisioningSettingsUpdateUtil(prefix + "virtualCenterProvisioningSettings.", updates);
            }
            return virtualCenterProvisioningSettingsUpdateUtil;
        }

        public void setVirtualCenterProvisioningSettings(Farm.VirtualCenterProvisioningSettings val) {
            updates.put(prefix + "virtualCenterProvisioningSettings", val);
        }

        public VirtualCenterManagedCommonSettingsUpdateUtil getVirtualCenterManagedCommonSettingsUpdateUtil() {
            if (virtualCenterManagedCommonSettingsUpdateUtil == null) {
                virtualCenterManagedCommonSettingsUpdateUtil = new VirtualCenterManagedCommonSettingsUpdateUtil(prefix + "virtualCenterManagedCommonSettings.", updates);
            }
            return virtualCenterManagedCommonSettingsUpdateUtil;
        }

        public void setVirtualCenterManagedCommonSettings(Farm.VirtualCenterManagedCommonSettings val) {
            updates.put(prefix + "virtualCenterManagedCommonSettings", val);
        }

        /**
         * Cached under customizationSettings.; its own script, sysprep and cloneprep children
         * extend this path further.
         */
        public CustomizationSettingsUpdateUtil getCustomizationSettingsUpdateUtil() {
            if (customizationSettingsUpdateUtil == null) {
                customizationSettingsUpdateUtil = new CustomizationSettingsUpdateUtil(prefix + "customizationSettings.", updates);
            }
            return customizationSettingsUpdateUtil;
        }

        public void setCustomizationSettings(Farm.CustomizationSettings val) {
            updates.put(prefix + "customizationSettings", val);
        }

        /**
         * Built once with the suffix rdsServerMaxSessionsData.
         */
        public RDSServerMaxSessionsDataUpdateUtil getRdsServerMaxSessionsDataUpdateUtil() {
            if (rdsServerMaxSessionsDataUpdateUtil == null) {
                rdsServerMaxSessionsDataUpdateUtil = new RDSServerMaxSessionsDataUpdateUtil(prefix + "rdsServerMaxSessionsData.", updates);
            }
            return rdsServerMaxSessionsDataUpdateUtil;
        }

        public void setRdsServerMaxSessionsData(Farm.RDSServerMaxSessionsData val) {
            updates.put(prefix + "rdsServerMaxSessionsData", val);
        }


    }

    /**
     * Info-side helper for automated farms, created by FarmInfoUpdateUtil under automatedFarmData.
     * Unlike AutomatedFarmSpecUpdateUtil it routes naming through
     * RDSServerNamingSettingsUpdateUtil and has no virtualCenter setter.
     */
    public static class AutomatedFarmDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.RDSServerNamingSettingsUpdateUtil rdsServerNamingSettingsUpdateUtil = null;
        private FarmUpdateUtil.VirtualCenterProvisioningSettingsUpdateUtil virtualCenterProvisioningSettingsUpdateUtil = null;
        private FarmUpdateUtil.VirtualCenterManagedCommonSettingsUpdateUtil virtualCenterManagedCommonSettingsUpdateUtil = null;
        private FarmUpdateUtil.CustomizationSettingsUpdateUtil customizationSettingsUpdateUtil = null;
        private FarmUpdateUtil.RDSServerMaxSessionsDataUpdateUtil rdsServerMaxSessionsDataUpdateUtil = null;

        public AutomatedFarmDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        /**
         * Example: from an empty-prefix FarmInfoUpdateUtil this gives
         * automatedFarmData.rdsServerNamingSettings.
         */
        public RDSServerNamingSettingsUpdateUtil getRdsServerNamingSettingsUpdateUtil() {
            if (rdsServerNamingSettingsUpdateUtil == null) {
                rdsServerNamingSettingsUpdateUtil = new RDSServerNamingSettingsUpdateUtil(prefix + "rdsServerNamingSettings.", updates);
            }
            return rdsServerNamingSettingsUpdateUtil;
        }

        public void setRdsServerNamingSettings(Farm.RDSServerNamingSettings val) {
            updates.put(prefix + "rdsServerNamingSettings", val);
        }

        /**
         * Same child class and suffix as in the spec helper, reached from a different root
         * segment.
         */
        public VirtualCenterProvisioningSettingsUpdateUtil getVirtualCenterProvisioningSettingsUpdateUtil() {
            if (virtualCenterProvisioningSettingsUpdateUtil == null) {
                virtualCenterProvisioningSettingsUpdateUtil = new VirtualCenterProvisioningSettingsUpdateUtil(prefix + "virtualCenterProvisioningSettings.", updates);
            }
            return virtualCenterProvisioningSettingsUpdateUtil;
        }

        public void setVirtualCenterProvisioningSettings(Farm.VirtualCenterProvisioningSettings val) {
            updates.put(prefix + "virtualCenterProvisioningSettings", val);
        }

        public VirtualCenterManagedCommonSettingsUpdateUtil getVirtualCenterManagedCommonSettingsUpdateUtil() {
            if (virtualCenterManagedCommonSettingsUpdateUtil == null) {
                virtualCenterManagedCommonSettingsUpdateUtil = new VirtualCenterManagedCommonSettingsUpdateUtil(prefix + "virtualCenterManagedCommonSettings.", updates);
            }
            return virtualCenterManagedCommonSettingsUpdateUtil;
        }

        public void setVirtualCenterManagedCommonSettings(Farm.VirtualCenterManagedCommonSettings val) {
            updates.put(prefix + "virtualCenterManagedCommonSettings", val);
        }

        /**
         * Cached child for customization; the sysprep, cloneprep and script children hang off it.
         */
        public CustomizationSettingsUpdateUtil getCustomizationSettingsUpdateUtil() {
            if (customizationSettingsUpdateUtil == null) {
                customizationSettingsUpdateUtil = new CustomizationSettingsUpdateUtil(prefix + "customizationSettings.", updates);
            }
            return customizationSettingsUpdateUtil;
        }

        public void setCustomizationSettings(Farm.CustomizationSettings val) {
            updates.put(prefix + "customizationSettings", val);
        }

        public RDSServerMaxSessionsDataUpdateUtil getRdsServerMaxSessionsDataUpdateUtil() {
            if (rdsServerMaxSessionsDataUpdateUtil == null) {
                rdsServerMaxSessionsDataUpdateUtil = new RDSServerMaxSessionsDataUpdateUtil(prefix + "rdsServerMaxSessionsData.", updates);
            }
            return rdsServerMaxSessionsDataUpdateUtil;
        }

        public void setRdsServerMaxSessionsData(Farm.RDSServerMaxSessionsData val) {
            updates.put(prefix + "rdsServerMaxSessionsData", val);
        }


    }

    /**
     * Records session timeout policies and minute counts. FarmDataUpdateUtil creates it under the
     * segment settings., not sessionSettings.
     */
    public static class SessionSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public SessionSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setDisconnectedSessionTimeoutPolicy(String val) {
            updates.put(prefix + "disconnectedSessionTimeoutPolicy", val);
        }

        /**
         * Integer minutes, null allowed. Example: from an empty-prefix FarmInfoUpdateUtil via
         * getDataUpdateUtil() and getSettingsUpdateUtil(), the key is
         * data.settings.disconnectedSessionTimeoutMinutes.
         */
        public void setDisconnectedSessionTimeoutMinutes(Integer val) {
            updates.put(prefix + "disconnectedSessionTimeoutMinutes", val);
        }

        public void setEmptySessionTimeoutPolicy(String val) {
            updates.put(prefix + "emptySessionTimeoutPolicy", val);
        }

        public void setEmptySessionTimeoutMinutes(Integer val) {
            // Stored independently of emptySessionTimeoutPolicy; no check ties a minute count to
            // its policy.
            updates.put(prefix + "emptySessionTimeoutMinutes", val);
        }

        public void setLogoffAfterTimeout(boolean val) {
            // Primitive boolean, so it always records TRUE or FALSE.
            updates.put(prefix + "logoffAfterTimeout", val);
        }

        public void setPreLaunchSessionTimeoutPolicy(String val) {
            updates.put(prefix + "preLaunchSessionTimeoutPolicy", val);
        }

        public void setPreLaunchSessionTimeoutMinutes(Integer val) {
            updates.put(prefix + "preLaunchSessionTimeoutMinutes", val);
        }

        public void setSessionTimeoutPolicy(String val) {
            updates.put(prefix + "sessionTimeoutPolicy", val);
        }


    }

    /**
     * Records load-balancing switches and thresholds, and caches a metrics child under
     * lbMetricsSettings. FarmDataUpdateUtil creates it under lbSettings.
     */
    public static class LoadBalancingSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.LoadBalancingMetricsSettingsUpdateUtil lbMetricsSettingsUpdateUtil = null;

        public LoadBalancingSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setUseCustomScript(Boolean val) {
            updates.put(prefix + "useCustomScript", val);
        }

        public void setConnectingSessionThreshold(Integer val) {
            // Integer thresholds are stored without range checks.
            updates.put(prefix + "connectingSessionThreshold", val);
        }

        public void setLoadIndexThreshold(Integer val) {
            updates.put(prefix + "loadIndexThreshold", val);
        }

        /**
         * Example: from an empty-prefix root through data., this child writes keys such as
         * data.lbSettings.lbMetricsSettings.cpuThreshold.
         */
        public LoadBalancingMetricsSettingsUpdateUtil getLbMetricsSettingsUpdateUtil() {
            if (lbMetricsSettingsUpdateUtil == null) {
                lbMetricsSettingsUpdateUtil = new LoadBalancingMetricsSettingsUpdateUtil(prefix + "lbMetricsSettings.", updates);
            }
            return lbMetricsSettingsUpdateUtil;
        }

        public void setLbMetricsSettings(Farm.LoadBalancingMetricsSettings val) {
            updates.put(prefix + "lbMetricsSettings", val);
        }


    }

    /**
     * Records per-resource thresholds for load balancing, each a nullable Integer stored without
     * range checks, plus a flag for counting sessions.
     */
    public static class LoadBalancingMetricsSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public LoadBalancingMetricsSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setIncludeSessionCount(Boolean val) {
            // Boolean, so null can be recorded.
            updates.put(prefix + "includeSessionCount", val);
        }

        public void setCpuThreshold(Integer val) {
            updates.put(prefix + "cpuThreshold", val);
        }

        public void setMemThreshold(Integer val) {
            updates.put(prefix + "memThreshold", val);
        }

        public void setDiskQueueLengthThreshold(Integer val) {
            // The three disk thresholds are independent keys; setting one leaves the others as
            // they were.
            updates.put(prefix + "diskQueueLengthThreshold", val);
        }

        public void setDiskReadLatencyThreshold(Integer val) {
            updates.put(prefix + "diskReadLatencyThreshold", val);
        }

        public void setDiskWriteLatencyThreshold(Integer val) {
            updates.put(prefix + "diskWriteLatencyThreshold", val);
        }


    }

    /**
     * Records the default protocol and override, HTML access and collaboration flags, each as a
     * nullable Boolean except the protocol string.
     */
    public static class DisplayProtocolSettingsUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public DisplayProtocolSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setDefaultDisplayProtocol(String val) {
            updates.put(prefix + "defaultDisplayProtocol", val);
        }

        public void setAllowDisplayProtocolOverride(Boolean val) {
            updates.put(prefix + "allowDisplayProtocolOverride", val);
        }

        @Deprecated
        public void setEnableHTMLAccess(Boolean val) {
            updates.put(prefix + "enableHTMLAccess", val);
        }

        public void setEnableCollaboration(Boolean val) {
            updates.put(prefix + "enableCollaboration", val);
        }


    }

    /**
     * Records whether to override a global setting, plus an enabled flag and a URL.
     * FarmDataUpdateUtil creates it under mirageConfigurationOverrides.
     */
    public static class MirageConfigurationOverridesUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public MirageConfigurationOverridesUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setOverrideGlobalSetting(boolean val) {
            // Primitive boolean, so it is never recorded as null, while enabled below is a Boolean
            // that can be.
            updates.put(prefix + "overrideGlobalSetting", val);
        }

        public void setEnabled(Boolean val) {
            updates.put(prefix + "enabled", val);
        }

        public void setUrl(String val) {
            // The URL string is stored unchecked.
            updates.put(prefix + "url", val);
        }


    }

    /**
     * Records shared farm fields such as name, access group, description and enabled state, and
     * caches four children. FarmSpecUpdateUtil and FarmInfoUpdateUtil both create it under data.
     */
    public static class FarmDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * The field names use settings and lbSettings, matching the path segments their getters
         * add.
         */
        private FarmUpdateUtil.SessionSettingsUpdateUtil settingsUpdateUtil = null;
        private FarmUpdateUtil.LoadBalancingSettingsUpdateUtil lbSettingsUpdateUtil = null;
        private FarmUpdateUtil.DisplayProtocolSettingsUpdateUtil displayProtocolSettingsUpdateUtil = null;
        private FarmUpdateUtil.MirageConfigurationOverridesUpdateUtil mirageConfigurationOverridesUpdateUtil = null;

        public FarmDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setDisplayName(String val) {
            // Example: from an empty-prefix root the key is data.displayName.
            updates.put(prefix + "displayName", val);
        }

        public void setAccessGroup(AccessGroupId val) {
            updates.put(prefix + "accessGroup", val);
        }

        public void setDescription(String val) {
            updates.put(prefix + "description", val);
        }

        public void setEnabled(Boolean val) {
            // Boolean, so null can be recorded.
            updates.put(prefix + "enabled", val);
        }

        /**
         * First call builds the child with the suffix settings.; later calls return the cached
         * child.
         */
        public SessionSettingsUpdateUtil getSettingsUpdateUtil() {
            if (settingsUpdateUtil == null) {
                settingsUpdateUtil = new SessionSettingsUpdateUtil(prefix + "settings.", updates);
            }
            return settingsUpdateUtil;
        }

        public void setSettings(Farm.SessionSettings val) {
            updates.put(prefix + "settings", val);
        }

        /**
         * Cached child under lbSettings.; its metrics child adds lbMetricsSettings.
         */
        public LoadBalancingSettingsUpdateUtil getLbSettingsUpdateUtil() {
            if (lbSettingsUpdateUtil == null) {
                lbSettingsUpdateUtil = new LoadBalancingSettingsUpdateUtil(prefix + "lbSettings.", updates);
            }
            return lbSettingsUpdateUtil;
        }

        public void setLbSettings(Farm.LoadBalancingSettings val) {
            updates.put(prefix + "lbSettings", val);
        }

        public DisplayProtocolSettingsUpdateUtil getDisplayProtocolSettingsUpdateUtil() {
            if (displayProtocolSettingsUpdateUtil == null) {
                displayProtocolSettingsUpdateUtil = new DisplayProtocolSettingsUpdateUtil(prefix + "displayProtocolSettings.", updates);
            }
            return displayProtocolSettingsUpdateUtil;
        }

        public void setDisplayProtocolSettings(Farm.DisplayProtocolSettings val) {
            updates.put(prefix + "displayProtocolSettings", val);
        }

        public void setServerErrorThreshold(Integer val) {
            // Integer, stored without range check.
            updates.put(prefix + "serverErrorThreshold", val);
        }

        /**
         * Cached child under mirageConfigurationOverrides.
         */
        public MirageConfigurationOverridesUpdateUtil getMirageConfigurationOverridesUpdateUtil() {
            if (mirageConfigurationOverridesUpdateUtil == null) {
                mirageConfigurationOverridesUpdateUtil = new MirageConfigurationOverridesUpdateUtil(prefix + "mirageConfigurationOverrides.", updates);
            }
            return mirageConfigurationOverridesUpdateUtil;
        }

        public void setMirageConfigurationOverrides(Farm.MirageConfigurationOverrides val) {
            updates.put(prefix + "mirageConfigurationOverrides", val);
        }


    }

    /**
     * Records the RDS servers of a manual farm; it is created by FarmSpecUpdateUtil under
     * manualFarmSpec.
     */
    public static class ManualFarmSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ManualFarmSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        /**
         * Null or empty list records null; otherwise an array in list order, for example three ids
         * give a three-element array.
         */
        public void setRdsServers(List<RDSServerId> val) {
            RDSServerId[] array = null;
            if (val != null && val.size() != 0) {
                array = new RDSServerId[val.size()];
                int index = 0;
                for (Iterator<RDSServerId> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "rdsServers", array);
        }

        /**
         * The caller's array is kept as is, including an empty one.
         */
        public void setRdsServers(RDSServerId[] val) {
            updates.put(prefix + "rdsServers", val);
        }


    }

    /**
     * Update Util for the FarmSpec.
     */
    public static class FarmSpecUpdateUtil {
        /**
         * Root-level state for a farm spec. This class has no getUpdateMap, so the map passed to
         * the constructor is the only way to read what its chain records.
         */
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.FarmDataUpdateUtil dataUpdateUtil = null;
        private FarmUpdateUtil.AutomatedFarmSpecUpdateUtil automatedFarmSpecUpdateUtil = null;
        private FarmUpdateUtil.ManualFarmSpecUpdateUtil manualFarmSpecUpdateUtil = null;

        public FarmSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setType(String val) {
            // Same map as every other write here; the explicit this does not change behaviour.
            this.updates.put(prefix + "type", val);
        }

        /**
         * Example: with an empty prefix, getDataUpdateUtil().setDescription writes
         * data.description.
         */
        public FarmDataUpdateUtil getDataUpdateUtil() {
            if (dataUpdateUtil == null) {
                dataUpdateUtil = new FarmDataUpdateUtil(prefix + "data.", updates);
            }
            return dataUpdateUtil;
        }

        public void setData(Farm.FarmData val) {
            updates.put(prefix + "data", val);
        }

        /**
         * Cached child under automatedFarmSpec.; setting manual farm fields as well is not
         * prevented.
         */
        public AutomatedFarmSpecUpdateUtil getAutomatedFarmSpecUpdateUtil() {
            if (automatedFarmSpecUpdateUtil == null) {
                automatedFarmSpecUpdateUtil = new AutomatedFarmSpecUpdateUtil(prefix + "automatedFarmSpec.", updates);
            }
            return automatedFarmSpecUpdateUtil;
        }

        public void setAutomatedFarmSpec(Farm.AutomatedFarmSpec val) {
            updates.put(prefix + "automatedFarmSpec", val);
        }

        /**
         * Cached child under manualFarmSpec.
         */
        public ManualFarmSpecUpdateUtil getManualFarmSpecUpdateUtil() {
            if (manualFarmSpecUpdateUtil == null) {
                manualFarmSpecUpdateUtil = new ManualFarmSpecUpdateUtil(prefix + "manualFarmSpec.", updates);
            }
            return manualFarmSpecUpdateUtil;
        }

        public void setManualFarmSpec(Farm.ManualFarmSpec val) {
            updates.put(prefix + "manualFarmSpec", val);
        }
    }

    /**
     * Update Util for the FarmInfo.
     */
    public static class FarmInfoUpdateUtil {
        /**
         * Root-level state for farm info. The cached children share this object's map, so anything
         * they write reaches getUpdateMap.
         */
        private String prefix;
        private Map<String, Object> updates;
        private FarmUpdateUtil.FarmDataUpdateUtil dataUpdateUtil = null;
        private FarmUpdateUtil.AutomatedFarmDataUpdateUtil automatedFarmDataUpdateUtil = null;

        /**
         * Delegates with two nulls, giving an empty prefix and a new HashMap owned by this object;
         * getUpdateMap is then the way to read that map.
         */
        public FarmInfoUpdateUtil() {
           this(null, null);
        }

        public FarmInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        /**
         * Passes the whole shared map to UpdateUtil.getUpdates, including entries written by any
         * child helper obtained from this object. With a caller-supplied map it also includes
         * anything else written to that map.
         */
        public MapEntry[] getUpdateMap() {
            return UpdateUtil.getUpdates(this.updates);
        }

        /**
         * Cached child under data.; it is the same helper class that FarmSpecUpdateUtil uses.
         */
        public FarmDataUpdateUtil getDataUpdateUtil() {
            if (dataUpdateUtil == null) {
                dataUpdateUtil = new FarmDataUpdateUtil(prefix + "data.", updates);
            }
            return dataUpdateUtil;
        }

        public void setData(Farm.FarmData val) {
            updates.put(prefix + "data", val);
        }

        /**
         * Cached child under automatedFarmData.
         */
        public AutomatedFarmDataUpdateUtil getAutomatedFarmDataUpdateUtil() {
            if (automatedFarmDataUpdateUtil == null) {
                automatedFarmDataUpdateUtil = new AutomatedFarmDataUpdateUtil(prefix + "automatedFarmData.", updates);
            }
            return automatedFarmDataUpdateUtil;
        }

        /**
         * Bare-key write of the whole object; dotted keys written by the cached child are left in
         * place.
         */
        public void setAutomatedFarmData(Farm.AutomatedFarmData val) {
            updates.put(prefix + "automatedFarmData", val);
        }


    }

    /**
     * Stores only its prefix and map; with no setters or getters it records nothing.
     */
    public static class FarmSummaryDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public FarmSummaryDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }


    }

    /**
     * Same shape as FarmSummaryDataUpdateUtil: a constructor and no way to record a value.
     */
    public static class FarmSummaryViewUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public FarmSummaryViewUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }


    }

    /**
     * Records a missing application's executable path and the names of the RDS servers concerned.
     * No getter in FarmUpdateUtil returns it.
     */
    public static class MissingApplicationInstallationDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public MissingApplicationInstallationDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setApplicationExePath(String val) {
            updates.put(prefix + "applicationExePath", val);
        }

        /**
         * Null or empty list records null; otherwise a String array in list order.
         */
        public void setRdsServerNames(List<String> val) {
            String[] array = null;
            if (val != null && val.size() != 0) {
                array = new String[val.size()];
                int index = 0;
                for (Iterator<String> itr = val.iterator(); itr.hasNext();) {
                    array[index] = itr.next();
                    index++;
                }
            }
            updates.put(prefix + "rdsServerNames", array);
        }

        public void setRdsServerNames(String[] val) {
            updates.put(prefix + "rdsServerNames", val);
        }


    }

    /**
     * Stores only its prefix and map and records nothing.
     */
    public static class FarmBaseUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public FarmBaseUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }


    }

    /**
     * Records CPU count, RAM and cores per socket. VirtualCenterProvisioningDataUpdateUtil and
     * MaintenanceSpecUpdateUtil create it under computeProfile., and
     * InstantCloneProvisioningStatusDataUpdateUtil under pendingComputeProfile.
     */
    public static class ComputeProfileSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ComputeProfileSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setNumCPU(int val) {
            // Primitive int, autoboxed; zero or negative values are stored as given.
            updates.put(prefix + "numCPU", val);
        }

        public void setRam(int val) {
            updates.put(prefix + "ram", val);
        }

        public void setCoresPerSocket(Integer val) {
            // Integer, unlike numCPU and ram, so null can be recorded.
            updates.put(prefix + "coresPerSocket", val);
        }


    }

    /**
     * Stores only its prefix and map and records nothing.
     */
    public static class VirtualCenterDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public VirtualCenterDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }


    }

    /**
     * Records one operating-system string; no getter in FarmUpdateUtil returns this helper.
     */
    public static class FarmProvisioningViewUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public FarmProvisioningViewUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = prefix != null ? prefix : "";
            this.updates = updates != null ? updates : new HashMap<String, Object>();
        }

        public void setOperatingSystem(String val) {
            updates.put(prefix + "operatingSystem", val);
        }


    }


}
