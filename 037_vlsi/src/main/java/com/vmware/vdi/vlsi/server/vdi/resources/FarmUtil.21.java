package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Map;
import java.util.Set;

/**
 * Maps dotted member names of Farm.AutomatedFarmData to fields, checks values against member
 * types, and copies the object to and from DAL partial objects. Complex members are delegated to a
 * nested util built for that member's own name.
 */
public interface FarmUtil {
   /**
    * Implementation of ServerUtil<Farm.AutomatedFarmData>.
    */
   class AutomatedFarmDataUtil implements ServerUtil<Farm.AutomatedFarmData> {
      private final String prefix;
      private final String /* DataType */ cNameProvisioningType;
      private final String /* reference */ cNameVirtualCenter;
      private final String /* complex */ cNameRdsServerNamingSettings;
      private final RDSServerNamingSettingsUtil rdsServerNamingSettingsUtil;
      private final String /* complex */ cNameVirtualCenterProvisioningSettings;
      private final VirtualCenterProvisioningSettingsUtil
            virtualCenterProvisioningSettingsUtil;
      private final String /* complex */ cNameVirtualCenterManagedCommonSettings;
      private final VirtualCenterManagedCommonSettingsUtil
            virtualCenterManagedCommonSettingsUtil;
      private final String /* complex */ cNameVirtualCenterNamesData;
      private final VirtualCenterNamesDataUtil virtualCenterNamesDataUtil;
      private final String /* complex */ cNameProvisioningStatusData;
      private final ProvisioningStatusDataUtil provisioningStatusDataUtil;
      private final String /* complex */ cNameCustomizationSettings;
      private final CustomizationSettingsUtil customizationSettingsUtil;
      private final String /* complex */ cNameRdsServerMaxSessionsData;
      private final RDSServerMaxSessionsDataUtil rdsServerMaxSessionsDataUtil;

      /**
       * Builds the member names from the given prefix (none if null).
       */
      public AutomatedFarmDataUtil(String aPrefix) {
         // A null prefix gives bare member names, for example "provisioningType". A prefix such as
         // "farm" gives "farm.provisioningType". That lets this class serve as a top-level object
         // or as a nested member of another one.
         if (aPrefix == null) {
            prefix = "";
         } else {
            prefix = aPrefix + ".";
         }

         // Every name below is derived from the prefix. setMember, checkForQuery, getClass and
         // write all match incoming names against these exact strings.
         cNameProvisioningType = prefix + "provisioningType";
         cNameVirtualCenter = prefix + "virtualCenter";
         cNameRdsServerNamingSettings = prefix + "rdsServerNamingSettings";
         // Each nested util gets the full dotted name of its member as its own prefix. Its
         // setMember and checkForQuery calls then see the whole name, not just the tail after the
         // dot.
         rdsServerNamingSettingsUtil =
               new RDSServerNamingSettingsUtil(cNameRdsServerNamingSettings);
         cNameVirtualCenterProvisioningSettings = prefix
               + "virtualCenterProvisioningSettings";
         virtualCenterProvisioningSettingsUtil =
               new VirtualCenterProvisioningSettingsUtil(
                     cNameVirtualCenterProvisioningSettings);
         cNameVirtualCenterManagedCommonSettings = prefix
               + "virtualCenterManagedCommonSettings";
         virtualCenterManagedCommonSettingsUtil =
               new VirtualCenterManagedCommonSettingsUtil(
                     cNameVirtualCenterManagedCommonSettings);
         cNameVirtualCenterNamesData = prefix + "virtualCenterNamesData";
         virtualCenterNamesDataUtil =
               new VirtualCenterNamesDataUtil(cNameVirtualCenterNamesData);
         cNameProvisioningStatusData = prefix + "provisioningStatusData";
         provisioningStatusDataUtil =
               new ProvisioningStatusDataUtil(cNameProvisioningStatusData);
         cNameCustomizationSettings = prefix + "customizationSettings";
         customizationSettingsUtil =
               new CustomizationSettingsUtil(cNameCustomizationSettings);
         cNameRdsServerMaxSessionsData = prefix + "rdsServerMaxSessionsData";
         rdsServerMaxSessionsDataUtil =
               new RDSServerMaxSessionsDataUtil(cNameRdsServerMaxSessionsData);
      }

      /**
       * Returns the prefix for the DB names of this class
       */
      public String getPrefix() {
         // Callers one level up test startsWith against this value to decide whether a name
         // belongs here. It is "" when no prefix was given.
         return prefix;
      }

      /**
       * Sets a plain member of {@link Farm.AutomatedFarmData}.
       */
      public void setProvisioningType(Farm.AutomatedFarmData data, Object obj) {
         // Null is rejected for every member, so none of these setters can clear a field.
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningType,
                  "A null value is invalid.", new Object[0]);
         }
         // Only an exact String, or a subclass of it, is accepted. Values are not converted.
         if (obj instanceof java.lang.String) {
            data.provisioningType = (String) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningType,
                  java.lang.String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Sets a reference member of {@link Farm.AutomatedFarmData}.
       */
      public void setVirtualCenter(Farm.AutomatedFarmData data, Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter,
                  "A null value is invalid.", new Object[0]);
         }
         // A reference member stores the id itself, not the referenced object.
         if (obj instanceof VirtualCenterId) {
            data.virtualCenter = (VirtualCenterId) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter,
                  VirtualCenterId.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member rdsServerNamingSettings
       */
      public void setRdsServerNamingSettings(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameRdsServerNamingSettings,
                  "A null value is invalid.", new Object[0]);
         }
         // The given object is stored as is, replacing any earlier value, including one built up
         // field by field through setMember.
         if (obj instanceof Farm.RDSServerNamingSettings) {
            data.rdsServerNamingSettings = (Farm.RDSServerNamingSettings) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameRdsServerNamingSettings,
                  Farm.RDSServerNamingSettings.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member
       * virtualCenterProvisioningSettings
       */
      public void setVirtualCenterProvisioningSettings(
            Farm.AutomatedFarmData data, Object obj) {
         if (obj == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameVirtualCenterProvisioningSettings,
                        "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.VirtualCenterProvisioningSettings) {
            data.virtualCenterProvisioningSettings =
                  (Farm.VirtualCenterProvisioningSettings) obj;
            return;
         } else {
            throw FaultUtil
                  .createInvalidType(cNameVirtualCenterProvisioningSettings,
                        Farm.VirtualCenterProvisioningSettings.class,
                        "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member
       * virtualCenterManagedCommonSettings
       */
      public void setVirtualCenterManagedCommonSettings(
            Farm.AutomatedFarmData data, Object obj) {
         if (obj == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameVirtualCenterManagedCommonSettings,
                        "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.VirtualCenterManagedCommonSettings) {
            data.virtualCenterManagedCommonSettings =
                  (Farm.VirtualCenterManagedCommonSettings) obj;
            return;
         } else {
            throw FaultUtil
                  .createInvalidType(cNameVirtualCenterManagedCommonSettings,
                        Farm.VirtualCenterManagedCommonSettings.class,
                        "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member virtualCenterNamesData
       */
      public void setVirtualCenterNamesData(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenterNamesData,
                  "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.VirtualCenterNamesData) {
            data.virtualCenterNamesData = (Farm.VirtualCenterNamesData) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenterNamesData,
                  Farm.VirtualCenterNamesData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member provisioningStatusData
       */
      public void setProvisioningStatusData(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioningStatusData,
                  "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.ProvisioningStatusData) {
            data.provisioningStatusData = (Farm.ProvisioningStatusData) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameProvisioningStatusData,
                  Farm.ProvisioningStatusData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member customizationSettings
       */
      public void setCustomizationSettings(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameCustomizationSettings,
                  "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.CustomizationSettings) {
            data.customizationSettings = (Farm.CustomizationSettings) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameCustomizationSettings,
                  Farm.CustomizationSettings.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Replaces the whole of the complex member rdsServerMaxSessionsData
       */
      public void setRdsServerMaxSessionsData(Farm.AutomatedFarmData data,
            Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(cNameRdsServerMaxSessionsData,
                  "A null value is invalid.", new Object[0]);
         }
         if (obj instanceof Farm.RDSServerMaxSessionsData) {
            data.rdsServerMaxSessionsData = (Farm.RDSServerMaxSessionsData) obj;
            return;
         } else {
            throw FaultUtil.createInvalidType(cNameRdsServerMaxSessionsData,
                  Farm.RDSServerMaxSessionsData.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Sets the given property of the passed data object
       */
      public void setMember(Farm.AutomatedFarmData data, String memberName,
            Object value, boolean checkRO) {
         // A null name is reported under the literal name "null".
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.", new Object[0]);
         }
         // DataType
         if (memberName.equals(cNameProvisioningType)) {
            // With checkRO set, as from update, this member cannot be changed. Loading from the
            // DAL passes false, so it can still be filled on read.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            setProvisioningType(data, value);
            // reference
         } else if (memberName.equals(cNameVirtualCenter)) {
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            setVirtualCenter(data, value);
            // non-collection complex
         } else if (memberName.equals(cNameRdsServerNamingSettings)) {
            // A whole replacement of this complex member is refused under checkRO, but single
            // nested fields may still be set through the prefix branch below.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update member with read-only fields.",
                     new Object[0]);
            }
            setRdsServerNamingSettings(data, value);
         } else if (memberName.startsWith(rdsServerNamingSettingsUtil
               .getPrefix())) {
            // An empty nested object is created on first use, so that single fields can be set
            // before the whole member exists.
            if (data.rdsServerNamingSettings == null) {
               data.rdsServerNamingSettings =
                     new Farm.RDSServerNamingSettings();
            }
            // checkRO is passed on, so the nested util applies its own read-only rules to each
            // field.
            rdsServerNamingSettingsUtil.setMember(data.rdsServerNamingSettings,
                  memberName, value, checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterProvisioningSettings)) {
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update member with read-only fields.",
                     new Object[0]);
            }
            setVirtualCenterProvisioningSettings(data, value);
         } else if (memberName
               .startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
            if (data.virtualCenterProvisioningSettings == null) {
               data.virtualCenterProvisioningSettings =
                     new Farm.VirtualCenterProvisioningSettings();
            }
            virtualCenterProvisioningSettingsUtil.setMember(
                  data.virtualCenterProvisioningSettings, memberName, value,
                  checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterManagedCommonSettings)) {
            // RW member
            setVirtualCenterManagedCommonSettings(data, value);
         } else if (memberName
               .startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            if (data.virtualCenterManagedCommonSettings == null) {
               data.virtualCenterManagedCommonSettings =
                     new Farm.VirtualCenterManagedCommonSettings();
            }
            virtualCenterManagedCommonSettingsUtil.setMember(
                  data.virtualCenterManagedCommonSettings, memberName, value,
                  checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterNamesData)) {
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            setVirtualCenterNamesData(data, value);
         } else if (memberName.startsWith(virtualCenterNamesDataUtil
               .getPrefix())) {
            // This member is read-only as a whole and in every nested field. The check runs before
            // the empty object is created, so a rejected update leaves the field untouched.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            if (data.virtualCenterNamesData == null) {
               data.virtualCenterNamesData = new Farm.VirtualCenterNamesData();
            }
            virtualCenterNamesDataUtil.setMember(data.virtualCenterNamesData,
                  memberName, value, checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameProvisioningStatusData)) {
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            setProvisioningStatusData(data, value);
         } else if (memberName
               .startsWith(provisioningStatusDataUtil.getPrefix())) {
            // This member is read-only in the same way as virtualCenterNamesData, both for whole
            // and nested writes.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }
            if (data.provisioningStatusData == null) {
               data.provisioningStatusData =
                     new Farm.ProvisioningStatusData();
            }
            provisioningStatusDataUtil.setMember(data.provisioningStatusData,
                  memberName, value, checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameCustomizationSettings)) {
            // RW member
            setCustomizationSettings(data, value);
         } else if (memberName.startsWith(customizationSettingsUtil.getPrefix())) {
            if (data.customizationSettings == null) {
               data.customizationSettings = new Farm.CustomizationSettings();
            }
            customizationSettingsUtil.setMember(data.customizationSettings,
                  memberName, value, checkRO);
            // non-collection complex
         } else if (memberName.equals(cNameRdsServerMaxSessionsData)) {
            // RW member
            setRdsServerMaxSessionsData(data, value);
         } else if (memberName
               .startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
            if (data.rdsServerMaxSessionsData == null) {
               data.rdsServerMaxSessionsData =
                     new Farm.RDSServerMaxSessionsData();
            }
            rdsServerMaxSessionsDataUtil.setMember(
                  data.rdsServerMaxSessionsData, memberName, value, checkRO);
         } else {
            // Unknown names fail only under checkRO. During read they are skipped silently, so DAL
            // attributes that do not belong to this object do not break loading.
            if (checkRO) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Sets all the given properties of the passed data object
       */
      public void update(Farm.AutomatedFarmData data, Map<String, Object> props) {
         // Members are applied in the map's iteration order. If one of them throws, the members
         // already applied stay changed in data.
         Set<Map.Entry<String, Object>> entries = props.entrySet();
         for (Map.Entry<String, Object> entry : entries) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs once, after all members are set. A check that spans several members
         // therefore sees the final combination.
         validate(data);
      }

      /**
       * @return the data class with which this util operates
       */
      @Override
      public Class<Farm.AutomatedFarmData> getDataObjectClass() {
         return Farm.AutomatedFarmData.class;
      }

      /**
       * @return an empty data object of the appropriate type
       */
      @Override
      public Farm.AutomatedFarmData create() {
         return new Farm.AutomatedFarmData();
      }

      /**
       * Copies the data object from the DAL object.
       * @param into Object to load into
       * @param dalDef Entity definition
       * @param dalObj DAL object to load from
       */
      @Override
      public void read(Farm.AutomatedFarmData into,
            DALEntityDefinition dalDef, DALObjectStore.DALPartialObject dalObj) {
         // The raw casts convert the definition's entry set into name to value pairs. Every name
         // is routed through setMember with checkRO false, so read-only members are filled as
         // well.
         for (Map.Entry member : (Set<Map.Entry>) (Set) dalDef.entrySet(dalObj)) {
            String memberName = (String) member.getKey();
            Object value = member.getValue();
            // Nested members are built lazily by setMember. A nested object stays null if the DAL
            // object holds none of its fields.
            setMember(into, memberName, value, false);
         }
      }

      /**
       * Copies the data object into the DAL object.
       * @param from Object to load from
       * @param dalDef Entity definition
       * @param dalObj DAL object to load into
       */
      @Override
      public void write(Farm.AutomatedFarmData from,
            DALEntityDefinition dalDef, DALObjectStore.DALPartialObject dalObj) {
         // A plain member is written only when the entity definition declares that attribute. A
         // null field value is still written when it is declared.
         if (dalDef.getAttrDefn(cNameProvisioningType) != null) {
            dalDef.setInPartialObject(dalObj, cNameProvisioningType,
                  from.provisioningType);
         }
         if (dalDef.getAttrDefn(cNameVirtualCenter) != null) {
            dalDef.setInPartialObject(dalObj, cNameVirtualCenter,
                  from.virtualCenter);
         }
         // A null complex member writes nothing, so the DAL object keeps whatever it already held
         // for those fields.
         if (from.rdsServerNamingSettings != null) {
            rdsServerNamingSettingsUtil.write(from.rdsServerNamingSettings,
                  dalDef, dalObj);
         }
         if (from.virtualCenterProvisioningSettings != null) {
            virtualCenterProvisioningSettingsUtil
                  .write(from.virtualCenterProvisioningSettings, dalDef, dalObj);
         }
         if (from.virtualCenterManagedCommonSettings != null) {
            virtualCenterManagedCommonSettingsUtil.write(
                  from.virtualCenterManagedCommonSettings, dalDef, dalObj);
         }
         if (from.virtualCenterNamesData != null) {
            virtualCenterNamesDataUtil.write(from.virtualCenterNamesData,
                  dalDef, dalObj);
         }
         if (from.provisioningStatusData != null) {
            provisioningStatusDataUtil.write(from.provisioningStatusData,
                  dalDef, dalObj);
         }
         if (from.customizationSettings != null) {
            customizationSettingsUtil.write(from.customizationSettings, dalDef,
                  dalObj);
         }
         if (from.rdsServerMaxSessionsData != null) {
            rdsServerMaxSessionsDataUtil.write(from.rdsServerMaxSessionsData,
                  dalDef, dalObj);
         }
      }

      /**
       * Checks a value intended to be used in a query
       * @param memberName The member name
       * @param obj The value
       * @return The checked value, or the one returned by the util of a
       *       complex member.
       */
      @Override
      public Object checkForQuery(String memberName, Object obj) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.", new Object[0]);
         }
         // DataType
         if (memberName.equals(cNameProvisioningType)) {
            try {
               // A null value passes the cast and is returned as null. Only a value of the wrong
               // type reaches the catch.
               return (java.lang.String) obj;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName,
                     java.lang.String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
            // reference
         } else if (memberName.equals(cNameVirtualCenter)) {
            try {
               return (VirtualCenterId) obj;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(memberName,
                     VirtualCenterId.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
            // non-collection complex
         } else if (memberName.equals(cNameRdsServerNamingSettings)) {
            // Queries must name a field inside this complex member, for example its name plus "."
            // plus the field.
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(rdsServerNamingSettingsUtil
               .getPrefix())) {
            // The nested util's result is returned unchanged as the checked value.
            return rdsServerNamingSettingsUtil.checkForQuery(memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterProvisioningSettings)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
            return virtualCenterProvisioningSettingsUtil.checkForQuery(
                  memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterManagedCommonSettings)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return virtualCenterManagedCommonSettingsUtil.checkForQuery(
                  memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameVirtualCenterNamesData)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName.startsWith(virtualCenterNamesDataUtil.getPrefix())) {
            return virtualCenterNamesDataUtil.checkForQuery(memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameProvisioningStatusData)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(provisioningStatusDataUtil.getPrefix())) {
            return provisioningStatusDataUtil.checkForQuery(memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameCustomizationSettings)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(customizationSettingsUtil.getPrefix())) {
            return customizationSettingsUtil.checkForQuery(memberName, obj);
            // non-collection complex
         } else if (memberName.equals(cNameRdsServerMaxSessionsData)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.", new Object[0]);
         } else if (memberName
               .startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
            return rdsServerMaxSessionsDataUtil.checkForQuery(memberName, obj);
         } else {
            // Unlike setMember, this method rejects an unknown name even when checkRO does not
            // apply.
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Returns the Java type of a member of Farm.AutomatedFarmData
       */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.", new Object[0]);
         }
         // Check for plain attributes
         if (memberName.equals(cNameProvisioningType)) {
            // The first two members are plain, so only exact names match them.
            return String.class;
         }
         if (memberName.equals(cNameVirtualCenter)) {
            return VirtualCenterId.class;
         }
         // Check for complex members
         if (memberName.equals(cNameRdsServerNamingSettings)) {
            // The whole member's name resolves to its data class, and longer names resolve through
            // the nested util.
            return Farm.RDSServerNamingSettings.class;
         } else if (memberName.startsWith(rdsServerNamingSettingsUtil.getPrefix())) {
            return rdsServerNamingSettingsUtil.getClass(memberName);
         }
         if (memberName.equals(cNameVirtualCenterProvisioningSettings)) {
            return Farm.VirtualCenterProvisioningSettings.class;
         } else if (memberName
               .startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
            return virtualCenterProvisioningSettingsUtil.getClass(memberName);
         }
         if (memberName.equals(cNameVirtualCenterManagedCommonSettings)) {
            return Farm.VirtualCenterManagedCommonSettings.class;
         } else if (memberName
               .startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
            return virtualCenterManagedCommonSettingsUtil.getClass(memberName);
         }
         if (memberName.equals(cNameVirtualCenterNamesData)) {
            return Farm.VirtualCenterNamesData.class;
         } else if (memberName.startsWith(virtualCenterNamesDataUtil.getPrefix())) {
            return virtualCenterNamesDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameProvisioningStatusData)) {
            return Farm.ProvisioningStatusData.class;
         } else if (memberName.startsWith(provisioningStatusDataUtil.getPrefix())) {
            return provisioningStatusDataUtil.getClass(memberName);
         }
         if (memberName.equals(cNameCustomizationSettings)) {
            return Farm.CustomizationSettings.class;
         } else if (memberName.startsWith(customizationSettingsUtil.getPrefix())) {
            return customizationSettingsUtil.getClass(memberName);
         }
         if (memberName.equals(cNameRdsServerMaxSessionsData)) {
            return Farm.RDSServerMaxSessionsData.class;
         } else if (memberName
               .startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
            return rdsServerMaxSessionsDataUtil.getClass(memberName);
         } else {
            // Unknown names always throw here. There is no checkRO exception.
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.", new Object[0]);
         }
      }


   }


}
