/*
 * Holds the accepted string values for farm settings, with one nested holder class per setting, so
 * callers can name a value and check whether a given string is allowed. Each nested class pairs
 * its public constants with a private set and a static contains method. The first call to contains
 * builds the set from the constants, and later calls reuse it. Matching uses String equality in a
 * HashSet, so it is exact and case-sensitive, and null is never added, so it yields false. The
 * classes share no state, so a string accepted by one, such as NEVER, may be rejected by another.
 */
package com.vmware.vdi.vlsi.constants.vdi.resources;

import java.util.HashSet;
import java.util.Set;

/**
 * Constants for VDI Farm resource data types.
 */
public class FarmConstants {

    /**
     * Farm status values.
     */
    public static class FarmStatusValues {
        /**
         * Each value is a plain string equal to its constant name, so text coming from elsewhere
         * matches only in this exact upper-case spelling.
         */
        public static final String OK = "OK";
        public static final String WARNING = "WARNING";
        public static final String ERROR = "ERROR";
        public static final String DISABLED = "DISABLED";

        /**
         * Stays null until the first contains call fills it, and only that method writes it, so it
         * serves as a cache of the four status strings built on demand.
         */
        private static Set<String> __values;

        /**
         * Returns true when value equals OK, WARNING, ERROR or DISABLED; for example
         * contains("WARNING") is true, while contains("warning") and contains(null) are false.
         */
        public static boolean contains(String value) {
            // The null test makes the fill run on the first call only; later calls go straight to
            // the lookup.
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(WARNING);
                __values.add(ERROR);
                __values.add(DISABLED);
            }
            // The HashSet compares by String hashCode and equals, so any string with the same
            // characters matches, not only the constant instance itself.
            return __values.contains(value);
        }
    }

    /**
     * Farm max sessions type.
     */
    public static class FarmMaxSessionsType {
        /**
         * Holds the same two strings as MaxSessionsType and MaxLabelsType, but each class keeps
         * its own set, so editing one list leaves the others unchanged.
         */
        public static final String UNLIMITED = "UNLIMITED";
        public static final String LIMITED = "LIMITED";

        private static Set<String> __values;

        /**
         * Accepts only UNLIMITED or LIMITED, and returns false for any other text.
         */
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(UNLIMITED);
                __values.add(LIMITED);
            }
            return __values.contains(value);
        }
    }

    /**
     * Farm disconnected session timeout policy.
     */
    public static class DisconnectedSessionTimeoutPolicy {
        /**
         * These fields are separate from the same-named ones in EmptySessionTimeoutPolicy, but
         * they hold equal strings, so a value accepted by one of the two classes is also accepted
         * by the other.
         */
        public static final String IMMEDIATE = "IMMEDIATE";
        public static final String NEVER = "NEVER";
        public static final String AFTER = "AFTER";

        private static Set<String> __values;

        /**
         * The set is filled only from the three constants, so a new policy string has to be added
         * both as a field and in this fill block, or contains will reject it.
         */
        public static boolean contains(String policy) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(IMMEDIATE);
                __values.add(NEVER);
                __values.add(AFTER);
            }
            return __values.contains(policy);
        }
    }

    /**
     * Farm empty session timeout policy.
     */
    public static class EmptySessionTimeoutPolicy {
        public static final String IMMEDIATE = "IMMEDIATE";
        public static final String NEVER = "NEVER";
        public static final String AFTER = "AFTER";

        private static Set<String> __values;

        /**
         * Returns true only for IMMEDIATE, NEVER or AFTER, the same three strings as the
         * disconnected-session policy.
         */
        public static boolean contains(String policy) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(IMMEDIATE);
                __values.add(NEVER);
                __values.add(AFTER);
            }
            return __values.contains(policy);
        }
    }

    /**
     * Farm pre-launch session timeout.
     */
    public static class PreLaunchSessionTimeoutPolicy {
        /**
         * This policy has no IMMEDIATE entry, unlike the two session policies above, so
         * contains("IMMEDIATE") returns false here.
         */
        public static final String NEVER = "NEVER";
        public static final String AFTER = "AFTER";

        private static Set<String> __values;

        public static boolean contains(String policy) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(NEVER);
                __values.add(AFTER);
            }
            return __values.contains(policy);
        }
    }

    /**
     * Farm type.
     */
    public static class Type {
        public static final String AUTOMATED = "AUTOMATED";
        public static final String MANUAL = "MANUAL";

        private static Set<String> __values;

        /**
         * Returns true only for AUTOMATED or MANUAL; for example contains("Manual") is false
         * because matching is case-sensitive.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(AUTOMATED);
                __values.add(MANUAL);
            }
            return __values.contains(type);
        }
    }

    /**
     * Farm source.
     */
    public static class Source {
        /**
         * The field is marked deprecated but is still added to the accepted set below. Using it
         * draws a compiler warning, yet contains still returns true for its string.
         */
        @Deprecated
        public static final String VIEW_COMPOSER = "VIEW_COMPOSER";
        public static final String INSTANT_CLONE_ENGINE = "INSTANT_CLONE_ENGINE";

        private static Set<String> __values;

        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                // Adding the deprecated value here keeps existing VIEW_COMPOSER strings passing
                // validation next to INSTANT_CLONE_ENGINE.
                __values.add(VIEW_COMPOSER);
                __values.add(INSTANT_CLONE_ENGINE);
            }
            return __values.contains(type);
        }
    }

    /**
     * Transparent page sharing scope.
     */
    public static class TransparentPageSharingScope {
        public static final String VM = "VM";
        public static final String FARM = "FARM";
        public static final String POD = "POD";
        public static final String GLOBAL = "GLOBAL";

        private static Set<String> __values;

        /**
         * Accepts exactly the four scope strings VM, FARM, POD and GLOBAL.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(VM);
                __values.add(FARM);
                __values.add(POD);
                __values.add(GLOBAL);
            }
            return __values.contains(type);
        }
    }

    /**
     * Customization type.
     */
    public static class CustomizationType {
        public static final String SYS_PREP = "SYS_PREP";
        public static final String CLONE_PREP = "CLONE_PREP";

        private static Set<String> __values;

        /**
         * Returns true only for SYS_PREP or CLONE_PREP; a spelling without the underscore, such as
         * SYSPREP, fails.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(SYS_PREP);
                __values.add(CLONE_PREP);
            }
            return __values.contains(type);
        }
    }

    /**
     * Operation logoff policy.
     */
    public static class OperationLogoffPolicy {
        public static final String FORCE_LOGOFF = "FORCE_LOGOFF";
        public static final String WAIT_FOR_LOGOFF = "WAIT_FOR_LOGOFF";

        private static Set<String> __values;

        /**
         * Accepts FORCE_LOGOFF or WAIT_FOR_LOGOFF and nothing else.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(FORCE_LOGOFF);
                __values.add(WAIT_FOR_LOGOFF);
            }
            return __values.contains(type);
        }
    }

    /**
     * Max sessions type.
     */
    public static class MaxSessionsType {
        /**
         * This class is distinct from FarmMaxSessionsType even though it holds the same strings.
         * Each has its own lazily built set, and they answer identically only while both lists
         * stay the same.
         */
        public static final String UNLIMITED = "UNLIMITED";
        public static final String LIMITED = "LIMITED";

        private static Set<String> __values;

        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(UNLIMITED);
                __values.add(LIMITED);
            }
            return __values.contains(type);
        }
    }

    /**
     * RDS server naming.
     */
    public static class RDSServerNaming {
        /**
         * This is the only accepted naming value, so the set built below holds one element and
         * contains amounts to an equality test against PATTERN.
         */
        public static final String PATTERN = "PATTERN";

        private static Set<String> __values;

        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(PATTERN);
            }
            return __values.contains(type);
        }
    }

    /**
     * Storage overcommit.
     */
    public static class StorageOvercommit {
        public static final String NONE = "NONE";
        public static final String CONSERVATIVE = "CONSERVATIVE";
        public static final String MODERATE = "MODERATE";
        public static final String AGGRESSIVE = "AGGRESSIVE";
        public static final String UNBOUNDED = "UNBOUNDED";

        private static Set<String> __values;

        /**
         * The set records the five levels as names only, with no order, so contains tells whether
         * a level exists but not whether one is greater than another.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(NONE);
                __values.add(CONSERVATIVE);
                __values.add(MODERATE);
                __values.add(AGGRESSIVE);
                __values.add(UNBOUNDED);
            }
            return __values.contains(type);
        }
    }

    /**
     * Max labels type.
     */
    public static class MaxLabelsType {
        public static final String UNLIMITED = "UNLIMITED";
        public static final String LIMITED = "LIMITED";

        private static Set<String> __values;

        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(UNLIMITED);
                __values.add(LIMITED);
            }
            return __values.contains(type);
        }
    }

    /**
     * Blackout time days.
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
         * ALL sits beside the seven day names as an eighth accepted value, so contains alone
         * cannot tell a single day from ALL.
         */
        public static final String ALL = "ALL";

        private static Set<String> __values;

        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(MONDAY);
                __values.add(TUESDAY);
                __values.add(WEDNESDAY);
                __values.add(THURSDAY);
                __values.add(FRIDAY);
                __values.add(SATURDAY);
                __values.add(SUNDAY);
                __values.add(ALL);
            }
            return __values.contains(type);
        }
    }

    /**
     * Instant clone operation.
     */
    public static class InstantCloneOperation {
        public static final String NONE = "NONE";
        public static final String INITIAL_PUBLISH = "INITIAL_PUBLISH";
        public static final String RECURRING_SCHEDULED_MAINTENANCE = "RECURRING_SCHEDULED_MAINTENANCE";
        public static final String CANCEL_SCHEDULED_MAINTENANCE = "CANCEL_SCHEDULED_MAINTENANCE";
        public static final String INFRASTRUCTURE_CHANGE = "INFRASTRUCTURE_CHANGE";
        public static final String FINAL_UNPUBLISH = "FINAL_UNPUBLISH";

        private static Set<String> __values;

        /**
         * NONE is among the six accepted operations, so contains("NONE") returns true just like an
         * actual operation name.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(NONE);
                __values.add(INITIAL_PUBLISH);
                __values.add(RECURRING_SCHEDULED_MAINTENANCE);
                __values.add(CANCEL_SCHEDULED_MAINTENANCE);
                __values.add(INFRASTRUCTURE_CHANGE);
                __values.add(FINAL_UNPUBLISH);
            }
            return __values.contains(type);
        }
    }

    /**
     * Instant clone pending image states.
     */
    public static class InstantClonePendingImageStates {
        /**
         * READY and FAILED also appear among the current image states, while PENDING_PUBLISH,
         * PUBLISHING and READY_HELD appear only here. As a result, contains("PUBLISHING") is true
         * for this class and false for InstantCloneCurrentImageStates.
         */
        public static final String PENDING_PUBLISH = "PENDING_PUBLISH";
        public static final String PUBLISHING = "PUBLISHING";
        public static final String READY = "READY";
        public static final String READY_HELD = "READY_HELD";
        public static final String FAILED = "FAILED";

        private static Set<String> __values;

        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(PENDING_PUBLISH);
                __values.add(PUBLISHING);
                __values.add(READY);
                __values.add(READY_HELD);
                __values.add(FAILED);
            }
            return __values.contains(type);
        }
    }

    /**
     * Instant clone current image states.
     */
    public static class InstantCloneCurrentImageStates {
        public static final String READY = "READY";
        public static final String FAILED = "FAILED";
        public static final String PENDING_UNPUBLISH = "PENDING_UNPUBLISH";
        public static final String UNPUBLISHING = "UNPUBLISHING";

        private static Set<String> __values;

        /**
         * Accepts READY, FAILED, PENDING_UNPUBLISH or UNPUBLISHING. READY_HELD is not in this
         * list, so it returns false here even though the pending-state class accepts it.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(READY);
                __values.add(FAILED);
                __values.add(PENDING_UNPUBLISH);
                __values.add(UNPUBLISHING);
            }
            return __values.contains(type);
        }
    }

    /**
     * Instant clone maintenance mode.
     */
    public static class InstantCloneMaintenanceMode {
        public static final String IMMEDIATE = "IMMEDIATE";
        public static final String RECURRING = "RECURRING";

        private static Set<String> __values;

        /**
         * Returns true only for IMMEDIATE or RECURRING.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(IMMEDIATE);
                __values.add(RECURRING);
            }
            return __values.contains(type);
        }
    }

    /**
     * Instant clone recurring maintenance period.
     */
    public static class InstantCloneRecurringMaintenancePeriod {
        public static final String DAILY = "DAILY";
        public static final String WEEKLY = "WEEKLY";
        public static final String MONTHLY = "MONTHLY";

        private static Set<String> __values;

        /**
         * Accepts DAILY, WEEKLY or MONTHLY. Other periods, such as YEARLY, return false.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(DAILY);
                __values.add(WEEKLY);
                __values.add(MONTHLY);
            }
            return __values.contains(type);
        }
    }

    /**
     * Image source.
     */
    public static class ImageSource {
        public static final String VIRTUAL_CENTER = "VIRTUAL_CENTER";
        public static final String IMAGE_CATALOG = "IMAGE_CATALOG";

        private static Set<String> __values;

        /**
         * Returns true only for VIRTUAL_CENTER or IMAGE_CATALOG.
         */
        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(VIRTUAL_CENTER);
                __values.add(IMAGE_CATALOG);
            }
            return __values.contains(type);
        }
    }

    /**
     * Session timeout policy.
     */
    public static class SessionTimeoutPolicy {
        /**
         * Unlike the disconnected and empty session policies, this one has DEFAULT and no AFTER or
         * IMMEDIATE, so contains("AFTER") is false here.
         */
        public static final String DEFAULT = "DEFAULT";
        public static final String NEVER = "NEVER";

        private static Set<String> __values;

        public static boolean contains(String type) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(DEFAULT);
                __values.add(NEVER);
            }
            // The lookup runs against the set built on the first call, so later calls do no
            // rebuilding and cost a single hash lookup.
            return __values.contains(type);
        }
    }
}
