/*
 * Gathers the numbers shown by the admin status widget into a new StatusWidgetWrapper on each
 * getStatus call. It reads the event-monitor notification setting to choose how many days of
 * events to count. It then fills in error and warning counts, the remote session count, service
 * health, and problem desktop and host counts from several manager singletons. Service counts come
 * from two sources: farm health records fetched through a Connection Query are tallied first, and
 * the admin monitor's status counts are merged on top. The VDIContext and event filter are
 * captured in the constructor and reused across calls.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.adam.AdamEventMonitorManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdminEventMonitorConfiguration;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.events.AdminEventFilter;
import com.vmware.vdi.admin.be.events.AdminEventManager;
import com.vmware.vdi.admin.be.monitor.AdminMonitorManager;
import com.vmware.vdi.admin.be.monitor.AdminMonitorStatus;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.StatusWidgetWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.events.enums.EventSeverity;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth.FarmHealthInfo;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

/*
 * This class retrieve status of the number of ERROR and WARNING events in last
 * 1 or 2 or 3 days according to the auto refresh peroid of the widget. It also
 * retrieve counts of unmanaged machines and resorce issues.
 */

public class StatusWidgetBean implements IStatusWidgetBean {
   private AdminEventManager eventManager;
   private VDIContext vdiContext;
   private AdminEventFilter eventFilter;

   private static final Logger log = Logger.getLogger(StatusWidgetBean.class);

   /*
    * Used to convert the notification level on the configuration admin event
    * monitor to numeric days.
    */
   private static final Map daysByName;
   static {
      // Raw map from notification enum names to day counts; for example, TWO_DAYS maps to 2, so
      // the filter covers two days of events.
      daysByName = new HashMap();
      daysByName.put("ONE_DAY", 1);
      daysByName.put("TWO_DAYS", 2);
      daysByName.put("THREE_DAYS", 3);
   }

   /**
    * Captures the VDIContext once, so this bean keeps using that context for every getStatus call.
    */
   public StatusWidgetBean() {
      eventManager = AdminEventManager.getInstance();
      vdiContext = Util.getVDIContext();
      eventFilter = new AdminEventFilter();
   }

   /*
    * Collects event, session, service and problem counts for the status widget.
    * @return event counts
    */
   @Override
   @SneakyThrows
   public StatusWidgetWrapper getStatus() {
      int desktopsProblem = 0;
      int tsHostsProblem = 0;

      // @SneakyThrows lets checked exceptions from the manager calls below escape without being
      // declared; only the farm health block catches its own errors.
      final StatusWidgetWrapper wrapper = new StatusWidgetWrapper();

      // Get auto refresh period
      final AdminEventMonitorConfiguration adminEventMonitorConfiguration = AdamEventMonitorManager
            .getInstance().getEventMonitorConfguration(vdiContext);
      final String autoRefreshPeriod = adminEventMonitorConfiguration
            .getNotification().name();
      // The filter is a field, so days set here persist into later calls; a name missing from
      // daysByName passes null to setFilterDays.
      if (autoRefreshPeriod != null) {
         final Integer days = (Integer) daysByName.get(autoRefreshPeriod);
         eventFilter.setFilterDays(days);
      }

      // Events?
      final Map eventMap = eventManager.getSeverityCounts(vdiContext,
            eventFilter);
      // Severity counts are copied only when present, so a missing ERROR or WARNING entry leaves
      // the wrapper's own value.
      if (eventMap != null) {
         if (eventMap.get(EventSeverity.ERROR) != null) {
            wrapper.setErrorCount((Integer) eventMap.get(EventSeverity.ERROR));
         }
         if (eventMap.get(EventSeverity.WARNING) != null) {
            wrapper.setWarningCount((Integer) eventMap
                  .get(EventSeverity.WARNING));
         }
      }

      // Remote sessions
      final List sessionList = SessionManager.getInstance().getAllSessions(
            vdiContext);
      if (sessionList != null) {
         wrapper.setRemoteSessionsCount(sessionList.size());
      }

      final DesktopManager dm = DesktopManager.getInstance();

      // Both pool maps are loaded up front and used only at the end, to find desktops with
      // problems.
      final Map vmToPoolMap = dm.getVmDnsToPools(this.vdiContext, null);
      final Map poolToDesktopMap = dm.getPoolDnsToDesktops(this.vdiContext,
            null);

      int servicesUp = 0;
      int servicesRed = 0;
      int servicesYellow = 0;
      int servicesGray = 0;

      try {
         final Connection connection = ConnectionUtil.getConnection();
         // try-with-resources closes the query even when iteration fails; health strings other
         // than the four listed are ignored.
         try (Query<FarmHealthInfo> query = new Query<>(connection,
               FarmHealthInfo.class)) {
            for (final FarmHealthInfo item : query) {
               switch (item.getHealth()) {
                  case "ERROR":
                     servicesRed++;
                     break;

                  case "OK":
                     servicesUp++;
                     break;

                  case "WARNING":
                     servicesYellow++;
                     break;

                  case "DISABLED":
                     servicesGray++;
                     break;
               }
            }
         }
      } catch (final Exception e) {
         log.error(Util.getNonLocalizedString("FetchFarmHealthInfoFailed"), e);
      }

      wrapper.setServicesUpCount(servicesUp);
      wrapper.setServicesRedCount(servicesRed);
      wrapper.setServicesYellowCount(servicesYellow);
      wrapper.setServicesGrayCount(servicesGray);

      // Read a list of all users and groups in the directory.
      final Map sidToSecurityPrincipalMap = UserManager.Factory.getInstance()
            .getAllSidToSecurityPrincipalLimited(this.vdiContext);

      final AdminMonitorManager monitorMgr = AdminMonitorManager.getInstance();

      final Map serviceResult = monitorMgr
            .getServiceStatusCounts(this.vdiContext);

      if (serviceResult != null) {
         // Green, yellow and red monitor counts are added to the farm health tallies, while the
         // gray count is taken from the monitor alone.
         if (serviceResult.get(AdminMonitorStatus.GREEN) != null) {
            wrapper.setServicesUpCount(wrapper.getServicesUpCount()
                  + ((Integer) serviceResult.get(AdminMonitorStatus.GREEN))
                        .intValue());
         }
         if (serviceResult.get(AdminMonitorStatus.GRAY) != null) {
            wrapper.setServicesGrayCount(((Integer) serviceResult
                  .get(AdminMonitorStatus.GRAY)));
         }
         if (serviceResult.get(AdminMonitorStatus.YELLOW) != null) {
            wrapper.setServicesYellowCount(wrapper.getServicesYellowCount()
                  + ((Integer) serviceResult.get(AdminMonitorStatus.YELLOW))
                        .intValue());
         }
         if (serviceResult.get(AdminMonitorStatus.RED) != null) {
            wrapper.setServicesRedCount(wrapper.getServicesRedCount()
                  + ((Integer) serviceResult.get(AdminMonitorStatus.RED))
                        .intValue());
         }
      }

      final List desktopList = dm.getVmInfoWithProblem(vdiContext, vmToPoolMap,
            poolToDesktopMap, sidToSecurityPrincipalMap);
      // Problem counts are list sizes; a null list leaves the wrapper value unset.
      if (desktopList != null) {
         desktopsProblem = desktopList.size();
         wrapper.setProblemDesktops(desktopsProblem);
      }

      final List tssesList = dm.getTSesWithProblem(vdiContext);
      if (tssesList != null) {
         tsHostsProblem = tssesList.size();
         wrapper.setProblemHosts(tsHostsProblem);
      }

      return wrapper;
   }
}
