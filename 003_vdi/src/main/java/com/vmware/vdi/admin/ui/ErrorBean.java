/*
 * Renders a throwable and its chain of causes into one string of stack traces.
 */
package com.vmware.vdi.admin.ui;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;

public class ErrorBean {

   /**
    * Logger for this class
    */
   @SuppressWarnings("unused")
   private static final Logger logger = Logger.getLogger(ErrorBean.class);


   public static String getExceptionString(Throwable t) {
      StringWriter writer = new StringWriter();
      printExceptionChain(t, new PrintWriter(writer));
      return writer.toString();
   }

   /**
    * Follows getCause links and writes "Cause:" before each next one. A ServletException instead
    * recurses into its root cause under "Root cause:" and ends the walk, so its getCause chain is
    * not followed. printStackTrace also prints causes, so later traces repeat earlier output.
    */
   private static void printExceptionChain(Throwable t, PrintWriter writer) {
      while (t != null) {
         t.printStackTrace(writer);
         if (t instanceof ServletException) {
            Throwable rootCause = ((ServletException) t).getRootCause();
            if (rootCause != null) {
               writer.println("Root cause:");
               printExceptionChain(rootCause, writer);
            }
            break;
         }
         t = t.getCause();
         if (t != null) {
            writer.println("Cause:");
         }
      }
   }
}
