/*
 * Holds two update helpers for virtual machine data. Each keeps a key prefix and an updates map
 * but defines no setter, so neither ever writes to the map.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils.virtualcenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Virtual machine represents a VM.
 */
public class VirtualMachineUpdateUtil {

    public static class VirtualMachineInfoUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public VirtualMachineInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            // A null prefix turns into an empty one and a null map into a fresh HashMap kept only
            // by this helper.
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }

    public static class VirtualMachineIncompatibleReasonsUpdateUtil {

        private String prefix;

        private Map<String, Object> updates;

        public VirtualMachineIncompatibleReasonsUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? new HashMap<String,Object>() : updates;
        }

    }
}
