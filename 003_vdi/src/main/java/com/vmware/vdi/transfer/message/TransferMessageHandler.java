package com.vmware.vdi.transfer.message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

/**
 * Sends messages to the transfer servers and waits for their replies. A transfer server is
 * reached through the endpoint it registered under its id; a server that registered none, or
 * does not answer in time, gives no reply (null).
 */
public class TransferMessageHandler {

   private static final Logger logger = Logger.getLogger(TransferMessageHandler.class);
   private static final TransferMessageHandler instance = new TransferMessageHandler();

   /** The receiving side of one transfer server. */
   public interface Endpoint {
      TransferMessage handle(TransferMessage message) throws Exception;
   }

   private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
   /**
    * Daemon threads, so a stuck handler does not keep the JVM alive. The cached pool adds a thread
    * per concurrent send.
    */
   private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "TransferMessageHandler");
      t.setDaemon(true);
      return t;
   });

   public static TransferMessageHandler getInstance() {
      return instance;
   }

   public void register(String tsId, Endpoint endpoint) {
      // Ids are lower-cased here and on lookup, so "TS1" and "ts1" reach the same endpoint.
      // Registering again replaces the earlier endpoint.
      endpoints.put(tsId.toLowerCase(), endpoint);
   }

   public void unregister(String tsId) {
      endpoints.remove(tsId.toLowerCase());
   }

   /**
    * Sends the message to the transfer server and, unless async, waits up to timeoutMs for its
    * reply. Null when the server is unknown, fails, or does not answer in time (or async).
    */
   public TransferMessage sendMessage(final TransferMessage message, long timeoutMs, String tsId,
      boolean async) {
      final Endpoint endpoint = tsId == null ? null : endpoints.get(tsId.toLowerCase());
      if (endpoint == null) {
         logger.debug("No endpoint for transfer server " + tsId);
         return null;
      }
      // Handled on the pool rather than the caller's thread, so the caller can bound its wait.
      Future<TransferMessage> reply = executor.submit(() -> endpoint.handle(message));
      if (async) {
         // The message is still delivered, but its reply and any failure are dropped.
         return null;
      }
      try {
         return reply.get(timeoutMs, TimeUnit.MILLISECONDS);
      } catch (TimeoutException e) {
         // Interrupts the handler if it is still running; a late reply is lost.
         reply.cancel(true);
         logger.debug("Transfer server " + tsId + " did not answer within " + timeoutMs + " ms");
      } catch (InterruptedException e) {
         // Restores the interrupt flag so the caller can still see it.
         Thread.currentThread().interrupt();
      } catch (Exception e) {
         // Covers the ExecutionException wrapping whatever the endpoint threw.
         logger.error("Transfer server " + tsId + " failed on " + message.getClass().getSimpleName(), e);
      }
      return null;
   }
}
