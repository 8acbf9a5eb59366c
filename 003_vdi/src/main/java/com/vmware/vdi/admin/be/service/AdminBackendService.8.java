package com.vmware.vdi.admin.be.service;

import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.OfflineSession;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DataDiskManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.OfflineSessionManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.ui.ConfigBean;
import com.vmware.vdi.admin.ui.common.VDMServerWrapper;
import com.vmware.vdi.admin.ui.config.VDMServerFormBean;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import org.apache.log4j.Logger;

@MfwService(Name = "AdminBackendService", Desc = "Admin Backend Helper Service", JavaPackage = "com.vmware.vdi.admin.be.service", CppNamespace = "admin_be", CsNamespace = "cs_admin_be")
public class AdminBackendService extends AnnotatedService implements LegacyOperations {
    private static Logger logger = Logger.getLogger(AdminBackendService.class);
    private final ADAMConnectionBrokerManager connectionBrokerManager = ADAMConnectionBrokerManager.Factory.getInstance();
    private final AdamVCManager adamVCManager = AdamVCManager.getInstance();
    private final VCManager vcManager = VCManager.getInstance();
    private final DesktopManager desktopManager = DesktopManager.getInstance();
    private final SessionManager sessionManager = SessionManager.getInstance();
    private final OfflineSessionManager offlineSessionManager = OfflineSessionManager.getInstance();
    private final DataDiskManager dataDiskManager = DataDiskManager.getInstance();
    private final UserManager userManager = UserManager.Factory.getInstance();
    private final AdamVMManager adamVmManager = AdamVMManager.getInstance();

    /**
     * Ownership can only be removed from a machine that exists and is checked in. Those checks
     * throw, while failures during the removal itself are written to the response and return
     * false.
     */
    private boolean clearMachineOwnership(VDIContext context, PropertyBag parameters, PropertyBag response) {
        String id = parameters.get("machine_id", null);
        if (id == null) {
            response.setError("No machine specified");
            return false;
        }
        try {
            VM vm = (VM) adamVmManager.getById(context, id);
            if (vm == null) {
                throw new AdminBackendServiceException("Could not find VM with the machine_id " + id);
            }
            if (!desktopManager.isVMCheckedIn(vm)) {
                throw new AdminBackendServiceException("Could not remove user ownership from machine as it is not checked in.");
            }
        } catch (ADAMServerException e) {
            // Server errors during the lookup are rethrown as not-found, with the cause kept.
            throw new AdminBackendServiceException("Could not find VM with the machine_id " + id, e);
        }
        try {
            this.userManager.removeMachineOwnership(context, id);
            return true;
        } catch (ADAMConnectionFailedException e2) {
            response.setError("Could not remove ownership of machine " + id + " due to ADAM connection failure.");
            if (logger.isDebugEnabled()) {
                logger.debug("Could not set ownership of machine " + id + " due to ADAM connection failure.", e2);
            }
            return false;
        } catch (ADAMObjectNotFoundException onfEx) {
            String className = onfEx.getObjClass().getSimpleName();
            String objId = onfEx.getObjId();
            response.setError("Could not remove of machine " + id + ". Could not find " + className + " with id " + objId + ".");
            if (logger.isDebugEnabled()) {
                logger.debug("Could not set ownership of machine " + id + ". Could not find " + className + " with id " + objId + ".", onfEx);
            }
            return false;
        } catch (ADAMServerException e3) {
            if (logger.isDebugEnabled()) {
                logger.debug("Could not remove ownership from machine " + id, e3);
            }
            response.setError("Could not remove ownership: " + e3.getMessage());
            return false;
        }
    }

    // Splits a moid of the form <type>-<id>, checks the type and returns the id part.
    private static String parseMoid(String moidStr, String machineType) {
        int dash;
        // Rejects an id with no dash and one ending in a dash. For example, "vm-42" with type "vm"
        // gives "42". Only the first dash splits the id, so "vm-4-2" gives "4-2".
        if ((dash = moidStr.indexOf("-")) == -1 || dash + 1 >= moidStr.length()) {
            throw new AdminBackendServiceException("The moid " + moidStr + " was not in the expected format.");
        }
        String type = moidStr.substring(0, dash);
        if (!type.equalsIgnoreCase(machineType)) {
            throw new AdminBackendServiceException("The specified id does not refer to a Virtual Machine (type given was " + type + ").");
        }
        String id = moidStr.substring(dash + 1);
        return id;
    }

    /**
     * Collects every "machine_id" entry in machineBag, matched without regard to case, and returns
     * them in order. The first empty, unknown or non-linked-clone id throws, so no partial list is
     * ever returned. A missing bag gives an empty list.
     */
    private List validateLinkedCloneIds(VDIContext vdiContext, PropertyBag parameters) {
        PropertyBag machineBag = parameters.getBag("machineBag");
        List machIDs = new LinkedList();
        if (machineBag != null) {
            for (PropertyItem property : (List<PropertyItem>) machineBag.elements) {
                if ("machine_id".equalsIgnoreCase(property.name)) {
                    String currMachID = null;
                    currMachID = property.value;
                    try {
                        if (currMachID == null || currMachID.length() == 0) {
                            throw new AdminBackendServiceException("Invalid or empty machine_id provided.");
                        }
                        VM machine = (VM) adamVmManager.getById(vdiContext, currMachID);
                        if (machine == null) {
                            throw new AdminBackendServiceException("Could not find machine with id " + currMachID + ".");
                        }
                        if (!machine.isSviClone()) {
                            throw new AdminBackendServiceException("The virtual machine \"" + machine.getDisplayName() + "\" is not a Linked Clone.");
                        }
                        machIDs.add(currMachID);
                    } catch (ADAMServerException e2) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Could not find machine with id \"" + currMachID + "\": " + e2.getMessage());
                        }
                        throw new AdminBackendServiceException("Could not find machine with id \"" + currMachID + "\".");
                    }
                }
            }
        }
        return machIDs;
    }

    private boolean resetVM(VDIContext vdiContext, PropertyBag parameters, PropertyBag response) {
        String id;
        String machine_id = parameters.get("machine_id", null);
        // A blank machine_id is treated as missing. The older "id" parameter is refused with its
        // own message rather than being used as a fallback.
        if (machine_id == null || machine_id.trim().length() == 0) {
            if ((id = parameters.get("id", null)) != null) {
                throw new AdminBackendServiceException("Usage of the Id parameter is disabled, as it may not uniquely identify a VM in an environment with multiple vCenter servers.");
            }
            throw new AdminBackendServiceException("A machine_id is required.");
        }
        try {
            vcManager.resetVM(vdiContext, machine_id);
            return true;
        } catch (Exception ex) {
            response.setError("Unable to reset VM (" + machine_id + "): " + ex.getMessage());
            return false;
        }
    }

    private boolean getActiveSessions(VDIContext vdiContext, PropertyBag response) {
        int sessionIndex = 0;
        PropertyBag sessionBag = new PropertyBag();
        try {
            List<Session> sessions = this.sessionManager.getAllSessions(vdiContext);
            logger.debug("Get Active Sessions");
            for (Session sess : sessions) {
                logger.debug("Session " + sessionIndex + ": " + sess.getDesktopPoolDN());
                // Sessions are keyed "0", "1", ... in the order returned, and so are the brokers
                // and local sessions below.
                sessionBag.addBag(String.valueOf(sessionIndex++), buildSessionBag(vdiContext, sess));
            }
            response.addBag("session", sessionBag);
            return true;
        } catch (SessionReportingException e2) {
            response.setError("Unable to retrieve list of active sessions: " + e2.getMessage());
            return false;
        } catch (ADAMServerException e3) {
            response.setError("Unable to retrieve list of active sessions: " + e3.getMessage());
            return false;
        }
    }

    /**
     * Applies the given parameters over a broker's stored settings and saves them. Validation
     * failures throw AdminBackendServiceException or InvalidArgumentException, while a failed save
     * only sets the response error and returns false.
     */
    private boolean updateConnectionBroker(VDIContext vdiContext, PropertyBag parameters, PropertyBag response) {
        String id = parameters.get("broker_id", null);
        checkRequired(id != null, "No broker_id provided for update");
        VDMServerFormBean bean = new VDMServerFormBean();
        boolean securityServer = false;
        try {
            ConnectionBroker broker = (ConnectionBroker) connectionBrokerManager.getById(vdiContext, id);
            if (broker == null) {
                throw new AdminBackendServiceException("Could not find Connection Broker with id: " + id);
            }
            int type = broker.getConnectionServerType();
            // Type 1 is treated as a security server here and in getConnectionBrokers, where type
            // 0 is reported as a connection server.
            securityServer = type == 1;
            // Security servers only accept the broker id and the external URLs.
            if (securityServer) {
                for (PropertyItem item : (List<PropertyItem>) parameters.getElements()) {
                    String name = item.name;
                    if (!name.equalsIgnoreCase("broker_id") && !name.equalsIgnoreCase("externalURL") && !name.equalsIgnoreCase("externalPCoIPURL")) {
                        throw new AdminBackendServiceException(name + " is not a valid attribute for Security Servers.");
                    }
                }
            }
            bean.setSelectedADMServerId(id);
            bean.populateServerDataHelper(vdiContext);
        } catch (ADAMServerException e) {
            throw new AdminBackendServiceException("Could not find Connection Broker with id " + id, e);
        }
        // Each setting falls back to the value just loaded from the broker, so a parameter that is
        // left out keeps its stored value.
        bean.setExternalURL(parameters.get("externalURL", bean.getExternalURL()));
        bean.setExternalPCoIPURL(parameters.get("externalPCoIPURL", bean.getExternalPCoIPURL()));
        // Only the external URLs are copied for security servers. Every other setting below
        // applies only to connection servers.
        if (!securityServer) {
            // The stored value is used as the default, so a stored value is validated again even
            // when the caller did not send one.
            String backupNo = parameters.get("ldapBackupMaxNumber", bean.getLdapBackupMaxNumber());
            if (parameters.contains("ldapBackupFrequency")) {
                String freqName = parameters.get("ldapBackupFrequency", null);
                try {
                    // Looks up the frequency name without regard to case. An unknown name gives
                    // IllegalArgumentException, reported with the accepted values. A parameter
                    // present with no value gives NullPointerException, reported without the given
                    // value.
                    ConfigBean.LdapBackupFrequency freq = ConfigBean.LdapBackupFrequency.valueOf(findIgnoreCase(freqName, ConfigBean.LdapBackupFrequency.values()));
                    // The bean stores the frequency as the enum ordinal in text form, so
                    // reordering the enum constants would change which frequency gets saved.
                    bean.setLdapBackupFrequency(Integer.valueOf(freq.ordinal()).toString());
                } catch (IllegalArgumentException e3) {
                    throw new InvalidArgumentException("ldapBackupFrequency", freqName, Arrays.asList(ConfigBean.LdapBackupFrequency.values()));
                } catch (NullPointerException e4) {
                    throw new InvalidArgumentException("ldapBackupFrequency", Arrays.asList(ConfigBean.LdapBackupFrequency.values()));
                }
            }
            try {
                if (backupNo != null) {
                    Integer number = Integer.valueOf(Integer.parseInt(backupNo));
                    // Zero and negative counts are rejected. A non-numeric string is reported
                    // through the NumberFormatException handler below.
                    checkRequired(number.intValue() > 0, "ldapBackupMaxNumber must be greater than zero.");
                    bean.setLdapBackupMaxNumber(backupNo);
                }
            } catch (NumberFormatException e5) {
                throw new AdminBackendServiceException("Could not update Connection Broker, " + backupNo + " is not a valid value for ldapBackupMaxNumber.");
            }
            bean.setBypassTunnel(parameters.getBool("directConnect", bean.getBypassTunnel()));
            if (bean.getBypassTunnel()) {
                // Order matters here: turning on direct connect forces the App Blast bypass on, so
                // that the directAppBlast default read two lines later is true.
                bean.setBypassAppBlastGateway(true);
            }
            bean.setBypassPCoIPGateway(parameters.getBool("directPCoIP", bean.getBypassPCoIPGateway()));
            bean.setBypassAppBlastGateway(parameters.getBool("directAppBlast", bean.getBypassAppBlastGateway()));
            // If App Blast still goes through the gateway after the directAppBlast parameter is
            // applied, direct connect is turned off. An explicit directAppBlast=false therefore
            // cancels directConnect=true sent in the same request.
            if (!bean.getBypassAppBlastGateway()) {
                bean.setBypassTunnel(false);
            }
            bean.setClearNodeSecret(parameters.getBool("clearNodeSecret", bean.getClearNodeSecret()));
            bean.setLdapBackupFolder(parameters.get("ldapBackupFolder", bean.getLdapBackupFolder()));
            bean.setLogoffWhenRemoveSmartCard(parameters.getBool("logoffWhenRemoveSmartCard", bean.getLogoffWhenRemoveSmartCard()));
            bean.setNameMapping(parameters.getBool("nameMapping", bean.getNameMapping()));
            bean.setSecureIdEnabled(parameters.getBool("secureIdEnabled", bean.getSecureIdEnabled()));
            String smartCardSettingName = parameters.get("smartCardSetting", null);
            if (smartCardSettingName != null) {
                // Any value other than Required or Optional, matched without regard to case, turns
                // the smart card setting off instead of being rejected.
                if ("Required".equalsIgnoreCase(smartCardSettingName)) {
                    bean.setSmartCardChoice(ConfigBean.CARD_REQUIRED);
                } else if ("Optional".equalsIgnoreCase(smartCardSettingName)) {
                    bean.setSmartCardChoice(ConfigBean.CARD_OPTIONAL);
                } else {
                    bean.setSmartCardChoice(ConfigBean.CARD_OFF);
                }
            }
            String adminSmartCardSettingName = parameters.get("adminSmartCardSetting", null);
            if (adminSmartCardSettingName != null) {
                // This follows the same mapping as smartCardSetting: an unrecognised value turns
                // admin smart card authentication off.
                if ("Required".equalsIgnoreCase(adminSmartCardSettingName)) {
                    bean.setAdminSmartCardChoice(ConfigBean.CARD_REQUIRED);
                } else if ("Optional".equalsIgnoreCase(adminSmartCardSettingName)) {
                    bean.setAdminSmartCardChoice(ConfigBean.CARD_OPTIONAL);
                } else {
                    bean.setAdminSmartCardChoice(ConfigBean.CARD_OFF);
                }
            }
            bean.setTagDisplay(parameters.get("tags", bean.getTagDisplay()));
        }
        try {
            bean.saveServerDataHelper(vdiContext);
            return true;
        } catch (Exception e7) {
            response.setError("Could not update Connection Broker settings: " + e7.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Could not update Connection Broker (" + id + ") settings: " + e7.getMessage());
            }
            return false;
        }
    }

    private boolean getConnectionBrokers(VDIContext vdiContext, PropertyBag response) {
        PropertyBag brokerBag = new PropertyBag();
        try {
            List<ConnectionBroker> connectionBrokers = this.connectionBrokerManager.getAll(vdiContext);
            int brokerIndex = 0;
            for (ConnectionBroker actBroker : connectionBrokers) {
                String n = Integer.valueOf(brokerIndex++).toString();
                ConnectionBroker broker = actBroker;
                VDMServerWrapper wrapper = new VDMServerWrapper(broker);
                PropertyBag brokerSpecificBag = new PropertyBag();
                brokerSpecificBag.add("broker_id", broker.getCN());
                brokerSpecificBag.add("activation", wrapper.getActivation());
                brokerSpecificBag.add("tags", wrapper.getTagDisplay());
                brokerSpecificBag.add("lastBackup", wrapper.getBackupDisplay());
                int type = broker.getConnectionServerType();
                if (type == 0) {
                    brokerSpecificBag.add("type", "Connection Server");
                } else if (type == 1) {
                    brokerSpecificBag.add("type", "Security Server");
                } else {
                    brokerSpecificBag.add("type", "Unknown");
                }
                brokerSpecificBag.add("externalURL", ConfigBean.getUrlForServer(broker));
                brokerSpecificBag.add("externalPCoIPURL", ConfigBean.getPCoIPUrlForServer(broker));
                brokerSpecificBag.addBool("secureIdEnabled", broker.isSecureIdEnabled());
                brokerSpecificBag.addBool("nameMapping", broker.isNameMapping());
                brokerSpecificBag.addBool("clearNodeSecret", broker.isClearNodeSecret());
                brokerSpecificBag.addBool("directConnect", broker.isAllowBypassTunnel());
                brokerSpecificBag.addBool("directPCoIP", broker.isAllowBypassPCoIPGateway());
                ConnectionBroker.SmartCardSettingEnum smartCardSettingEnum = broker.getSmartCardSetting();
                if (smartCardSettingEnum != null) {
                    brokerSpecificBag.add("smartCardSetting", smartCardSettingEnum.toString());
                }
                brokerSpecificBag.addBool("logoffWhenRemoveSmartCard", broker.isLogoffWhenRemoveSmartCard());
                List<String> tags = broker.getTags();
                boolean restrictAccess = true;
                // Access counts as restricted whenever the broker has at least one tag.
                if (tags == null || tags.size() == 0) {
                    restrictAccess = false;
                }
                brokerSpecificBag.addBool("restrictAccess", restrictAccess);
                brokerSpecificBag.addInt("ldapBackupMaxNumber", broker.getLdapBackupMaxNumber());
                brokerSpecificBag.add("ldapBackupFolder", broker.getLdapBackupFolder());
                ConfigBean.LdapBackupFrequency frequency = ConfigBean.LdapBackupFrequency.getInstance(broker.getLdapBackupFrequency(), broker.getLdapBackupUnits());
                brokerSpecificBag.add("ldapBackupFrequency", frequency.getName());
                ConnectionBroker.MvdiSettings mvdiSettings = broker.getMvdiSettings();
                // The local-mode settings are added only when the broker has them, so these keys
                // may be absent from the output.
                if (mvdiSettings != null) {
                    brokerSpecificBag.addBool("useDedupForLocal", mvdiSettings.isUsingDedup());
                    brokerSpecificBag.addBool("useSSLForLocal", mvdiSettings.isUsingSsl());
                    brokerSpecificBag.addBool("useSSLForLocalProvisioning", mvdiSettings.isUsingSslForPackages());
                    brokerSpecificBag.addBool("directConnectForLocal", mvdiSettings.isBypassTunnel());
                    brokerSpecificBag.addBool("useCompressionForLocal", mvdiSettings.isUsingCompression());
                }
                brokerBag.addBag(n, brokerSpecificBag);
            }
            response.addBag("broker", brokerBag);
            return true;
        } catch (ADAMServerException e3) {
            response.setError("Could not retrieve list of Connection Brokers: " + e3.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Could not retrieve list of Connection Brokers: " + e3.getMessage(), e3);
            }
            return false;
        }
    }

    private boolean getLocalSessions(VDIContext vdiContext, PropertyBag response) {
        int sessionIndex = 0;
        PropertyBag sessionBag = new PropertyBag();
        List<OfflineSession> sessions = null;
        try {
            sessions = this.offlineSessionManager.getAllOfflineSessions(vdiContext, null);
            // A null list counts as a failure, but an empty list succeeds with an empty session
            // bag.
            if (sessions == null) {
                response.setError("No local sessions found");
                return false;
            }
            for (OfflineSession sess : sessions) {
                sessionBag.addBag(String.valueOf(sessionIndex++), describeOfflineSession(vdiContext, sess));
            }
            response.addBag("session", sessionBag);
            return true;
        } catch (ADAMServerException e2) {
            response.setError("Unable to retrieve list of local sessions: " + e2.getMessage());
            return false;
        }
    }

    private PropertyBag describeOfflineSession(VDIContext vdiContext, OfflineSession session) {
        PropertyBag bag = new PropertyBag();
        bag.add("localGUID", session.getOfflineGUID());
        // If the pool lookup fails, the failure is only logged and pool_id stays empty, so one bad
        // pool does not drop the session.
        String poolID = "";
        try {
            Desktop pool = this.desktopManager.getDesktopByPool(vdiContext, session.getPoolId());
            poolID = pool.getId();
        } catch (ADAMServerException e) {
            logger.warn("Could not get pool information of " + session.getPoolId() + " for local session " + session.getOfflineGUID() + " : " + e.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Could not get pool information of " + session.getPoolId() + " for local session " + session.getOfflineGUID() + " : " + e.getMessage(), e);
            }
        }
        bag.add("pool_id", poolID);
        bag.add("poolDisplayName", session.getDesktopDisplayName());
        bag.add("duration", session.getCheckoutDuration());
        bag.add("hostname", session.getIpHostNumber());
        bag.add("localHostname", session.getOfflineHostname());
        bag.add("localUser", session.getOfflineUser());
        bag.add("localUserDisplayName", session.getOfflineUserDisplayName());
        bag.add("localState", session.getOfflineState());
        bag.add("machine_id", session.getVmId());
        try {
            // Unlike the pool lookup, a missing VM throws, which aborts the whole local-session
            // listing.
            VM vm = (VM) this.adamVmManager.getById(vdiContext, session.getVmId());
            if (vm == null) {
                throw new AdminBackendServiceException("Could not find entry for VM with id " + session.getVmId());
            }
            // Rebuilds the id in the "<type>-<id>" form that parseMoid accepts.
            bag.add("id", "VirtualMachine-" + vm.getMoid());
        } catch (ADAMServerException e2) {
            throw new AdminBackendServiceException("Could not get entry for VM with id " + session.getVmId(), e2);
        }
        bag.add("VMDisplayName", session.getVmDisplayName());
        return bag;
    }
}
