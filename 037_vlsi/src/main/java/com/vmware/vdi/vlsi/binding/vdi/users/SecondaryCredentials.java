/*
 * Defines a managed remote interface with create, get, update, delete and list operations for
 * secondary credentials, plus four nested data classes that carry its payloads. No operation
 * returns a value directly; each result arrives through the trailing Future completion argument,
 * with update and delete completing a Future of Void. SecondaryCredentialsSpec is the input to
 * create, DeleteSpec is the optional alternative to an ID for delete, and SecondaryCredentialsInfo
 * pairs an ID with a SecondaryCredentialsData record for get and list. Every element carries a
 * wsdlName and a versionClass annotation, and each data class prints its fields through a
 * hand-built toString in propertyOrder sequence.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.SecondaryCredentialsId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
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

@versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
@wsdlName(value = "SecondaryCredentials")
@fullyQualifiedVmodlName(value = "vdi.users.SecondaryCredentials")
@managed
public interface SecondaryCredentials extends ManagedObject
{
    /**
    * <p>Creates a new set of secondary credentials.</p>
    *
    * @param spec the secondary credentials spec
    * @return the ID of the created secondary credentials
    */
   
   @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
   @wsdlName(value = "SecondaryCredentials_Create")
   void create(
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      @name(value = "spec")
      com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials.SecondaryCredentialsSpec spec,
      
      Future<com.vmware.vdi.vlsi.binding.vdi.entity.SecondaryCredentialsId> _completion);
   
   /**
    * Retrieves the information about a set of secondary credentials with the given ID.
    *
    * @param id  the {@link SecondaryCredentialsId secondary credentials id}
    * @return  the information about the given secondary credentials
    */
   
   @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
   @wsdlName(value = "SecondaryCredentials_Get")
   void get(
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      @name(value = "id")
      com.vmware.vdi.vlsi.binding.vdi.entity.SecondaryCredentialsId _this,
      
      Future<com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials.SecondaryCredentialsInfo> _completion);
   
   /**
    * Updates an existing secondary credentials set.
    *
    * @param id  the {@link SecondaryCredentialsId secondary credentials id}
    * @param updates the updates entries
    */
   
   @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
   @wsdlName(value = "SecondaryCredentials_Update")
   void update(
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      @name(value = "id")
      com.vmware.vdi.vlsi.binding.vdi.entity.SecondaryCredentialsId _this,
      
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      @name(value = "updates")
      @map
      com.vmware.vdi.vlsi.binding.vdi.util.MapEntry[] updates,
      
      Future<Void> _completion);
   
   /**
    * Removes the secondary credentials for the given user/group LDAP account mapping.
    * 
    * @param id the {@link SecondaryCredentialsId secondary credentials id}
    * @param deleteSpec delete spec
    */
   
   @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
   @wsdlName(value = "SecondaryCredentials_Delete")
   void delete(
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      @name(value = "id")
      @optional
      com.vmware.vdi.vlsi.binding.vdi.entity.SecondaryCredentialsId _this,
      
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      @name(value = "spec")
      @optional
      com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials.DeleteSpec deleteSpec,
      
      Future<Void> _completion);
   
   /**
    * Returns the list of currently specified secondary credentials for the specified user
    * or user group.
    *
    * @param _this the user or user group whose secondary credentials are listed
    * @return  list of secondary credentials infos for the specified user or user group
    */
   
   @list
   @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
   @wsdlName(value = "SecondaryCredentials_List")
   void list(
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      @name(value = "ownerId")
      com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId _this,
      
      @optional
      @list
      Future<com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials.SecondaryCredentialsInfo[]> _completion);
   
   /**
    * Allows you to specify secondary credentials to be used when doing a bind request
    * with an LDAP server for a given domain.
    *
    * @param ownerId  Specifies the LDAP user or user group for which the alias is
    *        being set.
    * @param domain The domain for which the alias is being set.
    * @param username The secondary credentials username.
    * @param password The secondary password.
    */
   @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
   @wsdlName(value = "SecondaryCredentialsSpec")
   @data
   @propertyOrder({"ownerId", "domain", "username", "password"})
   public static class SecondaryCredentialsSpec extends DynamicDataImpl
   {
      // Pinned to 1L, so this class's serialization identifier stays the same even when its fields
      // change.
      private static final long serialVersionUID = 1L;
      // The fields are public and also reachable through the getters and setters, and both paths
      // read and write the same storage. A direct field write is therefore what toString, which
      // reads through the getters, will print. The four field names match the propertyOrder
      // annotation, and a new field needs an entry there as well as in toString.
      public UserOrGroupId     ownerId;
      public String        domain;
      public String        username;
      // password holds a SecureString rather than a String. toString prints it through that
      // object's own toString, so what appears in logs depends entirely on SecureString's
      // implementation.
      public SecureString       password;
    
       // Leaves every field null, and toString then prints null for ownerId, domain, username and
       // password. Setting the fields after construction is the only way to fill in an instance
       // built this way.
       public SecondaryCredentialsSpec() {
       }
       
      // Assigns the four arguments in the same order as propertyOrder. It does no validation or
      // copying, so null is accepted for any argument and the caller's SecureString and
      // UserOrGroupId objects are shared with this instance.
      public SecondaryCredentialsSpec(
             UserOrGroupId                                                           ownerId,
             String                                                                  domain,
             String                                                                  username,
             SecureString                                                                 password) {      
          this.ownerId = ownerId;
          this.domain = domain;
          this.username = username;
          this.password = password;
      }
      
      
      // Each accessor carries version1, the same tag as the class, so all four properties are
      // tagged for the same version as the type.
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public UserOrGroupId                                                          getOwnerId(){        
         return ownerId;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setOwnerId(UserOrGroupId ownerId ){         
         this.ownerId = ownerId;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public String                                                                  getDomain(){        
         return domain;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setDomain(String domain ){         
         this.domain = domain;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public String                                                                  getUsername(){        
         return username;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setUsername(String username ){         
         this.username = username;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public SecureString                                                                 getPassword(){        
         return password;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setPassword(SecureString password ){         
         this.password = password;
      } 
      
      // Produces a multi-line block that starts with the qualified type name in parentheses and
      // has one indented line per property. The dynamicType and dynamicProperty lines come first,
      // followed by the spec's own fields in propertyOrder sequence. Every line except the last
      // ends with a comma, and the block closes with a brace on its own line.
      @Override
      public String toString() {
          // 240 is only an initial capacity hint, and the builder grows automatically when nested
          // objects produce longer text.
          StringBuilder sb = new StringBuilder(240);
          sb.append("(vdi.users.SecondaryCredentialsSpec) {\n");
          
          // getDynamicType is appended without a null check; StringBuilder.append writes the four
          // characters null when the value is null, so no exception occurs.
          sb.append("   ").append("dynamicType").append(" = ").append(getDynamicType()).append(",").append("\n");
          
          sb.append("   ").append("dynamicProperty").append(" = ");
          // The explicit null check is needed because the loop below reads the array's length,
          // which would throw NullPointerException on a null array.
          if (getDynamicProperty() == null) {
              sb.append("null");
          } else {
              sb.append("(vmodl.DynamicProperty) [");
              sb.append("\n");
              // Iterate over all elements, printing each one
              for (int i=0; i<getDynamicProperty().length;i++) {
                  sb.append("      ");
                  // Concatenating with an empty string turns each element into text through
                  // String.valueOf semantics, so a null element becomes null instead of throwing.
                  sb.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                  // A comma is added after every element except the last. For example, with three
                  // dynamic properties, commas follow the elements at indexes 0 and 1, and the
                  // element at index 2 ends with only a newline.
                  if (i < getDynamicProperty().length - 1) {
                      sb.append(",");
                  }
                  sb.append("\n");
              }
              sb.append("   ");
              sb.append("]");
          } 
          // This separator is added in both the null and the non-null branch, so the
          // dynamicProperty line always ends with a comma.
          sb.append(",").append("\n");
          
          sb.append("   ").append("ownerId").append(" = ");
          // ownerId is a nested data object with its own multi-line toString. Its text is passed
          // through StringUtil.indent before being appended, and the null case prints null
          // explicitly to avoid concatenating a missing object.
          if (getOwnerId() == null) {
              sb.append("null");
          } else {
              sb.append(StringUtil.indent("" + getOwnerId(), false));
          }
          sb.append(",").append("\n");
          
          // domain and username are plain Strings appended directly, and StringBuilder renders a
          // null String as null, so these lines need no branch.
          sb.append("   ").append("domain").append(" = ").append(getDomain()).append(",").append("\n");
          
          sb.append("   ").append("username").append(" = ").append(getUsername()).append(",").append("\n");
          
          sb.append("   ").append("password").append(" = ");
          if (getPassword() == null) {
              sb.append("null");
          } else {
              sb.append(StringUtil.indent("" + getPassword(), false));
          }
          // password is the last property, so its line ends with a newline and no comma. Adding a
          // property after it would require adding a comma here.
          sb.append("\n");
          
          sb.append("}");
          
          return sb.toString();
      }
   }
   /**
    * <p>
    * Used in {@link SecondaryCredentials#delete} to provide information
    * about a secondary credentials to be deleted when the ID number of
    * the secondary credentials is not provided as the first parameter to that
    * method.
    * </p>
    *
    * @item domain The domain name of the secondary credentials to be deleted.
    * @item username The username of the secondary credentials to be deleted.
    */
    @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
    @wsdlName(value = "SecondaryCredentialsDeleteSpec")
    @data
    @propertyOrder({ "ownerId", "domain", "username" })
    public static class DeleteSpec extends DynamicDataImpl
    {
       // Pinned to 1L, so this class's serialization identifier stays fixed as its fields change.
       private static final long serialVersionUID = 1L;
       // Holds the same owner, domain and username fields as SecondaryCredentialsSpec but no
       // password. Per the Javadoc, this is enough to pick out the credentials to delete when
       // delete is called without an ID, and delete marks both its ID and its spec parameters
       // optional.
       public UserOrGroupId ownerId;
       public String        domain;
       public String        username;
    
       // Leaves all three fields null; toString then prints null for each.
       public DeleteSpec() {
       }
       
       // Assigns the arguments in propertyOrder sequence without validating them, so any of them
       // may be null.
       public DeleteSpec(
          UserOrGroupId                                                  ownerId,
          String                                                         domain,
          String                                                         username) {
          this.ownerId = ownerId;
          this.domain = domain;
          this.username = username;
      }
      
      // All accessors are tagged version1, matching the class.
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public UserOrGroupId                                                         getOwnerId(){        
          return ownerId;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setOwnerId(UserOrGroupId ownerId ){         
          this.ownerId = ownerId;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public String                                                                 getDomain(){        
          return domain;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setDomain(String domain ){         
          this.domain = domain;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public String                                                                 getUsername(){        
          return username;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setUsername(String username ){         
          this.username = username;
      } 
      
      // Follows the same layout as the other data classes: type name, dynamicType,
      // dynamicProperty, then ownerId, domain and username. 200 is again only a capacity hint for
      // the builder.
      @Override
      public String toString() {
          StringBuilder sb = new StringBuilder(200);
          sb.append("(vdi.users.DeleteSpec) {\n");
          
          sb.append("   ").append("dynamicType").append(" = ").append(getDynamicType()).append(",").append("\n");
          
          sb.append("   ").append("dynamicProperty").append(" = ");
          // Guards the loop below, because reading the length of a null dynamic property array
          // would throw.
          if (getDynamicProperty() == null) {
              sb.append("null");
          } else {
              sb.append("(vmodl.DynamicProperty) [");
              sb.append("\n");
              // Iterate over all elements, printing each one
              for (int i=0; i<getDynamicProperty().length;i++) {
                  sb.append("      ");
                  sb.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                  // For example, a two-element array gets a comma after index 0 only.
                  if (i < getDynamicProperty().length - 1) {
                      sb.append(",");
                  }
                  sb.append("\n");
              }
              sb.append("   ");
              sb.append("]");
          } 
          sb.append(",").append("\n");
          
          sb.append("   ").append("ownerId").append(" = ");
          // ownerId is nested text passed through StringUtil.indent, with an explicit null check
          // before concatenation.
          if (getOwnerId() == null) {
              sb.append("null");
          } else {
              sb.append(StringUtil.indent("" + getOwnerId(), false));
          }
          sb.append(",").append("\n");
          
          sb.append("   ").append("domain").append(" = ").append(getDomain()).append(",").append("\n");
          
          // username is the final property here, so it ends with a newline and no comma, unlike
          // the spec class, where password follows it.
          sb.append("   ").append("username").append(" = ").append(getUsername()).append("\n");
          
          sb.append("}");
          
          return sb.toString();
      }
   }
   /**
    * Represents the secondary credentials data
    *
    * @item ownerId the user or user group owning the secondary credentials
    * @item domain the domain of the secondary credentials
    * @item username the secondary user name
    * @item password password of the secondary user
    * @item adDistinguishedName  the distinguished name attribute in AD.
    */
   @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
   @wsdlName(value = "SecondaryCredentialsData")
   @data
   @propertyOrder({"ownerId", "domain", "username", "password", "adDistinguishedName"})
   public static class SecondaryCredentialsData extends DynamicDataImpl
   {
      // Pinned to 1L, so this class's serialization identifier stays fixed as its fields change.
      private static final long serialVersionUID = 1L;
      // Holds the same four fields as SecondaryCredentialsSpec plus adDistinguishedName. This is
      // the record type nested inside SecondaryCredentialsInfo, which get and list deliver.
      public UserOrGroupId     ownerId;
      public String        domain;
      public String        username;
      // Although the field belongs to a version1 class, its accessors are tagged version26 and
      // marked optional, so a null password is an expected state for this record.
      public SecureString       password;
      // Its accessors are tagged version1 and not marked optional, unlike password's.
      public String        adDistinguishedName;
      // Leaves all five fields null.
      public SecondaryCredentialsData() {
      }
      
      // Assigns the five arguments in propertyOrder sequence with no checks, so a null password or
      // distinguished name is stored as given.
      public SecondaryCredentialsData(
             UserOrGroupId                                                 ownerId,
             String                                                        domain,
             String                                                        username,
             SecureString                                                       password,
             String                                                        adDistinguishedName) {
         this.ownerId = ownerId;
         this.domain = domain;
         this.username = username;
         this.password = password;
         this.adDistinguishedName = adDistinguishedName;
      }
      
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public UserOrGroupId                                                          getOwnerId(){        
          return ownerId;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setOwnerId(UserOrGroupId ownerId ){         
          this.ownerId = ownerId;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public String                                                                  getDomain(){        
          return domain;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setDomain(String domain ){         
          this.domain = domain;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public String                                                                  getUsername(){        
          return username;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setUsername(String username ){         
          this.username = username;
      }
      // These are the only accessors in this class that carry both @optional and a later version
      // tag (version26). Their tags differ from the surrounding version1 accessors, so moving or
      // copying them must keep both annotations.
      @optional
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version26.class)
      public SecureString                                                                 getPassword(){        
          return password;
      }
      @optional
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version26.class)
      public void setPassword(SecureString password ){         
          this.password = password;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public String                                                                  getAdDistinguishedName(){        
          return adDistinguishedName;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version1.class)
      public void setAdDistinguishedName(String adDistinguishedName ){         
          this.adDistinguishedName = adDistinguishedName;
      }
      
      @Override
      public String toString() {
          // The capacity hint is larger than in the other classes because this record prints five
          // properties, but the builder still grows past 280 when needed.
          StringBuilder sb = new StringBuilder(280);
          sb.append("(vdi.users.SecondaryCredentialsData) {\n");
          
          sb.append("   ").append("dynamicType").append(" = ").append(getDynamicType()).append(",").append("\n");
          
          sb.append("   ").append("dynamicProperty").append(" = ");
          // Guards the loop below against a null dynamic property array, which would throw when
          // its length is read.
          if (getDynamicProperty() == null) {
              sb.append("null");
          } else {
              sb.append("(vmodl.DynamicProperty) [");
              sb.append("\n");
              // Iterate over all elements, printing each one
              for (int i=0; i<getDynamicProperty().length;i++) {
                  sb.append("      ");
                  sb.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                  // Separates array elements with commas and leaves none after the last element.
                  if (i < getDynamicProperty().length - 1) {
                      sb.append(",");
                  }
                  sb.append("\n");
              }
              sb.append("   ");
              sb.append("]");
          } 
          sb.append(",").append("\n");
          
          sb.append("   ").append("ownerId").append(" = ");
          // Prints the nested ownerId through StringUtil.indent, or null when it is absent.
          if (getOwnerId() == null) {
              sb.append("null");
          } else {
              sb.append(StringUtil.indent("" + getOwnerId(), false));
          }
          sb.append(",").append("\n");
          
          sb.append("   ").append("domain").append(" = ").append(getDomain()).append(",").append("\n");
          
          sb.append("   ").append("username").append(" = ").append(getUsername()).append(",").append("\n");
          
          sb.append("   ").append("password").append(" = ");
          // password is null-checked before concatenation, and when present it is printed through
          // SecureString's own toString. Unlike the spec class, this line ends with a comma
          // because adDistinguishedName follows it.
          if (getPassword() == null) {
              sb.append("null");
          } else {
              sb.append(StringUtil.indent("" + getPassword(), false));
          }
          sb.append(",").append("\n");
          
          // adDistinguishedName is last, so it gets only a newline, and a null value prints as
          // null through StringBuilder.append.
          sb.append("   ").append("adDistinguishedName").append(" = ").append(getAdDistinguishedName()).append("\n");
          
          sb.append("}");
          
          return sb.toString();
      }
   }
   /**
    * Represents the secondary credentials information
    *
    * @item id the identifier of secondary credentials instance.
    * @item data the secondary credentials data
    * @item refId external reference ID
    */
    @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
    @wsdlName(value = "SecondaryCredentialsInfo")
    @data
    @propertyOrder({ "id", "data", "refId"})
    public static class SecondaryCredentialsInfo extends DynamicDataImpl
    {
       // Pinned to 1L, so this class's serialization identifier stays fixed as its fields change.
       private static final long serialVersionUID = 1L;
       // id is the value that get and update take as their first argument. The entity type is
       // shared with those operations, so an id read from a list result can be passed straight
       // back to them.
       public SecondaryCredentialsId  id;
       // data is a whole SecondaryCredentialsData object, so its toString output, including its
       // own dynamic properties and password line, is nested inside this class's output.
       public SecondaryCredentialsData      data;
       // refId has accessors tagged version27 and marked optional, which is later than the
       // version12 tag on the class and its other accessors; null is therefore a normal value.
       public String                   refId;
    
       // Leaves id, data and refId null.
       public SecondaryCredentialsInfo() {
       }
       
       // Stores the given id, data and refId without copying, so changes to the data object
       // afterwards are visible through this info.
       public SecondaryCredentialsInfo(
             SecondaryCredentialsId                                   id,
             SecondaryCredentialsData                                       data,
             String                                                         refId) {
         this.id = id;
         this.data = data;
         this.refId = refId;
      }
      
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      public SecondaryCredentialsId                                                         getId(){        
          return id;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      public void setId(SecondaryCredentialsId id ){         
          this.id = id;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      public SecondaryCredentialsData                                                         getData(){        
          return data;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version12.class)
      public void setData(SecondaryCredentialsData data ){         
          this.data = data;
      }
      // The only accessors in this class tagged version27 and marked optional; id and data stay at
      // version12 and are not optional.
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version27.class)
      @optional
      public String                                                               getRefId(){        
          return refId;
      }
      @versionClass(com.vmware.vdi.vlsi.binding.vdi.version.version27.class)
      @optional
      public void setRefId(String refId ){         
          this.refId = refId;
      } 
      
      @Override
      public String toString() {
          // Same layout as the other classes, with id, data and refId printed in propertyOrder
          // sequence after the dynamic fields.
          StringBuilder sb = new StringBuilder(200);
          sb.append("(vdi.users.SecondaryCredentialsInfo) {\n");
          
          sb.append("   ").append("dynamicType").append(" = ").append(getDynamicType()).append(",").append("\n");
          
          sb.append("   ").append("dynamicProperty").append(" = ");
          // Guards the loop below against a null dynamic property array.
          if (getDynamicProperty() == null) {
              sb.append("null");
          } else {
              sb.append("(vmodl.DynamicProperty) [");
              sb.append("\n");
              // Iterate over all elements, printing each one
              for (int i=0; i<getDynamicProperty().length;i++) {
                  sb.append("      ");
                  sb.append(StringUtil.indent("" + getDynamicProperty()[i], true));
                  if (i < getDynamicProperty().length - 1) {
                      sb.append(",");
                  }
                  sb.append("\n");
              }
              sb.append("   ");
              sb.append("]");
          } 
          sb.append(",").append("\n");
          
          sb.append("   ").append("id").append(" = ");
          // id is a nested entity object printed through StringUtil.indent, or null when it is
          // absent.
          if (getId() == null) {
              sb.append("null");
          } else {
              sb.append(StringUtil.indent("" + getId(), false));
          }
          sb.append(",").append("\n");
          
          sb.append("   ").append("data").append(" = ");
          // data is printed the same way. Its own toString already spans several lines, so the
          // whole record ends up nested inside this block.
          if (getData() == null) {
              sb.append("null");
          } else {
              sb.append(StringUtil.indent("" + getData(), false));
          }
          sb.append(",").append("\n");
          
          // refId is the final property, printed directly and without a trailing comma; a null
          // refId appears as null.
          sb.append("   ").append("refId").append(" = ").append(getRefId()).append("\n");
          
          sb.append("}");
          
          return sb.toString();
      }
   }
}
