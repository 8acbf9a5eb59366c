package com.vmware.vdi.desktoptracker;

import java.util.List;
import java.util.Map;

/**
 * A machine not managed through the virtualization manager (physical machine or RDS host):
 * directory object class pae-PM.
 */
public class UnManagedMachineInformation extends MachineInformation {

   UnManagedMachineInformation(String dn, Map<String, List<String>> attributes) {
      super(dn, attributes);
   }

   public String getOsVersion() {
      return getString("pae-OSVersion");
   }

   /**
    * Returns the raw pae-VmState text. VmInformation.getState maps the same attribute to a VmState
    * instead.
    */
   public String getPmState() {
      return getString("pae-VmState");
   }

   public boolean isTsEnabled() {
      return getAgentFlag(VmInformation.AgentAttribute.TS_ENABLED, false);
   }

   public boolean isValidating() {
      return getAgentFlag(VmInformation.AgentAttribute.VALIDATING, false);
   }
}
