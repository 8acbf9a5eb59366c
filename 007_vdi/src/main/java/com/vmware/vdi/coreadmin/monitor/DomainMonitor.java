package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.coreadmin.monitor.DomainInfo.Contactable;
import com.vmware.vdi.coreadmin.monitor.DomainInfo.DomainState;
import com.vmware.vdi.coreadmin.monitor.DomainInfo.DomainTrust;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

import org.apache.log4j.Logger;

/**
 * Reports trusted-domain health for one broker from the shared "DomainHealth" tracker. Tracker
 * object ids have the form "broker|domain", so every query filters on the broker part.
 */
public class DomainMonitor implements Monitor
{

    protected static final Logger log = Logger.getLogger(DomainMonitor.class);

    // Attributes stored in the tracker.

    public static enum TrackerAttributes
    {
        /**
         * The attribute names are stored in the tracker as the enum constant names, through
         * toString(), so renaming a constant changes the key that is read.
         */
        ATTR_DOMAIN_NAME, ATTR_DOMAIN_STATE, ATTR_DOMAIN_DNS, ATTR_DOMAIN_TRUSTTYPE, ATTR_DOMAIN_CONTACTABLE, ATTR_DOMAIN_ISNT4;
    }

    // Just a reference to the domain health tracker
    public static final String DOMAIN_HEALTH_TRACKER_NAME = "DomainHealth";

    // Reference to the tracker manager.
    private static final TrackerManager trackerManager = TrackerManager.getInstance();
    /**
     * Resolved once when the class loads and shared by every DomainMonitor instance.
     */
    private static final TrackerInstance domainHealthTracker = trackerManager.getTrackerInstance(DOMAIN_HEALTH_TRACKER_NAME);

    // Identity for this domain monitor within the tracker (the NETBIOS name of
    // the broker).
    private String netbiosName;

    /**
     * The name is compared case-insensitively with the broker part of tracker ids, and used
     * verbatim as the prefix when building an id in getDomainHealth(String).
     */
    public DomainMonitor(String netbiosName)
    {
        this.netbiosName = netbiosName;
    }

    /**
     * Returns true as soon as any domain of this broker shows a problem. Objects of other brokers,
     * ids without '|' and unreadable entries are skipped, so an empty tracker gives false.
     */
    public boolean isProblem()
    {
        // Enumerate trusted domain trackers.

        for (String trackerObjectId : domainHealthTracker.getTrackerObjectIds())
        {

            // -----------------------
            // Getting info from the domain tracker object.
            TrackerObject trackerObject = domainHealthTracker.getTrackerObject(trackerObjectId);
            if (trackerObject == null)
            {
                // Since we are looping on the tracker, if tracker object
                // returned is
                // null, that means the object has been removed before we could
                // finish
                // getting all the data. Let's just skip it for now.
                log.debug("Could not get domain information for " + trackerObjectId);
                continue;
            }

            // ---
            // Reconstitute the netbios name of the broker that is tracking this
            // domain.
            String brokerName = MonitorUtil.aggregatedTrackerId2Broker(trackerObjectId);
            // If broker name is found, and matches the netbios name of this
            // broker,
            // then we retrieve the domain info. Otherwise loop again.
            if (brokerName == null || (!brokerName.equalsIgnoreCase(netbiosName)))
            {
                // Ids of other brokers, or ids with no '|' separator, do not belong to this
                // monitor.
                continue;
            }
            // netbiosName must be the name of the broker.

            // -----
            // Now extract information from trackerObject. Interpret them, and
            // initialize the DomainHealth object.
            String domainTrustTypeStr = trackerObject.getString(TrackerAttributes.ATTR_DOMAIN_TRUSTTYPE.toString());
            // A missing attribute gives a null string here. Enum.valueOf then throws, and the
            // catch below skips the domain.
            String domainContactableStr = trackerObject.getString(TrackerAttributes.ATTR_DOMAIN_CONTACTABLE.toString());
            String domainIsNT4Str = trackerObject.getString(TrackerAttributes.ATTR_DOMAIN_ISNT4.toString());

            // --
            // Decode the domain trust information.
            DomainTrust domainTrustType = DomainTrust.UNKNOWN;
            try
            {
                domainTrustType = DomainTrust.valueOf(domainTrustTypeStr);
            }
            catch (Exception e)
            {
                log.error("Cannot decode domain trust value (" + domainTrustTypeStr + ")");
                // An undecodable trust value skips the domain instead of counting it as a problem.
                continue;
            }

            // --
            // Decode the operation contactability information.
            Contactable domainContactable = Contactable.UNKNOWN;
            try
            {
                domainContactable = Contactable.valueOf(domainContactableStr);
            }
            catch (Exception e)
            {
                log.error("Cannot decode domain contact value (" + domainContactableStr + ")");
                // As with the trust value, an undecodable contact value is not treated as a
                // problem.
                continue;
            }

            // --
            // Decode whether this is an NT4 based domain.
            boolean domainIsNT4 = true;
            // Only an explicit "false", in any case, marks a domain as not NT4. A missing or null
            // value counts as NT4 and so never as a problem.
            if (FALSE_VALUE.equalsIgnoreCase(domainIsNT4Str))
            {
                domainIsNT4 = false;
            }

            // -----
            // From this information, deterimine the state of this trusted
            // domain.
            boolean problem = true;
            // Handle the case of NT4 as other properties az normally not going
            // to be set.
            if (domainIsNT4)
            {
                // NT4 domains are never reported as problems, whatever their other attributes say.
                problem = false;
            }
            else
            {
                // If there are no evidences of problems, then this domain is
                // OK.
                problem = false;
                // But there are some cases that can indicate problems.
                if (domainContactable != Contactable.FULLYACCESSIBLE)
                {
                    // Domain is not contactable, then return an error.
                    problem = true;
                }
                else
                {
                    // Domain is contactable, let's see whether the trust is OK
                    switch (domainTrustType)
                    {
                    // MANUAL counts as healthy here. getDomainHealth(String) reports it as UNKNOWN
                    // instead, so the two methods can disagree on the same domain.
                    case TWOWAY:
                    case MANUAL:
                    case TWOWAYFOREST:
                    case PRIMARYDOMAIN:
                        // These trust types are not reported as problems.
                        break;
                    // Covers UNKNOWN and every other trust value not listed above.
                    default:
                        // All the other cases are considered problems.
                        problem = true;
                        break;

                    }
                }
            }
            if (problem)
            {
                return true;
            }
        }

        // Reached when no domain of this broker showed a problem, including when the tracker is
        // empty.
        return false;
    }

    /**
     * Builds a DomainInfo for each tracker id of this broker that also has an entity part. Ids
     * without '|' are dropped.
     */
    public List<DomainInfo> getDomainHealth()
    {
        List<DomainInfo> domains = new LinkedList<DomainInfo>();

        for (String trackerObjectId : domainHealthTracker.getTrackerObjectIds())
        {
            String brokerName = MonitorUtil.aggregatedTrackerId2Broker(trackerObjectId);
            String domainName = MonitorUtil.aggregatedTrackerId2Entity(trackerObjectId);
            if (domainName == null || brokerName == null || !brokerName.equalsIgnoreCase(netbiosName))
            {
                continue;
            }

            // The lookup always uses this monitor's netbiosName, not the broker parsed from the
            // id. The domain name alone selects the object.
            DomainInfo domainHealth = getDomainHealth(domainName);
            if (domainHealth != null)
            {
                domains.add(domainHealth);
            }
        }

        return domains;
    }

    /**
     * Looks up the object "netbiosName|domain" and maps its attributes to a DomainInfo. Returns
     * null when no such object exists.
     */
    public DomainInfo getDomainHealth(final String domain)
    {
        final TrackerObject trackerObject = domainHealthTracker.getTrackerObject(this.netbiosName + '|' + domain);
        if (trackerObject == null)
        {
            log.debug("Could not get domain information for domain " + domain + " on broker " + this.netbiosName);
            return null;
        }
        final String domainName = trackerObject.getString(TrackerAttributes.ATTR_DOMAIN_NAME.toString());
        final String domainDns = trackerObject.getString(TrackerAttributes.ATTR_DOMAIN_DNS.toString());
        final String domainTrustTypeStr = trackerObject.getString(TrackerAttributes.ATTR_DOMAIN_TRUSTTYPE.toString());
        final String domainContactableStr = trackerObject.getString(TrackerAttributes.ATTR_DOMAIN_CONTACTABLE.toString());
        final String domainIsNT4Str = trackerObject.getString(TrackerAttributes.ATTR_DOMAIN_ISNT4.toString());

        // Unlike isProblem(), decode failures here do not drop the domain. The value stays UNKNOWN
        // and a DomainInfo is still returned.
        DomainState domainState = DomainState.UNKNOWN;
        DomainTrust domainTrust = DomainTrust.UNKNOWN;
        try
        {
            domainTrust = DomainTrust.valueOf(domainTrustTypeStr);
        }
        catch (final Exception e)
        {
            log.error("Cannot decode domain trust value (" + domainTrustTypeStr + ")");
        }
        Contactable domainContactable = Contactable.UNKNOWN;
        try
        {
            domainContactable = Contactable.valueOf(domainContactableStr);
        }
        catch (final Exception e)
        {
            log.error("Cannot decode domain contact value (" + domainContactableStr + ")");
        }
        // Only the string "false", ignoring case, clears the NT4 flag. A null or missing value
        // leaves it set.
        boolean domainIsNT4 = true;
        if (FALSE_VALUE.equalsIgnoreCase(domainIsNT4Str))
        {
            domainIsNT4 = false;
        }
        // NT4 domains are always reported as UNKNOWN state.
        if (domainIsNT4)
        {
            domainState = DomainState.UNKNOWN;
        }
        else if ((domainTrust == DomainTrust.TWOWAY || domainTrust == DomainTrust.TWOWAYFOREST || domainTrust == DomainTrust.PRIMARYDOMAIN)
                && domainContactable == Contactable.FULLYACCESSIBLE)
        {
            // OK requires both a TWOWAY, TWOWAYFOREST or PRIMARYDOMAIN trust and FULLYACCESSIBLE
            // contact.
            domainState = DomainState.OK;
        }
        else if (domainContactable != Contactable.FULLYACCESSIBLE)
        {
            // Any contact value other than FULLYACCESSIBLE, including UNKNOWN from a failed
            // decode, gives ERROR.
            domainState = DomainState.ERROR;
        }
        else if (domainTrust == DomainTrust.MANUAL)
        {
            // A fully accessible MANUAL trust is reported as UNKNOWN, not OK.
            domainState = DomainState.UNKNOWN;
        }
        else if (domainTrust == DomainTrust.TWOWAY || domainTrust == DomainTrust.TWOWAYFOREST)
        {
            domainState = DomainState.UNKNOWN;
        }
        else
        {
            // A fully accessible domain with any other trust, including UNKNOWN, is reported as
            // ERROR.
            domainState = DomainState.ERROR;
        }

        return new DomainInfo(domainName, domainDns, domainState, domainTrust, domainContactable, domainIsNT4);
    }

    /**
     * Lists the distinct broker prefixes found in tracker ids, in first-seen order. Ids with no
     * '|' are ignored.
     */
    public static List<String> getAllDomainMonitorIdentities()
    {
        final Set<String> brokersFound = new HashSet<String>();
        final List<String> brokers = new LinkedList<String>();

        // Do a loop to extact brokers, keep each broker ID once.
        for (final String aggregatedTrackerId : domainHealthTracker.getTrackerObjectIds())
        {
            final String broker = MonitorUtil.aggregatedTrackerId2Broker(aggregatedTrackerId);

            // The set makes each membership check constant time, while the list keeps the
            // encounter order. Brokers differing only in case are kept as separate entries.
            if (broker != null && !brokersFound.contains(broker))
            {
                brokers.add(broker);
                brokersFound.add(broker);
            }
        }
        return brokers;
    }

    /**
     * The output has a "domains" bag keyed by domain name, plus isProblem and netbiosName. Only
     * ids whose broker matches this monitor, ignoring case, are included.
     */
    @Override
    public PropertyBag toPropertyBag()
    {
        // Extract domain information for this broker.

        final PropertyBag domainsBag = new PropertyBag();

        for (final String aggregatedTrackerId : domainHealthTracker.getTrackerObjectIds())
        {
            final String broker = MonitorUtil.aggregatedTrackerId2Broker(aggregatedTrackerId);
            if (broker == null || !broker.equalsIgnoreCase(netbiosName))
            {
                continue;
            }

            final String domainName = MonitorUtil.aggregatedTrackerId2Entity(aggregatedTrackerId);
            if (domainName == null)
            {
                // Ignore this set of tracker information.
                continue;
            }
            final DomainInfo info = this.getDomainHealth(domainName);
            if (info != null)
            {
                final PropertyBag domainBag = info.toPropertyBag();
                // The tracker id's entity part is used as the key, not the DomainInfo's own domain
                // name attribute.
                domainsBag.addBag(domainName, domainBag);
            }
        }

        final PropertyBag bag = new PropertyBag();
        bag.addBag("domains", domainsBag);

        // Add more generic info.
        bag.addBool("isProblem", this.isProblem());
        bag.add("netbiosName", this.netbiosName);

        return bag;

    }

}
