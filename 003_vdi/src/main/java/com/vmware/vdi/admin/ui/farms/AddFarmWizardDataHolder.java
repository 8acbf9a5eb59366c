package com.vmware.vdi.admin.ui.farms;

import java.util.ArrayList;
import java.util.List;

/**
 * What the add-farm wizard collects: the farm's settings and the RDS servers (RdsServerWrapper)
 * to put in it.
 */
public class AddFarmWizardDataHolder {
    /**
     * Starts with an empty FarmDataTO, so the wizard can fill in fields without creating one
     * first.
     */
    private FarmDataTO farmData = new FarmDataTO();

    /** The chosen RDS servers, as RdsServerWrapper. */
    public List rdsServers = new ArrayList();

    public FarmDataTO getFarmData() {
        return farmData;
    }

    public void setFarmData(FarmDataTO farmData) {
        this.farmData = farmData;
    }

    public List getRdsServers() {
        return rdsServers;
    }

    /**
     * The public field and this setter reach the same list. The given list is kept as is, with no
     * copy.
     */
    public void setRdsServers(List rdsServers) {
        this.rdsServers = rdsServers;
    }
}
