/*
 * Gives the server layer access by member name to the ApplicationIcon data objects, with one
 * ServerUtil implementation per data type. Each implementation sets members from dotted names,
 * copies members to and from DAL partial objects, checks query values, reports member classes,
 * validates and diffs. The base and summary-base utilities own flat members. The spec, info and
 * summary-view utilities each hold a nested utility built with their own member name as its
 * prefix, and forward any name under that prefix to it. update applies each entry through
 * setMember in update mode and then validates, while read applies store entries in non-update
 * mode, where unknown names are skipped.
 */
package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon;
import com.vmware.vdi.vlsi.constants.vdi.resources.ApplicationIconConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import com.vmware.vim.binding.vmodl.Binary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility classes for the ApplicationIcon related data objects.
 */

public interface ApplicationIconUtil {

   /*
    * Utility class for ApplicationIcon.ApplicationIconBase
    */
   public static class ApplicationIconBaseUtil implements ServerUtil<ApplicationIcon.ApplicationIconBase> {

      /**
       * Either empty or the caller's prefix with a dot appended; every member name below starts
       * with it, and an enclosing utility matches nested names against it through getPrefix.
       */
      private final String prefix;
      /**
       * Full dotted member names, fixed once in the constructor; setMember, write, checkForQuery,
       * getClass and diff all compare against or emit these exact strings, so a utility built with
       * prefix "icon" answers to "icon.width" and never to "width".
       */
      private final String cNameData;
      private final String cNameWidth;
      private final String cNameHeight;
      private final String cNameIconHash;
      private final String cNameIconSource;
      private final String cNameApplications;

      public ApplicationIconBaseUtil() {
         // A null prefix gives top-level names with no leading dot, such as "data" and "width".
         this(null);
      }

      public ApplicationIconBaseUtil(String namePrefix) {
         // Any non-null prefix gets a dot appended, so "executionData" becomes "executionData."
         // and the names below become "executionData.data", "executionData.width" and so on.
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }

         // With the prefix "executionData." this gives "executionData.data", the exact string
         // ApplicationIconSpecUtil forwards unchanged to this class.
         cNameData =        prefix + "data";
         cNameWidth =       prefix + "width";
         cNameHeight =      prefix + "height";
         cNameIconHash =    prefix + "iconHash";
         cNameIconSource =  prefix + "iconSource";
         cNameApplications =  prefix + "applications";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies the applications array into a new HashSet, so duplicate ids in the array collapse
       * and array order is lost; a null array yields an empty set rather than null, which is the
       * form write stores.
       */
      public Set<ApplicationId> getApplications(ApplicationIcon.ApplicationIconBase data) {

         Set<ApplicationId> hs = new HashSet<ApplicationId>();

         if(data.applications == null)
         {
            return hs;
         }

         for (ApplicationId id : data.applications)
         {
            hs.add(id);
         }

         return hs;
      }

      /**
       * The setters share one pattern: null is checked first, then the runtime type with
       * instanceof. A wrong type raises an invalid-type fault carrying the full member name and
       * the expected class. data, width, height and iconHash reject null outright.
       */
      public void setData(final ApplicationIcon.ApplicationIconBase data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         } else if (value instanceof Binary) {
            data.data = (Binary) value;
         } else {
            throw FaultUtil.createInvalidType(cNameData, Binary.class, "Invalid argument type for this member.");
         }
      }

      public void setWidth(final ApplicationIcon.ApplicationIconBase data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameWidth, "A null value is invalid.");
         } else if (value instanceof Long) {
            data.width = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(cNameWidth, Long.class, "Invalid argument type for this member.");
         }
      }

      public void setHeight(final ApplicationIcon.ApplicationIconBase data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameHeight, "A null value is invalid.");
         } else if (value instanceof Long) {
            data.height = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(cNameHeight, Long.class, "Invalid argument type for this member.");
         }
      }

      public void setIconHash(final ApplicationIcon.ApplicationIconBase data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameIconHash, "A null value is invalid.");
         } else if (value instanceof String) {
            data.iconHash = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameIconHash, String.class, "Invalid argument type for this member.");
         }
      }

      public void setIconSource(final ApplicationIcon.ApplicationIconBase data, final Object value) {
         if (value == null) {
            // Unlike data, width, height and iconHash, iconSource accepts null and clears the
            // field instead of faulting.
            data.iconSource = null;
         } else if (value instanceof String) {
            data.iconSource = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameIconSource, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts three shapes. Null clears the member, a Set is converted through the Set overload,
       * and an ApplicationId array is stored as given. Anything else faults and names
       * ApplicationId[] as the expected type.
       */
      public void setApplications(final ApplicationIcon.ApplicationIconBase data, final Object value) {
         if (value == null) {
            data.applications = null;
         } else if (value instanceof Set<?>) {
            // The Set branch is tested before the array branch, and its elements are copied into
            // the array form the data object holds.
            setApplications(data, (Set<ApplicationId>) value);
         }
         else if (value instanceof ApplicationId []) {
            data.applications = (ApplicationId[]) value;
         } else {
            throw FaultUtil.createInvalidType(cNameApplications, ApplicationId[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null and empty sets both store null, so getApplications afterwards returns an empty set
       * either way. For example, a set of two ids becomes a two-element array in the set's
       * iteration order.
       */
      public void setApplications(final ApplicationIcon.ApplicationIconBase data, final Set<ApplicationId> value) {
         if (value == null || value.isEmpty() ) {
            data.applications = null;
         } else {
            data.applications =
                  new ApplicationId[value.size()];
            // The array is sized from value.size() beforehand, so i runs from 0 to size minus one
            // and fills every slot.
            int i = 0;
            for (ApplicationId m : value) {
             data.applications[i++] = m;
            }
         }
      }


      /**
       * Routes a full member name to its setter by exact string match. The update flag matters
       * only for unknown names: in update mode they raise an invalid-argument fault, otherwise
       * they are skipped so that store entries this class does not own pass through read
       * harmlessly. A null name is rejected in both modes.
       */
      public void setMember(final ApplicationIcon.ApplicationIconBase data, final String name, final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }

         if (name.equals(cNameData)) {
            setData(data, value);
         } else if (name.equals(cNameWidth)) {
            setWidth(data, value);
         } else if (name.equals(cNameHeight)) {
            setHeight(data, value);
         } else if (name.equals(cNameIconHash)) {
            setIconHash(data, value);
         } else if (name.equals(cNameIconSource)) {
            setIconSource(data, value);
         } else if (name.equals(cNameApplications)) {
            setApplications(data, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }

      }

      // NOTE: Sets each value as an update, then validates the result.
      public void update(final ApplicationIcon.ApplicationIconBase data, final Map<String, Object> values) {
         // Entries are applied in the map's iteration order and the data object is changed in
         // place, so if one entry faults, members set by earlier entries keep their new values.
         for ( Map.Entry<String, Object> entry : values.entrySet() ) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs only after every entry has been applied; for this type validate has no
         // checks, so only the setters' null and type rules apply.
         validate(data);
      }

      @Override
      public Class<ApplicationIcon.ApplicationIconBase> getDataObjectClass() {
         return ApplicationIcon.ApplicationIconBase.class;
      }

      @Override
      public ApplicationIcon.ApplicationIconBase create() {
         return new ApplicationIcon.ApplicationIconBase();
      }

      @Override
      public void read(final ApplicationIcon.ApplicationIconBase data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         // The entry set from entityDef is cast through Set<?> to reach typed entries, with each
         // key taken as a full member name. Values pass through the same setters as updates, so a
         // stored null width still faults while a stored null iconSource clears the field.
         for ( Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) entityDef.entrySet(obj) ) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final ApplicationIcon.ApplicationIconBase data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         // Each member is written only when the entity definition declares an attribute under that
         // exact name, so a definition without, for example, the iconHash attribute leaves that
         // attribute of obj untouched.
         if(entityDef.getAttrDefn(cNameData) != null) {
            entityDef.setInPartialObject(obj, cNameData, data.data);
         }
         if(entityDef.getAttrDefn(cNameWidth) != null) {
            entityDef.setInPartialObject(obj, cNameWidth, data.width);
         }
         if(entityDef.getAttrDefn(cNameHeight) != null) {
            entityDef.setInPartialObject(obj, cNameHeight, data.height);
         }
         if(entityDef.getAttrDefn(cNameIconHash) != null) {
            entityDef.setInPartialObject(obj, cNameIconHash, data.iconHash);
         }
         if(entityDef.getAttrDefn(cNameIconSource) != null) {
            entityDef.setInPartialObject(obj, cNameIconSource, data.iconSource);
         }
         if(entityDef.getAttrDefn(cNameApplications) != null) {
            // Applications go to the store as the set built by getApplications, so a null array is
            // written as an empty set and duplicate ids are written once.
            entityDef.setInPartialObject(obj, cNameApplications, getApplications(data));
         }
      }

      // NOTE: This function validates the member name and type.
      // Returns the native data-type for the member value.
      @Override
      public Object checkForQuery(final String name, final Object value) {
         // The returned value is the form used when querying: width and height come back as long
         // values boxed into Long, applications as a HashSet, and the other members as the cast
         // object itself.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if (name.equals(cNameData)) {
            try {
               // The cast alone performs the type check; a mismatched object throws
               // ClassCastException, which is turned into an invalid-type fault for that member.
               return (Binary) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Binary.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameWidth)) {
            try {
               // No numeric widening is done, so an Integer 5 fails the Long cast and is reported
               // as a type fault rather than converted.
               return ((Long) value).longValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameHeight)) {
            try {
               return ((Long) value).longValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIconHash)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIconSource)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameApplications)) {
            // Query values for applications arrive as an ApplicationId array but leave as a set,
            // matching the set form write stores; a null value returns an empty set.
            Set<ApplicationId> hs = new HashSet<ApplicationId>();
            if(value == null)
            {
               return hs;
            }
            try {
               for (ApplicationId id : (ApplicationId[]) value)
               {
                  hs.add(id);
               }
               return hs;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, ApplicationId[].class, "Invalid argument type for this member.");
            }
         } else {
            // Unlike setMember, an unknown name here faults unconditionally because there is no
            // update flag to relax it.
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      // NOTE: Return native Java class corresponding to the name.
      @Override
      public Class<?> getClass(final String name) {
         // Maps each full member name to its Java class. Applications map to ApplicationId[], the
         // form setMember accepts, even though write stores them as a set.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if (name.equals(cNameData)) {
            return Binary.class;
         } else if (name.equals(cNameWidth)) {
            return Long.class;
         } else if (name.equals(cNameHeight)) {
            return Long.class;
         } else if (name.equals(cNameIconHash)) {
            return String.class;
         } else if (name.equals(cNameIconSource)) {
            return String.class;
         } else if (name.equals(cNameApplications)) {
            return ApplicationId[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      /**
       * Performs no checks, so update on this type only enforces the per-member null and type
       * rules of the setters.
       */
      public void validate(final ApplicationIcon.ApplicationIconBase data){
      }

      // NOTE: The first argument is considered as "old"
      @Override
      public List<ChangeDescription> diff(final ApplicationIcon.ApplicationIconBase oldObj,
                                          final ApplicationIcon.ApplicationIconBase newObj) {
         // Compares old and new member by member through DiffUtil.equals and adds one MODIFY entry
         // per differing member, carrying both sides as strings from DiffUtil.objectToString. A
         // null object on either side is treated as having every compared member null.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         Binary oldType = (oldObj == null) ? null : oldObj.data;
         Binary newType = (newObj == null) ? null : newObj.data;
         if (! DiffUtil.equals(oldType, newType)) {
            changes.add(new ChangeDescription(cNameData, ChangeType.MODIFY, DiffUtil.objectToString(oldType), DiffUtil.objectToString(newType)));
         }

         // Width is boxed into a new Long so that a missing object can be represented as null. For
         // example, old width 32 and new width 48 give one MODIFY entry under the width name,
         // holding the string forms of 32 and 48.
         Long oldWidth = (oldObj == null) ? null : new Long(oldObj.width);
         Long newWidth = (newObj == null) ? null : new Long(newObj.width);
         if (! DiffUtil.equals(oldWidth, newWidth)) {
            changes.add(new ChangeDescription(cNameWidth, ChangeType.MODIFY, DiffUtil.objectToString(oldWidth), DiffUtil.objectToString(newWidth)));
         }

         Long oldHeight = (oldObj == null) ? null : new Long(oldObj.height);
         Long newHeight = (newObj == null) ? null : new Long(newObj.height);
         if (! DiffUtil.equals(oldHeight, newHeight)) {
            changes.add(new ChangeDescription(cNameHeight, ChangeType.MODIFY, DiffUtil.objectToString(oldHeight), DiffUtil.objectToString(newHeight)));
         }

         String oldHash = (oldObj == null) ? null : oldObj.iconHash;
         String newHash = (newObj == null) ? null : newObj.iconHash;
         if (! DiffUtil.equals(oldHash, newHash)) {
            changes.add(new ChangeDescription(cNameIconHash, ChangeType.MODIFY, DiffUtil.objectToString(oldHash), DiffUtil.objectToString(newHash)));
         }

         String oldSource = (oldObj == null) ? null : oldObj.iconSource;
         String newSource = (newObj == null) ? null : newObj.iconSource;
         if (! DiffUtil.equals(oldSource, newSource)) {
            changes.add(new ChangeDescription(cNameIconSource, ChangeType.MODIFY, DiffUtil.objectToString(oldSource), DiffUtil.objectToString(newSource)));
         }

         return changes;
      }
   }

   /*
    * Utility class for ApplicationIcon.ApplicationIconSummaryBase
    */
   public static class ApplicationIconSummaryBaseUtil implements ServerUtil<ApplicationIcon.ApplicationIconSummaryBase> {

      /**
       * Same prefix scheme as ApplicationIconBaseUtil, over the four members width, height,
       * iconHash and iconSource; this type has no data or applications member.
       */
      private final String prefix;
      private final String cNameWidth;
      private final String cNameHeight;
      private final String cNameIconHash;
      private final String cNameIconSource;

      public ApplicationIconSummaryBaseUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names; "base" gives "base.width" and so on, which is how
       * ApplicationIconSummaryViewUtil addresses this class.
       */
      public ApplicationIconSummaryBaseUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }

         cNameWidth =       prefix + "width";
         cNameHeight =      prefix + "height";
         cNameIconHash =    prefix + "iconHash";
         cNameIconSource =  prefix + "iconSource";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Same rules as the base setters: width, height and iconHash reject null and wrong types
       * with faults naming the full member name.
       */
      public void setWidth(final ApplicationIcon.ApplicationIconSummaryBase data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameWidth, "A null value is invalid.");
         } else if (value instanceof Long) {
            data.width = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(cNameWidth, Long.class, "Invalid argument type for this member.");
         }
      }

      public void setHeight(final ApplicationIcon.ApplicationIconSummaryBase data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameHeight, "A null value is invalid.");
         } else if (value instanceof Long) {
            data.height = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(cNameHeight, Long.class, "Invalid argument type for this member.");
         }
      }

      public void setIconHash(final ApplicationIcon.ApplicationIconSummaryBase data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameIconHash, "A null value is invalid.");
         } else if (value instanceof String) {
            data.iconHash = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameIconHash, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears iconSource; a non-empty value is checked against the allowed set only later,
       * in validate.
       */
      public void setIconSource(final ApplicationIcon.ApplicationIconSummaryBase data, final Object value) {
         if (value == null) {
            data.iconSource = null;
         } else if (value instanceof String) {
            data.iconSource = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameIconSource, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Dispatches on the exact name over the four summary members. Unknown names fault only in
       * update mode, so read quietly skips store attributes outside these four.
       */
      public void setMember(final ApplicationIcon.ApplicationIconSummaryBase data, final String name, final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }

         if (name.equals(cNameWidth)) {
            setWidth(data, value);
         } else if (name.equals(cNameHeight)) {
            setHeight(data, value);
         } else if (name.equals(cNameIconHash)) {
            setIconHash(data, value);
         } else if (name.equals(cNameIconSource)) {
            setIconSource(data, value);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }

      }

      // NOTE: Sets each value as an update, then validates the result.
      public void update(final ApplicationIcon.ApplicationIconSummaryBase data, final Map<String, Object> values) {
         // Entries are applied in place in map order, so a fault partway leaves earlier members
         // changed.
         for ( Map.Entry<String, Object> entry : values.entrySet() ) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Unlike the base utility, validate here can reject. An iconSource outside
         // ApplicationIconConstants.ApplicationIconSource faults, but only after every member of
         // the map has already been assigned.
         validate(data);
      }

      @Override
      public Class<ApplicationIcon.ApplicationIconSummaryBase> getDataObjectClass() {
         return ApplicationIcon.ApplicationIconSummaryBase.class;
      }

      @Override
      public ApplicationIcon.ApplicationIconSummaryBase create() {
         return new ApplicationIcon.ApplicationIconSummaryBase();
      }

      @Override
      public void read(final ApplicationIcon.ApplicationIconSummaryBase data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         // read does not call validate, so a stored iconSource is loaded without being checked
         // against the allowed set.
         for ( Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) entityDef.entrySet(obj) ) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final ApplicationIcon.ApplicationIconSummaryBase data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         // Same declared-attribute guard as the base write: only attributes the entity definition
         // knows by their full name are set in obj.
         if(entityDef.getAttrDefn(cNameWidth) != null) {
            entityDef.setInPartialObject(obj, cNameWidth, data.width);
         }
         if(entityDef.getAttrDefn(cNameHeight) != null) {
            entityDef.setInPartialObject(obj, cNameHeight, data.height);
         }
         if(entityDef.getAttrDefn(cNameIconHash) != null) {
            entityDef.setInPartialObject(obj, cNameIconHash, data.iconHash);
         }
         if(entityDef.getAttrDefn(cNameIconSource) != null) {
            entityDef.setInPartialObject(obj, cNameIconSource, data.iconSource);
         }
      }

      // NOTE: This function validates the member name and type.
      // Returns the native data-type for the member value.
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         // Width and height must arrive as Long and are returned as long values boxed again; any
         // other numeric type is a type fault.
         if (name.equals(cNameWidth)) {
            try {
               return ((Long) value).longValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameHeight)) {
            try {
               return ((Long) value).longValue();
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIconHash)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIconSource)) {
            try {
               return (String) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            // Any name outside the four summary members faults here, whatever the caller's mode.
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      // NOTE: Return native Java class corresponding to the name.
      @Override
      public Class<?> getClass(final String name) {
         // Maps each of the four members to its Java class; data and applications are unknown here
         // and fault.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if (name.equals(cNameWidth)) {
            return Long.class;
         } else if (name.equals(cNameHeight)) {
            return Long.class;
         } else if (name.equals(cNameIconHash)) {
            return String.class;
         } else if (name.equals(cNameIconSource)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      /**
       * A null or empty iconSource always passes. Any other value must be accepted by
       * ApplicationIconSource.contains, or an invalid-argument fault names the full member, for
       * example "base.iconSource" when this class is nested under the summary view.
       */
      public void validate(final ApplicationIcon.ApplicationIconSummaryBase data){
         String iconSource = data.iconSource;
         if(iconSource != null && !"".equals(iconSource)) {
            if(!ApplicationIconConstants.ApplicationIconSource.contains(iconSource)) {
               throw FaultUtil.createInvalidArgument(cNameIconSource, "Invalid value for member");
            }
         }
      }

      // NOTE: The first argument is considered as "old"
      @Override
      public List<ChangeDescription> diff(final ApplicationIcon.ApplicationIconSummaryBase oldObj,
                                          final ApplicationIcon.ApplicationIconSummaryBase newObj) {
         // Same member-by-member comparison as the base diff, over the four summary members, with
         // a null object treated as having every member null.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         Long oldWidth = (oldObj == null) ? null : new Long(oldObj.width);
         Long newWidth = (newObj == null) ? null : new Long(newObj.width);
         if (! DiffUtil.equals(oldWidth, newWidth)) {
            changes.add(new ChangeDescription(cNameWidth, ChangeType.MODIFY, DiffUtil.objectToString(oldWidth), DiffUtil.objectToString(newWidth)));
         }

         Long oldHeight = (oldObj == null) ? null : new Long(oldObj.height);
         Long newHeight = (newObj == null) ? null : new Long(newObj.height);
         if (! DiffUtil.equals(oldHeight, newHeight)) {
            changes.add(new ChangeDescription(cNameHeight, ChangeType.MODIFY, DiffUtil.objectToString(oldHeight), DiffUtil.objectToString(newHeight)));
         }

         String oldHash = (oldObj == null) ? null : oldObj.iconHash;
         String newHash = (newObj == null) ? null : newObj.iconHash;
         if (! DiffUtil.equals(oldHash, newHash)) {
            changes.add(new ChangeDescription(cNameIconHash, ChangeType.MODIFY, DiffUtil.objectToString(oldHash), DiffUtil.objectToString(newHash)));
         }

         String oldSource = (oldObj == null) ? null : oldObj.iconSource;
         String newSource = (newObj == null) ? null : newObj.iconSource;
         if (! DiffUtil.equals(oldSource, newSource)) {
            changes.add(new ChangeDescription(cNameIconSource, ChangeType.MODIFY, DiffUtil.objectToString(oldSource), DiffUtil.objectToString(newSource)));
         }

         return changes;
      }
   }

   /*
    * Utility class for ApplicationIcon.ApplicationIconSpec
    */
   public static class ApplicationIconSpecUtil implements ServerUtil<ApplicationIcon.ApplicationIconSpec> {

      /**
       * Holds the full name of the executionData member and a nested base utility whose prefix is
       * that name plus a dot, so nested members are addressed as "executionData.width", or
       * "s.executionData.width" under an outer prefix "s".
       */
      private final String prefix;
      private final String cNameExecutionData;
      private final ApplicationIconBaseUtil executionDataUtil;

      public ApplicationIconSpecUtil() {
         this(null);
      }

      public ApplicationIconSpecUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }

         // The nested utility is built after cNameExecutionData is set, because its member names
         // derive from that string.
         cNameExecutionData = prefix + "executionData";
         executionDataUtil =  new ApplicationIconBaseUtil(cNameExecutionData);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Replaces the whole nested object at once; null is rejected, so execution data cannot be
       * cleared through this setter.
       */
      public void setExecutionData(final ApplicationIcon.ApplicationIconSpec data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameExecutionData, "A null value is invalid.");
         } else if (value instanceof ApplicationIcon.ApplicationIconBase) {
            data.executionData = (ApplicationIcon.ApplicationIconBase) value;
         } else {
            throw FaultUtil.createInvalidType(cNameExecutionData, ApplicationIcon.ApplicationIconBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Dispatches three ways. The exact name "executionData" replaces the nested object, a name
       * under the "executionData." prefix is forwarded with the same update flag, and anything
       * else faults only in update mode. The dot in the prefix keeps a name such as
       * "executionDataX" from being forwarded.
       */
      public void setMember(final ApplicationIcon.ApplicationIconSpec data, final String name, final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }

         if (name.equals(cNameExecutionData)) {
            setExecutionData(data, value);
         } else if (name.startsWith(executionDataUtil.getPrefix())) {
            // A nested member set on a spec without execution data first gets a fresh
            // ApplicationIconBase, so a single update such as "executionData.width" builds the
            // nested object on demand.
            if (data.executionData == null) {
               data.executionData = executionDataUtil.create();
            }
            // The full name is passed unchanged, because the nested utility compares it against
            // its own prefixed names.
            executionDataUtil.setMember(data.executionData, name, value, update);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }

      }

      // NOTE: Sets each value as an update, then validates the result.
      public void update(final ApplicationIcon.ApplicationIconSpec data, final Map<String, Object> values) {
         for ( Map.Entry<String, Object> entry : values.entrySet() ) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // validate only delegates to the base validate, which has no checks, so update here
         // enforces just the setters' rules.
         validate(data);
      }

      @Override
      public Class<ApplicationIcon.ApplicationIconSpec> getDataObjectClass() {
         return ApplicationIcon.ApplicationIconSpec.class;
      }

      @Override
      public ApplicationIcon.ApplicationIconSpec create() {
         return new ApplicationIcon.ApplicationIconSpec();
      }

      @Override
      public void read(final ApplicationIcon.ApplicationIconSpec data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         // Store entries under the nested prefix create and fill the execution data through
         // setMember; entries outside it are skipped.
         for ( Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) entityDef.entrySet(obj) ) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final ApplicationIcon.ApplicationIconSpec data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         // Only nested members are written, flattened into obj under their prefixed names; a spec
         // without execution data writes nothing and leaves obj as it was.
         if(data.executionData != null) {
            executionDataUtil.write(data.executionData, entityDef, obj);
         }
      }

      // NOTE: This function validates the member name and type.
      // Returns the native data-type for the member value.
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if (name.equals(cNameExecutionData)) {
            // The nested object as a whole cannot be a query target; only its members can be
            // queried, by full name.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(executionDataUtil.getPrefix())) {
            // Forwarded with the full name, so type checks and the array-to-set conversion for
            // applications happen in the base utility.
            return executionDataUtil.checkForQuery(name, value);
         } else {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      // NOTE: Return native Java class corresponding to the name.
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if (name.equals(cNameExecutionData)) {
            // The exact executionData name maps to the nested object's class; names under its
            // prefix get the member's class from the nested utility.
            return ApplicationIcon.ApplicationIconBase.class;
         } else if (name.startsWith(executionDataUtil.getPrefix())) {
            return executionDataUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      public void validate(final ApplicationIcon.ApplicationIconSpec data){
         // Validation is skipped when there is no execution data.
         if(data.executionData != null) {
            executionDataUtil.validate(data.executionData);
         }
      }

      // NOTE: The first argument is considered as "old"
      @Override
      public List<ChangeDescription> diff(final ApplicationIcon.ApplicationIconSpec oldObj,
                                          final ApplicationIcon.ApplicationIconSpec newObj) {
         // All changes come from the base diff under the "executionData." names; when both sides
         // lack execution data the base diff receives two nulls.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         ApplicationIcon.ApplicationIconBase oldType;
         ApplicationIcon.ApplicationIconBase newType;
         oldType = (oldObj == null) ? null : oldObj.executionData;
         newType = (newObj == null) ? null : newObj.executionData;
         changes.addAll(executionDataUtil.diff(oldType, newType));

         return changes;
      }
   }

   /*
    * Utility class for ApplicationIcon.ApplicationIconInfo
    */
   public static class ApplicationIconInfoUtil implements ServerUtil<ApplicationIcon.ApplicationIconInfo> {

      /**
       * Holds the full names of id and base, and a nested base utility with prefix "base.", so
       * nested members are "base.data", "base.width" and so on.
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      private final ApplicationIconBaseUtil baseUtil;

      public ApplicationIconInfoUtil() {
         this(null);
      }

      public ApplicationIconInfoUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }

         cNameId =    prefix + "id";
         cNameBase =   prefix + "base";
         // Built after cNameBase is set, since the nested names derive from it.
         baseUtil =  new ApplicationIconBaseUtil(cNameBase);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Through setMember this is reached only in non-update mode, such as read, because setMember
       * refuses id during updates.
       */
      public void setId(final ApplicationIcon.ApplicationIconInfo data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (value instanceof ApplicationIconId) {
            data.id = (ApplicationIconId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, ApplicationIconId.class, "Invalid argument type for this member.");
         }
      }

      public void setBase(final ApplicationIcon.ApplicationIconInfo data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         } else if (value instanceof ApplicationIcon.ApplicationIconBase) {
            data.base = (ApplicationIcon.ApplicationIconBase) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, ApplicationIcon.ApplicationIconBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * id is read-only: in update mode naming it faults before the value is examined, while read
       * may set it. The exact name "base" replaces the whole base, "base.width" goes to baseUtil,
       * and "baseline" matches neither and faults only in update mode.
       */
      public void setMember(final ApplicationIcon.ApplicationIconInfo data, final String name, final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }

         if (name.equals(cNameId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,"Cannot update read-only member.");
            } else {
               setId(data, value);
            }
         } else if (name.equals(cNameBase)) {
            setBase(data, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            // A nested update on an info without a base first creates an empty ApplicationIconBase
            // to receive it.
            if (data.base == null) {
               data.base = baseUtil.create();
            }
            baseUtil.setMember(data.base, name, value, update);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }

      }

      // NOTE: Sets each value as an update, then validates the result.
      public void update(final ApplicationIcon.ApplicationIconInfo data, final Map<String, Object> values) {
         for ( Map.Entry<String, Object> entry : values.entrySet() ) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // validate delegates to the base validate only when a base exists; id is never validated.
         validate(data);
      }

      @Override
      public Class<ApplicationIcon.ApplicationIconInfo> getDataObjectClass() {
         return ApplicationIcon.ApplicationIconInfo.class;
      }

      @Override
      public ApplicationIcon.ApplicationIconInfo create() {
         return new ApplicationIcon.ApplicationIconInfo();
      }

      @Override
      public void read(final ApplicationIcon.ApplicationIconInfo data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         for ( Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) entityDef.entrySet(obj) ) {
            // Store entries may set id here because read passes update as false.
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final ApplicationIcon.ApplicationIconInfo data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         // Only base members reach the partial object; id is not passed to it here.
         if(data.base != null) {
            baseUtil.write(data.base, entityDef, obj);
         }
      }

      // NOTE: This function validates the member name and type.
      // Returns the native data-type for the member value.
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         // id may be queried and is returned as the cast ApplicationIconId; a mismatched type
         // becomes an invalid-type fault.
         if (name.equals(cNameId)) {
            try {
               return (ApplicationIconId) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, ApplicationIconId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBase)) {
            // The base object as a whole is not queryable; its members are, by names such as
            // "base.width".
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(name, value);
         } else {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      // NOTE: Return native Java class corresponding to the name.
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if (name.equals(cNameId)) {
            return ApplicationIconId.class;
         } else if (name.equals(cNameBase)) {
            return ApplicationIcon.ApplicationIconBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      public void validate(final ApplicationIcon.ApplicationIconInfo data){
         if(data.base != null) {
            baseUtil.validate(data.base);
         }
      }

      // NOTE: The first argument is considered as "old"
      @Override
      public List<ChangeDescription> diff(final ApplicationIcon.ApplicationIconInfo oldObj,
                                          final ApplicationIcon.ApplicationIconInfo newObj) {
         // A differing id yields one MODIFY entry first, then the base changes from baseUtil.diff
         // are appended, so id precedes the base members in the returned list.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         ApplicationIconId oldType;
         ApplicationIconId newType;
         oldType = (oldObj == null) ? null : oldObj.id;
         newType = (newObj == null) ? null : newObj.id;
         if (! DiffUtil.equals(oldType, newType)) {
            changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(oldType), DiffUtil.objectToString(newType)));
         }

         ApplicationIcon.ApplicationIconBase oldType0;
         ApplicationIcon.ApplicationIconBase newType0;
         oldType0 = (oldObj == null) ? null : oldObj.base;
         newType0 = (newObj == null) ? null : newObj.base;
         changes.addAll(baseUtil.diff(oldType0, newType0));

         return changes;
      }
   }

   /*
    * Utility class for ApplicationIcon.ApplicationIconSummaryView
    */
   public static class ApplicationIconSummaryViewUtil implements ServerUtil<ApplicationIcon.ApplicationIconSummaryView> {

      /**
       * Same layout as ApplicationIconInfoUtil, but the nested utility is
       * ApplicationIconSummaryBaseUtil, so nested names are limited to "base.width",
       * "base.height", "base.iconHash" and "base.iconSource".
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameBase;
      private final ApplicationIconSummaryBaseUtil baseUtil;

      public ApplicationIconSummaryViewUtil() {
         this(null);
      }

      public ApplicationIconSummaryViewUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }

         cNameId =    prefix + "id";
         cNameBase =   prefix + "base";
         // The nested summary utility takes "base" as its prefix and appends the dot itself.
         baseUtil =  new ApplicationIconSummaryBaseUtil(cNameBase);
      }

      public String getPrefix() {
         return prefix;
      }

      public void setId(final ApplicationIcon.ApplicationIconSummaryView data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (value instanceof ApplicationIconId) {
            data.id = (ApplicationIconId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, ApplicationIconId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The whole summary base may be replaced; null is rejected, so base cannot be cleared
       * through this setter.
       */
      public void setBase(final ApplicationIcon.ApplicationIconSummaryView data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         } else if (value instanceof ApplicationIcon.ApplicationIconSummaryBase) {
            data.base = (ApplicationIcon.ApplicationIconSummaryBase) value;
         } else {
            throw FaultUtil.createInvalidType(cNameBase, ApplicationIcon.ApplicationIconSummaryBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * id is read-only in update mode, as in the info utility. "base" replaces the summary base,
       * names under "base." go to the summary utility, and other names fault only in update mode.
       */
      public void setMember(final ApplicationIcon.ApplicationIconSummaryView data, final String name, final Object value, final boolean update) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }

         if (name.equals(cNameId)) {
            if (update) {
               throw FaultUtil.createInvalidArgument(name,"Cannot update read-only member.");
            } else {
               setId(data, value);
            }
         } else if (name.equals(cNameBase)) {
            setBase(data, value);
         } else if (name.startsWith(baseUtil.getPrefix())) {
            // A missing base is created on first nested set, so "base.height" alone builds a
            // summary base holding just that member.
            if (data.base == null) {
               data.base = baseUtil.create();
            }
            baseUtil.setMember(data.base, name, value, update);
         } else if (update) {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }

      }

      // NOTE: Sets each value as an update, then validates the result.
      public void update(final ApplicationIcon.ApplicationIconSummaryView data, final Map<String, Object> values) {
         for ( Map.Entry<String, Object> entry : values.entrySet() ) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Through validate, an iconSource set by this update that is outside the allowed set
         // faults after it has already been assigned.
         validate(data);
      }

      @Override
      public Class<ApplicationIcon.ApplicationIconSummaryView> getDataObjectClass() {
         return ApplicationIcon.ApplicationIconSummaryView.class;
      }

      @Override
      public ApplicationIcon.ApplicationIconSummaryView create() {
         return new ApplicationIcon.ApplicationIconSummaryView();
      }

      @Override
      public void read(final ApplicationIcon.ApplicationIconSummaryView data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         for ( Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set<?>) entityDef.entrySet(obj) ) {
            // read never validates, so stored values load without the iconSource check.
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final ApplicationIcon.ApplicationIconSummaryView data, final DALEntityDefinition entityDef, final DALObjectStore.DALPartialObject obj) {
         // Only the summary base members are written; id is not passed to the partial object.
         if(data.base != null) {
            baseUtil.write(data.base, entityDef, obj);
         }
      }

      // NOTE: This function validates the member name and type.
      // Returns the native data-type for the member value.
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         // id is returned as the cast ApplicationIconId; other types become invalid-type faults.
         if (name.equals(cNameId)) {
            try {
               return (ApplicationIconId) value;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, ApplicationIconId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(baseUtil.getPrefix())) {
            // Only the four summary members resolve below this prefix; a name such as "base.data"
            // faults in the nested utility.
            return baseUtil.checkForQuery(name, value);
         } else {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      // NOTE: Return native Java class corresponding to the name.
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if (name.equals(cNameId)) {
            return ApplicationIconId.class;
         } else if (name.equals(cNameBase)) {
            // Names under "base." get their class from the summary utility, so "base.data" faults
            // here too.
            return ApplicationIcon.ApplicationIconSummaryBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name,"Invalid member name.");
         }
      }

      public void validate(final ApplicationIcon.ApplicationIconSummaryView data){
         // A view with no base passes validation without any check.
         if(data.base != null) {
            baseUtil.validate(data.base);
         }
      }

      // NOTE: The first argument is considered as "old"
      @Override
      public List<ChangeDescription> diff(final ApplicationIcon.ApplicationIconSummaryView oldObj,
                                          final ApplicationIcon.ApplicationIconSummaryView newObj) {
         // A differing id gives one MODIFY entry, followed by the summary base changes; a null
         // view on either side is treated as a null id and a null base.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         ApplicationIconId oldType;
         ApplicationIconId newType;
         oldType = (oldObj == null) ? null : oldObj.id;
         newType = (newObj == null) ? null : newObj.id;
         if (! DiffUtil.equals(oldType, newType)) {
            changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(oldType), DiffUtil.objectToString(newType)));
         }

         ApplicationIcon.ApplicationIconSummaryBase oldType0;
         ApplicationIcon.ApplicationIconSummaryBase newType0;
         oldType0 = (oldObj == null) ? null : oldObj.base;
         newType0 = (newObj == null) ? null : newObj.base;
         changes.addAll(baseUtil.diff(oldType0, newType0));

         return changes;
      }
   }
}
