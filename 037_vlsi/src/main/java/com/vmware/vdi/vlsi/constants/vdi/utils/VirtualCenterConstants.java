/*
 * Defines three groups of validation result strings with the SR, VSAN and SA prefixes, each in its
 * own nested class with a contains test. Every group lists its own *_VALIDATION_OK value alongside
 * its failure codes, so a caller can check that a result belongs to the group before reading which
 * outcome it is. Each contains method fills its private set the first time it runs and afterwards
 * only looks values up. The groups are checked separately, so "VSAN_VALIDATION_OK" returns false
 * from the SR and SA checks.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils;

import java.util.HashSet;
import java.util.Set;

public class VirtualCenterConstants {

    public static class SpaceReclamationConstants {
        public final static String SR_VALIDATION_OK = "SR_VALIDATION_OK";
        public final static String SR_UNSUPPORTED_VC = "SR_UNSUPPORTED_VC";
        public final static String SR_UNSUPPORTED_HOST_OR_CLUSTER = "SR_UNSUPPORTED_HOST_OR_CLUSTER";
        public final static String SR_VM_VERSION = "SR_VM_VERSION";
        public final static String SR_RECLAMATION_DISABLED = "SR_RECLAMATION_DISABLED";
        public final static String SR_TOOLS_UPGRADE_NEEDED = "SR_TOOLS_UPGRADE_NEEDED";
        public final static String SR_IDE_DISKS = "SR_IDE_DISKS";
        public final static String SR_GUEST_OS_WIN8 = "SR_GUEST_OS_WIN8";
        public final static String SR_FEATURE_DISABLED = "SR_FEATURE_DISABLED";

        /**
         * Filled on the first contains call with the same nine strings as the constants above.
         * Later calls skip the fill because the field is no longer null.
         */
        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("SR_VALIDATION_OK");
                __values.add("SR_UNSUPPORTED_VC");
                __values.add("SR_UNSUPPORTED_HOST_OR_CLUSTER");
                __values.add("SR_VM_VERSION");
                __values.add("SR_RECLAMATION_DISABLED");
                __values.add("SR_TOOLS_UPGRADE_NEEDED");
                __values.add("SR_IDE_DISKS");
                __values.add("SR_GUEST_OS_WIN8");
                __values.add("SR_FEATURE_DISABLED");
            }

            // Returns false for null and for any value that differs in case, such as
            // "sr_ide_disks".
            return __values.contains(value);
        }

    }

    public static class VirtualSANConstants {
        public final static String VSAN_VALIDATION_OK = "VSAN_VALIDATION_OK";
        public final static String VSAN_UNSUPPORTED_VC = "VSAN_UNSUPPORTED_VC";
        public final static String VSAN_UNSUPPORTED_HOST_OR_CLUSTER = "VSAN_UNSUPPORTED_HOST_OR_CLUSTER";
        public final static String VSAN_NOT_CONFIGURED = "VSAN_NOT_CONFIGURED";

        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("VSAN_VALIDATION_OK");
                __values.add("VSAN_UNSUPPORTED_VC");
                __values.add("VSAN_UNSUPPORTED_HOST_OR_CLUSTER");
                __values.add("VSAN_NOT_CONFIGURED");
            }

            // True only for the four VSAN strings, so a code from another group, such as
            // SR_UNSUPPORTED_VC, returns false here even though the wording matches.
            return __values.contains(value);
        }

    }

    public static class StorageAcceleratorConstants {
        public final static String SA_VALIDATION_OK = "SA_VALIDATION_OK";
        /**
         * Only two values exist in this group, so any other SA_ string fails contains.
         */
        public final static String SA_UNSUPPORTED_VC = "SA_UNSUPPORTED_VC";

        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("SA_VALIDATION_OK");
                __values.add("SA_UNSUPPORTED_VC");
            }

            return __values.contains(value);
        }

    }

}
