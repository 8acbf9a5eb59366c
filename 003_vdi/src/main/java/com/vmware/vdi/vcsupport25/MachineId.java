package com.vmware.vdi.vcsupport25;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The machine.id option of a managed virtual machine, read as a map: "key=value" entries joined
 * with '&', values URL-encoded (e.g. vdi.broker.itemDn=CN%3Dvm1...). Entries keep their order, so
 * an unchanged id gives back the same text.
 */
public class MachineId {

   private static final String ENCODING = "UTF-8";

   private final Map<String, String> entries = new LinkedHashMap<String, String>();

   public MachineId(String machineId) {
      // Null or empty gives no entries, and toString then gives "".
      if (machineId == null || machineId.length() == 0) {
         return;
      }
      // Empty pieces, from "a&&b" or a trailing '&', are skipped.
      for (String entry : machineId.split("&")) {
         if (entry.length() == 0) {
            continue;
         }
         int eq = entry.indexOf('=');
         if (eq < 0) {
            // A bare key gets an empty value and is written back as "key=".
            entries.put(entry, "");
         } else {
            // Split at the first '=', with only the value decoded: "a=b=c" gives key a, value
            // "b=c". A repeated key keeps its last value at its first position.
            entries.put(entry.substring(0, eq), decode(entry.substring(eq + 1)));
         }
      }
   }

   public String get(String key) {
      return entries.get(key);
   }

   /**
    * Sets key to value; a null value removes the key.
    */
   public void put(String key, String value) {
      if (value == null) {
         entries.remove(key);
      } else {
         entries.put(key, value);
      }
   }

   /**
    * Removes key and gives its value, or null.
    */
   public String remove(String key) {
      return entries.remove(key);
   }

   /**
    * Removes every key matching the regular expression.
    */
   public void removeAll(String keyPattern) {
      for (Iterator<String> it = entries.keySet().iterator(); it.hasNext();) {
         // matches() needs the whole key to match, so use "vdi\\..*", not "vdi".
         if (it.next().matches(keyPattern)) {
            it.remove();
         }
      }
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, String> e : entries.entrySet()) {
         if (sb.length() > 0) {
            sb.append('&');
         }
         // Only values are encoded ("a b" becomes "a+b"), so keys must hold no '&' or '='.
         sb.append(e.getKey()).append('=').append(encode(e.getValue()));
      }
      return sb.toString();
   }

   private static String decode(String s) {
      try {
         return URLDecoder.decode(s, ENCODING);
      } catch (UnsupportedEncodingException e) {
         // The JVM always supports UTF-8, so this is not expected to happen.
         throw new IllegalStateException(e);
      }
   }

   private static String encode(String s) {
      try {
         return URLEncoder.encode(s, ENCODING);
      } catch (UnsupportedEncodingException e) {
         throw new IllegalStateException(e);
      }
   }
}
