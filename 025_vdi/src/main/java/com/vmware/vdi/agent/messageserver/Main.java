package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.logger.Logger;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.JMSException;
import javax.jms.Message;

import net.calvero.workspace.windowsagent.properties.WSProperties;

/**
 * Main is also the instance accessible by other classes for interacting with JMS
 */
public class Main {
   
  static Logger log = Logger.getLogger(Main.class);
  
  //-------------------------------------------------------------
  private static Main instance = null;
  private static Object instanceLock = new Object();
  private ThreadPoolManager threadPool = null;
  private boolean ownsThreadPool = false;
  
  private String zone;
  private String server; 
  private String serverDn; 
  private String serverDnsName;
  private String privateKey;
  private String brokerPublicKey;
  private String serverPoolDn; 
  
  /**
   * Whether or not the connection to the broking servers is established.
   */
  private boolean connected = false;
  
  /**
   * Lock guarding the "connected" field; waiters are notified when it changes.
   */
  private final Object connectionLock = new Object();
  
  /**
   * The time (in TimeUtil.getElapsedTimeMillis()) at which the connected
   * status was most recently reported.
   */
  private long disconnectedSinceMillis = TimeUtil.getElapsedTimeMillis();
  
  private String managedFlag;
      
   /**
    * The JMS manager
    */
   private JmsManager jmsManager;
   
   /**
    * Message security handler
    */
   private final AgentMessageSecurityHandler securityHandler;
   
   /**
    * Used to provide access to the broker registry info
    */
   public AgentJmsConfig agentConfig = null;
   
   /**
    * Connection monitor instance
    */
   private ConnectionMonitor connectionMonitor;
   
   /**
    * Sequence generator instance
    */
   private SequenceGenerator sequenceGenerator;
   
   /**
    * Report generator
    */
   private AsyncSessionReportGenerator reportGenerator = null;
   
   /**
    * Message handler
    */
   private TopicMessageManager.TopicMessageHandler messageHandler = null;
   
  /**
   * The monitor thread to control the main JMS thread.
   */
  private Thread monitorThread;
  
  /**
   * state of JMS
   */
  private JmsMetrics.JmsState jmsState = JmsMetrics.JmsState.JMS_STATE_STARTING;
  
  ConcurrentHashMap topicHandlersByName;
  
  ConcurrentHashMap topicHandlersById;
    
  private volatile boolean stopping;
  
  /**
   * Set if we need to shut down due to invalid config
   */
  private volatile boolean invalidConfig = false;
  
  //-------------------------------------------------------------
  /**
   * Constructor  
   * @param jmsName The name of this instance, used in the monitor thread name
   * @param threadPool A threadpool that can be used by JmsConnectionUsers
   */
   private Main(String jmsName, ThreadPoolManager threadPool) { 
      securityHandler = new AgentMessageSecurityHandler(false);
      if (threadPool == null) {
         // An owned pool is shut down and awaited in Stop(); a pool passed in by the caller is
         // left running for its owner.
         this.threadPool = new ThreadPoolManager(4);
         ownsThreadPool = true;
      } else {
         this.threadPool = threadPool;
      }
      topicHandlersByName = new ConcurrentHashMap();
      topicHandlersById = new ConcurrentHashMap();
      zone = new String();
      server = new String();
      serverDn = new String();
      connectionMonitor = new ConnectionMonitor();
      sequenceGenerator = new SequenceGenerator();
      // The monitor thread is created here but only started in Start(), so an instance that is
      // never started has no monitor running.
      monitorThread = new Thread(connectionMonitor, jmsName == null ? "theMonitor" : "theMonitor " + jmsName);
      stopping = false;
   }

   public ThreadPoolManager getThreadPoolManager() {
      return threadPool;
   }
   
   public TopicMessageManager getTopicMessageManager() {
      if((agentConfig != null) && (agentConfig.isDaaSAgent())) {
         return (TopicMessageManager) jmsManager.getJmsConnectionUser(DaasMessageManager.class);
      } else {
         return (TopicMessageManager) jmsManager.getJmsConnectionUser(TopicMessageManager.class);
      }
   }
   
   public TopicMessageResponder getTopicMessageResponder() {
      if((agentConfig != null) && (agentConfig.isDaaSAgent())) {
         return (TopicMessageResponder) jmsManager.getJmsConnectionUser(DaasMessageResponder.class);
      } else {
         return (TopicMessageResponder) jmsManager.getJmsConnectionUser(TopicMessageResponder.class);
      }
   }
   
   public TopicPublishingManager getTopicPublishingManager() {
      return new WrappedTopicPublishingManager(jmsManager);
   }
   
   public EventPublishingManager getEventPublishingManager() {
      return (EventPublishingManager) jmsManager.getJmsConnectionUser(EventPublishingManager.class);
  }
   
   public AsyncSessionReporter getAsyncSessionReporter() {
      return (AsyncSessionReporter) jmsManager.getJmsConnectionUser(AsyncSessionReporter.class);
   }
   
   public TimingProfilerPublishingManager getTimingProfilerPublishingManager() {
      return (TimingProfilerPublishingManager) jmsManager.getJmsConnectionUser(TimingProfilerPublishingManager.class);
   }
   
   /**
    * Are we starting to shut down?
    * @return true if we are
    */
   public boolean areWeStopping() {
      return stopping;
   }
   
   /**
    * Tear down JMS infrastructure
    */
   public void Stop() {
      // Set first so the monitor loop and JmsMetrics see the shutdown before any teardown begins.
      stopping = true;
      setJmsState(JmsMetrics.JmsState.JMS_STATE_STOPPING);
      
      if(ownsThreadPool) {
         if(log.isDebugEnabled()) log.debug("Shutting down executor service");
         threadPool.shutdown();
      }

      //Kill threads etc
      log.debug("Terminating JMS threads");
      // The monitor is interrupted before and after the teardown, so a sleep begun during tearDown
      // is also woken and the loop sees the stopping flag.
      monitorThread.interrupt();
      
      // The monitor's backstop sleep of timeoutMillis starts once the loop exits; if teardown
      // takes longer than that, the process exits with code 7.
      jmsManager.tearDown(false);

      monitorThread.interrupt();
      log.debug("JMS threads terminated");
      connectionMonitor = null;
      sequenceGenerator = null;
      monitorThread = null;
         
      //Clean up JmsConnectionUsers
      jmsManager.finished();
      
      //Tear down the main JMS instance
      jmsManager.releaseMain();
      setJmsManager(null);
      
      if(ownsThreadPool) {
         if(log.isDebugEnabled()) log.debug("Waiting for executor service shutdown");
         try {
            // Each wait polls once a second for up to 10 seconds; a pool that is still busy is
            // forced with shutdownNow and given one more 10-second wait.
            if(threadPool.awaitTermination(10)) {
               if(log.isDebugEnabled()) log.debug("Finished executor service shutdown");
            } else {
               int queueSize = threadPool.shutdownNow();
               if(log.isDebugEnabled()) log.debug("Forcing shutdown with "+queueSize+" items on the queue");
               if(!threadPool.awaitTermination(10)) {
                  log.error("Failed to terminate executor service");
               }
            }
         }
         catch(InterruptedException ie) {
            // An interrupt during the wait still forces the pools down, so an owned pool is never
            // left running after Stop().
            int queueSize = threadPool.shutdownNow();
            if(log.isDebugEnabled()) log.debug("Forcing shutdown with "+queueSize+" items on the queue");
         }
      }
      
      GuestInfoErrorState.setErrorState("JMS stopped", 1, "-", "-");
      
      log.debug("Agent messaging is stopping");
   }

   //-------------------------------------------------------------
   /**
    * Notify the JMS side that it needs to be started
    * @param serverDn Fully qualified LDAP path to the server entry
    * @param zone Name of the zone this server is a member of
    * @param serverPoolDN Name of the desktop pool
    * @param serverDnsName Dns name of this desktop
    * @param managedFlag whether or not this desktop is managed
    */
  public void Start(String server, String clusteringEnabled, String serverDn, 
                     String zone, String serverPoolDN, String serverDnsName, 
                     String privateKey, String brokerPublicKey, String managedFlag,
                     String vdaFIPS140Enabled) {
      setJmsState(JmsMetrics.JmsState.JMS_STATE_STARTING);

      //For logging only
      if(log.isDebugEnabled()) {
         StringBuilder sb = new StringBuilder();
         sb.append("Initialising agent messaging");
         if (JCA.isFips()) {
             sb.append(" in FIPS mode");
         }
         sb.append(" for server ").append(server);
         sb.append(" as member of zone ").append(zone);
         log.debug(sb.toString());
         log.debug("Main Start: " + serverDnsName + ", " + serverDn + ", " + serverPoolDN);
      }
      
      this.server = server;
      this.serverDn = serverDn;
      this.zone = zone;
      this.serverPoolDn = serverPoolDN;
      this.serverDnsName = serverDnsName;
      this.privateKey = privateKey;
      this.brokerPublicKey = brokerPublicKey;
      this.managedFlag = managedFlag;
      
      //Initialise config
      if(agentConfig == null) {
         //Broking connection settings come from the Agent registry
         agentConfig = new AgentRegistryConfig();
         agentConfig.init();
      }
      
      //Only use guest info mechanism for managed, non-simulated, non-DaaS agents
      GuestInfoErrorState.setEnabled((!isSimulated())&&(isManaged())&&(!agentConfig.isDaaSAgent()));

      // Start may be called only once per instance; the monitor thread is set to null in Stop()
      // and a Thread cannot be started twice.
      monitorThread.start();
      jmsManager.connect();
  }
  
  /**
   * Needs to be called when registry/LDAP is re-read, if the configuration has changed we
   * will need to terminate the JMS threads
   * @return true if we managed to reconfigure, false if we require a restart
   */
  public boolean Reconfigure(String server, String clusteringEnabled, String serverDn,
                             String zone, String serverPoolDN, String serverDnsName,
                             String privateKey, String brokerPublicKey, String managedFlag,
                             String vdaFIPS140Enabled) {
     log.debug("Main Reconfigure: "+serverDnsName+", "+serverDn+", "+serverPoolDN);
      // The first three settings are compared before the broker list and keys, so any change to
      // them asks for a restart. clusteringEnabled and vdaFIPS140Enabled are never compared.
      if ( (stringsEqual(server, this.server)) &&
                     (stringsEqual(serverDn, this.serverDn)) &&
                     (stringsEqual(zone, this.zone)) &&
                     (stringsEqual(managedFlag, this.managedFlag)) &&
                     (stringsEqual(serverPoolDN, this.serverPoolDn)) &&
                     (stringsEqual(serverDnsName, this.serverDnsName)) ) {

      // A restart is also requested when the active router is no longer in the broker list, even
      // when every setting compared above is unchanged.
      if(!getJmsManager().getShuffledBrokers().contains(getJmsManager().getActiveRouter())) {
         //We're not in the current broker list
         log.debug("Currently connected to an invalid server, asking for restart");
         return false;
      }
      
      // A null or empty key is not treated as a change, yet it is still stored below, so a later
      // non-empty key will differ from it.
      if((privateKey != null) && (privateKey.length() > 0) && !privateKey.equals(this.privateKey)) {
         //JMS private key changed
         log.debug("JMS private key changed, asking for restart");
         return false;
      }
      
      if((brokerPublicKey != null) && (brokerPublicKey.length() > 0) && !brokerPublicKey.equals(this.brokerPublicKey)) {
         //JMS broker public key changed
         log.debug("JMS broker public key changed, asking for a restart");
         return false;
      }
      
      this.server = server;
      this.serverDn = serverDn;
      this.zone = zone;
      this.serverPoolDn = serverPoolDN;
      this.serverDnsName = serverDnsName;
      this.privateKey = privateKey;
      this.brokerPublicKey = brokerPublicKey;
      this.managedFlag = managedFlag;
      
      //Tell any session reporter to update itself
      getAsyncSessionReporter().reconfigure();
      
      return true;
      }

    log.debug("JMS connection settings changed, asking for restart");
    return false;
   }
   
   public static Main GetSingletonInstance() {
      try {
         synchronized(instanceLock) {
            if(instance == null) {
               // The singleton gets no name and its own pool of ThreadPoolManager(4). Any failure
               // is rethrown as a RuntimeException, after a warning and a debug stack trace.
               instance = Main.CreateInstance(null, null, null);
            }
         }
         return instance;
      }
      catch(Throwable t) {
         String error = "Failed to fetch main instance: "+t;
         log.warn(error);
         log.debug(error, t);
         throw new RuntimeException(error, t);
      }
   }
   
   /**
    * Factory method, you will still need to call start() before using this
    * instance
    * @param jmsName The name of this instance
    * @param keyPair Not used
    * @param threadPool A threadpool that can be used by JmsConnectionUsers. If this is
    *                   null a thread pool will be created that is for the
    *                   exclusive use of this instance
    */
   public static Main CreateInstance(String jmsName, KeyPair keyPair, ThreadPoolManager threadPool) {
      final Main main = new Main(jmsName, threadPool);
      JmsManager newJmsManager = JmsManager.createInstance(jmsName, main, main.getThreadPoolManager());
      main.setJmsManager(newJmsManager);
      return main;
   }
   
    /** Start a test server instance */
    public static void main(String[] args) {
       Main mainInst = Main.CreateInstance(null, null, null);
       mainInst.Start("cn=T40", "", "", "testfarm", null, null, null, null, null, null);
       ServerTest test = new ServerTest(mainInst);
       Thread t1 = new Thread(test, "serverTest");
       t1.start();
       
       System.out.println("Press any key to shutdown the server");
       try
       {
          System.in.read();
       }
       catch(Exception e)
       {
          //We don't really care
       }
       mainInst.Stop();
     }
   
   /**
    * @return true if we are using the Agent JMS simulator, false otherwise
    */
   public static boolean isSimulated() {
      if(System.getProperty("VLS_SIMULATOR_BROKER") != null)
         return true;
      else
         return false;
   }

   
  /**
   * Helper method which uses synchronizer to update the "connected" field
   * and also changes the disconnectedSinceMillis field that is used for
   * monitoring the amount of disconnected time in {@link ConnectionMonitor#run()}.
   * 
   * @param connectedStatus
   */
  public void changeConnectedStatus(boolean connectedStatus)
  {
     synchronized (connectionLock) {
        // This runs on every call, even when the status is unchanged, so each reported disconnect
        // restarts the monitor's timeout window.
        disconnectedSinceMillis = TimeUtil.getElapsedTimeMillis();
        if (this.connected != connectedStatus) {
           this.connected = connectedStatus;
           setJmsState(connectedStatus?JmsMetrics.JmsState.JMS_STATE_CONNECTED:JmsMetrics.JmsState.JMS_STATE_NOT_CONNECTED);
           //Tell everyone something has changed
           connectionLock.notifyAll();
        }
     }
  }
  
  public void waitForConnected()
     throws InterruptedException {
     synchronized (connectionLock) {
        // Loop to guard against spurious wakeups; this only returns once connected is true, and
        // has no timeout.
        while (! connected)
           connectionLock.wait();  // no timeout
     }     
  }

  /**
   * Expose the connected status
   */
  public boolean isConnected() {
     // Reads the field without connectionLock, so a caller may see a stale value.
     return connected;
  }
  
  /**
   * @return whether this is a managed desktop or not
   */
  public boolean isManaged() {
     // Only the exact string "0" means unmanaged; null, an empty string or any other value counts
     // as managed.
     if("0".equals(managedFlag)) {
         return false;
     } else {
         return true;
     }
  }
  
  /**
   * Set the JMS manager
   * @param newJmsManager The new JMS manager
   */
  public void setJmsManager(JmsManager newJmsManager) {
     this.jmsManager = newJmsManager;
  }
  
  public JmsManager getJmsManager() {
     return jmsManager;
  }

   public AgentMessageSecurityHandler getAgentMessageSecurityHandler() {
      return securityHandler;
   }
  
  
  //-------------- ConnectionMonitor ----------------------------- 
  /**
   * <p>This monitor thread exits the process if a connection
   * cannot be established within an adjustable period of time, or if the
   * configuration is invalid while disconnected.</p> 
   */
  protected class ConnectionMonitor implements Runnable {
     /**
      * Number of milliseconds to allow to elapse while reconnecting.
      * 0 or less means don't do anything. Default is 120,000ms (2 minutes),
      * overridable by the "AgentJmsMonitorTimeoutMs" agent property.
      */
     private long timeoutMillis;
     
     private Main owner;
     
     protected ConnectionMonitor() {
        owner = Main.this;
        timeoutMillis = 120000;
     }
     
     @Override
     public void run() {
        if(isSimulated()) {
           log.info("JMS monitor running in simulated mode, stopping");
           return;
        }
        String sjt = null;
        WSProperties wsRegistry = new WSProperties("Agent");
        try {
           // A missing or unparsable property keeps the 120000 ms default.
           if ((sjt = wsRegistry.getProperty("AgentJmsMonitorTimeoutMs")) != null) { 
              timeoutMillis = Long.parseLong(sjt);
           }
        } catch(Exception e) {
           //ignoring any exceptions
        }
        if(timeoutMillis <= 0) {
           //Supposed to do nothing, so terminate now.
           log.trace("JMS monitor thread not running");
           return;
        }
        log.trace("JMS monitor thread starting. Will time out after "+timeoutMillis+" ms");

        boolean firstTime = true;
        while (! owner.areWeStopping()) {
           long sleepTime = timeoutMillis;
           if (firstTime) {
              firstTime = false;
           } else {
              //Exit if we have been disconnected too long.
              boolean isConnected;
              if (isConnected = owner.isConnected()) {
                 sleepTime = timeoutMillis;
              } else {
                 // Example: disconnected at 1000 ms with a 120000 ms timeout and the time now at
                 // 50000 gives 71000 ms left before the exit.
                 long remainingDisconnectedTime = owner.disconnectedSinceMillis + timeoutMillis - TimeUtil.getElapsedTimeMillis();
                 sleepTime = remainingDisconnectedTime;
              }
              // A connected agent never gets here with sleepTime <= 0, because timeoutMillis is
              // positive by this point.
              if (sleepTime <= 0) {
                 log.debug("Shutting down the JMS process, as we have been disconnected too long.");
                 GuestInfoErrorState.setErrorState("Stuck disconnected too long", -1, "-", "-");
                 System.exit(6);
              }
              
              //check for invalid config
              if((!isConnected)&&(owner.isInvalidConfig())) {
                 log.debug("Shutting down the JMS process as configuration is invalid.");
                 System.exit(8);
              }
           }
           try {
              // An interrupt only ends the sleep; the loop goes on until areWeStopping() is true.
              Thread.sleep(TimeUtil.getOptimalSleepTime(sleepTime));
           } catch (InterruptedException e) {
              log.debug("ConnectionMonitor interrupted");
           }
        }
        // Backstop: if the stop does not interrupt this thread within timeoutMillis, the process
        // exits with code 7.
        try {
           Thread.sleep(timeoutMillis);
           log.warn("ConnectionMonitor backstop triggered, exiting");
           System.exit(7);
        } catch (InterruptedException e) {
           log.debug("ConnectionMonitor backstop interrupted");
        }
        log.debug("JMS monitor thread stopping.");
     }
  }
  
  /**
   * Null-safe equality: two nulls count as equal, and null never equals a non-null string.
   */
  private static boolean stringsEqual(String s1, String s2) {
     if(s1 == null) {
        if(s2 == null)
           return true;
        else
           return false;
     }
     return s1.equals(s2);
  }

  /**
    * initialise agent config.
    * @param newconfig 
   */
  public void setAgentJmsConfig(AgentJmsConfig newconfig) {
     agentConfig = newconfig;
  }
  
  public void addAgentIdentityToMessage(Message msg) throws JMSException {
     // Throws a NullPointerException if agentConfig is unset, that is, before Start or
     // setAgentJmsConfig.
     msg.setStringProperty("ServerDn", agentConfig.getServerDn());
     msg.setStringProperty("ServerDNSName", agentConfig.getServerDnsName());
     msg.setStringProperty("ServerPoolDn", agentConfig.getServerPoolDn());

     //Upper case variants of the same properties
     msg.setStringProperty("SERVERDN", agentConfig.getServerDn());
     msg.setStringProperty("SERVERDNSNAME", agentConfig.getServerDnsName());
     msg.setStringProperty("SERVERPOOLDN", agentConfig.getServerPoolDn());
  }

  public void addCapabilitiesToMessage(Message msg) throws JMSException {
     List<String> capabilities = new ArrayList<String>();
     capabilities.add("HIERARCHICAL_TOPICS");
     capabilities.add("ASYNC_SR");
     if ((agentConfig != null) && agentConfig.isPaired())
        capabilities.add("SECURE_PAIRING");
     StringBuilder sb = new StringBuilder();
     for(String capability : capabilities) {
        // Joined with ';' with no trailing separator, e.g.
        // "HIERARCHICAL_TOPICS;ASYNC_SR;SECURE_PAIRING".
        if(sb.length() > 0) sb.append(';');
        sb.append(capability);
     }
     msg.setStringProperty("AGENT_CAPABILITIES", sb.toString());
  }

  public void addSeqNoToMessage(Message msg) throws JMSException {
     // Fails after Stop(), because the sequence generator is set to null there.
     sequenceGenerator.setSeqNoProperties(msg);
  }
  
  public void addActiveConnectionBrokerToMessage(Message msg) throws JMSException {
     String activeConnection = jmsManager.getActiveRouter();
     if(activeConnection != null) {
        msg.setStringProperty("AGENT_ACTIVE_CONNECTION_BROKER", activeConnection);
     }
  }

   public AsyncSessionReportGenerator getReportGenerator() {
      return reportGenerator;
   }

   public void setReportGenerator(AsyncSessionReportGenerator reportGenerator) {
      this.reportGenerator = reportGenerator;
   }

   public TopicMessageManager.TopicMessageHandler getMessageHandler() {
      return messageHandler;
   }

   public void setMessageHandler(TopicMessageManager.TopicMessageHandler messageHandler) {
      this.messageHandler = messageHandler;
   }

   
   public boolean isInvalidConfig() {
      return invalidConfig;
   }

   public void setInvalidConfig(boolean invalidConfig) {
      this.invalidConfig = invalidConfig;
   }
   
   public JmsMetrics getJmsMetrics() {
      JmsMetrics metrics = new JmsMetrics();
      
      JmsMetrics.JmsState state = getJmsState();
      // Stopping overrides the stored state, because setJmsState calls made during teardown may
      // report another state.
      if (areWeStopping()) state = JmsMetrics.JmsState.JMS_STATE_STOPPING;
      metrics.setState(state);
      
      TopicMessageManager msgMgr = getTopicMessageManager();
      if(msgMgr != null) {
         metrics.setIncomingQueueSize(msgMgr.messageQueue.size());
      }
      
      TopicPublishingManager publishMgr = getTopicPublishingManager();
      if(publishMgr != null) {
         metrics.setOutgoingQueueSize(publishMgr.getQueueSize());
      }
      
      return metrics;
   }

   public JmsMetrics.JmsState getJmsState() {
      return jmsState;
   }

   public void setJmsState(JmsMetrics.JmsState jmsState) {
      this.jmsState = jmsState;
      log.debug("State: {}", new Object[]{jmsState});
   }

}
