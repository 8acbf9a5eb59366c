/*
 * Binds a remote managed object that lists storage-accelerator hosts, chosen either by a
 * VirtualCenterId or by a Certificate.ServerDefinition. Both listing calls return void and deliver
 * an array of StorageAcceleratorHostInfo, or a failure, through the conf future. The array is
 * marked optional, so it may be null as well as empty. Each StorageAcceleratorHostInfo holds a
 * name, a path and a host version in public fields, which its accessors and toString read
 * directly.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version18;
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

@fullyQualifiedVmodlName("vdi.utils.virtualcenter.StorageAcceleratorHost")
@managed
@versionClass(version1.class)
@wsdlName("StorageAcceleratorHost")
public interface StorageAcceleratorHost extends ManagedObject {

   @wsdlName("StorageAcceleratorHost_ListByVirtualCenter")
   @versionClass(version1.class)
   @list
   public void listByVirtualCenter(
      @name("virtualCenter")
         @versionClass(version1.class) VirtualCenterId virtualCenter,
      @optional
         @list Future<StorageAcceleratorHostInfo[]> conf);

   /**
    * Gives the same result shape as listByVirtualCenter; only the way the server is named differs.
    */
   @wsdlName("StorageAcceleratorHost_ListByServerDefinition")
   @versionClass(version1.class)
   @list
   public void listByServerDefinition(
      @name("serverDefinition")
         @versionClass(version1.class) Certificate.ServerDefinition serverDefinition,
      @optional
         @list Future<StorageAcceleratorHostInfo[]> conf);

   /**
    * base info for a host type.
    * 
    **/
   @versionClass(version1.class)
   @wsdlName("StorageAcceleratorHostInfo")
   @data
   @propertyOrder( { "name", "path", "hostVersion" })
   public class StorageAcceleratorHostInfo extends DynamicDataImpl {

      private static final long serialVersionUID = 1L;

      public String name;
      public String path;
      // Tagged version18, later than name and path, and optional, so it may be null.
      public String hostVersion;

      /**
       * Default constructor.
       **/
      public StorageAcceleratorHostInfo() {
      }

      /**
       * Convenience constructor.
       **/
      public StorageAcceleratorHostInfo(
         String name,
         String path,
         String hostVersion) {

         // Stores the three strings as given, without checks, so nulls are accepted.
         this.name = name;
         this.path = path;
         this.hostVersion = hostVersion;
      }

      @versionClass(version1.class)
      public String getName() {
         return name;
      }

      @versionClass(version1.class)
      public void setName(String name) {
         this.name = name;
      }

      @versionClass(version1.class)
      public String getPath() {
         return path;
      }

      @versionClass(version1.class)
      public void setPath(String path) {

         this.path = path;
      }

      /**
       * The host version.
       * 
       * @return String
       **/
      @optional
      @versionClass(version18.class)
      public String getHostVersion() {
         // Returns null when the host version was never set.
         return hostVersion;
      }

      @optional
      @versionClass(version18.class)
      public void setHostVersion(String hostVersion) {

         this.hostVersion = hostVersion;
      }

      @Override
      public String toString() {

         // 200 is only a starting capacity. The output is a header line, then dynamicType,
         // dynamicProperty, name, path and hostVersion one per line with commas between, then a
         // closing brace.
         StringBuilder result = new StringBuilder(200);
         result.append(
            "(vdi.utils.virtualcenter.StorageAcceleratorHostInfo) {\n");
         result.append("   ");
         result.append("dynamicType = ");
         result.append(this.getDynamicType());
         result.append(",\n");
         result.append("   ");
         result.append("dynamicProperty = ");
         // A null dynamicProperty array prints as null. Otherwise each entry gets its own line
         // indented six spaces, with commas between entries and none after the last.
         if (this.getDynamicProperty() == null) {
            result.append("null");
         } else {
            result.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               result.append("      ");
               result.append(StringUtil.indent(
                  "" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length - 1) {
                  result.append(",");
               }
               result.append("\n");
            }
            result.append("   ");
            result.append("]");
         }
         result.append(",\n");
         result.append("   ");
         result.append("name = ");
         result.append(this.getName());
         result.append(",\n");
         result.append("   ");
         result.append("path = ");
         result.append(this.getPath());
         result.append(",\n");
         result.append("   ");
         result.append("hostVersion = ");
         // Null strings here print as the text null, as StringBuilder.append does for any null
         // reference.
         result.append(this.getHostVersion());
         result.append("\n");
         result.append("}");

         return result.toString();
      }
   } /* End data class vdi.utils.virtualcenter.StorageAcceleratorHostInfo */;

} /* End managed object vdi.utils.virtualcenter.StorageAcceleratorHost */;
