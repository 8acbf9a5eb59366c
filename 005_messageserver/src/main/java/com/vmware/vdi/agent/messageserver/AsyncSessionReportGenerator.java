/*
 * Callback through which a session report is produced on demand.
 */
package com.vmware.vdi.agent.messageserver;

public interface AsyncSessionReportGenerator
{
   public void generateReport();
}
