/*
 * Wraps a VC record for the configuration UI, copying its identity and feature flags and deriving
 * a display name and two version flags. The constructor asks VCManager for the server's version
 * and compares it with 5.0.0 and 5.1.0. The SVI getters read from the kept VC object instead of
 * from copied fields.
 */
package com.vmware.vdi.admin.ui.config;

import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.vcsupport25.VCUtils;

import org.apache.log4j.Logger;

public class VCWrapper {
    private String  id;
    private String  displayName;
    private String  serverName;
    private String  userName;
    private boolean hasDesktops;
    private String  description;
    private boolean provEnabled;
    private boolean reclaimationEnabled;
    private VC      vc;
    /**
     * True when the reported version is at least 5.0.0; vCenterMnNextOrLater is the same test
     * against 5.1.0.
     */
    private boolean vCenterMnOrLater;
    private boolean vCenterMnNextOrLater;
    private boolean cbrcEnabled;

    private static Logger logger = Logger.getLogger(VCWrapper.class);

    public VCWrapper(VC vc) {
        this.id = vc.getId();
        // Server and user joined as server(user), for example host1(admin).
        this.displayName = vc.getServerName() + "(" + vc.getUserName() + ")";
        this.serverName = vc.getServerName();
        this.userName = vc.getUserName();
        this.description = vc.getDescription();
        // Stored inverted: provisioning counts as enabled when the VC is not disabled.
        this.provEnabled = !vc.getDisabled();
        this.cbrcEnabled = vc.isCBRCEnable();
        this.reclaimationEnabled = vc.isSeSparseReclamationEnable();

        // Any exception from the version lookup or the comparisons is logged at debug level and
        // leaves both flags false. A version of 5.0.0 sets only the first flag, and 5.1.0 or above
        // sets both.
        try {
            VCManager vcMgr = VCManager.getInstance();
            String vcVersion = vcMgr.getVersion(Util.getVDIContext(), vc.getId());
            this.vCenterMnOrLater = (VCUtils.compareVersions(vcVersion, "5.0.0") >= 0);
            this.vCenterMnNextOrLater = (VCUtils.compareVersions(vcVersion, "5.1.0") >= 0);
        } catch (Exception e) {
            logger.debug("cannot get VC version for vc", e);
        }

        // Kept so that isUseSVI and getVcServerName read the VC's values on each call.
        this.vc = vc;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Not set by the constructor, so it reads false until setHasDesktops is called.
     */
    public boolean isHasDesktops() {
        return this.hasDesktops;
    }

    public void setHasDesktops(boolean hasDesktops) {
        this.hasDesktops = hasDesktops;
    }

    public boolean isUseSVI() {
        return this.vc.isUseSVI();
    }

    public void setUseSVI(boolean useSVI) {
    }

    public String getVcServerName() {
        return this.vc.getSviServerName();
    }

    public void setVcServerName(String vcServerName) {
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setServerName(String serverName) {
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isvCenterMnOrLater() {
        return this.vCenterMnOrLater;
    }

    public void setvCenterMnOrLater(boolean v) {
        this.vCenterMnOrLater = v;
    }

    public boolean isProvEnabled() {
        return this.provEnabled;
    }

    public void setProvEnabled(boolean provEnabled) {
        this.provEnabled = provEnabled;
    }

    public boolean isCbrcEnabled() {
        return this.cbrcEnabled;
    }

    public void setCbrcEnabled(boolean cbrcEnabled) {
        this.cbrcEnabled = cbrcEnabled;
    }

    public boolean isReclaimationEnabled() {
        return this.reclaimationEnabled;
    }

    public void setReclaimationEnabled(boolean reclaimationEnabled) {
        this.reclaimationEnabled = reclaimationEnabled;
    }

    public boolean isvCenterMnNextOrLater() {
        return this.vCenterMnNextOrLater;
    }

    public void setvCenterMnNextOrLater(boolean vCenterMnNextOrLater) {
        this.vCenterMnNextOrLater = vCenterMnNextOrLater;
    }
}
