/*
 * Schedules a repeating task on the caller's Timer that runs the session manager's idle handler
 * with the given JMS handler, first 30 seconds after construction and then every 30 seconds until
 * cancelTimer.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the session manager's idle check on the shared timer.
 */
public class XmlApiSessionIdleTimer {
    private static Logger log = Logger.getLogger(XmlApiSessionIdleTimer.class);
    /** The idle check runs every 30 seconds. */
    static final long PERIOD_MS = 30 * 1000L;

    private final TimerTask task;

    public XmlApiSessionIdleTimer(Timer timer, final XmlApiJmsHandler jmsHandler) {
        task = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask that throws ends the Timer's thread, which stops every task on that
                // shared timer, so runtime failures are only logged.
                try {
                    XmlApiSessionMgr.GetInstance().sessionIdleHandler(jmsHandler);
                } catch (RuntimeException e) {
                    log.error("Session idle check failed: " + e.getMessage());
                }
            }
        };
        timer.schedule(task, PERIOD_MS, PERIOD_MS);
    }

    public void cancelTimer() {
        task.cancel();
    }
}
