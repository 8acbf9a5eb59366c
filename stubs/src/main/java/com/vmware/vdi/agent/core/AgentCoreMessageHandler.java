package com.vmware.vdi.agent.core;

import com.vmware.vdi.agent.messageserver.AsyncSessionReportGenerator;
import com.vmware.vdi.agent.messageserver.ComponentMessage;
import com.vmware.vdi.agent.messageserver.ComponentResponse;
import com.vmware.vdi.agent.messageserver.Main;
import com.vmware.vdi.agent.messageserver.TopicMessageManager;
import com.vmware.vdi.logger.Logger;

/**
 * STAND-IN glue (part of the agent core stand-in): the agent message server hands the broker's
 * commands to the agent core stand-in and sends its replies back through the message server's
 * responder, as the native agent core does through the message server; asked for a session report
 * (as the native desktop manager is), it publishes the agent core's session list (its ListSessions
 * reply) as an async report on the desktop-control topic.
 */
public class AgentCoreMessageHandler implements TopicMessageManager.TopicMessageHandler, AsyncSessionReportGenerator {
    private static final Logger log = Logger.getLogger(AgentCoreMessageHandler.class);

    private final Main main;
    private final AgentCore core;

    public AgentCoreMessageHandler(Main main, AgentCore core) {
        this.main = main;
        this.core = core;
    }

    @Override
    public void onMessage(ComponentMessage msg) {
        try {
            String reply = core.handle(msg.getMessageText());
            ComponentResponse response = new ComponentResponse();
            response.setReplyToJMSMsgId(msg.getJMSMessageId());
            response.setMessageText(reply);
            main.getTopicMessageResponder().putMessage(response);
        } catch (Exception e) {
            log.error("Agent core stand-in failed on a message: " + e.getMessage());
        }
    }

    @Override
    public void generateReport() {
        try {
            ComponentResponse report = new ComponentResponse();
            report.setMessageText(core.handle("<TERMINALCOMMAND><COMMAND>ListSessions</COMMAND></TERMINALCOMMAND>"));
            report.setAsync();
            main.getTopicPublishingManager().putMessage(report);
        } catch (Exception e) {
            log.error("Agent core stand-in failed to report its sessions: " + e.getMessage());
        }
    }
}
