package com.vmware.vdi.sessionclientapi;

import java.util.HashMap;
import java.util.Set;

/**
 * An object representing a connecting User.
 */
public class User {

   private String userName;
   private String userSid;
   private String locationId;
   private String domainName;
   private String domainDescription;

   private String userDN;

   private String preferredProtocol;

   private String credentialsDN;
   private String encPassword;
   private boolean defaultDomain;

   /**
    * Keys are stored lowercased, so attribute lookup ignores case; the map is only created on the
    * first put.
    */
   private HashMap attributes;

   private boolean certAuthenticated = false;
   private String smartCardPIN = null;
   private String smartCardReader = null;
   private Set<String> upns = null;
   private String loginUpn = null;

   private long brokerSessionTimeToLive;

   /**
    * <p>The DEFAULT constructor.  This will be a blank class with no information.</p>
    */
   public User() {
      // Zero until setBrokerSessionTimeToLive is called.
      this.brokerSessionTimeToLive = 0;
   }

   /**
    * Get a Custom Attribute of the user.  This is part of the Attribute Handling
    * subsystem.
    * @param key The CamelCased name of the Attribute
    * @return The String based value of the Attribute, or null if not found.
    */
   public String getAttribute(String key) {
      // A null key, or a user that has never had an attribute set, simply returns null.
      if (attributes == null || key == null) {
         return null;
      }

      return (String) attributes.get(key.toLowerCase());
   }

   /**
    * Set a custom Attribute on the user.  This is part of the Attribute Handling
    * subsystem.
    * @param key The CamelCased name of the Attribute
    * @param value The String based value of the Attribute
    */
   public void putAttribute(String key, String value) {
      if (attributes == null) {
         attributes = new HashMap();
      }
      // A null key throws NullPointerException here, while getAttribute accepts a null key and
      // returns null.
      attributes.put(key.toLowerCase(), value);
   }

   /**
    * <p>Get a formatted String representations of the key fields of the user.
    * The format is:</p>
    * <p>USER:[DOMAIN]\[USER];BROKERUSERSID:[BROKERUSERSID];USERDN:[USERDN]</p>
    * @return String a string representing the user.
    */
   public String getFormattedString() {
      // Null fields are printed as the text "null", so an unknown domain gives
      // "USER:null\name;...".
      StringBuffer sb = new StringBuffer();

      sb.append("USER:");
      sb.append(domainName);
      sb.append('\\');
      sb.append(userName);
      sb.append(";BROKERUSERSID:");
      sb.append(userSid);
      sb.append(";USERDN:");
      sb.append(userDN);

      return sb.toString();
   }

   /**
    * Returns the Active Directory Distinguished Name of the Logged in User.
    * @return The AD DN. Null if not known.
    */
   public String getDN() {
      return userDN;
   }

   /**
    * Returns the name of the Domain of the Logged in User.
    * @return The Domain Name. Null if not known.
    */
   public String getDomainName() {
      return domainName;
   }

   /**
    * Returns the name of the Preferred Protocol of the Logged in User.
    * @return The Preferred Protocol. Null if not known.
    */
   public String getPreferredProtocol() {
      return preferredProtocol;
   }

   /**
    * Returns the username of the Logged in User.
    * @return The Username. Null if not known.
    */
   public String getUserName() {
      return userName;
   }

   /**
    * Sets the user's Active Directory Distinguished Name.
    * @param userDN the user's distinguished name
    */
   public void setDN(String userDN) {
      this.userDN = userDN;
   }

   /**
    * Sets the domain of the user.
    * @param domainName the user's domain
    */
   public void setDomainName(String domainName) {
      this.domainName = domainName;
   }
   /**
    * Sets the preferred remoting protocol for the user.
    * @param preferredProtocol the preferred protocol
    */
   public void setPreferredProtocol(String preferredProtocol) {
      this.preferredProtocol = preferredProtocol;
   }

   /**
    * Sets the username of the user.
    * @param userName the user's username
    */
   public void setUserName(String userName) {
      this.userName = userName;
   }

 /**
  * if available - DN of Provisioned Desktop credentials
  * @return the credentials DN
  */
 public String getCredentialsDN() {
   return credentialsDN;
 }

 /**
  * Sets the DN of the provisioned credentials for a desktop.
  * @param credentialsDN the credentials' distinguished name
  */
 public void setCredentialsDN(String credentialsDN) {
   this.credentialsDN = credentialsDN;
 }

    /**
     * Determines whether the Domain is also the Default Domain of AD.
     * @return True if the Domain is also the Default Domain of AD.
     */
    public boolean isDefaultDomain() {
        return defaultDomain;
    }

    /**
     * Sets the whether the Domain is also the Default Domain of AD.
     * @param defaultDomain whether the domain is the default domain
     */
    public void setDefaultDomain(boolean defaultDomain) {
        this.defaultDomain = defaultDomain;
    }

   /**
    * If true means that the Domain and User fields are set
    * @return whether the credential set is available
    */
   public boolean isCredentialSetAvailable() {
      // True only when both domain and user name are non-null; empty strings still count as set.
      return (getDomainName() != null && getUserName() != null);
   }

   /**
    * @return description of the domain, or the domain name if none is set
    */
   public String getDomainDescription() {
      // Falls back to the domain name, so this returns null only when both values are null.
      if (domainDescription == null) {
         return domainName;
      } else {
         return domainDescription;
      }
   }
   /**
    * set the Domain description
    * @param domainDescription the domain's description
    */
   public void setDomainDescription(String domainDescription) {
      this.domainDescription = domainDescription;
   }



   /**
    * Returns the encrypted password
    * @return the encrypted password
    */
   public String getEncPassword() {
      return encPassword;
   }



   /**
    * Sets the encrypted password
    * @param encPassword the encrypted password for the user.
    */
   public void setEncPassword(String encPassword) {
      this.encPassword = encPassword;
   }

   /**
    * Returns the location id
    * @return the location id of the user.
    */
   public String getLocationId() {
      return locationId;
   }

   /**
    * Sets the location id
    * @param locationId the location id of the user.
    */
   public void setLocationId(String locationId) {
      this.locationId = locationId;
   }

   /**
    * @return user's SID
    */
   public String getUserSid() {
      return userSid;
   }

   /**
    * Sets the user sid.
    * @param userSid user's SID
    */
   public void setUserSid(String userSid) {
      this.userSid = userSid;
   }

   /**
    * Set whether the user was authenticated by client certificate.
    * @param certAuthenticated true if authenticated by client certificate
    */
   public void setCertAuthenticated(boolean certAuthenticated) {
      this.certAuthenticated = certAuthenticated;
   }

   /**
    * @return whether user was authenticated by client certificate
    */
   public boolean getCertAuthenticated() {
      return certAuthenticated;
   }

   /**
    * Set the smart card PIN.
    * @param smartCardPIN smart card PIN
    */
   public void setSmartCardPIN(String smartCardPIN) {
      this.smartCardPIN = smartCardPIN;
   }

   /**
    * @return smart card PIN
    */
   public String getSmartCardPIN() {
      return smartCardPIN;
   }

   /**
    * Set the smart card reader.
    * @param smartCardReader smart card reader
    */
   public void setSmartCardReader(String smartCardReader) {
      this.smartCardReader = smartCardReader;
   }

   /**
    * @return smart card reader
    */
   public String getSmartCardReader() {
      return smartCardReader;
   }

   /**
   * Sets the user principal names.
   * @param upns the user principal names
   */
  public void setUpns(Set<String> upns) {
    this.upns = upns;
  }

  /**
   * Gets the user principal names.
   * @return the user principal names
   */
  public Set<String> getUpns() {
    // The set that was passed in is returned as is, so changes made by the caller are visible
    // here.
    return upns;
  }

   /**
    * Set the user principal name.
    * @param loginUpn The user principal name to set
    */
   public void setLoginUpn(String loginUpn) {
      this.loginUpn = loginUpn;
   }

   /**
    * @return The login user principal name
    */
   public String getLoginUpn() {
      return loginUpn;
   }

   /**
    * set the broker session timetolive
    * @param timeToLive the broker session time to live
    */
   public void setBrokerSessionTimeToLive(long timeToLive) {
       this.brokerSessionTimeToLive = timeToLive;
   }

   /**
    * @return the broker session time to live
    */
   public long getBrokerSessionTimeToLive() {
       return this.brokerSessionTimeToLive;
   }
}
