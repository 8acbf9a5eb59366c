package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.LocalPodStatus;
import com.vmware.vdi.vlsi.binding.vdi.task.Task.TaskInfo;

/**
 * Where the pod federation's life cycle stands: the unfinished federation task, if any, and the
 * local pod's status.
 */
public class FederationLifeCycleState {
    private TaskProgressTO taskProgress;
    private LocalPodStatusTO localPodStatus;

    public FederationLifeCycleState() {
    }

    /**
     * @param taskInfo the unfinished federation task, or null when none runs
     * @param localPodStatus the local pod's status, or null when the service gives none
     */
    public FederationLifeCycleState(TaskInfo taskInfo, LocalPodStatus localPodStatus) {
        // Without a task, taskProgress stays null, which isInProgress reads as no task running.
        if (taskInfo != null) {
            taskProgress = new TaskProgressTO(taskInfo);
        }
        if (localPodStatus != null) {
            this.localPodStatus = new LocalPodStatusTO(localPodStatus);
        }
    }

    public TaskProgressTO getTaskProgress() {
        return taskProgress;
    }

    public void setTaskProgress(TaskProgressTO taskProgress) {
        this.taskProgress = taskProgress;
    }

    public LocalPodStatusTO getLocalPodStatus() {
        return localPodStatus;
    }

    public void setLocalPodStatus(LocalPodStatusTO localPodStatus) {
        this.localPodStatus = localPodStatus;
    }

    /** True while a federation task runs. */
    public boolean isInProgress() {
        // Depends only on whether a task was given. The local pod status plays no part.
        return taskProgress != null;
    }

    @Override
    public String toString() {
        // Missing parts print as "null" instead of throwing.
        return "FederationLifeCycleState[task=" + (taskProgress == null ? null : taskProgress.getType())
                + ", status=" + (localPodStatus == null ? null : localPodStatus.getStatus()) + "]";
    }
}
