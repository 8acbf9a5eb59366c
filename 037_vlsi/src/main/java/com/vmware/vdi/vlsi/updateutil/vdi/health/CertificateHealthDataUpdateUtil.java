package com.vmware.vdi.vlsi.updateutil.vdi.health;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Builder for certificate health fields. It is a top-level class here, not nested, and records
 * each field as the prefix plus its name.
 */
public class CertificateHealthDataUpdateUtil {
   private Map<String, Object> updates;
   private String prefix;

   /**
    * A null prefix becomes "" and a null map gets a new one. A supplied map is shared with the
    * caller.
    */
   public CertificateHealthDataUpdateUtil(String prefix, Map<String, Object> updates) {
      this.prefix = prefix == null ? "" : prefix;
      this.updates = updates == null ? new HashMap<String, Object>() : updates;
   }

   /**
    * Sets the corresponding field in the CertificateHealthData
    *
    * @param valid the new value for 'valid'
    *
    * @see CertificateHealthData#getValid
    */
   public void setValid(Boolean valid) {
      updates.put(prefix + "valid", valid);
   }

   /**
    * Sets the corresponding field in the CertificateHealthData
    *
    * @param startTime the new value for 'startTime'
    *
    * @see CertificateHealthData#getStartTime
    */
   public void setStartTime(Calendar startTime) {
      updates.put(prefix + "startTime", startTime);
   }

   /**
    * Sets the corresponding field in the CertificateHealthData
    *
    * @param expirationTime the new value for 'expirationTime'
    *
    * @see CertificateHealthData#getExpirationTime
    */
   public void setExpirationTime(Calendar expirationTime) {
      updates.put(prefix + "expirationTime", expirationTime);
   }

   /**
    * Sets the corresponding field in the CertificateHealthData
    *
    * @param invalidReason the new value for 'invalidReason'
    *
    * @see CertificateHealthData#getInvalidReason
    */
   public void setInvalidReason(String invalidReason) {
      updates.put(prefix + "invalidReason", invalidReason);
   }

   /**
    * Sets the corresponding field in the CertificateHealthData
    *
    * @param connectionServerCertificate the new value for 'connectionServerCertificate'
    *
    * @see CertificateHealthData#getConnectionServerCertificate
    */
   public void setConnectionServerCertificate(String connectionServerCertificate) {
      updates.put(prefix + "connectionServerCertificate", connectionServerCertificate);
   }

   /**
    * Sets the corresponding field in the CertificateHealthData
    *
    * @param ignoreSecureGatewayCertStatus the new value for 'ignoreSecureGatewayCertStatus'
    *
    * @see CertificateHealthData#getIgnoreSecureGatewayCertStatus
    */
   public void setIgnoreSecureGatewayCertStatus(Boolean ignoreSecureGatewayCertStatus) {
      updates.put(prefix + "ignoreSecureGatewayCertStatus", ignoreSecureGatewayCertStatus);
   }

   /**
    * Sets the corresponding field in the CertificateHealthData
    *
    * @param certificateType the new value for 'certificateType'
    *
    * @see CertificateHealthData#getCertificateType
    */
   public void setCertificateType(String certificateType) {
      updates.put(prefix + "certificateType", certificateType);
   }

   /**
    * Sets the corresponding field in the CertificateHealthData
    *
    * @param managed the new value for 'managed'
    *
    * @see CertificateHealthData#getManaged
    */
   public void setManaged(Boolean managed) {
      updates.put(prefix + "managed", managed);
   }
}
