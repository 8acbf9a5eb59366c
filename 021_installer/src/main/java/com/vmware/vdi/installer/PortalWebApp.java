package com.vmware.vdi.installer;

import com.vmware.vdi.installer.ui.utils.InstallerUtils;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.Lifecycle;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.startup.Tomcat;

/**
 * Joins the portal web app to an embedded Tomcat at /portal. Its files (WEB-INF/web.xml, the JSPs,
 * webclient/) are in the folder the setting portal.webapp.dir names, by default
 * 021_installer/src/main/webapp under the working folder.
 */
public class PortalWebApp {

   public static final String CONTEXT_PATH = "/portal";

   /** Container initializers found on the shared class path that belong to other programs. */
   public static final String NOT_THIS_APP_SCIS = "org\\.springframework\\..*";

   /**
    * Must be called before the Tomcat is started, because the listener acts on the context's
    * before-start event.
    */
   public static Context addTo(Tomcat tomcat) {
      // A relative folder resolves against the working folder, so the default only works when
      // started from the project root.
      File docBase = new File(InstallerUtils.setting("portal.webapp.dir", "021_installer/src/main/webapp"));
      Context context = tomcat.addWebapp(CONTEXT_PATH, docBase.getAbsolutePath());
      // The capacity service (a Spring Boot app) is on the same class path: Spring's initializer
      // must not start it inside this web app.
      context.setContainerSciFilter(NOT_THIS_APP_SCIS);
      // The embedded defaults add index.html and index.htm as welcome files before web.xml is read;
      // as in a standalone Tomcat, the web.xml list replaces them, so /webclient/ is redirected.
      context.addLifecycleListener(event -> {
         if (Lifecycle.BEFORE_START_EVENT.equals(event.getType())) {
            ((StandardContext) context).setReplaceWelcomeFiles(true);
         }
      });
      return context;
   }
}
