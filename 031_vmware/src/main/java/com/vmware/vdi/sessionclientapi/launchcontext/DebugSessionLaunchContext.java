package com.vmware.vdi.sessionclientapi.launchcontext;

/**
 * Logs the full basic context at debug level on success. On failure it uses the info buffer, so
 * failures stay visible at info level.
 */
public class DebugSessionLaunchContext extends InfoSessionLaunchContext {

	public DebugSessionLaunchContext(String desktopDn, String username,
			String domain) {
		super(desktopDn, username, domain);
	}

	@Override
	public void doLogging() {

		if (this.launchSucceeded()) {
			// Do the full basic log on success.
			this.logBasicContext(this.debugReport);
		} else {
			// Do the info level log on failure.
			this.logBasicContext(this.infoReport);
		}
	}

}
