/*
 * Declares a remote managed-object interface for image management streams, plus the three data
 * classes it exchanges. Each of the five operations returns void and hands its outcome to a Future
 * passed as the last argument. createStreams takes ImageManagementStreamBase descriptions and
 * completes with stream ids. update, delete and get each address a single stream by its
 * ImageManagementStreamId. get and listBySpec complete with ImageManagementStreamInfo records,
 * each wrapping an id, a base and a refId. ImageManagementStreamQuerySpec is the argument
 * listBySpec filters by, and the annotations fix wire names, property order, list or map shape and
 * the API version class of each member.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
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
 * Every operation and every data class below is tagged version15.class, the same version class as
 * the interface. The one exception is refId, which is tagged version20.class.
 */
@fullyQualifiedVmodlName("vdi.utils.imagemanagement.ImageManagementStream")
@managed
@versionClass(version15.class)
@wsdlName("ImageManagementStream")
public interface ImageManagementStream extends ManagedObject {

  @versionClass(version15.class)
  @wsdlName("ImageManagementStream_CreateStreams")
  @list
  @faults("PartialFailureFault")
  void createStreams(
      @name("bases") @versionClass(version15.class) @list final ImageManagementStreamBase[] bases,
      @list final Future<ImageManagementStreamId[]> task);

  @versionClass(version15.class)
  @wsdlName("ImageManagementStream_Update")
  void update(@name("id") @versionClass(version15.class) final ImageManagementStreamId id,
      @name("updates") @versionClass(version15.class) @map final MapEntry[] updates, final Future<Void> task);

  /**
   * Deletion is addressed by id alone, and its Future<Void> reports only completion or failure.
   */
  @versionClass(version15.class)
  @wsdlName("ImageManagementStream_Delete")
  void delete(@name("id") @versionClass(version15.class) final ImageManagementStreamId id, final Future<Void> task);

  /**
   * Completes with a single ImageManagementStreamInfo for the given id.
   */
  @versionClass(version15.class)
  @wsdlName("ImageManagementStream_Get")
  void get(@name("id") @versionClass(version15.class) final ImageManagementStreamId id,
      final Future<ImageManagementStreamInfo> task);

  /**
   * Unlike get, completes with an array of ImageManagementStreamInfo, one per stream returned for
   * the spec.
   */
  @versionClass(version15.class)
  @wsdlName("ImageManagementStream_ListBySpec")
  @list
  void listBySpec(@name("spec") @versionClass(version15.class) final ImageManagementStreamQuerySpec spec,
      @list final Future<ImageManagementStreamInfo[]> task);

  @versionClass(version15.class)
  @wsdlName("ImageManagementStreamBase")
  @data
  @propertyOrder({ "name", "description", "operatingSystem", "status", "source", "publisher", "additionalDetails",
      "tagAvailable" })
  public static class ImageManagementStreamBase extends DynamicDataImpl {
    // Fixed at 1 so the serialized form stays tied to this declared value rather than to one
    // computed from the class shape.
    private static final long serialVersionUID = 1L;
    // The fields are public, so callers can bypass the setters. Every getter and setter just reads
    // or writes the field, with no checks or copies.
    public String name;
    public String description;
    public String operatingSystem;
    public String status;
    public String source;
    public String publisher;
    public MapEntry[] additionalDetails;
    public Boolean tagAvailable;

    // Leaves every field null, to be filled in through the setters or the public fields.
    public ImageManagementStreamBase() {

    }

    // Stores each argument unchanged and without validation. additionalDetails keeps the caller's
    // array reference, so later edits to that array show up here.
    public ImageManagementStreamBase(final String name, final String description, final String operatingSystem, final String status,
        final String source, final String publisher, final MapEntry[] additionalDetails, final Boolean tagAvailable) {
      this.name = name;
      this.description = description;
      this.operatingSystem = operatingSystem;
      this.status = status;
      this.source = source;
      this.publisher = publisher;
      this.additionalDetails = additionalDetails;
      this.tagAvailable = tagAvailable;
    }

    @versionClass(version15.class)
    public String getName() {
      return name;
    }

    @versionClass(version15.class)
    public void setName(final String name) {
      this.name = name;
    }

    // description is @optional, as are publisher, additionalDetails and tagAvailable. name,
    // operatingSystem, status and source carry no such tag.
    @optional
    @versionClass(version15.class)
    public String getDescription() {
      return description;
    }

    @optional
    @versionClass(version15.class)
    public void setDescription(final String description) {
      this.description = description;
    }

    @versionClass(version15.class)
    public String getOperatingSystem() {
      return operatingSystem;
    }

    @versionClass(version15.class)
    public void setOperatingSystem(final String operatingSystem) {
      this.operatingSystem = operatingSystem;
    }

    @versionClass(version15.class)
    public String getStatus() {
      return status;
    }

    @versionClass(version15.class)
    public void setStatus(final String status) {
      this.status = status;
    }

    @versionClass(version15.class)
    public String getSource() {
      return source;
    }

    @versionClass(version15.class)
    public void setSource(final String source) {
      this.source = source;
    }

    @optional
    @versionClass(version15.class)
    public String getPublisher() {
      return publisher;
    }

    @optional
    @versionClass(version15.class)
    public void setPublisher(final String publisher) {
      this.publisher = publisher;
    }

    // Returns the stored array itself, not a copy, so writing into it changes this object.
    @map
    @optional
    @versionClass(version15.class)
    public MapEntry[] getAdditionalDetails() {
      return additionalDetails;
    }

    @map
    @optional
    @versionClass(version15.class)
    public void setAdditionalDetails(final MapEntry[] additionalDetails) {
      this.additionalDetails = additionalDetails;
    }

    // Deprecated twin of getTagAvailable that returns the same Boolean. toString still calls it
    // for the tagAvailable line.
    @optional
    @versionClass(version15.class)
    @Deprecated
    public Boolean isTagAvailable() {
      return tagAvailable;
    }

    // Returns a boxed Boolean that may be null, so callers must not unbox it without a null check.
    @optional
    @versionClass(version15.class)
    public Boolean getTagAvailable() {
      return tagAvailable;
    }

    @optional
    @versionClass(version15.class)
    public void setTagAvailable(final Boolean tagAvailable) {
      this.tagAvailable = tagAvailable;
    }

    // Builds a brace-wrapped, indented dump with one property per line, in @propertyOrder order
    // after dynamicType and dynamicProperty. For example, with null dynamicProperty and
    // additionalDetails, those two lines read "   dynamicProperty = null," and "
    // additionalDetails = null,".
    @Override
    public String toString() {
      // 400 is only the initial capacity; the StringBuilder grows past it when the text is longer.
      final StringBuilder buf = new StringBuilder(400);
      buf.append("(vdi.utils.imagemanagement.ImageManagementStreamBase) {\n");
      buf.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      buf.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
        buf.append("null");
      } else {
        buf.append("(vmodl.DynamicProperty) [\n");
        for (int i = 0; i < this.getDynamicProperty().length; i++) {
          // "" + element turns a null array element into the text "null" instead of throwing. The
          // result passes through StringUtil.indent with true and is placed after six spaces.
          buf.append("      ").append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
          // A comma follows every element except the last. With three elements, commas follow
          // indices 0 and 1 only.
          if (i < this.getDynamicProperty().length - 1) {
            buf.append(",");
          }
          buf.append("\n");
        }
        buf.append("   ").append("]");
      }
      buf.append(",\n");
      buf.append("   ").append("name = ").append(this.getName()).append(",\n");
      buf.append("   ").append("description = ").append(this.getDescription()).append(",\n");
      buf.append("   ").append("operatingSystem = ").append(this.getOperatingSystem()).append(",\n");
      buf.append("   ").append("status = ").append(this.getStatus()).append(",\n");
      buf.append("   ").append("source = ").append(this.getSource()).append(",\n");
      buf.append("   ").append("publisher = ").append(this.getPublisher()).append(",\n");
      buf.append("   ").append("additionalDetails = ");
      // A null array prints "null". An empty array prints the "(vdi.util.MapEntry) [" header, a
      // newline and "   ]" with no entries.
      if (this.getAdditionalDetails() == null) {
        buf.append("null");
      } else {
        buf.append("(vdi.util.MapEntry) [\n");
        for (int i = 0; i < this.getAdditionalDetails().length; i++) {
          buf.append("      ").append(StringUtil.indent("" + this.getAdditionalDetails()[i], true));
          if (i < this.getAdditionalDetails().length - 1) {
            buf.append(",");
          }
          buf.append("\n");
        }
        buf.append("   ").append("]");
      }
      buf.append(",\n");
      // tagAvailable is the final property, so its line ends with a bare newline instead of ",\n"
      // before the closing brace.
      buf.append("   ").append("tagAvailable = ").append(this.isTagAvailable()).append("\n");
      buf.append("}");
      return buf.toString();
    }
  }

  /**
   * The id and base properties belong to version15, while refId is tagged version20.class.
   */
  @versionClass(version15.class)
  @wsdlName("ImageManagementStreamInfo")
  @data
  @propertyOrder({ "id", "base", "refId" })
  public static class ImageManagementStreamInfo extends DynamicDataImpl {
    private static final long serialVersionUID = 1L;
    public ImageManagementStreamId id;
    // Holds a whole ImageManagementStreamBase, so one Info carries the full stream description
    // next to its id.
    public ImageManagementStreamBase base;
    public String refId;

    public ImageManagementStreamInfo() {

    }

    // Stores all three arguments by reference without checking for null.
    public ImageManagementStreamInfo(final ImageManagementStreamId id, final ImageManagementStreamBase base, final String refId) {
      this.id = id;
      this.base = base;
      this.refId = refId;
    }

    @versionClass(version15.class)
    public ImageManagementStreamId getId() {
      return id;
    }

    @versionClass(version15.class)
    public void setId(final ImageManagementStreamId id) {
      this.id = id;
    }

    @versionClass(version15.class)
    public ImageManagementStreamBase getBase() {
      return base;
    }

    @versionClass(version15.class)
    public void setBase(final ImageManagementStreamBase base) {
      this.base = base;
    }

    // Tagged version20.class, unlike every other member in this file, and @optional, so it may be
    // null.
    @optional
    @versionClass(version20.class)
    public String getRefId() {
      return refId;
    }

    @optional
    @versionClass(version20.class)
    public void setRefId(final String refId) {
      this.refId = refId;
    }

    // Follows the same layout as the base class dump. Nested id and base objects print through
    // their own toString, passed to StringUtil.indent with false, and a null id or base prints
    // "null".
    @Override
    public String toString() {
      final StringBuilder buf = new StringBuilder(200);
      buf.append("(vdi.utils.imagemanagement.ImageManagementStreamInfo) {\n");
      buf.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      buf.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
        buf.append("null");
      } else {
        buf.append("(vmodl.DynamicProperty) [\n");
        for (int i = 0; i < this.getDynamicProperty().length; i++) {
          buf.append("      ").append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
          if (i < this.getDynamicProperty().length - 1) {
            buf.append(",");
          }
          buf.append("\n");
        }
        buf.append("   ").append("]");
      }
      buf.append(",\n");
      buf.append("   ").append("id = ");
      if (this.getId() == null) {
        buf.append("null");
      } else {
        // The null check above keeps a missing id printed as "null" rather than handing null to
        // StringUtil.indent.
        buf.append(StringUtil.indent("" + this.getId(), false));
      }
      buf.append(",\n");
      buf.append("   ").append("base = ");
      if (this.getBase() == null) {
        buf.append("null");
      } else {
        buf.append(StringUtil.indent("" + this.getBase(), false));
      }
      buf.append(",\n");
      // refId is the last line before the closing brace, so no comma follows it.
      buf.append("   ").append("refId = ").append(this.getRefId()).append("\n");
      buf.append("}");
      return buf.toString();
    }
  }

  @versionClass(version15.class)
  @wsdlName("ImageManagementStreamQuerySpec")
  @data
  @propertyOrder({ "status", "provisioningType", "resourceType", "virtualCenter" })
  public static class ImageManagementStreamQuerySpec extends DynamicDataImpl {
    private static final long serialVersionUID = 1L;
    public String status;
    public String provisioningType;
    public String resourceType;
    // Unlike the three String properties, this is an entity id object, and toString prints it
    // nested rather than inline.
    public VirtualCenterId virtualCenter;

    public ImageManagementStreamQuerySpec() {

    }

    // Stores the four arguments as given, in the same order as @propertyOrder.
    public ImageManagementStreamQuerySpec(final String status, final String provisioningType, final String resourceType,
        final VirtualCenterId virtualCenter) {
      this.status = status;
      this.provisioningType = provisioningType;
      this.resourceType = resourceType;
      this.virtualCenter = virtualCenter;
    }

    @optional
    @versionClass(version15.class)
    public String getStatus() {
      return status;
    }

    @optional
    @versionClass(version15.class)
    public void setStatus(final String status) {
      this.status = status;
    }

    @optional
    @versionClass(version15.class)
    public String getProvisioningType() {
      return provisioningType;
    }

    @optional
    @versionClass(version15.class)
    public void setProvisioningType(final String provisioningType) {
      this.provisioningType = provisioningType;
    }

    @optional
    @versionClass(version15.class)
    public String getResourceType() {
      return resourceType;
    }

    @optional
    @versionClass(version15.class)
    public void setResourceType(final String resourceType) {
      this.resourceType = resourceType;
    }

    @optional
    @versionClass(version15.class)
    public VirtualCenterId getVirtualCenter() {
      return virtualCenter;
    }

    @optional
    @versionClass(version15.class)
    public void setVirtualCenter(final VirtualCenterId virtualCenter) {
      this.virtualCenter = virtualCenter;
    }

    // The three strings print inline, including null as "null". virtualCenter prints nested
    // through StringUtil.indent and, being last, ends with a bare newline.
    @Override
    public String toString() {
      // 240 is only a starting capacity for the StringBuilder, not a limit on output length.
      final StringBuilder buf = new StringBuilder(240);
      buf.append("(vdi.utils.imagemanagement.ImageManagementStreamQuerySpec) {\n");
      buf.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      buf.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
        buf.append("null");
      } else {
        buf.append("(vmodl.DynamicProperty) [\n");
        for (int i = 0; i < this.getDynamicProperty().length; i++) {
          buf.append("      ").append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
          if (i < this.getDynamicProperty().length - 1) {
            buf.append(",");
          }
          buf.append("\n");
        }
        buf.append("   ").append("]");
      }
      buf.append(",\n");
      buf.append("   ").append("status = ").append(this.getStatus()).append(",\n");
      buf.append("   ").append("provisioningType = ").append(this.getProvisioningType()).append(",\n");
      buf.append("   ").append("resourceType = ").append(this.getResourceType()).append(",\n");
      buf.append("   ").append("virtualCenter = ");
      if (this.getVirtualCenter() == null) {
        buf.append("null");
      } else {
        buf.append(StringUtil.indent("" + this.getVirtualCenter(), false));
      }
      buf.append("\n");
      buf.append("}");
      return buf.toString();
    }
  }
}
