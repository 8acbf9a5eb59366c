/*
 * Keeps one cluster per Identity. Each cluster holds the JMS routers built from the bundled
 * pae_jms.properties, which an external file named by conf.file can overlay. When no routers are
 * configured, it uses a single default router loaded by reflection. Callers get an instance
 * through getInstance, which runs init before handing it out; routers and the site name are only
 * meaningful after init. Context and topic-config requests walk a shuffled router list, with
 * routers matching the local site moved to the front. They return the first router that succeeds
 * and rethrow the last failure otherwise. getTopicConfig adds a per-name cache so a live
 * connection for a topic is reused until invalTopicConfig closes and drops it.
 */
package net.calvero.modules.jms;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NamingException;

public class JMSCluster
   {
   public static final String PAE_JMS_PROPERTIES_FILE = "pae_jms.properties";
   /**
    * Cache key used in place of a null topic name, both when storing in getTopicConfig and when
    * removing in invalTopicConfig.
    */
   public static final String CACHE_NN = "_NO NAME_";
   /**
    * One cluster per Identity; lookups rely on Identity's equals and hashCode, and entries are
    * only ever added, so each identity is initialised once.
    */
   private static final Map<Identity, JMSCluster> instances = new ConcurrentHashMap<Identity, JMSCluster>();
   
   protected Vector             routers             = null;
   protected Map                topicConfigCache    = null; // String :> TopicConfig
   protected String             siteName            = null;
   
   private static final Logger log = Logger.getLogger(JMSCluster.class);

   /**
    * Shared by all instances; stays null until the reflective construction in getRouterServer
    * succeeds.
    */
   private static JMSRouterServer routerServer = null;


   protected JMSCluster()
      {
      }

   /**
    * Uses a broker identity for the local computer name, so repeated calls return the same
    * cluster.
    */
   public static synchronized JMSCluster getInstance() throws Exception{
   	return getInstance(new Identity(Identity.IdentityType.BROKER, JMSUtil.COMPUTER_NAME));
   }
   
   /**
    * Synchronized at class level, so concurrent first calls for one identity build and initialise
    * only one cluster. The identity's string form is what init hands to the routers as their
    * username.
    */
   public static synchronized JMSCluster getInstance(Identity identity) throws Exception {
      if(instances.containsKey(identity)) {
         return instances.get(identity);
      }
      
      log.trace("Identity not present in cache: {}",identity);
      
      // If init throws, the exception propagates before put, so nothing is cached and the next
      // call tries again.
      JMSCluster jmsCluster = new JMSCluster();
      jmsCluster.init(identity.toString());
      instances.put(identity, jmsCluster);
      return jmsCluster;
   }

   /**
    * A failed reflective load logs and returns null without caching anything, so a later call
    * retries the load.
    */
   private synchronized JMSRouterServer getRouterServer() {
      if (routerServer != null) {
         return routerServer;
      }
      
      try {
         routerServer = (JMSRouterServer) Class.forName("com.vmware.vdi.servercommon.jms.JMSRouterServerImpl").getConstructor().newInstance();
      } catch (Throwable t) {
          log.error("Failed to instantiate an instance of JMSRouterServer.", t);
          return null;
      }
      
      return routerServer;
   }

   //initializes the routers and other variables
   protected synchronized void init(String identity) throws Exception
      {
      // Routers are rebuilt from scratch on every init; a Vector obtained earlier from getRouters
      // keeps the old list.
      this.routers = new Vector();

      // note if any topics were opened, close them now
      if (this.topicConfigCache != null && this.topicConfigCache.size() > 0)
         {
         // Closing errors are swallowed so one failing connection does not stop the remaining ones
         // from being closed.
         for (Iterator it = this.topicConfigCache.values().iterator(); it.hasNext();)
            {
            TopicConfig topicConfig = (TopicConfig) it.next();
            try
               {
               topicConfig.close();
               }
            catch (Exception e)
               {
               // ignore exception
               }
            }
         }

      // create a new empty cache
      this.topicConfigCache = new Hashtable();
      
      // read JMS properties file
      Properties env = new Properties();
      // A missing resource leaves env empty, which sends init down the default-router branch
      // below; read errors are logged and init continues with whatever was loaded.
      try(InputStream in = getClass().getClassLoader().getResourceAsStream(PAE_JMS_PROPERTIES_FILE)){
      if (null != in)
         {
         log.debug("Found: {}", PAE_JMS_PROPERTIES_FILE);
         env.load(in);

         // check for external config file
         String confPath = env.getProperty("conf.file");
         if (confPath!=null) 
            {
            File confFile = new File(confPath);
            
            // Entries from the external file override same-named ones from the bundled resource
            // through putAll; a missing path, a directory or a read failure leaves the bundled
            // values in place.
            if (confFile.exists() && !confFile.isDirectory()) 
               {
               FileInputStream is = null;
                try {
                  is = new FileInputStream(confFile);
                  Properties confEnv = new Properties();
                  confEnv.load(new BufferedInputStream(is));

                  env.putAll(confEnv);
               } catch(Exception ignore) {
               } finally {
                  if(is != null) {
                     try {
                        is.close();
                     }catch (Exception ignore) {
                  
                     }
                  }
               }
            }
         }
            
         
         log.debug("JMS env: {}", env);
         }
      }catch(Exception e) {
         log.error("Error initialising JMS", e);
      }


      // discover routers related to environment properties
      List routerIds = JMSRouter.getRouterIds(env);
      // Example: env holding only router1.* and router2.* keys builds two JMSRouter objects; with
      // no router* keys the default router is used instead, and if that cannot be loaded routers
      // stays empty and later lookups throw "No JMS router defined".
      if (routerIds == null || routerIds.size()==0){
         JMSRouterServer routerServer = getRouterServer();
         if (routerServer != null) {
            log.trace("Passing identity in default router: {}", identity);
            JMSRouter router = routerServer.getDefaultRouter(identity);
            routers.add(router);
         }
      } else {
         for (Iterator it = routerIds.iterator(); it.hasNext();)
            {
            String routerId = (String) it.next();
            
            // create router instance
            
            JMSRouter router = new JMSRouter(env, routerId);
            log.trace("Passing username in router: {}", identity);
            // Overrides any username the router read from its own properties.
            router.setUsername(identity);
            routers.add(router);

            }
      }

      // Top-level sitename key, compared with each router's own sitename in getOrderedRouterList.
      this.siteName = env.getProperty("sitename");

      } // init()


   public String getSiteName()
      {
      return this.siteName;
      }


   //gets all the routers available
   public List getRouters()
      {
      // Returns the internal Vector itself, so changes made by a caller alter the routers this
      // cluster uses.
      return this.routers;
      }

   //gets a router with a specific name
   public JMSRouter getRouter(String routerId)
      {
      // Linear scan by exact, case-sensitive id; a null id or an empty router list yields null.
      if (routerId != null && this.routers != null && this.routers.size() > 0)
         {
         for (Iterator it = this.routers.iterator(); it.hasNext();)
            {
            JMSRouter router = (JMSRouter) it.next();
            if (routerId.equals(router.getRouterId()))
               return router;
            }
         }

      return null;
      }

   //gets the Ordered Router List by performing the following operations
   //1. Get the list and shuffles it.
   //2. Get the sitename from the properties and check for the matching router and brings it to first position.  
   public List getOrderedRouterList(List routerList)
      {
      // return null, if passed list is also null
      if (routerList == null)
         return null;

      // create a copy of list passed
      List orderedRouterList = new ArrayList();
      // Copying first means the shuffle never reorders the caller's list.
      orderedRouterList.addAll(routerList);

      //shuffle the list for random router selection
      Collections.shuffle(orderedRouterList);

      //if the matching router is found then bring it to first position.
      if (this.siteName != null && this.siteName.length() != 0)
         {
         // Index 0 is skipped because it is already first. Each match is moved to the front, so
         // with several same-site routers the last one found ends first; e.g. shuffled [A,B,C]
         // with B local becomes [B,A,C].
         for (int i = 1; i < orderedRouterList.size(); ++i)
            {
            JMSRouter router = (JMSRouter) orderedRouterList.get(i);
            if (router.getSiteName() != null && this.siteName.equals(router.getSiteName()))
               {
               orderedRouterList.remove(i);
               orderedRouterList.add(0, router);
               }
            }
         }

      // return ordered list
      return orderedRouterList;
      }

   
   public Context getInitialContext() throws NamingException
      {
      // Tries routers in site-preferred random order and returns the first context that opens;
      // only NamingException moves on to the next router, other exceptions propagate at once.
      if (this.routers != null && this.routers.size() != 0)
         {
         List orderedRouters = getOrderedRouterList(this.routers);

         NamingException namingException = null;
         Iterator iterator = orderedRouters.iterator();
         while (iterator.hasNext())
            {
            try
               {
               JMSRouter router = (JMSRouter) iterator.next();
               return router.getInitialContext();
               }
            catch (NamingException e)
               {
               namingException = e;
               }
            }

         // When every router fails, the NamingException from the last router tried is rethrown.
         if (namingException != null)
            {
            throw namingException;
            }
         else
            {
            throw new NamingException("Failed creating new JMS topic config");
            }
         }
      else
         throw new NamingException("No JMS router defined");
      }


   public Context getInitialContext(String routerId) throws NamingException
      {
      // Unlike the no-argument form, this never falls back to another router.
      JMSRouter router = getRouter(routerId);
      if (router == null)
         throw new NamingException("No such JMS router: " + routerId);
      else return router.getInitialContext();
      }
   
   /**
    * The cast picks the Map overload, since a bare null would be ambiguous between the String and
    * Map versions.
    */
   public TopicConfig createTopicConfig(String topicName) throws Exception {
      return createTopicConfig(topicName, (Map<String, String>) null);
   }

   public TopicConfig createTopicConfig(String topicName, String clientId) throws Exception {
      return createTopicConfig(topicName, clientId, null);
   }
   
   public TopicConfig createTopicConfig(String topicName, Map<String, String> options) throws Exception {
      return createTopicConfig(topicName, null, options);
   }
   
   public TopicConfig createTopicConfig(String topicName, String clientId, Map<String, String> options) throws Exception {
      return createTopicConfig(topicName, clientId, false, options);
   }
   
   /**
    * Same failover pattern as getInitialContext, but any Exception from a router counts as a
    * failure, and the last one is rethrown once all routers are exhausted.
    */
   private TopicConfig createTopicConfig(String topicName, String clientId, boolean traceErrors, Map<String, String> options) throws Exception  {
      if (this.routers == null || this.routers.isEmpty()) {
         throw new Exception("No JMS router defined");
      } 
      
      TopicConfig topicConfig = null;
      List orderedRouters = getOrderedRouterList(this.routers);
      Exception exception = null;
      Iterator iterator = orderedRouters.iterator();
      while (topicConfig == null && iterator.hasNext())
         {
         try
            {
            JMSRouter router = (JMSRouter) iterator.next();
            topicConfig = router.createTopicConfig(topicName, clientId, traceErrors, options);
            }
         catch (Exception e)
            {
            exception = e;
            }
         }
   
      if (topicConfig == null && exception != null)
         {
         throw exception;
         }
      else if (topicConfig == null)
         {
         throw new Exception("Failed creating new JMS topic config");
         }
   
      return topicConfig;
   
   }

   //gets the topic config for the topic and caches
   public TopicConfig getTopicConfig(String topicName) throws Exception {
      return getTopicConfig(topicName, false, null);
   }

      
   public TopicConfig getTopicConfig(String topicName, boolean traceErrors, Map<String, String> options) throws Exception {
         TopicConfig topicConfig = null;
         if(topicName == null) {
            // The replacement happens before creation too, so a new config is created for the
            // literal name CACHE_NN rather than for null.
            topicName = CACHE_NN;
         }

         if(this.topicConfigCache != null && this.topicConfigCache.size() > 0) {
            topicConfig = (TopicConfig) this.topicConfigCache.get(topicName);
         }

         // A cached entry whose connection was nulled by close() is treated as missing and
         // replaced. traceErrors and options only matter on this creation path; a cache hit
         // ignores them.
         if(topicConfig == null || topicConfig.connection == null) {
            log.trace("TopicConfig not in cache, creating one");
            // create a new one
            topicConfig = createTopicConfig(topicName, null, traceErrors, options);

            // put in cache
            
            if (this.topicConfigCache == null) {
               // Covers an instance whose init has not created the cache yet.
               this.topicConfigCache = new Hashtable();
            }
            this.topicConfigCache.put(topicName, topicConfig);
            
         }
         return topicConfig;
      }


   //closes the topic config and deletes the element from cache
    public void invalTopicConfig(TopicConfig topicConfig) {
       // The key comes from the config's stored topicName, mapped to CACHE_NN when null; the
       // config is closed even when no cache entry matches.
       String topicName = topicConfig.topicName==null?CACHE_NN:topicConfig.topicName;
       if (this.topicConfigCache != null && this.topicConfigCache.size() > 0) 
          {
          this.topicConfigCache.remove(topicName);
          }
       topicConfig.close();
    }

    /**
     * Builds the default-identity cluster and prints its site name, which is null when no sitename
     * property was loaded.
     */
    public static void main(String[] args) {
      System.out.println("JMSCluster");
      try {
      JMSCluster cluster = JMSCluster.getInstance();
      System.out.println("site name: " + cluster.getSiteName());
      }catch(Exception e) {
         e.printStackTrace();
      }
      
    }
    
    
    

   }
