/*
 * Holds one client's RDS license as a Base64 string and persists it as raw bytes in an LDAP
 * directory, with one entry per client ID under a fixed container, each stamped with a UTC update
 * time. initialize validates the client's input, and the caller then sets the public reply fields
 * before calling storeLicense. storeLicense writes the license through setLicense, which searches,
 * updates the first match or creates an entry, and retries on directory errors. It then decides
 * whether to hand the license to the client app, possibly reading it back through getLicense. The
 * static purgeLicense deletes entries not updated for 100 days.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

import org.apache.commons.lang.StringUtils;

/**
 * Cache and persist MS RDS license data
 */
public class RdsLicenseInfo
{
   /**
    * The public fields default to empty strings, not null; compatibleClientID is used only when
    * clientID is blank.
    */
   public String clientID = "";
   public String licenseData = "";
   /**
    * When non-blank, storeLicense copies this over licenseData before doing anything else.
    */
   public String licenseDataIssued = "";
   public String compatibleClientID = "";
   /**
    * Only when this is true does storeLicense write licenseData to the directory.
    */
   public boolean agentRepliedOK = false;

   /**
    * YES sends the license to the client whenever possible, NO never sends it, and ONISSUE sends
    * it only when a license was newly issued in this exchange.
    */
   private enum ClientStoreOptions
   {
      YES,
      NO,
      ONISSUE
   }
   /**
    * Stays ONISSUE unless initialize parses a different value.
    */
   private ClientStoreOptions clientStore = ClientStoreOptions.ONISSUE;

   public static final String LICENSE_SUCCESS = "STATUS_VALID_CLIENT";

   public static final String DEFAULT_ERROR_CODE = "PROTOCOL_ERR_NO_LICENSE";
   public static final String DEFAULT_ERROR_MESSAGE = "RDS License Server returns an error";



   private static final Logger log = Logger.getLogger(com.vmware.vdi.sessionclientapi.RdsLicenseInfo.class);

   /**
    * Measured in characters of the client ID string.
    */
   private static final int MAX_CLIENT_ID_LEN = 40;
   private static final int MAX_LICENSE_DATA_LEN = 100 * 1024;

   /**
    * License entries sit directly under this container, so every search uses one-level scope.
    */
   private static final String RDN_MSRDS_LICENSE = "OU=MsRdsLicense,OU=Properties";
   private static final String OC_MSRDS_LICENSE = "pae-RdsLicense";
   private static final String ATTR_CLIENT_ID = "pae-ClientID";
   private static final String ATTR_LICENSE_DATA = "pae-RdsLicenseData";
   private static final String ATTR_LICENSE_UPDATE_TIME = "pae-RdsLicenseUpdateTime";
   private static final String OBJECT_CLASS = "objectclass";
   private static final String ATTR_CN = "CN";
   /**
    * Left with an unclosed "(&" on purpose: callers append one more term and ")"; client ID "abc"
    * gives "(&(objectClass=pae-RdsLicense)(pae-ClientID=abc))".
    */
   private static final String SEARCH_FILTER = "(&(objectClass=pae-RdsLicense)";
   /**
    * Produces year-to-second digits, a period, milliseconds and a literal Z; the static block sets
    * UTC, so the Z suffix is accurate.
    */
   private static final String DATE_FORMAT_STRING = "yyyyMMddHHmmss.S'Z'";
   private static final int DAYS_LICENSE_EXPIRED = 100; // 100 days

   private static final LdapContextManager ldap = LdapContextManager.getInstance();
   private static final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
   /**
    * Total number of attempts in setLicense, not extra retries after the first.
    */
   private static final int NUM_OF_RETRIES = 8;
   static {
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
   }

   /**
    * Checks run in order and the first failure throws, so clientID may already be replaced when a
    * bad clientStore value is rejected. The store value is case-insensitive ("onIssue" becomes
    * ONISSUE). Null license data is accepted and overwrites the empty default.
    */
   public void initialize(String clientID, String clientStore, String licenseData)
      throws IllegalArgumentException
   {
      if (StringUtils.isBlank(clientID)) {
         throw new IllegalArgumentException("Missing client id");
      }
      if (clientID.length() > MAX_CLIENT_ID_LEN) {
         throw new IllegalArgumentException("Client id too long: " + clientID.length());
      }
      this.clientID = clientID;

      if (StringUtils.isBlank(clientStore)) {
         throw new IllegalArgumentException("Missing client store setting");
      }
      try {
         this.clientStore = ClientStoreOptions.valueOf(clientStore.toUpperCase());
      }
      catch (IllegalArgumentException e) {
         throw new IllegalArgumentException("Invalid client-store value: " + clientStore);
      }

      if (licenseData != null && licenseData.length() > MAX_LICENSE_DATA_LEN) {
         throw new IllegalArgumentException("License data too long: " + licenseData.length());
      }
      this.licenseData = licenseData;

      if(log.isDebugEnabled()) {
         log.debug("RdsLicenseInfo.initialize:" +
                   " client-id: " + clientID +
                   ", client-store: " + clientStore +
                   ", license-data: " + (licenseData != null ? licenseData.length() : 0) + " bytes");
      }
   }

   /**
    * A random UUID becomes the name of each new entry, so creating an entry never collides with an
    * existing one.
    */
   private String getGUID()
   {
      return java.util.UUID.randomUUID().toString();
   }

   private String getCurrentUTCTime()
   {
      final Calendar rightNow = Calendar.getInstance();
      return dateFormat.format(rightNow.getTime());
   }

   /**
    * Builds the entry's name from its CN attribute under the license container; when this yields
    * null, the callers skip the update or delete.
    */
   private static String getRelativeDN(Attributes attrs)
   {
      return Util.dnFromName(getStringAttr(attrs, ATTR_CN), RDN_MSRDS_LICENSE);
   }

   private static String getStringAttr(Attributes attributes, String attrId)
   {
      return Util.processStringAttr(attributes, null, attrId, false);
   }

   /**
    * Escapes the characters that are special in an LDAP search filter value.
    */
   private static String escapeFilterValue(String value)
   {
      StringBuilder escaped = new StringBuilder();
      for (char c : value.toCharArray()) {
         switch (c) {
            case '\\':
               escaped.append("\\5c");
               break;
            case '*':
               escaped.append("\\2a");
               break;
            case '(':
               escaped.append("\\28");
               break;
            case ')':
               escaped.append("\\29");
               break;
            case '\0':
               escaped.append("\\00");
               break;
            default:
               escaped.append(c);
         }
      }
      return escaped.toString();
   }

   /**
    * Returns null rather than an empty list when nothing matches, and every caller tests for null.
    */
   private static List<Attributes> searchFromLdap(LdapContext ldapContext, String searchRoot, String filter, int scope) throws NamingException
   {
      List<Attributes> attributesList = new ArrayList<Attributes>();
      final SearchControls searchControls = new SearchControls();
      searchControls.setSearchScope(scope);
      final NamingEnumeration<SearchResult> results = ldapContext.search(searchRoot, filter, searchControls);

      while (results.hasMore()) {
         final SearchResult item = results.next();
         attributesList.add(item.getAttributes());
      }

      return attributesList.size() > 0 ? attributesList : null;
   }

   /**
    * When no name can be built, nothing is created and null is returned.
    */
   private String addEntryToLdap(LdapContext ldapContext, String rdn, Attributes attributes) throws NamingException
   {
      String dn = Util.dnFromName(getGUID(), rdn);
      if (dn != null) {
         ldapContext.createSubcontext(dn, attributes);
      }
      return dn;
   }

   /**
    * The license is decoded from Base64 to bytes before storage, and the update time is set to
    * now; attribute IDs are case-insensitive.
    */
   private void addLicenseToLdap(LdapContext ldapContext, String clientIDString, String licenseString) throws NamingException
   {
      final BasicAttributes ba = new BasicAttributes(true);
      ba.put(new BasicAttribute(OBJECT_CLASS, OC_MSRDS_LICENSE));
      ba.put(new BasicAttribute(ATTR_CLIENT_ID, clientIDString));
      ba.put(new BasicAttribute(ATTR_LICENSE_DATA, Base64.decodeFromString(licenseString)));
      ba.put(new BasicAttribute(ATTR_LICENSE_UPDATE_TIME, getCurrentUTCTime()));
      addEntryToLdap(ldapContext, RDN_MSRDS_LICENSE, ba);
   }

   private void updateAttributesInLdap(LdapContext ldapContext, String dn, final ModificationItem[] modifications) throws NamingException
   {
      ldapContext.modifyAttributes(dn, modifications);
   }

   /**
    * Only the first matching entry is changed, with both attributes replaced in a single modify
    * call; any further duplicates stay as they are.
    */
   private void updateLicenseInLdap(LdapContext ldapContext, List<Attributes> licenseAttrs, String licenseString) throws NamingException
   {
      final Attributes licenseAttr = licenseAttrs.get(0);
      final Attribute newLicenseData = new BasicAttribute(ATTR_LICENSE_DATA, Base64.decodeFromString(licenseString));
      final Attribute licenseUpdateTime = new BasicAttribute(ATTR_LICENSE_UPDATE_TIME, getCurrentUTCTime());

      final ModificationItem[] modifications = new ModificationItem[2];
      modifications[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, newLicenseData);
      modifications[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, licenseUpdateTime);

      final String dn = getRelativeDN(licenseAttr);
      if (dn != null) {
         updateAttributesInLdap(ldapContext, dn, modifications);
      }
   }

   /**
    * Each entry has its own try block, so one failed delete does not stop the rest; failures are
    * logged only at debug level.
    */
   private static void deleteLicenseInLdap(LdapContext ldapContext, List<Attributes> licenseAttrs)
   {
      for (Attributes attrs: licenseAttrs) {
         try {
            final String dn = getRelativeDN(attrs);
            if (dn != null) {
               ldapContext.destroySubcontext(dn);
               if (log.isDebugEnabled()) {
                  final String clientIDStr = getStringAttr(attrs, ATTR_CLIENT_ID);
                  log.debug("delete expired RDS license for client: " + clientIDStr);
               }
            }
         }
         catch (NamingException ne) {
            if (log.isDebugEnabled()) {
               final String clientIDStr = getStringAttr(attrs, ATTR_CLIENT_ID);
               log.debug("failed deleting expired RDS license for client: " + clientIDStr);
            }
         }
      }
   }

   /**
    * Keeps only the search results whose client ID equals the given one exactly.
    */
   private List<Attributes> filterLicenseSearchResult(List<Attributes> licenseAttrs, String clientIDStr)
   {
      if (licenseAttrs == null) {
         return null;
      }

      if (clientIDStr == null) {
         return licenseAttrs;
      }

      Iterator<Attributes> it = licenseAttrs.iterator();
      while (it.hasNext()) {
         Attributes attrs = it.next();

         final String idStr = getStringAttr(attrs, ATTR_CLIENT_ID);
         if (!clientIDStr.equals(idStr)) {
            it.remove();
         }
      }
      return licenseAttrs.size() > 0 ? licenseAttrs : null;
   }

   /**
    * Returns an empty string, never null, when there is no usable ID, no entry, no license
    * attribute or a directory error; when several entries match, the first one's bytes are used.
    */
   public String getLicense()
   {
      LdapContext ldapContext = null;
      // Falls back to compatibleClientID only when clientID is blank.
      final String effectiveClientID = StringUtils.isNotBlank(this.clientID) ? this.clientID : this.compatibleClientID;
      String licenseString = "";

      if (StringUtils.isNotBlank(effectiveClientID)) {
         // The ID is escaped before it goes into the filter so characters such as "*" or ")"
         // cannot change the search.
         final String filter = SEARCH_FILTER + "(" + ATTR_CLIENT_ID + "=" + escapeFilterValue(effectiveClientID) + "))";
         try {
            ldapContext = ldap.getLdapContext();
            List<Attributes> licenseAttrs = searchFromLdap(ldapContext, RDN_MSRDS_LICENSE, filter,
                                                           SearchControls.ONELEVEL_SCOPE);
            licenseAttrs = filterLicenseSearchResult(licenseAttrs, effectiveClientID);
            if (licenseAttrs != null) {
               if (licenseAttrs.size() > 1 && log.isDebugEnabled()) {
                  log.debug("More than one license entry found for client: " + effectiveClientID);
               }
               final Attributes licenseAttr = licenseAttrs.get(0);
               final byte[] licenseBlob = Util.processBinaryAttr(licenseAttr, ATTR_LICENSE_DATA);
               if (licenseBlob != null) {
                  licenseString = Base64.encodeToString(licenseBlob);
               }
            }
         }
         catch (NamingException ne) {
            if (log.isDebugEnabled()) {
               log.debug("No RDS license data for client: " + effectiveClientID);
            }
            licenseString = "";
         }
         finally {
            // Runs on every path, including after a NamingException, so the context is always
            // handed back.
            Util.closeContext(ldapContext, false);
         }
         if (log.isDebugEnabled()) {
            log.debug("retrieve RDS license for client: " + effectiveClientID +
                      ", " + (licenseString != null ? licenseString.length() : 0) + " bytes");
         }
      }
      else {
         log.debug("No valid client ID");
      }
      return licenseString;
   }

   /**
    * Does nothing when the effective ID or the license is blank; otherwise it updates an existing
    * entry or creates a new one.
    */
   public void setLicense(String licenseString)
   {
      final String effectiveClientID = StringUtils.isNotBlank(this.clientID) ? this.clientID : this.compatibleClientID;

      if (StringUtils.isBlank(effectiveClientID) || StringUtils.isBlank(licenseString)) {
         log.debug("No valid client ID or license data");
         return;
      }

      final String filter = SEARCH_FILTER + "(" + ATTR_CLIENT_ID + "=" + escapeFilterValue(effectiveClientID) + "))";
      int retries = NUM_OF_RETRIES;
      // Each failed attempt sleeps 500 ms before the next; with 8 attempts that is at most 7
      // sleeps, about 3.5 s, before the error is logged and the loop ends.
      while (retries > 0) {
         LdapContext ldapContext = null;
         try {
            ldapContext = ldap.getLdapContext();
            List<Attributes> licenseAttrs = searchFromLdap(ldapContext, RDN_MSRDS_LICENSE, filter,
                                                           SearchControls.ONELEVEL_SCOPE);
            licenseAttrs = filterLicenseSearchResult(licenseAttrs, effectiveClientID);
            if (licenseAttrs != null) {
               if (licenseAttrs.size() > 1 && log.isDebugEnabled()) {
                  log.debug("More than one license entry found for client: " + effectiveClientID);
               }
               updateLicenseInLdap(ldapContext, licenseAttrs, licenseString);
               if (log.isDebugEnabled()) {
                  log.debug("update RDS license for client: " + effectiveClientID +
                            ", " + licenseString.length() + " bytes");
               }
            }
            else {
               addLicenseToLdap(ldapContext, effectiveClientID, licenseString);
               if (log.isDebugEnabled()) {
                  log.debug("store RDS license for client: " + effectiveClientID +
                            ", " + licenseString.length() + " bytes");
               }
            }
            // Returning from inside the try still runs the finally block, so the context is closed
            // on success.
            return;
         }
         catch (NamingException ne) {
            // Pre-decrement: the eighth failure brings retries to 0, which logs the error and ends
            // the loop without sleeping.
            if (--retries != 0) {
               try {
                  Thread.sleep(500);
               } catch (java.lang.InterruptedException te) {
                  log.debug("Sleep interruped while waiting for LDAP to be available: " + te, te);
               }
               log.debug("One or more attempts have failed to store the license. Retry attempts left = " + retries);
            } else {
               log.error("Failed setting MS RDS license data after trying " + NUM_OF_RETRIES + " times." + ne.getMessage());
               if (log.isDebugEnabled()) {
                  log.debug("Failed setting MS RDS license data after trying " + NUM_OF_RETRIES + " times." + ne.getMessage(), ne);
               }
            }
         }
         finally {
            Util.closeContext(ldapContext, false);
         }
      }
   }

   /**
    * Static and independent of any instance state.
    */
   public static void purgeLicense()
   {
      final Calendar cutoffTime = Calendar.getInstance();
      // The cutoff is the current time minus DAYS_LICENSE_EXPIRED days, formatted in UTC in the
      // same way as the stored update times.
      cutoffTime.add(Calendar.DAY_OF_YEAR, -DAYS_LICENSE_EXPIRED);
      final String cutoffTimeString = dateFormat.format(cutoffTime.getTime());

      // Matches every entry whose update time is at or before the cutoff, so all of them are
      // deleted, not just the first.
      final String filter = SEARCH_FILTER + "(" + ATTR_LICENSE_UPDATE_TIME + "<=" + cutoffTimeString + "))";

      LdapContext ldapContext = null;
      try {
         ldapContext = ldap.getLdapContext();
         List<Attributes> licenseAttrs = searchFromLdap(ldapContext, RDN_MSRDS_LICENSE, filter,
                                                        SearchControls.ONELEVEL_SCOPE);
         if (licenseAttrs != null) {
            deleteLicenseInLdap(ldapContext, licenseAttrs);
         }
      }
      catch (NamingException ne) {
         // A search failure is logged only at debug level; nothing is thrown to the caller.
         log.debug("Unable to find RDS license data.");
      }
      finally {
         Util.closeContext(ldapContext, false);
      }
   }

   /**
    * Order matters: a newly issued license first replaces licenseData, is then persisted if the
    * agent replied OK, and is then possibly sent. For example, with ONISSUE and a blank
    * licenseDataIssued, stored data is still persisted but is not sent to the client.
    */
   public void storeLicense(Map<String, Object> appMap)
   {
      if (StringUtils.isNotBlank(this.licenseDataIssued)) {
         this.licenseData = this.licenseDataIssued;
      }

      // Persist license data in data store
      if (this.agentRepliedOK && StringUtils.isNotBlank(this.licenseData)) {
         setLicense(this.licenseData);
      }

      // Load license data for client app
      boolean sendLicenseToClient =
         StringUtils.isNotBlank(clientID) &&
         (clientStore == ClientStoreOptions.YES ||
          (clientStore == ClientStoreOptions.ONISSUE && StringUtils.isNotBlank(this.licenseDataIssued)));

      if (sendLicenseToClient) {
         // If the client lacks license data or the agent did not reply OK, load the persisted license
         if ((StringUtils.isBlank(this.licenseData) || !this.agentRepliedOK) && clientStore == ClientStoreOptions.YES) {
            this.licenseData = getLicense();
         }
         if (StringUtils.isNotBlank(this.licenseData)) {
            // appMap must not be null when the license is sent.
            appMap.put("rdsLicenseData", this.licenseData);
            if (log.isDebugEnabled()) {
               log.debug("RdsLicenseInfo:sendLicenseToClient: licenseData: " + licenseData.length() + " bytes");
            }
         }
      }
   }
}
