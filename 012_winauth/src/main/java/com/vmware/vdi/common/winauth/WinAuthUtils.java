package com.vmware.vdi.common.winauth;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.FrameworkQueueRef;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public
class WinAuthUtils
{
    private static final String PRIMARY_DOMAIN_KEY = "primaryDomain";

    public static final String SID_BAG = "sidBag";
    public static final String DNS_BAG = "dnsBag";

    public static final String ALL_DOMAINS_BAG = "allDomains";

    private static final String FORCE_RELOAD = "forceReload";

    protected static final Logger log = Logger.getLogger(WinAuthUtils.class);

    private static final FrameworkQueueRef  WINAUTH_QUEUE  = new FrameworkQueueRef("winauth", 10000);
    private static final FrameworkQueueRef  ADMIN_QUEUE    = new FrameworkQueueRef("ws_admin", 2000);

    private static boolean domainConfigSet = false;
    private static DomainConfigListener domainConfigListener = null;
    private static String fqdnName = null;
    private static String netBiosComputerName = null;
    private static String netBiosDomainName = null;

    @Deprecated
    public static void initiateStandaloneWinAuth (final String pluginDir)
    {
        final PropertyBag msg = new PropertyBag();
        msg.add("filename", (pluginDir + "ws_winauth.dll"));
        MessageHandler.PostMsg("system", "LoadPlugin", msg);

        checkWinauthInitialized();
    }

    public static boolean checkWinauthInitialized ()
    {
        // Waits for the winauth queue to become available and reports false when the plugin never
        // loads.
        final boolean res = WINAUTH_QUEUE.waitForQueue();
        if ( ! res)
        {
            log.info(WINAUTH_QUEUE.getName() + " plugin is not loaded.");
        }
        return res;
    }

    public static void setDomainConfiguration ()
    {
        final PropertyBag request  = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        final int status = ADMIN_QUEUE.SendMsg("loadDomainConfig", request, response);
        // Status 3 from the admin queue is handled separately from other failures and returns
        // without touching domainConfigSet, so getTrustedDomains() will try again on its next
        // call.
        if (status == 3)
        {
            log.error("Unable to load domain configuration from ldap using adminstrative service, "
                + "will use default domain configuration.");
            return;
        }
        if (status == 0 && response.getError() == 0)
        {
            setDomainConfiguration(response, false);
        }
        else
        {
            log.error("Unable to get domain configuration from adminstrative service, will use default domain "
                + "configuration (" + response.getErrorText() + ").");
        }
    }

    public static void setDomainConfiguration (final PropertyBag helperConfig, final boolean fireListener)
    {
        final PropertyBag response = new PropertyBag();

        final int status = SendWinAuthMsg("setDomainConfig", helperConfig, response);
        if (status != 0)
        {
            log.error("Failed to assign domain configuration, will use default domain configuration.");
            return;
        }
        if (response.getError() != 0)
        {
            log.error("Failed to assign domain configuration (" + response.getErrorText() + ").");
            return;
        }
        // Set only after both the send status and the response error are zero; any failure leaves
        // the flag false so the configuration is requested again later.
        domainConfigSet = true;
        if (fireListener)
        {
            // A forced reload of the domain map runs before the listener is told, so a listener
            // that reads the domains sees the new configuration.
            final PropertyBag trustedDomainRequest  = new PropertyBag();
            trustedDomainRequest.setBool(FORCE_RELOAD, true);
            queryDomainMap(trustedDomainRequest);
            if (domainConfigListener != null)
            {
                domainConfigListener.trustedDomainListChanged();
            }
        }
    }

    public static int SendWinAuthMsg (final String method, final PropertyBag request, final PropertyBag response)
    {
        return WINAUTH_QUEUE.SendMsg(method, request, response);
    }

    public static int SendLocalWinAuthMsg (final String method, final PropertyBag request, final PropertyBag response)
    {
        // Sent to the "[local]winauth" endpoint instead of the queue used by SendWinAuthMsg().
        return MessageHandler.SendMsg("[local]winauth", method, request, response);
    }

    @Deprecated
    public static void shutdown ()
    {
    }

    /**
     * Adds the primary context as "userCtx" and any secondary contexts as a nested
     * "secondaryUserCtx" bag; null or empty inputs add nothing.
     */
    public static void copyAuthTokens (final String userCtx, final List<String> secondaryCtxs, final PropertyBag request)
    {
        if (userCtx != null)
        {
            request.add("userCtx", userCtx);
        }

        if (secondaryCtxs != null && !secondaryCtxs.isEmpty())
        {
            final PropertyBag contextsBag = new PropertyBag();
            for (final String secondaryUserCtx : secondaryCtxs)
            {
                contextsBag.add("userCtx", secondaryUserCtx);
            }
            request.addBag("secondaryUserCtx", contextsBag);
        }
    }

    public static void handleError(int status, final PropertyBag response, final String operation) throws WinAuthException
    {
        String msg;

        // A zero transport status means the message was delivered, so the error code inside the
        // response decides; a non-zero transport status is reported as is and the response error
        // is not read.
        if (status == 0)
        {
            status = response.getError();
            msg    = response.getErrorText();
        }
        else
        {
            msg = response.formatError(status);
        }
        if (status != 0)
        {
            throw WinAuthCodifiedException.fromResponse(response, operation + ": " + msg);
        }
    }

    public static Map<String, String> getUserComputerNames () throws WinAuthException
    {
        // Linux-specific implementation.
        if (System.getProperty("os.name").startsWith("Linux"))
        {
            String localHostName = null;
            String netBiosName = null;
            // On Linux the domain name is never resolved, so "DomainName" is always null in the
            // returned map.
            String domainName = null;
            try
            {
                final InetAddress localHost = InetAddress.getLocalHost();
                localHostName = localHost.getHostName();

                // Parse out components.
                int index = localHostName.indexOf('.');
                if (index == -1)
                {
                    index = localHostName.length();
                }
                if (index > 15)
                {
                    index = 15;
                }

                netBiosName = localHostName.substring(0, index).toUpperCase();
            }
            catch (final Exception e)
            {
                // Ignored.
            }

            final Map<String, String> namesMap = new HashMap<String, String>();

            namesMap.put("FullyQualifiedDnsName", localHostName);
            namesMap.put("ComputerNameNetBIOS", netBiosName);
            namesMap.put("DomainName", domainName);

            return namesMap;
        }

        final PropertyBag request = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        final int status = SendWinAuthMsg("getUserComputerNames", request, response);
        if (status != 0)
        {
            throw new WinAuthException("Failed to retrieve user and computer names: " + response.formatError(status));
        }
        return response.toStringMap(false);
    }

    public static Map<String, String> getUserComputerPrincipalNames () throws WinAuthException
    {
        final PropertyBag request = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        final int status = SendWinAuthMsg("getUserComputerPrincipalNames", request, response);
        if (status != 0)
        {
            throw new WinAuthException("Failed to retrieve user and computer principal names: " + response.formatError(status));
        }
        return response.toStringMap(false);
    }

    private static synchronized void cacheComputerNames ()
    {
        // The lookup reruns only while all three cached names are null; once any one is set the
        // cache is kept even if the others stayed null, and a failed lookup leaves all three null
        // so the next call retries.
        if ((fqdnName == null) && (netBiosComputerName == null) && (netBiosDomainName == null))
        {
            try
            {
                log.trace("Computer names are null, attempting lookup");
                final Map<String, String> namesMap = getUserComputerNames();
                fqdnName = namesMap.get("FullyQualifiedDnsName");
                netBiosComputerName = namesMap.get("ComputerNameNetBIOS");
                netBiosDomainName = namesMap.get("DomainName");
            }
            catch (final WinAuthException ex)
            {
                log.warn("Failed to cache computer names: " + ex.getMessage());
            }
            catch (final Exception ex)
            {
                log.warn("Failed to cache computer names: " + ex);
                log.debug("cacheComputerNames caught Exception: ", ex);
            }
        }
    }

    public static String getLocalComputerName ()
    {
        cacheComputerNames();
        // Falls back to the NetBIOS name when no fully qualified name was found; both may be null
        // if the lookup failed.
        return (fqdnName != null) ? fqdnName : netBiosComputerName;
    }

    public static String getNetBIOSComputerName ()
    {
        cacheComputerNames();
        return netBiosComputerName;
    }

    public static String getNetBIOSDomainName ()
    {
        cacheComputerNames();
        return netBiosDomainName;
    }

    public static synchronized Map<String, Map<String, String>> getTrustedDomains () throws WinAuthException
    {
        // The domain configuration is loaded lazily, once per process unless loading fails.
        if (!domainConfigSet)
        {
            setDomainConfiguration();
        }
        final PropertyBag request = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        final int status = SendWinAuthMsg("getTrustedDomains", request, response);
        if (status != 0)
        {
            throw new WinAuthException("Failed to retrieve trusted domains: " + response.formatError(status));
        }

        // The three inner maps are always present in the result, even when the response lacks the
        // matching bags; "primaryDomain" holds an entry only when the value is not blank.
        final Map<String, String> domainSidMap = new HashMap<String, String>();
        final Map<String, String> dnsMap       = new HashMap<String, String>();
        final Map<String, String> primary      = new HashMap<String, String>();

        final Map<String, Map<String, String>> resultMap = new HashMap<String, Map<String, String>>();
        resultMap.put("sidMap", domainSidMap);
        resultMap.put("dnsMap", dnsMap);
        resultMap.put(PRIMARY_DOMAIN_KEY, primary);

        // Retrieve SID bag and copy all its contents to the domainSID map.
        final PropertyBag sid = response.getBag(SID_BAG);
        if (sid != null)
        {
            for (final PropertyItem item : (List<PropertyItem>) (List) sid.getElements())
            {
                domainSidMap.put(item.getName(), item.getText());
            }
        }

        // Retrieve DNS bag and copy all its contents to the dnsMap.
        final PropertyBag dns = response.getBag(DNS_BAG);
        if (dns != null)
        {
            for (final PropertyItem item : (List<PropertyItem>) (List) dns.getElements())
            {
                dnsMap.put(item.getName(), item.getText());
            }
        }

        final String primaryDomain = response.get(PRIMARY_DOMAIN_KEY, "");
        if (!isBlankString(primaryDomain))
        {
            primary.put(PRIMARY_DOMAIN_KEY, primaryDomain);
        }
        return resultMap;
    }
    /***
     * Returns true if and only if the string is empty, null, or contains only
     * white space characters
     *
     * @param str to be checked
     * @return true, if the string is empty, null, or contains only white space chars
     * false, otherwise
     **/
    private static boolean isBlankString (final String str)
    {
        if (str == null)
        {
            return true;
        }

        for (int i = 0, n = str.length() ; i < n ; i++)
        {
            if (!Character.isWhitespace(str.charAt(i)))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Retrieves the local host name (see {@link InetAddress#getLocalHost()}
     * and {@link InetAddress#getHostName()}
     *
     * In case of error, simply returns "LOCALHOST"
     *
     * @return local host, upper-cased:
     *   - "HOST": if a domain follows the host, like HOST.example
     *   - first 15 characters, if the first dot comes after them
     *   - the whole name, if it has no dot
     *
     */
    private static String localHostName ()
    {
        String name = null;
        try
        {
            final InetAddress localHost = InetAddress.getLocalHost();

            final String localHostName = localHost.getHostName();
            final int endIndex = localHostName.indexOf('.');

            // Unlike getUserComputerNames(), a dotless name longer than 15 characters is not cut
            // here, because endIndex is -1 and the whole name is kept.
            if (endIndex > 15)
            {
                name = localHostName.substring(0, 15);
            }
            else
            {
                if (endIndex > -1)
                {
                    name = localHostName.substring(0, endIndex);
                }
                else
                {
                    name = localHostName;
                }
            }
        }
        catch (final UnknownHostException ex)
        {
            // This is a very bad situation to be in: we couldn't get our own
            // host name.
            log.error("Unable to determine local host name: " + ex.getMessage());
            // Fallback so callers always receive a non-null, upper-cased name.
            name = "LOCALHOST";
        }

        return name.toUpperCase();
    }

    /**
     * Retrieves the list of known domains. Takes the domain names from
     * the DNS mapping bag set.
     *
     * If no domains found, uses localHostName() instead
     *
     * @return the list of domain names, sorted lexicographically.
     */
    public static synchronized List<String> getDomains ()
    {
        final List<String> result = new LinkedList<String>();

        final Map<String, String> dnsMap = getNetbiosToDnsDomainNameMap();

        result.addAll(dnsMap.keySet());

        // The local host name stands in as the only domain when no trusted domain is reported, so
        // callers never get an empty list while the host name resolves.
        if (result.size() == 0)
        {
            String localHost = localHostName();
            if (!isBlankString(localHost))
            {
                log.trace("Using local domain: " + localHost);
                result.add(localHost);
            }
        }

        Collections.sort(result);

        // Callers receive a read-only view; adding to or removing from the list throws.
        return Collections.unmodifiableList(result);
    }

    private static PropertyBag queryDomainMap (final PropertyBag request)
    {
        final PropertyBag response = new PropertyBag();

        final int status = SendWinAuthMsg("getDomainMap", request, response);
        // A failed send is only logged; the returned bag may then lack the requested sub-bags, and
        // every caller handles a missing bag as empty.
        if (status != 0)
        {
            log.error("Failed to retrieve domain map info: " + response.formatError(status));
        }

        return response;
    }

    /**
     * Retrieves information from the domain map: the list or trusted (Netbios)
     * domains and SIDs for each trusted domain (domain name -> SID), and (DNS)
     * domains and their related NetBios names (domain netbios name -> DNS domain name).
     *
     * If the optional <i>forceReload</i> parameter is set true, it results a re-
     * enumeration of the domains.
     *
     * If the parameter is true or if no domains reported previously,
     * and if the service needs to contact the AD (as opposed to taking it from
     * cached data), it may take many seconds to return, especially, if there
     * exists a domain, that is down at the moment, or to which the network
     * connection exists but very slow.
     *
     * The result is a PropertyBag with two intra-bags named {@link #SID_BAG} and
     * {@link #DNS_BAG}.
     *
     * {@link #SID_BAG} contains one property per trusted domain where the key
     * is the domain name (NetBios), and the value is the SID for the domain.
     *
     * {@link #DNS_BAG} contains one property per trusted domain where the key is the
     * domain NetBios name, and the value is the DNS name for the domain.
     *
     * There is also an optional primaryDomain property, whose value is the normalized
     * name of the primary domain, if any
     *
     * @param forceReload
     *  - if 'true', then the domains will be forcibly re-registered, which is the slowest option
     *  - if 'false', then no reload is requested
     * @return bag containing netbios domain name -> sid mapping, netbios domain name -> dns domain name
     * mapping, and the domain name of the primary domain, if assigned
     */
    public static PropertyBag getDomainMap(final boolean forceReload)
    {
        PropertyBag trustedDomainRequest  = new PropertyBag();
        // The flag is sent only when true; an absent flag and an explicit false are treated alike
        // by this code's callers.
        if (forceReload != false)
        {
            trustedDomainRequest.setBool(FORCE_RELOAD, forceReload);
        }
        return queryDomainMap(trustedDomainRequest);
    }

    /**
     * Returns the map:
     *  - key: Windows-style domain name (netbios name),
     *  - value: DNS domain name
     *
     * This may result in enumeration of the trusted domains, and so,
     * if the domains are not enumerated, it may take long time
     *
     * @return the map of netbios -> dns domain names.
     */
    public static synchronized Map<String, String> getNetbiosToDnsDomainNameMap()
    {

        Map<String, String> result = new HashMap<String, String>();

        PropertyBag trustedDomainRequest  = new PropertyBag();

        // Asks the service for the DNS bag only, so the SID data is not built for this call.
        trustedDomainRequest.set("filterBag", DNS_BAG);

        PropertyBag trustedDomains = queryDomainMap(trustedDomainRequest);

        final PropertyBag dns = trustedDomains.getBag(DNS_BAG);
        if (dns != null)
        {
            for (final PropertyItem item : (List<PropertyItem>) (List) dns.getElements())
            {
                result.put(item.getName(), item.getText());
            }
        }
        return result;
    }

    /**
     * Returns the map:
     *  - key: lower-cased DNS domain name
     *  - value: Windows-style domain name (netbios name)
     *
     * This may result in enumeration of the trusted domains, and so,
     * if the domains are not enumerated, it may take long time
     *
     * @return the unmodifiable map of dns -> netbios domain names.
     */
    public static synchronized Map<String, String> getDnsDomainNameToNetbiosMap()
    {
        Map<String, String> converse = new HashMap<String, String>();
        Map<String, String> direct = getNetbiosToDnsDomainNameMap();
        for (Map.Entry<String, String> e : direct.entrySet())
        {
            // Keys are lower-cased so lookups by DNS name ignore case, but only if the caller also
            // passes a lower-cased name; if two NetBIOS names map to the same DNS name, the later
            // entry wins.
            converse.put(e.getValue().toLowerCase(), e.getKey());
        }
        return Collections.unmodifiableMap(converse);
    }

    /**
     * Retrieve NetBios name of the given domain, if it is a trusted domain
     * @param domainName DNS domain name
     * @return the NetBios name, or null if not found
     */
    public static String getDomainNetBiosName(final String domainName)
    {
        // Passes the name through unchanged, so a DNS name with upper-case letters finds no match
        // and yields null.
        return getDnsDomainNameToNetbiosMap().get(domainName);
    }

    /**
     * Retrieve the SIDs of the trusted domains
     * @return unmodifiable map of netbios domain name -> domain SID
     */
    public static synchronized Map<String, String> getNetbiosNameToDomainSidMap()
    {
        Map<String, String> result = new HashMap<String, String>();

        PropertyBag trustedDomainRequest  = new PropertyBag();

        trustedDomainRequest.set("filterBag", SID_BAG);

        PropertyBag trustedDomains = queryDomainMap(trustedDomainRequest);

        final PropertyBag netbiosWinAuthNameToSid = trustedDomains.getBag(SID_BAG);
        if (netbiosWinAuthNameToSid != null)
        {
            for (final PropertyItem item : (List<PropertyItem>) (List) netbiosWinAuthNameToSid.getElements())
            {
                result.put(item.getName(), item.getText());
            }
        }
        return Collections.unmodifiableMap(result);
    }
    /**
     * Returns the primary domain DNS name, or the local host name if none is known
     * @return
     */
    public static synchronized String getPrimaryDomainDnsName()
    {
        Map<String, String> result = new HashMap<String, String>();

        PropertyBag trustedDomainRequest  = new PropertyBag();

        trustedDomainRequest.set("filterBag", PRIMARY_DOMAIN_KEY);

        String name = null;

        PropertyBag trustedDomains = queryDomainMap(trustedDomainRequest);

        final PropertyBag primaryDomainBag = trustedDomains.getBag(PRIMARY_DOMAIN_KEY);
        if (primaryDomainBag != null)
        {
            // Only the first element's name is used as the primary domain; any further entries are
            // ignored.
            for (final PropertyItem item : (List<PropertyItem>) (List) primaryDomainBag.getElements())
            {
                name = item.getName();
                break;
            }
        }
        // Falls back to the upper-cased short local host name when no primary domain is reported.
        if (name == null || name.isEmpty())
        {
            name = localHostName();
        }
        return name;
    }

    public static String getLocalSPN (final String serviceClass) throws WinAuthException
    {
        // SPNs start with the name of the type of service being registered (e.g. host, ldap, dns) ..
        cacheComputerNames();
        // An SPN needs the fully qualified name; a NetBIOS-only result is not enough and leads to
        // this exception.
        if (fqdnName == null)
        {
            throw new WinAuthException("Could not determine SPN: missing host information");
        }

        final StringBuilder spn = new StringBuilder();

        // A null service class defaults to "host", giving for example "host/server.example.com".
        spn.append((serviceClass == null ? "host" : serviceClass)).append("/").append(fqdnName);

        return spn.toString();
    }

    public static void setDomainConfigListener (final DomainConfigListener listener)
    {
        domainConfigListener = listener;
    }

    @Deprecated
    public static String renderBag (final PropertyBag bag)
    {
        return bag.toString();
    }

    /**
     * @return true if we are in a mixed mode domain, false if not.
     * @throws WinAuthException If we failed to acquire the domain type
     */
    public static boolean isMixedModeDomain () throws WinAuthException
    {
        final PropertyBag request = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        final int status = SendWinAuthMsg("getDomainType", request, response);
        if (status != 0)
        {
            throw new WinAuthException("Failed to retrieve information on the domain type: " + response.formatError(status));
        }
        if (response.getError() != 0)
        {
            throw new WinAuthException("Failed to retrieve information on the domain type (error=" + response.getErrorText() + ")");
        }

        final String mixedModeResult = response.get("isMixedMode", null);
        if (null == mixedModeResult)
        {
            throw new WinAuthException("Failed to retrieve information on the domain type (property not set)");
        }

        // Accepts "true" or "false" in any letter case; any other value is treated as an error
        // rather than defaulting.
        if (0 == "true".compareToIgnoreCase(mixedModeResult))
        {
            return true;
        }

        if (0 == "false".compareToIgnoreCase(mixedModeResult))
        {
            return false;
        }

        throw new WinAuthException("Unexpected result when fetching domain type: value=" + mixedModeResult);
    }

    /**
     * Retrieves the connection health of the AD servers
     * @param forceReload if true, forces immediate connection checks
     * @return the response (health property bag)
     * bag containing:
     * <br />
     * bag("health"?)
     *     bag ([Domain])
     *     {
     *         'server-connected'               -> false
     *         server ("server1")
     *             connected
     *             status-ms
     *             last-timestamp       - full timestamp with millisecond resolution
     *             .Last-Status         - readable last status string
     *         server ("server2")
     *             connected
     *             status-ms
     *             .Last-Status
     *         server ("server2")
     *             ...
     *     }
     * </br>
     * Note that domain names appear without slashes
     */
    public static PropertyBag getDomainHealth(final boolean forceReload)
    {
        final PropertyBag request = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        if (forceReload != false)
        {
            request.setBool("forceReload", forceReload);
        }
        final int status = SendWinAuthMsg("getDomainHealth", request, response);
        if (status != 0)
        {
            log.error("Failed to obtain information on domain health: " + response.formatError(status));
            // The error is also written into the response so callers that only inspect the
            // returned bag can still see the failure.
            response.setError("Failed to obtain information on domain health: " + response.formatError(status));
        }

        return response;
    }

    /**
     * Retrieve array list of entitlement groups related to the user specified by sid
     * @param sid user's SID
     * @param includeUserSid if true, include user sid as the first entry
     * @param userCtx user context can be null
     * @param secondaryCtxs possibly a null list: user contexts from user's phone, device, etc.
     * @param allowGroups if allow groups policy setting is enabled
     * @throws WinAuthException
     */
    public static String[] getEntitlementGroups (
        final String sid, final boolean includeUserSid,
        final String userCtx, final List<String> secondaryCtxs, final boolean allowGroups, final boolean allowAdFailures
    ) throws WinAuthException
    {
        final PropertyBag request  = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        request.setBool("includeUserSID", includeUserSid);
        request.setBool("allowAdFailures", allowAdFailures);
        request.set("listNames", "false");
        request.set("SID", sid);
        request.setBool("allowGroups", allowGroups);
        // Authentication contexts are added last, after the lookup flags, so they travel in the
        // same request.
        copyAuthTokens(userCtx, secondaryCtxs, request);

        int status = SendLocalWinAuthMsg("getEntitlementGroups", request, response);
        handleError(status, response, "Failed to retrieve entitlement groups");
        List<String> groups = response.getAll();
        return groups.toArray(new String[groups.size()]);

    }

    /**
     * Retrieve array list of entitlement groups related to the user specified by sid
     * @param sid user's SID
     * @param includeUserSid if true, include user sid as the first entry
     * @throws WinAuthException
     */
    public static String[] getEntitlementGroups (final String sid, final boolean includeUserSid) throws WinAuthException
    {
        return getEntitlementGroups(sid, includeUserSid, null, null, false, false);
    }

    /**
     * Retrieves list of entitlement groups guid for the user specified by sid. User context and secondary user contexts
     * can be used for ADLDS servers.
     *
     * @param  sid
     *             User's SID.
     * @param  userCtx
     *             User context can be null.
     * @param  secondaryCtxs
     *             Possibly a null list: user contexts from user's phone, device etc.
     * @param  allowAdFailures
     *             allowAdFailures policy.
     * @return List of user entitlement group guids as strings
     * @throws WinAuthException
     */
    public static List<String> getEntitlementGroupsGuid (
        final String sid,
        final String userCtx,
        final List<String> secondaryCtxs,
        boolean allowAdFailures)
        throws WinAuthException
    {
        // Blank SIDs are rejected before any message is sent.
        if (StringUtils.isBlank(sid))
        {
            throwBlankSidError();
        }
        final PropertyBag request  = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        request.setBool("listGuids", true);
        request.set("SID", sid);
        request.setBool("allowGroups", true);
        request.setBool("allowAdFailures", allowAdFailures);
        copyAuthTokens(userCtx, secondaryCtxs, request);
        int status = SendLocalWinAuthMsg("getEntitlementGroups", request, response);
        handleError(status, response, "Failed to retrieve entitlement groups guids");
        return response.getAll();
    }

    /**
     * Retrieves list of detailed entitlement groups for the user specified by sid. User context and
     * secondary user contexts can be used for ADLDS servers.
     *
     * @param  sid
     *             User's SID.
     * @param  userCtx
     *             User context can be null.
     * @param  secondaryCtxs
     *             Possibly a null list: user contexts from user's phone, device etc.
     * @param  allowAdFailures
     *             allowAdFailures policy.
     * @return List of entitlement groups details converted into {@link WinAuthGroupInfo} objects.
     * @throws WinAuthException
     */
    public static List<WinAuthGroupInfo> getEntitlementGroupsDetails(
        final String sid,
        final String userCtx,
        final List<String> secondaryCtxs,
        boolean allowAdFailures)
        throws WinAuthException
    {
        if (StringUtils.isBlank(sid))
        {
            throwBlankSidError();
        }
        final PropertyBag request  = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        request.setBool("listDetails", true);
        request.set("SID", sid);
        request.setBool("allowGroups", true);
        request.setBool("allowAdFailures", allowAdFailures);
        copyAuthTokens(userCtx, secondaryCtxs, request);
        int status = SendLocalWinAuthMsg("getEntitlementGroups", request, response);
        handleError(status, response, "Failed to retrieve entitlement groups details");
        List<PropertyBag> details = response.getBags();
        // Each returned sub-bag becomes one group record, in the order the service returned them.
        List<WinAuthGroupInfo> groupInfos = new ArrayList<WinAuthGroupInfo>(details.size());
        for (PropertyBag bag : details)
        {
            groupInfos.add(new WinAuthGroupInfo(bag));
        }
        return groupInfos;
    }

    private static void throwBlankSidError() throws WinAuthException {
        throw new WinAuthException("Could not fetch entitlement for blank sid");
    }

    /**
     * @param sid user's SID
     * @param upn may be null
     * @param includeUserSid if true, include user sid as the first entry
     * @throws WinAuthException
     */
    public static String[] getUserTokenGroups (final String sid, final String upn, final boolean includeUserSid) throws WinAuthException
    {
        final PropertyBag request  = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        request.setBool("includeUserSID", includeUserSid);
        request.set("SID", sid);
        request.set("upn", upn);
        int status = SendWinAuthMsg("getUserTokenGroups", request, response);
        if (status != 0)
        {
            throw new WinAuthException("Failed to retrieve token groups: " + response.formatError(status));
        }

        if (response.getError() != 0)
        {
            throw new WinAuthException("Error while obtaining token groups: " + response.getErrorText());
        }
        List<String> groups = response.getAll();
        return groups.toArray(new String[groups.size()]);
    }

    public static String usernameToSID(final String username, final String userCtx, final List<String> secondaryCtxs, boolean allowAdFailures)
        throws WinAuthException
    {
        final PropertyBag request = new PropertyBag();
        copyAuthTokens(userCtx, secondaryCtxs, request);
        request.set("username", username);
        request.setBool("allowAdFailures", allowAdFailures);

        final PropertyBag response = new PropertyBag();

        int status = SendLocalWinAuthMsg("usernameToSID", request, response);
        // The username is appended with no separator after "user".
        handleError(status, response, "Failed to retrieve sid for user" + username);
        log.debug("username converted to " + response.get("sid", "<not set>"));
        return response.get("sid", null);
    }

    public static String usernameToSID(final String username) throws WinAuthException
    {
        return usernameToSID(username, null, null, false);
    }

    public static String upnToSID(final String upn, final String userCtx, final List<String> secondaryCtxs, boolean allowAdFailures)
        throws WinAuthException
    {
        final PropertyBag request = new PropertyBag();
        copyAuthTokens(userCtx, secondaryCtxs, request);
        request.setBool("allowAdFailures", allowAdFailures);
        request.set("UPN", upn);

        final PropertyBag response = new PropertyBag();

        int status = SendLocalWinAuthMsg("upnToSID", request, response);
        handleError(status, response, "Failed to obtain information on upn");
        final String sid = response.get("sid", null);
        // A successful call that still returns no "sid" is treated as a failure, unlike
        // usernameToSID(), which returns null in that case.
        if (sid == null)
        {
            throw new WinAuthException("Failed to decode upn " + upn);
        }
        return sid;
    }

    public static String upnToSID(final String upn) throws WinAuthException
    {
        return upnToSID(upn, null, null, false);
    }

    public static WinAuthUserInfo getUserInformationFromSid(final String sid, final String userCtx, final List<String> secondaryCtxs, boolean allowAdFailures, boolean allowAdLimitedTrustFailures)
            throws WinAuthException {
        final PropertyBag request  = new PropertyBag();
        final PropertyBag response = new PropertyBag();

        copyAuthTokens(userCtx, secondaryCtxs, request);
        request.setBool("allowAdFailures", allowAdFailures);
        request.setBool("allowAdLimitedTrustFailures", allowAdLimitedTrustFailures);
        request.set("sid", sid);
        int status = SendLocalWinAuthMsg("getUserInformation", request, response);
        handleError(status, response, "Failed to retrieve user information for the user with sid " + sid);
        return new WinAuthUserInfo(response);

    }
    public static WinAuthUserInfo getUserInformationFromSid(final String sid, final String userCtx, final List<String> secondaryCtxs, boolean allowAdFailures)
            throws WinAuthException
    {
        return getUserInformationFromSid(sid, userCtx, secondaryCtxs, allowAdFailures, false);
    }

    public static WinAuthUserInfo getUserInformationFromSid(final String sid) throws WinAuthException
    {
        return getUserInformationFromSid(sid, null, null, false);
    }

    public static WinAuthUserInfo getUserContextFromUpn(final Set<String> upnList, final Set<String> subjectDnList, final Set<String> issuerDnList, final boolean includeUserSid)
            throws WinAuthException {
        return getUserContextFromUpn(upnList, subjectDnList, issuerDnList, includeUserSid, null);
    }

    public static WinAuthUserInfo getUserContextFromUpn(final Set<String> upnList, final Set<String> subjectDnList, final Set<String> issuerDnList, final boolean includeUserSid,
            String userNameHint) throws WinAuthException
    {
        final PropertyBag response = new PropertyBag();
        final PropertyBag request = new PropertyBag();
        request.setBool("includeUserSID", includeUserSid);

        // upnList must not be null, since it is iterated without a check; each UPN is added under
        // the same repeated "upn" key.
        for (String upn : upnList)
        {
            request.add("upn", upn);
            if (log.isDebugEnabled()) {
                log.debug("Sending UPN to winauth service: " +  upn);
            }
        }

        if (subjectDnList != null) {
            for (String subjectDn : subjectDnList)
            {
                request.add("subjectDN", subjectDn);
                if (log.isDebugEnabled()) {
                    log.debug("Sending subjectDn to winauth service: " +  subjectDn);
                }
            }
        }

        if (issuerDnList != null) {
            for (String issuerDn : issuerDnList)
            {
                request.add("issuerDN", issuerDn);
                if (log.isDebugEnabled()) {
                    log.debug("Sending issuerDn to winauth service: " +  issuerDn);
                }
            }
        }

        if (userNameHint != null) {
            request.add("userNameHint", userNameHint);
            if (log.isDebugEnabled()) {
                log.debug("sending userNameHint to winauth service: " + userNameHint);
            }
        }

        // The status is not checked directly; a missing "user-info" bag is the failure signal, and
        // the status is used only to format the message.
        int status = SendLocalWinAuthMsg("getUserContext", request, response);
        PropertyBag userInfo = response.getBag("user-info");
        PropertyBag groupList = response.getBag("group-list");
        if (null == userInfo)
        {
            throw new WinAuthException("Failed to retrieve user information for the users with given " +
                    "upns: " + response.formatError(status));
        }
        return new WinAuthUserInfo(userInfo, groupList);
    }

    public static WinAuthUserInfo getUserContextFromAltSecIds(final Set<String> altSecIdsList, final boolean includeUserSid,
            String userNameHint) throws WinAuthException
    {
        final PropertyBag response = new PropertyBag();
        final PropertyBag request = new PropertyBag();
        request.setBool("includeUserSID", includeUserSid);

        // An empty set is rejected before any request is sent; a null set throws
        // NullPointerException here.
        if (altSecIdsList.isEmpty()) {
            throw new WinAuthException("AltSecIds is empty");
        }

        PropertyBag altSecIdBag = new PropertyBag();
        for (String altSecId : altSecIdsList)
        {
            altSecIdBag.add("altSecId", altSecId);
        }
        if (altSecIdBag.size() > 0) {
            request.addBag("altSecIds", altSecIdBag);
        }
        log.debug("Sending altSecIds:{}", new Object[] {altSecIdsList});

        if (userNameHint != null) {
            request.add("userNameHint", userNameHint);
            log.debug("sending userNameHint to winauth service: " + userNameHint);
        }

        int status = SendLocalWinAuthMsg("getUserContext", request, response);
        PropertyBag userInfo = response.getBag("user-info");
        PropertyBag groupList = response.getBag("group-list");
        if (null == userInfo) {
            throw new WinAuthException("Failed to retrieve user information for the users with given " +
                    "altSecIds: " + response.formatError(status));
        }
        return new WinAuthUserInfo(userInfo, groupList);
    }

    public static WinAuthUserInfo getUserContextFromSid(final String sid, final boolean includeUserSid)
            throws WinAuthException
    {
        final PropertyBag response = new PropertyBag();
        final PropertyBag request = new PropertyBag();
        request.set("SID", sid);
        request.setBool("includeUserSID", includeUserSid);

        // Unlike the UPN and altSecId variants, this goes through the "winauth" framework queue
        // rather than the local endpoint.
        int status = SendWinAuthMsg("getUserContext", request, response);
        PropertyBag userInfo = response.getBag("user-info");
        PropertyBag groupList = response.getBag("group-list");
        if (null == userInfo)
        {
            throw new WinAuthException("Failed to retrieve user information for the users with given " +
                    "upns: " + response.formatError(status));
        }
        return new WinAuthUserInfo(userInfo, groupList);
    }

    /**
     * @return if 'Network security: Restrict NTLM: Incoming NTLM traffic' policy is set to 'Deny All'
     */
    public static boolean restrictReceivingNTLM () throws WinAuthException
    {
        final PropertyBag request = new PropertyBag();
        // Policy type 1 selects the incoming-NTLM setting read below; a missing value is taken as
        // not restricted.
        request.setInt("policyType", 1);
        final PropertyBag response = new PropertyBag();
        int status = SendWinAuthMsg("GetNTLMPolicySettings", request, response);
        handleError(status, response, "Failed to retrieve NTLM policy settings");
        return response.getBool("restrictReceivingNTLM", false);
    }
}
