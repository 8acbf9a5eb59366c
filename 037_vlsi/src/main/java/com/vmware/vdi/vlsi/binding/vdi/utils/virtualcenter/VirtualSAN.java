/*
 * A managed-object binding named VirtualSAN declares no operations of its own and nests
 * VsanDatastoreCost, a data object holding four optional Integer factors. Annotations bind the
 * type and each accessor to the version1 marker and to VMODL and WSDL names. The propertyOrder
 * list fixes the order of the four properties. toString prints dynamicType, then dynamicProperty,
 * then the four factors, each as an indented "name = value" line.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.VirtualSAN")
@managed
@wsdlName("VirtualSAN")
public interface VirtualSAN extends ManagedObject {

    /**
     * The names in propertyOrder match the four public fields below in declaration order, so a
     * renamed or added field has to be kept in step here, in its getter/setter pair and in
     * toString.
     */
    @versionClass(version1.class)
    @wsdlName("VsanDatastoreCost")
    @data
    @propertyOrder({
        "osFactor",
        "replicaFactor",
        "userDataFactor",
        "fullCloneFactor"
    })
    public static class VsanDatastoreCost extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Boxed Integer lets each factor be absent: null means unset, which fits the @optional
        // marks on every accessor.
        public Integer osFactor;
        public Integer replicaFactor;
        public Integer userDataFactor;
        public Integer fullCloneFactor;

        // Leaves all four factors null; callers fill them through the setters or the public
        // fields.
        public VsanDatastoreCost() {
        }

        // Arguments follow the same order as propertyOrder, and null is stored as given for any of
        // them.
        public VsanDatastoreCost(Integer osFactor, Integer replicaFactor, Integer userDataFactor, Integer fullCloneFactor) {
            super();
            this.osFactor = osFactor;
            this.replicaFactor = replicaFactor;
            this.userDataFactor = userDataFactor;
            this.fullCloneFactor = fullCloneFactor;
        }

        @versionClass(version1.class)
        @optional
        public Integer getOsFactor() {
            return osFactor;
        }

        @versionClass(version1.class)
        @optional
        public void setOsFactor(Integer osFactor) {
            this.osFactor = osFactor;
        }

        @versionClass(version1.class)
        @optional
        public Integer getReplicaFactor() {
            return replicaFactor;
        }

        @versionClass(version1.class)
        @optional
        public void setReplicaFactor(Integer replicaFactor) {
            this.replicaFactor = replicaFactor;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUserDataFactor() {
            return userDataFactor;
        }

        @versionClass(version1.class)
        @optional
        public void setUserDataFactor(Integer userDataFactor) {
            this.userDataFactor = userDataFactor;
        }

        @versionClass(version1.class)
        @optional
        public Integer getFullCloneFactor() {
            return fullCloneFactor;
        }

        @versionClass(version1.class)
        @optional
        public void setFullCloneFactor(Integer fullCloneFactor) {
            this.fullCloneFactor = fullCloneFactor;
        }

        @Override
        public String toString() {
            // 280 is only the starting capacity; the builder grows if the dump is longer.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.utils.virtualcenter.VsanDatastoreCost) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints as the word null. Otherwise each element goes on its own line
            // with a comma after all but the last. For two elements the output is "[", then "a,",
            // then "b", then "]".
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // An unset factor prints as null, because append of a null Integer writes that word.
            buf.append("   ").append("osFactor = ").append(this.osFactor);
            buf.append(",\n");

            buf.append("   ").append("replicaFactor = ").append(this.replicaFactor);
            buf.append(",\n");

            buf.append("   ").append("userDataFactor = ").append(this.userDataFactor);
            buf.append(",\n");

            buf.append("   ").append("fullCloneFactor = ").append(this.fullCloneFactor);
            // The last field ends with a bare newline, with no comma, before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
