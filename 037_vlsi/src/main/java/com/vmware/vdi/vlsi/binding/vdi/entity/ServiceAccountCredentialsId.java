package com.vmware.vdi.vlsi.binding.vdi.entity;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.version.version20;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * An EntityId to identify ServiceAccountCredentials.
 */
@wsdlName("ServiceAccountCredentialsId")
@data
@versionClass(version20.class)
public interface ServiceAccountCredentialsId extends EntityId {
}
