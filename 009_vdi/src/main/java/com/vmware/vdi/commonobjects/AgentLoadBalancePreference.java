package com.vmware.vdi.commonobjects;

/**
 * This Enum represents load balancing preferences for agents
 */
public enum AgentLoadBalancePreference {

   /** balance preference for HIGH */
   HIGH,
   /** balance preference for MED */
   MED,
   /** balance preference for LOW */
   LOW,
   /** balance preference for BLOCK */
   BLOCK;

}
