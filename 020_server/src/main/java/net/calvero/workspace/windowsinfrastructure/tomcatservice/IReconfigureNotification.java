package net.calvero.workspace.windowsinfrastructure.tomcatservice;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * A part of the web server told of configuration changes. The settings carry the changed
 * configuration's "Category" (such as "Properties" or "Events Database") and its "Target" entry.
 */
public interface IReconfigureNotification {

   /**
    * user receives the broadcast's target service; a RuntimeException thrown here is logged, and
    * the other clients are still told.
    */
   public void onReconfigure(String user, PropertyBag settings);
}
