package net.calvero.workspace.windowsinfrastructure.tomcatservice;

import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.WorkItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * The web server's work item on the message framework. Configuration changes arrive as broadcasts
 * and are handed to every registered client, in the order the clients were added; it takes no
 * requests.
 */
public class TomcatWorkItem extends WorkItem {

   private static final Logger log = Logger.getLogger(TomcatWorkItem.class);

   /**
    * Copy-on-write so clients can be added or removed while a broadcast iterates; the loop sees
    * the list as it was when it began.
    */
   private static final List<IReconfigureNotification> clients =
         new CopyOnWriteArrayList<IReconfigureNotification>();

   public static void AddClient(IReconfigureNotification client) {
      // null is ignored, and a client already present (by equals) is not added again, so it is
      // told once per broadcast.
      if (client != null && !clients.contains(client)) {
         clients.add(client);
      }
   }

   public static void RemoveClient(IReconfigureNotification client) {
      clients.remove(client);
   }

   @Override
   public boolean MessageHandler(String message, PropertyBag request, PropertyBag response) {
      response.setError("Unknown request: " + message);
      return false;
   }

   /**
    * A broadcast: every client gets the settings; a client that fails does not keep the others
    * from theirs.
    */
   @Override
   public void BroadcastHandler(String targetService, String message, PropertyBag request) {
      for (IReconfigureNotification client : clients) {
         try {
            client.onReconfigure(targetService, request);
         } catch (RuntimeException e) {
            // Only the exception's text goes to warn; the stack trace is logged only at debug
            // level.
            log.warn("Reconfigure notification failed for " + client + ": " + e);
            if (log.isDebugEnabled()) {
               log.debug("Reconfigure notification failed for " + client, e);
            }
         }
      }
   }
}
