package com.vmware.vdi.desktoptracker;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A machine the tracker holds: its directory entry under OU=Servers and the run-time state its
 * agent last reported. A machine whose agent has not reported is not alive.
 */
public abstract class MachineInformation extends TrackedItem {

   private volatile MachineState currentState;

   /**
    * The agent's status values (VmInformation.AgentAttribute names); empty until the agent
    * reports.
    */
   public volatile Map<String, String> agentStatusValues = Collections.emptyMap();

   MachineInformation(String dn, Map<String, List<String>> attributes) {
      super(dn, attributes);
   }

   void setCurrentState(MachineState state) {
      this.currentState = state;
      // The two volatile fields are written one after the other, so a reader may briefly see the
      // new state with the old values. A null state empties the values, and isAlive is then false.
      this.agentStatusValues = state == null ? Collections.<String, String>emptyMap() : state.getAgentStatusValues();
   }

   public MachineState getCurrentState() {
      return currentState;
   }

   String getAgentValue(VmInformation.AgentAttribute attribute) {
      return agentStatusValues.get(attribute.name());
   }

   boolean getAgentFlag(VmInformation.AgentAttribute attribute, boolean def) {
      String value = getAgentValue(attribute);
      // Only "true" (any case) or "1" is true, after trimming; any other present value is false.
      // def applies only when the agent gave no value.
      return value == null ? def : "true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim());
   }

   public String getName() {
      return getString("pae-DisplayName", getCn());
   }

   public String getIpHostNumber() {
      return getString("ipHostNumber");
   }

   /**
    * The host name the agent reports, else the directory's ipHostNumber.
    */
   public String getHostName() {
      String hostName = getAgentValue(VmInformation.AgentAttribute.HOST_NAME);
      return hostName != null ? hostName : getIpHostNumber();
   }

   public String getServerPoolDn() {
      return getString("pae-MemberDNOf");
   }

   public PoolInformation getPoolInformation() {
      String poolDn = getServerPoolDn();
      // Null when the machine's entry names no pool.
      return poolDn == null ? null : DesktopTracker.getInstance().getPoolInformation(poolDn);
   }

   public String getAdminFolderDn() {
      return getString("pae-AdminFolderDN");
   }

   /**
    * The assigned user's SID: the first value of pae-SIDString.
    */
   public String getOwnerSid() {
      return getString("pae-SIDString");
   }

   /**
    * The further assigned users' SIDs: the values of pae-SIDString after the first.
    */
   public List<String> getOwnerSids() {
      List<String> sids = getStrings("pae-SIDString");
      // getStrings returns a new list, so this view cannot alter the item's attributes. A single
      // SID gives an empty list.
      return sids.isEmpty() ? sids : sids.subList(1, sids.size());
   }

   public String getMachineObjectGUID() {
      return getObjectGuid();
   }

   public boolean isDisabledByAdmin() {
      return getBoolean("pae-Disabled", false);
   }

   /**
    * The configured session limit as stored (pae-OptMaximumSessions); null when not set.
    */
   public String getMaximumSessions() {
      return getString("pae-OptMaximumSessions");
   }

   /**
    * The session limit: pae-OptMaximumSessions when positive, else one session.
    */
   public int getMaxSessions() {
      // A missing, zero, negative or non-numeric limit all count as one session.
      int max = getInt("pae-OptMaximumSessions", 0);
      return max > 0 ? max : 1;
   }

   public int getBrokeredSessions() {
      // The volatile field is read once, so a concurrent setCurrentState cannot null it between
      // the check and the use.
      MachineState state = currentState;
      return state == null ? 0 : state.getSessions().size();
   }

   public boolean isBusy() {
      // With the default limit of one, a single brokered session already makes the machine busy.
      return getBrokeredSessions() >= getMaxSessions();
   }

   public boolean isAssigned() {
      return getOwnerSid() != null;
   }

   public boolean isAlive() {
      // A state whose agent reported no ALIVE value counts as alive.
      return currentState != null && getAgentFlag(VmInformation.AgentAttribute.ALIVE, true);
   }

   public boolean isAgentEnabled() {
      return getAgentFlag(VmInformation.AgentAttribute.AGENT_ENABLED, true);
   }

   public String getErrorCode() {
      return getAgentValue(VmInformation.AgentAttribute.ERROR_CODE);
   }

   /**
    * Alive, enabled and reporting no error.
    */
   public boolean isAcceptingConnections() {
      String errorCode = getErrorCode();
      // An error code of only blanks counts as no error.
      return isAlive() && isAgentEnabled() && (errorCode == null || errorCode.trim().isEmpty());
   }

   public boolean isDirtyForNewSessions() {
      return getAgentFlag(VmInformation.AgentAttribute.DIRTY_FOR_NEW_SESSIONS, false);
   }

   public String getAgentVersion() {
      return getAgentValue(VmInformation.AgentAttribute.AGENT_VERSION);
   }

   public String getRemoteExperienceAgentVersion() {
      return getAgentValue(VmInformation.AgentAttribute.REMOTE_EXPERIENCE_AGENT_VERSION);
   }
}
