/*
 * Orders PolicyInfo objects by their users' names through SecurityPrincipal.NAME_COMPARATOR.
 */
package com.vmware.vdi.policy.admin;

import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;

import java.util.Comparator;

final class PolicyUserComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        int comp = 0;
        PolicyInfo p1 = (PolicyInfo) o1;
        PolicyInfo p2 = (PolicyInfo) o2;
        // If either entry or its user is null, the pair counts as equal (0) and an info message is
        // logged instead of an exception being thrown.
        if (p1 != null && p2 != null && p1.user != null && p2.user != null) {
            comp = SecurityPrincipal.NAME_COMPARATOR.compare(p1.user, p2.user);
        } else {
            PolicyInfo.logger.info("Unexpected null value in USER_COMPARATOR");
        }
        return comp;
    }
}
