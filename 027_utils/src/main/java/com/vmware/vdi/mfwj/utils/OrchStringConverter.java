/*
 * Converts between Date and text in the pattern held by dateFormat. Null input gives null in both
 * directions, and unparseable text is reported as StringConverterException.
 */
package com.vmware.vdi.mfwj.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrchStringConverter {

   public static class StringConverterException extends Exception {
      public StringConverterException(String message) {
         super(message);
      }

   }

   public static String dateFormat = "yyyy-MM-dd-HH:mm:ss";

   public static String formatDate(Date dd) {
      // Built on each call from the current dateFormat, so changes to that public field apply to
      // the next conversion.
      DateFormat df = new SimpleDateFormat(dateFormat);
      if (dd != null) {
         return df.format(dd);
      }
      return null;
   }

   public static Date parseDate(String text) throws StringConverterException {
      DateFormat df = new SimpleDateFormat(dateFormat);

      if (text != null) {
         try {
            Date d = df.parse(text);
            // Round-trip check: lenient parsing turns month 13 into January of the next year and
            // ignores trailing text, so text that does not reformat identically, ignoring case, is
            // rejected.
            if (!text.equalsIgnoreCase(df.format(d))) {
               throw new StringConverterException("Date (" + text
                  + ") not a valid date. Should be yyyy-MM-dd-HH:mm:ss");
            }
            return d;

         } catch (ParseException e) {
            throw new StringConverterException("The date \"" + text
               + "\" was not in the expected format. Should be " + dateFormat);
         }
      } else {
         return null;
      }

   }
}
