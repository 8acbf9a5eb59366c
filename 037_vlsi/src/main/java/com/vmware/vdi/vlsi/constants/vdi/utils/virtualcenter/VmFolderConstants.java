/*
 * Declares VM folder type codes in a nested Type class. Its contains check fills a HashSet with
 * the three values on its first call, then matches text exactly, so "Folder" or null returns
 * false.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.virtualcenter;

import java.util.HashSet;
import java.util.Set;

public class VmFolderConstants {
    public static class Type {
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
