package com.vmware.vdi.common.taskframework;

/**
 * A task of which one instance runs for the whole cluster; the node that takes it over calls
 * recover() before running it.
 */
public interface FederatedTaskImpl extends TaskImpl {

   /**
    * Called only when this unique key was submitted before in this process; a failure leaves the
    * task unbuilt.
    */
   public void recover() throws TaskNotRecoveredException;
}
