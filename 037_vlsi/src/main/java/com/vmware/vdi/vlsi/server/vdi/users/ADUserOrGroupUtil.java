/*
 * Converts the directory user, group and credential data objects to and from data-layer entities,
 * addressing every member by a dotted string name. Each nested class implements ServerUtil for one
 * data type. Its constructor turns a prefix into fixed member names such as "base.sid". The
 * name-driven methods are setMember for read and update, checkForQuery and getClass for queries,
 * and write and diff for storage and change lists. The composite view and info helpers hold a base
 * helper, and where present an extended-data helper, built with their own member name as prefix,
 * and they hand any name under that prefix down to it. Update applies map entries with isUpdate
 * true and then validates, while read applies entity values with isUpdate false.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADGroupInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserChangePasswordSpec;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserCredentialSpec;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupBase;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupExtendedData;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup.ADUserOrGroupView;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utility classes for the vdi.users.ADUserOrGroup data objects.
 */
public interface ADUserOrGroupUtil {
/**
 * Utility class for vdi.users.ADUserOrGroup.ADUserOrGroupBase
 */
class ADUserOrGroupBaseUtil implements ServerUtil<ADUserOrGroup.ADUserOrGroupBase> {
   // Prefix to a member name
   private final String prefix;

   // List of const strings that define the member names
/** 
 * Id.
 * 
 */
   private final String cNameSid;
/** 
 * Directory group.
 * 
 */
   private final String cNameGroup;
/** 
 * Active Directory domain name.
 * 
 */
   private final String cNameDomain;
/** 
 * Domain NetBIOS name.
 * 
 */
   private final String cNameDomainNetbiosName;
/** 
 * AD distinguished name.
 * 
 */
   private final String cNameAdDistinguishedName;
/** 
 * Search name.
 * 
 */
   private final String cNameName;
/** 
 * First name.
 * 
 */
   private final String cNameFirstName;
/** 
 * Last name.
 * 
 */
   private final String cNameLastName;
/** 
 * Login name.
 * 
 */
   private final String cNameLoginName;
/** 
 * Display name.
 * 
 */
   private final String cNameDisplayName;
/** 
 * Long display name.
 * 
 */
   private final String cNameLongDisplayName;
/** 
 * User display name.
 * 
 */
   private final String cNameUserDisplayName;
/** 
 * Email address.
 * 
 */
   private final String cNameEmail;
/** 
 * Kiosk user info.
 * 
 */
   private final String cNameKioskUser;
/** 
 * Unauthenticated access user.
 * 
 */
   private final String cNameUnauthenticatedAccessUser;
/** 
 * Phone.
 * 
 */
   private final String cNamePhone;
/** 
 * Description.
 * 
 */
   private final String cNameDescription;
/** 
 * In folder.
 * 
 */
   private final String cNameInFolder;
/** 
 * User principal name.
 * 
 */
   private final String cNameUserPrincipalName;
/** 
 * Directory GUID.
 * 
 * <p>
 * Note: This property is deprecated.
 * 
 */
   private final String cNameGuid;
/** 
 * A text string corresponding to the byte sequence GUID that uniquely
 * identifies the user in the specified domain.
 * 
 */
   private final String cNameFormattedGuid;


   // Creates a util with no prefix
   public ADUserOrGroupBaseUtil() {
      // Delegates with a null prefix, which the other constructor turns into the empty string, so
      // every member name is bare, for example "sid" rather than "base.sid".
      this(null);
   }

   // Creates a util with the passed in prefix
   public ADUserOrGroupBaseUtil(String prefix) {
      // A null prefix means top level; any other prefix gets a trailing dot, so "base" becomes
      // "base." and "p.base" becomes "p.base.". Everything below is built from this field, which
      // is why it must be assigned before the member names.
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + '.';
      }

      // Each name is computed once from the final prefix and never changes. The same strings serve
      // as keys for update and read, as attribute names in write and as entry names in diff. With
      // prefix "base" this line gives "base.sid".
      cNameSid = this.prefix + "sid";
      cNameGroup = this.prefix + "group";
      cNameDomain = this.prefix + "domain";
      cNameDomainNetbiosName = this.prefix + "domainNetbiosName";
      cNameAdDistinguishedName = this.prefix + "adDistinguishedName";
      cNameName = this.prefix + "name";
      cNameFirstName = this.prefix + "firstName";
      cNameLastName = this.prefix + "lastName";
      cNameLoginName = this.prefix + "loginName";
      cNameDisplayName = this.prefix + "displayName";
      cNameLongDisplayName = this.prefix + "longDisplayName";
      cNameUserDisplayName = this.prefix + "userDisplayName";
      cNameEmail = this.prefix + "email";
      cNameKioskUser = this.prefix + "kioskUser";
      cNameUnauthenticatedAccessUser = this.prefix + "unauthenticatedAccessUser";
      cNamePhone = this.prefix + "phone";
      cNameDescription = this.prefix + "description";
      cNameInFolder = this.prefix + "inFolder";
      cNameUserPrincipalName = this.prefix + "userPrincipalName";
      cNameGuid = this.prefix + "guid";
      cNameFormattedGuid = this.prefix + "formattedGuid";
   }

   /**
    * Returns the prefix with its trailing dot, or the empty string. Composite helpers test
    * incoming names with startsWith against this value to decide whether to delegate, so the
    * trailing dot keeps "base" itself and names like "baseline" from matching.
    */
   public String getPrefix() {
      return prefix;
   }

   // Setters: check if the value passed in is of expected type
   public void setSid(ADUserOrGroupBase v, Object o) {
      // Sid refuses null: null faults here instead of clearing the field, unlike the optional
      // string members further down. The null test comes before the instanceof test, so null gets
      // the invalid-argument fault rather than an invalid-type fault.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameSid, "A null value is invalid.");
      }
      // Only a String passes; any other type, such as an Integer, faults with String as the
      // expected class and the prefixed member name, so the caller can see which member and which
      // type were wrong.
      if (o instanceof String) {
      
         v.sid = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameSid, String.class, "Invalid argument type for this member.");
      }
   }

   public void setGroup(ADUserOrGroupBase v, Object o) {
      // Group is also required, so null faults before the type test. A Boolean passes; a String
      // such as "true" does not and raises an invalid-type fault naming Boolean.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameGroup, "A null value is invalid.");
      }
      if (o instanceof Boolean) {
      
         v.group = (Boolean) o;
      } else {
         throw FaultUtil.createInvalidType(cNameGroup, Boolean.class, "Invalid argument type for this member.");
      }
   }

   public void setDomain(ADUserOrGroupBase v, Object o) {
      // Optional member: null clears the field, a String is stored as given, and any other type
      // faults with the prefixed name. The setters for the other optional strings of this type
      // follow the same three-way pattern.
      if (o == null) {
         v.domain = null;
      } else if (o instanceof String) {
            v.domain = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameDomain, String.class, "Invalid argument type for this member.");
      }
   }

   public void setDomainNetbiosName(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.domainNetbiosName = null;
      } else if (o instanceof String) {
            v.domainNetbiosName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameDomainNetbiosName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setAdDistinguishedName(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.adDistinguishedName = null;
      } else if (o instanceof String) {
            v.adDistinguishedName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameAdDistinguishedName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setName(ADUserOrGroupBase v, Object o) {
      // The search name is optional like the other strings: passing null is the way to clear it
      // through setMember, since no separate clear method exists.
      if (o == null) {
         v.name = null;
      } else if (o instanceof String) {
            v.name = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setFirstName(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.firstName = null;
      } else if (o instanceof String) {
            v.firstName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameFirstName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setLastName(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.lastName = null;
      } else if (o instanceof String) {
            v.lastName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameLastName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setLoginName(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.loginName = null;
      } else if (o instanceof String) {
            v.loginName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameLoginName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setDisplayName(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.displayName = null;
      } else if (o instanceof String) {
            v.displayName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameDisplayName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setLongDisplayName(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.longDisplayName = null;
      } else if (o instanceof String) {
            v.longDisplayName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameLongDisplayName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setUserDisplayName(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.userDisplayName = null;
      } else if (o instanceof String) {
            v.userDisplayName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameUserDisplayName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setEmail(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.email = null;
      } else if (o instanceof String) {
            v.email = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameEmail, String.class, "Invalid argument type for this member.");
      }
   }

   public void setKioskUser(ADUserOrGroupBase v, Object o) {
      // Kiosk user is required, unlike the neighbouring unauthenticated-access flag: null faults
      // before the Boolean test, and a non-Boolean faults with Boolean as the expected class.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameKioskUser, "A null value is invalid.");
      }
      if (o instanceof Boolean) {
      
         v.kioskUser = (Boolean) o;
      } else {
         throw FaultUtil.createInvalidType(cNameKioskUser, Boolean.class, "Invalid argument type for this member.");
      }
   }

   public void setUnauthenticatedAccessUser(ADUserOrGroupBase v, Object o) {
      // This flag accepts null and clears the field with it, while kioskUser above refuses null;
      // both require a Boolean otherwise.
      if (o == null) {
         v.unauthenticatedAccessUser = null;
      } else if (o instanceof Boolean) {
            v.unauthenticatedAccessUser = (Boolean) o;
      } else {
            throw FaultUtil.createInvalidType(cNameUnauthenticatedAccessUser, Boolean.class, "Invalid argument type for this member.");
      }
   }

   public void setPhone(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.phone = null;
      } else if (o instanceof String) {
            v.phone = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNamePhone, String.class, "Invalid argument type for this member.");
      }
   }

   public void setDescription(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.description = null;
      } else if (o instanceof String) {
            v.description = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameDescription, String.class, "Invalid argument type for this member.");
      }
   }

   public void setInFolder(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.inFolder = null;
      } else if (o instanceof String) {
            v.inFolder = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameInFolder, String.class, "Invalid argument type for this member.");
      }
   }

   public void setUserPrincipalName(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.userPrincipalName = null;
      } else if (o instanceof String) {
            v.userPrincipalName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameUserPrincipalName, String.class, "Invalid argument type for this member.");
      }
   }

   /**
    * Kept callable despite the deprecation marker: setMember still reaches it for the name ending
    * in "guid", though only outside update, because that branch faults when isUpdate is true.
    */
   @Deprecated
   public void setGuid(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.guid = null;
      } else if (o instanceof String) {
            v.guid = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameGuid, String.class, "Invalid argument type for this member.");
      }
   }

   /**
    * The formatted guid is handled independently of the deprecated guid; setting one never touches
    * the other.
    */
   public void setFormattedGuid(ADUserOrGroupBase v, Object o) {
      if (o == null) {
         v.formattedGuid = null;
      } else if (o instanceof String) {
            v.formattedGuid = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameFormattedGuid, String.class, "Invalid argument type for this member.");
      }
   }

   // Setter using the member name
   public void setMember(ADUserOrGroupBase v, String memberName, Object o, boolean isUpdate) {
      // A null member name faults with the literal "null" as the member label, since there is no
      // name to report.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // Every member of this type is read-only on update: each branch faults when isUpdate is
      // true, so only read, which passes false, can fill these fields by name. With prefix "base",
      // setMember(v, "base.email", "x", true) faults, while the same call with false stores "x".
      if ((memberName.equals(cNameSid))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setSid(v, o);
      } else if ((memberName.equals(cNameGroup))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setGroup(v, o);
      } else if ((memberName.equals(cNameDomain))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setDomain(v, o);
      } else if ((memberName.equals(cNameDomainNetbiosName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setDomainNetbiosName(v, o);
      } else if ((memberName.equals(cNameAdDistinguishedName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setAdDistinguishedName(v, o);
      } else if ((memberName.equals(cNameName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setName(v, o);
      } else if ((memberName.equals(cNameFirstName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setFirstName(v, o);
      } else if ((memberName.equals(cNameLastName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setLastName(v, o);
      } else if ((memberName.equals(cNameLoginName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setLoginName(v, o);
      } else if ((memberName.equals(cNameDisplayName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setDisplayName(v, o);
      } else if ((memberName.equals(cNameLongDisplayName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setLongDisplayName(v, o);
      } else if ((memberName.equals(cNameUserDisplayName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setUserDisplayName(v, o);
      } else if ((memberName.equals(cNameEmail))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setEmail(v, o);
      } else if ((memberName.equals(cNameKioskUser))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setKioskUser(v, o);
      } else if ((memberName.equals(cNameUnauthenticatedAccessUser))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setUnauthenticatedAccessUser(v, o);
      } else if ((memberName.equals(cNamePhone))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setPhone(v, o);
      } else if ((memberName.equals(cNameDescription))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setDescription(v, o);
      } else if ((memberName.equals(cNameInFolder))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setInFolder(v, o);
      } else if ((memberName.equals(cNameUserPrincipalName))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setUserPrincipalName(v, o);
      } else if ((memberName.equals(cNameGuid))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setGuid(v, o);
      } else if ((memberName.equals(cNameFormattedGuid))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setFormattedGuid(v, o);
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Update the object using a map of <member name,
   // member object> entries
   public void update(ADUserOrGroupBase v, Map<String, Object> map) {
      // Entries are applied in the map's iteration order and the first fault ends the loop,
      // leaving earlier entries applied and validate not run. For this type every entry faults on
      // update, read-only or unknown, so only an empty map reaches validate.
      for (Map.Entry<String, Object> e : map.entrySet()) {
         setMember(v, e.getKey(), e.getValue(), true);
      }
      validate(v);
   }
   @Override
   public Class<ADUserOrGroupBase> getDataObjectClass() {
      return ADUserOrGroupBase.class;
   }

   @Override
   public ADUserOrGroupBase create() {
      // Returns a new, unpopulated object; read or setMember then fill it by name.
      return new ADUserOrGroupBase();
   }

   // Initialize the object using the values from a data model
   // entity
   @Override
   public void read(ADUserOrGroupBase v, DALEntityDefinition defn, DALPartialObject po) {
      // Each attribute the definition yields for the partial object goes through setMember with
      // isUpdate false, so read-only members can be filled here while the null and type rules of
      // each setter still hold. A null sid in the entity faults exactly as setSid(v, null) would.
      for (Map.Entry<String, Object>  entry : defn.entrySet(po)) {
         setMember(v, entry.getKey(), entry.getValue(), false);
      }
   }

   // Initialize a data model entity using the values from this
   // object
   @Override
   public void write(ADUserOrGroupBase v, DALEntityDefinition defn, DALPartialObject po) {

      // Each member is written only when the entity definition declares an attribute under the
      // same prefixed name; members it lacks are skipped rather than faulting. Field values go to
      // setInPartialObject as stored, null included.
      if (defn.getAttrDefn(cNameSid) != null) {
         defn.setInPartialObject(po, cNameSid, v.sid);
      }
      if (defn.getAttrDefn(cNameGroup) != null) {
         defn.setInPartialObject(po, cNameGroup, v.group);
      }
      if (defn.getAttrDefn(cNameDomain) != null) {
         defn.setInPartialObject(po, cNameDomain, v.domain);
      }
      if (defn.getAttrDefn(cNameDomainNetbiosName) != null) {
         defn.setInPartialObject(po, cNameDomainNetbiosName, v.domainNetbiosName);
      }
      if (defn.getAttrDefn(cNameAdDistinguishedName) != null) {
         defn.setInPartialObject(po, cNameAdDistinguishedName, v.adDistinguishedName);
      }
      if (defn.getAttrDefn(cNameName) != null) {
         defn.setInPartialObject(po, cNameName, v.name);
      }
      if (defn.getAttrDefn(cNameFirstName) != null) {
         defn.setInPartialObject(po, cNameFirstName, v.firstName);
      }
      if (defn.getAttrDefn(cNameLastName) != null) {
         defn.setInPartialObject(po, cNameLastName, v.lastName);
      }
      if (defn.getAttrDefn(cNameLoginName) != null) {
         defn.setInPartialObject(po, cNameLoginName, v.loginName);
      }
      if (defn.getAttrDefn(cNameDisplayName) != null) {
         defn.setInPartialObject(po, cNameDisplayName, v.displayName);
      }
      if (defn.getAttrDefn(cNameLongDisplayName) != null) {
         defn.setInPartialObject(po, cNameLongDisplayName, v.longDisplayName);
      }
      if (defn.getAttrDefn(cNameUserDisplayName) != null) {
         defn.setInPartialObject(po, cNameUserDisplayName, v.userDisplayName);
      }
      if (defn.getAttrDefn(cNameEmail) != null) {
         defn.setInPartialObject(po, cNameEmail, v.email);
      }
      if (defn.getAttrDefn(cNameKioskUser) != null) {
         defn.setInPartialObject(po, cNameKioskUser, v.kioskUser);
      }
      if (defn.getAttrDefn(cNameUnauthenticatedAccessUser) != null) {
         defn.setInPartialObject(po, cNameUnauthenticatedAccessUser, v.unauthenticatedAccessUser);
      }
      if (defn.getAttrDefn(cNamePhone) != null) {
         defn.setInPartialObject(po, cNamePhone, v.phone);
      }
      if (defn.getAttrDefn(cNameDescription) != null) {
         defn.setInPartialObject(po, cNameDescription, v.description);
      }
      if (defn.getAttrDefn(cNameInFolder) != null) {
         defn.setInPartialObject(po, cNameInFolder, v.inFolder);
      }
      if (defn.getAttrDefn(cNameUserPrincipalName) != null) {
         defn.setInPartialObject(po, cNameUserPrincipalName, v.userPrincipalName);
      }
      if (defn.getAttrDefn(cNameGuid) != null) {
         defn.setInPartialObject(po, cNameGuid, v.guid);
      }
      if (defn.getAttrDefn(cNameFormattedGuid) != null) {
         defn.setInPartialObject(po, cNameFormattedGuid, v.formattedGuid);
      }
   }

   // Check for a valid query parameter
   @Override
   public Object checkForQuery(String memberName, Object obj) {
      // Checks a query value against the member's declared type and returns it for use in a query.
      // Unlike setMember during read, a name that matches nothing always faults here.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameSid))) {
         // The cast is the type check: a wrong type raises ClassCastException, which is turned
         // into an invalid-type fault naming the member and String. A null value casts cleanly and
         // comes back as null.
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameGroup))) {
         // The Boolean is unboxed to boolean and boxed again on return, so the caller gets a
         // Boolean of the same value, for example Boolean.TRUE in and Boolean.TRUE out; a String
         // such as "true" fails the cast and faults.
         try {
            return (boolean) (Boolean) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameDomain))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameDomainNetbiosName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameAdDistinguishedName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameFirstName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameLastName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameLoginName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameDisplayName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameLongDisplayName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameUserDisplayName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameEmail))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameKioskUser))) {
         try {
            // Same unbox-and-rebox as for group: the kiosk flag must arrive as a Boolean, and it
            // is returned as a Boolean of equal value.
            return (boolean) (Boolean) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameUnauthenticatedAccessUser))) {
         try {
            // Here the value is only cast, not unboxed, so it is returned exactly as given once
            // the cast succeeds.
            return (Boolean) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNamePhone))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameDescription))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameInFolder))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameUserPrincipalName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameGuid))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameFormattedGuid))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else {
         // Names outside this type's members fault, including names that match only the prefix,
         // such as "base." alone.
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Get the type of a member
   @Override
   public Class<?> getClass(String memberName) {
      // Overloads Object.getClass() with a String parameter rather than replacing it; the override
      // marker refers to ServerUtil. It reports the boxed class each member holds, Boolean for the
      // three flags and String for the rest, matching what the setters accept, and faults on null
      // or unknown names.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameSid))) {
         return String.class;
      } else if ((memberName.equals(cNameGroup))) {
         return Boolean.class;
      } else if ((memberName.equals(cNameDomain))) {
         return String.class;
      } else if ((memberName.equals(cNameDomainNetbiosName))) {
         return String.class;
      } else if ((memberName.equals(cNameAdDistinguishedName))) {
         return String.class;
      } else if ((memberName.equals(cNameName))) {
         return String.class;
      } else if ((memberName.equals(cNameFirstName))) {
         return String.class;
      } else if ((memberName.equals(cNameLastName))) {
         return String.class;
      } else if ((memberName.equals(cNameLoginName))) {
         return String.class;
      } else if ((memberName.equals(cNameDisplayName))) {
         return String.class;
      } else if ((memberName.equals(cNameLongDisplayName))) {
         return String.class;
      } else if ((memberName.equals(cNameUserDisplayName))) {
         return String.class;
      } else if ((memberName.equals(cNameEmail))) {
         return String.class;
      } else if ((memberName.equals(cNameKioskUser))) {
         return Boolean.class;
      } else if ((memberName.equals(cNameUnauthenticatedAccessUser))) {
         return Boolean.class;
      } else if ((memberName.equals(cNamePhone))) {
         return String.class;
      } else if ((memberName.equals(cNameDescription))) {
         return String.class;
      } else if ((memberName.equals(cNameInFolder))) {
         return String.class;
      } else if ((memberName.equals(cNameUserPrincipalName))) {
         return String.class;
      } else if ((memberName.equals(cNameGuid))) {
         return String.class;
      } else if ((memberName.equals(cNameFormattedGuid))) {
         return String.class;
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Validate the object
   public void validate(ADUserOrGroupBase v) {
   }
   /**
    * Compares two objects member by member in declaration order and returns one MODIFY entry per
    * member that DiffUtil.equals finds different, carrying the prefixed name and both values
    * rendered by DiffUtil.objectToString. Either argument may be null; a null object contributes
    * null for every member. An empty list means no differences were found.
    */
   @Override
   public List<ChangeDescription> diff(ADUserOrGroupBase obj1, ADUserOrGroupBase obj2)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   {
      // Each comparison sits in its own brace block so val1 and val2 can be declared again with
      // the next member's type without name clashes.
      String val1 = (obj1 == null) ? null : obj1.sid;
      String val2 = (obj2 == null) ? null : obj2.sid;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameSid, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      // Flags are compared as Boolean objects, so the entry text comes from
      // DiffUtil.objectToString on those objects rather than from a primitive.
      Boolean val1 = (obj1 == null) ? null : obj1.group;
      Boolean val2 = (obj2 == null) ? null : obj2.group;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameGroup, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.domain;
      String val2 = (obj2 == null) ? null : obj2.domain;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameDomain, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.domainNetbiosName;
      String val2 = (obj2 == null) ? null : obj2.domainNetbiosName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameDomainNetbiosName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.adDistinguishedName;
      String val2 = (obj2 == null) ? null : obj2.adDistinguishedName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameAdDistinguishedName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.name;
      String val2 = (obj2 == null) ? null : obj2.name;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.firstName;
      String val2 = (obj2 == null) ? null : obj2.firstName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameFirstName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.lastName;
      String val2 = (obj2 == null) ? null : obj2.lastName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameLastName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.loginName;
      String val2 = (obj2 == null) ? null : obj2.loginName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameLoginName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.displayName;
      String val2 = (obj2 == null) ? null : obj2.displayName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameDisplayName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.longDisplayName;
      String val2 = (obj2 == null) ? null : obj2.longDisplayName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameLongDisplayName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.userDisplayName;
      String val2 = (obj2 == null) ? null : obj2.userDisplayName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUserDisplayName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.email;
      String val2 = (obj2 == null) ? null : obj2.email;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameEmail, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      Boolean val1 = (obj1 == null) ? null : obj1.kioskUser;
      Boolean val2 = (obj2 == null) ? null : obj2.kioskUser;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameKioskUser, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      Boolean val1 = (obj1 == null) ? null : obj1.unauthenticatedAccessUser;
      Boolean val2 = (obj2 == null) ? null : obj2.unauthenticatedAccessUser;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUnauthenticatedAccessUser, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.phone;
      String val2 = (obj2 == null) ? null : obj2.phone;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNamePhone, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.description;
      String val2 = (obj2 == null) ? null : obj2.description;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameDescription, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.inFolder;
      String val2 = (obj2 == null) ? null : obj2.inFolder;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameInFolder, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.userPrincipalName;
      String val2 = (obj2 == null) ? null : obj2.userPrincipalName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUserPrincipalName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      // The deprecated guid still takes part in the diff, so a change to it alone yields a change
      // entry.
      String val1 = (obj1 == null) ? null : obj1.guid;
      String val2 = (obj2 == null) ? null : obj2.guid;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameGuid, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.formattedGuid;
      String val2 = (obj2 == null) ? null : obj2.formattedGuid;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameFormattedGuid, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
      return changes;
   }

}

/**
 * Utility class for vdi.users.ADUserOrGroup.ADUserOrGroupExtendedData
 */
class ADUserOrGroupExtendedDataUtil implements ServerUtil<ADUserOrGroupExtendedData> {
   // Prefix to a member name
   private final String prefix;

   // List of const strings that define the member names
/** 
 * Group Memberships.
 * 
 */
   private final String cNameGroupMemberships;
/** 
 * Number of users.
 * 
 */
   private final String cNameUserCount;
/** 
 * Number of groups.
 * 
 */
   private final String cNameSubgroupCount;


   // Creates a util with no prefix
   public ADUserOrGroupExtendedDataUtil() {
      // Delegates with a null prefix, so the names are the bare "groupMemberships", "userCount"
      // and "subgroupCount".
      this(null);
   }

   // Creates a util with the passed in prefix
   public ADUserOrGroupExtendedDataUtil(String prefix) {
      // Same prefix rule as the base helper: null becomes the empty string, anything else gets a
      // dot, so "extendedData" gives "extendedData.userCount".
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + '.';
      }

      cNameGroupMemberships = this.prefix + "groupMemberships";
      cNameUserCount = this.prefix + "userCount";
      cNameSubgroupCount = this.prefix + "subgroupCount";
   }

   /**
    * Composite helpers compare incoming names against this prefix with startsWith to route them
    * here.
    */
   public String getPrefix() {
      return prefix;
   }

   /**
    * Parameter getter: Get Group Memberships.
    */
   public List<UserOrGroupId> getGroupMemberships(ADUserOrGroupExtendedData v) {
      // Copies the array into a new ArrayList, so callers may change the list without touching v;
      // the elements themselves are shared. A null array gives an empty list, so this method never
      // returns null.
      List<UserOrGroupId> list = new ArrayList<UserOrGroupId>();
      if (v.groupMemberships == null) {
         return list;
      }
      for (UserOrGroupId item : v.groupMemberships) {
         list.add(item);
      }
      return list;
   }


   // Setters: check if the value passed in is of expected type
   public void setGroupMemberships(ADUserOrGroupExtendedData v, Object o) {
      // Accepts three shapes: null clears the member, a List goes to the List overload and is
      // copied into a new array, and an array is stored by reference, so later changes to that
      // array show through v.
      if (o == null) {
         v.groupMemberships = null;
      } else if (o instanceof List<?>) {
            // The cast gives the argument the static type List, which selects the List overload at
            // compile time; without it the call would resolve back to this Object overload.
            setGroupMemberships(v, (List<UserOrGroupId>) o);
      } else if (o instanceof UserOrGroupId[]) {
         v.groupMemberships = (UserOrGroupId[]) o;
      } else {
            throw FaultUtil.createInvalidType(cNameGroupMemberships, UserOrGroupId[].class, "Invalid argument type for this member.");
      }
   }

   public void setUserCount(ADUserOrGroupExtendedData v, Object o) {
      // User count is required: null faults, and only an Integer passes, so a Long of the same
      // value is refused as the wrong type.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameUserCount, "A null value is invalid.");
      }
      if (o instanceof Integer) {
      
         v.userCount = (Integer) o;
      } else {
         throw FaultUtil.createInvalidType(cNameUserCount, Integer.class, "Invalid argument type for this member.");
      }
   }

   public void setSubgroupCount(ADUserOrGroupExtendedData v, Object o) {
      // Subgroup count has the same rule as user count: null faults and anything other than an
      // Integer faults.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameSubgroupCount, "A null value is invalid.");
      }
      if (o instanceof Integer) {
      
         v.subgroupCount = (Integer) o;
      } else {
         throw FaultUtil.createInvalidType(cNameSubgroupCount, Integer.class, "Invalid argument type for this member.");
      }
   }

   public void setGroupMemberships(ADUserOrGroupExtendedData v, List<UserOrGroupId> list) {
      // Null and an empty list both leave the member null rather than a zero-length array;
      // getGroupMemberships then turns either case back into an empty list.
      if (list == null || list.isEmpty()) {
         v.groupMemberships = null;
         return;
      }
      // The array is sized from list.size() and filled in iteration order by a running index, so a
      // list [a, b, c] gives groupMemberships[0] = a, [1] = b and [2] = c.
      v.groupMemberships = new UserOrGroupId[list.size()];
      int i = 0;
      for (UserOrGroupId item : list) {
         v.groupMemberships[i] = item;
         ++i;
      }
   }

   // Setter using the member name
   public void setMember(ADUserOrGroupExtendedData v, String memberName, Object o, boolean isUpdate) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // All three members are read-only on update, so they can be filled only during read; any of
      // them in an update map faults.
      if ((memberName.equals(cNameGroupMemberships))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setGroupMemberships(v, o);
      } else if ((memberName.equals(cNameUserCount))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setUserCount(v, o);
      } else if ((memberName.equals(cNameSubgroupCount))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setSubgroupCount(v, o);
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Update the object using a map of <member name,
   // member object> entries
   public void update(ADUserOrGroupExtendedData v, Map<String, Object> map) {
      // Since each of the three members faults on update and unknown names fault too, any
      // non-empty map ends in a fault before validate runs.
      for (Map.Entry<String, Object> e : map.entrySet()) {
         setMember(v, e.getKey(), e.getValue(), true);
      }
      validate(v);
   }
   @Override
   public Class<ADUserOrGroupExtendedData> getDataObjectClass() {
      return ADUserOrGroupExtendedData.class;
   }

   @Override
   public ADUserOrGroupExtendedData create() {
      return new ADUserOrGroupExtendedData();
   }

   // Initialize the object using the values from a data model
   // entity
   @Override
   public void read(ADUserOrGroupExtendedData v, DALEntityDefinition defn, DALPartialObject po) {
      // Entity attributes come back by name through setMember with isUpdate false; the group
      // membership value may arrive as a List or as an array, both of which setGroupMemberships
      // accepts.
      for (Map.Entry<String, Object>  entry : defn.entrySet(po)) {
         setMember(v, entry.getKey(), entry.getValue(), false);
      }
   }

   // Initialize a data model entity using the values from this
   // object
   @Override
   public void write(ADUserOrGroupExtendedData v, DALEntityDefinition defn, DALPartialObject po) {

      // Group memberships are written as the List built by getGroupMemberships, so the entity
      // receives an empty list when the array is null; the two counts are written as stored.
      if (defn.getAttrDefn(cNameGroupMemberships) != null) {
         defn.setInPartialObject(po, cNameGroupMemberships, getGroupMemberships(v));
      }
      if (defn.getAttrDefn(cNameUserCount) != null) {
         defn.setInPartialObject(po, cNameUserCount, v.userCount);
      }
      if (defn.getAttrDefn(cNameSubgroupCount) != null) {
         defn.setInPartialObject(po, cNameSubgroupCount, v.subgroupCount);
      }
   }

   // Check for a valid query parameter
   @Override
   public Object checkForQuery(String memberName, Object obj) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameGroupMemberships))) {
         // For the array member the value must be a UserOrGroupId array and is returned as a new
         // List; null gives an empty list rather than null, and a List value fails the cast and
         // faults.
         List<UserOrGroupId> list = new ArrayList<UserOrGroupId>();
         if (obj == null) {
            return list;
         }
         try {
            for (UserOrGroupId item : (UserOrGroupId[]) obj) {
               list.add(item);
            }
            return list;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, UserOrGroupId[].class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameUserCount))) {
         // The Integer is unboxed and reboxed, so Integer 5 comes back as Integer 5; a Long or
         // String fails the cast and faults naming Integer.
         try {
            return (int) (Integer) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameSubgroupCount))) {
         try {
            return (int) (Integer) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
         }
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Get the type of a member
   @Override
   public Class<?> getClass(String memberName) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameGroupMemberships))) {
         // Reports the array class for group memberships, while checkForQuery on the same name
         // returns a List.
         return UserOrGroupId[].class;
      } else if ((memberName.equals(cNameUserCount))) {
         return Integer.class;
      } else if ((memberName.equals(cNameSubgroupCount))) {
         return Integer.class;
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Validate the object
   public void validate(ADUserOrGroupExtendedData v) {
   }
   /**
    * Only userCount and subgroupCount are compared; group memberships add no entry to the change
    * list. With counts 3 and 4 on the two sides, one entry for the prefixed "userCount" name is
    * produced, with "3" and "4" as its values.
    */
   @Override
   public List<ChangeDescription> diff(ADUserOrGroupExtendedData obj1, ADUserOrGroupExtendedData obj2)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   {
      Integer val1 = (obj1 == null) ? null : obj1.userCount;
      Integer val2 = (obj2 == null) ? null : obj2.userCount;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUserCount, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      Integer val1 = (obj1 == null) ? null : obj1.subgroupCount;
      Integer val2 = (obj2 == null) ? null : obj2.subgroupCount;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameSubgroupCount, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
      return changes;
   }

}

/**
 * Utility class for vdi.users.ADUserOrGroup.ADGroupInfo
 */
class ADGroupInfoUtil implements ServerUtil<ADGroupInfo> {
   // Prefix to a member name
   private final String prefix;

   // List of const strings that define the member names
/** 
 * Directory GUID.
 * 
 */
   private final String cNameGuid;


   // Creates a util with no prefix
   public ADGroupInfoUtil() {
      // Delegates with a null prefix, giving the bare name "guid".
      this(null);
   }

   // Creates a util with the passed in prefix
   public ADGroupInfoUtil(String prefix) {
      // Prefix handling matches the other helpers; ADUserInfoUtil.validate passes indexed prefixes
      // such as "groupInfo[0]", giving "groupInfo[0].guid" here.
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + '.';
      }

      cNameGuid = this.prefix + "guid";
   }

   public String getPrefix() {
      return prefix;
   }

   // Setters: check if the value passed in is of expected type
   public void setGuid(ADGroupInfo v, Object o) {
      // This guid is required, unlike the optional guid of the base type: null faults before the
      // String test.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameGuid, "A null value is invalid.");
      }
      if (o instanceof String) {
      
         v.guid = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameGuid, String.class, "Invalid argument type for this member.");
      }
   }

   // Setter using the member name
   public void setMember(ADGroupInfo v, String memberName, Object o, boolean isUpdate) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // The only member is read-only on update, so this helper fills it only during read.
      if ((memberName.equals(cNameGuid))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
         }
         setGuid(v, o);
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Update the object using a map of <member name,
   // member object> entries
   public void update(ADGroupInfo v, Map<String, Object> map) {
      // With one read-only member and unknown names faulting, every non-empty map faults before
      // validate is reached.
      for (Map.Entry<String, Object> e : map.entrySet()) {
         setMember(v, e.getKey(), e.getValue(), true);
      }
      validate(v);
   }
   @Override
   public Class<ADGroupInfo> getDataObjectClass() {
      return ADGroupInfo.class;
   }

   @Override
   public ADGroupInfo create() {
      return new ADGroupInfo();
   }

   // Initialize the object using the values from a data model
   // entity
   @Override
   public void read(ADGroupInfo v, DALEntityDefinition defn, DALPartialObject po) {
      // Fills the guid from the entity by name; the required-value rule of setGuid applies, so a
      // null guid attribute faults.
      for (Map.Entry<String, Object>  entry : defn.entrySet(po)) {
         setMember(v, entry.getKey(), entry.getValue(), false);
      }
   }

   // Initialize a data model entity using the values from this
   // object
   @Override
   public void write(ADGroupInfo v, DALEntityDefinition defn, DALPartialObject po) {

      // The guid is written only if the definition declares the prefixed "guid" attribute.
      if (defn.getAttrDefn(cNameGuid) != null) {
         defn.setInPartialObject(po, cNameGuid, v.guid);
      }
   }

   // Check for a valid query parameter
   @Override
   public Object checkForQuery(String memberName, Object obj) {
      // Accepts only the guid name; the value must cast to String, and null passes through as
      // null.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameGuid))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Get the type of a member
   @Override
   public Class<?> getClass(String memberName) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameGuid))) {
         return String.class;
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Validate the object
   public void validate(ADGroupInfo v) {
   }
   /**
    * A single comparison: one entry when the two guids differ, none otherwise.
    */
   @Override
   public List<ChangeDescription> diff(ADGroupInfo obj1, ADGroupInfo obj2)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   {
      String val1 = (obj1 == null) ? null : obj1.guid;
      String val2 = (obj2 == null) ? null : obj2.guid;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameGuid, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
      return changes;
   }

}

/**
 * Utility class for vdi.users.ADUserOrGroup.ADUserInfo
 */
class ADUserInfoUtil implements ServerUtil<ADUserInfo> {
   // Prefix to a member name
   private final String prefix;

   // List of const strings that define the member names
/** 
 * User SID.
 * 
 */
   private final String cNameUserSid;
/** 
 * User GUID.
 * 
 */
   private final String cNameUserGuid;
/** 
 * Group Info.
 * 
 */
   private final String cNameGroupInfo;
/** 
 * User name.
 * 
 */
   private final String cNameUsername;
/** 
 * User Principal Name (UPN).
 * 
 */
   private final String cNameUserPrincipalName;
/** 
 * Domain name.
 * 
 */
   private final String cNameDomain;
/** 
 * Group SIDs.
 * 
 */
   private final String cNameGroupSids;


   // Creates a util with no prefix
   public ADUserInfoUtil() {
      // Delegates with a null prefix, so the seven names are bare, such as "userSid" and
      // "groupSids".
      this(null);
   }

   // Creates a util with the passed in prefix
   public ADUserInfoUtil(String prefix) {
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + '.';
      }

      // Names are fixed from the final prefix; with prefix "info" the list members become
      // "info.groupInfo" and "info.groupSids".
      cNameUserSid = this.prefix + "userSid";
      cNameUserGuid = this.prefix + "userGuid";
      cNameGroupInfo = this.prefix + "groupInfo";
      cNameUsername = this.prefix + "username";
      cNameUserPrincipalName = this.prefix + "userPrincipalName";
      cNameDomain = this.prefix + "domain";
      cNameGroupSids = this.prefix + "groupSids";
   }

   public String getPrefix() {
      return prefix;
   }

   /**
    * Parameter getter: Get Group Info.
    */
   public List<ADGroupInfo> getGroupInfo(ADUserInfo v) {
      // Returns a new list of the group info elements; a null array yields an empty list, and the
      // elements are shared with v.
      List<ADGroupInfo> list = new ArrayList<ADGroupInfo>();
      if (v.groupInfo == null) {
         return list;
      }
      for (ADGroupInfo item : v.groupInfo) {
         list.add(item);
      }
      return list;
   }

   /**
    * Parameter getter: Get Group SIDs.
    */
   public List<String> getGroupSids(ADUserInfo v) {
      // Copies the group SID array into a new list in order; null gives an empty list, so write
      // always hands the entity a list.
      List<String> list = new ArrayList<String>();
      if (v.groupSids == null) {
         return list;
      }
      for (String item : v.groupSids) {
         list.add(item);
      }
      return list;
   }


   // Setters: check if the value passed in is of expected type
   public void setUserSid(ADUserInfo v, Object o) {
      // The user SID is required: null faults and only a String passes.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameUserSid, "A null value is invalid.");
      }
      if (o instanceof String) {
      
         v.userSid = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameUserSid, String.class, "Invalid argument type for this member.");
      }
   }

   /**
    * The user GUID is required as well, with the same null and type checks as the SID.
    */
   public void setUserGuid(ADUserInfo v, Object o) {
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameUserGuid, "A null value is invalid.");
      }
      if (o instanceof String) {
      
         v.userGuid = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameUserGuid, String.class, "Invalid argument type for this member.");
      }
   }

   /**
    * Null clears, a List is copied into a new array through the List overload, and an array is
    * kept by reference; any other type faults naming the array class.
    */
   public void setGroupInfo(ADUserInfo v, Object o) {
      if (o == null) {
         v.groupInfo = null;
      } else if (o instanceof List<?>) {
            // The cast to List picks the List overload; without it overload resolution would call
            // this Object version again.
            setGroupInfo(v, (List<ADGroupInfo>) o);
      } else if (o instanceof ADGroupInfo[]) {
         v.groupInfo = (ADGroupInfo[]) o;
      } else {
            throw FaultUtil.createInvalidType(cNameGroupInfo, ADGroupInfo[].class, "Invalid argument type for this member.");
      }
   }

   public void setUsername(ADUserInfo v, Object o) {
      if (o == null) {
         v.username = null;
      } else if (o instanceof String) {
            v.username = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameUsername, String.class, "Invalid argument type for this member.");
      }
   }

   public void setUserPrincipalName(ADUserInfo v, Object o) {
      if (o == null) {
         v.userPrincipalName = null;
      } else if (o instanceof String) {
            v.userPrincipalName = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameUserPrincipalName, String.class, "Invalid argument type for this member.");
      }
   }

   public void setDomain(ADUserInfo v, Object o) {
      if (o == null) {
         v.domain = null;
      } else if (o instanceof String) {
            v.domain = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameDomain, String.class, "Invalid argument type for this member.");
      }
   }

   /**
    * Same three shapes as group info: null clears, a List is copied, and a String array is stored
    * by reference.
    */
   public void setGroupSids(ADUserInfo v, Object o) {
      if (o == null) {
         v.groupSids = null;
      } else if (o instanceof List<?>) {
            // The cast to List selects the List overload, which copies the strings into a new
            // array.
            setGroupSids(v, (List<String>) o);
      } else if (o instanceof String[]) {
         v.groupSids = (String[]) o;
      } else {
            throw FaultUtil.createInvalidType(cNameGroupSids, String[].class, "Invalid argument type for this member.");
      }
   }

   public void setGroupInfo(ADUserInfo v, List<ADGroupInfo> list) {
      // An empty list clears the member to null, the same state as a null list, rather than
      // storing an empty array.
      if (list == null || list.isEmpty()) {
         v.groupInfo = null;
         return;
      }
      v.groupInfo = new ADGroupInfo[list.size()];
      int i = 0;
      for (ADGroupInfo item : list) {
         v.groupInfo[i] = item;
         ++i;
      }
   }

   public void setGroupSids(ADUserInfo v, List<String> list) {
      if (list == null || list.isEmpty()) {
         v.groupSids = null;
         return;
      }
      // The array is sized from the list and filled in order, so ["S1", "S2"] gives a two-element
      // array with "S1" first.
      v.groupSids = new String[list.size()];
      int i = 0;
      for (String item : list) {
         v.groupSids[i] = item;
         ++i;
      }
   }

   // Setter using the member name
   public void setMember(ADUserInfo v, String memberName, Object o, boolean isUpdate) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // Unlike the base and extended-data helpers, no member here is read-only: every matching
      // name is set whether or not isUpdate is true, so update can change any of the seven
      // members.
      if ((memberName.equals(cNameUserSid))) {
         setUserSid(v, o);
      } else if ((memberName.equals(cNameUserGuid))) {
         setUserGuid(v, o);
      } else if ((memberName.equals(cNameGroupInfo))) {
         setGroupInfo(v, o);
      } else if ((memberName.equals(cNameUsername))) {
         setUsername(v, o);
      } else if ((memberName.equals(cNameUserPrincipalName))) {
         setUserPrincipalName(v, o);
      } else if ((memberName.equals(cNameDomain))) {
         setDomain(v, o);
      } else if ((memberName.equals(cNameGroupSids))) {
         setGroupSids(v, o);
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Update the object using a map of <member name,
   // member object> entries
   public void update(ADUserInfo v, Map<String, Object> map) {
      // Entries are applied in the map's order; a fault on one leaves the earlier ones set and
      // skips validate, which is where the group info elements would be checked.
      for (Map.Entry<String, Object> e : map.entrySet()) {
         setMember(v, e.getKey(), e.getValue(), true);
      }
      validate(v);
   }
   @Override
   public Class<ADUserInfo> getDataObjectClass() {
      return ADUserInfo.class;
   }

   @Override
   public ADUserInfo create() {
      return new ADUserInfo();
   }

   // Initialize the object using the values from a data model
   // entity
   @Override
   public void read(ADUserInfo v, DALEntityDefinition defn, DALPartialObject po) {
      // Reads every entity attribute through setMember; list members may come back as a List or an
      // array.
      for (Map.Entry<String, Object>  entry : defn.entrySet(po)) {
         setMember(v, entry.getKey(), entry.getValue(), false);
      }
   }

   // Initialize a data model entity using the values from this
   // object
   @Override
   public void write(ADUserInfo v, DALEntityDefinition defn, DALPartialObject po) {

      if (defn.getAttrDefn(cNameUserSid) != null) {
         defn.setInPartialObject(po, cNameUserSid, v.userSid);
      }
      if (defn.getAttrDefn(cNameUserGuid) != null) {
         defn.setInPartialObject(po, cNameUserGuid, v.userGuid);
      }
      if (defn.getAttrDefn(cNameGroupInfo) != null) {
         // The two list members are written through their getters, so null arrays reach the entity
         // as empty lists, while the scalar members are written as stored.
         defn.setInPartialObject(po, cNameGroupInfo, getGroupInfo(v));
      }
      if (defn.getAttrDefn(cNameUsername) != null) {
         defn.setInPartialObject(po, cNameUsername, v.username);
      }
      if (defn.getAttrDefn(cNameUserPrincipalName) != null) {
         defn.setInPartialObject(po, cNameUserPrincipalName, v.userPrincipalName);
      }
      if (defn.getAttrDefn(cNameDomain) != null) {
         defn.setInPartialObject(po, cNameDomain, v.domain);
      }
      if (defn.getAttrDefn(cNameGroupSids) != null) {
         defn.setInPartialObject(po, cNameGroupSids, getGroupSids(v));
      }
   }

   // Check for a valid query parameter
   @Override
   public Object checkForQuery(String memberName, Object obj) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameUserSid))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameUserGuid))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameGroupInfo))) {
         // Group info must be an ADGroupInfo array; it is returned as a new List, null becomes an
         // empty list, and other types fault naming the array class.
         List<ADGroupInfo> list = new ArrayList<ADGroupInfo>();
         if (obj == null) {
            return list;
         }
         try {
            for (ADGroupInfo item : (ADGroupInfo[]) obj) {
               list.add(item);
            }
            return list;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, ADGroupInfo[].class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameUsername))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameUserPrincipalName))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameDomain))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameGroupSids))) {
         // Group SIDs are checked the same way: a String array becomes a List, null an empty list,
         // and anything else faults.
         List<String> list = new ArrayList<String>();
         if (obj == null) {
            return list;
         }
         try {
            for (String item : (String[]) obj) {
               list.add(item);
            }
            return list;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
         }
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Get the type of a member
   @Override
   public Class<?> getClass(String memberName) {
      // Reports array classes for the two list members and String for the rest, faulting on null
      // or unknown names.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameUserSid))) {
         return String.class;
      } else if ((memberName.equals(cNameUserGuid))) {
         return String.class;
      } else if ((memberName.equals(cNameGroupInfo))) {
         return ADGroupInfo[].class;
      } else if ((memberName.equals(cNameUsername))) {
         return String.class;
      } else if ((memberName.equals(cNameUserPrincipalName))) {
         return String.class;
      } else if ((memberName.equals(cNameDomain))) {
         return String.class;
      } else if ((memberName.equals(cNameGroupSids))) {
         return String[].class;
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Validate the object
   public void validate(ADUserInfo v) {
      // Walks each group info element with a fresh ADGroupInfoUtil whose prefix carries the index,
      // so a top-level helper names the second element's guid "groupInfo[1].guid".
      // ADGroupInfoUtil.validate has an empty body, so the loop raises no fault.
      if (v.groupInfo != null) {
         for (int i=0; i<v.groupInfo.length; ++i) {
            new ADGroupInfoUtil(cNameGroupInfo + '[' + i + ']').validate(v.groupInfo[i]);
         }
      }
   }
   /**
    * Compares the five scalar members, user SID, user GUID, username, principal name and domain;
    * group info and group SIDs add no entries to the change list.
    */
   @Override
   public List<ChangeDescription> diff(ADUserInfo obj1, ADUserInfo obj2)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   {
      String val1 = (obj1 == null) ? null : obj1.userSid;
      String val2 = (obj2 == null) ? null : obj2.userSid;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUserSid, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.userGuid;
      String val2 = (obj2 == null) ? null : obj2.userGuid;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUserGuid, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.username;
      String val2 = (obj2 == null) ? null : obj2.username;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUsername, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.userPrincipalName;
      String val2 = (obj2 == null) ? null : obj2.userPrincipalName;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUserPrincipalName, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.domain;
      String val2 = (obj2 == null) ? null : obj2.domain;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameDomain, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
      return changes;
   }

}

/**
 * Utility class for vdi.users.ADUserOrGroup.ADUserOrGroupInfo
 */
class ADUserOrGroupInfoUtil implements ServerUtil<ADUserOrGroupInfo> {
   // Prefix to a member name
   private final String prefix;

   // List of const strings that define the member names
/** 
 * User or Group Id.
 * 
 */
   private final String cNameId;
/** 
 * Base information of a directory user or group.
 * 
 */
   private final String cNameBase;
/** 
 * Extended data of the directory user or group.
 * 
 */
   private final String cNameExtendedData;



   /**
    * Helper for the nested base object, built with this helper's "base" name as its prefix, so its
    * names are "base.sid" and so on, or "p.base.sid" under prefix "p".
    */
   private final ADUserOrGroupBaseUtil baseUtil;
   /**
    * Helper for the nested extended data, prefixed with the "extendedData" name, so its counts are
    * named "extendedData.userCount" at top level.
    */
   private final ADUserOrGroupExtendedDataUtil extendedDataUtil;

   // Creates a util with no prefix
   public ADUserOrGroupInfoUtil() {
      this(null);
   }

   // Creates a util with the passed in prefix
   public ADUserOrGroupInfoUtil(String prefix) {
      // Prefix rule as elsewhere; the nested helpers receive this helper's full member names, so
      // prefixes nest by plain concatenation.
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + '.';
      }

      cNameId = this.prefix + "id";
      cNameBase = this.prefix + "base";
         // Each nested helper is built right after its member name is set, since that name becomes
         // the helper's prefix and the field is final.
         baseUtil = new ADUserOrGroupBaseUtil(cNameBase);
      cNameExtendedData = this.prefix + "extendedData";
         extendedDataUtil = new ADUserOrGroupExtendedDataUtil(cNameExtendedData);
   }

   public String getPrefix() {
      return prefix;
   }

   // Setters: check if the value passed in is of expected type
   public void setId(ADUserOrGroupInfo v, Object o) {
      // The id is required: null faults and only a UserOrGroupId is accepted.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
      }
      if (o instanceof UserOrGroupId) {
      
         v.id = (UserOrGroupId) o;
      } else {
         throw FaultUtil.createInvalidType(cNameId, UserOrGroupId.class, "Invalid argument type for this member.");
      }
   }

   public void setBase(ADUserOrGroupInfo v, Object o) {
      // Setting the whole base replaces it by reference; null faults, so the base can be cleared
      // only by never setting it.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
      }
      if (o instanceof ADUserOrGroupBase) {
      
         v.base = (ADUserOrGroupBase) o;
      } else {
         throw FaultUtil.createInvalidType(cNameBase, ADUserOrGroupBase.class, "Invalid argument type for this member.");
      }
   }

   public void setExtendedData(ADUserOrGroupInfo v, Object o) {
      // Extended data follows the same rule as base: non-null, of the exact data type, stored by
      // reference.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameExtendedData, "A null value is invalid.");
      }
      if (o instanceof ADUserOrGroupExtendedData) {
      
         v.extendedData = (ADUserOrGroupExtendedData) o;
      } else {
         throw FaultUtil.createInvalidType(cNameExtendedData, ADUserOrGroupExtendedData.class, "Invalid argument type for this member.");
      }
   }

   // Setter using the member name
   public void setMember(ADUserOrGroupInfo v, String memberName, Object o, boolean isUpdate) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // The id is settable even on update. The whole base or extendedData may be set only during
      // read, and dotted names under "base." or "extendedData." go to the nested helper, whose
      // rules decide. At top level, "base.email" on update reaches baseUtil.setMember with
      // isUpdate true and faults there as read-only.
      if ((memberName.equals(cNameId))) {
         setId(v, o);
      } else if ((memberName.equals(cNameBase))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
         }
         setBase(v, o);
      } else if ((memberName.startsWith(baseUtil.getPrefix()))) {
         // The nested object is created on demand so dotted names can be set on an empty info
         // object; it stays attached even if the nested setMember then faults or skips the name.
         if (v.base == null) {
            v.base = new ADUserOrGroupBase();
         }
         baseUtil.setMember(v.base, memberName, o, isUpdate);
      } else if ((memberName.equals(cNameExtendedData))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
         }
         setExtendedData(v, o);
      } else if ((memberName.startsWith(extendedDataUtil.getPrefix()))) {
         if (v.extendedData == null) {
            v.extendedData = new ADUserOrGroupExtendedData();
         }
         extendedDataUtil.setMember(v.extendedData, memberName, o, isUpdate);
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Update the object using a map of <member name,
   // member object> entries
   public void update(ADUserOrGroupInfo v, Map<String, Object> map) {
      // Only id can change through update; any base or extended-data entry faults, directly or in
      // the nested helper, and stops the loop before validate.
      for (Map.Entry<String, Object> e : map.entrySet()) {
         setMember(v, e.getKey(), e.getValue(), true);
      }
      validate(v);
   }
   @Override
   public Class<ADUserOrGroupInfo> getDataObjectClass() {
      return ADUserOrGroupInfo.class;
   }

   @Override
   public ADUserOrGroupInfo create() {
      return new ADUserOrGroupInfo();
   }

   // Initialize the object using the values from a data model
   // entity
   @Override
   public void read(ADUserOrGroupInfo v, DALEntityDefinition defn, DALPartialObject po) {
      // Dotted entity attributes return through setMember and are routed to the nested helpers,
      // which build base and extendedData as they are first needed.
      for (Map.Entry<String, Object>  entry : defn.entrySet(po)) {
         setMember(v, entry.getKey(), entry.getValue(), false);
      }
   }

   // Initialize a data model entity using the values from this
   // object
   @Override
   public void write(ADUserOrGroupInfo v, DALEntityDefinition defn, DALPartialObject po) {

      // The id is written if declared; each nested object is written only when present, by its
      // helper under its own prefixed names, so a null base adds none of the "base." attributes.
      if (defn.getAttrDefn(cNameId) != null) {
         defn.setInPartialObject(po, cNameId, v.id);
      }
      if (v.base != null) {
         baseUtil.write(v.base, defn, po);
      }
      if (v.extendedData != null) {
         extendedDataUtil.write(v.extendedData, defn, po);
      }
   }

   // Check for a valid query parameter
   @Override
   public Object checkForQuery(String memberName, Object obj) {
      // Whole nested objects cannot be queried; only their dotted members can, checked by the
      // nested helper, so at top level "base.group" comes back as a Boolean and
      // "extendedData.userCount" as an Integer.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameId))) {
         try {
            return (UserOrGroupId) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameBase))) {
         throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if ((memberName.startsWith(baseUtil.getPrefix()))) {
         return baseUtil.checkForQuery(memberName, obj);
      } else if ((memberName.equals(cNameExtendedData))) {
         throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if ((memberName.startsWith(extendedDataUtil.getPrefix()))) {
         return extendedDataUtil.checkForQuery(memberName, obj);
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Get the type of a member
   @Override
   public Class<?> getClass(String memberName) {
      // Whole nested members report their data type, while dotted names report the leaf class from
      // the nested helper, for example String for "base.email".
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameId))) {
         return UserOrGroupId.class;
      } else if ((memberName.equals(cNameBase))) {
         return ADUserOrGroupBase.class;
      } else if ((memberName.startsWith(baseUtil.getPrefix()))) {
         return baseUtil.getClass(memberName);
      } else if ((memberName.equals(cNameExtendedData))) {
         return ADUserOrGroupExtendedData.class;
      } else if ((memberName.startsWith(extendedDataUtil.getPrefix()))) {
         return extendedDataUtil.getClass(memberName);
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Validate the object
   public void validate(ADUserOrGroupInfo v) {
      // Only nested objects that are present are validated; both nested validate methods have
      // empty bodies.
      if (v.base != null) {
         baseUtil.validate(v.base);
      }
      if (v.extendedData != null) {
         extendedDataUtil.validate(v.extendedData);
      }
   }
   /**
    * The id is compared here and the nested objects by their helpers, whose entries already carry
    * the dotted prefix, so a changed display name appears as "base.displayName". A nested object
    * present on one side only is passed as null for the other side.
    */
   @Override
   public List<ChangeDescription> diff(ADUserOrGroupInfo obj1, ADUserOrGroupInfo obj2)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   {
      UserOrGroupId val1 = (obj1 == null) ? null : obj1.id;
      UserOrGroupId val2 = (obj2 == null) ? null : obj2.id;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      ADUserOrGroupBase val1 = (obj1 == null) ? null : obj1.base;
      ADUserOrGroupBase val2 = (obj2 == null) ? null : obj2.base;
      changes.addAll(baseUtil.diff(val1, val2));
   }
   {
      ADUserOrGroupExtendedData val1 = (obj1 == null) ? null : obj1.extendedData;
      ADUserOrGroupExtendedData val2 = (obj2 == null) ? null : obj2.extendedData;
      changes.addAll(extendedDataUtil.diff(val1, val2));
   }
      return changes;
   }

}

/**
 * Utility class for vdi.users.ADUserOrGroup.ADUserOrGroupSummaryView
 */
class ADUserOrGroupSummaryViewUtil implements ServerUtil<ADUserOrGroupSummaryView> {
   // Prefix to a member name
   private final String prefix;

   // List of const strings that define the member names
/** 
 * Id.
 * 
 */
   private final String cNameId;
/** 
 * Base information.
 * 
 */
   private final String cNameBase;



   /**
    * Base helper prefixed with this view's "base" name, so its members are named "base.sid" and so
    * on at top level.
    */
   private final ADUserOrGroupBaseUtil baseUtil;

   // Creates a util with no prefix
   public ADUserOrGroupSummaryViewUtil() {
      this(null);
   }

   // Creates a util with the passed in prefix
   public ADUserOrGroupSummaryViewUtil(String prefix) {
      // With prefix "groupSVs[0]", as used by ADUserOrGroupViewUtil.validate, the base members
      // become "groupSVs[0].base.sid" and similar.
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + '.';
      }

      cNameId = this.prefix + "id";
      cNameBase = this.prefix + "base";
         baseUtil = new ADUserOrGroupBaseUtil(cNameBase);
   }

   public String getPrefix() {
      return prefix;
   }

   // Setters: check if the value passed in is of expected type
   public void setId(ADUserOrGroupSummaryView v, Object o) {
      // The id is required and must be a UserOrGroupId.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
      }
      if (o instanceof UserOrGroupId) {
      
         v.id = (UserOrGroupId) o;
      } else {
         throw FaultUtil.createInvalidType(cNameId, UserOrGroupId.class, "Invalid argument type for this member.");
      }
   }

   public void setBase(ADUserOrGroupSummaryView v, Object o) {
      // The base can be set whole only with a non-null ADUserOrGroupBase, which is stored by
      // reference.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
      }
      if (o instanceof ADUserOrGroupBase) {
      
         v.base = (ADUserOrGroupBase) o;
      } else {
         throw FaultUtil.createInvalidType(cNameBase, ADUserOrGroupBase.class, "Invalid argument type for this member.");
      }
   }

   // Setter using the member name
   public void setMember(ADUserOrGroupSummaryView v, String memberName, Object o, boolean isUpdate) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // The id may change on update; the whole base only during read; dotted base names go to the
      // base helper, which refuses every one of them on update.
      if ((memberName.equals(cNameId))) {
         setId(v, o);
      } else if ((memberName.equals(cNameBase))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
         }
         setBase(v, o);
      } else if ((memberName.startsWith(baseUtil.getPrefix()))) {
         // Creates an empty base on first use so a dotted name has an object to land in; the new
         // base remains even if the nested call then faults.
         if (v.base == null) {
            v.base = new ADUserOrGroupBase();
         }
         baseUtil.setMember(v.base, memberName, o, isUpdate);
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Update the object using a map of <member name,
   // member object> entries
   public void update(ADUserOrGroupSummaryView v, Map<String, Object> map) {
      // A non-empty map can succeed only if it holds just the id; any base entry faults and stops
      // the loop before validate.
      for (Map.Entry<String, Object> e : map.entrySet()) {
         setMember(v, e.getKey(), e.getValue(), true);
      }
      validate(v);
   }
   @Override
   public Class<ADUserOrGroupSummaryView> getDataObjectClass() {
      return ADUserOrGroupSummaryView.class;
   }

   @Override
   public ADUserOrGroupSummaryView create() {
      return new ADUserOrGroupSummaryView();
   }

   // Initialize the object using the values from a data model
   // entity
   @Override
   public void read(ADUserOrGroupSummaryView v, DALEntityDefinition defn, DALPartialObject po) {
      // Reads id and dotted base attributes by name; anything else is skipped because isUpdate is
      // false.
      for (Map.Entry<String, Object>  entry : defn.entrySet(po)) {
         setMember(v, entry.getKey(), entry.getValue(), false);
      }
   }

   // Initialize a data model entity using the values from this
   // object
   @Override
   public void write(ADUserOrGroupSummaryView v, DALEntityDefinition defn, DALPartialObject po) {

      // Writes the id if declared and the base members only when a base is present, under their
      // prefixed names.
      if (defn.getAttrDefn(cNameId) != null) {
         defn.setInPartialObject(po, cNameId, v.id);
      }
      if (v.base != null) {
         baseUtil.write(v.base, defn, po);
      }
   }

   // Check for a valid query parameter
   @Override
   public Object checkForQuery(String memberName, Object obj) {
      // The whole base cannot be queried, only its dotted members through the base helper.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameId))) {
         try {
            return (UserOrGroupId) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameBase))) {
         throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if ((memberName.startsWith(baseUtil.getPrefix()))) {
         return baseUtil.checkForQuery(memberName, obj);
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Get the type of a member
   @Override
   public Class<?> getClass(String memberName) {
      // Dotted base names get their leaf class from the base helper; the whole base reports its
      // data type.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameId))) {
         return UserOrGroupId.class;
      } else if ((memberName.equals(cNameBase))) {
         return ADUserOrGroupBase.class;
      } else if ((memberName.startsWith(baseUtil.getPrefix()))) {
         return baseUtil.getClass(memberName);
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Validate the object
   public void validate(ADUserOrGroupSummaryView v) {
      // Validates the base only when present; the base validate has an empty body.
      if (v.base != null) {
         baseUtil.validate(v.base);
      }
   }
   /**
    * Compares the id here and the base members through the base helper, whose entries carry the
    * "base." prefix.
    */
   @Override
   public List<ChangeDescription> diff(ADUserOrGroupSummaryView obj1, ADUserOrGroupSummaryView obj2)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   {
      UserOrGroupId val1 = (obj1 == null) ? null : obj1.id;
      UserOrGroupId val2 = (obj2 == null) ? null : obj2.id;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      ADUserOrGroupBase val1 = (obj1 == null) ? null : obj1.base;
      ADUserOrGroupBase val2 = (obj2 == null) ? null : obj2.base;
      changes.addAll(baseUtil.diff(val1, val2));
   }
      return changes;
   }

}

/**
 * Utility class for vdi.users.ADUserOrGroup.ADUserOrGroupView
 */
class ADUserOrGroupViewUtil implements ServerUtil<ADUserOrGroupView> {
   // Prefix to a member name
   private final String prefix;

   // List of const strings that define the member names
/** 
 * User or Group Id.
 * 
 */
   private final String cNameId;
/** 
 * Base information of a directory user or group.
 * 
 */
   private final String cNameBase;
/** 
 * Extended data of the directory user or group.
 * 
 */
   private final String cNameExtendedData;
/** 
 * User Group Information.
 * 
 */
   private final String cNameGroupSVs;



   /**
    * Base helper prefixed with "base", so its members are named "base.sid" and so on at top level.
    */
   private final ADUserOrGroupBaseUtil baseUtil;
   /**
    * Extended-data helper prefixed with "extendedData", giving names such as
    * "extendedData.subgroupCount".
    */
   private final ADUserOrGroupExtendedDataUtil extendedDataUtil;

   // Creates a util with no prefix
   public ADUserOrGroupViewUtil() {
      this(null);
   }

   // Creates a util with the passed in prefix
   public ADUserOrGroupViewUtil(String prefix) {
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + '.';
      }

      cNameId = this.prefix + "id";
      cNameBase = this.prefix + "base";
         baseUtil = new ADUserOrGroupBaseUtil(cNameBase);
      cNameExtendedData = this.prefix + "extendedData";
         extendedDataUtil = new ADUserOrGroupExtendedDataUtil(cNameExtendedData);
      // The group summary name is built last; it has no dot, so neither nested prefix can capture
      // it.
      cNameGroupSVs = this.prefix + "groupSVs";
   }

   public String getPrefix() {
      return prefix;
   }

   /**
    * Parameter getter: User Group Information.
    */
   public List<ADUserOrGroupSummaryView> getGroupSVs(ADUserOrGroupView v) {
      // Returns the group summary views as a new list; null gives an empty list and the elements
      // are shared with v.
      List<ADUserOrGroupSummaryView> list = new ArrayList<ADUserOrGroupSummaryView>();
      if (v.groupSVs == null) {
         return list;
      }
      for (ADUserOrGroupSummaryView item : v.groupSVs) {
         list.add(item);
      }
      return list;
   }


   // Setters: check if the value passed in is of expected type
   public void setId(ADUserOrGroupView v, Object o) {
      // The id is required and must be a UserOrGroupId.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
      }
      if (o instanceof UserOrGroupId) {
      
         v.id = (UserOrGroupId) o;
      } else {
         throw FaultUtil.createInvalidType(cNameId, UserOrGroupId.class, "Invalid argument type for this member.");
      }
   }

   public void setBase(ADUserOrGroupView v, Object o) {
      // The base must be non-null and an ADUserOrGroupBase; it is stored by reference.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
      }
      if (o instanceof ADUserOrGroupBase) {
      
         v.base = (ADUserOrGroupBase) o;
      } else {
         throw FaultUtil.createInvalidType(cNameBase, ADUserOrGroupBase.class, "Invalid argument type for this member.");
      }
   }

   public void setExtendedData(ADUserOrGroupView v, Object o) {
      // Extended data must be non-null and of its exact data type.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameExtendedData, "A null value is invalid.");
      }
      if (o instanceof ADUserOrGroupExtendedData) {
      
         v.extendedData = (ADUserOrGroupExtendedData) o;
      } else {
         throw FaultUtil.createInvalidType(cNameExtendedData, ADUserOrGroupExtendedData.class, "Invalid argument type for this member.");
      }
   }

   /**
    * Null clears, a List is copied through the List overload, and an array is stored by reference;
    * other types fault naming the array class.
    */
   public void setGroupSVs(ADUserOrGroupView v, Object o) {
      if (o == null) {
         v.groupSVs = null;
      } else if (o instanceof List<?>) {
            // The List cast selects the List overload; without it the call would resolve to this
            // Object overload again.
            setGroupSVs(v, (List<ADUserOrGroupSummaryView>) o);
      } else if (o instanceof ADUserOrGroupSummaryView[]) {
         v.groupSVs = (ADUserOrGroupSummaryView[]) o;
      } else {
            throw FaultUtil.createInvalidType(cNameGroupSVs, ADUserOrGroupSummaryView[].class, "Invalid argument type for this member.");
      }
   }

   public void setGroupSVs(ADUserOrGroupView v, List<ADUserOrGroupSummaryView> list) {
      // An empty list clears the member to null, the same state as a null list.
      if (list == null || list.isEmpty()) {
         v.groupSVs = null;
         return;
      }
      // The array is sized from the list and filled in order, so a two-element list gives
      // groupSVs[0] and groupSVs[1] in the same order.
      v.groupSVs = new ADUserOrGroupSummaryView[list.size()];
      int i = 0;
      for (ADUserOrGroupSummaryView item : list) {
         v.groupSVs[i] = item;
         ++i;
      }
   }

   // Setter using the member name
   public void setMember(ADUserOrGroupView v, String memberName, Object o, boolean isUpdate) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // The id and the group summary list are settable on update; the whole base and extendedData
      // only during read; dotted nested names go to the nested helpers, which refuse all of them
      // on update.
      if ((memberName.equals(cNameId))) {
         setId(v, o);
      } else if ((memberName.equals(cNameBase))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
         }
         setBase(v, o);
      } else if ((memberName.startsWith(baseUtil.getPrefix()))) {
         if (v.base == null) {
            v.base = new ADUserOrGroupBase();
         }
         baseUtil.setMember(v.base, memberName, o, isUpdate);
      } else if ((memberName.equals(cNameExtendedData))) {
         if (isUpdate) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
         }
         setExtendedData(v, o);
      } else if ((memberName.startsWith(extendedDataUtil.getPrefix()))) {
         // The extended data is created on demand for dotted names and stays attached even if the
         // nested call faults.
         if (v.extendedData == null) {
            v.extendedData = new ADUserOrGroupExtendedData();
         }
         extendedDataUtil.setMember(v.extendedData, memberName, o, isUpdate);
      } else if ((memberName.equals(cNameGroupSVs))) {
         setGroupSVs(v, o);
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Update the object using a map of <member name,
   // member object> entries
   public void update(ADUserOrGroupView v, Map<String, Object> map) {
      // Only id and groupSVs can change through update; any nested entry faults and stops the loop
      // before validate.
      for (Map.Entry<String, Object> e : map.entrySet()) {
         setMember(v, e.getKey(), e.getValue(), true);
      }
      validate(v);
   }
   @Override
   public Class<ADUserOrGroupView> getDataObjectClass() {
      return ADUserOrGroupView.class;
   }

   @Override
   public ADUserOrGroupView create() {
      return new ADUserOrGroupView();
   }

   // Initialize the object using the values from a data model
   // entity
   @Override
   public void read(ADUserOrGroupView v, DALEntityDefinition defn, DALPartialObject po) {
      // Reads id, the summary list and the dotted nested attributes by name; other names are
      // skipped on read.
      for (Map.Entry<String, Object>  entry : defn.entrySet(po)) {
         setMember(v, entry.getKey(), entry.getValue(), false);
      }
   }

   // Initialize a data model entity using the values from this
   // object
   @Override
   public void write(ADUserOrGroupView v, DALEntityDefinition defn, DALPartialObject po) {

      // The id is written if declared and each nested object only when present; the summary list
      // is written as a List.
      if (defn.getAttrDefn(cNameId) != null) {
         defn.setInPartialObject(po, cNameId, v.id);
      }
      if (v.base != null) {
         baseUtil.write(v.base, defn, po);
      }
      if (v.extendedData != null) {
         extendedDataUtil.write(v.extendedData, defn, po);
      }
      // The summary views are written as the list from getGroupSVs, so a null array reaches the
      // entity as an empty list.
      if (defn.getAttrDefn(cNameGroupSVs) != null) {
         defn.setInPartialObject(po, cNameGroupSVs, getGroupSVs(v));
      }
   }

   // Check for a valid query parameter
   @Override
   public Object checkForQuery(String memberName, Object obj) {
      // Scalar and dotted nested names are checked by type; the whole base and extendedData cannot
      // be queried.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameId))) {
         try {
            return (UserOrGroupId) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameBase))) {
         throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if ((memberName.startsWith(baseUtil.getPrefix()))) {
         return baseUtil.checkForQuery(memberName, obj);
      } else if ((memberName.equals(cNameExtendedData))) {
         throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
      } else if ((memberName.startsWith(extendedDataUtil.getPrefix()))) {
         return extendedDataUtil.checkForQuery(memberName, obj);
      } else if ((memberName.equals(cNameGroupSVs))) {
         // The summary list must be an ADUserOrGroupSummaryView array; it is returned as a new
         // List, with null giving an empty list.
         List<ADUserOrGroupSummaryView> list = new ArrayList<ADUserOrGroupSummaryView>();
         if (obj == null) {
            return list;
         }
         try {
            for (ADUserOrGroupSummaryView item : (ADUserOrGroupSummaryView[]) obj) {
               list.add(item);
            }
            return list;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, ADUserOrGroupSummaryView[].class, "Invalid argument type for this member.");
         }
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Get the type of a member
   @Override
   public Class<?> getClass(String memberName) {
      // Reports the array class for groupSVs, the data types for whole nested members and leaf
      // classes from the helpers for dotted names.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameId))) {
         return UserOrGroupId.class;
      } else if ((memberName.equals(cNameBase))) {
         return ADUserOrGroupBase.class;
      } else if ((memberName.startsWith(baseUtil.getPrefix()))) {
         return baseUtil.getClass(memberName);
      } else if ((memberName.equals(cNameExtendedData))) {
         return ADUserOrGroupExtendedData.class;
      } else if ((memberName.startsWith(extendedDataUtil.getPrefix()))) {
         return extendedDataUtil.getClass(memberName);
      } else if ((memberName.equals(cNameGroupSVs))) {
         return ADUserOrGroupSummaryView[].class;
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Validate the object
   public void validate(ADUserOrGroupView v) {
      // Each summary view element gets a fresh helper with an indexed prefix such as
      // "groupSVs[0]", whose base helper then uses "groupSVs[0].base"; the validate bodies this
      // reaches are empty.
      if (v.base != null) {
         baseUtil.validate(v.base);
      }
      if (v.extendedData != null) {
         extendedDataUtil.validate(v.extendedData);
      }
      if (v.groupSVs != null) {
         for (int i=0; i<v.groupSVs.length; ++i) {
            new ADUserOrGroupSummaryViewUtil(cNameGroupSVs + '[' + i + ']').validate(v.groupSVs[i]);
         }
      }
   }
   /**
    * Compares the id and both nested objects through their helpers; the group summary list adds no
    * entries to the change list.
    */
   @Override
   public List<ChangeDescription> diff(ADUserOrGroupView obj1, ADUserOrGroupView obj2)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   {
      UserOrGroupId val1 = (obj1 == null) ? null : obj1.id;
      UserOrGroupId val2 = (obj2 == null) ? null : obj2.id;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      ADUserOrGroupBase val1 = (obj1 == null) ? null : obj1.base;
      ADUserOrGroupBase val2 = (obj2 == null) ? null : obj2.base;
      changes.addAll(baseUtil.diff(val1, val2));
   }
   {
      ADUserOrGroupExtendedData val1 = (obj1 == null) ? null : obj1.extendedData;
      ADUserOrGroupExtendedData val2 = (obj2 == null) ? null : obj2.extendedData;
      changes.addAll(extendedDataUtil.diff(val1, val2));
   }
      return changes;
   }

}

/**
 * Utility class for vdi.users.ADUserOrGroup.ADUserCredentialSpec
 */
class ADUserCredentialSpecUtil implements ServerUtil<ADUserCredentialSpec> {
   // Prefix to a member name
   private final String prefix;

   // List of const strings that define the member names
/** 
 * Active Directory domain name.
 * 
 */
   private final String cNameDomain;
/** 
 * User name.
 * 
 */
   private final String cNameUsername;
/** 
 * User password.
 * 
 */
   private final String cNamePassword;
/** 
 * Protected password key.
 * 
 */
   private final String cNameProtectedPasswordKey;
/** 
 * Key id.
 * 
 */
   private final String cNameKeyId;


   // Creates a util with no prefix
   public ADUserCredentialSpecUtil() {
      // Delegates with a null prefix, so the names are bare, such as "username" and "keyId".
      this(null);
   }

   // Creates a util with the passed in prefix
   public ADUserCredentialSpecUtil(String prefix) {
      // Prefix rule as elsewhere; with prefix "spec" the password member is named "spec.password".
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + '.';
      }

      cNameDomain = this.prefix + "domain";
      cNameUsername = this.prefix + "username";
      cNamePassword = this.prefix + "password";
      cNameProtectedPasswordKey = this.prefix + "protectedPasswordKey";
      cNameKeyId = this.prefix + "keyId";
   }

   public String getPrefix() {
      return prefix;
   }

   // Setters: check if the value passed in is of expected type
   public void setDomain(ADUserCredentialSpec v, Object o) {
      // The domain is optional: null clears it and a String sets it.
      if (o == null) {
         v.domain = null;
      } else if (o instanceof String) {
            v.domain = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameDomain, String.class, "Invalid argument type for this member.");
      }
   }

   public void setUsername(ADUserCredentialSpec v, Object o) {
      // The username is required: null faults before the String test.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameUsername, "A null value is invalid.");
      }
      if (o instanceof String) {
      
         v.username = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameUsername, String.class, "Invalid argument type for this member.");
      }
   }

   public void setPassword(ADUserCredentialSpec v, Object o) {
      // The password must be a non-null SecureString; a plain String is refused as the wrong type.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNamePassword, "A null value is invalid.");
      }
      if (o instanceof SecureString) {
      
         v.password = (SecureString) o;
      } else {
         throw FaultUtil.createInvalidType(cNamePassword, SecureString.class, "Invalid argument type for this member.");
      }
   }

   public void setProtectedPasswordKey(ADUserCredentialSpec v, Object o) {
      // The protected key is optional; null clears it.
      if (o == null) {
         v.protectedPasswordKey = null;
      } else if (o instanceof String) {
            v.protectedPasswordKey = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameProtectedPasswordKey, String.class, "Invalid argument type for this member.");
      }
   }

   public void setKeyId(ADUserCredentialSpec v, Object o) {
      // The key id is optional, with the same null and String rules as the protected key.
      if (o == null) {
         v.keyId = null;
      } else if (o instanceof String) {
            v.keyId = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameKeyId, String.class, "Invalid argument type for this member.");
      }
   }

   // Setter using the member name
   public void setMember(ADUserCredentialSpec v, String memberName, Object o, boolean isUpdate) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // None of the five members is read-only, so update can set any of them, subject to each
      // setter's null and type rules.
      if ((memberName.equals(cNameDomain))) {
         setDomain(v, o);
      } else if ((memberName.equals(cNameUsername))) {
         setUsername(v, o);
      } else if ((memberName.equals(cNamePassword))) {
         setPassword(v, o);
      } else if ((memberName.equals(cNameProtectedPasswordKey))) {
         setProtectedPasswordKey(v, o);
      } else if ((memberName.equals(cNameKeyId))) {
         setKeyId(v, o);
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Update the object using a map of <member name,
   // member object> entries
   public void update(ADUserCredentialSpec v, Map<String, Object> map) {
      // Entries are applied in map order; a fault, such as a null username, stops the loop with
      // earlier entries set and validate not run.
      for (Map.Entry<String, Object> e : map.entrySet()) {
         setMember(v, e.getKey(), e.getValue(), true);
      }
      validate(v);
   }
   @Override
   public Class<ADUserCredentialSpec> getDataObjectClass() {
      return ADUserCredentialSpec.class;
   }

   @Override
   public ADUserCredentialSpec create() {
      return new ADUserCredentialSpec();
   }

   // Initialize the object using the values from a data model
   // entity
   @Override
   public void read(ADUserCredentialSpec v, DALEntityDefinition defn, DALPartialObject po) {
      // Reads the five members by name; a null password or username in the entity faults as in the
      // setters.
      for (Map.Entry<String, Object>  entry : defn.entrySet(po)) {
         setMember(v, entry.getKey(), entry.getValue(), false);
      }
   }

   // Initialize a data model entity using the values from this
   // object
   @Override
   public void write(ADUserCredentialSpec v, DALEntityDefinition defn, DALPartialObject po) {

      // Every member, the password included, is written when the definition declares its
      // attribute.
      if (defn.getAttrDefn(cNameDomain) != null) {
         defn.setInPartialObject(po, cNameDomain, v.domain);
      }
      if (defn.getAttrDefn(cNameUsername) != null) {
         defn.setInPartialObject(po, cNameUsername, v.username);
      }
      if (defn.getAttrDefn(cNamePassword) != null) {
         defn.setInPartialObject(po, cNamePassword, v.password);
      }
      if (defn.getAttrDefn(cNameProtectedPasswordKey) != null) {
         defn.setInPartialObject(po, cNameProtectedPasswordKey, v.protectedPasswordKey);
      }
      if (defn.getAttrDefn(cNameKeyId) != null) {
         defn.setInPartialObject(po, cNameKeyId, v.keyId);
      }
   }

   // Check for a valid query parameter
   @Override
   public Object checkForQuery(String memberName, Object obj) {
      // Each member's query value must cast to its declared class; null casts cleanly and is
      // returned as null.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameDomain))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameUsername))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNamePassword))) {
         // The password query value must be a SecureString; a plain String fails the cast and
         // faults.
         try {
            return (SecureString) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, SecureString.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameProtectedPasswordKey))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameKeyId))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Get the type of a member
   @Override
   public Class<?> getClass(String memberName) {
      // Reports SecureString for the password and String for the other four members.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameDomain))) {
         return String.class;
      } else if ((memberName.equals(cNameUsername))) {
         return String.class;
      } else if ((memberName.equals(cNamePassword))) {
         return SecureString.class;
      } else if ((memberName.equals(cNameProtectedPasswordKey))) {
         return String.class;
      } else if ((memberName.equals(cNameKeyId))) {
         return String.class;
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Validate the object
   public void validate(ADUserCredentialSpec v) {
   }
   /**
    * Compares domain, username, protected key and key id; the password adds no entry, so no
    * password value reaches DiffUtil.objectToString here.
    */
   @Override
   public List<ChangeDescription> diff(ADUserCredentialSpec obj1, ADUserCredentialSpec obj2)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   {
      String val1 = (obj1 == null) ? null : obj1.domain;
      String val2 = (obj2 == null) ? null : obj2.domain;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameDomain, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.username;
      String val2 = (obj2 == null) ? null : obj2.username;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUsername, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.protectedPasswordKey;
      String val2 = (obj2 == null) ? null : obj2.protectedPasswordKey;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameProtectedPasswordKey, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.keyId;
      String val2 = (obj2 == null) ? null : obj2.keyId;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameKeyId, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
      return changes;
   }

}

/**
 * Utility class for vdi.users.ADUserOrGroup.ADUserChangePasswordSpec
 */
class ADUserChangePasswordSpecUtil implements ServerUtil<ADUserChangePasswordSpec> {
   // Prefix to a member name
   private final String prefix;

   // List of const strings that define the member names
/** 
 * Active Directory domain name.
 * 
 */
   private final String cNameDomain;
/** 
 * User name.
 * 
 */
   private final String cNameUsername;
/** 
 * Old user password.
 * 
 */
   private final String cNameOldPassword;
/** 
 * New user password.
 * 
 */
   private final String cNameNewPassword;
/** 
 * Protected password key.
 * 
 */
   private final String cNameProtectedPasswordKey;
/** 
 * Key id.
 * 
 */
   private final String cNameKeyId;


   // Creates a util with no prefix
   public ADUserChangePasswordSpecUtil() {
      // Delegates with a null prefix, so the names are bare, such as "oldPassword" and
      // "newPassword".
      this(null);
   }

   // Creates a util with the passed in prefix
   public ADUserChangePasswordSpecUtil(String prefix) {
      // Prefix rule as elsewhere; with prefix "spec" the new password is named "spec.newPassword".
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + '.';
      }

      cNameDomain = this.prefix + "domain";
      cNameUsername = this.prefix + "username";
      cNameOldPassword = this.prefix + "oldPassword";
      cNameNewPassword = this.prefix + "newPassword";
      cNameProtectedPasswordKey = this.prefix + "protectedPasswordKey";
      cNameKeyId = this.prefix + "keyId";
   }

   public String getPrefix() {
      return prefix;
   }

   // Setters: check if the value passed in is of expected type
   public void setDomain(ADUserChangePasswordSpec v, Object o) {
      // The domain is optional: null clears it and a String sets it.
      if (o == null) {
         v.domain = null;
      } else if (o instanceof String) {
            v.domain = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameDomain, String.class, "Invalid argument type for this member.");
      }
   }

   public void setUsername(ADUserChangePasswordSpec v, Object o) {
      // The username is required: null faults before the type test.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameUsername, "A null value is invalid.");
      }
      if (o instanceof String) {
      
         v.username = (String) o;
      } else {
         throw FaultUtil.createInvalidType(cNameUsername, String.class, "Invalid argument type for this member.");
      }
   }

   public void setOldPassword(ADUserChangePasswordSpec v, Object o) {
      // The old password must be a non-null SecureString.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameOldPassword, "A null value is invalid.");
      }
      if (o instanceof SecureString) {
      
         v.oldPassword = (SecureString) o;
      } else {
         throw FaultUtil.createInvalidType(cNameOldPassword, SecureString.class, "Invalid argument type for this member.");
      }
   }

   public void setNewPassword(ADUserChangePasswordSpec v, Object o) {
      // The new password has the same rule as the old one: non-null and a SecureString.
      if (o == null) {
         throw FaultUtil.createInvalidArgument(cNameNewPassword, "A null value is invalid.");
      }
      if (o instanceof SecureString) {
      
         v.newPassword = (SecureString) o;
      } else {
         throw FaultUtil.createInvalidType(cNameNewPassword, SecureString.class, "Invalid argument type for this member.");
      }
   }

   public void setProtectedPasswordKey(ADUserChangePasswordSpec v, Object o) {
      // The protected key is optional; null clears it.
      if (o == null) {
         v.protectedPasswordKey = null;
      } else if (o instanceof String) {
            v.protectedPasswordKey = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameProtectedPasswordKey, String.class, "Invalid argument type for this member.");
      }
   }

   public void setKeyId(ADUserChangePasswordSpec v, Object o) {
      // The key id is optional; null clears it and other non-String types fault.
      if (o == null) {
         v.keyId = null;
      } else if (o instanceof String) {
            v.keyId = (String) o;
      } else {
            throw FaultUtil.createInvalidType(cNameKeyId, String.class, "Invalid argument type for this member.");
      }
   }

   // Setter using the member name
   public void setMember(ADUserChangePasswordSpec v, String memberName, Object o, boolean isUpdate) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      }
      // All six members are settable on update and on read alike; only unknown names differ,
      // faulting on update and being skipped on read.
      if ((memberName.equals(cNameDomain))) {
         setDomain(v, o);
      } else if ((memberName.equals(cNameUsername))) {
         setUsername(v, o);
      } else if ((memberName.equals(cNameOldPassword))) {
         setOldPassword(v, o);
      } else if ((memberName.equals(cNameNewPassword))) {
         setNewPassword(v, o);
      } else if ((memberName.equals(cNameProtectedPasswordKey))) {
         setProtectedPasswordKey(v, o);
      } else if ((memberName.equals(cNameKeyId))) {
         setKeyId(v, o);
      } else if (isUpdate) {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Update the object using a map of <member name,
   // member object> entries
   public void update(ADUserChangePasswordSpec v, Map<String, Object> map) {
      // Entries are applied in map order; the first fault stops the loop with earlier entries set
      // and validate not run.
      for (Map.Entry<String, Object> e : map.entrySet()) {
         setMember(v, e.getKey(), e.getValue(), true);
      }
      validate(v);
   }
   @Override
   public Class<ADUserChangePasswordSpec> getDataObjectClass() {
      return ADUserChangePasswordSpec.class;
   }

   @Override
   public ADUserChangePasswordSpec create() {
      return new ADUserChangePasswordSpec();
   }

   // Initialize the object using the values from a data model
   // entity
   @Override
   public void read(ADUserChangePasswordSpec v, DALEntityDefinition defn, DALPartialObject po) {
      // Reads the six members by name; a null username or either null password in the entity
      // faults.
      for (Map.Entry<String, Object>  entry : defn.entrySet(po)) {
         setMember(v, entry.getKey(), entry.getValue(), false);
      }
   }

   // Initialize a data model entity using the values from this
   // object
   @Override
   public void write(ADUserChangePasswordSpec v, DALEntityDefinition defn, DALPartialObject po) {

      // Both passwords are written like the other members when the definition declares their
      // attributes.
      if (defn.getAttrDefn(cNameDomain) != null) {
         defn.setInPartialObject(po, cNameDomain, v.domain);
      }
      if (defn.getAttrDefn(cNameUsername) != null) {
         defn.setInPartialObject(po, cNameUsername, v.username);
      }
      if (defn.getAttrDefn(cNameOldPassword) != null) {
         defn.setInPartialObject(po, cNameOldPassword, v.oldPassword);
      }
      if (defn.getAttrDefn(cNameNewPassword) != null) {
         defn.setInPartialObject(po, cNameNewPassword, v.newPassword);
      }
      if (defn.getAttrDefn(cNameProtectedPasswordKey) != null) {
         defn.setInPartialObject(po, cNameProtectedPasswordKey, v.protectedPasswordKey);
      }
      if (defn.getAttrDefn(cNameKeyId) != null) {
         defn.setInPartialObject(po, cNameKeyId, v.keyId);
      }
   }

   // Check for a valid query parameter
   @Override
   public Object checkForQuery(String memberName, Object obj) {
      // Each query value must cast to its member's declared class; the two passwords require
      // SecureString.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameDomain))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameUsername))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameOldPassword))) {
         try {
            return (SecureString) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, SecureString.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameNewPassword))) {
         try {
            return (SecureString) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, SecureString.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameProtectedPasswordKey))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else if ((memberName.equals(cNameKeyId))) {
         try {
            return (String) obj;
         } catch (ClassCastException e) {
            throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
         }
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Get the type of a member
   @Override
   public Class<?> getClass(String memberName) {
      // Reports SecureString for both passwords and String for the other four members.
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
      } else if ((memberName.equals(cNameDomain))) {
         return String.class;
      } else if ((memberName.equals(cNameUsername))) {
         return String.class;
      } else if ((memberName.equals(cNameOldPassword))) {
         return SecureString.class;
      } else if ((memberName.equals(cNameNewPassword))) {
         return SecureString.class;
      } else if ((memberName.equals(cNameProtectedPasswordKey))) {
         return String.class;
      } else if ((memberName.equals(cNameKeyId))) {
         return String.class;
      } else {
         throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
      }
   }

   // Validate the object
   public void validate(ADUserChangePasswordSpec v) {
   }
   /**
    * Compares domain, username, protected key and key id; neither password adds an entry to the
    * change list.
    */
   @Override
   public List<ChangeDescription> diff(ADUserChangePasswordSpec obj1, ADUserChangePasswordSpec obj2)
   {
      List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
   {
      String val1 = (obj1 == null) ? null : obj1.domain;
      String val2 = (obj2 == null) ? null : obj2.domain;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameDomain, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.username;
      String val2 = (obj2 == null) ? null : obj2.username;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameUsername, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.protectedPasswordKey;
      String val2 = (obj2 == null) ? null : obj2.protectedPasswordKey;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameProtectedPasswordKey, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
   {
      String val1 = (obj1 == null) ? null : obj1.keyId;
      String val2 = (obj2 == null) ? null : obj2.keyId;
      if (!DiffUtil.equals(val1, val2)) {
         changes.add(new ChangeDescription(cNameKeyId, ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
      }
   }
      return changes;
   }

}

}
