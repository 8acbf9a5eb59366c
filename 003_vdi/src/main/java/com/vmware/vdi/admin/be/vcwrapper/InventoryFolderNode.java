/*
 * Wraps one inventory folder as a tree node and records the reasons it cannot be used; it is
 * compatible only while that list is empty.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InventoryFolderNode
      extends InventoryNode
{
	public enum IncompatibleReason {
		   IN_USE,
		   REPLICA_FOLDER
	}

   /**
    * Starts empty, so a new folder is compatible until reasons are set.
    */
   private List incompatibleReasons = new ArrayList();

   protected InventoryFolderNode(ManagedObjectReference mor, String name, Map properties)
   {
      super(mor, name, properties);
      Utility.validateArgument(MoConstants.isFolderType(mor.getType()),
            "Unexpected folder type: " + mor.getType());
   }

   public boolean isCompatible() {
      
      if (this.incompatibleReasons != null && incompatibleReasons.size() != 0)
         return false;
      else
         return true;

   }

   public void setCompatible(boolean isCompatible ) {}
   
   public List getIncompatibleReasons()
   {
      // Returns the live list, so changes made through it alter isCompatible.
      return this.incompatibleReasons;
   }
   
   public void setIncompatibleReasons(List rs){
      // Stores the given list by reference; passing null makes the folder compatible.
      this.incompatibleReasons = rs;
      
   }
   
}
