/*
 * Two-state connection status, visible only inside this package.
 */
package com.vmware.vdi.admin.be.vcwrapper;

enum ConnectionState {
    Connected,
    Disconnected,
}
