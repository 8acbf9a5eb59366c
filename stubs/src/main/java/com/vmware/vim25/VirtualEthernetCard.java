/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualEthernetCard (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class VirtualEthernetCard extends VirtualDevice {

}
