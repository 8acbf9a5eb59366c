/*
 * Declares a managed-object binding whose single asynchronous call, list, delivers category folder
 * names as a string array through the Future argument rather than as a return value.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.version.version11;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * Both the type and its list call are tagged version11, and the Future result of list is marked
 * optional.
 */
@fullyQualifiedVmodlName("vdi.utils.CategoryFolder")
@managed
@versionClass(value = version11.class)
@wsdlName("CategoryFolder")
public interface CategoryFolder extends ManagedObject
{
   /**
    * List all category folder names
    * @return Array of category folder names
    */
   @versionClass(value = version11.class)
   @wsdlName("CategoryFolder_List")
   @map
   void list(
         @optional
         @map
         Future<String[]> future);

};
