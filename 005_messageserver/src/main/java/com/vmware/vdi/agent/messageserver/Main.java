package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityEncryptionKey;
import com.vmware.vdi.messagesecurity.MessageSecurityException;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;

import net.calvero.workspace.windowsagent.properties.WSProperties;

/**
 * HQ JMS connection manager class.
 * There should only (must only) be a single instance of this object.
 *
 */
public class Main {
   static Logger log= Logger.getLogger(Main.class);
   private static Main mainInstance = null;
   private static Object syncObject = new Object();

   /* Agent capabilities properties */

   /**
    * The name of the property listing the capabilities of this agent.
    */
   static final String AGENT_CAPABILITIES_PROPERTY = "AGENT_CAPABILITIES";

   /**
    * This capability indicates that the JMS hierarchical topic
    * is supported. May have a capability-specific property signifying which
    * topic to be used for a specific functionality.
    */
   static final String CAPABILITY_HIERARCHICAL_TOPICS = "HIERARCHICAL_TOPICS";

   /**
    * This capability indicates that asynchronous session reporting
    * is supported.
    */
   static final String CAPABILITY_ASYNC_SESSION_REPORTING = "ASYNC_SR";

   /**
    * This capability indicates that the agent is securely paired.
    */
   static final String CAPABILITY_SECURE_PAIRING = "SECURE_PAIRING";


   /**
    * The name of the property specifying the active agent connection broker.
    */
   static final String AGENT_ACTIVE_CONNECTION_BROKER = "AGENT_ACTIVE_CONNECTION_BROKER";

   /* Message dispatch properties */

   private static final String SERVER_DN = "ServerDn";
   private static final String SERVER_DN_NOTIFICATION = "SERVERDN";

   private static final String SERVER_DNS_NAME = "ServerDNSName";
   private static final String SERVER_DNS_NAME_NOTIFICATION = "SERVERDNSNAME";

   private static final String SERVER_POOL_DN = "ServerPoolDn";
   private static final String SERVER_POOL_DN_NOTIFICATION = "SERVERPOOLDN";


   /* Thread pool related */

   /**
    * Maximum agent Executor service threads.
    */
   private static final int MAX_AGENT_THREADS = 4;
   private ScheduledExecutorService agentExecutor = null;
   /**
    * Indicates if {@code agentExecutor} was given to the Main instance
    * by the caller or has been created internally (case when it was
    * not passed in constructor).
    * Only an internally created executor is shut down by Stop().
    */
   private boolean isInstanceCreatedAgentExecutor = false;

   String infrastructureZone;
   String serverDn;
   String serverPoolDn;
   String agentIdentity;
   String agentPrivateKey;
   String brokerPublicKey;
   String messageSecurityMode;
   String managed;
   private boolean connected = false;
   private final Object connectedEvent = new Object();
   private long connectChangeTime = TimeUtil.getElapsedTimeMillis();
   private JmsManager jmsManager;
   private final AgentMessageSecurityHandler agentMessageSecurityHandler;

   public AgentJmsConfig agentConfig = null;


   ConnectionMonitor theMonitor;
   SequenceGenerator theSequenceGenerator;
   AsyncSessionReportGenerator reportGenerator = null;
   TopicMessageManager.TopicMessageHandler messageHandler = null;

   Thread theMonitorThread;
   ConcurrentHashMap<String,Destination> destinationMap;
   ConcurrentHashMap<String,MessageSecurityEncryptionKey> encryptionMap;

   // Set when Stop() is called
   volatile boolean stopFlag;

   /**
    * C'tor of the Main class that initialises all needed internal variables.
    * TODO: Change protected to private and move CreateInstance method here.
    *
    * @param threadid a thread id to append to default thread names.
    * @param encryptionKeyPair the pair of keys used for the agent's encryption.
    *        If this is null, these keys will be generated.
    * @param executor the scheduled executor service to use for new tasks, can be {@code null}.
    */
   protected Main( String threadid, KeyPair encryptionKeyPair, ScheduledExecutorService executor ) {
      // The handler is created before the key pair is set, so a failure to make or set keys
      // surfaces as a RuntimeException from the constructor.
      agentMessageSecurityHandler = new AgentMessageSecurityHandler( false );
      try {
         if( null == encryptionKeyPair ) {
            encryptionKeyPair = JMSMessageSecurity.makeEncryptionKeyPair();
         }
         agentMessageSecurityHandler.setMyEncryptionKeys( encryptionKeyPair );
      }
      catch( MessageSecurityException e ) {
         throw new RuntimeException( "Failed to set encryption keypair", e );
      }
      // Only an executor created here is owned by this instance; a caller-supplied one is left
      // running by Stop().
      if ( executor == null ) {
         agentExecutor = Executors.newScheduledThreadPool( MAX_AGENT_THREADS );
         isInstanceCreatedAgentExecutor = true;
      }  else {
         agentExecutor = executor;
      }
      destinationMap   = new ConcurrentHashMap<>();
      encryptionMap    = new ConcurrentHashMap<>();
      infrastructureZone = new String();
      serverDn         = new String();
      serverPoolDn     = new String();
      theMonitor       = new ConnectionMonitor();
      theSequenceGenerator = new SequenceGenerator();
      // The thread is created but not started; internalStart() starts it, so it can be started
      // only once per instance.
      theMonitorThread = new Thread( theMonitor, (threadid == null ? "theMonitor" : "theMonitor "+threadid) );
      stopFlag = false;
   }


   /**
    * Returns the <code>ScheduledExecutorService</code> associated with this <code>Main</code> instance.
    */
   public ScheduledExecutorService getExecutor() {
      return agentExecutor;
   }


   /**
    * Get the singelton topic message manager.
    *
    * @return the TopicMessageManager
    */
   public TopicMessageManager getTopicMessageManager() {
      // The DaaS variants are looked up by class, so jmsManager must be set (CreateInstance does
      // this) before any of these getters are called.
      if (agentConfig != null && agentConfig.isDaaSAgent()) {
         return jmsManager.getJmsConnectionUser(DaasMessageManager.class);
      }
      else {
         return jmsManager.getJmsConnectionUser(TopicMessageManager.class);
      }
   }

   /**
    * Get the singelton topic message responder.
    */
   public TopicMessageResponder getTopicMessageResponder() {
      if ( agentConfig != null && agentConfig.isDaaSAgent()) {
         return jmsManager.getJmsConnectionUser(DaasMessageResponder.class);
      }
      else {
         return jmsManager.getJmsConnectionUser(TopicMessageResponder.class);
      }
   }

   /**
    * Returns an object that can be used to publish messages to the broker.
    */
   public TopicPublishingManager getTopicPublishingManager() {
      return new WrappedTopicPublishingManager(jmsManager);
   }

   /**
    * Returns an object that can be used to publish topic messages to indicate
    * a change in the state of the virtual machine.
    */
   public EventPublishingManager getEventPublishingManager() {
      return jmsManager.getJmsConnectionUser(EventPublishingManager.class);
   }

   /**
    * Returns the topic message manager that records asynchronous session reports.
    */
   public AsyncSessionReporter getAsyncSessionReporter() {
      return jmsManager.getJmsConnectionUser(AsyncSessionReporter.class);
   }

   /**
    * Returns the timer profiler manager that reports timer data asynchronously.
    */
   public TimingProfilerPublishingManager getTimingProfilerPublishingManager() {
      return jmsManager.getJmsConnectionUser( TimingProfilerPublishingManager.class );
   }

   /**
    * Check to see if we are stopping or already stopped
    * @return true if we are stopping or stopped.
    */
   public boolean areWeStopping() {
      return stopFlag;
   }



   /**
    * Do the actual start processing
    */
   protected void internalStart() {
      // The monitor starts before connect() so the disconnect timeout begins counting even if the
      // first connection never succeeds.
      theMonitorThread.start();
      jmsManager.connect();
   }

   /**
    * Do the actual reconfigure processing
    */
   protected void internalReconfigure() {
      getAsyncSessionReporter().reconfigure();
   }

   /**
    *  Terminate all JMS agent activities.
    */
   public void Stop()
   {
      // Set first so the monitor loop and other callers of areWeStopping() see the stop before
      // threads are interrupted.
      stopFlag = true; // Set stop flag.
      if (isInstanceCreatedAgentExecutor) {
         if (log.isDebugEnabled()) {
            log.debug("Shutting down executor service");
         }
         agentExecutor.shutdown();
      }
      log.debug("Terminating JMS threads");

      // Interrupting here wakes the monitor from its loop sleep; the second interrupt after
      // tearDown wakes it from the backstop sleep that would otherwise exit the process.
      theMonitorThread.interrupt();

      jmsManager.tearDown( false );

      theMonitorThread.interrupt();
      log.debug("JMS threads terminated");

      theMonitor = null;
      theSequenceGenerator = null;
      theMonitorThread = null;
      // After this the JMS getters on this instance fail, because jmsManager is null.
      jmsManager.finished();
      jmsManager.releaseMain();
      setJmsManager( null );

    // The executor is waited on only after JMS teardown, so tasks still running at teardown can
    // finish; 10 s graceful, then shutdownNow and up to 10 s more.
    if (isInstanceCreatedAgentExecutor) {
          if (log.isDebugEnabled()) {
            log.debug("Waiting for executor service shutdown");
          }
           try {
              if (!agentExecutor.awaitTermination(10, TimeUnit.SECONDS)) {
                 List<Runnable> outstandingWork = agentExecutor.shutdownNow();
                 if (log.isDebugEnabled()) {
                    log.debug("Forcing shutdown with "+outstandingWork.size()+" items on the queue");
                 }
                 if ( ! agentExecutor.awaitTermination(10, TimeUnit.SECONDS)) {
                    log.error( "Failed to terminate executor service" );
                 }
              }
              else if (log.isDebugEnabled()) {
                 log.debug("Finished executor service shutdown");
              }
           } catch (InterruptedException ie) {
              // The interrupt status is not restored here; the executor is just forced down.
              List<Runnable> outstandingWork = agentExecutor.shutdownNow();
              if (log.isDebugEnabled()) {
                 log.debug("Forcing shutdown with "+outstandingWork.size()+" items on the queue");
              }
           }
        }

      GuestInfoErrorState.setErrorState( "JMS stopped", 1, "-", "-" );
      log.debug("Agent messaging is stopping");
   }

   public void Start( String serverDn, String compatibleServerDn,
                      String serverPoolDn, String infrastructureZone, 
                      String msMode, 
                      String agentIdentity, String agentPrivateKey, 
                      String brokerPublicKey, String managed, String asyncInterval)
   {
      if( log.isDebugEnabled() ) {
         StringBuilder sb = new StringBuilder();
         sb.append( "Initialising agent messaging" );
         if( JCA.isFips() ) {
            sb.append( " in FIPS mode" );            
         }
         sb.append( " for server " ).append( serverDn );
         sb.append( " as member of zone " ).append( infrastructureZone );
         log.debug( sb.toString() );
         log.debug("Main Start: " + agentIdentity + ", " + serverPoolDn + ", " + msMode);
      }
      this.serverDn = serverDn;
      this.serverPoolDn = serverPoolDn;
      this.infrastructureZone = infrastructureZone;
      this.messageSecurityMode = msMode;
      this.agentIdentity = agentIdentity;
      this.agentPrivateKey = agentPrivateKey;
      this.brokerPublicKey = brokerPublicKey;
      this.managed = managed;
      // A config supplied through setAgentJmsConfig before Start is kept; otherwise the registry
      // config is loaded.
      if (agentConfig == null) {
          agentConfig = new AgentRegistryConfig();
          agentConfig.init();
      }
      // Guest error reporting is enabled only for a real, managed, non-DaaS agent.
      GuestInfoErrorState.setEnabled( ! isSimulated() && isManaged() && ! agentConfig.isDaaSAgent() );
      internalStart();
   }


   /**
    * Applies new settings without a restart when the connection settings are unchanged.
    *
    * @return false if a restart is needed, true if the settings were applied.
    */
   public boolean Reconfigure(  String serverDn, String compatibleServerDn,
          String serverPoolDn, String infrastructureZone, 
          String msMode, 
          String agentIdentity, String agentPrivateKey, 
          String brokerPublicKey, String managed, String asyncInterval)
   {
      log.debug("Main Reconfigure: " + agentIdentity + ", " + serverPoolDn + ", " + msMode);
      // compatibleServerDn, agentIdentity, brokerPublicKey and asyncInterval are not compared, so
      // changes to them alone never force a restart.
      if( stringEquals( serverDn, this.serverDn ) &&
          stringEquals( serverPoolDn, this.serverPoolDn ) &&
          stringEquals( infrastructureZone, this.infrastructureZone ) &&
          stringEquals( managed, this.managed ) &&
          stringEquals( msMode, this.messageSecurityMode )) {
         // Even with unchanged settings, a restart is requested if the active router is no longer
         // in the broker list.
         if( !getJmsManager().getBrokerList().contains( getJmsManager().getActiveRouter())) {
            log.debug( "Currently connected to an invalid server, asking for restart" );
            return false;
         }
         // A null or empty new private key counts as unchanged and later replaces the stored key.
         if( agentPrivateKey != null && agentPrivateKey.length() > 0 &&
             ! agentPrivateKey.equals( this.agentPrivateKey )) {
            log.debug( "JMS private key changed, asking for restart" );
            return false;
         }
         if( null != agentConfig && agentConfig.isDaaSAgent() ) {
            log.debug( "DaaS agent, always restart for RECONFIGUREDONE" );
            return false;
         }
         // Unmanaged means managed is exactly "0", matching isManaged().
         if( null != managed && managed.equals("0") ) {
            log.debug( "Unmanaged agent, always restart for RECONFIGUREDONE" );
            return false;
         }
         this.serverDn = serverDn;
         this.serverPoolDn = serverPoolDn;
         this.infrastructureZone = infrastructureZone;
         this.messageSecurityMode = msMode;
         this.agentIdentity = agentIdentity;
         this.agentPrivateKey = agentPrivateKey;
         this.brokerPublicKey = brokerPublicKey;
         this.managed = managed;
         internalReconfigure();
         return true;
      }
      log.debug( "JMS connection settings changed, asking for restart" );
      return false;
   }


   /**
    * Return a singleton instance of the Main class.
    * @return singleton main instance; may throw {@link RuntimeException}
    * on upper stack frame, if the underlying initialization throws.
    */
   public static Main GetSingletonInstance()
   {
      try {
         // Creation happens under the lock so only one instance is made even with concurrent first
         // calls; a failed creation leaves mainInstance null so the next call retries.
         synchronized (syncObject)  {
            if (mainInstance == null) {
               mainInstance = CreateInstance( null, null, null );
            }
         }
         return mainInstance;
      }
      catch (Throwable t) {
         String msg = "Failed to fetch main instance: " + t;
         log.warn(msg);
         log.debug(msg, t);
         throw new RuntimeException(msg, t);
      }
   }


   /**
    * Explicitly create a JMS Main instance.
    * It is advised to use this method in case a single Main instance is needed,
    * instead of singleton.
    *
    * Callers of this method should be aware that the
    * <code>ScheduledExecutorService</code> they pass is NOT
    * shut down by the <code>Main</code> instance upon a Stop call.
    * Therefore they should shut down the Executor appropriately.
    *
    * @param executor a scheduled executor service to be used for this Main instance,
    *         can be {@code null}, so Main to use its own internally created instance.
    */
   public static Main CreateInstance(String threadid, KeyPair keyPair, ScheduledExecutorService executor) {
      Main main = new Main(threadid, keyPair, executor);
      // Main and JmsManager reference each other, so the manager is attached after construction;
      // it shares this instance's executor.
      main.setJmsManager( JmsManager.createInstance( threadid, main, main.getExecutor() ) );
      return main;
   }


   /**
    * Test entry point that starts messaging and runs a simple server loop.
    */
   public static void main(String[] args)
   {
      Main testMain = CreateInstance( null, null, null );
      testMain.Start("cn=T40","","","testfarm", null, null, null, null, null, null);

      ServerTest serverTest = new ServerTest( testMain );
      Thread serverTestThread = new Thread( serverTest, "serverTest" );
      serverTestThread.start();

      System.out.println("Press any key to shutdown the server");
      try { System.in.read(); } catch ( Exception e ) {};
      testMain.Stop();
   }

   /**
    * Is the agent running in simulated mode?
    */
   @Deprecated
   public static boolean isSimulated() {
      return System.getProperty( "VLS_SIMULATOR_BROKER" ) != null;
   }


   public void changeConnectedStatus(boolean isConnected) {
       synchronized(connectedEvent) {
           // Only a change of state moves the change time, so repeated disconnect reports do not
           // restart the monitor's countdown.
           if( connected != isConnected ) {
               connectChangeTime = TimeUtil.getElapsedTimeMillis();
               connected = isConnected;
               connectedEvent.notifyAll();
           }
       }
   }

   /**
    * Waits with no timeout; the loop guards against spurious wakeups.
    */
   public void waitForConnected() throws InterruptedException {
       synchronized(connectedEvent) {
           while (!connected) {
               connectedEvent.wait();
           }
       }
   }

   public boolean isConnected() {
       return connected;
   }

   public boolean isManaged() {
       // Anything other than "0", including null, counts as managed.
       return ! "0".equals(managed);
   }


   protected class ConnectionMonitor implements Runnable
   {
       /**
        * Overridden by the Agent property AgentJmsMonitorTimeoutMs; a value of zero or less
        * disables the monitor, and an unparsable one keeps the default.
        */
       long monitorTimeoutMs = 120*1000; // Default to 2 minutes

       @Override
       public void run() {
           if( isSimulated() ) {
              log.info( "JMS monitor running in simulated mode, stopping" );
              return;
           }
           WSProperties agentConfiguration = new WSProperties("Agent");
           try {
              String configuredTimeout = agentConfiguration.getProperty("AgentJmsMonitorTimeoutMs");
              if (configuredTimeout != null) {
                 monitorTimeoutMs = Long.parseLong(configuredTimeout);
              }
           } catch (Exception ignore  ) {            
              // Use defaults.
           }
           if( monitorTimeoutMs <= 0 ) {
              log.trace( "JMS monitor thread not running" );
              return;
           }
           log.trace( "JMS monitor thread starting. Will time out" +
                      " after " + monitorTimeoutMs + " ms" );
           while( !areWeStopping() ) {
              long timeLeft = monitorTimeoutMs;
              if( isConnected() ) {
                  // If connected, just sleep for the full time.
                  timeLeft = monitorTimeoutMs;
              } else {
                  // Not connected, find out how long to sleep for.
                  // Basically, if we don't get to be connected again before
                  // the monitor timeout, just quit.
                  timeLeft = connectChangeTime + monitorTimeoutMs - TimeUtil.getElapsedTimeMillis();
              }
              if( timeLeft <= 0) {
                 log.debug( "Shutting down the JMS process, as we have been disconnected too long." );
                 GuestInfoErrorState.setErrorState( "Stuck disconnected too long", -1, "-", "-" );
                 // Exit code 6 marks being disconnected too long; 7 marks the shutdown backstop.
                 System.exit(6);
              }
              try {
                  Thread.sleep( TimeUtil.getOptimalSleepTime(timeLeft) );
              }
              catch( InterruptedException ignore ) {
                  // Interrupts only shorten the sleep; the loop re-checks the stop flag.
                  log.debug( "ConnectionMonitor interrupted" );
              }
           }
           // The following is a cleanup failsafe for if we've told all
           // the other threads to end but for some reason they haven't.
           // If our Stop doesn't get called in a certain timeframe, then explode.
           try {
              // Stop() interrupts this sleep; if it does not within the timeout, the process
              // exits.
              Thread.sleep( monitorTimeoutMs );
              log.warn( "ConnectionMonitor backstop triggered, exiting" );
              System.exit(7);
           }
           catch( InterruptedException ignore ) {
              // Just ignore, it means we successfully ended, so lower priority log.
              log.debug( "ConnectionMonitor backstop interrupted" );
           }

           log.debug( "JMS monitor thread stopping." );
       }

   }


   /**
    * Null-safe equality: two nulls are equal, null and non-null are not.
    */
   private static boolean stringEquals( String str1, String str2 ) {
       if( str1 == null ) {
           return str2 == null;
       }
       return str1.equals( str2 );
   }

   /**
    * Sets the Agent JMS configuration for this agent.
    */
   public void setAgentJmsConfig( AgentJmsConfig config ) {
      agentConfig = config;
   }

   /**
    * Adds standard agent message properties to a message.
    *
    * @param message Message to update
    */
   public void addAgentIdentityToMessage( Message message ) throws JMSException {
      // Each value is set under two property names, mixed case and upper case, so readers of
      // either form find it; agentConfig must not be null here.
      message.setStringProperty(SERVER_DN, agentConfig.getServerDn());
      message.setStringProperty(SERVER_DNS_NAME, agentConfig.getServerDnsName());
      message.setStringProperty(SERVER_POOL_DN, agentConfig.getServerPoolDn());

      message.setStringProperty(SERVER_DN_NOTIFICATION, agentConfig.getServerDn());
      message.setStringProperty(SERVER_DNS_NAME_NOTIFICATION, agentConfig.getServerDnsName());
      message.setStringProperty(SERVER_POOL_DN_NOTIFICATION, agentConfig.getServerPoolDn());
   }
   /**
    * Adds capabilities this agent supports to an agent notice.
    *
    * @param message Message to add the required property to.
    */
   public void addCapabilitiesToMessage( Message message ) throws JMSException {
      List<String> caps = new ArrayList<>();
      caps.add( Main.CAPABILITY_HIERARCHICAL_TOPICS );
      caps.add( Main.CAPABILITY_ASYNC_SESSION_REPORTING );
      // Secure pairing is advertised only when a config is present and reports pairing.
      if( agentConfig != null && agentConfig.isPaired() )
         caps.add( Main.CAPABILITY_SECURE_PAIRING );

      // Capabilities are joined with ';', giving e.g.
      // "HIERARCHICAL_TOPICS;ASYNC_SR;SECURE_PAIRING".
      StringBuilder sb = new StringBuilder();
      for( String c : caps ) {
         if( sb.length() > 0 )
            sb.append( ';' );
         sb.append( c );
      }
      message.setStringProperty( Main.AGENT_CAPABILITIES_PROPERTY, sb.toString() );
   }

   /**
    * Adds a sequence no for acknowledgements.
    */
   public void addSeqNoToMessage( Message message ) throws JMSException {
      // Fails with a NullPointerException after Stop(), which clears the generator.
      theSequenceGenerator.setSeqNoProperties( message );
   }

   /*
    * Adds an agent active connection broker property to the message.
    */
   public void addActiveConnectionBrokerToMessage( Message message ) throws JMSException {
      String activeConnectionBroker = jmsManager.getActiveRouter();
      if( activeConnectionBroker != null ) {
         message.setStringProperty(AGENT_ACTIVE_CONNECTION_BROKER, activeConnectionBroker);
      }
   }


   public AsyncSessionReportGenerator getReportGenerator() {
      return reportGenerator;
   }


   public void setReportGenerator(
         AsyncSessionReportGenerator reportGenerator) {
      this.reportGenerator = reportGenerator;
   }

   public TopicMessageManager.TopicMessageHandler getMessageHandler() {
      return messageHandler;
   }


   public void setMessageHandler(TopicMessageManager.TopicMessageHandler messageHandler) {
      this.messageHandler = messageHandler;
   }

   public void setJmsManager( JmsManager jmsManager ) {
      this.jmsManager = jmsManager;
   }


   public JmsManager getJmsManager() {
      return jmsManager;
   }


   public AgentMessageSecurityHandler getAgentMessageSecurityHandler() {
      return agentMessageSecurityHandler;
   }

}
