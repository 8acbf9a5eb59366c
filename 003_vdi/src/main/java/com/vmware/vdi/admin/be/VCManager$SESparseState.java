package com.vmware.vdi.admin.be;

/**
 * Immutable snapshot of VM properties. All fields are final and set only in the constructor.
 */
public class VCManager$SESparseState {

   public final int hwVersion;
   public final String toolsStatus;
   public final int toolsVersion;
   public final boolean ideDisks;
   public final boolean guestOSWin8;

   public VCManager$SESparseState(int hwVersion, String toolsStatus,
         int toolsVersion, boolean ideDisks, boolean guestOSWin8) {
      super();
      this.hwVersion = hwVersion;
      this.toolsStatus = toolsStatus;
      this.toolsVersion = toolsVersion;
      this.ideDisks = ideDisks;
      this.guestOSWin8 = guestOSWin8;
   }
}
