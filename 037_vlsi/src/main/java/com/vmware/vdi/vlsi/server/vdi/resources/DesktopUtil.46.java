package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil
{
   /**
    * Maps dotted member names of a push image spec to its fields for setting, querying, storing
    * and diffing; nested settings and compute profile names are handed to their own helpers.
    */
   public static class PushImageSpecUtil implements ServerUtil<Desktop.PushImageSpec>
   {
      private final String prefix;
      private final String cNameParentVm;
      private final String cNameSnapshot;
      private final String cNameSettings;
      private final String cNameSelectivePushImage;
      private final String cNameMachines;
      private final String cNameComputeProfile;
      private final PushImageSettingsUtil settingsUtil;
      public static final boolean DEFAULT_SELECTIVE_PUSH_IMAGE = false;
      private final ComputeProfileSpecUtil computeProfileUtil;

      public PushImageSpecUtil()
      {
         this(null);
      }

      public PushImageSpecUtil(final String basePrefix)
      {
         if (basePrefix == null) {
            prefix = "";
         } else {
            // A non-null base gets a dot appended, so a base of "spec" yields member names like
            // "spec.parentVm"; a null base leaves the names unqualified, as in "parentVm".
            prefix = basePrefix + ".";
         }
         cNameParentVm = prefix + "parentVm";
         cNameSnapshot = prefix + "snapshot";
         cNameSettings = prefix + "settings";
         // The nested settings helper is built with "settings" (or "spec.settings") as its base,
         // so its members carry the prefix "settings." and setMember can route any name starting
         // with it to that helper.
         settingsUtil = new PushImageSettingsUtil(cNameSettings);
         cNameSelectivePushImage = prefix + "selectivePushImage";
         cNameMachines = prefix + "machines";
         cNameComputeProfile = prefix + "computeProfile";
         computeProfileUtil = new ComputeProfileSpecUtil(cNameComputeProfile);
      }

      public String getPrefix() { return prefix; }

      /**
       * Never returns null: a null machines array gives an empty list, which is also what write
       * stores for that attribute.
       */
      public List < MachineId> getMachines(final Desktop.PushImageSpec object) { List < MachineId> result = new ArrayList < MachineId> (); if (object.machines != null) {for (final MachineId val : object.machines) { result.add(val);} }return result; }
      /**
       * Parent VM, snapshot and settings reject null, while selectivePushImage, machines and
       * computeProfile accept null to clear the field.
       */
      public void setParentVm(final Desktop.PushImageSpec object, final Object value) { if (value == null) { throw FaultUtil.createInvalidArgument(cNameParentVm, "A null value is invalid."); } else if (value instanceof BaseImageVmId) { object.parentVm = (BaseImageVmId) value; } else { throw FaultUtil.createInvalidType(cNameParentVm, BaseImageVmId.class, "Invalid argument type for this member."); }}
      public void setSnapshot(final Desktop.PushImageSpec object, final Object value) { if (value == null) { throw FaultUtil.createInvalidArgument(cNameSnapshot, "A null value is invalid."); } else if (value instanceof BaseImageSnapshotId) { object.snapshot = (BaseImageSnapshotId) value; } else { throw FaultUtil.createInvalidType(cNameSnapshot, BaseImageSnapshotId.class, "Invalid argument type for this member."); }}
      public void setSettings(final Desktop.PushImageSpec object, final Object value) { if (value == null) { throw FaultUtil.createInvalidArgument(cNameSettings, "A null value is invalid."); } else if (value instanceof Desktop.PushImageSettings) { object.settings = (Desktop.PushImageSettings) value; } else { throw FaultUtil.createInvalidType(cNameSettings, Desktop.PushImageSettings.class, "Invalid argument type for this member."); }}
      /**
       * Null clears the flag instead of failing; DEFAULT_SELECTIVE_PUSH_IMAGE is not applied here.
       */
      public void setSelectivePushImage(final Desktop.PushImageSpec object, final Object value) { if (value == null) { object.selectivePushImage = null; } else if (value instanceof Boolean) { object.selectivePushImage = (Boolean) value; } else { throw FaultUtil.createInvalidType(cNameSelectivePushImage, Boolean.class, "Invalid argument type for this member."); }}
      /**
       * A List is passed to the typed overload, which converts it to an array, while an array is
       * stored as given; any other type is rejected naming the array type.
       */
      @SuppressWarnings("unchecked")
      public void setMachines(final Desktop.PushImageSpec object, final Object value) { if (value == null) { object.machines = null; } else if (value instanceof List) { setMachines(object, (List < MachineId>) value); } else if (value instanceof MachineId[]) { object.machines = (MachineId[]) value; } else { throw FaultUtil.createInvalidType(cNameMachines, MachineId[].class, "Invalid argument type for this member."); }}
      public void setComputeProfile(final Desktop.PushImageSpec object, final Object value) { if (value == null) { object.computeProfile = null; } else if (value instanceof Desktop.ComputeProfileSpec) { object.computeProfile = (Desktop.ComputeProfileSpec) value; } else { throw FaultUtil.createInvalidType(cNameComputeProfile, Desktop.ComputeProfileSpec.class, "Invalid argument type for this member."); }}
      /**
       * An empty list is stored as null, so an empty machine list and an absent one look the same
       * afterwards; getMachines turns either back into an empty list.
       */
      public void setMachines(final Desktop.PushImageSpec object, final List < MachineId> value) { if (value == null || value.isEmpty()) { object.machines = null; } else { object.machines = new MachineId[value.size()]; int index = 0; for (final MachineId entry : value) {
                        object.machines[index++] = entry;
                     }}}
   public void setMember(final Desktop.PushImageSpec object,
                      final String name,
                      final Object value,
                      boolean strict) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      if (name.equals(cNameParentVm)) {
         setParentVm(object, value);
      } else if (name.equals(cNameSnapshot)) {
         setSnapshot(object, value);
      } else if (name.equals(cNameSettings)) {
         setSettings(object, value);
      } else if (name.startsWith(settingsUtil.getPrefix())) {
         // A nested member can be set before any whole settings object exists, so one is created
         // on demand instead of failing on a null target.
         if (object.settings == null) {
            object.settings = new Desktop.PushImageSettings();
         }
         settingsUtil.setMember(object.settings, name, value, strict);
      } else if (name.equals(cNameSelectivePushImage)) {
         setSelectivePushImage(object, value);
      } else if (name.equals(cNameMachines)) {
         setMachines(object, value);
      } else if (name.equals(cNameComputeProfile)) {
         setComputeProfile(object, value);
      } else if (name.startsWith(computeProfileUtil.getPrefix())) {
         if (object.computeProfile == null) {
            object.computeProfile = new Desktop.ComputeProfileSpec();
         }
         computeProfileUtil.setMember(object.computeProfile, name, value, strict);
      } else if (strict) {
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
   }


   public void update(final Desktop.PushImageSpec object
   , final Map < String, Object> update)
   {
      // Each entry goes through strict setMember, so an unknown name throws partway and leaves the
      // earlier entries already applied to the object.
      for (final Map.Entry<String, Object> entry : update.entrySet()) {
         setMember(object, entry.getKey(), entry.getValue(), true);
      }
      // Validation runs only after all entries are applied, so it checks the combined result
      // rather than each single change.
      validate(object);
   }

    public Class<Desktop.PushImageSpec> getDataObjectClass() {
        return Desktop.PushImageSpec.class;
    }

    public Desktop.PushImageSpec create() {
        return new Desktop.PushImageSpec();
    }

    @SuppressWarnings("unchecked")
    public void read(
        final Desktop.PushImageSpec object,
        final DALEntityDefinition defn,
        final DALObjectStore.DALPartialObject partial)
    {
        // Stored attributes are read non-strictly, so names this spec does not know are ignored
        // rather than failing the load.
        for (final Map.Entry entry : (Set<Map.Entry>) (Set) defn.entrySet(partial)) {
            setMember(object, (String) entry.getKey(), entry.getValue(), false);
        }
    }

    public void write(
        final Desktop.PushImageSpec object,
        final DALEntityDefinition defn,
        final DALObjectStore.DALPartialObject partial)
    {
        // Simple members are written only when the entity definition declares that attribute; null
        // values are still written when it does.
        if (defn.getAttrDefn(cNameParentVm) != null) {
        defn.setInPartialObject(partial, cNameParentVm, object.parentVm);
        }
        if (defn.getAttrDefn(cNameSnapshot) != null) {
        defn.setInPartialObject(partial, cNameSnapshot, object.snapshot);
        }
        // Nested settings are delegated only when present, so a null settings object writes none
        // of its attributes.
        if (object.settings != null) {
            settingsUtil.write(object.settings, defn, partial);
        }
        if (defn.getAttrDefn(cNameSelectivePushImage) != null) {
        defn.setInPartialObject(partial, cNameSelectivePushImage, object.selectivePushImage);
        }
        if (defn.getAttrDefn(cNameMachines) != null) {
        // Machines are written as a list, never as null: a null array is stored as an empty list.
        final List < MachineId> value = getMachines(object);
        defn.setInPartialObject(partial, cNameMachines, value);
        }
        if (object.computeProfile != null) {
            computeProfileUtil.write(object.computeProfile, defn, partial);
        }
    }

    public Object checkForQuery(String name, Object value)
    {
        if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (name.equals(cNameParentVm)) {
            try {
                // A null value passes the cast and is returned as null; only a value of the wrong
                // type is turned into an invalid-type fault.
                return (BaseImageVmId) value;
            } catch (ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, BaseImageVmId.class, "Invalid argument type for this member.");
            }
        } else if (name.equals(cNameSnapshot)) {
            try {
                return (BaseImageSnapshotId) value;
            } catch (ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, BaseImageSnapshotId.class, "Invalid argument type for this member.");
            }
        } else if (name.equals(cNameSettings)) {
            // Whole nested objects cannot be query values; only their individual dotted members
            // can, through the nested helper below.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
        } else if (name.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.checkForQuery(name, value);
        } else if (name.equals(cNameSelectivePushImage)) {
            try {
                return (Boolean) value;
            } catch (ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
        } else if (name.equals(cNameMachines)) {
            // For machines, null becomes an empty list and an array is converted to a list, so
            // callers always get a List back on success.
            List < MachineId> result = null;
            if (value == null) {result = new ArrayList < MachineId> ();
                return result; }
            try {
       MachineId[] check = (MachineId[]) value;
                result = new ArrayList < MachineId> ();
                for (final MachineId val : check) {
                   result.add(val);
                }
                return result;
            } catch (ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, MachineId[].class, "Invalid argument type for this member.");
            }
        } else if (name.equals(cNameComputeProfile)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
        } else if (name.startsWith(computeProfileUtil.getPrefix())) {
            return computeProfileUtil.checkForQuery(name, value);
        } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }
    }

    public Class<?> getClass(String name)
    {
        if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (name.equals(cNameParentVm)) {
            return BaseImageVmId.class;
        } else if (name.equals(cNameSnapshot)) {
            return BaseImageSnapshotId.class;
        } else if (name.equals(cNameSettings)) {
            return Desktop.PushImageSettings.class;
        } else if (name.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.getClass(name);
        } else if (name.equals(cNameSelectivePushImage)) {
            return Boolean.class;
        } else if (name.equals(cNameMachines)) {
            return MachineId[].class;
        } else if (name.equals(cNameComputeProfile)) {
            return Desktop.ComputeProfileSpec.class;
        } else if (name.startsWith(computeProfileUtil.getPrefix())) {
            return computeProfileUtil.getClass(name);
        } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }
    }
        /**
         * Only nested objects are checked here; null nested objects are skipped, and simple
         * members get no further checks beyond those in the setters.
         */
        public void validate(final Desktop.PushImageSpec object) {
        if (object.settings != null) {
        	settingsUtil.validate(object.settings);
        }
        if (object.computeProfile != null) {
        	computeProfileUtil.validate(object.computeProfile);
        }
        }

    public List<ChangeDescription> diff(
        final Desktop.PushImageSpec object,
        final Desktop.PushImageSpec checkWith)
    {
        final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
        {
        // A null object on either side is treated as having all members null, so diffing against
        // null reports every set member as modified.
        final BaseImageVmId value1 = object == null ? null : object.parentVm;
        final BaseImageVmId value2 = checkWith == null ? null : checkWith.parentVm;
        if (!DiffUtil.equals(value1, value2)) {
            changeList.add(new ChangeDescription(cNameParentVm, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
        }
        }
        {
        final BaseImageSnapshotId value1 = object == null ? null : object.snapshot;
        final BaseImageSnapshotId value2 = checkWith == null ? null : checkWith.snapshot;
        if (!DiffUtil.equals(value1, value2)) {
            changeList.add(new ChangeDescription(cNameSnapshot, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
        }
        }
        {
        final Desktop.PushImageSettings value1 = object == null ? null : object.settings;
        final Desktop.PushImageSettings value2 = checkWith == null ? null : checkWith.settings;
        // Nested settings differences come from the nested helper, which receives the possibly
        // null values unchanged.
        changeList.addAll(settingsUtil.diff(value1, value2));
        }
        {
        final Boolean value1 = object == null ? null : object.selectivePushImage;
        final Boolean value2 = checkWith == null ? null : checkWith.selectivePushImage;
        if (!DiffUtil.equals(value1, value2)) {
            changeList.add(new ChangeDescription(cNameSelectivePushImage, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
        }
        }
        {
        final Desktop.ComputeProfileSpec value1 = object == null ? null : object.computeProfile;
        final Desktop.ComputeProfileSpec value2 = checkWith == null ? null : checkWith.computeProfile;
        changeList.addAll(computeProfileUtil.diff(value1, value2));
        }
        return changeList;
    }


   }


   /**
    * Same mapping as PushImageSpecUtil for the image management variant, which has a stream, a tag
    * and nested settings.
    */
   public static class ImageManagementPushImageSpecUtil implements ServerUtil<Desktop.ImageManagementPushImageSpec>
   {
      private final String prefix;
      private final String cNameImageManagementStream;
      private final String cNameImageManagementTag;
      private final String cNameSettings;
      private final PushImageSettingsUtil settingsUtil;

      public ImageManagementPushImageSpecUtil()
      {
         this(null);
      }

      public ImageManagementPushImageSpecUtil(final String basePrefix)
      {
         // The prefix rule matches PushImageSpecUtil: null gives bare names, otherwise the base
         // plus a dot.
         if (basePrefix == null) {
            prefix = "";
         } else {
            prefix = basePrefix + ".";
         }
         cNameImageManagementStream = prefix + "imageManagementStream";
         cNameImageManagementTag = prefix + "imageManagementTag";
         cNameSettings = prefix + "settings";
         settingsUtil = new PushImageSettingsUtil(cNameSettings);
      }

      public String getPrefix() { return prefix; }

      /**
       * Stream, tag and settings all reject null, so none of them can be cleared through
       * setMember.
       */
      public void setImageManagementStream(final Desktop.ImageManagementPushImageSpec object, final Object value) { if (value == null) { throw FaultUtil.createInvalidArgument(cNameImageManagementStream, "A null value is invalid."); } else if (value instanceof ImageManagementStreamId) { object.imageManagementStream = (ImageManagementStreamId) value; } else { throw FaultUtil.createInvalidType(cNameImageManagementStream, ImageManagementStreamId.class, "Invalid argument type for this member."); }}
      public void setImageManagementTag(final Desktop.ImageManagementPushImageSpec object, final Object value) { if (value == null) { throw FaultUtil.createInvalidArgument(cNameImageManagementTag, "A null value is invalid."); } else if (value instanceof ImageManagementTagId) { object.imageManagementTag = (ImageManagementTagId) value; } else { throw FaultUtil.createInvalidType(cNameImageManagementTag, ImageManagementTagId.class, "Invalid argument type for this member."); }}
      public void setSettings(final Desktop.ImageManagementPushImageSpec object, final Object value) { if (value == null) { throw FaultUtil.createInvalidArgument(cNameSettings, "A null value is invalid."); } else if (value instanceof Desktop.PushImageSettings) { object.settings = (Desktop.PushImageSettings) value; } else { throw FaultUtil.createInvalidType(cNameSettings, Desktop.PushImageSettings.class, "Invalid argument type for this member."); }}
   public void setMember(final Desktop.ImageManagementPushImageSpec object,
                      final String name,
                      final Object value,
                      boolean strict) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      if (name.equals(cNameImageManagementStream)) {
         setImageManagementStream(object, value);
      } else if (name.equals(cNameImageManagementTag)) {
         setImageManagementTag(object, value);
      } else if (name.equals(cNameSettings)) {
         setSettings(object, value);
      } else if (name.startsWith(settingsUtil.getPrefix())) {
         if (object.settings == null) {
            object.settings = new Desktop.PushImageSettings();
         }
         settingsUtil.setMember(object.settings, name, value, strict);
      } else if (strict) {
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }
   }


   public void update(final Desktop.ImageManagementPushImageSpec object
   , final Map < String, Object> update)
   {
      for (final Map.Entry<String, Object> entry : update.entrySet()) {
         setMember(object, entry.getKey(), entry.getValue(), true);
      }
      validate(object);
   }

    public Class<Desktop.ImageManagementPushImageSpec> getDataObjectClass() {
        return Desktop.ImageManagementPushImageSpec.class;
    }

    public Desktop.ImageManagementPushImageSpec create() {
        return new Desktop.ImageManagementPushImageSpec();
    }

    @SuppressWarnings("unchecked")
    public void read(
        final Desktop.ImageManagementPushImageSpec object,
        final DALEntityDefinition defn,
        final DALObjectStore.DALPartialObject partial)
    {
        // Non-strict reading means stored attributes unknown to this spec are skipped silently.
        for (final Map.Entry entry : (Set<Map.Entry>) (Set) defn.entrySet(partial)) {
            setMember(object, (String) entry.getKey(), entry.getValue(), false);
        }
    }

    public void write(
        final Desktop.ImageManagementPushImageSpec object,
        final DALEntityDefinition defn,
        final DALObjectStore.DALPartialObject partial)
    {
        // Stream and tag are written only if the definition declares them, even when their values
        // are null.
        if (defn.getAttrDefn(cNameImageManagementStream) != null) {
        defn.setInPartialObject(partial, cNameImageManagementStream, object.imageManagementStream);
        }
        if (defn.getAttrDefn(cNameImageManagementTag) != null) {
        defn.setInPartialObject(partial, cNameImageManagementTag, object.imageManagementTag);
        }
        // Settings attributes are written only when a settings object exists.
        if (object.settings != null) {
            settingsUtil.write(object.settings, defn, partial);
        }
    }

    public Object checkForQuery(String name, Object value)
    {
        if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (name.equals(cNameImageManagementStream)) {
            try {
                // Null passes the cast and is returned; only a wrong type raises the invalid-type
                // fault.
                return (ImageManagementStreamId) value;
            } catch (ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, ImageManagementStreamId.class, "Invalid argument type for this member.");
            }
        } else if (name.equals(cNameImageManagementTag)) {
            try {
                return (ImageManagementTagId) value;
            } catch (ClassCastException ex) {
                throw FaultUtil.createInvalidType(name, ImageManagementTagId.class, "Invalid argument type for this member.");
            }
        } else if (name.equals(cNameSettings)) {
            // Whole settings objects cannot be queried; only their dotted members, via the nested
            // helper.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
        } else if (name.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.checkForQuery(name, value);
        } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }
    }

    public Class<?> getClass(String name)
    {
        if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
        }
        if (name.equals(cNameImageManagementStream)) {
            return ImageManagementStreamId.class;
        } else if (name.equals(cNameImageManagementTag)) {
            return ImageManagementTagId.class;
        } else if (name.equals(cNameSettings)) {
            return Desktop.PushImageSettings.class;
        } else if (name.startsWith(settingsUtil.getPrefix())) {
            return settingsUtil.getClass(name);
        } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }
    }
        /**
         * Only the nested settings are validated, and only when present.
         */
        public void validate(final Desktop.ImageManagementPushImageSpec object) {
        if (object.settings != null) {
        	settingsUtil.validate(object.settings);
        }
        }

    public List<ChangeDescription> diff(
        final Desktop.ImageManagementPushImageSpec object,
        final Desktop.ImageManagementPushImageSpec checkWith)
    {
        final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
        {
        // A null spec on either side counts as all members null, so each non-null member on the
        // other side is reported as modified.
        final ImageManagementStreamId value1 = object == null ? null : object.imageManagementStream;
        final ImageManagementStreamId value2 = checkWith == null ? null : checkWith.imageManagementStream;
        if (!DiffUtil.equals(value1, value2)) {
            changeList.add(new ChangeDescription(cNameImageManagementStream, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
        }
        }
        {
        final ImageManagementTagId value1 = object == null ? null : object.imageManagementTag;
        final ImageManagementTagId value2 = checkWith == null ? null : checkWith.imageManagementTag;
        if (!DiffUtil.equals(value1, value2)) {
            changeList.add(new ChangeDescription(cNameImageManagementTag, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(value1), DiffUtil.objectToString(value2)));
        }
        }
        {
        final Desktop.PushImageSettings value1 = object == null ? null : object.settings;
        final Desktop.PushImageSettings value2 = checkWith == null ? null : checkWith.settings;
        changeList.addAll(settingsUtil.diff(value1, value2));
        }
        return changeList;
    }


   }

}
