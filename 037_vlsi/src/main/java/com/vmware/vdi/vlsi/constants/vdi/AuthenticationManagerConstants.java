/*
 * Lists the accepted key-derivation scheme strings and offers a check that tells whether a given
 * string is one of them; the check compares whole strings exactly, so a different case or extra
 * spaces fail.
 */
package com.vmware.vdi.vlsi.constants.vdi;

import java.util.HashSet;
import java.util.Set;

public class AuthenticationManagerConstants {

    public static class KeyDerivationAlgo {
        public static final String ALGO_SCHEME_1 = "SCHEME-AES1";
        public static final String ALGO_SCHEME_2 = "SCHEME-AES2";
        public static final String ALGO_SCHEME_3 = "SCHEME-EC-AES1";
        public static final String ALGO_SCHEME_4 = "SCHEME-EC-AES2";

        private static Set<String> __values = null;
        /**
         * Fills the private set with the four constants on the first call and reuses it
         * afterwards; contains("SCHEME-AES1") is true, while contains("scheme-aes1") and a null
         * key are false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(ALGO_SCHEME_1);
                __values.add(ALGO_SCHEME_2);
                __values.add(ALGO_SCHEME_3);
                __values.add(ALGO_SCHEME_4);
            }
            return __values.contains(key);
        }
    }
}
