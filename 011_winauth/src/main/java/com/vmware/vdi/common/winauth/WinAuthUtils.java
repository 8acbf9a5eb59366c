package com.vmware.vdi.common.winauth;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.calvero.workspace.windowsagent.orchestrator.FrameworkQueueRef;
import net.calvero.workspace.windowsagent.orchestrator.MessageHandler;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;

import org.apache.log4j.Logger;

/**
 * <p>
 * Client-side interface to the ws_winauth.dll plugin
 * </p>
 * 
 */
public class WinAuthUtils {

   private static final String PRIMARY_DOMAIN_KEY = "primaryDomain";
   protected static final Logger log = Logger.getLogger(WinAuthUtils.class);

   private static List<String> domains             = null;
   private static Map<String,String> netbiosToDnsDomainMap = new HashMap<String,String>();
   private static Map<String,String> netbiosToSidMap = new HashMap<String, String>();

   private static String primaryDomainDnsName = null;

   /**
    * Each queue wait is given in milliseconds, so winauth waits 10 seconds and ws_admin waits 2
    * seconds.
    */
   private static final FrameworkQueueRef winAuthQueue = new FrameworkQueueRef("winauth", 10*1000L);
   private static final FrameworkQueueRef adminQueue = new FrameworkQueueRef("ws_admin", 2*1000L);


   /**
    * This stays false until a setDomainConfig call succeeds, so getTrustedDomains keeps retrying
    * the load from ldap until then.
    */
   private static boolean domainConfigLoaded = false;
   private static DomainConfigListener domainConfigListener = null;

   private static String localDnsName = null;
   private static String netBiosComputerName = null;
   private static String netBiosDomainName = null;

   @Deprecated
   public static void initiateStandaloneWinAuth(String libDir) {
      PropertyBag loadPlugin = new PropertyBag();
      String fileName = libDir + "ws_winauth.dll";
      loadPlugin.add("filename", fileName);
      MessageHandler.PostMsg("system", "LoadPlugin", loadPlugin);

      checkWinauthInitialized();
   }

   /**
    * Returns false when the winauth queue does not come up within its wait time, and logs that the
    * plugin is not loaded.
    */
   public static boolean checkWinauthInitialized() {
      boolean winAuthQueueAvailable = winAuthQueue.waitForQueue();
      if (!winAuthQueueAvailable) {
         log.info(winAuthQueue.getName() + " plugin is not loaded.");
      }
      return winAuthQueueAvailable;
   }

   /**
    * This method call the ws_admin plugin (loadDomainConfig method) to read domain configuration
    * from ldap and caches it in the winauth plugin.
    * 
    */
   public static void setDomainConfiguration() {
      PropertyBag outbag = new PropertyBag();
      PropertyBag inbag = new PropertyBag();
      int rc = adminQueue.SendMsg("loadDomainConfig", inbag, outbag);
      // A non-zero return code from the admin queue is handled apart from bag errors: the method logs
      // it and returns without touching winauth, so the default configuration stays in force.
      if (rc != 0) {
         log.error("Unable to load domain configuration from ldap using adminstrative service, will use default domain configuration.");
         return;
      }
      if (outbag.getError() == 0) {
         setDomainConfiguration(outbag, false);
      } else {
         log.error("Unable to get domain configuration from adminstrative service, will use default domain configuration ("
               + outbag.getErrorText() + ").");
      }
   }

   /**
    * This method call the winauth plugin ( setDomainConfig method) to record domain configuration.
    * 
    * @param domainConfigBag the domain configuration to record
    * @param notifyListener whether to refresh the domains and notify the listener
    */
   public static void setDomainConfiguration(PropertyBag domainConfigBag, boolean notifyListener) {
      PropertyBag outbag = new PropertyBag();
      // Both the queue return code and the bag error must be zero before the configuration counts
      // as loaded.
      int rc = SendWinAuthMsg("setDomainConfig", domainConfigBag, outbag);
      if (rc != 0) {
         log.error("Failed to assign domain configuration, will use default domain configuration.");
         return;
      } else if (outbag.getError() != 0) {
         log.error("Failed to assign domain configuration (" + outbag.getErrorText() + ").");
         return;
      }

      domainConfigLoaded = true;
      if (notifyListener) {
         // The domain caches are rebuilt before the listener is called, so the listener already
         // sees the new list.
         refreshDomains();
         if (domainConfigListener != null) {
            domainConfigListener.trustedDomainListChanged();
         }
      }
   }

   /**
    * Send a message to the winauth queue. Message parameters are passed in properties in the same way as messages posted with
    * PostMsg().
    * 
    * @param verb the message name
    * @param params the request bag
    * @param results the response bag
    * @return the queue's return code, 0 on success
    */
   public static int SendWinAuthMsg(String verb, PropertyBag params, PropertyBag results) {
      return winAuthQueue.SendMsg(verb, params, results);
   }

   /**
    * Does nothing.
    */
   @Deprecated
   public static void shutdown() {
   }

   /**
    * Returns the local fully-qualified-DNS name, Netbios name, and domain of the Computer account of the calling user
    * <p>
    * If the call succeeds, the map should have the following values: 
    * </p>
    * <li>FullyQualifiedDnsName
    * <li>ComputerNameNetBIOS
    * <li>DomainName (netbios domain?)
    * <p>
    * If the user is not domain joined, these items will return the stand-alone computer's information
    * </p>
    * 
    * @return map of computer names
    * @throws WinAuthException
    */
   public static Map<String, String> getUserComputerNames() throws WinAuthException {

      // check the os, we are running on linux or not
      if (System.getProperty("os.name").startsWith("Linux")) {
         // assign the Desktop's Linux machine name and netbios name
         String localDnsName = null;
         String netBiosComputerName = null;
         String netBiosDomainName = null;

         // Any failure here leaves both names null and still returns a map, so the Linux path
         // never throws.
         try {
            localDnsName = InetAddress.getLocalHost().getHostName();
            // The NetBIOS name is the host label before the first dot, cut to 15 characters and
            // upper-cased. For example "desktop-01.example.com" gives "DESKTOP-01".
            int idx = localDnsName.indexOf('.');
            if (idx == -1) {
               idx = localDnsName.length();
            }

            if (idx > 15) { // the netbios name is no more than 15 char
               idx = 15;
            }

            netBiosComputerName = localDnsName.substring(0, idx).toUpperCase();
         } catch (Exception e) {
            /* ignore */
         }

         Map<String, String> namesMap = new HashMap<String, String>();
         namesMap.put("FullyQualifiedDnsName", localDnsName);
         namesMap.put("ComputerNameNetBIOS", netBiosComputerName);
         // On Linux the domain name is always null.
         namesMap.put("DomainName", netBiosDomainName);

         return namesMap;
      }

      PropertyBag inbag = new PropertyBag();
      PropertyBag outbag = new PropertyBag();
      int rc = SendWinAuthMsg("getUserComputerNames", inbag, outbag);
      if (rc != 0) {
         throw new WinAuthException("Failed to retrieve user and computer names: " + outbag.formatError(rc));
      }

      return outbag.toStringMap(false);
   }

   /**
    * Returns the IP address reported by the winauth plugin
    * 
    * @return address 
    * @throws WinAuthException
    */
   public static String getIPAddress() throws WinAuthException {
      PropertyBag inBag = new PropertyBag();
      PropertyBag outBag = new PropertyBag();
      int rc = SendWinAuthMsg("getIpAddress", inBag, outBag);
      if (rc != 0) {
         throw new WinAuthException("Failed to retrieve IP address: " + outBag.formatError(rc));
      }
      return outBag.get("ipAddress", null);
   }

   /**
    * Returns the principal names of the calling user and computer.
    * <p>
    * If the call succeeds, the map should have the following values:
    * </p>
    * <li>ComputerPrincipalName (may be absent)
    * <li>UserPrincipalName (may be absent)
    * 
    * @return map of principal names
    * @throws WinAuthException
    */
   public static Map<String, String> getUserComputerPrincipalNames() throws WinAuthException {
      PropertyBag inbag = new PropertyBag();
      PropertyBag outbag = new PropertyBag();
      int rc = SendWinAuthMsg("getUserComputerPrincipalNames", inbag, outbag);
      if (rc != 0) {
         throw new WinAuthException("Failed to retrieve user and computer principal names: " + outbag.formatError(rc));
      }

      return outbag.toStringMap(false);
   }

   /**
    * Use this method to cache the fully qualified DNS name, netbios name, and domain of the calling
    * user to avoid calling getUserComputerNames multiple times.
    */
   private static synchronized void cacheComputerNames() {
      // The lookup runs only while all three names are null. A lookup that fails leaves them null,
      // so the next call tries again.
      if (localDnsName == null && netBiosComputerName == null && netBiosDomainName == null) {
         try {
            log.trace("Computer names are null, attempting lookup");
            Map<String, String> namesMap = getUserComputerNames();
            localDnsName = namesMap.get("FullyQualifiedDnsName");
            netBiosComputerName = namesMap.get("ComputerNameNetBIOS");
            netBiosDomainName = namesMap.get("DomainName");
         } catch (WinAuthException waex) {
            log.warn("Failed to cache computer names: " + waex.getMessage());
         } catch (Exception ex) {
            log.warn("Failed to cache computer names: " + ex);
            log.debug("cacheComputerNames caught Exception: ", ex);
         }
      }
   }

   /**
    * Return the fully qualified DNS name for the machine. Falls back to the NetBIOS name,
    * and returns null if neither could be obtained.
    */
   public static String getLocalComputerName() {
      cacheComputerNames();
      if(localDnsName != null) {
         return localDnsName;
      }
      return netBiosComputerName;
   }
   
   
   /**
    * @return Computer's netbios name
    */
   public static String getNetBIOSComputerName(){
	   cacheComputerNames();
	   return netBiosComputerName;
   }
   

   /**
    * @return Netbios Domain Name of the Computer's domain
    */
   public static String getNetBIOSDomainName(){
	   cacheComputerNames();
	   return netBiosDomainName;
   }
   
   
   /**
    * Retrieves the trusted domains for this computer (this is an Active Directory Domain
    * Controller/Global Catalog function)
    * <p>
    * Trusted domains are returned as a map of maps, with the following entries: 
    * </p>
    * <li>sidMap (netbios domain name => domain sid)
    * <li>dnsMap (netbios domain name => fully qualified domainDNS name)
    * <li>primaryDomain (dns domain name)
    * 
    * @return Map holding the sidMap, dnsMap and primaryDomain entries
    * @throws WinAuthException
    */
   public static synchronized Map<String, Map<String, String>> getTrustedDomains() throws WinAuthException {

      // This calls setDomainConfiguration, which catches its own failures, so a failed load does
      // not stop the trusted-domain query below.
      if (!domainConfigLoaded) { // Loads until it succeeds once
         setDomainConfiguration();
      }

      PropertyBag inbag = new PropertyBag();
      PropertyBag outbag = new PropertyBag();
      int rc = SendWinAuthMsg("getTrustedDomains", inbag, outbag);

      // Failed
      if (rc != 0) {
         throw new WinAuthException("Failed to retrieve trusted domains: " + outbag.formatError(rc));
      }

      // Get the domainNetbiosName-sid map
      final Map<String, String> sidMap = new HashMap<String, String>();
      // Get the domainNetbiosName- domainDNSName map
      final Map<String, String> domainNetbiosNameToDomainDnsNameMap = new HashMap<String, String>();
      // Gets the primary domain dns name
      final Map<String, String> primaryDomainMap = new HashMap<String, String>();

      final Map<String, Map<String, String>> domainBags = new HashMap<String, Map<String, String>>();
      domainBags.put("sidMap", sidMap);
      domainBags.put("dnsMap", domainNetbiosNameToDomainDnsNameMap);
      domainBags.put(PRIMARY_DOMAIN_KEY, primaryDomainMap);

      PropertyBag trustedDomainBag = outbag.getBag("sidBag");
      if (trustedDomainBag != null) {
         // The raw cast is needed because elements is not typed as List<PropertyItem>.
         for (final PropertyItem pItem : (List<PropertyItem>) (List) trustedDomainBag.elements) {
            sidMap.put(pItem.name, pItem.value);
         }
      }

      trustedDomainBag = outbag.getBag("dnsBag");
      if (trustedDomainBag != null) {
         for (final PropertyItem pItem : (List<PropertyItem>) (List) trustedDomainBag.elements) {
            domainNetbiosNameToDomainDnsNameMap.put(pItem.name, pItem.value);
         }
      }

      // A primary domain that is blank or missing leaves primaryDomainMap empty instead of holding
      // an empty string.
      final String primaryDomain = outbag.get(PRIMARY_DOMAIN_KEY, "");
      if (!isBlank(primaryDomain)) {
         primaryDomainMap.put(PRIMARY_DOMAIN_KEY, primaryDomain);
      }

      return domainBags;
   }

   // true if the string is null, empty or whitespace only
   private static boolean isBlank(String cs) {
      int strLen;
      if (cs == null || (strLen = cs.length()) == 0) {
         return true;
      }
      for (int i = 0; i < strLen; i++) {
         if (!Character.isWhitespace(cs.charAt(i))) {
            return false;
         }
      }
      return true;
   }

   // returns a best guess for the system's computer name
   private static String localHostName() {
      String localHostName = null;
      try {
         final String hostname = InetAddress.getLocalHost().getHostName();
         final int dotIndex = hostname.indexOf('.');
         // The 15-character cut applies only when the first dot falls after position 15. A name
         // with no dot is returned whole, whatever its length.
         if (dotIndex > 15) {
            // host name is too long for a NetBIOS name, so truncate it.
            localHostName = hostname.substring(0, 15);
         } else if (dotIndex > -1) {
            // prefer short-name
            localHostName = hostname.substring(0, dotIndex);
         } else {
            localHostName = hostname;
         }
      } catch (UnknownHostException e) {
         log.error("Unable to determine local host name: " + e.getMessage());
         // If the host cannot be resolved, "LOCALHOST" is used so the caller always gets a
         // non-null name.
         localHostName = "LOCALHOST";
      }
      return localHostName.toUpperCase();
   }

   private static synchronized void refreshDomains() {
      final List<String> newDomains = new LinkedList<String>();
      try {
         final Map<String, Map<String, String>> domainBags = WinAuthUtils.getTrustedDomains();
         // The new maps replace the fields only when the lookup succeeds. On failure the previous
         // maps stay in place.
         netbiosToDnsDomainMap = Collections.unmodifiableMap(domainBags.get("dnsMap"));
         netbiosToSidMap = Collections.unmodifiableMap(domainBags.get("sidMap"));
         newDomains.addAll(netbiosToDnsDomainMap.keySet());
         Map<String, String> primaryDomainMap = domainBags.get(PRIMARY_DOMAIN_KEY);
         primaryDomainDnsName = primaryDomainMap.get(PRIMARY_DOMAIN_KEY);
      } catch (WinAuthException e) {
         log.error("Unable to determine domains: " + e.getMessage());
      }

      // When no trusted domains are found, the local host name is used as the only domain, so the
      // list is empty only if that name is blank.
      if (newDomains.size() == 0) {

         // resolve default domain
         String defDomain = localHostName();
         if (!isBlank(defDomain)) {
            log.debug("Using local domain: " + defDomain);
            newDomains.add(defDomain);
         }
      }

      Collections.sort(newDomains);
      // Callers get a sorted, unmodifiable list. The next refresh replaces the list instead of
      // changing it in place.
      domains = Collections.unmodifiableList(newDomains);
   }

   /**
    * Returns any NetBIOS names for domains trusted by this computer. The domain names are sorted alphabetically 
    * in the list
    * 
    * @return List of NetBIOS Domain names or an empty list.
    */
   public static synchronized List<String> getDomains() {
      // A null list means no refresh has happened yet. After the first refresh the list is never
      // null again, so later calls do not refresh.
      if (domains == null) {
         refreshDomains();
      }
      return domains;
   }

   /**
    * Returns the map of domain NetBIOS name to domain DNS name
    * @return The map of domain NetBIOS name to domain DNS name
    */
   public static synchronized Map<String,String> getNetbiosToDnsDomainNameMap(){
	   if (domains == null) {
		   refreshDomains();
	   }
	   return netbiosToDnsDomainMap;
   }

   /**
    * Returns the map of domain NetBIOS name to domain SDDL sid
    * @return The map of domain NetBIOS name to domain SDDL sid
    */
   public static synchronized Map<String, String> getNetbiosNameToDomainSidMap() {
      if (domains == null) {
         refreshDomains();
      }
      return netbiosToSidMap;
   }

   /**
    * @return The domain DNS name of the primary domain this computer is part of
    */
   public static synchronized String getPrimaryDomainDnsName() {
      if (domains == null) {
         refreshDomains();
      }
      // Falls back to the local host name when no primary domain was reported, so this never
      // returns null.
      if (primaryDomainDnsName == null) {
         primaryDomainDnsName = localHostName();
      }
      return primaryDomainDnsName;
   }

   /**
    * Returns the name associated with a given SID from a domain controller
    * <p>
    * The retrieved elements in the SID Map should contain:
    * </p>
    * <li>DOMAINNAME
    * <li>USERNAME
    * 
    * @param sid
    * @return A single string concatenated with DOMAINNAME\USERNAME
    */
   public static String getSidName(String sid) throws WinAuthException {
      PropertyBag inbag = new PropertyBag();
      inbag.add("SID", sid);
      PropertyBag outbag = new PropertyBag();

      String retVal;
      int rc = SendWinAuthMsg("getSidName", inbag, outbag);
      if (rc != 0) {
         if(log.isDebugEnabled()) {
            log.debug("Failed to retrieve SID name for " + sid + ": " + outbag.formatError(rc));
         }
         // A failed lookup returns this fixed text instead of throwing an exception.
         retVal = "Account unknown";
      } else {
         String domainname = outbag.get("DOMAINNAME", "");
         String username = outbag.get("USERNAME", "");
         // A missing part becomes an empty string. For example, a missing domain gives "\USER".
         retVal = domainname + "\\" + username;

         if (log.isDebugEnabled() && (domainname.length() == 0 || username.length() == 0)) {
            log.debug("Failed to retrieve SID name for " + sid + ": " + retVal + " seems invalid.");
         }
      }

      return retVal;
   }

   /**
    * Gets the SPN for the local system. If the service class is omitted, the default
    * value of 'host' will be used.
    *
    * @param serviceClass Denotes the service class for the returned SPN.
    * @return The SPN
    * @throws WinAuthException When machine information can not be obtained or is invalid
    */
   public static String getLocalSPN(String serviceClass) throws WinAuthException {
      cacheComputerNames();
      if (localDnsName == null){
         throw new WinAuthException("Could not determine SPN: missing host information");
      } else {
         StringBuilder spn = new StringBuilder();
         // A null service class defaults to "host". For example, a host "pc.example.com" gives
         // "host/pc.example.com".
         spn.append(serviceClass == null ? "host" : serviceClass).append("/").append(localDnsName);
         return spn.toString();
      }
   }

   /**
    * Sets the implementation of the {@link DomainConfigListener} to call back if server-side
    * domain-list is changed. 
    * 
    * @param listener {@link DomainConfigListener} to assign
    */
   public static void setDomainConfigListener(DomainConfigListener listener) {
      domainConfigListener = listener;
   }

   /**
    * Convert a bag into a string for logging purposes
    * 
    * @param bag
    * @return the bag's string form
    */
   @Deprecated
   public static String renderBag(PropertyBag bag) {
      return bag.toString();
   }
}
