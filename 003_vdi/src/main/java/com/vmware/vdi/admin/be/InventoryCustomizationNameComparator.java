/*
 * Orders InventoryCustomizationSpec objects by their names through Utility.compare, with its third
 * argument set to true. Both arguments are cast to InventoryCustomizationSpec, so any other type
 * fails with a ClassCastException.
 */
package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.vcwrapper.InventoryCustomizationSpec;

import java.util.Comparator;

/* package-private */
final class InventoryCustomizationNameComparator implements Comparator {
    
    InventoryCustomizationNameComparator(VCManager vcManager) { }

    @Override
    public final int compare(Object o1, Object o2) {
        InventoryCustomizationSpec spec1 = (InventoryCustomizationSpec) o1;
        InventoryCustomizationSpec spec2 = (InventoryCustomizationSpec) o2;
        return Utility.compare(spec1.getName(), spec2.getName(), true);
    }
}
