/*
 * Forwards a ping from the admin UI to the view service's ping call, logging each call at debug
 * level.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.ui.vlsi.ViewServiceFactory;

import org.apache.log4j.Logger;

public class Ping implements IPing {

    private static final Logger logger = Logger.getLogger(Ping.class);

    public Ping() {
    }

    public void get() {
        logger.debug("Ping is called.");

        ViewServiceFactory.getInstance().getService().ping();
    }
}
