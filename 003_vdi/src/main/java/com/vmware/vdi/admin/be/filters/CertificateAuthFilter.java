package com.vmware.vdi.admin.be.filters;

import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUserInfo;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.messagesecurity.Identity.IdentityType;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.messagesecurity.StringMessageDelegate;
import com.vmware.vdi.messagesecurity.WrappedMessageSecurityHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.ldap.LdapContext;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsinfrastructure.tomcatservice.IReconfigureNotification;
import net.calvero.workspace.windowsinfrastructure.tomcatservice.TomcatWorkItem;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This servlet filter reads the signed client UPN headers of a request and,
 * depending on the admin smartcard auth mode of this server, attaches the raw
 * UPNs, the mapped logon UPN and the "required" flag to the session.
 */
public class CertificateAuthFilter implements Filter, IReconfigureNotification {
    
    private static final Logger log = Logger.getLogger(CertificateAuthFilter.class);
    
    private static LdapContextManager ldapManager = LdapContextManager.getInstance();
    
    /** Error code for certificate errors */
    public static final String CERT_ERROR_CODE = "vdmCertError";
    
    /** Session attribute for flag indicating whether admin smartcard authentication is required */
    public static final String SESSION_CERTAUTH_REQUIRED = "CertificateAuthFilter_CertAuthRequired";
    
    /** Session attribute for mapped logon UPN from the client certificate */
    public static final String SESSION_CERTAUTH_UPN = "CertificateAuthFilter_CertAuthUPN";
    
    /**
     * How certificate authentication of admins is to be handled. Stored as integer
     * to match server entry attribute. Defaults to off (0).
     */
    private int certAuthMode = 0;
    
    /** This server's entry DN and RDN for finding pae-CertAuthAdmin value */
    private String serverDn = null;
    private String serverRdn = null;
    
    @Override
    public void destroy() {
        TomcatWorkItem.RemoveClient(this);
    }
    
    private static String authModeName(int mode) {
        switch (mode) {
        case 0:
            return "OFF";
        case 1:
            return "OPTIONAL";
        case 2:
            return "REQUIRED";
        default:
            return "UNKNOWN(" + mode + ")";
        }
    }
    
    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        
        if (request instanceof HttpServletRequest) {
            HttpServletRequest httpRequest = (HttpServletRequest)request;
            
            //  The authentication mode is fixed in the session the first
            //  time the session is seen.
            HttpSession session = httpRequest.getSession();
            // The mode stored here is read before any other attribute, so a later change of
            // certAuthMode does not switch the header check on or off for a session that already
            // exists.
            Integer sessionCertAuthMode =
                    (Integer)session.getAttribute("CertificateAuthFilter_CertAuthMode");
            if (sessionCertAuthMode == null) {
                sessionCertAuthMode = certAuthMode;
                session.setAttribute("CertificateAuthFilter_CertAuthMode", sessionCertAuthMode);
            }
            
            //  Extract UPN from the request header, if smartcard auth is active
            Set<String> upns;
            boolean certAuthRequired;
            // Off mode stores no raw UPNs and a false flag, so a session fixed to off never reads
            // the UPN headers.
            if (0 == sessionCertAuthMode) {
                upns = null;
                certAuthRequired = false;
            } else {
                upns = extractUpns(httpRequest);
                certAuthRequired = (certAuthMode == 2);
            }
            
            // Runs for every HTTP request, so this may invalidate the session before the rest of
            // the chain sees it.
            updateSession(session, upns, certAuthRequired);
        }

        // Now pass the request on to the rest of the chain
        chain.doFilter(request, response);
    }
    
    /**
     * Extracts the UPNs that correspond to a certificate from an HTTP request.
     * @param  request The request to be checked
     * @return         A set of UPNs as sent with the request
     */
    private static Set<String> extractUpns(HttpServletRequest request) {
        // The signed header holds the signature over the plain header value; both are passed to
        // the validator together.
        String headerValue = request.getHeader("vdmClientUPNs");
        String headerValueSigned = request.getHeader("vdmClientUPNsSigned");
        Set<String> upns = new HashSet<String>();
        // An absent or empty header gives an empty set, not null, so a client without a
        // certificate still stores an empty set in the session.
        if (!StringUtils.isEmpty(headerValue)) {
            //  Check signature on the message
            MessageSecurityHandler handler = JMSMessageSecurity.getHandler();
            // In enhanced mode the shared handler is replaced by a wrapper at ON mode for this
            // check only; the shared handler itself is not changed.
            if (MSSecMode.ENHANCED == handler.getMode()) {
                handler = new WrappedMessageSecurityHandler(MSSecMode.ON, MSSecLevel.NOTSET);
            }
            StringMessageDelegate delegate = new StringMessageDelegate(headerValue, headerValueSigned);
            // Only a tunnel identity is accepted as signer; any other result leaves the set empty.
            if (!JMSMessageSecurity.validateAndCheckTypeWithHandler(delegate, IdentityType.TUNNEL, handler)) {
                log.warn("Message validation failed, ignoring UPNs");
            } else {
                //  UPNs are base64-encoded.
                //  Multiple values, separated by spaces, are supported.
                for (String upnEncoded : headerValue.split(" ")) {
                    try {
                        String upn = Base64.decode(upnEncoded, "UTF-8");
                        upns.add(upn);
                    } catch (UnsupportedEncodingException e) {
                        log.error("Unable to decode UPN from UTF-8: " + e.getMessage());
                    }
                }
               
                if (log.isDebugEnabled()) {
                    log.debug("Extracted UPNs from header: " + upns);
                }
            }
        }
        return upns;
    }
    
    /**
     * Looks up the logon UPN corresponding to a set of one or
     * more raw UPNs from a client certificate.
     * @param  upns     The list of UPNs to be checked
     * @return          The logon UPN, or null if it could not be resolved
     */
    private static String lookupLogonUpn(Set<String> upns) {
        String logonUpn = null;
        // Null or empty input skips the directory lookup and gives null.
        if (upns != null && !upns.isEmpty()) {
            try {
                AdminUserInfo userInfo = AdminUtils.getUserContextFromUpn(
                        upns, null, null, true);
                logonUpn = userInfo.getLogonUpn();
            } catch (AdminException e) {
                //  Log the error message; details are sent only to the debug log.
                log.error(e.getMessage());
                if (log.isDebugEnabled()) {
                    log.debug("Error while looking up logon UPN", e);
                }
            }
        }
        return logonUpn;
    }

    @Override
    public void init(FilterConfig config) throws ServletException {
        //  Find this server's rdn
        if (serverRdn == null) {
            serverRdn = Util.determineServerRdn();
        }
        if (serverRdn == null) {
            throw new ServletException("Unable to find server entry in LDAP");
        }
        serverRdn = Util.normaliseDN(serverRdn);
        // The DN is normalised the same way as the reconfigure target, so the string comparison in
        // onReconfigure matches.
        serverDn = Util.normaliseDN(serverRdn + ",dc=vdi,dc=vmware,dc=int");
        log.debug("This server's RDN: " + serverRdn);
        
        //  Now do the initial load of the admin cert auth mode
        loadAuthMode();
        
        // Registered last, so reconfigure callbacks only arrive once serverDn is set.
        TomcatWorkItem.AddClient(this);
    }
    
    private void loadAuthMode() {
        if (log.isDebugEnabled()) {
            log.debug("Checking server entry for admin smartcard auth mode");
        }
        LdapContext ldapContext = null;
        try {
            ldapContext = ldapManager.getLdapContext();
            // Looks up by RDN through the pooled context, not by the full DN.
            Attributes serverAttrs = ldapContext.getAttributes(serverRdn, new String[] {
                    "pae-CertAuthAdmin"
            });
            if (serverAttrs == null) {
                // Treated like a read failure, so certAuthMode keeps its previous value.
                throw new NamingException("No attributes returned");
            }
            //  If the attribute is missing or invalid, fall back to off.
            int authMode = Util.parseIntAttr(serverAttrs,
                    "pae-CertAuthAdmin",
                    0);
            // Only 0, 1 and 2 are valid; any other stored value is logged and treated as off.
            if (authMode != 0 &&
                    authMode != 1 &&
                    authMode != 2) {
                log.error("Invalid value for pae-CertAuthAdmin: " + authMode);
                authMode = 0;
            }
            if (authMode != certAuthMode) {
                log.info("Changed value for admin smartcard auth mode: " + authModeName(certAuthMode) +
                        " -> " + authModeName(authMode));
                certAuthMode = authMode;
            }
        } catch (NamingException e) {
            log.error("Error reading server's configuration: " + e.getMessage());
            log.debug("Error reading server's configuration", e);
            // On error the current mode stays as it was, which is off until a read succeeds.
            return;
        } finally {
            // Runs on every path, including when getLdapContext itself throws and the context is
            // still null.
            Util.closeContext(ldapContext, false);
        }
    }
    
    @Override
    public void onReconfigure(String oldCfg, PropertyBag newCfg) {
        String category = newCfg.get("Category", "");
        String target = Util.normaliseDN(newCfg.get("Target", ""));
        // Only property changes to this server's own entry cause a reload; other entries are
        // ignored.
        if ("Properties".equalsIgnoreCase(category) && serverDn.equals(target)) {
            //  Check whether the value of pae-CertAuthAdmin has changed
            loadAuthMode();
        }
    }
    
    /**
     * Updates the session attributes with the current UPN values and the flag for
     * whether smartcard authentication is required.
     * If the session attribute for raw UPN values is already present and does not match
     * those of the request, the session is invalidated.
     * @param  session      The current session
     * @param  upns         A set containing the value of the current UPNs, or null
     *                      if smartcard auth is off
     * @param  required     Flag for requirement to perform smartcard auth
     */
    private void updateSession(HttpSession session, Set<String> upns,
            boolean required) {
        //  Check whether the UPNs are already attached to the session.
        //  If they are and have changed, invalidate the session.
        Set<String> rawUPNs =
                (Set<String>)session.getAttribute("CertificateAuthFilter_CertAuthRawUPNs");
        // A session that already has raw UPNs must see the same set on every request. Any
        // difference, including headers that are now missing or fail validation, ends the session.
        if (rawUPNs != null && !rawUPNs.equals(upns)) {
            log.warn("Session UPN value has changed from " + rawUPNs +
                    ", invalidating session");
            session.invalidate();
            // Returns at once: the session is invalid, so no attributes may be set on it.
            return;
        }

        //  Attach the raw UPNs and the mapped logon UPN if they are not yet stored,
        //  and override the stored required flag if it does not match
        Boolean storedRequiredObj =
                (Boolean)session.getAttribute(SESSION_CERTAUTH_REQUIRED);
        boolean storedRequired = (storedRequiredObj != null) ? storedRequiredObj : false;
        // Reached only when nothing is stored yet, so the directory lookup happens once per
        // session. A null set matching a null stored value is skipped.
        if (!ObjectUtils.equals(upns, rawUPNs)) {
            String mappedUPN = lookupLogonUpn(upns);
            if (log.isDebugEnabled()) {
                log.debug("Attaching raw UPN strings to session: " + upns);
            }
            session.setAttribute("CertificateAuthFilter_CertAuthRawUPNs", upns);
            if (log.isDebugEnabled()) {
                log.debug("Attaching logon UPN string to session: " + mappedUPN);
            }
            // Stored even when null, so a failed lookup also counts as attached.
            session.setAttribute(SESSION_CERTAUTH_UPN, mappedUPN);
        }
        // The flag is written only when it changes; a missing stored flag counts as false.
        if (required != storedRequired) {
            if (log.isDebugEnabled()) {
                log.debug("Applying required flag for smartcard auth: " + required);
            }
            session.setAttribute(SESSION_CERTAUTH_REQUIRED, required);
        }
    }
}
