/*
 * Checked exception for admin operations, carrying a message and optionally the underlying cause.
 */
package com.vmware.vdi.common.admin;

public class AdminException extends Exception
{
   private static final long serialVersionUID = 1L;

   public AdminException(String msg)
   {
	   
     super(msg);
   }

   public AdminException(String msg, Throwable e)
   {
     super(msg, e);
   }

}// end class AdminException
