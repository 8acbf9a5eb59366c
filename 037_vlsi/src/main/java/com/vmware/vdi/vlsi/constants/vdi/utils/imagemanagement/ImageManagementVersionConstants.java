/*
 * Lists the status strings an image management version can have, with a contains check that builds
 * its nine-value set on the first call and afterwards only looks values up. Unlike the stream
 * status set, it accepts PUBLISHING, DEPLOYING_VM, DEPLOYMENT_DONE and REPLICATING and rejects
 * PENDING and IN_PROGRESS.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement;

import java.util.HashSet;
import java.util.Set;

public class ImageManagementVersionConstants {

    public static class VersionStatus {

        public final static String AVAILABLE = "AVAILABLE";
        public final static String DEPLOYING_VM = "DEPLOYING_VM";
        public final static String DEPLOYMENT_DONE = "DEPLOYMENT_DONE";
        public final static String DELETED = "DELETED";
        public final static String DISABLED = "DISABLED";
        public final static String FAILED = "FAILED";
        public final static String PARTIALLY_AVAILABLE = "PARTIALLY_AVAILABLE";
        public final static String PUBLISHING = "PUBLISHING";
        public final static String REPLICATING = "REPLICATING";

        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("AVAILABLE");
                __values.add("DEPLOYING_VM");
                __values.add("DEPLOYMENT_DONE");
                __values.add("DELETED");
                __values.add("DISABLED");
                __values.add("FAILED");
                __values.add("PARTIALLY_AVAILABLE");
                __values.add("PUBLISHING");
                __values.add("REPLICATING");
            }

            // Returns false for null, since null is never added to the set.
            return __values.contains(value);
        }

    }
}
