/*
 * Copies a user or group principal's names and group flag into a serializable UI bean and keeps
 * the principal's object SID in the cn field. The principal constructor also asks
 * PermissionManager, under the current context, whether this SID is the last super administrator,
 * and marks the wrapper deletable only when it is not. A server error during that check is
 * rethrown as a RuntimeException carrying the SID, so the constructor never returns a wrapper
 * without the flag. The no-argument constructor leaves every field at its default for the setters
 * to fill.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.ui.common.Util;

import java.io.Serializable;

public class SecurityPrincipalWrapper extends AbstractWrapper implements Serializable {
	private String displayName = null;
	private boolean group = false;
	private String loginName = null;
	private String distinguishedName = null;	
	private String cn = null;
	private boolean lastSuperAdmin = false;
	
	public SecurityPrincipalWrapper() {}
	
	public SecurityPrincipalWrapper(SecurityPrincipal sp) {
		this.displayName = sp.getDisplayName();
		this.group = sp.isGroup();
		this.distinguishedName = sp.getDistinguishedName();
		this.loginName = sp.getLoginName();
		// The cn field holds the object SID, which is also the key passed to isLastSuperAdmin
		// below.
		this.cn = sp.getObjectSid();
		try {
		    VDIContext vdiCtx = Util.getVDIContext();
	        this.lastSuperAdmin = PermissionManager.getInstance().isLastSuperAdmin(vdiCtx, this.cn);
	        this.setDeletable(!this.lastSuperAdmin);
        } catch (ADAMServerException e) {
            throw new RuntimeException("Failed to check last super admin, sid:" + this.cn, e );
        }
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getDistinguishedName() {
		return distinguishedName;
	}

	public void setDistinguishedName(String distinguishedName) {
		this.distinguishedName = distinguishedName;
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

    public boolean isLastSuperAdmin() {
        return lastSuperAdmin;
    }

    public void setLastSuperAdmin(boolean lastSuperAdmin) {
        this.lastSuperAdmin = lastSuperAdmin;
    }
	
}
