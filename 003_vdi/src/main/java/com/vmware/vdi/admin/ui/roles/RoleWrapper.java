/*
 * Builds a serializable UI view of an AdminRole. It resolves the role's display name and
 * description, tags it as built-in or custom, and decides whether it may be deleted. The role
 * constructor reads the role, asks PermissionManager for the permissions that use the role under a
 * default context, and releases that context in a finally block. The no-argument constructor and
 * the setters leave every field to the caller.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.roles.AdminRole;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.ui.common.Util;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

public class RoleWrapper extends AbstractWrapper implements Serializable {
    private static Logger logger = Logger.getLogger(RoleWrapper.class);
	private String id = null;
	private String description = null;
	private String displayName = null;
	private boolean folderApplicable = false;
	private boolean builtIn = false;
	private boolean hasPermissionDefined = false;
	private String creation= null;

	public RoleWrapper() {}
	
	public RoleWrapper(AdminRole role) {
		this.id = role.getId();
		String resourceKey;
		// Uses the localized string when Util has a message key for this id and Util.getString
		// returns something other than the key itself. Otherwise it falls back to the role's own
		// display name, and the next step falls back to the id if that is null.
		if ((resourceKey = Util.getRoleDisplayNameMsgKey(this.id)) != null) {
			String localizedMsg = Util.getString(resourceKey);
			if (!resourceKey.equals(localizedMsg)) {
				this.displayName = localizedMsg;
			} else {
				this.displayName = role.getDisplayName();
			}
		} else {
			this.displayName = role.getDisplayName();
		}

		this.displayName = (this.displayName == null)? this.id: this.displayName;
		this.builtIn = role.isBuiltInRole();
		this.folderApplicable = isRoleFolderApplicable(role);

		// Built-in roles take their description from the resource key plus ".desc", while custom
		// roles keep the description stored on the role.
		if (role.isBuiltInRole()) {
			this.creation = Util.getString("Role.BuiltIn");
			this.description = Util.getString(resourceKey + ".desc");
		} else {
			this.creation = Util.getString("Role.Custom");
			this.description = role.getDescription();
		}
		
        VDIContext vdiCtx = null;
        try {
            vdiCtx = VDIContext.getDefaultContext();
            List rperms = PermissionManager.getInstance().getPermissionsForRole(vdiCtx, role.getId());
            // The role counts as used when the permission query returns a non-empty list. If the
            // query fails, the error is logged and the flag stays false.
            this.hasPermissionDefined = rperms != null && !rperms.isEmpty();
        } catch (ADAMServerException e) {
            logger.error("Got exception: " + e.getMessage() + " when retriving permission for role:" + role.getId());
        } finally {
            VDIContext.release(vdiCtx);
        }
		// A role is deletable only when it is custom and unused. For example, a custom role
		// referenced by two permissions is not deletable, and a built-in role never is.
		this.setDeletable(!this.builtIn && !this.hasPermissionDefined);
	}

	/**
	 * Returns true exactly when the role reports an inventory privilege.
	 */
	public static boolean isRoleFolderApplicable(AdminRole role) {
		boolean folderApplicable = false;
		
		if (role.hasInventoryPrivilege()) {
			folderApplicable = true;
		} else {
			folderApplicable = false;
		}
		
		return folderApplicable;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getCreation() {
	    return creation;
    }

	public void setCreation(String creation) {
	    this.creation = creation;
    }

	public boolean isBuiltIn() {
	    return builtIn;
    }

	public void setBuiltIn(boolean builtIn) {
	    this.builtIn = builtIn;
    }

	public boolean isFolderApplicable() {
		return folderApplicable;
	}

	public void setFolderApplicable(boolean folderApplicable) {
		this.folderApplicable = folderApplicable;
	}

    public boolean isHasPermissionDefined() {
        return hasPermissionDefined;
    }

    public void setHasPermissionDefined(boolean hasPermissionDefined) {
        this.hasPermissionDefined = hasPermissionDefined;
    }
	
}
