/*
 * Declares the remote operations for image-management tags and the three data types they exchange.
 * No method returns a value; each one completes the Future passed as its last argument. createTags
 * takes ImageManagementTagBase values and yields ImageManagementTagId values. get and listBySpec
 * yield ImageManagementTagInfo records, each pairing an id with a base, and listBySpec is driven
 * by an ImageManagementTagQuerySpec. update and delete act on one id. The data classes are mutable
 * holders whose public fields are also reached through annotated accessors, and each renders
 * itself as indented multi-line text in toString.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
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
 * method and parameter annotations below follow the same scheme, naming each wire operation and
 * argument.
 */
@fullyQualifiedVmodlName("vdi.utils.imagemanagement.ImageManagementTag")
@managed
@versionClass(version15.class)
@wsdlName("ImageManagementTag")
public interface ImageManagementTag extends ManagedObject {
   @versionClass(version15.class)
   @wsdlName("ImageManagementTag_CreateTags")
   @list
   @faults("PartialFailureFault")
   void createTags(@versionClass(version15.class) @name("bases") @list ImageManagementTag.ImageManagementTagBase[] bases, @list Future<ImageManagementTagId[]> result);

   @versionClass(version15.class)
   @wsdlName("ImageManagementTag_Update")
   void update(@versionClass(version15.class) @name("id") ImageManagementTagId id, @map @versionClass(version15.class) @name("updates") MapEntry[] updates, Future<Void> result);

   /**
    * Removes the tag named by id; as with update, the Void Future only signals completion or a
    * fault.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementTag_Delete")
   void delete(@versionClass(version15.class) @name("id") ImageManagementTagId id, Future<Void> result);

   /**
    * Fetches one tag as an ImageManagementTagInfo, which wraps the id together with the base
    * fields given at creation or later update.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementTag_Get")
   void get(@versionClass(version15.class) @name("id") ImageManagementTagId id, Future<ImageManagementTag.ImageManagementTagInfo> result);

   /**
    * Returns every ImageManagementTagInfo selected by spec; both the spec parameter and the result
    * are marked as list-typed.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementTag_ListBySpec")
   @list
   void listBySpec(@versionClass(version15.class) @name("spec") ImageManagementTag.ImageManagementTagQuerySpec spec, @list Future<ImageManagementTag.ImageManagementTagInfo[]> result);

   /**
    * Caller-supplied content of a tag, sent to createTags and nested inside
    * ImageManagementTagInfo. propertyOrder fixes the order of its four properties on the wire.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementTagBase")
   @data
   @propertyOrder({"name", "imageManagementStream", "imageManagementVersion", "additionalDetails"})
   public static class ImageManagementTagBase extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      // name, imageManagementStream and imageManagementVersion have no @optional mark on their
      // accessors, unlike additionalDetails.
      public String name;
      public ImageManagementStreamId imageManagementStream;
      public ImageManagementVersionId imageManagementVersion;
      // Optional map-typed extra data, held as a MapEntry array; null means none was given.
      public MapEntry[] additionalDetails;

      public ImageManagementTagBase() {
      }

      // Stores each argument as given, so the caller's additionalDetails array is shared rather
      // than copied, and later changes to it show through this object.
      public ImageManagementTagBase(String name, ImageManagementStreamId imageManagementStream, ImageManagementVersionId imageManagementVersion, MapEntry[] additionalDetails) {
         this.name = name;
         this.imageManagementStream = imageManagementStream;
         this.imageManagementVersion = imageManagementVersion;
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

      @versionClass(version15.class)
      public ImageManagementStreamId getImageManagementStream() {
         return this.imageManagementStream;
      }

      @versionClass(version15.class)
      public void setImageManagementStream(ImageManagementStreamId imageManagementStream) {
         this.imageManagementStream = imageManagementStream;
      }

      @versionClass(version15.class)
      public ImageManagementVersionId getImageManagementVersion() {
         return this.imageManagementVersion;
      }

      @versionClass(version15.class)
      public void setImageManagementVersion(ImageManagementVersionId imageManagementVersion) {
         this.imageManagementVersion = imageManagementVersion;
      }

      // Both accessors of additionalDetails are tagged @optional and @map, matching the field's
      // use as an optional key/value collection.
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

      // Builds a brace-delimited block with one "name = value" line per property, indented by
      // three spaces. Fields are read through the getters, and the StringBuilder capacity of 240
      // is only a starting size that grows as needed.
      public String toString() {
         StringBuilder st = new StringBuilder(240);
         st.append("(vdi.utils.imagemanagement.ImageManagementTagBase) {\n");
         st.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
         st.append("   ").append("dynamicProperty = ");
         // A null dynamic-property array prints as the word null. An empty array prints an opening
         // bracket line followed directly by the closing bracket.
         if (this.getDynamicProperty() == null) {
            st.append("null");
         } else {
            st.append("(vmodl.DynamicProperty) [\n");

            for(int idx = 0; idx < this.getDynamicProperty().length; ++idx) {
               st.append("      ").append(StringUtil.indent("" + this.getDynamicProperty()[idx], true));
               // Only elements before the last get a trailing comma. With two elements, idx 0
               // satisfies 0 < 1 and gets a comma, while idx 1 fails 1 < 1 and does not.
               if (idx < this.getDynamicProperty().length - 1) {
                  st.append(",");
               }

               st.append("\n");
            }

            st.append("   ").append("]");
         }

         st.append(",\n");
         st.append("   ").append("name = ").append(this.getName()).append(",\n");
         st.append("   ").append("imageManagementStream = ");
         if (this.getImageManagementStream() == null) {
            st.append("null");
         } else {
            // Nested objects are turned into text with "" + value and passed through
            // StringUtil.indent, so their own multi-line output lines up under this field.
            st.append(StringUtil.indent("" + this.getImageManagementStream(), false));
         }

         st.append(",\n");
         st.append("   ").append("imageManagementVersion = ");
         if (this.getImageManagementVersion() == null) {
            st.append("null");
         } else {
            st.append(StringUtil.indent("" + this.getImageManagementVersion(), false));
         }

         st.append(",\n");
         st.append("   ").append("additionalDetails = ");
         if (this.getAdditionalDetails() == null) {
            st.append("null");
         } else {
            st.append("(vdi.util.MapEntry) [\n");

            for(int idx = 0; idx < this.getAdditionalDetails().length; ++idx) {
               // Each MapEntry is printed as its own indented element, using the same comma rule
               // as the dynamic-property list above.
               st.append("      ").append(StringUtil.indent("" + this.getAdditionalDetails()[idx], true));
               if (idx < this.getAdditionalDetails().length - 1) {
                  st.append(",");
               }

               st.append("\n");
            }

            st.append("   ").append("]");
         }

         // The last property ends without a comma, and the closing brace goes on its own line.
         st.append("\n}");
         return st.toString();
      }
   }

   /**
    * Server-side view of a tag that pairs its id with the ImageManagementTagBase content and an
    * optional refId. get returns one of these, and listBySpec returns an array of them.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementTagInfo")
   @data
   @propertyOrder({"id", "base", "refId"})
   public static class ImageManagementTagInfo extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      public ImageManagementTagId id;
      // Holds the same ImageManagementTagBase type that createTags accepts, so the full tag
      // content is reachable as info.base.
      public ImageManagementTag.ImageManagementTagBase base;
      public String refId;

      public ImageManagementTagInfo() {
      }

      public ImageManagementTagInfo(ImageManagementTagId id, ImageManagementTag.ImageManagementTagBase base, String refId) {
         this.id = id;
         this.base = base;
         this.refId = refId;
      }

      @versionClass(version15.class)
      public ImageManagementTagId getId() {
         return this.id;
      }

      @versionClass(version15.class)
      public void setId(ImageManagementTagId id) {
         this.id = id;
      }

      @versionClass(version15.class)
      public ImageManagementTag.ImageManagementTagBase getBase() {
         return this.base;
      }

      @versionClass(version15.class)
      public void setBase(ImageManagementTag.ImageManagementTagBase base) {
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

      // Same layout as ImageManagementTagBase.toString. The nested base is rendered as a full
      // indented block under "base = ".
      public String toString() {
         StringBuilder st = new StringBuilder(200);
         st.append("(vdi.utils.imagemanagement.ImageManagementTagInfo) {\n");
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
         // StringBuilder.append of a null String writes the text null, so an unset refId still
         // yields a complete line without a null check.
         st.append("   ").append("refId = ").append(this.getRefId()).append("\n");
         st.append("}");
         return st.toString();
      }
   }

   @versionClass(version15.class)
   @wsdlName("ImageManagementTagQuerySpec")
   @data
   @propertyOrder({"fetchAvailableAssetsOnly", "provisioningType", "resourceType", "imageManagementStream", "virtualCenter"})
   public static class ImageManagementTagQuerySpec extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      // A boxed Boolean rather than a primitive, so null (unset) is distinct from false.
      public Boolean fetchAvailableAssetsOnly;
      public String provisioningType;
      public String resourceType;
      public ImageManagementStreamId imageManagementStream;
      public VirtualCenterId virtualCenter;

      public ImageManagementTagQuerySpec() {
      }

      public ImageManagementTagQuerySpec(Boolean fetchAvailableAssetsOnly, String provisioningType, String resourceType, ImageManagementStreamId imageManagementStream, VirtualCenterId virtualCenter) {
         this.fetchAvailableAssetsOnly = fetchAvailableAssetsOnly;
         this.provisioningType = provisioningType;
         this.resourceType = resourceType;
         this.imageManagementStream = imageManagementStream;
         this.virtualCenter = virtualCenter;
      }

      // Deprecated alias of getFetchAvailableAssetsOnly that reads the same field and can return
      // null.
      @Deprecated
      @optional
      @versionClass(version15.class)
      public Boolean isFetchAvailableAssetsOnly() {
         return this.fetchAvailableAssetsOnly;
      }

      // Current getter for the flag; it returns the boxed value unchanged, including null.
      @optional
      @versionClass(version15.class)
      public Boolean getFetchAvailableAssetsOnly() {
         return this.fetchAvailableAssetsOnly;
      }

      @optional
      @versionClass(version15.class)
      public void setFetchAvailableAssetsOnly(Boolean fetchAvailableAssetsOnly) {
         this.fetchAvailableAssetsOnly = fetchAvailableAssetsOnly;
      }

      @optional
      @versionClass(version15.class)
      public String getProvisioningType() {
         return this.provisioningType;
      }

      @optional
      @versionClass(version15.class)
      public void setProvisioningType(String provisioningType) {
         this.provisioningType = provisioningType;
      }

      @optional
      @versionClass(version15.class)
      public String getResourceType() {
         return this.resourceType;
      }

      @optional
      @versionClass(version15.class)
      public void setResourceType(String resourceType) {
         this.resourceType = resourceType;
      }

      @versionClass(version15.class)
      public ImageManagementStreamId getImageManagementStream() {
         return this.imageManagementStream;
      }

      @versionClass(version15.class)
      public void setImageManagementStream(ImageManagementStreamId imageManagementStream) {
         this.imageManagementStream = imageManagementStream;
      }

      @versionClass(version15.class)
      public VirtualCenterId getVirtualCenter() {
         return this.virtualCenter;
      }

      @versionClass(version15.class)
      public void setVirtualCenter(VirtualCenterId virtualCenter) {
         this.virtualCenter = virtualCenter;
      }

      // Follows the same layout as the other toString methods, with a starting capacity of 280 for
      // its five properties.
      public String toString() {
         StringBuilder st = new StringBuilder(280);
         st.append("(vdi.utils.imagemanagement.ImageManagementTagQuerySpec) {\n");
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
         // Uses the deprecated is-getter, which returns the same value as
         // getFetchAvailableAssetsOnly. A null flag prints as null, not false.
         st.append("   ").append("fetchAvailableAssetsOnly = ").append(this.isFetchAvailableAssetsOnly()).append(",\n");
         st.append("   ").append("provisioningType = ").append(this.getProvisioningType()).append(",\n");
         st.append("   ").append("resourceType = ").append(this.getResourceType()).append(",\n");
         st.append("   ").append("imageManagementStream = ");
         if (this.getImageManagementStream() == null) {
            st.append("null");
         } else {
            st.append(StringUtil.indent("" + this.getImageManagementStream(), false));
         }

         st.append(",\n");
         st.append("   ").append("virtualCenter = ");
         if (this.getVirtualCenter() == null) {
            st.append("null");
         } else {
            st.append(StringUtil.indent("" + this.getVirtualCenter(), false));
         }

         // virtualCenter is the last property, so it ends with a newline and no comma before the
         // closing brace.
         st.append("\n");
         st.append("}");
         return st.toString();
      }
   }
}
