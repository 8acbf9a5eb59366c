package net.calvero.workspace.windowsagent.orchestrator;

/**
 * The old framework API's system log, handing on to com.vmware.vdi.mfwj.sysmsg.
 */
public class sysmsg {
	public static void error(String text) {
		// Logged at error level through the framework's logger.
		com.vmware.vdi.mfwj.sysmsg.error(text);
	}
}
