package com.vmware.vdi.messagesecurity.swiftmq;

/**
 * MQ certificate refresh manager.
 */
public class MQCertificateRefreshManager {

	/** The registered refresher. */
    private static MQCertificateRefresher refresher = null;

    private MQCertificateRefreshManager() {
	}

    /**
     * Return a registered refresher.
     *
     * @return A refresher instance if one has been registered.
     * @throws IllegalStateException No refresher is currently registered.
     */
    public static MQCertificateRefresher getRegisteredCertificateRefresher() throws IllegalStateException {

    	// Callers must register a refresher first; this fails instead of returning null.
    	if (refresher == null)
    		throw new IllegalStateException("No refresher implementation registered with manager");

    	return (refresher);
    }

    /**
     * Register a refresher.
     *
     * @see MQCertificateRefresher
     *
     * @param refresher A refresher instance.
     */
    public static void registerCertificateRefresher(MQCertificateRefresher refresher) {

    	// A later call replaces any earlier refresher, and passing null unregisters it. The field
    	// is neither volatile nor synchronized, so register before other threads read it.
    	MQCertificateRefreshManager.refresher = refresher;
    }
}
