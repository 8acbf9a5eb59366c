package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RoleId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vdi.vlsi.binding.vdi.version.version21;
import com.vmware.vdi.vlsi.binding.vdi.version.version24;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * The Permission managed type provides access to <b>permissions</b> present
 * in the ipvm VDI deployment. The Permission type methods
 *   - create
 *      creates a Permission for given user/group, role and access group.
 *   - create permissions
 *      creates given permissions
 *   - get
 *      get a permission for the given Id.
 *   - getInfos
 *      get permissions info for given ids
 *   - delete
 *      deletes a permission
 *   - delete permissions
 *      deletes given permission ids
 *   - list
 *      lists all permissions
 */
@fullyQualifiedVmodlName(value="vdi.users.Permission")
@managed
@versionClass(value=version1.class)
@wsdlName(value="Permission")
public interface Permission extends ManagedObject {

   /**
    * Information needed to create a Permission
    */
   @data
   @propertyOrder(value={"userOrGroup", "role", "accessGroup", "globalAccessGroup"})
   @wsdlName(value="PermissionBase")
   @versionClass(value=version1.class)
   public class PermissionBase extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl {

      // No-argument constructor leaves every field null; optional ones (accessGroup,
      // globalAccessGroup) may stay null, while userOrGroup and role carry no @optional mark on
      // their accessors.
      public PermissionBase() {}

      
      /**
       * specifies the user or group associated with the permission
       */
      public UserOrGroupId userOrGroup;


      /**
       * specifies the access role associated with the permission
       */
      public RoleId role;


      /**
       * specifies the access group associated with the permission
       */
      public AccessGroupId accessGroup;


      /**
       * specifies the global access group associated with the permission
       */
      public GlobalAccessGroupId globalAccessGroup;


      // Stores the four references as given, with no null check or copy; a caller that later
      // mutates a passed id object mutates this permission's data too.
      public PermissionBase(UserOrGroupId userOrGroup, RoleId role, AccessGroupId accessGroup, GlobalAccessGroupId globalAccessGroup) {
         
         this.userOrGroup = userOrGroup;

         this.role = role;

         this.accessGroup = accessGroup;

         this.globalAccessGroup = globalAccessGroup;

      }

      @versionClass(value=version1.class)
      public UserOrGroupId getUserOrGroup() {
         return this.userOrGroup;
      }

      @versionClass(value=version1.class)
      public void setUserOrGroup(UserOrGroupId userOrGroup) {
         this.userOrGroup = userOrGroup;
      }

      @versionClass(value=version1.class)
      public RoleId getRole() {
         return this.role;
      }

      @versionClass(value=version1.class)
      public void setRole(RoleId role) {
         this.role = role;
      }

      @optional
      @versionClass(value=version1.class)
      public AccessGroupId getAccessGroup() {
         return this.accessGroup;
      }

      @optional
      @versionClass(value=version1.class)
      public void setAccessGroup(AccessGroupId accessGroup) {
         this.accessGroup = accessGroup;
      }

      // Marked for version21 while the other properties are version1, so a peer negotiating an
      // older version will not carry this property.
      @optional
      @versionClass(value=version21.class)
      public GlobalAccessGroupId getGlobalAccessGroup() {
         return this.globalAccessGroup;
      }

      @optional
      @versionClass(value=version21.class)
      public void setGlobalAccessGroup(GlobalAccessGroupId globalAccessGroup) {
         this.globalAccessGroup = globalAccessGroup;
      }

      private static final long serialVersionUID = 1L;

        
         // Debug text follows @propertyOrder, after the inherited dynamicType and dynamicProperty;
         // keep the order in step if properties are added or moved.
         @Override
      public String toString() {
        // 240 is only an initial capacity; the builder grows if nested ids produce longer text.
        StringBuilder result = new StringBuilder(240);
        result.append("(vdi.users.PermissionBase) {\n");
        
        result.append("   ").append("dynamicType").append(" = ").append(getDynamicType()).append(",\n");
            
        result.append("   ").append("dynamicProperty").append(" = ");
            // A null dynamicProperty array prints "null", while an empty array prints
            // "(vmodl.DynamicProperty) [" and "]" with nothing between.
            if (getDynamicProperty() == null) {
                result.append("null");
            } else {
               result.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; ++i) {
                  // Nested values are indented so their own multi-line toString output lines up
                  // under this object; the first element uses the true flag, unlike single
                  // properties below.
                  result.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
                  // A comma follows every element but the last, so a one-element array prints no
                  // comma.
                  if (i < getDynamicProperty().length - 1) result.append(",");
                  result.append("\n");
               }
               result.append("   ").append("]");
            }
            result.append(",\n");
            
         result.append("   ").append("userOrGroup").append(" = ");
            // Null is printed literally instead of calling indent on the string "null", keeping
            // the nested form only for real values.
            if (getUserOrGroup() == null) {
                result.append("null");
            } else {
            
            result.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getUserOrGroup(), false));
            
            }
            result.append(",\n");
            
         result.append("   ").append("role").append(" = ");
            if (getRole() == null) {
                result.append("null");
            } else {
            
            result.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getRole(), false));
            
            }
            result.append(",\n");
            
         result.append("   ").append("accessGroup").append(" = ");
            if (getAccessGroup() == null) {
                result.append("null");
            } else {
            
            result.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getAccessGroup(), false));
            
            }
            result.append(",\n");
            
         result.append("   ").append("globalAccessGroup").append(" = ");
            if (getGlobalAccessGroup() == null) {
                result.append("null");
            } else {
            
            result.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getGlobalAccessGroup(), false));
            
                
            }
            // Last property ends with a bare newline and no comma, unlike the ones above it.
            result.append("\n");
        result.append("}");
        return result.toString();
      }
   }
      

   /**
    * Names of the UserOrGroup, Role and AccessGroup of a Permission Object.
    */
   @data
   @propertyOrder(value={"userOrGroupName", "roleName", "accessGroupName", "globalAccessGroupName"})
   @wsdlName(value="PermissionNamesData")
   @versionClass(value=version13.class)
   public class PermissionNamesData extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl {

      // No-argument constructor leaves all names null; accessGroupName and globalAccessGroupName
      // are optional.
      public PermissionNamesData() {}

      
      /**
       * The user or group name associated with the permission.
       */
      public String userOrGroupName;


      /**
       * The role associated with the permission.
       */
      public String roleName;


      /**
       * The Access group name associated with the permission.
       */
      public String accessGroupName;


      /**
       * The global access group name associated with the permission.
       */
      public String globalAccessGroupName;


      // Stores the four names as given, with no checks; empty strings are kept as they are.
      public PermissionNamesData(String userOrGroupName, String roleName, String accessGroupName, String globalAccessGroupName) {
         
         this.userOrGroupName = userOrGroupName;

         this.roleName = roleName;

         this.accessGroupName = accessGroupName;

         this.globalAccessGroupName = globalAccessGroupName;

      }

      @versionClass(value=version13.class)
      public String getUserOrGroupName() {
         return this.userOrGroupName;
      }

      @versionClass(value=version13.class)
      public void setUserOrGroupName(String userOrGroupName) {
         this.userOrGroupName = userOrGroupName;
      }

      @versionClass(value=version13.class)
      public String getRoleName() {
         return this.roleName;
      }

      @versionClass(value=version13.class)
      public void setRoleName(String roleName) {
         this.roleName = roleName;
      }

      @optional
      @versionClass(value=version13.class)
      public String getAccessGroupName() {
         return this.accessGroupName;
      }

      @optional
      @versionClass(value=version13.class)
      public void setAccessGroupName(String accessGroupName) {
         this.accessGroupName = accessGroupName;
      }

      // Added at version21, later than the other names at version13, so older peers will not carry
      // it.
      @optional
      @versionClass(value=version21.class)
      public String getGlobalAccessGroupName() {
         return this.globalAccessGroupName;
      }

      @optional
      @versionClass(value=version21.class)
      public void setGlobalAccessGroupName(String globalAccessGroupName) {
         this.globalAccessGroupName = globalAccessGroupName;
      }

      private static final long serialVersionUID = 1L;

      
         // String names are appended directly, so a null name prints as "null" through
         // StringBuilder with no special branch or indentation.
         @Override
      public String toString() {
        StringBuilder result = new StringBuilder(240);
        result.append("(vdi.users.PermissionNamesData) {\n");
        
        result.append("   ").append("dynamicType").append(" = ").append(getDynamicType()).append(",\n");
            
        result.append("   ").append("dynamicProperty").append(" = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            } else {
               result.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; ++i) {
                  result.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
                  if (i < getDynamicProperty().length - 1) result.append(",");
                  result.append("\n");
               }
               result.append("   ").append("]");
            }
            result.append(",\n");
            
         result.append("   ").append("userOrGroupName").append(" = ").append(getUserOrGroupName()).append(",\n");
            
         result.append("   ").append("roleName").append(" = ").append(getRoleName()).append(",\n");
            
         result.append("   ").append("accessGroupName").append(" = ").append(getAccessGroupName()).append(",\n");
            
         // Last property is followed by a newline only, without the trailing comma.
         result.append("   ").append("globalAccessGroupName").append(" = ").append(getGlobalAccessGroupName()).append("\n");
        result.append("}");
        return result.toString();
      }
   }
      

   /**
    * Information about a Permission object.
    * It composed of PermissionId and PermissionBase info.
    */
   @data
   @propertyOrder(value={"id", "base", "namesData", "refId"})
   @wsdlName(value="PermissionInfo")
   @versionClass(value=version1.class)
   public class PermissionInfo extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl {

      // No-argument constructor leaves id, base, namesData and refId null; namesData and refId are
      // optional.
      public PermissionInfo() {}

      
      /**
       * PermissionId.
       */
      public PermissionId id;


      /**
       * PermissionBase.
       */
      public PermissionBase base;


      /**
       * Name of Role, AccessGroup & UserOrGroup in permission.
       */
      public PermissionNamesData namesData;


      /**
       * Reference ID for soft-link to Permission.
       */
      public String refId;


      // Keeps the given base and namesData objects by reference; changes to them later show
      // through this info.
      public PermissionInfo(PermissionId id, PermissionBase base, PermissionNamesData namesData, String refId) {
         
         this.id = id;

         this.base = base;

         this.namesData = namesData;

         this.refId = refId;

      }

      @versionClass(value=version1.class)
      public PermissionId getId() {
         return this.id;
      }

      @versionClass(value=version1.class)
      public void setId(PermissionId id) {
         this.id = id;
      }

      @versionClass(value=version1.class)
      public PermissionBase getBase() {
         return this.base;
      }

      @versionClass(value=version1.class)
      public void setBase(PermissionBase base) {
         this.base = base;
      }

      // namesData exists only from version13 and refId only from version24, while id and base are
      // version1; older peers omit them.
      @optional
      @versionClass(value=version13.class)
      public PermissionNamesData getNamesData() {
         return this.namesData;
      }

      @optional
      @versionClass(value=version13.class)
      public void setNamesData(PermissionNamesData namesData) {
         this.namesData = namesData;
      }

      @optional
      @versionClass(value=version24.class)
      public String getRefId() {
         return this.refId;
      }

      @optional
      @versionClass(value=version24.class)
      public void setRefId(String refId) {
         this.refId = refId;
      }

      private static final long serialVersionUID = 1L;

      
         // Nested base and namesData are printed through their own toString and indented, so one
         // call prints the whole tree.
         @Override
      public String toString() {
        StringBuilder result = new StringBuilder(240);
        result.append("(vdi.users.PermissionInfo) {\n");
        
        result.append("   ").append("dynamicType").append(" = ").append(getDynamicType()).append(",\n");
            
        result.append("   ").append("dynamicProperty").append(" = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            } else {
               result.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; ++i) {
                  result.append("      ").append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
                  if (i < getDynamicProperty().length - 1) result.append(",");
                  result.append("\n");
               }
               result.append("   ").append("]");
            }
            result.append(",\n");
            
         result.append("   ").append("id").append(" = ");
            if (getId() == null) {
                result.append("null");
            } else {
            
            result.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getId(), false));
            
            }
            result.append(",\n");
            
         result.append("   ").append("base").append(" = ");
            if (getBase() == null) {
                result.append("null");
            } else {
            
            result.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getBase(), false));
            
            }
            result.append(",\n");
            
         result.append("   ").append("namesData").append(" = ");
            if (getNamesData() == null) {
                result.append("null");
            } else {
            
            result.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getNamesData(), false));
            
                
            }
            result.append(",\n");
            
         // refId is appended as a plain string, so null prints as "null"; it is the last property
         // and has no trailing comma.
         result.append("   ").append("refId").append(" = ").append(getRefId()).append("\n");
        result.append("}");
        return result.toString();
      }
   }
      
   /**
    * The Create method creates a permission on ipvm VDI according to the
    * PermissionBase provided.
    */
   @wsdlName(value="Permission_Create")
   @versionClass(value=version1.class)
   void create(
         /**
          * The PermissionBase that specifies creation of this permission.
          */
         @name(value="base")
         @versionClass(value=version1.class)
         final PermissionBase base, 
      /**
       * if the operation is successful, the result field is set to
       * the unique Id of the permission, else the fault field is set.
       */
       final Future<PermissionId> futureReturn);
      
   /**
    * The Permission_CreatePermissions method creates one or more
    * permissions on ipvm VDI.
    */
   @wsdlName(value="Permission_CreatePermissions")
   @list
   @faults(value={"PartialFailureFault"})
   @versionClass(value=version1.class)
   void createPermissions(
         /**
          * Permissions to be created.
          */
         @name(value="bases")
         @versionClass(value=version1.class)
         @list
         final PermissionBase[] bases, 
      /**
       * If this operation has succeeded, the result field contains the 
       * unique IDs of the permissions that have been created.
       */
       @list
         final Future<PermissionId[]> futureReturn);
      
   /**
    * The Permission_Get method gets information of the permission with the
    * given ID.
    */
   @wsdlName(value="Permission_Get")
   @versionClass(value=version1.class)
   void get(
         /**
          * the id of the permission.
          */
         @name(value="id")
         @versionClass(value=version1.class)
         final PermissionId id, 
      /**
       * if the operation is successful, the result field is set to
       * the PermissionInfo, else the fault field is set.
       */
       final Future<PermissionInfo> futureReturn);
      
   /**
    * The Permission_GetInfos method gets information of the permissions with
    * the given Ids.
    */
   @wsdlName(value="Permission_GetInfos")
   @list
   @versionClass(value=version1.class)
   void getInfos(
         /**
          * the ids of the permissions.
          */
         @name(value="ids")
         @list
         @versionClass(value=version1.class)
         final PermissionId[] ids, 
      /**
       * if the operation is successful, the result field is set to
       * the PermissionInfo, else the fault field is set.
       */
       @list
         final Future<PermissionInfo[]> futureReturn);
      
   /**
    * The Permission_Delete method deletes the permission with the given
    * PermissionId.
    */
   @wsdlName(value="Permission_Delete")
   @versionClass(value=version1.class)
   void delete(
         /**
          * the id of the permission.
          */
         @name(value="id")
         @versionClass(value=version1.class)
         final PermissionId id, 
      /**
       * if the operation is successful, this is set to null, else the
       * fault field is set.
       */
       final Future<Void> futureReturn);
      
   /**
    * The Permission_DeletePermissions method delete one or more permissions
    * on ipvm VDI.
    */
   @wsdlName(value="Permission_DeletePermissions")
   @faults(value={"PartialFailureFault"})
   @versionClass(value=version1.class)
   void deletePermissions(
         /**
          * Permissions Ids to be deleted.
          */
         @name(value="ids")
         @versionClass(value=version1.class)
         @list
         final PermissionId[] ids, 
      /**
       * If this operation fails, the fault field is set.
       */
       final Future<Void> futureReturn);
      

   /**
    * This returns PermissionInfo for all the <b>permissions</b> present
    * in the VDI deployment.
    */
   @wsdlName(value="Permission_List")
   @list
   @versionClass(value=version1.class)
   void list(
         @optional
         @list
         final Future<PermissionInfo[]> futureReturn);
      
}
