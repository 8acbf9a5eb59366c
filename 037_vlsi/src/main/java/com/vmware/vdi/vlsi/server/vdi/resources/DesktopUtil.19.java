package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.InstantCloneProvisioningStatusData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.PushImageSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterNamesData;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface DesktopUtil {

   class VirtualCenterNamesDataUtil implements ServerUtil<VirtualCenterNamesData> {

      /**
       * Validate method
       *
       * @param dataObject
       */
      public void validate(VirtualCenterNamesData dataObject) {
          // The parameters are valid so nothing to do to ensure the state is valid.
      }
      
      @Override
      public Class<?> getClass(String memberName) {
          // A null name raises the same invalid-member fault as an unknown name, but it reports
          // the literal "null" as the member.
          if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                                                    "Invalid member name.");
          }
          
          // Names are matched exactly, case-sensitively, against the member name fields.
          // Datastore, persistent-disk datastore, NIC and network label members are String arrays,
          // and every other member is a single String.
          if (memberName.equals(cNameTemplatePath)) {
              return String.class;
          } else if (memberName.equals(cNameParentVmPath)) {
              return String.class;
          } else if (memberName.equals(cNameSnapshotPath)) {
              return String.class;
          } else if (memberName.equals(cNameImageManagementStreamName)) {
              return String.class;
          } else if (memberName.equals(cNameImageManagementTagName)) {
              return String.class;
          } else if (memberName.equals(cNameDatacenterPath)) {
              return String.class;
          } else if (memberName.equals(cNameVmFolderPath)) {
              return String.class;
          } else if (memberName.equals(cNameHostOrClusterPath)) {
              return String.class;
          } else if (memberName.equals(cNameResourcePoolPath)) {
              return String.class;
          } else if (memberName.equals(cNameDatastorePaths)) {
              return String[].class;
          } else if (memberName.equals(cNameSdrsClusterPath)) {
              return String.class;
          } else if (memberName.equals(cNamePersistentDiskDatastorePaths)) {
              return String[].class;
          } else if (memberName.equals(cNameReplicaDiskDatastorePath)) {
              return String.class;
          } else if (memberName.equals(cNameNicNames)) {
              return String[].class;
          } else if (memberName.equals(cNameNetworkLabelNames)) {
              return String[].class;
          } else if (memberName.equals(cNameCustomizationSpecName)) {
              return String.class;
          } else {
              throw FaultUtil.createInvalidArgument(memberName,
                                                    "Invalid member name.");
          }
      }
      
      
      /**
       * Diff method
       *
       * @param oldObject
       * @param newObject
       * @return the changes between the two objects
       */
      @Override
      public List<ChangeDescription> diff(VirtualCenterNamesData oldObject,
              VirtualCenterNamesData newObject) {
          // Either object may be null, and a null object counts as all members null. Each
          // differing member adds one MODIFY entry, in the order the members are checked.
          List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
          {
              String oldTemplatePath = (oldObject == null) ? null :
                  oldObject.templatePath;
              String newTemplatePath = (newObject == null) ? null :
                  newObject.templatePath;
              if (!DiffUtil.equals(oldTemplatePath, newTemplatePath)) {
                  changes.add(new ChangeDescription(cNameTemplatePath,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldTemplatePath),
                                                    DiffUtil.objectToString(newTemplatePath)));
              }
          }
          {
              String oldParentVmPath = (oldObject == null) ? null :
                  oldObject.parentVmPath;
              String newParentVmPath = (newObject == null) ? null :
                  newObject.parentVmPath;
              if (!DiffUtil.equals(oldParentVmPath, newParentVmPath)) {
                  changes.add(new ChangeDescription(cNameParentVmPath,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldParentVmPath),
                                                    DiffUtil.objectToString(newParentVmPath)));
              }
          }
          {
              String oldSnapshotPath = (oldObject == null) ? null :
                  oldObject.snapshotPath;
              String newSnapshotPath = (newObject == null) ? null :
                  newObject.snapshotPath;
              if (!DiffUtil.equals(oldSnapshotPath, newSnapshotPath)) {
                  changes.add(new ChangeDescription(cNameSnapshotPath,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldSnapshotPath),
                                                    DiffUtil.objectToString(newSnapshotPath)));
              }
          }
          {
              String oldImageManagementStreamName = (oldObject == null) ? null :
                  oldObject.imageManagementStreamName;
              String newImageManagementStreamName = (newObject == null) ? null :
                  newObject.imageManagementStreamName;
              if (!DiffUtil.equals(oldImageManagementStreamName, newImageManagementStreamName)) {
                  changes.add(new ChangeDescription(cNameImageManagementStreamName,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldImageManagementStreamName),
                                                    DiffUtil.objectToString(newImageManagementStreamName)));
              }
          }
          {
              String oldImageManagementTagName = (oldObject == null) ? null :
                  oldObject.imageManagementTagName;
              String newImageManagementTagName = (newObject == null) ? null :
                  newObject.imageManagementTagName;
              if (!DiffUtil.equals(oldImageManagementTagName, newImageManagementTagName)) {
                  changes.add(new ChangeDescription(cNameImageManagementTagName,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldImageManagementTagName),
                                                    DiffUtil.objectToString(newImageManagementTagName)));
              }
          }
          {
              String oldDatacenterPath = (oldObject == null) ? null :
                  oldObject.datacenterPath;
              String newDatacenterPath = (newObject == null) ? null :
                  newObject.datacenterPath;
              if (!DiffUtil.equals(oldDatacenterPath, newDatacenterPath)) {
                  changes.add(new ChangeDescription(cNameDatacenterPath,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldDatacenterPath),
                                                    DiffUtil.objectToString(newDatacenterPath)));
              }
          }
          {
              String oldVmFolderPath = (oldObject == null) ? null :
                  oldObject.vmFolderPath;
              String newVmFolderPath = (newObject == null) ? null :
                  newObject.vmFolderPath;
              if (!DiffUtil.equals(oldVmFolderPath, newVmFolderPath)) {
                  changes.add(new ChangeDescription(cNameVmFolderPath,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldVmFolderPath),
                                                    DiffUtil.objectToString(newVmFolderPath)));
              }
          }
          {
              String oldHostOrClusterPath = (oldObject == null) ? null :
                  oldObject.hostOrClusterPath;
              String newHostOrClusterPath = (newObject == null) ? null :
                  newObject.hostOrClusterPath;
              if (!DiffUtil.equals(oldHostOrClusterPath, newHostOrClusterPath)) {
                  changes.add(new ChangeDescription(cNameHostOrClusterPath,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldHostOrClusterPath),
                                                    DiffUtil.objectToString(newHostOrClusterPath)));
              }
          }
          {
              String oldResourcePoolPath = (oldObject == null) ? null :
                  oldObject.resourcePoolPath;
              String newResourcePoolPath = (newObject == null) ? null :
                  newObject.resourcePoolPath;
              if (!DiffUtil.equals(oldResourcePoolPath, newResourcePoolPath)) {
                  changes.add(new ChangeDescription(cNameResourcePoolPath,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldResourcePoolPath),
                                                    DiffUtil.objectToString(newResourcePoolPath)));
              }
          }
          {
              String oldSdrsClusterPath = (oldObject == null) ? null :
                  oldObject.sdrsClusterPath;
              String newSdrsClusterPath = (newObject == null) ? null :
                  newObject.sdrsClusterPath;
              if (!DiffUtil.equals(oldSdrsClusterPath, newSdrsClusterPath)) {
                  changes.add(new ChangeDescription(cNameSdrsClusterPath,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldSdrsClusterPath),
                                                    DiffUtil.objectToString(newSdrsClusterPath)));
              }
          }
          {
              String oldReplicaDiskDatastorePath = (oldObject == null) ? null :
                  oldObject.replicaDiskDatastorePath;
              String newReplicaDiskDatastorePath = (newObject == null) ? null :
                  newObject.replicaDiskDatastorePath;
              if (!DiffUtil.equals(oldReplicaDiskDatastorePath, newReplicaDiskDatastorePath)) {
                  changes.add(new ChangeDescription(cNameReplicaDiskDatastorePath,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldReplicaDiskDatastorePath),
                                                    DiffUtil.objectToString(newReplicaDiskDatastorePath)));
              }
          }
          {
              String oldCustomizationSpecName =
                  (oldObject == null) ? null : oldObject.customizationSpecName;
              String newCustomizationSpecName =
                  (newObject == null) ? null : newObject.customizationSpecName;
              if (!DiffUtil.equals(oldCustomizationSpecName, newCustomizationSpecName)) {
                  changes.add(new ChangeDescription(cNameCustomizationSpecName,
                                                    ChangeType.MODIFY,
                                                    DiffUtil.objectToString(oldCustomizationSpecName),
                                                    DiffUtil.objectToString(newCustomizationSpecName)));
              }
          }
          return changes;
      }
      
      private final String cNameTemplatePath;
      private final String cNameParentVmPath;
      private final String cNameSnapshotPath;
      private final String cNameImageManagementStreamName;
      private final String cNameImageManagementTagName;
      private final String cNameDatacenterPath;
      private final String cNameVmFolderPath;
      private final String cNameHostOrClusterPath;
      private final String cNameResourcePoolPath;
      private final String cNameDatastorePaths;
      private final String cNameSdrsClusterPath;
      private final String cNamePersistentDiskDatastorePaths;
      private final String cNameReplicaDiskDatastorePath;
      private final String cNameNicNames;
      private final String cNameNetworkLabelNames;
      private final String cNameCustomizationSpecName;
   }
   
   
   /**
    * Utility to manage properties to put into the image push
    */
   class PushImageSettingsUtil implements ServerUtil<PushImageSettings> {
      
      /**
       * By default the push stops on the first error.
       */
      public static final boolean DEFAULT_STOP_ON_FIRST_ERROR = true;

      /**
       * By default no virtual TPM is added.
       */
      public static final boolean DEFAULT_ADD_VIRTUAL_TPM = false;


      /**
       * Constructor for PushImageSettings
       */
      public PushImageSettingsUtil() {
         // This delegates with a null prefix, so member names are unqualified, for example
         // "startTime".
         this(null);
      }

      /**
       * Constructor for PushImageSettings
       */
      public PushImageSettingsUtil(String namePrefix) {
         // A null prefix leaves member names bare. Otherwise the prefix and a dot go in front of
         // each name, so a prefix of "pushImageSettings" gives "pushImageSettings.startTime".
         // Every lookup in this class compares against these full names, so callers must pass
         // names that carry the same prefix.
         prefix = (namePrefix == null) ? "" : namePrefix + ".";
         cNameStartTime = prefix + "startTime";
         cNameLogoffSetting = prefix + "logoffSetting";
         cNameStopOnFirstError = prefix + "stopOnFirstError";
         cNameAddVirtualTPM = prefix + "addVirtualTPM";
      }
      
      
      
      public String getPrefix() {
         return prefix;
      }

      
      /**
       * Method to set the object Member
       *
       * @param dataObject
       * @param value
       */
      @SuppressWarnings ("boxing")
      public void setStartTime(PushImageSettings dataObject, Object value) {
         // Null is accepted and clears the start time.
         if (value == null) {
            dataObject.startTime = null;
         } else {
            try {
               Calendar typedValue = (Calendar) value;
               dataObject.startTime = typedValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  cNameStartTime,
                  Calendar.class,
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Method to set the object member
       *
       * @param dataObject
       * @param value
       */
      @SuppressWarnings ("boxing")
      public void setLogoffSetting(PushImageSettings dataObject, Object value) {
         // Unlike start time, the logoff setting cannot be cleared. A null value is rejected here.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameLogoffSetting,
                  "A null value is invalid.");
         } else {
            try {
               String typedValue = (String) value;
               dataObject.logoffSetting = typedValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  cNameLogoffSetting,
                  String.class,
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Method to set the object member
       *
       * @param dataObject
       * @param value
       */
      @SuppressWarnings ("boxing")
      public void setStopOnFirstError(PushImageSettings dataObject, Object value) {
         // Null is rejected before the cast. Unboxing a null Boolean into the primitive would
         // throw NullPointerException, and the catch below only handles ClassCastException.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStopOnFirstError,
                  "A null value is invalid.");
         } else {
            try {
               // The cast to Boolean unboxes into the primitive field. A value of any other type
               // ends in the invalid-type fault below.
               boolean typedValue = (Boolean) value;
               dataObject.stopOnFirstError = typedValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  cNameStopOnFirstError,
                  Boolean.class,
                  "Invalid argument type for this member.");
            }
         }
      }

      @SuppressWarnings ("boxing")
      public void setAddVirtualTPM(PushImageSettings dataObject, Object value) {
         // Null is accepted and clears the flag. The field is a Boolean, so null is a distinct
         // state from false, and DEFAULT_ADD_VIRTUAL_TPM is not applied here.
         if (value == null) {
            dataObject.addVirtualTPM = null;
         } else {
            try {
               Boolean typedValue = (Boolean) value;
               dataObject.addVirtualTPM = typedValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                       cNameAddVirtualTPM,
                       Boolean.class,
                       "Invalid argument type for this member.");
            }
         }
      }



      /**
       * Method to set the member
       *
       * @param dataObject
       * @param name
       * @param value
       * @param rejectUnknown whether an unknown member name is an error;
       *                      otherwise it is ignored
       */
      public void setMember(PushImageSettings dataObject,
                            String name,
                            Object value,
                            boolean rejectUnknown) {
         // A null name is always rejected, even when rejectUnknown is false, because the equals
         // calls below would otherwise fail.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         
         if (name.equals(cNameStartTime)) {
            setStartTime(dataObject, value);
         } else if (name.equals(cNameLogoffSetting)) {
            setLogoffSetting(dataObject, value);
         } else if (name.equals(cNameStopOnFirstError)) {
            setStopOnFirstError(dataObject, value);
         } else if (name.equals(cNameAddVirtualTPM)) {
            setAddVirtualTPM(dataObject, value);
         } else if (rejectUnknown) {
            throw FaultUtil.createInvalidArgument(name,
                                                  "Invalid member name.");
         }
      }

      /**
       * Method to update the list of updates
       *
       * @param dataObject settings to update
       * @param updates list of updates
       */
      public void update( PushImageSettings dataObject, Map<String, Object> updates ) {
         for ( Entry<String, Object> updateEntry : updates.entrySet() ) {
            // Unknown names are rejected here, unlike in read. Updates are applied in the map's
            // iteration order. If one setter throws, the entries applied before it stay on
            // dataObject.
            setMember( dataObject, updateEntry.getKey(), updateEntry.getValue(), true);
         }

         // Validation runs once, after every update has been applied, so it checks the combined
         // result. An invalid logoff setting is reported only after the fields have already been
         // changed.
         validate( dataObject );
      }
      
      
      
      /**
       * Get the object class.
       *
       * @return the object class.
       */
      @Override
      public Class<PushImageSettings> getDataObjectClass() {
         return PushImageSettings.class;
      }
      
      /**
       * Create a new data object.
       *
       * @return the new object.
       */
      @Override
      public PushImageSettings create() {
         return new PushImageSettings();
      }
      
      /**
       * Read a data object from a DAL partial object.
       * @param dataObject data object
       * @param entityDefn entity definition
       * @param partialObject partial object
       */
      @SuppressWarnings({"boxing", "unchecked", "rawtypes"})
      @Override
      public void read(PushImageSettings dataObject,
                       DALEntityDefinition entityDefn,
                       DALPartialObject partialObject) {
         // The raw cast is needed because the entity definition's entry set is not typed as String
         // to Object entries. The unchecked warning is suppressed above for this reason.
         Set<Map.Entry<String, Object>> entrySet =
             (Set) entityDefn.entrySet(partialObject);
         Iterator<Map.Entry<String, Object>> it = entrySet.iterator();
         while (it.hasNext()) {
            Map.Entry<String, Object> memberEntry = it.next();
            // Unknown names are ignored here, not rejected. A partial object can hold attributes
            // that belong to other members of the entity, and those must not make the read fail.
            // No validate call follows, so a stored logoff setting is not re-checked on read.
            setMember(dataObject, memberEntry.getKey(), memberEntry.getValue(), false);
         }
      }
      
      /**
       * Write a data object to a DAL partial object.
       * @param dataObject data object
       * @param entityDefn entity definition
       * @param partialObject partial object
       */
      @Override
      public void write(PushImageSettings dataObject,
                        DALEntityDefinition entityDefn,
                        DALPartialObject partialObject) {

         // A member is written only when the entity definition declares an attribute for its full,
         // prefixed name. Otherwise it is skipped without error, so the prefix must match the
         // entity's attribute names.
         if (entityDefn.getAttrDefn(cNameStartTime) != null) {
            entityDefn.setInPartialObject(partialObject,
                                          cNameStartTime,
                                          dataObject.startTime);
         }
         if (entityDefn.getAttrDefn(cNameLogoffSetting) != null) {
            entityDefn.setInPartialObject(partialObject,
                                          cNameLogoffSetting,
                                          dataObject.logoffSetting);
         }

         if (entityDefn.getAttrDefn(cNameStopOnFirstError) != null) {
            entityDefn.setInPartialObject(partialObject,
                                          cNameStopOnFirstError,
                                          dataObject.stopOnFirstError);
         }
         if (entityDefn.getAttrDefn(cNameAddVirtualTPM) != null) {
            entityDefn.setInPartialObject(partialObject,
                                          cNameAddVirtualTPM,
                                          dataObject.addVirtualTPM);
         }
      }
      

      /**
       * Convenience interface for struct class - check that a query parameter
       * is a valid member of this class/struct.
       *
       * @param memberName The member name.
       * @param value The member value.
       *
       * @return The member value converted to a supported java type.
       */
      @SuppressWarnings ("boxing")
      @Override
      public Object checkForQuery(String memberName, Object value) {

         // For a recognised name, a null value passes through every cast below except
         // stop-on-first-error, where unboxing a null Boolean throws NullPointerException.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         } else if (memberName.equals(cNameStartTime)) {
            try {
               Calendar returnValue = (Calendar)value;
               return returnValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  memberName,
                  Calendar.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameLogoffSetting)) {
            try {
               String returnValue = (String)value;
               return returnValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  memberName,
                  String.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameStopOnFirstError)) {
            try {
               // The value is unboxed and then boxed again on return, so callers receive a
               // Boolean.
               boolean returnValue = (Boolean)value;
               return returnValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  memberName,
                  Boolean.class,
                  "Invalid argument type for this member.");
            }
         } else if (memberName.equals(cNameAddVirtualTPM)) {
            try {
               Boolean returnValue = (Boolean)value;
               return returnValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  memberName,
                  Boolean.class,
                  "Invalid argument type for this member.");
            }

         } else {
            throw FaultUtil.createInvalidArgument(memberName,
                                                  "Invalid member name.");
         }
      }
      
      
      /**
       * Get the member type.
       * @param memberName member name
       * @return the class of the member
       */
      @Override
      public Class<?> getClass(String memberName) {
          // The returned types match the casts in the setters and in checkForQuery.
          // Stop-on-first-error reports Boolean.class even though the field is primitive.
          if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null",
                                                    "Invalid member name.");
          } else if (memberName.equals(cNameStartTime)) {
              return Calendar.class;
          } else if (memberName.equals(cNameLogoffSetting)) {
              return String.class;
          } else if (memberName.equals(cNameStopOnFirstError)) {
              return Boolean.class;
          } else if (memberName.equals(cNameAddVirtualTPM)) {
              return Boolean.class;
          } else {
              throw FaultUtil.createInvalidArgument(memberName,
                                                    "Invalid member name.");
          }
      }

      /**
       * Validate method
       *
       * @param dataObject
       */
      public void validate(PushImageSettings dataObject) {

         // The logoff setting must be one of the values in DesktopConstants.OperationLogoffPolicy.
         // This is the only cross-value rule this class enforces.
         if (!DesktopConstants.OperationLogoffPolicy.contains(dataObject.logoffSetting)) {
            throw FaultUtil.createInvalidArgument(
               cNameLogoffSetting,
               "Invalid value for member");
         }
      }


      /**
       * Diff method
       *
       * @param oldObject
       * @param newObject
       * @return the changes between the two objects
       */
      @Override
      public List<ChangeDescription> diff(PushImageSettings oldObject,
                                          PushImageSettings newObject) {

         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();


         {
            // A null old or new object is treated as having all members null. Comparing against
            // null reports every non-null member as a MODIFY change, never as an add or remove.
            Calendar oldStartTime = (oldObject == null) ? null : oldObject.startTime;
            Calendar newStartTime = (newObject == null) ? null : newObject.startTime;
            if (!DiffUtil.equals(oldStartTime, newStartTime)) {
               changes.add(new ChangeDescription(cNameStartTime,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(oldStartTime),
                                                 DiffUtil.objectToString(newStartTime)));
            }
         }

         {
            String oldLogoffSetting = (oldObject == null) ? null : oldObject.logoffSetting;
            String newLogoffSetting = (newObject == null) ? null : newObject.logoffSetting;
            if (!DiffUtil.equals(oldLogoffSetting, newLogoffSetting)) {
               changes.add(new ChangeDescription(cNameLogoffSetting,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(oldLogoffSetting),
                                                 DiffUtil.objectToString(newLogoffSetting)));
            }
         }

         {
            // The primitive is boxed so that DiffUtil.equals and the null fallback work the same
            // way as for the other members.
            Boolean oldStopOnFirstError = (oldObject == null) ? null : oldObject.stopOnFirstError;
            Boolean newStopOnFirstError = (newObject == null) ? null : newObject.stopOnFirstError;
            if (!DiffUtil.equals(oldStopOnFirstError, newStopOnFirstError)) {
               changes.add(new ChangeDescription(cNameStopOnFirstError,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(oldStopOnFirstError),
                                                 DiffUtil.objectToString(newStopOnFirstError)));
            }
         }
         {
            Boolean oldAddVirtualTPM = (oldObject == null) ? null : oldObject.addVirtualTPM;
            Boolean newAddVirtualTPM = (newObject == null) ? null : newObject.addVirtualTPM;
            if (!DiffUtil.equals( oldAddVirtualTPM, newAddVirtualTPM)) {
               changes.add(new ChangeDescription(cNameAddVirtualTPM,
                        ChangeType.MODIFY,
                        DiffUtil.objectToString(oldAddVirtualTPM),
                        DiffUtil.objectToString(newAddVirtualTPM)));
            }
         }
         
         // Changes are listed in member order: start time, logoff setting, stop on first error,
         // add virtual TPM.
         return changes;
      }

      private final String prefix;
      private final String cNameStartTime;
      private final String cNameLogoffSetting;
      private final String cNameStopOnFirstError;
      private final String cNameAddVirtualTPM;
      
   }

   class InstantCloneProvisioningStatusDataUtil implements ServerUtil<InstantCloneProvisioningStatusData> {
      /**
       * Constructor.
       */
      public InstantCloneProvisioningStatusDataUtil() {
         // This delegates with a null prefix, so the nested utils get unqualified prefixes such as
         // "pushImageSettings".
         this(null);
      }

      public InstantCloneProvisioningStatusDataUtil(String namePrefix) {
         // This uses the same rule as PushImageSettingsUtil: no dot when the prefix is null. With
         // a prefix of "status", the operation member becomes "status.operation".
         prefix = (namePrefix == null) ? "" : (namePrefix + ".");
         cNameOperation = prefix + "operation";
         cNameInstantClonePendingImageState = prefix + "instantClonePendingImageState";
         cNameInstantCloneCurrentImageState = prefix + "instantCloneCurrentImageState";
         cNamePendingImageParentVm = prefix + "pendingImageParentVm";
         cNamePendingImageSnapshot = prefix + "pendingImageSnapshot";
         cNamePendingImageParentVmPath = prefix + "pendingImageParentVmPath";
         cNamePendingImageSnapshotPath = prefix + "pendingImageSnapshotPath";
         cNamePendingImageManagementStream = prefix + "pendingImageManagementStream";
         cNamePendingImageManagementTag = prefix + "pendingImageManagementTag";
         cNamePendingImageManagementStreamName = prefix + "pendingImageManagementStreamName";
         cNamePendingImageManagementTagName = prefix + "pendingImageManagementTagName";
         cNamePendingComputeProfile = prefix + "pendingComputeProfile";
         // The nested util gets this object's full member name as its own prefix, so its members
         // are qualified twice, for example "status.pendingComputeProfile.<member>".
         pendingComputeProfileUtil = new ComputeProfileSpecUtil(cNamePendingComputeProfile);
         cNamePushImageSettings = prefix + "pushImageSettings";
         // This nests the same way. With a prefix of "status", the start time member resolves to
         // "status.pushImageSettings.startTime", and read and write use that exact name.
         pushImageSettingsUtil = new PushImageSettingsUtil(cNamePushImageSettings);
         cNamePendingImageError = prefix + "pendingImageError";
         cNamePendingImageProgress = prefix + "pendingImageProgress";
      }

      /**
       * Get the member prefix.
       *
       * @return The member prefix or the empty string if no prefix.
       */
      public String getPrefix() {
         return prefix;
      }


      /**
       * Setter for member operation.
       */
      public void setOperation(InstantCloneProvisioningStatusData dataObject,
                               Object value) {
         // The operation cannot be cleared, so null is rejected. Because this check returns early,
         // the cast below only ever sees a non-null value.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameOperation,
                  "A null value is invalid.");
         }
         try {
            String typedValue = (String) value;
            dataObject.operation = typedValue;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(
                  cNameOperation,
                  String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Setter for member instantClonePendingImageState.
       */
      public void setInstantClonePendingImageState(
            InstantCloneProvisioningStatusData dataObject,
            Object value) {
         // Both image state members can be cleared with null, unlike the operation.
         if (value == null) {
            dataObject.instantClonePendingImageState = null;
         } else {
            try {
               String typedValue = (String) value;
               dataObject.instantClonePendingImageState = typedValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  cNameInstantClonePendingImageState,
                  String.class,
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Setter for member instantCloneCurrentImageState.
       */
      public void setInstantCloneCurrentImageState(
            InstantCloneProvisioningStatusData dataObject,
            Object value) {
         if (value == null) {
            dataObject.instantCloneCurrentImageState = null;
         } else {
            try {
               String typedValue = (String) value;
               dataObject.instantCloneCurrentImageState = typedValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  cNameInstantCloneCurrentImageState,
                  String.class,
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Setter for member pendingImageParentVm.
       */
      public void setPendingImageParentVm(InstantCloneProvisioningStatusData dataObject,
                                          Object value) {
         // The pending parent VM and snapshot take id objects, not path strings. A value of
         // another type, such as a String path, ends in the invalid-type fault.
         if (value == null) {
            dataObject.pendingImageParentVm = null;
         } else {
            try {
               BaseImageVmId typedValue = (BaseImageVmId) value;
               dataObject.pendingImageParentVm = typedValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  cNamePendingImageParentVm,
                  BaseImageVmId.class,
                  "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Setter for member pendingImageSnapshot.
       */
      public void setPendingImageSnapshot(InstantCloneProvisioningStatusData dataObject,
                                          Object value) {
         if (value == null) {
            dataObject.pendingImageSnapshot = null;
         } else {
            try {
               BaseImageSnapshotId typedValue = (BaseImageSnapshotId) value;
               dataObject.pendingImageSnapshot = typedValue;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(
                  cNamePendingImageSnapshot,
                  BaseImageSnapshotId.class,
                  "Invalid argument type for this member.");
            }
         }
      }

      private final String prefix;
      private final String cNameOperation;
      private final String cNameInstantClonePendingImageState;
      private final String cNameInstantCloneCurrentImageState;
      private final String cNamePendingImageParentVm;
      private final String cNamePendingImageSnapshot;
      private final String cNamePendingImageParentVmPath;
      private final String cNamePendingImageSnapshotPath;
      private final String cNamePendingImageManagementStream;
      private final String cNamePendingImageManagementTag;
      private final String cNamePendingImageManagementStreamName;
      private final String cNamePendingImageManagementTagName;
      private final String cNamePendingComputeProfile;
      private final ComputeProfileSpecUtil pendingComputeProfileUtil;
      private final String cNamePushImageSettings;
      private final PushImageSettingsUtil pushImageSettingsUtil;
      private final String cNamePendingImageError;
      private final String cNamePendingImageProgress;
   }
}
