package com.vmware.vdi.installer;

import com.vmware.vdi.installer.ui.utils.InstallerUtils;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * Joins the portal web app to an embedded Tomcat at /portal. Its files (WEB-INF/web.xml, the JSPs,
 * webclient/) are in the folder the setting portal.webapp.dir names, by default
 * 021_installer/src/main/webapp under the working folder.
 */
public class PortalWebApp {

   public static final String CONTEXT_PATH = "/portal";

   public static Context addTo(Tomcat tomcat) {
      File docBase = new File(InstallerUtils.setting("portal.webapp.dir", "021_installer/src/main/webapp"));
      return tomcat.addWebapp(CONTEXT_PATH, docBase.getAbsolutePath());
   }
}
