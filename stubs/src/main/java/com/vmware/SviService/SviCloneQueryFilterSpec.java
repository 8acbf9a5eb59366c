/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.SviCloneQueryFilterSpec (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService;

public class SviCloneQueryFilterSpec {
	SviCloneQueryEqualityFields equalFields;

	public void setEqualFields(SviCloneQueryEqualityFields equalFields) {
		this.equalFields = equalFields;
	}
}
