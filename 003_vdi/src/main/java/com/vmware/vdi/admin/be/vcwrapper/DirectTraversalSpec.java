/*
 * Builds vSphere TraversalSpec objects that say which reference property to follow from each
 * inventory type. It assigns them to the traversal fields inherited from InventoryTraversal, one
 * array per source type or pair of types. initSpecs creates the base specs once, and many fields
 * then share the same array instance, so changing the contents of one array changes every field
 * that points to it. The default constructor passes no selection set names, which leaves every
 * spec without a nested select set.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.TraversalSpec;

/**
 * Builds the inventory traversal specifications for the RetrieveProperties
 * methods to allow them to retrieve all VCVI VMs, resource pools, and hosts
 */
public class DirectTraversalSpec extends InventoryTraversal {
   // SelectionSpecs used as building blocks, other TraversalSpecs too
   protected TraversalSpec vmFolderSpec;
   protected TraversalSpec hostFolderSpec;
   protected TraversalSpec computeResourcePoolSpec;
   protected TraversalSpec hostSpec;
   protected TraversalSpec datastoreSpec;
   protected TraversalSpec networkSpec;
   protected TraversalSpec resourcePoolSpec;

   /**
    * One shared zero-length array for the type pairs that follow no further path.
    */
   protected SelectionSpec[] emptySelectionSpecs = new SelectionSpec[0];

   /*************************************************************************** 
    *                    Constructors                                         * 
    ***************************************************************************/
   public DirectTraversalSpec() {
      // We intentionally provide no selection set names
      this.initSpecs(null, null);
   }

   /*************************************************************************** 
    *                    Initialization                                       * 
    ***************************************************************************/
   protected final void initSpecs(String vmFolder, String resourcePool) {
      // Base traversals used by traversal specs
      vmFolderSpec = createTraversalSpec("Datacenter", "vmFolder", false,
         vmFolder);
      hostFolderSpec = createTraversalSpec("Datacenter", "hostFolder", false,
         vmFolder);
      computeResourcePoolSpec = createTraversalSpec("ComputeResource",
         "resourcePool", false, resourcePool);
      hostSpec = createTraversalSpec("ComputeResource", "host", false, null);
      datastoreSpec = createTraversalSpec("ComputeResource", "datastore",
         false, null);
      networkSpec = createTraversalSpec("ComputeResource", "network", false,
         null);
      resourcePoolSpec = createTraversalSpec("ResourcePool", "resourcePool",
         false, resourcePool);
      // Gives this spec the name that select sets built with the resourcePool argument refer to,
      // so nested resource pools lead back into this same spec; with null, no name is set.
      resourcePoolSpec.setName(resourcePool);
      TraversalSpec vAppSpec = createTraversalSpec("VirtualApp", "resourcePool",
         false, resourcePool);

      // Specify the graph (inventory connections) to traverse

      TraversalSpec folderSpec = createTraversalSpec("Folder", "childEntity",
         false, vmFolder);
      // Every folder-related field shares this one-element array, whose spec follows
      // Folder.childEntity.
      folderTraversal = new SelectionSpec[] { folderSpec };
      folderFolderTraversal = folderTraversal;
      folderFolderDatacenter = folderTraversal;
      folderFolderHost = folderTraversal;
      folderFolderVm = folderTraversal;
      folderDatacenter = folderTraversal;
      folderComputeResource = folderTraversal;
      folderResourcePool = folderTraversal;
      folderHost = folderTraversal;
      folderVm = folderTraversal;
      folderDatastore = folderTraversal;

      // Datacenter always traverses vmFolder, necessary for VMs, and hostFolder
      datacenterTraversal = new SelectionSpec[] { vmFolderSpec, hostFolderSpec };
      datacenterFolderTraversal = datacenterTraversal;
      // Datacenter pairs that end at hosts, compute resources, resource pools or datastores follow
      // hostFolder only; the pair that ends at VMs follows vmFolder only.
      datacenterFolderHost = new SelectionSpec[] { hostFolderSpec };
      datacenterFolderVm = new SelectionSpec[] { vmFolderSpec };
      datacenterDatacenter = emptySelectionSpecs;
      datacenterComputeResource = datacenterFolderHost;
      datacenterResourcePool = datacenterFolderHost;
      datacenterHost = datacenterFolderHost;
      datacenterVm = datacenterFolderVm;
      datacenterDatastore = datacenterFolderHost;

      // With ComputeResource, we get resourcePool, host, datastore and network
      computeResourceTraversal = new SelectionSpec[] { computeResourcePoolSpec,
         hostSpec, datastoreSpec, networkSpec };
      computeResourceComputeResource = emptySelectionSpecs;
      computeResourceResourcePool = new SelectionSpec[] { computeResourcePoolSpec };
      computeResourceHost = new SelectionSpec[] { hostSpec };
      computeResourceDatastore = new SelectionSpec[] { datastoreSpec };
      computeResourceNetwork = new SelectionSpec[] { networkSpec };

      // Include resourcePool
      resourcePoolTraversal = new SelectionSpec[] { resourcePoolSpec };
      resourcePoolResourcePool = resourcePoolTraversal;
      // Resource pools reach other types through no further path.
      resourcePoolOther = emptySelectionSpecs;

      // Nothing else
      hostTraversal = emptySelectionSpecs;
      // Hosts and VMs are leaves, so their traversal arrays are empty.
      vmTraversal = emptySelectionSpecs;

   }

   /*************************************************************************** 
    *                    Utilities                                            * 
    ***************************************************************************/

   // skipEmptySelectionSpec is not used; skip is always set to false.
   protected static TraversalSpec createTraversalSpec(String type,
      String path, boolean skipEmptySelectionSpec, String selectSetName) {
      // Skip is always false, so the object at the end of the path is itself selected, not just
      // passed through.
      TraversalSpec ts = new TraversalSpec();
      ts.setType(type);
      ts.setPath(path);
      ts.setSkip(false);
      // With a name, this adds one SelectionSpec that refers to another spec by that name instead
      // of embedding it; with null there is no select set. Example: ("Folder", "childEntity",
      // false, "X") gives a spec whose select set holds one SelectionSpec named X.
      if (selectSetName != null) {
         ts.setSelectSet(new SelectionSpec[] { new SelectionSpec() });
         ts.getSelectSet()[0].setName(selectSetName);
      }
      return ts;
   }

}
