/*
 * Binds a remote managed object that answers a single question, whether space reclamation is
 * supported, in two ways: by a VirtualCenterId or by a Certificate.ServerDefinition. Both calls
 * return void and deliver their String answer, or a failure, through the conf future. Nothing here
 * defines what that string holds.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * The vmodl and WSDL names fix how this interface is addressed remotely. Both calls and their
 * parameters carry the same version1 class as the interface.
 */
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.SpaceReclamation")
@managed
@versionClass(version1.class)
@wsdlName("SpaceReclamation")
public interface SpaceReclamation
   extends ManagedObject
{

   /**
    * @param virtualCenter Virtual Center Id
    **/
   @wsdlName("SpaceReclamation_IsSupportedByVirtualCenter")
   @versionClass(version1.class)
   public void isSupportedByVirtualCenter(
      @name("virtualCenter")
         @versionClass(version1.class) VirtualCenterId virtualCenter,
      Future<String> conf);

   /**
    * @param serverDefinition Certificate.ServerDefinition to check for
    *        SpaceReclamation support
    **/
   @wsdlName("SpaceReclamation_IsSupportedByServerDefinition")
   @versionClass(version1.class)
   public void isSupportedByServerDefinition(
      @name("serverDefinition")
         @versionClass(version1.class) Certificate.ServerDefinition serverDefinition,
      Future<String> conf);

} /* End managed object vdi.utils.virtualcenter.SpaceReclamation */;
