package com.vmware.vdi.transfertracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The transfers running now on the transfer servers, by transfer id. A transfer is added when a
 * transfer server starts it and removed when it ends or is cancelled.
 */
public class ActiveTransferTracker {

   private static final ActiveTransferTracker instance = new ActiveTransferTracker();

   /**
    * Keeps start order, so the list comes back oldest first. Every access is synchronized on the
    * tracker.
    */
   private final Map<String, TransferInformation> transfers =
      new LinkedHashMap<String, TransferInformation>();

   public static ActiveTransferTracker getInstance() {
      return instance;
   }

   public synchronized void addTransfer(TransferInformation ti) {
      // Adding an id again replaces the entry but keeps its original place.
      transfers.put(ti.transferID, ti);
   }

   public synchronized void removeTransfer(String transferID) {
      // An unknown id is ignored.
      transfers.remove(transferID);
   }

   /** A copy: callers may change it. */
   public synchronized List getAllActiveTransfers() {
      return new ArrayList<TransferInformation>(transfers.values());
   }
}
