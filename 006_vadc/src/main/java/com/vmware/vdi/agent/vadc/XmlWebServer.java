/*
 * Runs an embedded Jetty HTTPS server for the XML API. start builds a Server with one SSL socket
 * connector on the configured port and configures its keystore, optional client-certificate
 * checking, protocol and cipher exclusions. It then mounts the admin servlet and the broker
 * servlet, which share the same JMS handler and config, and starts the server. stop shuts the
 * server down and clears it so that start can build a fresh one.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.standalone.StandaloneAgentConfig;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.logger.Logger;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.security.SslSocketConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

public class XmlWebServer {
    // logging
    private static Logger log = Logger.getLogger(XmlWebServer.class);

    private XmlApiConfig config = null;
    private Server server;

    public XmlWebServer(XmlApiConfig config) {
        this.config = config;
    }

    /**
     * The same BCFKS file is opened with one configured password for the store, the key and trust.
     */
    private void configureSSL(SslSocketConnector sslConnector) {
        // Set keystore and truststore
        sslConnector.setKeystore(StandaloneAgentConfig.path("/etc/vmware/jms/vadc.agent"));
        sslConnector.setKeystoreType("BCFKS");
        sslConnector.setPassword(new String(config.getJmsKeystorePassword().getPassword()));
        // Jetty also reads the key and, with no truststore set, the keystore as truststore with
        // these passwords: BCFKS opens neither without one.
        sslConnector.setKeyPassword(new String(config.getJmsKeystorePassword().getPassword()));
        sslConnector.setTrustPassword(new String(config.getJmsKeystorePassword().getPassword()));

        // Client certificates are required only when X.509 authentication is set above zero, and
        // the keystore file then serves as the truststore too.
        if (config.getVadcX509CertAuth() > 0) {
            /*
             * X.509 authentication is enabled. Need to authenticate X.509
             * certificates against a trust store.
             */
            sslConnector.setTruststore(StandaloneAgentConfig.path("/etc/vmware/jms/vadc.agent"));
            sslConnector.setTruststoreType("BCFKS");
            sslConnector.setTrustPassword(new String(config.getJmsKeystorePassword().getPassword()));

            // Configure certificate requirements
            sslConnector.setNeedClientAuth(true);
        }

        // Set the enabled SSL protocols and ciphers.
        try {
            String sslProtocol = SslUtils.getPreferredProtocol(SslUtils.sslRole.SERVER);
            if (StringUtils.isEmpty(sslProtocol)) {
                // Fallback used when no preferred server protocol is configured.
                sslProtocol = "TLSv1.2";
            }
            log.debug("Use ssl protocol " + sslProtocol + " for vadc");
            sslConnector.setProtocol(sslProtocol);

            List<String> enabledCiphers = Arrays.asList(SslUtils.getCipherSuites(SslUtils.sslRole.SERVER));
            if (enabledCiphers != null && !enabledCiphers.isEmpty()) {
                log.debug("vadc enable chiphers: " + enabledCiphers.toString());
                SSLContext sslContext;
                sslContext = SSLContext.getInstance(sslProtocol);
                // Null managers and random source select the defaults, which is enough here
                // because the context is only queried for its supported suites.
                sslContext.init(null, null, null);
                String[] supportedCiphers = sslContext.getSupportedSSLParameters().getCipherSuites();

                // Jetty takes an exclusion list, so every supported cipher missing from the
                // enabled list is excluded. Example: supported {A,B,C} with enabled {A,C} excludes
                // {B}, leaving A and C.
                String[] excludedCiphers = Arrays.stream(supportedCiphers)
                        .filter(supportedCipher -> (!enabledCiphers.contains(supportedCipher)))
                        .toArray(String[]::new);

                sslConnector.setExcludeCipherSuites(excludedCiphers);
            }
        } catch (Exception e) {
            // The failure is only logged: the server still starts with whatever protocol had been
            // set and without cipher exclusions.
            log.error("Failed to set ssl chiphers for vadc, " + " error: " + Utils.printExceptionStack(e));
        }
    }

    public void start(XmlApiJmsHandler jmsHandle) throws Exception {
        server = new Server();

        SslSocketConnector sslConnector = new SslSocketConnector();
        sslConnector.setPort(config.getVadcHTTPSPortNumber());
        // Connections idle for 30000 ms (30 s) are closed.
        sslConnector.setMaxIdleTime(30000);
        configureSSL(sslConnector);
        server.setConnectors(new Connector[] { sslConnector });

        // Sessions are enabled. The admin servlet answers one exact path, and everything under
        // /broker/ goes to the API servlet.
        Context context = new Context(server, "/", Context.SESSIONS);
        context.addServlet(new ServletHolder(new XmlApiAdminServlet(jmsHandle, config)), "/vadc/admin"); //$NON-NLS-1$
        context.addServlet(new ServletHolder(new XmlApiServlet(jmsHandle, config)), "/broker/*"); //$NON-NLS-1$

        server.start();
    }

    /**
     * Clearing the field makes a repeated stop do nothing.
     */
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
