/*
 * Backend service operation that lists every VM whose offline state is "checked out", together
 * with the desktop it belongs to. doWork loads all desktops, fetches the VMs for each desktop id,
 * and for each checked-out VM stores a bag from buildCheckedOutDesktop in one "desktop" bag, under
 * sequential numeric keys. createOperation gives the framework a new instance, and getName
 * supplies the name the operation is known by. ADAM lookup failures are turned into
 * AdminBackendServiceException, and only the message is kept.
 */
package com.vmware.vdi.admin.be.service.operations.local;

import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.service.AdminBackendServiceException;
import com.vmware.vdi.admin.be.service.AdminBackendServiceOperation;

import java.util.List;

import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOpFactory;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOperation;

public class GetCheckedOutDesktop extends AdminBackendServiceOperation implements AnnotatedServiceOpFactory {
	/**
	 * Both managers are looked up when the operation is constructed and reused for every call.
	 */
	private AdamDesktopManager desktopManager = AdamDesktopManager.getInstance();
	private AdamVMManager vmManager = AdamVMManager.getInstance();
	
	@Override
	public AnnotatedServiceOperation createOperation() {
        return new GetCheckedOutDesktop();
	}

	@Override
	public String getName() {
		return "GetCheckedOutDesktop";
	}

	@Override
	public void doWork(VDIContext context, PropertyBag requestBag,
			PropertyBag resultBag) {
		try {
            PropertyBag desktopBag = new PropertyBag();
            
            List<Desktop> desktops = desktopManager.getAll(context);
            // An empty desktop list is reported as an error, not as an empty result.
            if ( desktops == null || desktops.size() <= 0 ) {
                throw new AdminBackendServiceException("No Desktop found");
            }
            
            int index = 0;
            for ( Desktop desktop : desktops ) {
            	// The desktop's id is what the VM lookup below uses as the pool id.
            	String poolId = desktop.getId();
            	if (poolId == null) {
            		continue;
            	}
            	
            	String dn = desktop.getDesktopId(context);
            	List<VM> cpvms = vmManager.getByPoolId(context, poolId);
            	if ( cpvms == null || cpvms.size() == 0) {
            		continue;
            	}
            	
            	for (VM vm : cpvms) {
	            	// buildCheckedOutDesktop repeats this check and returns an empty bag for any
	            	// other state.
	            	if (!"checked out".equalsIgnoreCase(vm.getOfflineState())) {
	            		continue;
	            	}
	            	
	            	PropertyBag sDesktop = buildCheckedOutDesktop(context, dn, poolId, vm);
	            	if ( (sDesktop != null) && (sDesktop.size() > 0) ){
	                	// The index grows only when a bag is added, so keys stay contiguous: three
	                	// checked-out VMs across two desktops give "0", "1" and "2".
	                	desktopBag.addBag(Integer.toString(index++), sDesktop);
	                }
            	}
            }

            // Added even when no VM matched, in which case the result holds an empty "desktop"
            // bag.
            resultBag.addBag("desktop", desktopBag);
        } catch ( ADAMServerException e) {
            throw new AdminBackendServiceException(e.getMessage());
        }
	}
	
	private PropertyBag buildCheckedOutDesktop(VDIContext context, String desktopDN, String poolId, VM vm) {
		PropertyBag sDesktop = new PropertyBag();
		// Any null argument, or a VM that is not checked out, yields an empty bag, which doWork
		// skips.
		if (poolId == null) return sDesktop;
		if (desktopDN == null) return sDesktop;
		if (vm == null) return sDesktop;
		if ( !"checked out".equalsIgnoreCase(vm.getOfflineState()) ) return sDesktop;
		
		// The server DN is built from the VM id under a fixed servers OU rather than read from the
		// VM.
		String serverDN = "CN=" + vm.getId() + ",OU=servers,DC=vdi,DC=vmware,DC=int";
		String userId = vm.getOfflineUser();
		String checkoutId = vm.getOfflineGUID();
		
		sDesktop.add("pool_id", poolId);
		sDesktop.add("desktop_dn", desktopDN);
		sDesktop.add("server_dn", serverDN);
		sDesktop.add("user_sid", userId);
		sDesktop.add("checkout_guid", checkoutId);
		return sDesktop;	
	}

}
