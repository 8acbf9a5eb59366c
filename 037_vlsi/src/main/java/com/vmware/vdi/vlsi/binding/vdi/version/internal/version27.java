/*
 * Defines an annotation type with no members that carries one internal interface version in its
 * meta-annotations: identifier, display name, WSDL name, "vdi" service and namespace, and LTS
 * kind. Its uses stay visible to reflection at run time.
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

@versionId("horizon8.9")
@displayName("Horizon 8.9")
@wsdlName("internalvdi")
@internal
@compatible( {
      // Compatible with the public version26 and version27 types: the number just below this one
      // and its own.
      com.vmware.vdi.vlsi.binding.vdi.version.version26.class, com.vmware.vdi.vlsi.binding.vdi.version.version27.class
})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version27 {

}
