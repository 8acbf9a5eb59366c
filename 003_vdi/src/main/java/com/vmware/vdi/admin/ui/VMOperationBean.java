/*
 * Backs the administrator's machine ownership operations: making one user the owner of a desktop,
 * doing so after first entitling that user to the desktop's pool, and removing ownership. Callers
 * set desktopId, selectedUserIds and the pm flag, then invoke one operation. The pm flag decides
 * whether the desktop id is resolved to its pool as a PM or as a VM. setOwnership does not always
 * assign an owner; it records an outcome in ownershipReturnCode, ownershipReturnMessage and
 * addIndividualEntlMessage, which the caller reads afterwards through the getters. Errors are
 * reported through the injected FaultHandler or the shared FlexFaultHandler.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.roles.InventoryType;

import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Backing Bean for removing ownership.
 */
public class VMOperationBean {

    /**
     * Enumeration type for ownership operation return codes.
     *
     */
    public enum ownershipReturnCodeType {
        /**
         * SUCCEED means the owner was assigned. ADDENTL means the user is not entitled but the
         * admin may entitle them, so the caller can offer addEntitlementAndSetOwnership.
         * FAILWITHMSG means nothing changed, and ownershipReturnMessage says why.
         */
        SUCCEED,
        ADDENTL,
        FAILWITHMSG;
    }

    private static Logger logger = Logger.getLogger(ConfigBean.class);
    private String desktopId = null;
    private String selectedUserIds = null;
    /**
     * Chooses PM lookups over VM lookups in userOwnsPool, setOwnership and
     * addEntitlementAndSetOwnership; when false, the VM lookups are used.
     */
    private boolean pm = false;
    /**
     * Holds an ownershipReturnCodeType constant stored through name(). It stays null until
     * setOwnership reaches a decision, so early returns and caught exceptions leave it null on a
     * fresh bean.
     */
    private String ownershipReturnCode;
    private String ownershipReturnMessage = "";
    private String addIndividualEntlMessage ="";
    private boolean addEntitlement = false;
    /**
     * Receives the user errors from setOwnership and addEntitlementAndSetOwnership; the Flex
     * adapter passes FlexFaultHandler.instance().
     */
    private FaultHandler faultHandler = null;

    public VMOperationBean(FaultHandler faultHandler){
        this.faultHandler = faultHandler;
    }

    public String getDesktopId() {
        return desktopId;
    }
    public void setDesktopId(String desktopId) {
        this.desktopId = desktopId;
    }
    public String getSelectedUserIds() {
        return selectedUserIds;
    }
    public void setSelectedUserIds(String selectedUserIds) {
        this.selectedUserIds = selectedUserIds;
    }

    /**
     * Reports whether the user already owns a machine in poolId. It loads every PM or VM owned by
     * userId, as the pm flag selects, resolves each machine's pool, and returns true at the first
     * match. For example, a user owning VMs in pools A and B gives true for B on the second
     * iteration. A null list or no match gives false.
     */
    private boolean userOwnsPool(String userId, String poolId) {

        // This default context is separate from the caller's, so the finally releases it on every
        // return path.
        VDIContext vdiContext = VDIContext.getDefaultContext();
        try {
            if (pm) {
                List<PM> pmList = AdminInventoryManager.getInstance().getOwnedPMsForUser(vdiContext, userId);
                if (pmList != null) {
                    for (PM pm : pmList) {
                        DesktopPool pool = DesktopManager.getInstance().getDesktopPoolByPM(vdiContext, pm.getId());
                        // A machine whose pool lookup returns null is skipped rather than matched.
                        if (pool != null && poolId.equals(pool.getId())) {
                            return true;
                        }
                    }
                }
            } else {
                List<VM> vmList = AdminInventoryManager.getInstance().getOwnedVmsForUser(vdiContext, userId);
                if (vmList != null) {
                    for (VM vm : vmList) {
                        DesktopPool pool = DesktopManager.getInstance().getDesktopPoolByVM(vdiContext, vm.getId());
                        if (pool != null && poolId.equals(pool.getId())) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } finally {
            VDIContext.release(vdiContext);
        }
    }

    /**
     * Clears the owner of desktopId through UserManager. An ADAMServerException is logged, then
     * reported as a dedicated alert for the code below or as a generic system error otherwise.
     */
    public void removeOwnership() {
        if (Util.isEmpty(desktopId)) {
            logger.error("missing desktop(vm) id");
            FlexFaultHandler.instance().systemError(Util.getString("OperationFail"));
        } else {
            logger.debug("desktop(vm) id:" + desktopId);
        }

        try {
            VDIContext vdiContext = Util.getVDIContext();
            UserManager userManager = UserManager.Factory.getInstance();
            userManager.removeMachineOwnership(vdiContext, desktopId);
        } catch (ADAMServerException e) {
            String msg = "Fail to set machine ownership for :" + selectedUserIds + " desktop:" + desktopId;
            logger.error(msg, e);
            // 2130: the desktop has no owner
            if (e.getErrorCode() == 2130) {
                FlexFaultHandler.instance().alertError(Util.getString("DesktopNoOwner"), e);
            } else {
                FlexFaultHandler.instance().systemError(Util.getString("OperationFail"), e);
            }
        }
    }

    /**
     * Decides on, and when allowed performs, the assignment of one user as owner of desktopId. It
     * resolves the ids to exactly one principal, finds the desktop's pool, and checks that the
     * admin holds DESKTOP_MANAGEMENT on the pool's folder. It then chooses an outcome: FAILWITHMSG
     * if the user already owns a machine in that pool, ADDENTL or FAILWITHMSG if the user is not
     * entitled, otherwise it assigns the owner and returns SUCCEED.
     */
    public void setOwnership() {

        if (Util.isEmpty(selectedUserIds)) {
            logger.error("missing user id");
            faultHandler.userError(Util.getString("OperationFail"));
        } else {
            logger.debug("userids:" + selectedUserIds);
        }

        if (Util.isEmpty(desktopId)) {
            logger.error("missing desktop(vm) id");
            faultHandler.userError(Util.getString("OperationFail"));
        } else {
            logger.debug("desktop id:" + desktopId);
        }

        // iv is a second, default context used only for the pool lookup. It is declared outside
        // the try so the finally can release it after an early return or an exception.
        VDIContext iv = null;
        try {
            VDIContext vdiContext = Util.getVDIContext();
            iv = VDIContext.getDefaultContext();
            List<SecurityPrincipal> users = AdamUserManager.getInstance().getPrincipalsByIds(vdiContext, Util.parseIds(selectedUserIds));
            // Exactly one principal must resolve. Zero principals or several (for example, two
            // users selected) stop here with the return code left unset.
            if (users == null || users.size() != 1) {
                logger.error("users list has incorrect size.");
                faultHandler.userError(Util.getString("OperationFail"));
                return;
            }
            SecurityPrincipal user = users.get(0);
            DesktopPool pool = null;
            if (pm) {
                pool = DesktopManager.getInstance().getDesktopPoolByPM(iv, desktopId);
            } else {
                pool = DesktopManager.getInstance().getDesktopPoolByVM(iv, desktopId);
            }

            AdminFolder poolFolder = AdminInventoryManager.getInstance().getFolderForPool(vdiContext, pool.getId());
            // The privilege is checked on the folder holding the pool, not on the machine, and
            // this happens before any ownership change.
            PermissionManager.getInstance().checkForFolderPrivilege(vdiContext, poolFolder.getId(),
                AdminPrivilege.DESKTOP_MANAGEMENT);

            // Ownership is compared by the principal's SID, which userOwnsPool uses to query owned
            // machines.
            if (userOwnsPool(user.getObjectSid(), pool.getId())) {
                ownershipReturnCode = ownershipReturnCodeType.FAILWITHMSG.name();
                ownershipReturnMessage = Util.getString("UserAlreadyHasOwnership", user.getCn(), pool.getId());
                return;
            }

            // An unentitled user is not made owner here. Whether the admin holds POOL_ENTITLE on
            // the pool decides between ADDENTL, which also fills addIndividualEntlMessage for a
            // follow-up prompt, and a plain FAILWITHMSG.
            if (!AdminInventoryManager.getInstance().isDesktopAccessibleForUser(vdiContext, pool.getId(),
                user.getObjectSid())) {
                HashSet permissions = new HashSet();
                permissions.add(AdminPrivilege.POOL_ENTITLE);
                if (Util.privilegedForObject(permissions, pool.getId(), InventoryType.POOL)) {
                    ownershipReturnCode = ownershipReturnCodeType.ADDENTL.name();
                    ownershipReturnMessage = Util.getString("UserNotEntitled", user.getCn(), pool.getId());
                    addIndividualEntlMessage = Util.getString("AddIndividualEntlMessage", user.getCn(), pool.getId());
                } else {
                    ownershipReturnCode = ownershipReturnCodeType.FAILWITHMSG.name();
                    ownershipReturnMessage = Util.getString("UserNotEntitled", user.getCn(), pool.getId());
                }
            } else {
                UserManager userManager = UserManager.Factory.getInstance();
                // Passes the raw selectedUserIds string, which has already been shown to name
                // exactly one principal.
                userManager.setMachineOwnership(vdiContext, selectedUserIds, desktopId);
                ownershipReturnCode = ownershipReturnCodeType.SUCCEED.name();
            }
        } catch (ADAMServerException e) {
            String msg = "Fail to set machine ownership for :" + selectedUserIds + " desktop:" + desktopId;
            logger.error(msg, e);
            // The unlocalized log text is what reaches the system error here.
            FlexFaultHandler.instance().systemError(msg);
        } finally{
            VDIContext.release(iv);
        }

    }

    /**
     * Follows an ADDENTL outcome: it entitles the single user to the desktop's pool and then makes
     * them owner. It does not repeat the privilege, existing-ownership or entitlement checks of
     * setOwnership, and it uses one context for both lookups.
     */
    public void addEntitlementAndSetOwnership() {

        if (Util.isEmpty(selectedUserIds)) {
            logger.error("missing user id");
            faultHandler.userError(Util.getString("OperationFail"));
        }

        if (Util.isEmpty(desktopId)) {
            logger.error("missing desktop(vm) id");
            faultHandler.userError(Util.getString("OperationFail"));
        }
        try {
            VDIContext vdiContext = Util.getVDIContext();
            List<String> userIdList = Util.parseIds(selectedUserIds);
            // The count is checked on the parsed id strings, not on resolved principals as in
            // setOwnership.
            if (userIdList == null || userIdList.size() != 1) {
                logger.error("users list has incorrect size.");
                faultHandler.userError(Util.getString("OperationFail"));
                return;
            }
            String userId = userIdList.get(0);
            // add entitlement
            DesktopPool pool = null;
            if(pm) {
                pool = DesktopManager.getInstance().getDesktopPoolByPM(vdiContext, desktopId);
            } else {
                pool = DesktopManager.getInstance().getDesktopPoolByVM(vdiContext, desktopId);
            }

            // Entitlement comes first so the user is already entitled when setMachineOwnership
            // runs. If it throws, ownership is not attempted.
            DesktopManager.getInstance().addDesktopEntitlement(vdiContext, pool.getId(), userIdList);
            // set ownership
            UserManager userManager = UserManager.Factory.getInstance();
            // Uses the single parsed id rather than the raw selectedUserIds string.
            userManager.setMachineOwnership(vdiContext, userId, desktopId);
        } catch (DirectoryQueryException e) {
            logger.error("Add entitlement failed", e);
            faultHandler.userError(Util.getString("OperationFail"));
        } catch (ADAMServerException es) {
            String msg = "Fail to set machine ownership for :" + selectedUserIds + " desktop:" + desktopId;
            logger.error(msg, es);
            faultHandler.userError(Util.getString("OperationFail"));
        }
    }

    public String getOwnershipReturnCode() {
        return ownershipReturnCode;
    }

    public void setOwnershipReturnCode(String ownershipReturnCode) {
        this.ownershipReturnCode = ownershipReturnCode;
    }

    /**
     * Exposes ownershipReturnMessage under the bean property name setOwnershipReturnMessage.
     */
    public String getSetOwnershipReturnMessage() {
        return ownershipReturnMessage;
    }

    public void setSetOwnershipReturnMessage(String ownershipReturnMessage) {
        this.ownershipReturnMessage = ownershipReturnMessage;
    }

    public boolean isAddEntitlement() {
        return addEntitlement;
    }

    public void setAddEntitlement(boolean addEntitlement) {
        this.addEntitlement = addEntitlement;
    }

    public String getAddIndividualEntlMessage() {
        return addIndividualEntlMessage;
    }

    public void setAddIndividualEntlMessage(String addIndividualEntlMessage) {
        this.addIndividualEntlMessage = addIndividualEntlMessage;
    }

    public boolean isPM() {
        return pm;
    }

    public void setPM(boolean pm) {
        this.pm = pm;
    }
}
