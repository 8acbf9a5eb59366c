/*
 * Updates one user's FSP through AdminUtils as an operation that DomainAuthManager can rerun,
 * passing createFolder through.
 */
package com.vmware.vdi.domainauth.adminutils;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.domainauth.DomainAuthOperation;

public class UpdateSingleUserFsp extends DomainAuthOperation<AdminException> {
	private String userName;
	private boolean createFolder;

	public UpdateSingleUserFsp(VDIContext context, String userName, boolean createFolder) {
		super(context);
		this.userName = userName;
		this.createFolder = createFolder;
	}

	@Override
	public void doOperation(boolean isRetry) throws AdminException {
		// The last argument is false only on a repeat attempt for the same domain while
		// logAllErrorsAsInfo is unset.
		AdminUtils.updateSingleUserFSP(null, userName, createFolder,
			ctx.getUserContextToken(), ctx.getSecondaryContextTokens(), logAllErrorsAsInfo || !isRetry);
	}
}
