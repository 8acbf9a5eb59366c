package com.vmware.vdi.admin.ui.vlsi;

import com.vmware.vdi.admin.ui.common.Util;

import java.util.Iterator;
import java.util.ServiceLoader;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Summary: Factory class for ViewService. This factory manages the creation and teardown of ViewService.
 */
public class ViewServiceFactory
{
   private static final Logger logger = Logger.getLogger(ViewServiceFactory.class);

   private static final String SERVICE_ATTRIBUTE = ViewService.class.getName();
   /**
    * Per-session lock attribute name, the ViewService class name plus "-sync", so it never
    * collides with the service attribute.
    */
   private static final String SYNC_ATTRIBUTE = ViewServiceFactory.SERVICE_ATTRIBUTE + "-sync";
   private static final ViewServiceFactory INSTANCE = new ViewServiceFactory();

   public static final ViewServiceFactory getInstance() {
      return INSTANCE;
   }

   /**
    * Private constructor for singleton
    */
   private ViewServiceFactory() {
   }

   /**
    * This method gets ViewService from session attributes.
    */
   public ViewService getService() {
      HttpSession session = Util.getSession();
      ViewService service = (ViewService) session.getAttribute(SERVICE_ATTRIBUTE);
      // Throws rather than returning null, so createService must have succeeded earlier in this
      // session.
      if (service == null)
      {
         throw new IllegalStateException("ViewSercie is not created.");
      }
      return service;
   }

   /**
    * This method removes the ViewService instance from session attributes.
    */
   public void teardown() {
      // Same per-session lock as createServiceInternal, so removal cannot interleave with a
      // replacement.
      synchronized (ViewServiceFactory.getSyncLock(ViewServiceFactory.SYNC_ATTRIBUTE)) {
         HttpSession session = Util.getSession();
         if (session != null) {
            session.removeAttribute(SERVICE_ATTRIBUTE);
         }
      }
   }

   public ViewService createService(String username, String password, String domain) {
      if ((username != null) && (password != null) && (domain != null)) {
         return ViewServiceFactory.createServiceInternal(null, username, password, domain);
      } else {
         throw new IllegalArgumentException("name, password, and domain are required");
      }
   }

   public ViewService createService(String upn) {
      if (upn != null) {
         return ViewServiceFactory.createServiceInternal(upn, null, null, null);
      } else {
         throw new IllegalArgumentException("upn is required");
      }
   }

   /**
    * This method creates ViewService instance, logins to a VLSI Server and store the ViewService instance
    * into session attributes for later use.
    * @param upn used for login when not null, otherwise username, password and domain are used
    * @param username
    * @param password
    * @param domain
    */
   private static ViewService createServiceInternal(String upn, String username, String password, String domain) {
      ViewService service = null;
      // A fresh instance is loaded on every call; only the first registered implementation is used
      // and any others are ignored.
      ServiceLoader<ViewService> loader = ServiceLoader.load(ViewService.class);
      Iterator<ViewService> it = loader.iterator();
      if (it.hasNext()) {
         service = it.next();
      }
      if (service == null) {
         String errMsg = "Implemention of ViewService cannot be found.";
         ViewServiceFactory.logger.error(errMsg);
         throw new RuntimeException(errMsg);
      }
      
      // Initialization and login run before the lock is taken, so a failed login throws and leaves
      // any existing session service in place.
      service.initialize();
      if (upn == null) {
         service.login(username, password, domain);
      }
      else {
         service.login(upn);
      }

      // Replacing under the per-session lock keeps concurrent create and teardown calls in one
      // session from interleaving.
      synchronized (ViewServiceFactory.getSyncLock(ViewServiceFactory.SYNC_ATTRIBUTE)) {
         HttpSession session = Util.getSession();
         ViewService oldService = (ViewService) session.getAttribute(SERVICE_ATTRIBUTE);
         if (oldService != null) {
            ViewServiceFactory.logger.debug("Found existing ViewService instance in session. Replace it with new ViewService instance.");
            session.removeAttribute(SERVICE_ATTRIBUTE);
         }
         session.setAttribute(SERVICE_ATTRIBUTE, service);
      }

      return service;
   }

   /**
    * Static synchronized, so lock creation is serialized across all sessions; otherwise two
    * requests could each store a different lock object for the same session.
    */
   private synchronized static Object getSyncLock(String attributeName) {
      HttpSession session = Util.getSession();
      Object syncObj = session.getAttribute(attributeName);
      if (syncObj == null) {
         syncObj = new Object();
         session.setAttribute(attributeName, syncObj);
      }
      return syncObj;
   }

}
