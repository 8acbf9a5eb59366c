/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.impl.vmodl.DynamicDataImpl (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.impl.vmodl;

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
