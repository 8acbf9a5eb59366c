/*
 * Shortens a string by keeping its start and end, joined by "...N...", where N is the number of
 * chars removed. Each overload fills in one value: the default keeps a quarter of the length, the
 * next splits that kept length into two halves, and the last builds the result.
 */
package com.vmware.vdi.commonutils;

/**
 * This is a truncate utility class which truncate a string for better logging
 */
public class Truncate {

   private static final float DEFAULT_RATIO = .75f;

   public static String truncate(String str) {
      // Keep the part of the string that is not truncated away
      int length = str != null ? (int) (str.length() * (1 - DEFAULT_RATIO)) : 0;
      return truncate(str, length);
   }

   public static String truncate(String str, int length) {

      int leftHalfLength = length / 2;
      // When the length is odd, the right half gets the extra char.
      int rightHalfLength = (int) (Math.ceil(length / (double) 2));
      return truncate(str, leftHalfLength, rightHalfLength);
   }

   public static String truncate(String str, int leftHalfLength, int rightHalfLength) {
      if (str == null) {
         return str;
      }
      int length = str.length();
      // A string that already fits in both halves is returned unchanged.
      if (length <= leftHalfLength + rightHalfLength) {
         return str;
      }

      int rightIndex = length - rightHalfLength;
      StringBuilder truncatedString = new StringBuilder();

      String leftHalf = str.substring(0, leftHalfLength);
      int skipped = rightIndex - leftHalfLength;
      String rightHalf = str.substring(rightIndex);

      truncatedString.append(leftHalf);
      truncatedString.append("...");
      truncatedString.append(skipped);
      truncatedString.append("...");
      truncatedString.append(rightHalf);

      return truncatedString.toString();
   }
}
