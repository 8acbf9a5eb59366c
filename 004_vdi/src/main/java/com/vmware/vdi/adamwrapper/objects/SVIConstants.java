package com.vmware.vdi.adamwrapper.objects;

/**
 * This class contains the most common enum definition used for SVI properties
 */
public class SVIConstants {

   /**
    * The constant names are lowercase and are used as-is through name() and valueOf, so renaming
    * one changes the stored text.
    */
   public static enum SviOperation {
      refresh,
      resync,
      rebalance,
      attachUdd,
      detachUdd,
      replaceUdd,
      mkChkPoint
   }

   public static enum SviOperationPolicy {
      immediate,
      nextLogoff
   }

   public static enum SviOperationStatus {
      undefined,
      scheduled,
      progressing,
      completed,
      fault,
      cancelling,
      holding,
      create
   }

}
