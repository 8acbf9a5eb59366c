/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.PDiskUsageNull (not
 * served): the persistent-disk usages the admin back end compares with.
 */
package com.vmware.SviService;

public enum PDiskUsageNull {
	UserProfile, SystemDisposable
}
