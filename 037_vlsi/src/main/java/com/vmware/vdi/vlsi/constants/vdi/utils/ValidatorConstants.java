/*
 * Lists DESKTOP, FARM, APPLICATION and MACHINE as resource types, with a contains check backed by
 * a set that is built on its first call.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils;

import java.util.HashSet;
import java.util.Set;

public class ValidatorConstants {

    public static class ResourceType {
        public final static String DESKTOP = "DESKTOP";
        public final static String FARM = "FARM";
        public final static String APPLICATION = "APPLICATION";
        public final static String MACHINE = "MACHINE";

        private static Set<String> __values;

        public static boolean contains(String value) {
            if (__values == null) {
                __values = new HashSet<String>();
                __values.add("DESKTOP");
                __values.add("FARM");
                __values.add("APPLICATION");
                __values.add("MACHINE");
            }

            // Exact match. APPLICATION and MACHINE pass here but fail the image management
            // ResourceType check, which lists only DESKTOP and FARM.
            return __values.contains(value);
        }

    }

}
