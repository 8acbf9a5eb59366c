/*
 * Builds trees of typed CName objects whose strings are dot-joined property names that follow the
 * nested classes of ADDomain. Every helper has the same two constructors: the no-argument one
 * passes null to the String one, which then uses "" as the helper's own name and no prefix. A
 * non-null parent becomes the helper's own name and, followed by a dot, the prefix of every child.
 * Children whose type has its own helper here (credentials, advanced settings) are built by that
 * helper's constructor, so prefixes chain down the tree. Other children, arrays included, are leaf
 * CName objects with no sub-names.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ServiceAccountCredentialsId;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * This class contains helper classes that facilitate creating
 * CNames for the nested classes of class ADDomain.
 */
public class ADDomainCName {

   /**
    * This class facilitates creating CNames for class ADDomain.ADDomainInfo.
    */
   public static class ADDomainInfoCName extends CName<ADDomain.ADDomainInfo> {
      /**
       * Leaf name: with a null parent it is just "id", and with parent "domain" it is "domain.id".
       */
      public final CName<ADDomainId> id;
      public final CName<String> dnsName;
      public final CName<String> netBiosName;
      public final CName<String> domainType;
      /**
       * A nested helper, so its own fields extend the chain: under the default constructor
       * primaryAccount.username holds "primaryAccount.username", and under parent "d" it holds
       * "d.primaryAccount.username".
       */
      public final ServiceAccountCredentialsCName primaryAccount;
      /**
       * One leaf name for the whole array, so the element fields get no sub-names through this
       * field even though ServiceAccountCredentialsInfoCName below exists for that element type.
       */
      public final CName<ADDomain.ServiceAccountCredentialsInfo[]> auxiliaryAccounts;
      public final ADDomainAdvancedSettingsCName adDomainAdvancedSettings;

      /**
       * Delegating with null gives the root the empty name and lets its children carry no leading
       * dot.
       */
      public ADDomainInfoCName() { this(null); }

      @Deprecated
      public ADDomainInfoCName(String parent) {
         // The helper's own name is the parent string unchanged, and "" when there is no parent,
         // so a nested helper's name equals the full path its container gave it.
         super(parent == null ? "" : parent);
         // Only a non-null parent gets the trailing dot, so an empty-string parent still yields
         // the prefix "." and child names such as ".id".
         String prefix = parent == null ? "" : parent + ".";

         this.id = new CName<>(prefix + "id");
         this.dnsName = new CName<>(prefix + "dnsName");
         this.netBiosName = new CName<>(prefix + "netBiosName");
         this.domainType = new CName<>(prefix + "domainType");
         // The child receives the already prefixed name as its parent and adds its own dot, so
         // two-level paths such as "primaryAccount.password" need no further joining here.
         this.primaryAccount = new ServiceAccountCredentialsCName(prefix + "primaryAccount");
         this.auxiliaryAccounts = new CName<>(prefix + "auxiliaryAccounts");
         this.adDomainAdvancedSettings = new ADDomainAdvancedSettingsCName(prefix + "adDomainAdvancedSettings");
      }
   }

   /**
    * This class facilitates creating CNames for class ADDomain.ServiceAccountCredentials.
    */
   public static class ServiceAccountCredentialsCName extends CName<ADDomain.ServiceAccountCredentials> {
      public final CName<String> username;
      /**
       * The password name is typed by SecureString instead of String. It is still a leaf built the
       * same way as username.
       */
      public final CName<com.vmware.vdi.vlsi.binding.vdi.util.SecureString> password;

      public ServiceAccountCredentialsCName() { this(null); }

      @Deprecated
      public ServiceAccountCredentialsCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.username = new CName<>(prefix + "username");
         this.password = new CName<>(prefix + "password");
      }
   }

   /**
    * This class facilitates creating CNames for class ADDomain.AuxiliaryAccountUpdateData.
    */
   public static class AuxiliaryAccountUpdateDataCName extends CName<ADDomain.AuxiliaryAccountUpdateData> {
      public final CName<ServiceAccountCredentialsId> id;
      public final CName<com.vmware.vdi.vlsi.binding.vdi.util.SecureString> password;

      public AuxiliaryAccountUpdateDataCName() { this(null); }

      @Deprecated
      public AuxiliaryAccountUpdateDataCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.id = new CName<>(prefix + "id");
         this.password = new CName<>(prefix + "password");
      }
   }

   /**
    * This class facilitates creating CNames for class ADDomain.ServiceAccountCredentialsInfo.
    */
   public static class ServiceAccountCredentialsInfoCName extends CName<ADDomain.ServiceAccountCredentialsInfo> {
      public final CName<ServiceAccountCredentialsId> id;
      /**
       * Reuses ServiceAccountCredentialsCName, so the credential names appear as
       * "serviceAccountCredentials.username" and "serviceAccountCredentials.password" below this
       * helper's prefix.
       */
      public final ServiceAccountCredentialsCName serviceAccountCredentials;

      public ServiceAccountCredentialsInfoCName() { this(null); }

      @Deprecated
      public ServiceAccountCredentialsInfoCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.id = new CName<>(prefix + "id");
         this.serviceAccountCredentials = new ServiceAccountCredentialsCName(prefix + "serviceAccountCredentials");
      }
   }

   /**
    * This class facilitates creating CNames for class ADDomain.ADDomainAdvancedSettings.
    */
   public static class ADDomainAdvancedSettingsCName extends CName<ADDomain.ADDomainAdvancedSettings> {
      public final CName<Integer> port;
      public final CName<String> adDomainContext;
      public final CName<Boolean> adDomainAutoDiscovery;
      /**
       * Leaf name for the whole array of controller names, with no per-element names.
       */
      public final CName<String[]> adDomainControllers;
      public final CName<String> adDomainPreferredSite;

      public ADDomainAdvancedSettingsCName() { this(null); }

      @Deprecated
      public ADDomainAdvancedSettingsCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.port = new CName<>(prefix + "port");
         this.adDomainContext = new CName<>(prefix + "adDomainContext");
         this.adDomainAutoDiscovery = new CName<>(prefix + "adDomainAutoDiscovery");
         this.adDomainControllers = new CName<>(prefix + "adDomainControllers");
         this.adDomainPreferredSite = new CName<>(prefix + "adDomainPreferredSite");
      }
   }

   /**
    * This class facilitates creating CNames for class ADDomain.ADDomainSpec.
    */
   public static class ADDomainSpecCName extends CName<ADDomain.ADDomainSpec> {
      public final CName<String> dnsName;
      public final CName<String> netBiosName;
      public final ServiceAccountCredentialsCName primaryAccount;
      /**
       * These use the same helper types as ADDomainInfoCName, so a spec and an info built with the
       * same parent produce identical primaryAccount.* and adDomainAdvancedSettings.* names.
       */
      public final ADDomainAdvancedSettingsCName adDomainAdvancedSettings;

      public ADDomainSpecCName() { this(null); }

      @Deprecated
      public ADDomainSpecCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.dnsName = new CName<>(prefix + "dnsName");
         this.netBiosName = new CName<>(prefix + "netBiosName");
         this.primaryAccount = new ServiceAccountCredentialsCName(prefix + "primaryAccount");
         this.adDomainAdvancedSettings = new ADDomainAdvancedSettingsCName(prefix + "adDomainAdvancedSettings");
      }
   }

   /**
    * This class facilitates creating CNames for class ADDomain.ADDomainAuxiliaryAccountSpec.
    */
   public static class ADDomainAuxiliaryAccountSpecCName extends CName<ADDomain.ADDomainAuxiliaryAccountSpec> {
      public final CName<ADDomainId> id;
      /**
       * This field has the same name string "auxiliaryAccounts" as in ADDomainInfoCName, but its
       * element type is ServiceAccountCredentials rather than ServiceAccountCredentialsInfo.
       */
      public final CName<ADDomain.ServiceAccountCredentials[]> auxiliaryAccounts;

      public ADDomainAuxiliaryAccountSpecCName() { this(null); }

      @Deprecated
      public ADDomainAuxiliaryAccountSpecCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.id = new CName<>(prefix + "id");
         this.auxiliaryAccounts = new CName<>(prefix + "auxiliaryAccounts");
      }
   }

   /**
    * This class facilitates creating CNames for class ADDomain.ADDomainAuxiliaryAccountUpdateSpec.
    */
   public static class ADDomainAuxiliaryAccountUpdateSpecCName extends CName<ADDomain.ADDomainAuxiliaryAccountUpdateSpec> {
      /**
       * The only property of the update spec: a leaf name for an array of
       * AuxiliaryAccountUpdateData, whose id and password names come only from
       * AuxiliaryAccountUpdateDataCName built separately.
       */
      public final CName<ADDomain.AuxiliaryAccountUpdateData[]> auxiliaryAccounts;

      public ADDomainAuxiliaryAccountUpdateSpecCName() { this(null); }

      @Deprecated
      public ADDomainAuxiliaryAccountUpdateSpecCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.auxiliaryAccounts = new CName<>(prefix + "auxiliaryAccounts");
      }
   }
}
