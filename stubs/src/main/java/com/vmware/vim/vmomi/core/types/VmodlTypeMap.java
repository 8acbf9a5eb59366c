/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.types.VmodlTypeMap (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.types;

import com.vmware.vim.binding.vmodl.TypeName;
import com.vmware.vim.binding.vmodl.wsdlName;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Maps binding classes to vmodl types (wire name from @wsdlName) and wire names back. */
public interface VmodlTypeMap {
    VmodlType getVmodlType(Class<?> type);

    VmodlType getVmodlType(String wsdlTypeName);

    final class Factory {
        private static final Map<String, Class<?>> BY_NAME = new ConcurrentHashMap<>();
        private static final VmodlTypeMap MAP = new VmodlTypeMap() {
            @Override
            public VmodlType getVmodlType(Class<?> type) {
                wsdlName n = type.getAnnotation(wsdlName.class);
                if (n == null) {
                    throw new IllegalArgumentException("Not a vmodl type: " + type.getName());
                }
                BY_NAME.putIfAbsent(n.value(), type);
                return type(n.value(), type);
            }

            @Override
            public VmodlType getVmodlType(String wsdlTypeName) {
                Class<?> c = BY_NAME.get(wsdlTypeName);
                if (c == null) {
                    c = VmodlContext.findType(wsdlTypeName);
                }
                return c == null ? null : getVmodlType(c);
            }
        };

        private Factory() {
        }

        private static VmodlType type(String name, Class<?> c) {
            return new VmodlType() {
                @Override
                public TypeName getTypeName() {
                    return new TypeName(name);
                }

                @Override
                public Class<?> getTypeClass() {
                    return c;
                }
            };
        }

        public static VmodlTypeMap getTypeMap() {
            return MAP;
        }
    }
}
