/*
 * Routes a response to the registered TopicPublishingManager whose topic name equals the
 * response's replyToJMSMsgId, using desktopcontrol when that is null or empty. It holds no JMS
 * state of its own: its lifecycle methods do nothing, and it always reports ready with an empty
 * queue.
 */
package com.vmware.vdi.agent.messageserver;

import javax.jms.InvalidDestinationException;

/**
 * Simple implementation of the TopicPublishingManager interface that selects the
 * appropriate manager for the destination topic of the response message.
 */
public class WrappedTopicPublishingManager implements TopicPublishingManager {

    final JmsConnectionManager manager;

    public WrappedTopicPublishingManager(JmsConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void putMessage(ComponentResponse response) throws Exception {

        // The reply ID is used as the topic name. The first registered publisher with an equal
        // name, compared case-sensitively, gets the response, and no match raises
        // InvalidDestinationException.
        String topic = response.replyToJMSMsgId;
        if (topic == null || topic.length() <= 0) {
            // Responses without a reply id go to the desktopcontrol topic.
            topic = "desktopcontrol";
        }

        for (TopicPublishingManager publishingManager : getManager().getJmsConnectionUsers(TopicPublishingManager.class)) {
            if (topic.equals(publishingManager.getTopicName())) {
                publishingManager.putMessage(response);
                return;
            }
        }

        throw new InvalidDestinationException("No publisher registered for topic " + topic);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public JmsConnectionManager getManager() {
        return manager;
    }

    @Override
    public void finished() {
    }

    @Override
    public void setReady(boolean ready) {
    }

    @Override
    public void setup() {
    }

    @Override
    public void teardown() {
    }

    @Override
    public String getTopicName() {
        // A null name never matches in putMessage, so this object is never chosen as a target by
        // its own routing.
        return null;
    }

    @Override
    public int getQueueSize() {
        return 0;
    }
}
