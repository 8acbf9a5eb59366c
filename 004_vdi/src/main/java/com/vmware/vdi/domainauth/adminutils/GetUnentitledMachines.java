/*
 * Gets unentitled machines through AdminUtils as an operation that DomainAuthManager can rerun,
 * and keeps the latest result for getMachines.
 */
package com.vmware.vdi.domainauth.adminutils;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminMachineInfo;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.domainauth.DomainAuthOperation;

import java.util.Collections;
import java.util.List;

public class GetUnentitledMachines extends DomainAuthOperation<AdminException> {
	private List<AdminMachineInfo> machines;

	public GetUnentitledMachines(VDIContext context) {
		super(context);
	}

	@Override
	public void doOperation(boolean isRetry) throws AdminException {
		// The last argument is true on a first attempt or when logAllErrorsAsInfo is set; tokens
		// are read from ctx on each call, so a rerun sees the current secondary contexts.
		machines = AdminUtils.getUnentitledMachines(null, ctx.getUserContextToken(),
			ctx.getSecondaryContextTokens(), logAllErrorsAsInfo || !isRetry);
	}

	/**
	 * Returns an empty list until a call has stored a non-null result.
	 */
	public List<AdminMachineInfo> getMachines() {
		if (machines == null) {
			return Collections.emptyList();
		}
		return machines;
	}
}
