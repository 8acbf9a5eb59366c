package net.calvero.workspace.windowsinfrastructure.tomcatservice;

import com.vmware.vdi.mfwj.PropertyBag;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * The web server's work item on the message framework. Configuration changes arrive as broadcasts
 * and are handed to every registered client, in the order the clients were added.
 */
public class TomcatWorkItem {

   private static final Logger log = Logger.getLogger(TomcatWorkItem.class);

   private static final List<IReconfigureNotification> clients =
         new CopyOnWriteArrayList<IReconfigureNotification>();

   public static void AddClient(IReconfigureNotification client) {
      if (client != null && !clients.contains(client)) {
         clients.add(client);
      }
   }

   public static void RemoveClient(IReconfigureNotification client) {
      clients.remove(client);
   }

   /**
    * A broadcast: every client gets the settings; a client that fails does not keep the others
    * from theirs.
    */
   public void BroadcastHandler(String user, String message, PropertyBag request) {
      for (IReconfigureNotification client : clients) {
         try {
            client.onReconfigure(user, request);
         } catch (RuntimeException e) {
            log.warn("Reconfigure notification failed for " + client + ": " + e);
            if (log.isDebugEnabled()) {
               log.debug("Reconfigure notification failed for " + client, e);
            }
         }
      }
   }
}
