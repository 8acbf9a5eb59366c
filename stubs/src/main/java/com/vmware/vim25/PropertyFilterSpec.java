/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.PropertyFilterSpec (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class PropertyFilterSpec {
	ObjectSpec[] objectSet;
	PropertySpec[] propSet;

	public void setObjectSet(ObjectSpec[] objectSet) {
		this.objectSet = objectSet;
	}

	public ObjectSpec getObjectSet(int i) {
		return objectSet[i];
	}

	public void setPropSet(PropertySpec[] propSet) {
		this.propSet = propSet;
	}

	public PropertySpec getPropSet(int i) {
		return propSet[i];
	}
}
