package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.ConnectionManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryHostNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode.IncompatibleReason;
import com.vmware.vdi.admin.be.vcwrapper.MoConstants;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.coreadmin.vccache.CachedComputeResource;
import com.vmware.vdi.coreadmin.vccache.CachedHostSystem;
import com.vmware.vdi.vcsupport25.VCUtils;
import com.vmware.vim25.FileQuery;
import com.vmware.vim25.FolderFileQuery;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VmDiskFileQuery;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class VCManager {
   
   static final Logger log = Logger.getLogger(VCManager.class);
   
   private static final Logger profilingLog = ProfilingLog.getLogger(VCManager.class);
   private static final String className = VCManager.class.getSimpleName();
   
   private Set trackedItems = new HashSet<>();

   /**
    * Helper method that retrieves all datacenters for a vc connection
    */
   
   public List<InventoryNode> getDatacentersForVC(VDIContext ctx, String vcId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(vcId, "vcId == null");
      
      // vcConn starts as null so the finally block still runs if acquireConnection throws. In that
      // case releaseConnection receives null.
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         
         InventoryNode root = manager.getTreeForDataCenter(
            vcConn.getRootFolder(), DesktopPool.Type.SviPersistent);
         
         List<InventoryNode> datacenterNodes = new ArrayList<InventoryNode>();
         collectNodesOfType(datacenterNodes, root, "Datacenter");
         // Datacenters are returned sorted by name, and datastores are sorted the same way. Host
         // lists from getHostsFromVC keep tree order.
         Collections.sort(datacenterNodes, InventoryNode.NAME_COMPARATOR);
         
         return datacenterNodes;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }
   
   /**
    * Helper method that retrieves all datastores for a datacenter
    */
   
   public List<InventoryNode> getDatastoresForDatacenter(VDIContext ctx, String vcId, String datacenterPath) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(datacenterPath, "datacenterPath == null");
      
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         
         ManagedObjectReference datacenter = vcConn.getByPath(datacenterPath);
         
         if (datacenter == null) {
            throw new VCObjectNotFoundException(InventoryClusterNode.class, datacenterPath);
         }
         
         // A path that resolves to something other than a datacenter is rejected before any
         // datastore tree is built.
         Utility.validateArgument(
            MoConstants.isDatacenterType(datacenter.getType()),
            "Unexpected datacenter type: " + datacenter.getType());
         
         InventoryNode root = manager.getTreeForDatastore(datacenter,
            DesktopPool.Type.SviPersistent);
         
         List<InventoryNode> datastoreNodes = new ArrayList<InventoryNode>();
         collectNodesOfType(datastoreNodes, root, "Datastore");
         Collections.sort(datastoreNodes, InventoryNode.NAME_COMPARATOR);
         
         return datastoreNodes;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   /**
    * Every failure, including failing to get a connection, is logged at debug level only and turns
    * into a null result, so callers must handle null.
    */
   public InventoryDatastoreNode getDatastoreFolders(VDIContext ctx, String vcId, ManagedObjectReference dsRef) {
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         HostDatastoreBrowserSearchSpec searchSpec = new HostDatastoreBrowserSearchSpec();

         // A single folder query limits the browse result to folders.
         FileQuery fq[] = new FileQuery[1];
         fq[0] = new FolderFileQuery();

         searchSpec.setQuery(fq);
         return manager.getDatastoreFolders(dsRef, searchSpec);
      } catch (Exception e) {
         log.debug(e.getMessage(), e);
         return null;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   public InventoryDatastoreNode getDatastoreDisks(VDIContext ctx, String vcId, ManagedObjectReference dsRef) {
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         HostDatastoreBrowserSearchSpec searchSpec = new HostDatastoreBrowserSearchSpec();

         FileQuery fq[] = new FileQuery[1];
         // Same browse as getDatastoreFolders, but with a disk query so the result lists virtual
         // disk files.
         fq[0] = new VmDiskFileQuery();

         searchSpec.setQuery(fq);
         return manager.getDatastoreFolders(dsRef, searchSpec);
      } catch (Exception e) {
         log.debug(e.getMessage(), e);
         return null;
      } finally {
         releaseConnection(vcId, vcConn);
      }

   }

   /**
    * Returns only the settings that differ, keyed by display name, with an empty map when nothing
    * changed. Most values are taken from vc2, the new settings. The URL entries keep vc1's old
    * value under "Old ..." keys, and both passwords are recorded only as a mask.
    */
   private static Map<String, String> diffSettings(VC vc1, VC vc2) {
      Map<String, String> updatedFields = new HashMap<String, String>();
      
      if (vc1.getCreateDampFactor() != vc2.getCreateDampFactor()) {
         updatedFields.put("createDampFactor",
            Integer.toString(vc2.getCreateDampFactor()));
      }
      if (vc1.getDeleteDampFactor() != vc2.getDeleteDampFactor()) {
         updatedFields.put("deleteDampFactor",
            Integer.toString(vc2.getDeleteDampFactor()));
      }
      if (vc1.getSviCreateDampFactor() != vc2.getSviCreateDampFactor()) {
         updatedFields.put("sviCreateDampFactor",
            Integer.toString(vc2.getSviCreateDampFactor()));
      }
      if (vc1.getAllRefitDampFactor() != vc2.getAllRefitDampFactor()) {
         updatedFields.put("allRefitDampFactor",
            Integer.toString(vc2.getAllRefitDampFactor()));
      }
      // URLs and user names are compared ignoring case, while passwords and descriptions must
      // match exactly.
      if (!StringUtils.equalsIgnoreCase(vc1.getUrl(), vc2.getUrl()))
         updatedFields.put("Old URL", vc1.getUrl());
  
      if (!StringUtils.equalsIgnoreCase(vc1.getUserName(), vc2.getUserName()))
         updatedFields.put("UserName", vc2.getUserName());
  
      if (!StringUtils.equals(vc1.getPassword(), vc2.getPassword()))
         updatedFields.put("Password", "******");
         
      if (!StringUtils.equals(vc1.getDescription(), vc2.getDescription()))
         updatedFields.put("Description", vc2.getDescription());
      
      if (vc1.getUseSSL() != vc2.getUseSSL())
         updatedFields.put("UseSSL", vc2.getUseSSL() ? "1" : "0");
      
      if (vc1.isUseSVI() != vc2.isUseSVI())
         updatedFields.put("UseSVI", vc2.isUseSVI() ? "1" : "0");
  
      // SVI fields are compared only when the new settings use SVI. Turning SVI off therefore
      // records only the "UseSVI" change.
      if (vc2.isUseSVI()) {
         // A port that cannot be read counts as 0. If both sides fail, nothing is recorded; if
         // only the old one fails and the new one is 443, "SviPort" becomes "443".
         int port1 = 0;
         try {
            port1 = vc1.getSviPort();
         } catch (MalformedURLException e) {
         }
         int port2 = 0;
         try {
            port2 = vc2.getSviPort();
         } catch (MalformedURLException e) {
         }
         if (port1 != port2)
            updatedFields.put("SviPort", String.valueOf(port2));
  
         if (vc1.getSviType() != vc2.getSviType())
            updatedFields.put("SviType", vc2.getSviType().toString());
  
         if (!StringUtils.equalsIgnoreCase(vc1.getSviURL(), vc2.getSviURL()))
            updatedFields.put("Old SviURL", vc1.getSviURL());
  
         if (!StringUtils.equalsIgnoreCase(vc1.getSviUsername(), vc2.getSviUsername()))
               updatedFields.put("SviUsername", vc2.getSviUsername());
  
         if (!StringUtils.equals(vc1.getSviPassword(), vc2.getSviPassword()))
            updatedFields.put("SviPassword", "******");
  
         if (vc1.getUseSviSSL() != vc2.getUseSviSSL())
            updatedFields.put("UseSviSSL", vc2.getUseSviSSL() ? "1" : "0");
         
      }
      
      if (vc1.isCBRCEnable() != vc2.isCBRCEnable()) {
         updatedFields.put("CBRCEnable", vc2.isCBRCEnable() ? "1" : "0");
      }

      // The cache size is recorded only while the new settings keep CBRC enabled.
      if (vc2.isCBRCEnable() && vc2.getCBRCRequiredCacheSize() != vc1.getCBRCRequiredCacheSize()) {
         updatedFields.put("CBRCRequiredCacheSize", Integer.toString(vc2.getCBRCRequiredCacheSize()));
      }

      //SE Sparse Configs
      if(vc1.isSeSparseReclamationEnable() != vc2.isSeSparseReclamationEnable()) {
          updatedFields.put("UseSpaceReclamation", vc2.isSeSparseReclamationEnable() ? "1" : "0");
      }
      return updatedFields;
   }

   /**
    * Helper method that gets hosts from a connection
    */
   
   public List<InventoryNode> getHostsFromVC(VDIContext ctx, String vcId, DesktopPool.Type vmType) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(vcId, "vcId == null");
      
      Connection4 vcConn = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         
         InventoryNode root = manager.getTreeForHosts(vcConn.getRootFolder(), vmType);
         
         List<InventoryNode> hostNodes = new ArrayList<InventoryNode>();
         collectNodesOfType(hostNodes, root, "HostSystem");
         
         return hostNodes;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }
   
   /**
    * Helper method that gets hosts from a vc connection given by url, port and credentials
    */
   
   public List<InventoryNode> getHostsFromVC(String hostUrl,
                                             int sdkPort, boolean useSSL,
                                             String userName, String password) {
      // This overload opens its own connection from explicit credentials rather than a VC id. It
      // disconnects that connection instead of releasing it, and always builds the tree for the
      // Persistent pool type.
      Connection4 vcConn = null;
      long startTime = TimeUtil.getElapsedTimeMillis();

      try {
         vcConn = ConnectionManager.getInstance().getConnection(
            userName, password, hostUrl, sdkPort, useSSL);

         InventoryManager manager = new InventoryManager(vcConn);
         ManagedObjectReference rootFolder = vcConn.getRootFolder();

         InventoryNode hostRoot
            = manager.getTreeForHosts(rootFolder, DesktopPool.Type.Persistent);
         
         List<InventoryNode> hostNodes = new ArrayList<InventoryNode>();
         collectNodesOfType(hostNodes, hostRoot, "HostSystem");

         return hostNodes;
      } finally {
         if(vcConn != null) {
            vcConn.disconnect();
         }
         // The elapsed time is logged in the finally block, so failed calls are profiled too. It
         // is logged under "VCId" with the host URL as the value.
         if (profilingLog.isDebugEnabled()) {
            String operationName = ProfilingLog.operationName(className,
               "getHostsFromVC");
            profilingLog.debug(ProfilingLog.message(operationName, "VCId",
               hostUrl,
               (TimeUtil.getElapsedTimeMillis() - startTime)));
         }
      }
   }

   /**
    * Given a VM Path, check if the VM is running on a pre-40 host? 
    */
   
   public boolean isVMOnPre40Host(VDIContext ctx, String vcId, String path) {
      Connection4  vcConn   = null;
      try {
         vcConn = acquireConnection(ctx, vcId);
         InventoryManager manager = new InventoryManager(vcConn);
         // The VM is located by its MOID resolved from the path. A reference typed
         // "VirtualMachine" is then built so its runtime host can be read, and after that the
         // host's product version.
         String vcMoId = VCManager.getInstance().getVMMOIDByPath(ctx, vcId, path);
         ManagedObjectReference vmRef = null;
         List<String> propNameList = new ArrayList<String>();
         propNameList.add("summary.runtime.host");
         vmRef = new ManagedObjectReference();
         vmRef.set_value(vcMoId);
         vmRef.setType("VirtualMachine");
         List<ManagedObjectReference> vmRefList = new ArrayList<ManagedObjectReference>();
         vmRefList.add(vmRef);
         Map objectValues = manager.getObjectProperties(vmRefList, "VirtualMachine", null, propNameList);
         Map propMap = (Map) objectValues.get(vmRef);
         ManagedObjectReference hostRef = (ManagedObjectReference) propMap.get("summary.runtime.host");
         propNameList = new ArrayList<String>();
         propNameList.add("config.product.version");
         List<ManagedObjectReference> hostRefList = new ArrayList<ManagedObjectReference>();
         hostRefList.add(hostRef);
         Map hostPropValues = manager.getObjectProperties(hostRefList, "HostSystem", null, propNameList);
         Map hostPropMap = (Map) hostPropValues.get(hostRef);
         String hostVersion = (String) hostPropMap.get("config.product.version");
         // This starts as true, so a host version that cannot be compared is treated as pre-4.0.
         // For example, "3.5.0" gives true and "4.0.0" gives false.
         boolean res = true;
         try {
            res = VCUtils.compareVersions(hostVersion, "4.0.0") < 0;
         } catch (Exception e) {
            log.debug("Unable to check version of host " + hostRef.get_value(), e);
         }
         return res;
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   /**
    * Check if the path is already taken by a folder or VM in VC.
    */
   
   public boolean isVcPathTaken(VDIContext ctx, String vcId, String parentPath, String name) {
      // For example, "dc/vm" and "desk1" give "dc/vm/desk1". parentPath is joined with a single
      // slash, so it should not end with one.
      String path = parentPath + "/" + name;
      return isVcPathTaken(ctx, vcId, path);
   }

   public boolean isVcPathTaken(VDIContext ctx, String vcId, String path) {
      Connection4 vcConn   = null;
      try {
         vcConn   = acquireConnection(ctx, vcId);
         return (vcConn.getByPath(path) != null);
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   /**
    * Given a name (full path) of a host or cluster get the corresponding inventory node from VC.
    */

   public InventoryNode getHostOrClusterByPath(VDIContext ctx, String vcId, String path, DesktopPool.Type vmType) {
      Connection4 vcConn   = null;
      // Here the connection is acquired before the try. If acquiring fails, releaseConnection is
      // not called.
      vcConn = acquireConnection(ctx, vcId);
      try {
         ManagedObjectReference mor = vcConn.getByPath(path);
         if (mor == null) {
            throw new VCObjectNotFoundException(InventoryNode.class, path);
         }
         
         // Only compute resources, such as clusters, or hosts are accepted as the root of the
         // returned tree.
         Utility.validateArgument(
            MoConstants.isComputeResourceKind(mor.getType()) ||
            MoConstants.isHostType(mor.getType()),
            "Unexpected datacenter type: " + mor.getType());
         
         InventoryManager manager = new InventoryManager(vcConn);
         return manager.getTreeForHosts(mor, vmType);
      } finally {
         releaseConnection(vcId, vcConn);
      }
   }

   /**
    * Is the VC configured for CBRC? Is every host in clusters under the given Node version 5.0.0 or later?
    */
   
   public boolean isClusterOrHostFullCbrcCapable(VDIContext ctx, String vcId, String path, DesktopPool.Type vmType) {
      boolean res = false;
      VC vc;
      
      // If no VC matches vcId, this returns false without throwing. When the VC exists, every
      // failing case throws instead: 3005 when CBRC is off, 3006 for a host below 5.0.0, 3008 for
      // an empty cluster and 3007 for a cluster with an old host. A node that is neither a host
      // nor a cluster returns false.
      if ((vc = getVCById(ctx, vcId)) != null) {
         if (!vc.isCBRCEnable()) {
            throw new AdminValidationException(3005);
         }
         InventoryNode node = getHostOrClusterByPath(ctx, vcId, path, vmType);
         if (node instanceof InventoryHostNode) {
            res = isEveryHostVersionSameAsOrLaterThan(node, "5.0.0");
            if (!res) {
               throw new AdminValidationException(3006);
            }
         } else if (node instanceof InventoryClusterNode) {
            InventoryClusterNode clusterNode = (InventoryClusterNode) node;
            InventoryNode[] clusterNodeChildren = node.getChildNodes();
            if (clusterNodeChildren == null || clusterNodeChildren.length == 0) {
               throw new AdminValidationException(3008);
            }
            // This check only runs once the cluster is known to have child nodes, because a
            // cluster with no hosts passes isEveryHostVersionSameAsOrLaterThan as true. That is
            // why an empty cluster gets its own error, 3008, ahead of this one.
            res = isEveryHostVersionSameAsOrLaterThan(clusterNode, "5.0.0");
            if (!res) {
               throw new AdminValidationException(3007);
            }
         }
      }
      return res;
   }

   public boolean isClusterOrHostSeSparseCapable(VDIContext ctx, String vcId,
         String path, DesktopPool.Type vmType) {
      boolean res = false;

      InventoryNode node = getHostOrClusterByPath(ctx, vcId, path, vmType);
      // With "5.1" and 914609: version 5.1 build 900000 fails, 5.1 build 914609 passes, 5.5 passes
      // at any build, and 5.0 fails.
      res = checkHostsForSeSparse(node, "5.1", 914609);
      return res;
   }

   /**
    * Checks whether every host under the given host or cluster supports Win8 space reclamation.
    */
   public boolean isClusterOrHostSeSparseCapableForWin8(VDIContext ctx,
         String vcId, String path, DesktopPool.Type vmType) {
      // Host versions here come from the VC cache, not from the inventory node. Clusters are
      // resolved again by path through the cache. A cluster whose cached host list is empty
      // returns true, and any other node type returns false.
      VcCachingManager vcManager = new VcCachingManager(vcId);
      InventoryNode node = getHostOrClusterByPath(ctx, vcId, path, vmType);
      if (node instanceof InventoryClusterNode) {
         CachedComputeResource computeResource =
            vcManager.getComputeResourceByPath(path);
         List<String> hostMorefs = computeResource.getHostMoids();
         for (String host : hostMorefs) {
            CachedHostSystem hostResource = vcManager.getHostSystem(host);
            if (!VCUtils.hostSupportsWin8SpaceReclamation(
                  hostResource.getConfigProductVersion())) {
                  return false;
            }
         }
         return true;
      } else if (node instanceof InventoryHostNode) {
         CachedHostSystem hostResource = vcManager.getHostSystem(node.getId());
         String prodVersion = hostResource.getConfigProductVersion();
         return VCUtils.hostSupportsWin8SpaceReclamation(prodVersion);
      }
      return false;
   }


   /**
    * The build number is compared only when the host version equals expectedVersion exactly. Any
    * later version passes and any earlier one fails, whatever its build. Clusters recurse over
    * their hosts, stop at the first failure and pass when they have no hosts.
    */
   public boolean checkHostsForSeSparse(InventoryNode node, final String expectedVersion,
         final int minimumBuildNumber) {
      if (node instanceof InventoryHostNode) {
         InventoryHostNode hostNode = (InventoryHostNode) node;
         String hostVersion = hostNode.getHostVersion();
         int compareValue = VCUtils.compareVersions(hostVersion, expectedVersion);
         if (compareValue == 0) {
            int buildNum = hostNode.getBuildNumber();
            if (log.isTraceEnabled()) {
               log.trace("Host: " + hostNode.getName() + ", version: " + hostVersion + ", build: " + buildNum);
            }
            return buildNum >= minimumBuildNumber ? true : false;
         } else {
            if (log.isTraceEnabled()) {
               log.trace("Host: " + hostNode.getName() + ", version: " + hostVersion);
            }
            return compareValue >= 0;
         }
      } else if (node instanceof InventoryClusterNode) {
         InventoryClusterNode clusterNode = (InventoryClusterNode) node;
         boolean isSeSparseOk = true;
         for (InventoryNode hostNode : clusterNode.getChildNodes()) {
            isSeSparseOk = checkHostsForSeSparse(hostNode, expectedVersion, minimumBuildNumber);
            if (!isSeSparseOk) {
               break;
            }
         }
         return isSeSparseOk;
      }
      
      log.warn("Node " + node.getId() + " is not a host or cluster.");
      return false;
   }

   /**
    * The check recurses over a cluster's children and stops at the first host below refVersion. A
    * cluster with no children passes as true, and any other node type fails with a warning.
    */
   public boolean isEveryHostVersionSameAsOrLaterThan(InventoryNode node, String refVersion) {
      if (node instanceof InventoryHostNode) {
         InventoryHostNode hostNode = (InventoryHostNode) node;
         String hostVersion = hostNode.getHostVersion();
         return VCUtils.compareVersions(hostVersion, refVersion) >= 0;
      } else if (node instanceof InventoryClusterNode) {
         InventoryClusterNode clusterNode = (InventoryClusterNode) node;
         boolean res = true;
         for (InventoryNode childNode : clusterNode.getChildNodes()) {
            res = isEveryHostVersionSameAsOrLaterThan(childNode, refVersion);
            if (!res) {
               break;
            }
         }
         return res;
      }
      
      log.warn("Node " + node.getId() + " is not a host or cluster.");
      return false;
   }

   private static boolean checkGuestOsSupported(InventoryVMNode node, String supportedOsFilter, boolean resetUpgradeOsMessage) {
      String guestOsId = node.getGuestId();
      if (!supportedOsFilter.contains(guestOsId.toLowerCase())) {
         if (log.isTraceEnabled()) {
            log.trace("VM " + node.getName() + " has unsupported OS " + guestOsId);
         }
         node.getIncompatibleReasons().add(IncompatibleReason.UNSUPPORTED_GUEST_OS);
         return false;
      }
      
      return true;
   }
}
