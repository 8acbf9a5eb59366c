/*
 * Binds a remote managed object whose one call, getResourcePoolTree, takes a host-or-cluster id
 * and delivers a ResourcePoolInfo tree through a Future instead of a return value. Each
 * ResourcePoolInfo node pairs an id and refId with one ResourcePoolData record (name, path, type,
 * isCluster) and an optional array of child nodes of its own type, so the tree is built by
 * nesting. The annotations give every type and member its vmodl and WSDL name and the version
 * class that introduced it, and propertyOrder fixes the property sequence. Both data classes keep
 * their state in public fields, and their getters, setters and toString read and write those same
 * fields.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ResourcePoolId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version14;
import com.vmware.vdi.vlsi.binding.vdi.version.version20;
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

@fullyQualifiedVmodlName("vdi.utils.virtualcenter.ResourcePool")
@managed
@versionClass(version1.class)
@wsdlName("ResourcePool")
public interface ResourcePool extends ManagedObject {

   /**
    * Returns nothing directly: the result tree, or a failure, arrives on conf, so a caller must
    * wait on or listen to that future before reading the tree.
    */
   @wsdlName("ResourcePool_GetResourcePoolTree")
   @versionClass(version1.class)
   public void getResourcePoolTree(
      @name("hostOrCluster")
         @versionClass(version1.class) HostOrClusterId hostOrCluster,
      Future<ResourcePoolInfo> conf);

   /**
    * Flat description of one pool. The four names in propertyOrder match the field names and set
    * their order, so a new property needs an entry there as well as a field.
    */
   @versionClass(version1.class)
   @wsdlName("ResourcePoolData")
   @data
   @propertyOrder( { "name", "path", "type", "isCluster" })
   public class ResourcePoolData extends DynamicDataImpl {

      private static final long serialVersionUID = 1L;

      public String name;
      public String path;
      public String type;
      // A Boolean wrapper rather than boolean, so it can be null; its accessors are optional and
      // tagged version14, later than the other three properties.
      public Boolean isCluster;

      /**
       * Default constructor.
       **/
      public ResourcePoolData() {
      }

      /**
       * Convenience constructor.
       **/
      public ResourcePoolData(
         String name,
         String path,
         String type,
         Boolean isCluster) {

         // Arguments are stored as given, with no checks, so any of them may be null.
         this.name = name;
         this.path = path;
         this.type = type;
         this.isCluster = isCluster;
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

      @versionClass(version1.class)
      public String getType() {
         return type;
      }

      @versionClass(version1.class)
      public void setType(String type) {
         this.type = type;
      }

      /**
       * Deprecated accessor for <code>isCluster</code>; see
       * {@link #getIsCluster()}.
       **/
      @optional
      @Deprecated
      @versionClass(version14.class)
      public Boolean isIsCluster() {
         return isCluster;
      }

      // Reads the same field as the deprecated isIsCluster and returns null when the flag was
      // never set.
      @optional
      @versionClass(version14.class)
      public Boolean getIsCluster() {
         return isCluster;
      }

      /**
       * @param val New value of property
       *        <code>isCluster</code>.
       **/
      @optional
      @versionClass(version14.class)
      public void setIsCluster(Boolean val) {
         this.isCluster = val;
      }

      @Override
      public String toString() {

         // 240 is only a starting capacity, and the builder grows as needed. The output is a
         // header line, then one indented "key = value" line per property with commas between,
         // then a closing brace.
         StringBuilder result = new StringBuilder(240);
         result.append("(vdi.utils.virtualcenter.ResourcePoolData) {\n");
         result.append("   ");
         result.append("dynamicType = ");
         result.append(this.getDynamicType());
         result.append(",\n");
         result.append("   ");
         result.append("dynamicProperty = ");
         // A null dynamicProperty array prints as null. Otherwise each entry goes on its own line,
         // indented six spaces, with a comma after every entry but the last, so two entries give
         // one comma.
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
         result.append("type = ");
         result.append(this.getType());
         result.append(",\n");
         result.append("   ");
         result.append("isCluster = ");
         // Uses the deprecated accessor, which returns the same value as getIsCluster; a null flag
         // prints as the text null.
         result.append(this.isIsCluster());
         result.append("\n");
         result.append("}");

         return result.toString();
      }
   } /* End data class vdi.utils.virtualcenter.ResourcePoolData */;

   /**
    * One node of the tree delivered by getResourcePoolTree. Its children are nodes of this same
    * type, so a whole subtree hangs off each node.
    */
   @versionClass(version1.class)
   @wsdlName("ResourcePoolInfo")
   @data
   @propertyOrder( { "id", "resourcePoolData", "children", "refId" })
   public class ResourcePoolInfo extends DynamicDataImpl {

      private static final long serialVersionUID = 1L;

      public ResourcePoolId id;
      public ResourcePoolData resourcePoolData;
      // Null and an empty array both mean a leaf; null is allowed because the accessors are
      // optional.
      public ResourcePoolInfo[] children;
      // Tagged version20, later than the other properties, and optional, so it can be null.
      public String refId;

      /**
       * Default constructor.
       **/
      public ResourcePoolInfo() {
      }

      /**
       * Convenience constructor.
       **/
      public ResourcePoolInfo(
         ResourcePoolId id,
         ResourcePoolData resourcePoolData,
         ResourcePoolInfo[] children,
         String refId) {

         // References are kept, not copied: the node holds the same children array that was passed
         // in, so later edits to that array show up in this node.
         this.id = id;
         this.resourcePoolData = resourcePoolData;
         this.children = children;
         this.refId = refId;
      }

      @versionClass(version1.class)
      public ResourcePoolId getId() {
         return id;
      }

      @versionClass(version1.class)
      public void setId(ResourcePoolId id) {
         this.id = id;
      }

      @versionClass(version1.class)
      public ResourcePoolData getResourcePoolData() {
         return resourcePoolData;
      }

      @versionClass(version1.class)
      public void setResourcePoolData(ResourcePoolData resourcePoolData) {
         this.resourcePoolData = resourcePoolData;
      }

      // Returns the internal array itself, not a copy.
      @list
      @optional
      @versionClass(version1.class)
      public ResourcePoolInfo[] getChildren() {
         return children;
      }

      @list
      @optional
      @versionClass(version1.class)
      public void setChildren(ResourcePoolInfo[] children) {
         this.children = children;
      }

      @optional
      @versionClass(version20.class)
      public String getRefId() {
         return refId;
      }

      @optional
      @versionClass(version20.class)
      public void setRefId(String refId) {
         this.refId = refId;
      }

      @Override
      public String toString() {
         StringBuilder result = new StringBuilder(240);
         result.append("(vdi.utils.virtualcenter.ResourcePoolInfo) {\n");
         result.append("   ");
         result.append("dynamicType = ");
         result.append(this.getDynamicType());
         result.append(",\n");
         result.append("   ");
         result.append("dynamicProperty = ");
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
         result.append("id = ");
         // Nested objects are rendered through their own toString and re-indented by
         // StringUtil.indent so their lines sit under this node's key; a null prints as null.
         if (this.getId() == null) {
            result.append("null");
         } else {
            result.append(
               StringUtil.indent("" + this.getId(), false));
         }
         result.append(",\n");
         result.append("   ");
         result.append("resourcePoolData = ");
         if (this.getResourcePoolData() == null) {
            result.append("null");
         } else {
            result.append(
               StringUtil.indent("" + this.getResourcePoolData(), false));
         }
         result.append(",\n");
         result.append("   ");
         result.append("children = ");
         if (this.getChildren() == null) {
            result.append("null");
         } else {
            // Each child's toString is called in turn, and it renders that child's own children,
            // so the output covers the whole subtree depth-first. For a root with two leaf
            // children, the root block is followed by the first child's block with a comma, then
            // the second child's block without one.
            result.append("(vdi.utils.virtualcenter.ResourcePoolInfo) [\n");
            for (int i = 0; i < this.getChildren().length; i++) {
               result.append("      ");
               result.append(StringUtil.indent(
                  "" + this.getChildren()[i], true));
               if (i < this.getChildren().length - 1) {
                  result.append(",");
               }
               result.append("\n");
            }
            result.append("   ");
            result.append("]");
         }
         result.append(",\n");
         result.append("   ");
         result.append("refId = ");
         // A null refId prints as the text null.
         result.append(this.getRefId());
         result.append("\n");
         result.append("}");

         return result.toString();
      }
   } /* End data class vdi.utils.virtualcenter.ResourcePoolInfo */;

} /* End managed object vdi.utils.virtualcenter.ResourcePool */;
