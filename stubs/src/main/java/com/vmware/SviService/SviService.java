/*
 * Stands in for the image-composer service's SOAP port com.vmware.SviService.SviService (not
 * served): the operations the admin back end calls. InMemorySvi answers them.
 */
package com.vmware.SviService;

import java.rmi.RemoteException;

public interface SviService {
	String addDeploymentGroup(DeploymentGroup group) throws RemoteException;

	DeploymentGroup getDeploymentGroup(String deploymentGroupId) throws RemoteException;

	void changeCustomProperties(String deploymentGroupId, long generationNumber, NameValue[] customProperties)
			throws RemoteException;

	SviClone[] querySviClones(SviCloneQueryFilterSpec spec, String[] properties, int offset, int maxCount)
			throws RemoteException;

	AboutInfo getAboutInfo() throws RemoteException;

	String getVersion() throws RemoteException;
}
