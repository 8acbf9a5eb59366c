/*
 * Holds deprecated string constants for persistent disks in four nested classes: reasons an attach
 * or a recreate is refused, disk usage, and disk status. Each class exposes the same lazily
 * filled, case-sensitive contains check. A caller checks a raw string against one class at a time,
 * and the answer depends only on that class's own literals.
 */
package com.vmware.vdi.vlsi.constants.vdi.resources;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class PersistentDiskConstants {
   /**
    * Six reasons an attach can be refused. NON_VSPHERE_DESKTOP also appears in
    * IncompatibleReasonsForRecreateMachine, and each class's contains accepts it independently.
    */
   @Deprecated
   public static class IncompatibleReasonsForAttachMachine {
      public static final String NON_VSPHERE_DESKTOP = "NON_VSPHERE_DESKTOP";
      public static final String MACHINE_WITH_VSAN_ENABLED = "MACHINE_WITH_VSAN_ENABLED";
      public static final String MACHINE_WITH_VSAN_DISABLED = "MACHINE_WITH_VSAN_DISABLED";
      public static final String MACHINE_NOT_MANAGED_BY_DISK_VC = "MACHINE_NOT_MANAGED_BY_DISK_VC";
      public static final String DISK_DATASTORE_NOT_ACCESSIBLE_TO_THE_MACHINE = "DISK_DATASTORE_NOT_ACCESSIBLE_TO_THE_MACHINE";
      public static final String INSUFFICIENT_PERMISSION_TO_MANAGE_DESKTOP = "INSUFFICIENT_PERMISSION_TO_MANAGE_DESKTOP";
      private static Set<String> __values = null;

      /**
       * Fills the set on the first call only. Any value outside the six literals, null included,
       * returns false.
       */
      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("NON_VSPHERE_DESKTOP");
            __values.add("MACHINE_WITH_VSAN_ENABLED");
            __values.add("MACHINE_WITH_VSAN_DISABLED");
            __values.add("MACHINE_NOT_MANAGED_BY_DISK_VC");
            __values.add("DISK_DATASTORE_NOT_ACCESSIBLE_TO_THE_MACHINE");
            __values.add("INSUFFICIENT_PERMISSION_TO_MANAGE_DESKTOP");
         }

         return __values.contains(value);
      }
   }

   /**
    * Eight reasons, kept in a set separate from the attach reasons. So contains("DUPLICATE_DISKS")
    * is true here but false on IncompatibleReasonsForAttachMachine.
    */
   @Deprecated
   public static class IncompatibleReasonsForRecreateMachine {
      public static final String MAX_POOL_SIZE_VIOLATION = "MAX_POOL_SIZE_VIOLATION";
      public static final String NON_VSPHERE_DESKTOP = "NON_VSPHERE_DESKTOP";
      public static final String DISK_WITH_INCOMPATIBLE_DATASTORES = "DISK_WITH_INCOMPATIBLE_DATASTORES";
      public static final String DUPLICATE_DISKS = "DUPLICATE_DISKS";
      public static final String MACHINE_NAME_EXISTS_IN_DESKTOP = "MACHINE_NAME_EXISTS_IN_DESKTOP";
      public static final String DISK_USER_NOT_ENTITLED_TO_DESKTOP = "DISK_USER_NOT_ENTITLED_TO_DESKTOP";
      public static final String DISK_USER_ASSIGNED_TO_EXISTING_MACHINE = "DISK_USER_ASSIGNED_TO_EXISTING_MACHINE";
      public static final String DESKTOP_SEMI_AUTO_POOL = "DESKTOP_SEMI_AUTO_POOL";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("MAX_POOL_SIZE_VIOLATION");
            __values.add("NON_VSPHERE_DESKTOP");
            __values.add("DISK_WITH_INCOMPATIBLE_DATASTORES");
            __values.add("DUPLICATE_DISKS");
            __values.add("MACHINE_NAME_EXISTS_IN_DESKTOP");
            __values.add("DISK_USER_NOT_ENTITLED_TO_DESKTOP");
            __values.add("DISK_USER_ASSIGNED_TO_EXISTING_MACHINE");
            __values.add("DESKTOP_SEMI_AUTO_POOL");
         }

         return __values.contains(value);
      }
   }

   /**
    * UNATTACHED and DELETING appear both here and in PersistentDiskStatus. A value valid in one
    * class therefore passes the other's contains, so callers must use the class that matches the
    * field being checked.
    */
   @Deprecated
   public static class PersistentDiskUsage {
      public static final String PRIMARY = "PRIMARY";
      public static final String SECONDARY = "SECONDARY";
      public static final String UNATTACHED = "UNATTACHED";
      public static final String DELETING = "DELETING";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("PRIMARY");
            __values.add("SECONDARY");
            __values.add("UNATTACHED");
            __values.add("DELETING");
         }

         return __values.contains(value);
      }
   }

   @Deprecated
   public static class PersistentDiskStatus {
      public static final String IN_USE = "IN_USE";
      public static final String UNATTACHED = "UNATTACHED";
      public static final String ATTACHING = "ATTACHING";
      public static final String DETACHING = "DETACHING";
      public static final String REPLACING = "REPLACING";
      public static final String ARCHIVING = "ARCHIVING";
      public static final String DELETING = "DELETING";
      private static Set<String> __values = null;

      /**
       * Seven status strings, added on the first call and then looked up by exact match.
       */
      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("IN_USE");
            __values.add("UNATTACHED");
            __values.add("ATTACHING");
            __values.add("DETACHING");
            __values.add("REPLACING");
            __values.add("ARCHIVING");
            __values.add("DELETING");
         }

         return __values.contains(value);
      }
   }
}
