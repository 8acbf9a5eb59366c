/*
 * Declares the remote binding for an image-management managed object with four read-only
 * properties, each of which hands back a reference to another managed object. Every getter returns
 * void and delivers its result by completing the Future passed in, so callers must supply a Future
 * and read the reference from it. The annotations carry the VMODL metadata: the property name, the
 * required privilege, the version class and the managed type of the returned reference.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.version.version15;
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

@fullyQualifiedVmodlName("vdi.utils.imagemanagement.ImageManagement")
@managed
@versionClass(version15.class)
@wsdlName("ImageManagementUtils")
public interface ImageManagement extends ManagedObject {

/**
 * This getter, like the other three, asks only for the System.Anonymous privilege and belongs to
 * version15.
 */
@readonly
@versionClass(version15.class)
@privilege("System.Anonymous")
@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream")

@name("imageManagementStream")
void getImageManagementStream(
@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream")
Future<ManagedObjectReference> _returnval
);
/**
 * Unlike the other getters, this one returns a reference typed as ImageManagementVersion.
 */
@readonly
@versionClass(version15.class)
@privilege("System.Anonymous")
@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion")

@name("imageManagementVersion")
void getImageManagementVersion(
@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion")
Future<ManagedObjectReference> _returnval
);
@readonly
@versionClass(version15.class)
@privilege("System.Anonymous")
@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream")

@name("imageManagementTag")
void getImageManagementTag(
@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream")
Future<ManagedObjectReference> _returnval
);
/**
 * As with the other getters, this completes _returnval with a managed object reference, not with
 * the asset data itself.
 */
@readonly
@versionClass(version15.class)
@privilege("System.Anonymous")
@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream")

@name("imageManagementAsset")
void getImageManagementAsset(
@managedObjectType("com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream")
Future<ManagedObjectReference> _returnval
);
}
