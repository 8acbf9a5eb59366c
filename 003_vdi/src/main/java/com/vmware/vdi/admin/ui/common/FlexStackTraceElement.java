/*
 * Serializable wrapper around one StackTraceElement that exposes its class, method, file name and
 * line number through getters for the Flex client, while each setter discards its argument.
 */
package com.vmware.vdi.admin.ui.common;

import java.io.Serializable;

public class FlexStackTraceElement implements Serializable {

   private StackTraceElement stackTraceElement = null;

   public FlexStackTraceElement(StackTraceElement ste) {
      // A null element makes every getter throw NullPointerException.
      stackTraceElement = ste;
   }

   public String getClassName() {
      return stackTraceElement.getClassName();
   }

   public void setClassName(String s) {
   }

   public String getMethodName() {
      return stackTraceElement.getMethodName();
   }

   public void setMethodName(String s) {
   }

   public int getLineNumber() {
      return stackTraceElement.getLineNumber();
   }

   public void setLineNumber(int i) {
   }

   public String getFileName() {
      return stackTraceElement.getFileName();
   }

   public void setFileName(String s) {
   }
}
