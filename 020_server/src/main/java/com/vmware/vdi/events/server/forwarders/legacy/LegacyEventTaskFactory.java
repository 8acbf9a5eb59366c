package com.vmware.vdi.events.server.forwarders.legacy;

import com.vmware.vdi.common.taskframework.TaskController;
import com.vmware.vdi.common.taskframework.TaskCreationException;
import com.vmware.vdi.common.taskframework.TaskImpl;
import com.vmware.vdi.common.taskmanager.TaskAccess;
import com.vmware.vdi.events.server.AbstractEventTaskFactory;

import org.apache.log4j.Logger;

/**
 * Entry point of any and all Legacy Event Forwarders.
 * Register an instance of this class with the Event Handler 
 * entitity's {@link TaskController} to start the Legacy Event 
 * Forwarding.
 * <p>
 * Use the {@link #registerAndStart} method to create and run 
 * an instance of this type. 
 */
public class LegacyEventTaskFactory extends AbstractEventTaskFactory {
   // logging
   protected static final Logger log = 
         Logger.getLogger(LegacyEventTaskFactory.class);
   
   /**
    * Create a Factory for the Legacy Event Forwarding task.
    */
   public LegacyEventTaskFactory() {
      // false is passed for this legacy factory and true for the MultiBroker one; the flag's
      // meaning lives in the parent class.
      super(false);
   }
   
   /**
    * Create, register, and run an instance of the custom task.
    * Creating a task consists, in part, of creating a factory
    * for that type of task. Given the factory, the task
    * is then submitted to the {@link TaskController} along
    * with the "unique key" of the task.
    */
   public static void registerAndStart() {
      // The controller is obtained fresh on each call, so this runs only once the task framework
      // is available.
      TaskController controller = TaskAccess.getTaskController();
      
      // Creates a federated task under the name "LegacyEventForwarder", keyed by
      // "EventForwarderHandler". Any exception from the controller propagates to the caller.
      controller.createFederatedTask(
            "LegacyEventForwarder", 
            new LegacyEventTaskFactory(),  
            "EventForwarderHandler");
   }

   @Override
   public TaskImpl createTaskImpl(String executorName, String uniqueKey)
   throws TaskCreationException {
      // A new handler is built for each request, sharing the forwarders list held by this factory.
      TaskImpl newTask = 
            new LegacyEventForwarderHandler(this.forwarders);
      return newTask;
   }
}
