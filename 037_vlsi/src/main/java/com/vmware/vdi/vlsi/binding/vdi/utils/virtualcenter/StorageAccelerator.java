/*
 * Binds a remote managed object that answers a single question, whether storage acceleration is
 * supported, in two ways: by a VirtualCenterId or by a Certificate.ServerDefinition. Both calls
 * return void and deliver their String answer, or a failure, through the conf future. Nothing here
 * defines what that string holds.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * The interface, both calls and their parameters all carry version13, so the whole set is tagged
 * with that single version class.
 */
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.StorageAccelerator")
@managed
@versionClass(version13.class)
@wsdlName("StorageAccelerator")
public interface StorageAccelerator extends ManagedObject {

   /**
    * @param virtualCenter Virtual Center Id
    **/
   @wsdlName("StorageAccelerator_IsSupportedByVirtualCenter")
   @versionClass(version13.class)
   public void isSupportedByVirtualCenter(
      @name("virtualCenter")
         @versionClass(version13.class) VirtualCenterId virtualCenter,
      Future<String> conf);

   /**
    * @param serverDefinition Certificate.ServerDefinition to check for
    *        StorageAccelerator support
    **/
   @wsdlName("StorageAccelerator_IsSupportedByServerDefinition")
   @versionClass(version13.class)
   public void isSupportedByServerDefinition(
      @name("serverDefinition")
         @versionClass(version13.class) Certificate.ServerDefinition serverDefinition,
      Future<String> conf);

} /* End managed object vdi.utils.virtualcenter.StorageAccelerator */;
