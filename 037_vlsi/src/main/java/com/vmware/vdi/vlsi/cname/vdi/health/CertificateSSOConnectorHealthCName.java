/*
 * Builds typed property-path objects for certificate SSO connector health, nested as a tree. The
 * connector info type holds a ConnectorHealthDataCName under "data", which in turn holds
 * enrollment server, domain and template path objects. Each constructor passes its own prefix
 * down, so names accumulate by dots. Leaf properties, including string arrays and the certificate
 * server array, are plain CName values. Only the top info type exposes a static root instance, and
 * every nested path is reached from it.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOConnectorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.CertificateSSOConnectorHealth;
import com.vmware.vdi.vlsi.cname.CName;

@SuppressWarnings(value={"all"})
public class CertificateSSOConnectorHealthCName {
  public static class TemplateHealthDataCName extends CName<CertificateSSOConnectorHealth.TemplateHealthData> {
    @Deprecated
    public TemplateHealthDataCName(String context){
      super(context == null? "" : context);
      // The record name is the context, or "" for null. Children are prefixed by the context plus
      // ".", so under "t" the state leaf is "t.state", while a null context gives just "state".
      String prefix = context == null? "" : context + ".";
      this.name = new CName<String>(prefix + "name");
      this.state = new CName<String>(prefix + "state");
      // Reason lists are typed String[] and addressed as a whole; there is no per-element path.
      this.primaryEnrollmentServerStateReasons = new CName<String[]>(prefix + "primaryEnrollmentServerStateReasons");
      this.secondaryEnrollmentServerStateReasons = new CName<String[]>(prefix + "secondaryEnrollmentServerStateReasons");
    }
  /**
   * A null-context constructor for a standalone root; each path type in this file follows the same
   * pattern.
   */
  public TemplateHealthDataCName(){this(null);}
    public final CName<String> name;
    public final CName<String> state;
    public final CName<String[]> primaryEnrollmentServerStateReasons;
    public final CName<String[]> secondaryEnrollmentServerStateReasons;
  }

  // Has the same four property names and types as TemplateHealthDataCName, so paths built from the
  // same context are identical strings.
  public static class CertificateServerHealthDataCName extends CName<CertificateSSOConnectorHealth.CertificateServerHealthData> {
    @Deprecated
    public CertificateServerHealthDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.name = new CName<String>(prefix + "name");
      this.state = new CName<String>(prefix + "state");
      this.primaryEnrollmentServerStateReasons = new CName<String[]>(prefix + "primaryEnrollmentServerStateReasons");
      this.secondaryEnrollmentServerStateReasons = new CName<String[]>(prefix + "secondaryEnrollmentServerStateReasons");
    }
  public CertificateServerHealthDataCName(){this(null);}
    public final CName<String> name;
    public final CName<String> state;
    public final CName<String[]> primaryEnrollmentServerStateReasons;
    public final CName<String[]> secondaryEnrollmentServerStateReasons;
  }

  public static class DomainHealthDataCName extends CName<CertificateSSOConnectorHealth.DomainHealthData> {
    @Deprecated
    public DomainHealthDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.domain = new CName<ADDomainId>(prefix + "domain");
      this.dnsName = new CName<String>(prefix + "dnsName");
      this.state = new CName<String>(prefix + "state");
      this.primaryEnrollmentServerStateReasons = new CName<String[]>(prefix + "primaryEnrollmentServerStateReasons");
      this.secondaryEnrollmentServerStateReasons = new CName<String[]>(prefix + "secondaryEnrollmentServerStateReasons");
      this.refId = new CName<String>(prefix + "refId");
    }
  public DomainHealthDataCName(){this(null);}
    public final CName<ADDomainId> domain;
    public final CName<String> dnsName;
    public final CName<String> state;
    public final CName<String[]> primaryEnrollmentServerStateReasons;
    public final CName<String[]> secondaryEnrollmentServerStateReasons;
    public final CName<String> refId;
  }

  public static class EnrollmentServerHealthDataCName extends CName<CertificateSSOConnectorHealth.EnrollmentServerHealthData> {
    @Deprecated
    public EnrollmentServerHealthDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      // Unlike the other health records here, enrollment server data has a single stateReasons
      // leaf instead of primary and secondary lists.
      this.enrollmentServer = new CName<CertificateSSOEnrollmentServerId>(prefix + "enrollmentServer");
      this.dnsName = new CName<String>(prefix + "dnsName");
      this.state = new CName<String>(prefix + "state");
      this.stateReasons = new CName<String[]>(prefix + "stateReasons");
    }
  public EnrollmentServerHealthDataCName(){this(null);}
    public final CName<CertificateSSOEnrollmentServerId> enrollmentServer;
    public final CName<String> dnsName;
    public final CName<String> state;
    public final CName<String[]> stateReasons;
  }

  public static class ConnectorHealthDataCName extends CName<CertificateSSOConnectorHealth.ConnectorHealthData> {
    @Deprecated
    public ConnectorHealthDataCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.overallState = new CName<String>(prefix + "overallState");
      // The same EnrollmentServerHealthDataCName type is built twice under different names. Under
      // the connector info root, the primary server's state is
      // "data.primaryEnrollmentServerHealth.state" and the secondary's is
      // "data.secondaryEnrollmentServerHealth.state"; the two objects share no fields.
      this.primaryEnrollmentServerHealth = new EnrollmentServerHealthDataCName(prefix + "primaryEnrollmentServerHealth");
      this.secondaryEnrollmentServerHealth = new EnrollmentServerHealthDataCName(prefix + "secondaryEnrollmentServerHealth");
      this.domainHealth = new DomainHealthDataCName(prefix + "domainHealth");
      this.templateHealth = new TemplateHealthDataCName(prefix + "templateHealth");
      // Certificate server entries are one array leaf. CertificateServerHealthDataCName is not
      // nested here, so no element property paths are built through this object.
      this.certificateServerHealths = new CName<CertificateSSOConnectorHealth.CertificateServerHealthData[]>(prefix + "certificateServerHealths");
    }
  public ConnectorHealthDataCName(){this(null);}
    public final CName<String> overallState;
    public final EnrollmentServerHealthDataCName primaryEnrollmentServerHealth;
    public final EnrollmentServerHealthDataCName secondaryEnrollmentServerHealth;
    public final DomainHealthDataCName domainHealth;
    public final TemplateHealthDataCName templateHealth;
    public final CName<CertificateSSOConnectorHealth.CertificateServerHealthData[]> certificateServerHealths;
  }

  public static class CertificateSSOConnectorHealthInfoCName extends CName<CertificateSSOConnectorHealth.CertificateSSOConnectorHealthInfo> {
    @Deprecated
    public CertificateSSOConnectorHealthInfoCName(String context){
      super(context == null? "" : context);
      String prefix = context == null? "" : context + ".";
      this.id = new CName<CertificateSSOConnectorId>(prefix + "id");
      this.displayName = new CName<String>(prefix + "displayName");
      this.enabled = new CName<Boolean>(prefix + "enabled");
      // Nesting the connector data path object extends every name under "data". For example,
      // "data.secondaryEnrollmentServerHealth.stateReasons" is three levels below the root.
      this.data = new ConnectorHealthDataCName(prefix + "data");
      this.refId = new CName<String>(prefix + "refId");
    }
  public CertificateSSOConnectorHealthInfoCName(){this(null);}
    public final CName<CertificateSSOConnectorId> id;
    public final CName<String> displayName;
    public final CName<Boolean> enabled;
    public final ConnectorHealthDataCName data;
    public final CName<String> refId;

    /**
     * A shared root instance created when the class initialises; constructing it builds the whole
     * nested tree of path objects once.
     */
    public static final CertificateSSOConnectorHealthInfoCName CERTIFICATE_SSO_CONNECTOR_HEALTH_INFO_CNAME = new CertificateSSOConnectorHealthInfoCName();
  }

}
