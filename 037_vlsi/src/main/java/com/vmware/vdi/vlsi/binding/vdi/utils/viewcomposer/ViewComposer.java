/*
 * Declares a deprecated managed-object interface whose one asynchronous call hands the caller,
 * through a Future, a reference to the ViewComposerDomainAdministrator managed object, which
 * carries the domain administrator operations.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * The annotations tie this interface to its WSDL and VMODL names and to version1, and it adds one
 * call to ManagedObject.
 */
@wsdlName("ViewComposerUtils")
/**
 * Contains methods to facilitate integration with ViewComposer.
 */
@fullyQualifiedVmodlName("vdi.utils.viewcomposer.ViewComposer")
@managed
@versionClass(version1.class)
@Deprecated()
public interface ViewComposer extends ManagedObject {

   /**
    * Nothing is returned directly; the result arrives in asyncMethodReturn. The annotations expose
    * the call as the read-only property viewComposerDomainAdministrator, require only the
    * System.Anonymous privilege, and type the returned reference as
    * ViewComposerDomainAdministrator.
    */
   @privilege("System.Anonymous")
   @readonly
   @managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposerDomainAdministrator")
   /**
    * Gets the domain administrator management object.
    */
   @Deprecated
   @name("viewComposerDomainAdministrator")
   @versionClass(version1.class)
   void getViewComposerDomainAdministrator(@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposerDomainAdministrator") Future<ManagedObjectReference> asyncMethodReturn);


}
