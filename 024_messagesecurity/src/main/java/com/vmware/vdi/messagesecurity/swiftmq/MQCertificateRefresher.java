package com.vmware.vdi.messagesecurity.swiftmq;

/**
 * Marks the component that refreshes the JMS router's certificates; registered with
 * {@link MQCertificateRefreshManager}.
 */
public interface MQCertificateRefresher {
}
