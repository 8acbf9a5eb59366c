/*
 * Gives the allowed status and source strings for an image management stream, each group in a
 * nested class with a contains check over a set built on its first call. StreamStatus accepts
 * PENDING and IN_PROGRESS, which the version status class does not list, and it has no PUBLISHING,
 * DEPLOYING_VM, DEPLOYMENT_DONE or REPLICATING. Code that moves a status string between streams
 * and versions therefore has to check it against the matching class.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement;

import java.util.HashSet;
import java.util.Set;

public class ImageManagementStreamConstants {

    public static class StreamStatus {

        public final static String AVAILABLE = "AVAILABLE";
        public final static String DELETED = "DELETED";
        public final static String DISABLED = "DISABLED";
        public final static String FAILED = "FAILED";
        public final static String IN_PROGRESS = "IN_PROGRESS";
        public final static String PARTIALLY_AVAILABLE = "PARTIALLY_AVAILABLE";
        public final static String PENDING = "PENDING";

        /**
         * Seven entries, one for each status constant. The field stays null until the first
         * contains call.
         */
        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("AVAILABLE");
                __values.add("DELETED");
                __values.add("DISABLED");
                __values.add("FAILED");
                __values.add("IN_PROGRESS");
                __values.add("PARTIALLY_AVAILABLE");
                __values.add("PENDING");
            }

            return __values.contains(value);
        }

    }

    public static class StreamSource {

        public final static String MARKET_PLACE = "MARKET_PLACE";
        public final static String UPLOADED = "UPLOADED";
        public final static String COPIED_FROM_STREAM = "COPIED_FROM_STREAM";
        public final static String COPIED_FROM_VERSION = "COPIED_FROM_VERSION";

        private static Set<String> __values;

        /**
         * True only for the four source strings. A variant such as "MARKET PLACE" or "uploaded"
         * returns false.
         */
        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("MARKET_PLACE");
                __values.add("UPLOADED");
                __values.add("COPIED_FROM_STREAM");
                __values.add("COPIED_FROM_VERSION");
            }

            return __values.contains(value);
        }

    }
}
