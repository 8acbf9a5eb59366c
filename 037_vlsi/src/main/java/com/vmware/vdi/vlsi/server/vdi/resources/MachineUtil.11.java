package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MessageSecurityData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.SummaryData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MachineUtil {


    /**
     * Maps dotted member names of a MachineSummaryView ("id", "base", "messageSecurityData",
     * "summaryData", and "base.x" style nested names) to its fields, for DAL reads and writes,
     * queries, updates and diffs. Nested names are delegated to the util built for that member.
     */
    static class MachineSummaryViewUtil implements ServerUtil<MachineSummaryView> {

        private final String prefix;
        private final String cNameId;
        private final String cNameBase;
        private final String cNameMessageSecurityData;
        private final String cNameSummaryData;

        private final MachineBaseUtil baseUtil;
        private final MessageSecurityDataUtil messageSecurityDataUtil;
        private final SummaryDataUtil summaryDataUtil;



        public MachineSummaryViewUtil() {
            this(null);
        }


        /**
         * A null prefix gives bare names such as "id"; a prefix "p" gives "p.id", "p.base" and so
         * on. The trailing dot is added here, so callers pass the prefix without one.
         */
        public MachineSummaryViewUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            this.cNameId = this.prefix + "id";
            this.cNameBase = this.prefix + "base";
            // Each nested util gets the full member name as its prefix, so "p.base" becomes
            // "p.base." inside it and nested names stay fully qualified.
            this.baseUtil = new MachineBaseUtil(cNameBase);
            this.cNameMessageSecurityData = this.prefix + "messageSecurityData";
            this.messageSecurityDataUtil = new MessageSecurityDataUtil(cNameMessageSecurityData);
            this.cNameSummaryData = this.prefix + "summaryData";
            this.summaryDataUtil = new SummaryDataUtil(cNameSummaryData);

        }



        public String getPrefix() {
            return prefix;
        }



        public void setId(MachineSummaryView dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.", new Object[0]);
            }
            if (value instanceof MachineId) {
                dataObject.id = (MachineId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.", new Object[0]);
            }
        }


        public void setBase(MachineSummaryView dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.", new Object[0]);
            }
            if (value instanceof MachineBase) {
                dataObject.base = (MachineBase) value;
            } else {
                throw FaultUtil.createInvalidType(cNameBase, MachineBase.class, "Invalid argument type for this member.", new Object[0]);
            }
        }


        public void setMessageSecurityData(MachineSummaryView dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.", new Object[0]);
            }
            if (value instanceof MessageSecurityData) {
                dataObject.messageSecurityData = (MessageSecurityData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityData, MessageSecurityData.class, "Invalid argument type for this member.", new Object[0]);
            }
        }


        public void setSummaryData(MachineSummaryView dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameSummaryData, "A null value is invalid.", new Object[0]);
            }
            if (value instanceof SummaryData) {
                dataObject.summaryData = (SummaryData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameSummaryData, SummaryData.class, "Invalid argument type for this member.", new Object[0]);
            }
        }



        // Nested member names are handed on to the util that owns their prefix.
        public void setMember(MachineSummaryView dataObject, String memberName, Object value, boolean updateFlag) {
            // Exact names are tested before the matching startsWith branch. The nested prefixes
            // end with a dot, so "p.base" itself never matches the "p.base." prefix branch.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (memberName.equals(cNameId)) {
                // id can only be set while reading from the store, never through update.
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
                }
                setId(dataObject, value);
            } else if (memberName.equals(cNameBase)) {
                // A whole base cannot be replaced by update; single nested fields may still be
                // updated through baseUtil, which applies its own read-only rules.
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.", new Object[0]);
                }
                setBase(dataObject, value);
            } else if(memberName.startsWith(baseUtil.getPrefix())) {
                // A missing nested object is created on demand, so reading nested fields in any
                // order fills one shared instance.
                if (dataObject.base == null) {
                    dataObject.base = new MachineBase();
                }
                baseUtil.setMember(dataObject.base, memberName, value, updateFlag);
            } else if (memberName.equals(cNameMessageSecurityData)) {
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.", new Object[0]);
                }
                setMessageSecurityData(dataObject, value);
            } else if(memberName.startsWith(messageSecurityDataUtil.getPrefix())) {
                if (dataObject.messageSecurityData == null) {
                    dataObject.messageSecurityData = new MessageSecurityData();
                }
                messageSecurityDataUtil.setMember(dataObject.messageSecurityData, memberName, value, updateFlag);
            } else if (memberName.equals(cNameSummaryData)) {
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
                }
                setSummaryData(dataObject, value);
            } else if(memberName.startsWith(summaryDataUtil.getPrefix())) {
                // Everything under summaryData is read-only. Unlike base and messageSecurityData,
                // updates to its nested fields are rejected here before reaching summaryDataUtil.
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
                }
                if (dataObject.summaryData == null) {
                    dataObject.summaryData = new SummaryData();
                }
                summaryDataUtil.setMember(dataObject.summaryData, memberName, value, updateFlag);
            } else {
                // On read, unknown attributes from the store are silently ignored. On update, an
                // unknown name is a fault.
                if (updateFlag) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
                }
            }
        }


        /**
         * Every entry is applied as an update, so read-only members cause a fault. Members set
         * before the failing entry stay changed on dataObject. Validation runs only after all
         * entries are applied.
         */
        public void update(MachineSummaryView dataObject, Map<String, Object> valueMap) {
            Iterator<Map.Entry<String, Object>> iterator = valueMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            validate(dataObject);
        }


        @Override
        public Class<MachineSummaryView> getDataObjectClass() {
            return MachineSummaryView.class;
        }


        @Override
        public MachineSummaryView create() {
            return new MachineSummaryView();
        }


        @Override
        public void read(MachineSummaryView dataObject,
                         DALEntityDefinition entityDefinition,
                         DALPartialObject partialObject) {
            // The raw cast is needed because entrySet's declared element type differs from
            // Map.Entry<String, Object>; every key then goes through setMember in read mode.
            Set<Map.Entry<String,Object>> valueMap = (Set) entityDefinition.entrySet(partialObject);
            Iterator<Map.Entry<String, Object>> iterator = valueMap.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }


        @Override
        public void write(MachineSummaryView dataObject,
                          DALEntityDefinition entityDefinition,
                          DALPartialObject partialObject) {
            // id is written only when the entity definition has an attribute for it. Nested
            // objects are written only when present, so null members leave the partial object
            // untouched.
            if (entityDefinition.getAttrDefn(cNameId) != null) {
                entityDefinition.setInPartialObject(partialObject, cNameId, dataObject.id);
            }
            if (dataObject.base != null) {
                baseUtil.write(dataObject.base, entityDefinition, partialObject);
            }
            if (dataObject.messageSecurityData != null) {
                messageSecurityDataUtil.write(dataObject.messageSecurityData, entityDefinition, partialObject);
            }
            if (dataObject.summaryData != null) {
                summaryDataUtil.write(dataObject.summaryData, entityDefinition, partialObject);
            }
        }


        /**
         * Returns the value typed for the named field so it can be used in a query. Only leaf
         * fields can be queried; naming a whole nested member is a fault.
         */
        @Override
        public Object checkForQuery(String fieldName, Object value) {
            if (fieldName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (fieldName.equals(cNameId)) {
                try {
                    // A null value passes this cast and is returned as null; any other value that
                    // is not a MachineId raises an invalid-type fault.
                    return (MachineId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(fieldName, MachineId.class, "Invalid argument type for this member.", new Object[0]);
                }
            } else if (fieldName.equals(cNameBase)) {
                throw FaultUtil.createInvalidArgument(fieldName, "Cannot query on complex member.", new Object[0]);
            } else if(fieldName.startsWith(baseUtil.getPrefix())) {
                return baseUtil.checkForQuery(fieldName, value);
            } else if (fieldName.equals(cNameMessageSecurityData)) {
                throw FaultUtil.createInvalidArgument(fieldName, "Cannot query on complex member.", new Object[0]);
            } else if(fieldName.startsWith(messageSecurityDataUtil.getPrefix())) {
                return messageSecurityDataUtil.checkForQuery(fieldName, value);
            } else if (fieldName.equals(cNameSummaryData)) {
                throw FaultUtil.createInvalidArgument(fieldName, "Cannot query on complex member.", new Object[0]);
            } else if(fieldName.startsWith(summaryDataUtil.getPrefix())) {
                return summaryDataUtil.checkForQuery(fieldName, value);
            }
            throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.", new Object[0]);
        }


        @Override
        public Class<?> getClass(String fieldName) {
            if (fieldName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
            } else if (fieldName.equals(cNameId)) {
                return MachineId.class;
            } else if (fieldName.equals(cNameBase)) {
                return MachineBase.class;
            } else if(fieldName.startsWith(baseUtil.getPrefix())) {
                return baseUtil.getClass(fieldName);
            } else if (fieldName.equals(cNameMessageSecurityData)) {
                return MessageSecurityData.class;
            } else if(fieldName.startsWith(messageSecurityDataUtil.getPrefix())) {
                return messageSecurityDataUtil.getClass(fieldName);
            } else if (fieldName.equals(cNameSummaryData)) {
                return SummaryData.class;
            } else if(fieldName.startsWith(summaryDataUtil.getPrefix())) {
                return summaryDataUtil.getClass(fieldName);
            }
            throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.", new Object[0]);
        }


        /**
         * Only nested members that are present are validated; null members are skipped, and id is
         * not checked here.
         */
        public void validate(MachineSummaryView dataObject) {
            if (dataObject.base != null) {
                baseUtil.validate(dataObject.base);
            }
            if (dataObject.messageSecurityData != null) {
                messageSecurityDataUtil.validate(dataObject.messageSecurityData);
            }
            if (dataObject.summaryData != null) {
                summaryDataUtil.validate(dataObject.summaryData);
            }
        }


        @Override
        public List<ChangeDescription> diff(MachineSummaryView oldDO, MachineSummaryView newDO) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            MachineId oldID = (oldDO == null) ? null : oldDO.id;
            MachineId newID = (newDO == null) ? null : newDO.id;
            if (!DiffUtil.equals(oldID, newID)) {
                changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldID), DiffUtil.objectToString(newID)));
            }

            MachineBase oldBase = (oldDO == null) ? null : oldDO.base;
            MachineBase newBase = (newDO == null) ? null : newDO.base;
            changes.addAll(baseUtil.diff(oldBase, newBase));

            MessageSecurityData oldMessageSecurityData = (oldDO == null) ? null : oldDO.messageSecurityData;
            MessageSecurityData newMessageSecurityData = (newDO == null) ? null : newDO.messageSecurityData;
            changes.addAll(messageSecurityDataUtil.diff(oldMessageSecurityData, newMessageSecurityData));

            SummaryData oldSummaryData = (oldDO == null) ? null : oldDO.summaryData;
            SummaryData newSummaryData = (newDO == null) ? null : newDO.summaryData;
            changes.addAll(summaryDataUtil.diff(oldSummaryData, newSummaryData));

            return changes;
        }

    }

}
