/*
 * Builds typed, dot-joined field names for the structures nested in ConnectionServerHealth, with
 * one CName subclass per structure and one final field per structure member. Every constructor
 * takes an optional prefix. The structure's own name is that prefix, and each member name is the
 * prefix, a dot and the member's name, or the bare member name when the prefix is null.
 * ConnectionServerHealthInfoCName nests the connection-data, certificate-health and resources-data
 * name classes by handing each one its own dotted prefix plus the member name, so names grow by
 * one dotted level per nesting. All fields are set once in the constructors and are final
 * afterwards.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.ConnectionServerHealth;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Groups the nested name classes and declares no members of its own; callers construct the nested
 * classes directly.
 */
public class ConnectionServerHealthCName {

   /**
    * CName for the ConnectionData structure.
    */
   public static class ConnectionDataCName extends
                                           CName<ConnectionServerHealth.ConnectionData> {

      public final CName<Integer> numConnections;

      public final CName<Integer> numConnectionsHigh;

      /**
       * @deprecated
       */
      @Deprecated
      public final CName<Integer> numViewComposerConnections;

      /**
       * @deprecated
       */
      @Deprecated
      public final CName<Integer> numViewComposerConnectionsHigh;

      public final CName<Integer> numTunneledSessions;

      public final CName<Integer> numPSGSessions;

      public final CName<Integer> numBSGSessions;

      public final CName<Integer> numRDPGatewayedSessions;

      public final CName<Integer> sessionThreshold;

      public final CName<Integer> unrecognizedPcoipRequestsCount;

      public final CName<Integer> unrecognizedBlastRequestsCount;

      public final CName<Integer> unrecognizedTunnelRequestsCount;

      public final CName<Integer> unrecognizedXMLApiRequestsCount;

      /**
       * Passes null, so the structure gets an empty name and the members get bare names such as
       * "numConnections" and "sessionThreshold".
       */
      public ConnectionDataCName() {
         this(null);
      }

      /**
       * @deprecated
       */
      @Deprecated
      public ConnectionDataCName(String prefix) {
         // Java requires the superclass call first, so the null check is done inline here. The
         // structure's own name keeps the prefix without a trailing dot.
         super(prefix == null ? "" : prefix);
         // The parameter is reused as the member-name prefix with the separator appended. For
         // prefix "cs" the first member below becomes "cs.numConnections"; for null it stays
         // "numConnections".
         prefix = prefix == null ? "" : prefix + ".";
         this.numConnections = new CName<Integer>(prefix + "numConnections");
         this.numConnectionsHigh = new CName<Integer>(prefix + "numConnectionsHigh");
         this.numViewComposerConnections = new CName<Integer>(
                  prefix + "numViewComposerConnections");
         this.numViewComposerConnectionsHigh = new CName<Integer>(prefix
                  + "numViewComposerConnectionsHigh");
         this.numTunneledSessions = new CName<Integer>(prefix + "numTunneledSessions");
         this.numPSGSessions = new CName<Integer>(prefix + "numPSGSessions");
         this.numBSGSessions = new CName<Integer>(prefix + "numBSGSessions");
         this.numRDPGatewayedSessions = new CName<Integer>(prefix
                  + "numRDPGatewayedSessions");
         this.sessionThreshold = new CName<Integer>(prefix + "sessionThreshold");
         this.unrecognizedPcoipRequestsCount = new CName<Integer>(prefix
                  + "unrecognizedPcoipRequestsCount");
         this.unrecognizedBlastRequestsCount = new CName<Integer>(prefix
                  + "unrecognizedBlastRequestsCount");
         this.unrecognizedTunnelRequestsCount = new CName<Integer>(prefix
                  + "unrecognizedTunnelRequestsCount");
         this.unrecognizedXMLApiRequestsCount = new CName<Integer>(prefix
                  + "unrecognizedXMLApiRequestsCount");
      }
   }

   /**
    * CName for the ConnectionServerHealthResourcesData structure.
    */
   public static class ConnectionServerHealthResourcesDataCName
                                                               extends
                                                               CName<ConnectionServerHealth.ConnectionServerHealthResourcesData> {

      public final CName<Integer> cpuUsagePercentage;

      public final CName<Integer> memoryUsagePercentage;

      /**
       * Delegates null, giving the bare names "cpuUsagePercentage" and "memoryUsagePercentage".
       */
      public ConnectionServerHealthResourcesDataCName() {
         this(null);
      }

      /**
       * @deprecated
       */
      @Deprecated
      public ConnectionServerHealthResourcesDataCName(String prefix) {
         // Uses the same prefix handling as the connection-data class. Nested under
         // ConnectionServerHealthInfoCName with prefix "x", it receives "x.resourcesData" and
         // yields "x.resourcesData.cpuUsagePercentage".
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.cpuUsagePercentage = new CName<Integer>(prefix + "cpuUsagePercentage");
         this.memoryUsagePercentage = new CName<Integer>(prefix + "memoryUsagePercentage");
      }
   }

   /**
    * CName for the LdapReplicationStatusData structure.
    */
   public static class LdapReplicationStatusDataCName extends
                                                     CName<ConnectionServerHealth.LdapReplicationStatusData> {

      public final CName<String> serverName;

      public final CName<String> status;

      public final CName<String> message;

      /**
       * Delegates null, so the three members are named "serverName", "status" and "message" with
       * no prefix.
       */
      public LdapReplicationStatusDataCName() {
         this(null);
      }

      /**
       * @deprecated
       */
      @Deprecated
      public LdapReplicationStatusDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.serverName = new CName<String>(prefix + "serverName");
         this.status = new CName<String>(prefix + "status");
         this.message = new CName<String>(prefix + "message");
      }

   }

   /**
    * CName for the ConnectionServerServiceStatus structure.
    */
   public static class ConnectionServerServiceStatusCName extends
                                                        CName<ConnectionServerHealth.ConnectionServerServiceStatus> {

      public final CName<String> serviceName;

      public final CName<String> status;

      /**
       * Delegates null, giving the bare names "serviceName" and "status".
       */
      public ConnectionServerServiceStatusCName() {
         this(null);
      }

      /**
       * @deprecated
       */
      @Deprecated
      public ConnectionServerServiceStatusCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.serviceName = new CName<String>(prefix + "serviceName");
         this.status = new CName<String>(prefix + "status");
      }
   }

   /**
    * CName for the ConnectionServerSessionProtocolData structure.
    */
   public static class ConnectionServerSessionProtocolDataCName extends
                                     CName<ConnectionServerHealth.ConnectionServerSessionProtocolData> {

      public final CName<String> sessionProtocol;

      public final CName<Integer> numSessions;

      /**
       * Delegates null, giving the bare names "sessionProtocol" and "numSessions".
       */
      public ConnectionServerSessionProtocolDataCName() {
         this(null);
      }

      /**
       * @deprecated
       */
      @Deprecated
      public ConnectionServerSessionProtocolDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.sessionProtocol = new CName<String>(prefix + "sessionProtocol");
         this.numSessions = new CName<Integer>(prefix + "numSessions");
      }
   }

   /**
    * CName for the ConnectionServerHealthInfo structure.
    */
   public static class ConnectionServerHealthInfoCName extends
                                        CName<ConnectionServerHealth.ConnectionServerHealthInfo> {

      /**
       * Typed with the ConnectionServerId binding rather than String, so the name carries the
       * member's identifier type.
       */
      public final CName<ConnectionServerId> id;

      public final CName<String> name;

      public final CName<String> status;

      public final CName<String> version;

      public final CName<String> build;

      /**
       * This is a nested name object rather than a leaf, so its members get names one level
       * deeper. For example, they are named "connectionData.numConnections" when this class has no
       * prefix.
       */
      public final ConnectionDataCName connectionData;

      public final CName<Boolean> defaultCertificate;

      /**
       * The three certificate members share one name class. Only the prefixes passed in the
       * constructor keep their member names apart, such as "certificateHealth" versus
       * "signingCertificateHealth" as the first dotted segment.
       */
      public final CertificateHealthDataCName certificateHealth;

      public final CertificateHealthDataCName signingCertificateHealth;

      public final CertificateHealthDataCName encryptionCertificateHealth;

      public final CName<Boolean> unauthenticatedAccess;

      public final CName<String> defaultUnauthenticatedAccessUser;

      public final CName<Boolean> bypassPCoIPGateway;

      public final CName<Boolean> bypassTunnel;

      public final CName<Boolean> bypassAppBlastGateway;

      /**
       * The three array members are plain leaf names. Nothing here expands them with
       * LdapReplicationStatusDataCName or the other element classes above, so element member names
       * come only from constructing those classes separately.
       */
      public final CName<ConnectionServerHealth.LdapReplicationStatusData[]> replicationStatus;

      public final CName<ConnectionServerHealth.ConnectionServerServiceStatus[]> servicesStatus;

      public final CName<ConnectionServerHealth.ConnectionServerSessionProtocolData[]> sessionProtocolData;

      public final CName<String> refId;

      public final ConnectionServerHealthResourcesDataCName resourcesData;

      public final CName<Long> lastUpdatedTimestamp;

      /**
       * Delegates null, so leaf members are named "id", "name" and so on, while nested members
       * read "connectionData.numConnections" or "resourcesData.cpuUsagePercentage".
       */
      public ConnectionServerHealthInfoCName() {
         this(null);
      }

      /**
       * @deprecated
       */
      @Deprecated
      public ConnectionServerHealthInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<ConnectionServerId>(prefix + "id");
         this.name = new CName<String>(prefix + "name");
         this.status = new CName<String>(prefix + "status");
         this.version = new CName<String>(prefix + "version");
         this.build = new CName<String>(prefix + "build");
         // Passes the already dotted prefix plus the member name. With prefix "h", the nested
         // class's own name is "h.connectionData" and its member reads
         // "h.connectionData.numConnections", because the nested constructor adds the next dot
         // itself.
         this.connectionData = new ConnectionDataCName(prefix + "connectionData");
         this.defaultCertificate = new CName<Boolean>(prefix + "defaultCertificate");
         this.certificateHealth = new CertificateHealthDataCName(prefix
                  + "certificateHealth");
         this.signingCertificateHealth = new CertificateHealthDataCName(prefix
                  + "signingCertificateHealth");
         this.encryptionCertificateHealth = new CertificateHealthDataCName(prefix
                  + "encryptionCertificateHealth");
         this.unauthenticatedAccess = new CName<Boolean>(prefix + "unauthenticatedAccess");
         this.defaultUnauthenticatedAccessUser = new CName<String>(prefix
                  + "defaultUnauthenticatedAccessUser");
         this.bypassPCoIPGateway = new CName<Boolean>(prefix + "bypassPCoIPGateway");
         this.bypassTunnel = new CName<Boolean>(prefix + "bypassTunnel");
         this.bypassAppBlastGateway = new CName<Boolean>(prefix + "bypassAppBlastGateway");
         this.replicationStatus = new CName<ConnectionServerHealth.LdapReplicationStatusData[]>(
                  prefix + "replicationStatus");
         this.servicesStatus = new CName<ConnectionServerHealth.ConnectionServerServiceStatus[]>(
                  prefix + "servicesStatus");
         this.sessionProtocolData = new CName<ConnectionServerHealth.ConnectionServerSessionProtocolData[]>(
                  prefix + "sessionProtocolData");
         this.refId = new CName<String>(prefix + "refId");
         this.resourcesData = new ConnectionServerHealthResourcesDataCName(prefix
                  + "resourcesData");
         // Names a Long-typed member, unlike the Integer counters and Boolean flags above.
         this.lastUpdatedTimestamp = new CName<Long>(prefix + "lastUpdatedTimestamp");
      }
   }

}
