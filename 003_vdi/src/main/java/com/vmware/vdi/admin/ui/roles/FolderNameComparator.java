/*
 * Sorts folder wrappers by display name and puts the folder whose name equals
 * Util.ROOT_FOLDER_DISP ahead of the others. All other names compare with String.compareTo, which
 * is case-sensitive and puts uppercase before lowercase, so "Zeta" sorts before "alpha".
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.admin.ui.common.Util;

import java.util.Comparator;

final class FolderNameComparator implements Comparator {
    FolderNameComparator(FolderBean folderBean) {}

    @Override
    public final int compare(Object o1, Object o2) {
        FolderWrapper f1 = (FolderWrapper)o1;
        FolderWrapper f2 = (FolderWrapper)o2;
        
        String f1Name = f1.getDisplayName();
        String f2Name = f2.getDisplayName();
        
        if (Util.ROOT_FOLDER_DISP.equals(f1Name)) {
            return -1;
        }
        
        if (Util.ROOT_FOLDER_DISP.equals(f2Name)) {
            return 1;
        }
        
        return f1Name.compareTo(f2Name);
    }
}
