package com.vmware.vdi.policylib;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A set of policy values. A value not set (null) is inherited from the wider scope when the
 * effective policy is worked out; the global (default) policy sets them all.
 */
public abstract class Policy {

   /** Separates the items of a set value as stored. */
   private static final String SET_SEPARATOR = "\u001f";

   private String id;
   private String name;
   private String description;
   /**
    * Insertion order is kept, so values are written to the directory in the order they were set.
    */
   private final Map<String, String> values = new LinkedHashMap<String, String>();

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   /** The values set, by name, as stored. */
   Map<String, String> getValues() {
      // A read-only view; values change only through putValue and the typed setters.
      return Collections.unmodifiableMap(values);
   }

   /**
    * Null removes the key, so "not set" and "inherited" are the same state; no null is ever
    * stored.
    */
   void putValue(String key, String value) {
      if (value == null) {
         values.remove(key);
      } else {
         values.put(key, value);
      }
   }

   /** The values every scope falls back on. */
   protected abstract Map<String, String> defaults();

   protected Boolean getBoolean(String key) {
      String v = values.get(key);
      // Any stored text other than "true" (ignoring case) reads as false.
      return v == null ? null : Boolean.valueOf(v);
   }

   protected void setBoolean(String key, Boolean value) {
      putValue(key, value == null ? null : value.toString());
   }

   protected Integer getInteger(String key) {
      String v = values.get(key);
      // Stored text that is not a decimal int throws NumberFormatException here.
      return v == null ? null : Integer.valueOf(v);
   }

   protected void setInteger(String key, Integer value) {
      putValue(key, value == null ? null : value.toString());
   }

   protected <E extends Enum<E>> E getEnum(Class<E> type, String key) {
      String v = values.get(key);
      // The stored text must be an exact constant name (case matters), or Enum.valueOf throws.
      return v == null ? null : Enum.valueOf(type, v);
   }

   protected void setEnum(String key, Enum<?> value) {
      // Stores name(), the form getEnum reads back.
      putValue(key, value == null ? null : value.name());
   }

   protected Set<String> getSet(String key) {
      String v = values.get(key);
      if (v == null) {
         return null;
      }
      Set<String> s = new LinkedHashSet<String>();
      // An empty stored string is an empty set; splitting it would give one empty item.
      if (v.length() > 0) {
         // split drops trailing empty items, and the set drops duplicates, keeping first order.
         s.addAll(Arrays.asList(v.split(SET_SEPARATOR)));
      }
      return s;
   }

   protected void setSet(String key, Set<String> value) {
      // An empty set is stored as "" and reads back as an empty set, not null. Items must not
      // contain the separator.
      putValue(key, value == null ? null : String.join(SET_SEPARATOR, value));
   }
}
