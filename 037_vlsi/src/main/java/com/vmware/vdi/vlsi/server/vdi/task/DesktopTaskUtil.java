/*
 * Maps dotted member names to the fields of three desktop task data objects, so that generic
 * updates, DAL persistence, query checks and change tracking can work on them. Each util builds
 * its member names from an optional prefix joined with a dot. Every by-name operation (setMember,
 * checkForQuery, getClass) matches the incoming name against those exact strings.
 * DesktopTaskInfoUtil owns a DesktopTaskDataUtil whose prefix is its own data member name, and it
 * hands that util any name under the prefix, so a name such as data.taskType reaches the inner
 * object. update applies names strictly and then validates, read applies stored attributes
 * leniently, write copies fields into a partial object, and diff reports changed fields as MODIFY
 * entries.
 */
package com.vmware.vdi.vlsi.server.vdi.task;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopTaskId;
import com.vmware.vdi.vlsi.binding.vdi.task.DesktopTask;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves only as a holder for the three nested util classes and declares no methods of its own.
 */
public interface DesktopTaskUtil {

    /**
     * Handles the seven scalar fields of DesktopTaskData. taskType is the only one that may not be
     * null, and the only one that validate checks.
     */
    public static class DesktopTaskDataUtil
            implements
            ServerUtil<DesktopTask.DesktopTaskData> {

        /**
         * Either empty or the given prefix plus a trailing dot. DesktopTaskInfoUtil matches nested
         * names against this value with startsWith.
         */
        private final String prefix;
        /**
         * Full member names are the prefix plus the field name, so with prefix "data" this is
         * "data.taskType". Every by-name lookup compares against these exact strings, so a short
         * name is not matched when a prefix is set.
         */
        private final String cNameTaskType;
        private final String cNameDescription;
        private final String cNameScheduleTime;
        private final String cNameRemaining;
        private final String cNameErrors;
        private final String cNameHalted;
        private final String cNameCancelled;

        /**
         * No prefix, so the member names are the bare field names such as "taskType".
         */
        public DesktopTaskDataUtil() {
            this(null);
        }

        public DesktopTaskDataUtil(String istrPrefix) {
            super();
            // A null prefix yields bare names. Any other prefix is joined to the field names with
            // a dot, so "task.data" gives "task.data.remaining".
            if (istrPrefix == null) {
                prefix = "";
            } else {
                prefix = istrPrefix + ".";
            }
            cNameTaskType = prefix + "taskType";
            cNameDescription = prefix + "description";
            cNameScheduleTime = prefix + "scheduleTime";
            cNameRemaining = prefix + "remaining";
            cNameErrors = prefix + "errors";
            cNameHalted = prefix + "halted";
            cNameCancelled = prefix + "cancelled";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * taskType is required, so null is rejected here, unlike the other setters, which clear
         * their field on null. A value of any type other than String raises a type fault that
         * names the full member path.
         */
        public void setTaskType(
                DesktopTask.DesktopTaskData obj,
                Object values) {
            if (values == null) {
                throw FaultUtil.createInvalidArgument(
                        cNameTaskType,
                        "A null value is invalid.");
            } else if (values instanceof String) {
                obj.taskType = (String) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameTaskType,
                        String.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDescription(
                DesktopTask.DesktopTaskData obj,
                Object values) {
            if (values == null) {
                obj.description = null;
            } else if (values instanceof String) {
                obj.description = (String) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameDescription,
                        String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Stores the Calendar reference as given, so any later change the caller makes to that
         * Calendar is also seen through obj.
         */
        public void setScheduleTime(
                DesktopTask.DesktopTaskData obj,
                Object values) {
            if (values == null) {
                obj.scheduleTime = null;
            } else if (values instanceof Calendar) {
                obj.scheduleTime = (Calendar) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameScheduleTime,
                        Calendar.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Accepts only Integer. A Long or Short holding the same number still fails the instanceof
         * test and raises a type fault, because no numeric conversion is done.
         */
        public void setRemaining(
                DesktopTask.DesktopTaskData obj,
                Object values) {
            if (values == null) {
                obj.remaining = null;
            } else if (values instanceof Integer) {
                obj.remaining = (Integer) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameRemaining,
                        Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * errors, halted and cancelled follow the same rule as remaining: Integer or null only,
         * where null clears the field.
         */
        public void setErrors(
                DesktopTask.DesktopTaskData obj,
                Object values) {
            if (values == null) {
                obj.errors = null;
            } else if (values instanceof Integer) {
                obj.errors = (Integer) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameErrors,
                        Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setHalted(
                DesktopTask.DesktopTaskData obj,
                Object values) {
            if (values == null) {
                obj.halted = null;
            } else if (values instanceof Integer) {
                obj.halted = (Integer) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameHalted,
                        Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setCancelled(
                DesktopTask.DesktopTaskData obj,
                Object values) {
            if (values == null) {
                obj.cancelled = null;
            } else if (values instanceof Integer) {
                obj.cancelled = (Integer) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameCancelled,
                        Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Dispatches a full member name to its setter by exact string match. With istrStrict
         * false, an unrecognized name is silently ignored, which read relies on to skip stored
         * attributes that have no setter here. With istrStrict true, such a name produces an
         * invalid-argument fault. A null name is rejected in both modes.
         */
        public void setMember(
                DesktopTask.DesktopTaskData obj,
                String member,
                Object values,
                boolean istrStrict) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            } else if (member.equals(cNameTaskType)) {
                setTaskType(obj, values);
            } else if (member.equals(cNameDescription)) {
                setDescription(obj, values);
            } else if (member.equals(cNameScheduleTime)) {
                setScheduleTime(obj, values);
            } else if (member.equals(cNameRemaining)) {
                setRemaining(obj, values);
            } else if (member.equals(cNameErrors)) {
                setErrors(obj, values);
            } else if (member.equals(cNameHalted)) {
                setHalted(obj, values);
            } else if (member.equals(cNameCancelled)) {
                setCancelled(obj, values);
            } else if (istrStrict) {
                throw FaultUtil.createInvalidArgument(
                        member,
                        "Invalid member name.");
            }
        }

        /**
         * Applies every entry strictly, in the map's iteration order, and validates only after all
         * of them are set. obj is changed in place, so a fault midway leaves the entries already
         * applied on it. Example: {"taskType": "X", "remaining": 3} sets both fields, then
         * validate checks "X".
         */
        public void update(
                DesktopTask.DesktopTaskData obj,
                Map<String, Object> values) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        public Class<DesktopTask.DesktopTaskData> getDataObjectClass() {
            return DesktopTask.DesktopTaskData.class;
        }

        /**
         * DesktopTaskInfoUtil.setMember uses this to build the nested data object the first time a
         * nested name arrives.
         */
        public DesktopTask.DesktopTaskData create() {
            return new DesktopTask.DesktopTaskData();
        }

        /**
         * Feeds every attribute the definition reports for the partial object through setMember in
         * lenient mode. Unknown names are skipped, but a known name with a value of the wrong type
         * still faults. validate is not called, so a stored taskType is not rechecked on read.
         */
        public void read(
                DesktopTask.DesktopTaskData dest,
                DALEntityDefinition defn,
                DALObjectStore.DALPartialObject partialObj) {
            for (Map.Entry<String, Object> entry : defn.entrySet(partialObj)) {
                setMember(dest, entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Copies each field whose full name the definition declares; a field with no attribute
         * definition is left out. Null values are passed on as they are, so a null description is
         * written as null rather than skipped.
         */
        public void write(
                DesktopTask.DesktopTaskData src,
                DALEntityDefinition defn,
                DALObjectStore.DALPartialObject partialObj) {
            if (defn.getAttrDefn(cNameTaskType) != null) {
                defn
                        .setInPartialObject(
                                partialObj,
                                cNameTaskType,
                                src.taskType);
            }
            if (defn.getAttrDefn(cNameDescription) != null) {
                defn.setInPartialObject(
                        partialObj,
                        cNameDescription,
                        src.description);
            }
            if (defn.getAttrDefn(cNameScheduleTime) != null) {
                defn.setInPartialObject(
                        partialObj,
                        cNameScheduleTime,
                        src.scheduleTime);
            }
            if (defn.getAttrDefn(cNameRemaining) != null) {
                defn.setInPartialObject(
                        partialObj,
                        cNameRemaining,
                        src.remaining);
            }
            if (defn.getAttrDefn(cNameErrors) != null) {
                defn.setInPartialObject(
                        partialObj,
                        cNameErrors,
                        src.errors);
            }
            if (defn.getAttrDefn(cNameHalted) != null) {
                defn.setInPartialObject(
                        partialObj,
                        cNameHalted,
                        src.halted);
            }
            if (defn.getAttrDefn(cNameCancelled) != null) {
                defn.setInPartialObject(
                        partialObj,
                        cNameCancelled,
                        src.cancelled);
            }
        }

        /**
         * Checks that a query value fits the named member and returns it unchanged. Casting null
         * never throws in Java, so a null value passes for every member, including taskType, even
         * though setTaskType rejects null. Unknown names fall through the chain to the final
         * invalid-argument fault.
         */
        public Object checkForQuery(
                String member,
                Object values) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            } else if (member.equals(cNameTaskType)) {
                // The cast is the type check here. A ClassCastException is turned into a type
                // fault that names the member and the expected class.
                try {
                    return (String) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameDescription)) {
                try {
                    return (String) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameScheduleTime)) {
                try {
                    return (Calendar) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            Calendar.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameRemaining)) {
                try {
                    return (Integer) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameErrors)) {
                try {
                    return (Integer) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameHalted)) {
                try {
                    return (Integer) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameCancelled)) {
                try {
                    return (Integer) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            Integer.class,
                            "Invalid argument type for this member.");
                }
            }
            // Reached only when no member name matched, since every matched branch either returns
            // or throws.
            throw FaultUtil.createInvalidArgument(
                    member,
                    "Invalid member name.");
        }

        /**
         * Reports the Java type of a member by its full name. It overloads Object.getClass rather
         * than overriding it, because it takes a parameter. The types returned agree with those
         * enforced by the setters and by checkForQuery.
         */
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            } else if (member.equals(cNameTaskType)) {
                return String.class;
            } else if (member.equals(cNameDescription)) {
                return String.class;
            } else if (member.equals(cNameScheduleTime)) {
                return Calendar.class;
            } else if (member.equals(cNameRemaining)) {
                return Integer.class;
            } else if (member.equals(cNameErrors)) {
                return Integer.class;
            } else if (member.equals(cNameHalted)) {
                return Integer.class;
            } else if (member.equals(cNameCancelled)) {
                return Integer.class;
            }
            throw FaultUtil.createInvalidArgument(
                    member,
                    "Invalid member name.");
        }

        /**
         * Only taskType is checked: it must be accepted by
         * MachineConstants.MachineOperation.contains. update calls this after all fields are set,
         * and DesktopTaskInfoUtil.validate calls it for the nested object.
         */
        public void validate(DesktopTask.DesktopTaskData obj) {
            if (!MachineConstants.MachineOperation.contains(obj.taskType)) {
                throw FaultUtil.createInvalidArgument(
                        cNameTaskType,
                        "Invalid value for member");
            }
        }

        /**
         * Compares the seven fields one at a time with DiffUtil.equals. For each field that
         * differs, it adds a MODIFY entry holding both values as rendered by
         * DiffUtil.objectToString. A null oval or nval is read as having every field null, so
         * either side may be null. Example: equal taskType and remaining 5 versus 3 give one entry
         * named remaining, or data.remaining when nested.
         */
        public List<ChangeDescription> diff(
                DesktopTask.DesktopTaskData oval,
                DesktopTask.DesktopTaskData nval) {
            List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
            {
                String oval2 = oval == null ? null : oval.taskType;
                String nval2 = nval == null ? null : nval.taskType;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameTaskType,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            {
                String oval2 = oval == null ? null : oval.description;
                String nval2 = nval == null ? null : nval.description;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameDescription,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            {
                Calendar oval2 = oval == null ? null : oval.scheduleTime;
                Calendar nval2 = nval == null ? null : nval.scheduleTime;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameScheduleTime,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            {
                Integer oval2 = oval == null ? null : oval.remaining;
                Integer nval2 = nval == null ? null : nval.remaining;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameRemaining,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            {
                Integer oval2 = oval == null ? null : oval.errors;
                Integer nval2 = nval == null ? null : nval.errors;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameErrors,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            {
                Integer oval2 = oval == null ? null : oval.halted;
                Integer nval2 = nval == null ? null : nval.halted;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameHalted,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            {
                Integer oval2 = oval == null ? null : oval.cancelled;
                Integer nval2 = nval == null ? null : nval.cancelled;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameCancelled,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            return diffs;
        }
    }

    /**
     * Handles DesktopTaskInfo, setting its id directly and routing its data member, whole or field
     * by field, through an owned DesktopTaskDataUtil.
     */
    public static class DesktopTaskInfoUtil
            implements
            ServerUtil<DesktopTask.DesktopTaskInfo> {

        private final String prefix;
        private final String cNameId;
        private final String cNameData;
        /**
         * Built with this util's data member name as its prefix, so its names sit one level below.
         * With no outer prefix, its prefix is "data." and its names look like "data.cancelled".
         */
        private final DesktopTaskDataUtil dataUtil;

        public DesktopTaskInfoUtil() {
            this(null);
        }

        public DesktopTaskInfoUtil(String istrPrefix) {
            super();
            if (istrPrefix == null) {
                prefix = "";
            } else {
                prefix = istrPrefix + ".";
            }
            cNameId = prefix + "id";
            cNameData = prefix + "data";
            // Passing cNameData rather than prefix nests the data fields under the data member. An
            // outer prefix "task" gives "task.data" here and inner names like "task.data.halted".
            dataUtil = new DesktopTaskDataUtil(cNameData);
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * The id is required, so null or any type other than DesktopTaskId is rejected with a
         * fault naming the id member.
         */
        public void setId(
                DesktopTask.DesktopTaskInfo obj,
                Object values) {
            if (values == null) {
                throw FaultUtil.createInvalidArgument(
                        cNameId,
                        "A null value is invalid.");
            } else if (values instanceof DesktopTaskId) {
                obj.id = (DesktopTaskId) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameId,
                        DesktopTaskId.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Replaces the whole data object by reference. Null is rejected, so this setter cannot
         * clear data.
         */
        public void setData(
                DesktopTask.DesktopTaskInfo obj,
                Object values) {
            if (values == null) {
                throw FaultUtil.createInvalidArgument(
                        cNameData,
                        "A null value is invalid.");
            } else if (values instanceof DesktopTask.DesktopTaskData) {
                obj.data = (DesktopTask.DesktopTaskData) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameData,
                        DesktopTask.DesktopTaskData.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Exact matches for id and data are tested before the nested-prefix test, so the bare name
         * "data" is a whole-object assignment and never reaches dataUtil. Any name starting with
         * the data prefix is passed on with the caller's strictness.
         */
        public void setMember(
                DesktopTask.DesktopTaskInfo obj,
                String member,
                Object values,
                boolean istrStrict) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            } else if (member.equals(cNameId)) {
                setId(obj, values);
            } else if (member.equals(cNameData)) {
                setData(obj, values);
            } else if (member.startsWith(dataUtil.getPrefix())) {
                // Creates the nested object on first use, so nested names can be applied before
                // any whole data value is set. This happens before delegation, so even a name the
                // inner util ignores in lenient mode leaves an empty data object attached.
                if (obj.data == null) {
                    obj.data = dataUtil
                            .create();
                }
                dataUtil.setMember(obj.data, member, values, istrStrict);
            } else if (istrStrict) {
                throw FaultUtil.createInvalidArgument(
                        member,
                        "Invalid member name.");
            }
        }

        /**
         * Follows the same order as the data util: strict setting of each entry, then validate,
         * which reaches the nested data only if it exists.
         */
        public void update(
                DesktopTask.DesktopTaskInfo obj,
                Map<String, Object> values) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        public Class<DesktopTask.DesktopTaskInfo> getDataObjectClass() {
            return DesktopTask.DesktopTaskInfo.class;
        }

        public DesktopTask.DesktopTaskInfo create() {
            return new DesktopTask.DesktopTaskInfo();
        }

        /**
         * Lenient, like the data util's read. Nested attribute names go through setMember into
         * dataUtil, and obj.data is created when the first of them arrives.
         */
        public void read(
                DesktopTask.DesktopTaskInfo dest,
                DALEntityDefinition defn,
                DALObjectStore.DALPartialObject partialObj) {
            for (Map.Entry<String, Object> entry : defn.entrySet(partialObj)) {
                setMember(dest, entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Writes the id if the definition declares it, then hands the nested fields to dataUtil,
         * which uses its own prefixed names.
         */
        public void write(
                DesktopTask.DesktopTaskInfo src,
                DALEntityDefinition defn,
                DALObjectStore.DALPartialObject partialObj) {
            if (defn.getAttrDefn(cNameId) != null) {
                defn.setInPartialObject(partialObj, cNameId, src.id);
            }
            // When src.data is null, no nested field is written, so whatever the partial object
            // already held for them stays as it was.
            if (src.data != null) {
                dataUtil.write(src.data, defn, partialObj);
            }
        }

        /**
         * The whole data member cannot be queried; only its scalar fields can, through dataUtil.
         * id values go through the same cast-based check as in the data util, so null passes.
         */
        public Object checkForQuery(
                String member,
                Object values) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            } else if (member.equals(cNameId)) {
                try {
                    return (DesktopTaskId) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            DesktopTaskId.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameData)) {
                // Queries are limited to scalar members, so the bare data name faults even though
                // getClass answers it.
                throw FaultUtil.createInvalidArgument(
                        member,
                        "Cannot query on complex member.");
            } else if (member.startsWith(dataUtil.getPrefix())) {
                return dataUtil.checkForQuery(member, values);
            }
            throw FaultUtil.createInvalidArgument(
                    member,
                    "Invalid member name.");
        }

        /**
         * Unlike checkForQuery, this answers the bare data name, with the DesktopTaskData class.
         * Nested names are answered by dataUtil using their full path.
         */
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            } else if (member.equals(cNameId)) {
                return DesktopTaskId.class;
            } else if (member.equals(cNameData)) {
                return DesktopTask.DesktopTaskData.class;
            } else if (member.startsWith(dataUtil.getPrefix())) {
                return dataUtil.getClass(member);
            }
            throw FaultUtil.createInvalidArgument(
                    member,
                    "Invalid member name.");
        }

        /**
         * Validation reaches only the nested data; the id has no check here beyond the non-null
         * rule in setId. A null data is skipped, so an info with no data passes.
         */
        public void validate(DesktopTask.DesktopTaskInfo obj) {
            if (obj.data != null) {
                dataUtil.validate(obj.data);
            }
        }

        /**
         * Lists an id change first, then the nested field changes from dataUtil.diff under their
         * full nested names. No single entry is produced for the data member itself.
         */
        public List<ChangeDescription> diff(
                DesktopTask.DesktopTaskInfo oval,
                DesktopTask.DesktopTaskInfo nval) {
            List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
            {
                DesktopTaskId oval2 = oval == null ? null : oval.id;
                DesktopTaskId nval2 = nval == null ? null : nval.id;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameId,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            {
                // A null info, or null data on either side, is passed to dataUtil.diff as null,
                // which reads it as all fields null.
                DesktopTask.DesktopTaskData oval2 = oval == null ? null : oval.data;
                DesktopTask.DesktopTaskData nval2 = nval == null ? null : nval.data;
                diffs.addAll(dataUtil.diff(oval2, nval2));
            }
            return diffs;
        }
    }

    /**
     * Handles the two optional Boolean flags of ResumeTaskSpec. Both setters accept null, and no
     * member is required.
     */
    public static class ResumeTaskSpecUtil
            implements
            ServerUtil<DesktopTask.ResumeTaskSpec> {

        private final String prefix;
        private final String cNameRetryFailedVMs;
        private final String cNameStopOnError;

        /**
         * Default values for the two flags. The setters here do not apply them: a null value stays
         * null in the object.
         */
        public static final boolean DEFAULT_RETRY_FAILED_V_MS = false;
        public static final boolean DEFAULT_STOP_ON_ERROR = true;

        public ResumeTaskSpecUtil() {
            this(null);
        }

        public ResumeTaskSpecUtil(String istrPrefix) {
            super();
            if (istrPrefix == null) {
                prefix = "";
            } else {
                prefix = istrPrefix + ".";
            }
            cNameRetryFailedVMs = prefix + "retryFailedVMs";
            cNameStopOnError = prefix + "stopOnError";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Accepts only Boolean. Null clears the flag rather than restoring
         * DEFAULT_RETRY_FAILED_V_MS.
         */
        public void setRetryFailedVMs(
                DesktopTask.ResumeTaskSpec obj,
                Object values) {
            if (values == null) {
                obj.retryFailedVMs = null;
            } else if (values instanceof Boolean) {
                obj.retryFailedVMs = (Boolean) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameRetryFailedVMs,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Same rule as the other flag: null clears it, and it is not replaced by
         * DEFAULT_STOP_ON_ERROR.
         */
        public void setStopOnError(
                DesktopTask.ResumeTaskSpec obj,
                Object values) {
            if (values == null) {
                obj.stopOnError = null;
            } else if (values instanceof Boolean) {
                obj.stopOnError = (Boolean) values;
            } else {
                throw FaultUtil.createInvalidType(
                        cNameStopOnError,
                        Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Same dispatch rules as the data util: a null name always faults, and an unknown name
         * faults only in strict mode.
         */
        public void setMember(
                DesktopTask.ResumeTaskSpec obj,
                String member,
                Object values,
                boolean istrStrict) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            } else if (member.equals(cNameRetryFailedVMs)) {
                setRetryFailedVMs(obj, values);
            } else if (member.equals(cNameStopOnError)) {
                setStopOnError(obj, values);
            } else if (istrStrict) {
                throw FaultUtil.createInvalidArgument(
                        member,
                        "Invalid member name.");
            }
        }

        /**
         * The validate call after the loop performs no checks for this type, so any mix of Boolean
         * and null values is accepted.
         */
        public void update(
                DesktopTask.ResumeTaskSpec obj,
                Map<String, Object> values) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        public Class<DesktopTask.ResumeTaskSpec> getDataObjectClass() {
            return DesktopTask.ResumeTaskSpec.class;
        }

        public DesktopTask.ResumeTaskSpec create() {
            return new DesktopTask.ResumeTaskSpec();
        }

        /**
         * Lenient, so stored attributes other than the two flag names are skipped, while a flag
         * stored with a type other than Boolean still faults.
         */
        public void read(
                DesktopTask.ResumeTaskSpec dest,
                DALEntityDefinition defn,
                DALObjectStore.DALPartialObject partialObj) {
            for (Map.Entry<String, Object> entry : defn.entrySet(partialObj)) {
                setMember(dest, entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Writes each flag only when the definition declares it, passing null values through
         * unchanged.
         */
        public void write(
                DesktopTask.ResumeTaskSpec src,
                DALEntityDefinition defn,
                DALObjectStore.DALPartialObject partialObj) {
            if (defn.getAttrDefn(cNameRetryFailedVMs) != null) {
                defn.setInPartialObject(partialObj, cNameRetryFailedVMs, src.retryFailedVMs);
            }
            if (defn.getAttrDefn(cNameStopOnError) != null) {
                defn.setInPartialObject(partialObj, cNameStopOnError, src.stopOnError);
            }
        }

        /**
         * Both flags use the cast as the type check, so a null query value passes for either one.
         */
        public Object checkForQuery(
                String member,
                Object values) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            } else if (member.equals(cNameRetryFailedVMs)) {
                try {
                    return (Boolean) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameStopOnError)) {
                try {
                    return (Boolean) values;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(
                            member,
                            Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(
                    member,
                    "Invalid member name.");
        }

        /**
         * Both members report Boolean; any other name, including null, faults.
         */
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            } else if (member.equals(cNameRetryFailedVMs)) {
                return Boolean.class;
            } else if (member.equals(cNameStopOnError)) {
                return Boolean.class;
            }
            throw FaultUtil.createInvalidArgument(
                    member,
                    "Invalid member name.");
        }

        /**
         * No constraints, because both flags are optional and any Boolean value is allowed.
         */
        public void validate(DesktopTask.ResumeTaskSpec obj) {
        }

        /**
         * Compares both flags and adds a MODIFY entry for each difference. A null spec is read as
         * having both flags null, and defaults are not substituted before the comparison, so null
         * versus false counts as a change when DiffUtil.equals reports one.
         */
        public List<ChangeDescription> diff(
                DesktopTask.ResumeTaskSpec oval,
                DesktopTask.ResumeTaskSpec nval) {
            List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
            {
                Boolean oval2 = oval == null ? null : oval.retryFailedVMs;
                Boolean nval2 = nval == null ? null : nval.retryFailedVMs;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameRetryFailedVMs,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            {
                Boolean oval2 = oval == null ? null : oval.stopOnError;
                Boolean nval2 = nval == null ? null : nval.stopOnError;
                if (!DiffUtil.equals(oval2, nval2)) {
                    diffs.add(new ChangeDescription(
                            cNameStopOnError,
                            ChangeDescription.ChangeType.MODIFY,
                            DiffUtil.objectToString(oval2),
                            DiffUtil.objectToString(nval2)));
                }
            }
            return diffs;
        }
    }
}
