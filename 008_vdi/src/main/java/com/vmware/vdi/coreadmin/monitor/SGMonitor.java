package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.tracker.TrackerInstance;
import com.vmware.vdi.tracker.TrackerManager;
import com.vmware.vdi.tracker.TrackerObject;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Monitor presenting a view of the status and other parameters of a specified Secure Gateway.
 * 
 */
public class SGMonitor implements Monitor {

   // Logger
   protected static final Logger log = Logger.getLogger(SGMonitor.class);
   //LDAP context manager
   private static LdapContextManager ldapContextManager = LdapContextManager.getInstance();

   static public final String PREFIX_SERVER_PROPERTIES = "OU=Server,OU=Properties";
   static public final String SG_HEALTH_TRACKER_NAME = "SGHealth";
   
   public static enum TrackerAttributes {
      ATTR_SG_VERSION,
      ATTR_SG_BUILD,
      ATTR_SG_URL,
      ATTR_SG_HOSTNAME,
      ATTR_SG_NUM_SESSIONS,
      ATTR_SG_ALL_SESSIONS,
      ATTR_ASSOCIATEDBROKER_DNS,
      ATTR_SG_ISDOWN,
      ATTR_PSG_BUILD,
      ATTR_PSG_NUM_SESSIONS,
      ATTR_PSG_STATE,
      ATTR_SG_IPSECACTIVE,
      ATTR_SG_CERTSTARTS,
      ATTR_SG_CERTEXPIRES,
      ATTR_SG_CERTVALID,
      ATTR_SG_CERTINVALID_REASON,
      ATTR_SG_CERTABOUTTOEXPIRE,      
      ATTR_SG_CERTDEFAULT,
      ATTR_SG_ENDENTITYCERTPEM,
      ATTR_SG_MS_MODE,
      ATTR_SG_JMS_PORT
   }

   public enum IPsecStatus {
      IPSEC_OK,
      IPSEC_NOT_IN_USE,
      IPSEC_SS_INACTIVE,
      IPSEC_CS_INACTIVE,
      IPSEC_INACTIVE,
      IPSEC_UNKNOWN
   }

   private static final TrackerManager trackerManager = TrackerManager.getInstance();
   private static final TrackerInstance trackerInstance = trackerManager.getTrackerInstance(SG_HEALTH_TRACKER_NAME);

   /**
    * The tracker object is looked up by this upper-cased name. The name as given is kept only for
    * display.
    */
   private final String upperName;  // upper-case name for matching purposes
   private final String name;

   public enum SGStatus {
      NOT_KNOWN,
      NOT_RESPONDING,
      PSG_NOT_AVAILABLE,
      OK
   }

   /**
    * Queries LDAP on every call. No cache is kept.
    */
   private boolean isRegisteredIdentity () {
      List <String> identities = fetchSecurityServerNames();
      for (String id: identities) {
         if (id.equalsIgnoreCase(upperName)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Fetch the names of all security servers flagged as such in the server properties node
    *
    * @return a list of the names
    */
   @SuppressWarnings("unchecked")
   private static List<String> fetchSecurityServerNames() {
      DirContext ldapContext = null;

      List<String> sgNames = new LinkedList<String>();

      try {
         ldapContext = ldapContextManager.getLdapContext();
      } catch (Exception e) {
         if (log.isDebugEnabled()) {
            log.debug("Unable to obtain LDAP context to identify security servers", e);
         }
         log.error("Unable to obtain LDAP context to identify security servers");
         return sgNames;
      }

      try {
         String searchFilter = "(objectClass=pae-PropertyObject)";
         // nameSearch is never used. The search uses searchControls below.
         SearchControls nameSearch = new SearchControls();
         nameSearch.setReturningAttributes(null);
         nameSearch.setSearchScope(SearchControls.ONELEVEL_SCOPE);

         String[] attributesToSearchFor = new String[] {
            "cn",
            "pae-VDMSecurityServer" };

         SearchControls searchControls = new SearchControls();
         searchControls.setReturningAttributes(attributesToSearchFor);
         searchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
         @SuppressWarnings("rawtypes")
         NamingEnumeration results = ldapContext.search(PREFIX_SERVER_PROPERTIES, searchFilter, searchControls);

         while (results != null && results.hasMoreElements()) {
            SearchResult result = (SearchResult) results.next();

            Attributes attributes = result.getAttributes();
            Attribute cn = attributes.get("cn");
            Attribute isSecurityServer = attributes.get("pae-VDMSecurityServer");
            // This assumes every result has a cn. If one lacks it, the exception ends the loop and
            // the remaining results are dropped.
            String identity = (String)cn.get();

            // Only a flag value of exactly "1" marks a security server.
            if (isSecurityServer != null && "1".equals((String)isSecurityServer.get())) {
            	sgNames.add(identity);
            }
         }
      } catch (Exception e) {
         log.debug("Unexpected error in when looking for security servers: " + e, e);
         log.error("Unexpected error in when looking for security servers: " + e);
      } finally {
         Util.closeContext(ldapContext, false);
      }

      return sgNames;
   }

   /**
    * Get the string value for the supplied attribute. returns "" if not present.
    *
    * @param attribute the attribute to fetch
    * @return the value for the supplied attribute. returns "" if not present.
    */
   private String getTrackerStringValue(TrackerAttributes attribute) {
      TrackerObject trackerObject = trackerInstance.getTrackerObject(upperName);
      if (trackerObject == null) {
         log.debug("Could not get information for secure gateway " + upperName);
         return "";
      }
      return trackerObject.getString(attribute.toString());
   }

   /**
    * Get the integer value for the supplied attribute. Returns -1 if the attribute is not present.
    *
    * @param attribute the attribute to fetch
    * @return the integer value for the supplied attribute. -1 if no such attribute.
    */
   private int getTrackerIntegerValue(TrackerAttributes attribute) {
      TrackerObject trackerObject = trackerInstance.getTrackerObject(upperName);
      if (trackerObject == null) {
         log.debug("Could not get information for secure gateway " + upperName);
         return -1;
      }
      Integer value = trackerObject.getInteger(attribute.toString());
      if (value == null) {
         log.debug("Could not get information for secure gateway " + upperName);
         return -1;
      } else {
         return value.intValue();
      }
   }

   public SGMonitor (String sgName) {
      // Calling this with a null name throws a NullPointerException.
      upperName = sgName.toUpperCase ();
      name = sgName;
   }

   /**
    * Down only when there is no tracker object or the flag is "true" in any case. A missing flag
    * counts as alive.
    */
   public boolean isAlive () {
      TrackerObject trackerObject = trackerInstance.getTrackerObject(upperName);
      if (trackerObject == null) {
         return false;
      }

      String value = trackerObject.getString(TrackerAttributes.ATTR_SG_ISDOWN.toString());
      if ("true".equalsIgnoreCase(value)) {
         return false;
      }
      return true;
   }

   /**
    * Get detailed information about the status.
    * 
    * @return the list of status values
    */
   public List<SGStatus> getStatusInfo () {
      List<SGStatus> statusList = new LinkedList<SGStatus> ();

      // Only registered servers are checked further. Each call does an LDAP lookup.
      if (!isRegisteredIdentity ()) {
         // not valid identity, just return
         statusList.add(SGStatus.NOT_KNOWN);
         return statusList;
      }
      TrackerObject trackerObject = trackerInstance.getTrackerObject(upperName);
      if (trackerObject == null) {
         statusList.add(SGStatus.NOT_RESPONDING);
         return statusList;
      }
      String value = trackerObject.getString(TrackerAttributes.ATTR_SG_ISDOWN.toString());
      if ("true".equalsIgnoreCase(value)) {
         statusList.add(SGStatus.NOT_RESPONDING);
         return statusList;
      }
      // otherwise, it is OK
      statusList.add(SGStatus.OK);
      String psgState = trackerObject.getString(TrackerAttributes.ATTR_PSG_STATE.toString());
      if (psgState != null && !"AVAILABLE".equals(psgState)) {
         statusList.add(SGStatus.PSG_NOT_AVAILABLE);
      }
      return statusList;
   }

   /**
    * Get the number of PC over IP sessions
    * 
    * @return the number of PC over IP sessions
    */
   public int numPCoIPSessions () {
      return getTrackerIntegerValue (TrackerAttributes.ATTR_PSG_NUM_SESSIONS);
   }

   /**
    * Get the number of tunnel sessions
    * 
    * @return the number of tunnel sessions, or -1 if the monitor is not valid
    */
   public int numTunnelSessions () {
      return getTrackerIntegerValue (TrackerAttributes.ATTR_SG_NUM_SESSIONS);
   }

   /**
    * Get the total number of sessions (normal and over IPsec).
    * 
    * @return the number of sessions.
    */
   public int numTotalSessions () {
      return getTrackerIntegerValue (TrackerAttributes.ATTR_SG_ALL_SESSIONS);
   }

   /**
    * Get the version of the Secure Gateway software.
    * 
    * @return the version number of the software
    */
   public String getSoftwareVersion () {
      return getTrackerStringValue (TrackerAttributes.ATTR_SG_VERSION);
   }

   /**
    * Get the build of the Secure Gateway software.
    * 
    * @return the build of the software
    */
   public String getSoftwareBuild () {
      return getTrackerStringValue (TrackerAttributes.ATTR_SG_BUILD);
   }

   /**
    * Get the build of the PCoIP Secure Gateway software.
    * 
    * @return the build of the PCoIP Secure Gateway software
    */
   public String getPCoIPSoftwareBuild () {
      return getTrackerStringValue (TrackerAttributes.ATTR_PSG_BUILD);
   }

   /**
    * Get the status of the IPsec rules enforcement.
    * 
    * @return the status of the IPsec rules enforcement
    */
   public IPsecStatus getIPsecRulesActiveStatus () {
      String value = getTrackerStringValue (TrackerAttributes.ATTR_SG_IPSECACTIVE);
      // An empty value, which includes a missing tracker object, means IPSEC_UNKNOWN. An
      // unrecognized value is reported as IPSEC_NOT_IN_USE instead.
      if (StringUtils.isEmpty(value)) {
         return IPsecStatus.IPSEC_UNKNOWN;
      }
      try {
         return IPsecStatus.valueOf (value);
      } catch (IllegalArgumentException e) {
         log.debug("Illegal IPsecStatus value encountered", e);
         return IPsecStatus.IPSEC_NOT_IN_USE;
      }
   }

   /**
    * The name of the Secure Gateway, this is in LDAP
    * 
    * @return the name of the Secure Gateway
    */
   public String getName () {
      return name;
   }

   /**
    * The netbios name (or hostname) of the Secure Gateway
    * 
    * @return the netbios name of the Secure Gateway
    */
   public String getHostname () {
      return getTrackerStringValue (TrackerAttributes.ATTR_SG_HOSTNAME);
   }

   /**
    * The URL at which the SG is contacted.
    * 
    * @return the external URL of the SG
    */
   public String getBaseURL () {
      return getTrackerStringValue (TrackerAttributes.ATTR_SG_URL);
   }

   /**
    * Get the SSL Certificate Validity of the SSL Certificate the Secure Gateway uses to authenticate to the PCOIP clients
    * 
    * @return the SSL Certificate Validity
    */
   public String getCertValid () {
      return getTrackerStringValue (TrackerAttributes.ATTR_SG_CERTVALID);
   }

   /**
    * Get the SSL Certificate validity starts date of the SSL Certificate the Secure Gateway uses to authenticate to the PCOIP clients
    * 
    * @return the SSL Certificate validity starts date
    */
   public String getCertStarts () {
      return getTrackerStringValue (TrackerAttributes.ATTR_SG_CERTSTARTS);
   }

   /**
    * Get the SSL Certificate Validity end date of the SSL Certificate the Secure Gateway uses to authenticate to the PCOIP clients
    * 
    * @return the SSL Certificate end date
    */
   public String getCertExpires () {
      return getTrackerStringValue (TrackerAttributes.ATTR_SG_CERTEXPIRES);
   }

   /**
    * Whether the cert used by the security server is installed as default cert.
    * 
    * @return "true" if the cert is default.
    */
   public String getCertIsDefault () {
      return getTrackerStringValue (TrackerAttributes.ATTR_SG_CERTDEFAULT);
   }

   /**
    * Get the list of reasons why the SSL certificate is invalid
    * 
    * @return the list of reasons
    */
   public List<String> getCertInvalidReasons () {
      String value = getTrackerStringValue (TrackerAttributes.ATTR_SG_CERTINVALID_REASON);
      String isDefault = getTrackerStringValue (TrackerAttributes.ATTR_SG_CERTDEFAULT);
      // The default-cert flag adds a "DEFAULT" reason. For example, "EXPIRED" with the flag set
      // becomes "EXPIRED DEFAULT", which splits into two reasons.
      if (isDefault != null && "true".equalsIgnoreCase(isDefault)) {
         if (StringUtils.isEmpty(value)) {
            value = "DEFAULT";
         } else {
            value += " DEFAULT";
         }
      }
      if (value == null) {
         return null;
      } else {
         // An empty value splits into a single empty reason.
         return Arrays.asList(value.split(" "));
      }
   }

   /**
    * Whether the remote site certificate about expire.
    * @return The cert about expire or not 
    */
   public String getCertAboutToExpire(){
      return this.getTrackerStringValue(TrackerAttributes.ATTR_SG_CERTABOUTTOEXPIRE);
   }
   
   /**
    * Get end entity cert of the SSL Certificate the Secure Gateway uses to authenticate to the PCOIP clients
    * 
    * @return the PEM-encoded end entity certificate.
    */
   public String getEndEntityCertPEM () {
      return getTrackerStringValue (TrackerAttributes.ATTR_SG_ENDENTITYCERTPEM);
   }

   /**
    * Get the names of all security servers.
    * 
    * @return the list of names
    */
   static public List<String> getAllSGMonitorIdentities () {
      return fetchSecurityServerNames ();
   }

   @Override
   public PropertyBag toPropertyBag() {
      final PropertyBag statusFlags = new PropertyBag();
      for(final SGStatus status: this.getStatusInfo()) {
         statusFlags.add("status", status.toString());
      }

      final PropertyBag result = new PropertyBag();
      result.addBool("isAlive", this.isAlive());
      result.addBag("statusValues", statusFlags);
      // Session counts are -1 when the tracker has no value.
      result.add("totalSessions", ""+this.numTotalSessions());
      result.add("tunnelSessions", ""+this.numTunnelSessions());
      result.add("PCoIPSessions", ""+this.numPCoIPSessions());
      result.add("version", this.getSoftwareVersion());
      result.add("build", this.getSoftwareBuild());
      result.add("PCoIPbuild", this.getPCoIPSoftwareBuild());
      result.add("ipSecRulesActive", this.getIPsecRulesActiveStatus().toString());
      result.add("netbiosName", this.getHostname());
      result.add("SecurityServerName", this.getName());
      result.add("certValid", this.getCertValid());
      result.add("certStarts", this.getCertStarts());
      result.add("certExpires", this.getCertExpires());
      result.add("certIsDefault", this.getCertIsDefault());
      final PropertyBag certReasonsNode = new PropertyBag();
      final List<String> certInvalidReasons = this.getCertInvalidReasons();
      if(certInvalidReasons != null) {
         for(final String certReason : certInvalidReasons) {
            certReasonsNode.add("reason", certReason);
         }
      }
      result.addBag("certReasons", certReasonsNode);
      
      //Add certificate about expire value 
      result.add("certAboutToExpire", this.getCertAboutToExpire());
      
      //Add leafCert Content
      result.add("endEntityCertPEM", this.getEndEntityCertPEM());
      
      return result;
   }

}
