/*
 * Orders EntityId objects by the natural order of their ids; any other argument fails the cast in
 * compare(Object, Object).
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;

import java.util.Comparator;

/**
 * A comparator to sort entity ids.
 *
 */
@SuppressWarnings("unchecked")
public class EntityIdComparator implements Comparator {

   @Override
   public int compare(Object o1, Object o2) {
      return compare((EntityId) o1, (EntityId) o2);
   }

   public int compare(EntityId e1, EntityId e2) {
      return e1.getId().compareTo(e2.getId());
   }
}
