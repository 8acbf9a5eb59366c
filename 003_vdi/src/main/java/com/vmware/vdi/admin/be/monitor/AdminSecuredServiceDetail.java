/*
 * Adds certificate state to a service detail. The flags start false, the start and expiry strings
 * start empty, and the reasons start as an empty list. setCertInvalidReasonStrings turns reason
 * code strings into CertValidationInfo.InvalidReason values. The two date getters parse the stored
 * strings as epoch milliseconds, returning null when parsing fails. The thumbprint-match accessors
 * are overridden to use this class's own field.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.admin.be.common.CertValidationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AdminSecuredServiceDetail extends AdminServiceDetail {

    /**
     * Boolean wrappers: a setter may store null, in which case the getter returns null despite the
     * false default.
     */
    private Boolean certValid = false;

   private Boolean certThumbprintMatched = false;
   
   private Boolean certPresent = false;

    private String certStarts = "";

    private String certExpires = "";

    private Boolean certAboutToExpire = false;
    
    /**
     * Raw list; setCertInvalidReasons stores the caller's list as is, while
     * setCertInvalidReasonStrings fills it with InvalidReason values.
     */
    private List certInvalidReasons = new ArrayList();

    public Boolean getCertValid() {
        return certValid;
    }

    public void setCertValid(Boolean certValid) {
        this.certValid = certValid;
    }

    /**
     * The override reads this class's field, so the parent's own thumbprint field is not consulted
     * through this getter.
     */
    @Override
    public Boolean getCertThumbprintMatched() {
        return certThumbprintMatched;
    }
    
    public Boolean getCertPresent() {
       return certPresent;
    }
    
    
    public void setCertPresent(Boolean certPresent) {
       this.certPresent = certPresent;
    }

    @Override
    public void setCertThumbprintMatched(Boolean certThumbprintMatched) {
        this.certThumbprintMatched = certThumbprintMatched;
    }

    public String getCertStarts() {
        return certStarts;
    }

    public void setCertStarts(String certStarts) {
        this.certStarts = certStarts;
    }

    public String getCertExpires() {
        return certExpires;
    }

    public void setCertExpires(String certExpires) {
        this.certExpires = certExpires;
    }
    
    public List getCertInvalidReasons() {
       return this.certInvalidReasons;
    }
    
    public void setCertInvalidReasons(List certInvalidReasons) {
       this.certInvalidReasons = certInvalidReasons;
    }
    
    /**
     * Always replaces the list, so a null input leaves an empty list. Matching is exact and
     * case-sensitive; unknown strings are skipped and duplicates kept. e.g. ["EXPIRED", "x",
     * "REVOKED", "EXPIRED"] gives [expired, revoked, expired].
     */
    public void setCertInvalidReasonStrings(List reasons) {
       this.certInvalidReasons = new ArrayList();
       if (reasons != null) {
          for(Iterator it=reasons.iterator();it.hasNext();) {
             // Each element is cast to String, so a non-String element throws ClassCastException.
             String reason = (String)it.next();
             if (StringUtils.equals(reason,"EXPIRED")) {
                certInvalidReasons.add(CertValidationInfo.InvalidReason.expired);
             } else if (StringUtils.equals(reason,"INVALID_USAGE")) {
                certInvalidReasons.add(CertValidationInfo.InvalidReason.invalidUsage);
             } else if (StringUtils.equals(reason,"NAME_MISMATCH")) {
                certInvalidReasons.add(CertValidationInfo.InvalidReason.nameMismatch);
             } else if (StringUtils.equals(reason,"NOT_TRUSTED")) {
                certInvalidReasons.add(CertValidationInfo.InvalidReason.notTrusted);
             } else if (StringUtils.equals(reason,"NOT_STARTED")) {
                certInvalidReasons.add(CertValidationInfo.InvalidReason.notYetValid);
             } else if (StringUtils.equals(reason,"REVOKED")) {
                certInvalidReasons.add(CertValidationInfo.InvalidReason.revoked);
             } else if (StringUtils.equals(reason,"CANT_CHECK_REVOKED")) {
                certInvalidReasons.add(CertValidationInfo.InvalidReason.cantCheckRevoked);
             } else if (StringUtils.equals(reason,"DEFAULT")) {
                certInvalidReasons.add(CertValidationInfo.InvalidReason.isDefault);
             } else if (StringUtils.equals(reason,"OFFLOADED")) {
                certInvalidReasons.add(CertValidationInfo.InvalidReason.offloaded);
             }
          }
       }
    }
    
    public Boolean getCertAboutToExpire() {
       return this.certAboutToExpire;
    }
    
    public void setCertAboutToExpire(Boolean certAboutToExpire) {
       this.certAboutToExpire = certAboutToExpire;
    }
    
    /**
     * Parses certStarts as milliseconds since the epoch, e.g. "1000" is one second after it. The
     * empty default, null or non-numeric text throws inside the try and yields null.
     */
    public Date getCertStartAsDate() {
       Date result = null;
       try {
          long timestamp = Long.parseLong(certStarts);
          result = new Date (timestamp);
       } catch (Exception e) {
          
       }
       return result;
    }
    
    /**
     * Same parsing as getCertStartAsDate, applied to certExpires.
     */
    public Date getCertExpiryAsDate() {
       Date result = null;
       try {
          long timestamp = Long.parseLong(certExpires);
          result = new Date (timestamp);
       } catch (Exception e) {
          
       }
       return result;
    }
}
