/*
 * Holds the identity and login details of one user: names, SID, domain, LDAP DNs, preferred
 * protocol, encrypted password, smart-card data, UPNs, SSO and unauthenticated-access flags,
 * session time-to-live, and endpoint and gateway ids. Most members are plain getters and setters
 * over these fields. A few accessors add rules of their own: attribute lookup ignores case, the
 * domain description falls back to the domain name, and a credential set needs both a domain and a
 * user name.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.certssoutil.CertSsoDefs;

import java.util.HashMap;
import java.util.Set;

public class User
{
    private String userName;

    private String userSid;

    private String locationId;

    private String domainName;

    private String domainDescription;

    private String DN; // user DN in LDAP

    private String preferredProtocol;

    private String credentialsDN; // credentials DN in LDAP

    private String encPassword;

    private boolean defaultDomain;

    /**
     * Stays null until the first putAttribute call creates it, so every reader must allow for a
     * missing map.
     */
    private HashMap attributes; // attributes stored via putAttribute(), keyed by lowercased name

    private boolean certAuthenticated = false;

    private String smartCardPIN = null;

    private String smartCardReader = null;

    /**
     * Starts null; setUpns keeps the caller's set reference rather than a copy.
     */
    private Set<String> upns = null;

    private String smartCardHintUPN = null;

    private String loginUpn = null;

    /**
     * Defaults to false until setSsoUsable is called; isSsoUsable reads it.
     */
    private boolean canUseSso = false;

    /**
     * Stays 0 until setBrokerSessionTimeToLive is called.
     */
    private long brokerSessionTimeToLive = 0;

    // brokering endpoint id of end point host
    private String brokeringEndpointId = null;

    private String securityGatewayId;

    // Source of certification authentication information.
    private CertSsoDefs.CertSsoAuthSource certSsoAuthSource = CertSsoDefs.CertSsoAuthSource.Unknown;

    // determine whether client is doing an authentication for unauthenticated access.
    private boolean isUnauthenticatedAccess = false;

    /**
     * Lowercases the name before lookup, so "Mail" and "MAIL" find the same entry. Returns null
     * when no attribute was ever stored, when the name is null, or when the key is absent.
     */
    public String getAttribute(String attributeName)
    {
        if ( attributes != null && attributeName != null )
            return (String) attributes.get(attributeName.toLowerCase());
        else
            return null;
    }

    /**
     * A null name throws NullPointerException from toLowerCase, unlike getAttribute, which accepts
     * null. A second put under a name that differs only in case replaces the first value.
     */
    public void putAttribute(String attributeName, String attributeValue)
    {
        if ( attributes == null )
            attributes = new HashMap();

        attributes.put(attributeName.toLowerCase(), attributeValue);
    }

    public String getFormattedString()
    {
        StringBuffer sb = new StringBuffer("USER:");
        sb.append(this.domainName);
        sb.append('\\');
        sb.append(this.userName);
        sb.append(";BROKERUSERSID:");
        sb.append(this.userSid);
        sb.append(";USERDN:");
        sb.append(this.DN);
        return sb.toString();
    }

    public String getDN()
    {
        return DN;
    }

    public String getDomainName()
    {
        return domainName;
    }

    public String getPreferredProtocol()
    {
        return preferredProtocol;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setDN(String string)
    {
        DN = string;
    }

    public void setDomainName(String string)
    {
        domainName = string;
    }

    public void setPreferredProtocol(String string)
    {
        preferredProtocol = string;
    }

    public void setUserName(String string)
    {
        userName = string;
    }

    public String getCredentialsDN()
    {
        return credentialsDN;
    }

    public void setCredentialsDN(String string)
    {
        credentialsDN = string;
    }

    public boolean isDefaultDomain()
    {
        return defaultDomain;
    }

    public void setDefaultDomain(boolean b)
    {
        defaultDomain = b;
    }

    /**
     * Only checks for null, so empty strings still count as an available credential set.
     */
    public boolean isCredentialSetAvailable()
    {
        return getDomainName() != null && getUserName() != null;
    }

    /**
     * Returns domainName when no description was set, so the result is null only if both fields
     * are null.
     */
    public String getDomainDescription()
    {
        if ( domainDescription == null )
            return domainName;
        else
            return domainDescription;
    }

    public void setDomainDescription(String string)
    {
        domainDescription = string;
    }

    public String getEncPassword()
    {
        return encPassword;
    }

    public void setEncPassword(String encPassword)
    {
        this.encPassword = encPassword;
    }

    public String getLocationId()
    {
        return locationId;
    }

    public void setLocationId(String locationId)
    {
        this.locationId = locationId;
    }

    public String getUserSid()
    {
        return userSid;
    }

    public void setUserSid(String userSid)
    {
        this.userSid = userSid;
    }
    public void setCertAuthenticated(boolean certAuthenticated) {
        this.certAuthenticated = certAuthenticated;
    }

    public boolean getCertAuthenticated() {
        return certAuthenticated;
    }

    public void setSmartCardPIN(String smartCardPIN) {
        this.smartCardPIN = smartCardPIN;
    }

    public String getSmartCardPIN() {
        return smartCardPIN;
    }

    public void setSmartCardReader(String smartCardReader) {
        this.smartCardReader = smartCardReader;
    }

    public String getSmartCardReader() {
        return smartCardReader;
    }

    /**
     * The set is stored by reference, so later changes the caller makes to it show through
     * getUpns, and the reverse.
     */
    public void setUpns(Set<String> upns) {
        this.upns = upns;
    }

    /**
     * Writes smartCardHintUPN, whose name is cased differently from this setter and its getter.
     */
    public void setSmartCardHintUpn(String smartCardHintUpn) {
        this.smartCardHintUPN = smartCardHintUpn;
    }

    public Set<String> getUpns() {
        return upns;
    }

    public String getSmartCardHintUpn() {
        return smartCardHintUPN;
    }

    public void setLoginUpn(String upn) {
        loginUpn = upn;
    }

    public String getLoginUpn() {
        return loginUpn;
    }

    /**
     * @return the brokerSessionTimeToLive
     */
    public long getBrokerSessionTimeToLive()
    {
        return brokerSessionTimeToLive;
    }

    /**
     * @param value the brokerSessionTimeToLive
     */
    public void setBrokerSessionTimeToLive(long value)
    {
        brokerSessionTimeToLive = value;
    }

    public String getBrokeringEndpointId() {
        return brokeringEndpointId;
    }

    public void setBrokeringEndpointId(String brokeringEndpointId) {
        this.brokeringEndpointId = brokeringEndpointId;
    }

    public String getSecurityGatewayId() {
        return securityGatewayId;
    }

    public void setSecurityGatewayId(String securityGatewayId) {
        this.securityGatewayId = securityGatewayId;
    }

    /**
     * Replaces the Unknown default of certSsoAuthSource.
     */
    public void setCertSsoAuthenticatorSource(CertSsoDefs.CertSsoAuthSource authSource) {
        certSsoAuthSource = authSource;
    }

    public CertSsoDefs.CertSsoAuthSource getCertSsoAuthenticatorSource() {
        return certSsoAuthSource;
    }

    /**
     * @param canUseSso the canUseSso to set
     */
    public void setSsoUsable(boolean canUseSso)
    {
        this.canUseSso = canUseSso;
    }

    /**
     * @return the canUseSso
     */
    public boolean isSsoUsable()
    {
        return canUseSso;
    }

    /**
     * @return true if the authentication is for unauthenticated access.
     */
    public boolean isUnauthenticatedAccess() {
        return isUnauthenticatedAccess;
    }

    public void setUnauthenticatedAccess(boolean isUnauthenticatedAccess) {
        this.isUnauthenticatedAccess = isUnauthenticatedAccess;
    }
}
