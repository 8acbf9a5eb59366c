/*
 * Stand-in for the set of native services the message framework hosts on a real machine
 * ("[local]KeyVault", "[local]SecurityManager", "System", "jpake", "winauth", "VMX",
 * "PowershellService"): registers their
 * in-process stand-ins with the router (MfwRouter) when it first loads.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.mfwj.MfwRouter;

public final class NativeServices {

	/** The key vault, which the SecurityManager stand-in also keeps its keys in. */
	public static final KeyVaultStandIn KEY_VAULT = new KeyVaultStandIn();

	private NativeServices() {
	}

	public static void registerAll() {
		MfwRouter.registerHandler("System", new SystemStandIn());
		MfwRouter.registerHandler("winauth", new WinAuthStandIn());
		MfwRouter.registerHandler("KeyVault", KEY_VAULT);
		MfwRouter.registerHandler("SecurityManager", new SecurityManagerStandIn());
		MfwRouter.registerHandler("jpake", new JPakeStandIn());
		MfwRouter.registerHandler("VMX", new VmxStandIn());
		MfwRouter.registerHandler("PowershellService", new PowershellServiceStandIn());
	}
}
