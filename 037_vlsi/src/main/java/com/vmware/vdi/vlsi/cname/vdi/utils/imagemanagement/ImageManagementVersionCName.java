/*
 * Builds CName path trees for image management version info and base records. Each constructor
 * turns a null parent into an empty node name and no prefix, and otherwise prefixes each field
 * with the parent and a dot. The info class nests a base instance under "base", so from the static
 * instance the status field is "base.status".
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion;
import com.vmware.vdi.vlsi.cname.CName;

public class ImageManagementVersionCName {
   /**
    * Names for version info: the id, the reference id and the nested base fields.
    */
   public static class ImageManagementVersionInfoCName extends
         CName<ImageManagementVersion.ImageManagementVersionInfo> {

      /**
       * Built with no parent, so its paths begin at the top level.
       */
      public static final ImageManagementVersionInfoCName IMAGE_MANAGEMENT_VERSION_INFO_CNAME = new ImageManagementVersionInfoCName();

      public final CName<ImageManagementVersionId> id;
      public final ImageManagementVersionBaseCName base;
      public final CName<String> refId;

      public ImageManagementVersionInfoCName() {
         this(null);
      }

      @Deprecated
      public ImageManagementVersionInfoCName(
            final String parent) {
         super(parent == null ? "" : parent);
         // For parent "version" this is "version.", giving "version.id"; for null it is empty.
         final String prefix = parent == null ? "" : parent + ".";

         id = new CName<>(prefix + "id");
         // Nests the base one segment deeper, as in "version.base.name".
         base = new ImageManagementVersionBaseCName(prefix + "base");
         refId = new CName<>(prefix + "refId");
      }
   }

   /**
    * Names for a version's name, description, status, owning stream id and details array.
    */
   public static class ImageManagementVersionBaseCName extends
         CName<ImageManagementVersion.ImageManagementVersionBase> {

      public final CName<String> name, description, status;

      public final CName<ImageManagementStreamId> imageManagementStream;

      public final CName<MapEntry[]> additionalDetails;

      public ImageManagementVersionBaseCName() {
         this(null);
      }

      @Deprecated
      public ImageManagementVersionBaseCName(final String parent) {
         super(parent == null ? "" : parent);
         // Uses the same prefix rule, so a base built with no parent names its stream field
         // "imageManagementStream".
         final String prefix = parent == null ? "" : parent + ".";

         name = new CName<>(prefix + "name");
         description = new CName<>(prefix + "description");
         status = new CName<String>(prefix + "status");
         
         imageManagementStream = new CName<>(prefix + "imageManagementStream");
         additionalDetails = new CName<>(prefix + "additionalDetails");
      }
   }
}
