/*
 * Declares an empty annotation type standing for one internal interface version, carried entirely
 * by its meta-annotations: version identifier, display name, WSDL name, service name and
 * namespace, and LTS kind. Runtime retention lets reflection see where it is applied.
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

@versionId("horizon8.8")
@displayName("Horizon 8.8")
@wsdlName("internalvdi")
@internal
@compatible( {
      // The compatible set is the public version25 and version26 types, so a chain of neighbouring
      // versions can be followed from one type to the next.
      com.vmware.vdi.vlsi.binding.vdi.version.version25.class, com.vmware.vdi.vlsi.binding.vdi.version.version26.class
})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version26 {

}
