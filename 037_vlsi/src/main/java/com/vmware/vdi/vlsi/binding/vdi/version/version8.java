/*
 * Declares the runtime-retained annotation for a public vdi service version with an LTS kind.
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

@versionId("horizon7.3")
@displayName("Horizon 7.3")
@wsdlName("vdi")
@compatible ({version7.class})
@service (name="vdi", namespace="vdi")
@versionKind(versionKind.Value.LTS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version8 {}
