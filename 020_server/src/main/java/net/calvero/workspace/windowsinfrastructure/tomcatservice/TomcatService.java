package net.calvero.workspace.windowsinfrastructure.tomcatservice;

import com.vmware.vdi.mfwj.IService;
import com.vmware.vdi.mfwj.WorkItem;

/**
 * The web server's service on the message framework, started as "TomcatService"
 * (MessageHandler.startServiceByRef); its work items pass configuration broadcasts to the
 * registered {@link IReconfigureNotification} clients.
 */
public class TomcatService implements IService {

   public static final String SERVICE_NAME = "TomcatService";

   @Override
   public boolean Init(String serviceName) {
      // Nothing to set up, so the service always starts; Pause, Continue and Exit are likewise
      // no-ops.
      return true;
   }

   @Override
   public void Pause() {
   }

   @Override
   public void Continue() {
   }

   @Override
   public boolean Exit() {
      return true;
   }

   @Override
   public WorkItem CreateWorkItem() {
      // A new work item on each call; all of them share TomcatWorkItem's static client list.
      return new TomcatWorkItem();
   }
}
