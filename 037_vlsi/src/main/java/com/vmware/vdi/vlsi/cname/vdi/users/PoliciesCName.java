/*
 * Builds dotted property-path names for the policy binding types. PoliciesSettingsCName names five
 * String-typed policy properties. PoliciesInfoCName creates four separate instances of it under
 * globalPolicies, resourcePolicies, userPolicies and effectivePolicies, beside the resource and
 * userOrGroup ids. From the static root instance, one setting therefore appears at four paths, for
 * example globalPolicies.allowUSBAccess and effectivePolicies.allowUSBAccess.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.Policies;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CName wrapper for com.vmware.vdi.vlsi.binding.vdi.users.Policies.
 */
public class PoliciesCName {
   /**
    * All five settings are typed as String, including the allow properties, so their type
    * parameter is String rather than Boolean.
    */
   public static class PoliciesSettingsCName extends CName<Policies.PoliciesSettings> {
      public PoliciesSettingsCName() {
         this((String) null);
      }

      @Deprecated
      public PoliciesSettingsCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.allowMultimediaRedirection = new CName<String>(_nameSpace + "allowMultimediaRedirection");
         this.allowUSBAccess = new CName<String>(_nameSpace + "allowUSBAccess");
         this.allowRemoteMode = new CName<String>(_nameSpace + "allowRemoteMode");
         this.allowPCoIPHardwareAcceleration = new CName<String>(_nameSpace + "allowPCoIPHardwareAcceleration");
         this.pcoipHardwareAccelerationPriority = new CName<String>(_nameSpace + "pcoipHardwareAccelerationPriority");
      }

      public final CName<String> allowMultimediaRedirection;
      public final CName<String> allowUSBAccess;
      public final CName<String> allowRemoteMode;
      public final CName<String> allowPCoIPHardwareAcceleration;
      public final CName<String> pcoipHardwareAccelerationPriority;
   }

   public static class PoliciesInfoCName extends CName<Policies.PoliciesInfo> {
      public PoliciesInfoCName() {
         this((String) null);
      }

      @Deprecated
      public PoliciesInfoCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         // Each settings section is a distinct object with its own prefix. Sharing a single
         // instance would give all four sections the same paths.
         this.globalPolicies = new PoliciesCName.PoliciesSettingsCName(_nameSpace + "globalPolicies");
         // resource is an EntityId path next to resourcePolicies, and userOrGroup is a
         // UserOrGroupId path next to userPolicies. Both ids are plain leaves, not nested objects.
         this.resource = new CName<EntityId>(_nameSpace + "resource");
         this.resourcePolicies = new PoliciesCName.PoliciesSettingsCName(_nameSpace + "resourcePolicies");
         this.userOrGroup = new CName<UserOrGroupId>(_nameSpace + "userOrGroup");
         this.userPolicies = new PoliciesCName.PoliciesSettingsCName(_nameSpace + "userPolicies");
         this.effectivePolicies = new PoliciesCName.PoliciesSettingsCName(_nameSpace + "effectivePolicies");
      }

      public final PoliciesCName.PoliciesSettingsCName globalPolicies;
      public final CName<EntityId> resource;
      public final PoliciesCName.PoliciesSettingsCName resourcePolicies;
      public final CName<UserOrGroupId> userOrGroup;
      public final PoliciesCName.PoliciesSettingsCName userPolicies;
      public final PoliciesCName.PoliciesSettingsCName effectivePolicies;
      /**
       * Root instance built with a null namespace, so its paths start directly at globalPolicies,
       * resource and the other top-level names.
       */
      public static final PoliciesInfoCName POLICIES_INFO_CNAME = new PoliciesInfoCName();
   }
}
