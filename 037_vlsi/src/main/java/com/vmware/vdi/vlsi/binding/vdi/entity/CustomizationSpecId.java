package com.vmware.vdi.vlsi.binding.vdi.entity;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * An EntityId to identify a CustomizationSpecId.
 */
@wsdlName("CustomizationSpecId")
@data
@versionClass(version1.class)
public interface CustomizationSpecId extends EntityId {
}
