/*
 * Maps access group ids to strings by keying a HashMap on each id's getId() string, so two
 * distinct id objects with the same id string share one entry.
 */
package com.vmware.vdi.admin.ui.sessions;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;

import java.util.HashMap;

/**
 * Utility class which implements a map from access group id's to string
 * objects.
 */

final class AccessGroupStringMap {

   private HashMap m_map = new HashMap();


   /**
    * A null id maps to the null key, which HashMap accepts, so null ids can be stored and looked
    * up like any other.
    */
   private static String keyOf(AccessGroupId accessGroupId) {
      return accessGroupId != null ? accessGroupId.getId() : null;
   }

   public final void put(AccessGroupId accessGroupId, String str) {
      m_map.put(keyOf(accessGroupId), str);
   }


   public final String get(AccessGroupId accessGroupId) {
      return (String)m_map.get(keyOf(accessGroupId));
   }


   public final boolean containsKey(AccessGroupId accessGroupId) {
      return m_map.containsKey(keyOf(accessGroupId));
   }

} // AccessGroupStringMap
