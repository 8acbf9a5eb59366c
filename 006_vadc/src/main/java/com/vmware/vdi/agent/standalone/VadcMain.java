/*
 * Starting the agent's direct-connect endpoint is a fixed sequence that start runs once. It
 * registers the BouncyCastle provider and applies any TLS protocol and cipher overrides for the
 * server role. It then configures the XML API and loads the applications, and requires a loaded
 * machine description. Next it opens and starts a JMS topic connection and wraps it in the
 * handler, which the session manager and the web server share. The returned instance holds those
 * four resources so stop can release them in order.
 */
package com.vmware.vdi.agent.standalone;

import com.swiftmq.jms.SwiftMQConnectionFactory;
import com.vmware.vdi.agent.common.Machine;
import com.vmware.vdi.agent.vadc.XmlApiAppManager;
import com.vmware.vdi.agent.vadc.XmlApiConfig;
import com.vmware.vdi.agent.vadc.XmlApiJmsHandler;
import com.vmware.vdi.agent.vadc.XmlApiSessionMgr;
import com.vmware.vdi.agent.vadc.XmlWebServer;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.logger.Logger;

import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

import org.apache.commons.lang3.StringUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Starts the agent's direct-connect XML API web server: reads the agent settings and vadc.conf,
 * writes the machine description, loads the published applications, connects to the broker the
 * agent's message server uses (the machine's first broker, plain port 4001) and serves /broker/*
 * and /vadc/admin over TLS.
 *
 * java com.vmware.vdi.agent.standalone.VadcMain [agent settings file]
 */
public class VadcMain {
    private static final Logger log = Logger.getLogger(VadcMain.class);

    private final XmlWebServer server;
    private final TopicConnection connection;
    private final Timer timer;
    private final XmlApiJmsHandler handler;

    private VadcMain(XmlWebServer server, TopicConnection connection, Timer timer, XmlApiJmsHandler handler) {
        this.server = server;
        this.connection = connection;
        this.timer = timer;
        this.handler = handler;
    }

    public static VadcMain start(StandaloneAgentConfig agentConfig) throws Exception {
        // The check means the provider is added only once, even when start runs again in the same
        // JVM.
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider()); // reads the BCFKS key store
        }
        String protocols = agentConfig.getSslProtocols();
        if (!StringUtils.isEmpty(protocols)) {
            // The pattern also strips spaces around commas, so "TLSv1.3, TLSv1.2" gives
            // ["TLSv1.3", "TLSv1.2"], and the first entry, TLSv1.3, becomes the preferred
            // protocol.
            String[] list = protocols.split("\\s*,\\s*");
            SslUtils.setSecureProtocols(SslUtils.sslRole.SERVER, list);
            SslUtils.setPreferredProtocol(SslUtils.sslRole.SERVER, list[0]);
        }
        String ciphers = agentConfig.getSslCiphers();
        // SslCiphers has no default, so SslUtils keeps its own cipher list unless the setting is
        // present.
        if (!StringUtils.isEmpty(ciphers)) {
            SslUtils.setCipherSuites(SslUtils.sslRole.SERVER, ciphers.split("\\s*,\\s*"));
        }

        XmlApiConfig config = new XmlApiConfig(agentConfig);
        config.configure();
        XmlApiAppManager.GetInstance().initialize();
        // The machine is read only after configure, because StandaloneAgentConfig sets it only in
        // load_machine_conf. A null here stops startup before any broker connection is opened.
        Machine machine = agentConfig.getMachine();
        if (machine == null) {
            throw new IllegalStateException("No machine configuration");
        }

        Map<String, String> props = new HashMap<String, String>();
        // The brokers property is a whitespace-separated list, and only its first host is used, so
        // " b1  b2 " connects to b1.
        props.put(SwiftMQConnectionFactory.HOSTNAME, machine.getProperty("brokers").trim().split("\\s+")[0]);
        props.put(SwiftMQConnectionFactory.PORT, "4001");
        TopicConnection connection = ((TopicConnectionFactory) SwiftMQConnectionFactory.create(props))
                .createTopicConnection();
        // Under JMS a connection delivers nothing until it is started. Without this call, the
        // handler's reply subscribers would always wait out their timeout.
        connection.start();
        XmlApiJmsHandler handler = new XmlApiJmsHandler(config, connection, machine.getProperty("itemDn"),
                machine.getProperty("poolDn"));

        // The timer is a daemon, so its thread alone does not keep the JVM running.
        Timer timer = new Timer("vadc-session-idle", true);
        XmlApiSessionMgr.GetInstance().start(timer, handler);
        XmlWebServer server = new XmlWebServer(config);
        // The web server starts last, so no request is served before the handler and session
        // manager are ready.
        server.start(handler);
        log.info("Agent XML API listening on port " + config.getVadcHTTPSPortNumber());
        return new VadcMain(server, connection, timer, handler);
    }

    public XmlApiJmsHandler getJmsHandler() {
        return handler;
    }

    public void stop() throws Exception {
        // The JMS connection is closed only after the session manager, timer and server have
        // stopped, since each of them can send through the handler.
        XmlApiSessionMgr.GetInstance().stop();
        timer.cancel();
        server.stop();
        connection.close();
    }

    public static void main(String[] args) throws Exception {
        StandaloneAgentConfig agentConfig = args.length > 0 ? new StandaloneAgentConfig(args[0])
                : new StandaloneAgentConfig();
        // The returned handle is dropped here, so nothing in main ever calls stop.
        start(agentConfig);
    }
}
