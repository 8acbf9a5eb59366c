/*
 * Holds red and yellow integer levels for four measures: VM CPU, VM memory, host CPU and host
 * memory. Each measure is a MonitorExpression pair, and an optional name-to-value map comes
 * alongside. One constructor takes prebuilt pairs, and the other builds all four pairs from eight
 * ints. Neither constructor checks ranges or that red and yellow are in any order. The map stays
 * null until setNamesToValues sets it.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Map;

public class AdminPerfMonitorConfiguration {

   public static class MonitorExpression {
      private int red;
      private int yellow;

      public MonitorExpression(final int red, final int yellow) {
         this.red = red;
         this.yellow = yellow;
      }

      public int getRed() {
         return this.red;
      }

      public int getYellow() {
         return this.yellow;
      }
   }

   private MonitorExpression vmCpu;
   private MonitorExpression vmMem;
   private MonitorExpression hostCpu;
   private MonitorExpression hostMem;
   private Map<String, String> namesToValues;

   /**
    * The pairs are stored by reference and may be null.
    */
   public AdminPerfMonitorConfiguration(final MonitorExpression vmCpu, final MonitorExpression vmMem, final MonitorExpression hostCpu, final MonitorExpression hostMem) {
      this.vmCpu = vmCpu;
      this.vmMem = vmMem;
      this.hostCpu = hostCpu;
      this.hostMem = hostMem;
   }

   /**
    * Arguments go red then yellow for each measure, in the order VM CPU, VM memory, host CPU, host
    * memory. Passing (90, 75, ...) gives vmCpu a red of 90 and a yellow of 75.
    */
   public AdminPerfMonitorConfiguration(final int vmCpuRed, final int vmCpuYellow, final int vmMemRed, final int vmMemYellow, final int hostCpuRed, final int hostCpuYellow,
         final int hostMemRed, final int hostMemYellow) {
      this.vmCpu = new MonitorExpression(vmCpuRed, vmCpuYellow);
      this.vmMem = new MonitorExpression(vmMemRed, vmMemYellow);
      this.hostCpu = new MonitorExpression(hostCpuRed, hostCpuYellow);
      this.hostMem = new MonitorExpression(hostMemRed, hostMemYellow);
   }

   public MonitorExpression getVmCpu() {
      return this.vmCpu;
   }

   public MonitorExpression getVmMem() {
      return this.vmMem;
   }

   public MonitorExpression getHostCpu() {
      return this.hostCpu;
   }

   public MonitorExpression getHostMem() {
      return this.hostMem;
   }

   public Map<String, String> getNamesToValues() {
      return this.namesToValues;
   }

   public void setNamesToValues(final Map<String, String> namesToValues) {
      this.namesToValues = namesToValues;
   }
}
