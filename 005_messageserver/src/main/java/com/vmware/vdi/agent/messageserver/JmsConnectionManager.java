/*
 * Interface that gives connection users the shared JMS resources they need. It covers topic
 * session creation, destination and encryption-key maps, a scheduled executor, configuration, the
 * security handler, and lookup of other registered users by type.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.messagesecurity.MessageSecurityEncryptionKey;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TopicSession;

public interface JmsConnectionManager {

   public TopicSession createTopicSession(boolean transacted, int ackMode) throws JMSException;

   public Map<String, Destination> getDestinationMap();
   public Map<String, MessageSecurityEncryptionKey> getEncryptionMap();

   public ScheduledExecutorService getExecutorService();

   public void needReconnect();

   public String getActiveRouter();
   public AgentJmsConfig getConfig();
   public String getId();

   public AgentMessageSecurityHandler getAgentMessageSecurityHandler();

   /**
    * The single-user form returns one user of the given type; the list form returns all of them.
    */
   public <T> T getJmsConnectionUser(Class<T> type);
   public <T> List<T> getJmsConnectionUsers(Class<T> type);

   public void addHeadersToOutgoingMessage(Message message)
      throws JMSException;

}
