/*
 * Declares an annotation marking an internal vdi service version; unlike the public annotations,
 * it carries @internal and the WSDL name internalvdi.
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
 * RUNTIME retention keeps these values visible to reflection. The compatible list names public
 * version9 and version10 by full name, because bare names would resolve to this package's own
 * annotations.
 */
@versionId("horizon7.5")
@displayName("Horizon 7.5")
@wsdlName("internalvdi")
@internal
@compatible ({com.vmware.vdi.vlsi.binding.vdi.version.version9.class, com.vmware.vdi.vlsi.binding.vdi.version.version10.class})
@service (name="vdi", namespace="vdi")
@versionKind(versionKind.Value.LTS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version10 {}
