package com.vmware.vdi.admin.ui.bean;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.ui.common.StatusData;
import com.vmware.vdi.admin.ui.common.Util;

import flexjson.JSONSerializer;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication.INSTALL_TYPE;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationGroup;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationSource;
import com.vmware.vdi.adamwrapper.objects.VM.AppVMState;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.ApplicationManager;
import com.vmware.vdi.admin.be.ApplicationManager.ApplicationQueryResult;
import com.vmware.vdi.admin.be.ApplicationManager.Factory;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.ui.FolderItem;
import com.vmware.vdi.admin.ui.common.AppGroupWrapper;
import com.vmware.vdi.admin.ui.common.ApplicationWrapper;
import com.vmware.vdi.admin.ui.common.FilePathWrapper;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.SourceWrapper;
import com.vmware.vdi.admin.ui.desktops.DesktopSummaryData;
import com.vmware.vdi.admin.ui.desktops.PoolSummaryData;
import com.vmware.vdi.common.appmgmt.AppAlreadyInstalledException;
import com.vmware.vdi.common.appmgmt.AppEndpointsAssociatedException;
import com.vmware.vdi.common.appmgmt.AppEntitledException;
import com.vmware.vdi.common.appmgmt.AppEntitlementException;
import com.vmware.vdi.common.appmgmt.AppMgmtException;
import com.vmware.vdi.common.appmgmt.AppOperationInProgressException;
import com.vmware.vdi.common.appmgmt.AppRepositoryException;
import com.vmware.vdi.common.appmgmt.ThinAppMSIManager.UnsupportedMSIFile;
import flexjson.JSONDeserializer;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import javax.naming.directory.AttributeInUseException;
import org.apache.log4j.Logger;

/**
 * Builds entitlement rows for the ThinApp admin views.
 */
public class ThinAppBean implements IThinAppBean, java.io.Serializable {

    /**
     * One entitlement row, built from a user or group, a desktop VM, or a pool. The row's type
     * decides which of the fields are filled.
     */
    public class Entitlement {
        private String name;
        private String type;
        private int installed;
        private int active;
        private String activeString = "";
        private String id;
        private String user = "";
        private String poolName = "";
        private String poolId = "";
        private StatusData status = new StatusData();
        private String backingObject;
        private String installType;
        private String installTypeDisplay = "";
        private String entitleName; ;

        private boolean vm = false;
        private boolean pool = false;

        public Entitlement(SecurityPrincipal sp) {
            // Backslashes in domain\name display names are shown as forward slashes.
            this.name = sp.getDisplayName().replace('\\', '/');
            this.id = sp.getObjectSid();
            this.type = sp.isGroup() ? Util.getString("ThinGroup") : Util
            .getString("ThinUser");
            this.installed = 0;
            this.active =  0;
        }

        public Entitlement(VM virtualMachine, String appId) {
            this.name = virtualMachine.getDisplayName();
            this.entitleName = virtualMachine.getDisplayName();
            this.id = virtualMachine.getId();
            this.user = virtualMachine.getUser();
            this.vm = true;
            this.type = Util.getString("Desktop");
            this.installType = virtualMachine.getAppInstallType(appId);
            // A missing install type becomes "-". Any value other than "full", including "-", is
            // displayed as Streaming.
            if(this.installType == null){
                this.installType = "-";
            }
            this.installTypeDisplay = installType.equals("full")?Util.getString("Full")
                    :Util.getString("Streaming");
            this.status = computeAppStatus(appId, this.name, this.id);
            this.activeString = Util.getString("No");
            this.installed = 0;
            this.active = 0;
            // The pool lookup is best effort. Any failure leaves poolId and poolName empty instead
            // of failing the row.
            try {
                DesktopPool pool = DesktopManager.getInstance()
                .getDesktopPoolByVM(vdiContext, this.id);
                if (pool != null) {
                    this.poolId = pool.getId();
                    this.poolName = pool.getDisplayName();
                }
            } catch (Exception e) {
                // do nothing, have a blank pool
            }
            // Keeps the full source object as JSON so the client can read fields this row does not
            // copy.
            this.backingObject = new JSONSerializer().serialize(virtualMachine);
        }

        public Entitlement(DesktopPool pool) {
            this.name = pool.getDisplayName();
            this.entitleName = pool.getId();
            this.id = pool.getId();
            this.poolId = pool.getId();
            // Pool rows also set vm to true, so isPool must be checked to tell them apart from VM
            // rows.
            this.vm = true;
            this.pool = true;
            this.type = Util.getString("Pool");
            this.installed = 0;
            this.active = 0;
            this.installType = "";
            this.backingObject = new JSONSerializer().serialize(pool);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getInstalled() {
            return installed;
        }

        public void setInstalled(int installed) {
            this.installed = installed;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }
        public String getActiveString() {
            return activeString;
        }

        public void setActiveString(String activeString) {
            this.activeString = activeString;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isVm() {
            return vm;
        }

        public void setVm(boolean vm) {
            this.vm = vm;
        }

        public boolean isPool() {
            return pool;
        }

        public void setPool(boolean pool) {
            this.pool = pool;
        }

        public String getUser() {
            if (user == null) {
                return "";
            } else {
                return user;
            }
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getPoolName() {
            return poolName;
        }

        public void setPoolName(String poolName) {
            this.poolName = poolName;
        }

        public StatusData getStatus() {
            return status;
        }

        public void setStatus(StatusData status) {
            this.status = status;
        }

        public String getBackingObject() {
            return backingObject;
        }

        public void setBackingObject(String backingObject) {
            this.backingObject = backingObject;
        }

        public String getInstallType() {
            return installType;
        }

        public void setInstallType(String installType) {
            this.installType = installType;
            // Recomputes the display text. A null install type throws here.
            this.installTypeDisplay = this.installType.equals("full")?Util.getString("Full")
                    :Util.getString("Streaming");
        }

        public String getInstallTypeDisplay() {
            return installTypeDisplay;
        }

        /**
         * The display text is derived from the install type, so writes to it are ignored.
         */
        public void setInstallTypeDisplay(String installTypeDisplay) {
        }

        public String getEntitleName() {
            return entitleName;
        }

        public void setEntitleName(String entitleName) {
            this.entitleName = entitleName;
        }

        public String getPoolId() {
            return poolId;
        }

        public void setPoolId(String poolId) {
            this.poolId = poolId;
        }

    }


    private ApplicationManager applicationManager = null;
    VDIContext vdiContext = null;
    /**
     * These three lists are kept in the console's session, as a new bean serves each call; getApps
     * replaces them, and the getters return whatever the session's last getApps call left.
     */
    private List currentApps;
    private List knownApps;
    private List invalidApps;

    private static final Logger logger = Logger.getLogger(ThinAppBean.class);

    public ThinAppBean() {
        applicationManager = Factory.getInstance();
        vdiContext = Util.getVDIContext();
        currentApps = (List) Util.getSessionAttribute("THINAPP_CURRENT_APPS");
        knownApps = (List) Util.getSessionAttribute("THINAPP_KNOWN_APPS");
        invalidApps = (List) Util.getSessionAttribute("THINAPP_INVALID_APPS");
    }

    /**
     * Get the configured application list. If no application has been configured, an empty list will be returned
     * @return The list of all configured applications
     */
    public List getThinApps() {
        List result = new ArrayList();
        try {
            if (vdiContext != null && applicationManager != null) {
                List<ThinAppApplication> apps = applicationManager.getAllApps(vdiContext);
                for(ThinAppApplication app : apps) {
                    result.add(new ApplicationWrapper(app));
                }
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(Util.getString("ErrorThinAppReading"), e);
        }
        return result;
    }

    /**
     * Get all the repositories. If no repository has been configured, an empty list will be returned
     * @return The list of all the repositories
     */
    public List getAllRepositories() {
        List result = new ArrayList();
        try {
            if (vdiContext != null && applicationManager != null) {
                List<ThinAppApplicationSource> repositories = applicationManager.getAllRepositories(vdiContext);
                for(ThinAppApplicationSource repository : repositories) {
                    result.add(new SourceWrapper(repository));
                }
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Get all the application groups. If no application group has been configured, an empty list will be returned
     * @return The list of all the application groups
     */
    public List getAllGroups() {
        List result = new ArrayList();
        try {
            if (vdiContext != null && applicationManager != null) {
                List<ThinAppApplicationGroup> groups = applicationManager.getAllAppGroups(vdiContext);
                for(ThinAppApplicationGroup group : groups) {
                    result.add(new AppGroupWrapper(group));
                }
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Add a new repository
     * @param repositoryName The new repository name
     * @param repositoryPath The path of the repository
     * @param description The description associated with the repository
     */
    public List addRepository(
            String repositoryName,
            String repositoryPath,
            String description) {
        try {
            if (vdiContext != null && applicationManager != null) {
                // A fresh GUID becomes the id of each new repository; the final flag is passed as
                // false.
                String id = Utility.allocGUID();
                ThinAppApplicationSource repository = new ThinAppApplicationSource(
                                                                                        id,
                                                                                        repositoryPath,
                                                                                        description,
                                                                                        repositoryName,
                                                                                        false);
                applicationManager.addRepository(vdiContext, repository);
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getAllRepositories();
    }

    /**
     * Edit an existed repository
     * @param repositoryId The repository id
     * @param repositoryPath The new repository path
     * @param description The new description
     */
    public List editRepository(
            String repositoryId,
            String repositoryPath,
            String description) {
        try {
            if (vdiContext != null && applicationManager != null) {
                applicationManager.editRepository(vdiContext, repositoryId, description, repositoryPath);
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getAllRepositories();
    }

    public HashMap updateAppSettings(String appId, HashMap appProps) {
        // There are no null checks: a missing "notes" entry passes null to the manager.
        applicationManager.setApplicationNotes(vdiContext, appId, (String) appProps.get("notes"));
        return appProps;
    }

    /**
     * Get a hash map of properties for an application
     * @param appId The _id of the app in the view
     * @return a hash map of properties for the app
     */
    public HashMap getAppSettings(String appId) {
        HashMap result = new HashMap();
        ThinAppApplication app = applicationManager.getApplicationById(vdiContext, appId);
        // The licensed count is returned as a string; a null app gives a NullPointerException that
        // goes to the caller.
        result.put("licenses", Integer.toString(app.getLicensedCount()));
        result.put("notes", app.getNotes());
        return result;
    }

    /**
     * Remove an application repository from the system
     * @param repositoryId the repository id
     */
    public List removeRepository(String repositoryId) {
        try {
            if (vdiContext != null && applicationManager != null) {
                applicationManager.removeRepository(vdiContext, repositoryId);
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getAllRepositories();
    }

    /**
     * Batch remove applications from the system
     * @param apps An array of applications to be deleted
     * @return The list of configured applications after the deletion
     */
    public List removeAllApplications(HashMap[] apps) {
        try {
            if (vdiContext != null && applicationManager != null) {
                HashMap[] temp = apps;
                // Apps are removed one at a time, so an exception stops the batch and the apps
                // removed earlier stay removed; the list is rebuilt and returned either way.
                for (HashMap app : temp) {
                    String backingApp = (String) app.get("backingApp");
                    ThinAppApplication backingAppObj = deserializeApplication(backingApp);
                    applicationManager.removeApplications(vdiContext, backingAppObj.getId());
                }
            }
        } catch(AppEntitledException e) {
            String alertMsg = Util.getString("AppEntitledException");
            FlexFaultHandler.instance().userError(alertMsg, e);
        } catch(AppEndpointsAssociatedException e) {
            String alertMsg = Util.getString("AppEndpointsAssociatedException");
            FlexFaultHandler.instance().userError(alertMsg, e);
        } catch(ADAMServerException e) {
            FlexFaultHandler.instance().handleADAMError(e, "system");
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getThinApps();
    }

    /**
     * Remove an application from the system
     * @param appId The application to be deleted
     * @return The list of all applications in the system
     */
    public List removeApplication(String appId) {
        try {
            if (vdiContext != null && applicationManager != null) {
                applicationManager.removeApplications(vdiContext, appId);
            }
        } catch(AppEntitledException e) {
            String alertMsg = Util.getString("AppEntitledException");
            FlexFaultHandler.instance().userError(alertMsg, e);
        } catch(AppEndpointsAssociatedException e) {
            String alertMsg = Util.getString("AppEndpointsAssociatedException");
            FlexFaultHandler.instance().userError(alertMsg, e);
        } catch(ADAMServerException e) {
            FlexFaultHandler.instance().handleADAMError(e, "system");
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }

        return getThinApps();
    }

    /**
     * Add a new application group to the system
     * @param appGroupName The name of the application group
     * @param appsToAdd A list of applications that will be included in this group
     */
    public void addAppGroup(String appGroupName,
                            HashMap[] appsToAdd) {
        try {
            if (applicationManager != null && appsToAdd != null) {
                List<String> appDNs = new ArrayList<String>();
                for (HashMap app : appsToAdd) {
                    String backingApp = (String) app.get("backingApp");
                    ThinAppApplication backingAppObj = deserializeApplication(backingApp);
                    appDNs.add(backingAppObj.getId());
                }
                applicationManager.addApplicationGroup(vdiContext,
                                                       appGroupName,
                                                        "",
                                                        true,
                                                        appDNs);
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Batch removing the application groups from the system
     * @param appGroups The array of application groups to be deleted
     * @return The list of all application groups after the deletion
     */
    public List removeAllAppGroup(HashMap[] appGroups) {
        try {
            if (vdiContext != null && applicationManager != null) {
                HashMap[] temp = appGroups;
                for (HashMap grp : temp) {
                    String appGroupId = (String) grp.get("id");
                    // An exception stops the loop, so the groups removed before it stay removed.
                    applicationManager.removeApplicationGroup(vdiContext, appGroupId);
                }
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getAllGroups();
    }

    /**
     * Remove an application group from the system
     * @param appGroupId The application group to be deleted
     * @return The list of all application groups in the system
     */
    public List removeAppGroup(String appGroupId) {
        try {
            if (vdiContext != null && applicationManager != null) {
                applicationManager.removeApplicationGroup(vdiContext, appGroupId);
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getAllGroups();
    }

    /**
     * Edit an existing application group
     * @param appGroupId The id of the application group
     * @param appGroupName The new application group name
     * @param groupApps The new list of applications that will be included in this group
     */
    public void editAppGroup(
            String appGroupId,
            String appGroupName,
            HashMap[] groupApps) {
        try {
            if (applicationManager != null && groupApps != null && appGroupId != null) {
                List<String> appDNs = new ArrayList<String>();
                for (HashMap app : groupApps) {
                    String backingApp = (String) app.get("backingApp");
                    ThinAppApplication backingAppObj = deserializeApplication(backingApp);
                    appDNs.add(backingAppObj.getId());
                }
                applicationManager.editApplicationGroup(vdiContext,
                                                        appGroupId,
                                                        appGroupName,
                                                        "",
                                                        true,
                                                        appDNs);
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Get the applications that are included in a group
     * @param appGroupId the application group id
     * @return the list of applications in that group
     */
    public List getApplicationsInGroup(String appGroupId) {
        List result = new ArrayList();
        try {
            if (vdiContext != null && applicationManager != null) {
                ThinAppApplicationGroup group = this.applicationManager.getApplicationGroupById(vdiContext, appGroupId);
                if (group != null) {
                    List<String> appDNs = group.getAppDNs();
                    for (String appDN : appDNs) {
                        ThinAppApplication app = this.applicationManager.getApplicationByDN(vdiContext, appDN);
                        result.add(new ApplicationWrapper(app));
                    }
                }
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /** Get the folders under the given path
     * @param path The starting path
     * @return The list of folders
     */
    public List getChildFolders(String path) {
        List result = new ArrayList();
        try {
            if (applicationManager != null) {
                List<String> folders = applicationManager.getChildFolders(path);
                for (String folder : folders) {
                    // The child path joins the parent and the folder name with a backslash, for
                    // example "repo" and "a" give "repo\a".
                    result.add(new FolderItem(folder,  path + "\\" + folder));
                }
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Get the msi installers under the given path
     * @param path The starting path
     * @return The list of msi installers
     */
    public List getMSIs(String path) {
        List result = new ArrayList();
        try {
            // A failure here is shown as an alert rather than a system error.
            List<String> paths = applicationManager.getAllMSIPathsInRepository(path);
            for (String msi : paths) {
                result.add(new FilePathWrapper(msi));
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().alertError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /** Add the application built from the one MSI file chosen by user. The returned wrapper carries a scan
     *  status telling whether the application was added, the file is an invalid MSI file, or the application
     *  is already known.
     * @param repositoryId The repositoryID associated with this application
     * @param msiFileIn A single msi file chosen by user
     * @return The wrapper describing the result, or null if an error was reported
     */
    public ApplicationWrapper addApp(String repositoryId, String msiFileIn) {
        ApplicationWrapper wrapper = null;
        try {
            // Only AppMgmtException and AppRepositoryException are caught here; any other failure
            // reaches the caller instead of the fault handler.
            ApplicationQueryResult result = applicationManager.createAppFromMSIPath(vdiContext, repositoryId, msiFileIn);
            List<ThinAppApplication> newApp = result.getNewApps();
            List<ThinAppApplication> newlyAddedApp = applicationManager.addApplications(vdiContext, newApp);
            if(newlyAddedApp.size() > 0) {
                wrapper = new ApplicationWrapper(newlyAddedApp.get(0));
                wrapper.setScanStatus(Util.getString("ApplicationAdded"));
            } else {
                List<UnsupportedMSIFile> unsupportedMsi = result.getUnsupportedApps();
                if(unsupportedMsi.size() > 0) {
                    wrapper = new ApplicationWrapper();
                    wrapper.setScanStatus(Util.getString("ErrorInvalidApplicationStatus"));
                    wrapper.setInvalid(true);
                    wrapper.setPath(unsupportedMsi.get(0).getPath());
                } else {
                    List<ThinAppApplication> knownAndAdded = result.getKnownApps();
                    // Reached only when no app was added and no MSI file was unsupported; this
                    // assumes the query then reports at least one known app, otherwise get(0)
                    // throws IndexOutOfBoundsException, which neither catch clause handles.
                    wrapper = new ApplicationWrapper(knownAndAdded.get(0));
                    wrapper.setScanStatus(Util.getString("AlreadyInSystem"));
                    wrapper.setKnown(true);
                }
            }
        } catch(AppMgmtException e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        } catch (AppRepositoryException e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }

        return wrapper;
    }

    /**
     * Get the known applications and/or invalid MSI files under the given path
     * @param path The starting path
     * @param getKnown If we need the known applications
     * @param getInvalid If we need the invalid MSI files
     * @return The list of user defined data structures containing the known applications / invalid msi files
     */
    public List getKnownOrInvalid(String repositoryId,
                                  String path,
                                  boolean getKnown,
                                  boolean getInvalid) {
        List result = new ArrayList();
        try {
            ApplicationQueryResult appQueryRes = applicationManager.getAllAppsInRepository(vdiContext, repositoryId, path);
            if (getKnown) {
                List<ThinAppApplication> knownApps = appQueryRes.getKnownApps();
                for (ThinAppApplication application : knownApps) {
                    ApplicationWrapper app = new ApplicationWrapper(application);
                    app.setKnown(true);
                    result.add(app);
                }
            }
            if (getInvalid) {
                List<UnsupportedMSIFile> invalidApps = appQueryRes.getUnsupportedApps();
                for (UnsupportedMSIFile file : invalidApps) {
                    ApplicationWrapper app = new ApplicationWrapper();
                    app.setInvalid(true);
                    app.setPath(file.getPath());
                    result.add(app);
                }
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Get the list of new, known, or invalid applications (in default, returns only the new apps) under the given
     * path. Note, this function is used to preserve currentApps, knownApp, invalidApp on the BE,
     *  for the caller to view any of the three types of apps.
     * @param path The starting path
     * @param getKnown If we need the known applications
     * @param getInvalid If we need the invalid MSI files
     * @return The list of user defined data structures containing the current new application list
     */
    public List getApps(String repositoryId,
                        String path,
                        boolean getKnown,
                        boolean getInvalid) {
        // currentApps is replaced before the query runs, so a failed query leaves it empty, while
        // knownApps and invalidApps may still hold results from an earlier call.
        currentApps = new ArrayList();
        Util.setSessionAttribute("THINAPP_CURRENT_APPS", currentApps);
        try {
            ApplicationQueryResult appQueryRes = applicationManager.getAllAppsInRepository(vdiContext, repositoryId, path);

            List<ThinAppApplication> newApps = appQueryRes.getNewApps();
            for(ThinAppApplication application: newApps) {
                ApplicationWrapper app = new ApplicationWrapper(application);
                currentApps.add(app);
            }

            // Keep known apps and invalid apps on the Java backend for later filtering
            knownApps = new ArrayList();
            Util.setSessionAttribute("THINAPP_KNOWN_APPS", knownApps);
            List<ThinAppApplication> knownAndAdded = appQueryRes.getKnownApps();
            for(ThinAppApplication application: knownAndAdded) {
                ApplicationWrapper app = new ApplicationWrapper(application);
                app.setKnown(true);
                knownApps.add(app);
                if(getKnown)
                    currentApps.add(app);
            }

            invalidApps = new ArrayList();
            Util.setSessionAttribute("THINAPP_INVALID_APPS", invalidApps);
            List<UnsupportedMSIFile> unsupportedMsi = appQueryRes.getUnsupportedApps();
            for(UnsupportedMSIFile file: unsupportedMsi) {
                ApplicationWrapper app = new ApplicationWrapper();
                app.setInvalid(true);
                app.setPath(file.getPath());
                invalidApps.add(app);
                if(getInvalid)
                    currentApps.add(app);
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        } catch (Throwable e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return currentApps;
    }

    /**
     * Find VM desktops entitled to an application
     * @param appId The application id
     * @return The list of the desktops
     */
    public List getDesktopEntitlements(String appId) {
        List result = new ArrayList();
        try {
            List<VM> vms = applicationManager.getEntitledEndPointsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.FULL));
            for (VM vm : vms) {
                Entitlement item = new Entitlement(vm, appId);
                item.setInstallType("full");
                result.add(item);
            }
            vms = applicationManager.getEntitledEndPointsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.STREAM));
            for (VM vm : vms) {
                Entitlement item = new Entitlement(vm, appId);
                item.setInstallType("stream");
                result.add(item);
            }
        } catch (ADAMServerException e) {
            FlexFaultHandler.instance().handleADAMError(e, "system");
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Find VM desktops entitled to an application, with filtering applied
     * @param appId The application id
     * @param filter The filter desktops by name
     * @return The list of the desktops
     */
    public List getDesktopEntitlementsForApplication(String appId, String filter) {
        List result = new ArrayList();
        try {
            List<VM> vms = applicationManager.getEntitledEndPointsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.FULL));
            for (VM vm : vms) {
                VM vmVal = vm;
                // A null filter keeps every VM; otherwise the display name must contain the
                // filter, and the match is case-sensitive.
                if(vmVal != null && (filter == null || vmVal.getDisplayName().contains(filter))) {
                    Entitlement item = new Entitlement(vmVal, appId);
                    item.setInstallType("full");
                    result.add(item);
                }
            }
            vms = applicationManager.getEntitledEndPointsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.STREAM));
            for (VM vm : vms) {
                VM vmVal = vm;
                if(vmVal != null && (filter == null || vmVal.getDisplayName().contains(filter))) {
                    Entitlement item = new Entitlement(vmVal, appId);
                    item.setInstallType("stream");
                    result.add(item);
                }
            }
        } catch (ADAMServerException e) {
            FlexFaultHandler.instance().handleADAMError(e, "system");
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /** Get the list of desktops for an application, or with a filtering applied
     * @param appId The application id
     * @param filter The filter desktops by name
     * @return The list of the desktops
     */
    public List getAllDesktopsForApplication(String appId, String filter) {
        List result = new ArrayList();
        try {
            Set<VM> vms = applicationManager.getAllEndpointsAssociatedWithApp(vdiContext, appId);
            for(VM v : vms) {
                if(filter == null || v.getDisplayName().contains(filter)) {
                    Entitlement item = new Entitlement(v, appId);
                    result.add(item);
                }
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Find pools entitled to an application
     * @param appId The application id
     * @return The list of pools
     */
    public List getPoolEntitlements(String appId) {
        List result = new ArrayList();
        try {
            List<DesktopPool> pools = applicationManager.getEntitledPoolsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.FULL, INSTALL_TYPE.STREAM));
            for (DesktopPool pool : pools) {
                Entitlement item = new Entitlement(pool);
                result.add(item);
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Find applications entitled to a desktop
     * @param desktopId The desktop id
     * @return The list of the applications
     */
    public List getEntitlementsForDesktop(String desktopId) {
        List result = new ArrayList();
        try {
            VCManager mgr = VCManager.getInstance();
            VM vm = mgr.getVMById(vdiContext, desktopId);
            List<ThinAppApplication> apps = applicationManager.getAppsEntitledToEndpoint(vdiContext, desktopId, EnumSet.of(INSTALL_TYPE.FULL));
            for (ThinAppApplication app : apps) {
                ApplicationWrapper appw = new ApplicationWrapper(app);
                appw.setInstallationType("full");
                appw.setStatus(computeAppStatus(appw.getId(), vm.getDisplayName(), desktopId));
                result.add(appw);
            }
            apps = applicationManager.getAppsEntitledToEndpoint(vdiContext, desktopId, EnumSet.of(INSTALL_TYPE.STREAM));
            for (ThinAppApplication app : apps) {
                ApplicationWrapper appw = new ApplicationWrapper(app);
                appw.setInstallationType("stream");
                appw.setStatus(computeAppStatus(appw.getId(), vm.getDisplayName(), desktopId));
                result.add(appw);
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Find applications entitled to a pool
     * @param poolId The pool id
     * @return The list of the applications
     */
    public List getEntitlementsForPool(String poolId) {
        List result = new ArrayList();
        try {
            List<ThinAppApplication> apps = applicationManager.getAppsEntitledToPool(vdiContext, poolId, EnumSet.of(INSTALL_TYPE.FULL));
            for (ThinAppApplication app : apps) {
                ApplicationWrapper appw = new ApplicationWrapper(app);
                appw.setInstallationType("full");
                result.add(appw);
            }
            apps = applicationManager.getAppsEntitledToPool(vdiContext, poolId, EnumSet.of(INSTALL_TYPE.STREAM));
            for (ThinAppApplication app : apps) {
                ApplicationWrapper appw = new ApplicationWrapper(app);
                appw.setInstallationType("stream");
                result.add(appw);
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Batch add applications
     */
    public void addApplications(HashMap[] apps) {
        try {
            List<ThinAppApplication> newApps = new ArrayList<ThinAppApplication>();
            if (applicationManager != null && apps != null) {
                for (HashMap app : apps) {
                    String backingApp = (String) app.get("backingApp");
                    ThinAppApplication backingAppObj = deserializeApplication(backingApp);
                    newApps.add(backingAppObj);
                }
                applicationManager.addApplications(vdiContext, newApps);
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
    }

    public List getCurrentApps() {
        return currentApps;
    }

    public List getKnowApps() {
        return knownApps;
    }

    public List getInvalidApps() {
        return invalidApps;
    }

    public List getAppsByFilter(boolean getKnown, boolean getInvalid) {
        // currentApps already holds the known or invalid entries that getApps was asked to
        // include, so asking for them again here lists them twice; before any getApps call the
        // lists are null and this copy throws.
        List result = new ArrayList(currentApps);

        if (getKnown) {
            for (ApplicationWrapper wrapper : (List<ApplicationWrapper>)knownApps) {
                result.add(wrapper);
            }
        }

        if (getInvalid) {
            for (ApplicationWrapper wrapper : (List<ApplicationWrapper>)invalidApps) {
                result.add(wrapper);
            }
        }

        return result;
    }

    /**
     * Set the desktops which will be entitled with the application
     * @param appId The application id
     * @param desktopsToSet The desktops to be entitled; an empty array changes nothing
     * @param installType The application install type, can be "stream" or "full"
     */
    public void setDesktopEntitlements(String appId, HashMap[] desktopsToSet, String installType) {
        List<String> desktopsToUpdate = new ArrayList<String>();
        try {
            // An empty array skips the manager call, so existing entitlements are left unchanged;
            // a null array throws and is reported as a system error.
            if (desktopsToSet.length > 0) {
                for (HashMap d : desktopsToSet) {
                    desktopsToUpdate.add((String) d.get("id"));
                }
                applicationManager.setApplicationEntitlementForDesktops(vdiContext, appId, desktopsToUpdate, convertToInstallType(installType));
            }
        } catch (ADAMServerException e) {
            String alertMsg = Util.getString("AppEntitlementError");
            FlexFaultHandler.instance().systemError(alertMsg, e);
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Set the pools which will be entitled with the application
     * @param appId The application id
     * @param poolsToSet The pools to be entitled; an empty array changes nothing
     * @param installType The application install type, can be "stream" or "full"
     */
    public void setPoolEntitlements(String appId, HashMap[] poolsToSet, String installType) {
        List<String> poolsToUpdate = new ArrayList<String>();
        try {
            // An empty array skips the manager call; a null array throws NullPointerException,
            // which is reported through the generic handler.
            if (poolsToSet.length > 0) {
                for (HashMap p : poolsToSet) {
                    poolsToUpdate.add((String) p.get("id"));
                }
                applicationManager.setApplicationEntitlementsForPools(vdiContext, appId, poolsToUpdate, convertToInstallType(installType));
            }
        } catch(AppEntitlementException e) {
            switch(e.getExceptionCode()) {
                case 1111 :
                    String alertMsg = Util.getString("EntitlementNotSupported");
                    // Code 1111 shows the not-supported alert and then falls through into the
                    // default branch, so the generic entitlement error is reported as well.
                    FlexFaultHandler.instance().alertError(alertMsg, e); // Display the message for both cases.
                default:      
                    FlexFaultHandler.instance().systemError(Util.getString("AppEntitlementError"), e);
            }
        } catch (ADAMServerException e) {
            String alertMsg = Util.getString("AppEntitlementError");
            FlexFaultHandler.instance().systemError(alertMsg, e);
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Set the desktops to an application group
     * @param appGroupId The application group id
     * @param desktopsToSet The desktops to be entitled
     * @param installType The application install type, can be "stream" or "full"
     */
    public void setDesktopEntitlementsToGroup(String appGroupId, HashMap[] desktopsToSet, String installType) {
        List desktopsToUpdate = new ArrayList();
        HashMap desktopIDsToNames = new HashMap();
        try {
            if (vdiContext != null) {
                 for (HashMap d : desktopsToSet) {
                     desktopsToUpdate.add(d.get("id"));
                     desktopIDsToNames.put(d.get("id"), d.get("name"));
                 }
                 applicationManager.setApplicationGroupEntitlementsForEndPoints(vdiContext, appGroupId, desktopsToUpdate, convertToInstallType(installType));
             }
         } catch(AppEntitlementException e) {
             ThinAppApplication app = applicationManager.getApplicationById(vdiContext, e.getAppID());
             String desktopName = (String) desktopIDsToNames.get(e.getEntitlementObjectID());

            switch(e.getExceptionCode()) {
                // Code 1112 shows the other-type alert naming the application and the desktop,
                // then falls through into the default branch, which also reports the generic
                // entitlement error.
                case 1112: 
                                                                   String msgToSEn = Util.getString("OtherTypeEntitlementError",
                                                                                                    app.getDisplayName(),
                                                                                                    desktopName
                                                                                                    );
                                                                   FlexFaultHandler.instance().alertError(msgToSEn, e);
                default:
                        FlexFaultHandler.instance().systemError(Util.getString("AppEntitlementError"), e);
            }
        } catch (ADAMServerException e) {
            String alertMsg = Util.getString("AppEntitlementError");
            FlexFaultHandler.instance().systemError(alertMsg, e);
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Set the pools to an application group
     * @param appGroupId The application group id
     * @param poolsToSet The pools to be entitled
     * @param installType The application install type, can be "stream" or "full"
     */
    public void setPoolEntitlementsToGroup(String appGroupId, HashMap[] poolsToSet, String installType) {
        List poolsToUpdate = new ArrayList();
        try {
            if (vdiContext != null) {
                for (HashMap p : poolsToSet) {
                    poolsToUpdate.add(p.get("id"));
                }
                applicationManager.setApplicationGroupEntitlementsForPools(vdiContext, appGroupId, poolsToUpdate, convertToInstallType(installType));
            }

         } catch(AppEntitlementException e) {
             ThinAppApplication app = applicationManager.getApplicationById(vdiContext, e.getAppID());
             String poolID =  e.getEntitlementObjectID(); 
             DesktopPool pool = DesktopManager.getInstance().getDesktopPoolById(vdiContext, poolID);
             switch(e.getExceptionCode()) {
                // Code 1112 alerts with the application name and the pool id; every other code
                // of this exception reports the generic entitlement error.
                case 1112: 
                                                                   String msgToSEn = Util.getString("OtherTypeEntitlementError",
                                                                                                    app.getDisplayName(),
                                                                                                    pool.getId()
                                                                                                    );
                                                                   FlexFaultHandler.instance().alertError(msgToSEn, e);
                                                                   break;
                default:
                        FlexFaultHandler.instance().systemError(Util.getString("AppEntitlementError"), e);
            }
        } catch (ADAMServerException e) {
        
            Throwable cause = e.getCause();

            // The cause is matched by class name, not by instanceof, so a subclass of
            // AttributeInUseException takes the generic error branch.
            if (cause == null || !AttributeInUseException.class.getName().equals(cause.getClass().getName())) {
                String alertMsg = Util.getString("AppEntitlementError");
                FlexFaultHandler.instance().systemError(alertMsg, e);
            } else {
                // An attribute-in-use cause gets its own alert
                String alertMsg = Util.getString("GroupEntlWithExisitngAppError");
                FlexFaultHandler.instance().alertError(alertMsg, e);
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Get the application properties
     * @param appID The application id
     * @return The application properties
     */
    public ApplicationWrapper getAppByID(String appID) {
        ApplicationWrapper result = null;
        try {
            if(vdiContext != null) {
                ThinAppApplication app = this.applicationManager.getApplicationById(vdiContext, appID);
                if (app != null) result = new ApplicationWrapper(app);
            }
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Get the package settings of an application
     * @param snapDN The application id
     * @return The application settings
     */
    public HashMap getAppProperties(String snapDN) {
        HashMap result = new HashMap();
        try {
            ThinAppApplication app = applicationManager.getApplicationById(vdiContext, snapDN);
            result = app.getPackageSettings();
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Get the application entry points, for now there can be more than one entry points for a single application
     * @param snapDN The application id
     * @return The application entry points
     */
    public List getAppEntryPoints(String snapDN) {
        List result = new ArrayList();
        try {
            ThinAppApplication app = applicationManager.getApplicationById(vdiContext, snapDN);
            ApplicationWrapper appw = new ApplicationWrapper(app);
            result = appw.getEntryPoints();
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    public List getPrincipalsByIds(List Ids) {
        VDIContext ctx = Util.getVDIContext();
        return AdamUserManager.getInstance().getPrincipalsByIds(ctx, Ids);
    }

    /**
     * Reset the highest license used count for an application
     * @param appID The application id
     * @return The application after the reset
     */
    public ApplicationWrapper resetHighestCount(String appID) {
        try {
            applicationManager.resetHighestCountForApplication(vdiContext, appID);
        } catch(Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getAppByID(appID);
    }

    /**
     * Add selected application entitlement to a desktop
     * @param desktopId The desktop id
     * @param appsToBeEntitled The applications to be entitled
     * @return The list of all applications entitled to a specific desktop
     */
    public List entitleAppsToDesktop(String desktopId, HashMap[] appsToBeEntitled, String installType) {
        List appsToAdd = new ArrayList();
        try {
            if (vdiContext != null) {
                for (HashMap app : appsToBeEntitled) {
                    appsToAdd.add(app.get("id"));
                }
            }
            // Called even when the context is null, in which case an empty id list is passed.
            applicationManager.setMultipleAppsEntitlementForEndPoint(vdiContext, appsToAdd, desktopId, convertToInstallType(installType));
        } catch (ADAMServerException e) {
            String alertMsg = Util.getString("AppEntitlementError");
            FlexFaultHandler.instance().systemError(alertMsg, e);
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getEntitlementsForDesktop(desktopId);
    }

    /**
     * Add selected application entitlement to a pool
     * @param poolId The pool id
     * @param appsToBeEntitled The applications to be entitled
     * @return The list of all applications entitled to a specific pool
     */
    public List entitleAppsToPool(String poolId, HashMap[] appsToBeEntitled, String installType) {
        List appsToAdd = new ArrayList();
        try {
            if (vdiContext != null) {
                for (HashMap app : appsToBeEntitled) {
                    appsToAdd.add(app.get("id"));
                }
            }
            // Called even when the context is null, in which case an empty id list is passed.
            applicationManager.setMultipleAppsEntitlementForPool(vdiContext, appsToAdd, poolId, convertToInstallType(installType));
        } catch(AppEntitlementException e) {
            switch(e.getExceptionCode()) {
                case 1111 : 
                    String alertMsg = Util.getString("EntitlementNotSupported");
                    // Code 1111 shows the not-supported alert and then falls through into the
                    // default branch, so the generic entitlement error is shown as well.
                    FlexFaultHandler.instance().alertError(alertMsg, e); // Display the message for both cases.
                default:        
                    FlexFaultHandler.instance().systemError(Util.getString("AppEntitlementError"), e);
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getEntitlementsForPool(poolId);
    }

    /** Reset the application state for the selected VMs
     * @param appId The application(_id of the app in adam) Name of the application to be re-provision
     * @param rows List of VMs to be cleaned up.
     * @return The application entitlement
     */
    public List cleanUpAdam(String appId, HashMap[] rows, String token, String filter) {
        try {
            List vmIdsToTry = new ArrayList();
            for (HashMap row : rows) {
                // Unboxing throws NullPointerException when a row has no "vm" key, and that aborts
                // the whole batch before anything is reset.
                boolean isVm = (Boolean) row.get("vm");
                if (isVm) {
                    vmIdsToTry.add(row.get("id"));
                }
            }
            applicationManager.resetAppStateForVMs(vdiContext, appId, vmIdsToTry);
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getDesktopEntitlements(appId);
    }

    /**
     * Re-install application for a selected desktop
     * @param appId The application(_id of the app in adam) Name of the application to be re-provision
     * @param rows List of VMs for reprovision.
     * @return The application entitlement
     */
    public List reInstallApplication(String appId, HashMap[] rows, String token, String filter) {
        try {
            List vmList = new ArrayList();
            for (HashMap row : rows) {
                boolean isVm = (Boolean) row.get("vm");
                if (isVm) {
                    vmList.add(row.get("id"));
                }
            }
            applicationManager.retryApplicationInstallForEndPoints(vdiContext, appId, vmList);
        } catch (AppAlreadyInstalledException e) {
            String errMsg = Util.getString("AppInstalledError");
            FlexFaultHandler.instance().systemError(errMsg, e);
        } catch (ADAMServerException e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getDesktopEntitlements(appId);
    }

    /**
     * Retry application uninstall for a selected desktop
     * @param appId The application(_snapDN of the app in adam) Name of the application to be attempt to uninstall
     * @param rows List of VMs for removal in desktop entitlement.
     * @return The application entitlement
     */
    public List retryUninstallApplication(String appId, HashMap[] rows, String token, String filter) {
        try {
            List vmList = new ArrayList();
            for (HashMap row : rows) {
                boolean isVm = (Boolean) row.get("vm");
                if (isVm) {
                    vmList.add(row.get("id"));
                }
            }
            applicationManager.retryApplicationUninstallForEndPoints(vdiContext, appId, vmList);
        } catch (Exception e) {
            String errMsg = Util.getString("AppUninstallError");
            FlexFaultHandler.instance().systemError(errMsg, e);
        }
        return getDesktopEntitlements(appId);
    }

    /**
     * Remove desktops from application entitlement
     * @param appId The application(_snapDN of the app in adam) Name of the application
     * @param rows List of VMs for removal in desktop entitlement.
     * @return The application entitlement
     */
    public List removeDesktopEntitlementsApplication(String appId, HashMap[] rows, String token, String filter) {
        try {
            for (HashMap row : rows) {
                boolean isVm = (Boolean) row.get("vm");
                if (isVm) {
                    // One call per VM, so an exception stops the loop with the earlier removals
                    // already done.
                    List vmList = new ArrayList();
                    vmList.add(row.get("id"));
                    applicationManager.removeApplicationEntitlementsForVMs(vdiContext, appId, vmList, convertToInstallType((String)row.get("installType")));
                }
            }
        } catch (AppOperationInProgressException e) {
            String alertMsg = Util.getString("AppOperationInProgressException");
            FlexFaultHandler.instance().alertError(alertMsg, e);
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return getDesktopEntitlements(appId);
    }

    /** Remove the given application from the given desktop
     * @param desktopId The _id of the desktop in the view
     * @param appToBeRemoved The selected app to be removed from the desktop
     * @return The list of applications after the removal
     */
    public List removeEntitledAppFromDesktop(String desktopId, HashMap appToBeRemoved) {
        String appId = (String) appToBeRemoved.get("id");
        String installType = (String)appToBeRemoved.get("installationType");
        List<String> target = new ArrayList<String>();
        target.add(desktopId);
        try {
            // Only the in-progress case is caught; any other runtime failure reaches the caller.
            applicationManager.removeApplicationEntitlementsForVMs(vdiContext, appId, target, convertToInstallType(installType));
        } catch (AppOperationInProgressException e) {
            String alertMsg = Util.getString("AppOperationInProgressException");
            FlexFaultHandler.instance().alertError(alertMsg, e);
        }
        return getEntitlementsForDesktop(desktopId);
    }

    /**
     * Remove an application from a pool
     * @param poolId The _id of the pool in the view
     * @param appToBeRemoved The applications to be removed
     * @return The list of all applications after the removal
     */
    public List removeEntitledAppFromPools(String poolId, HashMap appToBeRemoved) {
        String appId = (String) appToBeRemoved.get("id");
        String installType = (String)appToBeRemoved.get("installationType");
        List<String> target = new ArrayList<String>();
        target.add(poolId);
        try {
            // Only ADAM server errors are caught here.
            applicationManager.removeApplicationEntitlementsForPools(vdiContext, appId, target, convertToInstallType(installType));
        } catch (ADAMServerException e) {
            FlexFaultHandler.instance().handleADAMError(e, "system");
        }
        return getEntitlementsForPool(poolId);
    }

    /**
     * Remove entitlements from application
     * @param appId The application(_id of the app in adam) Name of the application
     * @param rows List of items for removal in desktop/pool entitlement.
     * @return The application entitlement
     */
    public List removeEntitlementFromApplication(String appId, HashMap[] rows, String token, String filter) {
        removeEntitlement(appId, rows, token, filter);
        return getEntitlementsForApplication(appId, filter);
    }

    /** Remove entitlement from application snapshot
     * @param appId _id of the application in the view
     * @param rows A list of entitlements that need to be removed
     * @param token not used
     * @param filter The filter applied to the vm list
     * @return A list of entitlements after the removal
     */
    public List removeApplicationEntitlementFromList(String appId, HashMap[] rows, String token, String filter) {
        removeEntitlement(appId, rows, token, filter);
        return getAllDesktopsForApplication(appId, filter);
    }

    public void removeEntitlement(String appId, HashMap[] rows, String token, String filter) {
        try {
            for (HashMap row : rows) {
                Object entitled = row.get("vm");
                // Rows with no "vm" key are skipped; for the other rows "pool" must be a Boolean,
                // otherwise unboxing throws and the remaining rows are not processed.
                if (entitled == null) continue;
                INSTALL_TYPE installType = convertToInstallType((String)row.get("installType"));
                // Each row is removed with its own call, so a failure part way through leaves the
                // earlier rows already removed.
                if ((Boolean) entitled) {
                    Object pool = row.get("pool");
                    if ((Boolean) pool) {
                        List target = new ArrayList();
                        target.add(row.get("id"));
                        applicationManager.removeApplicationEntitlementsForPools(vdiContext, appId, target, installType);
                    } else {
                        List target = new ArrayList();
                        target.add(row.get("id"));
                        applicationManager.removeApplicationEntitlementsForVMs(vdiContext, appId, target, installType);
                    }
                }
            }
        } catch (AppOperationInProgressException e) {
            String alertMsg = Util.getString("AppOperationInProgressException");
            FlexFaultHandler.instance().alertError(alertMsg, e);
        } catch (ADAMServerException e) {
            FlexFaultHandler.instance().handleADAMError(e, "system");
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
    }

    public List getEntitlementsForApplication(String appId, String filter) {
        List result = new ArrayList();
        try {
            List<VM> entitledVMsFullInstall = applicationManager.getEntitledEndPointsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.FULL));

            for (VM vmVal : entitledVMsFullInstall) {
                if(vmVal != null && (filter == null || vmVal.getDisplayName().contains(filter))) {
                    Entitlement item = new Entitlement(vmVal, appId);
                    item.setInstallType("full");
                    result.add(item);
                }
            }
            entitledVMsFullInstall = applicationManager.getEntitledEndPointsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.STREAM));
            for (VM vmVal : entitledVMsFullInstall) {
                if(vmVal != null && (filter == null || vmVal.getDisplayName().contains(filter))) {
                    Entitlement item = new Entitlement(vmVal, appId);
                    item.setInstallType("stream");
                    result.add(item);
                }
            }

            List<DesktopPool> pools = applicationManager.getEntitledPoolsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.FULL));
            for (DesktopPool pool : pools) {
                if(filter == null || pool.getDisplayName().contains(filter)) {
                    Entitlement item = new Entitlement(pool);
                    item.setInstallType("full");
                    result.add(item);
                }
            }

            pools = applicationManager.getEntitledPoolsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.STREAM));
            for (DesktopPool pool : pools) {
                if(filter == null || pool.getDisplayName().contains(filter)) {
                    Entitlement item = new Entitlement(pool);
                    item.setInstallType("stream");
                    result.add(item);
                }
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /** get all the desktops which are not entitled to a given application
     * @param appId The _id of the application in the view
     * @return The list of desktops which have not been entitled to this application
     */
    public List findDesktops(String appId) {
        List entitledDesktops = new ArrayList();
        List result = new ArrayList();
        try {
            DesktopManager dm = DesktopManager.getInstance();
            if (null != appId) {
                List<VM> entitledDesktopsFullInstall = applicationManager.getEntitledEndPointsForApplication(vdiContext, appId, EnumSet.of(INSTALL_TYPE.FULL, INSTALL_TYPE.STREAM));
                entitledDesktops = entitledDesktopsFullInstall;
            }
            List<VMwithSessionInfo> desktops = dm.getAllVMsWithSessionInfo(vdiContext);
            for(VMwithSessionInfo desktop : desktops) {
                DesktopSummaryData d = new DesktopSummaryData(desktop);
               
                // contains relies on the equals of DesktopSummaryData against VM entries, so an
                // entitled desktop is left out only if that equals matches a VM.
                if (!entitledDesktops.contains(d))
                    result.add(d);
            }
            if(appId!=null){
                for (Iterator<DesktopSummaryData> it = result.iterator(); it.hasNext(); ) {
                    DesktopSummaryData ds = it.next();
                    // Unentitled desktops whose uninstall failed or is still pending are removed,
                    // because the app has not yet been cleared from them.
                    AppVMState appState = this.applicationManager.getAppStateForEndpoint(vdiContext, appId, ds.getId());
                    if (appState.isUnInstallError() || appState.isPendingUninstall()) {
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /** get all the pools which are not entitled to a given application
     * @param appId The _id of the application in the view
     * @return The list of pools which have not been entitled to this application
     */
    public List findPools(String appId) {
        List entitledPools = new ArrayList();
        List result = new ArrayList();
        try {
            DesktopManager dm = DesktopManager.getInstance();
            if (null != appId) {
                List<DesktopPool> entitledPoolsFullInstall = applicationManager.getEntitledPoolsForApplication(vdiContext,
                    appId, EnumSet.of(INSTALL_TYPE.FULL, INSTALL_TYPE.STREAM));
                entitledPools = entitledPoolsFullInstall;
            }
            List<DesktopPool> pools = dm.getDesktopPools(vdiContext);
            for (DesktopPool pool : pools) {
                PoolSummaryData p = new PoolSummaryData(pool);

                // Transfer server pools are not shown
                if (!entitledPools.contains(p) && !pool.isTransferServerPool()) {
                    result.add(p);
                }
                
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(e.getLocalizedMessage(), e);
        }
        return result;
    }

    /** Find applications by the given name. If empty name for search, all applications will be displayed
     * @param getApp Whether applications need to be included
     * @param getGroup Whether groups need to be included
     * @param name The application name
     * @return The filtered application snapshot list
     */
    public List findApps(boolean getApp, boolean getGroup, String name) {
        ArrayList items = new ArrayList();
        try {
            if (vdiContext != null && applicationManager != null) {
                if (getApp) {
                    List<ThinAppApplication> apps = applicationManager.getAllApps(vdiContext);
                    for(ThinAppApplication application : apps) {
                        // A null or empty name matches every app; otherwise the match is a
                        // case-insensitive substring.
                        if (null == name || "".equals(name) || application.getDisplayName().toLowerCase().contains(name.toLowerCase()))
                            items.add(new ApplicationWrapper(application));
                    }
                }

                if (getGroup) {
                    List<ThinAppApplicationGroup> appGroups = applicationManager.getAllAppGroups(vdiContext);
                    for(ThinAppApplicationGroup g : appGroups) {
                        if (null == name || "".equals(name) || g.getDisplayName().toLowerCase().contains(name.toLowerCase())) {
                            items.add(new AppGroupWrapper(g));
                        }
                    }
                }
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(Util.getString("ErrorThinAppReading"), e);
        }
        return items;
    }

    /** Find applications which is not assigned to the given target
     * @param targetId The _id of the target in the view, it can be either desktop or pool
     * @param isDesktop true if it's trying to find app for a desktop
     * @return The list of thin apps which are not assigned to the given target
     */
    public List findUnentitledApps(String targetId, boolean isDesktop) {
        ArrayList items = new ArrayList();
        try {
            if (vdiContext != null && applicationManager != null) {
                List<ThinAppApplication> apps = applicationManager.getAllApps(vdiContext);
                List<ApplicationWrapper> entApps = null;
                if (isDesktop) {
                    entApps = getEntitlementsForDesktop(targetId);
                } else {
                    entApps = getEntitlementsForPool(targetId);
                }
                boolean found = false;

                for (ThinAppApplication application : apps) {
                    found = false;

                    for (ApplicationWrapper ea : entApps) {
                        // The scan is quadratic: every app is compared with every entitled wrapper
                        // by id, and an app entitled as both full and stream is counted once.
                        if (application.getId().equals(ea.getId())) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        items.add(new ApplicationWrapper(application));
                    }
                }
            }
        } catch (Exception e) {
            FlexFaultHandler.instance().systemError(Util.getString("ErrorThinAppReading"), e);
        }
        return items;
    }

    /**
     * Case-insensitive; any value other than "stream" or "full", including null, gives null, which
     * is passed to the manager as it is.
     */
    public INSTALL_TYPE convertToInstallType(String installType) {
        INSTALL_TYPE type = null;

        if ("stream".equalsIgnoreCase(installType)) {
            type = INSTALL_TYPE.STREAM;
        }

        if ("full".equalsIgnoreCase(installType)) {
            type = INSTALL_TYPE.FULL;
        }

        return type;
    }

    public StatusData computeAppStatus(String appId, String desktopName, String desktopId) {
        StatusData statusData = new StatusData();
        try {
            AppVMState stateToConvert = this.applicationManager.getAppStateForEndpoint(vdiContext, appId, desktopId);
            // An entitled state is titled "Assigned"; any other state uses its toString value as
            // the message key.
            statusData.setStatusTitle(stateToConvert.isEntitled() ? Util.getString("Assigned") : Util.getString(stateToConvert.toString()));

            // The checks run in this order, so an uninstall error wins over an install error,
            // which wins over a general error, then pending install, then pending uninstall.
            if (stateToConvert.isUnInstallError()) {
                statusData.setStatusType(StatusData.Type.errorUninstall);
                statusData.setStatusMessage(Util.getString("AppUninstallError") + this.getAppStatusMessage(appId, desktopName, desktopId));
            } else if (stateToConvert.isInstallError()) {
                statusData.setStatusType(StatusData.Type.errorInstall);
                statusData.setStatusMessage(Util.getString("AppInstallError") + this.getAppStatusMessage(appId, desktopName, desktopId));
            } else if (stateToConvert.isError()) {
                statusData.setStatusType(StatusData.Type.error);
                statusData.setStatusMessage(Util.getString("AppError") + this.getAppStatusMessage(appId, desktopName, desktopId));
            } else if (stateToConvert.isPendingInstall()) {
                statusData.setStatusType(StatusData.Type.pendingInstall);
            } else if (stateToConvert.isPendingUninstall()) {
                statusData.setStatusType(StatusData.Type.pendingUninstall);
            } else {
                statusData.setStatusType(StatusData.Type.normal);
            }
        } catch (Exception e) {
            // Any failure while reading the state yields an error status instead of being passed
            // to the fault handler.
            statusData.setStatusTitle(Util.getString("Error"));
            statusData.setStatusType(StatusData.Type.error);
            statusData.setStatusMessage(Util.getString("UnableToGetStates"));
        }

        return statusData;
    }

    private String getAppStatusMessage(String appId, String desktopName, String desktopId) {
        String msg = "";
        ThinAppApplication app = this.applicationManager.getApplicationById(vdiContext, appId);
        String operError = this.applicationManager.getAppOperationError(vdiContext, appId, desktopId);
        // A null operation error selects the message without the error detail.
        if (operError != null) {
            msg = Util.getString("ApplicationAndVMWithError", desktopName, app.getDisplayName(), operError);
        } else {
            msg = Util.getString("ApplicationAndVM", desktopName, app.getDisplayName());
        }
        return msg;
    }

    private static ThinAppApplication deserializeApplication(String json) {
        // The root type is forced to ThinAppApplication, so any class hint inside the JSON does
        // not change the result type.
        return new JSONDeserializer<ThinAppApplication>()
                .use(null, ThinAppApplication.class)
                .deserialize(json);
    }

    public static String getIconPath(String iconName) {
        String result = "";

        // The icon name is appended as it is to the relative image folder, for example "a.png"
        // gives "../thinapp-images/a.png".
        result = "../thinapp-images/" + iconName;

        return result;
    }
}
