/*
 * Asks secure gateway components over JMS to raise a port for a session, then waits for the reply
 * on a temporary topic. The public raiseTunnelPort overloads fill in defaults and call a private
 * overload, which maps the protocol to a PortType and calls raisePort. raisePort builds a
 * RaisePort map message, signs it and sometimes encrypts it, publishes it with send retries, then
 * reads replies until one is usable and writes the result into the caller's PortReply. All calls
 * share one lazily created static JmsConnection; newConn discards and rebuilds it after JMS
 * failures, at most once per RETRY_PERIOD_ms.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.logger.Logger;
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

/**
 * The TunnelManager is responsible for managing "tunnels" of data across the secure
 * gateway components by sending RaisePort requests over JMS and waiting for the reply.
 *
 *
 */
public class TunnelManager {
   private static final Logger log = Logger.getLogger(TunnelManager.class);

   /**
    * Sentinel for no client port: raisePort leaves clientPort out of the request when the argument
    * equals this value, so any other value, including 0, is sent.
    */
   public static final int UNDEF_PORT = -10;
   /**
    * Sentinel for no client host; since it is null, the != comparison in raisePort is a null
    * check, and a null host is left out of the request.
    */
   public static final String UNDEF_SERVER = null;
   
   // Timeout for JMS commands
   private static final int DEFAULT_ICE_TIMEOUT = 60000;
   // Default retry count for setting up a port and waiting for a response
   private static final int SEND_RETRIES = 10;
   /**
    * Caps how many replies raisePort reads; each discarded reply (invalid, unparseable or of the
    * wrong type) uses up one attempt, while a timeout or a JMS error stops the waiting at once.
    */
   private static final int RECV_RETRIES = 10;
   // ms to wait minimum before retrying the whole process
   private static final long RETRY_PERIOD_ms = 300;
   /**
    * Elapsed-time reading of the last reconnect; it is read and written only inside newConn while
    * connLock is held.
    */
   private static long lastRetry = 0;

   /**
    * Shared broker connection, created lazily; volatile so the unsynchronized first null check in
    * getConn sees a fully built object.
    */
   private static volatile JmsConnection conn = null;

   /**
    * Guards creation and replacement of conn; getConn and newConn both take it, and Java monitors
    * are reentrant, so newConn can call getConn while holding it.
    */
   private static final Object connLock = new Object();

   /**
    * The types of port we can establish
    */
   public enum PortType {
      /**
       * The name() of the chosen value is sent as portType in tunnel requests.
       */
      Tunnel,   // Generic tunnel
      PSG,      // PCOIP Secure Gateway
      ABSG;     // BLAST Secure Gateway

      /**
       * Map the display protocol to a port type
       * @param protocol
       * @return Calculated port type
       */
      public static PortType fromProtocol(String protocol) {
         // Matching is exact and case-sensitive, so null, lower-case or unknown protocol names all
         // fall through to Tunnel.
         if ("PCOIP".equals(protocol)) {
            return PSG;
         }
         else if ("BLAST".equals(protocol)) {
            return ABSG;
         }
         else {
            return Tunnel;
         }
      }
   }

   /**
    * The port replies. This class is filled in with the value returned.
    *
    */
   public static class PortReply {
      /**
       * Written directly by raisePort, which as the outer class can reach these private fields,
       * and by the public raiseTunnelPort, which clears clientHost for Tunnel-type requests.
       */
      private String clientHost, portName, clientToken;

      private int clientPort;

      public String getClientHost() {
         return clientHost;
      }

      public int getClientPort() {
         return clientPort;
      }

      /**
       * Set only from a map reply: it is the reply's clientToken if present, otherwise the token
       * that was sent; a text reply leaves it as it was.
       */
      public String getClientToken() {
         return clientToken;
      }

      public String getPortName() {
         return portName;
      }
   }

   /**
    * Tunnel specific exception type.
    *
    */
   public static class TunnelManagerException extends Exception {
      private static final long serialVersionUID = 1L;
       
      // By default the protocol is supported
      private boolean protocolSupported = true;
      /**
       * This class sets neither server field; they are filled through the setters and appear in
       * toString only when non-null.
       */
      private String serverId;
      private String serverName;
      
      public TunnelManagerException(String s) {
         super(s);
      }
      
      /**
       * False only when raisePort gets a RaisePort map reply whose problem text starts with
       * "Protocol not supported"; every other failure keeps the default of true.
       */
      public boolean isProtocolSupported() {
         return protocolSupported;
      }

      public String getServerId() {
         return serverId;
      }

      public void setServerId(String serverId) {
         this.serverId = serverId;
      }

      public String getServerName() {
         return serverName;
      }

      public void setServerName(String serverName) {
         this.serverName = serverName;
      }

      /**
       * With serverName gw1, no serverId and message "Failed to send RaisePort request", this
       * yields "TunnelManagerException[protocolSupported=true, serverName=gw1]: Failed to send
       * RaisePort request".
       */
      public String toString() {
         StringBuilder sb = new StringBuilder("TunnelManagerException[");
         sb.append("protocolSupported=").append(protocolSupported);
         if (serverName != null)
            sb.append(", serverName=").append(serverName);
         if (serverId != null)
            sb.append(", serverId=").append(serverId);
         sb.append(']');
         String msg = getLocalizedMessage();
         if (msg != null) {
            sb.append(": ").append(msg);
         }
         return sb.toString();
      }
   }

   /**
    * Make sure the broker's JMS connection is set up.
    */
   private static JmsConnection getConn() {
      // Double-checked locking: the first check skips the lock once a connection exists, and the
      // second, under connLock, stops two threads that both saw null from each creating a
      // JmsConnection.
      if (conn == null) {
         synchronized (connLock) {
            if (conn == null) {
               conn = new JmsConnection();
            }
         }
      }
      return conn;
   }

   /**
    * Re-establish the broker's JMS connection.
    */
   private static JmsConnection newConn() {
      // Holding connLock for the whole sequence makes concurrent callers reconnect one at a time,
      // and each one sees the lastRetry the previous one set, so their reconnects are spaced out.
      synchronized (connLock) {
         // Always explicitly clear the connection link before re-inializing.
         // getConn() will not recreate the connection if it is not null.
         if (conn != null) {
            // The old connection is invalidated and dropped first; otherwise getConn would hand
            // back the same broken instance.
            conn.invalidateJMS();
            conn = null;
         }
         // Handle retry too quick
         long duration = TimeUtil.getElapsedTimeMillis() - lastRetry;
         // Throttles reconnects: if the last one was 100 ms ago, duration is 100, below
         // RETRY_PERIOD_ms of 300, so the thread sleeps 200 ms; after 300 ms or more it reconnects
         // at once.
         if (duration < RETRY_PERIOD_ms) {
            // Wait a little before reconnecting
            try {
               // An interrupt only shortens the wait; the reconnection still goes ahead.
               Thread.sleep(RETRY_PERIOD_ms - duration);
            } catch (InterruptedException ex) {
               // ignored
            }
         }
         // Taken after any sleep, so the next call measures its gap from this reconnect.
         lastRetry = TimeUtil.getElapsedTimeMillis();
         // Create a fresh new broker connection.
         conn = getConn();
      }
      return conn;
   }

   /**
    * Instances are made only by the private raiseTunnelPort and hold no state; all shared state is
    * static.
    */
   private TunnelManager() { }

   /**
    * Request the broker to set up the tunnel and hand over its host and port. This is not a fully
    * usable routine: you want to use the code in raiseTunnelPort() (or its derivatives)
    * instead.
    */
   private void raisePort(String capId, PortType portType, String token,
         String clientHost, int clientPort, String serverHost, int serverPort,
         String serverName, String brokerName, String portName, boolean legacyAddressingClient,
         String proxyDN, int maxConnections, boolean testPort, String channelSpec, PortReply portReply, String serverIdentity, Map locationQualifiers) throws TunnelManagerException {

      // The topic and subscriber are declared outside the retry loop, so a failed attempt's pair
      // can be discarded on the next pass and the final pair cleaned up in the finally block. The
      // method ends either by returning after it fills portReply or by throwing
      // TunnelManagerException.
      TemporaryTopic tt = null;
      TopicSubscriber ts = null;
      MapMessage msg = null;
      boolean sent = false;

      // Declared outside both loops because the failure exceptions put its value in their
      // messages.
      int i = 0;
      try {
         // Each pass builds a fresh topic, subscriber and message. The loop ends when a publish
         // succeeds, when SEND_RETRIES passes have failed, or early through the break taken when
         // message security fails.
         for (; (i < SEND_RETRIES) && !sent; i++) {
            try {
               // Close and delete topic if retry
               if (ts != null) {
                  // On a retry the previous attempt's subscriber and topic are discarded; failures
                  // here are only logged, so they cannot stop the retry.
                  try {
                     ts.close();
                  } catch (JMSException je) {
                     log.warn("Couldn't close Subscriber on retry: " +
                         je.getMessage());
                  }
                  ts = null;
               }
               if (tt != null) {
                  try {
                     tt.delete();
                  } catch (JMSException je) {
                     log.warn("Couldn't delete TemporaryTopic on retry: " +
                         je.getMessage());
                  }
                  tt = null;
               }
   
               // Fetched on every pass because a JMSException in an earlier pass may have replaced
               // the connection through newConn.
               final JmsConnection connection = getConn();
               // The session and publisher are shared by all callers and are single-threaded.
               synchronized (connection) {
   
               // Create topic (for reply) and temp queue; send message; wait for response.
               tt = connection.tSession.createTemporaryTopic();

               // Create the subscriber right away to avoid a race condition
               ts = connection.tSession.createSubscriber(tt);
   
               msg = connection.tSession.createMapMessage();
   
               // The gateway is expected to reply to this temporary topic, which is created afresh
               // for each attempt and which ts already listens to.
               msg.setJMSReplyTo(tt);
               msg.setStringProperty("Type", "RaisePort");
               // Each location qualifier becomes a string message property through toString on key
               // and value; a null value would throw NullPointerException here.
               if (locationQualifiers != null && !locationQualifiers.isEmpty()) {
                  for (Object key : locationQualifiers.keySet()) {
                     msg.setStringProperty(key.toString(), locationQualifiers.get(key).toString());
                  }
               }
                  
               // A channel spec request carries only channelSpec, proxyDN and the capID and
               // security fields below; all tunnel fields, including portType and the server
               // address, are left out.
               if (channelSpec != null) {
                  msg.setString("channelSpec", channelSpec);
               } else {
                  // Tunnel request
                  msg.setString("portType", portType.name());
                  if (token != null) {
                     msg.setString("serverToken", token);
                  }
                  msg.setString("serverHost", serverHost);
                  msg.setInt("serverPort", serverPort);
                  if (serverName != null)
                     msg.setString("serverName", serverName);
                  if (brokerName != null)
                     msg.setString("brokerName", brokerName);
                  msg.setBoolean("legacyAddressingClient", legacyAddressingClient);
                  // clientHost and clientPort are sent only when the caller supplied them; the
                  // public tunnel overloads pass UNDEF_SERVER and UNDEF_PORT, which leaves both to
                  // the gateway.
                  if (clientHost != UNDEF_SERVER)
                     msg.setString("clientHost", clientHost);
                  if (clientPort != UNDEF_PORT)
                     msg.setInt("clientPort", clientPort);
                  if (portName != null) {
                	  msg.setString("channelName", portName);
                  }
                  msg.setBoolean("testPort", testPort);
                  // Only sent when a positive limit is given
                  if (maxConnections > 0) 
                     msg.setInt("maxPorts", maxConnections);
               }
               // Set for both kinds of request.
               msg.setString("proxyDN", proxyDN);
               
               try {
                  // The encrypted path needs both a token and a public key for serverIdentity. In
                  // that case capID goes into the body, then the message is encrypted, gets this
                  // side's public key added, and is signed, in that order.
                  if ((token != null) && JMSMessageSecurity.hasPublicEncryptionKey(serverIdentity)) {
                     msg.setString("capID", capId);
                     
                     if (! JMSMessageSecurity.encryptWithDefaultHandler(msg, serverIdentity)) {
                        throw new MessageSecurityException("Failed to encrypt RaisePort message");
                     }
                     JMSMessageSecurity.addPublicEncryptionKey(msg);
                     JMSMessageSecurity.signWithDefaultHandler(msg);
                     if (log.isDebugEnabled()) {
                        log.debug("raisePort:requesting for capId " + Redact.renderID(capId, false));
                     }
                  } else {
                     // Otherwise capID travels as a plain message property and the message is only
                     // signed. A warning is logged only when a token was present, since non-token
                     // requests take this path normally.
                     msg.setStringProperty("capID", capId);
                     JMSMessageSecurity.signWithDefaultHandler(msg);
                     if (token != null) {
                        log.warn("Sending unencrypted RaisePort message. Cause: encryption key unavailable");
                     }
                     if (log.isDebugEnabled()) {
                        log.debug("Sending unencrypted RaisePort message for capId " +
                           Redact.renderID(capId, false) + " to " +
                           serverHost + ". Cause: " +
                           (token==null ? "non-token message" : "encryption key unavailable"));
                     }
                  }
               }
               catch (MessageSecurityException mse) {
                  if (log.isDebugEnabled()) {
                     log.debug("Message security problem: " + mse.getMessage());
                  }
                  // A security failure leaves the retry loop at once without publishing; sent
                  // stays false, so the method throws the "Failed to send" TunnelManagerException
                  // instead of retrying.
                  break;
               }

               connection.publisher.publish(msg);
               }
               // Reached only when publish returned without a JMSException, which ends the loop.
               sent = true;
            }
            catch (JMSException je) {
               // Reestablish the connection unless it is just not ready during the first attempts
               if (!(je instanceof javax.jms.IllegalStateException) || i >= 5) {
                  // This branch reconnects on any JMSException other than IllegalStateException,
                  // and on IllegalStateException from the sixth pass on (i of 5 or more). An
                  // earlier IllegalStateException goes to the else branch and retries without
                  // reconnecting.
                  if (log.isDebugEnabled()) {
                     log.debug("JMS failed, attempting a reconnection. Exception was: ", je);
                  }
                  newConn();
               }
               else {
                  log.debug("JMS send: connection not ready, retrying");
               }
            }
         }

         // Handle failed send
         if (!sent) {
            // Thrown when every pass failed or when a security failure broke out of the loop
            // early.
            throw new TunnelManagerException(
               "Failed to send RaisePort request, attempts=" + ++i);
         }

         // From here ts is the subscriber of the pass that published, and the finally block closes
         // it whatever happens next.
         log.debug("Waiting for reply...");

         // Wait for reply
         for (i = 0; i < RECV_RETRIES && ts != null; i++) {
            try {
               // Each wait lasts at most DEFAULT_ICE_TIMEOUT, 60000 ms; a null result ends the
               // loop, so one timeout fails the request rather than using up another receive
               // attempt.
               Message message = ts.receive(DEFAULT_ICE_TIMEOUT);

               if (message == null) {
                  // Timeout or consumer closed
                  if (log.isDebugEnabled()) {
                     log.debug("Timeout or consumer closed");
                  }
                  break;
               }
               
               try {
                  // A reply must validate as coming from a TUNNEL identity before it is decrypted
                  // or read; a reply that fails is skipped and costs one receive attempt.
                  if (! JMSMessageSecurity.validateAndCheckType(message, Identity.IdentityType.TUNNEL)) {
                     log.warn("Message validation failed: ignoring invalid reply for RaisePort");
                     continue; // invalid
                  }
                  String server = JMSMessageSecurity.extractPurportedIdentity(message);
                  if (log.isDebugEnabled()) {
                     log.debug("raisePort:reply received from " + server + " for capId " + Redact.renderID(capId));
                  }
                  // A false result from decryptIfNeeded marks the reply as unencrypted, and the
                  // reply is still accepted.
                  if (! JMSMessageSecurity.decryptIfNeeded(message) && log.isDebugEnabled()) {
                     log.debug("raisePort:reply is unencrypted");
                  }
               }
               catch (MessageSecurityException mse) {
                  log.warn("Ignoring invalid reply for RaisePort");
                  if (log.isDebugEnabled()) {
                     log.debug("Message security exception, skipping. Exception = " + mse);
                  }
                  continue; // invalid
               }

               if (message instanceof TextMessage) {
                  // Handle text response
                  TextMessage reply = (TextMessage) message;
                  String msgTxt = reply.getText();

                  // A null body reaches the end of the loop body with no result and counts as one
                  // attempt.
                  if (msgTxt == null) {
                     if (log.isDebugEnabled()) {
                        log.debug("Discarding text response with empty body");
                     }
                  }
                  else if (msgTxt.startsWith("Already listening for")) {
                     if (log.isDebugEnabled()) {
                        log.debug("Processing response: " + msgTxt);
                     }
                     // Parse out the port and return it
                     String parsedString = msgTxt.substring(0, msgTxt.lastIndexOf(" "));
                     // For a text such as "Already listening for x 4172 y", parsedString drops the
                     // last word to give "Already listening for x 4172", and localport takes the
                     // last word of that, "4172"; a non-numeric result is skipped below.
                     String localport = parsedString.substring(parsedString.lastIndexOf(" ") + 1);
      
                     int portNumber;
                     try {
                        portNumber = Integer.parseInt(localport);
                     } catch (NumberFormatException nfe) {
                        if (log.isDebugEnabled()) {
                           log.debug("Discarding unparseable text response: " + msgTxt);
                        }
                        continue;
                     }
                     
                     // Assign output values
                     portReply.clientPort = portNumber;
                     // A text reply supplies only a port: host and port name repeat the request's
                     // values, and clientToken is left untouched.
                     portReply.clientHost = clientHost;
                     portReply.portName = portName;
                     
                     // Success: return!
                     return;
                  }
                  else if (msgTxt.startsWith("Session not found")
                         || msgTxt.startsWith("capID not connected")
                         || msgTxt.startsWith("capID not found")) {
                     // these happen when we are raising the tunnel in parallel,
                     // before the end of the previous session, ignore
                     if (log.isDebugEnabled()) {
                        log.debug("Discarding text response: " + msgTxt);
                     }
                     continue;
                  }
                  else {
                     // Log anything not "Already listening" anything else
                     if (log.isDebugEnabled()) {
                        log.debug("Discarding unexpected text response: " + msgTxt);
                     }
                     continue;
                  }
               }
               else if (message instanceof MapMessage) {
                  // Handle binary response
                  MapMessage reply = (MapMessage) message;
                  // Check reply type
                  String type = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(reply, "Type");
                  // Only a map reply whose Type property is RaisePort, compared without regard to
                  // case, is used; replies of any other type are skipped.
                  if ("RaisePort".equalsIgnoreCase(type)) {
                     // A problem field turns the reply into a failure. The TunnelManagerException
                     // leaves both loops at once, because only JMSException is caught, and the
                     // finally block still cleans up.
                     if (reply.getString("problem") != null) {
                        String problem = reply.getString("problem");
                        TunnelManagerException tme = new TunnelManagerException(problem);
                        
                        // We should have already checked for the protocol before starting the session
                        // but this is just an additional check
                        if (problem.startsWith("Protocol not supported")) {
                           tme.protocolSupported = false;
                        }
                        throw tme;
                     }
                     else {
                        // Fill in:
                        clientPort = reply.getInt("clientPort");
                        // If the broker filled in a clientHost or clientToken, use those instead
                        if (reply.getString("clientHost") != null) {
                           // clientHost, clientToken and portName from the broker override the
                           // values passed in, while clientPort is always taken from the reply;
                           // the updated locals are then copied into portReply.
                           clientHost = reply.getString("clientHost");
                        }
                        if (reply.getString("clientToken") != null) {
                           token = reply.getString("clientToken");
                        }
                        if (reply.getString("portName") != null) {
                           portName = reply.getString("portName");
                        }
                        
                        portReply.clientPort = clientPort;
                        portReply.clientHost = clientHost;
                        portReply.clientToken = token;
                        portReply.portName = portName;
                        
                        // Success: return!
                        return;
                     }
                  }
                  else {
                     if (log.isDebugEnabled()) {
                        log.debug("Wrong map message type: expected RaisePort but received " +
                           type);
                     }
                     continue;
                  }
               }
               else {
                  // Not text or map
                  if (log.isDebugEnabled()) {
                     log.debug("Wrong message type: not text or map");
                  }
                  continue;
               }
            }
            catch (JMSException je) {
               if (!(je instanceof javax.jms.IllegalStateException)) {
                  // Fatal exception - recreate connection
                  if (log.isDebugEnabled()) {
                     log.debug("JMS receive failed, attempting a reconnection. Exception was: ", je);
                  }
                  newConn();
                  // Break to fall through to general failure case
                  break;
               }
               else {
                  // JMSException - break out of loop
                  log.debug("JMS receive: connection not ready");
                  // Both JMS error cases end the wait. The first case also replaces the shared
                  // connection so later callers get a fresh one, and both then reach the "Failed
                  // to receive" exception after the loop.
                  break;
               }
            }
         }
         // Handle failed receive
         throw new TunnelManagerException(
            "Failed to receive valid RaisePort response, attempts=" + ++i);
      }
      finally {
         // Runs on every exit, including a successful return, so each request's subscriber is
         // closed and its temporary topic deleted; errors are only logged, so they do not replace
         // the method's result or exception.
         if (ts != null) {
            try {
               ts.close();
            } catch (JMSException e) {
               log.warn("Couldn't close Subscriber: " + e);
            }
         }
         if (tt != null) {
            try {
               tt.delete();
            } catch (JMSException e) {
               log.warn("Couldn't delete TemporaryTopic: " + e);
            }
         }
      }
   }

   public static void raiseTunnelPort(String capId, String channelSpec, String proxyDN, PortReply portReply)
         throws Exception {
      // Channel spec form: a null protocol gives the Tunnel type, and with no token the message is
      // signed but not encrypted. When channelSpec is non-null, raisePort sends only channelSpec,
      // proxyDN and capID, so the zero and null tunnel arguments never go out.
      raiseTunnelPort(capId, null, null, null, 0, false, null, 0, null, null, null, proxyDN, 0, false, channelSpec, portReply, null, null);
   }

   /**
    * Request the broker to set up the tunnel and hand over its host and port.
    */
   public static int raiseTunnelPort(String capId, String serverHost, int serverPort,
         String proxyDN, int maxConnections) throws Exception {
      // Plain tunnel form: with no protocol or token the request is an unencrypted Tunnel-type
      // RaisePort, client host and port are left to the gateway, and only the client port from the
      // reply is returned.
      PortReply portReply = new PortReply();
      raiseTunnelPort(capId, null, null, UNDEF_SERVER, UNDEF_PORT, false, serverHost, serverPort, null, null, null, proxyDN, maxConnections, false, null, portReply, null, null);
      return portReply.getClientPort();
   }

   /**
    * Request the broker to set up the tunnel and hand over its host and port.
    * A token requires a known server identity.
    */
   public static void raiseTunnelPort(String capId, String protocol, String token,
         String serverHost, int serverPort, String serverName, String brokerName,
         boolean legacyAddressingClient, String proxyDN, boolean testPort, PortReply portReply, String serverIdentity, Map locationQualifiers) throws Exception {
      // Fails before any JMS work when a token is given without a server identity, because
      // raisePort decides from that identity whether to encrypt.
      if (token != null && StringUtils.isBlank(serverIdentity)) {
         throw new TunnelManagerException("Server identity not known");
      }
      // maxConnections is fixed at 1 here, so every request from this overload sends maxPorts=1.
      raiseTunnelPort(capId, protocol, token, UNDEF_SERVER, UNDEF_PORT, legacyAddressingClient, serverHost, serverPort, serverName, brokerName, null, proxyDN, 1, testPort, null, portReply, serverIdentity, locationQualifiers);
      // For protocols that map to Tunnel, meaning anything but PCOIP or BLAST, clientHost is
      // cleared after the reply, so callers see no client host even when the broker supplied one.
      if (PortType.fromProtocol(protocol).equals(PortType.Tunnel)) {
         portReply.clientHost = null; // we should have not changed it in raisePort
      }
   }

   /**
    * Internally called version that does the real work
    */
   private static void raiseTunnelPort(String capId, String protocol, String token,
         String clientHost, int clientPort, boolean legacyAddressingClient, String serverHost, int serverPort,
         String serverName, String brokerName, String portName, String proxyDN,
         int maxConnections, boolean testPort, String channelSpec, PortReply portReply, String serverIdentity, Map locationQualifiers)
            throws Exception {
      // A null protocol, as the other overloads pass, maps to Tunnel.
      PortType portType = PortType.fromProtocol(protocol);
      
      if (log.isDebugEnabled()) {
         log.debug("raiseTunnelPort started for server " + 
            NetworkAddressUtil.buildSocketAddressString(serverHost, serverPort) +
            " for capID " + Redact.renderID(capId) + ", proxyDN=" + proxyDN);
      }

      // Send the RaisePort call and await response
      TunnelManager tm = new TunnelManager();
      // raisePort either fills portReply or throws, so the completion log below runs only on
      // success.
      tm.raisePort(capId, portType, token, clientHost, clientPort,
            serverHost, serverPort, serverName, brokerName, portName, legacyAddressingClient, proxyDN,
            maxConnections, testPort, channelSpec, portReply, serverIdentity, locationQualifiers);

      if (log.isDebugEnabled()) {
         log.debug("raiseTunnelPort completed, returning port " + 
            NetworkAddressUtil.buildSocketAddressString(portReply.clientHost, portReply.clientPort) + " for server " +
            NetworkAddressUtil.buildSocketAddressString(serverHost, serverPort) +
            " for capID " + Redact.renderID(capId) + ", proxyDN=" + proxyDN);
      }
   }
   
   /** Send out a jms message to notify the secure gateway of broker service startup. */
   public static void broadcastBrokerStartup() {
      try {
         // Stops at the first successful publish. Reconnects follow the same rule as raisePort: an
         // IllegalStateException in the first five passes retries at once, and any other JMS
         // failure, or a later one, calls newConn first.
         for (int i = 0; i < TunnelManager.SEND_RETRIES; i++) {
            try {
               JmsConnection connection = getConn();
               
               MapMessage msg = connection.tSession.createMapMessage();
               // Addressed with Server=All and given no reply topic; nothing waits for an answer.
               msg.setStringProperty("Type", "BrokerStartup");
               msg.setStringProperty("Server", "All");
               
               JMSMessageSecurity.signWithDefaultHandler(msg);
               
               connection.publisher.publish(msg);
               
               log.debug("BrokerStartup sent to secure gateways");
               break;
            } catch (JMSException je) {
               if (!(je instanceof javax.jms.IllegalStateException)
                     || i >= 5) {
                  if (log.isDebugEnabled()) {
                     log.debug("JMS failed (BrokerStartup), attempting a reconnection. Exception was: ",
                           je);
                  }
                  newConn();
               } else {
                  log.debug("JMS send (BrokerStartup): connection not ready, retrying");
               }
            }
         }
         
      } catch(Exception e) {
         // Any exception other than JMSException, such as one from signing, ends the attempts and
         // is only logged here, so the method never throws.
         log.warn("Failed to announce broker startup to tunnel server: " +
            e.getMessage());
         log.debug("Failed to announce broker startup to tunnel server: ", e);
      }
   }
}
