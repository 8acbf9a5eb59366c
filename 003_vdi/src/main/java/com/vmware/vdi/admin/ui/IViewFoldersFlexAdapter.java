/*
 * Declares listing folders and changeFolder, which takes previous and new folder names plus
 * deleted users and groups.
 */
package com.vmware.vdi.admin.ui;

import java.util.List;

public interface IViewFoldersFlexAdapter {
    public List listViewFolders();
    public void changeFolder(String displayName, List deletedUsers, List deletedGroups, String previousFolder, String newFolderName);
}
