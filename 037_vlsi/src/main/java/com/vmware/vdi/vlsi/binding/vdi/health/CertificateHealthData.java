/*
 * Holds the health report for one certificate: a validity flag, a validity window as Calendar
 * values, a reason text, certificate text, two further flags and a type string. Every field is a
 * reference or a boxed type, so each may be null, and every accessor is marked optional. The three
 * Boolean properties each have a deprecated isX accessor and a getX accessor, and both return the
 * same field. toString prints the fields in propertyOrder order and uses the isX forms.
 */
package com.vmware.vdi.vlsi.binding.vdi.health;

import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version15;
import com.vmware.vdi.vlsi.binding.vdi.version.version30;
import com.vmware.vdi.vlsi.binding.vdi.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

/**
 * The propertyOrder list matches the full constructor's parameter order and the order of the lines
 * in toString, so a new field should go in the same position in all three.
 */
@data
@versionClass(version1.class)
@wsdlName("CertificateHealthData")
@propertyOrder({
   "valid",
   "startTime",
   "expirationTime",
   "invalidReason",
   "connectionServerCertificate",
   "ignoreSecureGatewayCertStatus",
   "certificateType",
   "managed"
})
public class CertificateHealthData extends DynamicDataImpl {

   private static final long serialVersionUID = 1L;

   // Boxed Boolean, so "not reported" (null) is kept apart from false.
   public Boolean valid;
   // The Calendar objects are stored by reference: changing a caller's Calendar after construction
   // or a setter call also changes this object's times.
   public Calendar startTime;
   public Calendar expirationTime;
   public String invalidReason;
   public String connectionServerCertificate;
   public Boolean ignoreSecureGatewayCertStatus;
   public String certificateType;
   public Boolean managed;

   // Leaves every field null until the setters or public fields fill it.
   public CertificateHealthData() {
   }

   public CertificateHealthData(Boolean valid, Calendar startTime, Calendar expirationTime, String invalidReason, String connectionServerCertificate, Boolean ignoreSecureGatewayCertStatus, String certificateType, Boolean managed) {
      this.valid = valid;
      this.startTime = startTime;
      this.expirationTime = expirationTime;
      this.invalidReason = invalidReason;
      this.connectionServerCertificate = connectionServerCertificate;
      this.ignoreSecureGatewayCertStatus = ignoreSecureGatewayCertStatus;
      this.certificateType = certificateType;
      this.managed = managed;
   }


   // Returns the same field as getValid, which may be null; unboxing the result, as in if
   // (data.isValid()), throws NullPointerException when validity was never set.
   @Deprecated
   @versionClass(version1.class)
   @optional
   public Boolean isValid() {
      return valid;
   }

   @versionClass(version1.class)
   @optional
   public Boolean getValid() {
      return valid;
   }

   @versionClass(version1.class)
   @optional
   public void setValid(Boolean valid) {
      this.valid = valid;
   }

   @versionClass(version1.class)
   @optional
   public Calendar getStartTime() {
      return startTime;
   }

   @versionClass(version1.class)
   @optional
   public void setStartTime(Calendar startTime) {
      this.startTime = startTime;
   }

   @versionClass(version1.class)
   @optional
   public Calendar getExpirationTime() {
      return expirationTime;
   }

   @versionClass(version1.class)
   @optional
   public void setExpirationTime(Calendar expirationTime) {
      this.expirationTime = expirationTime;
   }

   @versionClass(version1.class)
   @optional
   public String getInvalidReason() {
      return invalidReason;
   }

   @versionClass(version1.class)
   @optional
   public void setInvalidReason(String invalidReason) {
      this.invalidReason = invalidReason;
   }

   @versionClass(version7.class)
   @optional
   public String getConnectionServerCertificate() {
      return connectionServerCertificate;
   }

   @versionClass(version7.class)
   @optional
   public void setConnectionServerCertificate(String connectionServerCertificate) {
      this.connectionServerCertificate = connectionServerCertificate;
   }

   // Same field as getIgnoreSecureGatewayCertStatus, so the same null-unboxing risk applies to
   // both accessors.
   @Deprecated
   @versionClass(version15.class)
   @optional
   public Boolean isIgnoreSecureGatewayCertStatus() {
      return ignoreSecureGatewayCertStatus;
   }

   @versionClass(version15.class)
   @optional
   public Boolean getIgnoreSecureGatewayCertStatus() {
      return ignoreSecureGatewayCertStatus;
   }

   @versionClass(version15.class)
   @optional
   public void setIgnoreSecureGatewayCertStatus(Boolean ignoreSecureGatewayCertStatus) {
      this.ignoreSecureGatewayCertStatus = ignoreSecureGatewayCertStatus;
   }

   @versionClass(version30.class)
   @optional
   public String getCertificateType() {
      return certificateType;
   }

   @versionClass(version30.class)
   @optional
   public void setCertificateType(String certificateType) {
      this.certificateType = certificateType;
   }

   // Returns the same field as getManaged, which may be null.
   @Deprecated
   @versionClass(version30.class)
   @optional
   public Boolean isManaged() {
      return managed;
   }

   @versionClass(version30.class)
   @optional
   public Boolean getManaged() {
      return managed;
   }

   @versionClass(version30.class)
   @optional
   public void setManaged(Boolean managed) {
      this.managed = managed;
   }

   @Override
   public String toString() {
      // The capacity is a sizing hint only, and the builder grows beyond 400 characters when
      // needed.
      StringBuilder sb = new StringBuilder(400);
      sb.append("(vdi.health.CertificateHealthData) {\n");

      sb.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");

      sb.append("   ").append("dynamicProperty = ");
      if(getDynamicProperty() == null) {
         sb.append("null");
      } else {
         sb.append("(vmodl.DynamicProperty) [\n");
         for(int i = 0; i < getDynamicProperty().length; ++i) {
            sb.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
            if(i < getDynamicProperty().length - 1) {
               sb.append(",");
            }

            sb.append("\n");
         }
         sb.append("   ").append("]");
      }

      sb.append(",\n");

      // Uses the deprecated accessor; a null value prints as "null" because append takes the
      // Boolean as an Object.
      sb.append("   ").append("valid = ").append(isValid()).append(",\n");

      // Calendar values print through Calendar's own toString, which lists its internal fields
      // instead of a formatted date; null prints as "null".
      sb.append("   ").append("startTime = ").append(getStartTime()).append(",\n");

      sb.append("   ").append("expirationTime = ").append(getExpirationTime()).append(",\n");

      sb.append("   ").append("invalidReason = ").append(getInvalidReason()).append(",\n");

      sb.append("   ").append("connectionServerCertificate = ").append(getConnectionServerCertificate()).append(",\n");

      sb.append("   ").append("ignoreSecureGatewayCertStatus = ").append(isIgnoreSecureGatewayCertStatus()).append(",\n");

      sb.append("   ").append("certificateType = ").append(getCertificateType()).append(",\n");

      // The last field gets no trailing comma before the closing brace.
      sb.append("   ").append("managed = ").append(isManaged());

      sb.append("\n}");
      return sb.toString();
   }
}
