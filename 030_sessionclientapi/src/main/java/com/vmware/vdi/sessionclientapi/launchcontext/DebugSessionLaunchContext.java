package com.vmware.vdi.sessionclientapi.launchcontext;

/**
 * Class that manages the report that we log when session launch completes at Debug level.
 * 
 * It subclasses InfoSessionLaunchContext and also reports successful launches.
 * 
 */
class DebugSessionLaunchContext extends InfoSessionLaunchContext {

    DebugSessionLaunchContext(String launchItemDesc, String username, String domain) {
        super(launchItemDesc, username, domain);
    }

    /**
     * Logs: - The same as InfoSessionLaunchContext if the launch failed; if the launch succeeded, the basic context
     * is logged on a "debug" level.
     */
    @Override
    public void doLogging() {

        // If we're succeeding, log at debug level, otherwise log at info.
        if (launchSucceeded()) {
            logBasicContext(debugReport);
        } else {
            logBasicContext(infoReport);
        }
    }
}
