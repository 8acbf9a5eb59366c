/*
 * Builds the dotted path name for LogonSegmentRecord's one field: the base gets the parent, or the
 * empty string for null, and logonSegmentData gets the parent plus a dot plus its name.
 */
package com.vmware.vdi.vlsi.cname.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.helpdesk.LogonTiming;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CNames for the LogonTiming.
 */
public class LogonTimingCName {
   /** CNames for LogonSegmentRecord */
   public static class LogonSegmentRecordCName extends CName<LogonTiming.LogonSegmentRecord> {
      public final CName<String> logonSegmentData;

      public LogonSegmentRecordCName() {
         this(null);
      }

      @Deprecated
      public LogonSegmentRecordCName(String parent) {
         super(parent == null ? "" : parent);
         final String prefix = parent == null ? "" : (parent + ".");
         logonSegmentData = new CName<>(prefix + "logonSegmentData");
      }
   }
}
