/*
 * Converts the session data objects of the binding layer to and from name/value form. Seven helper
 * classes each set fields from a member name and an untyped value, copy fields into a data-access
 * partial object, type-check query values, validate, and list field-by-field changes. Every helper
 * builds its member names from an optional parent name plus a dot. The composite helpers create
 * child helpers whose parent name is their own member name, so a nested field is addressed as, for
 * example, "namesData.baseNames.userName". Both read and update run through setMember, and
 * update=true also rejects read-only and unknown names and ends with validate. write recurses into
 * nested objects that are present; diff recurses into every nested pair.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionData;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionGlobalNamesData;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionGlobalReferenceData;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionGlobalSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionLocalReferenceData;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionLocalSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionNamesData;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.constants.vdi.users.SessionConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Groups the helpers as nested classes, which are implicitly static inside an interface, so each
 * is created directly with new and keeps no link to an enclosing instance.
 */
public interface SessionUtil {

   /**
    * Helper for the flat SessionData record of type, protocol, state, times, durations and flags.
    * It is used alone and also as the child helper that SessionLocalSummaryViewUtil and
    * SessionGlobalSummaryViewUtil build under the parent name "sessionData".
    */
   class SessionDataUtil implements ServerUtil<SessionData> {
   
      /**
       *  Empty-argument constructor. Same as SessionDataUtil(null).
       */
      public SessionDataUtil() { this(null); }
      
      /**
       * Precomputes every full member name once, so the later name matching is a plain string
       * equality test. Example: parentName "sessionData" gives prefix "sessionData." and
       * cNameIdleDuration "sessionData.idleDuration"; a null parentName gives the bare
       * "idleDuration".
       */
      public SessionDataUtil(String parentName) {
         // A null parent leaves the prefix empty, so names carry no leading dot. Only a non-null
         // parent adds the dot separator.
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName+".";
         }
         this.cNameSessionType = prefix+"sessionType";
         this.cNameSessionProtocol = prefix+"sessionProtocol";
         this.cNameSessionState = prefix+"sessionState";
         this.cNameStartTime = prefix+"startTime";
         this.cNameDisconnectTime = prefix+"disconnectTime";
         this.cNameLastSessionDurationMS = prefix+"lastSessionDurationMS";
         this.cNameBrokeredRemotely = prefix+"brokeredRemotely";
         this.cNameResourcedRemotely = prefix+"resourcedRemotely";
         this.cNameUnauthenticated = prefix+"unauthenticated";
         this.cNameIdleDuration = prefix+"idleDuration";
         this.cNameForeverSession = prefix+"foreverSession";
      }
      
      /**
       * Parent helpers call this in startsWith to decide whether a dotted name belongs to this
       * helper. A non-empty prefix always ends in a dot, so a parent's own member name such as
       * "sessionData" does not match it, while "sessionData.startTime" does.
       */
      public String getPrefix() { return prefix; }
      
      /**
       * Either empty or the parent name followed by a dot; fixed at construction and shared by
       * every cName field below.
       */
      private final String prefix;
      
      /**
       * sessionType is a required member: null is refused with an invalid-argument fault, and any
       * non-String value with an invalid-type fault. The value is stored unchecked here, and
       * validate tests it against SessionConstants.SessionType later.
       */
      public void setSessionType(SessionData d, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameSessionType, "A null value is invalid.");
         }
         if (memberValue instanceof String) {
            d.sessionType = (String) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameSessionType, String.class, "Invalid argument type for this member.");
      }
      /**
       * Full member name matched by setMember, checkForQuery, getClass and write, and reported as
       * the faulting member in errors.
       */
      private final String cNameSessionType;
      
      /**
       * Optional member: null clears the field, a String is stored, and anything else raises an
       * invalid-type fault naming cNameSessionProtocol. The other nullable setters in these
       * helpers follow the same three-way pattern.
       */
      public void setSessionProtocol(SessionData d, Object memberValue) {
         if (memberValue == null) {
            d.sessionProtocol = null;
         } else {
            if (memberValue instanceof String) {
               d.sessionProtocol = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameSessionProtocol, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameSessionProtocol;
      
      public void setSessionState(SessionData d, Object memberValue) {
         if (memberValue == null) {
            d.sessionState = null;
         } else {
            if (memberValue instanceof String) {
               d.sessionState = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameSessionState, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameSessionState;
      
      /**
       * Only a java.util.Calendar instance is accepted, and the same object is stored, so a caller
       * who later changes that Calendar also changes d.startTime.
       */
      public void setStartTime(SessionData d, Object memberValue) {
         if (memberValue == null) {
            d.startTime = null;
         } else {
            if (memberValue instanceof Calendar) {
               d.startTime = (Calendar) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameStartTime, Calendar.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameStartTime;
      
      public void setDisconnectTime(SessionData d, Object memberValue) {
         if (memberValue == null) {
            d.disconnectTime = null;
         } else {
            if (memberValue instanceof Calendar) {
               d.disconnectTime = (Calendar) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameDisconnectTime, Calendar.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameDisconnectTime;
      
      /**
       * The check is instanceof Long, with no numeric widening. Example: passing the Integer 5
       * fails the instanceof test and raises an invalid-type fault, while 5L is stored.
       */
      public void setLastSessionDurationMS(SessionData d, Object memberValue) {
         if (memberValue == null) {
            d.lastSessionDurationMS = null;
         } else {
            if (memberValue instanceof Long) {
               d.lastSessionDurationMS = (Long) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameLastSessionDurationMS, Long.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameLastSessionDurationMS;
      
      public void setBrokeredRemotely(SessionData d, Object memberValue) {
         if (memberValue == null) {
            d.brokeredRemotely = null;
         } else {
            if (memberValue instanceof Boolean) {
               d.brokeredRemotely = (Boolean) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameBrokeredRemotely, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameBrokeredRemotely;
      
      /**
       * Required Boolean: unlike brokeredRemotely and unauthenticated, null is refused rather than
       * clearing the field. A null arriving from the store during read therefore also raises a
       * fault.
       */
      public void setResourcedRemotely(SessionData d, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameResourcedRemotely, "A null value is invalid.");
         }
         if (memberValue instanceof Boolean) {
            d.resourcedRemotely = (Boolean) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameResourcedRemotely, Boolean.class, "Invalid argument type for this member.");
      }
      private final String cNameResourcedRemotely;
      
      public void setUnauthenticated(SessionData d, Object memberValue) {
         if (memberValue == null) {
            d.unauthenticated = null;
         } else {
            if (memberValue instanceof Boolean) {
               d.unauthenticated = (Boolean) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameUnauthenticated, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameUnauthenticated;
      
      public void setIdleDuration(SessionData d, Object memberValue) {
         if (memberValue == null) {
            d.idleDuration = null;
         } else {
            if (memberValue instanceof Long) {
               d.idleDuration = (Long) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameIdleDuration, Long.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameIdleDuration;
      
      /**
       * Required Boolean. setMember only reaches this setter while reading, because the member is
       * read-only on update.
       */
      public void setForeverSession(SessionData d, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameForeverSession, "A null value is invalid.");
         }
         if (memberValue instanceof Boolean) {
            d.foreverSession = (Boolean) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameForeverSession, Boolean.class, "Invalid argument type for this member.");
      }
      private final String cNameForeverSession;
      
      /**
       * Dispatches one named value to its typed setter. The update flag separates two uses: while
       * reading from the store, unknown names are skipped and read-only members may be set; while
       * updating, both raise an invalid-argument fault. A null name is always refused, with the
       * literal "null" as the member in the fault.
       */
      public void setMember(SessionData d, String memberName, Object memberValue, boolean update) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameSessionType)) {
            setSessionType(d, memberValue);
         } else if (memberName.equals(cNameSessionProtocol)) {
            setSessionProtocol(d, memberValue);
         } else if (memberName.equals(cNameSessionState)) {
            setSessionState(d, memberValue);
         } else if (memberName.equals(cNameStartTime)) {
            setStartTime(d, memberValue);
         } else if (memberName.equals(cNameDisconnectTime)) {
            setDisconnectTime(d, memberValue);
         } else if (memberName.equals(cNameLastSessionDurationMS)) {
            setLastSessionDurationMS(d, memberValue);
         } else if (memberName.equals(cNameBrokeredRemotely)) {
            setBrokeredRemotely(d, memberValue);
         } else if (memberName.equals(cNameResourcedRemotely)) {
            setResourcedRemotely(d, memberValue);
         } else if (memberName.equals(cNameUnauthenticated)) {
            setUnauthenticated(d, memberValue);
         } else if (memberName.equals(cNameIdleDuration)) {
            setIdleDuration(d, memberValue);
         } else if (memberName.equals(cNameForeverSession)) {
            // foreverSession can be loaded from the store but not changed by a caller's update
            // map.
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setForeverSession(d, memberValue);
         } else {
            // Unknown names pass silently during read, so a partial object may carry attributes
            // for other types or other helpers without breaking the load.
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }
      
      /**
       * Applies each map entry as an update, then validates the whole object once at the end. A
       * fault from one entry stops the loop, and the entries applied before it, in the map's
       * iteration order, stay on d.
       */
      public void update(SessionData d, Map<String, Object> values) {
         for (Entry<String, Object> entry: values.entrySet()) {
            setMember(d, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs after every entry is set, so enumerated values are checked against the
         // final state, not against an intermediate one.
         validate(d);
      }
   
      public Class<SessionData> getDataObjectClass() { return SessionData.class; }
     
      public SessionData create() { return new SessionData(); }
      
      /**
       * Fills d from every entry the entity reports for the partial object, with update=false so
       * read-only members load and unknown names are ignored. validate is not called here.
       */
      public void read(SessionData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         for(final Entry<String,Object> entry : entity.entrySet(partialObj)) {
            setMember(d, entry.getKey(), entry.getValue(), false);
         }
      }
   
      /**
       * Copies each field into the partial object only when the entity defines an attribute with
       * that full name, so an entity without, for example, idleDuration is left untouched. Null
       * field values are passed through as they are.
       */
      public void write(SessionData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         if (entity.getAttrDefn(cNameSessionType) != null) {entity.setInPartialObject(partialObj, cNameSessionType, d.sessionType);}
         if (entity.getAttrDefn(cNameSessionProtocol) != null) {entity.setInPartialObject(partialObj, cNameSessionProtocol, d.sessionProtocol);}
         if (entity.getAttrDefn(cNameSessionState) != null) {entity.setInPartialObject(partialObj, cNameSessionState, d.sessionState);}
         if (entity.getAttrDefn(cNameStartTime) != null) {entity.setInPartialObject(partialObj, cNameStartTime, d.startTime);}
         if (entity.getAttrDefn(cNameDisconnectTime) != null) {entity.setInPartialObject(partialObj, cNameDisconnectTime, d.disconnectTime);}
         if (entity.getAttrDefn(cNameLastSessionDurationMS) != null) {entity.setInPartialObject(partialObj, cNameLastSessionDurationMS, d.lastSessionDurationMS);}
         if (entity.getAttrDefn(cNameBrokeredRemotely) != null) {entity.setInPartialObject(partialObj, cNameBrokeredRemotely, d.brokeredRemotely);}
         if (entity.getAttrDefn(cNameResourcedRemotely) != null) {entity.setInPartialObject(partialObj, cNameResourcedRemotely, d.resourcedRemotely);}
         if (entity.getAttrDefn(cNameUnauthenticated) != null) {entity.setInPartialObject(partialObj, cNameUnauthenticated, d.unauthenticated);}
         if (entity.getAttrDefn(cNameIdleDuration) != null) {entity.setInPartialObject(partialObj, cNameIdleDuration, d.idleDuration);}
         if (entity.getAttrDefn(cNameForeverSession) != null) {entity.setInPartialObject(partialObj, cNameForeverSession, d.foreverSession);}
      }
     
      /**
       * Casts a query value to the member's Java type and returns it, or raises an invalid-type
       * fault on a mismatch. Unlike setMember, an unknown name always raises a fault here,
       * whatever the caller's mode.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameSessionType)) {
            String convertedType;
            // A cast of null succeeds in Java, so a null query value is returned as null rather
            // than rejected.
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameSessionProtocol)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameSessionState)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameStartTime)) {
            Calendar convertedType;
            try { convertedType = (Calendar) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Calendar.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameDisconnectTime)) {
            Calendar convertedType;
            try { convertedType = (Calendar) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Calendar.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameLastSessionDurationMS)) {
            Long convertedType;
            try { convertedType = (Long) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameBrokeredRemotely)) {
            Boolean convertedType;
            try { convertedType = (Boolean) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameResourcedRemotely)) {
            boolean convertedType;
            // The Boolean is unwrapped to a primitive boolean, and the Object return type boxes it
            // again.
            try { convertedType = ((Boolean) memberValue).booleanValue(); }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameUnauthenticated)) {
            Boolean convertedType;
            try { convertedType = (Boolean) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameIdleDuration)) {
            Long convertedType;
            try { convertedType = (Long) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameForeverSession)) {
            boolean convertedType;
            try { convertedType = ((Boolean) memberValue).booleanValue(); }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         // Reached only when no member name matched; query checking has no lenient mode.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Reports the Java type expected for a member name. This is an overload taking a String, so
       * it does not hide Object.getClass(). Unknown names raise a fault as in checkForQuery.
       */
      @SuppressWarnings("unchecked")
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameSessionType)) {
            return String.class;
         }
         if (memberName.equals(cNameSessionProtocol)) {
            return String.class;
         }
         if (memberName.equals(cNameSessionState)) {
            return String.class;
         }
         if (memberName.equals(cNameStartTime)) {
            return Calendar.class;
         }
         if (memberName.equals(cNameDisconnectTime)) {
            return Calendar.class;
         }
         if (memberName.equals(cNameLastSessionDurationMS)) {
            return Long.class;
         }
         if (memberName.equals(cNameBrokeredRemotely)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameResourcedRemotely)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameUnauthenticated)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameIdleDuration)) {
            return Long.class;
         }
         if (memberName.equals(cNameForeverSession)) {
            return Boolean.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Checks the three enumerated string members against their constant sets from
       * SessionConstants. Only sessionType is required to be a listed value.
       */
      public void validate(SessionData d) {
         // No null or empty-string guard here, unlike the two checks below, so sessionType must
         // always be accepted by SessionType.contains.
         if (!SessionConstants.SessionType.contains(d.sessionType)) {
            throw FaultUtil.createInvalidArgument(cNameSessionType, "Invalid value for member");
         }
         // Null and the empty string both count as "not set" and skip the membership test; any
         // other value must be in SessionProtocol.
         if (d.sessionProtocol != null && !"".equals(d.sessionProtocol) && !SessionConstants.SessionProtocol.contains(d.sessionProtocol)) {
            throw FaultUtil.createInvalidArgument(cNameSessionProtocol, "Invalid value for member");
         }
         if (d.sessionState != null && !"".equals(d.sessionState) && !SessionConstants.SessionState.contains(d.sessionState)) {
            throw FaultUtil.createInvalidArgument(cNameSessionState, "Invalid value for member");
         }
      }
      
      /**
       * Builds one MODIFY ChangeDescription for each field where DiffUtil.equals reports a
       * difference, in field declaration order. Either argument may be null and is then read as
       * having all fields null. Example: when only idleDuration differs, the list holds a single
       * entry named prefix+"idleDuration", with both values rendered by DiffUtil.objectToString.
       */
      public List<ChangeDescription> diff(SessionData a, SessionData b) {
         List<ChangeDescription> cdList = new ArrayList<ChangeDescription>();
      
         // sessionType
         String aSessionType = (a == null) ? null : a.sessionType;
         String bSessionType = (b == null) ? null : b.sessionType;
         // Each field uses the same pattern: read the value from both sides null-safely, compare
         // with DiffUtil.equals, and record old and new as strings.
         if (!DiffUtil.equals(aSessionType, bSessionType)) {
            cdList.add(new ChangeDescription(cNameSessionType, ChangeType.MODIFY,
                   DiffUtil.objectToString(aSessionType),
                   DiffUtil.objectToString(bSessionType)));
         }
      
         // sessionProtocol
         String aSessionProtocol = (a == null) ? null : a.sessionProtocol;
         String bSessionProtocol = (b == null) ? null : b.sessionProtocol;
         if (!DiffUtil.equals(aSessionProtocol, bSessionProtocol)) {
            cdList.add(new ChangeDescription(cNameSessionProtocol, ChangeType.MODIFY,
                   DiffUtil.objectToString(aSessionProtocol),
                   DiffUtil.objectToString(bSessionProtocol)));
         }
      
         // sessionState
         String aSessionState = (a == null) ? null : a.sessionState;
         String bSessionState = (b == null) ? null : b.sessionState;
         if (!DiffUtil.equals(aSessionState, bSessionState)) {
            cdList.add(new ChangeDescription(cNameSessionState, ChangeType.MODIFY,
                   DiffUtil.objectToString(aSessionState),
                   DiffUtil.objectToString(bSessionState)));
         }
      
         // startTime
         Calendar aStartTime = (a == null) ? null : a.startTime;
         Calendar bStartTime = (b == null) ? null : b.startTime;
         if (!DiffUtil.equals(aStartTime, bStartTime)) {
            cdList.add(new ChangeDescription(cNameStartTime, ChangeType.MODIFY,
                   DiffUtil.objectToString(aStartTime),
                   DiffUtil.objectToString(bStartTime)));
         }
      
         // disconnectTime
         Calendar aDisconnectTime = (a == null) ? null : a.disconnectTime;
         Calendar bDisconnectTime = (b == null) ? null : b.disconnectTime;
         if (!DiffUtil.equals(aDisconnectTime, bDisconnectTime)) {
            cdList.add(new ChangeDescription(cNameDisconnectTime, ChangeType.MODIFY,
                   DiffUtil.objectToString(aDisconnectTime),
                   DiffUtil.objectToString(bDisconnectTime)));
         }
      
         // lastSessionDurationMS
         Long aLastSessionDurationMS = (a == null) ? null : a.lastSessionDurationMS;
         Long bLastSessionDurationMS = (b == null) ? null : b.lastSessionDurationMS;
         if (!DiffUtil.equals(aLastSessionDurationMS, bLastSessionDurationMS)) {
            cdList.add(new ChangeDescription(cNameLastSessionDurationMS, ChangeType.MODIFY,
                   DiffUtil.objectToString(aLastSessionDurationMS),
                   DiffUtil.objectToString(bLastSessionDurationMS)));
         }
      
         // brokeredRemotely
         Boolean aBrokeredRemotely = (a == null) ? null : a.brokeredRemotely;
         Boolean bBrokeredRemotely = (b == null) ? null : b.brokeredRemotely;
         if (!DiffUtil.equals(aBrokeredRemotely, bBrokeredRemotely)) {
            cdList.add(new ChangeDescription(cNameBrokeredRemotely, ChangeType.MODIFY,
                   DiffUtil.objectToString(aBrokeredRemotely),
                   DiffUtil.objectToString(bBrokeredRemotely)));
         }
      
         // resourcedRemotely
         Boolean aResourcedRemotely = (a == null) ? null : a.resourcedRemotely;
         Boolean bResourcedRemotely = (b == null) ? null : b.resourcedRemotely;
         if (!DiffUtil.equals(aResourcedRemotely, bResourcedRemotely)) {
            cdList.add(new ChangeDescription(cNameResourcedRemotely, ChangeType.MODIFY,
                   DiffUtil.objectToString(aResourcedRemotely),
                   DiffUtil.objectToString(bResourcedRemotely)));
         }
      
         // unauthenticated
         Boolean aUnauthenticated = (a == null) ? null : a.unauthenticated;
         Boolean bUnauthenticated = (b == null) ? null : b.unauthenticated;
         if (!DiffUtil.equals(aUnauthenticated, bUnauthenticated)) {
            cdList.add(new ChangeDescription(cNameUnauthenticated, ChangeType.MODIFY,
                   DiffUtil.objectToString(aUnauthenticated),
                   DiffUtil.objectToString(bUnauthenticated)));
         }
      
         // idleDuration
         Long aIdleDuration = (a == null) ? null : a.idleDuration;
         Long bIdleDuration = (b == null) ? null : b.idleDuration;
         if (!DiffUtil.equals(aIdleDuration, bIdleDuration)) {
            cdList.add(new ChangeDescription(cNameIdleDuration, ChangeType.MODIFY,
                   DiffUtil.objectToString(aIdleDuration),
                   DiffUtil.objectToString(bIdleDuration)));
         }
      
         // foreverSession
         Boolean aForeverSession = (a == null) ? null : a.foreverSession;
         Boolean bForeverSession = (b == null) ? null : b.foreverSession;
         if (!DiffUtil.equals(aForeverSession, bForeverSession)) {
            cdList.add(new ChangeDescription(cNameForeverSession, ChangeType.MODIFY,
                   DiffUtil.objectToString(aForeverSession),
                   DiffUtil.objectToString(bForeverSession)));
         }
      
         // An empty list means no difference was found in any compared field.
         return cdList;
      }

   
   }

   /**
    * Helper for SessionLocalReferenceData, the identifiers that tie a session to a user, broker
    * user, groups, access group, desktop, farm, machine and RDS server. It works alone and as the
    * child under "referenceData" or "localReferenceData". It has no read-only members and no
    * validation rules.
    */
   class SessionLocalReferenceDataUtil implements ServerUtil<SessionLocalReferenceData> {
   
      /**
       *  Empty-argument constructor. Same as SessionLocalReferenceDataUtil(null).
       */
      public SessionLocalReferenceDataUtil() { this(null); }
      
      /**
       * Builds the full member names from the optional parent name. Example: parent
       * "referenceData" gives cNameDesktop "referenceData.desktop".
       */
      public SessionLocalReferenceDataUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName+".";
         }
         this.cNameUser = prefix+"user";
         this.cNameBrokerUser = prefix+"brokerUser";
         this.cNameGroups = prefix+"groups";
         this.cNameAccessGroup = prefix+"accessGroup";
         this.cNameDesktop = prefix+"desktop";
         this.cNameFarm = prefix+"farm";
         this.cNameMachine = prefix+"machine";
         this.cNameRdsServer = prefix+"rdsServer";
      }
      
      public String getPrefix() { return prefix; }
      
      private final String prefix;
      
      /**
       * Turns the groups array into a new HashSet for write. A null array gives an empty set, and
       * duplicates collapse. Example: [g1, g1, g2] becomes a set of 2 entries, following the ids'
       * equals and hashCode.
       */
      public Set<UserOrGroupId> getGroups(SessionLocalReferenceData d) {
         final Set<UserOrGroupId> cSet = new HashSet<UserOrGroupId>();
         // A fresh empty set, not null, is returned, so write always passes a collection to the
         // store for this member.
         if (d.groups == null) {
            return cSet;
         }
         for (UserOrGroupId item: d.groups) {
            cSet.add(item);
         }
         return cSet;
      }
      
      /**
       * user is required: null raises an invalid-argument fault, and only a UserOrGroupId is
       * accepted.
       */
      public void setUser(SessionLocalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameUser, "A null value is invalid.");
         }
         if (memberValue instanceof UserOrGroupId) {
            d.user = (UserOrGroupId) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameUser, UserOrGroupId.class, "Invalid argument type for this member.");
      }
      private final String cNameUser;
      
      /**
       * brokerUser is optional: null clears it, unlike user above.
       */
      public void setBrokerUser(SessionLocalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.brokerUser = null;
         } else {
            if (memberValue instanceof UserOrGroupId) {
               d.brokerUser = (UserOrGroupId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameBrokerUser, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameBrokerUser;
      
      /**
       * Accepts three forms: null clears the field, a Set is copied into a new array through the
       * overload below, and a UserOrGroupId[] is stored as it is. The Set form is what read
       * receives back after write stored a set.
       */
      public void setGroups(SessionLocalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.groups = null;
         } else if (memberValue instanceof Set) {
            // The cast picks the Set overload at compile time; the unchecked generic cast does not
            // inspect the elements.
            setGroups(d, (Set<UserOrGroupId>) memberValue);
         } else if (memberValue instanceof UserOrGroupId[]){
            // The caller's array object itself becomes d.groups, so later changes to that array
            // show through.
            d.groups = (UserOrGroupId[]) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameGroups, UserOrGroupId[].class, "Invalid argument type for this member.");
         }
      }
      private final String cNameGroups;
      
      /**
       * accessGroup is required like user; null raises a fault even during read.
       */
      public void setAccessGroup(SessionLocalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
         }
         if (memberValue instanceof AccessGroupId) {
            d.accessGroup = (AccessGroupId) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class, "Invalid argument type for this member.");
      }
      private final String cNameAccessGroup;
      
      public void setDesktop(SessionLocalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.desktop = null;
         } else {
            if (memberValue instanceof DesktopId) {
               d.desktop = (DesktopId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktop, DesktopId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameDesktop;
      
      public void setFarm(SessionLocalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.farm = null;
         } else {
            if (memberValue instanceof FarmId) {
               d.farm = (FarmId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameFarm, FarmId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameFarm;
      
      public void setMachine(SessionLocalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.machine = null;
         } else {
            if (memberValue instanceof MachineId) {
               d.machine = (MachineId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameMachine, MachineId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameMachine;
      
      public void setRdsServer(SessionLocalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.rdsServer = null;
         } else {
            if (memberValue instanceof RDSServerId) {
               d.rdsServer = (RDSServerId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameRdsServer, RDSServerId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameRdsServer;
      
      /**
       * Copies the set into a new array sized to the set. A null or empty set clears the field to
       * null instead of storing a zero-length array, so an empty set written by getGroups reads
       * back as null.
       */
      public void setGroups(SessionLocalReferenceData d, Set<UserOrGroupId> cSet) {
         // Empty and null are treated alike, so the field is never a zero-length array after this
         // overload.
         if (cSet == null || cSet.isEmpty()) {
            d.groups = null;
         } else {
            d.groups = new UserOrGroupId[cSet.size()];
            int i = 0;
            // Array order follows the set's iterator, which for a HashSet has no defined order.
            for (UserOrGroupId item: cSet) {
               d.groups[i] = item;
               i++;
            }
         }
      }
      
      /**
       * Same dispatch as SessionDataUtil.setMember, but no member here is read-only, so update
       * only changes how unknown names are handled.
       */
      public void setMember(SessionLocalReferenceData d, String memberName, Object memberValue, boolean update) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUser)) {
            setUser(d, memberValue);
         } else if (memberName.equals(cNameBrokerUser)) {
            setBrokerUser(d, memberValue);
         } else if (memberName.equals(cNameGroups)) {
            setGroups(d, memberValue);
         } else if (memberName.equals(cNameAccessGroup)) {
            setAccessGroup(d, memberValue);
         } else if (memberName.equals(cNameDesktop)) {
            setDesktop(d, memberValue);
         } else if (memberName.equals(cNameFarm)) {
            setFarm(d, memberValue);
         } else if (memberName.equals(cNameMachine)) {
            setMachine(d, memberValue);
         } else if (memberName.equals(cNameRdsServer)) {
            setRdsServer(d, memberValue);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }
      
      /**
       * Applies every entry with update=true, then calls validate, which does nothing for this
       * type. A fault on one entry leaves the earlier entries applied.
       */
      public void update(SessionLocalReferenceData d, Map<String, Object> values) {
         for (Entry<String, Object> entry: values.entrySet()) {
            setMember(d, entry.getKey(), entry.getValue(), true);
         }
         validate(d);
      }
   
      public Class<SessionLocalReferenceData> getDataObjectClass() { return SessionLocalReferenceData.class; }
     
      public SessionLocalReferenceData create() { return new SessionLocalReferenceData(); }
      
      /**
       * Loads d from the entity's entries for the partial object; names that belong to no member
       * are skipped.
       */
      public void read(SessionLocalReferenceData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         for(final Entry<String,Object> entry : entity.entrySet(partialObj)) {
            setMember(d, entry.getKey(), entry.getValue(), false);
         }
      }
   
      /**
       * Writes each member whose attribute the entity defines. groups is written as the Set from
       * getGroups rather than as the raw array.
       */
      public void write(SessionLocalReferenceData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         if (entity.getAttrDefn(cNameUser) != null) {entity.setInPartialObject(partialObj, cNameUser, d.user);}
         if (entity.getAttrDefn(cNameBrokerUser) != null) {entity.setInPartialObject(partialObj, cNameBrokerUser, d.brokerUser);}
         // getGroups never returns null, so this attribute is always written as a collection,
         // empty when d.groups is null.
         if (entity.getAttrDefn(cNameGroups) != null) {entity.setInPartialObject(partialObj, cNameGroups, getGroups(d));}
         if (entity.getAttrDefn(cNameAccessGroup) != null) {entity.setInPartialObject(partialObj, cNameAccessGroup, d.accessGroup);}
         if (entity.getAttrDefn(cNameDesktop) != null) {entity.setInPartialObject(partialObj, cNameDesktop, d.desktop);}
         if (entity.getAttrDefn(cNameFarm) != null) {entity.setInPartialObject(partialObj, cNameFarm, d.farm);}
         if (entity.getAttrDefn(cNameMachine) != null) {entity.setInPartialObject(partialObj, cNameMachine, d.machine);}
         if (entity.getAttrDefn(cNameRdsServer) != null) {entity.setInPartialObject(partialObj, cNameRdsServer, d.rdsServer);}
      }
     
      /**
       * Type-checks a query value per member; groups alone is converted, from an array to a Set,
       * before it is returned.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUser)) {
            UserOrGroupId convertedType;
            try { convertedType = (UserOrGroupId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameBrokerUser)) {
            UserOrGroupId convertedType;
            try { convertedType = (UserOrGroupId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         // A null query value yields an empty Set, and an array yields a Set of its distinct
         // elements, matching the form write stores.
         if (memberName.equals(cNameGroups)) {
            final Set<UserOrGroupId> cSet = new HashSet<UserOrGroupId>();
            if (memberValue == null) {
               return cSet;
            }
            final UserOrGroupId[] convertedType;
            try { convertedType = (UserOrGroupId[]) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId[].class, "Invalid argument type for this member.");
            }
            for (UserOrGroupId item: convertedType) {
               cSet.add(item);
            }
            return cSet;
         }
         if (memberName.equals(cNameAccessGroup)) {
            AccessGroupId convertedType;
            try { convertedType = (AccessGroupId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, AccessGroupId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameDesktop)) {
            DesktopId convertedType;
            try { convertedType = (DesktopId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, DesktopId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameFarm)) {
            FarmId convertedType;
            try { convertedType = (FarmId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, FarmId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameMachine)) {
            MachineId convertedType;
            try { convertedType = (MachineId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, MachineId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameRdsServer)) {
            RDSServerId convertedType;
            try { convertedType = (RDSServerId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, RDSServerId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * groups reports UserOrGroupId[].class, the form held on the data object, even though
       * checkForQuery returns a Set for it.
       */
      @SuppressWarnings("unchecked")
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUser)) {
            return UserOrGroupId.class;
         }
         if (memberName.equals(cNameBrokerUser)) {
            return UserOrGroupId.class;
         }
         if (memberName.equals(cNameGroups)) {
            return UserOrGroupId[].class;
         }
         if (memberName.equals(cNameAccessGroup)) {
            return AccessGroupId.class;
         }
         if (memberName.equals(cNameDesktop)) {
            return DesktopId.class;
         }
         if (memberName.equals(cNameFarm)) {
            return FarmId.class;
         }
         if (memberName.equals(cNameMachine)) {
            return MachineId.class;
         }
         if (memberName.equals(cNameRdsServer)) {
            return RDSServerId.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * No member of this type has an enumerated or range rule to check.
       */
      public void validate(SessionLocalReferenceData d) {
         // no validation
      }
      
      /**
       * Compares the scalar identifier members field by field, with null arguments treated as
       * all-null fields. groups is not among the compared members, so it never produces an entry
       * here.
       */
      public List<ChangeDescription> diff(SessionLocalReferenceData a, SessionLocalReferenceData b) {
         List<ChangeDescription> cdList = new ArrayList<ChangeDescription>();
      
         // user
         UserOrGroupId aUser = (a == null) ? null : a.user;
         UserOrGroupId bUser = (b == null) ? null : b.user;
         if (!DiffUtil.equals(aUser, bUser)) {
            cdList.add(new ChangeDescription(cNameUser, ChangeType.MODIFY,
                   DiffUtil.objectToString(aUser),
                   DiffUtil.objectToString(bUser)));
         }
      
         // brokerUser
         UserOrGroupId aBrokerUser = (a == null) ? null : a.brokerUser;
         UserOrGroupId bBrokerUser = (b == null) ? null : b.brokerUser;
         if (!DiffUtil.equals(aBrokerUser, bBrokerUser)) {
            cdList.add(new ChangeDescription(cNameBrokerUser, ChangeType.MODIFY,
                   DiffUtil.objectToString(aBrokerUser),
                   DiffUtil.objectToString(bBrokerUser)));
         }
      
         // accessGroup
         AccessGroupId aAccessGroup = (a == null) ? null : a.accessGroup;
         AccessGroupId bAccessGroup = (b == null) ? null : b.accessGroup;
         if (!DiffUtil.equals(aAccessGroup, bAccessGroup)) {
            cdList.add(new ChangeDescription(cNameAccessGroup, ChangeType.MODIFY,
                   DiffUtil.objectToString(aAccessGroup),
                   DiffUtil.objectToString(bAccessGroup)));
         }
      
         // desktop
         DesktopId aDesktop = (a == null) ? null : a.desktop;
         DesktopId bDesktop = (b == null) ? null : b.desktop;
         if (!DiffUtil.equals(aDesktop, bDesktop)) {
            cdList.add(new ChangeDescription(cNameDesktop, ChangeType.MODIFY,
                   DiffUtil.objectToString(aDesktop),
                   DiffUtil.objectToString(bDesktop)));
         }
      
         // farm
         FarmId aFarm = (a == null) ? null : a.farm;
         FarmId bFarm = (b == null) ? null : b.farm;
         if (!DiffUtil.equals(aFarm, bFarm)) {
            cdList.add(new ChangeDescription(cNameFarm, ChangeType.MODIFY,
                   DiffUtil.objectToString(aFarm),
                   DiffUtil.objectToString(bFarm)));
         }
      
         // machine
         MachineId aMachine = (a == null) ? null : a.machine;
         MachineId bMachine = (b == null) ? null : b.machine;
         if (!DiffUtil.equals(aMachine, bMachine)) {
            cdList.add(new ChangeDescription(cNameMachine, ChangeType.MODIFY,
                   DiffUtil.objectToString(aMachine),
                   DiffUtil.objectToString(bMachine)));
         }
      
         // rdsServer
         RDSServerId aRdsServer = (a == null) ? null : a.rdsServer;
         RDSServerId bRdsServer = (b == null) ? null : b.rdsServer;
         if (!DiffUtil.equals(aRdsServer, bRdsServer)) {
            cdList.add(new ChangeDescription(cNameRdsServer, ChangeType.MODIFY,
                   DiffUtil.objectToString(aRdsServer),
                   DiffUtil.objectToString(bRdsServer)));
         }
      
         // Entries appear in the order user, brokerUser, accessGroup, desktop, farm, machine,
         // rdsServer.
         return cdList;
      }

   
   }

   /**
    * Helper for SessionGlobalReferenceData: user, broker user, entitlements, access groups, site
    * and pods, plus a nested SessionLocalReferenceData. Names under "localReferenceData." are
    * forwarded to an owned child helper, so one flat name map covers both levels.
    */
   class SessionGlobalReferenceDataUtil implements ServerUtil<SessionGlobalReferenceData> {
      /**
       * Child helper whose parent name is this helper's cNameLocalReferenceData, so its names read
       * as prefix+"localReferenceData.user" and so on.
       */
      private final SessionLocalReferenceDataUtil localReferenceDataUtil;
   
      /**
       *  Empty-argument constructor. Same as SessionGlobalReferenceDataUtil(null).
       */
      public SessionGlobalReferenceDataUtil() { this(null); }
      
      /**
       * Builds the names first, then the child helper. The child needs cNameLocalReferenceData, so
       * that name must be assigned before the helper is created.
       */
      public SessionGlobalReferenceDataUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName+".";
         }
         this.cNameUser = prefix+"user";
         this.cNameBrokerUser = prefix+"brokerUser";
         this.cNameGlobalEntitlement = prefix+"globalEntitlement";
         this.cNameGlobalApplicationEntitlement = prefix+"globalApplicationEntitlement";
         this.cNameGlobalApplicationEntitlements = prefix+"globalApplicationEntitlements";
         this.cNameGlobalAccessGroups = prefix+"globalAccessGroups";
         this.cNameSite = prefix+"site";
         this.cNameBrokeringPod = prefix+"brokeringPod";
         this.cNamePod = prefix+"pod";
         this.cNameLocalReferenceData = prefix+"localReferenceData";
         // Example: with a null parent, the child's prefix is "localReferenceData." and its
         // desktop name is "localReferenceData.desktop".
         this.localReferenceDataUtil = new SessionLocalReferenceDataUtil(cNameLocalReferenceData);
      }
      
      public String getPrefix() { return prefix; }
      
      private final String prefix;
      
      /**
       * Copies the array into a new ArrayList, keeping order and duplicates; a null array gives an
       * empty list. write uses this so the store receives a list.
       */
      public List<GlobalApplicationEntitlementId> getGlobalApplicationEntitlements(SessionGlobalReferenceData d) {
         final List<GlobalApplicationEntitlementId> cList = new ArrayList<GlobalApplicationEntitlementId>();
         if (d.globalApplicationEntitlements == null) {
            return cList;
         }
         for (GlobalApplicationEntitlementId item: d.globalApplicationEntitlements) {
            cList.add(item);
         }
         return cList;
      }
      
      /**
       * Same conversion as above for the access-group array: null gives an empty list, otherwise
       * order and duplicates are kept.
       */
      public List<GlobalAccessGroupId> getGlobalAccessGroups(SessionGlobalReferenceData d) {
         final List<GlobalAccessGroupId> cList = new ArrayList<GlobalAccessGroupId>();
         if (d.globalAccessGroups == null) {
            return cList;
         }
         for (GlobalAccessGroupId item: d.globalAccessGroups) {
            cList.add(item);
         }
         return cList;
      }
      
      /**
       * user is required here as in the local reference data; null raises an invalid-argument
       * fault.
       */
      public void setUser(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameUser, "A null value is invalid.");
         }
         if (memberValue instanceof UserOrGroupId) {
            d.user = (UserOrGroupId) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameUser, UserOrGroupId.class, "Invalid argument type for this member.");
      }
      private final String cNameUser;
      
      public void setBrokerUser(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.brokerUser = null;
         } else {
            if (memberValue instanceof UserOrGroupId) {
               d.brokerUser = (UserOrGroupId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameBrokerUser, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameBrokerUser;
      
      public void setGlobalEntitlement(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.globalEntitlement = null;
         } else {
            if (memberValue instanceof GlobalEntitlementId) {
               d.globalEntitlement = (GlobalEntitlementId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameGlobalEntitlement, GlobalEntitlementId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameGlobalEntitlement;
      
      /**
       * Single-id member, still fully mapped by setMember, write, checkForQuery, getClass and diff
       * alongside the list form below.
       */
      @Deprecated
      public void setGlobalApplicationEntitlement(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.globalApplicationEntitlement = null;
         } else {
            if (memberValue instanceof GlobalApplicationEntitlementId) {
               d.globalApplicationEntitlement = (GlobalApplicationEntitlementId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameGlobalApplicationEntitlement, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameGlobalApplicationEntitlement;
      
      /**
       * Accepts null, a List, which is copied into a new array through the List overload, or a
       * GlobalApplicationEntitlementId[], which is stored as the same array object.
       */
      public void setGlobalApplicationEntitlements(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.globalApplicationEntitlements = null;
         } else if (memberValue instanceof List) {
            setGlobalApplicationEntitlements(d, (List<GlobalApplicationEntitlementId>) memberValue);
         } else if (memberValue instanceof GlobalApplicationEntitlementId[]){
            d.globalApplicationEntitlements = (GlobalApplicationEntitlementId[]) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameGlobalApplicationEntitlements, GlobalApplicationEntitlementId[].class, "Invalid argument type for this member.");
         }
      }
      private final String cNameGlobalApplicationEntitlements;
      
      public void setGlobalAccessGroups(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.globalAccessGroups = null;
         } else if (memberValue instanceof List) {
            setGlobalAccessGroups(d, (List<GlobalAccessGroupId>) memberValue);
         } else if (memberValue instanceof GlobalAccessGroupId[]){
            d.globalAccessGroups = (GlobalAccessGroupId[]) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameGlobalAccessGroups, GlobalAccessGroupId[].class, "Invalid argument type for this member.");
         }
      }
      private final String cNameGlobalAccessGroups;
      
      /**
       * site is required: null raises an invalid-argument fault, while both pod members below
       * accept null.
       */
      public void setSite(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameSite, "A null value is invalid.");
         }
         if (memberValue instanceof SiteId) {
            d.site = (SiteId) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameSite, SiteId.class, "Invalid argument type for this member.");
      }
      private final String cNameSite;
      
      /**
       * brokeringPod and pod are separate members of the same PodId type, each optional and each
       * stored independently.
       */
      public void setBrokeringPod(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.brokeringPod = null;
         } else {
            if (memberValue instanceof PodId) {
               d.brokeringPod = (PodId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameBrokeringPod, PodId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameBrokeringPod;
      
      public void setPod(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.pod = null;
         } else {
            if (memberValue instanceof PodId) {
               d.pod = (PodId) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNamePod, PodId.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNamePod;
      
      /**
       * Replaces the whole nested object, or clears it with null. This is allowed on update too,
       * since setMember puts no read-only check on it.
       */
      public void setLocalReferenceData(SessionGlobalReferenceData d, Object memberValue) {
         if (memberValue == null) {
            d.localReferenceData = null;
         } else {
            if (memberValue instanceof SessionLocalReferenceData) {
               d.localReferenceData = (SessionLocalReferenceData) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameLocalReferenceData, SessionLocalReferenceData.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameLocalReferenceData;
      
      /**
       * Copies a list into a new array in list order. A null or empty list stores null, so an
       * empty list written by the getter reads back as null.
       */
      public void setGlobalApplicationEntitlements(SessionGlobalReferenceData d, List<GlobalApplicationEntitlementId> cList) {
         if (cList == null || cList.isEmpty()) {
            d.globalApplicationEntitlements = null;
         } else {
            d.globalApplicationEntitlements = new GlobalApplicationEntitlementId[cList.size()];
            int i = 0;
            for (GlobalApplicationEntitlementId item: cList) {
               d.globalApplicationEntitlements[i] = item;
               i++;
            }
         }
      }
      
      /**
       * Same conversion for access groups: an empty or null list clears the field, otherwise the
       * array keeps list order.
       */
      public void setGlobalAccessGroups(SessionGlobalReferenceData d, List<GlobalAccessGroupId> cList) {
         if (cList == null || cList.isEmpty()) {
            d.globalAccessGroups = null;
         } else {
            d.globalAccessGroups = new GlobalAccessGroupId[cList.size()];
            int i = 0;
            for (GlobalAccessGroupId item: cList) {
               d.globalAccessGroups[i] = item;
               i++;
            }
         }
      }
      
      /**
       * Matches own members first, then the exact nested member name, and only then the nested
       * prefix. Anything under "localReferenceData." goes to the child helper with the same update
       * flag.
       */
      public void setMember(SessionGlobalReferenceData d, String memberName, Object memberValue, boolean update) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUser)) {
            setUser(d, memberValue);
         } else if (memberName.equals(cNameBrokerUser)) {
            setBrokerUser(d, memberValue);
         } else if (memberName.equals(cNameGlobalEntitlement)) {
            setGlobalEntitlement(d, memberValue);
         } else if (memberName.equals(cNameGlobalApplicationEntitlement)) {
            setGlobalApplicationEntitlement(d, memberValue);
         } else if (memberName.equals(cNameGlobalApplicationEntitlements)) {
            setGlobalApplicationEntitlements(d, memberValue);
         } else if (memberName.equals(cNameGlobalAccessGroups)) {
            setGlobalAccessGroups(d, memberValue);
         } else if (memberName.equals(cNameSite)) {
            setSite(d, memberValue);
         } else if (memberName.equals(cNameBrokeringPod)) {
            setBrokeringPod(d, memberValue);
         } else if (memberName.equals(cNamePod)) {
            setPod(d, memberValue);
         } else if (memberName.equals(cNameLocalReferenceData)) {
            setLocalReferenceData(d, memberValue);
         } else if (memberName.startsWith(localReferenceDataUtil.getPrefix())) {
            // Creates the nested object on first use, so a read or update that names only nested
            // fields still has a target.
            if (d.localReferenceData == null) {
               d.localReferenceData = new SessionLocalReferenceData();
            }
            // The child does its own lookup on the full dotted name, because its cName fields
            // already include this prefix.
            localReferenceDataUtil.setMember(d.localReferenceData, memberName, memberValue, update);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }
      
      /**
       * Applies all entries with update=true, then validate, which only descends into the nested
       * object.
       */
      public void update(SessionGlobalReferenceData d, Map<String, Object> values) {
         for (Entry<String, Object> entry: values.entrySet()) {
            setMember(d, entry.getKey(), entry.getValue(), true);
         }
         validate(d);
      }
   
      public Class<SessionGlobalReferenceData> getDataObjectClass() { return SessionGlobalReferenceData.class; }
     
      public SessionGlobalReferenceData create() { return new SessionGlobalReferenceData(); }
      
      /**
       * Loads both levels in one pass, since nested attribute names reach the child helper through
       * setMember.
       */
      public void read(SessionGlobalReferenceData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         for(final Entry<String,Object> entry : entity.entrySet(partialObj)) {
            setMember(d, entry.getKey(), entry.getValue(), false);
         }
      }
   
      /**
       * Writes each defined attribute, converting the two array members to lists, and then the
       * nested object if present.
       */
      public void write(SessionGlobalReferenceData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         if (entity.getAttrDefn(cNameUser) != null) {entity.setInPartialObject(partialObj, cNameUser, d.user);}
         if (entity.getAttrDefn(cNameBrokerUser) != null) {entity.setInPartialObject(partialObj, cNameBrokerUser, d.brokerUser);}
         if (entity.getAttrDefn(cNameGlobalEntitlement) != null) {entity.setInPartialObject(partialObj, cNameGlobalEntitlement, d.globalEntitlement);}
         if (entity.getAttrDefn(cNameGlobalApplicationEntitlement) != null) {entity.setInPartialObject(partialObj, cNameGlobalApplicationEntitlement, d.globalApplicationEntitlement);}
         if (entity.getAttrDefn(cNameGlobalApplicationEntitlements) != null) {entity.setInPartialObject(partialObj, cNameGlobalApplicationEntitlements, getGlobalApplicationEntitlements(d));}
         if (entity.getAttrDefn(cNameGlobalAccessGroups) != null) {entity.setInPartialObject(partialObj, cNameGlobalAccessGroups, getGlobalAccessGroups(d));}
         if (entity.getAttrDefn(cNameSite) != null) {entity.setInPartialObject(partialObj, cNameSite, d.site);}
         if (entity.getAttrDefn(cNameBrokeringPod) != null) {entity.setInPartialObject(partialObj, cNameBrokeringPod, d.brokeringPod);}
         if (entity.getAttrDefn(cNamePod) != null) {entity.setInPartialObject(partialObj, cNamePod, d.pod);}
         // A null nested object writes none of the nested attributes, rather than writing nulls
         // for them.
         if (d.localReferenceData != null) {localReferenceDataUtil.write(d.localReferenceData, entity, partialObj);}
      }
     
      /**
       * Checks query values for own members and forwards dotted nested names to the child. The
       * array members come back as lists, with null as an empty list.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUser)) {
            UserOrGroupId convertedType;
            try { convertedType = (UserOrGroupId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameBrokerUser)) {
            UserOrGroupId convertedType;
            try { convertedType = (UserOrGroupId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameGlobalEntitlement)) {
            GlobalEntitlementId convertedType;
            try { convertedType = (GlobalEntitlementId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalEntitlementId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameGlobalApplicationEntitlement)) {
            GlobalApplicationEntitlementId convertedType;
            try { convertedType = (GlobalApplicationEntitlementId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameGlobalApplicationEntitlements)) {
            final List<GlobalApplicationEntitlementId> cList = new ArrayList<GlobalApplicationEntitlementId>();
            if (memberValue == null) {
               return cList;
            }
            final GlobalApplicationEntitlementId[] convertedType;
            try { convertedType = (GlobalApplicationEntitlementId[]) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalApplicationEntitlementId[].class, "Invalid argument type for this member.");
            }
            for (GlobalApplicationEntitlementId item: convertedType) {
               cList.add(item);
            }
            return cList;
         }
         if (memberName.equals(cNameGlobalAccessGroups)) {
            final List<GlobalAccessGroupId> cList = new ArrayList<GlobalAccessGroupId>();
            if (memberValue == null) {
               return cList;
            }
            final GlobalAccessGroupId[] convertedType;
            try { convertedType = (GlobalAccessGroupId[]) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, GlobalAccessGroupId[].class, "Invalid argument type for this member.");
            }
            for (GlobalAccessGroupId item: convertedType) {
               cList.add(item);
            }
            return cList;
         }
         if (memberName.equals(cNameSite)) {
            SiteId convertedType;
            try { convertedType = (SiteId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, SiteId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameBrokeringPod)) {
            PodId convertedType;
            try { convertedType = (PodId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, PodId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNamePod)) {
            PodId convertedType;
            try { convertedType = (PodId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, PodId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         // The nested object as a whole cannot be a query term; only its individual fields can.
         if (memberName.equals(cNameLocalReferenceData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         // Delegates with the full dotted name, which the child matches against its prefixed cName
         // fields.
         if (memberName.startsWith(localReferenceDataUtil.getPrefix())) {
            return localReferenceDataUtil.checkForQuery(memberName, memberValue);
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Returns the Java type for own members, SessionLocalReferenceData.class for the whole
       * nested member, and the child's answer for dotted names below it.
       */
      @SuppressWarnings("unchecked")
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUser)) {
            return UserOrGroupId.class;
         }
         if (memberName.equals(cNameBrokerUser)) {
            return UserOrGroupId.class;
         }
         if (memberName.equals(cNameGlobalEntitlement)) {
            return GlobalEntitlementId.class;
         }
         if (memberName.equals(cNameGlobalApplicationEntitlement)) {
            return GlobalApplicationEntitlementId.class;
         }
         if (memberName.equals(cNameGlobalApplicationEntitlements)) {
            return GlobalApplicationEntitlementId[].class;
         }
         if (memberName.equals(cNameGlobalAccessGroups)) {
            return GlobalAccessGroupId[].class;
         }
         if (memberName.equals(cNameSite)) {
            return SiteId.class;
         }
         if (memberName.equals(cNameBrokeringPod)) {
            return PodId.class;
         }
         if (memberName.equals(cNamePod)) {
            return PodId.class;
         }
         if (memberName.equals(cNameLocalReferenceData)) {
            return SessionLocalReferenceData.class;
         }
         if (memberName.startsWith(localReferenceDataUtil.getPrefix())) {
            return localReferenceDataUtil.getClass(memberName);
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Validates only the nested object, when present; the local helper's validate has no rules.
       */
      public void validate(SessionGlobalReferenceData d) {
         if (d.localReferenceData != null) {
            localReferenceDataUtil.validate(d.localReferenceData);
         }
      }
      
      /**
       * Compares the scalar members, then appends the child's diff of the nested objects. The two
       * array members are not compared.
       */
      public List<ChangeDescription> diff(SessionGlobalReferenceData a, SessionGlobalReferenceData b) {
         List<ChangeDescription> cdList = new ArrayList<ChangeDescription>();
      
         // user
         UserOrGroupId aUser = (a == null) ? null : a.user;
         UserOrGroupId bUser = (b == null) ? null : b.user;
         if (!DiffUtil.equals(aUser, bUser)) {
            cdList.add(new ChangeDescription(cNameUser, ChangeType.MODIFY,
                   DiffUtil.objectToString(aUser),
                   DiffUtil.objectToString(bUser)));
         }
      
         // brokerUser
         UserOrGroupId aBrokerUser = (a == null) ? null : a.brokerUser;
         UserOrGroupId bBrokerUser = (b == null) ? null : b.brokerUser;
         if (!DiffUtil.equals(aBrokerUser, bBrokerUser)) {
            cdList.add(new ChangeDescription(cNameBrokerUser, ChangeType.MODIFY,
                   DiffUtil.objectToString(aBrokerUser),
                   DiffUtil.objectToString(bBrokerUser)));
         }
      
         // globalEntitlement
         GlobalEntitlementId aGlobalEntitlement = (a == null) ? null : a.globalEntitlement;
         GlobalEntitlementId bGlobalEntitlement = (b == null) ? null : b.globalEntitlement;
         if (!DiffUtil.equals(aGlobalEntitlement, bGlobalEntitlement)) {
            cdList.add(new ChangeDescription(cNameGlobalEntitlement, ChangeType.MODIFY,
                   DiffUtil.objectToString(aGlobalEntitlement),
                   DiffUtil.objectToString(bGlobalEntitlement)));
         }
      
         // globalApplicationEntitlement
         GlobalApplicationEntitlementId aGlobalApplicationEntitlement = (a == null) ? null : a.globalApplicationEntitlement;
         GlobalApplicationEntitlementId bGlobalApplicationEntitlement = (b == null) ? null : b.globalApplicationEntitlement;
         if (!DiffUtil.equals(aGlobalApplicationEntitlement, bGlobalApplicationEntitlement)) {
            cdList.add(new ChangeDescription(cNameGlobalApplicationEntitlement, ChangeType.MODIFY,
                   DiffUtil.objectToString(aGlobalApplicationEntitlement),
                   DiffUtil.objectToString(bGlobalApplicationEntitlement)));
         }
      
         // site
         SiteId aSite = (a == null) ? null : a.site;
         SiteId bSite = (b == null) ? null : b.site;
         if (!DiffUtil.equals(aSite, bSite)) {
            cdList.add(new ChangeDescription(cNameSite, ChangeType.MODIFY,
                   DiffUtil.objectToString(aSite),
                   DiffUtil.objectToString(bSite)));
         }
      
         // brokeringPod
         PodId aBrokeringPod = (a == null) ? null : a.brokeringPod;
         PodId bBrokeringPod = (b == null) ? null : b.brokeringPod;
         if (!DiffUtil.equals(aBrokeringPod, bBrokeringPod)) {
            cdList.add(new ChangeDescription(cNameBrokeringPod, ChangeType.MODIFY,
                   DiffUtil.objectToString(aBrokeringPod),
                   DiffUtil.objectToString(bBrokeringPod)));
         }
      
         // pod
         PodId aPod = (a == null) ? null : a.pod;
         PodId bPod = (b == null) ? null : b.pod;
         if (!DiffUtil.equals(aPod, bPod)) {
            cdList.add(new ChangeDescription(cNamePod, ChangeType.MODIFY,
                   DiffUtil.objectToString(aPod),
                   DiffUtil.objectToString(bPod)));
         }
      
         // localReferenceData
         SessionLocalReferenceData aLocalReferenceData = (a == null) ? null : a.localReferenceData;
         SessionLocalReferenceData bLocalReferenceData = (b == null) ? null : b.localReferenceData;
         // The child diff accepts null on either side, so a nested object present on one side only
         // still yields entries for its differing fields.
         cdList.addAll(localReferenceDataUtil.diff(aLocalReferenceData, bLocalReferenceData));
      
         return cdList;
      }

   
   }

   /**
    * Helper for SessionNamesData, the display strings of a session: user, machine, agent, desktop,
    * farm, client and gateway details, plus application names. It adds read-only rules and
    * enumerated-value checks on four members, and is also built as the child under "namesData" or
    * "baseNames".
    */
   class SessionNamesDataUtil implements ServerUtil<SessionNamesData> {
   
      /**
       *  Empty-argument constructor. Same as SessionNamesDataUtil(null).
       */
      public SessionNamesDataUtil() { this(null); }
      
      /**
       * Builds all eighteen full member names from the optional parent. Example: parent
       * "namesData" gives cNameClientType "namesData.clientType".
       */
      public SessionNamesDataUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName+".";
         }
         this.cNameUserName = prefix+"userName";
         this.cNameMachineOrRDSServerName = prefix+"machineOrRDSServerName";
         this.cNameMachineOrRDSServerDNS = prefix+"machineOrRDSServerDNS";
         this.cNameAgentVersion = prefix+"agentVersion";
         this.cNameDesktopPoolCN = prefix+"desktopPoolCN";
         this.cNameDesktopName = prefix+"desktopName";
         this.cNameDesktopType = prefix+"desktopType";
         this.cNameDesktopSource = prefix+"desktopSource";
         this.cNameFarmName = prefix+"farmName";
         this.cNameClientLocationID = prefix+"clientLocationID";
         this.cNameClientType = prefix+"clientType";
         this.cNameClientAddress = prefix+"clientAddress";
         this.cNameClientName = prefix+"clientName";
         this.cNameClientVersion = prefix+"clientVersion";
         this.cNameSecurityGatewayDNS = prefix+"securityGatewayDNS";
         this.cNameSecurityGatewayAddress = prefix+"securityGatewayAddress";
         this.cNameSecurityGatewayLocation = prefix+"securityGatewayLocation";
         this.cNameApplicationNames = prefix+"applicationNames";
      }
      
      public String getPrefix() { return prefix; }
      
      private final String prefix;
      
      /**
       * Copies the application names array into a new list; null gives an empty list, and order
       * and duplicates are kept.
       */
      public List<String> getApplicationNames(SessionNamesData d) {
         final List<String> cList = new ArrayList<String>();
         if (d.applicationNames == null) {
            return cList;
         }
         for (String item: d.applicationNames) {
            cList.add(item);
         }
         return cList;
      }
      
      /**
       * Every String member of this type is optional and follows this pattern: null clears, a
       * String is stored, any other type raises a fault.
       */
      public void setUserName(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.userName = null;
         } else {
            if (memberValue instanceof String) {
               d.userName = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameUserName, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameUserName;
      
      public void setMachineOrRDSServerName(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.machineOrRDSServerName = null;
         } else {
            if (memberValue instanceof String) {
               d.machineOrRDSServerName = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameMachineOrRDSServerName, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameMachineOrRDSServerName;
      
      public void setMachineOrRDSServerDNS(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.machineOrRDSServerDNS = null;
         } else {
            if (memberValue instanceof String) {
               d.machineOrRDSServerDNS = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameMachineOrRDSServerDNS, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameMachineOrRDSServerDNS;
      
      /**
       * setMember only reaches this setter while reading, because agentVersion is read-only on
       * update.
       */
      public void setAgentVersion(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.agentVersion = null;
         } else {
            if (memberValue instanceof String) {
               d.agentVersion = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameAgentVersion, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameAgentVersion;
      
      public void setDesktopPoolCN(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.desktopPoolCN = null;
         } else {
            if (memberValue instanceof String) {
               d.desktopPoolCN = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktopPoolCN, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameDesktopPoolCN;
      
      public void setDesktopName(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.desktopName = null;
         } else {
            if (memberValue instanceof String) {
               d.desktopName = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktopName, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameDesktopName;
      
      /**
       * Stored without a value check; validate later tests the value against DesktopConstants.Type
       * unless it is null or empty.
       */
      public void setDesktopType(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.desktopType = null;
         } else {
            if (memberValue instanceof String) {
               d.desktopType = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktopType, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameDesktopType;
      
      public void setDesktopSource(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.desktopSource = null;
         } else {
            if (memberValue instanceof String) {
               d.desktopSource = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktopSource, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameDesktopSource;
      
      public void setFarmName(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.farmName = null;
         } else {
            if (memberValue instanceof String) {
               d.farmName = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameFarmName, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameFarmName;
      
      public void setClientLocationID(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.clientLocationID = null;
         } else {
            if (memberValue instanceof String) {
               d.clientLocationID = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameClientLocationID, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameClientLocationID;
      
      /**
       * Read-only on update and checked by validate against SessionConstants.ClientType.
       */
      public void setClientType(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.clientType = null;
         } else {
            if (memberValue instanceof String) {
               d.clientType = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameClientType, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameClientType;
      
      public void setClientAddress(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.clientAddress = null;
         } else {
            if (memberValue instanceof String) {
               d.clientAddress = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameClientAddress, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameClientAddress;
      
      public void setClientName(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.clientName = null;
         } else {
            if (memberValue instanceof String) {
               d.clientName = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameClientName, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameClientName;
      
      public void setClientVersion(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.clientVersion = null;
         } else {
            if (memberValue instanceof String) {
               d.clientVersion = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameClientVersion, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameClientVersion;
      
      public void setSecurityGatewayDNS(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.securityGatewayDNS = null;
         } else {
            if (memberValue instanceof String) {
               d.securityGatewayDNS = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameSecurityGatewayDNS, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameSecurityGatewayDNS;
      
      public void setSecurityGatewayAddress(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.securityGatewayAddress = null;
         } else {
            if (memberValue instanceof String) {
               d.securityGatewayAddress = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameSecurityGatewayAddress, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameSecurityGatewayAddress;
      
      public void setSecurityGatewayLocation(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.securityGatewayLocation = null;
         } else {
            if (memberValue instanceof String) {
               d.securityGatewayLocation = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameSecurityGatewayLocation, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameSecurityGatewayLocation;
      
      /**
       * Accepts null, a List, which is converted to a new array through the overload below, or a
       * String[], which is stored as the same array object.
       */
      public void setApplicationNames(SessionNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.applicationNames = null;
         } else if (memberValue instanceof List) {
            setApplicationNames(d, (List<String>) memberValue);
         } else if (memberValue instanceof String[]){
            d.applicationNames = (String[]) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameApplicationNames, String[].class, "Invalid argument type for this member.");
         }
      }
      private final String cNameApplicationNames;
      
      /**
       * A null or empty list clears the field to null; otherwise the strings are copied into a new
       * array in list order.
       */
      public void setApplicationNames(SessionNamesData d, List<String> cList) {
         if (cList == null || cList.isEmpty()) {
            d.applicationNames = null;
         } else {
            d.applicationNames = new String[cList.size()];
            int i = 0;
            for (String item: cList) {
               d.applicationNames[i] = item;
               i++;
            }
         }
      }
      
      /**
       * Dispatches names to setters. agentVersion, desktopPoolCN, clientType,
       * securityGatewayLocation and applicationNames are read-only: they load during read but
       * raise a fault on update. Unknown names fault only on update.
       */
      public void setMember(SessionNamesData d, String memberName, Object memberValue, boolean update) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUserName)) {
            setUserName(d, memberValue);
         } else if (memberName.equals(cNameMachineOrRDSServerName)) {
            setMachineOrRDSServerName(d, memberValue);
         } else if (memberName.equals(cNameMachineOrRDSServerDNS)) {
            setMachineOrRDSServerDNS(d, memberValue);
         } else if (memberName.equals(cNameAgentVersion)) {
            // The read-only check comes before the setter, so a rejected update leaves the field
            // unchanged.
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setAgentVersion(d, memberValue);
         } else if (memberName.equals(cNameDesktopPoolCN)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setDesktopPoolCN(d, memberValue);
         } else if (memberName.equals(cNameDesktopName)) {
            setDesktopName(d, memberValue);
         } else if (memberName.equals(cNameDesktopType)) {
            setDesktopType(d, memberValue);
         } else if (memberName.equals(cNameDesktopSource)) {
            setDesktopSource(d, memberValue);
         } else if (memberName.equals(cNameFarmName)) {
            setFarmName(d, memberValue);
         } else if (memberName.equals(cNameClientLocationID)) {
            setClientLocationID(d, memberValue);
         } else if (memberName.equals(cNameClientType)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setClientType(d, memberValue);
         } else if (memberName.equals(cNameClientAddress)) {
            setClientAddress(d, memberValue);
         } else if (memberName.equals(cNameClientName)) {
            setClientName(d, memberValue);
         } else if (memberName.equals(cNameClientVersion)) {
            setClientVersion(d, memberValue);
         } else if (memberName.equals(cNameSecurityGatewayDNS)) {
            setSecurityGatewayDNS(d, memberValue);
         } else if (memberName.equals(cNameSecurityGatewayAddress)) {
            setSecurityGatewayAddress(d, memberValue);
         } else if (memberName.equals(cNameSecurityGatewayLocation)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setSecurityGatewayLocation(d, memberValue);
         } else if (memberName.equals(cNameApplicationNames)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setApplicationNames(d, memberValue);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }
      
      /**
       * Applies each entry with update=true, then validates the enumerated members on the final
       * state.
       */
      public void update(SessionNamesData d, Map<String, Object> values) {
         for (Entry<String, Object> entry: values.entrySet()) {
            setMember(d, entry.getKey(), entry.getValue(), true);
         }
         validate(d);
      }
   
      public Class<SessionNamesData> getDataObjectClass() { return SessionNamesData.class; }
     
      public SessionNamesData create() { return new SessionNamesData(); }
      
      /**
       * Loads every matching attribute, read-only ones included; validate is not called here.
       */
      public void read(SessionNamesData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         for(final Entry<String,Object> entry : entity.entrySet(partialObj)) {
            setMember(d, entry.getKey(), entry.getValue(), false);
         }
      }
   
      /**
       * Writes each member whose attribute the entity defines, in declaration order; application
       * names are written as a list.
       */
      public void write(SessionNamesData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         if (entity.getAttrDefn(cNameUserName) != null) {entity.setInPartialObject(partialObj, cNameUserName, d.userName);}
         if (entity.getAttrDefn(cNameMachineOrRDSServerName) != null) {entity.setInPartialObject(partialObj, cNameMachineOrRDSServerName, d.machineOrRDSServerName);}
         if (entity.getAttrDefn(cNameMachineOrRDSServerDNS) != null) {entity.setInPartialObject(partialObj, cNameMachineOrRDSServerDNS, d.machineOrRDSServerDNS);}
         if (entity.getAttrDefn(cNameAgentVersion) != null) {entity.setInPartialObject(partialObj, cNameAgentVersion, d.agentVersion);}
         if (entity.getAttrDefn(cNameDesktopPoolCN) != null) {entity.setInPartialObject(partialObj, cNameDesktopPoolCN, d.desktopPoolCN);}
         if (entity.getAttrDefn(cNameDesktopName) != null) {entity.setInPartialObject(partialObj, cNameDesktopName, d.desktopName);}
         if (entity.getAttrDefn(cNameDesktopType) != null) {entity.setInPartialObject(partialObj, cNameDesktopType, d.desktopType);}
         if (entity.getAttrDefn(cNameDesktopSource) != null) {entity.setInPartialObject(partialObj, cNameDesktopSource, d.desktopSource);}
         if (entity.getAttrDefn(cNameFarmName) != null) {entity.setInPartialObject(partialObj, cNameFarmName, d.farmName);}
         if (entity.getAttrDefn(cNameClientLocationID) != null) {entity.setInPartialObject(partialObj, cNameClientLocationID, d.clientLocationID);}
         if (entity.getAttrDefn(cNameClientType) != null) {entity.setInPartialObject(partialObj, cNameClientType, d.clientType);}
         if (entity.getAttrDefn(cNameClientAddress) != null) {entity.setInPartialObject(partialObj, cNameClientAddress, d.clientAddress);}
         if (entity.getAttrDefn(cNameClientName) != null) {entity.setInPartialObject(partialObj, cNameClientName, d.clientName);}
         if (entity.getAttrDefn(cNameClientVersion) != null) {entity.setInPartialObject(partialObj, cNameClientVersion, d.clientVersion);}
         if (entity.getAttrDefn(cNameSecurityGatewayDNS) != null) {entity.setInPartialObject(partialObj, cNameSecurityGatewayDNS, d.securityGatewayDNS);}
         if (entity.getAttrDefn(cNameSecurityGatewayAddress) != null) {entity.setInPartialObject(partialObj, cNameSecurityGatewayAddress, d.securityGatewayAddress);}
         if (entity.getAttrDefn(cNameSecurityGatewayLocation) != null) {entity.setInPartialObject(partialObj, cNameSecurityGatewayLocation, d.securityGatewayLocation);}
         // getApplicationNames never returns null, so this attribute is written as a possibly
         // empty list.
         if (entity.getAttrDefn(cNameApplicationNames) != null) {entity.setInPartialObject(partialObj, cNameApplicationNames, getApplicationNames(d));}
      }
     
      /**
       * Casts each query value to its member type. applicationNames is converted from an array to
       * a list, with null giving an empty list; unknown names raise a fault.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUserName)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameMachineOrRDSServerName)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameMachineOrRDSServerDNS)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameAgentVersion)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameDesktopPoolCN)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameDesktopName)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameDesktopType)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameDesktopSource)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameFarmName)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameClientLocationID)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameClientType)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameClientAddress)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameClientName)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameClientVersion)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameSecurityGatewayDNS)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameSecurityGatewayAddress)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameSecurityGatewayLocation)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         // The list keeps array order and duplicates, unlike the Set that the reference-data
         // helper builds for groups.
         if (memberName.equals(cNameApplicationNames)) {
            final List<String> cList = new ArrayList<String>();
            if (memberValue == null) {
               return cList;
            }
            final String[] convertedType;
            try { convertedType = (String[]) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
            }
            for (String item: convertedType) {
               cList.add(item);
            }
            return cList;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Every member maps to String.class except applicationNames, which maps to String[].class.
       */
      @SuppressWarnings("unchecked")
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUserName)) {
            return String.class;
         }
         if (memberName.equals(cNameMachineOrRDSServerName)) {
            return String.class;
         }
         if (memberName.equals(cNameMachineOrRDSServerDNS)) {
            return String.class;
         }
         if (memberName.equals(cNameAgentVersion)) {
            return String.class;
         }
         if (memberName.equals(cNameDesktopPoolCN)) {
            return String.class;
         }
         if (memberName.equals(cNameDesktopName)) {
            return String.class;
         }
         if (memberName.equals(cNameDesktopType)) {
            return String.class;
         }
         if (memberName.equals(cNameDesktopSource)) {
            return String.class;
         }
         if (memberName.equals(cNameFarmName)) {
            return String.class;
         }
         if (memberName.equals(cNameClientLocationID)) {
            return String.class;
         }
         if (memberName.equals(cNameClientType)) {
            return String.class;
         }
         if (memberName.equals(cNameClientAddress)) {
            return String.class;
         }
         if (memberName.equals(cNameClientName)) {
            return String.class;
         }
         if (memberName.equals(cNameClientVersion)) {
            return String.class;
         }
         if (memberName.equals(cNameSecurityGatewayDNS)) {
            return String.class;
         }
         if (memberName.equals(cNameSecurityGatewayAddress)) {
            return String.class;
         }
         if (memberName.equals(cNameSecurityGatewayLocation)) {
            return String.class;
         }
         if (memberName.equals(cNameApplicationNames)) {
            return String[].class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Four optional enumerated members: each is skipped when null or the empty string, and
       * otherwise must be in its constant set.
       */
      public void validate(SessionNamesData d) {
         // Desktop type and source are checked against DesktopConstants, the two client-side
         // members against SessionConstants.
         if (d.desktopType != null && !"".equals(d.desktopType) && !DesktopConstants.Type.contains(d.desktopType)) {
            throw FaultUtil.createInvalidArgument(cNameDesktopType, "Invalid value for member");
         }
         if (d.desktopSource != null && !"".equals(d.desktopSource) && !DesktopConstants.Source.contains(d.desktopSource)) {
            throw FaultUtil.createInvalidArgument(cNameDesktopSource, "Invalid value for member");
         }
         // clientType cannot be set by update, so on that path this check tests the value loaded
         // by read or set earlier.
         if (d.clientType != null && !"".equals(d.clientType) && !SessionConstants.ClientType.contains(d.clientType)) {
            throw FaultUtil.createInvalidArgument(cNameClientType, "Invalid value for member");
         }
         if (d.securityGatewayLocation != null && !"".equals(d.securityGatewayLocation) && !SessionConstants.GatewayLocation.contains(d.securityGatewayLocation)) {
            throw FaultUtil.createInvalidArgument(cNameSecurityGatewayLocation, "Invalid value for member");
         }
      }
      
      /**
       * Compares every String member except applicationNames, in declaration order, with null
       * arguments treated as all-null fields.
       */
      public List<ChangeDescription> diff(SessionNamesData a, SessionNamesData b) {
         List<ChangeDescription> cdList = new ArrayList<ChangeDescription>();
      
         // userName
         String aUserName = (a == null) ? null : a.userName;
         String bUserName = (b == null) ? null : b.userName;
         if (!DiffUtil.equals(aUserName, bUserName)) {
            cdList.add(new ChangeDescription(cNameUserName, ChangeType.MODIFY,
                   DiffUtil.objectToString(aUserName),
                   DiffUtil.objectToString(bUserName)));
         }
      
         // machineOrRDSServerName
         String aMachineOrRDSServerName = (a == null) ? null : a.machineOrRDSServerName;
         String bMachineOrRDSServerName = (b == null) ? null : b.machineOrRDSServerName;
         if (!DiffUtil.equals(aMachineOrRDSServerName, bMachineOrRDSServerName)) {
            cdList.add(new ChangeDescription(cNameMachineOrRDSServerName, ChangeType.MODIFY,
                   DiffUtil.objectToString(aMachineOrRDSServerName),
                   DiffUtil.objectToString(bMachineOrRDSServerName)));
         }
      
         // machineOrRDSServerDNS
         String aMachineOrRDSServerDNS = (a == null) ? null : a.machineOrRDSServerDNS;
         String bMachineOrRDSServerDNS = (b == null) ? null : b.machineOrRDSServerDNS;
         if (!DiffUtil.equals(aMachineOrRDSServerDNS, bMachineOrRDSServerDNS)) {
            cdList.add(new ChangeDescription(cNameMachineOrRDSServerDNS, ChangeType.MODIFY,
                   DiffUtil.objectToString(aMachineOrRDSServerDNS),
                   DiffUtil.objectToString(bMachineOrRDSServerDNS)));
         }
      
         // agentVersion
         String aAgentVersion = (a == null) ? null : a.agentVersion;
         String bAgentVersion = (b == null) ? null : b.agentVersion;
         if (!DiffUtil.equals(aAgentVersion, bAgentVersion)) {
            cdList.add(new ChangeDescription(cNameAgentVersion, ChangeType.MODIFY,
                   DiffUtil.objectToString(aAgentVersion),
                   DiffUtil.objectToString(bAgentVersion)));
         }
      
         // desktopPoolCN
         String aDesktopPoolCN = (a == null) ? null : a.desktopPoolCN;
         String bDesktopPoolCN = (b == null) ? null : b.desktopPoolCN;
         if (!DiffUtil.equals(aDesktopPoolCN, bDesktopPoolCN)) {
            cdList.add(new ChangeDescription(cNameDesktopPoolCN, ChangeType.MODIFY,
                   DiffUtil.objectToString(aDesktopPoolCN),
                   DiffUtil.objectToString(bDesktopPoolCN)));
         }
      
         // desktopName
         String aDesktopName = (a == null) ? null : a.desktopName;
         String bDesktopName = (b == null) ? null : b.desktopName;
         if (!DiffUtil.equals(aDesktopName, bDesktopName)) {
            cdList.add(new ChangeDescription(cNameDesktopName, ChangeType.MODIFY,
                   DiffUtil.objectToString(aDesktopName),
                   DiffUtil.objectToString(bDesktopName)));
         }
      
         // desktopType
         String aDesktopType = (a == null) ? null : a.desktopType;
         String bDesktopType = (b == null) ? null : b.desktopType;
         if (!DiffUtil.equals(aDesktopType, bDesktopType)) {
            cdList.add(new ChangeDescription(cNameDesktopType, ChangeType.MODIFY,
                   DiffUtil.objectToString(aDesktopType),
                   DiffUtil.objectToString(bDesktopType)));
         }
      
         // desktopSource
         String aDesktopSource = (a == null) ? null : a.desktopSource;
         String bDesktopSource = (b == null) ? null : b.desktopSource;
         if (!DiffUtil.equals(aDesktopSource, bDesktopSource)) {
            cdList.add(new ChangeDescription(cNameDesktopSource, ChangeType.MODIFY,
                   DiffUtil.objectToString(aDesktopSource),
                   DiffUtil.objectToString(bDesktopSource)));
         }
      
         // farmName
         String aFarmName = (a == null) ? null : a.farmName;
         String bFarmName = (b == null) ? null : b.farmName;
         if (!DiffUtil.equals(aFarmName, bFarmName)) {
            cdList.add(new ChangeDescription(cNameFarmName, ChangeType.MODIFY,
                   DiffUtil.objectToString(aFarmName),
                   DiffUtil.objectToString(bFarmName)));
         }
      
         // clientLocationID
         String aClientLocationID = (a == null) ? null : a.clientLocationID;
         String bClientLocationID = (b == null) ? null : b.clientLocationID;
         if (!DiffUtil.equals(aClientLocationID, bClientLocationID)) {
            cdList.add(new ChangeDescription(cNameClientLocationID, ChangeType.MODIFY,
                   DiffUtil.objectToString(aClientLocationID),
                   DiffUtil.objectToString(bClientLocationID)));
         }
      
         // clientType
         String aClientType = (a == null) ? null : a.clientType;
         String bClientType = (b == null) ? null : b.clientType;
         if (!DiffUtil.equals(aClientType, bClientType)) {
            cdList.add(new ChangeDescription(cNameClientType, ChangeType.MODIFY,
                   DiffUtil.objectToString(aClientType),
                   DiffUtil.objectToString(bClientType)));
         }
      
         // clientAddress
         String aClientAddress = (a == null) ? null : a.clientAddress;
         String bClientAddress = (b == null) ? null : b.clientAddress;
         if (!DiffUtil.equals(aClientAddress, bClientAddress)) {
            cdList.add(new ChangeDescription(cNameClientAddress, ChangeType.MODIFY,
                   DiffUtil.objectToString(aClientAddress),
                   DiffUtil.objectToString(bClientAddress)));
         }
      
         // clientName
         String aClientName = (a == null) ? null : a.clientName;
         String bClientName = (b == null) ? null : b.clientName;
         if (!DiffUtil.equals(aClientName, bClientName)) {
            cdList.add(new ChangeDescription(cNameClientName, ChangeType.MODIFY,
                   DiffUtil.objectToString(aClientName),
                   DiffUtil.objectToString(bClientName)));
         }
      
         // clientVersion
         String aClientVersion = (a == null) ? null : a.clientVersion;
         String bClientVersion = (b == null) ? null : b.clientVersion;
         if (!DiffUtil.equals(aClientVersion, bClientVersion)) {
            cdList.add(new ChangeDescription(cNameClientVersion, ChangeType.MODIFY,
                   DiffUtil.objectToString(aClientVersion),
                   DiffUtil.objectToString(bClientVersion)));
         }
      
         // securityGatewayDNS
         String aSecurityGatewayDNS = (a == null) ? null : a.securityGatewayDNS;
         String bSecurityGatewayDNS = (b == null) ? null : b.securityGatewayDNS;
         if (!DiffUtil.equals(aSecurityGatewayDNS, bSecurityGatewayDNS)) {
            cdList.add(new ChangeDescription(cNameSecurityGatewayDNS, ChangeType.MODIFY,
                   DiffUtil.objectToString(aSecurityGatewayDNS),
                   DiffUtil.objectToString(bSecurityGatewayDNS)));
         }
      
         // securityGatewayAddress
         String aSecurityGatewayAddress = (a == null) ? null : a.securityGatewayAddress;
         String bSecurityGatewayAddress = (b == null) ? null : b.securityGatewayAddress;
         if (!DiffUtil.equals(aSecurityGatewayAddress, bSecurityGatewayAddress)) {
            cdList.add(new ChangeDescription(cNameSecurityGatewayAddress, ChangeType.MODIFY,
                   DiffUtil.objectToString(aSecurityGatewayAddress),
                   DiffUtil.objectToString(bSecurityGatewayAddress)));
         }
      
         // securityGatewayLocation
         String aSecurityGatewayLocation = (a == null) ? null : a.securityGatewayLocation;
         String bSecurityGatewayLocation = (b == null) ? null : b.securityGatewayLocation;
         if (!DiffUtil.equals(aSecurityGatewayLocation, bSecurityGatewayLocation)) {
            cdList.add(new ChangeDescription(cNameSecurityGatewayLocation, ChangeType.MODIFY,
                   DiffUtil.objectToString(aSecurityGatewayLocation),
                   DiffUtil.objectToString(bSecurityGatewayLocation)));
         }
      
         return cdList;
      }

   
   }

   /**
    * Helper for SessionGlobalNamesData, which wraps a required SessionNamesData under "baseNames"
    * and adds entitlement, site and pod names. Names under "baseNames." are forwarded to a child
    * SessionNamesDataUtil.
    */
   class SessionGlobalNamesDataUtil implements ServerUtil<SessionGlobalNamesData> {
      /**
       * Child helper built with this helper's cNameBaseNames as its parent, so its names read as
       * prefix+"baseNames.userName".
       */
      private final SessionNamesDataUtil baseNamesUtil;
   
      /**
       *  Empty-argument constructor. Same as SessionGlobalNamesDataUtil(null).
       */
      public SessionGlobalNamesDataUtil() { this(null); }
      
      /**
       * cNameBaseNames is assigned first because the child helper's constructor needs it.
       */
      public SessionGlobalNamesDataUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName+".";
         }
         this.cNameBaseNames = prefix+"baseNames";
         // Example: with a null parent, the child's prefix is "baseNames." and its agent version
         // name is "baseNames.agentVersion".
         this.baseNamesUtil = new SessionNamesDataUtil(cNameBaseNames);
         this.cNameEntitlementName = prefix+"entitlementName";
         this.cNameApplicationEntitlementNames = prefix+"applicationEntitlementNames";
         this.cNameSiteName = prefix+"siteName";
         this.cNameBrokeringPodName = prefix+"brokeringPodName";
         this.cNamePodName = prefix+"podName";
      }
      
      public String getPrefix() { return prefix; }
      
      private final String prefix;
      
      /**
       * Copies the entitlement name array into a new list; a null array gives an empty list.
       */
      public List<String> getApplicationEntitlementNames(SessionGlobalNamesData d) {
         final List<String> cList = new ArrayList<String>();
         if (d.applicationEntitlementNames == null) {
            return cList;
         }
         for (String item: d.applicationEntitlementNames) {
            cList.add(item);
         }
         return cList;
      }
      
      /**
       * baseNames is required: null raises an invalid-argument fault, and only a SessionNamesData
       * is accepted.
       */
      public void setBaseNames(SessionGlobalNamesData d, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameBaseNames, "A null value is invalid.");
         }
         if (memberValue instanceof SessionNamesData) {
            d.baseNames = (SessionNamesData) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameBaseNames, SessionNamesData.class, "Invalid argument type for this member.");
      }
      private final String cNameBaseNames;
      
      public void setEntitlementName(SessionGlobalNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.entitlementName = null;
         } else {
            if (memberValue instanceof String) {
               d.entitlementName = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameEntitlementName, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameEntitlementName;
      
      /**
       * Same three accepted forms as the other list members: null, a List converted through the
       * overload, or a String[] stored as it is.
       */
      public void setApplicationEntitlementNames(SessionGlobalNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.applicationEntitlementNames = null;
         } else if (memberValue instanceof List) {
            setApplicationEntitlementNames(d, (List<String>) memberValue);
         } else if (memberValue instanceof String[]){
            d.applicationEntitlementNames = (String[]) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameApplicationEntitlementNames, String[].class, "Invalid argument type for this member.");
         }
      }
      private final String cNameApplicationEntitlementNames;
      
      public void setSiteName(SessionGlobalNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.siteName = null;
         } else {
            if (memberValue instanceof String) {
               d.siteName = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameSiteName, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameSiteName;
      
      public void setBrokeringPodName(SessionGlobalNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.brokeringPodName = null;
         } else {
            if (memberValue instanceof String) {
               d.brokeringPodName = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameBrokeringPodName, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameBrokeringPodName;
      
      public void setPodName(SessionGlobalNamesData d, Object memberValue) {
         if (memberValue == null) {
            d.podName = null;
         } else {
            if (memberValue instanceof String) {
               d.podName = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNamePodName, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNamePodName;
      
      /**
       * An empty or null list clears the field; otherwise the array keeps list order.
       */
      public void setApplicationEntitlementNames(SessionGlobalNamesData d, List<String> cList) {
         if (cList == null || cList.isEmpty()) {
            d.applicationEntitlementNames = null;
         } else {
            d.applicationEntitlementNames = new String[cList.size()];
            int i = 0;
            for (String item: cList) {
               d.applicationEntitlementNames[i] = item;
               i++;
            }
         }
      }
      
      /**
       * The whole base object may be set only while reading. Dotted base names are passed down
       * with the same update flag, so the base helper's read-only rules still apply, and the
       * remaining names are plain String members.
       */
      public void setMember(SessionGlobalNamesData d, String memberName, Object memberValue, boolean update) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // A whole SessionNamesData would overwrite the read-only fields inside it, so replacing
         // it on update is refused.
         if (memberName.equals(cNameBaseNames)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            }
            setBaseNames(d, memberValue);
         } else if (memberName.startsWith(baseNamesUtil.getPrefix())) {
            if (d.baseNames == null) {
               d.baseNames = new SessionNamesData();
            }
            baseNamesUtil.setMember(d.baseNames, memberName, memberValue, update);
         } else if (memberName.equals(cNameEntitlementName)) {
            setEntitlementName(d, memberValue);
         } else if (memberName.equals(cNameApplicationEntitlementNames)) {
            setApplicationEntitlementNames(d, memberValue);
         } else if (memberName.equals(cNameSiteName)) {
            setSiteName(d, memberValue);
         } else if (memberName.equals(cNameBrokeringPodName)) {
            setBrokeringPodName(d, memberValue);
         } else if (memberName.equals(cNamePodName)) {
            setPodName(d, memberValue);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }
      
      /**
       * Applies all entries with update=true, then validate, which checks only the base names.
       */
      public void update(SessionGlobalNamesData d, Map<String, Object> values) {
         for (Entry<String, Object> entry: values.entrySet()) {
            setMember(d, entry.getKey(), entry.getValue(), true);
         }
         validate(d);
      }
   
      public Class<SessionGlobalNamesData> getDataObjectClass() { return SessionGlobalNamesData.class; }
     
      public SessionGlobalNamesData create() { return new SessionGlobalNamesData(); }
      
      /**
       * Loads own members and, through the child helper, all base-name attributes in one pass.
       */
      public void read(SessionGlobalNamesData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         for(final Entry<String,Object> entry : entity.entrySet(partialObj)) {
            setMember(d, entry.getKey(), entry.getValue(), false);
         }
      }
   
      /**
       * The base object is written first, only when present; the entitlement name array is written
       * as a list.
       */
      public void write(SessionGlobalNamesData d, DALEntityDefinition entity, DALPartialObject partialObj) {
         if (d.baseNames != null) {baseNamesUtil.write(d.baseNames, entity, partialObj);}
         if (entity.getAttrDefn(cNameEntitlementName) != null) {entity.setInPartialObject(partialObj, cNameEntitlementName, d.entitlementName);}
         if (entity.getAttrDefn(cNameApplicationEntitlementNames) != null) {entity.setInPartialObject(partialObj, cNameApplicationEntitlementNames, getApplicationEntitlementNames(d));}
         if (entity.getAttrDefn(cNameSiteName) != null) {entity.setInPartialObject(partialObj, cNameSiteName, d.siteName);}
         if (entity.getAttrDefn(cNameBrokeringPodName) != null) {entity.setInPartialObject(partialObj, cNameBrokeringPodName, d.brokeringPodName);}
         if (entity.getAttrDefn(cNamePodName) != null) {entity.setInPartialObject(partialObj, cNamePodName, d.podName);}
      }
     
      /**
       * The whole base object cannot be queried; dotted base names go to the child, and the other
       * members are cast to String, with the array member returned as a list.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameBaseNames)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(baseNamesUtil.getPrefix())) {
            return baseNamesUtil.checkForQuery(memberName, memberValue);
         }
         if (memberName.equals(cNameEntitlementName)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameApplicationEntitlementNames)) {
            final List<String> cList = new ArrayList<String>();
            if (memberValue == null) {
               return cList;
            }
            final String[] convertedType;
            try { convertedType = (String[]) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
            }
            for (String item: convertedType) {
               cList.add(item);
            }
            return cList;
         }
         if (memberName.equals(cNameSiteName)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameBrokeringPodName)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNamePodName)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Returns SessionNamesData.class for the whole base member, the child's answer for names
       * below it, and String or String[] types for the rest.
       */
      @SuppressWarnings("unchecked")
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameBaseNames)) {
            return SessionNamesData.class;
         }
         if (memberName.startsWith(baseNamesUtil.getPrefix())) {
            return baseNamesUtil.getClass(memberName);
         }
         if (memberName.equals(cNameEntitlementName)) {
            return String.class;
         }
         if (memberName.equals(cNameApplicationEntitlementNames)) {
            return String[].class;
         }
         if (memberName.equals(cNameSiteName)) {
            return String.class;
         }
         if (memberName.equals(cNameBrokeringPodName)) {
            return String.class;
         }
         if (memberName.equals(cNamePodName)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * The enumerated checks live in the base names, so only that object is validated, and only
       * when present.
       */
      public void validate(SessionGlobalNamesData d) {
         if (d.baseNames != null) {
            baseNamesUtil.validate(d.baseNames);
         }
      }
      
      /**
       * Appends the base-name diff first, then compares entitlementName, siteName,
       * brokeringPodName and podName. applicationEntitlementNames is not compared.
       */
      public List<ChangeDescription> diff(SessionGlobalNamesData a, SessionGlobalNamesData b) {
         List<ChangeDescription> cdList = new ArrayList<ChangeDescription>();
      
         // baseNames
         SessionNamesData aBaseNames = (a == null) ? null : a.baseNames;
         SessionNamesData bBaseNames = (b == null) ? null : b.baseNames;
         cdList.addAll(baseNamesUtil.diff(aBaseNames, bBaseNames));
      
         // entitlementName
         String aEntitlementName = (a == null) ? null : a.entitlementName;
         String bEntitlementName = (b == null) ? null : b.entitlementName;
         if (!DiffUtil.equals(aEntitlementName, bEntitlementName)) {
            cdList.add(new ChangeDescription(cNameEntitlementName, ChangeType.MODIFY,
                   DiffUtil.objectToString(aEntitlementName),
                   DiffUtil.objectToString(bEntitlementName)));
         }
      
         // siteName
         String aSiteName = (a == null) ? null : a.siteName;
         String bSiteName = (b == null) ? null : b.siteName;
         if (!DiffUtil.equals(aSiteName, bSiteName)) {
            cdList.add(new ChangeDescription(cNameSiteName, ChangeType.MODIFY,
                   DiffUtil.objectToString(aSiteName),
                   DiffUtil.objectToString(bSiteName)));
         }
      
         // brokeringPodName
         String aBrokeringPodName = (a == null) ? null : a.brokeringPodName;
         String bBrokeringPodName = (b == null) ? null : b.brokeringPodName;
         if (!DiffUtil.equals(aBrokeringPodName, bBrokeringPodName)) {
            cdList.add(new ChangeDescription(cNameBrokeringPodName, ChangeType.MODIFY,
                   DiffUtil.objectToString(aBrokeringPodName),
                   DiffUtil.objectToString(bBrokeringPodName)));
         }
      
         // podName
         String aPodName = (a == null) ? null : a.podName;
         String bPodName = (b == null) ? null : b.podName;
         if (!DiffUtil.equals(aPodName, bPodName)) {
            cdList.add(new ChangeDescription(cNamePodName, ChangeType.MODIFY,
                   DiffUtil.objectToString(aPodName),
                   DiffUtil.objectToString(bPodName)));
         }
      
         return cdList;
      }

   
   }

   /**
    * Helper for SessionLocalSummaryView, which combines an id, a refId and three nested objects:
    * names, local reference data and session data. Each nested object has its own child helper,
    * built under the prefixes "namesData.", "referenceData." and "sessionData.".
    */
   class SessionLocalSummaryViewUtil implements ServerUtil<SessionLocalSummaryView> {
      /**
       * The three child helpers are owned by this instance and share its prefix, so their names
       * nest one level below it.
       */
      private final SessionNamesDataUtil namesDataUtil;
      private final SessionLocalReferenceDataUtil referenceDataUtil;
      private final SessionDataUtil sessionDataUtil;
   
      /**
       *  Empty-argument constructor. Same as SessionLocalSummaryViewUtil(null).
       */
      public SessionLocalSummaryViewUtil() { this(null); }
      
      /**
       * Each child is created right after its member name is assigned. Example: with parent "x", a
       * session state name reads "x.sessionData.sessionState"; with no parent it is
       * "sessionData.sessionState".
       */
      public SessionLocalSummaryViewUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName+".";
         }
         this.cNameId = prefix+"id";
         this.cNameNamesData = prefix+"namesData";
         this.namesDataUtil = new SessionNamesDataUtil(cNameNamesData);
         this.cNameReferenceData = prefix+"referenceData";
         this.referenceDataUtil = new SessionLocalReferenceDataUtil(cNameReferenceData);
         this.cNameSessionData = prefix+"sessionData";
         this.sessionDataUtil = new SessionDataUtil(cNameSessionData);
         this.cNameRefId = prefix+"refId";
      }
      
      public String getPrefix() { return prefix; }
      
      private final String prefix;
      
      /**
       * id is required: null raises a fault, and only a SessionId is accepted. setMember reaches
       * this only while reading.
       */
      public void setId(SessionLocalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (memberValue instanceof SessionId) {
            v.id = (SessionId) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameId, SessionId.class, "Invalid argument type for this member.");
      }
      private final String cNameId;
      
      /**
       * Each whole nested object is required: null raises a fault rather than clearing the member.
       */
      public void setNamesData(SessionLocalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameNamesData, "A null value is invalid.");
         }
         if (memberValue instanceof SessionNamesData) {
            v.namesData = (SessionNamesData) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameNamesData, SessionNamesData.class, "Invalid argument type for this member.");
      }
      private final String cNameNamesData;
      
      /**
       * referenceData is also required, but unlike the other two nested objects it may be replaced
       * during an update.
       */
      public void setReferenceData(SessionLocalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameReferenceData, "A null value is invalid.");
         }
         if (memberValue instanceof SessionLocalReferenceData) {
            v.referenceData = (SessionLocalReferenceData) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameReferenceData, SessionLocalReferenceData.class, "Invalid argument type for this member.");
      }
      private final String cNameReferenceData;
      
      public void setSessionData(SessionLocalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameSessionData, "A null value is invalid.");
         }
         if (memberValue instanceof SessionData) {
            v.sessionData = (SessionData) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameSessionData, SessionData.class, "Invalid argument type for this member.");
      }
      private final String cNameSessionData;
      
      /**
       * refId is optional; null clears it. It is read-only on update.
       */
      public void setRefId(SessionLocalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            v.refId = null;
         } else {
            if (memberValue instanceof String) {
               v.refId = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameRefId;
      
      /**
       * The whole namesData and sessionData objects cannot be replaced on update, but
       * referenceData can. Members id and refId are read-only. Dotted names go to the nested helper, which
       * creates the nested object on first use and passes on the update flag so its own read-only
       * rules still apply.
       */
      public void setMember(SessionLocalSummaryView v, String memberName, Object memberValue, boolean update) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Exact names are tested before prefixes for each member. Example: update
         // {"sessionData.idleDuration": 5L} misses the id and names checks, then matches the
         // "sessionData." prefix, and sessionDataUtil sets the field.
         if (memberName.equals(cNameId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setId(v, memberValue);
         } else if (memberName.equals(cNameNamesData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            }
            setNamesData(v, memberValue);
         } else if (memberName.startsWith(namesDataUtil.getPrefix())) {
            if (v.namesData == null) {
               v.namesData = new SessionNamesData();
            }
            namesDataUtil.setMember(v.namesData, memberName, memberValue, update);
         } else if (memberName.equals(cNameReferenceData)) {
            setReferenceData(v, memberValue);
         } else if (memberName.startsWith(referenceDataUtil.getPrefix())) {
            if (v.referenceData == null) {
               v.referenceData = new SessionLocalReferenceData();
            }
            referenceDataUtil.setMember(v.referenceData, memberName, memberValue, update);
         } else if (memberName.equals(cNameSessionData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            }
            setSessionData(v, memberValue);
         } else if (memberName.startsWith(sessionDataUtil.getPrefix())) {
            if (v.sessionData == null) {
               v.sessionData = new SessionData();
            }
            sessionDataUtil.setMember(v.sessionData, memberName, memberValue, update);
         } else if (memberName.equals(cNameRefId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRefId(v, memberValue);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }
      
      /**
       * Applies every entry with update=true and then validates each nested object present. A
       * fault from one entry leaves the earlier entries applied.
       */
      public void update(SessionLocalSummaryView v, Map<String, Object> values) {
         for (Entry<String, Object> entry: values.entrySet()) {
            setMember(v, entry.getKey(), entry.getValue(), true);
         }
         validate(v);
      }
   
      public Class<SessionLocalSummaryView> getDataObjectClass() { return SessionLocalSummaryView.class; }
     
      public SessionLocalSummaryView create() { return new SessionLocalSummaryView(); }
      
      /**
       * A single pass loads id, refId and every nested attribute, because setMember routes dotted
       * names to the children.
       */
      public void read(SessionLocalSummaryView v, DALEntityDefinition entity, DALPartialObject partialObj) {
         for(final Entry<String,Object> entry : entity.entrySet(partialObj)) {
            setMember(v, entry.getKey(), entry.getValue(), false);
         }
      }
   
      /**
       * Writes id, each present nested object through its child helper, and refId. id and refId
       * are written only when the entity defines them, and a missing nested object writes nothing.
       */
      public void write(SessionLocalSummaryView v, DALEntityDefinition entity, DALPartialObject partialObj) {
         if (entity.getAttrDefn(cNameId) != null) {entity.setInPartialObject(partialObj, cNameId, v.id);}
         if (v.namesData != null) {namesDataUtil.write(v.namesData, entity, partialObj);}
         if (v.referenceData != null) {referenceDataUtil.write(v.referenceData, entity, partialObj);}
         if (v.sessionData != null) {sessionDataUtil.write(v.sessionData, entity, partialObj);}
         if (entity.getAttrDefn(cNameRefId) != null) {entity.setInPartialObject(partialObj, cNameRefId, v.refId);}
      }
     
      /**
       * Scalar members are cast and returned, whole nested members are refused as query terms, and
       * dotted names go to the matching child helper.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            SessionId convertedType;
            try { convertedType = (SessionId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, SessionId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameNamesData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(namesDataUtil.getPrefix())) {
            return namesDataUtil.checkForQuery(memberName, memberValue);
         }
         if (memberName.equals(cNameReferenceData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(referenceDataUtil.getPrefix())) {
            return referenceDataUtil.checkForQuery(memberName, memberValue);
         }
         if (memberName.equals(cNameSessionData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.checkForQuery(memberName, memberValue);
         }
         if (memberName.equals(cNameRefId)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Reports the type of a scalar member, a whole nested object, or a dotted name resolved by
       * the matching child helper.
       */
      @SuppressWarnings("unchecked")
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            return SessionId.class;
         }
         if (memberName.equals(cNameNamesData)) {
            return SessionNamesData.class;
         }
         if (memberName.startsWith(namesDataUtil.getPrefix())) {
            return namesDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameReferenceData)) {
            return SessionLocalReferenceData.class;
         }
         if (memberName.startsWith(referenceDataUtil.getPrefix())) {
            return referenceDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameSessionData)) {
            return SessionData.class;
         }
         if (memberName.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameRefId)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Runs each child's validate on its nested object when present; the view's own members have
       * no rules.
       */
      public void validate(SessionLocalSummaryView v) {
         if (v.namesData != null) {
            namesDataUtil.validate(v.namesData);
         }
         if (v.referenceData != null) {
            referenceDataUtil.validate(v.referenceData);
         }
         if (v.sessionData != null) {
            sessionDataUtil.validate(v.sessionData);
         }
      }
      
      /**
       * Compares id, appends each child's diff in the order names, reference, session data, then
       * compares refId. The child diffs accept null, so a nested object present on one side only
       * still yields entries.
       */
      public List<ChangeDescription> diff(SessionLocalSummaryView a, SessionLocalSummaryView b) {
         List<ChangeDescription> cdList = new ArrayList<ChangeDescription>();
      
         // id
         SessionId aId = (a == null) ? null : a.id;
         SessionId bId = (b == null) ? null : b.id;
         if (!DiffUtil.equals(aId, bId)) {
            cdList.add(new ChangeDescription(cNameId, ChangeType.MODIFY,
                   DiffUtil.objectToString(aId),
                   DiffUtil.objectToString(bId)));
         }
      
         // namesData
         SessionNamesData aNamesData = (a == null) ? null : a.namesData;
         SessionNamesData bNamesData = (b == null) ? null : b.namesData;
         cdList.addAll(namesDataUtil.diff(aNamesData, bNamesData));
      
         // referenceData
         SessionLocalReferenceData aReferenceData = (a == null) ? null : a.referenceData;
         SessionLocalReferenceData bReferenceData = (b == null) ? null : b.referenceData;
         cdList.addAll(referenceDataUtil.diff(aReferenceData, bReferenceData));
      
         // sessionData
         SessionData aSessionData = (a == null) ? null : a.sessionData;
         SessionData bSessionData = (b == null) ? null : b.sessionData;
         cdList.addAll(sessionDataUtil.diff(aSessionData, bSessionData));
      
         // refId
         String aRefId = (a == null) ? null : a.refId;
         String bRefId = (b == null) ? null : b.refId;
         if (!DiffUtil.equals(aRefId, bRefId)) {
            cdList.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY,
                   DiffUtil.objectToString(aRefId),
                   DiffUtil.objectToString(bRefId)));
         }
      
         return cdList;
      }

   
   }

   /**
    * Helper for SessionGlobalSummaryView, laid out like the local view but with global names and
    * global reference data. Nesting goes two levels deep, through the baseNames and
    * localReferenceData children of those helpers.
    */
   class SessionGlobalSummaryViewUtil implements ServerUtil<SessionGlobalSummaryView> {
      private final SessionGlobalNamesDataUtil namesDataUtil;
      private final SessionGlobalReferenceDataUtil referenceDataUtil;
      private final SessionDataUtil sessionDataUtil;
   
      /**
       *  Empty-argument constructor. Same as SessionGlobalSummaryViewUtil(null).
       */
      public SessionGlobalSummaryViewUtil() { this(null); }
      
      /**
       * Example: with no parent, the path to a user name is "namesData.baseNames.userName", and
       * the path to a local desktop is "referenceData.localReferenceData.desktop".
       */
      public SessionGlobalSummaryViewUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName+".";
         }
         this.cNameId = prefix+"id";
         this.cNameNamesData = prefix+"namesData";
         this.namesDataUtil = new SessionGlobalNamesDataUtil(cNameNamesData);
         this.cNameReferenceData = prefix+"referenceData";
         this.referenceDataUtil = new SessionGlobalReferenceDataUtil(cNameReferenceData);
         this.cNameSessionData = prefix+"sessionData";
         this.sessionDataUtil = new SessionDataUtil(cNameSessionData);
         this.cNameRefId = prefix+"refId";
      }
      
      public String getPrefix() { return prefix; }
      
      private final String prefix;
      
      /**
       * id is required and can only be set while reading, since setMember refuses it on update.
       */
      public void setId(SessionGlobalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (memberValue instanceof SessionId) {
            v.id = (SessionId) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameId, SessionId.class, "Invalid argument type for this member.");
      }
      private final String cNameId;
      
      /**
       * namesData must be a SessionGlobalNamesData here; the plain SessionNamesData used by the
       * local view raises an invalid-type fault.
       */
      public void setNamesData(SessionGlobalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameNamesData, "A null value is invalid.");
         }
         if (memberValue instanceof SessionGlobalNamesData) {
            v.namesData = (SessionGlobalNamesData) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameNamesData, SessionGlobalNamesData.class, "Invalid argument type for this member.");
      }
      private final String cNameNamesData;
      
      /**
       * Requires a SessionGlobalReferenceData; like the local view, it may be replaced on update.
       */
      public void setReferenceData(SessionGlobalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameReferenceData, "A null value is invalid.");
         }
         if (memberValue instanceof SessionGlobalReferenceData) {
            v.referenceData = (SessionGlobalReferenceData) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameReferenceData, SessionGlobalReferenceData.class, "Invalid argument type for this member.");
      }
      private final String cNameReferenceData;
      
      public void setSessionData(SessionGlobalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameSessionData, "A null value is invalid.");
         }
         if (memberValue instanceof SessionData) {
            v.sessionData = (SessionData) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameSessionData, SessionData.class, "Invalid argument type for this member.");
      }
      private final String cNameSessionData;
      
      public void setRefId(SessionGlobalSummaryView v, Object memberValue) {
         if (memberValue == null) {
            v.refId = null;
         } else {
            if (memberValue instanceof String) {
               v.refId = (String) memberValue;
            } else {
               throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
            }
         }
      }
      private final String cNameRefId;
      
      /**
       * The whole namesData and sessionData objects cannot be replaced on update, but
       * referenceData can. Members id and refId are read-only. A dotted name is handed to the nested
       * helper, which is created on first use and receives the update flag.
       */
      public void setMember(SessionGlobalSummaryView v, String memberName, Object memberValue, boolean update) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // Example: update "namesData.baseNames.agentVersion" passes to namesDataUtil, then to its
         // baseNamesUtil, which refuses it as read-only. Update "namesData.baseNames" is refused
         // one level down, by the global names helper.
         if (memberName.equals(cNameId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setId(v, memberValue);
         } else if (memberName.equals(cNameNamesData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            }
            setNamesData(v, memberValue);
         } else if (memberName.startsWith(namesDataUtil.getPrefix())) {
            if (v.namesData == null) {
               v.namesData = new SessionGlobalNamesData();
            }
            namesDataUtil.setMember(v.namesData, memberName, memberValue, update);
         } else if (memberName.equals(cNameReferenceData)) {
            // Replacing the whole global reference object is allowed on update, as no check
            // precedes this setter.
            setReferenceData(v, memberValue);
         } else if (memberName.startsWith(referenceDataUtil.getPrefix())) {
            if (v.referenceData == null) {
               v.referenceData = new SessionGlobalReferenceData();
            }
            referenceDataUtil.setMember(v.referenceData, memberName, memberValue, update);
         } else if (memberName.equals(cNameSessionData)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
            }
            setSessionData(v, memberValue);
         } else if (memberName.startsWith(sessionDataUtil.getPrefix())) {
            if (v.sessionData == null) {
               v.sessionData = new SessionData();
            }
            sessionDataUtil.setMember(v.sessionData, memberName, memberValue, update);
         } else if (memberName.equals(cNameRefId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRefId(v, memberValue);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }
      
      /**
       * Applies each entry with update=true, then validates the nested objects that are present,
       * including base names two levels down.
       */
      public void update(SessionGlobalSummaryView v, Map<String, Object> values) {
         for (Entry<String, Object> entry: values.entrySet()) {
            setMember(v, entry.getKey(), entry.getValue(), true);
         }
         validate(v);
      }
   
      public Class<SessionGlobalSummaryView> getDataObjectClass() { return SessionGlobalSummaryView.class; }
     
      public SessionGlobalSummaryView create() { return new SessionGlobalSummaryView(); }
      
      /**
       * One pass loads every level, since dotted names are forwarded through one or two child
       * helpers.
       */
      public void read(SessionGlobalSummaryView v, DALEntityDefinition entity, DALPartialObject partialObj) {
         for(final Entry<String,Object> entry : entity.entrySet(partialObj)) {
            setMember(v, entry.getKey(), entry.getValue(), false);
         }
      }
   
      /**
       * Writes id and refId when the entity defines them, and each present nested object through
       * its child, which in turn writes its own nested objects.
       */
      public void write(SessionGlobalSummaryView v, DALEntityDefinition entity, DALPartialObject partialObj) {
         if (entity.getAttrDefn(cNameId) != null) {entity.setInPartialObject(partialObj, cNameId, v.id);}
         if (v.namesData != null) {namesDataUtil.write(v.namesData, entity, partialObj);}
         if (v.referenceData != null) {referenceDataUtil.write(v.referenceData, entity, partialObj);}
         if (v.sessionData != null) {sessionDataUtil.write(v.sessionData, entity, partialObj);}
         if (entity.getAttrDefn(cNameRefId) != null) {entity.setInPartialObject(partialObj, cNameRefId, v.refId);}
      }
     
      /**
       * Whole nested members cannot be queried; dotted names are checked by the child helpers,
       * which refuse their own complex members in turn.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            SessionId convertedType;
            try { convertedType = (SessionId) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, SessionId.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         if (memberName.equals(cNameNamesData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(namesDataUtil.getPrefix())) {
            return namesDataUtil.checkForQuery(memberName, memberValue);
         }
         if (memberName.equals(cNameReferenceData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(referenceDataUtil.getPrefix())) {
            return referenceDataUtil.checkForQuery(memberName, memberValue);
         }
         if (memberName.equals(cNameSessionData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         }
         if (memberName.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.checkForQuery(memberName, memberValue);
         }
         if (memberName.equals(cNameRefId)) {
            String convertedType;
            try { convertedType = (String) memberValue; }
            catch (java.lang.ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
            return convertedType;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Dotted names are resolved by the matching child, which may pass them on again, for example
       * to the base-names helper.
       */
      @SuppressWarnings("unchecked")
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameId)) {
            return SessionId.class;
         }
         if (memberName.equals(cNameNamesData)) {
            return SessionGlobalNamesData.class;
         }
         if (memberName.startsWith(namesDataUtil.getPrefix())) {
            return namesDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameReferenceData)) {
            return SessionGlobalReferenceData.class;
         }
         if (memberName.startsWith(referenceDataUtil.getPrefix())) {
            return referenceDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameSessionData)) {
            return SessionData.class;
         }
         if (memberName.startsWith(sessionDataUtil.getPrefix())) {
            return sessionDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameRefId)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
      
      /**
       * Delegates to each child for the nested objects that are present; the base names inside
       * namesData are reached through that child.
       */
      public void validate(SessionGlobalSummaryView v) {
         if (v.namesData != null) {
            namesDataUtil.validate(v.namesData);
         }
         if (v.referenceData != null) {
            referenceDataUtil.validate(v.referenceData);
         }
         if (v.sessionData != null) {
            sessionDataUtil.validate(v.sessionData);
         }
      }
      
      /**
       * Compares id, appends the diffs of the three nested objects in order, then compares refId.
       * Change names carry the full dotted path, such as "namesData.baseNames.userName".
       */
      public List<ChangeDescription> diff(SessionGlobalSummaryView a, SessionGlobalSummaryView b) {
         List<ChangeDescription> cdList = new ArrayList<ChangeDescription>();
      
         // id
         SessionId aId = (a == null) ? null : a.id;
         SessionId bId = (b == null) ? null : b.id;
         if (!DiffUtil.equals(aId, bId)) {
            cdList.add(new ChangeDescription(cNameId, ChangeType.MODIFY,
                   DiffUtil.objectToString(aId),
                   DiffUtil.objectToString(bId)));
         }
      
         // namesData
         SessionGlobalNamesData aNamesData = (a == null) ? null : a.namesData;
         SessionGlobalNamesData bNamesData = (b == null) ? null : b.namesData;
         cdList.addAll(namesDataUtil.diff(aNamesData, bNamesData));
      
         // referenceData
         SessionGlobalReferenceData aReferenceData = (a == null) ? null : a.referenceData;
         SessionGlobalReferenceData bReferenceData = (b == null) ? null : b.referenceData;
         cdList.addAll(referenceDataUtil.diff(aReferenceData, bReferenceData));
      
         // sessionData
         SessionData aSessionData = (a == null) ? null : a.sessionData;
         SessionData bSessionData = (b == null) ? null : b.sessionData;
         cdList.addAll(sessionDataUtil.diff(aSessionData, bSessionData));
      
         // refId
         String aRefId = (a == null) ? null : a.refId;
         String bRefId = (b == null) ? null : b.refId;
         if (!DiffUtil.equals(aRefId, bRefId)) {
            cdList.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY,
                   DiffUtil.objectToString(aRefId),
                   DiffUtil.objectToString(bRefId)));
         }
      
         // The list is flat: entries from every nesting level appear together, told apart only by
         // their full member names.
         return cdList;
      }

   
   }

}
