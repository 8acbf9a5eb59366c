/*
 * Groups string codes for connection server settings: backup frequency and time units, directory
 * backup status, SAML and smart card support options, and IP mode. Most nested classes pair their
 * constants with a contains method that builds a private set on first use and tests exact string
 * equality. The time-unit class has constants only. The classes share no state, so the same string
 * can be valid in one class and not in another.
 */
package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

public class ConnectionServerConstants {
   /**
    * Frequencies are matched as whole strings: contains("DAY_1") is true, while "1 DAY" or "DAY_3"
    * return false.
    */
   public static class BackupFreqTimeValues {
      public static final String HOUR_1 = "HOUR_1";
      public static final String HOUR_6 = "HOUR_6";
      public static final String HOUR_12 = "HOUR_12";
      public static final String DAY_1 = "DAY_1";
      public static final String DAY_2 = "DAY_2";
      public static final String WEEK_1 = "WEEK_1";
      public static final String WEEK_2 = "WEEK_2";
      public static final String HOUR_0 = "HOUR_0";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(HOUR_1);
            knownValues.add(HOUR_6);
            knownValues.add(HOUR_12);
            knownValues.add(DAY_1);
            knownValues.add(DAY_2);
            knownValues.add(WEEK_1);
            knownValues.add(WEEK_2);
            knownValues.add(HOUR_0);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   /**
    * Has no contains method, so there is no lookup set to keep in step with these three values.
    */
   public static class BackupTimeUnits {
      public static final String HOUR = "HOUR";
      public static final String DAY = "DAY";
      public static final String WEEK = "WEEK";
   }
   public static class LDAPBackupStatus {
      public static final String OK = "OK";
      /**
       * Values here mix styles. This constant holds "DiskFull", so contains("DISK_FULL") returns
       * false even though that is the field name.
       */
      public static final String DISK_FULL = "DiskFull";
      public static final String UNABLE_TO_CREATE_DIR = "UnableCreateDir";
      /**
       * Deprecated, but still added to the set, so contains keeps accepting
       * "ViewComposerBackupFailed".
       */
      @Deprecated 
      public static final String VIEW_COMPOSER_BACKUP_FAILED = "ViewComposerBackupFailed";
      public static final String ERROR_UNKNOWN = "ERROR_UNKNOWN";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(OK);
            knownValues.add(DISK_FULL);
            knownValues.add(UNABLE_TO_CREATE_DIR);
            knownValues.add(VIEW_COMPOSER_BACKUP_FAILED);
            knownValues.add(ERROR_UNKNOWN);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   public static class SamlSupportOptions {
      /**
       * ENABLED and REQUIRED are deprecated yet still in the set, so contains returns true for all
       * five values.
       */
      @Deprecated 
      public static final String ENABLED = "ENABLED";
      @Deprecated 
      public static final String REQUIRED = "REQUIRED";
      public static final String DISABLED = "DISABLED";
      public static final String MULTI_ENABLED = "MULTI_ENABLED";
      public static final String MULTI_REQUIRED = "MULTI_REQUIRED";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(ENABLED);
            knownValues.add(REQUIRED);
            knownValues.add(DISABLED);
            knownValues.add(MULTI_ENABLED);
            knownValues.add(MULTI_REQUIRED);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   public static class ConnectionServerIPMode {
      /**
       * The values are mixed case: contains("IPv6") is true and contains("IPV6") is false.
       */
      public static final String IP_V4 = "IPv4";
      public static final String IP_V6 = "IPv6";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(IP_V4);
            knownValues.add(IP_V6);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   public static class SmartCardSupportOptions {
      public static final String OPTIONAL = "OPTIONAL";
      /**
       * This "REQUIRED" is the same string as the SAML one, but each class checks only its own
       * set.
       */
      public static final String REQUIRED = "REQUIRED";
      public static final String OFF = "OFF";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(OPTIONAL);
            knownValues.add(REQUIRED);
            knownValues.add(OFF);
         }
         return knownValues.contains(enumValueStr);
      }
   }
}
