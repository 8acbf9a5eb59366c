package com.vmware.vdi.admin.be.events;

import com.vmware.vdi.events.enums.EventModule;
import com.vmware.vdi.events.enums.EventSeverity;

import java.util.Date;

/**
 * One administrator event as shown in the event list: read back from a log file
 * (LogEventHandler) or made for an error notice (AdminEventLogProvider).
 */
public class AdminEvent {

   private Date time;
   private EventSeverity severity;
   private String message;
   private String thread;
   private EventModule module;
   private String moduleString;

   public Date getTime() {
      return time;
   }

   public void setTime(Date time) {
      this.time = time;
   }

   public EventSeverity getSeverity() {
      return severity;
   }

   public void setSeverity(EventSeverity severity) {
      this.severity = severity;
   }

   /**
    * @return the severity's name, or "" when there is none
    */
   public String getSeverityString() {
      return severity == null ? "" : severity.name();
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   /**
    * @return the first line of the message (log messages can run over several lines)
    */
   public String getShortMessage() {
      if (message == null) {
         return null;
      }
      // Trimmed first so a message that starts with a line break gives its first text line, not
      // "": "\nDisk full\n..." gives "Disk full".
      String text = message.trim();
      int eol = text.indexOf('\n');
      // The second trim also drops a '\r' left before the '\n' of a CRLF line end.
      return (eol < 0 ? text : text.substring(0, eol)).trim();
   }

   public String getThread() {
      return thread;
   }

   public void setThread(String thread) {
      this.thread = thread;
   }

   public EventModule getModule() {
      return module;
   }

   /**
    * Sets the module from its name in the log; a name that is no known module keeps the text
    * only and leaves the module null.
    */
   public void setModuleString(String moduleString) {
      this.moduleString = moduleString;
      // Cleared first so a name that matches no module never keeps the module of an earlier call.
      module = null;
      if (moduleString != null) {
         for (EventModule m : EventModule.values()) {
            // Case and surrounding blanks are ignored, so " admin " finds EventModule.Admin.
            if (m.name().equalsIgnoreCase(moduleString.trim())) {
               module = m;
               break;
            }
         }
      }
   }

   public String getModuleString() {
      return moduleString;
   }
}
