package net.calvero.workspace.windowsinfrastructure.tomcatservice;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * Told by the Tomcat service's work item (TomcatWorkItem) when a configuration change is
 * announced; the settings bag names the changed entry ("Category", "Target").
 */
public interface IReconfigureNotification {

   void onReconfigure(String name, PropertyBag settings);
}
