/*
 * Defines a remote managed interface that maps users or groups to home sites, together with the
 * data records its operations exchange. A caller fills a UserHomeSiteBase with a user or group, a
 * site and, optionally, a global or global application entitlement. It passes that record to
 * create, or batches several in a UserHomeSitesSpec for createOrUpdate; both deliver ids. The
 * lookups get, getInfos, list, resolve and resolveForGAE deliver UserHomeSiteInfo records, each
 * pairing an id with its Base. resolveHomeSites delivers UserHomeSiteResolutionInfo records, each
 * holding an entitlement and an array of UserHomeSiteResolutionData. Every operation returns void
 * and delivers its result or completion through its last Future parameter.
 */
package com.vmware.vdi.vlsi.binding.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserHomeSiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version13;
import com.vmware.vdi.vlsi.binding.vdi.version.version14;
import com.vmware.vdi.vlsi.binding.vdi.version.version20;
import com.vmware.vdi.vlsi.binding.vdi.version.version3;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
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
import com.vmware.vim.vmomi.core.util.StringUtil;

// Manages user to site mapping.
@fullyQualifiedVmodlName("vdi.federation.UserHomeSite")
@managed
@versionClass(version1.class)
@wsdlName("UserHomeSite")
public interface UserHomeSite extends ManagedObject {
   /**
    * Core record of one mapping. It is the argument of create, the base field of UserHomeSiteInfo
    * and each element of UserHomeSitesSpec.bases. userOrGroup and site carry no optional marker,
    * while both entitlement fields do. Nothing in this class checks any of them, so a null stays
    * null until the record reaches whatever consumes it.
    */
   @versionClass(version1.class)
   @wsdlName("UserHomeSiteBase")
   @data
   @propertyOrder({
      "userOrGroup",
      "site",
      "globalEntitlement",
      "globalApplicationEntitlement"
   })
   public class UserHomeSiteBase extends DynamicDataImpl {
      // Fixed stream version for Java serialization; changing it makes data serialized under the
      // old value fail to deserialize.
      private static final long serialVersionUID = 1L;

      // Leaves all four fields null; callers fill them through the setters or by assigning the
      // public fields directly.
      public UserHomeSiteBase() {
      }

      // Stores each argument as given, in the same order as the propertyOrder list; either
      // entitlement may be null, matching their optional marking.
      public UserHomeSiteBase(UserOrGroupId userOrGroup,
                              SiteId site,
                              GlobalEntitlementId globalEntitlement,
                              GlobalApplicationEntitlementId globalApplicationEntitlement)  {
         this.userOrGroup = userOrGroup;
         this.site = site;
         this.globalEntitlement = globalEntitlement;
         this.globalApplicationEntitlement = globalApplicationEntitlement;
      }


      // The getter and setter only read and write the public field below, so direct field access
      // and accessor calls always see the same value.
      @versionClass(version1.class)
      public UserOrGroupId getUserOrGroup() {
         return userOrGroup;
      }

      @versionClass(version1.class)
      public void setUserOrGroup(UserOrGroupId userOrGroup)  {
         this.userOrGroup = userOrGroup;
      }

      public UserOrGroupId userOrGroup;

      @versionClass(version1.class)
      public SiteId getSite() {
         return site;
      }

      @versionClass(version1.class)
      public void setSite(SiteId site)  {
         this.site = site;
      }

      // site has no optional marker, unlike the two entitlement fields, yet it is a plain nullable
      // reference just like them.
      public SiteId site;

      //  global entitlement ID
      @optional
      @versionClass(version1.class)
      public GlobalEntitlementId getGlobalEntitlement() {
         return globalEntitlement;
      }

      @optional
      @versionClass(version1.class)
      public void setGlobalEntitlement(GlobalEntitlementId globalEntitlement)  {
         this.globalEntitlement = globalEntitlement;
      }

      public GlobalEntitlementId globalEntitlement;

      //  global Application entitlement ID
      @optional
      @versionClass(version3.class)
      public GlobalApplicationEntitlementId getGlobalApplicationEntitlement() {
         return globalApplicationEntitlement;
      }

      @optional
      @versionClass(version3.class)
      public void setGlobalApplicationEntitlement(GlobalApplicationEntitlementId globalApplicationEntitlement)  {
         this.globalApplicationEntitlement = globalApplicationEntitlement;
      }

      // Its accessors carry version3, while every other accessor of this class carries version1.
      public GlobalApplicationEntitlementId globalApplicationEntitlement;

      // Builds a multi-line text dump. It starts with a header naming the vmodl type, then writes
      // one "   name = value" line per property: dynamicType and dynamicProperty first, then the
      // fields in propertyOrder order. Every line except the last ends in a comma, and a closing
      // brace finishes the text.
      public String toString() {
         // 240 is only the starting capacity; the builder grows when nested values make the text
         // longer.
         StringBuilder sb = new StringBuilder(240);
         sb.append("(vdi.federation.UserHomeSiteBase) {\n");

         sb.append("   ");
         sb.append("dynamicType = ");
         // Appended without a null check, so a null type prints as the text null rather than being
         // skipped.
         sb.append(getDynamicType());
         sb.append(",\n");

         sb.append("   ");
         sb.append("dynamicProperty = ");
         // A null array prints as null. An empty array prints the opening bracket line followed
         // straight by "   ]".
         if (getDynamicProperty() == null) {
            sb.append("null");
         } else {
             sb.append("(vmodl.DynamicProperty) [\n");
             // The getter is called again on every pass instead of being cached. Worked case with
             // two properties p0 and p1: after the opening bracket line come "      p0," and "
             // p1" on their own lines, then "   ]".
             for (int propIdx = 0; propIdx < getDynamicProperty().length; ++propIdx) {
                 sb.append("      ");
                 // Concatenating with the empty string turns a null element into the text null and
                 // otherwise calls its toString. true is the flag passed for array elements,
                 // whereas single fields below pass false.
                 String val = StringUtil.indent(getDynamicProperty()[propIdx] + "", true);
                 sb.append(val);
                 // A comma follows every element except the last, so a one-element array prints no
                 // comma at all.
                 if (propIdx < getDynamicProperty().length - 1) sb.append(",");
                 sb.append("\n");
             }
             sb.append("   ");
             sb.append("]");
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("userOrGroup = ");
         if (getUserOrGroup() == null) {
            sb.append("null");
         } else {
            // Nested ids are rendered through their own toString and passed to StringUtil.indent
            // with false, the same treatment every single-valued object field here gets.
            sb.append(StringUtil.indent(getUserOrGroup() + "", false));
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("site = ");
         if (getSite() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent(getSite() + "", false));
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("globalEntitlement = ");
         if (getGlobalEntitlement() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent(getGlobalEntitlement() + "", false));
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("globalApplicationEntitlement = ");
         if (getGlobalApplicationEntitlement() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent(getGlobalApplicationEntitlement() + "", false));
         }
         // The last property ends with a bare newline instead of a comma, so adding a field after
         // this one means giving this line a comma.
         sb.append("\n");

         sb.append("}");
         return sb.toString();
      }
   }

   // Reference to information of a user home site object.
   @versionClass(version1.class)
   @wsdlName("UserHomeSiteInfo")
   @data
   @propertyOrder({
      "id",
      "base",
      "refId"
   })
   public class UserHomeSiteInfo extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      public UserHomeSiteInfo() {
      }

      // Pairs a mapping id with its Base record. refId is stored as given, and nothing in this
      // class interprets it.
      public UserHomeSiteInfo(UserHomeSiteId id,
                              UserHomeSiteBase base,
                              String refId)  {
         this.id = id;
         this.base = base;
         this.refId = refId;
      }


      @versionClass(version1.class)
      public UserHomeSiteId getId() {
         return id;
      }

      @versionClass(version1.class)
      public void setId(UserHomeSiteId id)  {
         this.id = id;
      }

      // Of the same UserHomeSiteId type that create and createOrUpdate deliver and that get,
      // getInfos, delete and deleteUserHomeSites take.
      public UserHomeSiteId id;

      @versionClass(version1.class)
      public UserHomeSiteBase getBase() {
         return base;
      }

      @versionClass(version1.class)
      public void setBase(UserHomeSiteBase base)  {
         this.base = base;
      }

      // Holds the Base by reference, so changes made to the object returned by getBase() change
      // what this record holds.
      public UserHomeSiteBase base;

      // Reference ID that can be provided during configuration,
      // and will be returned as part of result. This can be useful
      // if user home site is configured together with other
      // similar objects at once. ID that will not be used by
      // server side. It is assumed to be defined and used by client.
      @optional
      @versionClass(version20.class)
      public String getRefId() {
         return refId;
      }

      @optional
      @versionClass(version20.class)
      public void setRefId(String refId)  {
         this.refId = refId;
      }

      // The refId accessors carry version20, the highest version class referenced in this file,
      // while id and base carry version1.
      public String refId;

      // Same layout as UserHomeSiteBase.toString; the Base's full text is nested under base
      // through its own toString.
      public String toString() {
         StringBuilder sb = new StringBuilder(200);
         sb.append("(vdi.federation.UserHomeSiteInfo) {\n");

         sb.append("   ");
         sb.append("dynamicType = ");
         sb.append(getDynamicType());
         sb.append(",\n");

         sb.append("   ");
         sb.append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            sb.append("null");
         } else {
             sb.append("(vmodl.DynamicProperty) [\n");
             for (int propIdx = 0; propIdx < getDynamicProperty().length; ++propIdx) {
                 sb.append("      ");
                 String val = StringUtil.indent(getDynamicProperty()[propIdx] + "", true);
                 sb.append(val);
                 if (propIdx < getDynamicProperty().length - 1) sb.append(",");
                 sb.append("\n");
             }
             sb.append("   ");
             sb.append("]");
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("id = ");
         if (getId() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent(getId() + "", false));
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("base = ");
         if (getBase() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent(getBase() + "", false));
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("refId = ");
         // refId is a String appended without a null check; StringBuilder writes a null String as
         // the text null, matching what the null branches of the other fields print.
         sb.append(getRefId());
         sb.append("\n");

         sb.append("}");
         return sb.toString();
      }
   }

   /**
    * One resolved mapping, as carried inside UserHomeSiteResolutionInfo: the mapping id, the group
    * with its name, the target site with its name, and a type string. Every accessor here carries
    * version13, the same version class as resolveHomeSites.
    */
   @versionClass(version13.class)
   @wsdlName("UserHomeSiteResolutionData")
   @data
   @propertyOrder({
      "id",
      "group",
      "groupName",
      "site",
      "siteName",
      "type"
   })
   public class UserHomeSiteResolutionData extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      public UserHomeSiteResolutionData() {
      }

      // Assigns all six values unchanged; nothing here keeps groupName in step with group or
      // siteName with site.
      public UserHomeSiteResolutionData(UserHomeSiteId id,
                                        UserOrGroupId group,
                                        String groupName,
                                        SiteId site,
                                        String siteName,
                                        String type)  {
         this.id = id;
         this.group = group;
         this.groupName = groupName;
         this.site = site;
         this.siteName = siteName;
         this.type = type;
      }


      @versionClass(version13.class)
      public UserHomeSiteId getId() {
         return id;
      }

      @versionClass(version13.class)
      public void setId(UserHomeSiteId id)  {
         this.id = id;
      }

      public UserHomeSiteId id;

      @optional
      @versionClass(version13.class)
      public UserOrGroupId getGroup() {
         return group;
      }

      @optional
      @versionClass(version13.class)
      public void setGroup(UserOrGroupId group)  {
         this.group = group;
      }

      // group and groupName are the only optional properties of this record; site, siteName and
      // type carry no optional marker.
      public UserOrGroupId group;

      @optional
      @versionClass(version13.class)
      public String getGroupName() {
         return groupName;
      }

      @optional
      @versionClass(version13.class)
      public void setGroupName(String groupName)  {
         this.groupName = groupName;
      }

      public String groupName;

      @versionClass(version13.class)
      public SiteId getSite() {
         return site;
      }

      @versionClass(version13.class)
      public void setSite(SiteId site)  {
         this.site = site;
      }

      // site and siteName are separate values; this class does not derive one from the other.
      public SiteId site;

      @versionClass(version13.class)
      public String getSiteName() {
         return siteName;
      }

      @versionClass(version13.class)
      public void setSiteName(String siteName)  {
         this.siteName = siteName;
      }

      public String siteName;

      @versionClass(version13.class)
      public String getType() {
         return type;
      }

      @versionClass(version13.class)
      public void setType(String type)  {
         this.type = type;
      }

      // Free-form String; no set of allowed values is enforced here.
      public String type;

      // 320 is only a starting capacity. The three String properties, groupName, siteName and
      // type, are appended directly, while the id properties go through a null check and
      // StringUtil.indent.
      public String toString() {
         StringBuilder sb = new StringBuilder(320);
         sb.append("(vdi.federation.UserHomeSiteResolutionData) {\n");

         sb.append("   ");
         sb.append("dynamicType = ");
         sb.append(getDynamicType());
         sb.append(",\n");

         sb.append("   ");
         sb.append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            sb.append("null");
         } else {
             sb.append("(vmodl.DynamicProperty) [\n");
             for (int propIdx = 0; propIdx < getDynamicProperty().length; ++propIdx) {
                 sb.append("      ");
                 String val = StringUtil.indent(getDynamicProperty()[propIdx] + "", true);
                 sb.append(val);
                 if (propIdx < getDynamicProperty().length - 1) sb.append(",");
                 sb.append("\n");
             }
             sb.append("   ");
             sb.append("]");
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("id = ");
         if (getId() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent(getId() + "", false));
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("group = ");
         if (getGroup() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent(getGroup() + "", false));
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("groupName = ");
         sb.append(getGroupName());
         sb.append(",\n");

         sb.append("   ");
         sb.append("site = ");
         if (getSite() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent(getSite() + "", false));
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("siteName = ");
         sb.append(getSiteName());
         sb.append(",\n");

         sb.append("   ");
         sb.append("type = ");
         sb.append(getType());
         sb.append("\n");

         sb.append("}");
         return sb.toString();
      }
   }

   /**
    * Result element of resolveHomeSites; it groups the resolved records under one global
    * entitlement and that entitlement's name.
    */
   @versionClass(version13.class)
   @wsdlName("UserHomeSiteResolutionInfo")
   @data
   @propertyOrder({
      "globalEntitlement",
      "globalEntitlementName",
      "resolvedData"
   })
   public class UserHomeSiteResolutionInfo extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      public UserHomeSiteResolutionInfo() {
      }

      // The array is stored by reference, not copied, so later changes to the caller's array
      // elements show through this object and the reverse.
      public UserHomeSiteResolutionInfo(EntityId globalEntitlement,
                                        String globalEntitlementName,
                                        UserHomeSiteResolutionData[] resolvedData)  {
         this.globalEntitlement = globalEntitlement;
         this.globalEntitlementName = globalEntitlementName;
         this.resolvedData = resolvedData;
      }


      @versionClass(version13.class)
      public EntityId getGlobalEntitlement() {
         return globalEntitlement;
      }

      @versionClass(version13.class)
      public void setGlobalEntitlement(EntityId globalEntitlement)  {
         this.globalEntitlement = globalEntitlement;
      }

      // Declared as the general EntityId type, unlike UserHomeSiteBase, which uses
      // GlobalEntitlementId for its field of the same name.
      public EntityId globalEntitlement;

      @versionClass(version13.class)
      public String getGlobalEntitlementName() {
         return globalEntitlementName;
      }

      @versionClass(version13.class)
      public void setGlobalEntitlementName(String globalEntitlementName)  {
         this.globalEntitlementName = globalEntitlementName;
      }

      public String globalEntitlementName;

      @list
      @versionClass(version13.class)
      public UserHomeSiteResolutionData[] getResolvedData() {
         return resolvedData;
      }

      @list
      @versionClass(version13.class)
      public void setResolvedData(UserHomeSiteResolutionData[] resolvedData)  {
         this.resolvedData = resolvedData;
      }

      // May be null or empty. toString prints the two cases differently: null as the text null,
      // and empty as an opening bracket line followed directly by "   ]".
      public UserHomeSiteResolutionData[] resolvedData;

      // 200 is only a starting capacity; the builder grows to fit the nested resolvedData text.
      public String toString() {
         StringBuilder sb = new StringBuilder(200);
         sb.append("(vdi.federation.UserHomeSiteResolutionInfo) {\n");

         sb.append("   ");
         sb.append("dynamicType = ");
         sb.append(getDynamicType());
         sb.append(",\n");

         sb.append("   ");
         sb.append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            sb.append("null");
         } else {
             sb.append("(vmodl.DynamicProperty) [\n");
             for (int propIdx = 0; propIdx < getDynamicProperty().length; ++propIdx) {
                 sb.append("      ");
                 String val = StringUtil.indent(getDynamicProperty()[propIdx] + "", true);
                 sb.append(val);
                 if (propIdx < getDynamicProperty().length - 1) sb.append(",");
                 sb.append("\n");
             }
             sb.append("   ");
             sb.append("]");
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("globalEntitlement = ");
         if (getGlobalEntitlement() == null) {
            sb.append("null");
         } else {
            sb.append(StringUtil.indent(getGlobalEntitlement() + "", false));
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("globalEntitlementName = ");
         sb.append(getGlobalEntitlementName());
         sb.append(",\n");

         sb.append("   ");
         sb.append("resolvedData = ");
         if (getResolvedData() == null) {
            sb.append("null");
         } else {
             // Each element's text is indented with the true flag, the same handling the dynamic
             // property array gets above.
             sb.append("(vdi.federation.UserHomeSiteResolutionData) [\n");
             for (int arrIdx = 0; arrIdx < getResolvedData().length; ++arrIdx) {
                 sb.append("      ");
                 String val = StringUtil.indent(getResolvedData()[arrIdx] + "", true);
                 sb.append(val);
                 if (arrIdx < getResolvedData().length - 1) sb.append(",");
                 sb.append("\n");
             }
             sb.append("   ");
             sb.append("]");
         }
         sb.append("\n");

         sb.append("}");
         return sb.toString();
      }
   }

   /**
    * Batch input of createOrUpdate. bases supplies one UserHomeSiteBase per mapping, the same
    * record type that create takes singly.
    */
   @versionClass(version14.class)
   @wsdlName("UserHomeSitesSpec")
   @data
   @propertyOrder({
      // allowUpdate: indicates whether user home site can be updated
      // by the operation, if objects with same id(s) exist.
      "allowUpdate",
      "bases"
   })
   public class UserHomeSitesSpec extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      public UserHomeSitesSpec() {
      }

      // Both arguments are stored as given: allowUpdate as a boxed Boolean, and bases as an
      // uncopied array reference.
      public UserHomeSitesSpec(Boolean allowUpdate,
                               UserHomeSiteBase[] bases)  {
         this.allowUpdate = allowUpdate;
         this.bases = bases;
      }


      // @return indicates whether user home site can be updated
      // by the operation, if objects with same id(s) exist.
      @optional
      @versionClass(version14.class)
      @Deprecated // Use getAllowUpdate() instead.
      public Boolean isAllowUpdate() {
         return allowUpdate;
      }

      // @return indicates whether user home site can be updated
      // by the operation, if objects with same id(s) exist.
      @optional
      @versionClass(version14.class)
      public Boolean getAllowUpdate() {
         return allowUpdate;
      }

      // Sets a value for allowUpdate.
      @optional
      @versionClass(version14.class)
      public void setAllowUpdate(Boolean allowUpdate)  {
         this.allowUpdate = allowUpdate;
      }

      // Boxed, so it has three states: null, true and false. Code that unboxes it into a boolean
      // throws NullPointerException when it is null.
      public Boolean allowUpdate;

      @list
      @versionClass(version14.class)
      public UserHomeSiteBase[] getBases() {
         // Returns the stored array itself, so edits to its elements affect this spec.
         return bases;
      }

      @list
      @versionClass(version14.class)
      public void setBases(UserHomeSiteBase[] bases)  {
         this.bases = bases;
      }

      // UserHomeSiteBase has no id field, so each entry names only a user or group, a site and
      // optional entitlements.
      public UserHomeSiteBase[] bases;

      // Prints allowUpdate through the deprecated isAllowUpdate, which returns the same field as
      // getAllowUpdate.
      public String toString() {
         StringBuilder sb = new StringBuilder(160);
         sb.append("(vdi.federation.UserHomeSitesSpec) {\n");

         sb.append("   ");
         sb.append("dynamicType = ");
         sb.append(getDynamicType());
         sb.append(",\n");

         sb.append("   ");
         sb.append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            sb.append("null");
         } else {
             sb.append("(vmodl.DynamicProperty) [\n");
             for (int propIdx = 0; propIdx < getDynamicProperty().length; ++propIdx) {
                 sb.append("      ");
                 String val = StringUtil.indent(getDynamicProperty()[propIdx] + "", true);
                 sb.append(val);
                 if (propIdx < getDynamicProperty().length - 1) sb.append(",");
                 sb.append("\n");
             }
             sb.append("   ");
             sb.append("]");
         }
         sb.append(",\n");

         sb.append("   ");
         sb.append("allowUpdate = ");
         // The Boolean is appended as an object, so null prints as null, and true or false as
         // those words.
         sb.append(isAllowUpdate());
         sb.append(",\n");

         sb.append("   ");
         sb.append("bases = ");
         // Same null and empty handling as resolvedData in UserHomeSiteResolutionInfo; each Base
         // prints its own nested block.
         if (getBases() == null) {
            sb.append("null");
         } else {
             sb.append("(vdi.federation.UserHomeSiteBase) [\n");
             for (int arrIdx = 0; arrIdx < getBases().length; ++arrIdx) {
                 sb.append("      ");
                 String val = StringUtil.indent(getBases()[arrIdx] + "", true);
                 sb.append(val);
                 if (arrIdx < getBases().length - 1) sb.append(",");
                 sb.append("\n");
             }
             sb.append("   ");
             sb.append("]");
         }
         sb.append("\n");

         sb.append("}");
         return sb.toString();
      }
   }

   /**
    * Creates a user home site: the site in which the user's virtual desktops and apps will land in.
    *
    * @param base user home site details
    * @return The new {@link UserHomeSiteId} for the user home site
    *         created.
    */
   @versionClass(version1.class)
   @wsdlName("UserHomeSite_Create")
   @faults({
      "InvalidState",
      "EntityNotFound",
      "InvalidRequest"
   })
   void create(@name("base") @versionClass(version1.class) UserHomeSiteBase base, Future<UserHomeSiteId> resultFuture);

   /**
    * Creates or updates one or more user home site(s).
    *
    * @param spec Specification of the new user home sites to be added.
    * @return An array of {@link UserHomeSiteId} for the user home sites
    *         created.
    */
   @versionClass(version14.class)
   @wsdlName("UserHomeSite_CreateOrUpdate")
   @list
   @faults({
      "InvalidState",
      "EntityNotFound",
      "InvalidRequest"
   })
   void createOrUpdate(@name("spec") @versionClass(version14.class) UserHomeSitesSpec spec, @list Future<UserHomeSiteId[]> resultFuture);

   /**
    * Get {@link UserHomeSiteInfo} object.
    *
    * @param id identifier of an user home site
    * @return A {@link UserHomeSiteInfo} object.
    *         {@link UserHomeSiteInfo} contains {@link UserHomeSiteBase} object
    *         and {@link UserHomeSiteId}.
    */
   @versionClass(version1.class)
   @wsdlName("UserHomeSite_Get")
   @faults({
      "EntityNotFound",
      "InvalidState"
   })
   void get(@name("id") @versionClass(version1.class) UserHomeSiteId id, @optional Future<UserHomeSiteInfo> resultFuture);

   /**
    * Get an array of {@link UserHomeSiteInfo} object.
    *
    * @param ids An array of identifiers of user home sites to be returned.
    * @return An array of {@link UserHomeSiteInfo} object.
    *         {@link UserHomeSiteInfo} contains {@link UserHomeSiteBase} object
    *         and {@link UserHomeSiteId}.
    */
   @versionClass(version1.class)
   @wsdlName("UserHomeSite_GetInfos")
   @list
   @faults({
      "EntityNotFound",
      "InvalidState"
   })
   void getInfos(@name("ids") @versionClass(version1.class) @list UserHomeSiteId[] ids, @optional @list Future<UserHomeSiteInfo[]> resultFuture);

   /**
    * Lists user home sites for a user.
    *
    * @param userOrGroup user whose information is needed.
    * @return An array of {@link UserHomeSiteInfo} object.
    *         {@link UserHomeSiteInfo} contains {@link UserHomeSiteBase} object
    *         and {@link UserHomeSiteId}.
    */
   @versionClass(version1.class)
   @wsdlName("UserHomeSite_List")
   @list
   @faults({
      "EntityNotFound",
      "InvalidState"
   })
   void list(@name("userOrGroup") @versionClass(version1.class) UserOrGroupId userOrGroup, @optional @list Future<UserHomeSiteInfo[]> resultFuture);

   /**
    * Deletes a user home site.
    *
    * @param id Id of the user home site to delete
    */
   @versionClass(version1.class)
   @wsdlName("UserHomeSite_Delete")
   @faults({
      "EntityNotFound",
      "InvalidState"
   })
   void delete(@name("id") @versionClass(version1.class) UserHomeSiteId id, Future<Void> resultFuture);

   /**
    * Deletes user home sites.
    *
    * @param ids IDs of the user home sites to delete
    */
   @versionClass(version1.class)
   @wsdlName("UserHomeSite_DeleteUserHomeSites")
   @faults({
      "EntityNotFound",
      "InvalidState"
   })
   void deleteUserHomeSites(@name("ids") @versionClass(version1.class) @list UserHomeSiteId[] ids, Future<Void> resultFuture);

   /**
    * Returns home sites of a group, as seen from a user perspective
    * (i.e. taken into account that user can be in multiple groups). Resolves for scope and
    * hierarchy.
    *
    * @param user user whose information is needed.
    * @param globalEntitlement global entitlement id to resolve
    *        for.
    */
   @versionClass(version1.class)
   @wsdlName("UserHomeSite_Resolve")
   @list
   @faults({
      "EntityNotFound",
      "InvalidState"
   })
   void resolve(@name("user") @versionClass(version1.class) UserOrGroupId user, @name("globalEntitlement") @versionClass(version1.class) GlobalEntitlementId globalEntitlement, @optional @list Future<UserHomeSiteInfo[]> resultFuture);

   /**
    * Counterpart of resolve for a global application entitlement. It carries version3, like the
    * globalApplicationEntitlement accessors of UserHomeSiteBase, and also delivers
    * UserHomeSiteInfo records.
    */
   @versionClass(version3.class)
   @wsdlName("UserHomeSite_ResolveForGAE")
   @list
   @faults({
      "EntityNotFound",
      "InvalidState"
   })
   void resolveForGAE(@name("user") @versionClass(version3.class) UserOrGroupId user, @name("globalApplicationEntitlement") @versionClass(version3.class) GlobalApplicationEntitlementId globalApplicationEntitlement, @optional @list Future<UserHomeSiteInfo[]> resultFuture);

   /**
    * Takes only a user or group id, with no entitlement argument. It delivers an array of
    * UserHomeSiteResolutionInfo, each pairing one global entitlement with its
    * UserHomeSiteResolutionData records; all three declarations share version13.
    */
   @versionClass(version13.class)
   @wsdlName("UserHomeSite_ResolveHomeSites")
   @list
   @faults({
      "EntityNotFound",
      "InvalidState"
   })
   void resolveHomeSites(@name("id") @versionClass(version13.class) UserOrGroupId id, @optional @list Future<UserHomeSiteResolutionInfo[]> resultFuture);

}
