package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.HistoricalPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.RemoteApplicationStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.SessionHistoricalPerformanceData;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.SessionRemoteApplicationStatistics;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface PerformanceUtil {

   /**
    * Maps SessionRemoteApplicationStatistics to and from DAL attributes named by prefix plus
    * member name. It also checks member types and reports changes.
    */
   public class SessionRemoteApplicationStatisticsUtil implements ServerUtil<SessionRemoteApplicationStatistics> {

      private final String prefix;
      private final String cNameSessionId;
      private final String cNameApplicationStatistics;
      private final String cNameErrorMsg;

      public SessionRemoteApplicationStatisticsUtil() {
         this(null);
      }

      /**
       * The prefix lets this util address the members when the object is nested in another. With
       * prefix "x", the names become "x.sessionId", "x.applicationStatistics" and "x.errorMsg". A
       * null prefix leaves the bare names.
       */
      public SessionRemoteApplicationStatisticsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameSessionId = this.prefix + "sessionId";
         this.cNameApplicationStatistics = this.prefix + "applicationStatistics";
         this.cNameErrorMsg = this.prefix + "errorMsg";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list that is never null, so changing it does not change obj.
       */
      public List<RemoteApplicationStatistics> getApplicationStatistics(SessionRemoteApplicationStatistics obj) {
         List<RemoteApplicationStatistics> ret = new ArrayList<RemoteApplicationStatistics>();
         if (obj.applicationStatistics == null) {
            return ret;
         }
         for (RemoteApplicationStatistics elem: obj.applicationStatistics) {
            ret.add(elem);
         }
         return ret;
      }

      /**
       * sessionId is the one member that rejects null. The other setters accept null and clear the
       * field.
       */
      public void setSessionId(SessionRemoteApplicationStatistics obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameSessionId, "A null value is invalid.");
         }
         try {
            obj.sessionId = (SessionId) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(
               this.cNameSessionId, SessionId.class, "Invalid argument type for this member.");
         }
      }

      public void setApplicationStatistics(SessionRemoteApplicationStatistics obj, Object value) {
         if (value == null) {
            obj.applicationStatistics = null;
         } else if (value instanceof List<?>) {
            this.setApplicationStatistics(obj, (List<RemoteApplicationStatistics>) value);
         } else {
            try {
               obj.applicationStatistics = (RemoteApplicationStatistics[]) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  this.cNameApplicationStatistics, RemoteApplicationStatistics[].class, "Invalid argument type for this member.");
            }
         }
      }

      public void setErrorMsg(SessionRemoteApplicationStatistics obj, Object value) {
         if (value == null) {
            obj.errorMsg = null;
         } else {
            try {
               obj.errorMsg = (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  this.cNameErrorMsg, String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setApplicationStatistics(SessionRemoteApplicationStatistics obj, List<RemoteApplicationStatistics> values) {
         // An empty list is stored as null, not as a zero-length array. A round trip through write
         // and read therefore turns an empty array into null.
         if (values == null || values.isEmpty()) {
            obj.applicationStatistics = null;
            return;
         }
         obj.applicationStatistics = new RemoteApplicationStatistics[values.size()];
         int i = 0;
         for (RemoteApplicationStatistics elem: values) {
            obj.applicationStatistics[i] = elem;
            i++;
         }
      }

      public void setMember(SessionRemoteApplicationStatistics obj, String name, Object value, boolean updateOnly) {
         if (name ==  null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            this.setSessionId(obj, value);
            return;
         }
         if (name.equals(this.cNameApplicationStatistics)) {
            this.setApplicationStatistics(obj, value);
            return;
         }
         if (name.equals(this.cNameErrorMsg)) {
            this.setErrorMsg(obj, value);
            return;
         }
         // Only the update path rejects unknown names. The read path passes false so unrecognised
         // stored attributes are ignored.
         if (updateOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * All entries are applied first and validation runs once afterwards. A fault part way
       * through leaves the earlier members already changed on obj.
       */
      public void update(SessionRemoteApplicationStatistics obj, Map<String, Object> values) {
         for (Entry<String, Object> entry: values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      public Class<SessionRemoteApplicationStatistics> getDataObjectClass() {
         return SessionRemoteApplicationStatistics.class;
      }

      public SessionRemoteApplicationStatistics create() {
         return new SessionRemoteApplicationStatistics();
      }

      public void read(SessionRemoteApplicationStatistics obj, DALEntityDefinition dailWs, DALPartialObject partObj) {
         // Each DAL attribute is applied with updateOnly false, so attribute names this class does
         // not know are skipped silently instead of raising a fault. That lets a stored entity
         // carry extra attributes.
         for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) dailWs.entrySet(partObj)) {
            this.setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(SessionRemoteApplicationStatistics obj, DALEntityDefinition dailWs, DALPartialObject partObj) {
         // A member is written only when the entity definition declares an attribute under the
         // same prefixed name. Undeclared members are left out of the partial object. The array
         // member is stored as a List, never null, which is the form setApplicationStatistics
         // accepts back on read.
         if (dailWs.getAttrDefn(this.cNameSessionId) != null) {
            dailWs.setInPartialObject(partObj, this.cNameSessionId, obj.sessionId);
         }
         if (dailWs.getAttrDefn(this.cNameApplicationStatistics) != null) {
            dailWs.setInPartialObject(partObj, this.cNameApplicationStatistics, this.getApplicationStatistics(obj));
         }
         if (dailWs.getAttrDefn(this.cNameErrorMsg) != null) {
            dailWs.setInPartialObject(partObj, this.cNameErrorMsg, obj.errorMsg);
         }
      }

      /**
       * Converts a query value to the form stored by write: arrays become Lists and a null array
       * becomes an empty List. Scalar members pass through, and null stays null.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            try {
               return (SessionId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SessionId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameApplicationStatistics)) {
            List<RemoteApplicationStatistics> ret = new ArrayList<RemoteApplicationStatistics>();
            if (value == null) {
               return ret;
            }
            try {
               for (RemoteApplicationStatistics elem: (RemoteApplicationStatistics[]) value) {
                  ret.add(elem);
               }
               return ret;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, RemoteApplicationStatistics[].class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameErrorMsg)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Names must carry the same prefix given to the constructor. Any other name raises an
       * invalid-argument fault.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            return SessionId.class;
         }
         if (name.equals(this.cNameApplicationStatistics)) {
            return RemoteApplicationStatistics[].class;
         }
         if (name.equals(this.cNameErrorMsg)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(SessionRemoteApplicationStatistics obj) {
         if (obj.applicationStatistics != null) {
            for (int i = 0; i < obj.applicationStatistics.length; i++) {
               // Each element gets its own prefix so faults name the exact entry. With prefix "a",
               // the element at index 2 is checked as "a.applicationStatistics[2]".
               RemoteApplicationStatisticsUtil util = new RemoteApplicationStatisticsUtil(this.cNameApplicationStatistics + "[" + i + "]");
               util.validate(obj.applicationStatistics[i]);
            }
         }
      }

      /**
       * Only sessionId and errorMsg are compared. Either side may be null, which is treated as
       * every member being null. Each difference is reported as MODIFY under its prefixed name.
       */
      public List<ChangeDescription> diff(SessionRemoteApplicationStatistics oldObj, SessionRemoteApplicationStatistics newObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         SessionId oldSessionId = oldObj == null ? null: oldObj.sessionId;
         SessionId newSessionId = newObj == null ? null: newObj.sessionId;
         if (!DiffUtil.equals(oldSessionId, newSessionId)) {
            changes.add(new ChangeDescription(
               this.cNameSessionId, 
               ChangeDescription.ChangeType.MODIFY, 
               DiffUtil.objectToString(oldSessionId), 
               DiffUtil.objectToString(newSessionId)));
         }
         String oldErrorMsg = oldObj == null ? null: oldObj.errorMsg;
         String newErrorMsg = newObj == null ? null: newObj.errorMsg;
         if (!DiffUtil.equals(oldErrorMsg, newErrorMsg)) {
            changes.add(new ChangeDescription(
               this.cNameErrorMsg, 
               ChangeDescription.ChangeType.MODIFY, 
               DiffUtil.objectToString(oldErrorMsg), 
               DiffUtil.objectToString(newErrorMsg)));
         }
         return changes;
      }

   }

   /**
    * Maps SessionHistoricalPerformanceData to and from DAL attributes named by prefix plus member
    * name. It also checks member types and reports changes.
    */
   public class SessionHistoricalPerformanceDataUtil implements ServerUtil<SessionHistoricalPerformanceData> {

      private final String prefix;
      private final String cNameSessionId;
      private final String cNameHistoricalPerformanceData;
      private final String cNameErrorMsg;

      public SessionHistoricalPerformanceDataUtil() {
         this(null);
      }

      /**
       * The prefix lets this util address the members when the object is nested in another. With
       * prefix "x", the names become "x.sessionId", "x.historicalPerformanceData" and
       * "x.errorMsg". A null prefix leaves the bare names.
       */
      public SessionHistoricalPerformanceDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameSessionId = this.prefix + "sessionId";
         this.cNameHistoricalPerformanceData = this.prefix + "historicalPerformanceData";
         this.cNameErrorMsg = this.prefix + "errorMsg";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list that is never null, so changing it does not change obj.
       */
      public List<HistoricalPerformanceData> getHistoricalPerformanceData(SessionHistoricalPerformanceData obj) {
         List<HistoricalPerformanceData> ret = new ArrayList<HistoricalPerformanceData>();
         if (obj.historicalPerformanceData == null) {
            return ret;
         }
         for (HistoricalPerformanceData elem: obj.historicalPerformanceData) {
            ret.add(elem);
         }
         return ret;
      }

      /**
       * sessionId is the one member that rejects null. The other setters accept null and clear the
       * field.
       */
      public void setSessionId(SessionHistoricalPerformanceData obj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameSessionId, "A null value is invalid.");
         }
         try {
            obj.sessionId = (SessionId) value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(
               this.cNameSessionId, SessionId.class, "Invalid argument type for this member.");
         }
      }

      public void setHistoricalPerformanceData(SessionHistoricalPerformanceData obj, Object value) {
         if (value == null) {
            obj.historicalPerformanceData = null;
         } else if (value instanceof List<?>) {
            this.setHistoricalPerformanceData(obj, (List<HistoricalPerformanceData>) value);
         } else {
            try {
               obj.historicalPerformanceData = (HistoricalPerformanceData[]) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  this.cNameHistoricalPerformanceData, HistoricalPerformanceData[].class, "Invalid argument type for this member.");
            }
         }
      }

      public void setErrorMsg(SessionHistoricalPerformanceData obj, Object value) {
         if (value == null) {
            obj.errorMsg = null;
         } else {
            try {
               obj.errorMsg = (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  this.cNameErrorMsg, String.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setHistoricalPerformanceData(SessionHistoricalPerformanceData obj, List<HistoricalPerformanceData> values) {
         // An empty list is stored as null, not as a zero-length array. A round trip through write
         // and read therefore turns an empty array into null.
         if (values == null || values.isEmpty()) {
            obj.historicalPerformanceData = null;
            return;
         }
         obj.historicalPerformanceData = new HistoricalPerformanceData[values.size()];
         int i = 0;
         for (HistoricalPerformanceData elem: values) {
            obj.historicalPerformanceData[i] = elem;
            i++;
         }
      }

      public void setMember(SessionHistoricalPerformanceData obj, String name, Object value, boolean updateOnly) {
         if (name ==  null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            this.setSessionId(obj, value);
            return;
         }
         if (name.equals(this.cNameHistoricalPerformanceData)) {
            this.setHistoricalPerformanceData(obj, value);
            return;
         }
         if (name.equals(this.cNameErrorMsg)) {
            this.setErrorMsg(obj, value);
            return;
         }
         // Only the update path rejects unknown names. The read path passes false so unrecognised
         // stored attributes are ignored.
         if (updateOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * All entries are applied first and validation runs once afterwards. A fault part way
       * through leaves the earlier members already changed on obj.
       */
      public void update(SessionHistoricalPerformanceData obj, Map<String, Object> values) {
         for (Entry<String, Object> entry: values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      public Class<SessionHistoricalPerformanceData> getDataObjectClass() {
         return SessionHistoricalPerformanceData.class;
      }

      public SessionHistoricalPerformanceData create() {
         return new SessionHistoricalPerformanceData();
      }

      public void read(SessionHistoricalPerformanceData obj, DALEntityDefinition dailWs, DALPartialObject partObj) {
         // Each DAL attribute is applied with updateOnly false, so attribute names this class does
         // not know are skipped silently instead of raising a fault. That lets a stored entity
         // carry extra attributes.
         for (Entry<String, Object> entry : (Set<Entry<String, Object>>) (Set) dailWs.entrySet(partObj)) {
            this.setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(SessionHistoricalPerformanceData obj, DALEntityDefinition dailWs, DALPartialObject partObj) {
         // A member is written only when the entity definition declares an attribute under the
         // same prefixed name. Undeclared members are left out of the partial object. The array
         // member is stored as a List, never null, which is the form setHistoricalPerformanceData
         // accepts back on read.
         if (dailWs.getAttrDefn(this.cNameSessionId) != null) {
            dailWs.setInPartialObject(partObj, this.cNameSessionId, obj.sessionId);
         }
         if (dailWs.getAttrDefn(this.cNameHistoricalPerformanceData) != null) {
            dailWs.setInPartialObject(partObj, this.cNameHistoricalPerformanceData, this.getHistoricalPerformanceData(obj));
         }
         if (dailWs.getAttrDefn(this.cNameErrorMsg) != null) {
            dailWs.setInPartialObject(partObj, this.cNameErrorMsg, obj.errorMsg);
         }
      }

      /**
       * Converts a query value to the form stored by write: arrays become Lists and a null array
       * becomes an empty List. Scalar members pass through, and null stays null.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            try {
               return (SessionId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SessionId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameHistoricalPerformanceData)) {
            List<HistoricalPerformanceData> ret = new ArrayList<HistoricalPerformanceData>();
            if (value == null) {
               return ret;
            }
            try {
               for (HistoricalPerformanceData elem: (HistoricalPerformanceData[]) value) {
                  ret.add(elem);
               }
               return ret;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, HistoricalPerformanceData[].class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameErrorMsg)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Names must carry the same prefix given to the constructor. Any other name raises an
       * invalid-argument fault.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameSessionId)) {
            return SessionId.class;
         }
         if (name.equals(this.cNameHistoricalPerformanceData)) {
            return HistoricalPerformanceData[].class;
         }
         if (name.equals(this.cNameErrorMsg)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(SessionHistoricalPerformanceData obj) {
         if (obj.historicalPerformanceData != null) {
            for (int i = 0; i < obj.historicalPerformanceData.length; i++) {
               // Each element gets its own prefix so faults name the exact entry. With prefix "a",
               // the element at index 2 is checked as "a.historicalPerformanceData[2]".
               HistoricalPerformanceDataUtil util = new HistoricalPerformanceDataUtil(this.cNameHistoricalPerformanceData + "[" + i + "]");
               util.validate(obj.historicalPerformanceData[i]);
            }
         }
      }

      /**
       * Only sessionId and errorMsg are compared. Either side may be null, which is treated as
       * every member being null. Each difference is reported as MODIFY under its prefixed name.
       */
      public List<ChangeDescription> diff(SessionHistoricalPerformanceData oldObj, SessionHistoricalPerformanceData newObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         SessionId oldSessionId = oldObj == null ? null: oldObj.sessionId;
         SessionId newSessionId = newObj == null ? null: newObj.sessionId;
         if (!DiffUtil.equals(oldSessionId, newSessionId)) {
            changes.add(new ChangeDescription(
               this.cNameSessionId, 
               ChangeDescription.ChangeType.MODIFY, 
               DiffUtil.objectToString(oldSessionId), 
               DiffUtil.objectToString(newSessionId)));
         }
         String oldErrorMsg = oldObj == null ? null: oldObj.errorMsg;
         String newErrorMsg = newObj == null ? null: newObj.errorMsg;
         if (!DiffUtil.equals(oldErrorMsg, newErrorMsg)) {
            changes.add(new ChangeDescription(
               this.cNameErrorMsg, 
               ChangeDescription.ChangeType.MODIFY, 
               DiffUtil.objectToString(oldErrorMsg), 
               DiffUtil.objectToString(newErrorMsg)));
         }
         return changes;
      }

   }

}
