/*
 * Stands in for the virtualization manager's SOAP port com.vmware.vim25.InternalVimPortType (not
 * served): the operations the admin back end calls. InMemoryVim answers them.
 */
package com.vmware.vim25;

import java.rmi.RemoteException;

public interface InternalVimPortType {
	ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance) throws RemoteException;

	/**
	 * This stub types the result as Object, while the vSphere API's Login operation returns a
	 * UserSession describing the session.
	 */
	Object login(ManagedObjectReference sessionManager, String userName, String password, String locale)
			throws RemoteException;

	void logout(ManagedObjectReference sessionManager) throws RemoteException;

	ObjectContent[] retrieveProperties(ManagedObjectReference propertyCollector, PropertyFilterSpec[] specSet)
			throws RemoteException;

	ManagedObjectReference createFilter(ManagedObjectReference propertyCollector, PropertyFilterSpec spec,
			boolean partialUpdates) throws RemoteException;

	UpdateSet waitForUpdates(ManagedObjectReference propertyCollector, String version) throws RemoteException;

	void destroyPropertyFilter(ManagedObjectReference filter) throws RemoteException;

	ManagedObjectReference findByInventoryPath(ManagedObjectReference searchIndex, String inventoryPath)
			throws RemoteException;

	ManagedObjectReference createFolder(ManagedObjectReference parent, String name) throws RemoteException;

	ManagedObjectReference cloneVM_Task(ManagedObjectReference vm, ManagedObjectReference folder, String name,
			VirtualMachineCloneSpec spec) throws RemoteException;

	ManagedObjectReference destroy_Task(ManagedObjectReference entity) throws RemoteException;

	ManagedObjectReference powerOffVM_Task(ManagedObjectReference vm) throws RemoteException;

	ManagedObjectReference resetVM_Task(ManagedObjectReference vm) throws RemoteException;

	ManagedObjectReference reconfigVM_Task(ManagedObjectReference vm, VirtualMachineConfigSpec spec)
			throws RemoteException;

	ManagedObjectReference[] getAlarm(ManagedObjectReference alarmManager, ManagedObjectReference entity)
			throws RemoteException;

	void reconfigureAlarm(ManagedObjectReference alarm, AlarmInfo spec) throws RemoteException;

	LicenseAssignmentManagerLicenseAssignment[] queryAssignedLicenses(ManagedObjectReference licenseAssignmentManager,
			String entityId) throws RemoteException;

	OptionValue[] queryOptions(ManagedObjectReference optionManager, String name) throws RemoteException;

	CustomizationSpecItem getCustomizationSpec(ManagedObjectReference customizationSpecManager, String name)
			throws RemoteException;

	void checkCustomizationResources(ManagedObjectReference customizationSpecManager, String guestOs)
			throws RemoteException;

	boolean isDatastoreNativeCloneCapable(ManagedObjectReference datastore) throws RemoteException;
}
