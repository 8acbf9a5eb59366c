/*
 * Serves the farm screens of the admin UI by reading and changing farms through the services of
 * the connection from ConnectionUtil. Reads turn server info or summary objects into FarmTO and
 * FarmSummaryViewTO transfer objects. Many of them also look up the farm's access group to fill in
 * a folder name and call applySummary to add session limits and host counts. Edits fetch the
 * current farm, change fields on FarmInfoClient wrappers and send them back with a single update
 * call. The class keeps no instance state, only a static logger. Most public methods log the
 * non-localized message for a failure, then throw a FlexRemoteException carrying the localized
 * one.
 */
package com.vmware.vdi.admin.ui.farms;

import com.vmware.vdi.admin.ui.applications.ApplicationIdGenerator;
import com.vmware.vdi.admin.ui.applications.InstalledApplicationWrapper;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.DesktopPoolWrapper;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.RdsServerWrapper;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.folders.ViewFolderWrapper;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityAlreadyExists;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityInUse;
import com.vmware.vdi.vlsi.binding.vdi.fault.InsufficientPermission;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidRequest;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidState;
import com.vmware.vdi.vlsi.binding.vdi.fault.UnexpectedFault;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;
import com.vmware.vdi.vlsi.client.Query.QueryFilter;
import com.vmware.vdi.vlsi.client.vdi.resources.FarmClient.DisplayProtocolSettingsClient;
import com.vmware.vdi.vlsi.client.vdi.resources.FarmClient.FarmDataClient;
import com.vmware.vdi.vlsi.client.vdi.resources.FarmClient.FarmInfoClient;
import com.vmware.vdi.vlsi.client.vdi.resources.FarmClient.SessionSettingsClient;
import com.vmware.vdi.vlsi.cname.vdi.resources.FarmCName.FarmSummaryViewCName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.AccessGroupIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.FarmIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.RDSServerIdImpl;

/**
 * Bean to manage Farms
 */
public class FarmBean implements IFarmBean {

    /**
     * Shared by every method. The failure paths log the non-localized text together with the
     * exception, then give the localized text of the same key to the UI.
     */
    private static final Logger logger = Logger.getLogger(FarmBean.class);

    /**
     * List all the farms in the inventory
     *
     * @return List<FarmTO> List of farms exposed as FarmTO.
     */
    @Override
    public List listFarms() {
        // Raw list of FarmTO. It is returned only from inside the try, so a failure partway
        // through the loop never hands back a partial list.
        List farmTOs = new ArrayList();
        try {
            // The query is opened with try-with-resources, so it is closed whether the loop
            // finishes or a lookup inside it throws. A null filter asks for every farm the query
            // returns.
            Connection conn = ConnectionUtil.getConnection();
            try (final Query<Farm.FarmInfo> query = new Query(conn, Farm.FarmInfo.class,
                    null,
                    Util.getQueryControls())) {

                for (Farm.FarmInfo farmInfo : query) {
                    // The folder name set below goes onto this same FarmDataTO, which setFarmData
                    // then attaches to the FarmTO.
                    FarmDataTO farmDataTO = new FarmDataTO(farmInfo.getData());
                    FarmTO farmTO = new FarmTO();
                    farmTO.setId(farmInfo.getId().getId());

                    // Every FarmTO built in this class gets this same literal cluster id, not a
                    // value read from the farm.
                    farmTO.setClusterId("CLUSTER_ID");

                    // Get the access group and show its folder name
                    AccessGroup accessGroupService = conn.get(AccessGroup.class);
                    // One extra access-group lookup is made for each farm. When it returns null,
                    // the folder name stays as the FarmDataTO constructor left it.
                    AccessGroup.AccessGroupInfo groupInfo = accessGroupService.get(
                            farmInfo.getData().getAccessGroup());
                    if (groupInfo != null) {
                        ViewFolderWrapper wrapper = new ViewFolderWrapper(groupInfo);
                        farmDataTO.setViewFolderName(wrapper.getName());
                    }

                    farmTO.setFarmData(farmDataTO);
                    // applySummary makes one more summary-view lookup per farm. Listing N farms
                    // therefore costs the query plus about 2N further lookups.
                    applySummary(farmInfo.id, farmTO);

                    farmTOs.add(farmTO);
                }
                return farmTOs;
            }
        } catch (InsufficientPermission e) {
            // InsufficientPermission is caught before the general Exception so that a permission
            // failure gets its own message. Putting the general catch first would hide it.
            logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), e);
            throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
        } catch (Exception e) {
            // Every other failure, including one from the folder lookup or applySummary, becomes
            // the generic fetch failure.
            logger.error(Util.getNonLocalizedString("FetchFarmInfoFailed"), e);
            throw new FlexRemoteException(Util.getString("FetchFarmInfoFailed"));
        }
    }

    /**
     * List all the farms in the inventory which are not associated with a desktop pool
     *
     * @return List<FarmTO> List of unused farms exposed as FarmTO.
     */
    @Override
    public List listUnusedFarms() {
        // The connection is fetched before the try, so an exception from getConnection is not
        // turned into a FlexRemoteException here.
        Connection conn = ConnectionUtil.getConnection();
        List farmTOs = new ArrayList();

        try {
            // Setup the search query to get all FarmSummaryViews which have no linked desktop
            QueryFilter searchFilter = QueryFilter.equals(new FarmSummaryViewCName().data.desktop, null);

            // The filter passed here limits the results to farms whose linked desktop equals null.
            try (final Query<Farm.FarmInfo> query = new Query(conn, Farm.FarmInfo.class,
                    searchFilter,
                    Util.getQueryControls())) {

                // Add all the farms in the query to the farmTOs
                for (Farm.FarmInfo farmInfo : query) {
                    FarmDataTO farmDataTO = new FarmDataTO(farmInfo.getData());
                    FarmTO farmTO = new FarmTO();
                    farmTO.setId(farmInfo.getId().getId());

                    farmTO.setClusterId("CLUSTER_ID");

                    // Get the access group and show its folder name and id
                    AccessGroup accessGroupService = conn.get(AccessGroup.class);
                    AccessGroup.AccessGroupInfo groupInfo = accessGroupService.get(
                            farmInfo.getData().getAccessGroup());
                    if (groupInfo != null) {
                        ViewFolderWrapper wrapper = new ViewFolderWrapper(groupInfo);
                        farmDataTO.setViewFolderName(wrapper.getName());
                        // Unlike listFarms, the folder id is copied as well as the name.
                        farmDataTO.setViewFolderId(wrapper.getId());
                    }

                    farmTO.setFarmData(farmDataTO);

                    // The health lookup uses the literal cluster id. getFarmHealthInfo throws its
                    // own FlexRemoteException on failure, and the catch (Exception) below replaces
                    // it with FetchFarmInfoFailed.
                    FarmHealth.FarmHealthInfo healthInfo = getFarmHealthInfo(farmInfo.getId().
                            getId(), "CLUSTER_ID");
                    // The status holds the localized form of the health value, not the raw value.
                    farmTO.setStatus(Util.getLocalizedFarmHealth(healthInfo.getHealth()));
                    applySummary(farmInfo.id, farmTO);
                    farmTOs.add(farmTO);
                }
                return farmTOs;
            }
        } catch (InsufficientPermission e) {
            logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), e);
            throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FetchFarmInfoFailed"), e);
            throw new FlexRemoteException(Util.getString("FetchFarmInfoFailed"));
        }
    }

    /**
     * Copies the session limit and RDS host count from the farm's summary view into the given
     * FarmTO. A null FarmTO gets a fresh local object instead, and that object is dropped because
     * the method returns nothing. Example: a type of "UNLIMITED" sets the flag to true and leaves
     * maxConnections untouched. Any other type with a maximum of 50 sets the flag to false and
     * maxConnections to 50.
     */
    private static void applySummary(FarmId id, FarmTO to) {
        Connection conn = ConnectionUtil.getConnection();
        final FarmTO fto = (to == null) ? new FarmTO() : to;

        Farm service = conn.get(Farm.class);
        FarmSummaryView summary = service.getSummaryView(id);
        // The constant is placed first, so a null max-sessions type gives false instead of
        // throwing and counts as limited.
        boolean unlimited = "UNLIMITED".equals(
                summary.getData().getMaxSessionsType());
        fto.setMaxConnectionsUnlimited(unlimited);
        // When the limit is unlimited, maxConnections keeps whatever the FarmTO already held.
        if (!unlimited) {
            fto.setMaxConnections(summary.getData().getMaximumNumberOfSessions());
        }

        // The host count is copied whether or not the limit is unlimited.
        fto.setRdsHostCount(summary.getData().getRdsServerCount());
    }

    /**
     * List all the farms in the inventory in the summary view
     *
     * @return List<FarmSummaryViewTO> List of farm summary views exposed as FarmSummaryViewTO.
     */
    @Override
    public List listFarmSummary() {
        List farmSummaryViewTOs = new ArrayList();
        try {
            Connection conn = ConnectionUtil.getConnection();
            // Queries summary views directly, so each row already carries its access group name,
            // and no per-farm lookup is needed.
            try (Query<FarmSummaryView> query = new Query(conn, FarmSummaryView.class, null,
                    Util.getQueryControls())) {
                // The root folder id is resolved once, before the loop. If no parentless group
                // exists it is null, and every row then uses the server's group name. A failure
                // inside findRootFolderId is mapped to FetchFarmInfoFailed by the catch below.
                String rootFolderId = findRootFolderId();

                for (FarmSummaryView summaryView : query) {
                    final FarmSummaryViewTO farmSummaryViewTO = new FarmSummaryViewTO(summaryView);
                    // The null check comes first so that equals cannot run on null. Example: with
                    // root id "r1", a farm in "r1" shows Util.ROOT_FOLDER_ID, while a farm in "f2"
                    // shows the access group name from its summary.
                    if (rootFolderId != null && rootFolderId.equals(summaryView.getData().
                            getAccessGroup().getId())) {
                        farmSummaryViewTO.setViewFolderName(Util.ROOT_FOLDER_ID);
                    } else {
                        farmSummaryViewTO.setViewFolderName(summaryView.getData().
                                getAccessGroupName());
                    }
                    farmSummaryViewTOs.add(farmSummaryViewTO);
                }
                return farmSummaryViewTOs;
            }
        } catch (InsufficientPermission e) {
            logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), e);
            throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FetchFarmInfoFailed"), e);
            throw new FlexRemoteException(Util.getString("FetchFarmInfoFailed"));
        }
    }

    /**
     * Get farm info details
     *
     * @param farmId indicating the farmid
     * @param clusterId cluster id
     * @return FarmTO containing farm information
     */
    @Override
    public FarmTO getFarmInfo(String farmId, String clusterId) {
        // Created before the try and returned only after every step has succeeded. The only
        // exception to this is the Mirage block, which is allowed to fail.
        FarmTO farmTO = new FarmTO();
        FarmId id = new FarmIdImpl();
        id.setId(farmId);
        try {
            Connection conn = ConnectionUtil.getConnection();
            Farm service = conn.get(Farm.class);
            // A single lookup of the full farm info. Any exception from it becomes
            // FetchFarmInfoFailed.
            FarmInfo info = service.get(id);

            FarmDataTO farmDataTO = new FarmDataTO(info.getData());
            farmTO.setId(info.getId().getId());

            farmTO.setClusterId("CLUSTER_ID");

            // Get the access group and convert return if not null
            AccessGroup accessGroupService = conn.get(AccessGroup.class);
            AccessGroup.AccessGroupInfo groupInfo = accessGroupService.get(
                    info.getData().getAccessGroup());
            if (groupInfo != null) {
                ViewFolderWrapper wrapper = new ViewFolderWrapper(groupInfo);
                farmDataTO.setViewFolderName(wrapper.getName());
            }

            // We need to check if the system has valid Mirage configuration. If override is true,
            // the farm override would take precedence (in which case not reporting anything. In all
            // other cases return the global setting.
            try {
                // The Mirage lookup has its own try, so a failure there is only logged, and the
                // farm is returned without a Mirage server URL. Example: global configuration
                // present and override false, so the URL is copied. Override true, so the field is
                // left as built.
                GlobalSettings globalSettingsService = conn.get(GlobalSettings.class);
                GlobalSettings.GlobalSettingsInfo globalSettingsInfo = globalSettingsService.get();
                if (globalSettingsInfo.getMirageConfiguration() != null && !info.getData().
                        getMirageConfigurationOverrides().isOverrideGlobalSetting()) {
                    farmDataTO.setFarmMirageServerConfig(globalSettingsInfo.getMirageConfiguration().getUrl());
                }
            } catch (Exception ex) {
                logger.error(Util.getNonLocalizedString("GetGlobalMirageConfigFailed"), ex);
            }

            farmTO.setFarmData(farmDataTO);
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FetchFarmInfoFailed"), e);
            throw new FlexRemoteException(Util.getString("FetchFarmInfoFailed"));
        }
        return farmTO;
    }

    /**
     * Combines two reads: the farm info from getFarmInfo and the host and application pool counts
     * from getFarmSummary. Each call already maps its own failures to FlexRemoteException, so this
     * method needs no catch of its own.
     */
    public FarmTO getDetailedFarmView(String farmId, String clusterId) {
        FarmTO farmTO = getFarmInfo(farmId, clusterId); // snag basic farm info
        FarmSummaryViewTO farmSummary = getFarmSummary(farmId, clusterId);
        // Only these two counts are taken from the summary. Everything else comes from
        // getFarmInfo.
        farmTO.setRdsHostCount(farmSummary.getRdsHostCount());
        farmTO.setAppPoolCount(farmSummary.getAppPoolCount());
        return farmTO;
    }

    /**
     * Get farm details in summary view mode
     *
     * @param farmId indicating the farmid
     * @param clusterId cluster id
     * @return FarmSummaryViewTO containing the farm summary view info
     */
    @Override
    public FarmSummaryViewTO getFarmSummary(String farmId, String clusterId) {
        // The connection and service are fetched before the try, so only a failure from
        // getSummaryView is mapped to a user message.
        Connection conn = ConnectionUtil.getConnection();
        Farm service = conn.get(Farm.class);

        FarmId id = new FarmIdImpl();
        id.setId(farmId);

        try {
            FarmSummaryView farmSummaryView = service.getSummaryView(id);
            // The summary view is wrapped whole, with no folder-name handling like the one in
            // listFarmSummary.
            return new FarmSummaryViewTO(farmSummaryView);
        } catch (InsufficientPermission e) {
            logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), e);
            throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FetchFarmInfoFailed"), e);
            throw new FlexRemoteException(Util.getString("FetchFarmInfoFailed"));
        }
    }

    /**
     * Create a new Farm
     *
     * @param farmWizardDataHolder indicating the data for new farm
     * @return FarmTO indicating the farm created
     */
    @Override
    public FarmTO createFarm(AddFarmWizardDataHolder farmWizardDataHolder) {
        // Builds a complete FarmSpec from the wizard data, creates the farm, then reads the farm
        // back so the result reflects what the server stored. The wizard values must be present,
        // because they are read without null checks.
        Connection conn = ConnectionUtil.getConnection();

        Farm.FarmSpec farmSpec = new Farm.FarmSpec();
        Farm.SessionSettings sessionSettings = new Farm.SessionSettings();
        // Set the settings based on the values in AddFarmWizardDataHolder
        switch (farmWizardDataHolder.getFarmData().getSettings().getDisconnectedSessionTimeoutVal()) {
            // A value of -1 means disconnected sessions end immediately.
            case -1:
                sessionSettings.setDisconnectedSessionTimeoutPolicy("IMMEDIATE");
                break;
            // A value of 0 means disconnected sessions never time out.
            case 0:
                sessionSettings.setDisconnectedSessionTimeoutPolicy("NEVER");
                break;
            // Any other value, including negatives other than -1, selects AFTER and uses the value
            // as the minutes. Example: 30 gives AFTER with 30 minutes.
            default:
                sessionSettings.setDisconnectedSessionTimeoutPolicy("AFTER");
                sessionSettings.setDisconnectedSessionTimeoutMinutes(farmWizardDataHolder.
                        getFarmData().getSettings().getDisconnectedSessionTimeoutVal());
                break;
        }
        switch (farmWizardDataHolder.getFarmData().getSettings().getEmptySessionTimeoutVal()) {
            // Empty sessions have no IMMEDIATE case. Every non-zero value, for example 15, gives
            // AFTER with that many minutes.
            case 0:
                sessionSettings.setEmptySessionTimeoutPolicy("NEVER");
                break;
            default:
                sessionSettings.setEmptySessionTimeoutPolicy("AFTER");
                sessionSettings.setEmptySessionTimeoutMinutes(farmWizardDataHolder.getFarmData().
                        getSettings().getEmptySessionTimeoutVal());
                break;
        }
        // The logoff flag is copied no matter which empty-session policy was chosen.
        sessionSettings.setLogoffAfterTimeout(farmWizardDataHolder.getFarmData().getSettings().isLogoffAfterEmptySessionTimeout());

        // The display protocol choices are copied from the wizard unchanged.
        Farm.DisplayProtocolSettings displayProtocolSettings = new Farm.DisplayProtocolSettings();
        displayProtocolSettings.setAllowDisplayProtocolOverride(farmWizardDataHolder.getFarmData().
                getSettings().isAllowDisplayProtocolOverride());
        displayProtocolSettings.setDefaultDisplayProtocol(farmWizardDataHolder.getFarmData().
                getSettings().getDefaultDisplayProtocol());
        displayProtocolSettings.setEnableHTMLAccess(farmWizardDataHolder.getFarmData().getSettings().
                isEnableHTMLAccess());

        // New farms always override the global Mirage setting and keep Mirage disabled
        Farm.MirageConfigurationOverrides mirageConfigurationOverrides =
                new Farm.MirageConfigurationOverrides();
        mirageConfigurationOverrides.setOverrideGlobalSetting(true);
        mirageConfigurationOverrides.setEnabled(false);

        Farm.FarmData farmData = new Farm.FarmData();
        farmData.setDescription(farmWizardDataHolder.getFarmData().getDescription());
        farmData.setSettings(sessionSettings);
        farmData.setDisplayProtocolSettings(displayProtocolSettings);
        farmData.setMirageConfigurationOverrides(mirageConfigurationOverrides);
        // New farms are always created enabled, whatever the wizard holds.
        farmData.setEnabled(true);
        farmData.setName(farmWizardDataHolder.getFarmData().getName());

        AccessGroupId accessGroupId = new AccessGroupIdImpl();
        // The folder the user picked in the wizard becomes the farm's access group id.
        accessGroupId.setId(farmWizardDataHolder.getFarmData().getViewFolderId());
        farmData.setAccessGroup(accessGroupId);

        // Get the IDs for the desired farm and set the rds servers
        List<RDSServerId> rdsServerIds = new ArrayList<>();
        // The raw rdsServers field is cast, so each element must be an RdsServerWrapper. This loop
        // runs before the try, so a ClassCastException here is not wrapped.
        for (RdsServerWrapper rdsServer : (List<RdsServerWrapper>) farmWizardDataHolder.rdsServers) {
            RDSServerId id = new RDSServerIdImpl();
            id.setId(rdsServer.getId());
            rdsServerIds.add(id);
        }
        // An empty host list gives a zero-length array, not null.
        farmSpec.setRdsServers(rdsServerIds.toArray(new RDSServerId[rdsServerIds.size()]));
        farmSpec.setData(farmData);

        Farm service = conn.get(Farm.class);
        FarmId id;

        try {
            // EntityAlreadyExists is caught first, so a duplicate name produces a message naming
            // the farm. That path does not log. Every other create failure is logged and reported
            // generically.
            id = service.create(farmSpec);
        } catch (EntityAlreadyExists e) {
            throw new FlexRemoteException(Util.getString("FarmAlreadyExists", farmData.getName()));
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FarmCreationFailed"), e);
            throw new FlexRemoteException(Util.getString("FarmCreationFailed"));
        }

        // Get the Farm info after commiting the create. Create just returns the id
        FarmInfo info = service.get(id);

        // This read and applySummary run after the create has succeeded and outside its try block.
        // Their exceptions therefore do not get the messages above.
        FarmDataTO farmDataTO = new FarmDataTO(info.getData());
        FarmTO farmTO = new FarmTO();
        farmTO.setId(info.getId().getId());

        farmTO.setClusterId("CLUSTER_ID");
        farmTO.setFarmData(farmDataTO);
        applySummary(info.id, farmTO);
        return farmTO;
    }

    /**
     * Edit farm info.
     *
     * @param farmTO indicating the farm data
     * @param farmId indicating required farmid
     * @param clusterId cluster id
     */
    @Override
    public void editFarm(FarmDataTO farmTO, String farmId, String clusterId) {
        // Read-modify-write: fetch the current farm, change the description, folder, session and
        // display settings on the client wrappers, then send everything with one update. Fields
        // not touched here, such as name, enabled state and Mirage overrides, keep the values just
        // fetched.
        try {

            Connection conn = ConnectionUtil.getConnection();
            Farm service = conn.get(Farm.class);

            // This FarmIdImpl constructor takes the id string directly, while other methods call
            // setId after construction.
            Farm.FarmInfo farmInfo = service.get(new FarmIdImpl(farmId));
            FarmInfoClient infoClient = new FarmInfoClient(farmInfo);

            // Set the description and the group id as requested in farmTO
            FarmDataClient farmData = new FarmDataClient();
            // The fetched data object is used when present. A new FarmDataClient is the fallback
            // only when the info has no data.
            if (infoClient.getData() != null) {
                farmData = infoClient.getData();
            }

            // Unlike createFarm, which copies the description as is, the description here passes
            // through Util.convertEmptyStringToNull.
            farmData.setDescription(Util.convertEmptyStringToNull(farmTO.getDescription()));

            AccessGroupId accessGroupId = new AccessGroupIdImpl();
            // The access group is always replaced, even when the folder has not changed.
            accessGroupId.setId(farmTO.getViewFolderId());
            farmData.setAccessGroup(accessGroupId);

            // Set the settings based on the values in farmTO
            SessionSettingsClient sessionSettingsClient = new SessionSettingsClient();
            // Reusing the existing settings object means fields this method does not set keep
            // their server values.
            if (farmData.getSettings() != null) {
                sessionSettingsClient = farmData.getSettings();
            }

            // Same mapping as createFarm: -1 gives IMMEDIATE, 0 gives NEVER, anything else gives
            // AFTER with that many minutes. A switch to IMMEDIATE or NEVER leaves any earlier
            // minutes on the reused object, because they are not cleared.
            switch (farmTO.getSettings().getDisconnectedSessionTimeoutVal()) {
                case -1:
                    sessionSettingsClient.setDisconnectedSessionTimeoutPolicy("IMMEDIATE");
                    break;
                case 0:
                    sessionSettingsClient.setDisconnectedSessionTimeoutPolicy("NEVER");
                    break;
                default:
                    sessionSettingsClient.setDisconnectedSessionTimeoutPolicy("AFTER");
                    sessionSettingsClient.setDisconnectedSessionTimeoutMinutes(farmTO.getSettings().getDisconnectedSessionTimeoutVal());
                    break;
            }
            switch (farmTO.getSettings().getEmptySessionTimeoutVal()) {
                case 0:
                    sessionSettingsClient.setEmptySessionTimeoutPolicy("NEVER");
                    break;
                default:
                    sessionSettingsClient.setEmptySessionTimeoutPolicy("AFTER");
                    sessionSettingsClient.setEmptySessionTimeoutMinutes(farmTO.getSettings().
                            getEmptySessionTimeoutVal());
                    break;
            }
            sessionSettingsClient.setLogoffAfterTimeout(farmTO.getSettings().isLogoffAfterEmptySessionTimeout());
            // The changed settings are attached back onto farmData before the update is sent.
            farmData.setSettingsClient(sessionSettingsClient);

            DisplayProtocolSettingsClient displayProtocolSettingsClient = new DisplayProtocolSettingsClient();
            // The existing display settings are reused for the same reason, and then the three
            // wizard fields overwrite their counterparts.
            if (farmData.getDisplayProtocolSettings() != null) {
                displayProtocolSettingsClient = farmData.getDisplayProtocolSettings();
            }
            displayProtocolSettingsClient.setAllowDisplayProtocolOverride(farmTO.getSettings().
                    isAllowDisplayProtocolOverride());
            displayProtocolSettingsClient.setDefaultDisplayProtocol(farmTO.getSettings().
                    getDefaultDisplayProtocol());
            displayProtocolSettingsClient.setEnableHTMLAccess(farmTO.getSettings().
                    isEnableHTMLAccess());
            farmData.setDisplayProtocolSettingsClient(displayProtocolSettingsClient);

            // One update call sends all of the changes. Any failure in this method is reported as
            // FarmEditFailed with the farm id.
            infoClient.update(service);

        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FarmEditFailed", farmId), e);
            throw new FlexRemoteException(Util.getString("FarmEditFailed", farmId));
        }
    }

    /**
     * Delete farms
     *
     * @param farmList the farms to be deleted
     */
    @Override
    public void deleteFarm(List farmList) {
        try {
            // Farms are deleted one call at a time. If one fails, the farms deleted earlier in the
            // loop stay deleted and the later ones are not attempted.
            Farm farmService = ConnectionUtil.getService(Farm.class);
            Iterator it = farmList.iterator();

            while (it.hasNext()) {
                // Each element must be a FarmTO. Only its id is used.
                FarmTO farmTO = (FarmTO) it.next();
                FarmId id = new FarmIdImpl();
                id.setId(farmTO.getId());
                farmService.delete(id);
            }

        } catch (EntityInUse e) {
            // EntityInUse, for example a farm still linked to a pool, gets a specific message
            // before the general catch.
            logger.error(Util.getNonLocalizedString("FarmInUseDeleteFailed"), e);
            throw new FlexRemoteException(Util.getString("FarmInUseDeleteFailed"));
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FarmDeleteFailed"), e);
            throw new FlexRemoteException(Util.getString("FarmDeleteFailed"));
        }
    }

    /**
     * Enable or disable farms
     *
     * @param farmList the farms to be enable/disable
     */
    @Override
    public void enableFarm(List farmList) {
        try {
            // The same method both enables and disables. Each farm receives the enabled value
            // carried in its own FarmTO, and the list stops at the first failure.
            Farm farmService = ConnectionUtil.getService(Farm.class);
            Iterator it = farmList.iterator();

            while (it.hasNext()) {
                FarmTO farmTO = (FarmTO) it.next();
                FarmId id = new FarmIdImpl();
                id.setId(farmTO.getId());

                // Each farm is fetched fresh so that the update changes only the enabled flag and
                // sends the other data back as read.
                FarmInfo info = farmService.get(id);
                FarmInfoClient client = new FarmInfoClient(info);
                FarmDataClient farmData = client.getData();
                // The enabled value is read from the farm data of each FarmTO, which must be
                // present.
                farmData.setEnabled(farmTO.getFarmData().getEnabled());
                client.update(farmService);
            }

        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FarmEditFailed"), e);
            throw new FlexRemoteException(Util.getString("FarmEditFailed"));
        }
    }

    /**
     * discover any applications that are installed on the existing rds server
     * hosts in the specified farm
     *
     * @param farmId the id of the farm containing rds server hosts which may
     * have installed apps
     * @param clusterId the cluster owning the farms installed application
     * @return List containing list of InstalledApplicationWrapper objects
     */
    @Override
    public List discoverInstalledApplications(String farmId, String clusterId) {
        List app_list = new ArrayList();
        // StringUtils.isEmpty is true for both null and "", so either id missing returns an empty
        // list without any remote call. This is the only place clusterId is used.
        if (StringUtils.isEmpty(farmId) || StringUtils.isEmpty(clusterId)) {
            logger.error("Farm id and cluster id must not be null for applications discovery.");
            return app_list;
        }
        FarmId farm_id = new FarmIdImpl(farmId);
        try {
            Connection conn = ConnectionUtil.getConnection();

            // build a list of existing application names so we can generate unique Ids
            Set<String> existingIds = new HashSet<>();

            // Names of every application and every desktop pool go into one set, so that generated
            // ids avoid both kinds of name.
            try (final Query<Application.ApplicationInfo> poolAppQuery =
                    new Query(conn, Application.ApplicationInfo.class)) {
                for (Application.ApplicationInfo app : poolAppQuery) {
                    existingIds.add(app.getData().getName());
                }
            }

            try (final Query<DesktopSummaryView> poolSummaryQuery =
                    new Query(conn, DesktopSummaryView.class)) {
                for (DesktopSummaryView pool : poolSummaryQuery) {
                    existingIds.add(pool.getDesktopSummaryData().getName());
                }
            }

            Farm service = conn.get(Farm.class);
            Application.ApplicationDiscoveryData[] discoveries =
                    service.discoverInstalledApplications(farm_id);
            // A null discovery result is treated as no applications. It is logged at info level
            // and returns the empty list.
            if (discoveries == null) {
                logger.info(Util.getNonLocalizedString("noInstalledAppsInFarm", farmId));
                return app_list;
            }

            // Wrap each ApplicationDiscoveryData object in an InstalledApplicationWrapper object
            ApplicationIdGenerator idGen = new ApplicationIdGenerator();

            // Every discovery is added to the result. Only those with an executable path get a
            // generated id.
            for (Application.ApplicationDiscoveryData discovery : discoveries) {
                InstalledApplicationWrapper appWrapper =
                        new InstalledApplicationWrapper(discovery);
                // generate an Id only if it has a valid executable path
                if (!StringUtils.isEmpty(appWrapper.getExecutablePath())) {
                    // generate Id for assigning to this app to prompt user with
                    // its value.  the Id may be modified by the user
                    String newId = idGen.getUniqueId(existingIds, appWrapper.getExecutablePath());
                    // The id is built from the executable path and the set of names in use.
                    appWrapper.setGeneratedId(newId);
                    // add this generated Id to the existing ids set so we don't generate it again
                    existingIds.add(newId);
                }
                // Adding the new id to the set makes a later discovery in this same loop get
                // checked against it too.
                app_list.add(appWrapper);
            }
        } catch (InvalidState e) {
            // The catch order maps InvalidState, InvalidRequest and UnexpectedFault to their own
            // messages before the general catch. Each one passes the same second argument to
            // FlexRemoteException.
            logger.error(Util.getNonLocalizedString("FarmAppDiscoveryFailedNoServerAvailable"), e);
            throw new FlexRemoteException(Util.getString("FarmAppDiscoveryFailedNoServerAvailable"), "system");
        } catch (InvalidRequest e) {
            logger.error(Util.getNonLocalizedString("FarmAppDiscoveryFailedNoServerPresent"), e);
            throw new FlexRemoteException(Util.getString("FarmAppDiscoveryFailedNoServerPresent"), "system");
        } catch (UnexpectedFault e) {
            logger.error(Util.getNonLocalizedString("FarmAppDiscoveryFailed"), e);
            throw new FlexRemoteException(Util.getString("FarmAppDiscoveryFailed"), "system");
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FarmAppDiscoveryFailed"), e);
            throw new FlexRemoteException(Util.getString("FarmAppDiscoveryFailed"), "system");
        }
        return app_list;
    }

    /**
     * Add list of RDS Server Hosts to Farm
     *
     * @param rdsInfoWrapperList the rds server wrapper objects
     * @param farmId indicating required farmid
     * @param clusterId cluster id
     */
    @Override
    public void addHostsToFarm(List rdsInfoWrapperList, String farmId, String clusterId) {
        // All hosts go to the server in one addRDSServers call instead of one call per host.
        try {
            Connection conn = ConnectionUtil.getConnection();

            Farm service = conn.get(Farm.class);

            FarmId id = new FarmIdImpl();
            id.setId(farmId);

            // The array is sized from the list, and i advances once per element, so every slot is
            // filled. An empty list sends a zero-length array.
            RDSServerId[] rdsServerIds = new RDSServerId[rdsInfoWrapperList.size()];
            int i = 0;
            for (Iterator iter = rdsInfoWrapperList.iterator(); iter.hasNext();) {
                // Each element must be an RdsServerWrapper. Only its id is copied.
                RdsServerWrapper wrapper = (RdsServerWrapper) iter.next();
                RDSServerId rdsServerId = new RDSServerIdImpl();
                rdsServerId.setId(wrapper.getId());
                rdsServerIds[i++] = rdsServerId;
            }

            service.addRDSServers(id, rdsServerIds);

        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FarmEditFailed"), e);
            throw new FlexRemoteException(Util.getString("FarmEditFailed"));
        }

    }

    /**
     * Remove list of RDS Server Hosts from Farm
     *
     * @param rdsInfoWrapperList the rds server wrapper objects
     * @param farmId indicating required farmid
     * @param clusterId cluster id
     */
    @Override
    public void removeHostsFromFarm(List rdsInfoWrapperList, String farmId, String clusterId) {

        // Mirrors addHostsToFarm: one removeRDSServers call with all the ids. Failures are
        // reported as FarmEditFailed.
        try {

            Connection conn = ConnectionUtil.getConnection();
            Farm service = conn.get(Farm.class);

            FarmId id = new FarmIdImpl();
            id.setId(farmId);

            RDSServerId[] rdsServerIds = new RDSServerId[rdsInfoWrapperList.size()];
            int i = 0;
            for (Iterator iter = rdsInfoWrapperList.iterator(); iter.hasNext();) {
                RdsServerWrapper wrapper = (RdsServerWrapper) iter.next();
                RDSServerId rdsServerId = new RDSServerIdImpl();
                rdsServerId.setId(wrapper.getId());
                rdsServerIds[i++] = rdsServerId;
            }

            service.removeRDSServers(id, rdsServerIds);

        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FarmEditFailed"), e);
            throw new FlexRemoteException(Util.getString("FarmEditFailed"));
        }
    }

    /**
     * Returns the desktop pool linked to the farm. A farm with no linked pool gets the
     * default-constructed wrapper instead of null.
     */
    @Override
    public DesktopPoolWrapper getDesktopPoolInfo(String farmId, String clusterId) {
        DesktopPoolWrapper desktopPoolWrapper = new DesktopPoolWrapper();
        FarmId id = new FarmIdImpl();
        id.setId(farmId);

        try {
            Connection conn = ConnectionUtil.getConnection();

            Farm farmService = conn.get(Farm.class);
            FarmSummaryView farmSummaryData = farmService.getSummaryView(id);

            DesktopId poolId = farmSummaryData.getData().getDesktop();
            // The desktop and folder lookups run only when the farm summary names a pool.
            if (poolId != null) {
                Desktop desktopService = conn.get(Desktop.class);
                DesktopSummaryView desktopSummary = desktopService.getSummaryView(poolId);

                desktopPoolWrapper = new DesktopPoolWrapper(desktopSummary);

                // get folder name of assocated desktop pool
                AccessGroup accessGroupService = conn.get(AccessGroup.class);
                // The folder name is looked up from the farm summary's access group id, not from
                // the desktop summary.
                AccessGroup.AccessGroupInfo groupInfo = accessGroupService.get(
                        farmSummaryData.getData().getAccessGroup());
                if (groupInfo != null) {
                    ViewFolderWrapper wrapper = new ViewFolderWrapper(groupInfo);
                    desktopPoolWrapper.setFolderName(wrapper.getName());
                }
            }
            return desktopPoolWrapper;
        } catch (InsufficientPermission e) {
            logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), e);
            throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FetchFarmInfoFailed"), e);
            throw new FlexRemoteException(Util.getString("FetchFarmInfoFailed"));
        }
    }

    /**
     * Returns the raw health info without a transfer object. listUnusedFarms calls it once per
     * farm.
     */
    @Override
    public FarmHealth.FarmHealthInfo getFarmHealthInfo(String farmId, String clusterId) {
        try {
            Connection conn = ConnectionUtil.getConnection();
            FarmHealth service = conn.get(FarmHealth.class);
            return service.get(new FarmIdImpl(farmId));
        } catch (InsufficientPermission e) {
            logger.error(Util.getNonLocalizedString("InsufficientPrivilegeToViewInfo"), e);
            throw new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"));
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("FailToGetInfo"), e);
            throw new FlexRemoteException(Util.getString("FailToGetInfo"));
        }
    }

    /**
     * Lists every access group and returns the id of the first one whose base has no parent. It
     * returns null when none qualifies. A failure throws FlexRemoteException with
     * viewFoldersGetFailure, and callers such as listFarmSummary may replace that message.
     */
    private static String findRootFolderId() {
        try {
            AccessGroup accessGroupService = ConnectionUtil.getService(AccessGroup.class);
            // The root folder is the access group without a parent
            AccessGroup.AccessGroupInfo[] accessGroups = accessGroupService.list();

            for (AccessGroup.AccessGroupInfo ag : accessGroups) {
                // Groups are checked in the order list returns them, so with more than one
                // parentless group the first one wins.
                if (ag.getBase().getParent() == null) {
                    return ag.getId().getId();
                }
            }
        } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("viewFoldersGetFailure"), e);
            throw new FlexRemoteException(Util.getString("viewFoldersGetFailure"));
        }

        return null;
    }
}
