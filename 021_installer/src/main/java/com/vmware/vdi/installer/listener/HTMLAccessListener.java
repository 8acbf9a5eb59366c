package com.vmware.vdi.installer.listener;

import com.vmware.vdi.installer.HTMLAccessApp;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Loads the cobranding settings once when the web application starts.
 */
public class HTMLAccessListener implements ServletContextListener {

   /**
    * Callback method to initialize 
    * 
    * @param servletContextEvent servlet context event
    */
   public void contextInitialized(ServletContextEvent servletContextEvent) {
      // No request exists at startup, so no session caches are cleared.
      HTMLAccessApp.init(null);
   }

   /**
    * Currently not implemented 
    * 
    * @param servletContextEvent servlet context event
    */
   public void contextDestroyed(ServletContextEvent servletContextEvent) {
   }
}
