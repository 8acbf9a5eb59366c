package com.vmware.vdi.admin.ui;

import javax.servlet.http.HttpServletRequest;

/**
 * JSP Bean - a managed bean holding the current request
 *
 */
public class JSPBean {
	
	/**
	 * Holds the request set by the container; stays null until setRequest is called.
	 */
	private HttpServletRequest request = null;

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}
	
	/**
	 * Accepts a modal result; it is not stored
	 * @param modalResult
	 */
	public void setModalResult(String modalResult) {
	}
}
