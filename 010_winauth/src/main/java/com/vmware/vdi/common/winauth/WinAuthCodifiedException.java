/*
 * Builds checked exceptions from a failed winauth response bag, keeping the numeric error code, a
 * prefixed message and any domain and forest names the response reported. fromResponse reads fixed
 * keys from the bag, and isDomainException, static or on an instance, tests whether either domain
 * name is set.
 */
package com.vmware.vdi.common.winauth;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.commons.lang.StringUtils;

/**
 * Version of WinAuth Exception that includes a code for further interpretation
 *
 */
public class WinAuthCodifiedException extends WinAuthException
{
    private static final long serialVersionUID = 1L;

    /**
     * Response keys read by fromResponse; the NetBIOS and DNS keys are also read by the static
     * isDomainException, so both must stay in step.
     */
    private static final String NETBIOS_DOMAIN_KEY = "ErrorNetbiosDomain";
    private static final String DNS_DOMAIN_KEY = "ErrorDnsDomain";
    private static final String DOMAIN_SID_KEY = "ErrorDomainSid";
    
    private static final String FOREST_NETBIOS_DOMAIN_KEY = "ErrorForestNetbiosDomain";
    private static final String FOREST_DNS_DOMAIN_KEY = "ErrorForestDnsDomain";
    
	/**
	 * Every constructor overwrites these defaults with its arguments.
	 */
	protected int code = 0;
	protected String netbiosDomainName = null;
	protected String dnsDomainName = null;
	protected String domainSid = null;
	
    protected String forestNetbiosDomainName = null;
    protected String forestDnsDomainName = null;
	
	public WinAuthCodifiedException(int code, String reason, String netbiosDomainName,
	    String dnsDomainName, String domainSid, String forestNetbiosDomainName,
	    String forestDnsDomainName)
	{
		super(reason);
		this.code = code;
		this.netbiosDomainName = netbiosDomainName;
		this.dnsDomainName = dnsDomainName;
		this.domainSid = domainSid;
        this.forestNetbiosDomainName = forestNetbiosDomainName;
        this.forestDnsDomainName = forestDnsDomainName;
	}
	
	/**
	 * Leaves all domain and forest fields null, so isDomainException returns false for such an
	 * instance.
	 */
	public WinAuthCodifiedException(int code, String reason)
	{
		this(code, reason, null, null, null, null, null);
	}
	
    /**
     * Example: with prefix "Authentication failed" and no error text in the response, the message
     * becomes "Authentication failed: Unknown error"; with a null prefix it is just the error
     * text, with no separator.
     */
    public static WinAuthCodifiedException fromResponse(PropertyBag response, String msgPrefix)
    {
        final int code = response.getError();
        
        String errorText = response.getErrorText();
        String netbiosDomainName = response.get(NETBIOS_DOMAIN_KEY, null);
        String dnsDomainName = response.get(DNS_DOMAIN_KEY, null);
        String domainSid = response.get(DOMAIN_SID_KEY, null);
        String forestNetbiosDomainName = response.get(FOREST_NETBIOS_DOMAIN_KEY, null);
        String forestDnsDomainName = response.get(FOREST_DNS_DOMAIN_KEY, null);
        
        if (errorText == null)
        {
        	errorText = "Unknown error";
        }
        
        // add the separator after the prefix, if a prefix was given
        msgPrefix = ((msgPrefix != null) ? (msgPrefix + ": ") : "");
        
        return new WinAuthCodifiedException(code, msgPrefix + errorText, netbiosDomainName, dnsDomainName,
            domainSid, forestNetbiosDomainName, forestDnsDomainName);
    }
    
	public int getCode()
	{
		return this.code;
	}
	
	public String getNetbiosDomainName()
	{
		return this.netbiosDomainName;
	}
	
	public String getDnsDomainName()
	{
		return this.dnsDomainName;
	}
	
	public String getDomainSid()
	{
		return this.domainSid;
	}
	
    public String getForestNetbiosDomainName()
    {
        return this.forestNetbiosDomainName;
    }
    
    public String getForestDnsDomainName()
    {
        return this.forestDnsDomainName;
    }
    
    /**
     * Values to compare with getCode; ERROR_AUTH_BAD_USER_PASSWORD equals
     * UserContext.WIN_LOGON_ERR_UNKNOWN_USER_OR_PASSWORD, the code that triggers its randomized
     * logon-failure delay.
     */
    static final public int ERROR_GENERAL_UNKOWN = -1;
    static final public int ERROR_AUTH_NO_LOGON_SERVERS = 1311;
    static final public int ERROR_AUTH_BAD_USER_PASSWORD = 1326;
    static final public int ERROR_AUTH_ACCOUNT_RESTRICTION = 1327;
    static final public int ERROR_AUTH_TIME_RESTRICTION = 1328;
    static final public int ERROR_AUTH_INVALID_WORKSTATION = 1329;
    static final public int ERROR_AUTH_PASSWORD_EXPIRED = 1330;
    static final public int ERROR_AUTH_ACCOUNT_DISABLED = 1331;
    static final public int ERROR_AUTH_ACCOUNT_EXPIRED = 1793;
    static final public int ERROR_AUTH_PASSWORD_MUST_CHANGE = 1907;
    static final public int ERROR_AUTH_DOMAIN_CONTROLLER_NOT_FOUND = 1908;
    static final public int ERROR_AUTH_ACCOUNT_LOCKED_OUT = 1909;

    /**
     * Returns true as soon as one argument is non-null and holds a non-whitespace character;
     * nulls, empty or blank strings, and no arguments at all yield false.
     */
    private static boolean anyNotBlank(String ...strings)
    {
        for (String s: strings)
        {
            if (StringUtils.isNotBlank(s))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the two domain names count; a domain SID or forest names alone do not make this true.
     */
    public boolean isDomainException()
    {
        return anyNotBlank(this.netbiosDomainName, this.dnsDomainName);
    }

    /**
     * Same test applied directly to a response, so a caller can check before or without building
     * the exception.
     */
    public static boolean isDomainException(PropertyBag response)
    {
        return anyNotBlank(response.get(NETBIOS_DOMAIN_KEY, null),
                           response.get(DNS_DOMAIN_KEY, null));
    }

}
