/*
 * Declares the remote operations for versions within an image-management stream and the two data
 * types they exchange. No method returns a value; each one completes the Future passed as its last
 * argument. createVersions takes ImageManagementVersionBase values and yields
 * ImageManagementVersionId values. get returns an ImageManagementVersionInfo, and
 * listByImageManagementStream returns all such records for one stream id. update and delete act on
 * a single version id. Both data classes are mutable holders with annotated accessors and a
 * toString that prints nested, indented text.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version15;
import com.vmware.vdi.vlsi.binding.vdi.version.version20;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The annotations give this interface its vmodl and WSDL names and mark it as a managed type. The
 * method annotations name each wire operation and parameter the same way.
 */
@fullyQualifiedVmodlName("vdi.utils.imagemanagement.ImageManagementVersion")
@managed
@versionClass(version15.class)
@wsdlName("ImageManagementVersion")
public interface ImageManagementVersion extends ManagedObject {
   /**
    * Creates several versions in one call, and the Future receives an array of new ids. Callers
    * must be ready for the declared PartialFailureFault as well as plain success.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementVersion_CreateVersions")
   @list
   @faults("PartialFailureFault")
   void createVersions(@versionClass(version15.class) @name("bases") @list ImageManagementVersion.ImageManagementVersionBase[] bases, @list Future<ImageManagementVersionId[]> result);

   /**
    * Applies the map-typed MapEntry updates to the version named by id; the Void Future reports
    * only completion or a fault.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementVersion_Update")
   void update(@versionClass(version15.class) @name("id") ImageManagementVersionId id, @map @versionClass(version15.class) @name("updates") MapEntry[] updates, Future<Void> result);

   @versionClass(version15.class)
   @wsdlName("ImageManagementVersion_Delete")
   void delete(@versionClass(version15.class) @name("id") ImageManagementVersionId id, Future<Void> result);

   @versionClass(version15.class)
   @wsdlName("ImageManagementVersion_Get")
   void get(@versionClass(version15.class) @name("id") ImageManagementVersionId id, Future<ImageManagementVersion.ImageManagementVersionInfo> result);

   /**
    * Lists versions by the stream id alone. Each result is an ImageManagementVersionInfo whose
    * base also carries the stream id.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementVersion_ListByImageManagementStream")
   @list
   void listByImageManagementStream(@versionClass(version15.class) @name("imageManagementStream") ImageManagementStreamId imageManagementStream, @list Future<ImageManagementVersion.ImageManagementVersionInfo[]> result);

   /**
    * Caller-supplied content of a version, sent to createVersions and nested in
    * ImageManagementVersionInfo. propertyOrder fixes the wire order of its five properties.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementVersionBase")
   @data
   @propertyOrder({"name", "description", "status", "imageManagementStream", "additionalDetails"})
   public static class ImageManagementVersionBase extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      public String name;
      public String description;
      // status is a free-form String. Nothing in this class limits its values, and its accessors
      // are not marked @optional, unlike description.
      public String status;
      public ImageManagementStreamId imageManagementStream;
      public MapEntry[] additionalDetails;

      public ImageManagementVersionBase() {
      }

      // Stores each argument as given. The additionalDetails array is shared with the caller, not
      // copied.
      public ImageManagementVersionBase(String name, String description, String status, ImageManagementStreamId imageManagementStream, MapEntry[] additionalDetails) {
         this.name = name;
         this.description = description;
         this.status = status;
         this.imageManagementStream = imageManagementStream;
         this.additionalDetails = additionalDetails;
      }

      @versionClass(version15.class)
      public String getName() {
         return this.name;
      }

      @versionClass(version15.class)
      public void setName(String name) {
         this.name = name;
      }

      // description is @optional, so it may be null, and toString then prints the text null.
      @optional
      @versionClass(version15.class)
      public String getDescription() {
         return this.description;
      }

      @optional
      @versionClass(version15.class)
      public void setDescription(String description) {
         this.description = description;
      }

      @versionClass(version15.class)
      public String getStatus() {
         return this.status;
      }

      @versionClass(version15.class)
      public void setStatus(String status) {
         this.status = status;
      }

      @versionClass(version15.class)
      public ImageManagementStreamId getImageManagementStream() {
         return this.imageManagementStream;
      }

      @versionClass(version15.class)
      public void setImageManagementStream(ImageManagementStreamId imageManagementStream) {
         this.imageManagementStream = imageManagementStream;
      }

      // additionalDetails is both @optional and @map; null means no extra key/value data.
      @optional
      @versionClass(version15.class)
      @map
      public MapEntry[] getAdditionalDetails() {
         return this.additionalDetails;
      }

      @optional
      @versionClass(version15.class)
      @map
      public void setAdditionalDetails(MapEntry[] additionalDetails) {
         this.additionalDetails = additionalDetails;
      }

      // Prints a brace-delimited block with one indented "name = value" line per property. Plain
      // strings go straight to StringBuilder.append, and nested ids go through StringUtil.indent.
      public String toString() {
         StringBuilder st = new StringBuilder(280);
         st.append("(vdi.utils.imagemanagement.ImageManagementVersionBase) {\n");
         st.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
         st.append("   ").append("dynamicProperty = ");
         // A null dynamic-property array prints as null. A non-null array is listed between
         // brackets, one element per line.
         if (this.getDynamicProperty() == null) {
            st.append("null");
         } else {
            st.append("(vmodl.DynamicProperty) [\n");

            for(int idx = 0; idx < this.getDynamicProperty().length; ++idx) {
               st.append("      ").append(StringUtil.indent("" + this.getDynamicProperty()[idx], true));
               // Only elements before the last get a comma. For a three-element array, indices 0
               // and 1 get a comma, and index 2 does not, because 2 < 2 is false.
               if (idx < this.getDynamicProperty().length - 1) {
                  st.append(",");
               }

               st.append("\n");
            }

            st.append("   ").append("]");
         }

         st.append(",\n");
         st.append("   ").append("name = ").append(this.getName()).append(",\n");
         st.append("   ").append("description = ").append(this.getDescription()).append(",\n");
         st.append("   ").append("status = ").append(this.getStatus()).append(",\n");
         st.append("   ").append("imageManagementStream = ");
         if (this.getImageManagementStream() == null) {
            st.append("null");
         } else {
            st.append(StringUtil.indent("" + this.getImageManagementStream(), false));
         }

         st.append(",\n");
         st.append("   ").append("additionalDetails = ");
         if (this.getAdditionalDetails() == null) {
            st.append("null");
         } else {
            st.append("(vdi.util.MapEntry) [\n");

            // additionalDetails entries use the same bracketed, comma-separated layout as the
            // dynamic properties above.
            for(int idx = 0; idx < this.getAdditionalDetails().length; ++idx) {
               st.append("      ").append(StringUtil.indent("" + this.getAdditionalDetails()[idx], true));
               if (idx < this.getAdditionalDetails().length - 1) {
                  st.append(",");
               }

               st.append("\n");
            }

            st.append("   ").append("]");
         }

         // The last property has no trailing comma, and the closing brace goes on its own line.
         st.append("\n}");
         return st.toString();
      }
   }

   /**
    * Server-side view of a version that pairs its id with the ImageManagementVersionBase content
    * and an optional refId. get and listByImageManagementStream return these.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementVersionInfo")
   @data
   @propertyOrder({"id", "base", "refId"})
   public static class ImageManagementVersionInfo extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      public ImageManagementVersionId id;
      public ImageManagementVersion.ImageManagementVersionBase base;
      public String refId;

      public ImageManagementVersionInfo() {
      }

      public ImageManagementVersionInfo(ImageManagementVersionId id, ImageManagementVersion.ImageManagementVersionBase base, String refId) {
         this.id = id;
         this.base = base;
         this.refId = refId;
      }

      @versionClass(version15.class)
      public ImageManagementVersionId getId() {
         return this.id;
      }

      @versionClass(version15.class)
      public void setId(ImageManagementVersionId id) {
         this.id = id;
      }

      @versionClass(version15.class)
      public ImageManagementVersion.ImageManagementVersionBase getBase() {
         return this.base;
      }

      @versionClass(version15.class)
      public void setBase(ImageManagementVersion.ImageManagementVersionBase base) {
         this.base = base;
      }

      // refId is tagged with version20 while every other property here carries version15, and it
      // is @optional, so it may be null.
      @optional
      @versionClass(version20.class)
      public String getRefId() {
         return this.refId;
      }

      @optional
      @versionClass(version20.class)
      public void setRefId(String refId) {
         this.refId = refId;
      }

      // Mirrors ImageManagementVersionBase.toString, nesting the whole base block, indented, under
      // "base = ".
      public String toString() {
         StringBuilder st = new StringBuilder(200);
         st.append("(vdi.utils.imagemanagement.ImageManagementVersionInfo) {\n");
         st.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
         st.append("   ").append("dynamicProperty = ");
         if (this.getDynamicProperty() == null) {
            st.append("null");
         } else {
            st.append("(vmodl.DynamicProperty) [\n");

            for(int idx = 0; idx < this.getDynamicProperty().length; ++idx) {
               st.append("      ").append(StringUtil.indent("" + this.getDynamicProperty()[idx], true));
               if (idx < this.getDynamicProperty().length - 1) {
                  st.append(",");
               }

               st.append("\n");
            }

            st.append("   ").append("]");
         }

         st.append(",\n");
         st.append("   ").append("id = ");
         if (this.getId() == null) {
            st.append("null");
         } else {
            st.append(StringUtil.indent("" + this.getId(), false));
         }

         st.append(",\n");
         st.append("   ").append("base = ");
         if (this.getBase() == null) {
            st.append("null");
         } else {
            st.append(StringUtil.indent("" + this.getBase(), false));
         }

         st.append(",\n");
         // A null refId prints as the text null, because StringBuilder.append of a null String
         // writes that word.
         st.append("   ").append("refId = ").append(this.getRefId()).append("\n");
         st.append("}");
         return st.toString();
      }
   }
}
