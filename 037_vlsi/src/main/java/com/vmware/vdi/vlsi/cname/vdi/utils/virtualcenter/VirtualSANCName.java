/*
 * Builds typed, dot-separated property path names for the integer factors of
 * VirtualSAN.VsanDatastoreCost. Each name is the parent path, a dot, and the field name, or the
 * bare field name when the parent is null.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.VirtualSAN;
import com.vmware.vdi.vlsi.cname.CName;

public class VirtualSANCName {
    /**
     * With parent "cost", osFactor is named "cost.osFactor", and the object itself takes the name
     * "cost".
     */
    public static class VsanDatastoreCostCName extends CName<VirtualSAN.VsanDatastoreCost> {
        public final CName<Integer> osFactor;
        public final CName<Integer> replicaFactor;
        public final CName<Integer> userDataFactor;
        public final CName<Integer> fullCloneFactor;

        public VsanDatastoreCostCName() {
            this(null);
        }

        @Deprecated
        public VsanDatastoreCostCName(final String parentName) {
            super(parentName == null ? "" : parentName);
            final String prefix = parentName == null ? "" : parentName + ".";
            osFactor = new CName<>(prefix + "osFactor");
            replicaFactor = new CName<>(prefix + "replicaFactor");
            userDataFactor = new CName<>(prefix + "userDataFactor");
            fullCloneFactor = new CName<>(prefix + "fullCloneFactor");
        }
    }
}
