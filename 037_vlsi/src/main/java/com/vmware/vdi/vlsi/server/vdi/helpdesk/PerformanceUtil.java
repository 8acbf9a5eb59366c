package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.ProcessFilter;
import com.vmware.vdi.vlsi.constants.vdi.helpdesk.PerformanceConstants;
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

public interface PerformanceUtil {
    public static class PerformanceDataUtil implements ServerUtil<PerformanceData> {
        private final String prefix;
        private final String cNameCpu;
        private final String cNameMemory;
        private final String cNameDisk;

        public PerformanceDataUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare member names; a non-null prefix is joined with a dot, so "perf"
         * yields "perf.cpu", "perf.memory" and "perf.disk". An empty prefix yields ".cpu", not
         * "cpu".
         */
        public PerformanceDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameCpu = this.prefix + "cpu";
            cNameMemory = this.prefix + "memory";
            cNameDisk = this.prefix + "disk";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Set Cpu
         * @param val val
         */
        public void setCpu(PerformanceData dataObject, Object val) {
            // Null clears the member; a Double is stored; any other type, including Integer or
            // Float, throws instead of being converted.
            if (val == null) {
                dataObject.cpu = null;
            } else if (val instanceof Double) {
                dataObject.cpu = (Double)val;
            } else {
                throw FaultUtil.createInvalidType(cNameCpu, Double.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set Memory
         * @param val val
         */
        public void setMemory(PerformanceData dataObject, Object val) {
            if (val == null) {
                dataObject.memory = null;
            } else if (val instanceof Double) {
                dataObject.memory = (Double)val;
            } else {
                throw FaultUtil.createInvalidType(cNameMemory, Double.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set Disk
         * @param val val
         */
        public void setDisk(PerformanceData dataObject, Object val) {
            if (val == null) {
                dataObject.disk = null;
            } else if (val instanceof Double) {
                dataObject.disk = (Double)val;
            } else {
                throw FaultUtil.createInvalidType(cNameDisk, Double.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member by name
         * @param name  name
         * @param val   value
         */
        public void setMember(PerformanceData dataObject, String name, Object val, boolean forUpdate) {
            // A null name is rejected even on read, where unknown names are tolerated.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameCpu)) {
                if (forUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                setCpu(dataObject, val);
            } else if (name.equals(cNameMemory)) {
                if (forUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                setMemory(dataObject, val);
            } else if (name.equals(cNameDisk)) {
                if (forUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                setDisk(dataObject, val);
            } else {
                // On update an unknown name is an error, but on read (forUpdate false) it is
                // silently skipped, so attributes of an entity definition that this class does not
                // map are ignored.
                if (forUpdate) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /*
        * Update the object by name-value pairs
        * @param m  map of name-value pairs
        */
        public void update(PerformanceData dataObject, Map<String,Object> m) {
            for (Entry<String, Object> e : m.entrySet()) {
                setMember(dataObject, e.getKey(), e.getValue(), true);
            }
            validate(dataObject);
        }

        /*
        * Return dataObjectClass
        * return PerformanceData
        */
        public Class<PerformanceData> getDataObjectClass() {
            return PerformanceData.class;
        }

        /*
        * Create new object of dataObjectClass
        * return PerformanceData
        */
        public PerformanceData create() {
            return new PerformanceData();
        }

        /*
        * Read the object from a DALPartialObject
        * param entityDefn PartialObject definition
        * param obj        PartialObject
        */
        public void read(PerformanceData dataObject, DALEntityDefinition entityDefn, DALPartialObject obj) {
            // The raw Set cast adapts the untyped entry set of the entity definition. Each entry
            // goes through setMember with forUpdate false, so a non-Double value for a known
            // member still throws.
            for (Entry<String, Object> e : (Set<Entry<String, Object>>) (Set) entityDefn.entrySet(obj)) {
                setMember(dataObject, e.getKey(), e.getValue(), false);
            }
        }

        /*
        * Fill PartialObject
        * param entityDefn PartialObject definition
        * param obj        PartialObject
        */
        public void write(PerformanceData dataObject, DALEntityDefinition entityDefn, DALPartialObject obj) {
            // Only attributes present in the entity definition are written, so a definition
            // lacking some member leaves that slot of the partial object untouched. Null member
            // values are passed through as they are.
            if (entityDefn.getAttrDefn(cNameCpu) != null) {
                entityDefn.setInPartialObject(obj, cNameCpu, dataObject.cpu);
            }
            if (entityDefn.getAttrDefn(cNameMemory) != null) {
                entityDefn.setInPartialObject(obj, cNameMemory, dataObject.memory);
            }
            if (entityDefn.getAttrDefn(cNameDisk) != null) {
                entityDefn.setInPartialObject(obj, cNameDisk, dataObject.disk);
            }
        }

        /**
         * Check if the value for query is valid
         * @param name    name
         * @param value   value
         * @return value
         */
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameCpu)) {
                try {
                    return (Double)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Double.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameMemory)) {
                try {
                    return (Double)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Double.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDisk)) {
                try {
                    return (Double)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Double.class,
                            "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Get the class of the specified member.
         * @param name    name
         * @return Class
         */
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameCpu)) {
                return Double.class;
            } else if (name.equals(cNameMemory)) {
                return Double.class;
            } else if (name.equals(cNameDisk)) {
                return Double.class;
            }
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Validate the object
         */
        public void validate(PerformanceData dataObject) {
        }

        /*
        * Diff this object.
        * param dataObjectA   data object
        * param dataObjectB   another data object to compare.
        * return list of diff.
        */
        public List<ChangeDescription> diff(PerformanceData dataObjectA, PerformanceData dataObjectB) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            // Cpu
            {
                Double valueA = (dataObjectA == null ? null : dataObjectA.cpu);
                Double valueB = (dataObjectB == null ? null : dataObjectB.cpu);
                if (!DiffUtil.equals(valueA, valueB)) {
                    changes.add(new ChangeDescription(
                            cNameCpu,
                            ChangeType.MODIFY,
                            DiffUtil.objectToString(valueA),
                            DiffUtil.objectToString(valueB)));
                }
            }
            // Memory
            {
                Double valueA = (dataObjectA == null ? null : dataObjectA.memory);
                Double valueB = (dataObjectB == null ? null : dataObjectB.memory);
                if (!DiffUtil.equals(valueA, valueB)) {
                    changes.add(new ChangeDescription(
                            cNameMemory,
                            ChangeType.MODIFY,
                            DiffUtil.objectToString(valueA),
                            DiffUtil.objectToString(valueB)));
                }
            }
            // Disk
            {
                Double valueA = (dataObjectA == null ? null : dataObjectA.disk);
                Double valueB = (dataObjectB == null ? null : dataObjectB.disk);
                if (!DiffUtil.equals(valueA, valueB)) {
                    changes.add(new ChangeDescription(
                            cNameDisk,
                            ChangeType.MODIFY,
                            DiffUtil.objectToString(valueA),
                            DiffUtil.objectToString(valueB)));
                }
            }
            return changes;
        }
    }

    public static class ProcessFilterUtil implements ServerUtil<ProcessFilter> {
        private final String prefix;
        private final String cNameProcessSessionFilter;

        public ProcessFilterUtil() {
            this(null);
        }

        /**
         * Same prefix rule as PerformanceDataUtil: "filter" yields "filter.processSessionFilter".
         */
        public ProcessFilterUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameProcessSessionFilter = this.prefix + "processSessionFilter";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Set ProcessSessionFilter
         * @param val val
         */
        public void setProcessSessionFilter(ProcessFilter dataObject, Object val) {
            // Only a String is accepted; null clears the member.
            if (val == null) {
                dataObject.processSessionFilter = null;
            } else if (val instanceof String) {
                dataObject.processSessionFilter = (String)val;
            } else {
                throw FaultUtil.createInvalidType(cNameProcessSessionFilter, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member by name
         * @param name  name
         * @param val   value
         */
        public void setMember(ProcessFilter dataObject, String name, Object val, boolean forUpdate) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameProcessSessionFilter)) {
                // The single member is read-only, so as with PerformanceDataUtil any non-empty
                // update map throws.
                if (forUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                setProcessSessionFilter(dataObject, val);
            } else {
                // Unknown names are ignored on read and rejected on update.
                if (forUpdate) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /*
        * Update the object by name-value pairs
        * @param m  map of name-value pairs
        */
        public void update(ProcessFilter dataObject, Map<String,Object> m) {
            for (Entry<String, Object> e : m.entrySet()) {
                setMember(dataObject, e.getKey(), e.getValue(), true);
            }
            validate(dataObject);
        }

        /*
        * Return dataObjectClass
        * return ProcessFilter
        */
        public Class<ProcessFilter> getDataObjectClass() {
            return ProcessFilter.class;
        }

        /*
        * Create new object of dataObjectClass
        * return ProcessFilter
        */
        public ProcessFilter create() {
            return new ProcessFilter();
        }

        /*
        * Read the object from a DALPartialObject
        * param entityDefn PartialObject definition
        * param obj        PartialObject
        */
        public void read(ProcessFilter dataObject, DALEntityDefinition entityDefn, DALPartialObject obj) {
            // Reading does not call validate, so a stored value outside the allowed set is loaded
            // without error.
            for (Entry<String, Object> e : (Set<Entry<String, Object>>) (Set) entityDefn.entrySet(obj)) {
                setMember(dataObject, e.getKey(), e.getValue(), false);
            }
        }

        /*
        * Fill PartialObject
        * param entityDefn PartialObject definition
        * param obj        PartialObject
        */
        public void write(ProcessFilter dataObject, DALEntityDefinition entityDefn, DALPartialObject obj) {
            if (entityDefn.getAttrDefn(cNameProcessSessionFilter) != null) {
                entityDefn.setInPartialObject(obj, cNameProcessSessionFilter, dataObject.processSessionFilter);
            }
        }

        /**
         * Check if the value for query is valid
         * @param name    name
         * @param value   value
         * @return value
         */
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameProcessSessionFilter)) {
                try {
                    return (String)value;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, String.class,
                            "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Get the class of the specified member.
         * @param name    name
         * @return Class
         */
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameProcessSessionFilter)) {
                return String.class;
            }
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Validate the object
         */
        public void validate(ProcessFilter dataObject) {
            // Null and the empty string are both accepted as "no filter". Any other value must be
            // one of the entries in PerformanceConstants.ProcessSessionFilter, compared by
            // contains, so the match is exact rather than by case or prefix.
            if (dataObject.processSessionFilter != null && !"".equals(dataObject.processSessionFilter)) {
                // Validate for match
                if (!PerformanceConstants.ProcessSessionFilter.contains(dataObject.processSessionFilter)) {
                    throw FaultUtil.createInvalidArgument(cNameProcessSessionFilter, "Invalid value for member");
                }
            }
        }

        /*
        * Diff this object.
        * param dataObjectA   data object
        * param dataObjectB   another data object to compare.
        * return list of diff.
        */
        public List<ChangeDescription> diff(ProcessFilter dataObjectA, ProcessFilter dataObjectB) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            // ProcessSessionFilter
            {
                String valueA = (dataObjectA == null ? null : dataObjectA.processSessionFilter);
                String valueB = (dataObjectB == null ? null : dataObjectB.processSessionFilter);
                if (!DiffUtil.equals(valueA, valueB)) {
                    changes.add(new ChangeDescription(
                            cNameProcessSessionFilter,
                            ChangeType.MODIFY,
                            DiffUtil.objectToString(valueA),
                            DiffUtil.objectToString(valueB)));
                }
            }
            return changes;
        }
    }
}
