/*
 * Serves admin reads and writes of broker entries, the COMMON and GATEWAY global entries and the
 * events database entry, all held through the ADAM*Manager singletons. Most writes first require
 * GLOBAL_CONFIG_MANAGEMENT, and the checked read variants require GLOBAL_CONFIG_VIEW. Each update
 * reads the stored object, builds a full replacement, writes it, and reports the outcome through
 * the shared static AdminEventLogger. That report usually comes from a finally block, so both
 * success and failure leave an event. Broker and global updates compare old and new objects field
 * by field and send one event per changed property.
 */
package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.adam.ADAMGatewayConfigManager;
import com.vmware.vdi.adamwrapper.adam.AdamEventMonitorManager;
import com.vmware.vdi.adamwrapper.adam.AdamEventsDatabaseManager;
import com.vmware.vdi.adamwrapper.adam.AdamPerfMonitorManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdminEventMonitorConfiguration;
import com.vmware.vdi.adamwrapper.objects.AdminPerfMonitorConfiguration;
import com.vmware.vdi.adamwrapper.objects.BackupProtectionInfo;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.PhoneHomeCompanySize;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.PhoneHomeGeolocation;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.PhoneHomeOptinState;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.PhoneHomeVertical;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.adamwrapper.objects.GatewayConfiguration;
import com.vmware.vdi.adamwrapper.objects.GlobalConfiguration;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.server.forwarders.database.connectors.EventDBConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Has no instance fields, so the single object handed out by Factory carries no per-caller state.
 * Everything shared lives in the two static loggers and the manager singletons it calls.
 */
public class ConfigurationManager {
    /**
     * Class-wide log4j logger for the debug, info, error and trace lines written by every method.
     * Audit records go through eventLogger instead.
     */
    private static Logger logger = Logger.getLogger(ConfigurationManager.class);
    /**
     * One AdminEventLogger shared by all calls. Each method asks it to create an event for the
     * caller's user context, optionally adds attributes or change info, and then sends it.
     */
    private static AdminEventLogger eventLogger = new AdminEventLogger();

    /**
     * Loads every broker entry and keeps, in stored order, only those whose
     * getConnectionServerType equals the given code. The filtering happens in memory, so each call
     * reads the whole set even when few entries match. The list is raw, so each element is cast to
     * ConnectionBroker.
     */
    private static List getConnectionBrokersByType(VDIContext vdiContext, int connectionServerType) {
        List allBrokers = ADAMConnectionBrokerManager.Factory.getInstance().getAll(vdiContext);
        List filteredBrokers = new ArrayList();
        for (Object obj : allBrokers) {
            ConnectionBroker connectionBroker = (ConnectionBroker) obj;
            if(connectionBroker.getConnectionServerType() == connectionServerType) {
                filteredBrokers.add(connectionBroker);
            }
        }
        return filteredBrokers;
    }

    /**
     * Returns brokers of type code 0. getAllTags builds on this list, so type-1 entries never
     * contribute tags.
     */
    public List getConnectionBrokers(VDIContext vdiContext) {
        // server type 0: connection servers
        return getConnectionBrokersByType(vdiContext, 0);
    }

    /**
     * Looks an entry up by id and turns a null lookup into ADAMServerException code 2101. Callers
     * can therefore rely on a non-null result. The debug line omits the id, so the thrown
     * exception is where the failure shows.
     */
    public ConnectionBroker getConnectionBrokerByID(VDIContext vdiContext, String id) {
        ConnectionBroker connectionBroker = ADAMConnectionBrokerManager.Factory.getInstance().getById(vdiContext, id);
        if (connectionBroker == null) {
            logger.debug("Failed to retrieve CB by id");
            throw new ADAMServerException(2101, "Failed to retrieve CB by id");
        }
        return connectionBroker;
    }

    /**
     * Same in-memory filter as getConnectionBrokers but with type code 1. Both lists come from one
     * store, and only the type code separates them.
     */
    public List getSecurityServers(VDIContext vdiContext) {
       // server type 1: security servers
       return getConnectionBrokersByType(vdiContext, 1);
    }
    
    /**
     * Rebuilds a type-1 entry from the given strings and writes it over the stored one. A
     * privilege failure or unknown id throws before the try, so no event is sent in those cases.
     * Once the write is attempted, an edited or edit-failed event is always sent, and on failure
     * the exception is rethrown after it.
     */
    public ConnectionBroker updateSecurityServer(VDIContext vdiContext, String id, String serverURI, String externalServerURI, String description, String displayName, String tunnelServerURI, String backupServerURI, String radiusAppliance, String radiusApplianceDisplayName, String radiusUserName, String loadBalancingFactor, int markedForDelete) {
    	PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
    	ConnectionBroker currentConnectionBroker = getConnectionBrokerByID(vdiContext, id);
    	
    	// The message-security identity and key pair come from the stored entry, so they are kept
    	// even though the caller never supplies them. Every other setting in the generated list
    	// comes from the arguments.
    	List sliderSettings = ConnectionBroker.generateSecuritySettings(currentConnectionBroker.getMsgSecIdentity(), currentConnectionBroker.getMsgSecPublicKey(), currentConnectionBroker.getMsgSecPrivateKey(), serverURI, externalServerURI, description, displayName, tunnelServerURI, backupServerURI, radiusAppliance, radiusApplianceDisplayName, radiusUserName, loadBalancingFactor);
    	// Only id, settings and markedForDelete come from this call. The other slots get fixed
    	// literals, including server type 1. This object is also what the method returns after a
    	// successful write.
    	ConnectionBroker newConnectionBroker = new ConnectionBroker(id, null, null, sliderSettings, false, false, false, null, 1, false, false, false, false, null, false, false, false, null, false, null, null, 0, 0, 0, null, null, markedForDelete, 0, null, null);
    	
    	// Starts as the success type and is switched only in the catch. The finally block
    	// therefore reports failure only when update throws ADAMServerException.
    	EventType updateEventType = EventType.ADMIN_SECURITY_SERVER_EDITED;
    	try {
    		ADAMConnectionBrokerManager.Factory.getInstance().update(vdiContext, newConnectionBroker);
    	} catch (ADAMServerException e) {
    		updateEventType = EventType.ADMIN_SECURITY_SERVER_EDIT_FAILED;
    		logger.debug("Failed to update security server", e);
    		throw e;
    	} finally {
    		// The port is parsed from the external URI, with -1 as the fallback when none can be
    		// read. That port, the description and serverURI are combined into the address string
    		// recorded in the event.
    		int port = NetworkAddressUtil.getPortFromString(externalServerURI, -1);
    		Event event = eventLogger.create(updateEventType, vdiContext.getUserContext());
    	    String url = NetworkAddressUtil.buildURIString(description, serverURI, port);
    		event.put(EventAttribute.PROP_SS_ID, id);
    		event.put(EventAttribute.PROP_SS_ADDRESS, url);
    		// Always records "ExternalURL" as modified with the built address, whether or not the
    		// value differs and whether or not the write succeeded.
    		eventLogger.addChangeInfo(event, AdminEventLogger.ChangeType.MODIFY, "ExternalURL", url);
    		eventLogger.send(event);
    	}
    	return newConnectionBroker;
    }

    /**
     * Removes a security server entry in two independent stages. IPsec rule cleanup runs first,
     * and any exception there, including an unknown id from the lookup, is logged and sent as a
     * rule-delete-failed event. That failure does not stop the entry deletion that follows, which
     * always ends in one removed or remove-failed event.
     */
    public void removeSecurityServer(VDIContext vdiContext, String ssCn) {
    	PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
    	EventType eventType = EventType.ADMIN_SECURITY_SERVER_REMOVED;
    	try {
        	//Delete IPSEC Rules for Security Server
    		ConnectionBroker ipsecSS = getConnectionBrokerByID(vdiContext, ssCn);
    		// Rules are deleted only when the stored entry reports IPsec mode rules defined.
    		// Otherwise this stage does nothing and sends no event. The address comes from the
    		// stored entry, which is why cleanup runs before the entry is deleted.
    		if (ipsecSS.ipSecModeRulesDefined()) {
    			AdminUtils.deleteIPsecRules(ipsecSS.getIPAddress());
    		}
    	} catch  (Exception e) {
    		logger.error("Failed to remove IPSec Rules for Security Server:"+ssCn+" Exception: "+e.getClass()+", "+e.getMessage());
    		Event event = eventLogger.create(EventType.ADMIN_SECURITY_SERVER_IPSECRULES_DELETE_FAILED, vdiContext.getUserContext());
    		event.put(EventAttribute.PROP_SS_ID, ssCn);
    		eventLogger.send(event);
    	}
    	// The event type switches to remove-failed only on ADAMServerException. The finally block
    	// sends the event with the id in both outcomes, before a failure is rethrown.
    	try {
    		ADAMConnectionBrokerManager.Factory.getInstance().delete(vdiContext, ssCn);
    	} catch (ADAMServerException e) {
    		eventType = EventType.ADMIN_SECURITY_SERVER_REMOVE_FAILED;
    		logger.error("Failed to delete Security Server" +e.getMessage());
    		throw e;
    	} finally {
    		Event event = eventLogger.create(eventType, vdiContext.getUserContext());
    		event.put(EventAttribute.PROP_SS_ID, ssCn);
    		eventLogger.send(event);
    	}
    }

    /**
     * Replaces a broker entry and then audits each changed property. CN, description, display
     * name, disabled flag and server type are kept from the stored copy; all other settings come
     * from the arguments. A privilege failure sends one update-failed event and rethrows, while an
     * unknown id throws 2101 with no event. After the write, failure sends one update-failed
     * event; success sends one updated event per differing property, and none when nothing
     * differs.
     */
    public ConnectionBroker updateConnectionBroker(VDIContext vdiContext, String cbCn, String externalServerURI, String localServerURI, String localTunnelURI, String extTunnelURI, String radiusAppliance, String radiusApplianceDisplayName, String radiusUserName, String loadBalancingFactor, String newCn, String displayName, String description, boolean enableDesktopLogin, boolean enableSecureId, boolean ignoreNameMapping, boolean ignoreRadiusNameMapping, boolean allowDifferentRadiusSSOUserName, boolean radiusEnabled, String radiusConfig, boolean isClearNodeSecret, byte[] securityFileData, boolean allowBypassTunnel, boolean allowBypassPCoIPGateway, boolean allowBypassAppBlastGateway, ConnectionBroker.SmartCardSettingEnum smartCardSetting, boolean logoffWhenRemoveSmartCard, ConnectionBroker.LDAPBackupUnit ldapBackupUnits, int ldapBackupFrequency, int ldapBackupTime, int ldapBackupMaxNumber, String ldapBackupFolder, ConnectionBroker.MvdiSettings mvdiSettings, ArrayList tags, int samlState, List newSamlConfigDNs, ConnectionBroker.SmartCardSettingEnum adminSmartCardSetting) {
        try {
            PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
        } catch (ADAMServerException e) {
            logger.debug("Failed to update Connection Broker", e);
            Event event = eventLogger.create(EventType.ADMIN_CONNECTION_BROKER_UPDATE_FAILED, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_BROKER_ID, cbCn);
            eventLogger.send(event);
            throw e;
        }

        // Read before the write so the old values are still at hand for the comparison in the
        // finally block.
        ConnectionBroker currentConnectionBroker = getConnectionBrokerByID(vdiContext, cbCn);
    	// The addresses, tunnels, radius appliance values, load balancing factor, newCn, display
    	// name, description and desktop login flag all travel in this generated settings list
    	// rather than as separate constructor fields.
    	List sliderSettings = ConnectionBroker.generateGatewaySettings(externalServerURI, localServerURI, localTunnelURI, extTunnelURI, radiusAppliance, radiusApplianceDisplayName, radiusUserName, loadBalancingFactor, newCn, displayName, description, enableDesktopLogin);
        // The literal 0 sits in the slot where disableConnectionBroker passes getMarkedForDelete.
        // Every update through this method therefore writes that value as 0.
        ConnectionBroker newConnectionBroker = new ConnectionBroker(currentConnectionBroker.getCN(), currentConnectionBroker.getDescription(), currentConnectionBroker.getDisplayName(), sliderSettings, currentConnectionBroker.isDisabled(), enableSecureId, radiusEnabled, radiusConfig, currentConnectionBroker.getConnectionServerType(), ignoreNameMapping, ignoreRadiusNameMapping, allowDifferentRadiusSSOUserName, isClearNodeSecret, securityFileData, allowBypassTunnel, allowBypassPCoIPGateway, allowBypassAppBlastGateway, smartCardSetting, logoffWhenRemoveSmartCard, ldapBackupFolder, ldapBackupUnits, ldapBackupFrequency, ldapBackupTime, ldapBackupMaxNumber, mvdiSettings, tags, 0, samlState, newSamlConfigDNs, adminSmartCardSetting);

        // Defaults to the failure type and becomes the success type only after update returns. Any
        // exception from update, checked or not, thus leaves the failure type for the finally
        // block.
        EventType updateEventType = EventType.ADMIN_CONNECTION_BROKER_UPDATE_FAILED;
        try {
        	ADAMConnectionBrokerManager.Factory.getInstance().update(vdiContext, newConnectionBroker);
        	updateEventType = EventType.ADMIN_CONNECTION_BROKER_UPDATED;
        } catch (ADAMServerException e) {
        	logger.debug("Failed to update Connection Broker", e);
        	throw e;
        } finally {
        	// The failure path sends a single event carrying only the broker id. The
        	// property-by-property diff below runs only after a successful write.
        	if (updateEventType.equals(EventType.ADMIN_CONNECTION_BROKER_UPDATE_FAILED)) {
        		Event event = eventLogger.create(updateEventType, vdiContext.getUserContext());
        		event.put(EventAttribute.PROP_BROKER_ID, cbCn);
        		eventLogger.send(event);
        	} else {
        		// Keys are property names and values are the new values as strings. HashMap has no
        		// defined ordering, so the per-property events go out in an unspecified order.
        		Map changedProperties = new HashMap();

        		// String properties use isEqualOrBothEmpty, so a change between null and "" is not
        		// reported. For example, old description null and new "" adds nothing, while old
        		// "a" and new "b" records "b".
        		if (!isEqualOrBothEmpty(currentConnectionBroker.getCN(), newConnectionBroker.getCN())) {
            		changedProperties.put("commonName", newConnectionBroker.getCN());
                }
        		
        		if (!isEqualOrBothEmpty(currentConnectionBroker.getDisplayName(), newConnectionBroker.getDisplayName())) {
        			changedProperties.put("name", newConnectionBroker.getDisplayName());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getDescription(), newConnectionBroker.getDescription())) {
        			changedProperties.put("description", newConnectionBroker.getDescription());
        		}

        		// Tags are compared element by element in order, so the same tags in a different
        		// order count as a change. The new list is logged through its toString.
        		if (!Arrays.equals(currentConnectionBroker.getTags().toArray(), newConnectionBroker.getTags().toArray())) {
        			changedProperties.put("tags", newConnectionBroker.getTags().toString());
        		}

        		// The property is recorded as "enable", so the logged value is the negation of the
        		// disabled flag: disabled becoming true records "false".
        		if (currentConnectionBroker.isDisabled() != newConnectionBroker.isDisabled()) {
        			changedProperties.put("enable", String.valueOf(!newConnectionBroker.isDisabled()));
        		}

        		if (currentConnectionBroker.isSecureIdEnabled() != newConnectionBroker.isSecureIdEnabled()) {
        			changedProperties.put("secureIdEnabled", String.valueOf(newConnectionBroker.isSecureIdEnabled()));
        		}

        		if (currentConnectionBroker.isRadiusEnabled() != newConnectionBroker.isRadiusEnabled()) {
        			changedProperties.put("radiusEnabled", String.valueOf(newConnectionBroker.isRadiusEnabled()));
        		}

        		if (currentConnectionBroker.isRadiusNameMapping() != newConnectionBroker.isRadiusNameMapping()) {
        			changedProperties.put("radiusNameMapping", String.valueOf(newConnectionBroker.isRadiusNameMapping()));
        		}

        		if (currentConnectionBroker.isNameMapping() != newConnectionBroker.isNameMapping()) {
        			changedProperties.put("nameMapping", String.valueOf(newConnectionBroker.isNameMapping()));
        		}
        		
        		if (currentConnectionBroker.isClearNodeSecret() != newConnectionBroker.isClearNodeSecret()) {
        			changedProperties.put("clearNodeSecret", String.valueOf(newConnectionBroker.isClearNodeSecret()));
        		}

        		if (currentConnectionBroker.isAllowBypassTunnel() != newConnectionBroker.isAllowBypassTunnel()) {
        			changedProperties.put("allowBypassTunnel", String.valueOf(newConnectionBroker.isAllowBypassTunnel()));
        		}

        		if (currentConnectionBroker.isAllowBypassPCoIPGateway() != newConnectionBroker.isAllowBypassPCoIPGateway()) {
        			changedProperties.put("allowBypassPCoIPGateway", String.valueOf(newConnectionBroker.isAllowBypassPCoIPGateway()));
        		}

        		if (currentConnectionBroker.isAllowBypassAppBlastGateway() != newConnectionBroker.isAllowBypassAppBlastGateway()) {
        			changedProperties.put("allowBypassAppBlastGateway", String.valueOf(newConnectionBroker.isAllowBypassAppBlastGateway()));
        		}

        		// These setting values are compared with != rather than equals, so a change is
        		// recorded only when the two references differ. The new value is logged through
        		// toString.
        		if (currentConnectionBroker.getSmartCardSetting() != newConnectionBroker.getSmartCardSetting()) {
        			changedProperties.put("smartCardSetting", newConnectionBroker.getSmartCardSetting().toString());
        		}

        		if (currentConnectionBroker.getAdminSmartCardSetting() != newConnectionBroker.getAdminSmartCardSetting()) {
        			changedProperties.put("AdminSmartCardSetting", newConnectionBroker.getAdminSmartCardSetting().toString());
        		}

        		if (currentConnectionBroker.isLogoffWhenRemoveSmartCard() != newConnectionBroker.isLogoffWhenRemoveSmartCard()) {
        			changedProperties.put("logoffWhenRemoveSmartCard", String.valueOf(newConnectionBroker.isLogoffWhenRemoveSmartCard()));
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getLdapBackupFolder(), newConnectionBroker.getLdapBackupFolder())) {
        			changedProperties.put("ldapBackupFolder", newConnectionBroker.getLdapBackupFolder());
        		}

        		if (currentConnectionBroker.getLdapBackupUnits() != newConnectionBroker.getLdapBackupUnits()) {
        			changedProperties.put("ldapBackupUnits", newConnectionBroker.getLdapBackupUnits().toString());
        		}

        		if (currentConnectionBroker.getLdapBackupFrequency() != newConnectionBroker.getLdapBackupFrequency()) {
        			changedProperties.put("ldapBackupFrequency", String.valueOf(newConnectionBroker.getLdapBackupFrequency()));
        		}

        		if (currentConnectionBroker.getLdapBackupTime() != newConnectionBroker.getLdapBackupTime()) {
        			changedProperties.put("ldapBackupTime", String.valueOf(newConnectionBroker.getLdapBackupTime()));
        		}

        		if (currentConnectionBroker.getLdapBackupMaxNumber() != newConnectionBroker.getLdapBackupMaxNumber()) {
        			changedProperties.put("ldapBackupMaxNumber", String.valueOf(newConnectionBroker.getLdapBackupMaxNumber()));
        		}

        		if (currentConnectionBroker.allowAutoReconnection() != newConnectionBroker.allowAutoReconnection()) {
        			changedProperties.put("allowAutoReconnect", String.valueOf(newConnectionBroker.allowAutoReconnection()));
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getClientHost(), newConnectionBroker.getClientHost())) {
        			changedProperties.put("clientHost", newConnectionBroker.getClientHost());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getClientPort(), newConnectionBroker.getClientPort())) {
        			changedProperties.put("clientPort", newConnectionBroker.getClientPort());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getClientProtocol(), newConnectionBroker.getClientProtocol())) {
        			changedProperties.put("clientProtocol", newConnectionBroker.getClientProtocol());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getPCoIPClientAddress(), newConnectionBroker.getPCoIPClientAddress())) {
        			changedProperties.put("pcoipClientIPAddr", newConnectionBroker.getPCoIPClientAddress());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getPCoIPClientTCPPort(), newConnectionBroker.getPCoIPClientTCPPort())) {
        			changedProperties.put("pcoipClientTCPPort", newConnectionBroker.getPCoIPClientTCPPort());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getPCoIPClientUDPPort(), newConnectionBroker.getPCoIPClientUDPPort())) {
        			changedProperties.put("pcoipClientUDPPort", newConnectionBroker.getPCoIPClientUDPPort());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getPCoIPClientAuxIPv4Address(), newConnectionBroker.getPCoIPClientAuxIPv4Address())) {
        			changedProperties.put("pcoipClientAuxIPv4Addr", newConnectionBroker.getPCoIPClientAuxIPv4Address());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getAppblastClientProtocol(), newConnectionBroker.getAppblastClientProtocol())) {
        			changedProperties.put("appblastClientProtocol", newConnectionBroker.getAppblastClientProtocol());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getAppblastClientHost(), newConnectionBroker.getAppblastClientHost())) {
        			changedProperties.put("appblastClientHost", newConnectionBroker.getAppblastClientHost());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getAppblastClientPort(), newConnectionBroker.getAppblastClientPort())) {
        			changedProperties.put("appblastClientPort", newConnectionBroker.getAppblastClientPort());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getServerProtocol(), newConnectionBroker.getServerProtocol())) {
        			changedProperties.put("serverProtocol", newConnectionBroker.getServerProtocol());
        		}

        		// The five MvdiSettings flags are read from each object's settings holder and
        		// compared one by one. Each differing flag becomes its own event.
        		if (currentConnectionBroker.getMvdiSettings().isUsingSsl() != newConnectionBroker.getMvdiSettings().isUsingSsl()) {
        			changedProperties.put("mvdiUseSsl", String.valueOf(newConnectionBroker.getMvdiSettings().isUsingSsl()));
        		}

        		if (currentConnectionBroker.getMvdiSettings().isUsingSslForPackages() != newConnectionBroker.getMvdiSettings().isUsingSslForPackages()) {
        			changedProperties.put("mvdiUseSslForPackages", String.valueOf(newConnectionBroker.getMvdiSettings().isUsingSslForPackages()));
        		}

        		if (currentConnectionBroker.getMvdiSettings().isUsingDedup() != newConnectionBroker.getMvdiSettings().isUsingDedup()) {
        			changedProperties.put("mvdiUseDedup", String.valueOf(newConnectionBroker.getMvdiSettings().isUsingDedup()));
        		}

        		if (currentConnectionBroker.getMvdiSettings().isBypassTunnel() != newConnectionBroker.getMvdiSettings().isBypassTunnel()) {
        			changedProperties.put("mvdiBypassTunnel", String.valueOf(newConnectionBroker.getMvdiSettings().isBypassTunnel()));
        		}

        		if (currentConnectionBroker.getMvdiSettings().isUsingCompression() != newConnectionBroker.getMvdiSettings().isUsingCompression()) {
        			changedProperties.put("mvdiUseCompression", String.valueOf(newConnectionBroker.getMvdiSettings().isUsingCompression()));
        		}

        		if (currentConnectionBroker.getConnectionServerType() != newConnectionBroker.getConnectionServerType()) {
        			changedProperties.put("connectionServerType", String.valueOf(newConnectionBroker.getConnectionServerType()));
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getConnectionServerDN(), newConnectionBroker.getConnectionServerDN())) {
        			changedProperties.put("connectionServerDN", newConnectionBroker.getConnectionServerDN());
        		}

        		if (!isEqualOrBothEmpty(currentConnectionBroker.getConnectionServerName(), newConnectionBroker.getConnectionServerName())) {
        			changedProperties.put("connectionServerName", newConnectionBroker.getConnectionServerName());
        		}

        		if (currentConnectionBroker.getSamlState() != newConnectionBroker.getSamlState()) {
        			changedProperties.put("samlState", String.valueOf(newConnectionBroker.getSamlState()));
        		}

        		// The SAML config DN lists are compared with equals, so both order and contents
        		// matter. The new list is logged through its toString.
        		if (!currentConnectionBroker.getSamlConfigDNs().equals(newConnectionBroker.getSamlConfigDNs())) {
        			changedProperties.put("samlConfigDNs", newConnectionBroker.getSamlConfigDNs().toString());
        		}

        		// Each changed key yields one event carrying the broker id and a single MODIFY
        		// change record. For example, three changed properties produce three separate
        		// events.
        		Iterator changesIter = changedProperties.keySet().iterator();
                while (changesIter.hasNext()) {
                	String property = (String) changesIter.next();
                	Event event = eventLogger.create(updateEventType, vdiContext.getUserContext());
                	event.put(EventAttribute.PROP_BROKER_ID, cbCn);
                	eventLogger.addChangeInfo(event, AdminEventLogger.ChangeType.MODIFY, property, (String) changedProperties.get(property));
                	eventLogger.send(event);
        		}
        	} 
        }
        return newConnectionBroker;
    }

    /**
     * Asks the manager to start or stop an immediate backup for the broker, passing the stored
     * entry's CN. A privilege or lookup failure throws before any event. After that, an initiated
     * or backup-failed event is always sent with the given id, and the success type is the same
     * whichever value enableBackup has.
     */
    public void updateBackupImmediate(VDIContext vdiContext, String cbCn,
            boolean enableBackup) {
    	PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
    	
        ConnectionBroker currentConnectionBroker = getConnectionBrokerByID(vdiContext, cbCn);
        if (currentConnectionBroker != null) {
            EventType updateEventType = EventType.ADMIN_CONNECTION_SERVER_BACKUP_INITIATED;
            try {
            	ADAMConnectionBrokerManager.Factory
                .getInstance().updateImmediateBackup(vdiContext,
                        currentConnectionBroker.getCN(), enableBackup);
            } catch (ADAMServerException e) {
                updateEventType = EventType.ADMIN_CONNECTION_SERVER_BACKUP_FAILED;
                throw e;
            } finally {
                Event event = eventLogger.create(updateEventType, vdiContext.getUserContext());
                event.put(EventAttribute.PROP_BROKER_ID, cbCn);
                eventLogger.send(event);
            }
        }

    }

    /**
     * Changes only the disabled flag of a broker entry by copying every other field from the
     * stored copy into a new object and writing it back. The requested direction picks the event
     * pair: disabled and disable-failed, or enabled and enable-failed. A privilege failure sends
     * the matching failed event before rethrowing.
     */
    public ConnectionBroker disableConnectionBroker(VDIContext vdiContext, String cbCn, boolean disable) {
    	try {
    		PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
    	} catch (ADAMServerException e) {
    		EventType updateEventType;
    		if (disable) {
    			updateEventType = EventType.ADMIN_CONNECTION_SERVER_DISABLE_FAILED; 
    			logger.debug("Failed to disable Connection Broker", e);
    		} else {
    			updateEventType = EventType.ADMIN_CONNECTION_SERVER_ENABLE_FAILED; 
    			logger.debug("Failed to enable Connection Broker", e);
    		}
    		Event event = eventLogger.create(updateEventType, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_BROKER_ID, cbCn);
            eventLogger.send(event);
            throw e;
    	} 
        ConnectionBroker currentConnectionBroker = getConnectionBrokerByID(vdiContext, cbCn);
        if (currentConnectionBroker == null) {
            throw new ADAMServerException(2101, "No such "+cbCn+" connection broker");
        }
        // Every argument except the disabled flag is read from the stored entry, including
        // markedForDelete, tags and the SAML values. Nothing else about the entry changes.
        ConnectionBroker newConnectionBroker = new ConnectionBroker(currentConnectionBroker.getCN(), currentConnectionBroker.getDescription(), currentConnectionBroker.getDisplayName(), currentConnectionBroker.getGatewaySettings(), disable, currentConnectionBroker.isSecureIdEnabled(), currentConnectionBroker.isRadiusEnabled(), currentConnectionBroker.getRadiusConfigDN(), currentConnectionBroker.getConnectionServerType(), currentConnectionBroker.isNameMapping(), currentConnectionBroker.isRadiusNameMapping(), currentConnectionBroker.isRadiusSSO(), currentConnectionBroker.isClearNodeSecret(), currentConnectionBroker.getSecurityFileData(), currentConnectionBroker.isAllowBypassTunnel(), currentConnectionBroker.isAllowBypassPCoIPGateway(), currentConnectionBroker.isAllowBypassAppBlastGateway(), currentConnectionBroker.getSmartCardSetting(), currentConnectionBroker.isLogoffWhenRemoveSmartCard(), currentConnectionBroker.getLdapBackupFolder(), currentConnectionBroker.getLdapBackupUnits(), currentConnectionBroker.getLdapBackupFrequency(), currentConnectionBroker.getLdapBackupTime(), currentConnectionBroker.getLdapBackupMaxNumber(), currentConnectionBroker.getMvdiSettings(), currentConnectionBroker.getTags(), currentConnectionBroker.getMarkedForDelete(), 
        		currentConnectionBroker.getSamlState(), currentConnectionBroker.getSamlConfigDNs(), currentConnectionBroker.getAdminSmartCardSetting());
        // Chosen up front from the requested direction and overwritten only in the catch, so the
        // finally block reports the matching success or failure.
        EventType updateEventType;
        if (disable) {
            updateEventType = EventType.ADMIN_CONNECTION_SERVER_DISABLED;
        } else {
            updateEventType = EventType.ADMIN_CONNECTION_SERVER_ENABLED;
        }
        try {
        	ADAMConnectionBrokerManager.Factory.getInstance().update(vdiContext,
        			newConnectionBroker);
        } catch (ADAMServerException e) {
        	if (disable) {
    			updateEventType = EventType.ADMIN_CONNECTION_SERVER_DISABLE_FAILED; 
    		} else {
    			updateEventType = EventType.ADMIN_CONNECTION_SERVER_ENABLE_FAILED; 
    		}
            logger.debug("Failed to update Connection Broker", e);
            throw e;
        } finally {
            Event event = eventLogger.create(updateEventType, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_BROKER_ID, cbCn);
            eventLogger.send(event);
        }
        return newConnectionBroker;
    }

    /**
     * Collects the distinct tags across type-0 brokers. The first spelling seen is kept and later
     * case-insensitive duplicates are dropped: brokers tagged ["Lab","Prod"] and ["lab","Dev"]
     * give ["Lab","Prod","Dev"]. An ADAMServerException while reading is logged and absorbed, so
     * the caller gets whatever was gathered so far, possibly an empty list.
     */
    public List<String> getAllTags(VDIContext vdiContext) {
        List tags = new ArrayList();
        try {
            List connectionBrokers = getConnectionBrokers(vdiContext);
            Iterator it = connectionBrokers.iterator();
            while (it.hasNext()) {
                ConnectionBroker connectionBroker = (ConnectionBroker) it.next();
                List cbTags = connectionBroker.getTags();
                Iterator iterator = cbTags.iterator();
                while (iterator.hasNext()) {
                    String tag = (String) iterator.next();
                    // The duplicate check scans the result list once per tag, so cost grows with
                    // the number of tags times the number of distinct tags kept.
                    if(!containsIgnoreCase(tags, tag)) {
                        tags.add(tag);
                    }
                }
            }
        } catch (ADAMServerException e) {
            logger.debug("Failed to get all tags",e);
        }
        return tags;
    }


    /**
     * Case-insensitive membership test by linear scan. A null list or a null value returns false
     * rather than throwing.
     */
    private static boolean containsIgnoreCase(List tags, String t) {
        if((tags == null) || (t == null)) return false;
        Iterator it = tags.iterator();
        while(it.hasNext()) {
            String value = (String)it.next();
            if(t.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reads the public key from the stored COMMON entry without any privilege check. A missing
     * entry yields null, while an ADAMServerException from the lookup is logged at debug and
     * rethrown unchanged.
     */
    public String getBrokerPublicKey(VDIContext vdiContext) {
        String result = null;
        try {
            CommonConfiguration commonConfiguration = ADAMCommonConfigManager.Factory
            .getInstance().getById(vdiContext, "COMMON");
            if (commonConfiguration != null) {
                result = commonConfiguration.getMsgSecPublicKey();
            }
        } catch (ADAMServerException e) {
            logger.debug("Failed to get broker public key", e);
            throw e;
        }
        return result;
    }

    /**
     * Same lookup and error handling as getBrokerPublicKey, returning the message security mode
     * instead. The result is null when the COMMON entry is absent.
     */
    public String getMessageSecurityMode(VDIContext vdiContext) {
        String result = null;
        try {
            CommonConfiguration commonConfiguration = ADAMCommonConfigManager.Factory
                    .getInstance().getById(vdiContext,"COMMON");
            if (commonConfiguration != null) {
                result = commonConfiguration.getMsgSecMode();
            }
        } catch (ADAMServerException e) {
            logger.debug("Failed to get message security mode", e);
            throw e;
        }
        return result;
    }

    /**
     * Checked entry point: requires GLOBAL_CONFIG_VIEW, then delegates. Missing data therefore
     * still surfaces as the unchecked variant's 2101 error.
     */
    public CommonConfiguration getCommonConfiguration(VDIContext vdiContext) {
        PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext,
                AdminPrivilege.GLOBAL_CONFIG_VIEW);

        return this.getCommonConfigurationUnchecked(vdiContext);
    }

    /**
     * Fetches the COMMON entry with no privilege check and throws ADAMServerException 2101 when it
     * is absent, so it never returns null. The exception carries the localized text, while the log
     * gets the non-localized text from the same key.
     */
    public CommonConfiguration getCommonConfigurationUnchecked(
            VDIContext vdiContext) {

        CommonConfiguration commonCfg = ADAMCommonConfigManager.Factory
                .getInstance().getById(vdiContext, "COMMON");

        if ((commonCfg == null)) {
            String error = Util.getString("ErrorGlobalConfigurationDataMissing");
            logger.error(Util.getNonLocalizedString("ErrorGlobalConfigurationDataMissing"));
            throw new ADAMServerException(2101, error);
        }

        // Logs the whole entry's toString, visible only when trace logging is enabled.
        logger.trace("Common Configuration is:" + commonCfg.toString());

        return commonCfg;
    }

    /**
     * Requires GLOBAL_CONFIG_VIEW, then delegates to getGlobalConfigurationUnchecked.
     */
    public GlobalConfiguration getGlobalConfiguration(VDIContext vdiContext) {
        PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext,
                AdminPrivilege.GLOBAL_CONFIG_VIEW);
        return this.getGlobalConfigurationUnchecked(vdiContext);
    }

    /**
     * Combines the COMMON and GATEWAY entries into one GlobalConfiguration, throwing 2101 when
     * either is absent. The backup protection block is decoded from the COMMON entry's string. A
     * missing or unreadable block does not stop the read; it leaves that part of the result null.
     */
    public GlobalConfiguration getGlobalConfigurationUnchecked(
            VDIContext vdiContext) {

        CommonConfiguration commonCfg = ADAMCommonConfigManager.Factory
                .getInstance().getById(vdiContext, "COMMON");
        GatewayConfiguration gatewayCfg = ADAMGatewayConfigManager.Factory
                .getInstance().getById(
                        vdiContext,
                        "GATEWAY");

        if ((commonCfg == null) || (gatewayCfg == null)) {
            String error = Util.getString("ErrorGlobalConfigurationDataMissing");
            logger.error(Util.getNonLocalizedString("ErrorGlobalConfigurationDataMissing"));
            throw new ADAMServerException(2101, error);
        }
        BackupProtectionInfo backupProtectionInfo = null;
        try {
            // Catches Exception, so a null or malformed string is handled like a block never
            // written: it is logged at error and the result carries null.
            backupProtectionInfo = new BackupProtectionInfo(commonCfg.getBackupProtection());
        } catch (Exception e) {
            logger.error("no BackupProtectionInfo block exists in ADAM yet" + e.getMessage());
        }
        GlobalConfiguration result = new GlobalConfiguration(commonCfg,
                gatewayCfg,backupProtectionInfo);

        logger.trace("Global Configuration is:" + result.toString());

        return result;
    }

    /**
     * Read-modify-write of the COMMON entry: four phone-home fields are set on the fetched object
     * and the whole object is written back. No event is sent on success. A failed write sends a
     * global-configuration-update-failed event, logs the non-localized message and rethrows.
     */
    public void updatePhoneHomeOptInInfo(VDIContext vdiContext, PhoneHomeOptinState phoneHomeOptinState, PhoneHomeVertical phoneHomeVertical, PhoneHomeCompanySize phoneHomeCompanySize, PhoneHomeGeolocation phoneHomeGeolocation) {
        CommonConfiguration commonConfigCfg = ADAMCommonConfigManager.Factory.getInstance().getById(vdiContext, "COMMON");
        commonConfigCfg.setPhoneHomeOptInState(phoneHomeOptinState);
        commonConfigCfg.setPhoneHomeVertical(phoneHomeVertical);
        commonConfigCfg.setPhoneHomeCompanySize(phoneHomeCompanySize);
        commonConfigCfg.setPhoneHomeGeolocation(phoneHomeGeolocation);
        try {
            ADAMCommonConfigManager.Factory.getInstance().update(vdiContext, commonConfigCfg);
        } catch (ADAMServerException e) {
            Event event = eventLogger.create(EventType.ADMIN_GLOBAL_CONFIGURATION_UPDATE_FAILED, vdiContext.getUserContext());
            eventLogger.send(event);
            String message = Util.getNonLocalizedString("ErrorGlobalConfigurationDataNotSet");
            logger.error(message);
            throw e;
        }
    }

    /**
     * Same read-modify-write pattern for the event syslog settings: seven fields are set on the
     * fetched COMMON object and it is written back. Only a failed write produces an event.
     */
    public void updateEventSyslogConfigurationInfo(VDIContext vdiContext, boolean enableFileForwarding, String path, String username, String password, String domain,
        boolean enableUdpForwarding, List ipAddresses) {
        CommonConfiguration commonConfigCfg = ADAMCommonConfigManager.Factory.getInstance().getById(vdiContext, "COMMON");
        commonConfigCfg.setEventSyslogFileEnabled(enableFileForwarding);
        commonConfigCfg.setEventSyslogPath(path);
        commonConfigCfg.setEventSyslogUsername(username);
        commonConfigCfg.setEventSyslogPassword(password);
        commonConfigCfg.setEventSyslogDomain(domain);
        commonConfigCfg.setEventSyslogUdpEnabled(enableUdpForwarding);
        commonConfigCfg.setEventSyslogNetworkAddresses(ipAddresses);
        try {
            ADAMCommonConfigManager.Factory.getInstance().update(vdiContext, commonConfigCfg);
        } catch (ADAMServerException e) {
            Event event = eventLogger.create(EventType.ADMIN_GLOBAL_CONFIGURATION_UPDATE_FAILED, vdiContext.getUserContext());
            eventLogger.send(event);
            String message = Util.getNonLocalizedString("ErrorGlobalConfigurationDataNotSet");
            logger.error(message);
            throw e;
        }
    }

    /**
     * Rewrites both the COMMON and GATEWAY entries from the arguments, then audits the changes.
     * Values the caller does not supply are copied from the stored COMMON entry so they survive,
     * such as the public key, broker GUID, key cipher, image repository, phone-home and syslog
     * blocks. COMMON is written before GATEWAY, so if the second write fails the first is already
     * stored and a failed event is sent. Changes are measured against the entries read before the
     * writes.
     */
    public GlobalConfiguration updateGlobalConfiguration(VDIContext vdiContext,
            String maxSessionTime, String userIdleTimeout,
            boolean allowBypassTunnel, boolean allowAutoReconnection,
            boolean allowMvdiBypassTunnel, boolean allowMvdiUsingSsl,
            boolean disableMvdiSso, String serverProtocol,
            String preLoginMessage, boolean showPreLoginMessage, String mvdiUpdateFrequency, boolean showForcedLogoffMessage, int forcedLogoffTimeout,
            String forcedLogoffMessage, String msgSecMode, boolean useMvdiCompression, int maxTransfersESX, int maxTransfersESXi, List vcListEnabled, List vcListDisabled, int widgetPolling, int adminConsoleSessionTimeout, BackupProtectionInfo backupProtectionInfo,
            boolean bypassIPSecSS, int ssoCredentialCacheTimeout, int appSsoCredentialCacheTimeout, boolean enableServerInDesktopMode, String maxSessionIncludeTimeoutScreenMinutes) {

        Event event;

        try {
            PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext,
                    AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
        } catch (ADAMServerException e) {
            event = eventLogger.create(EventType.ADMIN_GLOBAL_CONFIGURATION_UPDATE_FAILED,vdiContext.getUserContext());
            eventLogger.send(event);
            String message = Util.getNonLocalizedString("ErrorGlobalConfigurationDataNotSet");
            logger.debug(message);
            throw e;
        }

        // Fetched after the privilege check. It supplies the preserved fields for the new object
        // and also serves as the baseline for change events.
        CommonConfiguration commonCfg = ADAMCommonConfigManager.Factory
                .getInstance().getById(vdiContext, "COMMON");

        // Captured from the stored entry before it is replaced, so the new object carries them
        // unchanged.
        java.lang.String msgSecPublicKey = commonCfg.getMsgSecPublicKey();
        java.lang.String brokerGUID = commonCfg.getBrokerGUID();
        java.lang.String newOVDIKeyCipher = commonCfg.getNewOVDIKeyCipher();
        CommonConfiguration.ImageRepositoryInfo imageRepoInfo = commonCfg.getImageRepoInfo();
        CommonConfiguration.PhoneHomeInfo phoneHomeInfo = commonCfg.getPhoneHomeInfo();
        CommonConfiguration.EventSyslogConfigurationInfo eventSyslogConfigurationInfo = commonCfg.getEventSyslogConfigurationInfo();
        String backupProtectionInfoString = commonCfg.getBackupProtection();
        int apiSessionTimeout = commonCfg.getAPISessionTimeout();

        // A null argument keeps the stored encoded backup protection string; a non-null one
        // replaces it with its encoding.
        if(backupProtectionInfo != null) {
            backupProtectionInfoString = backupProtectionInfo.toEncoded();
        }
        // Arguments must follow the CommonConfiguration constructor's order exactly. The literals
        // false, 0L, 30 and false are passed as they stand on every update, regardless of what was
        // stored.
        CommonConfiguration newCommonSettings = new CommonConfiguration(maxSessionTime,
                userIdleTimeout,
                commonCfg.getSessionTimeout(),
                allowBypassTunnel,
                allowMvdiBypassTunnel,
                allowMvdiUsingSsl,
                disableMvdiSso,
                preLoginMessage,
                showPreLoginMessage,
                mvdiUpdateFrequency,
                showForcedLogoffMessage,
                forcedLogoffTimeout,
                forcedLogoffMessage,
                msgSecMode,
                msgSecPublicKey,
                useMvdiCompression,
                maxTransfersESX,
                maxTransfersESXi,
                brokerGUID,
                newOVDIKeyCipher,
                imageRepoInfo,
                false,
                0L,
                vcListEnabled,
                vcListDisabled,
                widgetPolling,
                commonCfg.getMvdiLogoutSessionOnHostSuspend(),
                commonCfg.getMvdiCIDValidationEnabled(),
                adminConsoleSessionTimeout,
                apiSessionTimeout,
                backupProtectionInfoString,
                bypassIPSecSS,
                30,
                false,
                phoneHomeInfo,
                eventSyslogConfigurationInfo,
                commonCfg.getRollingRefitDisabled(),
                ssoCredentialCacheTimeout,
                appSsoCredentialCacheTimeout,
                commonCfg.getNvpList(),
                enableServerInDesktopMode,
                maxSessionIncludeTimeoutScreenMinutes);

        // Read only as the baseline for the change comparison. The new gateway object is built
        // solely from the generated settings.
        GatewayConfiguration gatewayCfg = ADAMGatewayConfigManager.Factory
                .getInstance().getById(vdiContext, "GATEWAY");

        // Only auto reconnection and server protocol feed the new gateway settings.
        List gatewaySliderSettings = GatewayConfiguration.generateGatewaySettings(allowAutoReconnection, serverProtocol);

        GatewayConfiguration newGatewaySettings = new GatewayConfiguration(gatewaySliderSettings);

        // A failed COMMON write sends the failed event and rethrows, so the GATEWAY write and all
        // change events are skipped.
        try {
            ADAMCommonConfigManager.Factory.getInstance().update(vdiContext, newCommonSettings);
        } catch (ADAMServerException e) {
            event = eventLogger.create(EventType.ADMIN_GLOBAL_CONFIGURATION_UPDATE_FAILED,vdiContext.getUserContext());
            eventLogger.send(event);
            String message = Util.getNonLocalizedString("ErrorGlobalConfigurationDataNotSet");
            logger.error(message);
            throw e;
        }

        try {
            ADAMGatewayConfigManager.Factory.getInstance().update(vdiContext, newGatewaySettings);
        } catch (ADAMServerException e) {
            event = eventLogger.create(EventType.ADMIN_GLOBAL_CONFIGURATION_UPDATE_FAILED,vdiContext.getUserContext());
            eventLogger.send(event);
            String message = Util.getNonLocalizedString("ErrorGlobalConfigurationDataNotSet");
            logger.error(message);
            throw e;
        }

        /*
         * Update Configuration Event Logging
         */
        Map changedProperties = new HashMap();

        // "-1" is logged as the localized Unlimited text. Any other value is parsed as an integer
        // and divided by 60 with integer division: "36000" gives "600 minutes" and "90" gives "1
        // minutes". The key keeps its trailing space, as do several below. A non-numeric value
        // throws NumberFormatException after both writes have already succeeded.
        if (!isEqualOrBothEmpty(commonCfg.getMaxSessionTime(), newCommonSettings.getMaxSessionTime())) {
            if("-1".equals(newCommonSettings.getMaxSessionTime())) {
                changedProperties.put("maxSessionTime ", Util.getNonLocalizedString("Unlimited"));
            }else {
                int duration = Integer.parseInt(newCommonSettings.getMaxSessionTime()) / 60;
                changedProperties.put("maxSessionTime ", String.format("%d minutes", duration));
            }
        }

        // The new entry was given commonCfg.getSessionTimeout() as is. This record therefore
        // appears only when the two reads disagree, and it uses the same divide-by-60 conversion.
        if (!isEqualOrBothEmpty(commonCfg.getSessionTimeout(), newCommonSettings.getSessionTimeout())) {
        	int duration = Integer.parseInt(newCommonSettings.getSessionTimeout()) / 60;
        	changedProperties.put("sessionTimeout ", String.format("%d minutes", duration));
        }

        // Three cases: "-1" logs Unlimited, "0" logs Disabled, and anything else is divided by 60,
        // so "1800" gives "30 minutes".
        if (!isEqualOrBothEmpty(commonCfg.getUserIdleTimeout(), newCommonSettings.getUserIdleTimeout())){
            if("-1".equals(newCommonSettings.getUserIdleTimeout())) {
                changedProperties.put("userIdleTimeout ", Util.getNonLocalizedString("Unlimited"));
            }else if ("0".equals(newCommonSettings.getUserIdleTimeout())) {
                changedProperties.put("userIdleTimeout ", Util.getNonLocalizedString("Disabled"));
            } else {
                int duration = Integer.parseInt(newCommonSettings.getUserIdleTimeout()) / 60;
                changedProperties.put("userIdleTimeout ", String.format("%d minutes", duration));
            }
        }

        if (commonCfg.allowBypassTunnel() != newCommonSettings.allowBypassTunnel()) {
            changedProperties.put("bypassTunnel", Boolean.toString(newCommonSettings.allowBypassTunnel()));
        }

        if (commonCfg.allowMvdiBypassTunnel() != newCommonSettings.allowMvdiBypassTunnel()) {
            changedProperties.put("mvdiBypassTunnel", Boolean.toString(newCommonSettings.allowMvdiBypassTunnel()));
        }

        if (commonCfg.allowMvdiUseSSL() != newCommonSettings.allowMvdiUseSSL()) {
            changedProperties.put("mvdiUseSSL", Boolean.toString(newCommonSettings.allowMvdiUseSSL()));
        }

        if (commonCfg.disableMvdiSSO() != newCommonSettings.disableMvdiSSO()) {
            changedProperties.put("mvdiDisableSSO", Boolean.toString(newCommonSettings.disableMvdiSSO()));
        }

        if (!isEqualOrBothEmpty(commonCfg.getPreLoginMessage(), newCommonSettings.getPreLoginMessage())) {
            changedProperties.put("preLoginMessage", newCommonSettings.getPreLoginMessage());
        }

        if (commonCfg.isShowPreLoginMessage() != newCommonSettings.isShowPreLoginMessage()) {
            changedProperties.put("showPreLoginMessage",Boolean.toString(newCommonSettings.isShowPreLoginMessage()));
        }

        if (!isEqualOrBothEmpty(commonCfg.getMvdiUpdateFrequency(), newCommonSettings.getMvdiUpdateFrequency())) {
            changedProperties.put("mvdiUpdateFrequency", newCommonSettings.getMvdiUpdateFrequency());
        }

        if (commonCfg.isShowForcedLogoffMessage() != newCommonSettings.isShowForcedLogoffMessage()) {
            changedProperties.put("showForcedLogoffMessage", Boolean.toString(newCommonSettings.isShowForcedLogoffMessage()));
        }

        // Formatted as given with a minutes suffix, without the divide-by-60 step used for the
        // string timeouts: 5 becomes "5 minutes".
        if (commonCfg.getForcedLogoffTimeout() != newCommonSettings.getForcedLogoffTimeout()) {
            changedProperties.put("forcedLogoffTimeout ", String.format("%d minutes", newCommonSettings.getForcedLogoffTimeout()));
        }

        if (!isEqualOrBothEmpty(commonCfg.getForcedLogoffMessage(), newCommonSettings.getForcedLogoffMessage())) {
            changedProperties.put("forcedLogoffMessage", newCommonSettings.getForcedLogoffMessage());
        }

        if (!isEqualOrBothEmpty(commonCfg.getMsgSecMode(), newCommonSettings.getMsgSecMode())) {
            changedProperties.put("msgSecMode", newCommonSettings.getMsgSecMode());
        }

        // Public key, broker GUID, key cipher and image repository values were copied from the
        // stored entry. These checks record something only if the rebuilt object reports a
        // different value.
        if (!isEqualOrBothEmpty(commonCfg.getMsgSecPublicKey(), newCommonSettings.getMsgSecPublicKey())) {
            changedProperties.put("msgSecPublicKey", newCommonSettings.getMsgSecPublicKey());
        }

        if (commonCfg.useMvdiCompression() != newCommonSettings
                .useMvdiCompression()) {
            changedProperties
                    .put("mvdiUseCompression",  Boolean.toString(newCommonSettings.useMvdiCompression()));
        }

        if (commonCfg.getMaxTransfersForESX() != newCommonSettings
                .getMaxTransfersForESX()) {
            changedProperties
                    .put("maxTransfersESX",  Integer.toString(newCommonSettings.getMaxTransfersForESX()));
        }

        if (commonCfg.getMaxTransfersForESXi() != newCommonSettings
                .getMaxTransfersForESXi()) {
            changedProperties
                    .put("maxTransfersESXi",  Integer.toString(newCommonSettings.getMaxTransfersForESXi()));
        }

        if (!isEqualOrBothEmpty(commonCfg.getBrokerGUID(), newCommonSettings.getBrokerGUID())) {
            changedProperties.put("brokerGUID", newCommonSettings.getBrokerGUID());
        }

        if (!isEqualOrBothEmpty(commonCfg.getNewOVDIKeyCipher(), newCommonSettings.getNewOVDIKeyCipher())) {
			// The cipher value itself never reaches the change record; only the fact that it
			// changed is logged, as "****".
			changedProperties.put("newOVDIKeyCipher", "****");
        }

        if (!isEqualOrBothEmpty(commonCfg.getImageRepositoryID(), newCommonSettings.getImageRepositoryID())) {
            changedProperties.put("imageRepoID", newCommonSettings.getImageRepositoryID());
        }

        if (!isEqualOrBothEmpty(commonCfg.getImageRepositoryPath(), newCommonSettings.getImageRepositoryPath())) {
            changedProperties.put("imageRepoPath", newCommonSettings.getImageRepositoryPath());
        }

        if (commonCfg.getImageRepositoryType() != newCommonSettings.getImageRepositoryType()) {
            changedProperties.put("imageRepoType", newCommonSettings.getImageRepositoryType().toString());
        }

        if (commonCfg.getWidgetPolling() != newCommonSettings.getWidgetPolling()) {
            changedProperties.put("widgetPolling", Integer.toString(newCommonSettings.getWidgetPolling()));
        }

        // The gateway comparisons set the GATEWAY entry read before the write against the newly
        // built gateway object.
        if (gatewayCfg.allowAutoReconnection() != newGatewaySettings.allowAutoReconnection()) {
            changedProperties.put("allowAutoReconnection", Boolean.toString(newGatewaySettings.allowAutoReconnection()));
        }

        if (!isEqualOrBothEmpty(gatewayCfg.getServerProtocol(), newGatewaySettings.getServerProtocol())) {
            changedProperties.put("serverProtocol", newGatewaySettings.getServerProtocol());
        }

        if (commonCfg.getAdminConsoleSessionTimeout() != newCommonSettings.getAdminConsoleSessionTimeout()) {
              changedProperties.put("adminConsoleSessionTimeout ", String.format("%d minutes", newCommonSettings.getAdminConsoleSessionTimeout()));
        }

        if (commonCfg.getSsoCredentialCacheTimeout() != newCommonSettings.getSsoCredentialCacheTimeout()) {
              changedProperties.put("ssoCredentialCacheTimeout ", String.format("%d minutes", newCommonSettings.getSsoCredentialCacheTimeout()));
        }

        if (commonCfg.getAppSsoCredentialCacheTimeout() != newCommonSettings.getAppSsoCredentialCacheTimeout()) {
              changedProperties.put("appSsoCredentialCacheTimeout ", String.format("%d minutes", newCommonSettings.getAppSsoCredentialCacheTimeout()));
        }

        // The record is named enableSecurityServerIPSec, so it logs the negation: bypassIPSecSS
        // becoming true records "false".
        if (commonCfg.getBypassIPSecSS() != newCommonSettings.getBypassIPSecSS()) {
            changedProperties.put("enableSecurityServerIPSec", Boolean.toString(!newCommonSettings.getBypassIPSecSS()));
        }

        if (commonCfg.isEnableServerInDesktopMode() != newCommonSettings.isEnableServerInDesktopMode()) {
            changedProperties.put("enableServerInDesktopMode", Boolean.toString(newCommonSettings.isEnableServerInDesktopMode()));
        }

        // Sends one ADMIN_GLOBAL_CONFIGURATION_UPDATED event per changed key, in unspecified
        // order. Nothing is sent when no property differs.
        Iterator changesIter = changedProperties.keySet().iterator();
        while (changesIter.hasNext()) {
        	String property = (String) changesIter.next();
        	event = eventLogger.create(EventType.ADMIN_GLOBAL_CONFIGURATION_UPDATED,vdiContext.getUserContext());
        	eventLogger.addChangeInfo(event, AdminEventLogger.ChangeType.MODIFY, property, (String) changedProperties.get(property));
        	eventLogger.send(event);
        }

        // The result carries the backupProtectionInfo argument as passed. When that argument was
        // null, the stored string was kept but the returned object holds null for the block.
        GlobalConfiguration newConfig = new GlobalConfiguration(newCommonSettings, newGatewaySettings,backupProtectionInfo);

        return newConfig;
    }

    /**
     * Treats null and "" as the same value, then falls back to a null-safe equals: (null,"") is
     * true, ("x",null) is false and ("x","x") is true.
     */
    private static boolean isEqualOrBothEmpty(String a, String b){
        if (StringUtils.isEmpty(a) && StringUtils.isEmpty(b))
            return true;

        return StringUtils.equals(a,b);
    }

    /**
     * Delegates straight to AdamEventMonitorManager with no privilege check.
     */
    public AdminEventMonitorConfiguration getEventMonitorConfiguration(VDIContext vdiContext) {
        AdamEventMonitorManager manager = AdamEventMonitorManager.getInstance();
        return manager.getEventMonitorConfguration(vdiContext);
    }

    /**
     * The privilege check sits inside the try, so a denied caller also gets the failed event from
     * the finally block. A successful update sends the updated event, and a failure is rethrown
     * after its event.
     */
    public void updateEventMonitorConfiguration(VDIContext vdiContext, AdminEventMonitorConfiguration.EventNotification newEventNotification) {
        EventType eventType = EventType.ADMIN_EVENT_CONFIGURATION_UPDATED;

        try {
            PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext,
                    AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
            AdamEventMonitorManager manager = AdamEventMonitorManager.getInstance();
            manager.updateEventMonitorConfiguration(vdiContext, newEventNotification);
        } catch(ADAMServerException e) {
            logger.error("updateEventMonitorConfiguration failed: " + e);
            eventType = EventType.ADMIN_EVENT_CONFIGURATION_UPDATE_FAILED;
            throw e;
        } finally {
            Event event = eventLogger.create(eventType, vdiContext.getUserContext());
            eventLogger.send(event);
        }
    }

    /**
     * Updates how long events are kept on the first events database entry. A privilege failure
     * sends a failed event and rethrows. A missing database throws ADAMObjectNotFoundException
     * with no event; otherwise one updated or failed event is sent.
     */
    public void updateEventLongevityConfiguration(VDIContext vdiContext, EventsDatabase.EventLongevity eventLongevity) {
        try {
            PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext,
                    AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
        } catch(ADAMServerException e) {
            logger.debug("updateEventLongevityConfiguration failed: " + e);
            EventType eventType = EventType.ADMIN_EVENT_CONFIGURATION_UPDATE_FAILED;
            Event event = eventLogger.create(eventType, vdiContext.getUserContext());
            eventLogger.send(event);
            throw e;
        }
        // getDatabaseConfiguration also checks GLOBAL_CONFIG_VIEW, so the caller needs both
        // privileges. When several database entries exist, only the first is updated.
        EventsDatabase existingDatabase = getDatabaseConfiguration(vdiContext);

        if (existingDatabase == null) {
            throw new ADAMObjectNotFoundException(EventsDatabase.class,
                    null);
        }

        EventType eventType = EventType.ADMIN_EVENT_CONFIGURATION_UPDATED;
        try {
            AdamEventsDatabaseManager manager = AdamEventsDatabaseManager.getInstance();
            manager.updateEventLongevity(vdiContext, existingDatabase.getId(), eventLongevity);
        } catch(ADAMServerException e) {
            eventType = EventType.ADMIN_EVENT_CONFIGURATION_UPDATE_FAILED;
            throw e;
        } finally {
            Event event = eventLogger.create(eventType, vdiContext.getUserContext());
            eventLogger.send(event);
        }
    }

    /**
     * Delegates straight to AdamPerfMonitorManager with no privilege check.
     */
    public AdminPerfMonitorConfiguration getPerfMonitorConfiguration(VDIContext vdiContext) {
        AdamPerfMonitorManager manager = AdamPerfMonitorManager.getInstance();
        return manager.getPerfMonitorConfguration(vdiContext);
    }

    /**
     * The privilege check here is outside the try, so a denied caller gets the exception with no
     * event. Only the manager call leads to the updated or update-failed event.
     */
    public void updatePerfMonitorConfiguration(VDIContext vdiContext,
            int monthSize, int monthDays, int weekSize, int weekDays, int daySize, int dayDays, int realtimeSize, int realtimeInterval) {
        PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext,
                AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);

        EventType eventType = EventType.ADMIN_PERFMON_CONFIGURATION_UPDATED;
        try{
            AdamPerfMonitorManager manager = AdamPerfMonitorManager.getInstance();
            manager.updatePerfMonitorConfiguration(vdiContext, monthSize,
                    monthDays, weekSize, weekDays, daySize, dayDays, realtimeSize, realtimeInterval);
        } catch(ADAMServerException e) {
            eventType = EventType.ADMIN_PERFMON_CONFIGURATION_UPDATE_FAILED;
            throw e;
        } finally {
            Event event = eventLogger.create(eventType, vdiContext.getUserContext());
            eventLogger.send(event);
        }
    }

    /**
     * Get EventsDatabase object. If several EventsDatabase objects exist,
     * only the first one is returned.
     */
    public EventsDatabase getDatabaseConfiguration(VDIContext vdiContext) {
        // Requires GLOBAL_CONFIG_VIEW before the unchecked lookup runs.
        PermissionManager.getInstance()
        .checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_VIEW);

        return getDatabaseConfigurationUnchecked(vdiContext);
    }

    /**
     * No privilege check. Returns the first element of the list from getAll, or null when none
     * exist, so callers must handle null.
     */
    public EventsDatabase getDatabaseConfigurationUnchecked(VDIContext vdiContext) {
        List<EventsDatabase> eventsDatabaseList;

        eventsDatabaseList = AdamEventsDatabaseManager.getInstance().getAll(vdiContext);

        if (eventsDatabaseList.isEmpty()){
            logger.debug("Database configuration not found");
            return null;
        }

        return eventsDatabaseList.get(0);
    }

	/**
	 * Deletes the first events database entry. A denied caller gets a delete-failed event. When no
	 * entry exists the method returns quietly with no event; otherwise one deleted or
	 * delete-failed event is sent, and the user's name is logged at info.
	 */
	public void deleteDatabaseConfiguration(VDIContext vdiContext) {
		try {
			PermissionManager.getInstance().checkForGlobalPrivilege(
					vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
		} catch (ADAMServerException e) {
            logger.debug("deleteDatabaseConfiguration failed: " + e);
            EventType eventType = EventType.ADMIN_DATABASE_CONFIGURATION_DELETE_FAILED;
            Event event = eventLogger.create(eventType, vdiContext
					.getUserContext());
			eventLogger.send(event);
			throw e;
		}

		// The name is used only in the info log lines. It falls back to "<Unknown user>" when
		// there is no user context or the context has no display name.
		String uname = null;
		if (vdiContext.getUserContext() != null)
			uname = vdiContext.getUserContext().getUserDisplayName();
		if (uname == null)
			uname = "<Unknown user>";

		EventsDatabase existingDatabase = getDatabaseConfiguration(vdiContext);

		// nothing to delete
		if (existingDatabase == null)
			return;

		EventType eventType = EventType.ADMIN_DATABASE_CONFIGURATION_DELETED;
		try {
			AdamEventsDatabaseManager.getInstance().delete(
					vdiContext, existingDatabase.getId());
			logger.info(uname + " has deleted database configuration");
		} catch (ADAMServerException e) {
			logger.info(uname + " failed to delete database configuration");
			eventType = EventType.ADMIN_DATABASE_CONFIGURATION_DELETE_FAILED;
			throw e;
		} finally {
			Event event = eventLogger.create(eventType, vdiContext
					.getUserContext());
			eventLogger.send(event);
		}
	}

    /**
     * Creates the events database entry with a fresh GUID when none exists, or replaces the first
     * existing entry while keeping its id. In both branches the database is initialized before the
     * store write. Settings that cannot connect or create tables therefore raise 2128, nothing is
     * stored, and the finally block reports add-failed or update-failed.
     */
    public void updateDatabaseConfiguration(VDIContext vdiContext,
            String databaseHostname, String databaseName, String databaseInstanceName, int databasePort,
            EventsDatabase.DatabaseType databaseType, String additionalSettings, String databaseUsername,
            String databasePassword, String jdbcURL) {
        try {
            PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext,
                    AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
        } catch(ADAMServerException e) {
            logger.error("updateDatabaseConfiguration failed: " + e);
            EventType eventType = EventType.ADMIN_DATABASE_CONFIGURATION_UPDATE_FAILED;
            Event event = eventLogger.create(eventType, vdiContext.getUserContext());
            eventLogger.send(event);
            throw e;
        }
        EventsDatabase existingDatabase = getDatabaseConfiguration(vdiContext);
        if (existingDatabase == null) {
            EventType eventType = EventType.ADMIN_DATABASE_CONFIGURATION_ADDED;
            try {
                EventsDatabase newDatabase = new EventsDatabase(Utility.allocGUID(),
                        databaseName,
                        databaseHostname,
                        databaseInstanceName,
                        databasePort,
                        databaseType,
                        additionalSettings,
                        databaseUsername,
                        databasePassword,
                        jdbcURL,
                        null);
                // initializeDatabase throws ADAMServerException, so this catch turns an
                // initialization failure into the add-failed event just like a failed create.
                initializeDatabase(newDatabase);
                AdamEventsDatabaseManager.getInstance().create(vdiContext, newDatabase);
            } catch(ADAMServerException e) {
                eventType = EventType.ADMIN_DATABASE_CONFIGURATION_ADD_FAILED;
                throw e;
            } finally {
                Event event = eventLogger.create(eventType, vdiContext.getUserContext());
                eventLogger.send(event);
            }
        } else {
            EventType eventType = EventType.ADMIN_DATABASE_CONFIGURATION_UPDATED;
            try {
                // Reusing the existing id makes update replace that entry rather than add a second
                // one.
                EventsDatabase newDatabase = new EventsDatabase(existingDatabase.getId(),
                        databaseName,
                        databaseHostname,
                        databaseInstanceName,
                        databasePort,
                        databaseType,
                        additionalSettings,
                        databaseUsername,
                        databasePassword,
                        jdbcURL,
                        null);
                initializeDatabase(newDatabase);
                AdamEventsDatabaseManager.getInstance().update(vdiContext, newDatabase);
            } catch(ADAMServerException e) {
                eventType = EventType.ADMIN_DATABASE_CONFIGURATION_UPDATE_FAILED;
                throw e;
            } finally {
                Event event = eventLogger.create(eventType, vdiContext.getUserContext());
                eventLogger.send(event);
            }
        }
    }

    /**
     * Writes the pairing password and timeout for a broker. Any Throwable from the privilege check
     * or the write sends an update-failed event with the broker id and is rethrown unchanged. On
     * success, two updated events follow, one per property.
     */
    public void updatePairingAttributes(VDIContext vdiContext,final String cbCn, final String password, final int timeout) {
        try{
        	PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
        	ADAMConnectionBrokerManager.Factory.getInstance().updatePairingAttributes(vdiContext,cbCn,password,timeout);
        } catch (Throwable e) {
            Event event = eventLogger.create(EventType.ADMIN_CONNECTION_BROKER_UPDATE_FAILED, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_BROKER_ID, cbCn);
            eventLogger.send(event);
            throw e;
        }
    	Map changedProperties = new HashMap();

    	// The password is never placed in the change record; it appears as "****".
    	changedProperties.put("pairingPassword", "****");
    	// The timeout is joined to "seconds" with no space, so 300 gives "300seconds".
    	changedProperties.put("pairingPasswordTimeout", String.valueOf(timeout)+"seconds");

        Iterator changesIter = changedProperties.keySet().iterator();
        while (changesIter.hasNext()) {
            String property = (String) changesIter.next();
            Event event = eventLogger.create(EventType.ADMIN_CONNECTION_BROKER_UPDATED, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_BROKER_ID, cbCn);
            eventLogger.addChangeInfo(event, AdminEventLogger.ChangeType.MODIFY, property, (String) changedProperties.get(property));
            eventLogger.send(event);
        }
    }
    
    /**
     * Opens a connection from the given settings, connects, and creates the prepared statements
     * and initial tables. Any exception is wrapped in ADAMServerException 2128 with the original
     * kept as the cause. The connection is closed in finally whenever it was constructed.
     */
    private static void initializeDatabase(EventsDatabase database) {
        EventDBConnection conn = null;
        try {
            conn = new EventDBConnection(database);
            logger.debug("createAndAndConfigNewDatabase: Successfully verified Database Config");
            conn.connect();
            logger.debug("createAndAndConfigNewDatabase: Successfully connected to Database");
            conn.prepareStatementsAndCreateTables();
            logger.debug("createAndAndConfigNewDatabase: Successfully created initial tables in Database");
        } catch (Exception e) {
            logger.debug("createAndAndConfigNewDatabase: Failed, details " + e.getMessage());
            throw new ADAMServerException(2128, "database initialization failed, " + e.getMessage(), e);
        } finally {
            // A failure inside close is ignored, so it cannot replace the exception already being
            // thrown.
            if (conn != null)
                try {
                    conn.close();
                } catch (Exception e) {
                }
        }
    }
    
    /**
     * Delegates to the manager. Unlike getConnectionBrokers, no server-type filter is applied
     * here.
     */
    public List getConnectionBrokersByTag(VDIContext vdiContext, String tag) {
        return ADAMConnectionBrokerManager.Factory.getInstance().getConnectionBrokersByTag(vdiContext, tag);
    }

    /**
     * Holds one ConfigurationManager, created when Factory is initialized. getInstance always
     * returns that same object.
     */
    public static class Factory {
        private static ConfigurationManager instance = new ConfigurationManager();

        public static ConfigurationManager getInstance() {
            return instance;
        }
    }
}
