/*
 * Declares what a message security handler must provide, together with four enums that name its
 * modes and levels. Each enum offers two case-insensitive lookups by constant name. One falls back
 * to a default the caller gives, and the other throws IllegalArgumentException. The handler
 * methods expose the current mode and level, the broker public key as an object and as a string,
 * the key store, and a check of a signature against a message.
 */
package com.vmware.vdi.messagesecurity;

import java.security.PublicKey;
import java.util.Arrays;

public interface MessageSecurityHandler {

    enum MSSecMode {
        ON,
        OFF,
        MIXED,
        ENHANCED;

        /**
         * Matching uses equalsIgnoreCase, so "mixed" and "Mixed" both give MIXED. A null or
         * unknown string returns defaultMode, which is null if the caller passed null.
         */
        public static MessageSecurityHandler.MSSecMode getValueOf(String modeString, MSSecMode  defaultMode) {
            return Arrays.stream(MessageSecurityHandler.MSSecMode.class.getEnumConstants())
                         .filter(e -> e.name().equalsIgnoreCase(modeString))
                         .findFirst()
                         .orElse(defaultMode);
        }

        /**
         * Same search as above, but any miss throws, including a null string; for example, "bogus"
         * gives "Invalid parameter for modeString: bogus".
         */
        public static MessageSecurityHandler.MSSecMode getValueOf(String modeString) throws IllegalArgumentException {
            return Arrays.stream(MessageSecurityHandler.MSSecMode.class.getEnumConstants())
                         .filter(e -> e.name().equalsIgnoreCase(modeString))
                         .findFirst()
                         .orElseThrow(() -> new IllegalArgumentException("Invalid parameter for modeString: " + modeString));
        }
    }


    /**
     * Has the same constants and lookups as MSSecMode but is a separate type, so a value of one
     * converts to the other only through its name.
     */
    enum ServerMSSecMode {
        ON,
        OFF,
        MIXED,
        ENHANCED;

        public static ServerMSSecMode getValueOf(String modeString, ServerMSSecMode  defaultMode) {
            return Arrays.stream(ServerMSSecMode.class.getEnumConstants())
                         .filter(e -> e.name().equalsIgnoreCase(modeString))
                         .findFirst()
                         .orElse(defaultMode);
        }

        public static ServerMSSecMode getValueOf(String modeString) throws IllegalArgumentException {
            return Arrays.stream(ServerMSSecMode.class.getEnumConstants())
                         .filter(e -> e.name().equalsIgnoreCase(modeString))
                         .findFirst()
                         .orElseThrow(() -> new IllegalArgumentException("Invalid parameter for modeString: " + modeString));
        }
    }

    /**
     * Its lookups follow the same default-or-throw pattern as the mode enums.
     */
    enum ServerMSSecLevel {
        SSLONLY,
        BOTH,
        NONSSL
    ;

        public static ServerMSSecLevel getValueOf(String levelString, ServerMSSecLevel  defaultLevel) {
            return Arrays.stream(ServerMSSecLevel.class.getEnumConstants())
                         .filter(e -> e.name().equalsIgnoreCase(levelString))
                         .findFirst()
                         .orElse(defaultLevel);
        }

        public static ServerMSSecLevel getValueOf(String levelString) throws IllegalArgumentException {
            return Arrays.stream(ServerMSSecLevel.class.getEnumConstants())
                         .filter(e -> e.name().equalsIgnoreCase(levelString))
                         .findFirst()
                         .orElseThrow(() -> new IllegalArgumentException("Invalid parameter for levelString: " + levelString));
        }
    }
    /**
     * The lookups match exact constant names, so renaming a constant changes which stored strings
     * parse. NOTSET is the value JMSUtil starts from.
     */
    enum MSSecLevel {
        NOTSET,
        WAITING_FOR_BUS_RESTARTS,
        PENDING_ENHANCED,
        ENHANCED,
        LEAVING_ENHANCED,
        PREPARING_ENHANCED;

        public static MessageSecurityHandler.MSSecLevel getValueOf(String levelString, MSSecLevel  defaultLevel) {
            return Arrays.stream(MessageSecurityHandler.MSSecLevel.class.getEnumConstants())
                         .filter(e -> e.name().equalsIgnoreCase(levelString))
                         .findFirst()
                         .orElse(defaultLevel);
        }

        public static MessageSecurityHandler.MSSecLevel getValueOf(String levelString) throws IllegalArgumentException {
            return Arrays.stream(MessageSecurityHandler.MSSecLevel.class.getEnumConstants())
                         .filter(e -> e.name().equalsIgnoreCase(levelString))
                         .findFirst()
                         .orElseThrow(() -> new IllegalArgumentException("Invalid parameter for levelString: " + levelString));
        }
    }

    MSSecMode getMode();

    MSSecLevel getLevel();

    PublicKey getBrokerPublicKey();

    String getBrokerPublicKeyString();

    MessageSecurityKeyStore getKeyStore();

    /**
     * Reports the outcome as a boolean rather than an exception, so callers must branch on the
     * result.
     */
    boolean checkIdentity(String signature, String message);
}
