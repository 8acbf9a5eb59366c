/*
 * Defines one typed path object for certificate health data. The class itself extends CName for
 * the record, and each final field is a CName leaf whose name joins the constructor context and
 * the property with a dot. Time properties are typed as Calendar, and there is no nested path type
 * and no static root instance.
 */
package com.vmware.vdi.vlsi.cname.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.health.CertificateHealthData;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

@SuppressWarnings(value={"all"})
public class CertificateHealthDataCName extends CName<CertificateHealthData> {
  @Deprecated
  public CertificateHealthDataCName(String context){
    super(context == null? "" : context);
    // With context "cert", the record's name is "cert" and expirationTime is
    // "cert.expirationTime". A null context yields "" and the bare name "expirationTime".
    String prefix = context == null? "" : context + ".";
    this.valid = new CName<Boolean>(prefix + "valid");
    this.startTime = new CName<Calendar>(prefix + "startTime");
    this.expirationTime = new CName<Calendar>(prefix + "expirationTime");
    this.invalidReason = new CName<String>(prefix + "invalidReason");
    this.connectionServerCertificate = new CName<String>(prefix + "connectionServerCertificate");
    this.ignoreSecureGatewayCertStatus = new CName<Boolean>(prefix + "ignoreSecureGatewayCertStatus");
    this.certificateType = new CName<String>(prefix + "certificateType");
    this.managed = new CName<Boolean>(prefix + "managed");
  }
public CertificateHealthDataCName(){this(null);}
    public final CName<Boolean> valid;
    public final CName<Calendar> startTime;
    public final CName<Calendar> expirationTime;
    public final CName<String> invalidReason;
    public final CName<String> connectionServerCertificate;
    public final CName<Boolean> ignoreSecureGatewayCertStatus;
    public final CName<String> certificateType;
    public final CName<Boolean> managed;
}
