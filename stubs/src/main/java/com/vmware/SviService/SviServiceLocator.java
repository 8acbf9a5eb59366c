/*
 * Stands in for the SOAP service locator of the image-composer service (not served): it hands out
 * the service and administration ports of the in-memory composer (InMemorySvi) registered for the
 * URL's host and port, bound to the given account.
 */
package com.vmware.SviService;

import com.vmware.SviService.Admin.SviServiceAdmin;

import java.net.URL;

public class SviServiceLocator {

	public SviService getSviServicePort(URL url, String user, String password) {
		return InMemorySvi.service(url, user, password);
	}

	public SviServiceAdmin getSviServiceAdminPort(URL url, String user, String password) {
		return InMemorySvi.admin(url, user, password);
	}
}
