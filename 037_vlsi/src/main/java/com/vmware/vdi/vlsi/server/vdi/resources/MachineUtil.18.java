package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public interface MachineUtil {
    /**
     * Argument checking, member type lookup, validation and diffing for the
     * managed machine details data.
     */
    class ManagedMachineDetailsDataUtil implements ServerUtil<Machine.ManagedMachineDetailsData> {
        private final String cNameVirtualCenter;
        private final String cNameHostName;
        private final String cNameDatastorePaths;
        private final String cNameVirtualDisks;
        private final String cNamePersistentDisks;
        private final String cNamePersistentDiskRefIds;
        private final String cNameLastMaintenanceTime;
        private final String cNameOperation;
        private final String cNameOperationState;
        private final String cNameAutoRefreshLogOffSetting;
        private final String cNameInHoldCustomization;
        private final String cNameMissingInVCenter;
        private final String cNameCreateTime;
        private final String cNameCloneErrorMessage;
        private final String cNameCloneErrorTime;
        private final String cNameBaseImagePath;
        private final String cNameBaseImageSnapshotPath;
        private final String cNamePendingBaseImagePath;
        private final String cNamePendingBaseImageSnapshotPath;
        private final String cNameImageManagementStreamName;
        private final String cNameImageManagementTagName;
        private final String cNamePendingImageManagementStreamName;
        private final String cNamePendingImageManagementTagName;
        private final String cNameNetworkLabels;

        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameVirtualCenter)) {
                try {
                    // A null value passes this cast and is returned as null. Only a non-null value
                    // of another type reaches the catch and becomes an invalid-type fault.
                    return (VirtualCenterId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, VirtualCenterId.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameHostName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDatastorePaths)) {
                // Array members come back as collections, not arrays. A null value gives an empty
                // set, so callers never have to check for null here.
                Set<String> retSet = new HashSet<String>();
                if (value == null) {
                    return retSet;
                }
                try {
                    // Copying into a HashSet drops duplicate paths and loses the array order. For
                    // example, {"p1", "p2", "p1"} becomes a set of two entries.
                    String[] original = (String[]) value;
                    for (String val : original) {
                        retSet.add(val);
                    }
                    return retSet;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String[].class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameVirtualDisks)) {
                // Duplicates are removed using the equals and hashCode of Machine.VirtualDiskData,
                // so two equal disk entries count as one.
                Set<Machine.VirtualDiskData> retSet = new HashSet<Machine.VirtualDiskData>();
                if (value == null) {
                    return retSet;
                }
                try {
                    Machine.VirtualDiskData[] original = (Machine.VirtualDiskData[]) value;
                    for (Machine.VirtualDiskData val : original) {
                        retSet.add(val);
                    }
                    return retSet;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Machine.VirtualDiskData[].class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePersistentDisks)) {
                // A null array gives an empty set, and equal PersistentDiskId entries collapse to
                // one.
                Set<PersistentDiskId> retSet = new HashSet<PersistentDiskId>();
                if (value == null) {
                    return retSet;
                }
                try {
                    PersistentDiskId[] original = (PersistentDiskId[]) value;
                    for (PersistentDiskId val : original) {
                        retSet.add(val);
                    }
                    return retSet;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, PersistentDiskId[].class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePersistentDiskRefIds)) {
                // Unlike the path and disk members, reference ids go into a List. This keeps both
                // their order and any duplicates: {"r1", "r1"} stays two entries.
                List<String> retList = new ArrayList<String>();
                if (value == null) {
                    return retList;
                }
                try {
                    String[] original = (String[]) value;
                    for (String val : original) {
                        retList.add(val);
                    }
                    return retList;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String[].class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameLastMaintenanceTime)) {
                try {
                    return (Calendar) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Calendar.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameOperation)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameOperationState)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameAutoRefreshLogOffSetting)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameInHoldCustomization)) {
                try {
                    // The wrapper is converted to a primitive boolean, which is boxed again as the
                    // Object result. A non-Boolean value is reported with Boolean.class as the
                    // expected type.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Boolean.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameMissingInVCenter)) {
                try {
                    // Same conversion as the hold-customization member. A non-Boolean value gives
                    // an invalid-type fault naming Boolean.class.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Boolean.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCreateTime)) {
                try {
                    return (Calendar) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Calendar.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCloneErrorMessage)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCloneErrorTime)) {
                try {
                    return (Calendar) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Calendar.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameBaseImagePath)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameBaseImageSnapshotPath)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePendingBaseImagePath)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePendingBaseImageSnapshotPath)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameImageManagementStreamName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameImageManagementTagName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePendingImageManagementStreamName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNamePendingImageManagementTagName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameNetworkLabels)) {
                // Network labels are kept as a List, so entry order and duplicates are preserved.
                // A null value gives an empty list.
                List<Machine.NetworkLabelData> retList = new ArrayList<Machine.NetworkLabelData>();
                if (value == null) {
                    return retList;
                }
                try {
                    Machine.NetworkLabelData[] original = (Machine.NetworkLabelData[]) value;
                    for (Machine.NetworkLabelData val : original) {
                        retList.add(val);
                    }
                    return retList;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(
                        memberName, Machine.NetworkLabelData[].class, "Invalid argument type for this member.");
                }
            }
            // Reached only when the name matches none of the known members. The fault carries the
            // name that was supplied.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameVirtualCenter)) {
                return VirtualCenterId.class;
            } else if (memberName.equals(cNameHostName)) {
                return String.class;
            } else if (memberName.equals(cNameDatastorePaths)) {
                return String[].class;
            } else if (memberName.equals(cNameVirtualDisks)) {
                return Machine.VirtualDiskData[].class;
            } else if (memberName.equals(cNamePersistentDisks)) {
                return PersistentDiskId[].class;
            } else if (memberName.equals(cNamePersistentDiskRefIds)) {
                return String[].class;
            } else if (memberName.equals(cNameLastMaintenanceTime)) {
                return Calendar.class;
            } else if (memberName.equals(cNameOperation)) {
                return String.class;
            } else if (memberName.equals(cNameOperationState)) {
                return String.class;
            } else if (memberName.equals(cNameAutoRefreshLogOffSetting)) {
                return String.class;
            } else if (memberName.equals(cNameInHoldCustomization)) {
                return Boolean.class;
            } else if (memberName.equals(cNameMissingInVCenter)) {
                return Boolean.class;
            } else if (memberName.equals(cNameCreateTime)) {
                return Calendar.class;
            } else if (memberName.equals(cNameCloneErrorMessage)) {
                return String.class;
            } else if (memberName.equals(cNameCloneErrorTime)) {
                return Calendar.class;
            } else if (memberName.equals(cNameBaseImagePath)) {
                return String.class;
            } else if (memberName.equals(cNameBaseImageSnapshotPath)) {
                return String.class;
            } else if (memberName.equals(cNamePendingBaseImagePath)) {
                return String.class;
            } else if (memberName.equals(cNamePendingBaseImageSnapshotPath)) {
                return String.class;
            } else if (memberName.equals(cNameImageManagementStreamName)) {
                return String.class;
            } else if (memberName.equals(cNameImageManagementTagName)) {
                return String.class;
            } else if (memberName.equals(cNamePendingImageManagementStreamName)) {
                return String.class;
            } else if (memberName.equals(cNamePendingImageManagementTagName)) {
                return String.class;
            } else if (memberName.equals(cNameNetworkLabels)) {
                return Machine.NetworkLabelData[].class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Checks nested entries and enumerated string members. The first failure is thrown and the
         * remaining checks are skipped, so the check order decides which fault the caller sees.
         * The data argument itself must be non-null.
         */
        public void validate(Machine.ManagedMachineDetailsData data) {
            if (data.virtualDisks != null) {
                for (int i = 0; i < data.virtualDisks.length; i++) {
                    // The fault path carries the element index: the member name followed by "[i]".
                    // For example, a bad third disk is reported as the member name plus "[2]".
                    // Null array fields are skipped.
                    new VirtualDiskDataUtil(cNameVirtualDisks + "[" + i + "]")
                        .validate(data.virtualDisks[i]);
                }
            }
            // Null and the empty string both mean the member is not set and are accepted. Any
            // other value must be one of the MachineOperation constants.
            if (data.operation != null && !"".equals(data.operation) &&
                !MachineConstants.MachineOperation.contains(data.operation)) {
                throw FaultUtil
                    .createInvalidArgument(cNameOperation, "Invalid value for member");
            }
            // The same rule applies: null or "" is allowed, and anything else must be a
            // MachineOperationState constant.
            if (data.operationState != null && !"".equals(data.operationState) &&
                !MachineConstants.MachineOperationState.contains(data.operationState)) {
                throw FaultUtil
                    .createInvalidArgument(cNameOperationState,
                            "Invalid value for member");
            }
            // The log-off setting is checked against the desktop OperationLogoffPolicy constants,
            // not a machine constant set. Null or "" is allowed.
            if (data.autoRefreshLogOffSetting != null && !"".equals(data.autoRefreshLogOffSetting) &&
                !DesktopConstants.OperationLogoffPolicy.contains(data.autoRefreshLogOffSetting)) {
                throw FaultUtil
                    .createInvalidArgument(cNameAutoRefreshLogOffSetting,
                            "Invalid value for member");
            }
            if (data.networkLabels != null) {
                for (int i = 0; i < data.networkLabels.length; i++) {
                    // Each label is validated with its indexed path, the member name followed by
                    // "[i]", so a fault points at the exact entry.
                    new NetworkLabelDataUtil(cNameNetworkLabels + "[" + i + "]")
                        .validate(data.networkLabels[i]);
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(Machine.ManagedMachineDetailsData a,
                Machine.ManagedMachineDetailsData b) {
            // Entries are added in the fixed member order below, so callers get a stable ordering.
            List<ChangeDescription> list = new ArrayList<ChangeDescription>();

            // VirtualCenter
            VirtualCenterId valueA = (a == null) ? null : a.virtualCenter;
            VirtualCenterId valueB = (b == null) ? null : b.virtualCenter;

            // DiffUtil.equals decides equality, including the null cases. Both sides are converted
            // with DiffUtil.objectToString only when a change is recorded.
            if (!DiffUtil.equals(valueA, valueB)) {
                list.add(new ChangeDescription(cNameVirtualCenter, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA),
                        DiffUtil.objectToString(valueB)));
            }
            // HostName
            String valueA1 = (a == null) ? null : a.hostName;
            String valueB1 = (b == null) ? null : b.hostName;

            if (!DiffUtil.equals(valueA1, valueB1)) {
                list.add(new ChangeDescription(cNameHostName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA1),
                        DiffUtil.objectToString(valueB1)));
            }
            // LastMaintenanceTime
            Calendar valueA2 = (a == null) ? null : a.lastMaintenanceTime;
            Calendar valueB2 = (b == null) ? null : b.lastMaintenanceTime;

            // Calendar values are compared through DiffUtil.equals. How two Calendars with the
            // same instant but different settings compare depends on that method.
            if (!DiffUtil.equals(valueA2, valueB2)) {
                list.add(new ChangeDescription(cNameLastMaintenanceTime, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA2),
                        DiffUtil.objectToString(valueB2)));
            }
            // Operation
            String valueA3 = (a == null) ? null : a.operation;
            String valueB3 = (b == null) ? null : b.operation;

            if (!DiffUtil.equals(valueA3, valueB3)) {
                list.add(new ChangeDescription(cNameOperation, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA3),
                        DiffUtil.objectToString(valueB3)));
            }
            // OperationState
            String valueA4 = (a == null) ? null : a.operationState;
            String valueB4 = (b == null) ? null : b.operationState;

            if (!DiffUtil.equals(valueA4, valueB4)) {
                list.add(new ChangeDescription(cNameOperationState, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA4),
                        DiffUtil.objectToString(valueB4)));
            }
            // AutoRefreshLogOffSetting
            String valueA5 = (a == null) ? null : a.autoRefreshLogOffSetting;
            String valueB5 = (b == null) ? null : b.autoRefreshLogOffSetting;

            if (!DiffUtil.equals(valueA5, valueB5)) {
                list.add(new ChangeDescription(cNameAutoRefreshLogOffSetting, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA5),
                        DiffUtil.objectToString(valueB5)));
            }
            // InHoldCustomization
            Boolean valueA6 = (a == null) ? null : a.inHoldCustomization;
            Boolean valueB6 = (b == null) ? null : b.inHoldCustomization;

            // The Boolean fields are compared as wrappers, so null and false count as a change
            // when DiffUtil.equals treats them as different.
            if (!DiffUtil.equals(valueA6, valueB6)) {
                list.add(new ChangeDescription(cNameInHoldCustomization, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA6),
                        DiffUtil.objectToString(valueB6)));
            }
            // MissingInVCenter
            Boolean valueA7 = (a == null) ? null : a.missingInVCenter;
            Boolean valueB7 = (b == null) ? null : b.missingInVCenter;

            if (!DiffUtil.equals(valueA7, valueB7)) {
                list.add(new ChangeDescription(cNameMissingInVCenter, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA7),
                        DiffUtil.objectToString(valueB7)));
            }
            // CreateTime
            Calendar valueA8 = (a == null) ? null : a.createTime;
            Calendar valueB8 = (b == null) ? null : b.createTime;

            if (!DiffUtil.equals(valueA8, valueB8)) {
                list.add(new ChangeDescription(cNameCreateTime, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA8),
                        DiffUtil.objectToString(valueB8)));
            }
            // CloneErrorMessage
            String valueA9 = (a == null) ? null : a.cloneErrorMessage;
            String valueB9 = (b == null) ? null : b.cloneErrorMessage;

            if (!DiffUtil.equals(valueA9, valueB9)) {
                list.add(new ChangeDescription(cNameCloneErrorMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA9),
                        DiffUtil.objectToString(valueB9)));
            }
            // CloneErrorTime
            Calendar valueA10 = (a == null) ? null : a.cloneErrorTime;
            Calendar valueB10 = (b == null) ? null : b.cloneErrorTime;

            if (!DiffUtil.equals(valueA10, valueB10)) {
                list.add(new ChangeDescription(cNameCloneErrorTime, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA10),
                        DiffUtil.objectToString(valueB10)));
            }
            // BaseImagePath
            String valueA11 = (a == null) ? null : a.baseImagePath;
            String valueB11 = (b == null) ? null : b.baseImagePath;

            if (!DiffUtil.equals(valueA11, valueB11)) {
                list.add(new ChangeDescription(cNameBaseImagePath, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA11),
                        DiffUtil.objectToString(valueB11)));
            }
            // BaseImageSnapshotPath
            String valueA12 = (a == null) ? null : a.baseImageSnapshotPath;
            String valueB12 = (b == null) ? null : b.baseImageSnapshotPath;

            if (!DiffUtil.equals(valueA12, valueB12)) {
                list.add(new ChangeDescription(cNameBaseImageSnapshotPath, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA12),
                        DiffUtil.objectToString(valueB12)));
            }
            // PendingBaseImagePath
            String valueA13 = (a == null) ? null : a.pendingBaseImagePath;
            String valueB13 = (b == null) ? null : b.pendingBaseImagePath;

            if (!DiffUtil.equals(valueA13, valueB13)) {
                list.add(new ChangeDescription(cNamePendingBaseImagePath, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA13),
                        DiffUtil.objectToString(valueB13)));
            }
            // PendingBaseImageSnapshotPath
            String valueA14 = (a == null) ? null : a.pendingBaseImageSnapshotPath;
            String valueB14 = (b == null) ? null : b.pendingBaseImageSnapshotPath;

            if (!DiffUtil.equals(valueA14, valueB14)) {
                list.add(new ChangeDescription(cNamePendingBaseImageSnapshotPath, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA14),
                        DiffUtil.objectToString(valueB14)));
            }
            // ImageManagementStreamName
            String valueA15 = (a == null) ? null : a.imageManagementStreamName;
            String valueB15 = (b == null) ? null : b.imageManagementStreamName;

            if (!DiffUtil.equals(valueA15, valueB15)) {
                list.add(new ChangeDescription(cNameImageManagementStreamName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA15),
                        DiffUtil.objectToString(valueB15)));
            }
            // ImageManagementTagName
            String valueA16 = (a == null) ? null : a.imageManagementTagName;
            String valueB16 = (b == null) ? null : b.imageManagementTagName;

            if (!DiffUtil.equals(valueA16, valueB16)) {
                list.add(new ChangeDescription(cNameImageManagementTagName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA16),
                        DiffUtil.objectToString(valueB16)));
            }
            // PendingImageManagementStreamName
            String valueA17 = (a == null) ? null : a.pendingImageManagementStreamName;
            String valueB17 = (b == null) ? null : b.pendingImageManagementStreamName;

            if (!DiffUtil.equals(valueA17, valueB17)) {
                // The change type is always MODIFY here, even when one side is null. Additions and
                // removals are not marked differently.
                list.add(new ChangeDescription(cNamePendingImageManagementStreamName,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA17),
                        DiffUtil.objectToString(valueB17)));
            }
            // PendingImageManagementTagName
            String valueA18 = (a == null) ? null : a.pendingImageManagementTagName;
            String valueB18 = (b == null) ? null : b.pendingImageManagementTagName;

            if (!DiffUtil.equals(valueA18, valueB18)) {
                list.add(new ChangeDescription(cNamePendingImageManagementTagName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(valueA18),
                        DiffUtil.objectToString(valueB18)));
            }
            // The returned list is a new ArrayList that the caller owns and may change.
            return list;
        }
    }
}
