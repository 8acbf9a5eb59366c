/*
 * Validates administrator-supplied vCenter inventory paths against one named vCenter server: VMs,
 * snapshots, customization specs, templates, VM folders, resource pools, datastores and clusters.
 * Each method asks VCManager for a list or an inventory subtree, using the VDIContext and vcName
 * fixed at construction, and then searches that result locally. Subtrees are searched either by
 * containsPath, which is case-insensitive and may explore several branches, or by
 * findHostOrClusterNode, which follows one branch only. Lookup failures and checked exceptions
 * from VCManager are rethrown as AdminBackendServiceException, which these methods throw without
 * declaring it.
 */
package com.vmware.vdi.admin.be.service;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Type;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryCustomizationSpec;
import com.vmware.vdi.admin.be.vcwrapper.InventoryHostNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode;
import com.vmware.vdi.admin.ui.common.SnapshotWrapper;
import com.vmware.vim25.RuntimeFault;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no mutable state beyond the constructor arguments, so one instance serves any number of
 * lookups against the same vCenter.
 */
public class AdminBackendServiceVCHelper {

   private VDIContext context;
   private VCManager vcManager = VCManager.getInstance();
   private String vcName;
   /**
    * Registered under the AdminBackendService class, so this helper's debug output follows that
    * logger's level and appenders.
    */
   private static Logger logger = Logger.getLogger(AdminBackendService.class);

   public AdminBackendServiceVCHelper(VDIContext context, String vcName) {
      this.context = context;
      this.vcName = vcName;
   }

   /**
    * Returns true when VCManager resolves the path to a managed-object id and false when it
    * returns null. Every exception, including non-checked ones caught as Throwable, becomes
    * AdminBackendServiceException carrying only the cause's message; the cause itself is only
    * logged at debug level, not chained.
    */
   public boolean verifyVMPath(String templatePath) {
      VCManager vc = VCManager.getInstance();
      try {
         String vm = vc.getVMMOIDByPath(context, vcName, templatePath);
         if (vm != null)
            return true;
         else
            return false;
      } catch (VCServerException e) {
         logger.debug("Could not find VM: " + templatePath + " (" + e.getMessage()
               + ")", e);
         throw new AdminBackendServiceException(
               "Could not find VM: " + templatePath + " (" + e.getMessage() + ")");
      } catch (ADAMServerException e) {
         logger.debug("Could not find VM: " + templatePath + " (" + e.getMessage()
               + ")", e);
         throw new AdminBackendServiceException(
               "Could not find VM: " + templatePath + " (" + e.getMessage() + ")");
      } catch (Throwable e) {
         logger.debug("Could not find VM: " + templatePath + " (" + e.getMessage()
               + ")", e);
         throw new AdminBackendServiceException(
               "Could not find VM: " + templatePath + " (" + e.getMessage() + ")");
      }

   }
   
   /**
    * Scans the list from getSnapshotList and returns the first snapshot whose path equals
    * snapshotPath exactly, with case counting. It throws rather than returning null when nothing
    * matches.
    */
   public SnapshotWrapper getSnapshotByPath(String vmPath, String snapshotPath) {
      List snapshots = getSnapshotList(vmPath);
      for (Iterator it = snapshots.iterator(); it.hasNext();) {
         SnapshotWrapper snapshot = (SnapshotWrapper) it.next();
         if (snapshot.getPath().equals(snapshotPath)) {
            return snapshot;
         }
      }
      throw new AdminBackendServiceException("Could not find snapshot at path " + snapshotPath
            + " for VM at " + vmPath + " on vc " + vcName);
   }

   /**
    * Reverse of getSnapshotByPath: it matches on id and returns that snapshot's path. A null
    * snapshotId never matches, so it ends in the not-found exception.
    */
   public String getSnapshotPathById(String vmPath, String snapshotId) {
      List snapshots = getSnapshotList(vmPath);
      for (Iterator it = snapshots.iterator(); it.hasNext();) {
         SnapshotWrapper snapshot = (SnapshotWrapper) it.next();
         if (snapshot.getId().equals(snapshotId)) {
            return snapshot.getPath();
         }
      }
      throw new AdminBackendServiceException("Could not find snapshot with id " + snapshotId
            + " for VM at " + vmPath);
   }

   /**
    * @return A list of SnapshotWrapper objects
    */
   public List getSnapshotList(String vmPath) {
      List snapshotWrapLst = new ArrayList();
      try {
         // The result may mix node types; only InventorySnapshotNode entries are wrapped and kept.
         // An empty or snapshot-free result yields an empty list rather than an exception.
         List<InventoryNode> result = vcManager.getSnapshotListForVM(context, vcName, vmPath, false, null);
            for(int i=0;i<result.size();i++){
                InventoryNode inventoryNode = result.get(i);
                if(inventoryNode instanceof InventorySnapshotNode){
                    SnapshotWrapper snapshot = new SnapshotWrapper((InventorySnapshotNode)inventoryNode);
                    snapshotWrapLst.add(snapshot);
                }
            }
         return snapshotWrapLst;
      } catch (VCServerException e) {
         // Unlike the verify methods, this handler and the two below chain the original exception
         // as the cause.
         throw new AdminBackendServiceException(
               "Could not get snapshot list for VM at path " + vmPath + ": " + e.getMessage(),
               e);
      } catch (ADAMServerException e) {
         throw new AdminBackendServiceException(
               "Could not get snapshot list for VM at path " + vmPath + ": " + e.getMessage(),
               e);
      } catch(Exception e){
         throw new AdminBackendServiceException(
               "Could not get snapshot list for VM at path " + vmPath + ": " + e.getMessage(),
               e);
     }
   }
   
   public void verifyCustomizationSpec(String spec){
      VCManager vc = VCManager.getInstance();
      try {
         // Fetches every customization spec on the vCenter and compares names exactly, with case
         // counting. This differs from the case-insensitive path checks used elsewhere.
         List<InventoryCustomizationSpec> customizationSpecs = vc.getCustomizationSpec(context, vcName);
         boolean found = false;
         for (Iterator<InventoryCustomizationSpec> it = customizationSpecs
               .iterator(); it.hasNext();) {
            InventoryCustomizationSpec specNode = it.next();
            if (specNode.getName().equals(spec)) {
               found = true;
               break;
            }
         }
         // This throw sits inside the try, so the Throwable handler below catches it and rethrows
         // a new exception whose message embeds this one in parentheses.
         if (!found)
            throw new AdminBackendServiceException(
                  "Could not find customization spec: " + spec);
      } catch (VCServerException e) {
         logger.debug("Could not find customization spec: " + spec + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find customization spec: " + spec + " (" + e.getMessage()
                     + ")");
      } catch (ADAMServerException e) {
         logger.debug("Could not find customization spec: " + spec + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find customization spec: " + spec + " (" + e.getMessage()
                     + ")");
      } catch (Throwable e) {
         logger.debug("Could not find customization spec: " + spec + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find customization spec: " + spec + " (" + e.getMessage()
                     + ")");
      }
   }

   public void verifyTemplatePath(String templatePath, Type desktopPoolType) {
      try {
         // A null subtree means VCManager found nothing for the template path and pool type. A
         // non-null subtree still has to contain the exact path, which containsPath checks.
         InventoryNode rootNode = vcManager.getTemplateFromVC(context, vcName, templatePath, desktopPoolType, null);
         if (rootNode == null) {
            throw new AdminBackendServiceException("Could not find template at path " + templatePath
                  + ", could not find root node.");
         }
         if (!containsPath(rootNode, templatePath)) {
            throw new AdminBackendServiceException(
                  "Could not find template at path " + templatePath);
         }
      } catch (VCServerException e) {
         logger.debug("Could not find template: " + templatePath + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find template at path " + templatePath + ": " + e.getMessage());
      } catch (ADAMServerException e) {
         logger.debug("Could not find template: " + templatePath + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find template at path " + templatePath + ": " + e.getMessage());
      } catch (Throwable e) {
         logger.debug("Could not find template: " + templatePath + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find template at path " + templatePath + ": " + e.getMessage());
      }
   }

   public void verifyVmFolderPath(String vmFolderPath, String clusterPath,
         Type desktopPoolType) {
      try {
         // The folder lookup is scoped by cluster path and pool type. A null subtree and a path
         // missing from the subtree produce the same message, so callers cannot tell the two
         // apart.
         InventoryNode rootNode = vcManager.getVmFolderFromVC(context, vcName, vmFolderPath, clusterPath,
               desktopPoolType);
         if (rootNode == null)
            throw new AdminBackendServiceException(
                  "Could not find vm folder (or folder in use) at path: " + vmFolderPath);
         if (!containsPath(rootNode, vmFolderPath)) {
            throw new AdminBackendServiceException(
                  "Could not find vm folder (or folder in use) at path: " + vmFolderPath);
         }
      } catch (VCServerException e) {
         logger.debug("Could not find VM folder: " + vmFolderPath + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find vm folder (or folder in use) at path: " + vmFolderPath
                     + ". " + e.getMessage());
      } catch (ADAMServerException e) {
         logger.debug("Could not find VM folder: " + vmFolderPath + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find vm folder (or folder in use) at path: " + vmFolderPath
                     + ". " + e.getMessage());
      } catch (Throwable e) {
         logger.debug("Could not find VM folder: " + vmFolderPath + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find vm folder (or folder in use) at path: " + vmFolderPath
                     + ". " + e.getMessage());
      }
   }

   public void verifyResourcePoolPath(String resourcePoolPath,
         Type desktopPoolType) {
      String clusterPath;
      try {
         // Two-step check. The resource pool path is first resolved to its owning cluster, and
         // null means no cluster. The subtree fetched for that cluster must then contain the
         // original resource pool path.
         if ((clusterPath = vcManager.getClusterPath(context, vcName, resourcePoolPath)) == null) {
            throw new AdminBackendServiceException(
                  "Could not find resource pool with path: " + resourcePoolPath);
         }

         InventoryNode rootNode = vcManager.getResourcePoolFromVC(context, vcName, clusterPath,
               desktopPoolType);
         if (rootNode == null) {
            throw new AdminBackendServiceException(
                  "Could not find resource pool with path: " + resourcePoolPath);
         }
         if (!containsPath(rootNode, resourcePoolPath)) {
            throw new AdminBackendServiceException(
                  "Could not find resource pool with path: " + resourcePoolPath + ".");
         }
      } catch (VCServerException e) {
         logger.debug("Could not find resource pool: " + resourcePoolPath + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find resource pool with path: " + resourcePoolPath + ". "
                     + e.getMessage());
      } catch (ADAMServerException e) {
         logger.debug("Could not find resource pool: " + resourcePoolPath + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find resource pool with path: " + resourcePoolPath + ". "
                     + e.getMessage());
      } catch (Throwable e) {
         logger.debug("Could not find resource pool: " + resourcePoolPath + " ("
               + e.getMessage() + ")", e);
         throw new AdminBackendServiceException(
               "Could not find resource pool with path: " + resourcePoolPath + ". "
                     + e.getMessage());
      }

   }

   /**
    * A null clusterPath skips the whole check, and an empty list passes. Each path is resolved
    * through getClusterPath, which itself throws when no cluster is found. The first path whose
    * cluster differs, compared with case counting, aborts with an exception.
    */
   public void checkPathsInCluster(List<String> paths, String clusterPath) {
      if (clusterPath != null) {
         for (String path : paths) {
            String pathClusterPath = getClusterPath(path);
            if (!clusterPath.equals(pathClusterPath)) {
               throw new AdminBackendServiceException("The path " + path
                     + " was not under the expected cluster or host path: " + clusterPath);
            }
         }
      }
   }

   /**
    * The datastores are looked up under a fixed pool type, OnRequestVcNonPersistent, whatever pool
    * the caller is building.
    */
   public void verifyDatastorePaths(List datastores) {
      Type poolType = Type.OnRequestVcNonPersistent;
      try {
         List dsNodes = vcManager.getDatastoreNodes(context, vcName, datastores, poolType, false, false);
         // Only counts are compared, so the check passes whenever at least as many nodes come back
         // as names went in. For example, asking for 3 datastores and getting 2 nodes throws. An
         // empty input list always passes this test.
         if (dsNodes.size() < datastores.size()) {
            throw new AdminBackendServiceException(
                  "Unable to find one or more of the listed datastore paths");
         }
      } catch (VCServerException e) {
         throw new AdminBackendServiceException(
               "Unable to find one or more of the listed datastore paths. VC error.", e);
      } catch (ADAMServerException e) {
         throw new AdminBackendServiceException(
               "Unable to find one or more of the listed datastore paths. ADAM error.", e);
      } catch (AdminValidationException e) {
         // AdminValidationException from the datastore lookup is reported as a version validation
         // failure of native clone capability, not as a missing path.
         throw new AdminBackendServiceException(
               "Unable to verify native clone capability. Version validation error.", e);
      }
   }

   /**
    * Maps a null answer from VCManager to an exception, so callers always get a non-null cluster
    * path. Only VCServerException and ADAMServerException are wrapped here.
    */
   public String getClusterPath(String path) {
      try {
         String clusterPath;
         if ((clusterPath = vcManager.getClusterPath(context, vcName, path)) == null) {
            throw new AdminBackendServiceException("Could not find cluster for path: " + path);
         }
         return clusterPath;
      } catch (VCServerException e) {
         throw new AdminBackendServiceException("Could not find cluster for path: " + path, e);
      } catch (ADAMServerException e) {
         throw new AdminBackendServiceException("Could not find cluster for path: " + path, e);
      }
   }

   /**
    * Recursively check if provided path is contained within inventory tree.
    * Checks against lowercase representation, since we consider paths to be case insensitive.
    */
   private boolean containsPath(InventoryNode node, String path) {
      // A null target never matches, so a null path given to verifyTemplatePath,
      // verifyVmFolderPath or verifyResourcePoolPath ends in their not-found exceptions.
      if (path == null)
         return false;
      if (path.equalsIgnoreCase(node.getPath()))
         return true;
      InventoryNode[] childNodes = node.getChildNodes();
      for (InventoryNode childNode : childNodes) {
         // A child is explored only when its lowercased path is a prefix of the lowercased target.
         // There is no separator check here, and a branch that returns false falls through to the
         // next sibling. For example, for target "/dc/pool/rp", children "/dc/po" and "/dc/pool"
         // are both explored in order until one contains a match.
         if (path.toLowerCase().startsWith(childNode.getPath().toLowerCase())) {
            // recursively call to search child nodes
            if (containsPath(childNode, path))
               return true;
         }
      }
      // Reached when neither this node nor any prefix-matching child branch holds the path.
      return false;
   }

   /**
    * Return the first cluster or host found along the specified path.
    * Will fail if neither found, or path doesn't exist.
    */
   public InventoryNode getHostOrClusterNode(String path, Type desktopPoolType) {
      try {
         // The search starts at the children of the returned subtree. The root node is therefore
         // never returned, even if it is itself a cluster or host.
         InventoryNode rootNode = vcManager.getClusterFromVC(context, vcName, path, desktopPoolType);
         return findHostOrClusterNode(rootNode, path);
      } catch (VCServerException e) {
         throw new AdminBackendServiceException("Could not find host/cluster under path " + path, e);
      } catch (ADAMServerException e) {
         throw new AdminBackendServiceException("Could not find host/cluster under path " + path, e);
      }
   }

   /**
    * Walks down only the first child whose path is a case-insensitive prefix of the target and
    * never backtracks to a sibling. The prefix must end at a path separator of the target, so a
    * child "/dc/vm" does not match "/dc/vm2/x" when sibling names share a prefix.
    * Reaching a leaf or a non-matching level throws rather than returning null.
    */
   private InventoryNode findHostOrClusterNode(InventoryNode parentNode, String path) {
      InventoryNode[] childNodes = parentNode.getChildNodes();
      for (InventoryNode childNode : childNodes) {
         String lowerPath = path.toLowerCase();
         String childPath = childNode.getPath().toLowerCase();
         // Example: for target "/dc/host/c1/rp", a child "/dc/host/c1" matches because the next
         // target character is '/'. A child "/dc/host/c" does not match, because the next
         // character is '1'.
         if (lowerPath.startsWith(childPath) && (lowerPath.length() == childPath.length()
               || childPath.endsWith("/") || lowerPath.charAt(childPath.length()) == '/')) {
            // The first matching cluster or host is returned even when the target continues below
            // it. A resource pool path under a cluster therefore yields the cluster node.
            if (childNode instanceof InventoryClusterNode || childNode instanceof InventoryHostNode) {
               return childNode;
            }
            // recursively call to search child nodes
            return findHostOrClusterNode(childNode, path);
         }
      }
      // Reached when no child at this level matches, including at a node whose child array is
      // empty. The exception propagates up through every recursive frame to getHostOrClusterNode.
      throw new AdminBackendServiceException("Could not find host/cluster under path " + path);
   }

}
