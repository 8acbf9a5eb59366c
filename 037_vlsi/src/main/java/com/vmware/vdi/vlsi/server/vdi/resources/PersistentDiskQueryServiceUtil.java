/*
 * Two ServerUtil helpers map dotted member names onto the fields of two data objects: a
 * persistent-disk query spec and the details of attaching a disk to a machine. Each helper builds
 * its full member names once in the constructor, from an optional prefix. Name-based setters, type
 * lookups, query-value checks, DAL reads and writes, and field-by-field diffs all go through
 * if/else chains on those names. update applies a map of values with unknown names rejected and
 * then calls validate, while read fills an object from a DAL partial object and skips names it
 * does not know. In the attachment-details helper every known member is read-only for update, so
 * only read can populate it.
 */
package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDiskQueryService.PersistentDiskMachineAttachmentDetails;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDiskQueryService.QuerySpec;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.MachineBasicState;
import com.vmware.vdi.vlsi.constants.vdi.resources.PersistentDiskConstants.IncompatibleReasonsForAttachMachine;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves only as a namespace for the two nested static helper classes; it declares no members of
 * its own.
 */
@Deprecated
public interface PersistentDiskQueryServiceUtil {
   /**
    * Converts between QuerySpec fields and named values. Of its four members, only id rejects
    * null; the other three accept null to clear the field.
    */
   @Deprecated
   public static class QuerySpecUtil implements ServerUtil<QuerySpec> {

      /**
       * Holds the prefix added to the member names used by this class.
       */
      private final String prefix;


      /**
       * Cached copy of the full name of the id member.
       */
      private final String cNameId;


      /**
       * Cached copy of the full name of the sortBy member.
       */
      private final String cNameSortBy;


      /**
       * Cached copy of the full name of the sortDescending member.
       */
      private final String cNameSortDescending;


      /**
       * Cached copy of the full name of the maxPageSize member.
       */
      private final String cNameMaxPageSize;


      /**
       * The default maximum page size.
       */
      public static final int DEFAULT_MAX_PAGE_SIZE = 1000;


      /**
       * Constructs a new instance without a prefix.
       */
      public QuerySpecUtil() {
         // Passing null gives bare member names such as "id" and "maxPageSize", with no leading
         // dot.
         this(null);
      }


      /**
       * Constructs a new instance using the given prefix.
       *
       * @param namePrefix
       *           The prefix to add to the member names used by this class.
       */
      public QuerySpecUtil(String namePrefix) {
         // Only null is treated as "no prefix". An empty string still gets the dot appended, so it
         // yields names like ".id".
         if (namePrefix == null) {
            this.prefix = "";
         } else {
            // For example, prefix "spec" gives prefix "spec." and member names "spec.id",
            // "spec.sortBy" and so on.
            this.prefix = namePrefix + '.';
         }
         // The names are final and computed here once, so every later lookup compares against
         // these exact strings.
         this.cNameId = prefix + "id";
         this.cNameSortBy = prefix + "sortBy";
         this.cNameSortDescending = prefix + "sortDescending";
         this.cNameMaxPageSize = prefix + "maxPageSize";
      }


      /**
       * Returns the stored form, which is either "" or the caller's prefix with a trailing dot
       * (for example "spec."), not the argument as it was passed.
       */
      public String getPrefix() {
         return prefix;
      }


      /**
       * Sets the id member of the given QuerySpec object. A null value is rejected.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setId(QuerySpec obj, Object val) {
         // id is the only QuerySpec member whose setter refuses null. A null value raises an
         // invalid-argument fault instead of clearing the field.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (val instanceof PersistentDiskId) {
            // The check accepts subclasses of PersistentDiskId as well. Any other type reaches the
            // invalid-type fault below.
            obj.id = (PersistentDiskId) val;
         } else {
            throw FaultUtil.createInvalidType(cNameId, PersistentDiskId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Sets the sortBy member of the given QuerySpec object.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setSortBy(QuerySpec obj, Object val) {
         // Null clears sortBy. Any string is accepted as it is, because validate for this class
         // performs no checks.
         if (val == null) {
            obj.sortBy = null;
         } else if (val instanceof String) {
            obj.sortBy = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameSortBy, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Sets the sortDescending member of the given QuerySpec object.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setSortDescending(QuerySpec obj, Object val) {
         // Null clears sortDescending, so the field can hold true, false or no value.
         if (val == null) {
            obj.sortDescending = null;
         } else if (val instanceof Boolean) {
            obj.sortDescending = (Boolean) val;
         } else {
            throw FaultUtil.createInvalidType(cNameSortDescending, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Sets the maxPageSize member of the given QuerySpec object.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setMaxPageSize(QuerySpec obj, Object val) {
         // Null clears maxPageSize. No range check is made here, so zero or negative values are
         // stored as given, and DEFAULT_MAX_PAGE_SIZE is not substituted.
         if (val == null) {
            obj.maxPageSize = null;
         } else if (val instanceof Integer) {
            obj.maxPageSize = (Integer) val;
         } else {
            throw FaultUtil.createInvalidType(cNameMaxPageSize, Integer.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Names must match the prefixed form exactly. With prefix "spec", the bare name "id" is an
       * unknown name. A null name throws whatever failUnknown is, while an unknown name throws
       * only when failUnknown is true and is otherwise ignored.
       */
      public void setMember(QuerySpec obj, String name, Object val, boolean failUnknown) {
         /*
          * Must use a series of if/else-if here because the member names are built at runtime
          * and therefore not usable in a switch statement.
          */
         if (name == null) {
            // There is no name to report, so the fault labels the member with the literal text
            // "null".
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            setId(obj, val);
         } else if (name.equals(cNameSortBy)) {
            setSortBy(obj, val);
         } else if (name.equals(cNameSortDescending)) {
            setSortDescending(obj, val);
         } else if (name.equals(cNameMaxPageSize)) {
            setMaxPageSize(obj, val);
         } else if (failUnknown) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      /**
       * Entries are applied in the map's iteration order, and any unknown name raises a fault.
       * Nothing is rolled back, so if a later entry fails, the members already set on obj keep
       * their new values.
       */
      public void update(QuerySpec obj, Map<String, Object> vals) {
         for (Map.Entry<String, Object> entry : vals.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         // Runs only after every entry has been applied successfully. For QuerySpec it checks
         // nothing.
         validate(obj);
      }


      /**
       * Lets callers find the data object type this helper handles without needing an instance.
       */
      public Class<QuerySpec> getDataObjectClass() {
         return QuerySpec.class;
      }


      /**
       * Returns a new QuerySpec with default field values. No setter or validate runs on it.
       */
      public QuerySpec create() {
         return new QuerySpec();
      }


      /**
       * Attributes in the DAL object that match no member are skipped because failUnknown is
       * false. A wrong type, or a null id, still raises a fault. validate is not called on this
       * path.
       */
      public void read(QuerySpec obj, DALEntityDefinition dalObjectDefn, DALPartialObject dalObj) {
         for (Map.Entry<String, Object> entry : dalObjectDefn.entrySet(dalObj)) {
            // Each value goes through the same typed setter that update uses, so the null and type
            // rules are the same here.
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }


      /**
       * Copies only the members for which the entity definition has an attribute definition. Null
       * fields are passed to setInPartialObject as null rather than skipped.
       */
      public void write(QuerySpec obj, DALEntityDefinition dalObjectDefn, DALPartialObject dalObj) {
         // getAttrDefn is looked up by the prefixed name, so the definition must use the same
         // prefix as this helper.
         if (dalObjectDefn.getAttrDefn(cNameId) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameId, obj.id);
         }
         if (dalObjectDefn.getAttrDefn(cNameSortBy) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameSortBy, obj.sortBy);
         }
         if (dalObjectDefn.getAttrDefn(cNameSortDescending) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameSortDescending, obj.sortDescending);
         }
         if (dalObjectDefn.getAttrDefn(cNameMaxPageSize) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameMaxPageSize, obj.maxPageSize);
         }
      }


      /**
       * Type-checks a query value by casting it and returns the same object unchanged. A null
       * value passes every cast and comes back as null. Unlike setMember, an unknown name always
       * raises a fault here.
       */
      public Object checkForQuery(String name, Object val) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            // A failed cast is turned into an invalid-type fault that names the expected class,
            // rather than letting ClassCastException escape.
            try {
               return (PersistentDiskId) val;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, PersistentDiskId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameSortBy)) {
            try {
               return (String) val;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameSortDescending)) {
            try {
               return (Boolean) val;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameMaxPageSize)) {
            try {
               return (Integer) val;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      /**
       * Reports the declared type of each member under its prefixed name. Null and unknown names
       * raise the same faults as checkForQuery.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return PersistentDiskId.class;
         } else if (name.equals(cNameSortBy)) {
            return String.class;
         } else if (name.equals(cNameSortDescending)) {
            return Boolean.class;
         } else if (name.equals(cNameMaxPageSize)) {
            return Integer.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      /**
       * Has an empty body, so update accepts any combination of values that the setters let
       * through.
       */
      public void validate(QuerySpec obj) {
      }


      /**
       * Either argument may be null, and each field of a null object is then treated as null.
       * Members are compared in a fixed order: id, sortBy, sortDescending, maxPageSize. One MODIFY
       * entry is added for each pair that DiffUtil.equals reports as unequal.
       */
      public List<ChangeDescription> diff(QuerySpec obj1, QuerySpec obj2) {
         List<ChangeDescription> diff = new ArrayList<ChangeDescription>();
         PersistentDiskId val1, val2;
         // Every entry uses MODIFY, including when one side is null because an object is absent.
         final com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType modify = com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY;
         // obj1 supplies the old value and obj2 the new value in each ChangeDescription.
         val1 = (obj1 == null) ? null : obj1.id;
         val2 = (obj2 == null) ? null : obj2.id;
         // Each entry records the prefixed member name and the DiffUtil.objectToString forms of
         // both values, so callers get text rather than the raw objects.
         if (!DiffUtil.equals(val1, val2)) {
            diff.add(new ChangeDescription(cNameId, modify, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
         }
         String val3, val4;
         val3 = (obj1 == null) ? null : obj1.sortBy;
         val4 = (obj2 == null) ? null : obj2.sortBy;
         if (!DiffUtil.equals(val3, val4)) {
            diff.add(new ChangeDescription(cNameSortBy, modify, DiffUtil.objectToString(val3), DiffUtil.objectToString(val4)));
         }
         Boolean val5, val6;
         val5 = (obj1 == null) ? null : obj1.sortDescending;
         val6 = (obj2 == null) ? null : obj2.sortDescending;
         if (!DiffUtil.equals(val5, val6)) {
            diff.add(new ChangeDescription(cNameSortDescending, modify, DiffUtil.objectToString(val5), DiffUtil.objectToString(val6)));
         }
         Integer val7, val8;
         val7 = (obj1 == null) ? null : obj1.maxPageSize;
         val8 = (obj2 == null) ? null : obj2.maxPageSize;
         if (!DiffUtil.equals(val7, val8)) {
            diff.add(new ChangeDescription(cNameMaxPageSize, modify, DiffUtil.objectToString(val7), DiffUtil.objectToString(val8)));
         }
         return diff;
      }
   }


   /**
    * Converts between PersistentDiskMachineAttachmentDetails fields and named values. All members
    * except incompatibleReasons reject null. machineBasicState and incompatibleReasons are checked
    * against constant sets in validate.
    */
   @Deprecated
   public static class PersistentDiskMachineAttachmentDetailsUtil
   implements ServerUtil<PersistentDiskMachineAttachmentDetails> {

      /**
       * Holds the prefix added to the member names used by this class.
       */
      private final String prefix;


      /**
       * Cached copy of the full name of the <code>machineId</code> member.
       */
      private final String cNameMachineId;


      /**
       * Cached copy of the full name of the <code>machineName</code> member.
       */
      private final String cNameMachineName;


      /**
       * Cached copy of the full name of the <code>desktopName</code> member.
       */
      private final String cNameDesktopName;


      /**
       * Cached copy of the full name of the <code>userName</code> member.
       */
      private final String cNameUserName;


      /**
       * Cached copy of the full name of the <code>machineBasicState</code> member.
       */
      private final String cNameMachineBasicState;


      /**
       * Cached copy of the full name of the <code>compatible</code> member.
       */
      private final String cNameCompatible;


      /**
       * Cached copy of the full name of the <code>incompatibleReasons</code> member.
       */
      private final String cNameIncompatibleReasons;


      /**
       * Constructs a new instance without a prefix.
       */
      public PersistentDiskMachineAttachmentDetailsUtil() {
         // Passing null gives bare member names such as "machineId", with no leading dot.
         this(null);
      }


      /**
       * Constructs a new instance using the given prefix.
       *
       * @param namePrefix
       *           The prefix to add to the member names used by this class.
       */
      public PersistentDiskMachineAttachmentDetailsUtil(String namePrefix) {
         // As in QuerySpecUtil, an empty-string prefix still gains a dot, while null yields the
         // bare names.
         if (namePrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = namePrefix + '.';
         }
         this.cNameMachineId = prefix + "machineId";
         this.cNameMachineName = prefix + "machineName";
         this.cNameDesktopName = prefix + "desktopName";
         this.cNameUserName = prefix + "userName";
         this.cNameMachineBasicState = prefix + "machineBasicState";
         this.cNameCompatible = prefix + "compatible";
         // With prefix "detail", this becomes "detail.incompatibleReasons", which validate also
         // uses as the base for indexed names.
         this.cNameIncompatibleReasons = prefix + "incompatibleReasons";
      }


      /**
       * Returns "" or the caller's prefix followed by a dot.
       */
      public String getPrefix() {
         return prefix;
      }


      /**
       * Always returns a new ArrayList with the array's elements in the same order. A null array
       * gives an empty list, so changes to the list never reach obj.
       */
      public List<String> getIncompatibleReasons(PersistentDiskMachineAttachmentDetails obj) {
         List<String> list = new ArrayList<String>();
         // The null case returns an empty list rather than null. That is why write can never store
         // a null for this member.
         if (obj.incompatibleReasons == null) {
            return list;
         }
         for (String elem : obj.incompatibleReasons) {
            list.add(elem);
         }
         return list;
      }


      /**
       * Sets the machineId member of the given PersistentDiskMachineAttachmentDetails object. A null
       * value is rejected.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setMachineId(PersistentDiskMachineAttachmentDetails obj, Object val) {
         // Like the other scalar setters of this class, a null machineId raises an
         // invalid-argument fault instead of clearing the field.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameMachineId, "A null value is invalid.");
         } else if (val instanceof MachineId) {
            obj.machineId = (MachineId) val;
         } else {
            throw FaultUtil.createInvalidType(cNameMachineId, MachineId.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Sets the machineName member of the given PersistentDiskMachineAttachmentDetails object. A null
       * value is rejected.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setMachineName(PersistentDiskMachineAttachmentDetails obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameMachineName, "A null value is invalid.");
         } else if (val instanceof String) {
            obj.machineName = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameMachineName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Sets the desktopName member of the given PersistentDiskMachineAttachmentDetails object. A null
       * value is rejected.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setDesktopName(PersistentDiskMachineAttachmentDetails obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameDesktopName, "A null value is invalid.");
         } else if (val instanceof String) {
            obj.desktopName = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktopName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Sets the userName member of the given PersistentDiskMachineAttachmentDetails object. A null
       * value is rejected.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setUserName(PersistentDiskMachineAttachmentDetails obj, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameUserName, "A null value is invalid.");
         } else if (val instanceof String) {
            obj.userName = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameUserName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Sets the machineBasicState member of the given PersistentDiskMachineAttachmentDetails object.
       * A null value is rejected.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setMachineBasicState(PersistentDiskMachineAttachmentDetails obj, Object val) {
         // The state is stored as a plain String, and any string is accepted here. Membership in
         // MachineBasicState is checked only by validate.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameMachineBasicState, "A null value is invalid.");
         } else if (val instanceof String) {
            obj.machineBasicState = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameMachineBasicState, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Sets the compatible member of the given PersistentDiskMachineAttachmentDetails object. A null
       * value is rejected.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      public void setCompatible(PersistentDiskMachineAttachmentDetails obj, Object val) {
         // Accepts only a Boolean object. A null value raises a fault, so the field cannot be set
         // to "no value" through this setter.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameCompatible, "A null value is invalid.");
         } else if (val instanceof Boolean) {
            obj.compatible = (Boolean) val;
         } else {
            throw FaultUtil.createInvalidType(cNameCompatible, Boolean.class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Sets the incompatibleReasons member of the given PersistentDiskMachineAttachmentDetails object.
       * Accepts a list or an array of strings; null clears the member.
       *
       * @param obj
       *           The instance to update.
       * @param val
       *           Object containing the new value of the field.
       */
      @SuppressWarnings("unchecked")
      public void setIncompatibleReasons(PersistentDiskMachineAttachmentDetails obj, Object val) {
         // Null clears the member. A List is converted by the overload below, and a String[] is
         // stored by reference without copying. Any other type, including an Object[] that is not
         // a String[], raises an invalid-type fault.
         if (val == null) {
            obj.incompatibleReasons = null;
         } else if (val instanceof List<?>) {
            // The List overload turns an empty list into null, so an empty List and null end up
            // the same.
            setIncompatibleReasons(obj, (List<String>) val);
         } else if (val instanceof String[]) {
            // An empty String[] is kept as an empty array, unlike an empty List, which becomes
            // null.
            obj.incompatibleReasons = (String[]) val;
         } else {
            throw FaultUtil.createInvalidType(cNameIncompatibleReasons, String[].class, "Invalid argument type for this member.", new Object[0]);
         }
      }


      /**
       * Copies the list into a new array sized to it. For example, ["A", "B"] becomes a
       * two-element array {"A", "B"}.
       */
      public void setIncompatibleReasons(PersistentDiskMachineAttachmentDetails obj, List<String> list) {
         // A null or empty list clears the member rather than storing a zero-length array.
         if ((list == null) || list.isEmpty()) {
            obj.incompatibleReasons = null;
            return;
         }
         // The array is sized before the loop, and idx walks it in the list's iteration order, so
         // the copy keeps the element order.
         obj.incompatibleReasons = new String[list.size()];
         int idx = 0;
         for (String elem : list) {
            obj.incompatibleReasons[idx] = elem;
            idx ++;
         }
      }


      /**
       * When failUnknown is true, as on the update path, every known member is refused as
       * read-only. Only calls with failUnknown false, such as read, can assign a field. Unknown
       * names raise a fault only when failUnknown is true.
       */
      public void setMember(PersistentDiskMachineAttachmentDetails obj, String name, Object val, boolean failUnknown) {
         /*
          * Must use a series of if/else-if here because the member names are built at runtime
          * and therefore not usable in a switch statement.
          */
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameMachineId)) {
            // This read-only guard runs before the setter, so update never changes a field even
            // when the value is valid.
            if (failUnknown) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMachineId(obj, val);
         } else if (name.equals(cNameMachineName)) {
            if (failUnknown) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMachineName(obj, val);
         } else if (name.equals(cNameDesktopName)) {
            if (failUnknown) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDesktopName(obj, val);
         } else if (name.equals(cNameUserName)) {
            if (failUnknown) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setUserName(obj, val);
         } else if (name.equals(cNameMachineBasicState)) {
            if (failUnknown) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMachineBasicState(obj, val);
         } else if (name.equals(cNameCompatible)) {
            if (failUnknown) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setCompatible(obj, val);
         } else if (name.equals(cNameIncompatibleReasons)) {
            if (failUnknown) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setIncompatibleReasons(obj, val);
         } else if (failUnknown) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      /**
       * Any non-empty map fails on its first entry, because known members are read-only here and
       * unknown names are rejected. An empty map still runs validate on the object's current
       * values.
       */
      public void update(PersistentDiskMachineAttachmentDetails obj, Map<String, Object> vals) {
         for (Map.Entry<String, Object> entry : vals.entrySet()) {
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         validate(obj);
      }


      public Class<PersistentDiskMachineAttachmentDetails> getDataObjectClass() {
         return PersistentDiskMachineAttachmentDetails.class;
      }


      public PersistentDiskMachineAttachmentDetails create() {
         return new PersistentDiskMachineAttachmentDetails();
      }


      /**
       * This is the only path that fills these fields. Attributes the helper does not know are
       * skipped, and null values for scalar members still raise faults. validate is not called
       * here.
       */
      public void read(PersistentDiskMachineAttachmentDetails obj, DALEntityDefinition dalObjectDefn, DALPartialObject dalObj) {
         for (Map.Entry<String, Object> entry : dalObjectDefn.entrySet(dalObj)) {
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }


      /**
       * Writes only the members that have an attribute definition under their prefixed names.
       * Scalar fields are written as they are.
       */
      public void write(PersistentDiskMachineAttachmentDetails obj, DALEntityDefinition dalObjectDefn, DALPartialObject dalObj) {
         if (dalObjectDefn.getAttrDefn(cNameMachineId) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameMachineId, obj.machineId);
         }
         if (dalObjectDefn.getAttrDefn(cNameMachineName) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameMachineName, obj.machineName);
         }
         if (dalObjectDefn.getAttrDefn(cNameDesktopName) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameDesktopName, obj.desktopName);
         }
         if (dalObjectDefn.getAttrDefn(cNameUserName) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameUserName, obj.userName);
         }
         if (dalObjectDefn.getAttrDefn(cNameMachineBasicState) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameMachineBasicState, obj.machineBasicState);
         }
         if (dalObjectDefn.getAttrDefn(cNameCompatible) != null) {
            dalObjectDefn.setInPartialObject(dalObj, cNameCompatible, obj.compatible);
         }
         if (dalObjectDefn.getAttrDefn(cNameIncompatibleReasons) != null) {
            // The reasons are written as a new List copy, not the array. A null array is therefore
            // written as an empty list.
            dalObjectDefn.setInPartialObject(dalObj, cNameIncompatibleReasons, getIncompatibleReasons(obj));
         }
      }


      /**
       * Checks a query value for the named member and returns it in query form. Most members are
       * returned as the same object after a cast, while incompatibleReasons is returned as a new
       * list. Unknown names always raise a fault.
       */
      public Object checkForQuery(String name, Object val) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameMachineId)) {
            try {
               return (MachineId) val;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, MachineId.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameMachineName)) {
            try {
               return (String) val;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameDesktopName)) {
            try {
               return (String) val;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameUserName)) {
            try {
               return (String) val;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameMachineBasicState)) {
            try {
               return (String) val;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameCompatible)) {
            // The value is unboxed and then boxed again on return, so the caller gets a Boolean.
            try {
               return ((Boolean) val).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameIncompatibleReasons)) {
            // A null value yields an empty list rather than null, matching getIncompatibleReasons.
            List<String> list = new ArrayList<String>();
            if (val == null) {
               return list;
            }
            try {
               // Only a String[] passes the cast. A List value, which the setter would accept,
               // raises an invalid-type fault here.
               String[] array = (String[]) val;
               for (String elem : array) {
                  list.add(elem);
               }
               return list;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String[].class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      /**
       * Reports declared member types. String[] is reported for incompatibleReasons, even though
       * write and checkForQuery pass that member on as a List.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameMachineId)) {
            return MachineId.class;
         } else if (name.equals(cNameMachineName)) {
            return String.class;
         } else if (name.equals(cNameDesktopName)) {
            return String.class;
         } else if (name.equals(cNameUserName)) {
            return String.class;
         } else if (name.equals(cNameMachineBasicState)) {
            return String.class;
         } else if (name.equals(cNameCompatible)) {
            return Boolean.class;
         } else if (name.equals(cNameIncompatibleReasons)) {
            // This matches the array type the field holds and the type the Object setter accepts
            // directly.
            return String[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      /**
       * Checks run in order, and the first failure raises an invalid-argument fault. The state is
       * checked first, then each reason by index.
       */
      public void validate(PersistentDiskMachineAttachmentDetails obj) {
         String msg;
         // machineBasicState must be one of the MachineBasicState constants, or the whole object
         // is rejected.
         if (!MachineBasicState.contains(obj.machineBasicState)) {
            msg = "Invalid value for member";
            throw FaultUtil.createInvalidArgument(cNameMachineBasicState, msg);
         }
         // A null array passes with no check, and so does an empty one, because the loop does not
         // run.
         if (obj.incompatibleReasons != null) {
            for (int i = 0; i < obj.incompatibleReasons.length; i ++) {
               if (!IncompatibleReasonsForAttachMachine.contains(obj.incompatibleReasons[i])) {
                  msg = "Invalid value for member";
                  // The fault names the offending element by index. For example, with prefix
                  // "detail" and a bad third reason, the name is "detail.incompatibleReasons[2]".
                  throw FaultUtil.createInvalidArgument(cNameIncompatibleReasons + "[" + i + "]", msg);
               }
            }
         }
      }


      /**
       * Either argument may be null, and its fields are then treated as null. Seven members are
       * compared in a fixed order, each adding one MODIFY entry with string forms when
       * DiffUtil.equals reports a difference.
       */
      public List<ChangeDescription> diff(PersistentDiskMachineAttachmentDetails obj1, PersistentDiskMachineAttachmentDetails obj2) {
         List<ChangeDescription> diff = new ArrayList<ChangeDescription>();
         MachineId val1, val2;
         final com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType modify = com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType.MODIFY;
         val1 = (obj1 == null) ? null : obj1.machineId;
         val2 = (obj2 == null) ? null : obj2.machineId;
         if (!DiffUtil.equals(val1, val2)) {
            diff.add(new ChangeDescription(cNameMachineId, modify, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
         }
         String val3, val4;
         val3 = (obj1 == null) ? null : obj1.machineName;
         val4 = (obj2 == null) ? null : obj2.machineName;
         if (!DiffUtil.equals(val3, val4)) {
            diff.add(new ChangeDescription(cNameMachineName, modify, DiffUtil.objectToString(val3), DiffUtil.objectToString(val4)));
         }
         String val5, val6;
         val5 = (obj1 == null) ? null : obj1.desktopName;
         val6 = (obj2 == null) ? null : obj2.desktopName;
         if (!DiffUtil.equals(val5, val6)) {
            diff.add(new ChangeDescription(cNameDesktopName, modify, DiffUtil.objectToString(val5), DiffUtil.objectToString(val6)));
         }
         String val7, val8;
         val7 = (obj1 == null) ? null : obj1.userName;
         val8 = (obj2 == null) ? null : obj2.userName;
         if (!DiffUtil.equals(val7, val8)) {
            diff.add(new ChangeDescription(cNameUserName, modify, DiffUtil.objectToString(val7), DiffUtil.objectToString(val8)));
         }
         String val9, val10;
         val9 = (obj1 == null) ? null : obj1.machineBasicState;
         val10 = (obj2 == null) ? null : obj2.machineBasicState;
         if (!DiffUtil.equals(val9, val10)) {
            diff.add(new ChangeDescription(cNameMachineBasicState, modify, DiffUtil.objectToString(val9), DiffUtil.objectToString(val10)));
         }
         Boolean val11, val12;
         // compatible is passed through Boolean.valueOf so that it takes the same Boolean-or-null
         // form as the other compared values.
         val11 = (obj1 == null) ? null : Boolean.valueOf(obj1.compatible);
         val12 = (obj2 == null) ? null : Boolean.valueOf(obj2.compatible);
         if (!DiffUtil.equals(val11, val12)) {
            diff.add(new ChangeDescription(cNameCompatible, modify, DiffUtil.objectToString(val11), DiffUtil.objectToString(val12)));
         }
         List<String> val13, val14;
         // Reasons are compared as list copies rather than as arrays. A null array stays null here
         // instead of becoming an empty list, so a null array and an empty array give different
         // values (null versus an empty list).
         val13 = (obj1 == null || obj1.incompatibleReasons == null) ? null : getIncompatibleReasons(obj1);
         val14 = (obj2 == null || obj2.incompatibleReasons == null) ? null : getIncompatibleReasons(obj2);
         if (!DiffUtil.equals(val13, val14)) {
            diff.add(new ChangeDescription(cNameIncompatibleReasons, modify, DiffUtil.objectToString(val13), DiffUtil.objectToString(val14)));
         }
         // An empty list means DiffUtil.equals found every member pair equal, including when both
         // objects are null.
         return diff;
      }
   }
}
