/*
 * Maps five home-site data objects to and from flat dotted member names: resolution data, specs,
 * bases, info and resolution info. With those names, generic server code can set fields by name,
 * load and store them through a DAL entity definition, type-check query values and list
 * field-level differences. Each nested class implements ServerUtil for one data type and builds
 * its member names once in its constructor from an optional prefix. That lets the same class
 * address a top-level object ("site") or one nested inside another ("base.site", "bases[2].site").
 * Field access goes through setMember: read() feeds it stored attributes with allowRO false, while
 * update() feeds it caller changes with allowRO true and then runs validate(). Composite classes
 * lean on the element classes: UserHomeSiteInfoUtil keeps a UserHomeSiteBaseUtil for its base
 * member, and the spec and resolution-info validators build one element utility per array index.
 */
package com.vmware.vdi.vlsi.server.vdi.federation;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserHomeSiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.federation.UserHomeSite;
import com.vmware.vdi.vlsi.constants.vdi.federation.UserHomeSiteConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no members of its own; it only groups the static utility classes so callers can reach them
 * as UserHomeSiteUtil.X.
 */
public interface UserHomeSiteUtil {

   /**
    * Handles UserHomeSiteResolutionData, which has six members: id, group, groupName, site,
    * siteName and type. Every member is read-only through update(), and validate() restricts type
    * to a fixed set of constants.
    */
   public static class UserHomeSiteResolutionDataUtil implements ServerUtil<UserHomeSite.UserHomeSiteResolutionData> {

      /**
       * Either the empty string or the caller's prefix plus a trailing dot. It is kept with the
       * dot so callers can test member names with startsWith against getPrefix().
       */
      private final String prefix  ;                                                             
      /**
       * Full member names (prefix plus field name), computed once. Every dispatch, fault message
       * and ChangeDescription in this class uses them, so a nested instance reports paths such as
       * "resolvedData[0].type".
       */
      private final String cNameId;
      private final String cNameGroup;
      private final String cNameGroupName;
      private final String cNameSite;
      private final String cNameSiteName;
      private final String cNameType;

      /**
       * Uses a null prefix, so member names are the bare field names, such as "id" and "type".
       */
      public UserHomeSiteResolutionDataUtil() {

         this(null);    
      }

      /**
       * Example: prefix "resolvedData[1]" becomes "resolvedData[1].", so cNameSiteName is
       * "resolvedData[1].siteName". A null prefix yields "", not "null.".
       */
      public UserHomeSiteResolutionDataUtil(String prefix) {

         if ( prefix == null )
         {
             this.prefix = "";
         }
         else
         {
             this.prefix = prefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameGroup = this.prefix + "group";
         this.cNameGroupName = this.prefix + "groupName";
         this.cNameSite = this.prefix + "site";
         this.cNameSiteName = this.prefix + "siteName";
         this.cNameType = this.prefix + "type";
      }

      public String getPrefix() {

         return prefix;    
      }

      /**
       * Required member. A null value raises an invalid-argument fault rather than clearing the
       * field. Any type other than UserHomeSiteId raises an invalid-type fault naming the prefixed
       * member.
       */
      public void setId(UserHomeSite.UserHomeSiteResolutionData data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }


         if ( value instanceof UserHomeSiteId )
         {
             data.id = (UserHomeSiteId)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameId, UserHomeSiteId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional member. A null value clears the field, while a non-null value must be a
       * UserOrGroupId.
       */
      public void setGroup(UserHomeSite.UserHomeSiteResolutionData data, Object value) {

         if ( value == null )
         {
             data.group = null;
         }
         else
         {
             if ( value instanceof UserOrGroupId )
             {
                 data.group = (UserOrGroupId)value;
             }
             else
             {
                 throw FaultUtil.createInvalidType(cNameGroup, UserOrGroupId.class, "Invalid argument type for this member.");
             }
         }
      }

      /**
       * Optional member, like group. Null clears it, and only a String is accepted otherwise.
       */
      public void setGroupName(UserHomeSite.UserHomeSiteResolutionData data, Object value) {

         if ( value == null )
         {
             data.groupName = null;
         }
         else
         {
             if ( value instanceof String )
             {
                 data.groupName = (String)value;
             }
             else
             {
                 throw FaultUtil.createInvalidType(cNameGroupName, String.class, "Invalid argument type for this member.");
             }
         }
      }

      /**
       * Required member. Null is rejected with the prefixed name, and the value must be a SiteId.
       */
      public void setSite(UserHomeSite.UserHomeSiteResolutionData data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameSite, "A null value is invalid.");
         }


         if ( value instanceof SiteId )
         {
             data.site = (SiteId)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameSite, SiteId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required String member. Null and non-String values both raise faults before the field is
       * touched.
       */
      public void setSiteName(UserHomeSite.UserHomeSiteResolutionData data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameSiteName, "A null value is invalid.");
         }


         if ( value instanceof String )
         {
             data.siteName = (String)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameSiteName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required String member. Its value is checked against the allowed constants only later, in
       * validate(), not here.
       */
      public void setType(UserHomeSite.UserHomeSiteResolutionData data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
         }


         if ( value instanceof String )
         {
             data.type = (String)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Single entry point for setting a field by its full member name. allowRO true marks a
       * caller-driven update and refuses every member here. allowRO false marks a load from the
       * store and lets the typed setters run. A null name always faults, whatever allowRO is.
       */
      public void setMember(UserHomeSite.UserHomeSiteResolutionData data, String member, Object value, boolean allowRO) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameId) )
         {
             // Under update() this branch faults before the setter runs, so the field is left
             // untouched.
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setId(data,value);
         }
         else
         if ( member.equals(cNameGroup) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setGroup(data,value);
         }
         else
         if ( member.equals(cNameGroupName) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setGroupName(data,value);
         }
         else
         if ( member.equals(cNameSite) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setSite(data,value);
         }
         else
         if ( member.equals(cNameSiteName) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setSiteName(data,value);
         }
         else
         if ( member.equals(cNameType) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setType(data,value);
         }
         else
         {
             // With allowRO false an unknown name is silently skipped, so read() tolerates entity
             // attributes that this class does not map. Under update() the same name raises an
             // invalid-member fault.
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
      }

      /**
       * Applies entries in the map's iteration order, then validates. Every known member is
       * read-only here and unknown names fault too, so a non-empty map faults on its first entry.
       * An empty map only runs validate(). A fault partway leaves earlier entries applied to data.
       */
      public void update(UserHomeSite.UserHomeSiteResolutionData data, Map<String, Object> update) {

         Iterator<Map.Entry<String,Object>> iter = update.entrySet().iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),true);
         }

         validate(data);
      }

      public Class<UserHomeSite.UserHomeSiteResolutionData> getDataObjectClass() {

         return UserHomeSite.UserHomeSiteResolutionData.class;    
      }

      public UserHomeSite.UserHomeSiteResolutionData create() {

         return new UserHomeSite.UserHomeSiteResolutionData();    
      }

      /**
       * Copies each attribute the entity exposes for this partial object into data through
       * setMember with allowRO false. Null or wrong-typed values for required members still raise
       * faults.
       */
      public void read(UserHomeSite.UserHomeSiteResolutionData data, DALEntityDefinition entity, DALPartialObject partial) {

         Iterator<Map.Entry<String,Object>> iter = entity.entrySet(partial).iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),false);
         }
      }

      /**
       * Writes each field only when the entity definition has an attribute of that exact prefixed
       * name. This lets one entity hold several prefixed objects without stray attributes. Null
       * optional fields are passed through as null.
       */
      public void write(UserHomeSite.UserHomeSiteResolutionData data, DALEntityDefinition entity, DALPartialObject partial) {

         if ( entity.getAttrDefn(cNameId) != null )
         {
             entity.setInPartialObject(partial,cNameId,data.id);
         }

         if ( entity.getAttrDefn(cNameGroup) != null )
         {
             entity.setInPartialObject(partial,cNameGroup,data.group);
         }

         if ( entity.getAttrDefn(cNameGroupName) != null )
         {
             entity.setInPartialObject(partial,cNameGroupName,data.groupName);
         }

         if ( entity.getAttrDefn(cNameSite) != null )
         {
             entity.setInPartialObject(partial,cNameSite,data.site);
         }

         if ( entity.getAttrDefn(cNameSiteName) != null )
         {
             entity.setInPartialObject(partial,cNameSiteName,data.siteName);
         }

         if ( entity.getAttrDefn(cNameType) != null )
         {
             entity.setInPartialObject(partial,cNameType,data.type);
         }
      }

      /**
       * Type-checks a query value for a member and returns it unchanged. A null value passes every
       * cast and comes back as null. A value of the wrong class triggers ClassCastException, which
       * is turned into an invalid-type fault naming the member.
       */
      public Object checkForQuery(String member, Object value) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameId) )
         {
             try
             {
                 return (UserHomeSiteId)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, UserHomeSiteId.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameGroup) )
         {
             try
             {
                 return (UserOrGroupId)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, UserOrGroupId.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameGroupName) )
         {
             try
             {
                 return (String)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameSite) )
         {
             try
             {
                 return (SiteId)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, SiteId.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameSiteName) )
         {
             try
             {
                 return (String)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameType) )
         {
             try
             {
                 return (String)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
             }
         }

         // Reached only when no member name matched, since every matched branch either returns or
         // throws.
         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }

      /**
       * Reports the declared Java type for a member name, using the same name table as setMember.
       * Unknown or null names fault instead of returning null.
       */
      public Class<?> getClass(String member) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameId) )
         {
             return UserHomeSiteId.class;
         }
         else
         if ( member.equals(cNameGroup) )
         {
             return UserOrGroupId.class;
         }
         else
         if ( member.equals(cNameGroupName) )
         {
             return String.class;
         }
         else
         if ( member.equals(cNameSite) )
         {
             return SiteId.class;
         }
         else
         if ( member.equals(cNameSiteName) )
         {
             return String.class;
         }
         else
         if ( member.equals(cNameType) )
         {
             return String.class;
         }
         else
         {
             throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Rejects any type value not contained in UserHomeSiteConfigurationType. update() calls this
       * after applying changes, and UserHomeSiteResolutionInfoUtil calls it for each array
       * element.
       */
      public void validate(UserHomeSite.UserHomeSiteResolutionData data) {

         if ( !UserHomeSiteConstants.UserHomeSiteConfigurationType.contains(data.type) )
         {
             throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
         }
      }

      /**
       * Compares the two objects field by field in a fixed order (id, group, groupName, site,
       * siteName, type). It adds one MODIFY entry, with old and new string forms, for each field
       * that DiffUtil.equals reports as different.
       */
      public List<ChangeDescription> diff(UserHomeSite.UserHomeSiteResolutionData data1, UserHomeSite.UserHomeSiteResolutionData data2) {

         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();

         // A null object is read as having every field null. For example, diff(null, d) with only
         // d.id and d.site set yields MODIFY entries for id and site.
         UserHomeSiteId id1 = data1 == null ? null : data1.id;
         UserHomeSiteId id2 = data2 == null ? null : data2.id;
         if ( !DiffUtil.equals(id1,id2) )
         {
             diffList.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
         }

         UserOrGroupId group1 = data1 == null ? null : data1.group;
         UserOrGroupId group2 = data2 == null ? null : data2.group;
         if ( !DiffUtil.equals(group1,group2) )
         {
             diffList.add(new ChangeDescription(cNameGroup, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(group1), DiffUtil.objectToString(group2)));
         }

         String groupName1 = data1 == null ? null : data1.groupName;
         String groupName2 = data2 == null ? null : data2.groupName;
         if ( !DiffUtil.equals(groupName1,groupName2) )
         {
             diffList.add(new ChangeDescription(cNameGroupName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(groupName1), DiffUtil.objectToString(groupName2)));
         }

         SiteId site1 = data1 == null ? null : data1.site;
         SiteId site2 = data2 == null ? null : data2.site;
         if ( !DiffUtil.equals(site1,site2) )
         {
             diffList.add(new ChangeDescription(cNameSite, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(site1), DiffUtil.objectToString(site2)));
         }

         String siteName1 = data1 == null ? null : data1.siteName;
         String siteName2 = data2 == null ? null : data2.siteName;
         if ( !DiffUtil.equals(siteName1,siteName2) )
         {
             diffList.add(new ChangeDescription(cNameSiteName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(siteName1), DiffUtil.objectToString(siteName2)));
         }

         String type1 = data1 == null ? null : data1.type;
         String type2 = data2 == null ? null : data2.type;
         if ( !DiffUtil.equals(type1,type2) )
         {
             diffList.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(type1), DiffUtil.objectToString(type2)));
         }

         return diffList;    
      }
   }

   /**
    * Handles UserHomeSitesSpec, whose allowUpdate and bases members, unlike those of the other
    * classes here, can both be changed through update().
    */
   public static class UserHomeSitesSpecUtil implements ServerUtil<UserHomeSite.UserHomeSitesSpec> {

      /**
       * Empty or the caller's prefix plus a dot; cNameAllowUpdate and cNameBases derive from it.
       */
      private final String prefix  ;                                                             
      private final String cNameAllowUpdate;
      private final String cNameBases;

      public UserHomeSitesSpecUtil() {

         this(null);    
      }

      public UserHomeSitesSpecUtil(String prefix) {

         if ( prefix == null )
         {
             this.prefix = "";
         }
         else
         {
             this.prefix = prefix + ".";
         }

         this.cNameAllowUpdate = this.prefix + "allowUpdate";
         this.cNameBases = this.prefix + "bases";
      }

      public String getPrefix() {

         return prefix;    
      }

      /**
       * Copies the bases array into a new ArrayList. A null array gives an empty list, so write()
       * always stores a list. The list holds the same element objects, but adding to or removing
       * from it does not affect data.bases.
       */
      public List<UserHomeSite.UserHomeSiteBase> getBases(UserHomeSite.UserHomeSitesSpec data) {

         List<UserHomeSite.UserHomeSiteBase> list = new ArrayList<UserHomeSite.UserHomeSiteBase>();
         if ( data.bases == null )
         {
             return list;
         }

          for ( UserHomeSite.UserHomeSiteBase element : data.bases )
          {
              list.add(element);
          }

          return list;
      }

      /**
       * Optional Boolean. Null clears it, and any non-Boolean value faults with the prefixed
       * member name.
       */
      public void setAllowUpdate(UserHomeSite.UserHomeSitesSpec data, Object value) {

         if ( value == null )
         {
             data.allowUpdate = null;
         }
         else
         {
             if ( value instanceof Boolean )
             {
                 data.allowUpdate = (Boolean)value;
             }
             else
             {
                 throw FaultUtil.createInvalidType(cNameAllowUpdate, Boolean.class, "Invalid argument type for this member.");
             }
         }
      }

      /**
       * Accepts either a List, converted by the list overload, or a UserHomeSiteBase array, stored
       * as given. Null faults instead of clearing.
       */
      public void setBases(UserHomeSite.UserHomeSitesSpec data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameBases, "A null value is invalid.");
         }

         // A raw List is passed on as is, so the element types are not checked at this point.
         if ( value instanceof List<?> )
         {
             setBases(data,(List) value);
         }
         else
         if ( value instanceof UserHomeSite.UserHomeSiteBase[] )
         {
             // An array is stored by reference without copying. An empty array stays an empty
             // array, whereas an empty List becomes null.
             data.bases = (UserHomeSite.UserHomeSiteBase[]) value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameBases, UserHomeSite.UserHomeSiteBase[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Converts the list to a new array in iteration order. A null or empty list sets bases to
       * null rather than to a zero-length array, which matches getBases() returning an empty list
       * for null.
       */
      public void setBases(UserHomeSite.UserHomeSitesSpec data, List<UserHomeSite.UserHomeSiteBase> value) {

         if ( value == null || value.isEmpty() )
         {
             data.bases = null;
         }
         else
         {
             // The array is sized from value.size() before the loop fills index i for each
             // element.
             UserHomeSite.UserHomeSiteBase[] array = new UserHomeSite.UserHomeSiteBase[value.size()];

             int i = 0;
             for ( UserHomeSite.UserHomeSiteBase element : value )
             {
                 array[i] = element;
                 i++;
             }

             data.bases = array;
         }
      }

      /**
       * Unlike the other setMember methods in this file, both known members skip the read-only
       * check, so update() can change them. Unknown names fault only under update() and are
       * ignored during read().
       */
      public void setMember(UserHomeSite.UserHomeSitesSpec data, String member, Object value, boolean allowRO) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameAllowUpdate) )
         {
             setAllowUpdate(data,value);
         }
         else
         if ( member.equals(cNameBases) )
         {
             setBases(data,value);
         }
         else
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
      }

      /**
       * Applies each entry through setMember in map order, then validates the result. A fault on
       * one entry leaves earlier entries applied.
       */
      public void update(UserHomeSite.UserHomeSitesSpec data, Map<String, Object> update) {

         Iterator<Map.Entry<String,Object>> iter = update.entrySet().iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),true);
         }

         validate(data);
      }

      public Class<UserHomeSite.UserHomeSitesSpec> getDataObjectClass() {

         return UserHomeSite.UserHomeSitesSpec.class;    
      }

      public UserHomeSite.UserHomeSitesSpec create() {

         return new UserHomeSite.UserHomeSitesSpec();    
      }

      public void read(UserHomeSite.UserHomeSitesSpec data, DALEntityDefinition entity, DALPartialObject partial) {

         Iterator<Map.Entry<String,Object>> iter = entity.entrySet(partial).iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),false);
         }
      }

      /**
       * allowUpdate is written as its Boolean (possibly null). bases is written as the list from
       * getBases(), so a spec with no bases stores an empty list, not null.
       */
      public void write(UserHomeSite.UserHomeSitesSpec data, DALEntityDefinition entity, DALPartialObject partial) {

         if ( entity.getAttrDefn(cNameAllowUpdate) != null )
         {
             entity.setInPartialObject(partial,cNameAllowUpdate,data.allowUpdate);
         }

         if ( entity.getAttrDefn(cNameBases) != null )
         {
             entity.setInPartialObject(partial,cNameBases,getBases(data));
         }
      }

      /**
       * allowUpdate values are cast to Boolean, with null passing through. For bases, a null value
       * returns an empty list and an array is copied into a list. A List or any other non-array
       * value fails the cast and becomes an invalid-type fault.
       */
      public Object checkForQuery(String member, Object value) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameAllowUpdate) )
         {
             try
             {
                 return (Boolean)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameBases) )
         {
             List<UserHomeSite.UserHomeSiteBase> list = new ArrayList<UserHomeSite.UserHomeSiteBase>();
             if ( value == null )
             {
                 return list;
             }

             try
             {
                 UserHomeSite.UserHomeSiteBase[] array = (UserHomeSite.UserHomeSiteBase[]) value;

                 for ( UserHomeSite.UserHomeSiteBase element : array )
                 {
                     list.add(element);
                 }

                 return list;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, UserHomeSite.UserHomeSiteBase[].class, "Invalid argument type for this member.");    
             }
         }

         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }

      /**
       * Reports Boolean for allowUpdate and the UserHomeSiteBase array type for bases. Other names
       * fault.
       */
      public Class<?> getClass(String member) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameAllowUpdate) )
         {
             return Boolean.class;
         }
         else
         if ( member.equals(cNameBases) )
         {
             return UserHomeSite.UserHomeSiteBase[].class;

         }

         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }

      /**
       * Validates each base with a utility whose prefix includes the index. Any fault from element
       * validation names a path such as "bases[2].site" (with the spec's own prefix in front, if
       * any).
       */
      public void validate(UserHomeSite.UserHomeSitesSpec data) {

         if ( data.bases != null )
         {
             for ( int i = 0; i < data.bases.length; i++ )
             {
                 // A new UserHomeSiteBaseUtil is built per index because member names are fixed at
                 // construction.
                 new UserHomeSiteBaseUtil(cNameBases + "[" + i + "]").validate(data.bases[i]);
             }
         }
      }

      /**
       * Reports a MODIFY entry when DiffUtil.equals finds the two allowUpdate values different,
       * with a null spec read as a null allowUpdate.
       */
      public List<ChangeDescription> diff(UserHomeSite.UserHomeSitesSpec data1, UserHomeSite.UserHomeSitesSpec data2) {

         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();

         Boolean allowUpdate1 = data1 == null ? null : data1.allowUpdate;
         Boolean allowUpdate2 = data2 == null ? null : data2.allowUpdate;
         if ( !DiffUtil.equals(allowUpdate1,allowUpdate2) )
         {
             diffList.add(new ChangeDescription(cNameAllowUpdate, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(allowUpdate1), DiffUtil.objectToString(allowUpdate2)));
         }

         return diffList;    
      }
   }

   /**
    * Handles UserHomeSiteBase: userOrGroup and site are required, and the two entitlement ids are
    * optional. Every member is read-only through update().
    */
   public static class UserHomeSiteBaseUtil implements ServerUtil<UserHomeSite.UserHomeSiteBase> {

      private final String prefix  ;                                                             
      private final String cNameUserOrGroup;
      private final String cNameSite;
      private final String cNameGlobalEntitlement;
      private final String cNameGlobalApplicationEntitlement;

      public UserHomeSiteBaseUtil() {

         this(null);    
      }

      /**
       * Example: UserHomeSiteInfoUtil passes "base", so names become "base.userOrGroup",
       * "base.site" and so on. The spec validator passes "bases[i]".
       */
      public UserHomeSiteBaseUtil(String prefix) {

         if ( prefix == null )
         {
             this.prefix = "";
         }
         else
         {
             this.prefix = prefix + ".";
         }

         this.cNameUserOrGroup = this.prefix + "userOrGroup";
         this.cNameSite = this.prefix + "site";
         this.cNameGlobalEntitlement = this.prefix + "globalEntitlement";
         this.cNameGlobalApplicationEntitlement = this.prefix + "globalApplicationEntitlement";
      }

      public String getPrefix() {

         return prefix;    
      }

      /**
       * Required member. Null faults rather than clearing, and the value must be a UserOrGroupId.
       */
      public void setUserOrGroup(UserHomeSite.UserHomeSiteBase data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameUserOrGroup, "A null value is invalid.");
         }


         if ( value instanceof UserOrGroupId )
         {
             data.userOrGroup = (UserOrGroupId)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameUserOrGroup, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required member. Null faults, and the value must be a SiteId.
       */
      public void setSite(UserHomeSite.UserHomeSiteBase data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameSite, "A null value is invalid.");
         }


         if ( value instanceof SiteId )
         {
             data.site = (SiteId)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameSite, SiteId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional member. Null clears it, and otherwise only a GlobalEntitlementId is accepted.
       */
      public void setGlobalEntitlement(UserHomeSite.UserHomeSiteBase data, Object value) {

         if ( value == null )
         {
             data.globalEntitlement = null;
         }
         else
         {
             if ( value instanceof GlobalEntitlementId )
             {
                 data.globalEntitlement = (GlobalEntitlementId)value;
             }
             else
             {
                 throw FaultUtil.createInvalidType(cNameGlobalEntitlement, GlobalEntitlementId.class, "Invalid argument type for this member.");
             }
         }
      }

      /**
       * Optional member. Null clears it, and otherwise only a GlobalApplicationEntitlementId is
       * accepted.
       */
      public void setGlobalApplicationEntitlement(UserHomeSite.UserHomeSiteBase data, Object value) {

         if ( value == null )
         {
             data.globalApplicationEntitlement = null;
         }
         else
         {
             if ( value instanceof GlobalApplicationEntitlementId )
             {
                 data.globalApplicationEntitlement = (GlobalApplicationEntitlementId)value;
             }
             else
             {
                 throw FaultUtil.createInvalidType(cNameGlobalApplicationEntitlement, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.");
             }
         }
      }

      /**
       * Routes a full member name to its setter. With allowRO true, as used by update() and by
       * UserHomeSiteInfoUtil's forwarding, every known member faults as read-only.
       */
      public void setMember(UserHomeSite.UserHomeSiteBase data, String member, Object value, boolean allowRO) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameUserOrGroup) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setUserOrGroup(data,value);
         }
         else
         if ( member.equals(cNameSite) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setSite(data,value);
         }
         else
         if ( member.equals(cNameGlobalEntitlement) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setGlobalEntitlement(data,value);
         }
         else
         if ( member.equals(cNameGlobalApplicationEntitlement) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setGlobalApplicationEntitlement(data,value);
         }
         else
         {
             // Unknown names are dropped during read() but fault during update(), matching the
             // other classes here.
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
      }

      /**
       * Every known member is read-only here, so any non-empty map faults on its first entry. Only
       * an empty map reaches validate().
       */
      public void update(UserHomeSite.UserHomeSiteBase data, Map<String, Object> update) {

         Iterator<Map.Entry<String,Object>> iter = update.entrySet().iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),true);
         }

         validate(data);
      }

      public Class<UserHomeSite.UserHomeSiteBase> getDataObjectClass() {

         return UserHomeSite.UserHomeSiteBase.class;    
      }

      public UserHomeSite.UserHomeSiteBase create() {

         return new UserHomeSite.UserHomeSiteBase();    
      }

      /**
       * Loads every attribute the entity returns for the partial object through setMember with
       * allowRO false.
       */
      public void read(UserHomeSite.UserHomeSiteBase data, DALEntityDefinition entity, DALPartialObject partial) {

         Iterator<Map.Entry<String,Object>> iter = entity.entrySet(partial).iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),false);
         }
      }

      /**
       * Each field is written only if the entity defines an attribute with that prefixed name, for
       * example "base.site" when nested in an info object.
       */
      public void write(UserHomeSite.UserHomeSiteBase data, DALEntityDefinition entity, DALPartialObject partial) {

         if ( entity.getAttrDefn(cNameUserOrGroup) != null )
         {
             entity.setInPartialObject(partial,cNameUserOrGroup,data.userOrGroup);
         }

         if ( entity.getAttrDefn(cNameSite) != null )
         {
             entity.setInPartialObject(partial,cNameSite,data.site);
         }

         if ( entity.getAttrDefn(cNameGlobalEntitlement) != null )
         {
             entity.setInPartialObject(partial,cNameGlobalEntitlement,data.globalEntitlement);
         }

         if ( entity.getAttrDefn(cNameGlobalApplicationEntitlement) != null )
         {
             entity.setInPartialObject(partial,cNameGlobalApplicationEntitlement,data.globalApplicationEntitlement);
         }
      }

      /**
       * Casts the query value to the member's declared type and returns it. Null passes through
       * unchanged, and a wrong type becomes an invalid-type fault naming the member.
       */
      public Object checkForQuery(String member, Object value) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameUserOrGroup) )
         {
             try
             {
                 return (UserOrGroupId)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, UserOrGroupId.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameSite) )
         {
             try
             {
                 return (SiteId)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, SiteId.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameGlobalEntitlement) )
         {
             try
             {
                 return (GlobalEntitlementId)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, GlobalEntitlementId.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameGlobalApplicationEntitlement) )
         {
             try
             {
                 return (GlobalApplicationEntitlementId)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, GlobalApplicationEntitlementId.class, "Invalid argument type for this member.");
             }
         }

         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }

      /**
       * Declared type per member name. UserHomeSiteInfoUtil forwards "base."-prefixed names here.
       */
      public Class<?> getClass(String member) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameUserOrGroup) )
         {
             return UserOrGroupId.class;
         }
         else
         if ( member.equals(cNameSite) )
         {
             return SiteId.class;
         }
         else
         if ( member.equals(cNameGlobalEntitlement) )
         {
             return GlobalEntitlementId.class;
         }
         else
         if ( member.equals(cNameGlobalApplicationEntitlement) )
         {
             return GlobalApplicationEntitlementId.class;
         }
         else
         {
             throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      public void validate(UserHomeSite.UserHomeSiteBase data) {

      }

      /**
       * Field-by-field comparison in the order userOrGroup, site, globalEntitlement,
       * globalApplicationEntitlement. Either argument may be null, which is treated as all fields
       * null. This is how UserHomeSiteInfoUtil diffs an info whose base is missing.
       */
      public List<ChangeDescription> diff(UserHomeSite.UserHomeSiteBase data1, UserHomeSite.UserHomeSiteBase data2) {

         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();

         UserOrGroupId userOrGroup1 = data1 == null ? null : data1.userOrGroup;
         UserOrGroupId userOrGroup2 = data2 == null ? null : data2.userOrGroup;
         if ( !DiffUtil.equals(userOrGroup1,userOrGroup2) )
         {
             diffList.add(new ChangeDescription(cNameUserOrGroup, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(userOrGroup1), DiffUtil.objectToString(userOrGroup2)));
         }

         SiteId site1 = data1 == null ? null : data1.site;
         SiteId site2 = data2 == null ? null : data2.site;
         if ( !DiffUtil.equals(site1,site2) )
         {
             diffList.add(new ChangeDescription(cNameSite, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(site1), DiffUtil.objectToString(site2)));
         }

         GlobalEntitlementId globalEntitlement1 = data1 == null ? null : data1.globalEntitlement;
         GlobalEntitlementId globalEntitlement2 = data2 == null ? null : data2.globalEntitlement;
         if ( !DiffUtil.equals(globalEntitlement1,globalEntitlement2) )
         {
             diffList.add(new ChangeDescription(cNameGlobalEntitlement, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(globalEntitlement1), DiffUtil.objectToString(globalEntitlement2)));
         }

         GlobalApplicationEntitlementId globalApplicationEntitlement1 = data1 == null ? null : data1.globalApplicationEntitlement;
         GlobalApplicationEntitlementId globalApplicationEntitlement2 = data2 == null ? null : data2.globalApplicationEntitlement;
         if ( !DiffUtil.equals(globalApplicationEntitlement1,globalApplicationEntitlement2) )
         {
             diffList.add(new ChangeDescription(cNameGlobalApplicationEntitlement, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(globalApplicationEntitlement1), DiffUtil.objectToString(globalApplicationEntitlement2)));
         }

         return diffList;    
      }
   }

   /**
    * Handles UserHomeSiteInfo, which has an id, a refId and a nested base object. Members of base
    * appear as flattened names under "base." and are handled by the embedded UserHomeSiteBaseUtil.
    */
   public static class UserHomeSiteInfoUtil implements ServerUtil<UserHomeSite.UserHomeSiteInfo> {

      private final String prefix  ;                                                             
      private final String cNameId;
      private final String cNameBase;
      private final String cNameRefId;

      /**
       * Built with prefix cNameBase, so its own prefix is cNameBase plus a dot. Every nested
       * member name must begin with that, and setMember, checkForQuery and getClass all test it.
       */
      private final UserHomeSiteBaseUtil baseUtil;
      public UserHomeSiteInfoUtil() {

         this(null);    
      }

      /**
       * Example: prefix "info" gives cNameId "info.id", cNameBase "info.base", a baseUtil prefix
       * of "info.base." and nested names such as "info.base.site".
       */
      public UserHomeSiteInfoUtil(String prefix) {

         if ( prefix == null )
         {
             this.prefix = "";
         }
         else
         {
             this.prefix = prefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameBase = this.prefix + "base";
         // Must follow the assignment of cNameBase, because the nested utility's prefix is derived
         // from it.
         this.baseUtil = new UserHomeSiteBaseUtil(cNameBase);
         this.cNameRefId = this.prefix + "refId";
      }

      public String getPrefix() {

         return prefix;    
      }

      /**
       * Required member. Null and non-UserHomeSiteId values both fault with the prefixed name.
       */
      public void setId(UserHomeSite.UserHomeSiteInfo data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }


         if ( value instanceof UserHomeSiteId )
         {
             data.id = (UserHomeSiteId)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameId, UserHomeSiteId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the whole nested base object. Null faults, and the value must already be a
       * UserHomeSiteBase instance.
       */
      public void setBase(UserHomeSite.UserHomeSiteInfo data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
         }


         if ( value instanceof UserHomeSite.UserHomeSiteBase )
         {
             data.base = (UserHomeSite.UserHomeSiteBase)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameBase, UserHomeSite.UserHomeSiteBase.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional String. Null clears it.
       */
      public void setRefId(UserHomeSite.UserHomeSiteInfo data, Object value) {

         if ( value == null )
         {
             data.refId = null;
         }
         else
         {
             if ( value instanceof String )
             {
                 data.refId = (String)value;
             }
             else
             {
                 throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
             }
         }
      }

      /**
       * Resolves id, the whole base, flattened base members and refId, in that order. The exact
       * name "base" cannot reach the startsWith branch anyway, because the nested prefix carries a
       * trailing dot.
       */
      public void setMember(UserHomeSite.UserHomeSiteInfo data, String member, Object value, boolean allowRO) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameId) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setId(data,value);
         }
         else
         if ( member.equals(cNameBase) )
         {
             // Under update() the whole base cannot be replaced, and the fault text says it holds
             // read-only fields.
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update member with read-only fields.");
             }

             setBase(data,value);
         }
         else
         if ( member.startsWith(baseUtil.getPrefix()) )
         {
             // Creates the base on first use so read() can rebuild it from flattened attributes
             // such as "base.site" without a separate "base" attribute.
             if ( data.base == null )
             {
                 data.base = new UserHomeSite.UserHomeSiteBase();
             }

             // Passes allowRO through, so under update() the nested utility's read-only checks
             // apply and the call faults.
             baseUtil.setMember(data.base,member,value,allowRO);
             return;
         }
         else
         if ( member.equals(cNameRefId) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setRefId(data,value);
         }
         else
         {
             // Unknown names are ignored while reading and fault while updating.
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
      }

      /**
       * Every path in setMember faults when allowRO is true, so only an empty map gets through to
       * validate().
       */
      public void update(UserHomeSite.UserHomeSiteInfo data, Map<String, Object> update) {

         Iterator<Map.Entry<String,Object>> iter = update.entrySet().iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),true);
         }

         validate(data);
      }

      public Class<UserHomeSite.UserHomeSiteInfo> getDataObjectClass() {

         return UserHomeSite.UserHomeSiteInfo.class;    
      }

      public UserHomeSite.UserHomeSiteInfo create() {

         return new UserHomeSite.UserHomeSiteInfo();    
      }

      /**
       * Both flat members and "base."-prefixed attributes arrive here. The prefixed ones are
       * routed into a lazily created base object.
       */
      public void read(UserHomeSite.UserHomeSiteInfo data, DALEntityDefinition entity, DALPartialObject partial) {

         Iterator<Map.Entry<String,Object>> iter = entity.entrySet(partial).iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),false);
         }
      }

      /**
       * id and refId are written when the entity defines them. The base fields are written by the
       * nested utility under their "base." names, and only when data.base is not null.
       */
      public void write(UserHomeSite.UserHomeSiteInfo data, DALEntityDefinition entity, DALPartialObject partial) {

         if ( entity.getAttrDefn(cNameId) != null )
         {
             entity.setInPartialObject(partial,cNameId,data.id);
         }

         // With no base object, no base attributes are written at all, rather than null values.
         if ( data.base != null )
         {
             baseUtil.write(data.base,entity,partial);
         }

         if ( entity.getAttrDefn(cNameRefId) != null )
         {
             entity.setInPartialObject(partial,cNameRefId,data.refId);
         }
      }

      /**
       * Type-checks query values for id and refId here and forwards flattened base members to the
       * nested utility. Null values pass through as null.
       */
      public Object checkForQuery(String member, Object value) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameId) )
         {
             try
             {
                 return (UserHomeSiteId)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, UserHomeSiteId.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameBase) )
         {
             // The composite "base" member cannot be queried as a whole; queries must name a
             // nested field such as "base.site".
             throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
         }
         else
         if ( member.startsWith(baseUtil.getPrefix()) )
         {
             // The nested utility matches the full prefixed name and raises its own faults for
             // unknown nested members.
             return baseUtil.checkForQuery(member,value);
         }
         else
         if ( member.equals(cNameRefId) )
         {
             try
             {
                 return (String)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
             }
         }

         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }

      /**
       * Maps id, base, refId and any "base."-prefixed name to a declared type. Nested lookups are
       * delegated, and unknown names fault.
       */
      public Class<?> getClass(String member) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameId) )
         {
             return UserHomeSiteId.class;
         }
         else
         if ( member.equals(cNameBase) )
         {
             // The whole base member reports the UserHomeSiteBase class even though it cannot be
             // queried.
             return UserHomeSite.UserHomeSiteBase.class;

         }
         else

         if ( member.startsWith(baseUtil.getPrefix()) )
         {
             // Delegated with the full member name, which the nested utility's own prefixed names
             // match.
             return baseUtil.getClass(member);
         }
         else
         if ( member.equals(cNameRefId) )
         {
             return String.class;
         }
         else
         {
             throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Runs the nested base validation only when a base is present. An info without a base
       * passes.
       */
      public void validate(UserHomeSite.UserHomeSiteInfo data) {

         if ( data.base != null )
         {
             baseUtil.validate(data.base);
         }
      }

      /**
       * Produces entries for id, then the nested base fields with "base."-prefixed names, then
       * refId.
       */
      public List<ChangeDescription> diff(UserHomeSite.UserHomeSiteInfo data1, UserHomeSite.UserHomeSiteInfo data2) {

         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();

         UserHomeSiteId id1 = data1 == null ? null : data1.id;
         UserHomeSiteId id2 = data2 == null ? null : data2.id;
         if ( !DiffUtil.equals(id1,id2) )
         {
             diffList.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
         }

         UserHomeSite.UserHomeSiteBase base1 = data1 == null ? null : data1.base;
         UserHomeSite.UserHomeSiteBase base2 = data2 == null ? null : data2.base;
         // Nested changes are merged into the same list. A base present on only one side yields
         // one entry per differing base field, not a single "base" entry.
         diffList.addAll(baseUtil.diff(base1,base2));

         String refId1 = data1 == null ? null : data1.refId;
         String refId2 = data2 == null ? null : data2.refId;
         if ( !DiffUtil.equals(refId1,refId2) )
         {
             diffList.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(refId1), DiffUtil.objectToString(refId2)));
         }

         return diffList;    
      }
   }

   /**
    * Handles UserHomeSiteResolutionInfo: a required global entitlement id and name, plus an array
    * of resolution data entries. Every member is read-only through update().
    */
   public static class UserHomeSiteResolutionInfoUtil implements ServerUtil<UserHomeSite.UserHomeSiteResolutionInfo> {

      private final String prefix  ;                                                             
      private final String cNameGlobalEntitlement;
      private final String cNameGlobalEntitlementName;
      private final String cNameResolvedData;

      public UserHomeSiteResolutionInfoUtil() {

         this(null);    
      }

      /**
       * Example: a null prefix yields "globalEntitlement", "globalEntitlementName" and
       * "resolvedData". The validator then prefixes array elements as "resolvedData[i]".
       */
      public UserHomeSiteResolutionInfoUtil(String prefix) {

         if ( prefix == null )
         {
             this.prefix = "";
         }
         else
         {
             this.prefix = prefix + ".";
         }

         this.cNameGlobalEntitlement = this.prefix + "globalEntitlement";
         this.cNameGlobalEntitlementName = this.prefix + "globalEntitlementName";
         this.cNameResolvedData = this.prefix + "resolvedData";
      }

      public String getPrefix() {

         return prefix;    
      }

      /**
       * Returns a new list of the array's elements, or an empty list when the array is null.
       * write() stores this list form.
       */
      public List<UserHomeSite.UserHomeSiteResolutionData> getResolvedData(UserHomeSite.UserHomeSiteResolutionInfo data) {

         List<UserHomeSite.UserHomeSiteResolutionData> list = new ArrayList<UserHomeSite.UserHomeSiteResolutionData>();
         if ( data.resolvedData == null )
         {
             return list;
         }

          for ( UserHomeSite.UserHomeSiteResolutionData element : data.resolvedData )
          {
              list.add(element);
          }

          return list;
      }

      /**
       * Required member typed as the general EntityId rather than a specific entitlement id type,
       * so any EntityId subtype is accepted.
       */
      public void setGlobalEntitlement(UserHomeSite.UserHomeSiteResolutionInfo data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameGlobalEntitlement, "A null value is invalid.");
         }


         if ( value instanceof EntityId )
         {
             data.globalEntitlement = (EntityId)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameGlobalEntitlement, EntityId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required String. Null and non-String values fault with the prefixed member name.
       */
      public void setGlobalEntitlementName(UserHomeSite.UserHomeSiteResolutionInfo data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameGlobalEntitlementName, "A null value is invalid.");
         }


         if ( value instanceof String )
         {
             data.globalEntitlementName = (String)value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameGlobalEntitlementName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts a List, which is converted to a new array, or a UserHomeSiteResolutionData array,
       * which is stored by reference. Null faults instead of clearing.
       */
      public void setResolvedData(UserHomeSite.UserHomeSiteResolutionInfo data, Object value) {

         if ( value == null )
         {
             throw FaultUtil.createInvalidArgument(cNameResolvedData, "A null value is invalid.");
         }

         if ( value instanceof List<?> )
         {
             setResolvedData(data,(List) value);
         }
         else
         if ( value instanceof UserHomeSite.UserHomeSiteResolutionData[] )
         {
             data.resolvedData = (UserHomeSite.UserHomeSiteResolutionData[]) value;
         }
         else
         {
             throw FaultUtil.createInvalidType(cNameResolvedData, UserHomeSite.UserHomeSiteResolutionData[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * A null or empty list clears resolvedData to null. Otherwise the elements are copied into a
       * new array in iteration order, for example a list of three entries becomes a length-3
       * array.
       */
      public void setResolvedData(UserHomeSite.UserHomeSiteResolutionInfo data, List<UserHomeSite.UserHomeSiteResolutionData> value) {

         if ( value == null || value.isEmpty() )
         {
             data.resolvedData = null;
         }
         else
         {
             UserHomeSite.UserHomeSiteResolutionData[] array = new UserHomeSite.UserHomeSiteResolutionData[value.size()];

             int i = 0;
             for ( UserHomeSite.UserHomeSiteResolutionData element : value )
             {
                 array[i] = element;
                 i++;
             }

             data.resolvedData = array;
         }
      }

      /**
       * Each of the three known members faults as read-only under update(). During read() they go
       * to their typed setters, and unknown names are skipped.
       */
      public void setMember(UserHomeSite.UserHomeSiteResolutionInfo data, String member, Object value, boolean allowRO) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameGlobalEntitlement) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setGlobalEntitlement(data,value);
         }
         else
         if ( member.equals(cNameGlobalEntitlementName) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setGlobalEntitlementName(data,value);
         }
         else
         if ( member.equals(cNameResolvedData) )
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
             }

             setResolvedData(data,value);
         }
         else
         {
             if ( allowRO )
             {
                 throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
             }
         }
      }

      /**
       * Since every member is read-only and unknown names also fault, a non-empty map faults on
       * its first entry. An empty map only triggers validate().
       */
      public void update(UserHomeSite.UserHomeSiteResolutionInfo data, Map<String, Object> update) {

         Iterator<Map.Entry<String,Object>> iter = update.entrySet().iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),true);
         }

         validate(data);
      }

      public Class<UserHomeSite.UserHomeSiteResolutionInfo> getDataObjectClass() {

         return UserHomeSite.UserHomeSiteResolutionInfo.class;    
      }

      public UserHomeSite.UserHomeSiteResolutionInfo create() {

         return new UserHomeSite.UserHomeSiteResolutionInfo();    
      }

      /**
       * Loads stored attributes through setMember with allowRO false. A stored list for
       * resolvedData is converted back to an array by setResolvedData.
       */
      public void read(UserHomeSite.UserHomeSiteResolutionInfo data, DALEntityDefinition entity, DALPartialObject partial) {

         Iterator<Map.Entry<String,Object>> iter = entity.entrySet(partial).iterator();
         while ( iter.hasNext() )
         {
             Map.Entry<String,Object> entry = iter.next();
             setMember(data,entry.getKey(),entry.getValue(),false);
         }
      }

      /**
       * resolvedData is written as the list from getResolvedData(), so a null array is stored as
       * an empty list. The other two fields are written as they are, when the entity defines them.
       */
      public void write(UserHomeSite.UserHomeSiteResolutionInfo data, DALEntityDefinition entity, DALPartialObject partial) {

         if ( entity.getAttrDefn(cNameGlobalEntitlement) != null )
         {
             entity.setInPartialObject(partial,cNameGlobalEntitlement,data.globalEntitlement);
         }

         if ( entity.getAttrDefn(cNameGlobalEntitlementName) != null )
         {
             entity.setInPartialObject(partial,cNameGlobalEntitlementName,data.globalEntitlementName);
         }

         if ( entity.getAttrDefn(cNameResolvedData) != null )
         {
             entity.setInPartialObject(partial,cNameResolvedData,getResolvedData(data));
         }
      }

      /**
       * Checks that the query value matches the member's declared type. Scalar values are returned
       * as is, including null. The array member gets special handling.
       */
      public Object checkForQuery(String member, Object value) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameGlobalEntitlement) )
         {
             try
             {
                 return (EntityId)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, EntityId.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameGlobalEntitlementName) )
         {
             try
             {
                 return (String)value;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
             }
         }
         else
         if ( member.equals(cNameResolvedData) )
         {
             // A null resolvedData query value yields an empty list. An array is copied into a
             // list, and any other type, including a List, fails the cast and becomes an
             // invalid-type fault.
             List<UserHomeSite.UserHomeSiteResolutionData> list = new ArrayList<UserHomeSite.UserHomeSiteResolutionData>();
             if ( value == null )
             {
                 return list;
             }

             try
             {
                 UserHomeSite.UserHomeSiteResolutionData[] array = (UserHomeSite.UserHomeSiteResolutionData[]) value;

                 for ( UserHomeSite.UserHomeSiteResolutionData element : array )
                 {
                     list.add(element);
                 }

                 return list;
             }
             catch ( ClassCastException cce )
             {
                 throw FaultUtil.createInvalidType(member, UserHomeSite.UserHomeSiteResolutionData[].class, "Invalid argument type for this member.");    
             }
         }

         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }

      /**
       * Declared types: EntityId, String and the UserHomeSiteResolutionData array type. Other
       * names fault.
       */
      public Class<?> getClass(String member) {

         if ( member == null )
         {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( member.equals(cNameGlobalEntitlement) )
         {
             return EntityId.class;
         }
         else
         if ( member.equals(cNameGlobalEntitlementName) )
         {
             return String.class;
         }
         else
         if ( member.equals(cNameResolvedData) )
         {
             return UserHomeSite.UserHomeSiteResolutionData[].class;

         }

         throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
      }

      /**
       * Validates each resolution data entry with an index-specific utility, so a bad type in the
       * third entry faults as "resolvedData[2].type" under this object's prefix.
       */
      public void validate(UserHomeSite.UserHomeSiteResolutionInfo data) {

         if ( data.resolvedData != null )
         {
             for ( int i = 0; i < data.resolvedData.length; i++ )
             {
                 // A fresh utility per index, because member names are fixed when the utility is
                 // constructed.
                 new UserHomeSiteResolutionDataUtil(cNameResolvedData + "[" + i + "]").validate(data.resolvedData[i]);
             }
         }
      }

      /**
       * Emits MODIFY entries for globalEntitlement and then globalEntitlementName when
       * DiffUtil.equals finds them different. A null argument counts as having both fields null.
       */
      public List<ChangeDescription> diff(UserHomeSite.UserHomeSiteResolutionInfo data1, UserHomeSite.UserHomeSiteResolutionInfo data2) {

         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();

         EntityId globalEntitlement1 = data1 == null ? null : data1.globalEntitlement;
         EntityId globalEntitlement2 = data2 == null ? null : data2.globalEntitlement;
         if ( !DiffUtil.equals(globalEntitlement1,globalEntitlement2) )
         {
             diffList.add(new ChangeDescription(cNameGlobalEntitlement, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(globalEntitlement1), DiffUtil.objectToString(globalEntitlement2)));
         }

         String globalEntitlementName1 = data1 == null ? null : data1.globalEntitlementName;
         String globalEntitlementName2 = data2 == null ? null : data2.globalEntitlementName;
         if ( !DiffUtil.equals(globalEntitlementName1,globalEntitlementName2) )
         {
             diffList.add(new ChangeDescription(cNameGlobalEntitlementName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(globalEntitlementName1), DiffUtil.objectToString(globalEntitlementName2)));
         }

         return diffList;    
      }
   }
}
