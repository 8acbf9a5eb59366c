/*
 * Collects partial updates to desktop records as a flat map from dotted field paths to new values,
 * for handing to UpdateUtil. Each nested class stands for one record type and holds a key prefix
 * plus a reference to a map. Each setter writes one entry whose key is that prefix followed by the
 * field name. Getters for nested records lazily build a child helper whose prefix adds the field
 * name and a dot, and they pass the same map down, so entries made anywhere in a tree of helpers
 * reached through getters land in the root's map. DesktopInfoUpdateUtil is the root, and its
 * getUpdateMap hands that map to UpdateUtil.getUpdates. List and set overloads first copy into
 * arrays, and they turn null or empty input into a null value.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CustomizationSpecId;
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
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.AdobeFlashSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.AutomatedDesktopData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.AutomatedDesktopSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.BlackoutTime;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.CloneprepCustomizationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ComputeProfileSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.CustomizationScriptSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.CustomizationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopAssignmentData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopDetailData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSummaryData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DisplayProtocolSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.GlobalEntitlementData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.LogoffSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ManualDesktopData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ManualDesktopSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ManualVirtualMachinesSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.MirageConfigurationOverrides;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.NetworkInterfaceCardSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.NetworkLabelAssignmentSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.NoCustomizationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.NonPersistentDiskSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.PCoIPDisplaySettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.PatternNamingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.PersistentDiskSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.PushImageSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.QuickprepCustomizationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.RDSDesktopData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.RDSDesktopSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.SpaceReclamationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.SpecificNamingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.SpecificNamingSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.SpecifiedName;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.SysprepCustomizationSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.UserAssignment;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ViewComposerStorageSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ViewStorageAcceleratorSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterDatastoreSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterManagedCommonSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterNetworkingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterProvisioningData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterProvisioningSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterStorageSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualMachineNamingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualMachineNamingSpec;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only groups the helpers and holds no state of its own. Two nested helpers are linked only when
 * they were given the same map instance, either by a parent getter or by the caller.
 */
public class DesktopUpdateUtil
{
    /**
     * Writes the base fields of a desktop. DesktopSpecUpdateUtil and DesktopInfoUpdateUtil create
     * it with their prefix plus "base.", so under a root with an empty prefix, setDisplayName
     * writes the key base.displayName.
     */
    public static class DesktopBaseUpdateUtil
    {
        /**
         * Prepended verbatim to every field name. Parent getters always pass a value ending in a
         * dot, but a caller who builds the helper directly must add the dot: a prefix of "base"
         * and the field displayName would give the key basedisplayName.
         */
        private String prefix;
        /**
         * The same instance is shared with the parent and with every sibling helper built from one
         * root. Every method here only calls put on it; nothing in this class reads or removes
         * entries.
         */
        private Map<String, Object> updates;
        
        /**
         * A null prefix becomes the empty string and a null map becomes a fresh HashMap, so the
         * setters never need null checks. A non-null map is kept by reference, not copied, and
         * that reference is how writes made here reach the caller's map.
         */
        public DesktopBaseUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Map.put replaces any earlier value under the same key, so when this is called twice the
         * last display name wins. A null argument goes to put unchanged, and nothing here removes
         * the key.
         */
        public void setDisplayName(final String displayName)
        {
            updates.put(prefix + "displayName", displayName);
        }

        /**
         * Puts the AccessGroupId reference itself into the map; this method makes no copy, so the
         * map entry is whatever that object holds when the map is finally read.
         */
        public void setAccessGroup(final AccessGroupId accessGroup)
        {
            updates.put(prefix + "accessGroup", accessGroup);
        }

        /**
         * Follows the same key rule as the other setters. With the "base." prefix given by either
         * parent getter and a root with an empty prefix, the key is base.description.
         */
        public void setDescription(final String description)
        {
            updates.put(prefix + "description", description);
        }
    }

    /**
     * Writes logoff, refresh and session-timeout fields. DesktopSettingsUpdateUtil creates it with
     * its own prefix plus "logoffSettings.", so under DesktopInfoUpdateUtil every key here starts
     * with desktopSettings.logoffSettings.
     */
    public static class LogoffSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public LogoffSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * The policy is a free-form string; nothing here checks it against a set of allowed values
         * before it is put into the map.
         */
        public void setPowerPolicy(final String powerPolicy)
        {
            updates.put(prefix + "powerPolicy", powerPolicy);
        }

        /**
         * Stored unchecked like the power policy; it is a separate key from
         * automaticLogoffMinutes, and setting one does not set or clear the other.
         */
        public void setAutomaticLogoffPolicy(final String automaticLogoffPolicy)
        {
            updates.put(prefix + "automaticLogoffPolicy", automaticLogoffPolicy);
        }

        /**
         * Takes a boxed Integer, so a null minute count can be stored. No range check is made; a
         * negative value is put as given.
         */
        public void setAutomaticLogoffMinutes(final Integer automaticLogoffMinutes)
        {
            updates.put(prefix + "automaticLogoffMinutes", automaticLogoffMinutes);
        }

        /**
         * Takes a primitive boolean, so the stored value is always a boxed true or false and never
         * null, unlike setLogoffAfterTimeout below, which accepts a null Boolean.
         */
        public void setAllowUsersToResetMachines(final boolean allowUsersToResetMachines)
        {
            updates.put(prefix + "allowUsersToResetMachines", allowUsersToResetMachines);
        }

        public void setAllowMultipleSessionsPerUser(final boolean allowMultipleSessionsPerUser)
        {
            // Different from the same-named setter in DesktopSettingsUpdateUtil. This one writes
            // ...logoffSettings.allowMultipleSessionsPerUser from a primitive, while that one
            // writes desktopSettings.allowMultipleSessionsPerUser from a Boolean that may be null.
            updates.put(prefix + "allowMultipleSessionsPerUser", allowMultipleSessionsPerUser);
        }

        /**
         * A string option, stored without validation; it does not touch the
         * refreshOsDiskAfterLogoff key set by the next method.
         */
        public void setDeleteOrRefreshMachineAfterLogoff(final String deleteOrRefreshMachineAfterLogoff)
        {
            updates.put(prefix + "deleteOrRefreshMachineAfterLogoff", deleteOrRefreshMachineAfterLogoff);
        }

        public void setRefreshOsDiskAfterLogoff(final String refreshOsDiskAfterLogoff)
        {
            updates.put(prefix + "refreshOsDiskAfterLogoff", refreshOsDiskAfterLogoff);
        }

        /**
         * Boxed Integer that may be null. The day count is put unchanged, and nothing ties it to
         * the percentage threshold written by the next setter.
         */
        public void setRefreshPeriodDaysForReplicaOsDisk(final Integer refreshPeriodDaysForReplicaOsDisk)
        {
            updates.put(prefix + "refreshPeriodDaysForReplicaOsDisk", refreshPeriodDaysForReplicaOsDisk);
        }

        /**
         * Not range-checked: a value such as 150 or minus 5 goes into the map exactly as passed.
         */
        public void setRefreshThresholdPercentageForReplicaOsDisk(final Integer refreshThresholdPercentageForReplicaOsDisk)
        {
            updates.put(prefix + "refreshThresholdPercentageForReplicaOsDisk", refreshThresholdPercentageForReplicaOsDisk);
        }

        /**
         * Stored as a string; the matching minute count is a separate key written by
         * setEmptySessionTimeoutMinutes.
         */
        public void setEmptySessionTimeoutPolicy(final String emptySessionTimeoutPolicy)
        {
            updates.put(prefix + "emptySessionTimeoutPolicy", emptySessionTimeoutPolicy);
        }

        /**
         * Integer, so null is allowed. It is written independently of the policy, so a caller can
         * set minutes without a policy or the reverse.
         */
        public void setEmptySessionTimeoutMinutes(final Integer emptySessionTimeoutMinutes)
        {
            updates.put(prefix + "emptySessionTimeoutMinutes", emptySessionTimeoutMinutes);
        }

        /**
         * Boolean rather than boolean, so three states reach the map: true, false and null.
         */
        public void setLogoffAfterTimeout(final Boolean logoffAfterTimeout)
        {
            updates.put(prefix + "logoffAfterTimeout", logoffAfterTimeout);
        }

        /**
         * Another policy string with no validation. Its minute value goes under the separate key
         * preLaunchSessionTimeoutMinutes.
         */
        public void setPreLaunchSessionTimeoutPolicy(final String preLaunchSessionTimeoutPolicy)
        {
            updates.put(prefix + "preLaunchSessionTimeoutPolicy", preLaunchSessionTimeoutPolicy);
        }

        /**
         * Boxed count that may be null; the key under DesktopInfoUpdateUtil is
         * desktopSettings.logoffSettings.preLaunchSessionTimeoutMinutes.
         */
        public void setPreLaunchSessionTimeoutMinutes(final Integer preLaunchSessionTimeoutMinutes)
        {
            updates.put(prefix + "preLaunchSessionTimeoutMinutes", preLaunchSessionTimeoutMinutes);
        }

        /**
         * Only a policy string is written for the session timeout; this class has no matching
         * minutes setter for it.
         */
        public void setSessionTimeoutPolicy(final String sessionTimeoutPolicy)
        {
            updates.put(prefix + "sessionTimeoutPolicy", sessionTimeoutPolicy);
        }

        /**
         * Free-form string stored unchecked under prefix plus usedVMPolicy.
         */
        public void setUsedVMPolicy(final String usedVMPolicy)
        {
            updates.put(prefix + "usedVMPolicy", usedVMPolicy);
        }
    }

    /**
     * Writes per-protocol display fields. DisplayProtocolSettingsUpdateUtil creates it with its
     * prefix plus "pcoipDisplaySettings.", so from DesktopInfoUpdateUtil a key reads
     * desktopSettings.displayProtocolSettings.pcoipDisplaySettings.renderer3D, three segments
     * deep.
     */
    public static class PCoIPDisplaySettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public PCoIPDisplaySettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Renderer choice as a string, put without validation.
         */
        public void setRenderer3D(final String renderer3D)
        {
            updates.put(prefix + "renderer3D", renderer3D);
        }

        /**
         * Boxed Integer that may be null. The number is stored unchanged, with no unit conversion
         * or bounds check.
         */
        public void setVRamSizeMB(final Integer vRamSizeMB)
        {
            updates.put(prefix + "vRamSizeMB", vRamSizeMB);
        }

        /**
         * Integer monitor count, unchecked; zero or a negative value would be stored as given.
         */
        public void setMaxNumberOfMonitors(final Integer maxNumberOfMonitors)
        {
            updates.put(prefix + "maxNumberOfMonitors", maxNumberOfMonitors);
        }

        /**
         * The resolution is a string, so no parsing of width and height happens here.
         */
        public void setMaxResolutionOfAnyOneMonitor(final String maxResolutionOfAnyOneMonitor)
        {
            updates.put(prefix + "maxResolutionOfAnyOneMonitor", maxResolutionOfAnyOneMonitor);
        }
    }

    /**
     * Writes protocol choice fields and owns a lazily created helper for the nested PCoIP display
     * record. DesktopSettingsUpdateUtil creates it with its prefix plus
     * "displayProtocolSettings.".
     */
    public static class DisplayProtocolSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Null until the first call to the getter below. After that call the same child is
         * returned each time, so all changes made through it share one prefix and one map.
         */
        private PCoIPDisplaySettingsUpdateUtil pcoipDisplaySettingsUpdateUtil = null;
        
        public DisplayProtocolSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * String stored unchecked; nothing here confirms that it names a protocol users are
         * allowed to choose.
         */
        public void setDefaultDisplayProtocol(final String defaultDisplayProtocol)
        {
            updates.put(prefix + "defaultDisplayProtocol", defaultDisplayProtocol);
        }

        /**
         * Primitive boolean, so the entry is always non-null once this is called.
         */
        public void setAllowUsersToChooseProtocol(final boolean allowUsersToChooseProtocol)
        {
            updates.put(prefix + "allowUsersToChooseProtocol", allowUsersToChooseProtocol);
        }

        /**
         * Builds the child's prefix from this helper's prefix at the time of the first call, and
         * the prefix field is never reassigned. Under DesktopInfoUpdateUtil the child writes keys
         * such as
         * desktopSettings.displayProtocolSettings.pcoipDisplaySettings.maxNumberOfMonitors.
         */
        public PCoIPDisplaySettingsUpdateUtil getPcoipDisplaySettingsUpdateUtil()
        {
              // The check makes creation lazy: a helper that is never asked for never exists and
              // adds no keys.
              if(pcoipDisplaySettingsUpdateUtil == null)
           {
                   pcoipDisplaySettingsUpdateUtil = new PCoIPDisplaySettingsUpdateUtil(prefix + "pcoipDisplaySettings.", updates);
           }
            return pcoipDisplaySettingsUpdateUtil;
        }
        
        /**
         * Writes the whole object under the key without a trailing dot. If the child helper also
         * wrote dotted field keys, both kinds of entry stay in the map; this class does not
         * reconcile or remove either.
         */
        public void setPcoipDisplaySettings(final PCoIPDisplaySettings pcoipDisplaySettings)
        {
            updates.put(prefix + "pcoipDisplaySettings", pcoipDisplaySettings);
        }

        /** @deprecated */
        @Deprecated
        public void setEnableHTMLAccess(final Boolean enableHTMLAccess)
        {
            // The @Deprecated annotation changes nothing at run time; the call still puts its
            // entry like any other setter.
            updates.put(prefix + "enableHTMLAccess", enableHTMLAccess);
        }

        /**
         * Boolean that may be null, written under prefix plus enableCollaboration.
         */
        public void setEnableCollaboration(final Boolean enableCollaboration)
        {
            updates.put(prefix + "enableCollaboration", enableCollaboration);
        }
    }

    /** @deprecated */
    @Deprecated
    public static class AdobeFlashSettingsUpdateUtil
    {
        /**
         * Created by DesktopSettingsUpdateUtil.getFlashSettingsUpdateUtil with the prefix plus
         * "flashSettings.", so its keys use the segment flashSettings and not the class's longer
         * name. The deprecated mark on the class leaves its setters working.
         */
        private String prefix;
        /**
         * The map shared with the parent DesktopSettingsUpdateUtil when this helper comes from its
         * getter.
         */
        private Map<String, Object> updates;
        
        public AdobeFlashSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Quality value as an unchecked string; the key under the root is
         * desktopSettings.flashSettings.quality.
         */
        public void setQuality(final String quality)
        {
            updates.put(prefix + "quality", quality);
        }

        /**
         * Throttling value stored as given, beside quality under the same flashSettings prefix.
         */
        public void setThrottling(final String throttling)
        {
            updates.put(prefix + "throttling", throttling);
        }
    }

    /**
     * Writes override fields. DesktopSettingsUpdateUtil creates it with the prefix plus
     * "mirageConfigurationOverrides.".
     */
    public static class MirageConfigurationOverridesUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public MirageConfigurationOverridesUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * A primitive, so this key is never null. The enabled setter below takes a Boolean, and
         * with it a null can be sent.
         */
        public void setOverrideGlobalSetting(final boolean overrideGlobalSetting)
        {
            updates.put(prefix + "overrideGlobalSetting", overrideGlobalSetting);
        }

        /**
         * Boxed Boolean; the key is separate from overrideGlobalSetting, and setting it does not
         * imply that override.
         */
        public void setEnabled(final Boolean enabled)
        {
            updates.put(prefix + "enabled", enabled);
        }

        /**
         * The URL string is stored unparsed; no format check is made here.
         */
        public void setUrl(final String url)
        {
            updates.put(prefix + "url", url);
        }
    }

    /**
     * Writes the desktop settings record and owns four lazily created child helpers for its nested
     * records. DesktopSpecUpdateUtil and DesktopInfoUpdateUtil create it with their prefix plus
     * "desktopSettings.".
     */
    public static class DesktopSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Each child field stays null until its getter is first called, and then holds the one
         * instance reused by later calls.
         */
        private LogoffSettingsUpdateUtil logoffSettingsUpdateUtil = null;
        private DisplayProtocolSettingsUpdateUtil displayProtocolSettingsUpdateUtil = null;
        private AdobeFlashSettingsUpdateUtil flashSettingsUpdateUtil = null;
        private MirageConfigurationOverridesUpdateUtil mirageConfigurationOverridesUpdateUtil = null;
        
        public DesktopSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        public void setEnabled(final boolean enabled)
        {
            // Primitive, so the entry is always true or false; the key under DesktopInfoUpdateUtil
            // is desktopSettings.enabled.
            updates.put(prefix + "enabled", enabled);
        }

        /**
         * Copies the list into a new String array in iterator order, so [a, b] becomes {a, b}. A
         * null list and an empty list both store null, so this overload cannot send an empty
         * array.
         */
        public void setConnectionServerRestrictions(final List<String> connectionServerRestrictions)
        {
            // Stays null unless the list has at least one element; that null is what gets stored
            // for empty input.
            String[] array = null;
            if(connectionServerRestrictions != null && connectionServerRestrictions.size() != 0)
            {
            	// Sized from size() before iterating, and the index walks 0 to size minus 1 as the
            	// iterator yields each element in turn.
            	array = new String[connectionServerRestrictions.size()];
            	int index=0;
            	Iterator<String> connectionServerRestrictionsIterator = connectionServerRestrictions.iterator();
            	while(connectionServerRestrictionsIterator.hasNext())
            	{
            		array[index] = connectionServerRestrictionsIterator.next();
            		index++;
            	}
            }
            // Stores the newly built array, so later changes to the list do not alter the entry,
            // although the String elements themselves are shared.
            updates.put(prefix + "connectionServerRestrictions", array);
        }

        /**
         * Stores the caller's array reference as it is, including an empty array, which the list
         * overload would have turned into null. Both overloads write the same key, so whichever
         * runs last wins.
         */
        public void setConnectionServerRestrictions(final String[] connectionServerRestrictions)
        {
            updates.put(prefix + "connectionServerRestrictions", connectionServerRestrictions);
        }

        /**
         * First call creates the child with prefix plus "logoffSettings.". From
         * DesktopInfoUpdateUtil, calling setPowerPolicy on it writes
         * desktopSettings.logoffSettings.powerPolicy.
         */
        public LogoffSettingsUpdateUtil getLogoffSettingsUpdateUtil()
        {
              if(logoffSettingsUpdateUtil == null)
           {
                   logoffSettingsUpdateUtil = new LogoffSettingsUpdateUtil(prefix + "logoffSettings.", updates);
           }
            return logoffSettingsUpdateUtil;
        }
        
        /**
         * Whole-record alternative to the child helper; its key lacks the trailing dot, so it sits
         * beside any dotted keys the child wrote rather than replacing them.
         */
        public void setLogoffSettings(final LogoffSettings logoffSettings)
        {
            updates.put(prefix + "logoffSettings", logoffSettings);
        }

        /**
         * Lazily creates the display protocol child with prefix plus "displayProtocolSettings.";
         * later calls return the cached one.
         */
        public DisplayProtocolSettingsUpdateUtil getDisplayProtocolSettingsUpdateUtil()
        {
              if(displayProtocolSettingsUpdateUtil == null)
           {
                   displayProtocolSettingsUpdateUtil = new DisplayProtocolSettingsUpdateUtil(prefix + "displayProtocolSettings.", updates);
           }
            return displayProtocolSettingsUpdateUtil;
        }
        
        /**
         * Puts the complete DisplayProtocolSettings object; as with the other whole-record
         * setters, no dotted keys are removed.
         */
        public void setDisplayProtocolSettings(final DisplayProtocolSettings displayProtocolSettings)
        {
            updates.put(prefix + "displayProtocolSettings", displayProtocolSettings);
        }

        /**
         * Not annotated deprecated itself, though both the helper it returns and setFlashSettings
         * are. It returns a child writing under prefix plus "flashSettings.".
         */
        public AdobeFlashSettingsUpdateUtil getFlashSettingsUpdateUtil()
        {
              if(flashSettingsUpdateUtil == null)
           {
                   flashSettingsUpdateUtil = new AdobeFlashSettingsUpdateUtil(prefix + "flashSettings.", updates);
           }
            return flashSettingsUpdateUtil;
        }

        /** @deprecated */
        @Deprecated
        public void setFlashSettings(final AdobeFlashSettings flashSettings)
        {
            // Writes the whole flash record under the key flashSettings, the same segment the
            // child helper uses as a prefix.
            updates.put(prefix + "flashSettings", flashSettings);
        }

        /**
         * Returns the cached overrides child, built on first use with prefix plus
         * "mirageConfigurationOverrides.".
         */
        public MirageConfigurationOverridesUpdateUtil getMirageConfigurationOverridesUpdateUtil()
        {
              if(mirageConfigurationOverridesUpdateUtil == null)
           {
                   mirageConfigurationOverridesUpdateUtil = new MirageConfigurationOverridesUpdateUtil(prefix + "mirageConfigurationOverrides.", updates);
           }
            return mirageConfigurationOverridesUpdateUtil;
        }
        
        /**
         * Whole-object write for the overrides record; entries the child put under the same
         * segment stay as they are.
         */
        public void setMirageConfigurationOverrides(final MirageConfigurationOverrides mirageConfigurationOverrides)
        {
            updates.put(prefix + "mirageConfigurationOverrides", mirageConfigurationOverrides);
        }

        public void setCategoryFolderName(final String categoryFolderName)
        {
            // A folder name as a string, with no check for separators or length.
            updates.put(prefix + "categoryFolderName", categoryFolderName);
        }

        public void setClientRestrictions(final Boolean clientRestrictions)
        {
            // Boolean, so a null may be stored under prefix plus clientRestrictions.
            updates.put(prefix + "clientRestrictions", clientRestrictions);
        }

        /**
         * Uses the same copy rule as setConnectionServerRestrictions: elements in iterator order,
         * and null for a null or empty list.
         */
        public void setShortcutLocations(final List<String> shortcutLocations)
        {
            String[] array = null;
            if(shortcutLocations != null && shortcutLocations.size() != 0)
            {
            	array = new String[shortcutLocations.size()];
            	int index=0;
            	Iterator<String> shortcutLocationsIterator = shortcutLocations.iterator();
            	while(shortcutLocationsIterator.hasNext())
            	{
            		array[index] = shortcutLocationsIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "shortcutLocations", array);
        }

        /**
         * Stores the array reference as passed, so an empty array reaches the map as an empty
         * array rather than null.
         */
        public void setShortcutLocations(final String[] shortcutLocations)
        {
            updates.put(prefix + "shortcutLocations", shortcutLocations);
        }

        /**
         * A nullable Boolean, unlike the primitive same-named setter in LogoffSettingsUpdateUtil,
         * which writes a deeper key.
         */
        public void setAllowMultipleSessionsPerUser(final Boolean allowMultipleSessionsPerUser)
        {
            updates.put(prefix + "allowMultipleSessionsPerUser", allowMultipleSessionsPerUser);
        }

        /**
         * Session type is an unchecked string. DesktopSummaryDataUpdateUtil has a setter with the
         * same name, but it writes under its own prefix.
         */
        public void setSupportedSessionType(final String supportedSessionType)
        {
            updates.put(prefix + "supportedSessionType", supportedSessionType);
        }

        /**
         * Boolean that may be null; written without regard to cloudAssigned.
         */
        public void setCloudManaged(final Boolean cloudManaged)
        {
            updates.put(prefix + "cloudManaged", cloudManaged);
        }

        /**
         * Separate key from cloudManaged; nothing here keeps the two consistent.
         */
        public void setCloudAssigned(final Boolean cloudAssigned)
        {
            updates.put(prefix + "cloudAssigned", cloudAssigned);
        }

        /**
         * Boolean flag stored as given; it does not interact with displayMachineAlias.
         */
        public void setDisplayAssignedMachineName(final Boolean displayAssignedMachineName)
        {
            updates.put(prefix + "displayAssignedMachineName", displayAssignedMachineName);
        }

        /**
         * Independent nullable flag written under prefix plus displayMachineAlias.
         */
        public void setDisplayMachineAlias(final Boolean displayMachineAlias)
        {
            updates.put(prefix + "displayMachineAlias", displayMachineAlias);
        }

        public void setAllowUsersToChooseMachine(final Boolean allowUsersToChooseMachine)
        {
            // Nullable Boolean put under prefix plus allowUsersToChooseMachine.
            updates.put(prefix + "allowUsersToChooseMachine", allowUsersToChooseMachine);
        }
    }

    /**
     * Writes pattern-based naming fields. VirtualMachineNamingSpecUpdateUtil creates it under
     * vmNamingSpec.patternNamingSettings. and VirtualMachineNamingSettingsUpdateUtil under
     * vmNamingSettings.patternNamingSettings., each relative to their own prefix.
     */
    public static class PatternNamingSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public PatternNamingSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * The pattern string is stored unparsed; nothing here checks placeholders in it.
         */
        public void setNamingPattern(final String namingPattern)
        {
            updates.put(prefix + "namingPattern", namingPattern);
        }

        /**
         * Primitive int, so the entry is never null. Nothing compares it with minNumberOfMachines
         * or numberOfSpareMachines; a max of 5 with a min of 10 would be stored as given.
         */
        public void setMaxNumberOfMachines(final int maxNumberOfMachines)
        {
            updates.put(prefix + "maxNumberOfMachines", maxNumberOfMachines);
        }

        /**
         * Primitive int stored unchecked, even when it exceeds the maximum set above.
         */
        public void setNumberOfSpareMachines(final int numberOfSpareMachines)
        {
            updates.put(prefix + "numberOfSpareMachines", numberOfSpareMachines);
        }

        /**
         * Provisioning time as a string option, without validation.
         */
        public void setProvisioningTime(final String provisioningTime)
        {
            updates.put(prefix + "provisioningTime", provisioningTime);
        }

        /**
         * Boxed, unlike the maximum, so a null minimum can be written.
         */
        public void setMinNumberOfMachines(final Integer minNumberOfMachines)
        {
            updates.put(prefix + "minNumberOfMachines", minNumberOfMachines);
        }
    }

    /**
     * Writes the two fields of one specified name entry. No getter in this file creates it, so the
     * caller picks the prefix and map; specified names otherwise go in whole, as arrays, through
     * setSpecifiedNames.
     */
    public static class SpecifiedNameUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public SpecifiedNameUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Stores the VM name string unchecked under prefix plus vmName.
         */
        public void setVmName(final String vmName)
        {
            updates.put(prefix + "vmName", vmName);
        }

        /**
         * Puts the UserOrGroupId reference itself; no copy is taken here.
         */
        public void setUser(final UserOrGroupId user)
        {
            updates.put(prefix + "user", user);
        }
    }

    /**
     * Writes the specific naming record of a spec. VirtualMachineNamingSpecUpdateUtil creates it
     * with its prefix plus "specificNamingSpec.".
     */
    public static class SpecificNamingSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public SpecificNamingSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Copies the SpecifiedName objects into a new array in list order. Null or an empty list
         * stores null, so [n1, n2] becomes {n1, n2}, while [] becomes null.
         */
        public void setSpecifiedNames(final List<SpecifiedName> specifiedNames)
        {
            SpecifiedName[] array = null;
            if(specifiedNames != null && specifiedNames.size() != 0)
            {
            	array = new SpecifiedName[specifiedNames.size()];
            	int index=0;
            	Iterator<SpecifiedName> specifiedNamesIterator = specifiedNames.iterator();
            	while(specifiedNamesIterator.hasNext())
            	{
            		array[index] = specifiedNamesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "specifiedNames", array);
        }

        /**
         * Array overload: the reference is stored directly, and an empty array stays empty. It
         * shares the key with the list overload, so the later call wins.
         */
        public void setSpecifiedNames(final SpecifiedName[] specifiedNames)
        {
            updates.put(prefix + "specifiedNames", specifiedNames);
        }

        /**
         * Primitive boolean, always stored as a non-null value.
         */
        public void setStartMachinesInMaintenanceMode(final boolean startMachinesInMaintenanceMode)
        {
            updates.put(prefix + "startMachinesInMaintenanceMode", startMachinesInMaintenanceMode);
        }

        /**
         * Primitive int, unchecked; zero and negative counts are put as given.
         */
        public void setNumUnassignedMachinesKeptPoweredOn(final int numUnassignedMachinesKeptPoweredOn)
        {
            updates.put(prefix + "numUnassignedMachinesKeptPoweredOn", numUnassignedMachinesKeptPoweredOn);
        }
    }

    /**
     * Writes the specific naming record of the data form. VirtualMachineNamingSettingsUpdateUtil
     * creates it with its prefix plus "specificNamingSettings.". Besides the spec fields it has
     * numMachines.
     */
    public static class SpecificNamingSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public SpecificNamingSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Same field as in SpecificNamingSpecUpdateUtil, but the key falls under
         * specificNamingSettings., not specificNamingSpec.
         */
        public void setStartMachinesInMaintenanceMode(final boolean startMachinesInMaintenanceMode)
        {
            updates.put(prefix + "startMachinesInMaintenanceMode", startMachinesInMaintenanceMode);
        }

        public void setNumUnassignedMachinesKeptPoweredOn(final int numUnassignedMachinesKeptPoweredOn)
        {
            // Primitive int; nothing checks it against numMachines.
            updates.put(prefix + "numUnassignedMachinesKeptPoweredOn", numUnassignedMachinesKeptPoweredOn);
        }

        public void setNumMachines(final int numMachines)
        {
            // Primitive int machine count, stored without a range check.
            updates.put(prefix + "numMachines", numMachines);
        }

        /**
         * Uses the same list-to-array rule as the spec helper: iterator order, and null for null
         * or empty input.
         */
        public void setSpecifiedNames(final List<SpecifiedName> specifiedNames)
        {
            SpecifiedName[] array = null;
            if(specifiedNames != null && specifiedNames.size() != 0)
            {
            	array = new SpecifiedName[specifiedNames.size()];
            	int index=0;
            	Iterator<SpecifiedName> specifiedNamesIterator = specifiedNames.iterator();
            	while(specifiedNamesIterator.hasNext())
            	{
            		array[index] = specifiedNamesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "specifiedNames", array);
        }

        /**
         * Stores the given array reference, including an empty one, under prefix plus
         * specifiedNames.
         */
        public void setSpecifiedNames(final SpecifiedName[] specifiedNames)
        {
            updates.put(prefix + "specifiedNames", specifiedNames);
        }
    }

    /**
     * Writes the naming record of an automated desktop spec. AutomatedDesktopSpecUpdateUtil
     * creates it with its prefix plus "vmNamingSpec.", and it owns children for the pattern and
     * specific naming branches.
     */
    public static class VirtualMachineNamingSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Lazily filled on the first call of the matching getter; both child fields share this
         * helper's map.
         */
        private PatternNamingSettingsUpdateUtil patternNamingSettingsUpdateUtil = null;
        private SpecificNamingSpecUpdateUtil specificNamingSpecUpdateUtil = null;
        
        public VirtualMachineNamingSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * The method string and both child branches are written independently; setting one branch
         * does not remove keys already written for the other.
         */
        public void setNamingMethod(final String namingMethod)
        {
            updates.put(prefix + "namingMethod", namingMethod);
        }

        /**
         * The first call builds the child with prefix plus "patternNamingSettings.", so from
         * AutomatedDesktopSpecUpdateUtil a pattern key reads
         * vmNamingSpec.patternNamingSettings.namingPattern.
         */
        public PatternNamingSettingsUpdateUtil getPatternNamingSettingsUpdateUtil()
        {
              if(patternNamingSettingsUpdateUtil == null)
           {
                   patternNamingSettingsUpdateUtil = new PatternNamingSettingsUpdateUtil(prefix + "patternNamingSettings.", updates);
           }
            return patternNamingSettingsUpdateUtil;
        }
        
        /**
         * Whole-object write; it leaves any dotted pattern keys from the child in place.
         */
        public void setPatternNamingSettings(final PatternNamingSettings patternNamingSettings)
        {
            updates.put(prefix + "patternNamingSettings", patternNamingSettings);
        }

        /**
         * Lazily creates the specific naming child under prefix plus "specificNamingSpec."; later
         * calls return the same instance.
         */
        public SpecificNamingSpecUpdateUtil getSpecificNamingSpecUpdateUtil()
        {
              if(specificNamingSpecUpdateUtil == null)
           {
                   specificNamingSpecUpdateUtil = new SpecificNamingSpecUpdateUtil(prefix + "specificNamingSpec.", updates);
           }
            return specificNamingSpecUpdateUtil;
        }
        
        /**
         * Puts the complete SpecificNamingSpec object under the key without a trailing dot.
         */
        public void setSpecificNamingSpec(final SpecificNamingSpec specificNamingSpec)
        {
            updates.put(prefix + "specificNamingSpec", specificNamingSpec);
        }
    }

    /**
     * Writes the naming record of automated desktop data. AutomatedDesktopDataUpdateUtil creates
     * it with its prefix plus "vmNamingSettings.". It has no naming method setter, unlike the spec
     * form.
     */
    public static class VirtualMachineNamingSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Reuses PatternNamingSettingsUpdateUtil, the same child type as the spec form, but under
         * a prefix rooted at vmNamingSettings.
         */
        private PatternNamingSettingsUpdateUtil patternNamingSettingsUpdateUtil = null;
        private SpecificNamingSettingsUpdateUtil specificNamingSettingsUpdateUtil = null;
        
        public VirtualMachineNamingSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * First call creates the pattern child under prefix plus "patternNamingSettings."; later
         * calls return it unchanged.
         */
        public PatternNamingSettingsUpdateUtil getPatternNamingSettingsUpdateUtil()
        {
              if(patternNamingSettingsUpdateUtil == null)
           {
                   patternNamingSettingsUpdateUtil = new PatternNamingSettingsUpdateUtil(prefix + "patternNamingSettings.", updates);
           }
            return patternNamingSettingsUpdateUtil;
        }
        
        /**
         * Whole-record write for pattern settings; it does not clear keys the child helper wrote.
         */
        public void setPatternNamingSettings(final PatternNamingSettings patternNamingSettings)
        {
            updates.put(prefix + "patternNamingSettings", patternNamingSettings);
        }

        /**
         * Lazily creates the child under prefix plus "specificNamingSettings.", which differs from
         * the specificNamingSpec segment used by the spec form.
         */
        public SpecificNamingSettingsUpdateUtil getSpecificNamingSettingsUpdateUtil()
        {
              if(specificNamingSettingsUpdateUtil == null)
           {
                   specificNamingSettingsUpdateUtil = new SpecificNamingSettingsUpdateUtil(prefix + "specificNamingSettings.", updates);
           }
            return specificNamingSettingsUpdateUtil;
        }
        
        /**
         * Writes the entire SpecificNamingSettings object under its key without a trailing dot.
         */
        public void setSpecificNamingSettings(final SpecificNamingSettings specificNamingSettings)
        {
            updates.put(prefix + "specificNamingSettings", specificNamingSettings);
        }
    }

    /**
     * Writes the fields of one blackout window. No getter here creates it;
     * ViewStorageAcceleratorSettingsUpdateUtil takes blackout times only as whole objects through
     * setBlackoutTimes.
     */
    public static class BlackoutTimeUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public BlackoutTimeUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Copies day strings into a new array in list order; null or an empty list stores null.
         */
        public void setDays(final List<String> days)
        {
            String[] array = null;
            if(days != null && days.size() != 0)
            {
            	array = new String[days.size()];
            	int index=0;
            	Iterator<String> daysIterator = days.iterator();
            	while(daysIterator.hasNext())
            	{
            		array[index] = daysIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "days", array);
        }

        /**
         * Stores the given day array reference unchanged, empty arrays included.
         */
        public void setDays(final String[] days)
        {
            updates.put(prefix + "days", days);
        }

        /**
         * Times are plain strings; nothing here parses them or checks that the start comes before
         * the end.
         */
        public void setStartTime(final String startTime)
        {
            updates.put(prefix + "startTime", startTime);
        }

        /**
         * Stored independently of the start time, with no parsing.
         */
        public void setEndTime(final String endTime)
        {
            updates.put(prefix + "endTime", endTime);
        }
    }

    /**
     * Writes storage-accelerator fields. VirtualCenterStorageSettingsUpdateUtil,
     * ManualDesktopSpecUpdateUtil and ManualDesktopDataUpdateUtil each create it with their prefix
     * plus "viewStorageAcceleratorSettings.".
     */
    public static class ViewStorageAcceleratorSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public ViewStorageAcceleratorSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Primitive flag, always non-null once set; the other fields here are written whether or
         * not it is true.
         */
        public void setUseViewStorageAccelerator(final boolean useViewStorageAccelerator)
        {
            updates.put(prefix + "useViewStorageAccelerator", useViewStorageAccelerator);
        }

        /**
         * Disk type selection as an unchecked string.
         */
        public void setViewComposerDiskTypes(final String viewComposerDiskTypes)
        {
            updates.put(prefix + "viewComposerDiskTypes", viewComposerDiskTypes);
        }

        /**
         * Boxed Integer; null is allowed and no range check is done.
         */
        public void setRegenerateViewStorageAcceleratorDays(final Integer regenerateViewStorageAcceleratorDays)
        {
            updates.put(prefix + "regenerateViewStorageAcceleratorDays", regenerateViewStorageAcceleratorDays);
        }

        /**
         * Copies BlackoutTime objects into a new array in list order, storing null for null or
         * empty input. The objects are shared, not cloned.
         */
        public void setBlackoutTimes(final List<BlackoutTime> blackoutTimes)
        {
            BlackoutTime[] array = null;
            if(blackoutTimes != null && blackoutTimes.size() != 0)
            {
            	array = new BlackoutTime[blackoutTimes.size()];
            	int index=0;
            	Iterator<BlackoutTime> blackoutTimesIterator = blackoutTimes.iterator();
            	while(blackoutTimesIterator.hasNext())
            	{
            		array[index] = blackoutTimesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "blackoutTimes", array);
        }

        /**
         * Stores the caller's BlackoutTime array as is; the same key as the list overload, so the
         * last call wins.
         */
        public void setBlackoutTimes(final BlackoutTime[] blackoutTimes)
        {
            updates.put(prefix + "blackoutTimes", blackoutTimes);
        }
    }

    /**
     * Writes persistent disk fields. ViewComposerStorageSettingsUpdateUtil creates it with its
     * prefix plus "persistentDiskSettings.".
     */
    public static class PersistentDiskSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public PersistentDiskSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Nullable Boolean; it does not gate the datastore list written by the next setter.
         */
        public void setUseSeparateDatastoresPersistentAndOSDisks(final Boolean useSeparateDatastoresPersistentAndOSDisks)
        {
            updates.put(prefix + "useSeparateDatastoresPersistentAndOSDisks", useSeparateDatastoresPersistentAndOSDisks);
        }

        /**
         * Copies datastore settings into a new array in list order; a null or empty list stores
         * null.
         */
        public void setPersistentDiskDatastores(final List<VirtualCenterDatastoreSettings> persistentDiskDatastores)
        {
            VirtualCenterDatastoreSettings[] array = null;
            if(persistentDiskDatastores != null && persistentDiskDatastores.size() != 0)
            {
            	array = new VirtualCenterDatastoreSettings[persistentDiskDatastores.size()];
            	int index=0;
            	Iterator<VirtualCenterDatastoreSettings> persistentDiskDatastoresIterator = persistentDiskDatastores.iterator();
            	while(persistentDiskDatastoresIterator.hasNext())
            	{
            		array[index] = persistentDiskDatastoresIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "persistentDiskDatastores", array);
        }

        /**
         * Array overload that stores the reference directly, empty arrays included.
         */
        public void setPersistentDiskDatastores(final VirtualCenterDatastoreSettings[] persistentDiskDatastores)
        {
            updates.put(prefix + "persistentDiskDatastores", persistentDiskDatastores);
        }

        /**
         * Boxed size; null allowed, and neither unit nor range is checked here.
         */
        public void setDiskSizeMB(final Integer diskSizeMB)
        {
            updates.put(prefix + "diskSizeMB", diskSizeMB);
        }

        /**
         * The drive letter is a string, with no check for length or form.
         */
        public void setDiskDriveLetter(final String diskDriveLetter)
        {
            updates.put(prefix + "diskDriveLetter", diskDriveLetter);
        }
    }

    /**
     * Writes non-persistent disk fields. ViewComposerStorageSettingsUpdateUtil creates it with its
     * prefix plus "nonPersistentDiskSettings."; that getter is not deprecated, though the
     * whole-object setter beside it is.
     */
    public static class NonPersistentDiskSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public NonPersistentDiskSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Integer that may be null, stored unchecked.
         */
        public void setDiskSizeMB(final Integer diskSizeMB)
        {
            updates.put(prefix + "diskSizeMB", diskSizeMB);
        }

        /**
         * String stored as given under prefix plus diskDriveLetter.
         */
        public void setDiskDriveLetter(final String diskDriveLetter)
        {
            updates.put(prefix + "diskDriveLetter", diskDriveLetter);
        }
    }

    /**
     * Writes space reclamation fields. ViewComposerStorageSettingsUpdateUtil creates it with its
     * prefix plus "spaceReclamationSettings.".
     */
    public static class SpaceReclamationSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public SpaceReclamationSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Primitive boolean; the threshold below is written independently of it.
         */
        public void setReclaimVmDiskSpace(final boolean reclaimVmDiskSpace)
        {
            updates.put(prefix + "reclaimVmDiskSpace", reclaimVmDiskSpace);
        }

        /**
         * Boxed Long, so null is allowed; large values are stored without narrowing.
         */
        public void setReclamationThresholdGB(final Long reclamationThresholdGB)
        {
            updates.put(prefix + "reclamationThresholdGB", reclamationThresholdGB);
        }
    }

    /**
     * Writes view composer storage fields and owns three lazily built disk and reclamation
     * children. VirtualCenterStorageSettingsUpdateUtil creates it with its prefix plus
     * "viewComposerStorageSettings.".
     */
    public static class ViewComposerStorageSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        private SpaceReclamationSettingsUpdateUtil spaceReclamationSettingsUpdateUtil = null;
        private PersistentDiskSettingsUpdateUtil persistentDiskSettingsUpdateUtil = null;
        private NonPersistentDiskSettingsUpdateUtil nonPersistentDiskSettingsUpdateUtil = null;
        
        public ViewComposerStorageSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Primitive flag. It is not linked to setReplicaDiskDatastore, so a datastore can be
         * written while this is false.
         */
        public void setUseSeparateDatastoresReplicaAndOSDisks(final boolean useSeparateDatastoresReplicaAndOSDisks)
        {
            updates.put(prefix + "useSeparateDatastoresReplicaAndOSDisks", useSeparateDatastoresReplicaAndOSDisks);
        }

        /**
         * Stores the DatastoreId reference as given under prefix plus replicaDiskDatastore.
         */
        public void setReplicaDiskDatastore(final DatastoreId replicaDiskDatastore)
        {
            updates.put(prefix + "replicaDiskDatastore", replicaDiskDatastore);
        }

        /**
         * Primitive boolean, always written as a non-null value.
         */
        public void setUseNativeSnapshots(final boolean useNativeSnapshots)
        {
            updates.put(prefix + "useNativeSnapshots", useNativeSnapshots);
        }

        /**
         * From DesktopInfoUpdateUtil the chain automatedDesktopData,
         * virtualCenterProvisioningSettings, virtualCenterStorageSettings, this helper and then
         * this child gives keys such as
         * automatedDesktopData.virtualCenterProvisioningSettings.virtualCenterStorageSettings.viewComposerStorageSettings.spaceReclamationSettings.reclamationThresholdGB.
         */
        public SpaceReclamationSettingsUpdateUtil getSpaceReclamationSettingsUpdateUtil()
        {
              if(spaceReclamationSettingsUpdateUtil == null)
           {
                   spaceReclamationSettingsUpdateUtil = new SpaceReclamationSettingsUpdateUtil(prefix + "spaceReclamationSettings.", updates);
           }
            return spaceReclamationSettingsUpdateUtil;
        }
        
        /**
         * Whole-record write; the dotted keys the child wrote under the same segment remain in the
         * map.
         */
        public void setSpaceReclamationSettings(final SpaceReclamationSettings spaceReclamationSettings)
        {
            updates.put(prefix + "spaceReclamationSettings", spaceReclamationSettings);
        }

        /**
         * Lazily creates the persistent disk child under prefix plus "persistentDiskSettings." and
         * then returns the cached one.
         */
        public PersistentDiskSettingsUpdateUtil getPersistentDiskSettingsUpdateUtil()
        {
              if(persistentDiskSettingsUpdateUtil == null)
           {
                   persistentDiskSettingsUpdateUtil = new PersistentDiskSettingsUpdateUtil(prefix + "persistentDiskSettings.", updates);
           }
            return persistentDiskSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole PersistentDiskSettings object under the undotted key.
         */
        public void setPersistentDiskSettings(final PersistentDiskSettings persistentDiskSettings)
        {
            updates.put(prefix + "persistentDiskSettings", persistentDiskSettings);
        }

        /**
         * Lazily creates the non-persistent disk child under prefix plus
         * "nonPersistentDiskSettings.".
         */
        public NonPersistentDiskSettingsUpdateUtil getNonPersistentDiskSettingsUpdateUtil()
        {
              if(nonPersistentDiskSettingsUpdateUtil == null)
           {
                   nonPersistentDiskSettingsUpdateUtil = new NonPersistentDiskSettingsUpdateUtil(prefix + "nonPersistentDiskSettings.", updates);
           }
            return nonPersistentDiskSettingsUpdateUtil;
        }

        /** @deprecated */
        @Deprecated
        public void setNonPersistentDiskSettings(final NonPersistentDiskSettings nonPersistentDiskSettings)
        {
            // Still writes the whole-object entry despite the deprecation mark.
            updates.put(prefix + "nonPersistentDiskSettings", nonPersistentDiskSettings);
        }
    }

    /**
     * Writes base image and placement fields. VirtualCenterProvisioningSettingsUpdateUtil creates
     * it with its prefix plus "virtualCenterProvisioningData.", and it owns a compute profile
     * child.
     */
    public static class VirtualCenterProvisioningDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * The field name differs from the type name; the child's key segment is computeProfile,
         * not computeProfileSpec.
         */
        private ComputeProfileSpecUpdateUtil computeProfileUpdateUtil = null;
        
        public VirtualCenterProvisioningDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Template and the parent VM and snapshot pair are separate keys; nothing here stops a
         * caller from setting both.
         */
        public void setTemplate(final VmTemplateId template)
        {
            updates.put(prefix + "template", template);
        }

        /**
         * Puts the BaseImageVmId reference unchanged; the matching snapshot goes under its own
         * key.
         */
        public void setParentVm(final BaseImageVmId parentVm)
        {
            updates.put(prefix + "parentVm", parentVm);
        }

        /**
         * Stored independently of the parent VM; no check that the snapshot belongs to it.
         */
        public void setSnapshot(final BaseImageSnapshotId snapshot)
        {
            updates.put(prefix + "snapshot", snapshot);
        }

        /**
         * Puts the HostOrClusterId as given under prefix plus hostOrCluster.
         */
        public void setHostOrCluster(final HostOrClusterId hostOrCluster)
        {
            updates.put(prefix + "hostOrCluster", hostOrCluster);
        }

        /**
         * Resource pool id stored unchecked against the host or cluster above.
         */
        public void setResourcePool(final ResourcePoolId resourcePool)
        {
            updates.put(prefix + "resourcePool", resourcePool);
        }

        /**
         * Stored independently of the tag written by the next setter.
         */
        public void setImageManagementStream(final ImageManagementStreamId imageManagementStream)
        {
            updates.put(prefix + "imageManagementStream", imageManagementStream);
        }

        /**
         * Puts the ImageManagementTagId reference as given.
         */
        public void setImageManagementTag(final ImageManagementTagId imageManagementTag)
        {
            updates.put(prefix + "imageManagementTag", imageManagementTag);
        }

        /**
         * First call builds ComputeProfileSpecUpdateUtil under prefix plus "computeProfile.";
         * under DesktopInfoUpdateUtil, numCPU then lands at
         * automatedDesktopData.virtualCenterProvisioningSettings.virtualCenterProvisioningData.computeProfile.numCPU.
         */
        public ComputeProfileSpecUpdateUtil getComputeProfileUpdateUtil()
        {
              if(computeProfileUpdateUtil == null)
           {
                   computeProfileUpdateUtil = new ComputeProfileSpecUpdateUtil(prefix + "computeProfile.", updates);
           }
            return computeProfileUpdateUtil;
        }
        
        /**
         * Whole compute profile object under the undotted key, beside any field keys the child
         * wrote.
         */
        public void setComputeProfile(final ComputeProfileSpec computeProfile)
        {
            updates.put(prefix + "computeProfile", computeProfile);
        }
    }

    /**
     * Writes provisioning switches and owns children for provisioning data, storage and
     * networking. AutomatedDesktopSpecUpdateUtil and AutomatedDesktopDataUpdateUtil create it with
     * their prefix plus "virtualCenterProvisioningSettings.".
     */
    public static class VirtualCenterProvisioningSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * The three child fields start null and are filled one at a time by their getters; all
         * share this helper's map.
         */
        private VirtualCenterProvisioningDataUpdateUtil virtualCenterProvisioningDataUpdateUtil = null;
        private VirtualCenterStorageSettingsUpdateUtil virtualCenterStorageSettingsUpdateUtil = null;
        private VirtualCenterNetworkingSettingsUpdateUtil virtualCenterNetworkingSettingsUpdateUtil = null;
        
        public VirtualCenterProvisioningSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Primitive boolean; it is written independently of every child record.
         */
        public void setEnableProvisioning(final boolean enableProvisioning)
        {
            updates.put(prefix + "enableProvisioning", enableProvisioning);
        }

        /**
         * Primitive, so the entry is always a non-null boolean.
         */
        public void setStopProvisioningOnError(final boolean stopProvisioningOnError)
        {
            updates.put(prefix + "stopProvisioningOnError", stopProvisioningOnError);
        }

        /** @deprecated */
        @Deprecated
        public void setMinReadyVMsOnVComposerMaintenance(final int minReadyVMsOnVComposerMaintenance)
        {
            // Primitive int stored unchecked; the deprecation does not stop the write.
            updates.put(prefix + "minReadyVMsOnVComposerMaintenance", minReadyVMsOnVComposerMaintenance);
        }

        /**
         * Lazily creates the provisioning data child under prefix plus
         * "virtualCenterProvisioningData."; repeat calls reuse it.
         */
        public VirtualCenterProvisioningDataUpdateUtil getVirtualCenterProvisioningDataUpdateUtil()
        {
              if(virtualCenterProvisioningDataUpdateUtil == null)
           {
                   virtualCenterProvisioningDataUpdateUtil = new VirtualCenterProvisioningDataUpdateUtil(prefix + "virtualCenterProvisioningData.", updates);
           }
            return virtualCenterProvisioningDataUpdateUtil;
        }
        
        /**
         * Puts the whole provisioning data object; dotted keys from the child stay in place.
         */
        public void setVirtualCenterProvisioningData(final VirtualCenterProvisioningData virtualCenterProvisioningData)
        {
            updates.put(prefix + "virtualCenterProvisioningData", virtualCenterProvisioningData);
        }

        /**
         * Lazily creates the storage child under prefix plus "virtualCenterStorageSettings.".
         */
        public VirtualCenterStorageSettingsUpdateUtil getVirtualCenterStorageSettingsUpdateUtil()
        {
              if(virtualCenterStorageSettingsUpdateUtil == null)
           {
                   virtualCenterStorageSettingsUpdateUtil = new VirtualCenterStorageSettingsUpdateUtil(prefix + "virtualCenterStorageSettings.", updates);
           }
            return virtualCenterStorageSettingsUpdateUtil;
        }
        
        /**
         * Whole-object storage write under the undotted key.
         */
        public void setVirtualCenterStorageSettings(final VirtualCenterStorageSettings virtualCenterStorageSettings)
        {
            updates.put(prefix + "virtualCenterStorageSettings", virtualCenterStorageSettings);
        }

        /**
         * Lazily creates the networking child under prefix plus
         * "virtualCenterNetworkingSettings.".
         */
        public VirtualCenterNetworkingSettingsUpdateUtil getVirtualCenterNetworkingSettingsUpdateUtil()
        {
              if(virtualCenterNetworkingSettingsUpdateUtil == null)
           {
                   virtualCenterNetworkingSettingsUpdateUtil = new VirtualCenterNetworkingSettingsUpdateUtil(prefix + "virtualCenterNetworkingSettings.", updates);
           }
            return virtualCenterNetworkingSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole networking settings object under its undotted key.
         */
        public void setVirtualCenterNetworkingSettings(final VirtualCenterNetworkingSettings virtualCenterNetworkingSettings)
        {
            updates.put(prefix + "virtualCenterNetworkingSettings", virtualCenterNetworkingSettings);
        }
    }

    /**
     * Writes path and name strings that sit beside the id fields elsewhere. No getter in this file
     * creates it, so the caller supplies prefix and map.
     */
    public static class VirtualCenterNamesDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public VirtualCenterNamesDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * The path string is stored unparsed; no check that it names an existing item.
         */
        public void setTemplatePath(final String templatePath)
        {
            updates.put(prefix + "templatePath", templatePath);
        }

        /**
         * Stored independently of the snapshot path written next.
         */
        public void setParentVmPath(final String parentVmPath)
        {
            updates.put(prefix + "parentVmPath", parentVmPath);
        }

        /**
         * Unchecked string written under prefix plus snapshotPath.
         */
        public void setSnapshotPath(final String snapshotPath)
        {
            updates.put(prefix + "snapshotPath", snapshotPath);
        }

        /**
         * Datacenter path stored as given.
         */
        public void setDatacenterPath(final String datacenterPath)
        {
            updates.put(prefix + "datacenterPath", datacenterPath);
        }

        /**
         * Folder path stored as given, with no separator normalisation.
         */
        public void setVmFolderPath(final String vmFolderPath)
        {
            updates.put(prefix + "vmFolderPath", vmFolderPath);
        }

        /**
         * Stored unchecked under prefix plus hostOrClusterPath.
         */
        public void setHostOrClusterPath(final String hostOrClusterPath)
        {
            updates.put(prefix + "hostOrClusterPath", hostOrClusterPath);
        }

        /**
         * String path, independent of the host or cluster path.
         */
        public void setResourcePoolPath(final String resourcePoolPath)
        {
            updates.put(prefix + "resourcePoolPath", resourcePoolPath);
        }

        /**
         * Copies paths into a new array in list order; a null or empty list stores null.
         */
        public void setDatastorePaths(final List<String> datastorePaths)
        {
            String[] array = null;
            if(datastorePaths != null && datastorePaths.size() != 0)
            {
            	array = new String[datastorePaths.size()];
            	int index=0;
            	Iterator<String> datastorePathsIterator = datastorePaths.iterator();
            	while(datastorePathsIterator.hasNext())
            	{
            		array[index] = datastorePathsIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "datastorePaths", array);
        }

        /**
         * Stores the caller's array reference, empty arrays included.
         */
        public void setDatastorePaths(final String[] datastorePaths)
        {
            updates.put(prefix + "datastorePaths", datastorePaths);
        }

        /**
         * Single path string, separate from the datastore path list.
         */
        public void setSdrsClusterPath(final String sdrsClusterPath)
        {
            updates.put(prefix + "sdrsClusterPath", sdrsClusterPath);
        }

        /**
         * Same copy rule: iterator order, and null when the list is null or empty.
         */
        public void setPersistentDiskDatastorePaths(final List<String> persistentDiskDatastorePaths)
        {
            String[] array = null;
            if(persistentDiskDatastorePaths != null && persistentDiskDatastorePaths.size() != 0)
            {
            	array = new String[persistentDiskDatastorePaths.size()];
            	int index=0;
            	Iterator<String> persistentDiskDatastorePathsIterator = persistentDiskDatastorePaths.iterator();
            	while(persistentDiskDatastorePathsIterator.hasNext())
            	{
            		array[index] = persistentDiskDatastorePathsIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "persistentDiskDatastorePaths", array);
        }

        /**
         * Array overload; the reference is stored unchanged.
         */
        public void setPersistentDiskDatastorePaths(final String[] persistentDiskDatastorePaths)
        {
            updates.put(prefix + "persistentDiskDatastorePaths", persistentDiskDatastorePaths);
        }

        /**
         * One path string stored as given.
         */
        public void setReplicaDiskDatastorePath(final String replicaDiskDatastorePath)
        {
            updates.put(prefix + "replicaDiskDatastorePath", replicaDiskDatastorePath);
        }

        /**
         * Copies NIC names into a fresh array in list order; null and empty both give null.
         */
        public void setNicNames(final List<String> nicNames)
        {
            String[] array = null;
            if(nicNames != null && nicNames.size() != 0)
            {
            	array = new String[nicNames.size()];
            	int index=0;
            	Iterator<String> nicNamesIterator = nicNames.iterator();
            	while(nicNamesIterator.hasNext())
            	{
            		array[index] = nicNamesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "nicNames", array);
        }

        /**
         * Stores the given array reference directly under prefix plus nicNames.
         */
        public void setNicNames(final String[] nicNames)
        {
            updates.put(prefix + "nicNames", nicNames);
        }

        /**
         * Uses the list-to-array rule shared by the other list setters; nothing checks that the
         * count matches nicNames.
         */
        public void setNetworkLabelNames(final List<String> networkLabelNames)
        {
            String[] array = null;
            if(networkLabelNames != null && networkLabelNames.size() != 0)
            {
            	array = new String[networkLabelNames.size()];
            	int index=0;
            	Iterator<String> networkLabelNamesIterator = networkLabelNames.iterator();
            	while(networkLabelNamesIterator.hasNext())
            	{
            		array[index] = networkLabelNamesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "networkLabelNames", array);
        }

        /**
         * Array reference stored as is; the same key as the list overload.
         */
        public void setNetworkLabelNames(final String[] networkLabelNames)
        {
            updates.put(prefix + "networkLabelNames", networkLabelNames);
        }

        /**
         * The name string is stored unchecked.
         */
        public void setCustomizationSpecName(final String customizationSpecName)
        {
            updates.put(prefix + "customizationSpecName", customizationSpecName);
        }
    }

    /**
     * Writes push image options. InstantCloneProvisioningStatusDataUpdateUtil creates it under
     * prefix plus "pushImageSettings.", while PushImageSpecUpdateUtil and
     * ImageManagementPushImageSpecUpdateUtil use prefix plus "settings.", so the same fields
     * appear under different key segments.
     */
    public static class PushImageSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public PushImageSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Stores the Calendar reference itself. Calendar is mutable, so changing the same instance
         * after this call changes the value the map holds.
         */
        public void setStartTime(final Calendar startTime)
        {
            updates.put(prefix + "startTime", startTime);
        }

        /**
         * Logoff setting as an unchecked string.
         */
        public void setLogoffSetting(final String logoffSetting)
        {
            updates.put(prefix + "logoffSetting", logoffSetting);
        }

        /**
         * Primitive boolean, never null in the map.
         */
        public void setStopOnFirstError(final boolean stopOnFirstError)
        {
            updates.put(prefix + "stopOnFirstError", stopOnFirstError);
        }

        /**
         * Boolean that may be null, put under prefix plus addVirtualTPM.
         */
        public void setAddVirtualTPM(final Boolean addVirtualTPM)
        {
            updates.put(prefix + "addVirtualTPM", addVirtualTPM);
        }
    }

    /**
     * Writes status fields for a pending image and owns children for the pending compute profile
     * and push settings. No getter in this file creates it.
     */
    public static class InstantCloneProvisioningStatusDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Uses ComputeProfileSpecUpdateUtil, the same type as elsewhere, but under the segment
         * pendingComputeProfile.
         */
        private ComputeProfileSpecUpdateUtil pendingComputeProfileUpdateUtil = null;
        private PushImageSettingsUpdateUtil pushImageSettingsUpdateUtil = null;
        
        public InstantCloneProvisioningStatusDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Operation name stored unchecked.
         */
        public void setOperation(final String operation)
        {
            updates.put(prefix + "operation", operation);
        }

        /**
         * State string stored without validation, separately from the current image state.
         */
        public void setInstantClonePendingImageState(final String instantClonePendingImageState)
        {
            updates.put(prefix + "instantClonePendingImageState", instantClonePendingImageState);
        }

        /**
         * Independent of the pending state key; no transition rule is enforced here.
         */
        public void setInstantCloneCurrentImageState(final String instantCloneCurrentImageState)
        {
            updates.put(prefix + "instantCloneCurrentImageState", instantCloneCurrentImageState);
        }

        /**
         * Puts the BaseImageVmId reference as given.
         */
        public void setPendingImageParentVm(final BaseImageVmId pendingImageParentVm)
        {
            updates.put(prefix + "pendingImageParentVm", pendingImageParentVm);
        }

        /**
         * Stored independently of the pending parent VM; no cross-check is made.
         */
        public void setPendingImageSnapshot(final BaseImageSnapshotId pendingImageSnapshot)
        {
            updates.put(prefix + "pendingImageSnapshot", pendingImageSnapshot);
        }

        /**
         * Path strings sit beside the id keys above; nothing keeps the two in step.
         */
        public void setPendingImageParentVmPath(final String pendingImageParentVmPath)
        {
            updates.put(prefix + "pendingImageParentVmPath", pendingImageParentVmPath);
        }

        /**
         * Unparsed path string under prefix plus pendingImageSnapshotPath.
         */
        public void setPendingImageSnapshotPath(final String pendingImageSnapshotPath)
        {
            updates.put(prefix + "pendingImageSnapshotPath", pendingImageSnapshotPath);
        }

        /**
         * First call builds the child under prefix plus "pendingComputeProfile.", so setRam on it
         * writes prefix plus pendingComputeProfile.ram.
         */
        public ComputeProfileSpecUpdateUtil getPendingComputeProfileUpdateUtil()
        {
              if(pendingComputeProfileUpdateUtil == null)
           {
                   pendingComputeProfileUpdateUtil = new ComputeProfileSpecUpdateUtil(prefix + "pendingComputeProfile.", updates);
           }
            return pendingComputeProfileUpdateUtil;
        }
        
        /**
         * Whole compute profile object under the undotted key.
         */
        public void setPendingComputeProfile(final ComputeProfileSpec pendingComputeProfile)
        {
            updates.put(prefix + "pendingComputeProfile", pendingComputeProfile);
        }

        /**
         * Lazily creates the push settings child under prefix plus "pushImageSettings.".
         */
        public PushImageSettingsUpdateUtil getPushImageSettingsUpdateUtil()
        {
              if(pushImageSettingsUpdateUtil == null)
           {
                   pushImageSettingsUpdateUtil = new PushImageSettingsUpdateUtil(prefix + "pushImageSettings.", updates);
           }
            return pushImageSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole PushImageSettings object; dotted child keys remain.
         */
        public void setPushImageSettings(final PushImageSettings pushImageSettings)
        {
            updates.put(prefix + "pushImageSettings", pushImageSettings);
        }

        /**
         * Error text stored as given.
         */
        public void setPendingImageError(final String pendingImageError)
        {
            updates.put(prefix + "pendingImageError", pendingImageError);
        }

        /**
         * Boxed Integer progress value; null is allowed and no range check is done.
         */
        public void setPendingImageProgress(final Integer pendingImageProgress)
        {
            updates.put(prefix + "pendingImageProgress", pendingImageProgress);
        }
    }

    /**
     * Defines no setters or getters; building one only normalises the prefix and map, like the
     * other constructors.
     */
    public static class ProvisioningStatusDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public ProvisioningStatusDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
	}

    /**
     * Writes one datastore entry's fields. No getter here creates it; the storage helpers take
     * VirtualCenterDatastoreSettings objects whole, in arrays.
     */
    public static class VirtualCenterDatastoreSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public VirtualCenterDatastoreSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Stores the DatastoreId reference unchanged.
         */
        public void setDatastore(final DatastoreId datastore)
        {
            updates.put(prefix + "datastore", datastore);
        }

        /**
         * Boolean that may be null, written under prefix plus sdrsCluster.
         */
        public void setSdrsCluster(final Boolean sdrsCluster)
        {
            updates.put(prefix + "sdrsCluster", sdrsCluster);
        }

        /**
         * String option stored unchecked.
         */
        public void setStorageOvercommit(final String storageOvercommit)
        {
            updates.put(prefix + "storageOvercommit", storageOvercommit);
        }
    }

    /**
     * Writes one network label assignment. No getter in this file creates it;
     * NetworkInterfaceCardSettingsUpdateUtil takes these as whole objects.
     */
    public static class NetworkLabelAssignmentSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public NetworkLabelAssignmentSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Primitive boolean; the other fields are written whether it is true or false.
         */
        public void setEnabled(final boolean enabled)
        {
            updates.put(prefix + "enabled", enabled);
        }

        /**
         * Puts the NetworkLabelId reference as given.
         */
        public void setNetworkLabel(final NetworkLabelId networkLabel)
        {
            updates.put(prefix + "networkLabel", networkLabel);
        }

        /**
         * Type string stored separately from the numeric maxLabel; nothing ties them together.
         */
        public void setMaxLabelType(final String maxLabelType)
        {
            updates.put(prefix + "maxLabelType", maxLabelType);
        }

        /**
         * Boxed, so null is allowed; no range check.
         */
        public void setMaxLabel(final Integer maxLabel)
        {
            updates.put(prefix + "maxLabel", maxLabel);
        }
    }

    /**
     * Writes one NIC's settings. No getter here creates it;
     * VirtualCenterNetworkingSettingsUpdateUtil takes these as whole objects in setNics.
     */
    public static class NetworkInterfaceCardSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public NetworkInterfaceCardSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Stores the NetworkInterfaceCardId reference unchanged.
         */
        public void setNic(final NetworkInterfaceCardId nic)
        {
            updates.put(prefix + "nic", nic);
        }

        /**
         * Copies the specs into a new array in list order; a null or empty list stores null.
         */
        public void setNetworkLabelAssignmentSpecs(final List<NetworkLabelAssignmentSpec> networkLabelAssignmentSpecs)
        {
            NetworkLabelAssignmentSpec[] array = null;
            if(networkLabelAssignmentSpecs != null && networkLabelAssignmentSpecs.size() != 0)
            {
            	array = new NetworkLabelAssignmentSpec[networkLabelAssignmentSpecs.size()];
            	int index=0;
            	Iterator<NetworkLabelAssignmentSpec> networkLabelAssignmentSpecsIterator = networkLabelAssignmentSpecs.iterator();
            	while(networkLabelAssignmentSpecsIterator.hasNext())
            	{
            		array[index] = networkLabelAssignmentSpecsIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "networkLabelAssignmentSpecs", array);
        }

        /**
         * Stores the array reference directly, keeping an empty array empty.
         */
        public void setNetworkLabelAssignmentSpecs(final NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecs)
        {
            updates.put(prefix + "networkLabelAssignmentSpecs", networkLabelAssignmentSpecs);
        }
    }

    /**
     * Writes storage fields and owns children for view composer storage and the storage
     * accelerator. VirtualCenterProvisioningSettingsUpdateUtil creates it with its prefix plus
     * "virtualCenterStorageSettings.".
     */
    public static class VirtualCenterStorageSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        private ViewComposerStorageSettingsUpdateUtil viewComposerStorageSettingsUpdateUtil = null;
        private ViewStorageAcceleratorSettingsUpdateUtil viewStorageAcceleratorSettingsUpdateUtil = null;
        
        public VirtualCenterStorageSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Copies datastore settings into a new array in list order; null or empty input stores
         * null.
         */
        public void setDatastores(final List<VirtualCenterDatastoreSettings> datastores)
        {
            VirtualCenterDatastoreSettings[] array = null;
            if(datastores != null && datastores.size() != 0)
            {
            	array = new VirtualCenterDatastoreSettings[datastores.size()];
            	int index=0;
            	Iterator<VirtualCenterDatastoreSettings> datastoresIterator = datastores.iterator();
            	while(datastoresIterator.hasNext())
            	{
            		array[index] = datastoresIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "datastores", array);
        }

        /**
         * Array overload writing the same key; the later of the two calls wins.
         */
        public void setDatastores(final VirtualCenterDatastoreSettings[] datastores)
        {
            updates.put(prefix + "datastores", datastores);
        }

        /**
         * Primitive boolean, written without regard to the datastores key.
         */
        public void setUseVSan(final boolean useVSan)
        {
            updates.put(prefix + "useVSan", useVSan);
        }

        /**
         * Lazily creates the composer storage child under prefix plus
         * "viewComposerStorageSettings."; later calls return the same one.
         */
        public ViewComposerStorageSettingsUpdateUtil getViewComposerStorageSettingsUpdateUtil()
        {
              if(viewComposerStorageSettingsUpdateUtil == null)
           {
                   viewComposerStorageSettingsUpdateUtil = new ViewComposerStorageSettingsUpdateUtil(prefix + "viewComposerStorageSettings.", updates);
           }
            return viewComposerStorageSettingsUpdateUtil;
        }
        
        /**
         * Whole-record write, leaving any dotted child keys in place.
         */
        public void setViewComposerStorageSettings(final ViewComposerStorageSettings viewComposerStorageSettings)
        {
            updates.put(prefix + "viewComposerStorageSettings", viewComposerStorageSettings);
        }

        /**
         * Lazily creates the accelerator child under prefix plus
         * "viewStorageAcceleratorSettings.".
         */
        public ViewStorageAcceleratorSettingsUpdateUtil getViewStorageAcceleratorSettingsUpdateUtil()
        {
              if(viewStorageAcceleratorSettingsUpdateUtil == null)
           {
                   viewStorageAcceleratorSettingsUpdateUtil = new ViewStorageAcceleratorSettingsUpdateUtil(prefix + "viewStorageAcceleratorSettings.", updates);
           }
            return viewStorageAcceleratorSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole accelerator settings object under the undotted key.
         */
        public void setViewStorageAcceleratorSettings(final ViewStorageAcceleratorSettings viewStorageAcceleratorSettings)
        {
            updates.put(prefix + "viewStorageAcceleratorSettings", viewStorageAcceleratorSettings);
        }
    }

    /**
     * Writes the NIC list. VirtualCenterProvisioningSettingsUpdateUtil creates it with its prefix
     * plus "virtualCenterNetworkingSettings.".
     */
    public static class VirtualCenterNetworkingSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public VirtualCenterNetworkingSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Takes a Set, so the array order is whatever the set's iterator yields; for a HashSet
         * that order is not the order in which the elements were added. Null or empty input stores
         * null.
         */
        public void setNics(final Set<NetworkInterfaceCardSettings> nics)
        {
            NetworkInterfaceCardSettings[] array = null;
            if(nics != null && nics.size() != 0)
            {
            	array = new NetworkInterfaceCardSettings[nics.size()];
            	int index=0;
            	Iterator<NetworkInterfaceCardSettings> nicsIterator = nics.iterator();
            	while(nicsIterator.hasNext())
            	{
            		array[index] = nicsIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "nics", array);
        }

        /**
         * Stores the caller's array reference unchanged, empty included.
         */
        public void setNics(final NetworkInterfaceCardSettings[] nics)
        {
            updates.put(prefix + "nics", nics);
        }
    }

    /**
     * Writes one common field. AutomatedDesktopSpecUpdateUtil, AutomatedDesktopDataUpdateUtil,
     * ManualDesktopSpecUpdateUtil and ManualDesktopDataUpdateUtil create it with their prefix plus
     * "virtualCenterManagedCommonSettings.".
     */
    public static class VirtualCenterManagedCommonSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public VirtualCenterManagedCommonSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Scope string stored unchecked.
         */
        public void setTransparentPageSharingScope(final String transparentPageSharingScope)
        {
            updates.put(prefix + "transparentPageSharingScope", transparentPageSharingScope);
        }
    }

    /**
     * Writes the no-customization option. CustomizationSettingsUpdateUtil creates it with its
     * prefix plus "noCustomizationSettings.".
     */
    public static class NoCustomizationSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public NoCustomizationSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Primitive boolean, so the entry is always true or false.
         */
        public void setDoNotPowerOnVMsAfterCreation(final boolean doNotPowerOnVMsAfterCreation)
        {
            updates.put(prefix + "doNotPowerOnVMsAfterCreation", doNotPowerOnVMsAfterCreation);
        }
    }

    /**
     * CustomizationSettingsUpdateUtil creates it with its prefix plus
     * "sysprepCustomizationSettings.".
     */
    public static class SysprepCustomizationSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public SysprepCustomizationSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Stores the CustomizationSpecId reference as given.
         */
        public void setCustomizationSpec(final CustomizationSpecId customizationSpec)
        {
            updates.put(prefix + "customizationSpec", customizationSpec);
        }
    }

    /**
     * Writes script fields for one customization type. CustomizationSettingsUpdateUtil creates it
     * with its prefix plus "quickprepCustomizationSettings.".
     */
    public static class QuickprepCustomizationSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public QuickprepCustomizationSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Script name stored unchecked; its parameters go under a separate key.
         */
        public void setPowerOffScriptName(final String powerOffScriptName)
        {
            updates.put(prefix + "powerOffScriptName", powerOffScriptName);
        }

        /**
         * Parameters string stored as given, with no parsing or quoting.
         */
        public void setPowerOffScriptParameters(final String powerOffScriptParameters)
        {
            updates.put(prefix + "powerOffScriptParameters", powerOffScriptParameters);
        }

        /**
         * Stored independently of the power-off script name.
         */
        public void setPostSynchronizationScriptName(final String postSynchronizationScriptName)
        {
            updates.put(prefix + "postSynchronizationScriptName", postSynchronizationScriptName);
        }

        /**
         * Unparsed parameters string under prefix plus postSynchronizationScriptParameters.
         */
        public void setPostSynchronizationScriptParameters(final String postSynchronizationScriptParameters)
        {
            updates.put(prefix + "postSynchronizationScriptParameters", postSynchronizationScriptParameters);
        }
    }

    /**
     * Writes clone-prep customization fields. CustomizationSettingsUpdateUtil creates it with its
     * prefix plus "cloneprepCustomizationSettings.". All setters except setPrimingComputerAccount
     * are marked deprecated, but every one still writes its entry.
     */
    public static class CloneprepCustomizationSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public CloneprepCustomizationSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /** @deprecated */
        @Deprecated
        public void setInstantCloneEngineDomainAdministrator(final InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator)
        {
            // Same field name as in CustomizationSettingsUpdateUtil, but the key sits one segment
            // deeper, under cloneprepCustomizationSettings.
            updates.put(prefix + "instantCloneEngineDomainAdministrator", instantCloneEngineDomainAdministrator);
        }

        /** @deprecated */
        @Deprecated
        public void setPowerOffScriptName(final String powerOffScriptName)
        {
            // Deprecated, yet the write happens as for any other setter.
            updates.put(prefix + "powerOffScriptName", powerOffScriptName);
        }

        /** @deprecated */
        @Deprecated
        public void setPowerOffScriptParameters(final String powerOffScriptParameters)
        {
            // Parameters stored as an unparsed string.
            updates.put(prefix + "powerOffScriptParameters", powerOffScriptParameters);
        }

        /** @deprecated */
        @Deprecated
        public void setPostSynchronizationScriptName(final String postSynchronizationScriptName)
        {
            // Same key name as in the quickprep and script helpers; the prefix keeps the three
            // apart.
            updates.put(prefix + "postSynchronizationScriptName", postSynchronizationScriptName);
        }

        /** @deprecated */
        @Deprecated
        public void setPostSynchronizationScriptParameters(final String postSynchronizationScriptParameters)
        {
            // Unparsed string, still written despite the deprecation.
            updates.put(prefix + "postSynchronizationScriptParameters", postSynchronizationScriptParameters);
        }

        public void setPrimingComputerAccount(final String primingComputerAccount)
        {
            // Account string stored unchecked under prefix plus primingComputerAccount.
            updates.put(prefix + "primingComputerAccount", primingComputerAccount);
        }
    }

    /**
     * Writes the shared script fields. CustomizationSettingsUpdateUtil creates it with its prefix
     * plus "customizationScriptSettings.".
     */
    public static class CustomizationScriptSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public CustomizationScriptSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Same field names as the quickprep helper; only the prefix segment tells them apart in
         * the map.
         */
        public void setPowerOffScriptName(final String powerOffScriptName)
        {
            updates.put(prefix + "powerOffScriptName", powerOffScriptName);
        }

        /**
         * Stored as an unparsed string.
         */
        public void setPowerOffScriptParameters(final String powerOffScriptParameters)
        {
            updates.put(prefix + "powerOffScriptParameters", powerOffScriptParameters);
        }

        /**
         * Script name written independently of the power-off script.
         */
        public void setPostSynchronizationScriptName(final String postSynchronizationScriptName)
        {
            updates.put(prefix + "postSynchronizationScriptName", postSynchronizationScriptName);
        }

        /**
         * Parameters string stored as given.
         */
        public void setPostSynchronizationScriptParameters(final String postSynchronizationScriptParameters)
        {
            updates.put(prefix + "postSynchronizationScriptParameters", postSynchronizationScriptParameters);
        }
    }

    /**
     * Writes customization fields and owns five lazily built children, one per customization
     * branch. AutomatedDesktopSpecUpdateUtil and AutomatedDesktopDataUpdateUtil create it with
     * their prefix plus "customizationSettings.".
     */
    public static class CustomizationSettingsUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * All five child fields start null; only branches whose getters are called ever exist or
         * write keys.
         */
        private CustomizationScriptSettingsUpdateUtil customizationScriptSettingsUpdateUtil = null;
        private NoCustomizationSettingsUpdateUtil noCustomizationSettingsUpdateUtil = null;
        private SysprepCustomizationSettingsUpdateUtil sysprepCustomizationSettingsUpdateUtil = null;
        private QuickprepCustomizationSettingsUpdateUtil quickprepCustomizationSettingsUpdateUtil = null;
        private CloneprepCustomizationSettingsUpdateUtil cloneprepCustomizationSettingsUpdateUtil = null;
        
        public CustomizationSettingsUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * The type string and the branch children are written independently; setting the type
         * clears no keys from other branches.
         */
        public void setCustomizationType(final String customizationType)
        {
            updates.put(prefix + "customizationType", customizationType);
        }

        /** @deprecated */
        @Deprecated
        public void setDomainAdministrator(final ViewComposerDomainAdministratorId domainAdministrator)
        {
            // Deprecated, yet the id reference is still put under prefix plus domainAdministrator.
            updates.put(prefix + "domainAdministrator", domainAdministrator);
        }

        /**
         * Writes prefix plus instantCloneEngineDomainAdministrator at this level, separately from
         * the deprecated same-named field in the clone-prep child.
         */
        public void setInstantCloneEngineDomainAdministrator(final InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator)
        {
            updates.put(prefix + "instantCloneEngineDomainAdministrator", instantCloneEngineDomainAdministrator);
        }

        /**
         * Site name string stored unchecked.
         */
        public void setAdSiteName(final String adSiteName)
        {
            updates.put(prefix + "adSiteName", adSiteName);
        }

        /**
         * Puts the ADContainerId reference as given.
         */
        public void setAdContainer(final ADContainerId adContainer)
        {
            updates.put(prefix + "adContainer", adContainer);
        }

        /**
         * Primitive boolean, always non-null.
         */
        public void setReusePreExistingAccounts(final boolean reusePreExistingAccounts)
        {
            updates.put(prefix + "reusePreExistingAccounts", reusePreExistingAccounts);
        }

        /**
         * Boolean that may be null.
         */
        public void setEnableSysprepDomainJoin(final Boolean enableSysprepDomainJoin)
        {
            updates.put(prefix + "enableSysprepDomainJoin", enableSysprepDomainJoin);
        }

        /**
         * First call builds the child under prefix plus "customizationScriptSettings."; under
         * DesktopInfoUpdateUtil a key reads
         * automatedDesktopData.customizationSettings.customizationScriptSettings.powerOffScriptName.
         */
        public CustomizationScriptSettingsUpdateUtil getCustomizationScriptSettingsUpdateUtil()
        {
              if(customizationScriptSettingsUpdateUtil == null)
           {
                   customizationScriptSettingsUpdateUtil = new CustomizationScriptSettingsUpdateUtil(prefix + "customizationScriptSettings.", updates);
           }
            return customizationScriptSettingsUpdateUtil;
        }
        
        /**
         * Whole-object write; child dotted keys stay.
         */
        public void setCustomizationScriptSettings(final CustomizationScriptSettings customizationScriptSettings)
        {
            updates.put(prefix + "customizationScriptSettings", customizationScriptSettings);
        }

        /**
         * Lazily creates the no-customization child under prefix plus "noCustomizationSettings.".
         */
        public NoCustomizationSettingsUpdateUtil getNoCustomizationSettingsUpdateUtil()
        {
              if(noCustomizationSettingsUpdateUtil == null)
           {
                   noCustomizationSettingsUpdateUtil = new NoCustomizationSettingsUpdateUtil(prefix + "noCustomizationSettings.", updates);
           }
            return noCustomizationSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole NoCustomizationSettings object.
         */
        public void setNoCustomizationSettings(final NoCustomizationSettings noCustomizationSettings)
        {
            updates.put(prefix + "noCustomizationSettings", noCustomizationSettings);
        }

        /**
         * Lazily creates the sysprep child under prefix plus "sysprepCustomizationSettings.".
         */
        public SysprepCustomizationSettingsUpdateUtil getSysprepCustomizationSettingsUpdateUtil()
        {
              if(sysprepCustomizationSettingsUpdateUtil == null)
           {
                   sysprepCustomizationSettingsUpdateUtil = new SysprepCustomizationSettingsUpdateUtil(prefix + "sysprepCustomizationSettings.", updates);
           }
            return sysprepCustomizationSettingsUpdateUtil;
        }
        
        /**
         * Whole sysprep settings object under the undotted key.
         */
        public void setSysprepCustomizationSettings(final SysprepCustomizationSettings sysprepCustomizationSettings)
        {
            updates.put(prefix + "sysprepCustomizationSettings", sysprepCustomizationSettings);
        }

        /**
         * Lazily creates the quickprep child under prefix plus "quickprepCustomizationSettings.".
         */
        public QuickprepCustomizationSettingsUpdateUtil getQuickprepCustomizationSettingsUpdateUtil()
        {
              if(quickprepCustomizationSettingsUpdateUtil == null)
           {
                   quickprepCustomizationSettingsUpdateUtil = new QuickprepCustomizationSettingsUpdateUtil(prefix + "quickprepCustomizationSettings.", updates);
           }
            return quickprepCustomizationSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole quickprep object; dotted keys remain.
         */
        public void setQuickprepCustomizationSettings(final QuickprepCustomizationSettings quickprepCustomizationSettings)
        {
            updates.put(prefix + "quickprepCustomizationSettings", quickprepCustomizationSettings);
        }

        /**
         * Lazily creates the clone-prep child under prefix plus "cloneprepCustomizationSettings.".
         */
        public CloneprepCustomizationSettingsUpdateUtil getCloneprepCustomizationSettingsUpdateUtil()
        {
              if(cloneprepCustomizationSettingsUpdateUtil == null)
           {
                   cloneprepCustomizationSettingsUpdateUtil = new CloneprepCustomizationSettingsUpdateUtil(prefix + "cloneprepCustomizationSettings.", updates);
           }
            return cloneprepCustomizationSettingsUpdateUtil;
        }
        
        /**
         * Whole clone-prep object under its undotted key.
         */
        public void setCloneprepCustomizationSettings(final CloneprepCustomizationSettings cloneprepCustomizationSettings)
        {
            updates.put(prefix + "cloneprepCustomizationSettings", cloneprepCustomizationSettings);
        }
    }

    /**
     * Writes user assignment flags. Four parents create it with their prefix plus
     * "userAssignment.": the automated spec and data helpers and the manual spec and data helpers.
     */
    public static class UserAssignmentUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public UserAssignmentUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Boolean, so null can be sent.
         */
        public void setAutomaticAssignment(final Boolean automaticAssignment)
        {
            updates.put(prefix + "automaticAssignment", automaticAssignment);
        }

        /**
         * Nullable Boolean, independent of automaticAssignment.
         */
        public void setAllowMultipleAssignments(final Boolean allowMultipleAssignments)
        {
            updates.put(prefix + "allowMultipleAssignments", allowMultipleAssignments);
        }
    }

    /**
     * Writes the automated branch of a desktop spec and owns five children. DesktopSpecUpdateUtil
     * creates it with its prefix plus "automatedDesktopSpec.".
     */
    public static class AutomatedDesktopSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        private UserAssignmentUpdateUtil userAssignmentUpdateUtil = null;
        /**
         * Uses the spec form of VM naming, under the segment vmNamingSpec, unlike the data form in
         * AutomatedDesktopDataUpdateUtil.
         */
        private VirtualMachineNamingSpecUpdateUtil vmNamingSpecUpdateUtil = null;
        private VirtualCenterProvisioningSettingsUpdateUtil virtualCenterProvisioningSettingsUpdateUtil = null;
        private VirtualCenterManagedCommonSettingsUpdateUtil virtualCenterManagedCommonSettingsUpdateUtil = null;
        private CustomizationSettingsUpdateUtil customizationSettingsUpdateUtil = null;
        
        public AutomatedDesktopSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Puts the VirtualCenterId reference. AutomatedDesktopDataUpdateUtil has no such setter.
         */
        public void setVirtualCenter(final VirtualCenterId virtualCenter)
        {
            updates.put(prefix + "virtualCenter", virtualCenter);
        }

        /**
         * Lazily creates the assignment child under prefix plus "userAssignment.".
         */
        public UserAssignmentUpdateUtil getUserAssignmentUpdateUtil()
        {
              if(userAssignmentUpdateUtil == null)
           {
                   userAssignmentUpdateUtil = new UserAssignmentUpdateUtil(prefix + "userAssignment.", updates);
           }
            return userAssignmentUpdateUtil;
        }
        
        /**
         * Whole UserAssignment object under the undotted key.
         */
        public void setUserAssignment(final UserAssignment userAssignment)
        {
            updates.put(prefix + "userAssignment", userAssignment);
        }

        /**
         * First call builds VirtualMachineNamingSpecUpdateUtil under prefix plus "vmNamingSpec.",
         * so from a DesktopSpecUpdateUtil with an empty prefix a naming method key reads
         * automatedDesktopSpec.vmNamingSpec.namingMethod.
         */
        public VirtualMachineNamingSpecUpdateUtil getVmNamingSpecUpdateUtil()
        {
              if(vmNamingSpecUpdateUtil == null)
           {
                   vmNamingSpecUpdateUtil = new VirtualMachineNamingSpecUpdateUtil(prefix + "vmNamingSpec.", updates);
           }
            return vmNamingSpecUpdateUtil;
        }
        
        /**
         * Whole naming spec object, beside any dotted keys.
         */
        public void setVmNamingSpec(final VirtualMachineNamingSpec vmNamingSpec)
        {
            updates.put(prefix + "vmNamingSpec", vmNamingSpec);
        }

        /**
         * Lazily creates the provisioning settings child under prefix plus
         * "virtualCenterProvisioningSettings.".
         */
        public VirtualCenterProvisioningSettingsUpdateUtil getVirtualCenterProvisioningSettingsUpdateUtil()
        {
              if(virtualCenterProvisioningSettingsUpdateUtil == null)
           {
                   virtualCenterProvisioningSettingsUpdateUtil = new VirtualCenterProvisioningSettingsUpdateUtil(prefix + "virtualCenterProvisioningSettings.", updates);
           }
            return virtualCenterProvisioningSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole provisioning settings object.
         */
        public void setVirtualCenterProvisioningSettings(final VirtualCenterProvisioningSettings virtualCenterProvisioningSettings)
        {
            updates.put(prefix + "virtualCenterProvisioningSettings", virtualCenterProvisioningSettings);
        }

        /**
         * Lazily creates the common settings child under prefix plus
         * "virtualCenterManagedCommonSettings.".
         */
        public VirtualCenterManagedCommonSettingsUpdateUtil getVirtualCenterManagedCommonSettingsUpdateUtil()
        {
              if(virtualCenterManagedCommonSettingsUpdateUtil == null)
           {
                   virtualCenterManagedCommonSettingsUpdateUtil = new VirtualCenterManagedCommonSettingsUpdateUtil(prefix + "virtualCenterManagedCommonSettings.", updates);
           }
            return virtualCenterManagedCommonSettingsUpdateUtil;
        }
        
        /**
         * Whole common settings object under its undotted key.
         */
        public void setVirtualCenterManagedCommonSettings(final VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings)
        {
            updates.put(prefix + "virtualCenterManagedCommonSettings", virtualCenterManagedCommonSettings);
        }

        /**
         * Lazily creates the customization child under prefix plus "customizationSettings.".
         */
        public CustomizationSettingsUpdateUtil getCustomizationSettingsUpdateUtil()
        {
              if(customizationSettingsUpdateUtil == null)
           {
                   customizationSettingsUpdateUtil = new CustomizationSettingsUpdateUtil(prefix + "customizationSettings.", updates);
           }
            return customizationSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole CustomizationSettings object; child keys stay in the map.
         */
        public void setCustomizationSettings(final CustomizationSettings customizationSettings)
        {
            updates.put(prefix + "customizationSettings", customizationSettings);
        }
    }

    /**
     * Writes the automated branch of desktop data. DesktopInfoUpdateUtil creates it with its
     * prefix plus "automatedDesktopData.". It mirrors the spec helper except that it has no
     * virtual center setter and uses vmNamingSettings for naming.
     */
    public static class AutomatedDesktopDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Child fields start null and share this helper's map once created.
         */
        private UserAssignmentUpdateUtil userAssignmentUpdateUtil = null;
        private VirtualMachineNamingSettingsUpdateUtil vmNamingSettingsUpdateUtil = null;
        private VirtualCenterProvisioningSettingsUpdateUtil virtualCenterProvisioningSettingsUpdateUtil = null;
        private VirtualCenterManagedCommonSettingsUpdateUtil virtualCenterManagedCommonSettingsUpdateUtil = null;
        private CustomizationSettingsUpdateUtil customizationSettingsUpdateUtil = null;
        
        public AutomatedDesktopDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Lazily creates the assignment child under prefix plus "userAssignment.".
         */
        public UserAssignmentUpdateUtil getUserAssignmentUpdateUtil()
        {
              if(userAssignmentUpdateUtil == null)
           {
                   userAssignmentUpdateUtil = new UserAssignmentUpdateUtil(prefix + "userAssignment.", updates);
           }
            return userAssignmentUpdateUtil;
        }
        
        /**
         * Whole UserAssignment object under the undotted key.
         */
        public void setUserAssignment(final UserAssignment userAssignment)
        {
            updates.put(prefix + "userAssignment", userAssignment);
        }

        /**
         * First call builds VirtualMachineNamingSettingsUpdateUtil under prefix plus
         * "vmNamingSettings."; from DesktopInfoUpdateUtil a pattern key reads
         * automatedDesktopData.vmNamingSettings.patternNamingSettings.namingPattern.
         */
        public VirtualMachineNamingSettingsUpdateUtil getVmNamingSettingsUpdateUtil()
        {
              if(vmNamingSettingsUpdateUtil == null)
           {
                   vmNamingSettingsUpdateUtil = new VirtualMachineNamingSettingsUpdateUtil(prefix + "vmNamingSettings.", updates);
           }
            return vmNamingSettingsUpdateUtil;
        }
        
        /**
         * Whole naming settings object; dotted keys from the child remain.
         */
        public void setVmNamingSettings(final VirtualMachineNamingSettings vmNamingSettings)
        {
            updates.put(prefix + "vmNamingSettings", vmNamingSettings);
        }

        /**
         * Lazily creates the provisioning settings child under prefix plus
         * "virtualCenterProvisioningSettings.".
         */
        public VirtualCenterProvisioningSettingsUpdateUtil getVirtualCenterProvisioningSettingsUpdateUtil()
        {
              if(virtualCenterProvisioningSettingsUpdateUtil == null)
           {
                   virtualCenterProvisioningSettingsUpdateUtil = new VirtualCenterProvisioningSettingsUpdateUtil(prefix + "virtualCenterProvisioningSettings.", updates);
           }
            return virtualCenterProvisioningSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole provisioning settings object.
         */
        public void setVirtualCenterProvisioningSettings(final VirtualCenterProvisioningSettings virtualCenterProvisioningSettings)
        {
            updates.put(prefix + "virtualCenterProvisioningSettings", virtualCenterProvisioningSettings);
        }

        /**
         * Lazily creates the common settings child under prefix plus
         * "virtualCenterManagedCommonSettings.".
         */
        public VirtualCenterManagedCommonSettingsUpdateUtil getVirtualCenterManagedCommonSettingsUpdateUtil()
        {
              if(virtualCenterManagedCommonSettingsUpdateUtil == null)
           {
                   virtualCenterManagedCommonSettingsUpdateUtil = new VirtualCenterManagedCommonSettingsUpdateUtil(prefix + "virtualCenterManagedCommonSettings.", updates);
           }
            return virtualCenterManagedCommonSettingsUpdateUtil;
        }
        
        /**
         * Whole common settings object.
         */
        public void setVirtualCenterManagedCommonSettings(final VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings)
        {
            updates.put(prefix + "virtualCenterManagedCommonSettings", virtualCenterManagedCommonSettings);
        }

        /**
         * Lazily creates the customization child under prefix plus "customizationSettings.".
         */
        public CustomizationSettingsUpdateUtil getCustomizationSettingsUpdateUtil()
        {
              if(customizationSettingsUpdateUtil == null)
           {
                   customizationSettingsUpdateUtil = new CustomizationSettingsUpdateUtil(prefix + "customizationSettings.", updates);
           }
            return customizationSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole customization object under its undotted key.
         */
        public void setCustomizationSettings(final CustomizationSettings customizationSettings)
        {
            updates.put(prefix + "customizationSettings", customizationSettings);
        }
    }

    /**
     * Writes the manual branch of a desktop spec and owns three children. DesktopSpecUpdateUtil
     * creates it with its prefix plus "manualDesktopSpec.".
     */
    public static class ManualDesktopSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        private UserAssignmentUpdateUtil userAssignmentUpdateUtil = null;
        private ViewStorageAcceleratorSettingsUpdateUtil viewStorageAcceleratorSettingsUpdateUtil = null;
        private VirtualCenterManagedCommonSettingsUpdateUtil virtualCenterManagedCommonSettingsUpdateUtil = null;
        
        public ManualDesktopSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Lazily creates the assignment child under prefix plus "userAssignment.".
         */
        public UserAssignmentUpdateUtil getUserAssignmentUpdateUtil()
        {
              if(userAssignmentUpdateUtil == null)
           {
                   userAssignmentUpdateUtil = new UserAssignmentUpdateUtil(prefix + "userAssignment.", updates);
           }
            return userAssignmentUpdateUtil;
        }
        
        /**
         * Whole UserAssignment object under the undotted key.
         */
        public void setUserAssignment(final UserAssignment userAssignment)
        {
            updates.put(prefix + "userAssignment", userAssignment);
        }

        /**
         * Source string stored unchecked.
         */
        public void setSource(final String source)
        {
            updates.put(prefix + "source", source);
        }

        /**
         * Copies MachineId values into a new array in list order; a null or empty list stores
         * null.
         */
        public void setMachines(final List<MachineId> machines)
        {
            MachineId[] array = null;
            if(machines != null && machines.size() != 0)
            {
            	array = new MachineId[machines.size()];
            	int index=0;
            	Iterator<MachineId> machinesIterator = machines.iterator();
            	while(machinesIterator.hasNext())
            	{
            		array[index] = machinesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "machines", array);
        }

        /**
         * Stores the caller's array reference, an empty array included.
         */
        public void setMachines(final MachineId[] machines)
        {
            updates.put(prefix + "machines", machines);
        }

        /**
         * Puts the VirtualCenterId reference as given.
         */
        public void setVirtualCenter(final VirtualCenterId virtualCenter)
        {
            updates.put(prefix + "virtualCenter", virtualCenter);
        }

        /**
         * Lazily creates the accelerator child under prefix plus
         * "viewStorageAcceleratorSettings.".
         */
        public ViewStorageAcceleratorSettingsUpdateUtil getViewStorageAcceleratorSettingsUpdateUtil()
        {
              if(viewStorageAcceleratorSettingsUpdateUtil == null)
           {
                   viewStorageAcceleratorSettingsUpdateUtil = new ViewStorageAcceleratorSettingsUpdateUtil(prefix + "viewStorageAcceleratorSettings.", updates);
           }
            return viewStorageAcceleratorSettingsUpdateUtil;
        }
        
        /**
         * Whole accelerator settings object; dotted keys remain.
         */
        public void setViewStorageAcceleratorSettings(final ViewStorageAcceleratorSettings viewStorageAcceleratorSettings)
        {
            updates.put(prefix + "viewStorageAcceleratorSettings", viewStorageAcceleratorSettings);
        }

        /**
         * Lazily creates the common settings child under prefix plus
         * "virtualCenterManagedCommonSettings.".
         */
        public VirtualCenterManagedCommonSettingsUpdateUtil getVirtualCenterManagedCommonSettingsUpdateUtil()
        {
              if(virtualCenterManagedCommonSettingsUpdateUtil == null)
           {
                   virtualCenterManagedCommonSettingsUpdateUtil = new VirtualCenterManagedCommonSettingsUpdateUtil(prefix + "virtualCenterManagedCommonSettings.", updates);
           }
            return virtualCenterManagedCommonSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole common settings object.
         */
        public void setVirtualCenterManagedCommonSettings(final VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings)
        {
            updates.put(prefix + "virtualCenterManagedCommonSettings", virtualCenterManagedCommonSettings);
        }
    }

    /**
     * Writes the manual branch of desktop data. DesktopInfoUpdateUtil creates it with its prefix
     * plus "manualDesktopData."; unlike the spec form it has no source, machines or virtual center
     * setters.
     */
    public static class ManualDesktopDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        private UserAssignmentUpdateUtil userAssignmentUpdateUtil = null;
        private ViewStorageAcceleratorSettingsUpdateUtil viewStorageAcceleratorSettingsUpdateUtil = null;
        private VirtualCenterManagedCommonSettingsUpdateUtil virtualCenterManagedCommonSettingsUpdateUtil = null;
        
        public ManualDesktopDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Lazily creates the assignment child; from DesktopInfoUpdateUtil its keys start
         * manualDesktopData.userAssignment.
         */
        public UserAssignmentUpdateUtil getUserAssignmentUpdateUtil()
        {
              if(userAssignmentUpdateUtil == null)
           {
                   userAssignmentUpdateUtil = new UserAssignmentUpdateUtil(prefix + "userAssignment.", updates);
           }
            return userAssignmentUpdateUtil;
        }
        
        /**
         * Whole UserAssignment object under the undotted key.
         */
        public void setUserAssignment(final UserAssignment userAssignment)
        {
            updates.put(prefix + "userAssignment", userAssignment);
        }

        /**
         * Lazily creates the accelerator child under prefix plus
         * "viewStorageAcceleratorSettings.".
         */
        public ViewStorageAcceleratorSettingsUpdateUtil getViewStorageAcceleratorSettingsUpdateUtil()
        {
              if(viewStorageAcceleratorSettingsUpdateUtil == null)
           {
                   viewStorageAcceleratorSettingsUpdateUtil = new ViewStorageAcceleratorSettingsUpdateUtil(prefix + "viewStorageAcceleratorSettings.", updates);
           }
            return viewStorageAcceleratorSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole accelerator settings object.
         */
        public void setViewStorageAcceleratorSettings(final ViewStorageAcceleratorSettings viewStorageAcceleratorSettings)
        {
            updates.put(prefix + "viewStorageAcceleratorSettings", viewStorageAcceleratorSettings);
        }

        /**
         * Lazily creates the common settings child under prefix plus
         * "virtualCenterManagedCommonSettings.".
         */
        public VirtualCenterManagedCommonSettingsUpdateUtil getVirtualCenterManagedCommonSettingsUpdateUtil()
        {
              if(virtualCenterManagedCommonSettingsUpdateUtil == null)
           {
                   virtualCenterManagedCommonSettingsUpdateUtil = new VirtualCenterManagedCommonSettingsUpdateUtil(prefix + "virtualCenterManagedCommonSettings.", updates);
           }
            return virtualCenterManagedCommonSettingsUpdateUtil;
        }
        
        /**
         * Whole common settings object under its undotted key.
         */
        public void setVirtualCenterManagedCommonSettings(final VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings)
        {
            updates.put(prefix + "virtualCenterManagedCommonSettings", virtualCenterManagedCommonSettings);
        }
    }

    /**
     * DesktopSpecUpdateUtil creates it with its prefix plus "rdsDesktopSpec."; it writes a single
     * field.
     */
    public static class RDSDesktopSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public RDSDesktopSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Boolean that may be null.
         */
        public void setCloudBrokered(final Boolean cloudBrokered)
        {
            updates.put(prefix + "cloudBrokered", cloudBrokered);
        }
    }

    /**
     * DesktopInfoUpdateUtil creates it with its prefix plus "rdsDesktopData."; it writes the same
     * single field as the spec form.
     */
    public static class RDSDesktopDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public RDSDesktopDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Nullable Boolean put under prefix plus cloudBrokered.
         */
        public void setCloudBrokered(final Boolean cloudBrokered)
        {
            updates.put(prefix + "cloudBrokered", cloudBrokered);
        }
    }

    /**
     * Writes global entitlement fields. DesktopSpecUpdateUtil and DesktopInfoUpdateUtil create it
     * with their prefix plus "globalEntitlementData.".
     */
    public static class GlobalEntitlementDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public GlobalEntitlementDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Puts the GlobalEntitlementId reference as given.
         */
        public void setGlobalEntitlement(final GlobalEntitlementId globalEntitlement)
        {
            updates.put(prefix + "globalEntitlement", globalEntitlement);
        }

        /**
         * Name string stored independently of the id; nothing keeps the two in step.
         */
        public void setGlobalEntitlementName(final String globalEntitlementName)
        {
            updates.put(prefix + "globalEntitlementName", globalEntitlementName);
        }
    }

    /**
     * Mirrors DesktopInfoUpdateUtil but with spec children. It has neither getUpdateMap nor a
     * no-argument constructor, so a caller reads its entries through the map passed to the
     * constructor.
     */
    public static class DesktopSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * All six child fields start null and are created on demand by their getters.
         */
        private DesktopBaseUpdateUtil baseUpdateUtil = null;
        private DesktopSettingsUpdateUtil desktopSettingsUpdateUtil = null;
        private AutomatedDesktopSpecUpdateUtil automatedDesktopSpecUpdateUtil = null;
        private ManualDesktopSpecUpdateUtil manualDesktopSpecUpdateUtil = null;
        private RDSDesktopSpecUpdateUtil rdsDesktopSpecUpdateUtil = null;
        private GlobalEntitlementDataUpdateUtil globalEntitlementDataUpdateUtil = null;
        
        public DesktopSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Lazily creates the base child under prefix plus "base.".
         */
        public DesktopBaseUpdateUtil getBaseUpdateUtil()
        {
              if(baseUpdateUtil == null)
           {
                   baseUpdateUtil = new DesktopBaseUpdateUtil(prefix + "base.", updates);
           }
            return baseUpdateUtil;
        }
        
        /**
         * Whole DesktopBase object under the undotted key, beside any base. dotted keys.
         */
        public void setBase(final DesktopBase base)
        {
            updates.put(prefix + "base", base);
        }

        /**
         * Lazily creates the settings child under prefix plus "desktopSettings.".
         */
        public DesktopSettingsUpdateUtil getDesktopSettingsUpdateUtil()
        {
              if(desktopSettingsUpdateUtil == null)
           {
                   desktopSettingsUpdateUtil = new DesktopSettingsUpdateUtil(prefix + "desktopSettings.", updates);
           }
            return desktopSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole DesktopSettings object.
         */
        public void setDesktopSettings(final DesktopSettings desktopSettings)
        {
            updates.put(prefix + "desktopSettings", desktopSettings);
        }

        /**
         * The type string is written alongside the type-specific branches; nothing here ties the
         * type to which branch the caller fills.
         */
        public void setType(final String type)
        {
            updates.put(prefix + "type", type);
        }

        /**
         * First call builds the automated spec child under prefix plus "automatedDesktopSpec.".
         */
        public AutomatedDesktopSpecUpdateUtil getAutomatedDesktopSpecUpdateUtil()
        {
              if(automatedDesktopSpecUpdateUtil == null)
           {
                   automatedDesktopSpecUpdateUtil = new AutomatedDesktopSpecUpdateUtil(prefix + "automatedDesktopSpec.", updates);
           }
            return automatedDesktopSpecUpdateUtil;
        }
        
        /**
         * Whole automated spec object; dotted keys remain.
         */
        public void setAutomatedDesktopSpec(final AutomatedDesktopSpec automatedDesktopSpec)
        {
            updates.put(prefix + "automatedDesktopSpec", automatedDesktopSpec);
        }

        /**
         * Lazily creates the manual spec child under prefix plus "manualDesktopSpec.".
         */
        public ManualDesktopSpecUpdateUtil getManualDesktopSpecUpdateUtil()
        {
              if(manualDesktopSpecUpdateUtil == null)
           {
                   manualDesktopSpecUpdateUtil = new ManualDesktopSpecUpdateUtil(prefix + "manualDesktopSpec.", updates);
           }
            return manualDesktopSpecUpdateUtil;
        }
        
        /**
         * Puts the whole manual spec object.
         */
        public void setManualDesktopSpec(final ManualDesktopSpec manualDesktopSpec)
        {
            updates.put(prefix + "manualDesktopSpec", manualDesktopSpec);
        }

        /**
         * Lazily creates the RDS spec child under prefix plus "rdsDesktopSpec.".
         */
        public RDSDesktopSpecUpdateUtil getRdsDesktopSpecUpdateUtil()
        {
              if(rdsDesktopSpecUpdateUtil == null)
           {
                   rdsDesktopSpecUpdateUtil = new RDSDesktopSpecUpdateUtil(prefix + "rdsDesktopSpec.", updates);
           }
            return rdsDesktopSpecUpdateUtil;
        }
        
        /**
         * Whole RDS spec object under its undotted key.
         */
        public void setRdsDesktopSpec(final RDSDesktopSpec rdsDesktopSpec)
        {
            updates.put(prefix + "rdsDesktopSpec", rdsDesktopSpec);
        }

        /**
         * Lazily creates the entitlement child under prefix plus "globalEntitlementData.".
         */
        public GlobalEntitlementDataUpdateUtil getGlobalEntitlementDataUpdateUtil()
        {
              if(globalEntitlementDataUpdateUtil == null)
           {
                   globalEntitlementDataUpdateUtil = new GlobalEntitlementDataUpdateUtil(prefix + "globalEntitlementData.", updates);
           }
            return globalEntitlementDataUpdateUtil;
        }
        
        /**
         * Puts the whole entitlement data object.
         */
        public void setGlobalEntitlementData(final GlobalEntitlementData globalEntitlementData)
        {
            updates.put(prefix + "globalEntitlementData", globalEntitlementData);
        }
    }

    /**
     * Writes delete options. No getter here creates it; the caller supplies prefix and map.
     */
    public static class DesktopDeleteSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public DesktopDeleteSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Boolean that may be null.
         */
        public void setDeleteFromDisk(final Boolean deleteFromDisk)
        {
            updates.put(prefix + "deleteFromDisk", deleteFromDisk);
        }

        /**
         * Nullable flag, independent of the archive path below.
         */
        public void setArchivePersistentDisk(final Boolean archivePersistentDisk)
        {
            updates.put(prefix + "archivePersistentDisk", archivePersistentDisk);
        }

        /**
         * Puts the DatastorePathId reference; it is stored even when archivePersistentDisk is
         * false or unset.
         */
        public void setArchiveDatastorePath(final DatastorePathId archiveDatastorePath)
        {
            updates.put(prefix + "archiveDatastorePath", archiveDatastorePath);
        }
    }

    /**
     * Writes summary fields. DesktopSummaryViewUpdateUtil creates it with its prefix plus
     * "desktopSummaryData.".
     */
    public static class DesktopSummaryDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public DesktopSummaryDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Name string stored unchecked.
         */
        public void setName(final String name)
        {
            updates.put(prefix + "name", name);
        }

        /**
         * Independent of name; both may be set to different values.
         */
        public void setDisplayName(final String displayName)
        {
            updates.put(prefix + "displayName", displayName);
        }

        /**
         * Primitive, always non-null.
         */
        public void setEnabled(final boolean enabled)
        {
            updates.put(prefix + "enabled", enabled);
        }

        /**
         * Primitive boolean under prefix plus deleting.
         */
        public void setDeleting(final boolean deleting)
        {
            updates.put(prefix + "deleting", deleting);
        }

        /**
         * Type string stored without validation.
         */
        public void setType(final String type)
        {
            updates.put(prefix + "type", type);
        }

        /**
         * Source string stored as given.
         */
        public void setSource(final String source)
        {
            updates.put(prefix + "source", source);
        }

        /**
         * Takes a String here, while the spec and data helpers write userAssignment as an object
         * or through a child helper.
         */
        public void setUserAssignment(final String userAssignment)
        {
            updates.put(prefix + "userAssignment", userAssignment);
        }

        /**
         * Nullable Boolean.
         */
        public void setAllowMultipleAssignments(final Boolean allowMultipleAssignments)
        {
            updates.put(prefix + "allowMultipleAssignments", allowMultipleAssignments);
        }

        /**
         * Puts the AccessGroupId reference as given.
         */
        public void setAccessGroup(final AccessGroupId accessGroup)
        {
            updates.put(prefix + "accessGroup", accessGroup);
        }

        /**
         * Stores the id reference, separately from the entitlement name.
         */
        public void setGlobalEntitlement(final GlobalEntitlementId globalEntitlement)
        {
            updates.put(prefix + "globalEntitlement", globalEntitlement);
        }

        /**
         * Name string, not checked against the id.
         */
        public void setGlobalEntitlementName(final String globalEntitlementName)
        {
            updates.put(prefix + "globalEntitlementName", globalEntitlementName);
        }

        /**
         * Puts the VirtualCenterId reference.
         */
        public void setVirtualCenter(final VirtualCenterId virtualCenter)
        {
            updates.put(prefix + "virtualCenter", virtualCenter);
        }

        /**
         * Boolean that may be null.
         */
        public void setProvisioningEnabled(final Boolean provisioningEnabled)
        {
            updates.put(prefix + "provisioningEnabled", provisioningEnabled);
        }

        /**
         * Primitive int, stored unchecked.
         */
        public void setNumMachines(final int numMachines)
        {
            updates.put(prefix + "numMachines", numMachines);
        }

        /**
         * Primitive int count; zero and negatives are put as given.
         */
        public void setNumSessions(final int numSessions)
        {
            updates.put(prefix + "numSessions", numSessions);
        }

        /**
         * Puts the FarmId reference as given.
         */
        public void setFarm(final FarmId farm)
        {
            updates.put(prefix + "farm", farm);
        }

        /**
         * Copies the set into a new array in its iterator order; for a HashSet that order is
         * unspecified. Null or an empty set stores null.
         */
        public void setSupportedDomains(final Set<String> supportedDomains)
        {
            String[] array = null;
            if(supportedDomains != null && supportedDomains.size() != 0)
            {
            	array = new String[supportedDomains.size()];
            	int index=0;
            	Iterator<String> supportedDomainsIterator = supportedDomains.iterator();
            	while(supportedDomainsIterator.hasNext())
            	{
            		array[index] = supportedDomainsIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "supportedDomains", array);
        }

        /**
         * Stores the array reference as passed, empty arrays included.
         */
        public void setSupportedDomains(final String[] supportedDomains)
        {
            updates.put(prefix + "supportedDomains", supportedDomains);
        }

        /**
         * Error text stored as given.
         */
        public void setLastProvisioningError(final String lastProvisioningError)
        {
            updates.put(prefix + "lastProvisioningError", lastProvisioningError);
        }

        /**
         * Folder name string, unchecked.
         */
        public void setCategoryFolderName(final String categoryFolderName)
        {
            updates.put(prefix + "categoryFolderName", categoryFolderName);
        }

        /**
         * Nullable Boolean.
         */
        public void setEnableAppRemoting(final Boolean enableAppRemoting)
        {
            updates.put(prefix + "enableAppRemoting", enableAppRemoting);
        }

        /**
         * Session type string stored without validation.
         */
        public void setSupportedSessionType(final String supportedSessionType)
        {
            updates.put(prefix + "supportedSessionType", supportedSessionType);
        }

        /**
         * Primitive int under prefix plus numApplicationSessions.
         */
        public void setNumApplicationSessions(final int numApplicationSessions)
        {
            updates.put(prefix + "numApplicationSessions", numApplicationSessions);
        }
    }

    /**
     * Writes assignment view fields. DesktopAssignmentViewUpdateUtil creates it with its prefix
     * plus "desktopAssignmentData.".
     */
    public static class DesktopAssignmentDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public DesktopAssignmentDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Name string stored unchecked.
         */
        public void setName(final String name)
        {
            updates.put(prefix + "name", name);
        }

        public void setDisplayName(final String displayName)
        {
            updates.put(prefix + "displayName", displayName);
        }

        /**
         * Primitive boolean, never null.
         */
        public void setEnabled(final boolean enabled)
        {
            updates.put(prefix + "enabled", enabled);
        }

        public void setType(final String type)
        {
            updates.put(prefix + "type", type);
        }

        /**
         * Source string stored as given.
         */
        public void setSource(final String source)
        {
            updates.put(prefix + "source", source);
        }

        /**
         * Puts the GlobalEntitlementId reference.
         */
        public void setGlobalEntitlement(final GlobalEntitlementId globalEntitlement)
        {
            updates.put(prefix + "globalEntitlement", globalEntitlement);
        }

        /**
         * Primitive int.
         */
        public void setNumMachines(final int numMachines)
        {
            updates.put(prefix + "numMachines", numMachines);
        }

        /**
         * OS string stored unchecked; the architecture goes under a separate key.
         */
        public void setOperatingSystem(final String operatingSystem)
        {
            updates.put(prefix + "operatingSystem", operatingSystem);
        }

        public void setOperatingSystemArchitecture(final String operatingSystemArchitecture)
        {
            updates.put(prefix + "operatingSystemArchitecture", operatingSystemArchitecture);
        }

        /**
         * Primitive boolean, independent of renderer3D.
         */
        public void setEnableGRIDvGPUs(final boolean enableGRIDvGPUs)
        {
            updates.put(prefix + "enableGRIDvGPUs", enableGRIDvGPUs);
        }

        /**
         * String under prefix plus renderer3D; not tied to the GPU flag above.
         */
        public void setRenderer3D(final String renderer3D)
        {
            updates.put(prefix + "renderer3D", renderer3D);
        }

        /**
         * Primitive boolean.
         */
        public void setAllowUsersToChooseProtocol(final boolean allowUsersToChooseProtocol)
        {
            updates.put(prefix + "allowUsersToChooseProtocol", allowUsersToChooseProtocol);
        }

        /**
         * Boolean, so null is allowed.
         */
        public void setAllowMultipleSessionsPerUser(final Boolean allowMultipleSessionsPerUser)
        {
            updates.put(prefix + "allowMultipleSessionsPerUser", allowMultipleSessionsPerUser);
        }

        /**
         * Primitive flag.
         */
        public void setAllowUsersToResetMachines(final boolean allowUsersToResetMachines)
        {
            updates.put(prefix + "allowUsersToResetMachines", allowUsersToResetMachines);
        }

        /**
         * Protocol string stored unchecked.
         */
        public void setDefaultDisplayProtocol(final String defaultDisplayProtocol)
        {
            updates.put(prefix + "defaultDisplayProtocol", defaultDisplayProtocol);
        }

        /** @deprecated */
        @Deprecated
        public void setEnableHTMLAccess(final Boolean enableHTMLAccess)
        {
            // Still writes despite the deprecation mark.
            updates.put(prefix + "enableHTMLAccess", enableHTMLAccess);
        }

        /**
         * Nullable Boolean.
         */
        public void setEnableCollaboration(final Boolean enableCollaboration)
        {
            updates.put(prefix + "enableCollaboration", enableCollaboration);
        }

        /**
         * Takes a String, like DesktopSummaryDataUpdateUtil, not a UserAssignment object.
         */
        public void setUserAssignment(final String userAssignment)
        {
            updates.put(prefix + "userAssignment", userAssignment);
        }

        /**
         * Primitive boolean under prefix plus multipleSessionAutoClean.
         */
        public void setMultipleSessionAutoClean(final boolean multipleSessionAutoClean)
        {
            updates.put(prefix + "multipleSessionAutoClean", multipleSessionAutoClean);
        }
    }

    /**
     * Writes detail view fields. DesktopDetailViewUpdateUtil creates it with its prefix plus
     * "desktopDetailData.".
     */
    public static class DesktopDetailDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public DesktopDetailDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Name string stored unchecked.
         */
        public void setName(final String name)
        {
            updates.put(prefix + "name", name);
        }

        public void setDisplayName(final String displayName)
        {
            updates.put(prefix + "displayName", displayName);
        }

        /**
         * Type string stored as given.
         */
        public void setType(final String type)
        {
            updates.put(prefix + "type", type);
        }

        /**
         * Primitive, always non-null.
         */
        public void setEnabled(final boolean enabled)
        {
            updates.put(prefix + "enabled", enabled);
        }

        /**
         * Renderer string without validation.
         */
        public void setRenderer3D(final String renderer3D)
        {
            updates.put(prefix + "renderer3D", renderer3D);
        }

        public void setOperatingSystem(final String operatingSystem)
        {
            updates.put(prefix + "operatingSystem", operatingSystem);
        }

        /**
         * Architecture string, separate from operatingSystem.
         */
        public void setOperatingSystemArchitecture(final String operatingSystemArchitecture)
        {
            updates.put(prefix + "operatingSystemArchitecture", operatingSystemArchitecture);
        }

        /**
         * Copies the set into a new array in iterator order; null or empty input stores null.
         */
        public void setAvmEndpoints(final Set<String> avmEndpoints)
        {
            String[] array = null;
            if(avmEndpoints != null && avmEndpoints.size() != 0)
            {
            	array = new String[avmEndpoints.size()];
            	int index=0;
            	Iterator<String> avmEndpointsIterator = avmEndpoints.iterator();
            	while(avmEndpointsIterator.hasNext())
            	{
            		array[index] = avmEndpointsIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "avmEndpoints", array);
        }

        /**
         * Stores the array reference directly.
         */
        public void setAvmEndpoints(final String[] avmEndpoints)
        {
            updates.put(prefix + "avmEndpoints", avmEndpoints);
        }

        /**
         * Same conversion as setAvmEndpoints: set iterator order, and null for null or empty
         * input.
         */
        public void setSupportedDomains(final Set<String> supportedDomains)
        {
            String[] array = null;
            if(supportedDomains != null && supportedDomains.size() != 0)
            {
            	array = new String[supportedDomains.size()];
            	int index=0;
            	Iterator<String> supportedDomainsIterator = supportedDomains.iterator();
            	while(supportedDomainsIterator.hasNext())
            	{
            		array[index] = supportedDomainsIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "supportedDomains", array);
        }

        /**
         * Array overload; an empty array stays empty.
         */
        public void setSupportedDomains(final String[] supportedDomains)
        {
            updates.put(prefix + "supportedDomains", supportedDomains);
        }

        /**
         * Version string stored as given.
         */
        public void setUemAgentVersion(final String uemAgentVersion)
        {
            updates.put(prefix + "uemAgentVersion", uemAgentVersion);
        }

        /**
         * URL string stored unparsed.
         */
        public void setVcenterUrl(final String vcenterUrl)
        {
            updates.put(prefix + "vcenterUrl", vcenterUrl);
        }

        /**
         * Stores the mutable Calendar reference, so later changes to that instance show in the
         * map.
         */
        public void setCreationTime(final Calendar creationTime)
        {
            updates.put(prefix + "creationTime", creationTime);
        }

        /**
         * Calendar reference stored as is, not copied.
         */
        public void setLastModifiedTime(final Calendar lastModifiedTime)
        {
            updates.put(prefix + "lastModifiedTime", lastModifiedTime);
        }

        /**
         * Integer that may be null.
         */
        public void setNumOfEntitledUsers(final Integer numOfEntitledUsers)
        {
            updates.put(prefix + "numOfEntitledUsers", numOfEntitledUsers);
        }

        /**
         * Primitive int under prefix plus numMachines.
         */
        public void setNumMachines(final int numMachines)
        {
            updates.put(prefix + "numMachines", numMachines);
        }
    }

    /**
     * Writes a summary view's id and owns a child for its summary data. No getter in this file
     * creates it.
     */
    public static class DesktopSummaryViewUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        private DesktopSummaryDataUpdateUtil desktopSummaryDataUpdateUtil = null;
        
        public DesktopSummaryViewUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Puts the DesktopId reference as given.
         */
        public void setId(final DesktopId id)
        {
            updates.put(prefix + "id", id);
        }

        /**
         * First call builds the child under prefix plus "desktopSummaryData."; with an empty
         * prefix, setName writes desktopSummaryData.name.
         */
        public DesktopSummaryDataUpdateUtil getDesktopSummaryDataUpdateUtil()
        {
              if(desktopSummaryDataUpdateUtil == null)
           {
                   desktopSummaryDataUpdateUtil = new DesktopSummaryDataUpdateUtil(prefix + "desktopSummaryData.", updates);
           }
            return desktopSummaryDataUpdateUtil;
        }
        
        /**
         * Whole summary data object beside any dotted keys.
         */
        public void setDesktopSummaryData(final DesktopSummaryData desktopSummaryData)
        {
            updates.put(prefix + "desktopSummaryData", desktopSummaryData);
        }
    }

    /**
     * Writes an assignment view's id and owns a child for its assignment data.
     */
    public static class DesktopAssignmentViewUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        private DesktopAssignmentDataUpdateUtil desktopAssignmentDataUpdateUtil = null;
        
        public DesktopAssignmentViewUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Puts the DesktopId reference.
         */
        public void setId(final DesktopId id)
        {
            updates.put(prefix + "id", id);
        }

        /**
         * Lazily creates the child under prefix plus "desktopAssignmentData.".
         */
        public DesktopAssignmentDataUpdateUtil getDesktopAssignmentDataUpdateUtil()
        {
              if(desktopAssignmentDataUpdateUtil == null)
           {
                   desktopAssignmentDataUpdateUtil = new DesktopAssignmentDataUpdateUtil(prefix + "desktopAssignmentData.", updates);
           }
            return desktopAssignmentDataUpdateUtil;
        }
        
        /**
         * Whole assignment data object under the undotted key.
         */
        public void setDesktopAssignmentData(final DesktopAssignmentData desktopAssignmentData)
        {
            updates.put(prefix + "desktopAssignmentData", desktopAssignmentData);
        }
    }

    /**
     * Writes a detail view's id and owns a child for its detail data.
     */
    public static class DesktopDetailViewUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        private DesktopDetailDataUpdateUtil desktopDetailDataUpdateUtil = null;
        
        public DesktopDetailViewUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Puts the DesktopId reference as given.
         */
        public void setId(final DesktopId id)
        {
            updates.put(prefix + "id", id);
        }

        /**
         * Lazily creates the child under prefix plus "desktopDetailData.".
         */
        public DesktopDetailDataUpdateUtil getDesktopDetailDataUpdateUtil()
        {
              if(desktopDetailDataUpdateUtil == null)
           {
                   desktopDetailDataUpdateUtil = new DesktopDetailDataUpdateUtil(prefix + "desktopDetailData.", updates);
           }
            return desktopDetailDataUpdateUtil;
        }
        
        /**
         * Whole detail data object; dotted keys remain.
         */
        public void setDesktopDetailData(final DesktopDetailData desktopDetailData)
        {
            updates.put(prefix + "desktopDetailData", desktopDetailData);
        }
    }

    /**
     * Root helper for desktop info updates: it owns the map that every child reached through its
     * getters writes into, and it exposes that map through getUpdateMap. Its six child fields
     * mirror DesktopSpecUpdateUtil, but with data children in place of spec ones.
     */
    public static class DesktopInfoUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * Each child field starts null and is built once on first use, sharing this instance's
         * map.
         */
        private DesktopBaseUpdateUtil baseUpdateUtil = null;
        private DesktopSettingsUpdateUtil desktopSettingsUpdateUtil = null;
        private AutomatedDesktopDataUpdateUtil automatedDesktopDataUpdateUtil = null;
        private ManualDesktopDataUpdateUtil manualDesktopDataUpdateUtil = null;
        private RDSDesktopDataUpdateUtil rdsDesktopDataUpdateUtil = null;
        private GlobalEntitlementDataUpdateUtil globalEntitlementDataUpdateUtil = null;
        
        /**
         * Delegates with two nulls, so the prefix is empty and the map is a new HashMap; top-level
         * keys then carry no leading segment, such as base.displayName.
         */
        public DesktopInfoUpdateUtil()
        {
            this(null, null);
        }
        
        /**
         * Accepting a prefix and map lets this root be nested under another structure or write
         * into a map the caller already holds.
         */
        public DesktopInfoUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }

        /**
         * Passes the whole shared map, including entries made through any child obtained from this
         * instance, to UpdateUtil.getUpdates and returns its MapEntry array. This method itself
         * does not clear the map, so a later call includes earlier entries as well.
         */
        public MapEntry[] getUpdateMap()
        {
            return UpdateUtil.getUpdates(updates);
        }

        /**
         * Lazily creates the base child under prefix plus "base.".
         */
        public DesktopBaseUpdateUtil getBaseUpdateUtil()
        {
              if(baseUpdateUtil == null)
           {
                   baseUpdateUtil = new DesktopBaseUpdateUtil(prefix + "base.", updates);
           }
            return baseUpdateUtil;
        }
        
        /**
         * Whole DesktopBase object under the undotted key base, kept beside any base. dotted
         * entries.
         */
        public void setBase(final DesktopBase base)
        {
            updates.put(prefix + "base", base);
        }

        /**
         * Lazily creates the settings child under prefix plus "desktopSettings.".
         */
        public DesktopSettingsUpdateUtil getDesktopSettingsUpdateUtil()
        {
              if(desktopSettingsUpdateUtil == null)
           {
                   desktopSettingsUpdateUtil = new DesktopSettingsUpdateUtil(prefix + "desktopSettings.", updates);
           }
            return desktopSettingsUpdateUtil;
        }
        
        /**
         * Puts the whole DesktopSettings object.
         */
        public void setDesktopSettings(final DesktopSettings desktopSettings)
        {
            updates.put(prefix + "desktopSettings", desktopSettings);
        }

        /**
         * First call builds the automated data child under prefix plus "automatedDesktopData.";
         * its own getters extend the path further.
         */
        public AutomatedDesktopDataUpdateUtil getAutomatedDesktopDataUpdateUtil()
        {
              if(automatedDesktopDataUpdateUtil == null)
           {
                   automatedDesktopDataUpdateUtil = new AutomatedDesktopDataUpdateUtil(prefix + "automatedDesktopData.", updates);
           }
            return automatedDesktopDataUpdateUtil;
        }
        
        /**
         * Whole automated data object; dotted keys remain.
         */
        public void setAutomatedDesktopData(final AutomatedDesktopData automatedDesktopData)
        {
            updates.put(prefix + "automatedDesktopData", automatedDesktopData);
        }

        /**
         * Lazily creates the manual data child under prefix plus "manualDesktopData.".
         */
        public ManualDesktopDataUpdateUtil getManualDesktopDataUpdateUtil()
        {
              if(manualDesktopDataUpdateUtil == null)
           {
                   manualDesktopDataUpdateUtil = new ManualDesktopDataUpdateUtil(prefix + "manualDesktopData.", updates);
           }
            return manualDesktopDataUpdateUtil;
        }
        
        /**
         * Puts the whole manual data object.
         */
        public void setManualDesktopData(final ManualDesktopData manualDesktopData)
        {
            updates.put(prefix + "manualDesktopData", manualDesktopData);
        }

        /**
         * Lazily creates the RDS data child under prefix plus "rdsDesktopData.".
         */
        public RDSDesktopDataUpdateUtil getRdsDesktopDataUpdateUtil()
        {
              if(rdsDesktopDataUpdateUtil == null)
           {
                   rdsDesktopDataUpdateUtil = new RDSDesktopDataUpdateUtil(prefix + "rdsDesktopData.", updates);
           }
            return rdsDesktopDataUpdateUtil;
        }
        
        /**
         * Whole RDS data object under its undotted key.
         */
        public void setRdsDesktopData(final RDSDesktopData rdsDesktopData)
        {
            updates.put(prefix + "rdsDesktopData", rdsDesktopData);
        }

        /**
         * Lazily creates the entitlement child under prefix plus "globalEntitlementData.".
         */
        public GlobalEntitlementDataUpdateUtil getGlobalEntitlementDataUpdateUtil()
        {
              if(globalEntitlementDataUpdateUtil == null)
           {
                   globalEntitlementDataUpdateUtil = new GlobalEntitlementDataUpdateUtil(prefix + "globalEntitlementData.", updates);
           }
            return globalEntitlementDataUpdateUtil;
        }
        
        /**
         * Puts the whole entitlement data object.
         */
        public void setGlobalEntitlementData(final GlobalEntitlementData globalEntitlementData)
        {
            updates.put(prefix + "globalEntitlementData", globalEntitlementData);
        }
    }

    /** @deprecated */
    @Deprecated
    public static class RefreshSpecUpdateUtil
    {
        /**
         * Holds the key prefix for refresh spec fields. It shares the start time, logoff setting,
         * error flag and machines fields with the rebalance and recompose helpers below, and no
         * getter here creates it.
         */
        private String prefix;
        private Map<String, Object> updates;
        
        public RefreshSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Stores the mutable Calendar reference unchanged.
         */
        public void setStartTime(final Calendar startTime)
        {
            updates.put(prefix + "startTime", startTime);
        }

        /**
         * Logoff option string stored unchecked.
         */
        public void setLogoffSetting(final String logoffSetting)
        {
            updates.put(prefix + "logoffSetting", logoffSetting);
        }

        /**
         * Primitive boolean, never null.
         */
        public void setStopOnFirstError(final boolean stopOnFirstError)
        {
            updates.put(prefix + "stopOnFirstError", stopOnFirstError);
        }

        /**
         * Copies MachineId values into a new array in list order; a null or empty list stores
         * null.
         */
        public void setMachines(final List<MachineId> machines)
        {
            MachineId[] array = null;
            if(machines != null && machines.size() != 0)
            {
            	array = new MachineId[machines.size()];
            	int index=0;
            	Iterator<MachineId> machinesIterator = machines.iterator();
            	while(machinesIterator.hasNext())
            	{
            		array[index] = machinesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "machines", array);
        }

        /**
         * Stores the array reference directly.
         */
        public void setMachines(final MachineId[] machines)
        {
            updates.put(prefix + "machines", machines);
        }
    }

    /** @deprecated */
    @Deprecated
    public static class RebalanceSpecUpdateUtil
    {
        /**
         * Key prefix for rebalance spec fields, which match the refresh helper's field for field.
         */
        private String prefix;
        private Map<String, Object> updates;
        
        public RebalanceSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Calendar reference stored without copying.
         */
        public void setStartTime(final Calendar startTime)
        {
            updates.put(prefix + "startTime", startTime);
        }

        /**
         * Option string stored as given.
         */
        public void setLogoffSetting(final String logoffSetting)
        {
            updates.put(prefix + "logoffSetting", logoffSetting);
        }

        /**
         * Primitive boolean.
         */
        public void setStopOnFirstError(final boolean stopOnFirstError)
        {
            updates.put(prefix + "stopOnFirstError", stopOnFirstError);
        }

        /**
         * Same list-to-array rule: iterator order, and null for null or empty input.
         */
        public void setMachines(final List<MachineId> machines)
        {
            MachineId[] array = null;
            if(machines != null && machines.size() != 0)
            {
            	array = new MachineId[machines.size()];
            	int index=0;
            	Iterator<MachineId> machinesIterator = machines.iterator();
            	while(machinesIterator.hasNext())
            	{
            		array[index] = machinesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "machines", array);
        }

        /**
         * Array reference stored as is, empty included.
         */
        public void setMachines(final MachineId[] machines)
        {
            updates.put(prefix + "machines", machines);
        }
    }

    /** @deprecated */
    @Deprecated
    public static class RecomposeSpecUpdateUtil
    {
        /**
         * Key prefix for recompose spec fields; it adds parent VM, snapshot and a new-VM flag to
         * the refresh fields.
         */
        private String prefix;
        private Map<String, Object> updates;
        
        public RecomposeSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Puts the BaseImageVmId reference.
         */
        public void setParentVm(final BaseImageVmId parentVm)
        {
            updates.put(prefix + "parentVm", parentVm);
        }

        /**
         * Stored separately from the parent VM; no cross-check is made.
         */
        public void setSnapshot(final BaseImageSnapshotId snapshot)
        {
            updates.put(prefix + "snapshot", snapshot);
        }

        /**
         * Mutable Calendar stored by reference.
         */
        public void setStartTime(final Calendar startTime)
        {
            updates.put(prefix + "startTime", startTime);
        }

        /**
         * Option string stored unchecked.
         */
        public void setLogoffSetting(final String logoffSetting)
        {
            updates.put(prefix + "logoffSetting", logoffSetting);
        }

        /**
         * Primitive boolean.
         */
        public void setStopOnFirstError(final boolean stopOnFirstError)
        {
            updates.put(prefix + "stopOnFirstError", stopOnFirstError);
        }

        /**
         * Copies machines into a new array in list order; null or empty input stores null.
         */
        public void setMachines(final List<MachineId> machines)
        {
            MachineId[] array = null;
            if(machines != null && machines.size() != 0)
            {
            	array = new MachineId[machines.size()];
            	int index=0;
            	Iterator<MachineId> machinesIterator = machines.iterator();
            	while(machinesIterator.hasNext())
            	{
            		array[index] = machinesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "machines", array);
        }

        /**
         * Stores the given array reference.
         */
        public void setMachines(final MachineId[] machines)
        {
            updates.put(prefix + "machines", machines);
        }

        /**
         * Nullable Boolean.
         */
        public void setChangeImageForNewVMs(final Boolean changeImageForNewVMs)
        {
            updates.put(prefix + "changeImageForNewVMs", changeImageForNewVMs);
        }
    }

    /**
     * Writes a push image request and owns children for its settings and compute profile. No
     * getter here creates it.
     */
    public static class PushImageSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        /**
         * The settings child uses the segment settings., not pushImageSettings. as in
         * InstantCloneProvisioningStatusDataUpdateUtil.
         */
        private PushImageSettingsUpdateUtil settingsUpdateUtil = null;
        private ComputeProfileSpecUpdateUtil computeProfileUpdateUtil = null;
        
        public PushImageSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Puts the BaseImageVmId reference.
         */
        public void setParentVm(final BaseImageVmId parentVm)
        {
            updates.put(prefix + "parentVm", parentVm);
        }

        /**
         * Stored independently of the parent VM.
         */
        public void setSnapshot(final BaseImageSnapshotId snapshot)
        {
            updates.put(prefix + "snapshot", snapshot);
        }

        /**
         * First call builds PushImageSettingsUpdateUtil under prefix plus "settings."; with an
         * empty prefix, setStopOnFirstError then writes settings.stopOnFirstError.
         */
        public PushImageSettingsUpdateUtil getSettingsUpdateUtil()
        {
              if(settingsUpdateUtil == null)
           {
                   settingsUpdateUtil = new PushImageSettingsUpdateUtil(prefix + "settings.", updates);
           }
            return settingsUpdateUtil;
        }
        
        /**
         * Whole PushImageSettings object; dotted keys remain.
         */
        public void setSettings(final PushImageSettings settings)
        {
            updates.put(prefix + "settings", settings);
        }

        /**
         * Nullable flag, written independently of the machines list.
         */
        public void setSelectivePushImage(final Boolean selectivePushImage)
        {
            updates.put(prefix + "selectivePushImage", selectivePushImage);
        }

        /**
         * Copies machines into a new array in list order; a null or empty list stores null.
         */
        public void setMachines(final List<MachineId> machines)
        {
            MachineId[] array = null;
            if(machines != null && machines.size() != 0)
            {
            	array = new MachineId[machines.size()];
            	int index=0;
            	Iterator<MachineId> machinesIterator = machines.iterator();
            	while(machinesIterator.hasNext())
            	{
            		array[index] = machinesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "machines", array);
        }

        /**
         * Stores the array reference as passed.
         */
        public void setMachines(final MachineId[] machines)
        {
            updates.put(prefix + "machines", machines);
        }

        /**
         * Lazily creates the compute profile child under prefix plus "computeProfile.".
         */
        public ComputeProfileSpecUpdateUtil getComputeProfileUpdateUtil()
        {
              if(computeProfileUpdateUtil == null)
           {
                   computeProfileUpdateUtil = new ComputeProfileSpecUpdateUtil(prefix + "computeProfile.", updates);
           }
            return computeProfileUpdateUtil;
        }
        
        /**
         * Whole compute profile object under its undotted key.
         */
        public void setComputeProfile(final ComputeProfileSpec computeProfile)
        {
            updates.put(prefix + "computeProfile", computeProfile);
        }
    }

    /**
     * Writes an image-management push request: stream, tag and a settings child. No getter here
     * creates it.
     */
    public static class ImageManagementPushImageSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        private PushImageSettingsUpdateUtil settingsUpdateUtil = null;
        
        public ImageManagementPushImageSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Puts the stream id reference as given.
         */
        public void setImageManagementStream(final ImageManagementStreamId imageManagementStream)
        {
            updates.put(prefix + "imageManagementStream", imageManagementStream);
        }

        /**
         * Tag id stored separately from the stream; no cross-check.
         */
        public void setImageManagementTag(final ImageManagementTagId imageManagementTag)
        {
            updates.put(prefix + "imageManagementTag", imageManagementTag);
        }

        /**
         * Lazily creates the settings child under prefix plus "settings.", the same segment
         * PushImageSpecUpdateUtil uses.
         */
        public PushImageSettingsUpdateUtil getSettingsUpdateUtil()
        {
              if(settingsUpdateUtil == null)
           {
                   settingsUpdateUtil = new PushImageSettingsUpdateUtil(prefix + "settings.", updates);
           }
            return settingsUpdateUtil;
        }
        
        /**
         * Whole settings object under the undotted key.
         */
        public void setSettings(final PushImageSettings settings)
        {
            updates.put(prefix + "settings", settings);
        }
    }

    /**
     * Writes one manual VM entry's name fields. No getter here creates it.
     */
    public static class ManualVirtualMachinesSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public ManualVirtualMachinesSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Machine name string stored unchecked.
         */
        public void setMachineName(final String machineName)
        {
            updates.put(prefix + "machineName", machineName);
        }

        /**
         * User name string stored as given.
         */
        public void setUserName(final String userName)
        {
            updates.put(prefix + "userName", userName);
        }
    }

    /**
     * Writes a manual VM definition. No getter here creates it; VM entries go in whole as
     * ManualVirtualMachinesSpec arrays.
     */
    public static class ManualVirtualMachineDefinitionUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public ManualVirtualMachineDefinitionUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Copies specs into a new array in list order under the key manualVirtualMachinesSpec;
         * null or empty input stores null.
         */
        public void setManualVirtualMachinesSpec(final List<ManualVirtualMachinesSpec> manualVirtualMachinesSpec)
        {
            ManualVirtualMachinesSpec[] array = null;
            if(manualVirtualMachinesSpec != null && manualVirtualMachinesSpec.size() != 0)
            {
            	array = new ManualVirtualMachinesSpec[manualVirtualMachinesSpec.size()];
            	int index=0;
            	Iterator<ManualVirtualMachinesSpec> manualVirtualMachinesSpecIterator = manualVirtualMachinesSpec.iterator();
            	while(manualVirtualMachinesSpecIterator.hasNext())
            	{
            		array[index] = manualVirtualMachinesSpecIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "manualVirtualMachinesSpec", array);
        }

        /**
         * Stores the array reference directly, an empty array included.
         */
        public void setManualVirtualMachinesSpec(final ManualVirtualMachinesSpec[] manualVirtualMachinesSpec)
        {
            updates.put(prefix + "manualVirtualMachinesSpec", manualVirtualMachinesSpec);
        }

        /**
         * Puts the DesktopId reference.
         */
        public void setId(final DesktopId id)
        {
            updates.put(prefix + "id", id);
        }

        /**
         * Nullable Boolean.
         */
        public void setIsNonPersistentDesktop(final Boolean isNonPersistentDesktop)
        {
            updates.put(prefix + "isNonPersistentDesktop", isNonPersistentDesktop);
        }
    }

    /**
     * Writes one manual VM's data and its error list. No getter here creates it.
     */
    public static class ManualVirtualMachineDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public ManualVirtualMachineDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * VM name string stored unchecked.
         */
        public void setVmName(final String vmName)
        {
            updates.put(prefix + "vmName", vmName);
        }

        /**
         * User name stored as given.
         */
        public void setUserName(final String userName)
        {
            updates.put(prefix + "userName", userName);
        }

        /**
         * String stored unparsed under prefix plus sid.
         */
        public void setSid(final String sid)
        {
            updates.put(prefix + "sid", sid);
        }

        /**
         * Copies error strings into a new array in list order; a null or empty list stores null,
         * not an empty array.
         */
        public void setManualVirtualMachineErrors(final List<String> manualVirtualMachineErrors)
        {
            String[] array = null;
            if(manualVirtualMachineErrors != null && manualVirtualMachineErrors.size() != 0)
            {
            	array = new String[manualVirtualMachineErrors.size()];
            	int index=0;
            	Iterator<String> manualVirtualMachineErrorsIterator = manualVirtualMachineErrors.iterator();
            	while(manualVirtualMachineErrorsIterator.hasNext())
            	{
            		array[index] = manualVirtualMachineErrorsIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "manualVirtualMachineErrors", array);
        }

        /**
         * Stores the array reference as passed; an empty array stays empty.
         */
        public void setManualVirtualMachineErrors(final String[] manualVirtualMachineErrors)
        {
            updates.put(prefix + "manualVirtualMachineErrors", manualVirtualMachineErrors);
        }
    }

    /**
     * Writes an application path and the machine names tied to it. No getter here creates it.
     */
    public static class MissingApplicationInstallationDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public MissingApplicationInstallationDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Path string stored unparsed.
         */
        public void setApplicationExePath(final String applicationExePath)
        {
            updates.put(prefix + "applicationExePath", applicationExePath);
        }

        /**
         * Copies names into a new array in list order; null or empty input stores null.
         */
        public void setMachineNames(final List<String> machineNames)
        {
            String[] array = null;
            if(machineNames != null && machineNames.size() != 0)
            {
            	array = new String[machineNames.size()];
            	int index=0;
            	Iterator<String> machineNamesIterator = machineNames.iterator();
            	while(machineNamesIterator.hasNext())
            	{
            		array[index] = machineNamesIterator.next();
            		index++;
            	}
            }
            updates.put(prefix + "machineNames", array);
        }

        /**
         * Array overload that stores the reference unchanged.
         */
        public void setMachineNames(final String[] machineNames)
        {
            updates.put(prefix + "machineNames", machineNames);
        }
    }

    /**
     * Writes compute profile fields. VirtualCenterProvisioningDataUpdateUtil and
     * PushImageSpecUpdateUtil create it under prefix plus "computeProfile.", and
     * InstantCloneProvisioningStatusDataUpdateUtil under prefix plus "pendingComputeProfile.".
     */
    public static class ComputeProfileSpecUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public ComputeProfileSpecUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * Primitive int, never null, and not checked against coresPerSocket; 4 CPUs with 3 cores
         * per socket would be stored as given.
         */
        public void setNumCPU(final int numCPU)
        {
            updates.put(prefix + "numCPU", numCPU);
        }

        /**
         * Primitive int stored without a unit or range check.
         */
        public void setRam(final int ram)
        {
            updates.put(prefix + "ram", ram);
        }

        /**
         * Boxed, so null may be sent, unlike the two int setters above.
         */
        public void setCoresPerSocket(final Integer coresPerSocket)
        {
            updates.put(prefix + "coresPerSocket", coresPerSocket);
        }
    }

    /**
     * Defines only the constructor, so an instance holds a normalised prefix and map and writes
     * nothing.
     */
    public static class VirtualCenterDataUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public VirtualCenterDataUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
	}

    /**
     * Writes a single field. No getter here creates it.
     */
    public static class DesktopProvisioningViewUpdateUtil
    {
        private String prefix;
        private Map<String, Object> updates;
        
        public DesktopProvisioningViewUpdateUtil(final String prefixValue, final Map<String, Object> updateMapValue)
        {
            prefix = prefixValue == null ? "" : prefixValue;
            updates = updateMapValue == null ? new HashMap<String, Object>() : updateMapValue;
        }
        
        /**
         * OS string stored unchecked under prefix plus operatingSystem.
         */
        public void setOperatingSystem(final String operatingSystem)
        {
            updates.put(prefix + "operatingSystem", operatingSystem);
        }
    }
}
