/*
 * Lists DESKTOP and FARM as image management resource types, with a contains check that fills its
 * set on the first call and matches exactly, so APPLICATION or MACHINE return false.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.imagemanagement;

import java.util.HashSet;
import java.util.Set;

public class ImageManagementConstants {

    public static class ResourceType {

        public final static String DESKTOP = "DESKTOP";
        public final static String FARM = "FARM";

        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("DESKTOP");
                __values.add("FARM");
            }

            return __values.contains(value);
        }
    }

}
