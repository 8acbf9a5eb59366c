/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.types.VmodlVersionMap (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.types;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Looks up the vmodl version of a version annotation class. */
public interface VmodlVersionMap {
    VmodlVersion getVersion(Class<?> versionClass);

    final class Factory {
        private static final Map<Class<?>, VmodlVersion> VERSIONS = new ConcurrentHashMap<>();
        private static final VmodlVersionMap MAP = versionClass -> {
            if (versionClass == null || !versionClass.isAnnotation()) {
                throw new IllegalArgumentException("Not a version class: " + versionClass);
            }
            return VERSIONS.computeIfAbsent(versionClass, c -> () -> c);
        };

        private Factory() {
        }

        public static VmodlVersionMap getVmodlVersionMap() {
            return MAP;
        }
    }
}
