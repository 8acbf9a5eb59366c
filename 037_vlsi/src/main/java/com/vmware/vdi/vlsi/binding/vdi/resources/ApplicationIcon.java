/*
 * Declares the remote icon service as a vmodl managed object, together with the data objects its
 * operations exchange through Future callbacks. get, getInfos and getByApplications deliver
 * ApplicationIconInfo, which pairs an ApplicationIconId with a full ApplicationIconBase that
 * includes the Binary data and the application list. getSummaryViewByApplications delivers
 * ApplicationIconSummaryView, whose ApplicationIconSummaryBase keeps only width, height, hash and
 * source. createAndAssociate takes an ApplicationIconSpec wrapping a base as executionData and
 * yields an ApplicationIconId, which updateAssociations and removeAssociations take together with
 * an array of ApplicationIds. Each data class prints itself through a toString that nests its
 * parts' own descriptions.
 */
package com.vmware.vdi.vlsi.binding.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version10;
import com.vmware.vdi.vlsi.binding.vdi.version.version6;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.Binary;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.set;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

@fullyQualifiedVmodlName("vdi.resources.ApplicationIcon")
@managed
@versionClass(version1.class)
@wsdlName("ApplicationIcon")
public interface ApplicationIcon extends ManagedObject {

   /**
    * Delivers a single info for one id; getInfos below is the batch form over an array of ids.
    */
   @versionClass(version1.class)
   @wsdlName("ApplicationIcon_Get")
   void get(
         @name("id") @versionClass(version1.class) ApplicationIconId id,
         Future<ApplicationIconInfo> result);

   @list
   @versionClass(version1.class)
   @wsdlName("ApplicationIcon_GetInfos")
   void getInfos(
         @name("ids") @versionClass(version1.class) @list ApplicationIconId[] ids,
         @optional @list Future<ApplicationIconInfo[]> result);

   /**
    * Parameters come height first, then width, the reverse of the width-then-height property order
    * of the data classes, so callers must not swap them; PartialFailureFault is the fault this
    * call declares.
    */
   @list
   @versionClass(version1.class)
   @wsdlName("ApplicationIcon_GetByApplications")
   @faults("PartialFailureFault")
   void getByApplications(
         @name("height") @versionClass(version1.class) int height,
         @name("width") @versionClass(version1.class) int width,
         @name("ids") @versionClass(version1.class) @list ApplicationId[] ids,
         @optional @list Future<ApplicationIconInfo[]> result);

   /**
    * Same parameter order and declared fault as getByApplications, but tagged version10 and
    * delivering summary views without the icon data and application list.
    */
   @list
   @versionClass(version10.class)
   @wsdlName("ApplicationIcon_GetSummaryViewByApplications")
   @faults("PartialFailureFault")
   void getSummaryViewByApplications(
         @name("height") @versionClass(version10.class) int height,
         @name("width") @versionClass(version10.class) int width,
         @name("ids") @versionClass(version10.class) @list ApplicationId[] ids,
         @optional @list Future<ApplicationIconSummaryView[]> result);

   /**
    * The spec wraps the icon description; this call and the two association calls below are tagged
    * version6.
    */
   @versionClass(version6.class)
   @wsdlName("ApplicationIcon_CreateAndAssociate")
   void createAndAssociate(
         @name("spec") @versionClass(version6.class) ApplicationIconSpec spec,
         Future<ApplicationIconId> result);

   /**
    * Takes the icon id plus an array of application ids and completes its Future with Void, so
    * success carries no value.
    */
   @versionClass(version6.class)
   @wsdlName("ApplicationIcon_UpdateAssociations")
   void updateAssociations(
         @name("id") @versionClass(version6.class) ApplicationIconId id,
         @name("applications") @versionClass(version6.class) @list ApplicationId[] applications,
         Future<Void> result);

   /**
    * Same shape as updateAssociations: an icon id, an array of application ids and a Void result.
    */
   @versionClass(version6.class)
   @wsdlName("ApplicationIcon_RemoveAssociations")
   void removeAssociations(
         @name("id") @versionClass(version6.class) ApplicationIconId id,
         @name("applications") @versionClass(version6.class) @list ApplicationId[] applications,
         Future<Void> result);

   /**
    * Full icon record with data, size, hash, source and the applications that use it;
    * ApplicationIconInfo pairs it with an id, and ApplicationIconSpec wraps it for
    * createAndAssociate.
    */
   @versionClass(version1.class)
   @wsdlName("ApplicationIconBase")
   @data
   @propertyOrder({
      "data",
      "width",
      "height",
      "iconHash",
      "iconSource",
      "applications",
   })
   class ApplicationIconBase
         extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      // Held as a vmodl Binary; toString appends it through its own string form, not byte by byte.
      public Binary data;
      // Width and height are stored as long, while getByApplications and
      // getSummaryViewByApplications take them as int.
      public long width;
      public long height;
      public String iconHash;
      public String iconSource;

      /**
       * The list of applications for which the icon is used.
       */
      public ApplicationId[] applications;

      // The no-argument form leaves the references null and width and height 0, to be filled
      // through the setters.
      public ApplicationIconBase() {
      }

      // Stores each argument as given; the data and applications references are kept, not copied.
      public ApplicationIconBase(
            Binary data,
            long width,
            long height,
            String iconHash,
            String iconSource,
            ApplicationId[] applications) {
         this.data = data;
         this.width = width;
         this.height = height;
         this.iconHash = iconHash;
         this.iconSource = iconSource;
         this.applications = applications;
      }

      @versionClass(version1.class)
      public Binary getData() {
         return this.data;
      }

      @versionClass(version1.class)
      public void setData(Binary data) {
         this.data = data;
      }

      @versionClass(version1.class)
      public long getWidth() {
         return this.width;
      }

      @versionClass(version1.class)
      public void setWidth(long width) {
         this.width = width;
      }

      @versionClass(version1.class)
      public long getHeight() {
         return this.height;
      }

      @versionClass(version1.class)
      public void setHeight(long height) {
         this.height = height;
      }

      @versionClass(version1.class)
      public String getIconHash() {
         return this.iconHash;
      }

      @versionClass(version1.class)
      public void setIconHash(String iconHash) {
         this.iconHash = iconHash;
      }

      /**
       * Icon source describes the origin of the icon as a Uniform Resource Identifier.
       * @return The uri of the icon's origin.
       */
      @optional
      @versionClass(version6.class)
      public String getIconSource() {
         // iconSource and applications are the only optional properties in this class; iconSource
         // alone is tagged version6, and the rest are tagged version1.
         return this.iconSource;
      }

      /**
       * Icon source describes the origin of the icon as a Uniform Resource Identifier.
       */
      @optional
      @versionClass(version6.class)
      public void setIconSource(String iconSource) {
         this.iconSource = iconSource;
      }

      // applications is marked @set, where the array parameters of the operations above use @list.
      @set
      @optional
      @versionClass(version1.class)
      public ApplicationId[] getApplications() {
         return this.applications;
      }

      @set
      @optional
      @versionClass(version1.class)
      public void setApplications(ApplicationId[] applications) {
         this.applications = applications;
      }


      /**
       * A String description.
       * @return string description.
       */
      @Override
      public String toString() {
         // 320 is an initial capacity hint sized for the six properties plus the two inherited
         // ones; the builder grows if needed.
         StringBuilder retVal = new StringBuilder(320);
         retVal.append("(vdi.resources.ApplicationIconBase) {\n");
         retVal.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         retVal.append("   ").append("dynamicProperty = ");

         // A null dynamicProperty prints "null", while an empty array prints the header and "   ]"
         // with nothing between.
         if (getDynamicProperty() == null) {
            retVal.append("null");
         } else {
            retVal.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               // "" + element turns a null element into "null" before indenting, so null entries
               // print rather than throw.
               retVal.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  retVal.append(",");
               }
               retVal.append("\n");
            }
            retVal.append("   ").append("]");
         }
         retVal.append(",\n");
         // data, width, height, iconHash and iconSource go straight through append, so null
         // references print as "null".
         retVal.append("   ").append("data = ").append(getData()).append(",\n");
         retVal.append("   ").append("width = ").append(getWidth()).append(",\n");
         retVal.append("   ").append("height = ").append(getHeight()).append(",\n");
         retVal.append("   ").append("iconHash = ").append(getIconHash()).append(",\n");
         retVal.append("   ").append("iconSource = ").append(getIconSource()).append(",\n");
         retVal.append("   ").append("applications = ");

         if (getApplications() == null) {
            retVal.append("null");
         } else {
            // With three ids this prints the header, then three lines each prefixed by six spaces
            // with commas after the first two, then "   ]".
            retVal.append("(vdi.entity.ApplicationId) [\n");
            for (int i = 0; i < getApplications().length; ++i) {
               retVal.append("      ").append(StringUtil.indent("" + getApplications()[i], true));
               if (i < getApplications().length - 1) {
                  retVal.append(",");
               }
               retVal.append("\n");
            }
            retVal.append("   ").append("]");
         }
         retVal.append("\n}");
         return retVal.toString();
      }
   }

   /**
    * Lighter form of ApplicationIconBase without the data and applications properties, with every
    * property tagged version10; ApplicationIconSummaryView pairs it with an id.
    */
   @versionClass(version10.class)
   @wsdlName("ApplicationIconSummaryBase")
   @data
   @propertyOrder({
      "width",
      "height",
      "iconHash",
      "iconSource",
   })
   class ApplicationIconSummaryBase
         extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      public long width;
      public long height;
      public String iconHash;
      public String iconSource;

      // The no-argument form leaves width and height 0 and both strings null.
      public ApplicationIconSummaryBase() {
      }

      public ApplicationIconSummaryBase(
            long width,
            long height,
            String iconHash,
            String iconSource) {
         this.width = width;
         this.height = height;
         this.iconHash = iconHash;
         this.iconSource = iconSource;
      }

      @versionClass(version10.class)
      public long getWidth() {
         return this.width;
      }

      @versionClass(version10.class)
      public void setWidth(long width) {
         this.width = width;
      }

      @versionClass(version10.class)
      public long getHeight() {
         return this.height;
      }

      @versionClass(version10.class)
      public void setHeight(long height) {
         this.height = height;
      }

      @versionClass(version10.class)
      public String getIconHash() {
         return this.iconHash;
      }

      @versionClass(version10.class)
      public void setIconHash(String iconHash) {
         this.iconHash = iconHash;
      }

      /**
       * Icon source describes the origin of the icon as a Uniform Resource Identifier.
       * @return The uri of the icon's origin.
       */
      @optional
      @versionClass(version10.class)
      public String getIconSource() {
         // iconSource is the only optional property in this class.
         return this.iconSource;
      }

      /**
       * Icon source describes the origin of the icon as a Uniform Resource Identifier.
       */
      @optional
      @versionClass(version10.class)
      public void setIconSource(String iconSource) {
         this.iconSource = iconSource;
      }


      /**
       * A String description.
       * @return string description.
       */
      @Override
      public String toString() {
         // 240 is a capacity hint only; the builder grows if the description is longer.
         StringBuilder retVal = new StringBuilder(240);
         retVal.append("(vdi.resources.ApplicationIconSummaryBase) {\n");
         retVal.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         retVal.append("   ").append("dynamicProperty = ");

         if (getDynamicProperty() == null) {
            retVal.append("null");
         } else {
            retVal.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               retVal.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  retVal.append(",");
               }
               retVal.append("\n");
            }
            retVal.append("   ").append("]");
         }
         retVal.append(",\n");
         retVal.append("   ").append("width = ").append(getWidth()).append(",\n");
         retVal.append("   ").append("height = ").append(getHeight()).append(",\n");
         retVal.append("   ").append("iconHash = ").append(getIconHash()).append(",\n");
         // iconSource is the last property, so no comma follows it before the closing brace.
         retVal.append("   ").append("iconSource = ").append(getIconSource());
         retVal.append("\n}");
         return retVal.toString();
      }
   }

   @versionClass(version6.class)
   @wsdlName("ApplicationIconSpec")
   @data
   @propertyOrder("executionData")
   class ApplicationIconSpec
         extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      public ApplicationIconBase executionData;

      public ApplicationIconSpec() {
      }

      /**
       * Keeps the given base by reference, so later changes made to it show through this spec.
       */
      public ApplicationIconSpec(ApplicationIconBase executionData) {
         this.executionData = executionData;
      }

      @versionClass(version6.class)
      public ApplicationIconBase getExecutionData() {
         return this.executionData;
      }

      @versionClass(version6.class)
      public void setExecutionData(ApplicationIconBase executionData) {
         this.executionData = executionData;
      }


      /**
       * A String description.
       * @return string description.
       */
      @Override
      public String toString() {
         StringBuilder retVal = new StringBuilder(120);
         retVal.append("(vdi.resources.ApplicationIconSpec) {\n");
         retVal.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         retVal.append("   ").append("dynamicProperty = ");

         if (getDynamicProperty() == null) {
            retVal.append("null");
         } else {
            retVal.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               retVal.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  retVal.append(",");
               }
               retVal.append("\n");
            }
            retVal.append("   ").append("]");
         }
         retVal.append(",\n");
         retVal.append("   ").append("executionData = ");
         // A null executionData prints "null"; otherwise the base's full multi-line description is
         // nested through StringUtil.indent with false.
         if (getExecutionData() == null) {
            retVal.append("null");
         } else {
            retVal.append(StringUtil.indent("" + getExecutionData(), false));
         }
         retVal.append("\n}");
         return retVal.toString();
      }
   }

   /**
    * Pairs an icon id with its full ApplicationIconBase; get, getInfos and getByApplications
    * deliver it.
    */
   @versionClass(version1.class)
   @wsdlName("ApplicationIconInfo")
   @data
   @propertyOrder({
      "id",
      "base",
   })
   class ApplicationIconInfo
         extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      public ApplicationIconId id;
      public ApplicationIconBase base;

      public ApplicationIconInfo() {
      }

      // Stores both references as given; neither is checked for null here.
      public ApplicationIconInfo(ApplicationIconId id, ApplicationIconBase base) {
         this.id = id;
         this.base = base;
      }

      // Neither id nor base is marked @optional.
      @versionClass(version1.class)
      public ApplicationIconId getId() {
         return this.id;
      }

      @versionClass(version1.class)
      public void setId(ApplicationIconId id) {
         this.id = id;
      }

      @versionClass(version1.class)
      public ApplicationIconBase getBase() {
         return this.base;
      }

      @versionClass(version1.class)
      public void setBase(ApplicationIconBase base) {
         this.base = base;
      }


      /**
       * A String description.
       * @return string description.
       */
      @Override
      public String toString() {
         StringBuilder retVal = new StringBuilder(160);
         retVal.append("(vdi.resources.ApplicationIconInfo) {\n");
         retVal.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         retVal.append("   ").append("dynamicProperty = ");

         if (getDynamicProperty() == null) {
            retVal.append("null");
         } else {
            retVal.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               retVal.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  retVal.append(",");
               }
               retVal.append("\n");
            }
            retVal.append("   ").append("]");
         }
         retVal.append(",\n");
         // id and base each print "null" when absent, and otherwise their own descriptions nested
         // through StringUtil.indent.
         retVal.append("   ").append("id = ");
         if (getId() == null) {
            retVal.append("null");
         } else {
            retVal.append(StringUtil.indent("" + getId(), false));
         }
         retVal.append(",\n");
         retVal.append("   ").append("base = ");
         if (getBase() == null) {
            retVal.append("null");
         } else {
            retVal.append(StringUtil.indent("" + getBase(), false));
         }
         retVal.append("\n}");
         return retVal.toString();
      }
   }

   /**
    * Same shape as ApplicationIconInfo, but holding an ApplicationIconSummaryBase, with every
    * property tagged version10; getSummaryViewByApplications delivers arrays of it.
    */
   @versionClass(version10.class)
   @wsdlName("ApplicationIconSummaryView")
   @data
   @propertyOrder({
      "id",
      "base",
   })
   class ApplicationIconSummaryView
         extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      public ApplicationIconId id;
      public ApplicationIconSummaryBase base;

      public ApplicationIconSummaryView() {
      }

      // Stores both references as given, without copying or null checks.
      public ApplicationIconSummaryView(ApplicationIconId id, ApplicationIconSummaryBase base) {
         this.id = id;
         this.base = base;
      }

      @versionClass(version10.class)
      public ApplicationIconId getId() {
         return this.id;
      }

      @versionClass(version10.class)
      public void setId(ApplicationIconId id) {
         this.id = id;
      }

      @versionClass(version10.class)
      public ApplicationIconSummaryBase getBase() {
         return this.base;
      }

      @versionClass(version10.class)
      public void setBase(ApplicationIconSummaryBase base) {
         this.base = base;
      }


      /**
       * A String description.
       * @return string description.
       */
      @Override
      public String toString() {
         // 160 is a capacity hint; the builder grows past it when the nested descriptions are
         // longer.
         StringBuilder retVal = new StringBuilder(160);
         retVal.append("(vdi.resources.ApplicationIconSummaryView) {\n");
         retVal.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         retVal.append("   ").append("dynamicProperty = ");

         if (getDynamicProperty() == null) {
            retVal.append("null");
         } else {
            retVal.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               retVal.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  retVal.append(",");
               }
               retVal.append("\n");
            }
            retVal.append("   ").append("]");
         }
         retVal.append(",\n");
         retVal.append("   ").append("id = ");
         if (getId() == null) {
            retVal.append("null");
         } else {
            retVal.append(StringUtil.indent("" + getId(), false));
         }
         retVal.append(",\n");
         retVal.append("   ").append("base = ");
         // The nested summary base lists only width, height, iconHash and iconSource, so this
         // output is shorter than ApplicationIconInfo's for the same icon.
         if (getBase() == null) {
            retVal.append("null");
         } else {
            retVal.append(StringUtil.indent("" + getBase(), false));
         }
         retVal.append("\n}");
         return retVal.toString();
      }
   }
}
