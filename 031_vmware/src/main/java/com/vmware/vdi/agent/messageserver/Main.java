/*
 * Runs the agent's messaging: one Main owns a set of worker objects (topic receiver, responder,
 * topic and event publishers, async session reporter and a connection monitor), and each one gets
 * a back-reference to Main and runs on its own thread. The constructor builds the workers, their
 * threads and a JmsManager, Start records the server identity and starts every thread, and Stop
 * sets the volatile stopping flag, then interrupts, joins and drops the threads. Workers share
 * state through Main: the identity fields, the per-message reply-to and public-key maps, the
 * connected flag with its timestamp, and the pause flag. Reconfigure returns false whenever a
 * change needs a full restart.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.JMSException;
import javax.jms.Message;

import net.calvero.workspace.windowsagent.properties.WSProperties;

import org.apache.log4j.Logger;

public class Main
{
   static Logger LOG = Logger.getLogger(Main.class);

   /**
    * Created lazily by GetSingletonInstance under instanceLock; CreateInstance makes independent
    * instances that never set this field.
    */
   private static Main instance = null;
   private static Object instanceLock = new Object();

   /**
    * The identity fields are package-visible because TopicMessageManager reads them directly to
    * build its JMS selectors and to reject messages addressed to other servers; zone, serverDn and
    * serverPoolDn start as empty strings until Start sets them.
    */
   String zone;
   String serverDn;
   String alternateServerDn;
   String serverPoolDn;
   private String privateKey;
   String managedFlag;
   String serverInfo;
   /**
    * Written only under connectionLock; changeConnectedStatus flips it and waitForConnected blocks
    * on it.
    */
   private boolean connected = false;
   private Object connectionLock = new Object();   
   /**
    * Elapsed-time milliseconds of the latest changeConnectedStatus call; ConnectionMonitor
    * measures the allowed disconnected window from this value.
    */
   long lastConnectionChange = TimeUtil.getElapsedTimeMillis();
   
   private JmsManager jmsManager;

    /** The agent message security handler. */
    private final AgentMessageSecurityHandler messageSecurityHandler;
    
   public AgentJmsConfig agentConfig = null;
   
   // Individual message managers
   private TopicMessageManager topicMessageManager;
   private TopicMessageResponder topicMessageResponder;
   private TopicPublishingManager topicPublishingManager;
   private EventPublishingManager eventPublishingManager;
   private ConnectionMonitor connectionMonitor;
   private AsyncSessionReporter  asyncSessionReporter;
   private SequenceGenerator sequenceGenerator;
   
   // Threads used by each of the manager classes
   private Thread topicMessageManagerThread;
   private Thread topicMessageResponderThread;
   private Thread topicPublishingThread;
   private Thread eventPublishingThread;
   private Thread monitorThread;
   private Thread asyncSessionReporterThread;
   
   /**
    * Optional extra thread registered through setActiveThread, so that Stop interrupts it along
    * with the worker threads.
    */
   private Thread activeThread;
   
   // used to make replies possible to queue messages
   ConcurrentHashMap replyToByMessageId;

   /**
    * Filled alongside replyToByMessageId with the sender's public encryption key when one is
    * attached; it uses the same JMS message ID as key and is cleared together with it by
    * discardMessage.
    */
   ConcurrentHashMap publicKeyByMessageId;
   
   /**
    * Volatile so that each worker's areWeStopping loop sees Stop's write without taking a lock.
    */
   private volatile boolean stopping;
   
   /**
    * Set by Pause and cleared under pauseLock by Resume, which wakes the threads parked in
    * waitIfPaused.
    */
   private boolean paused = false;
   private Object pauseLock = new Object();
   
   protected Main()
   {
      this( null, null );
   }
   
   /**
    * Builds every worker and its thread but starts none of them; Start does that. A null keyPair
    * causes a fresh encryption key pair to be made, and any key failure aborts construction as a
    * RuntimeException. A non-null threadNameSuffix is appended after a space, so suffix "2" gives
    * "theMonitor 2".
    */
   private Main(String threadNameSuffix, KeyPair keyPair)
   {
       this.messageSecurityHandler = new AgentMessageSecurityHandler(false);
       try
       {
           if(null == keyPair)
           {
               keyPair = JMSMessageSecurity.makeEncryptionKeyPair();
           }
           this.messageSecurityHandler.setMyEncryptionKeys(keyPair);
       }
       catch (MessageSecurityException e)
       {
           throw new RuntimeException("Failed to set encryption keypair", e);
       }
       this.replyToByMessageId = new ConcurrentHashMap();
       this.publicKeyByMessageId = new ConcurrentHashMap();
       this.zone = new String();
       this.serverDn = new String();
       this.serverPoolDn = new String();
       this.topicMessageManager = new TopicMessageManager(this);
       this.topicMessageResponder = new TopicMessageResponder(this);
       this.topicPublishingManager = new TopicPublishingManager(this);
       this.asyncSessionReporter = new AsyncSessionReporter(this);
       this.eventPublishingManager = new EventPublishingManager(this);
       this.connectionMonitor = new ConnectionMonitor(this);
       this.sequenceGenerator = new SequenceGenerator();
       // A Thread can be started only once, so each instance supports a single Start; Stop also
       // nulls these fields.
       this.topicMessageManagerThread = new Thread(topicMessageManager, (threadNameSuffix == null ? "theTopicMessageManager" : "theTopicMessageManager " + threadNameSuffix));
       this.topicMessageResponderThread = new Thread(topicMessageResponder, (threadNameSuffix == null ? "theTopicMessageResponder" : "theTopicMessageResponder " + threadNameSuffix));
       this.topicPublishingThread = new Thread(topicPublishingManager,  (threadNameSuffix == null ? "theTopicPublishingManager" : "theTopicPublishingManager " + threadNameSuffix));
       this.eventPublishingThread = new Thread(eventPublishingManager, (threadNameSuffix == null ? "theEventPublishingManager" : "theEventPublishingManager " + threadNameSuffix));
       this.monitorThread = new Thread(connectionMonitor, (threadNameSuffix == null ? "theMonitor" : "theMonitor " + threadNameSuffix));
       this.asyncSessionReporterThread =  new Thread(asyncSessionReporter, (threadNameSuffix == null ? "theAsyncSessionReporterThread" : "theAsyncSessionReporterThread " + threadNameSuffix));
       this.setJmsManager(JmsManager.createInstance(this));
       this.activeThread = null;
       this.stopping = false;    
   }

   public TopicMessageManager getTopicMessageManager()
   {
      return topicMessageManager;
   }
   
   public TopicMessageResponder getTopicMessageResponder()
   {
      return topicMessageResponder;
   }
   
   public TopicPublishingManager getTopicPublishingManager()
   {
      return topicPublishingManager;
   }
   
   public EventPublishingManager getEventPublishingManager()
   {
      return eventPublishingManager;
   }
   
   public void setActiveThread(Thread t)
   {
      activeThread = t;
   }
   
   public void clearActiveThread()
   {
      activeThread = null;
   }
   
   public boolean areWeStopping()
   {
      return stopping ;
   }
   
   /**
    * paused is read again under pauseLock before wait(), so a Resume that lands after the first
    * check is not missed.
    */
   protected final void waitIfPaused()
   {
      if ( paused )
      {
         synchronized ( pauseLock )
         {
            try
            {
               if ( paused )
                  pauseLock.wait();
            }
            catch(Exception e) {}
         }
      }
   }
   
   /**
    * Sets paused without taking pauseLock and tears down the JMS connection; workers that call
    * waitIfPaused then block until Resume.
    */
   public void Pause()
   {
      Main m = this;
      m.paused = true;

      m.getJmsManager().tearDown();
   }
   
   public void Resume()
   {
      Main m = this;
      synchronized ( m.pauseLock )
      {
         m.paused = false;
         m.pauseLock.notifyAll();
      }
   }
   
   /**
    * Order matters here: the stopping flag is raised first so every loop exits, each thread is
    * interrupted to break blocking waits, and then every worker except the monitor is joined.
    * Afterwards the fields are nulled and the JmsManager is released and detached, so no worker
    * getter, InterruptWaiters or getJmsManager() use can follow Stop on this instance.
    */
   public void Stop()
   {
      stopping = true;
                  
      // Signal the threads that we're terminating. If they're waiting on something they'll 
      // see that they've been interrupted.
      LOG.debug("Terminating JMS threads");
      topicMessageManagerThread.interrupt();
      topicMessageResponderThread.interrupt();
      topicPublishingThread.interrupt();
      eventPublishingThread.interrupt();
      monitorThread.interrupt();
      asyncSessionReporterThread.interrupt();
      
      if(activeThread != null)
      {
         try
         {
            activeThread.interrupt();
         }
         catch (Exception e) {}
      }
      
      try { topicMessageManagerThread.join(); } catch(InterruptedException e) {}
      try { topicMessageResponderThread.join(); } catch(InterruptedException e) {}
      try { topicPublishingThread.join(); } catch(InterruptedException e) {}
      try { eventPublishingThread.join(); } catch(InterruptedException e) {}
      try { asyncSessionReporterThread.join(); } catch(InterruptedException e) {}
      
      // Second interrupt of the monitor: once stopping is set, its loop ends and it enters a
      // backstop sleep of one timeout that ends in System.exit(7). This interrupt cuts that sleep
      // short, and if it lands before the sleep begins, the pending interrupt flag makes the sleep
      // throw at once.
      monitorThread.interrupt();
      
      LOG.debug("JMS threads terminated");
      
      topicMessageManager = null;
      topicMessageResponder = null;
      topicPublishingManager = null;
      eventPublishingManager = null;
      connectionMonitor = null;
      sequenceGenerator = null;
      asyncSessionReporter = null;
      
      topicMessageManagerThread = null;
      topicMessageResponderThread = null;
      topicPublishingThread = null;
      eventPublishingThread = null;
      monitorThread = null;
      asyncSessionReporterThread = null;
      
      activeThread = null;
  
      getJmsManager().releaseMain();
      setJmsManager(null);
      
      GuestInfoErrorState.setErrorState("JMS stopped", 1, "-", "-");
      
      LOG.debug("Agent messaging is stopping");
   }
      
   /**
    * Stores the identity, key, managed flag and serverInfo, then starts every worker thread; call
    * it once per instance. agentConfig falls back to AgentRegistryConfig unless setAgentJmsConfig
    * was called before this.
    */
   public void Start(String sDN, String alternateSDN, String poolDN, String zone,
           String brokers, String failoverBrokers, String privateKey, 
           String procParameters, String managed, String serverInfo)
   {
      LOG.debug("Initialising agent messaging for server " + sDN + " as member of zone " + zone);
      LOG.debug("Main Start: " + failoverBrokers + ", " + poolDN + ", " + brokers);
      
      serverDn = sDN;
      alternateServerDn = alternateSDN;
      serverPoolDn = poolDN;
      this.zone = zone;
      
      // The JmsManager keeps its own pool and server DN, so every place that changes them here
      // also calls setIdentity.
      getJmsManager().setIdentity(poolDN,  sDN);
      
      this.privateKey = privateKey;
      managedFlag = managed;
      this.serverInfo = serverInfo;
      
      if(agentConfig == null)
      {
         agentConfig = new AgentRegistryConfig();
      }

      // Error-state reporting is enabled only for a non-simulated managed agent; a managed value
      // of "0" or a set simulator property disables it.
      GuestInfoErrorState.setEnabled( !isSimulated() && this.isManaged() );
      
      // Start up all the different threads
      Main m = this;
      m.topicMessageManagerThread.start();
      m.topicMessageResponderThread.start();
      m.topicPublishingThread.start();
      m.eventPublishingThread.start();
      m.monitorThread.start();
      m.asyncSessionReporterThread.start();
   }
  
   /**
    * Returns false to ask the caller for a full restart, and true when the new values were applied
    * in place. Any change to server DN, alternate DN, pool DN, zone or managed flag forces false,
    * as do an active broker missing from JmsManager.getValidBrokers(), a different non-empty
    * private key, or managed equal to "0"; nothing is stored in those cases. Because
    * equalsOrBothNull is used, null and "" count as different.
    */
   public boolean Reconfigure(String sDN, String alternateSDN, String poolDN, String zone,
           String brokers, String failoverBrokers, String privateKey, 
           String procParameters, String managed, String serverInfo)
   {

      LOG.debug("Main Reconfigure: " + failoverBrokers + ", " + poolDN + ", " + brokers);
      
     // General settings
     if( !equalsOrBothNull(sDN, serverDn)
           || !equalsOrBothNull(alternateSDN, alternateServerDn)
           || !equalsOrBothNull(poolDN, serverPoolDn) 
           || !equalsOrBothNull(zone, this.zone)
           || !equalsOrBothNull(managed, this.managedFlag)  )
     {
        LOG.debug("JMS connection settings changed, asking for restart");
        return false;
     }

     // Check that the current broker is still a valid one
     getJmsManager();
     if (!JmsManager.getValidBrokers().contains(getJmsManager().getActiveConnectionBroker()))
     {
        LOG.debug("Currently connected to an invalid server, asking for restart");
        return false;
     }

     // A changed private key requires a restart
     if(privateKey != null && privateKey.length() > 0)
     {
        if(!privateKey.equals(this.privateKey))
        {
           LOG.debug("JMS private key changed, asking for restart");
           return false;
        }
     }
     
     // This test runs after the equality checks, so an unmanaged agent with unchanged settings
     // still gets false.
     if(managed != null && managed.equals("0"))
     {
        LOG.debug("Unmanaged agent, always restart for RECONFIGUREDONE");
        return false;
     }
     serverDn = sDN;
     alternateServerDn = alternateSDN;
     serverPoolDn = poolDN;
     this.zone = zone;
     
     getJmsManager().setIdentity(poolDN, sDN);
     
     this.privateKey = privateKey;
     managedFlag = managed;
     this.serverInfo = serverInfo;
     
     // The core connection settings are unchanged, so just ask the
     // async session reporter to refresh
     Main m = this;
     // Only the key and serverInfo can differ at this point, so refreshing the async session
     // reporter is the only follow-up.
     m.asyncSessionReporter.refresh();

     return true;
   }
   
   /**
    * Interrupts only those responder and publisher threads that report a wait state, so a thread
    * busy with work is not disturbed; the receiver and monitor threads are left alone.
    */
   public void InterruptWaiters()
   {
      // Interrupt any threads that are waiting for messages
      if(topicMessageResponder.isInWaitState())
      {
         topicMessageResponderThread.interrupt();
      }
      
      if(topicPublishingManager.isInWaitState())
      {
         topicPublishingThread.interrupt();
      }

      if(eventPublishingManager.isInWaitState())
      {
         eventPublishingThread.interrupt();
      }
   }
   
   /**
    * Creates the shared instance on the first call under instanceLock, so concurrent first callers
    * get the same object; any failure, including one from the constructor, is logged and rethrown
    * as a RuntimeException.
    */
   public static Main GetSingletonInstance()
   {
      try
      {
         synchronized(Main.instanceLock)
         {
            if( instance == null )
            {
               instance = new Main();
            }
         }
         return instance;
      }
      catch (Throwable e)
      {
        String err = "Failed to fetch main instance: " + e;
        LOG.warn(err);
        LOG.debug(err, e);
        throw new RuntimeException(err, e);
      }
   }  
   
   public static Main CreateInstance(String threadNameSuffix, KeyPair keyPair)
   {
       return new Main(threadNameSuffix, keyPair);
   }
   
   /**
    * Manual harness: it starts messaging with fixed test identity values, runs ServerTest to
    * answer incoming messages, and calls Stop once a byte arrives on standard input.
    */
   public static void main(String arg[])
   {
      Main m = Main.CreateInstance(null, null);
      m.Start("cn=T40", "", "", "testfarm", null, null, null, null, null, null);
      ServerTest st = new ServerTest(m);
      Thread t = new Thread(st, "serverTest");
      t.start();
      System.out.println("Press any key to shutdown the server");
      try
      {
         System.in.read();
      }
      catch(Exception e) {}
      m.Stop();
   }
   
   /**
    * Simulation mode is on whenever the VLS_SIMULATOR_BROKER system property is set, whatever its
    * value.
    */
   public static boolean isSimulated()
   {
      String brokers = System.getProperty("VLS_SIMULATOR_BROKER");
      if(brokers != null)
      {
         return true;
      }
      else
      {
         return false;
      }
   }
   
   
   /**
    * Splits VLS_SIMULATOR_BROKER on semicolons and shuffles the result, so "a;b;c" may come back
    * as [c, a, b]. The value is dereferenced without a check, so callers need isSimulated() to be
    * true first.
    */
   public static List simulatedBrokerList()
   {
      String brokers = System.getProperty("VLS_SIMULATOR_BROKER");
      List brokerList = Arrays.asList(brokers.split(";"));
      // Shuffle the list, so we try a different one first
      Collections.shuffle(brokerList);  
      return brokerList;
   }

   /*
    * ================ Connection status management =================
    */
   
   public void changeConnectedStatus(boolean connected)
   {
      // The timestamp is renewed on every call, even when the status is unchanged, but waiters are
      // notified only on an actual change.
      synchronized(connectionLock)
      {
         this.lastConnectionChange = TimeUtil.getElapsedTimeMillis();
         if (this.connected != connected)
         {
            this.connected = connected;
            this.connectionLock.notifyAll();
         }
      }
   }
   
   /**
    * Blocks until the connected status is set.
    * @throws InterruptedException
    */
   public void waitForConnected() throws InterruptedException
   {
      // The loop re-checks the flag after each wakeup, so spurious wakeups keep the thread
      // waiting; an interrupt ends the wait with InterruptedException.
      synchronized(connectionLock)
      {
         while (!this.connected)
            connectionLock.wait();
      }
   }
   
   public boolean isConnected()
   {
      return this.connected;
   }
   
   /**
    * Only the exact string "0" means unmanaged; null, empty or any other value counts as managed.
    */
   public boolean isManaged()
   {
      if ("0".equals(managedFlag))
         return false;
      else
          return true;
   }
 
   public void setJmsManager(JmsManager jmsManager)
   {
      this.jmsManager = jmsManager;
   }

   public JmsManager getJmsManager()
   {
      return jmsManager;
   }

   public AgentMessageSecurityHandler getAgentMessageSecurityHandler()
   {
       return this.messageSecurityHandler;
   }
   
   /**
    * Null-safe equality: two nulls match, but null against "" does not.
    */
   private static boolean equalsOrBothNull(String s1, String s2)
   {
      if (s1 == null)
         return s2 == null;
      
      return s1.equals(s2);
   }

   public void setAgentJmsConfig(AgentJmsConfig config)
   {
      agentConfig = config;
   }
   
   /**
    * {@link SequenceGenerator#setSeqNoProperties(Message)}
    * @param message Set sequence properties on this JMS message.
    */
   public void addSeqNoToMessage( Message message )
   {
      sequenceGenerator.setSeqNoProperties( message );
   }
   
   /**
    * Add the agent capability property to a message.
    * @param m Add the capability to this message.
    */
   public void addCapabilitiesToMessage(Message m)
   {
      // Indicate that we support hierarchical topic subscriptions
      List capabilities = new ArrayList();
      capabilities.add("HIERARCHICAL_TOPICS");
      
      // Indicate that we understand the updated ASYNC_SESSION_REPORT
      capabilities.add("ASYNC_SR");

      // Indicate that we can handle sessions awaiting secure pairing
      if (agentConfig != null && agentConfig.isPaired())
      {
         capabilities.add("SECURE_PAIRING");
      }

      // Now build it into a message property
      StringBuilder sb = new StringBuilder();
      // Joins the capabilities with semicolons, so a paired agent gets
      // "HIERARCHICAL_TOPICS;ASYNC_SR;SECURE_PAIRING" and an unpaired one gets
      // "HIERARCHICAL_TOPICS;ASYNC_SR".
      for (String cap : (List<String>) capabilities)
      {
         if (sb.length() > 0)
            sb.append(';');
         sb.append(cap);
      }
      
      try
      {
         m.setStringProperty("AGENT_CAPABILITIES", sb.toString());
      }
      catch (JMSException e)
      {
         // Propagate unchanged to the caller
         throw rethrowUnchecked(e);
      }
      
   }

   /**
    * Throws any Throwable without declaring it: at the call site T is inferred as
    * RuntimeException, so a checked JMSException passes through unchanged. The RuntimeException
    * return type only lets callers write throw, so the compiler sees that path end.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
   {
      throw (T) thrown;
   }

   /**
    * Watchdog that ends the whole process when the agent stays disconnected longer than timeoutMs,
    * or when a clean stop does not finish within one more timeout.
    */
   public static class ConnectionMonitor implements Runnable
   {
      private long timeoutMs;
      
      private Main main;
      
      protected ConnectionMonitor(Main m)
      {
         main = m;
         // Defaults to 120000 ms; run() may replace it from the AgentJmsMonitorTimeoutMs agent
         // property.
         timeoutMs = 2*60*1000; // 2 minutes
      }
      
      public void run()
      {
         if(Main.isSimulated()) 
         {
            Main.LOG.info("JMS monitor running in simulated mode, stopping");
            return;
         }
         
         // Allow the timeout to be overridden by the agent properties; zero or less disables this feature
         WSProperties wsp = new WSProperties("Agent");
         try
         {
            String sTo = wsp.getProperty("AgentJmsMonitorTimeoutMs");
            if(sTo != null)
            {
               // A missing value keeps the default, and an unparsable one is swallowed by the
               // catch below, which also keeps the default.
               timeoutMs = Long.parseLong(sTo);
            }
         }
         catch(Exception e) {}

         if(timeoutMs <= 0)
         {
            Main.LOG.trace("JMS monitor thread not running");
            return;
         }
         
         Main.LOG.trace("JMS monitor thread starting. Will time out after " + timeoutMs + " ms");
         
         while ( ! main.areWeStopping() )
         {
            // Assume the timeout, if we're connected there is no expectation that we will 
            // receive an explicit notification an immediately resume our connected state.
            long sleepTime = timeoutMs;
            // While disconnected, the monitor sleeps only until the window closes. With timeoutMs
            // 120000 and a disconnect stamped at 1000000 ms, a current time of 1050000 gives a
            // sleepTime of 70000; at 1130000 it would be -10000 and the process exits.
            if ( main.isConnected() == false )
            {
               // Figure out how much disconnected time we have available and wake at the end of that.
               sleepTime = (main.lastConnectionChange  + timeoutMs) - TimeUtil.getElapsedTimeMillis();
            }
            
            if ( sleepTime <= 0) // we are disconnected too long, alert and exit.
            {
               Main.LOG.debug("Shutting down the JMS process, as we have been disconnected too long.");
               GuestInfoErrorState.setErrorState("Stuck disconnected too long", 
                     -1, "-", "-");
               // Exit status 6 marks the disconnect timeout; status 7 below marks the shutdown
               // backstop.
               System.exit(6);
            }
            
            try
            {
               Thread.sleep(sleepTime);
            }
            catch (InterruptedException e)
            {
               Main.LOG.debug("ConnectionMonitor interrupted");
            }
         }
         
         // If we are stopping cleanly, allow one more timeout, before exiting if we still haven't
         // shutdown.
         try
         {
            Thread.sleep(timeoutMs);
            Main.LOG.warn("ConnectionMonitor backstop triggered, exiting");
            System.exit(7);
         }
         catch (InterruptedException e)
         {
            Main.LOG.debug("ConnectionMonitor backstop interrupted");
         }
         
         Main.LOG.debug("JMS monitor thread stopping.");
      }
   }
}
