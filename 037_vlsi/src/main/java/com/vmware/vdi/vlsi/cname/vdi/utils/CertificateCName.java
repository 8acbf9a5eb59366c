/*
 * Defines CName helpers for two nested Certificate types. Each turns an optional parent string
 * into its own name and into dotted leaf names for the type's properties. A null parent gives the
 * empty name and undotted children such as "port", while parent "spec" gives "spec.port". Every
 * property here is a leaf CName, so neither helper builds another.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * This class contains helper classes that facilitate creating
 * CNames for the nested classes of class Certificate.
 */
public class CertificateCName {

 
   /**
    * This class facilitates creating CNames for class Certificate.ServerSpec.
    */
   public static class ServerSpecCName extends CName<Certificate.ServerSpec> {
      public final CName<String> serverName;
      public final CName<Integer> port;
      public final CName<Boolean> useSSL;
      public final CName<String> userName;
      /**
       * The password name is typed by SecureString, while userName is a plain String name.
       */
      public final CName<com.vmware.vdi.vlsi.binding.vdi.util.SecureString> password;
      public final CName<String> serverType;

      public ServerSpecCName() { this(null); }

      @Deprecated
      public ServerSpecCName(String parent) {
         super(parent == null ? "" : parent);
         // Only a non-null parent gets a trailing dot, so an empty-string parent produces names
         // such as ".serverName".
         String prefix = parent == null ? "" : parent + ".";

         this.serverName = new CName<>(prefix + "serverName");
         this.port = new CName<>(prefix + "port");
         this.useSSL = new CName<>(prefix + "useSSL");
         this.userName = new CName<>(prefix + "userName");
         this.password = new CName<>(prefix + "password");
         this.serverType = new CName<>(prefix + "serverType");
      }
   }
    
   /**
    * This class facilitates creating CNames for class Certificate.ViewComposerWithVCSpec.
    */
   @Deprecated
   public static class ViewComposerWithVCSpecCName extends CName<Certificate.ViewComposerWithVCSpec> {
      /**
       * Leaf typed by VirtualCenterId: with parent "composer" this name is "composer.vcId", beside
       * "composer.port".
       */
      public final CName<VirtualCenterId> vcId;
      public final CName<Integer> port;

      public ViewComposerWithVCSpecCName() { this(null); }

      @Deprecated
      public ViewComposerWithVCSpecCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.vcId = new CName<>(prefix + "vcId");
         this.port = new CName<>(prefix + "port");
      }
   }

}
