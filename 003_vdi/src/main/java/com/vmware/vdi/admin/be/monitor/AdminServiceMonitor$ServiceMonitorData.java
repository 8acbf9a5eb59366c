package com.vmware.vdi.admin.be.monitor;

/**
 * Adds no fields; it is a distinct type used for service monitor status.
 */
public class AdminServiceMonitor$ServiceMonitorData extends AdminMonitor$MonitorData {
}
