/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.version.version0 (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl.version;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.vmware.vim.binding.vmodl.versionId;

@versionId("vmodl.version.version0")
@Retention(RetentionPolicy.RUNTIME)
public @interface version0 {
}
