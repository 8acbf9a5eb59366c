/*
 * Orders ViewFolderWrapper objects by name. The folder whose name equals Util.ROOT_FOLDER_ID goes
 * ahead of every other folder, and the rest follow natural String order. The constructor ignores
 * its adapter argument.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.folders.ViewFolderWrapper;

import java.util.Comparator;

final class ViewFolderComparator implements Comparator {
    ViewFolderComparator(ViewFoldersFlexAdapter theAdapter) {
    }

    public final int compare(final Object theObject1, final Object theObject2) {
        final ViewFolderWrapper wrapper1 = (ViewFolderWrapper) theObject1;
        final ViewFolderWrapper wrapper2 = (ViewFolderWrapper) theObject2;
        final String name1 = wrapper1.getName();
        final String name2 = wrapper2.getName();
        // the root folder always sorts first
        if (Util.ROOT_FOLDER_ID.equals(name1)) {
            return -1;
        }
        if (Util.ROOT_FOLDER_ID.equals(name2)) {
            return 1;
        }

        // This is case-sensitive, so a name starting with "B" sorts before one starting with "a".
        return name1.compareTo(name2);
    }
}
