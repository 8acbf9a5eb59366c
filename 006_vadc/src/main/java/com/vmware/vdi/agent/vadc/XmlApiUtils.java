/*
 * Wraps native user, group, password and reboot calls made through one shared XmlApiJniHandler,
 * along with string and certificate helpers for the XML API. Before any native call by user name,
 * the name goes through GetFullUserName, which strips a "@LOCALHOST" suffix or appends a non-local
 * domain. Each native wrapper catches any exception, logs it and returns a failure value ("",
 * false or UNIX_LOGIN_FAILED) instead of throwing. IsUserAuthorized builds on GetUserGroups and
 * the entitled group IDs from XmlApiConfig.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.ASN1TaggedObject;

public class XmlApiUtils {
    // logging
    private static final Logger log = Logger.getLogger(XmlApiUtils.class);
    /**
     * A single native handler is created with the class and shared by every static method.
     */
    private static XmlApiJniHandler jniHandler = new XmlApiJniHandler();
    
    public static final String LOCALHOST_STRING = "LOCALHOST";

    public static enum UnixLoginError {
        UNIX_LOGIN_OK,
        UNIX_LOGIN_FAILED,
        UNIX_LOGIN_PWD_INVALID,
        UNIX_LOGIN_PWD_EXPIRED,
        UNIX_LOGIN_PWD_MUST_CHANGE
        }  
    /**
     * Examples: "bob@localhost" gives "bob" and "bob@corp" stays as it is, whatever the domain
     * argument. "bob" with domain "CORP" gives "bob@CORP", while "bob" with an empty or
     * "localhost" domain stays "bob".
     */
    public static String GetFullUserName(String userName, String userDomain) {
        String fullName = userName;
        
        if (userName.contains("@")) {
            int index = userName.indexOf('@');
            // The substring starts at the first '@' and keeps it, so it is compared against
            // "@LOCALHOST" ignoring case.
            String domain = userName.substring(index);
            // remove the domain name if it is "@LOCALHOST"
            if (StringUtils.compareIgnoreCase(domain, "@" + LOCALHOST_STRING) == 0) {
                fullName = userName.substring(0, index);
            }          
        } else if (!StringUtils.isEmpty(userDomain) 
                && StringUtils.compareIgnoreCase(userDomain, LOCALHOST_STRING) != 0) {
            fullName = userName + "@" + userDomain;
        }       
        return fullName;
    }
    
    /**
     * Returns "" rather than null when the native lookup throws or yields an empty sid, so callers
     * should test the result with isEmpty.
     */
    public static String UserNameToSid(String userName, String userDomain) {
        String fullName = GetFullUserName(userName, userDomain);
        String sid = null;
        try {
            sid = jniHandler.GetUserSid(fullName);
        } catch (Exception e) {
            log.error("Failed to get the sid for user " + fullName + ", error: " + Utils.printExceptionStack(e));
        }
        
        if (StringUtils.isEmpty(sid)) {
            log.error("Faile to get sid for user " + fullName);
            return "";
        }
        
        return sid;
    }

    /**
     * Fills the caller's list with the user's group IDs and returns the native result, or false
     * when the call throws.
     */
    public static boolean GetUserGroups(String userSid, List<String> groups) {
        try {
            return jniHandler.GetUserGroups(userSid, groups);
        } catch (Exception e) {
            log.error("Failed to get gropus from user sid " + userSid + ", error: " + Utils.printExceptionStack(e));
            return false;
        }
    }

    public static String GroupNameToGid(String groupName)  {
        try {
            return jniHandler.GetGroupId(groupName);
        } catch (Exception e) {
            log.error("Failed to get gropu id for group " + groupName + ", error: " + Utils.printExceptionStack(e));
            return "";
        }
    }

    /**
     * True only when the group lookup succeeds and at least one returned group equals an entitled
     * group ID from config. A failed lookup or an empty group list gives false. Example: groups
     * [g1, g2] against entitled [g2] stops at g2 and returns true.
     */
    public static boolean IsUserAuthorized(String userSid, XmlApiConfig config) {
        boolean authFlag = false;

        List<String> gids = config.getVadcEntitleGroupIds();

        List<String> groups = new ArrayList<String>();

        if (GetUserGroups(userSid, groups)) {
            // authorized if any of the user's groups is entitled
            for (String group : groups) {
                if (gids.contains(group)) {
                    authFlag = true;
                    break;
                }
            }
            if (!authFlag) {
                log.warn("User " + userSid + " is not authorized");
            }
        } else {
            log.warn("Failed to get user groups for user " + userSid);
        }

        return authFlag;
    }
    
    /**
     * Returns false both when the native call reports failure and when it throws.
     */
    public static boolean UnixChangePassword(String userName, String userDomain, String oldPwd, String newPwd) {
        boolean ret = false;
        String fullName = GetFullUserName(userName, userDomain);
               
        try {
            ret = jniHandler.ChangePassword(fullName, oldPwd, newPwd);        
        } catch (Exception e) {
            log.error("Faile to change password for user " + fullName + ", error: " + Utils.printExceptionStack(e));  
        }
        return ret;
    }
    
    /**
     * A thrown exception is reported as UNIX_LOGIN_FAILED, so callers cannot tell it apart from a
     * rejected login.
     */
    public static UnixLoginError UnixLoginUser(String userName, String userDomain, String userEncryPwd) {
        String fullName = GetFullUserName(userName, userDomain);
        try {
            return jniHandler.validateUserAuth(fullName, userEncryPwd);
        } catch (Exception e) {
            log.error("Failed to login user " + fullName + ", error: " + Utils.printExceptionStack(e));  
            return UnixLoginError.UNIX_LOGIN_FAILED;
        }
    }

    public static boolean UnixRebootSystem() {
        boolean ret = false;
        
        try {
            ret = jniHandler.RebootSystem();
        } catch (Exception e) {
            log.error("Failed to reboot system, error: " + Utils.printExceptionStack(e));
        }
        
        return ret;
    }
       
    /**
     * Compares secret string to guess string prevents against timing attack.
     * 
     * @param secret
     * @param guess
     * @return
     */
    public static boolean constTimeStrDiff(String secret, String guess) {
        int result = 0;
        if (secret == null || guess == null) {
            log.warn("Compared strings contains null string");
            return false;
        }
        // Null inputs and length mismatches return false before the loop, so only equal-length
        // strings reach the character comparison.
        if (secret.length() != guess.length()) {
            return false;
        }
        // Each pair of characters is XORed and ORed into one accumulator, and the loop runs the
        // full length with no early exit. A mismatch at the first character therefore costs the
        // same work as one at the last, and result stays zero only when every pair is equal.
        for (int i = 0; i < secret.length(); i++) {
            result |= secret.charAt(i) ^ guess.charAt(i);
        }
        return result == 0;
    }

    public static String GetUserDnBySid(String userSID) {
        StringBuilder dn = new StringBuilder();
        // The sid is inserted unescaped under a fixed ForeignSecurityPrincipals container with
        // fixed domain components.
        dn.append("CN=").append(userSID).append(",").append("CN=ForeignSecurityPrincipals,DC=vdi,DC=vmware,DC=int");
        return dn.toString();
    }

    public static String getUPNFromCert(X509Certificate certificate) throws CertificateParsingException {
        String altName = null;
        // Returns null when the certificate has no subject alternative name extension. Each entry
        // is a list holding an Integer tag followed by its value.
        Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
        if (subjectAlternativeNames != null) {
            for (List<?> subjectAlternativeName : subjectAlternativeNames) {
                // A general-name tag of 0 is otherName: the first one of the principal-name type
                // is returned. Without one, tag 1 (rfc822Name) is used, the last one if several.
                if ((Integer) subjectAlternativeName.get(0) == 0) {
                    // For otherName the value is DER-encoded bytes, parsed here as a sequence of a
                    // type identifier followed by the value.
                    ASN1Sequence otherName = ASN1Sequence.getInstance(subjectAlternativeName.get(1));
                    if ("1.3.6.1.4.1.311.20.2.3".equals(otherName.getObjectAt(0).toString())) {
                        ASN1Encodable value = otherName.getObjectAt(1);
                        // The value sits inside one or more explicit tags, which are unwrapped
                        // until the inner string is reached.
                        while (value instanceof ASN1TaggedObject) {
                            value = ((ASN1TaggedObject) value).getExplicitBaseObject();
                        }
                        return ((ASN1String) value).getString();
                    }
                }
                if ((Integer) subjectAlternativeName.get(0) == 1) {
                    altName = (String) subjectAlternativeName.get(1);
                }
            }
        }
        return altName;
    }
    
    /**
     * Replaces the text between <value> and </value> with "*****" for the password fields that
     * follow "<do-submit-authentication>". len is 7, the length of "<value>", so the replacement
     * starts just past the opening tag. Example: "<name>password</name><value>abc</value>" becomes
     * "<name>password</name><value>*****</value>".
     */
    public static String ReplacePasswordStr(String str) {
        StringBuilder builder = new StringBuilder(str);
        
        int index_begin = builder.indexOf("<do-submit-authentication>");
        
        String starStr = "*****";
        
        int index = -1;
        int len = 7;
        // A password-expired submission carries three secrets: the old password and two copies of
        // the new one. Each is found by searching forward from the previous match, so the fields
        // must appear in that order.
        if ((index = builder.indexOf("windows-password-expired", index_begin)) != -1) {
            index = builder.indexOf("<name>oldPassword</name>", index);
            index = builder.indexOf("<value>", index);
            int index_end = builder.indexOf("</value>", index);
            builder.replace(index + len, index_end, starStr);
            
            index = builder.indexOf("<name>newPassword1</name>", index);
            index = builder.indexOf("<value>", index);
            index_end = builder.indexOf("</value>", index);
            builder.replace(index + len, index_end, starStr);
            
            index = builder.indexOf("<name>newPassword2</name>", index);
            index = builder.indexOf("<value>", index);
            index_end = builder.indexOf("</value>", index);
            builder.replace(index + len, index_end, starStr);            
        } else {
            index = builder.indexOf("<name>password</name>", index_begin);
            index = builder.indexOf("<value>", index);
            int index_end = builder.indexOf("</value>", index);
            builder.replace(index + len, index_end, starStr);            
        }
   
        return builder.toString();
    }
}
