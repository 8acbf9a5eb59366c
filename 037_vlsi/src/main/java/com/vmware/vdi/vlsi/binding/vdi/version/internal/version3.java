/*
 * Declares an empty annotation type describing one internal interface version through its
 * meta-annotations: identifier, display name, WSDL name, service name and namespace, and an LTS
 * kind. It is retained at run time so reflection can read it.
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

@versionId("view6.2")
@displayName("Horizon View 6.2")
@wsdlName("internalvdi")
@internal
@compatible( {
      // The compatible list names the public version2 and version3 types, the lower neighbour and
      // this type's own number.
      com.vmware.vdi.vlsi.binding.vdi.version.version2.class, com.vmware.vdi.vlsi.binding.vdi.version.version3.class
})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version3 {

}
