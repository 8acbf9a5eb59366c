/*
 * Caches process-wide message-security settings in static fields, alongside name and status
 * constants for JMS messages. Each setter ignores null or unchanged input and writes a debug log
 * only when the cached value actually changes. Callers read the current values back through the
 * getters. getMessageParams renders every cached setting as a single string.
 */
package com.vmware.vdi.messagesecurity;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.logger.Logger;

import java.util.List;

/**
 * This class contains constants and other helper methods used for
 * sending JMS messages.
 */
public class JMSUtil {
    private static final Logger log = Logger.getLogger(JMSUtil.class);
    /**
     * Computed once, when the class is first initialized, so any failure in WinAuthUtils surfaces
     * as a class-initialization error.
     */
    public static final String COMPUTER_NAME = WinAuthUtils.getNetBIOSComputerName();

    public static final String BROKER_NAME = "BROKERNAME";
    public static final String ERROR_MESSAGE = "ERRORMESSAGE";
    public static final String ERROR_CODE = "ERRORCODE";
    public static final String NONCE = "NONCE";
    public static final String STATUS = "STATUS";
    public static final String STATUS_OK = "OK";
    public static final String STATUS_ERROR = "ERROR";
    /**
     * Public and mutable with no setter, so any caller can reassign it directly; it defaults to
     * BROKER.
     */
    public static Identity.IdentityType identityType = Identity.IdentityType.BROKER;
    private static MessageSecurityHandler.MSSecMode msgSecMode = MessageSecurityHandler.MSSecMode.ON;
    /**
     * The options and public key start out null and stay null until a non-null value is set.
     */
    private static MessageSecurityHandler.MSSecLevel msgSecLevel = MessageSecurityHandler.MSSecLevel.NOTSET;
    private static List<String> msgSecOptions = null;
    private static String msgSecPublicKey = null;
    private static boolean allowAnonymousMessages = false;
    private static boolean disallowEnhancedSecurityMode = false;

    public static MessageSecurityHandler.MSSecMode getMsgSecMode() {
        return msgSecMode;
    }

    public static void setMsgSecMode(MessageSecurityHandler.MSSecMode mode) {
        // Null means "keep the current value", so these setters can never reset a field to null.
        // Passing the same mode again skips both the assignment and the log.
        if (mode != null && mode != msgSecMode) {
            log.debug("Caching msgSecMode = {}", mode);
            msgSecMode = mode;
        }
    }

    public static MessageSecurityHandler.MSSecLevel getMsgSecLevel() {
        return msgSecLevel;
    }

    public static void setMsgSecLevel(MessageSecurityHandler.MSSecLevel level) {
        if (level != null && level != msgSecLevel) {
            log.debug("Caching msgSecLevel = {}", level);
            msgSecLevel = level;
        }
    }

    public static List<String> getMsgSecOptions() {
        return msgSecOptions;
    }

    public static void setMsgSecOptions(List<String> options) {
        // List.equals compares element by element and in order, so the same entries in a different
        // order count as a change. The caller's list is stored by reference.
        if (options != null && !options.equals(msgSecOptions)) {
            log.debug("Caching msgSecOptions = {}", String.join(", ", options));
            msgSecOptions = options;
        }
    }

    public static String getMsgSecPublicKey() {
        return msgSecPublicKey;
    }

    public static void setMsgSecPublicKey(String key) {
        if (key != null && !key.equals(msgSecPublicKey)) {
            log.debug("Caching msgSecPublicKey = {}", key);
            msgSecPublicKey = key;
        }
    }

    public static boolean isAllowAnonymousMessages() {
        return allowAnonymousMessages;
    }

    public static void setAllowAnonymousMessages(boolean allows) {
        // A boolean has no null case, so only a real change is logged and stored.
        if (allows != allowAnonymousMessages) {
            log.debug("Caching allowAnonymousMessages = {}", Boolean.toString(allows));
            allowAnonymousMessages = allows;
        }
    }

    public static boolean isDisallowEnhancedSecurityMode() {
        return disallowEnhancedSecurityMode;
    }

    public static void setDisallowEnhancedSecurityMode(boolean disallowed) {
        if (disallowed != disallowEnhancedSecurityMode) {
            log.debug("Caching disallowEnhancedSecurityMode = {}", Boolean.toString(disallowed));
            disallowEnhancedSecurityMode = disallowed;
        }
    }

    /**
     * Null fields print as null; for example, with no key set the output shows
     * msgSecPublicKey='null' inside the quotes.
     */
    public static String getMessageParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("msgSecMode=").append(msgSecMode);
        sb.append(", msgSecLevel=").append(msgSecLevel);
        sb.append(", msgSecOptions=").append(msgSecOptions);
        sb.append(", msgSecPublicKey='").append(msgSecPublicKey).append('\'');
        sb.append(", allowAnonymousMessages=").append(allowAnonymousMessages);
        sb.append(", disallowEnhancedSecurityMode=").append(disallowEnhancedSecurityMode);
        sb.append("}");
        return sb.toString();
    }
}
