package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface GlobalSettingsUtil {

   /**
    * Maps dotted member names onto a GlobalSettingsInfo and its nested members for updates,
    * persistence, queries, type lookup, validation and diffing. Every dispatching method must keep
    * the same set of names in the same order.
    */
   class GlobalSettingsInfoUtil implements ServerUtil<GlobalSettings.GlobalSettingsInfo> {
      private final String prefix;

      // simple member names
      private final String cNameGeneralData;
      private final String cNameSecurityData;
      private final String cNameMirageConfiguration;
      private final String cNameDataRecoveryPasswordData;
      private final String cNameJmpConfiguration;
      private final String cNameClientRestrictionConfiguration;
      private final String cNameFeatureSettings;

      // complex members
      private final GeneralDataUtil generalDataUtil;
      private final SecurityDataUtil securityDataUtil;
      private final MirageConfigurationUtil mirageConfigurationUtil;
      private final JmpConfigurationUtil jmpConfigurationUtil;
      private final ClientRestrictionConfigurationUtil clientRestrictionConfigurationUtil;
      private final FeatureSettingsUtil featureSettingsUtil;

      public GlobalSettingsInfoUtil() {
         this(null);
      }

      /**
       * A null prefix means top level, with no leading dot, so names look like "generalData"; a
       * prefix "gs" gives "gs.generalData". Each nested util is built with the full dotted name of
       * its member, so its own prefix extends this one.
       */
      public GlobalSettingsInfoUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameGeneralData = this.prefix + "generalData";
         this.generalDataUtil = new GeneralDataUtil(cNameGeneralData);

         this.cNameSecurityData = this.prefix + "securityData";
         this.securityDataUtil = new SecurityDataUtil(cNameSecurityData);

         this.cNameMirageConfiguration = this.prefix + "mirageConfiguration";
         this.mirageConfigurationUtil = new MirageConfigurationUtil(cNameMirageConfiguration);

         this.cNameDataRecoveryPasswordData = this.prefix + "dataRecoveryPasswordData";

         this.cNameJmpConfiguration = this.prefix + "jmpConfiguration";
         this.jmpConfigurationUtil = new JmpConfigurationUtil(cNameJmpConfiguration);

         this.cNameClientRestrictionConfiguration = this.prefix + "clientRestrictionConfiguration";
         this.clientRestrictionConfigurationUtil = new ClientRestrictionConfigurationUtil(
               this.cNameClientRestrictionConfiguration);

         this.cNameFeatureSettings = this.prefix + "featureSettings";
         this.featureSettingsUtil = new FeatureSettingsUtil(this.cNameFeatureSettings);
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setGeneralData(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         // A null value is refused, so this member can never be cleared through setMember.
         if (objValue == null) {
            throw FaultUtil.createInvalidArgument(cNameGeneralData, "A null value is invalid.");
         }
         if (objValue instanceof GlobalSettings.GeneralData) {
            globalSettingsInfo.generalData = (GlobalSettings.GeneralData) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameGeneralData, GlobalSettings.GeneralData.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setSecurityData(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            throw FaultUtil.createInvalidArgument(cNameSecurityData, "A null value is invalid.");
         }
         if (objValue instanceof GlobalSettings.SecurityData) {
            globalSettingsInfo.securityData = (GlobalSettings.SecurityData) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameSecurityData, GlobalSettings.SecurityData.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMirageConfiguration(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            throw FaultUtil.createInvalidArgument(cNameMirageConfiguration, "A null value is invalid.");
         }
         if (objValue instanceof GlobalSettings.MirageConfiguration) {
            globalSettingsInfo.mirageConfiguration = (GlobalSettings.MirageConfiguration) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameMirageConfiguration, GlobalSettings.MirageConfiguration.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setDataRecoveryPasswordData(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            throw FaultUtil.createInvalidArgument(cNameDataRecoveryPasswordData, "A null value is invalid.");
         }
         if (objValue instanceof GlobalSettings.DataRecoveryPasswordData) {
            globalSettingsInfo.dataRecoveryPasswordData = (GlobalSettings.DataRecoveryPasswordData) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDataRecoveryPasswordData,
                  GlobalSettings.DataRecoveryPasswordData.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike the required members, a null value here clears jmpConfiguration rather than raising
       * a fault.
       */
      @Deprecated
      public void setJmpConfiguration(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {

         if (objValue == null) {
            globalSettingsInfo.jmpConfiguration = null;
         } else if (objValue instanceof GlobalSettings.JmpConfiguration) {
            globalSettingsInfo.jmpConfiguration = (GlobalSettings.JmpConfiguration) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameJmpConfiguration, GlobalSettings.JmpConfiguration.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setClientRestrictionConfiguration(
            final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         // A null value clears the member, so it can be removed, while generalData, securityData,
         // mirageConfiguration and dataRecoveryPasswordData reject null.
         if (objValue == null) {
            globalSettingsInfo.clientRestrictionConfiguration = null;
         } else if (objValue instanceof GlobalSettings.ClientRestrictionConfiguration) {
            globalSettingsInfo.clientRestrictionConfiguration =
                  (GlobalSettings.ClientRestrictionConfiguration) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameClientRestrictionConfiguration,
                  GlobalSettings.ClientRestrictionConfiguration.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setFeatureSettings(
            final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            globalSettingsInfo.featureSettings = null;
         } else if (objValue instanceof GlobalSettings.FeatureSettings) {
            globalSettingsInfo.featureSettings = (GlobalSettings.FeatureSettings) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameFeatureSettings,
                  GlobalSettings.FeatureSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMember(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo, final String name,
            final Object objValue,
            final boolean reject) {
         // Branch order matters: for each member the exact-name test runs before its prefix test,
         // so "generalData" goes to setGeneralData while "generalData.x" goes to the nested util.
         // Each nested prefix ends with the member name, so names sharing a stem cannot fall
         // through to the wrong branch only as long as the nested utils return a dotted prefix.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameGeneralData)) {
            setGeneralData(globalSettingsInfo, objValue);
         } else if (name.startsWith(this.generalDataUtil.getPrefix())) {
            // A nested field arriving before, or without, its parent creates an empty parent
            // first, so the nested util always receives a non-null target.
            if (globalSettingsInfo.generalData == null) {
               globalSettingsInfo.generalData = new GlobalSettings.GeneralData();
            }
            this.generalDataUtil.setMember(globalSettingsInfo.generalData, name, objValue, reject);
         } else if (name.equals(cNameSecurityData)) {
            // Replacing securityData as a whole is refused on update (reject true) but allowed on
            // read (reject false); only its individual fields can be changed through an update.
            if (reject) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            } else {
               setSecurityData(globalSettingsInfo, objValue);
            }
         } else if (name.startsWith(this.securityDataUtil.getPrefix())) {
            if (globalSettingsInfo.securityData == null) {
               globalSettingsInfo.securityData = new GlobalSettings.SecurityData();
            }
            this.securityDataUtil.setMember(globalSettingsInfo.securityData, name, objValue, reject);
         } else if (name.equals(cNameMirageConfiguration)) {
            setMirageConfiguration(globalSettingsInfo, objValue);
         } else if (name.startsWith(this.mirageConfigurationUtil.getPrefix())) {
            if (globalSettingsInfo.mirageConfiguration == null) {
               globalSettingsInfo.mirageConfiguration = new GlobalSettings.MirageConfiguration();
            }
            this.mirageConfigurationUtil.setMember(globalSettingsInfo.mirageConfiguration, name, objValue, reject);
         } else if (name.equals(cNameDataRecoveryPasswordData)) {
            setDataRecoveryPasswordData(globalSettingsInfo, objValue);
         } else if (name.equals(cNameJmpConfiguration)) {
            setJmpConfiguration(globalSettingsInfo, objValue);
         } else if (name.startsWith(this.jmpConfigurationUtil.getPrefix())) {
            if (globalSettingsInfo.jmpConfiguration == null) {
               globalSettingsInfo.jmpConfiguration = new GlobalSettings.JmpConfiguration();
            }
            this.jmpConfigurationUtil.setMember(globalSettingsInfo.jmpConfiguration, name, objValue, reject);
         } else if (name.equals(cNameClientRestrictionConfiguration)) {
            setClientRestrictionConfiguration(globalSettingsInfo, objValue);
         } else if (name.startsWith(this.clientRestrictionConfigurationUtil.getPrefix())) {
            if (globalSettingsInfo.clientRestrictionConfiguration == null) {
               globalSettingsInfo.clientRestrictionConfiguration = new GlobalSettings.ClientRestrictionConfiguration();
            }
            this.clientRestrictionConfigurationUtil.setMember(globalSettingsInfo.clientRestrictionConfiguration, name,
                  objValue, reject);
         } else if (name.equals(cNameFeatureSettings)) {
            // Same rule as securityData: featureSettings cannot be replaced as a whole during an
            // update, only field by field, while read may still set it.
            if (reject) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            } else {
               setFeatureSettings(globalSettingsInfo, objValue);
            }
         } else if (name.startsWith(this.featureSettingsUtil.getPrefix())) {
            if (globalSettingsInfo.featureSettings == null) {
               globalSettingsInfo.featureSettings = new GlobalSettings.FeatureSettings();
            }
            this.featureSettingsUtil.setMember(globalSettingsInfo.featureSettings, name, objValue, reject);
         } else if (reject) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Map<String, Object> entries) {
         // Every entry is applied before validation runs, so validate sees the combined result of
         // the whole map, and an invalid combination is caught only after the object has already
         // been changed. A failing entry stops the loop with earlier entries already applied.
         for (final Map.Entry<String, Object> entry : entries.entrySet()) {
            setMember(globalSettingsInfo, entry.getKey(), entry.getValue(), true);
         }
         validate(globalSettingsInfo);
      }

      @Override
      public Class<GlobalSettings.GlobalSettingsInfo> getDataObjectClass() {
         return GlobalSettings.GlobalSettingsInfo.class;
      }

      @Override
      public GlobalSettings.GlobalSettingsInfo create() {
         return new GlobalSettings.GlobalSettingsInfo();
      }

      @Override
      public void read(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final DALEntityDefinition entityDefinition, final DALObjectStore.DALPartialObject partialObject) {
         // The raw Set cast is needed because the entry set is returned without generic types;
         // each entry is assumed to hold a String key.
         for (final Map.Entry<String, Object> entry :
               (Set<Map.Entry<String, Object>>) (Set) entityDefinition.entrySet(partialObject)) {
            setMember(globalSettingsInfo, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final DALEntityDefinition entityDefinition, final DALObjectStore.DALPartialObject partialObject) {
         // Null members are left out of the partial object rather than written as null, so an
         // unset member leaves whatever is already stored for it unchanged.
         if (globalSettingsInfo.generalData != null) {
            this.generalDataUtil.write(globalSettingsInfo.generalData, entityDefinition, partialObject);
         }
         if (globalSettingsInfo.securityData != null) {
            this.securityDataUtil.write(globalSettingsInfo.securityData, entityDefinition, partialObject);
         }
         if (globalSettingsInfo.mirageConfiguration != null) {
            this.mirageConfigurationUtil.write(globalSettingsInfo.mirageConfiguration, entityDefinition,
                  partialObject);
         }
         // dataRecoveryPasswordData is written only when the entity definition declares that
         // attribute, and then even a null value is written, unlike the other members, which are
         // skipped when null.
         if (entityDefinition.getAttrDefn(cNameDataRecoveryPasswordData) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDataRecoveryPasswordData,
                  globalSettingsInfo.dataRecoveryPasswordData);
         }
         if (globalSettingsInfo.jmpConfiguration != null) {
            this.jmpConfigurationUtil.write(globalSettingsInfo.jmpConfiguration, entityDefinition,
                  partialObject);
         }
         if (globalSettingsInfo.clientRestrictionConfiguration != null) {
            this.clientRestrictionConfigurationUtil.write(globalSettingsInfo.clientRestrictionConfiguration,
                  entityDefinition,
                  partialObject);
         }
         if (globalSettingsInfo.featureSettings != null) {
            this.featureSettingsUtil.write(globalSettingsInfo.featureSettings,
                  entityDefinition, partialObject);
         }
      }

      @Override
      public Object checkForQuery(final String name, final Object compareValue) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameGeneralData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.generalDataUtil.getPrefix())) {
            return this.generalDataUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameSecurityData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.securityDataUtil.getPrefix())) {
            return this.securityDataUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameMirageConfiguration)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.mirageConfigurationUtil.getPrefix())) {
            return this.mirageConfigurationUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameDataRecoveryPasswordData)) {
            // The cast only checks the type; a null compareValue passes through and is returned as
            // null. A value of another type becomes an invalid-type fault instead of a
            // ClassCastException.
            try {
               return (GlobalSettings.DataRecoveryPasswordData) compareValue;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, GlobalSettings.DataRecoveryPasswordData.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameJmpConfiguration)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.jmpConfigurationUtil.getPrefix())) {
            return this.jmpConfigurationUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameClientRestrictionConfiguration)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.clientRestrictionConfigurationUtil.getPrefix())) {
            return this.clientRestrictionConfigurationUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameFeatureSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.featureSettingsUtil.getPrefix())) {
            return this.featureSettingsUtil.checkForQuery(name, compareValue);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(final String name) {
         // Returns the declared type for a member name, handing dotted names to the nested util;
         // an unknown name always raises a fault here, whatever reject would say in setMember.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameGeneralData)) {
            return GlobalSettings.GeneralData.class;
         } else if (name.startsWith(this.generalDataUtil.getPrefix())) {
            return this.generalDataUtil.getClass(name);
         } else if (name.equals(cNameSecurityData)) {
            return GlobalSettings.SecurityData.class;
         } else if (name.startsWith(this.securityDataUtil.getPrefix())) {
            return this.securityDataUtil.getClass(name);
         } else if (name.equals(cNameMirageConfiguration)) {
            return GlobalSettings.MirageConfiguration.class;
         } else if (name.startsWith(this.mirageConfigurationUtil.getPrefix())) {
            return this.mirageConfigurationUtil.getClass(name);
         } else if (name.equals(cNameDataRecoveryPasswordData)) {
            return GlobalSettings.DataRecoveryPasswordData.class;
         } else if (name.equals(cNameJmpConfiguration)) {
            return GlobalSettings.JmpConfiguration.class;
         } else if (name.startsWith(this.jmpConfigurationUtil.getPrefix())) {
            return this.jmpConfigurationUtil.getClass(name);
         } else if (name.equals(cNameClientRestrictionConfiguration)) {
            return GlobalSettings.ClientRestrictionConfiguration.class;
         } else if (name.startsWith(this.clientRestrictionConfigurationUtil.getPrefix())) {
            return this.clientRestrictionConfigurationUtil.getClass(name);
         } else if (name.equals(cNameFeatureSettings)) {
            return GlobalSettings.FeatureSettings.class;
         } else if (name.startsWith(this.featureSettingsUtil.getPrefix())) {
            return this.featureSettingsUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Only non-null members are validated, and dataRecoveryPasswordData is never validated here
       * because it has no util.
       */
      public void validate(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo) {
         if (globalSettingsInfo.generalData != null) {
            this.generalDataUtil.validate(globalSettingsInfo.generalData);
         }
         if (globalSettingsInfo.securityData != null) {
            this.securityDataUtil.validate(globalSettingsInfo.securityData);
         }
         if (globalSettingsInfo.mirageConfiguration != null) {
            this.mirageConfigurationUtil.validate(globalSettingsInfo.mirageConfiguration);
         }
         if (globalSettingsInfo.jmpConfiguration != null) {
            this.jmpConfigurationUtil.validate(globalSettingsInfo.jmpConfiguration);
         }
         if (globalSettingsInfo.clientRestrictionConfiguration != null) {
            this.clientRestrictionConfigurationUtil.validate(globalSettingsInfo.clientRestrictionConfiguration);
         }
         if (globalSettingsInfo.featureSettings != null) {
            this.featureSettingsUtil.validate(globalSettingsInfo.featureSettings);
         }
      }

      /**
       * Either side may be null; a missing side is passed on as null members, so the nested utils
       * decide how an added or removed member is reported. dataRecoveryPasswordData takes no part
       * in the diff.
       */
      @Override
      public List<ChangeDescription> diff(final GlobalSettings.GlobalSettingsInfo base,
            final GlobalSettings.GlobalSettingsInfo modified) {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         final GlobalSettings.GeneralData baseGeneralData = base == null ? null : base.generalData;
         final GlobalSettings.GeneralData modifiedGeneralData = modified == null ? null : modified.generalData;
         changes.addAll(this.generalDataUtil.diff(baseGeneralData, modifiedGeneralData));

         final GlobalSettings.SecurityData baseSecurityData = base == null ? null : base.securityData;
         final GlobalSettings.SecurityData modifiedSecurityData = modified == null ? null : modified.securityData;
         changes.addAll(this.securityDataUtil.diff(baseSecurityData, modifiedSecurityData));

         final GlobalSettings.MirageConfiguration baseMirageConfiguration =
               base == null ? null : base.mirageConfiguration;
         final GlobalSettings.MirageConfiguration modifiedMirageConfiguration =
               modified == null ? null : modified.mirageConfiguration;
         changes.addAll(this.mirageConfigurationUtil.diff(baseMirageConfiguration, modifiedMirageConfiguration));

         final GlobalSettings.JmpConfiguration baseJmpConfiguration = base == null ? null : base.jmpConfiguration;
         final GlobalSettings.JmpConfiguration modifiedJmpConfiguration =
               modified == null ? null : modified.jmpConfiguration;
         changes.addAll(this.jmpConfigurationUtil.diff(baseJmpConfiguration, modifiedJmpConfiguration));

         final GlobalSettings.ClientRestrictionConfiguration baseClientRestrictionConfiguration =
               base == null ? null : base.clientRestrictionConfiguration;
         final GlobalSettings.ClientRestrictionConfiguration modifiedClientRestrictionConfiguration =
               modified == null ? null : modified.clientRestrictionConfiguration;
         changes.addAll(this.clientRestrictionConfigurationUtil.diff(baseClientRestrictionConfiguration,
               modifiedClientRestrictionConfiguration));

         final GlobalSettings.FeatureSettings baseFeatureSettings =
               base == null ? null : base.featureSettings;
         final GlobalSettings.FeatureSettings modifiedFeatureSettings =
               modified == null ? null : modified.featureSettings;
         changes.addAll(this.featureSettingsUtil.diff(baseFeatureSettings, modifiedFeatureSettings));

         return changes;
      }
   }

}
