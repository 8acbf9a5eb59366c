/*
 * Builds dotted property-path names for the Active Directory user and group binding types in
 * ADUserOrGroup. Leaf classes (base data, extended data, group info, user info, credential spec
 * and change-password spec) map each field to a plain CName. The composite info, summary-view and
 * view classes embed ADUserOrGroupBaseCName under "base", and info and view also embed
 * ADUserOrGroupExtendedDataCName under "extendedData". Every constructor hands its raw path, with
 * null turned into "", to CName and then builds child names as that path plus a dot plus the field
 * name, so names nest as deep as the name objects nest.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.cname.CName;

public class ADUserOrGroupCName {

   // -- type ADUserOrGroup.ADUserOrGroupBase
   public static class ADUserOrGroupBaseCName extends CName<ADUserOrGroup.ADUserOrGroupBase> {
      /**
       * For a root instance the names below start at "sid"; embedded in ADUserOrGroupInfoCName or
       * a view they become "base.sid", "base.email" and so on.
       */
      public final CName<String> sid;
      public final CName<Boolean> group;
      public final CName<String> domain;
      public final CName<String> domainNetbiosName;
      public final CName<String> adDistinguishedName;
      public final CName<String> name;
      public final CName<String> firstName;
      public final CName<String> lastName;
      public final CName<String> loginName;
      public final CName<String> displayName;
      public final CName<String> longDisplayName;
      public final CName<String> userDisplayName;
      public final CName<String> email;
      public final CName<Boolean> kioskUser;
      public final CName<Boolean> unauthenticatedAccessUser;
      public final CName<String> phone;
      public final CName<String> description;
      public final CName<String> inFolder;
      public final CName<String> userPrincipalName;
      /**
       * Marked deprecated but still assigned the name "guid" under the current prefix in the
       * constructor, next to formattedGuid.
       */
      @Deprecated
      public final CName<String> guid;
      public final CName<String> formattedGuid;

      public ADUserOrGroupBaseCName() { this(null); }
      @Deprecated
      public ADUserOrGroupBaseCName(String path) {
         // Null becomes "" both for the base name and for the prefix; a path such as "base" makes
         // the prefix "base.", giving "base.email". Passing "" instead of null gives the base name
         // "" but child names with a leading dot, e.g. ".sid".
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.sid = new CName<String>(path + "sid");
         this.group = new CName<Boolean>(path + "group");
         this.domain = new CName<String>(path + "domain");
         this.domainNetbiosName = new CName<String>(path + "domainNetbiosName");
         this.adDistinguishedName = new CName<String>(path + "adDistinguishedName");
         this.name = new CName<String>(path + "name");
         this.firstName = new CName<String>(path + "firstName");
         this.lastName = new CName<String>(path + "lastName");
         this.loginName = new CName<String>(path + "loginName");
         this.displayName = new CName<String>(path + "displayName");
         this.longDisplayName = new CName<String>(path + "longDisplayName");
         this.userDisplayName = new CName<String>(path + "userDisplayName");
         this.email = new CName<String>(path + "email");
         this.kioskUser = new CName<Boolean>(path + "kioskUser");
         this.unauthenticatedAccessUser = new CName<Boolean>(path + "unauthenticatedAccessUser");
         this.phone = new CName<String>(path + "phone");
         this.description = new CName<String>(path + "description");
         this.inFolder = new CName<String>(path + "inFolder");
         this.userPrincipalName = new CName<String>(path + "userPrincipalName");
         this.guid = new CName<String>(path + "guid");
         this.formattedGuid = new CName<String>(path + "formattedGuid");
      }
   }

   // -- type ADUserOrGroup.ADUserOrGroupExtendedData
   public static class ADUserOrGroupExtendedDataCName extends CName<ADUserOrGroup.ADUserOrGroupExtendedData> {
      /**
       * The id array is named as one leaf; its elements get no names of their own.
       */
      public final CName<UserOrGroupId[]> groupMemberships;
      public final CName<Integer> userCount;
      public final CName<Integer> subgroupCount;

      public ADUserOrGroupExtendedDataCName() { this(null); }
      @Deprecated
      public ADUserOrGroupExtendedDataCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.groupMemberships = new CName<UserOrGroupId[]>(path + "groupMemberships");
         this.userCount = new CName<Integer>(path + "userCount");
         this.subgroupCount = new CName<Integer>(path + "subgroupCount");
      }
   }

   // -- type ADUserOrGroup.ADGroupInfo
   public static class ADGroupInfoCName extends CName<ADUserOrGroup.ADGroupInfo> {
      /**
       * None of the classes here embed ADGroupInfoCName; ADUserInfoCName names its groupInfo array
       * with a plain leaf instead, so names for this guid come only from an ADGroupInfoCName built
       * from its own path.
       */
      public final CName<String> guid;

      public ADGroupInfoCName() { this(null); }
      @Deprecated
      public ADGroupInfoCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.guid = new CName<String>(path + "guid");
      }
   }

   // -- type ADUserOrGroup.ADUserInfo
   public static class ADUserInfoCName extends CName<ADUserOrGroup.ADUserInfo> {
      public final CName<String> userSid;
      public final CName<String> userGuid;
      /**
       * Typed as an array leaf, so the guid inside each ADGroupInfo element is not reachable
       * through this object.
       */
      public final CName<ADUserOrGroup.ADGroupInfo[]> groupInfo;
      public final CName<String> username;
      public final CName<String> userPrincipalName;
      public final CName<String> domain;
      public final CName<String[]> groupSids;

      public ADUserInfoCName() { this(null); }
      @Deprecated
      public ADUserInfoCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.userSid = new CName<String>(path + "userSid");
         this.userGuid = new CName<String>(path + "userGuid");
         this.groupInfo = new CName<ADUserOrGroup.ADGroupInfo[]>(path + "groupInfo");
         this.username = new CName<String>(path + "username");
         this.userPrincipalName = new CName<String>(path + "userPrincipalName");
         this.domain = new CName<String>(path + "domain");
         this.groupSids = new CName<String[]>(path + "groupSids");
      }
   }

   // -- type ADUserOrGroup.ADUserOrGroupInfo
   public static class ADUserOrGroupInfoCName extends CName<ADUserOrGroup.ADUserOrGroupInfo> {
      public final CName<UserOrGroupId> id;
      /**
       * Embedding the base and extended-data name objects under "base" and "extendedData" means a
       * root instance yields names like "base.displayName" and "extendedData.userCount".
       */
      public final ADUserOrGroupBaseCName base;
      public final ADUserOrGroupExtendedDataCName extendedData;

      public ADUserOrGroupInfoCName() { this(null); }
      @Deprecated
      public ADUserOrGroupInfoCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.id = new CName<UserOrGroupId>(path + "id");
         this.base = new ADUserOrGroupBaseCName(path + "base");
         this.extendedData = new ADUserOrGroupExtendedDataCName(path + "extendedData");
      }
   }


   // -- type ADUserOrGroup.ADUserOrGroupSummaryView
   public static class ADUserOrGroupSummaryViewCName extends CName<ADUserOrGroup.ADUserOrGroupSummaryView> {
      /**
       * Shared root instance created with the no-argument constructor; its names have no prefix,
       * e.g. "id" and "base.loginName".
       */
      public static final ADUserOrGroupSummaryViewCName AD_USER_OR_GROUP_SUMMARY_VIEW_CNAME = new ADUserOrGroupSummaryViewCName();

      public final CName<UserOrGroupId> id;
      /**
       * Unlike the info and view classes, the summary view carries no extended data, so only "id"
       * and the names under "base." exist here.
       */
      public final ADUserOrGroupBaseCName base;

      public ADUserOrGroupSummaryViewCName() { this(null); }
      @Deprecated
      public ADUserOrGroupSummaryViewCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.id = new CName<UserOrGroupId>(path + "id");
         this.base = new ADUserOrGroupBaseCName(path + "base");
      }
   }

   // -- type ADUserOrGroup.ADUserOrGroupView
   public static class ADUserOrGroupViewCName extends CName<ADUserOrGroup.ADUserOrGroupView> {
      public final CName<UserOrGroupId> id;
      public final ADUserOrGroupBaseCName base;
      public final ADUserOrGroupExtendedDataCName extendedData;
      /**
       * Group summary views are named as one array leaf, "groupSVs"; their inner id and base
       * fields get no names from this object.
       */
      public final CName<ADUserOrGroup.ADUserOrGroupSummaryView[]> groupSVs;

      public ADUserOrGroupViewCName() { this(null); }
      @Deprecated
      public ADUserOrGroupViewCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.id = new CName<UserOrGroupId>(path + "id");
         this.base = new ADUserOrGroupBaseCName(path + "base");
         this.extendedData = new ADUserOrGroupExtendedDataCName(path + "extendedData");
         this.groupSVs = new CName<ADUserOrGroup.ADUserOrGroupSummaryView[]>(path + "groupSVs");
      }
   }

   // -- type ADUserOrGroup.ADUserCredentialSpec
   public static class ADUserCredentialSpecCName extends CName<ADUserOrGroup.ADUserCredentialSpec> {
      /**
       * Names the fields of a credential spec; with path "cred" they become "cred.domain",
       * "cred.password", "cred.keyId" and so on.
       */
      public final CName<String> domain;
      public final CName<String> username;
      public final CName<SecureString> password;
      public final CName<String> protectedPasswordKey;
      public final CName<String> keyId;

      public ADUserCredentialSpecCName() { this(null); }
      @Deprecated
      public ADUserCredentialSpecCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.domain = new CName<String>(path + "domain");
         this.username = new CName<String>(path + "username");
         this.password = new CName<SecureString>(path + "password");
         this.protectedPasswordKey = new CName<String>(path + "protectedPasswordKey");
         this.keyId = new CName<String>(path + "keyId");
      }
   }

   // -- type ADUserOrGroup.ADUserChangePasswordSpec
   public static class ADUserChangePasswordSpecCName extends CName<ADUserOrGroup.ADUserChangePasswordSpec> {
      public final CName<String> domain;
      public final CName<String> username;
      /**
       * Old and new passwords get separate names, "oldPassword" and "newPassword", under the same
       * prefix as domain and username.
       */
      public final CName<SecureString> oldPassword;
      public final CName<SecureString> newPassword;
      public final CName<String> protectedPasswordKey;
      public final CName<String> keyId;

      public ADUserChangePasswordSpecCName() { this(null); }
      @Deprecated
      public ADUserChangePasswordSpecCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.domain = new CName<String>(path + "domain");
         this.username = new CName<String>(path + "username");
         this.oldPassword = new CName<SecureString>(path + "oldPassword");
         this.newPassword = new CName<SecureString>(path + "newPassword");
         this.protectedPasswordKey = new CName<String>(path + "protectedPasswordKey");
         this.keyId = new CName<String>(path + "keyId");
      }
   }

}
