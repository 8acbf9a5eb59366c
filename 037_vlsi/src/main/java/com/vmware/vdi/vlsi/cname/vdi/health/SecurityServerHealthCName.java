/*
 * Builds dot-separated property paths for security server health records. The health-info class
 * nests a connection-data CName and a certificate-health CName under its own prefix. Each
 * constructor turns a null prefix into bare child names, and any other prefix into "prefix."
 * placed ahead of each property name.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.SecurityServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.SecurityServerHealth;
import com.vmware.vdi.vlsi.cname.CName;

@Deprecated
public class SecurityServerHealthCName {

   /**
    * SecurityServerConnectionData
    */
   @Deprecated
   public static class ConnectionDataCName
      extends CName<SecurityServerHealth.ConnectionData> {
      public final CName<Integer> numTunneledSessions;

      public final CName<Integer> numPSGSessions;

      /**
       * Passing null leaves this object's name empty and makes the child paths just
       * "numTunneledSessions" and "numPSGSessions".
       */
      public ConnectionDataCName() { this((String)null); }

      @Deprecated
      public ConnectionDataCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         // An empty, non-null prefix is not treated like null, so it produces paths that start
         // with a dot, such as ".numPSGSessions".
         String p = (prefix == null) ? "" : prefix + ".";

         numTunneledSessions
            = new CName<Integer>(p + "numTunneledSessions");
         numPSGSessions = new CName<Integer>(p + "numPSGSessions");
      }
   }

   /**
    * SecurityServer Health Data
    */
   @Deprecated
   public static class SecurityServerHealthInfoCName
      extends CName<SecurityServerHealth.SecurityServerHealthInfo> {
      public final CName<SecurityServerId> id;

      public final CName<String> name;

      public final CName<String> status;

      public final CName<String> version;

      public final CName<String> build;

      public final ConnectionDataCName connectionData;

      public final CName<Boolean> defaultCertificate;

      public final CertificateHealthDataCName certificateHealth;

      /**
       * Reports the current issues associated with IPSec status
       */
      public final CName<String> ipSecStatus;

      /**
       * Reports the current issues associated with PCOIP
       * controller status
       */
      public final CName<String> pcoipControllerStatus;

      public SecurityServerHealthInfoCName() { this((String)null); }

      @Deprecated
      public SecurityServerHealthInfoCName(String prefix) {
         super((prefix == null) ? "" : prefix);

         String p = (prefix == null) ? "" : prefix + ".";

         id = new CName<SecurityServerId>(p + "id");
         name = new CName<String>(p + "name");
         status = new CName<String>(p + "status");
         version = new CName<String>(p + "version");
         build = new CName<String>(p + "build");
         // With prefix "ss" this yields "ss.connectionData", so the nested counts become
         // "ss.connectionData.numTunneledSessions" and "ss.connectionData.numPSGSessions". With no
         // prefix they start at "connectionData.".
         connectionData = new ConnectionDataCName(p + "connectionData");
         defaultCertificate
            = new CName<Boolean>(p + "defaultCertificate");
         // Like connectionData, the certificate CName gets this object's prefix plus
         // "certificateHealth" as its own prefix.
         certificateHealth
            = new CertificateHealthDataCName(p + "certificateHealth");
         ipSecStatus = new CName<String>(p + "ipSecStatus");
         pcoipControllerStatus
            = new CName<String>(p + "pcoipControllerStatus");
      }
   }
}
