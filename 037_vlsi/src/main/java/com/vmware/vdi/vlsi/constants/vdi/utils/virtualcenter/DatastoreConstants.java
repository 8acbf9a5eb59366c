/*
 * Names the string values used to describe datastores: disk medium, file system kind, disk role
 * and source. Each group sits in its own nested class with a contains check. Every check fills a
 * private HashSet from its class's constants on the first call, then tests exact, case-sensitive
 * membership. The groups never share a set, so a value valid in one group is not accepted by
 * another.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.virtualcenter;

import java.util.HashSet;
import java.util.Set;

public class DatastoreConstants {

    /**
     * UNKNOWN and NON_VMFS are ordinary members, so contains returns true for them just as it does
     * for SSD.
     */
    public static class DatastoreDiskType {
        public final static String SSD = "SSD";
        public final static String NON_SSD = "NON_SSD";
        public final static String UNKNOWN = "UNKNOWN";
        public final static String NON_VMFS = "NON_VMFS";

        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(SSD);
                values.add(NON_SSD);
                values.add(UNKNOWN);
                values.add(NON_VMFS);
            }
            return values.contains(value);
        }
    }

    /**
     * Matching is exact, so "vsan" returns false while "VSAN" returns true.
     */
    public static class FileSystemType {
        public final static String VMFS = "VMFS";
        public final static String NFS = "NFS";
        public final static String VSAN = "VSAN";
        public final static String VVOL = "VVOL";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(VMFS);
                values.add(NFS);
                values.add(VSAN);
                values.add(VVOL);
            }
            return values.contains(value);
        }
    }

    /**
     * Disk roles; a null or empty argument returns false, since neither is ever added to the set.
     */
    public static class DiskType {
        public final static String REPLICA = "REPLICA";
        public final static String PERSISTENT = "PERSISTENT";
        public final static String OS = "OS";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(REPLICA);
                values.add(PERSISTENT);
                values.add(OS);
            }
            return values.contains(value);
        }
    }

    public static class Source {
        /**
         * VIEW_COMPOSER is marked deprecated but is still added to the set below, so contains
         * keeps accepting it alongside INSTANT_CLONE_ENGINE and FULL_CLONE.
         */
        @Deprecated
        public final static String VIEW_COMPOSER = "VIEW_COMPOSER";
        public final static String INSTANT_CLONE_ENGINE = "INSTANT_CLONE_ENGINE";
        public final static String FULL_CLONE = "FULL_CLONE";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();

                values.add(VIEW_COMPOSER);
                values.add(INSTANT_CLONE_ENGINE);
                values.add(FULL_CLONE);
            }
            return values.contains(value);
        }
    }
}
