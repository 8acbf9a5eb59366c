package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each nested class here converts between a Farm data object and the flat, dotted member names
 * used by the store, by updates and by queries.
 */
public interface FarmUtil {

/**
 * Handles Farm.AutomatedFarmSpec. Its scalar members are set directly, and each nested settings
 * object is handed to its own util, which is built with this spec's full member name as its
 * prefix.
 */
class AutomatedFarmSpecUtil implements ServerUtil<Farm.AutomatedFarmSpec> {
   private final String prefix;
   private final String cNameProvisioningType;
   private final String cNameVirtualCenter;
   private final String cNameRdsServerNamingSpec;
   private final String cNameVirtualCenterProvisioningSettings;
   private final String cNameVirtualCenterManagedCommonSettings;
   private final String cNameCustomizationSettings;
   private final String cNameRdsServerMaxSessionsData;
   private final RDSServerNamingSpecUtil rdsServerNamingSpecUtil;
   private final VirtualCenterProvisioningSettingsUtil
   virtualCenterProvisioningSettingsUtil;
   private final VirtualCenterManagedCommonSettingsUtil
   virtualCenterManagedCommonSettingsUtil;
   private final CustomizationSettingsUtil
   customizationSettingsUtil;
   private final RDSServerMaxSessionsDataUtil
   rdsServerMaxSessionsDataUtil;

   public AutomatedFarmSpecUtil() {
      this(null);
   }

   /**
    * A null prefix means top level, so member names carry no prefix. Otherwise a dot is added, so
    * a prefix of "spec" gives member names such as "spec.provisioningType". Every cName field
    * below is built from this prefix, so the names stay consistent with the nested utils.
    */
   public AutomatedFarmSpecUtil(String prefix) {
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + ".";
      }
      this.cNameProvisioningType = this.prefix + "provisioningType";
      this.cNameVirtualCenter = this.prefix + "virtualCenter";
      this.cNameRdsServerNamingSpec =
      this.prefix + "rdsServerNamingSpec";
      // The nested util gets the full name of this member, so its own member names sit one level
      // deeper under it.
      this.rdsServerNamingSpecUtil =
      new RDSServerNamingSpecUtil(cNameRdsServerNamingSpec);
      this.cNameVirtualCenterProvisioningSettings =
         this.prefix + "virtualCenterProvisioningSettings";
      this.virtualCenterProvisioningSettingsUtil =
         new VirtualCenterProvisioningSettingsUtil(cNameVirtualCenterProvisioningSettings);
      this.cNameVirtualCenterManagedCommonSettings =
         this.prefix + "virtualCenterManagedCommonSettings";
      this.virtualCenterManagedCommonSettingsUtil =
         new VirtualCenterManagedCommonSettingsUtil(cNameVirtualCenterManagedCommonSettings);
      this.cNameCustomizationSettings =
      this.prefix + "customizationSettings";
      this.customizationSettingsUtil =
      new CustomizationSettingsUtil(cNameCustomizationSettings);
      this.cNameRdsServerMaxSessionsData =
         this.prefix + "rdsServerMaxSessionsData";
      this.rdsServerMaxSessionsDataUtil =
         new RDSServerMaxSessionsDataUtil(cNameRdsServerMaxSessionsData);
   }

   public String getPrefix() {
      return prefix;
   }

   /**
    * Each typed setter rejects null with InvalidArgument and a value of the wrong type with
    * InvalidType. A setter never clears a member.
    */
   public void setProvisioningType(Farm.AutomatedFarmSpec v, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(cNameProvisioningType,
                                               "A null value is invalid.",
                                               new Object[0]);
      } else if (value instanceof String) {
         v.provisioningType = (String)value;
      } else {
         throw FaultUtil.createInvalidType(cNameProvisioningType,
                                           String.class,
                                           "Invalid argument type for this member.",
                                           new Object[0]);
      }
   }

   public void setVirtualCenter(Farm.AutomatedFarmSpec v, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(cNameVirtualCenter,
                                               "A null value is invalid.",
                                               new Object[0]);
      } else if (value instanceof VirtualCenterId) {
         v.virtualCenter = (VirtualCenterId)value;
      } else {
         throw FaultUtil.createInvalidType(cNameVirtualCenter,
                                           VirtualCenterId.class,
                                           "Invalid argument type for this member.",
                                           new Object[0]);
      }
   }

   public void setRdsServerNamingSpec(Farm.AutomatedFarmSpec v, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(cNameRdsServerNamingSpec,
                                               "A null value is invalid.",
                                               new Object[0]);
      } else if (value instanceof Farm.RDSServerNamingSpec) {
         v.rdsServerNamingSpec = (Farm.RDSServerNamingSpec)value;
      } else {
         throw FaultUtil.createInvalidType(cNameRdsServerNamingSpec,
                                           Farm.RDSServerNamingSpec.class,
                                           "Invalid argument type for this member.",
                                           new Object[0]);
      }
   }

   public void setVirtualCenterProvisioningSettings(Farm.AutomatedFarmSpec v,
                                                    Object value) {
      if (value == null) {
         throw FaultUtil
                    .createInvalidArgument(cNameVirtualCenterProvisioningSettings,
                                           "A null value is invalid.",
                                           new Object[0]);
      } else if (value instanceof Farm.VirtualCenterProvisioningSettings) {
         v.virtualCenterProvisioningSettings =
            (Farm.VirtualCenterProvisioningSettings)value;
      } else {
         throw FaultUtil
                   .createInvalidType(cNameVirtualCenterProvisioningSettings,
                                      Farm.VirtualCenterProvisioningSettings.class,
                                      "Invalid argument type for this member.",
                                      new Object[0]);
      }
   }

   public void setVirtualCenterManagedCommonSettings(
      Farm.AutomatedFarmSpec v,
      Object value) {
      if (value == null) {
         throw FaultUtil
                    .createInvalidArgument(cNameVirtualCenterManagedCommonSettings,
                                           "A null value is invalid.",
                                           new Object[0]);
      } else if (value instanceof Farm.VirtualCenterManagedCommonSettings) {
         v.virtualCenterManagedCommonSettings =
            (Farm.VirtualCenterManagedCommonSettings)value;
      } else {
         throw FaultUtil
                   .createInvalidType(cNameVirtualCenterManagedCommonSettings,
                                      Farm.VirtualCenterManagedCommonSettings.class,
                                      "Invalid argument type for this member.",
                                      new Object[0]);
      }
   }

   public void setCustomizationSettings(Farm.AutomatedFarmSpec v,
                                        Object value) {
      if (value == null) {
         throw FaultUtil
                    .createInvalidArgument(cNameCustomizationSettings,
                                           "A null value is invalid.",
                                           new Object[0]);
      } else if (value instanceof Farm.CustomizationSettings) {
         v.customizationSettings =
            (Farm.CustomizationSettings)value;
      } else {
         throw FaultUtil
                   .createInvalidType(cNameCustomizationSettings,
                                      Farm.CustomizationSettings.class,
                                      "Invalid argument type for this member.",
                                      new Object[0]);
      }
   }
   
   public void setRdsServerMaxSessionsData(
      Farm.AutomatedFarmSpec v,
      Object value) {
      if (value == null) {
         throw FaultUtil
                    .createInvalidArgument(cNameRdsServerMaxSessionsData,
                                           "A null value is invalid.",
                                           new Object[0]);
      } else if (value instanceof Farm.RDSServerMaxSessionsData) {
         v.rdsServerMaxSessionsData =
            (Farm.RDSServerMaxSessionsData)value;
      } else {
         throw FaultUtil
                   .createInvalidType(cNameRdsServerMaxSessionsData,
                                      Farm.RDSServerMaxSessionsData.class,
                                      "Invalid argument type for this member.",
                                      new Object[0]);
      }
   }

   /**
    * Routes a flat member name to a direct setter or to a nested util. validate is true for client
    * updates and false when loading from the store, which is why read-only checks and unknown-name
    * errors apply only when validating. The exact-name test for each member comes before its
    * prefix test, so a whole nested object is assigned directly and only deeper names are
    * delegated.
    */
   public void setMember(Farm.AutomatedFarmSpec v, String name, Object value,
                         boolean validate) {
      // The fault reports the literal text "null" as the member name because there is no name to
      // report.
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
                                               "Invalid member name.",
                                               new Object[0]);
      } else if (name.equals(cNameProvisioningType)) {
         // provisioningType cannot be changed by an update. read() still sets it because it passes
         // validate as false.
         if (validate) {
            throw FaultUtil.createInvalidArgument(name,
                                                  "Cannot update read-only member.",
                                                  new Object[0]);
         }
         setProvisioningType(v, value);
      } else if (name.equals(cNameVirtualCenter)) {
         setVirtualCenter(v, value);
      } else if (name.equals(cNameRdsServerNamingSpec)) {
         setRdsServerNamingSpec(v, value);
      } else if (name.startsWith(rdsServerNamingSpecUtil.getPrefix())) {
         // The nested object is created on first use so that a single nested property can be set
         // on a spec that does not have that object yet.
         if (v.rdsServerNamingSpec == null) {
            v.rdsServerNamingSpec = new Farm.RDSServerNamingSpec();
         }
         rdsServerNamingSpecUtil.setMember(v.rdsServerNamingSpec, name,
                                           value, validate);
      } else if (name.equals(cNameVirtualCenterProvisioningSettings)) {
         // Replacing the whole provisioning settings object is refused on update because it
         // contains read-only fields. Individual fields are still routed through the nested util,
         // which applies its own checks.
         if (validate) {
            throw FaultUtil
                      .createInvalidArgument(name,
                                             "Cannot update member with read-only fields.",
                                             new Object[0]);
         }
         setVirtualCenterProvisioningSettings(v, value);
      } else if (name.startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
         if (v.virtualCenterProvisioningSettings == null) {
            v.virtualCenterProvisioningSettings =
               new Farm.VirtualCenterProvisioningSettings();
         }
         virtualCenterProvisioningSettingsUtil.setMember(v.virtualCenterProvisioningSettings,
                                                         name, value,
                                                         validate);
      } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
         setVirtualCenterManagedCommonSettings(v, value);
      } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
         if (v.virtualCenterManagedCommonSettings == null) {
            v.virtualCenterManagedCommonSettings =
               new Farm.VirtualCenterManagedCommonSettings();
         }
         virtualCenterManagedCommonSettingsUtil.setMember(v.virtualCenterManagedCommonSettings,
                                                          name, value,
                                                          validate);
      } else if (name.equals(cNameCustomizationSettings)) {
         setCustomizationSettings(v, value);
      } else if (name.startsWith(customizationSettingsUtil.getPrefix())) {
         if (v.customizationSettings == null) {
            v.customizationSettings =
               new Farm.CustomizationSettings();
         }
         customizationSettingsUtil.setMember(v.customizationSettings,
            name, value,
            validate);
      } else if (name.equals(cNameRdsServerMaxSessionsData)) {
         setRdsServerMaxSessionsData(v, value);
      } else if (name.startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
         if (v.rdsServerMaxSessionsData == null) {
            v.rdsServerMaxSessionsData =
                  new Farm.RDSServerMaxSessionsData();
         }
         rdsServerMaxSessionsDataUtil.setMember(v.rdsServerMaxSessionsData,
                                                    name, value,
                                                    validate);
      } else {
         // Unknown names are ignored when loading from the store but rejected on update.
         if (validate) {
            throw FaultUtil.createInvalidArgument(name,
            "Invalid member name.",
            new Object[0]);
         }
      }
   }

   /**
    * Applies every property, then validates the whole spec once. If a setter or the final
    * validation throws, the properties already applied stay set on v, because v is changed in
    * place. Map iteration order decides which invalid entry is reported first.
    */
   public void update(Farm.AutomatedFarmSpec v, Map<String, Object> props) {
      // update properties
      for (Map.Entry<String, Object> entry : props.entrySet()) {
         // Passing true makes read-only members and unknown names fail the update.
         setMember(v, entry.getKey(), entry.getValue(), true);
      }

      // validate object after all updates are successful
      validate(v);
   }

   @Override
   public Class<Farm.AutomatedFarmSpec> getDataObjectClass() {
      return Farm.AutomatedFarmSpec.class;
   }

   @Override
   public Farm.AutomatedFarmSpec create() {
      return new Farm.AutomatedFarmSpec();
   }

   /**
    * Loads every stored attribute into v through setMember without update validation. The cast
    * assumes every entry key from the store is a String.
    */
   @Override
   public void read(Farm.AutomatedFarmSpec v, DALEntityDefinition entityTypeDef,
                    DALObjectStore.DALPartialObject store) {
      Set<?> propertyEntries = entityTypeDef.entrySet(store);

      for (Object entryObject : propertyEntries) {
         Map.Entry<?,?> entry = (Map.Entry<?,?>)entryObject;
         setMember(v, (String)entry.getKey(), entry.getValue(), false);
      }
   }

   /**
    * Scalar members are written only if the entity definition declares that attribute. Null values
    * of declared attributes are written as they are. Nested objects are written only when present,
    * so a null nested object leaves its stored fields untouched.
    */
   @Override
   public void write(Farm.AutomatedFarmSpec v, DALEntityDefinition entityTypeDef,
                     DALObjectStore.DALPartialObject store) {
      if (entityTypeDef.getAttrDefn(cNameProvisioningType) != null) {
         entityTypeDef.setInPartialObject(store,
                                          cNameProvisioningType,
                                          v.provisioningType);
      }

      if (entityTypeDef.getAttrDefn(cNameVirtualCenter) != null) {
         entityTypeDef.setInPartialObject(store,
                                          cNameVirtualCenter,
                                          v.virtualCenter);
      }

      if (v.rdsServerNamingSpec != null) {
         rdsServerNamingSpecUtil.write(v.rdsServerNamingSpec,
                                       entityTypeDef, store);
      }

      if (v.virtualCenterProvisioningSettings != null) {
         virtualCenterProvisioningSettingsUtil.write(v.virtualCenterProvisioningSettings,
                                                     entityTypeDef, store);
      }

      if (v.virtualCenterManagedCommonSettings != null) {
         virtualCenterManagedCommonSettingsUtil.write(v.virtualCenterManagedCommonSettings,
                                                      entityTypeDef, store);
      }

      if (v.customizationSettings != null) {
         customizationSettingsUtil.write(v.customizationSettings,
            entityTypeDef, store);
      }
      
      if (v.rdsServerMaxSessionsData != null) {
         rdsServerMaxSessionsDataUtil.write(v.rdsServerMaxSessionsData,
                                                      entityTypeDef, store);
      }
   }

   /**
    * Checks that a query value fits the type of a member and returns the value for use in a query.
    * Only scalar leaves can be queried; a whole nested object cannot.
    */
   @Override
   public Object checkForQuery(String name, Object value) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
                                               "Invalid member name.",
                                               new Object[0]);
      } else if (name.equals(cNameProvisioningType)) {
         // A null value passes the cast and is returned as null. Only a value of the wrong type
         // leads to InvalidType.
         try {
            return (String)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(name,
                                              String.class,
                                              "Invalid argument type for this member.",
                                              new Object[0]);
         }

      } else if (name.equals(cNameVirtualCenter)) {
         try {
            return (VirtualCenterId)value;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(name,
                                              VirtualCenterId.class,
                                              "Invalid argument type for this member.",
                                              new Object[0]);
         }
      } else if (name.equals(cNameRdsServerNamingSpec)) {
         // A nested object has no single comparable value, so queries must name one of its fields
         // instead.
         throw FaultUtil.createInvalidArgument(name,
                                               "Cannot query on complex member.",
                                               new Object[0]);
      } else if (name.startsWith(rdsServerNamingSpecUtil.getPrefix())) {
         return rdsServerNamingSpecUtil.checkForQuery(name, value);
      } else if (name.equals(cNameVirtualCenterProvisioningSettings)) {
         throw FaultUtil
                   .createInvalidArgument(name,
                                          "Cannot query on complex member.",
                                          new Object[0]);
      } else if (name.startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
         return virtualCenterProvisioningSettingsUtil.checkForQuery(name,
                                                                    value);
      } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
         throw FaultUtil
                   .createInvalidArgument(name,
                                          "Cannot query on complex member.",
                                          new Object[0]);
      } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
         return virtualCenterManagedCommonSettingsUtil.checkForQuery(name,
                                                                     value);
      } else if (name.equals(cNameCustomizationSettings)) {
         throw FaultUtil
                   .createInvalidArgument(name,
                                          "Cannot query on complex member.",
                                          new Object[0]);
      } else if (name.startsWith(customizationSettingsUtil.getPrefix())) {
         return customizationSettingsUtil.checkForQuery(name,
                                                                     value);
      }  else if (name.equals(cNameRdsServerMaxSessionsData)) {
         throw FaultUtil
                   .createInvalidArgument(name,
                                          "Cannot query on complex member.",
                                          new Object[0]);
      } else if (name.startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
         return rdsServerMaxSessionsDataUtil.checkForQuery(name,
                                                                     value);
      } else {
         throw FaultUtil.createInvalidArgument(name,
                                               "Invalid member name.",
                                               new Object[0]);
      }
   }

   /**
    * Gives the declared type of a member name, going into nested utils for dotted names. An
    * unknown name is an error here, even though setMember ignores it when loading.
    */
   @Override
   public Class<?> getClass(String name) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
                                               "Invalid member name.",
                                               new Object[0]);
      }
      if (name.equals(cNameProvisioningType)) {
         return String.class;
      } else if (name.equals(cNameVirtualCenter)) {
         return VirtualCenterId.class;
      } else if (name.equals(cNameRdsServerNamingSpec)) {
         return Farm.RDSServerNamingSpec.class;
      } else if (name.startsWith(rdsServerNamingSpecUtil.getPrefix())) {
         return rdsServerNamingSpecUtil.getClass(name);
      } else if (name.equals(cNameVirtualCenterProvisioningSettings)) {
         return Farm.VirtualCenterProvisioningSettings.class;
      } else if (name.startsWith(virtualCenterProvisioningSettingsUtil.getPrefix())) {
         return virtualCenterProvisioningSettingsUtil.getClass(name);
      } else if (name.equals(cNameVirtualCenterManagedCommonSettings)) {
         return Farm.VirtualCenterManagedCommonSettings.class;
      } else if (name.startsWith(virtualCenterManagedCommonSettingsUtil.getPrefix())) {
         return virtualCenterManagedCommonSettingsUtil.getClass(name);
      } else if (name.equals(cNameCustomizationSettings)) {
         return Farm.CustomizationSettings.class;
      } else if (name.startsWith(customizationSettingsUtil.getPrefix())) {
         return customizationSettingsUtil.getClass(name);
      }  else if (name.equals(cNameRdsServerMaxSessionsData)) {
         return Farm.RDSServerMaxSessionsData.class;
      } else if (name.startsWith(rdsServerMaxSessionsDataUtil.getPrefix())) {
         return rdsServerMaxSessionsDataUtil.getClass(name);
      } else {
         throw FaultUtil.createInvalidArgument(name,
                                               "Invalid member name.",
                                               new Object[0]);
      }
   }

   /**
    * provisioningType must be exactly "VIEW_COMPOSER" or "INSTANT_CLONE_ENGINE", and a null value
    * fails too. Nested objects are checked only when present, so a missing one is not an error at
    * this level.
    */
   public void validate(Farm.AutomatedFarmSpec v) {
      if (!"VIEW_COMPOSER".equals(v.provisioningType)
            && !"INSTANT_CLONE_ENGINE".equals(v.provisioningType)) {
         throw FaultUtil.createInvalidArgument(cNameProvisioningType,
                                               "Invalid value for member",
                                               new Object[0]);
      }

      if (v.rdsServerNamingSpec != null) {
         rdsServerNamingSpecUtil.validate(v.rdsServerNamingSpec);
      }

      if (v.virtualCenterProvisioningSettings != null) {
         virtualCenterProvisioningSettingsUtil.validate(
            v.virtualCenterProvisioningSettings);
      }

      if (v.virtualCenterManagedCommonSettings != null) {
         virtualCenterManagedCommonSettingsUtil.validate(v.virtualCenterManagedCommonSettings);
      }

      if (v.customizationSettings != null) {
         customizationSettingsUtil.validate(v.customizationSettings);
      }
      
      if (v.rdsServerMaxSessionsData != null) {
         rdsServerMaxSessionsDataUtil.validate(v.rdsServerMaxSessionsData);
      }
   }

   /**
    * Either spec may be null and is then treated as having all members null, so a newly added or
    * removed spec is reported field by field. Scalars are reported as MODIFY with their string
    * forms. Nested objects are delegated with possibly null sides, and the changes are listed in a
    * fixed member order.
    */
   @Override
   public List<ChangeDescription> diff(Farm.AutomatedFarmSpec bObj1,
                                       Farm.AutomatedFarmSpec bObj2) {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
      String provisioningType1 = (bObj1 == null) ? null : bObj1.provisioningType;
      String provisioningType2 = (bObj2 == null) ? null : bObj2.provisioningType;
      // DiffUtil.equals is used so that two nulls count as equal without a NullPointerException.
      if (!DiffUtil.equals(provisioningType1, provisioningType2)) {
         changes.add(new ChangeDescription(cNameProvisioningType,
                                           ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(provisioningType1),
                                           DiffUtil.objectToString(provisioningType2)));
      }

      VirtualCenterId virtualCenter1 =
         (bObj1 == null) ? null : bObj1.virtualCenter;
      VirtualCenterId virtualCenter2 =
         (bObj2 == null) ? null : bObj2.virtualCenter;
      if (!DiffUtil.equals(virtualCenter1, virtualCenter2)) {
         changes.add(new ChangeDescription(cNameVirtualCenter,
                                           ChangeDescription.ChangeType.MODIFY,
                                           DiffUtil.objectToString(virtualCenter1),
                                           DiffUtil.objectToString(virtualCenter2)));
      }

      Farm.RDSServerNamingSpec rdsServerNamingSpec1 =
         (bObj1 == null) ? null : bObj1.rdsServerNamingSpec;
      Farm.RDSServerNamingSpec rdsServerNamingSpec2 =
         (bObj2 == null) ? null : bObj2.rdsServerNamingSpec;
      changes.addAll(rdsServerNamingSpecUtil.diff(rdsServerNamingSpec1,
                                                  rdsServerNamingSpec2));

      Farm.VirtualCenterProvisioningSettings virtualCenterProvisioningSettings1 =
         (bObj1 == null) ? null
                         : bObj1.virtualCenterProvisioningSettings;
      Farm.VirtualCenterProvisioningSettings virtualCenterProvisioningSettings2 =
         (bObj2 == null) ? null
                         : bObj2.virtualCenterProvisioningSettings;
      changes.addAll(virtualCenterProvisioningSettingsUtil.diff(virtualCenterProvisioningSettings1,
                                                                virtualCenterProvisioningSettings2));

      Farm.VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings1 =
         (bObj1 == null) ? null
                         : bObj1.virtualCenterManagedCommonSettings;
      Farm.VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings2 =
         (bObj2 == null) ? null
                         : bObj2.virtualCenterManagedCommonSettings;
      changes.addAll(virtualCenterManagedCommonSettingsUtil.diff(virtualCenterManagedCommonSettings1,
                                                                 virtualCenterManagedCommonSettings2));

      Farm.CustomizationSettings customizationSettings1 =
         (bObj1 == null) ? null
                         : bObj1.customizationSettings;
      Farm.CustomizationSettings customizationSettings2 =
         (bObj2 == null) ? null
                         : bObj2.customizationSettings;
      changes.addAll(customizationSettingsUtil.diff(customizationSettings1,
                                                                 customizationSettings2));
      
      Farm.RDSServerMaxSessionsData rdsServerMaxSessionsData1 =
         (bObj1 == null) ? null
                         : bObj1.rdsServerMaxSessionsData;
      Farm.RDSServerMaxSessionsData rdsServerMaxSessionsData2 =
         (bObj2 == null) ? null
                         : bObj2.rdsServerMaxSessionsData;
      changes.addAll(rdsServerMaxSessionsDataUtil.diff(rdsServerMaxSessionsData1,
            rdsServerMaxSessionsData2));

      return changes;
   }
}

/**
 * Handles Farm.AutomatedFarmData. It follows the same flat member naming as the spec util, and
 * adds utils for naming settings, virtual center names and provisioning status data.
 */
class AutomatedFarmDataUtil implements ServerUtil<Farm.AutomatedFarmData> {
   private final String prefix;
   private final String cNameProvisioningType;
   private final String cNameVirtualCenter;
   private final String cNameRdsServerNamingSettings;
   private final String cNameVirtualCenterProvisioningSettings;
   private final String cNameVirtualCenterManagedCommonSettings;
   private final String cNameVirtualCenterNamesData;
   private final String cNameProvisioningStatusData;
   private final String cNameCustomizationSettings;
   private final String cNameRdsServerMaxSessionsData;
   private final RDSServerNamingSettingsUtil rdsServerNamingSettingsUtil;
   private final VirtualCenterProvisioningSettingsUtil
   virtualCenterProvisioningSettingsUtil;
   private final VirtualCenterManagedCommonSettingsUtil
   virtualCenterManagedCommonSettingsUtil;
   private final VirtualCenterNamesDataUtil
   virtualCenterNamesDataUtil;
   private final ProvisioningStatusDataUtil
   provisioningStatusDataUtil;
   private final CustomizationSettingsUtil
   customizationSettingsUtil;
   private final RDSServerMaxSessionsDataUtil
   rdsServerMaxSessionsDataUtil;

   /**
    * The no-argument form uses no prefix, so member names are top level.
    */
   public AutomatedFarmDataUtil() {
      this(null);
   }
}
}
