// Stand-in for the SwiftMQ JMS router that runs inside each connection server (plain port 4001,
// TLS port 4002). Not served: an embedded ActiveMQ Classic broker takes its place, on this machine.
//
// Settings (system properties):
//   jms.router.host     address to bind (default 127.0.0.1)
//   jms.router.port     plain port (default 4001; 0 = a free port)
//   jms.router.sslPort  TLS port (default 4002; 0 = a free port; -1 = none). TLS is opened only
//                       when start is given the router's key and trust managers, or the router's
//                       TLS plug-in (a com.swiftmq.net.SSLEngineFactory, as the router is given
//                       RouterSSLEngineFactory): then every TLS connection runs on an engine the
//                       plug-in makes (ActiveMQ's nio+ssl transport).
//   jms.router.populateUserId  true: set JMSXUserID on each message (for ENHANCED message security)
// Once bound, the actual ports are set as "swiftmq.port.4001" / "swiftmq.port.4002", which the
// SwiftMQConnectionFactory stand-in reads, so the code's fixed port numbers reach this broker.
package net.calvero.modules.jms.broker;

import java.net.URI;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import com.swiftmq.net.SSLEngineFactory;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.SslContext;
import org.apache.activemq.broker.TransportConnector;

public class EmbeddedRouter {

   public static final String HOST_SETTING = "jms.router.host";
   public static final String PORT_SETTING = "jms.router.port";
   public static final String SSL_PORT_SETTING = "jms.router.sslPort";
   public static final String POPULATE_USER_ID_SETTING = "jms.router.populateUserId";

   private static EmbeddedRouter running = null;

   private final BrokerService broker;
   private int port = -1;
   private int sslPort = -1;

   private EmbeddedRouter(BrokerService broker) {
      this.broker = broker;
   }

   /** Starts the router with plain TCP only. */
   public static synchronized EmbeddedRouter start() throws Exception {
      return start(null, null);
   }

   /**
    * Starts the router (once per process: later calls return the running one). With key managers
    * the TLS port is opened too, asking clients for their certificates, checked by the trust managers.
    */
   public static synchronized EmbeddedRouter start(KeyManager[] keyManagers, TrustManager[] trustManagers) throws Exception {
      return start(keyManagers, trustManagers, null);
   }

   /** Starts the router with its TLS port served by the router's TLS plug-in. */
   public static synchronized EmbeddedRouter start(SSLEngineFactory tls) throws Exception {
      return start(null, null, new SSLContext(new PlugInContext(tls), null, "TLS") { });
   }

   private static EmbeddedRouter start(KeyManager[] keyManagers, TrustManager[] trustManagers, SSLContext plugIn) throws Exception {
      if (running != null) {
         return running;
      }
      String host = System.getProperty(HOST_SETTING, "127.0.0.1");
      int plain = Integer.parseInt(System.getProperty(PORT_SETTING, "4001"));
      int ssl = Integer.parseInt(System.getProperty(SSL_PORT_SETTING, "4002"));

      BrokerService broker = new BrokerService();
      broker.setBrokerName("router-" + host.replace(':', '_') + "-" + plain);
      broker.setPersistent(false);
      broker.setUseJmx(false);
      broker.setUseShutdownHook(false);
      broker.setAdvisorySupport(false);
      // Stamp each message with the user its connection was opened for, as the router does for
      // ENHANCED message security. Off by default: ActiveMQ's client lists JMSXUserID among the
      // message properties, which changes the signed form of messages in modes ON and MIXED.
      broker.setPopulateJMSXUserID(Boolean.getBoolean(POPULATE_USER_ID_SETTING));
      TransportConnector plainConnector = broker.addConnector(new URI("tcp://" + host + ":" + plain));
      TransportConnector sslConnector = null;
      if (keyManagers != null && ssl >= 0) {
         broker.setSslContext(new SslContext(keyManagers, trustManagers, new SecureRandom()));
         sslConnector = broker.addConnector(new URI("ssl://" + host + ":" + ssl + "?transport.wantClientAuth=true"));
      } else if (plugIn != null && ssl >= 0) {
         SslContext context = new SslContext();
         context.setSSLContext(plugIn);
         broker.setSslContext(context);
         sslConnector = broker.addConnector(new URI("nio+ssl://" + host + ":" + ssl + "?transport.needClientAuth=true"));
      }
      broker.start();
      broker.waitUntilStarted();

      EmbeddedRouter router = new EmbeddedRouter(broker);
      router.port = plainConnector.getConnectUri().getPort();
      System.setProperty("swiftmq.port.4001", Integer.toString(router.port));
      if (sslConnector != null) {
         router.sslPort = sslConnector.getConnectUri().getPort();
         System.setProperty("swiftmq.port.4002", Integer.toString(router.sslPort));
      }
      running = router;
      return router;
   }

   public static synchronized EmbeddedRouter getRunning() {
      return running;
   }

   public int getPort() {
      return port;
   }

   /** The TLS port, or -1 when TLS is not open. */
   public int getSslPort() {
      return sslPort;
   }

   public synchronized void stop() throws Exception {
      try {
         broker.stop();
         broker.waitUntilStopped();
      } finally {
         synchronized (EmbeddedRouter.class) {
            if (running == this) {
               running = null;
               System.clearProperty("swiftmq.port.4001");
               System.clearProperty("swiftmq.port.4002");
            }
         }
      }
   }

   /** Engines from the router's TLS plug-in, server side. */
   private static final class PlugInContext extends SSLContextSpi {
      private final SSLEngineFactory tls;

      PlugInContext(SSLEngineFactory tls) {
         this.tls = tls;
      }

      /**
       * Key and trust managers passed to init are ignored here; every engine comes only from the
       * plug-in.
       */
      @Override
      protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) {
      }

      @Override
      protected SSLEngine engineCreateSSLEngine() {
         try {
            return tls.create(null, false);
         } catch (Exception e) {
            throw new IllegalStateException("TLS plug-in failed: " + e.getMessage(), e);
         }
      }

      /**
       * Host and port are dropped, unlike the JDK's own contexts, which hand them to the engine
       * they create.
       */
      @Override
      protected SSLEngine engineCreateSSLEngine(String host, int port) {
         return engineCreateSSLEngine();
      }

      @Override
      protected SSLSocketFactory engineGetSocketFactory() {
         throw new UnsupportedOperationException("engines only");
      }

      @Override
      protected SSLServerSocketFactory engineGetServerSocketFactory() {
         throw new UnsupportedOperationException("engines only");
      }

      /**
       * No session contexts, so SSLContext.getServerSessionContext and getClientSessionContext
       * give null here; the JDK's own contexts always return one.
       */
      @Override
      protected SSLSessionContext engineGetServerSessionContext() {
         return null;
      }

      @Override
      protected SSLSessionContext engineGetClientSessionContext() {
         return null;
      }
   }
}
