/*
 * Maps native integer priorities onto logger levels: 0 trace, 2 info, 3 warn, 4 error, 5 fatal; 1
 * and every other value log at debug.
 */
package com.vmware.vdi.mfwj.utils;

import com.vmware.vdi.logger.Logger;

public class NativeToJavaLog {

	private static  Logger LOG = Logger.getLogger(NativeToJavaLog.class);

	public static void logMsg(int priority, String msg) {
		switch (priority) {
		case 0:
			LOG.trace(msg);
			break;

		case 2:
			LOG.info(msg);
			break;

		case 3:
			LOG.warn(msg);
			break;

		case 4:
			LOG.error(msg);
			break;

		case 5:
			LOG.fatal(msg);
			break;

		default:
			LOG.debug(msg);
			break;

		}

	}
}
