package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.TopicSubscriber;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Manager for sending RaisePort requests to the tunnel over JMS.
 *
 * The tunnel is asked to open listening ports on an existing connection.
 *
*/
public class TunnelManager
{
   private static final Logger logger = Logger.getLogger(TunnelManager.class);

   /**
    * Used to indicate the lack of a defined port.
    */
   public static final int UNDEF_PORT = -10;

   /**
    * Used to indicate the lack of a defined server.
    */
   public static final String UNDEF_SERVER = null;

   /**
    * Time of the last reconnect, used to keep reconnect attempts at least
    * 300 ms apart.
    */
   private static long lastConnectTimeMillis = 0;

   /**
    * The shared JMS connection
    */
   private static volatile JmsConnection sharedConnection;

   private static final Object connectionLock = new Object();

   /**
    * Type of port raised by RaisePort, derived from the protocol name.
    * PCOIP maps to PSG, BLAST maps to ABSG, anything else to Tunnel.
    */
   public enum PortType {
      Tunnel,
      PSG,
      ABSG;

      public static PortType fromProtocol(String protocol) {
         if ("PCOIP".equals(protocol)) {
            return PSG;
         } else if ("BLAST".equals(protocol))  {
            return ABSG;
         }
         return Tunnel;
      }
   }

   /**
    * Exception that remembers whether failure was due to an
    * unsupported protocol.
    */
   public static class TunnelManagerException extends Exception {
      private static final long serialVersionUID = 1L;
      private boolean protocolSupported = true;
      private String serverId, serverName;

      public TunnelManagerException(String message) {
         super(message);
      }

      public boolean isProtocolSupported() { return protocolSupported; }
      public String getServerId() { return serverId; }
      public void setServerId(String serverId) { this.serverId = serverId; }
      public String getServerName() { return serverName; }
      public void setServerName(String serverName) { this.serverName = serverName; }
   }

   /**
    * Return a JMS connection
     * @return JMS Connection object
    */
   private static JmsConnection getConnection() {
      // Double-checked creation: the volatile field lets callers skip the lock once a connection
      // exists, while the second null test under the lock keeps two racing threads from each
      // building a JmsConnection.
      if (sharedConnection == null) {
         synchronized(connectionLock) {
            if (sharedConnection == null) {
               sharedConnection = new JmsConnection();
            }
         }
      }
      return sharedConnection;
   }

   /**
    * Re-establish the JMS connection by invalidating the existing one and creating a new
    * @return JMS Connection object
    */
   private static JmsConnection reconnect() {
      // The invalidate, the pause and the new connection all happen under the same lock as
      // getConnection, so no thread can pick up the old connection halfway through a reconnect.
      synchronized(connectionLock) {
         if (sharedConnection != null) {
            sharedConnection.invalidateJMS();
            sharedConnection = null;
         }

         // Keeps reconnects at least 300 ms apart: if the last one was 120 ms ago, this thread
         // sleeps 180 ms before connecting again.
         long elapsed = TimeUtil.getElapsedTimeMillis() - lastConnectTimeMillis;
         if (elapsed < 300) {
            try {
               Thread.sleep(300 - elapsed);
            } catch (InterruptedException e) {
               // Interruption is ignored; the pause is best effort.
            }
         }
         // The timestamp is taken after any sleep, so the next 300 ms window counts from the
         // moment this reconnect actually starts.
         lastConnectTimeMillis = TimeUtil.getElapsedTimeMillis();

         return getConnection();
      }
   }

   private TunnelManager() {
   }

   /**
    * Sends the request to raise the port and stores the result in the reply.
    */
   private void sendRaisePortRequest(String capId, PortType portType, String serverToken, String clientHost,
                                     int clientPort, String serverHost, int serverPort, String channelName,
                                     String proxyDN,
                                     int maxPorts, boolean testPort, String channelSpec, PortReply reply,
                                     String serverIdentity, Map additionalMessageProperties)
      throws TunnelManagerException
   {
      // One counter covers both phases: it counts send attempts first, then is reset to count
      // receive attempts.
      int retryCount = 0;
      TemporaryTopic tempTopic = null;
      TopicSubscriber subscriber = null;
      MapMessage request = null;


      int maxSendRetries = 10;
      boolean sent = false;
      try {
         while ((sent == false) && (retryCount < maxSendRetries)) {
            try {
               // On a retry, the subscriber and temporary topic from the failed attempt are closed
               // first, so each attempt listens on a fresh reply topic of its own.
               if (subscriber != null) {
                  try {
                     subscriber.close();
                  } catch (JMSException e) {
                     logger.warn("Couldn't close Subscriber on retry: " + e.getMessage());
                  }
                  subscriber = null;
               }
               if (tempTopic != null) {
                  try {
                     tempTopic.delete();
                  } catch (JMSException e) {
                     logger.warn("Couldn't delete TemporaryTopic on retry: " + e.getMessage());
                  }
                  tempTopic = null;
               }
               JmsConnection con = getConnection();
               synchronized (con) {

               // The reply topic and the subscriber are created before publishing, so a fast reply
               // cannot arrive before anything is listening for it.
               tempTopic = con.tSession.createTemporaryTopic();
               subscriber = con.tSession.createSubscriber(tempTopic);

               request = con.tSession.createMapMessage();
               request.setJMSReplyTo(tempTopic);
               request.setStringProperty("Type", "RaisePort");
               if ((additionalMessageProperties != null) && !additionalMessageProperties.isEmpty()) {
                  for (Object key : additionalMessageProperties.keySet()) {
                     request.setStringProperty(key.toString(),
                             additionalMessageProperties.get(key).toString());
                  }
               }
               // A channelSpec replaces all the individual port fields; only proxyDN, capID and
               // any extra properties are sent along with it.
               if (channelSpec != null) {
                  request.setString("channelSpec", channelSpec);
               } else {
                  request.setString("portType", portType.name());
                  if (serverToken != null) {
                     request.setString("serverToken", serverToken);
                  }
                  request.setString("serverHost", serverHost);
                  request.setInt("serverPort", serverPort);
                  // A reference comparison with null (UNDEF_SERVER), so clientHost is sent only
                  // when it is non-null.
                  if (clientHost != UNDEF_SERVER) {
                     request.setString("clientHost", clientHost);
                  }
                  if (clientPort != UNDEF_PORT) {
                     request.setInt("clientPort", clientPort);
                  }
                  if (channelName != null) {
                     request.setString("channelName", channelName);
                  }
                  request.setBoolean("testPort", testPort);
                  // maxPorts is left out when zero or negative, which is what the channelSpec
                  // overload passes.
                  if (maxPorts > 0) {
                     request.setInt("maxPorts", maxPorts);
                  }
               }
               request.setString("proxyDN", proxyDN);

               try {
                  // Encryption needs both a server token and a published key for serverIdentity;
                  // capID then goes in the map body so it is encrypted, whereas the unencrypted
                  // branch puts it in a message property.
                  if (serverToken != null && JMSMessageSecurity.hasPublicEncryptionKey(serverIdentity)) {
                     request.setString("capID", capId);
                     if (!JMSMessageSecurity.encryptWithDefaultHandler(request, serverIdentity)) {
                        throw new MessageSecurityException("Failed to encrypt RaisePort message");
                     }
                     JMSMessageSecurity.addPublicEncryptionKey(request);
                     JMSMessageSecurity.signWithDefaultHandler(request);
                     if (logger.isDebugEnabled()) {
                        logger.debug("raisePort:requesting for capId " + Redact.renderID(capId, false));
                     }
                  } else {
                     request.setStringProperty("capID", capId);
                     JMSMessageSecurity.signWithDefaultHandler(request);
                     if (serverToken != null) {
                        logger.warn("Sending unencrypted RaisePort message. Cause: encryption key unavailable");
                     }
                     if (logger.isDebugEnabled()) {
                        logger.debug("Sending unencrypted RaisePort message for capId "
                                     + Redact.renderID(capId, false) + " to " + serverHost + ". Cause: "
                                     + ((serverToken == null) ? "non-token message" : "encryption key unavailable"));
                     }
                  }
               } catch (MessageSecurityException e) {
                  if (logger.isDebugEnabled()) {
                     logger.debug("Message security problem: " + e.getMessage());
                  }

                  // Retry will not help fix these problems, record and bail.
                  break;
               }

               con.publisher.publish(request);
               }

               sent = true;
            } catch (JMSException e) {
               // IllegalStateException is retried without reconnecting only for the first five
               // attempts (retryCount 0 to 4); after that, and for any other JMSException, the
               // connection is rebuilt before the next try.
               if ((e instanceof javax.jms.IllegalStateException) && (retryCount < (maxSendRetries - 5))) {
                  // Connection not ready yet; retry without reconnecting
                  logger.debug("JMS send: connection not ready, retrying");
               } else {
                  if (logger.isDebugEnabled()) {
                     logger.debug("JMS failed, attempting a reconnection. Exception was: ", e);
                  }

                  reconnect();
               }

               retryCount++;
            }
         }

         // The count in the message is one more than the attempts made: ten failed sends report
         // attempts=11.
         if (sent == false) {
            // No point waiting for a response.
            throw new TunnelManagerException("Failed to send RaisePort request, attempts=" + ++retryCount);
         }

         // Reset count for receive
         retryCount = 0;
         int maxReceiveRetries = 10;

         // Wait up to 60 seconds for each reply.
         for (; (retryCount < maxReceiveRetries) && (subscriber != null); retryCount++) {
            try {
               final Message message = subscriber.receive(60000);

               if (message == null) {
                  if (logger.isDebugEnabled()) {
                     logger.debug("Timeout or consumer closed");
                  }
                  break;
               }

               try {
                  // Replies that fail validation or do not come from a TUNNEL identity are skipped
                  // and use up one of the receive attempts.
                  if (!JMSMessageSecurity.validateAndCheckType(message, Identity.IdentityType.TUNNEL)) {
                     logger.warn("Message validation failed: ignoring invalid reply for RaisePort");
                     continue;
                  }

                  final String replyIdentity = JMSMessageSecurity.extractPurportedIdentity(message);
                  if (logger.isDebugEnabled()) {
                     logger.debug("raisePort:reply received from " + replyIdentity + " for capId "
                                  + Redact.renderID(capId));
                  }

                  if (!JMSMessageSecurity.decryptIfNeeded(message) && logger.isDebugEnabled()) {
                     logger.debug("raisePort:reply is unencrypted");
                  }
               } catch (MessageSecurityException e) {
                  logger.warn("Ignoring invalid reply for RaisePort");
                  if (logger.isDebugEnabled()) {
                     logger.debug("Message security exception, skipping. Exception = " + e);
                  }
                  continue;
               }

               if (message instanceof TextMessage) {
                  final String replyText = ((TextMessage) message).getText();
                  if (replyText == null) {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Discarding text response with empty body");
                     }
                  } else if (replyText.startsWith("Already listening for")) {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Processing response: " + replyText);
                     }
                     // Drops the last word of the text; the next step then takes the last word of
                     // what remains, which is the third-from-last word of the full reply. For
                     // "Already listening for x on 5000 now" the parsed value is 5000.
                     final String lastWord =
                        replyText.substring(0, replyText.lastIndexOf(" "));
                     final String thirdLastWord =
                        lastWord.substring(lastWord.lastIndexOf(" ") + 1);

                     try {
                        reply.clientPort = Integer.parseInt(thirdLastWord);
                        reply.clientHost = clientHost;
                        reply.portName = channelName;
                        return;
                     } catch (NumberFormatException nfe) {
                        // We are inside a retry loop so no real problem. Swallow and try again.
                        if (logger.isDebugEnabled()) {
                           logger.debug("Discarding unparseable text response: " + replyText);
                        }
                     }
                  } else if (replyText.startsWith("Session not found") ||
                             replyText.startsWith("capID not connected") ||
                             replyText.startsWith("capID not found")) {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Discarding text response: " + replyText);
                     }
                  } else {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Discarding unexpected text response: " + replyText);
                     }
                  }
               } else if (message instanceof MapMessage) {
                  final MapMessage mapMessage = (MapMessage) message;

                  String type = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(mapMessage, "Type");
                  if ("RaisePort".equalsIgnoreCase(type)) {
                     // A non-null "problem" entry ends the request with an exception instead of a
                     // retry; isProtocolSupported reports false only when the text starts with
                     // "Protocol not supported".
                     if (mapMessage.getString("problem") != null) {
                        final String problem = mapMessage.getString("problem");
                        final TunnelManagerException exception = new TunnelManagerException(problem);
                        // Flag the case where the server reported 'protocol not supported'
                        if (problem.startsWith("Protocol not supported")) {
                           exception.protocolSupported = false;
                        }
                        throw exception;
                     }

                     final int replyPort = mapMessage.getInt("clientPort");

                     // Values missing from the reply fall back to those of the request
                     if (mapMessage.getString("clientHost") != null) {
                        // Reassigning the parameters lets request values stand in for any that the
                        // reply leaves out.
                        clientHost = mapMessage.getString("clientHost");
                     }

                     if (mapMessage.getString("clientToken") != null) {
                        // The reply's clientToken overwrites serverToken, so reply.clientToken is
                        // the server token sent in the request unless the tunnel returns a token
                        // of its own.
                        serverToken = mapMessage.getString("clientToken");
                     }

                     if (mapMessage.getString("portName") != null) {
                        channelName = mapMessage.getString("portName");
                     }

                     reply.clientPort = replyPort;
                     reply.clientHost = clientHost;
                     reply.clientToken = serverToken;
                     reply.portName = channelName;
                     return;
                  }
                  if (logger.isDebugEnabled()) {
                     logger.debug("Wrong map message type: expected RaisePort but received " + type);
                  }
               } else {
                  if (logger.isDebugEnabled()) {
                     logger.debug("Wrong message type: not text or map");
                  }
               }
            } catch (JMSException e) {
               // Any JMSException during receive ends the wait; a reconnect is done only if it is
               // not an IllegalStateException.
               if (e instanceof javax.jms.IllegalStateException) {
                  logger.debug("JMS receive: connection not ready");
               } else {
                  if (logger.isDebugEnabled()) {
                     logger.debug("JMS receive failed, attempting a reconnection. Exception was: ", e);
                  }

                  reconnect();
               }
               break;
            }
         }

         // Failed to receive acceptable response in maxRetries attempts
         throw new TunnelManagerException("Failed to receive valid RaisePort response, attempts=" + ++retryCount);
      } finally {
         // Runs on every exit, including a successful return, so the temporary reply topic and its
         // subscriber never outlive this call.
         if (subscriber != null) {
            try {
               subscriber.close();
            } catch (JMSException e) {
               logger.warn("Couldn't close Subscriber: " + e);
            }
         }
         if (tempTopic != null) {
            try {
               tempTopic.delete();
            } catch (JMSException e) {
               logger.warn("Couldn't delete TemporaryTopic: " + e);
            }
         }
      }
   }

   /**
    * Spawn new listening ports for an existing tunnelled connection.
    *
    * @param capId connection to the tunnelled port to spawn new ones from
    * @param channelSpec controls properties of port spawned
    * @param proxyDN incoming connection (request) sender
    * @param reply receives the result of the request
    * @throws Exception if the port could not be raised
    */
   public static void
   raiseTunnelPort(String capId, String channelSpec, String proxyDN, PortReply reply)
       throws Exception {
      // clientPort 0 is passed here rather than UNDEF_PORT, but with a non-null channelSpec the
      // port fields are not sent anyway.
      raisePortInternal(capId, null, null, UNDEF_SERVER, 0, null, 0, null, proxyDN, 0, false, channelSpec, reply, null, null);
   }

   /**
    * Spawn a new listening port for an existing tunnelled connection.
    *
    * @param capId connection to the tunnelled port to spawn new ones from
    * @param serverHost Tunneler hostname
    * @param serverPort Tunneler port
    * @param proxyDN incoming connection (request) sender
    * @param maxPorts maximum number of ports requested, sent only if positive
    * @return the client port raised
    * @throws Exception if the port could not be raised
    */
   public static int raiseTunnelPort(String capId, String serverHost, int serverPort, String proxyDN, int maxPorts) throws Exception {
      PortReply reply = new PortReply();
      raisePortInternal(capId, null, null, UNDEF_SERVER, UNDEF_PORT, serverHost, serverPort, null, proxyDN, maxPorts, false, null, reply, null, null);
      return reply.getClientPort();
   }

   /**
    * Spawn new listening port for a specific protocol.
    *
    * @param capId connection to the tunnelled port to spawn new ones from
    * @param protocol protocol name, determines the port type
    * @param serverToken associated with capability
    * @param serverHost Tunneler hostname
    * @param serverPort Tunneler port
    * @param proxyDN incoming connection (request) sender
    * @param testPort sent as the testPort flag of the request
    * @param reply result of port
    * @param serverIdentity identity whose public key encrypts the request
    * @param additionalMessageProperties extra string properties set on the request
    * @throws Exception if the port could not be raised
    */
   public static void
   raiseTunnelPort(String capId, String protocol, String serverToken, String serverHost, int serverPort,
           String proxyDN, boolean testPort, PortReply reply, String serverIdentity,
           Map additionalMessageProperties) throws Exception {
      // A token request will be encrypted, so an identity to look the key up by is required; a
      // missing identity fails before anything is sent.
      if ((serverToken != null) && StringUtils.isBlank(serverIdentity)) {
         throw new TunnelManagerException("Server identity not known");
      }
      raisePortInternal(capId, protocol, serverToken, UNDEF_SERVER, UNDEF_PORT, serverHost, serverPort, null, proxyDN, 1, testPort, null, reply, serverIdentity, additionalMessageProperties);
      // For protocols other than PCOIP or BLAST, the returned clientHost is replaced with
      // "localhost".
      if (PortType.fromProtocol(protocol).equals(TunnelManager.PortType.Tunnel)) {
         reply.clientHost = "localhost";
      }
   }

   /**
    * Spawn a new listening port for an existing tunnelled connection.
    *
    * @param capId connection to the tunnelled port to spawn new ones from
    * @param serverHost Tunneler hostname
    * @param serverPort Tunneler port
    * @param proxyDN incoming connection (request) sender
    * @return the client port raised
    * @throws Exception if the port could not be raised
    */
   public static int raiseTunnelPort(String capId, String serverHost, int serverPort, String proxyDN) throws Exception {
      PortReply reply = new PortReply();
      raisePortInternal(capId, null, null, UNDEF_SERVER, UNDEF_PORT, serverHost, serverPort, null, proxyDN, 1, false, null, reply, null, null);
      return reply.getClientPort();
   }

   private static void
   raisePortInternal(String capId, String protocol, String serverToken, String clientHost, int clientPort, String serverHost,
                     int serverPort, String channelName, String proxyDN, int maxPorts, boolean testPort, String channelSpec, PortReply reply,
                     String serverIdentity,  Map additionalMessageProperties)
      throws Exception
   {
      final PortType portType = PortType.fromProtocol(protocol);
      if (logger.isDebugEnabled()) {
         logger.debug("raiseTunnelPort started for server " + serverHost + ":" + serverPort + " for capID "
                      + Redact.renderID(capId) + ", proxyDN=" + proxyDN);
      }
      // A new instance per request; all shared state is static, guarded by connectionLock or by the shared connection itself.
      new TunnelManager().sendRaisePortRequest(
          capId, portType, serverToken, clientHost, clientPort, serverHost, serverPort, channelName, proxyDN, maxPorts, testPort, channelSpec, reply,
          serverIdentity, additionalMessageProperties);

      if (logger.isDebugEnabled()) {
         logger.debug("raiseTunnelPort completed, returning port " + reply.clientHost + ":" + reply.clientPort
                      + " for server " + serverHost + ":" + serverPort + " for capID " + Redact.renderID(capId)
                      + ", proxyDN=" + proxyDN);
      }
   }

   /**
    * Holds the outcome of a RaisePort request; it is filled in only when a matching reply is
    * accepted.
    */
   public static class PortReply {
      private String clientHost, clientToken, portName;
      private int clientPort;

      public String getClientHost() {
         return clientHost;
      }

      public int getClientPort() {
         return clientPort;
      }

      public String getClientToken() {
         return clientToken;
      }

      public String getPortName() {
         return portName;
      }
   }
}
