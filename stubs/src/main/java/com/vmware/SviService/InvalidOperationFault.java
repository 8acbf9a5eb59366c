/*
 * Stands in for the image-composer service's SOAP fault com.vmware.SviService.InvalidOperationFault
 * (not served): its detail names the reason (for example "AdConfigIsInUse").
 */
package com.vmware.SviService;

public class InvalidOperationFault extends SviFault {
	private final NameValue detail;

	public InvalidOperationFault(String reason) {
		super(reason);
		this.detail = new NameValue("reason", reason);
	}

	public NameValue getDetail() {
		return detail;
	}
}
