/*
 * Recomposes a chosen set of linked-clone desktops onto a new parent VM and snapshot. doWork
 * parses the schedule and resolves the request's machine ids into VM records through
 * getLinkedCloneVMs. It drops VMs already on the requested parent and snapshot, groups the rest by
 * desktop pool, and keeps one SVI helper and one snapshot lookup per VC. It then issues one
 * recomposeLinkedClones request per pool. Every lookup happens before the first recompose request,
 * so a bad id, a missing pool or VC, or a VM that is not a linked clone aborts the call before
 * anything is sent.
 */
package com.vmware.vdi.admin.be.service.linkedclones;

import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.service.AdminBackendServiceException;
import com.vmware.vdi.admin.be.service.AdminBackendServiceOperation;
import com.vmware.vdi.admin.be.service.AdminBackendServiceSVIHelper;
import com.vmware.vdi.admin.be.service.AdminBackendServiceVCHelper;
import com.vmware.vdi.admin.ui.common.SnapshotWrapper;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOpFactory;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOperation;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.annotation.ParameterMapping;
import com.vmware.vdi.mfwj.utils.OrchStringConverter;

import org.apache.log4j.Logger;

public class SendLinkedCloneRecompose extends AdminBackendServiceOperation implements AnnotatedServiceOpFactory
{

   private static Logger logger = Logger.getLogger(SendLinkedCloneRecompose.class);

   private final DesktopManager desktopManager = DesktopManager.getInstance();
   private final AdamVMManager adamVMManager = AdamVMManager.getInstance();

   /**
    * Required parameters: the schedule text is parsed in doWork, and both paths are compared with
    * each VM and passed on to each recompose request.
    */
   @ParameterMapping(value = "schedule", Required = true)
   public String scheduleStr = null;

   @ParameterMapping(value = "parentVMPath", Required = true)
   public String parentVMPath = null;

   @ParameterMapping(value = "parentSnapshotPath", Required = true)
   public String parentSnapshotPath = null;

   /**
    * These defaults apply when the request omits the values, and both values go unchanged to every
    * per-pool recompose request.
    */
   @ParameterMapping("forceLogoff")
   public Boolean forceLogoff = false;
   @ParameterMapping("stopOnError")
   public Boolean stopOnError = true;


   /**
    * Only the items named machine_id are read from this bag, and a null bag yields no VMs, which
    * doWork rejects.
    */
   @ParameterMapping("machineBag")
   public PropertyBag vmBag = null;


   @Override
   public void doWork(VDIContext context, PropertyBag bag, PropertyBag resultBag)
   {
      // The schedule is parsed first, so a bad schedule string fails the request before any
      // directory lookups.
      Date schedule = null;
      try
      {
         schedule = OrchStringConverter.parseDate(scheduleStr);
      }
      catch (OrchStringConverter.StringConverterException e)
      {
         throw new AdminBackendServiceException(e.getMessage(), e);
      }

      // find the VMs
      List<VM> vms = getLinkedCloneVMs(context);

      // Reached when the bag is null or holds no machine_id items, since every other bad entry has
      // already thrown in getLinkedCloneVMs.
      if (vms.size() == 0)
      {
         throw new AdminBackendServiceException(
               "No VMs specified for recompose.");
      }

      // The first loop fills these maps and the second reads them: pool to VC, pool to VM ids, one
      // SVI helper per VC, and the snapshot id found on each VC.
      Map<String, String> desktopPoolIdToVCID = new HashMap<String, String>();
      Map<String, List<String>> desktopPoolIdToVMIdList = new HashMap<String, List<String>>();
      Map<String, AdminBackendServiceSVIHelper> vcidToSVIHelper = new HashMap<String, AdminBackendServiceSVIHelper>();

      int vmsUnchanged = 0;
      int vmsToRecompose = 0;

      Map<String, String> vcidToSnapshotID = new HashMap<String, String>();


      for (VM vm : vms)
      {
         try
         {
            DesktopPool pool = desktopManager.getDesktopPoolByVM(context, vm.getId());

            // The match ignores case and needs both paths to agree, so a VM on the right parent
            // but a different snapshot is still recomposed. Skipped VMs never reach the VC lookup
            // or the grouping maps.
            if (parentVMPath.equalsIgnoreCase(vm.getSviParentVMPath())
                  && parentSnapshotPath.equalsIgnoreCase(vm.getSviSnapshotPath()))
            {
               // Already up to date
               vmsUnchanged++;

               if (logger.isDebugEnabled())
               {
                  logger.debug("VM " + vm.getId()
                        + " is up to date, will not recompose.");
               }
               continue;
            }

            try
            {
               VC vc = desktopManager.getVCByPool(context, pool.getId());
               // The helper and the snapshot lookup are created only the first time a VC is seen.
               // For example, five VMs in two pools on one VC give one helper, one snapshot lookup
               // and two recompose requests.
               AdminBackendServiceSVIHelper sviHelper = vcidToSVIHelper.get(vc.getId());
               if (sviHelper == null)
               {
                  sviHelper = new AdminBackendServiceSVIHelper(context, vc);
                  vcidToSVIHelper.put(vc.getId(), sviHelper);

                  AdminBackendServiceVCHelper vcHelper = new AdminBackendServiceVCHelper(context, vc.getId());
                  SnapshotWrapper snapshot = vcHelper.getSnapshotByPath(parentVMPath, parentSnapshotPath);
                  if (snapshot != null)
                  {
                     // Each VC keeps its own snapshot id. If the lookup on a VC does not find it,
                     // the id for that VC stays null.
                     vcidToSnapshotID.put(vc.getId(), snapshot.getId());
                  }
               }
               desktopPoolIdToVCID.put(pool.getId(), vc.getId());
            }
            catch (ADAMServerException e)
            {
               if (logger.isDebugEnabled())
               {
                  logger.debug("Could not get VC for VM: " + vm.getDisplayName(), e);
               }
               throw new AdminBackendServiceException("Could not get VC for VM: "
                     + vm.getDisplayName());
            }

            // Duplicate machine_id entries are not merged, so the same VM id can appear twice in a
            // pool's list and is counted twice.
            List<String> vmIds = desktopPoolIdToVMIdList.get(pool.getId());
            if (vmIds == null)
            {
               vmIds = new LinkedList<String>();
            }
            vmIds.add(vm.getId());
            desktopPoolIdToVMIdList.put(pool.getId(), vmIds);

            vmsToRecompose++;
            if (logger.isDebugEnabled())
            {
               logger.debug("VM " + vm.getId() + " will be recomposed with parent "
                     + parentVMPath + " and snapshot " + parentSnapshotPath + ".");
            }
         }
         catch (ADAMServerException e)
         {
            throw new AdminBackendServiceException("Could not get pool for VM: "
                  + vm.getDisplayName());
         }
      }

      // Pool order follows the HashMap and is not fixed. Every pool key here got its VC and helper
      // in the first loop, so both lookups find a value.
      for (String poolId:desktopPoolIdToVMIdList.keySet())
      {
         List<String> vmIds = desktopPoolIdToVMIdList.get(poolId);
         String vcId = desktopPoolIdToVCID.get(poolId);
         AdminBackendServiceSVIHelper sviHelper = vcidToSVIHelper.get(vcId);

         // The snapshot id is the one found on this pool's VC and may be null when that VC had no
         // snapshot at the given paths.
         sviHelper.recomposeLinkedClones(context, poolId,
               parentVMPath, parentSnapshotPath, vcidToSnapshotID.get(vcId), schedule, forceLogoff, stopOnError, vmIds);
      }

      // For example, four VMs with one already on the target parent and snapshot give
      // vmsToRecompose 3 and vmsUnchanged 1.
      resultBag.setInt("vmsToRecompose", vmsToRecompose);
      resultBag.setInt("vmsUnchanged", vmsUnchanged);
   }

   /**
    * Returns VMs in bag order and ignores items with other names. An empty id, an unknown id, a
    * lookup failure, or a VM that is not a linked clone throws at once.
    */
   private List<VM> getLinkedCloneVMs(VDIContext context)
   {
      List<VM> vms = new LinkedList<VM>();
      if (vmBag != null)
      {
         for (PropertyItem item : vmBag.getElements())
         {
            if ("machine_id".equals(item.getName()))
            {
               try
               {
                  if (item.getText() != null && item.getText().length() != 0)
                  {
                     VM vm = adamVMManager.getById(context, item.getText());
                     if (vm == null)
                     {
                        throw new AdminBackendServiceException(
                              "Could not find machine with id " + item.getText() + ".");
                     }

                     if (!vm.isSviClone())
                     {
                        throw new AdminBackendServiceException("The virtual machine "
                              + "\"" + vm.getDisplayName()
                              + "\" is not a Linked Clone.");
                     }

                     vms.add(vm);
                  }
                  else
                  {
                     throw new AdminBackendServiceException(
                           "Invalid or empty machine_id provided.");
                  }
               }
               catch (ADAMServerException e)
               {
                  if (logger.isDebugEnabled())
                  {
                     logger.debug("Could not find machine with id \"" + item.getText()
                           + "\": " + e.getMessage());
                  }

                  throw new AdminBackendServiceException(
                        "Could not find machine with id \"" + item.getText() + "\".");
               }
            }
         }
      }

      return vms;
   }

   @Override
   public String getName()
   {
      return "SendLinkedCloneRecompose";
   }


   /**
    * Each call returns a new instance, so the parameter fields filled in for one request belong to
    * that object alone.
    */
   public AnnotatedServiceOperation createOperation()
   {
      return new SendLinkedCloneRecompose();
   }
}
