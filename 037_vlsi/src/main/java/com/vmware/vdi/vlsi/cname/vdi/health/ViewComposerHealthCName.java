/*
 * Builds dot-separated property paths for View Composer health records: a server's name, port and
 * health data, and the connection servers attached to it. The info class nests the health-data
 * CName under "data", and each connection-server record class nests a certificate-health CName, so
 * child paths carry the parent prefix. Every constructor maps a null prefix to bare property
 * names, and any other prefix to "prefix." followed by the name.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.health.ViewComposerHealth;
import com.vmware.vdi.vlsi.cname.CName;

@Deprecated
public class ViewComposerHealthCName {

   /**
    * Health data specific to a View Composer server
    */
   public static class ViewComposerHealthDataCName
      extends CName<ViewComposerHealth.ViewComposerHealthData> {
      /**
       * List of virtual centers registered via this View
       * Composer server
       */
      public final CName<VirtualCenterId []> virtualCenters;

      public final CName<String> version;

      public final CName<String> build;

      public final CName<String> apiVersion;

      public final CName<String> minVCVersion;

      public final CName<String> minESXVersion;

      /**
       * Uses a null prefix, so this object is named "" and its fields get bare paths such as
       * "version" and "minESXVersion".
       */
      public ViewComposerHealthDataCName() { this((String)null); }

      @Deprecated
      public ViewComposerHealthDataCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         // The array of virtual-center ids is reached through one path only, and no per-element
         // CName is derived from it.
         virtualCenters
            = new CName<VirtualCenterId []>(p + "virtualCenters");
         version = new CName<String>(p + "version");
         build = new CName<String>(p + "build");
         apiVersion = new CName<String>(p + "apiVersion");
         minVCVersion = new CName<String>(p + "minVCVersion");
         minESXVersion = new CName<String>(p + "minESXVersion");
      }
   }

   /**
    * Connection data for a single connection server
    */
   @Deprecated
   public static class ConnectionServerConnectionDataCName
      extends CName<ViewComposerHealth.ConnectionServerConnectionData> {
      public final CName<ConnectionServerId> id;

      public final CName<String> name;

      public final CName<String> status;

      /**
       * Describes the reason the certificate was rejected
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
       * refId for appropriate ViewComposerHealthData objects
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

         // An empty but non-null prefix still gets the dot, which gives paths like ".status"
         // rather than "status".
         String p = (prefix == null) ? "" : prefix + ".";

         id = new CName<ConnectionServerId>(p + "id");
         name = new CName<String>(p + "name");
         status = new CName<String>(p + "status");
         errorMessage = new CName<String>(p + "errorMessage");
         thumbprintAccepted = new CName<Boolean>(p + "thumbprintAccepted");
         // The certificate CName takes p + "certificateHealth" as its own prefix, so with prefix
         // "cs" it is built from "cs.certificateHealth".
         certificateHealth
            = new CertificateHealthDataCName(p + "certificateHealth");
         refId = new CName<String>(p + "refId");
         lastUpdatedTimestamp = new CName<Long>(p + "lastUpdatedTimestamp");
      }
   }

   /**
    * Encapsulates a View Composer server and its attached connection servers
    */
   @Deprecated
   public static class ViewComposerHealthInfoCName
      extends CName<ViewComposerHealth.ViewComposerHealthInfo> {
      public final CName<String> serverName;

      public final CName<Integer> port;

      public final ViewComposerHealthDataCName data;

      public final CName<ViewComposerHealth.ConnectionServerConnectionData []> connectionServerData;

      public ViewComposerHealthInfoCName() { this((String)null); }

      @Deprecated
      public ViewComposerHealthInfoCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         serverName = new CName<String>(p + "serverName");
         port = new CName<Integer>(p + "port");
         // With new ViewComposerHealthInfoCName("vc") this gives "vc.data", which makes the
         // apiVersion path "vc.data.apiVersion". The no-argument constructor gives
         // "data.apiVersion".
         data = new ViewComposerHealthDataCName(p + "data");
         // Unlike data, the connection-server records form one array-typed path. The
         // ConnectionServerConnectionDataCName class in this file is not nested here, so this
         // field creates no child paths such as "connectionServerData.status".
         connectionServerData
            = new CName<ViewComposerHealth.ConnectionServerConnectionData []>(p
                     + "connectionServerData");
      }
   }
}
