package com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer;

import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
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
 * Calls reach this object through a managed object reference obtained from ViewComposer, and every
 * result arrives through the Future argument rather than a return value.
 */
@wsdlName("ViewComposerDomainAdministrator")
/**
 * Manages administrators used in ViewComposer domains
 */
@fullyQualifiedVmodlName("vdi.utils.viewcomposer.ViewComposerDomainAdministrator")
@managed
@versionClass(version1.class)
@Deprecated()
public interface ViewComposerDomainAdministrator extends ManagedObject {

   /**
    * Ties the administrator to a virtual center through the spec; the version13 methods below name
    * the server by a certificate server definition instead.
    */
   @wsdlName("ViewComposerDomainAdministrator_Create")
   /**
    * Creates a new domain administrator.
    * 
    * @param spec  Administrator specification
    * @param asyncMethodReturn  receives the id of the added administrator
    */
   @Deprecated
   @versionClass(version1.class)
   void create(@name("spec")
   @versionClass(version1.class)
   ViewComposerDomainAdministratorSpec spec, Future<ViewComposerDomainAdministratorId> asyncMethodReturn);

   /**
    * Available only from version13 on; clients bound to an earlier version cannot call it.
    */
   @wsdlName("ViewComposerDomainAdministrator_CreateByServerDefinition")
   /**
    * Creates a new domain administrator.
    * 
    * @param serverDefinition  definition of the server
    * @param base  administrator login details
    * @param asyncMethodReturn  receives the id of the added administrator
    */
   @Deprecated
   @versionClass(version13.class)
   void createByServerDefinition(@name("serverDefinition")
   @versionClass(version13.class)
   Certificate.ServerDefinition serverDefinition, @name("base")
   @versionClass(version13.class)
   DomainAdministratorBase base, Future<ViewComposerDomainAdministratorId> asyncMethodReturn);

   @wsdlName("ViewComposerDomainAdministrator_Get")
   /**
    * Get the information about a domain administrator from a supplied
    * id.
    * 
    * @param id  Administrator id
    * @param asyncMethodReturn  receives the information about the administrator
    */
   @Deprecated
   @versionClass(version1.class)
   void get(@name("id")
   @versionClass(version1.class)
   ViewComposerDomainAdministratorId id, Future<ViewComposerDomainAdministratorInfo> asyncMethodReturn);

   /**
    * The Future is optional and typed as a list, so a call that finds no administrators may
    * complete with null or an empty array, and callers should handle both.
    */
   @wsdlName("ViewComposerDomainAdministrator_List")
   @list
   /**
    * Lists administrators.
    * 
    * @param virtualCenter  virtual center id
    * @param asyncMethodReturn  receives the administrators
    */
   @Deprecated
   @versionClass(version1.class)
   void list(@name("virtualCenter")
   @versionClass(version1.class)
   VirtualCenterId virtualCenter, @optional
   @list
   Future<ViewComposerDomainAdministratorInfo[]> asyncMethodReturn);

   /**
    * Same result rules as list: a null or empty array may come back when the server has no
    * administrators.
    */
   @wsdlName("ViewComposerDomainAdministrator_ListByServerDefinition")
   @list
   /**
    * Lists administrators.
    * 
    * @param serverDefinition  definition of the server
    * @param asyncMethodReturn  receives the administrators
    */
   @Deprecated
   @versionClass(version13.class)
   void listByServerDefinition(@name("serverDefinition")
   @versionClass(version13.class)
   Certificate.ServerDefinition serverDefinition, @optional
   @list
   Future<ViewComposerDomainAdministratorInfo[]> asyncMethodReturn);

   /**
    * Updates travel as key/value MapEntry pairs, so which properties may change and how keys are
    * spelled is settled by the server, not by this signature.
    */
   @wsdlName("ViewComposerDomainAdministrator_Update")
   /**
    * Updates an existing domain administrator.
    * 
    * @param id  Identity of the administrator which is to be updated
    * @param updates  List of updates to apply
    * @param asyncMethodReturn  completion of the call
    */
   @Deprecated
   @versionClass(version1.class)
   void update(@name("id")
   @versionClass(version1.class)
   ViewComposerDomainAdministratorId id, @name("updates")
   @versionClass(version1.class)
   @map
   MapEntry[] updates, Future<Void> asyncMethodReturn);

   /**
    * The server definition is passed alongside the id, so callers must send both and keep them
    * consistent.
    */
   @wsdlName("ViewComposerDomainAdministrator_UpdateByServerDefinition")
   /**
    * Updates an existing domain administrator.
    * 
    * @param id  Identity of the administrator which is to be updated
    * @param serverDefinition  definition of the server
    * @param updates  List of updates to apply
    * @param asyncMethodReturn  completion of the call
    */
   @Deprecated
   @versionClass(version13.class)
   void updateByServerDefinition(@name("id")
   @versionClass(version13.class)
   ViewComposerDomainAdministratorId id, @name("serverDefinition")
   @versionClass(version13.class)
   Certificate.ServerDefinition serverDefinition, @name("updates")
   @versionClass(version13.class)
   @map
   MapEntry[] updates, Future<Void> asyncMethodReturn);

   @wsdlName("ViewComposerDomainAdministrator_Delete")
   /**
    * Removes a domain administrator from the system.
    * 
    * @param id  Administrator id
    * @param asyncMethodReturn  completion of the call
    */
   @Deprecated
   @versionClass(version1.class)
   void delete(@name("id")
   @versionClass(version1.class)
   ViewComposerDomainAdministratorId id, Future<Void> asyncMethodReturn);

   @wsdlName("ViewComposerDomainAdministrator_DeleteByServerDefinition")
   /**
    * Removes a domain administrator from the system.
    * 
    * @param id  Administrator id
    * @param serverDefinition  definition of the server
    * @param asyncMethodReturn  completion of the call
    */
   @Deprecated
   @versionClass(version13.class)
   void deleteByServerDefinition(@name("id")
   @versionClass(version13.class)
   ViewComposerDomainAdministratorId id, @name("serverDefinition")
   @versionClass(version13.class)
   Certificate.ServerDefinition serverDefinition, Future<Void> asyncMethodReturn);

   /**
    * Marked as a map although the result is a String array; callers should not assume the array is
    * a flat list of names.
    */
   @wsdlName("ViewComposerDomainAdministrator_listFarmAndDesktopNames")
   @map
   /**
    * Lists all farm and desktop names that are associated with the
    * given administrator.
    * 
    * @param id  Administrator id
    * @param asyncMethodReturn  receives the farm and desktop names
    */
   @Deprecated
   @versionClass(version13.class)
   void listFarmAndDesktopNames(@name("id")
   @versionClass(version13.class)
   ViewComposerDomainAdministratorId id, @map
   Future<String[]> asyncMethodReturn);


   /**
    * The propertyOrder annotation fixes serialization order as id, then base; adding or reordering
    * fields must keep that list in step with the fields.
    */
   @wsdlName("ViewComposerDomainAdministratorInfo")
   /**
    * This class contains all the information for a domain administrator.
    */
   @Deprecated
   @versionClass(version1.class)
   @data
   @propertyOrder( { "id", "base" })
   public static class ViewComposerDomainAdministratorInfo extends DynamicDataImpl {

      // Kept at 1 so that serialized instances stay compatible; change it only when the serialized
      // form changes on purpose.
      private static final long serialVersionUID = 1L;

      // Public fields and getters share the same storage; writing either one is seen by the other,
      // and toString reads through the getters.
      public ViewComposerDomainAdministratorId id;
      public DomainAdministratorBase base;

      /**
       * Identifier of the administrator.
       * 
       * @return the administrator id
       */
      @Deprecated
      @versionClass(version1.class)
      public ViewComposerDomainAdministratorId getId() {
         return this.id;

      }

      /**
       * Identifier of the administrator.
       * 
       * @param id the administrator id
       */
      @Deprecated
      @versionClass(version1.class)
      public void setId(ViewComposerDomainAdministratorId id) {
         this.id = id;

      }

      /**
       * Parameter holding administrator login details.
       * 
       * @return the login details
       */
      @Deprecated
      @versionClass(version1.class)
      public DomainAdministratorBase getBase() {
         return this.base;

      }

      /**
       * Parameter holding administrator login details.
       * 
       * @param base the login details
       */
      @Deprecated
      @versionClass(version1.class)
      public void setBase(DomainAdministratorBase base) {
         this.base = base;

      }

      // The no-argument constructor leaves both fields null, which the binding layer needs to
      // build the object before filling it in.
      public ViewComposerDomainAdministratorInfo() {
         super();

      }

      public ViewComposerDomainAdministratorInfo(ViewComposerDomainAdministratorId id, DomainAdministratorBase base) {
         super();
         this.id = id;
         this.base = base;

      }

      /**
       * {@inheritDoc}
       */
      @Override
      public String toString() {
         // Output layout: type, dynamic properties, then each field on its own line, with nested
         // values indented by StringUtil.indent so that multi-line values stay aligned.
         StringBuilder sb = new StringBuilder(160);
         sb.append("(vdi.utils.viewcomposer.ViewComposerDomainAdministratorInfo) {\n");
         sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         sb.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            sb.append("null");
         }
         else {
            sb.append("(vmodl.DynamicProperty) [\n");
            // A comma goes after every dynamic property except the last, so an array of three
            // entries gives two commas.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  sb.append(",");
               }
               sb.append("\n");
            }
            sb.append("   ").append("]");
         }
         sb.append(",\n");
         sb.append("   ").append("id = ");
         if (getId() == null) {
            sb.append("null");
         }
         else {
            sb.append(StringUtil.indent("" + getId(), false));
         }
         sb.append(",\n");
         sb.append("   ").append("base = ");
         if (getBase() == null) {
            sb.append("null");
         }
         else {
            sb.append(StringUtil.indent("" + getBase(), false));
         }
         sb.append("\n}");
         return sb.toString();

      }

   }


   /**
    * Serialized in the order virtualCenter, then base; keep the propertyOrder list matching the
    * fields.
    */
   @wsdlName("ViewComposerDomainAdministratorSpec")
   /**
    * This class contains spec information for a domain administrator.
    */
   @Deprecated
   @versionClass(version1.class)
   @data
   @propertyOrder( { "virtualCenter", "base" })
   public static class ViewComposerDomainAdministratorSpec extends DynamicDataImpl {

      // Held at 1 for serialized compatibility.
      private static final long serialVersionUID = 1L;

      public VirtualCenterId virtualCenter;
      public DomainAdministratorBase base;

      /**
       * Virtual Center id.
       * 
       * @return the virtual center id
       */
      @Deprecated
      @versionClass(version1.class)
      public VirtualCenterId getVirtualCenter() {
         return this.virtualCenter;

      }

      /**
       * Virtual Center id.
       * 
       * @param virtualCenter the virtual center id
       */
      @Deprecated
      @versionClass(version1.class)
      public void setVirtualCenter(VirtualCenterId virtualCenter) {
         this.virtualCenter = virtualCenter;

      }

      /**
       * Administrator login details.
       * 
       * @return the login details
       */
      @Deprecated
      @versionClass(version1.class)
      public DomainAdministratorBase getBase() {
         return this.base;

      }

      /**
       * Administrator login details.
       * 
       * @param base the login details
       */
      @Deprecated
      @versionClass(version1.class)
      public void setBase(DomainAdministratorBase base) {
         this.base = base;

      }

      public ViewComposerDomainAdministratorSpec() {
         super();

      }

      public ViewComposerDomainAdministratorSpec(VirtualCenterId virtualCenter, DomainAdministratorBase base) {
         super();
         this.virtualCenter = virtualCenter;
         this.base = base;

      }

      /**
       * {@inheritDoc}
       */
      @Override
      public String toString() {
         // Same layout as the Info class; a null field prints as the word null instead of calling
         // toString on it.
         StringBuilder sb = new StringBuilder(160);
         sb.append("(vdi.utils.viewcomposer.ViewComposerDomainAdministratorSpec) {\n");
         sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         sb.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            sb.append("null");
         }
         else {
            sb.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  sb.append(",");
               }
               sb.append("\n");
            }
            sb.append("   ").append("]");
         }
         sb.append(",\n");
         sb.append("   ").append("virtualCenter = ");
         if (getVirtualCenter() == null) {
            sb.append("null");
         }
         else {
            sb.append(StringUtil.indent("" + getVirtualCenter(), false));
         }
         sb.append(",\n");
         sb.append("   ").append("base = ");
         if (getBase() == null) {
            sb.append("null");
         }
         else {
            sb.append(StringUtil.indent("" + getBase(), false));
         }
         sb.append("\n}");
         return sb.toString();

      }

   }


   /**
    * The WSDL name ViewComposerDomainAdministratorBase differs from the Java class name; the wire
    * format uses the WSDL name.
    */
   @wsdlName("ViewComposerDomainAdministratorBase")
   /**
    * Login details of a domain administrator.
    */
   @Deprecated
   @versionClass(version1.class)
   @data
   @propertyOrder( { "domain", "userName", "password" })
   public static class DomainAdministratorBase extends DynamicDataImpl {

      // Held at 1 for serialized compatibility.
      private static final long serialVersionUID = 1L;

      public String domain;
      public String userName;
      // The password is held as a SecureString, not a String, so toString below prints whatever
      // that type renders for itself.
      public SecureString password;

      /**
       * Domain name.
       * 
       * @return String
       */
      @Deprecated
      @versionClass(version1.class)
      public String getDomain() {
         return this.domain;

      }

      /**
       * Domain name.
       * 
       * @param domain String
       */
      @Deprecated
      @versionClass(version1.class)
      public void setDomain(String domain) {
         this.domain = domain;

      }

      /**
       * Administrator user name.
       * 
       * @return String
       */
      @Deprecated
      @versionClass(version1.class)
      public String getUserName() {
         return this.userName;

      }

      /**
       * Administrator user name.
       * 
       * @param userName String
       */
      @Deprecated
      @versionClass(version1.class)
      public void setUserName(String userName) {
         this.userName = userName;

      }

      /**
       * Administrator password.
       * 
       * @return the password
       */
      @Deprecated
      @versionClass(version1.class)
      public SecureString getPassword() {
         return this.password;

      }

      /**
       * Administrator password.
       * 
       * @param password the password
       */
      @Deprecated
      @versionClass(version1.class)
      public void setPassword(SecureString password) {
         this.password = password;

      }

      public DomainAdministratorBase() {
         super();

      }

      public DomainAdministratorBase(String domain, String userName, SecureString password) {
         super();
         this.domain = domain;
         this.userName = userName;
         this.password = password;

      }

      /**
       * {@inheritDoc}
       */
      @Override
      public String toString() {
         // Starts with a larger buffer than the other types because this one prints three fields.
         StringBuilder sb = new StringBuilder(200);
         sb.append("(vdi.utils.viewcomposer.DomainAdministratorBase) {\n");
         sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         sb.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            sb.append("null");
         }
         else {
            sb.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  sb.append(",");
               }
               sb.append("\n");
            }
            sb.append("   ").append("]");
         }
         sb.append(",\n");
         sb.append("   ").append("domain = ");
         // domain and userName go straight to the builder, which prints null for a missing value,
         // so they need no null check, unlike the object fields.
         sb.append(getDomain());
         sb.append(",\n");
         sb.append("   ").append("userName = ");
         sb.append(getUserName());
         sb.append(",\n");
         sb.append("   ").append("password = ");
         if (getPassword() == null) {
            sb.append("null");
         }
         else {
            // The password is printed through its own toString, so any masking depends on
            // SecureString.
            sb.append(StringUtil.indent("" + getPassword(), false));
         }
         sb.append("\n}");
         return sb.toString();

      }

   }


}
