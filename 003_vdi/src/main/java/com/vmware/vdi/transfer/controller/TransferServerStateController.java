package com.vmware.vdi.transfer.controller;

import com.vmware.vdi.adamwrapper.objects.TransferServer;
import com.vmware.vdi.adamwrapper.objects.TransferServer.TransferServerState;

/**
 * The state changes a transfer server may go through for maintenance mode. Each method gives the
 * new state, or null when the server's current state allows no such change.
 */
public class TransferServerStateController {

   private static final TransferServerStateController instance = new TransferServerStateController();

   public static TransferServerStateController getInstance() {
      return instance;
   }

   /**
    * Maintenance with transfers or publishes still running is MAINTENANCE_PENDING, without them
    * MAINTENANCE. A server already in maintenance may only move on from pending to done.
    */
   public TransferServerState enterMaintenanceMode(TransferServer ts, boolean tasksPending) {
      TransferServerState current = ts.getState();
      // An unknown or undefined state allows no maintenance change, so null tells the caller to
      // refuse the request.
      if (current == null || current == TransferServerState.UNDEFINED) {
         return null;
      }
      // A server fully in maintenance cannot fall back to pending; without running tasks it simply
      // stays MAINTENANCE.
      if (current == TransferServerState.MAINTENANCE) {
         return tasksPending ? null : TransferServerState.MAINTENANCE;
      }
      // Any other state, MAINTENANCE_PENDING included, lands here, so a pending server reaches
      // MAINTENANCE once called with no tasks left.
      return tasksPending ? TransferServerState.MAINTENANCE_PENDING : TransferServerState.MAINTENANCE;
   }

   /**
    * A server leaves maintenance to PENDING: it is READY again only once its next health check
    * passes.
    */
   public TransferServerState exitMaintenanceMode(TransferServer ts) {
      TransferServerState current = ts.getState();
      if (current == TransferServerState.MAINTENANCE
         || current == TransferServerState.MAINTENANCE_PENDING) {
         return TransferServerState.PENDING;
      }
      // A server outside maintenance, or with a null state, has nothing to leave.
      return null;
   }
}
