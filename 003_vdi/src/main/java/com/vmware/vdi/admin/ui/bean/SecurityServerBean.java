/*
 * Backs the console's security server screens. It reads a connection broker from the configuration
 * store into a ServerData of display URLs, and writes edited URLs back after validating them.
 * getServerById builds the tunnel URL, the PCoIP address (TCP port, plus ?UDPPort when the two
 * ports differ) and the appblast URL from the broker's client settings, and copies two bypass
 * flags from the broker it is paired with. updateSecurityServer parses each non-empty URL and
 * collects the validation messages; it passes host, port and protocol to ConfigurationManager only
 * when no message arose, and an empty returned list means success.
 * markSecurityServerIPSecRuleForDelete chains the two, re-saving the current settings with a new
 * marked-for-delete type.
 */
package com.vmware.vdi.admin.ui.bean;

import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.ConfigurationManager.Factory;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.commonutils.NetworkAddressUtil;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SecurityServerBean implements ISecurityServerBean, Serializable  {

    /**
     * Flat view of one broker as the console shows it. The fields without an access modifier are
     * read directly by markSecurityServerIPSecRuleForDelete, so renaming them affects that method
     * too.
     */
    public class ServerData implements Serializable {
        /**
         * Tunnel URL built from the broker's client protocol, host and port; it stays empty when
         * the protocol or the host is missing.
         */
        String url;
        String externalPCoIPURL; // ip:port
        /**
         * Appblast URL; it falls back to the broker's client host at https and port 8443 when no
         * appblast host is set.
         */
        String appblastExternalURL;
        String serverName;
        private boolean hasPCoIPGatewaySupport;
        private boolean hasAppblastSecureGatewaySupport;
        /**
         * Copied from the paired broker, not from this one.
         */
        private boolean pairedBrokerBypassTunnelOn;
        private boolean pairedBrokerBypassPCoIPGatewayOn;
        /**
         * Passed back unchanged as the aux address argument when the data is saved again.
         */
        String auxPCoIPIpv4Address;

        public ServerData() {}

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getExternalPCoIPURL() {
            return externalPCoIPURL;
        }

        public void setExternalPCoIPURL(String externalPCoIPURL) {
            this.externalPCoIPURL = externalPCoIPURL;
        }

        public String getAppblastExternalURL() {
            return appblastExternalURL;
        }

        public void setAppblastExternalURL(String externalURL) {
            this.appblastExternalURL = externalURL;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public boolean getHasPCoIPGatewaySupport() {
            return hasPCoIPGatewaySupport;
        }

        public void setHasPCoIPGatewaySupport(boolean hasPCoIPGatewaySupport) {
            this.hasPCoIPGatewaySupport = hasPCoIPGatewaySupport;
        }

        public boolean getHasAppblastSecureGatewaySupport() {
            return hasAppblastSecureGatewaySupport;
        }

        public void setHasAppblastSecureGatewaySupport(boolean hasAppblastSecureGatewaySupport) {
            this.hasAppblastSecureGatewaySupport = hasAppblastSecureGatewaySupport;
        }

        public boolean isPairedBrokerBypassTunnelOn() {
            return pairedBrokerBypassTunnelOn;
        }

        public void setPairedBrokerBypassTunnelOn(boolean pairedBrokerBypassTunnelOn) {
            this.pairedBrokerBypassTunnelOn = pairedBrokerBypassTunnelOn;
        }

        public boolean isPairedBrokerBypassPCoIPGatewayOn() {
            return pairedBrokerBypassPCoIPGatewayOn;
        }

        public void setPairedBrokerBypassPCoIPGatewayOn(
                boolean pairedBrokerBypassPCoIPGatewayOn) {
            this.pairedBrokerBypassPCoIPGatewayOn = pairedBrokerBypassPCoIPGatewayOn;
        }

        public String getAuxPCoIPIpv4Address() {
            return auxPCoIPIpv4Address;
        }

        public void setAuxPCoIPIpv4Address(String auxPCoIPIpv4Address) {
            this.auxPCoIPIpv4Address = auxPCoIPIpv4Address;
        }
    }

    private static Logger logger = Logger.getLogger(ThinAppBean.class);

    private ConfigurationManager configurationManager = null;
    private VDIContext vdiContext = null;

    /**
     * Fallback appblast port: getPortFromString uses it when reading a broker, and the update uses
     * it when a submitted URL has no port (getPort returns -1).
     */
    public static int APPBLAST_EXTERNAL_URL_DEFAULT_PORT = 8443;
    /**
     * Fallback PCoIP port, used the same two ways for the TCP port.
     */
    public static int PCoIP_EXTERNAL_URL_DEFAULT_PORT = 4172;

    /**
     * Takes the ConfigurationManager and the VDIContext once; every lookup and update in this bean
     * goes through these two.
     */
    public SecurityServerBean() {
        configurationManager = Factory.getInstance();
        vdiContext = Util.getVDIContext();

    }

    /**
     * Builds ServerData for one broker. A null or blank id returns an empty ServerData with every
     * field unset. Once an id is given, a lookup that returns null yields empty URL strings and
     * leaves the other fields unset. The paired server lookup is not guarded.
     */
    public ServerData getServerById(String id) {
        // Returned as is for a null or blank id, so callers get an object with null fields rather
        // than null.
        ServerData serverData = new ServerData();

        if (id != null && id.trim().length() > 0) {
            ConnectionBroker server = configurationManager.getConnectionBrokerByID(vdiContext,
                    id);
            // Stays empty unless both protocol and host are set; the port falls back to -1 when
            // brokerPort yields none.
            String url = "";
            if (null != server) {
                String brokerHost = server.getClientHost();
                String brokerPort = server.getClientPort();
                String brokerProtocol = server.getClientProtocol();

                if (!Util.isEmpty(brokerProtocol) && !Util.isEmpty(brokerHost)) {
                    url = NetworkAddressUtil.buildURIString(brokerProtocol, brokerHost,
                            NetworkAddressUtil.getPortFromString(brokerPort, -1));
                }
            }
            serverData.setUrl(url);

            String pcoipUrl = "";
            if (null != server) {
                String pcoipClientAddress =
                        server.getPCoIPClientAddress();
                String pcoipClientTCPPort =
                        server.getPCoIPClientTCPPort();
                String pcoipClientUDPPort =
                        server.getPCoIPClientUDPPort();
                if (!Util.isEmpty(pcoipClientAddress)) {
                    // always set the TCP port as the base port
                    pcoipUrl =
                            NetworkAddressUtil
                                    .buildSocketAddressString(pcoipClientAddress, NetworkAddressUtil
                                            .getPortFromString(pcoipClientTCPPort,
                                                    PCoIP_EXTERNAL_URL_DEFAULT_PORT));
                    if (!StringUtils.equals(pcoipClientTCPPort, pcoipClientUDPPort)) {
                        // append the UDP port as ?UDPPort if it differs from the TCP port
                        pcoipUrl += ('?' + pcoipClientUDPPort);
                    }
                }
            }
            serverData.setExternalPCoIPURL(pcoipUrl);
            if (null != server) {
                serverData.setAuxPCoIPIpv4Address(server.getPCoIPClientAuxIPv4Address());
            }

            String appBlastUrl = "";
            if (null != server) {
                String appblastClientProtocol = server.getAppblastClientProtocol();
                String appBlastHost = server.getAppblastClientHost();
                String httpsExternalPort = server.getAppblastClientPort();
                // With an appblast host set, a missing protocol becomes https and a missing port
                // becomes 8443. For example, host h1 with port "9443" and no protocol builds an
                // https URI for h1 and port 9443.
                if (!Util.isEmpty(appBlastHost)) {
                    int port = NetworkAddressUtil.getPortFromString(httpsExternalPort,
                            APPBLAST_EXTERNAL_URL_DEFAULT_PORT);
                    if (Util.isEmpty(appblastClientProtocol)) {
                        appblastClientProtocol = "https";
                    }
                    appBlastUrl =
                            NetworkAddressUtil.buildURIString(appblastClientProtocol,
                                    appBlastHost, port);
                } else {
                    // Without an appblast host, the broker's own client host is used with https
                    // and port 8443; if that host is empty too, the URL stays empty.
                    String brokerHost = server.getClientHost();
                    if (!Util.isEmpty(brokerHost)) {
                        appBlastUrl = NetworkAddressUtil.buildURIString("https", brokerHost,
                                APPBLAST_EXTERNAL_URL_DEFAULT_PORT, null);
                    }
                }
            }
            serverData.setAppblastExternalURL(appBlastUrl);
            // A broker that is not found ends here: the three URL strings are empty, and the name,
            // the flags and the aux address stay unset.
            if (null == server) {
                return serverData;
            }

            serverData.setServerName(server.getCN());
            serverData.setHasPCoIPGatewaySupport(Util.getServerHasPCoIPGatewaySupport(server));
            // Appblast gateway support is the inverse of the broker's bypass flag.
            serverData.setHasAppblastSecureGatewaySupport(!server.isAllowBypassAppBlastGateway());

            // get the pairing server for pairing info
            String serverPairedWithName = server.getConnectionServerName();
            // The pairing flags are read from the broker whose id is this broker's connection
            // server name.
            ConnectionBroker pairedServer = configurationManager.getConnectionBrokerByID(vdiContext,
                    serverPairedWithName);

            serverData.setPairedBrokerBypassTunnelOn(pairedServer.isAllowBypassTunnel());
            serverData.setPairedBrokerBypassPCoIPGatewayOn(pairedServer
                    .isAllowBypassPCoIPGateway());
        }
        return serverData;
    }

    /**
     * Looks up the broker to keep its current marked-for-delete type, then delegates to the
     * seven-argument overload, passing name2 as the aux PCoIP IPv4 address. Validation messages
     * come back in the list. Store errors, and a broker that is not found, go to FlexFaultHandler
     * and leave the list empty.
     */
    public List updateSecurityServer(String id, String name, String securityServerUrl,
            String PCoIPSecureGatewayUrl, String appblastSecureGatewayUrl, String name2)
    {
        List result = new ArrayList();
        try {
            ConnectionBroker server = configurationManager.getConnectionBrokerByID(vdiContext, id);
            result = updateSecurityServer(id, name, securityServerUrl, PCoIPSecureGatewayUrl,
                    appblastSecureGatewayUrl, server.getMarkedForDelete(), name2);
        } catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(
                    Util.getString("ErrorAddedSecurityServer", name), e);
        }
        return result;
    }

    /**
     * Collects one message per URL that fails validation; the store is written only when the list
     * is empty, so one bad URL blocks the whole update. An empty URL leaves its host, port and
     * protocol null in the update call.
     */
    public List updateSecurityServer(String id, String securityServerName,
            String securityServerUrl, String PCoIPSecureGatewayUrl, String appblastSecureGatewayUrl,
            int markedForDeleteType, String auxPCoIPIpv4Address)
    {
        String extProtocol = null;
        String extHost = null;
        String extPort = null;
        String PCoIPSecureGatewayHost = null;
        String PCoIPSecureGatewayPort = null;
        String PCoIPSecureGatewayUDPPort = null;
        String httpsProtocol = null;
        String httpsHost = null;
        String httpsPort = null;
        List msgList = new ArrayList();

        logger.trace("securityServerName:" + securityServerName);
        logger.trace("securityServerUrl:" + securityServerUrl);
        logger.trace("PCoIPSecureGatewayUrl:" + PCoIPSecureGatewayUrl);

        try {
            if (!Util.isEmpty(securityServerUrl)) {
                try {
                    URI externalURI = Util.validateExternalSecureTunnelURL(securityServerUrl);
                    extProtocol = externalURI.getScheme();
                    extHost = NetworkAddressUtil.getHostStringFromURI(externalURI);
                    // A URL without a port yields "-1" here, because URI.getPort returns -1 in
                    // that case.
                    extPort = Integer.toString(externalURI.getPort());
                } catch (FlexRemoteException ex) {
                    msgList.add(ex.getMessage());
                }
            }

            // Starts as "-1" and is handed to validatePCoIPURL; whatever it holds afterwards is
            // parsed as the UDP port.
            StringBuilder strBldr = new StringBuilder("-1");
            if (!Util.isEmpty(PCoIPSecureGatewayUrl)) {
                try {
                    URI PCoIPURI = Util.validatePCoIPURL(PCoIPSecureGatewayUrl,
                            auxPCoIPIpv4Address, strBldr);
                    int port =
                            PCoIPURI.getPort() == -1 ? PCoIP_EXTERNAL_URL_DEFAULT_PORT : PCoIPURI
                                    .getPort();
                    int udpPort = Integer.parseInt(strBldr.toString());
                    PCoIPSecureGatewayHost = NetworkAddressUtil.getHostStringFromURI(PCoIPURI);
                    PCoIPSecureGatewayPort = Integer.toString(port);
                    // A UDP port of -1 means none was given, so the TCP port is copied. For
                    // example, a URL without a port, with the builder still at "-1", gives TCP and
                    // UDP both "4172".
                    PCoIPSecureGatewayUDPPort =
                            Integer.toString((udpPort == -1) ? port : udpPort);
                } catch (FlexRemoteException ex) {
                    msgList.add(ex.getMessage());
                }
            }

            if (!Util.isEmpty(appblastSecureGatewayUrl)) {
                try {
                    URI appblastURI = Util.validateAppBlastURL(appblastSecureGatewayUrl);
                    httpsProtocol = appblastURI.getScheme();
                    httpsHost = NetworkAddressUtil.getHostStringFromURI(appblastURI);
                    int port =
                            appblastURI.getPort() == -1 ? APPBLAST_EXTERNAL_URL_DEFAULT_PORT
                                    : appblastURI.getPort();
                    httpsPort = Integer.toString(port);
                } catch (FlexRemoteException ex) {
                    msgList.add(ex.getMessage());
                }
            }

            // Reached only when no validation message was collected; the aux address and the
            // delete type are passed through as given.
            if (msgList.isEmpty()) {
                configurationManager.updateSecurityServer(vdiContext, id, extHost, extPort,
                        extProtocol, PCoIPSecureGatewayHost, PCoIPSecureGatewayPort,
                        PCoIPSecureGatewayUDPPort, auxPCoIPIpv4Address, httpsProtocol, httpsHost,
                        httpsPort, markedForDeleteType);
            }
        } catch (ADAMObjectAlreadyExistsException e) {
            // A name already in use gets its own message. Other ADAM failures report the add error
            // with the server name, and both cases are logged.
            msgList.add(Util.getString("SecurityServerNameInUse"));
            logger.debug(Util.getNonLocalizedString("SecurityServerNameInUse"), e);
        } catch (ADAMServerException e) {
            msgList.add(Util.getString("ErrorAddedSecurityServer", securityServerName));
            logger.error(Util.getNonLocalizedString("ErrorAddedSecurityServer",
                    securityServerName), e);
        }
        return msgList;
    }

    public boolean markSecurityServerIPSecRuleForDelete(String id)
    {
        // Saves the broker's current settings again with a new delete type. The URLs read back by
        // getServerById go through the same validation, so a stored URL that no longer validates
        // makes this return false without writing.
        boolean result = true;
        ServerData serverData = getServerById(id);
        // 2 marks the broker for IPsec rule deletion
        List retList =
                updateSecurityServer(id, serverData.serverName, serverData.url,
                        serverData.externalPCoIPURL, serverData.appblastExternalURL,
                        2,
                        serverData.auxPCoIPIpv4Address);
        // Any message, from validation or from the store, turns the result false.
        if (retList != null) {
            if (!retList.isEmpty()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Removes by host name rather than by broker id, unlike the other methods here.
     */
    public void removeSecurityServer(String hostName)
    {
        configurationManager.removeSecurityServer(vdiContext, hostName);
    }
}
