package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.log4j.Logger;

/**
 * Domain health information of the domains seen by a specific broker,
 * read from the tracker entries of every {broker, domain} pair.
 */
public class DomainMonitor implements Monitor {
  protected static final Logger log = Logger.getLogger(DomainMonitor.class);
  public static final String DOMAIN_HEALTH_TRACKER_NAME = "DomainHealth";

  /**
   * The constant names themselves, via toString, are the attribute keys read from tracker objects.
   */
  public enum TrackerAttributes {
    ATTR_DOMAIN_NAME,
    ATTR_DOMAIN_STATE,
    ATTR_DOMAIN_DNS,
    ATTR_DOMAIN_TRUSTTYPE,
    ATTR_DOMAIN_CONTACTABLE,
    ATTR_DOMAIN_ISNT4;
  }

  private static final TrackerManager trackerManager = TrackerManager.getInstance();
  private static final TrackerInstance trackerInstance =
      trackerManager.getTrackerInstance(DOMAIN_HEALTH_TRACKER_NAME);

  private String broker;

  public boolean isProblem() {
    // Tracker ids hold a broker and an entity; only entries whose broker matches this monitor,
    // ignoring case, are judged.
    for (String id : trackerInstance.getTrackerObjectIds()) {
      TrackerObject tracker = trackerInstance.getTrackerObject(id);

      if (tracker == null) {
        log.debug("Could not get domain information for " + id);
        continue;
      }

      String ent2broker = MonitorUtil.aggregatedTrackerId2Broker(id);
      if (ent2broker == null || !ent2broker.equalsIgnoreCase(broker)) {
        continue;
      }

      // get all properties
      String trusttypestr = tracker.getString(TrackerAttributes.ATTR_DOMAIN_TRUSTTYPE.toString());
      String contactablestr = tracker.getString(TrackerAttributes.ATTR_DOMAIN_CONTACTABLE.toString());
      String isnt4str = tracker.getString(TrackerAttributes.ATTR_DOMAIN_ISNT4.toString());

      // convert to enums
      DomainInfo.DomainTrust trustType = DomainInfo.DomainTrust.UNKNOWN;
      try {
        trustType = DomainInfo.DomainTrust.valueOf(trusttypestr);
      } catch (Exception e) {
        log.error("Cannot decode domain trust value (" + trusttypestr + ")");
        // An unreadable trust or contact value skips that domain instead of marking it a problem.
        continue;
      }

      DomainInfo.Contactable contactable = DomainInfo.Contactable.UNKNOWN;
      try {
        contactable = DomainInfo.Contactable.valueOf(contactablestr);
      } catch (Exception e) {
        log.error("Cannot decode domain contact value (" + contactablestr + ")");
        continue;
      }

      // decode nt4
      boolean isnt4 = true;
      if ("false".equalsIgnoreCase(isnt4str)) {
        isnt4 = false;
      }

      // Inconclusive about state for NT4 domain as it cannot be verified. 
      if (isnt4) {
        continue;
      }
      
      // now apply business rules and determine the status of the domain
      if (trustType == DomainInfo.DomainTrust.TWOWAY || 
          trustType == DomainInfo.DomainTrust.TWOWAYFOREST ||
          trustType == DomainInfo.DomainTrust.MANUAL ||
          trustType == DomainInfo.DomainTrust.PRIMARYDOMAIN)
      {
        // for 2way trust, we expect to bind automatically
        if (contactable != DomainInfo.Contactable.FULLYACCESSIBLE) {
          return true;
        } 
      } else {
        // for other trust types, only an uncontactable domain is a problem
        if (contactable == DomainInfo.Contactable.UNCONTACTABLE) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Get the domain health information on all tracked domains for this broker
   */
  public List<DomainInfo> getDomainHealth() {
    // Only ids with an entity whose broker matches this monitor, ignoring case, are looked up,
    // since each lookup uses this monitor's broker.
    List<DomainInfo> results = new LinkedList<DomainInfo>();
    for (String id : trackerInstance.getTrackerObjectIds()) {
      String ent2broker = MonitorUtil.aggregatedTrackerId2Broker(id);
      String ent = MonitorUtil.aggregatedTrackerId2Entity(id);
      if (ent != null && ent2broker != null && ent2broker.equalsIgnoreCase(broker)) {
        DomainInfo domain = getDomainHealth(ent);
        if (domain != null) {
          results.add(domain);
        }
      }
    }
    return results;
  }

  /**
   * Get the domain health information for a specific domain by this broker
   */
  public DomainInfo getDomainHealth(String domainname) {
    // The key is built as broker, "|", domain; the broker case must match the stored id exactly,
    // unlike the case-insensitive filter elsewhere.
    TrackerObject tracker = trackerInstance.getTrackerObject(broker + "|"
        + domainname);

    if (tracker == null) {
      log.debug("Could not get domain information for domain " + domainname + " on broker " + broker);
      return null;
    }

    String name = tracker.getString(TrackerAttributes.ATTR_DOMAIN_NAME.toString());
    String dns = tracker.getString(TrackerAttributes.ATTR_DOMAIN_DNS.toString());
    String trusttypestr = tracker.getString(TrackerAttributes.ATTR_DOMAIN_TRUSTTYPE.toString());
    String contactablestr = tracker.getString(TrackerAttributes.ATTR_DOMAIN_CONTACTABLE.toString());
    String isnt4str = tracker.getString(TrackerAttributes.ATTR_DOMAIN_ISNT4.toString());

    // convert to enums
    DomainInfo.DomainState state = DomainInfo.DomainState.UNKNOWN;
    DomainInfo.DomainTrust trustType = DomainInfo.DomainTrust.UNKNOWN;
    // Unlike isProblem, a bad value here does not skip the domain; it stays UNKNOWN, which falls
    // to the non-two-way branch and becomes ERROR unless contactable is good.
    try {
      trustType = DomainInfo.DomainTrust.valueOf(trusttypestr);
    } catch (Exception e) {
      log.error("Cannot decode domain trust value (" + trusttypestr + ")");
    }

    DomainInfo.Contactable contactable = DomainInfo.Contactable.UNKNOWN;
    try {
      contactable = DomainInfo.Contactable.valueOf(contactablestr);
    } catch (Exception e) {
      log.error("Cannot decode domain contact value (" + contactablestr + ")");
    }

    // decode nt4
    boolean isnt4 = true;
    if ("false".equalsIgnoreCase(isnt4str)) {
        isnt4 = false;
    }

    // now apply business rules and determine the status of the domain
    if (isnt4) {
      // Inconclusive about state for NT4 domain as it cannot be verified
      state = DomainInfo.DomainState.UNKNOWN;
    }
    else if (trustType == DomainInfo.DomainTrust.TWOWAY || 
       trustType == DomainInfo.DomainTrust.TWOWAYFOREST ||
       trustType == DomainInfo.DomainTrust.MANUAL ||
       trustType == DomainInfo.DomainTrust.PRIMARYDOMAIN)
    {
      // for 2way trust, we expect to bind automatically
      if (contactable != DomainInfo.Contactable.FULLYACCESSIBLE) {
        state = DomainInfo.DomainState.ERROR;
      } else {
        state = DomainInfo.DomainState.OK;
      }
    } else {
      // for other trust types, failing to bind is only a warning
      if (contactable == DomainInfo.Contactable.FULLYACCESSIBLE) {
        state = DomainInfo.DomainState.OK;
      } else if (contactable == DomainInfo.Contactable.CANNOTBIND) {
        // bad, but not bad enough to call it an error
        state = DomainInfo.DomainState.WARN;
      } else {
        // UNCONTACTABLE and UNKNOWN both land here as ERROR.
        state = DomainInfo.DomainState.ERROR;
      }
    }    
    return new DomainInfo(name, dns, state, trustType, contactable, isnt4);
  }

  // Util function to list the brokers found in the domain health tracker
  public static List<String> getAllDomainMonitorIdentities() {
    // Keeps first-seen order while dropping repeat broker names; the set match is case-sensitive.
    Set<String> seenBrokers = new HashSet<String>();
    List<String> result = new LinkedList<String>();
    for (String id : trackerInstance.getTrackerObjectIds()) {
      String ent2broker = MonitorUtil.aggregatedTrackerId2Broker(id);

      if (ent2broker != null && !seenBrokers.contains(ent2broker)) {
        result.add(ent2broker);
        seenBrokers.add(ent2broker);
      }
    }
    return result;
  }

  /**
   * Get the monitor information represented as a bag
   *
   * @return the monitor information represented as a bag
   */
  @Override
  public PropertyBag toPropertyBag() {
    PropertyBag domains = new PropertyBag();
    for (String id : trackerInstance.getTrackerObjectIds()) {
      String ent2broker = MonitorUtil.aggregatedTrackerId2Broker(id);

      if (ent2broker == null || !ent2broker.equalsIgnoreCase(broker)) {
        continue;
      }

      String ent = MonitorUtil.aggregatedTrackerId2Entity(id);

      if (ent == null) {
        continue;
      }

      DomainInfo domain = getDomainHealth(ent);

      if (domain != null) {
        domains.addBag(ent, domain.toPropertyBag());
      }
    }
    PropertyBag props = new PropertyBag();
    props.addBag("domains", domains);
    // isProblem rescans the tracker, so it can disagree with the domains bag if entries change in
    // between.
    props.addBool("isProblem", isProblem());
    props.add("netbiosName", broker);

    return props;
  }

  public DomainMonitor(String broker) {
    this.broker = broker;
  }
}
