package com.vmware.vdi.admin.ui.common;

/**
 * Holds whether a validation passed and, if not, the reason.
 */
public class ValidationResult {
   private boolean valid = false;
   private String reason = null;
   
   /**
    * The fields are set only from the arguments, so a passing result can still carry a non-null
    * reason.
    */
   public ValidationResult(boolean isValid, String failReason) {
      valid = isValid;
      reason = failReason;
   }
   /**
    * @return whether the result is valid
    */
   public boolean isValid() {
       return valid;
   }
   /**
    * @param isValid whether the result is valid
    */
   public void setValid(boolean isValid) {
       this.valid = isValid;
   }
   /**
    * @return the reason
    */
   public String getReason() {
       return reason;
   }
   /**
    * @param reason the reason to set
    */
   public void setReason(String reason) {
       this.reason = reason;
   }
   
}
