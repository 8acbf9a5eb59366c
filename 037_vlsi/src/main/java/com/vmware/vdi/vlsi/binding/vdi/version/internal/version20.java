/*
 * Declares an annotation for an internal vdi service version, with the WSDL name internalvdi, the
 * @internal flag and an LTS kind.
 */
package com.vmware.vdi.vlsi.binding.vdi.version.internal;

import com.vmware.vim.binding.vmodl.compatible;
import com.vmware.vim.binding.vmodl.displayName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.service;
import com.vmware.vim.binding.vmodl.versionId;
import com.vmware.vim.binding.vmodl.versionKind;
import com.vmware.vim.binding.vmodl.wsdlName;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The compatible entries are the public version19 and version20, fully qualified so they resolve
 * outside this package. Reflection can read them because retention is RUNTIME.
 */
@versionId("horizon8.1")
@displayName("Horizon 8.1")
@wsdlName("internalvdi")
@internal
@compatible ({com.vmware.vdi.vlsi.binding.vdi.version.version19.class, com.vmware.vdi.vlsi.binding.vdi.version.version20.class})
@service (name="vdi", namespace="vdi")
@versionKind(versionKind.Value.LTS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version20 {}
