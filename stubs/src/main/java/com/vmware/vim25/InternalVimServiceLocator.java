/*
 * Stands in for the virtualization manager's SOAP locator com.vmware.vim25.InternalVimServiceLocator
 * (not served): hands out a port onto the in-memory virtualization manager registered for the
 * URL's host and port (InMemoryVim).
 */
package com.vmware.vim25;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class InternalVimServiceLocator {
	private boolean maintainSession;

	public void setMaintainSession(boolean maintainSession) {
		this.maintainSession = maintainSession;
	}

	public InternalVimPortType getInternalVimPort(URL url) throws ServiceException {
		return InMemoryVim.connect(url, maintainSession);
	}
}
