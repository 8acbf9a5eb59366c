package com.vmware.vdi.vlsi.binding.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CustomizationSpecId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkInterfaceCardId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkLabelId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ResourcePoolId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmFolderId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.resources.Farm")
@managed
@wsdlName("Farm")
public interface Farm extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("AutomatedFarmData")
    @data
    @propertyOrder({
        "provisioningType",
        "virtualCenter",
        "rdsServerNamingSettings",
        "virtualCenterProvisioningSettings",
        "virtualCenterManagedCommonSettings",
        "virtualCenterNamesData",
        "provisioningStatusData",
        "customizationSettings",
        "rdsServerMaxSessionsData"
    })
    public static class AutomatedFarmData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String provisioningType;
        public VirtualCenterId virtualCenter;
        public RDSServerNamingSettings rdsServerNamingSettings;
        public VirtualCenterProvisioningSettings virtualCenterProvisioningSettings;
        public VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings;
        public VirtualCenterNamesData virtualCenterNamesData;
        public ProvisioningStatusData provisioningStatusData;
        public CustomizationSettings customizationSettings;
        public RDSServerMaxSessionsData rdsServerMaxSessionsData;

        public AutomatedFarmData() {
        }

        public AutomatedFarmData(String provisioningType, VirtualCenterId virtualCenter, RDSServerNamingSettings rdsServerNamingSettings, VirtualCenterProvisioningSettings virtualCenterProvisioningSettings, VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings, VirtualCenterNamesData virtualCenterNamesData, ProvisioningStatusData provisioningStatusData, CustomizationSettings customizationSettings, RDSServerMaxSessionsData rdsServerMaxSessionsData) {
            super();
            this.provisioningType = provisioningType;
            this.virtualCenter = virtualCenter;
            this.rdsServerNamingSettings = rdsServerNamingSettings;
            this.virtualCenterProvisioningSettings = virtualCenterProvisioningSettings;
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
            this.virtualCenterNamesData = virtualCenterNamesData;
            this.provisioningStatusData = provisioningStatusData;
            this.customizationSettings = customizationSettings;
            this.rdsServerMaxSessionsData = rdsServerMaxSessionsData;
        }

        @versionClass(version1.class)
        @optional
        public String getProvisioningType() {
            return provisioningType;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioningType(String provisioningType) {
            this.provisioningType = provisioningType;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerNamingSettings getRdsServerNamingSettings() {
            return rdsServerNamingSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServerNamingSettings(RDSServerNamingSettings rdsServerNamingSettings) {
            this.rdsServerNamingSettings = rdsServerNamingSettings;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterProvisioningSettings getVirtualCenterProvisioningSettings() {
            return virtualCenterProvisioningSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterProvisioningSettings(VirtualCenterProvisioningSettings virtualCenterProvisioningSettings) {
            this.virtualCenterProvisioningSettings = virtualCenterProvisioningSettings;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterManagedCommonSettings getVirtualCenterManagedCommonSettings() {
            return virtualCenterManagedCommonSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterManagedCommonSettings(VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings) {
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterNamesData getVirtualCenterNamesData() {
            return virtualCenterNamesData;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterNamesData(VirtualCenterNamesData virtualCenterNamesData) {
            this.virtualCenterNamesData = virtualCenterNamesData;
        }

        @versionClass(version1.class)
        @optional
        public ProvisioningStatusData getProvisioningStatusData() {
            return provisioningStatusData;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioningStatusData(ProvisioningStatusData provisioningStatusData) {
            this.provisioningStatusData = provisioningStatusData;
        }

        @versionClass(version1.class)
        @optional
        public CustomizationSettings getCustomizationSettings() {
            return customizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizationSettings(CustomizationSettings customizationSettings) {
            this.customizationSettings = customizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerMaxSessionsData getRdsServerMaxSessionsData() {
            return rdsServerMaxSessionsData;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServerMaxSessionsData(RDSServerMaxSessionsData rdsServerMaxSessionsData) {
            this.rdsServerMaxSessionsData = rdsServerMaxSessionsData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.resources.AutomatedFarmData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("provisioningType = ").append(this.provisioningType);
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsServerNamingSettings = ");
            if (this.rdsServerNamingSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsServerNamingSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterProvisioningSettings = ");
            if (this.virtualCenterProvisioningSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterProvisioningSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterManagedCommonSettings = ");
            if (this.virtualCenterManagedCommonSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterManagedCommonSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterNamesData = ");
            if (this.virtualCenterNamesData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterNamesData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("provisioningStatusData = ");
            if (this.provisioningStatusData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.provisioningStatusData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("customizationSettings = ");
            if (this.customizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.customizationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsServerMaxSessionsData = ");
            if (this.rdsServerMaxSessionsData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsServerMaxSessionsData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("AutomatedFarmSpec")
    @data
    @propertyOrder({
        "provisioningType",
        "virtualCenter",
        "rdsServerNamingSpec",
        "virtualCenterProvisioningSettings",
        "virtualCenterManagedCommonSettings",
        "customizationSettings",
        "rdsServerMaxSessionsData"
    })
    public static class AutomatedFarmSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String provisioningType;
        public VirtualCenterId virtualCenter;
        public RDSServerNamingSpec rdsServerNamingSpec;
        public VirtualCenterProvisioningSettings virtualCenterProvisioningSettings;
        public VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings;
        public CustomizationSettings customizationSettings;
        public RDSServerMaxSessionsData rdsServerMaxSessionsData;

        public AutomatedFarmSpec() {
        }

        public AutomatedFarmSpec(String provisioningType, VirtualCenterId virtualCenter, RDSServerNamingSpec rdsServerNamingSpec, VirtualCenterProvisioningSettings virtualCenterProvisioningSettings, VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings, CustomizationSettings customizationSettings, RDSServerMaxSessionsData rdsServerMaxSessionsData) {
            super();
            this.provisioningType = provisioningType;
            this.virtualCenter = virtualCenter;
            this.rdsServerNamingSpec = rdsServerNamingSpec;
            this.virtualCenterProvisioningSettings = virtualCenterProvisioningSettings;
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
            this.customizationSettings = customizationSettings;
            this.rdsServerMaxSessionsData = rdsServerMaxSessionsData;
        }

        @versionClass(version1.class)
        @optional
        public String getProvisioningType() {
            return provisioningType;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioningType(String provisioningType) {
            this.provisioningType = provisioningType;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerNamingSpec getRdsServerNamingSpec() {
            return rdsServerNamingSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServerNamingSpec(RDSServerNamingSpec rdsServerNamingSpec) {
            this.rdsServerNamingSpec = rdsServerNamingSpec;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterProvisioningSettings getVirtualCenterProvisioningSettings() {
            return virtualCenterProvisioningSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterProvisioningSettings(VirtualCenterProvisioningSettings virtualCenterProvisioningSettings) {
            this.virtualCenterProvisioningSettings = virtualCenterProvisioningSettings;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterManagedCommonSettings getVirtualCenterManagedCommonSettings() {
            return virtualCenterManagedCommonSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterManagedCommonSettings(VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings) {
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
        }

        @versionClass(version1.class)
        @optional
        public CustomizationSettings getCustomizationSettings() {
            return customizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizationSettings(CustomizationSettings customizationSettings) {
            this.customizationSettings = customizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerMaxSessionsData getRdsServerMaxSessionsData() {
            return rdsServerMaxSessionsData;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServerMaxSessionsData(RDSServerMaxSessionsData rdsServerMaxSessionsData) {
            this.rdsServerMaxSessionsData = rdsServerMaxSessionsData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.AutomatedFarmSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("provisioningType = ").append(this.provisioningType);
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsServerNamingSpec = ");
            if (this.rdsServerNamingSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsServerNamingSpec, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterProvisioningSettings = ");
            if (this.virtualCenterProvisioningSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterProvisioningSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterManagedCommonSettings = ");
            if (this.virtualCenterManagedCommonSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterManagedCommonSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("customizationSettings = ");
            if (this.customizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.customizationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsServerMaxSessionsData = ");
            if (this.rdsServerMaxSessionsData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsServerMaxSessionsData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("BlackoutTime")
    @data
    @propertyOrder({
        "days",
        "startTime",
        "endTime"
    })
    public static class BlackoutTime extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String[] days;
        public String startTime;
        public String endTime;

        public BlackoutTime() {
        }

        public BlackoutTime(String[] days, String startTime, String endTime) {
            super();
            this.days = days;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getDays() {
            return days;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDays(String[] days) {
            this.days = days;
        }

        @versionClass(version1.class)
        @optional
        public String getStartTime() {
            return startTime;
        }

        @versionClass(version1.class)
        @optional
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        @versionClass(version1.class)
        @optional
        public String getEndTime() {
            return endTime;
        }

        @versionClass(version1.class)
        @optional
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.BlackoutTime) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("days = ");
            if (this.days == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.days.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.days[i], true));
                    if (i < this.days.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("startTime = ").append(this.startTime);
            buf.append(",\n");

            buf.append("   ").append("endTime = ").append(this.endTime);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("CloneprepCustomizationSettings")
    @data
    @propertyOrder({
        "primingComputerAccount",
        "instantCloneEngineDomainAdministrator",
        "postSynchronizationScriptName",
        "postSynchronizationScriptParameters",
        "powerOffScriptName",
        "powerOffScriptParameters"
    })
    public static class CloneprepCustomizationSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String primingComputerAccount;
        public InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator;
        public String postSynchronizationScriptName;
        public String postSynchronizationScriptParameters;
        public String powerOffScriptName;
        public String powerOffScriptParameters;

        public CloneprepCustomizationSettings() {
        }

        public CloneprepCustomizationSettings(String primingComputerAccount, InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator, String postSynchronizationScriptName, String postSynchronizationScriptParameters, String powerOffScriptName, String powerOffScriptParameters) {
            super();
            this.primingComputerAccount = primingComputerAccount;
            this.instantCloneEngineDomainAdministrator = instantCloneEngineDomainAdministrator;
            this.postSynchronizationScriptName = postSynchronizationScriptName;
            this.postSynchronizationScriptParameters = postSynchronizationScriptParameters;
            this.powerOffScriptName = powerOffScriptName;
            this.powerOffScriptParameters = powerOffScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public String getPrimingComputerAccount() {
            return primingComputerAccount;
        }

        @versionClass(version1.class)
        @optional
        public void setPrimingComputerAccount(String primingComputerAccount) {
            this.primingComputerAccount = primingComputerAccount;
        }

        @versionClass(version1.class)
        @optional
        public InstantCloneEngineDomainAdministratorId getInstantCloneEngineDomainAdministrator() {
            return instantCloneEngineDomainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantCloneEngineDomainAdministrator(InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator) {
            this.instantCloneEngineDomainAdministrator = instantCloneEngineDomainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public String getPostSynchronizationScriptName() {
            return postSynchronizationScriptName;
        }

        @versionClass(version1.class)
        @optional
        public void setPostSynchronizationScriptName(String postSynchronizationScriptName) {
            this.postSynchronizationScriptName = postSynchronizationScriptName;
        }

        @versionClass(version1.class)
        @optional
        public String getPostSynchronizationScriptParameters() {
            return postSynchronizationScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public void setPostSynchronizationScriptParameters(String postSynchronizationScriptParameters) {
            this.postSynchronizationScriptParameters = postSynchronizationScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public String getPowerOffScriptName() {
            return powerOffScriptName;
        }

        @versionClass(version1.class)
        @optional
        public void setPowerOffScriptName(String powerOffScriptName) {
            this.powerOffScriptName = powerOffScriptName;
        }

        @versionClass(version1.class)
        @optional
        public String getPowerOffScriptParameters() {
            return powerOffScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public void setPowerOffScriptParameters(String powerOffScriptParameters) {
            this.powerOffScriptParameters = powerOffScriptParameters;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.resources.CloneprepCustomizationSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("primingComputerAccount = ").append(this.primingComputerAccount);
            buf.append(",\n");

            buf.append("   ").append("instantCloneEngineDomainAdministrator = ");
            if (this.instantCloneEngineDomainAdministrator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.instantCloneEngineDomainAdministrator, false));
            }
            buf.append(",\n");

            buf.append("   ").append("postSynchronizationScriptName = ").append(this.postSynchronizationScriptName);
            buf.append(",\n");

            buf.append("   ").append("postSynchronizationScriptParameters = ").append(this.postSynchronizationScriptParameters);
            buf.append(",\n");

            buf.append("   ").append("powerOffScriptName = ").append(this.powerOffScriptName);
            buf.append(",\n");

            buf.append("   ").append("powerOffScriptParameters = ").append(this.powerOffScriptParameters);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ComputeProfileSpec")
    @data
    @propertyOrder({
        "numCPU",
        "ram",
        "coresPerSocket"
    })
    public static class ComputeProfileSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public int numCPU;
        public int ram;
        public Integer coresPerSocket;

        public ComputeProfileSpec() {
        }

        public ComputeProfileSpec(int numCPU, int ram, Integer coresPerSocket) {
            super();
            this.numCPU = numCPU;
            this.ram = ram;
            this.coresPerSocket = coresPerSocket;
        }

        @versionClass(version1.class)
        public int getNumCPU() {
            return numCPU;
        }

        @versionClass(version1.class)
        public void setNumCPU(int numCPU) {
            this.numCPU = numCPU;
        }

        @versionClass(version1.class)
        public int getRam() {
            return ram;
        }

        @versionClass(version1.class)
        public void setRam(int ram) {
            this.ram = ram;
        }

        @versionClass(version1.class)
        @optional
        public Integer getCoresPerSocket() {
            return coresPerSocket;
        }

        @versionClass(version1.class)
        @optional
        public void setCoresPerSocket(Integer coresPerSocket) {
            this.coresPerSocket = coresPerSocket;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.ComputeProfileSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("numCPU = ").append(this.numCPU);
            buf.append(",\n");

            buf.append("   ").append("ram = ").append(this.ram);
            buf.append(",\n");

            buf.append("   ").append("coresPerSocket = ").append(this.coresPerSocket);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("CustomizationScriptSettings")
    @data
    @propertyOrder({
        "powerOffScriptName",
        "powerOffScriptParameters",
        "postSynchronizationScriptName",
        "postSynchronizationScriptParameters"
    })
    public static class CustomizationScriptSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String powerOffScriptName;
        public String powerOffScriptParameters;
        public String postSynchronizationScriptName;
        public String postSynchronizationScriptParameters;

        public CustomizationScriptSettings() {
        }

        public CustomizationScriptSettings(String powerOffScriptName, String powerOffScriptParameters, String postSynchronizationScriptName, String postSynchronizationScriptParameters) {
            super();
            this.powerOffScriptName = powerOffScriptName;
            this.powerOffScriptParameters = powerOffScriptParameters;
            this.postSynchronizationScriptName = postSynchronizationScriptName;
            this.postSynchronizationScriptParameters = postSynchronizationScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public String getPowerOffScriptName() {
            return powerOffScriptName;
        }

        @versionClass(version1.class)
        @optional
        public void setPowerOffScriptName(String powerOffScriptName) {
            this.powerOffScriptName = powerOffScriptName;
        }

        @versionClass(version1.class)
        @optional
        public String getPowerOffScriptParameters() {
            return powerOffScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public void setPowerOffScriptParameters(String powerOffScriptParameters) {
            this.powerOffScriptParameters = powerOffScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public String getPostSynchronizationScriptName() {
            return postSynchronizationScriptName;
        }

        @versionClass(version1.class)
        @optional
        public void setPostSynchronizationScriptName(String postSynchronizationScriptName) {
            this.postSynchronizationScriptName = postSynchronizationScriptName;
        }

        @versionClass(version1.class)
        @optional
        public String getPostSynchronizationScriptParameters() {
            return postSynchronizationScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public void setPostSynchronizationScriptParameters(String postSynchronizationScriptParameters) {
            this.postSynchronizationScriptParameters = postSynchronizationScriptParameters;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.CustomizationScriptSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("powerOffScriptName = ").append(this.powerOffScriptName);
            buf.append(",\n");

            buf.append("   ").append("powerOffScriptParameters = ").append(this.powerOffScriptParameters);
            buf.append(",\n");

            buf.append("   ").append("postSynchronizationScriptName = ").append(this.postSynchronizationScriptName);
            buf.append(",\n");

            buf.append("   ").append("postSynchronizationScriptParameters = ").append(this.postSynchronizationScriptParameters);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("CustomizationSettings")
    @data
    @propertyOrder({
        "customizationType",
        "instantCloneEngineDomainAdministrator",
        "adSiteName",
        "adContainer",
        "reusePreExistingAccounts",
        "enableSysprepDomainJoin",
        "customizationScriptSettings",
        "sysprepCustomizationSettings",
        "cloneprepCustomizationSettings",
        "domainAdministrator"
    })
    public static class CustomizationSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String customizationType;
        public InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator;
        public String adSiteName;
        public ADContainerId adContainer;
        public boolean reusePreExistingAccounts;
        public Boolean enableSysprepDomainJoin;
        public CustomizationScriptSettings customizationScriptSettings;
        public SysprepCustomizationSettings sysprepCustomizationSettings;
        public CloneprepCustomizationSettings cloneprepCustomizationSettings;
        public ViewComposerDomainAdministratorId domainAdministrator;

        public CustomizationSettings() {
        }

        public CustomizationSettings(String customizationType, InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator, String adSiteName, ADContainerId adContainer, boolean reusePreExistingAccounts, Boolean enableSysprepDomainJoin, CustomizationScriptSettings customizationScriptSettings, SysprepCustomizationSettings sysprepCustomizationSettings, CloneprepCustomizationSettings cloneprepCustomizationSettings, ViewComposerDomainAdministratorId domainAdministrator) {
            super();
            this.customizationType = customizationType;
            this.instantCloneEngineDomainAdministrator = instantCloneEngineDomainAdministrator;
            this.adSiteName = adSiteName;
            this.adContainer = adContainer;
            this.reusePreExistingAccounts = reusePreExistingAccounts;
            this.enableSysprepDomainJoin = enableSysprepDomainJoin;
            this.customizationScriptSettings = customizationScriptSettings;
            this.sysprepCustomizationSettings = sysprepCustomizationSettings;
            this.cloneprepCustomizationSettings = cloneprepCustomizationSettings;
            this.domainAdministrator = domainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public String getCustomizationType() {
            return customizationType;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizationType(String customizationType) {
            this.customizationType = customizationType;
        }

        @versionClass(version1.class)
        @optional
        public InstantCloneEngineDomainAdministratorId getInstantCloneEngineDomainAdministrator() {
            return instantCloneEngineDomainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantCloneEngineDomainAdministrator(InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator) {
            this.instantCloneEngineDomainAdministrator = instantCloneEngineDomainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public String getAdSiteName() {
            return adSiteName;
        }

        @versionClass(version1.class)
        @optional
        public void setAdSiteName(String adSiteName) {
            this.adSiteName = adSiteName;
        }

        @versionClass(version1.class)
        @optional
        public ADContainerId getAdContainer() {
            return adContainer;
        }

        @versionClass(version1.class)
        @optional
        public void setAdContainer(ADContainerId adContainer) {
            this.adContainer = adContainer;
        }

        @versionClass(version1.class)
        public boolean isReusePreExistingAccounts() {
            return reusePreExistingAccounts;
        }

        @versionClass(version1.class)
        public void setReusePreExistingAccounts(boolean reusePreExistingAccounts) {
            this.reusePreExistingAccounts = reusePreExistingAccounts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableSysprepDomainJoin() {
            return enableSysprepDomainJoin;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableSysprepDomainJoin() {
            return enableSysprepDomainJoin;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableSysprepDomainJoin(Boolean enableSysprepDomainJoin) {
            this.enableSysprepDomainJoin = enableSysprepDomainJoin;
        }

        @versionClass(version1.class)
        @optional
        public CustomizationScriptSettings getCustomizationScriptSettings() {
            return customizationScriptSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizationScriptSettings(CustomizationScriptSettings customizationScriptSettings) {
            this.customizationScriptSettings = customizationScriptSettings;
        }

        @versionClass(version1.class)
        @optional
        public SysprepCustomizationSettings getSysprepCustomizationSettings() {
            return sysprepCustomizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setSysprepCustomizationSettings(SysprepCustomizationSettings sysprepCustomizationSettings) {
            this.sysprepCustomizationSettings = sysprepCustomizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public CloneprepCustomizationSettings getCloneprepCustomizationSettings() {
            return cloneprepCustomizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setCloneprepCustomizationSettings(CloneprepCustomizationSettings cloneprepCustomizationSettings) {
            this.cloneprepCustomizationSettings = cloneprepCustomizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public ViewComposerDomainAdministratorId getDomainAdministrator() {
            return domainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainAdministrator(ViewComposerDomainAdministratorId domainAdministrator) {
            this.domainAdministrator = domainAdministrator;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(520);

            buf.append("(vdi.resources.CustomizationSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("customizationType = ").append(this.customizationType);
            buf.append(",\n");

            buf.append("   ").append("instantCloneEngineDomainAdministrator = ");
            if (this.instantCloneEngineDomainAdministrator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.instantCloneEngineDomainAdministrator, false));
            }
            buf.append(",\n");

            buf.append("   ").append("adSiteName = ").append(this.adSiteName);
            buf.append(",\n");

            buf.append("   ").append("adContainer = ");
            if (this.adContainer == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.adContainer, false));
            }
            buf.append(",\n");

            buf.append("   ").append("reusePreExistingAccounts = ").append(this.reusePreExistingAccounts);
            buf.append(",\n");

            buf.append("   ").append("enableSysprepDomainJoin = ").append(this.enableSysprepDomainJoin);
            buf.append(",\n");

            buf.append("   ").append("customizationScriptSettings = ");
            if (this.customizationScriptSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.customizationScriptSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("sysprepCustomizationSettings = ");
            if (this.sysprepCustomizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sysprepCustomizationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("cloneprepCustomizationSettings = ");
            if (this.cloneprepCustomizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.cloneprepCustomizationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("domainAdministrator = ");
            if (this.domainAdministrator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.domainAdministrator, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DisplayProtocolSettings")
    @data
    @propertyOrder({
        "defaultDisplayProtocol",
        "allowDisplayProtocolOverride",
        "enableCollaboration",
        "enableGRIDvGPUs",
        "vGPUGridProfile",
        "enableHTMLAccess"
    })
    public static class DisplayProtocolSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String defaultDisplayProtocol;
        public Boolean allowDisplayProtocolOverride;
        public Boolean enableCollaboration;
        public Boolean enableGRIDvGPUs;
        public String vGPUGridProfile;
        public Boolean enableHTMLAccess;

        public DisplayProtocolSettings() {
        }

        public DisplayProtocolSettings(String defaultDisplayProtocol, Boolean allowDisplayProtocolOverride, Boolean enableCollaboration, Boolean enableGRIDvGPUs, String vGPUGridProfile, Boolean enableHTMLAccess) {
            super();
            this.defaultDisplayProtocol = defaultDisplayProtocol;
            this.allowDisplayProtocolOverride = allowDisplayProtocolOverride;
            this.enableCollaboration = enableCollaboration;
            this.enableGRIDvGPUs = enableGRIDvGPUs;
            this.vGPUGridProfile = vGPUGridProfile;
            this.enableHTMLAccess = enableHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public String getDefaultDisplayProtocol() {
            return defaultDisplayProtocol;
        }

        @versionClass(version1.class)
        @optional
        public void setDefaultDisplayProtocol(String defaultDisplayProtocol) {
            this.defaultDisplayProtocol = defaultDisplayProtocol;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowDisplayProtocolOverride() {
            return allowDisplayProtocolOverride;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowDisplayProtocolOverride() {
            return allowDisplayProtocolOverride;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowDisplayProtocolOverride(Boolean allowDisplayProtocolOverride) {
            this.allowDisplayProtocolOverride = allowDisplayProtocolOverride;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableCollaboration() {
            return enableCollaboration;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableCollaboration() {
            return enableCollaboration;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableCollaboration(Boolean enableCollaboration) {
            this.enableCollaboration = enableCollaboration;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableGRIDvGPUs() {
            return enableGRIDvGPUs;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableGRIDvGPUs() {
            return enableGRIDvGPUs;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableGRIDvGPUs(Boolean enableGRIDvGPUs) {
            this.enableGRIDvGPUs = enableGRIDvGPUs;
        }

        @versionClass(version1.class)
        @optional
        public String getVGPUGridProfile() {
            return vGPUGridProfile;
        }

        @versionClass(version1.class)
        @optional
        public void setVGPUGridProfile(String vGPUGridProfile) {
            this.vGPUGridProfile = vGPUGridProfile;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableHTMLAccess() {
            return enableHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableHTMLAccess() {
            return enableHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableHTMLAccess(Boolean enableHTMLAccess) {
            this.enableHTMLAccess = enableHTMLAccess;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.resources.DisplayProtocolSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("defaultDisplayProtocol = ").append(this.defaultDisplayProtocol);
            buf.append(",\n");

            buf.append("   ").append("allowDisplayProtocolOverride = ").append(this.allowDisplayProtocolOverride);
            buf.append(",\n");

            buf.append("   ").append("enableCollaboration = ").append(this.enableCollaboration);
            buf.append(",\n");

            buf.append("   ").append("enableGRIDvGPUs = ").append(this.enableGRIDvGPUs);
            buf.append(",\n");

            buf.append("   ").append("vGPUGridProfile = ").append(this.vGPUGridProfile);
            buf.append(",\n");

            buf.append("   ").append("enableHTMLAccess = ").append(this.enableHTMLAccess);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("FarmBase")
    @data
    @propertyOrder({
        "name",
        "displayName"
    })
    public static class FarmBase extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String displayName;

        public FarmBase() {
        }

        public FarmBase(String name, String displayName) {
            super();
            this.name = name;
            this.displayName = displayName;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.FarmBase) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("FarmData")
    @data
    @propertyOrder({
        "name",
        "displayName",
        "accessGroup",
        "description",
        "enabled",
        "deleting",
        "settings",
        "lbSettings",
        "desktop",
        "displayProtocolSettings",
        "serverErrorThreshold",
        "mirageConfigurationOverrides",
        "appVolumesManagerGuid"
    })
    public static class FarmData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String displayName;
        public AccessGroupId accessGroup;
        public String description;
        public Boolean enabled;
        public Boolean deleting;
        public SessionSettings settings;
        public LoadBalancingSettings lbSettings;
        public DesktopId desktop;
        public DisplayProtocolSettings displayProtocolSettings;
        public Integer serverErrorThreshold;
        public MirageConfigurationOverrides mirageConfigurationOverrides;
        public String appVolumesManagerGuid;

        public FarmData() {
        }

        public FarmData(String name, String displayName, AccessGroupId accessGroup, String description, Boolean enabled, Boolean deleting, SessionSettings settings, LoadBalancingSettings lbSettings, DesktopId desktop, DisplayProtocolSettings displayProtocolSettings, Integer serverErrorThreshold, MirageConfigurationOverrides mirageConfigurationOverrides, String appVolumesManagerGuid) {
            super();
            this.name = name;
            this.displayName = displayName;
            this.accessGroup = accessGroup;
            this.description = description;
            this.enabled = enabled;
            this.deleting = deleting;
            this.settings = settings;
            this.lbSettings = lbSettings;
            this.desktop = desktop;
            this.displayProtocolSettings = displayProtocolSettings;
            this.serverErrorThreshold = serverErrorThreshold;
            this.mirageConfigurationOverrides = mirageConfigurationOverrides;
            this.appVolumesManagerGuid = appVolumesManagerGuid;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDeleting() {
            return deleting;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDeleting() {
            return deleting;
        }

        @versionClass(version1.class)
        @optional
        public void setDeleting(Boolean deleting) {
            this.deleting = deleting;
        }

        @versionClass(version1.class)
        @optional
        public SessionSettings getSettings() {
            return settings;
        }

        @versionClass(version1.class)
        @optional
        public void setSettings(SessionSettings settings) {
            this.settings = settings;
        }

        @versionClass(version1.class)
        @optional
        public LoadBalancingSettings getLbSettings() {
            return lbSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setLbSettings(LoadBalancingSettings lbSettings) {
            this.lbSettings = lbSettings;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @optional
        public DisplayProtocolSettings getDisplayProtocolSettings() {
            return displayProtocolSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayProtocolSettings(DisplayProtocolSettings displayProtocolSettings) {
            this.displayProtocolSettings = displayProtocolSettings;
        }

        @versionClass(version1.class)
        @optional
        public Integer getServerErrorThreshold() {
            return serverErrorThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setServerErrorThreshold(Integer serverErrorThreshold) {
            this.serverErrorThreshold = serverErrorThreshold;
        }

        @versionClass(version1.class)
        @optional
        public MirageConfigurationOverrides getMirageConfigurationOverrides() {
            return mirageConfigurationOverrides;
        }

        @versionClass(version1.class)
        @optional
        public void setMirageConfigurationOverrides(MirageConfigurationOverrides mirageConfigurationOverrides) {
            this.mirageConfigurationOverrides = mirageConfigurationOverrides;
        }

        @versionClass(version1.class)
        @optional
        public String getAppVolumesManagerGuid() {
            return appVolumesManagerGuid;
        }

        @versionClass(version1.class)
        @optional
        public void setAppVolumesManagerGuid(String appVolumesManagerGuid) {
            this.appVolumesManagerGuid = appVolumesManagerGuid;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(640);

            buf.append("(vdi.resources.FarmData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("deleting = ").append(this.deleting);
            buf.append(",\n");

            buf.append("   ").append("settings = ");
            if (this.settings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.settings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("lbSettings = ");
            if (this.lbSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.lbSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("displayProtocolSettings = ");
            if (this.displayProtocolSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.displayProtocolSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("serverErrorThreshold = ").append(this.serverErrorThreshold);
            buf.append(",\n");

            buf.append("   ").append("mirageConfigurationOverrides = ");
            if (this.mirageConfigurationOverrides == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.mirageConfigurationOverrides, false));
            }
            buf.append(",\n");

            buf.append("   ").append("appVolumesManagerGuid = ").append(this.appVolumesManagerGuid);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("FarmInfo")
    @data
    @propertyOrder({
        "id",
        "type",
        "source",
        "imageSource",
        "data",
        "automatedFarmData",
        "refId"
    })
    public static class FarmInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public FarmId id;
        public String type;
        public String source;
        public String imageSource;
        public FarmData data;
        public AutomatedFarmData automatedFarmData;
        public String refId;

        public FarmInfo() {
        }

        public FarmInfo(FarmId id, String type, String source, String imageSource, FarmData data, AutomatedFarmData automatedFarmData, String refId) {
            super();
            this.id = id;
            this.type = type;
            this.source = source;
            this.imageSource = imageSource;
            this.data = data;
            this.automatedFarmData = automatedFarmData;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(FarmId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public String getSource() {
            return source;
        }

        @versionClass(version1.class)
        @optional
        public void setSource(String source) {
            this.source = source;
        }

        @versionClass(version1.class)
        @optional
        public String getImageSource() {
            return imageSource;
        }

        @versionClass(version1.class)
        @optional
        public void setImageSource(String imageSource) {
            this.imageSource = imageSource;
        }

        @versionClass(version1.class)
        @optional
        public FarmData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(FarmData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public AutomatedFarmData getAutomatedFarmData() {
            return automatedFarmData;
        }

        @versionClass(version1.class)
        @optional
        public void setAutomatedFarmData(AutomatedFarmData automatedFarmData) {
            this.automatedFarmData = automatedFarmData;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.FarmInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("imageSource = ").append(this.imageSource);
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("automatedFarmData = ");
            if (this.automatedFarmData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.automatedFarmData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("FarmProvisioningView")
    @data
    @propertyOrder({
        "id",
        "provisioningType",
        "operatingSystem",
        "operatingSystemArchitecture",
        "base",
        "virtualCenterData",
        "refId"
    })
    public static class FarmProvisioningView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public FarmId id;
        public String provisioningType;
        public String operatingSystem;
        public String operatingSystemArchitecture;
        public FarmBase base;
        public VirtualCenterData virtualCenterData;
        public String refId;

        public FarmProvisioningView() {
        }

        public FarmProvisioningView(FarmId id, String provisioningType, String operatingSystem, String operatingSystemArchitecture, FarmBase base, VirtualCenterData virtualCenterData, String refId) {
            super();
            this.id = id;
            this.provisioningType = provisioningType;
            this.operatingSystem = operatingSystem;
            this.operatingSystemArchitecture = operatingSystemArchitecture;
            this.base = base;
            this.virtualCenterData = virtualCenterData;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(FarmId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getProvisioningType() {
            return provisioningType;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioningType(String provisioningType) {
            this.provisioningType = provisioningType;
        }

        @versionClass(version1.class)
        @optional
        public String getOperatingSystem() {
            return operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public String getOperatingSystemArchitecture() {
            return operatingSystemArchitecture;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystemArchitecture(String operatingSystemArchitecture) {
            this.operatingSystemArchitecture = operatingSystemArchitecture;
        }

        @versionClass(version1.class)
        @optional
        public FarmBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(FarmBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterData getVirtualCenterData() {
            return virtualCenterData;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterData(VirtualCenterData virtualCenterData) {
            this.virtualCenterData = virtualCenterData;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.FarmProvisioningView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("provisioningType = ").append(this.provisioningType);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("operatingSystemArchitecture = ").append(this.operatingSystemArchitecture);
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterData = ");
            if (this.virtualCenterData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("FarmSpec")
    @data
    @propertyOrder({
        "type",
        "data",
        "automatedFarmSpec",
        "manualFarmSpec",
        "rdsServers"
    })
    public static class FarmSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String type;
        public FarmData data;
        public AutomatedFarmSpec automatedFarmSpec;
        public ManualFarmSpec manualFarmSpec;
        public RDSServerId[] rdsServers;

        public FarmSpec() {
        }

        public FarmSpec(String type, FarmData data, AutomatedFarmSpec automatedFarmSpec, ManualFarmSpec manualFarmSpec, RDSServerId[] rdsServers) {
            super();
            this.type = type;
            this.data = data;
            this.automatedFarmSpec = automatedFarmSpec;
            this.manualFarmSpec = manualFarmSpec;
            this.rdsServers = rdsServers;
        }

        @versionClass(version1.class)
        @optional
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public FarmData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(FarmData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public AutomatedFarmSpec getAutomatedFarmSpec() {
            return automatedFarmSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setAutomatedFarmSpec(AutomatedFarmSpec automatedFarmSpec) {
            this.automatedFarmSpec = automatedFarmSpec;
        }

        @versionClass(version1.class)
        @optional
        public ManualFarmSpec getManualFarmSpec() {
            return manualFarmSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setManualFarmSpec(ManualFarmSpec manualFarmSpec) {
            this.manualFarmSpec = manualFarmSpec;
        }

        @versionClass(version1.class)
        @list
        @optional
        public RDSServerId[] getRdsServers() {
            return rdsServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setRdsServers(RDSServerId[] rdsServers) {
            this.rdsServers = rdsServers;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.FarmSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("automatedFarmSpec = ");
            if (this.automatedFarmSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.automatedFarmSpec, false));
            }
            buf.append(",\n");

            buf.append("   ").append("manualFarmSpec = ");
            if (this.manualFarmSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.manualFarmSpec, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsServers = ");
            if (this.rdsServers == null)
                buf.append("null");
            else {
                buf.append("(RDSServerId) [\n");
                for (int i = 0; i < this.rdsServers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.rdsServers[i], true));
                    if (i < this.rdsServers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("FarmSummaryData")
    @data
    @propertyOrder({
        "type",
        "source",
        "imageSource",
        "name",
        "displayName",
        "description",
        "accessGroup",
        "accessGroupName",
        "enabled",
        "provisioningEnabled",
        "deleting",
        "desktop",
        "desktopName",
        "rdsServerCount",
        "applicationCount",
        "maxSessionsType",
        "maximumNumberOfSessions",
        "appVolumesManagerGuid"
    })
    public static class FarmSummaryData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String type;
        public String source;
        public String imageSource;
        public String name;
        public String displayName;
        public String description;
        public AccessGroupId accessGroup;
        public String accessGroupName;
        public Boolean enabled;
        public Boolean provisioningEnabled;
        public Boolean deleting;
        public DesktopId desktop;
        public String desktopName;
        public Integer rdsServerCount;
        public Integer applicationCount;
        public String maxSessionsType;
        public Long maximumNumberOfSessions;
        public String appVolumesManagerGuid;

        public FarmSummaryData() {
        }

        public FarmSummaryData(String type, String source, String imageSource, String name, String displayName, String description, AccessGroupId accessGroup, String accessGroupName, Boolean enabled, Boolean provisioningEnabled, Boolean deleting, DesktopId desktop, String desktopName, Integer rdsServerCount, Integer applicationCount, String maxSessionsType, Long maximumNumberOfSessions, String appVolumesManagerGuid) {
            super();
            this.type = type;
            this.source = source;
            this.imageSource = imageSource;
            this.name = name;
            this.displayName = displayName;
            this.description = description;
            this.accessGroup = accessGroup;
            this.accessGroupName = accessGroupName;
            this.enabled = enabled;
            this.provisioningEnabled = provisioningEnabled;
            this.deleting = deleting;
            this.desktop = desktop;
            this.desktopName = desktopName;
            this.rdsServerCount = rdsServerCount;
            this.applicationCount = applicationCount;
            this.maxSessionsType = maxSessionsType;
            this.maximumNumberOfSessions = maximumNumberOfSessions;
            this.appVolumesManagerGuid = appVolumesManagerGuid;
        }

        @versionClass(version1.class)
        @optional
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public String getSource() {
            return source;
        }

        @versionClass(version1.class)
        @optional
        public void setSource(String source) {
            this.source = source;
        }

        @versionClass(version1.class)
        @optional
        public String getImageSource() {
            return imageSource;
        }

        @versionClass(version1.class)
        @optional
        public void setImageSource(String imageSource) {
            this.imageSource = imageSource;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @versionClass(version1.class)
        @optional
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public String getAccessGroupName() {
            return accessGroupName;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroupName(String accessGroupName) {
            this.accessGroupName = accessGroupName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isProvisioningEnabled() {
            return provisioningEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getProvisioningEnabled() {
            return provisioningEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioningEnabled(Boolean provisioningEnabled) {
            this.provisioningEnabled = provisioningEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDeleting() {
            return deleting;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDeleting() {
            return deleting;
        }

        @versionClass(version1.class)
        @optional
        public void setDeleting(Boolean deleting) {
            this.deleting = deleting;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopName() {
            return desktopName;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopName(String desktopName) {
            this.desktopName = desktopName;
        }

        @versionClass(version1.class)
        @optional
        public Integer getRdsServerCount() {
            return rdsServerCount;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServerCount(Integer rdsServerCount) {
            this.rdsServerCount = rdsServerCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getApplicationCount() {
            return applicationCount;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationCount(Integer applicationCount) {
            this.applicationCount = applicationCount;
        }

        @versionClass(version1.class)
        @optional
        public String getMaxSessionsType() {
            return maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxSessionsType(String maxSessionsType) {
            this.maxSessionsType = maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public Long getMaximumNumberOfSessions() {
            return maximumNumberOfSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setMaximumNumberOfSessions(Long maximumNumberOfSessions) {
            this.maximumNumberOfSessions = maximumNumberOfSessions;
        }

        @versionClass(version1.class)
        @optional
        public String getAppVolumesManagerGuid() {
            return appVolumesManagerGuid;
        }

        @versionClass(version1.class)
        @optional
        public void setAppVolumesManagerGuid(String appVolumesManagerGuid) {
            this.appVolumesManagerGuid = appVolumesManagerGuid;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(840);

            buf.append("(vdi.resources.FarmSummaryData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("imageSource = ").append(this.imageSource);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("accessGroupName = ").append(this.accessGroupName);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("provisioningEnabled = ").append(this.provisioningEnabled);
            buf.append(",\n");

            buf.append("   ").append("deleting = ").append(this.deleting);
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopName = ").append(this.desktopName);
            buf.append(",\n");

            buf.append("   ").append("rdsServerCount = ").append(this.rdsServerCount);
            buf.append(",\n");

            buf.append("   ").append("applicationCount = ").append(this.applicationCount);
            buf.append(",\n");

            buf.append("   ").append("maxSessionsType = ").append(this.maxSessionsType);
            buf.append(",\n");

            buf.append("   ").append("maximumNumberOfSessions = ").append(this.maximumNumberOfSessions);
            buf.append(",\n");

            buf.append("   ").append("appVolumesManagerGuid = ").append(this.appVolumesManagerGuid);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("FarmSummaryView")
    @data
    @propertyOrder({
        "id",
        "data",
        "refId"
    })
    public static class FarmSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public FarmId id;
        public FarmSummaryData data;
        public String refId;

        public FarmSummaryView() {
        }

        public FarmSummaryView(FarmId id, FarmSummaryData data, String refId) {
            super();
            this.id = id;
            this.data = data;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(FarmId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public FarmSummaryData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(FarmSummaryData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.FarmSummaryView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ImageMaintenanceSettings")
    @data
    @propertyOrder({
        "parentVm",
        "snapshot"
    })
    public static class ImageMaintenanceSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public BaseImageVmId parentVm;
        public BaseImageSnapshotId snapshot;

        public ImageMaintenanceSettings() {
        }

        public ImageMaintenanceSettings(BaseImageVmId parentVm, BaseImageSnapshotId snapshot) {
            super();
            this.parentVm = parentVm;
            this.snapshot = snapshot;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageVmId getParentVm() {
            return parentVm;
        }

        @versionClass(version1.class)
        @optional
        public void setParentVm(BaseImageVmId parentVm) {
            this.parentVm = parentVm;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageSnapshotId getSnapshot() {
            return snapshot;
        }

        @versionClass(version1.class)
        @optional
        public void setSnapshot(BaseImageSnapshotId snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.ImageMaintenanceSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("parentVm = ");
            if (this.parentVm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.parentVm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("snapshot = ");
            if (this.snapshot == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.snapshot, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ImageManagementMaintenanceSettings")
    @data
    @propertyOrder({
        "imageManagementStream",
        "imageManagementTag"
    })
    public static class ImageManagementMaintenanceSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ImageManagementStreamId imageManagementStream;
        public ImageManagementTagId imageManagementTag;

        public ImageManagementMaintenanceSettings() {
        }

        public ImageManagementMaintenanceSettings(ImageManagementStreamId imageManagementStream, ImageManagementTagId imageManagementTag) {
            super();
            this.imageManagementStream = imageManagementStream;
            this.imageManagementTag = imageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementStreamId getImageManagementStream() {
            return imageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementStream(ImageManagementStreamId imageManagementStream) {
            this.imageManagementStream = imageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementTagId getImageManagementTag() {
            return imageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementTag(ImageManagementTagId imageManagementTag) {
            this.imageManagementTag = imageManagementTag;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.ImageManagementMaintenanceSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("imageManagementStream = ");
            if (this.imageManagementStream == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageManagementStream, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageManagementTag = ");
            if (this.imageManagementTag == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageManagementTag, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("InstantCloneProvisioningStatusData")
    @data
    @propertyOrder({
        "operation",
        "operationTime",
        "instantClonePendingImageState",
        "instantCloneCurrentImageState",
        "pendingImageParentVm",
        "pendingImageSnapshot",
        "pendingImageParentVmPath",
        "pendingImageSnapshotPath",
        "pendingImageManagementStream",
        "pendingImageManagementTag",
        "pendingImageManagementStreamName",
        "pendingImageManagementTagName",
        "scheduledMaintenanceData",
        "pendingImageError",
        "pendingImageProgress",
        "pendingComputeProfile"
    })
    public static class InstantCloneProvisioningStatusData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String operation;
        public Calendar operationTime;
        public String instantClonePendingImageState;
        public String instantCloneCurrentImageState;
        public BaseImageVmId pendingImageParentVm;
        public BaseImageSnapshotId pendingImageSnapshot;
        public String pendingImageParentVmPath;
        public String pendingImageSnapshotPath;
        public ImageManagementStreamId pendingImageManagementStream;
        public ImageManagementTagId pendingImageManagementTag;
        public String pendingImageManagementStreamName;
        public String pendingImageManagementTagName;
        public ScheduledMaintenanceData scheduledMaintenanceData;
        public String pendingImageError;
        public Integer pendingImageProgress;
        public ComputeProfileSpec pendingComputeProfile;

        public InstantCloneProvisioningStatusData() {
        }

        public InstantCloneProvisioningStatusData(String operation, Calendar operationTime, String instantClonePendingImageState, String instantCloneCurrentImageState, BaseImageVmId pendingImageParentVm, BaseImageSnapshotId pendingImageSnapshot, String pendingImageParentVmPath, String pendingImageSnapshotPath, ImageManagementStreamId pendingImageManagementStream, ImageManagementTagId pendingImageManagementTag, String pendingImageManagementStreamName, String pendingImageManagementTagName, ScheduledMaintenanceData scheduledMaintenanceData, String pendingImageError, Integer pendingImageProgress, ComputeProfileSpec pendingComputeProfile) {
            super();
            this.operation = operation;
            this.operationTime = operationTime;
            this.instantClonePendingImageState = instantClonePendingImageState;
            this.instantCloneCurrentImageState = instantCloneCurrentImageState;
            this.pendingImageParentVm = pendingImageParentVm;
            this.pendingImageSnapshot = pendingImageSnapshot;
            this.pendingImageParentVmPath = pendingImageParentVmPath;
            this.pendingImageSnapshotPath = pendingImageSnapshotPath;
            this.pendingImageManagementStream = pendingImageManagementStream;
            this.pendingImageManagementTag = pendingImageManagementTag;
            this.pendingImageManagementStreamName = pendingImageManagementStreamName;
            this.pendingImageManagementTagName = pendingImageManagementTagName;
            this.scheduledMaintenanceData = scheduledMaintenanceData;
            this.pendingImageError = pendingImageError;
            this.pendingImageProgress = pendingImageProgress;
            this.pendingComputeProfile = pendingComputeProfile;
        }

        @versionClass(version1.class)
        @optional
        public String getOperation() {
            return operation;
        }

        @versionClass(version1.class)
        @optional
        public void setOperation(String operation) {
            this.operation = operation;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getOperationTime() {
            return operationTime;
        }

        @versionClass(version1.class)
        @optional
        public void setOperationTime(Calendar operationTime) {
            this.operationTime = operationTime;
        }

        @versionClass(version1.class)
        @optional
        public String getInstantClonePendingImageState() {
            return instantClonePendingImageState;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantClonePendingImageState(String instantClonePendingImageState) {
            this.instantClonePendingImageState = instantClonePendingImageState;
        }

        @versionClass(version1.class)
        @optional
        public String getInstantCloneCurrentImageState() {
            return instantCloneCurrentImageState;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantCloneCurrentImageState(String instantCloneCurrentImageState) {
            this.instantCloneCurrentImageState = instantCloneCurrentImageState;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageVmId getPendingImageParentVm() {
            return pendingImageParentVm;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageParentVm(BaseImageVmId pendingImageParentVm) {
            this.pendingImageParentVm = pendingImageParentVm;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageSnapshotId getPendingImageSnapshot() {
            return pendingImageSnapshot;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageSnapshot(BaseImageSnapshotId pendingImageSnapshot) {
            this.pendingImageSnapshot = pendingImageSnapshot;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageParentVmPath() {
            return pendingImageParentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageParentVmPath(String pendingImageParentVmPath) {
            this.pendingImageParentVmPath = pendingImageParentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageSnapshotPath() {
            return pendingImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageSnapshotPath(String pendingImageSnapshotPath) {
            this.pendingImageSnapshotPath = pendingImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementStreamId getPendingImageManagementStream() {
            return pendingImageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementStream(ImageManagementStreamId pendingImageManagementStream) {
            this.pendingImageManagementStream = pendingImageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementTagId getPendingImageManagementTag() {
            return pendingImageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementTag(ImageManagementTagId pendingImageManagementTag) {
            this.pendingImageManagementTag = pendingImageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageManagementStreamName() {
            return pendingImageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementStreamName(String pendingImageManagementStreamName) {
            this.pendingImageManagementStreamName = pendingImageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageManagementTagName() {
            return pendingImageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementTagName(String pendingImageManagementTagName) {
            this.pendingImageManagementTagName = pendingImageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public ScheduledMaintenanceData getScheduledMaintenanceData() {
            return scheduledMaintenanceData;
        }

        @versionClass(version1.class)
        @optional
        public void setScheduledMaintenanceData(ScheduledMaintenanceData scheduledMaintenanceData) {
            this.scheduledMaintenanceData = scheduledMaintenanceData;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageError() {
            return pendingImageError;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageError(String pendingImageError) {
            this.pendingImageError = pendingImageError;
        }

        @versionClass(version1.class)
        @optional
        public Integer getPendingImageProgress() {
            return pendingImageProgress;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageProgress(Integer pendingImageProgress) {
            this.pendingImageProgress = pendingImageProgress;
        }

        @versionClass(version1.class)
        @optional
        public ComputeProfileSpec getPendingComputeProfile() {
            return pendingComputeProfile;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingComputeProfile(ComputeProfileSpec pendingComputeProfile) {
            this.pendingComputeProfile = pendingComputeProfile;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(760);

            buf.append("(vdi.resources.InstantCloneProvisioningStatusData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("operation = ").append(this.operation);
            buf.append(",\n");

            buf.append("   ").append("operationTime = ");
            if (this.operationTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.operationTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("instantClonePendingImageState = ").append(this.instantClonePendingImageState);
            buf.append(",\n");

            buf.append("   ").append("instantCloneCurrentImageState = ").append(this.instantCloneCurrentImageState);
            buf.append(",\n");

            buf.append("   ").append("pendingImageParentVm = ");
            if (this.pendingImageParentVm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageParentVm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageSnapshot = ");
            if (this.pendingImageSnapshot == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageSnapshot, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageParentVmPath = ").append(this.pendingImageParentVmPath);
            buf.append(",\n");

            buf.append("   ").append("pendingImageSnapshotPath = ").append(this.pendingImageSnapshotPath);
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementStream = ");
            if (this.pendingImageManagementStream == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageManagementStream, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementTag = ");
            if (this.pendingImageManagementTag == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageManagementTag, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementStreamName = ").append(this.pendingImageManagementStreamName);
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementTagName = ").append(this.pendingImageManagementTagName);
            buf.append(",\n");

            buf.append("   ").append("scheduledMaintenanceData = ");
            if (this.scheduledMaintenanceData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.scheduledMaintenanceData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageError = ").append(this.pendingImageError);
            buf.append(",\n");

            buf.append("   ").append("pendingImageProgress = ").append(this.pendingImageProgress);
            buf.append(",\n");

            buf.append("   ").append("pendingComputeProfile = ");
            if (this.pendingComputeProfile == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingComputeProfile, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("LoadBalancingMetricsSettings")
    @data
    @propertyOrder({
        "includeSessionCount",
        "cpuThreshold",
        "memThreshold",
        "diskQueueLengthThreshold",
        "diskReadLatencyThreshold",
        "diskWriteLatencyThreshold"
    })
    public static class LoadBalancingMetricsSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean includeSessionCount;
        public Integer cpuThreshold;
        public Integer memThreshold;
        public Integer diskQueueLengthThreshold;
        public Integer diskReadLatencyThreshold;
        public Integer diskWriteLatencyThreshold;

        public LoadBalancingMetricsSettings() {
        }

        public LoadBalancingMetricsSettings(Boolean includeSessionCount, Integer cpuThreshold, Integer memThreshold, Integer diskQueueLengthThreshold, Integer diskReadLatencyThreshold, Integer diskWriteLatencyThreshold) {
            super();
            this.includeSessionCount = includeSessionCount;
            this.cpuThreshold = cpuThreshold;
            this.memThreshold = memThreshold;
            this.diskQueueLengthThreshold = diskQueueLengthThreshold;
            this.diskReadLatencyThreshold = diskReadLatencyThreshold;
            this.diskWriteLatencyThreshold = diskWriteLatencyThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isIncludeSessionCount() {
            return includeSessionCount;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIncludeSessionCount() {
            return includeSessionCount;
        }

        @versionClass(version1.class)
        @optional
        public void setIncludeSessionCount(Boolean includeSessionCount) {
            this.includeSessionCount = includeSessionCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getCpuThreshold() {
            return cpuThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setCpuThreshold(Integer cpuThreshold) {
            this.cpuThreshold = cpuThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMemThreshold() {
            return memThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setMemThreshold(Integer memThreshold) {
            this.memThreshold = memThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDiskQueueLengthThreshold() {
            return diskQueueLengthThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskQueueLengthThreshold(Integer diskQueueLengthThreshold) {
            this.diskQueueLengthThreshold = diskQueueLengthThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDiskReadLatencyThreshold() {
            return diskReadLatencyThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskReadLatencyThreshold(Integer diskReadLatencyThreshold) {
            this.diskReadLatencyThreshold = diskReadLatencyThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDiskWriteLatencyThreshold() {
            return diskWriteLatencyThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskWriteLatencyThreshold(Integer diskWriteLatencyThreshold) {
            this.diskWriteLatencyThreshold = diskWriteLatencyThreshold;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.resources.LoadBalancingMetricsSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("includeSessionCount = ").append(this.includeSessionCount);
            buf.append(",\n");

            buf.append("   ").append("cpuThreshold = ").append(this.cpuThreshold);
            buf.append(",\n");

            buf.append("   ").append("memThreshold = ").append(this.memThreshold);
            buf.append(",\n");

            buf.append("   ").append("diskQueueLengthThreshold = ").append(this.diskQueueLengthThreshold);
            buf.append(",\n");

            buf.append("   ").append("diskReadLatencyThreshold = ").append(this.diskReadLatencyThreshold);
            buf.append(",\n");

            buf.append("   ").append("diskWriteLatencyThreshold = ").append(this.diskWriteLatencyThreshold);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("LoadBalancingSettings")
    @data
    @propertyOrder({
        "useCustomScript",
        "connectingSessionThreshold",
        "loadIndexThreshold",
        "lbMetricsSettings"
    })
    public static class LoadBalancingSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean useCustomScript;
        public Integer connectingSessionThreshold;
        public Integer loadIndexThreshold;
        public LoadBalancingMetricsSettings lbMetricsSettings;

        public LoadBalancingSettings() {
        }

        public LoadBalancingSettings(Boolean useCustomScript, Integer connectingSessionThreshold, Integer loadIndexThreshold, LoadBalancingMetricsSettings lbMetricsSettings) {
            super();
            this.useCustomScript = useCustomScript;
            this.connectingSessionThreshold = connectingSessionThreshold;
            this.loadIndexThreshold = loadIndexThreshold;
            this.lbMetricsSettings = lbMetricsSettings;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUseCustomScript() {
            return useCustomScript;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUseCustomScript() {
            return useCustomScript;
        }

        @versionClass(version1.class)
        @optional
        public void setUseCustomScript(Boolean useCustomScript) {
            this.useCustomScript = useCustomScript;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConnectingSessionThreshold() {
            return connectingSessionThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectingSessionThreshold(Integer connectingSessionThreshold) {
            this.connectingSessionThreshold = connectingSessionThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Integer getLoadIndexThreshold() {
            return loadIndexThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setLoadIndexThreshold(Integer loadIndexThreshold) {
            this.loadIndexThreshold = loadIndexThreshold;
        }

        @versionClass(version1.class)
        @optional
        public LoadBalancingMetricsSettings getLbMetricsSettings() {
            return lbMetricsSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setLbMetricsSettings(LoadBalancingMetricsSettings lbMetricsSettings) {
            this.lbMetricsSettings = lbMetricsSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.LoadBalancingSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("useCustomScript = ").append(this.useCustomScript);
            buf.append(",\n");

            buf.append("   ").append("connectingSessionThreshold = ").append(this.connectingSessionThreshold);
            buf.append(",\n");

            buf.append("   ").append("loadIndexThreshold = ").append(this.loadIndexThreshold);
            buf.append(",\n");

            buf.append("   ").append("lbMetricsSettings = ");
            if (this.lbMetricsSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.lbMetricsSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MaintenanceSpec")
    @data
    @propertyOrder({
        "maintenanceMode",
        "scheduledTime",
        "logoffSetting",
        "stopOnFirstError",
        "recurringMaintenanceSettings",
        "imageMaintenanceSettings",
        "imageManagementMaintenanceSettings",
        "selectiveScheduleMaintenance",
        "rdsServers",
        "computeProfile"
    })
    public static class MaintenanceSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String maintenanceMode;
        public Calendar scheduledTime;
        public String logoffSetting;
        public Boolean stopOnFirstError;
        public RecurringMaintenanceSettings recurringMaintenanceSettings;
        public ImageMaintenanceSettings imageMaintenanceSettings;
        public ImageManagementMaintenanceSettings imageManagementMaintenanceSettings;
        public Boolean selectiveScheduleMaintenance;
        public RDSServerId[] rdsServers;
        public ComputeProfileSpec computeProfile;

        public MaintenanceSpec() {
        }

        public MaintenanceSpec(String maintenanceMode, Calendar scheduledTime, String logoffSetting, Boolean stopOnFirstError, RecurringMaintenanceSettings recurringMaintenanceSettings, ImageMaintenanceSettings imageMaintenanceSettings, ImageManagementMaintenanceSettings imageManagementMaintenanceSettings, Boolean selectiveScheduleMaintenance, RDSServerId[] rdsServers, ComputeProfileSpec computeProfile) {
            super();
            this.maintenanceMode = maintenanceMode;
            this.scheduledTime = scheduledTime;
            this.logoffSetting = logoffSetting;
            this.stopOnFirstError = stopOnFirstError;
            this.recurringMaintenanceSettings = recurringMaintenanceSettings;
            this.imageMaintenanceSettings = imageMaintenanceSettings;
            this.imageManagementMaintenanceSettings = imageManagementMaintenanceSettings;
            this.selectiveScheduleMaintenance = selectiveScheduleMaintenance;
            this.rdsServers = rdsServers;
            this.computeProfile = computeProfile;
        }

        @versionClass(version1.class)
        @optional
        public String getMaintenanceMode() {
            return maintenanceMode;
        }

        @versionClass(version1.class)
        @optional
        public void setMaintenanceMode(String maintenanceMode) {
            this.maintenanceMode = maintenanceMode;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getScheduledTime() {
            return scheduledTime;
        }

        @versionClass(version1.class)
        @optional
        public void setScheduledTime(Calendar scheduledTime) {
            this.scheduledTime = scheduledTime;
        }

        @versionClass(version1.class)
        @optional
        public String getLogoffSetting() {
            return logoffSetting;
        }

        @versionClass(version1.class)
        @optional
        public void setLogoffSetting(String logoffSetting) {
            this.logoffSetting = logoffSetting;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isStopOnFirstError() {
            return stopOnFirstError;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getStopOnFirstError() {
            return stopOnFirstError;
        }

        @versionClass(version1.class)
        @optional
        public void setStopOnFirstError(Boolean stopOnFirstError) {
            this.stopOnFirstError = stopOnFirstError;
        }

        @versionClass(version1.class)
        @optional
        public RecurringMaintenanceSettings getRecurringMaintenanceSettings() {
            return recurringMaintenanceSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setRecurringMaintenanceSettings(RecurringMaintenanceSettings recurringMaintenanceSettings) {
            this.recurringMaintenanceSettings = recurringMaintenanceSettings;
        }

        @versionClass(version1.class)
        @optional
        public ImageMaintenanceSettings getImageMaintenanceSettings() {
            return imageMaintenanceSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setImageMaintenanceSettings(ImageMaintenanceSettings imageMaintenanceSettings) {
            this.imageMaintenanceSettings = imageMaintenanceSettings;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementMaintenanceSettings getImageManagementMaintenanceSettings() {
            return imageManagementMaintenanceSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementMaintenanceSettings(ImageManagementMaintenanceSettings imageManagementMaintenanceSettings) {
            this.imageManagementMaintenanceSettings = imageManagementMaintenanceSettings;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isSelectiveScheduleMaintenance() {
            return selectiveScheduleMaintenance;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getSelectiveScheduleMaintenance() {
            return selectiveScheduleMaintenance;
        }

        @versionClass(version1.class)
        @optional
        public void setSelectiveScheduleMaintenance(Boolean selectiveScheduleMaintenance) {
            this.selectiveScheduleMaintenance = selectiveScheduleMaintenance;
        }

        @versionClass(version1.class)
        @list
        @optional
        public RDSServerId[] getRdsServers() {
            return rdsServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setRdsServers(RDSServerId[] rdsServers) {
            this.rdsServers = rdsServers;
        }

        @versionClass(version1.class)
        @optional
        public ComputeProfileSpec getComputeProfile() {
            return computeProfile;
        }

        @versionClass(version1.class)
        @optional
        public void setComputeProfile(ComputeProfileSpec computeProfile) {
            this.computeProfile = computeProfile;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(520);

            buf.append("(vdi.resources.MaintenanceSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("maintenanceMode = ").append(this.maintenanceMode);
            buf.append(",\n");

            buf.append("   ").append("scheduledTime = ");
            if (this.scheduledTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.scheduledTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("logoffSetting = ").append(this.logoffSetting);
            buf.append(",\n");

            buf.append("   ").append("stopOnFirstError = ").append(this.stopOnFirstError);
            buf.append(",\n");

            buf.append("   ").append("recurringMaintenanceSettings = ");
            if (this.recurringMaintenanceSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.recurringMaintenanceSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageMaintenanceSettings = ");
            if (this.imageMaintenanceSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageMaintenanceSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageManagementMaintenanceSettings = ");
            if (this.imageManagementMaintenanceSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageManagementMaintenanceSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("selectiveScheduleMaintenance = ").append(this.selectiveScheduleMaintenance);
            buf.append(",\n");

            buf.append("   ").append("rdsServers = ");
            if (this.rdsServers == null)
                buf.append("null");
            else {
                buf.append("(RDSServerId) [\n");
                for (int i = 0; i < this.rdsServers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.rdsServers[i], true));
                    if (i < this.rdsServers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("computeProfile = ");
            if (this.computeProfile == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.computeProfile, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ManualFarmSpec")
    @data
    @propertyOrder({
        "rdsServers"
    })
    public static class ManualFarmSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public RDSServerId[] rdsServers;

        public ManualFarmSpec() {
        }

        public ManualFarmSpec(RDSServerId[] rdsServers) {
            super();
            this.rdsServers = rdsServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public RDSServerId[] getRdsServers() {
            return rdsServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setRdsServers(RDSServerId[] rdsServers) {
            this.rdsServers = rdsServers;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.ManualFarmSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("rdsServers = ");
            if (this.rdsServers == null)
                buf.append("null");
            else {
                buf.append("(RDSServerId) [\n");
                for (int i = 0; i < this.rdsServers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.rdsServers[i], true));
                    if (i < this.rdsServers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MirageConfigurationOverrides")
    @data
    @propertyOrder({
        "overrideGlobalSetting",
        "enabled",
        "url"
    })
    public static class MirageConfigurationOverrides extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean overrideGlobalSetting;
        public Boolean enabled;
        public String url;

        public MirageConfigurationOverrides() {
        }

        public MirageConfigurationOverrides(boolean overrideGlobalSetting, Boolean enabled, String url) {
            super();
            this.overrideGlobalSetting = overrideGlobalSetting;
            this.enabled = enabled;
            this.url = url;
        }

        @versionClass(version1.class)
        public boolean isOverrideGlobalSetting() {
            return overrideGlobalSetting;
        }

        @versionClass(version1.class)
        public void setOverrideGlobalSetting(boolean overrideGlobalSetting) {
            this.overrideGlobalSetting = overrideGlobalSetting;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public String getUrl() {
            return url;
        }

        @versionClass(version1.class)
        @optional
        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.MirageConfigurationOverrides) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("overrideGlobalSetting = ").append(this.overrideGlobalSetting);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("url = ").append(this.url);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MissingApplicationInstallationData")
    @data
    @propertyOrder({
        "applicationExePath",
        "rdsServerNames"
    })
    public static class MissingApplicationInstallationData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String applicationExePath;
        public String[] rdsServerNames;

        public MissingApplicationInstallationData() {
        }

        public MissingApplicationInstallationData(String applicationExePath, String[] rdsServerNames) {
            super();
            this.applicationExePath = applicationExePath;
            this.rdsServerNames = rdsServerNames;
        }

        @versionClass(version1.class)
        @optional
        public String getApplicationExePath() {
            return applicationExePath;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationExePath(String applicationExePath) {
            this.applicationExePath = applicationExePath;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getRdsServerNames() {
            return rdsServerNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setRdsServerNames(String[] rdsServerNames) {
            this.rdsServerNames = rdsServerNames;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.MissingApplicationInstallationData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("applicationExePath = ").append(this.applicationExePath);
            buf.append(",\n");

            buf.append("   ").append("rdsServerNames = ");
            if (this.rdsServerNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.rdsServerNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.rdsServerNames[i], true));
                    if (i < this.rdsServerNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("NetworkInterfaceCardSettings")
    @data
    @propertyOrder({
        "nic",
        "networkLabelAssignmentSpecs"
    })
    public static class NetworkInterfaceCardSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public NetworkInterfaceCardId nic;
        public NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecs;

        public NetworkInterfaceCardSettings() {
        }

        public NetworkInterfaceCardSettings(NetworkInterfaceCardId nic, NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecs) {
            super();
            this.nic = nic;
            this.networkLabelAssignmentSpecs = networkLabelAssignmentSpecs;
        }

        @versionClass(version1.class)
        @optional
        public NetworkInterfaceCardId getNic() {
            return nic;
        }

        @versionClass(version1.class)
        @optional
        public void setNic(NetworkInterfaceCardId nic) {
            this.nic = nic;
        }

        @versionClass(version1.class)
        @list
        @optional
        public NetworkLabelAssignmentSpec[] getNetworkLabelAssignmentSpecs() {
            return networkLabelAssignmentSpecs;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNetworkLabelAssignmentSpecs(NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecs) {
            this.networkLabelAssignmentSpecs = networkLabelAssignmentSpecs;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.NetworkInterfaceCardSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("nic = ");
            if (this.nic == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.nic, false));
            }
            buf.append(",\n");

            buf.append("   ").append("networkLabelAssignmentSpecs = ");
            if (this.networkLabelAssignmentSpecs == null)
                buf.append("null");
            else {
                buf.append("(NetworkLabelAssignmentSpec) [\n");
                for (int i = 0; i < this.networkLabelAssignmentSpecs.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.networkLabelAssignmentSpecs[i], true));
                    if (i < this.networkLabelAssignmentSpecs.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("NetworkLabelAssignmentSpec")
    @data
    @propertyOrder({
        "enabled",
        "networkLabel",
        "maxLabelType",
        "maxLabel"
    })
    public static class NetworkLabelAssignmentSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean enabled;
        public NetworkLabelId networkLabel;
        public String maxLabelType;
        public Integer maxLabel;

        public NetworkLabelAssignmentSpec() {
        }

        public NetworkLabelAssignmentSpec(boolean enabled, NetworkLabelId networkLabel, String maxLabelType, Integer maxLabel) {
            super();
            this.enabled = enabled;
            this.networkLabel = networkLabel;
            this.maxLabelType = maxLabelType;
            this.maxLabel = maxLabel;
        }

        @versionClass(version1.class)
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public NetworkLabelId getNetworkLabel() {
            return networkLabel;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkLabel(NetworkLabelId networkLabel) {
            this.networkLabel = networkLabel;
        }

        @versionClass(version1.class)
        @optional
        public String getMaxLabelType() {
            return maxLabelType;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxLabelType(String maxLabelType) {
            this.maxLabelType = maxLabelType;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxLabel() {
            return maxLabel;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxLabel(Integer maxLabel) {
            this.maxLabel = maxLabel;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.NetworkLabelAssignmentSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("networkLabel = ");
            if (this.networkLabel == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.networkLabel, false));
            }
            buf.append(",\n");

            buf.append("   ").append("maxLabelType = ").append(this.maxLabelType);
            buf.append(",\n");

            buf.append("   ").append("maxLabel = ").append(this.maxLabel);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("PatternNamingSettings")
    @data
    @propertyOrder({
        "namingPattern",
        "maxNumberOfRDSServers"
    })
    public static class PatternNamingSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String namingPattern;
        public int maxNumberOfRDSServers;

        public PatternNamingSettings() {
        }

        public PatternNamingSettings(String namingPattern, int maxNumberOfRDSServers) {
            super();
            this.namingPattern = namingPattern;
            this.maxNumberOfRDSServers = maxNumberOfRDSServers;
        }

        @versionClass(version1.class)
        @optional
        public String getNamingPattern() {
            return namingPattern;
        }

        @versionClass(version1.class)
        @optional
        public void setNamingPattern(String namingPattern) {
            this.namingPattern = namingPattern;
        }

        @versionClass(version1.class)
        public int getMaxNumberOfRDSServers() {
            return maxNumberOfRDSServers;
        }

        @versionClass(version1.class)
        public void setMaxNumberOfRDSServers(int maxNumberOfRDSServers) {
            this.maxNumberOfRDSServers = maxNumberOfRDSServers;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.PatternNamingSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("namingPattern = ").append(this.namingPattern);
            buf.append(",\n");

            buf.append("   ").append("maxNumberOfRDSServers = ").append(this.maxNumberOfRDSServers);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ProvisioningStatusData")
    @data
    @propertyOrder({
        "lastProvisioningError",
        "lastProvisioningErrorTime",
        "instantCloneProvisioningStatusData"
    })
    public static class ProvisioningStatusData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String lastProvisioningError;
        public Calendar lastProvisioningErrorTime;
        public InstantCloneProvisioningStatusData instantCloneProvisioningStatusData;

        public ProvisioningStatusData() {
        }

        public ProvisioningStatusData(String lastProvisioningError, Calendar lastProvisioningErrorTime, InstantCloneProvisioningStatusData instantCloneProvisioningStatusData) {
            super();
            this.lastProvisioningError = lastProvisioningError;
            this.lastProvisioningErrorTime = lastProvisioningErrorTime;
            this.instantCloneProvisioningStatusData = instantCloneProvisioningStatusData;
        }

        @versionClass(version1.class)
        @optional
        public String getLastProvisioningError() {
            return lastProvisioningError;
        }

        @versionClass(version1.class)
        @optional
        public void setLastProvisioningError(String lastProvisioningError) {
            this.lastProvisioningError = lastProvisioningError;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getLastProvisioningErrorTime() {
            return lastProvisioningErrorTime;
        }

        @versionClass(version1.class)
        @optional
        public void setLastProvisioningErrorTime(Calendar lastProvisioningErrorTime) {
            this.lastProvisioningErrorTime = lastProvisioningErrorTime;
        }

        @versionClass(version1.class)
        @optional
        public InstantCloneProvisioningStatusData getInstantCloneProvisioningStatusData() {
            return instantCloneProvisioningStatusData;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantCloneProvisioningStatusData(InstantCloneProvisioningStatusData instantCloneProvisioningStatusData) {
            this.instantCloneProvisioningStatusData = instantCloneProvisioningStatusData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.ProvisioningStatusData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("lastProvisioningError = ").append(this.lastProvisioningError);
            buf.append(",\n");

            buf.append("   ").append("lastProvisioningErrorTime = ");
            if (this.lastProvisioningErrorTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.lastProvisioningErrorTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("instantCloneProvisioningStatusData = ");
            if (this.instantCloneProvisioningStatusData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.instantCloneProvisioningStatusData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RDSServerMaxSessionsData")
    @data
    @propertyOrder({
        "maxSessionsType",
        "maxSessions"
    })
    public static class RDSServerMaxSessionsData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String maxSessionsType;
        public Integer maxSessions;

        public RDSServerMaxSessionsData() {
        }

        public RDSServerMaxSessionsData(String maxSessionsType, Integer maxSessions) {
            super();
            this.maxSessionsType = maxSessionsType;
            this.maxSessions = maxSessions;
        }

        @versionClass(version1.class)
        @optional
        public String getMaxSessionsType() {
            return maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxSessionsType(String maxSessionsType) {
            this.maxSessionsType = maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxSessions() {
            return maxSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxSessions(Integer maxSessions) {
            this.maxSessions = maxSessions;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.RDSServerMaxSessionsData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("maxSessionsType = ").append(this.maxSessionsType);
            buf.append(",\n");

            buf.append("   ").append("maxSessions = ").append(this.maxSessions);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RDSServerNamingSettings")
    @data
    @propertyOrder({
        "namingMethod",
        "patternNamingSettings"
    })
    public static class RDSServerNamingSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String namingMethod;
        public PatternNamingSettings patternNamingSettings;

        public RDSServerNamingSettings() {
        }

        public RDSServerNamingSettings(String namingMethod, PatternNamingSettings patternNamingSettings) {
            super();
            this.namingMethod = namingMethod;
            this.patternNamingSettings = patternNamingSettings;
        }

        @versionClass(version1.class)
        @optional
        public String getNamingMethod() {
            return namingMethod;
        }

        @versionClass(version1.class)
        @optional
        public void setNamingMethod(String namingMethod) {
            this.namingMethod = namingMethod;
        }

        @versionClass(version1.class)
        @optional
        public PatternNamingSettings getPatternNamingSettings() {
            return patternNamingSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setPatternNamingSettings(PatternNamingSettings patternNamingSettings) {
            this.patternNamingSettings = patternNamingSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.RDSServerNamingSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("namingMethod = ").append(this.namingMethod);
            buf.append(",\n");

            buf.append("   ").append("patternNamingSettings = ");
            if (this.patternNamingSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.patternNamingSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RDSServerNamingSpec")
    @data
    @propertyOrder({
        "namingMethod",
        "patternNamingSettings"
    })
    public static class RDSServerNamingSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String namingMethod;
        public PatternNamingSettings patternNamingSettings;

        public RDSServerNamingSpec() {
        }

        public RDSServerNamingSpec(String namingMethod, PatternNamingSettings patternNamingSettings) {
            super();
            this.namingMethod = namingMethod;
            this.patternNamingSettings = patternNamingSettings;
        }

        @versionClass(version1.class)
        @optional
        public String getNamingMethod() {
            return namingMethod;
        }

        @versionClass(version1.class)
        @optional
        public void setNamingMethod(String namingMethod) {
            this.namingMethod = namingMethod;
        }

        @versionClass(version1.class)
        @optional
        public PatternNamingSettings getPatternNamingSettings() {
            return patternNamingSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setPatternNamingSettings(PatternNamingSettings patternNamingSettings) {
            this.patternNamingSettings = patternNamingSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.RDSServerNamingSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("namingMethod = ").append(this.namingMethod);
            buf.append(",\n");

            buf.append("   ").append("patternNamingSettings = ");
            if (this.patternNamingSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.patternNamingSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RecomposeSpec")
    @data
    @propertyOrder({
        "parentVm",
        "snapshot",
        "startTime",
        "logoffSetting",
        "stopOnFirstError",
        "rdsServers",
        "accessGroup",
        "accessGroupName",
        "adContainer",
        "adSiteName",
        "allowDisplayProtocolOverride",
        "appVolumesManagerGuid",
        "applicationCount",
        "applicationExePath",
        "blackoutTimes",
        "connectingSessionThreshold",
        "coresPerSocket",
        "cpuThreshold",
        "customizationSpec",
        "customizationSpecName",
        "customizationType",
        "datacenter",
        "datacenterPath",
        "datastore",
        "datastorePaths",
        "datastores",
        "days",
        "defaultDisplayProtocol",
        "deleting",
        "description",
        "desktop",
        "desktopName",
        "disconnectedSessionTimeoutMinutes",
        "disconnectedSessionTimeoutPolicy",
        "diskQueueLengthThreshold",
        "diskReadLatencyThreshold",
        "diskWriteLatencyThreshold",
        "displayName",
        "domainAdministrator",
        "emptySessionTimeoutMinutes",
        "emptySessionTimeoutPolicy",
        "enableCollaboration",
        "enableGRIDvGPUs",
        "enableHTMLAccess",
        "enableProvisioning",
        "enableSysprepDomainJoin",
        "enabled",
        "endTime",
        "everyInt",
        "hostOrCluster",
        "hostOrClusterPath",
        "id",
        "imageManagementStream",
        "imageManagementStreamName",
        "imageManagementTag",
        "imageManagementTagName",
        "imageSource",
        "immediateMaintenanceScheduled",
        "includeSessionCount",
        "instantCloneCurrentImageState",
        "instantCloneEngineDomainAdministrator",
        "instantClonePendingImageState",
        "lastProvisioningError",
        "lastProvisioningErrorTime",
        "loadIndexThreshold",
        "logoffAfterTimeout",
        "maintenanceMode",
        "maintenancePeriod",
        "maxLabel",
        "maxLabelType",
        "maxNumberOfRDSServers",
        "maxSessions",
        "maxSessionsType",
        "maximumNumberOfSessions",
        "memThreshold",
        "minReadyVMsOnVComposerMaintenance",
        "name",
        "namingMethod",
        "namingPattern",
        "networkLabel",
        "networkLabelAssignmentSpecs",
        "networkLabelNames",
        "nextScheduledTime",
        "nic",
        "nicNames",
        "nics",
        "numCPU",
        "operatingSystem",
        "operatingSystemArchitecture",
        "operation",
        "operationTime",
        "overrideGlobalSetting",
        "parentVmMoid",
        "parentVmPath",
        "pendingImageError",
        "pendingImageManagementStream",
        "pendingImageManagementStreamName",
        "pendingImageManagementTag",
        "pendingImageManagementTagName",
        "pendingImageParentVm",
        "pendingImageParentVmMoid",
        "pendingImageParentVmPath",
        "pendingImageProgress",
        "pendingImageSnapshot",
        "pendingImageSnapshotMoid",
        "pendingImageSnapshotPath",
        "postSynchronizationScriptName",
        "postSynchronizationScriptParameters",
        "powerOffScriptName",
        "powerOffScriptParameters",
        "preLaunchSessionTimeoutMinutes",
        "preLaunchSessionTimeoutPolicy",
        "primingComputerAccount",
        "provisioningEnabled",
        "provisioningType",
        "ram",
        "rdsServerCount",
        "rdsServerNames",
        "reclaimVmDiskSpace",
        "reclamationThresholdGB",
        "refId",
        "replicaDiskDatastore",
        "replicaDiskDatastorePath",
        "resourcePool",
        "resourcePoolPath",
        "reusePreExistingAccounts",
        "scheduledTime",
        "selectiveScheduleMaintenance",
        "serverErrorThreshold",
        "sessionTimeoutPolicy",
        "snapshotMoid",
        "snapshotPath",
        "source",
        "startInt",
        "stopProvisioningOnError",
        "storageOvercommit",
        "transparentPageSharingScope",
        "type",
        "url",
        "useCustomScript",
        "useNativeSnapshots",
        "useSeparateDatastoresReplicaAndOSDisks",
        "useVSan",
        "useViewStorageAccelerator",
        "vGPUGridProfile",
        "virtualCenter",
        "vmFolder",
        "vmFolderPath"
    })
    public static class RecomposeSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public BaseImageVmId parentVm;
        public BaseImageSnapshotId snapshot;
        public Calendar startTime;
        public String logoffSetting;
        public boolean stopOnFirstError;
        public RDSServerId[] rdsServers;
        public AccessGroupId accessGroup;
        public String accessGroupName;
        public ADContainerId adContainer;
        public String adSiteName;
        public Boolean allowDisplayProtocolOverride;
        public String appVolumesManagerGuid;
        public Integer applicationCount;
        public String applicationExePath;
        public BlackoutTime[] blackoutTimes;
        public Integer connectingSessionThreshold;
        public Integer coresPerSocket;
        public Integer cpuThreshold;
        public CustomizationSpecId customizationSpec;
        public String customizationSpecName;
        public String customizationType;
        public DatacenterId datacenter;
        public String datacenterPath;
        public DatastoreId datastore;
        public String[] datastorePaths;
        public VirtualCenterDatastoreSettings[] datastores;
        public String[] days;
        public String defaultDisplayProtocol;
        public Boolean deleting;
        public String description;
        public DesktopId desktop;
        public String desktopName;
        public Integer disconnectedSessionTimeoutMinutes;
        public String disconnectedSessionTimeoutPolicy;
        public Integer diskQueueLengthThreshold;
        public Integer diskReadLatencyThreshold;
        public Integer diskWriteLatencyThreshold;
        public String displayName;
        public ViewComposerDomainAdministratorId domainAdministrator;
        public Integer emptySessionTimeoutMinutes;
        public String emptySessionTimeoutPolicy;
        public Boolean enableCollaboration;
        public Boolean enableGRIDvGPUs;
        public Boolean enableHTMLAccess;
        public Boolean enableProvisioning;
        public Boolean enableSysprepDomainJoin;
        public Boolean enabled;
        public String endTime;
        public Integer everyInt;
        public HostOrClusterId hostOrCluster;
        public String hostOrClusterPath;
        public FarmId id;
        public ImageManagementStreamId imageManagementStream;
        public String imageManagementStreamName;
        public ImageManagementTagId imageManagementTag;
        public String imageManagementTagName;
        public String imageSource;
        public Boolean immediateMaintenanceScheduled;
        public Boolean includeSessionCount;
        public String instantCloneCurrentImageState;
        public InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator;
        public String instantClonePendingImageState;
        public String lastProvisioningError;
        public Calendar lastProvisioningErrorTime;
        public Integer loadIndexThreshold;
        public Boolean logoffAfterTimeout;
        public String maintenanceMode;
        public String maintenancePeriod;
        public Integer maxLabel;
        public String maxLabelType;
        public Integer maxNumberOfRDSServers;
        public Integer maxSessions;
        public String maxSessionsType;
        public Long maximumNumberOfSessions;
        public Integer memThreshold;
        public Integer minReadyVMsOnVComposerMaintenance;
        public String name;
        public String namingMethod;
        public String namingPattern;
        public NetworkLabelId networkLabel;
        public NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecs;
        public String[] networkLabelNames;
        public Calendar nextScheduledTime;
        public NetworkInterfaceCardId nic;
        public String[] nicNames;
        public NetworkInterfaceCardSettings[] nics;
        public Integer numCPU;
        public String operatingSystem;
        public String operatingSystemArchitecture;
        public String operation;
        public Calendar operationTime;
        public Boolean overrideGlobalSetting;
        public String parentVmMoid;
        public String parentVmPath;
        public String pendingImageError;
        public ImageManagementStreamId pendingImageManagementStream;
        public String pendingImageManagementStreamName;
        public ImageManagementTagId pendingImageManagementTag;
        public String pendingImageManagementTagName;
        public BaseImageVmId pendingImageParentVm;
        public String pendingImageParentVmMoid;
        public String pendingImageParentVmPath;
        public Integer pendingImageProgress;
        public BaseImageSnapshotId pendingImageSnapshot;
        public String pendingImageSnapshotMoid;
        public String pendingImageSnapshotPath;
        public String postSynchronizationScriptName;
        public String postSynchronizationScriptParameters;
        public String powerOffScriptName;
        public String powerOffScriptParameters;
        public Integer preLaunchSessionTimeoutMinutes;
        public String preLaunchSessionTimeoutPolicy;
        public String primingComputerAccount;
        public Boolean provisioningEnabled;
        public String provisioningType;
        public Integer ram;
        public Integer rdsServerCount;
        public String[] rdsServerNames;
        public Boolean reclaimVmDiskSpace;
        public Long reclamationThresholdGB;
        public String refId;
        public DatastoreId replicaDiskDatastore;
        public String replicaDiskDatastorePath;
        public ResourcePoolId resourcePool;
        public String resourcePoolPath;
        public Boolean reusePreExistingAccounts;
        public Calendar scheduledTime;
        public Boolean selectiveScheduleMaintenance;
        public Integer serverErrorThreshold;
        public String sessionTimeoutPolicy;
        public String snapshotMoid;
        public String snapshotPath;
        public String source;
        public Integer startInt;
        public Boolean stopProvisioningOnError;
        public String storageOvercommit;
        public String transparentPageSharingScope;
        public String type;
        public String url;
        public Boolean useCustomScript;
        public Boolean useNativeSnapshots;
        public Boolean useSeparateDatastoresReplicaAndOSDisks;
        public Boolean useVSan;
        public Boolean useViewStorageAccelerator;
        public String vGPUGridProfile;
        public VirtualCenterId virtualCenter;
        public VmFolderId vmFolder;
        public String vmFolderPath;

        public RecomposeSpec() {
        }

        public RecomposeSpec(BaseImageVmId parentVm, BaseImageSnapshotId snapshot, Calendar startTime, String logoffSetting, boolean stopOnFirstError, RDSServerId[] rdsServers, AccessGroupId accessGroup, String accessGroupName, ADContainerId adContainer, String adSiteName, Boolean allowDisplayProtocolOverride, String appVolumesManagerGuid, Integer applicationCount, String applicationExePath, BlackoutTime[] blackoutTimes, Integer connectingSessionThreshold, Integer coresPerSocket, Integer cpuThreshold, CustomizationSpecId customizationSpec, String customizationSpecName, String customizationType, DatacenterId datacenter, String datacenterPath, DatastoreId datastore, String[] datastorePaths, VirtualCenterDatastoreSettings[] datastores, String[] days, String defaultDisplayProtocol, Boolean deleting, String description, DesktopId desktop, String desktopName, Integer disconnectedSessionTimeoutMinutes, String disconnectedSessionTimeoutPolicy, Integer diskQueueLengthThreshold, Integer diskReadLatencyThreshold, Integer diskWriteLatencyThreshold, String displayName, ViewComposerDomainAdministratorId domainAdministrator, Integer emptySessionTimeoutMinutes, String emptySessionTimeoutPolicy, Boolean enableCollaboration, Boolean enableGRIDvGPUs, Boolean enableHTMLAccess, Boolean enableProvisioning, Boolean enableSysprepDomainJoin, Boolean enabled, String endTime, Integer everyInt, HostOrClusterId hostOrCluster, String hostOrClusterPath, FarmId id, ImageManagementStreamId imageManagementStream, String imageManagementStreamName, ImageManagementTagId imageManagementTag, String imageManagementTagName, String imageSource, Boolean immediateMaintenanceScheduled, Boolean includeSessionCount, String instantCloneCurrentImageState, InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator, String instantClonePendingImageState, String lastProvisioningError, Calendar lastProvisioningErrorTime, Integer loadIndexThreshold, Boolean logoffAfterTimeout, String maintenanceMode, String maintenancePeriod, Integer maxLabel, String maxLabelType, Integer maxNumberOfRDSServers, Integer maxSessions, String maxSessionsType, Long maximumNumberOfSessions, Integer memThreshold, Integer minReadyVMsOnVComposerMaintenance, String name, String namingMethod, String namingPattern, NetworkLabelId networkLabel, NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecs, String[] networkLabelNames, Calendar nextScheduledTime, NetworkInterfaceCardId nic, String[] nicNames, NetworkInterfaceCardSettings[] nics, Integer numCPU, String operatingSystem, String operatingSystemArchitecture, String operation, Calendar operationTime, Boolean overrideGlobalSetting, String parentVmMoid, String parentVmPath, String pendingImageError, ImageManagementStreamId pendingImageManagementStream, String pendingImageManagementStreamName, ImageManagementTagId pendingImageManagementTag, String pendingImageManagementTagName, BaseImageVmId pendingImageParentVm, String pendingImageParentVmMoid, String pendingImageParentVmPath, Integer pendingImageProgress, BaseImageSnapshotId pendingImageSnapshot, String pendingImageSnapshotMoid, String pendingImageSnapshotPath, String postSynchronizationScriptName, String postSynchronizationScriptParameters, String powerOffScriptName, String powerOffScriptParameters, Integer preLaunchSessionTimeoutMinutes, String preLaunchSessionTimeoutPolicy, String primingComputerAccount, Boolean provisioningEnabled, String provisioningType, Integer ram, Integer rdsServerCount, String[] rdsServerNames, Boolean reclaimVmDiskSpace, Long reclamationThresholdGB, String refId, DatastoreId replicaDiskDatastore, String replicaDiskDatastorePath, ResourcePoolId resourcePool, String resourcePoolPath, Boolean reusePreExistingAccounts, Calendar scheduledTime, Boolean selectiveScheduleMaintenance, Integer serverErrorThreshold, String sessionTimeoutPolicy, String snapshotMoid, String snapshotPath, String source, Integer startInt, Boolean stopProvisioningOnError, String storageOvercommit, String transparentPageSharingScope, String type, String url, Boolean useCustomScript, Boolean useNativeSnapshots, Boolean useSeparateDatastoresReplicaAndOSDisks, Boolean useVSan, Boolean useViewStorageAccelerator, String vGPUGridProfile, VirtualCenterId virtualCenter, VmFolderId vmFolder, String vmFolderPath) {
            super();
            this.parentVm = parentVm;
            this.snapshot = snapshot;
            this.startTime = startTime;
            this.logoffSetting = logoffSetting;
            this.stopOnFirstError = stopOnFirstError;
            this.rdsServers = rdsServers;
            this.accessGroup = accessGroup;
            this.accessGroupName = accessGroupName;
            this.adContainer = adContainer;
            this.adSiteName = adSiteName;
            this.allowDisplayProtocolOverride = allowDisplayProtocolOverride;
            this.appVolumesManagerGuid = appVolumesManagerGuid;
            this.applicationCount = applicationCount;
            this.applicationExePath = applicationExePath;
            this.blackoutTimes = blackoutTimes;
            this.connectingSessionThreshold = connectingSessionThreshold;
            this.coresPerSocket = coresPerSocket;
            this.cpuThreshold = cpuThreshold;
            this.customizationSpec = customizationSpec;
            this.customizationSpecName = customizationSpecName;
            this.customizationType = customizationType;
            this.datacenter = datacenter;
            this.datacenterPath = datacenterPath;
            this.datastore = datastore;
            this.datastorePaths = datastorePaths;
            this.datastores = datastores;
            this.days = days;
            this.defaultDisplayProtocol = defaultDisplayProtocol;
            this.deleting = deleting;
            this.description = description;
            this.desktop = desktop;
            this.desktopName = desktopName;
            this.disconnectedSessionTimeoutMinutes = disconnectedSessionTimeoutMinutes;
            this.disconnectedSessionTimeoutPolicy = disconnectedSessionTimeoutPolicy;
            this.diskQueueLengthThreshold = diskQueueLengthThreshold;
            this.diskReadLatencyThreshold = diskReadLatencyThreshold;
            this.diskWriteLatencyThreshold = diskWriteLatencyThreshold;
            this.displayName = displayName;
            this.domainAdministrator = domainAdministrator;
            this.emptySessionTimeoutMinutes = emptySessionTimeoutMinutes;
            this.emptySessionTimeoutPolicy = emptySessionTimeoutPolicy;
            this.enableCollaboration = enableCollaboration;
            this.enableGRIDvGPUs = enableGRIDvGPUs;
            this.enableHTMLAccess = enableHTMLAccess;
            this.enableProvisioning = enableProvisioning;
            this.enableSysprepDomainJoin = enableSysprepDomainJoin;
            this.enabled = enabled;
            this.endTime = endTime;
            this.everyInt = everyInt;
            this.hostOrCluster = hostOrCluster;
            this.hostOrClusterPath = hostOrClusterPath;
            this.id = id;
            this.imageManagementStream = imageManagementStream;
            this.imageManagementStreamName = imageManagementStreamName;
            this.imageManagementTag = imageManagementTag;
            this.imageManagementTagName = imageManagementTagName;
            this.imageSource = imageSource;
            this.immediateMaintenanceScheduled = immediateMaintenanceScheduled;
            this.includeSessionCount = includeSessionCount;
            this.instantCloneCurrentImageState = instantCloneCurrentImageState;
            this.instantCloneEngineDomainAdministrator = instantCloneEngineDomainAdministrator;
            this.instantClonePendingImageState = instantClonePendingImageState;
            this.lastProvisioningError = lastProvisioningError;
            this.lastProvisioningErrorTime = lastProvisioningErrorTime;
            this.loadIndexThreshold = loadIndexThreshold;
            this.logoffAfterTimeout = logoffAfterTimeout;
            this.maintenanceMode = maintenanceMode;
            this.maintenancePeriod = maintenancePeriod;
            this.maxLabel = maxLabel;
            this.maxLabelType = maxLabelType;
            this.maxNumberOfRDSServers = maxNumberOfRDSServers;
            this.maxSessions = maxSessions;
            this.maxSessionsType = maxSessionsType;
            this.maximumNumberOfSessions = maximumNumberOfSessions;
            this.memThreshold = memThreshold;
            this.minReadyVMsOnVComposerMaintenance = minReadyVMsOnVComposerMaintenance;
            this.name = name;
            this.namingMethod = namingMethod;
            this.namingPattern = namingPattern;
            this.networkLabel = networkLabel;
            this.networkLabelAssignmentSpecs = networkLabelAssignmentSpecs;
            this.networkLabelNames = networkLabelNames;
            this.nextScheduledTime = nextScheduledTime;
            this.nic = nic;
            this.nicNames = nicNames;
            this.nics = nics;
            this.numCPU = numCPU;
            this.operatingSystem = operatingSystem;
            this.operatingSystemArchitecture = operatingSystemArchitecture;
            this.operation = operation;
            this.operationTime = operationTime;
            this.overrideGlobalSetting = overrideGlobalSetting;
            this.parentVmMoid = parentVmMoid;
            this.parentVmPath = parentVmPath;
            this.pendingImageError = pendingImageError;
            this.pendingImageManagementStream = pendingImageManagementStream;
            this.pendingImageManagementStreamName = pendingImageManagementStreamName;
            this.pendingImageManagementTag = pendingImageManagementTag;
            this.pendingImageManagementTagName = pendingImageManagementTagName;
            this.pendingImageParentVm = pendingImageParentVm;
            this.pendingImageParentVmMoid = pendingImageParentVmMoid;
            this.pendingImageParentVmPath = pendingImageParentVmPath;
            this.pendingImageProgress = pendingImageProgress;
            this.pendingImageSnapshot = pendingImageSnapshot;
            this.pendingImageSnapshotMoid = pendingImageSnapshotMoid;
            this.pendingImageSnapshotPath = pendingImageSnapshotPath;
            this.postSynchronizationScriptName = postSynchronizationScriptName;
            this.postSynchronizationScriptParameters = postSynchronizationScriptParameters;
            this.powerOffScriptName = powerOffScriptName;
            this.powerOffScriptParameters = powerOffScriptParameters;
            this.preLaunchSessionTimeoutMinutes = preLaunchSessionTimeoutMinutes;
            this.preLaunchSessionTimeoutPolicy = preLaunchSessionTimeoutPolicy;
            this.primingComputerAccount = primingComputerAccount;
            this.provisioningEnabled = provisioningEnabled;
            this.provisioningType = provisioningType;
            this.ram = ram;
            this.rdsServerCount = rdsServerCount;
            this.rdsServerNames = rdsServerNames;
            this.reclaimVmDiskSpace = reclaimVmDiskSpace;
            this.reclamationThresholdGB = reclamationThresholdGB;
            this.refId = refId;
            this.replicaDiskDatastore = replicaDiskDatastore;
            this.replicaDiskDatastorePath = replicaDiskDatastorePath;
            this.resourcePool = resourcePool;
            this.resourcePoolPath = resourcePoolPath;
            this.reusePreExistingAccounts = reusePreExistingAccounts;
            this.scheduledTime = scheduledTime;
            this.selectiveScheduleMaintenance = selectiveScheduleMaintenance;
            this.serverErrorThreshold = serverErrorThreshold;
            this.sessionTimeoutPolicy = sessionTimeoutPolicy;
            this.snapshotMoid = snapshotMoid;
            this.snapshotPath = snapshotPath;
            this.source = source;
            this.startInt = startInt;
            this.stopProvisioningOnError = stopProvisioningOnError;
            this.storageOvercommit = storageOvercommit;
            this.transparentPageSharingScope = transparentPageSharingScope;
            this.type = type;
            this.url = url;
            this.useCustomScript = useCustomScript;
            this.useNativeSnapshots = useNativeSnapshots;
            this.useSeparateDatastoresReplicaAndOSDisks = useSeparateDatastoresReplicaAndOSDisks;
            this.useVSan = useVSan;
            this.useViewStorageAccelerator = useViewStorageAccelerator;
            this.vGPUGridProfile = vGPUGridProfile;
            this.virtualCenter = virtualCenter;
            this.vmFolder = vmFolder;
            this.vmFolderPath = vmFolderPath;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageVmId getParentVm() {
            return parentVm;
        }

        @versionClass(version1.class)
        @optional
        public void setParentVm(BaseImageVmId parentVm) {
            this.parentVm = parentVm;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageSnapshotId getSnapshot() {
            return snapshot;
        }

        @versionClass(version1.class)
        @optional
        public void setSnapshot(BaseImageSnapshotId snapshot) {
            this.snapshot = snapshot;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getStartTime() {
            return startTime;
        }

        @versionClass(version1.class)
        @optional
        public void setStartTime(Calendar startTime) {
            this.startTime = startTime;
        }

        @versionClass(version1.class)
        @optional
        public String getLogoffSetting() {
            return logoffSetting;
        }

        @versionClass(version1.class)
        @optional
        public void setLogoffSetting(String logoffSetting) {
            this.logoffSetting = logoffSetting;
        }

        @versionClass(version1.class)
        public boolean isStopOnFirstError() {
            return stopOnFirstError;
        }

        @versionClass(version1.class)
        public void setStopOnFirstError(boolean stopOnFirstError) {
            this.stopOnFirstError = stopOnFirstError;
        }

        @versionClass(version1.class)
        @list
        @optional
        public RDSServerId[] getRdsServers() {
            return rdsServers;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setRdsServers(RDSServerId[] rdsServers) {
            this.rdsServers = rdsServers;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getAccessGroup() {
            return accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroup(AccessGroupId accessGroup) {
            this.accessGroup = accessGroup;
        }

        @versionClass(version1.class)
        @optional
        public String getAccessGroupName() {
            return accessGroupName;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroupName(String accessGroupName) {
            this.accessGroupName = accessGroupName;
        }

        @versionClass(version1.class)
        @optional
        public ADContainerId getAdContainer() {
            return adContainer;
        }

        @versionClass(version1.class)
        @optional
        public void setAdContainer(ADContainerId adContainer) {
            this.adContainer = adContainer;
        }

        @versionClass(version1.class)
        @optional
        public String getAdSiteName() {
            return adSiteName;
        }

        @versionClass(version1.class)
        @optional
        public void setAdSiteName(String adSiteName) {
            this.adSiteName = adSiteName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowDisplayProtocolOverride() {
            return allowDisplayProtocolOverride;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowDisplayProtocolOverride() {
            return allowDisplayProtocolOverride;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowDisplayProtocolOverride(Boolean allowDisplayProtocolOverride) {
            this.allowDisplayProtocolOverride = allowDisplayProtocolOverride;
        }

        @versionClass(version1.class)
        @optional
        public String getAppVolumesManagerGuid() {
            return appVolumesManagerGuid;
        }

        @versionClass(version1.class)
        @optional
        public void setAppVolumesManagerGuid(String appVolumesManagerGuid) {
            this.appVolumesManagerGuid = appVolumesManagerGuid;
        }

        @versionClass(version1.class)
        @optional
        public Integer getApplicationCount() {
            return applicationCount;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationCount(Integer applicationCount) {
            this.applicationCount = applicationCount;
        }

        @versionClass(version1.class)
        @optional
        public String getApplicationExePath() {
            return applicationExePath;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationExePath(String applicationExePath) {
            this.applicationExePath = applicationExePath;
        }

        @versionClass(version1.class)
        @list
        @optional
        public BlackoutTime[] getBlackoutTimes() {
            return blackoutTimes;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setBlackoutTimes(BlackoutTime[] blackoutTimes) {
            this.blackoutTimes = blackoutTimes;
        }

        @versionClass(version1.class)
        @optional
        public Integer getConnectingSessionThreshold() {
            return connectingSessionThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setConnectingSessionThreshold(Integer connectingSessionThreshold) {
            this.connectingSessionThreshold = connectingSessionThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Integer getCoresPerSocket() {
            return coresPerSocket;
        }

        @versionClass(version1.class)
        @optional
        public void setCoresPerSocket(Integer coresPerSocket) {
            this.coresPerSocket = coresPerSocket;
        }

        @versionClass(version1.class)
        @optional
        public Integer getCpuThreshold() {
            return cpuThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setCpuThreshold(Integer cpuThreshold) {
            this.cpuThreshold = cpuThreshold;
        }

        @versionClass(version1.class)
        @optional
        public CustomizationSpecId getCustomizationSpec() {
            return customizationSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizationSpec(CustomizationSpecId customizationSpec) {
            this.customizationSpec = customizationSpec;
        }

        @versionClass(version1.class)
        @optional
        public String getCustomizationSpecName() {
            return customizationSpecName;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizationSpecName(String customizationSpecName) {
            this.customizationSpecName = customizationSpecName;
        }

        @versionClass(version1.class)
        @optional
        public String getCustomizationType() {
            return customizationType;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizationType(String customizationType) {
            this.customizationType = customizationType;
        }

        @versionClass(version1.class)
        @optional
        public DatacenterId getDatacenter() {
            return datacenter;
        }

        @versionClass(version1.class)
        @optional
        public void setDatacenter(DatacenterId datacenter) {
            this.datacenter = datacenter;
        }

        @versionClass(version1.class)
        @optional
        public String getDatacenterPath() {
            return datacenterPath;
        }

        @versionClass(version1.class)
        @optional
        public void setDatacenterPath(String datacenterPath) {
            this.datacenterPath = datacenterPath;
        }

        @versionClass(version1.class)
        @optional
        public DatastoreId getDatastore() {
            return datastore;
        }

        @versionClass(version1.class)
        @optional
        public void setDatastore(DatastoreId datastore) {
            this.datastore = datastore;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getDatastorePaths() {
            return datastorePaths;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDatastorePaths(String[] datastorePaths) {
            this.datastorePaths = datastorePaths;
        }

        @versionClass(version1.class)
        @list
        @optional
        public VirtualCenterDatastoreSettings[] getDatastores() {
            return datastores;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDatastores(VirtualCenterDatastoreSettings[] datastores) {
            this.datastores = datastores;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getDays() {
            return days;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDays(String[] days) {
            this.days = days;
        }

        @versionClass(version1.class)
        @optional
        public String getDefaultDisplayProtocol() {
            return defaultDisplayProtocol;
        }

        @versionClass(version1.class)
        @optional
        public void setDefaultDisplayProtocol(String defaultDisplayProtocol) {
            this.defaultDisplayProtocol = defaultDisplayProtocol;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDeleting() {
            return deleting;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDeleting() {
            return deleting;
        }

        @versionClass(version1.class)
        @optional
        public void setDeleting(Boolean deleting) {
            this.deleting = deleting;
        }

        @versionClass(version1.class)
        @optional
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktop() {
            return desktop;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktop(DesktopId desktop) {
            this.desktop = desktop;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopName() {
            return desktopName;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopName(String desktopName) {
            this.desktopName = desktopName;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDisconnectedSessionTimeoutMinutes() {
            return disconnectedSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setDisconnectedSessionTimeoutMinutes(Integer disconnectedSessionTimeoutMinutes) {
            this.disconnectedSessionTimeoutMinutes = disconnectedSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getDisconnectedSessionTimeoutPolicy() {
            return disconnectedSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setDisconnectedSessionTimeoutPolicy(String disconnectedSessionTimeoutPolicy) {
            this.disconnectedSessionTimeoutPolicy = disconnectedSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDiskQueueLengthThreshold() {
            return diskQueueLengthThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskQueueLengthThreshold(Integer diskQueueLengthThreshold) {
            this.diskQueueLengthThreshold = diskQueueLengthThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDiskReadLatencyThreshold() {
            return diskReadLatencyThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskReadLatencyThreshold(Integer diskReadLatencyThreshold) {
            this.diskReadLatencyThreshold = diskReadLatencyThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDiskWriteLatencyThreshold() {
            return diskWriteLatencyThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskWriteLatencyThreshold(Integer diskWriteLatencyThreshold) {
            this.diskWriteLatencyThreshold = diskWriteLatencyThreshold;
        }

        @versionClass(version1.class)
        @optional
        public String getDisplayName() {
            return displayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @versionClass(version1.class)
        @optional
        public ViewComposerDomainAdministratorId getDomainAdministrator() {
            return domainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public void setDomainAdministrator(ViewComposerDomainAdministratorId domainAdministrator) {
            this.domainAdministrator = domainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public Integer getEmptySessionTimeoutMinutes() {
            return emptySessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setEmptySessionTimeoutMinutes(Integer emptySessionTimeoutMinutes) {
            this.emptySessionTimeoutMinutes = emptySessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getEmptySessionTimeoutPolicy() {
            return emptySessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setEmptySessionTimeoutPolicy(String emptySessionTimeoutPolicy) {
            this.emptySessionTimeoutPolicy = emptySessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableCollaboration() {
            return enableCollaboration;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableCollaboration() {
            return enableCollaboration;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableCollaboration(Boolean enableCollaboration) {
            this.enableCollaboration = enableCollaboration;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableGRIDvGPUs() {
            return enableGRIDvGPUs;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableGRIDvGPUs() {
            return enableGRIDvGPUs;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableGRIDvGPUs(Boolean enableGRIDvGPUs) {
            this.enableGRIDvGPUs = enableGRIDvGPUs;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableHTMLAccess() {
            return enableHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableHTMLAccess() {
            return enableHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableHTMLAccess(Boolean enableHTMLAccess) {
            this.enableHTMLAccess = enableHTMLAccess;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableProvisioning() {
            return enableProvisioning;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableProvisioning() {
            return enableProvisioning;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableProvisioning(Boolean enableProvisioning) {
            this.enableProvisioning = enableProvisioning;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnableSysprepDomainJoin() {
            return enableSysprepDomainJoin;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableSysprepDomainJoin() {
            return enableSysprepDomainJoin;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableSysprepDomainJoin(Boolean enableSysprepDomainJoin) {
            this.enableSysprepDomainJoin = enableSysprepDomainJoin;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        @optional
        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public String getEndTime() {
            return endTime;
        }

        @versionClass(version1.class)
        @optional
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @versionClass(version1.class)
        @optional
        public Integer getEveryInt() {
            return everyInt;
        }

        @versionClass(version1.class)
        @optional
        public void setEveryInt(Integer everyInt) {
            this.everyInt = everyInt;
        }

        @versionClass(version1.class)
        @optional
        public HostOrClusterId getHostOrCluster() {
            return hostOrCluster;
        }

        @versionClass(version1.class)
        @optional
        public void setHostOrCluster(HostOrClusterId hostOrCluster) {
            this.hostOrCluster = hostOrCluster;
        }

        @versionClass(version1.class)
        @optional
        public String getHostOrClusterPath() {
            return hostOrClusterPath;
        }

        @versionClass(version1.class)
        @optional
        public void setHostOrClusterPath(String hostOrClusterPath) {
            this.hostOrClusterPath = hostOrClusterPath;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(FarmId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementStreamId getImageManagementStream() {
            return imageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementStream(ImageManagementStreamId imageManagementStream) {
            this.imageManagementStream = imageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public String getImageManagementStreamName() {
            return imageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementStreamName(String imageManagementStreamName) {
            this.imageManagementStreamName = imageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementTagId getImageManagementTag() {
            return imageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementTag(ImageManagementTagId imageManagementTag) {
            this.imageManagementTag = imageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public String getImageManagementTagName() {
            return imageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementTagName(String imageManagementTagName) {
            this.imageManagementTagName = imageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public String getImageSource() {
            return imageSource;
        }

        @versionClass(version1.class)
        @optional
        public void setImageSource(String imageSource) {
            this.imageSource = imageSource;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isImmediateMaintenanceScheduled() {
            return immediateMaintenanceScheduled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getImmediateMaintenanceScheduled() {
            return immediateMaintenanceScheduled;
        }

        @versionClass(version1.class)
        @optional
        public void setImmediateMaintenanceScheduled(Boolean immediateMaintenanceScheduled) {
            this.immediateMaintenanceScheduled = immediateMaintenanceScheduled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isIncludeSessionCount() {
            return includeSessionCount;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIncludeSessionCount() {
            return includeSessionCount;
        }

        @versionClass(version1.class)
        @optional
        public void setIncludeSessionCount(Boolean includeSessionCount) {
            this.includeSessionCount = includeSessionCount;
        }

        @versionClass(version1.class)
        @optional
        public String getInstantCloneCurrentImageState() {
            return instantCloneCurrentImageState;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantCloneCurrentImageState(String instantCloneCurrentImageState) {
            this.instantCloneCurrentImageState = instantCloneCurrentImageState;
        }

        @versionClass(version1.class)
        @optional
        public InstantCloneEngineDomainAdministratorId getInstantCloneEngineDomainAdministrator() {
            return instantCloneEngineDomainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantCloneEngineDomainAdministrator(InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator) {
            this.instantCloneEngineDomainAdministrator = instantCloneEngineDomainAdministrator;
        }

        @versionClass(version1.class)
        @optional
        public String getInstantClonePendingImageState() {
            return instantClonePendingImageState;
        }

        @versionClass(version1.class)
        @optional
        public void setInstantClonePendingImageState(String instantClonePendingImageState) {
            this.instantClonePendingImageState = instantClonePendingImageState;
        }

        @versionClass(version1.class)
        @optional
        public String getLastProvisioningError() {
            return lastProvisioningError;
        }

        @versionClass(version1.class)
        @optional
        public void setLastProvisioningError(String lastProvisioningError) {
            this.lastProvisioningError = lastProvisioningError;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getLastProvisioningErrorTime() {
            return lastProvisioningErrorTime;
        }

        @versionClass(version1.class)
        @optional
        public void setLastProvisioningErrorTime(Calendar lastProvisioningErrorTime) {
            this.lastProvisioningErrorTime = lastProvisioningErrorTime;
        }

        @versionClass(version1.class)
        @optional
        public Integer getLoadIndexThreshold() {
            return loadIndexThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setLoadIndexThreshold(Integer loadIndexThreshold) {
            this.loadIndexThreshold = loadIndexThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isLogoffAfterTimeout() {
            return logoffAfterTimeout;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getLogoffAfterTimeout() {
            return logoffAfterTimeout;
        }

        @versionClass(version1.class)
        @optional
        public void setLogoffAfterTimeout(Boolean logoffAfterTimeout) {
            this.logoffAfterTimeout = logoffAfterTimeout;
        }

        @versionClass(version1.class)
        @optional
        public String getMaintenanceMode() {
            return maintenanceMode;
        }

        @versionClass(version1.class)
        @optional
        public void setMaintenanceMode(String maintenanceMode) {
            this.maintenanceMode = maintenanceMode;
        }

        @versionClass(version1.class)
        @optional
        public String getMaintenancePeriod() {
            return maintenancePeriod;
        }

        @versionClass(version1.class)
        @optional
        public void setMaintenancePeriod(String maintenancePeriod) {
            this.maintenancePeriod = maintenancePeriod;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxLabel() {
            return maxLabel;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxLabel(Integer maxLabel) {
            this.maxLabel = maxLabel;
        }

        @versionClass(version1.class)
        @optional
        public String getMaxLabelType() {
            return maxLabelType;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxLabelType(String maxLabelType) {
            this.maxLabelType = maxLabelType;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxNumberOfRDSServers() {
            return maxNumberOfRDSServers;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxNumberOfRDSServers(Integer maxNumberOfRDSServers) {
            this.maxNumberOfRDSServers = maxNumberOfRDSServers;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMaxSessions() {
            return maxSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxSessions(Integer maxSessions) {
            this.maxSessions = maxSessions;
        }

        @versionClass(version1.class)
        @optional
        public String getMaxSessionsType() {
            return maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxSessionsType(String maxSessionsType) {
            this.maxSessionsType = maxSessionsType;
        }

        @versionClass(version1.class)
        @optional
        public Long getMaximumNumberOfSessions() {
            return maximumNumberOfSessions;
        }

        @versionClass(version1.class)
        @optional
        public void setMaximumNumberOfSessions(Long maximumNumberOfSessions) {
            this.maximumNumberOfSessions = maximumNumberOfSessions;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMemThreshold() {
            return memThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setMemThreshold(Integer memThreshold) {
            this.memThreshold = memThreshold;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMinReadyVMsOnVComposerMaintenance() {
            return minReadyVMsOnVComposerMaintenance;
        }

        @versionClass(version1.class)
        @optional
        public void setMinReadyVMsOnVComposerMaintenance(Integer minReadyVMsOnVComposerMaintenance) {
            this.minReadyVMsOnVComposerMaintenance = minReadyVMsOnVComposerMaintenance;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getNamingMethod() {
            return namingMethod;
        }

        @versionClass(version1.class)
        @optional
        public void setNamingMethod(String namingMethod) {
            this.namingMethod = namingMethod;
        }

        @versionClass(version1.class)
        @optional
        public String getNamingPattern() {
            return namingPattern;
        }

        @versionClass(version1.class)
        @optional
        public void setNamingPattern(String namingPattern) {
            this.namingPattern = namingPattern;
        }

        @versionClass(version1.class)
        @optional
        public NetworkLabelId getNetworkLabel() {
            return networkLabel;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkLabel(NetworkLabelId networkLabel) {
            this.networkLabel = networkLabel;
        }

        @versionClass(version1.class)
        @list
        @optional
        public NetworkLabelAssignmentSpec[] getNetworkLabelAssignmentSpecs() {
            return networkLabelAssignmentSpecs;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNetworkLabelAssignmentSpecs(NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecs) {
            this.networkLabelAssignmentSpecs = networkLabelAssignmentSpecs;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getNetworkLabelNames() {
            return networkLabelNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNetworkLabelNames(String[] networkLabelNames) {
            this.networkLabelNames = networkLabelNames;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getNextScheduledTime() {
            return nextScheduledTime;
        }

        @versionClass(version1.class)
        @optional
        public void setNextScheduledTime(Calendar nextScheduledTime) {
            this.nextScheduledTime = nextScheduledTime;
        }

        @versionClass(version1.class)
        @optional
        public NetworkInterfaceCardId getNic() {
            return nic;
        }

        @versionClass(version1.class)
        @optional
        public void setNic(NetworkInterfaceCardId nic) {
            this.nic = nic;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getNicNames() {
            return nicNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNicNames(String[] nicNames) {
            this.nicNames = nicNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public NetworkInterfaceCardSettings[] getNics() {
            return nics;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNics(NetworkInterfaceCardSettings[] nics) {
            this.nics = nics;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumCPU() {
            return numCPU;
        }

        @versionClass(version1.class)
        @optional
        public void setNumCPU(Integer numCPU) {
            this.numCPU = numCPU;
        }

        @versionClass(version1.class)
        @optional
        public String getOperatingSystem() {
            return operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
        }

        @versionClass(version1.class)
        @optional
        public String getOperatingSystemArchitecture() {
            return operatingSystemArchitecture;
        }

        @versionClass(version1.class)
        @optional
        public void setOperatingSystemArchitecture(String operatingSystemArchitecture) {
            this.operatingSystemArchitecture = operatingSystemArchitecture;
        }

        @versionClass(version1.class)
        @optional
        public String getOperation() {
            return operation;
        }

        @versionClass(version1.class)
        @optional
        public void setOperation(String operation) {
            this.operation = operation;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getOperationTime() {
            return operationTime;
        }

        @versionClass(version1.class)
        @optional
        public void setOperationTime(Calendar operationTime) {
            this.operationTime = operationTime;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isOverrideGlobalSetting() {
            return overrideGlobalSetting;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getOverrideGlobalSetting() {
            return overrideGlobalSetting;
        }

        @versionClass(version1.class)
        @optional
        public void setOverrideGlobalSetting(Boolean overrideGlobalSetting) {
            this.overrideGlobalSetting = overrideGlobalSetting;
        }

        @versionClass(version1.class)
        @optional
        public String getParentVmMoid() {
            return parentVmMoid;
        }

        @versionClass(version1.class)
        @optional
        public void setParentVmMoid(String parentVmMoid) {
            this.parentVmMoid = parentVmMoid;
        }

        @versionClass(version1.class)
        @optional
        public String getParentVmPath() {
            return parentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public void setParentVmPath(String parentVmPath) {
            this.parentVmPath = parentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageError() {
            return pendingImageError;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageError(String pendingImageError) {
            this.pendingImageError = pendingImageError;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementStreamId getPendingImageManagementStream() {
            return pendingImageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementStream(ImageManagementStreamId pendingImageManagementStream) {
            this.pendingImageManagementStream = pendingImageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageManagementStreamName() {
            return pendingImageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementStreamName(String pendingImageManagementStreamName) {
            this.pendingImageManagementStreamName = pendingImageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementTagId getPendingImageManagementTag() {
            return pendingImageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementTag(ImageManagementTagId pendingImageManagementTag) {
            this.pendingImageManagementTag = pendingImageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageManagementTagName() {
            return pendingImageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementTagName(String pendingImageManagementTagName) {
            this.pendingImageManagementTagName = pendingImageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageVmId getPendingImageParentVm() {
            return pendingImageParentVm;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageParentVm(BaseImageVmId pendingImageParentVm) {
            this.pendingImageParentVm = pendingImageParentVm;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageParentVmMoid() {
            return pendingImageParentVmMoid;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageParentVmMoid(String pendingImageParentVmMoid) {
            this.pendingImageParentVmMoid = pendingImageParentVmMoid;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageParentVmPath() {
            return pendingImageParentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageParentVmPath(String pendingImageParentVmPath) {
            this.pendingImageParentVmPath = pendingImageParentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public Integer getPendingImageProgress() {
            return pendingImageProgress;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageProgress(Integer pendingImageProgress) {
            this.pendingImageProgress = pendingImageProgress;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageSnapshotId getPendingImageSnapshot() {
            return pendingImageSnapshot;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageSnapshot(BaseImageSnapshotId pendingImageSnapshot) {
            this.pendingImageSnapshot = pendingImageSnapshot;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageSnapshotMoid() {
            return pendingImageSnapshotMoid;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageSnapshotMoid(String pendingImageSnapshotMoid) {
            this.pendingImageSnapshotMoid = pendingImageSnapshotMoid;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageSnapshotPath() {
            return pendingImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageSnapshotPath(String pendingImageSnapshotPath) {
            this.pendingImageSnapshotPath = pendingImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public String getPostSynchronizationScriptName() {
            return postSynchronizationScriptName;
        }

        @versionClass(version1.class)
        @optional
        public void setPostSynchronizationScriptName(String postSynchronizationScriptName) {
            this.postSynchronizationScriptName = postSynchronizationScriptName;
        }

        @versionClass(version1.class)
        @optional
        public String getPostSynchronizationScriptParameters() {
            return postSynchronizationScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public void setPostSynchronizationScriptParameters(String postSynchronizationScriptParameters) {
            this.postSynchronizationScriptParameters = postSynchronizationScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public String getPowerOffScriptName() {
            return powerOffScriptName;
        }

        @versionClass(version1.class)
        @optional
        public void setPowerOffScriptName(String powerOffScriptName) {
            this.powerOffScriptName = powerOffScriptName;
        }

        @versionClass(version1.class)
        @optional
        public String getPowerOffScriptParameters() {
            return powerOffScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public void setPowerOffScriptParameters(String powerOffScriptParameters) {
            this.powerOffScriptParameters = powerOffScriptParameters;
        }

        @versionClass(version1.class)
        @optional
        public Integer getPreLaunchSessionTimeoutMinutes() {
            return preLaunchSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setPreLaunchSessionTimeoutMinutes(Integer preLaunchSessionTimeoutMinutes) {
            this.preLaunchSessionTimeoutMinutes = preLaunchSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getPreLaunchSessionTimeoutPolicy() {
            return preLaunchSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setPreLaunchSessionTimeoutPolicy(String preLaunchSessionTimeoutPolicy) {
            this.preLaunchSessionTimeoutPolicy = preLaunchSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public String getPrimingComputerAccount() {
            return primingComputerAccount;
        }

        @versionClass(version1.class)
        @optional
        public void setPrimingComputerAccount(String primingComputerAccount) {
            this.primingComputerAccount = primingComputerAccount;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isProvisioningEnabled() {
            return provisioningEnabled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getProvisioningEnabled() {
            return provisioningEnabled;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioningEnabled(Boolean provisioningEnabled) {
            this.provisioningEnabled = provisioningEnabled;
        }

        @versionClass(version1.class)
        @optional
        public String getProvisioningType() {
            return provisioningType;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioningType(String provisioningType) {
            this.provisioningType = provisioningType;
        }

        @versionClass(version1.class)
        @optional
        public Integer getRam() {
            return ram;
        }

        @versionClass(version1.class)
        @optional
        public void setRam(Integer ram) {
            this.ram = ram;
        }

        @versionClass(version1.class)
        @optional
        public Integer getRdsServerCount() {
            return rdsServerCount;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServerCount(Integer rdsServerCount) {
            this.rdsServerCount = rdsServerCount;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getRdsServerNames() {
            return rdsServerNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setRdsServerNames(String[] rdsServerNames) {
            this.rdsServerNames = rdsServerNames;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isReclaimVmDiskSpace() {
            return reclaimVmDiskSpace;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getReclaimVmDiskSpace() {
            return reclaimVmDiskSpace;
        }

        @versionClass(version1.class)
        @optional
        public void setReclaimVmDiskSpace(Boolean reclaimVmDiskSpace) {
            this.reclaimVmDiskSpace = reclaimVmDiskSpace;
        }

        @versionClass(version1.class)
        @optional
        public Long getReclamationThresholdGB() {
            return reclamationThresholdGB;
        }

        @versionClass(version1.class)
        @optional
        public void setReclamationThresholdGB(Long reclamationThresholdGB) {
            this.reclamationThresholdGB = reclamationThresholdGB;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public DatastoreId getReplicaDiskDatastore() {
            return replicaDiskDatastore;
        }

        @versionClass(version1.class)
        @optional
        public void setReplicaDiskDatastore(DatastoreId replicaDiskDatastore) {
            this.replicaDiskDatastore = replicaDiskDatastore;
        }

        @versionClass(version1.class)
        @optional
        public String getReplicaDiskDatastorePath() {
            return replicaDiskDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public void setReplicaDiskDatastorePath(String replicaDiskDatastorePath) {
            this.replicaDiskDatastorePath = replicaDiskDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public ResourcePoolId getResourcePool() {
            return resourcePool;
        }

        @versionClass(version1.class)
        @optional
        public void setResourcePool(ResourcePoolId resourcePool) {
            this.resourcePool = resourcePool;
        }

        @versionClass(version1.class)
        @optional
        public String getResourcePoolPath() {
            return resourcePoolPath;
        }

        @versionClass(version1.class)
        @optional
        public void setResourcePoolPath(String resourcePoolPath) {
            this.resourcePoolPath = resourcePoolPath;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isReusePreExistingAccounts() {
            return reusePreExistingAccounts;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getReusePreExistingAccounts() {
            return reusePreExistingAccounts;
        }

        @versionClass(version1.class)
        @optional
        public void setReusePreExistingAccounts(Boolean reusePreExistingAccounts) {
            this.reusePreExistingAccounts = reusePreExistingAccounts;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getScheduledTime() {
            return scheduledTime;
        }

        @versionClass(version1.class)
        @optional
        public void setScheduledTime(Calendar scheduledTime) {
            this.scheduledTime = scheduledTime;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isSelectiveScheduleMaintenance() {
            return selectiveScheduleMaintenance;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getSelectiveScheduleMaintenance() {
            return selectiveScheduleMaintenance;
        }

        @versionClass(version1.class)
        @optional
        public void setSelectiveScheduleMaintenance(Boolean selectiveScheduleMaintenance) {
            this.selectiveScheduleMaintenance = selectiveScheduleMaintenance;
        }

        @versionClass(version1.class)
        @optional
        public Integer getServerErrorThreshold() {
            return serverErrorThreshold;
        }

        @versionClass(version1.class)
        @optional
        public void setServerErrorThreshold(Integer serverErrorThreshold) {
            this.serverErrorThreshold = serverErrorThreshold;
        }

        @versionClass(version1.class)
        @optional
        public String getSessionTimeoutPolicy() {
            return sessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionTimeoutPolicy(String sessionTimeoutPolicy) {
            this.sessionTimeoutPolicy = sessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public String getSnapshotMoid() {
            return snapshotMoid;
        }

        @versionClass(version1.class)
        @optional
        public void setSnapshotMoid(String snapshotMoid) {
            this.snapshotMoid = snapshotMoid;
        }

        @versionClass(version1.class)
        @optional
        public String getSnapshotPath() {
            return snapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public void setSnapshotPath(String snapshotPath) {
            this.snapshotPath = snapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public String getSource() {
            return source;
        }

        @versionClass(version1.class)
        @optional
        public void setSource(String source) {
            this.source = source;
        }

        @versionClass(version1.class)
        @optional
        public Integer getStartInt() {
            return startInt;
        }

        @versionClass(version1.class)
        @optional
        public void setStartInt(Integer startInt) {
            this.startInt = startInt;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isStopProvisioningOnError() {
            return stopProvisioningOnError;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getStopProvisioningOnError() {
            return stopProvisioningOnError;
        }

        @versionClass(version1.class)
        @optional
        public void setStopProvisioningOnError(Boolean stopProvisioningOnError) {
            this.stopProvisioningOnError = stopProvisioningOnError;
        }

        @versionClass(version1.class)
        @optional
        public String getStorageOvercommit() {
            return storageOvercommit;
        }

        @versionClass(version1.class)
        @optional
        public void setStorageOvercommit(String storageOvercommit) {
            this.storageOvercommit = storageOvercommit;
        }

        @versionClass(version1.class)
        @optional
        public String getTransparentPageSharingScope() {
            return transparentPageSharingScope;
        }

        @versionClass(version1.class)
        @optional
        public void setTransparentPageSharingScope(String transparentPageSharingScope) {
            this.transparentPageSharingScope = transparentPageSharingScope;
        }

        @versionClass(version1.class)
        @optional
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public String getUrl() {
            return url;
        }

        @versionClass(version1.class)
        @optional
        public void setUrl(String url) {
            this.url = url;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUseCustomScript() {
            return useCustomScript;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUseCustomScript() {
            return useCustomScript;
        }

        @versionClass(version1.class)
        @optional
        public void setUseCustomScript(Boolean useCustomScript) {
            this.useCustomScript = useCustomScript;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUseNativeSnapshots() {
            return useNativeSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUseNativeSnapshots() {
            return useNativeSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public void setUseNativeSnapshots(Boolean useNativeSnapshots) {
            this.useNativeSnapshots = useNativeSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUseSeparateDatastoresReplicaAndOSDisks() {
            return useSeparateDatastoresReplicaAndOSDisks;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUseSeparateDatastoresReplicaAndOSDisks() {
            return useSeparateDatastoresReplicaAndOSDisks;
        }

        @versionClass(version1.class)
        @optional
        public void setUseSeparateDatastoresReplicaAndOSDisks(Boolean useSeparateDatastoresReplicaAndOSDisks) {
            this.useSeparateDatastoresReplicaAndOSDisks = useSeparateDatastoresReplicaAndOSDisks;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUseVSan() {
            return useVSan;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUseVSan() {
            return useVSan;
        }

        @versionClass(version1.class)
        @optional
        public void setUseVSan(Boolean useVSan) {
            this.useVSan = useVSan;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUseViewStorageAccelerator() {
            return useViewStorageAccelerator;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUseViewStorageAccelerator() {
            return useViewStorageAccelerator;
        }

        @versionClass(version1.class)
        @optional
        public void setUseViewStorageAccelerator(Boolean useViewStorageAccelerator) {
            this.useViewStorageAccelerator = useViewStorageAccelerator;
        }

        @versionClass(version1.class)
        @optional
        public String getVGPUGridProfile() {
            return vGPUGridProfile;
        }

        @versionClass(version1.class)
        @optional
        public void setVGPUGridProfile(String vGPUGridProfile) {
            this.vGPUGridProfile = vGPUGridProfile;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public VmFolderId getVmFolder() {
            return vmFolder;
        }

        @versionClass(version1.class)
        @optional
        public void setVmFolder(VmFolderId vmFolder) {
            this.vmFolder = vmFolder;
        }

        @versionClass(version1.class)
        @optional
        public String getVmFolderPath() {
            return vmFolderPath;
        }

        @versionClass(version1.class)
        @optional
        public void setVmFolderPath(String vmFolderPath) {
            this.vmFolderPath = vmFolderPath;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(6040);

            buf.append("(vdi.resources.RecomposeSpec) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("parentVm = ");
            if (this.parentVm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.parentVm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("snapshot = ");
            if (this.snapshot == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.snapshot, false));
            }
            buf.append(",\n");

            buf.append("   ").append("startTime = ");
            if (this.startTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.startTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("logoffSetting = ").append(this.logoffSetting);
            buf.append(",\n");

            buf.append("   ").append("stopOnFirstError = ").append(this.stopOnFirstError);
            buf.append(",\n");

            buf.append("   ").append("rdsServers = ");
            if (this.rdsServers == null)
                buf.append("null");
            else {
                buf.append("(RDSServerId) [\n");
                for (int i = 0; i < this.rdsServers.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.rdsServers[i], true));
                    if (i < this.rdsServers.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("accessGroupName = ").append(this.accessGroupName);
            buf.append(",\n");

            buf.append("   ").append("adContainer = ");
            if (this.adContainer == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.adContainer, false));
            }
            buf.append(",\n");

            buf.append("   ").append("adSiteName = ").append(this.adSiteName);
            buf.append(",\n");

            buf.append("   ").append("allowDisplayProtocolOverride = ").append(this.allowDisplayProtocolOverride);
            buf.append(",\n");

            buf.append("   ").append("appVolumesManagerGuid = ").append(this.appVolumesManagerGuid);
            buf.append(",\n");

            buf.append("   ").append("applicationCount = ").append(this.applicationCount);
            buf.append(",\n");

            buf.append("   ").append("applicationExePath = ").append(this.applicationExePath);
            buf.append(",\n");

            buf.append("   ").append("blackoutTimes = ");
            if (this.blackoutTimes == null)
                buf.append("null");
            else {
                buf.append("(BlackoutTime) [\n");
                for (int i = 0; i < this.blackoutTimes.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.blackoutTimes[i], true));
                    if (i < this.blackoutTimes.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("connectingSessionThreshold = ").append(this.connectingSessionThreshold);
            buf.append(",\n");

            buf.append("   ").append("coresPerSocket = ").append(this.coresPerSocket);
            buf.append(",\n");

            buf.append("   ").append("cpuThreshold = ").append(this.cpuThreshold);
            buf.append(",\n");

            buf.append("   ").append("customizationSpec = ");
            if (this.customizationSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.customizationSpec, false));
            }
            buf.append(",\n");

            buf.append("   ").append("customizationSpecName = ").append(this.customizationSpecName);
            buf.append(",\n");

            buf.append("   ").append("customizationType = ").append(this.customizationType);
            buf.append(",\n");

            buf.append("   ").append("datacenter = ");
            if (this.datacenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.datacenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("datacenterPath = ").append(this.datacenterPath);
            buf.append(",\n");

            buf.append("   ").append("datastore = ");
            if (this.datastore == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.datastore, false));
            }
            buf.append(",\n");

            buf.append("   ").append("datastorePaths = ");
            if (this.datastorePaths == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.datastorePaths.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.datastorePaths[i], true));
                    if (i < this.datastorePaths.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("datastores = ");
            if (this.datastores == null)
                buf.append("null");
            else {
                buf.append("(VirtualCenterDatastoreSettings) [\n");
                for (int i = 0; i < this.datastores.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.datastores[i], true));
                    if (i < this.datastores.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("days = ");
            if (this.days == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.days.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.days[i], true));
                    if (i < this.days.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("defaultDisplayProtocol = ").append(this.defaultDisplayProtocol);
            buf.append(",\n");

            buf.append("   ").append("deleting = ").append(this.deleting);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("desktop = ");
            if (this.desktop == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktop, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopName = ").append(this.desktopName);
            buf.append(",\n");

            buf.append("   ").append("disconnectedSessionTimeoutMinutes = ").append(this.disconnectedSessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("disconnectedSessionTimeoutPolicy = ").append(this.disconnectedSessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("diskQueueLengthThreshold = ").append(this.diskQueueLengthThreshold);
            buf.append(",\n");

            buf.append("   ").append("diskReadLatencyThreshold = ").append(this.diskReadLatencyThreshold);
            buf.append(",\n");

            buf.append("   ").append("diskWriteLatencyThreshold = ").append(this.diskWriteLatencyThreshold);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("domainAdministrator = ");
            if (this.domainAdministrator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.domainAdministrator, false));
            }
            buf.append(",\n");

            buf.append("   ").append("emptySessionTimeoutMinutes = ").append(this.emptySessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("emptySessionTimeoutPolicy = ").append(this.emptySessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("enableCollaboration = ").append(this.enableCollaboration);
            buf.append(",\n");

            buf.append("   ").append("enableGRIDvGPUs = ").append(this.enableGRIDvGPUs);
            buf.append(",\n");

            buf.append("   ").append("enableHTMLAccess = ").append(this.enableHTMLAccess);
            buf.append(",\n");

            buf.append("   ").append("enableProvisioning = ").append(this.enableProvisioning);
            buf.append(",\n");

            buf.append("   ").append("enableSysprepDomainJoin = ").append(this.enableSysprepDomainJoin);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("endTime = ").append(this.endTime);
            buf.append(",\n");

            buf.append("   ").append("everyInt = ").append(this.everyInt);
            buf.append(",\n");

            buf.append("   ").append("hostOrCluster = ");
            if (this.hostOrCluster == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.hostOrCluster, false));
            }
            buf.append(",\n");

            buf.append("   ").append("hostOrClusterPath = ").append(this.hostOrClusterPath);
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageManagementStream = ");
            if (this.imageManagementStream == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageManagementStream, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageManagementStreamName = ").append(this.imageManagementStreamName);
            buf.append(",\n");

            buf.append("   ").append("imageManagementTag = ");
            if (this.imageManagementTag == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageManagementTag, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageManagementTagName = ").append(this.imageManagementTagName);
            buf.append(",\n");

            buf.append("   ").append("imageSource = ").append(this.imageSource);
            buf.append(",\n");

            buf.append("   ").append("immediateMaintenanceScheduled = ").append(this.immediateMaintenanceScheduled);
            buf.append(",\n");

            buf.append("   ").append("includeSessionCount = ").append(this.includeSessionCount);
            buf.append(",\n");

            buf.append("   ").append("instantCloneCurrentImageState = ").append(this.instantCloneCurrentImageState);
            buf.append(",\n");

            buf.append("   ").append("instantCloneEngineDomainAdministrator = ");
            if (this.instantCloneEngineDomainAdministrator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.instantCloneEngineDomainAdministrator, false));
            }
            buf.append(",\n");

            buf.append("   ").append("instantClonePendingImageState = ").append(this.instantClonePendingImageState);
            buf.append(",\n");

            buf.append("   ").append("lastProvisioningError = ").append(this.lastProvisioningError);
            buf.append(",\n");

            buf.append("   ").append("lastProvisioningErrorTime = ");
            if (this.lastProvisioningErrorTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.lastProvisioningErrorTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("loadIndexThreshold = ").append(this.loadIndexThreshold);
            buf.append(",\n");

            buf.append("   ").append("logoffAfterTimeout = ").append(this.logoffAfterTimeout);
            buf.append(",\n");

            buf.append("   ").append("maintenanceMode = ").append(this.maintenanceMode);
            buf.append(",\n");

            buf.append("   ").append("maintenancePeriod = ").append(this.maintenancePeriod);
            buf.append(",\n");

            buf.append("   ").append("maxLabel = ").append(this.maxLabel);
            buf.append(",\n");

            buf.append("   ").append("maxLabelType = ").append(this.maxLabelType);
            buf.append(",\n");

            buf.append("   ").append("maxNumberOfRDSServers = ").append(this.maxNumberOfRDSServers);
            buf.append(",\n");

            buf.append("   ").append("maxSessions = ").append(this.maxSessions);
            buf.append(",\n");

            buf.append("   ").append("maxSessionsType = ").append(this.maxSessionsType);
            buf.append(",\n");

            buf.append("   ").append("maximumNumberOfSessions = ").append(this.maximumNumberOfSessions);
            buf.append(",\n");

            buf.append("   ").append("memThreshold = ").append(this.memThreshold);
            buf.append(",\n");

            buf.append("   ").append("minReadyVMsOnVComposerMaintenance = ").append(this.minReadyVMsOnVComposerMaintenance);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("namingMethod = ").append(this.namingMethod);
            buf.append(",\n");

            buf.append("   ").append("namingPattern = ").append(this.namingPattern);
            buf.append(",\n");

            buf.append("   ").append("networkLabel = ");
            if (this.networkLabel == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.networkLabel, false));
            }
            buf.append(",\n");

            buf.append("   ").append("networkLabelAssignmentSpecs = ");
            if (this.networkLabelAssignmentSpecs == null)
                buf.append("null");
            else {
                buf.append("(NetworkLabelAssignmentSpec) [\n");
                for (int i = 0; i < this.networkLabelAssignmentSpecs.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.networkLabelAssignmentSpecs[i], true));
                    if (i < this.networkLabelAssignmentSpecs.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("networkLabelNames = ");
            if (this.networkLabelNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.networkLabelNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.networkLabelNames[i], true));
                    if (i < this.networkLabelNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("nextScheduledTime = ");
            if (this.nextScheduledTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.nextScheduledTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("nic = ");
            if (this.nic == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.nic, false));
            }
            buf.append(",\n");

            buf.append("   ").append("nicNames = ");
            if (this.nicNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.nicNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.nicNames[i], true));
                    if (i < this.nicNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("nics = ");
            if (this.nics == null)
                buf.append("null");
            else {
                buf.append("(NetworkInterfaceCardSettings) [\n");
                for (int i = 0; i < this.nics.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.nics[i], true));
                    if (i < this.nics.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("numCPU = ").append(this.numCPU);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("operatingSystemArchitecture = ").append(this.operatingSystemArchitecture);
            buf.append(",\n");

            buf.append("   ").append("operation = ").append(this.operation);
            buf.append(",\n");

            buf.append("   ").append("operationTime = ");
            if (this.operationTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.operationTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("overrideGlobalSetting = ").append(this.overrideGlobalSetting);
            buf.append(",\n");

            buf.append("   ").append("parentVmMoid = ").append(this.parentVmMoid);
            buf.append(",\n");

            buf.append("   ").append("parentVmPath = ").append(this.parentVmPath);
            buf.append(",\n");

            buf.append("   ").append("pendingImageError = ").append(this.pendingImageError);
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementStream = ");
            if (this.pendingImageManagementStream == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageManagementStream, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementStreamName = ").append(this.pendingImageManagementStreamName);
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementTag = ");
            if (this.pendingImageManagementTag == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageManagementTag, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementTagName = ").append(this.pendingImageManagementTagName);
            buf.append(",\n");

            buf.append("   ").append("pendingImageParentVm = ");
            if (this.pendingImageParentVm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageParentVm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageParentVmMoid = ").append(this.pendingImageParentVmMoid);
            buf.append(",\n");

            buf.append("   ").append("pendingImageParentVmPath = ").append(this.pendingImageParentVmPath);
            buf.append(",\n");

            buf.append("   ").append("pendingImageProgress = ").append(this.pendingImageProgress);
            buf.append(",\n");

            buf.append("   ").append("pendingImageSnapshot = ");
            if (this.pendingImageSnapshot == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageSnapshot, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageSnapshotMoid = ").append(this.pendingImageSnapshotMoid);
            buf.append(",\n");

            buf.append("   ").append("pendingImageSnapshotPath = ").append(this.pendingImageSnapshotPath);
            buf.append(",\n");

            buf.append("   ").append("postSynchronizationScriptName = ").append(this.postSynchronizationScriptName);
            buf.append(",\n");

            buf.append("   ").append("postSynchronizationScriptParameters = ").append(this.postSynchronizationScriptParameters);
            buf.append(",\n");

            buf.append("   ").append("powerOffScriptName = ").append(this.powerOffScriptName);
            buf.append(",\n");

            buf.append("   ").append("powerOffScriptParameters = ").append(this.powerOffScriptParameters);
            buf.append(",\n");

            buf.append("   ").append("preLaunchSessionTimeoutMinutes = ").append(this.preLaunchSessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("preLaunchSessionTimeoutPolicy = ").append(this.preLaunchSessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("primingComputerAccount = ").append(this.primingComputerAccount);
            buf.append(",\n");

            buf.append("   ").append("provisioningEnabled = ").append(this.provisioningEnabled);
            buf.append(",\n");

            buf.append("   ").append("provisioningType = ").append(this.provisioningType);
            buf.append(",\n");

            buf.append("   ").append("ram = ").append(this.ram);
            buf.append(",\n");

            buf.append("   ").append("rdsServerCount = ").append(this.rdsServerCount);
            buf.append(",\n");

            buf.append("   ").append("rdsServerNames = ");
            if (this.rdsServerNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.rdsServerNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.rdsServerNames[i], true));
                    if (i < this.rdsServerNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("reclaimVmDiskSpace = ").append(this.reclaimVmDiskSpace);
            buf.append(",\n");

            buf.append("   ").append("reclamationThresholdGB = ").append(this.reclamationThresholdGB);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("replicaDiskDatastore = ");
            if (this.replicaDiskDatastore == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.replicaDiskDatastore, false));
            }
            buf.append(",\n");

            buf.append("   ").append("replicaDiskDatastorePath = ").append(this.replicaDiskDatastorePath);
            buf.append(",\n");

            buf.append("   ").append("resourcePool = ");
            if (this.resourcePool == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.resourcePool, false));
            }
            buf.append(",\n");

            buf.append("   ").append("resourcePoolPath = ").append(this.resourcePoolPath);
            buf.append(",\n");

            buf.append("   ").append("reusePreExistingAccounts = ").append(this.reusePreExistingAccounts);
            buf.append(",\n");

            buf.append("   ").append("scheduledTime = ");
            if (this.scheduledTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.scheduledTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("selectiveScheduleMaintenance = ").append(this.selectiveScheduleMaintenance);
            buf.append(",\n");

            buf.append("   ").append("serverErrorThreshold = ").append(this.serverErrorThreshold);
            buf.append(",\n");

            buf.append("   ").append("sessionTimeoutPolicy = ").append(this.sessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("snapshotMoid = ").append(this.snapshotMoid);
            buf.append(",\n");

            buf.append("   ").append("snapshotPath = ").append(this.snapshotPath);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("startInt = ").append(this.startInt);
            buf.append(",\n");

            buf.append("   ").append("stopProvisioningOnError = ").append(this.stopProvisioningOnError);
            buf.append(",\n");

            buf.append("   ").append("storageOvercommit = ").append(this.storageOvercommit);
            buf.append(",\n");

            buf.append("   ").append("transparentPageSharingScope = ").append(this.transparentPageSharingScope);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("url = ").append(this.url);
            buf.append(",\n");

            buf.append("   ").append("useCustomScript = ").append(this.useCustomScript);
            buf.append(",\n");

            buf.append("   ").append("useNativeSnapshots = ").append(this.useNativeSnapshots);
            buf.append(",\n");

            buf.append("   ").append("useSeparateDatastoresReplicaAndOSDisks = ").append(this.useSeparateDatastoresReplicaAndOSDisks);
            buf.append(",\n");

            buf.append("   ").append("useVSan = ").append(this.useVSan);
            buf.append(",\n");

            buf.append("   ").append("useViewStorageAccelerator = ").append(this.useViewStorageAccelerator);
            buf.append(",\n");

            buf.append("   ").append("vGPUGridProfile = ").append(this.vGPUGridProfile);
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("vmFolder = ");
            if (this.vmFolder == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.vmFolder, false));
            }
            buf.append(",\n");

            buf.append("   ").append("vmFolderPath = ").append(this.vmFolderPath);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RecurringMaintenanceSettings")
    @data
    @propertyOrder({
        "startTime",
        "maintenancePeriod",
        "startInt",
        "everyInt"
    })
    public static class RecurringMaintenanceSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String startTime;
        public String maintenancePeriod;
        public Integer startInt;
        public Integer everyInt;

        public RecurringMaintenanceSettings() {
        }

        public RecurringMaintenanceSettings(String startTime, String maintenancePeriod, Integer startInt, Integer everyInt) {
            super();
            this.startTime = startTime;
            this.maintenancePeriod = maintenancePeriod;
            this.startInt = startInt;
            this.everyInt = everyInt;
        }

        @versionClass(version1.class)
        @optional
        public String getStartTime() {
            return startTime;
        }

        @versionClass(version1.class)
        @optional
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        @versionClass(version1.class)
        @optional
        public String getMaintenancePeriod() {
            return maintenancePeriod;
        }

        @versionClass(version1.class)
        @optional
        public void setMaintenancePeriod(String maintenancePeriod) {
            this.maintenancePeriod = maintenancePeriod;
        }

        @versionClass(version1.class)
        @optional
        public Integer getStartInt() {
            return startInt;
        }

        @versionClass(version1.class)
        @optional
        public void setStartInt(Integer startInt) {
            this.startInt = startInt;
        }

        @versionClass(version1.class)
        @optional
        public Integer getEveryInt() {
            return everyInt;
        }

        @versionClass(version1.class)
        @optional
        public void setEveryInt(Integer everyInt) {
            this.everyInt = everyInt;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.RecurringMaintenanceSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("startTime = ").append(this.startTime);
            buf.append(",\n");

            buf.append("   ").append("maintenancePeriod = ").append(this.maintenancePeriod);
            buf.append(",\n");

            buf.append("   ").append("startInt = ").append(this.startInt);
            buf.append(",\n");

            buf.append("   ").append("everyInt = ").append(this.everyInt);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ScheduledMaintenanceData")
    @data
    @propertyOrder({
        "nextScheduledTime",
        "immediateMaintenanceScheduled",
        "logoffSetting",
        "stopOnFirstError",
        "recurringMaintenanceSettings"
    })
    public static class ScheduledMaintenanceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Calendar nextScheduledTime;
        public Boolean immediateMaintenanceScheduled;
        public String logoffSetting;
        public boolean stopOnFirstError;
        public RecurringMaintenanceSettings recurringMaintenanceSettings;

        public ScheduledMaintenanceData() {
        }

        public ScheduledMaintenanceData(Calendar nextScheduledTime, Boolean immediateMaintenanceScheduled, String logoffSetting, boolean stopOnFirstError, RecurringMaintenanceSettings recurringMaintenanceSettings) {
            super();
            this.nextScheduledTime = nextScheduledTime;
            this.immediateMaintenanceScheduled = immediateMaintenanceScheduled;
            this.logoffSetting = logoffSetting;
            this.stopOnFirstError = stopOnFirstError;
            this.recurringMaintenanceSettings = recurringMaintenanceSettings;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getNextScheduledTime() {
            return nextScheduledTime;
        }

        @versionClass(version1.class)
        @optional
        public void setNextScheduledTime(Calendar nextScheduledTime) {
            this.nextScheduledTime = nextScheduledTime;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isImmediateMaintenanceScheduled() {
            return immediateMaintenanceScheduled;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getImmediateMaintenanceScheduled() {
            return immediateMaintenanceScheduled;
        }

        @versionClass(version1.class)
        @optional
        public void setImmediateMaintenanceScheduled(Boolean immediateMaintenanceScheduled) {
            this.immediateMaintenanceScheduled = immediateMaintenanceScheduled;
        }

        @versionClass(version1.class)
        @optional
        public String getLogoffSetting() {
            return logoffSetting;
        }

        @versionClass(version1.class)
        @optional
        public void setLogoffSetting(String logoffSetting) {
            this.logoffSetting = logoffSetting;
        }

        @versionClass(version1.class)
        public boolean isStopOnFirstError() {
            return stopOnFirstError;
        }

        @versionClass(version1.class)
        public void setStopOnFirstError(boolean stopOnFirstError) {
            this.stopOnFirstError = stopOnFirstError;
        }

        @versionClass(version1.class)
        @optional
        public RecurringMaintenanceSettings getRecurringMaintenanceSettings() {
            return recurringMaintenanceSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setRecurringMaintenanceSettings(RecurringMaintenanceSettings recurringMaintenanceSettings) {
            this.recurringMaintenanceSettings = recurringMaintenanceSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.ScheduledMaintenanceData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("nextScheduledTime = ");
            if (this.nextScheduledTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.nextScheduledTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("immediateMaintenanceScheduled = ").append(this.immediateMaintenanceScheduled);
            buf.append(",\n");

            buf.append("   ").append("logoffSetting = ").append(this.logoffSetting);
            buf.append(",\n");

            buf.append("   ").append("stopOnFirstError = ").append(this.stopOnFirstError);
            buf.append(",\n");

            buf.append("   ").append("recurringMaintenanceSettings = ");
            if (this.recurringMaintenanceSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.recurringMaintenanceSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SessionSettings")
    @data
    @propertyOrder({
        "disconnectedSessionTimeoutPolicy",
        "disconnectedSessionTimeoutMinutes",
        "emptySessionTimeoutPolicy",
        "emptySessionTimeoutMinutes",
        "logoffAfterTimeout",
        "preLaunchSessionTimeoutPolicy",
        "preLaunchSessionTimeoutMinutes",
        "sessionTimeoutPolicy"
    })
    public static class SessionSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String disconnectedSessionTimeoutPolicy;
        public Integer disconnectedSessionTimeoutMinutes;
        public String emptySessionTimeoutPolicy;
        public Integer emptySessionTimeoutMinutes;
        public boolean logoffAfterTimeout;
        public String preLaunchSessionTimeoutPolicy;
        public Integer preLaunchSessionTimeoutMinutes;
        public String sessionTimeoutPolicy;

        public SessionSettings() {
        }

        public SessionSettings(String disconnectedSessionTimeoutPolicy, Integer disconnectedSessionTimeoutMinutes, String emptySessionTimeoutPolicy, Integer emptySessionTimeoutMinutes, boolean logoffAfterTimeout, String preLaunchSessionTimeoutPolicy, Integer preLaunchSessionTimeoutMinutes, String sessionTimeoutPolicy) {
            super();
            this.disconnectedSessionTimeoutPolicy = disconnectedSessionTimeoutPolicy;
            this.disconnectedSessionTimeoutMinutes = disconnectedSessionTimeoutMinutes;
            this.emptySessionTimeoutPolicy = emptySessionTimeoutPolicy;
            this.emptySessionTimeoutMinutes = emptySessionTimeoutMinutes;
            this.logoffAfterTimeout = logoffAfterTimeout;
            this.preLaunchSessionTimeoutPolicy = preLaunchSessionTimeoutPolicy;
            this.preLaunchSessionTimeoutMinutes = preLaunchSessionTimeoutMinutes;
            this.sessionTimeoutPolicy = sessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public String getDisconnectedSessionTimeoutPolicy() {
            return disconnectedSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setDisconnectedSessionTimeoutPolicy(String disconnectedSessionTimeoutPolicy) {
            this.disconnectedSessionTimeoutPolicy = disconnectedSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDisconnectedSessionTimeoutMinutes() {
            return disconnectedSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setDisconnectedSessionTimeoutMinutes(Integer disconnectedSessionTimeoutMinutes) {
            this.disconnectedSessionTimeoutMinutes = disconnectedSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getEmptySessionTimeoutPolicy() {
            return emptySessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setEmptySessionTimeoutPolicy(String emptySessionTimeoutPolicy) {
            this.emptySessionTimeoutPolicy = emptySessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getEmptySessionTimeoutMinutes() {
            return emptySessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setEmptySessionTimeoutMinutes(Integer emptySessionTimeoutMinutes) {
            this.emptySessionTimeoutMinutes = emptySessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        public boolean isLogoffAfterTimeout() {
            return logoffAfterTimeout;
        }

        @versionClass(version1.class)
        public void setLogoffAfterTimeout(boolean logoffAfterTimeout) {
            this.logoffAfterTimeout = logoffAfterTimeout;
        }

        @versionClass(version1.class)
        @optional
        public String getPreLaunchSessionTimeoutPolicy() {
            return preLaunchSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setPreLaunchSessionTimeoutPolicy(String preLaunchSessionTimeoutPolicy) {
            this.preLaunchSessionTimeoutPolicy = preLaunchSessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public Integer getPreLaunchSessionTimeoutMinutes() {
            return preLaunchSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setPreLaunchSessionTimeoutMinutes(Integer preLaunchSessionTimeoutMinutes) {
            this.preLaunchSessionTimeoutMinutes = preLaunchSessionTimeoutMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getSessionTimeoutPolicy() {
            return sessionTimeoutPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionTimeoutPolicy(String sessionTimeoutPolicy) {
            this.sessionTimeoutPolicy = sessionTimeoutPolicy;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.resources.SessionSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("disconnectedSessionTimeoutPolicy = ").append(this.disconnectedSessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("disconnectedSessionTimeoutMinutes = ").append(this.disconnectedSessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("emptySessionTimeoutPolicy = ").append(this.emptySessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("emptySessionTimeoutMinutes = ").append(this.emptySessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("logoffAfterTimeout = ").append(this.logoffAfterTimeout);
            buf.append(",\n");

            buf.append("   ").append("preLaunchSessionTimeoutPolicy = ").append(this.preLaunchSessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("preLaunchSessionTimeoutMinutes = ").append(this.preLaunchSessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("sessionTimeoutPolicy = ").append(this.sessionTimeoutPolicy);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SpaceReclamationSettings")
    @data
    @propertyOrder({
        "reclaimVmDiskSpace",
        "reclamationThresholdGB",
        "blackoutTimes"
    })
    public static class SpaceReclamationSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean reclaimVmDiskSpace;
        public Long reclamationThresholdGB;
        public BlackoutTime[] blackoutTimes;

        public SpaceReclamationSettings() {
        }

        public SpaceReclamationSettings(boolean reclaimVmDiskSpace, Long reclamationThresholdGB, BlackoutTime[] blackoutTimes) {
            super();
            this.reclaimVmDiskSpace = reclaimVmDiskSpace;
            this.reclamationThresholdGB = reclamationThresholdGB;
            this.blackoutTimes = blackoutTimes;
        }

        @versionClass(version1.class)
        public boolean isReclaimVmDiskSpace() {
            return reclaimVmDiskSpace;
        }

        @versionClass(version1.class)
        public void setReclaimVmDiskSpace(boolean reclaimVmDiskSpace) {
            this.reclaimVmDiskSpace = reclaimVmDiskSpace;
        }

        @versionClass(version1.class)
        @optional
        public Long getReclamationThresholdGB() {
            return reclamationThresholdGB;
        }

        @versionClass(version1.class)
        @optional
        public void setReclamationThresholdGB(Long reclamationThresholdGB) {
            this.reclamationThresholdGB = reclamationThresholdGB;
        }

        @versionClass(version1.class)
        @list
        @optional
        public BlackoutTime[] getBlackoutTimes() {
            return blackoutTimes;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setBlackoutTimes(BlackoutTime[] blackoutTimes) {
            this.blackoutTimes = blackoutTimes;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.SpaceReclamationSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("reclaimVmDiskSpace = ").append(this.reclaimVmDiskSpace);
            buf.append(",\n");

            buf.append("   ").append("reclamationThresholdGB = ").append(this.reclamationThresholdGB);
            buf.append(",\n");

            buf.append("   ").append("blackoutTimes = ");
            if (this.blackoutTimes == null)
                buf.append("null");
            else {
                buf.append("(BlackoutTime) [\n");
                for (int i = 0; i < this.blackoutTimes.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.blackoutTimes[i], true));
                    if (i < this.blackoutTimes.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SysprepCustomizationSettings")
    @data
    @propertyOrder({
        "customizationSpec"
    })
    public static class SysprepCustomizationSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public CustomizationSpecId customizationSpec;

        public SysprepCustomizationSettings() {
        }

        public SysprepCustomizationSettings(CustomizationSpecId customizationSpec) {
            super();
            this.customizationSpec = customizationSpec;
        }

        @versionClass(version1.class)
        @optional
        public CustomizationSpecId getCustomizationSpec() {
            return customizationSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizationSpec(CustomizationSpecId customizationSpec) {
            this.customizationSpec = customizationSpec;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.SysprepCustomizationSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("customizationSpec = ");
            if (this.customizationSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.customizationSpec, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ViewComposerStorageSettings")
    @data
    @propertyOrder({
        "useSeparateDatastoresReplicaAndOSDisks",
        "replicaDiskDatastore",
        "useNativeSnapshots",
        "spaceReclamationSettings"
    })
    public static class ViewComposerStorageSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean useSeparateDatastoresReplicaAndOSDisks;
        public DatastoreId replicaDiskDatastore;
        public boolean useNativeSnapshots;
        public SpaceReclamationSettings spaceReclamationSettings;

        public ViewComposerStorageSettings() {
        }

        public ViewComposerStorageSettings(boolean useSeparateDatastoresReplicaAndOSDisks, DatastoreId replicaDiskDatastore, boolean useNativeSnapshots, SpaceReclamationSettings spaceReclamationSettings) {
            super();
            this.useSeparateDatastoresReplicaAndOSDisks = useSeparateDatastoresReplicaAndOSDisks;
            this.replicaDiskDatastore = replicaDiskDatastore;
            this.useNativeSnapshots = useNativeSnapshots;
            this.spaceReclamationSettings = spaceReclamationSettings;
        }

        @versionClass(version1.class)
        public boolean isUseSeparateDatastoresReplicaAndOSDisks() {
            return useSeparateDatastoresReplicaAndOSDisks;
        }

        @versionClass(version1.class)
        public void setUseSeparateDatastoresReplicaAndOSDisks(boolean useSeparateDatastoresReplicaAndOSDisks) {
            this.useSeparateDatastoresReplicaAndOSDisks = useSeparateDatastoresReplicaAndOSDisks;
        }

        @versionClass(version1.class)
        @optional
        public DatastoreId getReplicaDiskDatastore() {
            return replicaDiskDatastore;
        }

        @versionClass(version1.class)
        @optional
        public void setReplicaDiskDatastore(DatastoreId replicaDiskDatastore) {
            this.replicaDiskDatastore = replicaDiskDatastore;
        }

        @versionClass(version1.class)
        public boolean isUseNativeSnapshots() {
            return useNativeSnapshots;
        }

        @versionClass(version1.class)
        public void setUseNativeSnapshots(boolean useNativeSnapshots) {
            this.useNativeSnapshots = useNativeSnapshots;
        }

        @versionClass(version1.class)
        @optional
        public SpaceReclamationSettings getSpaceReclamationSettings() {
            return spaceReclamationSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setSpaceReclamationSettings(SpaceReclamationSettings spaceReclamationSettings) {
            this.spaceReclamationSettings = spaceReclamationSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.ViewComposerStorageSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("useSeparateDatastoresReplicaAndOSDisks = ").append(this.useSeparateDatastoresReplicaAndOSDisks);
            buf.append(",\n");

            buf.append("   ").append("replicaDiskDatastore = ");
            if (this.replicaDiskDatastore == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.replicaDiskDatastore, false));
            }
            buf.append(",\n");

            buf.append("   ").append("useNativeSnapshots = ").append(this.useNativeSnapshots);
            buf.append(",\n");

            buf.append("   ").append("spaceReclamationSettings = ");
            if (this.spaceReclamationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.spaceReclamationSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ViewStorageAcceleratorSettings")
    @data
    @propertyOrder({
        "useViewStorageAccelerator"
    })
    public static class ViewStorageAcceleratorSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean useViewStorageAccelerator;

        public ViewStorageAcceleratorSettings() {
        }

        public ViewStorageAcceleratorSettings(Boolean useViewStorageAccelerator) {
            super();
            this.useViewStorageAccelerator = useViewStorageAccelerator;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUseViewStorageAccelerator() {
            return useViewStorageAccelerator;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUseViewStorageAccelerator() {
            return useViewStorageAccelerator;
        }

        @versionClass(version1.class)
        @optional
        public void setUseViewStorageAccelerator(Boolean useViewStorageAccelerator) {
            this.useViewStorageAccelerator = useViewStorageAccelerator;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.ViewStorageAcceleratorSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("useViewStorageAccelerator = ").append(this.useViewStorageAccelerator);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterData")
    @data
    @propertyOrder({
        "virtualCenter",
        "parentVmPath",
        "snapshotPath",
        "parentVmMoid",
        "snapshotMoid",
        "pendingImageParentVmPath",
        "pendingImageSnapshotPath",
        "pendingImageParentVmMoid",
        "pendingImageSnapshotMoid",
        "imageManagementStream",
        "imageManagementTag",
        "pendingImageManagementStream",
        "pendingImageManagementTag"
    })
    public static class VirtualCenterData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public VirtualCenterId virtualCenter;
        public String parentVmPath;
        public String snapshotPath;
        public String parentVmMoid;
        public String snapshotMoid;
        public String pendingImageParentVmPath;
        public String pendingImageSnapshotPath;
        public String pendingImageParentVmMoid;
        public String pendingImageSnapshotMoid;
        public ImageManagementStreamId imageManagementStream;
        public ImageManagementTagId imageManagementTag;
        public ImageManagementStreamId pendingImageManagementStream;
        public ImageManagementTagId pendingImageManagementTag;

        public VirtualCenterData() {
        }

        public VirtualCenterData(VirtualCenterId virtualCenter, String parentVmPath, String snapshotPath, String parentVmMoid, String snapshotMoid, String pendingImageParentVmPath, String pendingImageSnapshotPath, String pendingImageParentVmMoid, String pendingImageSnapshotMoid, ImageManagementStreamId imageManagementStream, ImageManagementTagId imageManagementTag, ImageManagementStreamId pendingImageManagementStream, ImageManagementTagId pendingImageManagementTag) {
            super();
            this.virtualCenter = virtualCenter;
            this.parentVmPath = parentVmPath;
            this.snapshotPath = snapshotPath;
            this.parentVmMoid = parentVmMoid;
            this.snapshotMoid = snapshotMoid;
            this.pendingImageParentVmPath = pendingImageParentVmPath;
            this.pendingImageSnapshotPath = pendingImageSnapshotPath;
            this.pendingImageParentVmMoid = pendingImageParentVmMoid;
            this.pendingImageSnapshotMoid = pendingImageSnapshotMoid;
            this.imageManagementStream = imageManagementStream;
            this.imageManagementTag = imageManagementTag;
            this.pendingImageManagementStream = pendingImageManagementStream;
            this.pendingImageManagementTag = pendingImageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterId getVirtualCenter() {
            return virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenter(VirtualCenterId virtualCenter) {
            this.virtualCenter = virtualCenter;
        }

        @versionClass(version1.class)
        @optional
        public String getParentVmPath() {
            return parentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public void setParentVmPath(String parentVmPath) {
            this.parentVmPath = parentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public String getSnapshotPath() {
            return snapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public void setSnapshotPath(String snapshotPath) {
            this.snapshotPath = snapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public String getParentVmMoid() {
            return parentVmMoid;
        }

        @versionClass(version1.class)
        @optional
        public void setParentVmMoid(String parentVmMoid) {
            this.parentVmMoid = parentVmMoid;
        }

        @versionClass(version1.class)
        @optional
        public String getSnapshotMoid() {
            return snapshotMoid;
        }

        @versionClass(version1.class)
        @optional
        public void setSnapshotMoid(String snapshotMoid) {
            this.snapshotMoid = snapshotMoid;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageParentVmPath() {
            return pendingImageParentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageParentVmPath(String pendingImageParentVmPath) {
            this.pendingImageParentVmPath = pendingImageParentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageSnapshotPath() {
            return pendingImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageSnapshotPath(String pendingImageSnapshotPath) {
            this.pendingImageSnapshotPath = pendingImageSnapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageParentVmMoid() {
            return pendingImageParentVmMoid;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageParentVmMoid(String pendingImageParentVmMoid) {
            this.pendingImageParentVmMoid = pendingImageParentVmMoid;
        }

        @versionClass(version1.class)
        @optional
        public String getPendingImageSnapshotMoid() {
            return pendingImageSnapshotMoid;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageSnapshotMoid(String pendingImageSnapshotMoid) {
            this.pendingImageSnapshotMoid = pendingImageSnapshotMoid;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementStreamId getImageManagementStream() {
            return imageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementStream(ImageManagementStreamId imageManagementStream) {
            this.imageManagementStream = imageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementTagId getImageManagementTag() {
            return imageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementTag(ImageManagementTagId imageManagementTag) {
            this.imageManagementTag = imageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementStreamId getPendingImageManagementStream() {
            return pendingImageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementStream(ImageManagementStreamId pendingImageManagementStream) {
            this.pendingImageManagementStream = pendingImageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementTagId getPendingImageManagementTag() {
            return pendingImageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingImageManagementTag(ImageManagementTagId pendingImageManagementTag) {
            this.pendingImageManagementTag = pendingImageManagementTag;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(640);

            buf.append("(vdi.resources.VirtualCenterData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("parentVmPath = ").append(this.parentVmPath);
            buf.append(",\n");

            buf.append("   ").append("snapshotPath = ").append(this.snapshotPath);
            buf.append(",\n");

            buf.append("   ").append("parentVmMoid = ").append(this.parentVmMoid);
            buf.append(",\n");

            buf.append("   ").append("snapshotMoid = ").append(this.snapshotMoid);
            buf.append(",\n");

            buf.append("   ").append("pendingImageParentVmPath = ").append(this.pendingImageParentVmPath);
            buf.append(",\n");

            buf.append("   ").append("pendingImageSnapshotPath = ").append(this.pendingImageSnapshotPath);
            buf.append(",\n");

            buf.append("   ").append("pendingImageParentVmMoid = ").append(this.pendingImageParentVmMoid);
            buf.append(",\n");

            buf.append("   ").append("pendingImageSnapshotMoid = ").append(this.pendingImageSnapshotMoid);
            buf.append(",\n");

            buf.append("   ").append("imageManagementStream = ");
            if (this.imageManagementStream == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageManagementStream, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageManagementTag = ");
            if (this.imageManagementTag == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageManagementTag, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementStream = ");
            if (this.pendingImageManagementStream == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageManagementStream, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageManagementTag = ");
            if (this.pendingImageManagementTag == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageManagementTag, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterDatastoreSettings")
    @data
    @propertyOrder({
        "datastore",
        "storageOvercommit"
    })
    public static class VirtualCenterDatastoreSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DatastoreId datastore;
        public String storageOvercommit;

        public VirtualCenterDatastoreSettings() {
        }

        public VirtualCenterDatastoreSettings(DatastoreId datastore, String storageOvercommit) {
            super();
            this.datastore = datastore;
            this.storageOvercommit = storageOvercommit;
        }

        @versionClass(version1.class)
        @optional
        public DatastoreId getDatastore() {
            return datastore;
        }

        @versionClass(version1.class)
        @optional
        public void setDatastore(DatastoreId datastore) {
            this.datastore = datastore;
        }

        @versionClass(version1.class)
        @optional
        public String getStorageOvercommit() {
            return storageOvercommit;
        }

        @versionClass(version1.class)
        @optional
        public void setStorageOvercommit(String storageOvercommit) {
            this.storageOvercommit = storageOvercommit;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.VirtualCenterDatastoreSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("datastore = ");
            if (this.datastore == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.datastore, false));
            }
            buf.append(",\n");

            buf.append("   ").append("storageOvercommit = ").append(this.storageOvercommit);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterManagedCommonSettings")
    @data
    @propertyOrder({
        "transparentPageSharingScope"
    })
    public static class VirtualCenterManagedCommonSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String transparentPageSharingScope;

        public VirtualCenterManagedCommonSettings() {
        }

        public VirtualCenterManagedCommonSettings(String transparentPageSharingScope) {
            super();
            this.transparentPageSharingScope = transparentPageSharingScope;
        }

        @versionClass(version1.class)
        @optional
        public String getTransparentPageSharingScope() {
            return transparentPageSharingScope;
        }

        @versionClass(version1.class)
        @optional
        public void setTransparentPageSharingScope(String transparentPageSharingScope) {
            this.transparentPageSharingScope = transparentPageSharingScope;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.VirtualCenterManagedCommonSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("transparentPageSharingScope = ").append(this.transparentPageSharingScope);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterNamesData")
    @data
    @propertyOrder({
        "parentVmPath",
        "snapshotPath",
        "imageManagementStreamName",
        "imageManagementTagName",
        "datacenterPath",
        "vmFolderPath",
        "hostOrClusterPath",
        "resourcePoolPath",
        "datastorePaths",
        "replicaDiskDatastorePath",
        "nicNames",
        "networkLabelNames",
        "customizationSpecName"
    })
    public static class VirtualCenterNamesData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String parentVmPath;
        public String snapshotPath;
        public String imageManagementStreamName;
        public String imageManagementTagName;
        public String datacenterPath;
        public String vmFolderPath;
        public String hostOrClusterPath;
        public String resourcePoolPath;
        public String[] datastorePaths;
        public String replicaDiskDatastorePath;
        public String[] nicNames;
        public String[] networkLabelNames;
        public String customizationSpecName;

        public VirtualCenterNamesData() {
        }

        public VirtualCenterNamesData(String parentVmPath, String snapshotPath, String imageManagementStreamName, String imageManagementTagName, String datacenterPath, String vmFolderPath, String hostOrClusterPath, String resourcePoolPath, String[] datastorePaths, String replicaDiskDatastorePath, String[] nicNames, String[] networkLabelNames, String customizationSpecName) {
            super();
            this.parentVmPath = parentVmPath;
            this.snapshotPath = snapshotPath;
            this.imageManagementStreamName = imageManagementStreamName;
            this.imageManagementTagName = imageManagementTagName;
            this.datacenterPath = datacenterPath;
            this.vmFolderPath = vmFolderPath;
            this.hostOrClusterPath = hostOrClusterPath;
            this.resourcePoolPath = resourcePoolPath;
            this.datastorePaths = datastorePaths;
            this.replicaDiskDatastorePath = replicaDiskDatastorePath;
            this.nicNames = nicNames;
            this.networkLabelNames = networkLabelNames;
            this.customizationSpecName = customizationSpecName;
        }

        @versionClass(version1.class)
        @optional
        public String getParentVmPath() {
            return parentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public void setParentVmPath(String parentVmPath) {
            this.parentVmPath = parentVmPath;
        }

        @versionClass(version1.class)
        @optional
        public String getSnapshotPath() {
            return snapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public void setSnapshotPath(String snapshotPath) {
            this.snapshotPath = snapshotPath;
        }

        @versionClass(version1.class)
        @optional
        public String getImageManagementStreamName() {
            return imageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementStreamName(String imageManagementStreamName) {
            this.imageManagementStreamName = imageManagementStreamName;
        }

        @versionClass(version1.class)
        @optional
        public String getImageManagementTagName() {
            return imageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementTagName(String imageManagementTagName) {
            this.imageManagementTagName = imageManagementTagName;
        }

        @versionClass(version1.class)
        @optional
        public String getDatacenterPath() {
            return datacenterPath;
        }

        @versionClass(version1.class)
        @optional
        public void setDatacenterPath(String datacenterPath) {
            this.datacenterPath = datacenterPath;
        }

        @versionClass(version1.class)
        @optional
        public String getVmFolderPath() {
            return vmFolderPath;
        }

        @versionClass(version1.class)
        @optional
        public void setVmFolderPath(String vmFolderPath) {
            this.vmFolderPath = vmFolderPath;
        }

        @versionClass(version1.class)
        @optional
        public String getHostOrClusterPath() {
            return hostOrClusterPath;
        }

        @versionClass(version1.class)
        @optional
        public void setHostOrClusterPath(String hostOrClusterPath) {
            this.hostOrClusterPath = hostOrClusterPath;
        }

        @versionClass(version1.class)
        @optional
        public String getResourcePoolPath() {
            return resourcePoolPath;
        }

        @versionClass(version1.class)
        @optional
        public void setResourcePoolPath(String resourcePoolPath) {
            this.resourcePoolPath = resourcePoolPath;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getDatastorePaths() {
            return datastorePaths;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDatastorePaths(String[] datastorePaths) {
            this.datastorePaths = datastorePaths;
        }

        @versionClass(version1.class)
        @optional
        public String getReplicaDiskDatastorePath() {
            return replicaDiskDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public void setReplicaDiskDatastorePath(String replicaDiskDatastorePath) {
            this.replicaDiskDatastorePath = replicaDiskDatastorePath;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getNicNames() {
            return nicNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNicNames(String[] nicNames) {
            this.nicNames = nicNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getNetworkLabelNames() {
            return networkLabelNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNetworkLabelNames(String[] networkLabelNames) {
            this.networkLabelNames = networkLabelNames;
        }

        @versionClass(version1.class)
        @optional
        public String getCustomizationSpecName() {
            return customizationSpecName;
        }

        @versionClass(version1.class)
        @optional
        public void setCustomizationSpecName(String customizationSpecName) {
            this.customizationSpecName = customizationSpecName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(640);

            buf.append("(vdi.resources.VirtualCenterNamesData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("parentVmPath = ").append(this.parentVmPath);
            buf.append(",\n");

            buf.append("   ").append("snapshotPath = ").append(this.snapshotPath);
            buf.append(",\n");

            buf.append("   ").append("imageManagementStreamName = ").append(this.imageManagementStreamName);
            buf.append(",\n");

            buf.append("   ").append("imageManagementTagName = ").append(this.imageManagementTagName);
            buf.append(",\n");

            buf.append("   ").append("datacenterPath = ").append(this.datacenterPath);
            buf.append(",\n");

            buf.append("   ").append("vmFolderPath = ").append(this.vmFolderPath);
            buf.append(",\n");

            buf.append("   ").append("hostOrClusterPath = ").append(this.hostOrClusterPath);
            buf.append(",\n");

            buf.append("   ").append("resourcePoolPath = ").append(this.resourcePoolPath);
            buf.append(",\n");

            buf.append("   ").append("datastorePaths = ");
            if (this.datastorePaths == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.datastorePaths.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.datastorePaths[i], true));
                    if (i < this.datastorePaths.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("replicaDiskDatastorePath = ").append(this.replicaDiskDatastorePath);
            buf.append(",\n");

            buf.append("   ").append("nicNames = ");
            if (this.nicNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.nicNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.nicNames[i], true));
                    if (i < this.nicNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("networkLabelNames = ");
            if (this.networkLabelNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.networkLabelNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.networkLabelNames[i], true));
                    if (i < this.networkLabelNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("customizationSpecName = ").append(this.customizationSpecName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterNetworkingSettings")
    @data
    @propertyOrder({
        "nics"
    })
    public static class VirtualCenterNetworkingSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public NetworkInterfaceCardSettings[] nics;

        public VirtualCenterNetworkingSettings() {
        }

        public VirtualCenterNetworkingSettings(NetworkInterfaceCardSettings[] nics) {
            super();
            this.nics = nics;
        }

        @versionClass(version1.class)
        @list
        @optional
        public NetworkInterfaceCardSettings[] getNics() {
            return nics;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setNics(NetworkInterfaceCardSettings[] nics) {
            this.nics = nics;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.VirtualCenterNetworkingSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("nics = ");
            if (this.nics == null)
                buf.append("null");
            else {
                buf.append("(NetworkInterfaceCardSettings) [\n");
                for (int i = 0; i < this.nics.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.nics[i], true));
                    if (i < this.nics.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterProvisioningData")
    @data
    @propertyOrder({
        "parentVm",
        "snapshot",
        "datacenter",
        "vmFolder",
        "hostOrCluster",
        "resourcePool",
        "imageManagementStream",
        "imageManagementTag",
        "computeProfile"
    })
    public static class VirtualCenterProvisioningData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public BaseImageVmId parentVm;
        public BaseImageSnapshotId snapshot;
        public DatacenterId datacenter;
        public VmFolderId vmFolder;
        public HostOrClusterId hostOrCluster;
        public ResourcePoolId resourcePool;
        public ImageManagementStreamId imageManagementStream;
        public ImageManagementTagId imageManagementTag;
        public ComputeProfileSpec computeProfile;

        public VirtualCenterProvisioningData() {
        }

        public VirtualCenterProvisioningData(BaseImageVmId parentVm, BaseImageSnapshotId snapshot, DatacenterId datacenter, VmFolderId vmFolder, HostOrClusterId hostOrCluster, ResourcePoolId resourcePool, ImageManagementStreamId imageManagementStream, ImageManagementTagId imageManagementTag, ComputeProfileSpec computeProfile) {
            super();
            this.parentVm = parentVm;
            this.snapshot = snapshot;
            this.datacenter = datacenter;
            this.vmFolder = vmFolder;
            this.hostOrCluster = hostOrCluster;
            this.resourcePool = resourcePool;
            this.imageManagementStream = imageManagementStream;
            this.imageManagementTag = imageManagementTag;
            this.computeProfile = computeProfile;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageVmId getParentVm() {
            return parentVm;
        }

        @versionClass(version1.class)
        @optional
        public void setParentVm(BaseImageVmId parentVm) {
            this.parentVm = parentVm;
        }

        @versionClass(version1.class)
        @optional
        public BaseImageSnapshotId getSnapshot() {
            return snapshot;
        }

        @versionClass(version1.class)
        @optional
        public void setSnapshot(BaseImageSnapshotId snapshot) {
            this.snapshot = snapshot;
        }

        @versionClass(version1.class)
        @optional
        public DatacenterId getDatacenter() {
            return datacenter;
        }

        @versionClass(version1.class)
        @optional
        public void setDatacenter(DatacenterId datacenter) {
            this.datacenter = datacenter;
        }

        @versionClass(version1.class)
        @optional
        public VmFolderId getVmFolder() {
            return vmFolder;
        }

        @versionClass(version1.class)
        @optional
        public void setVmFolder(VmFolderId vmFolder) {
            this.vmFolder = vmFolder;
        }

        @versionClass(version1.class)
        @optional
        public HostOrClusterId getHostOrCluster() {
            return hostOrCluster;
        }

        @versionClass(version1.class)
        @optional
        public void setHostOrCluster(HostOrClusterId hostOrCluster) {
            this.hostOrCluster = hostOrCluster;
        }

        @versionClass(version1.class)
        @optional
        public ResourcePoolId getResourcePool() {
            return resourcePool;
        }

        @versionClass(version1.class)
        @optional
        public void setResourcePool(ResourcePoolId resourcePool) {
            this.resourcePool = resourcePool;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementStreamId getImageManagementStream() {
            return imageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementStream(ImageManagementStreamId imageManagementStream) {
            this.imageManagementStream = imageManagementStream;
        }

        @versionClass(version1.class)
        @optional
        public ImageManagementTagId getImageManagementTag() {
            return imageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public void setImageManagementTag(ImageManagementTagId imageManagementTag) {
            this.imageManagementTag = imageManagementTag;
        }

        @versionClass(version1.class)
        @optional
        public ComputeProfileSpec getComputeProfile() {
            return computeProfile;
        }

        @versionClass(version1.class)
        @optional
        public void setComputeProfile(ComputeProfileSpec computeProfile) {
            this.computeProfile = computeProfile;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.resources.VirtualCenterProvisioningData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("parentVm = ");
            if (this.parentVm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.parentVm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("snapshot = ");
            if (this.snapshot == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.snapshot, false));
            }
            buf.append(",\n");

            buf.append("   ").append("datacenter = ");
            if (this.datacenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.datacenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("vmFolder = ");
            if (this.vmFolder == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.vmFolder, false));
            }
            buf.append(",\n");

            buf.append("   ").append("hostOrCluster = ");
            if (this.hostOrCluster == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.hostOrCluster, false));
            }
            buf.append(",\n");

            buf.append("   ").append("resourcePool = ");
            if (this.resourcePool == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.resourcePool, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageManagementStream = ");
            if (this.imageManagementStream == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageManagementStream, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageManagementTag = ");
            if (this.imageManagementTag == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.imageManagementTag, false));
            }
            buf.append(",\n");

            buf.append("   ").append("computeProfile = ");
            if (this.computeProfile == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.computeProfile, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterProvisioningSettings")
    @data
    @propertyOrder({
        "enableProvisioning",
        "stopProvisioningOnError",
        "minReadyVMsOnVComposerMaintenance",
        "virtualCenterProvisioningData",
        "virtualCenterStorageSettings",
        "virtualCenterNetworkingSettings"
    })
    public static class VirtualCenterProvisioningSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean enableProvisioning;
        public boolean stopProvisioningOnError;
        public int minReadyVMsOnVComposerMaintenance;
        public VirtualCenterProvisioningData virtualCenterProvisioningData;
        public VirtualCenterStorageSettings virtualCenterStorageSettings;
        public VirtualCenterNetworkingSettings virtualCenterNetworkingSettings;

        public VirtualCenterProvisioningSettings() {
        }

        public VirtualCenterProvisioningSettings(boolean enableProvisioning, boolean stopProvisioningOnError, int minReadyVMsOnVComposerMaintenance, VirtualCenterProvisioningData virtualCenterProvisioningData, VirtualCenterStorageSettings virtualCenterStorageSettings, VirtualCenterNetworkingSettings virtualCenterNetworkingSettings) {
            super();
            this.enableProvisioning = enableProvisioning;
            this.stopProvisioningOnError = stopProvisioningOnError;
            this.minReadyVMsOnVComposerMaintenance = minReadyVMsOnVComposerMaintenance;
            this.virtualCenterProvisioningData = virtualCenterProvisioningData;
            this.virtualCenterStorageSettings = virtualCenterStorageSettings;
            this.virtualCenterNetworkingSettings = virtualCenterNetworkingSettings;
        }

        @versionClass(version1.class)
        public boolean isEnableProvisioning() {
            return enableProvisioning;
        }

        @versionClass(version1.class)
        public void setEnableProvisioning(boolean enableProvisioning) {
            this.enableProvisioning = enableProvisioning;
        }

        @versionClass(version1.class)
        public boolean isStopProvisioningOnError() {
            return stopProvisioningOnError;
        }

        @versionClass(version1.class)
        public void setStopProvisioningOnError(boolean stopProvisioningOnError) {
            this.stopProvisioningOnError = stopProvisioningOnError;
        }

        @versionClass(version1.class)
        public int getMinReadyVMsOnVComposerMaintenance() {
            return minReadyVMsOnVComposerMaintenance;
        }

        @versionClass(version1.class)
        public void setMinReadyVMsOnVComposerMaintenance(int minReadyVMsOnVComposerMaintenance) {
            this.minReadyVMsOnVComposerMaintenance = minReadyVMsOnVComposerMaintenance;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterProvisioningData getVirtualCenterProvisioningData() {
            return virtualCenterProvisioningData;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterProvisioningData(VirtualCenterProvisioningData virtualCenterProvisioningData) {
            this.virtualCenterProvisioningData = virtualCenterProvisioningData;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterStorageSettings getVirtualCenterStorageSettings() {
            return virtualCenterStorageSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterStorageSettings(VirtualCenterStorageSettings virtualCenterStorageSettings) {
            this.virtualCenterStorageSettings = virtualCenterStorageSettings;
        }

        @versionClass(version1.class)
        @optional
        public VirtualCenterNetworkingSettings getVirtualCenterNetworkingSettings() {
            return virtualCenterNetworkingSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterNetworkingSettings(VirtualCenterNetworkingSettings virtualCenterNetworkingSettings) {
            this.virtualCenterNetworkingSettings = virtualCenterNetworkingSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.resources.VirtualCenterProvisioningSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("enableProvisioning = ").append(this.enableProvisioning);
            buf.append(",\n");

            buf.append("   ").append("stopProvisioningOnError = ").append(this.stopProvisioningOnError);
            buf.append(",\n");

            buf.append("   ").append("minReadyVMsOnVComposerMaintenance = ").append(this.minReadyVMsOnVComposerMaintenance);
            buf.append(",\n");

            buf.append("   ").append("virtualCenterProvisioningData = ");
            if (this.virtualCenterProvisioningData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterProvisioningData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterStorageSettings = ");
            if (this.virtualCenterStorageSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterStorageSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterNetworkingSettings = ");
            if (this.virtualCenterNetworkingSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterNetworkingSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterStorageSettings")
    @data
    @propertyOrder({
        "datastores",
        "useVSan",
        "viewComposerStorageSettings",
        "viewStorageAcceleratorSettings"
    })
    public static class VirtualCenterStorageSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public VirtualCenterDatastoreSettings[] datastores;
        public boolean useVSan;
        public ViewComposerStorageSettings viewComposerStorageSettings;
        public ViewStorageAcceleratorSettings viewStorageAcceleratorSettings;

        public VirtualCenterStorageSettings() {
        }

        public VirtualCenterStorageSettings(VirtualCenterDatastoreSettings[] datastores, boolean useVSan, ViewComposerStorageSettings viewComposerStorageSettings, ViewStorageAcceleratorSettings viewStorageAcceleratorSettings) {
            super();
            this.datastores = datastores;
            this.useVSan = useVSan;
            this.viewComposerStorageSettings = viewComposerStorageSettings;
            this.viewStorageAcceleratorSettings = viewStorageAcceleratorSettings;
        }

        @versionClass(version1.class)
        @list
        @optional
        public VirtualCenterDatastoreSettings[] getDatastores() {
            return datastores;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDatastores(VirtualCenterDatastoreSettings[] datastores) {
            this.datastores = datastores;
        }

        @versionClass(version1.class)
        public boolean isUseVSan() {
            return useVSan;
        }

        @versionClass(version1.class)
        public void setUseVSan(boolean useVSan) {
            this.useVSan = useVSan;
        }

        @versionClass(version1.class)
        @optional
        public ViewComposerStorageSettings getViewComposerStorageSettings() {
            return viewComposerStorageSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setViewComposerStorageSettings(ViewComposerStorageSettings viewComposerStorageSettings) {
            this.viewComposerStorageSettings = viewComposerStorageSettings;
        }

        @versionClass(version1.class)
        @optional
        public ViewStorageAcceleratorSettings getViewStorageAcceleratorSettings() {
            return viewStorageAcceleratorSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setViewStorageAcceleratorSettings(ViewStorageAcceleratorSettings viewStorageAcceleratorSettings) {
            this.viewStorageAcceleratorSettings = viewStorageAcceleratorSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.VirtualCenterStorageSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("datastores = ");
            if (this.datastores == null)
                buf.append("null");
            else {
                buf.append("(VirtualCenterDatastoreSettings) [\n");
                for (int i = 0; i < this.datastores.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.datastores[i], true));
                    if (i < this.datastores.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("useVSan = ").append(this.useVSan);
            buf.append(",\n");

            buf.append("   ").append("viewComposerStorageSettings = ");
            if (this.viewComposerStorageSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.viewComposerStorageSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("viewStorageAcceleratorSettings = ");
            if (this.viewStorageAcceleratorSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.viewStorageAcceleratorSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("Farm_Get")
    void get(
            @name("id") @versionClass(version1.class) FarmId id,
            Future<FarmInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default FarmInfo get(FarmId id) {
        BlockingFuture<FarmInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Farm_ValidateInstalledApplications")
    @list
    void validateInstalledApplications(
            @name("id") @versionClass(version1.class) FarmId id,
            @name("executablePaths") @versionClass(version1.class) @list String[] executablePaths,
            Future<MissingApplicationInstallationData[]> _returnval);

    /** Synchronous form: waits for the result of {@link #validateInstalledApplications}. */
    default MissingApplicationInstallationData[] validateInstalledApplications(FarmId id, String[] executablePaths) {
        BlockingFuture<MissingApplicationInstallationData[]> f = new BlockingFuture<>();
        validateInstalledApplications(id, executablePaths, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Farm_GetSummaryView")
    void getSummaryView(
            @name("id") @versionClass(version1.class) FarmId id,
            Future<FarmSummaryView> _returnval);

    /** Synchronous form: waits for the result of {@link #getSummaryView}. */
    default FarmSummaryView getSummaryView(FarmId id) {
        BlockingFuture<FarmSummaryView> f = new BlockingFuture<>();
        getSummaryView(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Farm_Create")
    void create(
            @name("spec") @versionClass(version1.class) Farm.FarmSpec spec,
            Future<FarmId> _returnval);

    /** Synchronous form: waits for the result of {@link #create}. */
    default FarmId create(Farm.FarmSpec spec) {
        BlockingFuture<FarmId> f = new BlockingFuture<>();
        create(spec, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Farm_Delete")
    void delete(
            @name("id") @versionClass(version1.class) FarmId id,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(FarmId id) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, f);
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Farm_DiscoverInstalledApplications")
    @list
    void discoverInstalledApplications(
            @name("id") @versionClass(version1.class) FarmId id,
            Future<Application.ApplicationDiscoveryData[]> _returnval);

    /** Synchronous form: waits for the result of {@link #discoverInstalledApplications}. */
    default Application.ApplicationDiscoveryData[] discoverInstalledApplications(FarmId id) {
        BlockingFuture<Application.ApplicationDiscoveryData[]> f = new BlockingFuture<>();
        discoverInstalledApplications(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Farm_AddRDSServers")
    void addRDSServers(
            @name("id") @versionClass(version1.class) FarmId id,
            @name("rDSServers") @versionClass(version1.class) @list RDSServerId[] rDSServers,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #addRDSServers}. */
    default void addRDSServers(FarmId id, RDSServerId[] rDSServers) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        addRDSServers(id, rDSServers, f);
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Farm_RemoveRDSServers")
    void removeRDSServers(
            @name("id") @versionClass(version1.class) FarmId id,
            @name("rDSServers") @versionClass(version1.class) @list RDSServerId[] rDSServers,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #removeRDSServers}. */
    default void removeRDSServers(FarmId id, RDSServerId[] rDSServers) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        removeRDSServers(id, rDSServers, f);
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Farm_Update")
    void update(
            @name("id") @versionClass(version1.class) FarmId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(FarmId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Farm_List")
    @list
    void list(
            Future<FarmInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default FarmInfo[] list() {
        BlockingFuture<FarmInfo[]> f = new BlockingFuture<>();
        list(f);
        return f.get();
    }
}
