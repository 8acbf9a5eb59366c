package com.vmware.vdi.agent.messageserver;

/**
 * An interface for objects that can publish topic messages.
 */
public interface TopicPublishingManager extends JmsConnectionUser {

    /**
     * Places a response message on the queue to be put on the topic.
     * @param response the response message to be sent.
     * @throws Exception if an error occurred preparing the message for the queue.
     */
    public abstract void putMessage(ComponentResponse response) throws Exception;

    /**
     * Gets the name of the topic that this class publishes to.
     * @return the topic name
     */
    public abstract String getTopicName();

    /**
     * Gets the number of messages on the queue to be submitted.
     * @return the number of messages.
     */
    public abstract int getQueueSize();
}
