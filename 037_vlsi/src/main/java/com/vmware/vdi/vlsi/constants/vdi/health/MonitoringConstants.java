/*
 * Lists the monitoring categories as strings and checks whether a given string is one of them. The
 * check uses a private set that is filled with every constant on the first contains call and
 * looked up on each call. A deprecated entry and the ALL entry are stored like the others, so both
 * are accepted.
 */
package com.vmware.vdi.vlsi.constants.vdi.health;

import java.util.HashSet;
import java.util.Set;

public class MonitoringConstants {
    public static class Category {
        public static final String CONNECTION_SERVER = "CONNECTION_SERVER";
        public static final String EVENT_DATABASE = "EVENT_DATABASE";
        public static final String CERTIFICATE_SSO = "CERTIFICATE_SSO";
        public static final String VIRTUAL_CENTER = "VIRTUAL_CENTER";
        public static final String ESX_HOST = "ESX_HOST";
        public static final String DATASTORE = "DATASTORE";
        public static final String GATEWAY = "GATEWAY";
        public static final String FARM = "FARM";
        public static final String RDS_SERVER = "RDS_SERVER";
        public static final String MESSAGE_CLIENT = "MESSAGE_CLIENT";
        /**
         * Still added to the set, so contains("VIEW_COMPOSER") stays true while the constant is
         * deprecated.
         */
        @Deprecated
        public static final String VIEW_COMPOSER = "VIEW_COMPOSER";
        public static final String AD_DOMAIN = "AD_DOMAIN";
        public static final String SAML_AUTHENTICATOR = "SAML_AUTHENTICATOR";
        public static final String REMOTE_CONNECTION_SERVER = "REMOTE_CONNECTION_SERVER";
        public static final String LICENSE = "LICENSE";
        /**
         * Stored as an ordinary member; nothing in this class expands ALL into the other
         * categories.
         */
        public static final String ALL = "ALL";

        private static Set<String> __values = null;
        /**
         * Fills sixteen entries on first use; removing an add call would make that category fail
         * validation while its constant still compiles.
         */
        public static boolean contains(String key) {
            if (__values == null) {
                __values = new HashSet<>();
                __values.add(CONNECTION_SERVER);
                __values.add(EVENT_DATABASE);
                __values.add(CERTIFICATE_SSO);
                __values.add(VIRTUAL_CENTER);
                __values.add(ESX_HOST);
                __values.add(DATASTORE);
                __values.add(GATEWAY);
                __values.add(FARM);
                __values.add(RDS_SERVER);
                __values.add(MESSAGE_CLIENT);
                __values.add(VIEW_COMPOSER);
                __values.add(AD_DOMAIN);
                __values.add(SAML_AUTHENTICATOR);
                __values.add(REMOTE_CONNECTION_SERVER);
                __values.add(LICENSE);
                __values.add(ALL);
            }
            return __values.contains(key);
        }
    }

}
