package com.vmware.vdi.agent.standalone;

import com.vmware.vdi.agent.common.Machine;

import java.util.Map;

/**
 * Creates the machine description the agent registers under.
 */
public class ManagedAgentManager {

    /**
     * Passes the name and configuration map to Machine as given.
     */
    public static Machine createMachine(String name, Map<String, String> machineConf) {
        return new Machine(name, machineConf);
    }
}
