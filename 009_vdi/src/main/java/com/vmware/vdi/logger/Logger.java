/*
 * Wraps one log4j logger per instance and forwards each level's calls to it. The Object overloads
 * pass straight through. The String-and-varargs overloads go through the private log method, which
 * checks the level, fills each "{}" in order from the arguments and picks out a trailing
 * Throwable. A call with a single String resolves to the Object overload, so any "{}" in it is
 * logged as written.
 */
package com.vmware.vdi.logger;

import org.apache.log4j.Level;

/**
 * The product's logger: a thin wrapper over log4j. Besides the plain log4j calls it takes
 * messages with "{}" placeholders filled from the arguments; a Throwable left over after the
 * placeholders are filled is logged as the exception.
 */
public final class Logger {

    /**
     * The log4j logger every call is delegated to; set once by the factory methods.
     */
    private final org.apache.log4j.Logger log;

    private Logger(org.apache.log4j.Logger log) {
        this.log = log;
    }

    public static Logger getLogger(Class<?> c) {
        return new Logger(org.apache.log4j.Logger.getLogger(c));
    }

    public static Logger getLogger(String name) {
        return new Logger(org.apache.log4j.Logger.getLogger(name));
    }

    public String getName() {
        return log.getName();
    }

    public boolean isTraceEnabled() {
        return log.isTraceEnabled();
    }

    public boolean isDebugEnabled() {
        return log.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }

    public void trace(Object message) { log.trace(message); }
    public void trace(Object message, Throwable t) { log.trace(message, t); }
    public void trace(String format, Object... args) { log(Level.TRACE, format, args); }

    public void debug(Object message) { log.debug(message); }
    public void debug(Object message, Throwable t) { log.debug(message, t); }
    public void debug(String format, Object... args) { log(Level.DEBUG, format, args); }

    public void info(Object message) { log.info(message); }
    public void info(Object message, Throwable t) { log.info(message, t); }
    public void info(String format, Object... args) { log(Level.INFO, format, args); }

    public void warn(Object message) { log.warn(message); }
    public void warn(Object message, Throwable t) { log.warn(message, t); }
    public void warn(String format, Object... args) { log(Level.WARN, format, args); }

    public void error(Object message) { log.error(message); }
    public void error(Object message, Throwable t) { log.error(message, t); }
    public void error(String format, Object... args) { log(Level.ERROR, format, args); }

    public void fatal(Object message) { log.fatal(message); }
    public void fatal(Object message, Throwable t) { log.fatal(message, t); }
    public void fatal(String format, Object... args) { log(Level.FATAL, format, args); }

    /**
     * Builds the message only when log4j would log at this level. Example: format "copy {} to {}"
     * with args ("a", "b", ex) gives "copy a to b" and leaves used at 2; since 2 < 3 and the last
     * arg is a Throwable, ex is logged as the exception. With format "failed: {}" and args (ex),
     * the exception fills the placeholder instead, and no throwable is passed.
     */
    private void log(Level level, String format, Object[] args) {
        if (!log.isEnabledFor(level)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int used = 0;
        int from = 0;
        int at;
        // Placeholders beyond the last argument stay as literal "{}" text, and a null format
        // yields an empty message.
        while (format != null && args != null && used < args.length
                && (at = format.indexOf("{}", from)) >= 0) {
            sb.append(format, from, at).append(args[used++]);
            from = at + 2;
        }
        if (format != null) {
            sb.append(format.substring(from));
        }
        Throwable t = null;
        if (args != null && used < args.length && args[args.length - 1] instanceof Throwable) {
            t = (Throwable) args[args.length - 1];
        }
        // This class's own name is passed as the caller class, so log4j's location info points
        // past the wrapper to the calling code.
        log.log(Logger.class.getName(), level, sb.toString(), t);
    }
}
