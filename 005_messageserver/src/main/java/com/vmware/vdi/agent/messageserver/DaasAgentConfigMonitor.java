package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;

import java.util.ArrayList;
import java.util.List;

/**
 * This class monitors the configuration properties of the DaaS Agent
 * and triggers a reset of the JMS broker connection when the values have changed.
 *
 */
public class DaasAgentConfigMonitor extends AbstractJmsConnectionUser
{
   private final static Logger log = Logger.getLogger(DaasAgentConfigMonitor.class);
   
   /**
    * Starts true, so the first check only fills the cache and never triggers a restart.
    */
   private volatile boolean expectChange = true;
   private List<String> cachedBrokerAddresses = null;
   private Identity cachedIdentity = null;
   private String cachedBrokerThumbprint = null;
   /**
    * Delay in milliseconds between checks.
    */
   private static long waitTime = 30000;

   DaasAgentConfigMonitor(JmsManager manager)
   {
      super(manager);
   }

   /**
    * Check whether the DaaS agent configuration has been changed
    * If so; initiate a reconnection to the JMS broker
    */
   private synchronized void checkDaasAgentConfig()
   {
      AgentJmsConfig config = getManager().getConfig();

      try
      {
         if (expectChange)
         {
            // We have a change in the settings so just update the cached values
            expectChange = false;
            cachedIdentity = config.getIdentity();
            cachedBrokerAddresses = new ArrayList<String>(config.getBrokers());
            cachedBrokerThumbprint = config.getBrokerSSLCertificateThumbprint();
            if (log.isDebugEnabled())
            {
               log.debug(
                  "Caching identity=" + cachedIdentity +
                  ", addresses=" + cachedBrokerAddresses +
                  ", brokerTP=" + cachedBrokerThumbprint);
            }
         }
         else
         {
            boolean needRestart = false;
    
            // Read the current values and compare them with the cached versions
            // If any of them have changed then the JMS connection is restarted
            Identity identity = config.getNonCachedIdentity();
            List<String> addresses = new ArrayList<String>(config.getBrokers());
            String thumbprint = config.getBrokerSSLCertificateThumbprint();
    
            // With no identity the check returns without comparing anything, and the cache stays
            // as it is.
            if (identity == null)
            {
               log.warn("DaaS agent identity is null, unable to request JMS reconnect");
               return;
            }
    
            if (!identity.equals(cachedIdentity))
            {
               log.info("DaaS agent identity changed to '" + identity + "', require JMS reconnect");
               needRestart = true;
            }
    
            // A missing or empty thumbprint counts as a change. Thumbprints are compared ignoring
            // case.
            if (thumbprint == null || thumbprint.isEmpty() || !thumbprint.equalsIgnoreCase(cachedBrokerThumbprint))
            {
               log.info("DaaS broker thumbprint changed to '" + thumbprint + "', require JMS reconnect");
               needRestart = true;
            }
    
            // An empty broker list stops the check even when a restart was flagged above.
            if (addresses.isEmpty())
            {
               // Return without updating the cached values
               log.info("DaaS broker address list empty, unable to request JMS reconnect");
               return;
            }
    
            // Order matters here: the same brokers listed in a different order count as a change.
            if (!addresses.equals(cachedBrokerAddresses))
            {
               log.info("DaaS broker addresses changed to '" + addresses + "', require JMS reconnect");
               needRestart = true;
            }
    
            if (needRestart)
            {
               expectChange = true;
               // Exit the process so that JMS is restarted
               log.info("Configuration changed restarting JMS");
               // Ends the whole process with status 0; the JMS restart relies on the process being
               // started again.
               System.exit(0);
            }
         }
      }
      catch (Exception e)
      {
         log.error("DaaS agent configuration check failed: " + e.getMessage());
         if (log.isDebugEnabled())
         {
            log.debug("DaaS agent configuration check failed", e);
         }
      }
   }

   /*
    * Do the configuration check
    * @see com.vmware.vdi.agent.messageserver.AbstractJmsConnectionUser#executeTask()
    */
   @Override
    protected long executeTask() throws Exception
    {
      // The configuration is checked only while ready; the 30 s polling carries on regardless.
      if (isReady())
      {
         checkDaasAgentConfig();
      }
      return waitTime;
   }
}
