package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.ViewComposerStorageSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.ViewStorageAcceleratorSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.VirtualCenterDatastoreSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.VirtualCenterStorageSettings;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants.StorageOvercommit;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {

    /**
     * Maps dotted member names to the fields of VirtualCenterDatastoreSettings for setting,
     * reading, writing, querying, validating and diffing.
     */
    class VirtualCenterDatastoreSettingsUtil implements ServerUtil<VirtualCenterDatastoreSettings> {

        private final String prefix;

        private final String cNameDatastore;

        private final String cNameStorageOvercommit;

        public static final String DEFAULT_STORAGE_OVERCOMMIT = "CONSERVATIVE";

        public VirtualCenterDatastoreSettingsUtil() {
            this(null);
        }

        /**
         * A null entity name gives unqualified member names; otherwise every name is qualified,
         * e.g. "farm.datastore" for entity "farm".
         */
        public VirtualCenterDatastoreSettingsUtil(String entityName) {
            if (entityName == null) {
                prefix = "";
            } else {
                prefix = entityName + ".";
            }
            cNameDatastore = prefix + "datastore";
            cNameStorageOvercommit = prefix + "storageOvercommit";
        }

        public String getPrefix() {
            return prefix;
        }

        public void setDatastore(VirtualCenterDatastoreSettings object, Object lArg) {
            if (lArg == null) {
                throw FaultUtil.createInvalidArgument(cNameDatastore, "A null value is invalid.");
            } else if (lArg instanceof DatastoreId) {
                object.datastore = (DatastoreId) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameDatastore, DatastoreId.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setStorageOvercommit(VirtualCenterDatastoreSettings object, Object lArg) {
            if (lArg == null) {
                throw FaultUtil.createInvalidArgument(cNameStorageOvercommit, "A null value is invalid.");
            } else if (lArg instanceof String) {
                object.storageOvercommit = (String) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameStorageOvercommit, String.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setMember(VirtualCenterDatastoreSettings object, String lMember, Object lArg, boolean isGivenInSpec) {
            if (lMember == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lMember.equals(cNameDatastore)) {
                setDatastore(object, lArg);
            } else if (lMember.equals(cNameStorageOvercommit)) {
                setStorageOvercommit(object, lArg);
            } else if (isGivenInSpec) {
                throw FaultUtil.createInvalidArgument(lMember, "Invalid member name.");
            }
        }

        public void update(VirtualCenterDatastoreSettings object, Map<String, Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(object, entry.getKey(), entry.getValue(), true);
            }
            // Validation runs only after all updates are applied, so members may be set in any
            // order and the object is checked once in its final state; a failure leaves earlier
            // changes already applied to the object.
            validate(object);
        }

        @Override
        public Class<VirtualCenterDatastoreSettings> getDataObjectClass() {
            return VirtualCenterDatastoreSettings.class;
        }

        @Override
        public VirtualCenterDatastoreSettings create() {
            return new VirtualCenterDatastoreSettings();
        }

        @Override
        public void read(VirtualCenterDatastoreSettings object, DALEntityDefinition entityDefn, DALPartialObject pojo) {
            // The raw Set cast bridges the untyped entry set to the typed entry view; a non-String
            // key would fail with ClassCastException at getKey().
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(pojo)) {
                setMember(object, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(VirtualCenterDatastoreSettings object, DALEntityDefinition entityDefn, DALPartialObject pojo) {
            // Attributes are written only when the entity definition declares them, so this util
            // can be shared by entities whose schema lacks one of the members.
            if (entityDefn.getAttrDefn(cNameDatastore) != null) {
                entityDefn.setInPartialObject(pojo, cNameDatastore, object.datastore);
            }

            if (entityDefn.getAttrDefn(cNameStorageOvercommit) != null) {
                entityDefn.setInPartialObject(pojo, cNameStorageOvercommit, object.storageOvercommit);
            }
        }

        public Object checkForQuery(String lPath, Object lArg) {
            if (lPath == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lPath.equals(cNameDatastore)) {
                // The cast throws for a wrong type but passes null through, so a null query
                // argument is returned as null instead of faulting.
                try {
                    return (DatastoreId) lArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(lPath, DatastoreId.class,
                            "Invalid argument type for this member.");
                }
            } else if (lPath.equals(cNameStorageOvercommit)) {
                try {
                    return (String) lArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(lPath, String.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(lPath, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String lPath) {
            if (lPath == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lPath.equals(cNameDatastore)) {
                return DatastoreId.class;
            } else if (lPath.equals(cNameStorageOvercommit)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(lPath, "Invalid member name.");
            }
        }

        public void validate(VirtualCenterDatastoreSettings object) {
            // storageOvercommit must be one of the StorageOvercommit values;
            // DEFAULT_STORAGE_OVERCOMMIT is not applied here, so an unset field fails validation.
            if (!StorageOvercommit.contains(object.storageOvercommit)) {
                throw FaultUtil.createInvalidArgument(cNameStorageOvercommit, "Invalid value for member");
            }
        }

        /**
         * Either side may be null; a missing object is treated as having null members, so every
         * non-null member on the other side is reported as a MODIFY change.
         */
        public List<ChangeDescription> diff(VirtualCenterDatastoreSettings lActual, VirtualCenterDatastoreSettings lDesired) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            // Every reported change is MODIFY, including those where one side is null.
            ChangeType type = ChangeType.MODIFY;

            // DatastoreId
            DatastoreId actVal1 = lActual == null ? null : lActual.datastore;
            DatastoreId desVal1 = lDesired == null ? null : lDesired.datastore;
            if (!DiffUtil.equals(actVal1, desVal1)) {
                result.add(new ChangeDescription(cNameDatastore, type, DiffUtil
                        .objectToString(actVal1), DiffUtil.objectToString(desVal1)));
            }

            // String
            String actVal2 = lActual == null ? null : lActual.storageOvercommit;
            String desVal2 = lDesired == null ? null : lDesired.storageOvercommit;
            if (!DiffUtil.equals(actVal2, desVal2)) {
                result.add(new ChangeDescription(cNameStorageOvercommit, type, DiffUtil
                        .objectToString(actVal2), DiffUtil.objectToString(desVal2)));
            }

            return result;
        }

    }

    /**
     * Same role for VirtualCenterStorageSettings, delegating the two nested settings objects to
     * their own utils under a longer prefix.
     */
    class VirtualCenterStorageSettingsUtil implements ServerUtil<VirtualCenterStorageSettings> {

        private final String prefix;

        private final String cNameDatastores;

        private final String cNameUseVSan;

        private final String cNameViewComposerStorageSettings;

        private final String cNameViewStorageAcceleratorSettings;

        public static final boolean DEFAULT_USE_V_SAN = false;

        private final ViewComposerStorageSettingsUtil viewComposerStorageSettingsUtil;

        private final ViewStorageAcceleratorSettingsUtil viewStorageAcceleratorSettingsUtil;

        public VirtualCenterStorageSettingsUtil() {
            this(null);
        }

        public VirtualCenterStorageSettingsUtil(String entityName) {
            if (entityName == null) {
                prefix = "";
            } else {
                prefix = entityName + ".";
            }
            cNameDatastores = prefix + "datastores";
            cNameUseVSan = prefix + "useVSan";
            cNameViewComposerStorageSettings = prefix + "viewComposerStorageSettings";
            // The nested utils get this object's full member name as their entity name, so their
            // members are named e.g. "viewComposerStorageSettings.x" under the same prefix.
            viewComposerStorageSettingsUtil = new ViewComposerStorageSettingsUtil(cNameViewComposerStorageSettings);
            cNameViewStorageAcceleratorSettings = prefix + "viewStorageAcceleratorSettings";
            viewStorageAcceleratorSettingsUtil = new ViewStorageAcceleratorSettingsUtil(cNameViewStorageAcceleratorSettings);
        }

        public String getPrefix() {
            return prefix;
        }

        public List<VirtualCenterDatastoreSettings> getDatastores(VirtualCenterStorageSettings object) {
            List<VirtualCenterDatastoreSettings> result = new ArrayList<VirtualCenterDatastoreSettings>();
            if (object.datastores == null) {
                return result;
            }
            for (VirtualCenterDatastoreSettings e : object.datastores) {
                result.add(e);
            }
            return result;
        }

        public void setDatastores(VirtualCenterStorageSettings object, Object lArg) {
            if (lArg == null) {
                throw FaultUtil.createInvalidArgument(cNameDatastores, "A null value is invalid.");
            } else if (lArg instanceof List<?>) {
                // Unchecked cast: the elements are not inspected here, so a list of other types
                // fails later when they are copied into the typed array.
                setDatastores(object, (List<VirtualCenterDatastoreSettings>) lArg);
            } else if (lArg instanceof VirtualCenterDatastoreSettings[]) {
                // The array is stored as given, not copied, so later changes by the caller show
                // through.
                object.datastores = (VirtualCenterDatastoreSettings[]) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameDatastores,
                        VirtualCenterDatastoreSettings[].class, "Invalid argument type for this member.");
            }
        }

        public void setUseVSan(VirtualCenterStorageSettings object, Object lArg) {
            if (lArg == null) {
                throw FaultUtil.createInvalidArgument(cNameUseVSan, "A null value is invalid.");
            } else if (lArg instanceof Boolean) {
                object.useVSan = (Boolean) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameUseVSan, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setViewComposerStorageSettings(VirtualCenterStorageSettings object, Object lArg) {
            // Null clears this nested object, unlike datastores and useVSan, where null is
            // rejected.
            if (lArg == null) {
                object.viewComposerStorageSettings = null;
            } else if (lArg instanceof ViewComposerStorageSettings) {
                object.viewComposerStorageSettings = (ViewComposerStorageSettings) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameViewComposerStorageSettings,
                        ViewComposerStorageSettings.class, "Invalid argument type for this member.");
            }
        }

        public void setViewStorageAcceleratorSettings(VirtualCenterStorageSettings object, Object lArg) {
            if (lArg == null) {
                object.viewStorageAcceleratorSettings = null;
            } else if (lArg instanceof ViewStorageAcceleratorSettings) {
                object.viewStorageAcceleratorSettings = (ViewStorageAcceleratorSettings) lArg;
            } else {
                throw FaultUtil.createInvalidType(cNameViewStorageAcceleratorSettings,
                        ViewStorageAcceleratorSettings.class, "Invalid argument type for this member.");
            }
        }

        public void setDatastores(VirtualCenterStorageSettings object, List<VirtualCenterDatastoreSettings> lArg) {
            // An empty list is stored as null, so the stored form never distinguishes "no
            // datastores" from "unset"; getDatastores() returns an empty list for both.
            if (lArg == null || lArg.isEmpty()) {
                object.datastores = null;
                return;
            }
            object.datastores = new VirtualCenterDatastoreSettings[lArg.size()];
            int i = 0;
            for (VirtualCenterDatastoreSettings e : lArg) {
                object.datastores[i] = e;
                i++;
            }
        }

        public void setMember(VirtualCenterStorageSettings object, String lMember, Object lArg, boolean isGivenInSpec) {
            if (lMember == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lMember.equals(cNameDatastores)) {
                setDatastores(object, lArg);
            } else if (lMember.equals(cNameUseVSan)) {
                setUseVSan(object, lArg);
            } else if (lMember.equals(cNameViewComposerStorageSettings)) {
                setViewComposerStorageSettings(object, lArg);
            } else if (lMember.startsWith(viewComposerStorageSettingsUtil.getPrefix())) {
                if (object.viewComposerStorageSettings == null) {
                    object.viewComposerStorageSettings = new ViewComposerStorageSettings();
                }
                viewComposerStorageSettingsUtil.setMember(object.viewComposerStorageSettings, lMember, lArg, isGivenInSpec);
            } else if (lMember.equals(cNameViewStorageAcceleratorSettings)) {
                setViewStorageAcceleratorSettings(object, lArg);
            } else if (lMember.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
                if (object.viewStorageAcceleratorSettings == null) {
                    object.viewStorageAcceleratorSettings = new ViewStorageAcceleratorSettings();
                }
                viewStorageAcceleratorSettingsUtil.setMember(object.viewStorageAcceleratorSettings, lMember, lArg, isGivenInSpec);
            } else if (isGivenInSpec) {
                throw FaultUtil.createInvalidArgument(lMember, "Invalid member name.");
            }
        }

        public void update(VirtualCenterStorageSettings object, Map<String, Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(object, entry.getKey(), entry.getValue(), true);
            }
            validate(object);
        }

        @Override
        public Class<VirtualCenterStorageSettings> getDataObjectClass() {
            return VirtualCenterStorageSettings.class;
        }

        @Override
        public VirtualCenterStorageSettings create() {
            return new VirtualCenterStorageSettings();
        }

        @Override
        public void read(VirtualCenterStorageSettings object, DALEntityDefinition entityDefn, DALPartialObject pojo) {
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(pojo)) {
                setMember(object, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(VirtualCenterStorageSettings object, DALEntityDefinition entityDefn, DALPartialObject pojo) {
            if (entityDefn.getAttrDefn(cNameDatastores) != null) {
                entityDefn.setInPartialObject(pojo, cNameDatastores, getDatastores(object));
            }

            if (entityDefn.getAttrDefn(cNameUseVSan) != null) {
                entityDefn.setInPartialObject(pojo, cNameUseVSan, object.useVSan);
            }

            // A null nested object writes nothing, so its stored attributes are left untouched
            // rather than cleared.
            if (object.viewComposerStorageSettings != null) {
                viewComposerStorageSettingsUtil.write(object.viewComposerStorageSettings, entityDefn, pojo);
            }

            if (object.viewStorageAcceleratorSettings != null) {
                viewStorageAcceleratorSettingsUtil.write(object.viewStorageAcceleratorSettings, entityDefn, pojo);
            }
        }

        public Object checkForQuery(String lPath, Object lArg) {
            if (lPath == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lPath.equals(cNameDatastores)) {
                List<VirtualCenterDatastoreSettings> result = new ArrayList<VirtualCenterDatastoreSettings>();

                // A null query argument becomes an empty list, matching how getDatastores()
                // reports an unset array.
                if (lArg == null) {
                    return result;
                }

                try {
                    VirtualCenterDatastoreSettings[] arr = (VirtualCenterDatastoreSettings[]) lArg;
                    for (VirtualCenterDatastoreSettings e : arr) {
                        result.add(e);
                    }
                    return result;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(lPath, VirtualCenterDatastoreSettings[].class,
                            "Invalid argument type for this member.");
                }
            } else if (lPath.equals(cNameUseVSan)) {
                try {
                    // Unboxing a null argument throws NullPointerException, which this catch does
                    // not convert into a type fault.
                    return (boolean) (Boolean) lArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(lPath, Boolean.class, "Invalid argument type for this member.");
                }
            } else if (lPath.equals(cNameViewComposerStorageSettings)) {
                // A complex member cannot be compared as a whole; queries must name one of its
                // leaf fields through the dotted prefix.
                throw FaultUtil.createInvalidArgument(lPath, "Cannot query on complex member.");
            } else if (lPath.startsWith(viewComposerStorageSettingsUtil.getPrefix())) {
                return viewComposerStorageSettingsUtil.checkForQuery(lPath, lArg);
            } else if (lPath.equals(cNameViewStorageAcceleratorSettings)) {
                throw FaultUtil.createInvalidArgument(lPath, "Cannot query on complex member.");
            } else if (lPath.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
                return viewStorageAcceleratorSettingsUtil.checkForQuery(lPath, lArg);
            } else {
                throw FaultUtil.createInvalidArgument(lPath, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String lPath) {
            if (lPath == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (lPath.equals(cNameDatastores)) {
                return VirtualCenterDatastoreSettings[].class;
            } else if (lPath.equals(cNameUseVSan)) {
                return Boolean.class;
            } else if (lPath.equals(cNameViewComposerStorageSettings)) {
                return ViewComposerStorageSettings.class;
            } else if (lPath.startsWith(viewComposerStorageSettingsUtil.getPrefix())) {
                return viewComposerStorageSettingsUtil.getClass(lPath);
            } else if (lPath.equals(cNameViewStorageAcceleratorSettings)) {
                return ViewStorageAcceleratorSettings.class;
            } else if (lPath.startsWith(viewStorageAcceleratorSettingsUtil.getPrefix())) {
                return viewStorageAcceleratorSettingsUtil.getClass(lPath);
            } else {
                throw FaultUtil.createInvalidArgument(lPath, "Invalid member name.");
            }
        }

        public void validate(VirtualCenterStorageSettings object) {
            if (object.datastores != null) {
                for (int i = 0; i < object.datastores.length; i++) {
                    // Each element is validated under an indexed name, so a fault names the entry,
                    // e.g. "datastores[2].storageOvercommit" when the prefix is empty.
                    VirtualCenterDatastoreSettingsUtil vcdsu = new VirtualCenterDatastoreSettingsUtil(cNameDatastores + "[" + i + "]");
                    vcdsu.validate(object.datastores[i]);
                }
            }
            if (object.viewComposerStorageSettings != null) {
                viewComposerStorageSettingsUtil.validate(object.viewComposerStorageSettings);
            }
            if (object.viewStorageAcceleratorSettings != null) {
                viewStorageAcceleratorSettingsUtil.validate(object.viewStorageAcceleratorSettings);
            }
        }

        public List<ChangeDescription> diff(VirtualCenterStorageSettings lActual, VirtualCenterStorageSettings lDesired) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            ChangeType type = ChangeType.MODIFY;

            // boolean
            Boolean actVal1 = lActual == null ? null : lActual.useVSan;
            Boolean desVal1 = lDesired == null ? null : lDesired.useVSan;
            if (!DiffUtil.equals(actVal1, desVal1)) {
                result.add(new ChangeDescription(cNameUseVSan, type, DiffUtil
                        .objectToString(actVal1), DiffUtil.objectToString(desVal1)));
            }

            // object
            ViewComposerStorageSettings actVal2 = lActual == null ? null : lActual.viewComposerStorageSettings;
            ViewComposerStorageSettings desVal2 = lDesired == null ? null : lDesired.viewComposerStorageSettings;
            // Nested diffs are delegated so their changes carry the nested, prefixed member names.
            result.addAll(viewComposerStorageSettingsUtil.diff(actVal2, desVal2));

            // object
            ViewStorageAcceleratorSettings actVal3 = lActual == null ? null : lActual.viewStorageAcceleratorSettings;
            ViewStorageAcceleratorSettings desVal3 = lDesired == null ? null : lDesired.viewStorageAcceleratorSettings;
            result.addAll(viewStorageAcceleratorSettingsUtil.diff(actVal3, desVal3));

            return result;
        }

    }

}
