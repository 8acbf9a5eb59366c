/*
 * Declares an empty marker interface implemented by the image repository adapter.
 */
package com.vmware.vdi.admin.ui.images;

public interface IImageRepositoryServerManagerAdapter {
}
