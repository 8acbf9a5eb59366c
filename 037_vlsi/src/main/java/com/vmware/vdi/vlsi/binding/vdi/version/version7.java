/*
 * Declares a public vdi version annotation whose values stay readable through reflection at run
 * time.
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
 * Only version6 is listed as compatible; it is reached by its simple name within this package. The
 * WSDL name is vdi rather than internalvdi.
 */
@versionId("horizon7.2")
@displayName("Horizon 7.2")
@wsdlName("vdi")
@compatible ({version6.class})
@service (name="vdi", namespace="vdi")
@versionKind(versionKind.Value.LTS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version7 {}
