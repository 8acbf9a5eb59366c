package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.RebalanceSpec;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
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

public interface DesktopUtil {
   @Deprecated
   public static class RebalanceSpecUtil implements ServerUtil<RebalanceSpec> {
      private final String         prefix;
      private final String         cNameStartTime;
      private final String         cNameLogoffSetting;
      private final String         cNameStopOnFirstError;
      private final String         cNameMachines;

      public static final boolean DEFAULT_STOP_ON_FIRST_ERROR = true;

      public RebalanceSpecUtil() {
         this(null);
      }

      public RebalanceSpecUtil(String prefix) {
         // With no prefix the member names are bare. With prefix "spec" they become
         // "spec.startTime", "spec.machines" and so on, and every lookup below compares against
         // these full names.
         this.prefix = (prefix == null) ? "" : prefix + ".";

         this.cNameStartTime = this.prefix + "startTime";
         this.cNameLogoffSetting = this.prefix + "logoffSetting";
         this.cNameStopOnFirstError = this.prefix + "stopOnFirstError";
         this.cNameMachines = this.prefix + "machines";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Always returns a new list, which is empty when machines is null. Changes to the list do
       * not reach the spec's array.
       */
      public List<MachineId> getMachines(RebalanceSpec spec) {
         List<MachineId> interim = new ArrayList<MachineId>();
         if (spec.machines == null) {
            return interim;
         }
         for (MachineId value : spec.machines) {
            interim.add(value);
         }
         return interim;
      }

      public void setStartTime(RebalanceSpec spec, Object value) {
         if (value == null) {
            spec.startTime = null;
            return;
         }
         // Null clears the start time, but any other type than Calendar is rejected. The other
         // three members reject null outright.
         if (!(value instanceof Calendar)) {
            throw FaultUtil.createInvalidType(cNameStartTime, Calendar.class, "Invalid argument type for this member.");
         }
         spec.startTime = (Calendar) value;
      }

      public void setLogoffSetting(RebalanceSpec spec, Object value) {
         if (value == null) {
            throw FaultUtil
                  .createInvalidArgument(cNameLogoffSetting, "A null value is invalid.");
         }
         if (value instanceof String) {
            spec.logoffSetting = (String) value;
            return;
         }
         throw FaultUtil.createInvalidType(cNameLogoffSetting, String.class, "Invalid argument type for this member.");
      }

      public void setStopOnFirstError(RebalanceSpec spec, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStopOnFirstError, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            spec.stopOnFirstError = (Boolean) value;
            return;
         }
         throw FaultUtil.createInvalidType(cNameStopOnFirstError, Boolean.class,
               "Invalid argument type for this member.");
      }

      public void setMachines(RebalanceSpec spec, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMachines, "A null value is invalid.");
         }
         // The element type is not checked here. A list of other objects fails only when an
         // element is stored into the MachineId array.
         if (value instanceof List<?>) {
            setMachines(spec, (List<MachineId>) value);
            return;
         }
         if (value instanceof MachineId[]) {
            spec.machines = (MachineId[]) value;
            return;
         }
         throw FaultUtil.createInvalidType(cNameMachines, MachineId[].class, "Invalid argument type for this member.");
      }

      public void setMachines(RebalanceSpec spec, List<MachineId> value) {
         // An empty list is stored as null rather than as a zero-length array, so getMachines and
         // diff cannot tell the two apart.
         if ((value == null) || value.isEmpty()) {
            spec.machines = null;
            return;
         }
         spec.machines = new MachineId[value.size()];
         int index = 0;
         for (MachineId value2 : value) {
            spec.machines[index] = value2;
            ++index;
         }
      }

      public void setMember(RebalanceSpec spec, String memberName, Object value, boolean forTransport) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameStartTime)) {
            setStartTime(spec, value);
         } else if (memberName.equals(cNameLogoffSetting)) {
            setLogoffSetting(spec, value);
         } else if (memberName.equals(cNameStopOnFirstError)) {
            setStopOnFirstError(spec, value);
         } else if (memberName.equals(cNameMachines)) {
            setMachines(spec, value);
         } else {
            // Unknown names are ignored when reading from storage, so extra attributes there do no
            // harm. They are rejected only for transport input.
            if (forTransport) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }
      }

      /**
       * Each entry is applied in map order and a failing member throws at once. Members already
       * set stay changed on the spec, and validate runs only if every member was accepted.
       */
      public void update(RebalanceSpec spec, Map<String, Object> incoming) {
         Set<Map.Entry<String, Object>> entries = incoming.entrySet();
         for (Entry<String, Object> entry : entries) {
            String memberName = entry.getKey();
            Object value = entry.getValue();
            setMember(spec, memberName, value, true);
         }
         // check validity after update
         validate(spec);
      }

      @Override
      public Class<RebalanceSpec> getDataObjectClass() {
         return RebalanceSpec.class;
      }

      @Override
      public RebalanceSpec create() {
         return new RebalanceSpec();
      }

      @Override
      public void read(RebalanceSpec spec, DALEntityDefinition defn,
            DALPartialObject partialObject) {
         // Reads go through setMember without transport checks and without validate, so a stored
         // logoff setting outside the policy is loaded as is.
         Set<Entry<String, Object>> entries = (Set<Entry<String, Object>>) (Set<?>) defn
               .entrySet(partialObject);
         for (Entry<String, Object> entry : entries) {
            String memberName = entry.getKey();
            Object value = entry.getValue();
            setMember(spec, memberName, value, false);
         }
      }

      @Override
      public void write(RebalanceSpec spec, DALEntityDefinition defn,
            DALPartialObject partialObject) {
         // Each member is written only if the entity definition declares an attribute under the
         // prefixed name. Machines are written as a list, not as the array the spec holds.
         if (defn.getAttrDefn(cNameStartTime) != null) {
            defn.setInPartialObject(partialObject, cNameStartTime, spec.startTime);
         }
         if (defn.getAttrDefn(cNameLogoffSetting) != null) {
            defn.setInPartialObject(partialObject, cNameLogoffSetting, spec.logoffSetting);
         }
         if (defn.getAttrDefn(cNameStopOnFirstError) != null) {
            defn.setInPartialObject(partialObject, cNameStopOnFirstError, spec.stopOnFirstError);
         }
         if (defn.getAttrDefn(cNameMachines) != null) {
            defn.setInPartialObject(partialObject, cNameMachines, getMachines(spec));
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameStartTime)) {
            try {
               return (Calendar) value;
            } catch (ClassCastException ignored) {
               throw FaultUtil.createInvalidType(memberName, Calendar.class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameLogoffSetting)) {
            try {
               return (String) value;
            } catch (ClassCastException ignored) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameStopOnFirstError)) {
            try {
               // Unboxing a null here throws a NullPointerException, not the type fault, whereas
               // null start time and logoff setting pass through as null.
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException ignored) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class,
                     "Invalid argument type for this member.");
            }
         }
         if (memberName.equals(cNameMachines)) {
            List<MachineId> interim = new ArrayList<MachineId>();
            // Setters pass only through setMember, which checks values against the member names
            // built below. A List given for machines is stored as an array, and an empty list
            // becomes null.
            if (value == null) {
               return interim;
            }
            try {
               // A value of the wrong type fails at this cast before the loop, so the
               // ClassCastException is turned into the type fault.
               for (MachineId value2 : (MachineId[]) value) {
                  interim.add(value2);
               }
            } catch (ClassCastException ignored) {
               throw FaultUtil.createInvalidType(memberName, MachineId[].class,
                     "Invalid argument type for this member.");
            }
            return interim;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameStartTime)) {
            return Calendar.class;
         }
         if (memberName.equals(cNameLogoffSetting)) {
            return String.class;
         }
         if (memberName.equals(cNameStopOnFirstError)) {
            return Boolean.class;
         }
         if (memberName.equals(cNameMachines)) {
            return MachineId[].class;
         }
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }

      public void validate(RebalanceSpec value) {
         // This is the only cross-field rule. A null logoff setting fails unless the policy set
         // contains null.
         if (!DesktopConstants.OperationLogoffPolicy.contains(value.logoffSetting)) {
            throw FaultUtil.createInvalidArgument(cNameLogoffSetting,
                  "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(RebalanceSpec source, RebalanceSpec target) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         Calendar sourceStartTime = source == null ? null : source.startTime;
         Calendar targetStartTime = target == null ? null : target.startTime;
         if (!DiffUtil.equals(sourceStartTime, targetStartTime)) {
            result.add(new ChangeDescription(cNameStartTime, ChangeType.MODIFY, DiffUtil
                  .objectToString(sourceStartTime),
                  DiffUtil.objectToString(targetStartTime)));
         }

         String sourceLogoffSetting = source == null ? null : source.logoffSetting;
         String targetLogoffSetting = target == null ? null : target.logoffSetting;
         if (!DiffUtil.equals(sourceLogoffSetting, targetLogoffSetting)) {
            result.add(new ChangeDescription(cNameLogoffSetting, ChangeType.MODIFY, DiffUtil
                  .objectToString(sourceLogoffSetting),
                  DiffUtil.objectToString(targetLogoffSetting)));
         }

         // Machines are left out of the diff, so a change to only the machine list yields an empty
         // result.
         Boolean sourceStopOnFirstError = source == null ? null : source.stopOnFirstError;
         Boolean targetStopOnFirstError = target == null ? null : target.stopOnFirstError;
         if (!DiffUtil.equals(sourceStopOnFirstError, targetStopOnFirstError)) {
            result.add(new ChangeDescription(cNameStopOnFirstError, ChangeType.MODIFY,
                  DiffUtil.objectToString(sourceStopOnFirstError),
                  DiffUtil.objectToString(targetStopOnFirstError)));
         }

         return result;
      }
   }
}
