/*
 * Holds the allowed string values for an image management asset's status, clone type and image
 * type. Each group is a nested class whose contains method checks membership against a set filled
 * on its first call. The three groups are independent: a status such as FAILED passes only
 * AssetStatus.contains, and every check returns false for null or for a value that differs in
 * case. Some names are shared with the stream and version status classes, but each class keeps its
 * own set; for example, RETRY_PENDING passes here and fails both of those other checks.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement;

import java.util.HashSet;
import java.util.Set;

public class ImageManagementAssetConstants {

    public static class AssetStatus {

        public final static String AVAILABLE = "AVAILABLE";
        public final static String DELETED = "DELETED";
        public final static String DEPLOYING_VM = "DEPLOYING_VM";
        public final static String DEPLOYMENT_DONE = "DEPLOYMENT_DONE";
        public final static String DISABLED = "DISABLED";
        public final static String FAILED = "FAILED";
        public final static String REPLICATING = "REPLICATING";
        public final static String RETRY_PENDING = "RETRY_PENDING";
        public final static String SPECIALIZING_VM = "SPECIALIZING_VM";

        /**
         * Nine entries, matching the constants above one for one. Adding a status needs both a new
         * constant and an add call in contains.
         */
        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("AVAILABLE");
                __values.add("DELETED");
                __values.add("DEPLOYING_VM");
                __values.add("DEPLOYMENT_DONE");
                __values.add("DISABLED");
                __values.add("FAILED");
                __values.add("REPLICATING");
                __values.add("RETRY_PENDING");
                __values.add("SPECIALIZING_VM");
            }

            return __values.contains(value);
        }

    }

    public static class AssetCloneType {

        public final static String FULL_CLONE = "FULL_CLONE";
        public final static String INSTANT_CLONE = "INSTANT_CLONE";

        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("FULL_CLONE");
                __values.add("INSTANT_CLONE");
            }

            // True only for FULL_CLONE and INSTANT_CLONE.
            return __values.contains(value);
        }

    }

    public static class AssetImageType {

        public final static String RDSH_APP = "RDSH_APP";
        public final static String RDSH_DESKTOP = "RDSH_DESKTOP";
        public final static String VDI_DESKTOP = "VDI_DESKTOP";

        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("RDSH_APP");
                __values.add("RDSH_DESKTOP");
                __values.add("VDI_DESKTOP");
            }

            // Accepts RDSH_APP, RDSH_DESKTOP and VDI_DESKTOP. An image type name that is valid
            // elsewhere, such as DESKTOP, returns false.
            return __values.contains(value);
        }

    }
}
