package com.vmware.vdi.vlsi.binding.vdi.entity;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.version.version4;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * An EntityId to identify a URLRedirectionId.
 */
@wsdlName("URLRedirectionId")
@data
@versionClass(version4.class)
public interface URLRedirectionId extends EntityId {
}
