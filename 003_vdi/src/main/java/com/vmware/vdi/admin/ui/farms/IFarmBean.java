/*
 * Declares the farm operations the console calls: listing and reading farms, creating, editing,
 * deleting and enabling them, and moving RDS hosts in and out.
 */
package com.vmware.vdi.admin.ui.farms;

import com.vmware.vdi.admin.ui.common.DesktopPoolWrapper;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import java.util.List;

/**
 * The farms destination: RDS farms, their summaries and settings.
 */
public interface IFarmBean {
    List listFarms();
    List listUnusedFarms();
    List listFarmSummary();
    /**
     * Each method below that takes a farmId names the farm by that id together with its cluster
     * id.
     */
    FarmTO getFarmInfo(String farmId, String clusterId);
    FarmSummaryViewTO getFarmSummary(String farmId, String clusterId);
    FarmTO createFarm(AddFarmWizardDataHolder farmWizardDataHolder);
    void editFarm(FarmDataTO farmTO, String farmId, String clusterId);
    void deleteFarm(List farmList);
    void enableFarm(List farmList);
    List discoverInstalledApplications(String farmId, String clusterId);
    void addHostsToFarm(List rdsInfoWrapperList, String farmId, String clusterId);
    void removeHostsFromFarm(List rdsInfoWrapperList, String farmId, String clusterId);
    DesktopPoolWrapper getDesktopPoolInfo(String farmId, String clusterId);
    FarmHealth.FarmHealthInfo getFarmHealthInfo(String farmId, String clusterId);
}

