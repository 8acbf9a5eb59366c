/*
 * Compares two Strings while ignoring case, so "Notepad" and "NOTEPAD" compare equal. Passing
 * anything other than a String makes the casts throw ClassCastException.
 */
package com.vmware.vdi.admin.ui.applications;

import java.util.Comparator;

final class CaseInsensitiveStringComparator implements Comparator {
    CaseInsensitiveStringComparator(ApplicationIdGenerator theGenerator) {
    }

    public final int compare(final Object theString1, final Object theString2) {
        final String s1 = (String) theString1;
        final String s2 = (String) theString2;
        return s1.compareToIgnoreCase(s2);
    }
}
