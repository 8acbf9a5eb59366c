/*
 * Builds CName helpers for the nested classes of InstantCloneEngineDomainAdministrator, naming
 * each property by joining a parent string and the property name with a dot. The base credentials
 * helper is reused by both the spec and info helpers, so both expose base.domain, base.userName
 * and base.password under their prefixes. The info helper also chains a names-data helper and
 * keeps one root instance in a static field built at class initialisation. Nested helpers are
 * built by passing the prefixed name as the child's parent, while the remaining properties are
 * plain leaf CName objects.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.utils.InstantCloneEngineDomainAdministrator;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * This class contains helper classes that facilitate creating
 * CNames for the nested classes of class InstantCloneEngineDomainAdministrator.
 */
public class InstantCloneEngineDomainAdministratorCName {

   /**
    * This class facilitates creating CNames for class InstantCloneEngineDomainAdministrator.DomainAdministratorBase.
    */
   public static class DomainAdministratorBaseCName extends CName<InstantCloneEngineDomainAdministrator.DomainAdministratorBase> {
      /**
       * The domain name is typed by ADDomainId, not String, while the user name and password below
       * are String and SecureString leaves.
       */
      public final CName<ADDomainId> domain;
      public final CName<String> userName;
      public final CName<com.vmware.vdi.vlsi.binding.vdi.util.SecureString> password;

      public DomainAdministratorBaseCName() { this(null); }

      @Deprecated
      public DomainAdministratorBaseCName(String parent) {
         // The own name is the parent string itself, or "" when there is none, which matches the
         // path the enclosing helper assigned.
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.domain = new CName<>(prefix + "domain");
         this.userName = new CName<>(prefix + "userName");
         this.password = new CName<>(prefix + "password");
      }
   }

   /**
    * This class facilitates creating CNames for class InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData.
    */
   public static class DomainAdministratorNamesDataCName extends CName<InstantCloneEngineDomainAdministrator.DomainAdministratorNamesData> {
      public final CName<String> dnsName;

      public DomainAdministratorNamesDataCName() { this(null); }

      @Deprecated
      public DomainAdministratorNamesDataCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.dnsName = new CName<>(prefix + "dnsName");
      }
   }

   /**
    * This class facilitates creating CNames for class InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec.
    */
   public static class InstantCloneEngineDomainAdministratorSpecCName extends CName<InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorSpec> {
      public final DomainAdministratorBaseCName base;

      public InstantCloneEngineDomainAdministratorSpecCName() { this(null); }

      @Deprecated
      public InstantCloneEngineDomainAdministratorSpecCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         // The spec holds only this nested helper, so with the default constructor its names are
         // "base.domain", "base.userName" and "base.password".
         this.base = new DomainAdministratorBaseCName(prefix + "base");
      }
   }

   /**
    * This class facilitates creating CNames for class InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo.
    */
   public static class InstantCloneEngineDomainAdministratorInfoCName extends CName<InstantCloneEngineDomainAdministrator.InstantCloneEngineDomainAdministratorInfo> {
      /**
       * Built through the no-argument constructor, so its own name is "" and its paths start at
       * the property names, for example "namesData.dnsName". Because the field is static final,
       * every user shares this one instance, whose fields are all final.
       */
      public static final InstantCloneEngineDomainAdministratorInfoCName INSTANT_CLONE_ENGINE_DOMAIN_ADMINISTRATOR_INFO_CNAME = new InstantCloneEngineDomainAdministratorInfoCName();

      public final CName<InstantCloneEngineDomainAdministratorId> id;
      public final CName<String> siteName;
      public final DomainAdministratorBaseCName base;
      public final DomainAdministratorNamesDataCName namesData;

      public InstantCloneEngineDomainAdministratorInfoCName() { this(null); }

      @Deprecated
      public InstantCloneEngineDomainAdministratorInfoCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.id = new CName<>(prefix + "id");
         this.siteName = new CName<>(prefix + "siteName");
         // Same helper type as in the spec, so info and spec built with the same parent produce
         // identical base.* names.
         this.base = new DomainAdministratorBaseCName(prefix + "base");
         // Chained helper: with parent "admin" its DNS name becomes "admin.namesData.dnsName".
         this.namesData = new DomainAdministratorNamesDataCName(prefix + "namesData");
      }
   }

   /**
    * This class facilitates creating CNames for class InstantCloneEngineDomainAdministrator.ADSiteInfo.
    */
   public static class ADSiteInfoCName extends CName<InstantCloneEngineDomainAdministrator.ADSiteInfo> {
      public final CName<String> siteName;

      public ADSiteInfoCName() { this(null); }

      @Deprecated
      public ADSiteInfoCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         // Same suffix as the info helper's siteName, but at its own root: with the default
         // constructor both read "siteName".
         this.siteName = new CName<>(prefix + "siteName");
      }
   }
}
