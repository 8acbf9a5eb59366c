/*
 * Reads and writes TLS thumbprint lists stored as multi-valued LDAP attributes on server and
 * desktop entries. Every public getter and updater funnels into one of two private paths.
 * getThumbprints runs a one-level search and collects attribute values. updateInLdap replaces one
 * attribute on one entry. Each call borrows its own context from LdapContextManager and passes it
 * to releaseContext in a finally block, so no context is shared between calls. Read failures are
 * logged and return what was collected, while write failures reach the caller.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

public class ThumbprintLdapUtil {
   private static Logger log = Logger.getLogger(ThumbprintLdapUtil.class.getName());

   /**
    * Router, broker and tunnel entries are read and written under SERVER_BASE_RDN, and desktop
    * entries under SERVERS_BASE_RDN.
    */
   private static final String SERVER_BASE_RDN = "ou=server,ou=properties";
   private static final String SERVERS_BASE_RDN = "ou=servers";
   
   /**
    * Broker and desktop thumbprints use the same attribute name, so the two sets are kept apart
    * only by the base they sit under.
    */
   private static final String ATTR_BROKER_SSL_THUMBPRINTS = "pae-SwiftmqSSLThumbprints";
   public static final String ATTR_DESKTOP_SSL_THUMBPRINTS = "pae-SwiftmqSSLThumbprints";
   private static final String ATTR_ROUTER_SSL_THUMBPRINTS = "pae-SwiftmqRouterSSLThumbprints";
   private static final String ATTR_TUNNEL_SSL_THUMBPRINTS = "pae-SwiftmqTunnelSSLThumbprints";

   /**
    * Returns the raw strings, unlike getRouterThumbprints(), which parses each value into a
    * Thumbprint. On a NamingException the strings gathered so far are returned, so an empty list
    * can mean either no values or a failed read.
    */
   public static List<String> getAllRouterThumbprints(){
      List<String> thumbprints = new ArrayList<String>();
      LdapContext ldapContext = null;
      try {
         ldapContext = LdapContextManager.getInstance().getLdapContext();
         SearchControls controls = new SearchControls();
         controls.setReturningAttributes(new String[] { ATTR_ROUTER_SSL_THUMBPRINTS });
         controls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
         NamingEnumeration<SearchResult> ne = ldapContext.search(SERVER_BASE_RDN, "objectclass=*", controls);
         while (ne.hasMoreElements()) {
            SearchResult res = ne.nextElement();
            Attributes attrs = res.getAttributes();
            List<String> tps = Util.processMultiStringAttr(attrs, null, ATTR_ROUTER_SSL_THUMBPRINTS, true);
            // A null from processMultiStringAttr is treated as no values, and that entry is
            // skipped.
            if(tps != null){
               for(String tp : tps){
                  thumbprints.add(tp);
               }
            }
         }
      } catch (NamingException e) {
         log.error("Failed to read thumbprints from LDAP");
         log.debug("Failed to read thumbprints from LDAP: " + e.getMessage(), e);
      } finally {
         releaseContext(ldapContext);
      }
      return thumbprints;
   }
   
   public static List<Thumbprint> getBrokerThumbprints(String computerName) {
      return getServerThumbprints(computerName, ATTR_BROKER_SSL_THUMBPRINTS);
   }

   public static List<Thumbprint> getDesktopThumbprints(String desktopId) {
      return getThumbprints(desktopId, SERVERS_BASE_RDN, ATTR_DESKTOP_SSL_THUMBPRINTS);
   }

   /**
    * With a null id, every child of SERVER_BASE_RDN matches, so this merges router thumbprints
    * from all server entries.
    */
   public static List<Thumbprint> getRouterThumbprints() {
      return getThumbprints(null, SERVER_BASE_RDN, ATTR_ROUTER_SSL_THUMBPRINTS);
   }
   
   public static List<Thumbprint> getRouterThumbprints(String computerName) {
      return getServerThumbprints(computerName, ATTR_ROUTER_SSL_THUMBPRINTS);
   }
   
   private static List<Thumbprint> getServerThumbprints(String computerName, String thumbprintAttr) {
      return getThumbprints(computerName, SERVER_BASE_RDN, thumbprintAttr);
   }

   public static List<Thumbprint> getTunnelThumbprints(String computerName) {
      return getServerThumbprints(computerName, ATTR_TUNNEL_SSL_THUMBPRINTS);
   }
   
   /**
    * With an id, only the child whose cn equals id is read; otherwise every immediate child of
    * baseRdn is read. Values are parsed and appended in search order, without removing duplicates.
    * For example, two children holding two and one values give three Thumbprints.
    */
   private static List<Thumbprint> getThumbprints(String id, String baseRdn, String thumbprintAttr) {
      List<Thumbprint> thumbprints = new ArrayList<Thumbprint>();
      LdapContext ldapContext = null;
      try {
         ldapContext = LdapContextManager.getInstance().getLdapContext();
         SearchControls controls = new SearchControls();
         controls.setReturningAttributes(new String[] { thumbprintAttr });
         controls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
         NamingEnumeration<SearchResult> ne = null;
         if(id != null){
            // id is passed as a filter argument so LDAP special characters are escaped
            ne = ldapContext.search(baseRdn, "cn={0}", new Object[] { id }, controls);
         }else{
            ne = ldapContext.search(baseRdn, "objectclass=*", controls);
         }
         
         while (ne.hasMoreElements()) {
            SearchResult res = ne.nextElement();
            Attributes attrs = res.getAttributes();
            List<String> tps = Util.processMultiStringAttr(attrs, null, thumbprintAttr, true);
            if(tps != null){
               for(String tp : tps){
                  thumbprints.add(Thumbprint.fromString(tp));
               }
            }
         }
      } catch (NamingException e) {
         log.error("Failed to read thumbprints from LDAP");
         log.debug("Failed to read thumbprints from LDAP: " + e.getMessage(), e);
      } finally {
         releaseContext(ldapContext);
      }
      return thumbprints;
   }
   
   /**
    * Catching Throwable just to log and rethrow still compiles under the declared NamingException,
    * because the try body throws no other checked exception. Callers therefore receive the
    * original exception unchanged.
    */
   public static void updateBrokerThumbprints(String computerName, List<Thumbprint> thumbprints) throws NamingException {
      try {
         if (log.isDebugEnabled()) {
            log.debug("Adding broker thumbprints to ldap for " + computerName + ":" + Arrays.toString(thumbprints.toArray()));
         }
         updateServerThumbprints(computerName, thumbprints, ATTR_BROKER_SSL_THUMBPRINTS);
      } catch (Throwable t) {
         log.debug("Failed to add thumbprints to ldap:" + t.getMessage(), t);
         throw t;
      }
   }
   
   /**
    * This mirrors updateServerThumbprints but builds the entry name under SERVERS_BASE_RDN. A null
    * list throws NullPointerException, which is logged and rethrown.
    */
   public static void updateDesktopThumbprints(String desktopId, List<Thumbprint> thumbprints) throws NamingException {
      try {
         if (log.isDebugEnabled()) {
            log.debug("Adding desktop thumbprints to ldap for " + desktopId + ":" + Arrays.toString(thumbprints.toArray()));
         }
         String rdn = Util.dnFromName(desktopId, SERVERS_BASE_RDN);
         BasicAttribute attr = new BasicAttribute(ATTR_DESKTOP_SSL_THUMBPRINTS);
         for (Thumbprint tp : thumbprints) {
            attr.add(tp.toString());
         }
         
         updateInLdap(rdn, attr);
      } catch (Throwable t) {
         log.debug("Failed to add thumbprints to ldap:" + t.getMessage(), t);
         throw t;
      }
   }

   public static void updateRouterThumbprints(String computerName, List<Thumbprint> thumbprints) throws NamingException {
      try {
         if (log.isDebugEnabled()) {
            log.debug("Adding router thumbprints to ldap for " + computerName + ":" + Arrays.toString(thumbprints.toArray()));
         }
         updateServerThumbprints(computerName, thumbprints, ATTR_ROUTER_SSL_THUMBPRINTS);
      } catch (Throwable t) {
         log.debug("Failed to add thumbprints to ldap:" + t.getMessage(), t);
         throw t;
      }
   }
   
   public static void updateTunnelThumbprints(String computerName, List<Thumbprint> thumbprints) throws NamingException {
      try {
         if (log.isDebugEnabled()) {
            log.debug("Adding tunnel thumbprints to ldap for " + computerName + ":" + Arrays.toString(thumbprints.toArray()));
         }
         updateServerThumbprints(computerName, thumbprints, ATTR_TUNNEL_SSL_THUMBPRINTS);
      } catch (Throwable t) {
         log.debug("Failed to add thumbprints to ldap:" + t.getMessage(), t);
         throw t;
      }
   }
   
   /**
    * Each thumbprint's toString form becomes one value of a single attribute, and that is the form
    * the read path later passes to Thumbprint.fromString.
    */
   private static void updateServerThumbprints(String serverName, List<Thumbprint> thumbprints, String attributeName) throws NamingException {
      String rdn = Util.dnFromName(serverName, SERVER_BASE_RDN);
      BasicAttribute attr = new BasicAttribute(attributeName);
      for (Thumbprint tp : thumbprints) {
         attr.add(tp.toString());
      }
      updateInLdap(rdn, attr);
   }

   /**
    * REPLACE_ATTRIBUTE overwrites every stored value with the new set, and under JNDI an attribute
    * with no values is removed, so an empty list clears the thumbprints. A NamingException here is
    * not caught and reaches the caller after the context is released.
    */
   private static void updateInLdap(String rdn, BasicAttribute attr) throws NamingException {
      ModificationItem[] modifications = new ModificationItem[1];
      modifications[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
      
      LdapContext ldapContext = null;
      try {
         ldapContext = LdapContextManager.getInstance().getLdapContext();
         ldapContext.modifyAttributes(rdn, modifications);                  
      } finally {
         releaseContext(ldapContext);
      }
   }
   
   /**
    * A null context means getLdapContext failed before assignment. Close errors are logged and
    * swallowed so they cannot replace a result or an exception already in flight.
    */
   private static void releaseContext(LdapContext context){
      if(context != null){
         try{
             context.close();
         }catch(NamingException ne){
            log.info("Error closing DirContext.");
         }
      }      
   }  
}
