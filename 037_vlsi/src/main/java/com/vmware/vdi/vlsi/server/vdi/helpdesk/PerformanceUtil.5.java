package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.HistoricalPerformanceData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds utility classes for VDI helpdesk performance objects.
 */
public interface PerformanceUtil
{
    /**
     * Provides utility services for HistoricalPerformanceData objects.
     */
    public static class HistoricalPerformanceDataUtil implements ServerUtil<HistoricalPerformanceData>
    {
        private final String prefix;
        private final String cNameTimestamp;
        private final String cNameOverallCpu;
        private final String cNameOverallMemory;
        private final String cNameCpu;
        private final String cNameMemory;
        private final String cNameLatency;
        private final String cNameDiskIops;
        private final String cNameDiskReadIops;
        private final String cNameDiskWriteIops;
        private final String cNameDiskLatency;

        /**
         * This uses unprefixed member names, the same as passing null to the other constructor.
         */
        public HistoricalPerformanceDataUtil()
        {
            this(null);
        }

        public HistoricalPerformanceDataUtil(String prefix)
        {
            // A null prefix gives bare names such as "timestamp". A non-null prefix is joined with
            // a dot, so "perf" gives "perf.timestamp". An empty string is not treated like null:
            // "" gives ".timestamp", which will not match unprefixed keys.
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            // These names are the only strings setMember, checkForQuery, getClass, write and diff
            // recognise. Renaming one here changes the stored attribute name for every caller.
            cNameTimestamp = this.prefix + "timestamp";
            cNameOverallCpu = this.prefix + "overallCpu";
            cNameOverallMemory = this.prefix + "overallMemory";
            cNameCpu = this.prefix + "cpu";
            cNameMemory = this.prefix + "memory";
            cNameLatency = this.prefix + "latency";
            cNameDiskIops = this.prefix + "diskIops";
            cNameDiskReadIops = this.prefix + "diskReadIops";
            cNameDiskWriteIops = this.prefix + "diskWriteIops";
            cNameDiskLatency = this.prefix + "diskLatency";
        }

        /**
         * This returns the stored form: either "" or the given prefix with its trailing dot, such
         * as "perf.". It does not return the raw constructor argument.
         */
        public String getPrefix()
        {
            return (prefix);
        }

        /**
         * Sets the timestamp member of the specified HistoricalPerformanceData instance.
         */
        public void setTimestamp(HistoricalPerformanceData data, Object value)
        {
            // A null value clears the field. Only an exact Long is accepted; an Integer or String
            // faults under the prefixed member name, and the field keeps its previous value.
            if (value == null) {
                data.timestamp = null;
            } else if (value instanceof Long) {
                data.timestamp = (Long) value;
            } else {
                throw FaultUtil.createInvalidType(cNameTimestamp, Long.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets the overallCpu member of the specified HistoricalPerformanceData instance.
         */
        public void setOverallCpu(HistoricalPerformanceData data, Object value)
        {
            // Only a Double is accepted; a Float or Integer faults and leaves overallCpu
            // unchanged. A null value clears it.
            if (value == null) {
                data.overallCpu = null;
            } else if (value instanceof Double) {
                data.overallCpu = (Double) value;
            } else {
                throw FaultUtil.createInvalidType(cNameOverallCpu, Double.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets the overallMemory member of the specified HistoricalPerformanceData instance.
         */
        public void setOverallMemory(HistoricalPerformanceData data, Object value)
        {
            // The same rules as overallCpu apply: null clears the field, and any type other than
            // Double faults without changing it.
            if (value == null) {
                data.overallMemory = null;
            } else if (value instanceof Double) {
                data.overallMemory = (Double) value;
            } else {
                throw FaultUtil.createInvalidType(cNameOverallMemory, Double.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets the cpu member of the specified HistoricalPerformanceData instance.
         */
        public void setCpu(HistoricalPerformanceData data, Object value)
        {
            // Null clears the field; any type other than Double faults and the old value stays.
            if (value == null) {
                data.cpu = null;
            } else if (value instanceof Double) {
                data.cpu = (Double) value;
            } else {
                throw FaultUtil.createInvalidType(cNameCpu, Double.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets the memory member of the specified HistoricalPerformanceData instance.
         */
        public void setMemory(HistoricalPerformanceData data, Object value)
        {
            // Null clears the field; any type other than Double faults and the old value stays.
            if (value == null) {
                data.memory = null;
            } else if (value instanceof Double) {
                data.memory = (Double) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMemory, Double.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets the latency member of the specified HistoricalPerformanceData instance.
         */
        public void setLatency(HistoricalPerformanceData data, Object value)
        {
            // Null clears the field; only a Long is accepted, so an Integer faults and the old
            // value stays.
            if (value == null) {
                data.latency = null;
            } else if (value instanceof Long) {
                data.latency = (Long) value;
            } else {
                throw FaultUtil.createInvalidType(cNameLatency, Long.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets the diskIops member of the specified HistoricalPerformanceData instance.
         */
        public void setDiskIops(HistoricalPerformanceData data, Object value)
        {
            // Null clears the field; only a Long is accepted, so an Integer faults and the old
            // value stays.
            if (value == null) {
                data.diskIops = null;
            } else if (value instanceof Long) {
                data.diskIops = (Long) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDiskIops, Long.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets the diskReadIops member of the specified HistoricalPerformanceData instance.
         */
        public void setDiskReadIops(HistoricalPerformanceData data, Object value)
        {
            // Null clears the field; only a Long is accepted, so an Integer faults and the old
            // value stays.
            if (value == null) {
                data.diskReadIops = null;
            } else if (value instanceof Long) {
                data.diskReadIops = (Long) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDiskReadIops, Long.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets the diskWriteIops member of the specified HistoricalPerformanceData instance.
         */
        public void setDiskWriteIops(HistoricalPerformanceData data, Object value)
        {
            // Null clears the field; only a Long is accepted, so an Integer faults and the old
            // value stays.
            if (value == null) {
                data.diskWriteIops = null;
            } else if (value instanceof Long) {
                data.diskWriteIops = (Long) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDiskWriteIops, Long.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets the diskLatency member of the specified HistoricalPerformanceData instance.
         */
        public void setDiskLatency(HistoricalPerformanceData data, Object value)
        {
            // Null clears the field; only a Long is accepted, so an Integer faults and the old
            // value stays.
            if (value == null) {
                data.diskLatency = null;
            } else if (value instanceof Long) {
                data.diskLatency = (Long) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDiskLatency, Long.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Every known member is read-only here. With isUpdate true, each matching branch throws
         * before calling its setter, so an update never changes any field. With isUpdate false, an
         * unknown name falls through every branch without effect, which is how read() skips
         * attributes this type does not have. A null name always throws, whatever isUpdate is.
         */
        public void setMember(HistoricalPerformanceData data, String member, Object value, boolean isUpdate)
        {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (member.equals(cNameTimestamp)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setTimestamp(data, value);
            } else if (member.equals(cNameOverallCpu)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setOverallCpu(data, value);
            } else if (member.equals(cNameOverallMemory)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setOverallMemory(data, value);
            } else if (member.equals(cNameCpu)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setCpu(data, value);
            } else if (member.equals(cNameMemory)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setMemory(data, value);
            } else if (member.equals(cNameLatency)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setLatency(data, value);
            } else if (member.equals(cNameDiskIops)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setDiskIops(data, value);
            } else if (member.equals(cNameDiskReadIops)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setDiskReadIops(data, value);
            } else if (member.equals(cNameDiskWriteIops)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setDiskWriteIops(data, value);
            } else if (member.equals(cNameDiskLatency)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setDiskLatency(data, value);
            } else if (isUpdate) {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * Because setMember rejects every known member on update, a non-empty map always ends in a
         * fault at its first entry, and data is left untouched. An empty map does nothing except
         * run validate().
         */
        public void update(HistoricalPerformanceData data, Map<String, Object> updates)
        {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }
            // This runs only after every entry has been accepted, so validation sees the fully
            // updated object; a fault from any entry skips it.
            validate(data);
        }

        public Class<HistoricalPerformanceData> getDataObjectClass()
        {
            return HistoricalPerformanceData.class;
        }

        /**
         * Creates and returns a new HistoricalPerformanceData instance.
         */
        public HistoricalPerformanceData create()
        {
            // Every member starts unset here and stays so until read() or a setter fills it.
            // write() would store those unset values as nulls.
            return new HistoricalPerformanceData();
        }

        /**
         * Reads in all the members specified in the data object definition. Unknown members
         * are ignored.
         */
        public void read(HistoricalPerformanceData data,
                         DALEntityDefinition entityDefinition,
                         DALPartialObject object)
        {
            // The raw cast of entrySet is unchecked, so a value of the wrong type only shows up
            // later as an invalid-type fault from the setter. Keys must already carry this util's
            // prefix, or they fall through setMember as unknown and are silently dropped.
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefinition.entrySet(object)) {
                setMember(data, entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Writes out the members that are defined in the data object definition. Members
         * the definition does not know are skipped.
         */
        public void write(HistoricalPerformanceData data,
                          DALEntityDefinition entityDefinition,
                          DALPartialObject object)
        {
            // Each member is written only when the definition declares an attribute with this
            // exact prefixed name. A null field is still written as null, so it can overwrite an
            // earlier stored value rather than leaving it alone.
            if (entityDefinition.getAttrDefn(cNameTimestamp) != null) {
                entityDefinition.setInPartialObject(object, cNameTimestamp, data.timestamp);
            }
            if (entityDefinition.getAttrDefn(cNameOverallCpu) != null) {
                entityDefinition.setInPartialObject(object, cNameOverallCpu, data.overallCpu);
            }
            if (entityDefinition.getAttrDefn(cNameOverallMemory) != null) {
                entityDefinition.setInPartialObject(object, cNameOverallMemory, data.overallMemory);
            }
            if (entityDefinition.getAttrDefn(cNameCpu) != null) {
                entityDefinition.setInPartialObject(object, cNameCpu, data.cpu);
            }
            if (entityDefinition.getAttrDefn(cNameMemory) != null) {
                entityDefinition.setInPartialObject(object, cNameMemory, data.memory);
            }
            if (entityDefinition.getAttrDefn(cNameLatency) != null) {
                entityDefinition.setInPartialObject(object, cNameLatency, data.latency);
            }
            if (entityDefinition.getAttrDefn(cNameDiskIops) != null) {
                entityDefinition.setInPartialObject(object, cNameDiskIops, data.diskIops);
            }
            if (entityDefinition.getAttrDefn(cNameDiskReadIops) != null) {
                entityDefinition.setInPartialObject(object, cNameDiskReadIops, data.diskReadIops);
            }
            if (entityDefinition.getAttrDefn(cNameDiskWriteIops) != null) {
                entityDefinition.setInPartialObject(object, cNameDiskWriteIops, data.diskWriteIops);
            }
            if (entityDefinition.getAttrDefn(cNameDiskLatency) != null) {
                entityDefinition.setInPartialObject(object, cNameDiskLatency, data.diskLatency);
            }
        }

        /**
         * Checks the validity of the specified member value, which is to be used in a query.
         * If
         * valid, the member value is returned as an object, cast to the appropriate
         * wrapper type.
         * If invalid, a fault is thrown.
         */
        public Object checkForQuery(String member, Object value)
        {
            // The cast only checks the runtime type, so a null value passes and null is returned.
            // There is no numeric widening: an Integer given for a Long member, or a Float for a
            // Double member, raises ClassCastException and becomes an invalid-type fault.
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (member.equals(cNameTimestamp)) {
                try {
                    return ((Long) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Long.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameOverallCpu)) {
                try {
                    return ((Double) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Double.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameOverallMemory)) {
                try {
                    return ((Double) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Double.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameCpu)) {
                try {
                    return ((Double) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Double.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameMemory)) {
                try {
                    return ((Double) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Double.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameLatency)) {
                try {
                    return ((Long) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Long.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameDiskIops)) {
                try {
                    return ((Long) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Long.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameDiskReadIops)) {
                try {
                    return ((Long) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Long.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameDiskWriteIops)) {
                try {
                    return ((Long) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Long.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameDiskLatency)) {
                try {
                    return ((Long) value);
                } catch (ClassCastException exl) {
                    throw FaultUtil.createInvalidType(member, Long.class, "Invalid argument type for this member.");
                }
            } else {
                // Unlike setMember during read, an unknown name is always an error for queries.
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * Returns the equivalent native Java class of the specified member. Throws a
         * fault if the member name is not valid for this class.
         * All primitive types are returned as their equivalent Java objects.
         */
        public Class<?> getClass(String member)
        {
            // The types returned here must stay in step with the casts in checkForQuery and the
            // instanceof checks in the setters. Otherwise a caller that builds values from this
            // class would be rejected.
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNameTimestamp)) {
                return (Long.class);
            } else if (member.equals(cNameOverallCpu)) {
                return (Double.class);
            } else if (member.equals(cNameOverallMemory)) {
                return (Double.class);
            } else if (member.equals(cNameCpu)) {
                return (Double.class);
            } else if (member.equals(cNameMemory)) {
                return (Double.class);
            } else if (member.equals(cNameLatency)) {
                return (Long.class);
            } else if (member.equals(cNameDiskIops)) {
                return (Long.class);
            } else if (member.equals(cNameDiskReadIops)) {
                return (Long.class);
            } else if (member.equals(cNameDiskWriteIops)) {
                return (Long.class);
            } else if (member.equals(cNameDiskLatency)) {
                return (Long.class);
            }
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
        }

        /**
         * Validates the data object. This type has no constraints to check, so it always
         * returns normally.
         * @param data The HistoricalPerformanceData object to be validated.
         */
        public void validate(HistoricalPerformanceData data)
        {
        }

        /**
         * Compares two HistoricalPerformanceData objects to determine if they are the same, or
         * if they represent different states.
         * @param data1 The first HistoricalPerformanceData object.
         * @param data2 The second HistoricalPerformanceData object.
         * @return A list of ChangeDescriptions, describing the members which are different.
         * The order of the comparison is as follows: data1 is "before" and data2 is
         * "after".
         */
        public List<ChangeDescription> diff(HistoricalPerformanceData data1, HistoricalPerformanceData data2)
        {
            // A null data1 or data2 counts as an object whose members are all null. Two nulls give
            // an empty list, and a null against a populated object reports each non-null member.
            // Every entry is MODIFY, even when one side is null. Entries appear in the fixed
            // member order below.
            List<ChangeDescription> ret = new ArrayList<ChangeDescription>();
            Long attrDataTimestamp1 = (data1 == null) ? null : data1.timestamp;
            Long attrDataTimestamp2 = (data2 == null) ? null : data2.timestamp;
            // Values are compared through DiffUtil.equals and not with ==, so two equal boxed
            // values in separate instances do not count as a change.
            if (!DiffUtil.equals(attrDataTimestamp1, attrDataTimestamp2)) {
                ret.add(new ChangeDescription(cNameTimestamp, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataTimestamp1), DiffUtil.objectToString(attrDataTimestamp2)));
            }
            Double attrDataOverallCpu1 = (data1 == null) ? null : data1.overallCpu;
            Double attrDataOverallCpu2 = (data2 == null) ? null : data2.overallCpu;
            if (!DiffUtil.equals(attrDataOverallCpu1, attrDataOverallCpu2)) {
                ret.add(new ChangeDescription(cNameOverallCpu, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataOverallCpu1), DiffUtil.objectToString(attrDataOverallCpu2)));
            }
            Double attrDataOverallMemory1 = (data1 == null) ? null : data1.overallMemory;
            Double attrDataOverallMemory2 = (data2 == null) ? null : data2.overallMemory;
            if (!DiffUtil.equals(attrDataOverallMemory1, attrDataOverallMemory2)) {
                ret.add(new ChangeDescription(cNameOverallMemory, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataOverallMemory1), DiffUtil.objectToString(attrDataOverallMemory2)));
            }
            Double attrDataCpu1 = (data1 == null) ? null : data1.cpu;
            Double attrDataCpu2 = (data2 == null) ? null : data2.cpu;
            if (!DiffUtil.equals(attrDataCpu1, attrDataCpu2)) {
                ret.add(new ChangeDescription(cNameCpu, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataCpu1), DiffUtil.objectToString(attrDataCpu2)));
            }
            Double attrDataMemory1 = (data1 == null) ? null : data1.memory;
            Double attrDataMemory2 = (data2 == null) ? null : data2.memory;
            if (!DiffUtil.equals(attrDataMemory1, attrDataMemory2)) {
                ret.add(new ChangeDescription(cNameMemory, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataMemory1), DiffUtil.objectToString(attrDataMemory2)));
            }
            Long attrDataLatency1 = (data1 == null) ? null : data1.latency;
            Long attrDataLatency2 = (data2 == null) ? null : data2.latency;
            if (!DiffUtil.equals(attrDataLatency1, attrDataLatency2)) {
                ret.add(new ChangeDescription(cNameLatency, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataLatency1), DiffUtil.objectToString(attrDataLatency2)));
            }
            Long attrDataDiskIops1 = (data1 == null) ? null : data1.diskIops;
            Long attrDataDiskIops2 = (data2 == null) ? null : data2.diskIops;
            if (!DiffUtil.equals(attrDataDiskIops1, attrDataDiskIops2)) {
                ret.add(new ChangeDescription(cNameDiskIops, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataDiskIops1), DiffUtil.objectToString(attrDataDiskIops2)));
            }
            Long attrDataDiskReadIops1 = (data1 == null) ? null : data1.diskReadIops;
            Long attrDataDiskReadIops2 = (data2 == null) ? null : data2.diskReadIops;
            if (!DiffUtil.equals(attrDataDiskReadIops1, attrDataDiskReadIops2)) {
                ret.add(new ChangeDescription(cNameDiskReadIops, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataDiskReadIops1), DiffUtil.objectToString(attrDataDiskReadIops2)));
            }
            Long attrDataDiskWriteIops1 = (data1 == null) ? null : data1.diskWriteIops;
            Long attrDataDiskWriteIops2 = (data2 == null) ? null : data2.diskWriteIops;
            if (!DiffUtil.equals(attrDataDiskWriteIops1, attrDataDiskWriteIops2)) {
                ret.add(new ChangeDescription(cNameDiskWriteIops, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataDiskWriteIops1), DiffUtil.objectToString(attrDataDiskWriteIops2)));
            }
            Long attrDataDiskLatency1 = (data1 == null) ? null : data1.diskLatency;
            Long attrDataDiskLatency2 = (data2 == null) ? null : data2.diskLatency;
            if (!DiffUtil.equals(attrDataDiskLatency1, attrDataDiskLatency2)) {
                ret.add(new ChangeDescription(cNameDiskLatency, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(attrDataDiskLatency1), DiffUtil.objectToString(attrDataDiskLatency2)));
            }
            return (ret);
        }
    }
}
