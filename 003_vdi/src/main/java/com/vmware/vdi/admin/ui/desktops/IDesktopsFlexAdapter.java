package com.vmware.vdi.admin.ui.desktops;

import com.vmware.vdi.admin.ui.DesktopPoolType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Operations the Flex desktop UI calls. Implementations build per-call beans from the ids passed
 * in; methods with no id act on whatever the backing bean treats as selected.
 */
public interface IDesktopsFlexAdapter {

   /**
    * Retrieves the list of Vm by a given desktop id.
    *
    * @param desktopId Desktop identifier
    * @return The list of vm associated with a certain pool.
    */
   @SuppressWarnings("rawtypes")
   public List getVmsByPool(String desktopId);

   /**
    * Retrieves the list of View Composer Vm by a given desktop id.
    *
    * @param desktopId Desktop identifier
    * @return The list of vm associated with a certain pool.
    */
   @SuppressWarnings("rawtypes")
   public List getVmsByPoolViewComposer(String desktopId);

   /**
    * Retrieves the list of physical machines by a given desktop id.
    *
    * @param desktopId Desktop identifier
    * @return The list of physical machines associated with a certain pool.
    */
   @SuppressWarnings("rawtypes")
   public List getPMsByPool(String desktopId);

   /**
    * Retrieves the list of terminal servers by a given desktop id.
    *
    * @param desktopId Desktop identifier
    * @return The list of terminal servers associated with a certain pool.
    */
   @SuppressWarnings("rawtypes")
   public List getTSsByPool(String desktopId);

   /**
    * Returns the type of the pool that holds the desktop. Returns null for a null id or after a
    * directory error has been reported to the fault handler.
    */
   public DesktopPoolType getPoolType(String desktopId);

   /**
    * Retrieves if the desktop is a currently being edited and of Type SVI
    * persistent with separate disk chain for user profile
    *
    * @param desktopId Desktop identifier
    * @return Flag which indicate SVI persistent with separate disk selection
    */
   public Boolean isSviPersistentSeperateDisk(String desktopId);

   /**
    * Retrieves if the desktop is a currently being edited and of Type SVI
    *
    * @param desktopId Desktop identifier
    * @return Flag which indicate SVI type selection
    */
   public Boolean isSvi(String desktopId);

   /**
    * Retrieves desktop type.
    *
    * @return Flag which indicate desktop type is SVI persistent
    */
   public Boolean isSviPersistent(String desktopId);

   /**
    * Retrieves if the desktop is a currently being edited and of Type SVI persistent
    *
    * @return Flag which indicate persistent ot non persistent
    */
   public Boolean isSviPersistentDesktop();

   /**
    * Retrieves if the SVI desktop contains a User Data Disk
    *
    * @return Flag which indicate SVI desktop contain a User Data Disk
    */
   public boolean isSviWithUserDataDisk(String desktopId);

   /**
    * Retrieves if the desktop is a currently being edited and of Type Virtual Center pool manual
    * type
    *
    * @param desktopId Desktop identifier
    * @return Flag which indicate desktop type is a Virtual Center list based pool
    */
   public Boolean isVCListBasedPool(String desktopId);

   /**
    * Retrieves available actions for vm table
    *
    * @param desktopId Desktop Identifier
    * @return Available actions
    */
   @SuppressWarnings("rawtypes")
   public HashMap getActionsForVmTable(String desktopId);

   /**
    * Retrieves vm ids associated with selected desktop.
    *
    * @return The list of vm associated with selected desktop.
    */
   @SuppressWarnings("rawtypes")
   public List getVMs();

   /**
    * Retrieves if the desktop is a currently being edited and of Type Non-Virtual Center pool manual
    * type
    *
    * @return Flag which indicate desktop type is Non-Virtual Center pool manual
    */
   public Boolean isManualManaged();

   /**
    * Retrieves if the desktop is a currently being edited and of Type Individual Virtual Center pool
    * manual type
    *
    * @return Flag which indicate desktop type is individual virtual center pool
    */
   public Boolean isIndividualVC();

   /**
    * Retrieves if the desktop is a currently being edited and of Type Non-Virtual Center pool manual
    * type or Individual Virtual Center pool manual type. Monitoring is not available for these
    * types
    *
    * @return Flag which indicate desktop type is individually managed
    */
   public Boolean isIndividualManaged();

   /**
    * Retrieves if desktop is currently selected for editing
    *
    * @return Flag which indicate that desktop is not selected
    */
   public Boolean isDesktopNotSelected();

   /**
    * Retrieves vm list with problems
    *
    * @return vm list with problems
    */
   @SuppressWarnings("rawtypes")
   public List getVmInfoWithProblem();

   /**
    * Retrieves vm list, either all vms or only those with problems
    *
    * @return vm list
    */
   @SuppressWarnings("rawtypes")
   public List getVirtualCenterVmInfo(Boolean onlyWithProblems) throws javax.naming.NamingException;

   /**
    * @return Agent pairing information for VM
    */
   public String getAgentPairingDetailsForVM(String vmId);

   /**
    * Enters VMs into maintenance mode.
    *
    * @param idsToUpdate ids of the VMs
    */
   public void enterMaintenanceMode(List<String> idsToUpdate);

   /**
    * Release VMs out from maintenance mode.
    *
    * @param idsToUpdate ids of the VMs
    */
   public void exitMaintenanceMode(List<String> idsToUpdate);

   /**
    * Retrieves task information for the given desktop.
    * 
    * @return Collection
    * 
    */
   @SuppressWarnings("rawtypes")
   public Collection getDesktopTasks(String desktopId);

   /**
    * Cancels SVI operation for one VM.
    * 
    * @param vmId
    *           Id of the virtual machine for operation
    * @param desktopId
    *           Id of target desktop pool
    */
   public void cancelTask(String vmId, String desktopId);

   /**
    * Cancels SVI task.
    * 
    * @param desktopId
    *           target desktop pool
    * @param taskId
    *           task to cancel
    */
   public void cancelTaskByID(String desktopId, String taskId);

   /**
    * Resumes SVI task.
    * 
    * @param desktopId
    *           target desktop pool
    * @param taskId
    *           task to resume
    */
   public void resumeTaskByID(String desktopId, String taskId, boolean retryFailedVMsParam, boolean stopOnErrorParam);

   /**
    * Pauses SVI task.
    * 
    * @param desktopId
    *           target desktop pool
    * @param taskId
    *           task to pause
    */
   public void pauseTaskByID(String desktopId, String taskId);

   /**
    * @return true if there is at least one task which can not be canceled, false otherwise.
    */
   public boolean hasUncancelableTask();

   /**
    * @return retryFailedVMs flag.
    */
   public boolean isRetryFailedVMs();

   /**
    * @param retryFailedVMs
    *           new value.
    */
   public void setRetryFailedVMs(boolean retryFailedVMs);

   /**
    * @return stopOnError flag.
    */
   public boolean isStopOnError();

   /**
    * @param stopOnError
    *           new value.
    */
   public void setStopOnError(boolean stopOnError);
}
