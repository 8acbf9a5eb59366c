/*
 * Builds CName path trees for image management tag info, base and query-spec records. Each
 * constructor maps a null parent to an empty node name and no prefix, and otherwise uses the
 * parent as the node name and the parent plus a dot as the prefix for each field. The info class
 * nests a base instance under "base", so the shared static instance names the tag name
 * "base.name".
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementTag;
import com.vmware.vdi.vlsi.cname.CName;

public class ImageManagementTagCName {

   /**
    * Names for tag info: the id, the reference id and the nested base fields.
    */
   public static class ImageManagementTagInfoCName extends CName<ImageManagementTag.ImageManagementTagInfo> {

      /**
       * Created with no parent, so its paths have no leading segment.
       */
      public static final ImageManagementTagInfoCName IMAGE_MANAGEMENT_TAG_INFO_CNAME = new ImageManagementTagInfoCName();

      public final CName<ImageManagementTagId> id;
      public final ImageManagementTagBaseCName base;
      public final CName<String> refId;

      public ImageManagementTagInfoCName() {
         this(null);
      }

      @Deprecated
      public ImageManagementTagInfoCName(final String parent) {
         super(parent == null ? "" : parent);
         // A parent of "tag" yields "tag.id" and "tag.refId"; null yields "id" and "refId".
         final String prefix = parent == null ? "" : parent + ".";

         id = new CName<>(prefix + "id");
         // The base is built under this node's prefix plus "base", so its fields gain that extra
         // segment.
         base = new ImageManagementTagBaseCName(prefix + "base");
         refId = new CName<>(prefix + "refId");
      }
   }

   /**
    * Names for a tag's name, its stream and version ids, and its key-value details.
    */
   public static class ImageManagementTagBaseCName extends CName<ImageManagementTag.ImageManagementTagBase> {

      public final CName<String> name;

      public ImageManagementTagBaseCName() {
         this(null);
      }

      @Deprecated
      public ImageManagementTagBaseCName(final String parent) {
         super(parent == null ? "" : parent);
         final String prefix = parent == null ? "" : parent + ".";

         // The three fields declared below the constructor are still final instance fields, so
         // each is assigned exactly once here, like name.
         name = new CName<>(prefix + "name");
         imageManagementStream = new CName<>(prefix + "imageManagementStream"); 
         imageManagementVersion = new CName<>(prefix + "imageManagementVersion"); 
         additionalDetails = new CName<>(prefix + "additionalDetails");

      }

      public final CName<ImageManagementStreamId> imageManagementStream;
      public final CName<ImageManagementVersionId> imageManagementVersion;
      public final CName<MapEntry[]> additionalDetails;
   }

   /**
    * Names for the tag query-spec fields: an available-assets-only flag, provisioning and resource
    * types, a stream id and a virtual center id.
    */
   public static class ImageManagementTagQuerySpecCName extends
         CName<ImageManagementTag.ImageManagementTagQuerySpec> {

      public final CName<Boolean> fetchAvailableAssetsOnly;

      public final CName<String> provisioningType, resourceType;

      public final CName<ImageManagementStreamId> imageManagementStream;

      public final CName<VirtualCenterId> virtualCenter;

      public ImageManagementTagQuerySpecCName() {
         this(null);
      }

      @Deprecated
      public ImageManagementTagQuerySpecCName(final String parent) {
         super(parent == null ? "" : parent);
         // Same rule as the other classes: a null parent leaves names such as "resourceType" bare.
         final String prefix = parent == null ? "" : parent + ".";

         fetchAvailableAssetsOnly = new CName<>(prefix + "fetchAvailableAssetsOnly");
         provisioningType = new CName<>(prefix + "provisioningType");
         resourceType = new CName<>(prefix + "resourceType");

         imageManagementStream = new CName<>(prefix + "imageManagementStream");
         virtualCenter = new CName<>(prefix + "virtualCenter");
      }
   }

}
