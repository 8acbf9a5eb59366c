/*
 * Picks a traversal object for walking the inventory from a given node, choosing by the node's own
 * type, then by the type of its parent, and for folder parents by the kind of object wanted below.
 * None of the traversal fields is assigned here, so they must be filled in before getTraversal is
 * called. Any case that lands on an unset field, an unknown child kind or an unsupported node type
 * makes the final null check throw instead of returning null.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;

import org.apache.log4j.Logger;

public class InventoryTraversal
{
   private static Logger logger =
         Logger.getLogger(InventoryTraversal.class);

   /**
    * Named by the node's type, then the parent's type, then the wanted child kind, e.g.
    * folderFolderVm is for a folder under a folder when VMs are wanted.
    */
   protected Object folderTraversal;
   protected Object folderFolderTraversal;
   protected Object folderFolderDatacenter;
   protected Object folderFolderHost;
   protected Object folderFolderVm;
   protected Object folderDatacenter;
   protected Object folderComputeResource;
   protected Object folderResourcePool;
   protected Object folderHost;
   protected Object folderVm;
   protected Object folderDatastore;

   protected Object datacenterTraversal;
   protected Object datacenterFolderTraversal;
   protected Object datacenterFolderHost;
   protected Object datacenterFolderVm;
   protected Object datacenterDatacenter;
   protected Object datacenterComputeResource;
   protected Object datacenterResourcePool;
   protected Object datacenterHost;
   protected Object datacenterVm;
   protected Object datacenterDatastore;

   protected Object computeResourceTraversal;
   protected Object computeResourceComputeResource;
   protected Object computeResourceResourcePool;
   protected Object computeResourceHost;
   protected Object computeResourceDatastore;
   protected Object computeResourceNetwork;

   protected Object resourcePoolTraversal;
   protected Object resourcePoolResourcePool;
   protected Object resourcePoolOther;

   protected Object hostTraversal;

   protected Object vmTraversal;
   
   
   /**
    * Example: a folder node whose parent is a folder with nodeType a VM type returns
    * folderFolderVm; the same node with a null parentType returns folderTraversal whatever
    * nodeType is.
    */
   public Object getTraversal(ManagedObjectReference node,
         String parentType, String nodeType)
   {
      Utility.validateNotNull(node, "node == null");

      String type = node.getType();

      Object traversal = null;

      if (MoConstants.isFolderType(type))
      {
         if (parentType == null)
            traversal = folderTraversal;
         else if (MoConstants.isFolderType(parentType))
         {
            // A null nodeType picks the general folder-to-folder traversal; an unrecognised one is
            // only logged, leaving traversal null so the final check throws.
            if (nodeType == null)
               traversal = folderFolderTraversal;
            else if (MoConstants.isDatacenterType(nodeType))
               traversal = folderFolderDatacenter;
            else if (MoConstants.isHostType(nodeType))
               traversal = folderFolderHost;
            else if (MoConstants.isVmType(nodeType))
               traversal = folderFolderVm;
            else
               logger.debug("Unknown folder type: " + nodeType);
         }
         else if (MoConstants.isDatacenterType(parentType))
            traversal = folderDatacenter;
         else if (MoConstants.isComputeResourceKind(parentType))
            traversal = folderComputeResource;
         else if (MoConstants.isResourcePoolType(parentType))
            traversal = folderResourcePool;
         else if (MoConstants.isHostType(parentType))
            traversal = folderHost;
         else if (MoConstants.isDatastoreType(parentType))
            traversal = folderDatastore;
         else if (MoConstants.isVmType(parentType))
            traversal = folderVm;
         else
         {
            // An unrecognised parent type falls back to the general folder-to-folder traversal
            // instead of failing.
            traversal = folderFolderTraversal;
         }
      }
      else if (MoConstants.isDatacenterType(type))
      {
         if (parentType == null)
            traversal = datacenterTraversal;
         else if (MoConstants.isFolderType(parentType))
         {
            if (nodeType == null)
               traversal = datacenterFolderTraversal;
            else if (MoConstants.isDatacenterType(nodeType))
               traversal = datacenterDatacenter;
            else if (MoConstants.isHostType(nodeType))
               traversal = datacenterFolderHost;
            else if (MoConstants.isVmType(nodeType))
               traversal = datacenterFolderVm;
            else
               logger.debug("Unknown folder type: " + nodeType);
         }
         else if (MoConstants.isDatacenterType(parentType))
            traversal = datacenterDatacenter;
         else if (MoConstants.isComputeResourceKind(parentType))
            traversal = datacenterComputeResource;
         else if (MoConstants.isResourcePoolType(parentType))
            traversal = datacenterResourcePool;
         else if (MoConstants.isHostType(parentType))
            traversal = datacenterHost;
         else if (MoConstants.isDatastoreType(parentType))
            traversal = datacenterDatastore;
         else if (MoConstants.isVmType(parentType))
            traversal = datacenterVm;
         else
         {
            // An unrecognised parent type falls back to datacenterDatacenter.
            traversal = datacenterDatacenter;
         }
      }
      else if (MoConstants.isComputeResourceKind(type))
      {
         // There is no folder or datacenter branch here, so those parent types fall through to
         // computeResourceComputeResource.
         if (parentType == null)
            traversal = computeResourceTraversal;
         else if (MoConstants.isComputeResourceKind(parentType))
            traversal = computeResourceComputeResource;
         else if (MoConstants.isResourcePoolType(parentType))
            traversal = computeResourceResourcePool;
         else if (MoConstants.isHostType(parentType))
            traversal = computeResourceHost;
         else if (MoConstants.isDatastoreType(parentType))
            traversal = computeResourceDatastore;
         else if (MoConstants.isNetworkKind(parentType))
            traversal = computeResourceNetwork;
         else
         {
            traversal = computeResourceComputeResource;
         }
      }
      else if (MoConstants.isResourcePoolType(type))
      {
         // Only a null parent or a resource-pool parent are told apart; every other parent type
         // uses resourcePoolOther.
         if (parentType == null)
            traversal = resourcePoolTraversal;
         else if (MoConstants.isResourcePoolType(parentType))
            traversal = resourcePoolResourcePool;
         else
         {
            traversal = resourcePoolOther;
         }
      }
      else if (MoConstants.isHostType(type))
      {
         // Hosts and VMs each use one traversal whatever the parent or nodeType.
         traversal = hostTraversal;
      }
      else if (MoConstants.isVmType(type))
      {
         traversal = vmTraversal;
      }
      else
      {
         // Leaves traversal null, so the check below throws for this type.
         logger.debug("Not supported type: " + type);
      }

      // Throws instead of returning null, naming the node and parent types, e.g. "Unknown
      // traversal:Folder.null" if folderTraversal was never set.
      Utility.validateNotNull(traversal,
            "Unknown traversal:" + type + "." + parentType);

      return traversal;
   }
}
