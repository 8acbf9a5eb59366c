/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.util.StringUtil (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.util;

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
        return text.replace("\n", firstLine ? "\n      " : "\n   ");
    }
}
