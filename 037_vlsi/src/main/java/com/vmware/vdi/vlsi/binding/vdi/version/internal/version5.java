/*
 * Defines a member-less annotation type that records one internal interface version in its
 * meta-annotations: a three-part version identifier, display name, WSDL name, service name and
 * namespace, and LTS kind, kept at run time for reflection.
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

/**
 * The compatible annotation below lists the public version4 and version5 types on one line, the
 * same previous-plus-own pairing as its siblings.
 */
@versionId("horizon7.0.2")
@displayName("Horizon 7.0.2")
@wsdlName("internalvdi")
@internal
@compatible({com.vmware.vdi.vlsi.binding.vdi.version.version4.class, com.vmware.vdi.vlsi.binding.vdi.version.version5.class})
@service(name="vdi", namespace="vdi")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@versionKind(versionKind.Value.LTS)
public @interface version5 {

}
