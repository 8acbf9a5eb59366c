/*
 * Builds dotted property-path names for the fields of the DesktopTask binding types, with one
 * CName subclass per type. Each constructor first hands its own path to the CName base, then
 * reuses the parameter as a prefix (empty when null, else path plus a dot) and appends each field
 * name to it. DesktopTaskInfoCName embeds a DesktopTaskDataCName, so an instance built with "info"
 * names the data's taskType "info.data.taskType".
 */
package com.vmware.vdi.vlsi.cname.vdi.task;

import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopTaskId;
import com.vmware.vdi.vlsi.binding.vdi.task.DesktopTask;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

public class DesktopTaskCName {

   // -- type DesktopTask.DesktopTaskData
   public static class DesktopTaskDataCName extends CName<DesktopTask.DesktopTaskData> {
      /**
       * Leaf names: with the no-argument constructor these are just "taskType", "description" and
       * so on; under a parent they carry the parent's prefix.
       */
      public final CName<String> taskType;
      public final CName<String> description;
      public final CName<Calendar> scheduleTime;
      public final CName<Integer> remaining;
      public final CName<Integer> errors;
      public final CName<Integer> halted;
      public final CName<Integer> cancelled;

      public DesktopTaskDataCName() { this(null); }
      @Deprecated
      public DesktopTaskDataCName(String path) {
         // The base receives the raw path, with null turned into "", before the parameter is
         // overwritten as the child prefix; Java requires this super call to come first, so the
         // reassignment can only follow it.
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.taskType = new CName<String>(path + "taskType");
         this.description = new CName<String>(path + "description");
         this.scheduleTime = new CName<Calendar>(path + "scheduleTime");
         this.remaining = new CName<Integer>(path + "remaining");
         this.errors = new CName<Integer>(path + "errors");
         this.halted = new CName<Integer>(path + "halted");
         this.cancelled = new CName<Integer>(path + "cancelled");
      }
   }

   // -- type DesktopTask.DesktopTaskInfo
   public static class DesktopTaskInfoCName extends CName<DesktopTask.DesktopTaskInfo> {
      public final CName<DesktopTaskId> id;
      /**
       * A nested name object rather than a leaf, so the data fields get names under "data.", e.g.
       * "data.errors" for a root instance or "x.data.errors" for one built with "x".
       */
      public final DesktopTaskDataCName data;

      public DesktopTaskInfoCName() { this(null); }
      @Deprecated
      public DesktopTaskInfoCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.id = new CName<DesktopTaskId>(path + "id");
         this.data = new DesktopTaskDataCName(path + "data");
      }
   }


   // -- type DesktopTask.ResumeTaskSpec
   public static class ResumeTaskSpecCName extends CName<DesktopTask.ResumeTaskSpec> {
      public final CName<Boolean> retryFailedVMs;
      public final CName<Boolean> stopOnError;

      public ResumeTaskSpecCName() { this(null); }
      @Deprecated
      public ResumeTaskSpecCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.retryFailedVMs = new CName<Boolean>(path + "retryFailedVMs");
         this.stopOnError = new CName<Boolean>(path + "stopOnError");
      }
   }

}
