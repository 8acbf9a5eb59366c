/*
 * Describes SAML authenticator binding types as nested CName paths. The info and spec holders each
 * build a GeneralDataCName under "general" and a ServerDataCName under "server". GeneralDataCName
 * in turn builds a CertificateSSODataCName under "certificateSSOData", which gives three-level
 * names such as "general.certificateSSOData.triggerMode". Each constructor passes its own path to
 * CName before computing the dotted prefix for its children. These GeneralDataCName and
 * ServerDataCName classes are separate types from same-named classes in other holders, and
 * references here resolve to the ones declared in this file.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.SAMLAuthenticator;
import com.vmware.vdi.vlsi.binding.vdi.utils.Certificate;
import com.vmware.vdi.vlsi.cname.CName;

public class SAMLAuthenticatorCName
{
   public static class SAMLAuthenticatorInfoCName extends CName<SAMLAuthenticator.SAMLAuthenticatorInfo>
   {
      /**
       * Shared root instance with an empty path; building it constructs the whole nested tree
       * during class initialization.
       */
      public static final SAMLAuthenticatorInfoCName SAML_AUTHENTICATOR_INFO_CNAME =
            new SAMLAuthenticatorInfoCName();

      public final CName<SAMLAuthenticatorId> id;
      public final GeneralDataCName general;
      public final ServerDataCName server;
      /**
       * A single thumbprint rather than an array, so the field has one name,
       * "certificateOverride", under the parent.
       */
      public final CName<Certificate.CertificateThumbprint> certificateOverride;
      public final CName<String> refId;

      public SAMLAuthenticatorInfoCName()
      {
         this(null);
      }

      @Deprecated
      public SAMLAuthenticatorInfoCName(String parent)
      {
         super(parent != null ? parent : "");

         // Only null yields no prefix; any other parent, including an empty string, is followed by
         // a dot.
         parent = parent != null ? parent + "." : "";

         this.id = new CName<SAMLAuthenticatorId>(parent + "id");
         this.general = new GeneralDataCName(parent + "general");
         // Info and spec use the same "general" and "server" literals, so matching fields resolve
         // to the same path in both.
         this.server = new ServerDataCName(parent + "server");
         this.certificateOverride = new CName<Certificate.CertificateThumbprint>(parent + "certificateOverride");
         this.refId = new CName<String>(parent + "refId");
      }
   }

   public static class SAMLAuthenticatorSpecCName extends CName<SAMLAuthenticator.SAMLAuthenticatorSpec>
   {
      public final GeneralDataCName general;
      public final ServerDataCName server;
      public final CName<Certificate.CertificateThumbprint> certificateOverride;
      /**
       * Present only on the spec holder; the info holder has id and refId instead.
       */
      public final CName<ConnectionServerId[]> connectionServers;

      public SAMLAuthenticatorSpecCName()
      {
         this(null);
      }

      @Deprecated
      public SAMLAuthenticatorSpecCName(String parent)
      {
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.general = new GeneralDataCName(parent + "general");
         this.server = new ServerDataCName(parent + "server");
         this.certificateOverride = new CName<Certificate.CertificateThumbprint>(parent + "certificateOverride");
         this.connectionServers = new CName<ConnectionServerId[]>(parent + "connectionServers");
      }
   }

   public static class GeneralDataCName extends CName<SAMLAuthenticator.GeneralData>
   {
      public final CName<String> label;
      public final CName<String> description;
      public final CertificateSSODataCName certificateSSOData;

      public GeneralDataCName()
      {
         this(null);
      }

      @Deprecated
      public GeneralDataCName(String parent)
      {
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.label = new CName<String>(parent + "label");
         this.description = new CName<String>(parent + "description");
         // When this object's parent is "general", the nested holder receives
         // "general.certificateSSOData", so its passwordMode becomes
         // "general.certificateSSOData.passwordMode".
         this.certificateSSOData = new CertificateSSODataCName(parent + "certificateSSOData");
      }
   }

   public static class CertificateSSODataCName extends CName<SAMLAuthenticator.CertificateSSOData>
   {
      public final CName<String> triggerMode;
      public final CName<String> passwordMode;

      public CertificateSSODataCName()
      {
         this(null);
      }

      @Deprecated
      public CertificateSSODataCName(String parent)
      {
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.triggerMode = new CName<String>(parent + "triggerMode");
         this.passwordMode = new CName<String>(parent + "passwordMode");
      }
   }

   /**
    * Holds leaf names only; when built from info or spec they take the form "server.metadataURL"
    * and so on.
    */
   public static class ServerDataCName extends CName<SAMLAuthenticator.ServerData>
   {
      public final CName<String> authenticatorType;
      public final CName<String> metadataURL;
      public final CName<String> administratorURL;
      public final CName<String> staticMetadata;

      public ServerDataCName()
      {
         this(null);
      }

      @Deprecated
      public ServerDataCName(String parent)
      {
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.authenticatorType = new CName<String>(parent + "authenticatorType");
         this.metadataURL = new CName<String>(parent + "metadataURL");
         this.administratorURL = new CName<String>(parent + "administratorURL");
         this.staticMetadata = new CName<String>(parent + "staticMetadata");
      }
   }
}
