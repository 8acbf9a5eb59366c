package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vim25.LocalizedMethodFault;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.TaskInfoState;

import org.apache.log4j.Logger;

/**
 * TaskMonitor.java monitors the task execution in the
 * VirtualCenter until the task state is one of the
 * following :
 * success  - represents successful completion of the task
 * error    - represents the task failed
 */
public class TaskMonitor extends PropertyMonitor {

    private static Logger logger = Logger.getLogger(TaskMonitor.class);

    public TaskMonitor(Connection4 connection) {
        super(connection);
    }

    /**
     * Simple blocking call to wait till the task has complete.
     * @param taskRef The reference of the task whose completion
     * need to be tracked
     * @return true indicates success of the task and false
     * failure of the task
     */
    public boolean waitTillCompletion(ManagedObjectReference taskRef) {
        if (taskRef == null) {
            logger.debug("Task is null");
            return false;
        }
        // The end property "state" matches "info.state" by substring in updateValues. The value
        // array is ordered so index 0 is the state and index 1 is the error.
        String[] filterPropArr =
                new String[] {"info.state" , "info.error"};
        String[] endPropArr = new String[] {"state"};

        Object[][] expectedStateArrArr = new Object[][] {
                new Object[] {TaskInfoState.success, TaskInfoState.error}
        };

        // Blocks until the task reaches success or error; there is no timeout.
        Object[] stateArr = waitForValues(taskRef, filterPropArr, endPropArr, expectedStateArrArr);
        boolean status = checkStatus(stateArr);
        if (status) {
            logger.debug("The boolean status of the task is : success");
        } else {
            logger.debug("The boolean status of the task is : error");
        }
        return status;
    }

    public boolean checkStatus(Object[] values) {
        boolean retVal = false;

        // Expects the state in index 0, which is non-null once waiting has finished, because a
        // state was matched.
        if (values[0].equals(TaskInfoState.success)) {
            logger.debug("Task completed successfully");
            retVal = true;
        } else {
            // If we have reached here that means there was a failure executing the task.
            // Let's log the method fault for debugging
            if (values.length == 2 && values[1] != null
                    && values[1] instanceof LocalizedMethodFault) {
                logger.debug("Received Method Fault executing task: " + ((LocalizedMethodFault) values[1]).getLocalizedMessage());
            }
        }

        return retVal;
    }
}
