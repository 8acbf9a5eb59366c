/*
 * Picks which state arrays MachineStateHelper.fillCounter uses: the VM set, the PM set, or
 * otherwise the TS set.
 */
package com.vmware.vdi.admin.be.monitor;

enum CounterType {
   VM, PM, TS
}
