/*
 * Defines a member-less annotation type for the highest-numbered internal interface version, the
 * one the versions class uses for its newest, LTS and dotted constants. Its meta-annotations give
 * identifier, display name, WSDL name, service and namespace, and LTS kind.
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

@versionId("horizon8.12")
@displayName("Horizon 8.12")
@wsdlName("internalvdi")
@internal
@compatible( {
      // Compatible with the public version29 and version30 types, the number below plus its own.
      com.vmware.vdi.vlsi.binding.vdi.version.version29.class, com.vmware.vdi.vlsi.binding.vdi.version.version30.class
})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version30 {

}
