/*
 * Administers transfer servers: it lists them, adds a VM as a transfer server, removes one, moves
 * it into and out of maintenance mode, and cancels its active transfers and publishes. Records
 * live in the Adam store as three linked objects: a VM entry, a per-VC desktop pool of type
 * TransferServer that holds that VM's DN, and a TransferServer entry that points back to the VM
 * DN. Most lookups walk that chain from server to VM DN, then pool, then VC. Mutating operations
 * first check the GLOBAL_CONFIG_MANAGEMENT privilege, and on denial send a failure event before
 * rethrowing. Live activity is read from the desktop tracker, transfer tracker and transfer
 * controller singletons, and messages go to the server through TransferMessageHandler.
 */
package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamTransferServerManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.TransferServer;
import com.vmware.vdi.adamwrapper.objects.TransferServer.TransferServerState;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vdi.coreadmin.vccache.NotInCacheException;
import com.vmware.vdi.desktopcontroller.PoolManager;
import com.vmware.vdi.desktopcontroller.VirtualCenterDriver;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.IVMControlProvider;
import com.vmware.vdi.desktoptracker.MVDIOperationControl;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.transfer.TransferServerUtils;
import com.vmware.vdi.transfer.controller.ActivePublishTracker;
import com.vmware.vdi.transfer.controller.ImageRepositoryControl;
import com.vmware.vdi.transfer.controller.TransferController;
import com.vmware.vdi.transfer.controller.TransferServerStateController;
import com.vmware.vdi.transfer.controller.TransferServerStatus;
import com.vmware.vdi.transfer.message.CommonMessage;
import com.vmware.vdi.transfer.message.ReplicationMessage;
import com.vmware.vdi.transfer.message.TransferMessage;
import com.vmware.vdi.transfer.message.TransferMessageHandler;
import com.vmware.vdi.transfertracker.ActiveTransferTracker;
import com.vmware.vdi.transfertracker.TransferInformation;
import com.vmware.vdi.vcsupport25.MachineId;
import com.vmware.vim25.OptionValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Keeps no per-call state: every method reads through the Adam managers and trackers on each call,
 * so one shared instance serves all callers.
 */
public class TransferServerManager {

   private static Logger logger = Logger.getLogger(TransferServerManager.class);
   private static AdminEventLogger eventLogger = new AdminEventLogger();
   /**
    * Created eagerly when the class initialises, so getInstance only returns this field and never
    * builds a second instance.
    */
   private static TransferServerManager instance = new TransferServerManager();
   private static PermissionManager permissionManager = PermissionManager.getInstance();

   public static synchronized TransferServerManager getInstance() {
      return instance;
   }

   /**
    * Sorts the list returned by getAll in place with TransferServer.ID_COMPARATOR and returns that
    * same list, so callers get servers ordered by ID.
    */
   public List getTransferServers(VDIContext ctx) {
      List transferServers = AdamTransferServerManager.getInstance().getAll(ctx);
      Collections.sort(transferServers, TransferServer.ID_COMPARATOR);
      return transferServers;
   }

   /**
    * Builds on the sorted list and fills in optional extra data. Each flag adds a lookup: active
    * transfer counts, active publish counts, and VC URLs through setVCUrls. With all three flags
    * false, this returns the same result as the one-argument overload.
    */
   public List getTransferServers(
      VDIContext ctx,
      boolean getActiveTransfers,
      boolean getActivePublishes,
      boolean getVCUrls) {

      List transferServers = getTransferServers(ctx);

      if (getActiveTransfers) {
         TransferServerUtils.setNumActiveTransfers(transferServers);
      }

      if (getActivePublishes) {
         TransferServerUtils.setNumActivePublishes(transferServers);
      }

      if (getVCUrls) {
         setVCUrls(ctx, transferServers);
      }

      return transferServers;
   }

   /**
    * A store error is logged and treated like a missing server, so null means either case. A found
    * server also gets its active transfer and publish counts filled in.
    */
   public TransferServer getTransferServerById(VDIContext ctx, String tsId) {
      TransferServer transferServer = null;
      try {
         transferServer = AdamTransferServerManager.getInstance()
            .getById(ctx, tsId);
      } catch (ADAMServerException e) {
         logger.error("Exception while geting transfer server with ID: " + tsId, e);
      }
      if (transferServer == null) {
         logger.error("Transfer server cannot be found with ID: " + tsId);
         return null;
      }

      // The count helpers work on lists, so the single server is wrapped in a one-element list,
      // and the counts land on the same object that is returned.
      List transferServers = new ArrayList();
      transferServers.add(transferServer);
      TransferServerUtils.setNumActiveTransfers(transferServers);
      TransferServerUtils.setNumActivePublishes(transferServers);

      return transferServer;
   }

   /**
    * Sets each server's VC URL by following server to VM, pool, and VC. A server whose VM is not
    * in exactly one pool is skipped and keeps no URL. A store error on one server is logged and
    * the loop moves on to the next.
    */
   public void setVCUrls(VDIContext ctx, List transferServers) {
      Map poolDnToUrl = new HashMap();
      Iterator iter = transferServers.iterator();
      while (iter.hasNext()) {
         TransferServer t = (TransferServer) iter.next();
         try {
            VM vm = AdamVMManager.getInstance().getByDN(ctx, t.getServerVmDn());
            List poolDns = vm.getMemberDNOf();
            // A transfer server VM is expected to belong to exactly one pool. Zero or several
            // pools make the pool-to-VC chain ambiguous, so the server is skipped.
            if (poolDns.size() != 1) {
               logger.error("Transfer Server '" + t.getId() + "' is a member of "
                  + poolDns.size() + " pools.");
               continue;
            }
            String poolDn = (String) poolDns.get(0);
            if (StringUtils.isEmpty(poolDn)) {
               logger.error("Transfer Server '" + t.getId() + "' is not a member of any pool.");
               continue;
            }
            // Pool DNs already resolved are cached for this call only. For example, three servers
            // in the same pool cost one pool lookup and one VC lookup; the second and third reuse
            // the cached URL.
            if (poolDnToUrl.containsKey(poolDn)) {
               t.setVCUrl((String) poolDnToUrl.get(poolDn));
               continue;
            }
            DesktopPool pool = AdamPoolManager.getInstance().getByDN(ctx,
               (String) poolDns.get(0));
            VC vc = AdamVCManager.getInstance().getByDN(ctx, pool.getVcDN());
            t.setVCUrl(vc.getUrl());
            poolDnToUrl.put(poolDn, vc.getUrl());
         } catch (ADAMServerException e) {
            logger.warn("Exception while setting the VC URL for the transfer server: " + t.getId(),
               e);
            // carry on
         }
      }
   }

   /**
    * Filters all servers to those whose VM the desktop tracker places on the given VC. The ctx
    * argument is only used to fetch the full list.
    */
   public List getTransferServersByVC(VDIContext ctx, String vcId) {
      List transferServers = getTransferServers(ctx);
      List result = new ArrayList();

      Iterator iterator = transferServers.iterator();
      while (iterator.hasNext()) {
         TransferServer ts = (TransferServer) iterator.next();
         String vmDn = ts.getServerVmDn();

         // Servers whose VM the desktop tracker does not know are logged and left out, not treated
         // as errors.
         VmInformation vm = DesktopTracker.getInstance().getVmInfoByDn(vmDn);
         if (vm == null) {
            logger.warn("Unknown Transfer Server VM: " + vmDn);
            continue;
         }

         // Compares the CN taken from the VM's VC DN with vcId, ignoring case, so an ID given in a
         // different case still matches.
         String currentVcId = Utility.getCnFromDn(vm.getPoolInformation().getVmVCDN());
         if (StringUtils.equalsIgnoreCase(currentVcId, vcId)) {
            result.add(ts);
         }
      }

      return result;
   }

   /**
    * Applies the same filter as getTransferServersByVC but collects VM paths. Because the result
    * is a set, servers that share a path appear once.
    */
   public Set getTransferServerVmPathsByVC(VDIContext ctx, String vcId) {
      Set result = new HashSet();

      // Fetch all transfer servers
      List servers = getTransferServers(ctx);

      // Actually filter by vc id
      Iterator iterator = servers.iterator();
      while (iterator.hasNext()) {
         TransferServer ts = (TransferServer) iterator.next();
         String vmDn = ts.getServerVmDn();

         VmInformation vm = DesktopTracker.getInstance().getVmInfoByDn(vmDn);
         if (vm == null) {
            logger.warn("Unknown Transfer Server VM: " + vmDn);
            continue;
         }

         String currentVcId = Utility.getCnFromDn(vm.getPoolInformation().getVmVCDN());
         if (StringUtils.equalsIgnoreCase(currentVcId, vcId)) {
            result.add(vm.getVmPath());
         }
      }

      return result;
   }

   /**
    * Fails with ADAMObjectAlreadyExistsException when an entry with this ID already exists, and
    * otherwise checks that the ID is a valid Adam name. Null ctx or null ID are rejected first
    * through validateArgument.
    */
   public void validateTransferServerName(VDIContext ctx, String tsID) {
      Utility.validateArgument((ctx != null), "ctx == null");
      Utility.validateArgument((tsID != null), "tsID == null");

      TransferServer transferServer = AdamTransferServerManager.getInstance()
         .getById(ctx, tsID); // returns null if TS with tsID is not found in Adam
      if (transferServer != null) {
         logger.error(Util.getNonLocalizedString("ErrorTransferServerAlreadyExists", tsID));
         throw new ADAMObjectAlreadyExistsException(TransferServer.class, tsID);
      }

      // Runs only once the ID is known to be free, so a duplicate ID is reported as already
      // existing rather than as badly formed.
      Utility.validateAdamNameString(tsID);
   }

   /**
    * True only when the VM's machine ID has a non-blank vdi.broker.brokers entry. A missing
    * machine ID, a missing key, or a blank value all give false.
    */
   public boolean isTransferServerAlreadyManaged(
      VDIContext ctx,
      String vcId,
      InventoryVMNode vmNode) {
      MachineId machineId = getVmMachineId(ctx, vcId, vmNode);
      if (machineId != null) {
         String brokers = machineId.get("vdi.broker.brokers");
         if (!StringUtils.isBlank(brokers)) {
            logger.warn("Transfer server is already managed by other brokers: " + brokers);
            return true;
         }
      }
      return false;
   }

   /**
    * Reads the VM's machine ID, using the VC cache when it holds the VM. A null cache entry or a
    * missing filtered machine-id value returns null.
    */
   public MachineId getVmMachineId(VDIContext ctx, String vcId, InventoryVMNode vmNode) {
      Utility.validateNotNull(vcId, "vcId == null");
      Utility.validateNotNull(vmNode, "vmNode == null");

      // If the cache throws NotInCacheException, the value is fetched from the VC through
      // VCManager using the node's inventory path, and that value is wrapped without the null
      // check the cached path applies.
      try {
         // Try the VC cache first.
         CachedVirtualMachine cachedVm = CachedVirtualMachine.get(vcId, vmNode.getMor().get_value());
         if (cachedVm == null) {
            return null;
         }
         String machineId = cachedVm
            .getExtraConfig(CachedVirtualMachine.ExtraConfig.MACHINE_ID_FILTERED);
         if (machineId == null) {
            return null;
         }
         return new MachineId(machineId);
      } catch (NotInCacheException nice) {
         // Not cached, ask the VC directly
         return new MachineId(VCManager.getInstance().getVmMachineId(ctx, vcId, vmNode.getPath()));
      }
   }

   /**
    * Registers an inventory VM as a transfer server: privilege check, VC connection test, Adam
    * entries, configuration push, then an added event. The new server starts in PENDING state. A
    * store failure rolls back the VM and server entries and rethrows. A failure to push
    * configuration is only logged.
    */
   public TransferServer addTransferServer(
      VDIContext ctx,
      String vcId,
      InventoryVMNode vmNode) {

      Utility.validateArgument((vcId != null), "vcId == null");
      Utility.validateArgument((vmNode != null), "vmNode == null");

      // A denied privilege sends ADMIN_TRANSFER_SERVER_ADD_FAILED with the VM host name as display
      // name, then rethrows, so nothing is created.
      try {
         // Privileges check
         permissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
      } catch (ADAMServerException e) {
         logger.debug("Global Privileges check failed while adding a transfer server. VCId: "
            + vcId);
         Event evt = eventLogger.create(EventType.ADMIN_TRANSFER_SERVER_ADD_FAILED,
            ctx.getUserContext());
         if (vmNode != null) {
            evt.put(EventAttribute.PROP_TRANSFER_DISPLAY, vmNode.getHostName());
         }
         eventLogger.send(evt);
         throw e;
      }

      /* test vc connection before actual work starts */
      VCManager.getInstance().testVcConnection(ctx, vcId);

      // The server ID is the CN of the VM's Adam DN. The same DN becomes the pool's only new
      // member and the server's VM reference.
      VM vm = VCManager.getInstance().getVmFromNode(vmNode);
      String vmDN = AdamVMManager.getInstance().getDN(ctx, vm.getId());
      List poolMemberDns = new ArrayList();
      poolMemberDns.add(vmDN);

      String transferServerID = Utility.getCnFromDn(vmDN);
      Util.info(logger, ctx, "InfoTransferServerCreating", transferServerID);

      // Throws when a server with this ID already exists, so adding the same VM twice stops here
      // before anything is written.
      validateTransferServerName(ctx, transferServerID);

      // One pool per VC, with ID "TransferServer-" plus vcId. For vcId "vc1" the pool ID is
      // "TransferServer-vc1", and later servers on vc1 are appended to that pool instead of
      // creating a new one.
      DesktopPool transferServerPool = new DesktopPool("TransferServer-" + vcId,
         "Pool created to contain transfer servers on the VC with id '" + vcId + "'",
         "Transfer Server pool",
         false,
         DesktopPool.PowerPolicy.AlwaysOn,
         poolMemberDns,
         AdamVCManager.getInstance().getDN(ctx, vcId),
         true,
         0,
         0,
         false,
         DesktopPool.Type.TransferServer,
         true,
         null);

      TransferServer transferServer = new TransferServer(transferServerID,
         vm.getDisplayName(),
         null,
         TransferServer.TransferServerState.PENDING,
         vmDN,
         "");

      // The VM entry is created before the pool, since the pool lists its DN, and the server entry
      // is created last.
      try {
         // Create entities in Adam.
         AdamPoolManager adamPoolManager = AdamPoolManager.getInstance();

         AdamVMManager.getInstance().create(ctx, vm);

         // If the per-VC pool already exists, only this VM's DN is appended to it; otherwise the
         // pool built above is created holding just this VM.
         DesktopPool existingTransferServerPool = adamPoolManager.getById(ctx,
            transferServerPool.getId());
         if (existingTransferServerPool == null) {
            adamPoolManager.create(ctx, transferServerPool);
         } else {
            adamPoolManager.appendMemberMachinesByDN(ctx, transferServerPool.getId(),
               poolMemberDns);
         }

         AdamTransferServerManager.getInstance().create(ctx, transferServer);
      } catch (ADAMServerException e) {
         // Rollback deletes the VM entry and the server entry, each in its own try block, so a
         // failed delete is logged without hiding the original exception, which is rethrown
         // afterwards.
         try {
            AdamVMManager.getInstance().delete(ctx, vm.getId());
         } catch (ADAMServerException e1) {
            logger.debug("Failed to delete newly created transfer server vm with id: "
               + vm.getId());
         }

         try {
            AdamTransferServerManager.getInstance().delete(ctx, transferServer.getId());
         } catch (ADAMServerException e1) {
            logger.debug("Failed to delete newly created transfer server object with id: "
               + transferServer.getId());
         }

         throw e;
      }

      // Push the configuration to the Transfer Server.
      IVMControlProvider vmProvider = DesktopTracker.getDefaultControlProvider();
      // Any exception while pushing configuration to the VM is logged and swallowed, so the server
      // is still returned and the added event is still sent.
      try {
         vmProvider.configureTransferServerVM(vmDN);
      } catch (Exception e) {
         logger.error(
            "Failed to add configure the new transfer server: " + vm.getId(), e);
      }

      logger.debug("Created transfer server: " + transferServer.getId());
      // The added event carries both the ID and the display name, which comes from the VM's
      // display name.
      Event evt = eventLogger.create(EventType.ADMIN_TRANSFER_SERVER_ADDED,
         ctx.getUserContext());
      evt.put(EventAttribute.PROP_TRANSFER_ID, transferServerID);
      evt.put(EventAttribute.PROP_TRANSFER_DISPLAY, transferServer.getDisplayName());
      eventLogger.send(evt);

      return transferServer;

   }

   /**
    * True only when the extra config has a key guestinfo.tsInstalledHint whose value is "true",
    * with both compared ignoring case. Missing or empty extra config, or no matching entry, gives
    * false.
    */
   public boolean checkTSInstalledHint(InventoryVMNode vmNode) {
      OptionValue[] optionValues = vmNode.getExtraConfig();
      if (optionValues == null || optionValues.length == 0) {
         logger.debug("Could not query extra config for VM: " + vmNode.getPath());
      } else {
         //check if the tsInstalledHint is present
         for (OptionValue optionValue : optionValues) {
            String key = optionValue.getKey();
            // Each option's value is turned into a string before the comparison.
            String value = optionValue.getValue().toString();

            if (StringUtils.equalsIgnoreCase(key, "guestinfo.tsInstalledHint")) {
               if (StringUtils.equalsIgnoreCase(value, "true")) {
                  return true;
               }
            }
         }

         logger.debug("Transfer Server installed hint not found for VM: " + vmNode.getPath());
         return false;
      }

      return false;
   }

   /**
    * Wraps removeTransferServer in a boolean result. ADAMServerException is rethrown to the
    * caller. Any other exception, including the undeclared ones raised through rethrow when an
    * entry is missing or cancelling fails, becomes false.
    */
   public boolean deleteTransferServer(VDIContext vdiCtx, String tsId) {
      boolean succeeded = true;
      try {
         removeTransferServer(vdiCtx, tsId);
      } catch (ADAMServerException e) {
         throw e;
      } catch (Exception e) {
         succeeded = false;
      }

      return succeeded;
   }

   /**
    * Removal order: privilege check; look up the server, its VM and its pool; cancel activity;
    * clear the VM's machine ID in the VC; unconfigure the VM and send TS_REMOVE; delete the server
    * entry, pool membership and VM entry; then clear repository state if no servers remain. A
    * store failure in the delete steps is rethrown, leaving the later steps undone.
    */
   public void removeTransferServer(VDIContext vdiCtx, String tsId) {
      Utility.validateArgument((tsId != null), "tsId == null");

      try {
         permissionManager.checkForGlobalPrivilege(vdiCtx, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
      } catch (ADAMServerException e) {
         logger.debug("Global Privileges check failed while removing transfer server: " + tsId);
         Event evt = eventLogger.create(EventType.ADMIN_TRANSFER_SERVER_REMOVE_FAILED,
            vdiCtx.getUserContext());
         evt.put(EventAttribute.PROP_TRANSFER_ID, tsId);
         eventLogger.send(evt);
         throw e;
      }

      Util.info(logger, vdiCtx, "InfoTransferServerDeleting", tsId);

      // Get the Transfer Server Object
      AdamTransferServerManager tsMgr = AdamTransferServerManager.getInstance();
      TransferServer ts = tsMgr.getById(vdiCtx, tsId);
      if (ts == null) {
         String message = "Failed to find transfer server with id: "
            + tsId + ". Failed to delete transfer server.";
         logger.error(message);
         // rethrow raises this checked Exception without a throws clause. deleteTransferServer
         // turns it into a false result.
         throw rethrow(new Exception(message));
      }

      // Get the VM object
      String tsVmDn = ts.getServerVmDn();
      AdamVMManager vmMgr = AdamVMManager.getInstance();
      VM vm = vmMgr.getByDN(vdiCtx, tsVmDn);
      if (vm == null) {
         String message = "Failed to find VM with dn: "
            + tsVmDn + ". Failed to delete transfer server with id: " + tsId;
         logger.error(message);
         throw rethrow(new Exception(message));
      }

      // Get the pool
      AdamPoolManager poolMgr = AdamPoolManager.getInstance();
      // The pool is found by membership of the server's VM DN. It supplies both the VC used below
      // and the pool the VM is removed from.
      DesktopPool pool = poolMgr.getByMachineDn(vdiCtx, tsVmDn);
      if (pool == null) {
         String message = "Failed to find pool that contains VM with dn: "
            + tsVmDn + ". Failed to delete transfer server with id: " + tsId;
         logger.error(message);
         throw rethrow(new Exception(message));
      }

      // Removal goes ahead despite a failed cancel only when the VM is no longer found in the VC
      // cache, since activity on a VM that no longer exists is treated as gone.
      boolean failedToCancel = !cancelActiveTransfersAndPublishesForTS(vdiCtx, tsId);
      if (failedToCancel) {
         // Check if the VM is already removed from the VC.
         String vcId = AdamVCManager.getInstance().getCN(vdiCtx, pool.getVcDN());
         VcCachingManager vcCacheMgr = new VcCachingManager(vcId);

         CachedVirtualMachine existingVm = null;
         try {
            // A lookup exception leaves existingVm null, which is treated the same as a VM that
            // has left the inventory, so removal continues.
            existingVm = vcCacheMgr.getVirtualMachine(vm.getMoid());
         } catch (Exception e) {
            String msg = "Failed to find the VM for transfer server with id: " + tsId;
            logger.warn(msg);
         }

         // we cannot remove the Transfer Server and continue until we successfully cancel all
         // transfers and publishes for the Transfer Server being removed OR
         // until we finally discover that the VM is no longer in the inventory
         if (existingVm != null) {
            String message =
               "Failed to cancel active transfers and publishes when removing tranfser server with ID: "
               + tsId;
            logger.error(message);
            throw rethrow(new Exception(message));
         }
      }

      // Clear the MachineID field on the VM in the VC
      VC vc = AdamVCManager.getInstance().getByDN(vdiCtx, pool.getVcDN());
      // Without the VC entry the machine ID cannot be cleared. This is logged and removal
      // continues.
      if (vc == null) {
         logger.error("Failed to get VC while removing transfer server with ID '" + ts.getId()
            + "'. Machine.id field will not be cleared for VM with path: " + vm.getVmPath());
      } else {
         List vmList = new ArrayList();
         vmList.add(vm);
         VCManager.getInstance().clearVmMachineIds(vdiCtx, vc, vmList);
      }

      // Unconfigure the transfer server VM and restore its original DRS level
      try {
         // The original DRS level is read per server ID and passed to unconfigureTransferServerVM.
         // Errors from fetching the level and from the unconfigure call are caught separately, and
         // both are only logged.
         String drsLevel = TransferServerUtils.getOriginalDrsLevel(tsId);
         try {
            IVMControlProvider provider = DesktopTracker.getDefaultControlProvider();
            provider.unconfigureTransferServerVM(tsVmDn, drsLevel);
         } catch (Exception e) {
            logger.error("Failed to configure DRS " + e);
         }
      } catch (Exception e) {
         logger.error("Failed to unconfigure transfer server with dn: " + tsVmDn);
      }

      // Tell the transfer server that it is being removed.
      if (!unconfigureTS(tsId)) {
         logger.error("Failed to unconfigure transfer server with ID: " + tsId);
      }

      // First delete the TransferServer object from the LDAP DB.
      try {
         // Deleting the server entry comes first; if it fails, the VM stays in the pool and in the
         // store.
         tsMgr.delete(vdiCtx, tsId);
      } catch (ADAMServerException e) {
         logger.debug("Failed to delete transfer server with id: " + ts.getId());
         throw e;
      }

      // Now remove the VM from the pool.
      try {
         poolMgr.removeMemberMachine(vdiCtx, pool.getId(), vm.getId());
      } catch (ADAMServerException e) {
         logger.debug(
            "Failed to remove vm with id: " + vm.getId() + " from pool with id: " + pool.getId());
         throw e;
      }

      // Finally delete the VM from the LDAP DB.
      try {
         vmMgr.delete(vdiCtx, vm.getId());
      } catch (ADAMServerException e) {
         logger.debug("Failed to delete transfer server VM with id: " + vm.getId());
         throw e;
      }

      // Removed all transfer servers, clear image repo id
      List transfers = AdamTransferServerManager.getInstance().getAll(vdiCtx);
      // Once the last server is gone, the stored image repository ID, the repository tracker info
      // and the health tracker are all cleared. While any server remains they are kept.
      if (transfers.isEmpty()) {
         TransferServerUtils.clearAdamImageRepoId();
         TransferServerUtils.clearImageRepoTrackerInfo();
         TransferServerUtils.clearTSHealthTracker();
      }

      // The removal event uses the display name read before deletion, since the entry no longer
      // exists here.
      Event evt = eventLogger.create(EventType.ADMIN_TRANSFER_SERVER_REMOVED,
         vdiCtx.getUserContext());
      evt.put(EventAttribute.PROP_TRANSFER_ID, tsId);
      evt.put(EventAttribute.PROP_TRANSFER_DISPLAY, ts.getDisplayName());
      eventLogger.send(evt);
   }

   /**
    * Transfers are checked before publishes, and the first match returns true without checking
    * publishes.
    */
   public boolean hasActiveTransfersOrPublishes(String tsId) {
      // Test for active transfers
      if (hasActiveTransfers(tsId)) {
         return true;
      }

      // Test for active publishes
      if (hasActivePublishes(tsId)) {
         return true;
      }

      return false;
   }

   /**
    * Scans every active transfer for a server ID equal to tsId, ignoring case. The scan is linear
    * in the number of active transfers.
    */
   public boolean hasActiveTransfers(String tsId) {
      List allActiveTransfers = ActiveTransferTracker.getInstance().getAllActiveTransfers();

      // Test for active transfers
      Iterator atIter = allActiveTransfers.iterator();
      while (atIter.hasNext()) {
         TransferInformation ti = (TransferInformation) atIter.next();
         if (StringUtils.equalsIgnoreCase(tsId, ti.getTransferServerId())) {
            return true;
         }
      }
      return false;
   }

   /**
    * Same case-insensitive scan as hasActiveTransfers, over the transfer controller's active
    * publish trackers.
    */
   public boolean hasActivePublishes(String tsId) {
      List allActivePublishTracker = TransferController.getInstance().getAllActivePublishTracker();

      // Test for active publishes
      Iterator atIter = allActivePublishTracker.iterator();
      while (atIter.hasNext()) {
         ActivePublishTracker apt = (ActivePublishTracker) atIter.next();
         if (StringUtils.equalsIgnoreCase(tsId, apt.getTransferServerId())) {
            return true;
         }
      }
      return false;
   }

   public boolean enterMaintenanceMode(VDIContext vdiCtx, String tsId) {
      return enterMaintenanceMode(vdiCtx, tsId, false);
   }

   /**
    * Moves the server into maintenance in two steps. First it stores the state for maintenance
    * with pending tasks. Then it settles on the final state: no pending tasks if there was no
    * activity, or if cancelActive was set, cancelling succeeded and VM operations were re-enabled.
    * Otherwise tasks stay pending. A missing server or a missing state transition returns false.
    */
   public boolean enterMaintenanceMode(VDIContext vdiCtx, String tsId, boolean cancelActive) {
      try {
         permissionManager.checkForGlobalPrivilege(vdiCtx, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
      } catch (ADAMServerException e) {
         logger.debug("Global Privileges check failed while putting transfer server in maintenance mode. Id: "
            + tsId);
         Event evt = eventLogger.create(EventType.ADMIN_TRANSFER_SERVER_ENTER_MAINTENANCE_FAILED,
            vdiCtx.getUserContext());
         evt.put(EventAttribute.PROP_TRANSFER_ID, tsId);
         eventLogger.send(evt);
         throw e;
      }

      // Get the Transfer Server Object
      AdamTransferServerManager tsMgr = AdamTransferServerManager.getInstance();
      TransferServer ts = tsMgr.getById(vdiCtx, tsId);
      if (ts == null) {
         logger.error("Failed to find transfer server with id: " + tsId
            + ". Cannot enter maintenance mode.");
         return false;
      }

      // Move to the maintenance state with pending tasks
      TransferServerStateController stateController = TransferServerStateController.getInstance();
      TransferServerState newState = null;
      // The state controller returns null when no transition is allowed from the current state. In
      // that case nothing has been written and false is returned.
      if ((newState = stateController
         .enterMaintenanceMode(ts, true)) == null) {
         logger.error("Failed to find a valid state transition for entering maintanence mode with pending tasks for ts: "
            + tsId);
         return false;
      }

      // Stored before any cancelling, so the pending-maintenance state is saved even if a later
      // step fails.
      ts.setState(newState);
      tsMgr.update(vdiCtx, ts);

      // If active transfers and publishes cancel them and move to IN MAINTENANCE.
      boolean tasksPending = true;
      // Example: with one active publish, cancelActive false leaves tasksPending true. With
      // cancelActive true and both cancels succeeding, tasksPending becomes false. With no
      // activity at all, tasksPending is false without cancelling.
      if (hasActiveTransfersOrPublishes(tsId)) {
         if (cancelActive && cancelActiveTransfersAndPublishesForTS(vdiCtx, ts.getId())) {
            // cancelled active transfers
            logger.debug("Transfer server '" + ts.getId()
               + "' is being put into maintenance mode. Any active transfers will be canceled.");
            tasksPending = false;
         } else {
            // DO NOT cancel active transfers
            logger.debug("Transfer server '" + ts.getId()
               + "' is being put into maintenance mode but will wait until all transfers are finished.");
            tasksPending = true;
         }
      } else {
         tasksPending = false; // no pending tasks
      }

      // If no active tasks, re-enable VM operations and move to IN MAINTENANCE
      if (!tasksPending) {
         // Only when no tasks remain are VM operations re-enabled; if that fails, the server stays
         // in the pending state.
         if (!TransferServerUtils.toggleVMOperations(ts, true)) {
            logger.debug("Failed to re-enable VM operations for transfer server with ID: "
               + ts.getId());
            tasksPending = true;
         }
      }

      // Move to the maintenance state matching the pending tasks
      if ((newState = stateController
         .enterMaintenanceMode(ts, tasksPending)) == null) {
         logger.error("Failed to find a valid state transition for entering maintanence mode with pending tasks = "
            + tasksPending + " for ts: " + tsId);
         return false;
      }

      // The second transition's result overwrites the pending state stored earlier and is
      // persisted before the enter-maintenance event is sent.
      ts.setState(newState);
      tsMgr.update(vdiCtx, ts);

      Event evt = eventLogger.create(EventType.ADMIN_TRANSFER_SERVER_ENTER_MAINTENANCE,
         vdiCtx.getUserContext());
      evt.put(EventAttribute.PROP_TRANSFER_ID, tsId);
      evt.put(EventAttribute.PROP_TRANSFER_DISPLAY, ts.getDisplayName());
      eventLogger.send(evt);

      return true;
   }

   /**
    * Moves the server out of maintenance and disables VM operations. A missing server, no allowed
    * transition, or a failed toggle returns false and sends no success event.
    */
   public boolean exitMaintenanceMode(VDIContext vdiCtx, String tsId) {
      try {
         permissionManager.checkForGlobalPrivilege(vdiCtx, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
      } catch (ADAMServerException e) {
         logger.debug("Global Privileges check failed while removing transfer server from maintenance mode. Id: "
            + tsId);
         Event evt = eventLogger.create(EventType.ADMIN_TRANSFER_SERVER_EXIT_MAINTENANCE_FAILED,
            vdiCtx.getUserContext());
         evt.put(EventAttribute.PROP_TRANSFER_ID, tsId);
         eventLogger.send(evt);
         throw e;
      }

      // Get the Transfer Server Object
      AdamTransferServerManager tsMgr = AdamTransferServerManager.getInstance();
      TransferServer ts = tsMgr.getById(vdiCtx, tsId);
      if (ts == null) {
         logger.error("Failed to find transfer server with id: " + tsId
            + ". Cannot enter maintenance mode.");
         return false;
      }

      // Move to the state for exiting maintenance mode
      TransferServerStateController stateController = TransferServerStateController.getInstance();
      TransferServerState newState = null;
      if ((newState = stateController.exitMaintenanceMode(ts)) == null) {
         logger.debug("Failed to find a state transition for exiting maintenance mode for Transfer server "
            + ts.getId());
         return false;
      }

      // The new state is stored before VM operations are disabled, so a false return from the
      // toggle leaves that stored state in place.
      ts.setState(newState);
      tsMgr.update(vdiCtx, ts);

      // Disable VM operations
      if (!TransferServerUtils.toggleVMOperations(ts, false)) {
         logger.debug("Failed to disable VM operations for transfer server with ID: "
            + ts.getId());
         return false;
      }

      // Persists the server object again after the toggle.
      tsMgr.update(vdiCtx, ts);

      Event evt = eventLogger.create(EventType.ADMIN_TRANSFER_SERVER_EXIT_MAINTENANCE,
         vdiCtx.getUserContext());
      evt.put(EventAttribute.PROP_TRANSFER_ID, tsId);
      evt.put(EventAttribute.PROP_TRANSFER_DISPLAY, ts.getDisplayName());
      eventLogger.send(evt);

      return true;
   }

   /**
    * Follows server to VM DN, pool, and VC entry. Any missing link is logged and gives null, not
    * an exception.
    */
   public VC getVCForTransferServer(VDIContext vdiCtx, String tsId) {
      // Get the Transfer Server Object
      AdamTransferServerManager tsMgr = AdamTransferServerManager.getInstance();
      TransferServer ts = tsMgr.getById(vdiCtx, tsId);
      if (ts == null) {
         logger.error("Could not find transfer server with id: " + tsId);
         return null;
      }

      // Get the pool
      AdamPoolManager poolMgr = AdamPoolManager.getInstance();
      DesktopPool pool = poolMgr.getByMachineDn(vdiCtx, ts.getServerVmDn());
      if (pool == null) {
         logger.error("Could not find desktop pool for VM with DN: " + ts.getServerVmDn());
         return null;
      }

      VC vc = AdamVCManager.getInstance().getByDN(vdiCtx, pool.getVcDN());
      if (vc == null) {
         logger.error("Could not find VC with DN: " + pool.getVcDN());
         return null;
      }

      return vc;
   }

   /**
    * Publishes are cancelled before transfers, and a publish failure returns false without trying
    * the transfers.
    */
   public boolean cancelActiveTransfersAndPublishesForTS(VDIContext vdiCtx, String tsId) {
      // First cancel all active publishes
      boolean success = cancelActivePublishesForTS(tsId);
      if (!success) {
         return false;
      }

      // Cancel all active transfers
      success = cancelActiveTransfersForTS(vdiCtx, tsId);
      if (!success) {
         return false;
      }

      return true;
   }

   /**
    * Sends CANCEL_TRANSFERS to the server, then cleans up transfer disks through the VC driver for
    * the server VM's VC. True only when disk cleanup reports Success. An unknown VM or a
    * non-success reply returns false.
    */
   public boolean cancelActiveTransfersForTS(VDIContext vdiCtx, String tsId) {
      String tsVmDn = AdamVMManager.getInstance().getDN(vdiCtx, tsId);
      VmInformation tsVmInfo = DesktopTracker.getInstance().getVmInfoByDn(tsVmDn);

      if (tsVmInfo == null) {
         logger.error("Unknown transfer server VM: " + tsVmDn);
         return false;
      }

      String vcDn = tsVmInfo.getPoolInformation().getVmVCDN();
      VirtualCenterDriver vcDriver = PoolManager.GetPoolManager().GetVirtualCenterDriver(vcDn);

      ReplicationMessage rm = new ReplicationMessage(ReplicationMessage.ReplicationOp.CANCEL_TRANSFERS);
      TransferMessage response;
      // A null response means no reply within the 5000L timeout given to sendMessage. This is only
      // logged and disk cleanup still runs; only an explicit non-success reply returns false here.
      if ((response = TransferMessageHandler.getInstance().sendMessage(rm, 5000L, tsId, false)) == null) {
         logger.debug("Timeout waiting for response from transfer server " + tsId
            + " for cancel all transfers.");
      } else {
         if (response.getStatusCode() != TransferServerStatus.StatusCode.SUCCESS) {
            logger.error("Failed to cancel all transfers on transfer server '" + tsId
               + "': " + response.getStatusMessage());
            return false;
         }
      }

      try {
         // clean up disks used for transfers
         int retries = 0;
         MVDIOperationControl disksControl = new MVDIOperationControl(MVDIOperationControl.MVDIOperation.FinishTransfer);
         MVDIOperationControl.MVDIResult result;
         // Trace: PendingOpFailed on the first try gives retries 1, ConcurrentPendingOps on the
         // second gives 2, a failure on the third gives 3 and the loop ends. Success on any try
         // returns true at once.
         do {
            vcDriver.cleanupDisksForTransfer(tsVmInfo, disksControl, null);
            result = disksControl.waitUntilCompletion(30);

            // Only the two pending-operation results are retried. Any other non-success result
            // throws, is caught below and skips the remaining tries.
            switch (result) {
               case Success:
                  return true;
               case PendingOpFailed:
               case ConcurrentPendingOps:
                  retries++;
                  break;
               default:
                  throw new MVDIOperationControl.MVDIOperationException(result);
            }
         } while (retries < 3);
      } catch (Exception e) {
         logger.error(
            "Failed to clean up disks used for transfers while cancelling all transfers on transfer server: "
               + tsId, e);
      }

      // Reached after three failed cleanup attempts or after an exception, and either way the
      // result is false.
      logger.error("Failed 3 attemps to clean up disks used for active transfers on transfer server: "
         + tsId);
      return false;
   }

   /**
    * Keeps only the publish trackers whose server ID matches tsId, ignoring case, by removing the
    * others through the iterator. It then sends a CANCEL request for each remaining package. With
    * no matching publish it returns true.
    */
   public boolean cancelActivePublishesForTS(String tsId) {
      List allActivePublishTracker = TransferController.getInstance().getAllActivePublishTracker();

      Iterator apts = allActivePublishTracker.iterator();
      while (apts.hasNext()) {
         ActivePublishTracker apt = (ActivePublishTracker) apts.next();
         String currTsId = apt.getTransferServerId();
         if (!StringUtils.equalsIgnoreCase(tsId, currTsId)) {
            apts.remove();
         }
      }

      if (allActivePublishTracker.isEmpty()) {
         return true;
      }

      boolean success = true;
      Iterator iter = allActivePublishTracker.iterator();
      while (iter.hasNext()) {
         ActivePublishTracker apt = (ActivePublishTracker) iter.next();
         // Each cancel runs in its own try block, so one failure marks the result false but the
         // remaining publishes are still cancelled.
         ImageRepositoryControl publishControl = new ImageRepositoryControl(apt.getPackageGuid(),
            ImageRepositoryControl.RepoOperation.CANCEL,
            apt.isDiskBased());
         try {
            TransferController.getInstance().getDefaultImageRepoHandler().cancel(publishControl);
         } catch (Exception ee) {
            logger.debug("Failed to cancel active publish for package with GUID: "
               + apt.getPackageGuid());
            success = false;
         }
      }

      return success;
   }

   /**
    * Sends a TS_REMOVE message and succeeds only on a SUCCESS status reply. Both a timeout, shown
    * by a null response, and an error status give false.
    */
   public boolean unconfigureTS(String tsId) {
      CommonMessage csm = new CommonMessage(CommonMessage.MessageType.TS_REMOVE);
      TransferMessage response;
      if ((response = TransferMessageHandler.getInstance().sendMessage(csm, 5000L, tsId, false)) == null) {
         logger.error("Timeout waiting for response from transfer server " + tsId
            + " for unconfigure message.");
         return false;
      }

      if (response.getStatusCode() != TransferServerStatus.StatusCode.SUCCESS) {
         logger.error("Error unconfiguring transfer server: " + tsId + "': "
            + response.getStatusMessage());
         return false;
      }

      return true;
   }

   /** Throws the given exception without it having to be declared. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T is not checked at runtime, so a checked exception passes through
      // as if unchecked. The RuntimeException return type lets callers write "throw rethrow(...)",
      // so the compiler sees that the path ends.
      throw (T) thrown;
   }
}
