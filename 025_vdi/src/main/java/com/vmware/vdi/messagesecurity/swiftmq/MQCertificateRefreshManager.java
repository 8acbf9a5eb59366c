package com.vmware.vdi.messagesecurity.swiftmq;

/**
 * The central container class aggregating objects responsible for handling SwiftMQ
 * certificate refresh tasks.
 */
public class MQCertificateRefreshManager {
    // -- Members
    private static MQCertificateRefresher registeredRefresher = null;

    // -- Construction / Destruction
    /**
     * Not instantiable; all operations are static.
     */
    private MQCertificateRefreshManager() {
    }

    // -- Operations

    /**
     * Returns the registered {@link MQCertificateRefresher} implementation.
     * @return the registered {@link MQCertificateRefresher} implementation
     * @throws IllegalStateException if there is no registered certificate refresher
     */
    public static MQCertificateRefresher getRegisteredCertificateRefresher()
            throws IllegalStateException {
        // Fails fast when nothing has been registered, instead of handing back null.
        if (registeredRefresher == null) {
            throw new IllegalStateException(
                    "No refresher implementation registered with manager");
        }
        return registeredRefresher;
    }

    /**
     * Registers the given {@link MQCertificateRefresher} implementation.
     * @param certificateRefresher the certificate refresher to register
     */
    public static void registerCertificateRefresher(
            MQCertificateRefresher certificateRefresher) {
        // Replaces any earlier registration. Passing null clears it, and the getter then throws
        // again.
        registeredRefresher = certificateRefresher;
    }
}
