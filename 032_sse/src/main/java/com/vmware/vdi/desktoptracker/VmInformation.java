package com.vmware.vdi.desktoptracker;

import java.util.List;
import java.util.Map;

/**
 * A managed (virtual) machine: directory object class pae-VM.
 */
public class VmInformation extends MachineInformation {

   /**
    * Provisioning states as stored in pae-VmState (matched ignoring case).
    */
   public enum VmState {
      UNDEFINED, PRE_PROVISIONED, CLONING, CLONINGERROR, CUSTOMIZING, READY, DELETING, MAINTENANCE, ERROR, LOGOUT
   }

   /**
    * Keys of the agent's status values.
    */
   public enum AgentAttribute {
      ALIVE, AGENT_ENABLED, ERROR_CODE, HOST_NAME, AGENT_VERSION, REMOTE_EXPERIENCE_AGENT_VERSION,
      DIRTY_FOR_NEW_SESSIONS, POWER_STATE, TS_ENABLED, VALIDATING
   }

   VmInformation(String dn, Map<String, List<String>> attributes) {
      super(dn, attributes);
   }

   /**
    * pae-VmState; a missing or unknown value reads as READY.
    */
   public VmState getState() {
      String value = getString("pae-VmState");
      if (value != null) {
         for (VmState state : VmState.values()) {
            if (state.name().equalsIgnoreCase(value.trim())) {
               return state;
            }
         }
      }
      return VmState.READY;
   }

   public String getMoid() {
      return getString("pae-MOID");
   }

   public String getVmPath() {
      return getString("pae-VmPath");
   }

   /**
    * The power state reported for the machine (poweredOn, poweredOff, suspended); without one a
    * machine counts as powered on while its agent is alive.
    */
   public boolean isPoweredOn() {
      String power = getAgentValue(AgentAttribute.POWER_STATE);
      return power == null ? isAlive() : "poweredOn".equalsIgnoreCase(power.trim());
   }

   public boolean isSuspended() {
      String power = getAgentValue(AgentAttribute.POWER_STATE);
      return power != null && "suspended".equalsIgnoreCase(power.trim());
   }

   public boolean isBeingCloned() {
      VmState state = getState();
      return state == VmState.CLONING || state == VmState.PRE_PROVISIONED;
   }

   public boolean isCloningError() {
      return getState() == VmState.CLONINGERROR;
   }

   public boolean isCustomizing() {
      return getState() == VmState.CUSTOMIZING;
   }

   public boolean isDeleting() {
      return getState() == VmState.DELETING;
   }

   public boolean isBeingMaintained() {
      return getState() == VmState.MAINTENANCE;
   }

   public boolean isInError() {
      return getState() == VmState.ERROR;
   }

   public boolean isInTransition() {
      return getState() == VmState.LOGOUT;
   }

   /**
    * Ready, powered on, accepting connections and without sessions.
    */
   public boolean isAvailable() {
      return getState() == VmState.READY && !isDisabledByAdmin() && isPoweredOn() && isAcceptingConnections()
            && getBrokeredSessions() == 0;
   }
}
