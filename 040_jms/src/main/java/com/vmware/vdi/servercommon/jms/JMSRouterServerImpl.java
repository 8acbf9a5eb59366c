package com.vmware.vdi.servercommon.jms;

import com.vmware.vdi.logger.Logger;

import java.util.Properties;

import net.calvero.modules.jms.JMSRouter;
import net.calvero.modules.jms.JMSRouterServer;

/**
 * The default JMS router of a connection server: the router running on this server. JMSCluster
 * loads this class by name when its properties name no routers.
 */
public class JMSRouterServerImpl implements JMSRouterServer {

   private static final Logger log = Logger.getLogger(JMSRouterServerImpl.class);

   public static final String DEFAULT_ROUTER_ID = "router";
   public static final String LOCAL_ROUTER_HOST = "localhost";

   public JMSRouterServerImpl() {
   }

   public JMSRouter getDefaultRouter(String username) throws Exception {
      Properties env = new Properties();
      // Properties are keyed by router id, e.g. "router.swiftmq_host" = "localhost".
      env.setProperty(DEFAULT_ROUTER_ID + ".swiftmq_host", LOCAL_ROUTER_HOST);
      // A null username leaves the key unset.
      if (username != null) {
         env.setProperty(DEFAULT_ROUTER_ID + ".username", username);
      }
      JMSRouter router = new JMSRouter(env, DEFAULT_ROUTER_ID);
      log.debug("Default JMS router: {}", router);
      return router;
   }
}
