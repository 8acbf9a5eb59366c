/*
 * Drives the pod federation lifecycle from the admin UI and reports its progress. Each of the four
 * lifecycle calls starts a task on the server and passes the returned TaskInfo to
 * buildLifeCycleState, which pairs it with a freshly fetched local pod status. getLifeCycleState
 * finds a lifecycle task that is not completed by running a query, and getProgress polls a known
 * task by id; both end in the same builder. InvalidState faults from the service become
 * FlexRemoteException marked "user". Other methods read or rename the federation data, or hand the
 * state refresh to FederationStateProvider.
 */
package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.vlsi.binding.vdi.entity.TaskId;
import com.vmware.vdi.vlsi.binding.vdi.fault.EntityNotFound;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidState;
import com.vmware.vdi.vlsi.binding.vdi.federation.Pod;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.LocalPodStatus;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.PodFederationData;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.PodFederationInfo;
import com.vmware.vdi.vlsi.binding.vdi.task.Task;
import com.vmware.vdi.vlsi.binding.vdi.task.Task.TaskInfo;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;
import com.vmware.vdi.vlsi.client.Query.QueryControls;
import com.vmware.vdi.vlsi.client.Query.QueryFilter;
import com.vmware.vdi.vlsi.client.vdi.federation.PodFederationClient.PodFederationDataClient;
import com.vmware.vdi.vlsi.client.vdi.federation.PodFederationClient.PodFederationInfoClient;
import com.vmware.vdi.vlsi.cname.vdi.task.TaskCName.TaskInfoCName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class PodFederationBean implements IPodFederationBean {
    private static final Logger logger = Logger.getLogger(PodFederationBean.class);
    
    /**
     * One shared instance supplies the TaskInfo field names used to build the query filters; it is
     * only read, so all calls can share it.
     */
    private static final TaskInfoCName taskInfoCName = new TaskInfoCName();
    
    @Override
    public FederationLifeCycleState initializeFederation() {
        PodFederation pf = ConnectionUtil.getService(PodFederation.class);
        try {
            TaskInfo taskInfo = pf.initialize();
            return buildLifeCycleState(taskInfo);
        } catch (InvalidState e) {
            String errorMessage = e.getErrorMessage();
            throw new FlexRemoteException(errorMessage, "user", e);
        }
    }

    @Override
    public FederationLifeCycleState unJoinFederation() {
        PodFederation pf = ConnectionUtil.getService(PodFederation.class);
        try {
            TaskInfo taskInfo = pf.unjoin();
            return buildLifeCycleState(taskInfo);
        } catch (InvalidState e) {
            String errorMessage = e.getErrorMessage();
            throw new FlexRemoteException(errorMessage, "user", e);
        }
    }
    
    @Override
    public FederationLifeCycleState unInitializeFederation() {
        PodFederation pf = ConnectionUtil.getService(PodFederation.class);
        try {
            TaskInfo taskInfo = pf.uninitialize();
            return buildLifeCycleState(taskInfo);
        } catch (InvalidState e) {
            String errorMessage = e.getErrorMessage();
            throw new FlexRemoteException(errorMessage, "user", e);
        }
    }
    
    @Override
    public FederationLifeCycleState joinFederation(String globalAdminServer, String globalAdminUser, String globalAdminPass) {
        PodFederation pf = ConnectionUtil.getService(PodFederation.class);
        try {
            // The password is converted by Util.toSecureString before it is handed to the service;
            // the server and user go as plain strings.
            TaskInfo taskInfo = pf.join(globalAdminServer, globalAdminUser, Util.toSecureString(globalAdminPass));
            return buildLifeCycleState(taskInfo);
        } catch (InvalidState e) {
            throw new FlexRemoteException(e.getErrorMessage(), "user", e);
        }
    }
    
    @Override
    public FederationLifeCycleState getLifeCycleState() {
        logger.trace("Get LifeCycleState object");
        
        Connection connection = ConnectionUtil.getConnection();
        QueryControls controls = new QueryControls();
        // A limit and page size of 10 with offset 0 fetch one page of at most ten matching tasks,
        // and only the first of them is used.
        controls.setLimit(10);
        controls.setMaxPageSize(10);
        controls.setStartingOffset(0);

        // Unfinished pod federation lifecycle tasks
        QueryFilter taskCategoryFilter = QueryFilter.equals(taskInfoCName.taskCategory, "POD_FEDERATION_CATEGORY");
        QueryFilter initTypeFilter = QueryFilter.equals(taskInfoCName.taskType, "POD_FEDERATION_INITIALIZING");
        QueryFilter joinTypeFilter = QueryFilter.equals(taskInfoCName.taskType, "POD_FEDERATION_JOINING");
        QueryFilter unjoinTypeFilter = QueryFilter.equals(taskInfoCName.taskType, "POD_FEDERATION_UNJOINING");
        QueryFilter uninitTypeFilter = QueryFilter.equals(taskInfoCName.taskType, "POD_FEDERATION_UNINITIALIZING");
        // Only these four task types count as lifecycle work; a task of any other type in the same
        // category is ignored.
        QueryFilter taskTypeFilter = QueryFilter.or(initTypeFilter, joinTypeFilter, unjoinTypeFilter, uninitTypeFilter);
        
        // Any state other than COMPLETED matches, so a task still in progress, or in any other
        // state that is not completed, is picked up.
        QueryFilter taskStateFilter = QueryFilter.notEquals(taskInfoCName.state, "COMPLETED");
        QueryFilter queryFilter = QueryFilter.and(taskCategoryFilter, taskTypeFilter, taskStateFilter);

        Query<TaskInfo> query = Query.query(connection, TaskInfo.class, queryFilter, controls);

        Iterator<TaskInfo> iterator = query.iterator();
        FederationLifeCycleState lifeCycleState = null;
        // With several matches, the first one the query returns wins; with none, the builder gets
        // null and the state reflects only the local pod status.
        if (iterator.hasNext()) {
            TaskInfo taskInfo = iterator.next();
            lifeCycleState = buildLifeCycleState(taskInfo);
        } else {
            lifeCycleState = buildLifeCycleState(null);
        }
        
        if (logger.isTraceEnabled()) {
            logger.trace(lifeCycleState);
        }
        return lifeCycleState;
    }

    @Override
    public PodFederationData getPodFederationData() {
        PodFederation pf = ConnectionUtil.getService(PodFederation.class);
        // Each call fetches the federation info anew and returns only its data part.
        return pf.get().getData();
    }

    @Override
    public FederationState refreshState() {
        // The state is refreshed through the shared FederationStateProvider instance rather than
        // computed here.
        return FederationStateProvider.getInstance().refresh();
    }

    @Override
    public List getPodEntitlementInfo() {
        List peis = new ArrayList();
        
        Pod poding = ConnectionUtil.getService(Pod.class);
        
        PodEntitlementInfo info = new PodEntitlementInfo();
        return peis;
    }

    @Override
    public FederationLifeCycleState getProgress(TaskId taskId) {
        TaskInfo taskInfo = null;
        // A null task id skips the lookup and yields a state built from the pod status alone, the
        // same result as when no task is found.
        if (taskId != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Get progress for the task with id: " + taskId.toString());
            }
            Task task = ConnectionUtil.getService(Task.class);
            try {
                taskInfo = task.get(taskId);
                if (taskInfo != null && logger.isDebugEnabled()) {
                    logger.debug(String.format("Task percentage: '%s'; category: '%s'; type: '%s'; state :'%s'", 
                            taskInfo.getPercentageComplete(), taskInfo.getTaskCategory(),
                            taskInfo.getTaskType(), taskInfo.getState()));
                }
            } catch (EntityNotFound e) {
                // A task that no longer exists is treated as no task rather than as an error, so
                // polling after the server drops a task still returns the pod status.
                logger.debug("The specified task doesn't exist. It might have be removed already.");
                taskInfo = null;
            }
        }

        FederationLifeCycleState lifeCycleState = buildLifeCycleState(taskInfo);
        if (logger.isTraceEnabled()) {
            logger.trace(lifeCycleState);
        }
        
        return lifeCycleState;
    }

    @Override
    public void editPodFederationInfo(String displayName) {
        // A null name is rejected before any service call; an empty string is passed on unchanged.
        if (displayName == null) {
            throw new IllegalArgumentException("displayName cannot be null");
        }
        
        PodFederation pf = ConnectionUtil.getService(PodFederation.class);
        PodFederationInfo pfi = pf.get();
        // The current info is read first and wrapped, so only the display name changes and the
        // other data fields go back with the values just read.
        PodFederationInfoClient pfic = new PodFederationInfoClient(pfi);
        PodFederationDataClient pfd = pfic.getData();
        pfd.setDisplayName(displayName);
        pfic.update(pf);
    }
    
    /**
     * Build life cycle state from a task information object.
     * @param taskInfo the task, or null when there is none
     * @return the life cycle state
     */
    private static FederationLifeCycleState buildLifeCycleState(TaskInfo taskInfo) {
        // Each build makes a new PodFederation get call, so every returned state carries the local
        // pod status as of that moment, even right after a lifecycle call.
        PodFederation pf = ConnectionUtil.getService(PodFederation.class);
        PodFederationInfo podFederationInfo = pf.get();
        LocalPodStatus localPodStatus = podFederationInfo.getLocalPodStatus();
        
        FederationLifeCycleState lifeCycleState = new FederationLifeCycleState(taskInfo, localPodStatus);
        
        return lifeCycleState;
    }
}
