package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.AutomatedDesktopSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.GlobalEntitlementData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ManualDesktopSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.RDSDesktopSpec;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface DesktopUtil
{
    ////////// Start of Utils for DesktopSpec and its members //////////

    /*
     * Maps member names of a desktop spec onto its nested objects: reading,
     * writing, validating, querying and diffing them.
     */
    public static class DesktopSpecUtil implements ServerUtil<DesktopSpec>
    {
        private final String prefix;

        public DesktopSpecUtil()
        {
            this(null);
        }

        public DesktopSpecUtil(String prefix)
        {
            if (prefix == null)
            {
                this.prefix = "";
            }
            else
            {
                this.prefix = prefix + ".";
            }

            // Each member name is this prefix plus the member, and each nested util gets that name
            // as its own prefix. With prefix "spec", the base member is "spec.base" and its fields
            // look like "spec.base.x".
            cNameBase = this.prefix + "base";
            baseUtil = new DesktopBaseUtil(cNameBase);
            cNameDesktopSettings = this.prefix + "desktopSettings";
            desktopSettingsUtil = new DesktopSettingsUtil(cNameDesktopSettings);
            cNameType = this.prefix + "type";
            cNameAutomatedDesktopSpec = this.prefix + "automatedDesktopSpec";
            automatedDesktopSpecUtil = new AutomatedDesktopSpecUtil(cNameAutomatedDesktopSpec);
            cNameManualDesktopSpec = this.prefix + "manualDesktopSpec";
            manualDesktopSpecUtil = new ManualDesktopSpecUtil(cNameManualDesktopSpec);
            cNameRdsDesktopSpec = this.prefix + "rdsDesktopSpec";
            rdsDesktopSpecUtil = new RDSDesktopSpecUtil(cNameRdsDesktopSpec);
            cNameGlobalEntitlementData = this.prefix + "globalEntitlementData";
            globalEntitlementDataUtil = new GlobalEntitlementDataUtil(cNameGlobalEntitlementData);
        }

        public String getPrefix()
        {
            return prefix;
        }

        public void setBase(DesktopSpec dataObj, Object val)
        {
            if (val == null)
            {
                throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
            }
            else if (val instanceof DesktopBase)
            {
                dataObj.base = (DesktopBase) val;
            }
            else
            {
                throw FaultUtil.createInvalidType(cNameBase, DesktopBase.class, "Invalid argument type for this member.");
            }
        }

        public void setDesktopSettings(DesktopSpec dataObj, Object val)
        {
            if (val == null)
            {
                dataObj.desktopSettings = null;
            }
            else if (val instanceof DesktopSettings)
            {
                dataObj.desktopSettings = (DesktopSettings) val;
            }
            else
            {
                throw FaultUtil.createInvalidType(cNameDesktopSettings, DesktopSettings.class, "Invalid argument type for this member.");
            }
        }

        public void setType(DesktopSpec dataObj, Object val)
        {
            if (val == null)
            {
                throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
            }
            else if (val instanceof String)
            {
                dataObj.type = (String) val;
            }
            else
            {
                throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
            }
        }

        public void setAutomatedDesktopSpec(DesktopSpec dataObj, Object val)
        {
            if (val == null)
            {
                dataObj.automatedDesktopSpec = null;
            }
            else if (val instanceof AutomatedDesktopSpec)
            {
                dataObj.automatedDesktopSpec = (AutomatedDesktopSpec) val;
            }
            else
            {
                throw FaultUtil.createInvalidType(cNameAutomatedDesktopSpec, AutomatedDesktopSpec.class, "Invalid argument type for this member.");
            }
        }

        public void setManualDesktopSpec(DesktopSpec dataObj, Object val)
        {
            if (val == null)
            {
                dataObj.manualDesktopSpec = null;
            }
            else if (val instanceof ManualDesktopSpec)
            {
                dataObj.manualDesktopSpec = (ManualDesktopSpec) val;
            }
            else
            {
                throw FaultUtil.createInvalidType(cNameManualDesktopSpec, ManualDesktopSpec.class, "Invalid argument type for this member.");
            }
        }

        public void setRdsDesktopSpec(DesktopSpec dataObj, Object val)
        {
            if (val == null)
            {
                dataObj.rdsDesktopSpec = null;
            }
            else if (val instanceof RDSDesktopSpec)
            {
                dataObj.rdsDesktopSpec = (RDSDesktopSpec) val;
            }
            else
            {
                throw FaultUtil.createInvalidType(cNameRdsDesktopSpec, RDSDesktopSpec.class, "Invalid argument type for this member.");
            }
        }

        public void setGlobalEntitlementData(DesktopSpec dataObj, Object val)
        {
            if (val == null)
            {
                dataObj.globalEntitlementData = null;
            }
            else if (val instanceof GlobalEntitlementData)
            {
                dataObj.globalEntitlementData = (GlobalEntitlementData) val;
            }
            else
            {
                throw FaultUtil.createInvalidType(cNameGlobalEntitlementData, GlobalEntitlementData.class, "Invalid argument type for this member.");
            }
        }

        // When the flag is set (updates), whole complex members and unknown names are rejected;
        // when reading from the store, unknown names are skipped.
        public void setMember(DesktopSpec dataObj, String name, Object val, boolean ignoreReadOnly)
        {
            // A null name always fails, whatever the flag.
            if (name == null)
            {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameBase))
            {
                // In updates, base, desktopSettings and the three type-specific specs cannot be
                // replaced whole; only their individual fields can be set. When reading from the
                // store the whole object may be assigned.
                if (ignoreReadOnly)
                {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setBase(dataObj, val);
            }
            else if (name.startsWith(baseUtil.getPrefix()))
            {
                // The nested object is created before the field is written, so setting one dotted
                // field on an empty spec leaves the other fields of that object at their defaults.
                if (dataObj.base == null)
                {
                    dataObj.base = new DesktopBase();
                }
                baseUtil.setMember(dataObj.base, name, val, ignoreReadOnly);
            }
            else if (name.equals(cNameDesktopSettings))
            {
                if (ignoreReadOnly)
                {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setDesktopSettings(dataObj, val);
            }
            else if (name.startsWith(desktopSettingsUtil.getPrefix()))
            {
                if (dataObj.desktopSettings == null)
                {
                    dataObj.desktopSettings = new DesktopSettings();
                }
                desktopSettingsUtil.setMember(dataObj.desktopSettings, name, val, ignoreReadOnly);
            }
            else if (name.equals(cNameType))
            {
                // type is never refused here for read-only reasons, so an update may change it
                // directly. Whether the change is acceptable is decided later by validate.
                setType(dataObj, val);
            }
            else if (name.equals(cNameAutomatedDesktopSpec))
            {
                if (ignoreReadOnly)
                {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setAutomatedDesktopSpec(dataObj, val);
            }
            else if (name.startsWith(automatedDesktopSpecUtil.getPrefix()))
            {
                if (dataObj.automatedDesktopSpec == null)
                {
                    dataObj.automatedDesktopSpec = new AutomatedDesktopSpec();
                }
                automatedDesktopSpecUtil.setMember(dataObj.automatedDesktopSpec, name, val, ignoreReadOnly);
            }
            else if (name.equals(cNameManualDesktopSpec))
            {
                if (ignoreReadOnly)
                {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setManualDesktopSpec(dataObj, val);
            }
            else if (name.startsWith(manualDesktopSpecUtil.getPrefix()))
            {
                if (dataObj.manualDesktopSpec == null)
                {
                    dataObj.manualDesktopSpec = new ManualDesktopSpec();
                }
                manualDesktopSpecUtil.setMember(dataObj.manualDesktopSpec, name, val, ignoreReadOnly);
            }
            else if (name.equals(cNameRdsDesktopSpec))
            {
                if (ignoreReadOnly)
                {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setRdsDesktopSpec(dataObj, val);
            }
            else if (name.startsWith(rdsDesktopSpecUtil.getPrefix()))
            {
                if (dataObj.rdsDesktopSpec == null)
                {
                    dataObj.rdsDesktopSpec = new RDSDesktopSpec();
                }
                rdsDesktopSpecUtil.setMember(dataObj.rdsDesktopSpec, name, val, ignoreReadOnly);
            }
            else if (name.equals(cNameGlobalEntitlementData))
            {
                // globalEntitlementData, unlike the other complex members, may be replaced or
                // cleared whole even during an update.
                setGlobalEntitlementData(dataObj, val);
            }
            else if (name.startsWith(globalEntitlementDataUtil.getPrefix()))
            {
                if (dataObj.globalEntitlementData == null)
                {
                    dataObj.globalEntitlementData = new GlobalEntitlementData();
                }
                globalEntitlementDataUtil.setMember(dataObj.globalEntitlementData, name, val, ignoreReadOnly);
            }
            else if (ignoreReadOnly)
            {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Every entry is applied before anything is validated. If a later entry or validate
         * throws, dataObj is left partly changed, so callers must pass a copy they can discard. An
         * empty map applies nothing, but validate still runs.
         */
        public void update(DesktopSpec dataObj, Map<String, Object> updateSpec)
        {
            Set<Entry<String, Object>> entrySet = updateSpec.entrySet();
            for (Entry<String, Object> entry : entrySet)
            {
                // Passing true makes setMember reject whole complex members and unknown names.
                setMember(dataObj, entry.getKey(), entry.getValue(), true);
            }

            validate(dataObj);
        }

        @Override
        public Class<DesktopSpec> getDataObjectClass()
        {
            return DesktopSpec.class;
        }

        @Override
        public DesktopSpec create()
        {
            return new DesktopSpec();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void read(DesktopSpec dataObj, DALEntityDefinition entityDefn, DALPartialObject modelObj)
        {
            // The double cast only reinterprets the set's generic type. Its elements are not
            // converted.
            Set<Entry<String, Object>> entrySet = (Set<Entry<String, Object>>) (Set) entityDefn.entrySet(modelObj);
            for (Entry<String, Object> entry : entrySet)
            {
                // Store attributes are applied with false, so attributes this class does not know
                // about are ignored rather than failing the read.
                setMember(dataObj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(DesktopSpec dataObj, DALEntityDefinition entityDefn, DALPartialObject modelObj)
        {
            // A null nested object writes nothing. The matching attributes already in modelObj
            // stay as they were rather than being cleared.
            if (dataObj.base != null)
            {
                baseUtil.write(dataObj.base, entityDefn, modelObj);
            }

            if (dataObj.desktopSettings != null)
            {
                desktopSettingsUtil.write(dataObj.desktopSettings, entityDefn, modelObj);
            }

            // type is written only when the entity defines that attribute, and then it is written
            // even if it is null.
            if (entityDefn.getAttrDefn(cNameType) != null)
            {
                entityDefn.setInPartialObject(modelObj, cNameType, dataObj.type);
            }

            if (dataObj.automatedDesktopSpec != null)
            {
                automatedDesktopSpecUtil.write(dataObj.automatedDesktopSpec, entityDefn, modelObj);
            }

            if (dataObj.manualDesktopSpec != null)
            {
                manualDesktopSpecUtil.write(dataObj.manualDesktopSpec, entityDefn, modelObj);
            }

            if (dataObj.rdsDesktopSpec != null)
            {
                rdsDesktopSpecUtil.write(dataObj.rdsDesktopSpec, entityDefn, modelObj);
            }

            if (dataObj.globalEntitlementData != null)
            {
                globalEntitlementDataUtil.write(dataObj.globalEntitlementData, entityDefn, modelObj);
            }
        }

        @Override
        public Object checkForQuery(String name, Object val)
        {
            // Only simple fields can be query keys. Naming a complex member whole is rejected, and
            // dotted names are checked by the nested util.
            if (name == null)
            {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameBase))
            {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            }
            else if (name.startsWith(baseUtil.getPrefix()))
            {
                return baseUtil.checkForQuery(name, val);
            }
            else if (name.equals(cNameDesktopSettings))
            {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            }
            else if (name.startsWith(desktopSettingsUtil.getPrefix()))
            {
                return desktopSettingsUtil.checkForQuery(name, val);
            }
            else if (name.equals(cNameType))
            {
                try
                {
                    // A null value passes the cast and is returned as null. A value of any other
                    // non-String type causes the ClassCastException below.
                    return (String) val;
                }
                catch (ClassCastException e)
                {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            }
            else if (name.equals(cNameAutomatedDesktopSpec))
            {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            }
            else if (name.startsWith(automatedDesktopSpecUtil.getPrefix()))
            {
                return automatedDesktopSpecUtil.checkForQuery(name, val);
            }
            else if (name.equals(cNameManualDesktopSpec))
            {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            }
            else if (name.startsWith(manualDesktopSpecUtil.getPrefix()))
            {
                return manualDesktopSpecUtil.checkForQuery(name, val);
            }
            else if (name.equals(cNameRdsDesktopSpec))
            {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            }
            else if (name.startsWith(rdsDesktopSpecUtil.getPrefix()))
            {
                return rdsDesktopSpecUtil.checkForQuery(name, val);
            }
            else if (name.equals(cNameGlobalEntitlementData))
            {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            }
            else if (name.startsWith(globalEntitlementDataUtil.getPrefix()))
            {
                return globalEntitlementDataUtil.checkForQuery(name, val);
            }
            else
            {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String name)
        {
            // This mirrors the name routing of setMember. The exact name returns the member's own
            // class, and dotted names are resolved by the nested util.
            if (name == null)
            {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameBase))
            {
                return DesktopBase.class;
            }
            else if (name.startsWith(baseUtil.getPrefix()))
            {
                return baseUtil.getClass(name);
            }
            else if (name.equals(cNameDesktopSettings))
            {
                return DesktopSettings.class;
            }
            else if (name.startsWith(desktopSettingsUtil.getPrefix()))
            {
                return desktopSettingsUtil.getClass(name);
            }
            else if (name.equals(cNameType))
            {
                return String.class;
            }
            else if (name.equals(cNameAutomatedDesktopSpec))
            {
                return AutomatedDesktopSpec.class;
            }
            else if (name.startsWith(automatedDesktopSpecUtil.getPrefix()))
            {
                return automatedDesktopSpecUtil.getClass(name);
            }
            else if (name.equals(cNameManualDesktopSpec))
            {
                return ManualDesktopSpec.class;
            }
            else if (name.startsWith(manualDesktopSpecUtil.getPrefix()))
            {
                return manualDesktopSpecUtil.getClass(name);
            }
            else if (name.equals(cNameRdsDesktopSpec))
            {
                return RDSDesktopSpec.class;
            }
            else if (name.startsWith(rdsDesktopSpecUtil.getPrefix()))
            {
                return rdsDesktopSpecUtil.getClass(name);
            }
            else if (name.equals(cNameGlobalEntitlementData))
            {
                return GlobalEntitlementData.class;
            }
            else if (name.startsWith(globalEntitlementDataUtil.getPrefix()))
            {
                return globalEntitlementDataUtil.getClass(name);
            }
            else
            {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Nested objects are checked only when present. The exception is the spec matching the
         * type, which must be present.
         */
        public void validate(DesktopSpec dataObj)
        {
            if (dataObj.base != null)
            {
                baseUtil.validate(dataObj.base);
            }

            if (dataObj.desktopSettings != null)
            {
                desktopSettingsUtil.validate(dataObj.desktopSettings);
            }

            // Any type outside DesktopConstants.Type fails here, before any of the type-specific
            // specs are looked at.
            if (!DesktopConstants.Type.contains(dataObj.type))
            {
                throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
            }

            if (dataObj.automatedDesktopSpec != null)
            {
                automatedDesktopSpecUtil.validate(dataObj.automatedDesktopSpec);
            }
            // An AUTOMATED type requires automatedDesktopSpec. Specs belonging to other types are
            // not rejected when present alongside it.
            if (dataObj.automatedDesktopSpec == null && "AUTOMATED".equals(dataObj.type))
            {
                throw FaultUtil.createInvalidArgument(cNameAutomatedDesktopSpec, "A null value is invalid.");
            }

            if (dataObj.manualDesktopSpec != null)
            {
                manualDesktopSpecUtil.validate(dataObj.manualDesktopSpec);
            }
            // A MANUAL type requires manualDesktopSpec.
            if (dataObj.manualDesktopSpec == null && "MANUAL".equals(dataObj.type))
            {
                throw FaultUtil.createInvalidArgument(cNameManualDesktopSpec, "A null value is invalid.");
            }

            if (dataObj.rdsDesktopSpec != null)
            {
                rdsDesktopSpecUtil.validate(dataObj.rdsDesktopSpec);
            }
            // An RDS type requires rdsDesktopSpec.
            if (dataObj.rdsDesktopSpec == null && "RDS".equals(dataObj.type))
            {
                throw FaultUtil.createInvalidArgument(cNameRdsDesktopSpec, "A null value is invalid.");
            }

            if (dataObj.globalEntitlementData != null)
            {
                globalEntitlementDataUtil.validate(dataObj.globalEntitlementData);
            }
        }

        /**
         * Either object may be null; it is then treated as having every member null. Changes are
         * listed in member order, base first and globalEntitlementData last.
         */
        @Override
        public List<ChangeDescription> diff(DesktopSpec obj1, DesktopSpec obj2)
        {
            List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();

            DesktopBase sub1 = obj1 == null ? null : obj1.base;
            DesktopBase sub2 = obj2 == null ? null : obj2.base;
            diffs.addAll(baseUtil.diff(sub1, sub2));

            DesktopSettings setting1 = obj1 == null ? null : obj1.desktopSettings;
            DesktopSettings setting2 = obj2 == null ? null : obj2.desktopSettings;
            diffs.addAll(desktopSettingsUtil.diff(setting1, setting2));

            String inst1 = obj1 == null ? null : obj1.type;
            String inst2 = obj2 == null ? null : obj2.type;
            // type is compared as one value and reported as a single MODIFY, even when one side is
            // null.
            if (!DiffUtil.equals(inst1, inst2))
            {
                diffs.add(new ChangeDescription(cNameType, ChangeType.MODIFY, DiffUtil
                        .objectToString(inst1), DiffUtil.objectToString(inst2)));
            }

            AutomatedDesktopSpec aSpec1 = obj1 == null ? null : obj1.automatedDesktopSpec;
            AutomatedDesktopSpec aSpec2 = obj2 == null ? null : obj2.automatedDesktopSpec;
            diffs.addAll(automatedDesktopSpecUtil.diff(aSpec1, aSpec2));

            ManualDesktopSpec mSpec1 = obj1 == null ? null : obj1.manualDesktopSpec;
            ManualDesktopSpec mSpec2 = obj2 == null ? null : obj2.manualDesktopSpec;
            diffs.addAll(manualDesktopSpecUtil.diff(mSpec1, mSpec2));

            RDSDesktopSpec rSpec1 = obj1 == null ? null : obj1.rdsDesktopSpec;
            RDSDesktopSpec rSpec2 = obj2 == null ? null : obj2.rdsDesktopSpec;
            diffs.addAll(rdsDesktopSpecUtil.diff(rSpec1, rSpec2));

            GlobalEntitlementData ged1 = obj1 == null ? null : obj1.globalEntitlementData;
            GlobalEntitlementData ged2 = obj2 == null ? null : obj2.globalEntitlementData;
            diffs.addAll(globalEntitlementDataUtil.diff(ged1, ged2));

            return diffs;
        }

        private final String cNameBase;
        private final DesktopBaseUtil baseUtil;

        private final String cNameDesktopSettings;
        private final DesktopSettingsUtil desktopSettingsUtil;
        private final String cNameType;
        private final String cNameAutomatedDesktopSpec;
        private final AutomatedDesktopSpecUtil automatedDesktopSpecUtil;
        private final String cNameManualDesktopSpec;
        private final ManualDesktopSpecUtil manualDesktopSpecUtil;
        private final String cNameRdsDesktopSpec;
        private final RDSDesktopSpecUtil rdsDesktopSpecUtil;
        private final String cNameGlobalEntitlementData;
        private final GlobalEntitlementDataUtil globalEntitlementDataUtil;
    }

}
