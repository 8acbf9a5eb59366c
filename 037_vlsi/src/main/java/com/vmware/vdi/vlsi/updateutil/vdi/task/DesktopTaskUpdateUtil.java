/*
 * Records desktop task field changes in a map keyed by prefix plus field name.
 * DesktopTaskInfoUpdateUtil writes "id" and "data" directly and lazily builds a
 * DesktopTaskDataUpdateUtil with prefix "data." over the same map, so nested setters produce keys
 * like "data.remaining". ResumeTaskSpecUpdateUtil stands apart and writes two Boolean flags under
 * its own prefix.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.task;

import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopTaskId;
import com.vmware.vdi.vlsi.binding.vdi.task.DesktopTask;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DesktopTaskUpdateUtil {

    /**
     * Writes schedule and counter fields; every key is this prefix followed by the field name, for
     * example "data.taskType".
     */
    public static class DesktopTaskDataUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public DesktopTaskDataUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        public void setTaskType(String value) {
            updates.put(prefix + "taskType", value);
        }

        public void setDescription(String value) {
            updates.put(prefix + "description", value);
        }

        public void setScheduleTime(Calendar value) {
            updates.put(prefix + "scheduleTime", value);
        }

        /**
         * The counters are boxed Integers, so passing null stores an explicit null entry rather
         * than leaving the key absent.
         */
        public void setRemaining(Integer value) {
            updates.put(prefix + "remaining", value);
        }

        public void setErrors(Integer value) {
            updates.put(prefix + "errors", value);
        }

        public void setHalted(Integer value) {
            updates.put(prefix + "halted", value);
        }

        public void setCancelled(Integer value) {
            updates.put(prefix + "cancelled", value);
        }
    }

    public static class DesktopTaskInfoUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;
        private DesktopTaskDataUpdateUtil data = null;

        public DesktopTaskInfoUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        public void setId(DesktopTaskId value) {
            updates.put(prefix + "id", value);
        }

        /**
         * Built on the first call and reused afterwards. With info prefix "task.", a later
         * setErrors(2) on the result puts "task.data.errors" -> 2 into this info helper's map.
         */
        public DesktopTaskDataUpdateUtil getDataUpdateUtil() {
            if (data == null) {
                data = new DesktopTaskDataUpdateUtil(this.prefix + "data.", this.updates);
            }
            return data;
        }

        /**
         * Replaces the whole data object under "data". This is separate from the "data.*" keys
         * written by the nested helper, and it does not remove them.
         */
        public void setData(DesktopTask.DesktopTaskData value) {
            updates.put(prefix + "data", value);
        }
    }

    public static class ResumeTaskSpecUpdateUtil {
        private String prefix;
        private Map<String, Object> updates;

        public ResumeTaskSpecUpdateUtil(String prefix, Map<String, Object> updates) {
            this.prefix = (prefix == null) ? "" : prefix;
            this.updates = (updates == null) ? (new HashMap<String, Object>()) : updates;
        }

        /**
         * Boolean accepts null, which is stored as an entry just like true or false.
         */
        public void setRetryFailedVMs(Boolean value) {
            updates.put(prefix + "retryFailedVMs", value);
        }

        public void setStopOnError(Boolean value) {
            updates.put(prefix + "stopOnError", value);
        }
    }
}
