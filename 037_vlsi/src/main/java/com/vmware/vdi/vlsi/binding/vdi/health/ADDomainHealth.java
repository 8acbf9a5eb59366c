/*
 * Describes a managed object whose only operation, list, hands back an array of per-domain health
 * records through a Future. Each ADDomainHealthInfo record holds arrays of ServiceAccount and
 * ConnectionServerConnectionData. All three nested data classes are plain holders with public
 * fields and getter/setter pairs, and they share no state. Each class's toString prints the
 * dynamic type, then the dynamic properties, then every field in the same order as its
 * propertyOrder list, and it re-indents nested objects with StringUtil.indent. Every member tagged
 * with a version class other than its enclosing class's is also marked optional, so a maintainer
 * adding a field should expect to do the same.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version15;
import com.vmware.vdi.vlsi.binding.vdi.version.version17;
import com.vmware.vdi.vlsi.binding.vdi.version.version20;
import com.vmware.vdi.vlsi.binding.vdi.version.version21;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Declares the remote object type itself, which carries no fields or state of its own; its only
 * member is the list operation, and the nested classes below describe the data that operation
 * returns.
 */
@managed
@versionClass(version1.class)
@wsdlName("ADDomainHealth")
@fullyQualifiedVmodlName("vdi.health.ADDomainHealth")
public interface ADDomainHealth extends
      ManagedObject {

   /**
    * The method returns nothing, so the array of domain records reaches the caller only through
    * the Future it passes in, and the caller reads the result from that Future.
    */
   @wsdlName("ADDomainHealth_List")
   @versionClass(version1.class)
   @list
   void list(
      @list Future<ADDomainHealth.ADDomainHealthInfo[]> _return);

   /**
    * One record per Active Directory domain. The propertyOrder list, the order of the full
    * constructor's parameters and the order of the lines printed by toString all match, so a new
    * field should be added in the same position in all three.
    */
   @data
   @wsdlName("ADDomainHealthInfo")
   @versionClass(version1.class)
   @propertyOrder({
      "netBiosName",
      "dnsName",
      "nt4Domain",
      "domainType",
      "serviceAccounts",
      "connectionServerState"
   })
   class ADDomainHealthInfo extends DynamicDataImpl {

      private static final long serialVersionUID = 1L;

      public String netBiosName;
      public String dnsName;
      // This is a primitive boolean, unlike the other fields, so it can never be null: it defaults
      // to false and always prints as true or false.
      public boolean nt4Domain;
      public String domainType;
      // A null array prints as "null", while an empty array prints as an opening bracket line
      // followed directly by the closing bracket.
      public ADDomainHealth.ServiceAccount[] serviceAccounts;
      public ADDomainHealth.ConnectionServerConnectionData[] connectionServerState;

      // Leaves every reference field null and nt4Domain false, so the setters or public fields
      // must fill the record afterwards.
      public ADDomainHealthInfo() {
      }

      // The arrays are stored by reference, not copied, so later changes to the caller's arrays
      // show through this record.
      public ADDomainHealthInfo(String netBiosName, String dnsName, boolean nt4Domain, String domainType, ADDomainHealth.ServiceAccount[] serviceAccounts, ADDomainHealth.ConnectionServerConnectionData[] connectionServerState) {
         this.netBiosName = netBiosName;
         this.dnsName = dnsName;
         this.nt4Domain = nt4Domain;
         this.domainType = domainType;
         this.serviceAccounts = serviceAccounts;
         this.connectionServerState = connectionServerState;
      }


      @versionClass(version1.class)
      public String getNetBiosName() {
         return netBiosName;
      }

      @versionClass(version1.class)
      public void setNetBiosName(String netBiosName) {
         this.netBiosName = netBiosName;
      }

      @versionClass(version1.class)
      public String getDnsName() {
         return dnsName;
      }

      @versionClass(version1.class)
      public void setDnsName(String dnsName) {
         this.dnsName = dnsName;
      }

      @versionClass(version1.class)
      public boolean isNt4Domain() {
         return nt4Domain;
      }

      @versionClass(version1.class)
      public void setNt4Domain(boolean nt4Domain) {
         this.nt4Domain = nt4Domain;
      }

      // Optional, so this may return null; toString then prints "null" for it.
      @versionClass(version20.class)
      @optional
      public String getDomainType() {
         return domainType;
      }

      @versionClass(version20.class)
      @optional
      public void setDomainType(String domainType) {
         this.domainType = domainType;
      }

      @versionClass(version21.class)
      @optional
      @list
      public ADDomainHealth.ServiceAccount[] getServiceAccounts() {
         return serviceAccounts;
      }

      @versionClass(version21.class)
      @optional
      @list
      public void setServiceAccounts(ADDomainHealth.ServiceAccount[] serviceAccounts) {
         this.serviceAccounts = serviceAccounts;
      }

      @versionClass(version1.class)
      @list
      public ADDomainHealth.ConnectionServerConnectionData[] getConnectionServerState() {
         return connectionServerState;
      }

      @versionClass(version1.class)
      @list
      public void setConnectionServerState(ADDomainHealth.ConnectionServerConnectionData[] connectionServerState) {
         this.connectionServerState = connectionServerState;
      }

      @Override
      public String toString() {
         // The capacity is only a sizing hint, and the builder grows past 320 characters as
         // needed.
         StringBuilder sb = new StringBuilder(320);
         sb.append("(vdi.health.ADDomainHealthInfo) {\n");

         sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");

         sb.append("   ").append("dynamicProperty = ");
         if(getDynamicProperty() == null) {
            sb.append("null");
         } else {
            sb.append("(vmodl.DynamicProperty) [\n");
            // A comma goes after every element except the last: with two dynamic properties, index
            // 0 passes the length-minus-one test and gets a comma, but index 1 does not.
            for(int i = 0; i < getDynamicProperty().length; ++i) {
               // Concatenating with "" turns a null element into the text "null" instead of
               // failing, and each element is then re-indented before it follows the six-space
               // prefix.
               sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if(i < getDynamicProperty().length - 1) {
                  sb.append(",");
               }

               sb.append("\n");
            }
            sb.append("   ").append("]");
         }

         sb.append(",\n");

         sb.append("   ").append("netBiosName = ").append(getNetBiosName()).append(",\n");

         sb.append("   ").append("dnsName = ").append(getDnsName()).append(",\n");

         sb.append("   ").append("nt4Domain = ").append(isNt4Domain()).append(",\n");

         // StringBuilder.append prints a null String as "null", so absent optional values need no
         // special check here.
         sb.append("   ").append("domainType = ").append(getDomainType()).append(",\n");

         sb.append("   ").append("serviceAccounts = ");
         if(getServiceAccounts() == null) {
            sb.append("null");
         } else {
            sb.append("(vdi.health.ServiceAccount) [\n");
            for(int i = 0; i < getServiceAccounts().length; ++i) {
               sb.append("      ").append(StringUtil.indent("" + getServiceAccounts()[i], true));
               if(i < getServiceAccounts().length - 1) {
                  sb.append(",");
               }

               sb.append("\n");
            }
            sb.append("   ").append("]");
         }

         sb.append(",\n");

         sb.append("   ").append("connectionServerState = ");
         if(getConnectionServerState() == null) {
            sb.append("null");
         } else {
            sb.append("(vdi.health.ConnectionServerConnectionData) [\n");
            for(int i = 0; i < getConnectionServerState().length; ++i) {
               sb.append("      ").append(StringUtil.indent("" + getConnectionServerState()[i], true));
               if(i < getConnectionServerState().length - 1) {
                  sb.append(",");
               }

               sb.append("\n");
            }
            sb.append("   ").append("]");
         }

         // The last field gets no trailing comma; the closing brace goes on its own line.
         sb.append("\n}");
         return sb.toString();
      }
   }

   /**
    * Holds one connection server's view of a domain. Status, trust relationship and contactable
    * are free-form strings that are stored as given, with no checking here.
    */
   @data
   @wsdlName("ADDomainHealthConnectionServerConnectionData")
   @versionClass(version1.class)
   @propertyOrder({
      "id",
      "connectionServerName",
      "status",
      "trustRelationship",
      "contactable",
      "refId",
      "lastUpdatedTimestamp"
   })
   class ConnectionServerConnectionData extends DynamicDataImpl {

      private static final long serialVersionUID = 1L;

      public ConnectionServerId id;
      public String connectionServerName;
      public String status;
      public String trustRelationship;
      public String contactable;
      public String refId;
      // The timestamp is a boxed Long, so it can be null when it is absent; toString then prints
      // "null".
      public Long lastUpdatedTimestamp;

      public ConnectionServerConnectionData() {
      }

      // Stores the arguments in the same order as propertyOrder; the id reference is shared with
      // the caller, not copied.
      public ConnectionServerConnectionData(ConnectionServerId id, String connectionServerName, String status, String trustRelationship, String contactable, String refId, Long lastUpdatedTimestamp) {
         this.id = id;
         this.connectionServerName = connectionServerName;
         this.status = status;
         this.trustRelationship = trustRelationship;
         this.contactable = contactable;
         this.refId = refId;
         this.lastUpdatedTimestamp = lastUpdatedTimestamp;
      }


      @versionClass(version1.class)
      public ConnectionServerId getId() {
         return id;
      }

      @versionClass(version1.class)
      public void setId(ConnectionServerId id) {
         this.id = id;
      }

      @versionClass(version1.class)
      public String getConnectionServerName() {
         return connectionServerName;
      }

      @versionClass(version1.class)
      public void setConnectionServerName(String connectionServerName) {
         this.connectionServerName = connectionServerName;
      }

      @versionClass(version1.class)
      public String getStatus() {
         return status;
      }

      @versionClass(version1.class)
      public void setStatus(String status) {
         this.status = status;
      }

      @versionClass(version1.class)
      public String getTrustRelationship() {
         return trustRelationship;
      }

      @versionClass(version1.class)
      public void setTrustRelationship(String trustRelationship) {
         this.trustRelationship = trustRelationship;
      }

      @versionClass(version1.class)
      public String getContactable() {
         return contactable;
      }

      @versionClass(version1.class)
      public void setContactable(String contactable) {
         this.contactable = contactable;
      }

      @versionClass(version15.class)
      @optional
      public String getRefId() {
         return refId;
      }

      @versionClass(version15.class)
      @optional
      public void setRefId(String refId) {
         this.refId = refId;
      }

      @versionClass(version17.class)
      @optional
      public Long getLastUpdatedTimestamp() {
         return lastUpdatedTimestamp;
      }

      @versionClass(version17.class)
      @optional
      public void setLastUpdatedTimestamp(Long lastUpdatedTimestamp) {
         this.lastUpdatedTimestamp = lastUpdatedTimestamp;
      }

      @Override
      public String toString() {
         // The capacity is a sizing hint only, and the builder grows beyond 360 characters when
         // needed.
         StringBuilder sb = new StringBuilder(360);
         sb.append("(vdi.health.ConnectionServerConnectionData) {\n");

         sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");

         sb.append("   ").append("dynamicProperty = ");
         if(getDynamicProperty() == null) {
            sb.append("null");
         } else {
            sb.append("(vmodl.DynamicProperty) [\n");
            for(int i = 0; i < getDynamicProperty().length; ++i) {
               sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if(i < getDynamicProperty().length - 1) {
                  sb.append(",");
               }

               sb.append("\n");
            }
            sb.append("   ").append("]");
         }

         sb.append(",\n");

         // The explicit null check prints "null"; otherwise the id's own toString is indented with
         // the false flag, unlike list elements, which use true.
         sb.append("   ").append("id = ");
         if(getId() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent("" + getId(), false));
         }

         sb.append(",\n");

         sb.append("   ").append("connectionServerName = ").append(getConnectionServerName()).append(",\n");

         sb.append("   ").append("status = ").append(getStatus()).append(",\n");

         sb.append("   ").append("trustRelationship = ").append(getTrustRelationship()).append(",\n");

         sb.append("   ").append("contactable = ").append(getContactable()).append(",\n");

         sb.append("   ").append("refId = ").append(getRefId()).append(",\n");

         // As the last field, it is followed by no comma, only the closing brace.
         sb.append("   ").append("lastUpdatedTimestamp = ").append(getLastUpdatedTimestamp());

         sb.append("\n}");
         return sb.toString();
      }
   }

   /**
    * The whole type carries the same version class as the serviceAccounts field that holds it, so
    * it only appears inside records where that field is present.
    */
   @data
   @wsdlName("ServiceAccount")
   @versionClass(version21.class)
   @propertyOrder({
      "ownerId",
      "username",
      "status"
   })
   class ServiceAccount extends DynamicDataImpl {

      private static final long serialVersionUID = 1L;

      // Optional and possibly null; toString checks for null before it indents the id's text.
      public UserOrGroupId ownerId;
      public String username;
      public String status;

      public ServiceAccount() {
      }

      public ServiceAccount(UserOrGroupId ownerId, String username, String status) {
         this.ownerId = ownerId;
         this.username = username;
         this.status = status;
      }



      @versionClass(version21.class)
      @optional
      public UserOrGroupId getOwnerId() {
         return ownerId;
      }

      @versionClass(version21.class)
      @optional
      public void setOwnerId(UserOrGroupId ownerId) {
         this.ownerId = ownerId;
      }

      @versionClass(version21.class)
      public String getUsername() {
         return username;
      }

      @versionClass(version21.class)
      public void setUsername(String username) {
         this.username = username;
      }

      @versionClass(version21.class)
      public String getStatus() {
         return status;
      }

      @versionClass(version21.class)
      public void setStatus(String status) {
         this.status = status;
      }

      @Override
      public String toString() {
         // The capacity is a sizing hint only, and the builder grows as needed.
         StringBuilder sb = new StringBuilder(200);
         sb.append("(vdi.health.ServiceAccount) {\n");

         sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");

         sb.append("   ").append("dynamicProperty = ");
         if(getDynamicProperty() == null) {
            sb.append("null");
         } else {
            sb.append("(vmodl.DynamicProperty) [\n");
            for(int i = 0; i < getDynamicProperty().length; ++i) {
               sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if(i < getDynamicProperty().length - 1) {
                  sb.append(",");
               }

               sb.append("\n");
            }
            sb.append("   ").append("]");
         }

         sb.append(",\n");

         sb.append("   ").append("ownerId = ");
         if(getOwnerId() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent("" + getOwnerId(), false));
         }

         sb.append(",\n");

         sb.append("   ").append("username = ").append(getUsername()).append(",\n");

         // The final field gets no trailing comma before the closing brace.
         sb.append("   ").append("status = ").append(getStatus());

         sb.append("\n}");
         return sb.toString();
      }
   }
}
