/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.SviCloneState (not served): a plain in-memory
 * enumeration with the members the admin back end calls.
 */
package com.vmware.SviService;

public enum SviCloneState {
	Ready, Busy, Error
}
