/*
 * Declares a data object carrying a single string id, serialized under the wire name EntityId with
 * id as its only ordered property.
 */
package com.vmware.vdi.vlsi.binding.vdi;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.DynamicData;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("EntityId")
@versionClass(version1.class)
@data
@propertyOrder({ "id"})
public interface EntityId extends DynamicData
{
   @versionClass(version1.class)
   String getId();

   @versionClass(version1.class)
   void setId(String id);
}
