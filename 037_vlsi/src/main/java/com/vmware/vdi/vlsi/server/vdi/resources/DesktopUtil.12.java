package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

@SuppressWarnings({ "unchecked", "rawtypes" })
public interface DesktopUtil
{
   /*
    * Server utility for the BlackoutTime data object; member names carry an
    * optional relative path prefix.
    */
   public static class BlackoutTimeUtil implements ServerUtil<Desktop.BlackoutTime>
   {
      /**
       * Either empty or the caller's path followed by a dot. Every member name below starts with
       * it, so one util can address a nested object.
       */
      private final String prefix;

      private final String cNameDays;
      private final String cNameStartTime;
      private final String cNameEndTime;

      public BlackoutTimeUtil()
      {
         this(null);
      }




      /**
       * A null prefix gives bare names such as "days". A prefix of "blackoutTimes[1]" gives names
       * such as "blackoutTimes[1].days".
       */
      public BlackoutTimeUtil(String pathPrefix)
      {
         if (pathPrefix == null)
         {
            prefix = "";
         }
         else
         {
            prefix = pathPrefix + ".";
         }

         cNameDays = prefix + "days";
         cNameStartTime = prefix + "startTime";
         cNameEndTime = prefix + "endTime";
      }




      public String getPrefix()
      {
         return prefix;
      }




      /**
       * Always returns a new list, never null. An unset days array comes back as an empty list.
       */
      @SuppressWarnings("boxing")
      public List<String> getDays(Desktop.BlackoutTime obj)
      {
         List<String> value = new ArrayList<String>();
         if (obj.days != null)
         {
            for (String val : obj.days)
            {
               value.add(val);
            }
         }
         return value;
      }

      /**
       * Accepts either a List or a String[]. Any other type is rejected with an invalid-type fault
       * naming this member.
       */
      public void setDays(Desktop.BlackoutTime obj, Object value)
      {
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameDays, "A null value is invalid.");
         }

         // The raw List is passed on to the typed overload, which copies it into an array.
         if (value instanceof List)
         {
            List cast = (List) value;
            setDays(obj, cast);
         }
         else if (value instanceof String[])
         {
            obj.days = (String[]) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameDays, String[].class, "Invalid argument type for this member.");
         }
      }

      public void setStartTime(Desktop.BlackoutTime obj, Object value)
      {
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameStartTime, "A null value is invalid.");
         }

         if (value instanceof String)
         {
            obj.startTime = (String) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameStartTime, String.class, "Invalid argument type for this member.");
         }
      }

      public void setEndTime(Desktop.BlackoutTime obj, Object value)
      {
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameEndTime, "A null value is invalid.");
         }

         if (value instanceof String)
         {
            obj.endTime = (String) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameEndTime, String.class, "Invalid argument type for this member.");
         }
      }


      /**
       * An empty list is stored as null, not as a zero-length array. getDays turns that null back
       * into an empty list, so an empty list survives a round trip.
       */
      public void setDays(Desktop.BlackoutTime obj, List<String> value)
      {
         if (value == null || value.isEmpty())
         {
            obj.days = null;
            return;
         }

         String[] array = new String[value.size()];

         int i = 0;
         for (String val : value)
         {
            array[i] = val;
            i++;
         }

         obj.days = array;
      }


      /**
       * Matches the name against the prefixed member names only. With checkInvalid false, an
       * unknown name is skipped silently so that extra stored attributes do not fail a read.
       */
      public void setMember(Desktop.BlackoutTime obj, String name, Object value, boolean checkInvalid)
      {
         if (name == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameDays))
         {
            setDays(obj, value);
         }
         else if (name.equals(cNameStartTime))
         {
            setStartTime(obj, value);
         }
         else if (name.equals(cNameEndTime))
         {
            setEndTime(obj, value);
         }
         else
         {
            if (checkInvalid)
            {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      /**
       * Every change is applied before validate runs, so related members are checked together. If
       * one change throws, the changes applied before it stay on obj.
       */
      public void update(Desktop.BlackoutTime obj, Map<String, Object> changes)
      {
         for (Map.Entry<String, Object> aChange : changes.entrySet())
         {
            setMember(obj, aChange.getKey(), aChange.getValue(), true);
         }

         validate(obj);
      }


      //
      // Server utilities implementation
      //

      public Class<Desktop.BlackoutTime> getDataObjectClass()
      {
         return Desktop.BlackoutTime.class;
      }

      @Override
      public Desktop.BlackoutTime create()
      {
         Desktop.BlackoutTime obj = new Desktop.BlackoutTime();
         return obj;
      }

      /**
       * Passes false so that attributes of the entity definition with no matching member are
       * ignored.
       */
      public void read(Desktop.BlackoutTime obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partObj)
      {
         // iterate over all attributes of the entity definition
         for( Map.Entry e : (Set<Map.Entry>) (Set) entityDef.entrySet( partObj ) ) {
            String key = (String) e.getKey();
            Object val = e.getValue();
            setMember(obj, key, val, false);
         }
      }

      /**
       * Writes a member only when the entity definition declares an attribute under the same
       * prefixed name. Days is written as a list, never as a null array.
       */
      public void write(Desktop.BlackoutTime obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partObj)
      {
         if (entityDef.getAttrDefn(cNameDays) != null)
         {
            entityDef.setInPartialObject(partObj, cNameDays, getDays(obj));
         }

         if (entityDef.getAttrDefn(cNameStartTime) != null)
         {
            entityDef.setInPartialObject(partObj, cNameStartTime, obj.startTime);
         }

         if (entityDef.getAttrDefn(cNameEndTime) != null)
         {
            entityDef.setInPartialObject(partObj, cNameEndTime, obj.endTime);
         }
      }

      /**
       * Converts a query value to the form used in storage. A null days value becomes an empty
       * list, matching what write stores. Names that are not members are rejected here, unlike in
       * setMember.
       */
      public Object checkForQuery(String name, Object value)
      {
         if( name==null ) {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }

         if( name.equals( cNameDays ) ) {
            List<String> value2 = new ArrayList<String>();
            if (value == null) {
               return value2;
            }
            try
            {
               String[] value3 = (String[]) value;

               for (String val : value3)
               {
                  value2.add(val);
               }
               return value2;
            }
            catch( ClassCastException ex ) {
               throw FaultUtil.createInvalidType( name, String[].class, "Invalid argument type for this member." );
            }
         }
         else if( name.equals( cNameStartTime ) ) {
            String value2;
            try {
               value2 = (String) value;
               return value2;
            }
            catch( ClassCastException ex ) {
               throw FaultUtil.createInvalidType( name, String.class, "Invalid argument type for this member." );
            }
         }
         else if( name.equals( cNameEndTime ) ) {
            String value2;
            try {
               value2 = (String) value;
               return value2;
            }
            catch( ClassCastException ex ) {
               throw FaultUtil.createInvalidType( name, String.class, "Invalid argument type for this member." );
            }
         }
         else {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
         }
      }

      public Class<?> getClass(String name)
      {
         if( name==null ) {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         } else if( name.equals( cNameDays ) ) {
            return String[].class;
         } else if( name.equals( cNameStartTime ) ) {
            return String.class;
         } else if( name.equals( cNameEndTime ) ) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
         }
      }

      /**
       * The days entries must belong to the BlackoutTimeDays constants. A fault on an entry names
       * its index, as in "days[2]".
       */
      public void validate(Desktop.BlackoutTime obj)
      {
         if (obj.days != null)
         {
            for(int i=0; i<obj.days.length; i++) {
               if (!DesktopConstants.BlackoutTimeDays.contains(obj.days[i]))
               {
                  throw FaultUtil.createInvalidArgument(cNameDays + "[" + i + "]", "Invalid value for member");
               }
            }
         }

         {
            // Accepts one- or two-digit hours from 0 to 23 and exactly two minute digits. For
            // example, "7:05", "07:05" and "23:59" pass, while "24:00" and "7:5" fail.
            String matchPattern = "^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$"; /* 0-23:00-59 */
            if (!Pattern.matches(matchPattern, obj.startTime))
            {
               throw FaultUtil.createInvalidArgument(cNameStartTime, "Invalid value for member");
            }

         }

         {
            String matchPattern = "^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$"; /* 0-23:00-59 */
            if (!Pattern.matches(matchPattern, obj.endTime))
            {
               throw FaultUtil.createInvalidArgument(cNameEndTime, "Invalid value for member");
            }

         }


      }

      /**
       * Records a MODIFY entry for each compared member whose values differ. A null object counts
       * as having every member null.
       */
      public List<ChangeDescription> diff(Desktop.BlackoutTime origObj, Desktop.BlackoutTime changedObj)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         {
            String valueOrg = origObj == null ? null : origObj.startTime;
            String valueChanged = changedObj == null ? null : changedObj.startTime;
            if (!DiffUtil.equals(valueOrg, valueChanged))
            {
               changes.add(new ChangeDescription(cNameStartTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueOrg), DiffUtil.objectToString(valueChanged)));
            }
         }

         {
            String valueOrg = origObj == null ? null : origObj.endTime;
            String valueChanged = changedObj == null ? null : changedObj.endTime;
            if (!DiffUtil.equals(valueOrg, valueChanged))
            {
               changes.add(new ChangeDescription(cNameEndTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueOrg), DiffUtil.objectToString(valueChanged)));
            }
         }

         return changes;
      }
   }

   /*
    * Server utility for the ViewStorageAcceleratorSettings data object; member
    * names carry an optional relative path prefix.
    */
   public static class ViewStorageAcceleratorSettingsUtil implements ServerUtil<Desktop.ViewStorageAcceleratorSettings>
   {
      /**
       * Same prefix scheme as BlackoutTimeUtil. Nested blackout times are validated under
       * "<prefix>blackoutTimes[i]".
       */
      private final String prefix;

      private final String cNameUseViewStorageAccelerator;
      private final String cNameViewComposerDiskTypes;
      private final String cNameRegenerateViewStorageAcceleratorDays;
      private final String cNameBlackoutTimes;

      /**
       * Defaults exposed to callers. The shown code never applies them itself.
       */
      public static final boolean    DEFAULT_USE_VIEW_STORAGE_ACCELERATOR                 = false;
      public static final String     DEFAULT_VIEW_COMPOSER_DISK_TYPES                     = "OS_DISKS";
      public static final int        DEFAULT_REGENERATE_VIEW_STORAGE_ACCELERATOR_DAYS     = 7;

      public ViewStorageAcceleratorSettingsUtil()
      {
         this(null);
      }




      /**
       * A null prefix gives bare names such as "blackoutTimes". Otherwise a dot joins the prefix
       * to each name.
       */
      public ViewStorageAcceleratorSettingsUtil(String pathPrefix)
      {
         if (pathPrefix == null)
         {
            prefix = "";
         }
         else
         {
            prefix = pathPrefix + ".";
         }

         cNameUseViewStorageAccelerator = prefix + "useViewStorageAccelerator";
         cNameViewComposerDiskTypes = prefix + "viewComposerDiskTypes";
         cNameRegenerateViewStorageAcceleratorDays = prefix + "regenerateViewStorageAcceleratorDays";
         cNameBlackoutTimes = prefix + "blackoutTimes";
      }




      public String getPrefix()
      {
         return prefix;
      }


      /**
       * Always returns a new list, never null.
       */
      @SuppressWarnings("boxing")
      public List<Desktop.BlackoutTime> getBlackoutTimes(Desktop.ViewStorageAcceleratorSettings obj)
      {
         List<Desktop.BlackoutTime> value = new ArrayList<Desktop.BlackoutTime>();
         if (obj.blackoutTimes != null)
         {
            for (Desktop.BlackoutTime val : obj.blackoutTimes)
            {
               value.add(val);
            }
         }
         return value;
      }

      public void setUseViewStorageAccelerator(Desktop.ViewStorageAcceleratorSettings obj, Object value)
      {
         if (value == null)
         {
            throw FaultUtil.createInvalidArgument(cNameUseViewStorageAccelerator, "A null value is invalid.");
         }

         if (value instanceof Boolean)
         {
            obj.useViewStorageAccelerator = (Boolean) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameUseViewStorageAccelerator, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null is accepted here and clears the member. Whether null is allowed is decided later in
       * validate, based on useViewStorageAccelerator.
       */
      public void setViewComposerDiskTypes(Desktop.ViewStorageAcceleratorSettings obj, Object value)
      {
         if (value == null)
         {
            obj.viewComposerDiskTypes = null;
         }
         else if (value instanceof String)
         {
            obj.viewComposerDiskTypes = (String) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameViewComposerDiskTypes, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the member. The 1 to 999 range and the rule that the value is required when
       * the accelerator is on are both checked only in validate.
       */
      public void setRegenerateViewStorageAcceleratorDays(Desktop.ViewStorageAcceleratorSettings obj, Object value)
      {
         if (value == null)
         {
            obj.regenerateViewStorageAcceleratorDays = null;
         }
         else if (value instanceof Integer)
         {
            obj.regenerateViewStorageAcceleratorDays = (Integer) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameRegenerateViewStorageAcceleratorDays, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts null, a List or a BlackoutTime[]. An empty list is stored as null by the typed
       * overload.
       */
      public void setBlackoutTimes(Desktop.ViewStorageAcceleratorSettings obj, Object value)
      {
         if (value == null)
         {
            obj.blackoutTimes = null;
         }
         else if (value instanceof List)
         {
            List cast = (List) value;
            setBlackoutTimes(obj, cast);
         }
         else if (value instanceof Desktop.BlackoutTime[])
         {
            obj.blackoutTimes = (Desktop.BlackoutTime[]) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(cNameBlackoutTimes, Desktop.BlackoutTime[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Stores null for an empty list, so getBlackoutTimes and write see an empty list in both
       * cases.
       */
      public void setBlackoutTimes(Desktop.ViewStorageAcceleratorSettings obj, List<Desktop.BlackoutTime> value)
      {
         if (value == null || value.isEmpty())
         {
            obj.blackoutTimes = null;
            return;
         }

         Desktop.BlackoutTime[] array = new Desktop.BlackoutTime[value.size()];

         int i = 0;
         for (Desktop.BlackoutTime val : value)
         {
            array[i] = val;
            i++;
         }

         obj.blackoutTimes = array;
      }

      /**
       * An unknown name throws only when checkInvalid is true. read passes false.
       */
      public void setMember(Desktop.ViewStorageAcceleratorSettings obj, String name, Object value, boolean checkInvalid)
      {
         if (name == null)
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameUseViewStorageAccelerator))
         {
            setUseViewStorageAccelerator(obj, value);
         }
         else if (name.equals(cNameViewComposerDiskTypes))
         {
            setViewComposerDiskTypes(obj, value);
         }
         else if (name.equals(cNameRegenerateViewStorageAcceleratorDays))
         {
            setRegenerateViewStorageAcceleratorDays(obj, value);
         }
         else if (name.equals(cNameBlackoutTimes))
         {
            setBlackoutTimes(obj, value);
         }
         else
         {
            if (checkInvalid)
            {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      /**
       * Applies all changes first, then validates the combined state. This lets a caller enable
       * the accelerator and supply its required members in the same update.
       */
      public void update(Desktop.ViewStorageAcceleratorSettings obj, Map<String, Object> changes)
      {
         for (Map.Entry<String, Object> aChange : changes.entrySet())
         {
            setMember(obj, aChange.getKey(), aChange.getValue(), true);
         }

         validate(obj);
      }


      //
      // Server utilities implementation
      //

      public Class<Desktop.ViewStorageAcceleratorSettings> getDataObjectClass()
      {
         return Desktop.ViewStorageAcceleratorSettings.class;
      }

      @Override
      public Desktop.ViewStorageAcceleratorSettings create()
      {
         Desktop.ViewStorageAcceleratorSettings obj = new Desktop.ViewStorageAcceleratorSettings();
         return obj;
      }

      public void read(Desktop.ViewStorageAcceleratorSettings obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partObj)
      {
         // iterate over all attributes of the entity definition
         for( Map.Entry e : (Set<Map.Entry>) (Set) entityDef.entrySet( partObj ) ) {
            String key = (String) e.getKey();
            Object val = e.getValue();
            setMember(obj, key, val, false);
         }
      }

      /**
       * Writes only the members the entity definition declares. Blackout times are written as a
       * list rather than an array.
       */
      public void write(Desktop.ViewStorageAcceleratorSettings obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partObj)
      {
         if (entityDef.getAttrDefn(cNameUseViewStorageAccelerator) != null)
         {
            entityDef.setInPartialObject(partObj, cNameUseViewStorageAccelerator, obj.useViewStorageAccelerator);
         }

         if (entityDef.getAttrDefn(cNameViewComposerDiskTypes) != null)
         {
            entityDef.setInPartialObject(partObj, cNameViewComposerDiskTypes, obj.viewComposerDiskTypes);
         }

         if (entityDef.getAttrDefn(cNameRegenerateViewStorageAcceleratorDays) != null)
         {
            entityDef.setInPartialObject(partObj, cNameRegenerateViewStorageAcceleratorDays, obj.regenerateViewStorageAcceleratorDays);
         }

         if (entityDef.getAttrDefn(cNameBlackoutTimes) != null)
         {
            entityDef.setInPartialObject(partObj, cNameBlackoutTimes, getBlackoutTimes(obj));
         }
      }

      /**
       * A null blackoutTimes value becomes an empty list, matching the stored form. Other null
       * values are returned unchanged by the cast.
       */
      public Object checkForQuery(String name, Object value)
      {
         if( name==null ) {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }

         if( name.equals( cNameUseViewStorageAccelerator ) ) {
            boolean value2;
            try {
               value2 = (Boolean) value;
               return value2;
            }
            catch( ClassCastException ex ) {
               throw FaultUtil.createInvalidType( name, Boolean.class, "Invalid argument type for this member." );
            }
         }
         else if( name.equals( cNameViewComposerDiskTypes ) ) {
            String value2;
            try {
               value2 = (String) value;
               return value2;
            }
            catch( ClassCastException ex ) {
               throw FaultUtil.createInvalidType( name, String.class, "Invalid argument type for this member." );
            }
         }
         else if( name.equals( cNameRegenerateViewStorageAcceleratorDays ) ) {
            Integer value2;
            try {
               value2 = (Integer) value;
               return value2;
            }
            catch( ClassCastException ex ) {
               throw FaultUtil.createInvalidType( name, Integer.class, "Invalid argument type for this member." );
            }
         }
         else if( name.equals( cNameBlackoutTimes ) ) {
            List<Desktop.BlackoutTime> value2 = new ArrayList<Desktop.BlackoutTime>();
            if (value == null) {
               return value2;
            }
            try
            {
               Desktop.BlackoutTime[] value3 = (Desktop.BlackoutTime[]) value;

               for (Desktop.BlackoutTime val : value3)
               {
                  value2.add(val);
               }
               return value2;
            }
            catch( ClassCastException ex ) {
               throw FaultUtil.createInvalidType( name, Desktop.BlackoutTime[].class, "Invalid argument type for this member." );
            }
         }
         else {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
         }
      }

      public Class<?> getClass(String name)
      {
         if( name==null ) {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         } else if( name.equals( cNameUseViewStorageAccelerator ) ) {
            return Boolean.class;
         } else if( name.equals( cNameViewComposerDiskTypes ) ) {
            return String.class;
         } else if( name.equals( cNameRegenerateViewStorageAcceleratorDays ) ) {
            return Integer.class;
         } else if( name.equals( cNameBlackoutTimes ) ) {
            return Desktop.BlackoutTime[].class;
         } else {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
         }
      }

      /**
       * An empty disk type string skips the check against the constants.
       */
      public void validate(Desktop.ViewStorageAcceleratorSettings obj)
      {
         if (obj.viewComposerDiskTypes != null && ! "".equals(obj.viewComposerDiskTypes))
         {
            if (!DesktopConstants.StorageAcceleratorDiskType.contains(obj.viewComposerDiskTypes))
            {
               throw FaultUtil.createInvalidArgument(cNameViewComposerDiskTypes, "Invalid value for member");
            }
         }

         // Once the accelerator is enabled, the disk types member must be set.
         if (obj.viewComposerDiskTypes == null && obj.useViewStorageAccelerator)
         {
            throw FaultUtil.createInvalidArgument(cNameViewComposerDiskTypes, "A null value is invalid.");
         }

         if (obj.regenerateViewStorageAcceleratorDays != null && ! "".equals(obj.regenerateViewStorageAcceleratorDays))
         {
            // Both ends of the range are inclusive. For example, 1 and 999 pass, while 0 and 1000
            // fail.
            if (obj.regenerateViewStorageAcceleratorDays < 1)
            {
               throw FaultUtil.createInvalidArgument(cNameRegenerateViewStorageAcceleratorDays, "Invalid value for member");
            }
            if (obj.regenerateViewStorageAcceleratorDays > 999)
            {
               throw FaultUtil.createInvalidArgument(cNameRegenerateViewStorageAcceleratorDays, "Invalid value for member");
            }
         }

         // Once the accelerator is enabled, the regeneration interval must be set.
         if (obj.regenerateViewStorageAcceleratorDays == null && obj.useViewStorageAccelerator)
         {
            throw FaultUtil.createInvalidArgument(cNameRegenerateViewStorageAcceleratorDays, "A null value is invalid.");
         }

         if (obj.blackoutTimes != null)
         {
            for(int i=0; i<obj.blackoutTimes.length; i++) {
               // Uses a prefixed util so a fault names the exact entry, for example
               // "blackoutTimes[0].startTime".
               new BlackoutTimeUtil(cNameBlackoutTimes + "[" + i + "]").validate(obj.blackoutTimes[i]);
            }
         }


      }

      /**
       * Records a MODIFY entry for each compared member whose values differ. A null object counts
       * as having every member null.
       */
      public List<ChangeDescription> diff(Desktop.ViewStorageAcceleratorSettings origObj, Desktop.ViewStorageAcceleratorSettings changedObj)
      {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         {
            Boolean valueOrg = origObj == null ? null : origObj.useViewStorageAccelerator;
            Boolean valueChanged = changedObj == null ? null : changedObj.useViewStorageAccelerator;
            if (!DiffUtil.equals(valueOrg, valueChanged))
            {
               changes.add(new ChangeDescription(cNameUseViewStorageAccelerator, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueOrg), DiffUtil.objectToString(valueChanged)));
            }
         }

         {
            String valueOrg = origObj == null ? null : origObj.viewComposerDiskTypes;
            String valueChanged = changedObj == null ? null : changedObj.viewComposerDiskTypes;
            if (!DiffUtil.equals(valueOrg, valueChanged))
            {
               changes.add(new ChangeDescription(cNameViewComposerDiskTypes, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueOrg), DiffUtil.objectToString(valueChanged)));
            }
         }

         {
            Integer valueOrg = origObj == null ? null : origObj.regenerateViewStorageAcceleratorDays;
            Integer valueChanged = changedObj == null ? null : changedObj.regenerateViewStorageAcceleratorDays;
            if (!DiffUtil.equals(valueOrg, valueChanged))
            {
               changes.add(new ChangeDescription(cNameRegenerateViewStorageAcceleratorDays, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueOrg), DiffUtil.objectToString(valueChanged)));
            }
         }

         return changes;
      }
   }


}
