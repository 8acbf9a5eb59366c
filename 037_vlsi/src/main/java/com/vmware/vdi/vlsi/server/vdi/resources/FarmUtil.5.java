package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.PatternNamingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.RDSServerNamingSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.RDSServerNamingSpec;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants.RDSServerNaming;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FarmUtil {


   /**
    * Maps RDSServerNamingSettings members between string member names, the DAL and queries; member
    * names carry the optional prefix given at construction.
    */
   public static class RDSServerNamingSettingsUtil implements
         ServerUtil<RDSServerNamingSettings> {

      /* Member name prefix */
      private final String prefix;

      /* Member names */
      private final String cNameNamingMethod;
      private final String cNamePatternNamingSettings;

      private final PatternNamingSettingsUtil patternNamingSettingsUtil;

      /**
       * Constructor for the RDSServerNamingSettings class server util
       */
      public RDSServerNamingSettingsUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names; otherwise names are dotted, e.g. prefix "a" gives
       * "a.namingMethod" and the nested util gets "a.patternNamingSettings".
       */
      public RDSServerNamingSettingsUtil(String prefixName) {
         if (prefixName == null) {
            prefix = "";
         } else {
            prefix = prefixName + ".";
         }
         cNameNamingMethod = prefix
               + "namingMethod";
         cNamePatternNamingSettings = prefix
               + "patternNamingSettings";

         // The nested util is built with the full dotted name of this member, so its own prefix
         // ends in "patternNamingSettings." and child names nest below it.
         patternNamingSettingsUtil = new PatternNamingSettingsUtil(
               cNamePatternNamingSettings);
      }

      public String getPrefix() {
         return prefix;
      }

      /* Methods for setting POJO members */

      public void setNamingMethod(RDSServerNamingSettings typedef,
            Object memberVal) {
         // namingMethod can never be cleared to null; patternNamingSettings, by contrast, may be
         // set to null.
         if (memberVal == null) {
            throw FaultUtil.createInvalidArgument(cNameNamingMethod,
                  "A null value is invalid.");
         } else if (memberVal instanceof String) {
            typedef.namingMethod = (String) memberVal;
         } else {
            throw FaultUtil.createInvalidType(cNameNamingMethod, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPatternNamingSettings(RDSServerNamingSettings typedef,
            Object memberVal) {
         if (memberVal == null) {
            typedef.patternNamingSettings = null;
         } else if (memberVal instanceof PatternNamingSettings) {
            typedef.patternNamingSettings = (PatternNamingSettings) memberVal;
         } else {
            throw FaultUtil.createInvalidType(cNamePatternNamingSettings,
                  PatternNamingSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMember(RDSServerNamingSettings typedef, String memberName,
            Object memberVal, boolean isDefaultUsed) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            // A namingMethod value sent through update() is refused: update() always passes
            // isDefaultUsed as true, so this member can only be filled from the DAL in read().
            if (isDefaultUsed) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.");
            }
            setNamingMethod(typedef, memberVal);
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            setPatternNamingSettings(typedef, memberVal);
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            if (typedef.patternNamingSettings == null) {
               typedef.patternNamingSettings = new PatternNamingSettings();
            }
            patternNamingSettingsUtil.setMember(typedef.patternNamingSettings,
                  memberName, memberVal, isDefaultUsed);
         } else if (isDefaultUsed) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      public void update(RDSServerNamingSettings typedef,
            Map<String, Object> updateSet) {
         // Members are applied one by one and validation runs only after all of them, so a set of
         // entries that is consistent only as a whole still passes.
         for (Map.Entry<String, Object> entry : updateSet.entrySet()) {
            setMember(typedef, entry.getKey(), entry.getValue(), true);
         }
         validate(typedef);
      }

      @Override
      public Class<RDSServerNamingSettings> getDataObjectClass() {
         return RDSServerNamingSettings.class;
      }

      @Override
      public RDSServerNamingSettings create() {
         return new RDSServerNamingSettings();
      }

      /* Method to read from DAL into POJO */
      @Override
      public void read(RDSServerNamingSettings typedef,
            DALEntityDefinition entityDef, DALPartialObject value) {
         // The raw Set cast is needed because entrySet returns an untyped set; each entry is
         // applied with isDefaultUsed false, so read-only members can be loaded here.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDef.entrySet(value)) {
            String memberName = entry.getKey();
            Object memberVal = entry.getValue();
            setMember(typedef, memberName, memberVal, false);
         }
      }

      /* Method to write POJO to DAL */
      @Override
      public void write(RDSServerNamingSettings typedef,
            DALEntityDefinition entityDef, DALPartialObject value) {
         // namingMethod is written only when the entity definition declares that attribute, so an
         // entity without it is left untouched.
         if (entityDef.getAttrDefn(cNameNamingMethod) != null) {
            entityDef.setInPartialObject(value, cNameNamingMethod,
                  typedef.namingMethod);
         }
         // A null nested object writes nothing for its members rather than clearing them in the
         // DAL.
         if (typedef.patternNamingSettings != null) {
            patternNamingSettingsUtil.write(typedef.patternNamingSettings,
                  entityDef, value);
         }
      }

      /* Method to validate a query on a member */
      @Override
      public Object checkForQuery(String memberName, Object memberVal) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            // A null memberVal casts without a fault and is returned as null; only a non-String
            // value raises the type fault.
            try {
               return (String) memberVal;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            // The whole nested object cannot be a query term; queries must name one of its dotted
            // members instead.
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.");
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            return patternNamingSettingsUtil.checkForQuery(memberName,
                  memberVal);
         } else {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /* Method to get the Class type of a given member */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            return String.class;
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            return PatternNamingSettings.class;
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            return patternNamingSettingsUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /* Method to validate the object state for required members */
      public void validate(RDSServerNamingSettings typeDef) {
         // namingMethod must be one of the RDSServerNaming values; a null value reaches this check
         // as well.
         if (!RDSServerNaming.contains(typeDef.namingMethod)) {
            throw FaultUtil.createInvalidArgument(cNameNamingMethod,
                  "Invalid value for member");
         }
         // Nested settings are checked only when present; the next check makes them required when
         // the method is "PATTERN".
         if (typeDef.patternNamingSettings != null) {
            patternNamingSettingsUtil.validate(typeDef.patternNamingSettings);
         }
         // This runs after the method check, so a bad method is reported before a missing pattern
         // object.
         if (typeDef.patternNamingSettings == null
               && "PATTERN".equals(typeDef.namingMethod)) {
            throw FaultUtil.createInvalidArgument(cNamePatternNamingSettings,
                  "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(RDSServerNamingSettings lhs,
            RDSServerNamingSettings rhs) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         /* Perform diff on namingMethod */
         String lhsNamingMethod = (lhs == null) ? null : lhs.namingMethod;
         String rhsNamingMethod = (rhs == null) ? null : rhs.namingMethod;
         // A null lhs or rhs counts as all members null, so diffing against a missing object
         // reports each set member as a change.
         if (!DiffUtil.equals(lhsNamingMethod, rhsNamingMethod)) {
            changes.add(new ChangeDescription(cNameNamingMethod,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsNamingMethod),
                  DiffUtil.objectToString(rhsNamingMethod)));
         }

         /* Perform diff on patternNamingSettings */
         PatternNamingSettings lhsPatternNamingSettings = (lhs == null) ? null
               : lhs.patternNamingSettings;
         PatternNamingSettings rhsPatternNamingSettings = (rhs == null) ? null
               : rhs.patternNamingSettings;
         // Nested changes are appended after the namingMethod change and carry the nested util's
         // dotted names.
         changes.addAll(patternNamingSettingsUtil.diff(lhsPatternNamingSettings,
               rhsPatternNamingSettings));
         return changes;
      }

   }

   /**
    * Same member handling as RDSServerNamingSettingsUtil but for RDSServerNamingSpec, except that
    * namingMethod is writable through update().
    */
   public static class RDSServerNamingSpecUtil implements
         ServerUtil<RDSServerNamingSpec> {

      /* Member name prefix */
      private final String prefix;

      /* Member names */
      private final String cNameNamingMethod;
      private final String cNamePatternNamingSettings;

      private final PatternNamingSettingsUtil patternNamingSettingsUtil;

      /**
       * Constructor for the RDSServerNamingSpec class server util
       */
      public RDSServerNamingSpecUtil() {
         this(null);
      }

      public RDSServerNamingSpecUtil(String prefixName) {
         if (prefixName == null) {
            prefix = "";
         } else {
            prefix = prefixName + ".";
         }
         cNameNamingMethod = prefix
               + "namingMethod";
         cNamePatternNamingSettings = prefix
               + "patternNamingSettings";

         patternNamingSettingsUtil = new PatternNamingSettingsUtil(
               cNamePatternNamingSettings);
      }

      public String getPrefix() {
         return prefix;
      }

      /* Methods for setting POJO members */

      public void setNamingMethod(RDSServerNamingSpec typedef,
            Object memberVal) {
         if (memberVal == null) {
            throw FaultUtil.createInvalidArgument(cNameNamingMethod,
                  "A null value is invalid.");
         } else if (memberVal instanceof String) {
            typedef.namingMethod = (String) memberVal;
         } else {
            throw FaultUtil.createInvalidType(cNameNamingMethod, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPatternNamingSettings(RDSServerNamingSpec typedef,
            Object memberVal) {
         if (memberVal == null) {
            typedef.patternNamingSettings = null;
         } else if (memberVal instanceof PatternNamingSettings) {
            typedef.patternNamingSettings = (PatternNamingSettings) memberVal;
         } else {
            throw FaultUtil.createInvalidType(cNamePatternNamingSettings,
                  PatternNamingSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMember(RDSServerNamingSpec typedef, String memberName,
            Object memberVal, boolean isDefaultUsed) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            // Unlike the settings util, no read-only check here: update() may change namingMethod
            // on a spec.
            setNamingMethod(typedef, memberVal);
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            setPatternNamingSettings(typedef, memberVal);
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            if (typedef.patternNamingSettings == null) {
               typedef.patternNamingSettings = new PatternNamingSettings();
            }
            patternNamingSettingsUtil.setMember(typedef.patternNamingSettings,
                  memberName, memberVal, isDefaultUsed);
         } else if (isDefaultUsed) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      public void update(RDSServerNamingSpec typedef,
            Map<String, Object> updateSet) {
         for (Map.Entry<String, Object> entry : updateSet.entrySet()) {
            setMember(typedef, entry.getKey(), entry.getValue(), true);
         }
         validate(typedef);
      }

      @Override
      public Class<RDSServerNamingSpec> getDataObjectClass() {
         return RDSServerNamingSpec.class;
      }

      @Override
      public RDSServerNamingSpec create() {
         return new RDSServerNamingSpec();
      }

      /* Method to read from DAL into POJO */
      @Override
      public void read(RDSServerNamingSpec typedef,
            DALEntityDefinition entityDef, DALPartialObject value) {
         // The raw Set cast is needed because entrySet returns an untyped set; entries are applied
         // with isDefaultUsed false.
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDef.entrySet(value)) {
            String memberName = entry.getKey();
            Object memberVal = entry.getValue();
            setMember(typedef, memberName, memberVal, false);
         }
      }

      /* Method to write POJO to DAL */
      @Override
      public void write(RDSServerNamingSpec typedef,
            DALEntityDefinition entityDef, DALPartialObject value) {
         // namingMethod is written only when the entity definition declares that attribute.
         if (entityDef.getAttrDefn(cNameNamingMethod) != null) {
            entityDef.setInPartialObject(value, cNameNamingMethod,
                  typedef.namingMethod);
         }
         if (typedef.patternNamingSettings != null) {
            patternNamingSettingsUtil.write(typedef.patternNamingSettings,
                  entityDef, value);
         }
      }

      /* Method to validate a query on a member */
      @Override
      public Object checkForQuery(String memberName, Object memberVal) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            // A null memberVal is returned as null; only a non-String value raises the type fault.
            try {
               return (String) memberVal;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Cannot query on complex member.");
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            return patternNamingSettingsUtil.checkForQuery(memberName,
                  memberVal);
         } else {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /* Method to get the Class type of a given member */
      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         } else if (memberName.equals(cNameNamingMethod)) {
            return String.class;
         } else if (memberName.equals(cNamePatternNamingSettings)) {
            return PatternNamingSettings.class;
         } else if (memberName.startsWith(patternNamingSettingsUtil.getPrefix())) {
            return patternNamingSettingsUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName,
                  "Invalid member name.");
         }
      }

      /* Method to validate the object state for required members */
      public void validate(RDSServerNamingSpec typeDef) {
         // namingMethod must be one of the RDSServerNaming values, and "PATTERN" also needs nested
         // settings.
         if (!RDSServerNaming.contains(typeDef.namingMethod)) {
            throw FaultUtil.createInvalidArgument(cNameNamingMethod,
                  "Invalid value for member");
         }
         if (typeDef.patternNamingSettings != null) {
            patternNamingSettingsUtil.validate(typeDef.patternNamingSettings);
         }
         if (typeDef.patternNamingSettings == null
               && "PATTERN".equals(typeDef.namingMethod)) {
            throw FaultUtil.createInvalidArgument(cNamePatternNamingSettings,
                  "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(RDSServerNamingSpec lhs,
            RDSServerNamingSpec rhs) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         /* Perform diff on namingMethod */
         String lhsNamingMethod = (lhs == null) ? null : lhs.namingMethod;
         String rhsNamingMethod = (rhs == null) ? null : rhs.namingMethod;
         // A null lhs or rhs counts as all members null, so every set member is reported as
         // changed.
         if (!DiffUtil.equals(lhsNamingMethod, rhsNamingMethod)) {
            changes.add(new ChangeDescription(cNameNamingMethod,
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(lhsNamingMethod),
                  DiffUtil.objectToString(rhsNamingMethod)));
         }

         /* Perform diff on patternNamingSettings */
         PatternNamingSettings lhsPatternNamingSettings = (lhs == null) ? null
               : lhs.patternNamingSettings;
         PatternNamingSettings rhsPatternNamingSettings = (rhs == null) ? null
               : rhs.patternNamingSettings;
         changes.addAll(patternNamingSettingsUtil.diff(lhsPatternNamingSettings,
               rhsPatternNamingSettings));
         return changes;
      }

   }

}
