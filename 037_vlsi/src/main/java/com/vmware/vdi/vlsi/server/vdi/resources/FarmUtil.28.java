package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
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

public interface FarmUtil {
   public class FarmInfoUtil implements ServerUtil<Farm.FarmInfo> {

      // Checks member values and the rules that tie members together
      @SuppressWarnings("unused")
      public void validate(Farm.FarmInfo obj) {
         // Validate type
         if (!FarmConstants.Type.contains(obj.type))
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");

         // An empty string passes the same as an absent source; any other non-null value must be
         // one of FarmConstants.Source.
         if (obj.source != null && !"".equals(obj.source) && !FarmConstants.Source.contains(obj.source))
            throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");

         // Only a null source is rejected for AUTOMATED farms, so an empty string still passes
         // this check.
         if (obj.source == null && "AUTOMATED".equals(obj.type))
            throw FaultUtil.createInvalidArgument(cNameSource, "A null value is invalid.");

         // An empty or null image source is accepted; only a non-empty value is checked against
         // FarmConstants.ImageSource.
         if (obj.imageSource != null && !"".equals(obj.imageSource) && !FarmConstants.ImageSource.contains(obj.imageSource))
            throw FaultUtil.createInvalidArgument(cNameImageSource, "Invalid value for member");

         // Nested data is validated only when present; a missing data member is not reported here.
         if (obj.data != null)
            dataUtil.validate(obj.data);

         if (obj.automatedFarmData != null)
            automatedFarmDataUtil.validate(obj.automatedFarmData);

         // This runs after the nested check, so an AUTOMATED farm with invalid automated data
         // fails on the nested rule, and one with none fails here.
         if (obj.automatedFarmData == null && "AUTOMATED".equals(obj.type))
            throw FaultUtil.createInvalidArgument(cNameAutomatedFarmData, "A null value is invalid.");
      }

      public FarmInfoUtil() {
         this(null);
      }

      /**
       * A null prefix yields bare member names; otherwise every name is the prefix plus a dot, so
       * "farm" gives "farm.type". Nested utils get this object's member name as their prefix, so
       * their names look like "farm.data.x".
       */
      public FarmInfoUtil(String prefix) {
         if (prefix == null)
            this.prefix = "";
         else
            this.prefix = prefix + '.';
            
         cNameId = this.prefix + "id";
         cNameType = this.prefix + "type";
         cNameSource = this.prefix + "source";
         cNameImageSource = this.prefix + "imageSource";
         cNameData = this.prefix + "data";
         // The nested util must be built after cNameData is set, because its prefix is that name.
         dataUtil = new FarmDataUtil(cNameData);
         cNameAutomatedFarmData = this.prefix + "automatedFarmData";
         // As with dataUtil, the nested prefix depends on cNameAutomatedFarmData being assigned
         // first.
         automatedFarmDataUtil = new AutomatedFarmDataUtil(cNameAutomatedFarmData);
         cNameRefId = this.prefix + "refId";
      }
      
      public String getPrefix() {
         return prefix;
      }
            
      // Sets values without running validation checks
      public void setId(Farm.FarmInfo obj, Object val) {
         // Id is required; null is rejected here rather than left for validate.
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         
         try {
            // Only the cast is checked; the value is stored without any further check.
            obj.id = (com.vmware.vdi.vlsi.binding.vdi.entity.FarmId) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameId, com.vmware.vdi.vlsi.binding.vdi.entity.FarmId.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setType(Farm.FarmInfo obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
         
         try {
            obj.type = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameType, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setSource(Farm.FarmInfo obj, Object val) {
         // A null source clears the member; only validate decides whether that is allowed for the
         // farm type.
         if (val == null)
            obj.source = null;
         else
         try {
            obj.source = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameSource, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setImageSource(Farm.FarmInfo obj, Object val) {
         if (val == null)
            obj.imageSource = null;
         else
         try {
            obj.imageSource = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameImageSource, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setData(Farm.FarmInfo obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         
         try {
            obj.data = (Farm.FarmData) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameData, Farm.FarmData.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setAutomatedFarmData(Farm.FarmInfo obj, Object val) {
         if (val == null)
            obj.automatedFarmData = null;
         else
         try {
            obj.automatedFarmData = (Farm.AutomatedFarmData) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameAutomatedFarmData, Farm.AutomatedFarmData.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setRefId(Farm.FarmInfo obj, Object val) {
         if (val == null)
            obj.refId = null;
         else
         try {
            obj.refId = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameRefId, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets the value of one member by its attribute name; read-only members are rejected when withValidation is set
      public void setMember(Farm.FarmInfo obj, String mName, Object mVal, boolean withValidation) {
         // A null name can never match, so it is rejected up front with the literal "null" as the
         // member name.
         if (mName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

                  // Exact names are tested before the nested prefixes. Because a nested prefix is
                  // a member name plus a dot, "data" itself never matches the "data." prefix
                  // branch.
                  if (mName.equals(cNameId)) {
            // With validation on, every top-level member here is read-only, so an update can only
            // change fields inside nested objects.
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setId(obj, mVal);
         } else if (mName.equals(cNameType)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setType(obj, mVal);
         } else if (mName.equals(cNameSource)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setSource(obj, mVal);
         } else if (mName.equals(cNameImageSource)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setImageSource(obj, mVal);
         } else if (mName.equals(cNameData)) {
            // The whole nested object cannot be replaced during an update, but its individual
            // fields may be, through the prefix branch below.
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update member with read-only fields.");
            setData(obj, mVal);
         } else if (mName.startsWith(dataUtil.getPrefix())) {
            // A nested object is created on first use so a flat attribute such as "data.x" can be
            // loaded without a prior "data" entry.
            if (obj.data == null)
               obj.data = new Farm.FarmData();
            dataUtil.setMember(obj.data, mName, mVal, withValidation);
         } else if (mName.equals(cNameAutomatedFarmData)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update member with read-only fields.");
            setAutomatedFarmData(obj, mVal);
         } else if (mName.startsWith(automatedFarmDataUtil.getPrefix())) {
            if (obj.automatedFarmData == null)
               obj.automatedFarmData = new Farm.AutomatedFarmData();
            automatedFarmDataUtil.setMember(obj.automatedFarmData, mName, mVal, withValidation);
         } else if (mName.equals(cNameRefId)) {
            if (withValidation)
               throw FaultUtil.createInvalidArgument(mName, "Cannot update read-only member.");
            setRefId(obj, mVal);
         } else if (withValidation)
            throw FaultUtil.createInvalidArgument(mName, "Invalid member name.");
      }

      // Updates this object from a map of fields and values
      public void update(Farm.FarmInfo obj, Map<String, Object> fields) {
         // Fields are applied in the map's iteration order; a failure partway leaves earlier
         // fields already set on obj.
         for (Map.Entry<String, Object> nvp : fields.entrySet()) {
            setMember(obj, nvp.getKey(), nvp.getValue(), true);
         }
         
         // Always validate after the update
         validate(obj);
      }
            
      public Class<Farm.FarmInfo> getDataObjectClass() {
         return Farm.FarmInfo.class;
      }
      
      public Farm.FarmInfo create() {
         return new Farm.FarmInfo();
      }

      /**
       * Stored attributes are applied without validation, so read-only members can be filled and
       * unknown attributes are skipped.
       */
      public void read(Farm.FarmInfo obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject poData) {
         // Iterate over the set attributes and set the values of this object from the partial object.         
         for (Map.Entry nvp : (Set<Map.Entry>) (Set) entityDef.entrySet(poData)) {
            setMember(obj, (String) nvp.getKey(), nvp.getValue(), false);
         }
      }

      /**
       * Each scalar is written only when the entity definition declares that attribute. Id is
       * never written.
       */
      public void write(Farm.FarmInfo obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject poData) {
         if (entityDef.getAttrDefn (cNameType) != null)
            entityDef.setInPartialObject (poData, cNameType, obj.type);
         if (entityDef.getAttrDefn (cNameSource) != null)
            entityDef.setInPartialObject (poData, cNameSource, obj.source);
         if (entityDef.getAttrDefn (cNameImageSource) != null)
            entityDef.setInPartialObject (poData, cNameImageSource, obj.imageSource);
         // A null nested object writes nothing, so its stored attributes are left as they are in
         // the partial object.
         if (obj.data != null) {
            dataUtil.write(obj.data, entityDef, poData);
         }
         if (obj.automatedFarmData != null) {
            automatedFarmDataUtil.write(obj.automatedFarmData, entityDef, poData);
         }
         if (entityDef.getAttrDefn (cNameRefId) != null)
            entityDef.setInPartialObject (poData, cNameRefId, obj.refId);
      }
      
      /**
       * Returns the value cast to the member's type so it can be used in a query, or throws for
       * unknown names and wrong types.
       */
      public Object checkForQuery(String name, Object value)
      {
         if (name == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

         if (name.equals(cNameId))
         {
            try 
            {
               // A null value passes the cast, so querying for null is allowed.
               return (com.vmware.vdi.vlsi.binding.vdi.entity.FarmId) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, com.vmware.vdi.vlsi.binding.vdi.entity.FarmId.class, "Invalid argument type for this member.");
            }
         }

         if (name.equals(cNameType))
         {
            try 
            {
               return (java.lang.String) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }

         if (name.equals(cNameSource))
         {
            try 
            {
               return (java.lang.String) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }

         if (name.equals(cNameImageSource))
         {
            try 
            {
               return (java.lang.String) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }

         // Whole nested objects cannot be queried, only their individual fields through the prefix
         // branch.
         if (name.equals(cNameData))
         {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         
         if (name.startsWith(dataUtil.getPrefix()))
         {
            return dataUtil.checkForQuery(name, value);
         }

         if (name.equals(cNameAutomatedFarmData))
         {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         
         if (name.startsWith(automatedFarmDataUtil.getPrefix()))
         {
            return automatedFarmDataUtil.checkForQuery(name, value);
         }

         if (name.equals(cNameRefId))
         {
            try 
            {
               return (java.lang.String) value;
            } 
            catch (ClassCastException ex) 
            {
               throw FaultUtil.createInvalidType (name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }

         // Unlike setMember, unknown names always fail here, whatever the caller.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Gives the declared type of a member by its full name, asking nested utils for their own
       * fields.
       */
      public Class<?> getClass(String mName)
      {
         if (mName == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      
         if (mName.equals(cNameId))
            return com.vmware.vdi.vlsi.binding.vdi.entity.FarmId.class;

         if (mName.equals(cNameType))
            return java.lang.String.class;

         if (mName.equals(cNameSource))
            return java.lang.String.class;

         if (mName.equals(cNameImageSource))
            return java.lang.String.class;

         if (mName.equals(cNameData))
            return Farm.FarmData.class;
         
         if (mName.startsWith(dataUtil.getPrefix()))
            return dataUtil.getClass(mName);

         if (mName.equals(cNameAutomatedFarmData))
            return Farm.AutomatedFarmData.class;
         
         if (mName.startsWith(automatedFarmDataUtil.getPrefix()))
            return automatedFarmDataUtil.getClass(mName);

         if (mName.equals(cNameRefId))
            return java.lang.String.class;

         throw FaultUtil.createInvalidArgument(mName, "Invalid member name.");
      }

      /**
       * Either argument may be null; a null side is treated as having all members null, so
       * diff(null, x) lists every non-null member of x.
       */
      public List<ChangeDescription> diff(Farm.FarmInfo one, Farm.FarmInfo two) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         com.vmware.vdi.vlsi.binding.vdi.entity.FarmId oneId = (one == null) ? null : one.id;
         com.vmware.vdi.vlsi.binding.vdi.entity.FarmId twoId = (two == null) ? null : two.id;
         // Each top-level scalar that differs adds one MODIFY entry carrying both values as text.
         if (!(DiffUtil.equals(oneId, twoId)))
         {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneId), DiffUtil.objectToString(twoId)));
         }

         String oneType = (one == null) ? null : one.type;
         String twoType = (two == null) ? null : two.type;
         if (!(DiffUtil.equals(oneType, twoType)))
         {
            changes.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneType), DiffUtil.objectToString(twoType)));
         }

         String oneSource = (one == null) ? null : one.source;
         String twoSource = (two == null) ? null : two.source;
         if (!(DiffUtil.equals(oneSource, twoSource)))
         {
            changes.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneSource), DiffUtil.objectToString(twoSource)));
         }

         String oneImageSource = (one == null) ? null : one.imageSource;
         String twoImageSource = (two == null) ? null : two.imageSource;
         if (!(DiffUtil.equals(oneImageSource, twoImageSource)))
         {
            changes.add(new ChangeDescription(cNameImageSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneImageSource), DiffUtil.objectToString(twoImageSource)));
         }

         Farm.FarmData oneData = (one == null) ? null : one.data;
         Farm.FarmData twoData = (two == null) ? null : two.data;
         // Nested changes come from the nested util and are appended in member order, after the
         // scalar members listed above.
         changes.addAll(dataUtil.diff(oneData, twoData));

         Farm.AutomatedFarmData oneAutomatedFarmData = (one == null) ? null : one.automatedFarmData;
         Farm.AutomatedFarmData twoAutomatedFarmData = (two == null) ? null : two.automatedFarmData;
         changes.addAll(automatedFarmDataUtil.diff(oneAutomatedFarmData, twoAutomatedFarmData));

         String oneRefId = (one == null) ? null : one.refId;
         String twoRefId = (two == null) ? null : two.refId;
         if (!(DiffUtil.equals(oneRefId, twoRefId)))
         {
            changes.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oneRefId), DiffUtil.objectToString(twoRefId)));
         }

         return changes;
      }
              
      // Attribute names
      
      private final FarmDataUtil dataUtil;
      private final AutomatedFarmDataUtil automatedFarmDataUtil;

      private final String prefix;
      
      private final String cNameId;
      private final String cNameType;
      private final String cNameSource;
      private final String cNameImageSource;
      private final String cNameData;
      private final String cNameAutomatedFarmData;
      private final String cNameRefId;
   }
   
   /**
    * Builds full attribute names for summary data. Only setters for some members are present, so
    * the remaining names are held but not used by any code in this class.
    */
   public class FarmSummaryDataUtil implements ServerUtil<Farm.FarmSummaryData> {

      public FarmSummaryDataUtil() {
         this(null);
      }

      /**
       * Same prefix rule as FarmInfoUtil: null gives bare names, otherwise the prefix plus a dot.
       */
      public FarmSummaryDataUtil(String prefix) {
         if (prefix == null)
            this.prefix = "";
         else
            this.prefix = prefix + '.';
            
         cNameType = this.prefix + "type";
         cNameSource = this.prefix + "source";
         cNameImageSource = this.prefix + "imageSource";
         cNameName = this.prefix + "name";
         cNameDisplayName = this.prefix + "displayName";
         cNameDescription = this.prefix + "description";
         cNameAccessGroup = this.prefix + "accessGroup";
         cNameAccessGroupName = this.prefix + "accessGroupName";
         cNameEnabled = this.prefix + "enabled";
         cNameProvisioningEnabled = this.prefix + "provisioningEnabled";
         cNameDeleting = this.prefix + "deleting";
         cNameDesktop = this.prefix + "desktop";
         cNameDesktopName = this.prefix + "desktopName";
         cNameRdsServerCount = this.prefix + "rdsServerCount";
         cNameApplicationCount = this.prefix + "applicationCount";
         cNameMaxSessionsType = this.prefix + "maxSessionsType";
         cNameMaximumNumberOfSessions = this.prefix + "maximumNumberOfSessions";
         cNameAppVolumesManagerGuid = this.prefix + "appVolumesManagerGuid";
      }
      
      public String getPrefix() {
         return prefix;
      }
            
      // Sets values without running validation checks
      public void setType(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
         
         try {
            obj.type = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameType, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setSource(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            obj.source = null;
         else
         try {
            obj.source = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameSource, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setImageSource(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            obj.imageSource = null;
         else
         try {
            obj.imageSource = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameImageSource, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setName(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         
         try {
            obj.name = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setDisplayName(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameDisplayName, "A null value is invalid.");
         
         try {
            obj.displayName = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameDisplayName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setDescription(Farm.FarmSummaryData obj, Object val) {
         // Description is optional, so null clears it instead of failing.
         if (val == null)
            obj.description = null;
         else
         try {
            obj.description = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameDescription, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setAccessGroup(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
         
         try {
            obj.accessGroup = (com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameAccessGroup, com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setAccessGroupName(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameAccessGroupName, "A null value is invalid.");
         
         try {
            obj.accessGroupName = (java.lang.String) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameAccessGroupName, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setEnabled(Farm.FarmSummaryData obj, Object val) {
         // Boolean flags reject null, so they can never be left unset by this setter.
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.");
         
         try {
            // Only a Boolean passes the cast; a string such as "true" fails with an invalid-type
            // error.
            obj.enabled = (java.lang.Boolean) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameEnabled, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setProvisioningEnabled(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameProvisioningEnabled, "A null value is invalid.");
         
         try {
            obj.provisioningEnabled = (java.lang.Boolean) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameProvisioningEnabled, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      
      // Sets values without running validation checks
      public void setDeleting(Farm.FarmSummaryData obj, Object val) {
         if (val == null)
            throw FaultUtil.createInvalidArgument(cNameDeleting, "A null value is invalid.");
         
         try {
            obj.deleting = (java.lang.Boolean) val;
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(cNameDeleting, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      
      private final String prefix;
      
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
       * The session limit type used when none is given.
       */
      public static final String DEFAULT_MAX_SESSIONS_TYPE = "LIMITED";
   }
}
