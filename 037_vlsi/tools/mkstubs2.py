import os
root='/work/wt-vlsi/stubs/src/main/java/'
HDR='/*\n * Stand-in for the VMOMI/vmodl framework class %s (the maker\'s binding runtime,\n * not served): only the members the VLSI bindings, client and admin side use.\n */\n'
def w(fq, src):
    pkg, cls = fq.rsplit('.',1)
    p=root+pkg.replace('.','/')+'/'+cls+'.java'
    os.makedirs(os.path.dirname(p),exist_ok=True)
    open(p,'w').write(HDR%fq+'package %s;\n\n'%pkg+src.lstrip('\n'))
V='com.vmware.vim.binding.vmodl.'
w(V+'DynamicProperty','''
import java.io.Serializable;
import java.util.Objects;

/** A name/value pair carried beside the declared properties of a data object. */
public class DynamicProperty implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private Object val;

    public DynamicProperty() {
    }

    public DynamicProperty(String name, Object val) {
        this.name = name;
        this.val = val;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getVal() {
        return val;
    }

    public void setVal(Object val) {
        this.val = val;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicProperty && Objects.equals(name, ((DynamicProperty) o).name)
                && Objects.deepEquals(val, ((DynamicProperty) o).val);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "(vmodl.DynamicProperty) {\\n   name = " + name + ",\\n   val = " + val + "\\n}";
    }
}
''')
w(V+'ManagedObjectReference','''
import java.io.Serializable;
import java.util.Objects;

/** Reference to a managed object on the server: its type (wsdl name) and its key. */
public class ManagedObjectReference implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ManagedObjectReference
                && Objects.equals(type, ((ManagedObjectReference) o).type)
                && Objects.equals(value, ((ManagedObjectReference) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        return "ManagedObjectReference: type = " + type + ", value = " + value;
    }
}
''')
w(V+'TypeName','''
import java.io.Serializable;
import java.util.Objects;

/** The wire (wsdl) name of a vmodl type. */
public class TypeName implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    public TypeName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeName && Objects.equals(name, ((TypeName) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
''')
w(V+'MethodFault','''
/**
 * Base of every fault a vmodl method raises. Unchecked, so callers may catch faults of methods
 * that declare none.
 */
public class MethodFault extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MethodFault() {
    }

    public MethodFault(String message) {
        super(message);
    }

    public MethodFault(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getMessage() {
        String m = super.getMessage();
        return m != null ? m : toString();
    }
}
''')
w(V+'RuntimeFault','''
/** Fault that any method may raise without declaring it. */
public class RuntimeFault extends MethodFault {
    private static final long serialVersionUID = 1L;

    public RuntimeFault() {
    }

    public RuntimeFault(String message) {
        super(message);
    }
}
''')
w(V+'fault.SecurityError','''
import com.vmware.vim.binding.vmodl.RuntimeFault;

/** Raised when the session is not logged in or lacks a privilege. */
public class SecurityError extends RuntimeFault {
    private static final long serialVersionUID = 1L;

    public SecurityError() {
    }

    public SecurityError(String message) {
        super(message);
    }
}
''')
I='com.vmware.vim.binding.impl.vmodl.'
w(I+'BinaryImpl','''
import com.vmware.vim.binding.vmodl.Binary;

import java.util.Arrays;

/** Binary value over a byte array; toString never prints the bytes. */
public class BinaryImpl implements Binary {
    private static final long serialVersionUID = 1L;

    private final byte[] data;

    public BinaryImpl(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Binary && Arrays.equals(data, ((Binary) o).getData());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "(vmodl.Binary) [" + (data == null ? 0 : data.length) + " bytes]";
    }
}
''')
w(I+'DynamicDataImpl','''
import com.vmware.vim.binding.vmodl.DynamicData;
import com.vmware.vim.binding.vmodl.DynamicProperty;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Base class of the generated data objects. equals and hashCode compare the declared instance
 * fields of the whole class chain by value (arrays element by element); clone is a shallow copy.
 */
public class DynamicDataImpl implements DynamicData {
    private static final long serialVersionUID = 1L;

    private String dynamicType;
    private DynamicProperty[] dynamicProperty;

    @Override
    public String getDynamicType() {
        return dynamicType;
    }

    @Override
    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    @Override
    public DynamicProperty[] getDynamicProperty() {
        return dynamicProperty;
    }

    @Override
    public void setDynamicProperty(DynamicProperty[] dynamicProperty) {
        this.dynamicProperty = dynamicProperty;
    }

    private static List<Field> valueFields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        try {
            for (Field f : valueFields(getClass())) {
                if (!Objects.deepEquals(f.get(this), f.get(o))) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = getClass().hashCode();
        try {
            for (Field f : valueFields(getClass())) {
                h = 31 * h + Arrays.deepHashCode(new Object[] { f.get(this) });
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return h;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
''')
C='com.vmware.vim.vmomi.core.'
w(C+'Future','''
/**
 * Completion handle passed as the last argument of every asynchronous vmodl method: the
 * implementation calls set or setException once; get waits for it.
 */
public interface Future<T> {
    void set(T result);

    void set();

    void setException(Exception e);

    T get();
}
''')
w(C+'impl.BlockingFuture','''
import com.vmware.vim.vmomi.core.Future;

import java.util.concurrent.CountDownLatch;

/**
 * Future whose get blocks until a result or an exception is set. A RuntimeException (every
 * vmodl fault) is rethrown as is; a checked one is wrapped.
 */
public class BlockingFuture<T> implements Future<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile T result;
    private volatile Exception error;

    @Override
    public void set(T result) {
        this.result = result;
        done.countDown();
    }

    @Override
    public void set() {
        set(null);
    }

    @Override
    public void setException(Exception e) {
        this.error = e;
        done.countDown();
    }

    @Override
    public T get() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for a result", e);
        }
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error != null) {
            throw new IllegalStateException(error.getMessage(), error);
        }
        return result;
    }
}
''')
w(C+'util.StringUtil','''
/** Text helpers for the generated toString methods. */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Indents every line after the first of a nested object's text: by six spaces when the text
     * starts an array element line (firstLine), by three when it follows "name = ".
     */
    public static String indent(String text, boolean firstLine) {
        if (text == null) {
            return null;
        }
        return text.replace("\\n", firstLine ? "\\n      " : "\\n   ");
    }
}
''')
w(C+'exception.InternalException','''
/** Unexpected failure inside the vmomi runtime. */
public class InternalException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InternalException(String message) {
        super(message);
    }

    public InternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
''')
w(C+'exception.CertificateValidationException','''
/** The server certificate was not accepted. */
public class CertificateValidationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CertificateValidationException(String message) {
        super(message);
    }
}
''')
T=C+'types.'
w(T+'VmodlVersion','''
/** A vmodl version, named by its version annotation class. */
public interface VmodlVersion {
    Class<?> getVersionClass();
}
''')
w(T+'VmodlType','''
import com.vmware.vim.binding.vmodl.TypeName;

/** A vmodl type, known by its wire name. */
public interface VmodlType {
    TypeName getTypeName();

    Class<?> getTypeClass();
}
''')
w(T+'VmodlVersionMap','''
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
''')
w(T+'VmodlTypeMap','''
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
''')
w(T+'VmodlContext','''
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
                for (int i = 0; md.types != null && i < md.types.length; i++) {
                    TYPES.put(md.wsdlNames[i], Class.forName(md.types[i], false, cl));
                }
                for (int i = 0; md.dataObjectNames != null && i < md.dataObjectNames.length; i++) {
                    IMPLS.put(Class.forName(md.dataObjectNames[i], false, cl),
                            Class.forName(md.dataObjectTypes[i], false, cl));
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
''')
w(T+'impl.VmodlContextMetadata','''
/** Tables a binding package publishes about itself; filled by the generated subclass. */
public abstract class VmodlContextMetadata {
    protected int version;
    protected String[] versions;
    protected String namespace;
    protected String[] wsdlNames;
    protected String[] types;
    protected String[] dataObjectNames;
    protected String[] dataObjectTypes;
}
''')
