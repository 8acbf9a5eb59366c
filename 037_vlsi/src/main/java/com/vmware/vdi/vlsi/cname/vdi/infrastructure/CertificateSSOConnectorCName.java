/*
 * Typed property names for certificate SSO connector records, where the spec and info names reuse
 * the data names as a nested path. The spec and info classes each build a
 * CertificateSSOConnectorDataCName whose base is "data", prefixed by their own base, so the data
 * fields become paths such as "data.displayName". The info class also names the id and refId, and
 * keeps a root instance in a static constant.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOConnectorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOConnector;
import com.vmware.vdi.vlsi.cname.CName;

public class CertificateSSOConnectorCName {
   static public class CertificateSSOConnectorDataCName extends CName<CertificateSSOConnector.CertificateSSOConnectorData> {
      public CertificateSSOConnectorDataCName() {
         this(null);
      }

      @Deprecated
      public CertificateSSOConnectorDataCName(String base) {
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         displayName = new CName<>(p + "displayName");
         description = new CName<>(p + "description");
         enabled = new CName<>(p + "enabled");
         primaryEnrollmentServer = new CName<>(p + "primaryEnrollmentServer");
         secondaryEnrollmentServer = new CName<>(p + "secondaryEnrollmentServer");
         domain = new CName<>(p + "domain");
         templateName = new CName<>(p + "templateName");
         certificateServerNames = new CName<>(p + "certificateServerNames");
      }
      public final CName<String> displayName;
      public final CName<String> description;
      public final CName<Boolean> enabled;
      public final CName<CertificateSSOEnrollmentServerId> primaryEnrollmentServer;
      public final CName<CertificateSSOEnrollmentServerId> secondaryEnrollmentServer;
      public final CName<ADDomainId> domain;
      public final CName<String> templateName;
      /**
       * A single name for the whole String array; no per-element names are built.
       */
      public final CName<String[]> certificateServerNames;
   }

   static public class CertificateSSOConnectorSpecCName extends CName<CertificateSSOConnector.CertificateSSOConnectorSpec> {
      public CertificateSSOConnectorSpecCName() {
         this(null);
      }

      @Deprecated
      public CertificateSSOConnectorSpecCName(String base) {
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         // With a null base the prefix is empty, so the nested object is named "data" and its
         // fields "data.enabled" and so on. With base "spec" they become "spec.data.enabled".
         data = new CertificateSSOConnectorDataCName(p + "data");
      }

      public final CertificateSSOConnectorDataCName data;
   }

   static public class CertificateSSOConnectorInfoCName extends CName<CertificateSSOConnector.CertificateSSOConnectorInfo> {
      static public final CertificateSSOConnectorInfoCName CERTIFICATE_SSO_CONNECTOR_INFO_CNAME = new CertificateSSOConnectorInfoCName();

      public CertificateSSOConnectorInfoCName() {
         this(null);
      }

      @Deprecated
      public CertificateSSOConnectorInfoCName(String base) {
         super(base == null ? "" : base);
         String p = base == null ? "" : base + ".";
         id = new CName<>(p + "id");
         // Uses the same nesting as the spec class, so the info's data paths match the spec's when
         // both are rooted at null.
         data = new CertificateSSOConnectorDataCName(p + "data");
         refId = new CName<>(p + "refId");
      }
      public final CName<CertificateSSOConnectorId> id;
      public final CertificateSSOConnectorDataCName data;
      public final CName<String> refId;
   }
}
