/*
 * Two update helpers for task results and task info. Each keeps only a key prefix and a target
 * map, defaulting null to "" and to a new HashMap, and neither declares a setter.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.task;

import java.util.HashMap;
import java.util.Map;

public class TaskUpdateUtil {

    public static class TaskResultUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public TaskResultUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }

    public static class TaskInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public TaskInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }
    }
}
