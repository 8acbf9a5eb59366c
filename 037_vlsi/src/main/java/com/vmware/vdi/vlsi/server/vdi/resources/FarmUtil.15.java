package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

// Helper utilities that read, write, validate and diff the farm data object types.
public interface FarmUtil {

   /**
    * Data object has the following members:
    *    - imageManagementStream (type: ImageManagementStreamId)
    *    - imageManagementTag (type: ImageManagementTagId)
    */
   public class ImageManagementMaintenanceSettingsUtil implements ServerUtil<Farm.ImageManagementMaintenanceSettings> {
      private final String prefix;
      private final String cNameImageManagementStream;
      private final String cNameImageManagementTag;

      /**
       * Create object with default prefix
       */
      public ImageManagementMaintenanceSettingsUtil() {
         this(null);
      }

      /**
       * Create object with a specified prefix
       * @param parentName The name of a nested base.DataObject
       */
      public ImageManagementMaintenanceSettingsUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            // The nested prefix is the parent name plus a dot, so member keys become names like
            // "parent.imageManagementStream". A null parent gives unprefixed keys.
            this.prefix = parentName + '.';
         }
         cNameImageManagementStream = prefix + "imageManagementStream";
         cNameImageManagementTag = prefix + "imageManagementTag";
      }

      /**
       * Get the prefix
       *
       * @return The prefix used when extracting the value from a DatabaseRow
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Set member imageManagementStream
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setImageManagementStream(Farm.ImageManagementMaintenanceSettings obj,
                                  Object value) {
         // This member cannot be cleared; null is rejected before the type check.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameImageManagementStream,
                  "A null value is invalid.");
         }
         if (value instanceof ImageManagementStreamId) {
            obj.imageManagementStream = (ImageManagementStreamId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementStream,
                  ImageManagementStreamId.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member imageManagementTag
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setImageManagementTag(Farm.ImageManagementMaintenanceSettings obj,
            Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameImageManagementTag,
                  "A null value is invalid.");
         }
         if (value instanceof ImageManagementTagId) {
            obj.imageManagementTag = (ImageManagementTagId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementTag,
                  ImageManagementTagId.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member name to value
       * @param obj The data object to update
       * @param name The member name
       * @param value The new value for the member
       * @param isStrict Set to true if an unrecognized attribute should throw an error.
       */
      public void setMember(Farm.ImageManagementMaintenanceSettings obj, String name, Object value,
            boolean isStrict) {
         if (name == null) {
            // A null name is reported under the literal name "null", because no member name is
            // available.
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameImageManagementStream)) {
            setImageManagementStream(obj, value);
         } else if (name.equals(cNameImageManagementTag)) {
            setImageManagementTag(obj, value);
         } else if (isStrict) {
            throw FaultUtil.createInvalidArgument(name,
                  "Invalid member name.");
         }
      }

      /**
       * Update the data object using values in the map. The keys are the short name
       * for the data object members and the values are the new value for the member.
       * This method doesn't use reflection.
       * @param obj The data object.
       * @param change A map containing the changes.
       */
      public void update(Farm.ImageManagementMaintenanceSettings obj, Map<String, Object> change) {
         for (Map.Entry<String, Object> entry : change.entrySet()) {
            // Strict mode makes an unknown key fail the whole update. Members set before the bad
            // key stay changed on obj, because nothing is rolled back.
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs only after every entry has been applied, so related members can change
         // together in one update before they are checked.
         validate(obj);
      }

      /**
       * Get the data object class.
       */
      public Class<Farm.ImageManagementMaintenanceSettings> getDataObjectClass() {
         return Farm.ImageManagementMaintenanceSettings.class;
      }

      /**
       * Create a new object.
       * @return a new ImageManagementMaintenanceSettings object.
       */
      public Farm.ImageManagementMaintenanceSettings create() {
         return new Farm.ImageManagementMaintenanceSettings();
      }

      /**
       * Read data from the row to the object.
       * @param obj The data object to update
       * @param row The schema for the type of object requested
       * @param dbRow The object
       */
      public void read(Farm.ImageManagementMaintenanceSettings obj, DALEntityDefinition row,
                         DALObjectStore.DALPartialObject dbRow) {
         // The raw Set cast lets the entry set be treated as String-keyed without a generic
         // conversion. Every key is then expected to be a String member name.
         Set<Map.Entry<String, Object>> entrySet
            = (Set<Map.Entry<String, Object>>) (Set) row.entrySet(dbRow);
         for (Map.Entry<String, Object> entry : entrySet) {
            // Reading is not strict, so row attributes that belong to no member of this type are
            // skipped rather than rejected. Values still go through the setters, so a null or a
            // wrong type in a non-nullable column throws.
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Write data from the object into the row.
       * @param obj The data object to read
       * @param row The schema for the type of object requested
       * @param dbRow The object
       */
      public void write(Farm.ImageManagementMaintenanceSettings obj, DALEntityDefinition row,
                          DALObjectStore.DALPartialObject dbRow) {
         // Only attributes that the row schema defines are written, so a schema that lacks a
         // member silently drops its value.
         if (row.getAttrDefn(cNameImageManagementStream) != null) {
            row.setInPartialObject(dbRow, cNameImageManagementStream, obj.imageManagementStream);
         }
         if (row.getAttrDefn(cNameImageManagementTag) != null) {
            row.setInPartialObject(dbRow, cNameImageManagementTag, obj.imageManagementTag);
         }
      }

      /**
       * Validate that the value is of a type appropriate for use as the member name.
       * @param name Member name
       * @param value value to compare
       * @return the value converted to the appropriate type for this member.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameImageManagementStream)) {
            try {
               // A null value passes this cast and is returned as null. Only an object of another
               // type raises ClassCastException and turns into an invalid-type fault.
               return (ImageManagementStreamId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    ImageManagementStreamId.class,
                    "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameImageManagementTag)) {
            try {
               return (ImageManagementTagId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    ImageManagementTagId.class,
                    "Invalid argument type for this member.");
            }
         }
         // Any name that does not match a prefixed member name is an invalid argument, including
         // the short name when a prefix is set.
         throw FaultUtil.createInvalidArgument(name,
               "Invalid member name.");
      }

      /**
       * Returns the Class which represents the type of the member; throws if the name is invalid.
       */
      public Class<?> getClass(String name) {
         // Names are matched exactly with their prefix, and an unknown or null name always throws.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameImageManagementStream)) {
            return ImageManagementStreamId.class;
         }
         if (name.equals(cNameImageManagementTag)) {
            return ImageManagementTagId.class;
         }
         throw FaultUtil.createInvalidArgument(name,
               "Invalid member name.");
      }

      /**
       * Validate the object
       */
      public void validate(Farm.ImageManagementMaintenanceSettings obj) {
      }

      /**
       * Object diff.
       * @param thisItem The first object to compare
       * @param thatItem The second object to compare
       * @return a list of MODIFY ChangeDescription objects, one for each member
       *    whose value differs between thisItem and thatItem.
       */
      public List<ChangeDescription> diff(Farm.ImageManagementMaintenanceSettings thisItem,
                                          Farm.ImageManagementMaintenanceSettings thatItem) {
         // Only MODIFY entries are produced, at most one per member, and the list is empty when
         // nothing differs.
         List<ChangeDescription> changes = new java.util.ArrayList<ChangeDescription>();
         /**
          * Get the value of imageManagementStream or null
          */
         ImageManagementStreamId thisImageManagementStream = thisItem == null ? null : thisItem.imageManagementStream;
         ImageManagementStreamId thatImageManagementStream = thatItem == null ? null : thatItem.imageManagementStream;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisImageManagementStream, thatImageManagementStream)) {
            changes.add(new ChangeDescription(cNameImageManagementStream,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisImageManagementStream),
                  DiffUtil.objectToString(thatImageManagementStream)));
         }
         /**
          * Get the value of imageManagementTag or null
          */
         ImageManagementTagId thisImageManagementTag = thisItem == null ? null : thisItem.imageManagementTag;
         ImageManagementTagId thatImageManagementTag = thatItem == null ? null : thatItem.imageManagementTag;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisImageManagementTag, thatImageManagementTag)) {
            changes.add(new ChangeDescription(cNameImageManagementTag,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisImageManagementTag),
                  DiffUtil.objectToString(thatImageManagementTag)));
         }
         return changes;
      }
   }

   /**
    * Data object has the following members:
    *    - startTime (type: String)
    *    - everyInt (type: Integer)
    *    - startInt (type: Integer)
    *    - maintenancePeriod (type: String)
    */
   public class RecurringMaintenanceSettingsUtil implements ServerUtil<Farm.RecurringMaintenanceSettings> {
      private final String prefix;
      private final String cNameStartTime;
      private final String cNameMaintenancePeriod;
      private final String cNameStartInt;
      private final String cNameEveryInt;

      /**
       * DEFAULT_EVERY_INT is 1, the lowest value validate accepts for everyInt.
       */
      public static final int DEFAULT_EVERY_INT = 1;

      /**
       * Create object with default prefix
       */
      public RecurringMaintenanceSettingsUtil() {
         this(null);
      }

      /**
       * Create object with a specified prefix
       * @param parentName The name of a nested base.DataObject
       */
      public RecurringMaintenanceSettingsUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            // With parentName "spec.recurringMaintenanceSettings", the startTime key becomes
            // "spec.recurringMaintenanceSettings.startTime".
            this.prefix = parentName + '.';
         }
         cNameStartTime = prefix + "startTime";
         cNameMaintenancePeriod = prefix + "maintenancePeriod";
         cNameStartInt = prefix + "startInt";
         cNameEveryInt = prefix + "everyInt";
      }

      /**
       * Get the prefix
       *
       * @return The prefix used when extracting the value from a DatabaseRow
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Set member startTime
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setStartTime(Farm.RecurringMaintenanceSettings obj,
                                  Object value) {
         // startTime is required and cannot be cleared; validate also depends on it being
         // non-null.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStartTime,
                  "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.startTime = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStartTime,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member maintenancePeriod
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setMaintenancePeriod(Farm.RecurringMaintenanceSettings obj,
                                  Object value) {
         // maintenancePeriod is required; validate looks it up in the allowed set.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMaintenancePeriod,
                  "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.maintenancePeriod = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMaintenancePeriod,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member everyInt
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setEveryInt(Farm.RecurringMaintenanceSettings obj,
                                  Object value) {
         if (value == null) {
            // everyInt may be cleared to null. validate skips its range check in that case.
            obj.everyInt = null;
         } else if (value instanceof Integer) {
            obj.everyInt = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameEveryInt,
                  Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member startInt
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setStartInt(Farm.RecurringMaintenanceSettings obj,
                                  Object value) {
         if (value == null) {
            // startInt may be cleared to null. validate then rejects this only for WEEKLY or
            // MONTHLY periods.
            obj.startInt = null;
         } else if (value instanceof Integer) {
            obj.startInt = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStartInt,
                  Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member name to value
       * @param obj The data object to update
       * @param name The member name
       * @param value The new value for the member
       * @param isStrict Set to true if an unrecognized attribute should throw an error.
       */
      public void setMember(Farm.RecurringMaintenanceSettings obj, String name, Object value,
            boolean isStrict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameStartTime)) {
            setStartTime(obj, value);
         } else if (name.equals(cNameMaintenancePeriod)) {
            setMaintenancePeriod(obj, value);
         } else if (name.equals(cNameStartInt)) {
            setStartInt(obj, value);
         } else if (name.equals(cNameEveryInt)) {
            setEveryInt(obj, value);
         } else if (isStrict) {
            throw FaultUtil.createInvalidArgument(name,
                  "Invalid member name.");
         }
      }

      /**
       * Update the data object using values in the map. The keys are the short name
       * for the data object members and the values are the new value for the member.
       * This method doesn't use reflection.
       * @param obj The data object.
       * @param change A map containing the changes.
       */
      public void update(Farm.RecurringMaintenanceSettings obj, Map<String, Object> change) {
         for (Map.Entry<String, Object> entry : change.entrySet()) {
            // Strict mode rejects unknown keys. Entries already applied stay on obj if a later
            // entry or validate throws.
            setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once after all entries are applied. This lets a change to
         // maintenancePeriod and startInt arrive together without tripping the WEEKLY or MONTHLY
         // null rule in between.
         validate(obj);
      }

      /**
       * Get the data object class.
       */
      public Class<Farm.RecurringMaintenanceSettings> getDataObjectClass() {
         return Farm.RecurringMaintenanceSettings.class;
      }

      /**
       * Create a new object.
       * @return a new RecurringMaintenanceSettings object.
       */
      public Farm.RecurringMaintenanceSettings create() {
         return new Farm.RecurringMaintenanceSettings();
      }

      /**
       * Read data from the row to the object.
       * @param obj The data object to update
       * @param row The schema for the type of object requested
       * @param dbRow The object
       */
      public void read(Farm.RecurringMaintenanceSettings obj, DALEntityDefinition row,
                         DALObjectStore.DALPartialObject dbRow) {
         Set<Map.Entry<String, Object>> entrySet
            = (Set<Map.Entry<String, Object>>) (Set) row.entrySet(dbRow);
         for (Map.Entry<String, Object> entry : entrySet) {
            // Reading is not strict, so unknown attributes are ignored. The startTime and
            // maintenancePeriod setters reject null, while startInt and everyInt accept it.
            setMember(obj, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Write data from the object into the row.
       * @param obj The data object to read
       * @param row The schema for the type of object requested
       * @param dbRow The object
       */
      public void write(Farm.RecurringMaintenanceSettings obj, DALEntityDefinition row,
                          DALObjectStore.DALPartialObject dbRow) {
         // Each member is written only if the schema has an attribute with the prefixed name; null
         // startInt and everyInt values are written as they are.
         if (row.getAttrDefn(cNameStartTime) != null) {
            row.setInPartialObject(dbRow, cNameStartTime, obj.startTime);
         }
         if (row.getAttrDefn(cNameMaintenancePeriod) != null) {
            row.setInPartialObject(dbRow, cNameMaintenancePeriod, obj.maintenancePeriod);
         }
         if (row.getAttrDefn(cNameStartInt) != null) {
            row.setInPartialObject(dbRow, cNameStartInt, obj.startInt);
         }
         if (row.getAttrDefn(cNameEveryInt) != null) {
            row.setInPartialObject(dbRow, cNameEveryInt, obj.everyInt);
         }
      }

      /**
       * Validate that the value is of a type appropriate for use as the member name.
       * @param name Member name
       * @param value value to compare
       * @return the value converted to the appropriate type for this member.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameStartTime)) {
            try {
               // A null value passes this cast unchanged; only non-String objects fail.
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    String.class,
                    "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameMaintenancePeriod)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    String.class,
                    "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameEveryInt)) {
            try {
               // A null value passes this cast unchanged; only non-Integer objects fail.
               return (Integer) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    Integer.class,
                    "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameStartInt)) {
            try {
               return (Integer) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name,
                    Integer.class,
                    "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name,
               "Invalid member name.");
      }

      /**
       * Returns the Class which represents the type of the member; throws if the name is invalid.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (name.equals(cNameStartTime)) {
            return String.class;
         }
         if (name.equals(cNameMaintenancePeriod)) {
            return String.class;
         }
         if (name.equals(cNameStartInt)) {
            return Integer.class;
         }
         if (name.equals(cNameEveryInt)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(name,
               "Invalid member name.");
      }

      /**
       * Validate the object
       */
      public void validate(Farm.RecurringMaintenanceSettings obj) {
         // Validate startTime (H:MM or HH:MM, 24-hour clock)
         if (!Pattern.matches("^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$", obj.startTime)) {
            // Pattern.matches needs a full match. It accepts "7:05", "07:05" and "23:59", and
            // rejects "24:00" and "7:5". A null startTime makes Pattern.matches throw, so validate
            // assumes startTime has been set.
            throw FaultUtil.createInvalidArgument(cNameStartTime, "Invalid value for member");
         }

         // maintenancePeriod must be one of the values in
         // FarmConstants.InstantCloneRecurringMaintenancePeriod. The check runs after the
         // startTime check, so a bad startTime is reported first.
         if (!FarmConstants.InstantCloneRecurringMaintenancePeriod.contains(obj.maintenancePeriod)) {
            throw FaultUtil.createInvalidArgument(cNameMaintenancePeriod, "Invalid value for member");
         }

         // Only startInt is range-checked here, so it must lie in 1..31 when present; null is
         // allowed at this point and handled by the period rule below. The empty-string comparison
         // can never match an Integer, so only the null test decides whether the range check runs.
         if (obj.startInt != null && !"".equals(obj.startInt)) {
            if (obj.startInt < 1) {
               throw FaultUtil.createInvalidArgument(cNameStartInt, "Invalid value for member");
            }
            if (obj.startInt > 31) {
               throw FaultUtil.createInvalidArgument(cNameStartInt, "Invalid value for member");
            }
         }

         // A missing startInt is rejected only for WEEKLY and MONTHLY periods; any other period
         // accepted by the constant set may leave it null.
         if (obj.startInt == null) {
            if ("WEEKLY".equals(obj.maintenancePeriod)
               || "MONTHLY".equals(obj.maintenancePeriod)) {
               throw FaultUtil.createInvalidArgument(cNameStartInt, "A null value is invalid.");
            }
         }

         // When present, everyInt must lie in 1..100 inclusive; null passes without a check. As
         // with startInt, the empty-string comparison never matches an Integer.
         if (obj.everyInt != null && !"".equals(obj.everyInt)) {
            if (obj.everyInt < 1) {
               throw FaultUtil.createInvalidArgument(cNameEveryInt, "Invalid value for member");
            }
            if (obj.everyInt > 100) {
               throw FaultUtil.createInvalidArgument(cNameEveryInt, "Invalid value for member");
            }
         }
      }

      /**
       * Object diff.
       * @param thisItem The first object to compare
       * @param thatItem The second object to compare
       * @return a list of MODIFY ChangeDescription objects, one for each member
       *    whose value differs between thisItem and thatItem.
       */
      public List<ChangeDescription> diff(Farm.RecurringMaintenanceSettings thisItem,
                                          Farm.RecurringMaintenanceSettings thatItem) {
         // At most four MODIFY entries are produced, in the order startTime, maintenancePeriod,
         // startInt, everyInt.
         List<ChangeDescription> changes = new java.util.ArrayList<ChangeDescription>();
         /**
          * Get the value of startTime or null
          */
         String thisStartTime = thisItem == null ? null : thisItem.startTime;
         String thatStartTime = thatItem == null ? null : thatItem.startTime;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisStartTime, thatStartTime)) {
            changes.add(new ChangeDescription(cNameStartTime,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisStartTime),
                  DiffUtil.objectToString(thatStartTime)));
         }
         /**
          * Get the value of maintenancePeriod or null
          */
         String thisMaintenancePeriod = thisItem == null ? null : thisItem.maintenancePeriod;
         String thatMaintenancePeriod = thatItem == null ? null : thatItem.maintenancePeriod;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisMaintenancePeriod, thatMaintenancePeriod)) {
            changes.add(new ChangeDescription(cNameMaintenancePeriod,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisMaintenancePeriod),
                  DiffUtil.objectToString(thatMaintenancePeriod)));
         }
         /**
          * Get the value of startInt or null
          */
         Integer thisStartInt = thisItem == null ? null : thisItem.startInt;
         Integer thatStartInt = thatItem == null ? null : thatItem.startInt;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisStartInt, thatStartInt)) {
            changes.add(new ChangeDescription(cNameStartInt,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisStartInt),
                  DiffUtil.objectToString(thatStartInt)));
         }
         /**
          * Get the value of everyInt or null
          */
         Integer thisEveryInt = thisItem == null ? null : thisItem.everyInt;
         Integer thatEveryInt = thatItem == null ? null : thatItem.everyInt;
         /**
          * Compute the difference if any
          */
         if (!DiffUtil.equals(thisEveryInt, thatEveryInt)) {
            changes.add(new ChangeDescription(cNameEveryInt,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(thisEveryInt),
                  DiffUtil.objectToString(thatEveryInt)));
         }
         return changes;
      }
   }
   /**
    * Data object has the following members:
    *    - maintenanceMode (type: String)
    *    - scheduledTime (type: Calendar)
    *    - logoffSetting (type: String)
    *    - stopOnFirstError (type: Boolean)
    *    - recurringMaintenanceSettings (type: DataObject)
    *    - imageMaintenanceSettings (type: DataObject)
    *    - imageManagementMaintenanceSettings (type: DataObject)
    *    - selectiveScheduleMaintenance (type: Boolean)
    *    - rdsServers (type: RDSServerId[])
    *    - computeProfile (type: DataObject)
    */
   public class MaintenanceSpecUtil implements ServerUtil<Farm.MaintenanceSpec> {
      private final String prefix;
      private final String cNameMaintenanceMode;
      private final String cNameScheduledTime;
      private final String cNameLogoffSetting;
      private final String cNameStopOnFirstError;
      private final String cNameRecurringMaintenanceSettings;
      private final String cNameImageMaintenanceSettings;
      private final String cNameImageManagementMaintenanceSettings;
      private final String cNameSelectiveScheduleMaintenance;
      private final String cNameRdsServers;
      private final String cNameComputeProfile;


      /**
       * This default is not applied by the setter; a null stopOnFirstError stays null on the
       * object.
       */
      public static final boolean DEFAULT_STOP_ON_FIRST_ERROR = true;
      private final RecurringMaintenanceSettingsUtil recurringMaintenanceSettingsUtil;
      private final ImageMaintenanceSettingsUtil imageMaintenanceSettingsUtil;
      private final ImageManagementMaintenanceSettingsUtil imageManagementMaintenanceSettingsUtil;
      private final ComputeProfileSpecUtil computeProfileUtil;

      /**
       * This default is not applied here; callers must substitute it themselves.
       */
      public static final boolean DEFAULT_SELECTIVE_SCHEDULE_MAINTENANCE = false;

      /**
       * Create object with default prefix
       */
      public MaintenanceSpecUtil() {
         this(null);
      }

      /**
       * Create object with a specified prefix
       * @param parentName The name of a nested base.DataObject
       */
      public MaintenanceSpecUtil(String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + '.';
         }
         cNameMaintenanceMode = prefix + "maintenanceMode";
         cNameScheduledTime = prefix + "scheduledTime";
         cNameLogoffSetting = prefix + "logoffSetting";
         cNameStopOnFirstError = prefix + "stopOnFirstError";
         cNameRecurringMaintenanceSettings = prefix + "recurringMaintenanceSettings";
         // Child utilities get this spec's prefixed member name as their parent, so their keys
         // nest one level deeper, as in "recurringMaintenanceSettings.startTime".
         this.recurringMaintenanceSettingsUtil = new RecurringMaintenanceSettingsUtil(cNameRecurringMaintenanceSettings);
         cNameImageMaintenanceSettings = prefix + "imageMaintenanceSettings";
         this.imageMaintenanceSettingsUtil = new ImageMaintenanceSettingsUtil(cNameImageMaintenanceSettings);
         cNameImageManagementMaintenanceSettings = prefix + "imageManagementMaintenanceSettings";
         this.imageManagementMaintenanceSettingsUtil = new ImageManagementMaintenanceSettingsUtil(cNameImageManagementMaintenanceSettings);
         cNameSelectiveScheduleMaintenance = prefix + "selectiveScheduleMaintenance";
         cNameRdsServers = prefix + "rdsServers";
         cNameComputeProfile = prefix + "computeProfile";
         // computeProfile nests through a utility for a spec type, unlike the other children,
         // which share the member's name.
         this.computeProfileUtil = new ComputeProfileSpecUtil(cNameComputeProfile);
      }

      /**
       * Get the prefix
       *
       * @return The prefix used when extracting the value from a DatabaseRow
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns the RDS servers of the spec as a list; empty if none are set.
       */
      public List<RDSServerId> getRdsServers(Farm.MaintenanceSpec obj) {
         // A new list is always returned, so callers may change it without touching obj; a null
         // array gives an empty list.
         List<RDSServerId> list = new ArrayList<RDSServerId>();
         if (obj.rdsServers == null) {
            return list;
         }

         // The order of the array is kept, and any null elements are copied as they are.
         for (RDSServerId rds : obj.rdsServers) {
            list.add(rds);
         }
         return list;
      }

      /**
       * Set member maintenanceMode
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setMaintenanceMode(Farm.MaintenanceSpec obj,
                                      Object value) {
         // maintenanceMode is required and cannot be cleared.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMaintenanceMode,
                  "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.maintenanceMode = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameMaintenanceMode,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member scheduledTime
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setScheduledTime(Farm.MaintenanceSpec obj,
            Object value) {
         if (value == null) {
            // scheduledTime is optional, so null clears it instead of failing.
            obj.scheduledTime = null;
         } else if (value instanceof Calendar) {
            obj.scheduledTime = (Calendar) value;
         } else {
            throw FaultUtil.createInvalidType(cNameScheduledTime,
                  Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member logoffSetting
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setLogoffSetting(Farm.MaintenanceSpec obj,
                                      Object value) {
         // logoffSetting is required and cannot be cleared.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogoffSetting,
                  "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.logoffSetting = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameLogoffSetting,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Set member stopOnFirstError
       * @param obj The data object to update
       * @param value The new value for the member
       */
      public void setStopOnFirstError(Farm.MaintenanceSpec obj,
            Object value) {
         if (value == null) {
            // Null clears stopOnFirstError, leaving callers to fall back to
            // DEFAULT_STOP_ON_FIRST_ERROR.
            obj.stopOnFirstError = null;
         } else if (value instanceof Boolean) {
            obj.stopOnFirstError = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStopOnFirstError,
                  Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

   }
}
