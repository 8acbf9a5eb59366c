package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Interface containing helper classes for the Farm binding types
 */
public interface FarmUtil {

   /**
    * Helper for binding type BlackoutTime
    */
   public class BlackoutTimeUtil implements ServerUtil<Farm.BlackoutTime> {
      private final String prefix;
      private final String cNameDays;
      private final String cNameStartTime;
      private final String cNameEndTime;

      public BlackoutTimeUtil() {
         this(null);
      }

      public BlackoutTimeUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            // The separator is added here, so member names become "prefix.days" etc.; a null
            // prefix gives bare names like "days".
            this.prefix = prefix + ".";
         }

         // The full member names are built once, and every lookup, fault and change record uses
         // them, so renaming a member means changing only these strings.
         cNameDays = this.prefix + "days";
         cNameStartTime = this.prefix + "startTime";
         cNameEndTime = this.prefix + "endTime";
      }

      public String getPrefix() {
         return prefix;
      }

      public List<String> getDays(Farm.BlackoutTime input) {
         List<String> output = new ArrayList<>();
         // Absent days read as an empty list, never null, so callers can iterate without a check.
         if (input.days == null) {
            return output;
         }
         for (String i : input.days) {
            output.add(i);
         }

         return output;
      }

      public void setDays(Farm.BlackoutTime input, Object value) {
         // Unlike the boolean setting, these members reject null outright rather than clearing the
         // field.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDays, "A null value is invalid.");
         } else if (value instanceof List) {
            setDays(input, (List<String>) value);
         } else if (value instanceof String[]) {
            // Array contents are not type-checked here; bad entries are caught only by validate.
            input.days = (String[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDays, String[].class, "Invalid argument type for this member.");
         }
      }

      public void setStartTime(Farm.BlackoutTime input, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStartTime, "A null value is invalid.");
         } else if (value instanceof String) {
            input.startTime = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameStartTime, String.class, "Invalid argument type for this member.");
         }
      }

      public void setEndTime(Farm.BlackoutTime input, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEndTime, "A null value is invalid.");
         } else if (value instanceof String) {
            input.endTime = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameEndTime, String.class, "Invalid argument type for this member.");
         }
      }

      public void setDays(Farm.BlackoutTime input, List<String> value) {
         // An empty list is stored as null, so "no days" has one representation, and getDays turns
         // it back into an empty list.
         if (value == null || value.isEmpty()) {
            input.days = null;
         } else {
            input.days = new String[value.size()];
            int i = 0;
            for (Object entryRef : value) {
               input.days[i] = (String) entryRef;
               i++;
            }
         }
      }

      /**
       * With strict off, an unknown name is ignored silently; a null name always fails, whatever
       * strict is.
       */
      public void setMember(Farm.BlackoutTime object, String propertyName, Object newValue, boolean strict) {
         if (null == propertyName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (propertyName.equals(cNameDays)) {
            setDays(object, newValue);
         } else if (propertyName.equals(cNameStartTime)) {
            setStartTime(object, newValue);
         } else if (propertyName.equals(cNameEndTime)) {
            setEndTime(object, newValue);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
         }
      }

      public void update(Farm.BlackoutTime object, Map<String, Object> changes) {
         for (Map.Entry<String, Object> entry : changes.entrySet()) {
            // Every change is applied before validation runs, so a start time and an end time
            // changed together are checked as a pair, and an unknown member name aborts the update
            // at that entry.
            setMember(object, entry.getKey(), entry.getValue(), true);
         }

         // Validation covers the whole object, not just the changed members, so an update can fail
         // on a value it did not touch.
         validate(object);
      }

      @Override
      public Class<Farm.BlackoutTime> getDataObjectClass() {
         return Farm.BlackoutTime.class;
      }

      @Override
      public Farm.BlackoutTime create() {
         return new Farm.BlackoutTime();
      }

      @Override
      public void read(Farm.BlackoutTime object, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject data) {
         // Values read from the store go through the same setters as client updates, but with
         // strict off, so attributes this helper does not know are skipped instead of failing the
         // read.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(data)) {
            setMember(object, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Farm.BlackoutTime object, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject data) {
         // Only members that the entity definition declares are written, so a definition lacking
         // an attribute leaves that value out of the partial object.
         if (entityDef.getAttrDefn(cNameDays) != null) {
            // Days are written as a list, never null, so an absent array is stored as an empty
            // list.
            entityDef.setInPartialObject(data, cNameDays, getDays(object));
         }
         if (entityDef.getAttrDefn(cNameStartTime) != null) {
            entityDef.setInPartialObject(data, cNameStartTime, object.startTime);
         }
         if (entityDef.getAttrDefn(cNameEndTime) != null) {
            entityDef.setInPartialObject(data, cNameEndTime, object.endTime);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object queryValue) {
         if (null == memberName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameDays)) {
            List<Object> outList = new ArrayList<>();
            String[] queryValueTyped;
            // A null query on days matches as an empty list, the same shape getDays produces for
            // absent days.
            if (queryValue == null) {
               return outList;
            } else {
               try {
                  // The cast happens inside try so a wrong type becomes an invalid-type fault
                  // naming this member instead of a raw ClassCastException.
                  queryValueTyped = (String[]) queryValue;
               } catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
               }
            }
            for (Object value : queryValueTyped) {
               outList.add(value);
            }
            return outList;
         } else if (memberName.equals(cNameStartTime)) {
            try {
               // A null query value passes the cast and is returned as null.
               return (String) queryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameEndTime)) {
            try {
               return (String) queryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (null == memberName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // These types must agree with the ones the setters and checkForQuery accept.
         if (memberName.equals(cNameDays)) {
            return String[].class;
         } else if (memberName.equals(cNameStartTime)) {
            return String.class;
         } else if (memberName.equals(cNameEndTime)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Days may be absent, but each present day must be one of the allowed constants; both times
       * are always checked.
       */
      public void validate(Farm.BlackoutTime object) {
         /*
          * 1. each day, if any, must be one of FarmConstants.BlackoutTimeDays
          */
         if (object.days != null) {
            for (int i = 0; i < object.days.length; i++) {
               if (!FarmConstants.BlackoutTimeDays.contains(object.days[i])) {
                  // The reported member name carries the failing index, so a bad third entry is
                  // reported as "days[2]" (or "prefix.days[2]" when a prefix is set).
                  throw FaultUtil.createInvalidArgument(cNameDays + "[" + i + "]", "Invalid value for member");
               }
            }
         }

         /*
          * 2. "^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$"
          */
         if (!Pattern.matches("^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$", object.startTime)) {
            throw FaultUtil.createInvalidArgument(cNameStartTime, "Invalid value for member");
         }

         /*
          * 3. "^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$"
          */
         if (!Pattern.matches("^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$", object.endTime)) {
            throw FaultUtil.createInvalidArgument(cNameEndTime, "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(Farm.BlackoutTime oldObject, Farm.BlackoutTime newObject) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // A null old or new object is treated as having null members, so creating or removing a
         // blackout time reports each time member as modified from or to null.
         if (!DiffUtil.equals((oldObject == null) ? null : oldObject.startTime, (newObject == null) ? null
                  : newObject.startTime)) {
            // Values are recorded as strings from DiffUtil.objectToString, and the change type is
            // always MODIFY, even when one side is null.
            changes.add(new ChangeDescription(cNameStartTime, ChangeDescription.ChangeType.MODIFY, DiffUtil
                     .objectToString((oldObject == null) ? null : oldObject.startTime), DiffUtil
                     .objectToString((newObject == null) ? null : newObject.startTime)));
         }
         if (!DiffUtil.equals((oldObject == null) ? null : oldObject.endTime, (newObject == null) ? null
                  : newObject.endTime)) {
            changes.add(new ChangeDescription(cNameEndTime, ChangeDescription.ChangeType.MODIFY, DiffUtil
                     .objectToString((oldObject == null) ? null : oldObject.endTime), DiffUtil
                     .objectToString((newObject == null) ? null : newObject.endTime)));
         }

         return changes;
      }

   }

   /**
    * Helper for binding type ViewStorageAcceleratorSettings
    */
   public class ViewStorageAcceleratorSettingsUtil implements ServerUtil<Farm.ViewStorageAcceleratorSettings> {
      private final String prefix;
      private final String cNameUseViewStorageAccelerator;

      public static final boolean DEFAULT_USE_VIEW_STORAGE_ACCELERATOR = false;

      public ViewStorageAcceleratorSettingsUtil() {
         this(null);
      }

      public ViewStorageAcceleratorSettingsUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         cNameUseViewStorageAccelerator = this.prefix + "useViewStorageAccelerator";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setUseViewStorageAccelerator(Farm.ViewStorageAcceleratorSettings input, Object value) {
         // Null clears the setting, leaving the field unset rather than forcing
         // DEFAULT_USE_VIEW_STORAGE_ACCELERATOR.
         if (value == null) {
            input.useViewStorageAccelerator = null;
         } else if (value instanceof Boolean) {
            // Only a Boolean is accepted; strings such as "true" are rejected with an invalid-type
            // fault.
            input.useViewStorageAccelerator = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUseViewStorageAccelerator, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(Farm.ViewStorageAcceleratorSettings object, String propertyName, Object newValue, boolean strict) {
         if (null == propertyName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (propertyName.equals(cNameUseViewStorageAccelerator)) {
            setUseViewStorageAccelerator(object, newValue);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(propertyName, "Invalid member name.");
         }
      }

      public void update(Farm.ViewStorageAcceleratorSettings object, Map<String, Object> changes) {
         for (Map.Entry<String, Object> entry : changes.entrySet()) {
            setMember(object, entry.getKey(), entry.getValue(), true);
         }

         validate(object);
      }

      @Override
      public Class<Farm.ViewStorageAcceleratorSettings> getDataObjectClass() {
         return Farm.ViewStorageAcceleratorSettings.class;
      }

      @Override
      public Farm.ViewStorageAcceleratorSettings create() {
         return new Farm.ViewStorageAcceleratorSettings();
      }

      @Override
      public void read(Farm.ViewStorageAcceleratorSettings object, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject data) {
         // Unknown attributes from the store are skipped because strict is off.
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(data)) {
            setMember(object, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Farm.ViewStorageAcceleratorSettings object, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject data) {
         // The value is written even when null, provided the definition declares the attribute.
         if (entityDef.getAttrDefn(cNameUseViewStorageAccelerator) != null) {
            entityDef.setInPartialObject(data, cNameUseViewStorageAccelerator, object.useViewStorageAccelerator);
         }

      }

      @Override
      public Object checkForQuery(String memberName, Object queryValue) {
         if (null == memberName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (memberName.equals(cNameUseViewStorageAccelerator)) {
            try {
               // A null query value is returned as null; any other non-Boolean becomes an
               // invalid-type fault.
               return (Boolean) queryValue;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (null == memberName) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameUseViewStorageAccelerator)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * This type has no rules to check; update still calls this so both helpers follow the same
       * sequence.
       */
      public void validate(Farm.ViewStorageAcceleratorSettings object) {
      }

      @Override
      public List<ChangeDescription> diff(Farm.ViewStorageAcceleratorSettings oldObject, Farm.ViewStorageAcceleratorSettings newObject) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // A null object on either side counts as a null setting, so adding or removing the
         // settings shows up as a MODIFY only when the other side has a non-null value.
         if (!DiffUtil.equals((oldObject == null) ? null : oldObject.useViewStorageAccelerator,
                  (newObject == null) ? null : newObject.useViewStorageAccelerator)) {
            changes.add(new ChangeDescription(cNameUseViewStorageAccelerator, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString((oldObject == null) ? null : oldObject.useViewStorageAccelerator),
                     DiffUtil.objectToString((newObject == null) ? null : newObject.useViewStorageAccelerator)));
         }

         return changes;
      }

   }

}
