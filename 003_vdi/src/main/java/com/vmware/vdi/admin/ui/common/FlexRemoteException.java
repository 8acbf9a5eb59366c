/*
 * Unchecked exception thrown to the Flex client, carrying a message, an error type (user, system,
 * alert or warn) and an exception level (info, warning or error). Getters expose the cause's class
 * name, a stack trace string built by ErrorBean, and the frames of this exception and of its cause
 * wrapped as FlexStackTraceElement. The paired setters ignore the value they are given.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.ui.ErrorBean;

import java.io.Serializable;

public class FlexRemoteException extends RuntimeException implements Serializable {

   private String errorType = null;
   private String exceptionLevel = null;

   public static final String USER_ERROR_TYPE = "user";
   public static final String SYSTEM_ERROR_TYPE = "system";
   public static final String ALERT_ERROR_TYPE = "alert";
   public static final String WARN_TYPE = "warn";
   public static final String EXCEPTION_LEVEL_INFO = "info";
   public static final String EXCEPTION_LEVEL_WARNING = "warning";
   public static final String EXCEPTION_LEVEL_ERROR = "error";

   public FlexRemoteException() {
   }

   public FlexRemoteException(String s) {
      super(s);
      // A message-only exception defaults to the user type at error level, and FlexFaultHandler
      // overwrites the type afterwards.
      this.errorType = USER_ERROR_TYPE;
      this.exceptionLevel = EXCEPTION_LEVEL_ERROR;
   }

   public FlexRemoteException(String s, String errorType) {
      super(s);
      this.errorType = errorType;
      // The comparison ignores case, so "WARN" and "warn" both give warning level, while any other
      // type, including null, gives error level.
      this.exceptionLevel = WARN_TYPE.equalsIgnoreCase(errorType) ? EXCEPTION_LEVEL_WARNING : EXCEPTION_LEVEL_ERROR;
   }

   public FlexRemoteException(String s, String errorType, Throwable thr) {
      super(s, thr);
      this.errorType = errorType;
      // Uses the same case-insensitive warn test as the two-argument constructor.
      if (WARN_TYPE.equalsIgnoreCase(errorType)) {
         this.exceptionLevel = EXCEPTION_LEVEL_WARNING;
      }
   }

   public FlexRemoteException(Throwable thr) {
      super(thr);
      this.errorType = USER_ERROR_TYPE;
   }

   public String getErrorType() {
      return errorType;
   }

   public void setErrorType(String type) {
      errorType = type;
   }

   public String getExceptionLevel() {
      return this.exceptionLevel;
   }

   public void setExceptionLevel(String level) {
      this.exceptionLevel = level;
   }

   public String getClassNameOfCause() {
      // Returns Class.toString(), so the text carries a prefix, for example "class
      // java.io.IOException", rather than the bare name.
      return getCause() == null ? null : getCause().getClass().toString();
   }

   public void setClassNameOfCause(String s) {
   }

   public String getStackTraceString() {
      return ErrorBean.getExceptionString(this);
   }

   public void setStackTraceString(String s) {
   }

   public FlexStackTraceElement[] getStackTraceElements() {
      StackTraceElement[] stackTrace = getStackTrace();
      // The array has one slot for each frame of this exception's own trace; the cause's frames
      // come from getStackTraceElementsOfCause.
      FlexStackTraceElement result[] = new FlexStackTraceElement[stackTrace.length];

      for (int i = 0; i < super.getStackTrace().length; i++) {
         result[i] = new FlexStackTraceElement(stackTrace[i]);
      }

      return result;
   }

   public void setStackTraceElements(FlexStackTraceElement[] elts) {
   }

   public FlexStackTraceElement[] getStackTraceElementsOfCause() {
      // Returns null rather than an empty array when there is no cause.
      if (getCause() != null) {
         StackTraceElement[] stackTrace = getCause().getStackTrace();
         FlexStackTraceElement[] result = new FlexStackTraceElement[stackTrace.length];
         for (int i = 0; i < stackTrace.length; i++) {
            result[i] = new FlexStackTraceElement(stackTrace[i]);
         }

         return result;
      } else {
         return null;
      }
   }

   public void setStackTraceElementsOfCause(FlexStackTraceElement[] elts) {
   }
}
