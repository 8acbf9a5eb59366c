/*
 * Servlet context listener that starts standalone Windows authentication when the web application
 * starts, and shuts it down when the application stops. The static initialized flag is set only
 * after the started context reports a SID. Shutdown runs only if that flag is set, so a failed
 * start is never followed by a shutdown call.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.UserContextFactory;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;

import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

/**
 * Add listeners to the servlet to load and unload various events
 *
 */
public class AdminUIListener implements ServletContextListener {
    private static final Logger logger = Logger.getLogger(AdminUIListener.class);

    /**
     * Static, so the flag and settings are shared by every listener instance in the class loader.
     */
    static private boolean initialized = false;
    static private Properties settings = null;

    static public String getADAMSettingsProperty(final String key) {
       // TODO - get property here.
       return "";
    }

    public AdminUIListener() {
    }


    public void contextDestroyed(final ServletContextEvent event) {
        if (initialized == true) {
           WinAuthUtils.shutdown();
           AdminUIListener.settings = null;
           AdminUIListener.initialized = false;
        }
    }

    public void contextInitialized(final ServletContextEvent event) {
        // The auth layer is started first. Reading the current context's SID then acts as the
        // check: a WinAuthException logs the failure and returns early, leaving initialized false.
        WinAuthUtils.initiateStandaloneWinAuth(getADAMSettingsProperty("winauth.path"));
        UserContext ctx = UserContextFactory.currentContext();

        try {
            String sid = ctx.getUserSID();
            logger.info("Initialized standalone WinAuth succesfully, my SID is " + sid);
        } catch (final WinAuthException e) {
            logger.error("Failed to initialize standalone WinAuth", e);
            return;
        }
        initialized = true;
    }

}
