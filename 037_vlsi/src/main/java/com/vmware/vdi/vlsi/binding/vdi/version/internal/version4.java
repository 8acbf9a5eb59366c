/*
 * Declares an empty, runtime-retained annotation type whose meta-annotations carry one internal
 * interface version: identifier, display name, WSDL name, "vdi" service and namespace, and LTS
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

@versionId("horizon7.0")
@displayName("Horizon 7.0")
@wsdlName("internalvdi")
@internal
@compatible( {
      // Pairs the public version3 and version4 types as compatible, joining this entry to the one
      // numbered just below it.
      com.vmware.vdi.vlsi.binding.vdi.version.version3.class, com.vmware.vdi.vlsi.binding.vdi.version.version4.class
})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version4 {

}
