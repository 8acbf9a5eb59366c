/*
 * Converts a byte count into a size in one of five binary units (1 KB = 1024 bytes), rounds
 * doubles to two decimals, and removes or checks characters that XML does not allow.
 * byteToStorageUnit picks the largest unit the count reaches, divides by it and rounds the result
 * through roundDouble into an immutable StorageUnit. The two XML methods test each char on its own
 * with Xerces XMLChar.
 */
package com.vmware.vdi.commonutils;

import java.math.BigDecimal;

import org.apache.log4j.Logger;
import org.apache.xerces.util.XMLChar;

public class StringUtil {
   private StringUtil() {

   }

   private static final Logger log = Logger.getLogger(StringUtil.class);
   public final static long KB_VALUE = 1024L;
   public final static long MB_VALUE = 1024L * KB_VALUE;
   public final static long GB_VALUE = 1024L * MB_VALUE;
   public final static long TB_VALUE = 1024L * GB_VALUE;

   public enum StorageUnitType {
      Bytes, KB, MB, GB, TB
   }

   /**
    * Immutable result of byteToStorageUnit; it can only be built inside StringUtil.
    */
   public static class StorageUnit {
      private final StorageUnitType unitType;
      private final double sizeInUnit;

      private StorageUnit(Double sizeInUnit, StorageUnitType unitType) {
         this.sizeInUnit = sizeInUnit;
         this.unitType = unitType;

      }

      public Double getSizeInUnit() {
         return sizeInUnit;
      }

      public StorageUnitType getUnitType() {
         return unitType;
      }

   }

   /**
    * BigDecimal.valueOf goes through the double's shortest decimal form, so 1.005 rounds half-up
    * to 1.01 rather than falling to 1.00.
    */
   public static double roundDouble(double d) {
      BigDecimal decimal = BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP);
      return decimal.doubleValue();
   }

   /**
    * Returns null after logging when the count is negative. Worked example: 1536 is below
    * MB_VALUE, so it becomes 1536 / 1024 = 1.5 KB, while 1023 stays 1023.0 Bytes.
    */
   public static StorageUnit byteToStorageUnit(long sizeInBytes) {
      if (sizeInBytes < 0) {
         log.error("cannot convert a negative number: " + sizeInBytes);
         return null;
      } else if (sizeInBytes < KB_VALUE) {
         return new StorageUnit((double) sizeInBytes, StorageUnitType.Bytes);
      }

      else if (sizeInBytes < MB_VALUE) {
         return new StorageUnit(roundDouble(sizeInBytes / (double) KB_VALUE), StorageUnitType.KB);
      }

      else if (sizeInBytes < GB_VALUE) {
         return new StorageUnit(roundDouble(sizeInBytes / (double) MB_VALUE), StorageUnitType.MB);
      }

      else if (sizeInBytes < TB_VALUE) {
         return new StorageUnit(roundDouble(sizeInBytes / (double) GB_VALUE), StorageUnitType.GB);
      }

      else {
         return new StorageUnit(roundDouble(sizeInBytes / (double) TB_VALUE), StorageUnitType.TB);
      }

   }

   public static String xmlSanitizeString(String input) {
      if (null == input) {
         return input;
      }
      // Compacts the copied array in place: keep trails add, and each valid char is moved down
      // over the rejected ones.
      char[] output = input.toCharArray();
      int keep = 0;
      for (int add = 0; add < output.length; add++) {
         if (XMLChar.isValid(output[add])) {
            output[keep++] = output[add];
         }
      }

      // When nothing was dropped, the original instance is returned instead of a new string.
      if (output.length == keep) {
         return input;
      } else {
         return new String(output, 0, keep);
      }
   }

   public static boolean isStringXmlSafe(String input) {
      // A null input counts as XML safe.
      if (null == input) {
         return true;
      }

      for (int i = 0; i < input.length(); i++) {
         if (XMLChar.isInvalid(input.charAt(i))) {
            return false;
         }
      }

      return true;
   }

}
