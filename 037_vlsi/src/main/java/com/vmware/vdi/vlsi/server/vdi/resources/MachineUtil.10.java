package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineAgentPairingData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MachineInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.ManagedMachineData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.MessageSecurityData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Groups the member-path helpers for machine data objects.
 */
public interface MachineUtil {

    /**
     * Maps dotted member names onto the fields of a MachineInfo and delegates nested names to the
     * util of each complex member. Used for reading from and writing to storage, applying updates,
     * validating query values and producing change lists.
     */
    public static class MachineInfoUtil implements ServerUtil<MachineInfo> {

        private final String prefix;

        private final String cNameId;
        private final String cNameBase;
        private final String cNameMessageSecurityData;
        private final String cNameManagedMachineData;
        private final String cNameMachineAgentPairingData;

        private final MachineBaseUtil baseUtil;
        private final MessageSecurityDataUtil messageSecurityDataUtil;
        private final ManagedMachineDataUtil managedMachineDataUtil;
        private final MachineAgentPairingDataUtil machineAgentPairingDataUtil;

        public MachineInfoUtil() {
            this(null);
        }

        /**
         * A null prefix yields bare member names such as "id"; a prefix "m" yields "m.id",
         * "m.base" and so on, and each nested util gets a prefix one level deeper, e.g. "m.base".
         */
        public MachineInfoUtil(final String theBasePrefix) {
            super();
            if(theBasePrefix == null) {
                this.prefix = "";
            }else {
                this.prefix = theBasePrefix + ".";
            }

            cNameId = prefix + "id";
            cNameBase = prefix + "base";

            baseUtil = new MachineBaseUtil(cNameBase);

            cNameMessageSecurityData = prefix + "messageSecurityData";
            messageSecurityDataUtil = new MessageSecurityDataUtil(cNameMessageSecurityData);

            cNameManagedMachineData = prefix + "managedMachineData";
            managedMachineDataUtil = new ManagedMachineDataUtil(cNameManagedMachineData);

            cNameMachineAgentPairingData = prefix + "machineAgentPairingData";
            machineAgentPairingDataUtil = new MachineAgentPairingDataUtil(cNameMachineAgentPairingData);

        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * The id is mandatory: null and values of the wrong type both raise a fault, leaving the
         * field unchanged.
         */
        public void setId(final MachineInfo info, final Object theValue) {
            if(theValue == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            if(theValue instanceof MachineId) {
                info.id = (MachineId)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.");
            }
        }

        public void setBase(final MachineInfo info, final Object theValue) {
            if(theValue == null) {
                throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
            }
            if(theValue instanceof MachineBase) {
                info.base = (MachineBase)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameBase, MachineBase.class, "Invalid argument type for this member.");
            }
        }

        public void setMessageSecurityData(final MachineInfo info, final Object theValue) {
            if(theValue == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityData, "A null value is invalid.");
            }
            if(theValue instanceof MessageSecurityData) {
                info.messageSecurityData = (MessageSecurityData)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityData, MessageSecurityData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null is accepted and clears the field, since managed machine data is optional.
         */
        public void setManagedMachineData(final MachineInfo info, final Object theValue) {
            if(theValue == null)
            {
                info.managedMachineData = null;
                return;
            }
            if(theValue instanceof ManagedMachineData) {
                info.managedMachineData = (ManagedMachineData)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameManagedMachineData, ManagedMachineData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null is accepted and clears the field, since pairing data is optional.
         */
        public void setMachineAgentPairingData(final MachineInfo info, final Object theValue) {
            if(theValue == null)
            {
                info.machineAgentPairingData = null;
                return;
            }
            if(theValue instanceof MachineAgentPairingData) {
                info.machineAgentPairingData = (MachineAgentPairingData)theValue;
            }else {
                throw FaultUtil.createInvalidType(cNameMachineAgentPairingData, MachineAgentPairingData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Sets one member by its full dotted name. With the update flag set, read-only members are
         * rejected and unknown names raise a fault; without it, every known member may be set.
         */
        public void setMember(final MachineInfo info, final String theMemberName, final Object theValue, final boolean theOnUpdateFlag) {
            if(theMemberName == null) {
                // A null name would fail every comparison below, so it is reported explicitly
                // instead.
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Branch order matters: each exact name is tested before its prefix, so "base" itself
            // takes the whole-object path while "base.x" goes to the nested util. Since every
            // nested prefix ends with a dot, "base" never matches baseUtil's prefix, but a future
            // member whose name starts with another member's name plus a dot would be routed to
            // the wrong util if placed later.
            if(theMemberName.equals(cNameId)) { // id member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update read-only member.");
                }
                setId(info, theValue);
            }else if(theMemberName.equals(cNameBase)) { // base member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update member with read-only fields.");
                }
                setBase(info, theValue);
            }else if(theMemberName.startsWith(baseUtil.getPrefix())) { // base member
                // Nested fields may arrive before, or without, their parent object, so an empty
                // parent is created on demand to receive them.
                if(info.base == null) {
                    info.base = new MachineBase();
                }
                baseUtil.setMember(info.base, theMemberName, theValue, theOnUpdateFlag);
            }else if(theMemberName.equals(cNameMessageSecurityData)) { // messageSecurityData member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update read-only member.");
                }
                setMessageSecurityData(info, theValue);
            }else if(theMemberName.startsWith(messageSecurityDataUtil.getPrefix())) { // messageSecurityData member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update read-only member.");
                }
                if(info.messageSecurityData == null) {
                    info.messageSecurityData = new MessageSecurityData();
                }
                messageSecurityDataUtil.setMember(info.messageSecurityData, theMemberName, theValue, theOnUpdateFlag);
            }else if(theMemberName.equals(cNameManagedMachineData)) { // 'managedMachineData' member
                if(theOnUpdateFlag) {
                    throw FaultUtil.createInvalidArgument(theMemberName, "Cannot update member with read-only fields.");
                }
                setManagedMachineData(info, theValue);
            }else if(theMemberName.startsWith(managedMachineDataUtil.getPrefix())) { // 'managedMachineData' member
                if(info.managedMachineData == null) {
                    info.managedMachineData = new ManagedMachineData();
                }
                managedMachineDataUtil.setMember(info.managedMachineData, theMemberName, theValue, theOnUpdateFlag);
            }else if(theMemberName.equals(cNameMachineAgentPairingData)) { // 'machineAgentPairingData' member
                 setMachineAgentPairingData(info, theValue);
           }else if(theMemberName.startsWith(machineAgentPairingDataUtil.getPrefix())) { // 'machineAgentPairingData' member
                 if(info.machineAgentPairingData == null) {
                      info.machineAgentPairingData = new MachineAgentPairingData();
                 }
                 machineAgentPairingDataUtil.setMember(info.machineAgentPairingData, theMemberName, theValue, theOnUpdateFlag);
            }else {
                if (theOnUpdateFlag) {
                     throw FaultUtil.createInvalidArgument(theMemberName, "Invalid member name.");
                }
            }
        }

        /**
         * Every entry is applied before validation, so validation sees the combined result. An
         * entry that fails partway leaves earlier entries already applied to the object.
         */
        public void update(final MachineInfo info, final Map<String, Object> theChangeSet) {
            for(final Entry<String, Object> entry : theChangeSet.entrySet()) {
                setMember(info, entry.getKey(), entry.getValue(), true);
            }
            validate(info);
        }

        @Override
        public Class<MachineInfo> getDataObjectClass() {
            return MachineInfo.class;
        }

        @Override
        public MachineInfo create() {
            return new MachineInfo();
        }

        @Override
        public void read(final MachineInfo info, final DALEntityDefinition theEntityDef, final DALPartialObject theObj) {
            for(final Entry<String, Object> entry : theEntityDef.entrySet(theObj)) {
                setMember(info, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(final MachineInfo info, final DALEntityDefinition theEntityDef, final DALPartialObject theObj) {
            if(info.base != null) {
                baseUtil.write(info.base, theEntityDef, theObj);
            }
            if(info.messageSecurityData != null) {
                messageSecurityDataUtil.write(info.messageSecurityData, theEntityDef, theObj);
            }
            if(info.managedMachineData != null) {
                managedMachineDataUtil.write(info.managedMachineData, theEntityDef, theObj);
            }
            if(info.machineAgentPairingData != null) {
                machineAgentPairingDataUtil.write(info.machineAgentPairingData, theEntityDef, theObj);
            }
        }

        @Override
        public Object checkForQuery(final String theMemberName, final Object theValue) {
            if(theMemberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if(theMemberName.equals(cNameId)) {
                try {
                    return (MachineId) theValue;
                }catch(final ClassCastException e) {
                    throw FaultUtil.createInvalidType(theMemberName, MachineId.class, "Invalid argument type for this member.");
                }
            }else if(theMemberName.equals(cNameBase)) {
                throw FaultUtil.createInvalidArgument(theMemberName, "Cannot query on complex member.");
            }else if(theMemberName.startsWith(baseUtil.getPrefix())) { // base member
                return baseUtil.checkForQuery(theMemberName, theValue);
            }else if(theMemberName.equals(cNameMessageSecurityData)) {
                throw FaultUtil.createInvalidArgument(theMemberName, "Cannot query on complex member.");
            }else if(theMemberName.startsWith(messageSecurityDataUtil.getPrefix())) { // messageSecurityData member
                return messageSecurityDataUtil.checkForQuery(theMemberName, theValue);
            }else if(theMemberName.equals(cNameManagedMachineData)) {
                throw FaultUtil.createInvalidArgument(theMemberName, "Cannot query on complex member.");
            }else if(theMemberName.startsWith(managedMachineDataUtil.getPrefix())) { // 'managedMachineData' member
                return managedMachineDataUtil.checkForQuery(theMemberName, theValue);
            }else if(theMemberName.equals(cNameMachineAgentPairingData)) {
                throw FaultUtil.createInvalidArgument(theMemberName, "Cannot query on complex member.");
            }else if(theMemberName.startsWith(machineAgentPairingDataUtil.getPrefix())) { // 'machineAgentPairingData' member
                return machineAgentPairingDataUtil.checkForQuery(theMemberName, theValue);
            }else {
                throw FaultUtil.createInvalidArgument(theMemberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(final String theMemberName) {
            if(theMemberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if(theMemberName.equals(cNameId)) {
                return MachineId.class;
            }else if(theMemberName.equals(cNameBase)) { // base member
                return MachineBase.class;
            }else if(theMemberName.startsWith(baseUtil.getPrefix())) {
                return baseUtil.getClass(theMemberName);
            }else if(theMemberName.equals(cNameMessageSecurityData)) { // messageSecurityData member
                return MessageSecurityData.class;
            }else if(theMemberName.startsWith(messageSecurityDataUtil.getPrefix())) { // messageSecurityData member
                return messageSecurityDataUtil.getClass(theMemberName);
            }else if(theMemberName.equals(cNameManagedMachineData)) { // 'managedMachineData' member
                return ManagedMachineData.class;
            }else if(theMemberName.startsWith(managedMachineDataUtil.getPrefix())) { // 'managedMachineData' member
                return managedMachineDataUtil.getClass(theMemberName);
            }else if(theMemberName.equals(cNameMachineAgentPairingData)) { // 'machineAgentPairingData' member
                return MachineAgentPairingData.class;
        }else if(theMemberName.startsWith(machineAgentPairingDataUtil.getPrefix())) { // 'machineAgentPairingData' member
                return machineAgentPairingDataUtil.getClass(theMemberName);
            }else {
                throw FaultUtil.createInvalidArgument(theMemberName, "Invalid member name.");
            }
        }

        /**
         * Only members that are present are validated; missing optional parts are not an error
         * here.
         */
        public void validate(final MachineInfo info) {
            if(info.base != null) {
                baseUtil.validate(info.base);
            }
            if(info.messageSecurityData != null) {
                messageSecurityDataUtil.validate(info.messageSecurityData);
            }
            if(info.managedMachineData != null) {
                managedMachineDataUtil.validate(info.managedMachineData);
            }
             if(info.machineAgentPairingData != null) {
               machineAgentPairingDataUtil.validate(info.machineAgentPairingData);
            }
        }

        @Override
        public List<ChangeDescription> diff(final MachineInfo info, final MachineInfo theReplacementInfo) {
            final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            final MachineId leftId = info == null ? null : info.id;
            final MachineId rightId = theReplacementInfo == null ? null : theReplacementInfo.id;
            if(!DiffUtil.equals(leftId, rightId)) {
                changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(leftId), DiffUtil.objectToString(rightId)));
            }

            final MachineBase leftBase = info == null ? null : info.base;
            final MachineBase rightBase = theReplacementInfo == null ? null : theReplacementInfo.base;
            changes.addAll(baseUtil.diff(leftBase, rightBase));

            final MessageSecurityData leftMessageSecurityData = info == null ? null : info.messageSecurityData;
            final MessageSecurityData rightMessageSecurityData = theReplacementInfo == null ? null : theReplacementInfo.messageSecurityData;
            changes.addAll(messageSecurityDataUtil.diff(leftMessageSecurityData, rightMessageSecurityData));

            final ManagedMachineData leftManagedMachineData = info == null ? null : info.managedMachineData;
            final ManagedMachineData rightManagedMachineData = theReplacementInfo == null ? null : theReplacementInfo.managedMachineData;
            changes.addAll(managedMachineDataUtil.diff(leftManagedMachineData, rightManagedMachineData));

            final MachineAgentPairingData leftMachineAgentPairingData = info == null ? null : info.machineAgentPairingData;
            final MachineAgentPairingData rightMachineAgentPairingData = theReplacementInfo == null ? null : theReplacementInfo.machineAgentPairingData;
            changes.addAll(machineAgentPairingDataUtil.diff(leftMachineAgentPairingData, rightMachineAgentPairingData));

            return changes;
        }

    }

}
