package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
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
   /**
    * Reflection-like interface for {@link Desktop.PersistentDiskSettings}
    */
   class PersistentDiskSettingsUtil implements ServerUtil<Desktop.PersistentDiskSettings> {
      private final String prefix;
      private final String cNameRedirectWindowsProfile;
      private final String cNameUseSeparateDatastoresPersistentAndOSDisks;
      private final String cNamePersistentDiskDatastores;
      private final String cNameDiskSizeMB;
      private final String cNameDiskDriveLetter;

      public static final boolean DEFAULT_REDIRECT_WINDOWS_PROFILE = false;

      public static final boolean DEFAULT_USE_SEPARATE_DATASTORES_PERSISTENT_AND_OS_DISKS = false;

      public static final int DEFAULT_DISK_SIZE_MB = 2048;

      public static final String DEFAULT_DISK_DRIVE_LETTER = "D";

      public PersistentDiskSettingsUtil() {
         this(null);
      }

      /**
       * @param aPrefix
       *           Path prefix for member names, or null for none
       */
      public PersistentDiskSettingsUtil(String aPrefix) {
         // The prefix ends in a dot, so the prefix "settings" gives member names such as
         // "settings.diskSizeMB". A null prefix gives the bare member names. Every lookup in
         // setMember, checkForQuery and getClass compares against these full names, so callers
         // must pass names that include the same prefix.
         if (aPrefix == null) {
            prefix = "";
         } else {
            prefix = aPrefix + ".";
         }
         cNameRedirectWindowsProfile = prefix + "redirectWindowsProfile";
         cNameUseSeparateDatastoresPersistentAndOSDisks = prefix
               + "useSeparateDatastoresPersistentAndOSDisks";
         cNamePersistentDiskDatastores = prefix + "persistentDiskDatastores";
         cNameDiskSizeMB = prefix + "diskSizeMB";
         cNameDiskDriveLetter = prefix + "diskDriveLetter";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Returns the datastores for persistent disks as a new list.
       *
       * @param aInstance
       *           Object containing this Property
       * @return New list holding the datastores, empty if there are none.
       */
      public List<Desktop.VirtualCenterDatastoreSettings> getPersistentDiskDatastores(
            Desktop.PersistentDiskSettings aInstance) {
         // The returned list is new, so adding or removing entries does not touch the instance's
         // array. The elements are the same objects.
         List<Desktop.VirtualCenterDatastoreSettings> result = new ArrayList<Desktop.VirtualCenterDatastoreSettings>();
         if (aInstance.persistentDiskDatastores == null) {
            return result;
         }
         for (Desktop.VirtualCenterDatastoreSettings each : aInstance.persistentDiskDatastores) {
            result.add(each);
         }
         return result;
      }

      /**
       * Attempts to set the value of "{@code redirectWindowsProfile}" to "{@code aValue}".
       *
       * @param aInstance
       *           Instance to be updated
       * @param aValue
       *           New value
       */
      public void setRedirectWindowsProfile(Desktop.PersistentDiskSettings aInstance,
            Object aValue) {
         // redirectWindowsProfile is the only member whose setter rejects null. All other setters
         // store null to mean "unset".
         if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameRedirectWindowsProfile,
                  "A null value is invalid.");
         }
         if (aValue instanceof Boolean) {
            aInstance.redirectWindowsProfile = (Boolean) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameRedirectWindowsProfile, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Attempts to set the value of "{@code useSeparateDatastoresPersistentAndOSDisks}" to
       * "{@code aValue}".
       *
       * @param aInstance
       *           Instance to be updated
       * @param aValue
       *           New value
       */
      public void setUseSeparateDatastoresPersistentAndOSDisks(
            Desktop.PersistentDiskSettings aInstance, Object aValue) {
         if (aValue == null) {
            aInstance.useSeparateDatastoresPersistentAndOSDisks = null;
         } else if (aValue instanceof Boolean) {
            aInstance.useSeparateDatastoresPersistentAndOSDisks = (Boolean) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameUseSeparateDatastoresPersistentAndOSDisks,
                  Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Attempts to set the value of "{@code persistentDiskDatastores}" to "{@code aValue}".
       * {@code aValue} can be either a list or an array of {@link Desktop.VirtualCenterDatastoreSettings}.
       *
       * @param aInstance
       *           Instance to be updated
       * @param aValue
       *           New value
       */
      public void setPersistentDiskDatastores(Desktop.PersistentDiskSettings aInstance,
            Object aValue) {
         if (aValue == null) {
            aInstance.persistentDiskDatastores = null;
         } else if (aValue instanceof List) {
            // A list is routed to the list overload. That overload copies it into a new array and
            // turns an empty list into null.
            @SuppressWarnings("unchecked")
            List<Desktop.VirtualCenterDatastoreSettings> typedArray = (List<Desktop.VirtualCenterDatastoreSettings>) aValue;
            setPersistentDiskDatastores(aInstance, typedArray);
         } else if (aValue instanceof Desktop.VirtualCenterDatastoreSettings[]) {
            // An array is stored as the same reference, not copied, so later changes to the
            // caller's array show through the instance.
            aInstance.persistentDiskDatastores = (Desktop.VirtualCenterDatastoreSettings[]) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNamePersistentDiskDatastores,
                  Desktop.VirtualCenterDatastoreSettings[].class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Attempts to set the value of "{@code diskSizeMB}" to "{@code aValue}".
       *
       * @param aInstance
       *           Instance to be updated
       * @param aValue
       *           New value
       */
      public void setDiskSizeMB(Desktop.PersistentDiskSettings aInstance, Object aValue) {
         if (aValue == null) {
            aInstance.diskSizeMB = null;
         } else if (aValue instanceof Integer) {
            aInstance.diskSizeMB = (Integer) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDiskSizeMB, Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Attempts to set the value of "{@code diskDriveLetter}" to "{@code aValue}".
       *
       * @param aInstance
       *           Instance to be updated
       * @param aValue
       *           New value
       */
      public void setDiskDriveLetter(Desktop.PersistentDiskSettings aInstance, Object aValue) {
         if (aValue == null) {
            aInstance.diskDriveLetter = null;
         } else if (aValue instanceof String) {
            aInstance.diskDriveLetter = (String) aValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDiskDriveLetter, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the datastores for persistent disks. A null or empty list clears them.
       *
       * @param aInstance
       *           Object containing this Property
       * @param aList
       *           Replacement value
       */
      public void setPersistentDiskDatastores(Desktop.PersistentDiskSettings aInstance,
            List<Desktop.VirtualCenterDatastoreSettings> aList) {
         // Null and empty input are treated alike. Both are stored as null, never as a zero-length
         // array.
         if ((aList == null) || aList.isEmpty()) {
            aInstance.persistentDiskDatastores = null;
            return;
         }
         // The list is copied into a fresh array of the same size, keeping the order. Changing the
         // list afterwards does not affect the instance, although the elements themselves are
         // shared.
         aInstance.persistentDiskDatastores = new Desktop.VirtualCenterDatastoreSettings[aList
               .size()];
         int i = 0;
         for (Desktop.VirtualCenterDatastoreSettings each : aList) {
            aInstance.persistentDiskDatastores[i] = each;
            i ++;
         }
      }

      /**
       * Attempts to set the specified member to the supplied value. Members include mutable and read
       * only members.
       *
       * @param aInstance
       *           Object to be set
       * @param aMember
       *           Name of member to be set
       * @param aValue
       *           Value to use
       * @param aReadOnly
       *           if true, read-only members cannot be set and unknown member names are rejected.
       */
      public void setMember(Desktop.PersistentDiskSettings aInstance, String aMember, Object aValue,
            boolean aReadOnly) {
         // A null member name is reported under the literal name "null" rather than causing a
         // NullPointerException on equals.
         if (aMember == null) {
            throw FaultUtil.createInvalidArgument(
                  "null", "Invalid member name.");
         }
         if (aMember.equals(cNameRedirectWindowsProfile)) {
            // Only redirectWindowsProfile is refused when aReadOnly is true. This means update()
            // can never change it and it can only be set through read() or by calling the setter
            // directly. Moving this check to another branch changes which members clients may
            // modify.
            if (aReadOnly) {
               throw FaultUtil.createInvalidArgument(
                     aMember, "Cannot update read-only member.");
            }
            setRedirectWindowsProfile(aInstance, aValue);
         } else if (aMember.equals(cNameUseSeparateDatastoresPersistentAndOSDisks)) {
            setUseSeparateDatastoresPersistentAndOSDisks(aInstance, aValue);
         } else if (aMember.equals(cNamePersistentDiskDatastores)) {
            setPersistentDiskDatastores(aInstance, aValue);
         } else if (aMember.equals(cNameDiskSizeMB)) {
            setDiskSizeMB(aInstance, aValue);
         } else if (aMember.equals(cNameDiskDriveLetter)) {
            setDiskDriveLetter(aInstance, aValue);
         } else if (aReadOnly) {
            throw FaultUtil.createInvalidArgument(
                  aMember, "Invalid member name.");
         }
      }

      /**
       * Updates modifiable members of instance using the supplied map
       *
       * @param aInstance
       *           Instance to be updated
       * @param aMap
       *           Incoming changes to instance
       */
      public void update(Desktop.PersistentDiskSettings aInstance, Map<String, Object> aMap) {
         // Entries are applied with aReadOnly true, so an unknown or read-only name stops the loop
         // with a fault. Members set before that point keep their new values.
         for (Map.Entry<String, Object> each : aMap.entrySet()) {
            setMember(aInstance, each.getKey(), each.getValue(), true);
         }
         // Validation runs only after every entry has been applied. The cross-member rules
         // therefore see the final state regardless of map iteration order. If validation fails,
         // the instance is left with the new values already set.
         validate(aInstance);
      }

      @Override
      public Class<Desktop.PersistentDiskSettings> getDataObjectClass() {
         return Desktop.PersistentDiskSettings.class;
      }

      @Override
      public Desktop.PersistentDiskSettings create() {
         return new Desktop.PersistentDiskSettings();
      }

      @Override
      public void read(Desktop.PersistentDiskSettings aInstance, DALEntityDefinition aEntDef,
            DALObjectStore.DALPartialObject aPObj) {
         // The entry set is cast through a raw Set to treat it as String-keyed. Values are applied
         // with aReadOnly false, so read-only members load and unknown attributes are skipped.
         for (Map.Entry<String, Object> each : (Set<Map.Entry<String, Object>>) (Set) aEntDef.entrySet(aPObj)) {
            setMember(aInstance, each.getKey(), each.getValue(), false);
         }
      }

      /**
       * Writes the instance to the passed partial object as per the entity definition. Only
       * members that the entity definition declares are written.
       *
       * @param aInstance
       *           Object containing the state
       * @param aEntDef
       *           Entity definition (managed object type)
       * @param aPObj
       *           Partial object to write to
       */
      @Override
      public void write(Desktop.PersistentDiskSettings aInstance, DALEntityDefinition aEntDef,
            DALObjectStore.DALPartialObject aPObj) {
         // A member is written only if the entity definition declares an attribute with that full
         // prefixed name. Members without one are left out of the partial object.
         if (aEntDef.getAttrDefn(cNameRedirectWindowsProfile) != null) {
            aEntDef.setInPartialObject(aPObj, cNameRedirectWindowsProfile, aInstance.redirectWindowsProfile);
         }
         if (aEntDef.getAttrDefn(cNameUseSeparateDatastoresPersistentAndOSDisks) != null) {
            aEntDef.setInPartialObject(aPObj, cNameUseSeparateDatastoresPersistentAndOSDisks,
                  aInstance.useSeparateDatastoresPersistentAndOSDisks);
         }
         if (aEntDef.getAttrDefn(cNamePersistentDiskDatastores) != null) {
            // Datastores are written as a list, which is empty when none are set, instead of the
            // raw array.
            aEntDef.setInPartialObject(aPObj, cNamePersistentDiskDatastores, getPersistentDiskDatastores(aInstance));
         }
         if (aEntDef.getAttrDefn(cNameDiskSizeMB) != null) {
            aEntDef.setInPartialObject(aPObj, cNameDiskSizeMB, aInstance.diskSizeMB);
         }
         if (aEntDef.getAttrDefn(cNameDiskDriveLetter) != null) {
            aEntDef.setInPartialObject(aPObj, cNameDiskDriveLetter, aInstance.diskDriveLetter);
         }
      }

      /**
       * Validate that "{@code aValue}" is compatible with "{@code aMember}". Returns the converted
       * value.
       *
       * @param aMember
       *           Name of property. We assume this has no '[<i>index</i>]' component
       * @param aValue
       *           to be converted
       * @return converted value
       */
      @Override
      public Object checkForQuery(String aMember, Object aValue) {
         if (aMember == null) {
            throw FaultUtil.createInvalidArgument(
                  "null", "Invalid member name.");
         }
         if (aMember.equals(cNameRedirectWindowsProfile)) {
            try {
               // This member is returned as a primitive boolean that is boxed again. The other
               // members return the cast value unchanged, so null passes through for them.
               return ((Boolean) aValue).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                     aMember, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (aMember.equals(cNameUseSeparateDatastoresPersistentAndOSDisks)) {
            try {
               return (Boolean) aValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                     aMember, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (aMember.equals(cNamePersistentDiskDatastores)) {
            List<Desktop.VirtualCenterDatastoreSettings> result = new ArrayList<Desktop.VirtualCenterDatastoreSettings>();
            if (aValue == null) {
               return result;
            } else {
               try {
                  // Only an array is accepted for queries. A List, which the setter does accept,
                  // ends in ClassCastException and is reported as an invalid type. A null value
                  // yields an empty list.
                  for (Desktop.VirtualCenterDatastoreSettings each : (Desktop.VirtualCenterDatastoreSettings[]) aValue) {
                     result.add(each);
                  }
                  return result;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(
                        aMember, Desktop.VirtualCenterDatastoreSettings[].class,
                        "Invalid argument type for this member.");
               }
            }
         } else if (aMember.equals(cNameDiskSizeMB)) {
            try {
               return (Integer) aValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                     aMember, Integer.class, "Invalid argument type for this member.");
            }
         } else if (aMember.equals(cNameDiskDriveLetter)) {
            try {
               return (String) aValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                     aMember, String.class, "Invalid argument type for this member.");
            }
         } else {
            // Unlike setMember, an unknown name is always rejected here, whatever the caller's
            // context.
            throw FaultUtil.createInvalidArgument(
                  aMember, "Invalid member name.");
         }
      }

      /**
       * Return the declared type of the passed property
       *
       * @param aMember
       *           Name of member.
       * @return Declared type of member
       */
      @Override
      public Class<?> getClass(String aMember) {
         // The type reported for the datastores is the array class. This matches what
         // checkForQuery accepts.
         if (aMember == null) {
            throw FaultUtil.createInvalidArgument(
                  "null", "Invalid member name.");
         }
         if (aMember.equals(cNameRedirectWindowsProfile)) {
            return Boolean.class;
         } else if (aMember.equals(cNameUseSeparateDatastoresPersistentAndOSDisks)) {
            return Boolean.class;
         } else if (aMember.equals(cNamePersistentDiskDatastores)) {
            return Desktop.VirtualCenterDatastoreSettings[].class;
         } else if (aMember.equals(cNameDiskSizeMB)) {
            return Integer.class;
         } else if (aMember.equals(cNameDiskDriveLetter)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(
                  aMember, "Invalid member name.");
         }
      }

      /**
       * Value constraints are checked here and exceptions thrown if violated.
       *
       * @param aInstance
       *           instance to be validated.
       */
      public void validate(Desktop.PersistentDiskSettings aInstance) {
         // When redirectWindowsProfile is true, useSeparateDatastoresPersistentAndOSDisks must be
         // set. It may be either true or false, but it cannot be null.
         if ((aInstance.useSeparateDatastoresPersistentAndOSDisks == null)
               && aInstance.redirectWindowsProfile) {
            throw FaultUtil.createInvalidArgument(
                  cNameUseSeparateDatastoresPersistentAndOSDisks,
                  "A null value is invalid.");
         }
         if (aInstance.persistentDiskDatastores != null) {
            // Each element is validated under an indexed name. With no prefix, the third element
            // reports as "persistentDiskDatastores[2]", which lets a fault point at the exact
            // entry.
            for (int i = 0; i < aInstance.persistentDiskDatastores.length; i ++) {
               new VirtualCenterDatastoreSettingsUtil(cNamePersistentDiskDatastores + "["
                     + i + "]").validate(aInstance.persistentDiskDatastores[i]);
            }
         }
         // When separate datastores are requested, at least one datastore is required. An empty
         // list is stored as null by the list setter, so an empty list is rejected here as well.
         if ((aInstance.persistentDiskDatastores == null)
               && Boolean.TRUE.equals(aInstance.useSeparateDatastoresPersistentAndOSDisks)) {
            throw FaultUtil.createInvalidArgument(
                  cNamePersistentDiskDatastores, "A null value is invalid.");
         }
         // The smallest accepted disk size is 128 MB: 127 fails and 128 passes. A null size passes
         // this check and is only rejected below when the profile is redirected.
         if ((aInstance.diskSizeMB != null) && (!"".equals(aInstance.diskSizeMB))
               && (aInstance.diskSizeMB < 128)) {
            throw FaultUtil.createInvalidArgument(cNameDiskSizeMB,
                  "Invalid value for member");
         }
         // Size and drive letter become mandatory only when redirectWindowsProfile is true.
         // Otherwise they may stay null.
         if ((aInstance.diskSizeMB == null) && aInstance.redirectWindowsProfile) {
            throw FaultUtil.createInvalidArgument(cNameDiskSizeMB,
                  "A null value is invalid.");
         }
         if ((aInstance.diskDriveLetter != null) && (!"".equals(aInstance.diskDriveLetter))
               && (!Pattern.matches("[D-Z]", aInstance.diskDriveLetter))) {
            throw FaultUtil.createInvalidArgument(cNameDiskDriveLetter,
                  "Invalid value for member");
         }
         if ((aInstance.diskDriveLetter == null) && aInstance.redirectWindowsProfile) {
            throw FaultUtil.createInvalidArgument(cNameDiskDriveLetter,
                  "A null value is invalid.");
         }
      }

      /**
       * persistentDiskDatastores is not compared, so changes to the datastores produce no
       * ChangeDescription.
       */
      @Override
      public List<ChangeDescription> diff(Desktop.PersistentDiskSettings a,
            Desktop.PersistentDiskSettings b) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         // A null instance on either side is treated as having every member null. Comparing null
         // with a populated instance therefore reports one MODIFY change per member that differs
         // from null.
         Boolean redirectWindowsProfileA = (a == null) ? null
               : a.redirectWindowsProfile;
         Boolean redirectWindowsProfileB = (b == null) ? null
               : b.redirectWindowsProfile;
         if (!DiffUtil.equals(redirectWindowsProfileA, redirectWindowsProfileB)) {
            changes.add(new ChangeDescription(
                  cNameRedirectWindowsProfile,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(redirectWindowsProfileA),
                  DiffUtil.objectToString(redirectWindowsProfileB)));
         }
         Boolean useSeparateDatastoresPersistentAndOSDisksA = (a == null) ? null
               : a.useSeparateDatastoresPersistentAndOSDisks;
         Boolean useSeparateDatastoresPersistentAndOSDisksB = (b == null) ? null
               : b.useSeparateDatastoresPersistentAndOSDisks;
         if (!DiffUtil.equals(useSeparateDatastoresPersistentAndOSDisksA,
               useSeparateDatastoresPersistentAndOSDisksB)) {
            changes.add(new ChangeDescription(
                  cNameUseSeparateDatastoresPersistentAndOSDisks,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(useSeparateDatastoresPersistentAndOSDisksA),
                  DiffUtil.objectToString(useSeparateDatastoresPersistentAndOSDisksB)));
         }
         Integer diskSizeMBA = (a == null) ? null : a.diskSizeMB;
         Integer diskSizeMBB = (b == null) ? null : b.diskSizeMB;
         if (!DiffUtil.equals(diskSizeMBA, diskSizeMBB)) {
            changes.add(new ChangeDescription(
                  cNameDiskSizeMB,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(diskSizeMBA),
                  DiffUtil.objectToString(diskSizeMBB)));
         }
         String diskDriveLetterA = (a == null) ? null : a.diskDriveLetter;
         String diskDriveLetterB = (b == null) ? null : b.diskDriveLetter;
         if (!DiffUtil.equals(diskDriveLetterA, diskDriveLetterB)) {
            changes.add(new ChangeDescription(
                  cNameDiskDriveLetter,
                  ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(diskDriveLetterA),
                  DiffUtil.objectToString(diskDriveLetterB)));
         }
         return changes;
      }
   }
}
