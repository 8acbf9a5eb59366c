package com.vmware.vdi.admin.be.service;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SVIDesktopInfo;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.ValidationResult;
import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.license.LicenseCheckResultCode;
import com.vmware.vdi.common.winauth.license.WinAuthLicenseUtils;
import com.vmware.vdi.coreadmin.vccache.CachedDatastore;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.StringMessageDelegate;
import com.vmware.vdi.messagesecurity.WrappedMessageSecurityHandler;
import com.vmware.vdi.vmnameparser.VmNameTemplateException;
import com.vmware.vdi.vmnameparser.VmNameTemplateParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

@MfwService(
	Name = "AdminBackendService",
	Desc = "Admin Backend Helper Service",
	JavaPackage = "com.vmware.vdi.admin.be.service",
	CppNamespace = "admin_be",
	CsNamespace = "cs_admin_be")
public class AdminBackendService extends AnnotatedService implements LegacyOperations {
	private static Logger logger = Logger.getLogger(AdminBackendService.class);

	private final AdamFolderManager adamFolderManager = AdamFolderManager.getInstance();
	private final ADAMConnectionBrokerManager connectionBrokerManager = ADAMConnectionBrokerManager.Factory.getInstance();
	private final AdamVCManager adamVCManager = AdamVCManager.getInstance();
	private final VCManager vcManager = VCManager.getInstance();
	private final DesktopManager desktopManager = DesktopManager.getInstance();
	private final SessionManager sessionManager = SessionManager.getInstance();

	private AdminEventLogger eventLogger = new AdminEventLogger();

	/**
	 * Adds or removes pool entitlements according to the "add" flag. The entitlementBag maps each
	 * pool id to a bag of "sid" items. All pools are validated first and written only after that,
	 * so a validation failure leaves the directory untouched.
	 */
	private boolean updateEntitlements(VDIContext context, PropertyBag parameterBag, PropertyBag returnBag) {
		boolean isAdd = parameterBag.getBool("add", false);
		PropertyBag entitlementBag = parameterBag.getBag("entitlementBag");
		int nSids = 0;

		Map<String, List<String>> entitlementMap = new HashMap<String, List<String>>();

		try {
			if (entitlementBag != null) {
				// entitlementBag should be a bag of poolIds. Each pool Id->another bag with sid as
				// the property. So, enumerate those pools.
				for (PropertyItem pool : entitlementBag.elements) {
					String poolId = pool.name;
					PropertyBag sidBag = entitlementBag.getBag(poolId);
					List<String> sidList = new ArrayList<String>();

					if (sidBag != null) {
						for (PropertyItem item : sidBag.elements) {
							if ("sid".equalsIgnoreCase(item.name)) {
								sidList.add(item.value);
								nSids++;
							}
						}
					}

					// Every pool listed must carry at least one "sid" item. Otherwise the whole
					// request fails before anything is written.
					if (sidList.size() == 0) {
						returnBag.setError("No SIDs provided for pool: " + poolId);
						return false;
					}

					//verify sids
					List principals;

					try {
						principals = AdamUserManager.getInstance().getPrincipalsByIds(context, sidList);
					} catch (ADAMObjectNotFoundException ex) {
						throw new InvalidSidException("Could not get list of principals: " + ex.getMessage());
					}

					List sidres;

					if ((sidres = com.vmware.vdi.admin.be.common.Util.getPrincipalIds(principals)) != null) {
						// Fewer resolved principals than requested SIDs means some SIDs are
						// unknown. The unresolved ones are left in sidList and reported together
						// in one error.
						if (sidres.size() < sidList.size()) {
							sidList.removeAll(sidres);
							throw new InvalidSidException(sidList);
						}
					}

					/* Removing a user who has an active vdm session is not allowed. Adding a user who has active vdm session should be allowed.
					 */
					if (!isAdd) {
						for (String sid : sidList) {
							try {
								//check on whether the user has an active view session
								List sessionList;
								if ((sessionList = this.sessionManager.getActiveSessionsForSIDinDesktop(sid, poolId, context)) != null) {
									if (sessionList.size() > 0) {
										returnBag.setError("User with sid " + sid + " has an active View Session on Pool " + poolId + ". Entitlement cannot be removed until this session is terminated.");
										return false;
									}
								}
							}
							catch (SessionReportingException ex) {
								returnBag.setError("Error getting session information: " + ex.getMessage());
								logger.debug("Error getting session information: " + ex.getMessage(), ex);
								return false;
							}
							catch (ADAMServerException ex) {
								returnBag.setError("Error getting session information: " + ex.getMessage());
								logger.debug("Error getting session information: " + ex.getMessage(), ex);
								return false;
							}
						}
					}

					entitlementMap.put(poolId, sidList);
				}
			}
		} catch (InvalidSidException se) {
			returnBag.setError(se.getMessage());
			return false;
		}

		// We can add an empty entitlement bag.
		int nEntitlementsUpdated = 0;
		// An empty or missing entitlementBag is accepted for add and reports 0 entitlements added.
		// Removal rejects it below.
		if (isAdd) {

			try {
				for (String poolId : entitlementMap.keySet()) {
					Desktop desktop = this.desktopManager.getDesktopById(context, poolId);
					int oldSids = desktop.getUserSidDNs().size();
					List<String> userSids = entitlementMap.get(poolId);
					this.desktopManager.addDesktopEntitlement(context, poolId, userSids);
					Desktop finalDesktop = this.desktopManager.getDesktopById(context, poolId);
					int newSids = finalDesktop.getUserSidDNs().size();

					// This counts entitlements actually gained by re-reading the pool after the
					// add. SIDs that were already entitled add nothing, so the result can be less
					// than nSids.
					nEntitlementsUpdated = nEntitlementsUpdated + (newSids - oldSids);

				}
			} catch (ADAMServerException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Unable to add entitlement (" + nEntitlementsUpdated + " of " + nSids + " entitlements added): ", e);
				}
				returnBag.setError("Unable to add entitlement (" + +nEntitlementsUpdated + " of " + nSids + " entitlements added): " + e.getMessage());
			} catch (DirectoryQueryException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Unable to add entitlement (" + nEntitlementsUpdated + " of " + nSids + " entitlements added): ", e);
				}
				returnBag.setError("Unable to add entitlement (" + +nEntitlementsUpdated + " of " + nSids + " entitlements added): " + e.getMessage());
			}

			returnBag.setInt("entitlementsAdded", nEntitlementsUpdated);
		} else {
			if (nSids == 0) {
				returnBag.setError("This operation would not remove any entitlements.");
				return false;
			}

			// Unless forceRemove is true, the removal is refused when the SIDs being removed are
			// at least the total entitlement count across all pools. For example, with 3
			// entitlements in the environment, removing 3 SIDs is refused and removing 2 is
			// allowed. If the count lookup fails, countEntitlements returns 0, so this check
			// refuses every removal that isn't forced.
			if (!parameterBag.getBool("forceRemove", false)) {
				// We will not allow the last entitlement to be removed unless the forceRemove is set
				int nEntitlementsInEnvironment = countEntitlements(context);
				if (nEntitlementsInEnvironment <= nSids) {
					returnBag.setError("This operation would remove all entitlements in your environment. If you are sure you wish to do this, re-run this cmdlet with the forceRemove parameter set to true.");
					return false;
				}
			}

			try {
				for (String poolId : entitlementMap.keySet()) {
					Desktop desktop = this.desktopManager.getDesktopById(context, poolId);
					int oldSids = desktop.getUserSidDNs().size();

					List<String> userSids = entitlementMap.get(poolId);
					this.desktopManager.removedDesktopEntitlement(context, poolId, userSids);
					Desktop finalDesktop = this.desktopManager.getDesktopById(context, poolId);
					int newSids = finalDesktop.getUserSidDNs().size();

					// Here newSids is at most oldSids, so subtracting the difference adds the
					// number actually removed. For example, going from 5 to 3 SIDs adds 2. SIDs
					// that weren't entitled don't count.
					nEntitlementsUpdated = nEntitlementsUpdated - (newSids - oldSids);
				}
			} catch (ADAMServerException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Unable to remove entitlement (" + nEntitlementsUpdated + " of " + nSids + " entitlements removed): ", e);
				}
				returnBag.setError("Unable to remove entitlement (" + nEntitlementsUpdated + " of " + nSids + " entitlements removed): " + e.getMessage());
			}
			returnBag.setInt("entitlementsRemoved", nEntitlementsUpdated);
		}

		return true;
	}

	/**
	 * Stores a new license key. A missing key, a malformed key or a rejected key is reported
	 * either by throwing or through returnBag with a false return.
	 */
	private boolean addLicense(VDIContext context, PropertyBag parameterBag, PropertyBag returnBag) {
		// Add a new License key.
		String key = null;
		if ((key = parameterBag.get("key", null)) != null) {
			// The event type starts as failure and switches to success only after the check
			// passes. Because of that, the finally block logs a failure event for every early
			// return or exception, including an invalid length.
			EventType evType = EventType.ADMIN_ADD_LICENSE_FAILED;
			try {
				// A key must be exactly 29 characters; anything else is rejected before the
				// license check is called.
				if (key.length() != 29) {
					throw new AdminBackendServiceException("License key, " + key + " is invalid.");
				}
				LicenseCheckResultCode code = null;
				if ((code = WinAuthLicenseUtils.checkLicense(key).getResultCode()) != LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS) {
					returnBag.setError(code == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL ? "Your View license has expired"
						: code == LicenseCheckResultCode.LICENSECHECK_RESULT_FAILURE ? "Failure in checking your View license"
						: code == LicenseCheckResultCode.LICENSECHECK_RESULT_NONE_FOUND ? "No View license found"
						: "License check failed, unknown error (" + code + "). Your license may be invalid.");
					return false;
				}
				evType = EventType.ADMIN_ADD_LICENSE;
				WinAuthLicenseUtils.setLicenseKey(context.getDirContext(), "DC=vdi,DC=vmware,DC=int", key);
			} catch (WinAuthCodifiedException e) {
				throw new AdminBackendServiceException("License key, " + key + " invalid: " + e.getMessage(), e);
			} catch (WinAuthException e) {
				throw new AdminBackendServiceException("Problem adding license key: " + e.getMessage(), e);
			} finally {
				eventLogger.createAndSend(evType);
			}
		} else {
			throw new AdminBackendServiceException("Param key must be provided");
		}

		return true;
	}

	/**
	 * Totals user SID entries across all desktops. If the desktop list can't be read, it logs the
	 * error and returns 0.
	 */
	private int countEntitlements(VDIContext context) {
		int count = 0;
		List<Desktop> desktops = null;

		try {
			desktops = this.desktopManager.getDesktops(context);
		} catch (ADAMServerException e) {
			logger.error("Could not get list of desktops: " + e.getMessage());
			return 0;
		}

		if (desktops != null) {
			for (Desktop desktop : desktops) {
				count = count + desktop.getUserSidDNs().size();
			}
		}

		return count;
	}

	public static boolean Start() {
		if (!startServiceByRef("AdminBackendService", AdminBackendService.class)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean Init(String command) {
		return super.Init(command);
	}


	/**
	 * Returns -1 for "Immediately", 0 for "Never", or the parsed number of minutes. The supplied
	 * idx is returned when the attribute is absent. Values below -1 or non-numeric text throw
	 * InvalidArgumentException, and a literal -1 is accepted.
	 */
	private static int parseAutoLogoff(PropertyBag attrs,
			   int idx) {
		String autoLogoffStr =
			attrs.get("autoLogoffTime", null);
		if (autoLogoffStr == null) {
			return idx;
		}
		if ("Immediately".equalsIgnoreCase(autoLogoffStr)) {
			return -1;
		} else if ("Never".equalsIgnoreCase(autoLogoffStr)) {
			return 0;
		} else {
			int autoLogoff;
			try {
				autoLogoff = Integer.parseInt(autoLogoffStr);
				if (autoLogoff < -1) {
					throw new InvalidArgumentException(autoLogoffStr +
						" is not a valid value of autoLogoff." +
						" Acceptable values are '" +
						"Immediately" +
						"', '" +  "Never" +
						"' or a positive integer number of minutes.");
				}
				return autoLogoff;
			} catch (NumberFormatException e) {
				throw new InvalidArgumentException(autoLogoffStr +
					" is not a valid value of autoLogoff." +
					" Acceptable values are '" +
					"Immediately" +
					"', '" +  "Never" +
					"' or a positive integer number of minutes.");
			}
		}
	}

	/**
	 * A null prefix is rejected before parsing. Both parser rejection and parser errors are turned
	 * into AdminBackendServiceException.
	 */
	private static void validateNamePrefix(String autoSpecNamePrefix) {
		if (autoSpecNamePrefix == null) {
			throw new AdminBackendServiceException(
				"A valid namePrefix is required to provision a pool.");
		}
		VmNameTemplateParser parser = new VmNameTemplateParser();
		try {
			if (!parser.isValidVmName(autoSpecNamePrefix)) {
				throw new AdminBackendServiceException(autoSpecNamePrefix +
					" is not a valid namePrefix." +
					" namePrefix can only contain letters," +
					" numbers, dashes (-) and underscores (_)." +
					" It must have at least one non-numeric character." +
					" It can also contain special placeholders" +
					" surrounded by { and }.");
			}
		} catch (VmNameTemplateException e) {
			throw new AdminBackendServiceException(autoSpecNamePrefix +
				" is not a valid namePrefix. " + e.getMessage());
		}
	}


	/**
	 * Returns true as soon as any listed datastore reports the summary type "vsan", compared
	 * case-insensitively. Paths the cache can't resolve are skipped.
	 */
	private static boolean hasVsanDatastore(String vc, List<String> datastorePaths) {
		boolean isVsanDatastore = false;
		VcCachingManager vcCachingManager = new VcCachingManager(vc);

		for (String path : datastorePaths) {
			CachedDatastore ds = vcCachingManager.getDatastoreByPath(path);

			if (ds != null && StringUtils.equalsIgnoreCase("vsan", ds.getSummaryType())) {
				isVsanDatastore = true;
				break;
			}
		}
		return isVsanDatastore;
	}

	/**
	 * This is the same scan as hasVsanDatastore, but it matches the summary type "vvol".
	 */
	private static boolean hasVvolDatastore(String vc, List<String> datastorePaths) {
		boolean isVvolDatastore = false;
		VcCachingManager vcCachingManager = new VcCachingManager(vc);

		for (String path : datastorePaths) {
			CachedDatastore ds = vcCachingManager.getDatastoreByPath(path);

			if (ds != null && StringUtils.equalsIgnoreCase("vvol", ds.getSummaryType())) {
				isVvolDatastore = true;
				break;
			}
		}
		return isVvolDatastore;
	}

	private void validateVsanRequirements(VDIContext ctx, AdminBackendServiceVCHelper conn,
			String vc, String objectId, List<String> datastorePaths, DesktopPool.Type desktopPoolType) {
		// Virtual SAN pools must be given exactly one datastore path. Zero or several are rejected
		// before vCenter is queried.
		if (datastorePaths.size() != 1) {
			throw new AdminBackendServiceException("Must have only one datastore for Virtual SAN.");
		}

		InventoryNode node = conn.getHostOrClusterNode(objectId, desktopPoolType);
		if (node == null) {
			throw new AdminBackendServiceException("Cannot validate requirements for Virtual SAN.");
		}

		// The OK default is always overwritten on success, because any exception from the check is
		// rethrown.
		VCManager.VsanValidationStatus vsanValidationStatus = VCManager.VsanValidationStatus.VSAN_VALIDATION_OK;
		try {
			vsanValidationStatus = vcManager.checkVSANCapability(ctx, vc, node.getPath(), desktopPoolType);
		} catch (Exception ex) {
			throw new AdminBackendServiceException("Cannot validate requirements for Virtual SAN functionality:"+ ex);
		}

		ValidationResult validationResult = Util.getVSANValidationResult(vsanValidationStatus);
		if (!validationResult.isValid()) {
			throw new AdminBackendServiceException("Virtual SAN functionality is not supported:" + validationResult.getReason());
		}
	}

	private void validateSeSparseRequirements(VDIContext ctx, AdminBackendServiceVCHelper conn,
			String vc, String objectId, SVIDesktopInfo svi, List<String> datastorePaths,
			DesktopPool.Type desktopPoolType) {
		InventoryNode node = conn.getHostOrClusterNode(objectId, desktopPoolType);
		if (node == null) {
			throw new AdminBackendServiceException("Cannot validate requirements for space reclamation.");
		}

		// The OK default is always overwritten on success, because any exception from the check is
		// rethrown.
		VCManager.SeSparseValidationStatus seSparseValidationStatus =	VCManager.SeSparseValidationStatus.SE_SPARSE_VALIDATION_OK;
		try {
			seSparseValidationStatus = vcManager.isSeSparseSupported(ctx, vc, node.getPath(), svi.getSviParentVMPath(), svi.getSviParentSnapshotId(), desktopPoolType, datastorePaths);
		} catch (Exception ex) {
			throw new AdminBackendServiceException("Cannot validate requirements for space reclamation functionality:"+ ex);
		}

		ValidationResult validationResult = Util.getSeSparseValidationResult(seSparseValidationStatus);
		if (!validationResult.isValid()) {
			throw new AdminBackendServiceException("Space reclamation functionality is not supported:" + validationResult.getReason());
		}
	}

	/**
	 * Uses a forwarded username from the request when its signature validates as coming
	 * from a broker; otherwise falls back to the default behaviour.
	 */
	@Override
	public void setUserName(PropertyBag params, Worker worker) {
		String userName = null;
		String originalMessageSignature = null;

		// A forwarded username is honoured only when its signature validates as a broker identity.
		// On failure the username is not set and super is not consulted either.
		if ((userName = params.get("__FORWARD_UNAME", null)) != null) {
			originalMessageSignature = params.get("__FORWARD_UNAME_SIGNED", null);
			MessageSecurityHandler handler = JMSMessageSecurity.getHandler();
			// In ENHANCED mode the validation uses a wrapped handler in ON mode instead of the
			// shared handler.
			if (MessageSecurityHandler.MSSecMode.ENHANCED == handler.getMode()) {
				// in enhanced mode, validate with a handler running in ON mode
				handler = new WrappedMessageSecurityHandler(MessageSecurityHandler.MSSecMode.ON, MessageSecurityHandler.MSSecLevel.NOTSET);
			}
			boolean isValid = JMSMessageSecurity.validateAndCheckTypeWithHandler(
				new StringMessageDelegate(userName, originalMessageSignature),
				Identity.IdentityType.BROKER, handler);

			if (!isValid) {
				logger.warn("Message validation failed, ignoring username param: " + userName);
			} else {
				this.userName.set(userName);
			}

		} else {
			super.setUserName(params,worker);
		}

		// Both forwarding parameters are stripped in every path, so they never reach the operation
		// itself.
		params.remove("__FORWARD_UNAME", true);
		params.remove("__FORWARD_UNAME_SIGNED", true);
	}

	/**
	 * This is the message handler used for handling all messages. It makes sure
	 * a thread context classloader is set and dispatches the operation.
	 *
	 * @param operation The operation name
	 * @param parameterBag The bag of properties (arguments) to be passed to the operation.
	 * @param returnBag The bag receiving the results
	 * @return True if success and false if failure, in which case
	 *         the returnBag should indicate the error.
	 */
	public boolean MessageHandler(String operation, PropertyBag parameterBag, PropertyBag returnBag) {
		boolean contextSet = false;

		try {
			// Set the thread context classloader if not set
			if (Thread.currentThread().getContextClassLoader() == null) {
				ClassLoader classLoader = this.getClass().getClassLoader();
				Thread.currentThread().setContextClassLoader(classLoader);
				contextSet = true;
			}
			return executeOperation(operation, parameterBag, returnBag);
		} finally {
			if (contextSet) {
				Thread.currentThread().setContextClassLoader(null);
			}
		}
	}
}
