package com.vmware.vdi.mfwj;

import com.vmware.vdi.logger.Logger;

/**
 * Framework system messages: the log of the bridge and the nested diagnostic context (NDC) that is
 * passed along with each message so a request can be followed across services.
 */
public class sysmsg {

	private static final Logger log = Logger.getLogger(sysmsg.class);

	/**
	 * @return the calling thread's NDC, its entries separated by spaces; "" when there is none.
	 */
	public static String getNDC() {
		return getNDC(" ");
	}

	/**
	 * @return the calling thread's NDC, its entries separated by the given separator; "" when
	 *         there is none.
	 */
	public static String getNDC(String separator) {
		// The innermost entry's full text holds every entry joined by single spaces.
		String full = org.apache.log4j.NDC.get();
		// No NDC on this thread gives an empty string, never null, so callers can concatenate the
		// result.
		if (full == null) {
			return "";
		}
		// Every space is replaced, also spaces inside one entry. For example, entries "a b" and
		// "c" with "/" give "a/b/c".
		return " ".equals(separator) ? full : full.replace(" ", separator);
	}

	public static void trace(String text) {
		log.trace(text);
	}

	public static void error(String text) {
		log.error(text);
	}
}
