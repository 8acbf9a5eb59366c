/*
 * Turns the admin monitor's dashboard data into UI beans for the dashboard. getDashboardSummary
 * takes one DashboardSummary from the shared monitor manager and flattens several things into a
 * DashboardSummaryWrapper: the state-counter trees, datastore usage and the status lists for each
 * component type. It also queries farm and farm-health data over a client connection, builds a
 * small component-group markup string and attaches federation pod health. Each detail method
 * fetches one detail object by id and copies its fields. Certificate dates become localized
 * strings, and expired and not-yet-effective flags are derived from the current time. Every method
 * works through the singleton monitor manager, and all but the database detail use the context
 * captured when the bean was built.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.common.CertValidationInfo;
import com.vmware.vdi.admin.be.common.StateCounter;
import com.vmware.vdi.admin.be.monitor.AdminMonitorManager;
import com.vmware.vdi.admin.be.monitor.AdminServiceMonitor;
import com.vmware.vdi.admin.be.monitor.AdminServiceMonitor.ServiceMonitorData;
import com.vmware.vdi.admin.be.monitor.AdminVcMonitor;
import com.vmware.vdi.admin.be.monitor.ConnectionServerDetail;
import com.vmware.vdi.admin.be.monitor.DashboardDatastoreDetail;
import com.vmware.vdi.admin.be.monitor.DashboardDatastoreDetail.PoolDatastoreDetail;
import com.vmware.vdi.admin.be.monitor.DashboardSummary;
import com.vmware.vdi.admin.be.monitor.DashboardSummary.DatastoreUsage;
import com.vmware.vdi.admin.be.monitor.DashboardSummary.SystemComponentStatus;
import com.vmware.vdi.admin.be.monitor.DatabaseServerDetail;
import com.vmware.vdi.admin.be.monitor.DomainServerDetail;
import com.vmware.vdi.admin.be.monitor.EsxServerDetail;
import com.vmware.vdi.admin.be.monitor.SAMLAuthenticatorDetail;
import com.vmware.vdi.admin.be.monitor.SecurityServerDetail;
import com.vmware.vdi.admin.be.monitor.ViewComposerServerDetail;
import com.vmware.vdi.admin.be.monitor.VirtualCenterServerDetail;
import com.vmware.vdi.admin.ui.applications.MissingApplicationInfoWrapper;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.DashboardActionType;
import com.vmware.vdi.admin.ui.common.DashboardConnectionServerBean;
import com.vmware.vdi.admin.ui.common.DashboardDatabaseBean;
import com.vmware.vdi.admin.ui.common.DashboardDatastoreBean;
import com.vmware.vdi.admin.ui.common.DashboardDomainDataBean;
import com.vmware.vdi.admin.ui.common.DashboardRDSFarmsDataBean;
import com.vmware.vdi.admin.ui.common.DashboardSAMLAuthDataBean;
import com.vmware.vdi.admin.ui.common.DashboardSVIDataBean;
import com.vmware.vdi.admin.ui.common.DashboardSummaryWrapper;
import com.vmware.vdi.admin.ui.common.DashboardTransferDataBean;
import com.vmware.vdi.admin.ui.common.DashboardVCServerDataBean;
import com.vmware.vdi.admin.ui.common.DatastorePoolsBean;
import com.vmware.vdi.admin.ui.common.ESXDataBean;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.RDSServer;
import com.vmware.vdi.admin.ui.common.SecurityServerDataBean;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.dashboard.ConnectionServerHealthTO;
import com.vmware.vdi.admin.ui.dashboard.FederationHealthTO;
import com.vmware.vdi.admin.ui.dashboard.PodHealthTO;
import com.vmware.vdi.admin.ui.federation.FederationState;
import com.vmware.vdi.admin.ui.federation.FederationStateProvider;
import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.coreadmin.monitor.SGMonitor;
import com.vmware.vdi.vlsi.binding.vdi.fault.InsufficientPermission;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidState;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import com.vmware.vdi.vlsi.binding.vdi.health.PodHealth;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;

import java.net.URI;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

public class DashboardSummaryBean implements IDashboardSummaryBean
{

   /**
    * Process-wide monitor manager that every summary and detail lookup in this bean goes through.
    */
   private final AdminMonitorManager monitorManager = AdminMonitorManager
            .getInstance();
   /**
    * Context captured once when the bean is constructed. getDashboardSummary returns null when it
    * is null, while the detail methods hand it to the monitor manager unchanged.
    */
   private final VDIContext vdiContext = Util.getVDIContext();
   /**
    * Shared class logger; only the farm-health failure and the federation InvalidState path write
    * to it.
    */
   private static final Logger log = Logger.getLogger(DashboardSummaryBean.class);

   public DashboardSummaryBean()
   {
   }

   /**
    * Returns null when there is no context, and an empty wrapper when the monitor gives no
    * summary. A farm query failure is logged and leaves the farm data unset. An InvalidState while
    * building federation health aborts the whole call with a FlexRemoteException, so the wrapper
    * filled so far is discarded.
    */
   @Override
   public DashboardSummaryWrapper getDashboardSummary()
   {
      if (vdiContext != null)
      {
         // One monitor call supplies every count, datastore and component list used below, so the
         // wrapper reflects a single snapshot from the manager.
         final DashboardSummary dashboardSummary = monitorManager
                  .getDataboardSummary(vdiContext);
         final DashboardSummaryWrapper dashboardSummaryBean = new DashboardSummaryWrapper();
         if (dashboardSummary != null)
         {
            // The three counters are flattened in the same way. Each one's direct children become
            // tree nodes, and a null counter yields an empty list rather than leaving the field
            // unset.
            StateCounter vmStateCounts = dashboardSummary.getVmStateCounts();
            StateCounter tsStateCounts = dashboardSummary.getTsStateCounts();
            StateCounter pmStateCounts = dashboardSummary.getPmStateCounts();
            SystemComponentStatus systemComponentStatus = dashboardSummary
                     .getSystemComponentStatus();
            // The variable is reassigned on every datastore iteration, so each list entry is a
            // distinct bean.
            DashboardDatastoreBean dashboardDatastoreBean = null;
            List<DashboardDatastoreBean> result = new ArrayList<DashboardDatastoreBean>();
            List<DatastoreUsage> datastores = dashboardSummary.getDatastores();

            // Only the first level below the root becomes a DesktopStatusTree. Deeper levels are
            // passed through as the raw child counters, and the root's own count is not copied.
            List<DesktopStatusTree> desktopStatusTreeList = new ArrayList<DesktopStatusTree>();
            if (vmStateCounts != null)
            {
               // getChildren() is iterated without a null check, so a non-null counter must return
               // a list, even an empty one.
               for (StateCounter stateCounter : vmStateCounts.getChildren())
               {
                  DesktopStatusTree desktopStatusTree = new DesktopStatusTree();
                  desktopStatusTree.setName(stateCounter.getName());
                  desktopStatusTree.setChildren(stateCounter.getChildren());
                  desktopStatusTree.setCount(stateCounter.getCount());

                  desktopStatusTreeList.add(desktopStatusTree);
               }
            }
            // Set even when empty, so the client always receives a list for this tree.
            dashboardSummaryBean.setStatusTree(desktopStatusTreeList);

            // Same flattening as the first tree, applied to the second counter.
            List<DesktopStatusTree> rdsHostStatusTree = new ArrayList<DesktopStatusTree>();
            if (tsStateCounts != null)
            {
               for (StateCounter stateCounter : tsStateCounts.getChildren())
               {
                  DesktopStatusTree desktopStatusTree = new DesktopStatusTree();
                  desktopStatusTree.setName(stateCounter.getName());
                  desktopStatusTree.setChildren(stateCounter.getChildren());
                  desktopStatusTree.setCount(stateCounter.getCount());

                  rdsHostStatusTree.add(desktopStatusTree);
               }
            }
            dashboardSummaryBean.setRdsHostStatusTree(rdsHostStatusTree);
            // Same flattening again for the third counter; each tree is set on the wrapper
            // separately.
            List<DesktopStatusTree> otherSourceStatusTree = new ArrayList<DesktopStatusTree>();
            if (pmStateCounts != null)
            {
               for (StateCounter stateCounter : pmStateCounts.getChildren())
               {
                  DesktopStatusTree desktopStatusTree = new DesktopStatusTree();
                  desktopStatusTree.setName(stateCounter.getName());
                  desktopStatusTree.setChildren(stateCounter.getChildren());
                  desktopStatusTree.setCount(stateCounter.getCount());
                  otherSourceStatusTree.add(desktopStatusTree);
               }
            }
            dashboardSummaryBean.setOtherSourceStatusTree(otherSourceStatusTree);

            // Byte sizes are truncated to whole gigabytes. For example, a capacity of
            // 1,610,612,736 bytes becomes 1.
            if (datastores != null)
            {
               for (DatastoreUsage iterable_element : datastores)
               {
                  dashboardDatastoreBean = new DashboardDatastoreBean();
                  dashboardDatastoreBean.setCapacity(bytesToGig(iterable_element
                           .getCapacity()));
                  // getStatus() is dereferenced directly for the VC id and datastore id, so every
                  // usage entry must carry a status object.
                  dashboardDatastoreBean.setVcId((iterable_element.getStatus()
                           .getVcId()));
                  dashboardDatastoreBean.setId((iterable_element.getStatus()
                           .getId()));
                  dashboardDatastoreBean.setFreeSpace(bytesToGig(iterable_element
                           .getFreeSpace()));
                  dashboardDatastoreBean.setName(iterable_element.getName());

                  // The potential space needed goes through the same truncating conversion, so
                  // anything under one gigabyte shows as 0.
                  dashboardDatastoreBean
                           .setPotentialSpaceNeeded(bytesToGig(iterable_element
                                    .getPotentialSpaceNeeded()));
                  dashboardDatastoreBean.setVcServerName(iterable_element
                           .getVcServerName());
                  dashboardDatastoreBean.setPath(iterable_element.getPath());

                  result.add(dashboardDatastoreBean);
               }
            }
            // Set even when the monitor returned no datastores, giving the client an empty list.
            dashboardSummaryBean.setListOfDatastores(result);
            // Everything below depends on the component status: the component-group string, farm
            // data, per-component lists and federation health. When it is absent the wrapper
            // carries only the trees and datastores.
            if (systemComponentStatus != null)
            {
               // The string opens with "<list>". One self-closing components element with a title
               // attribute is appended for each group that has members, and it is closed with
               // "</list>". For example, with only farms present it becomes "<list><components
               // title='…'/></list>".
               String component = "<list>";
               List<AdminServiceMonitor.ServiceMonitorData> connectionServerStatus = systemComponentStatus
                        .getConnectionServerStatus();
               AdminServiceMonitor.ServiceMonitorData databaseServerStatus = systemComponentStatus
                        .getDatabaseServerStatus();
               List<AdminServiceMonitor.ServiceMonitorData> domainServerStatus = systemComponentStatus
                        .getDomainServerStatus();
               List<AdminServiceMonitor.ServiceMonitorData> samlAuthenticatorStatus = systemComponentStatus
                        .getSamlAuthenticatorStatus();
               List<AdminVcMonitor.VcServiceData> esxHostStatus = systemComponentStatus
                        .getEsxHostStatus();
               List<AdminServiceMonitor.ServiceMonitorData> securityServerStatus = systemComponentStatus
                        .getSecurityServerStatus();
               List<AdminServiceMonitor.ServiceMonitorData> sviServerStatus = systemComponentStatus
                        .getSviServerStatus();
               List<AdminServiceMonitor.ServiceMonitorData> transferServerStatus = systemComponentStatus
                        .getTransferServerStatus();
               List<AdminServiceMonitor.ServiceMonitorData> vcServerStatus = systemComponentStatus
                        .getVcServerStatus();
               List<AdminVcMonitor.VcServiceData> datastoreStatus = systemComponentStatus
                        .getDatastoreStatus();

               // Built before the group titles are chosen, because the farms group is added only
               // when this list has entries.
               List<DashboardRDSFarmsDataBean> rdsFarmsList = new ArrayList<DashboardRDSFarmsDataBean>();

               //
               // Retrieve List Of Farms the current user has privilege for
               //
               try {
                  // Holds the names of farms the current user may query. A permission failure
                  // leaves it empty, so every farm from the health query is then marked
                  // unprivileged.
                  List<String> farmNameList = new ArrayList<String>();
                  // A single connection serves both the farm query and the farm-health query.
                  final Connection connection = ConnectionUtil.getConnection();
                  // The try-with-resources closes the query even when iteration throws or
                  // permission is refused.
                  try (Query query = new Query(connection, Farm.FarmInfo.class);) {
                     // The query yields plain Objects, so each one is cast to the info type
                     // requested in the constructor.
                     for (Object farmInfoObj : query) {
                        Farm.FarmInfo farmInfo = (Farm.FarmInfo) farmInfoObj;
                        farmNameList.add(farmInfo.getData().name);
                     }
                  } catch (InsufficientPermission e) {
                     // Farms are still listed below, marked as not privileged.
                  }

                  //
                  // Get the health of the farms and mark those the current user
                  // has privilege for.
                  //
                  try (Query query = new Query(connection,
                          FarmHealth.FarmHealthInfo.class, null, Util
                                  .getQueryControls());) {
                     // Runs with the shared query controls from Util. Every farm returned here
                     // gets a bean, whether or not its name appears among the privileged farms.
                     for (Object object : query) {

                        FarmHealth.FarmHealthInfo farmHealthInfo = (FarmHealth.FarmHealthInfo) object;

                        // Each farm bean carries the view-farm action type, so the dashboard can
                        // open farm details from the entry.
                        DashboardRDSFarmsDataBean rdsFarm = new DashboardRDSFarmsDataBean();
                        rdsFarm.setEventType(DashboardActionType.VIEW_FARM_DETAILS);
                        // The farm name serves as both the reference id and the display name,
                        // while the unwrapped id string goes to farmId.
                        rdsFarm.setRefId(farmHealthInfo.getName());
                        rdsFarm.setStatusInfo(Util.getLocalizedFarmHealth(farmHealthInfo
                                .getHealth()));
                        rdsFarm.setName(farmHealthInfo.getName());
                        // Privilege is decided by matching the exact name against the earlier farm
                        // list, so a farm is privileged only if the plain farm query returned it.
                        if (farmNameList.contains(farmHealthInfo.getName())) {
                           rdsFarm.setPrivileged(true);
                        } else {
                           rdsFarm.setPrivileged(false);
                        }
                        rdsFarm.setStatus(farmHealthInfo.getHealth());
                        rdsFarm.setFarmId(farmHealthInfo.getId().getId());
                        List<RDSServer> rdsServers = new ArrayList<RDSServer>();
                        // A farm whose server-health list is null still gets a bean, with an empty
                        // server list.
                        if (farmHealthInfo.getRdsServerHealth() != null) {
                           for (FarmHealth.RDSServerHealthInfo hid : farmHealthInfo
                                   .getRdsServerHealth()) {
                              RDSServer rds = new RDSServer();
                              rds.setName(hid.getName());
                              rds.setStatus(hid.getHealth());
                              rds.setId(hid.getId().getId());
                              // The localized status text takes both the host health and its
                              // missing applications, so missing apps can affect the message
                              // shown.
                              rds.setStatusInfo(Util.getLocalizedRDSHostHealth(hid.getHealth(), hid.getMissingApplications()));
                              // Servers inherit the farm's privilege flag; no per-server privilege
                              // check is made.
                              rds.setPrivileged(rdsFarm.isPrivileged());
                              ArrayList<MissingApplicationInfoWrapper> missingAppList = new ArrayList<MissingApplicationInfoWrapper>();
                              // A null missing-application array leaves an empty wrapper list, so
                              // the client never receives null here.
                              if (hid.getMissingApplications() != null) {
                                 for (FarmHealth.MissingApplicationInfo ma : hid.getMissingApplications()) {
                                    MissingApplicationInfoWrapper missingapp = new MissingApplicationInfoWrapper();
                                    missingapp.setApplicationId(ma.getId());
                                    missingapp.setName(ma.getName());
                                    missingapp.setExecutablePath(ma.getExecutablePath());
                                    missingAppList.add(missingapp);
                                 }
                              }
                              rds.setMissingApplications(missingAppList);

                              rds.setEventType(DashboardActionType.VIEW_RDS_SERVER);
                              rdsServers.add(rds);
                           }
                        }
                        rdsFarm.setServers(rdsServers);
                        rdsFarmsList.add(rdsFarm);
                     }
                     // Reached only when the health query completes. Because rdsFarmsList is read
                     // after this block, farms added before a failure still count toward the farms
                     // group title.
                     dashboardSummaryBean.setRdsFarmsData(rdsFarmsList);
                  }
               } catch (Exception e) {
                  // Any failure in either farm query lands here and is only logged, so the rest of
                  // the summary is still built.
                  log.error(Util.getNonLocalizedString("FetchFarmHealthInfoFailed"), e);
               }
               // Each status list may be null, so it is checked for null before size() is called.
               if ((connectionServerStatus != null && connectionServerStatus.size() > 0)
                        || databaseServerStatus != null
                        || (securityServerStatus != null && securityServerStatus.size() > 0)
                        || (sviServerStatus != null && sviServerStatus.size() > 0)
                        || (transferServerStatus != null && transferServerStatus.size() > 0))
               {
                  // The view-components group appears when the connection, security, SVI or
                  // transfer lists have entries, or when a database status exists. Database status
                  // is a single object, so being non-null is enough.
                  component += "<components title='"
                           + StringEscapeUtils.escapeXml(Util
                                    .getString("ViewComponents")) + "'/>";
               }
               // The farms group depends only on how many farm beans were built above.
               if (rdsFarmsList.size() > 0)
               {
                  component += "<components title='"
                           + StringEscapeUtils.escapeXml(Util
                                    .getString("RDSFarms")) + "'/>";
               }

               // The VC group covers datastore, ESX host and VC server entries.
               if ((datastoreStatus != null && datastoreStatus.size() > 0)
                        || (esxHostStatus != null && esxHostStatus.size() > 0)
                        || (vcServerStatus != null && vcServerStatus.size() > 0))
               {
                  component += "<components title='"
                           + StringEscapeUtils.escapeXml(Util
                                    .getString("VCComponents")) + "'/>";
               }
               // The other group covers domain and SAML authenticator entries.
               if ((domainServerStatus != null && domainServerStatus.size() > 0)
                        || (samlAuthenticatorStatus != null && samlAuthenticatorStatus.size() > 0))
               {
                  component += "<components title='"
                           + StringEscapeUtils.escapeXml(Util
                                    .getString("OtherComponents")) + "'/>";
               }

               // Each list below is converted only when it is non-null. A null list leaves the
               // matching wrapper field unset, while an empty list sets an empty list. Each
               // entry's status is turned into its enum constant name, so every entry must carry a
               // non-null status.
               if (connectionServerStatus != null)
               {
                  List<DashboardConnectionServerBean> cosList = new ArrayList<DashboardConnectionServerBean>();
                  for (int i = 0; i < connectionServerStatus.size(); i++)
                  {
                     DashboardConnectionServerBean connServer = new DashboardConnectionServerBean();
                     connServer.setId(connectionServerStatus.get(i).getId());
                     connServer
                              .setName(connectionServerStatus.get(i).getName());
                     connServer.setStatus(connectionServerStatus.get(i)
                              .getStatus().name());
                     cosList.add(connServer);
                  }
                  dashboardSummaryBean.setConnectionServerData(cosList);
               }

               // The database is a single server, so one bean is built rather than a list.
               if (databaseServerStatus != null)
               {
                  DashboardDatabaseBean dbServerBean = new DashboardDatabaseBean();
                  dbServerBean.setId(databaseServerStatus.getId());
                  dbServerBean.setName(databaseServerStatus.getName());
                  dbServerBean.setStatus(databaseServerStatus.getStatus()
                           .name());
                  dashboardSummaryBean.setDbServerBean(dbServerBean);
               }

               // Domain entries copy only id, name and status; message and trust details come from
               // the separate detail call.
               if (domainServerStatus != null)
               {
                  List<DashboardDomainDataBean> domainDataList = new ArrayList<DashboardDomainDataBean>();
                  for (int i = 0; i < domainServerStatus.size(); i++)
                  {
                     DashboardDomainDataBean domainServer = new DashboardDomainDataBean();
                     domainServer.setId(domainServerStatus.get(i).getId());
                     domainServer
                              .setName(domainServerStatus.get(i).getName());
                     domainServer.setStatus(domainServerStatus.get(i)
                              .getStatus().name());
                     domainDataList.add(domainServer);
                  }
                  dashboardSummaryBean.setDomainData(domainDataList);
               }

               // SAML entries carry only id, name and status here; certificate data is filled in
               // by the SAML detail method.
               if (samlAuthenticatorStatus != null)
               {
                  List<DashboardSAMLAuthDataBean> samlAuthDataList = new ArrayList<DashboardSAMLAuthDataBean>();
                  for (int i = 0; i < samlAuthenticatorStatus.size(); i++)
                  {
                     DashboardSAMLAuthDataBean samlData = new DashboardSAMLAuthDataBean();
                     samlData.setId(samlAuthenticatorStatus.get(i).getId());
                     samlData.setName(samlAuthenticatorStatus.get(i)
                              .getName());
                     samlData.setStatus(samlAuthenticatorStatus.get(i)
                              .getStatus().name());
                     samlAuthDataList.add(samlData);
                  }
                  dashboardSummaryBean.setSamlData(samlAuthDataList);
               }

               // ESX entries also keep the VC id, which the ESX detail lookup needs together with
               // the host id.
               if (esxHostStatus != null)
               {
                  List<ESXDataBean> esxList = new ArrayList<ESXDataBean>();
                  for (int i = 0; i < esxHostStatus.size(); i++)
                  {
                     ESXDataBean esxData = new ESXDataBean();
                     esxData.setId(esxHostStatus.get(i).getId());
                     esxData.setName(esxHostStatus.get(i).getName());
                     esxData.setStatus(esxHostStatus.get(i).getStatus()
                              .name());
                     esxData.setVcId(esxHostStatus.get(i).getVcId());
                     esxList.add(esxData);
                  }
                  dashboardSummaryBean.setEsxData(esxList);
               }

               // Security server list entries use the raw status name. The detail method, by
               // contrast, folds in certificate state.
               if (securityServerStatus != null)
               {
                  List<SecurityServerDataBean> securityServerDataList = new ArrayList<SecurityServerDataBean>();
                  for (int i = 0; i < securityServerStatus.size(); i++)
                  {
                     SecurityServerDataBean securityServer = new SecurityServerDataBean();
                     securityServer.setId(securityServerStatus.get(i).getId());
                     securityServer.setName(securityServerStatus.get(i)
                              .getName());
                     securityServer.setStatus(securityServerStatus.get(i)
                              .getStatus().name());
                     securityServerDataList.add(securityServer);
                  }
                  dashboardSummaryBean
                           .setSecurityServerData(securityServerDataList);
               }

               // SVI entries copy id, name and status in the same way as the other component
               // lists.
               if (sviServerStatus != null)
               {
                  List<DashboardSVIDataBean> sviServerDataList = new ArrayList<DashboardSVIDataBean>();
                  for (int i = 0; i < sviServerStatus.size(); i++)
                  {
                     DashboardSVIDataBean sviServer = new DashboardSVIDataBean();
                     sviServer.setId(sviServerStatus.get(i).getId());
                     sviServer.setName(sviServerStatus.get(i).getName());
                     sviServer.setStatus(sviServerStatus.get(i).getStatus()
                              .name());
                     sviServerDataList.add(sviServer);
                  }
                  dashboardSummaryBean.setSviData(sviServerDataList);
               }
               // Transfer entries are listed here even though the transfer detail method returns
               // null.
               if (transferServerStatus != null)
               {
                  List<DashboardTransferDataBean> transferServerDataList = new ArrayList<DashboardTransferDataBean>();
                  for (int i = 0; i < transferServerStatus.size(); i++)
                  {
                     DashboardTransferDataBean transferServer = new DashboardTransferDataBean();
                     transferServer.setId(transferServerStatus.get(i)
                              .getId());
                     transferServer.setName(transferServerStatus.get(i)
                              .getName());
                     transferServer.setStatus(transferServerStatus.get(i)
                              .getStatus().name());
                     transferServerDataList.add(transferServer);
                  }
                  dashboardSummaryBean.setTransferData(transferServerDataList);
               }

               // VC names are cut so the dashboard shows the part before the last slash. The
               // detail method applies the same cut.
               if (vcServerStatus != null)
               {
                  List<DashboardVCServerDataBean> vcServerList = new ArrayList<DashboardVCServerDataBean>();
                  for (int i = 0; i < vcServerStatus.size(); i++)
                  {
                     DashboardVCServerDataBean vcServer = new DashboardVCServerDataBean();
                     vcServer.setId(vcServerStatus.get(i).getId());

                     // cut the VC name at its last "/"
                     String vcName = vcServerStatus.get(i).getName();
                     if (vcName != null)
                     {
                        // A name with no "/" is kept whole. With a slash present, only the text
                        // before the last "/" is kept, so "vc01.example/sdk" becomes "vc01.example".
                        if (vcName.lastIndexOf("/") >= 0)
                        {
                           vcName = vcName.substring(0, vcName.lastIndexOf("/"));
                        }
                        // Reached only for a non-null name; a null name leaves the bean's name
                        // unset while id and status are still filled.
                        vcServer.setName(vcName);
                     }
                     vcServer.setStatus(vcServerStatus.get(i).getStatus()
                              .name());
                     vcServerList.add(vcServer);
                  }
                  dashboardSummaryBean.setVcServerData(vcServerList);
               }
               // Datastore status entries keep their VC id so a later detail lookup can pass both
               // datastore id and VC id.
               if (datastoreStatus != null)
               {
                  List<DashboardDatastoreBean> datastoreList = new ArrayList<DashboardDatastoreBean>();
                  for (int i = 0; i < datastoreStatus.size(); i++)
                  {
                     DashboardDatastoreBean dsBean = new DashboardDatastoreBean();
                     dsBean.setId(datastoreStatus.get(i).getId());
                     dsBean.setName(datastoreStatus.get(i).getName());
                     dsBean.setStatus(datastoreStatus.get(i).getStatus()
                              .name());
                     dsBean.setVcId(datastoreStatus.get(i).getVcId());
                     datastoreList.add(dsBean);
                  }
                  dashboardSummaryBean.setDatastoreData(datastoreList);
               }

               // Closing the element here keeps the string well formed even when no group was
               // added, giving "<list></list>".
               component += "</list>";
               dashboardSummaryBean.setComponentStatus(component);
               // Federation health is null unless federation is enabled and the user has
               // administrator view privilege.
               try {
                  dashboardSummaryBean.setFederationHealth(buildFederationHealth());
               } catch (InvalidState e) {
                  log.error(Util.getNonLocalizedString("FederationInvalidState"), e);
                  throw new FlexRemoteException(Util.getString("FederationInvalidStateError"));
               }
            }
         }
         // When the monitor returned no summary, this is the empty wrapper created above.
         return dashboardSummaryBean;
      }
      // Reached only when no context was available at construction.
      return null;
   }

   /**
    * Returns null when the monitor has no detail for the id. The id argument is only used for the
    * lookup and is not copied into the bean.
    */
   @Override
   public DashboardDomainDataBean getDomainServerDetail(String id)
   {
      DomainServerDetail domainSrvDetail = monitorManager
               .getDomainServerDetail(vdiContext, id);
      DashboardDomainDataBean dashboardDomainDataBean = null;
      if (domainSrvDetail != null)
      {
         dashboardDomainDataBean = new DashboardDomainDataBean();
         // Name and status are filled only when a status object exists, and status only when its
         // enum value is non-null.
         ServiceMonitorData status = domainSrvDetail.getStatus();
         if (status != null)
         {
            dashboardDomainDataBean.setName(status.getName());
            if (status.getStatus() != null)
            {
               dashboardDomainDataBean.setStatus(status.getStatus().name());
            }
         }
         // Message and trust relationship are copied even when the status object is missing.
         dashboardDomainDataBean.setMessage(domainSrvDetail.getMessage());
         dashboardDomainDataBean.setTrustRelationship(domainSrvDetail
                  .getTrustRelationship());
      }
      return dashboardDomainDataBean;
   }

   /**
    * Returns null when the monitor has no SAML detail for the id. Certificate dates are rendered
    * as localized strings with short date and medium time, a missing date becomes an empty string,
    * and the expired flag is derived from the current time.
    */
   @Override
   public DashboardSAMLAuthDataBean getSAMLAuthenticatorDetail(String id)
   {
      SAMLAuthenticatorDetail samlAuthDetail = monitorManager
               .getSAMLAuthenticatorDetail(vdiContext, id);
      DashboardSAMLAuthDataBean dashboardSAMLAuthDataBean = null;
      if (samlAuthDetail != null)
      {
         dashboardSAMLAuthDataBean = new DashboardSAMLAuthDataBean();
         ServiceMonitorData status = samlAuthDetail.getStatus();
         if (status != null)
         {
            dashboardSAMLAuthDataBean.setName(status.getName());
            if (status.getStatus() != null)
            {
               dashboardSAMLAuthDataBean.setStatus(status.getStatus().name());
            }
         }
         dashboardSAMLAuthDataBean.setMessage(samlAuthDetail.getMessage());

         // Validity, thumbprint match, invalid reasons and the about-to-expire flag are copied
         // straight from the monitor detail without recomputation.
         dashboardSAMLAuthDataBean
                  .setCertValid(samlAuthDetail.getCertValid());
         dashboardSAMLAuthDataBean.setCertThumbprintMatched(samlAuthDetail.getCertThumbprintMatched());
         dashboardSAMLAuthDataBean.setCertInvalidReason(samlAuthDetail.getCertInvalidReasons());
         dashboardSAMLAuthDataBean.setCertExpiryClose(samlAuthDetail
                  .getCertAboutToExpire());
         // The authenticator object itself is passed through to the bean along with the derived
         // fields.
         dashboardSAMLAuthDataBean.setSamlAuth(samlAuthDetail
                  .getSamlAuthenticator());
         Date certStartAsDate = samlAuthDetail.getCertStartAsDate();
         if (certStartAsDate != null)
         {
            dashboardSAMLAuthDataBean.setCertStart(Util.getLocalizedDateString(certStartAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            dashboardSAMLAuthDataBean.setCertStart("");
         }
         Date certExpiryAsDate = samlAuthDetail.getCertExpiryAsDate();
         if (certExpiryAsDate != null)
         {
            dashboardSAMLAuthDataBean.setCertExpiry(Util.getLocalizedDateString(certExpiryAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            dashboardSAMLAuthDataBean.setCertExpiry("");
         }

         // With no expiry date the certificate counts as not expired.
         Boolean certExpired = false;
         if (certExpiryAsDate != null)
         {
            // Compared against the clock at call time, so an expiry one second in the past yields
            // true.
            certExpired = certExpiryAsDate.before(new Date());
         }
         dashboardSAMLAuthDataBean.setCertExpired(certExpired);
      }
      return dashboardSAMLAuthDataBean;
   }

   /**
    * Returns null when the monitor has no detail for this host and VC pair. Both ids are needed
    * because the host id is looked up within that VC.
    */
   @Override
   public ESXDataBean getEsxServerDetail(String id, String vcId)
   {
      EsxServerDetail esxDetail = monitorManager.getEsxServerDetail(
               vdiContext, id, vcId);
      ESXDataBean esxDataBean = null;
      if (esxDetail != null)
      {
         esxDataBean = new ESXDataBean();
         ServiceMonitorData status = esxDetail.getStatus();
         if (status != null)
         {
            esxDataBean.setName(status.getName());
            if (status.getStatus() != null)
            {
               esxDataBean.setStatus(status.getStatus().name());
            }
         }
         // Version, cluster, desktop count, API version and supported vGPU types are copied
         // without transformation.
         esxDataBean.setVersion(esxDetail.getVersion());
         esxDataBean.setClusterName(esxDetail.getClusterName());
         esxDataBean.setDesktopCount(esxDetail.getDesktopCount());
         esxDataBean.setApiVersion(esxDetail.getApiVersion());
         esxDataBean.setSupportedGRIDvGPUTypes(esxDetail
                  .getSupportedGRIDvGPUTypes());
        
         // The VC display name is derived from the VC's URL and is left unset when there is no VC
         // or no URL.
         if(esxDetail.getVc() != null){
            String vcURIStr = esxDetail.getVc().getUrl();
            if (vcURIStr != null) {
               try{
                  // The string is parsed via NetworkAddressUtil with a fallback scheme argument
                  // and then reduced to its host string. Any exception falls back to the raw text,
                  // so a bare host name still shows.
                  URI vcUri = NetworkAddressUtil.getURIWithOptionalScheme(vcURIStr, "dummy");
                  esxDataBean.setVirtualCenterName(NetworkAddressUtil.getHostStringFromURI(vcUri));
               }catch (Exception e){
                  //vcURIStr may not be a URL and instead may just be host name and so catch exceptions.
                  esxDataBean.setVirtualCenterName(vcURIStr);
               }
            }
         }
         // The monitor message is copied last, whether or not a VC name was resolved.
         esxDataBean.setMessage(esxDetail.getMessage());
      }
      return esxDataBean;
   }

   /**
    * Returns null when the monitor has no VC detail for the id. It builds the VC detail view: the
    * trimmed name, a status that folds in certificate state, counts and versions, and the
    * certificate fields with their derived flags.
    */
   @Override
   public DashboardVCServerDataBean getVcServerDetail(String id)
   {
      VirtualCenterServerDetail vcServerDetail = monitorManager
               .getVcServerDetail(vdiContext, id);
      DashboardVCServerDataBean dashboardVCServerDataBean = null;
      if (vcServerDetail != null)
      {
         dashboardVCServerDataBean = new DashboardVCServerDataBean();
         ServiceMonitorData status = vcServerDetail.getStatus();
         if (status != null)
         {
            // cut the VC name at its last "/"
            String vcName = status.getName();
            // A null name leaves the bean's name unset and skips the cut entirely.
            if (vcName != null)
            {
               // This is the same cut as in the summary list, so a name without "/" is kept whole
               // here as well. Keep the two in step so the list and the detail view show the same VC name.
               if (vcName.lastIndexOf("/") >= 0)
               {
                  vcName = vcName.substring(0, vcName.lastIndexOf("/"));
               }
               dashboardVCServerDataBean.setName(vcName);
            }
            if (status.getStatus() != null)
            {
               // The displayed status combines the service status with certificate presence,
               // validity, near expiry and thumbprint match through Util.getServerStatus, rather
               // than using the raw enum name.
               dashboardVCServerDataBean.setStatus(Util.getServerStatus(status
                        .getStatus(), vcServerDetail.getCertPresent(),
                        vcServerDetail.getCertValid(),
                        vcServerDetail.getCertAboutToExpire(), 
                        vcServerDetail.getCertThumbprintMatched()));
            }
         }
         dashboardVCServerDataBean.setDesktopCount(vcServerDetail
                  .getDesktopCount());
         dashboardVCServerDataBean.setPoolCount(vcServerDetail.getPoolCount());
         dashboardVCServerDataBean.setVersion(vcServerDetail.getVersion());
         // The SVI flag is set only when VC configuration is attached to the detail; otherwise the
         // bean keeps its default.
         VC vc = vcServerDetail.getVc();
         if (vc != null)
         {
            dashboardVCServerDataBean.setUseSVI(vc.isUseSVI());
         }
         dashboardVCServerDataBean.setMessage(vcServerDetail.getMessage());
         dashboardVCServerDataBean.setApiVersion(vcServerDetail.getApiVersion());
         // Cert info
         dashboardVCServerDataBean.setCertPresent(vcServerDetail.getCertPresent());
         // Validity is the monitor's verdict, while the expired and future-start flags below are
         // recomputed from the dates at call time.
         dashboardVCServerDataBean.setCertValid(vcServerDetail.getCertValid());
         Date certStartAsDate = vcServerDetail.getCertStartAsDate();
         if (certStartAsDate != null)
         {
            dashboardVCServerDataBean.setCertStart(Util.getLocalizedDateString(certStartAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            dashboardVCServerDataBean.setCertStart("");
         }
         Date certExpiryAsDate = vcServerDetail.getCertExpiryAsDate();
         if (certExpiryAsDate != null)
         {
            dashboardVCServerDataBean.setCertExpiry(Util.getLocalizedDateString(certExpiryAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            dashboardVCServerDataBean.setCertExpiry("");
         }
         dashboardVCServerDataBean.setCertThumbprintMatched(vcServerDetail.getCertThumbprintMatched());
         dashboardVCServerDataBean.setCertExpiryClose(vcServerDetail.getCertAboutToExpire());
         // Without an expiry date the certificate is treated as not expired.
         Boolean certExpired = false;
         if (certExpiryAsDate != null)
         {
            certExpired = certExpiryAsDate.before(new Date());
         }
         dashboardVCServerDataBean.setCertExpired(certExpired);
         // Without a start date the certificate is treated as already effective. A start one
         // minute ahead of now yields true.
         Boolean certEffectiveInFuture = false;
         if (certStartAsDate != null)
         {
            certEffectiveInFuture = certStartAsDate.after(new Date());
         }
         dashboardVCServerDataBean.setCertEffectiveInFuture(certEffectiveInFuture);
         // The summary certificate status takes validity, the two derived date flags, near expiry,
         // and the inverse of presence as its last argument.
         dashboardVCServerDataBean.setCertStatus(Util.getUiCertStatus(
                  vcServerDetail.getCertValid(),
                  certExpired,
                  certEffectiveInFuture,
                  vcServerDetail.getCertAboutToExpire(),
                  !vcServerDetail.getCertPresent()));
        
      }
      return dashboardVCServerDataBean;
   }

   /**
    * Unlike the other detail methods, this one obtains its own default context and does not use
    * the captured one. Returns null when the monitor has no database detail.
    */
   @Override
   public DashboardDatabaseBean getDatabaseServerDetail()
   {
      DatabaseServerDetail dbServerDetail = null;
      VDIContext ctx = null;
      try
      {
         // The finally block releases this context on every exit, including exceptions and the
         // null return.
         ctx = VDIContext.getDefaultContext();
         dbServerDetail = monitorManager.getDatabaseServerDetail(ctx);
         DashboardDatabaseBean dbServerDetailBean = null;
         if (dbServerDetail != null)
         {
            dbServerDetailBean = new DashboardDatabaseBean();
            ServiceMonitorData status = dbServerDetail.getStatus();
            if (status != null)
            {
               dbServerDetailBean.setName(status.getName());
               if (status.getStatus() != null)
               {
                  dbServerDetailBean.setStatus(status.getStatus().name());
               }
            }
            // Connection settings are copied only when database configuration is attached to the
            // detail.
            EventsDatabase database = dbServerDetail.getDatabaseConfig();
            if (database != null)
            {
               dbServerDetailBean.setHostname(database.getHostname());
               dbServerDetailBean.setPort(database.getPort());
               dbServerDetailBean.setUserName(database.getUsername());
               dbServerDetailBean.setTablePrefix(database.getTablePrefix());
               // The password itself never reaches the bean; only a localized Yes or No does. A
               // null or empty password counts as not supplied.
               if(database.getPassword() == null || "".equals(database.getPassword())) {
                  dbServerDetailBean.setPasswordSupplied(Util.getString("No"));
               } else {
                  dbServerDetailBean.setPasswordSupplied(Util.getString("Yes"));
               }
            }
            // Two counts are kept apart: the admin event count and the total number of recorded
            // events.
            dbServerDetailBean.setEventsCount(dbServerDetail
                     .getAdminEventCount());
            dbServerDetailBean.setNumberOfEventsRecorded(dbServerDetail
                     .getTotalEventCount());
            dbServerDetailBean.setMessage(dbServerDetail.getMessage());
         }
         return dbServerDetailBean;
      }
      finally
      {
         // Releases whatever context was obtained; release runs even when the lookup or a copy
         // step throws.
         VDIContext.release(ctx);
      }
   }

   /**
    * Returns null when the monitor has no SVI detail for the id. Unlike the domain and SAML detail
    * methods, it also copies the status id into the bean.
    */
   @Override
   public DashboardSVIDataBean getViewComposerServerDetail(String id)
   {
      ViewComposerServerDetail sviDetail = monitorManager
               .getSviServerDetail(vdiContext, id);
      DashboardSVIDataBean dashboardSVIDataBean = null;
      if (sviDetail != null)
      {
         dashboardSVIDataBean = new DashboardSVIDataBean();
         ServiceMonitorData status = sviDetail.getStatus();
         if (status != null)
         {
            dashboardSVIDataBean.setName(status.getName());
            dashboardSVIDataBean.setId(status.getId());
            if (status.getStatus() != null)
            {
               // As with the VC, the displayed status folds in certificate presence, validity,
               // near expiry and thumbprint match.
               dashboardSVIDataBean.setStatus(Util.getServerStatus(status.getStatus(),
                        sviDetail.getCertPresent(),
                        sviDetail.getCertValid(),
                        sviDetail.getCertAboutToExpire(),
                        sviDetail.getCertThumbprintMatched()));
            }
         }
         // Linked-clone count, the supported min and max ESX and VC versions, API version and
         // build number are copied as-is.
         dashboardSVIDataBean.setLinkedCloneCount(sviDetail
                  .getLinkedCloneCount());
         dashboardSVIDataBean.setVersion(sviDetail.getVersion());
         dashboardSVIDataBean.setMaxEsxVersion(sviDetail.getMaxEsxVersion());
         dashboardSVIDataBean.setMaxVcVersion(sviDetail.getMaxVcVersion());
         dashboardSVIDataBean.setMinEsxVersion(sviDetail.getMinEsxVersion());
         dashboardSVIDataBean.setMinVcVersion(sviDetail.getMinVcVersion());
         dashboardSVIDataBean.setApiVersion(sviDetail.getApiVersion());
         dashboardSVIDataBean.setMessage(sviDetail.getMessage());
         dashboardSVIDataBean.setBuildNumber(sviDetail.getBuildNumber());
         dashboardSVIDataBean.setCertValid(sviDetail.getCertValid());
         // Dates use the same localized short-date, medium-time format as the other detail views;
         // a missing date becomes an empty string.
         Date certStartAsDate = sviDetail.getCertStartAsDate();
         if (certStartAsDate != null)
         {
            dashboardSVIDataBean.setCertStart(Util.getLocalizedDateString(certStartAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            dashboardSVIDataBean.setCertStart("");
         }
         Date certExpiryAsDate = sviDetail.getCertExpiryAsDate();
         if (certExpiryAsDate != null)
         {
            dashboardSVIDataBean.setCertExpiry(Util.getLocalizedDateString(certExpiryAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            dashboardSVIDataBean.setCertExpiry("");
         }
         dashboardSVIDataBean.setCertThumbprintMatched(sviDetail.getCertThumbprintMatched());
         dashboardSVIDataBean.setCertExpiryClose(sviDetail.getCertAboutToExpire());
         // The expired and future-start flags follow the same rules as in the VC detail: false
         // when the date is absent, otherwise compared with the current time.
         Boolean certExpired = false;
         if (certExpiryAsDate != null)
         {
            certExpired = certExpiryAsDate.before(new Date());
         }
         dashboardSVIDataBean.setCertExpired(certExpired);
         Boolean certEffectiveInFuture = false;
         if (certStartAsDate != null)
         {
            certEffectiveInFuture = certStartAsDate.after(new Date());
         }
         dashboardSVIDataBean.setCertEffectiveInFuture(certEffectiveInFuture);
         dashboardSVIDataBean.setCertPresent(sviDetail.getCertPresent());
         // Presence is negated for the last argument, matching the VC and connection server calls.
         dashboardSVIDataBean.setCertStatus(Util.getUiCertStatus(
                  sviDetail.getCertValid(),
                  certExpired,
                  certEffectiveInFuture,
                  sviDetail.getCertAboutToExpire(),
                  !sviDetail.getCertPresent()));
      }
      return dashboardSVIDataBean;
   }

   /**
    * Transfer Server detail is not currently supported so null will be returned.
    */
   @Override
   public DashboardTransferDataBean getTransferServerDetail(String id)
   {
      return null;
   }

   @Override
   public SecurityServerDataBean getSecurityServerDetail(String id)
   {
      // Returns null when the monitor has no security server detail for the id.
      SecurityServerDetail securityDetail = monitorManager
               .getSecurityServerDetail(vdiContext, id);
      SecurityServerDataBean securityServerDataBean = null;
      if (securityDetail != null)
      {
         securityServerDataBean = new SecurityServerDataBean();
         ServiceMonitorData status = securityDetail.getStatus();
         if (status != null)
         {
            // An empty name is shown as the localized Unknown; any other name is used as given.
            if(status.getName().compareToIgnoreCase("") == 0)
            {
               securityServerDataBean.setName(Util.getString("Unknown"));
            }
            else
            {
               securityServerDataBean.setName(status.getName());
            }
            if (status.getStatus() != null)
            {
               // Passes false as the fifth argument, where the VC, SVI and connection server calls
               // pass their thumbprint match result.
               securityServerDataBean.setStatus(Util.getServerStatus(status
                        .getStatus(), securityDetail.getCertPresent(),
                        securityDetail.getCertValid(),
                        securityDetail.getCertAboutToExpire(), false));
            }
         }
         // build number formatting
         String version = securityDetail.getVersion();
         // Four cases apply in order. With no build number the version is shown alone. A build
         // number containing "-" is shown alone. An empty version or empty build number gives
         // Unknown. Otherwise they are joined, so version "V" and build "B" give "V-B".
         String buildNumber = securityDetail.getBuildNumber();
         if(buildNumber == null)
         {
            securityServerDataBean.setVersion(version);
         }
         else if(buildNumber.contains("-"))
         { // build number already contains the version
            securityServerDataBean.setVersion(buildNumber);
         }
         else if(version.compareTo("") == 0 || buildNumber.compareToIgnoreCase("") == 0)
         {
            securityServerDataBean.setVersion(Util.getString("Unknown"));
         }
         else
         { // combine as version-build
            securityServerDataBean.setVersion(version + "-" + buildNumber);
         }
         // When a certificate is present but invalid, the message is the localized descriptions of
         // its failure reasons, each key formed by appending ".desc" and each line ended with a
         // newline. Otherwise it is the monitor's message, or an empty string when that is null.
         StringBuffer strBuffer = new StringBuffer();
         if (securityDetail.getCertPresent() && !securityDetail.getCertValid())
         {
            List<CertValidationInfo.InvalidReason> invalidReasons = securityDetail.getCertInvalidReasons();
            // The reason list is copied into an array because Util.getCertValidationFailureReason
            // takes an array.
            CertValidationInfo.InvalidReason[] invalidReasonsArray = invalidReasons.toArray(new CertValidationInfo.InvalidReason[invalidReasons.size()]);
            List<String> types = Util.getCertValidationFailureReason(invalidReasonsArray);
            for (String type2 : types) {
               type2 += ".desc";
               strBuffer.append(Util.getString(type2));
               strBuffer.append("\n");
            }
         }
         else
         {
            String msg = securityDetail.getMessage();
            if (msg != null)
            {
               strBuffer.append(msg);
            }
         }
         securityServerDataBean.setMessage(strBuffer.toString());
         securityServerDataBean.setCertValid(securityDetail.getCertValid());
         // Records whether the server uses the default certificate, alongside the validity flag.
         securityServerDataBean.setCertDefault(securityDetail.isDefaultCert());
         Date certStartAsDate = securityDetail.getCertStartAsDate();
         if (certStartAsDate != null)
         {
            securityServerDataBean.setCertStart(Util.getLocalizedDateString(certStartAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            securityServerDataBean.setCertStart("");
         }
         Date certExpiryAsDate = securityDetail.getCertExpiryAsDate();
         if (certExpiryAsDate != null)
         {
            securityServerDataBean.setCertExpiry(Util.getLocalizedDateString(certExpiryAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            securityServerDataBean.setCertExpiry("");
         }
         securityServerDataBean.setCertExpiryClose(securityDetail.getCertAboutToExpire());
         // The expired and future-start flags are derived exactly as in the VC and SVI detail
         // methods.
         Boolean certExpired = false;
         if (certExpiryAsDate != null)
         {
            certExpired = certExpiryAsDate.before(new Date());
         }
         securityServerDataBean.setCertExpired(certExpired);
         Boolean certEffectiveInFuture = false;
         if (certStartAsDate != null)
         {
            certEffectiveInFuture = certStartAsDate.after(new Date());
         }
         securityServerDataBean.setCertEffectiveInFuture(certEffectiveInFuture);
         securityServerDataBean.setCertStatus(Util.getUiCertStatus(
                  securityDetail.getCertValid(),
                  certExpired,
                  certEffectiveInFuture,
                  securityDetail.getCertAboutToExpire(),
                  !securityDetail.getCertPresent()));
         // Five known IPsec states map to localized keys, and any other value or a null status
         // shows as Unknown.
         SGMonitor.IPsecStatus ipsecStatus =
             securityDetail.getIpSecRulesActiveStatus();
         if (ipsecStatus != null) {
            if (ipsecStatus.equals(
                     SGMonitor.IPsecStatus.IPSEC_OK)) {
               securityServerDataBean.setIpsecStatus(
                       Util.getString("OK"));
            }
            else if (ipsecStatus.equals(
                     SGMonitor.IPsecStatus.IPSEC_NOT_IN_USE)) {
               securityServerDataBean.setIpsecStatus(
                       Util.getString("NotInUse"));
            }
            else if (ipsecStatus.equals(
                     SGMonitor.IPsecStatus.IPSEC_INACTIVE)) {
               securityServerDataBean.setIpsecStatus(
                       Util.getString("BothInactive"));
            }
            else if (ipsecStatus.equals(
                     SGMonitor.IPsecStatus.IPSEC_SS_INACTIVE)) {
               securityServerDataBean.setIpsecStatus(
            		   Util.getString("SecurityServerInactive"));
            }
            else if (ipsecStatus.equals(
                     SGMonitor.IPsecStatus.IPSEC_CS_INACTIVE)) {
               securityServerDataBean.setIpsecStatus(
            		   Util.getString("ConnectionServerInactive"));
            }
            else {
               securityServerDataBean.setIpsecStatus(Util.getString("Unknown"));
            }
         }
         else {
             securityServerDataBean.setIpsecStatus(Util.getString("Unknown"));
         }
      }
      return securityServerDataBean;
   }

   @Override
   public DashboardConnectionServerBean getConnectionServerDetail(String id)
   {
      // Returns null when the monitor has no connection server detail for the id.
      ConnectionServerDetail connServer = monitorManager
               .getConnectionServerDetail(vdiContext, id);
      DashboardConnectionServerBean dashboardConnectionServerBean = null;
      if (connServer != null)
      {
         dashboardConnectionServerBean = new DashboardConnectionServerBean();
         ServiceMonitorData status = connServer.getStatus();
         if (status != null)
         {
            dashboardConnectionServerBean.setName(status.getName());
            // The status name is used both as the display name and as the DNS name; no separate
            // DNS lookup is made.
            dashboardConnectionServerBean.setDnsName(status.getName());
            if (status.getStatus() != null)
            {
               // The displayed status folds in certificate presence, validity, near expiry and
               // thumbprint match.
               dashboardConnectionServerBean.setStatus(Util.getServerStatus(
                        status.getStatus(), connServer.getCertPresent(), connServer
                                 .getCertValid(), connServer
                                 .getCertAboutToExpire(),
                                 connServer.getCertThumbprintMatched()));
            }
         }
         // Same message rule as the security server: localized failure-reason descriptions for a
         // present but invalid certificate, otherwise the monitor message or an empty string.
         StringBuffer strBuffer = new StringBuffer();
         if (connServer.getCertPresent() && !connServer.getCertValid())
         {
            List<CertValidationInfo.InvalidReason> invalidReasons = connServer.getCertInvalidReasons();
            CertValidationInfo.InvalidReason[] invalidReasonsArray = invalidReasons.toArray(new CertValidationInfo.InvalidReason[invalidReasons.size()]);
            List<String> types = Util.getCertValidationFailureReason(invalidReasonsArray);
            for (String type2 : types) {
               type2 += ".desc";
               strBuffer.append(Util.getString(type2));
               strBuffer.append("\n");
            }
         }
         else
         {
            String msg = connServer.getMessage();
            if (msg != null)
            {
               strBuffer.append(msg);
            }
         }
         dashboardConnectionServerBean.setMessage(strBuffer.toString());
         dashboardConnectionServerBean.setVersion(connServer.getVersion());
         dashboardConnectionServerBean.setConnectionCount(connServer
                  .getConnectionCount());
         // Component details are passed through from the monitor unchanged.
         dashboardConnectionServerBean.setComponentDetails(connServer
                  .getComponentDetails());
         dashboardConnectionServerBean.setCertValid(connServer.getCertValid());
         dashboardConnectionServerBean.setCertDefault(connServer.isDefaultCert());

         Date certStartAsDate = connServer.getCertStartAsDate();
         if (certStartAsDate != null)
         {
            dashboardConnectionServerBean.setCertStart(Util.getLocalizedDateString(certStartAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            dashboardConnectionServerBean.setCertStart("");
         }
         Date certExpiryAsDate = connServer.getCertExpiryAsDate();
         if (certExpiryAsDate != null)
         {
            dashboardConnectionServerBean.setCertExpiry(Util.getLocalizedDateString(certExpiryAsDate,
                                            DateFormat.SHORT, DateFormat.MEDIUM));
         }
         else
         {
            dashboardConnectionServerBean.setCertExpiry("");
         }
         dashboardConnectionServerBean.setCertThumbprintMatched(connServer.getCertThumbprintMatched());
         dashboardConnectionServerBean.setCertExpiryClose(connServer.getCertAboutToExpire());
         // The expired and future-start flags use the current time, as in the other certificate
         // views.
         Boolean certExpired = false;
         if (certExpiryAsDate != null)
         {
            certExpired = certExpiryAsDate.before(new Date());
         }
         dashboardConnectionServerBean.setCertExpired(certExpired);
         Boolean certEffectiveInFuture = false;
         if (certStartAsDate != null)
         {
            certEffectiveInFuture = certStartAsDate.after(new Date());
         }
         dashboardConnectionServerBean.setCertEffectiveInFuture(certEffectiveInFuture);
         // Receives the same five inputs in the same order as the other certificate status calls.
         dashboardConnectionServerBean.setCertStatus(Util.getUiCertStatus(
                  connServer.getCertValid(),
                  certExpired,
                  certEffectiveInFuture,
                  connServer.getCertAboutToExpire(),
                  !connServer.getCertPresent()));
      }
      return dashboardConnectionServerBean;
   }

   /**
    * Returns null when the monitor has no detail for this datastore and VC pair. The datastore
    * detail gathers VC identity, usage sizes, status and the per-pool usage list.
    */
   @Override
   public DashboardDatastoreBean getDashboardDatastoreDetail(
            String datastoreId, String vcId)
   {
      DashboardDatastoreDetail dsDetail = monitorManager
               .getDashboardDatastoreDetail(vdiContext, datastoreId, vcId);
      DashboardDatastoreBean datastoreBean = null;
      if (dsDetail != null)
      {
         datastoreBean = new DashboardDatastoreBean();
         VC vc = dsDetail.getVc();
         if (vc != null)
         {
            // VC name and id come from the attached VC object, not from the ids passed in.
            datastoreBean.setVcServerName(vc.getServerName());
            datastoreBean.setVcId(vc.getId());
         }
         DatastoreUsage usage = dsDetail.getUsage();
         if (usage != null)
         {
            datastoreBean.setName(usage.getName());
            datastoreBean.setCapacity(bytesToGig(usage.getCapacity()));
            datastoreBean.setFreeSpace(bytesToGig(usage.getFreeSpace()));
            // Used space is the difference of two already truncated values, not a truncation of
            // the byte difference. For example, 11,811,160,064 bytes capacity gives 11 and
            // 3,435,973,837 bytes free gives 3, so 8 is shown, while the exact figure is about
            // 7.8.
            datastoreBean.setUsedSpace(bytesToGig(usage.getCapacity())
                     - bytesToGig(usage.getFreeSpace()));
            datastoreBean.setPath(usage.getPath());
         }
         AdminServiceMonitor.ServiceMonitorData status = dsDetail.getStatus();
         if (status != null)
         {
            // The bean's id comes from the status object and is left unset when there is no
            // status.
            datastoreBean.setId(status.getId());
            if (status.getStatus() != null)
            {

               datastoreBean.setStatus(status.getStatus().name());
            }
         }
         datastoreBean.setVersion(dsDetail.getVersion());
         List<DashboardDatastoreDetail.PoolUsage> poolUsage = dsDetail
                  .getPoolUsage();
         List<DatastorePoolsBean> dsPools = new ArrayList<DatastorePoolsBean>();
         // The pool usage list is iterated directly, so the detail must supply a list, even an
         // empty one.
         for (DashboardDatastoreDetail.PoolUsage p : poolUsage)
         {
            DatastorePoolsBean pool = new DatastorePoolsBean();
            DesktopPool desktopPool = p.getPool();
            // Id, name and type are filled only when the pool object is present; usage figures are
            // set either way.
            if (desktopPool != null)
            {
               pool.setId(desktopPool.getId());
               pool.setName(desktopPool.getDisplayName());
               // The type name is set only for a non-null pool type.
               if (desktopPool.getType() != null)
               {
                  pool.setDataType(desktopPool.getType().name());
               }
            }
            pool.setCurrentUsage(bytesToGig(p.getUsedSpace()));
            pool.setMaxAddRequired(bytesToGig(p.getPotentialSpaceNeeded()));
            List<PoolDatastoreDetail> datastores = p.getDatastores();
            // Free space is rewritten in place on the monitor's own detail objects, replacing
            // bytes with whole gigabytes, and those same objects are handed to the bean.
            for (PoolDatastoreDetail poolDatastoreDetail : datastores)
            {
               poolDatastoreDetail.setFreeSpace(bytesToGig(poolDatastoreDetail
                        .getFreeSpace()));
            }
            pool.setDatastoreDetailList(datastores);
            dsPools.add(pool);
         }
         datastoreBean.setDsPools(dsPools);
      }
      return datastoreBean;
   }

   /**
    * Integer division by 1024³, which is 1,073,741,824 and still fits in an int, truncates toward
    * zero. For example, 5,368,709,120 bytes gives 5 and 1,073,741,823 bytes gives 0.
    */
   public static long bytesToGig(long bytes) {
      long gigs = bytes / (1024 * 1024 * 1024); // approx. gigabytes
      return gigs;
   }

   /**
    * Build the Federation Health data
    * @return The health bean containing federation health data
    * @throws InvalidState
    */
   private FederationHealthTO buildFederationHealth() throws InvalidState {
      // Returns null unless federation is enabled and the captured context has administrator view
      // privilege.
      FederationState state = FederationStateProvider.getInstance().get();
      if (FederationState.ENABLED.equals(state) && Util.hasAdministratorViewPrivilege(vdiContext)) {
         FederationHealthTO bean = new FederationHealthTO();
         List<PodHealthTO> podList = new LinkedList<>();
         final Connection connection = ConnectionUtil.getConnection();
         // Pod health and pod listings come from two separate services on one connection and are
         // joined by pod id below.
         final PodHealth podHealthService = connection.get(PodHealth.class);
         final Pod pod = connection.get(Pod.class);
         final PodHealth.PodHealthInfo[] podHealthInfoList = podHealthService.list();
         final Pod.PodInfo[] podList2 = pod.list();
         // Maps pod id strings to pod info so each health entry can find its display name. The pod
         // flagged as local supplies the bean's local pod name.
         final Map<String, Pod.PodInfo> podMap = new HashMap<>();
         for (final Pod.PodInfo podInfo : podList2) {
            podMap.put(podInfo.getId().getId(), podInfo);
            if (podInfo.isLocalPod()) {
               bean.setLocalPodName(podInfo.getDisplayName());
            }
         }
         if (podHealthInfoList != null) {
            for (PodHealth.PodHealthInfo podHealth : podHealthInfoList) {
               // Each health entry's pod must appear in the pod listing, because the display name
               // is read from the looked-up entry without a null check.
               final Pod.PodInfo p = podMap.get(podHealth.getId().getId());
              PodHealthTO podHealthbean = new PodHealthTO();
              List<ConnectionServerHealthTO> cshealthList = new LinkedList<>();
              podHealthbean.setName(p.getDisplayName());
              // A pod is added only when it has at least one endpoint health entry; pods with a
              // null or empty endpoint array are left out.
              if (podHealth.getData().getEndpointHealth() != null && podHealth.getData().getEndpointHealth().length != 0) {
                 for (PodHealth.PodEndpointHealthData csinfo : podHealth.getData().getEndpointHealth()) {
                    ConnectionServerHealthTO cs = new ConnectionServerHealthTO();
                    // Each endpoint contributes its state and endpoint name as one connection
                    // server row.
                    cs.setState(csinfo.state);
                    cs.setName(csinfo.endpointInfo.name);
                    cshealthList.add(cs);
                 }
                 podHealthbean.setConnectionServerList(cshealthList);
                 podList.add(podHealthbean);
              }
           }
         }
         // Whether a pod is local does not filter this list; the only filter is the endpoint data
         // check above.
         bean.setRemotePodList(podList);
         return bean;
      }
      return null;
   }

}
