package com.vmware.vdi.admin.be.service;

import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.events.enums.EventAttribute;

import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOperation;

/**
 * The Class AdminBackendServiceOperation.
 */
public abstract class AdminBackendServiceOperation extends AnnotatedServiceOperation
{

   /** The event logger for this operation. */
   private AdminEventLogger eventLogger = new AdminEventLogger();

   /**
    * Name of this operation as reported by the concrete subclass.
    */
   public abstract String getName();

   /* (non-Javadoc)
    * @see net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOperation#doWork(net.calvero.workspace.windowsagent.orchestrator.PropertyBag, net.calvero.workspace.windowsagent.orchestrator.PropertyBag)
    */
   @Override
   public void doWork(PropertyBag inputBag, PropertyBag outputBag)
   {
      // create a new VDI context for this operation
      VDIContext context = null;
      // The context is fetched before the try/finally below, so a failed connection never reaches
      // release with a null context.
      try
      {
         context = VDIContext.getDefaultContext();
      }
      catch (ADAMConnectionFailedException e1)
      {
         // The ADAM failure is not attached as the cause; only this fixed message reaches the
         // caller.
         throw new AdminBackendServiceException("Could not create VDI context for operation.");
      }

      // The username is added to the event logger before the subclass work runs, so events logged
      // during it carry the user.
      try
      {
         // add the username to the logger
         this.eventLogger.addContextAttribute(EventAttribute.PROP_USER_DISPLAY, AnnotatedService.getUserName());

         // Delegates to the subclass overload; any runtime exception it throws still passes
         // through the finally block.
         doWork(context, inputBag, outputBag);
      }
      finally
      {
         // Runs on both success and failure, so every context taken from getDefaultContext is
         // handed back exactly once per call.
         VDIContext.release(context);
      }
   }

   /**
    * Performs the operation with the given VDIContext. {@link #doWork(PropertyBag, PropertyBag)}
    * creates the context and releases it in its finally block once this method returns.
    * 
    * @param context
    *           the context
    * @param inputBag
    *           the input bag
    * @param outputBag
    *           the output bag
    */
   public abstract void doWork(VDIContext context, PropertyBag inputBag, PropertyBag outputBag);

}
