/*
 * Holds the string codes for switch kinds, network object types and network label binding types.
 * Each nested class pairs its constants with a contains check that fills a private HashSet on the
 * first call and then tests exact membership. The three groups are spelled differently (upper
 * snake case, type-style names and camel case), so each value must be passed in exactly its
 * declared form.
 */
package com.vmware.vdi.vlsi.constants.vdi.utils.virtualcenter;

import java.util.HashSet;
import java.util.Set;

public class NetworkLabelConstants {

    public static class SwitchType {
        public final static String STANDARD_SWITCH = "STANDARD_SWITCH";
        public final static String DISTRIBUTED_VIRTUAL_SWITCH = "DISTRIBUTED_VIRTUAL_SWITCH";
        public final static String NSX_NETWORK_SWITCH = "NSX_NETWORK_SWITCH";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(STANDARD_SWITCH);
                values.add(DISTRIBUTED_VIRTUAL_SWITCH);
                values.add(NSX_NETWORK_SWITCH);
            }
            return values.contains(value);
        }
    }

    /**
     * Values are mixed case, so contains("Network") is true but contains("NETWORK") is false.
     */
    public static class NetworkType {
        public final static String NETWORK = "Network";
        public final static String OPAQUE_NETWORK = "OpaqueNetwork";
        public final static String DISTRUBUTED_VIRTUAL_PORT_GROUP = "DistributedVirtualPortgroup";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(NETWORK);
                values.add(OPAQUE_NETWORK);
                values.add(DISTRUBUTED_VIRTUAL_PORT_GROUP);
            }
            return values.contains(value);
        }
    }

    /**
     * Binding types are in camel case: "lateBinding" matches while "LATE_BINDING" does not.
     */
    public static class NetworkLabelType {
        public final static String EARLY_BINDING = "earlyBinding";
        public final static String EPHEMERAL = "ephemeral";
        public final static String LATE_BINDING = "lateBinding";
        private static Set<String> values = null;

        public static boolean contains(String value) {
            if (values == null) {
                values = new HashSet<String>();
                values.add(EARLY_BINDING);
                values.add(EPHEMERAL);
                values.add(LATE_BINDING);
            }
            return values.contains(value);
        }
    }
}
