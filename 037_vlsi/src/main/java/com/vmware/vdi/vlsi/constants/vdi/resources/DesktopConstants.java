package com.vmware.vdi.vlsi.constants.vdi.resources;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the string values accepted for desktop settings, grouped by setting. Each nested class
 * pairs its constants with a contains check that tests membership in exactly that group.
 */
public class DesktopConstants {
    /**
     * An upper bound of 100 on the results returned by one desktop get request. Callers wanting
     * more must split the work into requests of at most this size.
     */
    public static final int DESKTOP_MAXIMUM_GET_RESULTS = 100;

    /**
     * Specifies what will be done with the desktops (virtual machines) at the end of the
     * day or session whichever is appropriate.
     */
    public static class PowerPolicy {
        /**
         * Desktops will not be restarted nor shut down
         */
        public static final String TAKE_NO_POWER_ACTION = "TAKE_NO_POWER_ACTION";

        /**
         * Desktops will be automatically restarted after user logoff.
         * This is a feature available only in specific desktop types.
         */
        public static final String ALWAYS_POWERED_ON = "ALWAYS_POWERED_ON";

        /**
         * Desktops will be automatically suspended after user logoff.
         * This is a feature available only in specific desktop types.
         */
        public static final String SUSPEND = "SUSPEND";

        /**
         * Desktops will be automatically powered off after user logoff.
         * This is a feature available only in specific desktop types.
         */
        public static final String POWER_OFF = "POWER_OFF";

        /**
         * Stays null until the first contains call fills it. Any constant added to this class must
         * also be added to the set below, or contains will reject it.
         */
        private static Set<String> __values = null;
        /**
         * Returns true only for an exact, case-sensitive match with one of the four constants
         * above. For example, "SUSPEND" passes, while "suspend" or " SUSPEND" do not. A null value
         * returns false because null is never added to the set.
         */
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(TAKE_NO_POWER_ACTION);
                __values.add(ALWAYS_POWERED_ON);
                __values.add(SUSPEND);
                __values.add(POWER_OFF);
            }
            return __values.contains(value);
        }
    }

    /**
     * Specifies the state that would result when a logged in user intentionally or
     * otherwise disconnects a session without logging off.
     */
    public static class AutomaticLogoffPolicy {
        /**
         * An optional logoff policy that specifies that upon disconnect a VM can be
         * made available or refreshed to a new session without contacting the VM.
         */
        public static final String IMMEDIATELY = "IMMEDIATELY";

        /**
         * An optional logoff policy that specifies that a disconnected VM
         * should not be refreshed even for a new session.
         */
        public static final String NEVER = "NEVER";

        /**
         * An optional logoff policy that specifies that upon disconnect, a VM can be
         * used or refreshed to a new session after a particular time has passed without
         * contacting it. The time is configured in minutes.
         */
        public static final String AFTER = "AFTER";

        private static Set<String> __values = null;
        /**
         * An exact, case-sensitive match against IMMEDIATELY, NEVER or AFTER. A null value returns
         * false.
         */
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(IMMEDIATELY);
                __values.add(NEVER);
                __values.add(AFTER);
            }
            return __values.contains(value);
        }
    }

    public static class DisplayProtocol {
        /**
         * RDP display protocol name.
         */
        public static final String RDP = "RDP";

        /**
         * PCOIP display protocol name.
         */
        public static final String PCOIP = "PCOIP";

        /**
         * Blast display protocol name.
         */
        public static final String BLAST = "BLAST";

        private static Set<String> __values = null;
        /**
         * An exact, case-sensitive match against RDP, PCOIP or BLAST. Lowercase protocol names are
         * rejected.
         */
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(RDP);
                __values.add(PCOIP);
                __values.add(BLAST);
            }
            return __values.contains(value);
        }
    }

    public static class MonitorResolution {
        /**
         * 1920x1200 resolution is recognized by Horizon View Server.
         */
        public static final String WUXGA = "WUXGA";

        /**
         * 1680x1050 resolution is recognized by Horizon View Server.
         */
        public static final String WSXGA_PLUS = "WSXGA_PLUS";

        /**
         * 2560x1600 resolution is recognized by Horizon View Server.
         */
        public static final String WQXGA = "WQXGA";

        /**
         * 3840x2160 resolution is recognized by Horizon View Server.
         */
        public static final String UHD = "UHD";

        /**
         * 5120x2880 resolution is recognized by Horizon View Server.
         */
        public static final String UHD_5K = "UHD_5K";

        /**
         * 7680x4320 resolution is recognized by Horizon View Server.
         */
        public static final String UHD_8K = "UHD_8K";

        private static Set<String> __values = null;
        /**
         * Matches the symbolic names, such as "UHD", and never the pixel sizes. A value like
         * "3840x2160" returns false.
         */
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(WUXGA);
                __values.add(WSXGA_PLUS);
                __values.add(WQXGA);
                __values.add(UHD);
                __values.add(UHD_5K);
                __values.add(UHD_8K);
            }
            return __values.contains(value);
        }
    }

    public static class FlashQuality {
        /**
         * Do not attempt to control flash URL redirection quality.
         */
        public static final String NO_CONTROL = "NO_CONTROL";

        /**
         * Attempt to lower flash URL redirection quality.
         */
        public static final String LOW = "LOW";

        /**
         * Attempt to keep medium flash URL redirection quality.
         */
        public static final String MEDIUM = "MEDIUM";

        /**
         * Attempt to retain full flash URL redirection quality.
         */
        public static final String HIGH = "HIGH";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(NO_CONTROL);
                __values.add(LOW);
                __values.add(MEDIUM);
                __values.add(HIGH);
            }
            return __values.contains(value);
        }
    }

    public static class FlashThrottling {
        /**
         * Throttling is disabled.
         */
        public static final String DISABLED = "DISABLED";

        /**
         * Lowest CPU usage.
         */
        public static final String CONSERVATIVE = "CONSERVATIVE";

        /**
         * Moderate CPU usage.
         */
        public static final String MODERATE = "MODERATE";

        /**
         * Highest CPU savings.
         */
        public static final String AGGRESSIVE = "AGGRESSIVE";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(DISABLED);
                __values.add(CONSERVATIVE);
                __values.add(MODERATE);
                __values.add(AGGRESSIVE);
            }
            return __values.contains(value);
        }
    }

    /**
     * NEVER also appears in AutomaticLogoffPolicy, DeleteOrRefreshLogoffPolicy,
     * EmptySessionTimeoutPolicy, PreLaunchSessionTimeoutPolicy and SessionTimeoutPolicy. Validate
     * against the class of the setting being checked, because a value accepted by one group may be
     * rejected by another.
     */
    public static class RefreshOsDiskAfterLogoffPolicy {
        /**
         * Specifies that virtual machines are never automatically refreshed.
         * They are only refreshed on specific user request.
         */
        public static final String NEVER = "NEVER";

        /**
         * Specifies that virtual machines are automatically refreshed after every user logoff.
         */
        public static final String ALWAYS = "ALWAYS";

        /**
         * Specifies that virtual machines are automatically refreshed after a number of user logoffs.
         * The number is configured as refreshPeriodDaysOsDisk.
         */
        public static final String EVERY = "EVERY";

        /**
         * Specifies that entitled persistent disks (virtual machines) are automatically refreshed when they reach a specific size.
         * The size is configured as refreshThresholdPercentOsDisk.
         */
        public static final String AT_SIZE = "AT_SIZE";

        private static Set<String> __values = null;
        /**
         * EVERY and AT_SIZE depend on separate settings, the logoff count and the size threshold.
         * contains validates only the policy name.
         */
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(NEVER);
                __values.add(ALWAYS);
                __values.add(EVERY);
                __values.add(AT_SIZE);
            }
            return __values.contains(value);
        }
    }

    public static class VirtualMachineNaming {
        /** The network name of each VM is manually specified. */
        public static final String SPECIFIED = "SPECIFIED";
        /** Each VM is named according to a specified naming pattern. */
        public static final String PATTERN = "PATTERN";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(SPECIFIED);
                __values.add(PATTERN);
            }
            return __values.contains(value);
        }
    }

    public static class ProvisioningTime {
        /** VMs will be provisioned on demand. */
        public static final String ON_DEMAND = "ON_DEMAND";

        /** VMs will be provisioned upon creation of the pool. */
        public static final String UP_FRONT = "UP_FRONT";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(ON_DEMAND);
                __values.add(UP_FRONT);
            }
            return __values.contains(value);
        }
    }

    /**
     * The values run from NONE to UNBOUNDED, reserving less space at each step. contains checks
     * only membership, not this ordering.
     */
    public static class StorageOvercommit {
        /** Space from one or more datastores will be reserved based on the maximum size of VMs on the pool. */
        public static final String NONE = "NONE";
        /** A conservative space will be reserved based on the maximum size of each VM in the pool. */
        public static final String CONSERVATIVE = "CONSERVATIVE";
        /** Less space will be reserved compared to the CONSERVATIVE option. */
        public static final String MODERATE = "MODERATE";
        /** Less space will be reserved compared to the MODERATE option. */
        public static final String AGGRESSIVE = "AGGRESSIVE";
        /** No space will be reserved. Each datastore will be filled up to its capacity. */
        public static final String UNBOUNDED = "UNBOUNDED";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(NONE);
                __values.add(CONSERVATIVE);
                __values.add(MODERATE);
                __values.add(AGGRESSIVE);
                __values.add(UNBOUNDED);
            }
            return __values.contains(value);
        }
    }

    public static class StorageAcceleratorDiskType {
        public static final String OS_DISKS = "OS_DISKS";
        public static final String OS_AND_PERSISTENT_DISKS = "OS_AND_PERSISTENT_DISKS";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(OS_DISKS);
                __values.add(OS_AND_PERSISTENT_DISKS);
            }
            return __values.contains(value);
        }
    }

    public static class CustomizationType {
        public static final String NONE = "NONE";
        /**
         * QUICK_PREP is deprecated but is still added to the set below, so contains keeps
         * accepting it.
         */
        @Deprecated
        public static final String QUICK_PREP = "QUICK_PREP";
        public static final String SYS_PREP = "SYS_PREP";
        public static final String CLONE_PREP = "CLONE_PREP";
        private static Set<String> __values = null;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(NONE);
                // Removing this line would make contains reject the deprecated value rather than
                // merely discourage its use.
                __values.add(QUICK_PREP);
                __values.add(SYS_PREP);
                __values.add(CLONE_PREP);
            }
            return __values.contains(value);
        }
    }

    public static class Type {
        public static final String AUTOMATED = "AUTOMATED";
        public static final String MANUAL = "MANUAL";
        public static final String RDS = "RDS";
        private static Set<String> __values = null;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(AUTOMATED);
                __values.add(MANUAL);
                __values.add(RDS);
            }
            return __values.contains(value);
        }
    }

    /**
     * RDS is also a value of Type, and VIRTUAL_CENTER is also a value of ImageSource. The strings
     * match, but each class validates only its own group.
     */
    public static class Source {
        public static final String VIRTUAL_CENTER = "VIRTUAL_CENTER";
        /**
         * VIEW_COMPOSER is deprecated but is still added to the set below, so contains keeps
         * accepting it.
         */
        @Deprecated
        public static final String VIEW_COMPOSER = "VIEW_COMPOSER";
        public static final String INSTANT_CLONE_ENGINE = "INSTANT_CLONE_ENGINE";
        /** A "virtual" source that contains manually managed desktops and RDS desktops. */
        public static final String UNMANAGED = "UNMANAGED";
        /** Applies to Remote Desktop Services desktops. */
        public static final String RDS = "RDS";

        private static Set<String> __values = null;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(VIRTUAL_CENTER);
                // Removing this line would make contains reject the deprecated value rather than
                // merely discourage its use.
                __values.add(VIEW_COMPOSER);
                __values.add(INSTANT_CLONE_ENGINE);
                __values.add(UNMANAGED);
                __values.add(RDS);
            }
            return __values.contains(value);
        }
    }

    public static class UserAssignment {
        public static final String DEDICATED = "DEDICATED";
        public static final String FLOATING = "FLOATING";
        private static Set<String> __values = null;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(DEDICATED);
                __values.add(FLOATING);
            }
            return __values.contains(value);
        }
    }

    public static class Rendering3DType {
        /** Manage by vSphere Client. */
        public static final String MANAGE_BY_VSPHERE_CLIENT = "MANAGE_BY_VSPHERE_CLIENT";

        /** Automatic. */
        public static final String AUTOMATIC = "AUTOMATIC";

        /** Software Only. */
        public static final String SOFTWARE = "SOFTWARE";

        /** Hardware. */
        public static final String HARDWARE = "HARDWARE";

        /** Disabled. */
        public static final String DISABLED = "DISABLED";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(MANAGE_BY_VSPHERE_CLIENT);
                __values.add(AUTOMATIC);
                __values.add(SOFTWARE);
                __values.add(HARDWARE);
                __values.add(DISABLED);
            }
            return __values.contains(value);
        }
    }

    /**
     * ALL is accepted alongside the seven individual days, so a value that passes contains need
     * not name a single day.
     */
    public static class BlackoutTimeDays {
        public static final String MONDAY = "MONDAY";
        public static final String TUESDAY = "TUESDAY";
        public static final String WEDNESDAY = "WEDNESDAY";
        public static final String THURSDAY = "THURSDAY";
        public static final String FRIDAY = "FRIDAY";
        public static final String SATURDAY = "SATURDAY";
        public static final String SUNDAY = "SUNDAY";
        /**
         * ALL is a member of the same set as the individual days, so contains cannot tell the two
         * kinds apart.
         */
        public static final String ALL = "ALL";
        private static Set<String> __values = null;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(MONDAY);
                __values.add(TUESDAY);
                __values.add(WEDNESDAY);
                __values.add(THURSDAY);
                __values.add(FRIDAY);
                __values.add(SATURDAY);
                __values.add(SUNDAY);
                __values.add(ALL);
            }
            return __values.contains(value);
        }
    }

    public static class DeleteOrRefreshLogoffPolicy {
        /** VMs will be neither refreshed nor deleted on logoff. */
        public static final String NEVER = "NEVER";
        /** VMs will be deleted upon logoff. */
        public static final String DELETE = "DELETE";
        /** VMs will be refreshed on logoff. */
        public static final String REFRESH = "REFRESH";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(NEVER);
                __values.add(DELETE);
                __values.add(REFRESH);
            }
            return __values.contains(value);
        }
    }

    /**
     * LIMITED says only that a limit applies. The limit itself is not part of this value.
     */
    public static class MaxLabelsType {
        public static final String UNLIMITED = "UNLIMITED";
        public static final String LIMITED = "LIMITED";
        private static Set<String> __values = null;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(UNLIMITED);
                __values.add(LIMITED);
            }
            return __values.contains(value);
        }
    }

    public static class OperationLogoffPolicy {
        /**
         * The desktop will be logged off immediately, without waiting for confirmation that
         * the logoff has completed normally. This option should only be used when Horizon
         * Agent is not functional for the specified desktop.
         */
        public static final String FORCE_LOGOFF = "FORCE_LOGOFF";
        /**
         * Instruct Horizon Agent to log the user off in the desktop and wait for an
         * asynchronous notification that the logoff has completed.
         */
        public static final String WAIT_FOR_LOGOFF = "WAIT_FOR_LOGOFF";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(FORCE_LOGOFF);
                __values.add(WAIT_FOR_LOGOFF);
            }
            return __values.contains(value);
        }
    }

    public static class TransparentPageSharingScope {
        /**
         * Transparent page sharing is only contained within a Virtual Machine.
         */
        public static final String VM = "VM";

        /**
         * Transparent page sharing is only contained within a Virtual Desktop.
         */
        public static final String DESKTOP = "DESKTOP";

        /**
         * Transparent page sharing is only contained within a pod.
         */
        public static final String POD = "POD";

        /**
         * Transparent page sharing is allowed to share pages from any Virtual Machines in the infrastructure.
         */
        public static final String GLOBAL = "GLOBAL";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(VM);
                __values.add(DESKTOP);
                __values.add(POD);
                __values.add(GLOBAL);
            }
            return __values.contains(value);
        }
    }

    /**
     * NONE is one of the accepted operation values, so a value that passes contains does not
     * always name an operation to perform.
     */
    public static class InstantCloneOperation {
        public static final String NONE = "NONE";
        public static final String INITIAL_PUBLISH = "INITIAL_PUBLISH";
        public static final String SCHEDULE_PUSH_IMAGE = "SCHEDULE_PUSH_IMAGE";
        public static final String CANCEL_SCHEDULED_PUSH_IMAGE = "CANCEL_SCHEDULED_PUSH_IMAGE";
        public static final String INFRASTRUCTURE_CHANGE = "INFRASTRUCTURE_CHANGE";
        public static final String FINAL_UNPUBLISH = "FINAL_UNPUBLISH";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(NONE);
                __values.add(INITIAL_PUBLISH);
                __values.add(SCHEDULE_PUSH_IMAGE);
                __values.add(CANCEL_SCHEDULED_PUSH_IMAGE);
                __values.add(INFRASTRUCTURE_CHANGE);
                __values.add(FINAL_UNPUBLISH);
            }
            return __values.contains(value);
        }
    }

    /**
     * PENDING_PUBLISH, PUBLISHING, READY_HELD, FAILED and UNPUBLISHING are valid here. Only READY,
     * FAILED and UNPUBLISHING are also valid in InstantCloneCurrentImageStates below.
     */
    public static class InstantClonePendingImageStates {
        public static final String PENDING_PUBLISH = "PENDING_PUBLISH";
        public static final String PUBLISHING = "PUBLISHING";
        public static final String READY = "READY";
        public static final String READY_HELD = "READY_HELD";
        public static final String FAILED = "FAILED";
        public static final String UNPUBLISHING = "UNPUBLISHING";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(PENDING_PUBLISH);
                __values.add(PUBLISHING);
                __values.add(READY);
                __values.add(READY_HELD);
                __values.add(FAILED);
                __values.add(UNPUBLISHING);
            }
            return __values.contains(value);
        }
    }

    /**
     * PENDING_UNPUBLISH is valid only in this group. PENDING_PUBLISH, PUBLISHING and READY_HELD
     * from the pending-image group are rejected here.
     */
    public static class InstantCloneCurrentImageStates {
        public static final String READY = "READY";
        public static final String FAILED = "FAILED";
        public static final String PENDING_UNPUBLISH = "PENDING_UNPUBLISH";
        public static final String UNPUBLISHING = "UNPUBLISHING";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(READY);
                __values.add(FAILED);
                __values.add(PENDING_UNPUBLISH);
                __values.add(UNPUBLISHING);
            }
            return __values.contains(value);
        }
    }

    /**
     * These are error codes reported for manual VM entries. contains tells a known code apart from
     * any other string.
     */
    public static class ManualVirtualMachineErrors {
        public static final String VM_NAME_TOO_LONG = "VM_NAME_TOO_LONG";
        public static final String INVALID_VM_NAME = "INVALID_VM_NAME";
        public static final String DUPLICATE_VM_NAME = "DUPLICATE_VM_NAME";
        public static final String INVALID_USER_NAME = "INVALID_USER_NAME";
        public static final String DUPLICATE_USER_NAME = "DUPLICATE_USER_NAME";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(VM_NAME_TOO_LONG);
                __values.add(INVALID_VM_NAME);
                __values.add(DUPLICATE_VM_NAME);
                __values.add(INVALID_USER_NAME);
                __values.add(DUPLICATE_USER_NAME);
            }
            return __values.contains(value);
        }
    }

    /**
     * IMMEDIATE here differs from IMMEDIATELY in AutomaticLogoffPolicy. Passing one group's
     * spelling to the other group's contains returns false.
     */
    public static class EmptySessionTimeoutPolicy {
        /**
         * Empty sessions time out immediately.
         */
        public static final String IMMEDIATE = "IMMEDIATE";

        /**
         * Empty sessions never time out.
         */
        public static final String NEVER = "NEVER";

        /**
         * Empty sessions time out after a configured time.
         */
        public static final String AFTER = "AFTER";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(IMMEDIATE);
                __values.add(NEVER);
                __values.add(AFTER);
            }
            return __values.contains(value);
        }
    }

    public static class DesktopStatus {
        /** Running normally. */
        public static final String OK = "OK";
        /** Running with warnings. */
        public static final String WARNING = "WARNING";
        /** Running with errors. */
        public static final String ERROR = "ERROR";
        /** Disabled. */
        public static final String DISABLED = "DISABLED";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(OK);
                __values.add(WARNING);
                __values.add(ERROR);
                __values.add(DISABLED);
            }
            return __values.contains(value);
        }
    }

    /**
     * DESKTOP_AND_APPLICATION is a separate value of its own, not a combination of the other two.
     * contains matches it only as a whole string.
     */
    public static class SessionTypes {
        public static final String DESKTOP = "DESKTOP";
        public static final String APPLICATION = "APPLICATION";
        public static final String DESKTOP_AND_APPLICATION = "DESKTOP_AND_APPLICATION";
        private static Set<String> __values = null;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(DESKTOP);
                __values.add(APPLICATION);
                __values.add(DESKTOP_AND_APPLICATION);
            }
            return __values.contains(value);
        }
    }

    public static class ImageSource {
        /** Pool provisioning template is managed by vCenter. */
        public static final String VIRTUAL_CENTER = "VIRTUAL_CENTER";

        /** Pool provisioning template is managed in Image Catalog. */
        public static final String IMAGE_CATALOG = "IMAGE_CATALOG";

        /** Helper to detect valid values. */
        private static Set<String> __values = null;

        /**
         * Accepts only VIRTUAL_CENTER or IMAGE_CATALOG. A null or empty value returns false.
         */
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(VIRTUAL_CENTER);
                __values.add(IMAGE_CATALOG);
            }
            return __values.contains(value);
        }
    }


    public static class PreLaunchSessionTimeoutPolicy {
        /**
         * Pre-launched sessions never time out.
         */
        public static final String NEVER = "NEVER";

        /**
         * Pre-launched sessions time out after a configured time.
         */
        public static final String AFTER = "AFTER";

        private static Set<String> __values = null;
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(NEVER);
                __values.add(AFTER);
            }
            return __values.contains(value);
        }
    }

    /**
     * Only DEFAULT and NEVER are accepted. Unlike the other timeout policies there is no AFTER
     * value.
     */
    public static class SessionTimeoutPolicy {
        public static final String DEFAULT = "DEFAULT";
        public static final String NEVER = "NEVER";
        private static Set<String> __values = null;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(DEFAULT);
                __values.add(NEVER);
            }
            return __values.contains(value);
        }
    }

    public static class UsedVMPolicy {
        public static final String BLOCK_ACCESS = "BLOCK_ACCESS";
        public static final String ALLOW_WITHOUT_REFRESH = "ALLOW_WITHOUT_REFRESH";
        public static final String AUTO_REFRESH = "AUTO_REFRESH";
        private static Set<String> __values = null;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add(BLOCK_ACCESS);
                __values.add(ALLOW_WITHOUT_REFRESH);
                __values.add(AUTO_REFRESH);
            }
            return __values.contains(value);
        }
    }
}
