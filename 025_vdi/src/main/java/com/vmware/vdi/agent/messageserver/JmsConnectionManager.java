/*
 * Defines what a JMS connection owner provides to its users: topic sessions, destination and
 * encryption maps, a thread pool, reconnect signalling, the active router, config, the security
 * handler, lookup of other users by type and header stamping for outgoing messages.
 */
package com.vmware.vdi.agent.messageserver;

import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TopicSession;

public interface JmsConnectionManager
{
	TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException;

	Map getDestinationMap();

	Map getEncryptionMap();

	ThreadPoolManager getThreadPoolManager();

	void needReconnect();

	boolean isReconnecting();

	String getActiveRouter();

	AgentJmsConfig getConfig();

	String getId();

	AgentMessageSecurityHandler getAgentMessageSecurityHandler();

	Object getJmsConnectionUser(Class type);

	List getJmsConnectionUsers(Class type);

	void addHeadersToOutgoingMessage(Message message) throws JMSException;
}
