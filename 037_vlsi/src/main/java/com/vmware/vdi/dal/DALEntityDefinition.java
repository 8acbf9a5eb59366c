package com.vmware.vdi.dal;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * One stored entity type: the members it keeps (dotted names, each with an attribute
 * definition) and how its key becomes the entity's typed id. A member the entity does not keep
 * has no attribute definition, and the data utilities then neither write nor expect it.
 */
public class DALEntityDefinition {

   /** One stored attribute: the dotted member name it holds. */
   public static final class DALAttributeDefinition {
      private final String name;

      DALAttributeDefinition(String name) {
         this.name = name;
      }

      public String getName() {
         return name;
      }
   }

   private final String name;
   private final Function<String, ? extends EntityId> idFactory;
   /**
    * Keeps the definition order. A name given twice ends up as a single entry.
    */
   private final Map<String, DALAttributeDefinition> attributes = new LinkedHashMap<>();

   /**
    * @param name the entity type's name
    * @param idFactory makes the typed id (e.g. a DesktopIdImpl) from a stored key; null when
    *        the entity has no id member
    * @param attributeNames the dotted member names the entity keeps
    */
   public DALEntityDefinition(String name, Function<String, ? extends EntityId> idFactory,
         Collection<String> attributeNames) {
      this.name = name;
      this.idFactory = idFactory;
      for (String a : attributeNames) {
         attributes.put(a, new DALAttributeDefinition(a));
      }
   }

   public DALEntityDefinition(String name, Function<String, ? extends EntityId> idFactory,
         String... attributeNames) {
      this(name, idFactory, Arrays.asList(attributeNames));
   }

   public String getName() {
      return name;
   }

   /** The definition of the attribute holding the member, or null when it is not kept. */
   public DALAttributeDefinition getAttrDefn(String dottedName) {
      return attributes.get(dottedName);
   }

   /**
    * Sets a member's value in the partial object; null clears it. Lists and sets are stored as
    * copies, so later changes to the caller's collection do not reach the store.
    */
   public void setInPartialObject(DALObjectStore.DALPartialObject object, String dottedName,
         Object value) {
      // Checked before the null case, so even clearing a member the entity does not keep throws.
      if (getAttrDefn(dottedName) == null) {
         throw new IllegalArgumentException(name + " does not keep " + dottedName);
      }
      if (value == null) {
         object.attributes().remove(dottedName);
      } else if (value instanceof Set<?>) {
         object.attributes().put(dottedName, new LinkedHashSet<>((Set<?>) value));
      } else if (value instanceof Collection<?>) {
         object.attributes().put(dottedName, new ArrayList<>((Collection<?>) value));
      } else {
         // Any other value, arrays included, is stored by reference.
         object.attributes().put(dottedName, value);
      }
   }

   /**
    * The stored members of the partial object as (dotted name, value) entries, led by the
    * entity's typed id under "id" when the entity has one.
    */
   public Set<Map.Entry<String, Object>> entrySet(DALObjectStore.DALPartialObject object) {
      Set<Map.Entry<String, Object>> entries = new LinkedHashSet<>();
      // The id entry is added only when there is both a factory and a key. It goes in first, so it
      // leads the set's iteration.
      if (idFactory != null && object.getKey() != null) {
         entries.add(new AbstractMap.SimpleImmutableEntry<>("id", idFactory.apply(object.getKey())));
      }
      for (Map.Entry<String, Object> e : object.attributes().entrySet()) {
         // Stored values for members the entity does not keep are left out.
         if (attributes.containsKey(e.getKey())) {
            Object v = e.getValue();
            // Collections are handed out as unmodifiable copies, so changes through the entries
            // cannot reach the stored object. Other values are shared.
            if (v instanceof List<?>) {
               v = Collections.unmodifiableList(new ArrayList<>((List<?>) v));
            } else if (v instanceof Set<?>) {
               v = Collections.unmodifiableSet(new LinkedHashSet<>((Set<?>) v));
            }
            entries.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), v));
         }
      }
      return entries;
   }
}
