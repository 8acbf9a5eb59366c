/*
 * Declares a managed-object interface whose only member is a nested data type, KeyInfo, which
 * carries two optional strings, key and keyId, and renders itself as indented multi-line text.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils;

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

/**
 * The annotations register the interface under its qualified and WSDL names for version1; its body
 * declares no methods of its own, only the nested KeyInfo class.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.utils.Cluster")
@managed
@wsdlName("Cluster")
public interface Cluster extends ManagedObject {

    /**
     * Plain data holder: both fields are public and also reachable through the getter and setter
     * pairs, and propertyOrder fixes key before keyId, the same order toString prints them in.
     */
    @versionClass(version1.class)
    @wsdlName("KeyInfo")
    @data
    @propertyOrder({
        "key",
        "keyId"
    })
    public static class KeyInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String key;
        public String keyId;

        // Leaves key and keyId null, which toString prints as the text null.
        public KeyInfo() {
        }

        public KeyInfo(String key, String keyId) {
            super();
            this.key = key;
            this.keyId = keyId;
        }

        @versionClass(version1.class)
        @optional
        public String getKey() {
            return key;
        }

        @versionClass(version1.class)
        @optional
        public void setKey(String key) {
            this.key = key;
        }

        @versionClass(version1.class)
        @optional
        public String getKeyId() {
            return keyId;
        }

        @versionClass(version1.class)
        @optional
        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        @Override
        public String toString() {
            // 200 is only a starting capacity; the builder grows if the text is longer. Each field
            // line is indented three spaces, and every line but the last ends in a comma.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.utils.KeyInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // Only elements before the last get a comma: with two dynamic properties the
                    // first line ends with "," and the second does not, and an empty array prints
                    // only the bracket lines.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("key = ").append(this.key);
            buf.append(",\n");

            buf.append("   ").append("keyId = ").append(this.keyId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
