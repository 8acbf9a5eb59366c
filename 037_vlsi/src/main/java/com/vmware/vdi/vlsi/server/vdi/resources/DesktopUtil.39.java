package com.vmware.vdi.vlsi.server.vdi.resources;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the server-side helpers for the desktop data objects. Each nested class checks query
 * values, maps member names to types, and diffs two instances of one data object.
 */
public interface DesktopUtil {

    /**
     * Helper for Desktop.DesktopAssignmentData. The members handled by checkForQuery, getClass and
     * diff must stay the same set, so a member added to one method needs adding to the other two.
     */
    class DesktopAssignmentDataUtil implements ServerUtil<Desktop.DesktopAssignmentData> {

        /**
         * Checks that a query value has the Java type of the named member and returns it. A null
         * or unknown member name is rejected with an invalid-argument fault, and a value of the
         * wrong type becomes an invalid-type fault instead of a ClassCastException.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            // The literal "null" is reported as the argument name because the name itself is
            // missing.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameName)) { // string
                try {
                    // A plain reference cast lets a null value through, so a null string query
                    // value is returned as null.
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDisplayName)) { // string
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameEnabled)) { // boolean
                try {
                    // Calling booleanValue() on a null value throws NullPointerException, not
                    // ClassCastException, so a null value for this member is not turned into an
                    // invalid-type fault.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameType)) { // string
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameSource)) { // string
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameGlobalEntitlement)) {
                try {
                    return (GlobalEntitlementId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName,
                            GlobalEntitlementId.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameNumMachines)) { // int
                try {
                    // Unboxing here means a null value throws NullPointerException instead of the
                    // invalid-type fault.
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameOperatingSystem)) { // string
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameOperatingSystemArchitecture)) { // string
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameEnableGRIDvGPUs)) { // boolean
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameRenderer3D)) { // string
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameAllowUsersToChooseProtocol)) { // boolean
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameAllowMultipleSessionsPerUser)) { // boolean
                try {
                    // No unboxing here, unlike the enabled member, so a null value passes through
                    // as null.
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameAllowUsersToResetMachines)) { // boolean
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDefaultDisplayProtocol)) { // string
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameEnableHTMLAccess)) { // boolean
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameEnableCollaboration)) { // boolean
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameUserAssignment)) { // string
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameMultipleSessionAutoClean)) { // boolean
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCloudManaged)) { // boolean
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCloudAssigned)) { // boolean
                try {
                    return (Boolean) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameNumAssignedMachines)) { // int
                try {
                    // A null value fails on unboxing, as for numMachines.
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class,
                            "Invalid argument type for this member.");
                }
            }
            // Reached only when no member name matched. The caller gets a fault, never a null
            // result.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Returns the wrapper class for each member, for example Boolean.class for a boolean
         * member and Integer.class for an int member. It must agree with the casts in
         * checkForQuery.
         */
        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(cNameName)) {
                return String.class;
            } else if (memberName.equals(cNameDisplayName)) {
                return String.class;
            } else if (memberName.equals(cNameEnabled)) {
                return Boolean.class;
            } else if (memberName.equals(cNameType)) {
                return String.class;
            } else if (memberName.equals(cNameSource)) {
                return String.class;
            } else if (memberName.equals(cNameGlobalEntitlement)) {
                return GlobalEntitlementId.class;
            } else if (memberName.equals(cNameNumMachines)) {
                return Integer.class;
            } else if (memberName.equals(cNameOperatingSystem)) {
                return String.class;
            } else if (memberName.equals(cNameOperatingSystemArchitecture)) {
                return String.class;
            } else if (memberName.equals(cNameEnableGRIDvGPUs)) {
                return Boolean.class;
            } else if (memberName.equals(cNameRenderer3D)) {
                return String.class;
            } else if (memberName.equals(cNameAllowUsersToChooseProtocol)) {
                return Boolean.class;
            } else if (memberName.equals(cNameAllowMultipleSessionsPerUser)) {
                return Boolean.class;
            } else if (memberName.equals(cNameAllowUsersToResetMachines)) {
                return Boolean.class;
            } else if (memberName.equals(cNameDefaultDisplayProtocol)) {
                return String.class;
            } else if (memberName.equals(cNameEnableHTMLAccess)) {
                return Boolean.class;
            } else if (memberName.equals(cNameEnableCollaboration)) {
                return Boolean.class;
            } else if (memberName.equals(cNameUserAssignment)) {
                return String.class;
            } else if (memberName.equals(cNameMultipleSessionAutoClean)) {
                return Boolean.class;
            } else if (memberName.equals(cNameCloudManaged)) {
                return Boolean.class;
            } else if (memberName.equals(cNameCloudAssigned)) {
                return Boolean.class;
            } else if (memberName.equals(cNameNumAssignedMachines)) {
                return Integer.class;
            }
            // Unknown names fault here the same way as in checkForQuery.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Checks that the enumerated string members hold allowed values. It throws at the first
         * bad member, so only one member is reported per call.
         */
        public void validate(Desktop.DesktopAssignmentData data) {
            // The type, source, renderer, display protocol and user assignment members must always
            // be in their constant sets. Unlike the two operating-system members, they get no null
            // or empty exemption here.
            if (!DesktopConstants.Type.contains(data.type)) {
                throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
            }
            if (!DesktopConstants.Source.contains(data.source)) {
                throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
            }
            // The operating system may be left unset. Both null and "" skip the check, and only a
            // non-empty value must be a known operating system.
            if (data.operatingSystem != null && !"".equals(data.operatingSystem) && !MachineConstants.MachineOperatingSystem.contains(data.operatingSystem)) {
                throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member");
            }
            // The architecture follows the same rule: null or "" is accepted, and any other value
            // must be in the known set.
            if (data.operatingSystemArchitecture != null && !"".equals(data.operatingSystemArchitecture) && !MachineConstants.MachineOperatingSystemArchitecture.contains(data.operatingSystemArchitecture)) {
                throw FaultUtil.createInvalidArgument(cNameOperatingSystemArchitecture, "Invalid value for member");
            }
            if (!DesktopConstants.Rendering3DType.contains(data.renderer3D)) {
                throw FaultUtil.createInvalidArgument(cNameRenderer3D, "Invalid value for member");
            }
            if (!DesktopConstants.DisplayProtocol.contains(data.defaultDisplayProtocol)) {
                throw FaultUtil.createInvalidArgument(cNameDefaultDisplayProtocol,
                        "Invalid value for member");
            }
            if (!DesktopConstants.UserAssignment.contains(data.userAssignment)) {
                throw FaultUtil.createInvalidArgument(cNameUserAssignment, "Invalid value for member");
            }
        }

        /**
         * Lists the members that differ between left and right, in member declaration order. A
         * null left or right is treated as having every member null, so diffing against null
         * reports each member that is set on the other side. Every entry is recorded as MODIFY,
         * even when one side is null.
         */
        @Override
        public List<ChangeDescription> diff(Desktop.DesktopAssignmentData left,
                Desktop.DesktopAssignmentData right) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            // The null check is repeated for each member so that a null side yields null values
            // instead of a NullPointerException.
            String lName = (left == null) ? null : left.name;
            String rName = (right == null) ? null : right.name;
            if (!DiffUtil.equals(lName, rName)) {
                changes.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lName), DiffUtil.objectToString(rName)));
            }
            String ldisplayName = (left == null) ? null : left.displayName;
            String rdisplayName = (right == null) ? null : right.displayName;
            if (!DiffUtil.equals(ldisplayName, rdisplayName)) {
                changes.add(new ChangeDescription(cNameDisplayName, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(ldisplayName),
                        DiffUtil.objectToString(rdisplayName)));
            }
            // The primitive value is boxed so that a missing side (null) can be told apart from a
            // present false value. For example, left null and right enabled=false still records a
            // change.
            Boolean lenabled = (left == null) ? null : Boolean.valueOf(left.enabled);
            Boolean renabled = (right == null) ? null : Boolean.valueOf(right.enabled);
            if (!DiffUtil.equals(lenabled, renabled)) {
                changes.add(new ChangeDescription(cNameEnabled, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lenabled), DiffUtil.objectToString(renabled)));
            }
            String ltype = (left == null) ? null : left.type;
            String rtype = (right == null) ? null : right.type;
            if (!DiffUtil.equals(ltype, rtype)) {
                changes.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(ltype), DiffUtil.objectToString(rtype)));
            }
            String lSource = (left == null) ? null : left.source;
            String rSource = (right == null) ? null : right.source;
            if (!DiffUtil.equals(lSource, rSource)) {
                changes.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lSource), DiffUtil.objectToString(rSource)));
            }
            GlobalEntitlementId lGEntitlement = (left == null) ? null : left.globalEntitlement;
            GlobalEntitlementId rGEntitlement = (right == null) ? null : right.globalEntitlement;
            if (!DiffUtil.equals(lGEntitlement, rGEntitlement)) {
                changes.add(new ChangeDescription(cNameGlobalEntitlement, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lGEntitlement),
                        DiffUtil.objectToString(rGEntitlement)));
            }
            // Boxing the count lets null mean a missing side, distinct from 0. Left with 3
            // machines and right null gives one change for this member.
            Integer lNumMachines = (left == null) ? null : Integer.valueOf(left.numMachines);
            Integer rNumMachines = (right == null) ? null : Integer.valueOf(right.numMachines);
            if (!DiffUtil.equals(lNumMachines, rNumMachines)) {
                changes.add(new ChangeDescription(cNameNumMachines, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lNumMachines),
                        DiffUtil.objectToString(rNumMachines)));
            }
            String lOperatingSystem = (left == null) ? null : left.operatingSystem;
            String rOperatingSystem = (right == null) ? null : right.operatingSystem;
            if (!DiffUtil.equals(lOperatingSystem, rOperatingSystem)) {
                changes.add(new ChangeDescription(cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lOperatingSystem),
                        DiffUtil.objectToString(rOperatingSystem)));
            }
            String lOperatingSystemArchitecture = (left == null) ? null : left.operatingSystemArchitecture;
            String rOperatingSystemArchitecture = (right == null) ? null : right.operatingSystemArchitecture;
            if (!DiffUtil.equals(lOperatingSystemArchitecture, rOperatingSystemArchitecture)) {
                changes.add(new ChangeDescription(cNameOperatingSystemArchitecture, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lOperatingSystemArchitecture),
                        DiffUtil.objectToString(rOperatingSystemArchitecture)));
            }
            Boolean lenableGRIDvGPUs = (left == null) ? null : Boolean.valueOf(left.enableGRIDvGPUs);
            Boolean renableGRIDvGPUs = (right == null) ? null : Boolean.valueOf(right.enableGRIDvGPUs);
            if (!DiffUtil.equals(lenableGRIDvGPUs, renableGRIDvGPUs)) {
                changes.add(new ChangeDescription(cNameEnableGRIDvGPUs, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lenableGRIDvGPUs),
                        DiffUtil.objectToString(renableGRIDvGPUs)));
            }
            String lrenderer3D = (left == null) ? null : left.renderer3D;
            String rrenderer3D = (right == null) ? null : right.renderer3D;
            if (!DiffUtil.equals(lrenderer3D, rrenderer3D)) {
                changes.add(new ChangeDescription(cNameRenderer3D, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lrenderer3D), DiffUtil.objectToString(rrenderer3D)));
            }
            Boolean lallowUsersToChooseProtocol = (left == null) ? null : Boolean.valueOf(left.allowUsersToChooseProtocol);
            Boolean rallowUsersToChooseProtocol = (right == null) ? null : Boolean.valueOf(right.allowUsersToChooseProtocol);
            if (!DiffUtil.equals(lallowUsersToChooseProtocol, rallowUsersToChooseProtocol)) {
                changes.add(new ChangeDescription(cNameAllowUsersToChooseProtocol,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lallowUsersToChooseProtocol),
                        DiffUtil.objectToString(rallowUsersToChooseProtocol)));
            }
            // This member is read without Boolean.valueOf, unlike enabled, so its value may itself
            // be null even when the side exists.
            Boolean lallowMultipleSessionsPerUser = (left == null) ? null : left.allowMultipleSessionsPerUser;
            Boolean rallowMultipleSessionsPerUser = (right == null) ? null : right.allowMultipleSessionsPerUser;
            if (!DiffUtil.equals(lallowMultipleSessionsPerUser, rallowMultipleSessionsPerUser)) {
                changes.add(new ChangeDescription(cNameAllowMultipleSessionsPerUser,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lallowMultipleSessionsPerUser),
                        DiffUtil.objectToString(rallowMultipleSessionsPerUser)));
            }
            Boolean lallowUsersToResetMachines = (left == null) ? null : Boolean.valueOf(left.allowUsersToResetMachines);
            Boolean rallowUsersToResetMachines = (right == null) ? null : Boolean.valueOf(right.allowUsersToResetMachines);
            if (!DiffUtil.equals(lallowUsersToResetMachines, rallowUsersToResetMachines)) {
                changes.add(new ChangeDescription(cNameAllowUsersToResetMachines,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil
                                .objectToString(lallowUsersToResetMachines), DiffUtil
                                .objectToString(rallowUsersToResetMachines)));
            }
            String ldefaultDisplayProtocol = (left == null) ? null : left.defaultDisplayProtocol;
            String rdefaultDisplayProtocol = (right == null) ? null : right.defaultDisplayProtocol;
            if (!DiffUtil.equals(ldefaultDisplayProtocol, rdefaultDisplayProtocol)) {
                changes.add(new ChangeDescription(cNameDefaultDisplayProtocol, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(ldefaultDisplayProtocol),
                        DiffUtil.objectToString(rdefaultDisplayProtocol)));
            }
            Boolean lenableHTMLAccess = (left == null) ? null : left.enableHTMLAccess;
            Boolean renableHTMLAccess = (right == null) ? null : right.enableHTMLAccess;
            if (!DiffUtil.equals(lenableHTMLAccess, renableHTMLAccess)) {
                changes.add(new ChangeDescription(cNameEnableHTMLAccess, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lenableHTMLAccess),
                        DiffUtil.objectToString(renableHTMLAccess)));
            }
            Boolean lenableCollaboration = (left == null) ? null : left.enableCollaboration;
            Boolean renableCollaboration = (right == null) ? null : right.enableCollaboration;
            if (!DiffUtil.equals(lenableCollaboration, renableCollaboration)) {
                changes.add(new ChangeDescription(cNameEnableCollaboration, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lenableCollaboration),
                        DiffUtil.objectToString(renableCollaboration)));
            }
            String luserAssignment = (left == null) ? null : left.userAssignment;
            String ruserAssignment = (right == null) ? null : right.userAssignment;
            if (!DiffUtil.equals(luserAssignment, ruserAssignment)) {
                changes.add(new ChangeDescription(cNameUserAssignment, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(luserAssignment),
                        DiffUtil.objectToString(ruserAssignment)));
            }
            Boolean lmultipleSessionAutoClean = (left == null) ? null : Boolean.valueOf(left.multipleSessionAutoClean);
            Boolean rmultipleSessionAutoClean = (right == null) ? null : Boolean.valueOf(right.multipleSessionAutoClean);
            if (!DiffUtil.equals(lmultipleSessionAutoClean, rmultipleSessionAutoClean)) {
                changes.add(new ChangeDescription(cNameMultipleSessionAutoClean, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lmultipleSessionAutoClean),
                        DiffUtil.objectToString(rmultipleSessionAutoClean)));
            }
            Boolean lcloudManaged = (left == null) ? null : left.cloudManaged;
            Boolean rcloudManaged = (right == null) ? null : right.cloudManaged;
            if (!DiffUtil.equals(lcloudManaged, rcloudManaged)) {
                changes.add(new ChangeDescription(cNameCloudManaged, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lcloudManaged),
                        DiffUtil.objectToString(rcloudManaged)));
            }
            Boolean lcloudAssigned = (left == null) ? null : left.cloudAssigned;
            Boolean rcloudAssigned = (right == null) ? null : right.cloudAssigned;
            if (!DiffUtil.equals(lcloudAssigned, rcloudAssigned)) {
                changes.add(new ChangeDescription(cNameCloudAssigned, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lcloudAssigned),
                        DiffUtil.objectToString(rcloudAssigned)));
            }
            // The assigned-machines count is read as an Integer object, so it may be null on a
            // present side.
            Integer lnumAssignedMachines = (left == null) ? null : left.numAssignedMachines;
            Integer rnumAssignedMachines = (right == null) ? null : right.numAssignedMachines;
            if (!DiffUtil.equals(lnumAssignedMachines, rnumAssignedMachines)) {
                changes.add(new ChangeDescription(cNameNumAssignedMachines, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(lnumAssignedMachines),
                        DiffUtil.objectToString(rnumAssignedMachines)));
            }
            // The list is empty when no member differs.
            return changes;
        }
        private final String cNameName;
        private final String cNameDisplayName;
        private final String cNameEnabled;
        private final String cNameType;
        private final String cNameSource;
        private final String cNameGlobalEntitlement;
        private final String cNameNumMachines;
        private final String cNameOperatingSystem;
        private final String cNameOperatingSystemArchitecture;
        private final String cNameEnableGRIDvGPUs;
        private final String cNameRenderer3D;
        private final String cNameAllowUsersToChooseProtocol;
        private final String cNameAllowMultipleSessionsPerUser;
        private final String cNameAllowUsersToResetMachines;
        private final String cNameDefaultDisplayProtocol;
        private final String cNameEnableHTMLAccess;
        private final String cNameEnableCollaboration;
        private final String cNameUserAssignment;
        private final String cNameMultipleSessionAutoClean;
        private final String cNameCloudManaged;
        private final String cNameCloudAssigned;
        private final String cNameNumAssignedMachines;
    }
    /**
     * Helper for Desktop.DesktopDetailData. The prefix field sits next to the member-name fields.
     */
    class DesktopDetailDataUtil implements ServerUtil<Desktop.DesktopDetailData> {
        private final String prefix;
        private final String cNameName;
        private final String cNameDisplayName;
        private final String cNameType;
        private final String cNameEnabled;
        private final String cNameRenderer3D;
        private final String cNameOperatingSystem;
        private final String cNameOperatingSystemArchitecture;
        private final String cNameAvmEndpoints;
        private final String cNameSupportedDomains;
        private final String cNameUemAgentVersion;
        private final String cNameVcenterUrl;
        private final String cNameCreationTime;
        private final String cNameLastModifiedTime;
        private final String cNameNumOfEntitledUsers;
        private final String cNameNumMachines;

        /**
         * Renderer value used as the default for detail data.
         */
        public static final String DEFAULT_RENDERER3D = "DISABLED";

        public DesktopDetailDataUtil() {
            this(null);
        }
    }
}
