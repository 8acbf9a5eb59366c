/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualMachineGuestOsIdentifier (not served): a plain
 * in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public enum VirtualMachineGuestOsIdentifier {
	winLonghorn64Guest, winLonghornGuest, winNetBusinessGuest, winNetDatacenter64Guest, winNetDatacenterGuest, winNetEnterprise64Guest, winNetEnterpriseGuest, winNetStandard64Guest, winNetStandardGuest, winNetWebGuest, winVistaGuest, winXPProGuest, windows7Server64Guest
}
