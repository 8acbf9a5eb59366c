/*
 * Declares an internal vdi version annotation holding its id, label, WSDL name internalvdi, LTS
 * kind and compatibility list.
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
 * The compatible list names the public version15 and version16 by full path, since bare names here
 * would refer to this package's own annotations rather than the public ones.
 */
@versionId("horizon7.11")
@displayName("Horizon 7.11")
@wsdlName("internalvdi")
@internal
@compatible ({com.vmware.vdi.vlsi.binding.vdi.version.version15.class, com.vmware.vdi.vlsi.binding.vdi.version.version16.class})
@service (name="vdi", namespace="vdi")
@versionKind(versionKind.Value.LTS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version16 {}
