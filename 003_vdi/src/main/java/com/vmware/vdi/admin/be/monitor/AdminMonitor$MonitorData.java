package com.vmware.vdi.admin.be.monitor;

import java.util.Date;

public class AdminMonitor$MonitorData {

	private Date time;

	private String id;

	private String name;

	/**
	 * New data starts GRAY until a status is set.
	 */
	private AdminMonitorStatus status = AdminMonitorStatus.GRAY;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AdminMonitorStatus getStatus() {
        return status;
    }

    public void setStatus(AdminMonitorStatus status) {
        this.status = status;
    }
    
}
