/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.types.VmodlContext (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.types;

import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.types.impl.VmodlContextMetadata;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The set of binding packages in use. initContext loads each package's $ContextMetadata, which
 * names the entity-id types and their implementation classes; other data types are found by
 * their @wsdlName once a class of them has been seen.
 */
public final class VmodlContext {
    private static final List<String> PACKAGES = new CopyOnWriteArrayList<>();
    private static final Map<String, Class<?>> TYPES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Class<?>> IMPLS = new ConcurrentHashMap<>();

    private VmodlContext() {
    }

    public static synchronized void initContext(String[] packages) {
        for (String pkg : packages) {
            if (PACKAGES.contains(pkg)) {
                continue;
            }
            try {
                Class<?> c = Class.forName(pkg + ".$ContextMetadata");
                VmodlContextMetadata md = (VmodlContextMetadata) c.getDeclaredConstructor().newInstance();
                ClassLoader cl = c.getClassLoader();
                for (int i = 0; md.getTypes() != null && i < md.getTypes().length; i++) {
                    TYPES.put(md.getWsdlNames()[i], Class.forName(md.getTypes()[i], false, cl));
                }
                for (int i = 0; md.getDataObjectNames() != null && i < md.getDataObjectNames().length; i++) {
                    IMPLS.put(Class.forName(md.getDataObjectNames()[i], false, cl),
                            Class.forName(md.getDataObjectTypes()[i], false, cl));
                }
                PACKAGES.add(pkg);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No vmodl context in package " + pkg, e);
            }
        }
    }

    /** The binding type of a wire name, or null. */
    public static Class<?> findType(String wsdlTypeName) {
        return TYPES.get(wsdlTypeName);
    }

    /** Records a class under its @wsdlName. */
    public static void register(Class<?> c) {
        wsdlName n = c.getAnnotation(wsdlName.class);
        if (n != null) {
            TYPES.putIfAbsent(n.value(), c);
        }
    }

    /** The implementation class of a data-object interface (entity ids), or the class itself. */
    public static Class<?> implementationOf(Class<?> type) {
        Class<?> impl = IMPLS.get(type);
        return impl != null ? impl : type;
    }
}
