/*
 * Holds a pod's name and an untyped list of its connection servers, exposed as bean properties
 * with getters and setters only.
 */
package com.vmware.vdi.admin.ui.dashboard;

import java.util.List;

/**
 * Information on the health status of a pod
 */
public class PodHealthTO {

    private String name;

	private List connectionServerList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getConnectionServerList() {
		return connectionServerList;
	}

	public void setConnectionServerList(List connectionServerList) {
		this.connectionServerList = connectionServerList;
	}
}
