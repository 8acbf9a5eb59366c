/*
 * Backs the SAML authenticator form: it loads an authenticator's label, description, URLs, timeout
 * and artifact-resolution flag into fields and saves the form's values through
 * SAMLAuthenticatorManager. The populate entry points get a VDIContext and delegate to
 * populateAuthenticatorDataHelper, which finds the authenticator by id or through the first SAML
 * config DN of the broker in selectedBrokerId. Saving first checks each non-blank URL, then calls
 * addAuthenticator with the form values and stores the returned id. The save helper turns its own
 * failures, including missing metadata, into a localized error report.
 */
package com.vmware.vdi.admin.ui.config;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.SAMLAuthenticator;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.SAMLAuthenticatorManager;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.common.saml.MissingSamlMetadataException;
import com.vmware.vdi.commonutils.NetworkAddressUtil;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SAMLAuthenticatorFormBean implements Serializable {
    private String selectedBrokerId;
    private String id;
    private String description;
    private String label;
    private String samlMetadataUrl;
    private String samlAdminUrl;
    private int    samlTimeout;
    private String sslCertThumbprint;
    private String sslCertThumbprintAlgorithm;
    /**
     * The three thumbprint fields are set only through their setters; populating from a stored
     * authenticator leaves them unchanged.
     */
    private boolean sslCertThumbprintAccepted;
    /**
     * Starts as true, and populate overwrites it only when an authenticator is found.
     */
    private boolean artifactResolutionRequired = true;

    private static Logger logger = Logger.getLogger(SAMLAuthenticatorFormBean.class);
    private final FlexFaultHandler faultHandler = new FlexFaultHandler();

    /**
     * Loads the authenticator with the given id; an ADAMServerException is logged and reported as
     * a system error instead of being thrown.
     */
    public void populateAuthenticatorDataById(String authenticatorId) {
        try {
            VDIContext ctx = Util.getVDIContext();
            populateAuthenticatorDataHelper(ctx, authenticatorId);
        } catch (ADAMServerException e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingAuthenticatorInfoForVDM", selectedBrokerId), e);
            faultHandler.systemError(Util.getString("FailToGetInfo"));
        }
    }

    /**
     * Passes a null id so the helper resolves the authenticator through the selected broker.
     */
    public void populateAuthenticatorData() {
        try {
            VDIContext ctx = Util.getVDIContext();
            populateAuthenticatorDataHelper(ctx, null);
        } catch (ADAMServerException e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingAuthenticatorInfoForVDM", selectedBrokerId), e);
            faultHandler.systemError(Util.getString("FailToGetInfo"));
        }
    }
    
    public void populateAuthenticatorDataHelper(VDIContext ctx, String authenticatorId){
        ConfigurationManager configMan = ConfigurationManager.Factory.getInstance();
        SAMLAuthenticatorManager authenticatorMan = SAMLAuthenticatorManager.getInstance();

        SAMLAuthenticator authenticator = null;
        if (authenticatorId == null) {
            ConnectionBroker broker = configMan.getConnectionBrokerByID(ctx, selectedBrokerId);
            List<String> configDNs = broker.getSamlConfigDNs();
            // Only the first DN is used when the broker lists several; an empty list leaves
            // authenticator null and every field unchanged.
            String configDN = (configDNs.size() > 0 ? configDNs.get(0) : null);
            if (configDN != null) {
                authenticator = authenticatorMan.getAuthenticatorByDN(ctx, configDN);
            }
        } else {
            authenticator = authenticatorMan.getAuthenticatorById(ctx, authenticatorId);
        }

        if (authenticator != null) {
            this.id = authenticator.getId();
            this.description = authenticator.getDescription();
            this.label = authenticator.getLabel();
            this.samlMetadataUrl = authenticator.getMetadataURL();
            this.samlAdminUrl = authenticator.getAdminURL();
            // The stored timeout is converted by the backend Util's fromLdapTimeoutValue before it
            // reaches the form field, not copied directly.
            this.samlTimeout = com.vmware.vdi.admin.be.common.Util.fromLdapTimeoutValue(authenticator.getTimeout());
            this.artifactResolutionRequired = authenticator.isArtifactResolutionRequired();
        }
    }

    /**
     * The helper catches every Exception itself, so this catch only sees an ADAMServerException
     * raised while getting the context.
     */
    public void saveAuthenticatorData() {
        try {
            VDIContext ctx = Util.getVDIContext();
            saveAuthenticatorDataHelper(ctx);
        } catch (ADAMServerException e) {
            e.printStackTrace();
            logger.error(Util.getNonLocalizedString("ErrorSavingAuthenticatorInfoForVDM", selectedBrokerId), e);
            faultHandler.systemError(Util.getString("OperationFail"), e);
        }
    }
    
    /**
     * Validation and saving share one try, so a URL rejected by getURIWithScheme stops the save
     * before addAuthenticator runs and is reported in the same way as a failed save.
     */
    public void saveAuthenticatorDataHelper(VDIContext ctx){
    	SAMLAuthenticatorManager authenticatorMan = SAMLAuthenticatorManager.getInstance();
    	try {
    		if(!StringUtils.isBlank(this.samlMetadataUrl)){
    			// parsed only to check the URL; the result is not used
    			NetworkAddressUtil.getURIWithScheme(this.samlMetadataUrl);
    		}
    		// Same scheme check for the admin URL; a blank value skips the check and is passed on
    		// as it is.
    		if(!StringUtils.isBlank(samlAdminUrl)){
    			NetworkAddressUtil.getURIWithScheme(samlAdminUrl);
    		}
    		SAMLAuthenticator authenticator = authenticatorMan.addAuthenticator(
    				ctx, 
    				label,
    				description,
    				this.samlMetadataUrl,
    				samlAdminUrl,
    				sslCertThumbprintAccepted,
    				sslCertThumbprint, 
    				sslCertThumbprintAlgorithm, 
    				this.samlTimeout,
    				this.artifactResolutionRequired);
    		// Reached only when addAuthenticator returns without throwing; after a failure id
    		// keeps its earlier value.
    		setId(authenticator.getId());
    	}
    	catch (Exception e) {
    		// Stays empty for any exception other than MissingSamlMetadataException, so the report
    		// then carries no specific reason.
    		String message = "";
    		if(e instanceof MissingSamlMetadataException) {
    			// The name of the missing field's enum constant picks the message; compareTo
    			// returning 0 is a plain equality test, and any name not listed here falls back to
    			// the entity-ID message.
    			String missingField = ((MissingSamlMetadataException) e).getMissingField().name();
    			if(missingField.compareTo("ARTIFACT_RESOLUTION_SERVICE") == 0) {
    				message = Util.getString("SAMLMetadataMissingArtifactResolutionServiceError");    				
    			} else if(missingField.compareTo("ENCRYPTION_KEY") == 0) {
    				message = Util.getString("SAMLMetadataMissingEncryptionKeyError");
    			} else if(missingField.compareTo("SIGNING_KEY") == 0) {
    				message = Util.getString("SAMLMetadataMissingSigningKeyError");
    			} else {
    				message = Util.getString("SAMLMetadataMissingEntitiyIDError");
    			}
    		}
    	    logger.error(Util.getNonLocalizedString("AddSAMLAuthenticatorFailed", message));
    	    // Reports through the shared FlexFaultHandler.instance() rather than this bean's
    	    // faultHandler field, and attaches the original exception.
    	    FlexFaultHandler.instance().systemError(Util.getString("AddSAMLAuthenticatorFailed", message), e);
    	}
    }

    public String getSelectedBrokerId() {
        return selectedBrokerId;
    }

    public void setSelectedBrokerId(String selectedBrokerId) {
        this.selectedBrokerId = selectedBrokerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSamlMetadataUrl() {
        return samlMetadataUrl;
    }

    public void setSamlMetadataUrl(String url) {
        this.samlMetadataUrl = url;
    }
            
    public String getSamlAdminUrl() {
        return samlAdminUrl;
    }

    public void setSamlAdminUrl(String url) {
        this.samlAdminUrl = url;
    }
                               
    public int getSamlTimeout() {
        return samlTimeout;
    }

    public void setSamlTimeout(int timeout) {
        this.samlTimeout = timeout;
    }
     
    public boolean isSslCertThumbprintAccepted(){
    	return sslCertThumbprintAccepted;
    }
    
    public void setSslCertThumbprintAccepted(boolean sslCertThumbprintAccepted){
    	this.sslCertThumbprintAccepted = sslCertThumbprintAccepted;
    }

    public String getSslCertThumbprint(){
    	return sslCertThumbprint;
    }
    
    public void setSslCertThumbprint(String sslCertThumbprint){
    	this.sslCertThumbprint = sslCertThumbprint;
    }
    
    public String getSslCertThumbprintAlgorithm(){
    	return sslCertThumbprintAlgorithm;
    }
    
    public void setSslCertThumbprintAlgorithm(String sslCertThumbprintAlgorithm){
    	this.sslCertThumbprintAlgorithm = sslCertThumbprintAlgorithm;
    }

    public boolean isArtifactResolutionRequired() {
        return artifactResolutionRequired;
    }

    public void setArtifactResolutionRequired(boolean value) {
        this.artifactResolutionRequired = value;
    }

}
