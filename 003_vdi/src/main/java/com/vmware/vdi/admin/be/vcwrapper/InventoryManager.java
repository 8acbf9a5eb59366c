/*
 * Builds read-only views of the virtualization manager's inventory through one Connection4. The
 * getTreeFor* methods pick a target type and property groups from RecursiveTypeInfo and pass them
 * to getTree. getTree makes one RetrieveProperties call, turns each returned object into a typed
 * InventoryNode, links the nodes into a tree and then sets their paths. The property methods build
 * ObjectSpecs and PropertySpecs the same way, but return raw maps of property path to value
 * instead of nodes. Snapshot trees are built from data the caller already holds, plus one property
 * read per snapshot. The connection is the only instance state.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.CustomizationSpecInfo;
import com.vmware.vim25.CustomizationSpecItem;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.TraversalSpec;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;

/**
 * Reads the virtualization manager's inventory over one connection: trees of folders,
 * datacenters, compute resources, resource pools, hosts, VMs, datastores and networks below a
 * start object (one RetrieveProperties call with the traversal and property groups that
 * RecursiveTraversalSpec and RecursiveTypeInfo give for the start and target types), object
 * properties, snapshot trees and customization specifications.
 * <p>
 * Node paths are inventory paths relative to the start object (which has the empty path): the
 * parent's path, "/", the name, so from the root folder a VM reads "/dc/vm/folder/name"; callers
 * starting lower prefix the start's own path. Datastores and networks hang under the compute
 * resources that list them.
 */
public class InventoryManager {

   private static final Logger logger = Logger.getLogger(InventoryManager.class);

   /**
    * Every server call of this class goes through this one connection; besides the logger the
    * class holds no other state.
    */
   private final Connection4 connection;

   /**
    * Every method reaches the server through this connection, so it must be present from
    * construction on.
    */
   public InventoryManager(Connection4 connection) {
      Utility.validateNotNull(connection, "connection == null");
      this.connection = connection;
   }

   /*************************************************************************
    * Trees
    *************************************************************************/

   public InventoryNode getTreeForDataCenter(ManagedObjectReference start, DesktopPool.Type type) {
      // A fresh RecursiveTypeInfo per call supplies the property groups for this pool type.
      // getTree uses the first group for a folder start and the second for any other start.
      RecursiveTypeInfo info = new RecursiveTypeInfo(type);
      return getTree(start, "Folder", "Datacenter", info.folderDatacenterProps, info.datacenterOnlyProps);
   }

   public InventoryNode getTreeForComputeResource(ManagedObjectReference start, DesktopPool.Type type) {
      RecursiveTypeInfo info = new RecursiveTypeInfo(type);
      return getTree(start, "ComputeResource", null, info.folderComputeProps, info.datacenterComputeProps);
   }

   public InventoryNode getTreeForResourcePool(ManagedObjectReference start, DesktopPool.Type type) {
      RecursiveTypeInfo info = new RecursiveTypeInfo(type);
      // A compute-resource start gets a single group, so getTree uses that group whatever the
      // start type. Other starts get the folder/datacenter pair.
      if (start != null && MoConstants.isComputeResourceKind(start.getType())) {
         return getTree(start, "ResourcePool", null, info.computeResourcePoolProps);
      }
      return getTree(start, "ResourcePool", null, info.folderResourcePoolProps, info.datacenterResourcePoolProps);
   }

   public InventoryNode getTreeForHosts(ManagedObjectReference start, DesktopPool.Type type) {
      RecursiveTypeInfo info = new RecursiveTypeInfo(type);
      if (start != null && MoConstants.isComputeResourceKind(start.getType())) {
         return getTree(start, "HostSystem", null, info.computeResourceHostProps);
      }
      return getTree(start, "HostSystem", null, info.folderComputeHostProps, info.datacenterHostProps);
   }

   public InventoryNode getTreeForVM(ManagedObjectReference start, DesktopPool.Type type) {
      RecursiveTypeInfo info = new RecursiveTypeInfo(type);
      return getTree(start, "VirtualMachine", null, info.folderVmPairProps, info.datacenterVmProps);
   }

   /** The VM folders only (no VMs). */
   public InventoryNode getTreeForVMFolder(ManagedObjectReference start, DesktopPool.Type type) {
      RecursiveTypeInfo info = new RecursiveTypeInfo(type);
      return getTree(start, "Folder", "VirtualMachine", info.folderVmProps, info.datacenterFolderVmProps);
   }

   /** The VM tree with only the templates kept. */
   public InventoryNode getTreeForTemplate(ManagedObjectReference start, DesktopPool.Type type) {
      // Templates are filtered only after retrieval, so the full VM tree is read from the server
      // first.
      InventoryNode root = getTreeForVM(start, type);
      removeNonTemplates(root);
      return root;
   }

   public InventoryNode getTreeForDatastore(ManagedObjectReference start, DesktopPool.Type type) {
      RecursiveTypeInfo info = new RecursiveTypeInfo(type);
      if (start != null && MoConstants.isComputeResourceKind(start.getType())) {
         return getTree(start, "Datastore", null, info.computeResourceDatastoreProps);
      }
      return getTree(start, "Datastore", null, info.folderDatastoreProps, info.datacenterDatastoreProps);
   }

   public InventoryNode getTreeForNetwork(ManagedObjectReference start, DesktopPool.Type type) {
      RecursiveTypeInfo info = new RecursiveTypeInfo(type);
      // Only one group is passed, so networks always use the compute-resource group. They end up
      // under the compute resources whose network list names them.
      return getTree(start, "Network", null, info.computeResourceNetworkProps);
   }

   /**
    * One tree: the traversal for (start type, target type, node type) and the property groups
    * for a folder start (first) or any other start (second, when given).
    */
   private InventoryNode getTree(ManagedObjectReference start, String targetType, String nodeType,
         String[][] folderStartProps, String[][]... otherStartProps) {
      // A null start means the whole inventory, read from the root folder.
      if (start == null) {
         start = connection.getRootFolder();
      }
      // Example: a Datacenter start with both groups given picks otherStartProps[0]. A Folder
      // start, or a call that passed only one group, picks folderStartProps.
      String[][] props = MoConstants.isFolderType(start.getType()) || otherStartProps.length == 0
            ? folderStartProps : otherStartProps[0];
      SelectionSpec[] traversal = (SelectionSpec[]) new RecursiveTraversalSpec().getTraversal(start, targetType, nodeType);

      ObjectSpec os = new ObjectSpec();
      os.setObj(start);
      os.setSkip(Boolean.FALSE);
      os.setSelectSet(traversal);

      List<PropertySpec> propSpecs = new ArrayList<PropertySpec>();
      // Each group is a type name followed by its property paths. For example, {type, p1, p2}
      // becomes a PropertySpec for that type with paths p1 and p2.
      for (String[] group : props) {
         propSpecs.add(propertySpec(group[0], copyPaths(group, 1)));
      }
      // The start object's own name and parent, whatever its type.
      propSpecs.add(propertySpec(start.getType(), new String[] { "name", "parent" }));

      PropertyFilterSpec pfs = new PropertyFilterSpec();
      pfs.setObjectSet(new ObjectSpec[] { os });
      pfs.setPropSet(propSpecs.toArray(new PropertySpec[propSpecs.size()]));

      ObjectContent[] contents = connection.retrieveProperties(connection.getPropertyCollector(),
            new PropertyFilterSpec[] { pfs });

      // Insertion order follows the server's result order. That order decides which compute
      // resource claims a shared datastore or network below.
      Map<ManagedObjectReference, InventoryNode> nodes = new LinkedHashMap<ManagedObjectReference, InventoryNode>();
      if (contents != null) {
         for (ObjectContent oc : contents) {
            // Objects with no name or an unsupported type give null and are dropped here. Their
            // children later find no parent and fall back under the root.
            InventoryNode node = createNode(oc.getObj(), toMap(oc.getPropSet()));
            if (node != null) {
               nodes.put(oc.getObj(), node);
            }
         }
      }

      // When the start is not among the results, or was dropped for lacking a name, a folder node
      // is built for it. It is named by a separate property read, or by the MOR value if that read
      // gives null.
      InventoryNode root = nodes.get(start);
      if (root == null) {
         root = new InventoryFolderNode(start, nameOf(start), new HashMap());
         nodes.put(start, root);
      }

      // Link: datastores and networks under the compute resources listing them, the rest under
      // their parent.
      for (InventoryNode node : nodes.values()) {
         // The root is skipped so it never becomes its own child.
         if (node == root) {
            continue;
         }
         String type = node.getMor().getType();
         // A datastore or network goes under the first compute resource, in map order, whose
         // datastore or network property lists it. One listed by several compute resources appears
         // under only that first one.
         if (MoConstants.isDatastoreType(type) || MoConstants.isNetworkKind(type)) {
            String listName = MoConstants.isDatastoreType(type) ? "datastore" : "network";
            boolean linked = false;
            for (InventoryNode owner : nodes.values()) {
               if (MoConstants.isComputeResourceKind(owner.getMor().getType())
                     && contains(owner.getProperty(listName), node.getMor())) {
                  owner.addChildNode(node);
                  linked = true;
                  break;
               }
            }
            // An object listed by no retrieved compute resource lands directly under the root.
            if (!linked) {
               root.addChildNode(node);
            }
         } else {
            // The parent property holds a MOR. When that parent was not retrieved, for example
            // because it lies above the start, the node attaches to the root.
            InventoryNode parent = nodes.get(node.getProperty("parent"));
            (parent != null ? parent : root).addChildNode(node);
         }
      }

      // Paths are set only after all links exist, because each child's path is built from its
      // parent's: the root is "", then "/dc", then "/dc/vm".
      root.setPath("");
      setChildPaths(root);
      return root;
   }

   /**
    * Example: group {"VirtualMachine","name","config"} with from 1 yields {"name","config"}.
    */
   private static String[] copyPaths(String[] group, int from) {
      String[] paths = new String[group.length - from];
      System.arraycopy(group, from, paths, 0, paths.length);
      return paths;
   }

   private static PropertySpec propertySpec(String type, String[] paths) {
      PropertySpec ps = new PropertySpec();
      ps.setType(type);
      // With all set to false, only the listed paths are returned.
      ps.setAll(Boolean.FALSE);
      ps.setPathSet(paths);
      return ps;
   }

   /**
    * Keys are property paths exactly as requested, for example "summary.name", not nested maps.
    * Null entries in the property set are skipped.
    */
   private static Map toMap(DynamicProperty[] props) {
      Map map = new HashMap();
      if (props != null) {
         for (DynamicProperty dp : props) {
            if (dp != null) {
               map.put(dp.getName(), dp.getVal());
            }
         }
      }
      return map;
   }

   /**
    * Anything other than a MOR array counts as not containing the reference. This includes null,
    * when the list property was not retrieved.
    */
   private static boolean contains(Object list, ManagedObjectReference ref) {
      if (list instanceof ManagedObjectReference[]) {
         for (ManagedObjectReference m : (ManagedObjectReference[]) list) {
            if (ref.equals(m)) {
               return true;
            }
         }
      }
      return false;
   }

   /** A node of the class for the object's type; datastores and networks are named by summary.name. */
   private static InventoryNode createNode(ManagedObjectReference mor, Map props) {
      // The name falls back to summary.name because some callers request only that path, as
      // getDatastoreNodes does.
      String type = mor.getType();
      String name = (String) props.get("name");
      if (name == null) {
         name = (String) props.get("summary.name");
      }
      if (name == null) {
         logger.debug("No name for " + type + " " + mor.get_value());
         return null;
      }
      // The type tests run in this order, so a type that matches several tests gets the first
      // matching node class.
      if (MoConstants.isFolderType(type)) {
         return new InventoryFolderNode(mor, name, props);
      } else if (MoConstants.isDatacenterType(type)) {
         return new InventoryDatacenterNode(mor, name, props);
      } else if (MoConstants.isComputeResourceKind(type)) {
         return new InventoryClusterNode(mor, name, props);
      } else if (MoConstants.isResourcePoolType(type)) {
         return new InventoryResourcePoolNode(mor, name, props);
      } else if (MoConstants.isHostType(type)) {
         return new InventoryHostNode(mor, name, props);
      } else if (MoConstants.isVmType(type)) {
         return new InventoryVMNode(mor, name, props);
      } else if (MoConstants.isDatastoreType(type)) {
         return new InventoryDatastoreNode(mor, name, props);
      } else if (MoConstants.isNetworkKind(type)) {
         return new InventoryNetworkNode(mor, name, props);
      }
      logger.debug("Not supported type: " + type);
      return null;
   }

   /**
    * Recursion depth equals tree depth. Each child's path is the parent's path, "/", and the
    * child's name.
    */
   private static void setChildPaths(InventoryNode node) {
      for (InventoryNode child : node.getChildNodes()) {
         child.setPath(node.getPath() + "/" + child.getName());
         setChildPaths(child);
      }
   }

   /**
    * This costs one extra server call. The MOR's value is used when the name reads back null.
    */
   private String nameOf(ManagedObjectReference mor) {
      Object name = connection.getProperty(mor, "name");
      return name == null ? mor.get_value() : name.toString();
   }

   /**
    * Only VM nodes that are not templates are removed. Folders and other nodes stay even when
    * emptied, and VM nodes are not descended into.
    */
   private static void removeNonTemplates(InventoryNode node) {
      for (InventoryNode child : node.getChildNodes()) {
         if (child instanceof InventoryVMNode) {
            if (!((InventoryVMNode) child).isTemplate()) {
               node.removeChildNode(child);
            }
         } else {
            removeNonTemplates(child);
         }
      }
   }

   /*************************************************************************
    * Properties
    *************************************************************************/

   public Object getProperty(ManagedObjectReference mor, String name) {
      return connection.getProperty(mor, name);
   }

   /**
    * The given properties of objects of one type: of the objects themselves (path null), or of
    * the objects reached from each of them through the property path (e.g. a cluster's
    * "datastore"). Keyed by object, each value a map of property path to value.
    */
   public Map getObjectProperties(List mors, String type, String path, List propertyNames) {
      Map<String, List> propsByType = new HashMap<String, List>();
      propsByType.put(type, propertyNames);
      // With no path, the objects themselves are read, through the other overload with no
      // selection sets.
      if (path == null) {
         return getObjectProperties(mors, (Map) null, propsByType);
      }
      List<ObjectSpec> objectSpecs = new ArrayList<ObjectSpec>();
      for (Iterator it = mors.iterator(); it.hasNext();) {
         ManagedObjectReference mor = (ManagedObjectReference) it.next();
         // The traversal follows the path from each object's own type. Skip set to true keeps the
         // starting objects out of the result, so only the objects reached (for example a
         // cluster's datastores) are keyed in the returned map.
         TraversalSpec ts = new TraversalSpec();
         ts.setType(mor.getType());
         ts.setPath(path);
         ts.setSkip(false);
         ObjectSpec os = new ObjectSpec();
         os.setObj(mor);
         os.setSkip(Boolean.TRUE);
         os.setSelectSet(new SelectionSpec[] { ts });
         objectSpecs.add(os);
      }
      return retrieve(objectSpecs, propsByType);
   }

   /**
    * The properties of objects of several types: propsByType maps a type to its property names;
    * selectSetByObject, when given, maps an object to the SelectionSpec[] to follow from it.
    */
   public Map getObjectProperties(List mors, Map selectSetByObject, Map propsByType) {
      List<ObjectSpec> objectSpecs = new ArrayList<ObjectSpec>();
      for (Iterator it = mors.iterator(); it.hasNext();) {
         ManagedObjectReference mor = (ManagedObjectReference) it.next();
         // Null references are skipped rather than sent. Skip set to false makes each listed
         // object report its own properties, plus those reached by its selection set when one is
         // mapped.
         if (mor == null) {
            continue;
         }
         ObjectSpec os = new ObjectSpec();
         os.setObj(mor);
         os.setSkip(Boolean.FALSE);
         if (selectSetByObject != null && selectSetByObject.get(mor) != null) {
            os.setSelectSet((SelectionSpec[]) selectSetByObject.get(mor));
         }
         objectSpecs.add(os);
      }
      return retrieve(objectSpecs, propsByType);
   }

   private Map retrieve(List<ObjectSpec> objectSpecs, Map<String, List> propsByType) {
      Map<ManagedObjectReference, Map<String, Object>> result =
            new LinkedHashMap<ManagedObjectReference, Map<String, Object>>();
      // No objects means no server call and an empty map.
      if (objectSpecs.isEmpty()) {
         return result;
      }
      List<PropertySpec> propSpecs = new ArrayList<PropertySpec>();
      for (Map.Entry<String, List> e : propsByType.entrySet()) {
         List names = e.getValue();
         // One PropertySpec is built per type, from that type's list of names.
         propSpecs.add(propertySpec(e.getKey(), (String[]) names.toArray(new String[names.size()])));
      }
      PropertyFilterSpec pfs = new PropertyFilterSpec();
      pfs.setObjectSet(objectSpecs.toArray(new ObjectSpec[objectSpecs.size()]));
      pfs.setPropSet(propSpecs.toArray(new PropertySpec[propSpecs.size()]));
      ObjectContent[] contents = connection.retrieveProperties(connection.getPropertyCollector(),
            new PropertyFilterSpec[] { pfs });
      // Results are keyed in server order; an object returned twice keeps the later property map.
      if (contents != null) {
         for (ObjectContent oc : contents) {
            result.put(oc.getObj(), toMap(oc.getPropSet()));
         }
      }
      return result;
   }

   /** Datastore nodes (with their summary, host mounts and info) for the given datastores. */
   public List getDatastoreNodes(List moRefs) {
      List<String> props = new ArrayList<String>();
      // summary.name is requested so that createNode can name each node, since plain name is not
      // among these paths.
      for (String p : new String[] { "summary.name", "summary", "host", "info" }) {
         props.add(p);
      }
      Map found = getObjectProperties(moRefs, "Datastore", null, props);
      List<InventoryNode> nodes = new ArrayList<InventoryNode>();
      for (Iterator it = found.entrySet().iterator(); it.hasNext();) {
         Map.Entry e = (Map.Entry) it.next();
         InventoryNode node = createNode((ManagedObjectReference) e.getKey(), (Map) e.getValue());
         if (node != null) {
            // These nodes are not linked into a tree, so each gets a one-level path from its own
            // name.
            node.setPath("/" + node.getName());
            nodes.add(node);
         }
      }
      return nodes;
   }

   /**
    * The datastore's folders as the datastore browser finds them under the search spec. The
    * connection has no datastore browser call (the browser's search task is not in the port this
    * code runs on), so this refuses; VCManager's callers turn that into "no folders known" (null).
    */
   public InventoryDatastoreNode getDatastoreFolders(ManagedObjectReference dsRef, HostDatastoreBrowserSearchSpec searchSpec) {
      throw new UnsupportedOperationException("Datastore browsing is not available on this connection: " + dsRef.get_value());
   }

   /*************************************************************************
    * Snapshots
    *************************************************************************/

   /**
    * The VM's node with its snapshot tree below it; snapshot paths are "/" + the names from the
    * root snapshot down.
    */
   public InventoryNode buildSnapshotTree(ManagedObjectReference vmMo, VirtualMachineSnapshotInfo snapshots) {
      // The VM node gets an empty property map and the empty path, so snapshot paths start with
      // "/".
      InventoryNode root = new InventoryVMNode(vmMo, nameOf(vmMo), new HashMap());
      root.setPath("");
      VirtualMachineSnapshotTree[] trees = snapshots.getRootSnapshotList();
      if (trees != null) {
         for (VirtualMachineSnapshotTree tree : trees) {
            addSnapshot(root, tree);
         }
      }
      return root;
   }

   private void addSnapshot(InventoryNode parent, VirtualMachineSnapshotTree tree) {
      // Each snapshot costs one server read for its config, so building the tree takes as many
      // calls as there are snapshots.
      VirtualMachineConfigInfo config = (VirtualMachineConfigInfo) connection.getProperty(tree.getSnapshot(), "config");
      InventorySnapshotNode node = new InventorySnapshotNode(tree, config);
      parent.addChildNode(node);
      // The path is set right after linking, when the parent's path is already known. Example:
      // snapshot "base" and "patched" below it read "/base" and "/base/patched".
      node.setPath(parent.getPath() + "/" + node.getName());
      VirtualMachineSnapshotTree[] children = tree.getChildSnapshotList();
      if (children != null) {
         for (VirtualMachineSnapshotTree child : children) {
            addSnapshot(node, child);
         }
      }
   }

   /*************************************************************************
    * Customization specifications
    *************************************************************************/

   public CustomizationSpecInfo[] getCustomizationSpecInfo() {
      // A null info property gives an empty array rather than null.
      Object info = connection.getProperty(connection.getServiceContent().getCustomizationSpecManager(), "info");
      return info == null ? new CustomizationSpecInfo[0] : (CustomizationSpecInfo[]) info;
   }

   public CustomizationSpecItem getCustomizationSpecItem(CustomizationSpecInfo info) {
      // Looks the spec up by its name through the service's customization spec manager.
      return connection.getCustomizationSpec(connection.getServiceContent().getCustomizationSpecManager(), info.getName());
   }
}
