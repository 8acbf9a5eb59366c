/*
 * Answers UI requests about desktops, their VMs and their tasks by handing them to backend beans
 * and managers. Most methods create a new DesktopDetailBean, DesktopTypeBean, SVIBean or
 * SVIActionBean, set the desktop, VM or task id on it, and return or trigger one result. The
 * adapter's only state is the VDIContext fetched at construction. Other methods call the
 * DesktopManager, AdminInventoryManager and DesktopTracker singletons directly and reshape their
 * results into ProblemDesktopWrapper or GlobalDesktopBean lists. Server exceptions in getPoolType
 * and isSviWithUserDataDisk go to FlexFaultHandler under "system" and become null or false.
 */
package com.vmware.vdi.admin.ui.desktops;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.common.DesktopTypeBean;
import com.vmware.vdi.admin.be.common.IDesktopTypeBean;
import com.vmware.vdi.admin.be.common.VirtualCenterVmInfo;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.ui.DesktopDetailBean;
import com.vmware.vdi.admin.ui.DesktopPoolType;
import com.vmware.vdi.admin.ui.IDesktopDetailBean;
import com.vmware.vdi.admin.ui.SVIActionBean;
import com.vmware.vdi.admin.ui.bean.ISVIBean;
import com.vmware.vdi.admin.ui.bean.SVIBean;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.ProblemDesktopWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.VmInformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DesktopsFlexAdapter implements IDesktopsFlexAdapter {
   /**
    * Captured once per adapter and passed to every manager call; getPoolType instead fetches a
    * context again through Util.
    */
   private final VDIContext vdiContext;

   public DesktopsFlexAdapter() {
      vdiContext = Util.getVDIContext();
   }
   
   @SuppressWarnings("rawtypes")
   public List getVmsByPool(final String desktopId) {
      IDesktopDetailBean desktopDetailBean = new DesktopDetailBean();
      // The selection is set on the fresh bean before the query, so the query runs for this
      // desktop.
      desktopDetailBean.setSelectedDesktopId(desktopId);
      return desktopDetailBean.getVmsByPool();
   }

   @SuppressWarnings("rawtypes")
   public List getVmsByPoolViewComposer(final String desktopId) {
      IDesktopDetailBean desktopDetailBean = new DesktopDetailBean();
      desktopDetailBean.setSelectedDesktopId(desktopId);
      return desktopDetailBean.getVmsByPoolViewComposer();
   }

   @SuppressWarnings("rawtypes")
   public List getPMsByPool(final String desktopId) {
      IDesktopDetailBean desktopDetailBean = new DesktopDetailBean();
      // Physical-machine and terminal-server lookups go through getNonVcHelper(), and the
      // selection is set on that helper rather than on the bean itself.
      desktopDetailBean.getNonVcHelper().setSelectedDesktopId(desktopId);
      return desktopDetailBean.getNonVcHelper().getPMsByPool();
   }

   @SuppressWarnings("rawtypes")
   public List getTSsByPool(final String desktopId) {
      IDesktopDetailBean desktopDetailBean = new DesktopDetailBean();
      desktopDetailBean.getNonVcHelper().setSelectedDesktopId(desktopId);
      return desktopDetailBean.getNonVcHelper().getTSsByPool();
   }

   public DesktopPoolType getPoolType(final String desktopId) {
      // A null id returns null at once, without asking the manager.
      if (desktopId == null) {
         return null;
      }

      try {
         DesktopManager desktopManager = DesktopManager.getInstance();
         // The pool is found from the desktop id, and only its type is returned, wrapped in
         // DesktopPoolType.
         DesktopPool desktopPool = desktopManager.getDesktopPoolByDesktop(Util.getVDIContext(), desktopId);
         return new DesktopPoolType(desktopPool.getType());
      } catch (ADAMServerException e) {
         // After the fault handler has the error, the caller gets null, the same result as for a
         // null id.
         FlexFaultHandler.instance().handleADAMError(e, "system");
         return null;
      }
   }

   public Boolean isSviPersistentSeperateDisk(final String desktopId) {
      IDesktopTypeBean desktopTypeBean = new DesktopTypeBean();
      desktopTypeBean.setSelectedDesktopId(desktopId);
      return desktopTypeBean.isSviPersistentSeperateDisk();
   }

   public Boolean isSvi(final String desktopId) {
      IDesktopTypeBean desktopTypeBean = new DesktopTypeBean();
      desktopTypeBean.setSelectedDesktopId(desktopId);
      return desktopTypeBean.isSvi();
   }

   public Boolean isSviPersistent(final String desktopId) {
      IDesktopTypeBean desktopTypeBean = new DesktopTypeBean();
      desktopTypeBean.setSelectedDesktopId(desktopId);
      return desktopTypeBean.isSviPersistent();
   }

   /**
    * Takes no id, so the answer depends only on what a newly built DesktopDetailBean reports.
    */
   public Boolean isSviPersistentDesktop() {
      DesktopDetailBean desktopDetail = new DesktopDetailBean();
      return desktopDetail.isSviPersistentDesktop();
   }

   @SuppressWarnings("rawtypes")
   public boolean isSviWithUserDataDisk(final String desktopId) {
      boolean userDataDisk = false;
      try {
         DesktopManager desktopManager = DesktopManager.getInstance();
         DesktopPool pool = desktopManager.getDesktopPoolById(vdiContext, desktopId);

         if (pool != null) {
            List diskSpecs = pool.getPersistentDiskSpecs();
            if (diskSpecs != null && diskSpecs.size() > 0) {
               for (Iterator it = diskSpecs.iterator(); it.hasNext();) {
                  SVIPersistentDiskSpec diskSpec = (SVIPersistentDiskSpec) it.next();
                  // getDiskUsage() must be non-null for each spec, since equals is called on it.
                  if (diskSpec.getDiskUsage().equals("UserProfile")) {
                     userDataDisk = true;
                  }
               }
            }
         }
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
      return userDataDisk;
   }

   public Boolean isVCListBasedPool(final String desktopId) {
      IDesktopTypeBean desktopTypeBean = new DesktopTypeBean();
      desktopTypeBean.setSelectedDesktopId(desktopId);
      return desktopTypeBean.isVCListBasedPool();
   }

   @SuppressWarnings("rawtypes")
   public HashMap getActionsForVmTable(final String desktopId) {
      IDesktopTypeBean desktopTypeBean = new DesktopTypeBean();
      desktopTypeBean.setSelectedDesktopId(desktopId);
      return desktopTypeBean.getActionsForVmTable();
   }

   @SuppressWarnings("rawtypes")
   public List getVMs() {
      DesktopDetailBean desktopDetailBean = new DesktopDetailBean();
      return desktopDetailBean.getVms();
   }

   public Boolean isManualManaged() {
      DesktopTypeBean desktopTypeBean = new DesktopTypeBean();
      return desktopTypeBean.isManualManaged();
   }

   public Boolean isIndividualVC() {
      DesktopTypeBean desktopTypeBean = new DesktopTypeBean();
      return desktopTypeBean.isIndividualVC();
   }

   public Boolean isIndividualManaged() {
      DesktopDetailBean desktopDetailBean = new DesktopDetailBean();
      return desktopDetailBean.isIndividualManaged();
   }

   public Boolean isDesktopNotSelected() {
      DesktopDetailBean desktopDetailBean = new DesktopDetailBean();
      return desktopDetailBean.isDesktopNotSelected();
   }

   @SuppressWarnings({ "rawtypes", "unchecked" })
   public List getVmInfoWithProblem() {
      DesktopManager desktopManager = DesktopManager.getInstance();
      List lst = desktopManager.getVmInfoWithProblem(vdiContext);
      List<ProblemDesktopWrapper> wrappers = new ArrayList<ProblemDesktopWrapper>();
      for (Iterator iterator = lst.iterator(); iterator.hasNext();) {
         VirtualCenterVmInfo vmInfo = (VirtualCenterVmInfo) iterator.next();
         ProblemDesktopWrapper wrapper = new ProblemDesktopWrapper();
         VM vm = vmInfo.getVm();
         if (vm != null) {
            wrapper.setDescription(vm.getDescription());
            wrapper.setDesktop(vm.getDisplayName());
            wrapper.setDesktopId(vm.getId());
         }
         if (vmInfo.getDesktop() != null) {

            // The pool column receives the desktop's id, not a display name.
            wrapper.setPool(vmInfo.getDesktop().getId());
         }
         if (vmInfo.getPrincipal() != null) {
            wrapper.setUser(vmInfo.getPrincipal().getDisplayName());
            // The visible user is the principal's display name, while userId holds its cn.
            wrapper.setUserId(vmInfo.getPrincipal().getCn());
         }

         wrappers.add(wrapper);
      }
      return wrappers;
   }

   /**
    * Resolves agent pairing details for the given VM; null if there are none.
    */
   public String getAgentPairingDetailsForVM(String vmId) {
      // The pool and the VM are looked up separately by the same VM id before both are handed to
      // Util.
      DesktopManager desktopManager = DesktopManager.getInstance();
      AdminInventoryManager adminInvMgr = AdminInventoryManager.getInstance();

      DesktopPool pool = adminInvMgr.getPoolForVm(vdiContext, vmId);
      VM vm = desktopManager.getVMById(vdiContext, vmId);

      String adInfo = Util.getAgentPairingDetailsForVM(vdiContext, pool, vm);
      // An empty result is mapped to null, so callers test a single value for "no details".
      if ("".equals(adInfo)) {
         adInfo = null;
      }

      return adInfo;
   }

   @SuppressWarnings({ "unchecked", "rawtypes" })
   public List getVirtualCenterVmInfo(Boolean onlyWithProblens) throws javax.naming.NamingException {
      DesktopManager desktopManager = DesktopManager.getInstance();
      List lst = null;
      if (onlyWithProblens) {
         lst = desktopManager.getVmInfoWithProblem(vdiContext);
      } else {
         lst = desktopManager.getVirtualCenterVmInfo(vdiContext, null);
      }
      List<GlobalDesktopBean> wrappers = new ArrayList<GlobalDesktopBean>();
      for (Iterator iterator = lst.iterator(); iterator.hasNext();) {
         VirtualCenterVmInfo vmInfo = (VirtualCenterVmInfo) iterator.next();

         GlobalDesktopBean desktopBean = new GlobalDesktopBean();
         if (vmInfo.getPool() != null) {
            // Persistence is set only when the pool is known; otherwise the bean keeps its false
            // default.
            desktopBean.setPersistant(vmInfo.getPool().getPersistence().equals(DesktopPool.Persistence.Persistent));
         }

         {
            VM vm = vmInfo.getVm();
            if (vm != null) {
               desktopBean.setName(vm.getDisplayName());
               desktopBean.setVmId(vm.getId());
               // A live session's username wins over the principal's display name, and the user
               // stays null when neither exists.
               String user = null;
               if (vmInfo.getSession() != null) {
                  user = vmInfo.getSession().getUsername();
               } else {
                  if (vmInfo.getPrincipal() != null) {
                     user = vmInfo.getPrincipal().getDisplayName();
                  }
               }
               desktopBean.setCurrentUser(user);
               desktopBean.setIp(vm.getIpHostNumber());
               desktopBean.setHasSviOperation(vm.getHasSviOperation());

               // The tracker is queried by VM id, and its entry is cast to VmInformation. With no
               // entry, the maintenance and deleting flags stay false.
               MachineInformation machineInfo = DesktopTracker.getInstance().getMachineInfoByCn(vm.getId());
               if (machineInfo != null) {
                  VmInformation vmInformation = (VmInformation) machineInfo;
                  desktopBean.setMaintanance(vmInformation.isBeingMaintained());
                  desktopBean.setDeleting(vmInformation.isDeleting());
               }

               // State and stateInfo are set only for a VM with a non-null state.
               if (vm.getState() != null) {
                  String state = Util.getLocalizedVmState(vm, vmInfo.getPool(), vmInfo.getSession(), vmInfo.isAgentAvailable());
                  desktopBean.setState(state);

                  if (vmInfo.getStateDetails() != null) {
                     String userStatus = null;
                     // With state "S" and details "D", this gives the localized Status label +
                     // ":S" + two spaces + the localized StatusErrors label + ":D".
                     userStatus = Util.getString("Status") + ":" + state + "  " + Util.getString("StatusErrors") + ":" + vmInfo.getStateDetails();
                     desktopBean.setStateInfo(userStatus);
                  } else {
                     desktopBean.setStateInfo(state);
                  }
               }
               // The folder id is derived from the VM's admin folder DN by Util.
               desktopBean.setFolderId(Util.getFolderIdFromDN(vm.getAdminFolderDN()));

               // The SID comes from the session when there is one, otherwise from the VM itself.
               String userSid = null;
               if (vmInfo.getSession() != null) {
                  userSid = vmInfo.getSession().getUserSid();
               } else {
                  userSid = vm.getSid();

               }
               desktopBean.setUserSid(userSid);

            }
         }

         // Null details are stored as "", although the bean's getter shows a maintenance message
         // instead while its maintenance flag is set.
         desktopBean.setStateDetails(vmInfo.getStateDetails() == null ? "" : vmInfo.getStateDetails());

         desktopBean.setAgentVersion(vmInfo.getAgentVersion());
         desktopBean.setHost(vmInfo.getEsxHost());

         if (vmInfo.getDesktop() != null) {

            desktopBean.setPool(vmInfo.getDesktop().getId());
         }

         desktopBean.setAllDatastores(vmInfo.getOsDiskDatastores());

         // The datastore column holds the list's toString text, or "" when there is no list; the
         // raw list is also stored in allDatastores.
         String dataStoresStr = "";
         if (vmInfo.getOsDiskDatastores() != null) {
            dataStoresStr = (vmInfo.getOsDiskDatastores()).toString();
         }
         desktopBean.setDatastores(dataStoresStr);

         // remoteSession and sessionId both follow from whether a session exists, so sessionId is
         // null exactly when remoteSession is false.
         desktopBean.setRemoteSession((vmInfo.getSession() != null));
         String sessionId = null;
         if (vmInfo.getSession() != null) {
            sessionId = vmInfo.getSession().getId();
         }
         desktopBean.setSessionId(sessionId);

         wrappers.add(desktopBean);
      }
      return wrappers;
   }

   public void enterMaintenanceMode(final List<String> vmIds) {
      AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();

      // Each VM is updated on its own call with nothing caught, so an exception stops the loop and
      // leaves the earlier VMs already changed.
      for (String vmId : vmIds) {
         inventoryManager.enterMaintenanceMode(vdiContext, vmId);
      }
   }

   public void exitMaintenanceMode(final List<String> vmIds) {
      AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();

      // The same one-by-one order applies as for entering maintenance mode.
      for (String vmId : vmIds) {
         inventoryManager.exitMaintenanceMode(vdiContext, vmId);
      }
   }

   @SuppressWarnings("rawtypes")
   public Collection getDesktopTasks(final String desktopId) {
      // Tasks are read from a new SVIBean that targets the given desktop.
      ISVIBean sviBean = new SVIBean();
      sviBean.setTargetDesktopId(desktopId);
      return sviBean.getDesktopTasks();
   }

   /**
    * The parameter order here is VM id then desktop id, which differs from the task-id methods
    * below that take the desktop id first.
    */
   public void cancelTask(final String vmId, final String desktopId) {
      SVIActionBean bean = new SVIActionBean();
      bean.setSelectedDesktopId(desktopId);
      bean.setSelectedVMId(vmId);
      bean.cancelTask();
   }

   public void cancelTaskByID(final String desktopId, final String taskId) {
      ISVIBean sviBean = new SVIBean();
      sviBean.setTargetDesktopId(desktopId);
      sviBean.setTargetTaskId(taskId);
      sviBean.cancelTaskByID();
   }

   public void resumeTaskByID(final String desktopId, final String taskId, final boolean retryFailedVMsParam, final boolean stopOnErrorParam) {
      ISVIBean sviBean = new SVIBean();
      sviBean.setTargetDesktopId(desktopId);
      sviBean.setTargetTaskId(taskId);
      // The retry and stop-on-error flags are set on the bean before the resume call, so they
      // apply to this resume.
      sviBean.setRetryFailedVMs(retryFailedVMsParam);
      sviBean.setStopOnError(stopOnErrorParam);
      sviBean.resumeTaskByID();
   }

   public void pauseTaskByID(final String desktopId, final String taskId) {
      ISVIBean sviBean = new SVIBean();
      sviBean.setTargetDesktopId(desktopId);
      sviBean.setTargetTaskId(taskId);
      sviBean.pauseTaskByID();
   }

   public boolean hasUncancelableTask() {
      // This and the flag getters and setters below each work on their own new SVIBean, and the
      // adapter keeps no copy of these flags.
      SVIBean sviBean = new SVIBean();
      return sviBean.getHasUncancelableTask();
   }

   public boolean isRetryFailedVMs() {
      SVIBean sviBean = new SVIBean();
      return sviBean.isRetryFailedVMs();
   }

   public void setRetryFailedVMs(final boolean retryFailedVMs) {
      SVIBean sviBean = new SVIBean();
      sviBean.setRetryFailedVMs(retryFailedVMs);
   }

   public boolean isStopOnError() {
      SVIBean sviBean = new SVIBean();
      return sviBean.isStopOnError();
   }

   public void setStopOnError(final boolean stopOnError) {
      SVIBean sviBean = new SVIBean();
      sviBean.setStopOnError(stopOnError);
   }
}
