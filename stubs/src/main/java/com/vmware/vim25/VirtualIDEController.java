/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualIDEController (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class VirtualIDEController extends VirtualController {

}
