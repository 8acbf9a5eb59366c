package com.vmware.vdi.admin.be.service;
import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.DataDiskManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.OfflineSessionManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.service.linkedclones.SendLinkedCloneRecompose;
import com.vmware.vdi.admin.be.service.operations.globalsetting.GetGlobalSetting;
import com.vmware.vdi.admin.be.service.operations.globalsetting.UpdateGlobalSetting;
import com.vmware.vdi.admin.be.service.operations.license.GetLicense;
import com.vmware.vdi.admin.be.service.operations.securityserver.SetSecurityServerPairingPassword;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import java.util.Date;
import java.util.List;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import net.calvero.workspace.windowsagent.orchestrator.utils.OrchStringConverter;
import org.apache.log4j.Logger;

@MfwService(Name        =   "AdminBackendService",
			Desc        =   "Admin Backend Helper Service",
			JavaPackage =   "com.vmware.vdi.admin.be.service",
			CppNamespace =  "admin_be",
            CsNamespace =   "cs_admin_be")
public class AdminBackendService extends AnnotatedService implements
		LegacyOperations {

	private static Logger logger = Logger.getLogger(AdminBackendService.class);

	private final AdamFolderManager adamFolderManager = AdamFolderManager.getInstance();

	private final ADAMConnectionBrokerManager connectionBrokerManager = ADAMConnectionBrokerManager.Factory.getInstance();

	private final AdamDesktopManager adamDesktopManager = AdamDesktopManager.getInstance();

	private final AdamVCManager adamVCManager = AdamVCManager.getInstance();

	private final AdamPoolManager adamPoolManager = AdamPoolManager.getInstance();

	private final AdamUserManager adamUserManager = AdamUserManager.getInstance();

	private final VCManager vcManager = VCManager.getInstance();

	private final DesktopManager desktopManager = DesktopManager.getInstance();

	private final SessionManager sessionManager = SessionManager.getInstance();

	private final OfflineSessionManager offlineSessionManager = OfflineSessionManager.getInstance();

	private final DataDiskManager dataDiskManager = DataDiskManager.getInstance();

	private final UserManager userManager = UserManager.Factory.getInstance();

	private final AdamVMManager adamVmManager = AdamVMManager.getInstance();

	private AdminEventLogger eventLogger = new AdminEventLogger();

	private boolean executeOperation(String operation, PropertyBag request,
			PropertyBag response) {

		VDIContext ctx;
		try {
			ctx = VDIContext.getDefaultContext();
		} catch (ADAMConnectionFailedException e) {
			response.setError("Could not create PowershellService VDIContext: " + e.getMessage());
			return false;
		}

		try {

			boolean error = false;
			eventLogger.addContextAttribute(EventAttribute.PROP_USER_DISPLAY, getUserName());

			if (operation.equalsIgnoreCase("definition")) {
				/*
				 * Return information about the service.
				 */
				response.set("Name", "AdminBackendService");
				response.set("Desc", "Administration Backend Framework Service");
				response.setInt("Version", 0);

				// Add supported operations.
				PropertyBag operations = new PropertyBag();
				operations.set("AddManualPool", "");
				operations.set("AddIndividualVCPool", "");
				operations.set("RemovePool", "");
				operations.set("definition",
						"Returns service information, description,version and supported operations");
				response.setBag("Operations", operations);
				error = true;
			}
			else if (operation.equalsIgnoreCase("RemoveVC")) {
				error = removeVC(ctx, request, response);

			}
			else if (operation.equalsIgnoreCase("RemovePool")) {
				error = deletePool(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateManualPool")) {
				error = saveManualDesktop(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddManualUnmanagedPool")) {
				error = saveManualUnmanagedDesktop(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateTerminalServerPool")) {
				response.setError("RDS Desktop create/update is not supported.");
				if (logger.isDebugEnabled()) {
					logger.debug("RDS Desktop create/update is not supported.");
				}
				error = false;
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateAutomaticPool")) {
				error = addOrUpdateDesktopPool2(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateAutomaticLinkedClonePool")) {
				error = addOrUpdateDesktopPool(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetVM")) {
				error = listVMs(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetTerminalServerPM")) {
				error = addServerPms(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetDesktopPM")) {
				error = addDesktopPms(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetVDISession")) {
				error = getActiveSessions(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetOfflineSession")) {
				error = getLocalSessions(ctx, response);
			}
			else if (operation.equalsIgnoreCase("DisconnectSession")) {
				error = disconnectSession(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("LogoffSession")) {
				error = logOffSession(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("ResetVM")) {
				error = resetVM(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetUser")) {
				error = searchPrincipals(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrUpdateVC")) {
				error = addOrUpdateVC(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("AddOrRemovePoolEntitlement")) {
				error = updateEntitlements(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetProfileDisk")) {
				error = addProfileDisks(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetPoolEntitlement")) {
				error = addEntitlements(ctx, request, response);
			} else if (operation.equalsIgnoreCase("UpdateUserOwnership")) {
				error = setMachineOwner(ctx, request, response);
			} else if (operation.equalsIgnoreCase("RemoveUserOwnership")) {
				error = clearMachineOwnership(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("GetConnectionBroker")) {
				error = getConnectionBrokers(ctx, response);
			}
			else if (operation.equalsIgnoreCase("UpdateConnectionBroker")) {
				error = updateConnectionBroker(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("raiseTestEvent")) {
				Event event;
				String eventType = request.get("type", "standard");
				if ("reliable".equalsIgnoreCase(eventType)) {
					event = eventLogger.create(EventType.TEST_RELIABLE);
				} else {
					event = eventLogger.create(EventType.TEST_STANDARD);
				}
				String testIdentifier = request.get("identifier", "");
				event.put(EventAttribute.PROP_TEST_IDENTIFIER, testIdentifier);
				eventLogger.send(event);
				error = true;
			}
			else if (operation.equalsIgnoreCase("GetViewVC")){
				error = getVcs(ctx, response);
			}
			else if (operation.equalsIgnoreCase("GetComposerDomain")){
				error = getComposerDomains(ctx, response);
			}
			else if (operation.equalsIgnoreCase("AddComposerDomain")){
				error = addComposerDomain(ctx, request);
			}
			else if (operation.equalsIgnoreCase("RemoveComposerDomain")){
				error = removeComposerDomain(ctx,request);
			}
			else if (operation.equalsIgnoreCase("UpdateComposerDomain")){
		         String vcId = request.get("vc_id", null);
		         VC vc = getVcById(ctx, vcId, false);
		         String composerAdId = request.get("composer_ad_id", null);
		         checkRequired(composerAdId != null, "composer_ad_id is a required parameter.");
		         String composerUserName = request.get("username", null);
		         checkRequired(composerUserName != null, "username is a required parameter.");
		         String composerPassword = request.get("password", null);
		         checkRequired(composerPassword != null, "password is a required parameter.");
		         checkRequired(vc.isUseSVI(), "Composer is not enabled for the vCenter server with id " + vcId);

		         AdminBackendServiceSVIHelper sviHelper = new AdminBackendServiceSVIHelper(ctx, vc);
		         AdConfigEntry domain = sviHelper.getAdConfigEntryById(composerAdId);
		         domain.setLogonUser(composerUserName);
		         domain.setLogonPassword(composerPassword);
		         sviHelper.updateAdConfig(domain);
		         error = true;
			}
			else if (operation.equalsIgnoreCase("GetPool")) {
				error = getPools(ctx, response);
	        }
			else if (operation.equalsIgnoreCase("SendLinkedCloneRefresh")) {
				String scheduleTimestamp = request.get("schedule", null);
				checkRequired(scheduleTimestamp != null, "schedule is a required parameter.");
				Date schedule = OrchStringConverter.parseDate(scheduleTimestamp);
				boolean logOffForcibly = request.getBool("forceLogoff", false);
				boolean stopOnError = request.getBool("stopOnError", true);
				List vms = collectLinkedCloneVms(ctx, request);
				if (vms.size() == 0) {
					response.setError("No VMs specified for refresh.");
					error = false;
				} else {
					AdminBackendServiceSVIHelper.refreshLinkedClones(ctx, vms, schedule, logOffForcibly, stopOnError);
					error = true;
				}
			}
			else if (operation.equalsIgnoreCase("SendLinkedCloneRebalance")) {
				String scheduleTimestamp = request.get("schedule", null);
				checkRequired(scheduleTimestamp != null, "schedule is a required parameter.");
				Date schedule = OrchStringConverter.parseDate(scheduleTimestamp);
				boolean logOffForcibly = request.getBool("forceLogoff", false);
				boolean stopOnError = request.getBool("stopOnError", true);
				List vms = collectLinkedCloneVms(ctx, request);
				if (vms.size() == 0) {
					response.setError("No VMs specified for rebalance.");
					error = false;
				} else {
					AdminBackendServiceSVIHelper.rebalanceLinkedClones(ctx, vms, schedule, logOffForcibly, stopOnError);
					error = true;
				}
			}
			else if (operation.equalsIgnoreCase("SetLicense")) {
				error = addLicense(ctx, request, response);
			}
			else if (operation.equalsIgnoreCase("ExportNetworkLabelSpec")) {
				String vcId = request.get("vc_id", null);
				checkRequired(vcId != null, "vc_id is a required parameter.");
				String clusterPath = request.get("clusterPath", null);
				checkRequired(clusterPath != null, "clusterPath is a required parameter.");
				boolean isLc = request.getBool("isLc", true);
				String parentVmPath = null;
				String parentVmSnapshotPath = null;
				String templatePath = null;
				if (isLc) {
					parentVmPath = request.get("parentVmPath", null);
					checkRequired(parentVmPath != null, "parentVmPath is a required parameter.");
					parentVmSnapshotPath = request.get("parentSnapshotPath", null);
					checkRequired(parentVmSnapshotPath != null, "parentSnapshotPath is a required parameter.");
				} else {
					templatePath = request.get("templatePath", null);
					checkRequired(templatePath != null, "templatePath is a required parameter.");
				}
				int maxVmsPerNetworkLabel = request.getInt("maxVMsPerNetworkLabel", 0);
				checkRequired(maxVmsPerNetworkLabel > 0, "maxVMsPerNetworkLabel is a required parameter and must be a positive number.");
				String outputFile = request.get("networkLabelConfigFile", null);
				checkRequired(outputFile != null, "networkLabelConfigFile is a required parameter.");
				boolean failIfNoNetworkFound = request.getBool("failIfNoNetworkFound", true);

				NetworkLabelUtils utils = new NetworkLabelUtils(ctx);
				List networkLabelSpecs;
				if (isLc) {
					networkLabelSpecs = utils.getNetworkLabelsForParentVm(vcId, clusterPath, parentVmPath, parentVmSnapshotPath, maxVmsPerNetworkLabel);
				} else {
					networkLabelSpecs = utils.getNetworkLabelsForTemplate(vcId, clusterPath, templatePath, maxVmsPerNetworkLabel);
				}
				if ((networkLabelSpecs == null || networkLabelSpecs.isEmpty()) && failIfNoNetworkFound) {
					throw new AdminBackendServiceException("Fail to find suitable network labels on cluster: " + clusterPath
							+ " for VM: " + parentVmPath + " and snapshot: " + parentVmSnapshotPath);
				}
				utils.writeNetworkLabelSpec(outputFile, networkLabelSpecs);

				error = true;
			}
			else {
				// Unknown operation
				response.setError("function not implemented");
			}

			return error;
		} catch (AdminBackendServiceException e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e.getMessage(), e);
			}
			response.setError(e.getMessage());
			return false;
		} catch (OrchStringConverter.StringConverterException e) {
			response.setError(e.getMessage());
			return false;
		} catch (Throwable th) {
			logger.error("Unexpected error in Admin backend service:" + th.getMessage());
			logger.debug("Unexpected error in Admin backend service:" + th.getMessage(), th);
			response.setError("Unexpected error in Admin backend service:" + th.getMessage());
			return false;
		} finally {
			if (ctx != null)
				ctx.releaseVDIContext();
		}
	}

	public LegacyOperations getLegacy() {
		return this;
	}

	@Override
	public String getName() {
		return "AdminBackendService";
	}

	@Override
	public void registerOperations() {
		registerOpFactory(new SetSecurityServerPairingPassword());
		registerOpFactory(new GetLicense());
		registerOpFactory(new GetGlobalSetting());
		registerOpFactory(new UpdateGlobalSetting());
		registerOpFactory(new SendLinkedCloneRecompose());
	}
}
