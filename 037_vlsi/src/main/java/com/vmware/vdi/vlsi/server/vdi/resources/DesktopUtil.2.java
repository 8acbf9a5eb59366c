package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {

   public static class LogoffSettingsUtil implements ServerUtil<Desktop.LogoffSettings> {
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
       * Routes one member value to its typed setter by attribute name. With setDefaults true an
       * unknown name raises an invalid-argument fault. With it false, unknown names are silently
       * ignored. A null name always faults, whatever setDefaults is. If two name constants ever
       * held the same string, only the earlier branch would be reached.
       */
      public void setMember(Desktop.LogoffSettings desktop, String name, Object member, boolean setDefaults) {
         if (name == null)
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         else if (name.equals(cNamePowerPolicy))
            this.setPowerPolicy(desktop, member);
         else if (name.equals(cNameAutomaticLogoffPolicy))
            this.setAutomaticLogoffPolicy(desktop, member);
         else if (name.equals(cNameAutomaticLogoffMinutes))
            this.setAutomaticLogoffMinutes(desktop, member);
         else if (name.equals(cNameAllowUsersToResetMachines))
            this.setAllowUsersToResetMachines(desktop, member);
         else if (name.equals(cNameAllowMultipleSessionsPerUser))
            this.setAllowMultipleSessionsPerUser(desktop, member);
         else if (name.equals(cNameDeleteOrRefreshMachineAfterLogoff))
            this.setDeleteOrRefreshMachineAfterLogoff(desktop, member);
         else if (name.equals(cNameRefreshOsDiskAfterLogoff))
            this.setRefreshOsDiskAfterLogoff(desktop, member);
         else if (name.equals(cNameRefreshPeriodDaysForReplicaOsDisk))
            this.setRefreshPeriodDaysForReplicaOsDisk(desktop, member);
         else if (name.equals(cNameRefreshThresholdPercentageForReplicaOsDisk))
            this.setRefreshThresholdPercentageForReplicaOsDisk(desktop, member);
         else if (name.equals(cNameEmptySessionTimeoutPolicy))
            this.setEmptySessionTimeoutPolicy(desktop, member);
         else if (name.equals(cNameEmptySessionTimeoutMinutes))
            this.setEmptySessionTimeoutMinutes(desktop, member);
         else if (name.equals(cNameLogoffAfterTimeout))
            this.setLogoffAfterTimeout(desktop, member);
         else if (name.equals(cNamePreLaunchSessionTimeoutPolicy))
            this.setPreLaunchSessionTimeoutPolicy(desktop, member);
         else if (name.equals(cNamePreLaunchSessionTimeoutMinutes))
            this.setPreLaunchSessionTimeoutMinutes(desktop, member);
         else if (name.equals(cNameSessionTimeoutPolicy))
            this.setSessionTimeoutPolicy(desktop, member);
         else if (name.equals(cNameUsedVMPolicy))
            this.setUsedVMPolicy(desktop, member);
         else if (setDefaults)
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
      }

      /**
       * Applies a caller-supplied partial update and then validates the whole object once.
       * Validation runs after every member is set, so the cross-field rules (a policy of AFTER
       * needing its minutes, for example) see the final combination rather than an intermediate
       * one. Any unknown name faults because setDefaults is true. If a setter or the validation
       * throws, the members already set stay changed on the passed object.
       */
      public void update(Desktop.LogoffSettings desktop, Map<String, Object> members) {
         for (Map.Entry entry : members.entrySet()) {
            this.setMember(desktop, (String)entry.getKey(), entry.getValue(), true);
         }

         this.validate(desktop);
      }

      public Class<Desktop.LogoffSettings> getDataObjectClass() {
         return Desktop.LogoffSettings.class;
      }

      public Desktop.LogoffSettings create() {
         return new Desktop.LogoffSettings();
      }

      /**
       * Loads stored attributes into the data object. setDefaults is false, so attributes the
       * definition returns that this class does not know are skipped rather than failing the read.
       * No validation runs here, so stored values are taken as they are.
       */
      public void read(Desktop.LogoffSettings desktop, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
         for (Map.Entry entry : (Set<Map.Entry>)(Set)definition.entrySet(partialObj)) {
            this.setMember(desktop, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Each member is written only if the entity definition declares that attribute. This lets
       * the same object be stored against definitions that carry only a subset of these names.
       * Members whose attribute is absent are left out of the partial object instead of raising an
       * error.
       */
      public void write(Desktop.LogoffSettings desktop, DALEntityDefinition definition, DALObjectStore.DALPartialObject partialObj) {
         if (definition.getAttrDefn(cNamePowerPolicy) != null) {
            definition.setInPartialObject(partialObj, cNamePowerPolicy, desktop.powerPolicy);
         }

         if (definition.getAttrDefn(cNameAutomaticLogoffPolicy) != null) {
            definition.setInPartialObject(partialObj, cNameAutomaticLogoffPolicy, desktop.automaticLogoffPolicy);
         }

         if (definition.getAttrDefn(cNameAutomaticLogoffMinutes) != null) {
            definition.setInPartialObject(partialObj, cNameAutomaticLogoffMinutes, desktop.automaticLogoffMinutes);
         }

         if (definition.getAttrDefn(cNameAllowUsersToResetMachines) != null) {
            definition.setInPartialObject(partialObj, cNameAllowUsersToResetMachines, desktop.allowUsersToResetMachines);
         }

         if (definition.getAttrDefn(cNameAllowMultipleSessionsPerUser) != null) {
            definition.setInPartialObject(partialObj, cNameAllowMultipleSessionsPerUser, desktop.allowMultipleSessionsPerUser);
         }

         if (definition.getAttrDefn(cNameDeleteOrRefreshMachineAfterLogoff) != null) {
            definition.setInPartialObject(partialObj, cNameDeleteOrRefreshMachineAfterLogoff, desktop.deleteOrRefreshMachineAfterLogoff);
         }

         if (definition.getAttrDefn(cNameRefreshOsDiskAfterLogoff) != null) {
            definition.setInPartialObject(partialObj, cNameRefreshOsDiskAfterLogoff, desktop.refreshOsDiskAfterLogoff);
         }

         if (definition.getAttrDefn(cNameRefreshPeriodDaysForReplicaOsDisk) != null) {
            definition.setInPartialObject(partialObj, cNameRefreshPeriodDaysForReplicaOsDisk, desktop.refreshPeriodDaysForReplicaOsDisk);
         }

         if (definition.getAttrDefn(cNameRefreshThresholdPercentageForReplicaOsDisk) != null) {
            definition.setInPartialObject(partialObj, cNameRefreshThresholdPercentageForReplicaOsDisk, desktop.refreshThresholdPercentageForReplicaOsDisk);
         }

         if (definition.getAttrDefn(cNameEmptySessionTimeoutPolicy) != null) {
            definition.setInPartialObject(partialObj, cNameEmptySessionTimeoutPolicy, desktop.emptySessionTimeoutPolicy);
         }

         if (definition.getAttrDefn(cNameEmptySessionTimeoutMinutes) != null) {
            definition.setInPartialObject(partialObj, cNameEmptySessionTimeoutMinutes, desktop.emptySessionTimeoutMinutes);
         }

         if (definition.getAttrDefn(cNameLogoffAfterTimeout) != null) {
            definition.setInPartialObject(partialObj, cNameLogoffAfterTimeout, desktop.logoffAfterTimeout);
         }

         if (definition.getAttrDefn(cNamePreLaunchSessionTimeoutPolicy) != null) {
            definition.setInPartialObject(partialObj, cNamePreLaunchSessionTimeoutPolicy, desktop.preLaunchSessionTimeoutPolicy);
         }

         if (definition.getAttrDefn(cNamePreLaunchSessionTimeoutMinutes) != null) {
            definition.setInPartialObject(partialObj, cNamePreLaunchSessionTimeoutMinutes, desktop.preLaunchSessionTimeoutMinutes);
         }

         if (definition.getAttrDefn(cNameSessionTimeoutPolicy) != null) {
            definition.setInPartialObject(partialObj, cNameSessionTimeoutPolicy, desktop.sessionTimeoutPolicy);
         }

         if (definition.getAttrDefn(cNameUsedVMPolicy) != null) {
            definition.setInPartialObject(partialObj, cNameUsedVMPolicy, desktop.usedVMPolicy);
         }

      }

      /**
       * Checks that a query value has the type declared for the member and returns it. A wrong
       * type becomes an invalid-type fault naming the expected class. Keep the classes here in
       * step with getClass, since both describe the same member types.
       */
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNamePowerPolicy)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameAutomaticLogoffPolicy)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameAutomaticLogoffMinutes)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameAllowUsersToResetMachines)) {
            // This branch and the next unbox to a primitive boolean. A null value therefore raises
            // NullPointerException, not the invalid-type fault. The other branches, including
            // logoffAfterTimeout, hand a null back unchanged.
            try {
               return ((Boolean)value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameAllowMultipleSessionsPerUser)) {
            try {
               return ((Boolean)value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameDeleteOrRefreshMachineAfterLogoff)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameRefreshOsDiskAfterLogoff)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameRefreshPeriodDaysForReplicaOsDisk)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameRefreshThresholdPercentageForReplicaOsDisk)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameEmptySessionTimeoutPolicy)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameEmptySessionTimeoutMinutes)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameLogoffAfterTimeout)) {
            try {
               return (Boolean)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNamePreLaunchSessionTimeoutPolicy)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNamePreLaunchSessionTimeoutMinutes)) {
            try {
               return (Integer)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameSessionTimeoutPolicy)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else if (name.equals(cNameUsedVMPolicy)) {
            try {
               return (String)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Reports the declared Java type of each member by name. Unknown or null names fault the
       * same way as in checkForQuery.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (name.equals(cNamePowerPolicy)) {
            return String.class;
         } else if (name.equals(cNameAutomaticLogoffPolicy)) {
            return String.class;
         } else if (name.equals(cNameAutomaticLogoffMinutes)) {
            return Integer.class;
         } else if (name.equals(cNameAllowUsersToResetMachines)) {
            return Boolean.class;
         } else if (name.equals(cNameAllowMultipleSessionsPerUser)) {
            return Boolean.class;
         } else if (name.equals(cNameDeleteOrRefreshMachineAfterLogoff)) {
            return String.class;
         } else if (name.equals(cNameRefreshOsDiskAfterLogoff)) {
            return String.class;
         } else if (name.equals(cNameRefreshPeriodDaysForReplicaOsDisk)) {
            return Integer.class;
         } else if (name.equals(cNameRefreshThresholdPercentageForReplicaOsDisk)) {
            return Integer.class;
         } else if (name.equals(cNameEmptySessionTimeoutPolicy)) {
            return String.class;
         } else if (name.equals(cNameEmptySessionTimeoutMinutes)) {
            return Integer.class;
         } else if (name.equals(cNameLogoffAfterTimeout)) {
            return Boolean.class;
         } else if (name.equals(cNamePreLaunchSessionTimeoutPolicy)) {
            return String.class;
         } else if (name.equals(cNamePreLaunchSessionTimeoutMinutes)) {
            return Integer.class;
         } else if (name.equals(cNameSessionTimeoutPolicy)) {
            return String.class;
         } else if (name.equals(cNameUsedVMPolicy)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Enforces the allowed values and the cross-field rules. Each chained if/else block stops at
       * the first failing rule, so a caller sees one fault per call, and the order of the checks
       * decides which member is reported.
       */
      public void validate(Desktop.LogoffSettings desktop) {
         // Power, automatic logoff, delete-or-refresh and refresh-OS-disk policies are always
         // checked against their constant sets. The later policies are checked only when they are
         // non-null and non-empty.
         if (!DesktopConstants.PowerPolicy.contains(desktop.powerPolicy)) {
            throw FaultUtil.createInvalidArgument(cNamePowerPolicy, "Invalid value for member", new Object[0]);
         } else if (!DesktopConstants.AutomaticLogoffPolicy.contains(desktop.automaticLogoffPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameAutomaticLogoffPolicy, "Invalid value for member", new Object[0]);
         } else if (desktop.automaticLogoffMinutes != null && !"".equals(desktop.automaticLogoffMinutes) && desktop.automaticLogoffMinutes < 1) {
            throw FaultUtil.createInvalidArgument(cNameAutomaticLogoffMinutes, "Invalid value for member", new Object[0]);
         } else if (desktop.automaticLogoffMinutes == null && "AFTER".equals(desktop.automaticLogoffPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameAutomaticLogoffMinutes, "A null value is invalid.", new Object[0]);
         } else if (!DesktopConstants.DeleteOrRefreshLogoffPolicy.contains(desktop.deleteOrRefreshMachineAfterLogoff)) {
            throw FaultUtil.createInvalidArgument(cNameDeleteOrRefreshMachineAfterLogoff, "Invalid value for member", new Object[0]);
         } else if (!DesktopConstants.RefreshOsDiskAfterLogoffPolicy.contains(desktop.refreshOsDiskAfterLogoff)) {
            throw FaultUtil.createInvalidArgument(cNameRefreshOsDiskAfterLogoff, "Invalid value for member", new Object[0]);
         } else if (desktop.refreshPeriodDaysForReplicaOsDisk != null && !"".equals(desktop.refreshPeriodDaysForReplicaOsDisk) && desktop.refreshPeriodDaysForReplicaOsDisk < 1) {
            throw FaultUtil.createInvalidArgument(cNameRefreshPeriodDaysForReplicaOsDisk, "Invalid value for member", new Object[0]);
         } else if (desktop.refreshPeriodDaysForReplicaOsDisk == null && "EVERY".equals(desktop.refreshOsDiskAfterLogoff)) {
            throw FaultUtil.createInvalidArgument(cNameRefreshPeriodDaysForReplicaOsDisk, "A null value is invalid.", new Object[0]);
         }

         // The percentage must lie in 1..100 inclusive when present. For example, 0 and 101 are
         // rejected, and 1 and 100 are accepted. This block stands apart from the chain above, so
         // it runs only when every earlier check passed.
         if (desktop.refreshThresholdPercentageForReplicaOsDisk != null && !"".equals(desktop.refreshThresholdPercentageForReplicaOsDisk)) {
            if (desktop.refreshThresholdPercentageForReplicaOsDisk < 1) {
               throw FaultUtil.createInvalidArgument(cNameRefreshThresholdPercentageForReplicaOsDisk, "Invalid value for member", new Object[0]);
            } else if (desktop.refreshThresholdPercentageForReplicaOsDisk > 100) {
               throw FaultUtil.createInvalidArgument(cNameRefreshThresholdPercentageForReplicaOsDisk, "Invalid value for member", new Object[0]);
            }
         }

         // AT_SIZE requires a percentage. Starting a new chain here means this rule and the ones
         // after it are reached only if the range block did not throw.
         if (desktop.refreshThresholdPercentageForReplicaOsDisk == null && "AT_SIZE".equals(desktop.refreshOsDiskAfterLogoff)) {
            throw FaultUtil.createInvalidArgument(cNameRefreshThresholdPercentageForReplicaOsDisk, "A null value is invalid.", new Object[0]);
         } else if (desktop.emptySessionTimeoutPolicy != null && !"".equals(desktop.emptySessionTimeoutPolicy) && !DesktopConstants.EmptySessionTimeoutPolicy.contains(desktop.emptySessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutPolicy, "Invalid value for member", new Object[0]);
         } else if (desktop.emptySessionTimeoutMinutes != null && !"".equals(desktop.emptySessionTimeoutMinutes) && desktop.emptySessionTimeoutMinutes < 1) {
            throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutMinutes, "Invalid value for member", new Object[0]);
         } else if (desktop.emptySessionTimeoutMinutes == null && "AFTER".equals(desktop.emptySessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameEmptySessionTimeoutMinutes, "A null value is invalid.", new Object[0]);
         } else if (desktop.preLaunchSessionTimeoutPolicy != null && !"".equals(desktop.preLaunchSessionTimeoutPolicy) && !DesktopConstants.PreLaunchSessionTimeoutPolicy.contains(desktop.preLaunchSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNamePreLaunchSessionTimeoutPolicy, "Invalid value for member", new Object[0]);
         } else if (desktop.preLaunchSessionTimeoutMinutes != null && !"".equals(desktop.preLaunchSessionTimeoutMinutes) && desktop.preLaunchSessionTimeoutMinutes < 10) {
            throw FaultUtil.createInvalidArgument(cNamePreLaunchSessionTimeoutMinutes, "Invalid value for member", new Object[0]);
         } else if (desktop.preLaunchSessionTimeoutMinutes == null && "AFTER".equals(desktop.preLaunchSessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNamePreLaunchSessionTimeoutMinutes, "A null value is invalid.", new Object[0]);
         } else if (desktop.sessionTimeoutPolicy != null && !"".equals(desktop.sessionTimeoutPolicy) && !DesktopConstants.SessionTimeoutPolicy.contains(desktop.sessionTimeoutPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameSessionTimeoutPolicy, "Invalid value for member", new Object[0]);
         } else if (desktop.usedVMPolicy != null && !"".equals(desktop.usedVMPolicy) && !DesktopConstants.UsedVMPolicy.contains(desktop.usedVMPolicy)) {
            throw FaultUtil.createInvalidArgument(cNameUsedVMPolicy, "Invalid value for member", new Object[0]);
         }
      }
   }
}
