package com.vmware.vdi.common.winauth;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.calvero.workspace.windowsagent.orchestrator.FrameworkQueueRef;
import net.calvero.workspace.windowsagent.orchestrator.MessageHandler;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;

import org.apache.log4j.Logger;

public class WinAuthUtils {
    private static final String  primaryDomainKey = "primaryDomain";
    protected static final Logger log    = Logger.getLogger(WinAuthUtils.class);

    // A list of the NetBIOS domain names.
    private static List<String> domains = null;

    // A mapping from netbios domain name to dns domain name.
    private static Map<String, String> netbiosToDnsDomainMap = new HashMap<String, String>();

    // A mapping from netbios domain name to domain sid.
    private static Map<String, String> netbiosToDomainSidMap = new HashMap<String, String>();

    private static String primaryDomainDnsName = null; 

    /**
     * The second argument is the queue timeout in milliseconds.
     */
    private static final FrameworkQueueRef winauthQueue      = new FrameworkQueueRef("winauth", 10000L);
    private static final FrameworkQueueRef adminServiceQueue = new FrameworkQueueRef("ws_admin", 2000L); 

    private static boolean          domainConfigured = false;
    private static DomainConfigListener  domainConfigListener = null;
    private static String           fullyQualifiedDnsName = null;
    private static String           netBiosComputerName = null;
    private static String           netBiosDomainName = null;
    
 
    /**
     * This method is deprecated -- callers should always assume winauth is initialized
     * underneath the vmblast framework
     *
     * @param basePath Base path to the winauth dll
     */
    @Deprecated
    public static void initiateStandaloneWinAuth(String basePath) {
        PropertyBag bag = new PropertyBag();
        bag.add("filename", basePath + "ws_winauth.dll");
        MessageHandler.PostMsg("system", "LoadPlugin", bag);
        checkWinauthInitialized();
    }

    /**
     * Checks if winauth has been loaded.
     * @return true if winauth is initialized; otherwise false
     */
    public static boolean checkWinauthInitialized() {
        // waitForQueue blocks for up to the queue's timeout, 10000 ms for winauth.
        boolean initialized = winauthQueue.waitForQueue();
        if (!initialized) {
            log.info(winauthQueue.getName() + " plugin is not loaded.");            
        }
        return initialized;
    }

    /**
     * Assigns a domain configuration to be used for lookups.
     */
    public static void setDomainConfiguration() {
        PropertyBag request = new PropertyBag();
        PropertyBag response = new PropertyBag();

        int rc = adminServiceQueue.SendMsg("loadDomainConfig", request, response);
        // A non-zero return code from the admin service queue means the message was not delivered.
        // domainConfigured stays false, so getTrustedDomains will try again later.
        if (rc != 0) {
            // The administrative service could not be reached; log and fall back to the default configuration.
            log.error("Unable to load domain configuration from ldap using adminstrative service, will use default domain configuration.");
            return;
        }

        if (response.getError() == 0) {
            setDomainConfiguration(response, false);
        } else {
            log.error("Unable to get domain configuration from adminstrative service, will use default domain configuration ("+ response.getErrorText() + ").");
        }
    }

    /**
     * Assigns a domain configuration to be used for lookups.
     * @param crtConfig domain configuration as a PropertyBag. 
     * @param notify determines if listeners are notified.
     */
    public static void setDomainConfiguration(PropertyBag crtConfig, boolean notify) {
        PropertyBag response = new PropertyBag();

        // There are two levels of failure: a non-zero send code means the message was not
        // delivered, while response.getError reports a failure inside winauth. Only when both are
        // zero is the configuration marked as applied.
        if (WinAuthUtils.SendWinAuthMsg("setDomainConfig", crtConfig, response) != 0) {
            log.error("Failed to assign domain configuration, will use default domain configuration.");            
        } else if (response.getError() != 0) {
            log.error("Failed to assign domain configuration (" + response.getErrorText() + ").");
        } else {
            domainConfigured = true;
            // loadDomains runs before the listener so that the listener sees the refreshed domain
            // caches. The no-argument overload passes false because it is itself reached from
            // getTrustedDomains, inside loadDomains.
            if (notify) {
                loadDomains();
                if (domainConfigListener != null) {
                    domainConfigListener.trustedDomainListChanged();
                }
            } 
        }
    }

    public static int SendWinAuthMsg(String msg, PropertyBag params, PropertyBag result) {
        return winauthQueue.SendMsg(msg, params, result);
    }

    /**
     * Shutdown the ws_winauth plugin. This method does nothing.
     */
    @Deprecated
    public static void shutdown() {
    }

    /**
     * Copies the user context token and the secondary user context tokens
     * into the given bag.
     *
     * @param userCtx
     *            User context token; nothing is copied if null
     * @param secUserCtx
     *            Optional list of secondary user context tokens
     * @param bag
     *            Bag that receives the tokens
     */
    public static void copyAuthTokens(String userCtx, List<String> secUserCtx, PropertyBag bag) {
        // Secondary tokens are only sent along with a primary token. A null userCtx drops
        // secUserCtx silently.
        if (userCtx != null) {
            bag.add("userCtx", userCtx);

            if (secUserCtx != null && !secUserCtx.isEmpty()) {
                PropertyBag plain_bag = new PropertyBag();
                for (String elem : secUserCtx) {
                    plain_bag.add("userCtx", elem);
                }
                // Secondary tokens go into a nested bag, each under the repeated key "userCtx".
                bag.addBag("secondaryUserCtx", plain_bag);
            }
        }
    }

    /**
     * Handle the errors returned by winauth messages.
     * @param errCode Error code returned by the SendMsg
     * @param bag PropertyBag with the error information
     * @param errPrefix Prefix to prepend to the exception
     * @throws WinAuthException
     */
    public static void handleError(int errCode, PropertyBag bag, String errPrefix) throws WinAuthException {
        String errStr;

        // A zero send code means the message was delivered, so the error, if any, is carried in
        // the response bag. Otherwise the transport code is formatted. Either way, no exception is
        // thrown only when the final code is 0.
        if (errCode == 0) {
            errCode = bag.getError() ;
            errStr = bag.getErrorText();
        } else {
            errStr = bag.formatError(errCode);
        }

        if (errCode != 0) {
            throw WinAuthCodifiedException.fromResponse(bag, errPrefix + ": " + errStr);
        }
    }

    /**
     * Retrieves the full DNS name, the machine name, and the netbios domain name of the computer on the local system.
     * @return A Map containing the keys "FullyQualifiedDnsName", "ComputerNameNetBIOS" and "DomainName". 
     * @throws WinAuthException If the call to get computer names fails.
     */
    public static Map<String, String> getUserComputerNames() throws WinAuthException {
        // On Linux the names come from the JVM's own host lookup instead of the winauth plugin,
        // which is Windows-only.
        if (System.getProperty("os.name").startsWith("Linux")) {
            String fullHostName = null;
            String netBiosName = null;
            // This local shadows the static field of the same name. It is never assigned, so
            // "DomainName" is always null on Linux.
            String netBiosDomainName = null;
            try {
                fullHostName = InetAddress.getLocalHost().getHostName();
                int ix = fullHostName.indexOf('.');
                // With no dot the whole host name is used; the cut at 15 keeps it within the
                // NetBIOS length limit. For example "MYWORKSTATION01X.corp" becomes
                // "MYWORKSTATION01".
                if (ix == -1) {
                    ix = fullHostName.length();
                }
                if (ix > 15) {
                    ix = 15;
                }
                netBiosName = fullHostName.substring(0, ix).toUpperCase();
            } catch (Exception ex) {
            }
            Map<String, String> linuxCompNames = new HashMap<String, String>();
            linuxCompNames.put("FullyQualifiedDnsName", fullHostName);
            linuxCompNames.put("ComputerNameNetBIOS", netBiosName);
            linuxCompNames.put("DomainName", netBiosDomainName);
            return linuxCompNames;
        }
        PropertyBag request = new PropertyBag();
        PropertyBag response = new PropertyBag();

        int rc = SendWinAuthMsg("getUserComputerNames", request, response);
        if (rc != 0) {
            throw new WinAuthException("Failed to retrieve user and computer names: " + response.formatError(rc));
        }

        return response.toStringMap(false);
    }

    /**
     * Retrieves the computer principal and the user principal from the local system.
     * @return A Map of the principal names. 
     * @throws WinAuthException If the call to get user and computer principal names fails.
     */    
    public static Map<String, String> getUserComputerPrincipalNames() throws WinAuthException {
        PropertyBag request = new PropertyBag();
        PropertyBag response = new PropertyBag();

        int rc = SendWinAuthMsg("getUserComputerPrincipalNames", request, response);
        if (rc != 0) {
            throw new WinAuthException("Failed to retrieve user and computer principal names: " + response.formatError(rc));
        }

        return response.toStringMap(false);
    }

    /**
     * Retrieves the names of this computer and caches them in static variables.
     */
    private static synchronized void cacheComputerNames() {
        // The lookup runs only while all three names are still null. If any name was cached, even
        // partially, no retry happens. If every lookup fails, each call retries.
        if (fullyQualifiedDnsName == null && netBiosComputerName == null && netBiosDomainName == null) {
            try {
                log.trace("Computer names are null, attempting lookup");
                Map<String, String> compNames = getUserComputerNames();
                // If call to ws_winauth fails, it will throw an exception & write a warning

                fullyQualifiedDnsName = compNames.get("FullyQualifiedDnsName");
                netBiosComputerName   = compNames.get("ComputerNameNetBIOS");
                netBiosDomainName     = compNames.get("DomainName");

            } catch (WinAuthException e) {
                log.warn("Failed to cache computer names: " + e.getMessage());
            } catch (Exception e) {
                log.warn("Failed to cache computer names: " + e);
                // The stack trace is only logged at debug level.
                log.debug("cacheComputerNames caught Exception: ", e);
            }
        }

    }

    /**
     * Return fully qualified local host name. If fully qualified name is not available, then
     * NetBIOS name is returned. If no name is available null is returned.
     *
     * @return Full host name for local machine.
     */
    public static String getLocalComputerName() {
        cacheComputerNames();
        return (fullyQualifiedDnsName != null) ? fullyQualifiedDnsName : netBiosComputerName;
    }

    /**
     * Returns the netbios host name of the local machine (i.e. MyServer) or null if it can't be determined.
     * @return netbios host name.
     */
    public static String getNetBIOSComputerName() {
        cacheComputerNames();
        return netBiosComputerName;
    }

    /**
     * Returns the netbios domain name of the local machine (i.e. CORP) or null if it can't be determined.
     * @return netbios domain name.
     */
    public static String getNetBIOSDomainName() {
        cacheComputerNames();
        return netBiosDomainName;
    }



    /**
     * Return domains which are reachable from local host machine.
     *
     * @return Map with the "sidMap", "dnsMap" and "primaryDomain" maps.
     * @throws WinAuthException
     */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Map<String, String> > getTrustedDomains() throws WinAuthException {
        // The configuration is loaded lazily on first use. If loading fails, domainConfigured
        // stays false and the load is retried on every call.
        if (!domainConfigured) {
            setDomainConfiguration();
        }

        PropertyBag request = new PropertyBag();
        PropertyBag response = new PropertyBag();

        int rc = SendWinAuthMsg("getTrustedDomains", request, response);
        if (rc != 0) {
            throw new WinAuthException("Failed to retrieve trusted domains: " + response.formatError(rc));
        }

        Map<String, String> sidMap = new HashMap<String, String>();
        Map<String, String> dnsMap = new HashMap<String, String>();
        Map<String, String> primaryDomain = new HashMap<String, String>();
        Map<String, Map<String, String> > allDomains = new HashMap<String, Map<String, String> >();
        allDomains.put("sidMap", sidMap);
        allDomains.put("dnsMap", dnsMap);
        allDomains.put(primaryDomainKey, primaryDomain);

        // The "sidBag" and "dnsBag" entries are optional in the response. A missing bag leaves the
        // matching map empty rather than failing.
        PropertyBag bag = response.getBag("sidBag");
        if (bag != null) {

            List<PropertyItem> items = (List<PropertyItem>) bag.elements;

            for (PropertyItem p : items) {
                sidMap.put(p.name, p.value);
            }
        }

        bag = response.getBag("dnsBag");
        if (bag != null) {
            List<PropertyItem> items = (List<PropertyItem>) bag.elements;
            for (PropertyItem p : items) {
                dnsMap.put(p.name, p.value);
            }
        }

        // The local deliberately shadows the static cache field. The static field is updated only
        // through loadDomains.
        String primaryDomainDnsName = response.get(primaryDomainKey, "");
        // A blank primary domain is omitted, so the inner map is empty and callers see null for
        // the key.
        if (!isBlank(primaryDomainDnsName)) {
            primaryDomain.put(primaryDomainKey, primaryDomainDnsName);
        }
        
        return allDomains;
    }

    /**
     * Checks whether a string is null, empty or whitespace only.
     *
     * @param string String to check
     * @return True if the string is null or contains only whitespace
     */
    private static boolean isBlank(String string) {
        if (string == null) {
            return true;
        }

        int strLen = string.length();
        if (strLen == 0) {
            return true;
        }

        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compute local host name, truncated to at most 15 characters and upper-cased.
     *
     * @return Local host name.
     */
    private static String computeLocalHostName() {
        String localHostName = null;

        try {
            String fullHostname = InetAddress.getLocalHost().getHostName();
            int ix = fullHostname.indexOf('.');
            // The order of tests matters. A dot beyond position 15 truncates to 15 characters. A
            // host name with no dot is kept whole, even when it is longer than 15 characters,
            // unlike the Linux branch of getUserComputerNames.
            if (ix > 15) {
                localHostName = fullHostname.substring(0, 15);
            } else if (ix > -1) {
                localHostName = fullHostname.substring(0, ix);
            } else {
                localHostName = fullHostname;
            }

        } catch (UnknownHostException e) {
            log.error("Unable to determine local host name: " + e.getMessage());
            // A failed lookup falls back to a fixed name, so this method never returns null.
            // loadDomains and getPrimaryDomainDnsName depend on that.
            localHostName = "LOCALHOST";
        }
        localHostName = localHostName.toUpperCase();
        return localHostName;
    }

    /**
     * Load a list of domains that can accessed from local host.
     */
    private static synchronized void loadDomains() {
        List<String> domList = new LinkedList<String>();
        try {
            Map<String, Map<String, String>> trustedDomains = getTrustedDomains();
            // The maps are replaced only on success. On failure the previous, or initial empty,
            // maps stay in place while domains is still rebuilt.
            netbiosToDnsDomainMap  = Collections.unmodifiableMap(trustedDomains.get("dnsMap"));
            netbiosToDomainSidMap = Collections.unmodifiableMap(trustedDomains.get("sidMap"));
            domList.addAll(netbiosToDnsDomainMap.keySet());
            // This throws NullPointerException only if the map lacks the key. getTrustedDomains
            // always puts it, but may leave it empty, which gives null here.
            primaryDomainDnsName = trustedDomains.get(primaryDomainKey).get(primaryDomainKey);
        } catch (WinAuthException e) {
            log.error("Unable to determine domains: " + e.getMessage());
        }

        // When winauth reports no trusted domains, or the call failed, the list falls back to the
        // single upper-cased local host name.
        if (domList.size() == 0) {
            String localDomain = computeLocalHostName();
            if (!isBlank(localDomain)) {
                log.debug("Using local domain: " + localDomain);
                domList.add(localDomain);
            }
        }

        Collections.sort(domList);
        // The list is sorted and then wrapped as unmodifiable, so callers of getDomains cannot
        // change the shared cache. Once this is set, later getters never reload until the
        // configuration is applied again with notify.
        domains = Collections.unmodifiableList(domList);
    }

    /**
     * Returns list of domains
     *
     * @return a list of domain names
     */
    public static synchronized List<String> getDomains() {
        if (domains == null) {
            loadDomains();
        }

        return domains;
    }

    /**
     * Return the map between netbios and dns name of the domains.
     * 
     * @return the map
     */
    public static synchronized Map<String, String> getNetbiosToDnsDomainNameMap() {
        // The domains list doubles as the "loaded" flag for both maps, since loadDomains always
        // sets it.
        if (domains == null) {
            loadDomains();
        }
        return netbiosToDnsDomainMap;
    }
    
    public static synchronized Map<String, String> getNetbiosNameToDomainSidMap() {
        if (domains == null) {
            loadDomains();
        }
        return netbiosToDomainSidMap;
    }
    
    public static synchronized String getPrimaryDomainDnsName() { 
        if (domains == null) {
            loadDomains();
        }
        
        // If no primary domain was reported, the upper-cased local host name is cached in its
        // place. It is then kept as the answer even if a later reload finds a primary domain but
        // reports it as null.
        if (primaryDomainDnsName == null) {
            primaryDomainDnsName = computeLocalHostName();
        }
        
        return primaryDomainDnsName;
    }

    /**
     * Gets the SPN for the local machine.
     * @param svcCls The service class. If null, uses "host". 
     * @return SPN
     * @throws WinAuthException
     */
    public static String getLocalSPN(String svcCls) throws WinAuthException {
        cacheComputerNames();
        // The SPN needs the DNS name. The NetBIOS name alone is not accepted as a fallback. For
        // example, svcCls null and "pc1.corp.local" give "host/pc1.corp.local".
        if (fullyQualifiedDnsName == null) {
            throw new WinAuthException("Could not determine SPN: missing host information");
        }
        StringBuilder sb = new StringBuilder();
        if (svcCls == null) {
            svcCls = "host"; 
        }
        sb.append(svcCls).append("/").append(fullyQualifiedDnsName);
        return sb.toString();
    }

    /**
     * Sets the Domain Configuration Listener.
     * 
     * @param listener DomainConfigListener to notify
     */
    public static void setDomainConfigListener(DomainConfigListener listener) {
        domainConfigListener = listener;        
    }

    @Deprecated
    public static String renderBag(PropertyBag bag) {
        return bag.toString();
    }

    /**
     * Returns whether the domain we are joined to is a mixed mode domain. 
     * @return true for a mixed mode domain; otherwise false.
     */
    public static boolean isMixedModeDomain() throws WinAuthException {
        PropertyBag request = new PropertyBag();
        PropertyBag response = new PropertyBag();

        int rc = SendWinAuthMsg("getDomainType", request, response);
        if (rc != 0) {
            throw new WinAuthException("Failed to retrieve information on the domain type: " + response.formatError(rc));
        }
        else if (response.getError() != 0) {
            throw new WinAuthException("Failed to retrieve information on the domain type (error=" +
                                       response.getErrorText() + ")");
        }

        String isMixedMode = response.get("isMixedMode", null);

        // The match is case-insensitive, so "TRUE" or "False" are accepted. Any other value, or a
        // missing property, throws rather than defaulting.
        if (null == isMixedMode) 
        {
            throw new WinAuthException("Failed to retrieve information on the domain type (property not set)");
        } 
        else if (0 == "true".compareToIgnoreCase(isMixedMode)) 
        {
            return true;
        } 
        else if (0 == "false".compareToIgnoreCase(isMixedMode)) 
        {
            return false;
        } 
        else 
        {
            throw new WinAuthException("Unexpected result when fetching domain type: value=" + isMixedMode);
        }
    }    

    /**
     * Returns a bag with a summary of domain health.
     * 
     * @param forceReload if true, asks winauth to reload the domain information.
     * @return the response bag; its error is set if the request failed.
     */
    public static PropertyBag getDomainHealth(boolean forceReload) {
        PropertyBag request = new PropertyBag();
        PropertyBag response = new PropertyBag();

        if (forceReload) {
            request.setBool("forceReload", forceReload);
        }

        int rc = SendWinAuthMsg("getDomainHealth", request, response);
        if (rc != 0) {
	    // A delivery failure is reported in the returned bag rather than thrown, so callers must
	    // check the bag's error.
	    String msg = "Failed to obtain information on domain health: " + response.formatError(rc);
            log.error(msg);
            response.setError(msg);
        }

        return response;
    }    

    /**
     * Retrieves all the local entitlement group SIDs for a user SID from the local 
     * machine or from the domain controller.
     * 
     * @param userSID either the sid of a local user or a domain sid.
     * @param includeUserSid passed to winauth as the includeUserSID flag.
     * @param userCtx An optional user context token. If the userCtx is present, userSID may be set to null.
     * @param sessionCtx An optional list of user context tokens to be passed to this message. 
     * @param allowGroups If true, include universal groups and global groups.
     * @param allowAdFailures If true, the operation will ignore failures from the domain controller.
     * @return The list of user group sids represented as strings.
     * @throws WinAuthException If anything goes out of kilter.
     */
    public static String[] getEntitlementGroups(String userSID, boolean includeUserSid, String userCtx, List<String> sessionCtx, boolean allowGroups, boolean allowAdFailures) throws WinAuthException  {
        PropertyBag request = new PropertyBag();
        PropertyBag response = new PropertyBag();
        request.setBool("includeUserSID", includeUserSid);
        request.setBool("allowAdFailures", allowAdFailures);
        request.set("listNames", "false");
        request.set("SID", userSID);
        request.setBool("allowGroups", allowGroups);
        copyAuthTokens(userCtx, sessionCtx, request);
        
        int rc = SendWinAuthMsg("getEntitlementGroups", request, response);
        handleError(rc, response, "Failed to retrieve entitlement groups");
        
        // Every property in the response is taken as one group SID, in bag order. Keys are
        // ignored.
        int nProps = response.size();
        String[] result = new String[nProps];
        for (int i = 0; i < nProps; ++i) {
            result[i] = response.getPropertyItem(i).value;
        }
        
        return result;        
    }
    
    /**
     * Retrieves all the local entitlement group SIDs for a user SID from the local 
     * machine or from the domain controller.
     * 
     * @param userSID either the sid of a local user or a domain sid.
     * @param includeUserSid passed to winauth as the includeUserSID flag.
     * @return The list of user group sids represented as strings.
     * @throws WinAuthException If anything goes out of kilter.
     */
    public static String[] getEntitlementGroups(String userSID, boolean includeUserSid) throws WinAuthException  {
        return getEntitlementGroups(userSID, includeUserSid, null, null, false, false);
    }

    /**
     * Retrieves all the access token groups for a user SID using the UPN from the local 
     * machine or from the domain controller.
     * 
     * @param userSID either the sid of a local user or a domain sid.
     * @param upn the UPN of the user (domain users).
     * @param includeUserSid passed to winauth as the includeUserSID flag.
     * @return The list of user group sids represented as strings.
     * @throws WinAuthException If anything goes out of kilter.
     */
    public static String[] getUserTokenGroups(String userSID, String upn, boolean includeUserSid) throws WinAuthException  {
        PropertyBag request = new PropertyBag();
        PropertyBag response = new PropertyBag();
        request.setBool("includeUserSID", includeUserSid);
        request.set("SID", userSID);
        request.set("upn", upn);
        
        int rc = SendWinAuthMsg("getUserTokenGroups", request, response);
        if (rc != 0) {
            throw new WinAuthException("Failed to retrieve token groups: " + response.formatError(rc));
        }

        if (response.getError() != 0) {
            throw new WinAuthException("Error while obtaining token groups: " + response.getErrorText());
        }

        // Every property in the response is taken as one group SID. This method checks both
        // failure levels itself instead of calling handleError.
        int nProps = response.size();
        String[] result = new String[nProps];
        for (int i = 0; i < nProps; ++i) {
            result[i] = response.getPropertyItem(i).value;
        }
        
        return result;        
    }

    /**
     * Look up the SID for a given user name.
     * 
     * @param userName the user name to query.
     * @param userCtx optional user context.
     * @param sessionCtx optional list of user context tokens
     * @param allowAdFailures If true, the operation will ignore failures from the domain controller.
     * @return the SID of the user.
     * @throws WinAuthException
     */
    public static String usernameToSID(String userName, String userCtx, List<String> sessionCtx, boolean allowAdFailures) throws WinAuthException {
        PropertyBag bag = new PropertyBag();
        copyAuthTokens(userCtx, sessionCtx, bag);
        bag.set("username", userName);
        bag.setBool("allowAdFailures",allowAdFailures);
        PropertyBag response = new PropertyBag();
        int rc = SendWinAuthMsg("usernameToSID", bag, response);
        handleError(rc, response, "Failed to retrieve sid for user"+userName);

        log.debug("username converted to " + response.get("sid","<not set>"));
        // This may return null when winauth succeeds but sets no "sid". upnToSID throws in that
        // case instead.
        return response.get("sid", null);
    }

    /**
     * Look up the SID for a given user name.
     * 
     * @param userName the user name to query.
     * @return the SID of the user.
     * @throws WinAuthException
     */
    public static String usernameToSID(String userName) throws WinAuthException {
        return usernameToSID(userName, null, null, false);
    }

    /**
     * Look up the sid for a given UPN.
     * 
     * @param upn the UPN of the user in the system.
     * @param userCtx optional user context. 
     * @param sessionCtx optional list of user context tokens.
     * @param allowAdFailures If true, the operation will ignore failures from the domain controller.
     * @return the SID of the user.
     * @throws WinAuthException
     */
    public static String upnToSID(String upn, String userCtx, List<String> sessionCtx, boolean allowAdFailures) throws WinAuthException {
        PropertyBag bag = new PropertyBag();
        copyAuthTokens(userCtx, sessionCtx, bag);
        bag.setBool("allowAdFailures", allowAdFailures);
        bag.set("UPN", upn);
        PropertyBag response = new PropertyBag();
        int rc = SendWinAuthMsg("upnToSID", bag, response);
        handleError(rc, response, "Failed to obtain information on upn");
        
        String sid = response.get("sid", null);
        if (sid == null) {
            throw new WinAuthException("Failed to decode upn " + upn);
        }
        return sid;
    }

    /**
     * Look up the sid for a given UPN.
     * 
     * @param upn the UPN of the user in the system.
     * @return the SID of the user.
     * @throws WinAuthException
     */
    public static String upnToSID(String upn) throws WinAuthException {
        return upnToSID(upn, null, null, false);
    }

    /**
     * Retrieves information about a user given a user SID. 
     * 
     * @param sid the sid of the user.
     * @param userCtx an optional user context token.
     * @param sessionCtx an optional list of session context tokens.
     * @param allowAdFailures If true, the operation will ignore failures from the domain controller.
     * @param allowAdLimitedTrustFailures If true, the operation will ignore failures from LDAP in the trusted domain.
     * @return a {@link WinAuthUserInfo} object.
     * @throws WinAuthException
     */
    public static WinAuthUserInfo getUserInformationFromSid(String sid, String userCtx, List<String> sessionCtx, boolean allowAdFailures, boolean allowAdLimitedTrustFailures) throws WinAuthException {
        PropertyBag request = new PropertyBag();
        PropertyBag response = new PropertyBag();
        copyAuthTokens(userCtx, sessionCtx, request);
        request.setBool("allowAdFailures", allowAdFailures);
        request.setBool("allowAdLimitedTrustFailures", allowAdLimitedTrustFailures);
        request.set("sid", sid);
        
        int rc = SendWinAuthMsg("getUserInformation", request, response);
        handleError(rc, response, "Failed to retrieve user information for the user with sid " + sid);

        return new WinAuthUserInfo(response);    
    }
    
    /**
     * Retrieves information about a user given a user SID. 
     * 
     * @param sid the sid of the user.
     * @param userCtx an optional user context token.
     * @param sessionCtx an optional list of session context tokens.
     * @param allowAdFailures If true, the operation will ignore failures from the domain controller.
     * @return a {@link WinAuthUserInfo} object.
     * @throws WinAuthException
     */
    public static WinAuthUserInfo getUserInformationFromSid(String sid, String userCtx, List<String> sessionCtx, boolean allowAdFailures) throws WinAuthException {
        return getUserInformationFromSid(sid, userCtx, sessionCtx, allowAdFailures, false);
    }

    /**
     * Retrieves information about a user given a user SID. 
     * 
     * @param sid the sid of the user.
     * @return a {@link WinAuthUserInfo} object.
     * @throws WinAuthException
     */
    public static WinAuthUserInfo getUserInformationFromSid(String sid) throws WinAuthException {
        return getUserInformationFromSid(sid, null, null, false);
    }

    /**
     * Gets information about a user given a set of UPN/SubjectDn/IssuerDns
     * @param upns
     * @param subjectDns
     * @param issuerDns
     * @param includeUserSid passed to winauth as the includeUserSID flag.
     * @return A WinAuthUserInfo object
     * @throws WinAuthException
     */
    public static WinAuthUserInfo getUserContextFromUpn(Set<String> upns, Set<String> subjectDns, Set<String> issuerDns, boolean includeUserSid) throws WinAuthException {
        PropertyBag response = new PropertyBag();
        PropertyBag request = new PropertyBag();
        request.setBool("includeUserSID", includeUserSid);
        // upns must not be null, unlike subjectDns and issuerDns, which may be null.
        for (String upn : upns) {
            request.add("upn", upn);
            if (log.isDebugEnabled()) {
                log.debug("Sending UPN to winauth service: "+upn);
            }
        }

        if (subjectDns != null) {
            for (String subjectDn : subjectDns) {
                request.add("subjectDN",subjectDn);
                if (log.isDebugEnabled()) {
                    log.debug("Sending subjectDn to winauth service: "+subjectDn);
                }
            }
        }

        if (issuerDns != null) {
            for (String issuerDn : issuerDns) {
                request.add("issuerDN",issuerDn);
                if (log.isDebugEnabled()) {
                    log.debug("Sending issuerDn to winauth service: "+issuerDn);
                }
            }
        }
        // rc is not checked by itself. A missing "user-info" bag is the failure signal, and rc is
        // used only to format the message. "group-list" may be null.
        int rc = SendWinAuthMsg("getUserContext", request,response);

        PropertyBag userInfoBag = response.getBag("user-info");
        PropertyBag groupList   = response.getBag("group-list");

        if (null == userInfoBag) {
            throw new WinAuthException("Failed to retrieve user information for the users with given upns: " + 
                                       response.formatError(rc));
        }

        return new WinAuthUserInfo(userInfoBag, groupList);
    }

}
