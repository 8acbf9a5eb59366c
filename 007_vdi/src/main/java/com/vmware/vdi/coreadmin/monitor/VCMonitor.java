package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.log4j.Logger;

public class VCMonitor implements Monitor {
    protected static final Logger log = Logger.getLogger(VCMonitor.class);

    public static final String VC_HEALTH_TRACKER_NAME = "VcHealth";

    private static final TrackerManager trackerManager = TrackerManager.getInstance();

    public static final String LDAP_SVIURL            = "pae-SVIURL";

    private static final TrackerInstance vcHealthTracker;
    private static final TrackerInstance vcCacheTracker;


    private String vcId;

    public static enum TrackerAttributes {
        ATTR_VC_DISABLED,

        // Connection tracker attributes
        ATTR_VC_STATUS,
        ATTR_VC_STATUS_DESCRIPTION,
        ATTR_VC_CERTTHUMBPRINTMATCHED,
        ATTR_VC_CERTSTARTS,
        ATTR_VC_CERTEXPIRES,
        ATTR_VC_CERTVALID,
        ATTR_VC_CERTINVALID_REASON,
        ATTR_VC_CERTABOUTTOEXPIRE
    }
    
    public enum Status {
        STATUS_UP, STATUS_DOWN, STATUS_RECONNECTING,
        STATUS_UNKNOWN, STATUS_INVALIDCREDENTIALS,
        STATUS_CANNOTLOGIN, STATUS_NOT_YET_CONNECTED,
    }    

    public enum VCState {
        /**
         * The VC is OK only when it is tracked, at least one broker connection exists, and every
         * broker is in status UP or NOT_YET_CONNECTED.
         */
        OK, // All connected brokers connected to the VC are in status
            // UP or NOT_YET_CONNECTED.
        UNKNOWN, // No broker connection known, or a broker reports an unknown status
        ERROR, // All the other cases
        WARN,
    }

    public enum VCStatus {
        CONNECTED,
        CANNOT_CONNECT,
        NO_SUCH_VC, // The VC is not tracked
        UNKNOWN, // No broker connection known, or a broker reports an unknown status
        OK, // All connected brokers connected to the VC are in status UP
            // or NOT_YET_CONNECTED.
    }
    
    private static LdapContextManager ldapContextManager = LdapContextManager.getInstance();

    /**
     * Represents the state of the connection between a connection server and a VC instance.
     * 
     */    
    public class BrokerVcConnectionState {
        private String brokerName;
        private String connectionDescription;
        private Status connectionState;
        private Map<String, String> certInfo;
        public String getBrokerName() {
            return brokerName;
        }
        public Status getConnectionState() {
            return connectionState;
        }
        public String getConnectionDescription() {
            return connectionDescription;
        }
        public Map<String, String> getCertInfo() {
            return certInfo;
        }        
        public BrokerVcConnectionState(String name, Status state, String statusDescription, 
            String certThumbprintMatched, String certStarts, String certExpires,
            String certValid, String certInvalidReasons, String certAboutToExpire) {
            this.brokerName = name;
            this.connectionState = state;
            this.connectionDescription = statusDescription;   
            // Keys here must match the names passed to getCertInfoValue, or those getters return
            // null for that field.
            this.certInfo = new HashMap<String, String>();
            
            this.certInfo.put("certThumbprintMatched", certThumbprintMatched);
            this.certInfo.put("certStarts", certStarts);
            this.certInfo.put("certExpires", certExpires);
            this.certInfo.put("certValid", certValid);
            this.certInfo.put("certInvalidReasons", certInvalidReasons);
            this.certInfo.put("certAboutToExpire", certAboutToExpire);
        }
    }

    /**
     * Check in LDAP to see if this VC instance has a composer URL identifying
     * it as the SVI instance for this VC
     * 
     * @return true if the vCenter is composer enabled
     */
    private boolean lookupComposerEnabled() {
        // Any failure to reach LDAP or read the entry yields false, so composer is then reported
        // as disabled.
        boolean result = false;
        DirContext ldapContext = null;

        try {
            try {
                ldapContext = ldapContextManager.getLdapContext();
            } catch (Exception e) {
                if (log.isDebugEnabled()) {
                    log.debug("Unable to obtain LDAP context when detecting VC instances", e);
                }
                log.error("Unable to obtain LDAP context when detecting VC instances");
                return false;
            }

            String ldapPropDn = "ou=VirtualCenter,ou=Properties";
            // For example, vcId "vc1" reads the entry "cn=vc1,ou=VirtualCenter,ou=Properties".
            String propDn = "cn=" + vcId + "," + ldapPropDn;
            // look up the default VC entries
            String[] attrIDs = { LDAP_SVIURL };
            Attributes attrs = ldapContext.getAttributes(propDn, attrIDs);

            Attribute attribute;

            attribute = attrs.get(LDAP_SVIURL);
            if (attribute != null) {
                String sviURL = (String) attribute.get();
                // An attribute that is present but empty does not count as composer enabled.
                if (sviURL != null && sviURL.length() > 0) {
                    result = true;
                }
            }

        } catch (NamingException e) {
            if (log.isDebugEnabled()) {
                log.debug("Failed to lookup VC instance in ADAM", e);
            }
            log.error("Failed to lookup VC instance in ADAM, will assume composer is not enabled");
        } finally {
            // The context is closed on every path, including the early return when none could be
            // obtained.
            Util.closeContext(ldapContext, false);
        }

        return result;
    }

    /**
     * Get the {@link VCState} of this VC instance
     * 
     * @return VCState enum
     */
    public VCState getCurrentState() {
        // An untracked VC is an error rather than unknown, since no broker reports it.
        if (!isVcTracked()) {
            return VCState.ERROR;
        }

        List<BrokerVcConnectionState> brokerStates = getConnectedBrokers();
        if (brokerStates == null || brokerStates.size() == 0) {
            return VCState.UNKNOWN;
        }
        
        // any unknown broker status makes the VC state unknown,
        // any status other than UP or NOT_YET_CONNECTED makes it an error
        
        for (BrokerVcConnectionState status : brokerStates) {
            // Brokers are checked in list order: if an error broker comes before an unknown one,
            // the result is ERROR, not UNKNOWN.
            if (status.getConnectionState() == Status.STATUS_UNKNOWN) {
                return VCState.UNKNOWN;
            }
            if (status.getConnectionState() == Status.STATUS_UP
                    || status.getConnectionState() == Status.STATUS_NOT_YET_CONNECTED) {
                continue;
            }
            return VCState.ERROR;            
        }
        
        return VCState.OK;
    }

    /**
     * Get the {@link VCStatus} of this VC instance
     * 
     * @return VCStatus enum
     */
    public List<VCStatus> getStatusInfo() {
        // The list always ends up with exactly one entry; the checks match the order used in
        // getCurrentState.
        List<VCStatus> statusCodes = new LinkedList<VCStatus>();
        // First we have to determine if we are aware of this VC instance, if
        // not
        // then this is an error
        if (!isVcTracked()) {
            statusCodes.add(VCStatus.NO_SUCH_VC);
            return statusCodes;
        }

        List<BrokerVcConnectionState> brokerStates = getConnectedBrokers();
        if (brokerStates == null || brokerStates.size() == 0) {
            statusCodes.add(VCStatus.UNKNOWN);
            return statusCodes;
        }
        
        // any unknown broker status makes the VC status unknown,
        // any status other than UP or NOT_YET_CONNECTED means it cannot connect
        
        for (BrokerVcConnectionState status : brokerStates) {
            if (status.getConnectionState() == Status.STATUS_UNKNOWN) {
                statusCodes.add(VCStatus.UNKNOWN);
                return statusCodes;
            }
            if (status.getConnectionState() == Status.STATUS_UP
                    || status.getConnectionState() == Status.STATUS_NOT_YET_CONNECTED) {
                continue;
            }
            statusCodes.add(VCStatus.CANNOT_CONNECT);
            return statusCodes;
        }
        
        statusCodes.add(VCStatus.OK);
        return statusCodes;
    }

    /**
     * Get the VC ID for this VC instance
     * 
     * @return VC ID
     */
    public String getVcId() {
        return vcId;
    }

    /**
     * Get the VC version for this VC instance
     * 
     * @return VC version
     */
    public String getVersion() {
        return MonitorUtil.getStringFromTracker(vcCacheTracker, vcId, "version");
    }

    /**
     * Get the API version for this VC instance
     * 
     * @return API version
     */
    public String getApiVersion() {
        return MonitorUtil.getStringFromTracker(vcCacheTracker, vcId, "apiVersion");
    }

    /**
     * Whether a composer URL is configured for this VC in LDAP
     * 
     * @return true if composer is enabled for this VC, false otherwise
     */
    public boolean isComposerEnabled() {
        return lookupComposerEnabled();
    }

    /**
     * Get the URL associated with this VC instance
     * 
     * @return VC URL
     */
    public String getURL() {
        return MonitorUtil.getStringFromTracker(vcCacheTracker, vcId, "url");
    }

    /**
     * Get the connection states of the Brokers that are aware of this VC instance
     * 
     * @return List of Broker connection states
     */
    public List<BrokerVcConnectionState> getConnectedBrokers() {
        List<BrokerVcConnectionState> brokerConnectionStates = new LinkedList<BrokerVcConnectionState>();

        // Get all the ids from the monitoring tracker
        List<String> connectionIds = vcHealthTracker.getTrackerObjectIds();
        // Health tracker ids combine a VC and a broker; MonitorUtil splits them, and ids that
        // cannot be split are skipped.
        for (String aggregatedTrackerId : connectionIds) {

            // Only care about connections associated with this vc id
            String trkVcName = MonitorUtil.aggregatedTrackerId2Entity(aggregatedTrackerId);
            // VC names are compared ignoring case.
            if (trkVcName == null || !trkVcName.equalsIgnoreCase(this.vcId)) {
                continue;
            }
            String broker = MonitorUtil.aggregatedTrackerId2Broker(aggregatedTrackerId);
            if (broker == null) {
                continue;
            }
            
            String statusName = getBrokerAttribute(aggregatedTrackerId, TrackerAttributes.ATTR_VC_STATUS);
            String statusDescription = getBrokerAttribute(aggregatedTrackerId, TrackerAttributes.ATTR_VC_STATUS_DESCRIPTION);
            // A missing or unrecognized status becomes STATUS_UNKNOWN, which in turn makes the
            // whole VC UNKNOWN.
            Status connectionState = Status.STATUS_UNKNOWN;
            try {
                connectionState = Status.valueOf(statusName);
            } catch (Exception e) {
                log.debug("Invalid VC status, TrackerId: " + aggregatedTrackerId + ", status: "
                        + statusName + ", description: " + statusDescription);
            }

            String certThumbprintMatched = getBrokerAttribute(aggregatedTrackerId, TrackerAttributes.ATTR_VC_CERTTHUMBPRINTMATCHED);
            String certStarts = getBrokerAttribute(aggregatedTrackerId, TrackerAttributes.ATTR_VC_CERTSTARTS);
            String certExpires = getBrokerAttribute(aggregatedTrackerId, TrackerAttributes.ATTR_VC_CERTEXPIRES);
            String certValid = getBrokerAttribute(aggregatedTrackerId, TrackerAttributes.ATTR_VC_CERTVALID);
            String certInvalidReasons = getBrokerAttribute(aggregatedTrackerId, TrackerAttributes.ATTR_VC_CERTINVALID_REASON);
            String certAboutToExpire = getBrokerAttribute(aggregatedTrackerId, TrackerAttributes.ATTR_VC_CERTABOUTTOEXPIRE);
            
            brokerConnectionStates.add(new BrokerVcConnectionState(broker, connectionState, statusDescription,
                certThumbprintMatched, certStarts, certExpires, certValid, certInvalidReasons, certAboutToExpire));
        }

        // return the list
        return brokerConnectionStates;
    }

    /**
     * Get the list of all VC instance IDs
     * 
     * @return a list of VC IDs
     */
    public static List<String> getAllVCMonitorIdentities() {
        List<String> vcIds = new LinkedList<String>();
        // Copied into a new list so callers get their own list, separate from the one the tracker
        // returned.
        for (String vcId : vcCacheTracker.getTrackerObjectIds()) {
            vcIds.add(vcId);
        }
        return vcIds;
    }

    /**
     * @return whether this vc id correspond to an active vc in brokers
     */
    private boolean isVcTracked() {
        TrackerObject vcObject = vcCacheTracker.getTrackerObject(vcId);
        return vcObject != null;
    }

    private String getBrokerAttribute(String trackerId, TrackerAttributes attribute) {
        return MonitorUtil.getStringFromTracker(vcHealthTracker, trackerId, attribute.toString());
    }

    @Override
    public PropertyBag toPropertyBag() {

        PropertyBag bag = new PropertyBag();
        bag.add("id", getVcId());
        // Each getter below reads the trackers again, so the values can come from slightly
        // different moments.
        bag.add("state", getCurrentState().toString());
        // NOTE: a VC's state is derived from the state of all broker connections
        // to VC the rest is static data from the VC
        bag.add("version", getVersion());
        bag.add("apiVersion", getApiVersion());
        bag.add("URL", getURL());
        bag.addBool("isComposerEnabled", isComposerEnabled());

        List<BrokerVcConnectionState> brokerNames = getConnectedBrokers();
        for (BrokerVcConnectionState status : brokerNames) {
            PropertyBag brokerChild = new PropertyBag();
            brokerChild.add("brokerNetbiosName", status.getBrokerName());
            brokerChild.add("status", status.getConnectionState() + "");
            brokerChild.add("statusDescription", status.getConnectionDescription());
            bag.addBag("brokerEntry", brokerChild);
        }
        
        List<VCStatus> vcStatuses = getStatusInfo();
        PropertyBag statusInfo = new PropertyBag();
        for (VCStatus status: vcStatuses) {
            statusInfo.add("infoEntry", status.toString());
        }
        bag.addBag("statusInfo", statusInfo);
        
        bag.add("certValid", getCertValid());
        bag.add("certStarts", getCertStarts());
        bag.add("certExpires", getCertExpires());
        
        List<String> invalidReasons = getCertInvalidReasons();
        PropertyBag certInvalidReasonInfo = new PropertyBag();
        // getCertInvalidReasons returns null when no broker reports reasons; an empty certReasons
        // bag is still added.
        if (invalidReasons != null) {
            for (String status: invalidReasons) {
                certInvalidReasonInfo.add("reason", status);
            }
        }
        bag.addBag("certReasons", certInvalidReasonInfo);
        
        bag.add("certAboutToExpire", getCertAboutToExpire());
        bag.add("certThumbprintMatched", getCertThumbprintMatched());
        return bag;
    }

    public VCMonitor(String vcId) {
        this.vcId = vcId;
    }


    public String getCertValid() {
        return getCertInfoValue("certValid");
    }
    
    public String getCertStarts() {
        return getCertInfoValue("certStarts");
    }
    
    public String getCertThumbprintMatched() {
        return getCertInfoValue("certThumbprintMatched");
    }
    
    public String getCertExpires() {
        return getCertInfoValue("certExpires");
    }
    
    public List<String> getCertInvalidReasons() {
        String reasonsCombined = getCertInfoValue("certInvalidReasons");
        if (reasonsCombined == null) {
            return null;
        }
        
        // Reasons are stored joined by single spaces; for example "EXPIRED UNTRUSTED" becomes two
        // entries.
        String[] reasonsSplit = reasonsCombined.split(" ");
        return Arrays.asList(reasonsSplit);
    }
    
    public String getCertAboutToExpire() {
        return getCertInfoValue("certAboutToExpire");
    }

    /**
     * The cert value is merged across brokers: it is "ERROR" if the VC is untracked, any broker
     * reports ERROR, or two brokers disagree, and "UNKNOWN" if there are no brokers. Otherwise it
     * is the common value, or null if no broker has one.
     */
    private String getCertInfoValue(String key) {
        if (!isVcTracked()) {
            return "ERROR";
        }

        List<BrokerVcConnectionState> brokerStates = getConnectedBrokers();
        if (brokerStates == null || brokerStates.size() == 0) {
            return "UNKNOWN";
        }
                        
        String value = null;
        boolean validError = false;
        for (BrokerVcConnectionState status : brokerStates) {
            String brokerCertValue = status.getCertInfo().get(key); 
            // Brokers that leave this field unset are ignored and do not count as disagreeing.
            if (brokerCertValue == null) {
                continue;
            }
            if ("ERROR".equals(brokerCertValue)) {
                return "ERROR";
            }
            // For example, "true" from one broker and "false" from another gives "ERROR".
            if (value != null && !value.equals(brokerCertValue)) {
                validError = true;
                break;                
            }
            value = brokerCertValue;
        }
        return validError ? "ERROR" : value;
    }

    static {
        // Both trackers are looked up once when the class loads and shared by every instance.
        vcHealthTracker = trackerManager
                .getTrackerInstance(VC_HEALTH_TRACKER_NAME);
        vcCacheTracker = trackerManager.getTrackerInstance("VcCacheTrackedVCs");
    }
}
