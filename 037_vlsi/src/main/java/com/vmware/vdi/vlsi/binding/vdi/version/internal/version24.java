/*
 * Declares an empty annotation type whose meta-annotations describe one internal interface
 * version: its identifier, display name, WSDL name, service name and namespace, and LTS kind.
 * Runtime retention keeps any use of it readable through reflection.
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

@versionId("horizon8.6")
@displayName("Horizon 8.6")
@wsdlName("internalvdi")
@internal
@compatible( {
      // Pairs the public version23 and version24 types as compatible: the previous number plus
      // this type's own number, the pattern each sibling file follows.
      com.vmware.vdi.vlsi.binding.vdi.version.version23.class, com.vmware.vdi.vlsi.binding.vdi.version.version24.class
})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version24 {

}
