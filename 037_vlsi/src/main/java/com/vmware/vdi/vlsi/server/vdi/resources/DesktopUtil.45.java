package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides bindings from {@link Desktop} and related structures
 * to arrays of serialized attribute/value pairs: type independent routines
 * to map resources to DAL entries and back
 **/
public interface DesktopUtil {
/**
 * Pojo util for dto
 */
@Deprecated
class RecomposeSpecUtil implements ServerUtil<Desktop.RecomposeSpec>
{
   /**
    * Holds either an empty string or the caller's prefix followed by a dot, never null.
    */
   private final String prefix;

   private final String cNameParentVm;
   private final String cNameSnapshot;
   private final String cNameStartTime;
   private final String cNameLogoffSetting;
   private final String cNameStopOnFirstError;
   private final String cNameMachines;
   private final String cNameChangeImageForNewVMs;


   public final static boolean DEFAULT_STOP_ON_FIRST_ERROR = true;
   public final static boolean DEFAULT_CHANGE_IMAGE_FOR_NEW_V_MS = true;

   /**
    * ctor
    */
   public RecomposeSpecUtil() {
      this(null);
   }

   /**
    * ctor need to allow for members to be namespaced. The namespace
    * is lightly effected and is intended for null / non-distinct in most
    * cases
    * @param _prefix the namespace prefix for the member names
    */
   public RecomposeSpecUtil(String _prefix) {
      // A null prefix leaves member names bare ("parentVm"), while a prefix such as "spec" yields
      // "spec.parentVm". Every cName field below is derived from it, so names passed to setMember,
      // checkForQuery and getClass must carry the same prefix.
      if (_prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = _prefix +".";
      }

      cNameParentVm = prefix + "parentVm";
      cNameSnapshot = prefix + "snapshot";
      cNameStartTime = prefix + "startTime";
      cNameLogoffSetting = prefix + "logoffSetting";
      cNameStopOnFirstError = prefix + "stopOnFirstError";
      cNameMachines = prefix + "machines";
      cNameChangeImageForNewVMs = prefix + "changeImageForNewVMs";
   }

   public String getPrefix() {
      return prefix;
   }

   /**
    * Always returns a new list, empty when machines is null, so callers may modify it without
    * touching the spec.
    */
   public List<MachineId> getMachines(Desktop.RecomposeSpec rss) {
      ArrayList<MachineId> machines = new ArrayList<MachineId>();

      if(rss.machines == null) {
         return machines;
      }

      for(MachineId machine : rss.machines) {
         machines.add(machine);
      }

      return machines;
   }

   /**
    * Set member: parentVm
    *
    * @param rss spec to update
    * @param val new value
    */
   public void setParentVm(Desktop.RecomposeSpec rss, Object val) {
      // parentVm is required, so null is rejected rather than clearing the member.
      if (val == null) {
         throw FaultUtil.createInvalidArgument(cNameParentVm, "A null value is invalid.");
      } else if (!(val instanceof BaseImageVmId)) {
         throw FaultUtil.createInvalidType(cNameParentVm, BaseImageVmId.class, "Invalid argument type for this member.");
      } else {
         rss.parentVm =  (BaseImageVmId)val;
      }
   }

   /**
    * Set member: snapshot
    * @param rss spec to update
    * @param val new value, must not be null
    */
   public void setSnapshot(Desktop.RecomposeSpec rss, Object val) {
      if (val == null) {
         throw FaultUtil.createInvalidArgument(cNameSnapshot, "A null value is invalid.");
      } else if (!(val instanceof BaseImageSnapshotId)) {
         throw FaultUtil.createInvalidType(cNameSnapshot, BaseImageSnapshotId.class, "Invalid argument type for this member.");
      } else {
         rss.snapshot =  (BaseImageSnapshotId) val;
      }
   }

   /**
    * Set member: startTime
    * @param rss spec to update
    * @param val new value which may be null or not
    */
   public void setStartTime(Desktop.RecomposeSpec rss, Object val) {
      // Null is accepted and clears startTime.
      if (val == null) {
         rss.startTime =  null;
      } else if (!(val instanceof Calendar)) {
         throw FaultUtil.createInvalidType(cNameStartTime, Calendar.class, "Invalid argument type for this member.");
      } else {
         rss.startTime =  (Calendar) val;
      }
   }

   /**
    * Set member: logoffSetting
    * @param rss spec to update
    * @param val new value, must not be null
    */
   public void setLogoffSetting(Desktop.RecomposeSpec rss, Object val) {
      // Only the type is checked here. Membership in the logoff policy values is enforced later by
      // validate.
      if (val == null) {
         throw FaultUtil.createInvalidArgument(cNameLogoffSetting, "A null value is invalid.");
      } else if (!(val instanceof String)) {
         throw FaultUtil.createInvalidType(cNameLogoffSetting, String.class, "Invalid argument type for this member.");
      } else {
         rss.logoffSetting =  (String) val;
      }
   }

   /**
    * Set member: stopOnFirstError
    * @param rss spec to update
    * @param val new value
    */
   public void setStopOnFirstError(Desktop.RecomposeSpec rss, Object val) {
      if (val == null) {
         throw FaultUtil.createInvalidArgument(cNameStopOnFirstError, "A null value is invalid.");
      } else if (!(val instanceof Boolean)) {
         throw FaultUtil.createInvalidType(cNameStopOnFirstError, Boolean.class, "Invalid argument type for this member.");
      } else {
         rss.stopOnFirstError =  (Boolean) val;
      }
   }

   /**
    * Set member: machines
    * @param rss spec to update
    * @param val new value, a list or an array, must not be null
    */
   public void setMachines(Desktop.RecomposeSpec rss, Object val) {
      if (val == null) {
         throw FaultUtil.createInvalidArgument(cNameMachines, "A null value is invalid.");
      } else if (val instanceof List) {
         // The List check comes before the array check, so a list goes to the typed overload,
         // which turns an empty list into a null array.
         setMachines(rss, (List<MachineId>) val);
      } else if (!(val instanceof MachineId[])) {
         throw FaultUtil.createInvalidType(cNameMachines, MachineId[].class, "Invalid argument type for this member.");
      } else {
         rss.machines =  (MachineId[]) val;
      }
   }

   /**
    * Set member: changeImageForNewVMs
    * @param rss spec to update
    * @param val new value which may be null or not
    */
   public void setChangeImageForNewVMs(Desktop.RecomposeSpec rss, Object val) {
      // Null is accepted and clears changeImageForNewVMs.
      if (val == null) {
         rss.changeImageForNewVMs =  null;
      } else if (!(val instanceof Boolean)) {
         throw FaultUtil.createInvalidType(cNameChangeImageForNewVMs, Boolean.class, "Invalid argument type for this member.");
      } else {
         rss.changeImageForNewVMs =  (Boolean) val;
      }
   }

   /**
    * Set member: machines
    * @param rss spec to update
    * @param val list containing the list MachineId
    */
   public void setMachines(Desktop.RecomposeSpec rss, List<MachineId> val) {
      // Null and empty both store a null array, so getMachines and write later report an empty
      // list for either case.
      if (val == null || val.isEmpty()) {
         rss.machines =  null;
      } else {
         // The list is copied into a new array, so later changes to the caller's list do not reach
         // the spec.
         rss.machines = new MachineId[val.size()];
         int i = 0;
         for (MachineId one : val) {
            rss.machines[i] = one;
            i++;
         }
      }
   }

   /**
    * Set the member named by the key of the key/value pair
    * into the {@link Desktop.RecomposeSpec}.
    *
    * Implementation is coded directly rather than using brute-force reflection to minimize
    * risk and morph.
    *
    * @param rss spec to update
    * @param name the (prefixed) member name
    *            @Nullable
    * @param val the value to be assigned
    *            @Nullable
    * @param throwOnInvalid whether an unknown member name raises a fault
    */
   public void setMember(Desktop.RecomposeSpec rss, String name, Object val, boolean throwOnInvalid) {
      // A null name faults even when throwOnInvalid is false, so read still rejects it.
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      if (name.equals(cNameParentVm)) {
         setParentVm(rss, val);
      } else if (name.equals(cNameSnapshot)) {
         setSnapshot(rss, val);
      } else if (name.equals(cNameStartTime)) {
         setStartTime(rss, val);
      } else if (name.equals(cNameLogoffSetting)) {
         setLogoffSetting(rss, val);
      } else if (name.equals(cNameStopOnFirstError)) {
         setStopOnFirstError(rss, val);
      } else if (name.equals(cNameChangeImageForNewVMs)) {
         setChangeImageForNewVMs(rss, val);
      } else if (name.equals(cNameMachines)) {
         setMachines(rss, val);
      } else if (throwOnInvalid){
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
   }

   /**
    * Update this spec (rss) with the member name/value of the associated map
    * member
    *
    * @param rss update using change description
    * @param values the entries to apply
    */
   public void update(Desktop.RecomposeSpec rss, Map<String, Object> values) {
      for (Map.Entry<String, Object> entry : values.entrySet()) {
         // Unknown names fault here, unlike read. validate runs only after every entry is applied,
         // so the order of map entries does not matter. A map without logoffSetting is validated
         // against whatever value the spec already holds.
         setMember(rss, entry.getKey(), entry.getValue(), true);
      }
      // Only logoffSetting is checked as a whole. The other members were already type-checked by
      // their setters.
      validate(rss);
   }

   // ********* ServerUtil interface

   /**
    * @see com.vmware.vdi.vlsi.server.ServerUtil#getDataObjectClass() which
    * is the dependent class
    *
    */
   @Override
   public Class<Desktop.RecomposeSpec> getDataObjectClass() {
      return Desktop.RecomposeSpec.class;
   }

   /**
    * @see com.vmware.vdi.vlsi.server.ServerUtil#create() creates an empty instance of the dependent
    *  <c>RecomposeSpec</c> class
    */
   @Override
   public Desktop.RecomposeSpec create() {
      return new Desktop.RecomposeSpec();
   }

   /**
    * @see com.vmware.vdi.vlsi.server.ServerUtil#read(Object, DALEntityDefinition, DALPartialObject)
    * for details
    */
   @Override
   public void read(Desktop.RecomposeSpec rss, DALEntityDefinition def, DALObjectStore.DALPartialObject values) {
      // The raw Set cast only re-types the entries the definition returns. Unknown attribute names
      // are passed with throwOnInvalid false, so extra attributes in the stored object are ignored
      // rather than faulting the read.
      for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) def.entrySet(values)) {
         setMember(rss, entry.getKey(), entry.getValue(), false);
      }
   }

   /**
    * @see com.vmware.vdi.vlsi.server.ServerUtil#write(Object, DALEntityDefinition, DALPartialObject) for details
    */
   @Override
   public void write(Desktop.RecomposeSpec opst, DALEntityDefinition def, DALObjectStore.DALPartialObject result) {
      // Write every field the definition knows, even when its value is null.
      if (def.getAttrDefn(cNameParentVm) != null) {
         def.setInPartialObject(result, cNameParentVm, opst.parentVm);
      }
      if (def.getAttrDefn(cNameSnapshot) != null) {
         def.setInPartialObject(result, cNameSnapshot, opst.snapshot);
      }
      if (def.getAttrDefn(cNameStartTime) != null) {
         def.setInPartialObject(result, cNameStartTime, opst.startTime);
      }
      if (def.getAttrDefn(cNameLogoffSetting) != null) {
         def.setInPartialObject(result, cNameLogoffSetting, opst.logoffSetting);
      }
      if (def.getAttrDefn(cNameStopOnFirstError) != null) {
         def.setInPartialObject(result, cNameStopOnFirstError, opst.stopOnFirstError);
      }
      if (def.getAttrDefn(cNameMachines) != null) {
         // Machines are written as a List built by getMachines rather than as the stored array,
         // and a null array is written as an empty list.
         def.setInPartialObject(result, cNameMachines, getMachines(opst));
      }
      if (def.getAttrDefn(cNameChangeImageForNewVMs) != null) {
         def.setInPartialObject(result, cNameChangeImageForNewVMs, opst.changeImageForNewVMs);
      }
   }

   /**
    * @see com.vmware.vdi.vlsi.server.ServerUtil#checkForQuery(String, Object) for details
    */
   @Override
   public Object checkForQuery(String memberName, Object val) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      if (memberName.equals(cNameParentVm)) {
         try {
            // Casting null succeeds, so a null value passes through unchanged for this and the
            // other single-valued members.
            return (BaseImageVmId) val;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, BaseImageVmId.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameSnapshot)) {
         try {
            return (BaseImageSnapshotId) val;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, BaseImageSnapshotId.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameStartTime)) {
         try {
            return (Calendar) val;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, Calendar.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameLogoffSetting)) {
         try {
            return (String) val;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameStopOnFirstError)) {
         try {
            // This member is returned unboxed as a primitive boolean, unlike changeImageForNewVMs,
            // which is returned as a Boolean.
            return ((Boolean) val).booleanValue();
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameChangeImageForNewVMs)) {
         try {
            return (Boolean) val;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
         }
      } else if (memberName.equals(cNameMachines)) {
         List<MachineId> machines = new ArrayList<MachineId>();

         // A null query value yields an empty list, matching how getMachines represents a spec
         // with no machines.
         if(val == null) {
            return machines;
         }

         try {
            // The value must be an array here; a List fails the cast and faults, unlike
            // setMachines, which accepts both.
            MachineId[] machs = (MachineId[]) val;

            for(MachineId mach : machs) {
               machines.add(mach);
            }

            return machines;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, MachineId[].class, "Invalid argument type for this member.");
         }
      }
      // Reached only when no member name matched, since every matching branch returns or throws.
      throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
   }

   /**
    * @see com.vmware.vdi.vlsi.server.ServerUtil#getClass(String) for details
    */
   @Override
   public Class<?> getClass(String memberName) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      if (memberName.equals(cNameParentVm)) {
         return BaseImageVmId.class;
      } else if (memberName.equals(cNameSnapshot)) {
         return BaseImageSnapshotId.class;
      } else if (memberName.equals(cNameStartTime)) {
         return Calendar.class;
      } else if (memberName.equals(cNameLogoffSetting)) {
         return String.class;
      } else if (memberName.equals(cNameStopOnFirstError)) {
         return Boolean.class;
      } else if (memberName.equals(cNameChangeImageForNewVMs)) {
         return Boolean.class;
      } else if (memberName.equals(cNameMachines)) {
         // The declared type is the array, even though write stores machines as a List.
         return MachineId[].class;
      }
      throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
   }

   /**
    * Validation method. Applied after an update.
    *
    * @param rss the object to validate
    */
   public void validate(Desktop.RecomposeSpec rss)
   {
      // Rejects any logoffSetting that is not one of the DesktopConstants.OperationLogoffPolicy
      // values.
      if (!DesktopConstants.OperationLogoffPolicy.contains(rss.logoffSetting)) {
         throw FaultUtil.createInvalidArgument(cNameLogoffSetting, "Invalid value for member");
      }
   }

   /**
    * @see com.vmware.vdi.vlsi.server.ServerUtil#diff(Object, Object)
    */
   @Override
   public List<ChangeDescription> diff(Desktop.RecomposeSpec obj1, Desktop.RecomposeSpec obj2) {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
      // One variable is reused for each entry, and every change is added to the list before it is
      // reassigned.
      ChangeDescription change = null;

      // A null spec is treated as having every member null, so a diff against null reports each
      // non-null member of the other spec.
      BaseImageVmId old_parentVm = (obj1 != null) ? obj1.parentVm : null;
      BaseImageVmId new_parentVm = (obj2 != null) ? obj2.parentVm : null;
      if(!DiffUtil.equals(old_parentVm, new_parentVm)) {
         // Every difference is reported as MODIFY, including a member going from null to a value
         // or back. Values are compared and recorded in their string form.
         change = new ChangeDescription(cNameParentVm, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_parentVm), DiffUtil.objectToString(new_parentVm));
         changes.add(change);
      }

      BaseImageSnapshotId old_snapshot = (obj1 != null) ? obj1.snapshot : null;
      BaseImageSnapshotId new_snapshot = (obj2 != null) ? obj2.snapshot : null;
      if(!DiffUtil.equals(old_snapshot, new_snapshot)) {
         change = new ChangeDescription(cNameSnapshot, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_snapshot), DiffUtil.objectToString(new_snapshot));
         changes.add(change);
      }

      // Finally compare everything else
      Calendar old_startTime = (obj1 != null) ? obj1.startTime : null;
      Calendar new_startTime = (obj2 != null) ? obj2.startTime : null;
      if(!DiffUtil.equals(old_startTime, new_startTime)) {
         change = new ChangeDescription(cNameStartTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_startTime), DiffUtil.objectToString(new_startTime));
         changes.add(change);
      }

      String old_logoffSetting = (obj1 != null) ? obj1.logoffSetting : null;
      String new_logoffSetting = (obj2 != null) ? obj2.logoffSetting : null;
      if(!DiffUtil.equals(old_logoffSetting, new_logoffSetting)) {
         change = new ChangeDescription(cNameLogoffSetting, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_logoffSetting), DiffUtil.objectToString(new_logoffSetting));
         changes.add(change);
      }

      Boolean old_stopOnFirstError = (obj1 != null) ? obj1.stopOnFirstError : null;
      Boolean new_stopOnFirstError = (obj2 != null) ? obj2.stopOnFirstError : null;
      if(!DiffUtil.equals(old_stopOnFirstError, new_stopOnFirstError)) {
         change = new ChangeDescription(cNameStopOnFirstError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_stopOnFirstError), DiffUtil.objectToString(new_stopOnFirstError));
         changes.add(change);
      }

      Boolean old_changeImageForNewVMs = (obj1 != null) ? obj1.changeImageForNewVMs : null;
      Boolean new_changeImageForNewVMs = (obj2 != null) ? obj2.changeImageForNewVMs : null;
      if(!DiffUtil.equals(old_changeImageForNewVMs, new_changeImageForNewVMs)) {
         change = new ChangeDescription(cNameChangeImageForNewVMs, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_changeImageForNewVMs), DiffUtil.objectToString(new_changeImageForNewVMs));
         changes.add(change);
      }

      return changes;
   }
}
}
