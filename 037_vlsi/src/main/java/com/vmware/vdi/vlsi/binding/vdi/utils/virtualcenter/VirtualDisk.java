package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualDiskId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The <code>VirtualDisk</code> managed object lists the virtual disks
 * observed for a virtual center.
 */
@fullyQualifiedVmodlName("vdi.utils.virtualcenter.VirtualDisk")
@managed
@versionClass(version1.class)
@wsdlName("VirtualDisk")
public interface VirtualDisk extends ManagedObject
{
   /**
    * Lists the virtual disks for the given virtual center.
    *
    * @param virtualCenter
    *           {@link VirtualCenterId}
    * @param datastore
    *           {@link DatastoreId}
    * @param vdiskInfos
    *           {@link VirtualDiskInfo} array object if success; to be populated
    *           by the service
    */
   @versionClass(version1.class)
   @wsdlName("VirtualDisk_List")
   @list
   public void list(@name("virtualCenter") @versionClass(version1.class)
            VirtualCenterId virtualCenter,
            @name("datastore") @versionClass(version1.class) @optional
            DatastoreId datastore,
            @optional @list
            Future<VirtualDiskInfo[]> vdiskInfos);

   /**
    * Lists the virtual disks for the given virtual center and, optionally,
    * datastore.
    *
    * @param spec
    *           {@link VirtualDiskListSpec}
    * @param vdiskInfos
    *           {@link VirtualDiskInfo} array object if success; to be populated
    *           by the service
    */
   @versionClass(version13.class)
   @wsdlName("VirtualDisk_ListAllDisks")
   @list
   public void listAllDisks(
            @name("virtualDiskListSpec") @versionClass(version13.class)
            VirtualDiskListSpec spec,
            @list
            Future<VirtualDiskInfo[]> vdiskInfos);

   /**
    * The <code>VirtualDiskData</code> data object represents the data associated
    * with a virtual disk.
    */
   @versionClass(version1.class)
   @wsdlName("VirtualDiskData")
   @data
   @propertyOrder({"name", "path", "datastore", "attached", "compatible", "incompatibleReason"})
   public static class VirtualDiskData extends DynamicDataImpl
   {
      // The data classes here are serialized with a fixed version number, so changing fields
      // without changing this value can break reading objects written before the change.
      private static final long serialVersionUID = 1L;

      /**
       * Name of the virtual disk
       */
      public String name;

      /**
       * Canonical path of the virtual disk under the datastore
       */
      public String path;

      /**
       * <code>DatastoreId</code> of the datastore containing the virtual disk
       */
      public DatastoreId datastore;

      /**
       * Value set to <code>true</code> if the disk is attached to a virtual machine
       */
      public boolean attached;

      /**
       * Hardware version compatibility of the virtual disk; optional.
       */
      public Boolean compatible;

      /**
       * The reason that the given virtual disk is compatible or incompatible
       */
      public String incompatibleReason;

      /**
       * Default constructor for the <code>VirtualDiskData</code> data object.
       */
      public VirtualDiskData()
      {
      }

      /**
       * Parameterized constructor for the <code>VirtualDiskData</code> data object.
       *
       * @param name
       *           Name of the virtual disk
       * @param path
       *           Canonical path of the virtual disk under the datastore
       * @param datastore
       *           <code>DatastoreId</code> of the datastore containing the
       *           virtual disk
       * @param attached
       *           Value set to <code>true</code> if the disk is attached to a
       *           virtual machine
       * @param compatible
       *           Value to indicate compatibility of the virtual disk
       * @param incompatibleReason
       *           The reason that the given virtual disk is not compatible.
       */
      public VirtualDiskData(String name, String path, DatastoreId datastore,
               boolean attached, Boolean compatible, String incompatibleReason)
      {
         this.name = name;
         this.path = path;
         this.datastore = datastore;
         // attached is a primitive boolean, so it defaults to false and can never be absent,
         // unlike compatible, which stays null when no compatibility value is known.
         this.attached = attached;
         // Passing null here leaves compatibility unknown; the field is a boxed Boolean exactly so
         // that "not evaluated" can be told apart from false.
         this.compatible = compatible;
         this.incompatibleReason = incompatibleReason;
      }

      /**
       * Name property accessor.
       *
       * @return {@link #name}.
       */
      @versionClass(version1.class)
      public String getName()
      {
         return this.name;
      }

      /**
       * Name property modifier.
       *
       * @param name
       *           the value to set.
       */
      @versionClass(version1.class)
      public void setName(String name)
      {
         this.name = name;
      }

      /**
       * Path property accessor.
       *
       * @return {@link #path}.
       */
      @versionClass(version1.class)
      public String getPath()
      {
         return this.path;
      }

      /**
       * Path property modifier.
       *
       * @param path
       *           the value to set.
       */
      @versionClass(version1.class)
      public void setPath(String path)
      {
         this.path = path;
      }

      /**
       * Datastore property accessor.
       *
       * @return {@link #datastore}.
       */
      @versionClass(version1.class)
      public DatastoreId getDatastore()
      {
         return this.datastore;
      }

      /**
       * Datastore property modifier.
       *
       * @param datastore
       *           the value to set.
       */
      @versionClass(version1.class)
      public void setDatastore(DatastoreId datastore)
      {
         this.datastore = datastore;
      }

      /**
       * Value to indicate if the virtual disk is attached to a virtual machine.
       *
       * @return value of the attributes.
       */
      @versionClass(version1.class)
      public boolean isAttached()
      {
         return this.attached;
      }

      /**
       * Sets the attached attribute.
       *
       * @param attached
       *           the new value for the attached attribute.
       */
      @versionClass(version1.class)
      public void setAttached(boolean attached)
      {
         this.attached = attached;
      }


      /**
       * Value to indicate whether the virtual disk meets the hardware version
       * compatibility requirements.
       *
       * This property has been deprecated.  Use getCompatible instead
       *
       * @return optional value of the compatible attribute.
       */
      @optional
      @versionClass(version13.class)
      @Deprecated
      public Boolean isCompatible()
      {
         // Returns the same field as getCompatible, so callers switching from the deprecated
         // accessor see identical values, including null.
         return this.compatible;
      }

      /**
       * Value to indicate whether the virtual disk meets the hardware version
       * compatibility requirements.
       *
       * @return optional value of the compatible attribute.
       */
      @optional
      @versionClass(version13.class)
      public Boolean getCompatible()
      {
         // May return null, so callers must not unbox it straight into a boolean or they will get
         // a NullPointerException when compatibility was never set.
         return this.compatible;
      }

      /**
       * Sets the compatibility value for the given virtual disk.
       *
       * @param compatible
       *           the new value for the compatible attribute.
       */
      @optional
      @versionClass(version13.class)
      public void setCompatible(Boolean compatible)
      {
         this.compatible = compatible;
      }

      /**
       * Gets the user-visible string describing why a given
       * virtual disk is considered incompatible.
       *
       * @return a user-visible string or <code>null</code>.
       */
      @optional
      @versionClass(version13.class)
      public String getIncompatibleReason()
      {
         return this.incompatibleReason;
      }

      /**
       * Sets the user-visible string describing why a given virtual disk is
       * considered incompatible.
       *
       * @param incompatibleReason
       *           the new value for the incompatibleReason attribute.
       */
      @optional
      @versionClass(version13.class)
      public void setIncompatibleReason(String incompatibleReason)
      {
         this.incompatibleReason = incompatibleReason;
      }

      // Builds a multi-line form with dynamicType and dynamicProperty first, then the fields in
      // the same order as the propertyOrder annotation; keep the two in step when adding a field.
      @Override
      public String toString()
      {
         // The initial capacity of 320 is only a sizing hint; the builder grows on its own if the
         // output is longer.
         final StringBuilder builder = new StringBuilder(320);
         builder.append("(vdi.utils.virtualcenter.VirtualDiskData) {\n");
         builder.append("   ");
         builder.append("dynamicType = ");
         builder.append(getDynamicType());
         builder.append(",\n");
         builder.append("   ");
         builder.append("dynamicProperty = ");
         if ( getDynamicProperty() == null) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            // The array is read again through getDynamicProperty on each pass, so the loop assumes
            // nothing replaces the array while the string is being built.
            for(int i = 0; i < getDynamicProperty().length; i++) {
               builder.append("      ");
               // Each nested dynamic property is indented so that its own multi-line output stays
               // aligned under this object's block.
               builder.append(StringUtil.indent("" + getDynamicProperty()[i], true));
               // A comma goes after every element except the last, so a one-element array prints
               // without a trailing comma.
               if ( i < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ");
            builder.append("]");
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("name = ");
         // name and path are appended as they are; StringBuilder writes "null" for a null String,
         // so these need no separate null check.
         builder.append(getName());
         builder.append(",\n");
         builder.append("   ");
         builder.append("path = ");
         builder.append(getPath());
         builder.append(",\n");
         builder.append("   ");
         builder.append("datastore = ");
         // Nested data objects are checked for null first because their text goes through
         // StringUtil.indent, and concatenating null with "" would yield the text "null" without
         // the intended handling.
         if ( getDatastore() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getDatastore(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("attached = ");
         builder.append(isAttached());
         builder.append(",\n");
         builder.append("   ");
         builder.append("compatible = ");
         // compatible is a nullable Boolean, so an unset value prints as "null" rather than false;
         // this goes through the deprecated isCompatible, which returns the same field as
         // getCompatible.
         builder.append(isCompatible());
         builder.append(",\n");
         builder.append("   ");
         builder.append("incompatibleReason = ");
         // incompatibleReason may be null when the disk is compatible or was never evaluated, and
         // then it prints as "null".
         builder.append(getIncompatibleReason());
         builder.append("\n");
         builder.append("}");

         return builder.toString();
      }
   }

   /**
    * A pair of {@link VirtualDiskId} and {@link VirtualDiskData} objects. The
    * <code>VirtualDiskInfo</code> data object represents the data associated with
    * a virtual disk.
    */
   @versionClass(version1.class)
   @wsdlName("VirtualDiskInfo")
   @data
   @propertyOrder({"id", "data"})
   public static class VirtualDiskInfo extends DynamicDataImpl
   {
      /**
       * The Id of the virtual disk
       */
      public VirtualDiskId id;

      /**
       * The associated data of the virtual disk
       */
      public VirtualDiskData data;

      /**
       * Default constructor for the <code>VirtualDiskInfo</code> data object.
       */
      public VirtualDiskInfo()
      {
      }

      /**
       * Parameterized constructor for the <code>VirtualDiskInfo</code> data
       * object.
       *
       * @param id
       *           Id of the virtual disk
       * @param data
       *           Associated data with the virtual disk
       */
      public VirtualDiskInfo(VirtualDiskId id, VirtualDiskData data)
      {
         // The constructor stores the given references as they are, so later changes to the passed
         // VirtualDiskData are visible through this object.
         this.id = id;
         this.data = data;
      }

      /**
       * Id property accessor.
       *
       * @return {@link #id}.
       */
      @versionClass(version1.class)
      public VirtualDiskId getId()
      {
         return this.id;
      }

      /**
       * ID property modifier.
       *
       * @param id
       *           the value to set.
       */
      @versionClass(version1.class)
      public void setId(VirtualDiskId id)
      {
         this.id = id;
      }

      /**
       * Data property accessor.
       *
       * @return {@link #data}.
       */
      @versionClass(version1.class)
      public VirtualDiskData getData()
      {
         return this.data;
      }

      /**
       * Data property modifier.
       *
       * @param data
       *           the value to set.
       */
      @versionClass(version1.class)
      public void setData(VirtualDiskData data)
      {
         this.data = data;
      }

      @Override
      public String toString()
      {
         // Smaller starting capacity than VirtualDiskData, since this object only holds two
         // references; nested data is indented into the same builder text.
         final StringBuilder builder = new StringBuilder(160);
         builder.append("(vdi.utils.virtualcenter.VirtualDiskInfo) {\n");
         builder.append("   ");
         builder.append("dynamicType = ");
         builder.append(getDynamicType());
         builder.append(",\n");
         builder.append("   ");
         builder.append("dynamicProperty = ");
         if ( getDynamicProperty() == null) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for(int i = 0; i < getDynamicProperty().length; i++) {
               builder.append("      ");
               builder.append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if ( i < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ");
            builder.append("]");
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("id = ");
         if ( getId() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getId(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("data = ");
         if ( getData() == null) {
            builder.append("null");
         } else {
            // The nested VirtualDiskData prints its own braces and fields, which are indented here
            // so the combined output stays readable.
            builder.append(StringUtil.indent("" + getData(), false));
         }
         builder.append("\n");
         builder.append("}");

         return builder.toString();
      }

      // Placed after the methods but serves the same serialization purpose as in the other data
      // classes.
      private static final long serialVersionUID = 1L;
   }

   /**
    * The <code>VirtualDiskListSpec</code> data object is used to specify the
    * parameters used to list virtual disks with
    * {@link VirtualDisk#listAllDisks(VirtualDiskListSpec , Future)} operation.
    */
   @versionClass(version13.class)
   @wsdlName("VirtualDiskListSpec")
   @data
   @propertyOrder({"virtualCenter", "datastore"})
   public static class VirtualDiskListSpec extends DynamicDataImpl
   {
      /**
       * The list source virtual center
       */
      public VirtualCenterId virtualCenter;

      /**
       * The optional source datastore
       */
      public DatastoreId datastore;

      /**
       * Default constructor for the <code>VirtualDiskListSpec</code>
       * data object.
       */
      public VirtualDiskListSpec()
      {
      }

      /**
       * Parameterized constructor for the <code>VirtualDiskListSpec</code> data
       * object.
       *
       * @param virtualCenter
       *           virtual center id
       * @param datastore
       *           virtual disk datastore id
       */
      public VirtualDiskListSpec(VirtualCenterId virtualCenter, DatastoreId datastore)
      {
         // The datastore may be null; listAllDisks then lists disks across the whole virtual
         // center instead of one datastore.
         this.virtualCenter= virtualCenter;
         this.datastore = datastore;
      }

      /**
       * VirtualCenter property accessor.
       *
       * @return {@link #virtualCenter}.
       */
      @versionClass(version13.class)
      public VirtualCenterId getVirtualCenter()
      {
         // virtualCenter is the required field of the spec; only datastore carries the optional
         // annotation.
         return this.virtualCenter;
      }

      /**
       * VirtualCenter property modifier.
       *
       * @param virtualCenter
       *           the value to set.
       */
      @versionClass(version13.class)
      public void setVirtualCenter(VirtualCenterId virtualCenter)
      {
         this.virtualCenter= virtualCenter;
      }

      /**
       * Datastore property accessor.
       *
       * @return {@link #datastore}.
       */
      @optional
      @versionClass(version13.class)
      public DatastoreId getDatastore()
      {
         // A null result means no datastore filter was given.
         return this.datastore;
      }

      /**
       * Datastore property modifier.
       *
       * @param datastore
       *           the value to set.
       */
      @optional
      @versionClass(version13.class)
      public void setDatastore(DatastoreId datastore)
      {
         this.datastore = datastore;
      }

      @Override
      public String toString()
      {
         final StringBuilder builder = new StringBuilder(160);
         builder.append("(vdi.utils.virtualcenter.VirtualDiskListSpec) {\n");
         builder.append("   ");
         builder.append("dynamicType = ");
         builder.append(getDynamicType());
         builder.append(",\n");
         builder.append("   ");
         builder.append("dynamicProperty = ");
         if ( getDynamicProperty() == null) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for(int i = 0; i < getDynamicProperty().length; i++) {
               builder.append("      ");
               builder.append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if ( i < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ");
            builder.append("]");
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("virtualCenter = ");
         if ( getVirtualCenter() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getVirtualCenter(), false));
         }
         builder.append(",\n");
         builder.append("   ");
         builder.append("datastore = ");
         // The optional datastore prints as "null" when no filter was set, matching the null
         // handling of the other nested objects.
         if ( getDatastore() == null) {
            builder.append("null");
         } else {
            builder.append(StringUtil.indent("" + getDatastore(), false));
         }
         builder.append("\n");
         builder.append("}");

         return builder.toString();
      }

      private static final long serialVersionUID = 1L;
   }
}
