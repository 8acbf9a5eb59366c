package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.vcwrapper.InventoryCustomizationSpec;

/**
 * Class to enclosure VC customization spec item.
 */
public class CustomizationSpec {
   /**
    * A null spec is accepted by the constructor. Every getter then throws NullPointerException.
    */
   private InventoryCustomizationSpec spec = null;

   /**
    * Constructor.
    *
    * @param customizationSpec to be enclosured.
    */
   public CustomizationSpec(final InventoryCustomizationSpec customizationSpec) {
      spec = customizationSpec;
   }

   public String getName() {
      return spec.getName();
   }

   public String getGuestOS() {
      return spec.getGuestOS();
   }

   public String getDescription() {
      return spec.getDescription();
   }
}
