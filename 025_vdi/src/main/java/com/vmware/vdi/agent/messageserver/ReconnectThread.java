package com.vmware.vdi.agent.messageserver;

// this thread does the actual work of reconnecting
final class ReconnectThread extends Thread {
    private JmsManager manager;
    
    ReconnectThread(JmsManager manager, String name) {
        super(name);
        this.manager = manager;
    }

    @Override
    public final void run() {

        // Runs outside any caller's lock. connect may block here for a long time, retrying until
        // it succeeds or the agent stops.
        JmsManager.logger.debug("Reconnect firing");
        
        // First tear down the old connection
        try {
            // An unforced teardown, so if the connection has already dropped, the existing state
            // is left alone.
            manager.tearDown(false);

            if (manager.main != null && !manager.main.areWeStopping()) {
                // Now re-establish the connection.
                manager.connect();
            }
        } finally {
            // Cleared even if connect throws, so a later failure can still trigger a reconnect.
            manager.reconnecting = false;
        }
    }
}
