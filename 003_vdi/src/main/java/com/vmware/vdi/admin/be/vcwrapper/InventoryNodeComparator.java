package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;

/**
 * Compares two InventoryNode Objects based on their order. If
 * the order is the same the name is compared, then the path.
 */
public final class InventoryNodeComparator implements Comparator {

   /**
    * Private constructor.
    */
   private InventoryNodeComparator() {}

   /**
    * Compares the source and target nodes, and returns their difference.
    * @see Comparator
    * @param fromNode Original inventory node
    * @param toNode Destination inventory node
    */
   public final int 
      compare(Object fromNode, Object toNode) {
      InventoryNode source = (InventoryNode) fromNode;
      InventoryNode dest = (InventoryNode) toNode;
      // Lower order sorts first. Names are compared next and then paths, using Utility.compare
      // with the flag true. Both arguments must be InventoryNode, or the casts throw
      // ClassCastException.
      int sourceIndex = InventoryNode.getTypeOrder(source);
      int destIndex = InventoryNode.getTypeOrder(dest);
      if (sourceIndex > destIndex) {
         return 1;
      } else if (sourceIndex < destIndex) {
         return -1;
      } else if (Utility.compare(source.getName(), dest.getName(), true) != 0) {
         return Utility.compare(source.getName(), dest.getName(), true);
      } else {
         return Utility.compare(source.getPath(), dest.getPath(), true);
      }
   }
}
