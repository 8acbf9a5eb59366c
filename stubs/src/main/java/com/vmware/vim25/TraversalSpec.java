/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.TraversalSpec (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class TraversalSpec extends SelectionSpec {
	String type;
	String path;
	boolean skip;
	SelectionSpec[] selectSet;

	public void setType(String type) {
		this.type = type;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSkip(boolean skip) {
		this.skip = skip;
	}

	public SelectionSpec[] getSelectSet() {
		return selectSet;
	}

	public void setSelectSet(SelectionSpec[] selectSet) {
		this.selectSet = selectSet;
	}
}
