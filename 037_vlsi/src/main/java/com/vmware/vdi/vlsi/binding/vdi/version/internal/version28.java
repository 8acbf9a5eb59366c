/*
 * Declares an empty, runtime-retained annotation type that records one internal interface version
 * through its meta-annotations, giving the version identifier, display name, WSDL name, service
 * name and namespace, and an LTS kind.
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

@versionId("horizon8.10")
@displayName("Horizon 8.10")
@wsdlName("internalvdi")
@internal
@compatible( {
      // Links this version to the public version27 and version28 types, following the same
      // previous-plus-own pairing as the other entries.
      com.vmware.vdi.vlsi.binding.vdi.version.version27.class, com.vmware.vdi.vlsi.binding.vdi.version.version28.class
})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version28 {

}
