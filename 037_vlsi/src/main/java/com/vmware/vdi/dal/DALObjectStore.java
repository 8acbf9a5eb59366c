package com.vmware.vdi.dal;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Store of entities as partial objects: each entity is a flat map of dotted member names
 * (e.g. "data.displayName") to stored values, under its key. This store keeps them in memory,
 * one map per entity type.
 */
public class DALObjectStore {

   /**
    * ConcurrentHashMap rejects null keys, so a null key on save or load throws
    * NullPointerException. The map for each type is created on its first save.
    */
   private final Map<String, Map<String, DALPartialObject>> entities = new ConcurrentHashMap<>();

   /** Saves a copy of the object under its entity type and key, replacing any earlier one. */
   public void save(DALEntityDefinition entity, DALPartialObject object) {
      // The stored copy is shallow: later changes to the caller's map do not reach the store, but
      // the values themselves are shared.
      entities.computeIfAbsent(entity.getName(), n -> new ConcurrentHashMap<>())
            .put(object.getKey(), object.copy());
   }

   /** A copy of the stored object, or null when none has the key. */
   public DALPartialObject load(DALEntityDefinition entity, String key) {
      Map<String, DALPartialObject> all = entities.get(entity.getName());
      DALPartialObject object = all == null ? null : all.get(key);
      // A copy, so edits the caller makes reach the store only through save.
      return object == null ? null : object.copy();
   }

   /** Removes the object; answers whether there was one. */
   public boolean delete(DALEntityDefinition entity, String key) {
      Map<String, DALPartialObject> all = entities.get(entity.getName());
      // False both for an unknown type and for an unknown key.
      return all != null && all.remove(key) != null;
   }

   /**
    * The part of one entity that is read or written at a time: its key and the attribute values
    * set so far, by dotted member name, in the order they were set.
    */
   public static final class DALPartialObject {

      private final String key;
      private final Map<String, Object> attributes = new LinkedHashMap<>();

      public DALPartialObject(String key) {
         this.key = key;
      }

      public String getKey() {
         return key;
      }

      Map<String, Object> attributes() {
         return attributes;
      }

      /**
       * Copies the map only; the values in it are shared with the original.
       */
      DALPartialObject copy() {
         DALPartialObject c = new DALPartialObject(key);
         c.attributes.putAll(attributes);
         return c;
      }
   }
}
