/*
 * Gets unentitled policies through AdminUtils as an operation that DomainAuthManager can rerun,
 * and keeps the latest result for getResults.
 */
package com.vmware.vdi.domainauth.adminutils;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminPolicyInfo;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.domainauth.DomainAuthOperation;

import java.util.Collections;
import java.util.List;

public class GetUnentitledPolicies extends DomainAuthOperation<AdminException> {
	private List<AdminPolicyInfo> policies;

	public GetUnentitledPolicies(VDIContext context) {
		super(context);
	}

	@Override
	public void doOperation(boolean isRetry) throws AdminException {
		// The last argument is false only on a repeat attempt for the same domain while
		// logAllErrorsAsInfo is unset; tokens are read again from ctx each time.
		policies = AdminUtils.getUnentitledPolicies(null, ctx.getUserContextToken(),
			ctx.getSecondaryContextTokens(), logAllErrorsAsInfo || !isRetry);
	}

	/**
	 * Returns an empty list until a call has stored a non-null result.
	 */
	public List<AdminPolicyInfo> getResults() {
		if (policies == null) {
			return Collections.emptyList();
		}
		return policies;
	}
}
