package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.ldapcontextpool.Util;

import java.util.HashMap;

/**
 * Base of the objects stored in ADAM as one attribute value of name/value pairs, written as
 * "name=value;name=value;". A ';' or '=' inside a value is escaped (see escapeSpecial).
 */
public abstract class NameValuePairAttribute {

   private static final char PAIR_SEPARATOR = ';';
   private static final char NAME_SEPARATOR = '=';

   /**
    * @return the value as it is stored in the ADAM attribute.
    */
   public abstract String getADAMStringRepresentation();

   /**
    * Splits a stored attribute value into its pairs. Pairs without '=' are skipped; a null or
    * empty value gives an empty map. Values are returned as stored (still escaped).
    */
   protected HashMap<String, String> parseAttributeValue(String attributeValue) {
      HashMap<String, String> result = new HashMap<String, String>();
      if (attributeValue == null || attributeValue.length() == 0) {
         return result;
      }
      // The ';' is not special in a regular expression, so it splits literally. Trailing empty
      // pieces from the final ';' are dropped.
      for (String pair : attributeValue.split(String.valueOf(PAIR_SEPARATOR))) {
         int idx = pair.indexOf(NAME_SEPARATOR);
         // An index of 0 (a pair starting with '=', meaning an empty name) is skipped too.
         if (idx > 0) {
            // The name is trimmed but the value is not. Splitting stops at the first '=', so
            // "a=b=c" gives name "a" with value "b=c". A repeated name keeps its last value.
            result.put(pair.substring(0, idx).trim(), pair.substring(idx + 1));
         }
      }
      return result;
   }

   protected void appendNVP(StringBuilder sb, String name, String value) {
      // Neither name nor value is escaped here, so callers must pass the value through
      // escapeSpecial. For example, ("x", "5") appends "x=5;".
      sb.append(name).append(NAME_SEPARATOR).append(value).append(PAIR_SEPARATOR);
   }

   protected void appendNVP(StringBuilder sb, String name, int value) {
      appendNVP(sb, name, Integer.toString(value));
   }

   protected void appendNVP(StringBuilder sb, String name, Integer value) {
      // A null Integer is written as the text "null".
      appendNVP(sb, name, String.valueOf(value));
   }

   /**
    * Booleans are stored as "true" and "false", the form Boolean.parseBoolean reads back.
    */
   protected void appendNVP(StringBuilder sb, String name, boolean value) {
      appendNVP(sb, name, Boolean.toString(value));
   }

   protected static String escapeSpecial(String s) {
      return Util.escapeSpecial(s);
   }

   protected static String unescapeSpecial(String s) {
      return Util.unescapeSpecial(s);
   }
}
