/*
 * Hands out pooled JNDI LDAP contexts from three pools built from one configuration. One pool uses
 * provider urls that end with the configured base DN, one uses the same urls with that DN
 * stripped, and one serves a separate global directory. init reads the properties, splits
 * comma-separated host lists into one url per host, fills a shared JNDI environment and builds the
 * pools. getInstance returns a reference-counted singleton, and release closes the idle contexts
 * once the last client lets go. Each pool guards its free list with one lock and tests a context
 * with a small directory read before lending it; borrowers get a wrapper whose close() returns it
 * to the list and whose most directory operations get a second attempt on transient errors.
 */
package com.vmware.vdi.ldapcontextpool;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.common.winauth.sasl.WinAuthProvider;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.logger.Logger;

import java.io.FileInputStream;
import java.security.Security;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

import org.apache.commons.lang.StringUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * The pool and wrapper classes below are non-static inner classes, so each one reaches the
 * readTimeout, logging and retry settings of the manager that built it.
 */
public class LdapContextManager {
   private static final Logger log = Logger.getLogger(LdapContextManager.class);

   private static final String DEFAULT_URL = "ldap://localhost:389/";

   /**
    * Used with globalBaseDN appended when ldap_provider_global_url yields no urls.
    */
   private static final String DEFAULT_GLOBAL_URL = "ldap://localhost:22389/";

   /**
    * Fallback when ldap_base_dn is blank; StringUtils.isBlank also treats a whitespace-only value
    * as missing.
    */
   private static final String DEFAULT_BASE_DN = "DC=vdi,DC=vmware,DC=int";
   private static final String DEFAULT_GLOBAL_BASE_DN = "dc=vdiglobal,dc=vmware,dc=int";

   // If maxConn is not set then 200 connections are allowed per pool
   protected static final int DEFAULT_MAX_CONN_PER_POOL = 200;

   // Default time between testing contexts (in ms)
   private static final int DEFAULT_TIME_TO_TEST_INTERVAL = 60000;

   /**
    * Replaced by getInstance whenever it is null or its pool field has been nulled by the final
    * release().
    */
   protected static LdapContextManager instance = null;
   /**
    * Number of getInstance calls not yet matched by release(); reset to 0 whenever a new instance
    * is built.
    */
   protected static int clients = 0;

   /**
    * Per-pool limit passed to every pool, where 0 means a pool never refuses to open a context;
    * init sets it to 200 unless ldap_pool_max_connections is given.
    */
   protected int maxConn = 0;
   /**
    * Milliseconds as text, copied into com.sun.jndi.ldap.connect.timeout; a value from
    * ldap_connection_timeout replaces it unchecked.
    */
   protected String connectionTimeout = "20000";

   // Read timeout defaults to 30 seconds instead of JNDI's infinite default (0)
   protected long readTimeout = 30000;

   /**
    * Total attempts per wrapped operation, not extra ones: with 2 the loops run i = 0 and 1, and
    * handleException allows a retry only while i < 1.
    */
   private static final int MAX_NUMBER_RETRIES_ON_ERROR = 2;

   /**
    * Pause in milliseconds before the second attempt.
    */
   private static final long RETRY_DELAY_ON_ERROR = 100;

   /**
    * Starts at 3 * 60000 = 180000 ms, but init overwrites it with ldap_pool_time_to_test or 60000,
    * so 180000 only survives if init fails before that step.
    */
   protected long ttt = 3 * DEFAULT_TIME_TO_TEST_INTERVAL;

   protected boolean debug = false;

   /**
    * Built by init and also carries the PROVIDER_URLS and PROVIDER_GLOBAL_URLS lists that
    * createPools reads; the local pool keeps this very object as its environment rather than a
    * copy.
    */
   protected Properties env = null;

   /* The pool for the configured base DN.
    */
   private LdapContextPool pool = null;

   /* The pool for local instance at root level.
    */
   private LdapContextPool rootPool = null;

   /* The global pool - used to work with global data.
    */
   private LdapContextPool globalPool = null;

   /**
    * Stripped from the end of each local url to form the root pool urls, and appended to
    * DEFAULT_URL when no url is configured.
    */
   protected String baseDN = null;

   /**
    * Appended to DEFAULT_GLOBAL_URL when no global url is configured.
    */
   protected String globalBaseDN = null;

   /**
    * A new manager is built, with a fresh read of the configuration and new pools, when there is
    * none or when release() dropped the last client and nulled pool. Each call counts one client
    * and must be paired with release(); for example, two getInstance calls and one release leave
    * clients at 1 with the pools open.
    */
   public static synchronized LdapContextManager getInstance() {
      if (instance == null || instance.pool == null) {
         instance = new LdapContextManager();
         clients = 0;
      }
      clients++;
      return instance;
   }

   /**
    * Constructing a manager reads the configuration and builds all three pools at once; main calls
    * this directly and then replaces the pools.
    */
   protected LdapContextManager() {
      init();
   }

   /**
    * Never waits: it takes an idle context or opens a new one, and throws
    * ServiceUnavailableException rather than returning null when neither is possible.
    */
   public LdapContext getLdapContext() throws ServiceUnavailableException, NamingException {
      return getLdapContextForPool(pool, "local pool");
   }

   public LdapContext getGlobalLdapContext() throws ServiceUnavailableException, NamingException {
      return getLdapContextForPool(globalPool, "global pool");
   }

   /**
    * Serves the pool whose urls end at the server root instead of the base DN.
    */
   public LdapContext getRootLdapContext() throws ServiceUnavailableException, NamingException {
      return getLdapContextForPool(rootPool, "root pool");
   }

   /**
    * Calls the pool's no-argument getLdapContext, which passes -1 and so skips waiting. A null
    * from a missing pool, a full pool or an empty url list becomes a ServiceUnavailableException
    * naming poolName, while errors raised while opening a connection propagate unchanged.
    */
   private LdapContext getLdapContextForPool(LdapContextPool pool, String poolName)
            throws ServiceUnavailableException, NamingException {
      logStatus();
      if (pool != null) {
         LdapContext ctx = pool.getLdapContext();
         if (ctx != null) {
            return ctx;
         }
      }
      log.warn("No directory connections available from " + poolName);
      throw new ServiceUnavailableException("No directory connections available from "
         + poolName);
   }

   /**
    * Waits up to time ms for an idle context; unlike getLdapContext() it returns null both when
    * the pool is gone and when nothing became available, so callers such as main must check for
    * null.
    */
   public LdapContext getLdapContext(long time) throws NamingException {
      if (pool != null) {
         return pool.getLdapContext(time);
      } else {
         return null;
      }
   }

   public LdapContext getGlobalLdapContext(long time) throws NamingException {
      if (globalPool != null) {
         return globalPool.getLdapContext(time);
      } else {
         return null;
      }
   }

   public LdapContext getRootLdapContext(long time) throws NamingException {
      if (rootPool != null) {
         return rootPool.getLdapContext(time);
      } else {
         return null;
      }
   }

   /**
    * Only the call that brings clients to 0 or below does any work: it closes the idle contexts of
    * each pool and nulls all three fields, which makes the next getInstance build a new manager.
    * Contexts lent out at that moment are in no free list, so they are not closed here.
    */
   public synchronized void release() {
      if (--clients > 0) {
         return;
      }

      if (pool != null) {
         pool.release();
      }
      pool = null;
      if (rootPool != null) {
         rootPool.release();
      }
      rootPool = null;
      if (globalPool != null) {
         globalPool.release();
      }
      globalPool = null;
   }

   public String getBaseDN() {
      return baseDN;
   }

   public String getGlobalBaseDN() {
      return globalBaseDN;
   }

   /**
    * Builds three pools that share maxConn and ttt but count connections separately, so with
    * maxConn 200 up to 600 contexts can be open. props must hold PROVIDER_URLS and
    * PROVIDER_GLOBAL_URLS as lists of strings, and baseDN must already be set.
    */
   protected void createPools(Properties props, int maxConn, long ttt) {
      // Existing pools go through release(), which closes their idle contexts only when the client
      // count drops to zero or below.
      if (pool != null || rootPool != null || globalPool != null) {
         release();
      }

      /*
       * The main pool uses the provider urls ending with the configured base DN.
       */
      pool = new LdapContextPool(props, maxConn, ttt);

      /* For root pool the base DN is stripped from the urls.
       * We calculate it from the main pool's ones.
       */
      List<String> urls = (List<String>) props.get("PROVIDER_URLS");
      List<String> rootUrls = new ArrayList<String>();
      for (String url : urls) {
         rootUrls.add(StringUtils.removeEnd(url, baseDN));
      }

      // The copy keeps every other setting from props but gets its own PROVIDER_URLS, so the local
      // pool's list is left intact.
      Properties rootProps = new Properties();
      rootProps.putAll(props);
      rootProps.put("PROVIDER_URLS", rootUrls);
      rootPool = new LdapContextPool(rootProps, maxConn, ttt);

      /* For global pool we take the urls from the configuration.
       */
      List<String> globalUrls = (List<String>) props.get("PROVIDER_GLOBAL_URLS");
      // The global pool reuses the same settings and only swaps in the global url list under
      // PROVIDER_URLS, the one key newLdapContext reads.
      Properties globalProps = new Properties();
      globalProps.putAll(props);
      globalProps.put("PROVIDER_URLS", globalUrls);
      globalPool = new LdapContextPool(globalProps, maxConn, ttt);

      log("Initialized LDAP pools");
   }

   public static List<String> getProvideUrlList(String url) {
      List<String> l = new ArrayList<String>();

      try {
         if (url == null || url.length() == 0) {
            return l;
         } else {
            int hostBegin = url.indexOf("://");

            // Without a scheme separator the whole string is returned as the single entry,
            // unescaped.
            if (hostBegin == -1) {
               l.add(url);
               return l;
            } else {
               hostBegin += ("://".length());
               // The host part ends at the first slash after the scheme, or at the end of the
               // string when there is none.
               int thirdSlash = url.indexOf("/", hostBegin);
               if (thirdSlash == -1) {
                  thirdSlash = url.length();
               }
               int lastIPv6SquareBracket = url.lastIndexOf("]", thirdSlash);
               int portColon = lastIPv6SquareBracket == -1
                  ? url.indexOf(":", hostBegin)
                  : url.indexOf(":", lastIPv6SquareBracket);

               // With no port colon nothing is split, and the url is returned whole even if it
               // names several hosts.
               if (portColon == -1) {
                  l.add(url);
                  return l;
               } else {
                  String svrs = url.substring(hostBegin, portColon);
                  String basedn = url.substring(portColon);
                  // Only the port and DN tail has its spaces escaped; host names are trimmed
                  // instead.
                  basedn = escape(basedn);
                  StringTokenizer st = new StringTokenizer(svrs, ",");

                  while (st.hasMoreTokens()) {
                     String svr = st.nextToken().trim();

                     l.add(url.substring(0, hostBegin) + svr + basedn);
                  }
               }
            }
         }
      } catch (Exception e) {
         // We don't care about this exception
      }

      // Any exception during parsing is swallowed, so the caller gets whatever entries were
      // already added, possibly none, and init then falls back to its default url.
      return l;
   }

   /**
    * Replaces each space with %20, one per pass, so the loop ends once indexOf finds none.
    * Example: ":389/DC=my dc" becomes ":389/DC=my%20dc"; null and empty strings come back as
    * given. The three branches build the same result whether the space is at the start, the end or
    * in the middle.
    */
   protected static String escape(String basedn) {
      if (basedn == null || basedn.length() == 0) {
         return basedn;
      }

      int index = basedn.indexOf(" ");

      while (index != -1) {
         if (index == 0) {
            basedn = "%20" + basedn.substring(1);
         } else if (index == basedn.length() - 1) {
            basedn = basedn.substring(0, index) + "%20";
         } else {
            basedn = basedn.substring(0, index) + "%20" +
               basedn.substring(index + 1);
         }

         index = basedn.indexOf(" ");
      }

      return basedn;
   }

   /**
    * Fills env in a fixed order: urls, factory, protocol, pool sizes, timeouts, authentication,
    * the security provider and binary attributes, then every loaded property on top, and referral
    * handling last. createPools runs afterwards whatever happens in the try, using whatever env
    * holds.
    */
   protected void init() {
      env = new Properties();

      try {
         // Any exception from loading or from the parsing below goes to the outer catch, which
         // logs it and leaves the remaining steps undone.
         Properties props = LdapPrincipal.loadProperties();

         baseDN = props.getProperty("ldap_base_dn");
         if (StringUtils.isBlank(baseDN)) {
            baseDN = DEFAULT_BASE_DN;
         }

         globalBaseDN = props.getProperty("ldap_global_base_dn");
         if (StringUtils.isBlank(globalBaseDN)) {
            globalBaseDN = DEFAULT_GLOBAL_BASE_DN;
         }

         String url = props.getProperty("ldap_provider_url");
         List<String> urls = getProvideUrlList(url);

         if (urls.isEmpty()) {
            urls.add(DEFAULT_URL + baseDN);
         }

         env.put("PROVIDER_URLS", urls);

         String globalurl = props.getProperty("ldap_provider_global_url");
         List<String> globalurls = getProvideUrlList(globalurl);

         if (globalurls.isEmpty()) {
            globalurls.add(DEFAULT_GLOBAL_URL + globalBaseDN);
         }

         env.put("PROVIDER_GLOBAL_URLS", globalurls);

         String factory = props.getProperty("ldap_initial_context_factory");
         // com.sun.jndi.ldap.LdapCtxFactory is the LDAP provider bundled with the JDK.
         if (factory == null) {
            factory = "com.sun.jndi.ldap.LdapCtxFactory";
         }

         env.put(Context.INITIAL_CONTEXT_FACTORY, factory);

         String protocol = props.getProperty("ldap_security_protocol");

         // SECURITY_PROTOCOL is set only for a non-empty value, so an empty setting leaves JNDI's
         // default in place.
         if (protocol != null && protocol.length() > 0) {
            env.put(Context.SECURITY_PROTOCOL, protocol);
         }

         String maxConStr = props.getProperty("ldap_pool_max_connections");
         String tttStr = props.getProperty("ldap_pool_time_to_test");

         // A malformed number here throws NumberFormatException to the outer catch, which skips
         // the timeout, authentication and provider steps below.
         maxConn = (maxConStr != null) ? Integer.parseInt(maxConStr) : DEFAULT_MAX_CONN_PER_POOL;
         ttt = (tttStr != null) ? Long.parseLong(tttStr) : DEFAULT_TIME_TO_TEST_INTERVAL;

         String connTimeout = props.getProperty("ldap_connection_timeout");
         if (connTimeout != null) {
            connectionTimeout = connTimeout;
         }
         log.debug("Connection timeout for ldap configured to " + connectionTimeout
            + " milliseconds");
         String ldapReadTimeout = props.getProperty("ldap_read_timeout");
         if (ldapReadTimeout != null) {
            // A malformed read timeout is only logged, and the previous value, 30000 by default,
            // is kept instead of aborting init.
            try {
               readTimeout = Long.parseLong(ldapReadTimeout);
            } catch (NumberFormatException e) {
               log.error(ldapReadTimeout + " is not a valid ldap timeout value");
            }
         }
         log.debug("Read timeout for ldap configured to " + readTimeout
            + " milliseconds");

         // GSS-SPNEGO is a SASL mechanism; testLdapContext puts this value back on any borrowed
         // context whose environment no longer has it.
         env.put(Context.SECURITY_AUTHENTICATION, "GSS-SPNEGO");

         String standalonePath = props.getProperty("winauth.standalone.path");

         // This setup runs only when a standalone path is configured; the provider below is
         // registered in either case.
         if (StringUtils.isNotBlank(standalonePath)) {
            WinAuthUtils.initiateStandaloneWinAuth(standalonePath);
            if (log.isDebugEnabled()) {
               log.debug("WinAuth initialised with local path:" + standalonePath);
            }
         }

         // Register the WinAuth security provider
         Security.insertProviderAt(new WinAuthProvider(), 0);

         // Both timeouts go to the bundled LDAP provider as millisecond strings, so a readTimeout
         // of 30000 becomes "30000".
         env.put("com.sun.jndi.ldap.connect.timeout", connectionTimeout);

         env.put("com.sun.jndi.ldap.read.timeout", Long.toString(readTimeout));

         // Space-separated names of attributes whose values JNDI should return as byte arrays
         // instead of strings.
         env.put("java.naming.ldap.attributes.binary", "objectGUID pae-ClusterCredentials pae-IconData pae-RdsLicenseData");

         // Loaded properties replace any key set above with the same name; for example, a
         // configured java.naming.security.authentication would replace GSS-SPNEGO here.
         env.putAll(props);

         // Set this always at the end so the loaded properties cannot override it.
         env.put(Context.REFERRAL, "follow");

      } catch (Exception e) {
         // After a failure env may lack keys such as PROVIDER_URLS, and if the failure came before
         // they were parsed, maxConn keeps 0 (no limit) and ttt keeps 180000.
         log(e, "Error looking up env properties for LDAP pool");
      }

      createPools(env, maxConn, ttt);
   }

   /**
    * The pool state strings are built only when trace logging is on, because each toString reads
    * the counts and the free list size.
    */
   private void logStatus() {
      if (log.isTraceEnabled()) {
         log.trace("status (pool): " + pool);
         log.trace("status (rootPool): " + rootPool);
         log.trace("status (globalPool): " + globalPool);
      }
   }

   private void log(String msg) {
      log.debug(msg);
   }

   /**
    * The warning carries only the message text; the stack trace is logged only at debug level.
    */
   private void log(Throwable e, String msg) {
      log.warn(msg + ": " + e.getMessage());
      if (log.isDebugEnabled()) {
         log.debug(msg, e);
      }
   }

   // Pool of reusable LdapContext instances for one set of provider urls.
   class LdapContextPool {
      /**
       * Counts contexts this pool has opened and not yet closed, both idle and lent out. It rises
       * before a connection is opened and every change happens under the freeLdapContexts lock,
       * while volatile lets toString read it without the lock.
       */
      private volatile int connectionsAllocated = 0;

      /**
       * Holds idle contexts in FIFO order: returns go to the end and borrowers take from the
       * front, so the longest-idle context is lent first. Its monitor is the pool's single lock
       * and the object that borrowers wait on.
       */
      private final Vector<PooledLdapContext> freeLdapContexts = new Vector<PooledLdapContext>();

      /**
       * 0 means no limit.
       */
      private final int maxConn;

      /**
       * Reported in toString and in the state XML as ContextTestInterval.
       */
      private final long ttt;

      /**
       * Environment given to every new connection, minus PROVIDER_URLS, whose first entry becomes
       * the provider url.
       */
      private final Properties env;

      @Override
      public String toString() {
         // In use is derived as allocated minus free; for example, 5 allocated with 3 idle shows
         // in use=2.
         return "[ ttt=" + ttt + ", max=" + maxConn + ", allocated=" + connectionsAllocated +
            ", free=" + freeLdapContexts.size() +
            ", in use=" + (connectionsAllocated - freeLdapContexts.size()) + " ]";
      }

      public LdapContextPool(Properties env, int maxConn, long ttt) {
         this.env = env;
         this.maxConn = maxConn;
         this.ttt = ttt;
      }

      /**
       * Called from PooledLdapContext.close(); the context goes back to the end of the free list
       * with its return time stamped.
       */
      public void freeLdapContext(PooledLdapContext ctx) {
         synchronized (freeLdapContexts) { // Prevent both adds and clears simultaneously
            freeLdapContexts.addElement(ctx);
            ctx.resetReturnTime();
            //We need to wake up waiters if there were none.
            if (freeLdapContexts.size() == 1) {
               // Borrowers only wait while the list is empty, so waking them matters only on the
               // step from 0 to 1 entries; notifyAll wakes all of them, and those that lose the
               // race wait again.
               freeLdapContexts.notifyAll();
            }
         }
      }

      /**
       * Closes every idle context and drops it from the count; contexts currently lent out are
       * untouched and still come back to the list when closed. It runs after a context fails its
       * test and from main's killer thread.
       */
      public void cleanLdapContexts() {
         log("Clearing LDAP pool");
         synchronized (freeLdapContexts) { // Prevent both adds and clears simultaneously
            for (PooledLdapContext ctx : freeLdapContexts) {
               try {
                  log("Closing pooled LDAP connection.");
                  // The count drops before the close, so a close that throws still frees the slot.
                  connectionsAllocated--;
                  ctx.closeForReal();
               } catch (Exception ee) {
                  // So far so good
                  log(ee, "Problem whilst closing LDAP connection during pool cleanup.");
               }
            }
            freeLdapContexts.clear();
         }
         log("Finished cleaning the pool.");
      }

      /**
       * Lends a context in three stages: take an idle one, waiting up to timeout ms when none is
       * idle (never when timeout is -1); test it, and on failure close it and every other idle
       * context; then, if nothing usable remains, open a new connection while under maxConn.
       * Returns null when the limit is reached or no url is configured. Example: with maxConn 2,
       * both contexts lent out and timeout -1, it returns null at once.
       */
      public LdapContext getLdapContext(long timeout) throws NamingException {
         long startTime = System.currentTimeMillis();
         PooledLdapContext ctx = null;

         synchronized (freeLdapContexts) {
            do {
               if (freeLdapContexts.size() > 0) {
                  ctx = freeLdapContexts.firstElement();
                  freeLdapContexts.removeElementAt(0);
               }
               // With timeout -1 the loop ends after one look. A positive timeout waits that long
               // on each pass, and the while test ends the loop once the total time reaches
               // timeout. A timeout of 0 goes to Object.wait(0), which blocks until a notify, and
               // the loop then ends after that pass.
               if (ctx == null && timeout != -1) { // we have to wait
                  try {
                     freeLdapContexts.wait(timeout);
                  } catch (InterruptedException e) {
                     // Ignore it
                  }
                  // Go round again.
               } else {
                  // Reached with an idle context in hand, or when timeout is -1.
                  break; // we have a reason to leave the loop
               }
            } while (System.currentTimeMillis() - startTime < timeout);
         }

         if (ctx != null) {
            try {
               // The test runs outside the lock, so a slow or hanging test does not hold up other
               // borrowers or returns.
               testLdapContext(ctx);
               ctx.resetStartTime();
            } catch (NamingException e) {
               // Ensure the connection is closed for real so we don't leak it
               try {
                  log.info("LDAP context failed test - closing it: " + e.getMessage());
                  synchronized (freeLdapContexts) {
                     // The failed context leaves the count before it is closed, so the creation
                     // step below can reuse its slot.
                     connectionsAllocated--;
                  }
                  ctx.closeForReal();
               } catch (Exception ee) {
                  // So far so good
                  log(ee, "Failed whilst closing broken LDAP context");
               }
               log("Context start time: " + ctx.getStartTime() + ", context return time: " + ctx.getReturnTime());
               // If inside test failed, this connection is dead, so we should close all connections
               // in free list
               cleanLdapContexts();
               // With ctx null, control falls through to opening a fresh connection in place of
               // the failed one.
               ctx = null;
            }
         }

         if (ctx == null) {
            boolean create = false;

            synchronized (freeLdapContexts) {
               // The slot is reserved under the lock but the connection is opened outside it, so
               // other threads can borrow and return during a slow connect while the count already
               // includes the new connection. Example: with maxConn 200 and 199 allocated, this
               // reserves the last slot and the count becomes 200.
               if (maxConn == 0 || connectionsAllocated < maxConn) {
                  create = true;
                  connectionsAllocated++;
               }
            }

            if (create) {
               try {
                  ctx = (PooledLdapContext) newLdapContext();
               } finally {
                  // Gives the slot back when opening threw or newLdapContext returned null, so
                  // failed connects do not use up maxConn.
                  if (ctx == null) {
                     synchronized (freeLdapContexts) {
                        connectionsAllocated--;
                     }
                  }
               }
            }
         }

         return ctx;
      }

      /**
       * No-wait variant: -1 means take an idle context or open one, and never block.
       */
      public LdapContext getLdapContext() throws NamingException {
         return getLdapContext(-1);
      }

      /**
       * Reads the entry at the context's own name while asking for no attributes, which costs one
       * server round trip and throws NamingException if the connection is dead.
       */
      private void testLdapContext(LdapContext ctx) throws NamingException {
         // Check the authentication type is correctly set.
         Object auth = ctx.getEnvironment().get(Context.SECURITY_AUTHENTICATION);
         if (!"GSS-SPNEGO".equals(auth)) {
            if (log.isDebugEnabled()) {
               log.debug("Resetting authentication type to: GSS-SPNEGO (was " + auth + ")");
            }
            // A borrower may have changed this property through addToEnvironment, so it is reset
            // before the context is lent again.
            ctx.addToEnvironment(Context.SECURITY_AUTHENTICATION, "GSS-SPNEGO");
         }
         // Do getAttributes with empty attributes to avoid overhead
         ctx.getAttributes("", new String[0]);
      }

      /**
       * Closes and uncounts every idle context like cleanLdapContexts, but without its logging,
       * and catches only NamingException from a close.
       */
      public void release() {
         synchronized (freeLdapContexts) {
            for (PooledLdapContext ctx : freeLdapContexts) {
               try {
                  connectionsAllocated--;
                  ctx.closeForReal();
                  log("Closed context");
               } catch (NamingException e) {
                  log(e, "Can't close context");
               }
            }
            freeLdapContexts.removeAllElements();
         }
      }

      /**
       * Opens one connection to the first url in PROVIDER_URLS, which is normalized through
       * NetworkAddressUtil; a url that fails normalization becomes a NamingException. Returns null
       * when the list is missing or empty, and getLdapContext then gives back the reserved slot.
       */
      private LdapContext newLdapContext() throws NamingException {
         LdapContext ctx = null;
         List urls = (List) env.get("PROVIDER_URLS");

         if (urls == null || urls.size() == 0) {
            return null;
         }

         urls = new ArrayList(urls);
         Iterator i = urls.iterator();
         if (i.hasNext()) {
            String url = (String) i.next();
            try {
               url = NetworkAddressUtil.normalizeURIString(url);
            } catch (Exception e) {
               throw new NamingException("Invalid URL '" + url + "': " + e.getMessage());
            }
            // Builds a per-connection copy of env in which the list is replaced by a single
            // Context.PROVIDER_URL, so the shared env is never modified.
            Properties p = new Properties();
            p.putAll(env);
            p.remove("PROVIDER_URLS");
            p.put(Context.PROVIDER_URL, url);
            try {
               // Wrapping ties the new context to this pool, so its close() returns it here.
               ctx = new PooledLdapContext(new InitialLdapContext(p, null), this);
               log("Created a new LdapContext in pool");
               return ctx;
            } catch (NamingException e) {
               log.warn("Can't create a new LdapContext for server " + url + ": " + e);
               throw e;
            }

         }
         return null;
      }

      /**
       * Builds a Pool element with MaxConnections, Allocated, Free, InUse, ContextTestInterval, an
       * optional ProviderUrls list and one PooledLdapContext element per idle context; lent-out
       * contexts appear only in the counts. Example: 5 allocated with 3 idle gives Free 3, InUse 2
       * and three context children.
       */
      public Element getStateXml() {
         // add pool attributes
         Element poolElement = new Element("Pool");
         Element maxConnElem = new Element("MaxConnections");
         maxConnElem.addContent(Integer.toString(maxConn));
         poolElement.addContent(maxConnElem);
         Element allocatedElem = new Element("Allocated");
         allocatedElem.addContent(Integer.toString(connectionsAllocated));
         poolElement.addContent(allocatedElem);
         Element freeElem = new Element("Free");
         freeElem.addContent(Integer.toString(freeLdapContexts.size()));
         poolElement.addContent(freeElem);
         Element inUseElem = new Element("InUse");
         inUseElem.addContent(Integer
                  .toString(connectionsAllocated - freeLdapContexts.size()));
         poolElement.addContent(inUseElem);
         Element tttElem = new Element("ContextTestInterval");
         tttElem.addContent(Long.toString(ttt));
         poolElement.addContent(tttElem);

         // add pool urls
         List<String> urls = (List) env.get("PROVIDER_URLS");
         // The ProviderUrls element is omitted when the pool was built without a url list.
         if (urls != null) {
            Element urlsElem = new Element("ProviderUrls");
            for (String url: urls) {
               Element urlElem = new Element("Url");
               urlElem.addContent(url);
               urlsElem.addContent(urlElem);
            }

            poolElement.addContent(urlsElem);
         }

         // Add PooledLdapContext instances in pool
         Enumeration allLdapContexts = freeLdapContexts.elements();
         while (allLdapContexts.hasMoreElements()) {
            PooledLdapContext ctx = (PooledLdapContext)
                     allLdapContexts.nextElement();
            poolElement.addContent(ctx.getStateXml());
         }
         return poolElement;
      }
   }

   // Wrapper around a pooled LdapContext: close() returns it to the pool, closeForReal()
   // closes the underlying context, and most operations are retried once on transient errors.
   public class PooledLdapContext implements LdapContext {
      /**
       * The underlying JNDI context that every call is forwarded to.
       */
      protected LdapContext ldap = null;

      /**
       * The pool that close() returns this wrapper to.
       */
      protected LdapContextPool pool = null;

      /**
       * Set at creation and again each time the wrapper passes its test and is lent out.
       */
      protected long startTime = 0;

      /**
       * Set at creation and again each time close() puts the wrapper back in the pool.
       */
      protected long returnTime = 0; // Kept as well as start time

      public PooledLdapContext(LdapContext ldap, LdapContextPool pool) {
         this.ldap = ldap;
         this.pool = pool;
         startTime = System.currentTimeMillis();
         returnTime = startTime;
      }

      public long getStartTime() {
         return startTime;
      }

      public void resetStartTime() {
         startTime = System.currentTimeMillis();
      }

      public long getReturnTime() {
         return returnTime;
      }

      public void resetReturnTime() {
         returnTime = System.currentTimeMillis();
      }

      /**
       * Passed straight through without retry, like the other environment, name-composition and
       * control methods.
       */
      @Override
      public Object addToEnvironment(String propName, Object propVal) throws NamingException {
         return ldap.addToEnvironment(propName, propVal);
      }

      /**
       * Runs the bind at most twice: a failure goes to handleException, which either sleeps 100 ms
       * to allow the second attempt or rethrows, so the loop ends by success or by an exception.
       * Every retried method below uses the same pattern.
       */
      @Override
      public void bind(Name name, Object obj) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.bind(name, obj);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void bind(String name, Object obj) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.bind(name, obj);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      /**
       * Does not close the connection; it puts this wrapper back on its pool's free list, where
       * another borrower can take it.
       */
      @Override
      public void close() throws NamingException {
         pool.freeLdapContext(this);
      }

      /**
       * Closes the underlying connection under the same two-attempt rule as the other operations;
       * the pool calls this and adjusts connectionsAllocated itself.
       */
      public void closeForReal() throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.close();
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public Name composeName(Name name, Name prefix) throws NamingException {
         return ldap.composeName(name, prefix);
      }

      @Override
      public String composeName(String name, String prefix) throws NamingException {
         return ldap.composeName(name, prefix);
      }

      /**
       * Returns null only if the underlying call returns null; a failure that is not retried
       * surfaces as the exception instead.
       */
      @Override
      public Context createSubcontext(Name name) throws NamingException {
         Context result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.createSubcontext(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public Context createSubcontext(String name) throws NamingException {
         Context result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.createSubcontext(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public void destroySubcontext(Name name) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.destroySubcontext(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void destroySubcontext(String name) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.destroySubcontext(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      /**
       * Returns the underlying environment; testLdapContext reads the authentication setting from
       * it.
       */
      @Override
      public Hashtable<?, ?> getEnvironment() throws NamingException {
         return ldap.getEnvironment();
      }

      @Override
      public String getNameInNamespace() throws NamingException {
         String result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.getNameInNamespace();
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NameParser getNameParser(Name name) throws NamingException {
         NameParser result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.getNameParser(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NameParser getNameParser(String name) throws NamingException {
         NameParser result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.getNameParser(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration list(Name name) throws NamingException {
         NamingEnumeration result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.list(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration list(String name) throws NamingException {
         NamingEnumeration result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.list(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration listBindings(Name name) throws NamingException {
         NamingEnumeration result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.listBindings(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration listBindings(String name) throws NamingException {
         NamingEnumeration result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.listBindings(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      /**
       * A ServiceUnavailableException on the first attempt costs a 100 ms pause and a second
       * lookup rather than an immediate error.
       */
      @Override
      public Object lookup(Name name) throws NamingException {
         Object o = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               o = ldap.lookup(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return o;
      }

      @Override
      public Object lookup(String name) throws NamingException {
         Object o = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               o = ldap.lookup(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return o;
      }

      @Override
      public Object lookupLink(Name name) throws NamingException {
         Object o = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               o = ldap.lookupLink(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return o;
      }

      @Override
      public Object lookupLink(String name) throws NamingException {
         Object o = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               o = ldap.lookupLink(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return o;
      }

      /**
       * Write operations such as rebind follow the same two-attempt rule as reads.
       */
      @Override
      public void rebind(Name name, Object obj) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.rebind(name, obj);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void rebind(String name, Object obj) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.rebind(name, obj);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public Object removeFromEnvironment(String propName) throws NamingException {
         return ldap.removeFromEnvironment(propName);
      }

      @Override
      public void rename(Name oldName, Name newName) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.rename(oldName, newName);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void rename(String oldName, String newName) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.rename(oldName, newName);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void unbind(Name name) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.unbind(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void unbind(String name) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.unbind(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void bind(Name name, Object obj, Attributes attrs) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.bind(name, obj, attrs);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void bind(String name, Object obj, Attributes attrs) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.bind(name, obj, attrs);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
         DirContext dc = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               dc = ldap.createSubcontext(name, attrs);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return dc;
      }

      @Override
      public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
         DirContext dc = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               dc = ldap.createSubcontext(name, attrs);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return dc;
      }

      @Override
      public Attributes getAttributes(Name name) throws NamingException {
         Attributes attrs = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               attrs = ldap.getAttributes(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return attrs;
      }

      @Override
      public Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
         Attributes attrs = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               attrs = ldap.getAttributes(name, attrIds);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return attrs;
      }

      @Override
      public Attributes getAttributes(String name) throws NamingException {
         Attributes attrs = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               attrs = ldap.getAttributes(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return attrs;
      }

      @Override
      public Attributes getAttributes(String name, String[] attrIds) throws NamingException {
         Attributes attrs = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               attrs = ldap.getAttributes(name, attrIds);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return attrs;
      }

      @Override
      public DirContext getSchema(Name name) throws NamingException {
         DirContext dc = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               dc = ldap.getSchema(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return dc;
      }

      @Override
      public DirContext getSchema(String name) throws NamingException {
         DirContext dc = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               dc = ldap.getSchema(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return dc;
      }

      @Override
      public DirContext getSchemaClassDefinition(Name name) throws NamingException {
         DirContext dc = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               dc = ldap.getSchemaClassDefinition(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return dc;
      }

      @Override
      public DirContext getSchemaClassDefinition(String name) throws NamingException {
         DirContext dc = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               dc = ldap.getSchemaClassDefinition(name);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return dc;
      }

      /**
       * mod_op is one of DirContext's ADD_ATTRIBUTE, REPLACE_ATTRIBUTE or REMOVE_ATTRIBUTE and is
       * passed through unchanged on both attempts.
       */
      @Override
      public void modifyAttributes(Name name, int mod_op, Attributes attrs)
            throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.modifyAttributes(name, mod_op, attrs);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.modifyAttributes(name, mods);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void modifyAttributes(String name, int mod_op, Attributes attrs)
            throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.modifyAttributes(name, mod_op, attrs);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.modifyAttributes(name, mods);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void rebind(Name name, Object obj, Attributes attrs) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.rebind(name, obj, attrs);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      @Override
      public void rebind(String name, Object obj, Attributes attrs) throws NamingException {
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               ldap.rebind(name, obj, attrs);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
      }

      /**
       * The enumeration is returned as it is; errors raised later while iterating it come from the
       * underlying context and are not retried here.
       */
      @Override
      public NamingEnumeration<SearchResult> search(Name name, Attributes matchingAttributes)
            throws NamingException {
         NamingEnumeration<SearchResult> result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.search(name, matchingAttributes);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration<SearchResult> search(
         Name name,
         Attributes matchingAttributes,
         String[] attrsToReturn)
         throws NamingException {
         NamingEnumeration<SearchResult> result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.search(name, matchingAttributes, attrsToReturn);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration<SearchResult> search(
         Name name,
         String filter,
         Object[] filterArgs,
         SearchControls cons)
         throws NamingException {
         NamingEnumeration<SearchResult> result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.search(name, filter, filterArgs, cons);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration<SearchResult> search(Name name, String filter, SearchControls cons)
            throws NamingException {
         NamingEnumeration<SearchResult> result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.search(name, filter, cons);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration<SearchResult> search(String name, Attributes matchingAttributes)
            throws NamingException {
         NamingEnumeration<SearchResult> result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.search(name, matchingAttributes);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration<SearchResult> search(
         String name,
         Attributes matchingAttributes,
         String[] attrsToReturn)
         throws NamingException {
         NamingEnumeration<SearchResult> result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.search(name, matchingAttributes, attrsToReturn);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration<SearchResult> search(
         String name,
         String filter,
         Object[] filterArgs,
         SearchControls cons)
         throws NamingException {
         NamingEnumeration<SearchResult> result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.search(name, filter, filterArgs, cons);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      @Override
      public NamingEnumeration<SearchResult> search(String name, String filter, SearchControls cons)
            throws NamingException {
         NamingEnumeration<SearchResult> result = null;
         NamingException ne = null;

         for (int i = 0; i < MAX_NUMBER_RETRIES_ON_ERROR; i++) {
            long timeAtStart = System.currentTimeMillis();
            try {
               result = ldap.search(name, filter, cons);
               break;
            } catch (NamingException e) {
               ne = e;
               handleException(ne, timeAtStart, i);
            }
         }
         return result;
      }

      /**
       * Forwarded once, with no retry.
       */
      @Override
      public ExtendedResponse extendedOperation(ExtendedRequest request) throws NamingException {
         return ldap.extendedOperation(request);
      }

      @Override
      public Control[] getConnectControls() throws NamingException {
         return ldap.getConnectControls();
      }

      @Override
      public Control[] getRequestControls() throws NamingException {
         return ldap.getRequestControls();
      }

      @Override
      public Control[] getResponseControls() throws NamingException {
         return ldap.getResponseControls();
      }

      /**
       * Returns the underlying context's new instance unwrapped, so it belongs to no pool and its
       * close() does not return it to one.
       */
      @Override
      public LdapContext newInstance(Control[] requestControls) throws NamingException {
         return ldap.newInstance(requestControls);
      }

      /**
       * Works on the underlying connection without retry and leaves the wrapper's pool state as it
       * was.
       */
      @Override
      public void reconnect(Control[] connCtls) throws NamingException {
         ldap.reconnect(connCtls);
      }

      @Override
      public void setRequestControls(Control[] requestControls) throws NamingException {
         ldap.setRequestControls(requestControls);
      }

      /**
       * Holds StartTime and ReturnTime as milliseconds since the epoch; the pool's state XML
       * includes this element for each idle context.
       */
      public Element getStateXml() {
         // add PooledLdapContext element attributes
         Element contextElement = new Element("PooledLdapContext");
         Element startElem = new Element("StartTime");
         startElem.addContent(Long.toString(startTime));
         contextElement.addContent(startElem);
         Element returnElem = new Element("ReturnTime");
         returnElem.addContent(Long.toString(returnTime));
         contextElement.addContent(returnElem);
         return contextElement;
      }
   }

   /**
    * Handles exception thrown during LDAP operation.
    * On the first attempt only, the LDAP call is retried after a short delay when
    *
    * - the exception type is ServiceUnavailableException or
    * - the exception message states that the response read operation timed out
    * although the elapsed time is less than the configured read timeout.
    *
    * Otherwise the exception is rethrown.
    *
    * @param exceptionThrown the exception raised by the LDAP operation
    * @param startTimeOfOperation time in ms when the operation started
    * @param numberOfAttempts number of attempts already failed before this one
    * @throws NamingException when no retry should be done
    */
   private void handleException(NamingException exceptionThrown, long startTimeOfOperation, int numberOfAttempts) throws NamingException {
      boolean shouldRetry = false;
      // With two attempts allowed this is true only for numberOfAttempts 0, so a second failure is
      // always rethrown.
      if (numberOfAttempts < MAX_NUMBER_RETRIES_ON_ERROR - 1) {
         String exceptionMsg = exceptionThrown.getMessage();
         long timeAtEnd = System.currentTimeMillis();
         // A read timeout reported sooner than readTimeout is treated as transient. Example: with
         // readTimeout 30000, a failure after 450 ms is retried, while one after 30010 ms is
         // rethrown.
         if ((timeAtEnd - startTimeOfOperation) < readTimeout
            && exceptionMsg != null
            && exceptionMsg.contains("LDAP response read timed out")) {
            log.warn("Timeout was detected but operation only took "
               + (timeAtEnd - startTimeOfOperation) + " ms, will retry");
            shouldRetry = true;
         }
         // On the first attempt a ServiceUnavailableException is retried whatever the elapsed
         // time.
         if (exceptionThrown instanceof ServiceUnavailableException) {
            log.warn("ServiceUnavailableException received on LDAP operation, will retry");
            shouldRetry = true;
         }
      }
      // Returning normally tells the caller's loop to try again.
      if (shouldRetry) {
         // wait for a while before retrying
         try {
            Thread.sleep(RETRY_DELAY_ON_ERROR);
         } catch (InterruptedException e) {
            // noop - retry anyways
         }
      } else {
         // The original exception object is thrown, so callers see the server's error unchanged.
         throw exceptionThrown;
      }
   }

   /**
    * Goes through getInstance, which builds a manager when none exists and adds one to the client
    * count.
    */
   public static String getXmlDump() {
      Document doc = new Document(getInstance().getStateXml());
      return new XMLOutputter().outputString(doc);
   }

   /**
    * Nests the three pool elements under Pools in the order local, root, global, next to a
    * SystemTime stamp; the pools must still exist, so this cannot run after the final release().
    */
   public Element getStateXml() {
      // add LdapContextManager element attributes
      Element rootElement = new Element("LdapContextManager");
      Element timeElement = new Element("SystemTime");
      timeElement.addContent(Long.toString(System.currentTimeMillis()));
      rootElement.addContent(timeElement);
      Element mElement = new Element("Pools");

      // add pools attributes
      mElement.addContent(pool.getStateXml());
      mElement.addContent(rootPool.getStateXml());
      mElement.addContent(globalPool.getStateXml());
      rootElement.addContent(mElement);
      return rootElement;
   }

   /**
    * Exercises the pool with settings read from the properties file named by args[0]. The defaults
    * are maxConnections 2, timeToTest 10000, runLength 10000 ms, timeout 1000 ms and numThreads 3.
    * With those defaults three threads share two connections, so one often waits and may count a
    * failure.
    */
   public static void main(String[] args) {
      try {
         final Properties p = new Properties();

         p.load(new FileInputStream(args[0]));

         final int maxConnections = Integer.parseInt(p.getProperty("maxConnections", "2"));
         final long ttt = Long.parseLong(p.getProperty("timeToTest", "10000"));

         System.out.println("maxConnections: " + maxConnections + ", timeToTest = " + ttt);

         // The constructor already builds pools from the normal configuration; createPools below
         // replaces them, still using the baseDN that init read to form the root urls.
         final LdapContextManager m = new LdapContextManager();

         // PROVIDER_URL and PROVIDER_GLOBAL_URL from the file are split into per-host lists and
         // stored under the keys createPools reads.
         List purls = getProvideUrlList(p.getProperty("PROVIDER_URL"));

         p.put("PROVIDER_URLS", purls);

         List gurls = getProvideUrlList(p.getProperty("PROVIDER_GLOBAL_URL"));

         p.put("PROVIDER_GLOBAL_URLS", gurls);

         m.createPools(p, maxConnections, ttt);

         final long runLength = Long.parseLong(p.getProperty("runLength", "10000"));
         final long timeout = Long.parseLong(p.getProperty("timeout", "1000"));
         final int numThreads = Integer.parseInt(p.getProperty("numThreads", "3"));

         for (int i = 0; i < numThreads; i++) {
            Thread t = new Thread("Client" + i) {
               @Override
               public void run() {
                  try {
                     int ok = 0;
                     int failed = 0;
                     String name = getName();
                     // Each client loops for runLength ms, borrowing with the timed call, which
                     // returns null instead of throwing when nothing frees up in time.
                     long endTime = System.currentTimeMillis() + runLength;
                     Random r = new Random();

                     System.out.println(name + ": " + System.currentTimeMillis() + ": Starting");

                     while (System.currentTimeMillis() < endTime) {
                        System.out.println(name + ": " + System.currentTimeMillis() +
                           ": Fetching");
                        LdapContext l = m.getLdapContext(timeout);

                        if (l == null) {
                           System.out.println(name + ": " + System.currentTimeMillis() +
                              ": None available");
                           failed++;
                        } else {
                           ok++;
                           System.out.println(name + ": " + System.currentTimeMillis() +
                              ": Got");

                           try {
                              // Holds the context for a random time below timeout, then returns it
                              // with close(), which puts it back on the free list.
                              Thread.sleep(Math.abs(r.nextLong()) % timeout);
                           } catch (InterruptedException e) {
                              // Ignore it
                           }

                           System.out.println(name + ": " + System.currentTimeMillis() +
                              ": Putting back");
                           l.close();
                           System.out.println(name + ": " + System.currentTimeMillis() +
                              ": Put back");
                        }
                     }

                     System.out.println(name + ": " + System.currentTimeMillis() +
                        ": Done: ok = " + ok + ", failed = " + failed);
                  } catch (Exception e) {
                     e.printStackTrace(System.err);
                  }
               }
            };

            t.start();
         }

         // Every runLength / 4 ms, 2500 with the defaults, closes all idle contexts of the local
         // pool so that connections must be re-created; lent-out contexts survive and come back
         // normally.
         Thread killer = new Thread("Killer") {
            @Override
            public void run() {
               try {
                  //noinspection InfiniteLoopStatement
                  for (;;) {
                     try {
                        Thread.sleep(runLength / 4);
                     } catch (InterruptedException e) {
                        // Ignore
                     }

                     System.out.println("Killer: " + System.currentTimeMillis() + ": Killing");
                     m.pool.cleanLdapContexts();
                     System.out.println("Killer: " + System.currentTimeMillis() + ": Done killing");
                  }
               } catch (Exception e) {
                  e.printStackTrace(System.err);
               }
            }
         };

         // As a daemon thread, the killer does not keep the JVM alive once the client threads
         // finish.
         killer.setDaemon(true);
         killer.start();
      } catch (Exception e) {
         e.printStackTrace(System.err);
      }
   }
}
