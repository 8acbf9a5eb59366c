/*
 * Typed property names for certificate SSO enrollment server records and the domain, certificate
 * server and template data they contain. Each class joins an optional base and a dot with its
 * field names in the constructor, and only the info class keeps a static root instance. The info
 * names nest the server data names under "data". The array-valued fields (connectors, domains,
 * certificateServers, templates, templateNames) are single leaf names. The element types have
 * their own name classes here, which give prefixed names only when built with a base.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOConnectorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOEnrollmentServer;
import com.vmware.vdi.vlsi.cname.CName;

public class CertificateSSOEnrollmentServerCName {
   static public class TemplateDataCName extends CName<CertificateSSOEnrollmentServer.TemplateData> {
      public TemplateDataCName() {
         this(null);
      }

      @Deprecated
      public TemplateDataCName(String base) {
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         name = new CName<>(p + "name");
         minimumKeyLength = new CName<>(p + "minimumKeyLength");
         hashAlgorithm = new CName<>(p + "hashAlgorithm");
         validitySeconds = new CName<>(p + "validitySeconds");
         status = new CName<>(p + "status");
         statusReason = new CName<>(p + "statusReason");
      }
      public final CName<String> name;
      public final CName<Integer> minimumKeyLength;
      public final CName<String> hashAlgorithm;
      /**
       * validitySeconds is the only Long-typed name in this file, while minimumKeyLength is an
       * Integer.
       */
      public final CName<Long> validitySeconds;
      public final CName<String> status;
      public final CName<String> statusReason;
   }

   public static class CertificateServerDataCName extends CName<CertificateSSOEnrollmentServer.CertificateServerData>
   {
      public CertificateServerDataCName() {
         this(null);
      }

      @Deprecated
      public CertificateServerDataCName(String base) {
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         name = new CName<>(p + "name");
         networkAddress = new CName<>(p + "networkAddress");
         connectionStatus = new CName<>(p + "connectionStatus");
         connectionStatusReason = new CName<>(p + "connectionStatusReason");
         certificateStatus = new CName<>(p + "certificateStatus");
         templateNames = new CName<>(p + "templateNames");
      }
      public final CName<String> name;
      public final CName<String> networkAddress;
      public final CName<String> connectionStatus;
      public final CName<String> connectionStatusReason;
      public final CName<String> certificateStatus;
      public final CName<String[]> templateNames;
   }

   public static class DomainDataCName extends CName<CertificateSSOEnrollmentServer.DomainData> {
      public DomainDataCName() {
         this(null);
      }

      @Deprecated
      public DomainDataCName(String base) {
         // The domain data's own name is its base, so a DomainDataCName built with base "domains"
         // names its dnsName "domains.dnsName".
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         domain = new CName<>(p + "domain");
         dnsName = new CName<>(p + "dnsName");
         forestDnsName = new CName<>(p + "forestDnsName");
         domainStatus = new CName<>(p + "domainStatus");
         domainStatusReason = new CName<>(p + "domainStatusReason");
         replicationStatus = new CName<>(p + "replicationStatus");
         replicationStatusReason = new CName<>(p + "replicationStatusReason");
         enrollmentCertificateStatus = new CName<>(p + "enrollmentCertificateStatus");
         certificateServers = new CName<>(p + "certificateServers");
         templates = new CName<>(p + "templates");
      }
      /**
       * domain is typed as an AD domain id, while dnsName and forestDnsName are plain strings.
       */
      public final CName<ADDomainId> domain;
      public final CName<String> dnsName;
      public final CName<String> forestDnsName;
      public final CName<String> domainStatus;
      public final CName<String> domainStatusReason;
      public final CName<String> replicationStatus;
      public final CName<String> replicationStatusReason;
      public final CName<String> enrollmentCertificateStatus;
      /**
       * Named as one array-typed value. The element fields get names only through
       * CertificateServerDataCName, which is not nested here.
       */
      public final CName<CertificateSSOEnrollmentServer.CertificateServerData[]> certificateServers;
      public final CName<CertificateSSOEnrollmentServer.TemplateData[]> templates;
   }

   /**
    * Names for the server data. The info class reaches them under "data", and the no-argument
    * constructor also gives them at the root.
    */
   public static class CertificateSSOEnrollmentServerDataCName
   extends CName<CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData>
   {
      public CertificateSSOEnrollmentServerDataCName() {
         this(null);
      }

      @Deprecated
      public CertificateSSOEnrollmentServerDataCName(String base) {
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         name = new CName<>(p + "name");
         networkAddress = new CName<>(p + "networkAddress");
         version = new CName<>(p + "version");
         status = new CName<>(p + "status");
         connectors = new CName<>(p + "connectors");
         domains = new CName<>(p + "domains");
      }
      public final CName<String> name;
      public final CName<String> networkAddress;
      public final CName<String> version;
      public final CName<String> status;
      /**
       * connectors holds connector ids rather than nested connector data, so its name is a single
       * leaf.
       */
      public final CName<CertificateSSOConnectorId[]> connectors;
      public final CName<CertificateSSOEnrollmentServer.DomainData[]> domains;
   }

   static public class CertificateSSOEnrollmentServerInfoCName
   extends CName<CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo> {
      /**
       * Root instance created at class initialisation; its data field gives paths such as
       * "data.name" and "data.domains".
       */
      static public final CertificateSSOEnrollmentServerInfoCName CERTIFICATE_SSO_ENROLLMENT_SERVER_INFO_CNAME
      = new CertificateSSOEnrollmentServerInfoCName();

      public CertificateSSOEnrollmentServerInfoCName() {
         this(null);
      }

      @Deprecated
      public CertificateSSOEnrollmentServerInfoCName(String base) {
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         id = new CName<>(p + "id");
         // Builds the nested data names with base "data" when this base is null, or "base.data"
         // otherwise. For example, base "server" gives "server.data.version".
         data = new CertificateSSOEnrollmentServerDataCName(p + "data");
         refId = new CName<>(p + "refId");
      }
      public final CName<CertificateSSOEnrollmentServerId> id;
      public final CertificateSSOEnrollmentServerDataCName data;
      public final CName<String> refId;
   }
}
