package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;

import java.util.Iterator;
import java.util.List;

/* package-private */
final class MachineIdClearThread extends Thread {
    private VCManager manager;
    private VDIContext context;
    private VC vc;
    private List vms;

    /* package-private */
    MachineIdClearThread(VCManager manager , VDIContext context , VC vc , List vms) {
        super();
        this.manager = manager;
        this.context = context;
        this.vc = vc;
        this.vms = vms;
    }
    
    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        Connection4 c = null;
        try {
            c = manager.acquireConnection(this.context , this.vc.getId());
            
            // One failing VM ends the whole loop, because any exception leaves the try block and
            // the rest of the list is skipped.
            for (Iterator i = this.vms.iterator(); i.hasNext();) {
                VM vm = (VM) i.next();
                this.manager.clearMachineId(c , vm.getVmPath());
            }
        }
        catch (Exception e) {
            VCManager.log.debug("Failed to clearn machine id" , e);
            return;
        } finally {
            // Runs on success, on failure and after the early return in the catch block, so the
            // connection is always handed back to the manager, even when it is still null because
            // acquireConnection threw.
            manager.releaseConnection(this.vc.getId() , c);
        }
    }
}
