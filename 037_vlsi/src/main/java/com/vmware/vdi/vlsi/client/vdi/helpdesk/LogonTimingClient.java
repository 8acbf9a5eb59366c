/*
 * Wraps a logon segment record so that reads go straight to its one field, and each write both
 * changes the record and logs the new value in an updates map under a prefixed key. The caller can
 * hand in the map and prefix, so several wrappers can feed one shared map.
 */
package com.vmware.vdi.vlsi.client.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.helpdesk.LogonTiming;

import java.util.HashMap;
import java.util.Map;

public class LogonTimingClient {
   public static class LogonSegmentRecordClient {
      private LogonTiming.LogonSegmentRecord vlsi;
      private String prefix;
      private Map<String, Object> updates;

      public LogonSegmentRecordClient() {
         this(create());
      }
      public LogonSegmentRecordClient(LogonTiming.LogonSegmentRecord other) {
         this(other, null, null);
      }
      /**
       * The record is kept by reference, so setters change the caller's own object. A null prefix
       * becomes "" and a null map becomes a new HashMap.
       */
      public LogonSegmentRecordClient(LogonTiming.LogonSegmentRecord other, String prefix, Map<String, Object> updates) {
         this.vlsi = other;
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;

      }
      public static LogonTiming.LogonSegmentRecord create() {
         return new LogonTiming.LogonSegmentRecord();
      }

      public void setUpdates(Map<String, Object> updates) {
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public LogonTiming.LogonSegmentRecord getVlsi() {
         return vlsi;
      }

      public String getLogonSegmentData() {
         return getVlsi().logonSegmentData;
      }
      public void setLogonSegmentData(String logonSegmentData) {
         // With prefix "seg." the key is "seg.logonSegmentData". A repeat call overwrites that
         // entry, so the map keeps only the latest value.
         getVlsi().logonSegmentData = logonSegmentData;
         updates.put(prefix + "logonSegmentData", getVlsi().logonSegmentData);
      }

   }
}
