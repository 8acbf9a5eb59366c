package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.NetworkLabelData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerAgentData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerMessageSecurityData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerRuntimeData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSummaryData;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.RDSServerSummaryView;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/** DAO helper class for RDSServer */
public interface RDSServerUtil {

    /** DAO helper class for RDSServerSummaryView */
    public static class RDSServerSummaryViewUtil implements ServerUtil<RDSServerSummaryView> {
        /**
         * Member names used as keys in setMember, checkForQuery, getClass and write; each must
         * match the attribute names the entity definition reports, or read() silently skips the
         * value in non-strict mode.
         */
        private final String cNameId;
        private final String cNameBase;
        private final String cNameMessageSecurityData;
        private final String cNameSummaryData;
        private final String cNameAgentData;
        private final String cNameSettings;
        private final String cNameRuntimeData;
        private final String cNameRefId;
        private final String cNameNetworkLabels;
        private final RDSServerBaseUtil baseUtil;
        private final RDSServerMessageSecurityDataUtil messageSecurityDataUtil;
        private final RDSServerSummaryDataUtil summaryDataUtil;
        private final RDSServerAgentDataUtil agentDataUtil;
        private final RDSServerSettingsUtil settingsUtil;
        private final RDSServerRuntimeDataUtil runtimeDataUtil;

        /**
         * Complex members reject null outright, unlike refId and networkLabels, which accept null
         * to clear the value.
         */
        public void setAgentData(RDSServerSummaryView object, Object from) {
            if (from == null) {
                throw FaultUtil.createInvalidArgument(cNameAgentData,
                        "A null value is invalid.");
            }
            try {
                // The cast is the type check; a wrong type surfaces as an invalid-type fault
                // naming the member.
                object.agentData = (RDSServerAgentData) from;
            } catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(cNameAgentData, RDSServerAgentData.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setSettings(RDSServerSummaryView object, Object from) {
            if (from == null) {
                throw FaultUtil.createInvalidArgument(cNameSettings,
                        "A null value is invalid.");
            }
            try {
                object.settings = (RDSServerSettings) from;
            } catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(cNameSettings, RDSServerSettings.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setRuntimeData(RDSServerSummaryView object, Object from) {
            if (from == null) {
                throw FaultUtil.createInvalidArgument(cNameRuntimeData,
                        "A null value is invalid.");
            }
            try {
                object.runtimeData = (RDSServerRuntimeData) from;
            } catch (ClassCastException cce) {
                throw FaultUtil.createInvalidType(cNameRuntimeData, RDSServerRuntimeData.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setRefId(RDSServerSummaryView object, Object from) {
            if (from == null) {
                object.refId = null;
            } else {
                try {
                    object.refId = (String) from;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(cNameRefId, String.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Accepts either a List or a NetworkLabelData array; anything else, including a List used
         * with the array branch, is reported as an invalid type.
         */
        public void setNetworkLabels(RDSServerSummaryView object, Object from) {
            if (from == null) {
                object.networkLabels = null;
            } else {
                if (from instanceof List) {
                    // The unchecked cast does not verify element types; a List holding other
                    // objects fails only later, when an element is stored into the typed array.
                    setNetworkLabels(object, (List<NetworkLabelData>) from);
                } else {
                    try {
                        object.networkLabels = (NetworkLabelData[]) from;
                    } catch (ClassCastException cce) {
                        throw FaultUtil.createInvalidType(cNameNetworkLabels, NetworkLabelData[].class,
                                "Invalid argument type for this member.");
                    }
                }
            }
        }

        /**
         * An empty list is stored as null rather than a zero-length array, so callers cannot
         * distinguish "no labels" from "unset". For example, a list of 3 labels becomes an array
         * of length 3 in the same order.
         */
        public void setNetworkLabels(RDSServerSummaryView object, List<NetworkLabelData> from) {
            if (from == null || from.isEmpty()) {
                object.networkLabels = null;
            } else {
                object.networkLabels = new NetworkLabelData[from.size()];
                int i = 0;
                for (NetworkLabelData element : from) {
                    object.networkLabels[i++] = element;
                }
            }
        }

        public Class<RDSServerSummaryView> getDataObjectClass() {
            return RDSServerSummaryView.class;
        }

        public RDSServerSummaryView create() {
            return new RDSServerSummaryView();
        }

        public void setMember(RDSServerSummaryView object, String name, Object from, boolean strict) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            } else if (name.equals(cNameId)) {
                // Every member of this view is read-only: strict mode (used by update) rejects all
                // of them, while non-strict mode (used by read) lets the store populate them.
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setId(object, from);
            } else if (name.equals(cNameBase)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setBase(object, from);
            } else if (name.startsWith(baseUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                // A nested attribute may arrive before, or without, its parent object, so the
                // parent is created empty on first use and filled field by field.
                if (object.base == null) {
                    object.base = new RDSServerBase();
                }
                baseUtil.setMember(object.base, name, from, strict);
            } else if (name.equals(cNameMessageSecurityData)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setMessageSecurityData(object, from);
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.messageSecurityData == null) {
                    object.messageSecurityData = new RDSServerMessageSecurityData();
                }
                messageSecurityDataUtil.setMember(object.messageSecurityData, name, from, strict);
            } else if (name.equals(cNameSummaryData)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setSummaryData(object, from);
            } else if (name.startsWith(summaryDataUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.summaryData == null) {
                    object.summaryData = new RDSServerSummaryData();
                }
                summaryDataUtil.setMember(object.summaryData, name, from, strict);
            } else if (name.equals(cNameAgentData)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setAgentData(object, from);
            } else if (name.startsWith(agentDataUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.agentData == null) {
                    object.agentData = new RDSServerAgentData();
                }
                agentDataUtil.setMember(object.agentData, name, from, strict);
            } else if (name.equals(cNameSettings)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setSettings(object, from);
            } else if (name.startsWith(settingsUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.settings == null) {
                    object.settings = new RDSServerSettings();
                }
                settingsUtil.setMember(object.settings, name, from, strict);
            } else if (name.equals(cNameRuntimeData)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setRuntimeData(object, from);
            } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                if (object.runtimeData == null) {
                    object.runtimeData = new RDSServerRuntimeData();
                }
                runtimeDataUtil.setMember(object.runtimeData, name, from, strict);
            } else if (name.equals(cNameRefId)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setRefId(object, from);
            } else if (name.equals(cNameNetworkLabels)) {
                if (strict) {
                    throw FaultUtil.createInvalidArgument(name,
                            "Cannot update read-only member.");
                }
                setNetworkLabels(object, from);
            } else if (strict) {
                throw FaultUtil.createInvalidArgument(name,
                        "Invalid member name.");
            }
        }

        /**
         * Applies each entry with strict checking and then validates the whole object; because
         * every member is read-only here, any non-empty map fails on its first entry, and the
         * object may already hold earlier changes when a later entry throws.
         */
        public void update(RDSServerSummaryView object, Map<String, Object> from) {
            for (Entry<String, Object> entry : from.entrySet()) {
                setMember(object, entry.getKey(), entry.getValue(), true);
            }
            validate(object);
        }

        public void read(RDSServerSummaryView object, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject record) {
            // The entity definition yields raw entries; the double cast only adapts the generic
            // type and relies on every key being a String.
            for (Entry entry : (Set<Entry>) (Set) entityDefinition.entrySet(record)) {
                setMember(object, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Only members present on the object or defined on the entity are written; null complex
         * members are skipped entirely, so their attributes in the record are left untouched
         * rather than cleared.
         */
        public void write(RDSServerSummaryView object, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject record) {
            // Scalar members are written only when the entity defines that attribute, which lets
            // this view be stored against definitions that omit some fields.
            if (entityDefinition.getAttrDefn(cNameId) != null) {
                entityDefinition.setInPartialObject(record, cNameId, object.id);
            }
            if (object.base != null) {
                baseUtil.write(object.base, entityDefinition, record);
            }
            if (object.messageSecurityData != null) {
                messageSecurityDataUtil.write(object.messageSecurityData, entityDefinition, record);
            }
            if (object.summaryData != null) {
                summaryDataUtil.write(object.summaryData, entityDefinition, record);
            }
            if (object.agentData != null) {
                agentDataUtil.write(object.agentData, entityDefinition, record);
            }
            if (object.settings != null) {
                settingsUtil.write(object.settings, entityDefinition, record);
            }
            if (object.runtimeData != null) {
                runtimeDataUtil.write(object.runtimeData, entityDefinition, record);
            }
            if (entityDefinition.getAttrDefn(cNameRefId) != null) {
                entityDefinition.setInPartialObject(record, cNameRefId, object.refId);
            }
            if (entityDefinition.getAttrDefn(cNameNetworkLabels) != null) {
                entityDefinition.setInPartialObject(record, cNameNetworkLabels, getNetworkLabels(object));
            }
        }

        /**
         * Checks that a query value fits the named member and converts it to the form used in
         * queries; complex members themselves cannot be queried, only their nested attributes
         * through the child utils.
         */
        public Object checkForQuery(String name, Object from) {
            Object result = null;
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            } else if (name.equals(cNameId)) {
                try {
                    result = (RDSServerId) from;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, RDSServerId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameBase)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(baseUtil.getPrefix())) {
                result = baseUtil.checkForQuery(name, from);
            } else if (name.equals(cNameMessageSecurityData)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                result = messageSecurityDataUtil.checkForQuery(name, from);
            } else if (name.equals(cNameSummaryData)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(summaryDataUtil.getPrefix())) {
                result = summaryDataUtil.checkForQuery(name, from);
            } else if (name.equals(cNameAgentData)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(agentDataUtil.getPrefix())) {
                result = agentDataUtil.checkForQuery(name, from);
            } else if (name.equals(cNameSettings)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(settingsUtil.getPrefix())) {
                result = settingsUtil.checkForQuery(name, from);
            } else if (name.equals(cNameRuntimeData)) {
                throw FaultUtil.createInvalidArgument(name,
                        "Cannot query on complex member.");
            } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
                result = runtimeDataUtil.checkForQuery(name, from);
            } else if (name.equals(cNameRefId)) {
                try {
                    result = (String) from;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameNetworkLabels)) {
                // For networkLabels the value is converted from an array to a List; a null value
                // becomes an empty list rather than null.
                List<NetworkLabelData> list = new ArrayList<NetworkLabelData>();
                if (from == null) {
                    result = list;
                } else {
                    try {
                        // Individual elements are copied as they are, so null entries in the array
                        // stay in the list.
                        for (NetworkLabelData element : (NetworkLabelData[]) from) {
                            list.add(element);
                        }
                        result = list;
                    } catch (ClassCastException cce) {
                        throw FaultUtil.createInvalidType(name, NetworkLabelData[].class,
                                "Invalid argument type for this member.");
                    }
                }
            } else {
            	// Unlike setMember, an unknown name always faults here, whatever the caller
            	// intends.
            	throw FaultUtil.createInvalidArgument(name,
                        "Invalid member name.");
            }
            return result;
        }

        /** gets the type associated with an attribute through the metadata associated with it
         */
        public Class<?> getClass(String name) {
            Class<?> result = null;
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            } else if (name.equals(cNameId)) {
                result = RDSServerId.class;
            } else if (name.equals(cNameBase)) {
                result = RDSServerBase.class;
            } else if (name.startsWith(baseUtil.getPrefix())) {
                result = baseUtil.getClass(name);
            } else if (name.equals(cNameMessageSecurityData)) {
                result = RDSServerMessageSecurityData.class;
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                result = messageSecurityDataUtil.getClass(name);
            } else if (name.equals(cNameSummaryData)) {
                result = RDSServerSummaryData.class;
            } else if (name.startsWith(summaryDataUtil.getPrefix())) {
                result = summaryDataUtil.getClass(name);
            } else if (name.equals(cNameAgentData)) {
                result = RDSServerAgentData.class;
            } else if (name.startsWith(agentDataUtil.getPrefix())) {
                result = agentDataUtil.getClass(name);
            } else if (name.equals(cNameSettings)) {
                result = RDSServerSettings.class;
            } else if (name.startsWith(settingsUtil.getPrefix())) {
                result = settingsUtil.getClass(name);
            } else if (name.equals(cNameRuntimeData)) {
                result = RDSServerRuntimeData.class;
            } else if (name.startsWith(runtimeDataUtil.getPrefix())) {
                result = runtimeDataUtil.getClass(name);
            } else if (name.equals(cNameRefId)) {
                result = String.class;
            } else if (name.equals(cNameNetworkLabels)) {
                result = NetworkLabelData[].class;
            } else {
            	throw FaultUtil.createInvalidArgument(name,
                        "Invalid member name.");
            }
            return result;
        }

        /**
         * Null complex members are accepted; only members that are present are checked by their
         * own utils.
         */
        public void validate(RDSServerSummaryView toValidate) {
            int i;
            if (toValidate.base != null) {
                baseUtil.validate(toValidate.base);
            }
            if (toValidate.messageSecurityData != null) {
                messageSecurityDataUtil.validate(toValidate.messageSecurityData);
            }
            if (toValidate.summaryData != null) {
                summaryDataUtil.validate(toValidate.summaryData);
            }
            if (toValidate.agentData != null) {
                agentDataUtil.validate(toValidate.agentData);
            }
            if (toValidate.settings != null) {
                settingsUtil.validate(toValidate.settings);
            }
            if (toValidate.runtimeData != null) {
                runtimeDataUtil.validate(toValidate.runtimeData);
            }
            if (toValidate.networkLabels != null) {
                // Each element is validated under an indexed name such as networkLabels[2], so
                // faults point at the offending entry.
                for (i = 0; i < toValidate.networkLabels.length; i++) {
                    (new NetworkLabelDataUtil(cNameNetworkLabels+"["+i+"]")).validate(toValidate.networkLabels[i]);
                }
            }
        }

        /**
         * Either view may be null, which is treated as every member being null. The result lists
         * changes to id, every nested complex member and refId; networkLabels is never compared,
         * so label changes produce no change description.
         */
        public List<ChangeDescription> diff(RDSServerSummaryView v1,
                RDSServerSummaryView v2) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
            RDSServerId val1 = (v1 == null)? null : v1.id;
            RDSServerId val2 = (v2 == null)? null : v2.id;
            if (!DiffUtil.equals(val1, val2)) {
                result.add(new ChangeDescription(cNameId,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val1),
                        DiffUtil.objectToString(val2)));
            }
            RDSServerBase val3 = (v1 == null)? null : v1.base;
            RDSServerBase val4 = (v2 == null)? null : v2.base;
            // Nested utils receive possibly-null sides and report their own per-attribute changes,
            // so a missing parent shows up as changes to its fields rather than to the parent
            // name.
            result.addAll(baseUtil.diff(val3, val4));
            RDSServerMessageSecurityData val5 = (v1 == null)? null : v1.messageSecurityData;
            RDSServerMessageSecurityData val6 = (v2 == null)? null : v2.messageSecurityData;
            result.addAll(messageSecurityDataUtil.diff(val5, val6));
            RDSServerSummaryData val7 = (v1 == null)? null : v1.summaryData;
            RDSServerSummaryData val8 = (v2 == null)? null : v2.summaryData;
            result.addAll(summaryDataUtil.diff(val7, val8));
            RDSServerAgentData val9 = (v1 == null)? null : v1.agentData;
            RDSServerAgentData val10 = (v2 == null)? null : v2.agentData;
            result.addAll(agentDataUtil.diff(val9, val10));
            RDSServerSettings val11 = (v1 == null)? null : v1.settings;
            RDSServerSettings val12 = (v2 == null)? null : v2.settings;
            result.addAll(settingsUtil.diff(val11, val12));
            RDSServerRuntimeData val13 = (v1 == null)? null : v1.runtimeData;
            RDSServerRuntimeData val14 = (v2 == null)? null : v2.runtimeData;
            result.addAll(runtimeDataUtil.diff(val13, val14));
            String val15 = (v1 == null)? null : v1.refId;
            String val16 = (v2 == null)? null : v2.refId;
            if (!DiffUtil.equals(val15, val16)) {
                result.add(new ChangeDescription(cNameRefId,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val15),
                        DiffUtil.objectToString(val16)));
            }
            return result;
        }


    }

}
