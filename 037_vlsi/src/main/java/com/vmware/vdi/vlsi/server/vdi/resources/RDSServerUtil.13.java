package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer.UnderConstructionCount;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface RDSServerUtil {

    // Maps the under-construction counters of an RDS server to and from named members,
    // with validation, reading, writing, querying and diffing.
    class UnderConstructionCountUtil implements ServerUtil<UnderConstructionCount> {
        /**
         * Either "" or the caller's prefix followed by a dot; it is never null after construction.
         */
        private final String prefix;
        /**
         * Full member names, fixed at construction from the prefix. They serve both as the storage
         * attribute names and as the names reported in faults and diffs.
         */
        private final String cNameProvisioning;
        private final String cNameCustomizing;
        private final String cNameMaintenance;
        private final String cNameDeleting;
        private final String cNameDrainModeEnabled;
        private final String cNameDrainModeRestart;
        private final String cNameDisabled;
        private final String cNameDisableProgress;
        private final String cNameWaitForAgent;
        private final String cNameStartupProgress;
        private final String cNameValidating;

        /**
         * With no prefix, member names are used bare, e.g. "provisioning".
         */
        public UnderConstructionCountUtil() {
            this(null);
        }

        /**
         * A null prefix yields bare names; any other prefix, even an empty one, is joined with a
         * dot. For example "counts" gives "counts.provisioning", and "" gives ".provisioning".
         */
        public UnderConstructionCountUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + '.';
            }
            // Every lookup below compares against these precomputed full names. A member name is
            // only recognised if it carries the same prefix this instance was built with.
            cNameProvisioning = this.prefix + "provisioning";
            cNameCustomizing = this.prefix + "customizing";
            cNameMaintenance = this.prefix + "maintenance";
            cNameDeleting = this.prefix + "deleting";
            cNameDrainModeEnabled = this.prefix + "drainModeEnabled";
            cNameDrainModeRestart = this.prefix + "drainModeRestart";
            cNameDisabled = this.prefix + "disabled";
            cNameDisableProgress = this.prefix + "disableProgress";
            cNameWaitForAgent = this.prefix + "waitForAgent";
            cNameStartupProgress = this.prefix + "startupProgress";
            cNameValidating = this.prefix + "validating";
        }

        /**
         * Returns the stored prefix including its trailing dot, or "" when built without one.
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * All eleven setters follow one rule. Null is rejected as an invalid argument, because the
         * counters are never left unset by a setter. Any non-Integer, including Long or String, is
         * rejected as an invalid type; no numeric conversion is attempted.
         */
        public void setProvisioning(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameProvisioning, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.provisioning = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameProvisioning, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setCustomizing(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameCustomizing, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.customizing = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameCustomizing, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setMaintenance(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameMaintenance, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.maintenance = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMaintenance, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDeleting(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDeleting, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.deleting = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDeleting, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDrainModeEnabled(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDrainModeEnabled, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.drainModeEnabled = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDrainModeEnabled, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDrainModeRestart(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDrainModeRestart, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.drainModeRestart = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDrainModeRestart, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDisabled(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDisabled, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.disabled = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDisabled, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDisableProgress(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDisableProgress, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.disableProgress = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDisableProgress, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setWaitForAgent(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameWaitForAgent, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.waitForAgent = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameWaitForAgent, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setStartupProgress(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameStartupProgress, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.startupProgress = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameStartupProgress, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setValidating(UnderConstructionCount dataObject, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameValidating, "A null value is invalid.");
            } else if (value instanceof Integer) {
                dataObject.validating = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameValidating, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Dispatches a full member name to its setter. When checkReadOnly is true, every known
         * member is rejected as read-only before its setter runs, and an unknown name is rejected
         * too. So with the flag set this method never changes the object unless it throws first.
         * When the flag is false, known names are assigned and unknown names are silently ignored.
         * read depends on that so it can skip attributes that belong to other members.
         */
        public void setMember(UnderConstructionCount dataObject, String name, Object value, boolean checkReadOnly) {
            if (name == null) {
                // The literal "null" is reported as the member name, since there is no name to
                // report.
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameProvisioning)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setProvisioning(dataObject, value);
            } else if (name.equals(cNameCustomizing)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setCustomizing(dataObject, value);
            } else if (name.equals(cNameMaintenance)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setMaintenance(dataObject, value);
            } else if (name.equals(cNameDeleting)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDeleting(dataObject, value);
            } else if (name.equals(cNameDrainModeEnabled)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDrainModeEnabled(dataObject, value);
            } else if (name.equals(cNameDrainModeRestart)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDrainModeRestart(dataObject, value);
            } else if (name.equals(cNameDisabled)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDisabled(dataObject, value);
            } else if (name.equals(cNameDisableProgress)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDisableProgress(dataObject, value);
            } else if (name.equals(cNameWaitForAgent)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setWaitForAgent(dataObject, value);
            } else if (name.equals(cNameStartupProgress)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setStartupProgress(dataObject, value);
            } else if (name.equals(cNameValidating)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setValidating(dataObject, value);
            } else if (checkReadOnly) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Applies each entry with read-only checking on. Because every member here is treated as
         * read-only, any entry naming a known or unknown member throws, and the object may already
         * hold the effects of no entries. An empty map changes nothing and goes straight to
         * validation.
         */
        public void update(UnderConstructionCount dataObject, Map<String, Object> updates) {
            for (Map.Entry<String, Object> update : updates.entrySet()) {
                setMember(dataObject, update.getKey(), update.getValue(), true);
            }
            // Validation runs once, after all entries, rather than per member.
            validate(dataObject);
        }

        @Override
        public Class<UnderConstructionCount> getDataObjectClass() {
            return UnderConstructionCount.class;
        }

        @Override
        public UnderConstructionCount create() {
            return new UnderConstructionCount();
        }

        /**
         * Copies the stored attribute values into the data object. Checking is off, so attributes
         * that are not counters of this prefix are skipped rather than treated as errors. A stored
         * null for a known counter still throws through the setter.
         */
        @Override
        public void read(UnderConstructionCount dataObject, DALEntityDefinition entityDefn,
                DALPartialObject attrValues) {
            // The entry set is cast through a raw Set to reach the typed view the loop needs.
            for (Map.Entry<String, Object> value : (Set<Map.Entry<String, Object>>) (Set) entityDefn
                    .entrySet(attrValues)) {
                setMember(dataObject, value.getKey(), value.getValue(), false);
            }
        }

        /**
         * Writes a counter only when the entity definition declares an attribute under that full
         * name. Counters the definition lacks are left out of the partial object instead of
         * causing an error. Values are written as held, so a null field is passed through
         * unchanged.
         */
        @Override
        public void write(UnderConstructionCount dataObject, DALEntityDefinition entityDefn,
                DALPartialObject attrValues) {
            if (entityDefn.getAttrDefn(cNameProvisioning) != null) {
                entityDefn.setInPartialObject(attrValues, cNameProvisioning, dataObject.provisioning);
            }
            if (entityDefn.getAttrDefn(cNameCustomizing) != null) {
                entityDefn.setInPartialObject(attrValues, cNameCustomizing, dataObject.customizing);
            }
            if (entityDefn.getAttrDefn(cNameMaintenance) != null) {
                entityDefn.setInPartialObject(attrValues, cNameMaintenance, dataObject.maintenance);
            }
            if (entityDefn.getAttrDefn(cNameDeleting) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDeleting, dataObject.deleting);
            }
            if (entityDefn.getAttrDefn(cNameDrainModeEnabled) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDrainModeEnabled, dataObject.drainModeEnabled);
            }
            if (entityDefn.getAttrDefn(cNameDrainModeRestart) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDrainModeRestart, dataObject.drainModeRestart);
            }
            if (entityDefn.getAttrDefn(cNameDisabled) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDisabled, dataObject.disabled);
            }
            if (entityDefn.getAttrDefn(cNameDisableProgress) != null) {
                entityDefn.setInPartialObject(attrValues, cNameDisableProgress, dataObject.disableProgress);
            }
            if (entityDefn.getAttrDefn(cNameWaitForAgent) != null) {
                entityDefn.setInPartialObject(attrValues, cNameWaitForAgent, dataObject.waitForAgent);
            }
            if (entityDefn.getAttrDefn(cNameStartupProgress) != null) {
                entityDefn.setInPartialObject(attrValues, cNameStartupProgress, dataObject.startupProgress);
            }
            if (entityDefn.getAttrDefn(cNameValidating) != null) {
                entityDefn.setInPartialObject(attrValues, cNameValidating, dataObject.validating);
            }
        }

        /**
         * Converts a query value for a known member to a plain int. A value of another type is
         * turned into an invalid-type fault by catching the cast failure. Unlike setMember, an
         * unknown name is always an error here, whatever the caller intends.
         */
        @Override
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameProvisioning)) {
                try {
                    // The result is returned boxed as Object, but the unboxing here means the
                    // caller gets a fresh Integer built from the int value.
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameCustomizing)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameMaintenance)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDeleting)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDrainModeEnabled)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDrainModeRestart)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDisabled)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameDisableProgress)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameWaitForAgent)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameStartupProgress)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameValidating)) {
                try {
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Reports the Java type of each member. Every counter is Integer. An unknown or null name
         * raises an invalid-argument fault instead of returning null.
         */
        @Override
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameProvisioning)) {
                return Integer.class;
            } else if (name.equals(cNameCustomizing)) {
                return Integer.class;
            } else if (name.equals(cNameMaintenance)) {
                return Integer.class;
            } else if (name.equals(cNameDeleting)) {
                return Integer.class;
            } else if (name.equals(cNameDrainModeEnabled)) {
                return Integer.class;
            } else if (name.equals(cNameDrainModeRestart)) {
                return Integer.class;
            } else if (name.equals(cNameDisabled)) {
                return Integer.class;
            } else if (name.equals(cNameDisableProgress)) {
                return Integer.class;
            } else if (name.equals(cNameWaitForAgent)) {
                return Integer.class;
            } else if (name.equals(cNameStartupProgress)) {
                return Integer.class;
            } else if (name.equals(cNameValidating)) {
                return Integer.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Has no rules yet. update still calls it so that checks added here apply after a batch of
         * changes.
         */
        public void validate(UnderConstructionCount dataObject) {
        }

        /**
         * Lists the counters that differ between the two objects, in declaration order, each as a
         * MODIFY carrying the old and new text. A null object is read as though every counter were
         * null. For example, with thisObject null and otherObject.deleting 3, a change for
         * deleting is reported from the text of null to "3". ADD or REMOVE is never produced here.
         */
        @Override
        public List<ChangeDescription> diff(UnderConstructionCount thisObject, UnderConstructionCount otherObject) {
            // Returns an empty list, never null, when nothing differs.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            // Each counter is read into a local first, so a null object is handled once per side
            // instead of at every comparison.
            Integer thisProvisioning = thisObject == null ? null : thisObject.provisioning;
            Integer otherProvisioning = otherObject == null ? null : otherObject.provisioning;
            // Comparison goes through DiffUtil rather than ==, because Integer identity would make
            // equal boxed counts above the small cached range look different.
            if (!DiffUtil.equals(thisProvisioning, otherProvisioning)) {
                // The change is keyed by the full prefixed name, so changes from several prefixed
                // instances can be told apart.
                changes.add(new ChangeDescription(cNameProvisioning, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisProvisioning), DiffUtil.objectToString(otherProvisioning)));
            }

            Integer thisCustomizing = thisObject == null ? null : thisObject.customizing;
            Integer otherCustomizing = otherObject == null ? null : otherObject.customizing;
            if (!DiffUtil.equals(thisCustomizing, otherCustomizing)) {
                changes.add(new ChangeDescription(cNameCustomizing, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisCustomizing), DiffUtil.objectToString(otherCustomizing)));
            }

            Integer thisMaintenance = thisObject == null ? null : thisObject.maintenance;
            Integer otherMaintenance = otherObject == null ? null : otherObject.maintenance;
            if (!DiffUtil.equals(thisMaintenance, otherMaintenance)) {
                changes.add(new ChangeDescription(cNameMaintenance, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisMaintenance), DiffUtil.objectToString(otherMaintenance)));
            }

            Integer thisDeleting = thisObject == null ? null : thisObject.deleting;
            Integer otherDeleting = otherObject == null ? null : otherObject.deleting;
            if (!DiffUtil.equals(thisDeleting, otherDeleting)) {
                changes.add(new ChangeDescription(cNameDeleting, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDeleting), DiffUtil.objectToString(otherDeleting)));
            }

            Integer thisDrainModeEnabled = thisObject == null ? null : thisObject.drainModeEnabled;
            Integer otherDrainModeEnabled = otherObject == null ? null : otherObject.drainModeEnabled;
            if (!DiffUtil.equals(thisDrainModeEnabled, otherDrainModeEnabled)) {
                changes.add(new ChangeDescription(cNameDrainModeEnabled, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDrainModeEnabled), DiffUtil.objectToString(otherDrainModeEnabled)));
            }

            Integer thisDrainModeRestart = thisObject == null ? null : thisObject.drainModeRestart;
            Integer otherDrainModeRestart = otherObject == null ? null : otherObject.drainModeRestart;
            if (!DiffUtil.equals(thisDrainModeRestart, otherDrainModeRestart)) {
                changes.add(new ChangeDescription(cNameDrainModeRestart, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDrainModeRestart), DiffUtil.objectToString(otherDrainModeRestart)));
            }

            Integer thisDisabled = thisObject == null ? null : thisObject.disabled;
            Integer otherDisabled = otherObject == null ? null : otherObject.disabled;
            if (!DiffUtil.equals(thisDisabled, otherDisabled)) {
                changes.add(new ChangeDescription(cNameDisabled, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDisabled), DiffUtil.objectToString(otherDisabled)));
            }

            Integer thisDisableProgress = thisObject == null ? null : thisObject.disableProgress;
            Integer otherDisableProgress = otherObject == null ? null : otherObject.disableProgress;
            if (!DiffUtil.equals(thisDisableProgress, otherDisableProgress)) {
                changes.add(new ChangeDescription(cNameDisableProgress, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisDisableProgress), DiffUtil.objectToString(otherDisableProgress)));
            }

            Integer thisWaitForAgent = thisObject == null ? null : thisObject.waitForAgent;
            Integer otherWaitForAgent = otherObject == null ? null : otherObject.waitForAgent;
            if (!DiffUtil.equals(thisWaitForAgent, otherWaitForAgent)) {
                changes.add(new ChangeDescription(cNameWaitForAgent, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisWaitForAgent), DiffUtil.objectToString(otherWaitForAgent)));
            }

            Integer thisStartupProgress = thisObject == null ? null : thisObject.startupProgress;
            Integer otherStartupProgress = otherObject == null ? null : otherObject.startupProgress;
            if (!DiffUtil.equals(thisStartupProgress, otherStartupProgress)) {
                changes.add(new ChangeDescription(cNameStartupProgress, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisStartupProgress), DiffUtil.objectToString(otherStartupProgress)));
            }

            Integer thisValidating = thisObject == null ? null : thisObject.validating;
            Integer otherValidating = otherObject == null ? null : otherObject.validating;
            if (!DiffUtil.equals(thisValidating, otherValidating)) {
                changes.add(new ChangeDescription(cNameValidating, ChangeType.MODIFY, DiffUtil
                        .objectToString(thisValidating), DiffUtil.objectToString(otherValidating)));
            }

            return changes;
        }
    }

}
