package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;

import java.util.Map;

/**
 * Represents a InventoryNode object of type Datacenter
 */
public class InventoryDatacenterNode extends InventoryNode {

	/**
	 * Constructs a DatacenterNode
	 * 
	 * @param ref
	 *            Managed Object Reference
	 * @param name
	 * @param prop
	 *            Managed object properties
	 */
	protected InventoryDatacenterNode(ManagedObjectReference ref, String name,
			Map prop) {
		super(ref, name, prop);
		// A reference whose type is not a datacenter is rejected after the superclass has been
		// built.
		Utility.validateArgument(
				MoConstants.isDatacenterType(ref.getType()),
				"Unexpected datacenter type: " + ref.getType());
	}

}
