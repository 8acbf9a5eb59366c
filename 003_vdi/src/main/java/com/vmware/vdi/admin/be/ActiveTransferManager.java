/*
 * Adds pool and desktop display names to the active file transfers reported by the transfer
 * tracker, then offers views of them narrowed by transfer server, desktop or a user's VMs. Each
 * narrowing method first calls getActiveTransfers, so names are filled in before any entry is
 * dropped. The single instance is created on the first getInstance call and holds no state of its
 * own, since all data comes from the tracker and the ADAM managers.
 */
package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.transfertracker.ActiveTransferTracker;
import com.vmware.vdi.transfertracker.TransferInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ActiveTransferManager {
    private static ActiveTransferManager instance = null;

    private static final Logger logger = Logger.getLogger(ActiveTransferManager.class);

    /**
     * Creates the instance on the first call and hands back that same object on later calls.
     */
    public static ActiveTransferManager getInstance() {
        if (instance == null) {
            instance = new ActiveTransferManager();
        }
        return instance;
    }

    // get all current active transfer info
    // for each transfer info, add pool display name and desktop display name
    public List getActiveTransfers(VDIContext context) {
        // Entries of this list are updated in place and the same list is returned to the caller.
        List allActiveTransfers = ActiveTransferTracker.getInstance().getAllActiveTransfers();
        for ( Iterator it = allActiveTransfers.iterator(); it.hasNext(); ) {
            TransferInformation ti = (TransferInformation)it.next();
            
            try {
                DesktopManager desktopMgr = DesktopManager.getInstance();
                // The transfer holds the desktop as a DN; the lookups below expect just its CN.
                String desktopId = Utility.getCnFromDn(ti.desktop);
                
                DesktopPool pool = desktopMgr.getDesktopPoolByDesktop(context, desktopId);
                if (null != pool) {
                    ti.setPoolDisplayName(pool.getDisplayName());
                    // Falls back to the pool id when no display name is set; if the pool is not
                    // found, the name is left unset.
                    if (null ==  ti.getPoolDisplayName()) {
                        ti.setPoolDisplayName(pool.getId());
                    }
                }
                
                Desktop desktop = desktopMgr.getDesktopById(context, desktopId);
                if (null != desktop) {
                    ti.setDesktopDisplayName(desktop.getDisplayName());
                    // The same id fallback as for the pool, applied to the desktop.
                    if (null ==  ti.getDesktopDisplayName()) {
                        ti.setDesktopDisplayName(desktop.getId());
                    }
                }
            } catch (ADAMServerException e) {
                // The failure is logged and the transfer kept, so one failed lookup does not stop
                // the rest of the listing.
                logger.error("Failed to set desktop and pool display names for transfer: " + ti.transferID, e);
            }
        }
        return allActiveTransfers;
    }

    public List getActiveTransfersByTS(VDIContext context, String tsId) {
        List allActiveTransfers = this.getActiveTransfers(context);
        for (Iterator it = allActiveTransfers.iterator(); it.hasNext();) {
            TransferInformation tf = (TransferInformation) it.next();
            if (!StringUtils.equalsIgnoreCase(tf.getTransferServerId(), tsId)) {
                // Removing through the iterator keeps the loop valid. The match ignores case, and
                // StringUtils treats two nulls as equal, so a null tsId keeps only transfers
                // without a server id.
                it.remove();
            }
        }
        return allActiveTransfers;
    }

    public List getActiveTransfersByDesktopId(VDIContext context, String desktopId) {
        List allActiveTransfers = this.getActiveTransfers(context);
        
        for (Iterator it = allActiveTransfers.iterator(); it.hasNext();) {
            TransferInformation tf = (TransferInformation) it.next();
            // The argument is compared with the stored desktop value as it is, without taking its
            // CN.
            if (!StringUtils.equalsIgnoreCase(desktopId, tf.desktop)) {
                it.remove();
            }
        }
        return allActiveTransfers;
    }

    public List getActiveTransfersByUserId(VDIContext context, String userID) {
        List allActiveTransfers = this.getActiveTransfers(context);
        Map activeDesktopsMap = new HashMap<String, TransferInformation>();

        for (Iterator it = allActiveTransfers.iterator(); it.hasNext();) {
            TransferInformation tf = (TransferInformation) it.next();
            // Keys are the lowercased CN of each transfer id, so a later transfer whose id has the
            // same CN replaces an earlier one.
            activeDesktopsMap.put(Utility.getCnFromDn(tf.transferID).toLowerCase(), tf);
        }

        List result = new ArrayList<TransferInformation>();

        try {
            List<VM> vms = AdamVMManager.getInstance().getVMsByUserSid(context, userID);
            for (Iterator it = vms.iterator(); it.hasNext();) {
                VM vm = (VM) it.next();
                // Lowercasing both sides makes the match ignore case: a VM with id "VM-01" matches
                // the key "vm-01".
                TransferInformation tf = (TransferInformation)activeDesktopsMap.get(vm.getId().toLowerCase());
                if (tf != null) {
                    result.add(tf);
                }
            }
        } catch (ADAMServerException e) {
            // Logged at debug level and rethrown, so the caller sees the failure rather than an
            // empty list.
            logger.debug("Could not look up VMs for user with SID '" + userID + "' while getting active transfers.", e);
            throw e;
        }
        return result;
    }
}
