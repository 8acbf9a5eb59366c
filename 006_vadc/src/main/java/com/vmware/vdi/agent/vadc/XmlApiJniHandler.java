/*
 * Sends account and system operations to the native xmlapi library and reads back its verdict.
 * Each public method puts an opcode and its arguments into a map. HandleRequest turns the map into
 * an XmlApiOperation document, passes it to XmlApiNative on a fresh single-thread executor with a
 * 35-second limit, and parses the root element of the reply. Callers treat a root named SUCCESS as
 * success, taking its text where a value is needed. Anything else is logged and treated as
 * failure, including a null root after a timeout or parse failure.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class XmlApiJniHandler {
    private static Logger log = Logger.getLogger(XmlApiJniHandler.class);
    private static final String OPCODE = "opcode";

    /**
     * Returns the parsed root of the native reply, or null on a timeout, a parse failure or any
     * other throwable, each logged by its type.
     */
    private Element HandleRequest(Map<String, String> params) {
        // Convert params to xml request. For example, params of a ValidateUser
        // request and the corresponding xml request are:
        // <?xml version="1.0" encoding="utf-8"?>
        // <XmlApiOperation>
        // <opcode>ValidateUser</opcode>
        // <username>admin</username>
        // <password>password</password>
        //</XmlApiOperation>
        final Element request = DocumentHelper.createElement("XmlApiOperation");
        Element response = null;
        // Element order follows HashMap iteration, not insertion order, so opcode need not be the
        // first child.
        params.forEach((k, v) -> request.addElement(k).setText(v));

        // Read before the map is cleared, because the timeout log message needs it.
        String action = params.get(OPCODE);

        // Clears the caller's map once its values are copied into the request, so the caller
        // cannot reuse the map afterwards.
        params.clear();
        // A new executor for each call lets the native call be abandoned after the limit without
        // blocking the caller. Because every exception is caught, shutdownNow below runs on every
        // path.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<String> future = executor.submit(new Callable() {
                @Override
                public String call() throws Exception {
                    // If the library failed to load, this native call throws, and the error
                    // reaches the waiting thread as an ExecutionException.
                    return XmlApiNative.handleRequest(XmlUtils.toString(request));
                }
            });
            long timeoutSec = 35;
            // Waits at most 35 seconds; on a timeout, response stays null.
            response = XmlUtils.getRootElementFromXmlString(future.get(timeoutSec, TimeUnit.SECONDS));
        } catch (XmlUtils.XmlUtilsException e) {
            log.error("Jni XmlUtilsException "+ Utils.printExceptionStack(e));
        } catch (TimeoutException e) {
            log.warn("Jni TimeoutException for action " + action);
        } catch (InterruptedException | ExecutionException e) {
            log.warn("Jni InterruptedException or ExecutionException "+ Utils.printExceptionStack(e));
        } catch (Throwable t) {
            log.error("Failed to get response with throwable " + t.getMessage());
        }
        executor.shutdownNow();
        return response;
    }

    /**
     * Maps the native reply to a login result. SUCCESS gives UNIX_LOGIN_OK, and an ERROR whose
     * text is exactly Pam_Auth_Expired gives UNIX_LOGIN_PWD_EXPIRED. Every other outcome,
     * including empty arguments, gives UNIX_LOGIN_FAILED.
     */
    public XmlApiUtils.UnixLoginError validateUserAuth(String userName, String userEncryPwd) {

        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(userEncryPwd)) {
            log.error("validateUserAuth failed with empty username or password");
            return XmlApiUtils.UnixLoginError.UNIX_LOGIN_FAILED;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(OPCODE, "ValidateUser");
        params.put("username", userName);
        // The callers pass the password already decrypted, as for ChangePassword.
        params.put("password", userEncryPwd);

        Element response = HandleRequest(params);
        params.clear();
        if (response == null) {
            log.error("Authentication failed: response is null");
        } else if (StringUtils.equals(response.getName(), "SUCCESS")) {
            return XmlApiUtils.UnixLoginError.UNIX_LOGIN_OK;
        } else if (StringUtils.equals(response.getName(), "ERROR")) {
            String value = response.getStringValue();
            log.error("Authentication failed: " + value);
            if (StringUtils.equals(value, "Pam_Auth_Expired")) {
                return XmlApiUtils.UnixLoginError.UNIX_LOGIN_PWD_EXPIRED;
            }
        } else {
            log.error("validateUserAuth failed: " + XmlUtils.toString(response));
        }

        return XmlApiUtils.UnixLoginError.UNIX_LOGIN_FAILED;
    }

    /**
     * Returns the text of a SUCCESS reply as the sid, or an empty string for an empty name or any
     * failure, so callers test for emptiness rather than null.
     */
    public String GetUserSid(String userName) {
        if (StringUtils.isEmpty(userName)) {
            log.error("GetUserSid failed with empty username");
            return "";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(OPCODE, "GetUserSid");
        params.put("username", userName);
        Element response = HandleRequest(params);
        if (response == null) {
            log.error("GetUserSid failed: response is null");
        } else if (StringUtils.equals(response.getName(), "SUCCESS")) {
            return response.getStringValue();
        } else if (StringUtils.equals(response.getName(), "ERROR")) {
            log.error("GetUserSid failed " + response.getStringValue());
        } else {
            log.error("GetUserSid failed: "  + XmlUtils.toString(response));
        }

        return "";
    }

    /**
     * Follows the same contract as GetUserSid, keyed by groupname instead of username.
     */
    public String GetGroupId(String groupName) {
        if (StringUtils.isEmpty(groupName)) {
            log.error("GetGroupId failed with empty groupname");
            return "";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(OPCODE, "GetGroupId");
        params.put("groupname", groupName);
        Element response = HandleRequest(params);
        if (response == null) {
            log.error("GetGroupId failed: response is null");
        } else if (StringUtils.equals(response.getName(), "SUCCESS")) {
            return response.getStringValue();
        } else if (StringUtils.equals(response.getName(), "ERROR")) {
            log.error("GetGroupId failed " + response.getStringValue());
        } else {
            log.error("GetGroupId failed: " + XmlUtils.toString(response));
        }

        return "";
    }

    /**
     * Appends the groups to the caller's list and reports whether that list is non-empty
     * afterwards, so a list that already held entries yields true even when the request fails.
     */
    public boolean GetUserGroups(String userSid, List<String> groups) {

        if (StringUtils.isEmpty(userSid)) {
            log.error("GetUserGroups failed with empty user sid");
            return false;
        }

        Map<String, String> params = new HashMap<String, String>();

        params.put(OPCODE, "GetUserGroups");
        params.put("usersid", userSid);
        Element response = HandleRequest(params);
        if (response == null) {
            log.error("GetUserGroups failed: response is null");
        } else if (StringUtils.equals(response.getName(), "SUCCESS")) {

            String strGroups = response.getStringValue();
            // The reply is separated by ";". "g1;g2;" adds g1 and g2, since split drops trailing
            // empty strings, while an empty reply adds one empty string.
            for (String s : strGroups.split(";")) {
                groups.add(s);
            }
        } else if (StringUtils.equals(response.getName(), "ERROR")) {
            log.error("GetUserGroups failed " + response.getStringValue());
        } else  {
            log.error("GetUserGroups failed: " + XmlUtils.toString(response));
        }

        return !groups.isEmpty();
    }

    public boolean ChangePassword(String userName, String oldPwd, String newPwd) {
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(oldPwd)
                || StringUtils.isEmpty(newPwd)) {
            log.error("ChangePassword failed with invalid parameter");
            return false;
        }

        // compare returns 0 only for equal strings, so an unchanged password is rejected before
        // any native call.
        if (StringUtils.compare(oldPwd, newPwd) == 0) {
            log.error("ChangePassword failed with same new and old password");
            return false;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(OPCODE, "ChangePassword");
        params.put("username", userName);
        params.put("password", oldPwd);
        params.put("newpwd", newPwd);
        Element response = HandleRequest(params);
        if (response == null) {
            log.error("ChangePassword failed: response is null");
        } else if (StringUtils.equals(response.getName(), "SUCCESS")) {
            return true;
        } else if (StringUtils.equals(response.getName(), "ERROR")) {
            log.error("ChangePassword failed " + response.getStringValue());
        } else {
            log.error("ChangePassword failed: " + XmlUtils.toString(response));
        }

        return false;
    }

    /**
     * Sends only the opcode; true means the native side answered SUCCESS.
     */
    public boolean RebootSystem() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(OPCODE, "RebootSystem");
        Element response = HandleRequest(params);
        if (response == null) {
            log.error("Reboot system failed: reponse is null");
        } else if (StringUtils.equals(response.getName(), "SUCCESS")) {
            return true;
        } else if (StringUtils.equals(response.getName(), "ERROR")) {
            log.error("Reboot system failed " + response.getStringValue());
        } else {
            log.error("RebootSystem failed: " + XmlUtils.toString(response));
        }

        return false;
    }
}
