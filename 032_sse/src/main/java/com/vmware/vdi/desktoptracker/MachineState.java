package com.vmware.vdi.desktoptracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Run-time state of a machine as its agent reports it: the agent's status values (keys are
 * VmInformation.AgentAttribute names) and the machine's sessions, each a map of upper-case session
 * attribute names (STATE, USERNAME, USERSID, PROTOCOL, ...) to values.
 */
public class MachineState {
   private final Map<String, String> agentStatusValues;
   private final List<Map> sessions;

   public MachineState(Map<String, String> agentStatusValues, List<Map> sessions) {
      // The agent values are copied, so later changes to the caller's map do not show here. The
      // session list is only wrapped, so changes to the caller's list still show through.
      this.agentStatusValues = agentStatusValues == null ? Collections.<String, String>emptyMap()
            : Collections.unmodifiableMap(new HashMap<String, String>(agentStatusValues));
      this.sessions = sessions == null ? Collections.<Map>emptyList() : Collections.unmodifiableList(sessions);
   }

   public Map<String, String> getAgentStatusValues() {
      return agentStatusValues;
   }

   public List<Map> getSessions() {
      return sessions;
   }
}
