/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.HostDatastoreBrowserSearchSpec (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class HostDatastoreBrowserSearchSpec {
	FileQuery[] query;

	public FileQuery[] getQuery() {
		return query;
	}

	public void setQuery(FileQuery[] query) {
		this.query = query;
	}
}
