/*
 * Wraps a log4j Logger so callers pass printf-style format strings, and each method checks its
 * level before calling String.format so disabled levels skip the formatting. Instances come only
 * from the two static factories, which wrap the log4j logger for a class or a name. The Throwable
 * variants from info up to fatal write one line with the message and the throwable's toString.
 * They then send the same message with the throwable to debug, so stack traces appear only when
 * debug is also enabled.
 */
package com.vmware.vdi.commonutils;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Logger for VDI commons that abstracts away underlying log package used to
 * provide logging.
 *
 */
public class VDILogger {

   /**
    * The log4j logger that every method delegates to; its level settings decide which calls
    * produce output.
    */
   private final Logger log;

   /**
    * Private, so instances are created only through getLogger.
    */
   private VDILogger(final Logger log) {
      this.log = log;
   }

   public static VDILogger getLogger(final Class<?> c) {
      return new VDILogger(Logger.getLogger(c));
   }

   public static VDILogger getLogger(final String name) {
      return new VDILogger(Logger.getLogger(name));
   }

   /**
    * Equivalent to fatal(String.format(format, args) + ": " + t);
    * debug(t, String.format(format, args));
    */
   public void fatal(final Throwable t, final String format, final Object... args) {
      // Both the formatting and the nested debug call sit inside this check, so with FATAL
      // disabled no stack trace is logged even if debug is enabled.
      if (log.isEnabledFor(Level.FATAL)) {
         final String msg = String.format(format, args);
         log.fatal(msg + ": " + t);
         // The message is already formatted, so it is passed as an argument to "%s" rather than as
         // the format; a literal '%' in it, such as "50%", would otherwise be read as a format
         // specifier.
         debug(t, "%s", msg);
      }
   }

   /**
    * Equivalent to fatal(String.format(format, args))
    */
   public void fatal(final String format, final Object... args) {
      if (log.isEnabledFor(Level.FATAL)) {
         log.fatal(String.format(format, args));
      }
   }

   /**
    * Equivalent to error(String.format(format, args) + ": " + t);
    * debug(t, String.format(format, args));
    */
   public void error(final Throwable t, final String format, final Object... args) {
      if (log.isEnabledFor(Level.ERROR)) {
         final String msg = String.format(format, args);
         log.error(msg + ": " + t);
         debug(t, "%s", msg);
      }
   }

   /**
    * Equivalent to error(String.format(format, args))
    */
   public void error(final String format, final Object... args) {
      if (log.isEnabledFor(Level.ERROR)) {
         log.error(String.format(format, args));
      }
   }

   /**
    * Equivalent to warn(String.format(format, args) + ": " + t);
    * debug(t, String.format(format, args));
    */
   public void warn(final Throwable t, final String format, final Object... args) {
      if (log.isEnabledFor(Level.WARN)) {
         final String msg = String.format(format, args);
         log.warn(msg + ": " + t);
         debug(t, "%s", msg);
      }
   }

   /**
    * Equivalent to warn(String.format(format, args))
    */
   public void warn(final String format, final Object... args) {
      if (log.isEnabledFor(Level.WARN)) {
         log.warn(String.format(format, args));
      }
   }

   /**
    * Equivalent to info(String.format(format, args) + ": " + t);
    * debug(t, String.format(format, args));
    */
   public void info(final Throwable t, final String format, final Object... args) {
      if (log.isInfoEnabled()) {
         final String msg = String.format(format, args);
         log.info(msg + ": " + t);
         debug(t, "%s", msg);
      }
   }

   /**
    * Equivalent to info(String.format(format, args))
    */
   public void info(final String format, final Object... args) {
      if (log.isInfoEnabled()) {
         log.info(String.format(format, args));
      }
   }

   /**
    * Passes t to log4j as a separate argument, so the layout prints its stack trace instead of
    * only its toString.
    */
   public void debug(final Throwable t, final String format, final Object... args) {
      if (log.isDebugEnabled()) {
         log.debug(String.format(format, args), t);
      }
   }

   public void debug(final String format, final Object... args) {
      if (log.isDebugEnabled()) {
         log.debug(String.format(format, args));
      }
   }

   /**
    * Works like the Throwable debug variant, but at TRACE, the level below debug.
    */
   public void trace(final Throwable t, final String format, final Object... args) {
      if (log.isTraceEnabled()) {
         log.trace(String.format(format, args), t);
      }
   }

   public void trace(final String format, final Object... args) {
      if (log.isTraceEnabled()) {
         log.trace(String.format(format, args));
      }
   }

}
