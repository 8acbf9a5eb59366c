/*
 * Builds typed, dot-separated property paths for the SAML authenticator health records, with one
 * CName field per record property. Each class's prefix constructor names the object after the
 * prefix and builds every child path by adding a dot and the property name, so nesting one CName
 * inside another chains the prefixes. The top-level info class nests the health-data class, whose
 * paths then start with "data.". It keeps the list of connection-server records as a single
 * array-typed path.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.health.SAMLAuthenticatorHealth;
import com.vmware.vdi.vlsi.cname.CName;

public class SAMLAuthenticatorHealthCName {

   /**
    * Encapsulates basic information associated with a SAML authenticator
    * record
    */
   public static class SAMLAuthenticatorHealthDataCName
      extends CName<SAMLAuthenticatorHealth.SAMLAuthenticatorHealthData> {
      public final CName<String> label;

      public final CName<String> metadataURL;

      public final CName<String> administratorURL;

      public final CName<String> description;

      /**
       * Certificate SSO trigger mode
       */
      public final CName<String> certificateSsoTriggerMode;

      /**
       * The no-argument form passes null, so this object's own name is the empty string and each
       * child path is just the property name, for example "label".
       */
      public SAMLAuthenticatorHealthDataCName() { this((String)null); }

      @Deprecated
      public SAMLAuthenticatorHealthDataCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         // A null prefix gives bare names, and any other prefix gets a trailing dot. An empty but
         // non-null prefix therefore gives paths such as ".label", not "label".
         String p = (prefix == null) ? "" : prefix + ".";

         label = new CName<String>(p + "label");
         metadataURL = new CName<String>(p + "metadataURL");
         administratorURL = new CName<String>(p + "administratorURL");
         description = new CName<String>(p + "description");
         certificateSsoTriggerMode
            = new CName<String>(p + "certificateSsoTriggerMode");
      }
   }

   /**
    * Connection data for a single connection server that pairs with
    * the associated SAML authenticator
    */
   public static class ConnectionServerConnectionDataCName
      extends CName<SAMLAuthenticatorHealth.ConnectionServerConnectionData> {
      public final CName<ConnectionServerId> id;

      public final CName<String> name;

      public final CName<String> status;

      /**
       * Describes the reason the certificate was rejected.
       */
      public final CName<String> errorMessage;

      /**
       * Whether the ssl cert has been thumbprint accepted
       */
      public final CName<Boolean> thumbprintAccepted;

      /**
       * Certificate health data
       */
      public final CertificateHealthDataCName certificateHealth;

      /**
       * refId for appropriate SAMLAuthenticatorHealthInfo objects
       */
      public final CName<String> refId;

      /**
       * Time at which health was updated.
       */
      public final CName<Long> lastUpdatedTimestamp;

      public ConnectionServerConnectionDataCName() { this((String)null); }

      @Deprecated
      public ConnectionServerConnectionDataCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         id = new CName<ConnectionServerId>(p + "id");
         name = new CName<String>(p + "name");
         status = new CName<String>(p + "status");
         errorMessage = new CName<String>(p + "errorMessage");
         thumbprintAccepted = new CName<Boolean>(p + "thumbprintAccepted");
         // The nested certificate CName receives "certificateHealth" under the current prefix as
         // its own prefix, so with prefix "cs" it is built from "cs.certificateHealth".
         certificateHealth
            = new CertificateHealthDataCName(p + "certificateHealth");
         refId = new CName<String>(p + "refId");
         lastUpdatedTimestamp = new CName<Long>(p + "lastUpdatedTimestamp");
      }
   }

   /**
    * Encapsulates the SAML authenticator's health, associated
    * connection and their issues.
    */
   public static class SAMLAuthenticatorHealthInfoCName
      extends CName<SAMLAuthenticatorHealth.SAMLAuthenticatorHealthInfo> {
      public final CName<SAMLAuthenticatorId> id;

      public final SAMLAuthenticatorHealthDataCName data;

      public final CName<SAMLAuthenticatorHealth.ConnectionServerConnectionData []> connectionServerData;

      public final CName<String> refId;

      public SAMLAuthenticatorHealthInfoCName() { this((String)null); }

      @Deprecated
      public SAMLAuthenticatorHealthInfoCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         id = new CName<SAMLAuthenticatorId>(p + "id");
         // The nested data CName is built with prefix p + "data". With new
         // SAMLAuthenticatorHealthInfoCName("auth") its label path is "auth.data.label", and with
         // the no-argument constructor it is "data.label".
         data = new SAMLAuthenticatorHealthDataCName(p + "data");
         // Only one path is made for the whole array, and no per-element CName is built here. This
         // field carries no child paths for the ConnectionServerConnectionData properties, unlike
         // the nested data field above.
         connectionServerData
            = new CName<SAMLAuthenticatorHealth.ConnectionServerConnectionData []>(p
                     + "connectionServerData");
         refId = new CName<String>(p + "refId");
      }
   }
}
