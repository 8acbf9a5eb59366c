/*
 * Maps the numeric pool type codes stored in the directory to constants, each carrying its code
 * and whether its desktops are persistent. fromCode compares strings, not numbers.
 */
package com.vmware.vdi.desktoptracker;

/**
 * Desktop pool types with the codes the directory holds in pae-ServerPoolType.
 */
public enum PoolType {
   MANUAL(0, false),
   PERSISTENT(1, true),
   NON_PERSISTENT(2, false),
   SVI_PERSISTENT(3, true),
   SVI_NON_PERSISTENT(4, false),
   MANUAL_VC_PERSISTENT(5, true),
   MANUAL_UNMANAGED_PERSISTENT(6, true),
   MANUAL_UNMANAGED_NON_PERSISTENT(7, false),
   TERMINAL_SERVICE(8, false),
   INDIVIDUAL_VC(9, false),
   INDIVIDUAL_UNMANAGED(10, false),
   TRANSFER_SERVER(11, false),
   ON_REQUEST_VC_PERSISTENT(12, true),
   ON_REQUEST_VC_NON_PERSISTENT(13, false),
   ON_REQUEST_SVI_PERSISTENT(14, true),
   ON_REQUEST_SVI_NON_PERSISTENT(15, false);

   private final int code;
   private final boolean persistent;

   PoolType(int code, boolean persistent) {
      this.code = code;
      this.persistent = persistent;
   }

   public int getCode() {
      return code;
   }

   public boolean isPersistent() {
      return persistent;
   }

   /**
    * Unknown or missing codes give MANUAL, as the pool manager does.
    */
   static PoolType fromCode(String code) {
      if (code != null) {
         for (PoolType type : values()) {
            // Compares the trimmed input with the code's decimal string. " 3 " gives
            // SVI_PERSISTENT, but "03" matches no code and falls through to MANUAL.
            if (String.valueOf(type.code).equals(code.trim())) {
               return type;
            }
         }
      }
      return MANUAL;
   }
}
