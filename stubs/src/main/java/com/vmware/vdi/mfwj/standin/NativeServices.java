/*
 * Stand-in for the set of native services the message framework hosts on a real machine
 * ("[local]KeyVault", "[local]SecurityManager", "System", "jpake", "winauth", "VMX",
 * "PowershellService"): registers their
 * in-process stand-ins with the router (MfwRouter) when it first loads. With ADAM_URL set (a
 * program of this machine pointed at a running server's directory), "winauth" is the directory
 * stand-in's winauth handler over that directory, as the machine's one winauth service answers
 * every process.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.directory.standin.WinAuthDirectoryHandler;
import com.vmware.vdi.mfwj.MfwRouter;

public final class NativeServices {

	/** The key vault, which the SecurityManager stand-in also keeps its keys in. */
	public static final KeyVaultStandIn KEY_VAULT = new KeyVaultStandIn();

	private NativeServices() {
	}

	public static void registerAll() {
		MfwRouter.registerHandler("System", new SystemStandIn());
		String adamUrl = System.getProperty("ADAM_URL");
		MfwRouter.registerHandler("winauth", adamUrl == null ? new WinAuthStandIn() : WinAuthDirectoryHandler.over(adamUrl));
		MfwRouter.registerHandler("KeyVault", KEY_VAULT);
		MfwRouter.registerHandler("SecurityManager", new SecurityManagerStandIn());
		MfwRouter.registerHandler("jpake", new JPakeStandIn());
		MfwRouter.registerHandler("VMX", new VmxStandIn());
		MfwRouter.registerHandler("PowershellService", new PowershellServiceStandIn());
	}
}
