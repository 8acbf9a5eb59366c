/*
 * Checked exception that records the name of the operation that failed, next to the usual message
 * and cause, and shows that name in brackets in front of the normal text in toString. The nested
 * logoff subclass always uses the fixed operation name "LogoutSession".
 */
package com.vmware.vdi.sessionclientapi;

import org.apache.commons.lang.StringUtils;

/**
 * Thrown when an attempt to do an operation fails.
 */
public class OperationFailedException extends Exception
{
   private static final long serialVersionUID = 7899974977953199995L;
   private final String scaOperation;

   /**
    * Leaves both the message and the cause null; the operation name may be null or blank, and
    * toString then omits the prefix.
    */
   public OperationFailedException(String op)
   {
      scaOperation = op;
   }

   public OperationFailedException(String op, String msg)
   {
      super(msg);
      scaOperation = op;
   }

   public OperationFailedException(String op, String msg, Throwable e)
   {
      super(msg, e);
      scaOperation = op;
   }

   public String getOperation()
   {
      return scaOperation;
   }

   /** Prefixes the operation name, if any, to the default representation. */
   @Override
   public String toString()
   {
      // A null, empty or whitespace-only operation name falls through to the plain text; otherwise
      // "LogoutSession" with message "m" gives "[LogoutSession]" followed directly by the class
      // name, ": m", with no space after the bracket.
      if (StringUtils.isNotBlank(scaOperation)) {
         StringBuilder builder = new StringBuilder();
         builder.append('[');
         builder.append(scaOperation);
         builder.append(']');
         builder.append(super.toString());
         return builder.toString();
      }
      else {
         return super.toString();
      }
   }

   /**
    * Every constructor here passes the same operation name, so getOperation always returns
    * "LogoutSession" for this type.
    */
   public static class LogoffBlockedException extends OperationFailedException
   {
      public LogoffBlockedException()
      {
         super("LogoutSession");
      }

      public LogoffBlockedException(String msg)
      {
         super("LogoutSession", msg);
      }

      public LogoffBlockedException(String msg, Throwable e)
      {
         super("LogoutSession", msg, e);
      }
   }
}
