/*
 * Defines an annotation type with no members that carries one internal interface version in its
 * meta-annotations: identifier, display name, WSDL name, service name and namespace, and LTS kind.
 * Reflection can read its uses at run time.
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

@versionId("horizon7.4")
@displayName("Horizon 7.4")
@wsdlName("internalvdi")
@internal
@compatible( {
      // Links the public version8 and version9 types as compatible, the next lower number paired
      // with its own.
      com.vmware.vdi.vlsi.binding.vdi.version.version8.class, com.vmware.vdi.vlsi.binding.vdi.version.version9.class
})
@service(name = "vdi", namespace = "vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version9 {

}
