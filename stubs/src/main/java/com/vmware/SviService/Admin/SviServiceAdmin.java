/*
 * Stands in for the image-composer service's SOAP port com.vmware.SviService.Admin.SviServiceAdmin
 * (not served): the directory-domain and virtualization-manager entries the admin back end keeps
 * there. InMemorySvi answers them.
 */
package com.vmware.SviService.Admin;

import java.rmi.RemoteException;

public interface SviServiceAdmin {
	String addAdConfig(AdConfigEntry entry) throws RemoteException;

	void updateAdConfig(AdConfigEntry entry) throws RemoteException;

	void removeAdConfig(String id) throws RemoteException;

	AdConfigEntry[] enumerateAdConfigEntries() throws RemoteException;

	String addVcConfig(VcConfigEntry entry) throws RemoteException;

	void updateVcConfig(VcConfigEntry entry) throws RemoteException;

	void removeVcConfig(String id) throws RemoteException;

	VcConfigEntry[] enumerateVcConfigEntries() throws RemoteException;

	void updateCertificateThumbprints(String[] vcConfigIds, String[] thumbprints) throws RemoteException;
}
