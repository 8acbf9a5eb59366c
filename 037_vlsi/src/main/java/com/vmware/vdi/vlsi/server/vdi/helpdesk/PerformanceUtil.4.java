package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bridges Performance.PerformanceInfo to the DAL store: reads and writes its members by attribute
 * name, converts between arrays and lists, and rejects read-only updates.
 */
public interface PerformanceUtil {
   class PerformanceInfoUtil implements ServerUtil<Performance.PerformanceInfo> {
      private String prefix = "";

      private String cNameTimestamp;
      private String cNameOverallPerformance;
      private String cNameProcessesPerformance;
      private String cNameDisplayProtocolPerformance;

      public PerformanceInfoUtil() {
         this(null);
      }

      /**
       * A non-null prefix gets a dot appended, so "perf" makes member names like "perf.timestamp";
       * null means unprefixed names such as "timestamp".
       */
      public PerformanceInfoUtil(String prefix) {
         if (prefix == null) {
            prefix = "";
         } else {
            prefix += ".";
         }
         this.prefix = prefix;
         this.cNameTimestamp = prefix + "timestamp";
         this.cNameOverallPerformance = prefix + "overallPerformance";
         this.cNameProcessesPerformance = prefix + "processesPerformance";
         this.cNameDisplayProtocolPerformance = prefix + "displayProtocolPerformance";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list, so adding to or removing from it leaves the array unchanged; a null
       * array gives an empty list rather than null.
       */
      public List<Performance.PerformanceData> getOverallPerformance(Performance.PerformanceInfo dataObject) {
         List<Performance.PerformanceData> retVal = new ArrayList<Performance.PerformanceData>();
         if (dataObject.overallPerformance == null)
            return retVal;
         for (Performance.PerformanceData elem : dataObject.overallPerformance) {
            retVal.add(elem);
         }
         return retVal;
      }

      public List<Performance.ProcessPerformanceData> getProcessesPerformance(Performance.PerformanceInfo dataObject) {
         List<Performance.ProcessPerformanceData> retVal = new ArrayList<Performance.ProcessPerformanceData>();
         if (dataObject.processesPerformance == null)
            return retVal;
         for (Performance.ProcessPerformanceData elem : dataObject.processesPerformance) {
            retVal.add(elem);
         }
         return retVal;
      }

      public List<Performance.DisplayProtocolPerformanceData> getDisplayProtocolPerformance(Performance.PerformanceInfo dataObject) {
         List<Performance.DisplayProtocolPerformanceData> retVal = new ArrayList<Performance.DisplayProtocolPerformanceData>();
         if (dataObject.displayProtocolPerformance == null)
            return retVal;
         for (Performance.DisplayProtocolPerformanceData elem : dataObject.displayProtocolPerformance) {
            retVal.add(elem);
         }
         return retVal;
      }

      /**
       * Only a Long is accepted, not Integer or other numbers, so an int-valued attribute from the
       * store fails with an invalid-type fault.
       */
      public void setTimestamp(Performance.PerformanceInfo dataObject, Object val) {
         if (val == null) throw FaultUtil.createInvalidArgument(cNameTimestamp, "A null value is invalid.");
         if (val instanceof Long) {
            dataObject.timestamp = (Long)val;
         } else {
            throw FaultUtil.createInvalidType(cNameTimestamp, Long.class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
         }
      }

      /**
       * Unlike the process and display protocol setters, null here is rejected instead of clearing
       * the member.
       */
      public void setOverallPerformance(Performance.PerformanceInfo dataObject, Object val) {
         if (val == null) throw FaultUtil.createInvalidArgument(cNameOverallPerformance, "A null value is invalid.");
         if (val instanceof List) {
            // The cast to a raw List picks the List overload; element types are not checked, so a
            // wrong element type surfaces later, not here.
            setOverallPerformance(dataObject, (List)val);
         } else if (val instanceof Performance.PerformanceData[]) {
            dataObject.overallPerformance = (Performance.PerformanceData[])val;
         } else {
            throw FaultUtil.createInvalidType(cNameOverallPerformance, Performance.PerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
         }
      }

      /**
       * Null clears the member, matching how the List overload treats an empty list.
       */
      public void setProcessesPerformance(Performance.PerformanceInfo dataObject, Object val) {
         if (val == null) {
            dataObject.processesPerformance = null;
         } else {
            if (val instanceof List) {
               setProcessesPerformance(dataObject, (List)val);
            } else if (val instanceof Performance.ProcessPerformanceData[]) {
               dataObject.processesPerformance = (Performance.ProcessPerformanceData[])val;
            } else {
               throw FaultUtil.createInvalidType(cNameProcessesPerformance, Performance.ProcessPerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
      }

      public void setDisplayProtocolPerformance(Performance.PerformanceInfo dataObject, Object val) {
         if (val == null) {
            dataObject.displayProtocolPerformance = null;
         } else {
            if (val instanceof List) {
               setDisplayProtocolPerformance(dataObject, (List)val);
            } else if (val instanceof Performance.DisplayProtocolPerformanceData[]) {
               dataObject.displayProtocolPerformance = (Performance.DisplayProtocolPerformanceData[])val;
            } else {
               throw FaultUtil.createInvalidType(cNameDisplayProtocolPerformance, Performance.DisplayProtocolPerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
      }

      /**
       * An empty list is stored as null, not as a zero-length array, so a later get returns an
       * empty list either way.
       */
      public void setOverallPerformance(Performance.PerformanceInfo dataObject, List<Performance.PerformanceData> val) {
         if (val == null || val.isEmpty()) {
            dataObject.overallPerformance = null;
            return;
         }

         dataObject.overallPerformance = new Performance.PerformanceData[val.size()];
         int index = 0;
         for (Performance.PerformanceData elem : val) {
            dataObject.overallPerformance[index++] = elem;
         }
      }

      public void setProcessesPerformance(Performance.PerformanceInfo dataObject, List<Performance.ProcessPerformanceData> val) {
         if (val == null || val.isEmpty()) {
            dataObject.processesPerformance = null;
            return;
         }

         dataObject.processesPerformance = new Performance.ProcessPerformanceData[val.size()];
         int index = 0;
         for (Performance.ProcessPerformanceData elem : val) {
            dataObject.processesPerformance[index++] = elem;
         }
      }

      public void setDisplayProtocolPerformance(Performance.PerformanceInfo dataObject, List<Performance.DisplayProtocolPerformanceData> val) {
         if (val == null || val.isEmpty()) {
            dataObject.displayProtocolPerformance = null;
            return;
         }

         dataObject.displayProtocolPerformance = new Performance.DisplayProtocolPerformanceData[val.size()];
         int index = 0;
         for (Performance.DisplayProtocolPerformanceData elem : val) {
            dataObject.displayProtocolPerformance[index++] = elem;
         }
      }

      /**
       * Every known member is read-only for updates, so update() can only ever succeed with an
       * empty map or fail; with isUpdate false, unknown names are ignored so reads tolerate extra
       * stored attributes.
       */
      public void setMember(Performance.PerformanceInfo dataObject, String name, Object val, boolean isUpdate) {
         // Names are matched exactly against the prefixed names, so a caller must include the same
         // prefix this util was built with.
         if (name == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name."); // Notify user of invalid property name

         if (name.equals(cNameTimestamp)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTimestamp(dataObject, val);
            return;
         }

         if (name.equals(cNameOverallPerformance)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOverallPerformance(dataObject, val);
            return;
         }

         if (name.equals(cNameProcessesPerformance)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setProcessesPerformance(dataObject, val);
            return;
         }

         if (name.equals(cNameDisplayProtocolPerformance)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDisplayProtocolPerformance(dataObject, val);
            return;
         }

         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Members are set one by one before validation, so a fault partway leaves earlier entries
       * already applied to the object.
       */
      public void update(Performance.PerformanceInfo dataObject, Map<String, Object> updates) {
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }

         this.validate(dataObject);
      }

      @Override
      public Class<Performance.PerformanceInfo> getDataObjectClass() {
         return Performance.PerformanceInfo.class;
      }

      @Override
      public Performance.PerformanceInfo create() {
         return new Performance.PerformanceInfo();
      }

      /**
       * Every attribute the entity definition reports for the partial object is applied as a
       * non-update, so read-only members can be filled here.
       */
      @Override
      public void read(Performance.PerformanceInfo dataObject, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject partialObject) {
         // The double cast drops generics from the raw entry set; keys are assumed to be strings
         // and a non-string key would throw ClassCastException.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefinition.entrySet(partialObject)) {
            this.setMember(dataObject, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Performance.PerformanceInfo dataObject, DALEntityDefinition entityDefinition, DALObjectStore.DALPartialObject partialObject) {
         // Each member is written only if the entity definition declares it, so definitions with a
         // subset of attributes are supported.
         if (entityDefinition.getAttrDefn(cNameTimestamp) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameTimestamp, dataObject.timestamp);
         }
         if (entityDefinition.getAttrDefn(cNameOverallPerformance) != null) {
            // Array members are written as lists, the form the setters accept back through the
            // List overloads on read.
            entityDefinition.setInPartialObject(partialObject, cNameOverallPerformance, this.getOverallPerformance(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameProcessesPerformance) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameProcessesPerformance, this.getProcessesPerformance(dataObject));
         }
         if (entityDefinition.getAttrDefn(cNameDisplayProtocolPerformance) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDisplayProtocolPerformance, this.getDisplayProtocolPerformance(dataObject));
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object o) {
         if (memberName == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name."); // Notify user of invalid property name
         if (memberName.equals(cNameTimestamp)) {
            try {
               // A null value here causes a NullPointerException on unboxing, not the invalid-type
               // fault, since only ClassCastException is caught.
               return ((Long)o).longValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
         if (memberName.equals(cNameOverallPerformance)) {
            List<Performance.PerformanceData> list = new ArrayList<Performance.PerformanceData>();
            // A null array query value becomes an empty list, the same form write() stores for a
            // missing array.
            if (o == null) return list; // Return empty list if value is null
            try {
               Performance.PerformanceData[] overallPerformance = (Performance.PerformanceData[])o;
               for (Performance.PerformanceData elem : overallPerformance) {
                  list.add(elem);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Performance.PerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
         if (memberName.equals(cNameProcessesPerformance)) {
            List<Performance.ProcessPerformanceData> list = new ArrayList<Performance.ProcessPerformanceData>();
            if (o == null) return list; // Return empty list if value is null
            try {
               Performance.ProcessPerformanceData[] processesPerformance = (Performance.ProcessPerformanceData[])o;
               for (Performance.ProcessPerformanceData elem : processesPerformance) {
                  list.add(elem);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Performance.ProcessPerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }
         if (memberName.equals(cNameDisplayProtocolPerformance)) {
            List<Performance.DisplayProtocolPerformanceData> list = new ArrayList<Performance.DisplayProtocolPerformanceData>();
            if (o == null) return list; // Return empty list if value is null
            try {
               Performance.DisplayProtocolPerformanceData[] displayProtocolPerformance = (Performance.DisplayProtocolPerformanceData[])o;
               for (Performance.DisplayProtocolPerformanceData elem : displayProtocolPerformance) {
                  list.add(elem);
               }
               return list;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Performance.DisplayProtocolPerformanceData[].class, "Invalid argument type for this member."); // Notify user of incorrect type of argument
            }
         }

         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name."); // Notify user of invalid property name
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) throw FaultUtil.createInvalidArgument("null", "Invalid member name."); // Notify user of invalid property name
         if (memberName.equals(cNameTimestamp)) {
            return Long.class;
         }
         if (memberName.equals(cNameOverallPerformance)) {
            return Performance.PerformanceData[].class;
         }
         if (memberName.equals(cNameProcessesPerformance)) {
            return Performance.ProcessPerformanceData[].class;
         }
         if (memberName.equals(cNameDisplayProtocolPerformance)) {
            return Performance.DisplayProtocolPerformanceData[].class;
         }

         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name."); // Notify user of invalid property name
      }

      /**
       * Validates each array element with a util prefixed by its position, e.g.
       * "overallPerformance[2]", so faults name the failing element; the timestamp is not checked.
       */
      public void validate(Performance.PerformanceInfo dataObject) {
         if (dataObject.overallPerformance != null) {
            for (int i = 0; i < dataObject.overallPerformance.length; ++i) {
               PerformanceDataUtil util = new PerformanceDataUtil(cNameOverallPerformance + "[" + i + "]");
               util.validate(dataObject.overallPerformance[i]);
            }
         }
         if (dataObject.processesPerformance != null) {
            for (int i = 0; i < dataObject.processesPerformance.length; ++i) {
               ProcessPerformanceDataUtil util = new ProcessPerformanceDataUtil(cNameProcessesPerformance + "[" + i + "]");
               util.validate(dataObject.processesPerformance[i]);
            }
         }
         if (dataObject.displayProtocolPerformance != null) {
            for (int i = 0; i < dataObject.displayProtocolPerformance.length; ++i) {
               DisplayProtocolPerformanceDataUtil util = new DisplayProtocolPerformanceDataUtil(cNameDisplayProtocolPerformance + "[" + i + "]");
               util.validate(dataObject.displayProtocolPerformance[i]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(Performance.PerformanceInfo dataObject1, Performance.PerformanceInfo dataObject2) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         // A null object compares as a null timestamp, so diffing null against any object reports
         // a timestamp change even when it is zero.
         Long tsMember1 = dataObject1 == null? null : Long.valueOf(dataObject1.timestamp);
         Long tsMember2 = dataObject2 == null? null : Long.valueOf(dataObject2.timestamp);
         if (!DiffUtil.equals(tsMember1, tsMember2)) {
            result.add(new ChangeDescription(cNameTimestamp, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(tsMember1), DiffUtil.objectToString(tsMember2)));
         }
         return result;
      }
   }
}
