/*
 * Helpers that let the helpdesk performance data objects be read, written, updated, queried,
 * validated and diffed by dotted member name. Each nested class implements ServerUtil for one data
 * type and moves values between that object and a DAL partial object. Every helper takes an
 * optional parent prefix and builds its names as prefix plus member, so one class serves "cpu" as
 * well as "overallPerformance[0].cpu". Composite helpers hold child helpers whose prefix is their
 * own member name and forward any name under that prefix to them. Every update method runs each
 * entry through setMember before it calls validate once.
 */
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
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.RemoteApplicationStatistics;
import com.vmware.vdi.vlsi.constants.vdi.helpdesk.PerformanceConstants.RemoteApplicationStatus;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.HistoricalPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.DisplayProtocolPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastAudioStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastCDRStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastImagingStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.BlastSessionStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipGeneralStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipAudioStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipUSBStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipImagingStatistics;
import java.util.Iterator;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipNetworkStatistics;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.SessionHistoricalPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.SessionRemoteApplicationStatistics;


public interface PerformanceUtil {
    /**
     * Maps the three Double members of PerformanceData (cpu, memory and disk) to prefixed member
     * names. All three are read-only for update, so update with a non-empty map faults on its
     * first entry, and an empty map only reaches the empty validate. Values enter the object
     * through read or the direct setters. PerformanceInfoUtil.validate builds one of these for
     * each overallPerformance element, with an indexed prefix.
     */
    public static class PerformanceDataUtil implements ServerUtil<PerformanceData> {
        /**
         * Either the empty string or the parent prefix plus a trailing dot, fixed at construction.
         * Keeping the dot here lets every member name be a plain concatenation. It also lets a
         * parent helper recognise this helper's names with a single startsWith on getPrefix.
         */
        private final String prefix;
        /**
         * Full member names, computed once from the prefix. Every dispatch, fault message and diff
         * entry uses these, so faults and changes report the nested path the caller sees and not
         * the bare field name.
         */
        private final String cNameCpu;
        private final String cNameMemory;
        private final String cNameDisk;

        /**
         * Top-level form: with no parent the member names are simply "cpu", "memory" and "disk".
         */
        public PerformanceDataUtil() {
            this(null);
        }

        public PerformanceDataUtil(String prefix) {
            // A null prefix means no parent and gives the bare names. Any other value gets a dot
            // appended, so "overallPerformance[2]" yields "overallPerformance[2].cpu". An empty
            // string is not treated like null and yields ".cpu", a name that no unprefixed
            // attribute matches.
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameCpu = this.prefix + "cpu";
            cNameMemory = this.prefix + "memory";
            cNameDisk = this.prefix + "disk";
        }

        /**
         * Returns the stored prefix with its trailing dot, or the empty string, rather than the
         * constructor argument. A caller testing startsWith against it therefore matches only
         * names strictly below this helper.
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Set Cpu
         * @param val val
         */
        public void setCpu(PerformanceData dataObject, Object val) {
            // Null clears the member and a Double is stored as given. Any other type, Float and
            // Integer included, raises an invalid-type fault that names the full prefixed member,
            // and the object stays unchanged. No range or sign check is made, so a negative or NaN
            // reading is stored as it is.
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
            // Same contract as setCpu, for memory: null clears, a Double is stored, and anything
            // else faults with the prefixed memory name before the field is touched.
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
            // Same contract, for disk. The three setters are public and skip the read-only rule
            // that setMember applies on the update path.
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
            // Dispatches on exact, case-sensitive equality with the full names. forUpdate true
            // marks a caller-supplied change: each known member faults as read-only before its
            // setter runs, and an unknown name faults as invalid. forUpdate false is the path read
            // uses: known members go through the typed setters and unknown names are skipped
            // silently, so a partial object that carries other attributes still reads.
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
                if (forUpdate) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /*
        * Update the object by name-value pairs
        * @param m  map of name-value pairs
        */
        public void update(PerformanceData dataObject, Map<String,Object> m) {
            // Entries are applied in the map's iteration order, each through setMember with
            // forUpdate set. Every name here is either read-only or unknown, so the first entry
            // faults and nothing changes. An empty map falls through to validate, which has no
            // rules.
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
            // Feeds every attribute the entity definition yields for the partial object through
            // setMember with forUpdate false. Unknown attributes are ignored, while a known one
            // holding a non-Double value still faults. The cast through the raw Set only changes
            // the static element type for the loop and converts nothing. read does not call
            // validate.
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
            // Each member is written only when the entity definition declares an attribute with
            // its full name, so a definition covering a subset of the members receives just that
            // subset. A null member is still passed to setInPartialObject when its attribute
            // exists, which overwrites any stored value with null.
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
            // Checks a query term and returns it unchanged. A non-Double value makes the cast
            // throw ClassCastException, which becomes an invalid-type fault. Null casts without
            // error and is returned as null. A null name, or one that matches none of the three
            // full names, faults as invalid.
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
            // Reports Double for each full member name. The name must carry the prefix: with
            // prefix "p", "p.cpu" resolves while "cpu" faults as an invalid member name.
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
            // Compares the two objects member by member in the order cpu, memory, disk. A null
            // object counts as having all members null, so either argument may be null. Each pair
            // that DiffUtil.equals reports unequal adds one MODIFY entry with the full name and
            // both values rendered by DiffUtil.objectToString. For example, cpu 0.25 against 0.5
            // with equal memory and disk yields a single entry for "cpu".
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
            // The list is created fresh on each call and is empty, not null, when nothing differs.
            return changes;
        }
    }


    /**
     * Handles ProcessFilter, whose single member processSessionFilter is a String. As with the
     * data helpers, the member is read-only for update. validate adds a value rule: a non-empty
     * filter must be one of the values that PerformanceConstants.ProcessSessionFilter accepts.
     */
    public static class ProcessFilterUtil implements ServerUtil<ProcessFilter> {
        private final String prefix;
        private final String cNameProcessSessionFilter;

        public ProcessFilterUtil() {
            this(null);
        }

        /**
         * Same prefix rule as the other helpers: null gives the bare name "processSessionFilter",
         * and a parent "filter" gives "filter.processSessionFilter".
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
            // Accepts null or any String without looking at its content. The allowed-value check
            // belongs to validate, so a value set here directly, or through read, is not checked
            // until validate runs.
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
            // With forUpdate set, both the single known member and any other name fault, so update
            // cannot change a ProcessFilter at all. With it clear, the known member is set and
            // other names are ignored.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameProcessSessionFilter)) {
                if (forUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                setProcessSessionFilter(dataObject, val);
            } else {
                if (forUpdate) throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /*
        * Update the object by name-value pairs
        * @param m  map of name-value pairs
        */
        public void update(ProcessFilter dataObject, Map<String,Object> m) {
            // A non-empty map faults on its first entry. An empty map still runs validate, which
            // can fault if the object already holds a filter value outside the allowed set.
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
            // Stored attributes pass through setMember without the update flag, and validate is
            // not called. A stored filter value is therefore loaded whether or not the allowed set
            // contains it.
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
            // Written only when the definition declares the full member name; a null filter is
            // written as null.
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
            // Checks only the Java type. Any String, or null, is returned, including values that
            // validate would reject; non-Strings and unknown names fault.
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
            // Null and the empty string both mean no filter and skip the check. Any other value
            // must satisfy PerformanceConstants.ProcessSessionFilter.contains; otherwise an
            // invalid-argument fault names the full member, for example
            // "filter.processSessionFilter" for prefix "filter".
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
            // At most one entry can result. Two null objects, or two objects with null filters,
            // pass both values to DiffUtil.equals like any other pair.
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


   /**
    * Declared static without public, but a member type of an interface is implicitly public and
    * static, so it is as visible as its siblings. It covers seven members of
    * ProcessPerformanceData: cpu, memory and disk as Double, name and userName as String, and
    * processId and createTime as Long. name, processId and createTime refuse null, while the other
    * four accept it. All seven are read-only for update.
    */
   static class ProcessPerformanceDataUtil implements
         ServerUtil<Performance.ProcessPerformanceData> {

      /**
       * Empty, or the parent plus a dot; the seven names below are built from it once.
       */
      private final String prefix;

      private final String cNameCpu;

      private final String cNameMemory;

      private final String cNameDisk;

      private final String cNameName;

      private final String cNameProcessId;

      private final String cNameCreateTime;

      private final String cNameUserName;

      public ProcessPerformanceDataUtil() {
         this(null);
      }

      /**
       * With the prefix "processesPerformance[0]" that PerformanceInfoUtil.validate passes, the
       * names become "processesPerformance[0].cpu", "processesPerformance[0].processId" and so on.
       */
      public ProcessPerformanceDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameCpu = this.prefix + "cpu";

         this.cNameMemory = this.prefix + "memory";

         this.cNameDisk = this.prefix + "disk";

         this.cNameName = this.prefix + "name";

         this.cNameProcessId = this.prefix + "processId";

         this.cNameCreateTime = this.prefix + "createTime";

         this.cNameUserName = this.prefix + "userName";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setCpu(Performance.ProcessPerformanceData obj,
            Object value) {
         // Null clears cpu, a Double is stored, and other types fault with the prefixed name.
         // memory and disk below follow the same contract.
         if (value == null) {
            obj.cpu = null;
         } else if (value instanceof Double) {
            obj.cpu = (Double) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCpu, Double.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMemory(Performance.ProcessPerformanceData obj,
            Object value) {
         if (value == null) {
            obj.memory = null;
         } else if (value instanceof Double) {
            obj.memory = (Double) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMemory, Double.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setDisk(Performance.ProcessPerformanceData obj,
            Object value) {
         if (value == null) {
            obj.disk = null;
         } else if (value instanceof Double) {
            obj.disk = (Double) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDisk, Double.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setName(Performance.ProcessPerformanceData obj,
            Object value) {
         // name is required: null raises an invalid-argument fault instead of clearing the field,
         // so reading a partial object whose name attribute is null faults. A non-String faults as
         // an invalid type.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName,
                  "A null value is invalid.");
         } else if (value instanceof String) {
            obj.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setProcessId(Performance.ProcessPerformanceData obj,
            Object value) {
         // processId is required and must be a Long exactly. An Integer is an invalid type and is
         // not widened, and null faults as it does for name.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameProcessId,
                  "A null value is invalid.");
         } else if (value instanceof Long) {
            obj.processId = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(cNameProcessId, Long.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setCreateTime(Performance.ProcessPerformanceData obj,
            Object value) {
         // createTime follows the same rules as processId: a non-null Long only. The unit of the
         // value is not interpreted here.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameCreateTime,
                  "A null value is invalid.");
         } else if (value instanceof Long) {
            obj.createTime = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(cNameCreateTime, Long.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setUserName(Performance.ProcessPerformanceData obj,
            Object value) {
         // userName is optional, unlike name: null clears it.
         if (value == null) {
            obj.userName = null;
         } else if (value instanceof String) {
            obj.userName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUserName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMember(Performance.ProcessPerformanceData obj,
            String name, Object value, boolean update) {
         // The flag is named update. True marks a caller change: each of the seven members faults
         // as read-only and unknown names fault as invalid, so update can never change anything
         // here. False is the read path: known names reach their setters, which apply the null
         // rules above, and unknown names are skipped.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (name.equals(cNameCpu)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setCpu(obj, value);
         } else if (name.equals(cNameMemory)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setMemory(obj, value);
         } else if (name.equals(cNameDisk)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setDisk(obj, value);
         } else if (name.equals(cNameName)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setName(obj, value);
         } else if (name.equals(cNameProcessId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setProcessId(obj, value);
         } else if (name.equals(cNameCreateTime)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setCreateTime(obj, value);
         } else if (name.equals(cNameUserName)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Cannot update read-only member.");
            }
            setUserName(obj, value);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,
                     "Invalid member name.");
            }
         }
      }

      public void update(Performance.ProcessPerformanceData obj,
            Map<String, Object> map) {
         // Applies entries through setMember with update set, so the first entry of a non-empty
         // map faults. validate, which has no rules, runs only for an empty map.
         for (Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }

         validate(obj);
      }

      @Override
      public java.lang.Class<Performance.ProcessPerformanceData> getDataObjectClass() {
         return Performance.ProcessPerformanceData.class;
      }

      @Override
      public Performance.ProcessPerformanceData create() {
         return new Performance.ProcessPerformanceData();
      }

      @Override
      public void read(Performance.ProcessPerformanceData obj,
            DALEntityDefinition entity, DALObjectStore.DALPartialObject po) {

         // Each stored attribute passes through setMember without the update flag. Attributes
         // outside the seven names are ignored. A null value for name, processId or createTime
         // faults because those setters refuse null.
         Set<Map.Entry<String, Object>> entrySet = entity.entrySet(po);
         for (Map.Entry<String, Object> entry : entrySet) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Performance.ProcessPerformanceData obj,
            DALEntityDefinition entity, DALObjectStore.DALPartialObject po) {
         // Seven independent checks against the definition. Only declared attributes are written,
         // each with the field value as stored, null included.
         if (entity.getAttrDefn(cNameCpu) != null) {
            entity.setInPartialObject(po, cNameCpu, obj.cpu);
         }
         if (entity.getAttrDefn(cNameMemory) != null) {
            entity.setInPartialObject(po, cNameMemory, obj.memory);
         }
         if (entity.getAttrDefn(cNameDisk) != null) {
            entity.setInPartialObject(po, cNameDisk, obj.disk);
         }
         if (entity.getAttrDefn(cNameName) != null) {
            entity.setInPartialObject(po, cNameName, obj.name);
         }
         if (entity.getAttrDefn(cNameProcessId) != null) {
            entity.setInPartialObject(po, cNameProcessId, obj.processId);
         }
         if (entity.getAttrDefn(cNameCreateTime) != null) {
            entity.setInPartialObject(po, cNameCreateTime, obj.createTime);
         }
         if (entity.getAttrDefn(cNameUserName) != null) {
            entity.setInPartialObject(po, cNameUserName, obj.userName);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         // Double and String members return the cast value, so null passes through. processId and
         // createTime are unboxed with longValue and boxed again as the Object result, so a Long
         // input comes back as an equal Long.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (name.equals(cNameCpu)) {
            try {
               return (Double) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Double.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMemory)) {
            try {
               return (Double) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Double.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameDisk)) {
            try {
               return (Double) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Double.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameProcessId)) {
            try {
               return (((Long) value).longValue());
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameCreateTime)) {
            try {
               return (((Long) value).longValue());
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUserName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class,
                     "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name,
                  "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String name) {
         // Reports Double, String or Long per member, in line with the setters. Any other name
         // faults, including the prefix on its own.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (name.equals(cNameCpu)) {
            return Double.class;
         } else if (name.equals(cNameMemory)) {
            return Double.class;
         } else if (name.equals(cNameDisk)) {
            return Double.class;
         } else if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNameProcessId)) {
            return Long.class;
         } else if (name.equals(cNameCreateTime)) {
            return Long.class;
         } else if (name.equals(cNameUserName)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name,
                  "Invalid member name.");
         }
      }

      public void validate(Performance.ProcessPerformanceData obj) {
      }

      @Override
      public List<ChangeDescription> diff(
            Performance.ProcessPerformanceData src,
            Performance.ProcessPerformanceData dest) {
         // Seven comparisons in declaration order (cpu, memory, disk, name, processId, createTime,
         // userName); each adds one MODIFY entry when DiffUtil.equals reports a difference. Two
         // snapshots of one process that differ only in cpu, say 12.0 against 30.5, produce a
         // single entry named by the prefixed cpu member.
         List<ChangeDescription> cd = new ArrayList<ChangeDescription>();

         Double v1 = (src == null) ? null : src.cpu;
         Double v2 = (dest == null) ? null : dest.cpu;
         if (!DiffUtil.equals(v1, v2)) {
            cd.add(new ChangeDescription(cNameCpu,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1), DiffUtil.objectToString(v2)));
         }

         Double v1a = (src == null) ? null : src.memory;
         Double v2a = (dest == null) ? null : dest.memory;
         if (!DiffUtil.equals(v1a, v2a)) {
            cd.add(new ChangeDescription(cNameMemory,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1a), DiffUtil.objectToString(v2a)));
         }

         Double v1b = (src == null) ? null : src.disk;
         Double v2b = (dest == null) ? null : dest.disk;
         if (!DiffUtil.equals(v1b, v2b)) {
            cd.add(new ChangeDescription(cNameDisk,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1b), DiffUtil.objectToString(v2b)));
         }

         String v1c = (src == null) ? null : src.name;
         String v2c = (dest == null) ? null : dest.name;
         if (!DiffUtil.equals(v1c, v2c)) {
            cd.add(new ChangeDescription(cNameName,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1c), DiffUtil.objectToString(v2c)));
         }

         Long v1d = (src == null) ? null : src.processId;
         Long v2d = (dest == null) ? null : dest.processId;
         if (!DiffUtil.equals(v1d, v2d)) {
            cd.add(new ChangeDescription(cNameProcessId,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1d), DiffUtil.objectToString(v2d)));
         }

         Long v1e = (src == null) ? null : src.createTime;
         Long v2e = (dest == null) ? null : dest.createTime;
         if (!DiffUtil.equals(v1e, v2e)) {
            cd.add(new ChangeDescription(cNameCreateTime,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1e), DiffUtil.objectToString(v2e)));
         }

         String v1f = (src == null) ? null : src.userName;
         String v2f = (dest == null) ? null : dest.userName;
         if (!DiffUtil.equals(v1f, v2f)) {
            cd.add(new ChangeDescription(cNameUserName,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(v1f), DiffUtil.objectToString(v2f)));
         }

         return cd;
      }
   }

// ------------------------ RemoteApplicationStatistics support ----------------

       public static class RemoteApplicationStatisticsUtil implements ServerUtil<RemoteApplicationStatistics> {
          /**
           * Covers five members of RemoteApplicationStatistics: applicationId, name, status and
           * description as String, and processId as Long. applicationId, processId and name refuse
           * null; status and description accept it. All five are read-only for update. validate
           * restricts a non-empty status to the values that RemoteApplicationStatus accepts.
           */
          private final String prefix;
          private final String cNameApplicationId;
          private final String cNameProcessId;
          private final String cNameName;
          private final String cNameStatus;
          private final String cNameDescription;
          
          public RemoteApplicationStatisticsUtil() {
             this (null);
          }
          
          /**
           * With the prefix "applicationStatistics[1]", the form that
           * SessionRemoteApplicationStatisticsUtil.validate uses, the names become
           * "applicationStatistics[1].status" and so on.
           */
          public RemoteApplicationStatisticsUtil(String prefix) {
             if (prefix == null) {
                this.prefix = "";
             } else {
                this.prefix = prefix + ".";
             }
             
             this.cNameApplicationId = this.prefix + "applicationId";
             this.cNameProcessId = this.prefix + "processId";
             this.cNameName = this.prefix + "name";
             this.cNameStatus = this.prefix + "status";
             this.cNameDescription = this.prefix + "description";
         }

          public String getPrefix() {
             return this.prefix;
          }
          
          public void setApplicationId(RemoteApplicationStatistics dObj, Object value) {
             // applicationId is required: null faults as an invalid argument and a non-String as
             // an invalid type, both naming the prefixed member.
             if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameApplicationId, "A null value is invalid.");
             } else if (value instanceof String) {
                String val = (String)value;
                dObj.applicationId = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameApplicationId, 
                                                  String.class, 
                                                  "Invalid argument type for this member.");
             }
          }
          
       
          public void setProcessId(RemoteApplicationStatistics dObj, Object value) {
             // processId must be a non-null Long; an Integer is rejected, not widened. The value
             // is unboxed into a local long before it is assigned.
             if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameProcessId, "A null value is invalid.");
             } else if (value instanceof Long) {
                long val = (Long)value;
                dObj.processId = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameProcessId, 
                                                  Long.class, 
                                                  "Invalid argument type for this member.");
             }
          }
          
       
          public void setName(RemoteApplicationStatistics dObj, Object value) {
             // name is required, like applicationId: null and non-String values both fault with
             // the prefixed name.
             if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
             } else if (value instanceof String) {
                String val = (String)value;
                dObj.name = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameName, 
                                                  String.class, 
                                                  "Invalid argument type for this member.");
             }
          }
          
       
          public void setStatus(RemoteApplicationStatistics dObj, Object value) {
             // Stores any String, including one outside the allowed statuses. The status check
             // happens only in validate, which update calls and read does not.
             if (value == null) {
                dObj.status = null;
             } else if (value instanceof String) {
                String val = (String) value;
                dObj.status = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameStatus, 
                                                  String.class, 
                                                  "Invalid argument type for this member.");
             }
          }
          
          public void setDescription(RemoteApplicationStatistics dObj, Object value) {
             // description is optional free text: null clears it and its content is not checked.
             if (value == null) {
                dObj.description = null;
             } else if (value instanceof String) {
                String val = (String) value;
                dObj.description = val;
             } else {
                throw FaultUtil.createInvalidType(this.cNameDescription, String.class, 
                                                  "Invalid argument type for this member.");
             }
          }
               
          /**
           * The flag is named checkReadOnly. True is the update path, where all five members fault
           * as read-only and unknown names fault as invalid. False is the read path, where known
           * names reach their setters and unknown ones are skipped.
           */
          public void setMember(RemoteApplicationStatistics dObj, String name, Object value, boolean checkReadOnly) {
             if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
             } else if (name.equals(this.cNameApplicationId)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setApplicationId(dObj, value);
                }
             } else if (name.equals(this.cNameProcessId)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setProcessId(dObj, value);
                }
             } else if (name.equals(this.cNameName)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setName(dObj, value);
                }
             } else if (name.equals(this.cNameStatus)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setStatus(dObj, value);
                }
             } else if (name.equals(this.cNameDescription)) {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                   setDescription(dObj, value);
                }
             } else {
                if (checkReadOnly){
                   throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
                }
            }
         }
       
         /**
          * A non-empty map faults on its first entry because every member is read-only. An empty
          * map reaches validate, which can still fault on a status the object already holds.
          */
         public void update(RemoteApplicationStatistics dObj, Map<String, Object> config) {
            for (Map.Entry<String, Object> entry : config.entrySet()) {
               setMember(dObj, entry.getKey(), entry.getValue(), true);
            }

            validate(dObj);
        }
       
        @Override
        public Class<RemoteApplicationStatistics> getDataObjectClass() {
           return RemoteApplicationStatistics.class;
        }
       
        @Override
        public RemoteApplicationStatistics create() {
           return new RemoteApplicationStatistics();
        }
       
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void read(RemoteApplicationStatistics dObj, 
                         DALEntityDefinition entityDefn, 
                         DALPartialObject obj) {
           // Uses raw entries, with the unchecked warnings suppressed, and casts each key to
           // String before dispatch. Values reach setMember as stored, so a null applicationId,
           // processId or name value faults.
           for (Map.Entry e : (Set<Map.Entry>) (Set) entityDefn.entrySet(obj)) {
              setMember(dObj, (String) e.getKey(), e.getValue(), false);
           }
        }
       
        @Override
        public void write(RemoteApplicationStatistics dObj, 
                          DALEntityDefinition entityDefn, 
                          DALPartialObject obj) {
           // The five checks are independent, so a definition that declares only name and status
           // receives exactly those two values.
           if (entityDefn.getAttrDefn(this.cNameApplicationId) != null) {
              // write applicationId into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameApplicationId, dObj.applicationId);
           }
                
           if (entityDefn.getAttrDefn(this.cNameProcessId) != null) {
              // write processId into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameProcessId, dObj.processId);
           }
       
           if (entityDefn.getAttrDefn(this.cNameName) != null) {
              // write name into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameName, dObj.name);
           }

           if (entityDefn.getAttrDefn(this.cNameStatus) != null) {
              // write status into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameStatus, dObj.status);
           }
                
           if (entityDefn.getAttrDefn(this.cNameDescription) != null) {
              // write description into the app stats attribute
              entityDefn.setInPartialObject(obj, this.cNameDescription, dObj.description);
           }
        }
       
        // Verify that we have a valid member identifier and value
        @Override
        public Object checkForQuery(String member, Object value) {
           // String members return the cast value, null included. processId is unboxed with
           // longValue and returned boxed again. Unknown and null names fault.
           if (member == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           } else if (member.equals(this.cNameApplicationId)) {
              try {
                 return (String) value;
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, String.class, 
                                                   "Invalid argument type for this member.");
              }
           } else if (member.equals(this.cNameProcessId)) {
              try {
                 return ((Long) value).longValue();
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, Long.class, 
                                                   "Invalid argument type for this member.");
              }
           } else if (member.equals(this.cNameName)) {
              try {
                 return (String) value;
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, String.class, 
                                                   "Invalid argument type for this member.");
              }
           } else if (member.equals(this.cNameStatus)) {
              try {
                 return (String) value;
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, String.class, 
                                                   "Invalid argument type for this member.");
              }
           } else if (member.equals(this.cNameDescription)) {
              try {
                 return (String) value;
              } catch (ClassCastException ex) {
                 throw FaultUtil.createInvalidType(member, String.class, 
                                                   "Invalid argument type for this member.");
              }
           } else {
              throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
           }
        }
      
       
        @Override
        public Class<?> getClass(String member) {
           if (member == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           } else if (member.equals(this.cNameApplicationId)) {
              return String.class;
           } else if (member.equals(this.cNameProcessId)) {
              return Long.class;
           } else if (member.equals(this.cNameName)) {
              return String.class;
           } else if (member.equals(this.cNameStatus)) {
              return String.class;
           } else if (member.equals(this.cNameDescription)) {
              return String.class;
           } else {
              throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
           }
        }
       
        public void validate(RemoteApplicationStatistics dObj) {
           // Null and empty status both mean no status and pass. Any other value must satisfy
           // RemoteApplicationStatus.contains; otherwise an invalid-argument fault names the
           // prefixed status member, for example "applicationStatistics[1].status" when called
           // from the session helper.
           if ((dObj.status != null) && (!"".equals(dObj.status))) {
              if (!RemoteApplicationStatus.contains(dObj.status)) {
                 throw FaultUtil.createInvalidArgument(this.cNameStatus, "Invalid value for member");
              }
           }
        }
       
       
        @Override
        public List<ChangeDescription> diff(RemoteApplicationStatistics old, RemoteApplicationStatistics neww) {
           // Compares applicationId, processId, name, status and description in that order. The
           // String locals v1 and v2 are reused for each String member, so each comparison
           // overwrites the previous values. A record that changed only its status yields one
           // entry, for the status name.
           List<ChangeDescription> cds = new ArrayList<ChangeDescription>();
       
           String v1 = (old == null) ? null : old.applicationId;
           String v2 = (neww == null) ? null : neww.applicationId;
           if (!DiffUtil.equals(v1, v2)) {
              cds.add(new ChangeDescription(this.cNameApplicationId,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(v1),
                                            DiffUtil.objectToString(v2)));
           }
               
           // processId needs its own Long pair because the reused locals are typed String.
           Long vl1 = (old == null) ? null : old.processId;
           Long vl2 = (neww == null) ? null : neww.processId;
           if (!DiffUtil.equals(vl1, vl2)) {
              cds.add(new ChangeDescription(this.cNameProcessId,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(vl1),
                                            DiffUtil.objectToString(vl2)));
           }

           v1 = (old == null) ? null : old.name;
           v2 = (neww == null) ? null : neww.name;
           if (!DiffUtil.equals(v1, v2)) {
              cds.add(new ChangeDescription(this.cNameName,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(v1),
                                            DiffUtil.objectToString(v2)));
           }
               
           v1 = (old == null) ? null : old.status;
           v2 = (neww == null) ? null : neww.status;
           if (!DiffUtil.equals(v1, v2)) {
              cds.add(new ChangeDescription(this.cNameStatus,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(v1),
                                            DiffUtil.objectToString(v2)));
           }
            v1 = (old == null) ? null : old.description;
           v2 = (neww == null) ? null : neww.description;
           if (!DiffUtil.equals(v1, v2)) {
              cds.add(new ChangeDescription(this.cNameDescription,
                                            ChangeType.MODIFY,
                                            DiffUtil.objectToString(v1),
                                            DiffUtil.objectToString(v2)));
           }
           return cds;
        }

    }

   /**
    * Helper for PerformanceInfo: a required timestamp plus three arrays, overallPerformance,
    * processesPerformance and displayProtocolPerformance. It is declared with no modifiers but is
    * still public and static as an interface member. Its fields are not final, yet only the
    * constructor assigns them. All four members are read-only for update, and the arrays travel to
    * and from the store as lists.
    */
   class PerformanceInfoUtil implements ServerUtil<Performance.PerformanceInfo> {
      /**
       * The constructor always overwrites this initializer, since the no-argument form delegates
       * to the one-argument form.
       */
      private String prefix = "";

      private String cNameTimestamp;
      private String cNameOverallPerformance;
      private String cNameProcessesPerformance;
      private String cNameDisplayProtocolPerformance;

      public PerformanceInfoUtil() {
         this(null);
      }

      /**
       * Rebinds the parameter first and then copies it into the field, with the same effect as in
       * the siblings. Null gives the bare names, and "info" gives "info.timestamp",
       * "info.overallPerformance" and so on.
       */
      public PerformanceInfoUtil(String prefix) {
         if (prefix == null) {
            prefix = "";
         } else {
            prefix += ".";
         }
         this.prefix = prefix;
         this.cNameTimestamp = prefix + "timestamp";
         this.cNameOverallPerformance = prefix + "overallPerformance";
         this.cNameProcessesPerformance = prefix + "processesPerformance";
         this.cNameDisplayProtocolPerformance = prefix + "displayProtocolPerformance";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Copies the array into a new ArrayList on each call, so changes to the list do not reach
       * the object; the elements themselves are shared, not copied. A null array gives an empty
       * list, never null, and this list form is what write sends to the store.
       */
      public List<Performance.PerformanceData> getOverallPerformance(Performance.PerformanceInfo dataObject) {
         List<Performance.PerformanceData> retVal = new ArrayList<Performance.PerformanceData>();
         if (dataObject.overallPerformance == null)
            return retVal;
         for (Performance.PerformanceData elem : dataObject.overallPerformance) {
            retVal.add(elem);
         }
         return retVal;
      }

      /**
       * Same copy-to-list rule for the process entries: a fresh list on each call, empty for a
       * null array.
       */
      public List<Performance.ProcessPerformanceData> getProcessesPerformance(Performance.PerformanceInfo dataObject) {
         List<Performance.ProcessPerformanceData> retVal = new ArrayList<Performance.ProcessPerformanceData>();
         if (dataObject.processesPerformance == null)
            return retVal;
         for (Performance.ProcessPerformanceData elem : dataObject.processesPerformance) {
            retVal.add(elem);
         }
         return retVal;
      }

      /**
       * Same copy-to-list rule for the display protocol entries.
       */
      public List<Performance.DisplayProtocolPerformanceData> getDisplayProtocolPerformance(Performance.PerformanceInfo dataObject) {
         List<Performance.DisplayProtocolPerformanceData> retVal = new ArrayList<Performance.DisplayProtocolPerformanceData>();
         if (dataObject.displayProtocolPerformance == null)
            return retVal;
         for (Performance.DisplayProtocolPerformanceData elem : dataObject.displayProtocolPerformance) {
            retVal.add(elem);
         }
         return retVal;
      }

      public void setTimestamp(Performance.PerformanceInfo dataObject, Object val) {
         // timestamp is required: null faults as an invalid argument, and only a Long is accepted.
         if (val == null) throw FaultUtil.createInvalidArgument(cNameTimestamp, "A null value is invalid.");
         if (val instanceof Long) {
            dataObject.timestamp = (Long)val;
         } else {
            throw FaultUtil.createInvalidType(cNameTimestamp, Long.class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
         }
      }

      public void setOverallPerformance(Performance.PerformanceInfo dataObject, Object val) {
         // Unlike the other two arrays, overallPerformance refuses null. A List goes to the List
         // overload and is converted to an array. A PerformanceData array is stored by reference,
         // so later changes to the caller's array show in the object. Other types fault as an
         // invalid type.
         if (val == null) throw FaultUtil.createInvalidArgument(cNameOverallPerformance, "A null value is invalid.");
         if (val instanceof List) {
            // The raw List cast makes overload resolution pick the List form at compile time, so a
            // List value is converted to an array rather than stored as it is.
            setOverallPerformance(dataObject, (List)val);
         } else if (val instanceof Performance.PerformanceData[]) {
            dataObject.overallPerformance = (Performance.PerformanceData[])val;
         } else {
            throw FaultUtil.createInvalidType(cNameOverallPerformance, Performance.PerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
         }
      }

      public void setProcessesPerformance(Performance.PerformanceInfo dataObject, Object val) {
         // Null clears the array here, in contrast to overallPerformance. A List is converted
         // through the List overload, and a ProcessPerformanceData array is stored by reference.
         if (val == null) {
            dataObject.processesPerformance = null;
         } else {
            if (val instanceof List) {
               setProcessesPerformance(dataObject, (List)val);
            } else if (val instanceof Performance.ProcessPerformanceData[]) {
               dataObject.processesPerformance = (Performance.ProcessPerformanceData[])val;
            } else {
               throw FaultUtil.createInvalidType(cNameProcessesPerformance, Performance.ProcessPerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
      }

      public void setDisplayProtocolPerformance(Performance.PerformanceInfo dataObject, Object val) {
         // Same three cases as processesPerformance: null clears, a List is converted, and a
         // DisplayProtocolPerformanceData array is stored by reference.
         if (val == null) {
            dataObject.displayProtocolPerformance = null;
         } else {
            if (val instanceof List) {
               setDisplayProtocolPerformance(dataObject, (List)val);
            } else if (val instanceof Performance.DisplayProtocolPerformanceData[]) {
               dataObject.displayProtocolPerformance = (Performance.DisplayProtocolPerformanceData[])val;
            } else {
               throw FaultUtil.createInvalidType(cNameDisplayProtocolPerformance, Performance.DisplayProtocolPerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
      }

      public void setOverallPerformance(Performance.PerformanceInfo dataObject, List<Performance.PerformanceData> val) {
         // An empty list is stored as null rather than as an empty array, so the getter still
         // returns an empty list and write sends an empty list. A three-element list becomes a new
         // three-slot array, filled in iteration order.
         if (val == null || val.isEmpty()) {
            dataObject.overallPerformance = null;
            return;
         }

         dataObject.overallPerformance = new Performance.PerformanceData[val.size()];
         int index = 0;
         for (Performance.PerformanceData elem : val) {
            dataObject.overallPerformance[index++] = elem;
         }
      }

      /**
       * Same conversion for the process entries; null and empty lists both leave the field null.
       */
      public void setProcessesPerformance(Performance.PerformanceInfo dataObject, List<Performance.ProcessPerformanceData> val) {
         if (val == null || val.isEmpty()) {
            dataObject.processesPerformance = null;
            return;
         }

         dataObject.processesPerformance = new Performance.ProcessPerformanceData[val.size()];
         int index = 0;
         for (Performance.ProcessPerformanceData elem : val) {
            dataObject.processesPerformance[index++] = elem;
         }
      }

      /**
       * Same conversion for the display protocol entries; a non-empty list becomes a new array of
       * the same size.
       */
      public void setDisplayProtocolPerformance(Performance.PerformanceInfo dataObject, List<Performance.DisplayProtocolPerformanceData> val) {
         if (val == null || val.isEmpty()) {
            dataObject.displayProtocolPerformance = null;
            return;
         }

         dataObject.displayProtocolPerformance = new Performance.DisplayProtocolPerformanceData[val.size()];
         int index = 0;
         for (Performance.DisplayProtocolPerformanceData elem : val) {
            dataObject.displayProtocolPerformance[index++] = elem;
         }
      }

      public void setMember(Performance.PerformanceInfo dataObject, String name, Object val, boolean isUpdate) {
         // isUpdate true makes each of the four members fault as read-only, and makes unknown
         // names fault as invalid. False sets known members through the Object setters and skips
         // unknown names. Each branch returns, so one call handles exactly one member.
         if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name."); // Notify user of invalid property name

         if (name.equals(cNameTimestamp)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTimestamp(dataObject, val);
            return;
         }

         if (name.equals(cNameOverallPerformance)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOverallPerformance(dataObject, val);
            return;
         }

         if (name.equals(cNameProcessesPerformance)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setProcessesPerformance(dataObject, val);
            return;
         }

         if (name.equals(cNameDisplayProtocolPerformance)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDisplayProtocolPerformance(dataObject, val);
            return;
         }

         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(Performance.PerformanceInfo dataObject, Map<String, Object> updates) {
         // Entries go through setMember with isUpdate set, so a non-empty map faults on its first
         // entry. An empty map reaches validate, which walks the arrays already present.
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }

         this.validate(dataObject);
      }

      @Override
      public Class<Performance.PerformanceInfo> getDataObjectClass() {
         return Performance.PerformanceInfo.class;
      }

      @Override
      public Performance.PerformanceInfo create() {
         return new Performance.PerformanceInfo();
      }

      @Override
      public void read(Performance.PerformanceInfo dataObject, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject partialObject) {
         // Raw entries with a cast key. An array attribute may arrive as a List or as a typed
         // array; the setters accept both. A null overallPerformance value faults because that
         // setter refuses null, while null values for the other two arrays clear them.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefinition.entrySet(partialObject)) {
            this.setMember(dataObject, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Performance.PerformanceInfo dataObject, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject partialObject) {
         // timestamp is written as stored. The arrays are written as the list copies from the
         // getters, so a null array goes out as an empty list. Each write depends on the
         // definition declaring the full name.
         if (entityDefinition.getAttrDefn(cNameTimestamp) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameTimestamp, dataObject.timestamp);
         }
         if (entityDefinition.getAttrDefn(cNameOverallPerformance) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameOverallPerformance, this.getOverallPerformance(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameProcessesPerformance) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameProcessesPerformance, this.getProcessesPerformance(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameDisplayProtocolPerformance) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDisplayProtocolPerformance, this.getDisplayProtocolPerformance(dataObject));
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object o) {
         // timestamp is unboxed and returned boxed. For each array member, null yields an empty
         // list and a typed array is copied into a new list. A List value is not accepted here,
         // because only the array cast is tried, so it faults as an invalid type.
         if (memberName == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name."); // Notify user of invalid property name
         if (memberName.equals(cNameTimestamp)) {
            try {
               return ((Long)o).longValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
         if (memberName.equals(cNameOverallPerformance)) {
            List<Performance.PerformanceData> list = new ArrayList<Performance.PerformanceData>();
            if (o == null) return list; // Return empty list if value is null
            try {
               Performance.PerformanceData[] overallPerformance = (Performance.PerformanceData[])o;
               for (Performance.PerformanceData elem : overallPerformance) {
                  list.add(elem);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Performance.PerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
         if (memberName.equals(cNameProcessesPerformance)) {
            List<Performance.ProcessPerformanceData> list = new ArrayList<Performance.ProcessPerformanceData>();
            if (o == null) return list; // Return empty list if value is null
            try {
               Performance.ProcessPerformanceData[] processesPerformance = (Performance.ProcessPerformanceData[])o;
               for (Performance.ProcessPerformanceData elem : processesPerformance) {
                  list.add(elem);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Performance.ProcessPerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
         if (memberName.equals(cNameDisplayProtocolPerformance)) {
            List<Performance.DisplayProtocolPerformanceData> list = new ArrayList<Performance.DisplayProtocolPerformanceData>();
            if (o == null) return list; // Return empty list if value is null
            try {
               Performance.DisplayProtocolPerformanceData[] displayProtocolPerformance = (Performance.DisplayProtocolPerformanceData[])o;
               for (Performance.DisplayProtocolPerformanceData elem : displayProtocolPerformance) {
                  list.add(elem);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Performance.DisplayProtocolPerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }

         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name."); // Notify user of invalid property name
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name."); // Notify user of invalid property name
         // The array members report their array classes, although write and checkForQuery hand
         // lists to their callers.
         if (memberName.equals(cNameTimestamp)) {
            return Long.class;
         }
         if (memberName.equals(cNameOverallPerformance)) {
            return Performance.PerformanceData[].class;
         }
         if (memberName.equals(cNameProcessesPerformance)) {
            return Performance.ProcessPerformanceData[].class;
         }
         if (memberName.equals(cNameDisplayProtocolPerformance)) {
            return Performance.DisplayProtocolPerformanceData[].class;
         }

         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name."); // Notify user of invalid property name
      }

      public void validate(Performance.PerformanceInfo dataObject) {
         // Builds a fresh element helper for each index with prefix "name[i]", so any element
         // fault carries its position, for example names under "displayProtocolPerformance[1].".
         // The overall and process element helpers have empty validate bodies; the display
         // protocol helper descends into its Blast and Pcoip children.
         if (dataObject.overallPerformance != null) {
            for (int i = 0; i < dataObject.overallPerformance.length; ++i) {
               PerformanceDataUtil util = new PerformanceDataUtil(cNameOverallPerformance + "[" + i + "]");
               util.validate(dataObject.overallPerformance[i]);
            }
         }
         if (dataObject.processesPerformance != null) {
            for (int i = 0; i < dataObject.processesPerformance.length; ++i) {
               ProcessPerformanceDataUtil util = new ProcessPerformanceDataUtil(cNameProcessesPerformance + "[" + i + "]");
               util.validate(dataObject.processesPerformance[i]);
            }
         }
         if (dataObject.displayProtocolPerformance != null) {
            for (int i = 0; i < dataObject.displayProtocolPerformance.length; ++i) {
               DisplayProtocolPerformanceDataUtil util = new DisplayProtocolPerformanceDataUtil(cNameDisplayProtocolPerformance + "[" + i + "]");
               util.validate(dataObject.displayProtocolPerformance[i]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(Performance.PerformanceInfo dataObject1, Performance.PerformanceInfo dataObject2) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         // Only timestamp is compared, so two infos with equal timestamps diff as empty however
         // much their arrays differ. Long.valueOf boxes the stored timestamp so that a null object
         // can be represented by null on its side.
         Long tsMember1 = dataObject1 == null? null : Long.valueOf(dataObject1.timestamp);
         Long tsMember2 = dataObject2 == null? null : Long.valueOf(dataObject2.timestamp);
         if (!DiffUtil.equals(tsMember1, tsMember2)) {
            result.add(new ChangeDescription(cNameTimestamp, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(tsMember1), DiffUtil.objectToString(tsMember2)));
         }
         return result;
      }
   }

    /**
     * Provides utility services for HistoricalPerformanceData objects.
     */
    public static class HistoricalPerformanceDataUtil implements ServerUtil<HistoricalPerformanceData>
    {
        /**
         * Prefix for the ten member names below: empty, or ending with a dot.
         */
        private final String prefix;
        /**
         * Ten optional members: timestamp, latency, diskIops, diskReadIops, diskWriteIops and
         * diskLatency as Long, and overallCpu, overallMemory, cpu and memory as Double. Every one
         * of them accepts null, and every one is read-only for update.
         */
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

        public HistoricalPerformanceDataUtil()
        {
            this(null);
        }

        public HistoricalPerformanceDataUtil(String prefix)
        {
            // The prefix "historicalPerformanceData[4]", which
            // SessionHistoricalPerformanceDataUtil.validate passes, yields names such as
            // "historicalPerformanceData[4].diskIops".
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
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

        public String getPrefix()
        {
            return (prefix);
        }

        /**
         * Sets the timestamp member of the specified HistoricalPerformanceData instance.
         */
        public void setTimestamp(HistoricalPerformanceData data, Object value)
        {
            // A timestamp given as an Integer or a Double faults with the full member name. No
            // unit conversion is made.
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
            // overallCpu and the other three Double members reject Float and Integer values the
            // same way, before the field is touched.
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
            // latency and the disk members are Long, unlike the Double CPU and memory members, so
            // passing 3.0 here faults as an invalid type.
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
            if (value == null) {
                data.diskLatency = null;
            } else if (value instanceof Long) {
                data.diskLatency = (Long) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDiskLatency, Long.class, "Invalid argument type for this member.");
            }
        }

        public void setMember(HistoricalPerformanceData data, String member, Object value, boolean isUpdate)
        {
            // Ten exact-name branches. With isUpdate set, each known member faults as read-only
            // and the final else-if faults on an unknown name. Without it, known names reach their
            // setters and unknown names fall through with no effect.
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

        public void update(HistoricalPerformanceData data, Map<String, Object> updates)
        {
            // A non-empty map faults on its first entry, because all ten members are read-only. An
            // empty map reaches the empty validate and returns.
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }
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
            // A known attribute whose value has the wrong Java type still faults through its
            // setter, so only unknown names are tolerated on this path.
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
            // Null members are written as null when the attribute exists, so writing overwrites
            // stored values rather than keeping them.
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
            // A null value passes the cast and is returned as null. The returned object is the
            // same instance that was passed in.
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
            // Ten comparisons in declaration order. timestamp is compared like the metrics, so two
            // samples taken at different times report their timestamp change alongside any metric
            // changes.
            List<ChangeDescription> ret = new ArrayList<ChangeDescription>();
            Long attrDataTimestamp1 = (data1 == null) ? null : data1.timestamp;
            Long attrDataTimestamp2 = (data2 == null) ? null : data2.timestamp;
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


   /*
    * Reads, writes, validates and compares display protocol performance data, and routes
    * member names to the Blast and PCoIP helpers.
    */
   public static class DisplayProtocolPerformanceDataUtil implements ServerUtil<DisplayProtocolPerformanceData> {
      
      /**
       * Empty, or the parent prefix with a dot. The two child helpers below are built from member
       * names that extend it.
       */
      private final String prefix;

      
      /**
       * Full name of the nested Blast object. It is also the prefix the Blast helper is built
       * with.
       */
      private final String cNameBlastPerformanceData;

      
      /**
       * Built once with prefix cNameBlastPerformanceData, so its getPrefix is that name plus a
       * dot, for example "displayProtocolPerformance[0].blastPerformanceData.". setMember,
       * checkForQuery and getClass use it to recognise names below the Blast object.
       */
      private final BlastPerformanceDataUtil blastPerformanceDataUtil;

      
      /**
       * Full name of the nested Pcoip object, used the same way for its helper.
       */
      private final String cNamePcoipPerformanceData;

      
      /**
       * Pcoip counterpart of the Blast helper, recognising names under the Pcoip member name plus
       * a dot.
       */
      private final PcoipPerformanceDataUtil pcoipPerformanceDataUtil;

      
      /**
       * Top-level form, giving the member names "blastPerformanceData" and "pcoipPerformanceData".
       */
      public DisplayProtocolPerformanceDataUtil() {
         this(null);
      }

      
      /**
       * Builds the whole Blast and Pcoip helper trees eagerly: the two helpers plus their nine
       * children. Every construction repeats this, including each one that
       * PerformanceInfoUtil.validate makes per array element.
       */
      public DisplayProtocolPerformanceDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameBlastPerformanceData = this.prefix + "blastPerformanceData";
         blastPerformanceDataUtil = new BlastPerformanceDataUtil(cNameBlastPerformanceData);
         cNamePcoipPerformanceData = this.prefix + "pcoipPerformanceData";
         pcoipPerformanceDataUtil = new PcoipPerformanceDataUtil(cNamePcoipPerformanceData);
      }

      
      public String getPrefix() {
         return prefix;
      }

      
      /**
       * Replaces the whole Blast object by reference. Null removes it, and a value that is not a
       * BlastPerformanceData faults.
       */
      public void setBlastPerformanceData(DisplayProtocolPerformanceData data, Object val) {
         if (val == null) {
            data.blastPerformanceData = null;
         } else if (val instanceof BlastPerformanceData) {
            data.blastPerformanceData = (BlastPerformanceData) val;
         } else {
            throw FaultUtil.createInvalidType(cNameBlastPerformanceData, BlastPerformanceData.class,
                  "Invalid argument type for this member.");
         }
      }

      
      /**
       * Pcoip counterpart: replaces the whole Pcoip object by reference, or removes it on null.
       */
      public void setPcoipPerformanceData(DisplayProtocolPerformanceData data, Object val) {
         if (val == null) {
            data.pcoipPerformanceData = null;
         } else if (val instanceof PcoipPerformanceData) {
            data.pcoipPerformanceData = (PcoipPerformanceData) val;
         } else {
            throw FaultUtil.createInvalidType(cNamePcoipPerformanceData, PcoipPerformanceData.class,
                  "Invalid argument type for this member.");
         }
      }

      
      /**
       * Names are tried in order: the exact Blast name, anything under the Blast prefix, then the
       * same two checks for Pcoip. The flag is named readonly but means an update, and true faults
       * before any delegation. Example with no prefix: on read,
       * "pcoipPerformanceData.pcoipNetworkStatistics.rxBandwidth" creates an empty
       * PcoipPerformanceData if none exists. It then hands the full name to the Pcoip helper,
       * which routes it on to its network child.
       */
      public void setMember(DisplayProtocolPerformanceData data, String memberName, Object val, boolean readonly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameBlastPerformanceData)) {
            if (readonly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setBlastPerformanceData(data, val);
         } else if (memberName.startsWith(blastPerformanceDataUtil.getPrefix())) {
            if (readonly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            // The holder is created before delegation. Reading any nested attribute therefore
            // leaves a non-null Blast object behind, even when the value is null or the child does
            // not know the name.
            if (data.blastPerformanceData == null) {
               data.blastPerformanceData = new BlastPerformanceData();
            }
            // readonly is necessarily false here, because true already faulted above.
            blastPerformanceDataUtil.setMember(data.blastPerformanceData, memberName, val, readonly);
         } else if (memberName.equals(cNamePcoipPerformanceData)) {
            if (readonly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setPcoipPerformanceData(data, val);
         } else if (memberName.startsWith(pcoipPerformanceDataUtil.getPrefix())) {
            if (readonly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            if (data.pcoipPerformanceData == null) {
               data.pcoipPerformanceData = new PcoipPerformanceData();
            }
            pcoipPerformanceDataUtil.setMember(data.pcoipPerformanceData, memberName, val, readonly);
         } else if (readonly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      
      public void update(DisplayProtocolPerformanceData obj, Map<String, Object> memberMap) {
         // Passes true, which setMember treats as an update, so every name faults and a non-empty
         // map never gets past its first entry.
         for (Map.Entry<String, Object> entry : memberMap.entrySet()) {
            String key = entry.getKey();
            setMember(obj, key, entry.getValue(), true);
         }
         validate(obj);
      }

      @Override
      public Class<DisplayProtocolPerformanceData> getDataObjectClass() {
         return DisplayProtocolPerformanceData.class;
      }

      @Override
      public DisplayProtocolPerformanceData create() {
         return new DisplayProtocolPerformanceData();
      }

      @Override
      public void read(DisplayProtocolPerformanceData obj, DALEntityDefinition def, DALPartialObject partial) {
         // Every attribute is routed by name, so one partial object can hold the Blast and Pcoip
         // subtrees side by side.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(partial)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(DisplayProtocolPerformanceData obj, DALEntityDefinition def, DALPartialObject partial) {
         // Writes nothing at this level and only delegates. A null child is skipped entirely, so
         // its attributes in the partial object are left as they were, while a present child
         // writes its own leaves.
         if (obj.blastPerformanceData != null) {
            blastPerformanceDataUtil.write(obj.blastPerformanceData, def, partial);
         }
         if (obj.pcoipPerformanceData != null) {
            pcoipPerformanceDataUtil.write(obj.pcoipPerformanceData, def, partial);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object val) {
         // The complex member names cannot be query terms. Only leaf names under a child prefix
         // are forwarded, and the child then type-checks the value against that leaf's class.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameBlastPerformanceData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(blastPerformanceDataUtil.getPrefix())) {
            return blastPerformanceDataUtil.checkForQuery(memberName, val);
         } else if (memberName.equals(cNamePcoipPerformanceData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(pcoipPerformanceDataUtil.getPrefix())) {
            return pcoipPerformanceDataUtil.checkForQuery(memberName, val);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         // Unlike checkForQuery, the complex names resolve here, to their data classes.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(cNameBlastPerformanceData)) {
            return BlastPerformanceData.class;
         } else if (memberName.startsWith(blastPerformanceDataUtil.getPrefix())) {
            return blastPerformanceDataUtil.getClass(memberName);
         } else if (memberName.equals(cNamePcoipPerformanceData)) {
            return PcoipPerformanceData.class;
         } else if (memberName.startsWith(pcoipPerformanceDataUtil.getPrefix())) {
            return pcoipPerformanceDataUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Validation descends only into children that are present; a null child is not an error.
       */
      public void validate(DisplayProtocolPerformanceData obj) {
         if (obj.blastPerformanceData != null) {
            blastPerformanceDataUtil.validate(obj.blastPerformanceData);
         }
         if (obj.pcoipPerformanceData != null) {
            pcoipPerformanceDataUtil.validate(obj.pcoipPerformanceData);
         }
      }

      @Override
      public List<ChangeDescription> diff(DisplayProtocolPerformanceData obj1, DisplayProtocolPerformanceData obj2) {
         // Delegates entirely to the two children, each of which treats a null side as having all
         // members null. Blast entries come before Pcoip entries and carry the children's full
         // dotted names; no entry is produced at this level.
         List<ChangeDescription> ret = new ArrayList<ChangeDescription>();
         
         BlastPerformanceData obj1BlastPerformanceData = (obj1 == null) ? null : obj1.blastPerformanceData;
         BlastPerformanceData obj2BlastPerformanceData = (obj2 == null) ? null : obj2.blastPerformanceData;
         ret.addAll(blastPerformanceDataUtil.diff(obj1BlastPerformanceData, obj2BlastPerformanceData));

         
         PcoipPerformanceData obj1PcoipPerformanceData = (obj1 == null) ? null : obj1.pcoipPerformanceData;
         PcoipPerformanceData obj2PcoipPerformanceData = (obj2 == null) ? null : obj2.pcoipPerformanceData;
         ret.addAll(pcoipPerformanceDataUtil.diff(obj1PcoipPerformanceData, obj2PcoipPerformanceData));

         return ret;
      }
   }


   /**
    * Helper for BlastPerformanceData: four deprecated Long estimates and four nested statistics
    * objects (session, imaging, audio and CDR). Each nested object is served by a child helper
    * whose prefix is that member's full name. Every member is read-only for update, including the
    * leaves under the nested prefixes.
    */
   public static class BlastPerformanceDataUtil implements ServerUtil<BlastPerformanceData> {
      /**
       * Empty, or the parent plus a dot; the eight names and the four child prefixes derive from
       * it.
       */
      private final String prefix;

      //* property estimatedThroughput
      private final String cNameEstimatedThroughput;
      //* property estimatedFPS
      private final String cNameEstimatedFPS;
      //* property estimatedRTT
      private final String cNameEstimatedRTT;
      //* property estimatedBandwidth
      private final String cNameEstimatedBandwidth;
      //* property blastSessionStatistics
      private final String cNameBlastSessionStatistics;
      //* property blastImagingStatistics
      private final String cNameBlastImagingStatistics;
      //* property blastAudioStatistics
      private final String cNameBlastAudioStatistics;
      //* property blastCDRStatistics
      private final String cNameBlastCDRStatistics;

      //* property blastSessionStatistics
      private final BlastSessionStatisticsUtil blastSessionStatisticsUtil;
      //* property blastImagingStatistics
      private final BlastImagingStatisticsUtil blastImagingStatisticsUtil;
      //* property blastAudioStatistics
      private final BlastAudioStatisticsUtil blastAudioStatisticsUtil;
      //* property blastCDRStatistics
      private final BlastCDRStatisticsUtil blastCDRStatisticsUtil;

      public BlastPerformanceDataUtil() {
         this(null);
      }

      /**
       * The dot is appended as a char, with the same result as the string form used elsewhere.
       * With parent "blastPerformanceData", the session child gets the prefix
       * "blastPerformanceData.blastSessionStatistics." and its leaf names follow from that.
       */
      public BlastPerformanceDataUtil(final String parentIn) {
         if (parentIn == null) {
            this.prefix = "";
         } else {
            this.prefix = parentIn + '.';
         }

         //* estimatedThroughput initialization
         this.cNameEstimatedThroughput = this.prefix + "estimatedThroughput";
         
         //* estimatedFPS initialization
         this.cNameEstimatedFPS = this.prefix + "estimatedFPS";
         
         //* estimatedRTT initialization
         this.cNameEstimatedRTT = this.prefix + "estimatedRTT";
         
         //* estimatedBandwidth initialization
         this.cNameEstimatedBandwidth = this.prefix + "estimatedBandwidth";
         
         //* blastSessionStatistics initialization
         this.cNameBlastSessionStatistics = this.prefix + "blastSessionStatistics";
         this.blastSessionStatisticsUtil = new BlastSessionStatisticsUtil(cNameBlastSessionStatistics);

         //* blastImagingStatistics initialization
         this.cNameBlastImagingStatistics = this.prefix + "blastImagingStatistics";
         this.blastImagingStatisticsUtil = new BlastImagingStatisticsUtil(cNameBlastImagingStatistics);

         //* blastAudioStatistics initialization
         this.cNameBlastAudioStatistics = this.prefix + "blastAudioStatistics";
         this.blastAudioStatisticsUtil = new BlastAudioStatisticsUtil(cNameBlastAudioStatistics);

         //* blastCDRStatistics initialization
         this.cNameBlastCDRStatistics = this.prefix + "blastCDRStatistics";
         this.blastCDRStatisticsUtil = new BlastCDRStatisticsUtil(cNameBlastCDRStatistics);
      }

      public String getPrefix() {
         return this.prefix;
      }

      //* set estimatedThroughput member
      @Deprecated
      public void setEstimatedThroughput(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            // Null clears the estimate and returns before the type check.
            data.estimatedThroughput = null;
            return;
         }

         // check type
         if (!(value instanceof Long)) {
            // Any non-null value other than a Long faults. The three estimate setters below share
            // this shape.
            throw FaultUtil.createInvalidType(this.cNameEstimatedThroughput, Long.class, "Invalid argument type for this member.");
         }

         // set into data
         data.estimatedThroughput = (Long) value;
      }
      
      //* set estimatedFPS member
      @Deprecated
      public void setEstimatedFPS(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.estimatedFPS = null;
            return;
         }

         // check type
         if (!(value instanceof Long)) {
            throw FaultUtil.createInvalidType(this.cNameEstimatedFPS, Long.class, "Invalid argument type for this member.");
         }

         // set into data
         data.estimatedFPS = (Long) value;
      }
      
      //* set estimatedRTT member
      @Deprecated
      public void setEstimatedRTT(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.estimatedRTT = null;
            return;
         }

         // check type
         if (!(value instanceof Long)) {
            throw FaultUtil.createInvalidType(this.cNameEstimatedRTT, Long.class, "Invalid argument type for this member.");
         }

         // set into data
         data.estimatedRTT = (Long) value;
      }
      
      //* set estimatedBandwidth member
      @Deprecated
      public void setEstimatedBandwidth(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.estimatedBandwidth = null;
            return;
         }

         // check type
         if (!(value instanceof Long)) {
            throw FaultUtil.createInvalidType(this.cNameEstimatedBandwidth, Long.class, "Invalid argument type for this member.");
         }

         // set into data
         data.estimatedBandwidth = (Long) value;
      }
      
      //* set blastSessionStatistics member
      public void setBlastSessionStatistics(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            // The nested object is stored by reference and its members are not inspected here;
            // validate is what descends into it.
            data.blastSessionStatistics = null;
            return;
         }

         // check type
         if (!(value instanceof BlastSessionStatistics)) {
            throw FaultUtil.createInvalidType(this.cNameBlastSessionStatistics, BlastSessionStatistics.class, "Invalid argument type for this member.");
         }

         // set into data
         data.blastSessionStatistics = (BlastSessionStatistics) value;
      }

      //* set blastImagingStatistics member
      public void setBlastImagingStatistics(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.blastImagingStatistics = null;
            return;
         }

         // check type
         if (!(value instanceof BlastImagingStatistics)) {
            throw FaultUtil.createInvalidType(this.cNameBlastImagingStatistics, BlastImagingStatistics.class, "Invalid argument type for this member.");
         }

         // set into data
         data.blastImagingStatistics = (BlastImagingStatistics) value;
      }


      //* set blastAudioStatistics member
      public void setBlastAudioStatistics(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.blastAudioStatistics = null;
            return;
         }

         // check type
         if (!(value instanceof BlastAudioStatistics)) {
            throw FaultUtil.createInvalidType(this.cNameBlastAudioStatistics, BlastAudioStatistics.class, "Invalid argument type for this member.");
         }

         // set into data
         data.blastAudioStatistics = (BlastAudioStatistics) value;
      }

      //* set blastCDRStatistics member
      public void setBlastCDRStatistics(BlastPerformanceData data, Object value) {
         // check for null
         if (value == null) {
            data.blastCDRStatistics = null;
            return;
         }

         // check type
         if (!(value instanceof BlastCDRStatistics)) {
            throw FaultUtil.createInvalidType(this.cNameBlastCDRStatistics, BlastCDRStatistics.class, "Invalid argument type for this member.");
         }

         // set into data
         data.blastCDRStatistics = (BlastCDRStatistics) value;
      }

      /**
       * A null name faults first. Order matters: the exact estimate names come first, then, for
       * each nested object, its exact name before its prefix. With no parent,
       * "blastSessionStatistics.bytesTransmitted" read from the store creates an empty
       * BlastSessionStatistics if needed and delegates. Unknown names are skipped on read and
       * fault on update.
       */
      public void setMember(BlastPerformanceData data, String name, Object value, boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // Each branch returns, so one call handles exactly one name.
         if (name.equals(this.cNameEstimatedThroughput)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setEstimatedThroughput(data, value);
            return;
         }
         if (name.equals(this.cNameEstimatedFPS)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setEstimatedFPS(data, value);
            return;
         }
         if (name.equals(this.cNameEstimatedRTT)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setEstimatedRTT(data, value);
            return;
         }
         if (name.equals(this.cNameEstimatedBandwidth)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setEstimatedBandwidth(data, value);
            return;
         }

         if (name.equals(this.cNameBlastSessionStatistics)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setBlastSessionStatistics(data, value);
            return;
         } else if (name.startsWith(this.blastSessionStatisticsUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // On the read path, the first nested attribute seen creates the holder, and later
            // attributes for the same child fill that same instance.
            if (data.blastSessionStatistics == null) {
               data.blastSessionStatistics = new BlastSessionStatistics();
            }
            // isUpdate is necessarily false by now, because true faulted just above.
            this.blastSessionStatisticsUtil.setMember(data.blastSessionStatistics, name, value, isUpdate);
            return;
         }

         if (name.equals(this.cNameBlastImagingStatistics)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setBlastImagingStatistics(data, value);
            return;
         } else if (name.startsWith(this.blastImagingStatisticsUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (data.blastImagingStatistics == null) {
               data.blastImagingStatistics = new BlastImagingStatistics();
            }
            this.blastImagingStatisticsUtil.setMember(data.blastImagingStatistics, name, value, isUpdate);
            return;
         }

         if (name.equals(this.cNameBlastAudioStatistics)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setBlastAudioStatistics(data, value);
            return;
         } else if (name.startsWith(this.blastAudioStatisticsUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (data.blastAudioStatistics == null) {
               data.blastAudioStatistics = new BlastAudioStatistics();
            }
            this.blastAudioStatisticsUtil.setMember(data.blastAudioStatistics, name, value, isUpdate);
            return;
         }

         if (name.equals(this.cNameBlastCDRStatistics)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setBlastCDRStatistics(data, value);
            return;
         } else if (name.startsWith(this.blastCDRStatisticsUtil.getPrefix())) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            if (data.blastCDRStatistics == null) {
               data.blastCDRStatistics = new BlastCDRStatistics();
            }
            this.blastCDRStatisticsUtil.setMember(data.blastCDRStatistics, name, value, isUpdate);
            return;
         }

         //throw fault in case of land here for anything else
         if (isUpdate) {
            // Only the update path faults on an unknown name; read simply returns.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
         return;
      }

      public void update(BlastPerformanceData data, Map<String, Object> updateValues) {
         // build each of them into the dto
         for (Map.Entry<String, Object> update : updateValues.entrySet()) {
            // set the member into the data
            this.setMember(data, update.getKey(), update.getValue(), true);
         }
         // validate the data for constraint violations
         this.validate(data);
      }

      @Override
      public Class<BlastPerformanceData> getDataObjectClass() {
         return BlastPerformanceData.class;
      }

      @Override
      public BlastPerformanceData create() {
         // create a data object instance
         BlastPerformanceData data = new BlastPerformanceData();
         // return it
         return data;
      }

      @Override
      public void read(BlastPerformanceData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject dalObj) {
         // The raw cast only adapts the element type. Nested and flat attributes take the same
         // setMember path.
         Set<Map.Entry<String, Object>> entries = (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(dalObj);
         for (Map.Entry<String, Object> entry : entries) {
            // set the member into the data using a dal operation
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(BlastPerformanceData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject dalObj) {
         //* estimatedThroughput
         if (entityDefn.getAttrDefn(cNameEstimatedThroughput) != null) {
            entityDefn.setInPartialObject(dalObj, cNameEstimatedThroughput, data.estimatedThroughput);
         }

         //* estimatedFPS
         if (entityDefn.getAttrDefn(cNameEstimatedFPS) != null) {
            entityDefn.setInPartialObject(dalObj, cNameEstimatedFPS, data.estimatedFPS);
         }

         //* estimatedRTT
         if (entityDefn.getAttrDefn(cNameEstimatedRTT) != null) {
            entityDefn.setInPartialObject(dalObj, cNameEstimatedRTT, data.estimatedRTT);
         }

         //* estimatedBandwidth
         if (entityDefn.getAttrDefn(cNameEstimatedBandwidth) != null) {
            entityDefn.setInPartialObject(dalObj, cNameEstimatedBandwidth, data.estimatedBandwidth);
         }

         //* blastSessionStatistics
         if (data.blastSessionStatistics != null) {
            // Nested objects are written by their helpers only when present. When a nested object
            // is null its attributes are left untouched, whereas a null estimate above is written
            // as null.
            this.blastSessionStatisticsUtil.write(data.blastSessionStatistics, entityDefn, dalObj);
         }

         //* blastImagingStatistics
         if (data.blastImagingStatistics != null) {
            this.blastImagingStatisticsUtil.write(data.blastImagingStatistics, entityDefn, dalObj);
         }

         //* blastAudioStatistics
         if (data.blastAudioStatistics != null) {
            this.blastAudioStatisticsUtil.write(data.blastAudioStatistics, entityDefn, dalObj);
         }

         //* blastCDRStatistics
         if (data.blastCDRStatistics != null) {
            this.blastCDRStatisticsUtil.write(data.blastCDRStatistics, entityDefn, dalObj);
         }
      }

      @Override
      public Object checkForQuery(String attributeName, Object attributeValue) {
         // check for null
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // estimatedThroughput
         if (attributeName.equals(this.cNameEstimatedThroughput)) {
            try {
               // Estimates return the cast value, null included; non-Long values fault.
               return (Long) attributeValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attributeName, Long.class, "Invalid argument type for this member.");
            }
         }
         
         // estimatedFPS
         if (attributeName.equals(this.cNameEstimatedFPS)) {
            try {
               return (Long) attributeValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attributeName, Long.class, "Invalid argument type for this member.");
            }
         }
         
         // estimatedRTT
         if (attributeName.equals(this.cNameEstimatedRTT)) {
            try {
               return (Long) attributeValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attributeName, Long.class, "Invalid argument type for this member.");
            }
         }
         
         // estimatedBandwidth
         if (attributeName.equals(this.cNameEstimatedBandwidth)) {
            try {
               return (Long) attributeValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(attributeName, Long.class, "Invalid argument type for this member.");
            }
         }
         
         // blastSessionStatistics
         if (attributeName.equals(this.cNameBlastSessionStatistics)) {
            // A whole nested object cannot be a query term. Leaf names under its prefix go to the
            // child, which checks the value type.
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         } else if (attributeName.startsWith(this.blastSessionStatisticsUtil.getPrefix())) {
            return this.blastSessionStatisticsUtil.checkForQuery(attributeName, attributeValue);
         }
         
         // blastImagingStatistics
         if (attributeName.equals(this.cNameBlastImagingStatistics)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         } else if (attributeName.startsWith(this.blastImagingStatisticsUtil.getPrefix())) {
            return this.blastImagingStatisticsUtil.checkForQuery(attributeName, attributeValue);
         }

         // blastAudioStatistics
         if (attributeName.equals(this.cNameBlastAudioStatistics)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         } else if (attributeName.startsWith(this.blastAudioStatisticsUtil.getPrefix())) {
            return this.blastAudioStatisticsUtil.checkForQuery(attributeName, attributeValue);
         }

         // blastCDRStatistics
         if (attributeName.equals(this.cNameBlastCDRStatistics)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         } else if (attributeName.startsWith(this.blastCDRStatisticsUtil.getPrefix())) {
            return this.blastCDRStatisticsUtil.checkForQuery(attributeName, attributeValue);
         }

         // anything else is not valid
         throw FaultUtil.createInvalidArgument(attributeName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String attributeName) {
         // check for null
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         // estimatedThroughput
         if (attributeName.equals(this.cNameEstimatedThroughput)) {
            return Long.class;
         }
         
         // estimatedFPS
         if (attributeName.equals(this.cNameEstimatedFPS)) {
            return Long.class;
         }
         
         // estimatedRTT
         if (attributeName.equals(this.cNameEstimatedRTT)) {
            return Long.class;
         }
         
         // estimatedBandwidth
         if (attributeName.equals(this.cNameEstimatedBandwidth)) {
            return Long.class;
         }
         
         // blastSessionStatistics
         if (attributeName.equals(this.cNameBlastSessionStatistics)) {
            // Complex names report their data class here, even though checkForQuery rejects them.
            return BlastSessionStatistics.class;
         } else if (attributeName.startsWith(this.blastSessionStatisticsUtil.getPrefix())) {
            return this.blastSessionStatisticsUtil.getClass(attributeName);
         }
         
         // blastImagingStatistics
         if (attributeName.equals(this.cNameBlastImagingStatistics)) {
            return BlastImagingStatistics.class;
         } else if (attributeName.startsWith(this.blastImagingStatisticsUtil.getPrefix())) {
            return this.blastImagingStatisticsUtil.getClass(attributeName);
         }

         // blastAudioStatistics
         if (attributeName.equals(this.cNameBlastAudioStatistics)) {
            return BlastAudioStatistics.class;
         } else if (attributeName.startsWith(this.blastAudioStatisticsUtil.getPrefix())) {
            return this.blastAudioStatisticsUtil.getClass(attributeName);
         }

         // blastCDRStatistics
         if (attributeName.equals(this.cNameBlastCDRStatistics)) {
            return BlastCDRStatistics.class;
         } else if (attributeName.startsWith(this.blastCDRStatisticsUtil.getPrefix())) {
            return this.blastCDRStatisticsUtil.getClass(attributeName);
         }

         // anything else is not valid
         throw FaultUtil.createInvalidArgument(attributeName, "Invalid member name.");
      }

      public void validate(BlastPerformanceData data) {
         // validate the nested member values
         if (data.blastSessionStatistics != null) {
            this.blastSessionStatisticsUtil.validate(data.blastSessionStatistics);
         }

         if (data.blastImagingStatistics != null) {
            this.blastImagingStatisticsUtil.validate(data.blastImagingStatistics);
         }

         if (data.blastAudioStatistics != null) {
            this.blastAudioStatisticsUtil.validate(data.blastAudioStatistics);
         }

         if (data.blastCDRStatistics != null) {
            this.blastCDRStatisticsUtil.validate(data.blastCDRStatistics);
         }
      }

      @Override
      public List<ChangeDescription> diff(BlastPerformanceData data, BlastPerformanceData other) {
         // Compares the four estimates first, then appends each child's diff in the order session,
         // imaging, audio, CDR. A child gets null for any side whose nested object is absent, and
         // treats it as having all members null.
         List<ChangeDescription> ret = new ArrayList<ChangeDescription>();

         // estimatedThroughput diff
         Long thisEstimatedThroughput = data == null ? null : data.estimatedThroughput;
         Long otherEstimatedThroughput = other == null ? null : other.estimatedThroughput;
         if (!DiffUtil.equals(thisEstimatedThroughput, otherEstimatedThroughput)) {
            // the property is different
            ret.add(new ChangeDescription(this.cNameEstimatedThroughput, ChangeDescription.ChangeType.MODIFY, DiffUtil
               .objectToString(thisEstimatedThroughput), DiffUtil.objectToString(otherEstimatedThroughput)));
         }
         
         // estimatedFPS diff
         Long thisEstimatedFPS = data == null ? null : data.estimatedFPS;
         Long otherEstimatedFPS = other == null ? null : other.estimatedFPS;
         if (!DiffUtil.equals(thisEstimatedFPS, otherEstimatedFPS)) {
            // the property is different
            ret.add(new ChangeDescription(this.cNameEstimatedFPS, ChangeDescription.ChangeType.MODIFY, DiffUtil
               .objectToString(thisEstimatedFPS), DiffUtil.objectToString(otherEstimatedFPS)));
         }
         
         // estimatedRTT diff
         Long thisEstimatedRTT = data == null ? null : data.estimatedRTT;
         Long otherEstimatedRTT = other == null ? null : other.estimatedRTT;
         if (!DiffUtil.equals(thisEstimatedRTT, otherEstimatedRTT)) {
            // the property is different
            ret.add(new ChangeDescription(this.cNameEstimatedRTT, ChangeDescription.ChangeType.MODIFY, DiffUtil
               .objectToString(thisEstimatedRTT), DiffUtil.objectToString(otherEstimatedRTT)));
         }
         
         // estimatedBandwidth diff
         Long thisEstimatedBandwidth = data == null ? null : data.estimatedBandwidth;
         Long otherEstimatedBandwidth = other == null ? null : other.estimatedBandwidth;
         if (!DiffUtil.equals(thisEstimatedBandwidth, otherEstimatedBandwidth)) {
            // the property is different
            ret.add(new ChangeDescription(this.cNameEstimatedBandwidth, ChangeDescription.ChangeType.MODIFY, DiffUtil
               .objectToString(thisEstimatedBandwidth), DiffUtil.objectToString(otherEstimatedBandwidth)));
         }
         
         BlastSessionStatistics thisBlastSessionStatistics = data == null ? null : data.blastSessionStatistics;
         BlastSessionStatistics otherBlastSessionStatistics = other == null ? null : other.blastSessionStatistics;
         ret.addAll(this.blastSessionStatisticsUtil.diff(thisBlastSessionStatistics, otherBlastSessionStatistics));

         BlastImagingStatistics thisBlastImagingStatistics = data == null ? null : data.blastImagingStatistics;
         BlastImagingStatistics otherBlastImagingStatistics = other == null ? null : other.blastImagingStatistics;
         ret.addAll(this.blastImagingStatisticsUtil.diff(thisBlastImagingStatistics, otherBlastImagingStatistics));

         BlastAudioStatistics thisBlastAudioStatistics = data == null ? null : data.blastAudioStatistics;
         BlastAudioStatistics otherBlastAudioStatistics = other == null ? null : other.blastAudioStatistics;
         ret.addAll(this.blastAudioStatisticsUtil.diff(thisBlastAudioStatistics, otherBlastAudioStatistics));
         
         BlastCDRStatistics thisBlastCDRStatistics = data == null ? null : data.blastCDRStatistics;
         BlastCDRStatistics otherBlastCDRStatistics = other == null ? null : other.blastCDRStatistics;
         ret.addAll(this.blastCDRStatisticsUtil.diff(thisBlastCDRStatistics, otherBlastCDRStatistics));

         return ret;
      }
   }


    /**
     * Declared as a public class inside the interface, which makes it implicitly static, so it can
     * be created without an enclosing instance. It handles four optional Long members of
     * BlastSessionStatistics, all read-only for update.
     */
    public class BlastSessionStatisticsUtil implements ServerUtil<Performance.BlastSessionStatistics> {
        /**
         * Empty, or the parent plus a dot; BlastPerformanceDataUtil passes its
         * blastSessionStatistics name as the parent.
         */
        private final String prefix;

        private final String cNameRoundTripTime;
        private final String cNameBandwidthUplink;
        private final String cNamePacketLossUplink;
        private final String cNameBytesTransmitted;

        public BlastSessionStatisticsUtil() {
            this(null);
        }

        /**
         * Parent "blastPerformanceData.blastSessionStatistics" gives
         * "blastPerformanceData.blastSessionStatistics.roundTripTime" and the other three names.
         */
        public BlastSessionStatisticsUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent+".";
            }

            cNameRoundTripTime = prefix+"roundTripTime";
            cNameBandwidthUplink = prefix+"bandwidthUplink";
            cNamePacketLossUplink = prefix+"packetLossUplink";
            cNameBytesTransmitted = prefix+"bytesTransmitted";
        }

        public String getPrefix() {
            return prefix;
        }

        // property roundTripTime readOnly=true optional=true

        public void setRoundTripTime(Performance.BlastSessionStatistics obj, Object value) {
            // Here the cast itself is the type check: a non-Long throws ClassCastException, which
            // becomes an invalid-type fault before the field changes. The three setters below
            // follow the same pattern.
            if (value == null) {
                obj.roundTripTime = null;
            } else {
                try {
                    obj.roundTripTime = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameRoundTripTime, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property bandwidthUplink readOnly=true optional=true

        public void setBandwidthUplink(Performance.BlastSessionStatistics obj, Object value) {
            if (value == null) {
                obj.bandwidthUplink = null;
            } else {
                try {
                    obj.bandwidthUplink = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameBandwidthUplink, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property packetLossUplink readOnly=true optional=true

        public void setPacketLossUplink(Performance.BlastSessionStatistics obj, Object value) {
            if (value == null) {
                obj.packetLossUplink = null;
            } else {
                try {
                    obj.packetLossUplink = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNamePacketLossUplink, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property bytesTransmitted readOnly=true optional=true

        public void setBytesTransmitted(Performance.BlastSessionStatistics obj, Object value) {
            if (value == null) {
                obj.bytesTransmitted = null;
            } else {
                try {
                    obj.bytesTransmitted = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameBytesTransmitted, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // On update, read-only and unknown members are rejected; otherwise unknown members are ignored.
        public void setMember(Performance.BlastSessionStatistics obj, String attr, Object value, boolean update) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameRoundTripTime)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setRoundTripTime(obj, value);
            } else if (attr.equals(this.cNameBandwidthUplink)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setBandwidthUplink(obj, value);
            } else if (attr.equals(this.cNamePacketLossUplink)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setPacketLossUplink(obj, value);
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setBytesTransmitted(obj, value);
            } else {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
                }
            }
        }

        /**
         * Every member is read-only, so the first entry of a non-empty map faults; validate has an
         * empty body.
         */
        public void update(Performance.BlastSessionStatistics obj, Map<String, Object> changes) {
            for (Entry<String, Object> entry : changes.entrySet()) {
                this.setMember(obj, entry.getKey(), entry.getValue(), true);
            }

            validate(obj);
        }

        public void validate(Performance.BlastSessionStatistics obj) {
        }

        // ServerUtil

        @Override
        public Class<Performance.BlastSessionStatistics> getDataObjectClass() {
            return Performance.BlastSessionStatistics.class;
        }

        @Override
        public Performance.BlastSessionStatistics create() {
            return new Performance.BlastSessionStatistics();
        }

        @Override
        public void read(Performance.BlastSessionStatistics obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject po) {
            // The wildcard-typed local plus the annotation lets the raw entry set be iterated as
            // String-keyed entries without warnings; nothing is converted.
            @SuppressWarnings({"rawtypes","unchecked"})
            Set<? extends Entry<String, Object>> entries = (Set)ed.entrySet(po);
    
            for (Entry<String, Object> entry : entries) {
                this.setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Performance.BlastSessionStatistics obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject po) {
            // Only attributes the definition declares are written, null values included.
            if (ed.getAttrDefn(this.cNameRoundTripTime) != null) {
                ed.setInPartialObject(po, this.cNameRoundTripTime, obj.roundTripTime);
            }
            if (ed.getAttrDefn(this.cNameBandwidthUplink) != null) {
                ed.setInPartialObject(po, this.cNameBandwidthUplink, obj.bandwidthUplink);
            }
            if (ed.getAttrDefn(this.cNamePacketLossUplink) != null) {
                ed.setInPartialObject(po, this.cNamePacketLossUplink, obj.packetLossUplink);
            }
            if (ed.getAttrDefn(this.cNameBytesTransmitted) != null) {
                ed.setInPartialObject(po, this.cNameBytesTransmitted, obj.bytesTransmitted);
            }
        }

        @Override
        public Object checkForQuery(String attr, Object value) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            // Each member returns the cast Long, null included; other types and unknown names
            // fault.
            if (attr.equals(this.cNameRoundTripTime)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameBandwidthUplink)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNamePacketLossUplink)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String attr) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameRoundTripTime)) {
                return Long.class;
            } else if (attr.equals(this.cNameBandwidthUplink)) {
                return Long.class;
            } else if (attr.equals(this.cNamePacketLossUplink)) {
                return Long.class;
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                return Long.class;
            } else {
                throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
            }
        }

        @Override
        public List<ChangeDescription> diff(Performance.BlastSessionStatistics lhs, Performance.BlastSessionStatistics rhs) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
    
            // Four comparisons in the order roundTripTime, bandwidthUplink, packetLossUplink,
            // bytesTransmitted. For example, bytesTransmitted 1000 against 2048 with the rest
            // equal gives one entry.
            Long l0 = lhs == null ? null : lhs.roundTripTime;
            Long r0 = rhs == null ? null : rhs.roundTripTime;
            if (!DiffUtil.equals(l0, r0)) {
                result.add(new ChangeDescription(this.cNameRoundTripTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l0), DiffUtil.objectToString(r0)));
            }
    
            Long l1 = lhs == null ? null : lhs.bandwidthUplink;
            Long r1 = rhs == null ? null : rhs.bandwidthUplink;
            if (!DiffUtil.equals(l1, r1)) {
                result.add(new ChangeDescription(this.cNameBandwidthUplink, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l1), DiffUtil.objectToString(r1)));
            }
    
            Long l2 = lhs == null ? null : lhs.packetLossUplink;
            Long r2 = rhs == null ? null : rhs.packetLossUplink;
            if (!DiffUtil.equals(l2, r2)) {
                result.add(new ChangeDescription(this.cNamePacketLossUplink, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l2), DiffUtil.objectToString(r2)));
            }
    
            Long l3 = lhs == null ? null : lhs.bytesTransmitted;
            Long r3 = rhs == null ? null : rhs.bytesTransmitted;
            if (!DiffUtil.equals(l3, r3)) {
                result.add(new ChangeDescription(this.cNameBytesTransmitted, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l3), DiffUtil.objectToString(r3)));
            }
    
            return result;
        }
    }


    /**
     * Implicitly static, like its siblings. Handles BlastImagingStatistics: three optional Long
     * counters and the optional String encoderType. encoderType is the one member whose setMember
     * branch has no read-only check.
     */
    public class BlastImagingStatisticsUtil implements ServerUtil<Performance.BlastImagingStatistics> {
        private final String prefix;

        private final String cNameFramesPerSecond;
        private final String cNameBytesReceived;
        private final String cNameBytesTransmitted;
        private final String cNameEncoderType;

        public BlastImagingStatisticsUtil() {
            this(null);
        }

        /**
         * Parent "blastPerformanceData.blastImagingStatistics" gives names such as
         * "blastPerformanceData.blastImagingStatistics.framesPerSecond".
         */
        public BlastImagingStatisticsUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent+".";
            }

            cNameFramesPerSecond = prefix+"framesPerSecond";
            cNameBytesReceived = prefix+"bytesReceived";
            cNameBytesTransmitted = prefix+"bytesTransmitted";
            cNameEncoderType = prefix+"encoderType";
        }

        public String getPrefix() {
            return prefix;
        }

        // property framesPerSecond readOnly=true optional=true

        public void setFramesPerSecond(Performance.BlastImagingStatistics obj, Object value) {
            // The cast doubles as the type check: a non-Long becomes an invalid-type fault and
            // leaves framesPerSecond unchanged.
            if (value == null) {
                obj.framesPerSecond = null;
            } else {
                try {
                    obj.framesPerSecond = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameFramesPerSecond, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property bytesReceived readOnly=true optional=true

        public void setBytesReceived(Performance.BlastImagingStatistics obj, Object value) {
            if (value == null) {
                obj.bytesReceived = null;
            } else {
                try {
                    obj.bytesReceived = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameBytesReceived, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property bytesTransmitted readOnly=true optional=true

        public void setBytesTransmitted(Performance.BlastImagingStatistics obj, Object value) {
            if (value == null) {
                obj.bytesTransmitted = null;
            } else {
                try {
                    obj.bytesTransmitted = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameBytesTransmitted, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property encoderType readOnly=false optional=true

        public void setEncoderType(Performance.BlastImagingStatistics obj, Object value) {
            // The cast to String is the type check. The encoder name is not matched against any
            // fixed set of values.
            if (value == null) {
                obj.encoderType = null;
            } else {
                try {
                    obj.encoderType = (String)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameEncoderType, String.class, "Invalid argument type for this member.");
                }
            }
        }

        // On update, read-only and unknown members are rejected; otherwise unknown members are ignored.
        public void setMember(Performance.BlastImagingStatistics obj, String attr, Object value, boolean update) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameFramesPerSecond)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setFramesPerSecond(obj, value);
            } else if (attr.equals(this.cNameBytesReceived)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setBytesReceived(obj, value);
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setBytesTransmitted(obj, value);
            } else if (attr.equals(this.cNameEncoderType)) {
                // There is no update check here, so calling this helper's own update can change
                // encoderType. When the call comes through BlastPerformanceDataUtil, an update
                // under the imaging prefix has already been rejected before reaching this point.
                setEncoderType(obj, value);
            } else {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
                }
            }
        }

        /**
         * With no prefix, the map {"encoderType": "x"} sets the encoder and then runs the empty
         * validate, while any counter name or unknown name faults.
         */
        public void update(Performance.BlastImagingStatistics obj, Map<String, Object> changes) {
            for (Entry<String, Object> entry : changes.entrySet()) {
                this.setMember(obj, entry.getKey(), entry.getValue(), true);
            }

            validate(obj);
        }

        public void validate(Performance.BlastImagingStatistics obj) {
        }

        // ServerUtil

        @Override
        public Class<Performance.BlastImagingStatistics> getDataObjectClass() {
            return Performance.BlastImagingStatistics.class;
        }

        @Override
        public Performance.BlastImagingStatistics create() {
            return new Performance.BlastImagingStatistics();
        }

        @Override
        public void read(Performance.BlastImagingStatistics obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject po) {
            // Same raw-to-wildcard adaptation as in the session helper; stored attributes reach
            // setMember without the update flag.
            @SuppressWarnings({"rawtypes","unchecked"})
            Set<? extends Entry<String, Object>> entries = (Set)ed.entrySet(po);
    
            for (Entry<String, Object> entry : entries) {
                this.setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Performance.BlastImagingStatistics obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject po) {
            // The encoder name is written like the counters, only when its attribute is declared.
            if (ed.getAttrDefn(this.cNameFramesPerSecond) != null) {
                ed.setInPartialObject(po, this.cNameFramesPerSecond, obj.framesPerSecond);
            }
            if (ed.getAttrDefn(this.cNameBytesReceived) != null) {
                ed.setInPartialObject(po, this.cNameBytesReceived, obj.bytesReceived);
            }
            if (ed.getAttrDefn(this.cNameBytesTransmitted) != null) {
                ed.setInPartialObject(po, this.cNameBytesTransmitted, obj.bytesTransmitted);
            }
            if (ed.getAttrDefn(this.cNameEncoderType) != null) {
                ed.setInPartialObject(po, this.cNameEncoderType, obj.encoderType);
            }
        }

        @Override
        public Object checkForQuery(String attr, Object value) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            // Counters return the cast Long and encoderType the cast String, null included.
            if (attr.equals(this.cNameFramesPerSecond)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameBytesReceived)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameEncoderType)) {
                try {
                    return (String)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, String.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String attr) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameFramesPerSecond)) {
                return Long.class;
            } else if (attr.equals(this.cNameBytesReceived)) {
                return Long.class;
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                return Long.class;
            } else if (attr.equals(this.cNameEncoderType)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
            }
        }

        @Override
        public List<ChangeDescription> diff(Performance.BlastImagingStatistics lhs, Performance.BlastImagingStatistics rhs) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
    
            // Four comparisons: the three counters, then encoderType. A change to the encoder
            // alone yields one entry named by the prefixed encoderType member.
            Long l0 = lhs == null ? null : lhs.framesPerSecond;
            Long r0 = rhs == null ? null : rhs.framesPerSecond;
            if (!DiffUtil.equals(l0, r0)) {
                result.add(new ChangeDescription(this.cNameFramesPerSecond, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l0), DiffUtil.objectToString(r0)));
            }
    
            Long l1 = lhs == null ? null : lhs.bytesReceived;
            Long r1 = rhs == null ? null : rhs.bytesReceived;
            if (!DiffUtil.equals(l1, r1)) {
                result.add(new ChangeDescription(this.cNameBytesReceived, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l1), DiffUtil.objectToString(r1)));
            }
    
            Long l2 = lhs == null ? null : lhs.bytesTransmitted;
            Long r2 = rhs == null ? null : rhs.bytesTransmitted;
            if (!DiffUtil.equals(l2, r2)) {
                result.add(new ChangeDescription(this.cNameBytesTransmitted, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l2), DiffUtil.objectToString(r2)));
            }
    
            String l3 = lhs == null ? null : lhs.encoderType;
            String r3 = rhs == null ? null : rhs.encoderType;
            if (!DiffUtil.equals(l3, r3)) {
                result.add(new ChangeDescription(this.cNameEncoderType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l3), DiffUtil.objectToString(r3)));
            }
    
            return result;
        }
    }

    /**
     * Two optional Long counters of BlastAudioStatistics, bytesReceived and bytesTransmitted, both
     * read-only for update.
     */
    public class BlastAudioStatisticsUtil implements ServerUtil<Performance.BlastAudioStatistics>  {
        private final String prefix;

        // Attribute names
        private final String cNameBytesReceived;
        /**
         * These member names match BlastCDRStatisticsUtil's. Only the prefix keeps audio and CDR
         * attributes apart in a shared partial object, for example
         * "blastAudioStatistics.bytesReceived" against "blastCDRStatistics.bytesReceived".
         */
        private final String cNameBytesTransmitted;


        public BlastAudioStatisticsUtil() {
            this(null);
        }

        /**
         * The dot is appended as a char; null gives the bare names.
         */
        public BlastAudioStatisticsUtil(String inPrefix) {
            if (inPrefix == null)
            {
                prefix = "";
            }
            else
            {
                prefix = inPrefix + '.';
            }

            cNameBytesReceived = prefix + "bytesReceived";
            cNameBytesTransmitted = prefix + "bytesTransmitted";
        }

        public String getPrefix() {
            return prefix;
        }

        // Methods to set properties
        public void setBytesReceived(Performance.BlastAudioStatistics obj, Object value)
        {
            // Null clears. Otherwise the instanceof check runs before the cast, so a non-Long
            // faults first and the cast itself cannot fail.
            if(value == null)
                obj.bytesReceived = null;
            else {
                if (!(value instanceof Long))
                    throw FaultUtil.createInvalidType(cNameBytesReceived, Long.class,
                                                      "Invalid argument type for this member.");

                obj.bytesReceived = (Long) value;
            }
        }

        public void setBytesTransmitted(Performance.BlastAudioStatistics obj, Object value)
        {
            if(value == null)
                obj.bytesTransmitted = null;
            else {
                if (!(value instanceof Long))
                    throw FaultUtil.createInvalidType(cNameBytesTransmitted, Long.class,
                                                      "Invalid argument type for this member.");

                obj.bytesTransmitted = (Long) value;
            }
        }

        /**
         * checkReadOnly true faults on both members and on unknown names; false sets the known
         * members and ignores the rest.
         */
        public void setMember(Performance.BlastAudioStatistics obj, String name, Object value, boolean checkReadOnly)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if(name.equals(cNameBytesReceived)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBytesReceived(obj, value);
            }
            else if(name.equals(cNameBytesTransmitted)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBytesTransmitted(obj, value);
            }

            else if(checkReadOnly)
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Any non-empty map faults on its first entry; validate has no rules.
         */
        public void update(Performance.BlastAudioStatistics obj, Map<String, Object> updates)
        {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        @Override
        public Class<Performance.BlastAudioStatistics> getDataObjectClass()
        {
            return Performance.BlastAudioStatistics.class;
        }

        @Override
        public Performance.BlastAudioStatistics create()
        {
            return new Performance.BlastAudioStatistics();
        }

        @Override
        public void read(Performance.BlastAudioStatistics obj,
                         DALEntityDefinition entityDefn,
                         DALObjectStore.DALPartialObject partialObj)
        {
            // Assigns the raw entry set with an unchecked conversion, then dispatches each entry
            // without the update flag.
            Set<Map.Entry<String, Object>> entries = (Set) entityDefn.entrySet(partialObj);
            for (Map.Entry<String, Object> entry : entries) {
                setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Performance.BlastAudioStatistics obj,
                          DALEntityDefinition entityDefn,
                          DALObjectStore.DALPartialObject partialObj)
        {
            // Both counters are written only when their attributes are declared.
            if(entityDefn.getAttrDefn(cNameBytesReceived) != null) {
                entityDefn.setInPartialObject(partialObj, cNameBytesReceived, obj.bytesReceived);
            }
            if(entityDefn.getAttrDefn(cNameBytesTransmitted) != null) {
                entityDefn.setInPartialObject(partialObj, cNameBytesTransmitted, obj.bytesTransmitted);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            // Returns the cast Long for either counter. The two checks are separate ifs, and each
            // one returns or faults.
            if(name.equals(cNameBytesReceived)) {
                try {
                    return (Long)value;
                }
                catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Long.class,
                                                      "Invalid argument type for this member.");
                }
            }

            if(name.equals(cNameBytesTransmitted)) {
                try {
                    return (Long)value;
                }
                catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Long.class,
                                                      "Invalid argument type for this member.");
                }
            }


            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String name)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if(name.equals(cNameBytesReceived))
                return Long.class;

            if(name.equals(cNameBytesTransmitted))
                return Long.class;

            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        public void validate(Performance.BlastAudioStatistics obj)
        {
            // No validation.
        }

        @Override
        public List<ChangeDescription> diff(Performance.BlastAudioStatistics origObj,
                                            Performance.BlastAudioStatistics newObj)
        {
            // Two comparisons, bytesReceived then bytesTransmitted. A null object on either side
            // counts as both counters being null.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            // A field-by-field comparison

            // BlastAudioStatistics.bytesReceived: Long
            Long origLong = origObj == null ? null : origObj.bytesReceived;
            Long newLong  = newObj == null ? null : newObj.bytesReceived;

            if (!DiffUtil.equals(origLong, newLong))
            {
                changes.add(new ChangeDescription(
                        cNameBytesReceived,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(origLong),
                        DiffUtil.objectToString(newLong)));
            }

            // BlastAudioStatistics.bytesTransmitted: Long
            Long origLong1 = origObj == null ? null : origObj.bytesTransmitted;
            Long newLong1  = newObj == null ? null : newObj.bytesTransmitted;

            if (!DiffUtil.equals(origLong1, newLong1))
            {
                changes.add(new ChangeDescription(
                        cNameBytesTransmitted,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(origLong1),
                        DiffUtil.objectToString(newLong1)));
            }

            return changes;
        }
    }


    /**
     * Same shape as the audio helper, for BlastCDRStatistics: two optional Long counters, both
     * read-only for update.
     */
    public class BlastCDRStatisticsUtil implements ServerUtil<Performance.BlastCDRStatistics>  {
        private final String prefix;

        // Attribute names
        private final String cNameBytesReceived;
        private final String cNameBytesTransmitted;


        public BlastCDRStatisticsUtil() {
            this(null);
        }

        /**
         * Parent "blastPerformanceData.blastCDRStatistics" yields
         * "blastPerformanceData.blastCDRStatistics.bytesReceived" and the matching
         * bytesTransmitted name.
         */
        public BlastCDRStatisticsUtil(String inPrefix) {
            if (inPrefix == null)
            {
                prefix = "";
            }
            else
            {
                prefix = inPrefix + '.';
            }

            cNameBytesReceived = prefix + "bytesReceived";
            cNameBytesTransmitted = prefix + "bytesTransmitted";
        }

        public String getPrefix() {
            return prefix;
        }

        // Methods to set properties
        public void setBytesReceived(Performance.BlastCDRStatistics obj, Object value)
        {
            // Null clears. A non-Long faults before the cast, so the field never receives a value
            // of the wrong type.
            if(value == null)
                obj.bytesReceived = null;
            else {
                if (!(value instanceof Long))
                    throw FaultUtil.createInvalidType(cNameBytesReceived, Long.class,
                                                      "Invalid argument type for this member.");

                obj.bytesReceived = (Long) value;
            }
        }

        public void setBytesTransmitted(Performance.BlastCDRStatistics obj, Object value)
        {
            if(value == null)
                obj.bytesTransmitted = null;
            else {
                if (!(value instanceof Long))
                    throw FaultUtil.createInvalidType(cNameBytesTransmitted, Long.class,
                                                      "Invalid argument type for this member.");

                obj.bytesTransmitted = (Long) value;
            }
        }

        /**
         * Update rejects both counters and any unknown name. Read sets the counters and skips any
         * other name passed to it.
         */
        public void setMember(Performance.BlastCDRStatistics obj, String name, Object value, boolean checkReadOnly)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if(name.equals(cNameBytesReceived)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBytesReceived(obj, value);
            }
            else if(name.equals(cNameBytesTransmitted)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBytesTransmitted(obj, value);
            }

            else if(checkReadOnly)
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * A non-empty map faults on its first entry, so validate runs only for an empty map.
         */
        public void update(Performance.BlastCDRStatistics obj, Map<String, Object> updates)
        {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        @Override
        public Class<Performance.BlastCDRStatistics> getDataObjectClass()
        {
            return Performance.BlastCDRStatistics.class;
        }

        @Override
        public Performance.BlastCDRStatistics create()
        {
            return new Performance.BlastCDRStatistics();
        }

        @Override
        public void read(Performance.BlastCDRStatistics obj,
                         DALEntityDefinition entityDefn,
                         DALObjectStore.DALPartialObject partialObj)
        {
            // Unchecked assignment from the raw set, then one setMember call per entry.
            Set<Map.Entry<String, Object>> entries = (Set) entityDefn.entrySet(partialObj);
            for (Map.Entry<String, Object> entry : entries) {
                setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Performance.BlastCDRStatistics obj,
                          DALEntityDefinition entityDefn,
                          DALObjectStore.DALPartialObject partialObj)
        {
            // Each counter is written only when declared; null counters are written as null.
            if(entityDefn.getAttrDefn(cNameBytesReceived) != null) {
                entityDefn.setInPartialObject(partialObj, cNameBytesReceived, obj.bytesReceived);
            }
            if(entityDefn.getAttrDefn(cNameBytesTransmitted) != null) {
                entityDefn.setInPartialObject(partialObj, cNameBytesTransmitted, obj.bytesTransmitted);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            // Both counters accept any Long, or null, as a query term.
            if(name.equals(cNameBytesReceived)) {
                try {
                    return (Long)value;
                }
                catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Long.class,
                                                      "Invalid argument type for this member.");
                }
            }

            if(name.equals(cNameBytesTransmitted)) {
                try {
                    return (Long)value;
                }
                catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Long.class,
                                                      "Invalid argument type for this member.");
                }
            }


            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String name)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if(name.equals(cNameBytesReceived))
                return Long.class;

            if(name.equals(cNameBytesTransmitted))
                return Long.class;

            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        public void validate(Performance.BlastCDRStatistics obj)
        {
            // No validation.
        }

        @Override
        public List<ChangeDescription> diff(Performance.BlastCDRStatistics origObj,
                                            Performance.BlastCDRStatistics newObj)
        {
            // Two comparisons in a fixed order. For example, bytesReceived 0 against 512 gives one
            // entry named by the prefixed bytesReceived member.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            // A field-by-field comparison

            // BlastCDRStatistics.bytesReceived: Long
            Long origLong = origObj == null ? null : origObj.bytesReceived;
            Long newLong  = newObj == null ? null : newObj.bytesReceived;

            if (!DiffUtil.equals(origLong, newLong))
            {
                changes.add(new ChangeDescription(
                        cNameBytesReceived,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(origLong),
                        DiffUtil.objectToString(newLong)));
            }

            // BlastCDRStatistics.bytesTransmitted: Long
            Long origLong1 = origObj == null ? null : origObj.bytesTransmitted;
            Long newLong1  = newObj == null ? null : newObj.bytesTransmitted;

            if (!DiffUtil.equals(origLong1, newLong1))
            {
                changes.add(new ChangeDescription(
                        cNameBytesTransmitted,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(origLong1),
                        DiffUtil.objectToString(newLong1)));
            }

            return changes;
        }
    }


/**
 * Reads, writes, queries and diffs the members of PcoipPerformanceData by dotted member name,
 * delegating nested statistics members to their own utils.
 */
public class PcoipPerformanceDataUtil implements ServerUtil<Performance.PcoipPerformanceData> {
    /**
     * Empty, or the parent plus a dot; all five child prefixes extend it.
     */
    private final String prefix;
    /**
     * Each nested member name is also its child helper's prefix, for example
     * "pcoipPerformanceData.pcoipGeneralStatistics" under the display protocol helper.
     */
    private final String cNamePcoipGeneralStatistics;
    private final PcoipGeneralStatisticsUtil pcoipGeneralStatisticsUtil;
    private final String cNamePcoipNetworkStatistics;
    private final PcoipNetworkStatisticsUtil pcoipNetworkStatisticsUtil;
    /**
     * The member is spelled Usb while the data class is spelled USB. Stored attribute names follow
     * the member spelling, "pcoipUsbStatistics".
     */
    private final String cNamePcoipUsbStatistics;
    private final PcoipUSBStatisticsUtil pcoipUsbStatisticsUtil;
    private final String cNamePcoipAudioStatistics;
    private final PcoipAudioStatisticsUtil pcoipAudioStatisticsUtil;
    private final String cNamePcoipImagingStatistics;
    private final PcoipImagingStatisticsUtil pcoipImagingStatisticsUtil;

    public PcoipPerformanceDataUtil() {
        this(null);
    }

    /**
     * Builds all five child helpers eagerly. With no prefix, the network child matches names under
     * "pcoipNetworkStatistics.".
     */
    public PcoipPerformanceDataUtil(String prefix) {
        if (prefix == null) {
            this.prefix = "";
        } else {
            this.prefix = prefix + ".";
        }
        cNamePcoipGeneralStatistics = this.prefix + "pcoipGeneralStatistics";
        pcoipGeneralStatisticsUtil = new PcoipGeneralStatisticsUtil(cNamePcoipGeneralStatistics);
        cNamePcoipNetworkStatistics = this.prefix + "pcoipNetworkStatistics";
        pcoipNetworkStatisticsUtil = new PcoipNetworkStatisticsUtil(cNamePcoipNetworkStatistics);
        cNamePcoipUsbStatistics = this.prefix + "pcoipUsbStatistics";
        pcoipUsbStatisticsUtil = new PcoipUSBStatisticsUtil(cNamePcoipUsbStatistics);
        cNamePcoipAudioStatistics = this.prefix + "pcoipAudioStatistics";
        pcoipAudioStatisticsUtil = new PcoipAudioStatisticsUtil(cNamePcoipAudioStatistics);
        cNamePcoipImagingStatistics = this.prefix + "pcoipImagingStatistics";
        pcoipImagingStatisticsUtil = new PcoipImagingStatisticsUtil(cNamePcoipImagingStatistics);
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Replaces the whole general statistics object by reference. Null removes it and other types
     * fault; the four setters below follow the same pattern.
     */
    public void setPcoipGeneralStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipGeneralStatistics = null;
        } else {
            if (value instanceof Performance.PcoipGeneralStatistics) {
                dao.pcoipGeneralStatistics = (Performance.PcoipGeneralStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipGeneralStatistics, Performance.PcoipGeneralStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    public void setPcoipNetworkStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipNetworkStatistics = null;
        } else {
            if (value instanceof Performance.PcoipNetworkStatistics) {
                dao.pcoipNetworkStatistics = (Performance.PcoipNetworkStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipNetworkStatistics, Performance.PcoipNetworkStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    public void setPcoipUsbStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipUsbStatistics = null;
        } else {
            if (value instanceof Performance.PcoipUSBStatistics) {
                dao.pcoipUsbStatistics = (Performance.PcoipUSBStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipUsbStatistics, Performance.PcoipUSBStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    public void setPcoipAudioStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipAudioStatistics = null;
        } else {
            if (value instanceof Performance.PcoipAudioStatistics) {
                dao.pcoipAudioStatistics = (Performance.PcoipAudioStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipAudioStatistics, Performance.PcoipAudioStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    public void setPcoipImagingStatistics(Performance.PcoipPerformanceData dao, Object value) {
        if (value == null) {
            dao.pcoipImagingStatistics = null;
        } else {
            if (value instanceof Performance.PcoipImagingStatistics) {
                dao.pcoipImagingStatistics = (Performance.PcoipImagingStatistics)value;
            } else {
                throw FaultUtil.createInvalidType(cNamePcoipImagingStatistics, Performance.PcoipImagingStatistics.class,
                                                  "Invalid argument type for this member.");
            }
        }
    }

    /**
     * Each nested object has two branches. Its exact name replaces the whole object; its prefix
     * creates the object if absent and delegates. The readonly flag means an update, and true
     * faults before any delegation, so the children only ever see false. Example: with no prefix,
     * "pcoipAudioStatistics.txBandwidthLimit" reaches the audio child's setter.
     */
    public void setMember(Performance.PcoipPerformanceData dao, String dottedName, Object value, boolean readonly) {
        if (dottedName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (dottedName.equals(cNamePcoipGeneralStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipGeneralStatistics(dao, value);
            return;
        }
        if (dottedName.startsWith(pcoipGeneralStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            // The holder is created before delegating, so reading any attribute under this prefix
            // leaves a non-null general statistics object, even when the value is null.
            if (dao.pcoipGeneralStatistics == null) {
                dao.pcoipGeneralStatistics = new Performance.PcoipGeneralStatistics();
            }
            pcoipGeneralStatisticsUtil.setMember(dao.pcoipGeneralStatistics, dottedName, value, readonly);
            return;
        }
        if (dottedName.equals(cNamePcoipNetworkStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipNetworkStatistics(dao, value);
            return;
        }
        if (dottedName.startsWith(pcoipNetworkStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            if (dao.pcoipNetworkStatistics == null) {
                dao.pcoipNetworkStatistics = new Performance.PcoipNetworkStatistics();
            }
            pcoipNetworkStatisticsUtil.setMember(dao.pcoipNetworkStatistics, dottedName, value, readonly);
            return;
        }
        if (dottedName.equals(cNamePcoipUsbStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipUsbStatistics(dao, value);
            return;
        }
        if (dottedName.startsWith(pcoipUsbStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            if (dao.pcoipUsbStatistics == null) {
                dao.pcoipUsbStatistics = new Performance.PcoipUSBStatistics();
            }
            pcoipUsbStatisticsUtil.setMember(dao.pcoipUsbStatistics, dottedName, value, readonly);
            return;
        }
        if (dottedName.equals(cNamePcoipAudioStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipAudioStatistics(dao, value);
            return;
        }
        if (dottedName.startsWith(pcoipAudioStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            if (dao.pcoipAudioStatistics == null) {
                dao.pcoipAudioStatistics = new Performance.PcoipAudioStatistics();
            }
            pcoipAudioStatisticsUtil.setMember(dao.pcoipAudioStatistics, dottedName, value, readonly);
            return;
        }
        if (dottedName.equals(cNamePcoipImagingStatistics)) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            setPcoipImagingStatistics(dao, value);
            return;
        }
        if (dottedName.startsWith(pcoipImagingStatisticsUtil.getPrefix())) {
            if (readonly) {
                throw FaultUtil.createInvalidArgument(dottedName, "Cannot update read-only member.");
            }
            if (dao.pcoipImagingStatistics == null) {
                dao.pcoipImagingStatistics = new Performance.PcoipImagingStatistics();
            }
            pcoipImagingStatisticsUtil.setMember(dao.pcoipImagingStatistics, dottedName, value, readonly);
            return;
        }
        // Unknown names are ignored while reading from the store, rejected on update
        if (readonly) {
            throw FaultUtil.createInvalidArgument(dottedName, "Invalid member name.");
        }
    }

    /**
     * Every branch faults with the update flag set, so a non-empty map fails on its first entry.
     */
    public void update(Performance.PcoipPerformanceData dao, Map<String, Object> members) {
        for (Map.Entry<String, Object> entry : members.entrySet()) {
            setMember(dao, entry.getKey(), entry.getValue(), true);
        }
        validate(dao);
    }

    @Override
    public Class<Performance.PcoipPerformanceData> getDataObjectClass() {
        return Performance.PcoipPerformanceData.class;
    }

    @Override
    public Performance.PcoipPerformanceData create() {
        return new Performance.PcoipPerformanceData();
    }

    @Override
    public void read(Performance.PcoipPerformanceData dao, DALEntityDefinition entityDef,
                     DALObjectStore.DALPartialObject storeObject) {
        // Each stored attribute is routed by prefix to the matching child, so one partial object
        // can carry all five subtrees.
        for (Map.Entry<String, Object> entry :
                (Set<Map.Entry<String, Object>>) (Set) entityDef.entrySet(storeObject)) {
            setMember(dao, entry.getKey(), entry.getValue(), false);
        }
    }

    @Override
    public void write(Performance.PcoipPerformanceData dao, DALEntityDefinition entityDef,
                      DALObjectStore.DALPartialObject storeObject) {
        // Delegates to each child that is present. Absent children write nothing, leaving their
        // attributes as they were in the partial object.
        if (dao.pcoipGeneralStatistics != null) {
            pcoipGeneralStatisticsUtil.write(dao.pcoipGeneralStatistics, entityDef, storeObject);
        }
        if (dao.pcoipNetworkStatistics != null) {
            pcoipNetworkStatisticsUtil.write(dao.pcoipNetworkStatistics, entityDef, storeObject);
        }
        if (dao.pcoipUsbStatistics != null) {
            pcoipUsbStatisticsUtil.write(dao.pcoipUsbStatistics, entityDef, storeObject);
        }
        if (dao.pcoipAudioStatistics != null) {
            pcoipAudioStatisticsUtil.write(dao.pcoipAudioStatistics, entityDef, storeObject);
        }
        if (dao.pcoipImagingStatistics != null) {
            pcoipImagingStatisticsUtil.write(dao.pcoipImagingStatistics, entityDef, storeObject);
        }
    }

    @Override
    public Object checkForQuery(String dottedName, Object value) {
        if (dottedName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        // Whole nested objects cannot be query terms; leaf names go to the child that owns the
        // prefix.
        if (dottedName.equals(cNamePcoipGeneralStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipGeneralStatisticsUtil.getPrefix())) {
            return pcoipGeneralStatisticsUtil.checkForQuery(dottedName, value);
        }
        if (dottedName.equals(cNamePcoipNetworkStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipNetworkStatisticsUtil.getPrefix())) {
            return pcoipNetworkStatisticsUtil.checkForQuery(dottedName, value);
        }
        if (dottedName.equals(cNamePcoipUsbStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipUsbStatisticsUtil.getPrefix())) {
            return pcoipUsbStatisticsUtil.checkForQuery(dottedName, value);
        }
        if (dottedName.equals(cNamePcoipAudioStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipAudioStatisticsUtil.getPrefix())) {
            return pcoipAudioStatisticsUtil.checkForQuery(dottedName, value);
        }
        if (dottedName.equals(cNamePcoipImagingStatistics)) {
            throw FaultUtil.createInvalidArgument(dottedName, "Cannot query on complex member.");
        }
        if (dottedName.startsWith(pcoipImagingStatisticsUtil.getPrefix())) {
            return pcoipImagingStatisticsUtil.checkForQuery(dottedName, value);
        }
        throw FaultUtil.createInvalidArgument(dottedName, "Invalid member name.");
    }

    @Override
    public Class<?> getClass(String dottedName) {
        if (dottedName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        // Nested names report their data classes; leaf names are resolved by the children.
        if (dottedName.equals(cNamePcoipGeneralStatistics)) {
            return Performance.PcoipGeneralStatistics.class;
        }
        if (dottedName.startsWith(pcoipGeneralStatisticsUtil.getPrefix())) {
            return pcoipGeneralStatisticsUtil.getClass(dottedName);
        }
        if (dottedName.equals(cNamePcoipNetworkStatistics)) {
            return Performance.PcoipNetworkStatistics.class;
        }
        if (dottedName.startsWith(pcoipNetworkStatisticsUtil.getPrefix())) {
            return pcoipNetworkStatisticsUtil.getClass(dottedName);
        }
        if (dottedName.equals(cNamePcoipUsbStatistics)) {
            return Performance.PcoipUSBStatistics.class;
        }
        if (dottedName.startsWith(pcoipUsbStatisticsUtil.getPrefix())) {
            return pcoipUsbStatisticsUtil.getClass(dottedName);
        }
        if (dottedName.equals(cNamePcoipAudioStatistics)) {
            return Performance.PcoipAudioStatistics.class;
        }
        if (dottedName.startsWith(pcoipAudioStatisticsUtil.getPrefix())) {
            return pcoipAudioStatisticsUtil.getClass(dottedName);
        }
        if (dottedName.equals(cNamePcoipImagingStatistics)) {
            return Performance.PcoipImagingStatistics.class;
        }
        if (dottedName.startsWith(pcoipImagingStatisticsUtil.getPrefix())) {
            return pcoipImagingStatisticsUtil.getClass(dottedName);
        }
        throw FaultUtil.createInvalidArgument(dottedName, "Invalid member name.");
    }

    public void validate(Performance.PcoipPerformanceData dao) {
        // Descends only into children that are present. The five child validate methods have empty
        // bodies.
        if (dao.pcoipGeneralStatistics != null) {
            pcoipGeneralStatisticsUtil.validate(dao.pcoipGeneralStatistics);
        }
        if (dao.pcoipNetworkStatistics != null) {
            pcoipNetworkStatisticsUtil.validate(dao.pcoipNetworkStatistics);
        }
        if (dao.pcoipUsbStatistics != null) {
            pcoipUsbStatisticsUtil.validate(dao.pcoipUsbStatistics);
        }
        if (dao.pcoipAudioStatistics != null) {
            pcoipAudioStatisticsUtil.validate(dao.pcoipAudioStatistics);
        }
        if (dao.pcoipImagingStatistics != null) {
            pcoipImagingStatisticsUtil.validate(dao.pcoipImagingStatistics);
        }
    }

    @Override
    public List<ChangeDescription> diff(Performance.PcoipPerformanceData a, Performance.PcoipPerformanceData b) {
        // Concatenates the five children's diffs in the order general, network, USB, audio,
        // imaging. The braces only scope the reused local names aObj and bObj.
        List<ChangeDescription> ret = new ArrayList<>();
        {
            Performance.PcoipGeneralStatistics aObj = a == null ? null : a.pcoipGeneralStatistics;
            Performance.PcoipGeneralStatistics bObj = b == null ? null : b.pcoipGeneralStatistics;
            ret.addAll(pcoipGeneralStatisticsUtil.diff(aObj, bObj));
        }
        {
            Performance.PcoipNetworkStatistics aObj = a == null ? null : a.pcoipNetworkStatistics;
            Performance.PcoipNetworkStatistics bObj = b == null ? null : b.pcoipNetworkStatistics;
            ret.addAll(pcoipNetworkStatisticsUtil.diff(aObj, bObj));
        }
        {
            Performance.PcoipUSBStatistics aObj = a == null ? null : a.pcoipUsbStatistics;
            Performance.PcoipUSBStatistics bObj = b == null ? null : b.pcoipUsbStatistics;
            ret.addAll(pcoipUsbStatisticsUtil.diff(aObj, bObj));
        }
        {
            Performance.PcoipAudioStatistics aObj = a == null ? null : a.pcoipAudioStatistics;
            Performance.PcoipAudioStatistics bObj = b == null ? null : b.pcoipAudioStatistics;
            ret.addAll(pcoipAudioStatisticsUtil.diff(aObj, bObj));
        }
        {
            Performance.PcoipImagingStatistics aObj = a == null ? null : a.pcoipImagingStatistics;
            Performance.PcoipImagingStatistics bObj = b == null ? null : b.pcoipImagingStatistics;
            ret.addAll(pcoipImagingStatisticsUtil.diff(aObj, bObj));
        }
        return ret;
    }
}


   /**
    * Declared static without public, yet public as an interface member. Handles seven optional
    * Long counters of PcoipGeneralStatistics, all read-only for update.
    */
   static class PcoipGeneralStatisticsUtil implements
                                              ServerUtil<PcoipGeneralStatistics> {
      // Property prefix and define member names
      private final String prefix;
      private final String cNameDurationSeconds;
      private final String cNameBytesReceived;
      private final String cNameBytesSent;
      private final String cNamePacketsReceived;
      private final String cNamePacketsSent;
      private final String cNameRxPacketsLost;
      private final String cNameTxPacketsLost;

      public PcoipGeneralStatisticsUtil() {
         this(null);
      }

      /**
       * Parent "pcoipPerformanceData.pcoipGeneralStatistics" gives
       * "pcoipPerformanceData.pcoipGeneralStatistics.durationSeconds" and the six other names.
       */
      public PcoipGeneralStatisticsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // Define member names
         cNameDurationSeconds = this.prefix + "durationSeconds";
         cNameBytesReceived = this.prefix + "bytesReceived";
         cNameBytesSent = this.prefix + "bytesSent";
         cNamePacketsReceived = this.prefix + "packetsReceived";
         cNamePacketsSent = this.prefix + "packetsSent";
         cNameRxPacketsLost = this.prefix + "rxPacketsLost";
         cNameTxPacketsLost = this.prefix + "txPacketsLost";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setDurationSeconds(PcoipGeneralStatistics entity, Object arg) {
         // Null clears. A non-Long faults before the cast, so the field never holds a value of the
         // wrong type. The six setters below repeat this shape.
         if (null == arg) {
            entity.durationSeconds = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameDurationSeconds,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.durationSeconds = (Long) arg;
         }
      }

      public void setBytesReceived(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.bytesReceived = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameBytesReceived,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.bytesReceived = (Long) arg;
         }
      }

      public void setBytesSent(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.bytesSent = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameBytesSent,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.bytesSent = (Long) arg;
         }
      }

      public void setPacketsReceived(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.packetsReceived = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNamePacketsReceived,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.packetsReceived = (Long) arg;
         }
      }

      public void setPacketsSent(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.packetsSent = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNamePacketsSent,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.packetsSent = (Long) arg;
         }
      }

      public void setRxPacketsLost(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.rxPacketsLost = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameRxPacketsLost,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.rxPacketsLost = (Long) arg;
         }
      }

      public void setTxPacketsLost(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.txPacketsLost = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameTxPacketsLost,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.txPacketsLost = (Long) arg;
         }
      }

      public void setMember(PcoipGeneralStatistics entity,
                            String memberName,
                            Object arg,
                            boolean isUpdate) {
         // isUpdate true faults on all seven members and on unknown names. False reaches the
         // setters for known names and ignores the rest.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (memberName.equals(cNameDurationSeconds)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setDurationSeconds(entity, arg);
         } else if (memberName.equals(cNameBytesReceived)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setBytesReceived(entity, arg);
         } else if (memberName.equals(cNameBytesSent)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setBytesSent(entity, arg);
         } else if (memberName.equals(cNamePacketsReceived)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setPacketsReceived(entity, arg);
         } else if (memberName.equals(cNamePacketsSent)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setPacketsSent(entity, arg);
         } else if (memberName.equals(cNameRxPacketsLost)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setRxPacketsLost(entity, arg);
         } else if (memberName.equals(cNameTxPacketsLost)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setTxPacketsLost(entity, arg);
         } else {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Invalid member name.");
            }
         }
      }

      /**
       * A non-empty map faults on its first entry; validate has no rules.
       */
      public void update(PcoipGeneralStatistics entity,
                         Map<String, Object> changeSet) {
         for (Map.Entry<String, Object> change : changeSet.entrySet()) {
            setMember(entity, change.getKey(), change.getValue(), true);
         }
         validate(entity);
      }

      @Override
      public Class<PcoipGeneralStatistics> getDataObjectClass() {
         return PcoipGeneralStatistics.class;
      }

      @Override
      public PcoipGeneralStatistics create() {
         return new PcoipGeneralStatistics();
      }

      @Override
      public void read(PcoipGeneralStatistics entity,
                       DALEntityDefinition entityDef,
                       DALPartialObject objInfo) {
         for (Map.Entry<String, Object> entry : entityDef.entrySet(objInfo)) {
            // Since database read is not updating read-only member variables,
            // it's ok to pass in isUpdate set to false.
            setMember(entity, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(PcoipGeneralStatistics entity,
                        DALEntityDefinition entityDef,
                        DALPartialObject objInfo) {
         // Seven independent checks; each declared attribute receives the field value, null
         // included.
         if (null != entityDef.getAttrDefn(cNameDurationSeconds)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameDurationSeconds,
                                         entity.durationSeconds);
         }

         if (null != entityDef.getAttrDefn(cNameBytesReceived)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameBytesReceived,
                                         entity.bytesReceived);
         }

         if (null != entityDef.getAttrDefn(cNameBytesSent)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameBytesSent,
                                         entity.bytesSent);
         }

         if (null != entityDef.getAttrDefn(cNamePacketsReceived)) {
            entityDef.setInPartialObject(objInfo,
                                         cNamePacketsReceived,
                                         entity.packetsReceived);
         }

         if (null != entityDef.getAttrDefn(cNamePacketsSent)) {
            entityDef.setInPartialObject(objInfo,
                                         cNamePacketsSent,
                                         entity.packetsSent);
         }

         if (null != entityDef.getAttrDefn(cNameRxPacketsLost)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameRxPacketsLost,
                                         entity.rxPacketsLost);
         }

         if (null != entityDef.getAttrDefn(cNameTxPacketsLost)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameTxPacketsLost,
                                         entity.txPacketsLost);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object arg) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }

         // Each counter returns the cast Long, null included. An unknown name faults only after
         // all seven checks miss.
         if (memberName.equals(cNameDurationSeconds)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameBytesReceived)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameBytesSent)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNamePacketsReceived)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNamePacketsSent)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameRxPacketsLost)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameTxPacketsLost)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(memberName,
                                               "Invalid member name.");

      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }

         if (memberName.equals(cNameDurationSeconds)) {
            return Long.class;
         }

         if (memberName.equals(cNameBytesReceived)) {
            return Long.class;
         }

         if (memberName.equals(cNameBytesSent)) {
            return Long.class;
         }

         if (memberName.equals(cNamePacketsReceived)) {
            return Long.class;
         }

         if (memberName.equals(cNamePacketsSent)) {
            return Long.class;
         }

         if (memberName.equals(cNameRxPacketsLost)) {
            return Long.class;
         }

         if (memberName.equals(cNameTxPacketsLost)) {
            return Long.class;
         }

         throw FaultUtil.createInvalidArgument(memberName,
                                               "Invalid member name.");

      }

      public void validate(PcoipGeneralStatistics entity) {
         // No validation rules for these members.
      }

      @Override
      public List<ChangeDescription> diff(PcoipGeneralStatistics left,
                                          PcoipGeneralStatistics right) {
         // Seven comparisons in declaration order. For example, rxPacketsLost 3 against 7 with the
         // rest equal yields one entry, for the prefixed rxPacketsLost name.
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         Long lDurationSeconds = (left == null) ? null : left.durationSeconds;
         Long rDurationSeconds = (right == null) ? null : right.durationSeconds;
         if (!DiffUtil.equals(lDurationSeconds, rDurationSeconds)) {
            changeList.add(new ChangeDescription(cNameDurationSeconds,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lDurationSeconds),
                                                 DiffUtil.objectToString(rDurationSeconds)));
         }

         Long lBytesReceived = (left == null) ? null : left.bytesReceived;
         Long rBytesReceived = (right == null) ? null : right.bytesReceived;
         if (!DiffUtil.equals(lBytesReceived, rBytesReceived)) {
            changeList.add(new ChangeDescription(cNameBytesReceived,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lBytesReceived),
                                                 DiffUtil.objectToString(rBytesReceived)));
         }

         Long lBytesSent = (left == null) ? null : left.bytesSent;
         Long rBytesSent = (right == null) ? null : right.bytesSent;
         if (!DiffUtil.equals(lBytesSent, rBytesSent)) {
            changeList.add(new ChangeDescription(cNameBytesSent,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lBytesSent),
                                                 DiffUtil.objectToString(rBytesSent)));
         }

         Long lPacketsReceived = (left == null) ? null : left.packetsReceived;
         Long rPacketsReceived = (right == null) ? null : right.packetsReceived;
         if (!DiffUtil.equals(lPacketsReceived, rPacketsReceived)) {
            changeList.add(new ChangeDescription(cNamePacketsReceived,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lPacketsReceived),
                                                 DiffUtil.objectToString(rPacketsReceived)));
         }

         Long lPacketsSent = (left == null) ? null : left.packetsSent;
         Long rPacketsSent = (right == null) ? null : right.packetsSent;
         if (!DiffUtil.equals(lPacketsSent, rPacketsSent)) {
            changeList.add(new ChangeDescription(cNamePacketsSent,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lPacketsSent),
                                                 DiffUtil.objectToString(rPacketsSent)));
         }

         Long lRxPacketsLost = (left == null) ? null : left.rxPacketsLost;
         Long rRxPacketsLost = (right == null) ? null : right.rxPacketsLost;
         if (!DiffUtil.equals(lRxPacketsLost, rRxPacketsLost)) {
            changeList.add(new ChangeDescription(cNameRxPacketsLost,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lRxPacketsLost),
                                                 DiffUtil.objectToString(rRxPacketsLost)));
         }

         Long lTxPacketsLost = (left == null) ? null : left.txPacketsLost;
         Long rTxPacketsLost = (right == null) ? null : right.txPacketsLost;
         if (!DiffUtil.equals(lTxPacketsLost, rTxPacketsLost)) {
            changeList.add(new ChangeDescription(cNameTxPacketsLost,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lTxPacketsLost),
                                                 DiffUtil.objectToString(rTxPacketsLost)));
         }

         return changeList;
      }
   }


   /**
    * Five optional Long members of PcoipAudioStatistics, all read-only for update. Type errors
    * surface from the cast and are caught.
    */
   public static class PcoipAudioStatisticsUtil implements ServerUtil<PcoipAudioStatistics> {

      /**
       * Empty, or the parent plus a dot; the five names share it.
       */
      final private String prefix;

      private final String cNameBytesReceived;
      private final String cNameBytesSent;
      private final String cNameRxBandwidth;
      private final String cNameTxBandwidth;
      private final String cNameTxBandwidthLimit;


      public PcoipAudioStatisticsUtil() {
         this(null);
      }

      /**
       * Parent "pcoipPerformanceData.pcoipAudioStatistics" gives
       * "pcoipPerformanceData.pcoipAudioStatistics.txBandwidthLimit", among others.
       */
      public PcoipAudioStatisticsUtil(String prefixName) {
         if (prefixName == null) {
            prefix = "";
         } else {
            prefix = prefixName + ".";
         }

         cNameBytesReceived = prefix + "bytesReceived";
         cNameBytesSent = prefix + "bytesSent";
         cNameRxBandwidth = prefix + "rxBandwidth";
         cNameTxBandwidth = prefix + "txBandwidth";
         cNameTxBandwidthLimit = prefix + "txBandwidthLimit";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null clears. A non-Long makes the cast throw, which becomes an invalid-type fault with the
       * field untouched. The four setters below do the same.
       */
      public void setBytesReceived(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.bytesReceived = null;
         } else {
            try {
               o.bytesReceived = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameBytesReceived, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setBytesSent(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.bytesSent = null;
         } else {
            try {
               o.bytesSent = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameBytesSent, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setRxBandwidth(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.rxBandwidth = null;
         } else {
            try {
               o.rxBandwidth = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameRxBandwidth, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setTxBandwidth(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.txBandwidth = null;
         } else {
            try {
               o.txBandwidth = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameTxBandwidth, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setTxBandwidthLimit(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.txBandwidthLimit = null;
         } else {
            try {
               o.txBandwidthLimit = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameTxBandwidthLimit, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * The flag is named userInput. True means a caller update, which faults on all five members
       * and on unknown names; false sets known members and skips others.
       */
      public void setMember(PcoipAudioStatistics o, String name, Object value, boolean userInput) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameBytesReceived)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBytesReceived(o, value);
         } else if (name.equals(cNameBytesSent)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBytesSent(o, value);
         } else if (name.equals(cNameRxBandwidth)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRxBandwidth(o, value);
         } else if (name.equals(cNameTxBandwidth)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTxBandwidth(o, value);
         } else if (name.equals(cNameTxBandwidthLimit)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTxBandwidthLimit(o, value);
         } else {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      /**
       * A non-empty map faults on its first entry; validate has an empty body.
       */
      public void update(PcoipAudioStatistics o, Map<String, Object> data) {
         for (Map.Entry<String, Object> entry : data.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }
         validate(o);
      }

      @Override
      public Class<PcoipAudioStatistics> getDataObjectClass() {
         return PcoipAudioStatistics.class;
      }

      @Override
      public PcoipAudioStatistics create() {
         return new PcoipAudioStatistics();
      }

      @Override
      public void read(PcoipAudioStatistics o, DALEntityDefinition entityDefn, DALPartialObject obj) {
         // Iterates the entry set directly and dispatches each entry without the update flag.
         for (Map.Entry<String, Object> entry : entityDefn.entrySet(obj)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(PcoipAudioStatistics o, DALEntityDefinition entityDefn, DALPartialObject obj) {
         // The extra parentheses around each field have no effect. Null fields are written as null
         // when their attribute is declared.
         if (entityDefn.getAttrDefn(cNameBytesReceived) != null) {
            entityDefn.setInPartialObject(obj, cNameBytesReceived, ((o.bytesReceived)));
         }
         if (entityDefn.getAttrDefn(cNameBytesSent) != null) {
            entityDefn.setInPartialObject(obj, cNameBytesSent, ((o.bytesSent)));
         }
         if (entityDefn.getAttrDefn(cNameRxBandwidth) != null) {
            entityDefn.setInPartialObject(obj, cNameRxBandwidth, ((o.rxBandwidth)));
         }
         if (entityDefn.getAttrDefn(cNameTxBandwidth) != null) {
            entityDefn.setInPartialObject(obj, cNameTxBandwidth, ((o.txBandwidth)));
         }
         if (entityDefn.getAttrDefn(cNameTxBandwidthLimit) != null) {
            entityDefn.setInPartialObject(obj, cNameTxBandwidthLimit, ((o.txBandwidthLimit)));
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Each member returns the cast Long, null included; unknown names fault after all five
         // checks miss.
         if (name.equals(cNameBytesReceived)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameBytesSent)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameRxBandwidth)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameTxBandwidth)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameTxBandwidthLimit)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameBytesReceived)) {
            return Long.class;
         }
         if (name.equals(cNameBytesSent)) {
            return Long.class;
         }
         if (name.equals(cNameRxBandwidth)) {
            return Long.class;
         }
         if (name.equals(cNameTxBandwidth)) {
            return Long.class;
         }
         if (name.equals(cNameTxBandwidthLimit)) {
            return Long.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");

      }

      public void validate(PcoipAudioStatistics o) {

      }

      @Override
      public List<ChangeDescription> diff(PcoipAudioStatistics o1, PcoipAudioStatistics o2) {
         // Five comparisons in declaration order, each adding one MODIFY entry when the values
         // differ.
         List<ChangeDescription> deltas = new ArrayList<ChangeDescription>();

         Long bytesReceived1 = (o1 == null) ? null : o1.bytesReceived;
         Long bytesReceived2 = (o2 == null) ? null : o2.bytesReceived;
         if (!DiffUtil.equals(bytesReceived1, bytesReceived2)) {
            deltas.add(new ChangeDescription(
                  cNameBytesReceived,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bytesReceived1),
                  DiffUtil.objectToString(bytesReceived2)));
         }
         Long bytesSent1 = (o1 == null) ? null : o1.bytesSent;
         Long bytesSent2 = (o2 == null) ? null : o2.bytesSent;
         if (!DiffUtil.equals(bytesSent1, bytesSent2)) {
            deltas.add(new ChangeDescription(
                  cNameBytesSent,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bytesSent1),
                  DiffUtil.objectToString(bytesSent2)));
         }
         Long rxBandwidth1 = (o1 == null) ? null : o1.rxBandwidth;
         Long rxBandwidth2 = (o2 == null) ? null : o2.rxBandwidth;
         if (!DiffUtil.equals(rxBandwidth1, rxBandwidth2)) {
            deltas.add(new ChangeDescription(
                  cNameRxBandwidth,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(rxBandwidth1),
                  DiffUtil.objectToString(rxBandwidth2)));
         }
         Long txBandwidth1 = (o1 == null) ? null : o1.txBandwidth;
         Long txBandwidth2 = (o2 == null) ? null : o2.txBandwidth;
         if (!DiffUtil.equals(txBandwidth1, txBandwidth2)) {
            deltas.add(new ChangeDescription(
                  cNameTxBandwidth,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(txBandwidth1),
                  DiffUtil.objectToString(txBandwidth2)));
         }
         Long txBandwidthLimit1 = (o1 == null) ? null : o1.txBandwidthLimit;
         Long txBandwidthLimit2 = (o2 == null) ? null : o2.txBandwidthLimit;
         if (!DiffUtil.equals(txBandwidthLimit1, txBandwidthLimit2)) {
            deltas.add(new ChangeDescription(
                  cNameTxBandwidthLimit,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(txBandwidthLimit1),
                  DiffUtil.objectToString(txBandwidthLimit2)));
         }
         return deltas;
      }

   }


   /**
    * Four optional Long members of PcoipUSBStatistics: the audio helper's set without
    * txBandwidthLimit. All four are read-only for update.
    */
   public static class PcoipUSBStatisticsUtil implements ServerUtil<PcoipUSBStatistics> {

      final private String prefix;

      private final String cNameBytesReceived;
      private final String cNameBytesSent;
      private final String cNameRxBandwidth;
      private final String cNameTxBandwidth;


      public PcoipUSBStatisticsUtil() {
         this(null);
      }

      /**
       * Parent "pcoipPerformanceData.pcoipUsbStatistics" yields names such as
       * "pcoipPerformanceData.pcoipUsbStatistics.rxBandwidth".
       */
      public PcoipUSBStatisticsUtil(String prefixName) {
         if (prefixName == null) {
            prefix = "";
         } else {
            prefix = prefixName + ".";
         }

         cNameBytesReceived = prefix + "bytesReceived";
         cNameBytesSent = prefix + "bytesSent";
         cNameRxBandwidth = prefix + "rxBandwidth";
         cNameTxBandwidth = prefix + "txBandwidth";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Same cast-and-catch type check as the audio helper; null clears the counter.
       */
      public void setBytesReceived(PcoipUSBStatistics o, Object value) {
         if (value == null) {
            o.bytesReceived = null;
         } else {
            try {
               o.bytesReceived = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameBytesReceived, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setBytesSent(PcoipUSBStatistics o, Object value) {
         if (value == null) {
            o.bytesSent = null;
         } else {
            try {
               o.bytesSent = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameBytesSent, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setRxBandwidth(PcoipUSBStatistics o, Object value) {
         if (value == null) {
            o.rxBandwidth = null;
         } else {
            try {
               o.rxBandwidth = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameRxBandwidth, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setTxBandwidth(PcoipUSBStatistics o, Object value) {
         if (value == null) {
            o.txBandwidth = null;
         } else {
            try {
               o.txBandwidth = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameTxBandwidth, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * userInput true faults on all four members and on unknown names; false sets known members
       * or skips the name.
       */
      public void setMember(PcoipUSBStatistics o, String name, Object value, boolean userInput) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameBytesReceived)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBytesReceived(o, value);
         } else if (name.equals(cNameBytesSent)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBytesSent(o, value);
         } else if (name.equals(cNameRxBandwidth)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRxBandwidth(o, value);
         } else if (name.equals(cNameTxBandwidth)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTxBandwidth(o, value);
         } else {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      /**
       * A non-empty map faults on its first entry; validate has an empty body.
       */
      public void update(PcoipUSBStatistics o, Map<String, Object> data) {
         for (Map.Entry<String, Object> entry : data.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }
         validate(o);
      }

      @Override
      public Class<PcoipUSBStatistics> getDataObjectClass() {
         return PcoipUSBStatistics.class;
      }

      @Override
      public PcoipUSBStatistics create() {
         return new PcoipUSBStatistics();
      }

      @Override
      public void read(PcoipUSBStatistics o, DALEntityDefinition entityDefn, DALPartialObject obj) {
         // Each stored attribute is dispatched without the update flag.
         for (Map.Entry<String, Object> entry : entityDefn.entrySet(obj)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(PcoipUSBStatistics o, DALEntityDefinition entityDefn, DALPartialObject obj) {
         // Only declared attributes are written, null values included.
         if (entityDefn.getAttrDefn(cNameBytesReceived) != null) {
            entityDefn.setInPartialObject(obj, cNameBytesReceived, ((o.bytesReceived)));
         }
         if (entityDefn.getAttrDefn(cNameBytesSent) != null) {
            entityDefn.setInPartialObject(obj, cNameBytesSent, ((o.bytesSent)));
         }
         if (entityDefn.getAttrDefn(cNameRxBandwidth) != null) {
            entityDefn.setInPartialObject(obj, cNameRxBandwidth, ((o.rxBandwidth)));
         }
         if (entityDefn.getAttrDefn(cNameTxBandwidth) != null) {
            entityDefn.setInPartialObject(obj, cNameTxBandwidth, ((o.txBandwidth)));
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Returns the cast Long for each of the four members, null included.
         if (name.equals(cNameBytesReceived)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameBytesSent)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameRxBandwidth)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameTxBandwidth)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameBytesReceived)) {
            return Long.class;
         }
         if (name.equals(cNameBytesSent)) {
            return Long.class;
         }
         if (name.equals(cNameRxBandwidth)) {
            return Long.class;
         }
         if (name.equals(cNameTxBandwidth)) {
            return Long.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");

      }

      public void validate(PcoipUSBStatistics o) {

      }

      @Override
      public List<ChangeDescription> diff(PcoipUSBStatistics o1, PcoipUSBStatistics o2) {
         // Four comparisons in declaration order. For example, txBandwidth 100 against 250 gives
         // one entry.
         List<ChangeDescription> deltas = new ArrayList<ChangeDescription>();

         Long bytesReceived1 = (o1 == null) ? null : o1.bytesReceived;
         Long bytesReceived2 = (o2 == null) ? null : o2.bytesReceived;
         if (!DiffUtil.equals(bytesReceived1, bytesReceived2)) {
            deltas.add(new ChangeDescription(
                  cNameBytesReceived,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bytesReceived1),
                  DiffUtil.objectToString(bytesReceived2)));
         }
         Long bytesSent1 = (o1 == null) ? null : o1.bytesSent;
         Long bytesSent2 = (o2 == null) ? null : o2.bytesSent;
         if (!DiffUtil.equals(bytesSent1, bytesSent2)) {
            deltas.add(new ChangeDescription(
                  cNameBytesSent,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bytesSent1),
                  DiffUtil.objectToString(bytesSent2)));
         }
         Long rxBandwidth1 = (o1 == null) ? null : o1.rxBandwidth;
         Long rxBandwidth2 = (o2 == null) ? null : o2.rxBandwidth;
         if (!DiffUtil.equals(rxBandwidth1, rxBandwidth2)) {
            deltas.add(new ChangeDescription(
                  cNameRxBandwidth,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(rxBandwidth1),
                  DiffUtil.objectToString(rxBandwidth2)));
         }
         Long txBandwidth1 = (o1 == null) ? null : o1.txBandwidth;
         Long txBandwidth2 = (o2 == null) ? null : o2.txBandwidth;
         if (!DiffUtil.equals(txBandwidth1, txBandwidth2)) {
            deltas.add(new ChangeDescription(
                  cNameTxBandwidth,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(txBandwidth1),
                  DiffUtil.objectToString(txBandwidth2)));
         }
         return deltas;
      }

   }

   // Helper for the PCoIP imaging statistics object: sets, validates, reads, writes and diffs its members.
   public static class PcoipImagingStatisticsUtil implements ServerUtil<PcoipImagingStatistics> {
      /**
       * Empty, or the parent plus a dot; the eleven names below share it.
       */
      private final String prefix;
      /**
       * Eleven optional Long members, all read-only for update.
       */
      private final String cNameBytesReceived;
      private final String cNameBytesSent;
      private final String cNameRxBandwidth;
      private final String cNameTxBandwidth;
      private final String cNameEncodedFrames;
      private final String cNameActiveMinimumQuality;
      private final String cNameDecoderCapability;
      private final String cNameMegapixel;
      private final String cNameSvgaDevTapFrames;
      private final String cNameNegativeAcknowledgements;
      private final String cNameApex2800Offload;

      public PcoipImagingStatisticsUtil() {
         this(null);
      }

      /**
       * Parent "pcoipPerformanceData.pcoipImagingStatistics" makes the megapixel name
       * "pcoipPerformanceData.pcoipImagingStatistics.megapixel".
       */
      public PcoipImagingStatisticsUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameBytesReceived = this.prefix + "bytesReceived";
         this.cNameBytesSent = this.prefix + "bytesSent";
         this.cNameRxBandwidth = this.prefix + "rxBandwidth";
         this.cNameTxBandwidth = this.prefix + "txBandwidth";
         this.cNameEncodedFrames = this.prefix + "encodedFrames";
         this.cNameActiveMinimumQuality = this.prefix + "activeMinimumQuality";
         this.cNameDecoderCapability = this.prefix + "decoderCapability";
         this.cNameMegapixel = this.prefix + "megapixel";
         this.cNameSvgaDevTapFrames = this.prefix + "svgaDevTapFrames";
         this.cNameNegativeAcknowledgements = this.prefix + "negativeAcknowledgements";
         this.cNameApex2800Offload = this.prefix + "apex2800Offload";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null clears, and a non-Long faults before the cast. These setters call the FaultUtil
       * overloads that take an extra Object array, passed empty.
       */
      public void setBytesReceived(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.bytesReceived = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameBytesReceived, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.bytesReceived = (Long)value;
         }

      }

      public void setBytesSent(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.bytesSent = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameBytesSent, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.bytesSent = (Long)value;
         }

      }

      public void setRxBandwidth(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.rxBandwidth = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameRxBandwidth, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.rxBandwidth = (Long)value;
         }

      }

      public void setTxBandwidth(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.txBandwidth = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameTxBandwidth, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.txBandwidth = (Long)value;
         }

      }

      public void setEncodedFrames(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.encodedFrames = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameEncodedFrames, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.encodedFrames = (Long)value;
         }

      }

      public void setActiveMinimumQuality(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.activeMinimumQuality = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameActiveMinimumQuality, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.activeMinimumQuality = (Long)value;
         }

      }

      public void setDecoderCapability(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.decoderCapability = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameDecoderCapability, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.decoderCapability = (Long)value;
         }

      }

      public void setMegapixel(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.megapixel = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameMegapixel, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.megapixel = (Long)value;
         }

      }

      public void setSvgaDevTapFrames(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.svgaDevTapFrames = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameSvgaDevTapFrames, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.svgaDevTapFrames = (Long)value;
         }

      }

      public void setNegativeAcknowledgements(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.negativeAcknowledgements = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameNegativeAcknowledgements, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.negativeAcknowledgements = (Long)value;
         }

      }

      public void setApex2800Offload(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.apex2800Offload = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameApex2800Offload, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.apex2800Offload = (Long)value;
         }

      }

      // With checkReadOnly set, every known member is rejected as read-only and unknown names fail;
      // otherwise unknown names are ignored.
      public void setMember(PcoipImagingStatistics statistics, String memberName, Object value, boolean checkReadOnly) {
         // A null name faults first; the eleven exact-name branches follow.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            if (memberName.equals(this.cNameBytesReceived)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setBytesReceived(statistics, value);
            } else if (memberName.equals(this.cNameBytesSent)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setBytesSent(statistics, value);
            } else if (memberName.equals(this.cNameRxBandwidth)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setRxBandwidth(statistics, value);
            } else if (memberName.equals(this.cNameTxBandwidth)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setTxBandwidth(statistics, value);
            } else if (memberName.equals(this.cNameEncodedFrames)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setEncodedFrames(statistics, value);
            } else if (memberName.equals(this.cNameActiveMinimumQuality)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setActiveMinimumQuality(statistics, value);
            } else if (memberName.equals(this.cNameDecoderCapability)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setDecoderCapability(statistics, value);
            } else if (memberName.equals(this.cNameMegapixel)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setMegapixel(statistics, value);
            } else if (memberName.equals(this.cNameSvgaDevTapFrames)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setSvgaDevTapFrames(statistics, value);
            } else if (memberName.equals(this.cNameNegativeAcknowledgements)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setNegativeAcknowledgements(statistics, value);
            } else if (memberName.equals(this.cNameApex2800Offload)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setApex2800Offload(statistics, value);
            } else {
               // Returns quietly for an unknown name on the read path; only the update path
               // reaches the fault below.
               if (!checkReadOnly) {
                  return;
               }

               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Walks the map with a raw Iterator and casts each key to String. The effect matches the
       * typed loops in the siblings: the first entry of a non-empty map faults.
       */
      public void update(PcoipImagingStatistics statistics, Map<String,Object> values) {
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            this.setMember(statistics, (String)entry.getKey(), entry.getValue(), true);
         }

         this.validate(statistics);
      }

      @Override
      public Class<PcoipImagingStatistics> getDataObjectClass() {
         return PcoipImagingStatistics.class;
      }

      @Override
      public PcoipImagingStatistics create() {
         return new PcoipImagingStatistics();
      }

      @Override
      public void read(PcoipImagingStatistics statistics, DALEntityDefinition definition, DALPartialObject object) {
         // Raw iteration over the stored attributes, each one dispatched without the update flag.
         Iterator iterator = definition.entrySet(object).iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            this.setMember(statistics, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      @Override
      public void write(PcoipImagingStatistics statistics, DALEntityDefinition definition, DALPartialObject object) {
         // Eleven independent writes, each made only when the attribute is declared.
         if (definition.getAttrDefn(this.cNameBytesReceived) != null) {
            definition.setInPartialObject(object, this.cNameBytesReceived, statistics.bytesReceived);
         }

         if (definition.getAttrDefn(this.cNameBytesSent) != null) {
            definition.setInPartialObject(object, this.cNameBytesSent, statistics.bytesSent);
         }

         if (definition.getAttrDefn(this.cNameRxBandwidth) != null) {
            definition.setInPartialObject(object, this.cNameRxBandwidth, statistics.rxBandwidth);
         }

         if (definition.getAttrDefn(this.cNameTxBandwidth) != null) {
            definition.setInPartialObject(object, this.cNameTxBandwidth, statistics.txBandwidth);
         }

         if (definition.getAttrDefn(this.cNameEncodedFrames) != null) {
            definition.setInPartialObject(object, this.cNameEncodedFrames, statistics.encodedFrames);
         }

         if (definition.getAttrDefn(this.cNameActiveMinimumQuality) != null) {
            definition.setInPartialObject(object, this.cNameActiveMinimumQuality, statistics.activeMinimumQuality);
         }

         if (definition.getAttrDefn(this.cNameDecoderCapability) != null) {
            definition.setInPartialObject(object, this.cNameDecoderCapability, statistics.decoderCapability);
         }

         if (definition.getAttrDefn(this.cNameMegapixel) != null) {
            definition.setInPartialObject(object, this.cNameMegapixel, statistics.megapixel);
         }

         if (definition.getAttrDefn(this.cNameSvgaDevTapFrames) != null) {
            definition.setInPartialObject(object, this.cNameSvgaDevTapFrames, statistics.svgaDevTapFrames);
         }

         if (definition.getAttrDefn(this.cNameNegativeAcknowledgements) != null) {
            definition.setInPartialObject(object, this.cNameNegativeAcknowledgements, statistics.negativeAcknowledgements);
         }

         if (definition.getAttrDefn(this.cNameApex2800Offload) != null) {
            definition.setInPartialObject(object, this.cNameApex2800Offload, statistics.apex2800Offload);
         }

      }

      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            // Each member returns the cast Long, null included. An unknown name faults after all
            // eleven checks miss.
            if (memberName.equals(this.cNameBytesReceived)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameBytesSent)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameRxBandwidth)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameTxBandwidth)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameEncodedFrames)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameActiveMinimumQuality)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameDecoderCapability)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameMegapixel)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameSvgaDevTapFrames)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameNegativeAcknowledgements)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameApex2800Offload)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameBytesReceived)) {
            return Long.class;
         } else if (memberName.equals(this.cNameBytesSent)) {
            return Long.class;
         } else if (memberName.equals(this.cNameRxBandwidth)) {
            return Long.class;
         } else if (memberName.equals(this.cNameTxBandwidth)) {
            return Long.class;
         } else if (memberName.equals(this.cNameEncodedFrames)) {
            return Long.class;
         } else if (memberName.equals(this.cNameActiveMinimumQuality)) {
            return Long.class;
         } else if (memberName.equals(this.cNameDecoderCapability)) {
            return Long.class;
         } else if (memberName.equals(this.cNameMegapixel)) {
            return Long.class;
         } else if (memberName.equals(this.cNameSvgaDevTapFrames)) {
            return Long.class;
         } else if (memberName.equals(this.cNameNegativeAcknowledgements)) {
            return Long.class;
         } else if (memberName.equals(this.cNameApex2800Offload)) {
            return Long.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      public void validate(PcoipImagingStatistics statistics) {
      }

      @Override
      public List<ChangeDescription> diff(PcoipImagingStatistics oldStatistics, PcoipImagingStatistics newStatistics) {
         // One pair of Long locals is reused for all eleven members, in declaration order. The
         // list is built raw and returned as the declared typed list.
         ArrayList changes = new ArrayList();
         Long oldValue = oldStatistics == null ? null : oldStatistics.bytesReceived;
         Long newValue = newStatistics == null ? null : newStatistics.bytesReceived;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameBytesReceived, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.bytesSent;
         newValue = newStatistics == null ? null : newStatistics.bytesSent;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameBytesSent, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.rxBandwidth;
         newValue = newStatistics == null ? null : newStatistics.rxBandwidth;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameRxBandwidth, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.txBandwidth;
         newValue = newStatistics == null ? null : newStatistics.txBandwidth;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameTxBandwidth, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.encodedFrames;
         newValue = newStatistics == null ? null : newStatistics.encodedFrames;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameEncodedFrames, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.activeMinimumQuality;
         newValue = newStatistics == null ? null : newStatistics.activeMinimumQuality;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameActiveMinimumQuality, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.decoderCapability;
         newValue = newStatistics == null ? null : newStatistics.decoderCapability;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameDecoderCapability, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.megapixel;
         newValue = newStatistics == null ? null : newStatistics.megapixel;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameMegapixel, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.svgaDevTapFrames;
         newValue = newStatistics == null ? null : newStatistics.svgaDevTapFrames;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameSvgaDevTapFrames, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.negativeAcknowledgements;
         newValue = newStatistics == null ? null : newStatistics.negativeAcknowledgements;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameNegativeAcknowledgements, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.apex2800Offload;
         newValue = newStatistics == null ? null : newStatistics.apex2800Offload;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameApex2800Offload, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         return changes;
      }
   }


	// Helper for PCoIP network statistics: property setters, member dispatch, DAL read and write,
	// query checks and diffing.
	static class PcoipNetworkStatisticsUtil implements ServerUtil<PcoipNetworkStatistics> {
	
	   private final String cNameRoundTripLatency;
	   private final String cNameRxBandwidth;
	   private final String cNameRxBandwidthPeak;
	   private final String cNameRxPacketLoss;
	   private final String cNameTxBandwidth;
	   private final String cNameTxBandwidthActiveLimit;
	   private final String cNameTxBandwidthLimit;
	   private final String cNameTxPacketLoss;
	   /**
	    * Declared after the names, but assigned first in the constructor, before the names that
	    * depend on it.
	    */
	   private final String prefix;
	

	   public PcoipNetworkStatisticsUtil() {
	
	      this(null);
	   }
	
	   /**
	    * Parent "pcoipPerformanceData.pcoipNetworkStatistics" gives names such as
	    * "pcoipPerformanceData.pcoipNetworkStatistics.roundTripLatency".
	    */
	   public PcoipNetworkStatisticsUtil(String pPrefix) {
	
	      if (pPrefix == null) {
	         prefix = "";
	      } else {
	         prefix = pPrefix + ".";
	      }
	      cNameRoundTripLatency = prefix + "roundTripLatency";
	      cNameRxBandwidth = prefix + "rxBandwidth";
	      cNameRxBandwidthPeak = prefix + "rxBandwidthPeak";
	      cNameRxPacketLoss = prefix + "rxPacketLoss";
	      cNameTxBandwidth = prefix + "txBandwidth";
	      cNameTxBandwidthActiveLimit =
	            prefix + "txBandwidthActiveLimit";
	      cNameTxBandwidthLimit = prefix + "txBandwidthLimit";
	      cNameTxPacketLoss = prefix + "txPacketLoss";
	   }
	
	   public String getPrefix() {
	
	      return prefix;
	   }
	
	   public void setRoundTripLatency(PcoipNetworkStatistics pData, Object pValue) {
	
	      // Null clears, a Long is stored, and other types fault with the prefixed name. The seven
	      // setters below match.
	      if (pValue == null) {
	         pData.roundTripLatency = null;
	      } else if (pValue instanceof Long) {
	         pData.roundTripLatency = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameRoundTripLatency, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setRxBandwidth(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.rxBandwidth = null;
	      } else if (pValue instanceof Long) {
	         pData.rxBandwidth = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameRxBandwidth, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setRxBandwidthPeak(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.rxBandwidthPeak = null;
	      } else if (pValue instanceof Long) {
	         pData.rxBandwidthPeak = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameRxBandwidthPeak, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setRxPacketLoss(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.rxPacketLoss = null;
	      } else if (pValue instanceof Long) {
	         pData.rxPacketLoss = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameRxPacketLoss, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setTxBandwidth(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.txBandwidth = null;
	      } else if (pValue instanceof Long) {
	         pData.txBandwidth = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameTxBandwidth, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setTxBandwidthActiveLimit(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.txBandwidthActiveLimit = null;
	      } else if (pValue instanceof Long) {
	         pData.txBandwidthActiveLimit = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameTxBandwidthActiveLimit, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setTxBandwidthLimit(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.txBandwidthLimit = null;
	      } else if (pValue instanceof Long) {
	         pData.txBandwidthLimit = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameTxBandwidthLimit, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setTxPacketLoss(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.txPacketLoss = null;
	      } else if (pValue instanceof Long) {
	         pData.txPacketLoss = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameTxPacketLoss, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setMember(PcoipNetworkStatistics pObject, String pMemberName, Object pValue,
	         boolean pUpdate) {
	
	      // pUpdate true faults on all eight members and on unknown names. False reaches the
	      // setters for known names and skips the others.
	      if (pMemberName == null) {
	         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
	      } else if (pMemberName.equals(cNameRoundTripLatency)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setRoundTripLatency(pObject, pValue);
	      } else if (pMemberName.equals(cNameRxBandwidth)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setRxBandwidth(pObject, pValue);
	      } else if (pMemberName.equals(cNameRxBandwidthPeak)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setRxBandwidthPeak(pObject, pValue);
	      } else if (pMemberName.equals(cNameRxPacketLoss)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setRxPacketLoss(pObject, pValue);
	      } else if (pMemberName.equals(cNameTxBandwidth)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setTxBandwidth(pObject, pValue);
	      } else if (pMemberName.equals(cNameTxBandwidthActiveLimit)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setTxBandwidthActiveLimit(pObject, pValue);
	      } else if (pMemberName.equals(cNameTxBandwidthLimit)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setTxBandwidthLimit(pObject, pValue);
	      } else if (pMemberName.equals(cNameTxPacketLoss)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setTxPacketLoss(pObject, pValue);
	      } else if (pUpdate) {
	         throw FaultUtil.createInvalidArgument(pMemberName, "Invalid member name.");
	      }
	   }
	
	   public void update(PcoipNetworkStatistics pObject, Map<String, Object> pUpdate) {
	
	      // A non-empty map faults on its first entry; validate has an empty body.
	      for (Map.Entry<String, Object> aEntry : pUpdate.entrySet()) {
	         setMember(pObject, aEntry.getKey(), aEntry.getValue(), true);
	      }
	      validate(pObject);
	   }
	
	   public Class<PcoipNetworkStatistics> getDataObjectClass() {
	
	      return PcoipNetworkStatistics.class;
	   }
	
	   public PcoipNetworkStatistics create() {
	
	      return new PcoipNetworkStatistics();
	   }
	
	   public void read(PcoipNetworkStatistics pData, DALEntityDefinition pDefinition,
	         DALPartialObject pObject) {
	
	      // Cast through the raw Set, then one setMember call per stored attribute.
	      for (Map.Entry<String, Object> aAttr : (Set<Map.Entry<String, Object>>) (Set) pDefinition.entrySet(pObject)) {
	         setMember(pData, aAttr.getKey(), aAttr.getValue(), false);
	      }
	   }
	
	   public void write(PcoipNetworkStatistics pData, DALEntityDefinition pDefinition,
	         DALPartialObject pObject) {
	
	      // Eight independent writes, each one gated on the definition declaring the name.
	      if (pDefinition.getAttrDefn(cNameRoundTripLatency) != null) {
	         pDefinition.setInPartialObject(pObject, cNameRoundTripLatency, pData.roundTripLatency);
	      }
	      if (pDefinition.getAttrDefn(cNameRxBandwidth) != null) {
	         pDefinition.setInPartialObject(pObject, cNameRxBandwidth, pData.rxBandwidth);
	      }
	      if (pDefinition.getAttrDefn(cNameRxBandwidthPeak) != null) {
	         pDefinition.setInPartialObject(pObject, cNameRxBandwidthPeak, pData.rxBandwidthPeak);
	      }
	      if (pDefinition.getAttrDefn(cNameRxPacketLoss) != null) {
	         pDefinition.setInPartialObject(pObject, cNameRxPacketLoss, pData.rxPacketLoss);
	      }
	      if (pDefinition.getAttrDefn(cNameTxBandwidth) != null) {
	         pDefinition.setInPartialObject(pObject, cNameTxBandwidth, pData.txBandwidth);
	      }
	      if (pDefinition.getAttrDefn(cNameTxBandwidthActiveLimit) != null) {
	         pDefinition.setInPartialObject(pObject, cNameTxBandwidthActiveLimit, pData.txBandwidthActiveLimit);
	      }
	      if (pDefinition.getAttrDefn(cNameTxBandwidthLimit) != null) {
	         pDefinition.setInPartialObject(pObject, cNameTxBandwidthLimit, pData.txBandwidthLimit);
	      }
	      if (pDefinition.getAttrDefn(cNameTxPacketLoss) != null) {
	         pDefinition.setInPartialObject(pObject, cNameTxPacketLoss, pData.txPacketLoss);
	      }
	   }
	
	   public Object checkForQuery(String pKey, Object pValue) {
	
	      // Each member returns the cast Long, null included; other types fault as invalid.
	      if (pKey == null) {
	         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
	      } else if (pKey.equals(cNameRoundTripLatency)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameRxBandwidth)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameRxBandwidthPeak)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameRxPacketLoss)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameTxBandwidth)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameTxBandwidthActiveLimit)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameTxBandwidthLimit)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameTxPacketLoss)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else {
	         throw FaultUtil.createInvalidArgument(pKey, "Invalid member name.");
	      }
	   }
	
	   public Class<?> getClass(String pKey) {
	
	      if (pKey == null) {
	         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
	      } else if (pKey.equals(cNameRoundTripLatency)) {
	         return Long.class;
	      } else if (pKey.equals(cNameRxBandwidth)) {
	         return Long.class;
	      } else if (pKey.equals(cNameRxBandwidthPeak)) {
	         return Long.class;
	      } else if (pKey.equals(cNameRxPacketLoss)) {
	         return Long.class;
	      } else if (pKey.equals(cNameTxBandwidth)) {
	         return Long.class;
	      } else if (pKey.equals(cNameTxBandwidthActiveLimit)) {
	         return Long.class;
	      } else if (pKey.equals(cNameTxBandwidthLimit)) {
	         return Long.class;
	      } else if (pKey.equals(cNameTxPacketLoss)) {
	         return Long.class;
	      } else {
	         throw FaultUtil.createInvalidArgument(pKey, "Invalid member name.");
	      }
	   }
	
	   public void validate(PcoipNetworkStatistics pObject) {
	
	   }
	
	   public List<ChangeDescription> diff(PcoipNetworkStatistics pObjOne, PcoipNetworkStatistics pObjTwo) {
	
	      // A single pair of Long locals, declared up front, is reassigned for each of the eight
	      // members in declaration order.
	      List<ChangeDescription> aChanges = new ArrayList<ChangeDescription>();
	      Long aValueOne, aValueTwo;
	      aValueOne = (pObjOne == null ? null : pObjOne.roundTripLatency);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.roundTripLatency);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameRoundTripLatency, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.rxBandwidth);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.rxBandwidth);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameRxBandwidth, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.rxBandwidthPeak);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.rxBandwidthPeak);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameRxBandwidthPeak, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.rxPacketLoss);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.rxPacketLoss);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameRxPacketLoss, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.txBandwidth);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.txBandwidth);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameTxBandwidth, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.txBandwidthActiveLimit);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.txBandwidthActiveLimit);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameTxBandwidthActiveLimit, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.txBandwidthLimit);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.txBandwidthLimit);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameTxBandwidthLimit, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.txPacketLoss);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.txPacketLoss);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameTxPacketLoss, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      
	      return aChanges;
	   }
}


   /**
    * A public member class of the interface, and hence implicitly static. Pairs a SessionId with a
    * RemoteApplicationStatistics array and an errorMsg. Unlike the performance helpers it has no
    * read-only members: update can set all three, and validate checks the status of each array
    * element.
    */
   public class SessionRemoteApplicationStatisticsUtil implements ServerUtil<SessionRemoteApplicationStatistics> {

      private final String prefix;
      private final String cNameSessionId;
      private final String cNameApplicationStatistics;
      private final String cNameErrorMsg;

      public SessionRemoteApplicationStatisticsUtil() {
         this(null);
      }

      /**
       * With no prefix the names are "sessionId", "applicationStatistics" and "errorMsg". The
       * second one seeds the indexed element prefixes in validate.
       */
      public SessionRemoteApplicationStatisticsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameSessionId = this.prefix + "sessionId";
         this.cNameApplicationStatistics = this.prefix + "applicationStatistics";
         this.cNameErrorMsg = this.prefix + "errorMsg";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Copies the array into a new list, empty for a null array; write stores this list form.
       */
      public List<RemoteApplicationStatistics> getApplicationStatistics(SessionRemoteApplicationStatistics obj) {
         List<RemoteApplicationStatistics> ret = new ArrayList<RemoteApplicationStatistics>();
         if (obj.applicationStatistics == null) {
            return ret;
         }
         for (RemoteApplicationStatistics elem: obj.applicationStatistics) {
            ret.add(elem);
         }
         return ret;
      }

      public void setSessionId(SessionRemoteApplicationStatistics obj, Object value) {
         // sessionId is required. Null faults as an invalid argument, and a value that is not a
         // SessionId fails the cast and faults as an invalid type.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameSessionId, "A null value is invalid.");
         }
         try {
            obj.sessionId = (SessionId) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(
               this.cNameSessionId, SessionId.class, "Invalid argument type for this member.");
         }
      }

      public void setApplicationStatistics(SessionRemoteApplicationStatistics obj, Object value) {
         // Accepts three forms. Null clears the array; any List is converted by the List overload,
         // with an empty list stored as null; and a RemoteApplicationStatistics array is stored by
         // reference. Other types fail the cast and fault.
         if (value == null) {
            obj.applicationStatistics = null;
         } else if (value instanceof List<?>) {
            // The unchecked cast does not inspect the list elements.
            this.setApplicationStatistics(obj, (List<RemoteApplicationStatistics>) value);
         } else {
            try {
               obj.applicationStatistics = (RemoteApplicationStatistics[]) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  this.cNameApplicationStatistics, RemoteApplicationStatistics[].class, "Invalid argument type for this member.");
            }
         }
      }

      public void setErrorMsg(SessionRemoteApplicationStatistics obj, Object value) {
         // errorMsg is optional: null clears it and non-Strings fault.
         if (value == null) {
            obj.errorMsg = null;
         } else {
            try {
               obj.errorMsg = (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  this.cNameErrorMsg, String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setApplicationStatistics(SessionRemoteApplicationStatistics obj, List<RemoteApplicationStatistics> values) {
         // Two elements give a new two-slot array in list order; a null or empty list leaves the
         // field null.
         if (values == null || values.isEmpty()) {
            obj.applicationStatistics = null;
            return;
         }
         obj.applicationStatistics = new RemoteApplicationStatistics[values.size()];
         int i = 0;
         for (RemoteApplicationStatistics elem: values) {
            obj.applicationStatistics[i] = elem;
            i++;
         }
      }

      /**
       * updateOnly true does not block any known member; it only turns an unknown name into a
       * fault. On the read path unknown names are skipped. Each branch returns after its setter.
       */
      public void setMember(SessionRemoteApplicationStatistics obj, String name, Object value, boolean updateOnly) {
         if (name ==  null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            this.setSessionId(obj, value);
            return;
         }
         if (name.equals(this.cNameApplicationStatistics)) {
            this.setApplicationStatistics(obj, value);
            return;
         }
         if (name.equals(this.cNameErrorMsg)) {
            this.setErrorMsg(obj, value);
            return;
         }
         if (updateOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(SessionRemoteApplicationStatistics obj, Map<String, Object> values) {
         // Every known member can change here. validate then checks each application's status with
         // an indexed element helper: with no prefix, a bad status in element 2 faults on
         // "applicationStatistics[2].status".
         for (Entry<String, Object> entry: values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      public Class<SessionRemoteApplicationStatistics> getDataObjectClass() {
         return SessionRemoteApplicationStatistics.class;
      }

      public SessionRemoteApplicationStatistics create() {
         return new SessionRemoteApplicationStatistics();
      }

      public void read(SessionRemoteApplicationStatistics obj, DALEntityDefinition dailWs, DALPartialObject partObj) {
         // Stored attributes reach setMember without the update flag. A null sessionId value
         // faults because that member is required.
         for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) dailWs.entrySet(partObj)) {
            this.setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(SessionRemoteApplicationStatistics obj, DALEntityDefinition dailWs, DALPartialObject partObj) {
         // The array is written as the list copy, so a null array goes out as an empty list;
         // sessionId and errorMsg are written as stored.
         if (dailWs.getAttrDefn(this.cNameSessionId) != null) {
            dailWs.setInPartialObject(partObj, this.cNameSessionId, obj.sessionId);
         }
         if (dailWs.getAttrDefn(this.cNameApplicationStatistics) != null) {
            dailWs.setInPartialObject(partObj, this.cNameApplicationStatistics, this.getApplicationStatistics(obj));
         }
         if (dailWs.getAttrDefn(this.cNameErrorMsg) != null) {
            dailWs.setInPartialObject(partObj, this.cNameErrorMsg, obj.errorMsg);
         }
      }

      public Object checkForQuery(String name, Object value) {
         // For applicationStatistics, null yields an empty list and an array is copied into a new
         // list; a List value fails the array cast and faults. The other two members return their
         // cast value.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            try {
               return (SessionId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SessionId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameApplicationStatistics)) {
            List<RemoteApplicationStatistics> ret = new ArrayList<RemoteApplicationStatistics>();
            if (value == null) {
               return ret;
            }
            try {
               for (RemoteApplicationStatistics elem: (RemoteApplicationStatistics[]) value) {
                  ret.add(elem);
               }
               return ret;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, RemoteApplicationStatistics[].class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameErrorMsg)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            return SessionId.class;
         }
         if (name.equals(this.cNameApplicationStatistics)) {
            return RemoteApplicationStatistics[].class;
         }
         if (name.equals(this.cNameErrorMsg)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(SessionRemoteApplicationStatistics obj) {
         // Builds a RemoteApplicationStatisticsUtil for each index with prefix
         // "applicationStatistics[i]". The status rule thus applies to every element, and its
         // fault names that element.
         if (obj.applicationStatistics != null) {
            for (int i = 0; i < obj.applicationStatistics.length; i++) {
               RemoteApplicationStatisticsUtil util = new RemoteApplicationStatisticsUtil(this.cNameApplicationStatistics + "[" + i + "]");
               util.validate(obj.applicationStatistics[i]);
            }
         }
      }

      public List<ChangeDescription> diff(SessionRemoteApplicationStatistics oldObj, SessionRemoteApplicationStatistics newObj) {
         // Compares sessionId and errorMsg only; differences inside applicationStatistics produce
         // no entries.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         SessionId oldSessionId = oldObj == null ? null: oldObj.sessionId;
         SessionId newSessionId = newObj == null ? null: newObj.sessionId;
         if (!DiffUtil.equals(oldSessionId, newSessionId)) {
            changes.add(new ChangeDescription(
               this.cNameSessionId, 
               ChangeDescription.ChangeType.MODIFY, 
               DiffUtil.objectToString(oldSessionId), 
               DiffUtil.objectToString(newSessionId)));
         }
         String oldErrorMsg = oldObj == null ? null: oldObj.errorMsg;
         String newErrorMsg = newObj == null ? null: newObj.errorMsg;
         if (!DiffUtil.equals(oldErrorMsg, newErrorMsg)) {
            changes.add(new ChangeDescription(
               this.cNameErrorMsg, 
               ChangeDescription.ChangeType.MODIFY, 
               DiffUtil.objectToString(oldErrorMsg), 
               DiffUtil.objectToString(newErrorMsg)));
         }
         return changes;
      }

   }


   /**
    * A public member class of the interface, and hence implicitly static. Pairs a SessionId with a
    * HistoricalPerformanceData array and an errorMsg, all three settable through update. Its shape
    * matches the remote application session helper.
    */
   public class SessionHistoricalPerformanceDataUtil implements ServerUtil<SessionHistoricalPerformanceData> {

      private final String prefix;
      private final String cNameSessionId;
      private final String cNameHistoricalPerformanceData;
      private final String cNameErrorMsg;

      public SessionHistoricalPerformanceDataUtil() {
         this(null);
      }

      /**
       * Null gives "sessionId", "historicalPerformanceData" and "errorMsg". The second one seeds
       * the indexed element prefixes in validate.
       */
      public SessionHistoricalPerformanceDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameSessionId = this.prefix + "sessionId";
         this.cNameHistoricalPerformanceData = this.prefix + "historicalPerformanceData";
         this.cNameErrorMsg = this.prefix + "errorMsg";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list copy of the array, empty for null; the samples themselves are shared,
       * not copied.
       */
      public List<HistoricalPerformanceData> getHistoricalPerformanceData(SessionHistoricalPerformanceData obj) {
         List<HistoricalPerformanceData> ret = new ArrayList<HistoricalPerformanceData>();
         if (obj.historicalPerformanceData == null) {
            return ret;
         }
         for (HistoricalPerformanceData elem: obj.historicalPerformanceData) {
            ret.add(elem);
         }
         return ret;
      }

      public void setSessionId(SessionHistoricalPerformanceData obj, Object value) {
         // Required, as in the remote application helper: null and non-SessionId values both
         // fault.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameSessionId, "A null value is invalid.");
         }
         try {
            obj.sessionId = (SessionId) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(
               this.cNameSessionId, SessionId.class, "Invalid argument type for this member.");
         }
      }

      public void setHistoricalPerformanceData(SessionHistoricalPerformanceData obj, Object value) {
         // Null clears, a List goes through the List overload, a HistoricalPerformanceData array
         // is stored by reference, and other types fault.
         if (value == null) {
            obj.historicalPerformanceData = null;
         } else if (value instanceof List<?>) {
            this.setHistoricalPerformanceData(obj, (List<HistoricalPerformanceData>) value);
         } else {
            try {
               obj.historicalPerformanceData = (HistoricalPerformanceData[]) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  this.cNameHistoricalPerformanceData, HistoricalPerformanceData[].class, "Invalid argument type for this member.");
            }
         }
      }

      public void setErrorMsg(SessionHistoricalPerformanceData obj, Object value) {
         // Optional message: null clears it, and a non-String fails the cast and faults.
         if (value == null) {
            obj.errorMsg = null;
         } else {
            try {
               obj.errorMsg = (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  this.cNameErrorMsg, String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setHistoricalPerformanceData(SessionHistoricalPerformanceData obj, List<HistoricalPerformanceData> values) {
         // A null or empty list leaves the field null; a list of five samples becomes a five-slot
         // array in list order.
         if (values == null || values.isEmpty()) {
            obj.historicalPerformanceData = null;
            return;
         }
         obj.historicalPerformanceData = new HistoricalPerformanceData[values.size()];
         int i = 0;
         for (HistoricalPerformanceData elem: values) {
            obj.historicalPerformanceData[i] = elem;
            i++;
         }
      }

      /**
       * Known members are set whatever the flag says; updateOnly only decides whether an unknown
       * name faults.
       */
      public void setMember(SessionHistoricalPerformanceData obj, String name, Object value, boolean updateOnly) {
         if (name ==  null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            this.setSessionId(obj, value);
            return;
         }
         if (name.equals(this.cNameHistoricalPerformanceData)) {
            this.setHistoricalPerformanceData(obj, value);
            return;
         }
         if (name.equals(this.cNameErrorMsg)) {
            this.setErrorMsg(obj, value);
            return;
         }
         if (updateOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(SessionHistoricalPerformanceData obj, Map<String, Object> values) {
         // All three members may change, and validate then visits each sample in the array.
         for (Entry<String, Object> entry: values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      public Class<SessionHistoricalPerformanceData> getDataObjectClass() {
         return SessionHistoricalPerformanceData.class;
      }

      public SessionHistoricalPerformanceData create() {
         return new SessionHistoricalPerformanceData();
      }

      public void read(SessionHistoricalPerformanceData obj, DALEntityDefinition dailWs, DALPartialObject partObj) {
         // A null sessionId attribute faults on read because that setter refuses null.
         for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) dailWs.entrySet(partObj)) {
            this.setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(SessionHistoricalPerformanceData obj, DALEntityDefinition dailWs, DALPartialObject partObj) {
         // Samples are written as a list copy, so a null array becomes an empty list.
         if (dailWs.getAttrDefn(this.cNameSessionId) != null) {
            dailWs.setInPartialObject(partObj, this.cNameSessionId, obj.sessionId);
         }
         if (dailWs.getAttrDefn(this.cNameHistoricalPerformanceData) != null) {
            dailWs.setInPartialObject(partObj, this.cNameHistoricalPerformanceData, this.getHistoricalPerformanceData(obj));
         }
         if (dailWs.getAttrDefn(this.cNameErrorMsg) != null) {
            dailWs.setInPartialObject(partObj, this.cNameErrorMsg, obj.errorMsg);
         }
      }

      public Object checkForQuery(String name, Object value) {
         // sessionId and errorMsg return their cast value. The samples member accepts only an
         // array or null, which is converted to a list.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            try {
               return (SessionId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SessionId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameHistoricalPerformanceData)) {
            List<HistoricalPerformanceData> ret = new ArrayList<HistoricalPerformanceData>();
            if (value == null) {
               return ret;
            }
            try {
               for (HistoricalPerformanceData elem: (HistoricalPerformanceData[]) value) {
                  ret.add(elem);
               }
               return ret;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, HistoricalPerformanceData[].class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameErrorMsg)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            return SessionId.class;
         }
         if (name.equals(this.cNameHistoricalPerformanceData)) {
            return HistoricalPerformanceData[].class;
         }
         if (name.equals(this.cNameErrorMsg)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(SessionHistoricalPerformanceData obj) {
         // Builds one HistoricalPerformanceDataUtil per index with prefix
         // "historicalPerformanceData[i]". That helper's validate has an empty body, so the loop
         // accepts any array contents, null elements included.
         if (obj.historicalPerformanceData != null) {
            for (int i = 0; i < obj.historicalPerformanceData.length; i++) {
               HistoricalPerformanceDataUtil util = new HistoricalPerformanceDataUtil(this.cNameHistoricalPerformanceData + "[" + i + "]");
               util.validate(obj.historicalPerformanceData[i]);
            }
         }
      }

      public List<ChangeDescription> diff(SessionHistoricalPerformanceData oldObj, SessionHistoricalPerformanceData newObj) {
         // Compares sessionId and errorMsg only; changes inside the samples array produce no
         // entries.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         SessionId oldSessionId = oldObj == null ? null: oldObj.sessionId;
         SessionId newSessionId = newObj == null ? null: newObj.sessionId;
         if (!DiffUtil.equals(oldSessionId, newSessionId)) {
            changes.add(new ChangeDescription(
               this.cNameSessionId, 
               ChangeDescription.ChangeType.MODIFY, 
               DiffUtil.objectToString(oldSessionId), 
               DiffUtil.objectToString(newSessionId)));
         }
         String oldErrorMsg = oldObj == null ? null: oldObj.errorMsg;
         String newErrorMsg = newObj == null ? null: newObj.errorMsg;
         if (!DiffUtil.equals(oldErrorMsg, newErrorMsg)) {
            changes.add(new ChangeDescription(
               this.cNameErrorMsg, 
               ChangeDescription.ChangeType.MODIFY, 
               DiffUtil.objectToString(oldErrorMsg), 
               DiffUtil.objectToString(newErrorMsg)));
         }
         return changes;
      }

   }
}
