/*
 * Pushes a stream of numeric messages to the Flex message broker's "alertSource" destination from
 * a background thread. start() creates the thread only when the static field is empty, so all
 * instances share one feed. stop() clears the running flag the loop tests and drops the reference,
 * so a later start() makes a new thread. The thread waits five seconds, then every three seconds
 * sends a message whose body is a running sum of random ints.
 */
package com.vmware.vdi.admin.ui.dashboard;

import flex.messaging.MessageBroker;
import flex.messaging.messages.AsyncMessage;
import flex.messaging.util.UUIDUtils;

import java.util.Random;

public class AlertSource {
    private static FeedThread feedThread;

    public void start() {
        if (feedThread == null) {
            feedThread = new FeedThread();
            feedThread.start();
        }
    }

    public void stop() {
        feedThread.running = false;
        feedThread = null;
    }

    public static class FeedThread extends Thread {
        public boolean running = true;

        @Override
        public void run() {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ignore) {
            }
            MessageBroker messageBroker = MessageBroker.getMessageBroker(null);
            if (messageBroker != null) {
                // One client ID is reused for the whole feed, while each message gets its own ID.
                String clientId = UUIDUtils.createUUID();
                Random random = new Random();
                int value = 2;
                while (running) {
                    value += random.nextInt();
                    AsyncMessage message = new AsyncMessage();
                    message.setDestination("alertSource"); /* channel destination */
                    message.setClientId(clientId);
                    message.setMessageId(UUIDUtils.createUUID());
                    message.setTimestamp(System.currentTimeMillis());
                    message.setBody(new Double(value)); /* the message */
                    messageBroker.routeMessageToService(message, null);
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException ignore) {
                    }
                }
            }
        }
    }
}
