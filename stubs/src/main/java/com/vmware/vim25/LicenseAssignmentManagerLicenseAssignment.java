/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.LicenseAssignmentManagerLicenseAssignment (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class LicenseAssignmentManagerLicenseAssignment {
	String entityDisplayName;
	LicenseManagerLicenseInfo assignedLicense;

	public String getEntityDisplayName() {
		return entityDisplayName;
	}

	public LicenseManagerLicenseInfo getAssignedLicense() {
		return assignedLicense;
	}
}
