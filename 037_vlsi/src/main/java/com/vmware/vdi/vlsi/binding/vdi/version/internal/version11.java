/*
 * Declares an annotation for an internal vdi service version, with the WSDL name internalvdi and
 * an LTS version kind.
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
 * The compatible entries are the public version10 and version11; the full package path is needed
 * because version10 and version11 are also simple names in this package. RUNTIME retention lets
 * reflection read them.
 */
@versionId("horizon7.6")
@displayName("Horizon 7.6")
@wsdlName("internalvdi")
@internal
@compatible ({com.vmware.vdi.vlsi.binding.vdi.version.version10.class, com.vmware.vdi.vlsi.binding.vdi.version.version11.class})
@service (name="vdi", namespace="vdi")
@versionKind(versionKind.Value.LTS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version11 {}
