/*
 * Describes a managed task service as an interface with four remote operations (get, update,
 * delete and list). Each is declared once in asynchronous form, where the outcome is handed to a
 * Future, and once as a default blocking method built on that form. Task state travels as TaskInfo
 * records, whose result field holds a TaskResult with a code, a message, a messageId and message
 * values. Both records extend DynamicDataImpl and keep each property in a public nullable field
 * behind a getter and setter. Each prints itself with toString as an indented block listing
 * dynamic data first, then the declared properties in property order.
 */
package com.vmware.vdi.vlsi.binding.vdi.task;

import com.vmware.vdi.vlsi.binding.vdi.entity.TaskId;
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

/**
 * The annotations give the interface its qualified remote type name and its wire name. Each
 * operation below also carries its own wsdlName, such as Task_Get, so the Java method name and the
 * name used on the wire are set separately.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.task.Task")
@managed
@wsdlName("Task")
public interface Task extends ManagedObject {

    /**
     * The propertyOrder list names the properties in the same sequence used by the seven-argument
     * constructor and by toString, so a new property has to be added in all three places to keep
     * them aligned.
     */
    @versionClass(version1.class)
    @wsdlName("TaskInfo")
    @data
    @propertyOrder({
        "id",
        "taskCategory",
        "taskType",
        "cancellable",
        "state",
        "percentageComplete",
        "result"
    })
    public static class TaskInfo extends DynamicDataImpl {

        // Gives the class its own serialization version; the annotation silences the compiler
        // warning raised when a field hides an inherited field of the same name.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // All seven properties are reference types, including cancellable as Boolean and
        // percentageComplete as Integer, so each can be null, which is how an unset optional
        // property is held. The fields are public, so callers can also bypass the setters.
        public TaskId id;
        public String taskCategory;
        public String taskType;
        public Boolean cancellable;
        public String state;
        public Integer percentageComplete;
        public TaskResult result;

        // Leaves every field null so the record can be filled later through the setters.
        public TaskInfo() {
        }

        // Assigns the arguments as given with no checks, so any of them may be null; the parameter
        // order follows propertyOrder.
        public TaskInfo(TaskId id, String taskCategory, String taskType, Boolean cancellable, String state, Integer percentageComplete, TaskResult result) {
            super();
            this.id = id;
            this.taskCategory = taskCategory;
            this.taskType = taskType;
            this.cancellable = cancellable;
            this.state = state;
            this.percentageComplete = percentageComplete;
            this.result = result;
        }

        @versionClass(version1.class)
        @optional
        public TaskId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(TaskId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getTaskCategory() {
            return taskCategory;
        }

        @versionClass(version1.class)
        @optional
        public void setTaskCategory(String taskCategory) {
            this.taskCategory = taskCategory;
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

        // Both isCancellable and getCancellable return the same field. When it is null, unboxing
        // the result into a primitive boolean throws NullPointerException, so callers need to test
        // for null first.
        @versionClass(version1.class)
        @optional
        public Boolean isCancellable() {
            return cancellable;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCancellable() {
            return cancellable;
        }

        @versionClass(version1.class)
        @optional
        public void setCancellable(Boolean cancellable) {
            this.cancellable = cancellable;
        }

        @versionClass(version1.class)
        @optional
        public String getState() {
            return state;
        }

        @versionClass(version1.class)
        @optional
        public void setState(String state) {
            this.state = state;
        }

        // No range check is made, so values outside 0 to 100, or null, are stored and returned
        // unchanged.
        @versionClass(version1.class)
        @optional
        public Integer getPercentageComplete() {
            return percentageComplete;
        }

        @versionClass(version1.class)
        @optional
        public void setPercentageComplete(Integer percentageComplete) {
            this.percentageComplete = percentageComplete;
        }

        @versionClass(version1.class)
        @optional
        public TaskResult getResult() {
            return result;
        }

        @versionClass(version1.class)
        @optional
        public void setResult(TaskResult result) {
            this.result = result;
        }

        // Builds a multi-line block: a header naming the type, then one line per property indented
        // by three spaces, each ending with a comma except the last, then a closing brace. For
        // example, percentageComplete 40 gives the line "   percentageComplete = 40," inside the
        // block.
        @Override
        public String toString() {
            // 400 is only the starting capacity; StringBuilder grows past it when the text is
            // longer.
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.task.TaskInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as null, while an empty one prints the bracketed
            // list header and a closing bracket with nothing between.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // A comma follows every element but the last: with three elements, i = 0 and i
                    // = 1 get a comma and i = 2 does not.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            // Nested values are converted with "" + this.id, which calls their own toString, and
            // are passed through StringUtil.indent with the flag false, whereas list elements use
            // true.
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            // Plain strings and boxed values need no null test, since StringBuilder.append prints
            // a null reference as the text null.
            buf.append("   ").append("taskCategory = ").append(this.taskCategory);
            buf.append(",\n");

            buf.append("   ").append("taskType = ").append(this.taskType);
            buf.append(",\n");

            buf.append("   ").append("cancellable = ").append(this.cancellable);
            buf.append(",\n");

            buf.append("   ").append("state = ").append(this.state);
            buf.append(",\n");

            buf.append("   ").append("percentageComplete = ").append(this.percentageComplete);
            buf.append(",\n");

            buf.append("   ").append("result = ");
            if (this.result == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.result, false));
            }
            // result is the last property, so its line ends with a bare newline and the block
            // closes without a trailing comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Outcome of a task: a result code, a message, a messageId and a list of MapEntry values, with
     * propertyOrder again matching the constructor and toString.
     */
    @versionClass(version1.class)
    @wsdlName("TaskResult")
    @data
    @propertyOrder({
        "resultCode",
        "message",
        "messageId",
        "messageValues"
    })
    public static class TaskResult extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String resultCode;
        public String message;
        public String messageId;
        // The array reference passed in is kept as is; neither the constructor nor
        // setMessageValues copies it, so later changes to the caller's array show up here and in
        // toString.
        public MapEntry[] messageValues;

        public TaskResult() {
        }

        public TaskResult(String resultCode, String message, String messageId, MapEntry[] messageValues) {
            super();
            this.resultCode = resultCode;
            this.message = message;
            this.messageId = messageId;
            this.messageValues = messageValues;
        }

        @versionClass(version1.class)
        @optional
        public String getResultCode() {
            return resultCode;
        }

        @versionClass(version1.class)
        @optional
        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        @versionClass(version1.class)
        @optional
        public String getMessage() {
            return message;
        }

        @versionClass(version1.class)
        @optional
        public void setMessage(String message) {
            this.message = message;
        }

        @versionClass(version1.class)
        @optional
        public String getMessageId() {
            return messageId;
        }

        @versionClass(version1.class)
        @optional
        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        @versionClass(version1.class)
        @list
        @optional
        public MapEntry[] getMessageValues() {
            return messageValues;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMessageValues(MapEntry[] messageValues) {
            this.messageValues = messageValues;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.task.TaskResult) {\n");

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

            buf.append("   ").append("resultCode = ").append(this.resultCode);
            buf.append(",\n");

            buf.append("   ").append("message = ").append(this.message);
            buf.append(",\n");

            buf.append("   ").append("messageId = ").append(this.messageId);
            buf.append(",\n");

            // Each element is converted with "" + element, so a null entry inside the array prints
            // as null instead of throwing.
            buf.append("   ").append("messageValues = ");
            if (this.messageValues == null)
                buf.append("null");
            else {
                buf.append("(MapEntry) [\n");
                for (int i = 0; i < this.messageValues.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.messageValues[i], true));
                    if (i < this.messageValues.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous read of one task by id; the TaskInfo is delivered through _returnval rather
     * than returned.
     */
    @versionClass(version1.class)
    @wsdlName("Task_Get")
    void get(
            @name("id") @versionClass(version1.class) TaskId id,
            Future<TaskInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default TaskInfo get(TaskId id) {
        // The future is local and is passed only to the asynchronous call, so that call must run
        // before f.get() is reached. The method returns whatever value that call places in the
        // future.
        BlockingFuture<TaskInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    /**
     * The updates array is marked as a map of MapEntry pairs; the operation produces no value, so
     * its future is typed Void.
     */
    @versionClass(version1.class)
    @wsdlName("Task_Update")
    void update(
            @name("id") @versionClass(version1.class) TaskId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(TaskId id, MapEntry[] updates) {
        // f.get() is still called even though its Void value is discarded, so the method does not
        // return until the asynchronous update has completed the future.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Task_Delete")
    void delete(
            @name("id") @versionClass(version1.class) TaskId id,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(TaskId id) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, f);
        f.get();
    }

    /**
     * Takes no argument besides the future; the list annotation marks the TaskInfo array result as
     * a list.
     */
    @versionClass(version1.class)
    @wsdlName("Task_List")
    @list
    void list(
            Future<TaskInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default TaskInfo[] list() {
        // Returns the array exactly as the asynchronous list call placed it in the future.
        BlockingFuture<TaskInfo[]> f = new BlockingFuture<>();
        list(f);
        return f.get();
    }
}
