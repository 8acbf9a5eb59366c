package com.vmware.vdi.common.taskframework;

/**
 * A task that can be stopped without losing work: quiesce() returns once the current work is done
 * and no new work will start.
 */
public interface Quiesceable {

   /**
    * Called during shutdown by the stopping thread; the result is not checked.
    */
   public boolean quiesce();
}
