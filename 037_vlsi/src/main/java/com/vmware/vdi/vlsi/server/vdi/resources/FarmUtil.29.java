package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {
   
   /**
    * Converts between Farm.FarmSummaryData and DAL partial objects, applies and validates member
    * changes, and checks query values. Members are looked up by the cName* strings, so every
    * dispatch method below must list the same set of names.
    */
   public static class FarmSummaryDataUtil implements ServerUtil<Farm.FarmSummaryData> {
      
      // Member names
      private final String cNameType;
      private final String cNameSource;
      private final String cNameImageSource;
      private final String cNameName;
      private final String cNameDisplayName;
      private final String cNameDescription;
      private final String cNameAccessGroup;
      private final String cNameAccessGroupName;
      private final String cNameEnabled;
      private final String cNameProvisioningEnabled;
      private final String cNameDeleting;
      private final String cNameDesktop;
      private final String cNameDesktopName;
      private final String cNameRdsServerCount;
      private final String cNameApplicationCount;
      private final String cNameMaxSessionsType;
      private final String cNameMaximumNumberOfSessions;
      private final String cNameAppVolumesManagerGuid;
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setDesktop(Farm.FarmSummaryData data, Object value) {
                 
         // Null clears the desktop reference. Any non-null value must be a DesktopId, and a
         // subclass instance is also accepted by instanceof.
         if (value == null) {
            data.desktop = null;
         } else if (value instanceof DesktopId) {
            data.desktop = (DesktopId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDesktop, DesktopId.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setDesktopName(Farm.FarmSummaryData data, Object value) {
                 
         if (value == null) {
            data.desktopName = null;
         } else if (value instanceof String) {
            data.desktopName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDesktopName, String.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setRdsServerCount(Farm.FarmSummaryData data, Object value) {
         
         // This member rejects null with an invalid-argument fault before the type check. So a
         // null and a wrong-typed value give different fault kinds.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameRdsServerCount, "A null value is invalid.");
         }

         if (value instanceof Integer) {
            data.rdsServerCount = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameRdsServerCount, Integer.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setApplicationCount(Farm.FarmSummaryData data, Object value) {
         
         // Null is rejected here, as it is for rdsServerCount.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameApplicationCount, "A null value is invalid.");
         }

         if (value instanceof Integer) {
            data.applicationCount = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameApplicationCount, Integer.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setMaxSessionsType(Farm.FarmSummaryData data, Object value) {
         
         // Null is rejected in the setter. An unrecognised string is accepted here and only caught
         // later by validate().
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessionsType, "A null value is invalid.");
         }

         if (value instanceof String) {
            data.maxSessionsType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMaxSessionsType, String.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setMaximumNumberOfSessions(Farm.FarmSummaryData data, Object value) {
                 
         // Null is allowed here. Whether null is acceptable depends on maxSessionsType and is
         // decided in validate().
         if (value == null) {
            data.maximumNumberOfSessions = null;
         } else if (value instanceof Long) {
            data.maximumNumberOfSessions = (Long) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMaximumNumberOfSessions, Long.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param value Object
       */
      public void setAppVolumesManagerGuid(Farm.FarmSummaryData data, Object value) {
         
         // Null is rejected. No format check is made on the string.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameAppVolumesManagerGuid, "A null value is invalid.");
         }

         if (value instanceof String) {
            data.appVolumesManagerGuid = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAppVolumesManagerGuid, String.class, "Invalid argument type for this member.");
         }
      }
      
      /**
       * Sets the specified member of the specified Farm.FarmSummaryData object to the specified value.
       * @param data Object
       * @param name String
       * @param value Object
       * @param checkReadOnly boolean
       */
      public void setMember(Farm.FarmSummaryData data, String name, Object value, boolean checkReadOnly) {
         
         // When checkReadOnly is true, every known member is rejected as read-only, so no change
         // to this summary can come through this path. When it is false, any known member is set,
         // and an unknown name is silently ignored instead of raising a fault.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameType)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setType(data, value);
         } else if (name.equals(this.cNameSource)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setSource(data, value);
         } else if (name.equals(this.cNameImageSource)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setImageSource(data, value);
         } else if (name.equals(this.cNameName)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(data, value);
         } else if (name.equals(this.cNameDisplayName)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDisplayName(data, value);
         } else if (name.equals(this.cNameDescription)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDescription(data, value);
         } else if (name.equals(this.cNameAccessGroup)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setAccessGroup(data, value);
         } else if (name.equals(this.cNameAccessGroupName)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setAccessGroupName(data, value);
         } else if (name.equals(this.cNameEnabled)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setEnabled(data, value);
         } else if (name.equals(this.cNameProvisioningEnabled)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setProvisioningEnabled(data, value);
         } else if (name.equals(this.cNameDeleting)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDeleting(data, value);
         } else if (name.equals(this.cNameDesktop)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDesktop(data, value);
         } else if (name.equals(this.cNameDesktopName)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setDesktopName(data, value);
         } else if (name.equals(this.cNameRdsServerCount)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRdsServerCount(data, value);
         } else if (name.equals(this.cNameApplicationCount)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setApplicationCount(data, value);
         } else if (name.equals(this.cNameMaxSessionsType)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMaxSessionsType(data, value);
         } else if (name.equals(this.cNameMaximumNumberOfSessions)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMaximumNumberOfSessions(data, value);
         } else if (name.equals(this.cNameAppVolumesManagerGuid)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setAppVolumesManagerGuid(data, value);
         } else if (checkReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
      
      /**
       * Updates the specified Farm.FarmSummaryData object with the specified map of member names and values.
       * @param data Object
       * @param changes map of member names and values indicating the changes to apply.
       */
      public void update(Farm.FarmSummaryData data, Map<String,Object> changes) {

         // Changes are applied in the map's iteration order, and each one goes straight into data.
         // If an entry faults, the entries before it stay applied and validate() is not reached.
         // An empty map changes nothing but still runs validate().
         for (Iterator<Map.Entry<String, Object>> iter = changes.entrySet().iterator(); iter.hasNext();) {

            Map.Entry<String, Object> entry = iter.next();
            String memberName = entry.getKey();
            Object memberValue = entry.getValue();

            // Set the current member
            setMember(data, memberName, memberValue, true);
         }

         // Validation runs once, after all changes are set, so the cross-member rules (source
         // against type, maximumNumberOfSessions against maxSessionsType) see the final combined
         // values.
         validate(data);
      }
      
      /**
       * Returns the data object class.
       * @return Class
       */
      @Override
      public Class<Farm.FarmSummaryData> getDataObjectClass() {
         return Farm.FarmSummaryData.class;
      }

      /**
       * Creates a new Farm.FarmSummaryData object.
       * @return Object
       */
      @Override
      public Farm.FarmSummaryData create() {
         return new Farm.FarmSummaryData();
      }
      
      /**
       * Reads the values from the specified partial object into the specified Farm.FarmSummaryData object.
       * @param data Object
       * @param dalEntityDefn DALEntityDefinition
       * @param partialObject PartialObject
       */
      @Override
      public void read(Farm.FarmSummaryData data, DALEntityDefinition dalEntityDefn, DALObjectStore.DALPartialObject partialObject) {
         
         // For all of the attributes, load them into the data.
         for (Iterator<Map.Entry<String, Object>> iterator = ((Set<Map.Entry<String, Object>>) (Set) dalEntityDefn.entrySet(partialObject)).iterator(); iterator.hasNext();) {
            Map.Entry<String, Object> entry = iterator.next();
            String name = entry.getKey();
            Object value = entry.getValue();
            // checkReadOnly is false, so stored read-only members can be loaded, and attributes
            // with no matching member are skipped rather than faulted. The value types still go
            // through the per-member setters, so a stored value of the wrong type raises an
            // invalid-type fault.
            setMember(data, name, value, false);
         }

      }
      
      /**
       * Writes the values from the specified Farm.FarmSummaryData object into the specified partial object based on
       * the attributes defined by the supplied dalEntityDefn.
       * @param data Object
       * @param dalEntityDefn DALEntityDefinition
       * @param partialObject PartialObject
       */
      @Override
      public void write(Farm.FarmSummaryData data, DALEntityDefinition dalEntityDefn, DALObjectStore.DALPartialObject partialObject) {
         
         // Write the data into the partial object if the name is defined in the DAL definition.
         if (dalEntityDefn.getAttrDefn(this.cNameType) != null) {
            // Each member is written only if the entity definition declares it, so a definition
            // with fewer attributes gets a partial write and no fault. A null member value is
            // passed through as-is.
            dalEntityDefn.setInPartialObject(partialObject, this.cNameType, data.type);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameSource) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameSource, data.source);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameImageSource) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameImageSource, data.imageSource);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameName) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameName, data.name);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDisplayName) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDisplayName, data.displayName);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDescription) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDescription, data.description);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameAccessGroup) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameAccessGroup, data.accessGroup);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameAccessGroupName) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameAccessGroupName, data.accessGroupName);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameEnabled) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameEnabled, data.enabled);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameProvisioningEnabled) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameProvisioningEnabled, data.provisioningEnabled);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDeleting) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDeleting, data.deleting);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDesktop) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDesktop, data.desktop);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameDesktopName) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameDesktopName, data.desktopName);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameRdsServerCount) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameRdsServerCount, data.rdsServerCount);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameApplicationCount) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameApplicationCount, data.applicationCount);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameMaxSessionsType) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameMaxSessionsType, data.maxSessionsType);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameMaximumNumberOfSessions) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameMaximumNumberOfSessions, data.maximumNumberOfSessions);
         }
         
         if (dalEntityDefn.getAttrDefn(this.cNameAppVolumesManagerGuid) != null) {
            dalEntityDefn.setInPartialObject(partialObject, this.cNameAppVolumesManagerGuid, data.appVolumesManagerGuid);
         }
      }

      /**
       * Validate the value in the query.
       * @param name String
       * @param value Object
       */      
      @Override
      public Object checkForQuery(String name, Object value) {         
         // A null value passes the casts for String, AccessGroupId, DesktopId and Long members and
         // is returned as null. For the Boolean and Integer members, the unboxing calls throw a
         // NullPointerException on null, which the ClassCastException handlers do not catch.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameSource)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameImageSource)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDisplayName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDescription)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAccessGroup)) {
            try {
               return (AccessGroupId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, AccessGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAccessGroupName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameEnabled)) {
            try {
               // The unboxed boolean is autoboxed again by the Object return type, so the caller
               // receives a Boolean.
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameProvisioningEnabled)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDeleting)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDesktop)) {
            try {
               return (DesktopId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, DesktopId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameDesktopName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameRdsServerCount)) {
            try {
               // As with the Boolean members, the int is returned boxed as an Integer. A Long or
               // other Number is not converted and ends in an invalid-type fault.
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameApplicationCount)) {
            try {
               return ((Integer) value).intValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMaxSessionsType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMaximumNumberOfSessions)) {
            try {
               // This must be a Long. An Integer such as 5 is not widened and raises an
               // invalid-type fault.
               return (Long) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAppVolumesManagerGuid)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            // Unlike setMember, an unknown name always faults here, whatever the caller passes.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }
 
      /**
       * Returns the class for the specified member.
       * @param name String
       * @return Class
       */
      @Override
      public Class<?> getClass(String name) {
         
         // The classes returned here must match the casts in checkForQuery and the setters.
         // Boolean members report Boolean.class, not boolean.class.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameType)) {
            return String.class;
         } else if (name.equals(this.cNameSource)) {
            return String.class;
         } else if (name.equals(this.cNameImageSource)) {
            return String.class;
         } else if (name.equals(this.cNameName)) {
            return String.class;
         } else if (name.equals(this.cNameDisplayName)) {
            return String.class;
         } else if (name.equals(this.cNameDescription)) {
            return String.class;
         } else if (name.equals(this.cNameAccessGroup)) {
            return AccessGroupId.class;
         } else if (name.equals(this.cNameAccessGroupName)) {
            return String.class;
         } else if (name.equals(this.cNameEnabled)) {
            return Boolean.class;
         } else if (name.equals(this.cNameProvisioningEnabled)) {
            return Boolean.class;
         } else if (name.equals(this.cNameDeleting)) {
            return Boolean.class;
         } else if (name.equals(this.cNameDesktop)) {
            return DesktopId.class;
         } else if (name.equals(this.cNameDesktopName)) {
            return String.class;
         } else if (name.equals(this.cNameRdsServerCount)) {
            return Integer.class;
         } else if (name.equals(this.cNameApplicationCount)) {
            return Integer.class;
         } else if (name.equals(this.cNameMaxSessionsType)) {
            return String.class;
         } else if (name.equals(this.cNameMaximumNumberOfSessions)) {
            return Long.class;
         } else if (name.equals(this.cNameAppVolumesManagerGuid)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      
      }
      
      /**
       * Validates the contents of the specified Farm.FarmSummaryData object.
       * @param data Object
       */
      public void validate(Farm.FarmSummaryData data) {
         
         // type
         if (!FarmConstants.Type.contains(data.type))
            throw FaultUtil.createInvalidArgument(this.cNameType, "Invalid value for member");
         
         // source
         if (data.source != null && !"".equals(data.source)) {         
            // A non-empty source must be one of FarmConstants.Source.
            if (!FarmConstants.Source.contains(data.source))
               throw FaultUtil.createInvalidArgument(this.cNameSource, "Invalid value for member");
         } else {            
            // An empty string skips the membership check and is accepted for every type. Only a
            // null source is rejected, and only when type is "AUTOMATED". For example, type
            // "AUTOMATED" with source "" passes, while the same type with source null faults.
            if (data.source==null && "AUTOMATED".equals(data.type))
               throw FaultUtil.createInvalidArgument(this.cNameSource, "A null value is invalid.");
         }
         
         // imageSource
         if (data.imageSource != null && !"".equals(data.imageSource))
            if (!FarmConstants.ImageSource.contains(data.imageSource))
               throw FaultUtil.createInvalidArgument(this.cNameImageSource, "Invalid value for member");
         
         // maxSessionsType
         if (!FarmConstants.FarmMaxSessionsType.contains(data.maxSessionsType))
            throw FaultUtil.createInvalidArgument(this.cNameMaxSessionsType, "Invalid value for member");
         
         // maximumNumberOfSessions (only required if maxSessionsType is LIMITED)         
         if (data.maximumNumberOfSessions != null && !"".equals(data.maximumNumberOfSessions)) {
            // A present value must be at least 1. For example, 0 and -5 fault, 1 passes, and there
            // is no upper bound.
            if (data.maximumNumberOfSessions < 1) {
               throw FaultUtil.createInvalidArgument(this.cNameMaximumNumberOfSessions, "Invalid value for member");
            }
         } else {
            // A null maximum is rejected only when maxSessionsType is "LIMITED". With any other
            // type, null is accepted and a present value is still range-checked above.
            if (data.maximumNumberOfSessions==null && "LIMITED".equals(data.maxSessionsType)) {
               throw FaultUtil.createInvalidArgument(this.cNameMaximumNumberOfSessions, "A null value is invalid.");
            }
         }
      }
      
   };
}
