package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.NonPersistentDiskSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.SpaceReclamationSettings;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public interface DesktopUtil {

   class NonPersistentDiskSettingsUtil implements ServerUtil<NonPersistentDiskSettings> {
      private final String prefix;
      private final String cNameRedirectDisposableFiles;
      private final String cNameDiskSizeMB;
      private final String cNameDiskDriveLetter;

      public static final boolean DEFAULT_REDIRECT_DISPOSABLE_FILES = true;
      public static final int DEFAULT_DISK_SIZE_MB = 4096;
      public static final String DEFAULT_DISK_DRIVE_LETTER = "Auto";

      public NonPersistentDiskSettingsUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare member names; otherwise names are qualified, e.g. prefix "npd"
       * gives "npd.diskSizeMB". These names must match the attribute names of the entity
       * definition.
       */
      public NonPersistentDiskSettingsUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }

         cNameRedirectDisposableFiles = prefix + "redirectDisposableFiles";
         cNameDiskSizeMB = prefix + "diskSizeMB";
         cNameDiskDriveLetter = prefix + "diskDriveLetter";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null is rejected because the target field is a primitive boolean and has no unset state.
       */
      public void setRedirectDisposableFiles(NonPersistentDiskSettings ndc, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameRedirectDisposableFiles, "A null value is invalid.");
         }

         if (value instanceof Boolean) {
            ndc.redirectDisposableFiles = ((Boolean) value).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(cNameRedirectDisposableFiles, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Only an Integer is accepted, with no widening from Long or Short; null clears the size.
       */
      public void setDiskSizeMB(NonPersistentDiskSettings ndc, Object value) {
         if (value != null) {
            if (value instanceof Integer) {
               ndc.diskSizeMB = (Integer) value;
            } else {
               throw FaultUtil.createInvalidType(cNameDiskSizeMB, Integer.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            ndc.diskSizeMB = null;
         }
      }

      public void setDiskDriveLetter(NonPersistentDiskSettings ndc, Object value) {
         if (value != null) {
            if (value instanceof String) {
               ndc.diskDriveLetter = (String) value;
            } else {
               throw FaultUtil.createInvalidType(cNameDiskDriveLetter, String.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            ndc.diskDriveLetter = null;
         }
      }

      public void setMember(NonPersistentDiskSettings ndc, String name, Object value, boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameRedirectDisposableFiles)) {
            // This member can be set at creation or when read from the store, but any update
            // request that names it fails, even one repeating the current value.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }

            setRedirectDisposableFiles(ndc, value);
         } else if (name.equals(cNameDiskSizeMB)) {
            setDiskSizeMB(ndc, value);
         } else if (name.equals(cNameDiskDriveLetter)) {
            setDiskDriveLetter(ndc, value);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies every parameter before validating, so validation sees the combined result; a
       * failure part way can leave earlier members already changed on ndc. An empty map only
       * re-validates.
       */
      public void update(NonPersistentDiskSettings ndc,
                         Map<String, Object> queryParams) {
         for (Map.Entry<String, Object> param : queryParams.entrySet()) {
            setMember(ndc, param.getKey(), param.getValue(), true);
         }

         validate(ndc);
      }

      @Override
      public Class<NonPersistentDiskSettings> getDataObjectClass() {
         return NonPersistentDiskSettings.class;
      }

      @Override
      public NonPersistentDiskSettings create() {
         return new NonPersistentDiskSettings();
      }

      @Override
      public void read(NonPersistentDiskSettings ndc,
                       DALEntityDefinition entityDef, DALObjectStore.DALPartialObject dalObject) {
         Set<Map.Entry<String, Object>> fields = entityDef.entrySet(dalObject);

         for (Map.Entry<String, Object> fieldEntry : fields) {
            setMember(ndc, fieldEntry.getKey(), fieldEntry.getValue(), false);
         }
      }

      @Override
      public void write(NonPersistentDiskSettings ndc, DALEntityDefinition entityDef,
                        DALObjectStore.DALPartialObject dalObject) {
         if (entityDef.getAttrDefn(cNameRedirectDisposableFiles) != null) {
            entityDef.setInPartialObject(dalObject, cNameRedirectDisposableFiles,
                                         ndc.redirectDisposableFiles);
         }

         if (entityDef.getAttrDefn(cNameDiskSizeMB) != null) {
            entityDef.setInPartialObject(dalObject, cNameDiskSizeMB, ndc.diskSizeMB);
         }

         if (entityDef.getAttrDefn(cNameDiskDriveLetter) != null) {
            entityDef.setInPartialObject(dalObject, cNameDiskDriveLetter, ndc.diskDriveLetter);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameRedirectDisposableFiles)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameDiskSizeMB)) {
            try {
               return (Integer) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameDiskDriveLetter)) {
            try {
               return (String) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameRedirectDisposableFiles)) {
            return Boolean.class;
         } else if (name.equals(cNameDiskSizeMB)) {
            return Integer.class;
         } else if (name.equals(cNameDiskDriveLetter)) {
            return String.class;
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(NonPersistentDiskSettings ndc) {
         // The empty-string test compares a String with an Integer, so it never matches; only the
         // null check and the 512 MB floor decide. With redirection on, null is rejected by the
         // next check instead.
         if (ndc.diskSizeMB != null && !"".equals(ndc.diskSizeMB) && ndc.diskSizeMB < 512) {
            throw FaultUtil.createInvalidArgument(cNameDiskSizeMB, "Invalid value for member");
         }
         // redirectDisposableFiles is a primitive boolean, so a settings object with redirection
         // enabled must carry a disk size; with redirection off, a null size passes.
         if (ndc.diskSizeMB == null && ndc.redirectDisposableFiles == true) {
            throw FaultUtil.createInvalidArgument(cNameDiskSizeMB, "A null value is invalid.");
         }

         // Accepts exactly "Auto" or one upper-case letter D through Z; "auto", "C" or "DE" fail.
         // The empty string skips the pattern check and is accepted.
         if (ndc.diskDriveLetter != null && !"".equals(ndc.diskDriveLetter)
             && !Pattern.matches("Auto|[D-Z]", ndc.diskDriveLetter)) {
            throw FaultUtil.createInvalidArgument(cNameDiskDriveLetter, "Invalid value for member");
         }
         // As with the size, a null drive letter is only rejected while redirection is enabled.
         if (ndc.diskDriveLetter == null && ndc.redirectDisposableFiles == true) {
            throw FaultUtil.createInvalidArgument(cNameDiskDriveLetter, "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(NonPersistentDiskSettings o1, NonPersistentDiskSettings o2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // Redirect disposable files
         Boolean bool1 = (o1==null) ? null : o1.redirectDisposableFiles;
         Boolean bool2 = (o2==null) ? null : o2.redirectDisposableFiles;
         if (!DiffUtil.equals(bool1, bool2)) {
            ChangeDescription change = new ChangeDescription(
                  cNameRedirectDisposableFiles,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bool1),
                  DiffUtil.objectToString(bool2));
            changes.add(change);
         }

         // Disk size in MB
         Integer i1 = (o1==null) ? null : o1.diskSizeMB;
         Integer i2 = (o2==null) ? null : o2.diskSizeMB;
         if (!DiffUtil.equals(i1, i2)) {
            ChangeDescription change = new ChangeDescription(
                  cNameDiskSizeMB,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(i1),
                  DiffUtil.objectToString(i2));
            changes.add(change);
         }

         // Disk drive letter
         String str1 = (o1==null) ? null : o1.diskDriveLetter;
         String str2 = (o2==null) ? null : o2.diskDriveLetter;
         if (!DiffUtil.equals(str1, str2)) {
            ChangeDescription change = new ChangeDescription(
                  cNameDiskDriveLetter,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(str1),
                  DiffUtil.objectToString(str2));
            changes.add(change);
         }

         return changes;
      }
   }

   class SpaceReclamationSettingsUtil implements ServerUtil<SpaceReclamationSettings> {
      private final String prefix;
      private final String cNameReclaimVmDiskSpace;
      private final String cNameReclamationThresholdGB;

      public static final boolean DEFAULT_RECLAIM_VM_DISK_SPACE = false;
      public static final long DEFAULT_RECLAMATION_THRESHOLD_GB = 1;

      public SpaceReclamationSettingsUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names; "sr" gives "sr.reclaimVmDiskSpace". The names must match
       * the entity's attribute names.
       */
      public SpaceReclamationSettingsUtil(String namePrefix) {
         if (namePrefix == null) {
            prefix = "";
         } else {
            prefix = namePrefix + ".";
         }

         cNameReclaimVmDiskSpace = prefix + "reclaimVmDiskSpace";
         cNameReclamationThresholdGB = prefix + "reclamationThresholdGB";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Null is rejected because the target field is a primitive boolean.
       */
      public void setReclaimVmDiskSpace(SpaceReclamationSettings srSet, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameReclaimVmDiskSpace, "A null value is invalid.");
         }

         if (value instanceof Boolean) {
            srSet.reclaimVmDiskSpace = ((Boolean) value).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(cNameReclaimVmDiskSpace, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Only a Long is accepted; an Integer such as 5 fails, so callers must pass 5L. Null clears
       * the threshold.
       */
      public void setReclamationThresholdGB(SpaceReclamationSettings srSet, Object value) {
         if (value != null) {
            if (value instanceof Long) {
               srSet.reclamationThresholdGB = (Long) value;
            } else {
               throw FaultUtil.createInvalidType(cNameReclamationThresholdGB, Long.class,
                                                 "Invalid argument type for this member.");
            }
         } else {
            srSet.reclamationThresholdGB = null;
         }
      }

      public void setMember(SpaceReclamationSettings srSet, String name, Object value, boolean isUpdate) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameReclaimVmDiskSpace)) {
            setReclaimVmDiskSpace(srSet, value);
         } else if (name.equals(cNameReclamationThresholdGB)) {
            setReclamationThresholdGB(srSet, value);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies all parameters first and validates the combined result; a failure can leave
       * earlier members already changed on srSet.
       */
      public void update(SpaceReclamationSettings srSet,
                         Map<String, Object> queryParams) {
         for (Map.Entry<String, Object> param : queryParams.entrySet()) {
            setMember(srSet, param.getKey(), param.getValue(), true);
         }

         validate(srSet);
      }

      @Override
      public Class<SpaceReclamationSettings> getDataObjectClass() {
         return SpaceReclamationSettings.class;
      }

      @Override
      public SpaceReclamationSettings create() {
         return new SpaceReclamationSettings();
      }

      @Override
      public void read(SpaceReclamationSettings srSet,
                       DALEntityDefinition entityDef, DALObjectStore.DALPartialObject dalObject) {
         Set<Map.Entry<String, Object>> fields = entityDef.entrySet(dalObject);

         for (Map.Entry<String, Object> fieldEntry : fields) {
            setMember(srSet, fieldEntry.getKey(), fieldEntry.getValue(), false);
         }
      }

      @Override
      public void write(SpaceReclamationSettings srSet, DALEntityDefinition entityDef,
                        DALObjectStore.DALPartialObject dalObject) {
         if (entityDef.getAttrDefn(cNameReclaimVmDiskSpace) != null) {
            entityDef.setInPartialObject(dalObject, cNameReclaimVmDiskSpace,
                                         srSet.reclaimVmDiskSpace);
         }

         if (entityDef.getAttrDefn(cNameReclamationThresholdGB) != null) {
            entityDef.setInPartialObject(dalObject, cNameReclamationThresholdGB,
                                         srSet.reclamationThresholdGB);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameReclaimVmDiskSpace)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameReclamationThresholdGB)) {
            try {
               return (Long) value;
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameReclaimVmDiskSpace)) {
            return Boolean.class;
         } else if (name.equals(cNameReclamationThresholdGB)) {
            return Long.class;
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(SpaceReclamationSettings srSet) {
         // The empty-string comparison is against a Long and never matches. Zero is allowed; only
         // negative thresholds are rejected.
         if (srSet.reclamationThresholdGB != null && !"".equals(srSet.reclamationThresholdGB) && srSet.reclamationThresholdGB < 0) {
            throw FaultUtil.createInvalidArgument(cNameReclamationThresholdGB, "Invalid value for member");
         }
         // A null threshold is only an error while reclamation is enabled; with reclamation off,
         // null is stored as is.
         if (srSet.reclamationThresholdGB == null && srSet.reclaimVmDiskSpace == true) {
            throw FaultUtil.createInvalidArgument(cNameReclamationThresholdGB, "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(SpaceReclamationSettings o1, SpaceReclamationSettings o2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         // reclaimVmDiskSpace
         Boolean bool1 = (o1==null)?null:o1.reclaimVmDiskSpace;
         Boolean bool2 = (o2==null)?null:o2.reclaimVmDiskSpace;
         if (!DiffUtil.equals(bool1, bool2)) {
            ChangeDescription change = new ChangeDescription(
                  cNameReclaimVmDiskSpace,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bool1),
                  DiffUtil.objectToString(bool2));
            changes.add(change);
         }

         // reclamationThresholdGB
         Long long1 = (o1==null)?null:o1.reclamationThresholdGB;
         Long long2 = (o2==null)?null:o2.reclamationThresholdGB;
         if (!DiffUtil.equals(long1, long2)) {
            ChangeDescription change = new ChangeDescription(
                  cNameReclamationThresholdGB,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(long1),
                  DiffUtil.objectToString(long2));
            changes.add(change);
         }

         return changes;
      }
   }
}
