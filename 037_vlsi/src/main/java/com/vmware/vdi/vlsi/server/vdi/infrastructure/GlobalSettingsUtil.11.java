package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.ConnectionServerConstants;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Helpers that set, read, write, check and compare the environment settings and the gateway
// certificate specification.
public interface GlobalSettingsUtil {

   public class EnvironmentSettingsUtil implements ServerUtil<GlobalSettings.EnvironmentSettings> {

      private final String prefix;
      private final String cNameIpMode;
      private final String cNameFipsModeEnabled;
      private final String cNameClusterName;
      private final String cNameClusterGuid;
      private final String cNameLocalPodName;
      private final String cNameTimezoneOffset;
      private final String cNameDeploymentType;
      
      /**
       * These defaults are not applied by any method here; fields left unset stay null.
       */
      public static final boolean DEFAULT_FIPS_MODE_ENABLED = false;
      public static final String DEFAULT_DEPLOYMENT_TYPE = "GENERAL";
      
      public EnvironmentSettingsUtil() {
         this(null);
      }

      /**
       * Member names are built as prefix plus field name, so with parent "env" the IP mode key is
       * "env.ipMode"; with no parent the key is just "ipMode". Lookups in setMember, write and
       * checkForQuery must use these exact full names.
       */
      public EnvironmentSettingsUtil(String parentName) {
         if(parentName == null) {
            prefix = "";
         } else {
            prefix = parentName+".";
         }
         cNameIpMode = this.prefix+"ipMode";
         cNameFipsModeEnabled = this.prefix+"fipsModeEnabled";
         cNameClusterName = this.prefix+"clusterName";
         cNameClusterGuid = this.prefix+"clusterGuid";
         cNameLocalPodName = this.prefix+"localPodName";
         cNameTimezoneOffset = this.prefix+"timezoneOffset";
         cNameDeploymentType = this.prefix+"deploymentType";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null clears the member; any non-String value is rejected with an invalid-type fault and
       * leaves the field unchanged.
       */
      public void setIpMode(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.ipMode = null;
            return;
         }
         if(val instanceof String) {
            obj.ipMode = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameIpMode,String.class,"Invalid argument type for this member.");
         }
      }

      public void setFipsModeEnabled(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.fipsModeEnabled = null;
            return;
         }
         if(val instanceof Boolean) {
            obj.fipsModeEnabled = (Boolean)val;
         } else {
            throw FaultUtil.createInvalidType(cNameFipsModeEnabled,Boolean.class,"Invalid argument type for this member.");
         }
      }

      public void setClusterName(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.clusterName = null;
            return;
         }
         if(val instanceof String) {
            obj.clusterName = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameClusterName,String.class,"Invalid argument type for this member.");
         }
      }

      public void setClusterGuid(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.clusterGuid = null;
            return;
         }
         if(val instanceof String) {
            obj.clusterGuid = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameClusterGuid,String.class,"Invalid argument type for this member.");
         }
      }

      public void setLocalPodName(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.localPodName = null;
            return;
         }
         if(val instanceof String) {
            obj.localPodName = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameLocalPodName,String.class,"Invalid argument type for this member.");
         }
      }

      /**
       * Only a boxed Integer is accepted; a Long or other Number with the same value is rejected.
       */
      public void setTimezoneOffset(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.timezoneOffset = null;
            return;
         }
         if(val instanceof Integer) {
            obj.timezoneOffset = (Integer)val;
         } else {
            throw FaultUtil.createInvalidType(cNameTimezoneOffset,Integer.class,"Invalid argument type for this member.");
         }
      }

      public void setDeploymentType(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.deploymentType = null;
            return;
         }
         if(val instanceof String) {
            obj.deploymentType = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameDeploymentType,String.class,"Invalid argument type for this member.");
         }
      }

      /**
       * With validate false an unrecognised name is ignored; with validate true it throws. A null
       * name always throws, whatever validate is.
       */
      public void setMember(GlobalSettings.EnvironmentSettings obj, String memberSelector, Object val, boolean validate) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameIpMode)) {
            setIpMode(obj, val);
         } else if(memberSelector.equals(cNameFipsModeEnabled)) {
            setFipsModeEnabled(obj, val);
         } else if(memberSelector.equals(cNameClusterName)) {
            setClusterName(obj, val);
         } else if(memberSelector.equals(cNameClusterGuid)) {
            setClusterGuid(obj, val);
         } else if(memberSelector.equals(cNameLocalPodName)) {
            setLocalPodName(obj, val);
         } else if(memberSelector.equals(cNameTimezoneOffset)) {
            setTimezoneOffset(obj, val);
         } else if(memberSelector.equals(cNameDeploymentType)) {
            setDeploymentType(obj, val);
         } else if(validate) {
            throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
         }
      }

      /**
       * Every key is applied before validate runs, so a bad type or unknown name fails midway and
       * leaves earlier members already set on obj; the value checks in validate only see the final
       * combined state.
       */
      public void update(GlobalSettings.EnvironmentSettings obj, Map<String,Object>  updateSpec) {
         for(Map.Entry<String,Object> entry : updateSpec.entrySet()) {
            setMember(obj,entry.getKey(),entry.getValue(),true);
         }
         validate(obj);
      }

      public Class<GlobalSettings.EnvironmentSettings> getDataObjectClass() {
         return GlobalSettings.EnvironmentSettings.class;
      }

      public GlobalSettings.EnvironmentSettings create() {
         return new GlobalSettings.EnvironmentSettings();
      }

      public void read(GlobalSettings.EnvironmentSettings obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partialObj) {
         // Entries come from stored data, so unknown attribute names are skipped instead of
         // rejected; this lets stored entities carry attributes this class does not map.
         for(Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(partialObj)) {
            setMember(obj,(String) entry.getKey(),entry.getValue(),false);
         }
      }

      public void write(GlobalSettings.EnvironmentSettings obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partialObj) {
         // Each member is written only if the entity definition declares an attribute of that
         // name, so a definition lacking a member silently drops it instead of failing.
         if (null != entityDef.getAttrDefn(cNameIpMode)) {
            entityDef.setInPartialObject(partialObj,cNameIpMode,obj.ipMode);
         }
         if (null != entityDef.getAttrDefn(cNameFipsModeEnabled)) {
            entityDef.setInPartialObject(partialObj,cNameFipsModeEnabled,obj.fipsModeEnabled);
         }
         if (null != entityDef.getAttrDefn(cNameClusterName)) {
            entityDef.setInPartialObject(partialObj,cNameClusterName,obj.clusterName);
         }
         if (null != entityDef.getAttrDefn(cNameClusterGuid)) {
            entityDef.setInPartialObject(partialObj,cNameClusterGuid,obj.clusterGuid);
         }
         if (null != entityDef.getAttrDefn(cNameLocalPodName)) {
            entityDef.setInPartialObject(partialObj,cNameLocalPodName,obj.localPodName);
         }
         if (null != entityDef.getAttrDefn(cNameTimezoneOffset)) {
            entityDef.setInPartialObject(partialObj,cNameTimezoneOffset,obj.timezoneOffset);
         }
         if (null != entityDef.getAttrDefn(cNameDeploymentType)) {
            entityDef.setInPartialObject(partialObj,cNameDeploymentType,obj.deploymentType);
         }
      }

      /**
       * A null value passes any of these casts and is returned as null. An unknown member name
       * always throws here, unlike setMember with validate off.
       */
      public Object checkForQuery(String memberSelector, Object value) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameIpMode)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameFipsModeEnabled)) {
            try {
               return (Boolean)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,Boolean.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameClusterName)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameClusterGuid)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameLocalPodName)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameTimezoneOffset)) {
            try {
               return (Integer)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,Integer.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameDeploymentType)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
      }

      /**
       * Reports the declared type of a member for the given full name; an unknown or null name
       * throws instead of returning null.
       */
      public Class<?> getClass(String memberSelector) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameIpMode)) {
            return String.class;
         }
         if(memberSelector.equals(cNameFipsModeEnabled)) {
            return Boolean.class;
         }
         if(memberSelector.equals(cNameClusterName)) {
            return String.class;
         }
         if(memberSelector.equals(cNameClusterGuid)) {
            return String.class;
         }
         if(memberSelector.equals(cNameLocalPodName)) {
            return String.class;
         }
         if(memberSelector.equals(cNameTimezoneOffset)) {
            return Integer.class;
         }
         if(memberSelector.equals(cNameDeploymentType)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
      }

      public void validate(GlobalSettings.EnvironmentSettings obj) {
         // Null and the empty string both count as unset and skip the check; any other ipMode must
         // be one of the ConnectionServerIPMode values or the update is refused.
         if ((obj.ipMode != null) && !"".equals(obj.ipMode)) {
            if (!ConnectionServerConstants.ConnectionServerIPMode.contains(obj.ipMode)) {
               throw FaultUtil.createInvalidArgument(cNameIpMode, "Invalid value for member");
            }
         }
         // Same rule as ipMode: null or empty is accepted as unset, anything else must be a known
         // deployment type.
         if ((obj.deploymentType != null) && !"".equals(obj.deploymentType)) {
            if (!GlobalSettingsConstants.GlobalSettingsDeploymentType.contains(obj.deploymentType)) {
               throw FaultUtil.createInvalidArgument(cNameDeploymentType, "Invalid value for member");
            }
         }
      }

      /**
       * Either side may be null; its members then compare as null, so a null object against one
       * with all members null yields no changes. Every difference is reported as MODIFY, with
       * obj's value first and otherObj's second.
       */
      public List<ChangeDescription> diff(GlobalSettings.EnvironmentSettings obj, GlobalSettings.EnvironmentSettings otherObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String ipModeVal = (obj == null) ? null : obj.ipMode;
         String ipModeOtherVal = (otherObj == null) ? null : otherObj.ipMode;
         if (!DiffUtil.equals(ipModeVal,ipModeOtherVal)) {
            changes.add(new ChangeDescription(cNameIpMode, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(ipModeVal), DiffUtil.objectToString(ipModeOtherVal)));
         }

         Boolean fipsModeEnabledVal = (obj == null) ? null : obj.fipsModeEnabled;
         Boolean fipsModeEnabledOtherVal = (otherObj == null) ? null : otherObj.fipsModeEnabled;
         if (!DiffUtil.equals(fipsModeEnabledVal,fipsModeEnabledOtherVal)) {
            changes.add(new ChangeDescription(cNameFipsModeEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(fipsModeEnabledVal), DiffUtil.objectToString(fipsModeEnabledOtherVal)));
         }

         String clusterNameVal = (obj == null) ? null : obj.clusterName;
         String clusterNameOtherVal = (otherObj == null) ? null : otherObj.clusterName;
         if (!DiffUtil.equals(clusterNameVal,clusterNameOtherVal)) {
            changes.add(new ChangeDescription(cNameClusterName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(clusterNameVal), DiffUtil.objectToString(clusterNameOtherVal)));
         }

         String clusterGuidVal = (obj == null) ? null : obj.clusterGuid;
         String clusterGuidOtherVal = (otherObj == null) ? null : otherObj.clusterGuid;
         if (!DiffUtil.equals(clusterGuidVal,clusterGuidOtherVal)) {
            changes.add(new ChangeDescription(cNameClusterGuid, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(clusterGuidVal), DiffUtil.objectToString(clusterGuidOtherVal)));
         }

         String localPodNameVal = (obj == null) ? null : obj.localPodName;
         String localPodNameOtherVal = (otherObj == null) ? null : otherObj.localPodName;
         if (!DiffUtil.equals(localPodNameVal,localPodNameOtherVal)) {
            changes.add(new ChangeDescription(cNameLocalPodName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(localPodNameVal), DiffUtil.objectToString(localPodNameOtherVal)));
         }

         Integer timezoneOffsetVal = (obj == null) ? null : obj.timezoneOffset;
         Integer timezoneOffsetOtherVal = (otherObj == null) ? null : otherObj.timezoneOffset;
         if (!DiffUtil.equals(timezoneOffsetVal,timezoneOffsetOtherVal)) {
            changes.add(new ChangeDescription(cNameTimezoneOffset, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(timezoneOffsetVal), DiffUtil.objectToString(timezoneOffsetOtherVal)));
         }

         String deploymentTypeVal = (obj == null) ? null : obj.deploymentType;
         String deploymentTypeOtherVal = (otherObj == null) ? null : otherObj.deploymentType;
         if (!DiffUtil.equals(deploymentTypeVal,deploymentTypeOtherVal)) {
            changes.add(new ChangeDescription(cNameDeploymentType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(deploymentTypeVal), DiffUtil.objectToString(deploymentTypeOtherVal)));
         }
         return changes;
      }   }

   public class GatewayCertificateSpecUtil implements ServerUtil<GlobalSettings.GatewayCertificateSpec> {

      private final String prefix;
      private final String cNameCertificateName;
      private final String cNameCertificate;
      
      public GatewayCertificateSpecUtil() {
         this(null);
      }

      /**
       * Same prefix rule as the environment settings: with parent "gw" the keys are
       * "gw.certificateName" and "gw.certificate".
       */
      public GatewayCertificateSpecUtil(String parentName) {
         if(parentName == null) {
            prefix = "";
         } else {
            prefix = parentName+".";
         }
         cNameCertificateName = this.prefix+"certificateName";
         cNameCertificate = this.prefix+"certificate";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Unlike the environment settings, both certificate members refuse null, so they can be
       * replaced but never cleared through setMember or update.
       */
      public void setCertificateName(GlobalSettings.GatewayCertificateSpec obj, Object val) {
         if(val == null) {
            throw FaultUtil.createInvalidArgument(cNameCertificateName,"A null value is invalid.");
         }
         if(val instanceof String) {
            obj.certificateName = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificateName,String.class,"Invalid argument type for this member.");
         }
      }

      public void setCertificate(GlobalSettings.GatewayCertificateSpec obj, Object val) {
         if(val == null) {
            throw FaultUtil.createInvalidArgument(cNameCertificate,"A null value is invalid.");
         }
         if(val instanceof String) {
            obj.certificate = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificate,String.class,"Invalid argument type for this member.");
         }
      }

      public void setMember(GlobalSettings.GatewayCertificateSpec obj, String memberSelector, Object val, boolean validate) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameCertificateName)) {
            setCertificateName(obj, val);
         } else if(memberSelector.equals(cNameCertificate)) {
            setCertificate(obj, val);
         } else if(validate) {
            throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
         }
      }

      public void update(GlobalSettings.GatewayCertificateSpec obj, Map<String,Object>  updateSpec) {
         for(Map.Entry<String,Object> entry : updateSpec.entrySet()) {
            setMember(obj,entry.getKey(),entry.getValue(),true);
         }
         validate(obj);
      }

      public Class<GlobalSettings.GatewayCertificateSpec> getDataObjectClass() {
         return GlobalSettings.GatewayCertificateSpec.class;
      }

      public GlobalSettings.GatewayCertificateSpec create() {
         return new GlobalSettings.GatewayCertificateSpec();
      }

      /**
       * A stored null for either certificate member throws here even though read ignores unknown
       * names, because the setters reject null.
       */
      public void read(GlobalSettings.GatewayCertificateSpec obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partialObj) {
         for(Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(partialObj)) {
            setMember(obj,(String) entry.getKey(),entry.getValue(),false);
         }
      }

      public void write(GlobalSettings.GatewayCertificateSpec obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partialObj) {
         if (null != entityDef.getAttrDefn(cNameCertificateName)) {
            entityDef.setInPartialObject(partialObj,cNameCertificateName,obj.certificateName);
         }
         if (null != entityDef.getAttrDefn(cNameCertificate)) {
            entityDef.setInPartialObject(partialObj,cNameCertificate,obj.certificate);
         }
      }

      /**
       * Query values may still be null here, since only the setters forbid null for these members.
       */
      public Object checkForQuery(String memberSelector, Object value) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameCertificateName)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameCertificate)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
      }

      public Class<?> getClass(String memberSelector) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameCertificateName)) {
            return String.class;
         }
         if(memberSelector.equals(cNameCertificate)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
      }

      /**
       * No cross-member or value rules apply to the certificate spec; update relies only on the
       * per-member type and null checks.
       */
      public void validate(GlobalSettings.GatewayCertificateSpec obj) {
      }
      /**
       * Comparison uses the full certificate text, so any change to it, including whitespace, is
       * reported as a MODIFY with both full values rendered as strings.
       */
      public List<ChangeDescription> diff(GlobalSettings.GatewayCertificateSpec obj, GlobalSettings.GatewayCertificateSpec otherObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String certificateNameVal = (obj == null) ? null : obj.certificateName;
         String certificateNameOtherVal = (otherObj == null) ? null : otherObj.certificateName;
         if (!DiffUtil.equals(certificateNameVal,certificateNameOtherVal)) {
            changes.add(new ChangeDescription(cNameCertificateName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(certificateNameVal), DiffUtil.objectToString(certificateNameOtherVal)));
         }

         String certificateVal = (obj == null) ? null : obj.certificate;
         String certificateOtherVal = (otherObj == null) ? null : otherObj.certificate;
         if (!DiffUtil.equals(certificateVal,certificateOtherVal)) {
            changes.add(new ChangeDescription(cNameCertificate, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(certificateVal), DiffUtil.objectToString(certificateOtherVal)));
         }
         return changes;
      }   }
}
