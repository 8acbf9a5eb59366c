/*
 * Base class for a unit of work that DomainAuthManager can rerun, holding the shared context and a
 * flag that subclasses pass on for logging.
 */
package com.vmware.vdi.domainauth;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;

public abstract class DomainAuthOperation<T extends Exception> {
	protected VDIContext ctx;
	protected boolean logAllErrorsAsInfo;

	public DomainAuthOperation(VDIContext context) {
		this(context, /* default */false);
	}

	public DomainAuthOperation(VDIContext context, boolean logAllErrorsAsInfo) {
		this.ctx = context;
		this.logAllErrorsAsInfo = logAllErrorsAsInfo;
	}
	
	public abstract void doOperation(boolean isRetry) throws T;
}
