/*
 * Holds process-wide message security settings in static fields, plus the NetBIOS computer name
 * and fixed string constants. Each setting has a getter and a setter. Every setter ignores null
 * and any value equal to the cached one, and it logs at debug level only when it actually stores a
 * new value. Because everything is static, every caller in the same class loader sees the last
 * value any other caller set. getMessageParams renders all six settings as one string.
 */
package com.vmware.vdi.messagesecurity;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.logger.Logger;

public class JMSUtil {

    private static final Logger log = Logger.getLogger(JMSUtil.class);
    /**
     * Resolved once, when the class is first initialized; a later change to the machine name is
     * not picked up.
     */
    public static final String COMPUTER_NAME = WinAuthUtils.getNetBIOSComputerName();

    public static final String BROKER_NAME = "BROKERNAME";
    public static final String ERROR_MESSAGE = "ERRORMESSAGE";
    public static final String ERROR_CODE = "ERRORCODE";
    public static final String NONCE = "NONCE";
    public static final String STATUS = "STATUS";
    public static final String STATUS_OK = "OK";
    public static final String STATUS_ERROR = "ERROR";

    // The identity type of the calling application
    public static Identity.IdentityType identityType = Identity.IdentityType.BROKER;

    // Params for configuring message security, with their defaults
    private static MessageSecurityHandler.MSSecMode msgSecMode = MessageSecurityHandler.MSSecMode.ON;
    /**
     * Starts at NOTSET and keeps that value until setMsgSecLevel stores another level.
     */
    private static MessageSecurityHandler.MSSecLevel msgSecLevel = MessageSecurityHandler.MSSecLevel.NOTSET;
    /**
     * Null means never set, and setMsgSecOptions offers no way back to null. The public key below
     * behaves the same way.
     */
    private static java.util.List<String> msgSecOptions = null;
    private static String msgSecPublicKey = null;

    // Allows anonymous messages to the broker
    private static boolean allowAnonymousMessages = false;

    /**
     * If set to true, do not allow the msgSecMode to transition to "Enhanced" mode.
     */
    private static boolean disallowEnhancedSecurityMode = false;

    // ------------------------------------------------------------------------
    // Security mode
    public static MessageSecurityHandler.MSSecMode getMsgSecMode() {
        return msgSecMode;
    }
    public static void setMsgSecMode(MessageSecurityHandler.MSSecMode msgSecModeParam) {
        // A null argument is ignored, so the mode can never be cleared and keeps its last value.
        if (msgSecModeParam != null) {
            // Only save if the value actually changed
            if (msgSecModeParam != msgSecMode) {
                log.debug("Caching msgSecMode = {}", msgSecModeParam);
                msgSecMode = msgSecModeParam;
            }
        }
    }

    // ------------------------------------------------------------------------
    // Security level
    public static MessageSecurityHandler.MSSecLevel getMsgSecLevel() {
        return msgSecLevel;
    }
    public static void setMsgSecLevel(MessageSecurityHandler.MSSecLevel msgSecLevelParam) {
        if (msgSecLevelParam != null) {
            // Enum constants are singletons, so comparing them by reference gives the same result
            // as equals.
            if (msgSecLevelParam != msgSecLevel) {
                log.debug("Caching msgSecLevel = {}", msgSecLevelParam);
                msgSecLevel = msgSecLevelParam;
            }
        }
    }

    // ------------------------------------------------------------------------
    // Security options
    public static java.util.List<String> getMsgSecOptions() {
        return msgSecOptions;
    }
    public static void setMsgSecOptions(java.util.List<String> msgSecOptionsParam) {
        if (msgSecOptionsParam != null) {
            // Compared with List.equals, so a new list with the same elements in the same order
            // counts as unchanged and is not stored. Otherwise the caller's list object itself is
            // kept, so later changes to it show through getMsgSecOptions.
            if (!msgSecOptionsParam.equals(msgSecOptions)) {
                log.debug("Caching msgSecOptions = {}", String.join(", ", msgSecOptionsParam));
                msgSecOptions = msgSecOptionsParam;
            }
        }
    }

    // ------------------------------------------------------------------------
    // Public key
    public static String getMsgSecPublicKey() {
        return msgSecPublicKey;
    }
    public static void setMsgSecPublicKey(String msgSecPublicKeyParam) {
        if (msgSecPublicKeyParam != null) {
            // The whole key string is written to the debug log whenever it changes.
            if (!msgSecPublicKeyParam.equals(msgSecPublicKey)) {
                log.debug("Caching msgSecPublicKey = {}", msgSecPublicKeyParam);
                msgSecPublicKey = msgSecPublicKeyParam;
            }
        }
    }

    // ------------------------------------------------------------------------
    // Allow anonymous messages
    public static boolean isAllowAnonymousMessages() {
        return allowAnonymousMessages;
    }
    public static void setAllowAnonymousMessages(boolean allowAnonymousMessagesParam) {
        // Only save if the value actually changed
        if (allowAnonymousMessagesParam != allowAnonymousMessages) {
            // Boolean setters have no null case, so each call either logs and stores the value or
            // does nothing.
            log.debug("Caching allowAnonymousMessages = {}", Boolean.toString(allowAnonymousMessagesParam));
            allowAnonymousMessages = allowAnonymousMessagesParam;
        }
    }

    // ------------------------------------------------------------------------
    // Disallow Enhanced mode transition
    public static boolean isDisallowEnhancedSecurityMode() {
        return disallowEnhancedSecurityMode;
    }
    /**
     * setMsgSecMode does not read this flag and still accepts ENHANCED, so any check against it
     * must be made by code that calls isDisallowEnhancedSecurityMode.
     */
    public static void setDisallowEnhancedSecurityMode(boolean disallowEnhancedSecurityModeParam) {
        // Only save if the value actually changed
        if (disallowEnhancedSecurityModeParam != disallowEnhancedSecurityMode) {
            log.debug("Caching disallowEnhancedSecurityMode = {}", Boolean.toString(disallowEnhancedSecurityModeParam));
            disallowEnhancedSecurityMode = disallowEnhancedSecurityModeParam;
        }
    }

    // ------------------------------------------------------------------------

    public static String getMessageParams() {
        // StringBuilder.append prints unset options or key as "null", and the key is wrapped in
        // single quotes, so it shows msgSecPublicKey='null' before any key is set.
        StringBuilder result = new StringBuilder();
        result
                .append("{")
                .append("msgSecMode=").append(msgSecMode)
                .append(", msgSecLevel=").append(msgSecLevel)
                .append(", msgSecOptions=").append(msgSecOptions)
                .append(", msgSecPublicKey='").append(msgSecPublicKey).append('\'')
                .append(", allowAnonymousMessages=").append(allowAnonymousMessages)
                .append(", disallowEnhancedSecurityMode=").append(disallowEnhancedSecurityMode)
                .append("}");
        return result.toString();
    }
}
