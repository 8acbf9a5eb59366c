/*
 * Reads one farm's application-health entry from the "ApplicationHealth" tracker at construction,
 * exposes it as a state, two counts and a per-server map of missing executables, and renders that
 * snapshot as a PropertyBag. The constructor upper-cases the farm key, fetches a single tracker
 * object and fills every final field through the read helpers, each of which falls back to
 * UNKNOWN, -1 or an empty map when the object is absent. The static identity lookup searches LDAP
 * for server groups and upper-cases each cn, so its ids match the keys the constructor looks up.
 * Because the fields are final, an instance never refreshes; a new reading needs a new instance.
 */
package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class MissingApplicationsMonitor implements Monitor
{
    public static enum ApplicationState
    {
        OK, UNKNOWN, ERROR, WARN,
    }

    public static enum TrackerAttributes
    {
        STATE, ATTR_APP_MISSING, ATTR_APP_COUNT, ATTR_SERVER_COUNT
    }

    protected static final Logger log = Logger.getLogger(MissingApplicationsMonitor.class);

    // Constants to retrieve tracker objects.
    public static final String TRACKER_NAME = "ApplicationHealth";

    public static final String APPLICATION_SEPARATOR = "|";

    /**
     * String.split takes a regex, and an unescaped "|" there means alternation of two empty
     * patterns, which would split the value between every character; this escaped form splits only
     * on the literal pipe.
     */
    public static final String APPLICATION_SEPARATOR_REGEX = "\\|";

    // Retrieved from the tracker manager
    private static final TrackerManager trackerManager = TrackerManager.getInstance();

    private static final TrackerInstance applicationHealthTracker = trackerManager.getTrackerInstance(TRACKER_NAME);

    private static final LdapContextManager ldapContextManager = LdapContextManager.getInstance();

    /** Farm ID to uniquely identify the farm within the tracker (uppercase) */
    private final String farmID;

    /** Current state of the farm (OK, WARN, etc) */
    private final ApplicationState currentState;

    /** Number of servers being monitored in this farm */
    private final int serverCount;

    /** Number of applications (OK and missing) in the last check */
    private final int applicationCount;

    /** Map of missing applications.
     *
     * The keys of the map correspond to server DNs and the values of the entries
     * are lists containing the executable names of the applications that are
     * missing from that particular server */
    private final Map<String, List<String>> missingApplications;

    /**
     * Creates a new object monitoring a given farm (identified by its DN or ID) with the current status.
     *
     * @param farm String identifying the farm being monitored (farm ID or DN)
     */
    MissingApplicationsMonitor(final String farm)
    {
        // The tracker is keyed by upper-case farm ids, so a DN or lower-case id is normalised
        // here; a null farm throws before anything is read.
        this.farmID = farm.toUpperCase();

        // Null when the tracker holds no entry for this farm; every read helper below accepts that
        // and returns its fallback.
        final TrackerObject trackerObject = applicationHealthTracker.getTrackerObject(this.farmID);

        // farmID is assigned first because readCount uses it in its debug message.
        this.currentState = this.readState(trackerObject);
        this.serverCount = this.readCount(trackerObject, TrackerAttributes.ATTR_SERVER_COUNT);
        this.applicationCount = this.readCount(trackerObject, TrackerAttributes.ATTR_APP_COUNT);
        this.missingApplications = this.readMissingApplications(trackerObject);
    }

    /**
     * Obtains the farm ID identifying this monitor.
     *
     * All letters of the returned ID are uppercase.
     *
     * @return the farm ID that identifies this pool.
     */
    public String getFarmId()
    {
        return this.farmID;
    }

    public ApplicationState getCurrentState()
    {
        return this.currentState;
    }

    public int getServerCount()
    {
        return this.serverCount;
    }

    public int getApplicationCount()
    {
        return this.applicationCount;
    }

    public Map<String, List<String>> getMissingApplications()
    {
        return this.missingApplications;
    }

    /**
     * Returns UNKNOWN for a missing object, a blank attribute or an unrecognised value; valueOf is
     * case-sensitive, so a stored "ok" logs a warning and yields UNKNOWN.
     */
    private ApplicationState readState(final TrackerObject obj)
    {
        if (obj == null)
        {
            return ApplicationState.UNKNOWN;
        }

        final String stateStr = obj.getString(TrackerAttributes.STATE.toString());
        if (StringUtils.isNotBlank(stateStr))
        {
            try
            {
                return ApplicationState.valueOf(stateStr);
            }
            catch (final IllegalArgumentException e)
            {
                log.warn("Unexpected value for application health state: " + stateStr);
            }
        }

        return ApplicationState.UNKNOWN;
    }

    /**
     * Each map value is a pipe-joined list of executables, e.g. "a.exe|b.exe" becomes ["a.exe",
     * "b.exe"]; servers whose value is blank are left out entirely, so the map holds only servers
     * that have something missing.
     */
    private Map<String, List<String>> readMissingApplications(final TrackerObject obj)
    {
        if (obj == null)
        {
            // This fallback map is immutable, unlike the HashMap built below.
            return Collections.emptyMap();
        }

        final Map<String, String> missingInfoMap = obj.getMap(TrackerAttributes.ATTR_APP_MISSING.toString());
        final Map<String, List<String>> missingApplications = new HashMap<String, List<String>>();

        if (null != missingInfoMap)
        {
            final Set<String> keys = missingInfoMap.keySet();
            for (final String key : keys)
            {
                final String value = missingInfoMap.get(key);
                if (StringUtils.isNotBlank(value))
                {
                    // split drops trailing empty strings, so "a.exe|" yields just ["a.exe"].
                    final String[] apps = value.split(APPLICATION_SEPARATOR_REGEX);
                    // Arrays.asList returns a fixed-size list backed by the split array.
                    missingApplications.put(key, Arrays.asList(apps));
                }
            }
        }

        return missingApplications;
    }

    /**
     * Never returns null: failures to connect or search yield whatever ids were collected so far,
     * possibly none.
     */
    public static List<String> getAllApplicationMonitorIdentities()
    {
        final List<String> results = new LinkedList<String>();

        DirContext ctx = null;
        try
        {
            ctx = ldapContextManager.getLdapContext();
        }
        catch (final Exception e)
        {
            log.error("Unable to obtain LDAP context to identify application server pools");
            if (log.isDebugEnabled())
            {
                log.debug("Unable to obtain LDAP context to identify application server pools", e);
            }
            // The context was not obtained, so there is nothing for the finally block below to
            // close on this path.
            return results;
        }

        try
        {
            final SearchControls searchControls = new SearchControls();
            searchControls.setReturningAttributes(new String[] { "cn" });
            // One-level scope returns only the direct children of the base entry, and only their
            // cn attribute is fetched.
            searchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);

            final String baseDN = "OU=Server Groups";
            final String searchFilter = "(pae-ServerPoolType=8)";

            final NamingEnumeration<SearchResult> enumeration = ctx.search(baseDN, searchFilter, searchControls);

            while (enumeration != null && enumeration.hasMoreElements())
            {
                final SearchResult result = enumeration.next();
                // A result without a cn attribute makes get("cn") return null and the call throw;
                // the catch below then ends the search with the ids gathered so far.
                final String cn = (String) result.getAttributes().get("cn").get();

                if (null != cn)
                {
                    // Upper-cased to match the key the constructor builds from its farm argument.
                    results.add(cn.toUpperCase());
                }
            }
        }
        catch (final Exception e)
        {
            log.error("Unexpected error in when looking for application server pools: " + e);

            if (log.isDebugEnabled())
            {
                log.debug("Unexpected error in when looking for application server pools: " + e, e);
            }

            // Returns the partial list gathered before the failure.
            return results;
        }
        finally
        {
            // Runs on the normal path and the early return above, so the context is released
            // either way.
            Util.closeContext(ctx, false);
        }

        return results;
    }

    /**
     * -1 marks a missing object or attribute, keeping it distinct from a real count of zero.
     */
    private int readCount(final TrackerObject obj, final TrackerAttributes attribute)
    {
        if (obj == null)
        {
            return -1;
        }

        final Integer integer = obj.getInteger(attribute.toString());
        if (integer == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Could not get " + attribute.toString() + " for application server pool " + this.farmID);
            }

            return -1;
        }

        return integer.intValue();
    }

    @Override
    public PropertyBag toPropertyBag()
    {
        final PropertyBag pb = new PropertyBag();

        pb.add("id", this.getFarmId());
        pb.add("state", this.getCurrentState().toString());
        // A missing count is written as "-1" rather than omitted.
        pb.add("serverCount", Integer.toString(this.getServerCount()));
        pb.add("applicationCount", Integer.toString(this.getApplicationCount()));

        // Produces missingApplications holding one "server" bag per map entry, each with its dn
        // and an "applications" bag that holds one "application" bag per executable.
        final PropertyBag missingAppsBag = new PropertyBag();
        final Map<String, List<String>> missingApps = this.getMissingApplications();

        // The map is a HashMap, so the order of server bags in the output is unspecified.
        for (final String dn : missingApps.keySet())
        {
            final PropertyBag serverBag = new PropertyBag();
            serverBag.add("dn", dn);

            final PropertyBag applicationsBag = new PropertyBag();
            for (final String app : missingApps.get(dn))
            {
                final PropertyBag applicationBag = new PropertyBag();
                applicationBag.add("executable", app);

                applicationsBag.addBag("application", applicationBag);
            }

            serverBag.addBag("applications", applicationsBag);
            missingAppsBag.addBag("server", serverBag);
        }

        pb.addBag("missingApplications", missingAppsBag);

        return pb;
    }
}
