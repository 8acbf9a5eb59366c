/*
 * Singleton that owns one VC monitor and one service monitor and combines their answers for the
 * admin dashboard. start is the monitor thread body. It initializes and registers the VC monitor,
 * then loops forever, waiting on this object and draining the VC monitor's queued changes after
 * each wake-up. buildSystemComponentStatus asks both monitors for component statuses, and the
 * detail getters each forward to whichever monitor covers that component. getDataboardSummary
 * brackets its reads with AdminDataCache.pushUseCache(true) and popUseCache.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.admindatacache.AdminDataCache;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 *
 * @remarks
 * This is monitor manager class, it is used to monitor VC and service components.
 *
 *
 */

public class AdminMonitorManager {

   private static final Logger logger = Logger.getLogger(AdminMonitorManager.class);

   private static final AdminMonitorManager instance = new AdminMonitorManager();

   public static AdminMonitorManager getInstance() {
      return instance;
   }

   /**
    * Covers ESX hosts and datastores; all other server kinds are answered by serviceMonitor.
    */
   private final AdminVcMonitor vcMonitor = new AdminVcMonitor();

   private final AdminServiceMonitor serviceMonitor = new AdminServiceMonitor();

   private AdminMonitorManager() {
   }

   /**
    * monitor thread.
    *
    */
   public void start() {
      // initialize runs before register, so the monitor is set up before it is hooked in.
      this.vcMonitor.initialize();
      this.vcMonitor.register();

      // Never returns. wait() is called while holding this object's monitor.
      while (true) {
         try {
            synchronized (this) {
               // Blocks until another thread calls notify on this manager; wait also needs this
               // object's monitor, hence the synchronized block.
               this.wait();
            }

         } catch (InterruptedException ex) {
            // An interrupt is logged and swallowed, so the loop keeps running and still drains the
            // queue afterwards.
            logger.debug("AdminMonitorManager.start.wait exception");
         }
 
         // Runs outside the synchronized block, so a thread calling notify is not held up while
         // changes are processed; an empty queue makes this a no-op.
         this.vcMonitor.processDataChanges();
      }
   }

   /**
    * Builds the full component status just to count it; unlike getDataboardSummary, it makes no
    * pushUseCache call.
    */
   public Map getServiceStatusCounts(VDIContext context) {
      DashboardSummary.SystemComponentStatus compStatus = buildSystemComponentStatus(context);
      return compStatus.getStatusCounts();
   }

   public DashboardSummary getDataboardSummary(VDIContext context) {
      // Paired with popUseCache in the finally block, so the flag is popped even if a step throws.
      AdminDataCache.pushUseCache(true);
      try {
         DashboardSummary.SystemComponentStatus compStatus = buildSystemComponentStatus(context);
         compStatus.getStatusCounts();

         DashboardSummary result = new DashboardSummary();
         result.setDatastores(this.vcMonitor.getDatastoreUsages(context));
         result.setVmStateCounts(MachineStateHelper.getVmStateCounter(context));
         result.setPmStateCounts(MachineStateHelper.getPmStateCounter(context));
         result.setTsStateCounts(MachineStateHelper.getTsStateCounter(context));
         result.setSystemComponentStatus(compStatus);
         return result;
      } 
      finally {
         AdminDataCache.popUseCache();
      }
   }

   /**
    * Get connection server detail by ID
    *
    * @return
    */
   public ConnectionServerDetail getConnectionServerDetail(VDIContext context, String serverId) {
      return this.serviceMonitor.getConnectionServerDetail(context, serverId);
   }

   /**
    * Get security server detail by ID
    *
    * @param serverId
    * @return
    */
   public SecurityServerDetail getSecurityServerDetail(VDIContext context, String serverId) {
      return this.serviceMonitor.getSecurityServerDetail(context, serverId);
   }

   public ViewComposerServerDetail getSviServerDetail(VDIContext context, String serverId) {
      return this.serviceMonitor.getSviServerDetail(context, serverId);
   }

   public DatabaseServerDetail getDatabaseServerDetail(VDIContext context) {
      return this.serviceMonitor.getDatabaseServerDetail(context);
   }

   /**
    * Get domain detail by id
    *
    * @param domainId
    * @return
    */
   public DomainServerDetail getDomainServerDetail(VDIContext context, String domainId) {
      return this.serviceMonitor.getDomainServerDetail(context, domainId);
   }

   /**
    * Get vc server detail by ID
    *
    * @param context
    * @param serverId
    * @return
    */
   public VirtualCenterServerDetail getVcServerDetail(VDIContext context, String serverId) {
      return this.serviceMonitor.getVcServerDetail(context, serverId);
   }

   public EsxServerDetail getEsxServerDetail(VDIContext context, String vcId, String domainId) {
      return this.vcMonitor.getHostDetail(context, vcId, domainId);
   }

   /**
    * Get datastore detail by ID
    *
    * @param context
    * @param datastoreId
    * @return
    */
   public DashboardDatastoreDetail getDashboardDatastoreDetail(VDIContext context, String datastoreId, String domainId) {
      return this.vcMonitor.getDatastoreDetail(context, datastoreId, domainId);
   }

   /**
    * Each component status is fetched independently from one of the two monitors. Host and
    * datastore statuses come from the VC monitor; all others come from the service monitor.
    */
   private DashboardSummary.SystemComponentStatus buildSystemComponentStatus(VDIContext context) {

      DashboardSummary.SystemComponentStatus result = new DashboardSummary.SystemComponentStatus();

      result.setEsxHostStatus(this.vcMonitor.getHostStatus(context));
      result.setDatabaseServerStatus(this.serviceMonitor.getDatabaseServerStatus(context));
      result.setVcServerStatus(this.serviceMonitor.getVcServerStatus(context));
      result.setSviServerStatus(this.serviceMonitor.getSviServerStatus(context));
      result.setConnectionServerStatus(this.serviceMonitor.getConnectionServerStatus(context));
      result.setSecurityServerStatus(this.serviceMonitor.getSecurityServerStatus(context));
      result.setTransferServerStatus(this.serviceMonitor.getTransferServerStatus(context));
      result.setDomainServerStatus(this.serviceMonitor.getDomainServerStatus(context));
      result.setDatastoreStatus(this.vcMonitor.getDatastoreServerStatus(context));
      result.setSamlAuthenticatorStatus(this.serviceMonitor.getSAMLAuthenticatorsStatus(context));

      return result;
   }

   public SAMLAuthenticatorDetail getSAMLAuthenticatorDetail(VDIContext context, String authenticatorId) {
      return this.serviceMonitor.getSAMLAuthenticatorDetail(context, authenticatorId);
   }
}
