/*
 * Defines two vocabularies of status strings, one for host state and one for connection state,
 * each nested class with its own constants and a private set built on the first contains call. The
 * connection values all carry a STATUS_ prefix and the host values do not, so a value has to be
 * checked against the class for its field.
 */
package com.vmware.vdi.vlsi.constants.vdi.health;

import java.util.HashSet;
import java.util.Set;

public class VirtualCenterHealthConstants {
    public static class VirtualCenterHostState {
        public static final String CONNECTED = "CONNECTED";
        public static final String DISCONNECTED = "DISCONNECTED";
        public static final String NOT_RESPONDING = "NOT_RESPONDING";

        private static Set<String> __values = null;
        /**
         * Stores CONNECTED, DISCONNECTED and NOT_RESPONDING; contains("STATUS_UP") is false here
         * because that string belongs only to the connection state set.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(CONNECTED);
                __values.add(DISCONNECTED);
                __values.add(NOT_RESPONDING);
            }
            return __values.contains(key);
        }
    }

    public static class VirtualCenterConnectionState {
        public static final String STATUS_UP = "STATUS_UP";
        public static final String STATUS_DOWN = "STATUS_DOWN";
        public static final String STATUS_RECONNECTING = "STATUS_RECONNECTING";
        public static final String STATUS_UNKNOWN = "STATUS_UNKNOWN";
        public static final String STATUS_INVALIDCREDENTIALS = "STATUS_INVALIDCREDENTIALS";
        public static final String STATUS_CANNOTLOGIN = "STATUS_CANNOTLOGIN";
        public static final String STATUS_NOT_YET_CONNECTED = "STATUS_NOT_YET_CONNECTED";

        private static Set<String> __values = null;
        /**
         * All seven stored values include the prefix, so contains("STATUS_UP") is true but
         * contains("UP") is false; null also returns false.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(STATUS_UP);
                __values.add(STATUS_DOWN);
                __values.add(STATUS_RECONNECTING);
                __values.add(STATUS_UNKNOWN);
                __values.add(STATUS_INVALIDCREDENTIALS);
                __values.add(STATUS_CANNOTLOGIN);
                __values.add(STATUS_NOT_YET_CONNECTED);
            }
            return __values.contains(key);
        }
    }

}
