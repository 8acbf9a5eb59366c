package com.vmware.vdi.admin.ui;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * Joins the admin console's web app to an embedded Tomcat at /admin. Its files (WEB-INF/web.xml,
 * WEB-INF/flex/*-config.xml) are in the folder the setting admin.webapp.dir names (system
 * property, else the environment variable ADMIN_WEBAPP_DIR), by default 003_vdi/src/main/webapp
 * under the working folder.
 */
public class AdminWebApp {

   public static final String CONTEXT_PATH = "/admin";

   /** Container initializers found on the shared class path that belong to other programs. */
   public static final String NOT_THIS_APP_SCIS = "org\\.springframework\\..*";

   public static Context addTo(Tomcat tomcat) {
      String dir = System.getProperty("admin.webapp.dir", System.getenv("ADMIN_WEBAPP_DIR"));
      File docBase = new File(dir != null ? dir : "003_vdi/src/main/webapp");
      Context context = tomcat.addWebapp(CONTEXT_PATH, docBase.getAbsolutePath());
      context.setContainerSciFilter(NOT_THIS_APP_SCIS);
      return context;
   }
}
