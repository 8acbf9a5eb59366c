/*
 * Declares a public vdi version annotation, kept at run time and included in generated docs
 * through @Documented.
 */
package com.vmware.vdi.vlsi.binding.vdi.version;

import com.vmware.vim.binding.vmodl.compatible;
import com.vmware.vim.binding.vmodl.displayName;
import com.vmware.vim.binding.vmodl.service;
import com.vmware.vim.binding.vmodl.versionId;
import com.vmware.vim.binding.vmodl.versionKind;
import com.vmware.vim.binding.vmodl.wsdlName;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only version8 is listed as compatible, written by simple name since it shares this package. The
 * service name and namespace are both vdi.
 */
@versionId("horizon7.4")
@displayName("Horizon 7.4")
@wsdlName("vdi")
@compatible ({version8.class})
@service (name="vdi", namespace="vdi")
@versionKind(versionKind.Value.LTS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version9 {}
