/*
 * Defines three container node type codes with a contains check. The check builds a HashSet of
 * them on its first call, then matches strings exactly, returning false for null or any other
 * text.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.virtualcenter;

import java.util.HashSet;
import java.util.Set;

public class HostOrClusterConstants {

    public static class ContainerNodeType {
        public static final String DATACENTER = "DATACENTER";
        public static final String FOLDER = "FOLDER";
        public static final String OTHER = "OTHER";

        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(DATACENTER);
                values.add(FOLDER);
                values.add(OTHER);
            }
            return values.contains(value);
        }
    }
}
