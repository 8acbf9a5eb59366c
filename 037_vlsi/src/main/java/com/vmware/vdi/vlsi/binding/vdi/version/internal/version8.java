/*
 * Declares an empty, runtime-retained annotation type whose meta-annotations describe one internal
 * interface version: identifier, display name, WSDL name, "vdi" service and namespace, and an LTS
 * kind.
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

@versionId("horizon7.3")
@displayName("Horizon 7.3")
@wsdlName("internalvdi")
@internal
@compatible( {
      // Compatible with the public version7 and version8 types, continuing the chain of
      // neighbouring version pairs.
      com.vmware.vdi.vlsi.binding.vdi.version.version7.class, com.vmware.vdi.vlsi.binding.vdi.version.version8.class
})
@service(name = "vdi", namespace = "vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version8 {

}
