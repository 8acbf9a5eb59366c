/*
 * Backend service operation that lists every configured transfer server with its id and, when its
 * VM can be found, that VM's path. doWork reads all servers, turns each into a bag through
 * buildServerBag, and stores the bags under keys "0", "1" and so on inside a "ts" bag of the
 * result. A failure to read the server list becomes AdminBackendServiceException. A failed VM
 * lookup for one server only leaves out that server's path.
 */
package com.vmware.vdi.admin.be.service.operations.local;

import com.vmware.vdi.adamwrapper.adam.AdamTransferServerManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.TransferServer;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.service.AdminBackendServiceException;
import com.vmware.vdi.admin.be.service.AdminBackendServiceOperation;

import java.util.List;

import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOpFactory;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOperation;

import org.apache.log4j.Logger;

public class GetTransferServer extends AdminBackendServiceOperation implements AnnotatedServiceOpFactory {
	private static Logger logger = Logger.getLogger(GetTransferServer.class);
	private AdamTransferServerManager transferServerManager = AdamTransferServerManager.getInstance();
	private AdamVMManager vmManager = AdamVMManager.getInstance();
	
	@Override
	public AnnotatedServiceOperation createOperation() {
        return new GetTransferServer();
	}

	@Override
	public String getName() {
		return "GetTransferServer";
	}

	@Override
	public void doWork(VDIContext context, PropertyBag requestBag,
			PropertyBag resultBag) {
		try {
            PropertyBag tsBag = new PropertyBag();
            List<TransferServer> servers = transferServerManager.getAll(context);
            if ( servers == null || servers.size() <= 0 ) {
                // An empty server list is reported as an error, not as an empty result.
                throw new AdminBackendServiceException("No Transfer Server found");
            }          
            int index = 0;
            for (TransferServer ts : servers) {
                PropertyBag sTs = buildServerBag(context, ts);
                // Every server gets an entry, even one without a path, so keys run from "0" to the
                // server count minus one.
                tsBag.addBag(Integer.toString(index++), sTs);
            }        
            resultBag.addBag("ts", tsBag);
        } catch ( ADAMServerException e) {
            throw new AdminBackendServiceException(e.getMessage());
        }
	}
	
	private PropertyBag buildServerBag(VDIContext context, TransferServer ts) {
        PropertyBag server = new PropertyBag();
        String id = ts.getId();
        server.add("ts_id", id);
        String tsvmDn = ts.getServerVmDn();
        try {
            // The VM is found through the DN stored on the transfer server record.
            VM vm = vmManager.getByDN(context, tsvmDn);
            if (vm != null) {
            	server.add("path", vm.getVmPath());
            }
        } catch (ADAMServerException e) {
            String errStr = "Failed to get VM by dn: " + tsvmDn;
            // Logged only at debug level, and the bag is still returned, holding just "ts_id".
            logger.debug(errStr, e);
        }
        return server;
    }
}
