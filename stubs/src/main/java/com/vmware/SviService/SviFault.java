/*
 * Stands in for the image-composer service's SOAP fault base com.vmware.SviService.SviFault (not
 * served).
 */
package com.vmware.SviService;

public class SviFault extends org.apache.axis.AxisFault {
	public SviFault() {
	}

	public SviFault(String message) {
		super(message);
	}
}
