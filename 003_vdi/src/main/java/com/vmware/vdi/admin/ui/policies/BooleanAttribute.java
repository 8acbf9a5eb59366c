/*
 * Converts between this two-valued enum and Boolean in both directions, mapping null to null each
 * way so that a form can keep an unset state.
 */
package com.vmware.vdi.admin.ui.policies;

public enum BooleanAttribute {
   TRUE, FALSE;

   public static Boolean getBoolean(BooleanAttribute someBoolAttribute) {
      if (someBoolAttribute == TRUE) {
         return Boolean.TRUE;
      } else if (someBoolAttribute == FALSE) {
         return Boolean.FALSE;
      } else {
         return null;
      }
   }

   public static BooleanAttribute toBooleanAttribute(Boolean someBoolAttribute) {
      // The match is by reference against the cached Boolean.TRUE and Boolean.FALSE instances,
      // which are what autoboxing and Boolean.valueOf return.
      if (someBoolAttribute == Boolean.TRUE) {
         return BooleanAttribute.TRUE;
      } else if (someBoolAttribute == Boolean.FALSE) {
         return BooleanAttribute.FALSE;
      } else {
         return null;
      }
   }

}
