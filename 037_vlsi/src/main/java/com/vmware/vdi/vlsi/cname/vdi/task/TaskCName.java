/*
 * Builds dotted property-path names for the Task binding types. TaskResultCName names the result
 * fields, and TaskInfoCName names the task info fields and embeds a TaskResultCName under
 * "result". Each constructor passes its raw path (null as "") to CName and prefixes every child
 * name with that path plus a dot.
 */
package com.vmware.vdi.vlsi.cname.vdi.task;

import com.vmware.vdi.vlsi.binding.vdi.entity.TaskId;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.cname.CName;

public class TaskCName {

   // -- type Task.TaskResult
   public static class TaskResultCName extends CName<Task.TaskResult> {
      public final CName<String> resultCode;
      public final CName<String> message;
      public final CName<String> messageId;
      /**
       * Names the whole messageValues array as one leaf; no names are built for the fields of its
       * MapEntry elements.
       */
      public final CName<MapEntry[]> messageValues;

      public TaskResultCName() { this(null); }
      @Deprecated
      public TaskResultCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.resultCode = new CName<String>(path + "resultCode");
         this.message = new CName<String>(path + "message");
         this.messageId = new CName<String>(path + "messageId");
         this.messageValues = new CName<MapEntry[]>(path + "messageValues");
      }
   }

   // -- type Task.TaskInfo
   public static class TaskInfoCName extends CName<Task.TaskInfo> {
      /**
       * Shared root instance built with the no-argument constructor, so its names carry no prefix:
       * "id", "state", "result.resultCode" and the like.
       */
      public static final TaskInfoCName TASK_INFO_CNAME = new TaskInfoCName();

      public final CName<TaskId> id;
      public final CName<String> taskCategory;
      public final CName<String> taskType;
      public final CName<Boolean> cancellable;
      public final CName<String> state;
      public final CName<Integer> percentageComplete;
      public final TaskResultCName result;

      public TaskInfoCName() { this(null); }
      @Deprecated
      public TaskInfoCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.id = new CName<TaskId>(path + "id");
         this.taskCategory = new CName<String>(path + "taskCategory");
         this.taskType = new CName<String>(path + "taskType");
         this.cancellable = new CName<Boolean>(path + "cancellable");
         this.state = new CName<String>(path + "state");
         this.percentageComplete = new CName<Integer>(path + "percentageComplete");
         // Passing path + "result" gives "result.message" for a root instance, or
         // "t.result.message" when this object is built with "t".
         this.result = new TaskResultCName(path + "result");
      }
   }

}
