package com.vmware.vdi.vlsi.server.vdi.resources;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;

import java.util.ArrayList;
import java.util.List;

public interface DesktopUtil {
   /**
    * Produces a field-by-field change report for logoff settings. Each field is compared on its
    * own and contributes at most one ChangeDescription, always of type MODIFY, even when one side
    * is absent.
    */
   public class LogoffSettingsUtil implements ServerUtil<Desktop.LogoffSettings> {
      /**
       * Each cName field holds the label reported for one settings field. Every label must be
       * paired with exactly one compare block in diff, and a new settings field needs both a label
       * and a block here.
       */
      private final String cNamePowerPolicy;

      private final String cNameAutomaticLogoffPolicy;

      private final String cNameAutomaticLogoffMinutes;

      private final String cNameAllowUsersToResetMachines;

      private final String cNameAllowMultipleSessionsPerUser;

      private final String cNameDeleteOrRefreshMachineAfterLogoff;

      private final String cNameRefreshOsDiskAfterLogoff;

      private final String cNameRefreshPeriodDaysForReplicaOsDisk;

      private final String cNameRefreshThresholdPercentageForReplicaOsDisk;

      private final String cNameEmptySessionTimeoutPolicy;

      private final String cNameEmptySessionTimeoutMinutes;

      private final String cNameLogoffAfterTimeout;

      private final String cNamePreLaunchSessionTimeoutPolicy;

      private final String cNamePreLaunchSessionTimeoutMinutes;

      private final String cNameSessionTimeoutPolicy;

      private final String cNameUsedVMPolicy;

      /**
       * Returns a new list on every call, empty when nothing differs. Neither argument is
       * modified, and the result only holds string renderings of the old and new values.
       */
      @Override
      public List<ChangeDescription> diff(final Desktop.LogoffSettings oldValue,
                                          final Desktop.LogoffSettings newValue) {
         // Changes are appended in a fixed field order, so callers see the same ordering on every
         // diff; adding a new field means inserting its block where its position in the report
         // should be.
         final List<ChangeDescription> changes = new ArrayList<>();

         // A null oldValue or newValue is treated as if every field were null. Diffing null
         // against a populated settings object therefore reports each non-null field of the other
         // side as a MODIFY, and diffing null against null yields an empty list.
         String oldPowerPolicy = oldValue == null ? null : oldValue.powerPolicy;
         String newPowerPolicy = newValue == null ? null : newValue.powerPolicy;

         // The comparison goes through DiffUtil rather than equals on the field, so either side
         // may be null without a null check here.
         if (!DiffUtil.equals(oldPowerPolicy, newPowerPolicy)) {
            // Old and new values are stored as strings via DiffUtil.objectToString, so the report
            // carries text rather than the typed values; null sides are rendered by that helper.
            changes.add(new ChangeDescription(cNamePowerPolicy,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldPowerPolicy),
                                              DiffUtil.objectToString(newPowerPolicy)));
         }

         String oldAutomaticLogoffPolicy = oldValue == null ? null : oldValue.automaticLogoffPolicy;
         String newAutomaticLogoffPolicy = newValue == null ? null : newValue.automaticLogoffPolicy;

         if (!DiffUtil.equals(oldAutomaticLogoffPolicy, newAutomaticLogoffPolicy)) {
            changes.add(new ChangeDescription(cNameAutomaticLogoffPolicy,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldAutomaticLogoffPolicy),
                                              DiffUtil.objectToString(newAutomaticLogoffPolicy)));
         }

         // Numeric fields are boxed Integer, so null means unset and is distinct from zero. Going
         // from null to 0 is reported as a change.
         Integer oldAutomaticLogoffMinutes =
            oldValue == null ? null : oldValue.automaticLogoffMinutes;
         Integer newAutomaticLogoffMinutes =
            newValue == null ? null : newValue.automaticLogoffMinutes;

         if (!DiffUtil.equals(oldAutomaticLogoffMinutes, newAutomaticLogoffMinutes)) {
            changes.add(new ChangeDescription(cNameAutomaticLogoffMinutes,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldAutomaticLogoffMinutes),
                                              DiffUtil.objectToString(newAutomaticLogoffMinutes)));
         }

         // Boolean fields are boxed as well, so unset, false and true are three distinct states,
         // and a move between any two of them is reported.
         Boolean oldAllowUsersToResetMachines =
            oldValue == null ? null : oldValue.allowUsersToResetMachines;
         Boolean newAllowUsersToResetMachines =
            newValue == null ? null : newValue.allowUsersToResetMachines;

         if (!DiffUtil.equals(oldAllowUsersToResetMachines, newAllowUsersToResetMachines)) {
            changes.add(new ChangeDescription(cNameAllowUsersToResetMachines,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldAllowUsersToResetMachines),
                                              DiffUtil.objectToString(newAllowUsersToResetMachines)));
         }

         Boolean oldAllowMultipleSessionsPerUser =
            oldValue == null ? null : oldValue.allowMultipleSessionsPerUser;
         Boolean newAllowMultipleSessionsPerUser =
            newValue == null ? null : newValue.allowMultipleSessionsPerUser;

         if (!DiffUtil.equals(oldAllowMultipleSessionsPerUser, newAllowMultipleSessionsPerUser)) {
            changes.add(new ChangeDescription(cNameAllowMultipleSessionsPerUser,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldAllowMultipleSessionsPerUser),
                                              DiffUtil.objectToString(newAllowMultipleSessionsPerUser)));
         }

         String oldDeleteOrRefreshMachineAfterLogoff =
            oldValue == null ? null : oldValue.deleteOrRefreshMachineAfterLogoff;
         String newDeleteOrRefreshMachineAfterLogoff =
            newValue == null ? null : newValue.deleteOrRefreshMachineAfterLogoff;

         if (!DiffUtil.equals(oldDeleteOrRefreshMachineAfterLogoff,
                              newDeleteOrRefreshMachineAfterLogoff)) {
            changes.add(new ChangeDescription(cNameDeleteOrRefreshMachineAfterLogoff,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldDeleteOrRefreshMachineAfterLogoff),
                                              DiffUtil.objectToString(newDeleteOrRefreshMachineAfterLogoff)));
         }

         String oldRefreshOsDiskAfterLogoff =
            oldValue == null ? null : oldValue.refreshOsDiskAfterLogoff;
         String newRefreshOsDiskAfterLogoff =
            newValue == null ? null : newValue.refreshOsDiskAfterLogoff;

         if (!DiffUtil.equals(oldRefreshOsDiskAfterLogoff, newRefreshOsDiskAfterLogoff)) {
            changes.add(new ChangeDescription(cNameRefreshOsDiskAfterLogoff,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldRefreshOsDiskAfterLogoff),
                                              DiffUtil.objectToString(newRefreshOsDiskAfterLogoff)));
         }

         // The two replica OS disk refresh settings, days and percentage, are diffed
         // independently. Changing both produces two entries, and no relation between them is
         // checked here.
         Integer oldRefreshPeriodDaysForReplicaOsDisk =
            oldValue == null ? null : oldValue.refreshPeriodDaysForReplicaOsDisk;
         Integer newRefreshPeriodDaysForReplicaOsDisk =
            newValue == null ? null : newValue.refreshPeriodDaysForReplicaOsDisk;

         if (!DiffUtil.equals(oldRefreshPeriodDaysForReplicaOsDisk,
                              newRefreshPeriodDaysForReplicaOsDisk)) {
            changes.add(new ChangeDescription(cNameRefreshPeriodDaysForReplicaOsDisk,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldRefreshPeriodDaysForReplicaOsDisk),
                                              DiffUtil.objectToString(newRefreshPeriodDaysForReplicaOsDisk)));
         }

         Integer oldRefreshThresholdPercentageForReplicaOsDisk =
            oldValue == null ? null : oldValue.refreshThresholdPercentageForReplicaOsDisk;
         Integer newRefreshThresholdPercentageForReplicaOsDisk =
            newValue == null ? null : newValue.refreshThresholdPercentageForReplicaOsDisk;

         if (!DiffUtil.equals(oldRefreshThresholdPercentageForReplicaOsDisk,
                              newRefreshThresholdPercentageForReplicaOsDisk)) {
            changes.add(new ChangeDescription(cNameRefreshThresholdPercentageForReplicaOsDisk,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldRefreshThresholdPercentageForReplicaOsDisk),
                                              DiffUtil.objectToString(newRefreshThresholdPercentageForReplicaOsDisk)));
         }

         String oldEmptySessionTimeoutPolicy =
            oldValue == null ? null : oldValue.emptySessionTimeoutPolicy;
         String newEmptySessionTimeoutPolicy =
            newValue == null ? null : newValue.emptySessionTimeoutPolicy;

         if (!DiffUtil.equals(oldEmptySessionTimeoutPolicy, newEmptySessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNameEmptySessionTimeoutPolicy,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldEmptySessionTimeoutPolicy),
                                              DiffUtil.objectToString(newEmptySessionTimeoutPolicy)));
         }

         // The minutes value is diffed separately from its policy field above, so a change to only
         // the timeout length still shows up even when the policy string is unchanged.
         Integer oldEmptySessionTimeoutMinutes =
            oldValue == null ? null : oldValue.emptySessionTimeoutMinutes;
         Integer newEmptySessionTimeoutMinutes =
            newValue == null ? null : newValue.emptySessionTimeoutMinutes;

         if (!DiffUtil.equals(oldEmptySessionTimeoutMinutes, newEmptySessionTimeoutMinutes)) {
            changes.add(new ChangeDescription(cNameEmptySessionTimeoutMinutes,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldEmptySessionTimeoutMinutes),
                                              DiffUtil.objectToString(newEmptySessionTimeoutMinutes)));
         }

         Boolean oldLogoffAfterTimeout =
            oldValue == null ? null : oldValue.logoffAfterTimeout;
         Boolean newLogoffAfterTimeout =
            newValue == null ? null : newValue.logoffAfterTimeout;

         if (!DiffUtil.equals(oldLogoffAfterTimeout, newLogoffAfterTimeout)) {
            changes.add(new ChangeDescription(cNameLogoffAfterTimeout,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldLogoffAfterTimeout),
                                              DiffUtil.objectToString(newLogoffAfterTimeout)));
         }

         String oldPreLaunchSessionTimeoutPolicy =
            oldValue == null ? null : oldValue.preLaunchSessionTimeoutPolicy;
         String newPreLaunchSessionTimeoutPolicy =
            newValue == null ? null : newValue.preLaunchSessionTimeoutPolicy;

         if (!DiffUtil.equals(oldPreLaunchSessionTimeoutPolicy,
                              newPreLaunchSessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNamePreLaunchSessionTimeoutPolicy,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldPreLaunchSessionTimeoutPolicy),
                                              DiffUtil.objectToString(newPreLaunchSessionTimeoutPolicy)));
         }

         // This is likewise independent of the pre-launch policy field, so changing both produces
         // two entries in policy-then-minutes order.
         Integer oldPreLaunchSessionTimeoutMinutes =
            oldValue == null ? null : oldValue.preLaunchSessionTimeoutMinutes;
         Integer newPreLaunchSessionTimeoutMinutes =
            newValue == null ? null : newValue.preLaunchSessionTimeoutMinutes;

         if (!DiffUtil.equals(oldPreLaunchSessionTimeoutMinutes,
                              newPreLaunchSessionTimeoutMinutes)) {
            changes.add(new ChangeDescription(cNamePreLaunchSessionTimeoutMinutes,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldPreLaunchSessionTimeoutMinutes),
                                              DiffUtil.objectToString(newPreLaunchSessionTimeoutMinutes)));
         }

         String oldSessionTimeoutPolicy =
            oldValue == null ? null : oldValue.sessionTimeoutPolicy;
         String newSessionTimeoutPolicy =
            newValue == null ? null : newValue.sessionTimeoutPolicy;

         if (!DiffUtil.equals(oldSessionTimeoutPolicy, newSessionTimeoutPolicy)) {
            changes.add(new ChangeDescription(cNameSessionTimeoutPolicy,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldSessionTimeoutPolicy),
                                              DiffUtil.objectToString(newSessionTimeoutPolicy)));
         }

         String oldUsedVMPolicy =
            oldValue == null ? null : oldValue.usedVMPolicy;
         String newUsedVMPolicy =
            newValue == null ? null : newValue.usedVMPolicy;

         if (!DiffUtil.equals(oldUsedVMPolicy, newUsedVMPolicy)) {
            changes.add(new ChangeDescription(cNameUsedVMPolicy,
                                              ChangeDescription.ChangeType.MODIFY,
                                              DiffUtil.objectToString(oldUsedVMPolicy),
                                              DiffUtil.objectToString(newUsedVMPolicy)));
         }

         // The list is returned as built, and a caller can rely on its order matching the sequence
         // of blocks above.
         return changes;
      }
   }
}
