/*
 * Wraps three audit event binding types, a helpdesk activity view, an event summary view and an
 * event details record, all with the same pattern. A getter reads one field of the wrapped object.
 * A setter assigns that field and then puts the value read back into an updates map under the
 * prefix plus the field name. The caller can supply the map and share it between wrappers, so one
 * map collects changes made through several of them, with the prefix keeping their keys apart.
 * Setters dereference the wrapped object, so a wrapper built around null fails with
 * NullPointerException on first use.
 */
package com.vmware.vdi.vlsi.client.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.AuditEvent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AuditEventClient {
   /**
    * Edits a helpdesk activity view in place while logging each change. The keys it writes are the
    * field names, such as "eventId" or "userId", with the prefix in front.
    */
   public static class HelpdeskActivityViewClient {
      /**
       * Assigned only in the constructor and held by reference, so every setter changes the object
       * the caller passed in.
       */
      private AuditEvent.HelpdeskActivityView vlsi;
      /**
       * Put in front of every key. It is "" by default, so keys are then the bare field names.
       */
      private String prefix;
      /**
       * Shared with the caller when one is passed in, so entries written here are seen through the
       * caller's reference too.
       */
      private Map<String, Object> updates;

      /**
       * Starts from a new, empty view built by create().
       */
      public HelpdeskActivityViewClient() {
         this(create());
      }
      /**
       * Uses an empty prefix and a new map of its own.
       */
      public HelpdeskActivityViewClient(AuditEvent.HelpdeskActivityView other) {
         this(other, null, null);
      }
      /**
       * Example: with prefix "activity." and a shared map m, setMessage("x") stores "x" in m under
       * "activity.message".
       */
      public HelpdeskActivityViewClient(AuditEvent.HelpdeskActivityView other, String prefix, Map<String, Object> updates) {
         this.vlsi = other;
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;

      }
      public static AuditEvent.HelpdeskActivityView create() {
         return new AuditEvent.HelpdeskActivityView();
      }

      /**
       * Swapping the map does not move entries already logged; later setters write only to the new
       * map.
       */
      public void setUpdates(Map<String, Object> updates) {
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public AuditEvent.HelpdeskActivityView getVlsi() {
         return vlsi;
      }

      public int getEventId() {
         return getVlsi().eventId;
      }
      /**
       * The int is boxed to Integer when it is stored in the map.
       */
      public void setEventId(int eventId) {
         getVlsi().eventId = eventId;
         updates.put(prefix + "eventId", getVlsi().eventId);
      }

      public Calendar getTime() {
         return getVlsi().time;
      }
      /**
       * The same Calendar instance goes into both the view and the map, so a later change to it
       * shows in both.
       */
      public void setTime(Calendar time) {
         getVlsi().time = time;
         updates.put(prefix + "time", getVlsi().time);
      }

      public String getMessage() {
         return getVlsi().message;
      }
      /**
       * Null is accepted. It is stored in the view and logged as a null value, which the default
       * HashMap allows.
       */
      public void setMessage(String message) {
         getVlsi().message = message;
         updates.put(prefix + "message", getVlsi().message);
      }

      public String getUserDisplayName() {
         return getVlsi().userDisplayName;
      }
      public void setUserDisplayName(String userDisplayName) {
         getVlsi().userDisplayName = userDisplayName;
         updates.put(prefix + "userDisplayName", getVlsi().userDisplayName);
      }

      public String getDesktopDisplayName() {
         return getVlsi().desktopDisplayName;
      }
      public void setDesktopDisplayName(String desktopDisplayName) {
         getVlsi().desktopDisplayName = desktopDisplayName;
         updates.put(prefix + "desktopDisplayName", getVlsi().desktopDisplayName);
      }

      public String getApplicationDisplayName() {
         return getVlsi().applicationDisplayName;
      }
      public void setApplicationDisplayName(String applicationDisplayName) {
         getVlsi().applicationDisplayName = applicationDisplayName;
         updates.put(prefix + "applicationDisplayName", getVlsi().applicationDisplayName);
      }

      public String getMachineName() {
         return getVlsi().machineName;
      }
      public void setMachineName(String machineName) {
         getVlsi().machineName = machineName;
         updates.put(prefix + "machineName", getVlsi().machineName);
      }

      public String getFarmDisplayName() {
         return getVlsi().farmDisplayName;
      }
      public void setFarmDisplayName(String farmDisplayName) {
         getVlsi().farmDisplayName = farmDisplayName;
         updates.put(prefix + "farmDisplayName", getVlsi().farmDisplayName);
      }

      public String getThinappDisplayName() {
         return getVlsi().thinappDisplayName;
      }
      public void setThinappDisplayName(String thinappDisplayName) {
         getVlsi().thinappDisplayName = thinappDisplayName;
         updates.put(prefix + "thinappDisplayName", getVlsi().thinappDisplayName);
      }

      public String getProcessName() {
         return getVlsi().processName;
      }
      public void setProcessName(String processName) {
         getVlsi().processName = processName;
         updates.put(prefix + "processName", getVlsi().processName);
      }

      public UserOrGroupId getUserId() {
         return getVlsi().userId;
      }
      /**
       * Repeated calls write to the same key, so the map keeps only the last id set.
       */
      public void setUserId(UserOrGroupId userId) {
         getVlsi().userId = userId;
         updates.put(prefix + "userId", getVlsi().userId);
      }

      public String getEventType() {
         return getVlsi().eventType;
      }
      /**
       * The summary wrapper logs the same "eventType" key. Two wrappers sharing one map with the
       * same prefix therefore overwrite each other's entry.
       */
      public void setEventType(String eventType) {
         getVlsi().eventType = eventType;
         updates.put(prefix + "eventType", getVlsi().eventType);
      }

   }

   /**
    * Applies the same read-through and logging pattern to the summary view. This view adds
    * severity, module, machine DNS name, several entity ids and the user SID.
    */
   public static class AuditEventSummaryViewClient {
      private AuditEvent.AuditEventSummaryView vlsi;
      private String prefix;
      private Map<String, Object> updates;

      public AuditEventSummaryViewClient() {
         this(create());
      }
      public AuditEventSummaryViewClient(AuditEvent.AuditEventSummaryView other) {
         this(other, null, null);
      }
      /**
       * The prefix only shapes the map keys; it is never applied to the wrapped view itself.
       */
      public AuditEventSummaryViewClient(AuditEvent.AuditEventSummaryView other, String prefix, Map<String, Object> updates) {
         this.vlsi = other;
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;

      }
      /**
       * Gives a fresh view whose fields hold the binding type's defaults until setters fill them.
       */
      public static AuditEvent.AuditEventSummaryView create() {
         return new AuditEvent.AuditEventSummaryView();
      }

      /**
       * A null argument yields a new empty map, so setters never meet a null map.
       */
      public void setUpdates(Map<String, Object> updates) {
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public AuditEvent.AuditEventSummaryView getVlsi() {
         return vlsi;
      }

      public int getEventId() {
         return getVlsi().eventId;
      }
      /**
       * Passing 0 is recorded like any other value, because the map cannot tell an unset int field
       * from a set one.
       */
      public void setEventId(int eventId) {
         getVlsi().eventId = eventId;
         updates.put(prefix + "eventId", getVlsi().eventId);
      }

      public String getEventType() {
         return getVlsi().eventType;
      }
      public void setEventType(String eventType) {
         getVlsi().eventType = eventType;
         updates.put(prefix + "eventType", getVlsi().eventType);
      }

      public String getSeverity() {
         return getVlsi().severity;
      }
      /**
       * The logged value is read back from the view after assignment. It equals the argument
       * because the field is assigned directly.
       */
      public void setSeverity(String severity) {
         getVlsi().severity = severity;
         updates.put(prefix + "severity", getVlsi().severity);
      }

      public String getModule() {
         return getVlsi().module;
      }
      public void setModule(String module) {
         getVlsi().module = module;
         updates.put(prefix + "module", getVlsi().module);
      }

      public Calendar getTime() {
         return getVlsi().time;
      }
      /**
       * The Calendar is shared, not cloned, between the argument, the view and the map entry.
       */
      public void setTime(Calendar time) {
         getVlsi().time = time;
         updates.put(prefix + "time", getVlsi().time);
      }

      public String getMachineDnsName() {
         return getVlsi().machineDnsName;
      }
      public void setMachineDnsName(String machineDnsName) {
         getVlsi().machineDnsName = machineDnsName;
         updates.put(prefix + "machineDnsName", getVlsi().machineDnsName);
      }

      public UserOrGroupId getUserId() {
         return getVlsi().userId;
      }
      public void setUserId(UserOrGroupId userId) {
         getVlsi().userId = userId;
         updates.put(prefix + "userId", getVlsi().userId);
      }

      public DesktopId getDesktopId() {
         return getVlsi().desktopId;
      }
      /**
       * Id objects are logged as the same instances the view holds, not as strings.
       */
      public void setDesktopId(DesktopId desktopId) {
         getVlsi().desktopId = desktopId;
         updates.put(prefix + "desktopId", getVlsi().desktopId);
      }

      public ApplicationId getApplicationId() {
         return getVlsi().applicationId;
      }
      public void setApplicationId(ApplicationId applicationId) {
         getVlsi().applicationId = applicationId;
         updates.put(prefix + "applicationId", getVlsi().applicationId);
      }

      public MachineId getMachineId() {
         return getVlsi().machineId;
      }
      public void setMachineId(MachineId machineId) {
         getVlsi().machineId = machineId;
         updates.put(prefix + "machineId", getVlsi().machineId);
      }

      public SessionId getSessionId() {
         return getVlsi().sessionId;
      }
      /**
       * With a prefix of "summary." this logs under "summary.sessionId"; with no prefix the key is
       * just "sessionId".
       */
      public void setSessionId(SessionId sessionId) {
         getVlsi().sessionId = sessionId;
         updates.put(prefix + "sessionId", getVlsi().sessionId);
      }

      public String getMessage() {
         return getVlsi().message;
      }
      public void setMessage(String message) {
         getVlsi().message = message;
         updates.put(prefix + "message", getVlsi().message);
      }

      public String getUserDisplayName() {
         return getVlsi().userDisplayName;
      }
      public void setUserDisplayName(String userDisplayName) {
         getVlsi().userDisplayName = userDisplayName;
         updates.put(prefix + "userDisplayName", getVlsi().userDisplayName);
      }

      public PersistentDiskId getPersistentDiskId() {
         return getVlsi().persistentDiskId;
      }
      /**
       * Null is allowed and logged as a null entry, which replaces any earlier disk id under that
       * key.
       */
      public void setPersistentDiskId(PersistentDiskId persistentDiskId) {
         getVlsi().persistentDiskId = persistentDiskId;
         updates.put(prefix + "persistentDiskId", getVlsi().persistentDiskId);
      }

      public String getUserSid() {
         return getVlsi().userSid;
      }
      /**
       * With an empty prefix the key is exactly "userSid".
       */
      public void setUserSid(String userSid) {
         getVlsi().userSid = userSid;
         updates.put(prefix + "userSid", getVlsi().userSid);
      }

   }

   /**
    * Wraps the detailed record, whose fields pair internal names with display names for desktops,
    * applications and farms, plus machine, process, disk and RDS server data.
    */
   public static class AuditEventDetailsRecordClient {
      private AuditEvent.AuditEventDetailsRecord vlsi;
      private String prefix;
      private Map<String, Object> updates;

      public AuditEventDetailsRecordClient() {
         this(create());
      }
      public AuditEventDetailsRecordClient(AuditEvent.AuditEventDetailsRecord other) {
         this(other, null, null);
      }
      /**
       * Neither argument is copied. The record and map stay shared with the caller for the
       * wrapper's whole life.
       */
      public AuditEventDetailsRecordClient(AuditEvent.AuditEventDetailsRecord other, String prefix, Map<String, Object> updates) {
         this.vlsi = other;
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;

      }
      /**
       * Provides the empty record that the no-argument constructor wraps.
       */
      public static AuditEvent.AuditEventDetailsRecord create() {
         return new AuditEvent.AuditEventDetailsRecord();
      }

      /**
       * Resets where later changes are logged. Entries already written stay in the old map.
       */
      public void setUpdates(Map<String, Object> updates) {
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public AuditEvent.AuditEventDetailsRecord getVlsi() {
         return vlsi;
      }

      public int getEventId() {
         return getVlsi().eventId;
      }
      /**
       * Stored boxed in the map, so the value read back from the map is an Integer, not an int.
       */
      public void setEventId(int eventId) {
         getVlsi().eventId = eventId;
         updates.put(prefix + "eventId", getVlsi().eventId);
      }

      public String getDesktopName() {
         return getVlsi().desktopName;
      }
      /**
       * desktopName and desktopDisplayName are separate fields with separate keys; setting one
       * leaves the other unchanged.
       */
      public void setDesktopName(String desktopName) {
         getVlsi().desktopName = desktopName;
         updates.put(prefix + "desktopName", getVlsi().desktopName);
      }

      public String getDesktopDisplayName() {
         return getVlsi().desktopDisplayName;
      }
      public void setDesktopDisplayName(String desktopDisplayName) {
         getVlsi().desktopDisplayName = desktopDisplayName;
         updates.put(prefix + "desktopDisplayName", getVlsi().desktopDisplayName);
      }

      public String getApplicationName() {
         return getVlsi().applicationName;
      }
      public void setApplicationName(String applicationName) {
         getVlsi().applicationName = applicationName;
         updates.put(prefix + "applicationName", getVlsi().applicationName);
      }

      public String getApplicationDisplayName() {
         return getVlsi().applicationDisplayName;
      }
      public void setApplicationDisplayName(String applicationDisplayName) {
         getVlsi().applicationDisplayName = applicationDisplayName;
         updates.put(prefix + "applicationDisplayName", getVlsi().applicationDisplayName);
      }

      public String getMachineName() {
         return getVlsi().machineName;
      }
      public void setMachineName(String machineName) {
         getVlsi().machineName = machineName;
         updates.put(prefix + "machineName", getVlsi().machineName);
      }

      public String getMachineGuid() {
         return getVlsi().machineGuid;
      }
      /**
       * The GUID is kept as a plain String; no format is checked before it is stored or logged.
       */
      public void setMachineGuid(String machineGuid) {
         getVlsi().machineGuid = machineGuid;
         updates.put(prefix + "machineGuid", getVlsi().machineGuid);
      }

      public String getFarmName() {
         return getVlsi().farmName;
      }
      public void setFarmName(String farmName) {
         getVlsi().farmName = farmName;
         updates.put(prefix + "farmName", getVlsi().farmName);
      }

      public String getFarmDisplayName() {
         return getVlsi().farmDisplayName;
      }
      public void setFarmDisplayName(String farmDisplayName) {
         getVlsi().farmDisplayName = farmDisplayName;
         updates.put(prefix + "farmDisplayName", getVlsi().farmDisplayName);
      }

      public String getEndUserDisplayName() {
         return getVlsi().endUserDisplayName;
      }
      public void setEndUserDisplayName(String endUserDisplayName) {
         getVlsi().endUserDisplayName = endUserDisplayName;
         updates.put(prefix + "endUserDisplayName", getVlsi().endUserDisplayName);
      }

      public String getThinappDisplayName() {
         return getVlsi().thinappDisplayName;
      }
      public void setThinappDisplayName(String thinappDisplayName) {
         getVlsi().thinappDisplayName = thinappDisplayName;
         updates.put(prefix + "thinappDisplayName", getVlsi().thinappDisplayName);
      }

      /**
       * Returns Integer and may return null, in which case assigning the result to an int throws
       * NullPointerException.
       */
      public Integer getProcessId() {
         return getVlsi().processId;
      }
      /**
       * Unlike the int event id, this takes an Integer, so null can be stored in the record and
       * logged as a null entry.
       */
      public void setProcessId(Integer processId) {
         getVlsi().processId = processId;
         updates.put(prefix + "processId", getVlsi().processId);
      }

      public String getProcessName() {
         return getVlsi().processName;
      }
      public void setProcessName(String processName) {
         getVlsi().processName = processName;
         updates.put(prefix + "processName", getVlsi().processName);
      }

      public String getRemoteApplicationDescription() {
         return getVlsi().remoteApplicationDescription;
      }
      /**
       * A long description is stored and logged as given; nothing here trims or limits its length.
       */
      public void setRemoteApplicationDescription(String remoteApplicationDescription) {
         getVlsi().remoteApplicationDescription = remoteApplicationDescription;
         updates.put(prefix + "remoteApplicationDescription", getVlsi().remoteApplicationDescription);
      }

      public String getRemoteApplicationId() {
         return getVlsi().remoteApplicationId;
      }
      public void setRemoteApplicationId(String remoteApplicationId) {
         getVlsi().remoteApplicationId = remoteApplicationId;
         updates.put(prefix + "remoteApplicationId", getVlsi().remoteApplicationId);
      }

      public String getPersistentDiskName() {
         return getVlsi().persistentDiskName;
      }
      public void setPersistentDiskName(String persistentDiskName) {
         getVlsi().persistentDiskName = persistentDiskName;
         updates.put(prefix + "persistentDiskName", getVlsi().persistentDiskName);
      }

      public RDSServerId getRdsServerId() {
         return getVlsi().rdsServerId;
      }
      /**
       * The key is the prefix plus "rdsServerId", using the same field name that the record holds.
       */
      public void setRdsServerId(RDSServerId rdsServerId) {
         getVlsi().rdsServerId = rdsServerId;
         updates.put(prefix + "rdsServerId", getVlsi().rdsServerId);
      }

   }
}
