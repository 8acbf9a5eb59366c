/*
 * Converts SAML authenticator objects to and from directory attributes under the SAML
 * authenticator base DN, through one eagerly created shared instance. The SSL certificate
 * thumbprint and its algorithm are written only when the thumbprint is accepted, and on reading,
 * their joint presence sets the accepted flag. updateSSLCertThumbprint replaces just those two
 * attributes by id.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SAMLAuthenticator;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class AdamSAMLAuthenticatorManager extends
		AdamEntityManager<SAMLAuthenticator> {
	private static AdamSAMLAuthenticatorManager instance = new AdamSAMLAuthenticatorManager();

	public static AdamSAMLAuthenticatorManager getInstance() {
		return instance;
	}

	private AdamSAMLAuthenticatorManager() {
	}

	@Override
	protected String getEntityId(SAMLAuthenticator se) {
		return se.getId();
	}

	@Override
	protected List<String> getObjectClass() {
		return Utility.makeStringList("pae-SAMLAuthenticator");
	}

	@Override
	protected String getRootDir(VDIContext param) {
		return param.getSAMLAuthenticatorBaseDN();
	}

	@Override
	protected Attributes serialize(SAMLAuthenticator object) {
		Attributes attr = new BasicAttributes(true);
		addAttribute(attr, "pae-SAMLLabel", object.getLabel());
		addAttribute(attr, "Description", object.getDescription());
		addAttribute(attr, "pae-SAMLMetadataUrl", object.getMetadataURL());
		addAttribute(attr, "pae-SAMLAdminUrl", object.getAdminURL());
		// Leaving both attributes out when the thumbprint is not accepted is what makes
		// deserialize report it as not accepted.
		if (object.isSslCertThumbprintAccepted()) {
			addAttribute(attr, "pae-SAMLSslCertThumbprint", object.getSslCertThumbprint());
			addAttribute(attr, "pae-SAMLSslCertThumbprintAlgorithm", object.getSslCertThumbprintAlgorithm());
		}
		addAttribute(attr, "pae-SAMLTimeout", object.getTimeout());
		addAttribute(attr, "pae-SAMLRequireArtifactResolution", object.isArtifactResolutionRequired());
		return attr;
	}

	@Override
	protected SAMLAuthenticator deserialize(Attributes attr)
			throws ADAMServerException {
		String id = getAttribute(attr, "CN", "");
		String label = getAttribute(attr, "pae-SAMLLabel", "");
		String description = getAttribute(attr, "Description", "");
		String metadataUrl = getAttribute(attr, "pae-SAMLMetadataUrl", "");
		String adminURL = getAttribute(attr, "pae-SAMLAdminUrl", "");
		// Unlike the text reads above, these two pass no fallback, and the acceptance test below
		// needs both values to be non-null.
		String sslCertThumbprint = getAttribute(attr, "pae-SAMLSslCertThumbprint");
		String sslCertThumbprintAlgorithm = getAttribute(attr, "pae-SAMLSslCertThumbprintAlgorithm");
		List<String> configDnsOf = getListAttr(attr, "pae-SAMLConfigDNOf");
		int timeout = getIntAttr(attr, "pae-SAMLTimeout");
		// Passes true as the fallback for this flag.
		boolean artifactResolutionRequired =  getBoolAttr(attr, "pae-SAMLRequireArtifactResolution", true);
		// The thumbprint-accepted flag is not stored: as for a manager (AdamVCManager), a stored
		// thumbprint with its algorithm is the accepted one.
		SAMLAuthenticator samlAuth = new SAMLAuthenticator(id, label, description, metadataUrl, adminURL,
			sslCertThumbprint != null && sslCertThumbprintAlgorithm != null, sslCertThumbprint,
			sslCertThumbprintAlgorithm, configDnsOf, timeout, artifactResolutionRequired);
		return samlAuth;
	}

	/**
	 * Writes only the thumbprint and algorithm for the authenticator with this id; once both are
	 * stored, the next read marks the thumbprint as accepted.
	 */
	public void updateSSLCertThumbprint(VDIContext context,
			String id, String thumbprint, String algorithm) throws ADAMServerException {
		Attributes attrs = new BasicAttributes(true);
		addAttribute(attrs, "pae-SAMLSslCertThumbprint", thumbprint);
		addAttribute(attrs, "pae-SAMLSslCertThumbprintAlgorithm", algorithm);
		replace(context, id, attrs);
	}
}
