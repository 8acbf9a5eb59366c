/*
 * Declares the operations behind the roles, permissions, folders and administrators screens.
 * Lookups return raw lists or a map of privileges. Privilege checks return a boolean. Changes
 * return nothing, and the form beans carry the data for saveFolder, saveRole and addPermission.
 */
package com.vmware.vdi.admin.ui.roles;

import java.util.List;
import java.util.Map;

/**
 * The roles, permissions, folders and administrators destination.
 */
public interface IRoleUIFlexAdapter {
    List getAdmins();
    List getPermisionsByAdmin(String adminCn);
    List getPermisionsByFolder(String folderId);
    List getPermisionsByRole(String roleId);
    List getFolders();
    List getFoldersByContentType(String contentType);
    List getFoldersByContentAndPrivilege(String contentType, String requiredPrivilege);
    void changeFolder(String objectType, List objectIds, String folderId);
    List getRoles();
    List getPrivilegesByRole(String roleId);
    void updateRolePrivileges(String roleId, List privilegeList);
    Map getPrivileges();
    boolean privilegedForObject(String privilegeExpression, String objectId, String inventoryType);
    boolean checkInventoryLevelPrivilege(String privilegeExpression);
    void removeAdmin(String cn);
    void removeRole(String id);
    void removeFolder(String id);
    /**
     * Takes the same admin, folder and role triple as removePermission.
     */
    void removePermissionPreCheck(String cn, String folderId, String roleId);
    void removePermission(String adminCn, String folderId, String roleId);
    /**
     * The boolean picks between creating and updating; saveFolder calls it createNew while
     * saveRole calls it edit.
     */
    void saveFolder(FolderFormBean folderFormBean, boolean createNew);
    RoleFormBean getRoleFormBean(String roleId);
    void saveRole(RoleFormBean rfb, boolean edit);
    void addPermission(PermissionFormBean permissionFormBean);
}

