/*
 * Defines a member-less annotation type that tags one internal interface version through its
 * meta-annotations: identifier, display name, WSDL name, "vdi" service and namespace, and an LTS
 * kind. It is retained at run time for reflective lookup.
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

@versionId("horizon8.7")
@displayName("Horizon 8.7")
@wsdlName("internalvdi")
@internal
@compatible( {
      // Marks the public version24 and version25 types as compatible, which links this entry to
      // the one numbered just below it.
      com.vmware.vdi.vlsi.binding.vdi.version.version24.class, com.vmware.vdi.vlsi.binding.vdi.version.version25.class
})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version25 {

}
