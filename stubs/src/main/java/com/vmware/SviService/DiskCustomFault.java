/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.DiskCustomFault (not served): a plain in-memory
 * fault with the members the admin back end calls.
 */
package com.vmware.SviService;

public class DiskCustomFault extends SviFault {
}
