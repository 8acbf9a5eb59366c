/*
 * Orders role wrappers with built-in roles before custom ones, and by display name within each
 * group. For example, built-in "B" comes before custom "A", and custom "A" before custom "C".
 */
package com.vmware.vdi.admin.ui.roles;

import java.util.Comparator;

final class RoleWrapperComparator implements Comparator {
    RoleWrapperComparator(RoleBean roleBean) {}

    @Override
    public final int compare(Object o1, Object o2) {
        RoleWrapper r1 = (RoleWrapper) o1;
        RoleWrapper r2 = (RoleWrapper) o2;
        
        if (r1.isBuiltIn() == r2.isBuiltIn()) {
            String r1Name = r1.getDisplayName();
            String r2Name = r2.getDisplayName();
            return r1Name.compareTo(r2Name);
        }
        
        return r1.isBuiltIn() ? -1 : 1;
    }
}
