/*
 * Maps dotted member names onto the fields of two virtual-machine data objects. One object holds
 * eight boolean incompatibility flags; the other holds a machine's identity, OS, hardware version,
 * vGPU type, reference id and a nested flags object. Each util builds its full member names once
 * from an optional prefix and then uses them to move named values in from DAL partial objects
 * (read) and out to them (write), to type-check query values, to look up member classes and to
 * diff objects field by field. The info util owns a reasons util whose prefix is the info's own
 * incompatibleReasons name, so each nested flag is addressed as that name, a dot and the flag.
 * update and read share setMember and differ only in the readOnly flag they pass.
 */
package com.vmware.vdi.vlsi.server.vdi.utils.virtualcenter;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualMachine.VirtualMachineIncompatibleReasons;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualMachine.VirtualMachineInfo;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.MachineOperatingSystem;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Serves as a namespace for the two nested util classes and declares no methods of its own.
 */
public interface VirtualMachineUtil {
   /**
    * Handles the eight flags of VirtualMachineIncompatibleReasons. Every flag is typed Boolean, so
    * setting, querying and class lookup follow one pattern per flag, and validate checks nothing.
    */
   class VirtualMachineIncompatibleReasonsUtil implements ServerUtil<VirtualMachineIncompatibleReasons> {
      /**
       * Either empty or the caller's prefix followed by a dot; it starts every member name below,
       * and the info util tests names against it with startsWith to decide whether they belong
       * here.
       */
      final private String prefix;

      /**
       * Full member names, fixed at construction. setMember, checkForQuery, getClass, write and
       * diff all compare or emit exactly these strings, so an incoming name must match including
       * its prefix.
       */
      final private String cNameInUseByLocalDesktop;
      final private String cNameInUseByNonLocalDesktop;
      final private String cNameViewComposerReplica;
      final private String cNameViewComposerBaseImage;
      final private String cNameUnsupportedOS;
      final private String cNameIncompatableGRIDvGPUs;
      final private String cNameInstantInternal;
      final private String cNameInstantCloneBaseImage;

      final public static boolean DEFAULT_INSTANT_INTERNAL = false;
      final public static boolean DEFAULT_INSTANT_CLONE_BASE_IMAGE = false;

      /**
       * With no prefix the member names are the bare field names, for example inUseByLocalDesktop.
       */
      public VirtualMachineIncompatibleReasonsUtil() {
         this(null);
      }

      public VirtualMachineIncompatibleReasonsUtil(String prefix) {
         // A null prefix yields no dot at all. A prefix of incompatibleReasons yields
         // incompatibleReasons. so the names become incompatibleReasons.unsupportedOS and so on.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // Each name is the prefix plus the field name; these strings are the keys used for DAL
         // attributes, query names and change descriptions alike.
         cNameInUseByLocalDesktop = this.prefix + "inUseByLocalDesktop";
         cNameInUseByNonLocalDesktop = this.prefix + "inUseByNonLocalDesktop";
         cNameViewComposerReplica = this.prefix + "viewComposerReplica";
         cNameViewComposerBaseImage = this.prefix + "viewComposerBaseImage";
         cNameUnsupportedOS = this.prefix + "unsupportedOS";
         cNameIncompatableGRIDvGPUs = this.prefix + "incompatableGRIDvGPUs";
         cNameInstantInternal = this.prefix + "instantInternal";
         cNameInstantCloneBaseImage = this.prefix + "instantCloneBaseImage";
      }

      /**
       * Returns the prefix with its trailing dot, or the empty string; the info util uses it for
       * startsWith matching of nested names.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Like each flag setter below, this rejects null with an invalid-argument fault and any
       * non-Boolean, such as the string "true", with an invalid-type fault. The field is written
       * only after both checks pass, so a failed call leaves data unchanged.
       */
      public void setInUseByLocalDesktop(VirtualMachineIncompatibleReasons data, Object value) {
         /* Check value is not null */
         if (value == null) {
            // The fault carries the full member name, prefix included, so a caller can tell which
            // nested flag failed.
            throw FaultUtil.createInvalidArgument(cNameInUseByLocalDesktop, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof Boolean) {
            data.inUseByLocalDesktop = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameInUseByLocalDesktop, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setInUseByNonLocalDesktop(VirtualMachineIncompatibleReasons data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameInUseByNonLocalDesktop, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof Boolean) {
            data.inUseByNonLocalDesktop = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameInUseByNonLocalDesktop, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setViewComposerReplica(VirtualMachineIncompatibleReasons data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameViewComposerReplica, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof Boolean) {
            data.viewComposerReplica = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameViewComposerReplica, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setViewComposerBaseImage(VirtualMachineIncompatibleReasons data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameViewComposerBaseImage, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof Boolean) {
            data.viewComposerBaseImage = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameViewComposerBaseImage, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setUnsupportedOS(VirtualMachineIncompatibleReasons data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameUnsupportedOS, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof Boolean) {
            data.unsupportedOS = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameUnsupportedOS, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setIncompatableGRIDvGPUs(VirtualMachineIncompatibleReasons data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameIncompatableGRIDvGPUs, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof Boolean) {
            data.incompatableGRIDvGPUs = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameIncompatableGRIDvGPUs, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setInstantInternal(VirtualMachineIncompatibleReasons data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameInstantInternal, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof Boolean) {
            data.instantInternal = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameInstantInternal, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setInstantCloneBaseImage(VirtualMachineIncompatibleReasons data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameInstantCloneBaseImage, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof Boolean) {
            data.instantCloneBaseImage = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(cNameInstantCloneBaseImage, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes one named value to its setter. When readOnly is true every recognized name is
       * rejected before its setter runs, and an unrecognized name is rejected as invalid. When it
       * is false, recognized names are set and unrecognized ones fall through every branch and are
       * ignored. A null name is rejected in both modes.
       */
      public void setMember(VirtualMachineIncompatibleReasons data, String name, Object value, boolean readOnly) {
         if (name == null) {
            // There is no name to report, so the fault names the member with the literal text
            // null.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameInUseByLocalDesktop)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setInUseByLocalDesktop(data, value);
         } else if (name.equals(cNameInUseByNonLocalDesktop)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setInUseByNonLocalDesktop(data, value);
         } else if (name.equals(cNameViewComposerReplica)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setViewComposerReplica(data, value);
         } else if (name.equals(cNameViewComposerBaseImage)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setViewComposerBaseImage(data, value);
         } else if (name.equals(cNameUnsupportedOS)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setUnsupportedOS(data, value);
         } else if (name.equals(cNameIncompatableGRIDvGPUs)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setIncompatableGRIDvGPUs(data, value);
         } else if (name.equals(cNameInstantInternal)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setInstantInternal(data, value);
         } else if (name.equals(cNameInstantCloneBaseImage)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setInstantCloneBaseImage(data, value);
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each map entry through setMember with readOnly set to true. The first entry,
       * whatever its name, therefore raises a fault, and only an empty map reaches validate.
       */
      public void update(VirtualMachineIncompatibleReasons data, Map<String, Object> updateData) {
         /* Update every property using the dictionary. */
         Iterator<Entry<String, Object>> iter = updateData.entrySet().iterator();
         while (iter.hasNext()) {
            Entry<String, Object> entry = iter.next();
            /* Update the property. */
            setMember(data, entry.getKey(), entry.getValue(), true);
         }

         /* Verify that the object is now in a consistent state. */
         validate(data);
      }

      public Class<VirtualMachineIncompatibleReasons> getDataObjectClass() {
         return VirtualMachineIncompatibleReasons.class;
      }

      public VirtualMachineIncompatibleReasons create() {
         return new VirtualMachineIncompatibleReasons();
      }

      /**
       * Copies every attribute that the entity definition lists for the partial object into data,
       * with readOnly false. Attributes whose names are not flags here are skipped, but a null or
       * non-Boolean value under a flag name still faults.
       */
      public void read(VirtualMachineIncompatibleReasons data, DALEntityDefinition entityDefn, DALPartialObject obj) {
         // Iterate over the DAL partial object
         Iterator<Entry<String, Object>> iter = entityDefn.entrySet(obj).iterator();
         while (iter.hasNext()) {
            Entry<String, Object> entry = iter.next();
            /* Update the property. */
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each flag only when the entity definition declares an attribute with that full
       * name, so a definition lacking some flags leaves them out of the partial object. Nothing is
       * read back or removed.
       */
      public void write(VirtualMachineIncompatibleReasons data, DALEntityDefinition entityDefn, DALPartialObject obj) {
         if (entityDefn.getAttrDefn(cNameInUseByLocalDesktop) != null) {
            entityDefn.setInPartialObject(obj, cNameInUseByLocalDesktop, data.inUseByLocalDesktop);
         }
         if (entityDefn.getAttrDefn(cNameInUseByNonLocalDesktop) != null) {
            entityDefn.setInPartialObject(obj, cNameInUseByNonLocalDesktop, data.inUseByNonLocalDesktop);
         }
         if (entityDefn.getAttrDefn(cNameViewComposerReplica) != null) {
            entityDefn.setInPartialObject(obj, cNameViewComposerReplica, data.viewComposerReplica);
         }
         if (entityDefn.getAttrDefn(cNameViewComposerBaseImage) != null) {
            entityDefn.setInPartialObject(obj, cNameViewComposerBaseImage, data.viewComposerBaseImage);
         }
         if (entityDefn.getAttrDefn(cNameUnsupportedOS) != null) {
            entityDefn.setInPartialObject(obj, cNameUnsupportedOS, data.unsupportedOS);
         }
         if (entityDefn.getAttrDefn(cNameIncompatableGRIDvGPUs) != null) {
            entityDefn.setInPartialObject(obj, cNameIncompatableGRIDvGPUs, data.incompatableGRIDvGPUs);
         }
         if (entityDefn.getAttrDefn(cNameInstantInternal) != null) {
            entityDefn.setInPartialObject(obj, cNameInstantInternal, data.instantInternal);
         }
         if (entityDefn.getAttrDefn(cNameInstantCloneBaseImage) != null) {
            entityDefn.setInPartialObject(obj, cNameInstantCloneBaseImage, data.instantCloneBaseImage);
         }
      }

      /**
       * Checks that a query value suits the named flag. The value is cast to Boolean, unboxed and
       * returned boxed again, and a failed cast becomes an invalid-type fault.
       */
      public Object checkForQuery(String name, Object data) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameInUseByLocalDesktop)) {
            try {
               return ((Boolean) data).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameInUseByNonLocalDesktop)) {
            try {
               return ((Boolean) data).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameViewComposerReplica)) {
            try {
               return ((Boolean) data).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameViewComposerBaseImage)) {
            try {
               return ((Boolean) data).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUnsupportedOS)) {
            try {
               return ((Boolean) data).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIncompatableGRIDvGPUs)) {
            try {
               return ((Boolean) data).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameInstantInternal)) {
            try {
               return ((Boolean) data).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameInstantCloneBaseImage)) {
            try {
               return ((Boolean) data).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else {
            // The bare prefix or a misspelled flag name ends here; the info util relies on this to
            // reject unknown nested names in queries.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports the Java type of a named flag, which is Boolean for every known name; any other
       * name, or null, raises a fault rather than returning null.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameInUseByLocalDesktop)) {
            return Boolean.class;
         } else if (name.equals(cNameInUseByNonLocalDesktop)) {
            return Boolean.class;
         } else if (name.equals(cNameViewComposerReplica)) {
            return Boolean.class;
         } else if (name.equals(cNameViewComposerBaseImage)) {
            return Boolean.class;
         } else if (name.equals(cNameUnsupportedOS)) {
            return Boolean.class;
         } else if (name.equals(cNameIncompatableGRIDvGPUs)) {
            return Boolean.class;
         } else if (name.equals(cNameInstantInternal)) {
            return Boolean.class;
         } else if (name.equals(cNameInstantCloneBaseImage)) {
            return Boolean.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * No cross-field rule applies to the flags, so any state is accepted; update and the info
       * util's validate still call this.
       */
      public void validate(VirtualMachineIncompatibleReasons data) {
      }

      /**
       * Compares the two objects flag by flag. It returns one MODIFY entry, in declaration order,
       * for each flag whose values differ under DiffUtil.equals, holding the full member name and
       * the string forms of the old and new values. A null object counts as having every flag
       * null, so diff(null, x) reports each flag of x that DiffUtil does not treat as equal to
       * null.
       */
      public List<ChangeDescription> diff(VirtualMachineIncompatibleReasons data1, VirtualMachineIncompatibleReasons data2) {
         /* Describe the changes to the object. */
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         {
            // Each block reads one field from both sides in its own scope, so the names v1 and v2
            // can be reused for every flag.
            Boolean v1 = (data1 == null) ? null : data1.inUseByLocalDesktop;
            Boolean v2 = (data2 == null) ? null : data2.inUseByLocalDesktop;
            // DiffUtil.equals decides equality, including how null compares with a set value; only
            // a mismatch adds an entry.
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameInUseByLocalDesktop, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            Boolean v1 = (data1 == null) ? null : data1.inUseByNonLocalDesktop;
            Boolean v2 = (data2 == null) ? null : data2.inUseByNonLocalDesktop;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameInUseByNonLocalDesktop, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            Boolean v1 = (data1 == null) ? null : data1.viewComposerReplica;
            Boolean v2 = (data2 == null) ? null : data2.viewComposerReplica;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameViewComposerReplica, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            Boolean v1 = (data1 == null) ? null : data1.viewComposerBaseImage;
            Boolean v2 = (data2 == null) ? null : data2.viewComposerBaseImage;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameViewComposerBaseImage, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            Boolean v1 = (data1 == null) ? null : data1.unsupportedOS;
            Boolean v2 = (data2 == null) ? null : data2.unsupportedOS;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameUnsupportedOS, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            Boolean v1 = (data1 == null) ? null : data1.incompatableGRIDvGPUs;
            Boolean v2 = (data2 == null) ? null : data2.incompatableGRIDvGPUs;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameIncompatableGRIDvGPUs, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            Boolean v1 = (data1 == null) ? null : data1.instantInternal;
            Boolean v2 = (data2 == null) ? null : data2.instantInternal;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameInstantInternal, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            Boolean v1 = (data1 == null) ? null : data1.instantCloneBaseImage;
            Boolean v2 = (data2 == null) ? null : data2.instantCloneBaseImage;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameInstantCloneBaseImage, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         return diffs;
      }
   }

   /**
    * Handles VirtualMachineInfo, which has eight scalar members stored directly plus the nested
    * incompatibleReasons object, whose flags are reached through the embedded reasons util. The
    * scalars differ in null policy: id, name and path reject null, as does incompatibleReasons.
    * operatingSystem, operatingSystemDisplayName, hardwareVersion, vGPUType and refId accept null
    * and clear the field.
    */
   class VirtualMachineInfoUtil implements ServerUtil<VirtualMachineInfo> {
      final private String prefix;

      final private String cNameId;
      final private String cNameName;
      final private String cNamePath;
      final private String cNameOperatingSystem;
      final private String cNameOperatingSystemDisplayName;
      final private String cNameHardwareVersion;
      final private String cNameVGPUType;
      final private String cNameIncompatibleReasons;

      /**
       * Created in the constructor with this util's incompatibleReasons name as its prefix, so its
       * own prefix is that name plus a dot. setMember, checkForQuery and getClass hand it any name
       * starting with that prefix, and write, validate and diff hand it the nested object.
       */
      private final VirtualMachineIncompatibleReasonsUtil incompatibleReasonsUtil;
      final private String cNameRefId;

      public VirtualMachineInfoUtil() {
         this(null);
      }

      /**
       * With prefix vm, the names become vm.id, vm.name and so on. The nested util gets prefix
       * vm.incompatibleReasons, which gives flag names like vm.incompatibleReasons.unsupportedOS.
       */
      public VirtualMachineInfoUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // These names must match the DAL attribute names exactly, because read routes them by
         // equals and write looks them up with getAttrDefn.
         cNameId = this.prefix + "id";
         cNameName = this.prefix + "name";
         cNamePath = this.prefix + "path";
         cNameOperatingSystem = this.prefix + "operatingSystem";
         cNameOperatingSystemDisplayName = this.prefix + "operatingSystemDisplayName";
         cNameHardwareVersion = this.prefix + "hardwareVersion";
         cNameVGPUType = this.prefix + "vGPUType";
         cNameIncompatibleReasons = this.prefix + "incompatibleReasons";

         // Must run after cNameIncompatibleReasons is assigned, since the nested prefix is built
         // from it.
         incompatibleReasonsUtil = new VirtualMachineIncompatibleReasonsUtil(cNameIncompatibleReasons);

         // refId depends only on this.prefix, so building it after the nested util changes
         // nothing.
         cNameRefId = this.prefix + "refId";
      }

      /**
       * Empty or ending with a dot, as built in the constructor.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Requires a non-null MachineId. Any other type raises an invalid-type fault and leaves the
       * field unchanged.
       */
      public void setId(VirtualMachineInfo data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof MachineId) {
            data.id = (MachineId) value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * name and path below must be non-null Strings. Their length and content are not checked, so
       * an empty string is accepted.
       */
      public void setName(VirtualMachineInfo data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof String) {
            data.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setPath(VirtualMachineInfo data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNamePath, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof String) {
            data.path = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNamePath, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike the identity members, null is allowed here and clears the field. The value is not
       * checked against the known operating systems here, only later in validate.
       */
      public void setOperatingSystem(VirtualMachineInfo data, Object value) {
         /* Check value is not null */
         if (value == null) {
            data.operatingSystem = null;
         } else if (value instanceof String) {
            data.operatingSystem = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameOperatingSystem, String.class, "Invalid argument type for this member.");
         }
      }

      public void setOperatingSystemDisplayName(VirtualMachineInfo data, Object value) {
         /* Check value is not null */
         if (value == null) {
            data.operatingSystemDisplayName = null;
         } else if (value instanceof String) {
            data.operatingSystemDisplayName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameOperatingSystemDisplayName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts only Integer, so a Long or a String carrying a number, such as 13L, raises an
       * invalid-type fault; null clears the field.
       */
      public void setHardwareVersion(VirtualMachineInfo data, Object value) {
         /* Check value is not null */
         if (value == null) {
            data.hardwareVersion = null;
         } else if (value instanceof Integer) {
            data.hardwareVersion = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameHardwareVersion, Integer.class, "Invalid argument type for this member.");
         }
      }

      public void setVGPUType(VirtualMachineInfo data, Object value) {
         /* Check value is not null */
         if (value == null) {
            data.vGPUType = null;
         } else if (value instanceof String) {
            data.vGPUType = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameVGPUType, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the whole nested object with the given one without validating its flags. Null is
       * rejected here, unlike the per-flag path through setMember, which creates the object on
       * demand.
       */
      public void setIncompatibleReasons(VirtualMachineInfo data, Object value) {
         /* Check value is not null */
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameIncompatibleReasons, "A null value is invalid.");
         }
         /* Check value is of the right type. */
         if (value instanceof VirtualMachineIncompatibleReasons) {
            data.incompatibleReasons = (VirtualMachineIncompatibleReasons) value;
         } else {
            throw FaultUtil.createInvalidType(cNameIncompatibleReasons, VirtualMachineIncompatibleReasons.class, "Invalid argument type for this member.");
         }
      }

      /**
       * An optional String like operatingSystem: null clears it and any other type raises a fault.
       */
      public void setRefId(VirtualMachineInfo data, Object value) {
         /* Check value is not null */
         if (value == null) {
            data.refId = null;
         } else if (value instanceof String) {
            data.refId = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Routes a name to the matching setter or, for a name under the nested prefix, to the
       * reasons util. The readOnly rule is the same as in the reasons util: true rejects every
       * name, while false sets known names and ignores unknown ones.
       */
      public void setMember(VirtualMachineInfo data, String name, Object value, boolean readOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(data, value);
         } else if (name.equals(cNameName)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setName(data, value);
         } else if (name.equals(cNamePath)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPath(data, value);
         } else if (name.equals(cNameOperatingSystem)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOperatingSystem(data, value);
         } else if (name.equals(cNameOperatingSystemDisplayName)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setOperatingSystemDisplayName(data, value);
         } else if (name.equals(cNameHardwareVersion)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setHardwareVersion(data, value);
         } else if (name.equals(cNameVGPUType)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setVGPUType(data, value);
         } else if (name.equals(cNameIncompatibleReasons)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setIncompatibleReasons(data, value);
         } else if (name.startsWith(incompatibleReasonsUtil.getPrefix())) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }

            // Creates an empty reasons object on first use, so a partial object carrying only some
            // flags can be read. This happens before delegation, so even an ignored unknown nested
            // name leaves a new empty object behind.
            if (data.incompatibleReasons == null) {
               data.incompatibleReasons = new VirtualMachineIncompatibleReasons();
            }
            // readOnly is passed on, though it is false whenever this line runs, because true has
            // already thrown above.
            incompatibleReasonsUtil.setMember(data.incompatibleReasons, name, value, readOnly);

         } else if (name.equals(cNameRefId)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRefId(data, value);
         } else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Behaves like the reasons util's update: readOnly is true for every entry, so the first
       * entry faults and only an empty map reaches validate.
       */
      public void update(VirtualMachineInfo data, Map<String, Object> updateData) {
         /* Update every property using the dictionary. */
         Iterator<Entry<String, Object>> iter = updateData.entrySet().iterator();
         while (iter.hasNext()) {
            Entry<String, Object> entry = iter.next();
            /* Update the property. */
            setMember(data, entry.getKey(), entry.getValue(), true);
         }

         /* Verify that the object is now in a consistent state. */
         validate(data);
      }

      public Class<VirtualMachineInfo> getDataObjectClass() {
         return VirtualMachineInfo.class;
      }

      public VirtualMachineInfo create() {
         return new VirtualMachineInfo();
      }

      /**
       * Fills data from a partial object. Flag attributes such as
       * incompatibleReasons.viewComposerReplica are routed into a nested object created on demand,
       * and attribute names unknown here are skipped. validate is not called, so values read here
       * are not checked against the operating-system list.
       */
      public void read(VirtualMachineInfo data, DALEntityDefinition entityDefn, DALPartialObject obj) {
         // Iterate over the DAL partial object
         Iterator<Entry<String, Object>> iter = entityDefn.entrySet(obj).iterator();
         while (iter.hasNext()) {
            Entry<String, Object> entry = iter.next();
            /* Update the property. */
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes each scalar only when the entity definition declares its name. For the nested
       * object it delegates only if the object exists, and the reasons util then makes its own
       * per-flag checks, so a null incompatibleReasons leaves every flag attribute unwritten.
       */
      public void write(VirtualMachineInfo data, DALEntityDefinition entityDefn, DALPartialObject obj) {
         if (entityDefn.getAttrDefn(cNameId) != null) {
            entityDefn.setInPartialObject(obj, cNameId, data.id);
         }
         if (entityDefn.getAttrDefn(cNameName) != null) {
            entityDefn.setInPartialObject(obj, cNameName, data.name);
         }
         if (entityDefn.getAttrDefn(cNamePath) != null) {
            entityDefn.setInPartialObject(obj, cNamePath, data.path);
         }
         if (entityDefn.getAttrDefn(cNameOperatingSystem) != null) {
            entityDefn.setInPartialObject(obj, cNameOperatingSystem, data.operatingSystem);
         }
         if (entityDefn.getAttrDefn(cNameOperatingSystemDisplayName) != null) {
            entityDefn.setInPartialObject(obj, cNameOperatingSystemDisplayName, data.operatingSystemDisplayName);
         }
         if (entityDefn.getAttrDefn(cNameHardwareVersion) != null) {
            entityDefn.setInPartialObject(obj, cNameHardwareVersion, data.hardwareVersion);
         }
         if (entityDefn.getAttrDefn(cNameVGPUType) != null) {
            entityDefn.setInPartialObject(obj, cNameVGPUType, data.vGPUType);
         }
         if (data.incompatibleReasons != null) {
            incompatibleReasonsUtil.write(data.incompatibleReasons, entityDefn, obj);
         }
         if (entityDefn.getAttrDefn(cNameRefId) != null) {
            entityDefn.setInPartialObject(obj, cNameRefId, data.refId);
         }
      }

      /**
       * Checks a query value for a named member by casting it to that member's type. A null value
       * passes any of these casts and is returned as null. The whole incompatibleReasons object
       * cannot be queried, but its individual flags can, through the nested util.
       */
      public Object checkForQuery(String name, Object data) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            try {
               return (MachineId) data;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, MachineId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameName)) {
            try {
               return (String) data;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNamePath)) {
            try {
               return (String) data;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameOperatingSystem)) {
            try {
               return (String) data;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameOperatingSystemDisplayName)) {
            try {
               return (String) data;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameHardwareVersion)) {
            try {
               return (Integer) data;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameVGPUType)) {
            try {
               return (String) data;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIncompatibleReasons)) {
            // A query must target a single flag such as incompatibleReasons.unsupportedOS rather
            // than the object.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(incompatibleReasonsUtil.getPrefix())) {
            // The nested util returns the reboxed Boolean or faults using the full dotted name.
            return incompatibleReasonsUtil.checkForQuery(name, data);

         } else if (name.equals(cNameRefId)) {
            try {
               return (String) data;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Unlike checkForQuery, this accepts the whole nested member and reports its data-object
       * class. Nested flag names report Boolean through the reasons util, and unknown names fault.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            return MachineId.class;
         } else if (name.equals(cNameName)) {
            return String.class;
         } else if (name.equals(cNamePath)) {
            return String.class;
         } else if (name.equals(cNameOperatingSystem)) {
            return String.class;
         } else if (name.equals(cNameOperatingSystemDisplayName)) {
            return String.class;
         } else if (name.equals(cNameHardwareVersion)) {
            return Integer.class;
         } else if (name.equals(cNameVGPUType)) {
            return String.class;
         } else if (name.equals(cNameIncompatibleReasons)) {
            return VirtualMachineIncompatibleReasons.class;
         } else if (name.startsWith(incompatibleReasonsUtil.getPrefix())) {
            return incompatibleReasonsUtil.getClass(name);

         } else if (name.equals(cNameRefId)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Accepts a null or empty operatingSystem; any other value must be one that
       * MachineOperatingSystem.contains recognizes, or the fault names the operatingSystem member.
       * The nested object, if present, is then validated too.
       */
      public void validate(VirtualMachineInfo data) {
         /* Check the validation of the complete object. */
         if (data.operatingSystem != null && !"".equals(data.operatingSystem)) {
            if (!MachineOperatingSystem.contains(data.operatingSystem)) {
               throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member");
            }
         }

         if (data.incompatibleReasons != null) {
            incompatibleReasonsUtil.validate(data.incompatibleReasons);
         }

      }

      /**
       * Builds the change list in member order, with the nested flags placed between vGPUType and
       * refId. A null object on either side compares as all-null fields, and the nested util
       * applies the same rule when one or both reasons objects are null.
       */
      public List<ChangeDescription> diff(VirtualMachineInfo data1, VirtualMachineInfo data2) {
         /* Describe the changes to the object. */
         List<ChangeDescription> diffs = new ArrayList<ChangeDescription>();
         {
            MachineId v1 = (data1 == null) ? null : data1.id;
            MachineId v2 = (data2 == null) ? null : data2.id;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            String v1 = (data1 == null) ? null : data1.name;
            String v2 = (data2 == null) ? null : data2.name;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            String v1 = (data1 == null) ? null : data1.path;
            String v2 = (data2 == null) ? null : data2.path;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNamePath, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            String v1 = (data1 == null) ? null : data1.operatingSystem;
            String v2 = (data2 == null) ? null : data2.operatingSystem;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameOperatingSystem, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            String v1 = (data1 == null) ? null : data1.operatingSystemDisplayName;
            String v2 = (data2 == null) ? null : data2.operatingSystemDisplayName;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameOperatingSystemDisplayName, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            Integer v1 = (data1 == null) ? null : data1.hardwareVersion;
            Integer v2 = (data2 == null) ? null : data2.hardwareVersion;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameHardwareVersion, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            String v1 = (data1 == null) ? null : data1.vGPUType;
            String v2 = (data2 == null) ? null : data2.vGPUType;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameVGPUType, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         {
            VirtualMachineIncompatibleReasons v1 = (data1 == null) ? null : data1.incompatibleReasons;
            VirtualMachineIncompatibleReasons v2 = (data2 == null) ? null : data2.incompatibleReasons;
            // No entry is made for the nested object as a whole. Its differences appear only as
            // per-flag entries named with the nested prefix, for example
            // incompatibleReasons.instantInternal.
            diffs.addAll(incompatibleReasonsUtil.diff(v1, v2));
         }

         {
            String v1 = (data1 == null) ? null : data1.refId;
            String v2 = (data2 == null) ? null : data2.refId;
            if (!DiffUtil.equals(v1, v2)) {
               diffs.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }
         }

         return diffs;
      }
   }

}
