package com.vmware.vdi.events.server.processors;

import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUserInfo;
import com.vmware.vdi.domainauth.DomainAuthManager;
import com.vmware.vdi.domainauth.winauthutils.GetUserInformationFromSid;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.ldapcontextpool.Util;

import org.apache.commons.lang.StringUtils;

public class UserCompletionProcessor implements EventProcessor {

    @Override
    public void process(Event e) throws EventProcessorException {
        if (e == null) {
            return;
        }

        if (e.hasAttribute(EventAttribute.PROP_USER_DISPLAY)) {
            return;
        }

        String userDn = (String) e.get(EventAttribute.PROP_USER_DN);
        String userSid = (String) e.get(EventAttribute.PROP_USER_SID);

        // With both values null, empty or whitespace there is nothing to resolve from.
        if (StringUtils.isBlank(userDn) && StringUtils.isBlank(userSid)) {
            return;
        }

        String displayStr = null;

        VDIContext vdiContext = null;

        try {
            // Set default VDI LDAP context.
            vdiContext = VDIContextFactory.defaultVDIContext();
            AdamUserManager manager = AdamUserManager.getInstance();

            if (userDn != null) {
                SecurityPrincipal user = manager.getByDN(
                        vdiContext, userDn);
                if (user != null) {
                    // A display name equal to the id is not taken as a real name; in that case the
                    // entry's SID is used for the later lookups if the event had none.
                    if (!user.getId().equals(user.getDisplayName())) {
                        displayStr = user.getDisplayName();
                    } else if (userSid == null) {
                        userSid = user.getObjectSid();
                    }
                }
            }

            if (displayStr == null && userSid != null) {
                SecurityPrincipal user = manager.getUpdatedSecurityPrincipal(
                        userSid, vdiContext);

                if (user != null) {
                    displayStr = user.getDisplayName();
                }
            }

            if (displayStr == null) {
                // Lookup Windows user info using SID.
                WinAuthUserInfo winAuthUserInfo = null;

                // Reached with a DN but no SID. It takes the text between the leading cn= and the
                // next ,cn= of the normalised DN; for example, cn=abc,cn=x gives abc.
                if (userDn != null && userSid == null) {
                    String normalizedUserDN = Util.normaliseDN(userDn);
                    String start = "cn=";
                    String end = ",cn=";

                    userSid = normalizedUserDN.substring(
                            start.length(),
                            normalizedUserDN.indexOf(end));
                }

                if (userSid != null) {
                    try {
                        GetUserInformationFromSid userSidBasedOp = new GetUserInformationFromSid(
                                vdiContext, userSid, true);
                        // Runs the SID lookup through the retry helper. A WinAuthException simply
                        // leaves winAuthUserInfo null.
                        DomainAuthManager.retryWinAuthOperation(vdiContext,
                                userSidBasedOp);
                        winAuthUserInfo = userSidBasedOp.getUserInfo();
                    } catch (WinAuthException ex) {
                        // We couldn't get a user record
                    }
                }

                if (winAuthUserInfo != null && winAuthUserInfo.getDomainName() != null &&
                    winAuthUserInfo.getUserName() != null) {
                    // Built only when both parts are present; for example, domain CORP and user
                    // bob give CORP\bob.
                    displayStr = winAuthUserInfo.getDomainName() + '\\'
                            + winAuthUserInfo.getUserName();
                }

                // Last resort is the SID itself, which may be the one derived from the DN above.
                if (displayStr == null && userSid != null) {
                    // Use the SID string
                    displayStr = userSid;
                }
            }
        } catch (ADAMServerException ex) {
            throw new EventProcessorException(ex);
        } finally {
            VDIContext.release(vdiContext);
        }

        // If every source failed, the event is left without a display attribute.
        if (displayStr != null) {
            e.put(EventAttribute.PROP_USER_DISPLAY, displayStr);
        }
    }

}
