package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.PMSession;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultFilter;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.PMSessionWrapper;
import com.vmware.vdi.admin.ui.common.RdsServerWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.fault.InsufficientPermission;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;
import com.vmware.vdi.vlsi.client.vdi.resources.RDSServerClient;
import com.vmware.vdi.vlsi.cname.CName;
import com.vmware.vdi.vlsi.cname.vdi.resources.RDSServerCName;
import com.vmware.vim.binding.vmodl.fault.SecurityError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.FarmIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.RDSServerIdImpl;

/**
 * The AllDesktopSourcesBeanFlexAdapter provides a Flex remote facade for
 * RDS host and physical machine desktop source operations.
 */
public class AllDesktopSourcesBeanFlexAdapter implements IAllDesktopSourcesBeanFlexAdapter
{
   /**
    * The context is captured once per adapter instance and reused for every PM session query it
    * makes.
    */
   private final VDIContext vdiContext = Util.getVDIContext();

   private static final Logger logger = Logger.getLogger(AllDesktopSourcesBeanFlexAdapter.class);

   /**
    * CName of the farm field, used for queries.
    */
   private static final CName farmCName = new RDSServerCName.RDSServerSummaryViewCName().base.farm;

   /**
    * Rds host's status for problem hosts.
    */
   private static final ArrayList<String> problemStatuses = new ArrayList<String>(
            Arrays.asList("AGENT_UNREACHABLE", "AGENT_CONFIG_ERROR", "UNKNOWN"));

   /**
    * This method obtains a collection of RdsServerWrapper instances which contains all RDS Hosts.
    * @return list of rds hosts
    */
   @Override
   public List getAllRdsServers()
   {
      List<RDSServer.RDSServerSummaryView> serverSummaryViewList = queryServers(null);
      List<RdsServerWrapper> rdsServerWrapperList = new ArrayList<RdsServerWrapper>();
      for (RDSServer.RDSServerSummaryView serverSummaryView : serverSummaryViewList) {
         RdsServerWrapper wrapper = toWrapper(serverSummaryView);
         rdsServerWrapperList.add(wrapper);
      }
      return rdsServerWrapperList;
   }

   /**
    * This method obtains all RDS Hosts assigned to a farm.
    * @return list of assigned rds hosts
    */
   @Override
   public List getAssignedRdsServers()
   {
      // A farm not equal to null means the host belongs to some farm; the summary data then
      // carries that farm's desktop name.
      List<RDSServer.RDSServerSummaryView> serverSummaryViewList = queryServers(Query.QueryFilter.notEquals(
               new RDSServerCName.RDSServerSummaryViewCName().base.farm, null));
      List<RdsServerWrapper> rdsServerWrapperList = new ArrayList<RdsServerWrapper>();
      for (RDSServer.RDSServerSummaryView serverSummaryView : serverSummaryViewList) {
         RdsServerWrapper wrapper = toWrapper(serverSummaryView);
         wrapper.setDesktopName(serverSummaryView.getSummaryData().getDesktopName());
         rdsServerWrapperList.add(wrapper);
      }
      return rdsServerWrapperList;
   }

   /**
    * Returns only assigned hosts whose runtime status is in problemStatuses, each with its desktop
    * name set.
    */
   @Override
   public List getAssignedProblemRdsServers()
   {
      List<RDSServer.RDSServerSummaryView> serverSummaryViewList = queryServers(Query.QueryFilter.notEquals(
               new RDSServerCName.RDSServerSummaryViewCName().base.farm, null));
      List<RdsServerWrapper> rdsServerWrapperList = new ArrayList<RdsServerWrapper>();
      for (RDSServer.RDSServerSummaryView serverSummaryView : serverSummaryViewList) {
         // The raw status is compared here, before toWrapper replaces it with a localized string,
         // so the match must use the unlocalized value.
         String status = serverSummaryView.runtimeData.status;
         if (problemStatuses.contains(status)) {
            RdsServerWrapper wrapper = toWrapper(serverSummaryView);
            wrapper.setDesktopName(serverSummaryView.getSummaryData().getDesktopName());
            rdsServerWrapperList.add(wrapper);
         }
      }
      return rdsServerWrapperList;
   }

   /**
    * Obtains servers based on the filter passed in.
    * Response logic:
    *    SecurityError:     SecurityError
    *    Operation error:   FlexRemoteException containing localized error message
    * @param filter The query criteria.
    * @return A list of RDSServer instances.
    */
   private static List<RDSServer.RDSServerSummaryView> queryServers(Query.QueryFilter filter)
   {
      Connection conn = ConnectionUtil.getConnection();
      List<RDSServer.RDSServerSummaryView> serverList = new ArrayList<RDSServer.RDSServerSummaryView>();
      // try-with-resources closes the query even when iteration throws, so the cursor is released
      // on every path.
      try (Query queryResult = new Query(conn, RDSServer.RDSServerSummaryView.class, filter, Util.getQueryControls())) {
         for (Iterator iterator = queryResult.iterator(); iterator.hasNext();) {
            RDSServer.RDSServerSummaryView infoRecord = (RDSServer.RDSServerSummaryView) iterator.next();
            serverList.add(infoRecord);
         }
      } catch (InsufficientPermission ip) {
         logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), ip);
         throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
      } catch (SecurityError se) {
         logger.error(Util.getString("FailToGetInfo"), se);
         throw se;
      } catch (Exception e) {
         String errorMessage = Util.getString("FailToGetInfo");
         logger.error(errorMessage, e);
         throw new FlexRemoteException(errorMessage);
      }

      return serverList;
   }

   /**
    * Convert a RDSServerSummaryView object to a RdsServerWrapper object.
    * Note that a summary view contains sufficient anount of data required to create the RdsServerWrapper object.
    * @param serverSummaryView A RDSServerSummaryView that contains sufficient data to create a RdsServerWrapper object
    * @return A RdsServerWrapper object
    */
   private static RdsServerWrapper toWrapper(RDSServer.RDSServerSummaryView serverSummaryView)
   {
      RDSServer.RDSServerBase rdsServerBase = serverSummaryView.getBase();
      String id = serverSummaryView.getId().getId();
      String os = serverSummaryView.agentData.getOperatingSystem();
      String ip = serverSummaryView.agentData.getDnsName();

      // The admin's LIMITED setting wins over the agent's; either side being UNLIMITED makes the
      // host unlimited; otherwise the agent's seen value is used. For example, admin UNLIMITED
      // with agent limit 50 gives unlimited, while admin LIMITED 20 gives 20.
      boolean isMaxConnNumUnlimited = false;
      int maxConnNumLimit = 1;

      if ("LIMITED".equals(serverSummaryView.settings.sessionSettings.getMaxSessionsType())) {
         // SessionSettings defines maximum connection setting
         maxConnNumLimit = serverSummaryView.settings.sessionSettings.getMaxSessionsSetByAdmin();
      } else if ("UNLIMITED".equals(serverSummaryView.settings.sessionSettings.getMaxSessionsType())
         || "UNLIMITED".equals(serverSummaryView.settings.getAgentMaxSessionsData().getMaxSessionsType())) {
         // SessionSettings define unlimited max connections setting,
         // or RDS agent is configured with unlimited max connection setting.
         isMaxConnNumUnlimited = true;
      } else {
         // Neither of them defines unlimited max connection setting, take the agent's setting
         maxConnNumLimit = serverSummaryView.settings.getAgentMaxSessionsData().getMaxSessionsSeenByAgent();
      }

      // A null agent version yields an empty string; the remote experience version is appended
      // after a space only when the base version exists. For example, "7.0" and "1.2" give "7.0
      // 1.2".
      StringBuilder agentVersionBuilder;

      if (serverSummaryView.agentData.getAgentVersion() != null) {
         agentVersionBuilder = new StringBuilder(serverSummaryView.agentData.getAgentVersion());
         if (!StringUtils.isEmpty(serverSummaryView.agentData.getRemoteExperienceAgentVersion())) {
            agentVersionBuilder.append(" ").append(serverSummaryView.agentData.getRemoteExperienceAgentVersion());
         }
      } else {
         agentVersionBuilder = new StringBuilder();
      }
      boolean isEnabled = serverSummaryView.settings.enabled;
      String rdsServerStatus = Util.getLocalizedRdsHostStatus(serverSummaryView.runtimeData.getStatus());
      // Only hosts not in any farm are marked unregisterable.
      boolean isUnassigned = (rdsServerBase.getFarm() == null) ? true : false;

      RdsServerWrapper rdsServerWrapper = new RdsServerWrapper();
      rdsServerWrapper.setId(id);
      rdsServerWrapper.setIp(ip);
      rdsServerWrapper.setOs(os);
      rdsServerWrapper.setFarmName(serverSummaryView.getSummaryData().getFarmName());
      rdsServerWrapper.setMaxConnectionsNumberUnlimited(isMaxConnNumUnlimited);
      // The limit is sent as a string; when unlimited it still holds the default or last value, so
      // the unlimited flag must be checked first.
      rdsServerWrapper.setMaxConnectionsNumber(String.valueOf(maxConnNumLimit));
      rdsServerWrapper.setAgentVersion(agentVersionBuilder.toString());
      rdsServerWrapper.setEnabled(isEnabled);
      rdsServerWrapper.setStatus(rdsServerStatus);
      rdsServerWrapper.setUnregisterable(isUnassigned);
      rdsServerWrapper.setSessionCount(serverSummaryView.getRuntimeData().getSessionCount());

      return rdsServerWrapper;
   }

   /**
    * Obtain the RdsServerWrapper representing the RDS Host's information.
    * @param hostId The host id
    * @param clusterId The cluster id (!!! NOT USED !!!)
    * @return Returns the RdsServerWrapper instance representing the RDS host's information.
    */
   @Override
   public RdsServerWrapper getHostInfo(String hostId, String clusterId)
   {
      // Any failure, including a bad host id, is logged and reported as a localized
      // FlexRemoteException.
      try  {
         Connection conn = ConnectionUtil.getConnection();
         RDSServer rdsServerClient = conn.get(RDSServer.class);
         RDSServer.RDSServerSummaryView serverSummaryView = rdsServerClient.getSummaryView(new RDSServerIdImpl(hostId));
         return toWrapper(serverSummaryView);
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("FetchHostInfoFailed"), e);
         throw new FlexRemoteException(Util.getString("FetchHostInfoFailed"));
      }
   }

   /**
    * List the agents unassigned to any farm.
    *
    * @return A list of {@link RdsServerWrapper} that contains data for each agent which is not associated
    * with farm
    */
   @Override
   public List queryUnusedHosts()
   {
      // A farm equal to null selects hosts with no farm assigned.
      List<RDSServer.RDSServerSummaryView> serverList = queryServers(
            Query.QueryFilter.equals(farmCName, null));

      List<RdsServerWrapper> result = new ArrayList<RdsServerWrapper>();

      for (RDSServer.RDSServerSummaryView serv : serverList) {
         result.add(toWrapper(serv));
      }

      return result;
   }

   /**
    * List all agents in the specified farm
    *
    * @param farmId farm id to filter on
    * @return A list of {@link RdsServerWrapper} for every agent in the farm
    */
   @Override
   public List queryHostsInFarm(String farmId, String farmName)
   {
      // farmName is not used; filtering is by farm id only.
      FarmId fid = new FarmIdImpl(farmId);

      List<RDSServer.RDSServerSummaryView> serverList = queryServers(
            Query.QueryFilter.equals(farmCName, fid));

      List<RdsServerWrapper> result = new ArrayList<RdsServerWrapper>();

      for (RDSServer.RDSServerSummaryView serv : serverList) {
         result.add(toWrapper(serv));
      }

      return result;
   }

   /**
    * Both assigned and unassigned sessions, without the problem-session filter.
    */
   @Override
   public List getAllPMSessions()
   {
      return queryPmSessions(PMSessionCursorResultFilter.Assignment.Both, false);
   }

   /**
    * When lookForProblemSessions is true, the assignment filter is not applied; the
    * problem-session query is used instead.
    */
   @Override
   public List getAssignedPMSessions(boolean lookForProblemSessions)
   {
      return queryPmSessions(PMSessionCursorResultFilter.Assignment.Assigned, lookForProblemSessions);
   }

   private List queryPmSessions(PMSessionCursorResultFilter.Assignment assignment, boolean lookForProblemSessions)
   {
      DesktopManager dm = DesktopManager.getInstance();
      final List<PMSessionWrapper> list = new ArrayList<PMSessionWrapper>();
      // Caches the desktop id per pool so each pool's desktop is looked up once across all
      // sessions.
      Map<String, String> poolIDDesktopIDMap = new HashMap<String, String>();

      try {
         final List<PMSession> sessions = lookForProblemSessions ? dm.getPMsWithProblem(this.vdiContext) : dm
               .getPMSessions(this.vdiContext, null, assignment);
         for (int i = 0; i < sessions.size(); i++) {
            PMSession session = sessions.get(i);
            PMSessionWrapper wrapper = new PMSessionWrapper(session);
            String poolID = session.getPoolID();
            // Sessions without a pool get an empty desktop id rather than null.
            if (poolID != null) {
               String desktopID = poolIDDesktopIDMap.get(poolID);
               if (desktopID == null) {
                  desktopID = dm.getDesktopByPool(vdiContext, poolID).getId();
                  poolIDDesktopIDMap.put(poolID, desktopID);
               }
               wrapper.setDesktopID(desktopID);
            } else {
               wrapper.setDesktopID("");
            }
            list.add(wrapper);
         }
      } catch (final SessionReportingException e) {
         logger.error(Util.getNonLocalizedString("ErrorGettingVMSessionInfo"), e);
         throw new FlexRemoteException(Util.getString("FailToGetInfo"));
      } catch (final ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("ErrorGettingVMInfoFromADAM"), e);
         throw new FlexRemoteException(Util.getString("FailToGetInfo"));
      }

      return list;
   }

   /**
    * Unregister the selected pm desktopsources.
    *
    * @param pmIds the pm ids to unregister
    * @return the unregister failure message
    */
   @Override
   public String unregisterPmDesktopsources(String pmIds)
   {
      // A fresh bean per call, so selected ids and failure text never carry over between requests.
      AllDesktopSourcesBean allDesktopSourcesBean = new AllDesktopSourcesBean();
      allDesktopSourcesBean.setSelectedPMIds(pmIds);
      allDesktopSourcesBean.unregisterPmDesktopsources();
      return allDesktopSourcesBean.getUnregisterWTSFailedString();
   }

   /**
    * Enable/disable the specified RDS Host(s).
    * @param hostIds A list of host ids
    * @param clusterIds A list of corresponding cluster ids (parallel to hostIds)
    * @param enable true to enable, false to disable
    * @throws FlexRemoteException if there was an error
    */
   @Override
   public void enableDisableRdsHosts(List hostIds, List clusterIds, boolean enable)
   {
      String errorMessage = Util.getString("RdsHostUpdateFailure");
      // clusterIds is checked only for matching length; its values are never read.
      if (hostIds.size() != clusterIds.size()) {
         logger.error(errorMessage + " - ids and cluster ids list must have the same number of elements");
         throw new FlexRemoteException(errorMessage);
      }

      try {
         Connection conn = ConnectionUtil.getConnection();
         RDSServer rdsServerClient = conn.get(RDSServer.class);

         // Hosts are updated one by one; a failure stops the loop, and hosts already changed stay
         // changed.
         for (int i = 0; i < hostIds.size(); i++) {
            RDSServer.RDSServerInfo rdsServerInfo = rdsServerClient.get(new RDSServerIdImpl((String) hostIds.get(i)));
            RDSServerClient.RDSServerInfoClient rdsServerInfoClient = new RDSServerClient.RDSServerInfoClient(rdsServerInfo);
            rdsServerInfoClient.getSettings().setEnabled(enable);
            rdsServerInfoClient.update(rdsServerClient);
         }
      } catch (Exception e) {
         logger.error(errorMessage, e);
         throw new FlexRemoteException(errorMessage);
      }
   }

   /**
    * Update the RDS Host
    * @param hostId The host to be updated
    * @param settings A Map of host settings to be updated.
    * @throws FlexRemoteException if there was an error
    */
   @Override
   public void updateRdsHost(String hostId, String clusterId, Map settings)
   {
      String errorMessage = Util.getString("RdsHostUpdateFailure");

      try {
         Connection conn = ConnectionUtil.getConnection();
         RDSServer rdsServerClient = conn.get(RDSServer.class);
         final RDSServer.RDSServerInfo rdsServerInfo = rdsServerClient.get(new RDSServerIdImpl(hostId));
         RDSServerClient.RDSServerInfoClient rdsServerInfoClient = new RDSServerClient.RDSServerInfoClient(rdsServerInfo);
         // The map values arrive as generic objects, so they are parsed from their string form; a
         // missing key throws and is reported as an update failure.
         boolean isMaxConnectionsNumberUnlimited = Boolean.valueOf(settings.get("isMaxConnectionsNumberUnlimited").toString());
         if (isMaxConnectionsNumberUnlimited) {
            rdsServerInfoClient.getSettings().getSessionSettings().setMaxSessionsType("UNLIMITED");
         } else {
            rdsServerInfoClient.getSettings().getSessionSettings().setMaxSessionsType("LIMITED");
            // The count is parsed as a double and truncated, so "12.0" and "12.7" both become 12.
            int connectionsNumber = Double.valueOf(settings.get("connectionsNumber").toString()).intValue();
            rdsServerInfoClient.getSettings().getSessionSettings().setMaxSessionsSetByAdmin(connectionsNumber);
         }
         rdsServerInfoClient.update(rdsServerClient);
      } catch (Exception e) {
         logger.error(errorMessage, e);
         throw new FlexRemoteException(errorMessage);
      }
   }

   /**
    * Delete the RDS Host(s).
    *
    * @param hostIds A list of hosts to be deleted
    * @param clusterIds A list of corresponding cluster ids (parallel to hostIds)
    * @throws FlexRemoteException if the lists differ in size or a host could not be deleted
    */
   @Override
   public void deleteRdsHosts(List hostIds, List clusterIds)
   {
      String errorMessage = Util.getString("RdsHostDeleteFailure");

      if (hostIds.size() != clusterIds.size()) {
         logger.error(errorMessage + " - ids and cluster ids list must have the same number of elements");
         throw new FlexRemoteException(errorMessage);
      }

      try {
         Connection conn = ConnectionUtil.getConnection();
         RDSServer rdsServerClient = conn.get(RDSServer.class);

         // Deletion stops at the first failure; hosts deleted earlier are not restored.
         for (int i = 0; i < hostIds.size(); i++) {
            RDSServerId rdsServerIdCtx = new RDSServerIdImpl();
            rdsServerIdCtx.setId((String) hostIds.get(i));
            rdsServerClient.delete(rdsServerIdCtx);
         }
      } catch (Exception e) {
         logger.error(errorMessage, e);
         throw new FlexRemoteException(errorMessage);
      }
   }

}
