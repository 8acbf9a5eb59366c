/*
 * Builds the selection-spec tables that let a property collector walk the inventory downward from
 * a folder, datacenter, compute resource or resource pool, with one table per pair of start type
 * and target type. Each folder-based table wraps createTraversalSpec, which makes a
 * Folder.childEntity traversal that refers to itself by name. That self-reference re-enters every
 * nested folder, while the extra specs passed in step into other object kinds. The tables are
 * inherited fields, all filled in the constructor.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.vcsupport25.VCUtils;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.TraversalSpec;

/**
 * A RecursiveTraversalSpec.java class that has the property
 * traversal specification built into this class.
 * This class recursively visits the VC hierarchy.
 */
public class RecursiveTraversalSpec extends DirectTraversalSpec {
    public RecursiveTraversalSpec() {
        initSpecs("traverseFolder", "traversePool");

        // TraversalSpecs
        TraversalSpec folderTS = createTraversalSpec(
           new SelectionSpec[] {hostFolderSpec, vmFolderSpec,
                                computeResourcePoolSpec,
                                resourcePoolSpec, hostSpec, datastoreSpec, networkSpec});
        
        // Same folder recursion as folderTS, but with only hostFolderSpec and vmFolderSpec added.
        TraversalSpec folderTSForFolder = createTraversalSpec(
           new SelectionSpec[] {hostFolderSpec, vmFolderSpec});
        
        // emptyTS and emptyTSForFolder only recurse through child folders and add no other step.
        TraversalSpec emptyTS = createTraversalSpec(
           new SelectionSpec[0]);
        
        TraversalSpec hostTSForFolder = createTraversalSpec(
            new SelectionSpec[] {hostFolderSpec});

        TraversalSpec vmTSForFolder = createTraversalSpec(
            new SelectionSpec[] {vmFolderSpec});
        
        TraversalSpec emptyTSForFolder = createTraversalSpec(
           new SelectionSpec[0]);
        
        TraversalSpec hostTSForFolderFolder = createTraversalSpec(
            new SelectionSpec[] {hostFolderSpec});
        
        TraversalSpec computeTSForFolder = createTraversalSpec(
           new SelectionSpec[] {hostFolderSpec, computeResourcePoolSpec,
                                resourcePoolSpec});

        TraversalSpec hostTSForFolder1 = createTraversalSpec(
           new SelectionSpec[] {hostFolderSpec, hostSpec, hostSpec});

        TraversalSpec vmTSForFolder1 = createTraversalSpec(
            new SelectionSpec[] {vmFolderSpec});
        
        TraversalSpec datastoreTSForFolder1 = createTraversalSpec(
            new SelectionSpec[] {hostFolderSpec, datastoreSpec});

        // SelectionSpec sets
        folderTraversal = new SelectionSpec[] {folderTS};
        folderFolderTraversal   = new SelectionSpec[] {folderTSForFolder};
        folderFolderDatacenter = new SelectionSpec[] {emptyTS};
        folderFolderHost = new SelectionSpec[] {hostTSForFolder};
        folderFolderVm = new SelectionSpec[] {vmTSForFolder};

        folderDatacenter = new SelectionSpec[] {emptyTSForFolder};
        folderComputeResource = new SelectionSpec[] {hostTSForFolderFolder};
        folderResourcePool = new SelectionSpec[] {computeTSForFolder};
        folderHost = new SelectionSpec[] {hostTSForFolder1};
        
        folderVm = new SelectionSpec[] {vmTSForFolder1};
        folderDatastore = new SelectionSpec[] {datastoreTSForFolder1};

        // Unlike the folder tables, datacenter tables put hostFolderSpec and vmFolderSpec at top
        // level next to the recursive folder spec, since the Folder.childEntity spec only applies
        // once the walk reaches a Folder.
        datacenterTraversal = new SelectionSpec[] {
           hostFolderSpec, vmFolderSpec, folderTS };

        datacenterFolderTraversal = new SelectionSpec[] {
           hostFolderSpec, vmFolderSpec, folderTSForFolder };

        datacenterFolderHost = new SelectionSpec[] {
           hostFolderSpec, hostTSForFolder };

        datacenterFolderVm = new SelectionSpec[] {
           vmFolderSpec, vmTSForFolder };

        datacenterDatacenter = emptySelectionSpecs;
        datacenterComputeResource = new SelectionSpec[] {
           hostFolderSpec, hostTSForFolderFolder };

        datacenterResourcePool = new SelectionSpec[] {
           hostFolderSpec, computeTSForFolder };

        datacenterHost = new SelectionSpec[] {
           hostFolderSpec, hostTSForFolder1 };

        datacenterVm = new SelectionSpec[] {
           vmFolderSpec, vmTSForFolder1 };
        
        datacenterDatastore = new SelectionSpec[] {
           hostFolderSpec, datastoreTSForFolder1 };

        // Compute-resource tables use the child specs directly, with no folder recursion.
        computeResourceTraversal = new SelectionSpec[] {
           computeResourcePoolSpec, resourcePoolSpec, hostSpec, datastoreSpec, networkSpec };

        computeResourceComputeResource = emptySelectionSpecs;
        computeResourceResourcePool = new SelectionSpec[] {
           computeResourcePoolSpec, resourcePoolSpec };
    
        computeResourceHost = new SelectionSpec[] { hostSpec };
        computeResourceDatastore = new SelectionSpec[] { datastoreSpec };
        computeResourceNetwork = new SelectionSpec[] { networkSpec };

        resourcePoolTraversal = new SelectionSpec[] { resourcePoolSpec };
        // Both fields point to the same array instance, so changing an element through one changes
        // the other.
        resourcePoolResourcePool = resourcePoolTraversal;
        resourcePoolOther = emptySelectionSpecs;

        // not applicable to host or vm.
        hostTraversal = emptySelectionSpecs;
        vmTraversal = emptySelectionSpecs;

    }

    /**
     * Create a recursive go down-the-hierarchy property tree traversal spec.
     */
    private static TraversalSpec createTraversalSpec(SelectionSpec[] ss) {
        // Nodes to be traversed.
        SelectionSpec[] nodes = new SelectionSpec[1 + ss.length];
        // Element 0 refers by name to the spec built below, which is also named traverseFolder, so
        // the collector re-applies this spec to each child folder; the passed specs follow. E.g.
        // passing three specs gives a four-entry select set.
        nodes[0] = VCUtils.newSelectionSpec("traverseFolder");
        for (int i = 0; i < ss.length; ++i) {
            nodes[i + 1] = ss[i];
        }

        // Recursive PropertySpec.
        TraversalSpec tspec
                = createTraversalSpec("Folder", "childEntity", false, "traverseFolder");
        // Every spec this method returns carries the same name, traverseFolder, and the
        // self-reference at index 0 relies on it.
        tspec.setName("traverseFolder");
        
        // Select the nodes to be recursively traversed.
        tspec.setSelectSet(nodes);
        
        return tspec;
    }
}
