package com.vmware.vdi.transfertracker;

/**
 * One check-in or check-out of a local-mode desktop running on a transfer server, as the
 * transfer tracker reports it. The admin side adds the display names of the pool and desktop.
 */
public class TransferInformation {

   /** Id (a DN whose CN is the desktop's VM id) of this transfer. */
   public String transferID;

   /** DN of the desktop being transferred. */
   public String desktop;

   /**
    * Fixed at creation, unlike the public id and desktop fields, which callers may reassign.
    */
   private final String transferServerId;
   /**
    * Both display names stay null until the admin side sets them.
    */
   private String poolDisplayName;
   private String desktopDisplayName;

   public TransferInformation(String transferID, String desktop, String transferServerId) {
      this.transferID = transferID;
      this.desktop = desktop;
      this.transferServerId = transferServerId;
   }

   public String getTransferServerId() {
      return transferServerId;
   }

   public String getPoolDisplayName() {
      return poolDisplayName;
   }

   public void setPoolDisplayName(String poolDisplayName) {
      this.poolDisplayName = poolDisplayName;
   }

   public String getDesktopDisplayName() {
      return desktopDisplayName;
   }

   public void setDesktopDisplayName(String desktopDisplayName) {
      this.desktopDisplayName = desktopDisplayName;
   }
}
