package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.AdobeFlashSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DisplayProtocolSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.LogoffSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.MirageConfigurationOverrides;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static com.vmware.vdi.vlsi.server.DiffUtil.objectToString;

public interface DesktopUtil {

   /**
    * Validates and compares DesktopSettings. The cName fields are the member names used in faults
    * and in change descriptions.
    */
   public static class DesktopSettingsUtil implements ServerUtil<DesktopSettings> {

      private final String                   cNameEnabled;
      private final String                   cNameDeleting;
      private final String                   cNameCategoryFolderName;
      private final String                   cNameClientRestrictions;
      private final String                   cNameAllowMultipleSessionsPerUser;
      private final String                   cNameSupportedSessionType;
      private final String cNameCloudManaged;
      private final String cNameCloudAssigned;
      private final String                   cNameDisplayAssignedMachineName;
      private final String                   cNameDisplayMachineAlias;
      private final String                   cNameAllowUsersToChooseMachine;

      private final LogoffSettingsUtil                    logoffSettingsUtil;
      private final DisplayProtocolSettingsUtil           displayProtocolSettingsUtil;
      private final AdobeFlashSettingsUtil                flashSettingsUtil;
      private final MirageConfigurationOverridesUtil      mirageConfigurationOverridesUtil;

      /*
       * (non-Javadoc)
       * @see com.vmware.vdi.vlsi.server.ServerUtil#validate(java.lang.Object)
       */
      @Override
      public void validate(DesktopSettings desktopSettings) {
         // Each nested settings object is validated only when present, so a null sub-object is
         // accepted without error. The nested checks run before the folder and session-type
         // checks, so a fault in a nested object is the one reported first.
         if ( desktopSettings.logoffSettings != null ) {
            logoffSettingsUtil.validate(desktopSettings.logoffSettings);
         }
         if ( desktopSettings.displayProtocolSettings != null ) {
            displayProtocolSettingsUtil.validate(desktopSettings.displayProtocolSettings);
         }
         if ( desktopSettings.flashSettings != null ) {
            flashSettingsUtil.validate(desktopSettings.flashSettings);
         }
         if ( desktopSettings.mirageConfigurationOverrides != null ) {
            mirageConfigurationOverridesUtil.validate(desktopSettings.mirageConfigurationOverrides);
         }
         // Null and the empty string both skip the folder check, so either one is accepted as "no
         // folder".
         if (desktopSettings.categoryFolderName != null && !"".equals(desktopSettings.categoryFolderName)) {
            // A backslash-separated folder path of up to four levels that contains no
            // reserved device name (CON, PRN, AUX, NUL, COM1-9, LPT1-9), or just "/".
            final String vdisPathNCRegex
               = "^"
               +    "(?i:"
               +        "(?!(?:CON|PRN|AUX|NUL|COM[1-9]|LPT[1-9])$)"
               +        "(?!(?:CON[\\\\].*|PRN[\\\\].*|AUX[\\\\].*|NUL[\\\\].*|COM[1-9][\\\\].*|LPT[1-9][\\\\].*)$)"
               +        "(?!(?:.*[\\\\]CON|.*[\\\\]PRN|.*[\\\\]AUX|.*[\\\\]NUL|.*[\\\\]COM[1-9]|.*[\\\\]LPT[1-9])$)"
               +        "(?!(?:.*[\\\\]CON[\\\\].*|.*[\\\\]PRN[\\\\].*|.*[\\\\]AUX[\\\\].*|.*[\\\\]NUL[\\\\].*|.*[\\\\]COM[1-9][\\\\].*|.*[\\\\]LPT[1-9][\\\\].*)$)"
               +    ")"
               +    "([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64}\\\\){0,3}"
               +    "([^\\\"#$%&'()*+,.\\\\\\/:;<=>?@^`{|}~]{1,64})"
               + "$|^/$";
            // The match runs against the whole string, so the path must fit the pattern end to
            // end. Allowed: one to four backslash-separated segments of 1 to 64 characters each,
            // none containing the listed punctuation (including "/", "." and "\"), and no segment
            // equal to a reserved device name in any letter case. "/" alone is the only other
            // accepted value. For example "Sales\East" passes, while "Sales\con" and "a.b" are
            // rejected.
            if ( !Pattern.matches(vdisPathNCRegex, desktopSettings.categoryFolderName)) {
               throw FaultUtil.createInvalidArgument(cNameCategoryFolderName, "Invalid value for member");
            }
         }
         // Null and empty are accepted here too; any other value must be one of
         // DesktopConstants.SessionTypes, compared exactly as given.
         if (desktopSettings.supportedSessionType != null &&
               !"".equals(desktopSettings.supportedSessionType) &&
                  !DesktopConstants.SessionTypes.contains(desktopSettings.supportedSessionType)){
            throw FaultUtil.createInvalidArgument(cNameSupportedSessionType, "Invalid value for member");
         }
      }

      /*
       * (non-Javadoc)
       * @see com.vmware.vdi.vlsi.server.ServerUtil#diff(java.lang.Object, java.lang.Object)
       */
      @Override
      public List<ChangeDescription> diff(
         DesktopSettings oldDesktopSettings, DesktopSettings newDesktopSettings)
      {
         // Entries are added in a fixed order: enabled, deleting, then the nested logoff, display
         // protocol, flash and Mirage changes, then the remaining scalar members. Callers reading
         // the list see changes in this order.
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         final Boolean oldEnabled = (oldDesktopSettings == null) ? null : oldDesktopSettings.enabled;
         final Boolean newEnabled = (newDesktopSettings == null) ? null : newDesktopSettings.enabled;
         // Every scalar change is reported as MODIFY, including a change from or to null. Both
         // values are recorded in text form.
         if ( !DiffUtil.equals(oldEnabled, newEnabled) ) {
            result.add(new ChangeDescription(
               cNameEnabled, ChangeType.MODIFY, objectToString(oldEnabled), objectToString(newEnabled)));
         }

         final Boolean oldDeleting = (oldDesktopSettings == null) ? null : oldDesktopSettings.deleting;
         final Boolean newDeleting = (newDesktopSettings == null) ? null : newDesktopSettings.deleting;
         if ( !DiffUtil.equals(oldDeleting, newDeleting) ) {
            result.add(new ChangeDescription(
               cNameDeleting, ChangeType.MODIFY, objectToString(oldDeleting), objectToString(newDeleting)));
         }

         final LogoffSettings oldLogoffSettings = (oldDesktopSettings == null) ? null : oldDesktopSettings.logoffSettings;
         final LogoffSettings newLogoffSettings = (newDesktopSettings == null) ? null : newDesktopSettings.logoffSettings;
         // The nested utilities receive nulls whenever the parent or the sub-object is missing, so
         // each of them has to accept null on either side.
         result.addAll(logoffSettingsUtil.diff(oldLogoffSettings, newLogoffSettings));

         final DisplayProtocolSettings oldDisplayProtocolSettings = (oldDesktopSettings == null) ? null : oldDesktopSettings.displayProtocolSettings;
         final DisplayProtocolSettings newDisplayProtocolSettings = (newDesktopSettings == null) ? null : newDesktopSettings.displayProtocolSettings;
         result.addAll(displayProtocolSettingsUtil.diff(oldDisplayProtocolSettings, newDisplayProtocolSettings));

         final AdobeFlashSettings oldFlashSettings = (oldDesktopSettings == null) ? null : oldDesktopSettings.flashSettings;
         final AdobeFlashSettings newFlashSettings = (newDesktopSettings == null) ? null : newDesktopSettings.flashSettings;
         result.addAll(flashSettingsUtil.diff(oldFlashSettings, newFlashSettings));

         final MirageConfigurationOverrides oldMirageConfigurationOverrides = (oldDesktopSettings == null) ? null : oldDesktopSettings.mirageConfigurationOverrides;
         final MirageConfigurationOverrides newMirageConfigurationOverrides = (newDesktopSettings == null) ? null : newDesktopSettings.mirageConfigurationOverrides;
         result.addAll(mirageConfigurationOverridesUtil.diff(oldMirageConfigurationOverrides, newMirageConfigurationOverrides));


         final String oldCategoryFolderName = (oldDesktopSettings == null) ? null : oldDesktopSettings.categoryFolderName;
         final String newCategoryFolderName = (newDesktopSettings == null) ? null : newDesktopSettings.categoryFolderName;
         // Folder names are compared exactly, so values that differ only in letter case are
         // reported as a change even though validation treats reserved names case-insensitively.
         if ( !DiffUtil.equals(oldCategoryFolderName, newCategoryFolderName) ) {
            result.add(new ChangeDescription(
               cNameCategoryFolderName, ChangeType.MODIFY, objectToString(oldCategoryFolderName), objectToString(newCategoryFolderName)));
         }

         final Boolean oldClientRestrictions = (oldDesktopSettings == null) ? null : oldDesktopSettings.clientRestrictions;
         final Boolean newClientRestrictions = (newDesktopSettings == null) ? null : newDesktopSettings.clientRestrictions;
         if ( !DiffUtil.equals(oldClientRestrictions, newClientRestrictions) ) {
            result.add(new ChangeDescription(
               cNameClientRestrictions, ChangeType.MODIFY, objectToString(oldClientRestrictions), objectToString(newClientRestrictions)));
         }

         final Boolean oldAllowMultipleSessionsPerUser = (oldDesktopSettings == null) ? null : oldDesktopSettings.allowMultipleSessionsPerUser;
         final Boolean newAllowMultipleSessionsPerUser = (newDesktopSettings == null) ? null : newDesktopSettings.allowMultipleSessionsPerUser;
         if ( !DiffUtil.equals(oldAllowMultipleSessionsPerUser, newAllowMultipleSessionsPerUser) ) {
            result.add(new ChangeDescription(
               cNameAllowMultipleSessionsPerUser, ChangeType.MODIFY, objectToString(oldAllowMultipleSessionsPerUser), objectToString(newAllowMultipleSessionsPerUser)));
         }

         final String oldSupportedSessionType = (oldDesktopSettings == null) ? null : oldDesktopSettings.supportedSessionType;
         final String newSupportedSessionType = (newDesktopSettings == null) ? null : newDesktopSettings.supportedSessionType;
         // Null and "" count as different values here, even though validation treats both as
         // unset.
         if (!DiffUtil.equals(oldSupportedSessionType, newSupportedSessionType)) {
            result.add(new ChangeDescription(
                    cNameSupportedSessionType, ChangeType.MODIFY, objectToString(oldSupportedSessionType), objectToString(newSupportedSessionType)));
         }

         final Boolean oldCloudManaged = (oldDesktopSettings == null) ? null : oldDesktopSettings.cloudManaged;
         final Boolean newCloudManaged = (newDesktopSettings == null) ? null : newDesktopSettings.cloudManaged;
         if (!DiffUtil.equals(oldCloudManaged, newCloudManaged)) {
            result.add(new ChangeDescription(
                    cNameCloudManaged, ChangeType.MODIFY, objectToString(oldCloudManaged), objectToString(newCloudManaged)));
         }

         final Boolean oldCloudAssigned = (oldDesktopSettings == null) ? null : oldDesktopSettings.cloudAssigned;
         final Boolean newCloudAssigned = (newDesktopSettings == null) ? null : newDesktopSettings.cloudAssigned;
         if (!DiffUtil.equals(oldCloudAssigned, newCloudAssigned)) {
            result.add(new ChangeDescription(
                    cNameCloudAssigned, ChangeType.MODIFY, objectToString(oldCloudAssigned), objectToString(newCloudAssigned)));
         }

         final Boolean oldDisplayAssignedMachineName = (oldDesktopSettings == null) ? null : oldDesktopSettings.displayAssignedMachineName;
         final Boolean newDisplayAssignedMachineName = (newDesktopSettings == null) ? null : newDesktopSettings.displayAssignedMachineName;
         if (!DiffUtil.equals(oldDisplayAssignedMachineName, newDisplayAssignedMachineName)) {
            result.add(new ChangeDescription(
                    cNameDisplayAssignedMachineName, ChangeType.MODIFY, objectToString(oldDisplayAssignedMachineName), objectToString(newDisplayAssignedMachineName)));
         }

         final Boolean oldDisplayMachineAlias = (oldDesktopSettings == null) ? null : oldDesktopSettings.displayMachineAlias;
         final Boolean newDisplayMachineAlias = (newDesktopSettings == null) ? null : newDesktopSettings.displayMachineAlias;
         if (!DiffUtil.equals(oldDisplayMachineAlias, newDisplayMachineAlias)) {
            result.add(new ChangeDescription(
                    cNameDisplayMachineAlias, ChangeType.MODIFY, objectToString(oldDisplayMachineAlias), objectToString(newDisplayMachineAlias)));
         }

         final Boolean oldAllowUsersToChooseMachine = (oldDesktopSettings == null) ? null : oldDesktopSettings.allowUsersToChooseMachine;
         final Boolean newAllowUsersToChooseMachine = (newDesktopSettings == null) ? null : newDesktopSettings.allowUsersToChooseMachine;
         if (!DiffUtil.equals(oldAllowUsersToChooseMachine, newAllowUsersToChooseMachine)) {
            result.add(new ChangeDescription(
                    cNameAllowUsersToChooseMachine, ChangeType.MODIFY, objectToString(oldAllowUsersToChooseMachine), objectToString(newAllowUsersToChooseMachine)));
         }

         // An empty list means no differences were found, including when both arguments are null.
         return result;
      }
   }
}
