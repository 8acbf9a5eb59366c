package com.vmware.vdi.vlsi.server;

import com.vmware.vdi.vlsi.binding.vdi.EntityId;

/**
 * Utility methods used for diffs.
 */
public class DiffUtil {

   /**
    * Converts an object to a string appropriate for use in a ChangeDescription.
    *
    * @param obj
    *    Object to convert to string
    *
    * @return
    *    String representation of the object
    */
   public static String objectToString(Object obj) {
      // Null in gives null out, so ChangeDescription keeps "not set" apart from any real string.
      if (obj == null) {
         return null;
      }
      // An EntityId is shown by its id string, so two separate id objects with the same id print
      // the same.
      if (obj instanceof EntityId) {
         return ((EntityId)obj).getId();
      }
      // Every other type uses its own toString.
      return obj.toString();
   }

   /**
    * Compares two objects
    *
    * @param a
    *    Object A
    *
    * @param b
    *    Object B
    *
    * @return
    *     TRUE if the objects are equal
    *     FALSE if the objects aren't equal
    */
   public static boolean equals(Object a, Object b) {
      // Same reference, including both null, counts as equal without further checks.
      if (a == b) {
         return true;
      }
      // Exactly one side null is always a difference.
      if (a == null  ||  b == null) {
         return false;
      }
      // Ids compare by their id string, not by object identity. The cast of b assumes both sides
      // are the same id type, which holds for the typed diff callers.
      if (a instanceof EntityId) {
         return ((EntityId)a).getId().equals(((EntityId)b).getId());
      }
      // Everything else uses the type's own equals.
      return a.equals(b);
   }
}
