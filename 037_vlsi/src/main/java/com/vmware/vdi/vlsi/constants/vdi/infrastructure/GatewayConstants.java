/*
 * Keeps gateway type constants whose stored strings are short codes, and checks a string against
 * those codes.
 */
package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

public class GatewayConstants {
   public static class GatewayType {
      /**
       * Field names differ from their stored strings, and contains checks the strings:
       * contains("AP") is true, but contains("UAG") is false.
       */
      public static final String UAG = "AP";
      public static final String F5 = "F5";
      public static final String SS = "SG";
      public static final String SG_COHOSTED = "SG-cohosted";
      public static final String UNKNOWN = "Unknown";
      private static Set<String> knownValues = null;
      public static boolean contains(String enumValueStr) {
         if (knownValues == null) {
            knownValues = new HashSet<String>();
            knownValues.add(UAG);
            knownValues.add(F5);
            knownValues.add(SS);
            knownValues.add(SG_COHOSTED);
            knownValues.add(UNKNOWN);
         }
         return knownValues.contains(enumValueStr);
      }
   }
}
