/*
 * Declares an annotation for an internal vdi service version, marked @internal, with the service
 * and namespace both set to vdi.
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
 * The compatible list holds the public version21 and version22 by full path, which keeps them
 * apart from the internal annotations of the same simple names.
 */
@versionId("horizon8.3")
@displayName("Horizon 8.3")
@wsdlName("internalvdi")
@internal
@compatible ({com.vmware.vdi.vlsi.binding.vdi.version.version21.class, com.vmware.vdi.vlsi.binding.vdi.version.version22.class})
@service (name="vdi", namespace="vdi")
@versionKind(versionKind.Value.LTS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version22 {}
