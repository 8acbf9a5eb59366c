package com.vmware.vdi.admin.ui;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * Joins the admin console's web app to an embedded Tomcat at /admin. Its files (WEB-INF/web.xml,
 * WEB-INF/flex/*-config.xml) are in the folder the setting admin.webapp.dir names (system
 * property, else the environment variable ADMIN_WEBAPP_DIR), by default 003_vdi/src/main/webapp
 * under the working folder. The console reads its settings from conf/UI.properties under
 * Tomcat's home: where that file is missing, the one on the class path is put there.
 */
public class AdminWebApp {

   public static final String CONTEXT_PATH = "/admin";

   /** Container initializers found on the shared class path that belong to other programs. */
   public static final String NOT_THIS_APP_SCIS = "org\\.springframework\\..*";

   public static Context addTo(Tomcat tomcat) {
      // The system property wins over the environment variable; a relative folder is resolved
      // against the working folder before Tomcat gets it.
      String dir = System.getProperty("admin.webapp.dir", System.getenv("ADMIN_WEBAPP_DIR"));
      File docBase = new File(dir != null ? dir : "003_vdi/src/main/webapp");
      Context context = tomcat.addWebapp(CONTEXT_PATH, docBase.getAbsolutePath());
      // Tomcat skips any container initializer whose class name matches this pattern, so
      // initializers from org.springframework on the shared class path are not run for /admin.
      context.setContainerSciFilter(NOT_THIS_APP_SCIS);
      File settings = new File(new File(tomcat.getServer().getCatalinaHome(), "conf"), "UI.properties");
      // An existing settings file is never replaced, so edits made under Tomcat's home survive
      // restarts; only a missing file is filled from the class path.
      if (!settings.exists()) {
         try (InputStream in = AdminWebApp.class.getClassLoader().getResourceAsStream("UI.properties")) {
            Files.createDirectories(settings.getParentFile().toPath());
            Files.copy(in, settings.toPath());
         } catch (IOException e) {
            throw new UncheckedIOException(e);
         }
      }
      return context;
   }
}
