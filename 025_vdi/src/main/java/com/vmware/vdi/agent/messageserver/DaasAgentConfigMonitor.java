/*
 * Periodic task that, while the connection user is ready, compares the agent's identity, broker
 * thumbprint and broker address list with values cached at an earlier check, and ends the process
 * with exit status 0 when any of them differs. The first check, or the first after the cache is
 * marked stale, only fills the cache; each later check reads fresh values. A null identity or an
 * empty broker list makes the check return without acting, and exceptions are logged and
 * swallowed.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks configuration repeatedly to possibly re-connect/start JMS if identity or the set of known brokers changes. If either of them changes
 * we explicitly restart. It is noteworthy that this thread explicitly doesn't check if JMS connection is configured (enabled). 
 */
public class DaasAgentConfigMonitor extends AbstractJmsConnectionUser {
   private final static Logger logger = Logger.getLogger(DaasAgentConfigMonitor.class);
   
   /**
    * Starts true, so the first check only caches values; it is set true again just before exit.
    */
   private volatile boolean configCacheStale = true;
   private List cachedBrokers = null;
   private Identity cachedIdentity = null;
   private String cachedBrokerThumbprint = null;
   
   private static long checkIntervalMillis = 30000l;
   
   DaasAgentConfigMonitor(final JmsManager manager) {
      super(manager);
   }
   
   /**
    * Synchronized so the cache is filled and compared by one thread at a time.
    */
   private synchronized void checkConfigurationChange() {
      final AgentJmsConfig config = getManager().getConfig();
      
      try {
         if (configCacheStale) {
            configCacheStale = false;
            cachedIdentity = config.getIdentity();
            cachedBrokers = new ArrayList(config.getBrokers());
            cachedBrokerThumbprint = config.getBrokerSSLCertificateThumbprint();
            
            if (logger.isDebugEnabled()) {
               logger.debug("Caching identity=" + cachedIdentity + ", addresses=" + cachedBrokers + ", brokerTP=" + cachedBrokerThumbprint);
            }
         } else {
            // Note: We will never re-connect if the broker address list is empty.
            boolean disconnect = false;
            final Identity identity = config.getNonCachedIdentity();
            final List brokers = new ArrayList(config.getBrokers());
            final String brokerThumbprint = config.getBrokerSSLCertificateThumbprint();
            
            if (identity == null) {
               logger.warn("DaaS agent identity is null, unable to request JMS reconnect");
               return;
            }
            
            if (!identity.equals(cachedIdentity)) {
               logger.info("DaaS agent identity changed to '" + identity + "', require JMS reconnect");
               disconnect = true;
            }
            
            // A null or empty thumbprint always counts as a change; otherwise the comparison
            // ignores case, e.g. cached "AB12" against "ab12" is no change.
            if (brokerThumbprint == null || brokerThumbprint.isEmpty() || !brokerThumbprint.equalsIgnoreCase(cachedBrokerThumbprint)) {
                logger.info("DaaS broker thumbprint changed to '" + brokerThumbprint + "', require JMS reconnect");
                disconnect = true;
            }
            
            // Tested after the identity and thumbprint flags are set, so an empty list suppresses
            // an exit they would have caused.
            if (brokers.isEmpty()) {
               logger.info("DaaS broker address list empty, unable to request JMS reconnect");
               return;
            }
            
            // List equality depends on order, so the same brokers in a new order also force the
            // exit.
            if (!brokers.equals(cachedBrokers)) {
               logger.info("DaaS broker addresses changed to '" + brokers + "', require JMS reconnect");
               disconnect = true;
            }
            
            if (disconnect) {
               // The configuration cache must be flushed before re-connecting.
               configCacheStale = true;

               // Restart the service on disconnect
               logger.info("Configuration changed restarting JMS");
               // Ends the whole JVM with status 0; nothing after this line runs.
               System.exit(0);
            }
         }
      } catch (Exception e) {
         logger.error("DaaS agent configuration check failed: " + e.getMessage());
         if (logger.isDebugEnabled()) {
           logger.debug("DaaS agent configuration check failed", e); 
         }
      }
   }
   
   @Override
   protected long executeTask() throws Exception {
      if (isReady()) {
         checkConfigurationChange();
      }
      
      // The 30-second interval is returned whether or not the check ran.
      return checkIntervalMillis;
   }
   
}
