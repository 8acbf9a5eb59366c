/*
 * Defines a member-less annotation type whose meta-annotations hold one internal interface
 * version: identifier, display name, WSDL name, "vdi" service and namespace, and LTS kind. Runtime
 * retention keeps its uses readable by reflection.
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

@versionId("horizon8.11")
@displayName("Horizon 8.11")
@wsdlName("internalvdi")
@internal
@compatible( {
      // Treats the public version28 and version29 types as compatible, pairing the next lower
      // number with this one.
      com.vmware.vdi.vlsi.binding.vdi.version.version28.class, com.vmware.vdi.vlsi.binding.vdi.version.version29.class
})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version29 {

}
