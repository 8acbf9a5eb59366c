package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.AutomatedDesktopData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.GlobalEntitlementData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.ManualDesktopData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.RDSDesktopData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.RefreshSpec;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.ImageSource;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.OperationLogoffPolicy;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.Source;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.Type;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

// Server-side helpers that check, compare and validate desktop information
// and refresh specifications.
public interface DesktopUtil {

   /*
    * These classes define utility methods for each object.
    */
   public static class DesktopInfoUtil implements ServerUtil<DesktopInfo> {

      /*
       * These fields start here.
       */
      private final String cNameId;
      private final String cNameBase;
      private final String cNameDesktopSettings;
      private final String cNameType;
      private final String cNameSource;
      private final String cNameImageSource;
      private final String cNameAutomatedDesktopData;
      private final String cNameManualDesktopData;
      private final String cNameRdsDesktopData;
      private final String cNameGlobalEntitlementData;
      private final String cNameRefId;

      private final DesktopBaseUtil baseUtil;
      private final DesktopSettingsUtil desktopSettingsUtil;
      private final AutomatedDesktopDataUtil automatedDesktopDataUtil;
      private final ManualDesktopDataUtil manualDesktopDataUtil;
      private final RDSDesktopDataUtil rdsDesktopDataUtil;
      private final GlobalEntitlementDataUtil globalEntitlementDataUtil;

      /**
       * A null prefix gives bare member names, otherwise the prefix and a dot come first. For
       * example, "desktop" gives "desktop.id" and "desktop.base". Each nested helper gets its own
       * full member name, so the names it builds are nested under this object's names.
       */
      public DesktopInfoUtil(String namePrefix) {
         String prefix;
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix+".";
         }

         cNameId = prefix + "id";
         cNameBase = prefix + "base";
         cNameDesktopSettings = prefix + "desktopSettings";
         cNameType = prefix + "type";
         cNameSource = prefix + "source";
         cNameImageSource = prefix + "imageSource";
         cNameAutomatedDesktopData = prefix + "automatedDesktopData";
         cNameManualDesktopData = prefix + "manualDesktopData";
         cNameRdsDesktopData = prefix + "rdsDesktopData";
         cNameGlobalEntitlementData = prefix + "globalEntitlementData";
         cNameRefId = prefix + "refId";

         baseUtil = new DesktopBaseUtil(cNameBase);
         desktopSettingsUtil = new DesktopSettingsUtil(cNameDesktopSettings);
         automatedDesktopDataUtil = new AutomatedDesktopDataUtil(cNameAutomatedDesktopData);
         manualDesktopDataUtil = new ManualDesktopDataUtil(cNameManualDesktopData);
         rdsDesktopDataUtil = new RDSDesktopDataUtil(cNameRdsDesktopData);
         globalEntitlementDataUtil = new GlobalEntitlementDataUtil(cNameGlobalEntitlementData);
      }

      /**
       * Checks a query on a member name and returns the value to query with. Plain members pass
       * the value through after a type check. Nested members are handed to the matching helper. A
       * query on a whole nested object is refused.
       */
      public Object checkForQuery(String name, Object value) {
         // A null name is reported with the literal text "null" as the member name, because there
         // is no name to report.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            // A cast of null always succeeds in Java, so a null value passes through here
            // unchanged. Only a value of another type turns into an invalid-type fault.
            try {
               return (DesktopId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, DesktopId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameBase)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.checkForQuery(name, value);
         } else if (name.equals(cNameDesktopSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(desktopSettingsUtil.getPrefix())) {
            return desktopSettingsUtil.checkForQuery(name, value);
         } else if (name.equals(cNameType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameSource)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameImageSource)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameAutomatedDesktopData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(automatedDesktopDataUtil.getPrefix())) {
            return automatedDesktopDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameManualDesktopData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(manualDesktopDataUtil.getPrefix())) {
            return manualDesktopDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRdsDesktopData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(rdsDesktopDataUtil.getPrefix())) {
            return rdsDesktopDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameGlobalEntitlementData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(globalEntitlementDataUtil.getPrefix())) {
            return globalEntitlementDataUtil.checkForQuery(name, value);
         } else if (name.equals(cNameRefId)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Maps a member name to the type it holds. Names under a nested object are answered by that
       * object's helper, using the same order of tests as checkForQuery.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return DesktopId.class;
         } else if (name.equals(cNameBase)) {
            return DesktopBase.class;
         } else if (name.startsWith(baseUtil.getPrefix())) {
            return baseUtil.getClass(name);
         } else if (name.equals(cNameDesktopSettings)) {
            return DesktopSettings.class;
         } else if (name.startsWith(desktopSettingsUtil.getPrefix())) {
            return desktopSettingsUtil.getClass(name);
         } else if (name.equals(cNameType)) {
            return String.class;
         } else if (name.equals(cNameSource)) {
            return String.class;
         } else if (name.equals(cNameImageSource)) {
            return String.class;
         } else if (name.equals(cNameAutomatedDesktopData)) {
            return AutomatedDesktopData.class;
         } else if (name.startsWith(automatedDesktopDataUtil.getPrefix())) {
            return automatedDesktopDataUtil.getClass(name);
         } else if (name.equals(cNameManualDesktopData)) {
            return ManualDesktopData.class;
         } else if (name.startsWith(manualDesktopDataUtil.getPrefix())) {
            return manualDesktopDataUtil.getClass(name);
         } else if (name.equals(cNameRdsDesktopData)) {
            return RDSDesktopData.class;
         } else if (name.startsWith(rdsDesktopDataUtil.getPrefix())) {
            return rdsDesktopDataUtil.getClass(name);
         } else if (name.equals(cNameGlobalEntitlementData)) {
            return GlobalEntitlementData.class;
         } else if (name.startsWith(globalEntitlementDataUtil.getPrefix())) {
            return globalEntitlementDataUtil.getClass(name);
         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Nested objects are checked only when present. Type and source must be known constants. An
       * empty or null image source is accepted. The data block matching the type must be present.
       * A block for another type is still checked if it is set.
       */
      public void validate(DesktopInfo dobj) {
         if (dobj.base != null) {
            baseUtil.validate(dobj.base);
         }
         if (dobj.desktopSettings != null) {
            desktopSettingsUtil.validate(dobj.desktopSettings);
         }
         // A null or unknown type fails here, so the type-specific checks below always see a known
         // type.
         if (Type.contains(dobj.type)) {
            // OK
         } else {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
         }
         if (Source.contains(dobj.source)) {
            // OK
         } else {
            throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
         }
         if (dobj.imageSource == null || "".equals(dobj.imageSource) ||
                  ImageSource.contains(dobj.imageSource)) {
            // OK
         } else {
            throw FaultUtil.createInvalidArgument(cNameImageSource, "Invalid value for member");
         }
         if (dobj.automatedDesktopData != null) {
            automatedDesktopDataUtil.validate(dobj.automatedDesktopData);
         }
         // An AUTOMATED desktop needs automated data. The same rule holds for MANUAL with manual
         // data and RDS with RDS data.
         if (dobj.automatedDesktopData == null && "AUTOMATED".equals(dobj.type)) {
             throw FaultUtil.createInvalidArgument(cNameAutomatedDesktopData, "A null value is invalid.");
         }
         if (dobj.manualDesktopData != null) {
            manualDesktopDataUtil.validate(dobj.manualDesktopData);
         }
         if (dobj.manualDesktopData == null && "MANUAL".equals(dobj.type)) {
             throw FaultUtil.createInvalidArgument(cNameManualDesktopData, "A null value is invalid.");
         }
         if (dobj.rdsDesktopData != null) {
            rdsDesktopDataUtil.validate(dobj.rdsDesktopData);
         }
         if (dobj.rdsDesktopData == null && "RDS".equals(dobj.type)) {
             throw FaultUtil.createInvalidArgument(cNameRdsDesktopData, "A null value is invalid.");
         }
         if (dobj.globalEntitlementData != null) {
            globalEntitlementDataUtil.validate(dobj.globalEntitlementData);
         }
      }

      /**
       * Lists member changes from dobj1 to dobj2. A null object counts as having every member
       * null, so diff(null, x) reports each member that is set in x. Nested objects are compared
       * by their helpers, which add their own entries under their prefixed names.
       */
      public List<ChangeDescription> diff(
      DesktopInfo dobj1, DesktopInfo dobj2) {

         List<ChangeDescription> ret = new ArrayList<ChangeDescription>();

         DesktopId value1;
         DesktopId value2;

         value1 = (dobj1==null)?null:dobj1.id;
         value2 = (dobj2==null)?null:dobj2.id;
         // Changed plain members are always reported as MODIFY, with both values turned into text.
         if (!DiffUtil.equals(value1, value2)) {
            ret.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
         }
         DesktopBase complex1;
         DesktopBase complex2;

         complex1 = (dobj1==null)?null:dobj1.base;
         complex2 = (dobj2==null)?null:dobj2.base;
         ret.addAll(baseUtil.diff(complex1, complex2));
         DesktopSettings complex3;
         DesktopSettings complex4;

         complex3 = (dobj1==null)?null:dobj1.desktopSettings;
         complex4 = (dobj2==null)?null:dobj2.desktopSettings;
         ret.addAll(desktopSettingsUtil.diff(complex3, complex4));
         String value3;
         String value4;

         value3 = (dobj1==null)?null:dobj1.type;
         value4 = (dobj2==null)?null:dobj2.type;
         if (!DiffUtil.equals(value3, value4)) {
            ret.add(new ChangeDescription(cNameType, ChangeType.MODIFY, DiffUtil.objectToString(value3), DiffUtil.objectToString(value4)));
         }
         String value5;
         String value6;

         value5 = (dobj1==null)?null:dobj1.source;
         value6 = (dobj2==null)?null:dobj2.source;
         if (!DiffUtil.equals(value5, value6)) {
            ret.add(new ChangeDescription(cNameSource, ChangeType.MODIFY, DiffUtil.objectToString(value5), DiffUtil.objectToString(value6)));
         }
         String value7;
         String value8;

         value7 = (dobj1==null)?null:dobj1.imageSource;
         value8 = (dobj2==null)?null:dobj2.imageSource;
         if (!DiffUtil.equals(value7, value8)) {
            ret.add(new ChangeDescription(cNameImageSource, ChangeType.MODIFY, DiffUtil.objectToString(value7), DiffUtil.objectToString(value8)));
         }
         AutomatedDesktopData complex5;
         AutomatedDesktopData complex6;

         complex5 = (dobj1==null)?null:dobj1.automatedDesktopData;
         complex6 = (dobj2==null)?null:dobj2.automatedDesktopData;
         ret.addAll(automatedDesktopDataUtil.diff(complex5, complex6));
         ManualDesktopData complex7;
         ManualDesktopData complex8;

         complex7 = (dobj1==null)?null:dobj1.manualDesktopData;
         complex8 = (dobj2==null)?null:dobj2.manualDesktopData;
         ret.addAll(manualDesktopDataUtil.diff(complex7, complex8));
         RDSDesktopData complex9;
         RDSDesktopData complex10;

         complex9 = (dobj1==null)?null:dobj1.rdsDesktopData;
         complex10 = (dobj2==null)?null:dobj2.rdsDesktopData;
         ret.addAll(rdsDesktopDataUtil.diff(complex9, complex10));
         GlobalEntitlementData complex11;
         GlobalEntitlementData complex12;

         complex11 = (dobj1==null)?null:dobj1.globalEntitlementData;
         complex12 = (dobj2==null)?null:dobj2.globalEntitlementData;
         ret.addAll(globalEntitlementDataUtil.diff(complex11, complex12));
         String value9;
         String value10;

         value9 = (dobj1==null)?null:dobj1.refId;
         value10 = (dobj2==null)?null:dobj2.refId;
         if (!DiffUtil.equals(value9, value10)) {
            ret.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(value9), DiffUtil.objectToString(value10)));
         }

         return ret;
      }

   }

   @Deprecated
   public static class RefreshSpecUtil implements ServerUtil<RefreshSpec> {

      /*
       * These fields start here.
       */
      private final String prefix;
      /**
       * Member names for RefreshSpec fields, with the same prefix rule as in DesktopInfoUtil.
       */
      private final String cNameStartTime;
      private final String cNameLogoffSetting;
      private final String cNameStopOnFirstError;
      private final String cNameMachines;


      /**
       * Public default for stopOnFirstError.
       */
      public static final boolean DEFAULT_STOP_ON_FIRST_ERROR = true;

      public RefreshSpecUtil() {
         this(null);
      }

      /**
       * The no-argument constructor uses bare member names. With a prefix such as "spec", names
       * become "spec.startTime" and so on.
       */
      public RefreshSpecUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix+".";
         }
         cNameStartTime = prefix + "startTime";
         cNameLogoffSetting = prefix + "logoffSetting";
         cNameStopOnFirstError = prefix + "stopOnFirstError";
         cNameMachines = prefix + "machines";

      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Always returns a new list and never null. A spec with no machines gives an empty list.
       * Changing the list does not change the spec's array.
       */
      public List<MachineId> getMachines(RefreshSpec dobj) {
         List<MachineId> list = new ArrayList<MachineId>();
         if (dobj.machines == null) {
            return list;
         } else {
            for (MachineId x : dobj.machines) {
               list.add(x);
            }
         }
         return list;
      }

      /**
       * startTime is the one member here that may be set to null. The other setters reject null.
       */
      public void setStartTime(RefreshSpec dobj, Object xx) {
         if (xx == null) {
            dobj.startTime = null;
         } else if (xx instanceof Calendar) {
            dobj.startTime = (Calendar) xx;
         } else {
            throw FaultUtil.createInvalidType(cNameStartTime, Calendar.class, "Invalid argument type for this member.");
         }
      }

      public void setLogoffSetting(RefreshSpec dobj, Object xx) {
         if (xx == null) {
            throw FaultUtil.createInvalidArgument(cNameLogoffSetting, "A null value is invalid.");
         } else if (xx instanceof String) {
            dobj.logoffSetting = (String) xx;
         } else {
            throw FaultUtil.createInvalidType(cNameLogoffSetting, String.class, "Invalid argument type for this member.");
         }
      }

      public void setStopOnFirstError(RefreshSpec dobj, Object xx) {
         if (xx == null) {
            throw FaultUtil.createInvalidArgument(cNameStopOnFirstError, "A null value is invalid.");
         } else if (xx instanceof Boolean) {
            dobj.stopOnFirstError = (Boolean) xx;
         } else {
            throw FaultUtil.createInvalidType(cNameStopOnFirstError, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Takes a List or a MachineId array. A List goes through the copying overload below. An
       * array is stored as given, not copied. The cast of the List is unchecked, so its elements
       * are not checked to be MachineIds here.
       */
      public void setMachines(RefreshSpec dobj, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMachines, "A null value is invalid.");
         } else if (value instanceof List<?>) {
            setMachines(dobj, (List<MachineId>)value);
         } else if (value instanceof MachineId[]) {
            dobj.machines = (MachineId[])value;
         } else {
            throw FaultUtil.createInvalidType(cNameMachines, MachineId[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * An empty or null list is stored as null, not as an empty array. getMachines turns that
       * null back into an empty list.
       */
      public void setMachines(RefreshSpec dobj, List<MachineId> list) {
         if (list == null || list.isEmpty()) {
            dobj.machines = null;

         } else {
            // Elements are copied in the list's iteration order. For a list of 3 machines,
            // positions 0 to 2 are filled.
            dobj.machines = new MachineId[list.size()];
            int ii = 0;
            for (MachineId x : list) {
               dobj.machines[ii] = x;
               ++ii;
            }
         }

      }

      /**
       * With validateName false, unknown names are ignored without error. read uses this so that
       * extra stored attributes do not fail. update passes true so that unknown names are
       * rejected.
       */
      public void setMember(RefreshSpec dobj, String name, Object xx, boolean validateName) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameStartTime)) {
            setStartTime(dobj, xx);
         } else if (name.equals(cNameLogoffSetting)) {
            setLogoffSetting(dobj, xx);
         } else if (name.equals(cNameStopOnFirstError)) {
            setStopOnFirstError(dobj, xx);
         } else if (name.equals(cNameMachines)) {
            setMachines(dobj, xx);
         } else if (validateName) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Sets every entry first and validates only at the end. If a setter or the final check
       * fails, the members already set stay changed on dobj.
       */
      public void update(RefreshSpec dobj, Map<String, Object> bag) {
         for(Entry<String, Object> entry : bag.entrySet()) {
            setMember(dobj, entry.getKey(), entry.getValue(), true);
         }
         validate(dobj);
      }

      public Class<RefreshSpec> getDataObjectClass() {
         return RefreshSpec.class;
      }

      public RefreshSpec create() {
         return new RefreshSpec();
      }

      /**
       * Fills dobj from a stored record through setMember. Members the record does not hold keep
       * their current values. The setters' null and type rules still apply to stored values.
       */
      public void read(RefreshSpec dobj, DALEntityDefinition eDef, DALPartialObject obj) {
         // Overwrite each member the record holds; unknown names are ignored
         @SuppressWarnings("unchecked")
         Set<Entry<String, Object>> entries = eDef.entrySet(obj);
         for (Entry<String, Object> name_xx : entries) {
            String name = name_xx.getKey();
            Object xx = name_xx.getValue();
            setMember(dobj, name, xx, false);
         }
      }

      /**
       * Writes only the members the entity definition declares. Machines are written as a list
       * from getMachines, so a spec with no machines writes an empty list.
       */
      public void write(RefreshSpec dobj, DALEntityDefinition eDef, DALPartialObject obj) {
         if(eDef.getAttrDefn(cNameStartTime) != null) eDef.setInPartialObject(obj, cNameStartTime, dobj.startTime);
         if(eDef.getAttrDefn(cNameLogoffSetting) != null) eDef.setInPartialObject(obj, cNameLogoffSetting, dobj.logoffSetting);
         if(eDef.getAttrDefn(cNameStopOnFirstError) != null) eDef.setInPartialObject(obj, cNameStopOnFirstError, dobj.stopOnFirstError);
         if(eDef.getAttrDefn(cNameMachines) != null) eDef.setInPartialObject(obj, cNameMachines, getMachines(dobj));
      }

      /**
       * Same role as DesktopInfoUtil.checkForQuery. stopOnFirstError is unboxed to a primitive
       * boolean, so the value must be a Boolean. Machines are returned as a list.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameStartTime)) {
            try {
               return (Calendar) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Calendar.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameLogoffSetting)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameStopOnFirstError)) {
            try {
               // A value that is not a Boolean gives an invalid-type fault. A null value is not
               // turned into a fault here.
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameMachines)) {
            List<Object> list = new ArrayList<Object>();
            // A null machines value queries as an empty list, which matches what write stores for
            // a spec without machines.
            if (value == null) {
               return list;
            } else {
               try {
                  for (MachineId x : (MachineId[]) value) {
                     list.add(x);
                  }
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, MachineId[].class, "Invalid argument type for this member.");
               }
               return list;
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * stopOnFirstError is reported as Boolean, the type the setter accepts.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameStartTime)) {
            return Calendar.class;
         } else if (name.equals(cNameLogoffSetting)) {
            return String.class;
         } else if (name.equals(cNameStopOnFirstError)) {
            return Boolean.class;
         } else if (name.equals(cNameMachines)) {
            return MachineId[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Only logoffSetting is checked, and it must be a known OperationLogoffPolicy value. Other
       * members are accepted as they are set.
       */
      public void validate(RefreshSpec dobj) {
         if (OperationLogoffPolicy.contains(dobj.logoffSetting)) {
            // OK
         } else {
            throw FaultUtil.createInvalidArgument(cNameLogoffSetting, "Invalid value for member");
         }
      }

      /**
       * Compares startTime, logoffSetting and stopOnFirstError. Like the other diff, it treats a
       * null spec as all members null.
       */
      public List<ChangeDescription> diff(
      RefreshSpec dobj1, RefreshSpec dobj2) {

         List<ChangeDescription> ret = new ArrayList<ChangeDescription>();

         Calendar value1;
         Calendar value2;

         value1 = (dobj1==null)?null:dobj1.startTime;
         value2 = (dobj2==null)?null:dobj2.startTime;
         if (!DiffUtil.equals(value1, value2)) {
            ret.add(new ChangeDescription(cNameStartTime, ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
         }
         String value3;
         String value4;

         value3 = (dobj1==null)?null:dobj1.logoffSetting;
         value4 = (dobj2==null)?null:dobj2.logoffSetting;
         if (!DiffUtil.equals(value3, value4)) {
            ret.add(new ChangeDescription(cNameLogoffSetting, ChangeType.MODIFY, DiffUtil.objectToString(value3), DiffUtil.objectToString(value4)));
         }
         Boolean value5;
         Boolean value6;

         value5 = (dobj1==null)?null:dobj1.stopOnFirstError;
         value6 = (dobj2==null)?null:dobj2.stopOnFirstError;
         if (!DiffUtil.equals(value5, value6)) {
            ret.add(new ChangeDescription(cNameStopOnFirstError, ChangeType.MODIFY, DiffUtil.objectToString(value5), DiffUtil.objectToString(value6)));
         }

         return ret;
      }

   }

}
