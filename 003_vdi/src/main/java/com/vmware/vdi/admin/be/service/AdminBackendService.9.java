package com.vmware.vdi.admin.be.service;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.DbConnectionLostFault;
import com.vmware.SviService.DbOperationFailedFault;
import com.vmware.SviService.InvalidParameterFault;
import com.vmware.SviService.UnknownInternalErrorFault;
import com.vmware.SviService.VcAuthenticationFault;
import com.vmware.SviService.VcIncompatibleVersionFault;
import com.vmware.SviService.VcUnavailableFault;
import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.exceptions.VCConnectionFailedException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DirectoryQueryParams;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VC.SviType;
import com.vmware.vdi.admin.be.DataDiskManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.CertValidationInfo;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.datadisk.DataDiskWrapper;
import com.vmware.vdi.sessionclientapi.SessionType;
import com.vmware.vdi.svisupport.SVIConnection;
import com.vmware.vim25.InvalidLogin;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;

import org.apache.axis.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

@MfwService(
             Name        = "AdminBackendService",
             Desc        = "Admin Backend Helper Service",
             JavaPackage = "com.vmware.vdi.admin.be.service",
             CppNamespace = "admin_be",
             CsNamespace  = "cs_admin_be"
      )
public class AdminBackendService extends AnnotatedService implements LegacyOperations {

   // Logging

   private static Logger logger = Logger.getLogger(AdminBackendService.class);

   private final AdamVCManager adamVCManager = AdamVCManager.getInstance();
   private final AdamUserManager adamUserManager = AdamUserManager.getInstance();
   private final VCManager vcManager = VCManager.getInstance();
   private final DesktopManager desktopManager = DesktopManager.getInstance();
   private final DataDiskManager dataDiskManager = DataDiskManager.getInstance();
   private final AdamVMManager adamVmManager = AdamVMManager.getInstance();
   private AdminEventLogger eventLogger = new AdminEventLogger();

   // Connection status methods

   /**
    * Build a property bag containing connected session information
    * @param vdiContext
    * @param session
    * @return bag with the session's user, pool, timing, state and protocol
    */
   private PropertyBag buildSessionBag(VDIContext vdiContext, Session session) {
      PropertyBag sessionBag = new PropertyBag();
      sessionBag.add("Username", session.getUsername());

      String poolId = "";
      try {
         SessionType type = SessionType.stringToSessionType(session.getSessionType());
         if (type == SessionType.DESKTOP) {
            Desktop desktop = desktopManager.getDesktopById(vdiContext, session.getDesktopPoolDN());
            // This throws if no desktop is found for the session's pool DN.
            poolId = desktop.getId();
         }
      } catch (ADAMServerException e) {
         logger.warn("Could not get pool information of " + session.getDesktopPoolDN() + " for session " + session.getId() + " : " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not get pool information of " + session.getDesktopPoolDN() + " for session " + session.getId() + " : " + e.getMessage(), e);
         }
      }

      sessionBag.add("pool_id", poolId);
      // A null start time is sent as an empty string rather than omitted.
      sessionBag.add("startTime", session.getStartTime() == null ? "" : session.getStartTime().toString());
      sessionBag.add("session_id", session.getId());
      sessionBag.add("DNSName", session.getVmDNS());
      sessionBag.add("duration", session.getDuration());
      sessionBag.add("lastSessionTicks", String.valueOf(session.getLastSessionTicks()));
      sessionBag.add("state", session.getConnectionState().name());
      sessionBag.add("protocol", session.getProtocol());

      return sessionBag;
   }

   // Entitlement methods

   /**
    * Search ActiveDirectory for users matching the name and type in inBag
    * Return a list of matching users in outBag
    * @param inBag:
    *     optional String "name"
    *     optional String "domain"
    *     boolean "includeUser"
    *     boolean "includeGroup"
    *  @param outBag:
    *     user:PropertyBag
    *        index:PropertyBag
    *           displayName:String
    *           distinguishedName:String
    *           Firstname:String
    *           Surname:String
    *           sid:String
    *           cn:String
    */
   private boolean searchPrincipals(VDIContext vdiContext, PropertyBag inBag, PropertyBag outBag) {
      boolean includeUser = inBag.getBool("includeUser", true);
      boolean includeGroup = inBag.getBool("includeGroup", true);
      String name = inBag.get("name", null);
      String domain = inBag.get("domain", null);

      List<SecurityPrincipal> matchinglist = new ArrayList<SecurityPrincipal>();
      try {
             if (name != null) {
                name = name.trim();
             }
             DirectoryQueryParams dqparams = new DirectoryQueryParams(includeUser, includeGroup, name,
                   DirectoryQueryParams.MatchType.AtStart, null, DirectoryQueryParams.MatchType.AtStart, domain);
             // A limit of 0 is passed to the query. An empty result is reported as an error with a
             // false return.
             dqparams.setMaxPrincipalsToReturn(0);
             DirectoryQueryManager.Factory.getInstance().QueryDirectory(dqparams, matchinglist, vdiContext);
             int count = 0;
             PropertyBag bag = new PropertyBag();
             for (SecurityPrincipal principal : matchinglist) {
                // Child bags are keyed "0", "1", ... in result order.
                bag.addBag(Integer.toString(count++), principalToBag(principal));
             }
             if (matchinglist.size() > 0) {
                outBag.addBag("user", bag);
             } else {
                outBag.setError("No users/groups found");
                return false;
             }
      } catch (DirectoryQueryException e) {
             outBag.setError("Error querying Active Directory: " + e);
             return false;
      }
      return true;
   }

   /** Returns a properly formatted PropertyBag containing information about
    *  a SecurityPrincipal (user or userGroup) object
    * @param principal
    * @return bag with the principal's names, sid and cn
    */
   private static PropertyBag principalToBag(SecurityPrincipal principal) {
      PropertyBag userBag = new PropertyBag();
      userBag.add("displayName", principal.getDisplayName());
      userBag.add("distinguishedName", principal.getDistinguishedName());
      userBag.add("Firstname", principal.getGivenName());
      userBag.add("Surname", principal.getSn());
      userBag.add("sid", principal.getObjectSid());
      userBag.add("cn", principal.getCn());
      return userBag;
   }

   /*
    * Query ADAM for the entitled users of one desktop pool (or all pools) and add to outBag
    * @param outBag:
    *    entitlement:PropertyBag
    *       index:PropertyBag
    *          user information as in principalToBag
    *          pool_id:String
    */
   private boolean addEntitlements(VDIContext vdiContext, PropertyBag inBag, PropertyBag outBag) {
      try {
         PropertyBag bag = new PropertyBag();
         // With no pool id, every desktop's entitlements are listed. An unknown pool id yields an
         // empty "entitlement" bag rather than an error.
         String nodeId = getPoolId(inBag, false);
         List<Desktop> allDesktops;
         if (nodeId == null) {
            // Get full list of found desktops
            allDesktops = this.desktopManager.getDesktops(vdiContext);
         } else {
            // Get a particular desktop
            allDesktops = new LinkedList<Desktop>();
            Desktop desktop = this.desktopManager.getDesktopById(vdiContext, nodeId);
            if (desktop != null) {
               allDesktops.add(desktop);
            }
         }

         int i=0;
         if (allDesktops != null) {
            for (Desktop desktop : allDesktops) {
               List<String> userDnList = desktop.getUserSidDNs();
               for (String userDistinguishedName : userDnList) {
                  // DNs that no longer resolve to a principal are skipped. The index only advances
                  // for entries that are added.
                  SecurityPrincipal user = (SecurityPrincipal)adamUserManager.getByDN(vdiContext, userDistinguishedName);
                  if (user != null) {
                     PropertyBag entitlementBag = principalToBag(user);
                     entitlementBag.add("pool_id", desktop.getId());
                     bag.addBag(Integer.toString(i++), entitlementBag);
                  }
               }
            }
         }
         outBag.addBag("entitlement", bag);
      } catch (ADAMServerException e) {
         return false;
      }
      return true;
   }

    /**
    * Get profile disk information stored in ADAM
    * @param vdiContext
    * @param outBag receives the "profiledisk" bag, or the error
    * @return true on success
    */
   private boolean addProfileDisks(VDIContext vdiContext, PropertyBag outBag) {
      PropertyBag bagOfDataDisks = new PropertyBag();
      try {
         List<DataDisk> profileDisks = dataDiskManager.getDataDisks(vdiContext);
         int i=0;
         // The list is built in full before being attached, so on any failure no partial
         // "profiledisk" bag is added.
         for (DataDisk profileDisk : profileDisks) {
           DataDiskWrapper dataDiskWrapper = dataDiskManager.getDataDiskWrapper(vdiContext, profileDisk);

           String nodeID = Integer.toString(i++);
           PropertyBag dataDiskBag = new PropertyBag();

           dataDiskBag.set("profiledisk_id", dataDiskWrapper.getId());
           dataDiskBag.set("Name", dataDiskWrapper.getName());
           dataDiskBag.set("Username", dataDiskWrapper.getUserName());
           dataDiskBag.set("UserSID", dataDiskWrapper.getUserSID());
           dataDiskBag.set("VMName", dataDiskWrapper.getVmName());
           dataDiskBag.set("LastPool", dataDiskWrapper.getLastPoolDN());
           dataDiskBag.set("Datastore", dataDiskWrapper.getDataStore());
           dataDiskBag.set("Free", dataDiskWrapper.getFreeInGb());
           dataDiskBag.set("MaxSize", dataDiskWrapper.getMaxSizeInGb());
           dataDiskBag.set("Status", dataDiskWrapper.getStatus());

           bagOfDataDisks.addBag(nodeID, dataDiskBag);
         }
         outBag.addBag("profiledisk", bagOfDataDisks);
         return true;
      } catch (ADAMServerException e) {
         outBag.setError("Unable to retrieve list of profile disks: " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to retrieve list of profile disks: " + e.getMessage(), e);
         }
         return false;
      } catch (Exception e) {
         outBag.setError("Unable to retrieve list of profile disks due to unexpected exception: " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to retrieve list of profile disks (unexpected exception): " + e.getMessage(), e);
         }
         return false;
      }
   }

   // vCenter methods

   /**
    * Add or update a vCenter to the ADAM database.
    * @param vdiContext
    * @param inBag
    * @param out_sResult receives the error message on failure
    * @return true on successful add or update, false otherwise
    */
   private boolean addOrUpdateVC(VDIContext vdiContext, PropertyBag inBag, PropertyBag out_sResult) {
      boolean add = inBag.getBool("add", false);
      boolean overrideCertCheck = inBag.getBool("overrideCertCheck", false);

      String vcId = inBag.get("vc_id", null);
      // "Name" takes precedence over "serverName" if both exist.
      String nameKey = "serverName";
      if (inBag.contains("Name")) {
         nameKey = "Name";
      }
      String serverName = inBag.get(nameKey, null);

      // If this isn't an add, then source values from existing VC if there is one

      boolean useSSL = true;
      Integer portNum = null;
      String username = "";
      String password = "";
      String description = "";
      String displayName = "";
      int createDampFactor = 2;
      int deleteDampFactor = 5;
      int sviCreateDampFactor = 12;
      int allRefitDampFactor = 12;
      int sviPort = 0;
      boolean useSVI = false;
      boolean useSviSSL = true;
      SviType sviType = SviType.DISABLED;
      String sviUsername = null;
      String sviPassword = null;
      String sviServerName = null;
      boolean cbrcEnable = false;
      int cbrcRequiredCacheSize = 0;
      String certThumbprint = "";
      String certThumbprintAlgorithm = "";
      String sviCertThumbprint = "";
      String sviCertThumbprintAlgorithm = "";

      // Add operation gets defaults, update operation gets existing VC properties for defaults
      if (!add) {
         VC curVc;
         if (vcId != null) {
            curVc = getVcById(vdiContext, vcId, true);
         } else if (serverName != null) {
            // On update, a lookup by server name also fills vcId. The update branch further down
            // relies on vcId being set.
            curVc = getVcByName(vdiContext, serverName);
            vcId = curVc.getId();
         } else {
            throw new AdminBackendServiceException("A valid vCenter id or server name is required to update.");
         }

         if (serverName == null) {
            serverName = curVc.getServerName();
         }
         useSSL = curVc.getUseSSL();
         portNum = curVc.getPort();
         username = curVc.getUserName();
         password = curVc.getPassword();
         description = curVc.getDescription();
         displayName = curVc.getDisplayName();
         createDampFactor = curVc.getCreateDampFactor();
         deleteDampFactor = curVc.getDeleteDampFactor();
         sviCreateDampFactor = curVc.getSviCreateDampFactor();
         allRefitDampFactor = curVc.getAllRefitDampFactor();
         try {
            sviPort = curVc.getSviPort();
         } catch (MalformedURLException e) { // just debug log it
            if (logger.isDebugEnabled()) {
               logger.debug("Could not get Composer port: " + e.getMessage(), e);
            }
         }
         // Composer SSL starts out equal to the vCenter SSL flag. If the stored VC has a Composer
         // URL, its own Composer SSL setting replaces this.
         useSviSSL = useSSL;
         useSVI = curVc.isUseSVI();
         // Composer type, credentials and server name are copied only when the stored VC has a
         // Composer URL. Otherwise sviServerName stays null, and the Composer block below treats
         // that as having no existing Composer settings.
         if (curVc.getSviURL() != null) {
            sviType = curVc.getSviType();
            sviUsername = curVc.getSviUsername();
            sviPassword = curVc.getSviPassword();
            sviServerName = curVc.getSviServerName();
            useSviSSL = curVc.getUseSviSSL();
         }
         cbrcEnable = curVc.isCBRCEnable();
         cbrcRequiredCacheSize = curVc.getCBRCRequiredCacheSize();
      }

      // Override the defaults with any values specified by the user
      useSSL = inBag.getBool("useSSL", useSSL);
      // The default port follows the final SSL flag, so it is chosen after the caller's "useSSL"
      // is read. A fresh add with useSSL false gets 80, and with SSL it gets 443. On update the
      // stored port is kept unless "port" is given.
      if (portNum == null) {
         portNum = useSSL ? 443 : 80;
      }

      // An explicit "port" always wins over the stored or default port.
      portNum = inBag.getInt("port", portNum);

      String usernameKey = "username";
      // "username" wins when both keys are present. "User" is read only when "username" is absent.
      if (inBag.contains("User") && !inBag.contains("username")) {
         usernameKey = "User"; // "User" is the alternative key for usernames
      }
      username = inBag.get(usernameKey, username);
      password = inBag.get("password", password);

      description = inBag.get("description", description);
      displayName = inBag.get("displayName", displayName);
      // The caller's keys say "Ramp" while the fields say "Damp". Changing either spelling changes
      // which request key sets these factors.
      createDampFactor = inBag.getInt("createRampFactor", createDampFactor);
      deleteDampFactor = inBag.getInt("deleteRampFactor", deleteDampFactor);
      sviCreateDampFactor = inBag.getInt("sviCreateDampFactor", sviCreateDampFactor);
      allRefitDampFactor = inBag.getInt("allRefitDampFactor", allRefitDampFactor);

      // Composer settings are recomputed only when at least one Composer key is present. Otherwise
      // the stored or default Composer values pass through unchanged, including sviType.
      if ( inBag.contains("useComposer")
           || inBag.contains("useComposerSSL")
           || inBag.contains("composerPort")
           || inBag.contains("composerServerName")
           || inBag.contains("composerUsername")
           || inBag.contains("composerUser")
           || inBag.contains("composerPassword")
         ) {
         useSVI = inBag.getBool("useComposer", useSVI);
         useSviSSL = inBag.getBool("useComposerSSL", useSviSSL);
         sviPort = inBag.getInt("composerPort", sviPort);
         // A zero or negative port, including the 0 default used when none is stored, becomes
         // 18443 with SSL or 8080 without.
         if (sviPort <= 0) sviPort = useSviSSL ? 18443 : 8080;

         // The type is reset first, so turning "useComposer" off stores DISABLED even when
         // Composer was configured before.
         sviType = SviType.DISABLED;
         if(useSVI){
            // Without existing Composer settings, default to the vCenter server's name and credentials.
            if (sviServerName == null) {
               sviUsername = username;
               sviPassword = password;
               sviServerName = serverName;
            }

            sviServerName = inBag.get("composerServerName", sviServerName);
            String composerUsernameKey = "composerUsername";
            if (inBag.contains("composerUser")
                  && !inBag.contains("composerUsername")) {
               composerUsernameKey = "composerUser";
            }
            sviUsername = inBag.get(composerUsernameKey, sviUsername);
            sviPassword = inBag.get("composerPassword", sviPassword);

            // Composer is LOCAL_TO_VC when its host matches the vCenter host, ignoring case, and
            // STANDALONE otherwise. For example, "vc1" against "VC1" gives LOCAL_TO_VC.
            sviType = SviType.LOCAL_TO_VC;
            // This throws if the Composer server name is still null at this point.
            if (!sviServerName.equalsIgnoreCase(serverName)) {
               sviType = SviType.STANDALONE;
            }

            // Validate the service and the cert
            String sviUrl = null;
            try {
               sviUrl = SVIConnection.getURL(sviServerName, sviPort, useSviSSL);
               CertValidationInfo certInfo = vcManager.validateSVICert(sviUrl.toString(), sviUsername, sviPassword);
               // An invalid Composer certificate fails the request unless "overrideCertCheck" is
               // set. With the override, the thumbprint is kept so the entry can be stored as
               // having an accepted invalid certificate.
               if (!overrideCertCheck && !certInfo.isCertValid()) {
                  throw new AdminBackendServiceException("Could not add/update vCenter Server entry. Composer service SSL certificate invalid.");
               } else if (!certInfo.isCertValid()) {
                  if (certInfo.getCertThumbprint() != null) {
                     sviCertThumbprint = certInfo.getCertThumbprint();
                  }
                  if (certInfo.getCertThumbprintAlgorithm() != null) {
                     sviCertThumbprintAlgorithm = certInfo.getCertThumbprintAlgorithm();
                  }
               } else {
                  SVIConnection connection = new SVIConnection(sviUrl, sviUsername, sviPassword);
                  SviServiceAdmin sviServiceAdmin = connection.getSviServiceAdmin();
                  if (sviServiceAdmin == null) {
                     throw new AdminBackendServiceException("Could not add/update vCenter Server entry. Could not connect to Composer service at "
                           + sviUrl);
                  }
                  // The result is discarded. The call only proves that the Composer service
                  // answers with these credentials.
                  sviServiceAdmin.enumerateAdConfigEntries();
               }
            } catch (AdminBackendServiceException e) {
               throw e;
            } catch (MalformedURLException e) {
               throw new AdminBackendServiceException("Could not add/update vCenter Server entry. " + sviUrl + " is not a valid Composer URL.", e);
            } catch (Exception e) {
               throw new AdminBackendServiceException("Could not add/update vCenter Server entry. Could not connect to Composer service at "
                     + sviUrl + ": " + e.getMessage(), e);
            }
         }
      }

      // CBRC settings
      cbrcEnable = inBag.getBool("cbrcEnable", cbrcEnable);
      if (cbrcEnable) {
         // The cache size is read from the request only when CBRC ends up enabled. Otherwise the
         // stored or zero size is kept as it is.
         cbrcRequiredCacheSize = inBag.getInt("cbrcRequiredCacheSize", cbrcRequiredCacheSize);
      }
      // Space reclamation setting requested by the caller
      boolean spaceReclamationEnable = inBag.getBool("useSpaceReclamation", false);
      // Validate the vCenter and the cert
      try {
         CertValidationInfo certInfo;
         // The vCenter certificate is checked here only when the override is requested, and only
         // then to capture its thumbprint. Without the override, the thumbprint strings stay
         // empty.
         if (overrideCertCheck) {
            certInfo = vcManager.validateVCCert(serverName, portNum, username, password);
            if (!certInfo.isCertValid()) {
               if (certInfo.getCertThumbprint() != null) {
                  certThumbprint = certInfo.getCertThumbprint();
               }
               if (certInfo.getCertThumbprintAlgorithm() != null) {
                  certThumbprintAlgorithm = certInfo.getCertThumbprintAlgorithm();
               }
            }
         }
         // A certificate counts as accepted-invalid only when the override is set and both
         // thumbprint and algorithm were captured. With a valid certificate the strings stay
         // empty, so this is false.
         boolean vcCertInvalid = overrideCertCheck && certThumbprint.length() > 0 && certThumbprintAlgorithm.length() > 0;
         boolean sviCertInvalid = overrideCertCheck && sviCertThumbprint.length() > 0 && sviCertThumbprintAlgorithm.length() > 0;

         // Space reclamation needs a vCenter of at least version 5.1.0
         boolean isValidVersion = true;
         // The version check contacts the vCenter only when space reclamation is requested.
         if (spaceReclamationEnable) {
            isValidVersion = vcManager.checkVcVersionE(vdiContext, serverName, portNum, useSSL, username, password, vcCertInvalid, certThumbprint,
                  certThumbprintAlgorithm, "5.1.0");
         }
         if (!isValidVersion) {
            // Code 3009 is resolved to a message by the AdminValidationException handler below.
            throw new AdminValidationException(3009);
         }
         if (add) {
            VC newVc = vcManager.addVC(vdiContext, serverName, portNum, useSSL, username, password, description, displayName, createDampFactor,
                  deleteDampFactor, sviCreateDampFactor, allRefitDampFactor, sviType, sviServerName, sviPort, useSviSSL, sviUsername,
                  sviPassword, cbrcEnable, cbrcRequiredCacheSize, null, true, vcCertInvalid, certThumbprint, certThumbprintAlgorithm,
                  sviCertInvalid, sviCertThumbprint, sviCertThumbprintAlgorithm, spaceReclamationEnable);

            newVc.getId();
         } else {
            // vcId can still be null here only if the lookup returned a VC without an id.
            if (vcId != null) {
               vcManager.updateVC(vdiContext, vcId, serverName, portNum, useSSL, username, password, description, displayName, createDampFactor,
                     deleteDampFactor, sviCreateDampFactor, allRefitDampFactor, sviType, sviServerName, sviPort, useSviSSL, sviUsername,
                     sviPassword, cbrcEnable, cbrcRequiredCacheSize, null, vcCertInvalid, certThumbprint, certThumbprintAlgorithm,
                     sviCertInvalid, sviCertThumbprint, sviCertThumbprintAlgorithm, spaceReclamationEnable);
            } else {
               out_sResult.setError("No id specified for vCenter Server update");
               return false;
            }
         }
      } catch (VCConnectionFailedException e) {
         Throwable cause = e.getCause();
         // An SSL handshake failure wrapped in an AxisFault, and an InvalidLogin, get specific
         // messages. Any other cause is passed on with its own message.
         if (cause instanceof AxisFault && cause.getCause() instanceof SSLHandshakeException) {
            //it's a SSL exception
            throw new AdminBackendServiceException("Could not connect to vCenter Server, invalid SSL certificate.", (Exception) cause);
         } else if (cause instanceof InvalidLogin) {
            //invalid username or password of vCenter
            throw new AdminBackendServiceException("Could not connect to vCenter Server, invalid username or password.", (Exception) cause);
         }

         //otherwise pass on the cause's message
         throw new AdminBackendServiceException("Could not connect to vCenter Server :" + cause.getMessage(), (Exception) cause);
      } catch (InvalidParameterFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry:", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry: " + e.getMessage());
         return false;
      } catch (VcAuthenticationFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, authentication failed.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, authentication failed.");
         return false;
      } catch (DbConnectionLostFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, database connection lost.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, database connection lost.");
         return false;
      } catch (VcUnavailableFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, server unavailable.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, server unavailable.");
         return false;
      } catch (DbOperationFailedFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, database operation failed.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, database operation failed.");
         return false;
      } catch (UnknownInternalErrorFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, unknown internal VC error.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, unknown internal vCenter error.");
         return false;
      } catch (VcIncompatibleVersionFault e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, vCenter version incompatible.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, vCenter version incompatible.");
         return false;
      } catch (AdminValidationException e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry:", e);
         }
         // This falls back to the raw exception message when no admin message exists for the code.
         String errMsg = Util.getAdminValidationExceptionMessage(e);
         if (StringUtils.isBlank(errMsg)) {
            errMsg = e.getMessage();
         }
         out_sResult.setError("Unable to add/update vCenter Server entry: " + errMsg);
         return false;
      } catch (ADAMObjectAlreadyExistsException e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry, an entry already exists for this server.", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry, an entry already exists for this server.");
         return false;
      } catch (Exception e) {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to add/update vCenter Server entry:", e);
         }
         out_sResult.setError("Unable to add/update vCenter Server entry: " + e.getMessage());
         return false;
      }

      return true;
   }

}
