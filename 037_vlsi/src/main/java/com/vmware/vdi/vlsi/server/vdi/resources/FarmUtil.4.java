package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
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

// Server utilities that read, write, validate and diff the settings of a farm.
public interface FarmUtil {

   /**
    * Maps a farm's customization settings to and from stored attributes. Three nested utilities
    * handle the script, sysprep and cloneprep sub-settings, and each owns the attributes under its
    * own prefix.
    */
   public static class CustomizationSettingsUtil implements
         ServerUtil<Farm.CustomizationSettings> {

      private final String cNameCustomizationType;
      private final String cNameDomainAdministrator;
      private final String cNameInstantCloneEngineDomainAdministrator;
      private final String cNameAdSiteName;
      private final String cNameAdContainer;
      private final String cNameReusePreExistingAccounts;
      private final String cNameEnableSysprepDomainJoin;
      private final String cNameCustomizationScriptSettings;
      private final String cNameSysprepCustomizationSettings;
      private final String cNameCloneprepCustomizationSettings;

      private final CustomizationScriptSettingsUtil customizationScriptSettingsUtil;
      private final SysprepCustomizationSettingsUtil sysprepCustomizationSettingsUtil;
      private final CloneprepCustomizationSettingsUtil cloneprepCustomizationSettingsUtil;

      @Override
      public void write(Farm.CustomizationSettings val, DALEntityDefinition entityDefn,
            DALObjectStore.DALPartialObject partialObject) {
         // Each scalar is written only when the entity definition declares that attribute name, so
         // a definition without it silently skips the member instead of failing.
         if (entityDefn.getAttrDefn(cNameCustomizationType) != null) {
             entityDefn.setInPartialObject(partialObject, cNameCustomizationType, val.customizationType);
         }
         if (entityDefn.getAttrDefn(cNameDomainAdministrator) != null) {
             entityDefn.setInPartialObject(partialObject, cNameDomainAdministrator, val.domainAdministrator);
         }
         if (entityDefn.getAttrDefn(cNameInstantCloneEngineDomainAdministrator) != null) {
             entityDefn.setInPartialObject(partialObject, cNameInstantCloneEngineDomainAdministrator, val.instantCloneEngineDomainAdministrator);
         }
         if (entityDefn.getAttrDefn(cNameAdSiteName) != null) {
             entityDefn.setInPartialObject(partialObject, cNameAdSiteName, val.adSiteName);
         }
         if (entityDefn.getAttrDefn(cNameAdContainer) != null) {
             entityDefn.setInPartialObject(partialObject, cNameAdContainer, val.adContainer);
         }
         if (entityDefn.getAttrDefn(cNameReusePreExistingAccounts) != null) {
             entityDefn.setInPartialObject(partialObject, cNameReusePreExistingAccounts, val.reusePreExistingAccounts);
         }
         if (entityDefn.getAttrDefn(cNameEnableSysprepDomainJoin) != null) {
             entityDefn.setInPartialObject(partialObject, cNameEnableSysprepDomainJoin, val.enableSysprepDomainJoin);
         }

         // A null nested settings object writes nothing, so any attributes already in the partial
         // object for that sub-settings stay as they were rather than being cleared.
         if (val.customizationScriptSettings != null) {
            customizationScriptSettingsUtil.write(val.customizationScriptSettings, entityDefn, partialObject);
         }
         if (val.sysprepCustomizationSettings != null) {
            sysprepCustomizationSettingsUtil.write(val.sysprepCustomizationSettings, entityDefn, partialObject);
         }
         if (val.cloneprepCustomizationSettings != null) {
            cloneprepCustomizationSettingsUtil.write(val.cloneprepCustomizationSettings, entityDefn, partialObject);
         }
      }

      @Override
      public Object checkForQuery(String attributeName, Object attributeValue) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameCustomizationType)) {
            try {
               // A null value passes the cast and is returned as null for the String and id
               // members.
               return (String) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameDomainAdministrator)) {
            try {
               return (ViewComposerDomainAdministratorId) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, ViewComposerDomainAdministratorId.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameInstantCloneEngineDomainAdministrator)) {
            try {
               return (InstantCloneEngineDomainAdministratorId) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, InstantCloneEngineDomainAdministratorId.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameAdSiteName)) {
            try {
               return (String) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameAdContainer)) {
            try {
               return (ADContainerId) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, ADContainerId.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameReusePreExistingAccounts)) {
            try {
               // This member is unboxed to a primitive boolean before it is returned, unlike
               // enableSysprepDomainJoin below, which is returned boxed.
               return ((Boolean) attributeValue).booleanValue();
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameEnableSysprepDomainJoin)) {
            try {
               return (Boolean) attributeValue;
            }
            catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, Boolean.class,
                                                 "Invalid argument type for this member.");
            }
         }
         // Querying a whole compound member is refused. Only its individual members, reached
         // through the nested utility's prefix, can be queried.
         if (attributeName.equals(cNameCustomizationScriptSettings)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         }
         // Names carrying a nested prefix are handed to that utility, which applies its own name
         // and type rules.
         if (attributeName.startsWith(customizationScriptSettingsUtil.getPrefix())) {
            return customizationScriptSettingsUtil.checkForQuery(attributeName, attributeValue);
         }
         if (attributeName.equals(cNameSysprepCustomizationSettings)) {
            throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         }
         if (attributeName.startsWith(sysprepCustomizationSettingsUtil.getPrefix())) {
            return sysprepCustomizationSettingsUtil.checkForQuery(attributeName, attributeValue);
         }
         if (attributeName.equals(cNameCloneprepCustomizationSettings)) {
             throw FaultUtil.createInvalidArgument(attributeName, "Cannot query on complex member.");
         }
         if (attributeName.startsWith(cloneprepCustomizationSettingsUtil.getPrefix())) {
             return cloneprepCustomizationSettingsUtil.checkForQuery(attributeName, attributeValue);
         }
         // Reached when the name matches no scalar, no compound member and no nested prefix.
         throw FaultUtil.createInvalidArgument(attributeName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String attributeName) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameCustomizationType)) {
            return String.class;
         }
         if (attributeName.equals(cNameDomainAdministrator)) {
            return ViewComposerDomainAdministratorId.class;
         }
         if (attributeName.equals(cNameInstantCloneEngineDomainAdministrator)) {
            return InstantCloneEngineDomainAdministratorId.class;
         }
         if (attributeName.equals(cNameAdSiteName)) {
            return String.class;
         }
         if (attributeName.equals(cNameAdContainer)) {
            return ADContainerId.class;
         }
         if (attributeName.equals(cNameReusePreExistingAccounts)) {
            return Boolean.class;
         }
         if (attributeName.equals(cNameEnableSysprepDomainJoin)) {
            return Boolean.class;
         }
         if (attributeName.equals(cNameCustomizationScriptSettings)) {
            return Farm.CustomizationScriptSettings.class;
         }
         if (attributeName.startsWith(customizationScriptSettingsUtil.getPrefix())) {
            return customizationScriptSettingsUtil.getClass(attributeName);
         }
         if (attributeName.equals(cNameSysprepCustomizationSettings)) {
            return Farm.SysprepCustomizationSettings.class;
         }
         if (attributeName.startsWith(sysprepCustomizationSettingsUtil.getPrefix())) {
            return sysprepCustomizationSettingsUtil.getClass(attributeName);
         }
         if (attributeName.equals(cNameCloneprepCustomizationSettings)) {
             return Farm.CloneprepCustomizationSettings.class;
         }
         if (attributeName.startsWith(cloneprepCustomizationSettingsUtil.getPrefix())) {
            return cloneprepCustomizationSettingsUtil.getClass(attributeName);
         }
         throw FaultUtil.createInvalidArgument(attributeName, "Invalid member name.");
      }

      /**
       * Validates the settings as a whole. The customization type must be one of the FarmConstants
       * values, and each non-null nested settings object is validated by its own utility.
       */
      public void validate(Farm.CustomizationSettings value) {
         if (!FarmConstants.CustomizationType.contains(value.customizationType)) {
             throw FaultUtil.createInvalidArgument(cNameCustomizationType,
                                                   "Invalid value for member");
         }
         if (value.customizationScriptSettings != null) {
            customizationScriptSettingsUtil.validate(value.customizationScriptSettings);
         }
         if (value.sysprepCustomizationSettings != null) {
            sysprepCustomizationSettingsUtil.validate(value.sysprepCustomizationSettings);
         }
         // Sysprep settings are optional for other customization types but required when the type
         // is SYS_PREP. Nested validation runs first, so a bad sysprep object is reported before
         // this check.
         if (value.sysprepCustomizationSettings == null &&
             "SYS_PREP".equals(value.customizationType) ) {
             throw FaultUtil.createInvalidArgument(cNameSysprepCustomizationSettings,
                                                   "A null value is invalid.");
         }
         if (value.cloneprepCustomizationSettings != null) {
             cloneprepCustomizationSettingsUtil.validate(value.cloneprepCustomizationSettings);
         }
      }

      @Override
      public List<ChangeDescription> diff(Farm.CustomizationSettings sourceValue,
                                          Farm.CustomizationSettings destinationValue) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // handling of value type member customizationType
         String sourcecustomizationType = (sourceValue == null ? null : sourceValue.customizationType);
         String destinationcustomizationType = (destinationValue == null ? null : destinationValue.customizationType);
         if (!DiffUtil.equals(sourcecustomizationType, destinationcustomizationType)) {
             changeList.add(new ChangeDescription(
                 cNameCustomizationType,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourcecustomizationType),
                 DiffUtil.objectToString(destinationcustomizationType)));
         }
         // handling of value type member domainAdministrator
         ViewComposerDomainAdministratorId sourcedomainadministrator = (sourceValue == null ? null : sourceValue.domainAdministrator);
         ViewComposerDomainAdministratorId destinationdomainadministrator = (destinationValue == null ? null : destinationValue.domainAdministrator);
         if (!DiffUtil.equals(sourcedomainadministrator, destinationdomainadministrator)) {
             changeList.add(new ChangeDescription(
                 cNameDomainAdministrator,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourcedomainadministrator),
                 DiffUtil.objectToString(destinationdomainadministrator)));
         }
         // handling of value type member instantCloneEngineDomainAdministrator
         InstantCloneEngineDomainAdministratorId sourceInstantCloneEngineDomainAdministrator = (sourceValue == null ? null : sourceValue.instantCloneEngineDomainAdministrator);
         InstantCloneEngineDomainAdministratorId destinationInstantCloneEngineDomainAdministrator = (destinationValue == null ? null : destinationValue.instantCloneEngineDomainAdministrator);
         if (!DiffUtil.equals(sourceInstantCloneEngineDomainAdministrator, destinationInstantCloneEngineDomainAdministrator)) {
             changeList.add(new ChangeDescription(
                 cNameInstantCloneEngineDomainAdministrator,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourceInstantCloneEngineDomainAdministrator),
                 DiffUtil.objectToString(destinationInstantCloneEngineDomainAdministrator)));
         }
         // handling of value type member adSiteName
         String sourceadSiteName = (sourceValue == null ? null : sourceValue.adSiteName);
         String destinationadSiteName = (destinationValue == null ? null : destinationValue.adSiteName);
         if (!DiffUtil.equals(sourceadSiteName, destinationadSiteName)) {
             changeList.add(new ChangeDescription(
                 cNameAdSiteName,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourceadSiteName),
                 DiffUtil.objectToString(destinationadSiteName)));
         }
         // handling of value type member adContainer
         ADContainerId sourceadContainer = (sourceValue == null ? null : sourceValue.adContainer);
         ADContainerId destinationadContainer = (destinationValue == null ? null : destinationValue.adContainer);
         if (!DiffUtil.equals(sourceadContainer, destinationadContainer)) {
             changeList.add(new ChangeDescription(
                 cNameAdContainer,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourceadContainer),
                 DiffUtil.objectToString(destinationadContainer)));
         }
         // handling of value type member reusePreExistingAccounts
         Boolean sourcereusePreExistingAccounts = (sourceValue == null ? null : sourceValue.reusePreExistingAccounts);
         Boolean destinationreusePreExistingAccounts = (destinationValue == null ? null : destinationValue.reusePreExistingAccounts);
         if (!DiffUtil.equals(sourcereusePreExistingAccounts, destinationreusePreExistingAccounts)) {
             changeList.add(new ChangeDescription(
                 cNameReusePreExistingAccounts,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourcereusePreExistingAccounts),
                 DiffUtil.objectToString(destinationreusePreExistingAccounts)));
         }
         // handling of value type member enableSysprepDomainJoin
         Boolean sourceEnableSysprepDomainJoin = (sourceValue == null ? null : sourceValue.enableSysprepDomainJoin);
         Boolean destinationEnableSysprepDomainJoin = (destinationValue == null ? null : destinationValue.enableSysprepDomainJoin);
         if (!DiffUtil.equals(sourceEnableSysprepDomainJoin, destinationEnableSysprepDomainJoin)) {
             changeList.add(new ChangeDescription(
                 cNameEnableSysprepDomainJoin,
                 ChangeDescription.ChangeType.MODIFY,
                 DiffUtil.objectToString(sourceEnableSysprepDomainJoin),
                 DiffUtil.objectToString(destinationEnableSysprepDomainJoin)));
         }
         // handling of compound type member customizationScriptSettings
         Farm.CustomizationScriptSettings sourcecustomizationScriptSettings = (sourceValue == null ? null : sourceValue.customizationScriptSettings);
         Farm.CustomizationScriptSettings destinationcustomizationScriptSettings = (destinationValue == null ? null : destinationValue.customizationScriptSettings);
         changeList.addAll(customizationScriptSettingsUtil.diff(sourcecustomizationScriptSettings, destinationcustomizationScriptSettings));
         // handling of compound type member sysprepCustomizationSettings
         Farm.SysprepCustomizationSettings sourcesysprepCustomizationSettings = (sourceValue == null ? null : sourceValue.sysprepCustomizationSettings);
         Farm.SysprepCustomizationSettings destinationsysprepCustomizationSettings = (destinationValue == null ? null : destinationValue.sysprepCustomizationSettings);
         changeList.addAll(sysprepCustomizationSettingsUtil.diff(sourcesysprepCustomizationSettings, destinationsysprepCustomizationSettings));
         // handling of compound type member cloneprepCustomizationSettings
         Farm.CloneprepCustomizationSettings sourcecloneprepCustomizationSettings = (sourceValue == null ? null : sourceValue.cloneprepCustomizationSettings);
         Farm.CloneprepCustomizationSettings destinationcloneprepCustomizationSettings = (destinationValue == null ? null : destinationValue.cloneprepCustomizationSettings);
         changeList.addAll(cloneprepCustomizationSettingsUtil.diff(sourcecloneprepCustomizationSettings, destinationcloneprepCustomizationSettings));
         return changeList;
      }

   }

   /**
    * Reads, writes, validates and diffs a farm's naming-pattern settings under an optional
    * attribute-name prefix.
    */
   public static class PatternNamingSettingsUtil implements
         ServerUtil<Farm.PatternNamingSettings> {

      private final String prefix;
      private final String cNameNamingPattern;
      private final String cNameMaxNumberOfRDSServers;

      /**
       * validate rejects any value below 1, so this default is the smallest accepted server count.
       */
      public static final int DEFAULT_MAX_NUMBER_OF_RDS_SERVERS = 1;

      public PatternNamingSettingsUtil() {
         this(null);
      }

      /**
       * With no prefix, the attribute names are bare. With a prefix, a dot is inserted: "naming"
       * gives "naming.namingPattern" and "naming.maxNumberOfRDSServers".
       */
      public PatternNamingSettingsUtil(String pf) {
         if (pf == null) {
            this.prefix = "";
         } else {
            this.prefix = pf + ".";
         }
         this.cNameNamingPattern = prefix + "namingPattern";
         this.cNameMaxNumberOfRDSServers = prefix + "maxNumberOfRDSServers";

      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Accepts only a non-null String. A null raises an invalid-argument fault and any other type
       * raises an invalid-type fault, leaving the field unchanged.
       */
      public void setNamingPattern(Farm.PatternNamingSettings lval,
                                   Object rval) {
         if (rval == null) {
            throw FaultUtil.createInvalidArgument(cNameNamingPattern,
                                                  "A null value is invalid.");
         }
         if (rval instanceof String) {
            lval.namingPattern = (String) rval;
         } else {
            throw FaultUtil.createInvalidType(cNameNamingPattern,
                                              String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only a non-null Integer, which is unboxed into the int field. Other numeric types
       * such as Long are rejected as the wrong type.
       */
      public void setMaxNumberOfRDSServers(Farm.PatternNamingSettings lval,
                                            Object rval) {
         if (rval == null) {
            throw FaultUtil.createInvalidArgument(cNameMaxNumberOfRDSServers,
                                                  "A null value is invalid.");
         }
         if (rval instanceof Integer) {
            lval.maxNumberOfRDSServers = (Integer) rval;
         } else {
            throw FaultUtil.createInvalidType(cNameMaxNumberOfRDSServers,
                                              Integer.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a value to the setter for the named member. An unknown name faults only when
       * throwOnError is set and is otherwise ignored. A null name always faults.
       */
      public void setMember(Farm.PatternNamingSettings value, String attributeName, Object rval,
            boolean throwOnError) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameNamingPattern)) {
            setNamingPattern(value, rval);
         } else if (attributeName.equals(cNameMaxNumberOfRDSServers)) {
            setMaxNumberOfRDSServers(value, rval);
         } else if (throwOnError) {
            throw FaultUtil.createInvalidArgument(attributeName,
                                                  "Invalid member name.");
         }
      }

      /**
       * Updates a record with a set of member values and validates the
       * whole object afterwards.
       */
      public void update(Farm.PatternNamingSettings existingValue,
            Map<String, Object> attributeValueMap) {
         // Members are applied one by one and validation runs only after all of them. If a setter
         // or validate faults, existingValue keeps whatever members were already assigned.
         for (Map.Entry<String, Object> entry : attributeValueMap.entrySet()) {
            setMember(existingValue, entry.getKey(), entry.getValue(), true);
         }
         validate(existingValue);
      }

      @Override
      public Class<Farm.PatternNamingSettings> getDataObjectClass() {
         return Farm.PatternNamingSettings.class;
      }

      @Override
      public Farm.PatternNamingSettings create() {
         return new Farm.PatternNamingSettings();
      }

      @Override
      public void read(Farm.PatternNamingSettings value, DALEntityDefinition entityDefn,
                       DALObjectStore.DALPartialObject partialObject) {
         // The entry set may contain attributes that belong to other members, so unknown names are
         // skipped here rather than rejected. A null stored value still reaches a setter and
         // faults there.
         Set<Map.Entry> attrSet = (Set<Map.Entry>) (Set) entityDefn.entrySet(partialObject);
         for (Map.Entry entry : attrSet) {
            setMember(value, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Farm.PatternNamingSettings val, DALEntityDefinition entityDefn,
                        DALObjectStore.DALPartialObject partialObject) {
         if (entityDefn.getAttrDefn(this.cNameNamingPattern) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameNamingPattern, val.namingPattern);
         }
         if (entityDefn.getAttrDefn(this.cNameMaxNumberOfRDSServers) != null) {
            entityDefn.setInPartialObject(partialObject, this.cNameMaxNumberOfRDSServers, val.maxNumberOfRDSServers);
         }
      }

      @Override
      public Object checkForQuery(String attributeName, Object attributeValue) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameNamingPattern)) {
            try {
               return (String) attributeValue;
            } catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, String.class,
                                                 "Invalid argument type for this member.");
            }
         }
         if (attributeName.equals(cNameMaxNumberOfRDSServers)) {
            try {
               // The Integer is unboxed to a plain int before it is returned.
               return ((Integer) attributeValue).intValue();
            } catch (ClassCastException ce) {
               throw FaultUtil.createInvalidType(attributeName, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(attributeName,
                                               "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String attributeName) {
         if (attributeName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         if (attributeName.equals(cNameNamingPattern)) {
            return String.class;
         }
         if (attributeName.equals(cNameMaxNumberOfRDSServers)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(attributeName,
                                               "Invalid member name.");
      }

      public void validate(Farm.PatternNamingSettings value) {
         // Pattern.matches must match the whole string. There are three accepted forms, each built
         // from letters, digits and hyphens and each containing at least one letter. The first is
         // a plain name of 1 to 14 characters with no token, for example "Farm-01". The second has
         // a {n} or {N} token, optionally written as {n:fixed=3}, with a letter somewhere before
         // it, for example "Farm-{n:fixed=3}". The third has the token with a letter somewhere
         // after it, for example "{n}-rds". A bare "{n}" fails because it has no letter. The
         // 14-character limit applies only to the plain-name form.
         if (!(Pattern
               .matches("(?=.{1,14}$)^[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*$|"
                        + "^[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*\\{[nN](:fixed=[0-9])?\\}[a-zA-Z0-9-]*$|"
                        + "^[a-zA-Z0-9-]*\\{[nN](:fixed=[0-9])?\\}[a-zA-Z0-9-]*[a-zA-Z][a-zA-Z0-9-]*$",
                        value.namingPattern))) {
            throw FaultUtil.createInvalidArgument(this.cNameNamingPattern,
                                                  "Invalid value for member");
         }
         // The server count must be at least 1, so zero and negative values are rejected.
         if (value.maxNumberOfRDSServers < 1) {
            throw FaultUtil.createInvalidArgument(this.cNameMaxNumberOfRDSServers,
                                                  "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(Farm.PatternNamingSettings sourceValue,
                                                 Farm.PatternNamingSettings destinationValue) {
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // handling of value type member namingPattern
         String sourceNamingPattern = (sourceValue == null ? null : sourceValue.namingPattern);
         String destinationNamingPattern = (destinationValue == null ? null : destinationValue.namingPattern);
         if (!DiffUtil.equals(sourceNamingPattern, destinationNamingPattern)) {
            changeList.add(new ChangeDescription(
                  this.cNameNamingPattern,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(sourceNamingPattern),
                  DiffUtil.objectToString(destinationNamingPattern)));
         }
         // handling of value type member maxNumberOfRDSServers
         Integer sourceMaxNumberOfRDSServers = (sourceValue == null ? null : sourceValue.maxNumberOfRDSServers);
         Integer destinationMaxNumberOfRDSServers = (destinationValue == null ? null : destinationValue.maxNumberOfRDSServers);
         if (!DiffUtil.equals(sourceMaxNumberOfRDSServers, destinationMaxNumberOfRDSServers)) {
            changeList.add(new ChangeDescription(
                  this.cNameMaxNumberOfRDSServers,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(sourceMaxNumberOfRDSServers),
                  DiffUtil.objectToString(destinationMaxNumberOfRDSServers)));
         }
         return changeList;
      }
   }

}
