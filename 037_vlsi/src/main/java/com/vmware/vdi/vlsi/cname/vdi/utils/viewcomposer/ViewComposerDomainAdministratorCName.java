/*
 * Builds dot-separated property-path names for the domain-administrator binding types, using the
 * same null-or-prefix rule as the other name classes. DomainAdministratorBaseCName holds the three
 * credential-field names. Both the spec and the info names embed it under "base", which gives
 * paths such as "base.userName". The info class also keeps one shared root instance built with no
 * parent. Every type here is marked deprecated.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.viewcomposer;

import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposerDomainAdministrator;
import com.vmware.vdi.vlsi.cname.CName;

@Deprecated
public class ViewComposerDomainAdministratorCName{
   
   @Deprecated
   public static class DomainAdministratorBaseCName extends CName<ViewComposerDomainAdministrator.DomainAdministratorBase>{
      public final CName<String> domain;

      public final CName<String> userName;

      public final CName<SecureString> password;



      public DomainAdministratorBaseCName(){
         this(null);
      }

      @Deprecated()
      public DomainAdministratorBaseCName(String parentName){
         super(null == parentName ? "" : parentName);

         // A null parent leaves the names bare ("domain", "userName", "password"); a parent "x"
         // gives "x.domain" and so on.
         String prefix = null == parentName ? "" : parentName + ".";
         domain = new CName<String>(prefix+"domain");

         userName = new CName<String>(prefix+"userName");

         password = new CName<SecureString>(prefix+"password");



      }
   }
   @Deprecated
   public static class ViewComposerDomainAdministratorSpecCName extends CName<ViewComposerDomainAdministrator.ViewComposerDomainAdministratorSpec>{
      public final CName<VirtualCenterId> virtualCenter;
      public final DomainAdministratorBaseCName base;



      public ViewComposerDomainAdministratorSpecCName(){
         this(null);
      }

      @Deprecated()
      public ViewComposerDomainAdministratorSpecCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         virtualCenter = new CName<VirtualCenterId>(prefix+"virtualCenter");

         // Passing the prefixed name nests the base fields: a null parent gives "base.domain", and
         // a parent "spec" gives "spec.base.domain".
         base = new DomainAdministratorBaseCName(prefix+"base");



      }
   }
   @Deprecated
   public static class ViewComposerDomainAdministratorInfoCName extends CName<ViewComposerDomainAdministrator.ViewComposerDomainAdministratorInfo>{
      /**
       * Created once during class initialisation with a null parent, so its children are "id",
       * "base.domain", "base.userName" and "base.password". Being static and final, it can be
       * reused instead of building a new root each time.
       */
      public final static ViewComposerDomainAdministratorInfoCName VIEW_COMPOSER_DOMAIN_ADMINISTRATOR_INFO_CNAME = new ViewComposerDomainAdministratorInfoCName();
      public final CName<ViewComposerDomainAdministratorId> id;
      public final DomainAdministratorBaseCName base;



      public ViewComposerDomainAdministratorInfoCName(){
         this(null);
      }

      @Deprecated()
      public ViewComposerDomainAdministratorInfoCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         id = new CName<ViewComposerDomainAdministratorId>(prefix+"id");

         base = new DomainAdministratorBaseCName(prefix+"base");



      }
   }
}
