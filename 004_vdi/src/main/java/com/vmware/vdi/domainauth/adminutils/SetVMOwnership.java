/*
 * Sets the owner of a named VM through AdminUtils as an operation that DomainAuthManager can
 * rerun, storing the constructor's domain as ownerDomain.
 */
package com.vmware.vdi.domainauth.adminutils;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.domainauth.DomainAuthOperation;

public class SetVMOwnership extends DomainAuthOperation<AdminException> {
	private String vmName;
	private String ownerName;
	private String ownerDomain;
	private boolean overwrite;

	public SetVMOwnership(VDIContext context, String vmName, String ownerName, String domain, boolean overwrite) {
		super(context);
		this.vmName = vmName;
		this.ownerName = ownerName;
		this.ownerDomain = domain;
		this.overwrite = overwrite;
	}

	@Override
	public void doOperation(boolean isRetry) throws AdminException {
		// The last argument is true on a first attempt or whenever logAllErrorsAsInfo is set; the
		// tokens are read from ctx anew on each call.
		AdminUtils.updateOwner(null, vmName, null, ownerName, ownerDomain,
			overwrite, ctx.getUserContextToken(), ctx.getSecondaryContextTokens(), logAllErrorsAsInfo || !isRetry);
	}
}
