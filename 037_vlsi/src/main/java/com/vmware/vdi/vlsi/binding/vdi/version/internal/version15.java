/*
 * Declares an annotation for an internal vdi service version, with the service name and namespace
 * both set to vdi.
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
 * The compatible entries are the public version14 and version15, written in full because the
 * simple names would resolve within this internal package. RUNTIME retention keeps them
 * reflectable.
 */
@versionId("horizon7.10")
@displayName("Horizon 7.10")
@wsdlName("internalvdi")
@internal
@compatible ({com.vmware.vdi.vlsi.binding.vdi.version.version14.class, com.vmware.vdi.vlsi.binding.vdi.version.version15.class})
@service (name="vdi", namespace="vdi")
@versionKind(versionKind.Value.LTS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version15 {}
