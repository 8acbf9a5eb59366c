/*
 * Passes when the current context's effective privileges on the root folder include
 * LOCAL_ADMINISTRATOR_VIEW. Any other outcome returns false.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.Set;

final class LocalAdminViewExpression extends PrivilegeExpression {
    @Override
    public final boolean test(VDIContext vdiCtx) {
        try {
            PermissionManager pm = PermissionManager.getInstance();
            Set ps = pm.getEffectivePrivilegesForFolder(vdiCtx, Util.ROOT_FOLDER_ID);
            if (ps.contains(AdminPrivilege.LOCAL_ADMINISTRATOR_VIEW)) {
                return true;
            }
        } catch (ADAMServerException e) {
            // Every ADAMServerException leads to false, but one with error code 2113 is dropped
            // without logging, while all other codes are logged with their stack trace.
            if (2113 != e.getErrorCode()) {
                logger.error(e.getLocalizedMessage(), e);
            }
        }
        return false;
    }

}
