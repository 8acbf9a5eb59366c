/*
 * Read-only snapshot of a federation task's progress for the UI. The constructor copies id, type,
 * state, percentage and any result fields from a Task.TaskInfo. It also builds a localized label
 * in the form "<text> <n>%", picking the text by task type. The setters change single fields
 * afterwards, and setPercentage does not rebuild the label.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.vlsi.binding.vdi.entity.TaskId;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class TaskProgressTO {
   private TaskId taskId;
   private int percentage;
   private String type;
   private String state;
   private String label;
   
   private String resultCode;
   private String messageId;
   private String message;

   private MapEntry[] messageValues;

   private static final Logger log = Logger.getLogger(TaskProgressTO.class);

   /**
    * taskInfo must not be null, since its getters are called directly.
    */
   public TaskProgressTO(Task.TaskInfo taskInfo) {
      // A missing percentage becomes 0, so both the field and the label always have a number.
      if(taskInfo.getPercentageComplete() != null)
      {
         this.percentage = taskInfo.getPercentageComplete().intValue();
      }
      else
      {
         this.percentage = 0;
      }
      
      this.type = taskInfo.getTaskType(); 
      this.taskId = taskInfo.id;
      this.state = taskInfo.getState();
      // Without a result, resultCode, message, messageId and messageValues all stay null.
      Task.TaskResult result = taskInfo.getResult();
      if (taskInfo.getResult() != null) {
         this.resultCode = result.resultCode;
         this.message = result.message;
         this.messageId = result.messageId;
         this.messageValues = result.messageValues;
      }
   
      // The doubled percent sign prints a literal percent, so a resolved text L and a percentage
      // of 40 give "L 40%".
      String pattern = "%s %s%%";
      // The constant comes first in each equals call, so a null task type falls through to the
      // last branch instead of throwing.
      if ("POD_FEDERATION_INITIALIZING".equals(taskInfo.getTaskType()))
      {
         label = String.format(pattern, Util.getString("ProgressLabelInitialize"), this.percentage);
      }
      else if ("POD_FEDERATION_JOINING".equals(taskInfo.getTaskType()))
      {
         label = String.format(pattern, Util.getString("ProgressLabelJoin"), this.percentage);
      }
      else if ("POD_FEDERATION_UNINITIALIZING".equals(taskInfo.getTaskType()))
      {
         label = String.format(pattern, Util.getString("ProgressLabelUninitialize"), this.percentage);
      }
      else if ("POD_FEDERATION_UNJOINING".equals(taskInfo.getTaskType()))
      {
         label = String.format(pattern, Util.getString("ProgressLabelUnjoin"), this.percentage);
      }
      else
      {
         // An unknown or null type is logged only at debug level, and the label then uses the
         // "Initialize" resource key.
         log.debug("The task type is not expected. The type is "
               + (taskInfo.getTaskType() == null ? null : taskInfo.getTaskType()));
         label = String.format(pattern, Util.getString("Initialize"), this.percentage);
      }
   }

   public TaskId getTaskId() {
      return taskId;
   }

   public void setTaskId(TaskId taskId) {
      this.taskId = taskId;
   }

   public int getPercentage() {
      return percentage;
   }

   public void setPercentage(int percentage) {
      this.percentage = percentage;
   }

   public String getLabel() {
      return label;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public String getState() {
      return state;
   }

   public void setState(String state) {
      this.state = state;
   }

   public String getResultCode() {
      return resultCode;
   }

   public void setResultCode(String resultCode) {
      this.resultCode = resultCode;
   }

   public String getMessageId() {
      return messageId;
   }

   public void setMessageId(String messageId) {
      this.messageId = messageId;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public MapEntry[] getMessageValues() {
      return messageValues;
   }

   public void setMessageValues(MapEntry[] messageValues) {
      this.messageValues = messageValues;
   }

   /**
    * Arrays.toString prints the contents of messageValues, or "null" when there is no result.
    */
   @Override
   public String toString() {
      return "TaskProgressTO [taskId=" + taskId + ", percentage="
            + percentage + ", type=" + type + ", state=" + state + ", label="
            + label + ", resultCode=" + resultCode + ", messageId="
            + messageId + ", message=" + message + ", messageValues="
            + Arrays.toString(messageValues) + "]";
   }

}
