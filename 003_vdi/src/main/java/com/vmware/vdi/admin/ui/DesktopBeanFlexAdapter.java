/*
 * Serves the admin client's remote calls for desktop pools: creating, editing, deleting, enabling
 * and entitling pools, and filling the pool wizard with VC inventory such as folders, hosts,
 * clusters, datastores, templates, snapshots and customization specs. Most methods take the
 * current context from Util.getVDIContext, call a backend manager singleton (DesktopManager,
 * VCManager, SVIManager, AdminInventoryManager) or a service obtained from a Connection, and wrap
 * the results for the client. Failures are routed to FlexFaultHandler or rethrown as
 * FlexRemoteException, and many methods then fall back to an empty list, null or false.
 * getBeanForEditPool fills an AddPoolWizardDataHolderFormBean from a stored pool, and saveDesktop,
 * saveAutoPool and saveRDSDektop turn such a bean back into backend calls. The shared converters
 * and CBRC constants keep both directions using the same strings.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.DeploymentGroup;
import com.vmware.SviService.SviFault;
import com.vmware.vdi.adamwrapper.ad.ADContainer;
import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop.FlashQuality;
import com.vmware.vdi.adamwrapper.objects.Desktop.FlashThrottling;
import com.vmware.vdi.adamwrapper.objects.Desktop.Protocols;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeletePolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeliveryModel;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DesktopSource;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Persistence;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.PowerPolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.TransparentPageSharingScope;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperationPolicy;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;
import com.vmware.vdi.adamwrapper.objects.SVIRefreshPolicy;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VM.VmState;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.MultiMonSetting.Renderer3dType;
import com.vmware.vdi.admin.be.RemoteUeSetting;
import com.vmware.vdi.admin.be.SVIManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.VCManager.SeSparseValidationStatus;
import com.vmware.vdi.admin.be.VCManager.VMHostsCBRCStatus;
import com.vmware.vdi.admin.be.VCManager.VsanValidationStatus;
import com.vmware.vdi.admin.be.common.OnRequestVmUserInfo;
import com.vmware.vdi.admin.be.common.SVIDatastoreRequirement;
import com.vmware.vdi.admin.be.common.SVIDatastoreRequirement.DiskSpaceRequirement;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.inventory.UnentitledDesktopDetail;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryCustomizationSpec;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatacenterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryFolderNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryHostNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryResourcePoolNode;
import com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.Converter;
import com.vmware.vdi.admin.ui.common.CustomizationSpecWrapper;
import com.vmware.vdi.admin.ui.common.DataStore;
import com.vmware.vdi.admin.ui.common.DatastoreRequirementForSVI;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.FolderTreeNodeHelper;
import com.vmware.vdi.admin.ui.common.HostClusterTreeNodeHelper;
import com.vmware.vdi.admin.ui.common.InventoryTreeHelper;
import com.vmware.vdi.admin.ui.common.OnRequestVmUserInfoWrapper;
import com.vmware.vdi.admin.ui.common.PMWrapper;
import com.vmware.vdi.admin.ui.common.ServerErrorMsgs;
import com.vmware.vdi.admin.ui.common.SnapshotWrapper;
import com.vmware.vdi.admin.ui.common.StatusData;
import com.vmware.vdi.admin.ui.common.TreeNode;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.VMWithSessionInfoWrapper;
import com.vmware.vdi.admin.ui.common.VMWrapper;
import com.vmware.vdi.admin.ui.common.ValidationResult;
import com.vmware.vdi.admin.ui.config.VCWrapper;
import com.vmware.vdi.admin.ui.pools.CBRCBlackouts;
import com.vmware.vdi.admin.ui.svi.SVIWizardData;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.svisupport.SVIConnection;
import com.vmware.vdi.svisupport.SVIException;
import com.vmware.vdi.vcsupport25.VCUtils;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidRequest;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.AdobeFlashSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopDeleteSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.RDSDesktopSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.Session;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionLocalSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.Datastore.DatastoreInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.DatastorePath;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.DatastorePath.DatastorePathInfo;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;
import com.vmware.vdi.vlsi.client.Query.QueryFilter;
import com.vmware.vdi.vlsi.client.vdi.resources.DesktopClient.DesktopInfoClient;
import com.vmware.vdi.vlsi.cname.vdi.resources.ApplicationCName.ApplicationInfoCName;
import com.vmware.vdi.vlsi.cname.vdi.resources.FarmCName.FarmInfoCName;
import com.vmware.vdi.vlsi.cname.vdi.users.SessionCName.SessionLocalSummaryViewCName;
import com.vmware.vdi.commonutils.vmnameparser.VmNameTemplateException;
import com.vmware.vdi.commonutils.vmnameparser.VmNameTemplateParser;
import com.vmware.vim25.ManagedObjectReference;

import flex.messaging.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.net.ssl.SSLHandshakeException;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.log4j.Logger;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.AccessGroupIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.FarmIdImpl;

/**
 * Class represents bean for handling desktop pool creation.
 * 
 */
public class DesktopBeanFlexAdapter implements IDesktopBeanFlexAdapter {
   private static Logger logger = Logger.getLogger(DesktopBeanFlexAdapter.class);
   /**
    * Records elapsed milliseconds of the slower steps in getBeanForEditPool, and only when its
    * debug level is on.
    */
   private static final com.vmware.vdi.logger.Logger profilingLogger = ProfilingLog.getLogger(DesktopBeanFlexAdapter.class);
   /**
    * Prefix for profiling operation names such as fetchHostPath@getBeanForEditPool.
    */
   private static final String simpleClassName = DesktopBeanFlexAdapter.class.getSimpleName();

   /**
    * Query-name helpers whose name fields serve as filter keys in checkPoolId, so a pool id that
    * equals an application or farm name is reported as in use.
    */
   private static final ApplicationInfoCName applicationInfoCName = new ApplicationInfoCName();
   private static final FarmInfoCName farmInfoCName = new FarmInfoCName();

   /**
    * Maps between Protocols values and the wizard's protocol labels. getState turns a label into
    * the enum value when saving, and getString turns a stored value back into a label when
    * editing. The labels are listed against the enum's values() array.
    */
   private final Converter protocolConverter = new Converter(Protocols.values(), new String[] {
      "RDP",
      "RGS",
      "PC-over-IP",
      "ICA",
      "CONSOLE",
      "localvm",
      "UNKNOWN",
   });
   /**
    * Converts flash quality labels both ways for saveDesktop, saveAutoPool and getBeanForEditPool.
    */
   private final Converter flashQualityConverter = new Converter(FlashQuality.values(), new String[] {
      "noControl",
      "Low",
      "Medium",
      "High",
   });
   /**
    * Converts flash throttling labels both ways, like the quality converter above.
    */
   private final Converter flashThrottlingConverter = new Converter(
      FlashThrottling.values(), new String[] {
         "Disabled",
         "Conservative",
         "Moderate",
         "Aggressive",
   });
   /**
    * Used only to show a stored power policy as a label in getBeanForEditPool; the save paths use
    * toPowerPolicy instead.
    */
   private final Converter powerPolicyConverter = new Converter(PowerPolicy.values(), new String[] {
      "alwaysOn",
      "suspend",
      "powerOff",
      "noChange",
   });
   /**
    * Converts 3D renderer labels. The ManageUsingVC, GRID and Disabled choices are handled outside
    * this converter.
    */
   private final Converter renderer3dConverter = new Converter(Renderer3dType.values(), new String[] {
      "Software",
      "Hardware",
      "Automatic",
   });

   /**
    * Converts transparent page sharing scope labels for saving and editing pools.
    */
   private final Converter tpsScopeConverter = new Converter(
      TransparentPageSharingScope.values(),
      new String[] {
         "VM",
         "POOL",
         "POD",
         "GLOBAL",
      });

   /**
    * CBRC disk type codes shared by the save methods, which expand OS_AND_UDD into OS plus UDD,
    * and by getBeanForEditPool, which folds a stored list back into one of these codes.
    */
   public static final String CBRC_DISKTYPES_OS = "OS";
   public static final String CBRC_DISKTYPES_OS_AND_UDD = "OS_AND_UDD";
   public static final String CBRC_DISKTYPES_UDD = "UDD";


   /**
    * Prepares a DesktopBean for the delete-pool dialog. It records the desktop id to delete and,
    * for a pool with isSviPool true, the pool's VMs as a comma-separated id string. It then sets
    * the selected id and calls refreshDeleteDesktop so the bean reflects this pool. For a non-SVI
    * pool, or when getDesktopPoolById returns null after an error, no VM ids are set.
    */
   @Override
   public DesktopBean markDesktopForDeletion(String desktopId) {
      DesktopBean bean = new DesktopBean(FlexFaultHandler.instance());

      bean.setDesktopIdToDelete(desktopId);

      // If the pool being deleted is SVI pool, then populate the selected vm ids
      DesktopPool desktopPool = getDesktopPoolById(desktopId);
      if ((desktopPool != null) && desktopPool.isSviPool()) {
         IDesktopDetailBean detailBean = new DesktopDetailBean();

         detailBean.setSelectedDesktopId(desktopId);
         List<VMWithSessionInfoWrapper> vmWrapperList = detailBean.getVmsByPoolViewComposer();
         if ((vmWrapperList != null) && (vmWrapperList.size() > 0)) {
            // Each non-null wrapper's id is appended with a trailing comma, so ids a and b give
            // "a,b,". The size check above lets the do-while body run only on a non-empty list.
            String vmIds = "";

            int i = 0;
            do {
               VMWithSessionInfoWrapper wrapper = vmWrapperList.get(i++);
               if (wrapper != null) {
                  vmIds += wrapper.getId() + ",";
               }
            } while (i < vmWrapperList.size());
            bean.setSelectedVMIds(vmIds);
         }
      }
      bean.setSelectedId(desktopId);
      bean.refreshDeleteDesktop();
      return bean;
   }

   /**
    * Loads the pool that owns the desktop id and asks Util.testDeleteRequirements whether it may
    * be deleted from disk. Every failure is logged with the pool id and turned into a
    * FlexRemoteException, so callers get either a boolean or an unchecked exception.
    */
   private static boolean canDeletePool(String id) {
      try {
         DesktopManager dm = DesktopManager.getInstance();
         DesktopPool pool = dm.getDesktopPoolByDesktop(Util.getVDIContext(), id);
         return Util.testDeleteRequirements(Util.getVDIContext(), pool);
      } catch (ADAMServerException e) {
         logger.error(Util.getADAMServerExceptionMessage(e));
         logger.error(Util.getNonLocalizedString("ErrorDeletingDesktopPool", id), e);
         throw new FlexRemoteException(Util.getString("ErrorDeletingDesktopPool", id));
      }
      catch(VCServerException e) {
         // The VC server name is added to the log only when one is returned for the id.
         String vcName = getVcServerName(id);
         if(vcName != null) {
            Object[] params = {
               vcName
            };
            logger.error(Util.getVCExceptionMessage(e, params));
         }
         logger.error(Util.getNonLocalizedString("ErrorDeletingDesktopPool", id), e);
         throw new FlexRemoteException(Util.getNonLocalizedString("ErrorDeletingDesktopPool", id));
      }
      catch(MalformedURLException e) {
         logger.error(Util.getNonLocalizedString("SviUrlError"));
         logger.error(Util.getNonLocalizedString("ErrorDeletingDesktopPool", id), e);
         throw new FlexRemoteException(Util.getString("ErrorDeletingDesktopPool", id));
      } catch (ServiceException se) {
         logger.error(Util.getNonLocalizedString("SviServiceError"));
         logger.error(Util.getNonLocalizedString("ErrorDeletingDesktopPool", id), se);
         throw new FlexRemoteException(Util.getString("ErrorDeletingDesktopPool", id));
      } catch (RemoteException e) {
         logger.error(Util.getSVIRemoteExceptionMessage(e));
         logger.error(Util.getNonLocalizedString("ErrorDeletingDesktopPool", id), e);
         throw new FlexRemoteException(Util.getString("ErrorDeletingDesktopPool", id));
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorDeletingDesktopPool", id), e);
         throw new FlexRemoteException(Util.getString("ErrorDeletingDesktopPool", id));
      }
   }

   /**
    * Turns an archive location of the form "[datastore] path" into the DatastorePathId the delete
    * spec needs. It reads the desktop's host or cluster from its provisioning data and finds the
    * datastore whose name equals the bracketed part among those visible there. It then lists that
    * datastore's paths on the desktop's VC and returns the one whose path equals the whole
    * location. A malformed location, or a datastore or path that cannot be found, raises
    * FlexRemoteException.
    */
   private static DatastorePathId resolveArchiveDatastorePath(DesktopId desktopId, String location) {
      // A null or empty location means no archive path, and deletePool then sets null on the
      // delete spec.
      if(StringUtils.isEmpty(location)) {
         return null;
      }

      final Connection conn = ConnectionUtil.getConnection();

      // find datastore id
      if(location.charAt(0) != '[') {
         throw new FlexRemoteException("Archive location " + location + " is not in expected format", "system", null);
      }

      // The location must start with '[' and contain a closing ']'; anything else is rejected
      // before any service lookup.
      final int end = location.indexOf(']');
      if(end == -1) {
         throw new FlexRemoteException("Archive location " + location + " is not in expected format", "system", null);
      }

      // For "[ds1] archive/pool1" the identifier is "ds1", the text between the brackets.
      final String datastoreIdentifier = location.substring(1, end);

      final Desktop desktopService = conn.get(Desktop.class);
      final DesktopInfo desktopInfo = desktopService.get(desktopId);
      final HostOrClusterId hostOrClusterId = desktopInfo.automatedDesktopData.virtualCenterProvisioningSettings.virtualCenterProvisioningData.hostOrCluster;

      final Datastore datastoreService = conn.get(Datastore.class);
      final DatastoreInfo[] datastores = datastoreService.listDatastoresByHostOrCluster(hostOrClusterId);

      DatastoreId datastoreId = null;
      // The loop does not stop at the first hit, so if several datastores share the name the last
      // one listed is used.
      if(datastores != null) {
         for(DatastoreInfo info : datastores) {
            if(datastoreIdentifier.equals(info.datastoreData.name)) {
               datastoreId = info.id;
            }
         }
      }

      if(datastoreId == null) {
         throw new FlexRemoteException("Cannot find datastore cooresponding to archive location "
            + location, "system", null);
      }

      // get datastore path id
      final VirtualCenterId virtualCenterId = desktopInfo.automatedDesktopData.virtualCenter;
      final DatastorePath datastorePathService = conn.get(DatastorePath.class);
      final DatastorePathInfo[] datastorePaths = datastorePathService.list(virtualCenterId, datastoreId);

      // Matching uses the full location string, bracketed datastore included, e.g. "[ds1]
      // archive/pool1".
      if(datastorePaths != null) {
         for(DatastorePathInfo info : datastorePaths) {
            if(location.equals(info.path)) {
               return info.id;
            }
         }
      }

      throw new FlexRemoteException("Cannot find datastore path cooresponding to archive location "
         +  location, "system", null);
   }

   /**
    * Method deletes the Pool
    */
   @Override
   public void deletePool(String id, boolean deleteFromDisk,
                          boolean logoffSessions, boolean archivePersistentDisks,
                          String archiveDatastoreIdentifier)
   {
      // Deletes a pool in a fixed order: check delete-from-disk requirements if asked, disable the
      // pool and its provisioning, log off its sessions when asked or when deleting from disk,
      // then send a DesktopDeleteSpec. Any failure, including the FlexRemoteExceptions thrown
      // inside this try, is logged and rethrown as one FlexRemoteException with the
      // ErrorDeletingDesktopPool message.
      try {
         // A null or empty id is rejected before any backend lookup.
         if (id == null || id.length() <= 0) {
            throw new FlexRemoteException(Util.getString("ErrorDeletingDesktopPool", id));
         }

         //check requirements before the pool is disabled
         if (deleteFromDisk && (!deleteFromDisk || !canDeletePool(id))) {
            // The requirement check runs only when deleteFromDisk is true; a false answer from
            // canDeletePool stops the delete before the pool is disabled.
            throw new FlexRemoteException(Util.getString("ErrorDeletingDesktopPool", id));
         }

         // disable pool
         final Connection conn = ConnectionUtil.getConnection();
         final Desktop desktopService = conn.get(Desktop.class);

         // enableDisable is called with disable and disableProvisioning set. Its returned error
         // list is not checked, so a failure to disable does not stop the delete.
         final List<String> disableList = new ArrayList<String>();
         disableList.add(id);
         enableDisable(disableList, true, false, true, false);

         // The string id is resolved to the service's DesktopId through the summary view; the
         // session filter and the delete call below need that typed id.
         final DesktopDetailBeanFlexAdapter detailsService = new DesktopDetailBeanFlexAdapter();
         final DesktopSummaryView desktopSummary = detailsService.getDesktopSummaryView(id);
         final DesktopId desktopId = desktopSummary.getId();

         // log off the pool's sessions in batches
         if(deleteFromDisk || logoffSessions) {
            // Selects every local session summary whose desktop reference is this pool's
            // DesktopId.
            final QueryFilter sessionFilter = QueryFilter.equals(new SessionLocalSummaryViewCName().referenceData.desktop, desktopId);

            final List<SessionId> sessionIds = new ArrayList<SessionId>();
            // The try-with-resources closes the Query once all matching session ids are copied
            // into the list.
            try(Query<SessionLocalSummaryView> q = new Query<SessionLocalSummaryView>(conn, SessionLocalSummaryView.class, sessionFilter)) {
               for(SessionLocalSummaryView ss : q) {
                  sessionIds.add(ss.getId());
               }
            }

            final Session sessionService = conn.get(Session.class);
            // Sessions are logged off in slices of at most 1000 ids: 2500 sessions give slices
            // [0,1000), [1000,2000) and [2000,2500), and zero sessions skip the loop.
            for(int startIndex = 0; startIndex < sessionIds.size(); startIndex += 1000) {
               try {
                 final int endIndex = Math.min(sessionIds.size(), startIndex + 1000);
                 final List<SessionId> thisBatch = sessionIds.subList(startIndex, endIndex);
                 sessionService.logoffSessions(thisBatch.toArray(new SessionId[thisBatch.size()]));
               } catch(final Exception e) {
                 // A failed batch is only warned about, so it does not stop the remaining batches
                 // or the delete.
                 logger.warn(Util.getNonLocalizedString("DeleteDesktopPoolSessionWarning", id)
                  + e.getMessage());
               }
            }
         }

         // The spec carries the caller's disk and archive choices; the archive path is resolved
         // only now, after sessions have been handled.
         final DesktopDeleteSpec deleteSpec = new DesktopDeleteSpec();
         deleteSpec.setDeleteFromDisk(deleteFromDisk);
         deleteSpec.setArchivePersistentDisk(archivePersistentDisks);
         final DatastorePathId archiveDatastorePathId = resolveArchiveDatastorePath(desktopId, archiveDatastoreIdentifier);
         deleteSpec.setArchiveDatastorePath(archiveDatastorePathId);

         // Deletion goes through the Desktop service with the typed id and the assembled spec.
         desktopService.delete(desktopId, deleteSpec);

         logger.info(Util.getNonLocalizedString("DeleteDesktopPool", id));
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorDeletingDesktopPool", id), e);
         throw new FlexRemoteException(Util.getString("ErrorDeletingDesktopPool", id));
      }
   }

   /**
    * Method checks if sysprep is supported for linked clones on the vc
    * 
    * @return true if the vc version is 4.0.0 or later, false for otherwise
    */
   @Override
   public boolean isSysprepSupportedForSVI(String vcId) {
      // Compares the VC version with "4.0.0" through VCUtils.compareVersions: "4.1.0" or "5.0.0"
      // give true, "3.5.0" gives false. Errors go to FlexFaultHandler, and if the handler returns
      // the answer is false.
      boolean supportSysprep = false;
      try {
         String vcVersion = VCManager.getInstance().getVersion(Util.getVDIContext(), vcId);
         if (VCUtils.compareVersions(vcVersion, "4.0.0") >= 0) {
            supportSysprep = true;
         }
      } catch (ADAMServerException e) {
         FlexFaultHandler.handleADAMException(e);
      } catch (VCServerException e) {
         FlexFaultHandler.handleVCException(e);
      } catch (Exception e) {
         FlexFaultHandler.handleGenericException(e);
      }
      return supportSysprep;
   }


   /**
    * Method returns the offline session flag of the given desktop.
    * 
    * @return the offline session flag
    */
   @Override
   public boolean isOfflineSession(String desktopId) {
      // Selecting the desktop id on a fresh DesktopBean lets the bean compute the offline session
      // flag.
      DesktopBean bean = new DesktopBean(FlexFaultHandler.instance());

      bean.setSelectedId(desktopId);
      return bean.getOfflineSessionFlag();
   }

   @Override
   public boolean isPersistentPoolWithoutAutoAssign(String poolId) {
      // True only for a pool that is not a terminal-service pool, is persistent, and does not
      // assign users on first logon; every other pool, and an ADAM error once reported, gives
      // false.
      DesktopManager dm = DesktopManager.getInstance();
      try {
         DesktopPool desktopPool = dm.getDesktopPoolByDesktop(Util.getVDIContext(), poolId);
         if (DesktopSource.TerminalService.equals(desktopPool.getDesktopSource())) {
            return false;
         }
         else if (Persistence.Persistent.equals(desktopPool.getPersistence())
                  && !desktopPool.isAssignOnFirstLogon()) {
            return true;
         }
         else {
            return false;
         }
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
         return false;
      }
   }

   /**
    * Method returns list of Users associated with the pool
    * 
    * @return list of users
    */
   @Override
   public List getUserList(String poolId) {
      // Starts with an empty list, so a null pool id, or an ADAM error once reported, yields an
      // empty list rather than null.
      DesktopManager dm;
      List user = new ArrayList();
      try {
         dm = DesktopManager.getInstance();
         if (poolId != null) {
            user = dm.getPrincipalsByDesktop(Util.getVDIContext(), poolId);
         }
      } catch (ADAMServerException e) {
         logger.debug(Util.getNonLocalizedString("ErrorADAMErrorCode", e.getErrorCode()), e);
         FlexFaultHandler.instance().systemError(Util.getString("ErrorADAMErrorCode", e.getErrorCode()),
                  e);
      }
      return user;
   }

   /**
    * Method adds users to the given pool
    */
   @Override
   public void addEntitlements(List principals, String poolId)
   {
      // Each element of principals is cast to SecurityPrincipal and its id sent to DesktopManager
      // in one call. The info log then lists the added principals' CNs and, by calling getUserList
      // again, every CN now entitled to the pool.
      DesktopManager dm;
      try {
         dm = DesktopManager.getInstance();
         List<?> principalIds = principals;
         List<String> principalIdList = new ArrayList<String>();
         for (int i = 0; i < principalIds.size(); i++) {
            String principalId = ((SecurityPrincipal) principalIds.get(i)).getId();
            principalIdList.add(principalId);
         }
         dm.addDesktopEntitlement(Util.getVDIContext(), poolId, principalIdList);
         logger.info(Util.getNonLocalizedString("EntitleDesktop",
                  poolId,
                  getPrincipalCns(principals),
                  getPrincipalCns(getUserList(poolId))));
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", e.getErrorCode()), e);
         FlexFaultHandler.instance().systemError(Util.getString("ErrorADAMErrorCode", e.getErrorCode()),
                  e);
      }
      catch (DirectoryQueryException de) {
         logger.error(Util.getNonLocalizedString("ErrorQueryingActiveDirectory", de.getErrorCode()), de);
         FlexFaultHandler.instance().systemError(Util.getString("ErrorQueryingActiveDirectory", de.getErrorCode()),
                  de);
      }

   }

   /**
    * Method adds users to the given pools.
    */
   @Override
   public void addEntitlementForPools(List principals, List ids) {
      // Applies addEntitlements to each pool in turn and keeps going after a failure, collecting
      // failed ids as a comma-separated string such as "p1,p3". One system error naming all failed
      // pools is raised at the end; a null id list does nothing.
      if (ids == null) {
         return;
      }

      String failedPoolsList = "";
      for (String id : (List<String>) ids) {
         try {
            addEntitlements(principals, id);
         } catch (Throwable e) {
            if (e instanceof ADAMServerException) {
               logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", ((ADAMServerException) e).getErrorCode()), e);
            }
            else {
               logger.error(e.getMessage(), e);
            }
            String failedPool = id;
            if (failedPoolsList.length() > 0) {
               failedPoolsList += ",";
            }
            failedPoolsList += failedPool;
         }
      }

      if (failedPoolsList.length() > 0) {
         FlexFaultHandler.instance().systemError(
                  Util.getString("EntitlementFailedForFollowingPool", failedPoolsList),null);
      }
   }

   /**
    * Maps SecurityPrincipal objects to their CNs for log messages; a null list gives an empty
    * list.
    */
   private static ArrayList getPrincipalCns(List principals) {
      ArrayList cns = new ArrayList();
      if (principals != null) {
         for (int i = 0; i < principals.size(); i++) {
            cns.add(((SecurityPrincipal) principals.get(i)).getCn());
         }
      }
      return cns;
   }

   /**
    * This method is to enable or disable pools or, if desired, automated pools.
    *
    * @param desktopIds The IDs of the desktops to enable or disable.
    * @param disable True to disable the pool.
    * @param enable True to enable the pool.
    * @param disableProvisioning True to disable provisioning for the pool's VM.
    * @param enableProvisioning True to enable provisioning for the pool's VM.
    *
    * @return The error list for enabling or disabling the pools, if any.
    */
   @Override
   public List enableDisable(final List desktopIds, final boolean disable, final boolean enable,
      final boolean disableProvisioning, final boolean enableProvisioning)
   {
      // Changes each desktop's enabled flag and, for automated desktops, its provisioning flag
      // through the Desktop service, one update per desktop. When both enable and disable are
      // true, enable wins; likewise enableProvisioning wins over disableProvisioning. A failing
      // desktop does not stop the others; it adds a ServerErrorMsgs entry to the returned list,
      // which is empty when every update succeeds.
      final Connection conn = ConnectionUtil.getConnection();
      final Desktop desktopService = conn.get(Desktop.class);
      final DesktopDetailBeanFlexAdapter detailsService = new DesktopDetailBeanFlexAdapter();

      final List<ServerErrorMsgs> errList = new ArrayList<ServerErrorMsgs>();
      for(final String desktopId : (List<String>) desktopIds) {
         try {
            final DesktopSummaryView desktopSummary = detailsService.getDesktopSummaryView(desktopId);
            final DesktopInfo desktopInfo = desktopService.get(desktopSummary.getId());
            final DesktopInfoClient desktopInfoClient = new DesktopInfoClient(desktopInfo);

            if(enable) {
               desktopInfoClient.getDesktopSettings().setEnabled(true);
            } else if(disable) {
               desktopInfoClient.getDesktopSettings().setEnabled(false);
            }

            // Only automated desktops carry VC provisioning settings, so the provisioning flags
            // have no effect on other desktops.
            if (desktopInfoClient.getAutomatedDesktopData() != null) {
                if(enableProvisioning) {
                   desktopInfoClient.getAutomatedDesktopData()
                   .getVirtualCenterProvisioningSettings().setEnableProvisioning(true);
                } else if(disableProvisioning) {
                   desktopInfoClient.getAutomatedDesktopData()
                   .getVirtualCenterProvisioningSettings().setEnableProvisioning(false);
                }
            }
            // All changes made through the DesktopInfoClient are written in this single update.
            desktopInfoClient.update(desktopService);
         } catch (Exception e) {
            final ServerErrorMsgs errorMsgs = new ServerErrorMsgs();
            errorMsgs.setObjectId(desktopId);
            if(enable) {
               logger.error(Util.getNonLocalizedString("EnablePoolFailed", desktopId), e);
               errorMsgs.setErrorMessage(Util.getString("EnablePoolFailed", desktopId));
            } else if(disable) {
               logger.error(Util.getNonLocalizedString("DisablePoolFailed", desktopId), e);
               errorMsgs.setErrorMessage(Util.getString("DisablePoolFailed", desktopId));
            }

            // When both a state change and a provisioning change were requested, this later
            // message replaces the enable or disable message in the same entry.
            if(enableProvisioning) {
               logger.error(Util.getNonLocalizedString("EnableProvisioningFailed", desktopId), e);
               errorMsgs.setErrorMessage(Util.getString("EnableProvisioningFailed", desktopId));
            } else if(disableProvisioning) {
               logger.error(Util.getNonLocalizedString("DisableProvisioningFailed", desktopId), e);
               errorMsgs.setErrorMessage(Util.getString("DisableProvisioningFailed", desktopId));
            }
            errList.add(errorMsgs);
         }
      }
      return errList;
   }

   /**
    * Parsing of the user-entered principal text is left to DesktopBean.
    */
   @Override
   public ArrayList getListFromEntries(String userText) {
      ArrayList principals = new ArrayList();
      DesktopBean dBean = new DesktopBean(FlexFaultHandler.instance());
      principals = dBean.getListFromEntries(userText);

      return principals;
   }

   /**
    * Method adds vms to the given desktop id
    */
   @Override
   public void addVmToDesktop(String vmText, String poolId, Boolean state) {
      // Parses the pasted VM list for the pool and adds the parsed entries as on-request VMs. An
      // ADAM error is reported as a user error with its own message; any other Throwable becomes
      // the generic OperationFail user error.
      try {
         DesktopManager dm = DesktopManager.getInstance();
         List<?> vmInfo = getListImportBeEntries(vmText, poolId, state);
         dm.addOnRequestVms(Util.getVDIContext(), poolId, vmInfo);
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorADAMErrorCode", e.getErrorCode()), e);
         String errorMsg = Util.getADAMServerExceptionMessage(e);
         logger.error(errorMsg);
         FlexFaultHandler.instance().userError(errorMsg);
      } catch (Throwable t) {
         logger.error(t);
         FlexFaultHandler.instance().userError(Util.getString("OperationFail"));
      }
   }

   /**
    * Method to get vc list
    * 
    * @return List of vc items
    */
   @Override
   public List getVcList() {
      // Wraps each VC record in a VCWrapper for the client; after a reported ADAM error it returns
      // null if the handler returns.
      try {
         VCManager vm = VCManager.getInstance();
         List vcList = vm.getVCs(Util.getVDIContext());
         List vcWrapperList = new ArrayList();
         for (int i = 0; i < vcList.size(); i++) {
            VCWrapper vcWrapper = new VCWrapper((com.vmware.vdi.adamwrapper.objects.VC) vcList.get(i));
            vcWrapperList.add(vcWrapper);
         }
         return vcWrapperList;
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
         return null;
      }
   }

   /**
    * Starts a recompose of the given VMs onto the parent VM and snapshot chosen in the wizard. A
    * forced logoff makes the operation immediate, otherwise it waits for the next logoff. The VC
    * is looked up first so a VC error can name the server; if that lookup itself failed, the error
    * is reported without a name.
    */
   @Override
   public void recomposeLinkedClones(SVIWizardData data, List vmList) {
      FlexFaultHandler faulthandler = FlexFaultHandler.instance();

      SviOperationPolicy opPolicy = SviOperationPolicy.nextLogoff;
      if (data.isForceLogoff()) {
         opPolicy = SviOperationPolicy.immediate;
      }
      VC vc = null;
      try {
         SVIManager sm = SVIManager.getInstance();
         DesktopManager dm = DesktopManager.getInstance();
         vc = dm.getVCByPool(Util.getVDIContext(), data.getDesktopPoolId());

         sm.resyncVMs(Util.getVDIContext(), vc.getId(), data.getDesktopPoolId(),
            data.getSelectedParentVMPath(), data.getSelectedParentSnapshotPath(), vmList,
            data.getSelectedParentSnapshotMOID(), data.getSchedule(), opPolicy,
            data.isUpdatePool(), data.isStopAtFirstError());
      } catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "user");
      } catch (ServiceException se) {
         faulthandler.handleSVIServiceException(se, "user");
      } catch (VCServerException e) {
         Object params[] = null;
         if (vc != null) {
            params = new Object[] {
               getVcServerName(vc.getId())
            };
         }
         faulthandler.handleVCError(e, "user", params);
      } catch (MalformedURLException e) {
         faulthandler.handleSVIBadURLException(e, "user");
      } catch (RemoteException e) {
         faulthandler.handleSVIRemoteException(e, "user");
      }
   }

   /**
    * Starts a rebalance of the listed VMs on the wizard's schedule, choosing the logoff policy the
    * same way as recompose.
    */
   @Override
   public void rebalanceLinkedClones(SVIWizardData data, List vmList) {
      FlexFaultHandler faulthandler = FlexFaultHandler.instance();

      SviOperationPolicy opPolicy = SviOperationPolicy.nextLogoff;
      if (data.isForceLogoff()) {
         opPolicy = SviOperationPolicy.immediate;
      }

      try {
         SVIManager sm = SVIManager.getInstance();
         sm.rebalanceVMs(Util.getVDIContext(), data.getDesktopPoolId(), vmList, data.getSchedule(), opPolicy, data.isStopAtFirstError());
      } catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "user");
      }
   }

   /**
    * Starts a refresh of the listed VMs; forced logoff maps to an immediate operation, otherwise
    * to next logoff.
    */
   @Override
   public void refreshLinkedClones(SVIWizardData data, List vmList) {
      FlexFaultHandler faulthandler = FlexFaultHandler.instance();

      SviOperationPolicy opPolicy = SviOperationPolicy.nextLogoff;
      if (data.isForceLogoff()) {
         opPolicy = SviOperationPolicy.immediate;
      }

      try {
         SVIManager sm = SVIManager.getInstance();
         sm.refreshVMs(Util.getVDIContext(), data.getDesktopPoolId(), vmList, data.getSchedule(), opPolicy, data.isStopAtFirstError());
      } catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "user");
      }
   }

   /**
    * Gets Master VM list for a given Pool Id
    * 
    * @param poolId
    * @return List of VMs
    */
   @Override
   public List getSVIMasterVMListForPool(String poolId) {
      // Lists candidate parent VMs for an existing pool and marks their host compatibility. The
      // pool's parent VM path is the folder searched by getSVIMasterVMListForVCAndPath. Host ids
      // with version 4.0.0 or later are then collected; VMs on such a host are flagged
      // setOn40Host, and in vSphere mode the rest are marked incompatible with a warning. Reported
      // ADAM or VC errors leave an empty list.
      FlexFaultHandler handler = FlexFaultHandler.instance();
      try {
         DesktopPool pool = AdamPoolManager.getInstance().getById(Util.getVDIContext(), poolId);
         String vmPath = pool.getParentVM();
         VC vc = DesktopManager.getInstance().getVCByPool(Util.getVDIContext(), poolId);
         // The pool type's name is passed as the type string that getSVIMasterVMListForVCAndPath
         // turns back into DesktopPool.Type.
         List vmNodeList = getSVIMasterVMListForVCAndPath(vc.getId(), vmPath, pool.getType().toString());
         boolean isVSphere = pool.isVSphereMode();

         // collect the hosts with version 4.0.0 or later
         List hostNodeList = VCManager.getInstance().getHostsFromVC(Util.getVDIContext(), vc.getId(), DesktopPool.Type.SviPersistent);
         HashSet version40HostIds = new HashSet();
         for (Iterator iter = hostNodeList.iterator(); iter.hasNext();) {
            InventoryNode node = (InventoryNode) iter.next();
            String hostId = node.getMor().get_value();
            String hostVersion = ((InventoryHostNode) node).getHostVersion();
            try {
               if (VCUtils.compareVersions(hostVersion, "4.0.0") >= 0) {
                  version40HostIds.add(hostId);
               }
            } catch (Exception e) {
               logger.debug("Unable to check version of host " + hostId, e);
            }

         }

         InventoryVMNode inventoryVMNode = null;
         for (Iterator iter = vmNodeList.iterator(); iter.hasNext();) {
            VMWrapper node = (VMWrapper) iter.next();
            inventoryVMNode = ((InventoryVMNode) node.getVm());
            // The VM's ESX host MOID is looked up in the collected host id set.
            if (version40HostIds.contains(inventoryVMNode.getESXHostMoid())) {
               node.setOn40Host(true);
            } else if (isVSphere) {
               // disable node which is sitting on pre 40 host only if pool is in vsphere mode
               node.setCompatibleFlag(false);

               StatusData status = node.getCompatible();
               String statusMessage = status.getStatusMessage();
               // The warning text is appended to any existing compatibility message rather than
               // replacing it.
               if (statusMessage == null) {
                  statusMessage = Util.getString("CannotUseVmOn35HostWithVSphere");
               } else {
                  statusMessage += Util.getString("CannotUseVmOn35HostWithVSphere");
               }

               status.setStatusMessage(statusMessage);
               status.setStatusType(StatusData.Type.warning);
               status.setStatusTitle(node.getName());

            }

         }

         return vmNodeList;
      } catch (ADAMServerException e) {
         handler.handleADAMError(e, "user");
      } catch (VCServerException e) {
         handler.handleVCError(e, "user", null);
      }

      return new ArrayList();
   }

   @Override
   public List getSVIMasterVMListForVC(String vcId, String poolType) {
      // Same as getSVIMasterVMListForVCAndPath with a null folder path.
      return getSVIMasterVMListForVCAndPath(vcId, null, poolType);
   }

   /**
    * Gets Master VM list for a given VC Id
    * 
    * @param vcId
    * @return List of VMs
    */
   @Override
   public List getSVIMasterVMListForVCAndPath(String vcId, String folderPath, String poolType) {
      // Builds a flat list of VM wrappers from the VC's snapshot VM tree, keeping only
      // InventoryVMNode entries. poolType must be the name of a DesktopPool.Type constant, since
      // valueOf throws IllegalArgumentException for any other string. Reported ADAM or VC errors
      // give an empty list.
      FlexFaultHandler handler = FlexFaultHandler.instance();
      try {
         List vmNodeList;
         VCManager vm = VCManager.getInstance();
         InventoryNode root = vm.getSnapshotVMTree(Util.getVDIContext(), vcId, folderPath, DesktopPool.Type.valueOf(poolType));

         ArrayList objClasses = new ArrayList();
         objClasses.add(InventoryVMNode.class);

         vmNodeList = Util.buildVmListFromTree(root, objClasses);

         return vmNodeList;
      } catch (ADAMServerException e) {
         handler.handleADAMError(e, "user");
      } catch (VCServerException e) {
         handler.handleVCError(e, "user", new Object[] { getVcServerName(vcId) });
      }

      return new ArrayList();
   }

   /**
    * Gets desktop pool object by id
    * 
    * @param
    * @return DesktopPool object
    */
   @Override
   public DesktopPool getDesktopPoolById(String id) {
      // Returns null once an ADAM error is reported and the handler returns;
      // markDesktopForDeletion then treats the pool as non-SVI.
      try {
         AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();
         return inventoryManager.getPool(Util.getVDIContext(), id);
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "user");
         return null;
      }
   }

   /**
    * Gets Snapshot list for a given Pool Id and master VM
    * 
    * @param poolId,
    *           master vm path
    * @return List of Snapshots
    */
   @Override
   public List getSnapshotListForPoolAndVM(String poolId, String vmPath, boolean forceRefresh) {
      // Finds the pool and its VC, then asks for snapshots with pre-5.0 hosts excluded only when
      // the pool is not in vSphere mode.
      try {
         AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();
         DesktopPool pool = inventoryManager.getPool(Util.getVDIContext(), poolId);
         DesktopManager dm = DesktopManager.getInstance();
         VC vc = dm.getVCByPool(Util.getVDIContext(), pool.getId());
         return getSnapshotList(vc.getId(), vmPath, !pool.isVSphereMode(), forceRefresh);
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "user");
         return new ArrayList();
      }
   }

   /**
    * Gets Snapshot list for a given VC and master VM
    * 
    * @param vcId
    *           , master vm path
    * @return List of Snapshots
    */
   @Override
   public List getSnapshotList(String vcId, String vmPath, boolean excludePre50Hosts, boolean forceRefresh) {
      // Converts the VC's inventory nodes for the VM into SnapshotWrappers, skipping nodes that
      // are not snapshots. Any error is reported and the list built so far is returned.
      List snapshotWrapperList = new ArrayList();
      VCManager vm = VCManager.getInstance();
      try {
         List inventorySnapshotList = vm.getSnapshotListForVM(Util.getVDIContext(), vcId, vmPath, excludePre50Hosts, forceRefresh);
         for (int i = 0; i < inventorySnapshotList.size(); i++) {
            InventoryNode inventorySnapshot = (InventoryNode) inventorySnapshotList.get(i);
            if (inventorySnapshot instanceof InventorySnapshotNode) {
               snapshotWrapperList.add(new SnapshotWrapper((InventorySnapshotNode) inventorySnapshot));
            }
         }
      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "user", new Object[] { getVcServerName(vcId) });
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "user");
      } catch (Exception e) {
         FlexFaultHandler.instance().handleGenericError(e, "user",
            Util.getString("ErrorGettingSnapshotInfo", vmPath));
      }
      return snapshotWrapperList;
   }

   @Override
   public boolean isSnapshotHardwareVersion7(final String vcId, final String vmPath,
      final String snapshotPath)
   {
      // Looks for the snapshot whose id equals snapshotPath among the VM's snapshots and checks
      // its configured hardware version: an integer version of 7 or more gives true. No match, or
      // any reported error, gives false.
      final VCManager vm = VCManager.getInstance();
      try {
         // The list is requested without excluding pre-5.0 hosts and with a null refresh flag.
         final List inventorySnapshotList = vm.getSnapshotListForVM(Util.getVDIContext(), vcId,
            vmPath, false, null);
         for (int i = 0; i < inventorySnapshotList.size(); i++) {
            final InventoryNode inventorySnapshot = (InventoryNode) inventorySnapshotList.get(i);
            if (inventorySnapshot instanceof InventorySnapshotNode
                     && inventorySnapshot.getId().equals(snapshotPath)) {
               final String version = ((InventorySnapshotNode) inventorySnapshot).getConfig().getVersion();
               return VCUtils.getVmVersionInt(version) >= 7;
            }
         }
      } catch (final VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "user",
            new Object[] { getVcServerName(vcId) });
      } catch (final ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "user");

      } catch (final Exception e) {
         FlexFaultHandler.instance().handleGenericError(e, "user",
            Util.getString("ErrorGettingSnapshotInfo", vmPath));
      }
      return false;
   }

   /**
    * Checks whether a VM is on a pre 4.0 host
    * 
    * @param vcid,
    *           vmpath
    * @return boolean check if the VM is on pre40 version host or not.
    */
   @Override
   public boolean isVMOnPre40Host(String vcId, String vmPath) {
      // Delegates to VCManager; reported VC, ADAM or remote errors give false.
      try {
         VCManager vm = VCManager.getInstance();
         return vm.isVMOnPre40Host(Util.getVDIContext(), vcId, vmPath);
      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "user", new Object[] { getVcServerName(vcId) });
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "user");
      } catch (RemoteException e) {
         FlexFaultHandler.instance().handleGenericError(e, "user", null);
      }
      return false;
   }

   /**
    * Method to make sure the id for the pool is not in use
    * 
    * @param
    * @return empty String if id is free, a message if it is in use, null on error
    */
   @Override
   public String checkPoolId(String id) {

      // Checks a proposed pool id against three name spaces in order: existing VDI desktops,
      // application names and farm names. Returns an empty string when the id is free,
      // DesktopBeingDeleted when a desktop with that id is marked for deletion, DesktopIdInUse for
      // any other clash, and null after a reported error.
      FlexFaultHandler faulthandler = FlexFaultHandler.instance();

      try {

         DesktopManager dm = null;
         com.vmware.vdi.adamwrapper.objects.Desktop vdiDesktop;

         // Check whether the ID is already used in VDI
         dm = DesktopManager.getInstance();
         vdiDesktop = dm.getDesktopById(Util.getVDIContext(), id);
         if(vdiDesktop != null) {
            // A positive marked-for-delete value tells a desktop still being removed apart from
            // one in normal use.
            if(vdiDesktop.getMarkedForDelete() > 0) {
               return Util.getString("DesktopBeingDeleted");
            } else {
               return Util.getString("DesktopIdInUse");
            }
         }

         // Check whether the ID is already used by an application or a farm
         final Connection conn = ConnectionUtil.getConnection();
         // Application and farm names are each queried with an exact-equality filter on their name
         // field.
         final QueryFilter filter =
            QueryFilter.equals(applicationInfoCName.data.name, id);

         try(Query<ApplicationInfo> q =
            new Query<ApplicationInfo>(conn, ApplicationInfo.class, filter,
               Util.getQueryControls()))
         {
            // A single result means the name is taken, so the loop returns on its first element;
            // the try-with-resources still closes the query.
            for(@SuppressWarnings("unused") ApplicationInfo m : q) {
               return Util.getString("DesktopIdInUse");
            }
         }

         final QueryFilter farmFilter =
            QueryFilter.equals(farmInfoCName.data.name, id);

         try(Query<FarmInfo> q =
            new Query<FarmInfo>(conn, FarmInfo.class, farmFilter,
               Util.getQueryControls()))
         {
            for(@SuppressWarnings("unused") FarmInfo m: q) {
               return Util.getString("DesktopIdInUse");
            }
         }
         // The empty string, not null, signals a free id, because null is the error result below.
         return "";
      } catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "system");
      } catch (Exception e) {
         faulthandler.handleGenericError(e, "system", Util.getString("OperationFail"));
      }
      return null;
   }

   /*
    * Method returns list of Physical Machines.
    */
   @Override
   public ArrayList getPms(boolean serverOs) {

      // Lists physical machines as PMWrappers, taking server-OS machines when serverOs is true and
      // desktop machines otherwise. Errors are reported and the list built so far is returned.
      FlexFaultHandler faulthandler = FlexFaultHandler.instance();
      List pmlist;
      ArrayList pmw = new ArrayList();
      DesktopManager dm = DesktopManager.getInstance();
      try {
         if (serverOs) {
            pmlist = dm.getAllServerPmsUnfiltered(Util.getVDIContext(), true);
         }
         else {
            pmlist = dm.getAllDesktopPmsUnfiltered(Util.getVDIContext(), true);
         }
         for (int i = 0; i < pmlist.size(); i++) {
            PMWrapper pmWrapper = new PMWrapper(((PM) pmlist.get(i)));
            pmw.add(pmWrapper);
         }

      } catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "system");
      } catch (Exception e) {
         faulthandler.handleGenericError(e, "system", Util.getString("GettingPMError"));
      }
      return pmw;
   }

   /**
    * Method returns a tree of folders, for a given VC. This method may return a tree of folders plus
    * datacenter.
    * If SEFeatureEnabled flag is true, an empty list is returned.
    * 
    * @return List of folder/datacenter tree
    */
   @Override
   public List getFolderTree(String vcId, String poolType, DesktopPoolType dpType,
             boolean SEFeatureEnabled)
   {
      // Returns the VC's VM folder tree, with datacenter nodes, converted to client tree nodes. An
      // unknown pool type throws FlexRemoteException before any VC call. When SEFeatureEnabled is
      // true the VC is still queried but the empty list is returned; reported VC or ADAM errors
      // also give an empty list.
      List typeProps = new ArrayList();

      DesktopPool.Type type = (DesktopPoolType.getType(dpType));

      if (type == null) {
         throw new FlexRemoteException(dpType + " is not a valid type", "system", null);
      }

      VCManager vm = VCManager.getInstance();

      try {

         InventoryNode folder = vm.getVmFolderFromVC(Util.getVDIContext(), vcId, poolType, null, type);

         ArrayList objClasses = new ArrayList();
         objClasses.add(InventoryFolderNode.class);
         objClasses.add(InventoryDatacenterNode.class);
         if (!SEFeatureEnabled) {
            typeProps = Util.buildFlexTree(folder, new FolderTreeNodeHelper(objClasses));
         }

      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e ,"system",
                  new Object[] { getVcServerName(vcId) });
         return new ArrayList();
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
         return new ArrayList();
      }
      return typeProps;
   }

   @Override
   public boolean isVcPathTaken(String vcId, String folderId, String fullPathToCheck) {
      // Asks VCManager whether fullPathToCheck is already used under the folder; reported errors
      // give false.
      if (logger.isDebugEnabled()) {
         logger.debug("vcId: " + vcId + "folderPath: " + folderId + ", name: " + fullPathToCheck);
      }
      VCManager vm = VCManager.getInstance();
      VDIContext srvctx = Util.getVDIContext();
      try {
         return vm.isVcPathTaken(srvctx, vcId, folderId, fullPathToCheck);
      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system",
                  new Object[] { getVcServerName(vcId) });
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
      return false;
   }

   /**
    * Method returns a list of VM, for a given datacenter, filtered by type.
    * 
    * @return List of VM
    */
   @Override
   public ArrayList getVms(DesktopPoolType dpType, String vcdn, Boolean excludePre4Vms) {
      // Maps the client pool type to DesktopPool.Type and delegates to getVmsForType.
      DesktopPool.Type type = (DesktopPoolType.getType(dpType));
      return getVmsForType(type, vcdn, excludePre4Vms);
   }

   @Override
   public ArrayList getVmsForType(DesktopPool.Type type, String vcdn,
            boolean excludePre4Vms)
   {
      // Wraps every VM node from the VC in a VMWrapper, passing excludePre4Vms through to
      // VCManager. Errors are reported and the list built so far is returned.
      VCManager vm = VCManager.getInstance();
      ArrayList vmOutput = new ArrayList();

      try {

         List vmlist = vm.getVMsFromVC(Util.getVDIContext(), vcdn, type, excludePre4Vms);

         for (int i = 0; i < vmlist.size(); i++) {
            VMWrapper vmWrapper = new VMWrapper((InventoryNode) vmlist.get(i));
            vmOutput.add(vmWrapper);
         }

      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system",
                  new Object[] { getVcServerName(vcdn) });
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      } catch (Exception e) {
         FlexFaultHandler.instance().handleGenericError(e, "system", Util.getString("GettingVMError"));
      }
      return vmOutput;
   }

   /**
    * Maps the wizard's power policy strings to PowerPolicy: "noChange" becomes RemainOn, and an
    * unknown or null string gives null.
    */
   private static PowerPolicy toPowerPolicy(final String p) {
      PowerPolicy retval = null;

      if ("alwaysOn".equals(p)) {
         retval = PowerPolicy.AlwaysOn;
      } else if ("suspend".equals(p)) {
         retval = PowerPolicy.Suspend;
      } else if ("noChange".equals(p)) {
         retval = PowerPolicy.RemainOn;
      } else if ("powerOff".equals(p)) {
         retval = PowerPolicy.PowerOff;
      }

      return retval;
   }

   /**
    * Converts the wizard's logoff choice to minutes: "After" with minute "30" gives 30,
    * "Immediate" gives -1, and "Never" or any other value gives 0. getBeanForEditPool reverses
    * this mapping. A non-numeric minute string makes Integer.parseInt throw NumberFormatException.
    */
   private static int getAutoLogoffMinutes(final AddPoolWizardDataHolderFormBean bean) {
      final String autoLogoffAfterDisconnect = bean.getAutoLogoffAfterDisconnect();
      if(autoLogoffAfterDisconnect.equals("After")) {
         return Integer.parseInt(bean.getAutoLogoffMinute());
      } else if(autoLogoffAfterDisconnect.equals("Immediate")) {
         return -1;
      } else if(autoLogoffAfterDisconnect.equals("Never")) {
         return 0;
      }
      return 0;
   }

   /**
    * Update a RDS desktop pool.
    */
   @Override
   public void updateRDSDesktop(final AddPoolWizardDataHolderFormBean bean) {
      // Reads the RDS pool's current DesktopInfo, changes description, display name, enabled
      // state, connection server restrictions and flash settings, then writes it back in one
      // update. An empty description is stored as null. Any failure is logged and rethrown as
      // FlexRemoteException with RDSDesktopPoolUpdateFailed.
      final Desktop desktopService = ConnectionUtil.getConnection().get(Desktop.class);

      try {
         final DesktopDetailBeanFlexAdapter detailsService = new DesktopDetailBeanFlexAdapter();
         final DesktopSummaryView desktopSummaryView =
            detailsService.getDesktopSummaryView(bean.getId());

         final DesktopId desktopId = desktopSummaryView.getId();
         final DesktopInfo desktopInfo = desktopService.get(desktopId);
         final DesktopInfoClient desktopInfoClient = new DesktopInfoClient(desktopInfo);
         desktopInfoClient.getBase().setDescription(Util.convertEmptyStringToNull(bean.getDescription()));
         desktopInfoClient.getBase().setDisplayName(bean.getDisplayName());
         desktopInfoClient.getDesktopSettings().setEnabled(bean.isState());
         desktopInfoClient.getDesktopSettings().setConnectionServerRestrictions(
                     bean.getRestrictionTags());
         desktopInfoClient.getDesktopSettings().getFlashSettings().setQuality(
                     toFlashQualityValue(bean.getFlashQuality()));
         desktopInfoClient.getDesktopSettings().getFlashSettings().setThrottling(
                     toFlashThrottlingValue(bean.getFlashThrottling()));

         desktopInfoClient.update(desktopService);

         logger.info(Util.getNonLocalizedString("UpdateRDSDesktop", bean.getId(), bean.getDisplayName()));
      }
      catch(final Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorUpdatingRDSDesktopPool"), e);
         throw new FlexRemoteException(Util.getString("RDSDesktopPoolUpdateFailed", bean.getId()));
      }
   }

   /**
    * Create a RDS desktop pool.
    */
   @Override
   public void saveRDSDektop(final AddPoolWizardDataHolderFormBean bean) {
      // Creates an RDS pool from a DesktopSpec of type "RDS": the pool id becomes the base name,
      // the access group comes from the chosen farm's view folder id, and the farm id links the
      // pool to its farm. Flash labels are converted to the service's upper-case values. Every
      // failure becomes FlexRemoteException with RDSDesktopPoolFailed.
      final Desktop desktopService = ConnectionUtil.getService(Desktop.class);

      try {
         final DesktopSpec desktopSpec = new DesktopSpec();

         desktopSpec.type = "RDS";

         desktopSpec.base = new DesktopBase();
         desktopSpec.base.name = bean.getId();
         desktopSpec.base.description = bean.getDescription();
         desktopSpec.base.displayName = bean.getDisplayName();
         desktopSpec.base.accessGroup = new AccessGroupIdImpl(bean.getFarm().getFarmData().getViewFolderId());

         desktopSpec.desktopSettings = new DesktopSettings();
         desktopSpec.desktopSettings.enabled = bean.isState();
         // toArray with a String array needs every tag in the list to be a String.
         desktopSpec.desktopSettings.connectionServerRestrictions =
               (String[]) bean.getRestrictionTags().toArray(new String[0]);
         desktopSpec.desktopSettings.flashSettings = new AdobeFlashSettings();
         desktopSpec.desktopSettings.flashSettings.quality =
               toFlashQualityValue(bean.getFlashQuality());
         desktopSpec.desktopSettings.flashSettings.throttling =
               toFlashThrottlingValue(bean.getFlashThrottling());
         desktopSpec.rdsDesktopSpec = new RDSDesktopSpec();
         desktopSpec.rdsDesktopSpec.farm = new FarmIdImpl(bean.getFarm().getId());

         desktopService.create(desktopSpec);

         logger.info(Util.getNonLocalizedString("AddRDSDektopPool", bean.getId(), bean.getDisplayName(),bean.getFarm().getFarmData().getName()));
      }
      catch (final InvalidRequest e) {
         logger.error(Util.getNonLocalizedString("ErrorAddingRDSDektopPool"), e);
         throw new FlexRemoteException(Util.getString("RDSDesktopPoolFailed", bean.getId()));
      }
      catch (final Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorAddingRDSDektopPool"), e);
         throw new FlexRemoteException(Util.getString("RDSDesktopPoolFailed", bean.getId()));
      }
   }

   /**
    * Maps the wizard's flash quality label to the service value, e.g. "Medium" to "MEDIUM"; an
    * unknown label gives null, and a null label makes the string switch throw
    * NullPointerException.
    */
   private static String toFlashQualityValue(final String s) {
      switch(s) {
      case "noControl": return "NO_CONTROL";
      case "Low": return "LOW";
      case "Medium": return "MEDIUM";
      case "High": return "HIGH";
      default: return null;
      }
   }

   /**
    * Same mapping for flash throttling, e.g. "Moderate" to "MODERATE"; unknown labels give null.
    */
   private static String toFlashThrottlingValue(final String s) {
      switch(s) {
      case "Disabled": return "DISABLED";
      case "Conservative": return "CONSERVATIVE";
      case "Moderate": return "MODERATE";
      case "Aggressive": return "AGGRESSIVE";
      default: return null;
      }
   }

   /**
    * Saves a new or edited manual desktop pool.
    */
   @Override
   public void saveDesktop(AddPoolWizardDataHolderFormBean bean) {
      // Saves a manual pool from the wizard bean. It first builds the shared settings (disabled
      // flag, logoff minutes, protocol and flash settings, multi-monitor and CBRC settings), then
      // updates an existing manual pool or adds a VC-managed or unmanaged one. Editing a
      // non-manual pool returns without changes. Errors go to FlexFaultHandler, with the VC server
      // name for VC errors.
      FlexFaultHandler faulthandler = FlexFaultHandler.instance();
      try {
         // *******************
         // Save MANUALDesktop Desktop
         // *******************

         DesktopManager dm = DesktopManager.getInstance();

         String folder = bean.getPoolFolder();
         boolean gridEnabled = bean.isUseGRID();
         boolean disable = false;
         if (!bean.isState()) {
            disable = true;
         }
         // Reuses getAutoLogoffMinutes, so "Immediate" becomes -1 and "Never" 0.
         int autoLogOffTime = getAutoLogoffMinutes(bean);
         RemoteUeSetting remoteUeSetting = new RemoteUeSetting();
         // The converters turn the wizard's protocol and flash labels back into enum values.
         remoteUeSetting.setDefaultProtocol((Protocols) protocolConverter.getState(bean.getDefaultProtocol()));
         remoteUeSetting.setAllowProtocolOverride(bean.isAllowSelectProtocol());
         remoteUeSetting.setFlashQualityLevel((FlashQuality) flashQualityConverter.getState(bean.getFlashQuality()));
         remoteUeSetting.setFlashThrottlingLevel((FlashThrottling) flashThrottlingConverter.getState(bean.getFlashThrottling()));
         remoteUeSetting.setAppblastAccess(bean.getAppblastAccess());

         MultiMonSetting multiMonSetting = new MultiMonSetting();

         // GRID forces the 3D choice to ManageUsingVC, which makes is3dManaged false below and
         // keeps the default MultiMonSetting.
         if (gridEnabled) {
             bean.setThreeDRendering("ManageUsingVC");
         }

         // Multi-monitor settings are built only for manual desktops, when the default protocol is
         // PC-over-IP or users may pick the protocol, and 3D is not left to the VC. An empty
         // monitor count becomes 0, and the renderer is passed only when 3D is enabled.
         if (bean.getIsManualDesktop()) {
            int monitorNum = (!Util.isEmpty(bean.getMonitorNum()) ? Integer.parseInt(bean.getMonitorNum()) : 0);
            boolean is3dManaged = (!"ManageUsingVC".equals(bean.getThreeDRendering()));
            if (("PC-over-IP".equals(bean.getDefaultProtocol()) || bean.isAllowSelectProtocol())
                  && is3dManaged) {
               if (bean.getEnable3d()) {
                  multiMonSetting = new MultiMonSetting(monitorNum, bean.getResolution(),
                     bean.getEnable3d(), bean.getVramSize(),
                     (Renderer3dType) renderer3dConverter.getState(bean.getThreeDRendering()));
               } else {
                  multiMonSetting =
                        new MultiMonSetting(monitorNum, bean.getResolution(), bean.getEnable3d(),
                           bean.getVramSize(), null);
               }
            }
         }

         boolean useCBRC = bean.isUseCBRC();
         // The CBRC regeneration interval is entered in days and stored in minutes: 7 days give 7
         // * 24 * 60 = 10080.
         final int cbrcRefreshMinutes = bean.getCbrcRegenIntervalInDay() * 24 * 60;
         final List<String> diskTypesList = new ArrayList<>(2);
         // OS gives [OS], OS_AND_UDD gives [OS, UDD], and any other value leaves the list empty.
         if (CBRC_DISKTYPES_OS.equals(bean.getCbrcDiskTypes())) {
            diskTypesList.add(CBRC_DISKTYPES_OS);
         } else if (CBRC_DISKTYPES_OS_AND_UDD.equals(bean.getCbrcDiskTypes())) {
            diskTypesList.add(CBRC_DISKTYPES_OS);
            diskTypesList.add(CBRC_DISKTYPES_UDD);
         }
         // Each blackout entry expands to one or more strings, all flattened into one list.
         final List<String> blackoutList = new ArrayList<>();
         if (bean.getCbrcBlackouts() != null) {
            for (final CBRCBlackouts blackouts : (List<CBRCBlackouts>) bean.getCbrcBlackouts()) {
               blackoutList.addAll(blackouts.toStringList());
            }
         }
         if (logger.isDebugEnabled()) {
            logger.debug("saveDesktop(..) CBRC settings,\n" +
                  "\tenabled: " + useCBRC + "\n" +
                  "\trefresh in minutes: " + cbrcRefreshMinutes + "\n" +
                  "\tdisk types: " + diskTypesList + "\n" +
                  "\tblackouts: " + blackoutList);
         }

         com.vmware.vdi.adamwrapper.objects.Desktop MANUALDesktopAdded = null;
         if (bean.isEditing()) {
            /************* Update Manual Desktop ****************/
            if (bean.getIsManualDesktop()) {
               // On update the TPS scope is sent only for a VC-managed pool and null otherwise.
               dm.updateManualDesktop(Util.getVDIContext(), bean.getId(),
                        bean.getDescription(), bean.getDisplayName(), disable, autoLogOffTime,
                        toPowerPolicy(bean.getPowerPolicy()), bean.isAllowReset(), bean
                           .isAllowMultiSession(), DesktopPoolType.getType(bean.getDesktopPoolType()),
                        remoteUeSetting, bean.getPoolFolder(), bean.getRestrictionTags(),
                        bean.getAssignOnFirstLogin(), multiMonSetting, gridEnabled, useCBRC,
                        cbrcRefreshMinutes, blackoutList, diskTypesList,
                        bean.isOverrideGlobalMirageSettings(), bean.getPoolMirageServerConfig(),
                        bean.isVcManaged() ? (TransparentPageSharingScope) tpsScopeConverter.getState(bean.getTpsScopeOption()) : null);
               // The log key is chosen from the pool type's persistence and whether the pool is VC
               // managed; non-persistent unmanaged pools fall into the last branch.
               if (Persistence.NonPersistent.name().equals(bean.getDesktopPoolType().getPersistence())
                         && bean.isVcManaged()) {
                  logger.info(Util.getNonLocalizedString("UpdateVCNonPersistentManualDesktop", bean.getId(),
                           bean.getDisplayName()));
               }
               else if (Persistence.Persistent.name().equals(bean.getDesktopPoolType().getPersistence())
                        && bean.isVcManaged()) {
                  logger.info(Util.getNonLocalizedString("UpdateVCPersistentManualDesktop", bean.getId(),
                           bean.getDisplayName()));
               }
               else if (Persistence.Persistent.name().equals(bean.getDesktopPoolType().getPersistence())
                        && !bean.isVcManaged()) {
                  logger.info(Util.getNonLocalizedString("UpdateNonVCPersistentManualDesktop", bean.getId(),
                           bean.getDisplayName()));
               }
               else {
                  logger.info(Util.getNonLocalizedString("UpdateNonVCNonPersistentManualDesktop", bean.getId(),
                           bean.getDisplayName()));
               }
               return;
            } else if (!bean.getIsManualDesktop()) {
               return;
            }
         } else {
            /************* Add Manual Desktop ****************/
            if (bean.getIsManualDesktop()) {
               // A dedicated pool is persistent; otherwise it is non-persistent.
               Persistence persistence = bean.getIsDedicated() ? Persistence.Persistent : Persistence.NonPersistent;
               if (bean.isVcManaged()) {
                  // VC-managed pools receive inventory VM nodes resolved from the Base64-encoded
                  // ids chosen in the wizard, while unmanaged pools below receive PM wrappers
                  // chosen by id.
                  MANUALDesktopAdded = dm.addManualDesktop(Util.getVDIContext(),
                           bean.getId(), bean.getDescription(), bean.getDisplayName(), disable,
                           toPowerPolicy(bean.getPowerPolicy()), bean.getVcId(),
                           resolveSelectedVms(bean.getSelectedVMs(), bean.getVcId(), DesktopPoolType.getType(bean.getDesktopPoolType()),
                              gridEnabled),
                           bean.isAllowReset(), autoLogOffTime,
                           bean.isAllowMultiSession(), persistence,
                           remoteUeSetting, folder, bean.getRestrictionTags(),
                           bean.getAssignOnFirstLogin(),
                           multiMonSetting, gridEnabled, useCBRC,
                           cbrcRefreshMinutes, blackoutList, diskTypesList, bean.isOverrideGlobalMirageSettings(), bean.getPoolMirageServerConfig(), (TransparentPageSharingScope) tpsScopeConverter.getState(bean.getTpsScopeOption()));
                  String msgKey = bean.getIsDedicated() ? "AddVCPersistentManualDesktop" : "AddVCNonPersistentManualDesktop";
                  logger.info(Util.getNonLocalizedString(msgKey, bean.getId(),
                           bean.getDisplayName()));
               }
               else {
                  MANUALDesktopAdded = dm.addManualUnmanagedDesktop(Util.getVDIContext(),
                     bean.getId(), bean.getDescription(), bean.getDisplayName(), disable,
                     autoLogOffTime, bean.isAllowMultiSession(), persistence,
                     getSelectedPMs(bean.getSelectedMachines(), false),
                     remoteUeSetting, folder, bean.getRestrictionTags(),
                     bean.getAssignOnFirstLogin(),
                     bean.isOverrideGlobalMirageSettings(),
                     bean.getPoolMirageServerConfig());

                  String msgKey = bean.getIsDedicated() ? "AddNonVCPersistentManualDesktop" : "AddNonVCNonPersistentManualDesktop";
                  logger.info(Util.getNonLocalizedString(msgKey, bean.getId(),
                           bean.getDisplayName()));
               }
            }

            // A null result, which includes adding a bean that is not a manual desktop, is
            // reported as OperationFail.
            if (MANUALDesktopAdded == null) {
               faulthandler.systemError(Util.getString("OperationFail"));
            }

            return;
         }
         // *******************
         // End of MANUALDesktop
         // *******************
      } catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "system");
      } catch (VCServerException vce) {
         faulthandler.handleVCError(vce, "system", new Object[] { getVcServerName(bean.getVcId()) });
      } catch (Exception e) {
         faulthandler.handleGenericError(e, "system", null);
      }
   }

   /**
    * Decodes each selected id from Base64 into a real VM path, then returns the inventory VM nodes
    * from getVmsForType whose real path is among them. Ids that fail to decode are dropped with a
    * debug log, so their VMs are not included.
    */
   private List resolveSelectedVms(final List selectedVms, final String vc,
      final DesktopPool.Type poolType, final boolean gridEnabled)
   {
      final List realIds = new ArrayList();
      for(final Object oo : selectedVms) {
         final String wrappedId = (String) oo;
         try {
            realIds.add(Utility.getBase64DecodedString(wrappedId));
         } catch (UnsupportedEncodingException e) {
            logger.debug("can't decode id", e);
         }
      }
      final List inventoryNodes = new ArrayList();
      final List<VMWrapper> allVmSupportForType = getVmsForType(poolType, vc, gridEnabled);
      for(final VMWrapper vmWrapper : allVmSupportForType) {
         if(realIds.contains(vmWrapper.getRealPath())) {
            inventoryNodes.add((InventoryVMNode) vmWrapper.getVm());
         }
      }
      return inventoryNodes;
   }

   /*
    * Find the Selected PM from list.
    */
   @Override
   public ArrayList getSelectedPMs(List filteredList, boolean isServerOs) {
      // Loads all physical machines of the requested kind and keeps those whose wrapper id appears
      // in filteredList; the result follows the PM list's order, not filteredList's.
      ArrayList selectedPms = new ArrayList();
      ArrayList pmlist = getPms(isServerOs);

      for (int i = 0; i < pmlist.size(); i++) {
         PMWrapper pmWrapper = ((PMWrapper) pmlist.get(i));
         String key = pmWrapper.getId();
         if (filteredList.contains(key)) {
            selectedPms.add(pmWrapper);
         }
      }
      return selectedPms;
   }

   /**
    * Method returns a tree of Clusters and Hosts for a given VCDN.
    * 
    * @return List of cluster/host tree
    */
   @Override
   public List getHostOrClusterTree(String vcdn, String vmFolderPath, DesktopPoolType poolType,
            boolean skipCustomization, String dn) {
      // Builds the client tree from getClusterNode's result, keeping only cluster and host nodes.
      List typeProps = new ArrayList();
      InventoryNode cluster = getClusterNode(vcdn, vmFolderPath, poolType, skipCustomization, dn);
      ArrayList objClasses = new ArrayList();
      objClasses.add(InventoryClusterNode.class);
      objClasses.add(InventoryHostNode.class);
      typeProps = Util.buildFlexTree(cluster, new HostClusterTreeNodeHelper(objClasses));
      return typeProps;
   }

   /**
    * This method should get a host/cluster tree for an svi pool.
    */
   @Override
   public List getHostOrClusterTreeForSviPool(final String vcdn, final String vmFolderPath,
      final String masterVmSnapShotId, final DesktopPoolType poolType, boolean multiHost0,
      final boolean skipCustomization, final String dn)
   {
      // The tree helper also receives whether the parent snapshot has hardware version 7 or higher
      // and the multiHost0 flag, so it can judge host nodes with those facts. vmFolderPath serves
      // as the VM path of the snapshot lookup.
      final InventoryNode cluster = getClusterNode(vcdn, vmFolderPath, poolType,
         skipCustomization, dn);
      final ArrayList objClasses = new ArrayList();
      objClasses.add(InventoryClusterNode.class);
      objClasses.add(InventoryHostNode.class);

      final boolean entirelyH7VMs = isSnapshotHardwareVersion7(vcdn, vmFolderPath,
         masterVmSnapShotId);
      return Util.buildFlexTree(cluster, new HostClusterTreeNodeHelper(objClasses, entirelyH7VMs,
         multiHost0));
   }

   /**
    * Fetches the cluster root from the VC for the pool type; returns null after a reported VC or
    * ADAM error.
    */
   private static InventoryNode getClusterNode(String vcdn, String vmFolderPath, DesktopPoolType poolType,
            boolean skipCustomization, String dn) {
      InventoryNode cluster = null;
      VCManager vm = VCManager.getInstance();
      try {
         DesktopPool.Type type = DesktopPoolType.getType(poolType);
         cluster = vm.getClusterFromVC(Util.getVDIContext(), vcdn, vmFolderPath, type,
                  skipCustomization, dn);

      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system",
                  new Object[] { getVcServerName(vcdn) });
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
      return cluster;
   }

   /**
    * Returns a list of Datastore for a Cluster and a Host or a adamPoolId Datastore with vms.
    * 
    * @param vcdn, clusterDN, hostDN
    * @return List of Datastores
    */
   @Override
   public List getDatastoreList(String vcDN, String clusterDN, String hostDN, String adamPoolId,
                                DesktopPoolType dpType, Boolean getVmOnDatastore, Boolean ignoreSviDiskSpace,
                                Boolean isVsanDesktop, Boolean sparseFileSupport)
   {
      // Returns DataStore wrappers for the datastores VCManager finds for the cluster and host,
      // with VSAN and sparse-file filtering. When getVmOnDatastore is true each wrapper also
      // carries how many VMs of the given pool sit on it. A null cluster or host returns null at
      // once, and reported errors also give null.
      VCManager vm = VCManager.getInstance();
      FlexFaultHandler ffh = FlexFaultHandler.instance();
      try {
         if ((clusterDN == null || hostDN == null)) {
            return null;
         }

         DesktopPool.Type type = (DesktopPoolType.getType(dpType));

         List dataStoreNodes = vm.getDatastoreFromVCWithVsanFiltering(
            Util.getVDIContext(), vcDN, clusterDN, hostDN, type, ignoreSviDiskSpace,
            true, isVsanDesktop, sparseFileSupport);

         Map datastoreVmCount = null;

         // Datastore MOID values are collected so the VM counts can be fetched in one call keyed
         // by those values.
         if (getVmOnDatastore) {
            //Get the number of VMs on each datastore.
            List datastoreList = new ArrayList();

            for (Iterator iter = dataStoreNodes.iterator(); iter.hasNext();) {
               InventoryNode node = (InventoryNode) iter.next();

               if (node != null) {
                  ManagedObjectReference ref = node.getMor();

                  if (ref != null && ref.get_value() != null) {
                     datastoreList.add(ref.get_value());
                  }
               }
            }

            // A failed count lookup is only logged; the datastores are still returned, each with a
            // count of 0.
            try {
               datastoreVmCount = vm.getVMsOnDatastores(Util.getVDIContext(), adamPoolId, datastoreList, vcDN);
            } catch (Throwable t) {
               logger.error("Unable to find VMs on each datastore", t);
            }
         }
         List dataStoreWrappers = new ArrayList();

         for (Iterator iter = dataStoreNodes.iterator(); iter.hasNext();) {
            InventoryNode node = (InventoryNode) iter.next();
            InventoryDatastoreNode dataStore = (InventoryDatastoreNode) node;

            // Count defaults to 0; when a count map exists its entry replaces that, so a datastore
            // absent from the map gets null.
            Integer count = new Integer(0);

            if (getVmOnDatastore && datastoreVmCount != null) {
               count = (Integer)datastoreVmCount.get(dataStore.getMor().get_value());
            }

            DataStore dataStoreWrapper = new DataStore(dataStore, count);
            dataStoreWrappers.add(dataStoreWrapper);
         }

         return dataStoreWrappers;
      } catch (VCServerException e) {
         ffh.handleVCError(e, "system", new Object[] { getVcServerName(vcDN) });
      } catch (ADAMServerException e) {
         ffh.handleADAMError(e, "system");
      } catch (Throwable t) {
         ffh.handleGenericError(t, "system", Util.getString("GettingDatastoreError"));
      }
      return null;
   }

   /**
    * Method returns a tree of resource pools and clusters for a given VCDN.
    * 
    * @return List of resource pool/cluster tree
    */
   @Override
   public List getResourcePoolTree(String vcdn, String vmFolderPath, DesktopPoolType poolType) {
      // Returns the resource pool tree, with cluster nodes, for the VC and folder. An unknown pool
      // type throws FlexRemoteException; any other error is reported and null returned.
      List typeProps = new ArrayList();

      DesktopPool.Type type = (DesktopPoolType.getType(poolType));

      if (type == null) {
         throw new FlexRemoteException(poolType + " is not a valid type", "system", null);
      }

      VCManager vm = VCManager.getInstance();

      try {

         InventoryNode resourcePool = vm.getResourcePoolFromVC(Util.getVDIContext(), vcdn, vmFolderPath, type);

         ArrayList objClasses = new ArrayList();
         objClasses.add(InventoryResourcePoolNode.class);
         objClasses.add(InventoryClusterNode.class);
         typeProps = Util.buildFlexTree(resourcePool, new InventoryTreeHelper(objClasses));
         return typeProps;

      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system",
                  new Object[] { getVcServerName(vcdn) });
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      } catch (Throwable e) {
         FlexFaultHandler.instance().handleGenericError(e, "system", null);
      }
      return null;
   }

   /**
    * Returns the VC server name from a given vc id
    * 
    * @param vcid
    * @return String, the VC server name or an empty string
    */
   private static String getVcServerName(String vcid) {
      // Resolves a VC id to its server name for error messages. A null or blank id, a VC that
      // cannot be found (also reported as GettingVcError), or an ADAM error all give an empty
      // string.
      FlexFaultHandler ffh = FlexFaultHandler.instance();
      try {
         if (vcid != null && vcid.trim().length() != 0) {
            VCManager vm = VCManager.getInstance();

            VC vc = vm.getVCById(Util.getVDIContext(), vcid);

            if (vc == null) {
               ffh.systemError(Util.getString("GettingVcError"));
               return "";
            }
            return vc.getServerName();
         }
         else {
            return "";
         }
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
      return "";
   }

   /**
    * Returns null when dn is null and an empty string after a logged ADAM or VC error.
    * getBeanForEditPool relies on the empty string to clear the resource pool path and selected
    * datastores.
    */
   private static String getClusterPath(VDIContext ctx, String vcid, String dn)
   {
      if (dn == null) {
         return null;
      }
      String clusterPath;
      try {
         VCManager vm = VCManager.getInstance();
         clusterPath = vm.getClusterPath(ctx, vcid, dn);
         return clusterPath;
      } catch (ADAMServerException dse) {
         String msg = Util.getADAMServerExceptionMessage(dse);
         logger.debug(msg, dse);
         logger.error(msg);
      } catch (VCServerException vse) {
         Object[] params = {
            getVcServerName(vcid)
         };
         String msg = Util.getVCExceptionMessage(vse, params);
         logger.debug(msg, vse);
         logger.error(msg);
      }
      return "";
   }

   /**
    * This method returns tree structure of template VMs
    * 
    * @return tree
    */
   @Override
   public List getTemplateList(String vcDN, DesktopPoolType dpType,
                               String datacenterDN, boolean instantclone, Boolean gpuPool) {
      // Returns VC templates as a flat list of VM wrappers. The datacenter filter is passed only
      // for instant clone pools. An unknown pool type throws FlexRemoteException; VC and ADAM
      // errors are reported and null returned.
      DesktopPool.Type type = (DesktopPoolType.getType(dpType));

      if (type == null) {
         throw new FlexRemoteException(dpType
                  + " is not a valid type", "system", null);
      }

      VCManager vm = VCManager.getInstance();
      List templateList = new ArrayList();

      try {
         InventoryNode templateTree = null;
         VDIContext ctx = Util.getVDIContext();
         templateTree = vm.getTemplateFromVC(ctx, vcDN, instantclone ? datacenterDN : null, type, gpuPool);
         ArrayList objClasses = new ArrayList();
         objClasses.add(InventoryVMNode.class);
         templateList = Util.buildTemplateListFromTree(templateTree, objClasses);
         return templateList;
      } catch (IllegalArgumentException e) {
         logger.error(e.getMessage(), e);
         throw new FlexRemoteException(e.getMessage(), "system", e);
      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system",
                  new Object[] { getVcServerName(vcDN) });
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
      return null;
   }

   /**
    * This method returns the minRequiredSpace in GBS
    * 
    * @return gbs
    */
   @Override
   public Double getRequiredSpaceGivenTemplateOrMasterImage(String templateOrMasterImage, String vcDN, Boolean selfHosted, Boolean excludingUserDataDisks) {

      // Asks VCManager for the minimum space the template or parent image needs and returns it
      // rounded by Util.roundDouble. Every failure, whether logged at debug level or not logged at
      // all, returns 0.
      try {
         VCManager vm = VCManager.getInstance();
         double minRequiredSpace = vm.minRequiredSpace(Util.getVDIContext(), templateOrMasterImage, vcDN, selfHosted, excludingUserDataDisks);
         return new Double(Util.roundDouble(minRequiredSpace));
      } catch (ADAMServerException e) {
         logger.debug(Util.getNonLocalizedString("ErrorADAMErrorCode", e.getErrorCode()), e);
      } catch (VCServerException e) {
         logger.debug(Util.getNonLocalizedString("ErrorVCErrorCode", e.getErrorCode()), e);
      } catch (Throwable t) {
      }
      return new Double(0);
   }

   @Override
   public DatastoreRequirementForSVI getSviDatastoreRequirement(String vcDN, String ClusterDNs, String parentSnapshotDN, int desktopCount, Boolean userDataDisk, int userDataDiskSize) {
      // The user data disk size is divided by 1024, so 2048 becomes 2.0; when userDataDisk is
      // false it stays 0. The OS and user parts of VCManager's requirement are copied into a
      // DatastoreRequirementForSVI, skipping a part that is null. Any exception is logged at debug
      // level and null returned.
      double userDataSize = new Double(0);
      if (userDataDisk) {
         userDataSize = userDataDiskSize/1024.0;
      }
      VCManager vm = VCManager.getInstance();
      try {
         SVIDatastoreRequirement datastoreReq = vm.getSVIDatastoreRequirement(Util.getVDIContext(), parentSnapshotDN, vcDN, desktopCount, ClusterDNs, userDataSize);
         DiskSpaceRequirement osDisk = datastoreReq.getOsData();
         DiskSpaceRequirement userDisk = datastoreReq.getUserData();
         DatastoreRequirementForSVI datastoreReqSvi = new DatastoreRequirementForSVI();
         if (osDisk != null) {
            datastoreReqSvi.setMinOS(osDisk.getMinDiskSizeInGB());
            datastoreReqSvi.setMidOS(osDisk.getMediumDiskSizeInGB());
            datastoreReqSvi.setMaxOS(osDisk.getMaxDiskSizeInGB());
            datastoreReqSvi.setCostOfReplicas(osDisk.getCostOfReplicasInGB());
         }
         if (userDisk != null) {
            datastoreReqSvi.setMinUser(userDisk.getMinDiskSizeInGB());
            datastoreReqSvi.setMidUser(userDisk.getMediumDiskSizeInGB());
            datastoreReqSvi.setMaxUser(userDisk.getMaxDiskSizeInGB());
         }
         return datastoreReqSvi;
      }
      catch (Exception e) {
         logger.debug("Error getting svi datastore requirement", e);
      }
      return null;
   }

   /**
    * This method returns list of customization specs on a vCenter
    * 
    * @return list of customization specs
    */
   @Override
   public List getCustomizationList(String vcDN) {
      // Wraps each VC customization spec in a CustomizationSpecWrapper; reported errors give an
      // empty list.
      VCManager vm = VCManager.getInstance();
      try {
         List allspecs = vm.getCustomizationSpec(Util.getVDIContext(), vcDN);
         List customizationSpecList = new ArrayList();
         for (int i = 0; i < allspecs.size(); i++) {
            InventoryCustomizationSpec spec = (InventoryCustomizationSpec) allspecs.get(i);
            customizationSpecList.add(new CustomizationSpecWrapper(spec));
         }
         return customizationSpecList;
      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system",
                  new Object[] { getVcServerName(vcDN) });
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      } catch (Exception e) {
         FlexFaultHandler.instance().handleGenericError(e, "system", null);
      }
      return new ArrayList();
   }

   /**
    * This method checks if sysprep is installed on the host
    * 
    * @return
    */
   @Override
   public boolean checkSysPrep(String vcDN, String clusterDN, String hostDN) {
      // Checks the host for sysprep through VCManager; reported errors give false.
      try {
          VDIContext ctx = Util.getVDIContext();
          VCManager vm = VCManager.getInstance();
          return vm.isSysprepInstalled(ctx, vcDN, hostDN);
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system",
                  new Object[] { getVcServerName(vcDN) });
      } catch (Throwable t) {
         FlexFaultHandler.instance().handleGenericError(t, "system",
                  Util.getString("OperationFail"));
      }
      return false;

   }


   /**
    * This method returns list of AD entries on a vCenter
    * 
    * @return list of AD config entries
    */
   @Override
   public List getAdConfigEntries(String vcDN)
   {
      // Copies every AD config entry known to the SVI service of the VC into a list; a null or
      // empty array, or a reported error, gives an empty list.
      List adConfigEntryList = new ArrayList();
      try {
         SviServiceAdmin sviServiceAdmin = getSviServiceAdmin(vcDN);
         AdConfigEntry[] adConfigEntries = sviServiceAdmin.enumerateAdConfigEntries();
         if ((adConfigEntries != null) && (adConfigEntries.length > 0)) {
            for (AdConfigEntry adConfigEntry : adConfigEntries) {
               adConfigEntryList.add(adConfigEntry);
            }
         }
      }
      catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
      catch (ServiceException e) {
         FlexFaultHandler.instance().handleSVIServiceException(e, "system");
      }
      catch (MalformedURLException e) {
         FlexFaultHandler.instance().handleSVIBadURLException(e, "system");
      }
      catch (RemoteException e) {
         FlexFaultHandler.instance().handleSVIRemoteException(e, "system");
      }
      return adConfigEntryList;
   }

   /**
    * Opens an SVIConnection to the VC with the given id and returns its admin interface.
    */
   private static SviServiceAdmin getSviServiceAdmin(String vsmName) throws MalformedURLException, ServiceException {
      VDIContext ctx = Util.getVDIContext();
      VCManager vm = VCManager.getInstance();
      VC vc = vm.getVCById(ctx, vsmName);
      SVIConnection sviConn = new SVIConnection(vc);
      return sviConn.getSviServiceAdmin();
   }

   /**
    * This method returns AD tree on a vCenter
    * 
    * @return AD tree
    */
   @Override
   public List getAdTreeRoot(String vcDN, String sviAdConfigEntryId)
   {
      // Builds the directory container tree for one AD config entry of the VC's SVI service.
      // Entries are indexed by id, the requested one supplies the FQDN, and the container tree for
      // that FQDN becomes client tree nodes with the FQDN as the non-selectable root name. Errors
      // are reported by type, and the tree or null is returned.
      List adTreeList = null;
      DirectoryQueryManager adQueryMgr = DirectoryQueryManager.Factory.getInstance();
      Map adConfigEntryMap = new HashMap();
      String adFqdn = null;
      try {
         SviServiceAdmin sviServiceAdmin = getSviServiceAdmin(vcDN);
         AdConfigEntry[] adConfigEntries = sviServiceAdmin.enumerateAdConfigEntries();
         if ((adConfigEntries != null) && (adConfigEntries.length > 0)) {
            for (AdConfigEntry adConfigEntry : adConfigEntries) {
               adConfigEntryMap.put(adConfigEntry.getId(), adConfigEntry);
            }
         }
         AdConfigEntry adConfigEntry = (AdConfigEntry)adConfigEntryMap.get(sviAdConfigEntryId);
         // This FlexRemoteException, like the one for a missing container, is thrown inside the
         // try, so the final Throwable catch receives it and reports it as a generic error.
         if (adConfigEntry == null) {
            String cantGetADInfo = Util.getString("CanNotGetADInfo");
            logger.error(Util.getNonLocalizedString("CanNotGetADInfo"));
            throw new FlexRemoteException(cantGetADInfo, "system", null);
         }
         adFqdn = adConfigEntry.getFqdn();
         ADContainer adContainer = adQueryMgr.getContainerTree(Util.getVDIContext(), adFqdn);
         if (adContainer == null) {
            String cantGetADInfo = Util.getString("CanNotGetADInfo", new Object[] { adFqdn });
            logger.error(Util.getNonLocalizedString("CanNotGetADInfo", new Object[] { adFqdn }));
            throw new FlexRemoteException(cantGetADInfo, "system", null);
         }
         adTreeList = Util.buildFlexTree(adContainer, new ADTreeHelper());
         // Only the first root node is renamed; an empty tree is returned as is.
         if (adTreeList.size() > 0) {
            TreeNode adTree = (TreeNode)adTreeList.get(0);
            adTree.setName(adFqdn);
            adTree.setSelectable(false);
         }
      }
      catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      }
      catch (ServiceException e) {
         FlexFaultHandler.instance().handleSVIServiceException(e, "system");
      }
      catch (MalformedURLException e) {
         FlexFaultHandler.instance().handleSVIBadURLException(e, "system");
      }
      catch (RemoteException e) {
         FlexFaultHandler.instance().handleSVIRemoteException(e, "system");
      }
      catch (DirectoryQueryException e) {
         FlexFaultHandler.instance().handleDirectoryQueryException(e, "system");
      }
      catch (Throwable t) {
         FlexFaultHandler.instance().handleGenericError(t, "system",
                  Util.getString("CanNotGetADInfo", new Object[] {adFqdn}));
      }

      return adTreeList;
   }

   /*
    * Method validates a Onrequest file.
    */
   @Override
   public ArrayList getListImportEntries(String userText, String desktopId, boolean state) {
      // Parses the on-request VM file text for the desktop and wraps each parsed
      // OnRequestVmUserInfo for the client.
      DesktopManager dm = DesktopManager.getInstance();
      List pmlist = dm.parseOnRequestDesktopVmFile(Util.getVDIContext(), userText, desktopId, state);
      ArrayList viu = new ArrayList();

      for (Iterator iter = pmlist.iterator(); iter.hasNext();) {
         OnRequestVmUserInfo element = (OnRequestVmUserInfo) iter.next();
         OnRequestVmUserInfoWrapper vuiw = new OnRequestVmUserInfoWrapper(element);
         viu.add(vuiw);
      }
      return viu;
   }

   /*
    * Method returns on request validated file entries.
    */
   @Override
   public List getListImportBeEntries(String userText, String desktopId, boolean state) {
      // Same parse as getListImportEntries but returns the backend objects unwrapped, as
      // addVmToDesktop and saveAutoPool pass them on to DesktopManager.
      List viu;
      DesktopManager dm = DesktopManager.getInstance();
      List pmlist = dm.parseOnRequestDesktopVmFile(Util.getVDIContext(), userText, desktopId, state);
      viu = pmlist;
      return viu;
   }

   /**
    * Copies a linked clone pool's stored settings into the edit wizard bean: parent VM and
    * snapshot, persistent disks, OS refresh policy, customization method, datastores with their
    * roles, AD config entry, AD container, and logoff and post-sync scripts. Disk, refresh and
    * customization fields are set before the try, so a later error still leaves them filled.
    */
   private void populateBeanFromSviPool(AddPoolWizardDataHolderFormBean wizardBean, DesktopPool selectedPool) {
      FlexFaultHandler faulthandler = FlexFaultHandler.instance();

      VDIContext ctx = Util.getVDIContext();

      wizardBean.setSviParentVMPath(selectedPool.getParentVM());
      wizardBean.setSviParentVMDisplayPath(selectedPool.getParentVmDisplayPath());
      wizardBean.setSviParentSnapshotMOID(selectedPool.getParentVMSnapshotMoid());
      wizardBean.setSviParentSnapshotPath(selectedPool.getParentVMSnapshot());
      wizardBean.setSviParentSnapshotDisplayPath(selectedPool.getParentVmSnapshotDisplayPath());
      wizardBean.setMinReadyVmsForRefit(selectedPool.getMinReadyVmsForRefit());

      SVIRefreshPolicy rp = selectedPool.getSviRefreshPolicy();
      List<SVIPersistentDiskSpec> pList = selectedPool.getPersistentDiskSpecs();
      // A UserProfile disk sets the user data disk size and letter, and a SystemDisposable disk
      // sets the temp disk; with no disk specs both are switched off. A non-empty list without a
      // matching entry leaves the bean's flags as they were.
      if ((pList != null) && (pList.size() > 0)) {
         for (SVIPersistentDiskSpec p : pList) {
            if (p.getDiskUsage().equals("UserProfile")) {
               wizardBean.setSviUserDataDiskSize(p.getDiskSize());
               wizardBean.setSviUserDataDiskLetter(String.valueOf(p.getMountPoint()));
               wizardBean.setSviUseUserDataDisk(true);
            }

            if (p.getDiskUsage().equals("SystemDisposable")) {
               wizardBean.setSviTempDiskSize(p.getDiskSize());
               wizardBean.setSviUseTempDisk(true);
               String mountPoint = String.valueOf(p.getMountPoint());
               if ("*".equals(mountPoint)) {
                  // "*" is shown as "auto"
                  wizardBean.setSviDisposableDiskLetter("auto");
               }
               else {
                  wizardBean.setSviDisposableDiskLetter(mountPoint);
               }
            }
         }
      } else {
         wizardBean.setSviUseUserDataDisk(false);
         wizardBean.setSviUseTempDisk(false);
      }

      // A pool without a refresh policy leaves the refresh fields untouched.
      if (rp != null) {
         String type = rp.getType();
         Integer days = rp.getDays();
         Integer stamp = rp.getUsage();

         // Always and Never map directly; Conditional maps to Every when days is set, else to At
         // when a usage value is set; anything else stays Never. Conditional with days 14 gives
         // Every and refreshOSEvery "14".
         String refreshOSChoice = "Never";
         if ("Always".equals(type)) {
            refreshOSChoice = "Always";
         }
         else if ("Never".equals(type)) {
            refreshOSChoice = "Never";
         }
         else if ("Conditional".equals(type) && days != null) {
            refreshOSChoice = "Every";
         }
         else if ("Conditional".equals(type) && stamp != null) {
            refreshOSChoice = "At";
         }
         wizardBean.setRefreshOS(refreshOSChoice);
         if ("Every".equals(refreshOSChoice) && days != null) {
            wizardBean.setRefreshOSEvery(days.toString());
         } else if ("At".equals(refreshOSChoice) && stamp != null) {
            wizardBean.setRefreshOSAt(stamp.toString());
         }
      }

      // A stored customization spec name means SYSPREP; without one the method is QUICKPREP.
      wizardBean.setCustomizationSpecName(selectedPool.getCustomizationSpecName());

      if (wizardBean.getCustomizationSpecName() == null) { // quick prep
         wizardBean.setSviCustomizationMethod("QUICKPREP");
      } else {
         wizardBean.setSviCustomizationMethod("SYSPREP");
      }

      // Account creation is allowed exactly when the pool does not reuse computer accounts.
      wizardBean.setAllowAccountCreation(!selectedPool.isReuseComputerAccount());

      try {

         // data store related information
         List<SVIDataStoreSpec> dssList = selectedPool.getSviDataStoreSpecs();
         List<DataStore> selectedDatastores = new ArrayList<DataStore>();
         // Starts false and becomes true only if a replica-only datastore is found below.
         wizardBean.setMasterVMOnHighPerDatastore(false);

         List<String> dsPaths = new ArrayList<String>();
         Map<String, InventoryDatastoreNode> dataStoreMap = new HashMap<String, InventoryDatastoreNode>();

         // collect the datastore paths
         for (SVIDataStoreSpec dss : dssList) {
            dsPaths.add(dss.getPath());
         }

         // All datastore paths are queried in one call; a VCObjectNotFoundException gives an empty
         // list, so every spec is then skipped.
         List<InventoryDatastoreNode> queriedDataStoreNodes = getDatastoreNodes(wizardBean.getVcId(), DesktopPoolType.getType(wizardBean.getDesktopPoolType()), dsPaths);

         // put them into a Map
         for (InventoryDatastoreNode ids : queriedDataStoreNodes) {
            dataStoreMap.put(ids.getPath(), ids);
         }

         // Each stored spec whose path was found becomes a DataStore with a role: OS and data give
         // BOTH, OS without data gives OS, data alone USER, replica alone MASTER. Specs not found
         // in the VC are dropped. The separate-datastore flag ends with the value set by the last
         // spec that sets it.
         for (SVIDataStoreSpec dss : dssList) {
            List<String> path = new ArrayList<String>();
            path.add(dss.getPath());
            InventoryDatastoreNode inds = dataStoreMap.get(dss.getPath());
            if (inds != null) {
               DataStore ds = new DataStore(inds, null);
               ds.setRealPath(dss.getPath());
               ds.setOverCommit(dss.getOverCommit());

               if (dss.getDiskTypes().contains("OS") && dss.getDiskTypes().contains("data")) {
                  ds.setUseFor("BOTH");
                  ds.setUseForDisplay(Util.getString("LinkedClones"));
                  wizardBean.setSeperateOSUserDs(false);
               }
               else {
                  if (dss.getDiskTypes().contains("OS")) {
                     ds.setUseFor("OS");
                     ds.setUseForDisplay(Util.getString("OSDisksOption"));
                     wizardBean.setSeperateOSUserDs(true);
                  }
                  else if (dss.getDiskTypes().contains("data")) {
                     ds.setUseFor("USER");
                     ds.setUseForDisplay(Util.getString("PersistentDisksOption"));
                     wizardBean.setSeperateOSUserDs(true);
                  }
                  else if (dss.getDiskTypes().contains("replica")) {
                     ds.setUseFor("MASTER");
                     ds.setUseForDisplay(Util.getString("MasterVm"));
                     wizardBean.setMasterVMOnHighPerDatastore(true);
                  }
               }
               selectedDatastores.add(ds);
            }
         }
         wizardBean.setSelectedDatastores(selectedDatastores);

         // ad related
         AdConfigEntry adcfgEntry = DesktopManager.getInstance().getCurrentADConfigEntry(ctx, selectedPool);
         // A pool without a current AD config entry stores null.
         wizardBean.setSviAdConfigEntryId(adcfgEntry == null ? null : adcfgEntry.getId());

         // post sync and logoff scripts
         DeploymentGroup dg = DesktopManager.getInstance().getCurrentDeploymentGroup(ctx, selectedPool);
         // Stored script paths hold a quoted path followed by parameters, split here into separate
         // path and parameter fields; the logoff script comes from the pre-sync path.
         wizardBean.setSviPostSyncScript(getQuotedScriptPath(dg.getGuestPolicy().getPostSyncScriptPath()));
         wizardBean.setSviLogoffScript(getQuotedScriptPath(dg.getGuestPolicy().getPreSyncScriptPath()));
         wizardBean.setSviAdContainer(dg.getGuestPolicy().getContainerPath());

         wizardBean.setSviLogoffScriptParam(getScriptParams(dg.getGuestPolicy().getPreSyncScriptPath()));
         wizardBean.setSviPostSyncScriptParam(getScriptParams(dg.getGuestPolicy().getPostSyncScriptPath()));

      } catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "system");
      } catch (VCServerException e) {
         faulthandler.handleVCError(e, "system", new Object[] { getVcServerName(wizardBean.getVcId()) });
      } catch (SviFault e) {
         faulthandler.handleSviFault(e, "system");
      } catch (MalformedURLException e) {
         faulthandler.handleSVIBadURLException(e, "system");
      } catch (ServiceException e) {
         faulthandler.handleSVIServiceException(e, "system");
      } catch (RemoteException e) {
         faulthandler.handleSVIRemoteException(e, "system");
      } catch (Throwable t) {
         faulthandler.handleGenericError(t, "system", null);
      }
   }

   /**
    * Extracts the quoted path from a script string that begins with a double quote: for the text
    * "run.cmd" -x, quotes included, the result is run.cmd. The search for the closing quote starts
    * at index 1; without one the whole string is returned, and null or empty gives an empty
    * string.
    */
   private static String getQuotedScriptPath(String s) {
      if (s == null || s.length() == 0) {
         return "";
      }

      int second = s.indexOf("\"", 1);

      if (second != -1) {
         return s.substring(1, second);
      }
      else {
         return s;
      }
   }

   /**
    * Returns what follows the closing quote and one separating character: for "run.cmd" -x the
    * result is -x. Without a closing quote, or with nothing after the quote and that character,
    * the result is empty.
    */
   private static String getScriptParams(String s) {
      if (s == null || s.length() == 0) {
         return "";
      }

      int second = s.indexOf("\"", 1);
      if (second != -1 && s.length() > (second + 2)) {
         // skip by one space for second "
         return s.substring(second + 2, s.length());
      }
      else {
         return "";
      }
   }

   /**
    * Looks up inventory nodes for the datastore paths; a VCObjectNotFoundException gives an empty
    * list, so callers just find no matches.
    */
   private static List<InventoryDatastoreNode> getDatastoreNodes(String vcDN, DesktopPool.Type type, List<String> path) {
      try {
         VCManager vm = VCManager.getInstance();
         return vm.getDatastoreNodes(Util.getVDIContext(), vcDN, path, type, true, false);
      } catch (VCObjectNotFoundException e) {
         logger.debug(e.getMessage(), e);
         return new ArrayList<InventoryDatastoreNode>();
      }
   }

   /**
    * VC-sourced pools set deleteAfterLogoff only for DeleteOnUse; SVI pools store the policy's
    * enum name, e.g. RefreshOnUse. Other sources leave the bean unchanged.
    */
   @Override
   public void setDeletePoolPolicy(AddPoolWizardDataHolderFormBean wizardBean, DesktopPool selectedPool) {
      DeletePolicy dp = selectedPool.getDeletePolicy();
      DesktopSource ds = selectedPool.getDesktopSource();
      if (ds.equals(DesktopSource.VC)) {
         if (selectedPool.getDeletePolicy().equals(DeletePolicy.DeleteOnUse)) {
            wizardBean.setDeleteAfterLogoff(true);
         }
      }
      else if (ds.equals(DesktopSource.SVI)) {
         wizardBean.setDeleteOrRefreshOnLogoff(dp.name());
      }
   }

   /**
    * This method get bean for edit pool scenario
    * 
    * @return
    */
   @Override
   public AddPoolWizardDataHolderFormBean getBeanForEditPool(String id) {

      // Builds the wizard bean for editing a pool. It reads the desktop and its pool and fills
      // general, GPU, folder, power, display, protocol, provisioning and logoff fields, then VC
      // data: template and resource pool paths, host or cluster path, delete policy, and either
      // linked clone data from populateBeanFromSviPool or full clone datastores and customization.
      // SE sparse, VAAI, CBRC and VSAN settings follow. A null id gives an empty bean; an ADAM
      // error is reported and the partly filled bean returned.
      AddPoolWizardDataHolderFormBean wizardBean = new AddPoolWizardDataHolderFormBean();

      if (id != null) {
         DesktopManager dm = DesktopManager.getInstance();
         VDIContext ctx = Util.getVDIContext();
         try {
            com.vmware.vdi.adamwrapper.objects.Desktop desktop = dm.getDesktopById(ctx, id);
            DesktopPool selectedPool = dm.getDesktopPoolByDesktop(ctx, id);
            DesktopPoolType dpType = new DesktopPoolType(selectedPool.getType());
            wizardBean.setDesktopPoolType(dpType);

            try {
               // The GPU type is looked up only for GRID pools that are linked clone or non-manual
               // full clone pools: full clone pools read it from the template whose path matches,
               // linked clone pools from the parent snapshot whose path matches. Any failure
               // clears the GPU type and the rest of the bean is still filled.
               if (selectedPool.isGRIDEnabled()
                        && (DesktopSource.SVI.equals(selectedPool.getDesktopSource()) ||
                                 (DesktopSource.VC.equals(selectedPool.getDesktopSource()) && !DeliveryModel.Manual
                                    .equals(selectedPool.getDeliveryModel())))) {
                  final String vcid = DesktopManager.getInstance().getVCByPool(ctx, selectedPool.getId()).getId();
                  if (DesktopSource.VC.equals(selectedPool.getDesktopSource())) {
                     final InventoryNode selectedTemplate =
                           VCManager.getInstance().getTemplateFromVC(ctx, vcid,
                              selectedPool.getTemplatePath(), selectedPool.getType(), true);
                     final ArrayList objClasses = new ArrayList();
                     objClasses.add(InventoryVMNode.class);
                     final List<VMWrapper> listMasterVm =
                              Util.buildTemplateListFromTree(selectedTemplate, objClasses);
                     for (VMWrapper vm : listMasterVm) {
                        if (vm.getPath().equals(selectedPool.getTemplatePath())) {
                           wizardBean.setGpuType(((InventoryVMNode) vm.getVm())
                              .getGRIDvGPUType());
                           break;
                        }
                     }
                  } else {
                     final List<InventoryNode> snapshots =
                        VCManager.getInstance().getSnapshotListForVM(
                           ctx,
                           vcid,
                           selectedPool.getParentVM(),
                           !selectedPool
                              .isVSphereMode(), true);
                     for (InventoryNode node : snapshots) {
                        if (node.getPath().equals(
                           selectedPool.getParentVMSnapshot()))
                        {
                           wizardBean.setGpuType(((InventorySnapshotNode) node).getGRIDvGPUType());
                           break;
                        }
                     }
                  }
               }
            } catch (Exception e) {
               logger.error(e.getMessage());
               wizardBean.setGpuType(null);
            }
            wizardBean.setUseGRID(selectedPool.isGRIDEnabled());
            wizardBean.setRequiresGRID(selectedPool.isGRIDEnabled());
            wizardBean.setId(desktop.getId());
            wizardBean.setEditing(true);
            wizardBean.setDisplayName(desktop.getDisplayName());
            wizardBean.setDescription(desktop.getDescription());

            String fullPoolFolder = desktop.getAdminFolderDN();
            // The admin folder DN becomes a folder id; a malformed DN sets the folder to null
            // instead of failing.
            try {
               String folderId = Util.getFolderIdFromDN(fullPoolFolder);
               wizardBean.setPoolFolder(folderId);
            } catch (InvalidNameException e) {
               logger.debug(e.getMessage(), e);
               logger.error(e.getMessage());
               wizardBean.setPoolFolder(null);
            }
            catch (NamingException e) {
               logger.debug(e.getMessage(), e);
               logger.error(e.getMessage());
               wizardBean.setPoolFolder(null);
            }

            wizardBean.setAssignOnFirstLogin(selectedPool.isAssignOnFirstLogon());
            // Maintenance mode is shown when the pool's post-provision VM state is MAINTENANCE,
            // the counterpart of vmstate in saveAutoPool.
            wizardBean.setStartInMaintenanceMode(VmState.MAINTENANCE.equals(selectedPool.getPostProvisionState()));

            wizardBean.setPowerPolicy(powerPolicyConverter.getString(selectedPool.getPowerPolicy()));

            wizardBean.setMonitorNum(Util.getMaxMonitorNum(selectedPool));
            wizardBean.setResolution(Util.getMaxResolution(selectedPool));
            wizardBean.setPoolMirageServerConfig(selectedPool.getMirageServerURL());
            wizardBean.setOverrideGlobalMirageSettings(selectedPool.isMirageOverrideServerURL());

            Map<String, String> multiMonSettings = selectedPool.getMultiMonSetting();
            String numDisplays;
            // A missing or zero svga.numDisplays means no multi-monitor settings are stored. Then,
            // if the protocol is fixed to PCoIP, the 3D choice shows GRID or ManageUsingVC;
            // otherwise 3D is off with a VRAM size of 65536.
            if (Util.isEmpty((numDisplays = multiMonSettings.get("svga.numDisplays")))
                  || Integer.parseInt(numDisplays) == 0) {
               if (!desktop.isAllowOverrideProtocol()
                     && desktop.getDefaultProtocol().equals(Protocols.PCOIP)) {
                     if (selectedPool.isGRIDEnabled()) {
                        wizardBean.setThreeDRendering("GRID");
                     } else {
                        wizardBean.setThreeDRendering("ManageUsingVC");
                     }
               } else {
                  wizardBean.setEnable3d(false);
                  wizardBean.setVramSize(65536L);
               }
            } else {
               // With stored displays, 3D state and VRAM size come from the map, and parseInt
               // throws if svga.vramSize is missing or not numeric. Enabled 3D with no stored
               // renderer shows the default renderer; disabled 3D shows "Disabled".
               wizardBean.setEnable3d(Boolean.valueOf(multiMonSettings.get("mks.enable3d")));
               wizardBean.setVramSize(Integer.parseInt(multiMonSettings.get("svga.vramSize")));

               if (wizardBean.getEnable3d()) {
                  String settingRenderer;
                  if (null != (settingRenderer = multiMonSettings.get("mks.use3dRenderer"))) {
                     wizardBean.setThreeDRendering(renderer3dConverter
                        .getString(Renderer3dType.valueOf(settingRenderer)));
                  } else {
                     wizardBean.setThreeDRendering(renderer3dConverter
                        .getString(Renderer3dType
                        .defaultRenderer3d()));
                  }
               }
               else {
                  wizardBean.setThreeDRendering("Disabled");
               }
            }

            wizardBean.setAllowReset(selectedPool.isUserResetAllowed());

            wizardBean.setAllowSelectProtocol(desktop.isAllowOverrideProtocol());

            wizardBean.setDefaultProtocol(protocolConverter.getString(desktop.getDefaultProtocol()));
            wizardBean.setFlashQuality(flashQualityConverter.getString(desktop.getFlashQualityLevel()));
            wizardBean.setFlashThrottling(flashThrottlingConverter.getString(desktop.getFlashThrottlingLevel()));

            wizardBean.setState(!desktop.isDisabled());
            wizardBean.setAllowMultiSession(selectedPool.isMultiSessionAllowed());

            wizardBean.setRestrictionTags(desktop.getTags());
            wizardBean.setAppblastAccess(desktop.isAppblastAccess());

            wizardBean.setEnableProv(selectedPool.isProvisionEnabled());
            wizardBean.setStopProvOnErr(selectedPool.isProvisionSuspendOnError());
            wizardBean.setNamingPattern(selectedPool.getNamePrefix());
            wizardBean.setMaxNumberOfDesktop(String.valueOf(selectedPool.getMaximumCount()));
            wizardBean.setInitNumberOfDesktop(String.valueOf(selectedPool.getMinimumCount()));
            wizardBean.setSpareNumberOfDesktop(String.valueOf(selectedPool.getHeadroomCount()));
            wizardBean.setMinReadyVmsForRefit(selectedPool.getMinReadyVmsForRefit());
            // Up-front provisioning is shown when maximum and minimum counts are equal, e.g. 20
            // and 20.
            wizardBean.setProvUpFront(selectedPool.getMaximumCount() == selectedPool.getMinimumCount());
            // On-request pools are list based and show how many VM DNs the pool holds.
            if (selectedPool.getDeliveryModel().equals(DeliveryModel.OnRequest)) {
               wizardBean.setListBased(true);
               wizardBean.setNoOfVms(selectedPool.getVmDNs().size());
            } else {
               wizardBean.setListBased(false);
            }

            // Reverses getAutoLogoffMinutes: 0 gives Never, -1 Immediate, and any other value,
            // e.g. 45, gives After with minute "45".
            int autoLogoffMinutes = selectedPool.getAutoLogOffTime();
            if (autoLogoffMinutes == 0) {
               wizardBean.setAutoLogoffAfterDisconnect("Never");
            }
            else if (autoLogoffMinutes == -1) {
               wizardBean.setAutoLogoffAfterDisconnect("Immediate");
            }
            else {
               wizardBean.setAutoLogoffMinute(String.valueOf(autoLogoffMinutes));
               wizardBean.setAutoLogoffAfterDisconnect("After");
            }

            String vcdn = null;
            // Full clone and linked clone pools need the VC id; a pool without a VC DN keeps vcdn
            // null.
            if (DesktopSource.VC.equals(selectedPool.getDesktopSource())
                     || DesktopSource.SVI.equals(selectedPool.getDesktopSource())) {
               if (selectedPool.getVcDN() == null) {
                  vcdn = null;
               }
               else {
                  VC vc = dm.getVCByPool(ctx, selectedPool.getId());
                  vcdn = vc.getId();
                  try {
                     String vcVersion = VCManager.getInstance().getVersion(Util.getVDIContext(), vc.getId());
                     // "5.0.0" or later sets the first flag and "5.1.0" or later the second, so
                     // "5.0.1" sets only the first. Errors here are reported but do not stop
                     // filling the bean.
                     boolean vcManagementMnOrLater = (VCUtils.compareVersions(vcVersion, "5.0.0") >= 0);
                     boolean vcManagementMnNextOrLater = (VCUtils.compareVersions(vcVersion, "5.1.0") >= 0);
                     wizardBean.setvCenterMnOrLater(vcManagementMnOrLater);
                     wizardBean.setvCenterMnNextOrLater(vcManagementMnNextOrLater);
                     wizardBean.setvCenterCbrcEnabled(vc.isCBRCEnable());
                  } catch (ADAMServerException e) {
                     FlexFaultHandler.instance().handleADAMError(e, "system");
                  } catch (VCServerException vse) {
                     Object[] params = {
                        vcdn
                     };
                     FlexFaultHandler.instance().handleVCError(vse, "system", params);
                  } catch (Exception x) {
                     FlexFaultHandler.instance().handleGenericError(x, "system", null);
                  }

               }

               wizardBean.setVcId(vcdn);
               // Template, resource pool and folder fields apply only to provisioned and
               // on-request pools.
               if (DeliveryModel.Provisioned.equals(selectedPool.getDeliveryModel()) || DeliveryModel.OnRequest.equals(selectedPool.getDeliveryModel())) {

                  wizardBean.setTemplatePath(selectedPool.getTemplatePath());

                  wizardBean.setResourcePoolPath(selectedPool.getResourcePoolPath());

                  wizardBean.setFolderPath(selectedPool.getVmFolderPath());

                  long me = TimeUtil.getElapsedTimeMillis();
                  // The host or cluster is derived from the resource pool path; an empty result
                  // makes the final check clear the resource pool path and datastores.
                  String hostPath = getClusterPath(ctx, vcdn, selectedPool.getResourcePoolPath());
                  wizardBean.setSelectedHostOrClusterID(hostPath);
                  if (profilingLogger.isDebugEnabled()) {
                     profilingLogger.debug(ProfilingLog.message(
                        ProfilingLog.operationName(simpleClassName,
                           "fetchHostPath@getBeanForEditPool"), "PoolId", id,
                        TimeUtil.getElapsedTimeMillis() - me));
                  }

                  // Delete policy is restored before the source-specific branch, so both linked
                  // clone and full clone pools get it.
                  setDeletePoolPolicy(wizardBean, selectedPool);

                  if (selectedPool.getDesktopSource().equals(DesktopSource.SVI)) { // SVI

                     // grab pool data such as logoff setting
                     // post sync setting,
                     long meSvi = TimeUtil.getElapsedTimeMillis();
                     populateBeanFromSviPool(wizardBean, selectedPool);
                     if (profilingLogger.isDebugEnabled()) {
                        profilingLogger.debug(ProfilingLog.message(
                           ProfilingLog.operationName(simpleClassName,
                              "populateSVIData@getBeanForEditPool"), "PoolId", id,
                           TimeUtil.getElapsedTimeMillis() - meSvi));
                     }
                  } else {

                     // Full clone datastores are the VC's datastores, with per-pool VM counts,
                     // whose real path equals a stored pool datastore path, ignoring case.
                     if (!"".equals(wizardBean.getSelectedHostOrClusterID())) {
                        List<String> uDsPaths = selectedPool.getDatastorePaths();
                        List<DataStore> alldatastores = getDatastoreList(vcdn, wizardBean.getSelectedHostOrClusterID(), wizardBean.getTemplatePath(), id, dpType, true, false, wizardBean.isVsanSelected(), wizardBean.isMasterVMOnHighPerDatastore());
                        List<DataStore> selectedDatastores = new ArrayList<DataStore>();

                        for (DataStore ds : alldatastores) { // Compare data store.
                           for (String path : uDsPaths) {
                              String p = path;
                              if (p != null) {
                                 if (p.equalsIgnoreCase(ds.getRealPath())) {
                                    selectedDatastores.add(ds);
                                 }
                              }
                           }
                        }
                        wizardBean.setSelectedDatastores(selectedDatastores);
                     }
                     // UseSpec "1" means a customization spec is set, "0" none.
                     wizardBean.setCustomizationSpecName(selectedPool.getCustomizationSpecName());

                     if (wizardBean.getCustomizationSpecName() == null) {
                        wizardBean.setUseSpec("0");
                     } else {
                        wizardBean.setUseSpec("1");
                     }

                     wizardBean.setNoPowerOnVm(!selectedPool.isStartClone());
                  }
               }
            }

            // SE Sparse related
            if (!dpType.getIsTsPool() && !dpType.getIsPmPool()) {
               // TPS scope, SE sparse format, reclamation availability and threshold apply to
               // pools that are neither terminal-service nor physical-machine pools.
               if (selectedPool.getTransparentPageSharingScope() != null) {
                  wizardBean.setTpsScopeOption(tpsScopeConverter.getString(selectedPool.getTransparentPageSharingScope()));
               }

               VC vc = dm.getVCByPool(ctx, selectedPool.getId());
               wizardBean.setSeSparseFormat(selectedPool.isUseSeSparseFormat());
               wizardBean.setSeSparseAvailable(vc.isSeSparseReclamationEnable());
               // The stored threshold is in bytes and shown in whole GB rounded down: 3221225472
               // bytes give 3.0. Any positive GB value turns the per-pool threshold on.
               double valueGB = Math.floor(selectedPool.getSeSparseThreshold() /
                                     (1024L * 1024 * 1024));
               wizardBean.setSeSparseThresholdSize(valueGB);
               wizardBean.setSeSparseOnPool(valueGB > 0);
            }
            // VAAI related
            wizardBean.setUseVAAI(selectedPool.isUseNativeSnapshot());
            // Native clone selection is offered only for linked clone pools with selected
            // datastores, and only if the datastores used for master, OS, both or an unset role
            // pass checkDatastoreVAAICapability; USER-only datastores are left out of the check.
            List<DataStore> selectedDatastores = wizardBean.getSelectedDatastores();
            List<String> machaniesID = new ArrayList<String>();
            if (selectedDatastores != null && selectedPool.getDesktopSource().equals(DesktopSource.SVI)) {
               for (int i = 0; i < selectedDatastores.size(); i++) {
                  DataStore ds = selectedDatastores.get(i);
                  String u = ds.getUseFor();
                  if (u == null || "".equals(u) || "MASTER".equals(u) || "OS".equals(u) || "BOTH".equals(u)) {
                     machaniesID.add(ds.getMorId());
                  }
               }
               long me = TimeUtil.getElapsedTimeMillis();
               // The selected host or cluster id is passed as the host MOID.
               boolean VAAICapability = checkDatastoreVAAICapability(wizardBean.getVcId(), wizardBean.getSelectedHostOrClusterID(), machaniesID, wizardBean.getDesktopPoolType());
               if (profilingLogger.isDebugEnabled()) {
                  profilingLogger.debug(ProfilingLog.message(
                     ProfilingLog.operationName(simpleClassName,
                        "checkDatastoreVAAICapability@getBeanForEditPool"), "PoolId", id,
                     TimeUtil.getElapsedTimeMillis() - me));
               }

               wizardBean.setAllowNativeCloneSelection(VAAICapability);
            } else {
               wizardBean.setAllowNativeCloneSelection(false);
            }

            // CBRC related
            wizardBean.setUseCBRC(selectedPool.isCBRCEnable());
            // Stored minutes become whole days by integer division: 10080 gives 7, and any value
            // under 1440 gives 0.
            int refreshInterval = selectedPool.getCBRCCacheRefreshInterval();
            wizardBean.setCbrcRegenIntervalInDay(refreshInterval / (60 * 24));
            List<String> diskTypes = selectedPool.getCBRCCachedDiskTypes();
            // OS and UDD together show OS_AND_UDD; any other non-null list, even one with only
            // UDD, shows OS.
            if (diskTypes != null) {
               boolean osFound = diskTypes.contains(CBRC_DISKTYPES_OS);
               boolean uddFound = diskTypes.contains(CBRC_DISKTYPES_UDD);
               wizardBean.setCbrcDiskTypes((osFound && uddFound) ? CBRC_DISKTYPES_OS_AND_UDD
                        : CBRC_DISKTYPES_OS);
            }

            List<String> blackouts = selectedPool.getCBRCCacheRefreshBlackout();
            List<CBRCBlackouts> cbrcBlackouts = CBRCBlackouts.fromStringList(blackouts);
            wizardBean.setCbrcBlackouts(cbrcBlackouts);

            //VSAN related
            wizardBean.setVsanSelected(selectedPool.isUseVSAN());
         } catch (ADAMServerException e) {
            FlexFaultHandler.instance().handleADAMError(e, "system");
         }
      }
      // Runs on every call: an empty host or cluster id clears the resource pool path and the
      // datastore selection.
      if ("".equals(wizardBean.getSelectedHostOrClusterID())) {
         wizardBean.setResourcePoolPath("");
         wizardBean.setSelectedDatastores(new ArrayList<DataStore>());
      }
      return wizardBean;
   }

   /**
    * Gets unentitled desktop/physical machine
    */
   @Override
   public List getUnentitledDesktops() {
      // Builds one bean per unentitled detail, taking name and address from the VM when present,
      // else from the physical machine; pool id and principal display name are read for every
      // entry.
      AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();
      List udds = inventoryManager.getUnentitledDesktopDetails(Util.getVDIContext());
      List result = new ArrayList();
      for (Iterator iter = udds.iterator(); iter.hasNext();) {
         UnentitledDesktopDetailBean bean = new UnentitledDesktopDetailBean();
         UnentitledDesktopDetail udd = (UnentitledDesktopDetail) iter.next();

         VM vm = udd.getVm();
         PM pm = udd.getPm();
         if (vm != null) {
            bean.setVmName(vm.getDisplayName());
            bean.setIpAddr(vm.getIpHostNumber());
         }
         else if (pm != null) {
            bean.setVmName(pm.getDisplayName());
            bean.setIpAddr(pm.getIpHostNumber());
         }
         bean.setPoolName(udd.getPool().getId());
         bean.setUserName(udd.getPrincipal().getDisplayName());
         result.add(bean);
      }
      return result;
   }

   /**
    * Gets unentitled policy details with their individual policies
    * 
    * @return
    */
   @Override
   public List getUnentitledPolicies() {
      // Builds one bean per unentitled policy detail, using empty strings for a missing VM, pool
      // or principal. When both pool and principal exist, the individual policies for that pool
      // and user are loaded and the first wrapper whose user id matches supplies the child
      // policies and their count.
      AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();
      List unepd = inventoryManager.getUnentitledPolicyDetails(Util.getVDIContext());

      UnentitledDesktopDetailBean udd;
      IndividualPolicyBeanWrapper policyBean;

      List result = new ArrayList();
      IPolicyBeanFlexAdapter pba = new PolicyBeanFlexAdapter();
      List policyList;
      for (Iterator iter = unepd.iterator(); iter.hasNext();) {
         UnentitledDesktopDetail element = (UnentitledDesktopDetail) iter.next();
         udd = new UnentitledDesktopDetailBean();
         VM vm = element.getVm();
         udd.setVmName(vm != null ? element.getVm().getDisplayName() : "");
         udd.setPoolName(element.getPool() != null ? element.getPool().getDisplayName() : "");
         udd.setUserName(element.getPrincipal() != null ? element.getPrincipal().getDisplayName() : "");
         if (element.getPool() != null && element.getPrincipal() != null) {
            policyList = pba.getIndividualPolicies(element.getPool().getId(), element.getPrincipal().getId());
            for (Iterator iter2 = policyList.iterator(); iter2.hasNext();) {
               policyBean = (IndividualPolicyBeanWrapper) iter2.next();
               if (policyBean.getUserId().equals(element.getPrincipal().getId())) {
                  udd.setPolicy(policyBean.getChildren());
                  udd.setPolicyCount(policyBean.getChildren().size());
                  break;
               }
            }
         }
         result.add(udd);
      }
      return result;
   }

   /**
    * Creates or updates an automated pool from the wizard bean. It derives the delete policy,
    * logoff minutes, protocol, flash and multi-monitor settings, VM state, counts, assignment
    * rule, CBRC settings, and SE sparse format and threshold, then calls updateAutoDesktop when
    * editing or addAutoDesktop otherwise. Errors are reported by type through FlexFaultHandler.
    */
   @Override
   public void saveAutoPool(final AddPoolWizardDataHolderFormBean bean) {
      final FlexFaultHandler faulthandler = FlexFaultHandler.instance();
      try {
         final DesktopManager dm = DesktopManager.getInstance();

         final String poolFolder = bean.getPoolFolder();
         boolean gridEnabled = bean.isUseGRID();
         final DesktopPool.Type dpType =
               DesktopPoolType.getType(bean.getDesktopPoolType());
         // True for non-persistent pool types; passed as the state flag to getListImportBeEntries.
         final boolean isLinkedClone = dpType.getPersistence().equals(Persistence.NonPersistent);

         // Delete policy stays Default for persistent pools. Non-persistent linked clone pools:
         // on-request ones can only get RefreshOnUse, others DeleteOnUse or RefreshOnUse, matched
         // without regard to case. Non-persistent full clone pools that are not on-request use
         // DeleteOnUse when deleteAfterLogoff is set.
         DeletePolicy deletePolicy = DeletePolicy.Default;
         final Persistence persistence = dpType.getPersistence();
         final DesktopSource desktopSource = dpType.getSource();
         final DeliveryModel deliveryModel = dpType.getModel();
         final String refreshOnUse = DeletePolicy.RefreshOnUse.toString();
         if (persistence.equals(Persistence.NonPersistent)) {
            if (desktopSource.equals(DesktopSource.SVI)) {
               if (deliveryModel == DeliveryModel.OnRequest) {
                  if (refreshOnUse.equalsIgnoreCase(bean.getDeleteOrRefreshOnLogoff())) {
                     deletePolicy = DeletePolicy.RefreshOnUse;
                  }
               } else {
                  if (DeletePolicy.DeleteOnUse.toString().equalsIgnoreCase(
                     bean.getDeleteOrRefreshOnLogoff()))
                  {
                     deletePolicy = DeletePolicy.DeleteOnUse;
                  }else if (refreshOnUse
                     .equalsIgnoreCase((bean.getDeleteOrRefreshOnLogoff())))
                  {
                     deletePolicy = DeletePolicy.RefreshOnUse;
                  }
               }
            }
            else if (desktopSource.equals(DesktopSource.VC)) {
               if(deliveryModel != DeliveryModel.OnRequest) {
                  if (bean.isDeleteAfterLogoff()) {
                     deletePolicy = DeletePolicy.DeleteOnUse;
                  }
               }
            }
         }

         int autoLogOffTime = getAutoLogoffMinutes(bean);
         final RemoteUeSetting remoteUeSetting = new RemoteUeSetting();
         remoteUeSetting.setDefaultProtocol((Protocols) protocolConverter.getState(bean
            .getDefaultProtocol()));
         remoteUeSetting.setAllowProtocolOverride(bean.isAllowSelectProtocol());
         remoteUeSetting.setFlashQualityLevel((FlashQuality) flashQualityConverter.getState(bean
            .getFlashQuality()));
         remoteUeSetting.setFlashThrottlingLevel((FlashThrottling) flashThrottlingConverter
            .getState(bean.getFlashThrottling()));
         remoteUeSetting.setAppblastAccess(bean.getAppblastAccess());

         MultiMonSetting multiMonSetting = new MultiMonSetting();

         // An empty monitor count becomes 0; the multi-monitor rules match saveDesktop's but apply
         // to every automated pool.
         final int monitorNum =
            (!Util.isEmpty(bean.getMonitorNum()) ? Integer.parseInt(bean.getMonitorNum()) : 0);

         if (gridEnabled) {
            bean.setThreeDRendering("ManageUsingVC");
         }
         final boolean is3dManaged = (!"ManageUsingVC".equals(bean.getThreeDRendering()));
         if(("PC-over-IP".equals(bean.getDefaultProtocol()) || bean.isAllowSelectProtocol())
            && is3dManaged)
         {
            if (bean.getEnable3d()) {
               multiMonSetting = new MultiMonSetting(monitorNum, bean.getResolution(),
                  bean.getEnable3d(), bean.getVramSize(),
                  (Renderer3dType) renderer3dConverter.getState(bean.getThreeDRendering()));
            } else {
               multiMonSetting = new MultiMonSetting(monitorNum, bean.getResolution(),
                  bean.getEnable3d(), bean.getVramSize(), null);
            }
         }

         // Maintenance state after provisioning is used only for list-based pools; otherwise VMs
         // end READY.
         VmState vmstate = VmState.READY;
         if (bean.isStartInMaintenanceMode() && bean.isListBased()) {
            vmstate = VmState.MAINTENANCE;
         }

         // Setting the strings here means the Integer.parseInt calls below read 0 for on-request
         // pools.
         if (dpType.getModel() == DeliveryModel.OnRequest) {
            // on-request pools use zero max and initial counts
            bean.setMaxNumberOfDesktop("0");
            bean.setInitNumberOfDesktop("0");
         }


         // Non-persistent pool types override this choice just below.
         boolean assignOnFirstLogin = bean.getAssignOnFirstLogin();

         // non-persistent pools always assign on first login
         if (dpType.getPersistence().equals(Persistence.NonPersistent)) {
            assignOnFirstLogin = true;
         }

         boolean useCBRC = bean.isUseCBRC();
         // Same days-to-minutes conversion as saveDesktop: 3 days give 4320.
         final int cbrcRefreshMinutes = bean.getCbrcRegenIntervalInDay() * 24 * 60;
         final List<String> diskTypesList = new ArrayList<>(2);
         if (CBRC_DISKTYPES_OS.equals(bean.getCbrcDiskTypes())) {
            diskTypesList.add(CBRC_DISKTYPES_OS);
         }
         else if (CBRC_DISKTYPES_OS_AND_UDD.equals(bean.getCbrcDiskTypes())) {
            diskTypesList.add(CBRC_DISKTYPES_OS);
            diskTypesList.add(CBRC_DISKTYPES_UDD);
         }
         final List<String> blackoutList = new ArrayList<>();
         if (bean.getCbrcBlackouts() != null) {
            for (final CBRCBlackouts blackouts : (List<CBRCBlackouts>) bean.getCbrcBlackouts()) {
               blackoutList.addAll(blackouts.toStringList());
            }
         }
         if (logger.isDebugEnabled()) {
            logger.debug("saveAutoPool(..) CBRC settings,\n" +
                  "\tenabled: " + useCBRC + "\n" +
                  "\trefresh in minutes: " + cbrcRefreshMinutes + "\n" +
                  "\tdisk types: " + diskTypesList + "\n" +
                  "\tblackouts: " + blackoutList);
         }
         // Set SeSparseFormat from pool data
         boolean seSparseFormat = bean.isSeSparseFormat();
         // Apply space reclamation settings when native snapshots are not used
         if (!bean.isUseVAAI()) {
            final VCManager vcMngr = VCManager.getInstance();
            final VDIContext ctx = Util.getVDIContext();
            // Check VC level SE Sparse reclamation and requirements
            try {
               // VCManager checks SE sparse support for the selected host or cluster, parent VM,
               // snapshot and datastores, and Util turns the status into a ValidationResult.
               final SeSparseValidationStatus vcResp = vcMngr.isSeSparseSupported(ctx,
                  bean.getVcId(), bean.getSelectedHostOrClusterID(),
                  bean.getSviParentVMPath(), bean.getSviParentSnapshotMOID(),
                  DesktopPoolType.getType(bean.getDesktopPoolType()),
                  bean.getSelectedDatastorePaths());

               final ValidationResult result = Util.getSeSparseValidationResult(vcResp);
               if (!bean.isEditing()) {
                  // new pool: use space reclamation if it is available
                  seSparseFormat = result.isValid();
               }
               else {
                  if (!result.isValid()) {
                     // requirements not met: turn space reclamation off
                     seSparseFormat = false;
                  }
                  else {
                     seSparseFormat = bean.isSeSparseFormat();
                  }
               }
            }
            catch (final Exception e) {
               // If validation throws, the bean's own seSparseFormat value is kept.
               if (logger.isDebugEnabled()) {
                  logger
                     .debug("saveAutoPool(..) Cannot validate requirements for space reclamation functionality "
                        + e);
               }
            }
         }

         // Set SE Sparse threshold
         final boolean seSparseOnPool = bean.isSeSparseOnPool();
         // Threshold GB become bytes: 2.5 gives 2684354560; getBeanForEditPool converts back with
         // a floor, so it shows 2.
         long threshold = (long)(bean.getSeSparseThresholdSize() * 1024D * 1024D * 1024D);
         if (!seSparseOnPool) {
            // no per pool threshold
            threshold = 0;
         }

         final int mvforrefit = bean.getMinReadyVmsForRefit();
         if (logger.isDebugEnabled()) {
            logger.debug("saveAutoPool(...) SE Sparse settings,\n" +
                  "\tenabled:" + seSparseFormat);
         }
         final boolean vsanEnabled = bean.isVsanSelected();
         // Editing ends in this branch; the AddAutoDesktop log and the null check below apply only
         // to new pools.
         if (bean.isEditing()) {
            dm.updateAutoDesktop(Util.getVDIContext(), bean.getId(),
               bean.getDescription(), bean.getDisplayName(), !bean.isState(),
               bean.getResourcePoolPath(), bean.getTemplatePath(),
               bean.getSelectedDatastorePaths(),
               getCustomizationSpecForBean(bean),
               Integer.parseInt(bean.getInitNumberOfDesktop()),
               Integer.parseInt(bean.getMaxNumberOfDesktop()),
               Integer.parseInt(bean.getSpareNumberOfDesktop()), deletePolicy,
               null, bean.getNamingPattern(), toPowerPolicy(bean.getPowerPolicy()),
               bean.isEnableProv(), bean.isStopProvOnErr(), !bean.getNoPowerOnVm(),
               true,
               bean.isAllowMultiSession(), bean.isAllowReset(), autoLogOffTime,
               bean.getSVIDesktopInfo(), // SVI related
               remoteUeSetting, poolFolder,
               vmstate,
               assignOnFirstLogin, getListImportBeEntries(bean.getUserEnteredVmText(), bean.getId(), isLinkedClone),
               bean.getRestrictionTags(),
               multiMonSetting, gridEnabled, bean.isUseVAAI(), useCBRC, cbrcRefreshMinutes,
               blackoutList, diskTypesList, seSparseFormat, threshold, mvforrefit, null, vsanEnabled,
               bean.isOverrideGlobalMirageSettings(), bean.getPoolMirageServerConfig(),
               (TransparentPageSharingScope) tpsScopeConverter.getState(bean.getTpsScopeOption()));

               dm.getDesktopById(Util.getVDIContext(), bean.getId());
               final String poolId = null;
               return;
         }

         // The add call also passes the VC id and VM folder path, which the update call does not
         // take.
         final com.vmware.vdi.adamwrapper.objects.Desktop userDesktopAdded =
            dm.addAutoDesktop(Util.getVDIContext(), DesktopPoolType.getType(bean.getDesktopPoolType()),
               !bean.isState(), bean.getId(), bean.getDescription(),
               bean.getDisplayName(), bean.getVcId(), bean.getFolderPath(),
               bean.getResourcePoolPath(), bean.getTemplatePath(),
               bean.getSelectedDatastorePaths(),
               getCustomizationSpecForBean(bean),
               Integer.parseInt(bean.getInitNumberOfDesktop()),
               Integer.parseInt(bean.getMaxNumberOfDesktop()),
               Integer.parseInt(bean.getSpareNumberOfDesktop()), deletePolicy,
               null, bean.getNamingPattern(), toPowerPolicy(bean.getPowerPolicy()),
               bean.isEnableProv(), bean.isStopProvOnErr(), !bean.getNoPowerOnVm(),
               false,
               bean.isAllowMultiSession(), bean.isAllowReset(), autoLogOffTime,
               bean.getSVIDesktopInfo(), // SVI related
               remoteUeSetting, poolFolder,
               vmstate,
               assignOnFirstLogin, getListImportBeEntries(bean.getUserEnteredVmText(), bean.getId(), isLinkedClone),
               bean.getRestrictionTags(),
               multiMonSetting, gridEnabled, bean.isUseVAAI(),
               useCBRC, cbrcRefreshMinutes, blackoutList, diskTypesList, seSparseFormat, threshold,
               mvforrefit, null, vsanEnabled, bean.isOverrideGlobalMirageSettings(), bean.getPoolMirageServerConfig(), (TransparentPageSharingScope) tpsScopeConverter.getState(bean.getTpsScopeOption()));
         logger.info(Util.getNonLocalizedString("AddAutoDesktop", bean.getId(),
            bean.getDisplayName()));
         // A null result is reported as OperationFail after the add has already been logged.
         if(userDesktopAdded == null) {
            faulthandler.systemError(Util.getString("OperationFail"));
         }
      } catch (final ADAMServerException e) {
         faulthandler.handleADAMError(e, "system");
      } catch (final VCServerException vse) {
         faulthandler.handleVCError(vse, "system",
            new Object[] { getVcServerName(bean.getVcId()) });
      } catch (final SviFault e) {
         faulthandler.handleSviFault(e, "system");
      } catch (final SVIException e) {
         faulthandler.handleSVIException(e, "system");
      } catch (final MalformedURLException e) {
         faulthandler.handleSVIBadURLException(e, "system");
      } catch (final ServiceException e) {
         faulthandler.handleSVIServiceException(e, "system");
      } catch (final RemoteException e) {
         faulthandler.handleSVIRemoteException(e, "system");
      } catch (final Throwable t) {
         faulthandler.handleGenericError(t, "system", null);
      }
   }

   /**
    * Get the data entered by user to setup the customization spec
    */
   private static String getCustomizationSpecForBean(final AddPoolWizardDataHolderFormBean bean) {
      // Full clone (VC) pools return the spec name only when a custom spec is chosen; other pools
      // return it only for SYSPREP, so QUICKPREP gives null.
      if(DesktopSource.VC.name().equals(bean.getDesktopPoolType().getDesktopSource())) {
         if (bean.getUseCustomSpec()) {
            return bean.getCustomizationSpecName();
         } else {
            return null;
         }
      } else {
         if ("SYSPREP".equals(bean.getSviCustomizationMethod())) { // svi
            return bean.getCustomizationSpecName();
         }
         else {
            return null;
         }
      }
   }

   /**
    * Gets all connection server restriction tags.
    * 
    * @return List of restriction tags
    */
   @Override
   public List getAllConnSvrRstrTagList() {
      // Wraps each tag as a map with the single key "value", e.g. {value=dmz}.
      List restrictionTagList = new ArrayList();
      VDIContext ctx = Util.getVDIContext();
      ConfigurationManager cm = ConfigurationManager.Factory.getInstance();
      for (String tagName : cm.getAllTags(ctx)) {
         HashMap tag = new HashMap();
         tag.put("value", tagName);
         restrictionTagList.add(tag);
      }
      return restrictionTagList;
   }

   /**
    * Gets whether any vCenter configured
    */
   @Override
   public boolean isVcConfigured() {
      // True when at least one VC exists; false after a reported ADAM error.
      try {
         VCManager vcm = VCManager.getInstance();
         List vcList = vcm.getVCs(Util.getVDIContext());
         if (vcList.size() > 0) {
            return true;
         } else {
            return false;
         }
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
         return false;
      }     
   }

   /**
    * checks if the vmPrefix is valid
    * 
    * @return true if valid
    */
   @Override
   public boolean isValidVmPrefix(String prefix, String nameTemplate) {
      // Validates the name template's syntax first and only then asks DesktopManager to check the
      // prefix; a template error or an ADAM error, reported as an alert, gives false.
      final VmNameTemplateParser parser = new VmNameTemplateParser();
      try {
         if (!parser.isValidVmName(nameTemplate)) {
            return false;
         }
      } catch (final VmNameTemplateException e) {
         FlexFaultHandler.instance().handleVmNameTemplateException(e);
         return false;
      }
      try {
         final DesktopManager dm = DesktopManager.getInstance();
         dm.validateVmPrefixName(Util.getVDIContext(), prefix,
            nameTemplate);
      } catch (final ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "alert");
         return false;
      }
      return true;
   }

   /**
    * Decodes the ids passed as vcdn and returns the inventory VM nodes among the cluster's VMs
    * whose real path matches one of them.
    */
   private List getSelectedVmNodes(final String desktopId, final String vcdn,
      final String clusterDn, final DesktopPool.Type dType, final Boolean gridEnabled)
   {
      final List vmDns = Util.parseDecodeIds(vcdn);
      final List inventoryNodes = new ArrayList();
      final List<VMWrapper> allVmSupportForType =
         getVms(desktopId, clusterDn, dType, gridEnabled);
      for(final VMWrapper vmWrapper : allVmSupportForType) {
         if(vmDns.contains(vmWrapper.getRealPath())) {
            inventoryNodes.add((InventoryVMNode) vmWrapper.getVm());
         }
      }
      return inventoryNodes;
   }

   /**
    * Lists the cluster's VMs as VMWrappers; with a non-empty desktop id, VCManager's
    * selected-desktop variant is used. Errors are logged and passed to Util's handlers or reported
    * as GettingVMError, and the list built so far is returned.
    */
   public ArrayList getVms(String desktopId, String clusterDn, DesktopPool.Type dpType,
      Boolean useGRID)
   {
      ArrayList vmWrapperList = new ArrayList();
      try {
         VDIContext ctx = Util.getVDIContext();
         VCManager vm = VCManager.getInstance();
         List vmList;
         if (! Util.isEmpty(desktopId)) {
            vmList = vm.getVMsFromVCWithSelectedDesktop(ctx, clusterDn, desktopId, dpType, useGRID);
         } else {
            vmList = vm.getVMsFromVC(ctx, clusterDn, dpType, useGRID);
         }

         for (int i = 0; i < vmList.size(); i++) {
            VMWrapper vmWrapper = new VMWrapper((InventoryNode) vmList.get(i));
            vmWrapperList.add(vmWrapper);
         }
      } catch(VCServerException e) {
         logger.error(Util.getNonLocalizedString(
            "ErrorVCErrorCode", e.getErrorCode()), e);

         Object[] params = { getVcServerName(clusterDn) };
         Util.handleVCException(e, params);
      } catch(ADAMServerException e) {
         logger.error(Util.getNonLocalizedString(
            "ErrorADAMErrorCode", e.getErrorCode()), e);

         Util.handleADAMServerException(e);
      } catch(Exception e) {
         logger.error("Getting VM error", e);

         final FlexFaultHandler faulthandler = FlexFaultHandler.instance();
         faulthandler.systemError(Util.getString("GettingVMError"));
      }

      return vmWrapperList;
   }

   public ArrayList getVmPathsInUse(final String vcdns, final String vdn,
      final String clusterDn, final DesktopPool.Type dpType, final Boolean gridEnabled)
   {
      /*
       * getVms against vCenter and check the isVmUsedByOtherVDM flag
       * getVms.getResPath() against adam, see if they have a VM (isVmInUseLocally)
       */
      final VDIContext ctx = Util.getVDIContext();
      // Returns the paths of the selected VMs that VCManager reports as used by another VDM, minus
      // the paths of VMs already in the pool of desktop vdn. Each step can fail alone: a failed
      // first step gives an empty result, a failed second step removes nothing.
      final ArrayList pInUse = new ArrayList();
      List<InventoryVMNode> vmsUsedByOtherVdm = new ArrayList();
      try {
         final VCManager vm = VCManager.getInstance();
         final List selectedVms = getSelectedVmNodes(vdn, vcdns, clusterDn, dpType, gridEnabled);
         vmsUsedByOtherVdm = vm.getVMsUsedByOtherVDM(selectedVms);
      } catch(Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorGettingVMsInUse"), e);
      }
      final HashSet vmsInUse = new HashSet();
      try {
         DesktopPool pool = null;
         com.vmware.vdi.adamwrapper.objects.Desktop desktop = null;

         // Check whether the ID is already used in VDI
         if(vdn != null) {
            desktop = DesktopManager.getInstance().getDesktopById(ctx, vdn);
         }

         if(desktop != null) {
            pool = DesktopManager.getInstance().getDesktopPoolByDesktop(ctx, desktop.getId());
         }

         List translatedVms = null;
         if(pool != null) {
            translatedVms = DesktopManager.getInstance().getVMsByPool(ctx, pool.getId());
         }
         if(translatedVms != null) {
            for(Object vOb : translatedVms) {
               VM v = (VM) vOb;
               vmsInUse.add(v.getVmPath());
            }
         }
      } catch(ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorGettingVMsInUse"), e);
      }
      // The result follows the order of VCManager's list of VMs used elsewhere.
      for(final InventoryVMNode iv : vmsUsedByOtherVdm) {
         if(!vmsInUse.contains(iv.getPath())) {
            pInUse.add(iv.getPath());
         }
      }
      return pInUse;
   }

   @Override
   public ArrayList getSelectedVMWrappersWithInUseFlagSet(final String desktopId,
      final String vmIdsStr, final DesktopPoolType dpType, final String vcId,
      final boolean gridEnabled)
   {

      // Returns wrappers only for selected VMs that are in use elsewhere, each flagged
      // InUseByOtherVDM. The pool type comes from dpType or, when that is null, from the pool; the
      // VC id from vcId or the pool's VC. Because getVmPathsInUse gets a null desktop id here, no
      // pool VMs are excluded. Any error is logged, reported as GettingVMError, and the list built
      // so far returned.
      logger.debug("DesktopBeanFlexAdapter.getSelectedVMWrappersWithInUseFlagSet()");

      List vmIds = new ArrayList();

      DesktopPool desktopPool;
      DesktopPool.Type poolType = null;
      ArrayList vmWrapperList = new ArrayList();

      final VDIContext ctx = Util.getVDIContext();
      final DesktopManager dm = DesktopManager.getInstance();

      try {
         if (dpType == null) {
            if (desktopId != null) {
               desktopPool = dm.getDesktopPoolById(Util.getVDIContext(), desktopId);
               poolType = desktopPool.getType();
            }
         } else {
            poolType = DesktopPoolType.getType(dpType);
         }

         String vcDN = vcId;
         if (vcDN == null && desktopId != null) {
            VC vc = dm.getVCByPool(ctx, desktopId);
            vcDN = vc.getId();
         }

         List vmOutput = this.getVms(desktopId, vcDN, poolType, gridEnabled);

         // Wrappers are indexed by real path so the decoded ids can be matched directly.
         HashMap vmWrapperMap = new HashMap();
         for (Iterator iv = vmOutput.iterator(); iv.hasNext();) {
            VMWrapper vw = (VMWrapper) iv.next();
            vmWrapperMap.put(vw.getRealPath(), vw);
         }
         List vmsInUse = this.getVmPathsInUse(vmIdsStr, null, vcDN, poolType, gridEnabled);
         vmIds = Util.parseDecodeIds(vmIdsStr);

         // Ids whose VMs are not in use elsewhere are dropped from the result.
         for (Iterator id = vmIds.iterator(); id.hasNext();) {
            String idString = (String) id.next();
            final VMWrapper vw = (VMWrapper) vmWrapperMap.get(idString);
            if (vmsInUse.contains(idString)) {
               vw.setInUseByOtherVDM(true);
               vmWrapperList.add(vw);
            }
         }
      } catch (Exception e) {
         logger.error("Getting VM error", e);
         final FlexFaultHandler faulthandler = FlexFaultHandler.instance();
         faulthandler.systemError(Util.getString("GettingVMError"));
      }

      return vmWrapperList;
   }

   /**
    * Checks if each host in the cluster is full CBRC capable.
    * 
    * @return ValidationResult
    */
   @Override
   public ValidationResult isClusterOrHostFullCbrcCapable(String vcdn, String clusterDn, DesktopPoolType dpType) {
      // Wraps VCManager's full CBRC capability check in a ValidationResult. A validation exception
      // gives false with its message; other errors are reported and give false with no message.
      final VDIContext ctx = Util.getVDIContext();
      final VCManager vcm = VCManager.getInstance();

      try {
         final boolean isCapable = vcm.isClusterOrHostFullCbrcCapable(ctx, clusterDn, vcdn, DesktopPoolType.getType(dpType));
         return new ValidationResult(isCapable, null);
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system", new Object[] { clusterDn });
      } catch (AdminValidationException e) {
         final String message = Util.getAdminValidationExceptionMessage(e);
         return new ValidationResult(false, message);
      } catch (final Exception e) {
         FlexFaultHandler.instance().handleGenericError(e, "system", null);
      }
      return new ValidationResult(false, null);
   }

   /**
    * Checks if the selected cluster or host is SE Sparse 
    * capable.
    * 
    * @return ValidationResult
    */
   @Override
   public ValidationResult isClusterOrHostSeSparseCapable(String vcdn, String clusterDn,
            DesktopPoolType dpType) 
   {
      // Same pattern for SE sparse capability, giving false with no message after a reported
      // error.
      final VDIContext ctx = Util.getVDIContext();
      final VCManager vcm = VCManager.getInstance();

      try {

         final boolean isCapable = vcm.isClusterOrHostSeSparseCapable(ctx, clusterDn, vcdn,
                  DesktopPoolType.getType(dpType));
         return new ValidationResult(isCapable, null);
      } catch (ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
      } catch (VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system", 
                  new Object[] { clusterDn });
      } catch (final Exception e) {
         FlexFaultHandler.instance().handleGenericError(e, "system", null);
      }
      return new ValidationResult(false, null);
   }

   @Override
   public ValidationResult areAllVMHostsCBRCCapable(List vmIds, String vcdn, DesktopPoolType dpType) {
      // Checks CBRC capability of the hosts of the given VM ids and converts the status with
      // Util.getManualPoolCBRCValidationResult.
      final VCManager vcm = VCManager.getInstance();
      VMHostsCBRCStatus status = vcm.areAllVMHostsCBRCCapable(vcdn, vmIds);
      return Util.getManualPoolCBRCValidationResult(status);
   }

   @Override
   public ValidationResult areAllVMHostsCBRCCapable(String desktopId, String morId, DesktopPoolType dpType) {
      // Collects the MOIDs of the pool's VMs and runs the same host check against the VC given by
      // morId; an ADAM error is handed to Util and then gives false with an empty message.
      final VCManager vcm = VCManager.getInstance();

      try {

         List vmList = DesktopManager.getInstance().getVMsByPool(Util.getVDIContext(), desktopId);

         List vmIdList = new ArrayList();

         for (Iterator iter = vmList.iterator(); iter.hasNext();) {
            VM vm = (VM) iter.next();
            vmIdList.add(vm.getMoid());
         }

         VMHostsCBRCStatus status = vcm.areAllVMHostsCBRCCapable(morId, vmIdList);
         return Util.getManualPoolCBRCValidationResult(status);
      } catch (ADAMServerException e) {
         Util.handleADAMServerException(e);
      }
      return new ValidationResult(false,"");
   }

   @Override
   public ValidationResult isLinkedCloneSeSparseCapable(String vcId, String clusterId, String hostId, String morID, DesktopPoolType poolType, List datastoreIds) {
      // Validates SE sparse support for the chosen VC, cluster, host, parent and datastores and
      // converts the status with Util.getSeSparseReclamationResult. After a reported error the
      // method returns a valid result with an empty message.
      final VCManager vcMngr = VCManager.getInstance();
      final VDIContext ctx = Util.getVDIContext();
      final FlexFaultHandler faulthandler = FlexFaultHandler.instance();
      try {
         final SeSparseValidationStatus result = vcMngr.isSeSparseSupported(ctx, vcId,
                  clusterId, hostId, morID, DesktopPoolType.getType(poolType), datastoreIds);
         if (logger.isDebugEnabled()) {
            logger.debug("isLinkedCloneSeSparseCapable returned status: " +
                  result.toString());
         }
         return Util.getSeSparseReclamationResult(result);
      }
      catch (VCServerException e) {
         faulthandler
                  .handleVCError(e, "system", new Object[] { getVcServerName(vcId) });
      }
      catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "system");
      }
      catch (final Throwable t) {
         faulthandler.handleGenericError(t, "system", null);
      }
      return new ValidationResult(true, "");
   }

   @Override
   public boolean checkDatastoreVAAICapability(String vcId, String hostMoid,
      List datastoreMoidList, DesktopPoolType poolType) {
      // Asks VCManager whether the host and datastores support native cloning for the pool type.
      // An undeclared exception whose cause is an AxisFault caused by an SSL handshake failure is
      // reported with the InvalidViewCompCertificateException message; each error path ends in
      // false.
      final VCManager vcMngr = VCManager.getInstance();
      final VDIContext ctx = Util.getVDIContext();
      final FlexFaultHandler faulthandler = FlexFaultHandler.instance();
      try {
         return vcMngr.checkNativeCloneCapable(ctx, vcId,
                  hostMoid, datastoreMoidList, DesktopPoolType.getType(poolType));
      }
      catch (VCServerException e) {
         faulthandler
                  .handleVCError(e, "system", new Object[] { getVcServerName(vcId) });
      }
      catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "system");
      }
      catch (final RemoteException t) {
         faulthandler.systemError(Util.getSVIRemoteExceptionMessage(t), t);
      }
      // workaround if we get undeclared but wrapped exception
      catch (final Throwable t) {
         final Throwable c = t.getCause();
         if (c != null && c instanceof AxisFault) {
            final AxisFault faultAxis = (AxisFault) c;
            if (faultAxis.getCause() instanceof SSLHandshakeException) {
               faulthandler.systemError(Util.getString("InvalidViewCompCertificateException"), c);
               return false;
            }
         }
         faulthandler.handleGenericError(t, "system", null);
      }
      return false;
   }

   /**
    * Determines if this vCenter has precreated account VMs.
    * 
    * @param vcId
    *           The VC id to check.
    * @return True if this vCenter uses precreated account VMs.
    */
   @Override
   public boolean usingPrecreatedAccountVMs(final String vcId) {
      // Delegates to SVIManager with the current context.
      final SVIManager sm = SVIManager.getInstance();
      return sm.usingPrecreatedAccountVMs(Util.getVDIContext(), vcId);
   }
   

   /**
    * This method returns the datastore requirement for a given snapshot
    * 
    */
   @Override
   public DatastoreRequirementForSVI getSviDatastoreRequirementForSnapshot(String vcDN, String ClusterDNs, String parentVmDN, String parentSnapshotDN, int desktopCount, Boolean userDataDisk, 
      int userDataDiskSize, Boolean floatingUserAssignment, Boolean poolAllowsWildCardAssignments) {
      // Like getSviDatastoreRequirement, but for a given parent VM and snapshot, with floating
      // assignment and wildcard flags. Here VC and ADAM errors are reported and give null, while
      // unchecked exceptions propagate to the caller.
      double userDataSize = new Double(0);
      if (userDataDisk) {
         userDataSize = userDataDiskSize/1024.0;
      }
      VCManager vm = VCManager.getInstance();
      try {
         SVIDatastoreRequirement datastoreReq = vm.getSVIDatastoreRequirementForSnapshot(Util.getVDIContext(), parentSnapshotDN, vcDN, desktopCount, ClusterDNs, parentVmDN, userDataSize, floatingUserAssignment, poolAllowsWildCardAssignments);
         DiskSpaceRequirement osDisk = datastoreReq.getOsData();
         DiskSpaceRequirement userDisk = datastoreReq.getUserData();
         DatastoreRequirementForSVI datastoreReqSvi = new DatastoreRequirementForSVI();
         if (osDisk != null) {
            datastoreReqSvi.setMinOS(osDisk.getMinDiskSizeInGB());
            datastoreReqSvi.setMidOS(osDisk.getMediumDiskSizeInGB());
            datastoreReqSvi.setMaxOS(osDisk.getMaxDiskSizeInGB());
            datastoreReqSvi.setCostOfReplicas(osDisk.getCostOfReplicasInGB());
         }
         if (userDisk != null) {
            datastoreReqSvi.setMinUser(userDisk.getMinDiskSizeInGB());
            datastoreReqSvi.setMidUser(userDisk.getMediumDiskSizeInGB());
            datastoreReqSvi.setMaxUser(userDisk.getMaxDiskSizeInGB());
         }
         return datastoreReqSvi;
      }
      catch(VCServerException e) {
         FlexFaultHandler.instance().handleVCError(e, "system", 
            new Object[] { getVcServerName(vcDN) });
         return null;
      } catch(ADAMServerException e) {
         FlexFaultHandler.instance().handleADAMError(e, "system");
         return null;
      }

   }

   /**
    * Checks if VSAN is available for desktop creation.
    * 
    * @param vcDN Input
    * @return ValidationResult
    */
   @Override
   public ValidationResult checkVcVSANCapable(final String vcDN) {
      final VCManager vcMngr = VCManager.getInstance();
      final VDIContext ctx = Util.getVDIContext();
      final FlexFaultHandler faulthandler = FlexFaultHandler.instance();

      // Starts from an invalid result with an empty message, so a reported error returns that; on
      // success Util converts VCManager's VSAN status.
      ValidationResult validationResult = new ValidationResult(false, "");
      try {
         final VsanValidationStatus result = vcMngr.checkVSANCapability(ctx, vcDN);
         if (logger.isDebugEnabled()) {
            logger.debug("checkVSANCapability returned status: " + result.toString());
         }
         validationResult=Util.getVSANValidationResult(result);
      }
      catch (VCServerException e) {
         faulthandler.handleVCError(e, "system", new Object[] { getVcServerName(vcDN) });
      }
      catch (ADAMServerException e) {
         faulthandler.handleADAMError(e, "system");
      }
      catch (final Throwable t) {
         faulthandler.handleGenericError(t, "system", null);
      }
      return validationResult;
   }

}
