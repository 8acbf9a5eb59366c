package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineNamesView;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.ManagedMachineNamesData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MessageSecurityData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.NamesData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility functions for Machine data object.
 */
public interface MachineUtil {

    /**
     * Utilities for MachineNamesView.
     */
    public static class MachineNamesViewUtil implements ServerUtil<MachineNamesView> {
        private final String prefix;
        private final String cNameId;
        private final String cNameBase;
        private final String cNameNamesData;
        private final String cNameMessageSecurityData;
        private final String cNameManagedMachineNamesData;

        private final MachineBaseUtil baseUtil;
        private final NamesDataUtil namesDataUtil;
        private final MessageSecurityDataUtil messageSecurityDataUtil;
        private final ManagedMachineNamesDataUtil managedMachineNamesDataUtil;

        /**
         * Creates a util whose member names carry no prefix.
         */
        public MachineNamesViewUtil() {
            this(null);
        }

        /**
         * Creates a util whose member names start with the given prefix.
         *
         * @param prefix a prefix for members.
         */
        public MachineNamesViewUtil(String prefix) {
            // A null prefix yields bare names such as "id". Any other prefix gets a dot appended,
            // so "machine" yields "machine.id" and "machine.base".
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            // Each nested util is built with the full member name as its own prefix. That lets
            // nested names like "machine.base.x" be routed to the matching util in setMember,
            // checkForQuery and getClass.
            cNameId = this.prefix + "id";
            cNameBase = this.prefix + "base";
            baseUtil = new MachineBaseUtil(cNameBase);
            cNameNamesData = this.prefix + "namesData";
            namesDataUtil = new NamesDataUtil(cNameNamesData);
            cNameMessageSecurityData = this.prefix + "messageSecurityData";
            messageSecurityDataUtil = new MessageSecurityDataUtil(cNameMessageSecurityData);
            cNameManagedMachineNamesData = this.prefix + "managedMachineNamesData";
            managedMachineNamesDataUtil = new ManagedMachineNamesDataUtil(
                    cNameManagedMachineNamesData);
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Set member 'id'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setId(MachineNamesView mnView, Object value) {
            // Null is rejected because this member is required. setManagedMachineNamesData is the
            // only setter that accepts null.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            if (value instanceof MachineId) {
                mnView.id = (MachineId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameId, MachineId.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member 'base'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setBase(MachineNamesView mnView, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
            }
            if (value instanceof MachineBase) {
                mnView.base = (MachineBase) value;
            } else {
                throw FaultUtil.createInvalidType(cNameBase, MachineBase.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member 'namesData'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setNamesData(MachineNamesView mnView, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameNamesData, "A null value is invalid.");
            }
            if (value instanceof NamesData) {
                mnView.namesData = (NamesData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameNamesData, NamesData.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member 'messageSecurityData'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setMessageSecurityData(MachineNamesView mnView, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.");
            }
            if (value instanceof MessageSecurityData) {
                mnView.messageSecurityData = (MessageSecurityData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityData, MessageSecurityData.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set member 'managedMachineNamesData'.
         *
         * @param mnView the MachineNamesView.
         * @param value the value.
         **/
        public void setManagedMachineNamesData(MachineNamesView mnView, Object value) {
            // Unlike the other members, this one is optional, so null clears it instead of raising
            // a fault.
            if (value == null) {
                mnView.managedMachineNamesData = null;
            } else if (value instanceof ManagedMachineNamesData) {
                mnView.managedMachineNamesData = (ManagedMachineNamesData) value;
            } else {
                throw FaultUtil.createInvalidType(cNameManagedMachineNamesData,
                        ManagedMachineNamesData.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setMember(MachineNamesView mnView, String name, Object value,
                boolean isUpdate) {

            // A null name is rejected with the literal "null" as the member name in the fault.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            // Exact names are tested before the startsWith checks for the same member. This keeps
            // a whole-member assignment such as "base" apart from a nested field under it.
            // Reordering the branches would send whole-member names to the nested util.
            if (name.equals(cNameId)) {
                setId(mnView, value);
            } else if (name.equals(cNameBase)) {
                // During an update a complex member may not be replaced as a whole. Only its
                // nested fields can change, and the nested util applies its own read-only rules.
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setBase(mnView, value);
            } else if (name.startsWith(baseUtil.getPrefix())) {
                // A nested field can arrive before or without its parent object. An empty parent
                // is created on demand so the nested util always has a target.
                if (mnView.base == null) {
                    mnView.base = new MachineBase();
                }
                baseUtil.setMember(mnView.base, name, value, isUpdate);
            } else if (name.equals(cNameNamesData)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setNamesData(mnView, value);
            } else if (name.startsWith(namesDataUtil.getPrefix())) {
                if (mnView.namesData == null) {
                    mnView.namesData = new NamesData();
                }
                namesDataUtil.setMember(mnView.namesData, name, value, isUpdate);
            } else if (name.equals(cNameMessageSecurityData)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setMessageSecurityData(mnView, value);
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                if (mnView.messageSecurityData == null) {
                    mnView.messageSecurityData = new MessageSecurityData();
                }
                messageSecurityDataUtil.setMember(mnView.messageSecurityData, name, value, isUpdate);
            } else if (name.equals(cNameManagedMachineNamesData)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setManagedMachineNamesData(mnView, value);
            } else if (name.startsWith(managedMachineNamesDataUtil.getPrefix())) {
                if (mnView.managedMachineNamesData == null) {
                    mnView.managedMachineNamesData = new ManagedMachineNamesData();
                }
                managedMachineNamesDataUtil.setMember(mnView.managedMachineNamesData, name, value,
                        isUpdate);
            } else if (isUpdate) {
                // No others are modifiable.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
            // If isUpdate is false, ignore any other arguments
        }

        /**
         * Entries are applied one at a time, and validation runs only after all of them. A fault
         * partway through leaves the earlier entries already applied to mnView. A fault in
         * validate leaves every entry applied.
         */
        public void update(MachineNamesView mnView, Map<String, Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {

                String name = entry.getKey();
                Object value = entry.getValue();

                setMember(mnView, name, value, true);
            }

            validate(mnView);
        }

        @Override
        public Class<MachineNamesView> getDataObjectClass() {
            return MachineNamesView.class;
        }

        @Override
        public MachineNamesView create() {
            return new MachineNamesView();
        }

        @Override
        public void read(MachineNamesView mnView, DALEntityDefinition def, DALPartialObject pobj) {

            // The raw cast assumes the definition returns String keys. Any attribute not claimed
            // by a member is ignored, because read passes isUpdate as false.
            Set<Map.Entry<String, Object>> attrs = (Set) def.entrySet(pobj);

            for (Map.Entry<String, Object> entry : attrs) {
                setMember(mnView, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(MachineNamesView mnView, DALEntityDefinition def, DALPartialObject pobj) {

            // The id is written only when the definition declares that attribute. That lets the
            // same util serve definitions that omit the id.
            if (def.getAttrDefn(cNameId) != null) {
                def.setInPartialObject(pobj, cNameId, mnView.id);
            }
            // Absent sub-objects are skipped, so their attributes in pobj are left as they were
            // and are not cleared.
            if (mnView.base != null) {
                baseUtil.write(mnView.base, def, pobj);
            }
            if (mnView.namesData != null) {
                namesDataUtil.write(mnView.namesData, def, pobj);
            }
            if (mnView.messageSecurityData != null) {
                messageSecurityDataUtil.write(mnView.messageSecurityData, def, pobj);
            }
            if (mnView.managedMachineNamesData != null) {
                managedMachineNamesDataUtil.write(mnView.managedMachineNamesData, def, pobj);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value) {

            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            // A null value passes the cast and is returned as null. Only a value of the wrong type
            // is turned into an invalid-type fault.
            if (name.equals(cNameId)) {
                try {
                    MachineId id = (MachineId) value;
                    return id;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, MachineId.class,
                            "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameBase)) {
                // Complex members cannot be queried as a whole. Queries must name one of their
                // nested fields.
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(baseUtil.getPrefix())) {
                return baseUtil.checkForQuery(name, value);
            } else if (name.equals(cNameNamesData)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(namesDataUtil.getPrefix())) {
                return namesDataUtil.checkForQuery(name, value);
            } else if (name.equals(cNameMessageSecurityData)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                return messageSecurityDataUtil.checkForQuery(name, value);
            } else if (name.equals(cNameManagedMachineNamesData)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            } else if (name.startsWith(managedMachineNamesDataUtil.getPrefix())) {
                return managedMachineNamesDataUtil.checkForQuery(name, value);
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String name) {

            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameId)) {
                return MachineId.class;
            } else if (name.equals(cNameBase)) {
                return MachineBase.class;
            } else if (name.startsWith(baseUtil.getPrefix())) {
                return baseUtil.getClass(name);
            } else if (name.equals(cNameNamesData)) {
                return NamesData.class;
            } else if (name.startsWith(namesDataUtil.getPrefix())) {
                return namesDataUtil.getClass(name);
            } else if (name.equals(cNameMessageSecurityData)) {
                return MessageSecurityData.class;
            } else if (name.startsWith(messageSecurityDataUtil.getPrefix())) {
                return messageSecurityDataUtil.getClass(name);
            } else if (name.equals(cNameManagedMachineNamesData)) {
                return ManagedMachineNamesData.class;
            } else if (name.startsWith(managedMachineNamesDataUtil.getPrefix())) {
                return managedMachineNamesDataUtil.getClass(name);
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Checks only the nested parts. The id is not checked here, and neither is whether
         * required members are present.
         */
        public void validate(MachineNamesView mnView) {

            // Only sub-objects that are present are validated. A view with every member null
            // passes.
            if (mnView.base != null) {
                baseUtil.validate(mnView.base);
            }
            if (mnView.namesData != null) {
                namesDataUtil.validate(mnView.namesData);
            }
            if (mnView.messageSecurityData != null) {
                messageSecurityDataUtil.validate(mnView.messageSecurityData);
            }
            if (mnView.managedMachineNamesData != null) {
                managedMachineNamesDataUtil.validate(mnView.managedMachineNamesData);
            }
        }

        @Override
        public List<ChangeDescription> diff(MachineNamesView mnView1, MachineNamesView mnView2) {
            List<ChangeDescription> diffs = new ArrayList<>();

            // A null view is treated as one whose members are all null. diff(null, view) therefore
            // reports every field of view as a change.
            MachineId id1 = (mnView1 == null) ? null : mnView1.id;
            MachineId id2 = (mnView2 == null) ? null : mnView2.id;
            // Any id difference is reported as MODIFY, even when one side is null.
            if (!DiffUtil.equals(id1, id2)) {
                diffs.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(id1),
                        DiffUtil.objectToString(id2)));
            }

            MachineBase base1 = (mnView1 == null) ? null : mnView1.base;
            MachineBase base2 = (mnView2 == null) ? null : mnView2.base;
            // Nested diffs are appended in a fixed order: base, namesData, messageSecurityData,
            // managedMachineNamesData. Callers see changes in that order.
            diffs.addAll(baseUtil.diff(base1, base2));

            NamesData namesData1 = (mnView1 == null) ? null : mnView1.namesData;
            NamesData namesData2 = (mnView2 == null) ? null : mnView2.namesData;
            diffs.addAll(namesDataUtil.diff(namesData1, namesData2));

            MessageSecurityData msData1 = (mnView1 == null) ? null : mnView1.messageSecurityData;
            MessageSecurityData msData2 = (mnView2 == null) ? null : mnView2.messageSecurityData;
            diffs.addAll(messageSecurityDataUtil.diff(msData1, msData2));

            ManagedMachineNamesData managedMachineNamesData1 = (mnView1 == null) ? null
                    : mnView1.managedMachineNamesData;
            ManagedMachineNamesData managedMachineNamesData2 = (mnView2 == null) ? null
                    : mnView2.managedMachineNamesData;
            diffs.addAll(managedMachineNamesDataUtil.diff(managedMachineNamesData1,
                    managedMachineNamesData2));

            return diffs;
        }
    }

}
