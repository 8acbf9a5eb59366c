package com.vmware.vdi.admin.be;

import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.Admin.VcConfigEntry;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.VCConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.CertValidationInfo;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.ConnectionManager;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.ssl.CertContext;
import com.vmware.vdi.ssl.InvalidCertificateException;
import com.vmware.vdi.ssl.MismatchedThumbprintException;
import com.vmware.vdi.ssl.NoTrustedThumbprintException;
import com.vmware.vdi.svisupport.SVIConnection;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import lombok.SneakyThrows;

import org.apache.axis.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class VCManager {
	
	static final Logger log = Logger.getLogger(VCManager.class);
	
	private static AdminEventLogger adminEventLogger = new AdminEventLogger();
	
	private Set replicaFolderNames = new HashSet();
	
	/**
	 * Update a VC by ID.
	 */
	@SneakyThrows
	public VC updateVC(VDIContext context, String vcId, String url, int port, boolean useSSL, String userName, String password, String description, String displayName,
			int createRampFactor, int deleteRampFactor, int sviCreateRampFactor, int allRefitRampFactor, VC.SviType sviType, String sviUrl, int sviPort,
			boolean useSviSSL, String sviUsername, String sviPassword,
			boolean cbrcEnable, int cbrcRequiredCacheSize, List hosts,
			boolean hostThumbprintOverride, String thumbprint, String thumbprintAlgorithm, boolean svdFlag, 
			String sviThumbprint, String sviThumbprintAlgorithm, boolean sviHostThumbprintOverride) {
		String uniqueId = null;
		try {
			//Must have global config permission
			PermissionManager.getInstance().checkForGlobalPrivilege(context, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
			Util.info(log, context, "InfoVCModifying", url);
			
			// A fresh CertContainer on the thread-local context records the certificate seen by
			// connections made on this thread. generateValidatedThumbprint reads it back once
			// validation is done.
			CertContext certContext = CertContext.getThreadLocal();
			CertContext.CertContainer certContainer = new CertContext.CertContainer();
			certContext.setCertContainer(certContainer);
				
			if (hostThumbprintOverride) {
				applyThumbprintOverride(certContext, thumbprint, thumbprintAlgorithm);
			}

			VC vc = (VC) AdamVCManager.getInstance().getById(context, vcId);
			
			String vcUrl = VC.getURLFromComponents(url, port, useSSL);
			String sviFullUrl = SVIConnection.getURL(sviUrl, sviPort, useSviSSL);
			// Display name null is compared as "". The SVI and CBRC settings are checked
			// separately below, so disabled SVI or disabled CBRC ignore their detail fields.
			boolean mustUpdate =
				vc == null
					|| !vc.getUrl().equalsIgnoreCase(vcUrl)
					|| !vc.getUserName().equalsIgnoreCase(userName)
					|| !vc.getPassword().equalsIgnoreCase(password)
					|| !vc.getDescription().equalsIgnoreCase(description)
					|| !(vc.getDisplayName() == null ? "" : vc.getDisplayName()).equalsIgnoreCase(displayName)
					|| vc.getCreateDampFactor() != createRampFactor
					|| vc.getDeleteDampFactor() != deleteRampFactor
					|| vc.getSviCreateDampFactor() != sviCreateRampFactor
					|| vc.getAllRefitDampFactor() != allRefitRampFactor
					|| vc.getSviType()!= sviType;
			
			// Update SVI settings
			if(!mustUpdate && sviType != VC.SviType.DISABLED) {
				mustUpdate = !(vc.getSviURL().equalsIgnoreCase(sviFullUrl) && vc.getSviUsername().equalsIgnoreCase(sviUsername) && vc.getSviPassword().equalsIgnoreCase(sviPassword));
			}
			if(!mustUpdate) {
				// The cache size only counts when CBRC is enabled in the new settings.
				mustUpdate = (vc.isCBRCEnable() != cbrcEnable) || ( cbrcEnable && (vc.getCBRCRequiredCacheSize() != cbrcRequiredCacheSize) );
				
				if(!mustUpdate) {
					mustUpdate = (vc.isSeSparseReclamationEnable() != svdFlag);
				}
			}
			
			// If nothing changed, only the host list is synced. The stored VC is returned and no
			// events are sent.
			if (!mustUpdate) {
				syncHypervisorHosts(context, vc, hosts);
				return vc;
			}
			
			uniqueId = getUniqueId(url, port, useSSL, userName, password);
			
			validateVCSettings(context, vcId, url, userName, uniqueId);
			
			// The thread-local context is dropped before the SVI work so the VC thumbprint
			// override cannot apply to SVI connections. The local certContainer reference still
			// holds what the VC validation captured.
			CertContext.removeThreadLocal();
			String generatedThumbprint = certContainer.generateValidatedThumbprint();
			
			String vcConfigId = vc.getSviVcConfigId();
			String sviUrlNew = null;
			
			if (sviType != VC.SviType.DISABLED) {
				sviUrlNew = SVIConnection.getURL(sviUrl, sviPort, useSviSSL);
				
				if (sviHostThumbprintOverride) {
					certContext = CertContext.getThreadLocal();
					applyThumbprintOverride(certContext, sviThumbprint, sviThumbprintAlgorithm);
					testSviConnection(sviUrlNew, sviUsername, sviPassword);
				}
			}
			
			
			// An SVI config entry is looked up or created only when none is recorded or the SVI
			// host differs from the stored one.
			if (sviType != VC.SviType.DISABLED && (vcConfigId == null || !NetworkAddressUtil.compareHostsByNormalizedString(sviUrl, vc.getSviServerName()))) {
				SVIConnection sviConn =
					new SVIConnection(sviUrlNew, sviUsername, sviPassword);
				SviServiceAdmin sviAdmin = sviConn.getSviServiceAdmin();
				if (vcConfigId != null) {
					VcConfigEntry currentVcConfig = null;
					for (VcConfigEntry vcConfig : sviAdmin.enumerateVcConfigEntries()) {
						if (vcConfig.getId().equals(vcConfigId)) {
							currentVcConfig = vcConfig;
							break;
						}
					}
					
					// A recorded config id that the SVI server no longer lists is a validation
					// error (3004), not a silent re-create.
					if (currentVcConfig == null) {
						throw new AdminValidationException(3004);
					}
				} else {
					vcConfigId =
						addSviVcConfig(url, port, useSSL, userName, password, generatedThumbprint, sviAdmin);
				}
			}
			
			
			// Turning SVI off clears the config id and thumbprint. The override flag is set to
			// true with a null thumbprint.
			if (sviType == VC.SviType.DISABLED && vc.isUseSVI()) {
				// disabling svi
				vcConfigId = null;
				sviHostThumbprintOverride = true;
				sviThumbprint = null;
				sviThumbprintAlgorithm = null;
			}
			
			VC newVC =
				new VC(vcId, description, displayName, vc.getDisabled(), VC.getURLFromComponents(url, port, useSSL), userName, password, 
						createRampFactor,
						deleteRampFactor, 
						sviCreateRampFactor, 
						allRefitRampFactor,
						uniqueId, 
						sviType, 
						SVIConnection.getURL(sviUrl, sviPort, useSviSSL), 
						sviUsername, 
						sviPassword, 
						vcConfigId, 
						cbrcEnable, 
						cbrcRequiredCacheSize, 
						hostThumbprintOverride, 
						thumbprint, 
						thumbprintAlgorithm, 
						sviHostThumbprintOverride,
						sviThumbprint,
						sviThumbprintAlgorithm,
						svdFlag);
			
			// This tests the stored config id, not the local one. A config entry created just
			// above is therefore not updated again here.
			if (sviType != VC.SviType.DISABLED && vc.getSviVcConfigId() != null) {
				SVIConnection sviConn =
					new SVIConnection(newVC);
				SviServiceAdmin sviAdmin = sviConn.getSviServiceAdmin();
				VcConfigEntry currentConfigEntry = null;
				for (VcConfigEntry vcConfig : sviAdmin.enumerateVcConfigEntries()) {
					if (vcConfig.getId().equals(vcConfigId)) {
						currentConfigEntry = vcConfig;
						break;
					}
				}
				
				// The SVI entry is rewritten only when the override is set or the credentials, VC
				// endpoint or SVI host changed. Otherwise the SVI server is left as it is.
				if (currentConfigEntry != null
						&& (hostThumbprintOverride
								|| (!userName.equals(vc.getUserName()) ||
										!password.equals(vc.getPassword())) ||
										 !VC.getURLFromComponents(url, port, useSSL).equalsIgnoreCase(vc.getUrl())
										 || !NetworkAddressUtil.compareHostsByNormalizedString(sviUrl, vc.getSviServerName()))) {
					currentConfigEntry.setLogonUser(userName);
					currentConfigEntry.setLogonPassword(password);
					currentConfigEntry.setVcServiceEndPoint(VC.getURLFromComponents(url, port, useSSL));
					// An empty captured thumbprint leaves the entry's certificate settings
					// unchanged.
					if (!StringUtils.isEmpty(generatedThumbprint)) {
						currentConfigEntry.setCertificateThumbprint(generatedThumbprint);
						currentConfigEntry.setValidateCertificate(true);
					}
					sviAdmin.updateVcConfig(currentConfigEntry);
				}
			}
			
			// Hosts are synced before the new VC is written to the store.
			syncHypervisorHosts(context, newVC, hosts);
			AdamVCManager.getInstance().update(context, newVC);
			log.debug("VC reconfigured: " + newVC.getServerName());
			// One ADMIN_VC_EDITED event is sent per changed field. The two ramp-factor field names
			// are replaced by their localized strings.
			Map diffSettings = diffSettings(vc, newVC);
			for (Iterator i = diffSettings.keySet().iterator(); i.hasNext(); ) {
				String field = (String) i.next();
				Event event = adminEventLogger.create(EventType.ADMIN_VC_EDITED, context.getUserContext());
				adminEventLogger.addVCInfo(event, newVC);
				adminEventLogger.addChangeInfo(event,
						AdminEventLogger.ChangeType.MODIFY,
						StringUtils.isEmpty(field) ? field
								: field.equals("createRampFactor") || field.equals("deleteRampFactor") ? Util.getString(field, null)
										: field, (String) diffSettings.get(field));
				adminEventLogger.send(event);
			}
			return newVC;
		} finally {
			// This clears the thread-local certificate context on every exit path, including
			// failed validation.
			CertContext.removeThreadLocal();
		}
	}


	private static void applyThumbprintOverride(
			CertContext certContext,
			String thumbprint,
			String thumbprintAlgorithm) {
		// thumbprintAlgorithm must name a Thumbprint.Algorithm constant, or the override cannot be
		// built.
		certContext.setThumbprintOverride(
			new Thumbprint(
				Thumbprint.Algorithm.valueOf(thumbprintAlgorithm), thumbprint));
	}
	
	
	/**
	 * Validate VC server certificate
	 */
	@SneakyThrows
	public CertValidationInfo validateVCCert(String url, int port, String userName, String password) {
		CertValidationInfo certValidationInfo = new CertValidationInfo();
		Connection4 connection = null;
		try {
			connection = ConnectionManager.getInstance().getConnection4(userName, password,
					url, port, true);
			certValidationInfo.setCertValid(true);
		} catch (VCServerException e) {
			// Certificate problems arrive nested as VCServerException, then AxisFault, then
			// SSLHandshakeException, then the certificate exception. Any other shape is rethrown
			// unchanged.
			Throwable cause = e.getCause();
			if (!(cause instanceof AxisFault)) {
				throw e;
			}
			cause = cause.getCause();
			InvalidCertificateException invalidCert = null;
			if (cause instanceof SSLHandshakeException) {
				cause = cause.getCause();
				if (cause instanceof InvalidCertificateException) {
					invalidCert = (InvalidCertificateException) cause;
				} else if (cause instanceof MismatchedThumbprintException) {
					MismatchedThumbprintException ex = (MismatchedThumbprintException) cause;
					invalidCert = ex.getCause();
					certValidationInfo.setCanAcceptThumbprint(true);
				} else if (cause instanceof NoTrustedThumbprintException) {
					NoTrustedThumbprintException ex = (NoTrustedThumbprintException) cause;
					invalidCert = ex.getCause();
					certValidationInfo.setCanAcceptThumbprint(true);
				}
			}
			if (invalidCert == null)
				throw e;
			
			certValidationInfo.setCertValid(false);
			certValidationInfo.update(invalidCert);
		} finally {
				// Disconnect failures are swallowed so they do not hide the validation result or
				// the original exception.
				try {
					if (connection != null) 
						connection.disconnect();
				} catch (VCConnectionFailedException ex) {
					// Do nothing.
				}
		}
		
		return certValidationInfo;
	}
	
	@SneakyThrows
	public CertValidationInfo validateSVICert(String url, String username, String password) {
		CertValidationInfo certValidationInfo = new CertValidationInfo();
		try {
			// A new container is needed so the certificate from this test connection is captured.
			// The finally block removes it again.
			CertContext.getThreadLocal().setCertContainer(new CertContext.CertContainer());
			new SVIConnection(url, username, password).testConnection();
			certValidationInfo.setCertValid(true);
		} catch (RemoteException e) {
			// Here the AxisFault is the thrown exception itself, so unwrapping starts one level
			// higher than in validateVCCert.
			if (!(e instanceof AxisFault)) {
				throw e;
			}
			Throwable cause = e.getCause();
			InvalidCertificateException invalidCert = null;
			if (cause instanceof SSLHandshakeException) {
				 cause = cause.getCause();
				if (cause instanceof InvalidCertificateException) {
					invalidCert = (InvalidCertificateException) cause;
				} else if (cause instanceof MismatchedThumbprintException) {
					MismatchedThumbprintException ex = (MismatchedThumbprintException) cause;
					invalidCert = ex.getCause();
					certValidationInfo.setCanAcceptThumbprint(true);
				} else if (cause instanceof NoTrustedThumbprintException) {
					NoTrustedThumbprintException ex = (NoTrustedThumbprintException) cause;
					invalidCert = ex.getCause();
					certValidationInfo.setCanAcceptThumbprint(true);
				}
			}
			if (invalidCert == null)
				throw e;
			
			certValidationInfo.setCertValid(false);
			certValidationInfo.update(invalidCert);
		} finally {
			CertContext.removeThreadLocal();
		}
		
		return certValidationInfo;
	}

	/**
	 * Validate VC connection
	 */
	@SneakyThrows
	public void validateVCConnection(String url, int port, String userName, String password) {
		Connection4 connection = null;
		try {
			connection = ConnectionManager.getInstance().getConnection4(userName, password, url, port, true);
		} catch (VCServerException e) {
			String errMsg = String.format("VC connection failed for vc %s", url);
			log.debug(errMsg);
			throw e;
		}
		finally {
			try {
				if (connection != null)
					connection.disconnect();
				
			}catch (VCConnectionFailedException ex) {
				// Do nothing.
			}
		}
	}
	
	/**
	 * Validate VC certificate
	 * 
	 * @param url
	 * @param port
	 */
	@SneakyThrows
	public void validateVCCertificate(String url, int port) {
		try {
			ConnectionManager.getInstance().validateSSLConnection(url, port);
		} catch (VCServerException e) {
			String errMsg = String.format("VC connection failed for vc %s", url);
			log.debug(errMsg);
			throw e;
		}
	}

	/**
	 * Tests if we can connect to the Svi
	 * 
	 * @param url
	 * @param userName
	 * @param password
	 */
	@SneakyThrows
	private static void testSviConnection(
			String url,
			String userName,
			String password) {
		
		// call test connection to check connection status to svi
		try {
			(new SVIConnection(url, userName, password)).testConnection();
		} 
		catch (Exception e) {
			String errMsg = String.format("SVI connection failed for SVI %s", url);
			log.debug(errMsg);
			throw e;
		} 
		finally {
			// Removing the context here means an SVI thumbprint override set by the caller applies
			// only to this one test connection.
			CertContext.removeThreadLocal();
		}
	}
	
	/**
	 * Update the certificate thumbprint of the specified VC.
	 * Thumbprint must be valid in order for this operation to succeed.
	 * 
	 * @param context
	 * @param vcId
	 * @param thumbprint
	 * @param thumbprintAlgorithm
	 */
	@SneakyThrows
	public void updateVCCertThumbprint(VDIContext context, String vcId, String thumbprint, String thumbprintAlgorithm) {
		String sviVcConfigId = null;
		try {
			//Must have global config permission
			PermissionManager.getInstance().checkForGlobalPrivilege(context, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
			VC vc = (VC) AdamVCManager.getInstance().getById(context, vcId);
			if (vc == null) {
				String errMsg = String.format("Not found vc for id=%s", vcId);
				log.debug(errMsg);
				throw new ADAMServerException(2101, errMsg);
			}
			Util.info(log, context, "InfoVCModifying", vc.getServerName());
			
			// validate thumbprint and retrieve certificate info
			CertContext certContext = CertContext.getThreadLocal();
			CertContext.CertContainer certContainer = new CertContext.CertContainer();
			certContext.setCertContainer(certContainer);

			// The given thumbprint is applied before connecting, so validation succeeds only if it
			// matches the VC certificate.
			applyThumbprintOverride(certContext, thumbprint, thumbprintAlgorithm);

			validateVCCertificate(vc.getServerName(), vc.getPort());
			CertContext.removeThreadLocal();

			String generatedThumbprint = certContainer.generateValidatedThumbprint();
			
			sviVcConfigId = vc.getSviVcConfigId();

			if (vc.getSviType() != VC.SviType.DISABLED) {
				
				// SVI failures are ignored so the VC certificate can be accepted while the SVI
				// certificate is still unaccepted or the SVI server is down. In that case the SVI
				// side is not updated.
				boolean sviConnected = false;
				try {
					SVIConnection sviConn = new SVIConnection(vc);
					sviConn.testConnection();

					sviConnected = true;
				} catch (Exception e) {
					if (log.isDebugEnabled()) {
						log.debug("SVI cert not accepted yet or SVI server down. Ignore this and try accepting the VC cert", e);
					}
				}

				if (sviConnected) {
					if (sviVcConfigId == null) {
						String sviUrl = SVIConnection.getURL(vc.getSviServerName(), vc.getSviPort(), vc.getUseSviSSL());
						SVIConnection sviConn =	new SVIConnection(sviUrl, vc.getSviUsername(), vc.getSviPassword());
						SviServiceAdmin sviAdmin = sviConn.getSviServiceAdmin();

						addSviVcConfig(vc.getServerName(), vc.getPort(), vc.getUseSSL(), vc.getUserName(), vc.getPassword(), generatedThumbprint, sviAdmin);						
					} else {
						updateSviThumbprint(vc, generatedThumbprint);
					}
				}
			}
			
			
			// The thumbprint is stored only after VC validation passed. SVI problems do not block
			// storing it.
			AdamVCManager.getInstance().updateVCSSLCertThumbprint(context, vcId, thumbprint, thumbprintAlgorithm);

			log.debug("VC reconfigured: " + vc.getServerName());

		} finally {
				CertContext.removeThreadLocal();
		}
	}

	/**
	 * Update the certificate thumbprint of the specified Svi.
	 * Thumbprint must be valid in order for this operation to succeed.
	 * 
	 * @param context
	 * @param vcId
	 * @param thumbprint
	 * @param thumbprintAlgorithm
	 */
	@SneakyThrows
	public void updateSVICertThumbprint(VDIContext context, String vcId, String thumbprint, String thumbprintAlgorithm) {
		try {
			//Must have global config permission
			PermissionManager.getInstance().checkForGlobalPrivilege(context, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
			VC vc = (VC) AdamVCManager.getInstance().getById(context, vcId);
			if (vc == null) {
				String errMsg = String.format("Not found vc for id=%s", vcId);
				log.debug(errMsg);
				throw new ADAMServerException(2101, errMsg);
			}
			Util.info(log, context, "InfoVCModifying", vc.getServerName());
			
			String vcCertThumbprint = null;
			try {
				/*
				 * Validate the connection to VC first, so that the validated
				 * VC certificate thumbprint can be captured. Failures are ignored.
				 */
				CertContext certContext = CertContext.getThreadLocal();
				// This captures the VC certificate thumbprint so SVI can be told about it. Any VC
				// failure leaves vcCertThumbprint null.
				CertContext.CertContainer certContainer = new CertContext.CertContainer();
				certContext.setCertContainer(certContainer);

				validateVCConnection(vc.getServerName(), vc.getPort(), vc.getUserName(), vc.getPassword());
				vcCertThumbprint = certContainer.generateValidatedThumbprint();
			} catch (Exception e) {
				if (log.isDebugEnabled()) {					
					log.debug("VC cert not accepted yet or vc server down. Ignore this and try accepting the SVI cert", e);
				}
			}
			finally {
				// The VC context is removed before the SVI override is applied, so the two
				// certificates never share one context.
				CertContext.removeThreadLocal();
			}
			
			if (vc.getSviType() != VC.SviType.DISABLED) {
				CertContext sviCert = CertContext.getThreadLocal();
				applyThumbprintOverride(sviCert, thumbprint, thumbprintAlgorithm);
				
				String sviUrl = SVIConnection.getURL(vc.getSviServerName(), vc.getSviPort(), vc.getUseSviSSL());
				// Unlike the VC side, an SVI connection failure propagates and the thumbprint is
				// not stored. With SVI disabled, it is stored without any connection test.
				testSviConnection(sviUrl, vc.getSviUsername(), vc.getSviPassword());
				
				// SVI's copy of the VC thumbprint is refreshed only when a VC connection actually
				// validated.
				if (vcCertThumbprint !=  null) {
					log.debug("valid or accepted certificate to VC found");
					updateSviThumbprint(vc, vcCertThumbprint);	
				}
				
				
			}
			
			AdamVCManager.getInstance().updateSVISSLCertThumbprint(context, vcId, thumbprint, thumbprintAlgorithm);

			log.debug("VC reconfigured: " + vc.getServerName());
		} finally {
			CertContext.removeThreadLocal();
		}
	}

	@SneakyThrows
	private static void updateSviThumbprint(VC vc, String generatedThumbprint) {
		//
		// check if we already have a config entry
		//
		SVIConnection sviConn =	new SVIConnection(vc);
		SviServiceAdmin sviAdmin = sviConn.getSviServiceAdmin(); 
		String vcConfigId = vc.getSviVcConfigId();
		
		VcConfigEntry currentConfigEntry = null;
		for (VcConfigEntry vcConfig: sviAdmin.enumerateVcConfigEntries()) {
			if (vcConfig.getId().equals(vcConfigId)) {
				currentConfigEntry = vcConfig;
				break;
			}
		}
		
		// A missing entry is an error only while SVI is in use. Otherwise the update is still sent
		// for the stored id.
		if (currentConfigEntry == null && vc.isUseSVI()) {
			throw new AdminValidationException(3004);
		}
		// update svi thumbprint
		sviAdmin.updateCertificateThumbprints(new String[]{vcConfigId}, new String[]{generatedThumbprint});
	}
}
