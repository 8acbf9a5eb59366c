/*
 * Holds the state of a multi-step wizard that schedules resync, refresh or rebalance operations on
 * a desktop pool's virtual machines, and submits the chosen operation. The page fills the state
 * through setters (operation, logoff policy, user scope, parent VM path, snapshot id,
 * comma-separated VM ids, desktop and VC id), and getters derive display text, navigation tokens
 * and wrapped VM lists from it. saveChanges reads the ids from the affectedVms list, which this
 * class only resets and exposes through getAffectedVms, and dispatches to SVIManager; on success
 * it calls cleanup to restore the defaults. The snapshot list is cached once fetched and is
 * fetched again only after clearSnapshotList or cleanup. The nested SelectedUserVm and SpareVm
 * classes wrap VM records for display.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.SviService.DeploymentGroup;
import com.vmware.SviService.SviService;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.GlobalConfiguration;
import com.vmware.vdi.adamwrapper.objects.SVIConstants;
import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperation;
import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperationPolicy;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SVIManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.SnapshotWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.policylib.PolicyComposite;
import com.vmware.vdi.policylib.PolicyException;
import com.vmware.vdi.policylib.PolicyLinkItemType;
import com.vmware.vdi.policylib.PolicyUtil;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy;
import com.vmware.vdi.policylib.mvdi.MVDIPolicyManager;
import com.vmware.vdi.svisupport.SVIConnection;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Action bean backing the SVI operation wizard (refresh, resync, rebalance).
 */
public class SVIActionBean {
   /**
    * Value of selectedUsers meaning every user; isAllUsers compares against it, and saveChanges
    * only deletes spare VMs when it is chosen.
    */
   public static final String ALL_USERS = "all";
   public static final String SELECTED_USERS = "selected";
   
   /**
    * Outcome strings returned by saveChanges: FINISH_ACTION after a successful submit,
    * ERROR_ACTION after any caught exception.
    */
   public static final String FINISH_ACTION = "finish";
   public static final String ERROR_ACTION = "error";
   
   /**
    * Forward navigation tokens, one per operation, returned by getNextToken.
    */
   public static final String RESYNC_NEXT = "RESYNC_NEXT";
   public static final String REFRESH_NEXT = "REFRESH_NEXT";
   public static final String REBALANCE_NEXT = "REBALANCE_NEXT";
   
   /**
    * Back navigation tokens chosen by getBackToken from the operation and, for refresh and resync,
    * from the selectingUsers flag.
    */
   public static final String RESYNC_BACK_USERS = "RESYNC_BACK_USERS";
   public static final String REFRESH_BACK_USERS = "REFRESH_BACK_USERS";
   public static final String RESYNC_BACK_VMS = "RESYNC_BACK_VMS";
   public static final String REFRESH_BACK_VMS = "REFRESH_BACK_VMS";
   public static final String REBALANCE_BACK = "REBALANCE_BACK";
   
   /*
    * Internal state variables
    */
   public static final String SELECT_USERS = "SELECT_USERS";
   public static final String SELECT_VMS = "SELECT_VMS";

   private static Logger logger = Logger.getLogger(SVIActionBean.class);
   /**
    * Taken once when the bean is built and passed to every backend call below.
    */
   private VDIContext vdiContext = Util.getVDIContext();

   /**
    * Time handed to the resync, refresh or rebalance call; cleanup sets it to the current time.
    */
   private Date schedule;
   /**
    * Name of a SviOperation constant; every reader parses it with Enum.valueOf, so a name matching
    * no constant throws IllegalArgumentException and null throws NullPointerException.
    */
   private String sviOperation;
   /**
    * Name of a SviOperationPolicy constant, parsed the same way by saveChanges and
    * getUserLogoffDisplay.
    */
   private String sviOperationPolicy;
   private String selectedUsers;
   private String sviParentSnapshotId;
   private String sviParentVMPath;
   /**
    * Desktop id used only by isOfflineEnabled to look up the desktop's effective policy.
    */
   private String selectedDesktopId;
   /**
    * Comma-separated VM ids; for example "vm1,vm2" yields two ids in splitSelectedVmIds and
    * getSelectedVMCount.
    */
   private String selectedVMId;
   private String vcId = null;
   private VC vc = null;
   /**
    * Cached snapshot wrappers; null means not yet fetched, so getSnapshotList queries vCenter on
    * its next call.
    */
   private List snapshotList;
   private DesktopPool desktop;
   /**
    * Holds SelectedUserVm entries; saveChanges casts each element to that type to collect VM ids.
    */
   private List affectedVms = new ArrayList();
   private List unaffectedVms = new ArrayList();
   private List downgradedVms = new ArrayList();
   private List upgradedVms = new ArrayList();
   private List masterImageChangedVms = new ArrayList();
   // VMs deleted from disk after a resync
   private List deletedVms = new ArrayList();
   private String detailWindowState = "closed";
   /**
    * Only takes effect together with ALL_USERS; cleanup does not reset it.
    */
   private boolean deleteSpareVMsAndUpdatePool = true;

   // Used for resync flow to determine what step we are on -
   // selecting users or selecting VMs
   private boolean selectingUsers = false;
   private boolean launchedFromSummary = false;
   /**
    * Passed to every operation call in saveChanges; cleanup sets it back to true.
    */
   private boolean stopOnError = true;
   private boolean publishingBaseImage = false;

   public SVIActionBean() {
      // Starting from cleanup gives a new bean the same defaults as one reset after a successful
      // save.
      cleanup();
   }

   public String getSviOperation() {
      return sviOperation;
   }

   public void setSviOperation(String sviOperation) {
      this.sviOperation = sviOperation;
   }

   public String getSelectedUsers() {
      return selectedUsers;
   }

   public void setSelectedUsers(String selectedUsers) {
      this.selectedUsers = selectedUsers;
   }

   public Date getSchedule() {
      return schedule;
   }
   
   public String getScheduleString()
   {
      // Formats the schedule as a short date and medium time in the user's locale.
      return Util.getLocalizedDateString(getSchedule(), 
                                         DateFormat.SHORT, 
                                         DateFormat.MEDIUM);
   }

   public void setSchedule(Date schedule) {
      this.schedule = schedule;
   }

   public String getSviParentSnapshotId() {
      return sviParentSnapshotId;
   }

   public void setSviParentSnapshotId(String sviParentSnapshotId) {
      this.sviParentSnapshotId = sviParentSnapshotId;
   }

   public String getSviParentVMPath() {
      return sviParentVMPath;
   }

   public String getSviParentVMPathBase() {
      String base = null;

      // Keeps the text after the last slash, e.g. "/dc/vm/Gold" gives "Gold"; a null path or one
      // without a slash yields null.
      if (sviParentVMPath != null && sviParentVMPath.contains("/")) {
         base = sviParentVMPath.substring(sviParentVMPath.lastIndexOf("/") + 1);
      }

      return base;
   }

   public String getSviParentVMDisplayPathBase() {
      return Utility.unescapeVCEntityName(getSviParentVMPathBase());
   }

   public void setSviParentVMPath(String sviParentVMPath) {
      this.sviParentVMPath = sviParentVMPath;
   }

   public String getSelectedDesktopId() {
      return selectedDesktopId;
   }

   public void setSelectedDesktopId(String selectedDesktopId) {
      this.selectedDesktopId = selectedDesktopId;
   }

   public String getSviOperationPolicy() {
      return sviOperationPolicy;
   }

   public void setSviOperationPolicy(String sviOperationPolicy) {
      this.sviOperationPolicy = sviOperationPolicy;
   }

   public void setPublishingBaseImage(boolean publishingBaseImage) {
      this.publishingBaseImage = publishingBaseImage;
   }

   public boolean isPublishingBaseImage() {
      return publishingBaseImage;
   }

   /**
    * Returns the localized display name of the selected SVI operation.
    *
    * @return returns String
    */
   public String getEditTypeDisplay() {
      // Uses the operation name as a resource key; cleanup guarantees a non-null default of
      // resync.
      return Util.getString(sviOperation.toString());
   }

   /**
    * Returns wrappers for the VMs whose ids are selected.
    *
    * @return List
    */
   public List getSelectedVMs() {
      // Builds new wrappers on each call by querying the stored VM records for the selected ids;
      // with no selection the list is empty, and an ADAM error is rethrown as FlexRemoteException.
      ArrayList selections = new ArrayList();
      DesktopManager dm = DesktopManager.getInstance();

      try {
         if (selectedVMId != null) {
            String ids[] = splitSelectedVmIds();
            List idList = Arrays.asList(ids);
            AdamVMManager vmManager = AdamVMManager.getInstance();
            List vms = vmManager.getByIdList(vdiContext, idList);

            for (Iterator i = vms.iterator(); i.hasNext();) {
               VM vm = (VM) i.next();
               // Each wrapper looks up the VM's permanent user and writes it into the VM object.
               selections.add(new SelectedUserVm(vdiContext, dm, desktop, vm));
            }
         }

      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode",
               e.getErrorCode()), e);
         throw new FlexRemoteException(e.getMessage());
      }

      return selections;
   }

   public int getSelectedVMCount() {
      // Null or empty selection counts as zero; otherwise split drops trailing empty parts, so
      // "a,b," counts 2.
      if (selectedVMId == null || selectedVMId.length() == 0) {
         return 0;
      }

      return selectedVMId.split(",").length;
   }

   public boolean isSelection() {
      return getSelectedVMCount() > 0 ? true : false;

   }

   public boolean isAllUsers() {
      return ALL_USERS.equals(selectedUsers);
   }

   public boolean isRefresh() {
      // Parses the operation on every call rather than caching it, so it always reflects the
      // latest setter value.
      SviOperation op = Enum.valueOf(SviOperation.class, sviOperation);

      return SviOperation.refresh.equals(op);
   }

   public boolean isResync() {
      SviOperation op = Enum.valueOf(SviOperation.class, sviOperation);

      return SviOperation.resync.equals(op);
   }

   public boolean isRebalance() {
      SviOperation op = Enum.valueOf(SviOperation.class, sviOperation);

      return SviOperation.rebalance.equals(op);
   }

   /**
    * Returns the cached list if present; otherwise it queries vCenter for the parent VM's
    * snapshots and keeps only snapshot nodes.
    */
   public List getSnapshotList() {
      if (snapshotList != null) {
         return snapshotList;
      }

      // The cache is assigned before the query, so after any failure it stays an empty list and
      // later calls return it without querying again until clearSnapshotList or cleanup.
      snapshotList = new ArrayList();
      VCManager vcManager = VCManager.getInstance();

      try {

         String snapshotsForPath = null;

         // Get the snapshots for the selected parent VM
         if (sviParentVMPath != null && sviParentVMPath.trim().length() > 0) {
            snapshotsForPath = sviParentVMPath;
         }

         // Needs desktop set; a null desktop throws inside the try, is logged at debug level by
         // the last catch, and leaves the cached list empty.
         List vcNodes = vcManager.getSnapshotListForVM(
               vdiContext,
               vcId,
               snapshotsForPath,
               !desktop.isVSphereMode(), null);
         InventoryNode node;

         for (int i = 0; i < vcNodes.size(); i++) {
            node = (InventoryNode) vcNodes.get(i);

            // Inventory nodes other than snapshot nodes are skipped.
            if (node instanceof InventorySnapshotNode) {
               snapshotList.add(new SnapshotWrapper(
                     (InventorySnapshotNode) node));
            }
         }
      } catch (VCServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorVCErrorCode",
               e.getErrorCode()), e);

         // Errors return a fresh empty list, while the field keeps the empty cached list assigned
         // above.
         return new ArrayList();
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode",
               e.getErrorCode()), e);

         return new ArrayList();
      } catch (Exception e) {
         logger.debug(e.getMessage(), e);
      }

      return snapshotList;
   }

   /**
    * Restores the wizard defaults: resync, immediate policy, all users, no selection, no desktop
    * or VC, stopOnError on. The flags deleteSpareVMsAndUpdatePool, selectingUsers,
    * launchedFromSummary and publishingBaseImage keep their values.
    */
   public void cleanup() {
      schedule = new Date();
      sviOperation = SviOperation.resync.toString();
      sviOperationPolicy = SVIConstants.SviOperationPolicy.immediate.toString();
      selectedUsers = ALL_USERS;
      sviParentSnapshotId = null;
      sviParentVMPath = null;
      selectedDesktopId = null;
      vcId = null;
      selectedVMId = null;
      desktop = null;
      snapshotList = null;
      stopOnError = true;

      cleanupReview();
   }

   /**
    * Replaces the review lists with new ones instead of clearing them, so a list reference handed
    * out earlier by a getter keeps its old contents.
    */
   public void cleanupReview() {
      affectedVms = new ArrayList();
      unaffectedVms = new ArrayList();
      downgradedVms = new ArrayList();
      upgradedVms = new ArrayList();
      masterImageChangedVms = new ArrayList();
   }

   public String saveChanges() {
      String action = FINISH_ACTION;
      List ids;
      // Both enums are parsed outside the try, so an invalid name throws out of the method instead
      // of producing ERROR_ACTION.
      SviOperation op = Enum.valueOf(SviOperation.class, sviOperation);
      SviOperationPolicy policy = Enum.valueOf(
         SviOperationPolicy.class,
         sviOperationPolicy);

      try {
         SVIManager manager = SVIManager.getInstance();
         SVIConnection svi = manager.getSVIConnectionForVC(vdiContext,
               vcId);

         // Called before the ids are collected or any operation is sent, so an exception it raises
         // ends the method with ERROR_ACTION before anything is submitted.
         svi.testConnection();
         // Collect the ids of the affected VMs
         ids = new ArrayList();

         // An element that is not a SelectedUserVm throws ClassCastException, which the last catch
         // turns into ERROR_ACTION.
         for (Iterator i = affectedVms.iterator(); i.hasNext();) {
            SelectedUserVm userVm = (SelectedUserVm) i.next();

            ids.add(userVm.getVM().getId());
         }

         switch (op) {
         case resync: {

            // Determine the DG that we are going
            // to perform SVI operation on
            String deploymentGroupId = desktop.getDeploymentGroupId();
            SviService sviService = svi.getSVIService();
            DeploymentGroup dg = sviService.getDeploymentGroup(deploymentGroupId);
            String snapPath = null;
            List snapshots = getSnapshotList();

            // Finds the path of the snapshot whose id matches sviParentSnapshotId; the last match
            // wins and no match leaves the path null.
            for (Iterator i = snapshots.iterator(); i.hasNext();) {
               SnapshotWrapper wrapper = (SnapshotWrapper) i.next();

               if (wrapper.getId().equals(sviParentSnapshotId)) {
                  snapPath = wrapper.getPath();
               }
            }

            // True only when every user is targeted and the flag is on; with SELECTED_USERS it is
            // false whatever the flag holds.
            boolean deleteSpareVMs = "all".equals(selectedUsers) && isDeleteSpareVMsAndUpdatePool();
            
            SVIManager.getInstance().resyncVMs(
                  vdiContext,
                  vcId, 
                  dg, 
                  desktop, 
                  ids, 
                  schedule,
                  policy, 
                  sviParentVMPath, 
                  snapPath, 
                  sviParentSnapshotId, 
                  deleteSpareVMs, 
                  stopOnError);
         
            // Runs only after the resync call returns; an exception while deleting one VM skips
            // the rest and returns ERROR_ACTION.
            for (Iterator it = deletedVms.iterator(); it.hasNext();) {
               VM vm = (VM) it.next();

               VCManager.getInstance().deleteVMFromDisk(vdiContext, null, vm);
            }
         }
            break;

         case refresh:
            // Refresh and rebalance pass null where resync passes the VC id, and use neither the
            // deployment group nor a snapshot.
            SVIManager.getInstance().refreshVMs(vdiContext, null, ids, schedule, policy, stopOnError);

            break;

         case rebalance:
            SVIManager.getInstance().rebalanceVMs(vdiContext, null, ids, schedule, policy, stopOnError);

            break;
         default:
         }
      } catch (ADAMServerException e) {
         Util.handleADAMServerException(e, logger);

         return ERROR_ACTION;
      } catch (RemoteException e) {
         Util.handleSVIRemoteException(e, logger);

         return ERROR_ACTION;
      } catch (MalformedURLException e) {
         Util.handleSVIBadURLException(e, logger);

         return ERROR_ACTION;
      } catch (ServiceException e) {
         Util.handleSVIServiceException(e, logger);

         return ERROR_ACTION;
      } catch (VCServerException e) {
         Util.handleVCException(e, new Object[] { vcId });

         return ERROR_ACTION;
      } catch (Exception e) {
         logger.error(e.getMessage(), e);

         return ERROR_ACTION;
      }
      
      // Resets the wizard to its defaults (resync, immediate, all users) only on success; the
      // catches return early and keep the state so the user can retry.
      cleanup();
      
      return action;
   }

   public void cancelTask() {
      // With no selection this passes an empty id list; an ADAM error is handled and not rethrown.
      String ids[] = splitSelectedVmIds();
      List idList = Arrays.asList(ids);

      try {
         SVIManager.getInstance().cancelPendingOperationByVmIds(vdiContext,
            idList);
      } catch (ADAMServerException e) {
         Util.handleADAMServerException(e, logger);
      }
   }

   public String getSelectedVMId() {
      return selectedVMId;
   }

   public void setSelectedVMId(String selectedVMId) {
      this.selectedVMId = selectedVMId;
   }

   public void clearSnapshotList() {
      snapshotList = null;
   }

   public String getSnapshotPath() {
      // Same id-to-path lookup as the resync branch of saveChanges, using the cached snapshot
      // list.
      String snapPath = null;
      List snapshots = getSnapshotList();

      for (Iterator i = snapshots.iterator(); i.hasNext();) {
         SnapshotWrapper wrapper = (SnapshotWrapper) i.next();

         if (wrapper.getId().equals(sviParentSnapshotId)) {
            snapPath = wrapper.getPath();
         }
      }

      return snapPath;
   }

   /**
    * @return Returns a message indicative of the resolved logoff mechanism.
    *         Used in the task scheduling screen.
    */
   public String getUserLogoffDisplay() {
      SviOperationPolicy op = Enum.valueOf(
         SviOperationPolicy.class,
         sviOperationPolicy);
      
      // Every policy other than immediate shows the next-logoff message.
      if (op == SviOperationPolicy.immediate) {
         return Util.getString("ForceLogoffSummary");
      } else {
         return Util.getString("AtNextLogoffSummary");
      }
   }

   public String getNextToken() {

      SviOperation op = Enum.valueOf(SviOperation.class, sviOperation);

      // The default branch covers any operation constant not listed and falls back to refresh.
      switch (op) {
      case refresh:
         return REFRESH_NEXT;

      case resync:
         return RESYNC_NEXT;

      case rebalance:
         return REBALANCE_NEXT;

      default:
         return REFRESH_NEXT;
      }
   }

   public String getBackToken() {

      SviOperation op = Enum.valueOf(SviOperation.class, sviOperation);

      // Refresh and resync go back to the user step or the VM step depending on selectingUsers;
      // rebalance has a single back target.
      switch (op) {
      case refresh:
         if (isSelectingUsers()) {
            return REFRESH_BACK_USERS;
         } else {
            return REFRESH_BACK_VMS;
         }         
      case resync:
         if (isSelectingUsers()) {
            return RESYNC_BACK_USERS;
         } else {
            return RESYNC_BACK_VMS;
         }         

      case rebalance:
         return REBALANCE_BACK;

      default:
         return REFRESH_BACK_USERS;
      }
   }

   /**
    * Splits the comma-separated selected VM ids
    */
   private String[] splitSelectedVmIds() {
      // Starts as an empty array so callers get zero ids, not null, when nothing is selected.
      String ids[] = {};

      if (selectedVMId != null && selectedVMId.length() > 0) {
         ids = selectedVMId.split(",");
      }

      return ids;
   }

   /**
    * Returns the list of vm's affected by the operation
    */
   public List getAffectedVms() {
      return affectedVms;
   }

   public int getAffectedVmCount() {
      // Counts only the entries added through the list returned by getAffectedVms since the last
      // cleanupReview.
      return affectedVms.size();
   }

   public int getUnaffectedVmCount() {
      return unaffectedVms.size();
   }

   public List getUnaffectedVms() {
      return unaffectedVms;
   }

   /**
    * Returns the number of downgraded vm's affected by the operation
    */
   public int getDowngradedVmCount() {
      return downgradedVms.size();
   }

   public List getDowngradedVms() {
      return downgradedVms;
   }

   /**
    * Returns the number of vm's whose master image changed
    */
   public int getMasterImageChangedVmCount() {
      return masterImageChangedVms.size();
   }

   public List getMasterImageChangedVms() {
      return masterImageChangedVms;
   }

   /**
    * Returns the list of upgraded vm's affected by the operation
    *
    * @return List
    */
   public List getUpgradedVms() {
      return upgradedVms;
   }

   public int getUpgradedVmCount() {
      return upgradedVms.size();
   }

   /**
    * Returns the list of deleted vm's
    */
   public List getDeletedVms() {
      // Wraps each deleted VM in a new SpareVm on every call; the stored list holds raw VM
      // objects.
      ArrayList selections = new ArrayList();

      for (Iterator i = deletedVms.iterator(); i.hasNext();) {
         VM vm = (VM) i.next();

         selections.add(new SpareVm(vm));
      }

      return selections;
   }

   public int getDeletedVmCount() {
      return deletedVms.size();
   }

   /*
    * returns the message for notifying the user of the receipt of a
    * pending restart for a desktop vm
    */
   public String getRestartNotification() {
      // Reads the forced logoff message from the global configuration, falling back to the
      // localized default when it is null; an ADAM error leaves the empty string.
      String message = "";

      try {
         ConfigurationManager cm = new ConfigurationManager();
         GlobalConfiguration config = cm.getGlobalConfiguration(vdiContext);

         message = config.getCommon().getForcedLogoffMessage();

         if (message == null) {
            message = Util.getString("DefaultLogoffMessage");
         }
      } catch (ADAMServerException e) {
         Util.handleADAMServerException(e);
      }

      return message;
   }

   public int getLogoffTime() {
      // Forced logoff timeout from the global configuration, or 0 if the configuration cannot be
      // read.
      int time = 0;

      try {
         ConfigurationManager cm = new ConfigurationManager();
         GlobalConfiguration config = cm.getGlobalConfiguration(vdiContext);

         time = config.getCommon().getForcedLogoffTimeout();
      } catch (ADAMServerException e) {
         Util.handleADAMServerException(e);
      }

      return time;
   }

   public boolean isHasDetails() {
      // True when any detail list is non-empty; the affected list does not count, since it is
      // always shown.
      if (masterImageChangedVms.size() > 0 || downgradedVms.size() > 0 || 
          unaffectedVms.size() > 0 || upgradedVms.size() > 0 || 
          deletedVms.size() > 0) {
         return true;
      } else {
         return false;
      }
   }

   public String getDetailWindowState() {
      return detailWindowState;
   }

   public void setDetailWindowState(String detailWindowState) {
      this.detailWindowState = detailWindowState;
   }

   /**
    * False when there is no selection or when the ADAM lookup fails; otherwise SVIManager decides
    * for the selected ids.
    */
   public boolean getHasUncancelableTask() {
      if (selectedVMId != null) {
         String ids[] = splitSelectedVmIds();
         List idList = Arrays.asList(ids);

         try {
            return SVIManager.getInstance().hasUncancelableTask(vdiContext,
               idList);
         } catch (ADAMServerException e) {
            Util.handleADAMServerException(e, logger);
         }
      }

      return false;

   }

   public boolean isDeleteSpareVMsAndUpdatePool() {
      return deleteSpareVMsAndUpdatePool;
   }

   public void setDeleteSpareVMsAndUpdatePool(boolean deleteSpareVMsAndUpdatePool) {
      this.deleteSpareVMsAndUpdatePool = deleteSpareVMsAndUpdatePool;
   }

   public boolean isSelectingUsers() {
      return selectingUsers;
   }

   public void setSelectingUsers(boolean value) {
      this.selectingUsers = value;
   }

   public boolean isLaunchedFromSummary() {
      return this.launchedFromSummary;
   }

   public void setLaunchedFromSummary(boolean value) {
      this.launchedFromSummary = value;
   }

   public boolean isStopOnError() {
      return stopOnError;
   }

   public void setStopOnError(boolean stopOnError) {
      this.stopOnError = stopOnError;
   }

   public boolean isOfflineEnabled() {
      // False when no desktop is selected or the policy lookup fails; a PolicyException is only
      // logged at debug level.
      boolean offlineAllowed = false;
      MVDIPolicyManager pm = new MVDIPolicyManager(vdiContext);

      try {
         if (getSelectedDesktopId() != null) {
            // Resolves the effective policy for a link to this single desktop and reads its
            // offline flag.
            PolicyComposite<MVDIPolicy> policyComp = pm.getEffectivePolicy(
                  PolicyUtil.makeSingleLink(
                  PolicyLinkItemType.DESKTOP,
                  getSelectedDesktopId()), null);

            MVDIPolicy policy = policyComp.getPolicy();

            offlineAllowed = policy.getOfflineAllowed();
         } else {
            offlineAllowed = false;
         }
      } catch (PolicyException e) {
         logger.debug(e.getMessage(), e);
      }

      return offlineAllowed;
   }

   public void setDesktop(DesktopPool desktop) {
      this.desktop = desktop;
   }

   public void setVCId(String vcId) {
      this.vcId = vcId;
   }

   ///////////////////////////////////
   //
   // Helper classes
   //
   ///////////////////////////////////

   /**
    * Helper class for the vm list of individual users. Basically, we
    * iterate through all of them, and display some attributes of
    * each. Sadly, we cannot use VM, because we need to get some other
    * pieces of information.
    */
   public static class SelectedUserVm {
      /**
       * Wraps a VM for the per-user list, adding the pool needed to describe its state.
       */
      private VM vm = null;
      private DesktopPool desktop = null;

      public SelectedUserVm(VDIContext context, DesktopManager dm,
         DesktopPool desktop, VM vm) {
         this.vm = vm;
         this.desktop = desktop;
         // Mutates the VM passed in, storing the permanent user found for its SID, so other
         // holders of the same VM object see the user too.
         this.vm.setUser(dm.getPermanentUser(vm.getSid(), context));
      }

      /**
       * Returns the name of the SID this VM is assigned to
       */
      public String getUser() {
         return vm.getUser();
      }

      public String getCurrentVm() {
         // Returns the last path segment of the parent VM, e.g. "/dc/vm/Gold" gives "Gold", or
         // "Unknown" when no path is set; a path without a slash is returned whole.
         String retval = "Unknown";
         String svipPath = vm.getSviParentVMPath();

         if (svipPath != null) {
            retval = svipPath.substring(svipPath.lastIndexOf("/") + 1);
         }

         return retval;
      }

      public String getCurrentSnapshot() {
         // Same last-segment rule applied to the snapshot path.
         String retval = "Unknown";
         String svipPath = vm.getSviSnapshotPath();

         if (svipPath != null) {
            retval = svipPath.substring(svipPath.lastIndexOf("/") + 1);
         }

         return retval;
      }

      /**
       * Returns the display name of the VM
       */
      public String getName() {
         return vm.getDisplayName();
      }

      public String getState() {
         // Formats the state from both the VM and its pool, passing null for the remaining
         // argument.
         return Util.getVMStateString(vm, desktop, null);
      }

      public VM getVM() {
         return vm;
      }
   }

   /**
    * Display wrapper for VMs deleted after a resync; unlike SelectedUserVm it does no user lookup
    * and reports no state.
    */
   public static class SpareVm {
      private VM vm = null;

      public SpareVm(VM vm) {
         this.vm = vm;
      }

      public String getCurrentVm() {
         // Last parent path segment or "Unknown", as in SelectedUserVm.getCurrentVm.
         String retval = "Unknown";
         String svipPath = vm.getSviParentVMPath();

         if (svipPath != null) {
            retval = svipPath.substring(svipPath.lastIndexOf("/") + 1);
         }

         return retval;
      }

      public String getCurrentSnapshot() {
         // Last snapshot path segment or "Unknown".
         String retval = "Unknown";
         String svipPath = vm.getSviSnapshotPath();

         if (svipPath != null) {
            retval = svipPath.substring(svipPath.lastIndexOf("/") + 1);
         }

         return retval;
      }

      /**
       * Returns the display name of the VM
       */
      public String getName() {
         return vm.getDisplayName();
      }
   }
}
