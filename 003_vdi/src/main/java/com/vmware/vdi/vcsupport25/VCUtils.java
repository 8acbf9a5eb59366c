package com.vmware.vdi.vcsupport25;

import com.vmware.vim25.OptionValue;
import com.vmware.vim25.SelectionSpec;

/**
 * Helpers for talking to a virtual-machine manager: version comparison and the small objects its
 * requests are built from.
 */
public class VCUtils {

   /**
    * Prefix of the hardware version strings the manager reports, e.g. "vmx-08".
    */
   private static final String VM_VERSION_PREFIX = "vmx-";

   /**
    * First host version whose disks reclaim the space a Windows 8 guest frees.
    */
   private static final String WIN8_SPACE_RECLAMATION_HOST_VERSION = "5.1.0";

   private VCUtils() {
   }

   /**
    * Compares dotted versions number by number ("5.1" and "5.1.0" are equal, "5.10" is after
    * "5.9"); a part that is not a number compares as 0, text after the digits of a part (build
    * suffixes) is ignored, and null is before any version.
    *
    * @return negative, zero or positive as v1 is before, equal to or after v2
    */
   public static int compareVersions(String v1, String v2) {
      if (v1 == null || v2 == null) {
         // Two nulls are equal; a single null comes before any version.
         return v1 == null ? (v2 == null ? 0 : -1) : 1;
      }
      // Trimmed first, so "5.1.0 " compares like "5.1.0".
      String[] p1 = v1.trim().split("\\.");
      String[] p2 = v2.trim().split("\\.");
      // Missing parts count as 0, so "5.1" equals "5.1.0".
      int n = Math.max(p1.length, p2.length);
      for (int i = 0; i < n; i++) {
         int a = i < p1.length ? leadingNumber(p1[i]) : 0;
         int b = i < p2.length ? leadingNumber(p2[i]) : 0;
         if (a != b) {
            return a < b ? -1 : 1;
         }
      }
      return 0;
   }

   private static int leadingNumber(String part) {
      int end = 0;
      // Only leading digits count: "3b" gives 3, "build" gives 0.
      while (end < part.length() && Character.isDigit(part.charAt(end))) {
         end++;
      }
      if (end == 0) {
         return 0;
      }
      try {
         return Integer.parseInt(part.substring(0, end));
      } catch (NumberFormatException e) {
         // Too many digits for an int sorts after every ordinary part, e.g. "99999999999".
         return Integer.MAX_VALUE;
      }
   }

   /**
    * The number of a hardware version string ("vmx-08" gives 8, "7" gives 7); -1 when there is
    * none.
    */
   public static int getVmVersionInt(String version) {
      if (version == null) {
         return -1;
      }
      String v = version.trim();
      if (v.startsWith(VM_VERSION_PREFIX)) {
         v = v.substring(VM_VERSION_PREFIX.length());
      }
      try {
         // Leading zeros parse ("08" gives 8); "vmx-8a" or "vmx-" gives -1.
         return Integer.parseInt(v);
      } catch (NumberFormatException e) {
         return -1;
      }
   }

   /**
    * Whether a guest OS identifier names Windows 8 or Windows Server 2012 (windows8Guest,
    * windows8_64Guest, windows8Server64Guest).
    */
   public static boolean isGuestOSWin8(String guestId) {
      // A prefix test and case-sensitive, so "Windows8" does not match.
      return guestId != null && guestId.startsWith("windows8");
   }

   /**
    * Whether a host of this product version reclaims space freed by Windows 8 guests.
    */
   public static boolean hostSupportsWin8SpaceReclamation(String hostProductVersion) {
      return hostProductVersion != null
            && compareVersions(hostProductVersion, WIN8_SPACE_RECLAMATION_HOST_VERSION) >= 0;
   }

   public static OptionValue newOptionValue(String key, Object value) {
      OptionValue option = new OptionValue();
      option.setKey(key);
      option.setValue(value);
      return option;
   }

   public static SelectionSpec newSelectionSpec(String name) {
      SelectionSpec spec = new SelectionSpec();
      spec.setName(name);
      return spec;
   }
}
