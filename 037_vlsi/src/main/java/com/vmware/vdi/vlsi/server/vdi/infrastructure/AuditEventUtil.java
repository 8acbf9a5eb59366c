/*
 * Converts four audit-event data objects (helpdesk activity view, audit event summary view, audit
 * event details record and timing profiler view) between their Java fields and name/value member
 * data. Each nested util class builds its prefixed member names once in its constructor, and every
 * other method matches incoming names against those strings. Data enters through update, which is
 * strict and then validates, or through read, which is lenient and loads DAL entries. It leaves
 * through write, which only fills attributes the DAL definition declares. checkForQuery and
 * getClass type-check query filters, diff compares two objects member by member, and every null or
 * type error is thrown as a fault built by FaultUtil.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.AuditEvent.AuditEventDetailsRecord;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.AuditEvent.AuditEventSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.AuditEvent.HelpdeskActivityView;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.AuditEvent.TimingProfilerView;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.EventDatabaseConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server utilities for data objects in com.vmware.vdi.vlsi.binding.vdi.infrastructure
 */
@SuppressWarnings("unused")
public interface AuditEventUtil {
   /**
    * Server utility class for Helpdesk Activity View
    */
   public static class HelpdeskActivityViewUtil implements ServerUtil<HelpdeskActivityView> {
      // The property name prefix associated with the data object
      private final String prefix;
      // Constants for full member names
      private final String cNameEventId;
      /**
       * These names, together with cNameEventId above, are fixed in the constructor and already
       * include the prefix. setMember, write, checkForQuery, getClass and diff all use them, so an
       * incoming key must carry exactly the same prefix to match any member.
       */
      private final String cNameTime;
      private final String cNameMessage;
      private final String cNameUserDisplayName;
      private final String cNameDesktopDisplayName;
      private final String cNameApplicationDisplayName;
      private final String cNameMachineName;
      private final String cNameFarmDisplayName;
      private final String cNameThinappDisplayName;
      private final String cNameProcessName;
      private final String cNameUserId;
      private final String cNameEventType;

      /**
       * Without a prefix the member names stay bare, so setMember and checkForQuery expect keys
       * such as "eventId" rather than a dotted path.
       */
      public HelpdeskActivityViewUtil() {
         this(null);
      }

      public HelpdeskActivityViewUtil(String prefix) {
         // A null prefix means no prefix at all; any other prefix gets a dot appended, so "evt"
         // makes cNameEventId "evt.eventId". The stored field keeps the dotted form, which is what
         // getPrefix hands back.
         this.prefix = (prefix == null) ? "" : (prefix + ".");
         // Every full name is concatenated once here so that the if-else chains below compare
         // against ready-made strings instead of building them on each call.
         this.cNameEventId = this.prefix + "eventId";
         this.cNameTime = this.prefix + "time";
         this.cNameMessage = this.prefix + "message";
         this.cNameUserDisplayName = this.prefix + "userDisplayName";
         this.cNameDesktopDisplayName = this.prefix + "desktopDisplayName";
         this.cNameApplicationDisplayName = this.prefix + "applicationDisplayName";
         this.cNameMachineName = this.prefix + "machineName";
         this.cNameFarmDisplayName = this.prefix + "farmDisplayName";
         this.cNameThinappDisplayName = this.prefix + "thinappDisplayName";
         this.cNameProcessName = this.prefix + "processName";
         this.cNameUserId = this.prefix + "userId";
         this.cNameEventType = this.prefix + "eventType";
      }

      /**
       * @return the prefix for all member names (e.g. "foo." for member eventId, which would 
       * translate to "foo.eventId")
       */
      public String getPrefix() { return this.prefix; }

      /**
        * Setter for eventId field
        */
      public void setEventId(HelpdeskActivityView view, Object value) {
         // eventId is a required member: a null is refused with an invalid-argument fault naming
         // the prefixed member, and because the throw comes before the assignment the view keeps
         // its previous value.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEventId, 
          "A null value is invalid.");
         }
         // The cast itself is the type check. A value of the wrong runtime type raises
         // ClassCastException, and the catch turns it into an invalid-type fault that names
         // Integer as the expected class.
         try {
            view.eventId = (Integer)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameEventId, Integer.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for time field
        */
      public void setTime(HelpdeskActivityView view, Object value) {
         // time is required as well, so a null fails here before the cast and the old Calendar
         // stays in the view.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameTime, 
          "A null value is invalid.");
         }
         try {
            // Only a Calendar or one of its subclasses passes this cast; a java.util.Date, for
            // instance, would be rejected with an invalid-type fault for time.
            view.time = (Calendar)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameTime, Calendar.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for message field
        */
      public void setMessage(HelpdeskActivityView view, Object value) {
         // message is required, so null cannot be used to clear it through this util; it is
         // rejected with a fault instead.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessage, 
          "A null value is invalid.");
         }
         try {
            view.message = (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameMessage, String.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for userDisplayName field
        */
      public void setUserDisplayName(HelpdeskActivityView view, Object value) {
         // userDisplayName is optional: a null clears the member rather than raising a fault,
         // which is the main difference from the required setters above.
         if (value == null) {
            view.userDisplayName = null;
         } else {
            // Only non-null values reach this cast, so the try guards the type alone; an Integer
            // 5, say, becomes an invalid-type fault naming String.
            try {
               view.userDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameUserDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for desktopDisplayName field
        */
      public void setDesktopDisplayName(HelpdeskActivityView view, Object value) {
         // Optional member, so a null is stored as is; a lenient read that delivers a null desktop
         // name therefore blanks any value set earlier.
         if (value == null) {
            view.desktopDisplayName = null;
         } else {
            try {
               // Any String is accepted, including an empty one; no length or content rule is
               // applied at this point.
               view.desktopDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameDesktopDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for applicationDisplayName field
        */
      public void setApplicationDisplayName(HelpdeskActivityView view, Object value) {
         // applicationDisplayName follows the optional pattern: null clears, a String is stored,
         // anything else faults.
         if (value == null) {
            view.applicationDisplayName = null;
         } else {
            try {
               view.applicationDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameApplicationDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for machineName field
        */
      public void setMachineName(HelpdeskActivityView view, Object value) {
         // machineName is optional; the null branch skips the cast entirely.
         if (value == null) {
            view.machineName = null;
         } else {
            try {
               view.machineName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameMachineName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for farmDisplayName field
        */
      public void setFarmDisplayName(HelpdeskActivityView view, Object value) {
         // farmDisplayName accepts null and clears the member with it.
         if (value == null) {
            view.farmDisplayName = null;
         } else {
            try {
               view.farmDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameFarmDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for thinappDisplayName field
        */
      public void setThinappDisplayName(HelpdeskActivityView view, Object value) {
         // thinappDisplayName is optional in the same way as the other display names.
         if (value == null) {
            view.thinappDisplayName = null;
         } else {
            try {
               view.thinappDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameThinappDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for processName field
        */
      public void setProcessName(HelpdeskActivityView view, Object value) {
         // processName is optional; a null removes any earlier process name from the view.
         if (value == null) {
            view.processName = null;
         } else {
            try {
               view.processName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameProcessName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for userId field
        */
      public void setUserId(HelpdeskActivityView view, Object value) {
         // userId is optional and typed as UserOrGroupId, so null clears it while a plain String
         // holding an id would fail the cast below.
         if (value == null) {
            view.userId = null;
         } else {
            try {
               // The object is stored by reference, so later changes to the passed UserOrGroupId
               // are visible through the view.
               view.userId = (UserOrGroupId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameUserId, UserOrGroupId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for eventType field
        */
      public void setEventType(HelpdeskActivityView view, Object value) {
         // eventType is the last required member; with eventId, time and message it forms the set
         // of four members that a null cannot clear here.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEventType, 
          "A null value is invalid.");
         }
         try {
            view.eventType = (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameEventType, String.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
       * Sets member by name with given value. If strict, will throw exception if member name is
       * not found
       */
      public void setMember(HelpdeskActivityView view, String fullName, Object value, boolean strict) {
         // A null name cannot be compared, so it is reported with the literal text "null" as the
         // member name, in strict and lenient mode alike.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // The chain tries each prefixed name with exact, case-sensitive equals; the first match
         // delegates to that member's setter, which then applies its own null and type rules.
         if (fullName.equals(this.cNameEventId)) {
            this.setEventId(view, value);
         } else if (fullName.equals(this.cNameTime)) {
            this.setTime(view, value);
         } else if (fullName.equals(this.cNameMessage)) {
            this.setMessage(view, value);
         } else if (fullName.equals(this.cNameUserDisplayName)) {
            this.setUserDisplayName(view, value);
         } else if (fullName.equals(this.cNameDesktopDisplayName)) {
            this.setDesktopDisplayName(view, value);
         } else if (fullName.equals(this.cNameApplicationDisplayName)) {
            this.setApplicationDisplayName(view, value);
         } else if (fullName.equals(this.cNameMachineName)) {
            this.setMachineName(view, value);
         } else if (fullName.equals(this.cNameFarmDisplayName)) {
            this.setFarmDisplayName(view, value);
         } else if (fullName.equals(this.cNameThinappDisplayName)) {
            this.setThinappDisplayName(view, value);
         } else if (fullName.equals(this.cNameProcessName)) {
            this.setProcessName(view, value);
         } else if (fullName.equals(this.cNameUserId)) {
            this.setUserId(view, value);
         } else if (fullName.equals(this.cNameEventType)) {
            this.setEventType(view, value);
         } else if (strict) {
            // Unmatched names throw only in strict mode. In lenient mode they are silently
            // ignored, which lets read pass over DAL entries whose keys belong to other objects or
            // prefixes.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * Updates data object with a name-value pair map of members. Will throw an exception if an
       * invalid member name is encountered.
       */
      public void update(HelpdeskActivityView view, Map<String, Object> memberData) {
         // Entries are applied in the map's own iteration order and the view is changed in place,
         // so if one entry faults, entries processed before it stay applied. Strict mode makes
         // unknown names fault, and an empty map sets nothing before validate runs.
         for (Map.Entry<String, Object> entry : memberData.entrySet()) {
            this.setMember(view, entry.getKey(), entry.getValue(), true);
         }

         // validate (after all are set)
         this.validate(view);
      }

      /**
       * @return HelpdeskActivityView.class
       */
      public Class<HelpdeskActivityView> getDataObjectClass() {
         // Lets generic code that holds a ServerUtil find out which data class this util reads and
         // writes.
         return HelpdeskActivityView.class;
      }

      /**
       * Creates a new data object
       */
      public HelpdeskActivityView create() {
         // Returns a new object whose members keep the data class's own defaults until update or
         // read fills them in.
         return new HelpdeskActivityView();
      }

      /**
       * Fills member values from the DAL object
       */
      public void read(HelpdeskActivityView view, DALEntityDefinition rec, DALPartialObject partObj) {
         // The record definition turns the partial object into name/value pairs; their keys are
         // compared against the prefixed names in setMember.
         final Set<Map.Entry<String, Object>> entries = rec.entrySet(partObj);

         for (Map.Entry<String, Object> entry : entries) {
            // Lenient mode skips keys that are not members of this view, but a known key with a
            // null for a required member or a wrong type still faults. Unlike update, read does
            // not call validate afterwards.
            this.setMember(view, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes member values to the DAL object
       */
      public void write(HelpdeskActivityView view, DALEntityDefinition rec, DALPartialObject partObj) {
         // Each member is written only if the record definition declares an attribute with the
         // same full name, so a definition covering a subset of members receives just that subset
         // and leaves the rest untouched.
         if (rec.getAttrDefn(this.cNameEventId) != null) {
            rec.setInPartialObject(partObj, this.cNameEventId, view.eventId);
         }

         if (rec.getAttrDefn(this.cNameTime) != null) {
            // time is handed over as the Calendar object itself; any conversion to a stored form
            // belongs to setInPartialObject.
            rec.setInPartialObject(partObj, this.cNameTime, view.time);
         }

         if (rec.getAttrDefn(this.cNameMessage) != null) {
            rec.setInPartialObject(partObj, this.cNameMessage, view.message);
         }

         if (rec.getAttrDefn(this.cNameUserDisplayName) != null) {
            // Optional members are passed even when null, so a cleared display name is written as
            // null rather than skipped.
            rec.setInPartialObject(partObj, this.cNameUserDisplayName, view.userDisplayName);
         }

         if (rec.getAttrDefn(this.cNameDesktopDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameDesktopDisplayName, view.desktopDisplayName);
         }

         if (rec.getAttrDefn(this.cNameApplicationDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameApplicationDisplayName, view.applicationDisplayName);
         }

         if (rec.getAttrDefn(this.cNameMachineName) != null) {
            rec.setInPartialObject(partObj, this.cNameMachineName, view.machineName);
         }

         if (rec.getAttrDefn(this.cNameFarmDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameFarmDisplayName, view.farmDisplayName);
         }

         if (rec.getAttrDefn(this.cNameThinappDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameThinappDisplayName, view.thinappDisplayName);
         }

         if (rec.getAttrDefn(this.cNameProcessName) != null) {
            rec.setInPartialObject(partObj, this.cNameProcessName, view.processName);
         }

         if (rec.getAttrDefn(this.cNameUserId) != null) {
            // userId goes to the DAL as the UserOrGroupId object; the guard above still decides
            // whether the attribute exists at all.
            rec.setInPartialObject(partObj, this.cNameUserId, view.userId);
         }

         if (rec.getAttrDefn(this.cNameEventType) != null) {
            // eventType is written last, but since each write is independent the order of these
            // blocks has no effect on the result.
            rec.setInPartialObject(partObj, this.cNameEventType, view.eventType);
         }
      }

      /**
       * Type casts a filter value for the member specified by the full name.
       */
      public Object checkForQuery(String fullName, Object memberValFromFilter) {
         // Same null-name rule as setMember, but this method has no lenient mode: every name that
         // matches no member ends in a fault.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fullName.equals(this.cNameEventId)) {
            try {
               // The Integer is unboxed with intValue and boxed again because the method returns
               // Object, so the caller receives an Integer. A null filter value passes the cast,
               // but intValue then throws NullPointerException, which this catch does not handle.
               return ((Integer)memberValFromFilter).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameTime)) {
            try {
               // For non-eventId members a plain cast is enough; a null filter value passes such a
               // cast and is returned as null.
               return (Calendar)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, Calendar.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameMessage)) {
            try {
               // String members only have their runtime type confirmed; the value itself is
               // returned unchanged, so "abc" in gives "abc" out.
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameUserDisplayName)) {
            try {
               // Display-name filters follow the same rule: the value is checked to be a String
               // and returned as given.
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameDesktopDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameApplicationDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameMachineName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameFarmDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameThinappDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameProcessName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameUserId)) {
            try {
               // A filter on userId must already be a UserOrGroupId object; a String holding an id
               // fails the cast and raises an invalid-type fault.
               return (UserOrGroupId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameEventType)) {
            try {
               // eventType filters are String-checked like the other text members.
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else {
            // Unlike setMember, unknown names always fault here, because a filter on a member that
            // does not exist cannot be type-checked.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * @return the upcast class type of the member specified by the full name
       */
      public Class<?> getClass(String fullName) {
         // This overloads Object.getClass() by taking a String, so the inherited no-argument
         // method is still reached by a call with no argument.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // The classes returned here have to stay in step with the casts in the setters and in
         // checkForQuery, since callers may use them to prepare values that will later be cast.
         if (fullName.equals(this.cNameEventId)) {
            return Integer.class;
         } else if (fullName.equals(this.cNameTime)) {
            return Calendar.class;
         } else if (fullName.equals(this.cNameMessage)) {
            return String.class;
         } else if (fullName.equals(this.cNameUserDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameDesktopDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameApplicationDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameMachineName)) {
            return String.class;
         } else if (fullName.equals(this.cNameFarmDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameThinappDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameProcessName)) {
            return String.class;
         } else if (fullName.equals(this.cNameUserId)) {
            // userId is the only member of this view with an entity type rather than Integer,
            // Calendar or String.
            return UserOrGroupId.class;
         } else if (fullName.equals(this.cNameEventType)) {
            return String.class;
         } else {
            // Any name not listed, including a correct member name with the wrong prefix, gets an
            // invalid-argument fault.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * @return a list of changes between {@code view} and {@code otherView}
       */
      public List<ChangeDescription>diff(HelpdeskActivityView view, HelpdeskActivityView otherView) {
         // A new list is built on each call and stays empty when every member pair compares equal.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         // A null object on either side is read as having every member null, so the method can
         // compare against an absent view without a NullPointerException.
         Integer v1eventId = (view == null) ? null : view.eventId;
         Integer v2eventId = (otherView == null) ? null : otherView.eventId;

         // Each difference is recorded as MODIFY under the prefixed member name, e.g.
         // "evt.eventId", with both values turned to text by DiffUtil.objectToString.
         if (! DiffUtil.equals(v1eventId, v2eventId)) {
            changes.add(new ChangeDescription(this.cNameEventId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1eventId),
                                              DiffUtil.objectToString(v2eventId)));
         }

         // Members are checked in declaration order, so the list's order is predictable: eventId
         // differences come first and eventType differences last.
         Calendar v1time = (view == null) ? null : view.time;
         Calendar v2time = (otherView == null) ? null : otherView.time;

         if (! DiffUtil.equals(v1time, v2time)) {
            changes.add(new ChangeDescription(this.cNameTime, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1time),
                                              DiffUtil.objectToString(v2time)));
         }

         String v1message = (view == null) ? null : view.message;
         String v2message = (otherView == null) ? null : otherView.message;

         // message values are compared via DiffUtil.equals, so the rule for what counts as equal
         // lives there rather than in this class.
         if (! DiffUtil.equals(v1message, v2message)) {
            changes.add(new ChangeDescription(this.cNameMessage, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1message),
                                              DiffUtil.objectToString(v2message)));
         }

         String v1userDisplayName = (view == null) ? null : view.userDisplayName;
         String v2userDisplayName = (otherView == null) ? null : otherView.userDisplayName;

         if (! DiffUtil.equals(v1userDisplayName, v2userDisplayName)) {
            changes.add(new ChangeDescription(this.cNameUserDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1userDisplayName),
                                              DiffUtil.objectToString(v2userDisplayName)));
         }

         String v1desktopDisplayName = (view == null) ? null : view.desktopDisplayName;
         String v2desktopDisplayName = (otherView == null) ? null : otherView.desktopDisplayName;

         if (! DiffUtil.equals(v1desktopDisplayName, v2desktopDisplayName)) {
            changes.add(new ChangeDescription(this.cNameDesktopDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1desktopDisplayName),
                                              DiffUtil.objectToString(v2desktopDisplayName)));
         }

         String v1applicationDisplayName = (view == null) ? null : view.applicationDisplayName;
         String v2applicationDisplayName = (otherView == null) ? null : otherView.applicationDisplayName;

         if (! DiffUtil.equals(v1applicationDisplayName, v2applicationDisplayName)) {
            changes.add(new ChangeDescription(this.cNameApplicationDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1applicationDisplayName),
                                              DiffUtil.objectToString(v2applicationDisplayName)));
         }

         String v1machineName = (view == null) ? null : view.machineName;
         String v2machineName = (otherView == null) ? null : otherView.machineName;

         if (! DiffUtil.equals(v1machineName, v2machineName)) {
            changes.add(new ChangeDescription(this.cNameMachineName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1machineName),
                                              DiffUtil.objectToString(v2machineName)));
         }

         String v1farmDisplayName = (view == null) ? null : view.farmDisplayName;
         String v2farmDisplayName = (otherView == null) ? null : otherView.farmDisplayName;

         if (! DiffUtil.equals(v1farmDisplayName, v2farmDisplayName)) {
            changes.add(new ChangeDescription(this.cNameFarmDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1farmDisplayName),
                                              DiffUtil.objectToString(v2farmDisplayName)));
         }

         String v1thinappDisplayName = (view == null) ? null : view.thinappDisplayName;
         String v2thinappDisplayName = (otherView == null) ? null : otherView.thinappDisplayName;

         if (! DiffUtil.equals(v1thinappDisplayName, v2thinappDisplayName)) {
            changes.add(new ChangeDescription(this.cNameThinappDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1thinappDisplayName),
                                              DiffUtil.objectToString(v2thinappDisplayName)));
         }

         String v1processName = (view == null) ? null : view.processName;
         String v2processName = (otherView == null) ? null : otherView.processName;

         if (! DiffUtil.equals(v1processName, v2processName)) {
            changes.add(new ChangeDescription(this.cNameProcessName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1processName),
                                              DiffUtil.objectToString(v2processName)));
         }

         UserOrGroupId v1userId = (view == null) ? null : view.userId;
         UserOrGroupId v2userId = (otherView == null) ? null : otherView.userId;

         // userId differences are recorded with whatever text DiffUtil.objectToString produces for
         // a UserOrGroupId.
         if (! DiffUtil.equals(v1userId, v2userId)) {
            changes.add(new ChangeDescription(this.cNameUserId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1userId),
                                              DiffUtil.objectToString(v2userId)));
         }

         String v1eventType = (view == null) ? null : view.eventType;
         String v2eventType = (otherView == null) ? null : otherView.eventType;

         if (! DiffUtil.equals(v1eventType, v2eventType)) {
            changes.add(new ChangeDescription(this.cNameEventType, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1eventType),
                                              DiffUtil.objectToString(v2eventType)));
         }

         // The list holds at most twelve entries, one per member of this view, in member order.
         return changes;
      }

      /**
       * Checks for errors after all members are set
       */
      public void validate(HelpdeskActivityView view) {
         // member values do not have type constraints (e.g. enum, integer range)
      }

   }

   /**
    * Server utility class for Audit Event Summary View
    */
   public static class AuditEventSummaryViewUtil implements ServerUtil<AuditEventSummaryView> {
      // The property name prefix associated with the data object
      private final String prefix;
      // Constants for full member names
      private final String cNameEventId;
      /**
       * Together with cNameEventId these make sixteen prefixed names; severity and module are the
       * only two whose values validate checks against fixed sets.
       */
      private final String cNameEventType;
      private final String cNameSeverity;
      private final String cNameModule;
      private final String cNameTime;
      private final String cNameMachineDnsName;
      private final String cNameUserId;
      private final String cNameDesktopId;
      private final String cNameApplicationId;
      private final String cNameMachineId;
      private final String cNameSessionId;
      private final String cNameMessage;
      private final String cNameUserDisplayName;
      private final String cNamePersistentDiskId;
      private final String cNamePersistentDiskRefId;
      private final String cNameUserSid;

      /**
       * With no prefix the names are bare, so "severity" rather than a dotted path selects that
       * member.
       */
      public AuditEventSummaryViewUtil() {
         this(null);
      }

      public AuditEventSummaryViewUtil(String prefix) {
         // A null prefix gives plain names; "summary" gives "summary.", so cNameSeverity becomes
         // "summary.severity".
         this.prefix = (prefix == null) ? "" : (prefix + ".");
         // All sixteen names are derived from the same prefix, so changing the prefix moves every
         // member at once.
         this.cNameEventId = this.prefix + "eventId";
         this.cNameEventType = this.prefix + "eventType";
         this.cNameSeverity = this.prefix + "severity";
         this.cNameModule = this.prefix + "module";
         this.cNameTime = this.prefix + "time";
         this.cNameMachineDnsName = this.prefix + "machineDnsName";
         this.cNameUserId = this.prefix + "userId";
         this.cNameDesktopId = this.prefix + "desktopId";
         this.cNameApplicationId = this.prefix + "applicationId";
         this.cNameMachineId = this.prefix + "machineId";
         this.cNameSessionId = this.prefix + "sessionId";
         this.cNameMessage = this.prefix + "message";
         this.cNameUserDisplayName = this.prefix + "userDisplayName";
         this.cNamePersistentDiskId = this.prefix + "persistentDiskId";
         this.cNamePersistentDiskRefId = this.prefix + "persistentDiskRefId";
         this.cNameUserSid = this.prefix + "userSid";
      }

      /**
       * @return the prefix for all member names (e.g. "foo." for member eventId, which would 
       * translate to "foo.eventId")
       */
      public String getPrefix() { return this.prefix; }

      /**
        * Setter for eventId field
        */
      public void setEventId(AuditEventSummaryView view, Object value) {
         // eventId is required: null is refused before any assignment, leaving the view's old
         // value.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEventId, 
          "A null value is invalid.");
         }
         try {
            // The Integer cast doubles as the type check; a mismatch becomes an invalid-type fault
            // through the catch below.
            view.eventId = (Integer)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameEventId, Integer.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for eventType field
        */
      public void setEventType(AuditEventSummaryView view, Object value) {
         // eventType is required, so it cannot be cleared with null through this util.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEventType, 
          "A null value is invalid.");
         }
         try {
            view.eventType = (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameEventType, String.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for severity field
        */
      public void setSeverity(AuditEventSummaryView view, Object value) {
         // severity is required, but this setter only checks for null and String type; whether the
         // text is an allowed severity is decided later in validate, so any String is accepted at
         // this point.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameSeverity, 
          "A null value is invalid.");
         }
         try {
            view.severity = (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameSeverity, String.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for module field
        */
      public void setModule(AuditEventSummaryView view, Object value) {
         // module follows the same two-step rule as severity: type here, allowed value in
         // validate.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameModule, 
          "A null value is invalid.");
         }
         try {
            view.module = (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameModule, String.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for time field
        */
      public void setTime(AuditEventSummaryView view, Object value) {
         // time is required and must be a Calendar.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameTime, 
          "A null value is invalid.");
         }
         try {
            view.time = (Calendar)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameTime, Calendar.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for machineDnsName field
        */
      public void setMachineDnsName(AuditEventSummaryView view, Object value) {
         // machineDnsName is optional: null clears it, a String is stored, anything else faults.
         if (value == null) {
            view.machineDnsName = null;
         } else {
            try {
               view.machineDnsName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameMachineDnsName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for userId field
        */
      public void setUserId(AuditEventSummaryView view, Object value) {
         // userId is optional; null removes it from the view.
         if (value == null) {
            view.userId = null;
         } else {
            try {
               view.userId = (UserOrGroupId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameUserId, UserOrGroupId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for desktopId field
        */
      public void setDesktopId(AuditEventSummaryView view, Object value) {
         // desktopId is optional and only accepts a DesktopId object, not its text form.
         if (value == null) {
            view.desktopId = null;
         } else {
            try {
               // The DesktopId is stored by reference, so later changes to the passed object show
               // through the view.
               view.desktopId = (DesktopId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameDesktopId, DesktopId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for applicationId field
        */
      public void setApplicationId(AuditEventSummaryView view, Object value) {
         // applicationId is optional and typed as ApplicationId.
         if (value == null) {
            view.applicationId = null;
         } else {
            try {
               view.applicationId = (ApplicationId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameApplicationId, ApplicationId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for machineId field
        */
      public void setMachineId(AuditEventSummaryView view, Object value) {
         // machineId is optional and typed as MachineId.
         if (value == null) {
            view.machineId = null;
         } else {
            try {
               view.machineId = (MachineId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameMachineId, MachineId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for sessionId field
        */
      public void setSessionId(AuditEventSummaryView view, Object value) {
         // sessionId is optional and typed as SessionId.
         if (value == null) {
            view.sessionId = null;
         } else {
            try {
               view.sessionId = (SessionId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameSessionId, SessionId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for message field
        */
      public void setMessage(AuditEventSummaryView view, Object value) {
         // message is required, unlike the optional members around it in the name order.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessage, 
          "A null value is invalid.");
         }
         try {
            view.message = (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameMessage, String.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for userDisplayName field
        */
      public void setUserDisplayName(AuditEventSummaryView view, Object value) {
         // userDisplayName is optional; null clears it.
         if (value == null) {
            view.userDisplayName = null;
         } else {
            try {
               view.userDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameUserDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for persistentDiskId field
        */
      @Deprecated
      public void setPersistentDiskId(AuditEventSummaryView view, Object value) {
         // Although marked deprecated, persistentDiskId is still dispatched by setMember, written
         // by write, checked by checkForQuery and compared by diff, so removing it needs changes
         // in every one of those methods.
         if (value == null) {
            view.persistentDiskId = null;
         } else {
            try {
               view.persistentDiskId = (PersistentDiskId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNamePersistentDiskId, PersistentDiskId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for persistentDiskRefId field
        */
      public void setPersistentDiskRefId(AuditEventSummaryView view, Object value) {
         // persistentDiskRefId is a plain String, not a PersistentDiskId, and accepts null.
         if (value == null) {
            view.persistentDiskRefId = null;
         } else {
            try {
               view.persistentDiskRefId = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNamePersistentDiskRefId, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for userSid field
        */
      public void setUserSid(AuditEventSummaryView view, Object value) {
         // userSid is stored as given; no format check is made on the String.
         if (value == null) {
            view.userSid = null;
         } else {
            try {
               view.userSid = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameUserSid, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets member by name with given value. If strict, will throw exception if member name is
       * not found
       */
      public void setMember(AuditEventSummaryView view, String fullName, Object value, boolean strict) {
         // A null name is reported with the literal text "null" in both modes.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Exact, case-sensitive comparison against each prefixed name; the first match hands the
         // value to that member's setter.
         if (fullName.equals(this.cNameEventId)) {
            this.setEventId(view, value);
         } else if (fullName.equals(this.cNameEventType)) {
            this.setEventType(view, value);
         } else if (fullName.equals(this.cNameSeverity)) {
            this.setSeverity(view, value);
         } else if (fullName.equals(this.cNameModule)) {
            this.setModule(view, value);
         } else if (fullName.equals(this.cNameTime)) {
            this.setTime(view, value);
         } else if (fullName.equals(this.cNameMachineDnsName)) {
            this.setMachineDnsName(view, value);
         } else if (fullName.equals(this.cNameUserId)) {
            this.setUserId(view, value);
         } else if (fullName.equals(this.cNameDesktopId)) {
            this.setDesktopId(view, value);
         } else if (fullName.equals(this.cNameApplicationId)) {
            this.setApplicationId(view, value);
         } else if (fullName.equals(this.cNameMachineId)) {
            this.setMachineId(view, value);
         } else if (fullName.equals(this.cNameSessionId)) {
            this.setSessionId(view, value);
         } else if (fullName.equals(this.cNameMessage)) {
            this.setMessage(view, value);
         } else if (fullName.equals(this.cNameUserDisplayName)) {
            this.setUserDisplayName(view, value);
         } else if (fullName.equals(this.cNamePersistentDiskId)) {
            this.setPersistentDiskId(view, value);
         } else if (fullName.equals(this.cNamePersistentDiskRefId)) {
            this.setPersistentDiskRefId(view, value);
         } else if (fullName.equals(this.cNameUserSid)) {
            this.setUserSid(view, value);
         } else if (strict) {
            // Only strict callers get a fault for an unmatched name; read passes false so foreign
            // keys are skipped.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * Updates data object with a name-value pair map of members. Will throw an exception if an
       * invalid member name is encountered.
       */
      public void update(AuditEventSummaryView view, Map<String, Object> memberData) {
         // Strict mode makes unknown names fault. After the loop, validate checks severity and
         // module on the whole view, not only the keys in the map, so an update that omits them
         // still fails unless the view's current values are in the allowed sets.
         for (Map.Entry<String, Object> entry : memberData.entrySet()) {
            this.setMember(view, entry.getKey(), entry.getValue(), true);
         }

         // validate (after all are set)
         this.validate(view);
      }

      /**
       * @return AuditEventSummaryView.class
       */
      public Class<AuditEventSummaryView> getDataObjectClass() {
         // Tells generic code which data class this util handles.
         return AuditEventSummaryView.class;
      }

      /**
       * Creates a new data object
       */
      public AuditEventSummaryView create() {
         // The new view has no severity or module set by this method, so an update on it must
         // supply allowed values for both to pass validate.
         return new AuditEventSummaryView();
      }

      /**
       * Fills member values from the DAL object
       */
      public void read(AuditEventSummaryView view, DALEntityDefinition rec, DALPartialObject partObj) {
         // The record definition supplies the partial object's entries as name/value pairs.
         final Set<Map.Entry<String, Object>> entries = rec.entrySet(partObj);

         for (Map.Entry<String, Object> entry : entries) {
            // Because read skips validate, a DAL entry with a severity outside EventSeverityType
            // loads without complaint; only update enforces the two value sets.
            this.setMember(view, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes member values to the DAL object
       */
      public void write(AuditEventSummaryView view, DALEntityDefinition rec, DALPartialObject partObj) {
         // Each member is copied only if the record definition declares that full name, so a
         // definition that lacks some attributes simply leaves them out.
         if (rec.getAttrDefn(this.cNameEventId) != null) {
            rec.setInPartialObject(partObj, this.cNameEventId, view.eventId);
         }

         if (rec.getAttrDefn(this.cNameEventType) != null) {
            rec.setInPartialObject(partObj, this.cNameEventType, view.eventType);
         }

         if (rec.getAttrDefn(this.cNameSeverity) != null) {
            // severity is written as stored; write does not run validate, so whatever value the
            // view holds reaches the DAL.
            rec.setInPartialObject(partObj, this.cNameSeverity, view.severity);
         }

         if (rec.getAttrDefn(this.cNameModule) != null) {
            rec.setInPartialObject(partObj, this.cNameModule, view.module);
         }

         if (rec.getAttrDefn(this.cNameTime) != null) {
            rec.setInPartialObject(partObj, this.cNameTime, view.time);
         }

         if (rec.getAttrDefn(this.cNameMachineDnsName) != null) {
            rec.setInPartialObject(partObj, this.cNameMachineDnsName, view.machineDnsName);
         }

         if (rec.getAttrDefn(this.cNameUserId) != null) {
            rec.setInPartialObject(partObj, this.cNameUserId, view.userId);
         }

         if (rec.getAttrDefn(this.cNameDesktopId) != null) {
            rec.setInPartialObject(partObj, this.cNameDesktopId, view.desktopId);
         }

         if (rec.getAttrDefn(this.cNameApplicationId) != null) {
            rec.setInPartialObject(partObj, this.cNameApplicationId, view.applicationId);
         }

         if (rec.getAttrDefn(this.cNameMachineId) != null) {
            rec.setInPartialObject(partObj, this.cNameMachineId, view.machineId);
         }

         if (rec.getAttrDefn(this.cNameSessionId) != null) {
            rec.setInPartialObject(partObj, this.cNameSessionId, view.sessionId);
         }

         if (rec.getAttrDefn(this.cNameMessage) != null) {
            rec.setInPartialObject(partObj, this.cNameMessage, view.message);
         }

         if (rec.getAttrDefn(this.cNameUserDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameUserDisplayName, view.userDisplayName);
         }

         if (rec.getAttrDefn(this.cNamePersistentDiskId) != null) {
            // The deprecated persistentDiskId is still written whenever the definition has the
            // attribute.
            rec.setInPartialObject(partObj, this.cNamePersistentDiskId, view.persistentDiskId);
         }

         if (rec.getAttrDefn(this.cNamePersistentDiskRefId) != null) {
            rec.setInPartialObject(partObj, this.cNamePersistentDiskRefId, view.persistentDiskRefId);
         }

         if (rec.getAttrDefn(this.cNameUserSid) != null) {
            // userSid is the last member written; optional members go out even when null.
            rec.setInPartialObject(partObj, this.cNameUserSid, view.userSid);
         }
      }

      /**
       * Type casts a filter value for the member specified by the full name.
       */
      public Object checkForQuery(String fullName, Object memberValFromFilter) {
         // Null names fault here too, and unlike setMember there is no lenient path for unknown
         // names below.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fullName.equals(this.cNameEventId)) {
            try {
               // intValue unboxes the Integer and the Object return type boxes it again. A null
               // filter value throws NullPointerException at intValue, which the
               // ClassCastException catch does not cover.
               return ((Integer)memberValFromFilter).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameEventType)) {
            try {
               // String members return the filter value unchanged once the cast confirms its type;
               // a null passes through as null.
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameSeverity)) {
            try {
               // severity filters are only type-checked; an unknown severity text is accepted
               // here, since validate is not involved in queries.
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameModule)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameTime)) {
            try {
               // time filters must be Calendar objects.
               return (Calendar)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, Calendar.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameMachineDnsName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameUserId)) {
            try {
               return (UserOrGroupId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameDesktopId)) {
            try {
               // Entity id filters must already be the matching id type; DesktopId is required
               // here, so a String form fails.
               return (DesktopId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, DesktopId.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameApplicationId)) {
            try {
               return (ApplicationId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, ApplicationId.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameMachineId)) {
            try {
               return (MachineId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, MachineId.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameSessionId)) {
            try {
               return (SessionId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, SessionId.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameMessage)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameUserDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNamePersistentDiskId)) {
            try {
               // Filters on the deprecated persistentDiskId are still accepted as long as they are
               // PersistentDiskId objects.
               return (PersistentDiskId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, PersistentDiskId.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNamePersistentDiskRefId)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameUserSid)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else {
            // Any name outside the sixteen members faults.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * @return the upcast class type of the member specified by the full name
       */
      public Class<?> getClass(String fullName) {
         // Overload of Object.getClass() taking a String; null names fault as elsewhere.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // The returned classes mirror the casts in the setters and checkForQuery and must change
         // with them.
         if (fullName.equals(this.cNameEventId)) {
            return Integer.class;
         } else if (fullName.equals(this.cNameEventType)) {
            return String.class;
         } else if (fullName.equals(this.cNameSeverity)) {
            return String.class;
         } else if (fullName.equals(this.cNameModule)) {
            return String.class;
         } else if (fullName.equals(this.cNameTime)) {
            return Calendar.class;
         } else if (fullName.equals(this.cNameMachineDnsName)) {
            return String.class;
         } else if (fullName.equals(this.cNameUserId)) {
            return UserOrGroupId.class;
         } else if (fullName.equals(this.cNameDesktopId)) {
            return DesktopId.class;
         } else if (fullName.equals(this.cNameApplicationId)) {
            return ApplicationId.class;
         } else if (fullName.equals(this.cNameMachineId)) {
            return MachineId.class;
         } else if (fullName.equals(this.cNameSessionId)) {
            return SessionId.class;
         } else if (fullName.equals(this.cNameMessage)) {
            return String.class;
         } else if (fullName.equals(this.cNameUserDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNamePersistentDiskId)) {
            // The deprecated member still reports its class, so callers can keep building filters
            // for it.
            return PersistentDiskId.class;
         } else if (fullName.equals(this.cNamePersistentDiskRefId)) {
            return String.class;
         } else if (fullName.equals(this.cNameUserSid)) {
            return String.class;
         } else {
            // Unknown or wrongly prefixed names fault rather than returning null.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * @return a list of changes between {@code view} and {@code otherView}
       */
      public List<ChangeDescription>diff(AuditEventSummaryView view, AuditEventSummaryView otherView) {
         // Starts an empty list that only grows for members that differ.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         // A null view on either side counts as all members null, letting the comparison run
         // without a NullPointerException.
         Integer v1eventId = (view == null) ? null : view.eventId;
         Integer v2eventId = (otherView == null) ? null : otherView.eventId;

         // Each inequality becomes a MODIFY entry under the prefixed name, with old and new values
         // rendered as text by DiffUtil.objectToString.
         if (! DiffUtil.equals(v1eventId, v2eventId)) {
            changes.add(new ChangeDescription(this.cNameEventId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1eventId),
                                              DiffUtil.objectToString(v2eventId)));
         }

         String v1eventType = (view == null) ? null : view.eventType;
         String v2eventType = (otherView == null) ? null : otherView.eventType;

         if (! DiffUtil.equals(v1eventType, v2eventType)) {
            changes.add(new ChangeDescription(this.cNameEventType, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1eventType),
                                              DiffUtil.objectToString(v2eventType)));
         }

         String v1severity = (view == null) ? null : view.severity;
         String v2severity = (otherView == null) ? null : otherView.severity;

         // severity and module are compared like any other String; allowed values play no part in
         // diff.
         if (! DiffUtil.equals(v1severity, v2severity)) {
            changes.add(new ChangeDescription(this.cNameSeverity, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1severity),
                                              DiffUtil.objectToString(v2severity)));
         }

         String v1module = (view == null) ? null : view.module;
         String v2module = (otherView == null) ? null : otherView.module;

         if (! DiffUtil.equals(v1module, v2module)) {
            changes.add(new ChangeDescription(this.cNameModule, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1module),
                                              DiffUtil.objectToString(v2module)));
         }

         Calendar v1time = (view == null) ? null : view.time;
         Calendar v2time = (otherView == null) ? null : otherView.time;

         if (! DiffUtil.equals(v1time, v2time)) {
            changes.add(new ChangeDescription(this.cNameTime, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1time),
                                              DiffUtil.objectToString(v2time)));
         }

         String v1machineDnsName = (view == null) ? null : view.machineDnsName;
         String v2machineDnsName = (otherView == null) ? null : otherView.machineDnsName;

         if (! DiffUtil.equals(v1machineDnsName, v2machineDnsName)) {
            changes.add(new ChangeDescription(this.cNameMachineDnsName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1machineDnsName),
                                              DiffUtil.objectToString(v2machineDnsName)));
         }

         UserOrGroupId v1userId = (view == null) ? null : view.userId;
         UserOrGroupId v2userId = (otherView == null) ? null : otherView.userId;

         if (! DiffUtil.equals(v1userId, v2userId)) {
            changes.add(new ChangeDescription(this.cNameUserId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1userId),
                                              DiffUtil.objectToString(v2userId)));
         }

         DesktopId v1desktopId = (view == null) ? null : view.desktopId;
         DesktopId v2desktopId = (otherView == null) ? null : otherView.desktopId;

         if (! DiffUtil.equals(v1desktopId, v2desktopId)) {
            changes.add(new ChangeDescription(this.cNameDesktopId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1desktopId),
                                              DiffUtil.objectToString(v2desktopId)));
         }

         ApplicationId v1applicationId = (view == null) ? null : view.applicationId;
         ApplicationId v2applicationId = (otherView == null) ? null : otherView.applicationId;

         if (! DiffUtil.equals(v1applicationId, v2applicationId)) {
            changes.add(new ChangeDescription(this.cNameApplicationId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1applicationId),
                                              DiffUtil.objectToString(v2applicationId)));
         }

         MachineId v1machineId = (view == null) ? null : view.machineId;
         MachineId v2machineId = (otherView == null) ? null : otherView.machineId;

         if (! DiffUtil.equals(v1machineId, v2machineId)) {
            changes.add(new ChangeDescription(this.cNameMachineId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1machineId),
                                              DiffUtil.objectToString(v2machineId)));
         }

         SessionId v1sessionId = (view == null) ? null : view.sessionId;
         SessionId v2sessionId = (otherView == null) ? null : otherView.sessionId;

         if (! DiffUtil.equals(v1sessionId, v2sessionId)) {
            changes.add(new ChangeDescription(this.cNameSessionId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1sessionId),
                                              DiffUtil.objectToString(v2sessionId)));
         }

         String v1message = (view == null) ? null : view.message;
         String v2message = (otherView == null) ? null : otherView.message;

         if (! DiffUtil.equals(v1message, v2message)) {
            changes.add(new ChangeDescription(this.cNameMessage, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1message),
                                              DiffUtil.objectToString(v2message)));
         }

         String v1userDisplayName = (view == null) ? null : view.userDisplayName;
         String v2userDisplayName = (otherView == null) ? null : otherView.userDisplayName;

         if (! DiffUtil.equals(v1userDisplayName, v2userDisplayName)) {
            changes.add(new ChangeDescription(this.cNameUserDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1userDisplayName),
                                              DiffUtil.objectToString(v2userDisplayName)));
         }

         // The deprecated member is still compared and reported.
         PersistentDiskId v1persistentDiskId = (view == null) ? null : view.persistentDiskId;
         PersistentDiskId v2persistentDiskId = (otherView == null) ? null : otherView.persistentDiskId;

         if (! DiffUtil.equals(v1persistentDiskId, v2persistentDiskId)) {
            changes.add(new ChangeDescription(this.cNamePersistentDiskId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1persistentDiskId),
                                              DiffUtil.objectToString(v2persistentDiskId)));
         }

         String v1persistentDiskRefId = (view == null) ? null : view.persistentDiskRefId;
         String v2persistentDiskRefId = (otherView == null) ? null : otherView.persistentDiskRefId;

         if (! DiffUtil.equals(v1persistentDiskRefId, v2persistentDiskRefId)) {
            changes.add(new ChangeDescription(this.cNamePersistentDiskRefId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1persistentDiskRefId),
                                              DiffUtil.objectToString(v2persistentDiskRefId)));
         }

         String v1userSid = (view == null) ? null : view.userSid;
         String v2userSid = (otherView == null) ? null : otherView.userSid;

         if (! DiffUtil.equals(v1userSid, v2userSid)) {
            changes.add(new ChangeDescription(this.cNameUserSid, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1userSid),
                                              DiffUtil.objectToString(v2userSid)));
         }

         // At most sixteen entries, one per member, in declaration order.
         return changes;
      }

      /**
       * Checks for errors after all members are set
       */
      public void validate(AuditEventSummaryView view) {
         // The labelled block lets an allowed severity break past the throw; only a value for
         // which EventSeverityType.contains returns true avoids the fault, so any other text ends
         // update with an invalid-argument fault on the prefixed severity name.
         enum_constraint:
         {
            if (EventDatabaseConstants.EventSeverityType.contains(view.severity)) {
               break enum_constraint;
            }
            throw FaultUtil.createInvalidArgument(this.cNameSeverity, "Invalid value for member");
         }
         // Java allows the same label again because the first block has already ended. This block
         // applies the same check to module with EventModuleType and is only reached once severity
         // has passed, so a view with both values wrong reports severity.
         enum_constraint:
         {
            if (EventDatabaseConstants.EventModuleType.contains(view.module)) {
               break enum_constraint;
            }
            throw FaultUtil.createInvalidArgument(this.cNameModule, "Invalid value for member");
         }
      }

   }

   /**
    * Server utility class for Audit Event Details Record
    */
   public static class AuditEventDetailsRecordUtil implements ServerUtil<AuditEventDetailsRecord> {
      // The property name prefix associated with the data object
      private final String prefix;
      // Constants for full member names
      private final String cNameEventId;
      /**
       * Together with cNameEventId these make seventeen prefixed names; the methods of this class
       * take the object as a parameter called log.
       */
      private final String cNameDesktopName;
      private final String cNameDesktopDisplayName;
      private final String cNameApplicationName;
      private final String cNameApplicationDisplayName;
      private final String cNameMachineName;
      private final String cNameMachineGuid;
      private final String cNameFarmName;
      private final String cNameFarmDisplayName;
      private final String cNameEndUserDisplayName;
      private final String cNameThinappDisplayName;
      private final String cNameProcessId;
      private final String cNameProcessName;
      private final String cNameRemoteApplicationDescription;
      private final String cNameRemoteApplicationId;
      private final String cNamePersistentDiskName;
      private final String cNameRdsServerId;

      /**
       * No prefix means bare member names such as "machineGuid".
       */
      public AuditEventDetailsRecordUtil() {
         this(null);
      }

      public AuditEventDetailsRecordUtil(String prefix) {
         // A null prefix gives plain names; "rec" gives "rec.", so cNameRdsServerId becomes
         // "rec.rdsServerId".
         this.prefix = (prefix == null) ? "" : (prefix + ".");
         // Names are built once so every later lookup compares against fixed strings.
         this.cNameEventId = this.prefix + "eventId";
         this.cNameDesktopName = this.prefix + "desktopName";
         this.cNameDesktopDisplayName = this.prefix + "desktopDisplayName";
         this.cNameApplicationName = this.prefix + "applicationName";
         this.cNameApplicationDisplayName = this.prefix + "applicationDisplayName";
         this.cNameMachineName = this.prefix + "machineName";
         this.cNameMachineGuid = this.prefix + "machineGuid";
         this.cNameFarmName = this.prefix + "farmName";
         this.cNameFarmDisplayName = this.prefix + "farmDisplayName";
         this.cNameEndUserDisplayName = this.prefix + "endUserDisplayName";
         this.cNameThinappDisplayName = this.prefix + "thinappDisplayName";
         this.cNameProcessId = this.prefix + "processId";
         this.cNameProcessName = this.prefix + "processName";
         this.cNameRemoteApplicationDescription = this.prefix + "remoteApplicationDescription";
         this.cNameRemoteApplicationId = this.prefix + "remoteApplicationId";
         this.cNamePersistentDiskName = this.prefix + "persistentDiskName";
         this.cNameRdsServerId = this.prefix + "rdsServerId";
      }

      /**
       * @return the prefix for all member names (e.g. "foo." for member eventId, which would 
       * translate to "foo.eventId")
       */
      public String getPrefix() { return this.prefix; }

      /**
        * Setter for eventId field
        */
      public void setEventId(AuditEventDetailsRecord log, Object value) {
         // eventId is the only required member of this record; every other setter in this class
         // accepts null and clears the member with it.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEventId, 
          "A null value is invalid.");
         }
         try {
            // A wrong runtime type raises ClassCastException, which becomes an invalid-type fault
            // naming Integer.
            log.eventId = (Integer)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameEventId, Integer.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for desktopName field
        */
      public void setDesktopName(AuditEventDetailsRecord log, Object value) {
         // desktopName is optional: null clears it, a String is stored, anything else faults.
         if (value == null) {
            log.desktopName = null;
         } else {
            try {
               log.desktopName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameDesktopName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for desktopDisplayName field
        */
      public void setDesktopDisplayName(AuditEventDetailsRecord log, Object value) {
         // desktopDisplayName is kept separately from desktopName, and each can be set or cleared
         // on its own.
         if (value == null) {
            log.desktopDisplayName = null;
         } else {
            try {
               log.desktopDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameDesktopDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for applicationName field
        */
      public void setApplicationName(AuditEventDetailsRecord log, Object value) {
         // applicationName is optional.
         if (value == null) {
            log.applicationName = null;
         } else {
            try {
               log.applicationName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameApplicationName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for applicationDisplayName field
        */
      public void setApplicationDisplayName(AuditEventDetailsRecord log, Object value) {
         // applicationDisplayName is optional and independent of applicationName.
         if (value == null) {
            log.applicationDisplayName = null;
         } else {
            try {
               log.applicationDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameApplicationDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for machineName field
        */
      public void setMachineName(AuditEventDetailsRecord log, Object value) {
         // machineName is optional.
         if (value == null) {
            log.machineName = null;
         } else {
            try {
               log.machineName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameMachineName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for machineGuid field
        */
      public void setMachineGuid(AuditEventDetailsRecord log, Object value) {
         // machineGuid is stored as any String; its format is not checked here.
         if (value == null) {
            log.machineGuid = null;
         } else {
            try {
               log.machineGuid = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameMachineGuid, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for farmName field
        */
      public void setFarmName(AuditEventDetailsRecord log, Object value) {
         // farmName is optional.
         if (value == null) {
            log.farmName = null;
         } else {
            try {
               log.farmName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameFarmName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for farmDisplayName field
        */
      public void setFarmDisplayName(AuditEventDetailsRecord log, Object value) {
         // farmDisplayName is optional.
         if (value == null) {
            log.farmDisplayName = null;
         } else {
            try {
               log.farmDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameFarmDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for endUserDisplayName field
        */
      public void setEndUserDisplayName(AuditEventDetailsRecord log, Object value) {
         // endUserDisplayName is optional; null clears it.
         if (value == null) {
            log.endUserDisplayName = null;
         } else {
            try {
               log.endUserDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameEndUserDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for thinappDisplayName field
        */
      public void setThinappDisplayName(AuditEventDetailsRecord log, Object value) {
         // thinappDisplayName is optional.
         if (value == null) {
            log.thinappDisplayName = null;
         } else {
            try {
               log.thinappDisplayName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameThinappDisplayName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for processId field
        */
      public void setProcessId(AuditEventDetailsRecord log, Object value) {
         // processId is optional but must be an Integer when present; a Long such as 42L fails the
         // cast and produces an invalid-type fault.
         if (value == null) {
            log.processId = null;
         } else {
            try {
               log.processId = (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameProcessId, Integer.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for processName field
        */
      public void setProcessName(AuditEventDetailsRecord log, Object value) {
         // processName is optional.
         if (value == null) {
            log.processName = null;
         } else {
            try {
               log.processName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameProcessName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for remoteApplicationDescription field
        */
      public void setRemoteApplicationDescription(AuditEventDetailsRecord log, Object value) {
         // remoteApplicationDescription is optional free text.
         if (value == null) {
            log.remoteApplicationDescription = null;
         } else {
            try {
               log.remoteApplicationDescription = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameRemoteApplicationDescription, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for remoteApplicationId field
        */
      public void setRemoteApplicationId(AuditEventDetailsRecord log, Object value) {
         // remoteApplicationId is a String here, not an entity id type.
         if (value == null) {
            log.remoteApplicationId = null;
         } else {
            try {
               log.remoteApplicationId = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameRemoteApplicationId, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for persistentDiskName field
        */
      public void setPersistentDiskName(AuditEventDetailsRecord log, Object value) {
         // persistentDiskName is optional.
         if (value == null) {
            log.persistentDiskName = null;
         } else {
            try {
               log.persistentDiskName = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNamePersistentDiskName, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for rdsServerId field
        */
      public void setRdsServerId(AuditEventDetailsRecord log, Object value) {
         // rdsServerId is optional and must be an RDSServerId object.
         if (value == null) {
            log.rdsServerId = null;
         } else {
            try {
               log.rdsServerId = (RDSServerId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameRdsServerId, RDSServerId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets member by name with given value. If strict, will throw exception if member name is
       * not found
       */
      public void setMember(AuditEventDetailsRecord log, String fullName, Object value, boolean strict) {
         // Null names fault with the literal text "null" whatever the strict flag.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // The first exact match among seventeen names picks the setter; if nothing matches,
         // strict decides whether to fault.
         if (fullName.equals(this.cNameEventId)) {
            this.setEventId(log, value);
         } else if (fullName.equals(this.cNameDesktopName)) {
            this.setDesktopName(log, value);
         } else if (fullName.equals(this.cNameDesktopDisplayName)) {
            this.setDesktopDisplayName(log, value);
         } else if (fullName.equals(this.cNameApplicationName)) {
            this.setApplicationName(log, value);
         } else if (fullName.equals(this.cNameApplicationDisplayName)) {
            this.setApplicationDisplayName(log, value);
         } else if (fullName.equals(this.cNameMachineName)) {
            this.setMachineName(log, value);
         } else if (fullName.equals(this.cNameMachineGuid)) {
            this.setMachineGuid(log, value);
         } else if (fullName.equals(this.cNameFarmName)) {
            this.setFarmName(log, value);
         } else if (fullName.equals(this.cNameFarmDisplayName)) {
            this.setFarmDisplayName(log, value);
         } else if (fullName.equals(this.cNameEndUserDisplayName)) {
            this.setEndUserDisplayName(log, value);
         } else if (fullName.equals(this.cNameThinappDisplayName)) {
            this.setThinappDisplayName(log, value);
         } else if (fullName.equals(this.cNameProcessId)) {
            this.setProcessId(log, value);
         } else if (fullName.equals(this.cNameProcessName)) {
            this.setProcessName(log, value);
         } else if (fullName.equals(this.cNameRemoteApplicationDescription)) {
            this.setRemoteApplicationDescription(log, value);
         } else if (fullName.equals(this.cNameRemoteApplicationId)) {
            this.setRemoteApplicationId(log, value);
         } else if (fullName.equals(this.cNamePersistentDiskName)) {
            this.setPersistentDiskName(log, value);
         } else if (fullName.equals(this.cNameRdsServerId)) {
            this.setRdsServerId(log, value);
         } else if (strict) {
            // Only strict callers, such as update, get a fault for an unmatched name.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * Updates data object with a name-value pair map of members. Will throw an exception if an
       * invalid member name is encountered.
       */
      public void update(AuditEventDetailsRecord log, Map<String, Object> memberData) {
         // Strict application in map order; because validate below has no checks for this record,
         // the setters' null and type rules are the only checks update performs.
         for (Map.Entry<String, Object> entry : memberData.entrySet()) {
            this.setMember(log, entry.getKey(), entry.getValue(), true);
         }

         // validate (after all are set)
         this.validate(log);
      }

      /**
       * @return AuditEventDetailsRecord.class
       */
      public Class<AuditEventDetailsRecord> getDataObjectClass() {
         // Identifies the data class for generic callers.
         return AuditEventDetailsRecord.class;
      }

      /**
       * Creates a new data object
       */
      public AuditEventDetailsRecord create() {
         // Returns a new, unfilled record.
         return new AuditEventDetailsRecord();
      }

      /**
       * Fills member values from the DAL object
       */
      public void read(AuditEventDetailsRecord log, DALEntityDefinition rec, DALPartialObject partObj) {
         // The record definition supplies the partial object's entries as name/value pairs.
         final Set<Map.Entry<String, Object>> entries = rec.entrySet(partObj);

         for (Map.Entry<String, Object> entry : entries) {
            // Lenient: unrelated keys are skipped, but a null eventId or a wrongly typed value
            // still faults during the read.
            this.setMember(log, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes member values to the DAL object
       */
      public void write(AuditEventDetailsRecord log, DALEntityDefinition rec, DALPartialObject partObj) {
         // A member is written only when the definition declares its full name; the other members
         // are left alone.
         if (rec.getAttrDefn(this.cNameEventId) != null) {
            rec.setInPartialObject(partObj, this.cNameEventId, log.eventId);
         }

         if (rec.getAttrDefn(this.cNameDesktopName) != null) {
            rec.setInPartialObject(partObj, this.cNameDesktopName, log.desktopName);
         }

         if (rec.getAttrDefn(this.cNameDesktopDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameDesktopDisplayName, log.desktopDisplayName);
         }

         if (rec.getAttrDefn(this.cNameApplicationName) != null) {
            rec.setInPartialObject(partObj, this.cNameApplicationName, log.applicationName);
         }

         if (rec.getAttrDefn(this.cNameApplicationDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameApplicationDisplayName, log.applicationDisplayName);
         }

         if (rec.getAttrDefn(this.cNameMachineName) != null) {
            rec.setInPartialObject(partObj, this.cNameMachineName, log.machineName);
         }

         if (rec.getAttrDefn(this.cNameMachineGuid) != null) {
            rec.setInPartialObject(partObj, this.cNameMachineGuid, log.machineGuid);
         }

         if (rec.getAttrDefn(this.cNameFarmName) != null) {
            rec.setInPartialObject(partObj, this.cNameFarmName, log.farmName);
         }

         if (rec.getAttrDefn(this.cNameFarmDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameFarmDisplayName, log.farmDisplayName);
         }

         if (rec.getAttrDefn(this.cNameEndUserDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameEndUserDisplayName, log.endUserDisplayName);
         }

         if (rec.getAttrDefn(this.cNameThinappDisplayName) != null) {
            rec.setInPartialObject(partObj, this.cNameThinappDisplayName, log.thinappDisplayName);
         }

         if (rec.getAttrDefn(this.cNameProcessId) != null) {
            // processId is passed as its Integer object, null included.
            rec.setInPartialObject(partObj, this.cNameProcessId, log.processId);
         }

         if (rec.getAttrDefn(this.cNameProcessName) != null) {
            rec.setInPartialObject(partObj, this.cNameProcessName, log.processName);
         }

         if (rec.getAttrDefn(this.cNameRemoteApplicationDescription) != null) {
            rec.setInPartialObject(partObj, this.cNameRemoteApplicationDescription, log.remoteApplicationDescription);
         }

         if (rec.getAttrDefn(this.cNameRemoteApplicationId) != null) {
            rec.setInPartialObject(partObj, this.cNameRemoteApplicationId, log.remoteApplicationId);
         }

         if (rec.getAttrDefn(this.cNamePersistentDiskName) != null) {
            rec.setInPartialObject(partObj, this.cNamePersistentDiskName, log.persistentDiskName);
         }

         if (rec.getAttrDefn(this.cNameRdsServerId) != null) {
            // rdsServerId goes out as the RDSServerId object; conversion is left to
            // setInPartialObject.
            rec.setInPartialObject(partObj, this.cNameRdsServerId, log.rdsServerId);
         }
      }

      /**
       * Type casts a filter value for the member specified by the full name.
       */
      public Object checkForQuery(String fullName, Object memberValFromFilter) {
         // Null names fault, and every unknown name below faults as well.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fullName.equals(this.cNameEventId)) {
            try {
               // eventId is unboxed with intValue and boxed back as Object; a null filter value
               // throws NullPointerException here, which the catch does not handle.
               return ((Integer)memberValFromFilter).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameDesktopName)) {
            try {
               // Text members confirm the String type and return the value unchanged, null
               // included.
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameDesktopDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameApplicationName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameApplicationDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameMachineName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameMachineGuid)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameFarmName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameFarmDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameEndUserDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameThinappDisplayName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameProcessId)) {
            try {
               // processId is returned as the cast Integer without intValue, so a null filter
               // value comes back as null here, whereas the same null for eventId throws
               // NullPointerException.
               return (Integer)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameProcessName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameRemoteApplicationDescription)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameRemoteApplicationId)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNamePersistentDiskName)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameRdsServerId)) {
            try {
               // rdsServerId filters must already be RDSServerId objects.
               return (RDSServerId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, RDSServerId.class, "Invalid argument type for this member.");
            }
         } else {
            // Names outside the seventeen members fault.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * @return the upcast class type of the member specified by the full name
       */
      public Class<?> getClass(String fullName) {
         // Overload of Object.getClass() that takes a member name.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fullName.equals(this.cNameEventId)) {
            return Integer.class;
         } else if (fullName.equals(this.cNameDesktopName)) {
            return String.class;
         } else if (fullName.equals(this.cNameDesktopDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameApplicationName)) {
            return String.class;
         } else if (fullName.equals(this.cNameApplicationDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameMachineName)) {
            return String.class;
         } else if (fullName.equals(this.cNameMachineGuid)) {
            return String.class;
         } else if (fullName.equals(this.cNameFarmName)) {
            return String.class;
         } else if (fullName.equals(this.cNameFarmDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameEndUserDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameThinappDisplayName)) {
            return String.class;
         } else if (fullName.equals(this.cNameProcessId)) {
            // processId and eventId are the two Integer members of this record.
            return Integer.class;
         } else if (fullName.equals(this.cNameProcessName)) {
            return String.class;
         } else if (fullName.equals(this.cNameRemoteApplicationDescription)) {
            return String.class;
         } else if (fullName.equals(this.cNameRemoteApplicationId)) {
            return String.class;
         } else if (fullName.equals(this.cNamePersistentDiskName)) {
            return String.class;
         } else if (fullName.equals(this.cNameRdsServerId)) {
            // rdsServerId is the only entity-typed member here.
            return RDSServerId.class;
         } else {
            // Unknown or wrongly prefixed names fault.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * @return a list of changes between {@code log} and {@code otherLog}
       */
      public List<ChangeDescription>diff(AuditEventDetailsRecord log, AuditEventDetailsRecord otherLog) {
         // Fresh list per call; empty when all seventeen pairs compare equal.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         // A null record on either side counts as all members null, so comparing against an absent
         // record does not throw.
         Integer v1eventId = (log == null) ? null : log.eventId;
         Integer v2eventId = (otherLog == null) ? null : otherLog.eventId;

         // Each difference is a MODIFY entry carrying the prefixed name and both values as text
         // from DiffUtil.objectToString.
         if (! DiffUtil.equals(v1eventId, v2eventId)) {
            changes.add(new ChangeDescription(this.cNameEventId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1eventId),
                                              DiffUtil.objectToString(v2eventId)));
         }

         String v1desktopName = (log == null) ? null : log.desktopName;
         String v2desktopName = (otherLog == null) ? null : otherLog.desktopName;

         if (! DiffUtil.equals(v1desktopName, v2desktopName)) {
            changes.add(new ChangeDescription(this.cNameDesktopName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1desktopName),
                                              DiffUtil.objectToString(v2desktopName)));
         }

         String v1desktopDisplayName = (log == null) ? null : log.desktopDisplayName;
         String v2desktopDisplayName = (otherLog == null) ? null : otherLog.desktopDisplayName;

         if (! DiffUtil.equals(v1desktopDisplayName, v2desktopDisplayName)) {
            changes.add(new ChangeDescription(this.cNameDesktopDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1desktopDisplayName),
                                              DiffUtil.objectToString(v2desktopDisplayName)));
         }

         String v1applicationName = (log == null) ? null : log.applicationName;
         String v2applicationName = (otherLog == null) ? null : otherLog.applicationName;

         if (! DiffUtil.equals(v1applicationName, v2applicationName)) {
            changes.add(new ChangeDescription(this.cNameApplicationName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1applicationName),
                                              DiffUtil.objectToString(v2applicationName)));
         }

         String v1applicationDisplayName = (log == null) ? null : log.applicationDisplayName;
         String v2applicationDisplayName = (otherLog == null) ? null : otherLog.applicationDisplayName;

         if (! DiffUtil.equals(v1applicationDisplayName, v2applicationDisplayName)) {
            changes.add(new ChangeDescription(this.cNameApplicationDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1applicationDisplayName),
                                              DiffUtil.objectToString(v2applicationDisplayName)));
         }

         String v1machineName = (log == null) ? null : log.machineName;
         String v2machineName = (otherLog == null) ? null : otherLog.machineName;

         if (! DiffUtil.equals(v1machineName, v2machineName)) {
            changes.add(new ChangeDescription(this.cNameMachineName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1machineName),
                                              DiffUtil.objectToString(v2machineName)));
         }

         String v1machineGuid = (log == null) ? null : log.machineGuid;
         String v2machineGuid = (otherLog == null) ? null : otherLog.machineGuid;

         if (! DiffUtil.equals(v1machineGuid, v2machineGuid)) {
            changes.add(new ChangeDescription(this.cNameMachineGuid, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1machineGuid),
                                              DiffUtil.objectToString(v2machineGuid)));
         }

         String v1farmName = (log == null) ? null : log.farmName;
         String v2farmName = (otherLog == null) ? null : otherLog.farmName;

         if (! DiffUtil.equals(v1farmName, v2farmName)) {
            changes.add(new ChangeDescription(this.cNameFarmName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1farmName),
                                              DiffUtil.objectToString(v2farmName)));
         }

         String v1farmDisplayName = (log == null) ? null : log.farmDisplayName;
         String v2farmDisplayName = (otherLog == null) ? null : otherLog.farmDisplayName;

         if (! DiffUtil.equals(v1farmDisplayName, v2farmDisplayName)) {
            changes.add(new ChangeDescription(this.cNameFarmDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1farmDisplayName),
                                              DiffUtil.objectToString(v2farmDisplayName)));
         }

         String v1endUserDisplayName = (log == null) ? null : log.endUserDisplayName;
         String v2endUserDisplayName = (otherLog == null) ? null : otherLog.endUserDisplayName;

         if (! DiffUtil.equals(v1endUserDisplayName, v2endUserDisplayName)) {
            changes.add(new ChangeDescription(this.cNameEndUserDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1endUserDisplayName),
                                              DiffUtil.objectToString(v2endUserDisplayName)));
         }

         String v1thinappDisplayName = (log == null) ? null : log.thinappDisplayName;
         String v2thinappDisplayName = (otherLog == null) ? null : otherLog.thinappDisplayName;

         if (! DiffUtil.equals(v1thinappDisplayName, v2thinappDisplayName)) {
            changes.add(new ChangeDescription(this.cNameThinappDisplayName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1thinappDisplayName),
                                              DiffUtil.objectToString(v2thinappDisplayName)));
         }

         // processId is compared as Integer objects via DiffUtil.equals.
         Integer v1processId = (log == null) ? null : log.processId;
         Integer v2processId = (otherLog == null) ? null : otherLog.processId;

         if (! DiffUtil.equals(v1processId, v2processId)) {
            changes.add(new ChangeDescription(this.cNameProcessId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1processId),
                                              DiffUtil.objectToString(v2processId)));
         }

         String v1processName = (log == null) ? null : log.processName;
         String v2processName = (otherLog == null) ? null : otherLog.processName;

         if (! DiffUtil.equals(v1processName, v2processName)) {
            changes.add(new ChangeDescription(this.cNameProcessName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1processName),
                                              DiffUtil.objectToString(v2processName)));
         }

         String v1remoteApplicationDescription = (log == null) ? null : log.remoteApplicationDescription;
         String v2remoteApplicationDescription = (otherLog == null) ? null : otherLog.remoteApplicationDescription;

         if (! DiffUtil.equals(v1remoteApplicationDescription, v2remoteApplicationDescription)) {
            changes.add(new ChangeDescription(this.cNameRemoteApplicationDescription, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1remoteApplicationDescription),
                                              DiffUtil.objectToString(v2remoteApplicationDescription)));
         }

         String v1remoteApplicationId = (log == null) ? null : log.remoteApplicationId;
         String v2remoteApplicationId = (otherLog == null) ? null : otherLog.remoteApplicationId;

         if (! DiffUtil.equals(v1remoteApplicationId, v2remoteApplicationId)) {
            changes.add(new ChangeDescription(this.cNameRemoteApplicationId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1remoteApplicationId),
                                              DiffUtil.objectToString(v2remoteApplicationId)));
         }

         String v1persistentDiskName = (log == null) ? null : log.persistentDiskName;
         String v2persistentDiskName = (otherLog == null) ? null : otherLog.persistentDiskName;

         if (! DiffUtil.equals(v1persistentDiskName, v2persistentDiskName)) {
            changes.add(new ChangeDescription(this.cNamePersistentDiskName, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1persistentDiskName),
                                              DiffUtil.objectToString(v2persistentDiskName)));
         }

         RDSServerId v1rdsServerId = (log == null) ? null : log.rdsServerId;
         RDSServerId v2rdsServerId = (otherLog == null) ? null : otherLog.rdsServerId;

         if (! DiffUtil.equals(v1rdsServerId, v2rdsServerId)) {
            changes.add(new ChangeDescription(this.cNameRdsServerId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1rdsServerId),
                                              DiffUtil.objectToString(v2rdsServerId)));
         }

         // At most seventeen entries, in member declaration order.
         return changes;
      }

      /**
       * Checks for errors after all members are set
       */
      public void validate(AuditEventDetailsRecord log) {
         // member values do not have type constraints (e.g. enum, integer range)
      }

   }

   /**
    * Server utility class for Timing Profiler View
    */
   public static class TimingProfilerViewUtil implements ServerUtil<TimingProfilerView> {
      // The property name prefix associated with the data object
      private final String prefix;
      // Constants for full member names
      private final String cNameEventId;
      /**
       * Together with cNameEventId these make seven prefixed names, the smallest set in this
       * interface.
       */
      private final String cNameTime;
      private final String cNameUserId;
      private final String cNameEventType;
      private final String cNameSessionId;
      private final String cNameLogonTiming;
      private final String cNameProperties;

      /**
       * No prefix gives bare names such as "logonTiming".
       */
      public TimingProfilerViewUtil() {
         this(null);
      }

      public TimingProfilerViewUtil(String prefix) {
         // A null prefix gives plain names; "tp" gives "tp.", so cNameProperties becomes
         // "tp.properties".
         this.prefix = (prefix == null) ? "" : (prefix + ".");
         this.cNameEventId = this.prefix + "eventId";
         this.cNameTime = this.prefix + "time";
         this.cNameUserId = this.prefix + "userId";
         this.cNameEventType = this.prefix + "eventType";
         this.cNameSessionId = this.prefix + "sessionId";
         this.cNameLogonTiming = this.prefix + "logonTiming";
         this.cNameProperties = this.prefix + "properties";
      }

      /**
       * @return the prefix for all member names (e.g. "foo." for member eventId, which would 
       * translate to "foo.eventId")
       */
      public String getPrefix() { return this.prefix; }

      /**
        * Setter for eventId field
        */
      public void setEventId(TimingProfilerView view, Object value) {
         // eventId is required; a null faults before the view is touched.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEventId, 
          "A null value is invalid.");
         }
         try {
            // The Integer cast is the type check, with mismatches turned into an invalid-type
            // fault.
            view.eventId = (Integer)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameEventId, Integer.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for time field
        */
      public void setTime(TimingProfilerView view, Object value) {
         // time is required and must be a Calendar.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameTime, 
          "A null value is invalid.");
         }
         try {
            view.time = (Calendar)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameTime, Calendar.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for userId field
        */
      public void setUserId(TimingProfilerView view, Object value) {
         // userId is optional; null clears it.
         if (value == null) {
            view.userId = null;
         } else {
            try {
               view.userId = (UserOrGroupId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameUserId, UserOrGroupId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for eventType field
        */
      public void setEventType(TimingProfilerView view, Object value) {
         // eventType is required; with eventId and time it makes up the three members a null
         // cannot clear.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEventType, 
          "A null value is invalid.");
         }
         try {
            view.eventType = (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(this.cNameEventType, String.class, 
          "Invalid argument type for this member.");
         }
      }

      /**
        * Setter for sessionId field
        */
      public void setSessionId(TimingProfilerView view, Object value) {
         // sessionId is optional and typed as SessionId.
         if (value == null) {
            view.sessionId = null;
         } else {
            try {
               view.sessionId = (SessionId)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameSessionId, SessionId.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for logonTiming field
        */
      public void setLogonTiming(TimingProfilerView view, Object value) {
         // logonTiming is held as an optional String; its content is not parsed or checked here.
         if (value == null) {
            view.logonTiming = null;
         } else {
            try {
               view.logonTiming = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameLogonTiming, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
        * Setter for properties field
        */
      public void setProperties(TimingProfilerView view, Object value) {
         // properties is an optional String stored as given; null clears it.
         if (value == null) {
            view.properties = null;
         } else {
            try {
               view.properties = (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(this.cNameProperties, String.class, 
             "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets member by name with given value. If strict, will throw exception if member name is
       * not found
       */
      public void setMember(TimingProfilerView view, String fullName, Object value, boolean strict) {
         // A null name faults in both strict and lenient mode.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Exact comparison against seven prefixed names picks the setter to call.
         if (fullName.equals(this.cNameEventId)) {
            this.setEventId(view, value);
         } else if (fullName.equals(this.cNameTime)) {
            this.setTime(view, value);
         } else if (fullName.equals(this.cNameUserId)) {
            this.setUserId(view, value);
         } else if (fullName.equals(this.cNameEventType)) {
            this.setEventType(view, value);
         } else if (fullName.equals(this.cNameSessionId)) {
            this.setSessionId(view, value);
         } else if (fullName.equals(this.cNameLogonTiming)) {
            this.setLogonTiming(view, value);
         } else if (fullName.equals(this.cNameProperties)) {
            this.setProperties(view, value);
         } else if (strict) {
            // Only strict callers get a fault for a name matching none of the seven.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * Updates data object with a name-value pair map of members. Will throw an exception if an
       * invalid member name is encountered.
       */
      public void update(TimingProfilerView view, Map<String, Object> memberData) {
         // Strict application in map order; validate has no checks for this view, so the setters
         // alone decide whether update fails.
         for (Map.Entry<String, Object> entry : memberData.entrySet()) {
            this.setMember(view, entry.getKey(), entry.getValue(), true);
         }

         // validate (after all are set)
         this.validate(view);
      }

      /**
       * @return TimingProfilerView.class
       */
      public Class<TimingProfilerView> getDataObjectClass() {
         // Identifies the data class for generic callers.
         return TimingProfilerView.class;
      }

      /**
       * Creates a new data object
       */
      public TimingProfilerView create() {
         // Returns a new, unfilled view.
         return new TimingProfilerView();
      }

      /**
       * Fills member values from the DAL object
       */
      public void read(TimingProfilerView view, DALEntityDefinition rec, DALPartialObject partObj) {
         // Entries come from the record definition for this partial object.
         final Set<Map.Entry<String, Object>> entries = rec.entrySet(partObj);

         for (Map.Entry<String, Object> entry : entries) {
            // Lenient: unrelated keys are skipped, while wrong types or nulls for required members
            // still fault.
            this.setMember(view, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes member values to the DAL object
       */
      public void write(TimingProfilerView view, DALEntityDefinition rec, DALPartialObject partObj) {
         // Each member is written only if the definition declares its full name.
         if (rec.getAttrDefn(this.cNameEventId) != null) {
            rec.setInPartialObject(partObj, this.cNameEventId, view.eventId);
         }

         if (rec.getAttrDefn(this.cNameTime) != null) {
            rec.setInPartialObject(partObj, this.cNameTime, view.time);
         }

         if (rec.getAttrDefn(this.cNameUserId) != null) {
            rec.setInPartialObject(partObj, this.cNameUserId, view.userId);
         }

         if (rec.getAttrDefn(this.cNameEventType) != null) {
            rec.setInPartialObject(partObj, this.cNameEventType, view.eventType);
         }

         if (rec.getAttrDefn(this.cNameSessionId) != null) {
            rec.setInPartialObject(partObj, this.cNameSessionId, view.sessionId);
         }

         if (rec.getAttrDefn(this.cNameLogonTiming) != null) {
            // logonTiming and properties go out as plain Strings, null included.
            rec.setInPartialObject(partObj, this.cNameLogonTiming, view.logonTiming);
         }

         if (rec.getAttrDefn(this.cNameProperties) != null) {
            rec.setInPartialObject(partObj, this.cNameProperties, view.properties);
         }
      }

      /**
       * Type casts a filter value for the member specified by the full name.
       */
      public Object checkForQuery(String fullName, Object memberValFromFilter) {
         // Null names fault; unknown names fault further down as well.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fullName.equals(this.cNameEventId)) {
            try {
               // eventId is unboxed with intValue and boxed back; a null filter value throws
               // NullPointerException that the catch does not handle.
               return ((Integer)memberValFromFilter).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, Integer.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameTime)) {
            try {
               return (Calendar)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, Calendar.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameUserId)) {
            try {
               return (UserOrGroupId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameEventType)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameSessionId)) {
            try {
               // sessionId filters must already be SessionId objects.
               return (SessionId)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, SessionId.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameLogonTiming)) {
            try {
               // Text members return the filter value unchanged once the String cast succeeds.
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else if (fullName.equals(this.cNameProperties)) {
            try {
               return (String)memberValFromFilter;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(fullName, String.class, "Invalid argument type for this member.");
            }
         } else {
            // Names outside the seven members fault.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * @return the upcast class type of the member specified by the full name
       */
      public Class<?> getClass(String fullName) {
         // Overload of Object.getClass() taking a member name; null faults.
         if (fullName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fullName.equals(this.cNameEventId)) {
            return Integer.class;
         } else if (fullName.equals(this.cNameTime)) {
            return Calendar.class;
         } else if (fullName.equals(this.cNameUserId)) {
            return UserOrGroupId.class;
         } else if (fullName.equals(this.cNameEventType)) {
            return String.class;
         } else if (fullName.equals(this.cNameSessionId)) {
            return SessionId.class;
         } else if (fullName.equals(this.cNameLogonTiming)) {
            return String.class;
         } else if (fullName.equals(this.cNameProperties)) {
            return String.class;
         } else {
            // Unknown or wrongly prefixed names fault.
            throw FaultUtil.createInvalidArgument(fullName, "Invalid member name.");
         }
      }

      /**
       * @return a list of changes between {@code view} and {@code otherView}
       */
      public List<ChangeDescription>diff(TimingProfilerView view, TimingProfilerView otherView) {
         // Fresh list per call; empty when all seven pairs compare equal.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         // A null view on either side counts as all members null, so comparing against an absent
         // view does not throw.
         Integer v1eventId = (view == null) ? null : view.eventId;
         Integer v2eventId = (otherView == null) ? null : otherView.eventId;

         // Differences are MODIFY entries with the prefixed name and both values rendered by
         // DiffUtil.objectToString.
         if (! DiffUtil.equals(v1eventId, v2eventId)) {
            changes.add(new ChangeDescription(this.cNameEventId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1eventId),
                                              DiffUtil.objectToString(v2eventId)));
         }

         Calendar v1time = (view == null) ? null : view.time;
         Calendar v2time = (otherView == null) ? null : otherView.time;

         if (! DiffUtil.equals(v1time, v2time)) {
            changes.add(new ChangeDescription(this.cNameTime, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1time),
                                              DiffUtil.objectToString(v2time)));
         }

         UserOrGroupId v1userId = (view == null) ? null : view.userId;
         UserOrGroupId v2userId = (otherView == null) ? null : otherView.userId;

         if (! DiffUtil.equals(v1userId, v2userId)) {
            changes.add(new ChangeDescription(this.cNameUserId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1userId),
                                              DiffUtil.objectToString(v2userId)));
         }

         String v1eventType = (view == null) ? null : view.eventType;
         String v2eventType = (otherView == null) ? null : otherView.eventType;

         if (! DiffUtil.equals(v1eventType, v2eventType)) {
            changes.add(new ChangeDescription(this.cNameEventType, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1eventType),
                                              DiffUtil.objectToString(v2eventType)));
         }

         SessionId v1sessionId = (view == null) ? null : view.sessionId;
         SessionId v2sessionId = (otherView == null) ? null : otherView.sessionId;

         if (! DiffUtil.equals(v1sessionId, v2sessionId)) {
            changes.add(new ChangeDescription(this.cNameSessionId, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1sessionId),
                                              DiffUtil.objectToString(v2sessionId)));
         }

         String v1logonTiming = (view == null) ? null : view.logonTiming;
         String v2logonTiming = (otherView == null) ? null : otherView.logonTiming;

         // logonTiming is compared as whole strings; any change inside it shows up as one entry.
         if (! DiffUtil.equals(v1logonTiming, v2logonTiming)) {
            changes.add(new ChangeDescription(this.cNameLogonTiming, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1logonTiming),
                                              DiffUtil.objectToString(v2logonTiming)));
         }

         String v1properties = (view == null) ? null : view.properties;
         String v2properties = (otherView == null) ? null : otherView.properties;

         if (! DiffUtil.equals(v1properties, v2properties)) {
            changes.add(new ChangeDescription(this.cNameProperties, ChangeType.MODIFY, 
                                              DiffUtil.objectToString(v1properties),
                                              DiffUtil.objectToString(v2properties)));
         }

         // At most seven entries, one per member, in declaration order.
         return changes;
      }

      /**
       * Checks for errors after all members are set
       */
      public void validate(TimingProfilerView view) {
         // member values do not have type constraints (e.g. enum, integer range)
      }

   }

}
