package com.vmware.vdi.admin.be.service;

import com.vmware.SviService.AdAuthenticationFault;
import com.vmware.SviService.AdHostUnavailableFault;
import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.DeploymentGroup;
import com.vmware.SviService.GOSPolicy;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SVIConstants;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SVIDesktopInfo;
import com.vmware.vdi.admin.be.SVIManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.svisupport.SVIConnection;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Contains convenience methods for interacting with SVI from AdminBackendService.
 */
public class AdminBackendServiceSVIHelper
{

   /**
    * The logger is keyed to AdminBackendService, so this helper's output appears under that
    * service's category.
    */
   private static final Logger LOG = Logger.getLogger(AdminBackendService.class);

   private final DesktopManager desktopManager;
   private final VCManager      vcManager;
   private final SVIManager     sviManager;

   /** The ADAM context. */
   private VDIContext           vdiContext;

   /** The vc id. */
   private String               vcId;

   /** The vc. */
   private VC                   vc;

   private SVIConnection        sviConnection;

   /**
    * Instantiates a new admin backend service composer helper.
    *
    * @param context
    *           the VDIContext
    * @param vcId
    *           the vcId
    */
   public AdminBackendServiceSVIHelper(VDIContext context, String vcId)
   {
      desktopManager = DesktopManager.getInstance();
      vcManager = VCManager.getInstance();
      sviManager = SVIManager.getInstance();

      this.vdiContext = context;
      this.vcId = vcId;

      // The VC is resolved through VCManager here; the other constructor takes it directly and
      // derives vcId from it.
      vc = vcManager.getVCById(context, vcId);

      try
      {
         // Each helper opens its own Composer connection for its VC; a malformed service URL is
         // reported as a connection failure, without the cause.
         this.sviConnection = new SVIConnection(vc);
      }
      catch (MalformedURLException e)
      {
         throw new AdminBackendServiceException("Could not connect to Composer service.");
      }
   }

   /**
    * Instantiates a new admin backend service composer helper.
    *
    * @param context
    *           the VDIContext
    * @param vc
    *           vc
    */
   public AdminBackendServiceSVIHelper(VDIContext context, VC vc)
   {
      desktopManager = DesktopManager.getInstance();
      vcManager = VCManager.getInstance();
      sviManager = SVIManager.getInstance();

      this.vdiContext = context;
      // Reads the id from the given VC, so passing a null VC fails here with a
      // NullPointerException.
      this.vcId = vc.getId();

      this.vc = vc;

      try
      {
         // Same connection setup as the id-based constructor; both leave the helper bound to one
         // VC.
         this.sviConnection = new SVIConnection(vc);
      }
      catch (MalformedURLException e)
      {
         throw new AdminBackendServiceException("Could not connect to Composer service.");
      }
   }

   /**
    * Gets the composer info for pool.
    *
    * @param pool
    *           the pool
    * @return the composer info for pool
    */
   public SVIDesktopInfo getSviInfoForPool(DesktopPool pool)
   {
      // Disk, datastore, refresh and parent VM settings come straight from the pool record; domain
      // and guest policy settings need Composer calls below.
      SVIDesktopInfo sviInfo = new SVIDesktopInfo();
      sviInfo.setPersistentDiskSpecList(pool.getPersistentDiskSpecs());
      sviInfo.setSviDatastoreSpecList(pool.getSviDataStoreSpecs());
      sviInfo.setSviRefreshPolicy(pool.getSviRefreshPolicy());
      sviInfo.setSviParentSnapshotId(pool.getParentVMSnapshotMoid());
      sviInfo.setSviParentVMPath(pool.getParentVM());
      sviInfo.setSviParentSnapshotPath(pool.getParentVMSnapshot());
      sviInfo.setReuseComputerAccount(pool.isReuseComputerAccount());

      AdConfigEntry adConfigEntry;
      try
      {
         // The AD entry supplies the domain, logon user and password copied into the result.
         adConfigEntry = desktopManager.getCurrentADConfigEntry(vdiContext, pool);
         if (adConfigEntry != null)
         {
            sviInfo.setSviDomain(adConfigEntry.getFqdn());
            sviInfo.setSviDomainUser(adConfigEntry.getLogonUser());
            sviInfo.setSviDomainPassword(adConfigEntry.getLogonPassword());

            sviInfo.setSelectedADConfigEntry(adConfigEntry.getId());
         }

         // grab other stuff from deployment group
         DeploymentGroup deploymentGroup = desktopManager.getCurrentDeploymentGroup(vdiContext, pool);
         // The guest policy supplies the scripts and container path; the logoff script field is
         // filled from the pre-sync script path.
         GOSPolicy guestPolicy = deploymentGroup.getGuestPolicy();
         sviInfo.setPostSyncScript(guestPolicy.getPostSyncScriptPath());
         sviInfo.setLogoffScript(guestPolicy.getPreSyncScriptPath());
         sviInfo.setOrganizationalUnit(guestPolicy.getContainerPath());

         // Returned only when every Composer lookup succeeds; any checked failure becomes a
         // service exception naming the pool.
         return sviInfo;
      }
      catch (RemoteException e)
      {
         throw new AdminBackendServiceException("Could not get Composer configuration for " + pool.getId() + ": " + e.getMessage(), e);
      }
      catch (ADAMServerException e)
      {
         throw new AdminBackendServiceException("Could not get Composer configuration for " + pool.getId() + ": " + e.getMessage(), e);
      }
      catch (MalformedURLException e)
      {
         throw new AdminBackendServiceException("Could not get Composer configuration for " + pool.getId() + ": " + e.getMessage(), e);
      }
      catch (ServiceException e)
      {
         throw new AdminBackendServiceException("Could not get Composer configuration for " + pool.getId() + ": " + e.getMessage(), e);
      }

   }

   /**
    * Gets the all ad config entries.
    *
    * @return the all ad config entries
    */
   public AdConfigEntry[] getAdConfigEntries() throws MalformedURLException {
      try
      {
         // Lists every domain entry configured on this helper's Composer service.
         return sviConnection.getSviServiceAdmin().enumerateAdConfigEntries();
      }
      catch (RemoteException e)
      {
         throw new AdminBackendServiceException("Could not get Composer Domain configuration for VC " + vc.getServerName() + ": " + e.getMessage());
      }
      catch (ServiceException e)
      {
         throw new AdminBackendServiceException("Could not get Composer Domains configuration for VC " + vc.getServerName() + ": " + e.getMessage());
      }
   }

   /**
    * Update ad config.
    *
    * @param config
    *           the config
    */
   public void updateAdConfig(AdConfigEntry config)
   {
      try
      {
         // Known faults for an unreachable domain or bad credentials get specific messages; any
         // other exception gets a generic one and is not chained.
         sviConnection.getSviServiceAdmin().updateAdConfig(config);
      }
      catch (AdHostUnavailableFault f)
      {
         throw new AdminBackendServiceException("Could not update Composer Domain, domain unavailable.");
      }
      catch (AdAuthenticationFault e)
      {
         throw new AdminBackendServiceException("Could not update Composer Domain, bad username or password.");
      }
      catch (Exception e)
      {
         throw new AdminBackendServiceException("Error occured while updating Composer Domain.");
      }
   }

   /**
    * Gets the ad config entry by id.
    *
    * @param adConfigId
    *           the ad config id
    * @return the ad config entry by id
    */
   public AdConfigEntry getAdConfigEntryById(String adConfigId) throws MalformedURLException {
      // Fetches the full list from Composer on every call; nothing is cached.
      AdConfigEntry[] adConfigEntries = getAdConfigEntries();

      if (adConfigEntries == null)
      {
         // A null list is treated like no match rather than as an error.
         return null;
      }

      for (AdConfigEntry adConfigEntry : adConfigEntries)
      {
         // Compared as entry id against argument, so an entry with a null id throws a
         // NullPointerException; a null argument simply matches nothing.
         if (adConfigEntry.getId().equals(adConfigId))
         {
            return adConfigEntry;
         }
      }
      return null;
   }

   /**
    * Refresh the VMs, which will call SVI and passes the appropriate details to it.
    *
    * @param context
    *           the context
    * @param desktopTaskDetailsList
    *           the desktop task details list
    * @param scheduleDate
    *           the schedule date
    * @param noDeferRefresh
    *           the no defer refresh
    * @param allowOnLockedMaintenance
    *           the allow on locked maintenance
    * @throws AdminBackendServiceException
    *            the admin backend service exception
    */
   public static void refreshLinkedClones(VDIContext context, List desktopTaskDetailsList, Date scheduleDate, boolean noDeferRefresh, boolean allowOnLockedMaintenance) throws AdminBackendServiceException
   {
      // Defaults to deferring the refresh until the user's next logoff; only noDeferRefresh makes
      // it immediate.
      SVIConstants.SviOperationPolicy sviOperationPolicy = SVIConstants.SviOperationPolicy.nextLogoff;
      if (noDeferRefresh)
      {
         sviOperationPolicy = SVIConstants.SviOperationPolicy.immediate;
      }

      try
      {
         // A null VC id is passed, so the target VMs are identified by the task details list
         // alone.
         SVIManager.getInstance().refreshVMs(context, null, desktopTaskDetailsList, scheduleDate, sviOperationPolicy, allowOnLockedMaintenance);
      }
      catch (ADAMServerException e)
      {
         throw new AdminBackendServiceException("Could not refresh linked clones: " + e.getMessage());
      }
   }

   /**
    * Rebalance.
    *
    * @param context
    *           the context
    * @param desktopTaskDetailsList
    *           the desktop task details list
    * @param scheduleDate
    *           the schedule date
    * @param noDeferRefresh
    *           the no defer refresh
    * @param allowOnLockedMaintenance
    *           the allow on locked maintenance
    * @throws AdminBackendServiceException
    *            the admin backend service exception
    */
   public static void rebalanceLinkedClones(VDIContext context, List desktopTaskDetailsList, Date scheduleDate, boolean noDeferRefresh, boolean allowOnLockedMaintenance) throws AdminBackendServiceException
   {
      // The deferral choice follows the same rule as refresh: nextLogoff unless noDeferRefresh is
      // set.
      SVIConstants.SviOperationPolicy sviOperationPolicy = SVIConstants.SviOperationPolicy.nextLogoff;
      if (noDeferRefresh)
      {
         sviOperationPolicy = SVIConstants.SviOperationPolicy.immediate;
      }

      try
      {
         // As with refresh, the VC id is null and the task list selects the VMs.
         SVIManager.getInstance().rebalanceVMs(context, null, desktopTaskDetailsList, scheduleDate, sviOperationPolicy, allowOnLockedMaintenance);
      }
      catch (ADAMServerException e)
      {
         throw new AdminBackendServiceException("Could not rebalance linked clones: " + e.getMessage());
      }
   }

   /**
    * Recompose linked clones.
    *
    * @param context
    *           the context
    * @param vmSnapshot
    *           the vm snapshot
    * @param parentVMPath
    *           the parent vm path
    * @param refreshPolicy
    *           the refresh policy
    * @param sviDatastoreSpecList
    *           the svi datastore spec list
    * @param scheduleDate
    *           the schedule date
    * @param noDeferResync
    *           the no defer resync
    * @param allowOnLockedMaintenance
    *           the allow on locked maintenance
    * @param desktopTaskDetailsList
    *           the desktop task details list
    */
   public void recomposeLinkedClones(VDIContext context, String vmSnapshot, String parentVMPath, String refreshPolicy, String sviDatastoreSpecList, Date scheduleDate, boolean noDeferResync, boolean allowOnLockedMaintenance, List desktopTaskDetailsList)
   {
      // The policy is computed before the null check, so it has no effect when the list is
      // missing.
      SVIConstants.SviOperationPolicy sviOperationPolicy = SVIConstants.SviOperationPolicy.nextLogoff;
      if (noDeferResync)
      {
         sviOperationPolicy = SVIConstants.SviOperationPolicy.immediate;
      }
      // A null list is rejected; an empty list is still passed on to Composer.
      if (desktopTaskDetailsList == null)
      {
         throw new AdminBackendServiceException("No VMs selected for recompose operation.");
      }
      try
      {
         // Unlike refresh and rebalance, this uses the helper's own VC id and SVIManager instance;
         // the false flag is passed as given.
         sviManager.resyncVMs(context, vcId, vmSnapshot, parentVMPath, refreshPolicy, desktopTaskDetailsList, sviDatastoreSpecList, scheduleDate, sviOperationPolicy, false, allowOnLockedMaintenance);
      }
      catch (ADAMServerException e)
      {
         throw new AdminBackendServiceException("Could not recompose linked clones: " + e.getMessage(), e);
      }
      catch (ServiceException e)
      {
         throw new AdminBackendServiceException("Could not recompose linked clones: " + e.getMessage(), e);
      }
      catch (VCServerException e)
      {
         throw new AdminBackendServiceException("Could not recompose linked clones: " + e.getMessage(), e);
      }
      catch (MalformedURLException e)
      {
         throw new AdminBackendServiceException("Could not recompose linked clones, bad URL for Composer operation: " + e.getMessage(), e);
      }
      catch (RemoteException e)
      {
         // The remote error text is left out of the message but kept as the cause.
         throw new AdminBackendServiceException("Could not recompose linked clones: Internal View Composer error. Contact your administrator.", e);
      }
   }

}
