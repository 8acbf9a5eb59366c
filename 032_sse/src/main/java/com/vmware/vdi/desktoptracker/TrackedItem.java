package com.vmware.vdi.desktoptracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A directory entry as the tracker holds it: its DN and its attributes (names case-insensitive,
 * values as strings).
 */
abstract class TrackedItem {
   private final String dn;
   private final String normalizedDn;
   private final Map<String, List<String>> attributes;

   TrackedItem(String dn, Map<String, List<String>> attributes) {
      this.dn = dn;
      this.normalizedDn = normalizeDn(dn);
      // Because the map ignores case, "pae-Disabled" and "pae-disabled" find the same values. The
      // entries are copied but their value lists are shared with the caller's map. If two given
      // names differ only in case, one replaces the other.
      this.attributes = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
      if (attributes != null) {
         this.attributes.putAll(attributes);
      }
   }

   /**
    * Lower case, no blanks around the separators: "CN=a, OU=b" gives "cn=a,ou=b".
    */
   static String normalizeDn(String dn) {
      if (dn == null) {
         return null;
      }
      // Blanks inside a value stay: "OU=Server Groups" gives "ou=server groups".
      return dn.trim().toLowerCase().replaceAll("\\s*,\\s*", ",").replaceAll("\\s*=\\s*", "=");
   }

   String getDn() {
      return dn;
   }

   public String getNormalizedItemDn() {
      return normalizedDn;
   }

   /**
    * The value of the first RDN, e.g. "pool1" for "CN=pool1,OU=Server Groups,...".
    */
   public String getCn() {
      List<String> cn = attributes.get("cn");
      if (cn != null && !cn.isEmpty()) {
         return cn.get(0);
      }
      // Without a cn attribute the CN is taken from the DN. A first RDN without "=" is returned
      // whole.
      String first = dn.split(",", 2)[0];
      int eq = first.indexOf('=');
      return eq < 0 ? first : first.substring(eq + 1).trim();
   }

   public String getDescription() {
      return getString("description");
   }

   String getString(String name) {
      List<String> values = attributes.get(name);
      return values == null || values.isEmpty() ? null : values.get(0);
   }

   String getString(String name, String def) {
      String value = getString(name);
      return value == null ? def : value;
   }

   List<String> getStrings(String name) {
      List<String> values = attributes.get(name);
      // Always a new list, never null, so callers may change it freely.
      return values == null ? new ArrayList<String>() : new ArrayList<String>(values);
   }

   int getInt(String name, int def) {
      String value = getString(name);
      if (value == null) {
         return def;
      }
      try {
         // The value is trimmed first, so " 5 " reads as 5. A non-number falls back to def.
         return Integer.parseInt(value.trim());
      } catch (NumberFormatException e) {
         return def;
      }
   }

   long getLong(String name, long def) {
      String value = getString(name);
      if (value == null) {
         return def;
      }
      try {
         return Long.parseLong(value.trim());
      } catch (NumberFormatException e) {
         return def;
      }
   }

   /**
    * Directory booleans are "1"/"0" (or TRUE/FALSE).
    */
   boolean getBoolean(String name, boolean def) {
      String value = getString(name);
      if (value == null) {
         return def;
      }
      value = value.trim();
      // Any other present value, such as "yes", is false. def applies only when the attribute is
      // missing.
      return "1".equals(value) || "true".equalsIgnoreCase(value);
   }

   /**
    * A multi-valued attribute of "name=value" pairs as a map; a pair without "=" maps to "".
    */
   Map<String, String> getNameValuePairs(String name) {
      Map<String, String> map = new HashMap<String, String>();
      for (String pair : getStrings(name)) {
         // The pair is split at the first "=" only, so "a=b=c" gives a -> "b=c". A later pair with
         // the same name overwrites the earlier one.
         String[] parts = pair.split("=", 2);
         map.put(parts[0], parts.length > 1 ? parts[1] : "");
      }
      return map;
   }

   /**
    * The entry's GUID: objectGUID where the directory has one, else its entryUUID.
    */
   String getObjectGuid() {
      String guid = getString("objectGUID");
      return guid != null ? guid : getString("entryUUID");
   }

   Map<String, List<String>> getAttributes() {
      // A read-only view, not a copy.
      return Collections.unmodifiableMap(attributes);
   }
}
