package com.vmware.view.vdi.slimviewclient.servlets;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * Joins the forward web app (legacy client URLs to /portal) to an embedded Tomcat. Settings (system
 * property, else the environment variable in upper case with dots as underscores): forward.context.path
 * (default "", the root context) and forward.webapp.dir (default 039_servlets/src/main/webapp).
 */
public class ForwardWebApp {

   public static Context addTo(Tomcat tomcat) {
      String contextPath = setting("forward.context.path", "");
      // A relative directory resolves against the working directory.
      File docBase = new File(setting("forward.webapp.dir", "039_servlets/src/main/webapp"));
      Context context = tomcat.addWebapp(contextPath, docBase.getAbsolutePath());
      // The capacity service's Spring initializer on the shared class path is not this app's.
      context.setContainerSciFilter("org\\.springframework\\..*");
      return context;
   }

   /**
    * Lookup order is system property, then environment, then default; e.g. forward.webapp.dir
    * becomes FORWARD_WEBAPP_DIR.
    */
   private static String setting(String name, String defaultValue) {
      String value = System.getProperty(name);
      if (value == null) {
         value = System.getenv(name.toUpperCase().replace('.', '_'));
      }
      return value != null ? value : defaultValue;
   }
}
