package com.vmware.vdi.events.server.forwarders.multibroker;

import com.vmware.vdi.common.taskframework.InvalidTaskStateException;
import com.vmware.vdi.common.taskframework.NoSuchExecutorException;
import com.vmware.vdi.common.taskframework.TaskController;
import com.vmware.vdi.common.taskframework.TaskCreationException;
import com.vmware.vdi.common.taskframework.TaskImpl;
import com.vmware.vdi.common.taskframework.TaskImplException;
import com.vmware.vdi.common.taskframework.TaskNotFoundException;
import com.vmware.vdi.common.taskframework.TaskSpecifier;
import com.vmware.vdi.common.taskframework.TaskValueNotSetException;
import com.vmware.vdi.common.taskmanager.TaskAccess;
import com.vmware.vdi.events.server.AbstractEventTaskFactory;

import org.apache.log4j.Logger;

/**
 * Entry point of any and all MultiBroker Event Forwarders.
 * Register an instance of this class with the Event Handler 
 * entitity's {@link TaskController} to start the MultiBroker Event 
 * Forwarding.
 * <p>
 * Use the {@link #registerAndStart} method to create and run 
 * an instance of this type.
 */
public class MultiBrokerEventTaskFactory extends AbstractEventTaskFactory {
   // logging
   protected static final Logger log = Logger
         .getLogger(MultiBrokerEventTaskFactory.class);

   public MultiBrokerEventTaskFactory() {
      // true is passed here and false for the legacy factory; the parent class decides what it
      // means.
      super(true);
   }
   
   /**
    * Create, register, and run an instance of the custom task. Creating a task
    * consists, in part, of creating a factory for that type of task. Given the
    * factory, the task is then submitted to the {@link TaskController} along
    * with the "unique key" of the task.
    */
   public static void registerAndStart() {
      // Registers the factory, then creates and submits the task right away. Every failure is
      // logged and swallowed, so callers never see an exception from this method.
      TaskController controller = TaskAccess.getTaskController();
      try {
         // The factory must be registered under this name before create() can find it by the same
         // name.
         controller.registerTaskImplFactory("MultiBrokerEventForwarder",
               new MultiBrokerEventTaskFactory());
         // Both TaskSpecifier values are -1L, and the task is submitted to the "Immediate"
         // executor.
         controller.create("MultiBrokerEventForwarder", new TaskSpecifier(-1L, -1L))
               .submit("Immediate");
      } catch (TaskImplException e1) {
         log.error("Could not register Event Task Factory:" + e1.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Could not register Event Task Factory:" + e1.getMessage(), e1);
         }
      } catch (TaskCreationException e) {
         log.error("Could create Event Task:" + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Could not create Event Task:" + e.getMessage(), e);
         }
      } catch (NoSuchExecutorException e) {
         log.error("Could submit Event Task:" + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Could not create Event Task:" + e.getMessage(), e);
         }
      } catch (InvalidTaskStateException e) {
         log.error("Could submit Event Task:" + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Could not create Event Task:" + e.getMessage(), e);
         }
      } catch (TaskValueNotSetException e) {
         log.error("Could submit Event Task:" + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Could not create Event Task:" + e.getMessage(), e);
         }
      } catch (TaskNotFoundException e) {
         log.error("Could submit Event Task:" + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Could not create Event Task:" + e.getMessage(), e);
         }
      }
   }

   @Override
   public TaskImpl createTaskImpl(String executorName, String uniqueKey)
         throws TaskCreationException {
      // Each call builds a fresh handler over this factory's forwarders list.
      return new MultiBrokerEventForwarderHandler(this.forwarders);
   }
}
