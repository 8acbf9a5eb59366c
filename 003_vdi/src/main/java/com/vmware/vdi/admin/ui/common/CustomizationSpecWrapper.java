package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.vcwrapper.InventoryCustomizationSpec;

import java.util.List;

/**
 * CustomizationSpec wrapper for information used in ui.
 */
@SuppressWarnings("serial")
public class CustomizationSpecWrapper {

   private InventoryCustomizationSpec spec = null;
   private StatusData                 status = new StatusData();
   private boolean                    compatible = true;

   /**
    * Constructor.
    *
    * @param s input spec.
    */
   public CustomizationSpecWrapper(final InventoryCustomizationSpec s) {
      spec = s;
      // Compatibility is read once here. Later changes to the spec do not update compatible or
      // status.
      compatible = spec.isCompatible();

      if (compatible) {
         status.setStatusType(StatusData.Type.normal);
      } else {
         status.setStatusType(StatusData.Type.warning);

         // Reasons are joined by commas in list order. For [NOT_DHCP, NOT_WINDOWS] the message is
         // the "DHCPNotConfigured" text, a comma, then the "NotWindowsOS" text. Any other reason
         // adds only its separating comma.
         String info = "";
         List reasons = spec.getIncompatibleReasons();

         for (int i = 0; i < reasons.size(); i++) {
            if (i > 0) {
               info = info + ",";
            }
            if (reasons.get(i) == InventoryCustomizationSpec.IncompatibleReason.NOT_DHCP) {
               info = info + Util.getString("DHCPNotConfigured");

            } else if (reasons.get(i) == InventoryCustomizationSpec.IncompatibleReason.NOT_WINDOWS) {
               info = info + Util.getString("NotWindowsOS");
            }
         }

         status.setStatusMessage(info);
      }
      // The title is set in both branches, so every status carries the spec name.
      status.setStatusTitle(spec.getName());
   }

   /**
    * The name, guest OS and description setters discard their argument, so these values always
    * come from the wrapped spec.
    */
   public String getName() {
      return spec.getName();
   }

   /**
    * setter for name (ignored).
    *
    * @param v string
    */
   public void setName(final String v) {
   }

   public String getGuestOS() {
      return spec.getGuestOS();
   }

   /**
    * setter for guest os (ignored).
    *
    * @param v string
    */
   public void setGuestOS(final String v) {
   }

   public String getDescription() {
      return spec.getDescription();
   }

   /**
    * setter for description (ignored).
    *
    * @param v string
    */

   public void setDescription(final String v) {
   }

   /**
    * This returns the StatusData, not a boolean. The boolean is isCompatibleFlag. Their setters
    * are independent, so the two can disagree after either is called.
    */
   public StatusData getCompatible() {
      return status;
   }

   /**
    * setter for status.
    *
    * @param v status data
    */
   public void setCompatible(final StatusData v) {
      status = v;
   }

   public boolean isCompatibleFlag() {
      return compatible;
   }

   /**
    * setter for compatible flag.
    *
    * @param v flag
    */
   public void setCompatibleFlag(final boolean v) {
      compatible = v;
   }
}
