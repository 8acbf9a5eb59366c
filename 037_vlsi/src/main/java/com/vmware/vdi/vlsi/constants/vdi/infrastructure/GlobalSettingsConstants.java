/*
 * Collects the allowed string values for global settings: certificate mapping type, idle and
 * maximum session timeout policies, deployment type, message security mode and status, single
 * sign-on discard and timing settings, and supported client types. Every nested class keeps its
 * own private set, created on its first contains call, and answers membership by exact,
 * case-sensitive string equality. No state is shared between classes, so a new constant has to be
 * added to its own class's set as well.
 */
package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

public class GlobalSettingsConstants {
   /**
    * contains("SID") is true; "sid" or any unlisted mapping name returns false.
    */
   public static class CertAuthMappingType {
      public static final String SID = "SID";
      public static final String CUSTOM = "CUSTOM";
      public static final String LEGACY = "LEGACY";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(SID);
            knownValues.add(CUSTOM);
            knownValues.add(LEGACY);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   /**
    * Uses the same two strings as ClientMaxSessionTimePolicy but keeps a separate set. The two
    * classes accept the same inputs only while their lists match.
    */
   public static class ClientIdleSessionTimeoutPolicy {
      public static final String NEVER = "NEVER";
      public static final String TIMEOUT_AFTER = "TIMEOUT_AFTER";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(NEVER);
            knownValues.add(TIMEOUT_AFTER);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   /**
    * Adds the same two strings as the idle policy in the reverse order; the order of adding has no
    * effect on contains.
    */
   public static class ClientMaxSessionTimePolicy {
      public static final String TIMEOUT_AFTER = "TIMEOUT_AFTER";
      public static final String NEVER = "NEVER";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(TIMEOUT_AFTER);
            knownValues.add(NEVER);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   /**
    * contains("GENERAL") is true; a lowercase or unlisted provider such as "aws" returns false.
    */
   public static class GlobalSettingsDeploymentType {
      public static final String GENERAL = "GENERAL";
      public static final String AWS = "AWS";
      public static final String AZURE = "AZURE";
      public static final String DELLEMC = "DELLEMC";
      public static final String GOOGLE = "GOOGLE";
      public static final String ORACLE = "ORACLE";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(GENERAL);
            knownValues.add(AWS);
            knownValues.add(AZURE);
            knownValues.add(DELLEMC);
            knownValues.add(GOOGLE);
            knownValues.add(ORACLE);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   /**
    * "ENHANCED" appears in both this class and the status class below. A check against one class
    * says nothing about the other.
    */
   public static class MessageSecurityMode {
      public static final String DISABLED = "DISABLED";
      public static final String MIXED = "MIXED";
      public static final String ENABLED = "ENABLED";
      public static final String ENHANCED = "ENHANCED";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(DISABLED);
            knownValues.add(MIXED);
            knownValues.add(ENABLED);
            knownValues.add(ENHANCED);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   public static class MessageSecurityStatus {
      public static final String NOTSET = "NOTSET";
      public static final String ENHANCED = "ENHANCED";
      /**
       * Besides the settled states, the status set also holds these in-between values. contains
       * returns true for all six values, so it does not tell settled states apart from
       * transitional ones.
       */
      public static final String WAITING_FOR_BUS_RESTARTS = "WAITING_FOR_BUS_RESTARTS";
      public static final String PENDING_ENHANCED = "PENDING_ENHANCED";
      public static final String LEAVING_ENHANCED = "LEAVING_ENHANCED";
      public static final String PREPARING_ENHANCED = "PREPARING_ENHANCED";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(NOTSET);
            knownValues.add(ENHANCED);
            knownValues.add(WAITING_FOR_BUS_RESTARTS);
            knownValues.add(PENDING_ENHANCED);
            knownValues.add(LEAVING_ENHANCED);
            knownValues.add(PREPARING_ENHANCED);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   /**
    * BOTH is a single stored value, not a combination: contains("INTERNAL,EXTERNAL") returns
    * false.
    */
   public static class SSODiscardConnectionType {
      public static final String NONE = "NONE";
      public static final String INTERNAL = "INTERNAL";
      public static final String EXTERNAL = "EXTERNAL";
      public static final String BOTH = "BOTH";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(NONE);
            knownValues.add(INTERNAL);
            knownValues.add(EXTERNAL);
            knownValues.add(BOTH);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   /**
    * Only the mode string is checked: contains("DISABLE_AFTER") is true, while contains("DISABLE")
    * is false.
    */
   public static class SingleSignOnSettings {
      public static final String DISABLE_AFTER = "DISABLE_AFTER";
      public static final String DISABLED = "DISABLED";
      public static final String ALWAYS_ENABLED = "ALWAYS_ENABLED";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(DISABLE_AFTER);
            knownValues.add(DISABLED);
            knownValues.add(ALWAYS_ENABLED);
         }
         return knownValues.contains(enumValueStr);
      }
   }
   public static class SupportedClientTypes {
      public static final String WINDOWS = "WINDOWS";
      public static final String MAC = "MAC";
      public static final String HTMLACCESS = "HTMLACCESS";
      public static final String LINUX = "LINUX";
      public static final String IOS = "IOS";
      public static final String ANDROID = "ANDROID";
      /**
       * This constant holds "WINSTORE", so contains("WINSTORE") is true and contains("UWP") is
       * false.
       */
      public static final String UWP = "WINSTORE";
      public static final String CHROME = "CHROME";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         // Fills the set with all eight client type strings on the first call. A new client type
         // needs a constant above and a line here, or contains keeps rejecting it.
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(WINDOWS);
            knownValues.add(MAC);
            knownValues.add(HTMLACCESS);
            knownValues.add(LINUX);
            knownValues.add(IOS);
            knownValues.add(ANDROID);
            knownValues.add(UWP);
            knownValues.add(CHROME);
         }
         return knownValues.contains(enumValueStr);
      }
   }
}
