/*
 * Declares the resource pool type codes in a nested Type class. Its contains check builds a
 * HashSet of the three values on its first call, then answers exact, case-sensitive membership,
 * returning false for null.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.virtualcenter;

import java.util.HashSet;
import java.util.Set;

public class ResourcePoolConstants {
    public static class Type {
        public static final String HOST_OR_CLUSTER = "HOST_OR_CLUSTER";
        public static final String RESOURCE_POOL = "RESOURCE_POOL";
        public static final String OTHER = "OTHER";

        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(HOST_OR_CLUSTER);
                values.add(RESOURCE_POOL);
                values.add(OTHER);
            }
            return values.contains(value);
        }
    }
}
