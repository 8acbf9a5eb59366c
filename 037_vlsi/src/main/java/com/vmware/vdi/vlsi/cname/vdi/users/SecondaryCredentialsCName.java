/*
 * Builds dotted property-path names for the secondary credentials binding types. The spec,
 * delete-spec and data classes each name ownerId, domain and username at the top of their
 * namespace. Spec and data add a SecureString-typed password, and data also adds
 * adDistinguishedName. Only the Info class nests another CName, placing the data class under data
 * beside id and refId. Its static root instance yields paths such as data.username and refId.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.SecondaryCredentialsId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CName wrapper for com.vmware.vdi.vlsi.binding.vdi.users.SecondaryCredentials.
 */
public class SecondaryCredentialsCName {
   /**
    * Names four properties. password has the type parameter SecureString rather than String,
    * unlike the other text properties.
    */
   public static class SecondaryCredentialsSpecCName extends CName<SecondaryCredentials.SecondaryCredentialsSpec> {
      public SecondaryCredentialsSpecCName() {
         this((String) null);
      }

      @Deprecated
      public SecondaryCredentialsSpecCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.ownerId = new CName<UserOrGroupId>(_nameSpace + "ownerId");
         this.domain = new CName<String>(_nameSpace + "domain");
         this.username = new CName<String>(_nameSpace + "username");
         this.password = new CName<SecureString>(_nameSpace + "password");
      }

      public final CName<UserOrGroupId> ownerId;
      public final CName<String> domain;
      public final CName<String> username;
      public final CName<SecureString> password;
   }

   /**
    * The delete spec shares ownerId, domain and username with the spec but has no password
    * property, so only three paths are built.
    */
   public static class DeleteSpecCName extends CName<SecondaryCredentials.DeleteSpec> {
      public DeleteSpecCName() {
         this((String) null);
      }

      @Deprecated
      public DeleteSpecCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.ownerId = new CName<UserOrGroupId>(_nameSpace + "ownerId");
         this.domain = new CName<String>(_nameSpace + "domain");
         this.username = new CName<String>(_nameSpace + "username");
      }

      public final CName<UserOrGroupId> ownerId;
      public final CName<String> domain;
      public final CName<String> username;
   }

   /**
    * Data repeats the spec's four leaf names and adds adDistinguishedName. Because the leaf names
    * match, only the owner's prefix tells a spec path from a data path.
    */
   public static class SecondaryCredentialsDataCName extends CName<SecondaryCredentials.SecondaryCredentialsData> {
      public SecondaryCredentialsDataCName() {
         this((String) null);
      }

      @Deprecated
      public SecondaryCredentialsDataCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.ownerId = new CName<UserOrGroupId>(_nameSpace + "ownerId");
         this.domain = new CName<String>(_nameSpace + "domain");
         this.username = new CName<String>(_nameSpace + "username");
         this.password = new CName<SecureString>(_nameSpace + "password");
         this.adDistinguishedName = new CName<String>(_nameSpace + "adDistinguishedName");
      }

      public final CName<UserOrGroupId> ownerId;
      public final CName<String> domain;
      public final CName<String> username;
      public final CName<SecureString> password;
      public final CName<String> adDistinguishedName;
   }

   /**
    * Composite: with namespace s, id and refId become s.id and s.refId, while the data properties
    * become s.data.password and so on.
    */
   public static class SecondaryCredentialsInfoCName extends CName<SecondaryCredentials.SecondaryCredentialsInfo> {
      public SecondaryCredentialsInfoCName() {
         this((String) null);
      }

      @Deprecated
      public SecondaryCredentialsInfoCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.id = new CName<SecondaryCredentialsId>(_nameSpace + "id");
         this.data = new SecondaryCredentialsCName.SecondaryCredentialsDataCName(_nameSpace + "data");
         this.refId = new CName<String>(_nameSpace + "refId");
      }

      public final CName<SecondaryCredentialsId> id;
      public final SecondaryCredentialsCName.SecondaryCredentialsDataCName data;
      public final CName<String> refId;
      /**
       * Shared instance, built once with a null namespace when the class initialises, so its paths
       * start at id, data and refId.
       */
      public static final SecondaryCredentialsInfoCName SECONDARY_CREDENTIALS_INFO_CNAME = new SecondaryCredentialsInfoCName();
   }
}
