/*
 * Serves as the admin backend's single entry point to the inventory in the directory: folders,
 * desktops, pools, VMs, PMs, endpoints and data disks. Each call takes a VDIContext and is mostly
 * forwarded to one per-type manager singleton, or to an IAdminData source for some pool, VM and PM
 * reads. The code adds translation between folder ids, folder DNs and the root folder, which is
 * built in memory from the context instead of being read from the folder manager. A null folder DN
 * stands for the root in folder queries and in folder-move updates. Lookups of "the folder of X"
 * read X's admin folder DN and resolve it through getFolderByDN, which turns directory folders
 * into AdminFolder views.
 */
package com.vmware.vdi.admin.be.inventory;

import com.vmware.vdi.adamwrapper.adam.AdamDataDiskManager;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamEndpointManager;
import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamPMManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.adam.IAdminData;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamEndpoint;
import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.paging.DesktopCursorResultFilter;
import com.vmware.vdi.admin.be.roles.AdminEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Process-wide singleton with a private constructor and an instance created at class load. It
 * keeps no per-call state beyond the final manager references, so every caller shares the same
 * references and supplies its own VDIContext.
 */
public class AdminInventoryManager_internal {

   /**
    * Each manager reference is fetched once in the constructor from that manager's getInstance and
    * never reassigned. Folder-id to DN translation goes through folderManager, so that field backs
    * most of the root-folder handling below.
    */
   private final AdamFolderManager folderManager;
   private final AdamDesktopManager desktopManager;
   private final AdamPoolManager poolManager;
   private final AdamVMManager vmManager;
   private final AdamPMManager pmManager;
   private final AdamEndpointManager endpointManager;
   private final AdamDataDiskManager dataDiskManager;
   /**
    * Pool, VM and PM reads by id, the "all" listings and the by-pool VM/PM listings go through
    * this source instead of the managers. A change of source in AdminDataFactory therefore affects
    * those reads only, not the manager-based queries.
    */
   private final IAdminData adminData;

   @SuppressWarnings("unused")
   private static final Logger logger = Logger.getLogger(AdminInventoryManager_internal.class);

   /**
    * Built during class initialization, so the manager singletons and AdminDataFactory must be
    * usable when this class is first loaded. An exception thrown in the constructor surfaces as a
    * class initialization error, and the class then cannot be used.
    */
   private final static AdminInventoryManager_internal INSTANCE = new AdminInventoryManager_internal();

   public static AdminInventoryManager_internal getInstance() {
      return INSTANCE;
   }

   /**
    * The order of the assignments does not matter, because no manager is used here beyond fetching
    * its instance.
    */
   private AdminInventoryManager_internal() {
      this.folderManager = AdamFolderManager.getInstance();
      this.desktopManager = AdamDesktopManager.getInstance();
      this.poolManager = AdamPoolManager.getInstance();
      this.vmManager = AdamVMManager.getInstance();
      this.pmManager = AdamPMManager.getInstance();
      this.endpointManager = AdamEndpointManager.getInstance();
      this.dataDiskManager = AdamDataDiskManager.getInstance();
      this.adminData = AdminDataFactory.getInstance().getAdminData();
   }

   public IAdminData getAdminData() {
      return adminData;
   }

   /**
    * Root folder id, can NOT be null
    *
    * @param ctx
    * @return
    */
   public String getRootFolderId_internal(VDIContext ctx) {
      // The root id comes from the folder manager, while the root DN comes from the context. The
      // two are compared separately, by id in isRootFolderId and by DN in getFolderByDN and the
      // folder-move methods.
      return folderManager.getRootFolderId(ctx);
   }

   /**
    * Root folder DN, can NOT be null
    *
    * @param ctx
    * @return
    */
   public String getRootFolderDN_internal(VDIContext ctx) {
      // The DN is read from the context without a directory lookup. It is the value that
      // folder-move updates compare against before storing null in its place.
      return ctx.getFolderBaseDN();
   }

   public AdminEntity getFolderEntity_internal(String folderId) {
      // No lookup or check is done on folderId, so the entity is built even for an id that names
      // no folder.
      return new AdminEntity(AdminEntity.EntityType.FOLDER, folderId);
   }

   /**
    * This method does NOT populate the member list
    *
    * @param ctx
    * @return AdminFolder object
    */
   public AdminFolder getRootFolder_internal(VDIContext ctx) {
      // the root folder accepts every content type
      List<AdamFolder.ContentType> contentTypes = new ArrayList<AdamFolder.ContentType>();
      // Every ContentType constant is copied into a fresh list, so the root folder advertises all
      // content types and callers may change this list without touching the enum.
      for (AdamFolder.ContentType type : AdamFolder.ContentType.values()) {
         contentTypes.add(type);
      }

      // The members, desktop DNs and VM DNs are all null here, while toAdminFolder passes real
      // lists. Code that reads an AdminFolder's member lists must therefore handle the root
      // folder's nulls.
      return new AdminFolder(getRootFolderId_internal(ctx), //
                             getRootFolderDN_internal(ctx), //
                             "ROOT FOLDER", //
                             null, // no member
                             contentTypes, //
                             null, //
                             null);
   }

   public String getFolderDN_internal(VDIContext ctx, String folderId) {
      // The root folder is matched by id without regard to case. For the root, the DN comes from
      // the context; any other id is resolved by the folder manager.
      if (isRootFolderId(ctx, folderId)) {
         return getRootFolderDN_internal(ctx);
      }
      return folderManager.getDN(ctx, folderId);
   }

   public String getDesktopDN_internal(VDIContext ctx, String desktopId) {
      return desktopManager.getDN(ctx, desktopId);
   }

   public String getPoolDN_internal(VDIContext ctx, String poolId) {
      return poolManager.getDN(ctx, poolId);
   }

   public String getVmDN_internal(VDIContext ctx, String vmId) {
      return vmManager.getDN(ctx, vmId);
   }

   public String getPmDN_internal(VDIContext ctx, String pmId) {
      return pmManager.getDN(ctx, pmId);
   }

   public String getEndpointDN_internal(VDIContext ctx, String endpointId) {
      return endpointManager.getDN(ctx, endpointId);
   }

   /**
    * Populate AdminFolder objects keyed by folder id, including the root folder
    *
    * @param ctx
    * @return
    */
   public Map getAllFolders_internal(VDIContext ctx) {
      // Only the folders returned by getTopLevelFolders are included. A folder for which
      // toAdminFolder returns null is skipped.
      List<AdamFolder> folders = folderManager.getTopLevelFolders(ctx);
      Map<String, AdminFolder> out = new HashMap<String, AdminFolder>();
      for (AdamFolder folder : folders) {
         AdminFolder af = toAdminFolder(ctx, folder);
         if (af == null) {
            continue;
         }
         // Keys are lowercased, so a caller should lowercase an id before looking it up in this
         // map.
         out.put(af.getId().toLowerCase(), af);
      }
      AdminFolder rootFolder = getRootFolder_internal(ctx);
      // The root entry is added last under its id exactly as returned, without lowercasing. It
      // replaces any earlier entry that has the same key.
      out.put(rootFolder.getId(), rootFolder);
      return out;
   }

   /**
    * Return null if folder not found
    *
    * @param ctx
    * @param folderId
    * @return
    */
   public AdminFolder getFolderById_internal(VDIContext ctx, String folderId) {
      // The root folder has to be built rather than fetched, so its id is caught before the folder
      // manager is asked.
      if (isRootFolderId(ctx, folderId)) {
         return getRootFolder_internal(ctx);
      }
      // A folder the manager cannot find comes back as null, and toAdminFolder passes that null
      // straight back to the caller.
      AdamFolder in = folderManager.getById(ctx, folderId);
      return toAdminFolder(ctx, in);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param desktopId
    * @return
    */
   public AdminFolder getFolderByDesktopId_internal(VDIContext ctx, String desktopId) {
      // A missing desktop gives null. A desktop whose admin folder DN is null resolves to the root
      // folder through getFolderByDN, so it is reported as living in the root.
      Desktop desktop = desktopManager.getById(ctx, desktopId);
      if (desktop == null) {
         return null;
      }
      return getFolderByDN(ctx, desktop.getAdminFolderDN());
   }

   public AdminFolder getFolderByDesktop_internal(VDIContext ctx, Desktop desktop) {
      if (desktop == null) {
         return null;
      }
      // Does the same as getFolderByDesktopId_internal but takes an already loaded desktop, which
      // saves a directory read.
      return getFolderByDN(ctx, desktop.getAdminFolderDN());
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param poolId
    * @return
    */
   public AdminFolder getFolderByPoolId_intenral(VDIContext ctx, String poolId) {
      // Only the admin folder DN attribute is requested, so the returned pool object should not be
      // relied on for any other field.
      String[] attrs = new String[] { "pae-AdminFolderDN" };
      DesktopPool pool = poolManager.getById(ctx, poolId, attrs);
      if (pool == null) {
         return null;
      }
      // A pool with no admin folder DN is reported in the root folder, as getFolderByDN maps null
      // to root.
      return getFolderByDN(ctx, pool.getAdminFolderDN());
   }

   public AdminFolder getFolderByVmId_internal(VDIContext ctx, String vmId) {
      // A VM with a null admin folder DN is placed in the root folder, and a missing VM gives
      // null.
      VM vm = vmManager.getById(ctx, vmId);
      if (vm == null) {
         return null;
      }
      return getFolderByDN(ctx, vm.getAdminFolderDN());
   }

   public AdminFolder getFolderByPmId_internal(VDIContext ctx, String pmId) {
      // The same pattern as the VM lookup: the PM is read first, then its admin folder DN is
      // resolved through getFolderByDN.
      PM pm = pmManager.getById(ctx, pmId);
      if (pm == null) {
         return null;
      }
      return getFolderByDN(ctx, pm.getAdminFolderDN());
   }

   public AdminFolder getFolderByDataDiskId_internal(VDIContext ctx, String pmId) {
      // The parameter named pmId is passed to the data disk manager as the disk's id.
      DataDisk dataDisk = dataDiskManager.getById(ctx, pmId);
      if (dataDisk == null) {
         return null;
      }
      return getFolderByDN(ctx, dataDisk.getAdminFolderDN());
   }

   public AdminFolder getFolderByEndpointId_internal(VDIContext ctx, String endpointId) {
      // A missing endpoint gives null; an endpoint without an admin folder DN resolves to the root
      // folder.
      AdamEndpoint endpoint = endpointManager.getById(ctx, endpointId);
      if (endpoint == null) {
         return null;
      }
      return getFolderByDN(ctx, endpoint.getAdminFolderDN());
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @return
    */
   public List getAllDesktops_internal(VDIContext ctx) {
      return desktopManager.getAll(ctx);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param filter
    * @return
    */
   public List getPartialDesktops_internal(VDIContext ctx, DesktopCursorResultFilter filter) {
      // Paging and filtering are left entirely to the desktop manager's filter handling.
      return desktopManager.getPartialDesktops(ctx, filter);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param desktopId
    * @return
    */
   public Desktop getDesktopById_internal(VDIContext ctx, String desktopId) {
      return desktopManager.getById(ctx, desktopId);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param folderId
    * @return
    */
   public List getDesktopsByFolderId_internal(VDIContext ctx, String folderId) {
      // a null DN stands for the root folder
      String dn = null;
      // The root folder is compared by id ignoring case. Any other id is turned into its DN, which
      // the desktop manager then matches.
      if (!isRootFolderId(ctx, folderId)) {
         dn = folderManager.getDN(ctx, folderId);
      }
      return desktopManager.getByFolderDN(ctx, dn);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param folderId
    * @return
    */
   public List getDataDisksByFolderId_internal(VDIContext ctx, String folderId) {
      // a null DN stands for the root folder
      String dn = null;
      // The root id maps to a null DN, following the same scheme as the desktop query above.
      if (!isRootFolderId(ctx, folderId)) {
         dn = folderManager.getDN(ctx, folderId);
      }
      return dataDiskManager.getByFolderDN(ctx, dn);
   }

   public DataDisk getDataDiskById_internal(VDIContext ctx, String dataDiskId) {
      return dataDiskManager.getById(ctx, dataDiskId);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param poolId
    * @return
    */
   public Desktop getDesktopByPoolId_internal(VDIContext ctx, String poolId) {
      return desktopManager.getByPool(ctx, poolId);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param vmId
    * @return
    */
   public Desktop getDesktopByVmId_internal(VDIContext ctx, String vmId) {
      // The VM id is used to find the pool that holds that machine, and the desktop is then found
      // by that pool's id. A machine that belongs to no pool gives null without the desktop
      // manager being asked.
      DesktopPool pool = poolManager.getByMachineId(ctx, vmId);
      if (pool == null) {
         return null;
      }
      return desktopManager.getByPool(ctx, pool.getId());
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param pmId
    * @return
    */
   public Desktop getDestkopByPmId_internal(VDIContext ctx, String pmId) {
      // PM and VM are assumed to be 1-to-1, so the PM id is used as a machine id
      return getDesktopByVmId_internal(ctx, pmId);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param userName
    * @return empty list if not found
    */
   public List getDesktopsByEntitlement_internal(VDIContext ctx, String userName) {
      return desktopManager.getByPrincipal(ctx, userName);
   }

   /**
    * Both the pool id and the user SID are forwarded unchanged, so filtering by assignment happens
    * entirely in the VM manager.
    */
   public List getPoolVmsAssignedToUser_internal(VDIContext ctx, String poolId, String userSid) {
      return vmManager.getPoolVMsAssignedToUser(ctx, poolId, userSid);
   }

   /**
    * @param ctx
    * @param filter
    * @return
    */
   public List getDesktopsByFilter_internal(VDIContext ctx, DesktopCursorResultFilter filter) {
      // Makes the same call as getPartialDesktops_internal with the same arguments.
      return desktopManager.getPartialDesktops(ctx, filter);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @return
    */
   public List getAllPools_internal(VDIContext ctx) {
      return adminData.getAllPools(ctx);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param poolId
    * @return
    */
   public DesktopPool getPoolById_internal(VDIContext ctx, String poolId) {
      return adminData.getPoolById(ctx, poolId);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param folderId
    * @return
    */
   public List getPoolsByFolderId_internal(VDIContext ctx, String folderId) {
      // The root folder maps to a null DN; any other id is resolved to its DN before the pool
      // manager is queried.
      String dn = null;
      if (!isRootFolderId(ctx, folderId)) {
         dn = folderManager.getDN(ctx, folderId);
      }
      return poolManager.getByFolderDN(ctx, dn);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param desktopId
    * @return
    */
   public DesktopPool getPoolByDesktopId_internal(VDIContext ctx, String desktopId) {
      Desktop desktop = desktopManager.getById(ctx, desktopId);
      // A desktop that exists but has no pool DN is treated the same as a missing desktop, and no
      // pool lookup is made.
      if ((desktop == null) || (desktop.getPoolDN() == null)) {
         return null;
      }
      // The pool is read through adminData by DN, not through the pool manager.
      return adminData.getPoolByDN(ctx, desktop.getPoolDN());
   }

   public DesktopPool getPoolByDesktop_internal(VDIContext ctx, Desktop desktop) {
      if ((desktop == null) || (desktop.getPoolDN() == null)) {
         return null;
      }
      // Does the same as getPoolByDesktopId_internal but takes an already loaded desktop.
      return adminData.getPoolByDN(ctx, desktop.getPoolDN());
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param vmId
    * @return
    */
   public DesktopPool getPoolByVmId_internal(VDIContext ctx, String vmId) {
      // The pool is found by the machine it contains, not by a stored pool reference on the VM.
      return poolManager.getByMachineId(ctx, vmId);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param pmId
    * @return
    */
   public DesktopPool getPoolByPmId_internal(VDIContext ctx, String pmId) {
      // same 1-to-1 PM/VM assumption as getDestkopByPmId_internal
      return getPoolByVmId_internal(ctx, pmId);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param vc
    * @return
    */
   public List getPoolsByVc_internal(VDIContext ctx, String vc) {
      // The vc value is forwarded unchanged to the pool manager as its only filter.
      return poolManager.getByVC(ctx, vc);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param prefix
    * @return
    */
   public DesktopPool getPoolByPrefixName(VDIContext ctx, String prefix) {
      // Matching of the prefix is left to the pool manager.
      return poolManager.getByPrefixName(ctx, prefix);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @return
    */
   public List getAllVms_internal(VDIContext ctx) {
      return adminData.getAllVms(ctx);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param vmId
    * @return
    */
   public VM getVmById_internal(VDIContext ctx, String vmId) {
      return adminData.getVMById(ctx, vmId);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param name
    * @return
    */
   public List getVmsByName_internal(VDIContext ctx, String name) {
      // Matching of the name is left to the VM manager, which may return several VMs for one name.
      return vmManager.getByName(ctx, name);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param folderId
    * @return
    */
   public List getVmsByFolderId_internal(VDIContext ctx, String folderId) {
      // The folder id is turned into a DN the same way as in the other by-folder queries, with
      // null standing for the root.
      String dn = null;
      if (!isRootFolderId(ctx, folderId)) {
         dn = folderManager.getDN(ctx, folderId);
      }
      return vmManager.getByFolderDN(ctx, dn);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param desktopId
    * @return
    */
   public List getVmsByDesktopId_internal(VDIContext ctx, String desktopId) {
      // Resolves desktop, then its pool, then that pool's VMs. A missing desktop, a desktop
      // without a pool DN, or a missing pool all end in a new empty list rather than null.
      DesktopPool pool = getPoolByDesktopId_internal(ctx, desktopId);
      if (pool == null) {
         return new ArrayList();
      }
      return adminData.getVmsByPoolId(ctx, pool.getId());
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param poolId
    * @return
    */
   public List getVmsByPoolId_internal(VDIContext ctx, String poolId) {
      return adminData.getVmsByPoolId(ctx, poolId);
   }

   /**
    * @param ctx
    * @param endpointId
    * @return
    */
   public List getVmsByEndpointId_internal(VDIContext ctx, String endpointId) {
      // The endpoint id is forwarded unchanged to the VM manager.
      return vmManager.getByEndpointId(ctx, endpointId);
   }

   public List getAllVmsWithOfflineUser_internal(VDIContext ctx) {
      return vmManager.getAllVmsWithOfflineUser(ctx);
   }

   /**
    * Return an empty list if none
    *
    * @param ctx
    * @return
    */
   public List getAllPms_internal(VDIContext ctx) {
      return adminData.getAllPms(ctx);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param pmId
    * @return
    */
   public PM getPmById_internal(VDIContext ctx, String pmId) {
      return adminData.getPMById(ctx, pmId);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param idList
    * @return
    */
   public List getPmsByIds_internal(VDIContext ctx, List idList) {
      // The whole id list is passed to the PM manager in one call.
      return pmManager.getByIdList(ctx, idList);
   }

   public List getPmsByFolderId_internal(VDIContext ctx, String folderId) {
      String dn = null;
      // The root folder maps to a null DN, following the same scheme as the other by-folder
      // queries.
      if (!isRootFolderId(ctx, folderId)) {
         dn = folderManager.getDN(ctx, folderId);
      }
      return pmManager.getByFolderDN(ctx, dn);
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param desktopId
    * @return
    */
   public List getPmsByDesktopId_internal(VDIContext ctx, String desktopId) {
      // Follows the same desktop-to-pool chain as getVmsByDesktopId_internal, and ends in an empty
      // list when any link is missing.
      DesktopPool pool = getPoolByDesktopId_internal(ctx, desktopId);
      if (pool == null) {
         return new ArrayList();
      }
      return adminData.getPmsByPoolId(ctx, pool.getId());
   }

   /**
    * Return an empty list if not found
    *
    * @param ctx
    * @return
    */
   public List getAllEndpoints_internal(VDIContext ctx) {
      return endpointManager.getAll(ctx);
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param endpointId
    * @return
    */
   public AdamEndpoint getEndpointById_internal(VDIContext ctx, String endpointId) {
      return endpointManager.getById(ctx, endpointId);
   }

   /**
    * Return an empty list if not found
    *
    * @param ctx
    * @param endpointIds
    * @return
    */
   public List getEndpointsByIds_internal(VDIContext ctx, List endpointIds) {
      List result = new ArrayList();
      // Builds one OR filter with a CN clause for each id. For example, ids "e1" and "e(2" give
      // (|(CN=e1)(CN=e\282)). An empty list gives "(|)".
      StringBuilder query = new StringBuilder("(|"); //$NON-NLS-1$
      Iterator iter = endpointIds.iterator();
      while (iter.hasNext()) {
         String id = (String) iter.next();
         // Each id is escaped before it is embedded, so filter syntax characters in an id are
         // matched literally instead of changing the filter's structure.
         query.append("(CN=").append(escapeFilterValue(id)).append(")"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      query.append(")"); //$NON-NLS-1$

      // The search runs under the endpoint base DN from the context. Its result replaces the empty
      // list created above.
      result = endpointManager.searchAdam(ctx, ctx.getEndpointBaseDN(), query.toString(), null, null);

      return result;
   }

   /**
    * Escapes the LDAP filter special characters of an assertion value.
    */
   private static String escapeFilterValue(String value) {
      // Null is passed back unchanged.
      if (value == null) {
         return null;
      }
      StringBuilder escaped = new StringBuilder();
      // Works in a single pass over the input, so the backslashes it writes are never escaped a
      // second time. For example, "a*b\" becomes "a\2ab\5c".
      for (char c : value.toCharArray()) {
         switch (c) {
            // Each special character is replaced by a backslash and its two-digit hex code, the
            // escape form used in LDAP search filters.
            case '\\':
               escaped.append("\\5c"); //$NON-NLS-1$
               break;
            case '*':
               escaped.append("\\2a"); //$NON-NLS-1$
               break;
            case '(':
               escaped.append("\\28"); //$NON-NLS-1$
               break;
            case ')':
               escaped.append("\\29"); //$NON-NLS-1$
               break;
            case '\0':
               escaped.append("\\00"); //$NON-NLS-1$
               break;
            default:
               escaped.append(c);
         }
      }
      return escaped.toString();
   }

   /**
    * Return an empty list if not found
    *
    * @param ctx
    * @param sid
    * @return
    */
   public List getEndpointsByUserSID_internal(VDIContext ctx, String sid) {
      return endpointManager.getByPrincipal(ctx, sid);
   }

   /**
    * Return null if the pool has no VMs
    *
    * @param poolDN
    * @return
    */
   public List getEndpointByPoolDN_internal(VDIContext ctx, String poolDN) {
      // Stays null unless the pool has at least one VM, so callers must tell null ("no VMs") apart
      // from an empty search result.
      List result = null;
      // pool.getId() is called without a null check, so poolDN must name an existing pool.
      DesktopPool pool = poolManager.getByDN(ctx, poolDN);
      List vms = vmManager.getByPoolId(ctx, pool.getId());
      if ((vms != null) && (vms.size() > 0)) {
         result = new ArrayList();
         StringBuilder query = new StringBuilder();
         query.append("(|");
         // For VMs v1 and v2 the filter reads (|(A=CN=v1,B)(A=CN=v2,B)). Here A is the attribute
         // name from getVmAttributeString and B is the context's VM base DN, so each clause
         // matches endpoints that point at that VM's DN.
         for (Iterator iter = vms.iterator(); iter.hasNext();) {
            VM vm = (VM) iter.next();
            query.append("(");
            query.append(AdamEndpointManager.getVmAttributeString());
            query.append("=");
            query.append("CN=");
            query.append(vm.getId());
            query.append(",");
            query.append(ctx.getVMBaseDN());
            query.append(")");
         }
         query.append(")");
         // The search runs under the endpoint base DN, and its result replaces the empty list
         // created above.
         result = endpointManager.searchAdam(ctx, ctx.getEndpointBaseDN(), query.toString(), null, null);
      }
      return result;
   }

   /**
    * Return null if the VM has no offline endpoint; throws if the VM is not found
    *
    * @param ctx
    * @param vmDN
    * @return
    */
   public AdamEndpoint getEndpointByVmDN_internal(VDIContext ctx, String vmDN) {
      AdamEndpoint out = null;
      // Unlike most lookups in this class, a missing VM is an error here, not a null result.
      VM vm = vmManager.getByDN(ctx, vmDN);
      if (vm == null) {
         throw new ADAMObjectNotFoundException(VM.class, vmDN);
      }
      // A VM without an offline endpoint DN gives null, and no endpoint lookup is made.
      if (vm.getOfflineEndpointDN() != null) {
         out = endpointManager.getByDN(ctx, vm.getOfflineEndpointDN());
      }
      return out;
   }

   /**
    * Return null if not found
    *
    * @param ctx
    * @param dataDiskDN
    * @return
    */
   public AdamEndpoint getEndpointByUddDN_internal(VDIContext ctx, String dataDiskDN) {
      AdamEndpoint out = null;
      // Goes from the data disk to its VM DN and then to that VM's offline endpoint. A missing
      // disk or a null VM DN gives null, but a VM DN that names no VM throws from
      // getEndpointByVmDN_internal.
      DataDisk dataDisk = dataDiskManager.getByDN(ctx, dataDiskDN);
      if (dataDisk == null) {
         return out;
      }
      String vmDN = dataDisk.getVmDN();
      if (vmDN == null) {
         return out;
      }
      out = getEndpointByVmDN_internal(ctx, vmDN);
      return out;
   }

   /**
    * Return empty list if not found
    *
    * @param ctx
    * @param poolId
    * @return
    */
   public List getPmsByPoolId_internal(VDIContext ctx, String poolId) {
      return adminData.getPmsByPoolId(ctx, poolId);
   }

   public List getPmsByServerUsage_internal(VDIContext ctx, boolean includeManaged) {
      // The includeManaged flag is forwarded unchanged to the PM manager, which decides which PMs
      // to include.
      return pmManager.getAllServerPms(ctx, includeManaged);
   }

   public List getPmsByDesktopUsage_internal(VDIContext ctx, boolean includeManaged) {
      return pmManager.getAllDesktopPms(ctx, includeManaged);
   }

   public void createFolder_internal(VDIContext ctx, AdamFolder folder) {
      folderManager.create(ctx, folder);
   }

   public void removeFolder_internal(VDIContext ctx, String folderId) {
      folderManager.delete(ctx, folderId);
   }

   public void updateFolderName_internal(VDIContext ctx, String folderId, String name) {
      folderManager.rename(ctx, folderId, name);
   }

   public void updateFolderContentType_internal(VDIContext ctx, String folderId, List types) {
      // Any change to the root folder is ignored without an error, because its content types are
      // fixed to every type in getRootFolder_internal.
      if (!isRootFolderId(ctx, folderId)) {
         folderManager.updateContentType(ctx, folderId, types);
      }
   }

   public void createDesktop_internal(VDIContext ctx, Desktop desktop) {
      desktopManager.create(ctx, desktop);
   }

   public void removeDesktop_internal(VDIContext ctx, String desktopId) {
      desktopManager.delete(ctx, desktopId);
   }

   public void updateDesktop_internal(VDIContext ctx,
                                      String desktopId,
                                      String description,
                                      String displayName,
                                      boolean allowUsersToResetMachines,
                                      Desktop.Protocols defaultDisplayProtocol,
                                      boolean allowProtocolOverride,
                                      boolean localSupport,
                                      Desktop.FlashQuality flashQuality,
                                      Desktop.FlashThrottling flashThrottling,
                                      List includeTags) {

      // Every argument is forwarded in the same order. Several neighbouring parameters are
      // booleans, so a swap in either signature would still compile and write the wrong setting.
      desktopManager.updateDesktop(ctx, desktopId, description, displayName, allowUsersToResetMachines, defaultDisplayProtocol, allowProtocolOverride, localSupport, flashQuality,
               flashThrottling, includeTags);
   }

   public void updateDesktopDeletionFlag_internal(VDIContext ctx, String desktopId, int deletionFlag) {
      desktopManager.updateDesktopDeletionFlag(ctx, desktopId, deletionFlag);
   }

   /**
    * Update, remove and append map onto three different manager calls, setPrincipals,
    * removePrincipals and addPrincipals, on the same desktop.
    */
   public void updateDesktopEntitlements_internal(VDIContext ctx, String desktopId, List principals) {
      desktopManager.setPrincipals(ctx, desktopId, principals);
   }

   public void removeDesktopEntitlements_internal(VDIContext ctx, String desktopId, List principals) {
      desktopManager.removePrincipals(ctx, desktopId, principals);
   }

   public void appendDesktopEntitlements_internal(VDIContext ctx, String desktopId, List principals) {
      desktopManager.addPrincipals(ctx, desktopId, principals);
   }

   public void updateDesktopEnableFlag_internal(VDIContext ctx, String desktopId, boolean enabled) {
      desktopManager.enableDesktop(ctx, desktopId, enabled);
   }

   public void updateDesktopFolder(VDIContext ctx, String desktopId, String newFolderDN) {
      // A move into the root folder is stored as a null folder DN, matched against the context's
      // root DN ignoring case. For example, the root DN in another case becomes null. A null
      // newFolderDN stays null, because equalsIgnoreCase returns false for null.
      if (getRootFolderDN_internal(ctx).equalsIgnoreCase(newFolderDN)) {
         newFolderDN = null;
      }
      desktopManager.updateFolderDN(ctx, desktopId, newFolderDN);
   }

   public void updateDataDiskFolder(VDIContext ctx, String dataDiskId, String newFolderDN) {
      // Uses the same root-to-null mapping as updateDesktopFolder before the data disk's folder DN
      // is written.
      if (getRootFolderDN_internal(ctx).equalsIgnoreCase(newFolderDN)) {
         newFolderDN = null;
      }
      dataDiskManager.updateFolderDN(ctx, dataDiskId, newFolderDN);
   }

   public void updateEndpointFolder(VDIContext ctx, String endpointId, String newFolderDN) {
      if (getRootFolderDN_internal(ctx).equalsIgnoreCase(newFolderDN)) {
         newFolderDN = null;
      }
      // Maps the root DN to null first, unlike setEndpointFolderDN_internal, which stores whatever
      // DN it is given.
      endpointManager.setFolderDN(ctx, endpointId, newFolderDN);
   }

   public void clearPmFolder(VDIContext ctx, String desktopId, String newFolderDN) {
      // The parameter named desktopId is passed as the PM manager's first id argument together
      // with newFolderDN, and no root-to-null mapping is applied here.
      pmManager.clearFolder(ctx, desktopId, newFolderDN);
   }

   public void createPool_internal(VDIContext ctx, DesktopPool pool) {
      poolManager.create(ctx, pool);
   }

   public void removePool_internal(VDIContext ctx, String poolId) {
      poolManager.delete(ctx, poolId);
   }

   @SuppressWarnings("unchecked")
   public void updateAutoPool_internal(VDIContext ctx,
                                       String poolId,
                                       String description,
                                       String displayName,
                                       boolean disabled,
                                       String displayPrefix,
                                       String folderDN,
                                       List tagDNs,
                                       String namePrefix,
                                       int maxProvisionPerOp,
                                       int maxProvision,
                                       int spareProvision,
                                       DesktopPool.DeletePolicy deletePolicy,
                                       String user3dRendererPolicy,
                                       String templateVmDN,
                                       DesktopPool.PowerPolicy powerOffPolicy,
                                       boolean allowUsersToResetMachines,
                                       boolean allowUsersToRefreshMachines,
                                       boolean allowUsersToRebuildMachines,
                                       boolean allowSpaceReclamation,
                                       boolean allowFlash,
                                       boolean allowProtocolOverride,
                                       int spaceReclamationMinutes,
                                       String displayProtocolPolicy,
                                       String preferredProtocol,
                                       String clusterDN,
                                       String providerId,
                                       List datastoreDNs,
                                       SVIRefreshPolicy iDiskReplicationPolicy,
                                       List principals,
                                       List adminFolderDNs,
                                       Map minimalSpareByClusterMap,
                                       VM.VmState earlyReadySpareMachineState,
                                       boolean continueOnErrorDuringProvisioning,
                                       Map maxInProvisioningByClusterMap,
                                       boolean enablePoolProvisioning,
                                       boolean enableVirtualCenterProvisioningPolicy,
                                       boolean nfsCopyMode,
                                       int maxSessions,
                                       List includeTags,
                                       List excludeTags,
                                       boolean allowMultipleSessionsPerUser,
                                       long catalogRefreshIntervalInMinutes,
                                       int maxProvisionPerOperationInVirtualCenter,
                                       List clusterNames,
                                       boolean enable3D,
                                       boolean localSupport,
                                       String sviProvider,
                                       DesktopPool.TransparentPageSharingScope sharingScope) {

      // Every argument is forwarded positionally. There are long runs of same-typed ints,
      // booleans, Strings and Lists, so a reordering on either side would still compile and write
      // values into the wrong pool settings.
      poolManager.updateAutoPool(ctx, poolId, description, displayName, disabled, displayPrefix, folderDN, tagDNs, namePrefix, maxProvisionPerOp, maxProvision, spareProvision,
               deletePolicy, user3dRendererPolicy, templateVmDN, powerOffPolicy, allowUsersToResetMachines, allowUsersToRefreshMachines, allowUsersToRebuildMachines, allowSpaceReclamation,
               allowFlash, allowProtocolOverride, spaceReclamationMinutes, displayProtocolPolicy, preferredProtocol, clusterDN, providerId, datastoreDNs, iDiskReplicationPolicy, principals,
               adminFolderDNs, minimalSpareByClusterMap, earlyReadySpareMachineState, continueOnErrorDuringProvisioning, maxInProvisioningByClusterMap, enablePoolProvisioning,
               enableVirtualCenterProvisioningPolicy, nfsCopyMode, maxSessions, includeTags, excludeTags, allowMultipleSessionsPerUser, catalogRefreshIntervalInMinutes,
               maxProvisionPerOperationInVirtualCenter, clusterNames, enable3D, localSupport, sviProvider, sharingScope);
   }

   public void updateManualPool_internal(VDIContext ctx,
                                         String poolId,
                                         String description,
                                         String displayName,
                                         boolean disabled,
                                         int spareReadyMachines,
                                         DesktopPool.PowerPolicy powerOffPolicy,
                                         boolean allowUsersToResetMachines,
                                         boolean allowUsersToRefreshMachines,
                                         boolean allowUsersToRebuildMachines,
                                         Map machineDNs,
                                         boolean allowFlash,
                                         boolean allowProtocolOverride,
                                         int spaceReclamationMinutes,
                                         List includeTags,
                                         List adminFolderDNs,
                                         boolean enable3D,
                                         String user3dRendererPolicy,
                                         DesktopPool.TransparentPageSharingScope sharingScope) {

      // Forwarded positionally, like the automated-pool update; the three adjacent allow flags
      // must keep their order.
      poolManager.updateManualPool(ctx, poolId, description, displayName, disabled, spareReadyMachines, powerOffPolicy, allowUsersToResetMachines, allowUsersToRefreshMachines,
               allowUsersToRebuildMachines, machineDNs, allowFlash, allowProtocolOverride, spaceReclamationMinutes, includeTags, adminFolderDNs, enable3D, user3dRendererPolicy, sharingScope);
   }

   public void updateTermialServicePool_internal(VDIContext ctx, String poolId, String description, String displayName, boolean disabled, int maxQuota) {
      // Only the description, display name, disabled flag and maxQuota are passed for this pool
      // type.
      poolManager.updateTSPool(ctx, poolId, description, displayName, disabled, maxQuota);
   }

   public void updateIndiviaulPool_internal(VDIContext ctx, String poolId, String description, String displayName, boolean disabled, int spareReadyMachines, DesktopPool.PowerPolicy powerOffPolicy,
            boolean allowUsersToResetMachines, Map virtualCenterMachines) {

      // The map of virtual center machines is passed unchanged; interpreting it is left to the
      // pool manager.
      poolManager.updateIndividualPool(ctx, poolId, description, displayName, disabled, spareReadyMachines, powerOffPolicy, allowUsersToResetMachines, virtualCenterMachines);
   }

   public void updatePoolFolder(VDIContext ctx, String poolId, String newFolderDN) {
      // Uses the same root-to-null mapping as the other folder moves before the pool's folder DN
      // is written.
      if (getRootFolderDN_internal(ctx).equalsIgnoreCase(newFolderDN)) {
         newFolderDN = null;
      }
      poolManager.updateFolderDN(ctx, poolId, newFolderDN);
   }

   public void removePoolMemeber_internal(VDIContext ctx, String poolId, String memberId) {
      // Removing one member, appending members and replacing the whole member set are three
      // separate pool manager calls.
      poolManager.removeMemberMachine(ctx, poolId, memberId);
   }

   public void appendPoolMembers_internal(VDIContext ctx, String poolId, List members) {
      poolManager.appendMemberMachines(ctx, poolId, members);
   }

   public void updatePoolMembers_internal(VDIContext ctx, String poolId, List members) {
      poolManager.replaceMemberMachines(ctx, poolId, members);
   }

   public void updatePoolSuspendProvisionOnError_internal(VDIContext ctx, String poolId, boolean suspendProvisioningOnError) {
      poolManager.enableSuspendProvisionOnError(ctx, poolId, suspendProvisioningOnError);
   }

   public void updatePoolEnableFlag_internal(VDIContext ctx, String poolId, boolean enable) {
      // Enabling the pool and enabling provisioning are two separate flags, set by separate
      // manager calls.
      poolManager.enablePool(ctx, poolId, enable);
   }

   public void updatePoolProvisionFlag_internal(VDIContext ctx, String poolId, boolean enable) {
      poolManager.enableProvision(ctx, poolId, enable);
   }

   public void createVm_internal(VDIContext ctx, VM vm) {
      vmManager.create(ctx, vm);
   }

   public void removeVm_internal(VDIContext ctx, String vmId) {
      vmManager.delete(ctx, vmId);
   }

   public void updateVmFolder(VDIContext ctx, String vmId, String newFolderDN) {
      // A move of a VM into the root folder is stored as a null folder DN.
      if (getRootFolderDN_internal(ctx).equalsIgnoreCase(newFolderDN)) {
         newFolderDN = null;
      }
      vmManager.updateFolderDN(ctx, vmId, newFolderDN);
   }

   public void removePm_internal(VDIContext ctx, String pmId) {
      pmManager.delete(ctx, pmId);
   }

   public void updatePmSidString_internal(VDIContext ctx, String pmId, String sidString) {
      pmManager.updateSidString(ctx, pmId, sidString);
   }

   public void assignEndpoint_internal(VDIContext ctx, String endpointId, String machineId) {
      // The endpoint is linked to the machine id as given; no check is made here that the machine
      // exists.
      endpointManager.assignEndpoint(ctx, endpointId, machineId);

   }

   public void unassignEndpoint_internal(VDIContext ctx, String endpointId) {
      endpointManager.unassignEndpoint(ctx, endpointId);
   }

   public void setEndpointName_internal(VDIContext ctx, String endpointId, String name) {
      endpointManager.setName(ctx, endpointId, name);
   }

   public void setEndpointDescription_internal(VDIContext ctx, String endpointId, String description) {
      endpointManager.setDescription(ctx, endpointId, description);
   }

   public void setEndpointFolderDN_internal(VDIContext ctx, String endpointId, String folderDN) {
      // The folder DN is stored as given, so passing the root DN here stores it as is, while
      // updateEndpointFolder would store null.
      endpointManager.setFolderDN(ctx, endpointId, folderDN);
   }

   public void setEndpointPreferences_internal(VDIContext ctx, String endpointId, String preferences) {
      endpointManager.setPreferences(ctx, endpointId, preferences);
   }

   public void removeEndpoint_internal(VDIContext ctx, String endpointId) {
      endpointManager.deleteEndpoint(ctx, endpointId);
   }

   public void enableReRegistration_internal(VDIContext ctx, String endpointId) {
      endpointManager.enableReRegistration(ctx, endpointId);
   }

   public void updatePmFolder(VDIContext ctx, String pmId, String newFolderDN) {
      // A move of a PM into the root folder is stored as a null folder DN.
      if (getRootFolderDN_internal(ctx).equalsIgnoreCase(newFolderDN)) {
         newFolderDN = null;
      }
      pmManager.updateFolderDN(ctx, pmId, newFolderDN);
   }

   /**
    * A null DN or the root folder DN yields the root folder
    *
    * @param ctx
    * @param folderDN
    * @return
    */
   public AdminFolder getFolderByDN(VDIContext ctx, String folderDN) {
      // An object with no folder DN is treated as belonging to the root folder.
      if (folderDN == null) {
         return getRootFolder_internal(ctx);
      }
      // Matches the root DN ignoring case, so a root DN stored in any case still gives the
      // in-memory root folder instead of a directory lookup.
      if (folderDN.equalsIgnoreCase(getRootFolderDN_internal(ctx))) {
         return getRootFolder_internal(ctx);
      }
      AdamFolder in = folderManager.getByDN(ctx, folderDN);
      // A DN the folder manager cannot resolve gives null through toAdminFolder.
      return toAdminFolder(ctx, in);
   }

   /**
    * Turns a directory folder into an AdminFolder, sorting its member DNs by suffix into desktop
    * and VM lists. The base DNs and members are lowercased, so matching ignores case, and the
    * sorted lists hold lowercased DNs while the full member list is passed on unchanged. A null
    * folder gives null. The folder's member list must not be null, because it is iterated without
    * a check.
    */
   private static AdminFolder toAdminFolder(VDIContext ctx, AdamFolder folder) {
      if (folder == null) {
         return null;
      }
      String desktopBaseDN = ctx.getDesktopBaseDN().toLowerCase();
      String poolBaseDN = ctx.getDesktopPoolBaseDN().toLowerCase();
      String vmBaseDN = ctx.getVMBaseDN().toLowerCase();
      List desktopDNs = new ArrayList();
      List vmDNs = new ArrayList();
      List memberDNs = (List) folder.getMemberDNs();
      for (Iterator iterator = memberDNs.iterator(); iterator.hasNext();) {
         String aMemberDN = (String) iterator.next();
         aMemberDN = aMemberDN.toLowerCase();
         // The desktop suffix is tested first, so a member ending with both base DNs lands only in
         // the desktop list. For example, with desktop base "OU=Desktops,DC=x", the member
         // "CN=d1,OU=Desktops,DC=x" is stored as "cn=d1,ou=desktops,dc=x" in the desktop list.
         if (aMemberDN.endsWith(desktopBaseDN)) {
            desktopDNs.add(aMemberDN);
         } else if (aMemberDN.endsWith(vmBaseDN)) {
            vmDNs.add(aMemberDN);
         }
         // other members, such as pools, are not sorted into a list
      }
      // The folder's ou is used as the AdminFolder id and its description as the name, the same
      // slots that the root folder fills with its id and "ROOT FOLDER".
      AdminFolder out = new AdminFolder(folder.getOu(), //
                                        folder.getDn(), //
                                        folder.getDescription(), //
                                        folder.getMemberDNs(), //
                                        folder.getContentTypes(), //
                                        desktopDNs, //
                                        vmDNs);
      return out;
   }

   private boolean isRootFolderId(VDIContext ctx, String folderId) {
      // The comparison ignores case, and a null folderId gives false because equalsIgnoreCase
      // returns false for null.
      return getRootFolderId_internal(ctx).equalsIgnoreCase(folderId);
   }

   public List getAllDataDisks_internal(VDIContext ctx) {
      return dataDiskManager.getAll(ctx);
   }

   public List getDataDisksForVM_internal(VDIContext ctx, String vmId) {
      // The VM id is forwarded unchanged to the data disk manager.
      return dataDiskManager.getByVMId(ctx, vmId);
   }

   public List getDataDisksForUserSid_internal(VDIContext ctx, String sid) {
      return dataDiskManager.getByUserSid(ctx, sid);
   }

   public List getDataDisksForPool_internal(VDIContext ctx, String poolId) {
      List result = new ArrayList();
      // The pool is read directly from the pool manager singleton, and pool.getVmDNs() is then
      // called without a null check, so poolId must name an existing pool.
      DesktopPool pool = AdamPoolManager.getInstance().getById(ctx, poolId);
      List vmDNs = pool.getVmDNs();
      List vms = vmManager.getByDnList(ctx, vmDNs);
      // Makes one data disk query per VM in the pool and concatenates the results into one list. A
      // pool whose VM list resolves to no VMs gives an empty list.
      for (Iterator iter = vms.iterator(); iter.hasNext();) {
         VM vm = (VM) iter.next();
         result.addAll(getDataDisksForVM_internal(ctx, vm.getId()));
      }
      return result;
   }

}
