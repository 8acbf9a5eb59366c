/*
 * Wraps one customization spec item read from vCenter and exposes its name, guest OS type and
 * description. It also answers whether any adapter uses DHCP and whether the spec carries Windows
 * options. A caller fills incompatibleReasons with IncompatibleReason values, and isCompatible is
 * true when that list is null or empty.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.CustomizationAdapterMapping;
import com.vmware.vim25.CustomizationDhcpIpGenerator;
import com.vmware.vim25.CustomizationOptions;
import com.vmware.vim25.CustomizationSpecItem;
import com.vmware.vim25.CustomizationWinOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a Customization Spec that is found in VC's Customization Spec
 * Manager.
 */
public class InventoryCustomizationSpec {

   private List incompatibleReasons = new ArrayList();
   private CustomizationSpecItem customizationSpecItem = null;

   public InventoryCustomizationSpec(CustomizationSpecItem customizationSpecItem) {
      this.customizationSpecItem = customizationSpecItem;
      // A null item throws here, so every getter can assume the item is non-null.
      Utility.validateArgument(customizationSpecItem != null,
         "Customization spec item == null");

   }

   /**
    * The name doubles as the identifier, so two specs with the same name share an id.
    */
   public String getId() {
      return this.getName();
   }

   public String getName() {
      return customizationSpecItem.getInfo().getName();
   }

   public String getGuestOS() {
      return customizationSpecItem.getInfo().getType();
   }

   public String getDescription() {
      return customizationSpecItem.getInfo().getDescription();
   }

   /**
    * Checks all nics for DHCP and stops as soon as one is found to use a
    * CustomizationDhcpIpGenerator.
    * 
    * @return true if at least one nic is DHCP
    */
   public boolean hasDHCP() {
      CustomizationAdapterMapping[] nicSettingMap = customizationSpecItem.getSpec().getNicSettingMap();
      // A spec with no adapter mappings counts as not using DHCP.
      if (nicSettingMap == null) {
         return false;
      }
      for (CustomizationAdapterMapping adapter : nicSettingMap) {
         // Returns at the first adapter whose IP generator is DHCP. Example: a static adapter
         // followed by a DHCP adapter returns true on the second.
         if (adapter.getAdapter().getIp() instanceof CustomizationDhcpIpGenerator) {
            return true;
         }
      }
      return false;
   }

   public boolean isWindows() {
      CustomizationOptions options = customizationSpecItem.getSpec().getOptions();
      if (options == null) {
         return false;
      }
      // Only CustomizationWinOptions counts as Windows; any other options type returns false.
      if (options instanceof CustomizationWinOptions) {
         return true;
      } else {
         return false;
      }
   }

   public List getIncompatibleReasons() {
      return incompatibleReasons;
   }

   public void setIncompatibleReasons(List incompatibleReasons) {
      // Stores the given list as it is; null is allowed and reads as compatible.
      this.incompatibleReasons = incompatibleReasons;
   }

   public boolean isCompatible() {
      return incompatibleReasons == null || incompatibleReasons.size() == 0;
   }

   public void setCompatible(boolean compatible) {

   }

   /**
    * Reasons why a customization spec is incompatible
    */
   public enum IncompatibleReason {
      NOT_DHCP, NOT_WINDOWS
   }
}
