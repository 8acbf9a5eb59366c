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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {

   /**
    * SessionSettings Hierarchical Type utility class.
    */
   public class SessionSettingsUtil implements ServerUtil<Farm.SessionSettings> {

      private final String cNameDisconnectedSessionTimeoutPolicy;
      private final String cNameDisconnectedSessionTimeoutMinutes;
      private final String cNameEmptySessionTimeoutPolicy;
      private final String cNameEmptySessionTimeoutMinutes;
      private final String cNameLogoffAfterTimeout;
      private final String cNamePreLaunchSessionTimeoutPolicy;
      private final String cNamePreLaunchSessionTimeoutMinutes;
      private final String cNameSessionTimeoutPolicy;


      /**
       * Rules: each policy must be one of its FarmConstants values. The disconnected and empty
       * policies are required, while the pre-launch and session policies may be null or empty.
       * Minute values, when present, must be at least 1, or at least 10 for pre-launch. Minutes
       * may be null unless the matching policy is "AFTER".
       */
      public void validate(Farm.SessionSettings settings) {
         if (!FarmConstants.DisconnectedSessionTimeoutPolicy.contains(settings.disconnectedSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameDisconnectedSessionTimeoutPolicy,
                  "Invalid value for member");
         }
         if(settings.disconnectedSessionTimeoutMinutes != null && 
               (!"".equals(settings.disconnectedSessionTimeoutMinutes)) && settings.disconnectedSessionTimeoutMinutes < 1) {
            throw FaultUtil.createInvalidArgument(cNameDisconnectedSessionTimeoutMinutes, "Invalid value for member");
         }
         // Checked after the range test so a null with policy "AFTER" reports the missing value
         // rather than a range error.
         if(settings.disconnectedSessionTimeoutMinutes == null && 
               "AFTER".equals(settings.disconnectedSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameDisconnectedSessionTimeoutMinutes, "A null value is invalid.");
         }
         if (!FarmConstants.EmptySessionTimeoutPolicy.contains(settings.emptySessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutPolicy,
                  "Invalid value for member");
         }
         if(settings.emptySessionTimeoutMinutes != null && 
               (!"".equals(settings.emptySessionTimeoutMinutes)) && settings.emptySessionTimeoutMinutes < 1){
            throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutMinutes, "Invalid value for member");
         }
         if(settings.emptySessionTimeoutMinutes == null && 
               "AFTER".equals(settings.emptySessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutMinutes, "A null value is invalid.");
         }
         // Null or empty means no pre-launch policy was given, so only a non-empty value is
         // checked against the allowed set.
         if(settings.preLaunchSessionTimeoutPolicy != null && 
               (!"".equals(settings.preLaunchSessionTimeoutPolicy)) &&
               !FarmConstants.PreLaunchSessionTimeoutPolicy.contains(settings.preLaunchSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNamePreLaunchSessionTimeoutPolicy, "Invalid value for member");
         }
         // Pre-launch minutes use a higher floor of 10 instead of the 1 used for the other
         // timeouts.
         if(settings.preLaunchSessionTimeoutMinutes != null && 
               (!"".equals(settings.preLaunchSessionTimeoutMinutes)) && settings.preLaunchSessionTimeoutMinutes < 10){
            throw FaultUtil.createInvalidArgument(cNamePreLaunchSessionTimeoutMinutes, "Invalid value for member");
         }
         if(settings.preLaunchSessionTimeoutMinutes == null && 
               "AFTER".equals(settings.preLaunchSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNamePreLaunchSessionTimeoutMinutes, "A null value is invalid.");
         }
         if(settings.sessionTimeoutPolicy != null && 
               (!"".equals(settings.sessionTimeoutPolicy)) &&
               !FarmConstants.SessionTimeoutPolicy.contains(settings.sessionTimeoutPolicy)){
            throw FaultUtil.createInvalidArgument(cNameSessionTimeoutPolicy, "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(Farm.SessionSettings settings, Farm.SessionSettings otherSettings) {
         List<ChangeDescription> changes = new ArrayList<>();
         
         String oldStrDisconnectedSessionTimeoutPolicy = (settings == null) ? null : settings.disconnectedSessionTimeoutPolicy;
         String newStrDisconnectedSessionTimeoutPolicy = (otherSettings == null) ? null : otherSettings.disconnectedSessionTimeoutPolicy;
         if (!DiffUtil.equals(oldStrDisconnectedSessionTimeoutPolicy, newStrDisconnectedSessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNameDisconnectedSessionTimeoutPolicy,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldStrDisconnectedSessionTimeoutPolicy),
                  DiffUtil.objectToString(newStrDisconnectedSessionTimeoutPolicy)));
         }
         
         Integer oldIDisconnectedSessionTimeoutMinutes = (settings == null) ? null : settings.disconnectedSessionTimeoutMinutes;
         Integer newIDisconnectedSessionTimeoutMinutes = (otherSettings == null) ? null : otherSettings.disconnectedSessionTimeoutMinutes;
         if (!DiffUtil.equals(oldIDisconnectedSessionTimeoutMinutes, newIDisconnectedSessionTimeoutMinutes)) {
            changes.add(new ChangeDescription(cNameDisconnectedSessionTimeoutMinutes,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldIDisconnectedSessionTimeoutMinutes),
                  DiffUtil.objectToString(newIDisconnectedSessionTimeoutMinutes)));
         }
         
         String oldEmptySessionTimeoutPolicy = (settings == null) ? null : settings.emptySessionTimeoutPolicy;
         String newEmptySessionTimeoutPolicy = (otherSettings == null) ? null : otherSettings.emptySessionTimeoutPolicy;
         if (!DiffUtil.equals(oldEmptySessionTimeoutPolicy, newEmptySessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNameEmptySessionTimeoutPolicy, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldEmptySessionTimeoutPolicy), DiffUtil.objectToString(newEmptySessionTimeoutPolicy)));
         }
         
         Integer oldEmptySessionTimeoutMinutes = (settings == null) ? null : settings.emptySessionTimeoutMinutes;
         Integer newEmptySessionTimeoutMinutes = (otherSettings == null) ? null : otherSettings.emptySessionTimeoutMinutes;
         if (!DiffUtil.equals(oldEmptySessionTimeoutMinutes, newEmptySessionTimeoutMinutes)) {
            changes.add(new ChangeDescription(cNameEmptySessionTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldEmptySessionTimeoutMinutes), DiffUtil.objectToString(newEmptySessionTimeoutMinutes)));
         }
         
         Boolean oldLogoffAfterTimeout = (settings == null) ? null : settings.logoffAfterTimeout;
         Boolean newLogoffAfterTimeout = (otherSettings == null) ? null : otherSettings.logoffAfterTimeout;
         if (!DiffUtil.equals(oldLogoffAfterTimeout, newLogoffAfterTimeout)) {
            changes.add(new ChangeDescription(cNameLogoffAfterTimeout, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldLogoffAfterTimeout), DiffUtil.objectToString(newLogoffAfterTimeout)));
         }
         
         String oldPreLaunchSessionTimeoutPolicy = (settings == null) ? null : settings.preLaunchSessionTimeoutPolicy;
         String newPreLaunchSessionTimeoutPolicy = (otherSettings == null) ? null : otherSettings.preLaunchSessionTimeoutPolicy;
         if (!DiffUtil.equals(oldPreLaunchSessionTimeoutPolicy, newPreLaunchSessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNamePreLaunchSessionTimeoutPolicy, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldPreLaunchSessionTimeoutPolicy), DiffUtil.objectToString(newPreLaunchSessionTimeoutPolicy)));
         }
         
         Integer oldPreLaunchSessionTimeoutMinutes = (settings == null) ? null : settings.preLaunchSessionTimeoutMinutes;
         Integer newPreLaunchSessionTimeoutMinutes = (otherSettings == null) ? null : otherSettings.preLaunchSessionTimeoutMinutes;
         if (!DiffUtil.equals(oldPreLaunchSessionTimeoutMinutes, newPreLaunchSessionTimeoutMinutes)) {
            changes.add(new ChangeDescription(cNamePreLaunchSessionTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldPreLaunchSessionTimeoutMinutes), DiffUtil.objectToString(newPreLaunchSessionTimeoutMinutes)));
         }
         
         String oldSessionTimeoutPolicy = (settings == null) ? null : settings.sessionTimeoutPolicy;
         String newSessionTimeoutPolicy = (otherSettings == null) ? null : otherSettings.sessionTimeoutPolicy;
         if (!DiffUtil.equals(oldSessionTimeoutPolicy, newSessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNameSessionTimeoutPolicy, ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(oldSessionTimeoutPolicy), DiffUtil.objectToString(newSessionTimeoutPolicy)));
         }
         
         return changes;
      }
   }

   public class LoadBalancingSettingsUtil implements ServerUtil<Farm.LoadBalancingSettings> {

      private final String                          prefix;

      private final String                          cNameUseCustomScript;
      private final String                          cNameConnectingSessionThreshold;
      private final String                          cNameLoadIndexThreshold;
      private final String                          cNameLbMetricsSettings;
      
      /**
       * Defaults exposed for callers; nothing in this class applies them.
       */
      public static final boolean                   DEFAULT_USE_CUSTOM_SCRIPT           = false;
      public static final int                       DEFAULT_CONNECTING_SESSION_THRESHOLD= 0;
      public static final int                       DEFAULT_LOAD_INDEX_THRESHOLD        = 0;
      /**
       * LoadBalancingMetricsSettings Hierarchical Type utility object.
       */
      private final LoadBalancingMetricsSettingsUtil  lbMetricsSettingsUtil;

      public LoadBalancingSettingsUtil() {
         this(null);
      }

      /**
       * The parent name becomes a dotted prefix on every member name, e.g. parent "lbs" gives
       * "lbs.useCustomScript". A null parent gives unprefixed names. The nested metrics utility is
       * built with "lbs.lbMetricsSettings" as its own parent, so its names nest one level deeper.
       */
      public LoadBalancingSettingsUtil(String parent) {
         if (parent == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parent + ".";
         }

         cNameUseCustomScript = prefix + "useCustomScript";
         cNameConnectingSessionThreshold = prefix + "connectingSessionThreshold";
         cNameLoadIndexThreshold = prefix + "loadIndexThreshold";
         cNameLbMetricsSettings = prefix + "lbMetricsSettings";

         lbMetricsSettingsUtil = new LoadBalancingMetricsSettingsUtil(cNameLbMetricsSettings);
      }
      
      public String getPrefix() {
         return prefix;
      }
      
      /**
       * A null value clears the member. Any non-Boolean value throws an invalid-type fault naming
       * the prefixed member, and lbSettings is left unchanged.
       */
      public void setUseCustomScript(Farm.LoadBalancingSettings lbSettings, Object fieldValue){
         if (fieldValue == null) {
            lbSettings.useCustomScript = null;
         }
         else {
            if (!(fieldValue instanceof Boolean)) {
               // Field type is incorrect
               throw FaultUtil.createInvalidType(cNameUseCustomScript, Boolean.class,
                     "Invalid argument type for this member.");
            }
            lbSettings.useCustomScript = (Boolean)fieldValue;
         }
      }
      
      public void setConnectingSessionThreshold(Farm.LoadBalancingSettings lbSettings, Object fieldValue){
         if (fieldValue == null) {
            lbSettings.connectingSessionThreshold = null;
         }
         else {
            if (!(fieldValue instanceof Integer)) {
               // Field type is incorrect
               throw FaultUtil.createInvalidType(cNameConnectingSessionThreshold, Integer.class,
                     "Invalid argument type for this member.");
            }
            lbSettings.connectingSessionThreshold = (Integer)fieldValue;
         }
      }
      
      public void setLoadIndexThreshold(Farm.LoadBalancingSettings lbSettings, Object fieldValue){
         if (fieldValue == null) {
            lbSettings.loadIndexThreshold = null;
         }
         else {
            if (!(fieldValue instanceof Integer)) {
               // Field type is incorrect
               throw FaultUtil.createInvalidType(cNameLoadIndexThreshold, Integer.class,
                     "Invalid argument type for this member.");
            }
            lbSettings.loadIndexThreshold = (Integer)fieldValue;
         }
      }
      
      public void setLbMetricsSettings(Farm.LoadBalancingSettings lbSettings, Object fieldValue) {
         if (fieldValue == null) {
            lbSettings.lbMetricsSettings = null;
         }
         else {
            if (!(fieldValue instanceof Farm.LoadBalancingMetricsSettings)) {
               // Field type is incorrect
               throw FaultUtil.createInvalidType(cNameLbMetricsSettings, Farm.LoadBalancingMetricsSettings.class,
                     "Invalid argument type for this member.");
            }
            lbSettings.lbMetricsSettings = (Farm.LoadBalancingMetricsSettings)fieldValue;
         }
      }
      
      public void setMember(Farm.LoadBalancingSettings lbSettings, String fieldName, Object fieldValue, boolean
            checkValidity) {

         // A null name always fails, even when checkValidity is false.
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         
         if (fieldName.equals(cNameUseCustomScript)) {
            setUseCustomScript(lbSettings, fieldValue);
         } 
         else if (fieldName.equals(cNameConnectingSessionThreshold)) {
            setConnectingSessionThreshold(lbSettings, fieldValue);
         } 
         else if (fieldName.equals(cNameLoadIndexThreshold)) {
            setLoadIndexThreshold(lbSettings, fieldValue);
         } 
         else if (fieldName.equals(cNameLbMetricsSettings)) {
            setLbMetricsSettings(lbSettings, fieldValue);
         } 
         else if (fieldName.startsWith(lbMetricsSettingsUtil.getPrefix())) {       
            // The nested object is created on demand so a single dotted member can be set without
            // the caller building the whole metrics object first.
            if (lbSettings.lbMetricsSettings == null) {
               lbSettings.lbMetricsSettings = new Farm.LoadBalancingMetricsSettings();
            }
            lbMetricsSettingsUtil.setMember(lbSettings.lbMetricsSettings, fieldName, fieldValue,
                  checkValidity);
         }
         else if (checkValidity) {
            throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
         }
      }

      /**
       * Set one or more member values through an update.
       *
       * @param lbSettingMap
       *           Map of member : value pairs.
       */
      public void update(Farm.LoadBalancingSettings lbSettings, Map<String, Object> lbSettingMap) {
         // Each entry goes through setMember, so a wrong value type throws an invalid-type fault
         // before validation. Entries applied before the failing one stay set on lbSettings.
         Iterator<Map.Entry<String, Object>> itr = lbSettingMap.entrySet().iterator();
         while (itr.hasNext()) {
            Map.Entry<String, Object> entry = itr.next();
            String fieldName = entry.getKey();
            Object fieldValue = entry.getValue();
            setMember(lbSettings, fieldName, fieldValue, true);
         }

         // Validation runs once, after every entry is applied, so members that depend on each
         // other (useCustomScript and lbMetricsSettings) are checked together whatever order the
         // map yields them in.
         validate(lbSettings);
      }

      @Override
      public Class<Farm.LoadBalancingSettings> getDataObjectClass() {
         return Farm.LoadBalancingSettings.class;
      }

      @Override
      public Farm.LoadBalancingSettings create() {
         return new Farm.LoadBalancingSettings();
      }

      @Override
      public void read(Farm.LoadBalancingSettings lbSettings, DALEntityDefinition defn,
            DALObjectStore.DALPartialObject pObject) {
         Set<Map.Entry<String, Object>> set = defn.entrySet(pObject);
         Iterator<Map.Entry<String, Object>> itr = set.iterator();
         while (itr.hasNext()) {
            Map.Entry<String, Object> entry = itr.next();
            String fieldName = entry.getKey();
            Object fieldValue = entry.getValue();

            // Passing false for checkValidity lets the stored object carry attributes with no
            // matching member here without failing the read.
            setMember(lbSettings, fieldName, fieldValue, false);
         }
      }

      @Override
      public void write(Farm.LoadBalancingSettings lbSettings, DALEntityDefinition defn,
            DALObjectStore.DALPartialObject pObject) {

         // Each attribute is written only if the entity definition declares it, so a definition
         // lacking a member leaves that member out of the partial object. A null member value is
         // still written when the attribute exists.
         if (defn.getAttrDefn(cNameUseCustomScript) != null) {
            defn.setInPartialObject(pObject, cNameUseCustomScript, lbSettings.useCustomScript);
         }
         if (defn.getAttrDefn(cNameConnectingSessionThreshold) != null) {
            defn.setInPartialObject(pObject, cNameConnectingSessionThreshold, lbSettings.connectingSessionThreshold);
         }
         if (defn.getAttrDefn(cNameLoadIndexThreshold) != null) {
            defn.setInPartialObject(pObject, cNameLoadIndexThreshold, lbSettings.loadIndexThreshold);
         }
         
         // With no metrics object nothing is written for its members, so their stored values are
         // left as they are in the partial object.
         if (lbSettings.lbMetricsSettings != null) {
            lbMetricsSettingsUtil.write(lbSettings.lbMetricsSettings, defn, pObject);
         }
      }

      @Override
      public Object checkForQuery(String fieldName, Object fieldValue) {
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fieldName.equals(cNameUseCustomScript)) {
            // The cast returns null unchanged, so a null query value is accepted. Only a value of
            // some other type reaches the catch.
            try {
               return (Boolean)fieldValue;
            }
            catch (ClassCastException exc) {
               throw FaultUtil.createInvalidType(fieldName, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         if (fieldName.equals(cNameConnectingSessionThreshold)) {
            try {
               return (Integer)fieldValue;
            }
            catch (ClassCastException exc) {
               throw FaultUtil.createInvalidType(fieldName, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
         if (fieldName.equals(cNameLoadIndexThreshold)) {
            try {
               return (Integer)fieldValue;
            }
            catch (ClassCastException exc) {
               throw FaultUtil.createInvalidType(fieldName, Integer.class,
                     "Invalid argument type for this member.");
            }
         }
         else if (fieldName.equals(cNameLbMetricsSettings)) {
            throw FaultUtil.createInvalidArgument(fieldName,
                  "Cannot query on complex member.");
         }
         else if (fieldName.startsWith(lbMetricsSettingsUtil.getPrefix())) {
            return lbMetricsSettingsUtil.checkForQuery(fieldName, fieldValue);
         }
         // Names outside this type and its nested prefix are rejected rather than ignored, unlike
         // setMember with checkValidity false.
         throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
      }

      /**
       * Return the class type of a member.
       *
       * @param fieldName Name of the member
       */
      @Override
      public Class<?> getClass(String fieldName) {
         // Returns the declared member type for query and update handling. Dotted nested names are
         // resolved by the metrics utility.
         if (fieldName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (fieldName.equals(cNameUseCustomScript)) {
            return Boolean.class;
         }
         if (fieldName.equals(cNameConnectingSessionThreshold)) {
            return Integer.class;
         }
         if (fieldName.equals(cNameLoadIndexThreshold)) {
            return Integer.class;
         }
         else if (fieldName.equals(cNameLbMetricsSettings)) {
            return Farm.LoadBalancingMetricsSettings.class;
         }
         else if (fieldName.startsWith(lbMetricsSettingsUtil.getPrefix())) {
            return lbMetricsSettingsUtil.getClass(fieldName);
         }
         else {
            throw FaultUtil.createInvalidArgument(fieldName, "Invalid member name.");
         }
         
      }

      public void validate(Farm.LoadBalancingSettings lbSettings) {

         if((lbSettings.connectingSessionThreshold != null) 
               && !("".equals(lbSettings.connectingSessionThreshold))) {
            if (lbSettings.connectingSessionThreshold < 0) {
               throw FaultUtil.createInvalidArgument(cNameConnectingSessionThreshold, 
                     "Invalid value for member");
            }
            // connectingSessionThreshold must lie in 0..150 inclusive; null skips the check.
            if (lbSettings.connectingSessionThreshold > 150) {
               throw FaultUtil.createInvalidArgument(cNameConnectingSessionThreshold, 
                     "Invalid value for member");
            }
         }
         
         if((lbSettings.loadIndexThreshold != null) 
               && !("".equals(lbSettings.loadIndexThreshold))) {
            if (lbSettings.loadIndexThreshold < 0) {
               throw FaultUtil.createInvalidArgument(cNameLoadIndexThreshold, 
                     "Invalid value for member");
            }
            // loadIndexThreshold must lie in 0..100 inclusive; null skips the check.
            if (lbSettings.loadIndexThreshold > 100) {
               throw FaultUtil.createInvalidArgument(cNameLoadIndexThreshold, 
                     "Invalid value for member");
            }
         }
         
         // Nested metrics settings are validated through their own utility, so their range rules
         // live there rather than in this method.
         if (lbSettings.lbMetricsSettings != null) {
            lbMetricsSettingsUtil.validate(lbSettings.lbMetricsSettings);
         }
         // If UseCustomScript setting is explicitly disabled and no LoadBalancingMetricsSettings are given,
         // throw error. But if UseCustomScript setting is null, client intention is unknown,
         // so no error will be thrown.
         else if (lbSettings.useCustomScript != null &&
                  !lbSettings.useCustomScript) {
            // A missing metrics block is rejected only when useCustomScript is explicitly false;
            // with useCustomScript true or null, a null lbMetricsSettings passes validation.
            throw FaultUtil
               .createInvalidArgument(cNameLbMetricsSettings, "A null value is invalid.");
         } 
      }

      /**
       * @see ServerUtil.diff(java.lang.Object, java.lang.Object)
       */
      @Override
      public List<ChangeDescription> diff(Farm.LoadBalancingSettings lbSettings, Farm.LoadBalancingSettings otherLbSettings) {
         // Only plain members that differ produce a MODIFY entry, in declaration order. A null
         // settings object on either side is treated as all members null, so diffing against null
         // lists every non-null member.
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         Boolean oldUseCustomScript = (lbSettings == null) ? null
               : lbSettings.useCustomScript;
         Boolean newUseCustomScript = (otherLbSettings == null) ? null
               : otherLbSettings.useCustomScript;
         if (!DiffUtil.equals(oldUseCustomScript, newUseCustomScript)) {
             changes.add(new ChangeDescription(cNameUseCustomScript,
                   ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldUseCustomScript),
                   DiffUtil.objectToString(newUseCustomScript)));
         }

         Integer oldConnectingSessionThreshold = (lbSettings == null) ? null
               : lbSettings.connectingSessionThreshold;
         Integer newConnectingSessionThreshold = (otherLbSettings == null) ? null
               : otherLbSettings.connectingSessionThreshold;
         if (!DiffUtil.equals(oldConnectingSessionThreshold, newConnectingSessionThreshold)) {
             changes.add(new ChangeDescription(cNameConnectingSessionThreshold,
                   ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldConnectingSessionThreshold),
                   DiffUtil.objectToString(newConnectingSessionThreshold)));
         }

         Integer oldLoadIndexThreshold = (lbSettings == null) ? null
               : lbSettings.loadIndexThreshold;
         Integer newLoadIndexThreshold = (otherLbSettings == null) ? null
               : otherLbSettings.loadIndexThreshold;
         if (!DiffUtil.equals(oldLoadIndexThreshold, newLoadIndexThreshold)) {
             changes.add(new ChangeDescription(cNameLoadIndexThreshold,
                   ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldLoadIndexThreshold),
                   DiffUtil.objectToString(newLoadIndexThreshold)));
         }

         Farm.LoadBalancingMetricsSettings oldLbMetricsSettings = (lbSettings == null) ? null
               : lbSettings.lbMetricsSettings;
         Farm.LoadBalancingMetricsSettings newLbMetricsSettings = (otherLbSettings == null) ? null
               : otherLbSettings.lbMetricsSettings;
         // Nested metrics changes are appended by the nested utility itself, so they carry its
         // fully prefixed member names. Either side may be null, and that utility must handle a
         // null argument.
         changes .addAll(lbMetricsSettingsUtil.diff(oldLbMetricsSettings, newLbMetricsSettings));
         
         return changes;
      }
   }
}
