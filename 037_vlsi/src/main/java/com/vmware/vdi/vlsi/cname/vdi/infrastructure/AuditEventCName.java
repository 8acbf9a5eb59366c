/*
 * Builds typed, dot-separated property names for the fields of four audit-event record types, so
 * callers can refer to a field through an object rather than a bare string. Each nested class
 * extends CName for its record type. Its constructor creates one CName per field by joining an
 * optional base path and the field name. The no-argument constructors pass null, which gives bare
 * names such as "eventId". The three view classes also keep one such root instance in a static
 * constant for shared use.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.AuditEvent;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

/**
 * Defines field names for audit event objects
 */

public class AuditEventCName {
   /**
    * Names for the fields of an audit event details record. Unlike the view classes below, it
    * keeps no shared static instance, so callers build one with the no-argument constructor.
    */
   static public class AuditEventDetailsRecordCName extends CName<AuditEvent.AuditEventDetailsRecord> {
      /**
       * Delegates with a null base, so the record itself is named by the empty string and every
       * field name is unprefixed.
       */
      public AuditEventDetailsRecordCName() {
         this(null);
      }

      @Deprecated
      public AuditEventDetailsRecordCName(String base) {
         // The record's own name is the base as given, or the empty string for null; the field
         // names below extend that path.
         super(base == null ? "" : base);
         // Only a non-null base gets a trailing dot. Base "event" gives "event.eventId" and null
         // gives "eventId", while an empty base, not being null, gives ".eventId".
         String prefix = base == null ? "" : base + ".";
         eventId = new CName<>(prefix + "eventId");
         desktopName = new CName<>(prefix + "desktopName");
         desktopDisplayName = new CName<>(prefix + "desktopDisplayName");
         applicationName = new CName<>(prefix + "applicationName");
         applicationDisplayName = new CName<>(prefix + "applicationDisplayName");
         machineName = new CName<>(prefix + "machineName");
         machineGuid = new CName<>(prefix + "machineGuid");
         farmName = new CName<>(prefix + "farmName");
         farmDisplayName = new CName<>(prefix + "farmDisplayName");
         endUserDisplayName = new CName<>(prefix + "endUserDisplayName");
         thinappDisplayName = new CName<>(prefix + "thinappDisplayName");
         processId = new CName<>(prefix + "processId");
         processName = new CName<>(prefix + "processName");
         remoteApplicationDescription = new CName<>(prefix + "remoteApplicationDescription");
         remoteApplicationId = new CName<>(prefix + "remoteApplicationId");
         persistentDiskName = new CName<>(prefix + "persistentDiskName");
         rdsServerId = new CName<>(prefix + "rdsServerId");
      }

      /**
       * Fields are final and assigned only in the constructor, so a new field must also be
       * initialised there or the class will not compile. The type argument records the Java type
       * of the value the name refers to, here Integer.
       */
      public final CName<Integer> eventId;
      public final CName<String> desktopName;
      public final CName<String> desktopDisplayName;
      public final CName<String> applicationName;
      public final CName<String> applicationDisplayName;
      public final CName<String> machineName;
      public final CName<String> machineGuid;
      public final CName<String> farmName;
      public final CName<String> farmDisplayName;
      public final CName<String> endUserDisplayName;
      public final CName<String> thinappDisplayName;
      public final CName<Integer> processId;
      public final CName<String> processName;
      public final CName<String> remoteApplicationDescription;
      public final CName<String> remoteApplicationId;
      public final CName<String> persistentDiskName;
      public final CName<RDSServerId> rdsServerId;
   }

   static public class AuditEventSummaryViewCName extends CName<AuditEvent.AuditEventSummaryView> {

      /**
       * Shared root instance, created at class initialisation through the no-argument constructor,
       * so its field names carry no prefix. Its fields are final and set once, so one instance
       * serves every caller.
       */
      static public final AuditEventSummaryViewCName AUDIT_EVENT_SUMMARY_VIEW_CNAME = new AuditEventSummaryViewCName();

      public AuditEventSummaryViewCName() {
         this(null);
      }

      @Deprecated
      public AuditEventSummaryViewCName(String base) {
         super(base == null ? "" : base);
         String prefix = base == null ? "" : base + ".";
         eventId = new CName<>(prefix + "eventId");
         eventType = new CName<>(prefix + "eventType");
         severity = new CName<>(prefix + "severity");
         module = new CName<>(prefix + "module");
         time = new CName<>(prefix + "time");
         machineDnsName = new CName<>(prefix + "machineDnsName");
         userId = new CName<>(prefix + "userId");
         desktopId = new CName<>(prefix + "desktopId");
         applicationId = new CName<>(prefix + "applicationId");
         machineId = new CName<>(prefix + "machineId");
         sessionId = new CName<>(prefix + "sessionId");
         message = new CName<>(prefix + "message");
         userDisplayName = new CName<>(prefix + "userDisplayName");
         persistentDiskId = new CName<>(prefix + "persistentDiskId");
         persistentDiskRefId = new CName<>(prefix + "persistentDiskRefId");
         userSid = new CName<>(prefix + "userSid");
      }

      public final CName<Integer> eventId;
      public final CName<String> eventType;
      public final CName<String> severity;
      public final CName<String> module;
      /**
       * The event timestamp is typed as Calendar, while ids such as userId and desktopId use the
       * entity id types imported above rather than strings.
       */
      public final CName<Calendar> time;
      public final CName<String> machineDnsName;
      public final CName<UserOrGroupId> userId;
      public final CName<DesktopId> desktopId;
      public final CName<ApplicationId> applicationId;
      public final CName<MachineId> machineId;
      public final CName<SessionId> sessionId;
      public final CName<String> message;
      public final CName<String> userDisplayName;
      /**
       * Kept deprecated next to persistentDiskRefId, which names the disk by a String reference
       * instead of a PersistentDiskId; the constructor still initialises both.
       */
      @Deprecated
      public final CName<PersistentDiskId> persistentDiskId;
      public final CName<String> persistentDiskRefId;
      public final CName<String> userSid;
   }

   /**
    * Names for the timing profiler view. logonTiming and properties are single String-typed names,
    * so nothing here names parts inside them.
    */
   static public class TimingProfilerViewCName extends CName<AuditEvent.TimingProfilerView> {

      static public final TimingProfilerViewCName TIMING_PROFILER_VIEW_CNAME = new TimingProfilerViewCName();

      public TimingProfilerViewCName() {
         this(null);
      }

      @Deprecated
      public TimingProfilerViewCName(String base) {
         super(base == null ? "" : base);
         String prefix = base == null ? "" : base + ".";
         eventId = new CName<>(prefix + "eventId");
         time = new CName<>(prefix + "time");
         userId = new CName<>(prefix + "userId");
         eventType = new CName<>(prefix + "eventType");
         sessionId = new CName<>(prefix + "sessionId");
         logonTiming = new CName<>(prefix + "logonTiming");
         properties = new CName<>(prefix + "properties");
      }

      public final CName<Integer> eventId;
      public final CName<Calendar> time;
      public final CName<UserOrGroupId> userId;
      public final CName<String> eventType;
      public final CName<SessionId> sessionId;
      public final CName<String> logonTiming;
      public final CName<String> properties;
   }

   /**
    * Names for the helpdesk activity view. It shares eventId, time, message, userId and eventType
    * with the summary view, but names machines, farms and applications only by String display
    * values.
    */
   static public class HelpdeskActivityViewCName extends CName<AuditEvent.HelpdeskActivityView> {

      static public final HelpdeskActivityViewCName HELPDESK_ACTIVITY_VIEW_CNAME = new HelpdeskActivityViewCName();

      public HelpdeskActivityViewCName() {
         this(null);
      }

      @Deprecated
      public HelpdeskActivityViewCName(String base) {
         super(base == null ? "" : base);
         String prefix = base == null ? "" : base + ".";
         eventId = new CName<>(prefix + "eventId");
         time = new CName<>(prefix + "time");
         message = new CName<>(prefix + "message");
         userDisplayName = new CName<>(prefix + "userDisplayName");
         desktopDisplayName = new CName<>(prefix + "desktopDisplayName");
         applicationDisplayName = new CName<>(prefix + "applicationDisplayName");
         machineName = new CName<>(prefix + "machineName");
         farmDisplayName = new CName<>(prefix + "farmDisplayName");
         thinappDisplayName = new CName<>(prefix + "thinappDisplayName");
         processName = new CName<>(prefix + "processName");
         userId = new CName<>(prefix + "userId");
         eventType = new CName<>(prefix + "eventType");
      }

      public final CName<Integer> eventId;
      public final CName<Calendar> time;
      public final CName<String> message;
      public final CName<String> userDisplayName;
      public final CName<String> desktopDisplayName;
      public final CName<String> applicationDisplayName;
      public final CName<String> machineName;
      public final CName<String> farmDisplayName;
      public final CName<String> thinappDisplayName;
      public final CName<String> processName;
      public final CName<UserOrGroupId> userId;
      public final CName<String> eventType;
   }
}
