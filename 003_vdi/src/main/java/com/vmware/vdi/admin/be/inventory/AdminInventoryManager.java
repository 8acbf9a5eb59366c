/*
 * Admin-facing layer over the desktop inventory: folders, desktops, pools, VMs, physical machines,
 * data disks and endpoints. Most read methods fetch records through the
 * AdminInventoryManager_internal singleton. They then either demand FOLDER_VIEW on the owning
 * folder, throwing when it is missing, or drop records whose admin folder DN the caller cannot
 * view, comparing DNs in lower case. Folder creation and removal first require FOLDER_MANAGEMENT
 * among the caller's root privileges and refresh the caller's permissions afterwards, while many
 * other writes pass straight through to the internal layer. The rest sends or broadcasts messages
 * to user sessions and moves VMs into or out of maintenance mode, recording outcomes as admin
 * events.
 */
package com.vmware.vdi.admin.be.inventory;

import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamPMManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamRoleManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.exceptions.VDIServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamEndpoint;
import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.adamwrapper.objects.AdamRole;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.Desktop.FlashQuality;
import com.vmware.vdi.adamwrapper.objects.Desktop.FlashThrottling;
import com.vmware.vdi.adamwrapper.objects.Desktop.Protocols;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.paging.DesktopCursorResultFilter;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.roles.AdminEntity;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.roles.PermissionManager_internal;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminMachineInfo;
import com.vmware.vdi.common.admin.AdminPolicyInfo;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.coreadmin.dc.ScheduledMaintenanceTask;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.sessionclientapi.Farm;
import com.vmware.vdi.sessionclientapi.FarmImp;
import com.vmware.vdi.sessionclientapi.NoSuchSessionException;
import com.vmware.vdi.sessionclientapi.RemoteSession;
import com.vmware.vdi.sessionclientapi.SessionNotActiveException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds no per-call state of its own: every method takes the caller's VDIContext, so the one
 * shared instance serves all callers and privileges are evaluated against that context on each
 * call.
 */
public class AdminInventoryManager {

   private static final Logger logger = Logger.getLogger(AdminInventoryManager.class);
   /**
    * Created eagerly when the class loads; the private constructor leaves getInstance as the only
    * way to reach it.
    */
   private static final AdminInventoryManager instance = new AdminInventoryManager();
   /**
    * Shared by the message, broadcast and maintenance-mode methods; each event is created, filled
    * and sent within a single method call.
    */
   private static AdminEventLogger eventLogger = new AdminEventLogger();

   /**
    * Performs the unchecked directory reads and writes; this class adds the folder privilege
    * checks or folder filtering on top of its results.
    */
   private final AdminInventoryManager_internal inventoryInternal = AdminInventoryManager_internal.getInstance();
   /**
    * Supplies the effective privilege set for one folder id, which checkFolderPrivilege and
    * hasFolderPrivilege test against.
    */
   private final PermissionManager_internal permissionInternal = PermissionManager_internal.getInstance();

   private AdminInventoryManager() {
   }

   public static AdminInventoryManager getInstance() {
      return instance;
   }

   /**
    * These root and DN accessors delegate directly, with no privilege check or filtering.
    */
   public String getRootFolderId(VDIContext context) {
      return inventoryInternal.getRootFolderId_internal(context);
   }

   public AdminEntity getFolderEntity(String folderId) {
      return inventoryInternal.getFolderEntity_internal(folderId);
   }

   public AdminFolder getRootFolder(VDIContext context) {
      return inventoryInternal.getRootFolder_internal(context);
   }

   public String getFolderDN(VDIContext context, String entityId) {
      return inventoryInternal.getFolderDN_internal(context, entityId);
   }

   public String getDesktopDN(VDIContext context, String entityId) {
      return inventoryInternal.getDesktopDN_internal(context, entityId);
   }

   public String getPoolDN(VDIContext context, String entityId) {
      return inventoryInternal.getPoolDN_internal(context, entityId);
   }

   public String getVmDN(VDIContext context, String entityId) {
      return inventoryInternal.getVmDN_internal(context, entityId);
   }

   public String getPmDN(VDIContext context, String entityId) {
      return inventoryInternal.getPmDN_internal(context, entityId);
   }

   public String getEndpointDN(VDIContext context, String entityId) {
      return inventoryInternal.getEndpointDN_internal(context, entityId);
   }

   /**
    * Keeps only folders on which the caller holds FOLDER_VIEW, costing one effective-privilege
    * lookup per folder. Result order follows the key iteration of the map from the internal layer,
    * and an empty map gives an empty list. Unlike getFoldersWithPrivilege, an ADAMServerException
    * from a privilege lookup is not caught here and ends the listing.
    */
   public List getAllFolders(VDIContext context) {
      Map map = this.inventoryInternal.getAllFolders_internal(context);
      List folders = new ArrayList();

      for (Object key : map.keySet()) {
         String id = (String) key;
         AdminFolder folder = (AdminFolder) map.get(id);
         if (hasFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW)) {
            folders.add(folder);
         }
      }

      return folders;
   }

   /**
    * Like getAllFolders, but a folder is kept only when every listed privilege is held. An empty
    * privilege list keeps every folder, because hasAllPrivileges then returns true.
    */
   public List getFoldersWithPrivilege(VDIContext context, ArrayList<AdminPrivilege> privileges) {
      Map map = this.inventoryInternal.getAllFolders_internal(context);
      List folders = new ArrayList();

      for (Object key : map.keySet()) {
         String id = (String) key;
         AdminFolder folder = (AdminFolder) map.get(id);
         if (hasAllPrivileges(context, folder, privileges)) {
            folders.add(folder);
         }
      }

      return folders;
   }

   /**
    * Stops at the first missing privilege. An ADAMServerException raised while resolving
    * privileges counts as not holding them, so a lookup failure hides that one folder instead of
    * failing the whole listing. A null folder passes every check, since hasFolderPrivilege returns
    * true for null.
    */
   private boolean hasAllPrivileges(VDIContext context, AdminFolder folder, ArrayList<AdminPrivilege> privileges) {
      try {
         for (AdminPrivilege p : privileges) {
            if (!hasFolderPrivilege(context, folder, p)) {
               return false;
            }
         }

         return true;
      } catch (ADAMServerException ex) {
         return false;
      }
   }

   /**
    * The id must not be null. The root id is compared ignoring case and served by getRootFolder;
    * other ids go to the id lookup. If that lookup returns null, checkFolderPrivilege skips its
    * check and null is returned rather than an exception.
    */
   public AdminFolder getFolder(VDIContext context, String id) {
      AdminFolder folder;
      if (id.equalsIgnoreCase(this.getRootFolderId(context))) {
         folder = this.getRootFolder(context);
      } else {
         folder = this.inventoryInternal.getFolderById_internal(context, id);
      }

      checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);

      return folder;
   }

   /**
    * Resolves the folder holding the desktop. Unlike getFolder, a missing folder is reported as
    * the desktop not being found, and a folder the caller cannot view raises the failure from
    * meetAllRequiredPermissions. The pool, VM, PM and data disk variants below follow the same
    * lookup, not-found and FOLDER_VIEW sequence.
    */
   public AdminFolder getFolderForDesktop(VDIContext context, String desktopId) {
      AdminFolder folder = this.inventoryInternal.getFolderByDesktopId_internal(context, desktopId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);

      return folder;
   }

   public AdminFolder getFolderForPool(VDIContext context, String poolId) {
      AdminFolder folder = this.inventoryInternal.getFolderByPoolId_intenral(context, poolId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, poolId);
      }
      checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);

      return folder;
   }

   public AdminFolder getFolderForVm(VDIContext context, String vmId) {
      AdminFolder folder = this.inventoryInternal.getFolderByVmId_internal(context, vmId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(VM.class, vmId);
      }
      checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);

      return folder;
   }

   public AdminFolder getFolderForPm(VDIContext context, String pmId) {
      AdminFolder folder = this.inventoryInternal.getFolderByPmId_internal(context, pmId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(PM.class, pmId);
      }
      checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);

      return folder;
   }

   public AdminFolder getFolderForDatadisk(VDIContext context, String dataDiskId) {
      AdminFolder folder = this.inventoryInternal.getFolderByDataDiskId_internal(context, dataDiskId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(VM.class, dataDiskId);
      }
      checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);

      return folder;
   }

   /**
    * Answers whether a folder holds content of the given type, without any privilege check. The
    * root folder, matched ignoring case, always counts as non-empty, and any folder does for
    * CONTENT_THINAPP. For CONTENT_DESKTOP the four lookups run in order and stop at the first
    * non-empty list, so a folder holding a desktop costs one query. Any other content type yields
    * false.
    */
   public boolean folderContainsContent(VDIContext context, String folderId, AdamFolder.ContentType contentType) {
      if (this.inventoryInternal.getRootFolderId_internal(context).equalsIgnoreCase(folderId)) {
         return true;
      } else if (AdamFolder.ContentType.CONTENT_DESKTOP.equals(contentType)) {
         List desktops = this.inventoryInternal.getDesktopsByFolderId_internal(context, folderId);
         if (desktops != null && desktops.size() > 0) {
            return true;
         }

         List vms = this.inventoryInternal.getVmsByFolderId_internal(context, folderId);
         if (vms != null && vms.size() > 0) {
            return true;
         }

         List pms = this.inventoryInternal.getPmsByFolderId_internal(context, folderId);
         if (pms != null && pms.size() > 0) {
            return true;
         }

         List disks = this.inventoryInternal.getDataDisksByFolderId_internal(context, folderId);
         if (disks != null && disks.size() > 0) {
            return true;
         }
      } else if (AdamFolder.ContentType.CONTENT_CVP.equals(contentType)) {
         // For CONTENT_CVP the check lists every endpoint rather than those of folderId, so one
         // endpoint anywhere makes this true for any non-root folder.
         List endpoints = this.inventoryInternal.getAllEndpoints_internal(context);
         if (endpoints != null && endpoints.size() > 0) {
            return true;
         }

      } else if (AdamFolder.ContentType.CONTENT_THINAPP.equals(contentType)) {
         return true;

      }

      return false;
   }

   /**
    * Desktops whose folder DN is null survive the filter only when the root folder is viewable,
    * because only then does the accessible set contain null.
    */
   public List getAllDesktops(VDIContext context) {
      List desktops = this.inventoryInternal.getAllDesktops_internal(context);
      return filterDesktops(context, desktops);
   }

   /**
    * Returns Desktop records whose admin folder DN lies in a folder where the caller holds every
    * given privilege. Folder DNs are lower-cased into a set, and each desktop's DN is lower-cased
    * before the membership test, so DN case does not affect the match.
    */
   public List getPoolsWithPrivilege(VDIContext context, ArrayList<AdminPrivilege> privileges) {
      List desktops = this.inventoryInternal.getAllDesktops_internal(context);
      Set<String> folderDns = new HashSet<String>();
      List<AdminFolder> accessibleFolders = this.getFoldersWithPrivilege(context, privileges);
      for (AdminFolder folder : accessibleFolders) {
         folderDns.add(folder.getDn().toLowerCase());
      }

      AdminFolder root = this.inventoryInternal.getRootFolder_internal(context);
      // The root is tested separately. When it passes, null joins the set so desktops with no
      // folder DN match too; e.g. with privileges on the root and on folder F, a desktop under F
      // and one with a null folder DN are returned, while one under an unprivileged folder G is
      // not.
      if (this.hasAllPrivileges(context, root, privileges)) {
         folderDns.add(root.getDn().toLowerCase());
         folderDns.add(null);
      }

      List filtered = new ArrayList();
      for (Object obj : desktops) {
         Desktop desktop = (Desktop) obj;
         String dnLower = desktop.getAdminFolderDN();
         if (dnLower != null) {
            dnLower = dnLower.toLowerCase();
         }
         if (folderDns.contains(dnLower)) {
            filtered.add(desktop);
         }
      }

      return filtered;
   }

   /**
    * Returns null when the desktop is absent, but throws not-found when the desktop exists and its
    * folder cannot be resolved; otherwise FOLDER_VIEW on that folder is required before the
    * desktop is returned. getPool, getDataDisk, getVm and getPm follow the same three outcomes.
    */
   public Desktop getDesktop(VDIContext context, String desktopId) {
      Desktop desktop = this.inventoryInternal.getDesktopById_internal(context, desktopId);
      if (desktop == null) {
         return null;
      } else {
         AdminFolder folder = this.inventoryInternal.getFolderByDesktopId_internal(context, desktopId);
         if (folder == null) {
            throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
         } else {
            checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
            return desktop;
         }
      }
   }

   /**
    * The folder must exist and be viewable; the desktops in it are then returned without further
    * per-item filtering. The pool, VM, PM and data disk listings by folder use the same check.
    */
   public List getDesktopsForFolder(VDIContext context, String folderId) {
      AdminFolder folder = this.inventoryInternal.getFolderById_internal(context, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getDesktopsByFolderId_internal(context, folderId);
      }
   }

   public List getDataDisksForFolder(VDIContext context, String folderId) {
      AdminFolder folder = this.inventoryInternal.getFolderById_internal(context, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getDataDisksByFolderId_internal(context, folderId);
      }
   }

   /**
    * Checks FOLDER_VIEW on the pool's folder first, so a caller who cannot view it gets the
    * permission failure instead of the desktop.
    */
   public Desktop getDesktopForPool(VDIContext context, String poolId) {
      AdminFolder folder = this.inventoryInternal.getFolderByPoolId_intenral(context, poolId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, poolId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getDesktopByPoolId_internal(context, poolId);
      }
   }

   public Desktop getDesktopForVm(VDIContext context, String vmId) {
      AdminFolder folder = this.inventoryInternal.getFolderByVmId_internal(context, vmId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(VM.class, vmId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getDesktopByVmId_internal(context, vmId);
      }
   }

   public Desktop getDesktopForPm(VDIContext context, String pmId) {
      AdminFolder folder = this.inventoryInternal.getFolderByPmId_internal(context, pmId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(VM.class, pmId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getDesktopByVmId_internal(context, pmId);
      }
   }

   /**
    * Desktops entitled to the given SID, narrowed to those in folders the caller can view.
    */
   public List getDesktopsForEntitlement(VDIContext context, String userSid) {
      List desktops = this.inventoryInternal.getDesktopsByEntitlement_internal(context, userSid);
      return filterDesktops(context, desktops);
   }

   /**
    * The pool's VMs assigned to the user are filtered by each VM's own folder DN, not by the
    * pool's folder.
    */
   public List getPoolVmsAssignedToUser(VDIContext context, String poolId, String userSid) {
      List<VM> vms = this.inventoryInternal.getPoolVmsAssignedToUser_internal(context, poolId, userSid);
      return this.filterVms(context, vms);
   }

   /**
    * Builds the full accessible list through getAccessibleDesktopsForUser and scans it for a
    * case-insensitive id match, so the whole computation runs even when the first desktop matches.
    */
   public boolean isDesktopAccessibleForUser(VDIContext context, String desktopId, String userSid) {
      List<Desktop> accessibleDesktops = getAccessibleDesktopsForUser(context, userSid);
      for (Desktop desktop : accessibleDesktops) {
         if (desktop.getId().equalsIgnoreCase(desktopId)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Resolves the user's parent group SIDs through UserManager, turns each into a lower-cased DN,
    * and keeps every viewable desktop whose entitled DNs share at least one entry with that set.
    * For example, parents mapping to {cn=g1, cn=g2} and a desktop entitled to {CN=G2, cn=g3}
    * intersect in {cn=g2}, so that desktop is kept. Only desktops passing the getAllDesktops
    * folder filter are considered.
    */
   public List getAccessibleDesktopsForUser(VDIContext context, String userSid) {
      List<String> parents = UserManager.Factory.getInstance().getParentGroupSids(context, userSid, true);
      Set<String> parentDns = new HashSet<String>();
      for (String sid : parents) {
         String dn = AdamUserManager.getInstance().getDN(context, sid).toLowerCase();
         parentDns.add(dn);
      }

      List<Desktop> desktops = this.getAllDesktops(context);
      List<Desktop> accessibleDesktops = new ArrayList<Desktop>();
      for (Desktop desktop : desktops) {
         Set<String> sidDns = new HashSet<String>();
         // The raw list is cast to a list of strings, and each DN is lower-cased so the
         // intersection below ignores case.
         for (String dn : (List<String>) (List) desktop.getUserSidDNs()) {
            sidDns.add(dn.toLowerCase());
         }

         // retainAll changes only this desktop's own copy, leaving parentDns intact for the next
         // desktop in the loop.
         sidDns.retainAll(parentDns);
         if (!sidDns.isEmpty()) {
            accessibleDesktops.add(desktop);
         }
      }

      return accessibleDesktops;
   }

   /**
    * Passes the paging filter through unchanged; no folder filtering is applied to the result.
    */
   public List getDesktopsForFilter(VDIContext context, DesktopCursorResultFilter filter) {
      return this.inventoryInternal.getDesktopsByFilter_internal(context, filter);
   }

   /**
    * Pools outside the caller's viewable folders are removed, with a null pool folder DN kept only
    * when the root is viewable.
    */
   public List getAllPools(VDIContext context) {
      List pools = this.inventoryInternal.getAllPools_internal(context);
      return filterPools(context, pools);
   }

   public DesktopPool getPool(VDIContext context, String poolId) {
      DesktopPool pool = this.inventoryInternal.getPoolById_internal(context, poolId);
      if (pool == null) {
         return null;
      } else {
         AdminFolder folder = this.inventoryInternal.getFolderByPoolId_intenral(context, poolId);
         if (folder == null) {
            throw new ADAMObjectNotFoundException(DesktopPool.class, poolId);
         } else {
            checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
            return pool;
         }
      }
   }

   public List getPoolsForFolder(VDIContext context, String folderId) {
      AdminFolder folder = this.inventoryInternal.getFolderById_internal(context, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getPoolsByFolderId_internal(context, folderId);
      }
   }

   /**
    * Looks up the desktop directly through AdamDesktopManager and throws not-found when it is
    * absent, unlike getDesktop, which returns null in that case.
    */
   public DesktopPool getPoolForDesktop(VDIContext context, String desktopId) {
      Desktop desktop = AdamDesktopManager.getInstance().getById(context, desktopId);
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }

      return getPoolForDesktop(context, desktop);
   }

   /**
    * The desktop must be non-null, since its id is read when the folder is missing. FOLDER_VIEW on
    * the desktop's folder is required before its pool is returned.
    */
   public DesktopPool getPoolForDesktop(VDIContext context, Desktop desktop) {
      AdminFolder folder = this.inventoryInternal.getFolderByDesktop_internal(context, desktop);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktop.getId());
      }
      checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);

      return inventoryInternal.getPoolByDesktop_internal(context, desktop);
   }

   /**
    * A VM id without a resolvable folder throws not-found here; sendMessageToSession relies on
    * that exception to fall back to the PM lookup.
    */
   public DesktopPool getPoolForVm(VDIContext context, String vmId) {
      AdminFolder folder = this.inventoryInternal.getFolderByVmId_internal(context, vmId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(VM.class, vmId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getPoolByVmId_internal(context, vmId);
      }
   }

   public DesktopPool getPoolForPm(VDIContext context, String pmId) {
      AdminFolder folder = this.inventoryInternal.getFolderByPmId_internal(context, pmId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(VM.class, pmId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getPoolByPmId_internal(context, pmId);
      }
   }

   /**
    * Pools of the given vCenter DN, reduced to viewable folders; getPoolsForVcUnfiltered runs the
    * same query without that reduction.
    */
   public List getPoolsForVc(VDIContext context, String VcDn) {
      List pools = this.inventoryInternal.getPoolsByVc_internal(context, VcDn);
      return filterPools(context, pools);
   }

   public List getPoolsForVcUnfiltered(VDIContext context, String VcDn) {
      return this.inventoryInternal.getPoolsByVc_internal(context, VcDn);
   }

   /**
    * No privilege check or folder filtering is applied to the pool found by prefix.
    */
   public DesktopPool getPoolForPrefixName(VDIContext context, String namePrefix) {
      return this.inventoryInternal.getPoolByPrefixName(context, namePrefix);
   }

   /**
    * VMs are filtered by their own admin folder DNs against the caller's viewable folders.
    */
   public List getAllVms(VDIContext context) {
      List vms = this.inventoryInternal.getAllVms_internal(context);
      return filterVms(context, vms);
   }

   public List getAllDataDisks(VDIContext context) {
      List disks = this.inventoryInternal.getAllDataDisks_internal(context);
      return this.filterDataDisks(context, disks);
   }

   /**
    * Disks are filtered by each disk's own folder DN, not by the folder of the VM they belong to;
    * the user and pool variants below do the same.
    */
   public List getDataDisksForVM(VDIContext context, String vmId) {
      List disks = this.inventoryInternal.getDataDisksForVM_internal(context, vmId);
      return this.filterDataDisks(context, disks);
   }

   public List getDataDisksForUserSID(VDIContext context, String sid) {
      List disks = this.inventoryInternal.getDataDisksForUserSid_internal(context, sid);
      return this.filterDataDisks(context, disks);
   }

   public List getDataDisksForPool(VDIContext context, String poolId) {
      List disks = this.inventoryInternal.getDataDisksForPool_internal(context, poolId);
      return this.filterDataDisks(context, disks);
   }

   public DataDisk getDataDisk(VDIContext context, String diskId) {
      DataDisk disk = this.inventoryInternal.getDataDiskById_internal(context, diskId);
      if (disk == null) {
         return null;
      } else {
         AdminFolder folder = this.inventoryInternal.getFolderByDataDiskId_internal(context, diskId);
         if (folder == null) {
            throw new ADAMObjectNotFoundException(DataDisk.class, diskId);
         } else {
            checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
            return disk;
         }
      }
   }

   public VM getVm(VDIContext context, String vmId) {
      VM vm = this.inventoryInternal.getVmById_internal(context, vmId);
      if (vm == null) {
         return null;
      } else {
         AdminFolder folder = this.inventoryInternal.getFolderByVmId_internal(context, vmId);
         if (folder == null) {
            throw new ADAMObjectNotFoundException(VM.class, vmId);
         } else {
            checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
            return vm;
         }
      }
   }

   public List getVmsForFolder(VDIContext context, String folderId) {
      AdminFolder folder = this.inventoryInternal.getFolderById_internal(context, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getVmsByFolderId_internal(context, folderId);
      }
   }

   public List getVmsForDesktop(VDIContext context, String desktopId) {
      AdminFolder folder = this.inventoryInternal.getFolderByDesktopId_internal(context, desktopId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getVmsByDesktopId_internal(context, desktopId);
      }
   }

   /**
    * Resolves the pool's folder and defers to the three-argument form, which a caller already
    * holding the folder can use to avoid a second lookup.
    */
   public List getVmsForPool(VDIContext context, String poolId) {
      AdminFolder folder = this.inventoryInternal.getFolderByPoolId_intenral(context, poolId);
      return getVmsForPool(context, poolId, folder);
   }

   /**
    * The passed folder is not matched against the pool; only its presence and FOLDER_VIEW on it
    * are checked before the pool's VMs are returned.
    */
   public List getVmsForPool(VDIContext context, String poolId, AdminFolder folder) {
      if (folder == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, poolId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getVmsByPoolId_internal(context, poolId);
      }
   }

   /**
    * Requires the pool's folder to exist but skips the FOLDER_VIEW check.
    */
   public List getVmsForPoolUnfiltered(VDIContext context, String poolId) {
      AdminFolder folder = this.inventoryInternal.getFolderByPoolId_intenral(context, poolId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, poolId);
      } else {
         return this.inventoryInternal.getVmsByPoolId_internal(context, poolId);
      }
   }

   /**
    * The pool list is folder-filtered through getPoolsForVc; the VMs of each remaining pool are
    * then appended without a per-VM filter, so the result is their concatenation in pool order.
    */
   public List getVmsForVc(VDIContext context, String VcDn) {
      List pools = this.getPoolsForVc(context, VcDn);
      List vms = new ArrayList();
      for (Object obj : pools) {
         DesktopPool pool = (DesktopPool) obj;
         vms.addAll(this.inventoryInternal.getVmsByPoolId_internal(context, pool.getId()));
      }

      return vms;
   }

   /**
    * Both checks apply: the endpoint's folder must exist and be viewable, and the endpoint's VMs
    * are then filtered by their own folder DNs. The empty list created first is replaced by the
    * internal result.
    */
   public List getVmsForEndpoint(VDIContext context, String endpointDN) {
      List vms = new ArrayList();
      AdminFolder folder = this.inventoryInternal.getFolderByEndpointId_internal(context, endpointDN);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, endpointDN);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         vms = this.inventoryInternal.getVmsByEndpointId_internal(context, endpointDN);
         return this.filterVms(context, vms);
      }
   }

   public List getAllVmsWithOfflineUser(VDIContext context) {
      List vms = this.inventoryInternal.getAllVmsWithOfflineUser_internal(context);
      return filterVms(context, vms);
   }

   /**
    * Collects the VMs of every desktop the user can access; those VMs get no filtering beyond the
    * desktop-level folder filter.
    */
   public List getAccessibleVmsForUser(VDIContext context, String userSid) {
      List desktops = this.getAccessibleDesktopsForUser(context, userSid);
      List vms = new ArrayList();
      for (Object obj : desktops) {
         Desktop desktop = (Desktop) obj;
         vms.addAll(this.inventoryInternal.getVmsByDesktopId_internal(context, desktop.getId()));
      }

      return vms;
   }

   /**
    * Reads owned VMs directly from AdamVMManager rather than the internal layer, then applies the
    * folder filter; getOwnedPMsForUser does the same for PMs.
    */
   public List getOwnedVmsForUser(VDIContext context, String userSid) {
      List vms = AdamVMManager.getInstance().getVMsByUserSid(context, userSid);
      return filterVms(context, vms);
   }

   public List getOwnedPMsForUser(VDIContext context, String userSid) {
      List pms = AdamPMManager.getInstance().getPMsByUserSid(context, userSid);
      return filterPms(context, pms);
   }

   /**
    * PMs are filtered by their own admin folder DN, with a null DN kept only when the root is
    * viewable.
    */
   public List getAllPms(VDIContext context) {
      List pms = this.inventoryInternal.getAllPms_internal(context);
      return filterPms(context, pms);
   }

   public PM getPm(VDIContext context, String pmId) {
      PM pm = this.inventoryInternal.getPmById_internal(context, pmId);
      if (pm == null) {
         return null;
      } else {
         AdminFolder folder = this.inventoryInternal.getFolderByPmId_internal(context, pmId);
         if (folder == null) {
            throw new ADAMObjectNotFoundException(PM.class, pmId);
         } else {
            checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
            return pm;
         }
      }
   }

   /**
    * The PMs for the given ids come back folder-filtered, so ids the caller cannot view are
    * silently absent from the result rather than raising an error.
    */
   public List getPmsForIds(VDIContext context, List<String> ids) {
      List pms = this.inventoryInternal.getPmsByIds_internal(context, ids);
      return filterPms(context, pms);
   }

   public List getPmsForFolder(VDIContext context, String folderId) {
      AdminFolder folder = this.inventoryInternal.getFolderById_internal(context, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getPmsByFolderId_internal(context, folderId);
      }
   }

   public List getPmsForDesktop(VDIContext context, String desktopId) {
      AdminFolder folder = this.inventoryInternal.getFolderByDesktopId_internal(context, desktopId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getPmsByDesktopId_internal(context, desktopId);
      }
   }

   public List getPmsForPool(VDIContext context, String poolId) {
      AdminFolder folder = this.inventoryInternal.getFolderByPoolId_intenral(context, poolId);
      return getPmsForPool(context, poolId, folder);
   }

   /**
    * As with the VM form, the passed folder is only checked for presence and FOLDER_VIEW before
    * the pool's PMs are returned.
    */
   public List getPmsForPool(VDIContext context, String poolId, AdminFolder folder) {
      if (folder == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, poolId);
      } else {
         checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
         return this.inventoryInternal.getPmsByPoolId_internal(context, poolId);
      }
   }

   /**
    * Filtered by folder; the Unfiltered variants here and for desktop usage run the same query and
    * return every match.
    */
   public List getPmsForServerUsage(VDIContext context, boolean isServer) {
      List pms = this.inventoryInternal.getPmsByServerUsage_internal(context, isServer);
      return filterPms(context, pms);
   }

   public List getPmsForServerUsageUnfiltered(VDIContext context, boolean isServer) {
      return this.inventoryInternal.getPmsByServerUsage_internal(context, isServer);
   }

   public List getPmsForDesktopUsage(VDIContext context, boolean isDesktop) {
      List pms = this.inventoryInternal.getPmsByDesktopUsage_internal(context, isDesktop);
      return filterPms(context, pms);
   }

   public List getPmsForDesktopUsageUnfiltered(VDIContext context, boolean isDesktop) {
      return this.inventoryInternal.getPmsByDesktopUsage_internal(context, isDesktop);
   }

   /**
    * filterEndpoints returns null when the internal layer returns null, so callers of the endpoint
    * listings can receive null here.
    */
   public List getAllEndpoints(VDIContext context) {
      List<AdamEndpoint> endpoints = this.inventoryInternal.getAllEndpoints_internal(context);
      return filterEndpoints(context, endpoints);
   }

   /**
    * Returns the endpoint without any folder check; getEndpointByVmDN and getEndpointByUddDN
    * instead go through getAccessibleEndpoint.
    */
   public AdamEndpoint getEndpoint(VDIContext context, String endpointDN) {
      return this.inventoryInternal.getEndpointById_internal(context, endpointDN);
   }

   public List getEndpoints(VDIContext context, List<String> endpointDns) {
      return this.inventoryInternal.getEndpointsByIds_internal(context, endpointDns);
   }

   public List getEndpointsByUserSID(VDIContext context, String userSID) {
      List<AdamEndpoint> endpoints = this.inventoryInternal.getEndpointsByUserSID_internal(context, userSID);
      return filterEndpoints(context, endpoints);
   }

   public List getEndpointsByPoolDN(VDIContext context, String poolDN) {
      List<AdamEndpoint> endpoints = this.inventoryInternal.getEndpointByPoolDN_internal(context, poolDN);
      return filterEndpoints(context, endpoints);
   }

   /**
    * Returns null both when no endpoint matches and when its folder is not viewable, so callers
    * cannot tell those two cases apart.
    */
   public AdamEndpoint getEndpointByVmDN(VDIContext context, String vmDN) {
      AdamEndpoint endpoint = this.inventoryInternal.getEndpointByVmDN_internal(context, vmDN);
      return getAccessibleEndpoint(context, endpoint);
   }

   public AdamEndpoint getEndpointByUddDN(VDIContext context, String uddDN) {
      AdamEndpoint endpoint = this.inventoryInternal.getEndpointByUddDN_internal(context, uddDN);
      return getAccessibleEndpoint(context, endpoint);
   }

   /**
    * Requires FOLDER_MANAGEMENT among the caller's effective root privileges before anything is
    * written; a failed check throws from meetAllRequiredPermissions and no folder is created.
    * Permissions are refreshed only after the folder has been created.
    */
   public void createFolder(VDIContext context, String name, String description, List<AdamFolder.ContentType> contentType) {
      Set<AdminPrivilege> privileges = PermissionManager.getInstance().getEffectivePrivilegesForRoot(context);
      PermissionManager.getInstance().meetAllRequiredPermissions(privileges, new Object[]{AdminPrivilege.FOLDER_MANAGEMENT});

      AdamFolder folder = new AdamFolder(name, null, description, null, contentType);
      this.inventoryInternal.createFolder_internal(context, folder);
      PermissionManager.getInstance().refreshMyPermissions(context);

   }

   /**
    * Also gated on FOLDER_MANAGEMENT at the root. Roles propagated from this folder are deleted
    * one by one by DN before the folder itself goes; if a role deletion throws, the folder and the
    * roles not yet reached are left in place.
    */
   public void removeFolder(VDIContext context, String folderID) {
      Set<AdminPrivilege> privileges = PermissionManager.getInstance().getEffectivePrivilegesForRoot(context);
      PermissionManager.getInstance().meetAllRequiredPermissions(privileges, new Object[]{AdminPrivilege.FOLDER_MANAGEMENT});

      // Delete all propagated role for this folder
      List<AdamRole> propagateRoles = AdamRoleManager.getInstance().getPropagatedRoles(context, folderID);
      for (AdamRole role : propagateRoles) {
         AdamRoleManager.getInstance().deleteByDN(context, role.getDn());
      }

      this.inventoryInternal.removeFolder_internal(context, folderID);
      PermissionManager.getInstance().refreshMyPermissions(context);
   }

   /**
    * No privilege is checked in this method; permissions are refreshed after the rename, whereas
    * updateFolderContentTypes performs no refresh.
    */
   public void updateFolderName(VDIContext context, String folderId, String folderName) {
      this.inventoryInternal.updateFolderName_internal(context, folderId, folderName);
      PermissionManager.getInstance().refreshMyPermissions(context);
   }

   public void updateFolderContentTypes(VDIContext context, String folderId, List<AdamFolder.ContentType> contentTypes) {
      this.inventoryInternal.updateFolderContentType_internal(context, folderId, contentTypes);
   }

   /**
    * The desktop, pool, VM and endpoint write methods from here through enableReRegistration
    * delegate to the internal layer with no privilege check in this class, except
    * updateDesktopFolderPrivileged, which checks first.
    */
   public void createDestkop(VDIContext context, Desktop desktop) {
      this.inventoryInternal.createDesktop_internal(context, desktop);
   }

   public void removeDesktop(VDIContext context, String desktopID) {
      this.inventoryInternal.removeDesktop_internal(context, desktopID);
   }

   public void updateDesktop(VDIContext context,
         String desktopId,
         String displayName,
         String description,
         boolean folderEnabled,
         Protocols defaultProtocol,
         boolean allowProtocolOverride,
         boolean allowHTML5Client,
         FlashQuality flashQuality,
         FlashThrottling flashThrottling,
         List<String> entitlements) {
      this.inventoryInternal.updateDesktop_internal(context,
            desktopId,
            displayName,
            description,
            folderEnabled,
            defaultProtocol,
            allowProtocolOverride,
            allowHTML5Client,
            flashQuality,
            flashThrottling,
            entitlements);

   }

   /**
    * The int flag is forwarded as given; no range is checked here.
    */
   public void updateDesktopDeletionFlag(VDIContext context, String desktopId, int deletionFlag) {
      this.inventoryInternal.updateDesktopDeletionFlag_internal(context, desktopId, deletionFlag);
   }

   public void updateDesktopEntitlements(VDIContext context, String desktopId, List<String> entitlements) {
      this.inventoryInternal.updateDesktopEntitlements_internal(context, desktopId, entitlements);
   }

   /**
    * POOL_MANAGEMENT is required on the desktop and on the destination folder. Both checks run
    * before any write, so a failure on either leaves the desktop where it was.
    */
   public void updateDesktopFolderPrivileged(VDIContext context, String desktopId, String folderId) {
      PermissionManager.getInstance().checkForDesktopPrivilege(context, desktopId, AdminPrivilege.POOL_MANAGEMENT);
      PermissionManager.getInstance().checkForFolderPrivilege(context, folderId, AdminPrivilege.POOL_MANAGEMENT);
      updateDesktopFolder(context, desktopId, folderId);
   }

   /**
    * Resolves the target folder to its DN, points the desktop at it, then moves the desktop's pool
    * and that pool's VMs or PMs to the same folder. The desktop is updated first, so a failure
    * during the pool move leaves the desktop in the new folder and the pool in the old one.
    */
   public void updateDesktopFolder(VDIContext context, String desktopId, String folderId) {
      AdminFolder folder = this.inventoryInternal.getFolderById_internal(context, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      }
      String folderDN = folder.getDn();
      this.inventoryInternal.updateDesktopFolder(context, desktopId, folderDN);

      DesktopPool pool = this.inventoryInternal.getPoolByDesktopId_internal(context, desktopId);
      if (pool != null) {
         this.movePoolToFolder(context, pool.getId(), folderId);
      }
   }

   /**
    * Like updateDesktopFolder but for one data disk; nothing else is moved along with it.
    */
   public void updateDataDiskFolder(VDIContext context, String diskId, String folderId) {
      AdminFolder folder = this.inventoryInternal.getFolderById_internal(context, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      }
      String folderDN = folder.getDn();
      this.inventoryInternal.updateDataDiskFolder(context, diskId, folderDN);
   }

   public void updateEndpointFolder(VDIContext context, String endpointId, String folderId) {
      AdminFolder folder = this.inventoryInternal.getFolderById_internal(context, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      }
      String folderDN = folder.getDn();
      this.inventoryInternal.updateEndpointFolder(context, endpointId, folderDN);
   }

   public void clearPmFolder(VDIContext context, String pmDN, String updateSeqNumber) {
      this.inventoryInternal.clearPmFolder(context, pmDN, updateSeqNumber);
   }

   public void removeDesktopEntitlements(VDIContext context, String desktopID, List<String> entitlements) {
      this.inventoryInternal.removeDesktopEntitlements_internal(context, desktopID, entitlements);
   }

   public void appendDesktopEntitlements(VDIContext context, String desktopID, List<String> entitlements) {
      this.inventoryInternal.appendDesktopEntitlements_internal(context, desktopID, entitlements);
   }

   public void updateDesktopEnableFlag(VDIContext context, String desktopID, boolean enabled) {
      this.inventoryInternal.updateDesktopEnableFlag_internal(context, desktopID, enabled);
   }

   public void createPool(VDIContext context, DesktopPool pool) {
      this.inventoryInternal.createPool_internal(context, pool);
   }

   public void removePool(VDIContext context, String poolDN) {
      this.inventoryInternal.removePool_internal(context, poolDN);
   }

   /**
    * Forwards every setting positionally to updateAutoPool_internal. The order must match that
    * method exactly, since many neighbouring parameters share types such as boolean, int and
    * String, and a swapped pair would still compile.
    */
   public void updateAutoPool(VDIContext context,
         String id,
         String namePrefix,
         String displayName,
         boolean enable,
         String userResource,
         String userConfig,
         List<String> userEntitlement,
         String deployFolderDN,
         int minVmCount,
         int maxVmCount,
         int spareVmCount,
         DesktopPool.DeletePolicy deletePolicy,
         String templateVmDN,
         String snapShotDN,
         DesktopPool.PowerPolicy powerPolicy,
         boolean redirectClientDefault,
         boolean transferPagesDefault,
         boolean blackoutRedirect,
         boolean allowProtocolOverride,
         boolean allowHTML5Client,
         boolean allowDisplayPreEmptiveRedirect,
         int displayPreEmptiveRedirectNumber,
         String vcDN,
         String userFolderDN,
         String guestCustomizationTemplateDN,
         String availabilityDNForLb,
         List availabilityDNsForLinkedClone,
         SVIRefreshPolicy refreshPolicy,
         List associatedVolumes,
         List persistentDisk,
         Map provisionOptions,
         VM.VmState defaultVmState,
         boolean revertVmOnDisconnect,
         Map userGroups,
         boolean userAuthenticatedWithNla,
         boolean userAssignementIsAutomated,
         boolean enableMultiSession,
         int maxSessionPerVM,
         List rdsProvisionings,
         List poolLocalizationData,
         boolean enableTimeoutPolicy,
         long replicaTimeoutMillis,
         int replicasTimeoutRedirectionNumber,
         List associatedServers,
         boolean forceDeleteOnVCCallFailure,
         boolean addVirtualTPMDevice,
         String language
   		, DesktopPool.TransparentPageSharingScope	transparentPageSharingScope
   		) {
      this.inventoryInternal.updateAutoPool_internal(context,
            id,
            namePrefix,
            displayName,
            enable,
            userResource,
            userConfig,
            userEntitlement,
            deployFolderDN,
            minVmCount,
            maxVmCount,
            spareVmCount,
            deletePolicy,
            templateVmDN,
            snapShotDN,
            powerPolicy,
            redirectClientDefault,
            transferPagesDefault,
            blackoutRedirect,
            allowProtocolOverride,
            allowHTML5Client,
            allowDisplayPreEmptiveRedirect,
            displayPreEmptiveRedirectNumber,
            vcDN,
            userFolderDN,
            guestCustomizationTemplateDN,
            availabilityDNForLb,
            availabilityDNsForLinkedClone,
            refreshPolicy,
            associatedVolumes,
            persistentDisk,
            provisionOptions,
            defaultVmState,
            revertVmOnDisconnect,
            userGroups,
            userAuthenticatedWithNla,
            userAssignementIsAutomated,
            enableMultiSession,
            maxSessionPerVM,
            rdsProvisionings,
            poolLocalizationData,
            enableTimeoutPolicy,
            replicaTimeoutMillis,
            replicasTimeoutRedirectionNumber,
            associatedServers,
            forceDeleteOnVCCallFailure,
            addVirtualTPMDevice,
            language
            , transparentPageSharingScope
            );
   }

   /**
    * Same positional forwarding as updateAutoPool, so the argument order must match
    * updateManualPool_internal exactly.
    */
   public void updateManualPool(VDIContext context,
         String id,
         String namePrefix,
         String displayName,
         boolean enable,
         int maxVmCount,
         DesktopPool.PowerPolicy powerPolicy,
         boolean redirectClientDefault,
         boolean transferPagesDefault,
         boolean allowProtocolOverride,
         Map userGroups,
         boolean userAuthenticatedWithNla,
         boolean userAssignementIsAutomated,
         int maxSessionPerVM,
         List vmManuals,
         List associatedVolumes,
         boolean addVirtualTPMDevice,
         String language
,          DesktopPool.TransparentPageSharingScope transparentPageSharingScope
         ) {
      this.inventoryInternal.updateManualPool_internal(context,
            id,
            namePrefix,
            displayName,
            enable,
            maxVmCount,
            powerPolicy,
            redirectClientDefault,
            transferPagesDefault,
            allowProtocolOverride,
            userGroups,
            userAuthenticatedWithNla,
            userAssignementIsAutomated,
            maxSessionPerVM,
            vmManuals,
            associatedVolumes,
            addVirtualTPMDevice,
            language
            , transparentPageSharingScope
            );
   }

   public void updateIndiviaulPool(VDIContext context,
         String id,
         String namePrefix,
         String displayName,
         boolean enable,
         int maxVmCount,
         DesktopPool.PowerPolicy powerPolicy,
         boolean allowProtocolOverride,
         Map<String, String> userGroups) {
      this.inventoryInternal.updateIndiviaulPool_internal(context,
            id,
            namePrefix,
            displayName,
            enable,
            maxVmCount,
            powerPolicy,
            allowProtocolOverride,
            userGroups);
   }

   public void updateTerminalServicePool(VDIContext context,
         String id,
         String namePrefix,
         String displayName,
         boolean enable,
         int maxFarmCount) {
      this.inventoryInternal.updateTermialServicePool_internal(context,
            id,
            namePrefix,
            displayName,
            enable,
            maxFarmCount);
   }

   public void removePoolMember(VDIContext context, String poolId, String dn) {
      this.inventoryInternal.removePoolMemeber_internal(context, poolId, dn);
   }

   public void appendPoolMembers(VDIContext context, String poolId, List<String> members) {
      this.inventoryInternal.appendPoolMembers_internal(context, poolId, members);
   }

   public void updatePoolMembers(VDIContext context, String poolId, List<String> members) {
      this.inventoryInternal.updatePoolMembers_internal(context, poolId, members);
   }

   public void updatePoolSuspendProvisionOnError(VDIContext context, String poolId, boolean suspendOnError) {
      this.inventoryInternal.updatePoolSuspendProvisionOnError_internal(context, poolId, suspendOnError);
   }

   public void updatePoolEanbleFlag(VDIContext context, String poolId, boolean enabled) {
      this.inventoryInternal.updatePoolEnableFlag_internal(context, poolId, enabled);
   }

   public void updatePoolProvisionFlag(VDIContext context, String poolId, boolean randomName) {
      this.inventoryInternal.updatePoolProvisionFlag_internal(context, poolId, randomName);
   }

   /**
    * Points the pool at the folder DN, then re-reads the pool to choose its members: VC or SVI
    * pools move each VM, PM or TS pools move each PM. A pool of neither kind, or one not found on
    * re-read, moves only itself. Members are updated one at a time, so a failure part way leaves
    * the earlier members moved.
    */
   private void movePoolToFolder(VDIContext context, String poolId, String folderId) {
      AdminFolder folder = this.inventoryInternal.getFolderById_internal(context, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      }
      String folderDN = folder.getDn();
      this.inventoryInternal.updatePoolFolder(context, poolId, folderDN);

      DesktopPool pool = this.inventoryInternal.getPoolById_internal(context, poolId);
      if (pool != null) {
         if (pool.isVcOrSviPool()) {
            List<VM> vms = this.inventoryInternal.getVmsByPoolId_internal(context, poolId);
            for (VM vm : vms) {
               this.inventoryInternal.updateVmFolder(context, vm.getId(), folderDN);
            }
         } else if (pool.isPmOrTsPool()) {
            List<PM> pms = this.inventoryInternal.getPmsByPoolId_internal(context, poolId);
            for (PM pm : pms) {
               this.inventoryInternal.updatePmFolder(context, pm.getId(), folderDN);
            }
         }
      }
   }

   public void createVm(VDIContext context, VM vm) {
      this.inventoryInternal.createVm_internal(context, vm);
   }

   public void removeVm(VDIContext context, String vmId) {
      this.inventoryInternal.removeVm_internal(context, vmId);
   }

   public void removePm(VDIContext context, String pmId) {
      this.inventoryInternal.removePm_internal(context, pmId);
   }

   public void updatePmSidString(VDIContext context, String pmId, String sidString) {
      this.inventoryInternal.updatePmSidString_internal(context, pmId, sidString);
   }

   public void assignEndpoint(VDIContext context, String endPointId, String machineId) {
      this.inventoryInternal.assignEndpoint_internal(context, endPointId, machineId);
   }

   public void unassignEndpoint(VDIContext context, String endpointId) {
      this.inventoryInternal.unassignEndpoint_internal(context, endpointId);
   }

   public void setEndpointName(VDIContext context, String endpointId, String name) {
      this.inventoryInternal.setEndpointName_internal(context, endpointId, name);
   }

   public void setEndpointDescription(VDIContext context, String endpointId, String description) {
      this.inventoryInternal.setEndpointDescription_internal(context, endpointId, description);
   }

   public void setEndpointFolderDN(VDIContext context, String endpointId, String folderDN) {
      this.inventoryInternal.setEndpointFolderDN_internal(context, endpointId, folderDN);
   }

   public void setEndpointPreferences(VDIContext context, String endpointId, String preferences) {
      this.inventoryInternal.setEndpointPreferences_internal(context, endpointId, preferences);
   }

   public void removeEndpoint(VDIContext context, String ednpointId) {
      this.inventoryInternal.removeEndpoint_internal(context, ednpointId);
   }

   public void enableReRegistration(VDIContext context, String endpointId) {
      this.inventoryInternal.enableReRegistration_internal(context, endpointId);
   }

   /**
    * Get the unentitled desktop details in folders the caller may view.
    */
   public List getUnentitledDesktopDetails(VDIContext context) {
      // The admin utility is called with null; its AdminException is logged at debug and rethrown
      // as ADAMServerException with code 2122, keeping the cause.
      List<AdminMachineInfo> machineInfos;
      try {
         machineInfos = AdminUtils.getUnentitledMachines(null);
      } catch (AdminException e) {
         logger.debug("Failed to load unentitled desktop info ", e);
         throw new ADAMServerException(2122, e);
      }

      // Built once and reused for every record, so folder privileges are resolved once per call
      // rather than once per machine.
      Set<String> myFolderDns = getAccessibleFolderDns(context);
      List<UnentitledDesktopDetail> details = new ArrayList<UnentitledDesktopDetail>();
      for (AdminMachineInfo info : machineInfos) {
         // Records whose desktop lies in a folder the caller cannot view come back as null and are
         // dropped.
         UnentitledDesktopDetail detail = buildUnentitledDesktopDetail(context,
               info.getDomainName(),
               info.getUserName(),
               info.getDesktopDN(),
               info.getMachineDN(),
               myFolderDns);
         if (detail != null) {
            details.add(detail);
         }
      }

      return details;
   }

   /**
    * Get desktop policy unentitled.
    */
   public List getUnentitledPolicyDetails(VDIContext context) {
      // Failures to load policy info are logged at debug and rethrown as ADAMServerException with
      // code 2123, keeping the cause.
      List<AdminPolicyInfo> policyInfos;
      try {
         policyInfos = AdminUtils.getUnentitledPolicies(null);
      } catch (AdminException e) {
         logger.debug("Failed to load unentitled policy info ", e);
         throw new ADAMServerException(2123, e);
      }

      Set<String> myFolderDns = getAccessibleFolderDns(context);
      List<UnentitledDesktopDetail> details = new ArrayList<UnentitledDesktopDetail>();
      Set<String> lookedupDesktops = new HashSet<String>();
      for (AdminPolicyInfo info : policyInfos) {
         StringBuffer buf = new StringBuffer();
         buf.append(info.getDomainName()).append("\\").append(info.getUserName()).append("\\").append(info.getDesktopDN());
         // Skip entries already seen for the same domain, user and desktop
         if (!lookedupDesktops.contains(buf.toString())) {
            lookedupDesktops.add(buf.toString());
            // Policy records carry no machine, so null is passed as the machine DN and the detail
            // gets neither a VM nor a PM.
            UnentitledDesktopDetail detail = buildUnentitledDesktopDetail(context,
                  info.getDomainName(),
                  info.getUserName(),
                  info.getDesktopDN(),
                  null,
                  myFolderDns);
            if (detail != null) {
               details.add(detail);
            }
         }
      }

      return details;
   }

   /**
    * Enter desktop VM one by one into maintenance mode
    */
   public Map enterMaintenanceMode(VDIContext context, List<String> vmIds) {
      // Returns a map from VM id to the exception raised for that VM; an empty map means no id
      // failed. All VMs are fetched in one call before the loop, and a null or empty id list
      // returns an empty map.
      Map errors = new HashMap();
      if ((vmIds != null) && !vmIds.isEmpty()) {
         Map<String, VM> vmMap = AdamVMManager.getInstance().getMapByIdList(context, vmIds);
         if (vmMap == null) {
            // A null map aborts the whole batch with an exception instead of producing per-id
            // errors.
            throw new ADAMServerException(2101, "Cannot find VMs by Id list.");
         } else {
            for (String vmId : vmIds) {
               try {
                  VM vm = vmMap.get(vmId);
                  if (vm != null) {
                     // The desktop tracker's state decides the action: only VMs it reports as
                     // VmInformation and not already in MAINTENANCE are switched. A repeated call
                     // leaves already-switched VMs untouched, and VMs without tracker info are
                     // skipped without an error entry.
                     MachineInformation mi = DesktopTracker.getInstance().getMachineInfoByCn(vm.getId());
                     if (mi != null && mi instanceof VmInformation) {
                        VmInformation vi = (VmInformation) mi;
                        if (vi.getState().compareTo(VmInformation.VmState.MAINTENANCE) != 0) {
                           setMaintenanceMode(context, vmId, true);
                        }
                     }
                  } else {
                     // Thrown only to be caught below and recorded against this id, so the loop
                     // goes on with the next id.
                     throw new ADAMServerException(2101, "Cannot find VM.");
                  }

               } catch (VDIServerException e) {
                  errors.put(vmId, e);
               }
            }
         }
      }
      return errors;
   }

   /**
    * Exit a list of desktops one by one from maintenance mode
    */
   public Map exitMaintenanceMode(VDIContext context, List<String> vmIds) {
      // Mirrors the batch enter: only VMs whose tracked state equals MAINTENANCE are switched
      // back, and failures are collected per id.
      Map errors = new HashMap();
      if ((vmIds != null) && !vmIds.isEmpty()) {
         Map<String, VM> vmMap = AdamVMManager.getInstance().getMapByIdList(context, vmIds);
         if (vmMap == null) {
            throw new ADAMServerException(2101, "Cannot find VMs by Id list.");
         } else {
            for (String vmId : vmIds) {
               try {
                  VM vm = vmMap.get(vmId);
                  if (vm != null) {
                     MachineInformation mi = DesktopTracker.getInstance().getMachineInfoByCn(vm.getId());
                     if (mi != null && mi instanceof VmInformation) {
                        VmInformation vi = (VmInformation) mi;
                        if (vi.getState().compareTo(VmInformation.VmState.MAINTENANCE) == 0) {
                           setMaintenanceMode(context, vmId, false);
                        }
                     }
                  } else {
                     throw new ADAMServerException(2101, "Cannot find VM by Id.");
                  }
               } catch (VDIServerException e) {
                  errors.put(vmId, e);
               }
            }
         }
      }
      return errors;
   }

   /**
    * The single-VM forms skip the tracker state check and always submit a task through
    * setMaintenanceMode.
    */
   public void enterMaintenanceMode(VDIContext context, String vmId) {
      setMaintenanceMode(context, vmId, true);
   }

   public void exitMaintenanceMode(VDIContext context, String vmId) {
      setMaintenanceMode(context, vmId, false);
   }

   /**
    * Finds the session and its server-side id, resolves the pool through the guest machine (VM
    * first, PM on not-found), reads the machine's display name and sends through AdminUtils. Each
    * failure path shown logs a send-failed event before its exception leaves; the sent event is
    * logged only after a completed send.
    */
   public void sendMessageToSession(VDIContext context, String sessionid, AdminUtils.IconType iconType, String message) {

      Session session;
      String serverSessionId;
      try {
         session = getSessionForMessage(context, sessionid);
         // Get the session of the server
         serverSessionId = getServerSessionId(sessionid);
      } catch (ADAMObjectNotFoundException ex) {
         logSendMessageFailed(context, sessionid, message);
         throw ex;
      }

      // The guest CN is both the machine id for the pool and name lookups and the key for the VM
      // DN used as the message target.
      String machineId = session.getGuestCN();
      String guestVmUserDn = AdamVMManager.getInstance().getDN(context, machineId);
      DesktopPool sessionDesktopPool = null;

      boolean isVmMessage = true;
      // A not-found from the VM lookup switches to the PM lookup, and isVmMessage then selects the
      // PM record for the machine's display name.
      try {
         sessionDesktopPool = this.getPoolForVm(context, machineId);
      } catch (ADAMObjectNotFoundException ex) {
         sessionDesktopPool = this.getPoolForPm(context, machineId);
         isVmMessage = false;
      } finally {
         // Because this check runs in finally, it also fires when the PM lookup throws, and its
         // DesktopPool not-found exception is the one that propagates.
         if (sessionDesktopPool == null) {
            logger.debug("Failed to find desktop pool for VM/PM " + machineId);
            logSendMessageFailed(context, sessionid, message);
            throw new ADAMObjectNotFoundException(DesktopPool.class, null); // Failed to find desktop pool
         }
      }

      String poolDn = AdamPoolManager.getInstance().getDN(context, sessionDesktopPool.getId());

      String machineName = null;
      // The outer catch records the failure event for any error, including the ADAMServerException
      // built from SessionNotActiveException, then rethrows it unchanged.
      try {
         try {
            if (isVmMessage) {
               VM vm = AdamVMManager.getInstance().getById(context, machineId);
               machineName = vm.getDisplayName();
            } else {
               PM pm = AdamPMManager.getInstance().getById(context, machineId);
               machineName = pm.getDisplayName();
            }

            AdminUtils.sendMessage(poolDn, guestVmUserDn, serverSessionId, message, iconType);
         } catch (SessionNotActiveException e) {
            logger.debug("Failed to send message to machine " + machineId, e);
            throw new ADAMServerException(2126, e);
         }
      } catch (Throwable ex) {
         logSendMessageFailed(context, sessionid, message);
         throw ex;
      }

      // log event
      logSessionMessageSent(context, session.getUsername(), machineId, machineName, message);
   }

   /**
    * Resolves the pool DN once and sends to each session in turn. A missing session or server
    * session, or an inactive session, is recorded in the returned map and the loop moves on; any
    * other error logs a failure event and aborts the remaining sessions. No folder privilege is
    * checked in this method.
    */
   public Map sendMessageToMultipleSessionsInPool(VDIContext context, String poolId, Set<String> sessionid, AdminUtils.IconType iconType, String message) {

      Map<String, VDIServerException> retMap = new HashMap<String, VDIServerException>();
      String poolDn = AdamPoolManager.getInstance().getDN(context, poolId);
      for (String id : sessionid) {
         String userName;
         String machineId = null;

         try {
            try {
               Session session = getSessionForMessage(context, id);
               userName = session.getUsername();
               String serverSessionId = getServerSessionId(id);
               machineId = session.getGuestCN();
               String guestVmUserDn = AdamVMManager.getInstance().getDN(context, machineId);
               AdminUtils.sendMessage(poolDn, guestVmUserDn, serverSessionId, message, iconType);
            } catch (ADAMObjectNotFoundException ex) {
               logSendMessageFailed(context, id, message);
               retMap.put(id, ex);
               continue;
            } catch (SessionNotActiveException e) {
               logger.debug("Failed to send message to machine " + machineId, e);
               retMap.put(id, new ADAMServerException(2126, e));
               logSendMessageFailed(context, id, message);
               continue;
            }
         } catch (Throwable ex) {
            logSendMessageFailed(context, id, message);
            throw ex;
         }

         // log event
         logSessionMessageSent(context, userName, machineId, machineId, message);
      }
      return retMap;
   }

   /**
    * Delegates to sendMessageToSession per id. Only ADAMServerException and its subtypes are
    * recorded in the map; any other exception propagates and leaves later sessions unsent.
    */
   public Map sendMessageToMultipleSessions(VDIContext context, Set<String> sessionid, AdminUtils.IconType iconType, String message) {
      Map<String, VDIServerException> retMap = new HashMap<String, VDIServerException>();

      for (String id : sessionid) {
         try {
            sendMessageToSession(context, id, iconType, message);
         } catch (ADAMServerException e) {
            retMap.put(id, e);
         }
      }
      return retMap;
   }

   /**
    * Asks the session farm for the remote session and returns its server session id. Every
    * failure, whether no such session, any other exception or a null server id, becomes the same
    * Session not-found exception; only the debug log line tells them apart.
    */
   private static String getServerSessionId(String sessionId) {
      String serverSessionId = null;
      // Get the session of the server
      Farm farm = null;
      try {
         farm = FarmImp.getFarm(null);
         RemoteSession rs = farm.getSessionById(sessionId, null);
         if (rs != null) {
            serverSessionId = rs.getServerSessionId();
         }
      } catch (NoSuchSessionException e) {
         logger.debug("Session not found in farm: " + sessionId);
         throw new ADAMObjectNotFoundException(Session.class, null);
      } catch (Exception ex) {
         logger.debug("Error to find session in farm: " + sessionId);
         throw new ADAMObjectNotFoundException(Session.class, null);
      }

      if (serverSessionId == null) {
         logger.debug("Failed to find server session ID: " + sessionId);
         throw new ADAMObjectNotFoundException(Session.class, null);
      }
      return serverSessionId;
   }

   /**
    * Turns a null lookup into a not-found exception so callers need no null check of their own.
    */
   private static Session getSessionForMessage(VDIContext context, String sessionId) {
      // Get the user session
      Session session = SessionManager.getInstance().getSessionById(context, sessionId);
      if (session == null) {
         // Failed to find the session
         logger.debug("Failed to send message as session not found. SessionId: " + sessionId);
         throw new ADAMObjectNotFoundException(Session.class, null);
      }

      return session;
   }

   /**
    * Public entry to the same FOLDER_VIEW check the getters use; a null folder passes without a
    * check.
    */
   public void validateFolderViewPrivilege(VDIContext context, AdminFolder folder) {
      checkFolderPrivilege(context, folder, AdminPrivilege.FOLDER_VIEW);
   }

   /**
    * Broadcasts to each pool separately and logs a success or failed event per pool; failures from
    * inactive sessions are collected by pool id. A DN lookup error or any other exception type
    * ends the loop.
    */
   public Map broadcastMessageToSessionsInPools(VDIContext context, Set<String> poolIds, AdminUtils.IconType iconType, String message) {
      Map<String, VDIServerException> retMap = new HashMap<String, VDIServerException>();

      for (String id : poolIds) {
         // pool Id to pool Dn
         String poolDn = AdamPoolManager.getInstance().getDN(context, id);
         try {
            AdminUtils.broadcastMessage(poolDn, message, iconType);
            logBroadcastEvent(context.getUserContext(), id, message, EventType.ADMIN_POOL_BROADCASTMSG);
         } catch (SessionNotActiveException e) {
            logger.debug("Failed to send message to PoolId: " + id, e);
            logBroadcastEvent(context.getUserContext(), id, message, EventType.ADMIN_POOL_BROADCASTMSG_FAILED);
            retMap.put(id, new ADAMServerException(2126, e));
         }
      }

      return retMap;
   }

   public void globalBroadcastMessage(VDIContext context, AdminUtils.IconType iconType, String message) {
      // The empty pool id is never stored: logBroadcastEvent adds a pool id only for the two pool
      // event types.
      String poolId = "";
      try {
         AdminUtils.globalBroadcastMessage(message, iconType);
         logBroadcastEvent(context.getUserContext(), poolId, message, EventType.ADMIN_BROKER_BROADCASTMSG);
      } catch (SessionNotActiveException e) {
         logger.debug("Failed to globally broadcast message");
         logBroadcastEvent(context.getUserContext(), poolId, message, EventType.ADMIN_BROKER_BROADCASTMSG_FAILED);
         throw new ADAMServerException(2126, e);
      }
   }

   /**
    * Every event records the acting admin's user name and the message text; pool events also
    * record the pool id, and the event is sent at once.
    */
   private static void logBroadcastEvent(UserContext userContext, String poolId, String message, EventType eventType) {
      Event event = eventLogger.create(eventType, userContext);

      event.put(EventAttribute.PROP_USER_NAME, userContext.getUserName());
      if (eventType == EventType.ADMIN_POOL_BROADCASTMSG ||
            eventType == EventType.ADMIN_POOL_BROADCASTMSG_FAILED) {
         event.put(EventAttribute.PROP_POOL_ID, poolId);
      }

      event.put(EventAttribute.PROP_SESSION_MESSAGE, message);
      eventLogger.send(event);

   }

   /**
    * Records the session id as the object id together with the message text.
    */
   private static void logSendMessageFailed(VDIContext context, String id, String message) {
      Event event = eventLogger.create(EventType.ADMIN_SESSION_SENDMSG_FAILED, context.getUserContext());
      event.put(EventAttribute.PROP_OBJECT_ID, id);
      event.put(EventAttribute.PROP_SESSION_MESSAGE, message);
      eventLogger.send(event);
   }

   private static void logSessionMessageSent(VDIContext context, String userName, String machineId, String machineName, String message) {
      Event event = eventLogger.create(EventType.ADMIN_SESSION_SENDMSG, context.getUserContext());

      event.put(EventAttribute.PROP_USER_NAME, userName);
      event.put(EventAttribute.PROP_MACHINE_ID, machineId);
      event.put(EventAttribute.PROP_MACHINE_NAME, machineName);
      event.put(EventAttribute.PROP_SESSION_MESSAGE, message);
      eventLogger.send(event);

   }

   /**
    * Requires DESKTOP_MANAGEMENT on the VM, then checks that the VM, its desktop and that
    * desktop's pool exist, and submits a maintenance task with the VM DN, the pool's vCenter DN
    * and the direction. The locals sit outside the try so the failure event can carry whatever was
    * resolved before the error.
    */
   private void setMaintenanceMode(VDIContext context, String vmId, boolean enterMaintenance) {
      VM vm = null;
      Desktop d = null;
      DesktopPool pool = null;
      try {
         PermissionManager.getInstance().checkForVMPrivilege(context, vmId, AdminPrivilege.DESKTOP_MANAGEMENT);

         // Validate that the VM exists in the VDI DB.
         vm = this.inventoryInternal.getVmById_internal(context, vmId);
         if (vm == null) {
            throw new ADAMObjectNotFoundException(VM.class, vmId);
         }

         String vmDN = AdamVMManager.getInstance().getDN(context, vm.getId());

         // Validate that the VM associated desktop and pool exist.
         d = this.inventoryInternal.getDesktopByVmId_internal(context, vmId);
         if (d == null) {
            throw new ADAMObjectNotFoundException(Desktop.class, null);
         }

         pool = this.inventoryInternal.getPoolByDesktopId_internal(context, d.getId());
         if (pool == null) {
            throw new ADAMObjectNotFoundException(DesktopPool.class, null);
         }

         String vcDN = pool.getVcDN();
         try {
            // A submission failure is logged with the VM's host number and rethrown as
            // VCServerException with code 1117, keeping the cause.
            ScheduledMaintenanceTask.ScheduledMaintenanceTaskBuilder.submit(vmDN, vcDN, enterMaintenance);
         } catch (ScheduledMaintenanceTask.ScheduledMaintenanceTaskException e) {
            logger.debug("Failed to enter/exit maintenance mode " + vm.getIpHostNumber(), e);
            throw new VCServerException(1117, e);
         }
      } catch (Throwable exception) {

         Event event = eventLogger.create(EventType.ADMIN_DESKTOP_MAINTENANCE_MODE_UPDATE_FAILED, context.getUserContext());
         if (pool != null) {
            event.put(EventAttribute.PROP_POOL_ID, pool.getId());
         }

         if (d != null) {
            event.put(EventAttribute.PROP_DESKTOP_ID, d.getId());
         }

         event.put(EventAttribute.PROP_MACHINE_ID, vmId);

         if (vm != null) {
            event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
         }

         // The direction is recorded as a localized string looked up by key.
         String maintenanceMode = enterMaintenance ?
               Util.getString("EnterMaintenanceMode") :
               Util.getString("ExitMaintenanceMode");
         event.put(EventAttribute.PROP_DESKTOP_MAINTENANCE_MODE, maintenanceMode);

         eventLogger.send(event);

         throw exception;
      }

      // Reached only after a successful submission, where pool, desktop and VM were all checked
      // non-null, so the guards below never skip a field on this path.
      Event event = eventLogger.create(EventType.ADMIN_DESKTOP_MAINTENANCE_MODE_UPDATED, context.getUserContext());
      if (pool != null) {
         event.put(EventAttribute.PROP_POOL_ID, pool.getId());
      }

      if (d != null) {
         event.put(EventAttribute.PROP_DESKTOP_ID, d.getId());
      }

      event.put(EventAttribute.PROP_MACHINE_ID, vmId);

      if (vm != null) {
         event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
      }

      String maintenanceMode = enterMaintenance ?
            Util.getString("EnterMaintenanceMode") :
            Util.getString("ExitMaintenanceMode");
      event.put(EventAttribute.PROP_DESKTOP_MAINTENANCE_MODE, maintenanceMode);

      eventLogger.send(event);
   }

   /**
    * Returns null when the desktop lies outside the caller's viewable folders; otherwise assembles
    * a detail from whatever records are found, leaving the missing ones null.
    */
   private UnentitledDesktopDetail buildUnentitledDesktopDetail(VDIContext context, String domain, String userName,
         String desktopDN, String vmDN, Set<String> myFolderDns) {
      // Get user
      SecurityPrincipal user;
      // An empty user name yields an empty principal; a name without a domain is looked up as an
      // id through AdamUserManager; otherwise domain and name are resolved through UserManager.
      if (StringUtils.isEmpty(userName))
      {
         user = new SecurityPrincipal();
      }
      else if (StringUtils.isEmpty(domain))
      {
         user = AdamUserManager.getInstance().getById(context, userName);
      }
      else
      {
         user = UserManager.Factory.getInstance().getPrincipalByDomainUserName(context, domain, userName);
      }

      // Get desktop
      Desktop desktop = null;
      // A desktop DN that resolves to nothing gives a null folder DN, which passes only when the
      // root folder is viewable, since only then does myFolderDns hold null. With no desktop DN at
      // all, no folder check is made.
      if (desktopDN != null) {
         desktop = AdamDesktopManager.getInstance().getByDN(context, desktopDN);
         String folderDnLower = desktop != null ? desktop.getAdminFolderDN() : null;
         if (folderDnLower != null) {
            folderDnLower = folderDnLower.toLowerCase();
         }
         if(!myFolderDns.contains(folderDnLower)) {
            return null;
         }
      }

      // Get pool
      DesktopPool pool = null;
      if (desktop != null) {
         pool = this.inventoryInternal.getPoolByDesktopId_internal(context, desktop.getId());
      }

      // Get VM
      VM vm = null;
      if (vmDN != null) {
         vm = AdamVMManager.getInstance().getByDN(context, vmDN);
      }

      // Get PM
      PM pm = null;
      // The machine DN is tried as a VM first and as a PM only when no VM matches, so at most one
      // of the two is set.
      if ((vmDN != null) && (vm == null)) {
         pm = AdamPMManager.getInstance().getByDN(context, vmDN);
      }

      // Build result
      UnentitledDesktopDetail detail = new UnentitledDesktopDetail();
      detail.setPrincipal(user);
      detail.setDesktop(desktop);
      detail.setPool(pool);
      detail.setVm(vm);
      detail.setPm(pm);

      return detail;
   }

   /**
    * Throws through meetAllRequiredPermissions when the privilege is missing. A null folder skips
    * the check, which is how getFolder can return null for an unknown id.
    */
   private void checkFolderPrivilege(VDIContext context, AdminFolder folder, AdminPrivilege privilege) {
      if (folder == null) {
         return;
      }

      Set<AdminPrivilege> privileges = permissionInternal.getEffectivePrivilegesForFolder_internal(context, folder.getId());
      PermissionManager.getInstance().meetAllRequiredPermissions(privileges, privilege);
   }

   /**
    * Non-throwing counterpart of checkFolderPrivilege; a null folder counts as permitted.
    */
   private boolean hasFolderPrivilege(VDIContext context, AdminFolder folder, AdminPrivilege privilege) {
      if (folder == null) {
         return true;
      }

      Set<AdminPrivilege> privileges = permissionInternal.getEffectivePrivilegesForFolder_internal(context, folder.getId());
      return PermissionManager.getInstance().testAllRequiredPermissinos(privileges, privilege);
   }

   // A null DN is included when the root folder is viewable
   private Set<String> getAccessibleFolderDns(VDIContext context) {
      // Starts from getAllFolders, which already applied FOLDER_VIEW, then adds the root from the
      // internal layer. All DNs are lower-cased, so lookups against this set must lower-case too.
      // The set is rebuilt on every call, costing one privilege lookup per folder.
      Set<String> myFolderDns = new HashSet<String>();
      List folders = getAllFolders(context);
      for (Object item : folders) {
         AdminFolder folder = (AdminFolder) item;
         myFolderDns.add(folder.getDn().toLowerCase());
      }

      AdminFolder root = this.inventoryInternal.getRootFolder_internal(context);
      if (this.hasFolderPrivilege(context, root, AdminPrivilege.FOLDER_VIEW)) {
         myFolderDns.add(root.getDn().toLowerCase());
         myFolderDns.add(null);
      }
      return myFolderDns;
   }

   /**
    * Pattern shared by the filter methods: lower-case the record's admin folder DN, keeping null
    * as null, and keep the record when the set holds it. Example: with set {ou=f1, ou=root, null},
    * a DN of OU=F1 becomes ou=f1 and is kept, a null DN is kept, and ou=f2 is dropped. The list
    * must not be null.
    */
   private List filterDesktops(VDIContext context, List desktops) {
      Set<String> myFolderDns = getAccessibleFolderDns(context);
      List filtered = new ArrayList();
      for (Object obj : desktops) {
         Desktop desktop = (Desktop) obj;
         String dnLower = desktop.getAdminFolderDN();
         if (dnLower != null) {
            dnLower = dnLower.toLowerCase();
         }
         if (myFolderDns.contains(dnLower)) {
            filtered.add(desktop);
         }
      }

      return filtered;
   }

   private List filterPools(VDIContext context, List pools) {
      Set<String> myFolderDns = getAccessibleFolderDns(context);
      List filtered = new ArrayList();
      for (Object obj : pools) {
         DesktopPool pool = (DesktopPool) obj;
         String dnLower = pool.getAdminFolderDN();
         if (dnLower != null) {
            dnLower = dnLower.toLowerCase();
         }
         if (myFolderDns.contains(dnLower)) {
            filtered.add(pool);
         }
      }

      return filtered;
   }

   private List filterVms(VDIContext context, List vms) {
      Set<String> myFolderDns = getAccessibleFolderDns(context);
      List filtered = new ArrayList();
      for (Object obj : vms) {
         VM vm = (VM) obj;
         String dnLower = vm.getAdminFolderDN();
         if (dnLower != null) {
            dnLower = dnLower.toLowerCase();
         }
         if (myFolderDns.contains(dnLower)) {
            filtered.add(vm);
         }
      }

      return filtered;
   }

   private List filterPms(VDIContext context, List pms) {
      Set<String> myFolderDns = getAccessibleFolderDns(context);
      List filtered = new ArrayList();
      for (Object obj : pms) {
         PM pm = (PM) obj;
         String dnLower = pm.getAdminFolderDN();
         if (dnLower != null) {
            dnLower = dnLower.toLowerCase();
         }
         if (myFolderDns.contains(dnLower)) {
            filtered.add(pm);
         }
      }

      return filtered;
   }

   /**
    * Unlike the other filters, this one accepts null and returns null, and the folder set is built
    * only when there is a list to filter.
    */
   private List filterEndpoints(VDIContext context, List endpoints) {
      List filtered = null;
      if (endpoints != null) {
         filtered = new ArrayList();
         Set<String> myFolderDns = getAccessibleFolderDns(context);
         for (Object obj : endpoints) {
            AdamEndpoint endpoint = (AdamEndpoint) obj;
            String dnLower = endpoint.getAdminFolderDN();
            if (dnLower != null) {
               dnLower = dnLower.toLowerCase();
            }
            if (myFolderDns.contains(dnLower)) {
               filtered.add(endpoint);
            }
         }
      }

      return filtered;
   }

   /**
    * Wraps the single endpoint in a one-element list to reuse filterEndpoints, returning it when
    * it survives and null otherwise.
    */
   private AdamEndpoint getAccessibleEndpoint(VDIContext context, AdamEndpoint endpoint) {
      AdamEndpoint accessible = null;
      if (endpoint != null) {
         ArrayList orign = new ArrayList(1);
         orign.add(endpoint);

         List filtered = this.filterEndpoints(context, orign);
         if ((filtered != null) && (filtered.size() > 0)) {
            accessible = (AdamEndpoint) filtered.get(0);
         }
      }

      return accessible;
   }

   private List filterDataDisks(VDIContext context, List disks) {
      Set<String> myFolderDns = getAccessibleFolderDns(context);
      List filtered = new ArrayList();
      for (Object obj : disks) {
         DataDisk disk = (DataDisk) obj;
         String dnLower = disk.getAdminFolderDN();
         if (dnLower != null) {
            dnLower = dnLower.toLowerCase();
         }
         if (myFolderDns.contains(dnLower)) {
            filtered.add(disk);
         }
      }

      return filtered;
   }
}
