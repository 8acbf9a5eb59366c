package com.vmware.vdi.admin.be.monitor;

import com.vmware.SviService.AboutInfo;
import com.vmware.SviService.SviService;
import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.adam.AdamEventsDatabaseManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.adamwrapper.objects.SAMLAuthenticator;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.SAMLAuthenticatorManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.CertValidationInfo;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.events.AdminEventDbProvider;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.coreadmin.monitor.CBMonitor;
import com.vmware.vdi.coreadmin.monitor.DBMonitor;
import com.vmware.vdi.coreadmin.monitor.DomainInfo;
import com.vmware.vdi.coreadmin.monitor.DomainMonitor;
import com.vmware.vdi.coreadmin.monitor.SAMLAuthenticatorMonitor;
import com.vmware.vdi.coreadmin.monitor.SGMonitor;
import com.vmware.vdi.coreadmin.monitor.TSMonitor;
import com.vmware.vdi.coreadmin.monitor.VCMonitor;
import com.vmware.vdi.coreadmin.monitor.ViewMonitor;
import com.vmware.vdi.ssl.CertContext;
import com.vmware.vdi.ssl.CertContext.CertContainer;
import com.vmware.vdi.ssl.InvalidCertificateException;
import com.vmware.vdi.ssl.MismatchedThumbprintException;
import com.vmware.vdi.ssl.NoTrustedThumbprintException;
import com.vmware.vdi.svisupport.SVIConnection;
import com.vmware.vdi.vcsupport25.VCUtils;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;
import javax.xml.rpc.ServiceException;

import com.vmware.vdi.mfwj.PropertyBag;

import org.apache.axis.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Called by Admin components to get the health of a service or all services.
 */
public class AdminServiceMonitor extends AdminMonitor {
   private static final Logger logger = Logger.getLogger(AdminServiceMonitor.class);

   private final ViewMonitor viewMonitor = ViewMonitor.getViewMonitor();

   @Override
   public void initialize() {
   }

   @Override
   public void register() {
   }

   @Override
   public void unregister() {
   }

   @Override
   public void onDataChange(MonitorData data) {
   }

   /**
    * Returns the status of the monitored database server.
    *
    * @param vdiCtx VDI context
    * @return database server status; null if no database monitor is available
    */
   public ServiceMonitorData getDatabaseServerStatus(
         VDIContext vdiCtx) {
      return loadDatabaseStatus(vdiCtx);
   }

   /**
    * Returns details about the monitored database server.
    *
    * @param ctx VDI context
    * @return detailed status of the database server
    */
   public DatabaseServerDetail getDatabaseServerDetail(VDIContext ctx) throws ADAMServerException {
      ServiceMonitorData srvStatus = getDatabaseServerStatus(ctx);
      if (srvStatus == null) {
         return null;
      }

      DBMonitor dbmonitor = viewMonitor.getDBMonitor(srvStatus.getId());
      if (dbmonitor == null) {
         return null;
      }

      EventsDatabase dbConfig = ConfigurationManager.Factory.getInstance()
            .getDatabaseConfiguration(ctx);

      if (dbConfig == null) {
         return null;
      }

      AdminEventDbProvider eventProvider = new AdminEventDbProvider();
      // true and false select the admin-event count and the total-event count.
      int adminEventCount = eventProvider.getTotalEventCount(ctx, true);
      int totalEventCount = eventProvider.getTotalEventCount(ctx, false);

      String msg;
      // A GREEN status shows the localized status text; any other status shows the monitor's own
      // error text.
      if (srvStatus.getStatus().equals(AdminMonitorStatus.GREEN)) {
         msg = Util.getLocalizedServiceStatus(srvStatus.getStatus());
      } else {
         msg = dbmonitor.getError();
      }

      DatabaseServerDetail sd = new DatabaseServerDetail();

      sd.setStatus(srvStatus);
      // The database version is not available; a placeholder text is shown.
      sd.setVersion(Util.getString("InfoDatabaseNoVersion"));
      sd.setServerName(srvStatus.getName());
      sd.setMessage(msg);
      sd.setDatabaseConfig(dbConfig);
      sd.setAdminEventCount(adminEventCount);
      sd.setTotalEventCount(totalEventCount);

      return sd;
   }

   /**
    * Returns a list of status for each VirtualCenter, in no particular order.
    *
    * @param vdiCtx VDI context
    * @return list of VirtualCenter status; empty if no VirtualCenter is monitored
    */
   public List<ServiceMonitorData> getVcServerStatus(VDIContext vdiCtx) {
      List<ServiceMonitorData> vcStatusList = new ArrayList<ServiceMonitorData>();
      List<String> vcMonitorIdentities = viewMonitor.getVCMonitorIdentities();
      if (vcMonitorIdentities == null) {
         return vcStatusList;
      }
      for (String vcID : vcMonitorIdentities) {
         ServiceMonitorData srvStatus = loadVcMonitorStatus(vcID);
         if (srvStatus != null) {
            vcStatusList.add(srvStatus);
         }
      }
      return vcStatusList;
   }

   /**
    * Returns detailed status of the specified VirtualCenter.
    *
    * @param ctx VDI context
    * @param vcID ID of VirtualCenter
    * @return detailed status of the given VirtualCenter
    */
   public VirtualCenterServerDetail getVcServerDetail(VDIContext ctx, String vcID) {
      return buildVirtualCenterServerDetail(ctx, vcID);
   }

   /**
    * Returns a list of status for each ViewComposer, in no particular order.
    *
    * @param vdiCtx VDI context
    * @return list of ViewComposer status; empty if no VirtualCenter is monitored
    */
   public List<ServiceMonitorData> getSviServerStatus(VDIContext vdiCtx) {
      List<ServiceMonitorData> sviStatusList = new ArrayList<ServiceMonitorData>();
      HashSet<String> urlSet = new HashSet<String>();
      List<String> vcMonitorIdentities = viewMonitor.getVCMonitorIdentities();
      if (vcMonitorIdentities == null) {
         return sviStatusList;
      }
      for (String vcID : vcMonitorIdentities) {
         ServiceMonitorData srvStatus = loadViewComposerStatus(vdiCtx, vcID, urlSet);
         if (srvStatus != null) {
            sviStatusList.add(srvStatus);
         }
      }
      return sviStatusList;
   }

   /**
    * Returns detailed status of the specified ViewComposer.
    *
    * @param vdiCtx VDI context
    * @param vcID ID of the VirtualCenter the ViewComposer belongs to
    * @return detailed status of the given ViewComposer
    */
   public ViewComposerServerDetail getSviServerDetail(VDIContext vdiCtx, String vcID) {
      return buildViewComposerServerDetail(vdiCtx, vcID);
   }

   /**
    * Returns a list of status for each connection broker.
    *
    * @param vdiCtx VDI context
    * @return list of connection broker status; empty if no broker is monitored
    */
   public List<ServiceMonitorData> getConnectionServerStatus(VDIContext vdiCtx) {
      List<ServiceMonitorData> cbStatusList = new ArrayList<ServiceMonitorData>();
      List<String> cbMonitorIdentities = viewMonitor.getCBMonitorIdentities();
      if (cbMonitorIdentities == null) {
         return cbStatusList;
      }
      for (String cbID : cbMonitorIdentities) {
         ConnectionBroker cb = null;
         try {
            cb = ConfigurationManager.Factory.getInstance().getConnectionBrokerByID(vdiCtx, cbID);
         } catch (ADAMServerException ex) {
         }

         // A broker missing from LDAP, or a failed lookup (which is swallowed above), is skipped
         // with a warning instead of failing the whole list.
         if (cb == null) {
            logger.warn("Failed to get connection broker (" + cbID + ") from LDAP.");
            continue;
         }

         ServiceMonitorData smd = loadConnectionBrokerStatus(vdiCtx, cbID, cb);
         if (smd != null) {
            cbStatusList.add(smd);
         }
      }
      return cbStatusList;
   }

   /**
    * Returns detailed status of the specified connection broker.
    *
    * @param vdiCtx VDI context
    * @param cbid ID of connection broker
    * @return detailed status of the given broker
    */
   public ConnectionServerDetail getConnectionServerDetail(VDIContext vdiCtx, String cbid)
         throws ADAMServerException {
      CBMonitor cbm = viewMonitor.getCBMonitor(cbid);
      if (cbm == null) {
         return null;
      }

      ConnectionBroker cb = ConfigurationManager.Factory.getInstance().getConnectionBrokerByID(vdiCtx, cbid);

      if (cb == null) {
         return null;
      }

      ServiceMonitorData srvStatus = loadConnectionBrokerStatus(vdiCtx, cbid, cb);
      if (srvStatus == null) {
         return null;
      }

      String msg;
      // Older brokers (version number below 450) that show GRAY get a text explaining the version
      // instead of the generic status.
      if (srvStatus.getStatus() == AdminMonitorStatus.GRAY &&
            cb.getConnectionServerVersionNumber() < 450) {
         msg = Util.getString("ConnectionBrokerStatusOldVersion", null);
      } else {
         msg = Util.getLocalizedServiceStatus(srvStatus.getStatus());
      }
      String softwareVersion = cbm.getSoftwareVersion();
      int connectionCount = cbm.getNumSessions();

      List componentDetails = new ArrayList();

      ConnectionServerDetail csd = new ConnectionServerDetail();
      csd.setStatus(srvStatus);
      csd.setVersion(softwareVersion);
      csd.setServerName(srvStatus.getName());
      csd.setMessage(msg);

      SGMonitor sgm = viewMonitor.getSGMonitor(cbid);
      if (sgm != null) {
         csd.setCertPresent(StringUtils.isNotBlank(sgm.getCertValid()));
         csd.setCertValid(StringUtils.equals("true", sgm.getCertValid()));
         // Thumbprint matching is always reported as false for security gateway certs.
         csd.setCertThumbprintMatched(false);
         csd.setCertStarts(sgm.getCertStarts());
         csd.setCertExpires(sgm.getCertExpires());
         csd.setCertInvalidReasonStrings(sgm.getCertInvalidReasons());
         csd.setCertAboutToExpire(StringUtils.equals("true", sgm.getCertAboutToExpire()));
         csd.setDefaultCert(StringUtils.equalsIgnoreCase("true", sgm.getCertIsDefault()));
      }

      csd.setBroker(cb);
      csd.setComponentDetails(componentDetails);
      csd.setConnectionCount(connectionCount);

      return csd;
   }

   /**
    * Returns a list of status for each security server.
    *
    * @param vdiCtx VDI context
    * @return list of security server status; empty if no security server is monitored
    */
   public List<ServiceMonitorData> getSecurityServerStatus(VDIContext vdiCtx) {
      List<ServiceMonitorData> sgStatusList = new ArrayList<ServiceMonitorData>();
      List<String> sgMonitorIdentities = viewMonitor.getSGMonitorIdentities();
      if (sgMonitorIdentities == null) {
         return sgStatusList;
      }
      for (String sgID : sgMonitorIdentities) {
         ServiceMonitorData srvStatus = loadSecurityServerStatus(vdiCtx, sgID);
         if (srvStatus != null) {
            sgStatusList.add(srvStatus);
         }
      }
      return sgStatusList;
   }

   /**
    * Returns detailed status of the specified security server.
    *
    * @param vdiCtx VDI context
    * @param sgID ID of security server
    * @return detailed status of the given server
    */
   public SecurityServerDetail getSecurityServerDetail(VDIContext vdiCtx, String sgID)
         throws ADAMServerException {
      SGMonitor sgm = viewMonitor.getSGMonitor(sgID);
      if (sgm == null) {
         return null;
      }

      ServiceMonitorData srvStatus = loadSecurityServerStatus(vdiCtx, sgID);
      if (srvStatus == null) {
         return null;
      }

      // The security server is looked up as a connection broker by the same ID, so the server must
      // also exist as a broker entry or no detail is returned.
      ConnectionBroker cb = ConfigurationManager.Factory.getInstance().getConnectionBrokerByID(vdiCtx, sgID);

      if (cb == null) {
         return null;
      }

      String msg = Util.getLocalizedServiceStatus(srvStatus.getStatus());
      String softwareVersion = sgm.getSoftwareVersion();
      String softwareBuild = sgm.getSoftwareBuild();
      int tunnelCount = sgm.numTunnelSessions();
      int connectionCount = sgm.numTotalSessions();
      int connectionCountPSG = sgm.numPCoIPSessions();

      List componentDetails = new ArrayList();

      SecurityServerDetail ssd = new SecurityServerDetail();

      ssd.setStatus(srvStatus);
      ssd.setVersion(softwareVersion);
      ssd.setBuildNumber(softwareBuild);
      ssd.setServerName(srvStatus.getName());
      ssd.setMessage(msg);

      ssd.setCertPresent(StringUtils.isNotBlank(sgm.getCertValid()));
      ssd.setCertValid(StringUtils.equals("true", sgm.getCertValid()));
      ssd.setCertThumbprintMatched(false);
      ssd.setCertStarts(sgm.getCertStarts());
      ssd.setCertExpires(sgm.getCertExpires());
      ssd.setCertInvalidReasonStrings(sgm.getCertInvalidReasons());
      ssd.setCertAboutToExpire(StringUtils.equals("true", sgm.getCertAboutToExpire()));
      ssd.setDefaultCert(StringUtils.equalsIgnoreCase("true", sgm.getCertIsDefault()));

      ssd.setBroker(cb);
      ssd.setComponentDetails(componentDetails);
      ssd.setTunnelCount(tunnelCount);
      ssd.setConnectionCount(connectionCount);
      ssd.setConnectionCountPSG(connectionCountPSG);
      ssd.setIpSecRulesActiveStatus(sgm.getIPsecRulesActiveStatus());

      return ssd;
   }

   /**
    * Returns a list of status for each transfer server.
    *
    * @param vdiCtx VDI context
    * @return list of transfer server status; empty if no transfer server is monitored
    */
   public List<ServiceMonitorData> getTransferServerStatus(VDIContext vdiCtx) {
      List<ServiceMonitorData> tsStatusList = new ArrayList<ServiceMonitorData>();
      List<String> tsMonitorIdentities = viewMonitor.getTSMonitorIdentities();
      if (tsMonitorIdentities == null) {
         return tsStatusList;
      }
      for (String tsID : tsMonitorIdentities) {
         TSMonitor tsm = viewMonitor.getTSMonitor(tsID);
         ServiceMonitorData srvStatus = null;
         if (tsm != null) {
            PropertyBag pb = tsm.toPropertyBag();
            // Falls back to the ID when the property bag has no name.
            String name = pb.get("name", tsID);
            srvStatus = new ServiceMonitorData();
            srvStatus.setId(tsID);
            srvStatus.setName(name);
            if (tsm.isAlive()) {
               srvStatus.setStatus(AdminMonitorStatus.GREEN);
            } else {
               srvStatus.setStatus(AdminMonitorStatus.RED);
            }
         }
         if (srvStatus != null) {
            tsStatusList.add(srvStatus);
         }
      }
      return tsStatusList;
   }

   /**
    * Returns a detailed status of a specified domain.
    * @param ctx  VDI context
    * @param domainName - name of the domain
    * @return detailed status of the given domain, or null if it is unknown
    */
   public DomainServerDetail getDomainServerDetail(VDIContext ctx, String domainName) {
      // The whole domain map is rebuilt on each call, so this costs as much as listing all
      // domains.
      return buildDomainServerMap().get(domainName);
   }

   /**
    * Returns a list of status of the domains
    *
    * @param ctx  VDI context
    * @return list of domain server status; empty if no domain is monitored
    */
   public List<ServiceMonitorData> getDomainServerStatus(VDIContext ctx) {
      List<ServiceMonitorData> domainStatusList = new ArrayList<ServiceMonitorData>();
      Map<String, DomainServerDetail> domainMap  = buildDomainServerMap();
      for (DomainServerDetail sd: domainMap.values()) {
         domainStatusList.add(sd.getStatus());
      }

      return domainStatusList;
   }

   /**
    * Builds one entry per domain name across all domain monitors. When several monitors report the
    * same domain, the entry with the worse status wins, and its broker name is the one shown. On
    * ties the first one seen is kept.
    */
   private Map<String, DomainServerDetail> buildDomainServerMap() {
      Map<String, DomainServerDetail> domainMap = new HashMap<String, DomainServerDetail>();
      List<DomainInfo> domainHealth;
      List<String> domainMonitorIdentities = viewMonitor.getDomainMonitorIdentities();
      if (domainMonitorIdentities == null) {
         return domainMap;
      }
      for (String cb : domainMonitorIdentities) {
         DomainMonitor dm = viewMonitor.getDomainMonitor(cb);
         if (dm != null) {
            domainHealth = dm.getDomainHealth();
            for (DomainInfo di: domainHealth) {
               ServiceMonitorData serviceStatusData = new ServiceMonitorData();
               String cbm = cb;
               serviceStatusData.setId(di.getDomainName());
               serviceStatusData.setName(di.getDomainName());
               // OK maps to GREEN and UNKNOWN to GRAY; every other state maps to RED.
               switch (di.getState()) {
               case OK:
                  serviceStatusData.setStatus(AdminMonitorStatus.GREEN);
                  break;
               case UNKNOWN:
                  serviceStatusData.setStatus(AdminMonitorStatus.GRAY);
                  break;
               default:
                  serviceStatusData.setStatus(AdminMonitorStatus.RED);
                  break;
               }
               String serviceStatus = Util.getLocalizedDomainStatus(di.getState());
               String status = Util.getLocalizedDomainConnectionString(di.getContactable());
               String trustType = Util.getLocalizedDomainTrustString(di.getTrustType());
               DomainServerDetail sd = new DomainServerDetail();

               sd.setStatus(serviceStatusData);
               sd.setVersion(Util.getString("InfoDomainNoVersion"));
               sd.setServerName(serviceStatusData.getName());
               sd.setMessage(serviceStatus);
               sd.setBrokerName(cbm);
               sd.setNetworkConnectivity(status);
               sd.setTrustRelationship(trustType);
               DomainServerDetail dsd = sd;
               DomainServerDetail dsdInMap = domainMap.get(dsd.getServerName());
               if ( dsdInMap != null) {
                  /*
                   * The same domain may be reported by several monitors;
                   * keep the worse status among them.
                   */
                  if (AdminMonitorStatus.compare(dsdInMap.getStatus().getStatus(),
                                                 dsd.getStatus().getStatus()) < 0){
                     domainMap.put(dsd.getServerName(), dsd);
                  }
               } else {
                  domainMap.put(dsd.getServerName(), dsd);
               }
            }
         }
      }
      return domainMap;
   }

   // ========================
   // helper functions
   // ========================

   /**
    * Loads status of the configured database server.
    */
   private ServiceMonitorData loadDatabaseStatus(VDIContext vdiCtx) {
      List<String> dbMonitorIdentities = viewMonitor.getDBMonitorIdentities();
      if (dbMonitorIdentities == null || dbMonitorIdentities.size() <= 0) {
         return null;
      }

      // Only the first DB monitor is reported; any further identities are ignored.
      String dbid = dbMonitorIdentities.get(0);
      DBMonitor mon = viewMonitor.getDBMonitor(dbid);
      if (mon == null) {
         return null;
      }

      ServiceMonitorData srvStatus = new ServiceMonitorData();
      srvStatus.setId(dbid);

      // for the Events DB, just show a warning if it's not configured
      if (dbid.equals(DBMonitor.TrackerObjects.EVENTS_DATABASE.toString())) {

         List<EventsDatabase> dbconfigs = null;
         try {
            dbconfigs = AdamEventsDatabaseManager.getInstance().getAll(vdiCtx);
         } catch (Exception e) {}

         if (dbconfigs == null || dbconfigs.isEmpty()) {
            srvStatus.setName(Util.getString("WarnDatabaseNotConfigured"));
            srvStatus.setStatus(AdminMonitorStatus.YELLOW);
            return srvStatus;
         }
      }

      srvStatus.setName(mon.getDatabaseServer());
      if (mon.isConnected()) {
         srvStatus.setStatus(AdminMonitorStatus.GREEN);
      } else {
         srvStatus.setStatus(AdminMonitorStatus.RED);
      }

      return srvStatus;
   }

   /**
    * Loads status of a VirtualCenter.
    *
    * @param vcID ID of VirtualCenter
    * @return status of the given VirtualCenter or null
    */
   private ServiceMonitorData loadVcMonitorStatus(String vcID) {
      VCMonitor vcmon = viewMonitor.getVCMonitor(vcID);
      if (vcmon == null) {
         return null;
      }
      ServiceMonitorData smd = new ServiceMonitorData();
      smd.setId(vcID);
      smd.setName(vcmon.getURL());
      switch (vcmon.getCurrentState()) {
      case OK:
         smd.setStatus(AdminMonitorStatus.GREEN);
         break;
      case WARN:
         smd.setStatus(AdminMonitorStatus.YELLOW);
         break;
      case ERROR:
         smd.setStatus(AdminMonitorStatus.RED);
         break;
      default:
         smd.setStatus(AdminMonitorStatus.GRAY);
         break;
      }

      // Cert checks run only when the state is not already RED, so they can lower a good state but
      // never hide an error. A blank certValid means nothing was reported yet, which gives GRAY.
      if (smd.getStatus() != AdminMonitorStatus.RED) {
         String certValid = vcmon.getCertValid();
         // An invalid cert only counts as an error if its thumbprint
         // does not match either.
         if (StringUtils.isBlank(certValid)) {
            smd.setStatus(AdminMonitorStatus.GRAY);
         } else if (!StringUtils.equals("true", certValid) &&
                    !StringUtils.equals("true", vcmon.getCertThumbprintMatched())) {
            // RED only when the cert fails validation and its thumbprint is not accepted either; a
            // matched thumbprint lets an invalid cert pass.
            smd.setStatus(AdminMonitorStatus.RED);
         } else if (StringUtils.equals("true", vcmon.getCertAboutToExpire())) {
            smd.setStatus(AdminMonitorStatus.YELLOW);
         }
      }

      return smd;
   }

   /**
    * Builds detailed status of the specified VirtualCenter.
    *
    * @param vdiCtx VDI context
    * @param vcID ID of VirtualCenter
    * @return detailed status of the given VirtualCenter
    */
   private VirtualCenterServerDetail buildVirtualCenterServerDetail(VDIContext vdiCtx,
         String vcID) {
      VCMonitor vcmon = viewMonitor.getVCMonitor(vcID);
      if (vcmon == null) {
         return null;
      }

      ServiceMonitorData smd = loadVcMonitorStatus(vcID);
      if (smd == null) {
         return null;
      }

      VCManager vcm = VCManager.getInstance();
      VC vc = vcm.getVCById(vdiCtx, vcID);
      if (vc == null) {
         return null;
      }

      String msg = Util.getLocalizedServiceStatus(smd.getStatus());
      String version = vcmon.getVersion();
      String apiVersion = vcmon.getApiVersion();

      List<DesktopPool> pools = AdminInventoryManager.getInstance().getPoolsForVc(vdiCtx, vc.getId());
      int poolCount = pools.size();
      // Count managed desktops
      int vmCount = 0;
      for (DesktopPool pool : pools) {
         // One VM lookup per pool, so the cost grows with the number of pools on this VC.
         vmCount += AdamVMManager.getInstance().getByPoolId(vdiCtx, pool.getId()).size();
      }

      VirtualCenterServerDetail vscd = new VirtualCenterServerDetail();
      vscd.setStatus(smd);
      vscd.setVersion(version);
      vscd.setServerName(smd.getName());
      vscd.setMessage(msg);

      String valid = vcmon.getCertValid();
      vscd.setCertValid(StringUtils.equals("true", valid));
      vscd.setCertThumbprintMatched(StringUtils.equals("true", vcmon.getCertThumbprintMatched()));
      vscd.setCertStarts(vcmon.getCertStarts());
      vscd.setCertExpires(vcmon.getCertExpires());
      vscd.setCertInvalidReasonStrings(vcmon.getCertInvalidReasons());
      vscd.setCertAboutToExpire(StringUtils.equals("true", vcmon.getCertAboutToExpire()));
      vscd.setVc(vc);
      vscd.setApiVersion(apiVersion);
      vscd.setPoolCount(poolCount);
      vscd.setDesktopCount(vmCount);

      // The test connection runs only to decide certPresent. It is set on success or on an SSL
      // handshake failure; any other failure leaves it unset.
      try {
         vcm.validateVCConnection(vc.getServerName(), vc.getPort(), vc.getUserName(),
               vc.getPassword());
         vscd.setCertPresent(StringUtils.isNotBlank(valid));
      } catch (VCServerException vcEx) {
         Throwable wrappedEx = vcEx.getCause();
         if (wrappedEx instanceof AxisFault) {
            AxisFault soapEx = (AxisFault) wrappedEx;
            Throwable sslEx = soapEx.getCause();
            if (sslEx instanceof SSLHandshakeException) {
               vscd.setCertPresent(StringUtils.isNotBlank(valid));
            }
         }
      }

      return vscd;
   }

   /**
    * Loads status of a ViewComposer.
    *
    * @param vdiCtx VDI context
    * @param vcID ID of the VirtualCenter the ViewComposer belongs to
    * @param processedURLs set of already processed URLs by other calls to
    * this method. This may be null if such tracking is not needed.
    * @return status of the given ViewComposer or null
    */
   private ServiceMonitorData loadViewComposerStatus(VDIContext vdiCtx, String vcID,
         HashSet<String> processedURLs) {
      ServiceMonitorData smd = new ServiceMonitorData();

      String sviURL = null;
      // The cert container is bound to this thread before the SVI call so the SSL layer can record
      // the server cert in it; it is read by applyCertContainerDetails after getVersion returns.
      CertContainer certContainer = new CertContainer();
      CertContext ctx = CertContext.getThreadLocal();
      ctx.setCertContainer(certContainer);
      try {
         // lookup SVI
         VCManager vcMan = VCManager.getInstance();
         VC vc = vcMan.getVCById(vdiCtx, vcID);
         if (vc == null || !vc.isUseSVI() || vc.getSviURL() == null) {
            if (processedURLs != null) {
               // Adding null records that this VC was handled without an SVI URL; the finally
               // block adds sviURL as well, which is still null on this path.
               processedURLs.add(null);
            }
            return null;
         }
         // The URL is lowercased so that entries differing only in case count as the same
         // ViewComposer and are listed once.
         sviURL = vc.getSviURL().toLowerCase();

         // see if this is a duplicate SVI URL
         if (processedURLs != null && processedURLs.contains(sviURL)) {
            // A ViewComposer shared by several VCs is reported only under the first VC that
            // reaches it; the finally block still adds the URL again, which a set ignores.
            return null;
         }

         // connect to SVI
         smd.setId(vcID);
         smd.setName(vc.getSviURL());

         SVIConnection sviCon = new SVIConnection(vc);
         SviService sviService = sviCon.getSVIService();
         // The result is ignored; the call is made only to test that the service answers and to
         // let the SSL handshake fill the cert container.
         sviService.getVersion();

         ViewComposerServerDetail vcd = new ViewComposerServerDetail();
         applyCertContainerDetails(vdiCtx, vcd, certContainer);

         // Only the about-to-expire flag affects the summary status here; an invalid cert surfaces
         // as a RemoteException from the call above.
         if (vcd.getCertAboutToExpire()) {
            smd.setStatus(AdminMonitorStatus.YELLOW);
         } else {
            smd.setStatus(AdminMonitorStatus.GREEN);
         }
      } catch (ADAMServerException aex) {
         smd.setStatus(AdminMonitorStatus.GRAY);
      } catch (ServiceException nfex) {
         smd.setStatus(AdminMonitorStatus.YELLOW);
      } catch (MalformedURLException muex) {
         smd.setStatus(AdminMonitorStatus.GRAY);
      } catch (RemoteException rex) {
         smd.setStatus(AdminMonitorStatus.RED);
      } finally {
         if (processedURLs != null) {
            processedURLs.add(sviURL);
         }
         // The thread-local context is removed on every path, including early returns, so a pooled
         // thread does not carry this container into a later request.
         CertContext.removeThreadLocal();
      }

      return smd;
   }

   /**
    * Builds detailed status of the specified ViewComposer.
    *
    * @param vdiCtx VDI context
    * @param vcID ID of the VirtualCenter the ViewComposer belongs to
    * @return detailed status of the given ViewComposer
    */
   private ViewComposerServerDetail buildViewComposerServerDetail(VDIContext vdiCtx, String vcID) {
      // Passing null for the URL set turns off duplicate tracking, so a detail is built even for a
      // ViewComposer shared with another VC.
      ServiceMonitorData smd = loadViewComposerStatus(vdiCtx, vcID, null);
      if (smd == null) {
         return null;
      }

      // lookup SVI in order to check USE_SVI and SVI_URL
      VCManager vcMan = VCManager.getInstance();
      VC vc = vcMan.getVCById(vdiCtx, vcID);
      if (vc == null || !vc.isUseSVI() || vc.getSviURL() == null) {
         return null;
      }

      ViewComposerServerDetail vcd = new ViewComposerServerDetail();
      vcd.setVc(vc);
      vcd.setServerName(smd.getName());

      // A fresh container is bound for this second connection; the one used by
      // loadViewComposerStatus was removed when that call finished.
      CertContainer certContainer = new CertContainer();
      CertContext ctx = CertContext.getThreadLocal();
      ctx.setCertContainer(certContainer);
      try {
         // connect to SVI
         SVIConnection sviCon = new SVIConnection(vc);
         SviService sviService = sviCon.getSVIService();
         AboutInfo aboutInfo = sviService.getAboutInfo();

         String version = aboutInfo.getProductVersion();
         String apiVersion  = aboutInfo.getApiVersion();
         String minVcVersion = aboutInfo.getMinVcVersion();
         String minEsxVersion = aboutInfo.getMinEsxVersion();
         String build = aboutInfo.getBuild();
         vcd.setVersion(version);
         vcd.setBuildNumber(build);
         vcd.setApiVersion(apiVersion);
         vcd.setMinVcVersion(minVcVersion);
         // The maximum VC and ESX versions are fixed text, not values reported by the service.
         vcd.setMaxVcVersion("5.0.0");
         vcd.setMinEsxVersion(minEsxVersion);
         vcd.setMaxEsxVersion("5.0.0");


         // apply SSL details from the cert container
         applyCertContainerDetails(vdiCtx, vcd, certContainer);
      } catch (RemoteException rex) {
         // The handshake failure is unwrapped from AxisFault, then SSLHandshakeException, then one
         // of three cert exceptions; the thumbprint exceptions carry the underlying
         // InvalidCertificateException as their cause. Any other shape leaves the cert fields
         // unset.
         if (rex instanceof AxisFault) {
            AxisFault caught = (AxisFault) rex;
            InvalidCertificateException ice = null;
            Throwable sslEx = caught.getCause();
            if (sslEx instanceof SSLHandshakeException) {
               Throwable causedBy = sslEx.getCause();
               if (causedBy instanceof InvalidCertificateException) {
                  ice = (InvalidCertificateException) causedBy;
               } else if (causedBy instanceof MismatchedThumbprintException) {
                  MismatchedThumbprintException mte = (MismatchedThumbprintException) causedBy;
                  ice = mte.getCause();
               } else if (causedBy instanceof NoTrustedThumbprintException) {
                  NoTrustedThumbprintException ntte = (NoTrustedThumbprintException) causedBy;
                  ice = ntte.getCause();
               }
            }
            if (ice != null) {
               applyInvalidCertificateDetails(vdiCtx, vcd, ice);
            }
         }
      } catch (Exception e) {
         // simply do nothing
      } finally {
         // Removed on every path so the thread-local container does not leak to later work on this
         // thread.
         CertContext.removeThreadLocal();
      }

      String msg = Util.getLocalizedServiceStatus(smd.getStatus());
      vcd.setMessage(msg);
      vcd.setStatus(smd);

      return vcd;
   }

   /**
    * Applies certificate container details to a view composer server
    * detail object.
    */
   private static void applyCertContainerDetails(VDIContext vdiCtx,
         ViewComposerServerDetail vcd, CertContainer certContainer) {
      X509Certificate cert = certContainer.certificate;
      // An empty container leaves the cert fields of vcd at whatever they were, so callers see no
      // cert details rather than an error.
      if (cert == null) {
         // no cert details were collected
         return;
      }

      vcd.setCertPresent(true);
      // A matched thumbprint means the cert was accepted by thumbprint, not by validation, so it
      // is reported as not valid but matched, and no dates or expiry warning are set.
      if (certContainer.thumbprintMatched) {
         vcd.setCertValid(false);
         vcd.setCertThumbprintMatched(true);
      } else {
         vcd.setCertValid(true);
         vcd.setCertThumbprintMatched(false);
         vcd.setCertStarts(Long.toString(cert.getNotBefore().getTime()));
         long certExpire = cert.getNotAfter().getTime();
         vcd.setCertExpires(Long.toString(certExpire));

         // Default of 30 days is kept when the common configuration is absent or cannot be read.
         long warningDays = 30;
         try {
            // lookup ADAM to get the configuration value for certExpireWarning
            ADAMCommonConfigManager comman = ADAMCommonConfigManager.Factory.getInstance();
            CommonConfiguration cc = (CommonConfiguration) comman.getById(vdiCtx, "COMMON");
            if (cc != null) {
               warningDays = cc.getCertExpireWarning();
            }
         } catch (ADAMServerException ex) {
            logger.debug("Failed to get cert expire warning", ex);
         }

         boolean certSoonExpire =
            (certExpire - System.currentTimeMillis()) < (warningDays * 24 * 60 * 60 * 1000);
         vcd.setCertAboutToExpire(certSoonExpire);
      }
   }

   /**
    * Applies details of an invalid certificate to a view composer server
    * detail object.
    */
   private static void applyInvalidCertificateDetails(VDIContext vdiCtx,
         ViewComposerServerDetail vcd, InvalidCertificateException ice) {
      vcd.setCertPresent(true);
      vcd.setCertValid(false);
      vcd.setCertThumbprintMatched(false);
      X509Certificate cert = ice.getCertificate();
      vcd.setCertStarts(Long.toString(cert.getNotBefore().getTime()));
      long certExpire = cert.getNotAfter().getTime();
      vcd.setCertExpires(Long.toString(certExpire));

      long warningDays = 30;
      try {
         // lookup ADAM to get the configuration value for certExpireWarning
         ADAMCommonConfigManager comman = ADAMCommonConfigManager.Factory.getInstance();
         CommonConfiguration cc = (CommonConfiguration) comman.getById(vdiCtx, "COMMON");
         if (cc != null) {
            warningDays = cc.getCertExpireWarning();
         }
      } catch (ADAMServerException ex) {
         logger.debug("Failed to get cert expire warning", ex);
      }

      boolean certSoonExpire =
         (certExpire - System.currentTimeMillis()) < (warningDays * 24 * 60 * 60 * 1000);
      vcd.setCertAboutToExpire(certSoonExpire);

      vcd.setCertInvalidReasons(CertValidationInfo.InvalidReason.formInvalidReasons(ice));
   }

   /**
    * Loads status of a connection broker.
    *
    * @param vdiCtx VDI context
    * @param cbID ID of connection broker
    * @param cb connection broker object
    * @return status of the given connection broker or null
    */
   private ServiceMonitorData loadConnectionBrokerStatus(VDIContext vdiCtx, String cbID,
         ConnectionBroker cb) {
      CBMonitor cbm = viewMonitor.getCBMonitor(cbID);
      if (cbm == null) {
         return null;
      }

      ServiceMonitorData smd = new ServiceMonitorData();
      smd.setId(cbID);
      smd.setName(cbm.getName());

      List<CBMonitor.CBStatus> status = cbm.getStatusInfo();
      // Status flags are checked in a fixed priority: NOT_FOUND, then NOT_KNOWN, DOWN, OK; the
      // first one present decides. A list with none of them gives RED.
      if (status.contains(CBMonitor.CBStatus.NOT_FOUND)) {
         // NOT_FOUND is an error only for brokers with version number 450 or higher; older brokers
         // are shown as GRAY. getConnectionServerDetail uses the same 450 threshold to choose its
         // message.
         if (cb.getConnectionServerVersionNumber() >= 450) {
            smd.setStatus(AdminMonitorStatus.RED);
         } else {
            smd.setStatus(AdminMonitorStatus.GRAY);
         }
      } else if (status.contains(CBMonitor.CBStatus.NOT_KNOWN)) {
         smd.setStatus(AdminMonitorStatus.GRAY);
      } else if (status.contains(CBMonitor.CBStatus.DOWN)) {
         smd.setStatus(AdminMonitorStatus.RED);
      } else if (status.contains(CBMonitor.CBStatus.OK)) {
         // determine whether status check for cb cert is disabled,
         // if true then return green status.
         boolean isCertStatusDisabled = false;
         try {
            CommonConfiguration configuration = ConfigurationManager.Factory.getInstance()
                  .getCommonConfiguration(vdiCtx);
            // If the configuration cannot be read, the cert check stays enabled; a null
            // configuration would throw here.
            isCertStatusDisabled = configuration.getDisableSGCertDownStatus();
         } catch (ADAMServerException e) {
         }

         if (isCertStatusDisabled) {
            smd.setStatus(AdminMonitorStatus.GREEN);
         } else {
            SGMonitor sgm = viewMonitor.getSGMonitor(cbID);
            if (sgm == null) {
               smd.setStatus(AdminMonitorStatus.GREEN);
            } else {
               // A blank cert state is treated as unknown only for brokers below 5.1.0; on newer
               // brokers it falls through to RED.
               if (StringUtils.isBlank(sgm.getCertValid()) &&
                     VCUtils.compareVersions(cbm.getSoftwareVersion(), "5.1.0") < 0) {
                  // when condition A and B are met together, we would like to Gray out
                  // A: sgm.getCertValid() is blank
                  // B: Conn Svr version is < 5.1.0
                  smd.setStatus(AdminMonitorStatus.GRAY);
               } else if (!StringUtils.equals("true", sgm.getCertValid())) {
                  smd.setStatus(AdminMonitorStatus.RED);
               } else if (StringUtils.equals("true", sgm.getCertAboutToExpire())) {
                  smd.setStatus(AdminMonitorStatus.YELLOW);
               } else {
                  smd.setStatus(AdminMonitorStatus.GREEN);
               }
            }
         }
      } else {
         smd.setStatus(AdminMonitorStatus.RED);
      }

      return smd;
   }

   /**
    * Loads status of a security server.
    *
    * @param vdiCtx VDI context
    * @param sgID ID of security server
    * @return status of the given server or null
    */
   private ServiceMonitorData loadSecurityServerStatus(VDIContext vdiCtx, String sgID) {
      SGMonitor sgm = viewMonitor.getSGMonitor(sgID);
      if (sgm == null) {
         return null;
      }

      ServiceMonitorData smd = new ServiceMonitorData();
      smd.setId(sgID);

      // This throws if the hostname is null; only an empty hostname is replaced by the localized
      // "Unknown".
      if (sgm.getHostname().compareToIgnoreCase("") == 0) {
         smd.setName(Util.getString("Unknown"));
      } else {
         smd.setName(sgm.getHostname());
      }

      List<SGMonitor.SGStatus> status = sgm.getStatusInfo();
      boolean isCertStatusDisabled = false;
      if (status.contains(SGMonitor.SGStatus.NOT_RESPONDING)) {
         smd.setStatus(AdminMonitorStatus.RED);
      } else if (status.contains(SGMonitor.SGStatus.NOT_KNOWN)) {
         smd.setStatus(AdminMonitorStatus.GRAY);
      } else if (status.contains(SGMonitor.SGStatus.OK)) {
         // PSG_NOT_AVAILABLE caps an OK server at YELLOW before any cert check; the later passes
         // may still change it.
         if (status.contains(SGMonitor.SGStatus.PSG_NOT_AVAILABLE)) {
            smd.setStatus(AdminMonitorStatus.YELLOW);
         } else {
            // determine whether status check for sg cert is disabled,
            // if true then return green status.
            try {
               CommonConfiguration configuration = ConfigurationManager.Factory.getInstance()
                     .getCommonConfiguration(vdiCtx);
               isCertStatusDisabled = configuration.getDisableSGCertDownStatus();
            } catch (ADAMServerException e) {
            }

            if (isCertStatusDisabled) {
               smd.setStatus(AdminMonitorStatus.GREEN);
            } else {
               if (StringUtils.equals("true", sgm.getCertValid())) {
                  smd.setStatus(AdminMonitorStatus.GREEN);
               } else {
                  smd.setStatus(AdminMonitorStatus.RED);
               }
            }
         }
      } else {
         smd.setStatus(AdminMonitorStatus.RED);
      }

      // Second pass over the cert state, skipped when the cert-check-disabled setting applied, so
      // otherwise the cert can still turn the status GRAY, RED or YELLOW here.
      if (!isCertStatusDisabled && smd.getStatus() != AdminMonitorStatus.RED) {
         String valid = sgm.getCertValid();
         if (StringUtils.isBlank(valid) && VCUtils.compareVersions(sgm.getSoftwareVersion(),
               "5.1.0") < 0) {
            // when condition A and B are met together, we would like to Gray out
            // A: sgm.getCertValid() is blank
            // B: Sec. Svr. version is < 5.1.0
            smd.setStatus(AdminMonitorStatus.GRAY);
         } else if (!StringUtils.equals("true", valid)) {
            smd.setStatus(AdminMonitorStatus.RED);
         } else if (StringUtils.equals("true", sgm.getCertAboutToExpire())) {
            smd.setStatus(AdminMonitorStatus.YELLOW);
         }
      }

      // Inactive IPsec rules of any of the three kinds force RED, regardless of the cert outcome.
      if (smd.getStatus() != AdminMonitorStatus.RED) {
         SGMonitor.IPsecStatus ipsecStatus = sgm.getIPsecRulesActiveStatus();
         if (ipsecStatus.equals(SGMonitor.IPsecStatus.IPSEC_INACTIVE) ||
             ipsecStatus.equals(SGMonitor.IPsecStatus.IPSEC_SS_INACTIVE) ||
            ipsecStatus.equals(SGMonitor.IPsecStatus.IPSEC_CS_INACTIVE)) {
            smd.setStatus(AdminMonitorStatus.RED);
         }
      }

      return smd;
   }

   /**
    * Loads status of a SAML Authenticator.
    *
    * @param id ID of SAML Authenticator
    * @return status of the given SAMLAuthenticator or null
    */
   private ServiceMonitorData loadSamlAuthenticatorStatus(String id) {
      SAMLAuthenticatorMonitor mon = viewMonitor.getSAMLAuthenticatorMonitor(id);
      if (mon == null) {
         return null;
      }

      ServiceMonitorData smd = new ServiceMonitorData();
      smd.setId(id);
      smd.setName(mon.getLabel());
      switch (mon.getCurrentState()) {
      case OK:
         smd.setStatus(AdminMonitorStatus.GREEN);
         break;
      case WARN:
         smd.setStatus(AdminMonitorStatus.YELLOW);
         break;
      case ERROR:
         smd.setStatus(AdminMonitorStatus.RED);
         break;
      default:
         smd.setStatus(AdminMonitorStatus.GRAY);
         break;
      }

      // Overwrite the status if we are in a cert error state
      if (smd.getStatus() != AdminMonitorStatus.RED) {
         String certValid = mon.getCertValid();
         if (StringUtils.isBlank(certValid)) {
            smd.setStatus(AdminMonitorStatus.GRAY);
         } else if (!StringUtils.equals("true", certValid) &&
                    !StringUtils.equals("true", mon.getCertThumbprintMatched())) {
            smd.setStatus(AdminMonitorStatus.RED);
         } else if (StringUtils.equals("true", mon.getCertAboutToExpire())) {
            smd.setStatus(AdminMonitorStatus.YELLOW);
         }
      }

      return smd;
   }

   /**
    * Returns a list of status for each SAML Authenticator, in no particular order.
    *
    * @param vdiCtx VDI context
    * @return list of SAML Authenticator status
    */
   public List<ServiceMonitorData> getSAMLAuthenticatorsStatus(VDIContext vdiCtx) {
      List<ServiceMonitorData> statusList = new ArrayList<ServiceMonitorData>();
      List<String> identities = viewMonitor.getSAMLAuthenticatorMonitorIdentities();
      if (identities == null) {
         return statusList;
      }
      for (String id : identities) {
         ServiceMonitorData status = loadSamlAuthenticatorStatus(id);
         if (status != null) {
            statusList.add(status);
         }
      }
      return statusList;
   }

   /**
    * Returns detailed status of the specified SAMLAuthenticator
    *
    * @param vdiCtx VDI context
    * @param id ID of authenticator
    * @return detailed status of the given authenticator
    */
   public SAMLAuthenticatorDetail getSAMLAuthenticatorDetail(VDIContext vdiCtx, String id) {
      SAMLAuthenticatorMonitor mon = viewMonitor.getSAMLAuthenticatorMonitor(id);
      if (mon == null) {
         return null;
      }

      ServiceMonitorData srvStatus = loadSamlAuthenticatorStatus(id);
      if (srvStatus == null) {
         return null;
      }

      SAMLAuthenticatorManager authenticatorManager = SAMLAuthenticatorManager.getInstance();
      SAMLAuthenticator authenticator = authenticatorManager.getAuthenticatorById(vdiCtx, id);
      if (authenticator == null) {
         return null;
      }

      String msg = Util.getLocalizedServiceStatus(srvStatus.getStatus());
      SAMLAuthenticatorDetail authenticatorDetail = new SAMLAuthenticatorDetail();

      authenticatorDetail.setStatus(srvStatus);
      authenticatorDetail.setServerName(srvStatus.getName());
      authenticatorDetail.setMessage(msg);
      // certPresent is true for any non-blank cert state, including "false".
      authenticatorDetail.setCertValid(StringUtils.equals("true", mon.getCertValid()));
      authenticatorDetail.setCertPresent(StringUtils.isNotBlank(mon.getCertValid()));
      authenticatorDetail.setCertThumbprintMatched(StringUtils.equals("true", mon.getCertThumbprintMatched()));
      authenticatorDetail.setCertStarts(mon.getCertStarts());
      authenticatorDetail.setCertExpires(mon.getCertExpires());
      authenticatorDetail.setCertInvalidReasonStrings(mon.getCertInvalidReasons());
      authenticatorDetail.setCertAboutToExpire(StringUtils.equals("true", mon.getCertAboutToExpire()));
      authenticatorDetail.setSamlAuthenticator(authenticator);
      return authenticatorDetail;
   }

   /**
    * Adds no fields; it is a distinct type used for service monitor status.
    */
   public static class ServiceMonitorData extends AdminMonitor.MonitorData {
   }
}
