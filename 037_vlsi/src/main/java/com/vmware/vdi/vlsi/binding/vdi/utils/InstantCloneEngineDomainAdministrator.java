/*
 * Declares the remote managed-object interface for creating, reading, listing, updating and
 * deleting domain administrator records of the instant clone engine, together with the data
 * classes those calls carry. Every remote operation returns nothing directly and delivers its
 * outcome through a Future argument; the two default methods at the end wrap get and update so a
 * caller can block for the result instead. A Spec wraps one DomainAdministratorBase (domain id,
 * user name and password) for create, and the Info delivered by get and list nests that same base
 * type together with an id, a site name and a DomainAdministratorNamesData. The vmodl annotations
 * give each type and member its wire name, its property order and its API version class:
 * getADSitesInfo, ADSiteInfo and the Info siteName property are tagged version27, and the rest
 * version4.
 */
package com.vmware.vdi.vlsi.binding.vdi.utils;

import com.vmware.vim.vmomi.core.impl.BlockingFuture;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.version.version27;
import com.vmware.vdi.vlsi.binding.vdi.version.version4;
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

@fullyQualifiedVmodlName("vdi.utils.InstantCloneEngineDomainAdministrator")
@managed
@versionClass(version4.class)
@wsdlName("InstantCloneEngineDomainAdministrator")
public interface InstantCloneEngineDomainAdministrator extends ManagedObject {
   /**
    * create takes a spec whose base holds the domain, user name and password, and it completes the
    * future with an InstantCloneEngineDomainAdministratorId, the same id type that get, update,
    * delete and getADSitesInfo take.
    */
   @versionClass(version4.class)
   @wsdlName("InstantCloneEngineDomainAdministrator_Create")
   public void create(@name("spec") @versionClass(version4.class)
   InstantCloneEngineDomainAdministratorSpec spec, Future<InstantCloneEngineDomainAdministratorId> result);

   /**
    * Fetches one record by id; the delivered Info nests the base and naming data under that id.
    */
   @versionClass(version4.class)
   @wsdlName("InstantCloneEngineDomainAdministrator_Get")
   public void get(@name("id") @versionClass(version4.class)
   InstantCloneEngineDomainAdministratorId id, Future<InstantCloneEngineDomainAdministratorInfo> result);

   @versionClass(version4.class)
   @wsdlName("InstantCloneEngineDomainAdministrator_List")
   @list
   public void list(@optional @list
   Future<InstantCloneEngineDomainAdministratorInfo [] > result);

   @versionClass(version4.class)
   @wsdlName("InstantCloneEngineDomainAdministrator_Update")
   public void update(@name("id") @versionClass(version4.class)
   InstantCloneEngineDomainAdministratorId id, 
                      @name("updates") @versionClass(version4.class) @map
   MapEntry[] updates,
                      Future<Void> result);

   /**
    * Removes the record for the given id; the Void future carries no value, only completion or
    * failure.
    */
   @versionClass(version4.class)
   @wsdlName("InstantCloneEngineDomainAdministrator_Delete")
   public void delete(@name("id") @versionClass(version4.class)
   InstantCloneEngineDomainAdministratorId id, Future<Void> result);

   @versionClass(version27.class)
   @wsdlName("InstantCloneEngineDomainAdministrator_GetADSitesInfo")
   @list
   public void getADSitesInfo(@name("id") @versionClass(version27.class)
   InstantCloneEngineDomainAdministratorId id, @optional @list
   Future<ADSiteInfo [] > result);

   /**
    * <pre>
    *             Represents InstantCloneEngine Domain Administrator information.
    *         </pre>
    */
   @versionClass(version4.class)
   @wsdlName("InstantCloneEngineDomainAdministratorBase")
   @data
   @propertyOrder( { "domain",
                    "userName",
                    "password" })
   public static class DomainAdministratorBase extends DynamicDataImpl {
      // Pinned at 1 so Java serialization keeps matching instances across rebuilds of this class.
      private static final long serialVersionUID = 1L;
      /**
       * <pre>
       *             Id of AD Domain
       *         </pre>
       */
      public ADDomainId domain;
      /**
       * <pre>
       *             User name
       *         </pre>
       */
      public String userName;
      /**
       * <pre>
       *             Password
       *         </pre>
       */
      public SecureString password;

      // Leaves domain, userName and password null until they are set through the setters or the
      // public fields.
      public DomainAdministratorBase() {

      }

      // Stores the three references as given, with no null check and no copy, so the caller's
      // ADDomainId and SecureString objects are shared with this instance.
      public DomainAdministratorBase(ADDomainId domain, String userName, SecureString password) {
         this.domain = domain;
         this.userName = userName;
         this.password = password;
      }

      @versionClass(version4.class)
      public ADDomainId getDomain() {
         return domain;
      }

      @versionClass(version4.class)
      public void setDomain(ADDomainId domain) {
         this.domain = domain;
      }

      @versionClass(version4.class)
      public String getUserName() {
         return userName;
      }

      @versionClass(version4.class)
      public void setUserName(String userName) {
         this.userName = userName;
      }

      @versionClass(version4.class)
      public SecureString getPassword() {
         return password;
      }

      @versionClass(version4.class)
      public void setPassword(SecureString password) {
         this.password = password;
      }

      @Override
      public String toString() {
         // Builds a multi-line dump: the dynamicType and dynamicProperty inherited from
         // DynamicDataImpl come first, then each own field in propertyOrder order; 200 is only the
         // builder's starting capacity, and the builder grows as needed.
         StringBuilder text = new StringBuilder(200);
         text.append("(vdi.utils.DomainAdministratorBase) {\n");
         text.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         text.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            text.append("null");
         } else {
            text.append("(vmodl.DynamicProperty) [\n");
            // Example: with three dynamic properties, the loop appends each on its own line and
            // puts a comma after the first two only, because for the last index 2 the check 2 < 3
            // - 1 fails.
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               text.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  text.append(",");
               }
               text.append("\n");
            }
            text.append("   ").append("]");
         }
         text.append(",\n");
         text.append("   ").append("domain = ");
         if (getDomain() == null) {
            text.append("null");
         } else {
            // A null domain prints the literal word null; otherwise the domain's own toString text
            // is passed through StringUtil.indent with false, whereas the dynamic property entries
            // above use true.
            text.append(StringUtil.indent("" + getDomain(), false));
         }
         text.append(",\n");
         // userName is appended directly with no branch, so a null name still prints as the word
         // null.
         text.append("   ").append("userName = ").append(getUserName()).append(",\n");
         text.append("   ").append("password = ");
         // The password is printed through its own toString like any other nested object, so what
         // appears here is decided by SecureString.
         if (getPassword() == null) {
            text.append("null");
         } else {
            text.append(StringUtil.indent("" + getPassword(), false));
         }
         // Only the last field is followed by a bare newline and the closing brace; every earlier
         // field ends with a comma and a newline.
         text.append("\n}");
         return text.toString();
      }
   }

   /**
    * <pre>
    *             Naming data of an InstantCloneEngine Domain Administrator.
    *         </pre>
    */
   @versionClass(version4.class)
   @wsdlName("InstantCloneEngineDomainAdministratorNamesData")
   @data
   @propertyOrder("dnsName")
   public static class DomainAdministratorNamesData extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      /**
       * <pre>
       *             DNS name. E.g. "fully.qualified.domain.name"
       *         </pre>
       */
      public String dnsName;

      public DomainAdministratorNamesData() {

      }

      public DomainAdministratorNamesData(String dnsName) {
         this.dnsName = dnsName;
      }

      @optional
      @versionClass(version4.class)
      public String getDnsName() {
         return dnsName;
      }

      @optional
      @versionClass(version4.class)
      public void setDnsName(String dnsName) {
         this.dnsName = dnsName;
      }

      @Override
      public String toString() {
         // Same layout as the other dumps, with dynamic type and properties first; dnsName is
         // appended directly, so a null value prints as null.
         StringBuilder text = new StringBuilder(120);
         text.append("(vdi.utils.DomainAdministratorNamesData) {\n");
         text.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         text.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            text.append("null");
         } else {
            text.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               text.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  text.append(",");
               }
               text.append("\n");
            }
            text.append("   ").append("]");
         }
         text.append(",\n");
         text.append("   ").append("dnsName = ").append(getDnsName()).append("\n}");
         return text.toString();
      }
   }

   /**
    * <pre>
    *           Holds the parameters for creating an IC Engine Domain Administrator
    *       </pre>
    */
   @versionClass(version4.class)
   @wsdlName("InstantCloneEngineDomainAdministratorSpec")
   @data
   @propertyOrder("base")
   public static class InstantCloneEngineDomainAdministratorSpec extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      /**
       * <pre>
       *             Parameters for creation
       *         </pre>
       */
      public DomainAdministratorBase base;

      public InstantCloneEngineDomainAdministratorSpec() {

      }

      /**
       * Holds the given base by reference, not as a copy, so later changes to that base show
       * through this spec.
       */
      public InstantCloneEngineDomainAdministratorSpec(DomainAdministratorBase base) {
         this.base = base;
      }

      @versionClass(version4.class)
      public DomainAdministratorBase getBase() {
         return base;
      }

      @versionClass(version4.class)
      public void setBase(DomainAdministratorBase base) {
         this.base = base;
      }

      @Override
      public String toString() {
         StringBuilder text = new StringBuilder(120);
         text.append("(vdi.utils.InstantCloneEngineDomainAdministratorSpec) {\n");
         text.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         text.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            text.append("null");
         } else {
            text.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               text.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  text.append(",");
               }
               text.append("\n");
            }
            text.append("   ").append("]");
         }
         text.append(",\n");
         // base is rendered through DomainAdministratorBase.toString, so its full field list,
         // including its own dynamic properties, appears nested inside this dump.
         text.append("   ").append("base = ");
         if (getBase() == null) {
            text.append("null");
         } else {
            text.append(StringUtil.indent("" + getBase(), false));
         }
         text.append("\n}");
         return text.toString();
      }
   }

   /**
    * <pre>
    *             Represents InstantCloneEngine Domain Administrator information.
    *         </pre>
    */
   @versionClass(version4.class)
   @wsdlName("InstantCloneEngineDomainAdministratorInfo")
   @data
   @propertyOrder( { "id",
                    "siteName",
                    "base",
                    "namesData" })
   public static class InstantCloneEngineDomainAdministratorInfo extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      /**
       * <pre>
       *             Id of IC Engine Domain Adminstrator
       *         </pre>
       */
      public InstantCloneEngineDomainAdministratorId id;
      /**
       * <pre>
       *             Site name
       *         </pre>
       */
      public String siteName;
      /**
       * <pre>
       *             Domain administrator info
       *         </pre>
       */
      public DomainAdministratorBase base;
      /**
       * <pre>
       *             Domain administrator naming data
       *         </pre>
       */
      public DomainAdministratorNamesData namesData;

      public InstantCloneEngineDomainAdministratorInfo() {

      }

      // Stores all four references as given; siteName is the only one of them whose accessors are
      // marked @optional.
      public InstantCloneEngineDomainAdministratorInfo(InstantCloneEngineDomainAdministratorId id, String siteName, DomainAdministratorBase base,
                                                       DomainAdministratorNamesData namesData) {
         this.id = id;
         this.siteName = siteName;
         this.base = base;
         this.namesData = namesData;
      }

      @versionClass(version4.class)
      public InstantCloneEngineDomainAdministratorId getId() {
         return id;
      }

      @versionClass(version4.class)
      public void setId(InstantCloneEngineDomainAdministratorId id) {
         this.id = id;
      }

      // siteName is tagged version27 and @optional, unlike id, base and namesData, which are
      // version4 and carry no @optional mark.
      @optional
      @versionClass(version27.class)
      public String getSiteName() {
         return siteName;
      }

      @optional
      @versionClass(version27.class)
      public void setSiteName(String siteName) {
         this.siteName = siteName;
      }

      @versionClass(version4.class)
      public DomainAdministratorBase getBase() {
         return base;
      }

      @versionClass(version4.class)
      public void setBase(DomainAdministratorBase base) {
         this.base = base;
      }

      @versionClass(version4.class)
      public DomainAdministratorNamesData getNamesData() {
         return namesData;
      }

      @versionClass(version4.class)
      public void setNamesData(DomainAdministratorNamesData namesData) {
         this.namesData = namesData;
      }

      @Override
      public String toString() {
         // 240 is only a starting capacity; the nested base and namesData dumps can make the text
         // longer, and the builder then grows.
         StringBuilder text = new StringBuilder(240);
         text.append("(vdi.utils.InstantCloneEngineDomainAdministratorInfo) {\n");
         text.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         text.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            text.append("null");
         } else {
            text.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               text.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  text.append(",");
               }
               text.append("\n");
            }
            text.append("   ").append("]");
         }
         text.append(",\n");
         text.append("   ").append("id = ");
         if (getId() == null) {
            text.append("null");
         } else {
            text.append(StringUtil.indent("" + getId(), false));
         }
         text.append(",\n");
         // siteName is appended directly, so an Info without a site prints siteName = null.
         text.append("   ").append("siteName = ").append(getSiteName()).append(",\n");
         text.append("   ").append("base = ");
         if (getBase() == null) {
            text.append("null");
         } else {
            text.append(StringUtil.indent("" + getBase(), false));
         }
         text.append(",\n");
         text.append("   ").append("namesData = ");
         if (getNamesData() == null) {
            text.append("null");
         } else {
            text.append(StringUtil.indent("" + getNamesData(), false));
         }
         text.append("\n}");
         return text.toString();
      }
   }

   /**
    * Element type of the array that getADSitesInfo delivers, carrying one site name each; the
    * whole class is tagged version27.
    */
   @versionClass(version27.class)
   @wsdlName("ADSiteInfo")
   @data
   @propertyOrder("siteName")
   public static class ADSiteInfo extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;
      /**
       * <pre>
       *             Active Directory site name.
       *         </pre>
       */
      public String siteName;

      public ADSiteInfo() {

      }

      public ADSiteInfo(String siteName) {
         this.siteName = siteName;
      }

      @versionClass(version27.class)
      public String getSiteName() {
         return siteName;
      }

      @versionClass(version27.class)
      public void setSiteName(String siteName) {
         this.siteName = siteName;
      }

      @Override
      public String toString() {
         StringBuilder text = new StringBuilder(120);
         text.append("(vdi.utils.ADSiteInfo) {\n");
         text.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         text.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            text.append("null");
         } else {
            text.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               text.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  text.append(",");
               }
               text.append("\n");
            }
            text.append("   ").append("]");
         }
         text.append(",\n");
         text.append("   ").append("siteName = ").append(getSiteName()).append("\n}");
         return text.toString();
      }
   }

    /** Synchronous form: waits for the result of {@link #get}. */
    default InstantCloneEngineDomainAdministratorInfo get(InstantCloneEngineDomainAdministratorId id) {
        // A fresh BlockingFuture is handed to the asynchronous get overload as its result sink,
        // and f.get() then returns the Info with which that call completes it.
        BlockingFuture<InstantCloneEngineDomainAdministratorInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(InstantCloneEngineDomainAdministratorId id, MapEntry[] updates) {
        // The Void result is discarded, but f.get() still makes this method return only after the
        // update call has completed the future.
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        f.get();
    }
}
