package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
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
 * Utility interface used to query for AD containers data
 */
@fullyQualifiedVmodlName("vdi.utils.ADContainer")
@managed
@versionClass(value = version1.class)
@wsdlName("ADContainer")
public interface ADContainer extends ManagedObject
{
   /**
    * List available AD containers.
    * @return List of available AD containers that passed validation
    */
   @versionClass(value = version1.class)
   @wsdlName("ADContainer_ListByDomain")
   @list
   void listByDomain(
         @name("domain")
         @versionClass(value = version1.class)
         ADDomainId domain,
         @optional
         @list
         Future<ADContainerInfo[]> future);


   /**
    * List available AD containers.
    * @return List of available AD containers that passed validation
    */
   @versionClass(value = version1.class)
   @wsdlName("ADContainer_ListByViewComposerDomainAdministrator")
   @list
   @Deprecated
   void listByViewComposerDomainAdministrator(
         @name("domainAdministrator")
         @versionClass(value = version1.class)
         ViewComposerDomainAdministratorId domainAdministrator,
         @optional
         @list
         Future<ADContainerInfo[]> future);

   /**
    * Data containing AD container information
    */
   @versionClass(value = version1.class)
   @wsdlName("ADContainerInfo")
   @data
   @propertyOrder({"id","rdn"})
   public class ADContainerInfo extends DynamicDataImpl
   {
      // Instances travel through Java serialization, so this value has to change whenever the
      // field layout stops being compatible.
      private static final long   serialVersionUID = 1L;

      // The declared property order is id then rdn, and the constructor, getters and toString all
      // keep that order.
      public ADContainerId        id;
      public String               rdn;

      /**
       * Default constructor. Initializes all properties to their default values.
       */
      public ADContainerInfo() {
      }

      /**
       * Constructor which initializes all properties.
       *
       * @param id — Type: {@link vdi.entity.ADContainerId}
       * @param rdn — Type: {@link java.lang.String}
       */
      public ADContainerInfo(
            final ADContainerId        id,
            final String               rdn
      ) {
         // Both values are stored as given; a null id or rdn is accepted here even though both
         // properties are declared mandatory.
         this.id = id;
         this.rdn = rdn;
      }

      /**
       * Getter for the mandatory property named "id".
       *
       * @return <code>vdi.entity.ADContainerId</code> <p>Mandatory,
       *         single-valued</p>
       */
      @versionClass(value = version1.class)
      public ADContainerId getId() {
         return id;
      }

      /**
       * Setter for the mandatory property named "id". Property is mandatory
       * and single valued.
       *
       * @param id Property to set.
       */
      @versionClass(value = version1.class)
      public void setId(
         final ADContainerId        id
      ) {
         this.id = id;
      }

      /**
       * Getter for the mandatory property named "rdn". <p>Relative
       * Distinguished Name of AD container.</p>
       *
       * @return <code>java.lang.String</code> <p>Mandatory, single-valued</p>
       */
      @versionClass(value = version1.class)
      public String getRdn() {
         return rdn;
      }

      /**
       * Setter for the mandatory property named "rdn". Property is mandatory
       * and single valued.
       *
       * @param rdn Property to set.
       */
      @versionClass(value = version1.class)
      public void setRdn(
         final String               rdn
      ) {
         this.rdn = rdn;
      }


      @Override
      public String toString() {
         // 160 is only an initial capacity, so long ids or rdns still print in full.
         StringBuilder buf = new StringBuilder(160);
         buf.append("(vdi.utils.ADContainerInfo) {\n");
         buf.append("   ").append("dynamicType = ");
         buf.append(getDynamicType()).append(",\n");
         buf.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            buf.append("null");
         } else {
            buf.append("(vmodl.DynamicProperty) [\n");
            // A comma follows every element but the last, so a single dynamic property prints with
            // no comma after it.
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               buf.append("      ");
               buf.append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  buf.append(",");
               }
               buf.append("\n");
            }
            buf.append("   ").append("]");
         }
         buf.append(",\n");
         buf.append("   ").append("id = ");
         // id is checked for null before indenting, so a missing id prints as "null" like the
         // other fields.
         if (getId() == null) {
            buf.append("null");
         } else {
            buf.append(StringUtil.indent("" + getId(), false));
         }
         buf.append(",\n");
         buf.append("   ").append("rdn = ");
         // rdn is appended as is, so a null rdn prints as "null" and multi-line text is not
         // indented.
         buf.append(getRdn()).append("\n");
         buf.append("}");
         return buf.toString();
      }

   }
};
