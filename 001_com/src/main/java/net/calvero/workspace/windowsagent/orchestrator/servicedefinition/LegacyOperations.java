package net.calvero.workspace.windowsagent.orchestrator.servicedefinition;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * The message handler of a service for the operations that are not annotated operations.
 */
public interface LegacyOperations {

	/**
	 * Takes the operation name as received; the handler fills the response bag in place.
	 */
	boolean MessageHandler(String operation, PropertyBag request, PropertyBag response);
}
