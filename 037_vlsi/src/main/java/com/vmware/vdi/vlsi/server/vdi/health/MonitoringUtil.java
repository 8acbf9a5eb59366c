/*
 * Converts the Monitoring health and metrics data objects to and from flat member names, so they
 * can be filled from and written to a DAL partial object, checked for queries, validated and
 * compared. Each nested class serves one data type and builds its member names once, from an
 * optional parent name plus a dot. SystemStatusCounterUtil holds an EventSeverityCounterUtil and a
 * HealthCounterUtil and passes dotted names such as "healthCounter.errorCount" to them.
 * APIMetricsInfoUtil and APIMetricsUtil create indexed child utilities only during validate. Every
 * member is read-only: read fills objects with update false, while update faults on any named
 * member.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring.APIMetrics;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring.APIMetricsInfo;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring.DesktopCounter;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring.EventSeverityCounter;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring.GECounter;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring.HealthCounter;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring.MethodMetrics;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring.PodSessionCounter;
import com.vmware.vdi.vlsi.binding.vdi.health.Monitoring.SystemStatusCounter;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.constants.vdi.health.MonitoringConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utility class for Monitoring.
 *
 */
public interface MonitoringUtil {
   /**
    * Utility class for HealthCounter.
    */
   class HealthCounterUtil
   implements ServerUtil<Monitoring.HealthCounter> {

      /**
       * Either empty or the parent name followed by a dot. Every member name below starts with it,
       * and SystemStatusCounterUtil tests incoming names against it with startsWith to send nested
       * members to this instance.
       */
      private final String prefix;
      /**
       * Full member names are computed once in the constructor. setMember, checkForQuery and
       * getClass compare incoming names to these exact strings, write emits them, and faults
       * report them. Example: with parent "healthCounter" this field holds
       * "healthCounter.category".
       */
      private final String cNameCategory;
      private final String cNameTotalCount;
      private final String cNameHealthyCount;
      private final String cNameErrorCount;
      private final String cNameWarningCount;
      private final String cNameUnknownCount;
      /**
       * The details member is a MapEntry array on the data object. It is handed out as a List by
       * write and checkForQuery, but getClass reports it as the array class.
       */
      private final String cNameDetails;

      /** Creates a new instance. */
      public HealthCounterUtil() {
         // With no parent the counter is treated as a top-level object, so its member names carry
         // no prefix, for example plain "totalCount".
         this(null);
      }

      /** Creates a new instance. */
      public HealthCounterUtil(
         final String parent) {
         // A null parent gives an empty prefix rather than "null.". Example: parent
         // "healthCounter" gives prefix "healthCounter." and cNameErrorCount
         // "healthCounter.errorCount".
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }
         this.cNameCategory = this.prefix + "category";
         this.cNameTotalCount = this.prefix + "totalCount";
         this.cNameHealthyCount = this.prefix + "healthyCount";
         this.cNameErrorCount = this.prefix + "errorCount";
         this.cNameWarningCount = this.prefix + "warningCount";
         this.cNameUnknownCount = this.prefix + "unknownCount";
         this.cNameDetails = this.prefix + "details";
      }

      /** Returns prefix. */
      public String getPrefix() {
         // The prefix keeps its trailing dot, so a parent's startsWith test matches only names
         // below this object. The bare name "healthCounter" does not start with "healthCounter.",
         // so the parent handles it in its own exact-match branch.
         return this.prefix;
      }

      /** Returns details. */
      public List<MapEntry> getDetails(
         final HealthCounter data) {
         // Each call builds a fresh ArrayList, so changes to the returned list do not reach
         // data.details. A null array gives an empty list, and setDetails(List) turns an empty
         // list back into null, so null and empty behave the same after a round trip.
         final List<MapEntry> list = new ArrayList<MapEntry>();
         if (data.details == null) {
            return list;
         }
         for (final MapEntry element : data.details) {
            list.add(element);
         }
         return list;
      }

      /** Sets category. */
      public void setCategory(
         final HealthCounter data,
         final Object obj) {
         // Category is required, so null is refused with an invalid-argument fault. Some
         // SystemStatusCounter members instead accept null and clear the field.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameCategory,
               "A null value is invalid.");
         }
         // Only an actual String is accepted here. Whether the text is an allowed category is
         // checked later, in validate, and not by this setter.
         if (obj instanceof String) {
            data.category = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameCategory,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets totalCount. */
      public void setTotalCount(
         final HealthCounter data,
         final Object obj) {
         // The counts follow the same pattern: null first, then the exact type. An Integer is
         // stored as it is, but a Long or Short holding the same number fails the instanceof test
         // and raises an invalid-type fault that names Integer.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameTotalCount,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.totalCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameTotalCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets healthyCount. */
      public void setHealthyCount(
         final HealthCounter data,
         final Object obj) {
         // Only the type is checked. healthyCount is not compared with totalCount here or in
         // validate, so any Integer, including a negative one, is stored.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameHealthyCount,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.healthyCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameHealthyCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets errorCount. */
      public void setErrorCount(
         final HealthCounter data,
         final Object obj) {
         // Like the other counts, errorCount has no range check: zero, negative values and values
         // above totalCount all pass.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameErrorCount,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.errorCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameErrorCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets warningCount. */
      public void setWarningCount(
         final HealthCounter data,
         final Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameWarningCount,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.warningCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameWarningCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets unknownCount. */
      public void setUnknownCount(
         final HealthCounter data,
         final Object obj) {
         // unknownCount is stored independently. The class never checks that the four per-state
         // counts add up to totalCount.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameUnknownCount,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.unknownCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameUnknownCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets details. */
      @SuppressWarnings("unchecked")
      public void setDetails(
         final HealthCounter data,
         final Object obj) {
         // A null value is refused before the type dispatch. A List goes to the List overload,
         // which copies it into a new array, while an array is stored as given.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameDetails,
               "A null value is invalid.");
         }
         // The List test comes first. The cast cannot check element types at run time, which is
         // why the method carries the unchecked suppression.
         if (obj instanceof List) {
            setDetails(data, (List<MapEntry>)obj);
         } else if (obj instanceof MapEntry[]) {
            // The array is assigned by reference, so later changes to the caller's array show
            // through data.details.
            data.details = (MapEntry[])obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameDetails,
               MapEntry[].class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets details. */
      public void setDetails(
         final HealthCounter data,
         final List<MapEntry> obj) {
         // A null or empty list stores null rather than a zero-length array. Otherwise entries are
         // copied in iteration order into an array of exactly the list's size. Example: a
         // three-entry list fills indices 0, 1 and 2.
         if ((obj == null) || obj.isEmpty()) {
            data.details = null;
         } else {
            data.details = new MapEntry[obj.size()];
            int i = 0;
            for (final MapEntry elt : obj) {
               data.details[i] = elt;
               i++;
            }
         }
      }

      /** Sets member's value. */
      public void setMember(
         final HealthCounter data,
         final String prop,
         final Object obj,
         final boolean update) {
         // A null name faults with the literal text "null" as the member name, because there is no
         // real name to report.
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Every known member is read-only. With update true each branch faults before it touches
         // data, so only read, which passes false, ever assigns. The Object overload of setDetails
         // is chosen further down because obj is declared as Object.
         if (prop.equals(this.cNameCategory)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setCategory(data, obj);
         } else if (prop.equals(this.cNameTotalCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setTotalCount(data, obj);
         } else if (prop.equals(this.cNameHealthyCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setHealthyCount(data, obj);
         } else if (prop.equals(this.cNameErrorCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setErrorCount(data, obj);
         } else if (prop.equals(this.cNameWarningCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setWarningCount(data, obj);
         } else if (prop.equals(this.cNameUnknownCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setUnknownCount(data, obj);
         } else if (prop.equals(this.cNameDetails)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setDetails(data, obj);
         } else {
            // An unknown name faults during update but is skipped silently during read. This lets
            // a partial object that carries attributes outside this type still load.
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop, "Invalid member name.");
            }
         }
      }

      /** Updates data. */
      public void update(
         final HealthCounter data,
         final Map<String, Object> map) {
         // Because every named member faults under update, a non-empty map faults on its first
         // entry before anything is assigned. Only an empty map reaches validate.
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs after all assignments, so it judges the finished object. Here that
         // means only the category check.
         validate(data);
      }

      /** Returns the data object class. */
      @Override
      public Class<HealthCounter> getDataObjectClass() {
         return HealthCounter.class;
      }

      /** Creates a new instance of data object. */
      @Override
      public HealthCounter create() {
         return new HealthCounter();
      }

      /** Reads information from the partial object representing an object. */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         final HealthCounter data,
         final DALEntityDefinition entityDefn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Entries come from the entity definition for this partial object and are applied with
         // update false, so unknown keys are ignored. A null value for a required member such as
         // category faults partway through, leaving the members already assigned in place.
         for (final Map.Entry<String,Object> entry :
            entityDefn.entrySet(partialObject)) {
            setMember(
               data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** Writes the information to the partial object representing an object. */
      @Override
      public void write(
         final HealthCounter data,
         final DALEntityDefinition entityDefnn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Each member is written only if the entity definition declares an attribute with that
         // exact full name, so members the definition lacks are skipped. Values are passed as
         // held, including null for a member that was never set.
         if (entityDefnn.getAttrDefn(this.cNameCategory) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameCategory,
               data.category);
         }
         if (entityDefnn.getAttrDefn(this.cNameTotalCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameTotalCount,
               data.totalCount);
         }
         if (entityDefnn.getAttrDefn(this.cNameHealthyCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameHealthyCount,
               data.healthyCount);
         }
         if (entityDefnn.getAttrDefn(this.cNameErrorCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameErrorCount,
               data.errorCount);
         }
         if (entityDefnn.getAttrDefn(this.cNameWarningCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameWarningCount,
               data.warningCount);
         }
         if (entityDefnn.getAttrDefn(this.cNameUnknownCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameUnknownCount,
               data.unknownCount);
         }
         // Details are written as the List from getDetails, so a null array reaches the partial
         // object as an empty list.
         if (entityDefnn.getAttrDefn(this.cNameDetails) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameDetails,
               getDetails(data));
         }
      }

      /**
       * Validates the input value, and if it is acceptable for the member
       * identified by prop, returns the corresponding Java data type
       * value. Otherwise, signals an error.
       */
      @Override
      public Object checkForQuery(
         final String prop,
         final Object obj) {
         // No object is changed here. The method only converts a query operand to the value type
         // of the named member, or faults.
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // A String member needs only a cast. A ClassCastException becomes an invalid-type fault,
         // and a null operand passes the cast and is returned as null.
         if (prop.equals(this.cNameCategory)) {
            try {
               return (String)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameTotalCount)) {
            // Integer members are unboxed with intValue and then boxed again as the Object result.
            // Example: Integer 5 returns 5, while Long 5 fails the cast and faults naming Integer.
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameHealthyCount)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameErrorCount)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameWarningCount)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameUnknownCount)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameDetails)) {
            // The details operand must be a MapEntry array, which is returned as a list in the
            // same order. A null operand gives an empty list, and anything else, including a List,
            // fails the cast and faults.
            final List<MapEntry> list =
               new ArrayList<MapEntry>();
            if (obj == null) {
               return list;
            }
            try {
               final MapEntry[] array = (MapEntry[])obj;
               for (final MapEntry element : array) {
                  list.add(element);
               }
               return list;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  MapEntry[].class,
                  "Invalid argument type for this member.");
            }
         } else {
            // Unlike setMember during read, an unknown name is always a fault here, because a
            // query on a member that does not exist cannot be answered.
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Returns the Java class for the specified property. */
      @Override
      public Class<?> getClass(
         final String prop) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // These are the same names checkForQuery accepts. Details is reported as MapEntry[] even
         // though write and checkForQuery hand out lists.
         if (prop.equals(this.cNameCategory)) {
            return String.class;
         } else if (prop.equals(this.cNameTotalCount)) {
            return Integer.class;
         } else if (prop.equals(this.cNameHealthyCount)) {
            return Integer.class;
         } else if (prop.equals(this.cNameErrorCount)) {
            return Integer.class;
         } else if (prop.equals(this.cNameWarningCount)) {
            return Integer.class;
         } else if (prop.equals(this.cNameUnknownCount)) {
            return Integer.class;
         } else if (prop.equals(this.cNameDetails)) {
            return MapEntry[].class;
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Validates the object. */
      public void validate(
         final HealthCounter obj) {
         // Only category is validated, against the values held in MonitoringConstants.Category.
         // The counts and details are not checked. The fault names the full member, for example
         // "healthCounter.category" when nested.
         if (!MonitoringConstants.Category.contains(obj.category)) {
            throw FaultUtil.createInvalidArgument(
               this.cNameCategory,
               "Invalid value for member");
         }

      }

      /** Compares the input HealthCounter object and the given object. */
      @Override
      public List<ChangeDescription> diff(
         final HealthCounter obj1,
         final HealthCounter obj2) {
         // Each scalar member is compared with DiffUtil.equals. A null obj1 or obj2 is treated as
         // having every member null, so diff(null, x) reports each member of x that DiffUtil finds
         // unequal to null. Details is not compared.
         final List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();
         final String category1 = (obj1 == null) ? null :
            obj1.category;
         final String category2 = (obj2 == null) ? null :
            obj2.category;
         if (!DiffUtil.equals(category1, category2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameCategory,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(category1),
                  DiffUtil.objectToString(category2)));
         }
         // Example: totalCount 10 in obj1 and 12 in obj2 adds one MODIFY entry named
         // cNameTotalCount, carrying DiffUtil.objectToString of 10 and of 12.
         final Integer totalCount1 = (obj1 == null) ? null :
            obj1.totalCount;
         final Integer totalCount2 = (obj2 == null) ? null :
            obj2.totalCount;
         if (!DiffUtil.equals(totalCount1, totalCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameTotalCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(totalCount1),
                  DiffUtil.objectToString(totalCount2)));
         }
         final Integer healthyCount1 = (obj1 == null) ? null :
            obj1.healthyCount;
         final Integer healthyCount2 = (obj2 == null) ? null :
            obj2.healthyCount;
         if (!DiffUtil.equals(healthyCount1, healthyCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameHealthyCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(healthyCount1),
                  DiffUtil.objectToString(healthyCount2)));
         }
         final Integer errorCount1 = (obj1 == null) ? null :
            obj1.errorCount;
         final Integer errorCount2 = (obj2 == null) ? null :
            obj2.errorCount;
         if (!DiffUtil.equals(errorCount1, errorCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameErrorCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(errorCount1),
                  DiffUtil.objectToString(errorCount2)));
         }
         final Integer warningCount1 = (obj1 == null) ? null :
            obj1.warningCount;
         final Integer warningCount2 = (obj2 == null) ? null :
            obj2.warningCount;
         if (!DiffUtil.equals(warningCount1, warningCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameWarningCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(warningCount1),
                  DiffUtil.objectToString(warningCount2)));
         }
         final Integer unknownCount1 = (obj1 == null) ? null :
            obj1.unknownCount;
         final Integer unknownCount2 = (obj2 == null) ? null :
            obj2.unknownCount;
         if (!DiffUtil.equals(unknownCount1, unknownCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameUnknownCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(unknownCount1),
                  DiffUtil.objectToString(unknownCount2)));
         }

         // Changes follow declaration order, from category to unknownCount. When nothing differs
         // the list is empty, never null.
         return changes;
      }


   }


   /**
    * Utility class for SystemStatusCounter.
    */
   class SystemStatusCounterUtil
   implements ServerUtil<Monitoring.SystemStatusCounter> {

      /**
       * This prefix also leads the names passed to both nested utilities, so nested member names
       * are built from it.
       */
      private final String prefix;
      private final String cNameSessionsCount;
      private final String cNameProblemVcenterVmsCount;
      private final String cNameProblemRDSHostsCount;
      /**
       * This is the name of the nested object as a whole. It is also the parent name given to
       * EventSeverityCounterUtil, whose members then become, for example,
       * "eventSeverityCounter.errorCount".
       */
      private final String cNameEventSeverityCounter;
      private final String cNameHealthCounter;

      /**
       * Both nested utilities are built once per instance and carry this instance's prefix.
       * Example: with parent "status", health members become "status.healthCounter.category".
       */
      private final EventSeverityCounterUtil eventSeverityCounterUtil;
      private final HealthCounterUtil healthCounterUtil;

      /** Creates a new instance. */
      public SystemStatusCounterUtil() {
         // With no parent, the nested utilities get the prefixes "eventSeverityCounter." and
         // "healthCounter.".
         this(null);
      }

      /** Creates a new instance. */
      public SystemStatusCounterUtil(
         final String parent) {
         // The same null-or-dot rule as the other utilities. Example: parent "status" gives the
         // prefix "status.".
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }
         this.cNameSessionsCount =
            this.prefix + "sessionsCount";
         this.cNameProblemVcenterVmsCount =
            this.prefix + "problemVcenterVmsCount";

         this.cNameProblemRDSHostsCount =
            this.prefix + "problemRDSHostsCount";

         this.cNameEventSeverityCounter =
            this.prefix + "eventSeverityCounter";
         // The nested utility is created only after cNameEventSeverityCounter is set, because that
         // name is its parent. Reversing the two steps would pass null and drop the prefix from
         // the nested names.
         this.eventSeverityCounterUtil =
            new EventSeverityCounterUtil(
               this.cNameEventSeverityCounter);
         this.cNameHealthCounter =
            this.prefix + "healthCounter";
         // In the same way, the health counter utility takes cNameHealthCounter as its parent, so
         // its category check reports "healthCounter.category".
         this.healthCounterUtil =
            new HealthCounterUtil(
               this.cNameHealthCounter);
      }

      /** Returns prefix. */
      public String getPrefix() {
         return this.prefix;
      }


      /** Sets sessionsCount. */
      public void setSessionsCount(
         final SystemStatusCounter data,
         final Object obj) {
         // sessionsCount is optional: null clears the field instead of faulting. This differs from
         // the required counts in HealthCounter and EventSeverityCounter.
         if (obj == null) {
            data.sessionsCount = null;
         } else if (obj instanceof Integer) {
            data.sessionsCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameSessionsCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets problemVcenterVmsCount. */
      public void setProblemVcenterVmsCount(
         final SystemStatusCounter data,
         final Object obj) {
         // Also optional: null clears problemVcenterVmsCount, and any non-Integer value raises an
         // invalid-type fault.
         if (obj == null) {
            data.problemVcenterVmsCount = null;
         } else if (obj instanceof Integer) {
            data.problemVcenterVmsCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameProblemVcenterVmsCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets problemRDSHostsCount. */
      public void setProblemRDSHostsCount(
         final SystemStatusCounter data,
         final Object obj) {
         // Also optional, with the same rules as the other two count members of this type.
         if (obj == null) {
            data.problemRDSHostsCount = null;
         } else if (obj instanceof Integer) {
            data.problemRDSHostsCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameProblemRDSHostsCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets eventSeverityCounter. */
      public void setEventSeverityCounter(
         final SystemStatusCounter data,
         final Object obj) {
         // A null eventSeverityCounter is accepted and removes the nested object. write and
         // validate then skip it.
         if (obj == null) {
            data.eventSeverityCounter = null;
         } else if (obj instanceof EventSeverityCounter) {
            data.eventSeverityCounter =
               (EventSeverityCounter)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameEventSeverityCounter,
               EventSeverityCounter.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets healthCounter. */
      public void setHealthCounter(
         final SystemStatusCounter data,
         final Object obj) {
         // healthCounter is required: null faults here, even though write and validate still guard
         // against a null nested object.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameHealthCounter,
               "A null value is invalid.");
         }
         // The HealthCounter is stored as given, with no checks. Its category is checked only when
         // validate runs.
         if (obj instanceof HealthCounter) {
            data.healthCounter = (HealthCounter)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameHealthCounter,
               HealthCounter.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets member's value. */
      public void setMember(
         final SystemStatusCounter data,
         final String prop,
         final Object obj,
         final boolean update) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Exact names are tested before the nested prefixes. Because each prefix ends in a dot, a
         // bare "healthCounter" can never fall into the prefix branch meant for its members.
         if (prop.equals(this.cNameSessionsCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setSessionsCount(data, obj);
         } else if (prop.equals(this.cNameProblemVcenterVmsCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setProblemVcenterVmsCount(data, obj);
         } else if (prop.equals(this.cNameProblemRDSHostsCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setProblemRDSHostsCount(data, obj);
         } else if (prop.equals(
            this.cNameEventSeverityCounter)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setEventSeverityCounter(data, obj);
         } else if (prop.startsWith(
            this.eventSeverityCounterUtil.getPrefix())) {
            // A dotted name below eventSeverityCounter is passed on whole, because the nested
            // utility's own names include the prefix. Example: "eventSeverityCounter.errorCount"
            // with 3 sets errorCount to 3 on the nested object.
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            // The nested object is created on demand, so a partial object that lists only nested
            // attributes still produces one. Order matters: a later whole-object entry replaces
            // members set earlier, and a later null whole-object entry clears them.
            if (data.eventSeverityCounter == null) {
               data.eventSeverityCounter =
                  new EventSeverityCounter();
            }
            this.eventSeverityCounterUtil.setMember(
               data.eventSeverityCounter, prop, obj, update);
         } else if (prop.equals(this.cNameHealthCounter)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setHealthCounter(data, obj);
         } else if (prop.startsWith(
            this.healthCounterUtil.getPrefix())) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            // The health counter is filled the same way: it is created when first needed, then the
            // nested utility assigns the dotted member, such as "healthCounter.totalCount".
            if (data.healthCounter == null) {
               data.healthCounter = new HealthCounter();
            }
            this.healthCounterUtil.setMember(
               data.healthCounter, prop, obj, update);
         } else {
            // Unknown names, including ones that match neither nested prefix, are ignored during
            // read and fault during update.
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop, "Invalid member name.");
            }
         }
      }

      /** Updates data. */
      public void update(
         final SystemStatusCounter data,
         final Map<String, Object> map) {
         // Nested dotted names fault under update too, so any non-empty map faults on its first
         // entry. An empty map only runs validate.
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      /** Returns the data object class. */
      @Override
      public Class<SystemStatusCounter> getDataObjectClass() {
         return SystemStatusCounter.class;
      }

      /** Creates a new instance of data object. */
      @Override
      public SystemStatusCounter create() {
         return new SystemStatusCounter();
      }

      /** Reads information from the partial object representing an object. */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         final SystemStatusCounter data,
         final DALEntityDefinition entityDefn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Attribute names arrive flat and dotted. The prefix dispatch in setMember turns them
         // into the nested object tree.
         for (final Map.Entry<String,Object> entry :
            entityDefn.entrySet(partialObject)) {
            setMember(
               data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** Writes the information to the partial object representing an object. */
      @Override
      public void write(
         final SystemStatusCounter data,
         final DALEntityDefinition entityDefnn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Scalar members are written only when the entity definition declares them. A whole
         // nested object is never written as one attribute; its members are written under their
         // dotted names instead.
         if (entityDefnn.getAttrDefn(this.cNameSessionsCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameSessionsCount,
               data.sessionsCount);
         }
         if (entityDefnn.getAttrDefn(
            this.cNameProblemVcenterVmsCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameProblemVcenterVmsCount,
               data.problemVcenterVmsCount);
         }
         if (entityDefnn.getAttrDefn(
            this.cNameProblemRDSHostsCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameProblemRDSHostsCount,
               data.problemRDSHostsCount);
         }

         // Nested members are written only when the nested object exists. When it is null, no
         // attribute for its members is set in the partial object.
         if (data.eventSeverityCounter != null) {
            this.eventSeverityCounterUtil.write(
               data.eventSeverityCounter,
               entityDefnn,
               partialObject);
         }
         // The health counter utility checks each dotted name such as "healthCounter.details"
         // against the same entity definition.
         if (data.healthCounter != null) {
            this.healthCounterUtil.write(
               data.healthCounter,
               entityDefnn,
               partialObject);
         }
      }

      /**
       * Validates the input value, and if it is acceptable for the member
       * identified by prop, returns the corresponding Java data type
       * value. Otherwise, signals an error.
       */
      @Override
      public Object checkForQuery(
         final String prop,
         final Object obj) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // The optional counts are returned boxed, without unboxing, so a null operand passes
         // through as null. Required counts in other utilities are unboxed instead.
         if (prop.equals(this.cNameSessionsCount)) {
            try {
               return (Integer)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameProblemVcenterVmsCount)) {
            try {
               return (Integer)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameProblemRDSHostsCount)) {
            try {
               return (Integer)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameEventSeverityCounter)) {
            // A whole nested object cannot be a query operand. Only its scalar members can be
            // queried, through dotted names.
            throw FaultUtil.createInvalidArgument(
               prop, "Cannot query on complex member.");
         } else if (prop.startsWith(
            this.eventSeverityCounterUtil.getPrefix())) {
            // The nested utility's result is returned unchanged. Example:
            // "eventSeverityCounter.warningCount" with Integer 4 returns 4.
            return this.eventSeverityCounterUtil.checkForQuery(
               prop, obj);
         } else if (prop.equals(this.cNameHealthCounter)) {
            throw FaultUtil.createInvalidArgument(
               prop, "Cannot query on complex member.");
         } else if (prop.startsWith(this.healthCounterUtil.getPrefix())) {
            // Health members are checked by HealthCounterUtil, so "healthCounter.details" with a
            // MapEntry array returns a list.
            return this.healthCounterUtil.checkForQuery(
               prop, obj);
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Returns the Java class for the specified property. */
      @Override
      public Class<?> getClass(
         final String prop) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Unlike checkForQuery, this method reports a class for the whole nested objects as well
         // as for their dotted members.
         if (prop.equals(this.cNameSessionsCount)) {
            return Integer.class;
         } else if (prop.equals(this.cNameProblemVcenterVmsCount)) {
            return Integer.class;
         } else if (prop.equals(this.cNameProblemRDSHostsCount)) {
            return Integer.class;
         } else if (prop.equals(this.cNameEventSeverityCounter)) {
            return EventSeverityCounter.class;
         } else if (prop.startsWith(
            this.eventSeverityCounterUtil.getPrefix())) {
            return this.eventSeverityCounterUtil.getClass(prop);
         } else if (prop.equals(this.cNameHealthCounter)) {
            return HealthCounter.class;
         } else if (prop.startsWith(this.healthCounterUtil.getPrefix())) {
            return this.healthCounterUtil.getClass(prop);

         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Validates the object. */
      public void validate(
         final SystemStatusCounter obj) {
         // Only nested objects that are present are validated. EventSeverityCounterUtil.validate
         // has an empty body, so in practice only the health counter's category is checked.
         if (obj.eventSeverityCounter != null) {
            this.eventSeverityCounterUtil.validate(obj.eventSeverityCounter);
         }
         if (obj.healthCounter != null) {
            this.healthCounterUtil.validate(obj.healthCounter);
         }

      }

      /** Compares the input SystemStatusCounter object and the given object. */
      @Override
      public List<ChangeDescription> diff(
         final SystemStatusCounter obj1,
         final SystemStatusCounter obj2) {
         // Scalar members are compared the same way as in the other utilities, with a null side
         // treated as all members null.
         final List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();
         final Integer sessionsCount1 = (obj1 == null) ? null :
            obj1.sessionsCount;
         final Integer sessionsCount2 = (obj2 == null) ? null :
            obj2.sessionsCount;
         if (!DiffUtil.equals(sessionsCount1, sessionsCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameSessionsCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(sessionsCount1),
                  DiffUtil.objectToString(sessionsCount2)));
         }
         final Integer problemVcenterVmsCount1 = (obj1 == null) ? null :
            obj1.problemVcenterVmsCount;
         final Integer problemVcenterVmsCount2 = (obj2 == null) ? null :
            obj2.problemVcenterVmsCount;
         if (!DiffUtil.equals(problemVcenterVmsCount1,
            problemVcenterVmsCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameProblemVcenterVmsCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(problemVcenterVmsCount1),
                  DiffUtil.objectToString(problemVcenterVmsCount2)));
         }
         final Integer problemRDSHostsCount1 = (obj1 == null) ? null :
            obj1.problemRDSHostsCount;
         final Integer problemRDSHostsCount2 = (obj2 == null) ? null :
            obj2.problemRDSHostsCount;
         if (!DiffUtil.equals(problemRDSHostsCount1, problemRDSHostsCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameProblemRDSHostsCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(problemRDSHostsCount1),
                  DiffUtil.objectToString(problemRDSHostsCount2)));
         }
         // The nested objects are compared by their own utilities, which cope with a null on
         // either side and emit dotted names. Example: adding a health counter with category set
         // yields an entry named "healthCounter.category".
         final EventSeverityCounter eventSeverityCounter1 =
            (obj1 == null) ? null : obj1.eventSeverityCounter;
         final EventSeverityCounter eventSeverityCounter2 =
            (obj2 == null) ? null : obj2.eventSeverityCounter;
         changes.addAll(this.eventSeverityCounterUtil.diff(
            eventSeverityCounter1, eventSeverityCounter2));
         final HealthCounter healthCounter1 =
            (obj1 == null) ? null : obj1.healthCounter;
         final HealthCounter healthCounter2 =
            (obj2 == null) ? null : obj2.healthCounter;
         changes.addAll(this.healthCounterUtil.diff(
            healthCounter1, healthCounter2));

         // The scalar changes come first, then the event-severity changes, then the health
         // changes.
         return changes;
      }


   }


   /**
    * Utility class for EventSeverityCounter.
    */
   class EventSeverityCounterUtil
   implements ServerUtil<Monitoring.EventSeverityCounter> {

      /**
       * Prefix and full names for the two counts; under SystemStatusCounterUtil the prefix is
       * "eventSeverityCounter.".
       */
      private final String prefix;
      private final String cNameErrorCount;
      private final String cNameWarningCount;

      /** Creates a new instance. */
      public EventSeverityCounterUtil() {
         this(null);
      }

      /** Creates a new instance. */
      public EventSeverityCounterUtil(
         final String parent) {
         // Example: parent "eventSeverityCounter" gives cNameWarningCount
         // "eventSeverityCounter.warningCount". With no parent the name is plain "warningCount".
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }
         this.cNameErrorCount = this.prefix + "errorCount";
         this.cNameWarningCount = this.prefix + "warningCount";
      }

      /** Returns prefix. */
      public String getPrefix() {
         return this.prefix;
      }

      /** Sets errorCount. */
      public void setErrorCount(
         final EventSeverityCounter data,
         final Object obj) {
         // Both counts are required: null is refused, and only an Integer is stored.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameErrorCount,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.errorCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameErrorCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets warningCount. */
      public void setWarningCount(
         final EventSeverityCounter data,
         final Object obj) {
         // warningCount follows the same rules as errorCount, with no range or relation check.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameWarningCount,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.warningCount = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameWarningCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets member's value. */
      public void setMember(
         final EventSeverityCounter data,
         final String prop,
         final Object obj,
         final boolean update) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Both members are read-only. With update true either name faults before anything is
         // assigned.
         if (prop.equals(this.cNameErrorCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setErrorCount(data, obj);
         } else if (prop.equals(this.cNameWarningCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setWarningCount(data, obj);
         } else {
            // Unknown names are ignored during read. This matters when the parent hands over every
            // name beginning with the prefix, since names that match neither count do nothing.
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop, "Invalid member name.");
            }
         }
      }

      /** Updates data. */
      public void update(
         final EventSeverityCounter data,
         final Map<String, Object> map) {
         // Any non-empty map faults on its first entry, so only an empty map reaches validate,
         // which does nothing for this type.
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      /** Returns the data object class. */
      @Override
      public Class<EventSeverityCounter> getDataObjectClass() {
         return EventSeverityCounter.class;
      }

      /** Creates a new instance of data object. */
      @Override
      public EventSeverityCounter create() {
         return new EventSeverityCounter();
      }

      /** Reads information from the partial object representing an object. */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         final EventSeverityCounter data,
         final DALEntityDefinition entityDefn,
         final DALObjectStore.DALPartialObject partialObject) {
         // A null value for either count faults, which stops the read.
         for (final Map.Entry<String,Object> entry :
            entityDefn.entrySet(partialObject)) {
            setMember(
               data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** Writes the information to the partial object representing an object. */
      @Override
      public void write(
         final EventSeverityCounter data,
         final DALEntityDefinition entityDefnn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Each count is written only when its full, possibly dotted, name is declared in the
         // entity definition.
         if (entityDefnn.getAttrDefn(this.cNameErrorCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameErrorCount,
               data.errorCount);
         }
         if (entityDefnn.getAttrDefn(this.cNameWarningCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameWarningCount,
               data.warningCount);
         }
      }

      /**
       * Validates the input value, and if it is acceptable for the member
       * identified by prop, returns the corresponding Java data type
       * value. Otherwise, signals an error.
       */
      @Override
      public Object checkForQuery(
         final String prop,
         final Object obj) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Both counts are unboxed to int. A non-Integer operand faults naming Integer.
         if (prop.equals(this.cNameErrorCount)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameWarningCount)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Returns the Java class for the specified property. */
      @Override
      public Class<?> getClass(
         final String prop) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Both members report Integer. Any other name faults, including the bare parent name.
         if (prop.equals(this.cNameErrorCount)) {
            return Integer.class;
         } else if (prop.equals(this.cNameWarningCount)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Validates the object. */
      public void validate(
         final EventSeverityCounter obj) {

      }

      /** Compares the input EventSeverityCounter object and the given object. */
      @Override
      public List<ChangeDescription> diff(
         final EventSeverityCounter obj1,
         final EventSeverityCounter obj2) {
         // errorCount and warningCount are compared in that order. Each difference gives one
         // MODIFY entry named with the full dotted name.
         final List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();
         final Integer errorCount1 = (obj1 == null) ? null :
            obj1.errorCount;
         final Integer errorCount2 = (obj2 == null) ? null :
            obj2.errorCount;
         if (!DiffUtil.equals(errorCount1, errorCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameErrorCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(errorCount1),
                  DiffUtil.objectToString(errorCount2)));
         }
         final Integer warningCount1 = (obj1 == null) ? null :
            obj1.warningCount;
         final Integer warningCount2 = (obj2 == null) ? null :
            obj2.warningCount;
         if (!DiffUtil.equals(warningCount1, warningCount2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameWarningCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(warningCount1),
                  DiffUtil.objectToString(warningCount2)));
         }

         return changes;
      }


   }


   /**
    * Utility class for PodSessionCounter.
    */
   class PodSessionCounterUtil
   implements ServerUtil<Monitoring.PodSessionCounter> {

      /**
       * Full names for the five pod members. The first three are required, and the two session
       * counts may be null.
       */
      private final String prefix;
      private final String cNamePodId;
      private final String cNamePodName;
      private final String cNameLocalPod;
      private final String cNameNumBrokeredSessions;
      private final String cNameNumHostedSessions;

      /** Creates a new instance. */
      public PodSessionCounterUtil() {
         this(null);
      }

      /** Creates a new instance. */
      public PodSessionCounterUtil(
         final String parent) {
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }
         // Example: with no parent these are plain "podId", "podName" and "localPod". With parent
         // "p" they become "p.podId" and so on.
         this.cNamePodId = this.prefix + "podId";
         this.cNamePodName = this.prefix + "podName";
         this.cNameLocalPod = this.prefix + "localPod";
         this.cNameNumBrokeredSessions =
            this.prefix + "numBrokeredSessions";
         this.cNameNumHostedSessions =
            this.prefix + "numHostedSessions";
      }

      /** Returns prefix. */
      public String getPrefix() {
         return this.prefix;
      }

      /** Sets podId. */
      public void setPodId(
         final PodSessionCounter data,
         final Object obj) {
         // podId is required and must be a PodId instance, or an invalid-type fault naming PodId
         // is raised.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNamePodId,
               "A null value is invalid.");
         }
         if (obj instanceof PodId) {
            data.podId = (PodId)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNamePodId,
               PodId.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets podName. */
      public void setPodName(
         final PodSessionCounter data,
         final Object obj) {
         // podName is required, and an empty string passes because only null and the type are
         // checked.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNamePodName,
               "A null value is invalid.");
         }
         if (obj instanceof String) {
            data.podName = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNamePodName,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets localPod. */
      public void setLocalPod(
         final PodSessionCounter data,
         final Object obj) {
         // localPod must be a Boolean object. A null value faults here rather than being treated
         // as false.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameLocalPod,
               "A null value is invalid.");
         }
         if (obj instanceof Boolean) {
            data.localPod = (Boolean)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameLocalPod,
               Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets numBrokeredSessions. */
      public void setNumBrokeredSessions(
         final PodSessionCounter data,
         final Object obj) {
         // numBrokeredSessions is optional: null clears it, and an Integer is stored as given.
         if (obj == null) {
            data.numBrokeredSessions = null;
         } else if (obj instanceof Integer) {
            data.numBrokeredSessions = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameNumBrokeredSessions,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets numHostedSessions. */
      public void setNumHostedSessions(
         final PodSessionCounter data,
         final Object obj) {
         // numHostedSessions has the same optional rule as numBrokeredSessions.
         if (obj == null) {
            data.numHostedSessions = null;
         } else if (obj instanceof Integer) {
            data.numHostedSessions = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameNumHostedSessions,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets member's value. */
      public void setMember(
         final PodSessionCounter data,
         final String prop,
         final Object obj,
         final boolean update) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Every member is read-only, including the optional session counts, so update with any
         // known name faults.
         if (prop.equals(this.cNamePodId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setPodId(data, obj);
         } else if (prop.equals(this.cNamePodName)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setPodName(data, obj);
         } else if (prop.equals(this.cNameLocalPod)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setLocalPod(data, obj);
         } else if (prop.equals(this.cNameNumBrokeredSessions)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setNumBrokeredSessions(data, obj);
         } else if (prop.equals(this.cNameNumHostedSessions)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setNumHostedSessions(data, obj);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop, "Invalid member name.");
            }
         }
      }

      /** Updates data. */
      public void update(
         final PodSessionCounter data,
         final Map<String, Object> map) {
         // Any entry in the map faults, so only an empty map gets as far as validate, which has an
         // empty body here.
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      /** Returns the data object class. */
      @Override
      public Class<PodSessionCounter> getDataObjectClass() {
         return PodSessionCounter.class;
      }

      /** Creates a new instance of data object. */
      @Override
      public PodSessionCounter create() {
         return new PodSessionCounter();
      }

      /** Reads information from the partial object representing an object. */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         final PodSessionCounter data,
         final DALEntityDefinition entityDefn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Reading stops at the first required member whose value is null. Members read before it
         // stay set.
         for (final Map.Entry<String,Object> entry :
            entityDefn.entrySet(partialObject)) {
            setMember(
               data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** Writes the information to the partial object representing an object. */
      @Override
      public void write(
         final PodSessionCounter data,
         final DALEntityDefinition entityDefnn,
         final DALObjectStore.DALPartialObject partialObject) {
         // A required member that was never read is written as null when its attribute is
         // declared.
         if (entityDefnn.getAttrDefn(this.cNamePodId) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNamePodId,
               data.podId);
         }
         if (entityDefnn.getAttrDefn(this.cNamePodName) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNamePodName,
               data.podName);
         }
         if (entityDefnn.getAttrDefn(this.cNameLocalPod) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameLocalPod,
               data.localPod);
         }
         if (entityDefnn.getAttrDefn(this.cNameNumBrokeredSessions) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameNumBrokeredSessions,
               data.numBrokeredSessions);
         }
         if (entityDefnn.getAttrDefn(this.cNameNumHostedSessions) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameNumHostedSessions,
               data.numHostedSessions);
         }
      }

      /**
       * Validates the input value, and if it is acceptable for the member
       * identified by prop, returns the corresponding Java data type
       * value. Otherwise, signals an error.
       */
      @Override
      public Object checkForQuery(
         final String prop,
         final Object obj) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // podId is checked by a cast alone, so a null operand is returned as null.
         if (prop.equals(this.cNamePodId)) {
            try {
               return (PodId)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  PodId.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNamePodName)) {
            try {
               return (String)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameLocalPod)) {
            // localPod is unboxed with booleanValue, so Boolean.TRUE returns true boxed again as
            // the Object result.
            try {
               return ((Boolean)obj).booleanValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Boolean.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameNumBrokeredSessions)) {
            // The optional session counts are returned boxed and are not unboxed.
            try {
               return (Integer)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameNumHostedSessions)) {
            try {
               return (Integer)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Returns the Java class for the specified property. */
      @Override
      public Class<?> getClass(
         final String prop) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Each of the five names maps to its wrapper or identifier class. Any other name faults.
         if (prop.equals(this.cNamePodId)) {
            return PodId.class;
         } else if (prop.equals(this.cNamePodName)) {
            return String.class;
         } else if (prop.equals(this.cNameLocalPod)) {
            return Boolean.class;
         } else if (prop.equals(this.cNameNumBrokeredSessions)) {
            return Integer.class;
         } else if (prop.equals(this.cNameNumHostedSessions)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Validates the object. */
      public void validate(
         final PodSessionCounter obj) {

      }

      /** Compares the input PodSessionCounter object and the given object. */
      @Override
      public List<ChangeDescription> diff(
         final PodSessionCounter obj1,
         final PodSessionCounter obj2) {
         // The members are compared in declaration order. Example: localPod true in obj1 and false
         // in obj2 gives one MODIFY entry named cNameLocalPod.
         final List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();
         final PodId podId1 = (obj1 == null) ? null :
            obj1.podId;
         final PodId podId2 = (obj2 == null) ? null :
            obj2.podId;
         if (!DiffUtil.equals(podId1, podId2)) {
            changes.add(
               new ChangeDescription(
                  this.cNamePodId,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(podId1),
                  DiffUtil.objectToString(podId2)));
         }
         final String podName1 = (obj1 == null) ? null :
            obj1.podName;
         final String podName2 = (obj2 == null) ? null :
            obj2.podName;
         if (!DiffUtil.equals(podName1, podName2)) {
            changes.add(
               new ChangeDescription(
                  this.cNamePodName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(podName1),
                  DiffUtil.objectToString(podName2)));
         }
         final Boolean localPod1 = (obj1 == null) ? null :
            obj1.localPod;
         final Boolean localPod2 = (obj2 == null) ? null :
            obj2.localPod;
         if (!DiffUtil.equals(localPod1, localPod2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameLocalPod,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(localPod1),
                  DiffUtil.objectToString(localPod2)));
         }
         final Integer numBrokeredSessions1 = (obj1 == null) ? null :
            obj1.numBrokeredSessions;
         final Integer numBrokeredSessions2 = (obj2 == null) ? null :
            obj2.numBrokeredSessions;
         if (!DiffUtil.equals(numBrokeredSessions1, numBrokeredSessions2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameNumBrokeredSessions,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(numBrokeredSessions1),
                  DiffUtil.objectToString(numBrokeredSessions2)));
         }
         final Integer numHostedSessions1 = (obj1 == null) ? null :
            obj1.numHostedSessions;
         final Integer numHostedSessions2 = (obj2 == null) ? null :
            obj2.numHostedSessions;
         if (!DiffUtil.equals(numHostedSessions1, numHostedSessions2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameNumHostedSessions,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(numHostedSessions1),
                  DiffUtil.objectToString(numHostedSessions2)));
         }

         return changes;
      }


   }


   /**
    * Utility class for GECounter.
    */
   class GECounterUtil
   implements ServerUtil<Monitoring.GECounter> {

      /**
       * Full names for three required Integer members.
       */
      private final String prefix;
      private final String cNameLocalCapacity;
      private final String cNameLocalOccupancy;
      private final String cNameLocalConnectedSessions;

      /** Creates a new instance. */
      public GECounterUtil() {
         this(null);
      }

      /** Creates a new instance. */
      public GECounterUtil(
         final String parent) {
         // Example: parent "ge" gives "ge.localCapacity", "ge.localOccupancy" and
         // "ge.localConnectedSessions".
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }
         this.cNameLocalCapacity = this.prefix + "localCapacity";
         this.cNameLocalOccupancy = this.prefix + "localOccupancy";
         this.cNameLocalConnectedSessions =
            this.prefix + "localConnectedSessions";
      }

      /** Returns prefix. */
      public String getPrefix() {
         return this.prefix;
      }

      /** Sets localCapacity. */
      public void setLocalCapacity(
         final GECounter data,
         final Object obj) {
         // localCapacity is required. Null faults, and no check relates it to localOccupancy.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameLocalCapacity,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.localCapacity = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameLocalCapacity,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets localOccupancy. */
      public void setLocalOccupancy(
         final GECounter data,
         final Object obj) {
         // localOccupancy has the same null and type rules. Its value is never compared with
         // localCapacity.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameLocalOccupancy,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.localOccupancy = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameLocalOccupancy,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets localConnectedSessions. */
      public void setLocalConnectedSessions(
         final GECounter data,
         final Object obj) {
         // localConnectedSessions is required too, and only its type is checked.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameLocalConnectedSessions,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.localConnectedSessions = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameLocalConnectedSessions,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets member's value. */
      public void setMember(
         final GECounter data,
         final String prop,
         final Object obj,
         final boolean update) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // All three members are read-only, so update faults and only read assigns.
         if (prop.equals(this.cNameLocalCapacity)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setLocalCapacity(data, obj);
         } else if (prop.equals(this.cNameLocalOccupancy)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setLocalOccupancy(data, obj);
         } else if (prop.equals(this.cNameLocalConnectedSessions)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setLocalConnectedSessions(data, obj);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop, "Invalid member name.");
            }
         }
      }

      /** Updates data. */
      public void update(
         final GECounter data,
         final Map<String, Object> map) {
         // Any named entry faults, so validate, which has an empty body, runs only for an empty
         // map.
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      /** Returns the data object class. */
      @Override
      public Class<GECounter> getDataObjectClass() {
         return GECounter.class;
      }

      /** Creates a new instance of data object. */
      @Override
      public GECounter create() {
         return new GECounter();
      }

      /** Reads information from the partial object representing an object. */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         final GECounter data,
         final DALEntityDefinition entityDefn,
         final DALObjectStore.DALPartialObject partialObject) {
         // A null value for any of the three members faults during the read, because all of them
         // are required.
         for (final Map.Entry<String,Object> entry :
            entityDefn.entrySet(partialObject)) {
            setMember(
               data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** Writes the information to the partial object representing an object. */
      @Override
      public void write(
         final GECounter data,
         final DALEntityDefinition entityDefnn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Each member is written only when its full name is declared in the entity definition.
         if (entityDefnn.getAttrDefn(this.cNameLocalCapacity) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameLocalCapacity,
               data.localCapacity);
         }
         if (entityDefnn.getAttrDefn(this.cNameLocalOccupancy) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameLocalOccupancy,
               data.localOccupancy);
         }
         if (entityDefnn.getAttrDefn(this.cNameLocalConnectedSessions) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameLocalConnectedSessions,
               data.localConnectedSessions);
         }
      }

      /**
       * Validates the input value, and if it is acceptable for the member
       * identified by prop, returns the corresponding Java data type
       * value. Otherwise, signals an error.
       */
      @Override
      public Object checkForQuery(
         final String prop,
         final Object obj) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // All three members are unboxed to int. Example: Integer 40 returns 40, and a String
         // operand faults naming Integer.
         if (prop.equals(this.cNameLocalCapacity)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameLocalOccupancy)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameLocalConnectedSessions)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Returns the Java class for the specified property. */
      @Override
      public Class<?> getClass(
         final String prop) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Each of the three members reports Integer, and any other name faults.
         if (prop.equals(this.cNameLocalCapacity)) {
            return Integer.class;
         } else if (prop.equals(this.cNameLocalOccupancy)) {
            return Integer.class;
         } else if (prop.equals(this.cNameLocalConnectedSessions)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Validates the object. */
      public void validate(
         final GECounter obj) {

      }

      /** Compares the input GECounter object and the given object. */
      @Override
      public List<ChangeDescription> diff(
         final GECounter obj1,
         final GECounter obj2) {
         // The three counts are compared in declaration order. An empty list means no count
         // differs.
         final List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();
         final Integer localCapacity1 = (obj1 == null) ? null :
            obj1.localCapacity;
         final Integer localCapacity2 = (obj2 == null) ? null :
            obj2.localCapacity;
         if (!DiffUtil.equals(localCapacity1, localCapacity2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameLocalCapacity,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(localCapacity1),
                  DiffUtil.objectToString(localCapacity2)));
         }
         final Integer localOccupancy1 = (obj1 == null) ? null :
            obj1.localOccupancy;
         final Integer localOccupancy2 = (obj2 == null) ? null :
            obj2.localOccupancy;
         if (!DiffUtil.equals(localOccupancy1, localOccupancy2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameLocalOccupancy,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(localOccupancy1),
                  DiffUtil.objectToString(localOccupancy2)));
         }
         final Integer localConnectedSessions1 = (obj1 == null) ? null :
            obj1.localConnectedSessions;
         final Integer localConnectedSessions2 = (obj2 == null) ? null :
            obj2.localConnectedSessions;
         if (!DiffUtil.equals(localConnectedSessions1, localConnectedSessions2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameLocalConnectedSessions,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(localConnectedSessions1),
                  DiffUtil.objectToString(localConnectedSessions2)));
         }

         return changes;
      }


   }


   /**
    * Utility class for DesktopCounter.
    */
   class DesktopCounterUtil
   implements ServerUtil<Monitoring.DesktopCounter> {

      /**
       * Full names for the desktop identifier and three required counts.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameNumMachines;
      private final String cNameOccupancy;
      private final String cNameConnectedSessions;

      /** Creates a new instance. */
      public DesktopCounterUtil() {
         this(null);
      }

      /** Creates a new instance. */
      public DesktopCounterUtil(
         final String parent) {
         // Example: with no parent, cNameConnectedSessions is "connectedSessions".
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNameNumMachines = this.prefix + "numMachines";
         this.cNameOccupancy = this.prefix + "occupancy";
         this.cNameConnectedSessions =
            this.prefix + "connectedSessions";
      }

      /** Returns prefix. */
      public String getPrefix() {
         return this.prefix;
      }

      /** Sets id. */
      public void setId(
         final DesktopCounter data,
         final Object obj) {
         // id is required and must be a DesktopId. Any other identifier type raises an
         // invalid-type fault naming DesktopId.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameId,
               "A null value is invalid.");
         }
         if (obj instanceof DesktopId) {
            data.id = (DesktopId)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameId,
               DesktopId.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets numMachines. */
      public void setNumMachines(
         final DesktopCounter data,
         final Object obj) {
         // numMachines is required. Only the type is checked, with no relation to occupancy.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameNumMachines,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.numMachines = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameNumMachines,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets occupancy. */
      public void setOccupancy(
         final DesktopCounter data,
         final Object obj) {
         // occupancy is required, with no range check against numMachines.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameOccupancy,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.occupancy = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameOccupancy,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets connectedSessions. */
      public void setConnectedSessions(
         final DesktopCounter data,
         final Object obj) {
         // connectedSessions is required, and only its type is checked.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameConnectedSessions,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.connectedSessions = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameConnectedSessions,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets member's value. */
      public void setMember(
         final DesktopCounter data,
         final String prop,
         final Object obj,
         final boolean update) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // All four members are read-only. With update true the id branch faults before setId
         // runs.
         if (prop.equals(this.cNameId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setId(data, obj);
         } else if (prop.equals(this.cNameNumMachines)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setNumMachines(data, obj);
         } else if (prop.equals(this.cNameOccupancy)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setOccupancy(data, obj);
         } else if (prop.equals(this.cNameConnectedSessions)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setConnectedSessions(data, obj);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop, "Invalid member name.");
            }
         }
      }

      /** Updates data. */
      public void update(
         final DesktopCounter data,
         final Map<String, Object> map) {
         // A non-empty map faults on its first entry. An empty map runs validate, which does
         // nothing for this type.
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      /** Returns the data object class. */
      @Override
      public Class<DesktopCounter> getDataObjectClass() {
         return DesktopCounter.class;
      }

      /** Creates a new instance of data object. */
      @Override
      public DesktopCounter create() {
         return new DesktopCounter();
      }

      /** Reads information from the partial object representing an object. */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         final DesktopCounter data,
         final DALEntityDefinition entityDefn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Attributes whose names are not desktop members are skipped without a fault, because
         // update is false.
         for (final Map.Entry<String,Object> entry :
            entityDefn.entrySet(partialObject)) {
            setMember(
               data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** Writes the information to the partial object representing an object. */
      @Override
      public void write(
         final DesktopCounter data,
         final DALEntityDefinition entityDefnn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Each of the four members is written only when the entity definition declares it.
         if (entityDefnn.getAttrDefn(this.cNameId) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameId,
               data.id);
         }
         if (entityDefnn.getAttrDefn(this.cNameNumMachines) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameNumMachines,
               data.numMachines);
         }
         if (entityDefnn.getAttrDefn(this.cNameOccupancy) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameOccupancy,
               data.occupancy);
         }
         if (entityDefnn.getAttrDefn(this.cNameConnectedSessions) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameConnectedSessions,
               data.connectedSessions);
         }
      }

      /**
       * Validates the input value, and if it is acceptable for the member
       * identified by prop, returns the corresponding Java data type
       * value. Otherwise, signals an error.
       */
      @Override
      public Object checkForQuery(
         final String prop,
         final Object obj) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // The id is checked by a cast alone and returned unchanged. The three counts below are
         // unboxed.
         if (prop.equals(this.cNameId)) {
            try {
               return (DesktopId)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  DesktopId.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameNumMachines)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameOccupancy)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameConnectedSessions)) {
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Returns the Java class for the specified property. */
      @Override
      public Class<?> getClass(
         final String prop) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // The id reports DesktopId, and the three counts report Integer.
         if (prop.equals(this.cNameId)) {
            return DesktopId.class;
         } else if (prop.equals(this.cNameNumMachines)) {
            return Integer.class;
         } else if (prop.equals(this.cNameOccupancy)) {
            return Integer.class;
         } else if (prop.equals(this.cNameConnectedSessions)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Validates the object. */
      public void validate(
         final DesktopCounter obj) {

      }

      /** Compares the input DesktopCounter object and the given object. */
      @Override
      public List<ChangeDescription> diff(
         final DesktopCounter obj1,
         final DesktopCounter obj2) {
         // The id is compared with DiffUtil.equals, as the counts are. The string form of each
         // DesktopId comes from DiffUtil.objectToString.
         final List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();
         final DesktopId id1 = (obj1 == null) ? null :
            obj1.id;
         final DesktopId id2 = (obj2 == null) ? null :
            obj2.id;
         if (!DiffUtil.equals(id1, id2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameId,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(id1),
                  DiffUtil.objectToString(id2)));
         }
         final Integer numMachines1 = (obj1 == null) ? null :
            obj1.numMachines;
         final Integer numMachines2 = (obj2 == null) ? null :
            obj2.numMachines;
         if (!DiffUtil.equals(numMachines1, numMachines2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameNumMachines,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(numMachines1),
                  DiffUtil.objectToString(numMachines2)));
         }
         final Integer occupancy1 = (obj1 == null) ? null :
            obj1.occupancy;
         final Integer occupancy2 = (obj2 == null) ? null :
            obj2.occupancy;
         if (!DiffUtil.equals(occupancy1, occupancy2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameOccupancy,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(occupancy1),
                  DiffUtil.objectToString(occupancy2)));
         }
         final Integer connectedSessions1 = (obj1 == null) ? null :
            obj1.connectedSessions;
         final Integer connectedSessions2 = (obj2 == null) ? null :
            obj2.connectedSessions;
         if (!DiffUtil.equals(connectedSessions1, connectedSessions2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameConnectedSessions,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(connectedSessions1),
                  DiffUtil.objectToString(connectedSessions2)));
         }

         return changes;
      }


   }


   /**
    * Utility class for APIMetricsInfo.
    */
   class APIMetricsInfoUtil
   implements ServerUtil<Monitoring.APIMetricsInfo> {

      /**
       * Full names for the identifier, the host name and the apiMetrics array.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameHostName;
      private final String cNameApiMetrics;

      /** Creates a new instance. */
      public APIMetricsInfoUtil() {
         this(null);
      }

      /** Creates a new instance. */
      public APIMetricsInfoUtil(
         final String parent) {
         // Example: with no parent, cNameApiMetrics is "apiMetrics", which validate then uses as
         // the base of indexed names.
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNameHostName = this.prefix + "hostName";
         this.cNameApiMetrics = this.prefix + "apiMetrics";
      }

      /** Returns prefix. */
      public String getPrefix() {
         return this.prefix;
      }

      /** Returns apiMetrics. */
      public List<APIMetrics> getApiMetrics(
         final APIMetricsInfo data) {
         // Each call returns a fresh list, and a null array gives an empty list. This is the form
         // write hands to the partial object.
         final List<APIMetrics> list = new ArrayList<APIMetrics>();
         if (data.apiMetrics == null) {
            return list;
         }
         for (final APIMetrics element : data.apiMetrics) {
            list.add(element);
         }
         return list;
      }

      /** Sets id. */
      public void setId(
         final APIMetricsInfo data,
         final Object obj) {
         // id is required and must be a ConnectionServerId.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameId,
               "A null value is invalid.");
         }
         if (obj instanceof ConnectionServerId) {
            data.id = (ConnectionServerId)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameId,
               ConnectionServerId.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets hostName. */
      public void setHostName(
         final APIMetricsInfo data,
         final Object obj) {
         // hostName is required, and its contents are not checked.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameHostName,
               "A null value is invalid.");
         }
         if (obj instanceof String) {
            data.hostName = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameHostName,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets apiMetrics. */
      @SuppressWarnings("unchecked")
      public void setApiMetrics(
         final APIMetricsInfo data,
         final Object obj) {
         // apiMetrics is required to be non-null here. An empty List, however, is accepted and
         // stores null through the List overload.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameApiMetrics,
               "A null value is invalid.");
         }
         // A List is copied into a new array. An APIMetrics array is stored by reference, so later
         // changes to the caller's array show through.
         if (obj instanceof List) {
            setApiMetrics(data, (List<APIMetrics>)obj);
         } else if (obj instanceof APIMetrics[]) {
            data.apiMetrics = (APIMetrics[])obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameApiMetrics,
               APIMetrics[].class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets apiMetrics. */
      public void setApiMetrics(
         final APIMetricsInfo data,
         final List<APIMetrics> obj) {
         // Example: a List of two APIMetrics gives an array of length 2 in list order, and an
         // empty List gives null.
         if ((obj == null) || obj.isEmpty()) {
            data.apiMetrics = null;
         } else {
            data.apiMetrics = new APIMetrics[obj.size()];
            int i = 0;
            for (final APIMetrics elt : obj) {
               data.apiMetrics[i] = elt;
               i++;
            }
         }
      }

      /** Sets member's value. */
      public void setMember(
         final APIMetricsInfo data,
         final String prop,
         final Object obj,
         final boolean update) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // All three members are read-only. The Object overload of setApiMetrics is chosen because
         // obj is declared as Object.
         if (prop.equals(this.cNameId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setId(data, obj);
         } else if (prop.equals(this.cNameHostName)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setHostName(data, obj);
         } else if (prop.equals(this.cNameApiMetrics)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setApiMetrics(data, obj);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop, "Invalid member name.");
            }
         }
      }

      /** Updates data. */
      public void update(
         final APIMetricsInfo data,
         final Map<String, Object> map) {
         // Any named entry faults, so only an empty map reaches validate, which walks the
         // apiMetrics array.
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      /** Returns the data object class. */
      @Override
      public Class<APIMetricsInfo> getDataObjectClass() {
         return APIMetricsInfo.class;
      }

      /** Creates a new instance of data object. */
      @Override
      public APIMetricsInfo create() {
         return new APIMetricsInfo();
      }

      /** Reads information from the partial object representing an object. */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         final APIMetricsInfo data,
         final DALEntityDefinition entityDefn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Members are filled from the partial object, and unknown attribute names are ignored.
         for (final Map.Entry<String,Object> entry :
            entityDefn.entrySet(partialObject)) {
            setMember(
               data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** Writes the information to the partial object representing an object. */
      @Override
      public void write(
         final APIMetricsInfo data,
         final DALEntityDefinition entityDefnn,
         final DALObjectStore.DALPartialObject partialObject) {
         // id and hostName are written as held when their attributes are declared.
         if (entityDefnn.getAttrDefn(this.cNameId) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameId,
               data.id);
         }
         if (entityDefnn.getAttrDefn(this.cNameHostName) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameHostName,
               data.hostName);
         }
         // apiMetrics is written as a list, so a null array appears as an empty list.
         if (entityDefnn.getAttrDefn(this.cNameApiMetrics) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameApiMetrics,
               getApiMetrics(data));
         }
      }

      /**
       * Validates the input value, and if it is acceptable for the member
       * identified by prop, returns the corresponding Java data type
       * value. Otherwise, signals an error.
       */
      @Override
      public Object checkForQuery(
         final String prop,
         final Object obj) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // id and hostName are checked by a cast and returned unchanged. A null operand passes
         // through.
         if (prop.equals(this.cNameId)) {
            try {
               return (ConnectionServerId)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  ConnectionServerId.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameHostName)) {
            try {
               return (String)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameApiMetrics)) {
            // The apiMetrics operand must be an APIMetrics array and is returned as a list. A null
            // operand gives an empty list.
            final List<APIMetrics> list =
               new ArrayList<APIMetrics>();
            if (obj == null) {
               return list;
            }
            try {
               final APIMetrics[] array = (APIMetrics[])obj;
               for (final APIMetrics element : array) {
                  list.add(element);
               }
               return list;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  APIMetrics[].class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Returns the Java class for the specified property. */
      @Override
      public Class<?> getClass(
         final String prop) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // apiMetrics reports the array class, although write and checkForQuery hand out lists.
         if (prop.equals(this.cNameId)) {
            return ConnectionServerId.class;
         } else if (prop.equals(this.cNameHostName)) {
            return String.class;
         } else if (prop.equals(this.cNameApiMetrics)) {
            return APIMetrics[].class;
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Validates the object. */
      public void validate(
         final APIMetricsInfo obj) {
         // Each element gets its own utility, whose parent name carries the index, so a fault
         // inside names the exact element. A null array is skipped.
         if (obj.apiMetrics != null) {
            for (int i = 0; i < obj.apiMetrics.length; i++) {
               // Example: with no parent and two elements, the utilities get parents
               // "apiMetrics[0]" and "apiMetrics[1]". The element member names become
               // "apiMetrics[0].methodMetrics" and so on.
               final APIMetricsUtil util =
                  new APIMetricsUtil(
                     this.cNameApiMetrics + "[" + i + "]");
               util.validate(obj.apiMetrics[i]);
            }
         }
      }

      /** Compares the input APIMetricsInfo object and the given object. */
      @Override
      public List<ChangeDescription> diff(
         final APIMetricsInfo obj1,
         final APIMetricsInfo obj2) {
         // Only id and hostName are compared. The apiMetrics array is not included in the result.
         final List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();
         final ConnectionServerId id1 = (obj1 == null) ? null :
            obj1.id;
         final ConnectionServerId id2 = (obj2 == null) ? null :
            obj2.id;
         if (!DiffUtil.equals(id1, id2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameId,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(id1),
                  DiffUtil.objectToString(id2)));
         }
         final String hostName1 = (obj1 == null) ? null :
            obj1.hostName;
         final String hostName2 = (obj2 == null) ? null :
            obj2.hostName;
         if (!DiffUtil.equals(hostName1, hostName2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameHostName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(hostName1),
                  DiffUtil.objectToString(hostName2)));
         }

         // At most two entries are returned, one for id and one for hostName.
         return changes;
      }

   }


   /**
    * Utility class for APIMetrics.
    */
   class APIMetricsUtil
   implements ServerUtil<Monitoring.APIMetrics> {

      /**
       * Names are built from a parent that, when created by APIMetricsInfoUtil.validate, includes
       * an array index.
       */
      private final String prefix;
      private final String cNameServiceName;
      private final String cNameMethodMetrics;

      /** Creates a new instance. */
      public APIMetricsUtil() {
         this(null);
      }

      /** Creates a new instance. */
      public APIMetricsUtil(
         final String parent) {
         // Example: parent "apiMetrics[1]" gives cNameServiceName "apiMetrics[1].serviceName".
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }
         this.cNameServiceName = this.prefix + "serviceName";
         this.cNameMethodMetrics = this.prefix + "methodMetrics";
      }

      /** Returns prefix. */
      public String getPrefix() {
         return this.prefix;
      }

      /** Returns methodMetrics. */
      public List<MethodMetrics> getMethodMetrics(
         final APIMetrics data) {
         // Each call returns a fresh list copy of the methodMetrics array. A null array gives an
         // empty list.
         final List<MethodMetrics> list = new ArrayList<MethodMetrics>();
         if (data.methodMetrics == null) {
            return list;
         }
         for (final MethodMetrics element : data.methodMetrics) {
            list.add(element);
         }
         return list;
      }

      /** Sets serviceName. */
      public void setServiceName(
         final APIMetrics data,
         final Object obj) {
         // serviceName is required, and only its type is checked.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameServiceName,
               "A null value is invalid.");
         }
         if (obj instanceof String) {
            data.serviceName = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameServiceName,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets methodMetrics. */
      @SuppressWarnings("unchecked")
      public void setMethodMetrics(
         final APIMetrics data,
         final Object obj) {
         // methodMetrics must not be null. A List is copied, and an array is stored by reference.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameMethodMetrics,
               "A null value is invalid.");
         }
         if (obj instanceof List) {
            setMethodMetrics(data, (List<MethodMetrics>)obj);
         } else if (obj instanceof MethodMetrics[]) {
            data.methodMetrics = (MethodMetrics[])obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameMethodMetrics,
               MethodMetrics[].class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets methodMetrics. */
      public void setMethodMetrics(
         final APIMetrics data,
         final List<MethodMetrics> obj) {
         // A null or empty List stores null. Otherwise the elements are copied in order into an
         // array of the list's size.
         if ((obj == null) || obj.isEmpty()) {
            data.methodMetrics = null;
         } else {
            data.methodMetrics = new MethodMetrics[obj.size()];
            int i = 0;
            for (final MethodMetrics elt : obj) {
               data.methodMetrics[i] = elt;
               i++;
            }
         }
      }

      /** Sets member's value. */
      public void setMember(
         final APIMetrics data,
         final String prop,
         final Object obj,
         final boolean update) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Both members are read-only, so update with either name faults before anything is
         // assigned.
         if (prop.equals(this.cNameServiceName)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setServiceName(data, obj);
         } else if (prop.equals(this.cNameMethodMetrics)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setMethodMetrics(data, obj);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop, "Invalid member name.");
            }
         }
      }

      /** Updates data. */
      public void update(
         final APIMetrics data,
         final Map<String, Object> map) {
         // Any named entry faults. An empty map runs validate, which checks each methodMetrics
         // element.
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      /** Returns the data object class. */
      @Override
      public Class<APIMetrics> getDataObjectClass() {
         return APIMetrics.class;
      }

      /** Creates a new instance of data object. */
      @Override
      public APIMetrics create() {
         return new APIMetrics();
      }

      /** Reads information from the partial object representing an object. */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         final APIMetrics data,
         final DALEntityDefinition entityDefn,
         final DALObjectStore.DALPartialObject partialObject) {
         // A null serviceName or methodMetrics value from the partial object faults during the
         // read.
         for (final Map.Entry<String,Object> entry :
            entityDefn.entrySet(partialObject)) {
            setMember(
               data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** Writes the information to the partial object representing an object. */
      @Override
      public void write(
         final APIMetrics data,
         final DALEntityDefinition entityDefnn,
         final DALObjectStore.DALPartialObject partialObject) {
         // serviceName is written as held, and methodMetrics is written as a list.
         if (entityDefnn.getAttrDefn(this.cNameServiceName) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameServiceName,
               data.serviceName);
         }
         if (entityDefnn.getAttrDefn(this.cNameMethodMetrics) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameMethodMetrics,
               getMethodMetrics(data));
         }
      }

      /**
       * Validates the input value, and if it is acceptable for the member
       * identified by prop, returns the corresponding Java data type
       * value. Otherwise, signals an error.
       */
      @Override
      public Object checkForQuery(
         final String prop,
         final Object obj) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // serviceName is checked by a cast alone, so a null operand passes through.
         if (prop.equals(this.cNameServiceName)) {
            try {
               return (String)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameMethodMetrics)) {
            // The methodMetrics operand must be a MethodMetrics array and is returned as a list. A
            // null operand gives an empty list.
            final List<MethodMetrics> list =
               new ArrayList<MethodMetrics>();
            if (obj == null) {
               return list;
            }
            try {
               final MethodMetrics[] array = (MethodMetrics[])obj;
               for (final MethodMetrics element : array) {
                  list.add(element);
               }
               return list;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  MethodMetrics[].class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Returns the Java class for the specified property. */
      @Override
      public Class<?> getClass(
         final String prop) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // methodMetrics reports the array class, and any other name faults.
         if (prop.equals(this.cNameServiceName)) {
            return String.class;
         } else if (prop.equals(this.cNameMethodMetrics)) {
            return MethodMetrics[].class;
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Validates the object. */
      public void validate(
         final APIMetrics obj) {
         // Each element is checked by a MethodMetricsUtil whose parent carries the index. Because
         // that utility's validate has an empty body, the walk itself raises no fault.
         if (obj.methodMetrics != null) {
            for (int i = 0; i < obj.methodMetrics.length; i++) {
               // Example: under parent "apiMetrics[0]", the third element's utility gets
               // "apiMetrics[0].methodMetrics[2]" as its parent.
               final MethodMetricsUtil util =
                  new MethodMetricsUtil(
                     this.cNameMethodMetrics + "[" + i + "]");
               util.validate(obj.methodMetrics[i]);
            }
         }
      }

      /** Compares the input APIMetrics object and the given object. */
      @Override
      public List<ChangeDescription> diff(
         final APIMetrics obj1,
         final APIMetrics obj2) {
         // Only serviceName is compared. The methodMetrics array is not included.
         final List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();
         final String serviceName1 = (obj1 == null) ? null :
            obj1.serviceName;
         final String serviceName2 = (obj2 == null) ? null :
            obj2.serviceName;
         if (!DiffUtil.equals(serviceName1, serviceName2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameServiceName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(serviceName1),
                  DiffUtil.objectToString(serviceName2)));
         }

         // The list holds at most one entry, for serviceName.
         return changes;
      }

   }


   /**
    * Utility class for MethodMetrics.
    */
   class MethodMetricsUtil
   implements ServerUtil<Monitoring.MethodMetrics> {

      /**
       * Full names for the method name and its count. Both are required.
       */
      private final String prefix;
      private final String cNameMethodName;
      private final String cNameCount;

      /** Creates a new instance. */
      public MethodMetricsUtil() {
         this(null);
      }

      /** Creates a new instance. */
      public MethodMetricsUtil(
         final String parent) {
         // Example: parent "apiMetrics[0].methodMetrics[2]" gives cNameCount
         // "apiMetrics[0].methodMetrics[2].count".
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }
         this.cNameMethodName = this.prefix + "methodName";
         this.cNameCount = this.prefix + "count";
      }

      /** Returns prefix. */
      public String getPrefix() {
         return this.prefix;
      }

      /** Sets methodName. */
      public void setMethodName(
         final MethodMetrics data,
         final Object obj) {
         // methodName is required. An empty string passes, because only null and the type are
         // checked.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameMethodName,
               "A null value is invalid.");
         }
         if (obj instanceof String) {
            data.methodName = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameMethodName,
               String.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets count. */
      public void setCount(
         final MethodMetrics data,
         final Object obj) {
         // count is required, must be an Integer, and has no range check.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(
               this.cNameCount,
               "A null value is invalid.");
         }
         if (obj instanceof Integer) {
            data.count = (Integer)obj;
         } else {
            throw FaultUtil.createInvalidType(
               this.cNameCount,
               Integer.class,
               "Invalid argument type for this member.");
         }
      }

      /** Sets member's value. */
      public void setMember(
         final MethodMetrics data,
         final String prop,
         final Object obj,
         final boolean update) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // Both members are read-only, so update with either name faults.
         if (prop.equals(this.cNameMethodName)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setMethodName(data, obj);
         } else if (prop.equals(this.cNameCount)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop,
                  "Cannot update read-only member.");
            }
            setCount(data, obj);
         } else {
            if (update) {
               throw FaultUtil.createInvalidArgument(
                  prop, "Invalid member name.");
            }
         }
      }

      /** Updates data. */
      public void update(
         final MethodMetrics data,
         final Map<String, Object> map) {
         // Any named entry faults, so only an empty map gets as far as validate, which has an
         // empty body.
         for (final Map.Entry<String, Object> entry : map.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      /** Returns the data object class. */
      @Override
      public Class<MethodMetrics> getDataObjectClass() {
         return MethodMetrics.class;
      }

      /** Creates a new instance of data object. */
      @Override
      public MethodMetrics create() {
         return new MethodMetrics();
      }

      /** Reads information from the partial object representing an object. */
      @Override
      @SuppressWarnings("unchecked")
      public void read(
         final MethodMetrics data,
         final DALEntityDefinition entityDefn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Attributes are applied with update false, so unknown names are ignored and null
         // required values fault.
         for (final Map.Entry<String,Object> entry :
            entityDefn.entrySet(partialObject)) {
            setMember(
               data, entry.getKey(), entry.getValue(), false);
         }
      }

      /** Writes the information to the partial object representing an object. */
      @Override
      public void write(
         final MethodMetrics data,
         final DALEntityDefinition entityDefnn,
         final DALObjectStore.DALPartialObject partialObject) {
         // Each member is written only when its full name is declared in the entity definition.
         if (entityDefnn.getAttrDefn(this.cNameMethodName) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameMethodName,
               data.methodName);
         }
         if (entityDefnn.getAttrDefn(this.cNameCount) != null) {
            entityDefnn.setInPartialObject(
               partialObject,
               this.cNameCount,
               data.count);
         }
      }

      /**
       * Validates the input value, and if it is acceptable for the member
       * identified by prop, returns the corresponding Java data type
       * value. Otherwise, signals an error.
       */
      @Override
      public Object checkForQuery(
         final String prop,
         final Object obj) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // methodName is checked by a cast alone and returned unchanged.
         if (prop.equals(this.cNameMethodName)) {
            try {
               return (String)obj;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (prop.equals(this.cNameCount)) {
            // count is unboxed. Example: Integer 7 returns 7, and any non-Integer operand faults
            // naming Integer.
            try {
               return ((Integer)obj).intValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  prop,
                  Integer.class,
                  "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Returns the Java class for the specified property. */
      @Override
      public Class<?> getClass(
         final String prop) {
         if (prop == null) {
            throw FaultUtil.createInvalidArgument(
               "null",
               "Invalid member name.");
         }
         // methodName reports String and count reports Integer. Any other name faults.
         if (prop.equals(this.cNameMethodName)) {
            return String.class;
         } else if (prop.equals(this.cNameCount)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(
               prop, "Invalid member name.");
         }
      }

      /** Validates the object. */
      public void validate(
         final MethodMetrics obj) {

      }

      /** Compares the input MethodMetrics object and the given object. */
      @Override
      public List<ChangeDescription> diff(
         final MethodMetrics obj1,
         final MethodMetrics obj2) {
         // methodName and count are compared in that order. A null object on either side counts as
         // both members being null.
         final List<ChangeDescription> changes =
            new ArrayList<ChangeDescription>();
         final String methodName1 = (obj1 == null) ? null :
            obj1.methodName;
         final String methodName2 = (obj2 == null) ? null :
            obj2.methodName;
         if (!DiffUtil.equals(methodName1, methodName2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameMethodName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(methodName1),
                  DiffUtil.objectToString(methodName2)));
         }
         final Integer count1 = (obj1 == null) ? null :
            obj1.count;
         final Integer count2 = (obj2 == null) ? null :
            obj2.count;
         if (!DiffUtil.equals(count1, count2)) {
            changes.add(
               new ChangeDescription(
                  this.cNameCount,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(count1),
                  DiffUtil.objectToString(count2)));
         }

         // The list holds at most two entries, for methodName and count. It is empty when both
         // match.
         return changes;
      }


   }


}
