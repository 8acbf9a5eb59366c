package com.vmware.vdi.timingprofiler.broker.desktopcontroller;

/**
 * This class hold timing data for any machine power on process.
 */

public class StartVMTimingProfiler extends POTimingProfiler {
    
    // Timing records for predefined steps of VM start operation processing in the
    // broker
    public static final String TIMING_START_VM       = "machinePowerOn";
	
	// vm start operation timings
    public static final String TIMING_START_VM_OP               = "brokerStartVmOp";
    /**
     * These constants are names for breakdown steps; changing a value changes the keys seen by
     * whoever reads the timing tree.
     */
    public static final String TIMING_PREPARE_START_VM          = "prepareVmStart";
    public static final String TIMING_VC_CONNECT                = "vcConnect";
    public static final String TIMING_VC_EXECUTE_VM_START       = "vcExecuteVmStart";
    public static final String TIMING_AGENT_ENABLED             = "agentStart";
    public static final String TIMING_AGENT_READY               = "agentReady";
    public static final String TIMING_AGENT_PORT_TEST           = "agentPortTest";
    public static final String TIMING_POST_OP                   = "brokerStartVmPostOp";

    @Override
    public String getName() {
        // Overrides the name so addTo() registers power-on timing under "machinePowerOn" instead
        // of "pendingOps".
        return TIMING_START_VM;
    }
  
}
