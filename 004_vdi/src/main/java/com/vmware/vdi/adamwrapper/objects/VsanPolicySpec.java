package com.vmware.vdi.adamwrapper.objects;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * A class used to encapsulate VSAN Storage Policy attributes.
 */
public class VsanPolicySpec extends NameValuePairAttribute {

/**
 * Name of the Storage Profile Policy.
 */
   private String name="default";

/**
 * Specifies the value for number of disk in each host to store the data for an object.
 */
   private int stripeWidth = 1;

/**
 * Specifies the value for number of host failures an object can tolerate.
 */
   private int hostFailuresToTolerate = 0;

/**
 * Specifies the percentage of ssd used for read cache
 */
   private int rawSsdReservation = 0;

/**
 * Specifies the percentage of capacity reserved for the object
 */
   private int capacityReservation = 0;

/**
 *  STRIPE_WIDTH KEY String.
 */
   public static final String STRIPE_WIDTH_KEY = "stripeWidth";

/**
 *  HOST_FAILURES KEY String.
 */
   public static final String HOST_FAILURES_KEY = "hostFailuresToTolerate";

/**
 *  SSD_RESERVATION KEY string.
 */
   public static final String SSD_RESERVATION_KEY ="rawSsdReservation";

/**
 *  CAPACITY_RESERVATION KEY string.
 */
   public static final String CAPACITY_RESERVATION_KEY ="proportionalCapacity";

/**
 *  PROFILE_NAME KEY String.
 */
   public static final String PROFILE_NAME_KEY = "policyName";

   /**
   * Returns number of disk in each host to store the data for an object.
   *
   * @return number of disk in each host to store the data for an object.
   */
   public int getStripeWidth() {
      return stripeWidth;
   }
   /**
   * Sets number of disk in each host to store the data for an object.
   *
   * @param stripeWidth the value of StripeWidth.
   */
   public void setStripeWidth(final int stripeWidth) {
      this.stripeWidth = stripeWidth;
   }

   /**
   * Returns number of host failures to tolerate.
   *
   * @return number of host failures to tolerate.
   */
   public int getHostFailuresToTolerate() {
      return hostFailuresToTolerate;
   }
   /**
   * sets number of host failures to tolerate.
   *
   * @param failureCnt Indicates the number of host failures to tolerate.
   */
   public void setHostFailuresToTolerate(final int failureCnt) {
      this.hostFailuresToTolerate = failureCnt;
   }

   /**
   * Returns raw SSD reservation percetage.
   *
   * @return raw SSD reservation percentage.
   */
   public int getRawSsdReservation() {
      return rawSsdReservation;
   }

   /**
   * Sets raw SSD reservation percetage.
   *
   * @param ssdReservation the value of raw SSD reservation.
   */
   public void setRawSsdReservation(final int ssdReservation) {
      this.rawSsdReservation = ssdReservation;
   }

   /**
   * Returns Name of the Vsan Storage Policy.
   *
   * @return the Name of the Vsan Storage Policy.
   */
   public String getName() {
      return name;
   }
   /**
   * Sets Name of the Vsan Storage Policy.
   *
   * @param n The Name of the Vsan Storage Policy.
   */
   public void setName(final String n) {
      this.name = n;
   }

   /**
   * Returns percentage of capacity used for this object.
   *
   * @return percentage of capacity reservation.
   */
   public int getCapacityReservation() {
      return capacityReservation;
   }
   /**
   * Sets percentage of capacity used for this object.
   *
   * @param n The value of percentage of capacity used for this object.
   */
   public void setCapacityReservation(final int n) {
      this.capacityReservation = n;
   }
  /**
   * Default Constructor.
   */
  public VsanPolicySpec() {

  }
   /**
   * Constructor.
   *
   * @param n The Name of Vsan Storage Policy.
   * @param stripeWd   The number of disk in each host to store the data for an object.
   * @param hostFailCount   failure to tolerate.
   * @param rawSsdReserve   ssd reservation.
   * @param capacityReservation capacity Reservation.
   */
   public VsanPolicySpec(final String n, final int stripeWd,
                           final int hostFailCount, final int rawSsdReserve,
                                       final int capacityReservation) {
      this.name=n;
      this.stripeWidth = stripeWd;
      this.hostFailuresToTolerate = hostFailCount;
      this.rawSsdReservation = rawSsdReserve;
      this.capacityReservation = capacityReservation;
   }

   /**
   * Constructor.
   *
   * @param vsann a VsanPolicySpec that has attributes all NameValuePair
   *  formed.
   */
   public VsanPolicySpec(final String vsann) {

      // Each key is looked up on its own, so a missing, unparsable or out-of-range value leaves
      // the field default in place: name "default", stripe width 1, all others 0.
      HashMap<String, String> nvpa = parseAttributeValue(vsann);

      String profileName = nvpa.get(VsanPolicySpec.PROFILE_NAME_KEY);
      if (profileName != null) {
         this.setName(unescapeSpecial(profileName));
      }
      //set stripe width.
      String stripeWidthStr = nvpa.get(VsanPolicySpec.STRIPE_WIDTH_KEY);
      if (stripeWidthStr != null) {
         try {
            int stripeWd = Integer.parseInt(stripeWidthStr);
            // Stripe width is kept only in 1..10, so 0 is rejected even though host failures and
            // both reservations accept 0.
            if ((stripeWd > 0) && (stripeWd <= 10))   {
               this.setStripeWidth(stripeWd);
            } else {
                    log.debug("Stripe width value: " + stripeWd
                                       + " is not between 1 and "
                                       + 10);
            }
         } catch (Exception ex) {  }
      }

      //set failures to tolerate.
      String hostFailsTolerateStr = nvpa
              .get(VsanPolicySpec.HOST_FAILURES_KEY);
      if (hostFailsTolerateStr != null) {
         try {
            int hostFailCount = Integer.parseInt(hostFailsTolerateStr);
            // Host failures to tolerate is kept only in 0..10; for example 11 is logged at debug
            // level and ignored.
            if ((hostFailCount >= 0) &&
                    (hostFailCount <= 10)) {
                this.setHostFailuresToTolerate(Integer
                        .parseInt(hostFailsTolerateStr));
            } else {
                    log.debug("Host failures to tolerate: "
                                       + hostFailCount
                                       + " is not between 0 and "
                                       + 10);
            }
         } catch (Exception ex) {   }
      }
      //set Ssd Reservation.
      String rawSsdReservtnStr = nvpa.get(VsanPolicySpec.SSD_RESERVATION_KEY);
      if (rawSsdReservtnStr != null) {
         try {
            int rawSsdRes = Integer.parseInt(rawSsdReservtnStr);
            // Both reservations are percentages kept only in 0..100, so 150 leaves the default of
            // 0.
            if ((rawSsdRes >= 0) &&
                    (rawSsdRes <= 100)) {
                this.setRawSsdReservation(Integer.parseInt(rawSsdReservtnStr));
            } else {
                    log.debug("SSD reservation percentage: " + rawSsdRes
                            + " is not between 0 and 100");
            }
         } catch (Exception ex) {   }
      }

      //set capacity reservation.
      String capacityReservationStr = nvpa.get(
              VsanPolicySpec.CAPACITY_RESERVATION_KEY);
      if (capacityReservationStr != null) {
          try {
              int capacityRes = Integer.parseInt(capacityReservationStr);
            if ((capacityRes >= 0) &&
                    (capacityRes <= 100)) {
                this.setCapacityReservation(Integer
                        .parseInt(capacityReservationStr));
            } else {
                    log.debug("Capacity reservation percentage: "
                                       + capacityRes
                                       + " is not between 0 and 100");
            }
          } catch (Exception ex) {   }
      }
   }
   /**
   * Returns VSAN Policy Attribute String that is to be used on ADAM.
   *
   * @return the AdamStringRepresentation of the VSAN Policy
   */
   public String getADAMStringRepresentation() {
      // Keys are written in a fixed order: policy name, stripe width, host failures, SSD
      // reservation, capacity. The name is escaped here and unescaped by the string constructor,
      // so the two must stay symmetric.
      StringBuilder sbuf = new StringBuilder();
      // A null name writes no policyName pair, and reading such a string back yields the name
      // "default".
      if (this.name != null) {
         this.appendNVP(sbuf, VsanPolicySpec.PROFILE_NAME_KEY,
                              escapeSpecial(this.name));
      }
      appendNVP(sbuf, VsanPolicySpec.STRIPE_WIDTH_KEY,
                           stripeWidth);
      appendNVP(sbuf, VsanPolicySpec.HOST_FAILURES_KEY,
                           hostFailuresToTolerate);
      appendNVP(sbuf, VsanPolicySpec.SSD_RESERVATION_KEY,
                           rawSsdReservation);
      appendNVP(sbuf, VsanPolicySpec.CAPACITY_RESERVATION_KEY,
                           capacityReservation);
      return sbuf.toString();
   }
   /**
   * returns string representation of the VsanPolicySpec.
   */
   @Override
   public String toString() {
      // The storage string doubles as the display form, so any change to its format also changes
      // log and debug output.
      return getADAMStringRepresentation();
   }
   /**
   * returns hashcode of the VsanPolicySpec.
   */
   @Override
   public int hashCode() {
      // The name hash is added after the numeric fields instead of being mixed in with the prime.
      final int prime = 31;
      int result = 7;
      result = prime * result + this.getStripeWidth();
      result = prime * result + this.getHostFailuresToTolerate();
      result = prime * result + this.getRawSsdReservation();
      result = prime * result + this.getCapacityReservation();

      if (this.getName() != null) {
         int nameHash = 0;
         for (char c : this.getName().toCharArray()) {
            nameHash = prime * nameHash
                  + Character.toLowerCase(Character.toUpperCase(c));
         }
         result += nameHash;
      }
      return result;
   }
   /**
   * Overrides equals method to compare two VsanPolicySpec objects.
   *
   * @param obj VsanPolicySpec to be compared.
   * @return true if the VSANspecs are equal. False otherwise.
   */
   @Override
   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null) {
         return false;
      }
      if (getClass() != obj.getClass()) {
         return false;
      }
      VsanPolicySpec other = (VsanPolicySpec) obj;
       // Names compare case-insensitively here, and hashCode hashes the name case-insensitively too.
       if (!other.getName().equalsIgnoreCase(this.name)) {
         return false;
      }
      if (other.getStripeWidth() != this.stripeWidth) {
         return false;
      }
      if (other.getHostFailuresToTolerate() != this.hostFailuresToTolerate) {
         return false;
      }
      if (other.getRawSsdReservation() != this.rawSsdReservation) {
         return false;
      }

      if (other.getCapacityReservation() != this.capacityReservation) {
         return false;
      }
      return true;
    }
  /**
   * The logger is declared last, but as a static field it is set before any constructor runs.
   */
  private static final Logger log =
              Logger.getLogger(VsanPolicySpec.class);

}
