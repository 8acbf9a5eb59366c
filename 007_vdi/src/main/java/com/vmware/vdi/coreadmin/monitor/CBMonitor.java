/*
 * Reports health and statistics for one connection broker by combining two sources. One is an LDAP
 * one-level search under the server properties container, which decides whether the broker is
 * listed at all. The other is the shared "BrokerHealth" tracker, which holds the broker's live
 * attributes under its upper-cased name. Every getter fetches the tracker object again, so nothing
 * is cached and two getters can see different snapshots. toPropertyBag gathers status, liveness,
 * session counts, static details and IPsec entries into one bag.
 */
package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.log4j.Logger;

public class CBMonitor implements Monitor {
    protected static final Logger log = Logger.getLogger(CBMonitor.class);

    private static LdapContextManager ldapContextManager = LdapContextManager
            .getInstance();
    public static final String PREFIX_SERVER_PROPERTIES = "OU=Server,OU=Properties"; // Top
                                                                                     // level
                                                                                     // of
                                                                                     // search
    public static final long timeForBrokerNotAlive=2*60*1000;
    
    /**
     * Each constant's toString() (its own name here) is the attribute key read from the tracker
     * object, so renaming a constant changes which tracker value it reads.
     */
    public enum TrackerAttributes {
        ATTR_BROKER_VERSION, ATTR_BROKER_BUILD, 
        ATTR_BROKER_DNS, ATTR_BROKER_IP, ATTR_BROKER_CLUSTERID,
        ATTR_BROKER_NUM_SESSIONS, ATTR_BROKER_NUM_SESSION_HIGH,
        ATTR_BROKER_NUM_SVI_SESSIONS, ATTR_BROKER_NUM_SVI_SESSIONS_HIGH,
        ATTR_BROKER_NETBIOSNAME, ATTR_BROKER_IPSECACTIVE
    }
    
    private static final TrackerManager trackerManager = TrackerManager.getInstance();
    public static final String BROKER_HEALTH_TRACKER_NAME = "BrokerHealth";
    /**
     * Shared by all instances; each lookup into it uses the per-instance trackerKey.
     */
    private static final TrackerInstance brokerHealthTracker = 
        trackerManager.getTrackerInstance(CBMonitor.BROKER_HEALTH_TRACKER_NAME);
    /**
     * Upper-cased copy of the constructor argument, used only for tracker lookups and the
     * case-insensitive match against LDAP names.
     */
    private String trackerKey;
    private String name;
    
    /**
     * Returns the cn of each pae-PropertyObject entry directly under PREFIX_SERVER_PROPERTIES,
     * skipping entries flagged as security servers. Failures are logged and not thrown. If no
     * context can be obtained the list is empty; if the search fails partway, the names gathered
     * before the failure are returned. It never returns null.
     */
    private static List<String> listBrokerIdentities() {
        DirContext ldapCtx = null;
        List<String> returnlist = new LinkedList<String>();

        try {
            ldapCtx = ldapContextManager.getLdapContext();
        } catch (Exception e) {
            // The stack trace goes only to the debug log; the error line carries just the message.
            if (log.isDebugEnabled()) {
                log.debug("Unable to obtain LDAP context to identify brokers",e);
            }
            log.error("Unable to obtain LDAP context to identify brokers");
            return returnlist;
        }
        try {
            String filter = "(objectClass=pae-PropertyObject)";
            SearchControls lookForNamesOnly = new SearchControls();
            lookForNamesOnly.setReturningAttributes(null);
            lookForNamesOnly
                    .setSearchScope(SearchControls.ONELEVEL_SCOPE); // searches
                                                                    // from
                                                                    // top level
                                                                    // ou eg
                                                                    // 'Properties'
                                                                    // only

            String[] requiredAttr = {"cn", "pae-VDMSecurityServer"};
            // Only cn and the security-server flag are requested, which is all the loop reads.
            SearchControls searchControl = new SearchControls();
            searchControl.setReturningAttributes(requiredAttr);
            searchControl.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            String name;

            NamingEnumeration nameEnum = ldapCtx.search(
                    PREFIX_SERVER_PROPERTIES, filter, searchControl);

            String securityserver=null;
            
            // Guards against a null enumeration as well as the end of the results.
            while ((nameEnum != null) && nameEnum.hasMoreElements()) {
                SearchResult item = (SearchResult) nameEnum.next();

                // Get the DN's attributes
                Attributes matchAttrs = item.getAttributes();

                // Get the cn and security attributes
                Attribute cn = matchAttrs.get("cn");
                Attribute security = matchAttrs.get("pae-VDMSecurityServer");

                // An entry with no cn leaves cn null here; the resulting exception lands in the
                // catch below and ends the listing with the names gathered so far.
                name = (String) cn.get();
                if(security==null){
                    securityserver=null;
                }else{
                    securityserver=(String)security.get();
                }
                // "1".equals also copes with a null flag. An entry with the flag "1" is skipped,
                // while one with "0" or with no flag is added.
                if("1".equals(securityserver)){
                    continue; //don't add
                }else{
                    returnlist.add(name);
                }
            }
        } catch (Exception e) {
            log.debug("Unexpected error in when looking for brokers: " + e, e);
            log.error("Unexpected error in when looking for brokers: " + e);
            return returnlist;
        } finally {
            // Runs after both the normal path and the early return in the catch; it is not reached
            // when getting the context failed, since that path returned before this try.
            Util.closeContext(ldapCtx,false);
        }
        return returnlist;
    }
    
    /**
     * getStatusInfo puts exactly one of these values into its list.
     */
    public enum CBStatus {
        NOT_KNOWN, NOT_FOUND ,DOWN, OK
    }
    
    /**
     * Runs a fresh LDAP search on every call and compares ignoring case, so an LDAP name "broker1"
     * matches the key "BROKER1".
     */
    private boolean isKnownBroker() {
        List<String> allBrokers = listBrokerIdentities();
        Iterator<String> it = allBrokers.listIterator();
        while (it.hasNext()) {
            if (it.next().equalsIgnoreCase(trackerKey)) return true;
        }
        return false;
    }
    
    /**
     * Returns "" when the tracker has no object for this broker; otherwise whatever the tracker
     * object holds for the attribute.
     */
    private String getStringAttribute(TrackerAttributes attr) {
        TrackerObject broker = brokerHealthTracker.getTrackerObject(trackerKey);
        if (broker == null) {
            if (log.isDebugEnabled()) {
                log.debug("Could not get broker information for broker " + 
                        trackerKey);
            }
            return "";
        }
        else {
            return broker.getString(attr.toString());
        }
    }
    
    /**
     * -1 marks a missing tracker object. Only getNumSessions clamps it; the other count getters
     * pass -1 through.
     */
    private int getIntAttribute(TrackerAttributes attr) {
        TrackerObject broker = brokerHealthTracker.getTrackerObject(trackerKey);
        if (broker == null) {
            if (log.isDebugEnabled()) {
                log.debug("Could not get broker information for broker " + 
                        trackerKey);
            }
            return -1;
        }
        else {
            return broker.getInteger(attr.toString());
        }
    }
    
    
    /**
     * A broker is alive when its last health update is at most timeForBrokerNotAlive (120000 ms)
     * old. An update 150 s ago gives 150000 > 120000, so false; exactly 120 s ago is still alive.
     */
    public boolean isAlive() {
        TrackerObject broker = brokerHealthTracker.getTrackerObject(trackerKey);
        if (broker == null) return false;
        long lastUpdateTime = broker.getLong("HEALTH_LAST_UPDATE_TIME");
        long now = System.currentTimeMillis();
        if (now - lastUpdateTime > timeForBrokerNotAlive) {
            return false;
        }
        return true;
    }
    
    /**
     * The checks run in order: LDAP listing, then tracker presence, then freshness. The first that
     * fails decides the single entry. The freshness test repeats isAlive's rule, so the two must
     * change together.
     */
    public List<CBStatus> getStatusInfo() {
        List<CBStatus> status = new LinkedList<CBStatus>();
        if (!isKnownBroker()) {
            status.add(CBStatus.NOT_KNOWN);
            return status;
        }
        TrackerObject broker = brokerHealthTracker.getTrackerObject(trackerKey);
        if (broker == null) {
            status.add(CBStatus.NOT_FOUND);
            return status;
        }
        long lastUpdateTime = broker.getLong("HEALTH_LAST_UPDATE_TIME");
        long now = System.currentTimeMillis();
        if (now - lastUpdateTime > timeForBrokerNotAlive) {
            status.add(CBStatus.DOWN);
            return status;
        }
        status.add(CBStatus.OK);
        return status;
    }
    
    public int getNumSessions() {
        int result = getIntAttribute(TrackerAttributes.ATTR_BROKER_NUM_SESSIONS);
        // Turns the -1 "no tracker object" sentinel into 0 sessions.
        if (result < 0) result = 0;
        return result;
    }
    
    public int getNumSessionsHigh() {
        return getIntAttribute(TrackerAttributes.ATTR_BROKER_NUM_SESSION_HIGH);
    }
    
    public int getNumSviSessions() {
        return getIntAttribute(TrackerAttributes.ATTR_BROKER_NUM_SVI_SESSIONS);
    }
    
    public int getNumSviSessionsHigh() {
         return getIntAttribute(TrackerAttributes.ATTR_BROKER_NUM_SVI_SESSIONS_HIGH);
    }
    
    public String getSoftwareVersion() {
        return getStringAttribute(TrackerAttributes.ATTR_BROKER_VERSION);
    }
    
    public String getSoftwareBuild() {
        return getStringAttribute(TrackerAttributes.ATTR_BROKER_BUILD);
    }
    
    public String getName() {
        return name;
    }
    
    public String getNetbiosName() {
        return getStringAttribute(TrackerAttributes.ATTR_BROKER_NETBIOSNAME);
    }
    
    public String getDNS() {
        return getStringAttribute(TrackerAttributes.ATTR_BROKER_DNS);
    }
    
    public String getIP() {
        return getStringAttribute(TrackerAttributes.ATTR_BROKER_IP);
    }
    
    public String getClusterId() {
        return getStringAttribute(TrackerAttributes.ATTR_BROKER_CLUSTERID);
    }
    
    public static List<String> getAllCBMonitorIdentities() {
        return listBrokerIdentities();
    }

    public List<TrackerObject.NVP> getIPSecStatus() {
        TrackerObject broker = brokerHealthTracker.getTrackerObject(trackerKey);
        if (broker == null) {
            if (log.isDebugEnabled()) {
                log.debug("Could not get broker information for broker " + 
                        trackerKey);
            }
            return new LinkedList<TrackerObject.NVP>();
        }
        else {
            return broker.getNVPList(TrackerAttributes.ATTR_BROKER_IPSECACTIVE.toString());
        }
    }
    
    /**
     * Each getter re-reads the tracker, and getStatusInfo also runs an LDAP search, so one call
     * makes several lookups. Counts are turned into strings with "" + value.
     */
    public PropertyBag toPropertyBag() {
        PropertyBag healthBag=new PropertyBag();
        
        List<CBStatus> list= getStatusInfo();
        for (CBStatus sv : list)
            healthBag.add("status", sv.toString());

        PropertyBag bag = new PropertyBag();
        bag.add("id", name);       
        bag.addBool("isAlive", isAlive());
        bag.addBag("statusValues", healthBag);
        
        // data summary
        bag.add("totalSessions", "" + getNumSessions());
        bag.add("totalSessionsHigh", "" + getNumSessionsHigh());
        bag.add("totalSVISessions", "" + getNumSviSessions());
        bag.add("totalSVISessionsHigh", "" + getNumSviSessionsHigh());
        
        // static info
        bag.add("version", getSoftwareVersion());
        bag.add("build", getSoftwareBuild());
        bag.add("clusterId", getClusterId());
        bag.add("dns", getDNS());
        bag.add("netbiosName", getNetbiosName());
        bag.add("ip", getIP());

        PropertyBag ipsecBag = new PropertyBag();
        // A missing tracker object gives an empty list here, so ipsecStatus is then an empty bag.
        for (TrackerObject.NVP nvp : getIPSecStatus()) { 
            ipsecBag.add(nvp.name, nvp.value);
        }
        bag.addBag("ipsecStatus", ipsecBag);
        
        return bag;
    }
    
    /**
     * The given name is kept as written for "id" output, and its upper-cased form becomes the
     * tracker key.
     */
    public CBMonitor(String broker) {
        trackerKey = broker.toUpperCase();
        this.name = broker;
    }
}
