/*
 * Component health levels, each carrying a rank; compare orders them by rank, not declaration
 * order: GREEN 0, YELLOW 1, GRAY 2, RED 3.
 */
package com.vmware.vdi.admin.be.monitor;

/**
 *
 * @remarks
 * This class is used for status for every component
 *
 *
 */

public enum AdminMonitorStatus {

   GRAY(2),

   GREEN(0),

   YELLOW(1),

   RED(3);

   private int rank;

   AdminMonitorStatus(int rank) {

      this.rank = rank;
   }

   /**
    * Returns the sign of the rank difference, e.g. compare(GRAY, YELLOW) gives 2 - 1 = 1, so 1.
    */
   static public int compare(AdminMonitorStatus a, AdminMonitorStatus b) {
      int r = a.rank - b.rank;
      if (r == 0) {
         return 0;
      } else {
         if (r > 0) {
            return 1;
         } else {
            return -1;
         }
      }
   }
}
