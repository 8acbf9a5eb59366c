package com.vmware.vdi.mfwj.utils;

import com.vmware.vdi.logger.Logger;

/**
 * Helper class for logging from native code
 */
public class NativeToJavaLog {
    private static Logger LOG = Logger.getLogger(NativeToJavaLog.class);

    // LC Log levels
    private static final int TLLogLevel_Trace = 0; /* used to trace code execution paths */
    private static final int TLLogLevel_Info  = 2; /* used to trace run time info */
    private static final int TLLogLevel_Warn  = 3; /* used to record warning messages */
    private static final int TLLogLevel_Error = 4; /* used to record errors that may not be fatal */
    private static final int TLLogLevel_Fatal = 5; /* used to record faults that are considered fatal */

    // This is used by the native code
    @SuppressWarnings("unused")
    public static void logMsg(int logLevel, String msg) {
        switch (logLevel) {
        case TLLogLevel_Trace:
            LOG.trace(msg);
            break;
        case TLLogLevel_Info:
            LOG.info(msg);
            break;
        case TLLogLevel_Warn:
            LOG.warn(msg);
            break;
        case TLLogLevel_Error:
            LOG.error(msg);
            break;
        case TLLogLevel_Fatal:
            LOG.fatal(msg);
            break;
        default:
            LOG.debug(msg);
        }
    }
}
