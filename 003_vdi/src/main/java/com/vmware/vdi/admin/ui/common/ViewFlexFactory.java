/*
 * Supplies Flex remoting with Java service objects. createFactoryInstance builds a
 * ViewFactoryInstance per destination, and each lookup instantiates the class named by its
 * "source" property and returns a dynamic proxy over that object's interfaces. Every remote call
 * then passes through ViewProxy.invoke, which checks the session for timeout, calls the target and
 * turns failures into FlexRemoteException, with a localized message where the cause is recognized.
 * Unless UI.properties enables displayStackTraceInUI, stack traces are wiped from the exceptions
 * ViewProxy records. initialize changes how Class objects and Flex messages are serialized.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.ui.flexsession.SessionTracker;
import com.vmware.vdi.vlsi.binding.vdi.fault.InsufficientPermission;
import com.vmware.vdi.vlsi.binding.vdi.fault.UnexpectedFault;
import com.vmware.vim.binding.vmodl.fault.SecurityError;

import flex.messaging.FactoryInstance;
import flex.messaging.FlexFactory;
import flex.messaging.config.ConfigMap;
import flex.messaging.io.BeanProxy;
import flex.messaging.io.PropertyProxyRegistry;
import flex.messaging.messages.AbstractMessage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * A Flex factory for making VIEW in java available to flex
 * 
 */
public class ViewFlexFactory implements FlexFactory {

    static Logger logger = Logger.getLogger(ViewFlexFactory.class);
    
    public static class ViewFactoryInstance extends FactoryInstance {
       /**
        * Read once in the constructor and copied into each proxy that lookup creates.
        */
       private boolean showStacktrace = false;
       
       ViewFactoryInstance(ViewFlexFactory factory, String id, ConfigMap properties) {
          super(factory, id, properties);
          try
          {
             final Properties props = com.vmware.vdi.admin.be.common.Util.loadProperties("UI.properties");
             final String showTrace = props.getProperty("displayStackTraceInUI");
             // Only the text "true", in any letter case, turns traces on; a missing property gives
             // null and keeps the default false.
             if (Boolean.TRUE.toString().equalsIgnoreCase(showTrace)) {
                showStacktrace = true;
             }
          }
          catch (Exception e)
          {
             // A failure to load the file is logged and leaves stack traces hidden.
             logger.warn("Unable to read displayStackTraceInUI from UI.properties", e);
          }
       }

       @Override
       public Object lookup() {
          String className = null;
          try
          {
             // Falls back to the destination id when no "source" property is configured, so the id
             // itself is then used as the class name.
             className = getProperties().getPropertyAsString("source", getId());
             // A new target object is built on every lookup, which needs an accessible no-argument
             // constructor.
             final Object bean = Class.forName(className).newInstance();
             final ViewProxy proxy = new ViewProxy(bean);
             proxy.setShowStacktrace(showStacktrace);
             // Class.getInterfaces returns only the interfaces the bean's class declares directly,
             // so only methods of those interfaces are reachable from Flex.
             return Proxy.newProxyInstance(bean.getClass().getClassLoader(),
                                           bean.getClass().getInterfaces(),
                                           proxy);
          } 
          catch (Exception exc)
          {
             logger.debug("Error creating bean " + className, exc);
             // Class-loading, instantiation and proxy failures all reach Flex as a single
             // FlexRemoteException.
             throw new FlexRemoteException(exc);
          }
       }
    }
    
    /**
     * Wraps the object exported into flex and converts excpetions to
     * flex-friendly exception types. Also performs exception logging.
     */
    public static class ViewProxy implements InvocationHandler {
       private static final String ERROR_TYPE = "system";
       /**
        * Shared zero-length array that replaces stack traces when they are hidden.
        */
       private static final StackTraceElement EMPTY_STACK_TRACE[] = new StackTraceElement[0];
       private boolean showStacktrace = false;
       
       /** Target is the java object that flex is trying to access */
       private Object target = null;
       
       public ViewProxy(Object obj) {
          super();
          this.target = obj;
       }

       public void setShowStacktrace(boolean showStacktrace) {
          this.showStacktrace = showStacktrace;
       }

       /**
        * fre records the exception being thrown so the finally block can wipe its stack trace;
        * elapsed time is logged at debug level whether the call succeeds or fails.
        */
       @Override
       public Object invoke(Object proxy, Method m, Object args[]) {
          Object retVal = null;
          FlexRemoteException fre = null;
          final long then =  System.currentTimeMillis();
          try
          {
             try {
                // Test the session to see if it's timed out.
                final SessionTracker sessionTracker = SessionTracker.instance();
                
                // The timeout test runs before the target is invoked, so a timed-out session never
                // reaches the bean; doTimeout runs before the error is thrown.
                if (sessionTracker.testTimeOut(m))
                {
                   sessionTracker.doTimeout();
                   throw new FlexRemoteException(Util.getString("SessionTimeoutError"));
                }
                // call the method on the object
                retVal = m.invoke(target, args);
             }
             catch (FlexRemoteException ex)
             {
                // Only the timeout error lands here, since exceptions from the target arrive
                // wrapped in InvocationTargetException.
                logger.debug(ex.getMessage(), ex);
                fre = ex;
                throw ex;
             }
             catch (InvocationTargetException iex)
             {
                // Method.invoke wraps whatever the target threw, so the cause decides which
                // message is sent to Flex.
                final Throwable cause = iex.getCause();
                if (cause instanceof FlexRemoteException)
                {
                   if (logger.isDebugEnabled()
                      && ((FlexRemoteException) cause).getErrorType() == ERROR_TYPE)
                   {
                      logger.debug(cause.getMessage(), cause);
                   }
                   fre = (FlexRemoteException) cause;
                   throw fre;
                }
                if(cause instanceof UnexpectedFault)
                {
                   // The exception built by Util.handleUnexpectedFault is thrown as is; fre stays
                   // null on this path, so the finally block leaves its stack trace in place.
                   throw Util.handleUnexpectedFault((UnexpectedFault) cause, ViewFlexFactory.logger);
                }
                // Permission faults map to the localized privilege message and authentication
                // faults to the not-authenticated message; any other cause is wrapped whole.
                if(cause instanceof InsufficientPermission)
                {
                   logger.debug(cause.getMessage(), cause);
                   fre = new FlexRemoteException(Util.getString("InsufficientPrivilegeToViewInfo"),
                                                 ERROR_TYPE);
                   throw fre;
                }
                if(cause instanceof SecurityError)
                {
                   logger.debug(cause.getMessage(), cause);
                   fre = new FlexRemoteException(Util
                      .getString("ViewApiSessionIsNotAuthenticated"), ERROR_TYPE);
                   throw fre;
                }
                logger.debug(cause.getMessage(), cause);
                fre = new FlexRemoteException(iex.getCause());
                throw fre;
             }
             catch (Throwable ex)
             {
                logger.debug(ex.getMessage(), ex);
                fre = new FlexRemoteException(ex);
                throw fre;
             }
          }
          finally
          {
              if (fre != null && !showStacktrace) {
                  // Wipe stack trace.
                  Throwable exception = fre;
                  // Clears the trace of fre and then of each exception in its cause chain, so
                  // nested causes are hidden too.
                  do {
                      exception.setStackTrace(EMPTY_STACK_TRACE);
                  } while ((exception = exception.getCause()) != null);
              }

              final long delta = System.currentTimeMillis() - then;
              if (logger.isDebugEnabled())
              {
                 logger.debug(target.getClass().getName() + "." + m.getName()
                        + " " + delta + " ms");
              }
          }
          return retVal;
       }
    }

    /**
     * The remoting channels send read-only properties; a java.lang.Class (e.g. the objClass of an
     * ADAMObjectAlreadyExistsException in a fault's causes) and the Flex messages themselves are
     * sent without them.
     */
    public void initialize(String id, ConfigMap configMap)
    {
       // The registry is process-wide, so these rules apply to every value of the two registered
       // classes it serializes, not only to this factory's services.
       BeanProxy writableOnly = new BeanProxy() {
          @Override
          public boolean getIncludeReadOnly() {
             return false;
          }
       };
       PropertyProxyRegistry.getRegistry().register(Class.class, writableOnly);
       PropertyProxyRegistry.getRegistry().register(AbstractMessage.class, writableOnly);
    }

    /**
     * Create a new factory instance.
     */
    public FactoryInstance createFactoryInstance(String id, ConfigMap properties)
    {
       return new ViewFactoryInstance(this, id, properties);
    }

    /**
     * Look up the factory instance
     */
    public Object lookup(FactoryInstance inst)
    {
       return inst.lookup();
    }
}
