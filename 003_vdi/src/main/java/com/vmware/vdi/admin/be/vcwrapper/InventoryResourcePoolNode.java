/*
 * Wraps a resource pool as a tree node, adding only a check that the reference really is a
 * resource pool type.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;

import java.util.Map;

public class InventoryResourcePoolNode extends InventoryNode
{
   protected InventoryResourcePoolNode(ManagedObjectReference mor, String name, Map properties)
   {
      super(mor, name, properties);
      Utility.validateArgument(MoConstants.isResourcePoolType(mor.getType()),
            "Unexpected resource pool type" + mor.getType());
   }
}
