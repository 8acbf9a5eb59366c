/*
 * Groups machine-related string constants into nested holder classes, one per family of values,
 * and pairs each family's public constants with a static contains check. A caller passes a raw
 * string to contains and gets true only when it equals one of that class's listed values exactly,
 * so case and spacing matter. Each class keeps its own set in a private static field, filled on
 * the first contains call and reused afterwards, and no set is shared between classes. The
 * literals inside each contains repeat the constant values, so the two must be changed together
 * when a value is added, renamed or removed.
 */
package com.vmware.vdi.vlsi.constants.vdi.resources;

import java.util.HashSet;
import java.util.Set;

public class MachineConstants {
   /**
    * Operation names are held as plain strings rather than an enum. contains recognizes eight
    * values, seven of them deprecated, and PUSH_IMAGE is the only one not marked.
    */
   public static class MachineOperation {
      /**
       * Deprecation only raises compile-time warnings where the constant is used. REFRESH and the
       * other deprecated operations are still added in contains, so contains("REFRESH") keeps
       * returning true.
       */
      @Deprecated
      public static final String REFRESH = "REFRESH";
      @Deprecated
      public static final String RESYNC = "RESYNC";
      @Deprecated
      public static final String REBALANCE = "REBALANCE";
      @Deprecated
      public static final String ATTACH = "ATTACH";
      @Deprecated
      public static final String DETACH = "DETACH";
      @Deprecated
      public static final String REPLACE = "REPLACE";
      @Deprecated
      public static final String CHECKPOINT = "CHECKPOINT";
      public static final String PUSH_IMAGE = "PUSH_IMAGE";
      /**
       * Starts null and is created on the first contains call. After that it holds every operation
       * string and is never replaced or cleared.
       */
      private static Set<String> __values = null;

      /**
       * Returns whether value is one of the operation strings. For example, contains("PUSH_IMAGE")
       * is true but contains("push_image") is false, because HashSet lookup uses case-sensitive
       * equals. A null value gives false, since HashSet accepts a null lookup and no null is ever
       * added.
       */
      public static boolean contains(String value) {
         // The null test makes the set fill only once; later calls go straight to the lookup.
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("REFRESH");
            __values.add("RESYNC");
            __values.add("REBALANCE");
            __values.add("ATTACH");
            __values.add("DETACH");
            __values.add("REPLACE");
            __values.add("CHECKPOINT");
            __values.add("PUSH_IMAGE");
         }

         // A hash lookup on the already filled set, so its cost does not grow with the number of
         // values.
         return __values.contains(value);
      }
   }

   /**
    * Follows the same pattern with nine state strings, each equal to its own constant name. So
    * contains("FAULT") is true, while contains("ERROR") is false here even though other classes in
    * this file define ERROR.
    */
   public static class MachineOperationState {
      public static final String UNDEFINED = "UNDEFINED";
      public static final String SCHEDULED = "SCHEDULED";
      public static final String PROGRESSING = "PROGRESSING";
      public static final String COMPLETED = "COMPLETED";
      public static final String FAULT = "FAULT";
      public static final String CANCELLING = "CANCELLING";
      public static final String HOLDING = "HOLDING";
      public static final String CREATE = "CREATE";
      public static final String STANDBY = "STANDBY";
      private static Set<String> __values = null;

      /**
       * Built lazily like the other contains methods; each value added matches a constant declared
       * above in this class.
       */
      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("UNDEFINED");
            __values.add("SCHEDULED");
            __values.add("PROGRESSING");
            __values.add("COMPLETED");
            __values.add("FAULT");
            __values.add("CANCELLING");
            __values.add("HOLDING");
            __values.add("CREATE");
            __values.add("STANDBY");
         }

         return __values.contains(value);
      }
   }

   /**
    * Three power states. contains("POWERED_ON") returns true and contains("ON") returns false,
    * because only whole-string matches count.
    */
   public static class PowerState {
      public static final String POWERED_OFF = "POWERED_OFF";
      public static final String POWERED_ON = "POWERED_ON";
      public static final String SUSPENDED = "SUSPENDED";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("POWERED_OFF");
            __values.add("POWERED_ON");
            __values.add("SUSPENDED");
         }

         return __values.contains(value);
      }
   }

   /**
    * OUTOFDATE is written without separators, so a caller that sends "OUT_OF_DATE" gets false from
    * contains.
    */
   public static class StorageAcceleratorState {
      public static final String OFF = "OFF";
      public static final String CURRENT = "CURRENT";
      public static final String OUTOFDATE = "OUTOFDATE";
      public static final String ERROR = "ERROR";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("OFF");
            __values.add("CURRENT");
            __values.add("OUTOFDATE");
            __values.add("ERROR");
         }

         return __values.contains(value);
      }
   }

   /**
    * contains recognizes exactly these three pairing strings and nothing else.
    */
   public static class MachineAgentPairingState {
      public static final String NOT_AVAILABLE = "NOT_AVAILABLE";
      public static final String IN_PAIRING = "IN_PAIRING";
      public static final String PAIRED_AND_SECURED = "PAIRED_AND_SECURED";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("NOT_AVAILABLE");
            __values.add("IN_PAIRING");
            __values.add("PAIRED_AND_SECURED");
         }

         return __values.contains(value);
      }
   }

   /**
    * Eleven result strings, three of them PREFLIGHTCHECK_ values. ERROR and UNKNOWN here are
    * separate fields from the ones with the same names elsewhere in the file. All comparisons are
    * by value, though, so AgentUpgradeResult.ERROR.equals(MachineBasicState.ERROR) is true.
    */
   public static class AgentUpgradeResult {
      public static final String OK = "OK";
      public static final String ERROR = "ERROR";
      public static final String FAILURE = "FAILURE";
      public static final String INVALID = "INVALID";
      public static final String DUPLICATE = "DUPLICATE";
      public static final String NOT_FOUND = "NOT_FOUND";
      public static final String PROGRESS = "PROGRESS";
      public static final String PREFLIGHTCHECK_INPROGRESS = "PREFLIGHTCHECK_INPROGRESS";
      public static final String PREFLIGHTCHECK_OK = "PREFLIGHTCHECK_OK";
      public static final String PREFLIGHTCHECK_FAILURE = "PREFLIGHTCHECK_FAILURE";
      public static final String UNKNOWN = "UNKNOWN";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("OK");
            __values.add("ERROR");
            __values.add("FAILURE");
            __values.add("INVALID");
            __values.add("DUPLICATE");
            __values.add("NOT_FOUND");
            __values.add("PROGRESS");
            __values.add("PREFLIGHTCHECK_INPROGRESS");
            __values.add("PREFLIGHTCHECK_OK");
            __values.add("PREFLIGHTCHECK_FAILURE");
            __values.add("UNKNOWN");
         }

         return __values.contains(value);
      }
   }

   /**
    * Only two assignment types exist, so any other string, an empty one included, makes contains
    * return false.
    */
   public static class MachineAssignedType {
      public static final String MANAGED_VIRTUAL_MACHINE = "MANAGED_VIRTUAL_MACHINE";
      public static final String UNMANAGED_MACHINE = "UNMANAGED_MACHINE";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("MANAGED_VIRTUAL_MACHINE");
            __values.add("UNMANAGED_MACHINE");
         }

         return __values.contains(value);
      }
   }

   /**
    * Seven upgrade states. UNKNOWN is listed here and also in AgentUpgradeResult, and each class
    * answers contains("UNKNOWN") from its own set.
    */
   public static class AgentUpgradeState {
      public static final String READY = "READY";
      public static final String DOWNLOAD = "DOWNLOAD";
      public static final String WAIT = "WAIT";
      public static final String NOLOGON = "NOLOGON";
      public static final String UPDATING = "UPDATING";
      public static final String DONE = "DONE";
      public static final String UNKNOWN = "UNKNOWN";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("READY");
            __values.add("DOWNLOAD");
            __values.add("WAIT");
            __values.add("NOLOGON");
            __values.add("UPDATING");
            __values.add("DONE");
            __values.add("UNKNOWN");
         }

         return __values.contains(value);
      }
   }

   /**
    * The largest family, with thirty state strings covering provisioning, agent errors, connection
    * and drain states. contains checks a basic state string against all of them.
    */
   public static class MachineBasicState {
      public static final String PROVISIONING = "PROVISIONING";
      public static final String PROVISIONING_ERROR = "PROVISIONING_ERROR";
      public static final String WAIT_FOR_AGENT = "WAIT_FOR_AGENT";
      public static final String CUSTOMIZING = "CUSTOMIZING";
      public static final String DELETING = "DELETING";
      public static final String MAINTENANCE = "MAINTENANCE";
      public static final String ERROR = "ERROR";
      public static final String PROVISIONED = "PROVISIONED";
      public static final String AGENT_UNREACHABLE = "AGENT_UNREACHABLE";
      public static final String UNASSIGNED_USER_CONNECTED = "UNASSIGNED_USER_CONNECTED";
      public static final String CONNECTED = "CONNECTED";
      public static final String UNASSIGNED_USER_DISCONNECTED = "UNASSIGNED_USER_DISCONNECTED";
      public static final String DISCONNECTED = "DISCONNECTED";
      public static final String AGENT_ERR_STARTUP_IN_PROGRESS = "AGENT_ERR_STARTUP_IN_PROGRESS";
      public static final String AGENT_ERR_DISABLED = "AGENT_ERR_DISABLED";
      public static final String AGENT_ERR_INVALID_IP = "AGENT_ERR_INVALID_IP";
      public static final String AGENT_ERR_NEED_REBOOT = "AGENT_ERR_NEED_REBOOT";
      public static final String AGENT_ERR_PROTOCOL_FAILURE = "AGENT_ERR_PROTOCOL_FAILURE";
      public static final String AGENT_ERR_DOMAIN_FAILURE = "AGENT_ERR_DOMAIN_FAILURE";
      public static final String AGENT_CONFIG_ERROR = "AGENT_CONFIG_ERROR";
      public static final String AGENT_DRAIN_MODE = "AGENT_DRAIN_MODE";
      public static final String AGENT_DRAIN_UNTIL_RESTART = "AGENT_DRAIN_UNTIL_RESTART";
      public static final String ALREADY_USED = "ALREADY_USED";
      public static final String AVAILABLE = "AVAILABLE";
      public static final String IN_PROGRESS = "IN_PROGRESS";
      public static final String DISABLED = "DISABLED";
      public static final String DISABLE_IN_PROGRESS = "DISABLE_IN_PROGRESS";
      public static final String VALIDATING = "VALIDATING";
      public static final String BLOCKED_AGENT_VERSION = "BLOCKED_AGENT_VERSION";
      public static final String UNKNOWN = "UNKNOWN";
      private static Set<String> __values = null;

      /**
       * Thirty add calls fill the set, and only on the first lookup; every later call costs a
       * single hash lookup.
       */
      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("PROVISIONING");
            __values.add("PROVISIONING_ERROR");
            __values.add("WAIT_FOR_AGENT");
            __values.add("CUSTOMIZING");
            __values.add("DELETING");
            __values.add("MAINTENANCE");
            __values.add("ERROR");
            __values.add("PROVISIONED");
            __values.add("AGENT_UNREACHABLE");
            __values.add("UNASSIGNED_USER_CONNECTED");
            __values.add("CONNECTED");
            __values.add("UNASSIGNED_USER_DISCONNECTED");
            __values.add("DISCONNECTED");
            __values.add("AGENT_ERR_STARTUP_IN_PROGRESS");
            __values.add("AGENT_ERR_DISABLED");
            __values.add("AGENT_ERR_INVALID_IP");
            __values.add("AGENT_ERR_NEED_REBOOT");
            __values.add("AGENT_ERR_PROTOCOL_FAILURE");
            __values.add("AGENT_ERR_DOMAIN_FAILURE");
            __values.add("AGENT_CONFIG_ERROR");
            __values.add("AGENT_DRAIN_MODE");
            __values.add("AGENT_DRAIN_UNTIL_RESTART");
            __values.add("ALREADY_USED");
            __values.add("AVAILABLE");
            __values.add("IN_PROGRESS");
            __values.add("DISABLED");
            __values.add("DISABLE_IN_PROGRESS");
            __values.add("VALIDATING");
            __values.add("BLOCKED_AGENT_VERSION");
            __values.add("UNKNOWN");
         }

         return __values.contains(value);
      }
   }

   /**
    * Unlike most classes here, constant names differ from their values: WIN7 holds "Windows 7". So
    * contains("Windows 7") is true and contains("WIN7") is false, and callers must pass the value,
    * not the field name.
    */
   public static class MachineOperatingSystem {
      /**
       * The mixed-case "Unknown" differs from the "UNKNOWN" used by the state classes, so
       * MachineOperatingSystem.contains("UNKNOWN") returns false.
       */
      public static final String UNKNOWN = "Unknown";
      public static final String XP = "Windows XP";
      public static final String VISTA = "Windows Vista";
      public static final String WIN7 = "Windows 7";
      public static final String WIN8 = "Windows 8";
      public static final String WIN10 = "Windows 10";
      public static final String WIN11 = "Windows 11";
      public static final String SERVER2003 = "Windows Server 2003";
      public static final String SERVER2008 = "Windows Server 2008";
      public static final String SERVER2008R2 = "Windows Server 2008R2";
      public static final String SERVER2012 = "Windows Server 2012";
      public static final String SERVER2012R2 = "Windows Server 2012R2";
      /**
       * SERVER10 and SERVER2016 are deprecated but still added in contains. Values of "Windows
       * Server 10" or "Windows Server 2016" therefore remain accepted alongside
       * SERVER2016_OR_ABOVE.
       */
      @Deprecated
      public static final String SERVER10 = "Windows Server 10";
      @Deprecated
      public static final String SERVER2016 = "Windows Server 2016";
      public static final String SERVER2016_OR_ABOVE = "Windows Server 2016 or above";
      public static final String LINUX_OTHER = "Linux (other)";
      public static final String LINUX_SERVER_OTHER = "Linux Server (other)";
      public static final String LINUX_UBUNTU = "Linux (Ubuntu)";
      public static final String LINUX_RHEL = "Linux (Red Hat Enterprise Linux)";
      public static final String LINUX_SUSE = "Linux (SUSE Linux Enterprise Server)";
      public static final String LINUX_CENTOS = "Linux (CentOS)";
      private static Set<String> __values = null;

      /**
       * Twenty-one strings are added verbatim, spaces and parentheses included. Extra trailing
       * spaces or different capitalization in the input make the lookup fail.
       */
      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("Unknown");
            __values.add("Windows XP");
            __values.add("Windows Vista");
            __values.add("Windows 7");
            __values.add("Windows 8");
            __values.add("Windows 10");
            __values.add("Windows 11");
            __values.add("Windows Server 2003");
            __values.add("Windows Server 2008");
            __values.add("Windows Server 2008R2");
            __values.add("Windows Server 2012");
            __values.add("Windows Server 2012R2");
            __values.add("Windows Server 10");
            __values.add("Windows Server 2016");
            __values.add("Windows Server 2016 or above");
            __values.add("Linux (other)");
            __values.add("Linux Server (other)");
            __values.add("Linux (Ubuntu)");
            __values.add("Linux (Red Hat Enterprise Linux)");
            __values.add("Linux (SUSE Linux Enterprise Server)");
            __values.add("Linux (CentOS)");
         }

         return __values.contains(value);
      }
   }

   /**
    * Architecture values start with a digit and use an underscore; for example, BIT_64 is
    * "64_bit". Both contains("64-bit") and contains("BIT_64") return false.
    */
   public static class MachineOperatingSystemArchitecture {
      public static final String UNKNOWN = "Unknown";
      public static final String BIT_32 = "32_bit";
      public static final String BIT_64 = "64_bit";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("Unknown");
            __values.add("32_bit");
            __values.add("64_bit");
         }

         return __values.contains(value);
      }
   }
}
