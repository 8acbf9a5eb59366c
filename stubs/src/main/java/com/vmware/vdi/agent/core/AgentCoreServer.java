package com.vmware.vdi.agent.core;

import com.swiftmq.jms.SwiftMQConnectionFactory;
import com.vmware.vdi.agent.common.Machine;
import com.vmware.vdi.agent.standalone.StandaloneAgentConfig;
import com.vmware.vdi.agent.standalone.VadcMain;
import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.Message;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.broker.EmbeddedRouter;

/**
 * STAND-IN run harness for the agent side of this machine: the agent core stand-in listening for
 * the broker's commands to this machine (session topic, ServerDn property) on the JMS router
 * stand-in, replying to each command's reply topic with the ServerDn property set, as the agent
 * message server does.
 *
 * main: starts the router stand-in (settings of EmbeddedRouter), the agent core stand-in and the
 * agent XML API server (VadcMain) with the agent settings file given as argument.
 */
public class AgentCoreServer implements AutoCloseable {
    private static final Logger log = Logger.getLogger(AgentCoreServer.class);

    private final AgentCore core;
    private final TopicConnection connection;

    private AgentCoreServer(AgentCore core, TopicConnection connection) {
        this.core = core;
        this.connection = connection;
    }

    /**
     * The agent core of the machine described by the agent settings (machine DN, pool, maximum
     * sessions), answering on the broker at host:4001.
     */
    public static AgentCoreServer start(StandaloneAgentConfig agentConfig, String address, int blastPort,
            List<String> domains) throws Exception {
        Machine machine = agentConfig.getMachine();
        final String serverDn = machine.getProperty("itemDn");
        AgentCore core = new AgentCore(serverDn, machine.getProperty("poolDn"), agentConfig.getHostName(),
                address, blastPort, Integer.parseInt(machine.getProperty("maxSessions")), domains);
        core.setApplicationSource(new InstalledAppSource());
        Map<String, String> props = new HashMap<String, String>();
        props.put(SwiftMQConnectionFactory.HOSTNAME, machine.getProperty("brokers").trim().split("\\s+")[0]);
        props.put(SwiftMQConnectionFactory.PORT, "4001");
        TopicConnection connection = ((TopicConnectionFactory) SwiftMQConnectionFactory.create(props))
                .createTopicConnection();
        final TopicSession session = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
        TopicSubscriber subscriber = session.createSubscriber(session.createTopic("sessiontopic"),
                "ServerDn = '" + serverDn.replace("'", "''") + "'", false);
        final TopicPublisher publisher = session.createPublisher(null);
        subscriber.setMessageListener((Message m) -> {
            try {
                String reply = core.handle(((TextMessage) m).getText());
                if (m.getJMSReplyTo() instanceof Topic) {
                    TextMessage r = session.createTextMessage(reply);
                    r.setStringProperty("ServerDn", serverDn);
                    publisher.publish((Topic) m.getJMSReplyTo(), r);
                }
            } catch (Exception e) {
                log.error("Agent core stand-in failed on a message: " + e.getMessage());
            }
        });
        connection.start();
        return new AgentCoreServer(core, connection);
    }

    public AgentCore getCore() {
        return core;
    }

    @Override
    public void close() throws Exception {
        connection.close();
    }

    public static void main(String[] args) throws Exception {
        EmbeddedRouter.start();
        StandaloneAgentConfig agentConfig = args.length > 0 ? new StandaloneAgentConfig(args[0])
                : new StandaloneAgentConfig();
        VadcMain.start(agentConfig);
        List<String> domains = new ArrayList<String>();
        domains.add(agentConfig.getHostName());
        start(agentConfig, "127.0.0.1", 22443, domains);
        log.info("Agent core stand-in running for " + agentConfig.getMachine().getProperty("itemDn"));
    }
}
