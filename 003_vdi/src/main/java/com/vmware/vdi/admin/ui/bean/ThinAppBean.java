package com.vmware.vdi.admin.ui.bean;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.ui.common.StatusData;
import com.vmware.vdi.admin.ui.common.Util;

import flexjson.JSONSerializer;

/**
 * Builds entitlement rows for the ThinApp admin views.
 */
public class ThinAppBean {

    /**
     * One entitlement row, built from a user or group, a desktop VM, or a pool. The row's type
     * decides which of the fields are filled.
     */
    public class Entitlement {
        private String name;
        private String type;
        private int installed;
        private int active;
        private String activeString = "";
        private String id;
        private String user = "";
        private String poolName = "";
        private String poolId = "";
        private StatusData status = new StatusData();
        private String backingObject;
        private String installType;
        private String installTypeDisplay = "";
        private String entitleName; ;

        private boolean vm = false;
        private boolean pool = false;

        public Entitlement(SecurityPrincipal sp) {
            // Backslashes in domain\name display names are shown as forward slashes.
            this.name = sp.getDisplayName().replace('\\', '/');
            this.id = sp.getObjectSid();
            this.type = sp.isGroup() ? Util.getString("ThinGroup") : Util
            .getString("ThinUser");
            this.installed = 0;
            this.active =  0;
        }

        public Entitlement(VM virtualMachine, String appId) {
            this.name = virtualMachine.getDisplayName();
            this.entitleName = virtualMachine.getDisplayName();
            this.id = virtualMachine.getId();
            this.user = virtualMachine.getUser();
            this.vm = true;
            this.type = Util.getString("Desktop");
            this.installType = virtualMachine.getAppInstallType(appId);
            // A missing install type becomes "-". Any value other than "full", including "-", is
            // displayed as Streaming.
            if(this.installType == null){
                this.installType = "-";
            }
            this.installTypeDisplay = installType.equals("full")?Util.getString("Full")
                    :Util.getString("Streaming");
            this.status = computeAppStatus(appId, this.name, this.id);
            this.activeString = Util.getString("No");
            this.installed = 0;
            this.active = 0;
            // The pool lookup is best effort. Any failure leaves poolId and poolName empty instead
            // of failing the row.
            try {
                DesktopPool pool = DesktopManager.getInstance()
                .getDesktopPoolByVM(vdiContext, this.id);
                if (pool != null) {
                    this.poolId = pool.getId();
                    this.poolName = pool.getDisplayName();
                }
            } catch (Exception e) {
                // do nothing, have a blank pool
            }
            // Keeps the full source object as JSON so the client can read fields this row does not
            // copy.
            this.backingObject = new JSONSerializer().serialize(virtualMachine);
        }

        public Entitlement(DesktopPool pool) {
            this.name = pool.getDisplayName();
            this.entitleName = pool.getId();
            this.id = pool.getId();
            this.poolId = pool.getId();
            // Pool rows also set vm to true, so isPool must be checked to tell them apart from VM
            // rows.
            this.vm = true;
            this.pool = true;
            this.type = Util.getString("Pool");
            this.installed = 0;
            this.active = 0;
            this.installType = "";
            this.backingObject = new JSONSerializer().serialize(pool);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getInstalled() {
            return installed;
        }

        public void setInstalled(int installed) {
            this.installed = installed;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }
        public String getActiveString() {
            return activeString;
        }

        public void setActiveString(String activeString) {
            this.activeString = activeString;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isVm() {
            return vm;
        }

        public void setVm(boolean vm) {
            this.vm = vm;
        }

        public boolean isPool() {
            return pool;
        }

        public void setPool(boolean pool) {
            this.pool = pool;
        }

        public String getUser() {
            if (user == null) {
                return "";
            } else {
                return user;
            }
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getPoolName() {
            return poolName;
        }

        public void setPoolName(String poolName) {
            this.poolName = poolName;
        }

        public StatusData getStatus() {
            return status;
        }

        public void setStatus(StatusData status) {
            this.status = status;
        }

        public String getBackingObject() {
            return backingObject;
        }

        public void setBackingObject(String backingObject) {
            this.backingObject = backingObject;
        }

        public String getInstallType() {
            return installType;
        }

        public void setInstallType(String installType) {
            this.installType = installType;
            // Recomputes the display text. A null install type throws here.
            this.installTypeDisplay = this.installType.equals("full")?Util.getString("Full")
                    :Util.getString("Streaming");
        }

        public String getInstallTypeDisplay() {
            return installTypeDisplay;
        }

        /**
         * The display text is derived from the install type, so writes to it are ignored.
         */
        public void setInstallTypeDisplay(String installTypeDisplay) {
        }

        public String getEntitleName() {
            return entitleName;
        }

        public void setEntitleName(String entitleName) {
            this.entitleName = entitleName;
        }

        public String getPoolId() {
            return poolId;
        }

        public void setPoolId(String poolId) {
            this.poolId = poolId;
        }

    }

}
