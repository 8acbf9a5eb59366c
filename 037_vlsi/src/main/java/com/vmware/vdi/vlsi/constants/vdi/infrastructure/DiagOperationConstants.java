/*
 * Defines the two result codes of a diagnostic operation and a contains check for them.
 */
package com.vmware.vdi.vlsi.constants.vdi.infrastructure;

import java.util.HashSet;
import java.util.Set;

public class DiagOperationConstants {
    public static class DiagOpStatus {

        // Successful. Data returned is valid
        public static final String SUCCESS = "SUCCESS";

        // Unsuccessful. Data returned is invalid
        public static final String ERROR = "ERROR";

        /**
         * Left null until contains first runs, then filled with both codes and reused. Any other
         * string, including null, makes contains return false.
         */
        private static Set<String> knownValues = null;
        public static boolean contains(String enumValueStr) {
            if (knownValues == null) {
                knownValues = new HashSet<String>();
                knownValues.add(SUCCESS);
                knownValues.add(ERROR);
            }
            return knownValues.contains(enumValueStr);
        }
    }
}
