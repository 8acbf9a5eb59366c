package com.vmware.vdi.agent.core;

import com.vmware.vdi.agent.messageserver.ComponentMessage;
import com.vmware.vdi.agent.messageserver.ComponentResponse;
import com.vmware.vdi.agent.messageserver.Main;
import com.vmware.vdi.agent.messageserver.TopicMessageManager;
import com.vmware.vdi.logger.Logger;

/**
 * STAND-IN glue (part of the agent core stand-in): the agent message server hands the broker's
 * commands to the agent core stand-in and sends its replies back through the message server's
 * responder, as the native agent core does through the message server.
 */
public class AgentCoreMessageHandler implements TopicMessageManager.TopicMessageHandler {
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
}
