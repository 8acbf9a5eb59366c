/*
 * Checked exception that wraps another exception and keeps the wrapped exception's class; a null
 * cause throws NullPointerException.
 */
package com.vmware.vdi.events.server.exception;

public class ForwardingException extends Exception
{
   private Class causeClass;

   public ForwardingException(Exception cause)
   {
      super(cause);
      this.causeClass = cause.getClass();
   }

   public Class getCauseClass()
   {
      return causeClass;
   }

}
