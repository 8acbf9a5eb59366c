/*
 * Serves an admin interface's global-entitlement operations by calling managed objects obtained
 * from ConnectionUtil.getConnection, turning server info into transfer objects and server faults
 * into FlexRemoteException or RuntimeException. The read methods query summary views and then
 * fetch full info per entity by id. The write methods build base objects and pass them to create,
 * update or delete calls. Pools join or leave an entitlement by rewriting the global-entitlement
 * field of the desktop's own info through assignGlobalEntitlement, with isInGlobalEntitlement
 * guarding membership. Users and groups are linked through user-entitlement records whose resource
 * is the entitlement id, and the class keeps no state between calls besides its static final
 * fields.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.ui.DesktopDetailBeanFlexAdapter;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.DesktopPoolWrapper;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.folders.ViewFolderWrapper;
import com.vmware.vdi.commonutils.Base64URL;
import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityAlreadyExists;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityNotFound;
import com.vmware.vdi.vlsi.binding.vdi.fault.InsufficientPermission;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidArgument;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidType;
import com.vmware.vdi.vlsi.binding.vdi.fault.PartialFailureFault;
import com.vmware.vdi.vlsi.binding.vdi.fault.PartialFailureFault.PartialFailureFaultResult;
import com.vmware.vdi.vlsi.binding.vdi.fault.UnexpectedFault;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementBase;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementData;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementInfo;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement.GlobalEntitlementSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.VirtualCenter;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.EntitledUserOrGroupGlobalSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.EntitledUserOrGroupInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.GloballyEntitledData;
import com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement;
import com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement.UserEntitlementBase;
import com.vmware.vdi.vlsi.binding.vdi.users.UserEntitlement.UserEntitlementInfo;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;
import com.vmware.vdi.vlsi.client.Query.QueryFilter;
import com.vmware.vdi.vlsi.client.vdi.federation.GlobalEntitlementClient.GlobalEntitlementBaseClient;
import com.vmware.vdi.vlsi.client.vdi.federation.GlobalEntitlementClient.GlobalEntitlementInfoClient;
import com.vmware.vdi.vlsi.client.vdi.resources.DesktopClient.DesktopInfoClient;
import com.vmware.vdi.vlsi.cname.vdi.resources.DesktopCName;
import com.vmware.vdi.vlsi.cname.vdi.users.EntitledUserOrGroupCName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.UserOrGroupIdImpl;

public class GlobalEntitlementBean implements IGlobalEntitlementBean {

    private static final Logger LOG = Logger.getLogger(GlobalEntitlementBean.class);

    /**
     * Field-name tree for desktop summary views; getPools uses its globalEntitlement path to
     * filter desktops on the server instead of fetching every pool and comparing here.
     */
    private static final DesktopCName.DesktopSummaryViewCName DESKTOP_SUMMARY = new DesktopCName.DesktopSummaryViewCName();

    /**
     * Field-name tree for the global summary view of entitled users or groups; listUserOrGroups
     * filters on its globalEntitlements array so only principals linked to one entitlement come
     * back.
     */
    private static final EntitledUserOrGroupCName.EntitledUserOrGroupGlobalSummaryViewCName ENTITLED_GLOBAL_SUMMARY =
            new EntitledUserOrGroupCName.EntitledUserOrGroupGlobalSummaryViewCName();

    /**
     * Retrieve a list of global entitlement objects
     * @return List<GlobalEntitlementTO>
     */
    @Override
    public List list() {
        // Each summary view supplies only the id, and the full info comes from a separate get per
        // entitlement, so listing n entitlements costs one query plus n get calls.
        Connection vdiClient = ConnectionUtil.getConnection();

        //get the GlobalEntitlement object
        GlobalEntitlement globalEntitlementMO = vdiClient.get(GlobalEntitlement.class);

        //create a GlobalEntitlement transfer object to send to flex
        List<GlobalEntitlementTO> globalEntitlementTOList = new ArrayList<GlobalEntitlementTO>();

        //get GlobalEntitlementSummaryView
        try (Query<GlobalEntitlementSummaryView> udvQuery =
                new Query(vdiClient, GlobalEntitlementSummaryView.class)) {
            // The try-with-resources block closes the query even if a get call inside the loop
            // throws partway through the iteration.
            Iterator<GlobalEntitlementSummaryView> summaryViewIterator = udvQuery.iterator();
            while (summaryViewIterator.hasNext()) {
                GlobalEntitlementSummaryView globalEntitlement =
                        summaryViewIterator.next();

                GlobalEntitlementId globalEntitlementId =
                        globalEntitlement.getId();

                GlobalEntitlementInfo info =
                        globalEntitlementMO.get(globalEntitlementId);

                // create IGlobalEntitlementBaseTO with values from info.getBase
                GlobalEntitlementBaseTO gebaseTO = new GlobalEntitlementBaseTO(
                        info.getBase());
                // create IGlobalEntitlementDataTO with values from info.getData
                GlobalEntitlementDataTO geDataTO = new GlobalEntitlementDataTO(
                        info.getData());
                // The transfer object combines the id from the summary view with base and data
                // converted from the fetched info; the raw info object itself is not handed to the
                // caller.
                GlobalEntitlementTO globalEntitlementTO =
                        new GlobalEntitlementTO();
                globalEntitlementTO.setEntityId(globalEntitlementId);
                globalEntitlementTO.setBase(gebaseTO);
                globalEntitlementTO.setData(geDataTO);
                globalEntitlementTOList.add(globalEntitlementTO);
            }
        }
        // An empty list, not null, is returned when the query yields no global entitlements.
        return globalEntitlementTOList;
    }

    /**
     * Retrieves a single global entitlement object based on GlobalEntitlementId
     * @param globalEntitlementId
     * @return GlobalEntitlement object
     */
    @Override
    public GlobalEntitlementTO get(GlobalEntitlementId globalEntitlementId) {

        Connection vdiClient = ConnectionUtil.getConnection();

        GlobalEntitlement globalEntitlementMO =
                vdiClient.get(GlobalEntitlement.class);

        GlobalEntitlementInfo globalEntitlementInfo =
                globalEntitlementMO.get(globalEntitlementId);
        // Built from a single get on the managed object, with no summary-view query, unlike list.
        GlobalEntitlementTO globalEntitlementTO = new GlobalEntitlementTO();
        GlobalEntitlementBaseTO globalEntitlementBaseTO =
                new GlobalEntitlementBaseTO(globalEntitlementInfo.getBase());

        GlobalEntitlementDataTO globalEntitlementDataTO =
                new GlobalEntitlementDataTO(globalEntitlementInfo.getData());
        // The id stored on the transfer object is taken from the fetched info rather than from the
        // argument.
        globalEntitlementTO.setEntityId(globalEntitlementInfo.getId());
        globalEntitlementTO.setBase(globalEntitlementBaseTO);
        globalEntitlementTO.setData(globalEntitlementDataTO);

        return globalEntitlementTO;
    }

    /**
     * Retrieve a list of Desktop pool objects for the given global entitlement.
     *
     * @param globalEntitlementId
     * @return List<DesktopPoolWrapper>
     */
    @Override
    public List getPools(GlobalEntitlementId globalEntitlementId) {
        // Holds DesktopPoolWrapper elements; stays empty when the entitlement reports no local
        // desktops.
        List ret = new ArrayList();

        //Rather than waste a DB call, let's check that there are globalLocalDesktopCount > 0
        Connection vdiClient = ConnectionUtil.getConnection();

        //get the GlobalEntitlement object
        GlobalEntitlement globalEntitlementMO =
                vdiClient.get(GlobalEntitlement.class);
        GlobalEntitlementInfo globalEntitlementInfo =
                globalEntitlementMO.get(globalEntitlementId);

        GlobalEntitlementData globalEntitlementData =
                globalEntitlementInfo.getData();
        AccessGroup accessGroupMO = vdiClient.get(AccessGroup.class);

        // The stored local desktop count gates the query: with a count of 0 or below the method
        // returns an empty list without querying desktops at all.
        int localDesktopCount = globalEntitlementData.getLocalDesktopCount();
        if (localDesktopCount > 0) {
            // Keeps only desktop summaries whose globalEntitlement equals the given id, so only
            // pools assigned to this entitlement are returned; Util.getQueryControls supplies the
            // query controls.
            QueryFilter qf =
                    QueryFilter.equals(DESKTOP_SUMMARY.desktopSummaryData.globalEntitlement,
                            globalEntitlementId);

            //get DesktopSummaryView
            try (Query<DesktopSummaryView> udvQuery =
                    new Query<DesktopSummaryView>(vdiClient,
                            DesktopSummaryView.class, qf, Util.getQueryControls())) {
                Iterator<DesktopSummaryView> summaryViewIterator =
                        udvQuery.iterator();
                while (summaryViewIterator.hasNext()) {
                    DesktopSummaryView view = summaryViewIterator.next();
                    DesktopPoolWrapper wrapper = new DesktopPoolWrapper(view);
                    // The folder name is looked up per pool from its access group; when that get
                    // returns null the wrapper is added with no folder name set.
                    AccessGroupInfo accessGroupInfo =
                            accessGroupMO.get(view.getDesktopSummaryData().getAccessGroup());
                    if (accessGroupInfo != null) {
                        wrapper.setFolderName(new ViewFolderWrapper(
                                accessGroupInfo).getName());
                    }
                    ret.add(wrapper);
                }
            }
        }
        return ret;
    }

    /**
     * Create a global entitlement and entitle the given users or groups to it.
     *
     * @param geBaseTo
     *        - Settings of the global entitlement to be added
     * @param users
     *        - A list of user or group SIDs that needed to add to the global entitlement
     */
    @Override
    public void add(GlobalEntitlementBaseTO geBaseTo, List users) {

        // Only the base settings are required; a null or empty users list creates the entitlement
        // with nobody entitled to it.
        if (geBaseTo == null) {
            throw new IllegalArgumentException("geBaseTO cannot be null");
        }

        // create a global entitlement
        Connection vdiClient = ConnectionUtil.getConnection();

        // get the GlobalEntitlement object
        GlobalEntitlement globalEntitlement =
                vdiClient.get(GlobalEntitlement.class);

        // create IGlobalEntitlementBase with values from GlobalEntitlementBaseTO
        GlobalEntitlementBase geBase =
                GlobalEntitlementBaseClient.create();

        // The display name is copied without a blank check; a name already in use is reported by
        // create as EntityAlreadyExists and mapped below.
        geBase.setDisplayName(geBaseTo.getDisplayName());

        // A description that is null, empty or whitespace only is not set on the new base at all.
        if (!StringUtils.isBlank(geBaseTo.getDescription())) {
            geBase.setDescription(geBaseTo.getDescription());
        }

        // The flags below are copied one by one from the transfer object onto a fresh base from
        // GlobalEntitlementBaseClient.create.
        geBase.setFromHome(geBaseTo.isFromHome());
        geBase.setDedicated(geBaseTo.isDedicated());
        geBase.setMultipleSessionAutoClean(geBaseTo.isMultipleSessionAutoClean());
        geBase.setScope(geBaseTo.getScope());
        geBase.setRequireHomeSite(geBaseTo.isRequireHomeSite());

        // if we allow user to enable or disable GE in the future, we
        // need change here
        geBase.setEnabled(true);

        geBase.setAllowUsersToChooseProtocol(geBaseTo.isAllowUsersToChooseProtocol());
        geBase.setAllowUsersToResetMachines(geBaseTo.isAllowUsersToResetMachines());
        geBase.setDefaultDisplayProtocol(geBaseTo.getDefaultDisplayProtocol());
        // Supported protocols always come from the client default list, never from the transfer
        // object; listValidPools later requires a pool to support every protocol in this list.
        geBase.setSupportedDisplayProtocols(GlobalEntitlementBaseClient.DEFAULT_SUPPORTED_DISPLAY_PROTOCOLS);
        GlobalEntitlementId id;
        try {
            // Creation has to happen first because the returned id is the resource of every user
            // entitlement built below.
            id = globalEntitlement.create(geBase);
            if (LOG.isDebugEnabled()) {
              LOG.debug(String.format(
                  "A global entitlement is created successfully. Its id is: %s",
                  id.getId()));
            }
        } catch (EntityAlreadyExists eae) {
            // A duplicate display name becomes a localized GEAlreadyExists message that includes
            // the name; in that case no user entitlements are created.
            throw new FlexRemoteException(Util.getString("GEAlreadyExists",
                    geBaseTo.getDisplayName()), "user");
        }

        // Users here are SID strings, unlike addUserOrGroups, which takes SecurityPrincipal
        // objects and builds ids through Util.getUserOrGroupId.
        if (users != null && users.size() > 0) {
            UserEntitlement userEntitlement =
                vdiClient.get(UserEntitlement.class);
            UserEntitlementBase[] ueBases =
                new UserEntitlementBase[users.size()];
            int i = 0;
            for (Iterator it = users.iterator(); it.hasNext();) {
                // Each element is cast to String; a non-String element throws ClassCastException
                // after the entitlement has already been created, so it exists with no users.
                String user = (String) it.next();

                // generate UserOrGroupId
                String encodedSid = Base64URL.encode(user);
                UserOrGroupId ugId = new UserOrGroupIdImpl();
                // The id is the literal prefix "UserOrGroup/" followed by the Base64URL encoding
                // of the SID string, i.e. "UserOrGroup/" + Base64URL.encode(sid).
                ugId.setId("UserOrGroup/" + encodedSid);

                // create UserEntitlementBase
                UserEntitlementBase ueBase = new UserEntitlementBase();
                // Every user entitlement points at the new global entitlement as its resource and
                // at one principal as its user or group.
                ueBase.resource = id;
                ueBase.userOrGroup = ugId;

                // The array is sized to users.size() and filled in iteration order, so index i
                // matches the i-th SID.
                ueBases[i++] = ueBase;
            }
            try {
                // All principals are sent in one batch call rather than one call per user.
                userEntitlement.createUserEntitlements(ueBases);
                if (LOG.isDebugEnabled()) {
                  LOG.debug(String
                      .format(
                          "%s users/groups are added to the global entitlment",
                          ueBases.length));
                }
            } catch (PartialFailureFault pff) {
                // Any partial failure fails the whole call, although the entitlement created above
                // is not deleted here; addUserOrGroups instead ignores EntityAlreadyExists
                // results.
                LOG.error(String
                        .format("Add users/groups to the global entitlement failed."));
                throw new FlexRemoteException(pff);
            }
        }
    }

    /**
     * Read-modify-write: fetches the current info, overwrites selected base fields from geBaseTO,
     * then updates. Fields not set here (dedicated, enabled, protocol choice, machine reset,
     * supported protocols) keep their stored values. geBaseTO is not null-checked, unlike in add.
     */
    @Override
    public void edit(GlobalEntitlementId globalEntitlementId,
            GlobalEntitlementBaseTO geBaseTO) {
        Connection vdiClient = ConnectionUtil.getConnection();

        // get the GlobalEntitlement object
        GlobalEntitlement globalEntitlementMO =
                vdiClient.get(GlobalEntitlement.class);
        // create IGlobalEntitlementInfoClient
        GlobalEntitlementInfo globalEntitlementInfo =
                globalEntitlementMO.get(globalEntitlementId);
        // Wrapping the fetched info in the client class provides the setters on its base and the
        // update call used below.
        GlobalEntitlementInfoClient globalEntitlementInfoClient =
                new GlobalEntitlementInfoClient(globalEntitlementInfo);

        // get base
        GlobalEntitlementBaseClient base =
                globalEntitlementInfoClient.getBase();
        base.setDisplayName(geBaseTO.getDisplayName());
        // Because the base was loaded with the stored values, a blank description is explicitly
        // set to null instead of being skipped; skipping it would leave the old description in the
        // update.
        base.setDescription(StringUtils.isBlank(geBaseTO.getDescription()) ? null
                : geBaseTO.getDescription());
        base.setScope(geBaseTO.getScope());
        base.setFromHome(geBaseTO.isFromHome());
        base.setMultipleSessionAutoClean(geBaseTO.isMultipleSessionAutoClean());
        base.setRequireHomeSite(geBaseTO.isRequireHomeSite());
        base.setDefaultDisplayProtocol(geBaseTO.getDefaultDisplayProtocol());

        try {
            // The update is sent through the managed object; renaming to a display name already in
            // use raises EntityAlreadyExists, mapped to a localized duplicate-name message.
            globalEntitlementInfoClient.update(globalEntitlementMO);
        } catch (EntityAlreadyExists eae) {
            String errStr =
                    Util.getString("DuplicateGlobalEntitlementNameError",
                            geBaseTO.getDisplayName());
            throw new FlexRemoteException(errStr, "user");

        }
    }

    @Override
    public void deleteGlobalEntitlement(
            GlobalEntitlementId globalEntitlementId) {
        // connect to remote vdi client
        Connection vdiClient = ConnectionUtil.getConnection();

        // get the GlobalEntitlement object
        GlobalEntitlement globalEntitlementMO =
                vdiClient.get(GlobalEntitlement.class);
        // No fault handling here; whatever delete throws reaches the caller unchanged.
        globalEntitlementMO.delete(globalEntitlementId);
    }

    @Override
    public List listUserOrGroups(GlobalEntitlementId globalEntitlementId) {

        List ret = new ArrayList();
        Connection vdiClient = ConnectionUtil.getConnection();
        // Keeps principals whose globalEntitlements array contains the given id, passed as a
        // one-element array.
        QueryFilter qf =
                QueryFilter.contains(ENTITLED_GLOBAL_SUMMARY.globalData.globalEntitlements,
                        new GlobalEntitlementId[] {globalEntitlementId});

        // get the users or groups entitled to the global entitlement
        try (Query<EntitledUserOrGroupGlobalSummaryView> query =
                new Query(vdiClient, EntitledUserOrGroupGlobalSummaryView.class, qf)) {
            Iterator<EntitledUserOrGroupGlobalSummaryView> it =
                    query.iterator();
            while (it.hasNext()) {
                EntitledUserOrGroupGlobalSummaryView view = it.next();

                // get UserOrGroupid for EntitledUserOrGroupTO
                UserOrGroupId userOrGroupId = view.getId();
                ADUserOrGroupBase base = view.getBase();
                // Only the id and the converted AD base reach the caller; other parts of the
                // summary view are dropped.
                ADUserOrGroupBaseTO baseTO = new ADUserOrGroupBaseTO(base);

                EntitledUserOrGroupTO entitledUserOrGroupTO =
                        new EntitledUserOrGroupTO();
                entitledUserOrGroupTO.setEntityId(userOrGroupId);
                entitledUserOrGroupTO.setBase(baseTO);
                ret.add(entitledUserOrGroupTO);
            }
        }

        // Holds EntitledUserOrGroupTO elements; empty when nobody is entitled.
        return ret;
    }

    @Override
    public void addUserOrGroups(List users, GlobalEntitlementId globalEntitlementId) {

        Connection vdiClient = ConnectionUtil.getConnection();
        // The user-entitlement managed object is fetched once and reused for the single batch
        // create below.
        UserEntitlement vdiUserEntitlement = vdiClient.get(UserEntitlement.class);

        List<UserEntitlementBase> vdibaseList = new ArrayList<UserEntitlementBase>();

        // Every element must be a SecurityPrincipal; the cast fails with ClassCastException before
        // any entitlement is created.
        for (Iterator itr = users.iterator(); itr.hasNext();) {
            SecurityPrincipal sp = (SecurityPrincipal) itr.next();

            UserEntitlementBase vdibase =
                    new UserEntitlementBase();

            // Each record links the principal's id, derived from its object SID, to the given
            // entitlement as the resource.
            vdibase.setResource(globalEntitlementId);
            vdibase.setUserOrGroup(Util.getUserOrGroupId(sp.getObjectSid()));
            vdibaseList.add(vdibase);

            LOG.debug("User or group to be entitled: " + sp.getObjectSid());
        }

        try {
            // All records go in one batch; an empty users list still makes the call, with a
            // zero-length array.
            vdiUserEntitlement.createUserEntitlements(vdibaseList.toArray(new
                UserEntitlementBase[vdibaseList.size()]));
        } catch (PartialFailureFault pff) {
            // Partial failures are inspected per result instead of failing outright, so a batch
            // that only repeats existing entitlements is treated as success.
            boolean shouldThrowException = false;

            // Var to hold the Partial Failure Fault Result
            PartialFailureFaultResult[] pffResults = pff.getResults();

            // Check the results
            for (PartialFailureFaultResult pffResult : pffResults) {
                /*
                 * null indicates the operation was successful else indicate the exception
                 */
                if ((pffResult.fault != null) &&
                        !(pffResult.fault instanceof EntityAlreadyExists)) {
                    // Only faults other than EntityAlreadyExists count. Example: results [null,
                    // EntityAlreadyExists, null] raise nothing; results [null, InvalidArgument]
                    // log the second fault and throw.
                    LOG.error("Failed to add user or group to the global entitlment",
                            pffResult.fault);
                    // The flag is set instead of throwing at once so every failing result is
                    // logged before the single exception.
                    shouldThrowException = true;
                }
            }
            if (shouldThrowException) {
                // Thrown as a plain RuntimeException with a localized message; entitlements in the
                // batch that succeeded are not undone here.
                throw new RuntimeException(Util.getString("AddUserTOGEPartialFailure"));
            }
        }
    }

    /**
     * Each principal is processed on its own; failures are collected by name and reported together
     * at the end, so deletions that succeeded before a failure remain done.
     */
    @Override
    public void deleteUserOrGroups(List userIds,
            GlobalEntitlementId globalEntitlementId) {

        Connection vdiClient = ConnectionUtil.getConnection();
        UserEntitlement vdiUserEntitlement = vdiClient.get(UserEntitlement.class);
        EntitledUserOrGroup entitleMO = vdiClient.get(EntitledUserOrGroup.class);

        // Collects the names of principals whose deletion threw, for the combined error message.
        List failed = new ArrayList();
        for (Iterator it = userIds.iterator(); it.hasNext();) {
            UserOrGroupId gUserOrGroupId =
                    (UserOrGroupId) it.next();
            // The principal's info is fetched first because it carries both its global user
            // entitlements and, if deletion fails, the name for the report.
            EntitledUserOrGroupInfo gInfo =
                    entitleMO.get(gUserOrGroupId);
            try {
                deleteUserEntitlement(vdiUserEntitlement, gInfo, globalEntitlementId);
            } catch (RuntimeException e) {
                if (gInfo != null) {
                    ADUserOrGroupBase base = gInfo.getBase();
                    failed.add(base.getName());
                }
            }
        }
        if (failed.size() != 0) {
            // Names are joined with ", "; for example failures for x and y give "x, y" inside the
            // localized message.
            String allFailed = StringUtils.join(failed.toArray(), ", ");
            throw new FlexRemoteException(
                    Util.getString("DeleteUserFromGEPartialFailure", allFailed));
        }
    }

    /**
     * Deletes, among the principal's global user entitlements, the first one whose resource id
     * equals the given entitlement id. Nothing happens when the global data, the id array, the
     * fetched infos or a matching entry is missing.
     */
    private static void deleteUserEntitlement(
            UserEntitlement ueMO, EntitledUserOrGroupInfo gInfo,
            GlobalEntitlementId globalEntitlementId) {
        GloballyEntitledData globalData = gInfo.getGlobalData();
        UserEntitlementId[] gUserEntitlements =
                globalData != null ? globalData.getGlobalUserEntitlements()
                        : null;
        // The infos for all of the principal's global user entitlements are fetched in one
        // getInfos call; null entries in the result are skipped below.
        UserEntitlementInfo[] ueInfos =
                gUserEntitlements != null ? ueMO.getInfos(gUserEntitlements)
                        : null;

        if (ueInfos != null) {
            for (UserEntitlementInfo ueInfo : ueInfos) {
                if (ueInfo != null) {
                    EntityId entitleResource =
                            ueInfo.getBase().getResource();
                    // A null resource yields a null gId, which never equals the argument's id, so
                    // such entries are skipped.
                    String gId = entitleResource != null ? entitleResource.getId()
                            : null;
                    if (globalEntitlementId.getId().equals(gId)) {
                        ueMO.delete(ueInfo.getId());
                        // Stops after the first match, so at most one user entitlement is deleted
                        // per principal and call.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Delete a global entitlement from the given desktop pool.
     *
     * @param globalEntitlementId desktop pool is removed from the GE with
     * 				    this Id.
     * @param desktopPoolName desktop pool name.
     */
    @Override
    public void deletePoolFromGE(
        GlobalEntitlementId globalEntitlementId, String desktopPoolName) {

        // The pool is looked up by name through the adapter, which returns its summary view or
        // null.
        DesktopDetailBeanFlexAdapter flexAdapter =
                new DesktopDetailBeanFlexAdapter();
        DesktopSummaryView view =
                flexAdapter.getDesktopSummaryView(desktopPoolName);
        // A null id, an unknown pool name or a pool not currently in this entitlement all produce
        // the same localized error before any change is made.
        if (globalEntitlementId == null || view == null ||
                !isInGlobalEntitlement(view, globalEntitlementId)) {
            String errStr =
                    Util.getString("FailedToDeletePoolFromGEError",
                            desktopPoolName);
            throw new FlexRemoteException(errStr, "system");
        }
        try {
            // Detaching means writing null as the pool's global entitlement through the shared
            // assignment helper.
            assignGlobalEntitlement(view, null);
        } catch (EntityNotFound enf) {
            // Each server fault is logged with the non-localized message and rethrown as the same
            // localized error naming the pool; all five catch blocks behave identically.
            LOG.error(Util.getNonLocalizedString("FailedToDeletePoolFromGEError"),
                    enf);
            String errStr =
                    Util.getString("FailedToDeletePoolFromGEError",
                            desktopPoolName);
            throw new FlexRemoteException(errStr, "system");
        } catch (InsufficientPermission ip) {
            LOG.error(Util.getNonLocalizedString("FailedToDeletePoolFromGEError"),
                    ip);
            String errStr =
                    Util.getString("FailedToDeletePoolFromGEError",
                            desktopPoolName);
            throw new FlexRemoteException(errStr, "system");
        } catch (InvalidArgument ia) {
            LOG.error(Util.getNonLocalizedString("FailedToDeletePoolFromGEError"),
                    ia);
            String errStr =
                    Util.getString("FailedToDeletePoolFromGEError",
                            desktopPoolName);
            throw new FlexRemoteException(errStr, "system");
        } catch (InvalidType it) {
            LOG.error(Util.getNonLocalizedString("FailedToDeletePoolFromGEError"),
                    it);
            String errStr =
                    Util.getString("FailedToDeletePoolFromGEError",
                            desktopPoolName);
            throw new FlexRemoteException(errStr, "system");
        } catch (UnexpectedFault uf) {
            LOG.error(Util.getNonLocalizedString("FailedToDeletePoolFromGEError"),
                    uf);
            String errStr =
                    Util.getString("FailedToDeletePoolFromGEError",
                            desktopPoolName);
            throw new FlexRemoteException(errStr, "system");
        }
    }

    /**
     * Compares by the string id, so two different id objects carrying the same id match; a pool
     * with no entitlement returns false. The argument must be non-null, which both callers check
     * before calling.
     */
    private static boolean isInGlobalEntitlement(DesktopSummaryView view,
            GlobalEntitlementId globalEntitlementId) {
        GlobalEntitlementId geId =
                view.getDesktopSummaryData().getGlobalEntitlement();
        if (geId != null && globalEntitlementId.getId().equals(geId.getId())) {
            return true;
        }
        return false;
    }

    /**
     * Opens its own connection, loads the desktop's full info, replaces only the
     * global-entitlement field (null detaches) and sends the update; server faults propagate to
     * the caller, which maps them to messages.
     */
    private static void assignGlobalEntitlement(
            DesktopSummaryView view, GlobalEntitlementId globalEntitlementId)
        throws EntityNotFound, InsufficientPermission, InvalidArgument,
            InvalidType, UnexpectedFault {
        Connection vdiClient = ConnectionUtil.getConnection();
        Desktop desktopMO = vdiClient.get(Desktop.class);
        DesktopInfo desktopInfo = desktopMO.get(view.getId());

        DesktopInfoClient desktopInfoClient =
                new DesktopInfoClient(desktopInfo);
        // The client wrapper is modified in place and then pushed with update, so the rest of the
        // desktop's info is sent back as it was read.
        desktopInfoClient.getGlobalEntitlementData().setGlobalEntitlement(globalEntitlementId);
        desktopInfoClient.update(desktopMO);
    }

    /**
     * Add pools to the given global entitlement. Pools that are not found
     * or already belong to this GE are reported as failures.
     *
     * @param globalEntitlementId - global entitlement to add pools.
     * @param desktopPools - a list of desktop pools to be added to the
     * given global entitlement.
     */
    @Override
    public void addPools(GlobalEntitlementId globalEntitlementId, List desktopPools) {
        // Each pool name is processed on its own; failures accumulate and are reported at the end,
        // so successful assignments stay in place even when the method throws.
        DesktopDetailBeanFlexAdapter flexAdapter = new DesktopDetailBeanFlexAdapter();
        List failedPools = new ArrayList();

        // A null id is rejected before any pool is looked up or changed.
        if (globalEntitlementId == null) {
            String errStr =
                    Util.getString("FailedToAddPoolstoGEError");
            throw new FlexRemoteException(errStr, "system");
        }
        for (Iterator it = desktopPools.iterator(); it.hasNext(); ) {
            String desktopPoolName = (String) it.next();
            DesktopSummaryView view =
                    flexAdapter.getDesktopSummaryView(desktopPoolName);

            // Pools that do not exist or already belong to this entitlement go to the else branch
            // and are reported under the given name; a pool assigned to a different entitlement is
            // not filtered here and is passed to the assignment.
            if (view != null &&
                    !isInGlobalEntitlement(view, globalEntitlementId)) {
                try {
                    assignGlobalEntitlement(view, globalEntitlementId);
                } catch (EntityNotFound enf) {
                    // The view is non-null inside this branch, so failures here are recorded under
                    // the pool's display name rather than the name the caller passed.
                    if (view != null) {
                        failedPools.add(view.getDesktopSummaryData().getDisplayName());
                    }
                } catch (InsufficientPermission ip) {
                    if (view != null) {
                        failedPools.add(view.getDesktopSummaryData().getDisplayName());
                    }
                } catch (InvalidArgument ia) {
                    if (view != null) {
                        failedPools.add(view.getDesktopSummaryData().getDisplayName());
                    }
                } catch (InvalidType it2) {
                    if (view != null) {
                        failedPools.add(view.getDesktopSummaryData().getDisplayName());
                    }
                } catch (UnexpectedFault uf) {
                    if (view != null) {
                        failedPools.add(view.getDesktopSummaryData().getDisplayName());
                    }
                }
            } else {
                // For an unknown pool or one already in this entitlement, the caller's name is
                // what gets reported.
                failedPools.add(desktopPoolName);
            }
        }
        if (failedPools.size() != 0) {
            // Failed names are joined with newlines; for example P1 and P2 give "P1\nP2" inside
            // the localized message.
            String allFailed = StringUtils.join(failedPools.toArray(), "\n");
            throw new FlexRemoteException(Util.getString("AddPoolsToGEGEPartialFailure",
                    allFailed));
        }
    }

    /**
     * Get the list of desktop pools that are compatible with the given
     * global entitlement for add pool operation.
     *
     * @param globalEntitlementId - global entitlement id.
     * @return List<DesktopPoolWrapper>
     */
    @Override
    public List listValidPools(GlobalEntitlementId globalEntitlementId) {

        // Holds DesktopPoolWrapper elements for unassigned pools whose type, user assignment, user
        // options and protocols fit the entitlement.
        List ret = new ArrayList();
        Connection vdiClient = ConnectionUtil.getConnection();
        Desktop desktopMO = vdiClient.get(Desktop.class);

        //get the GlobalEntitlement object
        GlobalEntitlement globalEntitlementMO =
                vdiClient.get(GlobalEntitlement.class);
        // The entitlement info is fetched once and its base is consulted for every candidate pool.
        GlobalEntitlementInfo globalEntitlementInfo =
                globalEntitlementMO.get(globalEntitlementId);

        // query all desktop pools
        try (Query qDesktopSummaryView =
                new Query(vdiClient, DesktopSummaryView.class, null,
                        Util.getQueryControls())) {
            // With a null filter the query covers every desktop pool, and each one costs an extra
            // get for its full info.
            Iterator<DesktopSummaryView> it = qDesktopSummaryView.iterator();

            while (it.hasNext()) {
                DesktopSummaryView view = it.next();
                DesktopInfo desktopInfo =
                        desktopMO.get(view.getId());

                GlobalEntitlementId entitlement =
                        desktopInfo.getGlobalEntitlementData().getGlobalEntitlement();
                // Only pools with no global entitlement at all are candidates; pools in this or
                // any other entitlement are skipped.
                if (entitlement == null) {
                    // pool types and user assignments not checked below are compatible
                    boolean compatibleWithGEType = true;
                    // RDS pools skip the protocol choice and machine reset checks
                    boolean checkUserSettings = true;
                    // check if pool type and user assignment fit the GE
                    if (desktopInfo.getType().equals("RDS")) {
                      // RDS pools fit only a non-dedicated entitlement, and the user-option checks
                      // below are skipped for them.
                      compatibleWithGEType =
                          !globalEntitlementInfo.getBase().isDedicated();
                      checkUserSettings = false;
                    } else if (desktopInfo.getType().equals("AUTOMATED")) {
                        String userAssignment =
                            desktopInfo.getAutomatedDesktopData().getUserAssignment().getUserAssignment();
                        // FLOATING pools fit only non-dedicated entitlements and DEDICATED pools
                        // fit only dedicated ones; for example a DEDICATED pool against a
                        // non-dedicated entitlement is dropped.
                        if (userAssignment.equals("FLOATING")) {
                            // FLOATING
                            // is compat. only with non-dedicated GE
                          compatibleWithGEType =
                              !globalEntitlementInfo.getBase().isDedicated();
                        } else if (userAssignment.equals("DEDICATED")) {
                            // DEDICATED
                            // is compatible  with only dedicated GE
                          compatibleWithGEType =
                              globalEntitlementInfo.getBase().isDedicated();
                        }
                    } else if (desktopInfo.getType().equals("MANUAL")) {
                        String userAssignment =
                            desktopInfo.getManualDesktopData().getUserAssignment().getUserAssignment();
                        if (userAssignment.equals("FLOATING")) {
                            // FLOATING
                            // is compat. only with non-dedicated GE
                          compatibleWithGEType =
                              !globalEntitlementInfo.getBase().isDedicated();
                        } else if (userAssignment.equals("DEDICATED")) {
                            // DEDICATED
                            // is compatible  with only dedicated GE
                          compatibleWithGEType =
                              globalEntitlementInfo.getBase().isDedicated();
                        }
                    }

                    // we need to check if we allow user to pick display protocol for pool,
                    // and the display protocol that we allow user to pick
                    if (compatibleWithGEType) {
                        // A pool passes when it allows users to choose the protocol or the
                        // entitlement does not; only pool false with entitlement true is rejected.
                        // The nested check applies the same rule to letting users reset machines.
                        // RDS pools skip both.
                        if (!checkUserSettings ||
                                desktopInfo.getDesktopSettings().getDisplayProtocolSettings().isAllowUsersToChooseProtocol() ||
                                (!globalEntitlementInfo.getBase().getAllowUsersToChooseProtocol())) {
                            // true means pool allow
                            if (!checkUserSettings ||
                                    desktopInfo.getDesktopSettings().getLogoffSettings().isAllowUsersToResetMachines() ||
                                    (!globalEntitlementInfo.getBase().getAllowUsersToResetMachines())) {
                                // Every protocol the entitlement supports must be in the pool's
                                // list, while extra pool protocols are allowed; for example
                                // entitlement [A, B] with pool [A, B, C] is kept, with pool [A] it
                                // is skipped.
                                List geProtocols =
                                    Arrays.asList(globalEntitlementInfo.getBase().getSupportedDisplayProtocols());
                                List poolProtocols =
                                    Arrays.asList(desktopInfo.getDesktopSettings().getDisplayProtocolSettings().getSupportedDisplayProtocols());
                                if ((geProtocols != null) && (poolProtocols != null)) {
                                    boolean poolGeProtocolsSame = true;
                                    for (Iterator i = geProtocols.iterator(); i.hasNext();) {
                                        String geProtocol = (String) i.next();
                                        if (!poolProtocols.contains(geProtocol)) {
                                            poolGeProtocolsSame = false;
                                            break;
                                        }
                                    }
                                    if (!poolGeProtocolsSame) {
                                        // Skips to the next desktop without adding a wrapper when
                                        // a protocol is missing from the pool.
                                        continue;
                                    }
                                }
                                DesktopPoolWrapper wrapper = new DesktopPoolWrapper(view);
                                // The vCenter display name is set only for AUTOMATED and MANUAL
                                // pools, each through its own type-specific data, so RDS wrappers
                                // carry none.
                                VirtualCenter virtualCenter =
                                    vdiClient.get(VirtualCenter.class);
                                if (desktopInfo.getType().equals("AUTOMATED")) {
                                    String vc = virtualCenter.get(
                                        desktopInfo.getAutomatedDesktopData().getVirtualCenter()).getDisplayName();
                                    wrapper.setVCenterName(vc);
                                } else if (desktopInfo.getType().equals("MANUAL")) {
                                    String vc = virtualCenter.get(
                                        desktopInfo.getManualDesktopData().getVirtualCenter()).getDisplayName();
                                    wrapper.setVCenterName(vc);
                                }
                                ret.add(wrapper);
                            }
                        }

                    }
                }
            }
        }
        return ret;
    }
}
