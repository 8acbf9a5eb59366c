/*
 * Lists the accepted connection state strings for a deprecated component and checks a string
 * against them; the outer and nested classes are both marked deprecated, so uses produce compiler
 * warnings.
 */
package com.vmware.vdi.vlsi.constants.vdi.health;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class ViewComposerHealthConstants {
    @Deprecated
    public static class ViewComposerConnectionState {
        public static final String OK = "OK";
        public static final String MALFORMED_URL = "MALFORMED_URL";
        public static final String ERROR = "ERROR";
        public static final String CERT_ERROR = "CERT_ERROR";

        private static Set<String> __values = null;
        /**
         * Builds the four-member set on the first call; MALFORMED_URL and CERT_ERROR pass while
         * any text not stored returns false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(OK);
                __values.add(MALFORMED_URL);
                __values.add(ERROR);
                __values.add(CERT_ERROR);
            }
            return __values.contains(key);
        }
    }

}
