package net.calvero.workspace.windowsinfrastructure.tomcatservice;

import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.WorkItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Work item of the Tomcat service on the message framework. Every message it is given is a
 * configuration change announcement, passed on to the registered clients with the message name
 * and the request bag.
 */
public class TomcatWorkItem extends WorkItem {

   private static final Logger log = Logger.getLogger(TomcatWorkItem.class);

   private static final List<IReconfigureNotification> clients =
         new CopyOnWriteArrayList<IReconfigureNotification>();

   /**
    * Registers a client; a client already registered is not added twice.
    */
   public static void AddClient(IReconfigureNotification client) {
      if (client != null && !clients.contains(client)) {
         clients.add(client);
      }
   }

   public static void RemoveClient(IReconfigureNotification client) {
      clients.remove(client);
   }

   /**
    * One failing client does not keep the others from being told.
    */
   @Override
   public boolean MessageHandler(String message, PropertyBag request, PropertyBag response) {
      for (IReconfigureNotification client : clients) {
         try {
            client.onReconfigure(message, request);
         } catch (RuntimeException e) {
            log.error("Reconfigure notification failed for " + client + ": " + e.getMessage());
         }
      }
      return true;
   }
}
