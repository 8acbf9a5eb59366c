package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {

    /**
     * Maps flat, dot-qualified member names onto the fields of a Farm.CustomizationScriptSettings.
     * It is used alone or nested under a parent whose member name becomes this prefix.
     */
    public class CustomizationScriptSettingsUtil implements ServerUtil<Farm.CustomizationScriptSettings> {
        private final String prefix;
        private final String cNamePowerOffScriptName;
        private final String cNamePowerOffScriptParameters;
        private final String cNamePostSynchronizationScriptName;
        private final String cNamePostSynchronizationScriptParameters;

        public CustomizationScriptSettingsUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare member names. Otherwise the prefix and a dot come first. For
         * example, "customizationScriptSettings" yields
         * "customizationScriptSettings.powerOffScriptName". Every lookup below matches these full
         * names exactly.
         */
        public CustomizationScriptSettingsUtil(String namePrefix) {
            if (namePrefix == null) {
                prefix = "";
            } else {
                // The trailing dot lets a parent route nested names with startsWith without also
                // matching its own exact member name.
                prefix = namePrefix + ".";
            }
            cNamePowerOffScriptName = prefix + "powerOffScriptName";
            cNamePowerOffScriptParameters = prefix + "powerOffScriptParameters";
            cNamePostSynchronizationScriptName = prefix + "postSynchronizationScriptName";
            cNamePostSynchronizationScriptParameters = prefix + "postSynchronizationScriptParameters";
        }

        /**
         * Returns the prefix with its trailing dot, or "" when there is none. A parent relies on
         * this to decide which names belong here.
         */
        public String getPrefix() {
            return prefix;
        }

        // setPowerOffScriptName
        public void setPowerOffScriptName(Farm.CustomizationScriptSettings cs, Object value) {
            // Null is accepted and clears the field. All four string members of this class allow
            // null.
            if (value == null) {
                cs.powerOffScriptName = null;
            } else {
                // A value of the wrong runtime type turns into an InvalidType fault naming the
                // fully qualified member, not a raw ClassCastException.
                try {
                    cs.powerOffScriptName = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNamePowerOffScriptName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setPowerOffScriptParameters
        public void setPowerOffScriptParameters(Farm.CustomizationScriptSettings cs, Object value) {
            if (value == null) {
                cs.powerOffScriptParameters = null;
            } else {
                try {
                    cs.powerOffScriptParameters = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNamePowerOffScriptParameters,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setPostSynchronizationScriptName
        public void setPostSynchronizationScriptName(Farm.CustomizationScriptSettings cs, Object value) {
            if (value == null) {
                cs.postSynchronizationScriptName = null;
            } else {
                try {
                    cs.postSynchronizationScriptName = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setPostSynchronizationScriptParameters
        public void setPostSynchronizationScriptParameters(Farm.CustomizationScriptSettings cs, Object value) {
            if (value == null) {
                cs.postSynchronizationScriptParameters = null;
            } else {
                try {
                    cs.postSynchronizationScriptParameters = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNamePostSynchronizationScriptParameters,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setMember
        public void setMember(Farm.CustomizationScriptSettings cs, String memberName, Object value, boolean errorWhenNotFound)  {
            // A null name is always a fault, even when errorWhenNotFound is false. Only unknown
            // non-null names can be skipped silently.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNamePowerOffScriptName)) {
                setPowerOffScriptName(cs, value);
            } else if (memberName.equals(cNamePowerOffScriptParameters)) {
                setPowerOffScriptParameters(cs, value);
            } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
                setPostSynchronizationScriptName(cs, value);
            } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
                setPostSynchronizationScriptParameters(cs, value);
            } else if (errorWhenNotFound) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
        }

        // update: Go through and update everything, then validate.
        public void update(Farm.CustomizationScriptSettings cs, Map<String, Object> memberValuePairs)  {
            // Members are applied in the map's iteration order. If a fault is thrown partway, the
            // members already applied stay set on cs. validate runs only once every pair has been
            // applied.
            for (Map.Entry<String, Object> memberValuePair : memberValuePairs.entrySet()) {
                setMember(cs, memberValuePair.getKey(), memberValuePair.getValue(), true);
            }
            validate(cs);
        }

        // getDataObjectClass
        public Class<Farm.CustomizationScriptSettings> getDataObjectClass() {
            return Farm.CustomizationScriptSettings.class;
        }

        // create
        public Farm.CustomizationScriptSettings create() {
            return new Farm.CustomizationScriptSettings();
        }

        // read
        public void read(Farm.CustomizationScriptSettings cs, DALEntityDefinition defn, DALObjectStore.DALPartialObject entity) {
            // The entry set from the store is untyped, so it goes through a raw Set cast. Unknown
            // attribute names are skipped because errorWhenNotFound is false.
            for (Map.Entry<String, Object> pair : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(entity)) {
                setMember(cs, pair.getKey(), pair.getValue(), false);
            }
        }

        // write
        public void write(Farm.CustomizationScriptSettings cs, DALEntityDefinition defn, DALObjectStore.DALPartialObject entity) {
            // Each member is written only when the entity definition declares that attribute.
            // Members the definition lacks are left out of the partial object rather than causing
            // an error.
            if (defn.getAttrDefn(cNamePowerOffScriptName) != null) {
                defn.setInPartialObject(entity, cNamePowerOffScriptName, cs.powerOffScriptName);
            }
            if (defn.getAttrDefn(cNamePowerOffScriptParameters) != null) {
                defn.setInPartialObject(entity, cNamePowerOffScriptParameters, cs.powerOffScriptParameters);
            }
            if (defn.getAttrDefn(cNamePostSynchronizationScriptName) != null) {
                defn.setInPartialObject(entity, cNamePostSynchronizationScriptName, cs.postSynchronizationScriptName);
            }
            if (defn.getAttrDefn(cNamePostSynchronizationScriptParameters) != null) {
                defn.setInPartialObject(entity, cNamePostSynchronizationScriptParameters, cs.postSynchronizationScriptParameters);
            }
        }

        // checkForQuery
        public Object checkForQuery(String memberName, Object value) {
            // This checks that a query value has the member's type and returns it unchanged. A
            // null value passes the cast, so null is returned for any known member.
            Object newValue = null;
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNamePowerOffScriptName)) {
                try {
                    newValue = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            } else if (memberName.equals(cNamePowerOffScriptParameters)) {
                try {
                    newValue = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
                try {
                    newValue = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
                try {
                    newValue = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
            return newValue;
        }

        // getClass
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNamePowerOffScriptName)) {
                return String.class;
            } else if (memberName.equals(cNamePowerOffScriptParameters)) {
                return String.class;
            } else if (memberName.equals(cNamePostSynchronizationScriptName)) {
                return String.class;
            } else if (memberName.equals(cNamePostSynchronizationScriptParameters)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
        }

        // validate -- check structural coherence
        public void validate(Farm.CustomizationScriptSettings cs) {
        }

        // diff
        // Compares two data objects, cs (old) and otherCs (new) and
        // returns a list of changeDescriptions.
        public List<ChangeDescription> diff(Farm.CustomizationScriptSettings cs, Farm.CustomizationScriptSettings otherCs) {
            // Return the list
            List<ChangeDescription> retList;

            // Build the list
            retList = new ArrayList<ChangeDescription>();

            // Handle each member
            // powerOffScriptName:
            {
                // A null cs or otherCs is treated as an object whose members are all null.
                // Comparing null against a populated object therefore reports every non-null
                // member.
                String oldVal = (cs == null) ? null : cs.powerOffScriptName;
                String newVal = (otherCs == null) ? null : otherCs.powerOffScriptName;
                // Each differing member produces exactly one MODIFY entry under its qualified
                // name. No ADD or REMOVE entries are produced, even when one side is null.
                if (!DiffUtil.equals(oldVal, newVal)) {
                    ChangeDescription tDesc = new ChangeDescription(cNamePowerOffScriptName,
                                                                    ChangeDescription.ChangeType.MODIFY,
                                                                    DiffUtil.objectToString(oldVal),
                                                                    DiffUtil.objectToString(newVal));
                    retList.add(tDesc);
                }
            }
            // powerOffScriptParameters:
            {
                String oldVal = (cs == null) ? null : cs.powerOffScriptParameters;
                String newVal = (otherCs == null) ? null : otherCs.powerOffScriptParameters;
                if (!DiffUtil.equals(oldVal, newVal)) {
                    ChangeDescription tDesc = new ChangeDescription(cNamePowerOffScriptParameters,
                                                                    ChangeDescription.ChangeType.MODIFY,
                                                                    DiffUtil.objectToString(oldVal),
                                                                    DiffUtil.objectToString(newVal));
                    retList.add(tDesc);
                }
            }
            // postSynchronizationScriptName:
            {
                String oldVal = (cs == null) ? null : cs.postSynchronizationScriptName;
                String newVal = (otherCs == null) ? null : otherCs.postSynchronizationScriptName;
                if (!DiffUtil.equals(oldVal, newVal)) {
                    ChangeDescription tDesc = new ChangeDescription(cNamePostSynchronizationScriptName,
                                                                    ChangeDescription.ChangeType.MODIFY,
                                                                    DiffUtil.objectToString(oldVal),
                                                                    DiffUtil.objectToString(newVal));
                    retList.add(tDesc);
                }
            }
            // postSynchronizationScriptParameters:
            {
                String oldVal = (cs == null) ? null : cs.postSynchronizationScriptParameters;
                String newVal = (otherCs == null) ? null : otherCs.postSynchronizationScriptParameters;
                if (!DiffUtil.equals(oldVal, newVal)) {
                    ChangeDescription tDesc = new ChangeDescription(cNamePostSynchronizationScriptParameters,
                                                                    ChangeDescription.ChangeType.MODIFY,
                                                                    DiffUtil.objectToString(oldVal),
                                                                    DiffUtil.objectToString(newVal));
                    retList.add(tDesc);
                }
            }

            // Return the list
            return retList;
        }
    }

    /**
     * Maps flat, dot-qualified member names onto Farm.CustomizationSettings. Names under the three
     * nested settings objects are delegated to their own utils.
     */
    public class CustomizationSettingsUtil implements ServerUtil<Farm.CustomizationSettings> {
        private final String prefix;
        private final String cNameCustomizationType;
        private final String cNameDomainAdministrator;
        private final String cNameInstantCloneEngineDomainAdministrator;
        private final String cNameAdSiteName;
        private final String cNameAdContainer;
        private final String cNameReusePreExistingAccounts;
        private final String cNameEnableSysprepDomainJoin;
        private final String cNameCustomizationScriptSettings;
        private final String cNameSysprepCustomizationSettings;
        private final String cNameCloneprepCustomizationSettings;
        private final CustomizationScriptSettingsUtil customizationScriptSettingsUtil;
        private final SysprepCustomizationSettingsUtil sysprepCustomizationSettingsUtil;
        private final CloneprepCustomizationSettingsUtil cloneprepCustomizationSettingsUtil;

        /**
         * These defaults are exposed for callers. The setters below do not apply them.
         */
        public static final boolean DEFAULT_REUSE_PRE_EXISTING_ACCOUNTS = false;
        public static final boolean DEFAULT_ENABLE_SYSPREP_DOMAIN_JOIN = false;

        public CustomizationSettingsUtil() {
            this(null);
        }

        /**
         * Each nested util is built with this object's qualified member name as its prefix. For
         * example, the prefix "customizationSettings" gives nested names such as
         * "customizationSettings.sysprepCustomizationSettings.<member>".
         */
        public CustomizationSettingsUtil(String namePrefix) {
            if (namePrefix == null) {
                prefix = "";
            } else {
                prefix = namePrefix + ".";
            }
            cNameCustomizationType = prefix + "customizationType";
            cNameDomainAdministrator = prefix + "domainAdministrator";
            cNameInstantCloneEngineDomainAdministrator = prefix + "instantCloneEngineDomainAdministrator";
            cNameAdSiteName = prefix + "adSiteName";
            cNameAdContainer = prefix + "adContainer";
            cNameReusePreExistingAccounts = prefix + "reusePreExistingAccounts";
            cNameEnableSysprepDomainJoin = prefix + "enableSysprepDomainJoin";
            cNameCustomizationScriptSettings = prefix + "customizationScriptSettings";
            customizationScriptSettingsUtil = new CustomizationScriptSettingsUtil(cNameCustomizationScriptSettings);
            cNameSysprepCustomizationSettings = prefix + "sysprepCustomizationSettings";
            sysprepCustomizationSettingsUtil = new SysprepCustomizationSettingsUtil(cNameSysprepCustomizationSettings);
            cNameCloneprepCustomizationSettings = prefix + "cloneprepCustomizationSettings";
            cloneprepCustomizationSettingsUtil = new CloneprepCustomizationSettingsUtil(cNameCloneprepCustomizationSettings);
        }

        public String getPrefix() {
            return prefix;
        }

        // setCustomizationType
        public void setCustomizationType(Farm.CustomizationSettings cs, Object value) {
            // customizationType may not be null. Setting it to null is a fault, not a way to clear
            // it.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameCustomizationType, "A null value is invalid.", new Object[0]);
            } else {
                try {
                    cs.customizationType = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameCustomizationType,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setDomainAdministrator
        @Deprecated
        public void setDomainAdministrator(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.domainAdministrator = null;
            } else {
                try {
                    cs.domainAdministrator = (ViewComposerDomainAdministratorId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameDomainAdministrator,
                                            ViewComposerDomainAdministratorId.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setInstantCloneEngineDomainAdministrator
        public void setInstantCloneEngineDomainAdministrator(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.instantCloneEngineDomainAdministrator = null;
            } else {
                try {
                    cs.instantCloneEngineDomainAdministrator = (InstantCloneEngineDomainAdministratorId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameInstantCloneEngineDomainAdministrator,
                                            InstantCloneEngineDomainAdministratorId.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setAdSiteName
        public void setAdSiteName(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.adSiteName = null;
            } else {
                try {
                    cs.adSiteName = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameAdSiteName,
                                            String.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setAdContainer
        public void setAdContainer(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.adContainer = null;
            } else {
                try {
                    cs.adContainer = (ADContainerId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameAdContainer,
                                            ADContainerId.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setReusePreExistingAccounts
        public void setReusePreExistingAccounts(Farm.CustomizationSettings cs, Object value) {
            // reusePreExistingAccounts rejects null, unlike enableSysprepDomainJoin below. A null
            // here becomes a fault instead of an unboxing error.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameReusePreExistingAccounts, "A null value is invalid.",
                                            new Object[0]);
            } else {
                try {
                    cs.reusePreExistingAccounts = (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameReusePreExistingAccounts,
                                            Boolean.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setEnableSysprepDomainJoin
        public void setEnableSysprepDomainJoin(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                // A null here leaves enableSysprepDomainJoin unset, so this field can be null
                // while reusePreExistingAccounts cannot.
                cs.enableSysprepDomainJoin = null;
            } else {
                try {
                    cs.enableSysprepDomainJoin = (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameEnableSysprepDomainJoin,
                                            Boolean.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setCustomizationScriptSettings
        public void setCustomizationScriptSettings(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.customizationScriptSettings = null;
            } else {
                try {
                    cs.customizationScriptSettings = (Farm.CustomizationScriptSettings) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameCustomizationScriptSettings,
                                            Farm.CustomizationScriptSettings.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setSysprepCustomizationSettings
        public void setSysprepCustomizationSettings(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.sysprepCustomizationSettings = null;
            } else {
                try {
                    cs.sysprepCustomizationSettings = (Farm.SysprepCustomizationSettings) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameSysprepCustomizationSettings,
                                            Farm.SysprepCustomizationSettings.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setCloneprepCustomizationSettings
        public void setCloneprepCustomizationSettings(Farm.CustomizationSettings cs, Object value) {
            if (value == null) {
                cs.cloneprepCustomizationSettings = null;
            } else {
                try {
                    cs.cloneprepCustomizationSettings = (Farm.CloneprepCustomizationSettings) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameCloneprepCustomizationSettings,
                                            Farm.CloneprepCustomizationSettings.class,
                                            "Invalid argument type for this member.",
                                            new Object[0]);
                }
            }
        }

        // setMember
        public void setMember(Farm.CustomizationSettings cs, String memberName, Object value, boolean errorWhenNotFound)  {
            // As in the nested utils, a null name is a fault whatever errorWhenNotFound says.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNameCustomizationType)) {
                setCustomizationType(cs, value);
            } else if (memberName.equals(cNameDomainAdministrator)) {
                setDomainAdministrator(cs, value);
            } else if (memberName.equals(cNameInstantCloneEngineDomainAdministrator)) {
                setInstantCloneEngineDomainAdministrator(cs, value);
            } else if (memberName.equals(cNameAdSiteName)) {
                setAdSiteName(cs, value);
            } else if (memberName.equals(cNameAdContainer)) {
                setAdContainer(cs, value);
            } else if (memberName.equals(cNameReusePreExistingAccounts)) {
                setReusePreExistingAccounts(cs, value);
            } else if (memberName.equals(cNameEnableSysprepDomainJoin)) {
                setEnableSysprepDomainJoin(cs, value);
            } else if (memberName.equals(cNameCustomizationScriptSettings)) {
                setCustomizationScriptSettings(cs, value);
            } else if (memberName.startsWith(customizationScriptSettingsUtil.getPrefix())) {
                if (cs.customizationScriptSettings == null) {
                    cs.customizationScriptSettings = new Farm.CustomizationScriptSettings();
                }
                customizationScriptSettingsUtil.setMember(cs.customizationScriptSettings, memberName, value, errorWhenNotFound);
            } else if (memberName.equals(cNameSysprepCustomizationSettings)) {
                setSysprepCustomizationSettings(cs, value);
            } else if (memberName.startsWith(sysprepCustomizationSettingsUtil.getPrefix())) {
                if (cs.sysprepCustomizationSettings == null) {
                    cs.sysprepCustomizationSettings = new Farm.SysprepCustomizationSettings();
                }
                sysprepCustomizationSettingsUtil.setMember(cs.sysprepCustomizationSettings, memberName, value, errorWhenNotFound);
            } else if (memberName.equals(cNameCloneprepCustomizationSettings)) {
                setCloneprepCustomizationSettings(cs, value);
            } else if (memberName.startsWith(cloneprepCustomizationSettingsUtil.getPrefix())) {
                if (cs.cloneprepCustomizationSettings == null) {
                    cs.cloneprepCustomizationSettings = new Farm.CloneprepCustomizationSettings();
                }
                cloneprepCustomizationSettingsUtil.setMember(cs.cloneprepCustomizationSettings, memberName, value, errorWhenNotFound);
            } else if (errorWhenNotFound) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
        }

        // update: Go through and update everything, then validate.
        public void update(Farm.CustomizationSettings cs, Map<String, Object> memberValuePairs)  {
            // Pairs are applied one at a time in map order. A fault leaves earlier members,
            // including any nested objects created along the way, already changed on cs.
            for (Map.Entry<String, Object> memberValuePair : memberValuePairs.entrySet()) {
                setMember(cs, memberValuePair.getKey(), memberValuePair.getValue(), true);
            }
            validate(cs);
        }

        // getDataObjectClass
        public Class<Farm.CustomizationSettings> getDataObjectClass() {
            return Farm.CustomizationSettings.class;
        }

        // create
        public Farm.CustomizationSettings create() {
            return new Farm.CustomizationSettings();
        }

        // read
        public void read(Farm.CustomizationSettings cs, DALEntityDefinition defn, DALObjectStore.DALPartialObject entity) {
            // Stored attributes are fed through setMember with errorWhenNotFound false, so unknown
            // names are skipped. A stored null for customizationType or reusePreExistingAccounts
            // still raises a fault.
            for (Map.Entry<String, Object> pair : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(entity)) {
                setMember(cs, pair.getKey(), pair.getValue(), false);
            }
        }

    }
}
