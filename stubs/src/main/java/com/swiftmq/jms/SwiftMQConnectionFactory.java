// Stand-in for the SwiftMQ client's connection factory builder. The SwiftMQ router is not served:
// the factories made here are ActiveMQ Classic connection factories talking to the embedded
// ActiveMQ broker that stands in for the router (see net.calvero.modules.jms.broker.EmbeddedRouter).
//
// Properties read: hostname, port, socketfactory, keepaliveinterval, clientid. The port the code
// names (4001 plain, 4002 TLS) is looked up in the system property "swiftmq.port.<port>" first, so
// a setting (or the embedded broker, when it binds free ports) points it elsewhere on this machine.
// socketfactory "com.swiftmq.net.PlainSocketFactory" (or none) gives a plain TCP transport; any
// other class is made per connection and, for a JSSESocketFactory, given the connecting user's name
// before it makes its (TLS) socket; ActiveMQ's TCP transport then runs over that socket. The other
// SwiftMQ tuning properties (smqp_*, *_buffer_size, jms_ttl) have no ActiveMQ counterpart here.
// The router takes a topic or queue name as one destination, commas and all (the code names topics
// "poolDn.serverDn"); ActiveMQ reads a comma as a composite-destination separator and has no switch
// for it, so the sessions made here encode '%' and ',' in the names given to createTopic/createQueue.
package com.swiftmq.jms;

import com.swiftmq.net.JSSESocketFactory;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;
import javax.net.SocketFactory;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ActiveMQSession;
import org.apache.activemq.management.JMSStatsImpl;
import org.apache.activemq.transport.Transport;
import org.apache.activemq.transport.tcp.TcpTransportFactory;
import org.apache.activemq.util.JMSExceptionSupport;

public class SwiftMQConnectionFactory {

   public static final String HOSTNAME = "hostname";
   public static final String PORT = "port";
   public static final String SOCKETFACTORY = "socketfactory";
   public static final String KEEPALIVEINTERVAL = "keepaliveinterval";
   public static final String CLIENTID = "clientid";
   public static final String PLAIN_SOCKET_FACTORY = "com.swiftmq.net.PlainSocketFactory";
   public static final String PORT_SETTING_PREFIX = "swiftmq.port.";

   private SwiftMQConnectionFactory() {
   }

   public static ConnectionFactory create(Map properties) throws JMSException {
      // copy the values now: callers reuse and change their map afterwards
      Map<String, String> props = new HashMap<String, String>();
      for (Object key : properties.keySet()) {
         Object value = properties.get(key);
         if (value != null) {
            props.put(String.valueOf(key), String.valueOf(value));
         }
      }
      String host = props.getOrDefault(HOSTNAME, "localhost");
      String port = props.getOrDefault(PORT, "4001");
      port = System.getProperty(PORT_SETTING_PREFIX + port, port);
      StringBuilder url = new StringBuilder("tcp://").append(host).append(':').append(port);
      String keepAlive = props.get(KEEPALIVEINTERVAL);
      // A keepaliveinterval that is not a positive whole number is ignored. A valid one becomes
      // ActiveMQ's maxInactivityDuration, in milliseconds, rather than a SwiftMQ keepalive.
      if (keepAlive != null && keepAlive.matches("\\d+") && Long.parseLong(keepAlive) > 0) {
         url.append("?wireFormat.maxInactivityDuration=").append(keepAlive);
      }
      String socketFactory = props.get(SOCKETFACTORY);
      if (socketFactory == null || PLAIN_SOCKET_FACTORY.equals(socketFactory)) {
         socketFactory = null;
      }
      Factory factory = new Factory(url.toString(), socketFactory);
      factory.setWatchTopicAdvisories(false);
      String clientId = props.get(CLIENTID);
      if (clientId != null) {
         factory.setClientID(clientId);
      }
      return factory;
   }

   /** ActiveMQ factory whose transport runs over the socket factory the code named. */
   static class Factory extends ActiveMQConnectionFactory {

      private final String socketFactoryClass;
      private final ThreadLocal<String> connectingUser = new ThreadLocal<String>();

      Factory(String brokerUrl, String socketFactoryClass) {
         super(brokerUrl);
         this.socketFactoryClass = socketFactoryClass;
      }

      @Override
      protected ActiveMQConnection createActiveMQConnection(String userName, String password) throws JMSException {
         connectingUser.set(userName);
         try {
            return super.createActiveMQConnection(userName, password);
         } finally {
            connectingUser.remove();
         }
      }

      @Override
      protected ActiveMQConnection createActiveMQConnection(Transport transport, JMSStatsImpl stats) throws Exception {
         return new ActiveMQConnection(transport, getClientIdGenerator(), getConnectionIdGenerator(), stats) {
            @Override
            public Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
               if (!transacted && (acknowledgeMode < Session.AUTO_ACKNOWLEDGE || acknowledgeMode > ActiveMQSession.MAX_ACK_CONSTANT)) {
                  return super.createSession(transacted, acknowledgeMode); // ActiveMQ's own refusal
               }
               checkClosedOrFailed();
               ensureConnectionInfoSent();
               return new ActiveMQSession(this, getNextSessionId(), transacted ? Session.SESSION_TRANSACTED : acknowledgeMode,
                     isDispatchAsync(), isAlwaysSessionAsync()) {
                  @Override
                  public Topic createTopic(String name) throws JMSException {
                     return super.createTopic(name.replace("%", "%25").replace(",", "%2C"));
                  }

                  @Override
                  public Queue createQueue(String name) throws JMSException {
                     return super.createQueue(name.replace("%", "%25").replace(",", "%2C"));
                  }
               };
            }
         };
      }

      @Override
      protected Transport createTransport() throws JMSException {
         if (socketFactoryClass == null) {
            return super.createTransport();
         }
         try {
            Object made = Class.forName(socketFactoryClass).getConstructor().newInstance();
            if (made instanceof JSSESocketFactory) {
               ((JSSESocketFactory) made).setUserName(connectingUser.get());
            }
            if (!(made instanceof SocketFactory)) {
               throw new IOException("Not a socket factory: " + socketFactoryClass);
            }
            final SocketFactory sf = (SocketFactory) made;
            TcpTransportFactory transports = new TcpTransportFactory() {
               @Override
               protected SocketFactory createSocketFactory() {
                  return sf;
               }
            };
            return transports.doConnect(new URI(getBrokerURL()));
         } catch (Exception e) {
            throw JMSExceptionSupport.create("Could not create Transport over " + socketFactoryClass
                  + " to " + getBrokerURL() + ": " + e.getMessage(), e);
         }
      }
   }
}
