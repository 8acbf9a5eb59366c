/*
 * Stands in for the image-composer service's SOAP fault com.vmware.SviService.InvalidParameterFault
 * (not served): names the parameter that was refused.
 */
package com.vmware.SviService;

public class InvalidParameterFault extends SviFault {
	private final String paramName;

	public InvalidParameterFault(String paramName) {
		super(paramName);
		this.paramName = paramName;
	}

	public String getParamName() {
		return paramName;
	}
}
