/*
 * Describes one composer health tracker object, chosen by the string given to the constructor, as
 * a property bag. To that bag it adds one "brokerEntry" sub-bag for each object in the per-broker
 * tracker whose URL matches the composer's URL, ignoring case. Both tracker instances are static
 * and shared by every instance. All attribute reads go through MonitorUtil helpers, using enum
 * constant names as keys.
 */
package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.ArrayList;
import java.util.List;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ComposerMonitor implements Monitor {

    public static final String SVI_HEALTH_TRACKER_NAME = "ViewComposerHealth";
    
    public static final String PER_BROKER_SVI_HEALTH_TRACKER_NAME = "PerBrokerViewComposerHealth";
    
    
    /**
     * Constant names are the attribute keys in the composer tracker. ATTR_SVI_URL yields the same
     * key string as its PerBrokerTrackerAttributes namesake, and getPerBrokerIdsForUrl compares
     * the values stored under those two keys.
     */
    public enum TrackerAttributes {
        ATTR_VC_ID,
        ATTR_SVI_URL,
        ATTR_SVI_HOST,
        ATTR_SVI_PORT,
        ATTR_SVI_VERSION,
        ATTR_SVI_API_VERSION, 
        ATTR_SVI_BUILD_NUMBER,
        ATTR_SVI_MIN_VC_VERSION, 
        ATTR_SVI_MIN_ESX_VERSION
    }
    
    public enum PerBrokerTrackerAttributes {
        ATTR_CS_CN,
        ATTR_NAME,
        ATTR_SVI_URL,
        ATTR_SVI_CONNECTION_STATUS,
        ATTR_SVI_CONNECTION_ERROR,
        ATTR_SVI_CERT_VALID,
        ATTR_SVI_CERT_THUMBPRINT_MATCHED,
        ATTR_SVI_CERT_STARTS,
        ATTR_SVI_CERT_EXPIRES,
        ATTR_SVI_CERTINVALID_REASON
    }

    public enum SviConnectionStatus {
        OK, BAD_URL, ERROR, CERT_ERROR
    }

    private static final Logger log = Logger.getLogger(ComposerMonitor.class);
    
    /**
     * Used in toPropertyBag as the id of the composer tracker object, not to filter per-broker
     * entries.
     */
    private String brokerName = null;

    private static final TrackerManager trackerManager = TrackerManager
            .getInstance();
    private static final TrackerInstance composerHealthTracker = trackerManager
            .getTrackerInstance(ComposerMonitor.SVI_HEALTH_TRACKER_NAME);      
    private static final TrackerInstance perBrokerHealthTracker = trackerManager
            .getTrackerInstance(ComposerMonitor.PER_BROKER_SVI_HEALTH_TRACKER_NAME);             

    public ComposerMonitor(String brokerName) {
        this.brokerName = brokerName;
    }
    
    /**
     * Scans every per-broker object and reads its URL, so the cost grows with the number of
     * per-broker entries. StringUtils.equalsIgnoreCase treats two nulls as equal, so a null
     * composer URL matches per-broker objects that have no URL.
     */
    private List<String> getPerBrokerIdsForUrl(String url) {
        List<String> allPerBrokerIds = perBrokerHealthTracker.getTrackerObjectIds(); 
        List<String> perBrokerIds = new ArrayList<String> ();
        for (String id : allPerBrokerIds) {
            if (StringUtils.equalsIgnoreCase(url, 
                MonitorUtil.getStringFromTracker(perBrokerHealthTracker, id, 
                    PerBrokerTrackerAttributes.ATTR_SVI_URL.toString()))) {
                perBrokerIds.add(id);
            }            
        }        
        return perBrokerIds;
    }      
                
    public static List<String> getAllComposerMonitorIdentities() {
        return composerHealthTracker.getTrackerObjectIds();
    }
    
    private PropertyBag buildPropertyBag(TrackerObject trackerObject) {
        PropertyBag healthBag = new PropertyBag();
        String id = trackerObject.getId();
        healthBag.add("id", id);
        
        String url = MonitorUtil.getStringFromTracker(composerHealthTracker, id,
                TrackerAttributes.ATTR_SVI_URL.toString());
        healthBag.add("URL", url);
        
        List<String> vcids = MonitorUtil.getStringListFromTracker(
            composerHealthTracker, id, TrackerAttributes.ATTR_VC_ID.toString()); 
        // Only the first VC id is reported; a null list gives a null value.
        healthBag.add("VcId", vcids == null ? null: vcids.get(0));

        healthBag.add("version", MonitorUtil.getStringFromTracker(composerHealthTracker, id,
                TrackerAttributes.ATTR_SVI_VERSION.toString()));
        healthBag.add("apiVersion", MonitorUtil.getStringFromTracker(composerHealthTracker, id,
                TrackerAttributes.ATTR_SVI_API_VERSION.toString()));
        healthBag.add("build", MonitorUtil.getStringFromTracker(composerHealthTracker, id,
                TrackerAttributes.ATTR_SVI_BUILD_NUMBER.toString()));

        healthBag.add("minVcVersion", MonitorUtil.getStringFromTracker(composerHealthTracker, id,
                TrackerAttributes.ATTR_SVI_MIN_VC_VERSION.toString()));
        healthBag.add("minEsxVersion", MonitorUtil.getStringFromTracker(composerHealthTracker, id,
                TrackerAttributes.ATTR_SVI_MIN_ESX_VERSION.toString()));
        
        // One sub-bag per matching per-broker object, each added under the same "brokerEntry" key.
        List<String> perBrokerTrackerIds = getPerBrokerIdsForUrl(url);      
        //loop over all per broker ids
        for(String perBrokerId : perBrokerTrackerIds) {
            PropertyBag perBrokerBag = new PropertyBag();
            
            perBrokerBag.add("name", MonitorUtil.getStringFromTracker(perBrokerHealthTracker, perBrokerId,
                    PerBrokerTrackerAttributes.ATTR_NAME.toString()));

            perBrokerBag.add("status", MonitorUtil.getStringFromTracker(perBrokerHealthTracker, perBrokerId,
                    PerBrokerTrackerAttributes.ATTR_SVI_CONNECTION_STATUS.toString()));
            perBrokerBag.add("connectionError", MonitorUtil.getStringFromTracker(perBrokerHealthTracker, perBrokerId,
                    PerBrokerTrackerAttributes.ATTR_SVI_CONNECTION_ERROR.toString()));
            
            perBrokerBag.add("certValid", MonitorUtil.getStringFromTracker(perBrokerHealthTracker, perBrokerId,
                    PerBrokerTrackerAttributes.ATTR_SVI_CERT_VALID.toString()));
            perBrokerBag.add("certThumbprintMatched", MonitorUtil.getStringFromTracker(perBrokerHealthTracker, perBrokerId,
                    PerBrokerTrackerAttributes.ATTR_SVI_CERT_THUMBPRINT_MATCHED.toString()));      
            perBrokerBag.add("certInvalidReason", MonitorUtil.getStringFromTracker(perBrokerHealthTracker, perBrokerId,
                    PerBrokerTrackerAttributes.ATTR_SVI_CERTINVALID_REASON.toString()));            
            // Certificate start and expiry are read from the tracker as long values and turned
            // into dates by MonitorUtil.
            perBrokerBag.add("certStarts", MonitorUtil.getAndConvertLongToDateFromTracker(perBrokerHealthTracker, perBrokerId,
                    PerBrokerTrackerAttributes.ATTR_SVI_CERT_STARTS.toString()));
            perBrokerBag.add("certExpires", MonitorUtil.getAndConvertLongToDateFromTracker(perBrokerHealthTracker, perBrokerId,
                    PerBrokerTrackerAttributes.ATTR_SVI_CERT_EXPIRES.toString()));

            healthBag.addBag("brokerEntry", perBrokerBag);
        }

        return healthBag;
    }
    
    /**
     * Returns an empty bag instead of null when the composer tracker has no object for brokerName.
     */
    public PropertyBag toPropertyBag() {
        
        String id = brokerName;
        TrackerObject trackerObject = composerHealthTracker.getTrackerObject(id);
        if (trackerObject != null) {
            return buildPropertyBag(trackerObject);
        }
        else {
            return new PropertyBag();
        }
    }
    
}
