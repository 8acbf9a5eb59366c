package com.vmware.vdi.vlsi.binding.vdi.entity;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.version.version12;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * An EntityId to identify a SecondaryCredentialsId.
 */
@wsdlName("SecondaryCredentialsId")
@data
@versionClass(version12.class)
public interface SecondaryCredentialsId extends EntityId {
}
