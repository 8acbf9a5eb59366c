/*
 * Builds CName path trees for image management stream info, base and query-spec records. Each
 * constructor takes an optional parent path and uses it (or "" when it is null) as this node's
 * name, then prefixes every field name with that parent and a dot. The info class nests a base
 * instance under "base", so from the shared static instance the publisher field is named
 * "base.publisher".
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream;
import com.vmware.vdi.vlsi.cname.CName;

public class ImageManagementStreamCName {

   /**
    * Names for stream info: the id, the reference id and the nested base fields.
    */
   public static class ImageManagementStreamInfoCName extends
         CName<ImageManagementStream.ImageManagementStreamInfo> {

      /**
       * Built without a parent, so all of its paths start at the top level.
       */
      public static final ImageManagementStreamInfoCName IMAGE_MANAGEMENT_STREAM_INFO_CNAME = new ImageManagementStreamInfoCName();

      public final CName<ImageManagementStreamId> id;
      public final ImageManagementStreamBaseCName base;
      public final CName<String> refId;

      public ImageManagementStreamInfoCName() {
         this(null);
      }

      @Deprecated
      public ImageManagementStreamInfoCName(final String parent) {
         super(parent == null ? "" : parent);
         // For parent "stream" the prefix is "stream." and id becomes "stream.id"; for null it
         // stays "id".
         final String prefix = parent == null ? "" : parent + ".";

         id = new CName<>(prefix + "id");
         // Passing the extended path makes the base fields two segments deep, for example
         // "stream.base.name".
         base = new ImageManagementStreamBaseCName(prefix + "base");
         refId = new CName<>(prefix + "refId");
      }
   }

   /**
    * Names for the descriptive stream fields, including a Boolean tag flag and the key-value
    * details array.
    */
   public static class ImageManagementStreamBaseCName extends
         CName<ImageManagementStream.ImageManagementStreamBase> {

      public final CName<String> name, description, operatingSystem, status, source, publisher;

      public final CName<MapEntry[]> additionalDetails;

      public final CName<Boolean> tagAvailable;

      public ImageManagementStreamBaseCName() {
         this(null);
      }

      @Deprecated
      public ImageManagementStreamBaseCName(final String parent) {
         super(parent == null ? "" : parent);
         final String prefix = parent == null ? "" : parent + ".";

         name = new CName<>(prefix + "name");
         description = new CName<>(prefix + "description");
         operatingSystem = new CName<>(prefix + "operatingSystem");
         status = new CName<String>(prefix + "status");
         source = new CName<String>(prefix + "source");
         publisher = new CName<>(prefix + "publisher");
         additionalDetails = new CName<>(prefix + "additionalDetails");
         tagAvailable = new CName<>(prefix + "tagAvailable");
      }
   }

   /**
    * Names for the fields a stream query spec holds: status, provisioning and resource types, and
    * a virtual center id.
    */
   public static class ImageManagementStreamQuerySpecCName extends
         CName<ImageManagementStream.ImageManagementStreamQuerySpec> {

      public final CName<String> status, provisioningType, resourceType;

      public final CName<VirtualCenterId> virtualCenter;

      public ImageManagementStreamQuerySpecCName() {
         this(null);
      }

      @Deprecated
      public ImageManagementStreamQuerySpecCName(final String parent) {
         // Uses the same parent-to-prefix rule as the info and base classes.
         super(parent == null ? "" : parent);
         final String prefix = parent == null ? "" : parent + ".";

         status = new CName<>(prefix + "status");
         provisioningType = new CName<>(prefix + "provisioningType");
         resourceType = new CName<>(prefix + "resourceType");

         virtualCenter = new CName<>(prefix + "virtualCenter");
      }
   }
}
