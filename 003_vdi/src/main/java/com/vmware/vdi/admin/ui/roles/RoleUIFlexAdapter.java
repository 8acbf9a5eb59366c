/*
 * Answers the Flex admin UI's remote calls about administrators, permissions, folders and roles.
 * Most methods build a new AdminBean, PermissionBean, FolderBean or RoleBean around the shared
 * FlexFaultHandler instance, set the call's arguments on it and run one action, so no request
 * state is kept on the adapter between calls. Methods that call PermissionManager or RoleManager
 * directly get a VDIContext themselves and turn ADAMServerException into a FlexRemoteException or
 * a systemError report. Privilege checks parse an expression string through Util and evaluate it
 * against the current context, either alone or for one object.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.roles.AdminPermission;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.AdminRole;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.roles.RoleManager;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class RoleUIFlexAdapter implements IRoleUIFlexAdapter {
    static private Logger logger = Logger.getLogger(RoleUIFlexAdapter.class);

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getAdmins()
     */
    @Override
    public List getAdmins() {
        AdminBean adminBean = new AdminBean(FlexFaultHandler.instance());
        return adminBean.getAdmins();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getPermisionsByAdmin(java.lang.String)
     */
    @Override
    public List getPermisionsByAdmin(String adminCn) {
    	// Measures the whole lookup and logs the elapsed milliseconds at info level.
    	long t0 = System.currentTimeMillis();
        PermissionBean permissionBean = new PermissionBean(FlexFaultHandler.instance());
        permissionBean.setAdminCn(adminCn);
        List resultObjects = permissionBean.getPermisionsByAdmin();
        logger.info(System.currentTimeMillis() - t0);
        return resultObjects;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getPermisionsByFolder(java.lang.String)
     */
    @Override
    public List getPermisionsByFolder(String folderId) {
        PermissionBean permissionBean = new PermissionBean(FlexFaultHandler.instance());
        permissionBean.setFolderId(folderId);
        return permissionBean.getPermisionsByFolder();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getPermisionsByRole(java.lang.String)
     */
    @Override
    public List getPermisionsByRole(String roleId) {
        PermissionBean permissionBean = new PermissionBean(FlexFaultHandler.instance());
        permissionBean.setRoleId(roleId);
        return permissionBean.getPermisionsByRole();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getFolders()
     */
    @Override
    public List getFolders() {
        FolderBean folderBean = new FolderBean(FlexFaultHandler.instance());
        VDIContext vdiCtx = null;
        try {
            // Takes its own default context, and the finally block releases it whether the lookup
            // succeeds or fails.
            vdiCtx = VDIContext.getDefaultContext();
            return folderBean.getFolders(vdiCtx);
        } catch (ADAMConnectionFailedException e) {
            FlexFaultHandler.instance().systemError(e.getMessage(), e);
        } finally {
            if (vdiCtx != null) {
                vdiCtx.releaseVDIContext();
            }
        }
        // Reached when the connection fails, so the caller gets null after the fault is reported.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getFoldersByContentType(java.lang.String)
     */
    @Override
    public List getFoldersByContentType(String contentType) {
        FolderBean folderBean = new FolderBean(FlexFaultHandler.instance());
        folderBean.setContentType(contentType);
        return folderBean.getFoldersByContent();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getFoldersByContentAndPrivilege(java.lang
     * .String, java.lang.String)
     */
    @Override
    public List getFoldersByContentAndPrivilege(String contentType, String requiredPrivilege) {
        // A missing privilege name is reported through systemError before any folder is read.
        if (null == requiredPrivilege) {
            FlexFaultHandler.instance().systemError("requiredPrivilege parameter is required");
        }

        FolderBean folderBean = new FolderBean(FlexFaultHandler.instance());
        folderBean.setContentType(contentType);
        List foldersByContent = folderBean.getFoldersByContent();
        List filteredFolder = new ArrayList();

        try {
            // Enum valueOf throws IllegalArgumentException for a name that is not an
            // AdminPrivilege constant, and the catch below reports it as an invalid privilege.
            AdminPrivilege rp = AdminPrivilege.valueOf(requiredPrivilege);
            VDIContext vdiCtx = Util.getVDIContext();
            PermissionManager pm = PermissionManager.getInstance();

            // Keeps only the folders whose effective privileges include rp. For example, with
            // folders A and B where only A's set contains rp, the result is [A]. An error partway
            // through leaves whatever was collected before it.
            for (Iterator it = foldersByContent.iterator(); it.hasNext();) {
                FolderWrapper fw = (FolderWrapper) it.next();
                Set eps = pm.getEffectivePrivilegesForFolder(vdiCtx, fw.getId());
                if (eps.contains(rp)) {
                    filteredFolder.add(fw);
                }
            }
        } catch (IllegalArgumentException e) {
            String errorMessage = "Invalid privilege:" + requiredPrivilege;
            FlexFaultHandler.instance().systemError(errorMessage, e);
        } catch (ADAMServerException e) {
            FlexFaultHandler.instance().systemError(e.getMessage(), e);
        }
        // Returned after an error as well, so the caller gets an empty or partial list rather than
        // null.
        return filteredFolder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#changeFolder(java.lang.String,
     * java.util.List, java.lang.String)
     */
    @Override
    public void changeFolder(String objectType, List objectIds, String folderId) {
        // Each missing argument is reported separately through systemError, and an empty id list
        // counts as missing.
        if (null == objectType) {
            FlexFaultHandler.instance().systemError("objectType is required");
        }
        if (null == objectIds || objectIds.isEmpty()) {
            FlexFaultHandler.instance().systemError("objectIds is required");
        }

        if (null == folderId) {
            FlexFaultHandler.instance().systemError("folderId is required");
        }

        // The bean carries the target folder id and the object type, and changeFolder receives the
        // list of object ids.
        FolderBean folderBean = new FolderBean(FlexFaultHandler.instance());
        folderBean.setObjectType(objectType);
        folderBean.setId(folderId);
        folderBean.changeFolder(objectIds);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getRoles()
     */
    @Override
    public List getRoles() {
        RoleBean roleBean = new RoleBean(FlexFaultHandler.instance());
        return roleBean.getRoles();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getPrivilegesByRole(java.lang.String)
     */
    @Override
    public List getPrivilegesByRole(String roleId) {
        RoleBean roleBean = new RoleBean(FlexFaultHandler.instance());
        roleBean.setId(roleId);
        return roleBean.getPrivilegesByRole();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#updateRolePrivileges(java.lang.String,
     * java.util.List)
     */
    @Override
    public void updateRolePrivileges(String roleId, List privilegeList) {
        RoleBean roleBean = new RoleBean(FlexFaultHandler.instance());
        roleBean.setId(roleId);
        roleBean.setPrivilegeList(privilegeList);
        roleBean.updateRolePrivileges();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#getPrivileges()
     */
    @Override
    public Map getPrivileges() {
        PermissionBean permissionBean = new PermissionBean(FlexFaultHandler.instance());
        // Builds a two-entry map: "folder" holds the folder-level privilege map and "global" holds
        // the array of global privilege names.
        Map privilegeMap = new HashMap();
        Map folderPrivilegeList = permissionBean.getFolderPrivileges();
        privilegeMap.put("folder", folderPrivilegeList);

        String[] globalPrivilegeList = permissionBean.getGlobalPrivileges();
        privilegeMap.put("global", globalPrivilegeList);

        return privilegeMap;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#privilegedForObject(java.lang.String,
     * java.lang.String, java.lang.String)
     */
    @Override
    public boolean privilegedForObject(String privilegeExpression, String objectId,
            String inventoryType) {
        // InventoryType.valueOf runs before the try, so an unknown type name raises
        // IllegalArgumentException unwrapped. Only server errors become a FlexRemoteException
        // tagged "system".
        Set expressionStrings = Util.parsePrivilegeExperssion(privilegeExpression);
        InventoryType iType = InventoryType.valueOf(inventoryType);
        try {
            return Util.privilegedForObject(expressionStrings, objectId, iType);
        } catch (ADAMServerException e) {
            throw new FlexRemoteException(e.getMessage(), "system", e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.vmware.vdi.admin.ui.roles.IRoleUIFlexAdapter#checkInventoryLevelPrivilege(java.lang.String
     * )
     */
    @Override
    public boolean checkInventoryLevelPrivilege(String privilegeExpression) {
        // Unlike privilegedForObject, this tests the parsed expressions against the current
        // context alone, with no object or inventory type.
        Set expressionString = Util.parsePrivilegeExperssion(privilegeExpression);
        VDIContext vdiCtx = Util.getVDIContext();
        return Util.testPrivileges(vdiCtx, expressionString);
    }

    @Override
    public void removeAdmin(String cn) {
        AdminBean adminBean = new AdminBean(FlexFaultHandler.instance());
        adminBean.setCn(cn);
        adminBean.removeAdmin();
    }

    @Override
    public void removeRole(String id) {
        RoleBean roleBean = new RoleBean(FlexFaultHandler.instance());
        roleBean.setId(id);
        roleBean.removeRole();
    }

    @Override
    public void removeFolder(String id) {
        FolderBean folderBean = new FolderBean(FlexFaultHandler.instance());
        folderBean.setId(id);
        folderBean.removeFolder();
    }

    /**
     * Vets a permission removal before it happens and signals refusal by throwing. It raises an
     * error if the removal would take the ADMINISTRATOR privilege from the last super
     * administrator, and a warning-level exception if the admin holds at most one permission
     * without a parent.
     */
    @Override
    public void removePermissionPreCheck(String cn, String folderId, String roleId) {
        VDIContext vdiCtx = null;
        try {
            vdiCtx = VDIContext.getDefaultContext();
            PermissionManager pm = PermissionManager.getInstance();
            // Blocks only when both conditions hold: cn is the last super admin and the role being
            // removed defines ADMINISTRATOR. Removing a role without that privilege from the same
            // admin passes this step.
            if (pm.isLastSuperAdmin(vdiCtx, cn)) {
                RoleManager rm = RoleManager.getInstance();
                AdminRole role = rm.getRole(vdiCtx, roleId);
                Set privileges = role.getDefinedPrivileges();
                if (privileges.contains(AdminPrivilege.ADMINISTRATOR)) {
                    throw new FlexRemoteException(Util.getString("LastSuperPermission"));
                }
            }
            List permissions = pm.getPermissionsForUser(vdiCtx, cn);
            // Counts permissions whose parent is null. For example, parents null, null and F give
            // 2, and the check passes. A single null-parent permission gives 1 and raises the
            // warning, as does none.
            int rootLevelPermissions = 0;
            for (Iterator it = permissions.iterator(); it.hasNext();) {
                AdminPermission permission = (AdminPermission) it.next();
                if (permission.getParent() == null) {
                    rootLevelPermissions++;
                }
            }
            if (rootLevelPermissions <= 1) {
                FlexRemoteException e = new FlexRemoteException(Util
                        .getString("LastUserPermission"));
                // Lowered to warning level instead of the exception's default level.
                e.setExceptionLevel("warning");
                throw e;
            }
        } catch (ADAMServerException e) {
            logger.error(e.getMessage(), e);
            throw new FlexRemoteException(e.getMessage(), "system", e);
        } finally {
            // Runs on every path, including the two deliberate throws above.
            VDIContext.release(vdiCtx);
        }
    }

    @Override
    public void removePermission(String adminCn, String folderId, String roleId) {
        PermissionBean permissionBean = new PermissionBean(FlexFaultHandler.instance());
        permissionBean.setAdminCn(adminCn);
        permissionBean.setFolderId(folderId);
        permissionBean.setRoleId(roleId);
        permissionBean.removePermission();
    }

    @Override
    public void saveFolder(FolderFormBean folderFormBean, boolean createNew) {
        FolderBean folderBean = new FolderBean(FlexFaultHandler.instance());
        folderBean.populateForm(folderFormBean);
        folderBean.addFolder();
    }

    /**
     * An id that Util.isEmpty reports empty yields the default form. Otherwise the form is filled
     * from the stored role's description and from the privilege list that RoleBean reports for
     * that id.
     */
    @Override
    public RoleFormBean getRoleFormBean(String roleId) {
        try {
            if (Util.isEmpty(roleId)) {
                return RoleFormBean.makeDefault();
            } else {
                RoleFormBean rfb = new RoleFormBean();
                RoleManager rm = RoleManager.getInstance();
                VDIContext vdiCtx = Util.getVDIContext();
                AdminRole aRole = rm.getRole(vdiCtx, roleId);
                // It served for editing a role, so make sure it is not a built-in role.
                assert (!aRole.isBuiltInRole());
                rfb.setId(roleId);
                rfb.setDescription(aRole.getDescription());

                RoleBean roleBean = new RoleBean(FlexFaultHandler.instance());
                roleBean.setId(roleId);
                rfb.setPrivilegeList(roleBean.getPrivilegesByRole());
                return rfb;
            }
        } catch (ADAMServerException e) {
            logger.error(e.getMessage(), e);
            throw new FlexRemoteException(e);
        }
    }

    /**
     * For each privilege still selected when the outer loop reaches it, clears every selected
     * entry whose id appears in its children ids. For example, if P is selected with children [C1,
     * C2] and only C1 is selected, C1 ends unselected and C2 is untouched. Each selected entry
     * scans the whole list once per child id, so the cost grows with the square of the list size.
     */
    private static void deselectChildPrivileges(List pwList) {
        for (Iterator it = pwList.iterator(); it.hasNext();) {
            PrivilegeWrapper pw = (PrivilegeWrapper) it.next();
            if (pw.getSelected()) {
                String[] cids = pw.getChildrenIds();
                for (String cid : cids) {
                    Iterator it2 = pwList.iterator();
                    while (it2.hasNext()) {
                        PrivilegeWrapper pw2 = (PrivilegeWrapper) it2.next();
                        if (cid.equals(pw2.getId()) && pw2.getSelected()) {
                            pw2.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void saveRole(RoleFormBean rfb, boolean edit) {
        try {
            String roleName = rfb.getId();
            String description = rfb.getDescription();

            /* If "governer privilege" is selected, remove its children privileges */
            List pwList = rfb.getPrivilegeList();
            // Pruning runs before the selected entries are collected, so a child covered by its
            // selected parent is not also saved on its own.
            deselectChildPrivileges(pwList);

            List privileges = new ArrayList();
            for (Iterator it = rfb.getPrivilegeList().iterator(); it.hasNext();) {
                PrivilegeWrapper pw = (PrivilegeWrapper) it.next();
                if (pw.getSelected()) {
                    privileges.add(pw.toAdminPrivilege());
                }
            }

            RoleManager rm = RoleManager.getInstance();

            VDIContext vdiCtx = Util.getVDIContext();
            // When edit is false, a role named by the form id is created. When edit is true, the
            // existing role's description and privileges are replaced. Both branches log the role,
            // the logged-in user and the privilege list with a non-localized message.
            if (!edit) {
                rm.createRole(vdiCtx, roleName, description, privileges);
                logger.info(Util.getNonLocalizedString("AddRoleLogMsg", roleName,
                        Util.getLoggedInUserName(), privileges));
            } else {
                rm.updateRolePrivileges(vdiCtx, roleName, description, privileges);
                logger.info(Util.getNonLocalizedString("EditRoleLogMsg", roleName,
                        Util.getLoggedInUserName(), privileges));
            }

        } catch (ADAMObjectAlreadyExistsException ae) {
            throw new FlexRemoteException(Util.getString("DuplicateFolderOrRoleName"),
                    "user", null);
        } catch (ADAMServerException e) {
            logger.error(e.getMessage(), e);
            throw new FlexRemoteException(e);
        }
    }

    @Override
    public void addPermission(PermissionFormBean permissionFormBean) {
        // Null id lists from the form become empty lists, so the wizard bean receives three
        // non-null lists.
        List userIds = (permissionFormBean.getUserIds() == null) ? new ArrayList(0)
                : permissionFormBean.getUserIds();
        List roleIds = (permissionFormBean.getRoleIds() == null) ? new ArrayList(0)
                : permissionFormBean.getRoleIds();
        List folderIds = (permissionFormBean.getFolderIds() == null) ? new ArrayList(0)
                : permissionFormBean.getFolderIds();
        PermissionWizardBean permissionWizardBean = new PermissionWizardBean(FlexFaultHandler
                .instance());
        permissionWizardBean.addPermission(userIds, roleIds, folderIds);
    }
}
