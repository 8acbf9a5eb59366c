/*
 * Declares the remote interface for image management assets and the three data objects it
 * exchanges. Each operation returns nothing directly: the caller passes a Future as the last
 * argument, and the result or a declared fault arrives through it. createAssets consumes
 * ImageManagementAssetSpec records and yields new asset ids. update, delete and get address one
 * asset by its id. The listing and lookup calls return ImageManagementAssetInfo, which wraps an
 * id, an ImageManagementAssetBase holding the stored fields, and a refId. The annotations fix the
 * wire names, the property order and the API version of each member. Each data object's toString
 * prints its fields as an indented, nested block.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;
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
 * The annotations bind this interface to its VMODL and WSDL names and place it in version15.
 * createAssets, declared first, takes an array of specs and delivers one ImageManagementAssetId
 * per created asset through its Future. It is the only operation declared to raise
 * PartialFailureFault.
 */
@fullyQualifiedVmodlName("vdi.utils.imagemanagement.ImageManagementAsset")
@managed
@versionClass(version15.class)
@wsdlName("ImageManagementAsset")
public interface ImageManagementAsset extends ManagedObject
{
   /*
    * Operations
    */

   @versionClass(version15.class)
   @wsdlName("ImageManagementAsset_CreateAssets")
   @list
   @faults("PartialFailureFault")
   void createAssets(
      @name("specs")
      @versionClass(version15.class)
      @list ImageManagementAssetSpec[] specs,
      @list Future<ImageManagementAssetId[]> _returnval);

   @versionClass(version15.class)
   @wsdlName("ImageManagementAsset_Update")
   void update(
      @name("id")
      @versionClass(version15.class) ImageManagementAssetId id,
      @name("updates")
      @versionClass(version15.class)
      @map MapEntry[] updates,
      Future<Void> _returnval);

   /**
    * Removes the asset with the given id. It is declared to raise EntityInUse, so a caller has to
    * expect that fault through the Future.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementAsset_Delete")
   @faults("EntityInUse")
   void delete(
      @name("id")
      @versionClass(version15.class) ImageManagementAssetId id,
      Future<Void> _returnval);

   /**
    * Fetches one asset by id. The ImageManagementAssetInfo delivered through the Future nests the
    * stored fields under its base property.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementAsset_Get")
   void get(
      @name("id")
      @versionClass(version15.class) ImageManagementAssetId id,
      Future<ImageManagementAssetInfo> _returnval);

   @versionClass(version15.class)
   @wsdlName("ImageManagementAsset_ListByImageManagementVersion")
   @list
   void listByImageManagementVersion(
      @name("imageManagementVersion")
      @versionClass(version15.class) ImageManagementVersionId imageManagementVersion,
      @list Future<ImageManagementAssetInfo[]> _returnval);

   /**
    * Looks up one asset by the pair of an image management tag and a virtual center. Both ids are
    * required arguments, and the Future delivers a single ImageManagementAssetInfo rather than an
    * array.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementAsset_GetByImageManagementTagAndVirtualCenter")
   void getByImageManagementTagAndVirtualCenter(
      @name("imageManagementTag")
      @versionClass(version15.class) ImageManagementTagId imageManagementTag,
      @name("virtualCenter")
      @versionClass(version15.class) VirtualCenterId virtualCenter,
      Future<ImageManagementAssetInfo> _returnval);

   /*
    * Data objects
    */

   @versionClass(version15.class)
   @wsdlName("ImageManagementAssetSpec")
   @data
   @propertyOrder({
      "status",
      "cloneType",
      "imageType",
      "vmTemplateMoid",
      "vmMoid",
      "vmSnapshotMoid",
      "imageManagementStream",
      "imageManagementVersion",
      "virtualCenter",
      "additionalDetails"})
   public static class ImageManagementAssetSpec extends DynamicDataImpl
   {
      // The serialization version is fixed at 1L. Changing it stops Java deserialization of
      // instances that were written with the current value.
      private static final long serialVersionUID = 1L;

      // status, cloneType and imageType are free-form strings. Their accessors carry no @optional,
      // unlike the three Moid fields, and nothing in this class checks their values.
      public String status;
      public String cloneType;
      public String imageType;
      // The three Moid references are all @optional. This class does not require any of them, nor
      // any particular combination.
      public String vmTemplateMoid;
      public String vmMoid;
      public String vmSnapshotMoid;
      // The stream, version and virtual center references are typed ids. Their accessors carry no
      // @optional.
      public ImageManagementStreamId imageManagementStream;
      public ImageManagementVersionId imageManagementVersion;
      public VirtualCenterId virtualCenter;
      // The field holds a plain MapEntry array, and its accessors are annotated @map so the array
      // is exchanged as a map.
      public MapEntry[] additionalDetails;

      // Leaves every field null so the object can be filled through the setters.
      public ImageManagementAssetSpec()
      {
      }

      // Assigns the ten arguments to the fields in declaration order. The first six are all
      // String, so passing them in the wrong order still compiles and silently swaps values. The
      // additionalDetails array reference is stored as given, not copied.
      public ImageManagementAssetSpec(
                String status,
                String cloneType,
                String imageType,
                String vmTemplateMoid,
                String vmMoid,
                String vmSnapshotMoid,
                ImageManagementStreamId imageManagementStream,
                ImageManagementVersionId imageManagementVersion,
                VirtualCenterId virtualCenter,
                MapEntry[] additionalDetails)
      {
         this.status = status;
         this.cloneType = cloneType;
         this.imageType = imageType;
         this.vmTemplateMoid = vmTemplateMoid;
         this.vmMoid = vmMoid;
         this.vmSnapshotMoid = vmSnapshotMoid;
         this.imageManagementStream = imageManagementStream;
         this.imageManagementVersion = imageManagementVersion;
         this.virtualCenter = virtualCenter;
         this.additionalDetails = additionalDetails;
      }

      //--- Bean support --------------------------------------------------------

      @versionClass(version15.class)
      public String getStatus()
      {
         return status;
      }

      @versionClass(version15.class)
      public void setStatus(String status)
      {
         this.status = status;
      }

      @versionClass(version15.class)
      public String getCloneType()
      {
         return cloneType;
      }

      @versionClass(version15.class)
      public void setCloneType(String cloneType)
      {
         this.cloneType = cloneType;
      }

      @versionClass(version15.class)
      public String getImageType()
      {
         return imageType;
      }

      @versionClass(version15.class)
      public void setImageType(String imageType)
      {
         this.imageType = imageType;
      }


      // @optional and @versionClass are repeated on both the getter and the setter of each
      // property. A new property should carry the same pair on both accessors.
      @optional
      @versionClass(version15.class)
      public String getVmTemplateMoid()
      {
         return vmTemplateMoid;
      }

      @optional
      @versionClass(version15.class)
      public void setVmTemplateMoid(String vmTemplateMoid)
      {
         this.vmTemplateMoid = vmTemplateMoid;
      }

      @optional
      @versionClass(version15.class)
      public String getVmMoid()
      {
         return vmMoid;
      }

      @optional
      @versionClass(version15.class)
      public void setVmMoid(String vmMoid)
      {
         this.vmMoid = vmMoid;
      }

      @optional
      @versionClass(version15.class)
      public String getVmSnapshotMoid()
      {
         return vmSnapshotMoid;
      }

      @optional
      @versionClass(version15.class)
      public void setVmSnapshotMoid(String vmSnapshotMoid)
      {
         this.vmSnapshotMoid = vmSnapshotMoid;
      }

      @versionClass(version15.class)
      public ImageManagementStreamId getImageManagementStream()
      {
         return imageManagementStream;
      }

      @versionClass(version15.class)
      public void setImageManagementStream(ImageManagementStreamId imageManagementStream)
      {
         this.imageManagementStream = imageManagementStream;
      }

      @versionClass(version15.class)
      public ImageManagementVersionId getImageManagementVersion()
      {
         return imageManagementVersion;
      }

      @versionClass(version15.class)
      public void setImageManagementVersion(ImageManagementVersionId imageManagementVersion)
      {
         this.imageManagementVersion = imageManagementVersion;
      }

      @versionClass(version15.class)
      public VirtualCenterId getVirtualCenter()
      {
         return virtualCenter;
      }

      @versionClass(version15.class)
      public void setVirtualCenter(VirtualCenterId virtualCenter)
      {
         this.virtualCenter = virtualCenter;
      }

      // @map on both accessors marks this array as key/value data. @optional allows it to be null.
      @map
      @optional
      @versionClass(version15.class)
      public MapEntry[] getAdditionalDetails()
      {
         return additionalDetails;
      }

      @map
      @optional
      @versionClass(version15.class)
      public void setAdditionalDetails(MapEntry[] additionalDetails)
      {
         this.additionalDetails = additionalDetails;
      }

      //--- ToString ------------------------------------------------------------

      @Override
      public String toString()
      {
         // The initial capacity of 480 is only a sizing hint; the builder grows if the text is
         // longer. The output starts with the type name and then puts each property on its own
         // line, indented three spaces.
         StringBuilder output = new StringBuilder(480);
         output.append("(vdi.utils.imagemanagement.ImageManagementAssetSpec) {\n");
         output.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         output.append("   ").append("dynamicProperty = ");
         // A null dynamicProperty array prints as the word null instead of an empty bracket list.
         if (getDynamicProperty() == null) {
            output.append("null");
         } else {
            output.append("(vmodl.DynamicProperty) [\n");
            // Each array element goes on its own line, indented six spaces, with indent called
            // with true. A comma follows every element except the last. For three elements,
            // indices 0 and 1 get commas and index 2 does not.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               output.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  output.append(",");
               }
               output.append("\n");
            }
            output.append("   ").append("]");
         }
         output.append(",\n");
         // The string fields are appended directly, so a null field prints as null through
         // StringBuilder.append.
         output.append("   ").append("status = ").append(getStatus()).append(",\n");
         output.append("   ").append("cloneType = ").append(getCloneType()).append(",\n");
         output.append("   ").append("imageType = ").append(getImageType()).append(",\n");
         output.append("   ").append("vmTemplateMoid = ").append(getVmTemplateMoid()).append(",\n");
         output.append("   ").append("vmMoid = ").append(getVmMoid()).append(",\n");
         output.append("   ").append("vmSnapshotMoid = ").append(getVmSnapshotMoid()).append(",\n");
         output.append("   ").append("imageManagementStream = ");
         // Nested id objects are null-checked first. If present, they are printed through their
         // own toString and passed to indent with false, unlike array elements.
         if (getImageManagementStream() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getImageManagementStream(), false));
         }
         output.append(",\n");
         output.append("   ").append("imageManagementVersion = ");
         if (getImageManagementVersion() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getImageManagementVersion(), false));
         }
         output.append(",\n");
         output.append("   ").append("virtualCenter = ");
         if (getVirtualCenter() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getVirtualCenter(), false));
         }
         output.append(",\n");
         output.append("   ").append("additionalDetails = ");
         if (getAdditionalDetails() == null) {
            output.append("null");
         } else {
            // The additionalDetails entries use the same layout as the dynamicProperty list, under
            // the vdi.util.MapEntry label.
            output.append("(vdi.util.MapEntry) [\n");
            for (int i = 0; i < getAdditionalDetails().length; i++) {
               output.append("      ").append(StringUtil.indent("" + getAdditionalDetails()[i], true));
               if (i < getAdditionalDetails().length - 1) {
                  output.append(",");
               }
               output.append("\n");
            }
            output.append("   ").append("]");
         }
         // The last property gets no trailing comma. The closing brace sits on its own line.
         output.append("\n}");

         return output.toString();
      }
   }

   /**
    * Describes a stored asset. It has every field of ImageManagementAssetSpec plus typed ids for
    * the template, VM and snapshot, and a datacenter id. The property order places each typed id
    * directly after its matching Moid string.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementAssetBase")
   @data
   @propertyOrder({
      "status",
      "cloneType",
      "imageType",
      "vmTemplateMoid",
      "vmTemplateId",
      "vmMoid",
      "vmId",
      "vmSnapshotMoid",
      "vmSnapshotId",
      "imageManagementStream",
		"imageManagementVersion",
		"virtualCenter",
      "datacenter",
      "additionalDetails"})
   public static class ImageManagementAssetBase extends DynamicDataImpl
   {
      // The serialization version is fixed at 1L, with the same compatibility rule as in the spec
      // class.
      private static final long serialVersionUID = 1L;

      public String status;
      public String cloneType;
      public String imageType;
      public String vmTemplateMoid;
      // vmTemplateId, vmId and vmSnapshotId are typed counterparts of the three Moid strings. All
      // six accessors are @optional, and nothing here ties a string to its id.
      public VmTemplateId vmTemplateId;
      public String vmMoid;
      public BaseImageVmId vmId;
      public String vmSnapshotMoid;
      public BaseImageSnapshotId vmSnapshotId;
      public ImageManagementStreamId imageManagementStream;
      public ImageManagementVersionId imageManagementVersion;
      public VirtualCenterId virtualCenter;
      // datacenter exists only on this class, not on the spec. Its accessors carry no @optional.
      public DatacenterId datacenter;
      public MapEntry[] additionalDetails;

      public ImageManagementAssetBase()
      {
      }

      // Takes fourteen arguments in property order. Each Moid string is followed by its typed id,
      // and the String parameters are again easy to swap without a compile error.
      // additionalDetails is stored by reference.
      public ImageManagementAssetBase(
                String status,
                String cloneType,
                String imageType,
                String vmTemplateMoid,
                VmTemplateId vmTemplateId,
                String vmMoid,
                BaseImageVmId vmId,
                String vmSnapshotMoid,
                BaseImageSnapshotId vmSnapshotId,
                ImageManagementStreamId imageManagementStream,
                ImageManagementVersionId imageManagementVersion,
	        VirtualCenterId virtualCenter,
                DatacenterId datacenter,
                MapEntry[] additionalDetails)
      {
         this.status = status;
         this.cloneType = cloneType;
         this.imageType = imageType;
         this.vmTemplateMoid = vmTemplateMoid;
         this.vmTemplateId = vmTemplateId;
         this.vmMoid = vmMoid;
         this.vmId = vmId;
         this.vmSnapshotMoid = vmSnapshotMoid;
         this.vmSnapshotId = vmSnapshotId;
         this.imageManagementStream = imageManagementStream;
         this.imageManagementVersion = imageManagementVersion;
         this.virtualCenter = virtualCenter;
         this.datacenter = datacenter;
         this.additionalDetails = additionalDetails;
      }

      //--- Bean support --------------------------------------------------------

      @versionClass(version15.class)
      public String getStatus()
      {
         return status;
      }

      @versionClass(version15.class)
      public void setStatus(String status)
      {
         this.status = status;
      }

      @versionClass(version15.class)
      public String getCloneType()
      {
         return cloneType;
      }

      @versionClass(version15.class)
      public void setCloneType(String cloneType)
      {
         this.cloneType = cloneType;
      }

      @versionClass(version15.class)
      public String getImageType()
      {
         return imageType;
      }

      @versionClass(version15.class)
      public void setImageType(String imageType)
      {
         this.imageType = imageType;
      }

      @optional
      @versionClass(version15.class)
      public String getVmTemplateMoid()
      {
         return vmTemplateMoid;
      }

      @optional
      @versionClass(version15.class)
      public void setVmTemplateMoid(String vmTemplateMoid)
      {
         this.vmTemplateMoid = vmTemplateMoid;
      }

      // vmTemplateId is optional, like the template Moid string listed before it.
      @optional
      @versionClass(version15.class)
      public VmTemplateId getVmTemplateId()
      {
         return vmTemplateId;
      }

      @optional
      @versionClass(version15.class)
      public void setVmTemplateId(VmTemplateId vmTemplateId)
      {
         this.vmTemplateId = vmTemplateId;
      }

      @optional
      @versionClass(version15.class)
      public String getVmMoid()
      {
         return vmMoid;
      }

      @optional
      @versionClass(version15.class)
      public void setVmMoid(String vmMoid)
      {
         this.vmMoid = vmMoid;
      }

      @optional
      @versionClass(version15.class)
      public BaseImageVmId getVmId()
      {
         return vmId;
      }

      @optional
      @versionClass(version15.class)
      public void setVmId(BaseImageVmId vmId)
      {
         this.vmId = vmId;
      }


      @optional
      @versionClass(version15.class)
      public String getVmSnapshotMoid()
      {
         return vmSnapshotMoid;
      }

      @optional
      @versionClass(version15.class)
      public void setVmSnapshotMoid(String vmSnapshotMoid)
      {
         this.vmSnapshotMoid = vmSnapshotMoid;
      }

      @optional
      @versionClass(version15.class)
      public BaseImageSnapshotId getVmSnapshotId()
      {
         return vmSnapshotId;
      }

      @optional
      @versionClass(version15.class)
      public void setVmSnapshotId(BaseImageSnapshotId vmSnapshotId)
      {
         this.vmSnapshotId = vmSnapshotId;
      }

      @versionClass(version15.class)
      public ImageManagementStreamId getImageManagementStream()
      {
         return imageManagementStream;
      }

      @versionClass(version15.class)
      public void setImageManagementStream(ImageManagementStreamId imageManagementStream)
      {
         this.imageManagementStream = imageManagementStream;
      }

      @versionClass(version15.class)
      public ImageManagementVersionId getImageManagementVersion()
      {
         return imageManagementVersion;
      }

      @versionClass(version15.class)
      public void setImageManagementVersion(ImageManagementVersionId imageManagementVersion)
      {
         this.imageManagementVersion = imageManagementVersion;
      }

      @versionClass(version15.class)
      public VirtualCenterId getVirtualCenter()
      {
         return virtualCenter;
      }

      @versionClass(version15.class)
      public void setVirtualCenter(VirtualCenterId virtualCenter)
      {
         this.virtualCenter = virtualCenter;
      }

      // datacenter follows the same accessor pattern as the other required ids.
      @versionClass(version15.class)
      public DatacenterId getDatacenter()
      {
         return datacenter;
      }

      @versionClass(version15.class)
      public void setDatacenter(DatacenterId datacenter)
      {
         this.datacenter = datacenter;
      }

      @map
      @optional
      @versionClass(version15.class)
      public MapEntry[] getAdditionalDetails()
      {
         return additionalDetails;
      }

      @map
      @optional
      @versionClass(version15.class)
      public void setAdditionalDetails(MapEntry[] additionalDetails)
      {
         this.additionalDetails = additionalDetails;
      }

      //--- ToString ------------------------------------------------------------

      @Override
      public String toString()
      {
         // The capacity hint of 640 is larger than the spec's 480 because this class prints four
         // more properties.
         StringBuilder output = new StringBuilder(640);
         output.append("(vdi.utils.imagemanagement.ImageManagementAssetBase) {\n");
         output.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         output.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            output.append("null");
         } else {
            output.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               output.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  output.append(",");
               }
               output.append("\n");
            }
            output.append("   ").append("]");
         }
         output.append(",\n");
         output.append("   ").append("status = ").append(getStatus()).append(",\n");
         output.append("   ").append("cloneType = ").append(getCloneType()).append(",\n");
         output.append("   ").append("imageType = ").append(getImageType()).append(",\n");
         output.append("   ").append("vmTemplateMoid = ").append(getVmTemplateMoid()).append(",\n");
         // Each typed id is printed on the line after its Moid string. If present it goes through
         // indent with false; if null it prints the word null.
         output.append("   ").append("vmTemplateId = ");
         if (getVmTemplateId() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getVmTemplateId(), false));
         }
         output.append(",\n");
         output.append("   ").append("vmMoid = ").append(getVmMoid()).append(",\n");
         output.append("   ").append("vmId = ");
         if (getVmId() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getVmId(), false));
         }
         output.append(",\n");
         output.append("   ").append("vmSnapshotMoid = ").append(getVmSnapshotMoid()).append(",\n");
         output.append("   ").append("vmSnapshotId = ");
         if (getVmSnapshotId() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getVmSnapshotId(), false));
         }
         output.append(",\n");
         output.append("   ").append("imageManagementStream = ");
         if (getImageManagementStream() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getImageManagementStream(), false));
         }
         output.append(",\n");
         output.append("   ").append("imageManagementVersion = ");
         if (getImageManagementVersion() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getImageManagementVersion(), false));
         }
         output.append(",\n");
         output.append("   ").append("virtualCenter = ");
         if (getVirtualCenter() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getVirtualCenter(), false));
         }
         output.append(",\n");
         // datacenter is printed between virtualCenter and additionalDetails, matching the
         // declared property order.
         output.append("   ").append("datacenter = ");
         if (getDatacenter() == null) {
            output.append("null");
         } else {
            output.append(StringUtil.indent("" + getDatacenter(), false));
         }
         output.append(",\n");
         output.append("   ").append("additionalDetails = ");
         if (getAdditionalDetails() == null) {
            output.append("null");
         } else {
            output.append("(vdi.util.MapEntry) [\n");
            for (int i = 0; i < getAdditionalDetails().length; i++) {
               output.append("      ").append(StringUtil.indent("" + getAdditionalDetails()[i], true));
               if (i < getAdditionalDetails().length - 1) {
                  output.append(",");
               }
               output.append("\n");
            }
            output.append("   ").append("]");
         }
         // The output again ends with no comma after the last property and a closing brace on its
         // own line.
         output.append("\n}");

         return output.toString();
      }
   }

   /**
    * This is the record returned by get, listByImageManagementVersion and
    * getByImageManagementTagAndVirtualCenter. It pairs the asset id with the
    * ImageManagementAssetBase holding the data, plus a refId string.
    */
   @versionClass(version15.class)
   @wsdlName("ImageManagementAssetInfo")
   @data
   @propertyOrder({
      "id",
      "base",
      "refId"
   })
   public static class ImageManagementAssetInfo extends DynamicDataImpl
   {
      private static final long serialVersionUID = 1L;

      // The id is the same type that createAssets delivers and that update, delete and get take as
      // their argument.
      public ImageManagementAssetId id;
      // base holds the full field set. An Info with a null base carries only an id and possibly a
      // refId.
      public ImageManagementAssetBase base;
      // refId is a plain string that this class does not check.
      public String refId;

      public ImageManagementAssetInfo()
      {
      }

      // Stores the three arguments as given. The base object is shared with the caller, not
      // copied.
      public ImageManagementAssetInfo(
                ImageManagementAssetId id,
                ImageManagementAssetBase base,
                String refId)
      {
         this.id = id;
         this.base = base;
         this.refId = refId;
      }

      //--- Bean support --------------------------------------------------------

      @versionClass(version15.class)
      public ImageManagementAssetId getId()
      {
         return id;
      }

      @versionClass(version15.class)
      public void setId(ImageManagementAssetId id)
      {
         this.id = id;
      }

      @versionClass(version15.class)
      public ImageManagementAssetBase getBase()
      {
         return base;
      }

      @versionClass(version15.class)
      public void setBase(ImageManagementAssetBase base)
      {
         this.base = base;
      }

      // Unlike every other accessor in this file, refId is tagged version20 rather than version15,
      // and it is @optional.
      @optional
      @versionClass(version20.class)
      public String getRefId()
      {
         return refId;
      }

      @optional
      @versionClass(version20.class)
      public void setRefId(String refId)
      {
         this.refId = refId;
      }

      //--- ToString ------------------------------------------------------------

      @Override
      public String toString()
      {
         // The capacity of 200 is smaller than in the other classes because the large nested base
         // is added as one already-built string.
         StringBuilder output = new StringBuilder(200);
         output.append("(vdi.utils.imagemanagement.ImageManagementAssetInfo) {\n");
         output.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         output.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            output.append("null");
         } else {
            output.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               output.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  output.append(",");
               }
               output.append("\n");
            }
            output.append("   ").append("]");
         }
         output.append(",\n");
         output.append("   ").append("id = ");
         if (getId() == null) {
            output.append("null");
         } else {
            // The id is printed through its own toString, passed to indent with false, after an
            // explicit null check.
            output.append(StringUtil.indent("" + getId(), false));
         }
         output.append(",\n");
         output.append("   ").append("base = ");
         if (getBase() == null) {
            output.append("null");
         } else {
            // The nested base prints its own complete block, so the whole ImageManagementAssetBase
            // layout appears inside this one, run through indent with false.
            output.append(StringUtil.indent("" + getBase(), false));
         }
         output.append(",\n");
         // refId is the last property, so no comma follows it. A null refId prints as null.
         output.append("   ").append("refId = ").append(getRefId());
         output.append("\n}");

         return output.toString();
      }
   }
}
