/*
 * Builds a health view of one SAML authenticator from the per-broker records in the
 * "SamlAuthHealth" tracker. The constructor reads the tracker once and turns each record whose
 * aggregated id decodes to this authenticator id and to a broker name into a BrokerEntry. The
 * getters then fold those entries into one value: UNKNOWN when there are no entries, ERROR when a
 * value is missing, is "ERROR" or differs between brokers, and otherwise the shared value.
 * toPropertyBag combines the folded values with one node per broker. The static getAllSamlAuthIds
 * reads LDAP to list the authenticator ids when SAML is enabled for this server.
 */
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

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.log4j.Logger;

public class SAMLAuthenticatorMonitor implements Monitor {

   public static final String TRACKER_NAME = "SamlAuthHealth";
   /**
    * LDAP attribute read from this server's properties entry by getAllSamlAuthIds; only the exact
    * value "0" makes it return an empty list.
    */
   public static final String PAE_SAML_STATE = "pae-SAMLEnabled";

   public enum TrackerAttribute {
      STATE,          // SAMLAuthenticatorState
      STATEDESCRIPTION,
      LABEL,
      METADATAURL,
      CERTTHUMBPRINTMATCHED,
      CERTSTARTS,
      CERTEXPIRES,
      CERTVALID,
      CERTINVALIDREASONS, // Reasons list metadata certificate could be invalid 
      CERTABOUTTOEXPIRE, // Certificate about to expire                           
      STATICMETADATA // The SAML authenticator's metadata
   }

   public enum SAMLAuthenticatorState {
      OK,

      UNKNOWN,
      ERROR,

      WARN
   }

   private static final LdapContextManager ldapContextManager = LdapContextManager.getInstance();
   private static final Logger log = Logger.getLogger(SAMLAuthenticatorMonitor.class);
   private static final TrackerManager trackerManager = TrackerManager.getInstance();
   /**
    * Static and bound to TRACKER_NAME, so every monitor instance reads the same tracker.
    */
   private static final TrackerInstance trackerInstance = trackerManager.getTrackerInstance(TRACKER_NAME);

   private final String samlAuthId;
   /**
    * Filled once by the constructor and never reloaded, so later changes to the tracker are not
    * seen by an existing monitor.
    */
   private final List<BrokerEntry> entries;

   /**
    * Get the state of the SAMLAuthenticator
    * If there are multiple brokers, the state is ERROR when any broker reports ERROR
    * or when the brokers' views of the state differ.
    * @return The state
    */
   public SAMLAuthenticatorState getCurrentState() {
      // Folds the broker states: the first state seeds the result, and any ERROR or any state that
      // differs from it ends the loop with ERROR. Example: [OK, OK] gives OK, [OK, WARN] gives
      // ERROR, and [WARN, WARN] gives WARN.
      final List<BrokerEntry> entries = this.getEntries();
      if(entries == null || entries.size() == 0) {
         return SAMLAuthenticatorState.UNKNOWN;
      } else {
         SAMLAuthenticatorState result = null;
         for(final BrokerEntry entry : entries) {
            final SAMLAuthenticatorState entryState = entry.getState();
            if(entryState == null) {
               return SAMLAuthenticatorState.ERROR;
            } else if(entryState == SAMLAuthenticatorState.ERROR) {
               return SAMLAuthenticatorState.ERROR;
            } else {
               if(result == null || result.equals(entryState)) {
                  result = entryState;
               } else {
                  return SAMLAuthenticatorState.ERROR;
               }
            }
         }
         return result;
      }
   }

   /**
    * Get a string describing the state of the SAMLAuthenticator
    * @return The state description
    */
   public String getStateDescription() {
      // Same fold as getCurrentState, except that differing descriptions are joined instead of
      // giving "ERROR"; only a null or an exact "ERROR" description short-circuits.
      final List<BrokerEntry> entries = this.getEntries();
      if(entries == null || entries.size() == 0) {
         return "UNKNOWN";
      } else {
         String result = null;
         for(final BrokerEntry entry : entries) {
            final String entryStateDescription = entry.getStateDescription();
            if(entryStateDescription == null) {
               return "ERROR";
            } else if("ERROR".equals(entryStateDescription)) {
               return "ERROR";
            } else {
               if(result == null || result.equals(entryStateDescription)) {
                  result = entryStateDescription;
               } else {
                  // If two descriptions are not equal, then concatenate them.
                  result = result + '|' + entryStateDescription;
               }
            }
         }
         return result;
      }
   }

   /**
    * Get the ID of the SAMLAuthenticator
    * @return The ID
    */
   public String getSamlAuthId() {
      return this.samlAuthId;
   }

   /**
    * Get the label of the SAMLAuthenticator
    * @return The label or "ERROR" in case of a missing or inconsistent label between the different brokers
    */
   public String getLabel() {
      // Unlike the description, two different labels are treated as inconsistent, so getLabel
      // returns "ERROR" rather than a combined value.
      final List<BrokerEntry> entries = this.getEntries();
      if(entries == null || entries.size() == 0) {
         return "UNKNOWN";
      } else {
         String result = null;
         for(final BrokerEntry entry : entries) {
            final String entryLabel = entry.getLabel();
            if(entryLabel == null) {
               return "ERROR";
            } else if("ERROR".equals(entryLabel)) {
               return "ERROR";
            } else {
               if(result == null || result.equals(entryLabel)) {
                  result = entryLabel;
               } else {
                  return "ERROR";
               }
            }
         }
         return result;
      }
   }

   /**
    * Get the Metadata URL of the SAMLAuthenticator
    * @return The Metadata Url or "ERROR" in case of missing or inconsistent data
    */
   public String getMetadataURL() {
      // Same consistency fold as getLabel, applied to each broker's metadata URL.
      final List<BrokerEntry> entries = this.getEntries();
      if(entries == null || entries.size() == 0) {
         return "UNKNOWN";
      } else {
         String result = null;
         for(final BrokerEntry entry : entries) {
            final String entryMetadataUrl = entry.getMetadataUrl();
            if(entryMetadataUrl == null) {
               return "ERROR";
            } else if("ERROR".equals(entryMetadataUrl)) {
               return "ERROR";
            } else {
               if(result == null || result.equals(entryMetadataUrl)) {
                  result = entryMetadataUrl;
               } else {
                  return "ERROR";
               }
            }
         }
         return result;
      }
   }
   
   /**
    * Get the static metadata of the SAMLAuthenticator
    * @return The static metadata or "ERROR" in case of missing or inconsistent data.
    */
   public String getStaticMetadata() {
      // Same consistency fold, applied to the static metadata text, which is compared as whole
      // strings.
      final List<BrokerEntry> entries = this.getEntries();
      if (entries == null || entries.size() == 0) {
         return "UNKNOWN";
      } else {
         String result = null;
         for (final BrokerEntry entry : entries) {
            final String staticMetadata = entry.getStaticMetadata();
            if(staticMetadata == null) {
               return "ERROR";
            } else if("ERROR".equals(staticMetadata)) {
               return "ERROR";
            } else {
               if(result == null || result.equals(staticMetadata)) {
                  result = staticMetadata;
               } else {
                  //if metadata of two brokers is mismatched, it is an error.
                  return "ERROR";
               }
            }
         }
         return result;
      }
   }

   /**
    * Get the Metadata Certificate Validity of the SAMLAuthenticator
    * @return The Metadata Certificate Validity or "ERROR" in case of inconsistent data
    */
   public String getCertValid() {
      // Each certificate getter passes a key to getAttributeValue, and that key must equal one of
      // the map keys put in the BrokerEntry constructor; otherwise every entry yields null and the
      // result is "ERROR".
      return this.getAttributeValue("certValid");
   }

    /**
    * Get the Metadata Certificate validity starts date of the SAML Authenticator
    * @return Certificate validity starts date
    */
   public String getCertStarts() {
      return this.getAttributeValue("certStarts");
   }

   /**
    * Certificate thumbprint matched
    * @return the cert thumbprint matched for metadata
    */
   public String getCertThumbprintMatched() {
      return this.getAttributeValue("certThumbprintMatched");
   }

   /**
    * Get the Metadata Certificate Validity end date of the SAML Authenticator
    * @return Certificate end date
    */
   public String getCertExpires() {
      return this.getAttributeValue("certExpires");
   }

   /**
    * Get the list of reasons why the metadata certificate is invalid
    * @return The list of reasons
    */
   public List<String> getCertInvalidReasons() {
      // The folded string can also be "UNKNOWN" or "ERROR", which then comes back as a one-element
      // list.
      String value = this.getAttributeValue("certInvalidReasons");
      if(value == null) {
         return null;
      } else {
         // Reasons are separated by single spaces, so "A B" gives ["A", "B"]; two spaces in a row
         // produce an empty reason.
         return Arrays.asList(value.split(" "));
      }
   }
   
   /**
    * Whether the remote site SAML metadata certificate about expire.
    * @return The cert about expire or not 
    */
   public String getCertAboutToExpire(){
      return this.getAttributeValue("certAboutToExpire");
   }

   @Override
   public PropertyBag toPropertyBag() {
      // Builds the output bag from the folded getters plus one node per broker; every key written
      // here is a name readers of the bag use to look up values.
      final PropertyBag result = new PropertyBag();
      result.add("id", this.getSamlAuthId());
      result.add("state", this.getCurrentState().toString());
      result.add("stateDescription", this.getStateDescription());
      result.add("label", this.getLabel());
      result.add("URL", this.getMetadataURL());
      result.add("certValid", this.getCertValid());
      result.add("certStarts", this.getCertStarts());
      result.add("certExpires", this.getCertExpires());
      result.add("metadata", this.getStaticMetadata());
      
      
      final List<String> certReasons = this.getCertInvalidReasons();
      final PropertyBag certReasonsNode = new PropertyBag();
      if(certReasons != null) {
         for (String certReason : certReasons) {
            certReasonsNode.add("reason", certReason);
         }
      }
      
      // Not null-checked here, because getEntries returns the list that loadEntries always
      // creates; an authenticator with no brokers simply adds no brokerEntry nodes.
      final List<BrokerEntry> brokerEntries = this.getEntries();
      for(final BrokerEntry entry : brokerEntries) {
         final PropertyBag brokerEntryNode = new PropertyBag();
         brokerEntryNode.add("brokerNetbiosName", entry.getBrokerNetbiosName());
         // String concatenation turns the enum into its name.
         brokerEntryNode.add("state", ""+entry.getState());
         brokerEntryNode.add("stateDescription", entry.getStateDescription());
         String temp = "";
         // A missing update time is written as "-1", the same value getTrackerLongValue returns
         // when a broker has no tracker object, so readers see one marker for both cases.
         if(entry.getLastUpdateTime() == null) {
            temp = "-1";
         } else {
            temp = entry.getLastUpdateTime().toString();
         }
         brokerEntryNode.add("lastUpdateTime", temp);
         // One "brokerEntry" bag is added per broker under the same key, so the key repeats once
         // for each entry.
         result.addBag("brokerEntry", brokerEntryNode);
      }
      //Add certificate invalid reasons property bag        
      result.addBag("certReasons", certReasonsNode);   
      //Add certificate about expire value 
      result.add("certAboutToExpire", this.getCertAboutToExpire());
      //Add certificate thumbprint matched
      result.add("certThumbprintMatched", this.getCertThumbprintMatched());
      return result;
   }

   /**
    * Package-private, so monitors are created from inside this package, typically for ids from
    * getAllSamlAuthIds.
    */
   SAMLAuthenticatorMonitor(final String samlAuthId) {
      this.samlAuthId = samlAuthId;
      // samlAuthId must be assigned first, because loadEntries compares each tracker id against
      // it; swapping these lines would make every comparison fail against null.
      this.entries = this.loadEntries();
   }

   /**
    * Generic form of the consistency fold, reading the certificate values from each entry's map; a
    * key an entry never stored comes back null and makes the result "ERROR".
    */
   private String getAttributeValue(final String attributeName) {
      final List<BrokerEntry> entries = this.getEntries();
      if(entries == null || entries.size() == 0) {
         return "UNKNOWN";
      } else {
         String result = null;
         for(final BrokerEntry entry : entries) {
            final String entryAttributeValue = entry.getAttributes().get(attributeName);
            if(entryAttributeValue == null) {
               return "ERROR";
            } else if("ERROR".equals(entryAttributeValue)) {
               return "ERROR";
            } else {
               if(result == null || result.equals(entryAttributeValue)) {
                  result = entryAttributeValue;
               } else {
                  return "ERROR";
               }
            }
         }
         return result;
      }
   }

   /**
    * Reads the SAML flag from this server's properties DN and, unless it is "0", searches one
    * level under the authenticator container for SAML authenticator objects that have
    * pae-SAMLConfigDNOf set, collecting their cn. A failure is logged and whatever was collected
    * up to that point is returned.
    */
   static List<String> getAllSamlAuthIds() {
      final List<String> result = new LinkedList<String>();
      LdapContext context = null;
      try {
         final String propertiesDn = Util.normaliseDN(com.vmware.vdi.ldapcontextpool.Util.determineServerRdn());
         context = ldapContextManager.getLdapContext();
         final Attributes propertiesAttrs = context.getAttributes(propertiesDn, new String[] {PAE_SAML_STATE});
         if(propertiesAttrs == null) {
            // Turns a null result into a NamingException so it goes through the same logging path
            // as other directory failures.
            throw new NamingException("null attributes for "+propertiesDn);
         }
         final boolean samlEnabled = !("0".equals(com.vmware.vdi.ldapcontextpool.Util.processStringAttr(propertiesAttrs, propertiesDn, PAE_SAML_STATE, false)));
         if(!samlEnabled) {
            // Returning from inside the try still runs the finally block, so the pooled context is
            // closed on this path too.
            return result;
         }
         final SearchControls searchControls = new SearchControls();
         searchControls.setReturningAttributes(new String[] { "cn" });
         searchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
         final NamingEnumeration<SearchResult> enumeration = context.search("OU=Authenticator,OU=Properties",
                 "(&(pae-SAMLConfigDNOf=*)(objectClass=pae-SAMLAuthenticator))", searchControls);
         while(enumeration.hasMore()) {
            final SearchResult searchResult = enumeration.next();
            final Attributes attributes = searchResult.getAttributes();
            final Attribute attribute = attributes.get("cn");
            // Entries without a cn are skipped rather than failing the whole search.
            if(attribute == null) {
               continue;
            }
            result.add(attribute.get().toString());
         }
      } catch (ServiceUnavailableException e) {
         log.error("Problem fetching SAML Authenticator monitor IDs: "+e.getMessage());
         log.debug("Problem fetching SAML Authenticator monitor IDs.", e);
      } catch (NamingException e) {
         log.error("Problem fetching SAML Authenticator monitor IDs: "+e.getMessage());
         log.debug("Problem fetching SAML Authenticator monitor IDs.", e);
      } finally {
         // Runs on success, on early return and after either exception, returning the context to
         // the pool.
         Util.closeContext(context, false);
      }
      return result;
   }

   /**
    * One broker's snapshot of the authenticator as read from one tracker object; as a non-static
    * inner class, each instance is tied to the monitor that loaded it.
    */
   private class BrokerEntry {
      private final String brokerNetbiosName;
      private final SAMLAuthenticatorState state;
      private final String stateDescription;
      private final String label;
      private final String metadataUrl;
      private final Long lastUpdateTime;
      private final Map<String, String> attributes;
      private final String staticMetadata;

      private String getBrokerNetbiosName() {return this.brokerNetbiosName;}
      private String getMetadataUrl() {return this.metadataUrl;}
      private String getLabel() {return this.label;}
      private Long getLastUpdateTime() {return this.lastUpdateTime;}
      private String getStateDescription() {return this.stateDescription;}
      private SAMLAuthenticatorState getState() {return this.state;}
      private Map<String, String> getAttributes() {return this.attributes;}
      private String getStaticMetadata() {return this.staticMetadata;}

      private BrokerEntry(final String brokerNetbiosName,
            final SAMLAuthenticatorState state, final String stateDescription, final String label, final String metadataUrl, final String certThumbprintMatched,
              final String certStarts, final String certExpires, final String certValid, final String certInvalidReasons, final String certAboutToExpire,
              final Long lastUpdateTime, final String staticMetadata) {
         this.brokerNetbiosName = brokerNetbiosName;
         this.state = state;
         this.stateDescription = stateDescription;
         this.label = label;
         this.metadataUrl = metadataUrl;
         this.lastUpdateTime = lastUpdateTime;
         this.staticMetadata = staticMetadata;
         // The certificate values go into a map keyed by the same literal strings that the public
         // certificate getters pass to getAttributeValue, so the two sets of keys must stay in
         // step.
         this.attributes = new HashMap<String, String>();
         // certThumbprintMatched
         this.attributes.put("certThumbprintMatched", certThumbprintMatched);
         // certStarts
         this.attributes.put("certStarts", certStarts);
         // certExpires
         this.attributes.put("certExpires", certExpires);
         // certValid
         this.attributes.put("certValid", certValid);
         // certInvalidReasons
         this.attributes.put("certInvalidReasons", certInvalidReasons);
         //certAboutToExpire
         this.attributes.put("certAboutToExpire", certAboutToExpire);
      }
   }

   private List<BrokerEntry> getEntries() {
      return this.entries;
   }

   /**
    * Scans every object id in the tracker, decodes the authenticator id and broker name from each
    * aggregated id, and keeps only ids whose authenticator id matches this one and that have a
    * broker name.
    */
   private List<BrokerEntry> loadEntries() {
      final List<BrokerEntry> result = new LinkedList<BrokerEntry>();
      final List<String> trackerIds = trackerInstance.getTrackerObjectIds();
      for(final String currentTrackerId : trackerIds) {
         final String currentSamlAuthId = MonitorUtil.aggregatedTrackerId2Entity(currentTrackerId);
         if(currentSamlAuthId == null) {
            continue;
         } else if(!currentSamlAuthId.equalsIgnoreCase(this.samlAuthId)) {
            continue;
         }
         final String brokerNetbiosName = MonitorUtil.aggregatedTrackerId2Broker(currentTrackerId);
         if(brokerNetbiosName == null) {
            continue;
         }
         // The object may be null; the value helpers then return "UNKNOWN" or -1 instead of
         // failing.
         final TrackerObject trackerObject = trackerInstance.getTrackerObject(currentTrackerId);
         // Get the state
         final String stateString = this.getTrackerStringValue(trackerObject, TrackerAttribute.STATE);
         SAMLAuthenticatorState state = SAMLAuthenticatorState.UNKNOWN;
         // A string that names no constant leaves the state as UNKNOWN. A null string also does,
         // because valueOf(null) throws a NullPointerException and catch(Exception) covers it.
         try {
            state = SAMLAuthenticatorState.valueOf(stateString);
         } catch(Exception e) {
            log.debug("Invalid SAML Authenticator state, TrackerId: "+currentTrackerId+", state: "+stateString);
         }
         // Get the state description
         final String stateDescription = this.getTrackerStringValue(trackerObject, TrackerAttribute.STATEDESCRIPTION);
         // Get the label;
         final String label = this.getTrackerStringValue(trackerObject, TrackerAttribute.LABEL);
         // Get the metadata url
         final String metadataUrl = this.getTrackerStringValue(trackerObject, TrackerAttribute.METADATAURL);
         // Get the cert thumbprint matched
         final String certThumbprintMatched = this.getTrackerStringValue(trackerObject, TrackerAttribute.CERTTHUMBPRINTMATCHED);         
         // Get the cert starts date
         final String certStarts = this.getTrackerStringValue(trackerObject, TrackerAttribute.CERTSTARTS);
         // Get the cert expires date
         final String certExpires = this.getTrackerStringValue(trackerObject, TrackerAttribute.CERTEXPIRES);
         // Get the cert valid
         final String certValid = this.getTrackerStringValue(trackerObject, TrackerAttribute.CERTVALID);
         // Get the cert invalid reasons
         final String certInvalidReasons = this.getTrackerStringValue(trackerObject, TrackerAttribute.CERTINVALIDREASONS);
         // Get the cert's status of about to expire 
         final String certAboutToExpire = this.getTrackerStringValue(trackerObject, TrackerAttribute.CERTABOUTTOEXPIRE);
         // Get the last update date.
         final Long lastUpdateTime = this.getTrackerLongValue(trackerObject, "HEALTH_LAST_UPDATE_TIME");
         //Get static metadata
         final String staticMetadata = this.getTrackerStringValue(trackerObject, TrackerAttribute.STATICMETADATA);
         
         // Add the entry to result
         final BrokerEntry brokerEntry =
                 new BrokerEntry(brokerNetbiosName,
                         state, stateDescription, label, metadataUrl, certThumbprintMatched, certStarts, certExpires, certValid, certInvalidReasons, certAboutToExpire, lastUpdateTime, staticMetadata);
         result.add(brokerEntry);
      }
      return result;
   }

   /**
    * Only a null object yields "UNKNOWN"; otherwise the stored string is returned as is, and a
    * null value there later makes the folding getters report "ERROR".
    */
   private String getTrackerStringValue(final TrackerObject trackerObject, final TrackerAttribute trackerAttribute) {
      if(trackerObject == null) {
         return "UNKNOWN";
      } else {
         return trackerObject.getString(trackerAttribute.toString());
      }
   }

   /**
    * -1 marks a missing object, and toPropertyBag prints it the same way it prints a null time.
    */
   private Long getTrackerLongValue(final TrackerObject trackerObject, final String trackerAttribute) {
      if(trackerObject == null) {
         return -1L;
      } else {
         return trackerObject.getLong(trackerAttribute);
      }
   }
}
