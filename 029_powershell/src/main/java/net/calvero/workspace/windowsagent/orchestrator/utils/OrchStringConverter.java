package net.calvero.workspace.windowsagent.orchestrator.utils;

import java.util.Date;

/**
 * The old framework API's string converter, handing on to com.vmware.vdi.mfwj.utils.OrchStringConverter.
 */
public class OrchStringConverter {
	public static String formatDate(Date date) {
		// The format is whatever the framework converter produces; nothing is added here.
		return com.vmware.vdi.mfwj.utils.OrchStringConverter.formatDate(date);
	}
}
