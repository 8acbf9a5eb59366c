/*
 * Holds one router's connection settings, read from the properties whose keys start with its name
 * plus a dot, and uses them to open JNDI contexts and SwiftMQ topic connections. createTopicConfig
 * first resolves the topic name, either by JNDI lookup or by stripping a topic/ prefix. It then
 * fills the connection options with defaults and builds one TLS and one plain connection factory.
 * It makes up to five attempts, and the message-security mode and level decide whether each
 * attempt uses TLS only, TLS with plain fallback, or plain only. A successful connection records
 * the port and socket factory both in the TopicConfig and in this router's own fields, which
 * toString reports. Failures are logged at trace or debug level, close the partial config and are
 * rethrown so JMSCluster can try the next router.
 */
package net.calvero.modules.jms;

import com.swiftmq.jms.SwiftMQConnectionFactory;
import com.vmware.vdi.crypto.SecurityManagerUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.JMSException;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JMSRouter {
   /**
    * resolveLdapName puts this in place of a topic/ prefix, and a topic_connection_factory
    * starting with it (any case) marks the router as LDAP-backed.
    */
   private static final String LDAP_PREFIX = "cn=";
   /**
    * Matched case-insensitively; resolveLdapName replaces it and resolveTopicName strips it.
    */
   private static final String TOPIC_PREFIX = "topic/";
   private static final Logger log = Logger.getLogger(JMSRouter.class);

   // jndi params
   protected boolean useJNDI = false;
   protected String name = null;
   protected String initialContextFactory = null;
   protected String providerUrl = null;
   protected String urlPkgPrefixes = null;
   protected String username = null;
   protected String password = null;
   protected String topicConnectionFactory = null;
   protected String securityAuthentication = null;
   protected String securityPrincipal = null;
   protected String securityCredentialsEnc = null;
   protected boolean usingLdapJndi = false;
   /**
    * When true, which is the default, non-JNDI topic names lose a leading topic/ prefix.
    */
   protected boolean usingJNDINames = true;
   
   // site group name
   protected String siteName = null;

   protected String jbossPartitionName = null;
   protected boolean noAutoDiscovery = false;
   
   //SwiftMQ params
   protected String swiftMQHost = "localhost";
   
   /**
    * tryConnect marks a config as using SSL exactly when it connected on this port, and
    * getDefaultRouterPort returns it.
    */
   private static final String SSL_PORT = "4002";
   private static final String PLAIN_PORT = "4001";
   
   /**
    * A configured swiftmq_port is only reported here, because connections use the fixed SSL or
    * plain port; tryConnect overwrites this field with the port that worked.
    */
   private String port = null; 
   private static final String PLAIN_SOCKET_FACTORY = "com.swiftmq.net.PlainSocketFactory";
   private static final String SSL_SOCKET_FACTORY = "com.vmware.vdi.messagesecurity.swiftmq.BrokerSSLSocketFactory";
   private static final String TUNNEL_SOCKET_FACTORY = "com.vmware.vdi.ice.server.JMSTunnelSSLSocketFactory";
   /**
    * Options key; a value of true in any case, read through Boolean.parseBoolean, makes
    * TUNNEL_SOCKET_FACTORY the TLS factory instead of SSL_SOCKET_FACTORY.
    */
   public static final String USE_TUNNEL_SSL_FACTORY = "useTunnelSocketFactory";
   /**
    * Each attempt ends with a RETRY_DELAY_MS pause when it fails, so a router that never connects
    * costs about five seconds of sleeping.
    */
   private static final int MAX_ATTEMPTS = 5;
   private static final long RETRY_DELAY_MS = 1000; 
   private String socketFactory = null;
   /**
    * Milliseconds, kept as strings because they go straight into the SwiftMQ options map; used
    * when the caller supplies no usable value.
    */
   protected String swiftMQKeepAlive = "60000";
   protected String swiftMQTimeToLive = "1800000";

   
   /**
    * Settings are copied out of env here, so later changes to env are not seen unless readEnv is
    * called again.
    */
   public JMSRouter(Properties env, String name) {
      this.name = name;
      readEnv(env);
   }
   
   
   public String getHost()
   {
       return swiftMQHost;
   }
   
   public String getPort()
   {
       return port;
   }
   
   public String toString() {
      // The password is masked; useJNDI decides whether the JNDI or the SwiftMQ settings are
      // reported.
      if (this.useJNDI) {
         return "[ name=" + this.name
               + ", initialContextFactory=" + this.initialContextFactory
               + ", providerUrl=" + this.providerUrl
               + ", username=" + this.username
               + ", urlPkgPrefixes=" + this.urlPkgPrefixes
               + ", password=" + (this.password == null ? null : "****")
               + ", topicConnectionFactory=" + this.topicConnectionFactory
               + ", securityAuthentication=" + this.securityAuthentication
               + ", securityPrincipal=" + this.securityPrincipal
               + ", usingLdapJndi=" + this.usingLdapJndi
               + ", siteName=" + this.siteName
               + ", jbossPartitionName=" + this.jbossPartitionName
               + ", noAutoDiscovery=" + this.noAutoDiscovery
               + " ]";
      } else {
         return "[ name=" + this.name
         + ", username=" + this.username
         + ", password=" + (this.password == null ? null : "****")
         + ", siteName=" + this.siteName
         + ", swiftMQHost = " + this.swiftMQHost
         + ", swiftMQPort = " + this.port
         + ", swiftMQSocketFactory = " + this.socketFactory
         + ", swiftMQKeepAlive = " + this.swiftMQKeepAlive         
         + ", usingJNDINames = " + this.usingJNDINames
         + " ]";
      }
         
   }
   
   public String getRouterId() {
      return this.name;
   }
   
   public String getSiteName() {
      return this.siteName;
   }

   /**
    * Package-private so JMSCluster can replace the username read from properties with the cluster
    * identity.
    */
   void setUsername(String username) {
      this.username = username;
   }
   
   //read the router settings from the properties
   public void readEnv(Properties env) {
      // check inputs
      if (env == null)
         return;
      
      // extract properties with name prefix
      String prefix = this.name + ".";
      // Example: with name router1, key router1.SWIFTMQ_PORT=4001 sets port to 4001, because the
      // suffix comparison ignores case while the prefix must match exactly. Keys with unrecognised
      // suffixes are ignored.
      int prefixLength = prefix.length();
      for (Enumeration en = env.propertyNames(); en.hasMoreElements();) {
         String property = (String) en.nextElement();
         if (property.startsWith(prefix)) {
            // get value and name without prefix
            String value = env.getProperty(property);
            String propertyName = property.substring(prefixLength);
            
            if (propertyName.equalsIgnoreCase("initial_context_factory")) {
               this.initialContextFactory = value;
            } else if (propertyName.equalsIgnoreCase("use_jndi")) {
               // Boolean.valueOf turns only "true", in any case, into true; any other value,
               // including an empty one, gives false.
               this.useJNDI = Boolean.valueOf(value);                  
            } else if (propertyName.equalsIgnoreCase("provider_url")) {
               this.providerUrl = value;
            } else if (propertyName.equalsIgnoreCase("url_pkg_prefixes")) {
               this.urlPkgPrefixes = value;
            } else if (propertyName.equalsIgnoreCase("username")) {               
               this.username = value;
            } else if (propertyName.equalsIgnoreCase("password")) {
               this.password = value;
            } else if (propertyName.equalsIgnoreCase("topic_connection_factory")) {
               this.topicConnectionFactory = value;
            } else if (propertyName.equalsIgnoreCase("security_authentication")) {
               this.securityAuthentication = value;
            } else if (propertyName.equalsIgnoreCase("security_principal")) {
               this.securityPrincipal = value;
            } else if (propertyName.equalsIgnoreCase("security_credentials")) {
               this.securityCredentialsEnc = value;
            } else if (propertyName.equalsIgnoreCase("sitename")) {
               this.siteName = value;
            } else if (propertyName.equalsIgnoreCase("jboss_partition_name")) {
               this.jbossPartitionName = value;
            } else if (propertyName.equalsIgnoreCase("jboss_disable_discovery")) {
               this.noAutoDiscovery = Boolean.valueOf(value);
            } else if( propertyName.equalsIgnoreCase("swiftmq_host") ) {
               this.swiftMQHost = value;
            } else if( propertyName.equalsIgnoreCase("swiftmq_port") ) {
               this.port = value;
            } else if( propertyName.equalsIgnoreCase("swiftmq_socket_factory") ) {
               this.socketFactory = value;
            } else if( propertyName.equalsIgnoreCase("swiftmq_jndi_names") ) {
               this.usingJNDINames = Boolean.valueOf(value);
            } 
         }
      }
      
      // check if ldap/jndi
      if (this.topicConnectionFactory != null && this.topicConnectionFactory.toLowerCase().startsWith(LDAP_PREFIX)) {
         this.usingLdapJndi = true;
      }
   }


   //get the router names from the properties
   public static List getRouterIds(Properties env) {
      // create list of router names
      Set routerIds = new HashSet();
      
      // extract router names from environment properties
      if (env != null) {
         // Any key starting with router and containing a dot names a router by the text before the
         // first dot; e.g. router1.provider_url and router1.username both yield router1, and
         // routerA.x.y yields routerA. The Set drops duplicates, and the list follows HashSet
         // order, which JMSCluster shuffles anyway.
         for (Enumeration en = env.propertyNames(); en.hasMoreElements();) {
            String property = (String) en.nextElement();
            if (property.startsWith("router")) {
               int splitIndex = property.indexOf(".");
               if (splitIndex != -1) {
                  // collect router instead of properties
                  String routerId = property.substring(0, splitIndex);
                  routerIds.add(routerId);
               }
            }
         }      
      }
      
      // move values to list
      return new ArrayList(routerIds);
   }   
   

   // returns initial context objects computed from the environment set in the constructor
   public Context getInitialContext() throws NamingException {
      
      // create environment
      Hashtable config = new Hashtable();
      // Only settings that are present are added; anything left out is up to InitialContext's own
      // lookup of defaults.
      if (this.initialContextFactory != null) {
         config.put(Context.INITIAL_CONTEXT_FACTORY, this.initialContextFactory);
      }
      
      // Precedence: with discovery disabled, jnp.disableDiscovery plus the provider URL if set;
      // otherwise a non-empty partition name, which then takes the place of the provider URL;
      // otherwise the provider URL alone.
      if (this.noAutoDiscovery) {
         config.put("jnp.disableDiscovery", "true");
         if (this.providerUrl != null) 
            config.put(Context.PROVIDER_URL, this.providerUrl);
      } else if (this.jbossPartitionName != null && this.jbossPartitionName.length() != 0) {
         config.put("jnp.partitionName", this.jbossPartitionName);
      } else if (this.providerUrl != null) {
         config.put(Context.PROVIDER_URL, this.providerUrl);
      }
      
      if (this.urlPkgPrefixes != null) {
         config.put(Context.URL_PKG_PREFIXES, this.urlPkgPrefixes);
      }
      
      // The three security settings are added only for LDAP-backed JNDI, and the stored credential
      // goes through SecurityManagerUtil.decryptAsText before it is put in the environment.
      if (this.usingLdapJndi && this.securityAuthentication != null) {
         config.put(Context.SECURITY_AUTHENTICATION, this.securityAuthentication);
      }
      
      if (this.usingLdapJndi && this.securityPrincipal != null) {
         config.put(Context.SECURITY_PRINCIPAL, this.securityPrincipal);
      }
      
      if (this.usingLdapJndi && this.securityCredentialsEnc != null) {
         config.put(Context.SECURITY_CREDENTIALS, SecurityManagerUtil.decryptAsText(this.securityCredentialsEnc));
      }
      
      // create and return context
      return new InitialContext(config);
   }
   
   public TopicConfig createTopicConfig(String topicName) throws Exception {
       return createTopicConfig(topicName, null);
    }
    
    public TopicConfig createTopicConfig(String topicName, Map<String, String> options) throws Exception {
       return createTopicConfig(topicName, null, options);
    }
    
    public TopicConfig createTopicConfig(String topicName, String clientId, Map<String, String> options) throws Exception {
       return createTopicConfig(topicName, clientId, false, options);
    }

    // creates a topic config for this router; JMSCluster.createTopicConfig selects among the routers
    public TopicConfig createTopicConfig(String topicName, String clientId, boolean traceErrors, Map<String, String> options) throws Exception {
       TopicConfig topicConfig = new TopicConfig();
       topicConfig.routerId = this.name;
       try {
          // create topic
          if (this.useJNDI) {

             log.debug("JNDI JMS connect: {}", this);
             // The lookup name may be rewritten to cn= form for LDAP; a null name skips the lookup
             // and leaves topic null.
             topicConfig.topicName = resolveLdapName(topicName);
             Context jndiContext = null;
             try {
                jndiContext = getInitialContext();
                if(topicConfig.topicName != null) {
                   topicConfig.topic = (Topic) jndiContext.lookup(topicConfig.topicName);
                }
             } finally {
                // The context is needed only for the lookup and is closed whether or not the
                // lookup succeeded; close errors are ignored.
                if(jndiContext != null) {
                   try {
                      jndiContext.close();
                   } catch(Exception e) {
                      // ignore
                   }
                }
             }
          }else {
             topicConfig.topicName = resolveTopicName(topicName);
          }
          // create connection
          MessageSecurityHandler.MSSecMode msgsecMode = JMSMessageSecurity.getHandler().getMode();
          MessageSecurityHandler.MSSecLevel msgsecLevel = JMSMessageSecurity.getHandler().getLevel();

          // A caller-supplied map is filled in place, and createFactory later adds socketfactory
          // and port to it, so the caller sees those keys afterwards.
          if(null == options) {
             options = new ConcurrentHashMap<String,String>();
             options.put("hostname", swiftMQHost);
             options.put("keepaliveinterval", swiftMQKeepAlive);
             options.put("jms_ttl", swiftMQTimeToLive);
          }else {
             String hostName = options.get("hostname");
             String ttl 		 = options.get("jms_ttl");
             String interval = options.get("keepaliveinterval");

             if(null == hostName || hostName.isEmpty()) {
                options.put("hostname", swiftMQHost);
             } 
             if(null == ttl ||  ttl.isEmpty()) {
                options.put("jms_ttl", swiftMQTimeToLive);
             }
             try {
                // A keepalive that is missing, zero, negative or not an integer falls back to
                // swiftMQKeepAlive; e.g. "0" and "abc" both become "60000".
                if(null == interval || Integer.parseInt(interval) <= 0)  {
                   options.put("keepaliveinterval", swiftMQKeepAlive);	
                }
             }catch(Exception e) {
                log.warn("Invalid value for KEEPALIVEINTERVAL provided: {}, setting to default" , interval);
                options.put("keepaliveinterval", swiftMQKeepAlive);
             }
          }
          
          boolean useSSLTunnel = Boolean.parseBoolean(options.get(USE_TUNNEL_SSL_FACTORY));

          String SSLfactoryToUse = useSSLTunnel ? TUNNEL_SOCKET_FACTORY : SSL_SOCKET_FACTORY;

          // Both factories are built from the same map, so after these two calls the map holds the
          // plain socket factory and port 4001.
          TopicConnectionFactory factSecure = this.createFactory(options, SSLfactoryToUse, SSL_PORT);
          TopicConnectionFactory factInsecure = this.createFactory(options, PLAIN_SOCKET_FACTORY, PLAIN_PORT);
          
          int retryCount = 0;
          boolean connected = false;
          
          // Example: mode ENHANCED with level LEAVING_ENHANCED tries TLS but may fall back to
          // plain, and only mode and level both ENHANCED make TLS mandatory. Any other combination
          // goes straight to plain.
          boolean attemptSecureConnection =
             	 MSSecMode.ENHANCED.equals(msgsecMode) 
             || MSSecLevel.ENHANCED.equals(msgsecLevel)             	 
             || MSSecLevel.LEAVING_ENHANCED.equals(msgsecLevel);
          boolean requiresSecureConnection = MSSecMode.ENHANCED.equals(msgsecMode) && MSSecLevel.ENHANCED.equals(msgsecLevel);

          // Post-increment means retryCount runs from 1 to 5 inside the loop, giving five
          // attempts.
          while(retryCount++ < MAX_ATTEMPTS) {
             log.trace("Connecting to JMS using mode: {}, level: {}, tryTLS: {}, isFullyEnhanced: {}, useTunnelSocketFactory: {}, attempt: {}", 
                       msgsecMode, msgsecLevel, attemptSecureConnection, requiresSecureConnection, useSSLTunnel, retryCount);

             if (attemptSecureConnection) {
                connected = tryConnect(factSecure, this.username, topicConfig, SSLfactoryToUse, SSL_PORT, clientId);
                if(connected) {
                   break;
                } else if(requiresSecureConnection) {
                   Thread.sleep(RETRY_DELAY_MS);
                   continue;
                }
                
                log.trace("Connection is falling back for connecting to topic: {}", topicConfig.topicName);
             }
                               
             connected = tryConnect(factInsecure, this.username, topicConfig, PLAIN_SOCKET_FACTORY, PLAIN_PORT, clientId);
             if(connected) {
                break;
             } 
             
             // Sleeping can throw InterruptedException, which the generic catch below logs before
             // closing the config and rethrowing.
             Thread.sleep(RETRY_DELAY_MS);
          } 

          // Ends this router's attempt; JMSCluster catches it and moves on to the next router.
          if(!connected) {
             throw new JMSException("JMS connection failed while connecting to topic: " + topicConfig.topicName);
          }
          // create session for non-JNDI JMS configs only
          if(!this.useJNDI) {
             TopicSession topicSession = topicConfig.connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
             
             // create topic
             topicConfig.topic = topicSession.createTopic(topicConfig.topicName);
             log.trace("Created topic: {}", topicConfig.topic.getTopicName());
          }          
          return topicConfig;
       }
       catch (JMSException e) {
          // Logs the linked cause instead of the wrapper when one is present. traceErrors selects
          // trace level and otherwise debug, and nothing is logged when that level is off.
          if(e.getLinkedException() == null) {
             if(traceErrors && log.isTraceEnabled()) {
                log.trace("Error creating topic config for topic: " + topicConfig.topicName, e);
             }else if(!traceErrors && log.isDebugEnabled()) {
                log.debug("Error creating topic config for topic: " + topicConfig.topicName, e);
             }
          }else {
             if(traceErrors && log.isTraceEnabled()) {
                log.trace("Error creating topic config for topic: " + topicConfig.topicName, e.getLinkedException());
             }else if(!traceErrors && log.isDebugEnabled()) {
                log.debug("Error creating topic config for topic: " + topicConfig.topicName, e.getLinkedException());
             }
          }
          // Closing releases any connection opened before the failure; the same exception is then
          // rethrown unchanged.
          topicConfig.close();
          throw e;
       }
       catch (Exception e) {
             if(traceErrors && log.isTraceEnabled()) {
                log.trace("Error creating topic config for topic: " + topicConfig.topicName, e);
             }else if(!traceErrors && log.isDebugEnabled()) {
                log.debug("Error creating topic config for topic: " + topicConfig.topicName, e);
             }
          topicConfig.close();
          throw e;
       }
    }

   /**
    * Returns false instead of throwing when the connection cannot be made, which lets the loop
    * retry or fall back. The connection is opened with the router's username and a null password.
    */
   private boolean tryConnect(TopicConnectionFactory factory, String username, TopicConfig TopicConfig, String SSLfactoryToUse, String portToUse, String clientId) throws Exception {
      log.trace("Username in createTopicConnection: {}", username);
      try {
         TopicConfig.connection = factory.createTopicConnection(username, null);
      } catch (Exception e) {
         return false;
      }
      
      // These router-wide fields change only after a success, so they describe the most recent
      // successful connection, whichever topic it was for.
      port = portToUse;
      socketFactory = SSLfactoryToUse;
      
      TopicConfig.setUsingSSL(port.equals(SSL_PORT));
      TopicConfig.port = port;
      TopicConfig.factory = socketFactory;
      
      // An exception from setClientID escapes tryConnect and aborts the whole createTopicConfig
      // instead of being retried.
      if (clientId != null) {
         TopicConfig.connection.setClientID(clientId);
      }
      log.debug("JMS connect: {}", this);
      
      return true;
   }

   private TopicConnectionFactory createFactory(Map<String, String> options, String factoryName, String port) throws Exception {

      // Writes into the caller's map, so the most recent call decides which socketfactory and port
      // the map holds.
      options.put("socketfactory", factoryName);
      options.put("port", port);
      
      log.debug("Creating factory using props: {}", options);

      return (TopicConnectionFactory)SwiftMQConnectionFactory.create(options);
   }
    
   private String resolveLdapName(String topicName) {
        // Example: with LDAP JNDI, topic/foo or TOPIC/foo becomes cn=foo; any other name is
        // returned unchanged.
        if (this.usingLdapJndi && topicName != null && topicName.toLowerCase().startsWith(TOPIC_PREFIX)) {
            return LDAP_PREFIX + topicName.substring(TOPIC_PREFIX.length());
        }
       
        return topicName;
    }
    
    private String resolveTopicName(String topicName) {
        // Example: topic/foo becomes foo while usingJNDINames is true; names without the prefix,
        // and null, pass through unchanged.
        if (this.usingJNDINames && topicName != null && topicName.toLowerCase().startsWith(TOPIC_PREFIX)) {
        	return topicName.substring(TOPIC_PREFIX.length());
        }
       
        return topicName;
    }

    /**
     * Returns the TLS port constant, "4002".
     */
    public static String getDefaultRouterPort(){
   	 return SSL_PORT;
    }
	
}
