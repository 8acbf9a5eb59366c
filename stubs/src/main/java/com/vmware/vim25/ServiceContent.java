/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.ServiceContent (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class ServiceContent {
	AboutInfo about;
	ManagedObjectReference rootFolder;
	ManagedObjectReference propertyCollector;
	ManagedObjectReference sessionManager;
	ManagedObjectReference alarmManager;
	ManagedObjectReference customizationSpecManager;
	ManagedObjectReference licenseManager;
	ManagedObjectReference searchIndex;
	ManagedObjectReference setting;

	public AboutInfo getAbout() {
		return about;
	}

	public ManagedObjectReference getRootFolder() {
		return rootFolder;
	}

	public ManagedObjectReference getPropertyCollector() {
		return propertyCollector;
	}

	public ManagedObjectReference getSessionManager() {
		return sessionManager;
	}

	public ManagedObjectReference getAlarmManager() {
		return alarmManager;
	}

	public ManagedObjectReference getCustomizationSpecManager() {
		return customizationSpecManager;
	}

	public ManagedObjectReference getLicenseManager() {
		return licenseManager;
	}

	public ManagedObjectReference getSearchIndex() {
		return searchIndex;
	}

	public ManagedObjectReference getSetting() {
		return setting;
	}
}
