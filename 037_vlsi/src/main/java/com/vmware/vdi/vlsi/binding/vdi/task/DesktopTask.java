/*
 * Declares the desktop task managed object: three data types and two remote operations.
 * DesktopTaskData holds a task's type, description, schedule time and four counters.
 * DesktopTaskInfo pairs a DesktopTaskId with that data and is the result of get. ResumeTaskSpec
 * carries two optional flags. Each operation comes as an asynchronous method that reports its
 * outcome through a caller-supplied Future, plus a default synchronous overload that creates a
 * BlockingFuture, passes it in and waits on it. The data classes keep public boxed fields, plain
 * getters and setters, and a toString that prints dynamicType, dynamicProperty and then the fields
 * in @propertyOrder order.
 */
package com.vmware.vdi.vlsi.binding.vdi.task;

import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopTaskId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.task.DesktopTask")
@managed
@wsdlName("DesktopTask")
public interface DesktopTask extends ManagedObject {

    /**
     * A snapshot of one task. remaining, errors, halted and cancelled are separate optional
     * Integer counters, so any of them may be null, and nothing here relates one count to another.
     */
    @versionClass(version1.class)
    @wsdlName("DesktopTaskData")
    @data
    @propertyOrder({
        "taskType",
        "description",
        "scheduleTime",
        "remaining",
        "errors",
        "halted",
        "cancelled"
    })
    public static class DesktopTaskData extends DynamicDataImpl {

        // Serialization identifier fixed at 1L; changing it breaks deserialization of instances
        // written with the old value.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String taskType;
        public String description;
        // Calendar is mutable and is held by reference, so changing the caller's Calendar after
        // construction or after setScheduleTime also changes this value.
        public Calendar scheduleTime;
        public Integer remaining;
        public Integer errors;
        public Integer halted;
        public Integer cancelled;

        // Leaves every field null for later assignment.
        public DesktopTaskData() {
        }

        // Assigns each argument to its field without checks, keeping the Calendar reference as
        // given.
        public DesktopTaskData(String taskType, String description, Calendar scheduleTime, Integer remaining, Integer errors, Integer halted, Integer cancelled) {
            super();
            this.taskType = taskType;
            this.description = description;
            this.scheduleTime = scheduleTime;
            this.remaining = remaining;
            this.errors = errors;
            this.halted = halted;
            this.cancelled = cancelled;
        }

        @versionClass(version1.class)
        @optional
        public String getTaskType() {
            return taskType;
        }

        @versionClass(version1.class)
        @optional
        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        @versionClass(version1.class)
        @optional
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getScheduleTime() {
            return scheduleTime;
        }

        @versionClass(version1.class)
        @optional
        public void setScheduleTime(Calendar scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        @versionClass(version1.class)
        @optional
        public Integer getRemaining() {
            return remaining;
        }

        @versionClass(version1.class)
        @optional
        public void setRemaining(Integer remaining) {
            this.remaining = remaining;
        }

        @versionClass(version1.class)
        @optional
        public Integer getErrors() {
            return errors;
        }

        @versionClass(version1.class)
        @optional
        public void setErrors(Integer errors) {
            this.errors = errors;
        }

        @versionClass(version1.class)
        @optional
        public Integer getHalted() {
            return halted;
        }

        @versionClass(version1.class)
        @optional
        public void setHalted(Integer halted) {
            this.halted = halted;
        }

        @versionClass(version1.class)
        @optional
        public Integer getCancelled() {
            return cancelled;
        }

        @versionClass(version1.class)
        @optional
        public void setCancelled(Integer cancelled) {
            this.cancelled = cancelled;
        }

        // Same dump layout as the statistics types: a type header, the inherited dynamic members,
        // then one indented line per field.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.task.DesktopTaskData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // A comma follows each dynamic property except the last; a null element prints as
                // null because of the "" + concatenation.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("taskType = ").append(this.taskType);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("scheduleTime = ");
            // scheduleTime is printed through Calendar's own toString and re-indented with the
            // flag false; a null Calendar prints null without calling indent.
            if (this.scheduleTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.scheduleTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("remaining = ").append(this.remaining);
            buf.append(",\n");

            buf.append("   ").append("errors = ").append(this.errors);
            buf.append(",\n");

            buf.append("   ").append("halted = ").append(this.halted);
            buf.append(",\n");

            // The final counter ends with a bare newline, so there is no trailing comma before the
            // brace.
            buf.append("   ").append("cancelled = ").append(this.cancelled);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Result type of get: the task's id together with its data. Both are optional, so either may
     * be null.
     */
    @versionClass(version1.class)
    @wsdlName("DesktopTaskInfo")
    @data
    @propertyOrder({
        "id",
        "data"
    })
    public static class DesktopTaskInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DesktopTaskId id;
        public DesktopTaskData data;

        public DesktopTaskInfo() {
        }

        // Stores both references as given; the DesktopTaskData is shared with the caller, not
        // copied.
        public DesktopTaskInfo(DesktopTaskId id, DesktopTaskData data) {
            super();
            this.id = id;
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public DesktopTaskId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopTaskId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public DesktopTaskData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(DesktopTaskData data) {
            this.data = data;
        }

        // Both fields are nested objects, so each is rendered by its own toString and indented,
        // and a populated info therefore contains the full DesktopTaskData dump. A null field
        // prints null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.task.DesktopTaskInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Two optional Boolean flags. Null is a separate state from false, and nothing in this class
     * fills in a default.
     */
    @versionClass(version1.class)
    @wsdlName("ResumeTaskSpec")
    @data
    @propertyOrder({
        "retryFailedVMs",
        "stopOnError"
    })
    public static class ResumeTaskSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean retryFailedVMs;
        public Boolean stopOnError;

        public ResumeTaskSpec() {
        }

        public ResumeTaskSpec(Boolean retryFailedVMs, Boolean stopOnError) {
            super();
            this.retryFailedVMs = retryFailedVMs;
            this.stopOnError = stopOnError;
        }

        // isRetryFailedVMs and getRetryFailedVMs both return the same boxed field. Unboxing a null
        // value into a primitive boolean throws NullPointerException.
        @versionClass(version1.class)
        @optional
        public Boolean isRetryFailedVMs() {
            return retryFailedVMs;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getRetryFailedVMs() {
            return retryFailedVMs;
        }

        @versionClass(version1.class)
        @optional
        public void setRetryFailedVMs(Boolean retryFailedVMs) {
            this.retryFailedVMs = retryFailedVMs;
        }

        // The same pair of accessors exists for stopOnError, with the same behaviour when the
        // value is null.
        @versionClass(version1.class)
        @optional
        public Boolean isStopOnError() {
            return stopOnError;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getStopOnError() {
            return stopOnError;
        }

        @versionClass(version1.class)
        @optional
        public void setStopOnError(Boolean stopOnError) {
            this.stopOnError = stopOnError;
        }

        // Prints the dynamic members and then both flags, which appear as true, false or null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.task.ResumeTaskSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("retryFailedVMs = ").append(this.retryFailedVMs);
            buf.append(",\n");

            buf.append("   ").append("stopOnError = ").append(this.stopOnError);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous form: sends id and delivers the DesktopTaskInfo through _returnval instead of
     * returning it, so the caller reads the outcome from the Future it supplied.
     */
    @versionClass(version1.class)
    @wsdlName("DesktopTask_Get")
    void get(
            @name("id") @versionClass(version1.class) DesktopTaskId id,
            Future<DesktopTaskInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default DesktopTaskInfo get(DesktopTaskId id) {
        // The future exists before the call and is handed to it, which gives the blocking f.get()
        // below something to wait on.
        BlockingFuture<DesktopTaskInfo> f = new BlockingFuture<>();
        get(id, f);
        // Blocks until the asynchronous get has put a result on f, then returns that
        // DesktopTaskInfo.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("DesktopTask_Update")
    void update(
            @name("id") @versionClass(version1.class) DesktopTaskId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(DesktopTaskId id, MapEntry[] updates) {
        // Typed Void because only completion matters; no value is carried.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // Waits for the asynchronous update to finish with f. The returned Void is discarded, so
        // this method only returns once that wait ends.
        f.get();
    }
}
