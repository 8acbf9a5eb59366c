package com.vmware.vdi.vlsi.binding.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADContainerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CustomizationSpecId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.HostOrClusterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementTagId;
import com.vmware.vdi.vlsi.binding.vdi.entity.InstantCloneEngineDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkInterfaceCardId;
import com.vmware.vdi.vlsi.binding.vdi.entity.NetworkLabelId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ResourcePoolId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ViewComposerDomainAdministratorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmFolderId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;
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
@fullyQualifiedVmodlName("vdi.resources.Desktop")
@managed
@wsdlName("Desktop")
public interface Desktop extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("AdobeFlashSettings")
    @data
    @propertyOrder({
        "quality",
        "throttling"
    })
    public static class AdobeFlashSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String quality;
        public String throttling;

        public AdobeFlashSettings() {
        }

        public AdobeFlashSettings(String quality, String throttling) {
            super();
            this.quality = quality;
            this.throttling = throttling;
        }

        @versionClass(version1.class)
        @optional
        public String getQuality() {
            return quality;
        }

        @versionClass(version1.class)
        @optional
        public void setQuality(String quality) {
            this.quality = quality;
        }

        @versionClass(version1.class)
        @optional
        public String getThrottling() {
            return throttling;
        }

        @versionClass(version1.class)
        @optional
        public void setThrottling(String throttling) {
            this.throttling = throttling;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.AdobeFlashSettings) {\n");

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

            buf.append("   ").append("quality = ").append(this.quality);
            buf.append(",\n");

            buf.append("   ").append("throttling = ").append(this.throttling);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("AutomatedDesktopData")
    @data
    @propertyOrder({
        "customizationSettings",
        "provisioningStatusData",
        "provisioningType",
        "userAssignment",
        "virtualCenter",
        "virtualCenterManagedCommonSettings",
        "virtualCenterNamesData",
        "virtualCenterProvisioningSettings",
        "vmNamingSettings"
    })
    public static class AutomatedDesktopData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public CustomizationSettings customizationSettings;
        public ProvisioningStatusData provisioningStatusData;
        public String provisioningType;
        public UserAssignment userAssignment;
        public VirtualCenterId virtualCenter;
        public VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings;
        public VirtualCenterNamesData virtualCenterNamesData;
        public VirtualCenterProvisioningSettings virtualCenterProvisioningSettings;
        public VirtualMachineNamingSettings vmNamingSettings;

        public AutomatedDesktopData() {
        }

        public AutomatedDesktopData(CustomizationSettings customizationSettings, ProvisioningStatusData provisioningStatusData, String provisioningType, UserAssignment userAssignment, VirtualCenterId virtualCenter, VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings, VirtualCenterNamesData virtualCenterNamesData, VirtualCenterProvisioningSettings virtualCenterProvisioningSettings, VirtualMachineNamingSettings vmNamingSettings) {
            super();
            this.customizationSettings = customizationSettings;
            this.provisioningStatusData = provisioningStatusData;
            this.provisioningType = provisioningType;
            this.userAssignment = userAssignment;
            this.virtualCenter = virtualCenter;
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
            this.virtualCenterNamesData = virtualCenterNamesData;
            this.virtualCenterProvisioningSettings = virtualCenterProvisioningSettings;
            this.vmNamingSettings = vmNamingSettings;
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
        public UserAssignment getUserAssignment() {
            return userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public void setUserAssignment(UserAssignment userAssignment) {
            this.userAssignment = userAssignment;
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
        public VirtualMachineNamingSettings getVmNamingSettings() {
            return vmNamingSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVmNamingSettings(VirtualMachineNamingSettings vmNamingSettings) {
            this.vmNamingSettings = vmNamingSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(480);

            buf.append("(vdi.resources.AutomatedDesktopData) {\n");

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

            buf.append("   ").append("customizationSettings = ");
            if (this.customizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.customizationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("provisioningStatusData = ");
            if (this.provisioningStatusData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.provisioningStatusData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("provisioningType = ").append(this.provisioningType);
            buf.append(",\n");

            buf.append("   ").append("userAssignment = ");
            if (this.userAssignment == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.userAssignment, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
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

            buf.append("   ").append("virtualCenterProvisioningSettings = ");
            if (this.virtualCenterProvisioningSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterProvisioningSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("vmNamingSettings = ");
            if (this.vmNamingSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.vmNamingSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("AutomatedDesktopSpec")
    @data
    @propertyOrder({
        "customizationSettings",
        "provisioningType",
        "userAssignment",
        "virtualCenter",
        "virtualCenterManagedCommonSettings",
        "virtualCenterProvisioningSettings",
        "vmNamingSpec"
    })
    public static class AutomatedDesktopSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public CustomizationSettings customizationSettings;
        public String provisioningType;
        public UserAssignment userAssignment;
        public VirtualCenterId virtualCenter;
        public VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings;
        public VirtualCenterProvisioningSettings virtualCenterProvisioningSettings;
        public VirtualMachineNamingSpec vmNamingSpec;

        public AutomatedDesktopSpec() {
        }

        public AutomatedDesktopSpec(CustomizationSettings customizationSettings, String provisioningType, UserAssignment userAssignment, VirtualCenterId virtualCenter, VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings, VirtualCenterProvisioningSettings virtualCenterProvisioningSettings, VirtualMachineNamingSpec vmNamingSpec) {
            super();
            this.customizationSettings = customizationSettings;
            this.provisioningType = provisioningType;
            this.userAssignment = userAssignment;
            this.virtualCenter = virtualCenter;
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
            this.virtualCenterProvisioningSettings = virtualCenterProvisioningSettings;
            this.vmNamingSpec = vmNamingSpec;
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
        public UserAssignment getUserAssignment() {
            return userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public void setUserAssignment(UserAssignment userAssignment) {
            this.userAssignment = userAssignment;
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
        public VirtualMachineNamingSpec getVmNamingSpec() {
            return vmNamingSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setVmNamingSpec(VirtualMachineNamingSpec vmNamingSpec) {
            this.vmNamingSpec = vmNamingSpec;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.AutomatedDesktopSpec) {\n");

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

            buf.append("   ").append("customizationSettings = ");
            if (this.customizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.customizationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("provisioningType = ").append(this.provisioningType);
            buf.append(",\n");

            buf.append("   ").append("userAssignment = ");
            if (this.userAssignment == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.userAssignment, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterManagedCommonSettings = ");
            if (this.virtualCenterManagedCommonSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterManagedCommonSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterProvisioningSettings = ");
            if (this.virtualCenterProvisioningSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterProvisioningSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("vmNamingSpec = ");
            if (this.vmNamingSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.vmNamingSpec, false));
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
        "endTime",
        "startTime"
    })
    public static class BlackoutTime extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String[] days;
        public String endTime;
        public String startTime;

        public BlackoutTime() {
        }

        public BlackoutTime(String[] days, String endTime, String startTime) {
            super();
            this.days = days;
            this.endTime = endTime;
            this.startTime = startTime;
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
        public String getStartTime() {
            return startTime;
        }

        @versionClass(version1.class)
        @optional
        public void setStartTime(String startTime) {
            this.startTime = startTime;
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

            buf.append("   ").append("endTime = ").append(this.endTime);
            buf.append(",\n");

            buf.append("   ").append("startTime = ").append(this.startTime);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("CloneprepCustomizationSettings")
    @data
    @propertyOrder({
        "instantCloneEngineDomainAdministrator",
        "postSynchronizationScriptName",
        "postSynchronizationScriptParameters",
        "powerOffScriptName",
        "powerOffScriptParameters",
        "primingComputerAccount"
    })
    public static class CloneprepCustomizationSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator;
        public String postSynchronizationScriptName;
        public String postSynchronizationScriptParameters;
        public String powerOffScriptName;
        public String powerOffScriptParameters;
        public String primingComputerAccount;

        public CloneprepCustomizationSettings() {
        }

        public CloneprepCustomizationSettings(InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator, String postSynchronizationScriptName, String postSynchronizationScriptParameters, String powerOffScriptName, String powerOffScriptParameters, String primingComputerAccount) {
            super();
            this.instantCloneEngineDomainAdministrator = instantCloneEngineDomainAdministrator;
            this.postSynchronizationScriptName = postSynchronizationScriptName;
            this.postSynchronizationScriptParameters = postSynchronizationScriptParameters;
            this.powerOffScriptName = powerOffScriptName;
            this.powerOffScriptParameters = powerOffScriptParameters;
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
            buf.append(",\n");

            buf.append("   ").append("primingComputerAccount = ").append(this.primingComputerAccount);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ComputeProfileSpec")
    @data
    @propertyOrder({
        "coresPerSocket",
        "numCPU",
        "ram"
    })
    public static class ComputeProfileSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Integer coresPerSocket;
        public int numCPU;
        public int ram;

        public ComputeProfileSpec() {
        }

        public ComputeProfileSpec(Integer coresPerSocket, int numCPU, int ram) {
            super();
            this.coresPerSocket = coresPerSocket;
            this.numCPU = numCPU;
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

            buf.append("   ").append("coresPerSocket = ").append(this.coresPerSocket);
            buf.append(",\n");

            buf.append("   ").append("numCPU = ").append(this.numCPU);
            buf.append(",\n");

            buf.append("   ").append("ram = ").append(this.ram);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("CustomizationScriptSettings")
    @data
    @propertyOrder({
        "postSynchronizationScriptName",
        "postSynchronizationScriptParameters",
        "powerOffScriptName",
        "powerOffScriptParameters"
    })
    public static class CustomizationScriptSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String postSynchronizationScriptName;
        public String postSynchronizationScriptParameters;
        public String powerOffScriptName;
        public String powerOffScriptParameters;

        public CustomizationScriptSettings() {
        }

        public CustomizationScriptSettings(String postSynchronizationScriptName, String postSynchronizationScriptParameters, String powerOffScriptName, String powerOffScriptParameters) {
            super();
            this.postSynchronizationScriptName = postSynchronizationScriptName;
            this.postSynchronizationScriptParameters = postSynchronizationScriptParameters;
            this.powerOffScriptName = powerOffScriptName;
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
    @wsdlName("CustomizationSettings")
    @data
    @propertyOrder({
        "adContainer",
        "adSiteName",
        "cloneprepCustomizationSettings",
        "customizationScriptSettings",
        "customizationType",
        "domainAdministrator",
        "enableSysprepDomainJoin",
        "instantCloneEngineDomainAdministrator",
        "noCustomizationSettings",
        "quickprepCustomizationSettings",
        "reusePreExistingAccounts",
        "sysprepCustomizationSettings"
    })
    public static class CustomizationSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ADContainerId adContainer;
        public String adSiteName;
        public CloneprepCustomizationSettings cloneprepCustomizationSettings;
        public CustomizationScriptSettings customizationScriptSettings;
        public String customizationType;
        public ViewComposerDomainAdministratorId domainAdministrator;
        public Boolean enableSysprepDomainJoin;
        public InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator;
        public NoCustomizationSettings noCustomizationSettings;
        public QuickprepCustomizationSettings quickprepCustomizationSettings;
        public boolean reusePreExistingAccounts;
        public SysprepCustomizationSettings sysprepCustomizationSettings;

        public CustomizationSettings() {
        }

        public CustomizationSettings(ADContainerId adContainer, String adSiteName, CloneprepCustomizationSettings cloneprepCustomizationSettings, CustomizationScriptSettings customizationScriptSettings, String customizationType, ViewComposerDomainAdministratorId domainAdministrator, Boolean enableSysprepDomainJoin, InstantCloneEngineDomainAdministratorId instantCloneEngineDomainAdministrator, NoCustomizationSettings noCustomizationSettings, QuickprepCustomizationSettings quickprepCustomizationSettings, boolean reusePreExistingAccounts, SysprepCustomizationSettings sysprepCustomizationSettings) {
            super();
            this.adContainer = adContainer;
            this.adSiteName = adSiteName;
            this.cloneprepCustomizationSettings = cloneprepCustomizationSettings;
            this.customizationScriptSettings = customizationScriptSettings;
            this.customizationType = customizationType;
            this.domainAdministrator = domainAdministrator;
            this.enableSysprepDomainJoin = enableSysprepDomainJoin;
            this.instantCloneEngineDomainAdministrator = instantCloneEngineDomainAdministrator;
            this.noCustomizationSettings = noCustomizationSettings;
            this.quickprepCustomizationSettings = quickprepCustomizationSettings;
            this.reusePreExistingAccounts = reusePreExistingAccounts;
            this.sysprepCustomizationSettings = sysprepCustomizationSettings;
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
        public NoCustomizationSettings getNoCustomizationSettings() {
            return noCustomizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setNoCustomizationSettings(NoCustomizationSettings noCustomizationSettings) {
            this.noCustomizationSettings = noCustomizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public QuickprepCustomizationSettings getQuickprepCustomizationSettings() {
            return quickprepCustomizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setQuickprepCustomizationSettings(QuickprepCustomizationSettings quickprepCustomizationSettings) {
            this.quickprepCustomizationSettings = quickprepCustomizationSettings;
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
        public SysprepCustomizationSettings getSysprepCustomizationSettings() {
            return sysprepCustomizationSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setSysprepCustomizationSettings(SysprepCustomizationSettings sysprepCustomizationSettings) {
            this.sysprepCustomizationSettings = sysprepCustomizationSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(600);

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

            buf.append("   ").append("adContainer = ");
            if (this.adContainer == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.adContainer, false));
            }
            buf.append(",\n");

            buf.append("   ").append("adSiteName = ").append(this.adSiteName);
            buf.append(",\n");

            buf.append("   ").append("cloneprepCustomizationSettings = ");
            if (this.cloneprepCustomizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.cloneprepCustomizationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("customizationScriptSettings = ");
            if (this.customizationScriptSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.customizationScriptSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("customizationType = ").append(this.customizationType);
            buf.append(",\n");

            buf.append("   ").append("domainAdministrator = ");
            if (this.domainAdministrator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.domainAdministrator, false));
            }
            buf.append(",\n");

            buf.append("   ").append("enableSysprepDomainJoin = ").append(this.enableSysprepDomainJoin);
            buf.append(",\n");

            buf.append("   ").append("instantCloneEngineDomainAdministrator = ");
            if (this.instantCloneEngineDomainAdministrator == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.instantCloneEngineDomainAdministrator, false));
            }
            buf.append(",\n");

            buf.append("   ").append("noCustomizationSettings = ");
            if (this.noCustomizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.noCustomizationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("quickprepCustomizationSettings = ");
            if (this.quickprepCustomizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.quickprepCustomizationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("reusePreExistingAccounts = ").append(this.reusePreExistingAccounts);
            buf.append(",\n");

            buf.append("   ").append("sysprepCustomizationSettings = ");
            if (this.sysprepCustomizationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sysprepCustomizationSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopAssignmentData")
    @data
    @propertyOrder({
        "allowMultipleSessionsPerUser",
        "allowUsersToChooseProtocol",
        "allowUsersToResetMachines",
        "defaultDisplayProtocol",
        "displayName",
        "enableCollaboration",
        "enableGRIDvGPUs",
        "enableHTMLAccess",
        "enabled",
        "globalEntitlement",
        "multipleSessionAutoClean",
        "name",
        "numMachines",
        "operatingSystem",
        "operatingSystemArchitecture",
        "renderer3D",
        "source",
        "type",
        "userAssignment"
    })
    public static class DesktopAssignmentData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean allowMultipleSessionsPerUser;
        public boolean allowUsersToChooseProtocol;
        public boolean allowUsersToResetMachines;
        public String defaultDisplayProtocol;
        public String displayName;
        public Boolean enableCollaboration;
        public boolean enableGRIDvGPUs;
        public Boolean enableHTMLAccess;
        public boolean enabled;
        public GlobalEntitlementId globalEntitlement;
        public boolean multipleSessionAutoClean;
        public String name;
        public int numMachines;
        public String operatingSystem;
        public String operatingSystemArchitecture;
        public String renderer3D;
        public String source;
        public String type;
        public String userAssignment;

        public DesktopAssignmentData() {
        }

        public DesktopAssignmentData(Boolean allowMultipleSessionsPerUser, boolean allowUsersToChooseProtocol, boolean allowUsersToResetMachines, String defaultDisplayProtocol, String displayName, Boolean enableCollaboration, boolean enableGRIDvGPUs, Boolean enableHTMLAccess, boolean enabled, GlobalEntitlementId globalEntitlement, boolean multipleSessionAutoClean, String name, int numMachines, String operatingSystem, String operatingSystemArchitecture, String renderer3D, String source, String type, String userAssignment) {
            super();
            this.allowMultipleSessionsPerUser = allowMultipleSessionsPerUser;
            this.allowUsersToChooseProtocol = allowUsersToChooseProtocol;
            this.allowUsersToResetMachines = allowUsersToResetMachines;
            this.defaultDisplayProtocol = defaultDisplayProtocol;
            this.displayName = displayName;
            this.enableCollaboration = enableCollaboration;
            this.enableGRIDvGPUs = enableGRIDvGPUs;
            this.enableHTMLAccess = enableHTMLAccess;
            this.enabled = enabled;
            this.globalEntitlement = globalEntitlement;
            this.multipleSessionAutoClean = multipleSessionAutoClean;
            this.name = name;
            this.numMachines = numMachines;
            this.operatingSystem = operatingSystem;
            this.operatingSystemArchitecture = operatingSystemArchitecture;
            this.renderer3D = renderer3D;
            this.source = source;
            this.type = type;
            this.userAssignment = userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowMultipleSessionsPerUser() {
            return allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowMultipleSessionsPerUser() {
            return allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowMultipleSessionsPerUser(Boolean allowMultipleSessionsPerUser) {
            this.allowMultipleSessionsPerUser = allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        public boolean isAllowUsersToChooseProtocol() {
            return allowUsersToChooseProtocol;
        }

        @versionClass(version1.class)
        public void setAllowUsersToChooseProtocol(boolean allowUsersToChooseProtocol) {
            this.allowUsersToChooseProtocol = allowUsersToChooseProtocol;
        }

        @versionClass(version1.class)
        public boolean isAllowUsersToResetMachines() {
            return allowUsersToResetMachines;
        }

        @versionClass(version1.class)
        public void setAllowUsersToResetMachines(boolean allowUsersToResetMachines) {
            this.allowUsersToResetMachines = allowUsersToResetMachines;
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
        public boolean isEnableGRIDvGPUs() {
            return enableGRIDvGPUs;
        }

        @versionClass(version1.class)
        public void setEnableGRIDvGPUs(boolean enableGRIDvGPUs) {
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
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementId getGlobalEntitlement() {
            return globalEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalEntitlement(GlobalEntitlementId globalEntitlement) {
            this.globalEntitlement = globalEntitlement;
        }

        @versionClass(version1.class)
        public boolean isMultipleSessionAutoClean() {
            return multipleSessionAutoClean;
        }

        @versionClass(version1.class)
        public void setMultipleSessionAutoClean(boolean multipleSessionAutoClean) {
            this.multipleSessionAutoClean = multipleSessionAutoClean;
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
        public int getNumMachines() {
            return numMachines;
        }

        @versionClass(version1.class)
        public void setNumMachines(int numMachines) {
            this.numMachines = numMachines;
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
        public String getRenderer3D() {
            return renderer3D;
        }

        @versionClass(version1.class)
        @optional
        public void setRenderer3D(String renderer3D) {
            this.renderer3D = renderer3D;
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
        public String getUserAssignment() {
            return userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public void setUserAssignment(String userAssignment) {
            this.userAssignment = userAssignment;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(880);

            buf.append("(vdi.resources.DesktopAssignmentData) {\n");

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

            buf.append("   ").append("allowMultipleSessionsPerUser = ").append(this.allowMultipleSessionsPerUser);
            buf.append(",\n");

            buf.append("   ").append("allowUsersToChooseProtocol = ").append(this.allowUsersToChooseProtocol);
            buf.append(",\n");

            buf.append("   ").append("allowUsersToResetMachines = ").append(this.allowUsersToResetMachines);
            buf.append(",\n");

            buf.append("   ").append("defaultDisplayProtocol = ").append(this.defaultDisplayProtocol);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("enableCollaboration = ").append(this.enableCollaboration);
            buf.append(",\n");

            buf.append("   ").append("enableGRIDvGPUs = ").append(this.enableGRIDvGPUs);
            buf.append(",\n");

            buf.append("   ").append("enableHTMLAccess = ").append(this.enableHTMLAccess);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("globalEntitlement = ");
            if (this.globalEntitlement == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalEntitlement, false));
            }
            buf.append(",\n");

            buf.append("   ").append("multipleSessionAutoClean = ").append(this.multipleSessionAutoClean);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("numMachines = ").append(this.numMachines);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("operatingSystemArchitecture = ").append(this.operatingSystemArchitecture);
            buf.append(",\n");

            buf.append("   ").append("renderer3D = ").append(this.renderer3D);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("userAssignment = ").append(this.userAssignment);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopAssignmentView")
    @data
    @propertyOrder({
        "desktopAssignmentData",
        "id",
        "refId"
    })
    public static class DesktopAssignmentView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DesktopAssignmentData desktopAssignmentData;
        public DesktopId id;
        public String refId;

        public DesktopAssignmentView() {
        }

        public DesktopAssignmentView(DesktopAssignmentData desktopAssignmentData, DesktopId id, String refId) {
            super();
            this.desktopAssignmentData = desktopAssignmentData;
            this.id = id;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public DesktopAssignmentData getDesktopAssignmentData() {
            return desktopAssignmentData;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopAssignmentData(DesktopAssignmentData desktopAssignmentData) {
            this.desktopAssignmentData = desktopAssignmentData;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopId id) {
            this.id = id;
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

            buf.append("(vdi.resources.DesktopAssignmentView) {\n");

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

            buf.append("   ").append("desktopAssignmentData = ");
            if (this.desktopAssignmentData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopAssignmentData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopBase")
    @data
    @propertyOrder({
        "accessGroup",
        "description",
        "displayName",
        "name"
    })
    public static class DesktopBase extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AccessGroupId accessGroup;
        public String description;
        public String displayName;
        public String name;

        public DesktopBase() {
        }

        public DesktopBase(AccessGroupId accessGroup, String description, String displayName, String name) {
            super();
            this.accessGroup = accessGroup;
            this.description = description;
            this.displayName = displayName;
            this.name = name;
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
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.DesktopBase) {\n");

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

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopDeleteSpec")
    @data
    @propertyOrder({
        "archiveDatastorePath",
        "archivePersistentDisk",
        "deleteFromDisk"
    })
    public static class DesktopDeleteSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DatastorePathId archiveDatastorePath;
        public Boolean archivePersistentDisk;
        public Boolean deleteFromDisk;

        public DesktopDeleteSpec() {
        }

        public DesktopDeleteSpec(DatastorePathId archiveDatastorePath, Boolean archivePersistentDisk, Boolean deleteFromDisk) {
            super();
            this.archiveDatastorePath = archiveDatastorePath;
            this.archivePersistentDisk = archivePersistentDisk;
            this.deleteFromDisk = deleteFromDisk;
        }

        @versionClass(version1.class)
        @optional
        public DatastorePathId getArchiveDatastorePath() {
            return archiveDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public void setArchiveDatastorePath(DatastorePathId archiveDatastorePath) {
            this.archiveDatastorePath = archiveDatastorePath;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isArchivePersistentDisk() {
            return archivePersistentDisk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getArchivePersistentDisk() {
            return archivePersistentDisk;
        }

        @versionClass(version1.class)
        @optional
        public void setArchivePersistentDisk(Boolean archivePersistentDisk) {
            this.archivePersistentDisk = archivePersistentDisk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDeleteFromDisk() {
            return deleteFromDisk;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDeleteFromDisk() {
            return deleteFromDisk;
        }

        @versionClass(version1.class)
        @optional
        public void setDeleteFromDisk(Boolean deleteFromDisk) {
            this.deleteFromDisk = deleteFromDisk;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.DesktopDeleteSpec) {\n");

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

            buf.append("   ").append("archiveDatastorePath = ");
            if (this.archiveDatastorePath == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.archiveDatastorePath, false));
            }
            buf.append(",\n");

            buf.append("   ").append("archivePersistentDisk = ").append(this.archivePersistentDisk);
            buf.append(",\n");

            buf.append("   ").append("deleteFromDisk = ").append(this.deleteFromDisk);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopDetailData")
    @data
    @propertyOrder({
        "avmEndpoints",
        "creationTime",
        "displayName",
        "enabled",
        "lastModifiedTime",
        "name",
        "numMachines",
        "numOfEntitledUsers",
        "operatingSystem",
        "operatingSystemArchitecture",
        "renderer3D",
        "supportedDomains",
        "type",
        "uemAgentVersion",
        "vcenterUrl"
    })
    public static class DesktopDetailData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String[] avmEndpoints;
        public Calendar creationTime;
        public String displayName;
        public boolean enabled;
        public Calendar lastModifiedTime;
        public String name;
        public int numMachines;
        public Integer numOfEntitledUsers;
        public String operatingSystem;
        public String operatingSystemArchitecture;
        public String renderer3D;
        public String[] supportedDomains;
        public String type;
        public String uemAgentVersion;
        public String vcenterUrl;

        public DesktopDetailData() {
        }

        public DesktopDetailData(String[] avmEndpoints, Calendar creationTime, String displayName, boolean enabled, Calendar lastModifiedTime, String name, int numMachines, Integer numOfEntitledUsers, String operatingSystem, String operatingSystemArchitecture, String renderer3D, String[] supportedDomains, String type, String uemAgentVersion, String vcenterUrl) {
            super();
            this.avmEndpoints = avmEndpoints;
            this.creationTime = creationTime;
            this.displayName = displayName;
            this.enabled = enabled;
            this.lastModifiedTime = lastModifiedTime;
            this.name = name;
            this.numMachines = numMachines;
            this.numOfEntitledUsers = numOfEntitledUsers;
            this.operatingSystem = operatingSystem;
            this.operatingSystemArchitecture = operatingSystemArchitecture;
            this.renderer3D = renderer3D;
            this.supportedDomains = supportedDomains;
            this.type = type;
            this.uemAgentVersion = uemAgentVersion;
            this.vcenterUrl = vcenterUrl;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getAvmEndpoints() {
            return avmEndpoints;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setAvmEndpoints(String[] avmEndpoints) {
            this.avmEndpoints = avmEndpoints;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getCreationTime() {
            return creationTime;
        }

        @versionClass(version1.class)
        @optional
        public void setCreationTime(Calendar creationTime) {
            this.creationTime = creationTime;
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
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public Calendar getLastModifiedTime() {
            return lastModifiedTime;
        }

        @versionClass(version1.class)
        @optional
        public void setLastModifiedTime(Calendar lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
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
        public int getNumMachines() {
            return numMachines;
        }

        @versionClass(version1.class)
        public void setNumMachines(int numMachines) {
            this.numMachines = numMachines;
        }

        @versionClass(version1.class)
        @optional
        public Integer getNumOfEntitledUsers() {
            return numOfEntitledUsers;
        }

        @versionClass(version1.class)
        @optional
        public void setNumOfEntitledUsers(Integer numOfEntitledUsers) {
            this.numOfEntitledUsers = numOfEntitledUsers;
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
        public String getRenderer3D() {
            return renderer3D;
        }

        @versionClass(version1.class)
        @optional
        public void setRenderer3D(String renderer3D) {
            this.renderer3D = renderer3D;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getSupportedDomains() {
            return supportedDomains;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSupportedDomains(String[] supportedDomains) {
            this.supportedDomains = supportedDomains;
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
        public String getUemAgentVersion() {
            return uemAgentVersion;
        }

        @versionClass(version1.class)
        @optional
        public void setUemAgentVersion(String uemAgentVersion) {
            this.uemAgentVersion = uemAgentVersion;
        }

        @versionClass(version1.class)
        @optional
        public String getVcenterUrl() {
            return vcenterUrl;
        }

        @versionClass(version1.class)
        @optional
        public void setVcenterUrl(String vcenterUrl) {
            this.vcenterUrl = vcenterUrl;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(720);

            buf.append("(vdi.resources.DesktopDetailData) {\n");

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

            buf.append("   ").append("avmEndpoints = ");
            if (this.avmEndpoints == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.avmEndpoints.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.avmEndpoints[i], true));
                    if (i < this.avmEndpoints.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("creationTime = ");
            if (this.creationTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.creationTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("lastModifiedTime = ");
            if (this.lastModifiedTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.lastModifiedTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("numMachines = ").append(this.numMachines);
            buf.append(",\n");

            buf.append("   ").append("numOfEntitledUsers = ").append(this.numOfEntitledUsers);
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("operatingSystemArchitecture = ").append(this.operatingSystemArchitecture);
            buf.append(",\n");

            buf.append("   ").append("renderer3D = ").append(this.renderer3D);
            buf.append(",\n");

            buf.append("   ").append("supportedDomains = ");
            if (this.supportedDomains == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.supportedDomains.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.supportedDomains[i], true));
                    if (i < this.supportedDomains.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("uemAgentVersion = ").append(this.uemAgentVersion);
            buf.append(",\n");

            buf.append("   ").append("vcenterUrl = ").append(this.vcenterUrl);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopDetailView")
    @data
    @propertyOrder({
        "desktopDetailData",
        "id",
        "refId"
    })
    public static class DesktopDetailView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DesktopDetailData desktopDetailData;
        public DesktopId id;
        public String refId;

        public DesktopDetailView() {
        }

        public DesktopDetailView(DesktopDetailData desktopDetailData, DesktopId id, String refId) {
            super();
            this.desktopDetailData = desktopDetailData;
            this.id = id;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public DesktopDetailData getDesktopDetailData() {
            return desktopDetailData;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopDetailData(DesktopDetailData desktopDetailData) {
            this.desktopDetailData = desktopDetailData;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopId id) {
            this.id = id;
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

            buf.append("(vdi.resources.DesktopDetailView) {\n");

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

            buf.append("   ").append("desktopDetailData = ");
            if (this.desktopDetailData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopDetailData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopInfo")
    @data
    @propertyOrder({
        "automatedDesktopData",
        "base",
        "desktopSettings",
        "globalEntitlementData",
        "id",
        "imageSource",
        "manualDesktopData",
        "rdsDesktopData",
        "refId",
        "source",
        "type"
    })
    public static class DesktopInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AutomatedDesktopData automatedDesktopData;
        public DesktopBase base;
        public DesktopSettings desktopSettings;
        public GlobalEntitlementData globalEntitlementData;
        public DesktopId id;
        public String imageSource;
        public ManualDesktopData manualDesktopData;
        public RDSDesktopData rdsDesktopData;
        public String refId;
        public String source;
        public String type;

        public DesktopInfo() {
        }

        public DesktopInfo(AutomatedDesktopData automatedDesktopData, DesktopBase base, DesktopSettings desktopSettings, GlobalEntitlementData globalEntitlementData, DesktopId id, String imageSource, ManualDesktopData manualDesktopData, RDSDesktopData rdsDesktopData, String refId, String source, String type) {
            super();
            this.automatedDesktopData = automatedDesktopData;
            this.base = base;
            this.desktopSettings = desktopSettings;
            this.globalEntitlementData = globalEntitlementData;
            this.id = id;
            this.imageSource = imageSource;
            this.manualDesktopData = manualDesktopData;
            this.rdsDesktopData = rdsDesktopData;
            this.refId = refId;
            this.source = source;
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public AutomatedDesktopData getAutomatedDesktopData() {
            return automatedDesktopData;
        }

        @versionClass(version1.class)
        @optional
        public void setAutomatedDesktopData(AutomatedDesktopData automatedDesktopData) {
            this.automatedDesktopData = automatedDesktopData;
        }

        @versionClass(version1.class)
        @optional
        public DesktopBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(DesktopBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public DesktopSettings getDesktopSettings() {
            return desktopSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopSettings(DesktopSettings desktopSettings) {
            this.desktopSettings = desktopSettings;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementData getGlobalEntitlementData() {
            return globalEntitlementData;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalEntitlementData(GlobalEntitlementData globalEntitlementData) {
            this.globalEntitlementData = globalEntitlementData;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopId id) {
            this.id = id;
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
        public ManualDesktopData getManualDesktopData() {
            return manualDesktopData;
        }

        @versionClass(version1.class)
        @optional
        public void setManualDesktopData(ManualDesktopData manualDesktopData) {
            this.manualDesktopData = manualDesktopData;
        }

        @versionClass(version1.class)
        @optional
        public RDSDesktopData getRdsDesktopData() {
            return rdsDesktopData;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsDesktopData(RDSDesktopData rdsDesktopData) {
            this.rdsDesktopData = rdsDesktopData;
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
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.resources.DesktopInfo) {\n");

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

            buf.append("   ").append("automatedDesktopData = ");
            if (this.automatedDesktopData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.automatedDesktopData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopSettings = ");
            if (this.desktopSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalEntitlementData = ");
            if (this.globalEntitlementData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalEntitlementData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("imageSource = ").append(this.imageSource);
            buf.append(",\n");

            buf.append("   ").append("manualDesktopData = ");
            if (this.manualDesktopData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.manualDesktopData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsDesktopData = ");
            if (this.rdsDesktopData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsDesktopData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopProvisioningView")
    @data
    @propertyOrder({
        "base",
        "id",
        "operatingSystem",
        "operatingSystemArchitecture",
        "provisioningType",
        "refId",
        "virtualCenterData"
    })
    public static class DesktopProvisioningView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DesktopBase base;
        public DesktopId id;
        public String operatingSystem;
        public String operatingSystemArchitecture;
        public String provisioningType;
        public String refId;
        public VirtualCenterData virtualCenterData;

        public DesktopProvisioningView() {
        }

        public DesktopProvisioningView(DesktopBase base, DesktopId id, String operatingSystem, String operatingSystemArchitecture, String provisioningType, String refId, VirtualCenterData virtualCenterData) {
            super();
            this.base = base;
            this.id = id;
            this.operatingSystem = operatingSystem;
            this.operatingSystemArchitecture = operatingSystemArchitecture;
            this.provisioningType = provisioningType;
            this.refId = refId;
            this.virtualCenterData = virtualCenterData;
        }

        @versionClass(version1.class)
        @optional
        public DesktopBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(DesktopBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopId id) {
            this.id = id;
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
        public VirtualCenterData getVirtualCenterData() {
            return virtualCenterData;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterData(VirtualCenterData virtualCenterData) {
            this.virtualCenterData = virtualCenterData;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.DesktopProvisioningView) {\n");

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

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("operatingSystem = ").append(this.operatingSystem);
            buf.append(",\n");

            buf.append("   ").append("operatingSystemArchitecture = ").append(this.operatingSystemArchitecture);
            buf.append(",\n");

            buf.append("   ").append("provisioningType = ").append(this.provisioningType);
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("virtualCenterData = ");
            if (this.virtualCenterData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterData, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopSettings")
    @data
    @propertyOrder({
        "allowMultipleSessionsPerUser",
        "allowUsersToChooseMachine",
        "categoryFolderName",
        "clientRestrictions",
        "cloudAssigned",
        "cloudManaged",
        "connectionServerRestrictions",
        "deleting",
        "displayAssignedMachineName",
        "displayMachineAlias",
        "displayProtocolSettings",
        "enabled",
        "flashSettings",
        "logoffSettings",
        "mirageConfigurationOverrides",
        "shortcutLocations",
        "supportedSessionType"
    })
    public static class DesktopSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean allowMultipleSessionsPerUser;
        public Boolean allowUsersToChooseMachine;
        public String categoryFolderName;
        public Boolean clientRestrictions;
        public Boolean cloudAssigned;
        public Boolean cloudManaged;
        public String[] connectionServerRestrictions;
        public Boolean deleting;
        public Boolean displayAssignedMachineName;
        public Boolean displayMachineAlias;
        public DisplayProtocolSettings displayProtocolSettings;
        public boolean enabled;
        public AdobeFlashSettings flashSettings;
        public LogoffSettings logoffSettings;
        public MirageConfigurationOverrides mirageConfigurationOverrides;
        public String[] shortcutLocations;
        public String supportedSessionType;

        public DesktopSettings() {
        }

        public DesktopSettings(Boolean allowMultipleSessionsPerUser, Boolean allowUsersToChooseMachine, String categoryFolderName, Boolean clientRestrictions, Boolean cloudAssigned, Boolean cloudManaged, String[] connectionServerRestrictions, Boolean deleting, Boolean displayAssignedMachineName, Boolean displayMachineAlias, DisplayProtocolSettings displayProtocolSettings, boolean enabled, AdobeFlashSettings flashSettings, LogoffSettings logoffSettings, MirageConfigurationOverrides mirageConfigurationOverrides, String[] shortcutLocations, String supportedSessionType) {
            super();
            this.allowMultipleSessionsPerUser = allowMultipleSessionsPerUser;
            this.allowUsersToChooseMachine = allowUsersToChooseMachine;
            this.categoryFolderName = categoryFolderName;
            this.clientRestrictions = clientRestrictions;
            this.cloudAssigned = cloudAssigned;
            this.cloudManaged = cloudManaged;
            this.connectionServerRestrictions = connectionServerRestrictions;
            this.deleting = deleting;
            this.displayAssignedMachineName = displayAssignedMachineName;
            this.displayMachineAlias = displayMachineAlias;
            this.displayProtocolSettings = displayProtocolSettings;
            this.enabled = enabled;
            this.flashSettings = flashSettings;
            this.logoffSettings = logoffSettings;
            this.mirageConfigurationOverrides = mirageConfigurationOverrides;
            this.shortcutLocations = shortcutLocations;
            this.supportedSessionType = supportedSessionType;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowMultipleSessionsPerUser() {
            return allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowMultipleSessionsPerUser() {
            return allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowMultipleSessionsPerUser(Boolean allowMultipleSessionsPerUser) {
            this.allowMultipleSessionsPerUser = allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowUsersToChooseMachine() {
            return allowUsersToChooseMachine;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowUsersToChooseMachine() {
            return allowUsersToChooseMachine;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowUsersToChooseMachine(Boolean allowUsersToChooseMachine) {
            this.allowUsersToChooseMachine = allowUsersToChooseMachine;
        }

        @versionClass(version1.class)
        @optional
        public String getCategoryFolderName() {
            return categoryFolderName;
        }

        @versionClass(version1.class)
        @optional
        public void setCategoryFolderName(String categoryFolderName) {
            this.categoryFolderName = categoryFolderName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isClientRestrictions() {
            return clientRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getClientRestrictions() {
            return clientRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public void setClientRestrictions(Boolean clientRestrictions) {
            this.clientRestrictions = clientRestrictions;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isCloudAssigned() {
            return cloudAssigned;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCloudAssigned() {
            return cloudAssigned;
        }

        @versionClass(version1.class)
        @optional
        public void setCloudAssigned(Boolean cloudAssigned) {
            this.cloudAssigned = cloudAssigned;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isCloudManaged() {
            return cloudManaged;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCloudManaged() {
            return cloudManaged;
        }

        @versionClass(version1.class)
        @optional
        public void setCloudManaged(Boolean cloudManaged) {
            this.cloudManaged = cloudManaged;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getConnectionServerRestrictions() {
            return connectionServerRestrictions;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setConnectionServerRestrictions(String[] connectionServerRestrictions) {
            this.connectionServerRestrictions = connectionServerRestrictions;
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
        public Boolean isDisplayAssignedMachineName() {
            return displayAssignedMachineName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDisplayAssignedMachineName() {
            return displayAssignedMachineName;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayAssignedMachineName(Boolean displayAssignedMachineName) {
            this.displayAssignedMachineName = displayAssignedMachineName;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isDisplayMachineAlias() {
            return displayMachineAlias;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getDisplayMachineAlias() {
            return displayMachineAlias;
        }

        @versionClass(version1.class)
        @optional
        public void setDisplayMachineAlias(Boolean displayMachineAlias) {
            this.displayMachineAlias = displayMachineAlias;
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
        public boolean isEnabled() {
            return enabled;
        }

        @versionClass(version1.class)
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @versionClass(version1.class)
        @optional
        public AdobeFlashSettings getFlashSettings() {
            return flashSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setFlashSettings(AdobeFlashSettings flashSettings) {
            this.flashSettings = flashSettings;
        }

        @versionClass(version1.class)
        @optional
        public LogoffSettings getLogoffSettings() {
            return logoffSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setLogoffSettings(LogoffSettings logoffSettings) {
            this.logoffSettings = logoffSettings;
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
        @list
        @optional
        public String[] getShortcutLocations() {
            return shortcutLocations;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setShortcutLocations(String[] shortcutLocations) {
            this.shortcutLocations = shortcutLocations;
        }

        @versionClass(version1.class)
        @optional
        public String getSupportedSessionType() {
            return supportedSessionType;
        }

        @versionClass(version1.class)
        @optional
        public void setSupportedSessionType(String supportedSessionType) {
            this.supportedSessionType = supportedSessionType;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(800);

            buf.append("(vdi.resources.DesktopSettings) {\n");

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

            buf.append("   ").append("allowMultipleSessionsPerUser = ").append(this.allowMultipleSessionsPerUser);
            buf.append(",\n");

            buf.append("   ").append("allowUsersToChooseMachine = ").append(this.allowUsersToChooseMachine);
            buf.append(",\n");

            buf.append("   ").append("categoryFolderName = ").append(this.categoryFolderName);
            buf.append(",\n");

            buf.append("   ").append("clientRestrictions = ").append(this.clientRestrictions);
            buf.append(",\n");

            buf.append("   ").append("cloudAssigned = ").append(this.cloudAssigned);
            buf.append(",\n");

            buf.append("   ").append("cloudManaged = ").append(this.cloudManaged);
            buf.append(",\n");

            buf.append("   ").append("connectionServerRestrictions = ");
            if (this.connectionServerRestrictions == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.connectionServerRestrictions.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.connectionServerRestrictions[i], true));
                    if (i < this.connectionServerRestrictions.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("deleting = ").append(this.deleting);
            buf.append(",\n");

            buf.append("   ").append("displayAssignedMachineName = ").append(this.displayAssignedMachineName);
            buf.append(",\n");

            buf.append("   ").append("displayMachineAlias = ").append(this.displayMachineAlias);
            buf.append(",\n");

            buf.append("   ").append("displayProtocolSettings = ");
            if (this.displayProtocolSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.displayProtocolSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("flashSettings = ");
            if (this.flashSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.flashSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("logoffSettings = ");
            if (this.logoffSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.logoffSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("mirageConfigurationOverrides = ");
            if (this.mirageConfigurationOverrides == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.mirageConfigurationOverrides, false));
            }
            buf.append(",\n");

            buf.append("   ").append("shortcutLocations = ");
            if (this.shortcutLocations == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.shortcutLocations.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.shortcutLocations[i], true));
                    if (i < this.shortcutLocations.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("supportedSessionType = ").append(this.supportedSessionType);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopSpec")
    @data
    @propertyOrder({
        "automatedDesktopSpec",
        "base",
        "desktopSettings",
        "globalEntitlementData",
        "manualDesktopSpec",
        "rdsDesktopSpec",
        "type"
    })
    public static class DesktopSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AutomatedDesktopSpec automatedDesktopSpec;
        public DesktopBase base;
        public DesktopSettings desktopSettings;
        public GlobalEntitlementData globalEntitlementData;
        public ManualDesktopSpec manualDesktopSpec;
        public RDSDesktopSpec rdsDesktopSpec;
        public String type;

        public DesktopSpec() {
        }

        public DesktopSpec(AutomatedDesktopSpec automatedDesktopSpec, DesktopBase base, DesktopSettings desktopSettings, GlobalEntitlementData globalEntitlementData, ManualDesktopSpec manualDesktopSpec, RDSDesktopSpec rdsDesktopSpec, String type) {
            super();
            this.automatedDesktopSpec = automatedDesktopSpec;
            this.base = base;
            this.desktopSettings = desktopSettings;
            this.globalEntitlementData = globalEntitlementData;
            this.manualDesktopSpec = manualDesktopSpec;
            this.rdsDesktopSpec = rdsDesktopSpec;
            this.type = type;
        }

        @versionClass(version1.class)
        @optional
        public AutomatedDesktopSpec getAutomatedDesktopSpec() {
            return automatedDesktopSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setAutomatedDesktopSpec(AutomatedDesktopSpec automatedDesktopSpec) {
            this.automatedDesktopSpec = automatedDesktopSpec;
        }

        @versionClass(version1.class)
        @optional
        public DesktopBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(DesktopBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public DesktopSettings getDesktopSettings() {
            return desktopSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopSettings(DesktopSettings desktopSettings) {
            this.desktopSettings = desktopSettings;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementData getGlobalEntitlementData() {
            return globalEntitlementData;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalEntitlementData(GlobalEntitlementData globalEntitlementData) {
            this.globalEntitlementData = globalEntitlementData;
        }

        @versionClass(version1.class)
        @optional
        public ManualDesktopSpec getManualDesktopSpec() {
            return manualDesktopSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setManualDesktopSpec(ManualDesktopSpec manualDesktopSpec) {
            this.manualDesktopSpec = manualDesktopSpec;
        }

        @versionClass(version1.class)
        @optional
        public RDSDesktopSpec getRdsDesktopSpec() {
            return rdsDesktopSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsDesktopSpec(RDSDesktopSpec rdsDesktopSpec) {
            this.rdsDesktopSpec = rdsDesktopSpec;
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.DesktopSpec) {\n");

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

            buf.append("   ").append("automatedDesktopSpec = ");
            if (this.automatedDesktopSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.automatedDesktopSpec, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopSettings = ");
            if (this.desktopSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalEntitlementData = ");
            if (this.globalEntitlementData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalEntitlementData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("manualDesktopSpec = ");
            if (this.manualDesktopSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.manualDesktopSpec, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsDesktopSpec = ");
            if (this.rdsDesktopSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsDesktopSpec, false));
            }
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopSummaryData")
    @data
    @propertyOrder({
        "accessGroup",
        "allowMultipleAssignments",
        "applicationCount",
        "categoryFolderName",
        "deleting",
        "displayName",
        "enableAppRemoting",
        "enabled",
        "farm",
        "globalEntitlement",
        "globalEntitlementName",
        "imageSource",
        "lastProvisioningError",
        "name",
        "numApplicationSessions",
        "numMachines",
        "numSessions",
        "provisioningEnabled",
        "source",
        "supportedDomains",
        "supportedSessionType",
        "type",
        "userAssignment",
        "userGroupCount",
        "virtualCenter"
    })
    public static class DesktopSummaryData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AccessGroupId accessGroup;
        public Boolean allowMultipleAssignments;
        public Integer applicationCount;
        public String categoryFolderName;
        public boolean deleting;
        public String displayName;
        public Boolean enableAppRemoting;
        public boolean enabled;
        public FarmId farm;
        public GlobalEntitlementId globalEntitlement;
        public String globalEntitlementName;
        public String imageSource;
        public String lastProvisioningError;
        public String name;
        public int numApplicationSessions;
        public int numMachines;
        public int numSessions;
        public Boolean provisioningEnabled;
        public String source;
        public String[] supportedDomains;
        public String supportedSessionType;
        public String type;
        public String userAssignment;
        public Integer userGroupCount;
        public VirtualCenterId virtualCenter;

        public DesktopSummaryData() {
        }

        public DesktopSummaryData(AccessGroupId accessGroup, Boolean allowMultipleAssignments, Integer applicationCount, String categoryFolderName, boolean deleting, String displayName, Boolean enableAppRemoting, boolean enabled, FarmId farm, GlobalEntitlementId globalEntitlement, String globalEntitlementName, String imageSource, String lastProvisioningError, String name, int numApplicationSessions, int numMachines, int numSessions, Boolean provisioningEnabled, String source, String[] supportedDomains, String supportedSessionType, String type, String userAssignment, Integer userGroupCount, VirtualCenterId virtualCenter) {
            super();
            this.accessGroup = accessGroup;
            this.allowMultipleAssignments = allowMultipleAssignments;
            this.applicationCount = applicationCount;
            this.categoryFolderName = categoryFolderName;
            this.deleting = deleting;
            this.displayName = displayName;
            this.enableAppRemoting = enableAppRemoting;
            this.enabled = enabled;
            this.farm = farm;
            this.globalEntitlement = globalEntitlement;
            this.globalEntitlementName = globalEntitlementName;
            this.imageSource = imageSource;
            this.lastProvisioningError = lastProvisioningError;
            this.name = name;
            this.numApplicationSessions = numApplicationSessions;
            this.numMachines = numMachines;
            this.numSessions = numSessions;
            this.provisioningEnabled = provisioningEnabled;
            this.source = source;
            this.supportedDomains = supportedDomains;
            this.supportedSessionType = supportedSessionType;
            this.type = type;
            this.userAssignment = userAssignment;
            this.userGroupCount = userGroupCount;
            this.virtualCenter = virtualCenter;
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
        public Boolean isAllowMultipleAssignments() {
            return allowMultipleAssignments;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowMultipleAssignments() {
            return allowMultipleAssignments;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowMultipleAssignments(Boolean allowMultipleAssignments) {
            this.allowMultipleAssignments = allowMultipleAssignments;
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
        public String getCategoryFolderName() {
            return categoryFolderName;
        }

        @versionClass(version1.class)
        @optional
        public void setCategoryFolderName(String categoryFolderName) {
            this.categoryFolderName = categoryFolderName;
        }

        @versionClass(version1.class)
        public boolean isDeleting() {
            return deleting;
        }

        @versionClass(version1.class)
        public void setDeleting(boolean deleting) {
            this.deleting = deleting;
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
        public Boolean isEnableAppRemoting() {
            return enableAppRemoting;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getEnableAppRemoting() {
            return enableAppRemoting;
        }

        @versionClass(version1.class)
        @optional
        public void setEnableAppRemoting(Boolean enableAppRemoting) {
            this.enableAppRemoting = enableAppRemoting;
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
        public FarmId getFarm() {
            return farm;
        }

        @versionClass(version1.class)
        @optional
        public void setFarm(FarmId farm) {
            this.farm = farm;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementId getGlobalEntitlement() {
            return globalEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalEntitlement(GlobalEntitlementId globalEntitlement) {
            this.globalEntitlement = globalEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public String getGlobalEntitlementName() {
            return globalEntitlementName;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalEntitlementName(String globalEntitlementName) {
            this.globalEntitlementName = globalEntitlementName;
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
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        public int getNumApplicationSessions() {
            return numApplicationSessions;
        }

        @versionClass(version1.class)
        public void setNumApplicationSessions(int numApplicationSessions) {
            this.numApplicationSessions = numApplicationSessions;
        }

        @versionClass(version1.class)
        public int getNumMachines() {
            return numMachines;
        }

        @versionClass(version1.class)
        public void setNumMachines(int numMachines) {
            this.numMachines = numMachines;
        }

        @versionClass(version1.class)
        public int getNumSessions() {
            return numSessions;
        }

        @versionClass(version1.class)
        public void setNumSessions(int numSessions) {
            this.numSessions = numSessions;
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
        public String getSource() {
            return source;
        }

        @versionClass(version1.class)
        @optional
        public void setSource(String source) {
            this.source = source;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getSupportedDomains() {
            return supportedDomains;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSupportedDomains(String[] supportedDomains) {
            this.supportedDomains = supportedDomains;
        }

        @versionClass(version1.class)
        @optional
        public String getSupportedSessionType() {
            return supportedSessionType;
        }

        @versionClass(version1.class)
        @optional
        public void setSupportedSessionType(String supportedSessionType) {
            this.supportedSessionType = supportedSessionType;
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
        public String getUserAssignment() {
            return userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public void setUserAssignment(String userAssignment) {
            this.userAssignment = userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public Integer getUserGroupCount() {
            return userGroupCount;
        }

        @versionClass(version1.class)
        @optional
        public void setUserGroupCount(Integer userGroupCount) {
            this.userGroupCount = userGroupCount;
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(1120);

            buf.append("(vdi.resources.DesktopSummaryData) {\n");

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

            buf.append("   ").append("accessGroup = ");
            if (this.accessGroup == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroup, false));
            }
            buf.append(",\n");

            buf.append("   ").append("allowMultipleAssignments = ").append(this.allowMultipleAssignments);
            buf.append(",\n");

            buf.append("   ").append("applicationCount = ").append(this.applicationCount);
            buf.append(",\n");

            buf.append("   ").append("categoryFolderName = ").append(this.categoryFolderName);
            buf.append(",\n");

            buf.append("   ").append("deleting = ").append(this.deleting);
            buf.append(",\n");

            buf.append("   ").append("displayName = ").append(this.displayName);
            buf.append(",\n");

            buf.append("   ").append("enableAppRemoting = ").append(this.enableAppRemoting);
            buf.append(",\n");

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("farm = ");
            if (this.farm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalEntitlement = ");
            if (this.globalEntitlement == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalEntitlement, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalEntitlementName = ").append(this.globalEntitlementName);
            buf.append(",\n");

            buf.append("   ").append("imageSource = ").append(this.imageSource);
            buf.append(",\n");

            buf.append("   ").append("lastProvisioningError = ").append(this.lastProvisioningError);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("numApplicationSessions = ").append(this.numApplicationSessions);
            buf.append(",\n");

            buf.append("   ").append("numMachines = ").append(this.numMachines);
            buf.append(",\n");

            buf.append("   ").append("numSessions = ").append(this.numSessions);
            buf.append(",\n");

            buf.append("   ").append("provisioningEnabled = ").append(this.provisioningEnabled);
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("supportedDomains = ");
            if (this.supportedDomains == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.supportedDomains.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.supportedDomains[i], true));
                    if (i < this.supportedDomains.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("supportedSessionType = ").append(this.supportedSessionType);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("userAssignment = ").append(this.userAssignment);
            buf.append(",\n");

            buf.append("   ").append("userGroupCount = ").append(this.userGroupCount);
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DesktopSummaryView")
    @data
    @propertyOrder({
        "desktopSummaryData",
        "id",
        "refId"
    })
    public static class DesktopSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DesktopSummaryData desktopSummaryData;
        public DesktopId id;
        public String refId;

        public DesktopSummaryView() {
        }

        public DesktopSummaryView(DesktopSummaryData desktopSummaryData, DesktopId id, String refId) {
            super();
            this.desktopSummaryData = desktopSummaryData;
            this.id = id;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public DesktopSummaryData getDesktopSummaryData() {
            return desktopSummaryData;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopSummaryData(DesktopSummaryData desktopSummaryData) {
            this.desktopSummaryData = desktopSummaryData;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopId id) {
            this.id = id;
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

            buf.append("(vdi.resources.DesktopSummaryView) {\n");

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

            buf.append("   ").append("desktopSummaryData = ");
            if (this.desktopSummaryData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopSummaryData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("DisplayProtocolSettings")
    @data
    @propertyOrder({
        "allowUsersToChooseProtocol",
        "defaultDisplayProtocol",
        "enableCollaboration",
        "enableHTMLAccess",
        "pcoipDisplaySettings",
        "supportedDisplayProtocols"
    })
    public static class DisplayProtocolSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean allowUsersToChooseProtocol;
        public String defaultDisplayProtocol;
        public Boolean enableCollaboration;
        public Boolean enableHTMLAccess;
        public PCoIPDisplaySettings pcoipDisplaySettings;
        public String[] supportedDisplayProtocols;

        public DisplayProtocolSettings() {
        }

        public DisplayProtocolSettings(boolean allowUsersToChooseProtocol, String defaultDisplayProtocol, Boolean enableCollaboration, Boolean enableHTMLAccess, PCoIPDisplaySettings pcoipDisplaySettings, String[] supportedDisplayProtocols) {
            super();
            this.allowUsersToChooseProtocol = allowUsersToChooseProtocol;
            this.defaultDisplayProtocol = defaultDisplayProtocol;
            this.enableCollaboration = enableCollaboration;
            this.enableHTMLAccess = enableHTMLAccess;
            this.pcoipDisplaySettings = pcoipDisplaySettings;
            this.supportedDisplayProtocols = supportedDisplayProtocols;
        }

        @versionClass(version1.class)
        public boolean isAllowUsersToChooseProtocol() {
            return allowUsersToChooseProtocol;
        }

        @versionClass(version1.class)
        public void setAllowUsersToChooseProtocol(boolean allowUsersToChooseProtocol) {
            this.allowUsersToChooseProtocol = allowUsersToChooseProtocol;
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
        public PCoIPDisplaySettings getPcoipDisplaySettings() {
            return pcoipDisplaySettings;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipDisplaySettings(PCoIPDisplaySettings pcoipDisplaySettings) {
            this.pcoipDisplaySettings = pcoipDisplaySettings;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getSupportedDisplayProtocols() {
            return supportedDisplayProtocols;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSupportedDisplayProtocols(String[] supportedDisplayProtocols) {
            this.supportedDisplayProtocols = supportedDisplayProtocols;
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

            buf.append("   ").append("allowUsersToChooseProtocol = ").append(this.allowUsersToChooseProtocol);
            buf.append(",\n");

            buf.append("   ").append("defaultDisplayProtocol = ").append(this.defaultDisplayProtocol);
            buf.append(",\n");

            buf.append("   ").append("enableCollaboration = ").append(this.enableCollaboration);
            buf.append(",\n");

            buf.append("   ").append("enableHTMLAccess = ").append(this.enableHTMLAccess);
            buf.append(",\n");

            buf.append("   ").append("pcoipDisplaySettings = ");
            if (this.pcoipDisplaySettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipDisplaySettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("supportedDisplayProtocols = ");
            if (this.supportedDisplayProtocols == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.supportedDisplayProtocols.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.supportedDisplayProtocols[i], true));
                    if (i < this.supportedDisplayProtocols.length - 1)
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
    @wsdlName("GlobalEntitlementData")
    @data
    @propertyOrder({
        "globalEntitlement",
        "globalEntitlementName"
    })
    public static class GlobalEntitlementData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public GlobalEntitlementId globalEntitlement;
        public String globalEntitlementName;

        public GlobalEntitlementData() {
        }

        public GlobalEntitlementData(GlobalEntitlementId globalEntitlement, String globalEntitlementName) {
            super();
            this.globalEntitlement = globalEntitlement;
            this.globalEntitlementName = globalEntitlementName;
        }

        @versionClass(version1.class)
        @optional
        public GlobalEntitlementId getGlobalEntitlement() {
            return globalEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalEntitlement(GlobalEntitlementId globalEntitlement) {
            this.globalEntitlement = globalEntitlement;
        }

        @versionClass(version1.class)
        @optional
        public String getGlobalEntitlementName() {
            return globalEntitlementName;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalEntitlementName(String globalEntitlementName) {
            this.globalEntitlementName = globalEntitlementName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.GlobalEntitlementData) {\n");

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

            buf.append("   ").append("globalEntitlement = ");
            if (this.globalEntitlement == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalEntitlement, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalEntitlementName = ").append(this.globalEntitlementName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ImageManagementPushImageSpec")
    @data
    @propertyOrder({
        "imageManagementStream",
        "imageManagementTag",
        "settings"
    })
    public static class ImageManagementPushImageSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ImageManagementStreamId imageManagementStream;
        public ImageManagementTagId imageManagementTag;
        public PushImageSettings settings;

        public ImageManagementPushImageSpec() {
        }

        public ImageManagementPushImageSpec(ImageManagementStreamId imageManagementStream, ImageManagementTagId imageManagementTag, PushImageSettings settings) {
            super();
            this.imageManagementStream = imageManagementStream;
            this.imageManagementTag = imageManagementTag;
            this.settings = settings;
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
        public PushImageSettings getSettings() {
            return settings;
        }

        @versionClass(version1.class)
        @optional
        public void setSettings(PushImageSettings settings) {
            this.settings = settings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.ImageManagementPushImageSpec) {\n");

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
            buf.append(",\n");

            buf.append("   ").append("settings = ");
            if (this.settings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.settings, false));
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
        "instantCloneCurrentImageState",
        "instantClonePendingImageState",
        "operation",
        "pendingComputeProfile",
        "pendingImageError",
        "pendingImageParentVm",
        "pendingImageParentVmPath",
        "pendingImageProgress",
        "pendingImageSnapshot",
        "pendingImageSnapshotPath",
        "pushImageSettings"
    })
    public static class InstantCloneProvisioningStatusData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String instantCloneCurrentImageState;
        public String instantClonePendingImageState;
        public String operation;
        public ComputeProfileSpec pendingComputeProfile;
        public String pendingImageError;
        public BaseImageVmId pendingImageParentVm;
        public String pendingImageParentVmPath;
        public Integer pendingImageProgress;
        public BaseImageSnapshotId pendingImageSnapshot;
        public String pendingImageSnapshotPath;
        public PushImageSettings pushImageSettings;

        public InstantCloneProvisioningStatusData() {
        }

        public InstantCloneProvisioningStatusData(String instantCloneCurrentImageState, String instantClonePendingImageState, String operation, ComputeProfileSpec pendingComputeProfile, String pendingImageError, BaseImageVmId pendingImageParentVm, String pendingImageParentVmPath, Integer pendingImageProgress, BaseImageSnapshotId pendingImageSnapshot, String pendingImageSnapshotPath, PushImageSettings pushImageSettings) {
            super();
            this.instantCloneCurrentImageState = instantCloneCurrentImageState;
            this.instantClonePendingImageState = instantClonePendingImageState;
            this.operation = operation;
            this.pendingComputeProfile = pendingComputeProfile;
            this.pendingImageError = pendingImageError;
            this.pendingImageParentVm = pendingImageParentVm;
            this.pendingImageParentVmPath = pendingImageParentVmPath;
            this.pendingImageProgress = pendingImageProgress;
            this.pendingImageSnapshot = pendingImageSnapshot;
            this.pendingImageSnapshotPath = pendingImageSnapshotPath;
            this.pushImageSettings = pushImageSettings;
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
        public ComputeProfileSpec getPendingComputeProfile() {
            return pendingComputeProfile;
        }

        @versionClass(version1.class)
        @optional
        public void setPendingComputeProfile(ComputeProfileSpec pendingComputeProfile) {
            this.pendingComputeProfile = pendingComputeProfile;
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
        public PushImageSettings getPushImageSettings() {
            return pushImageSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setPushImageSettings(PushImageSettings pushImageSettings) {
            this.pushImageSettings = pushImageSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(560);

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

            buf.append("   ").append("instantCloneCurrentImageState = ").append(this.instantCloneCurrentImageState);
            buf.append(",\n");

            buf.append("   ").append("instantClonePendingImageState = ").append(this.instantClonePendingImageState);
            buf.append(",\n");

            buf.append("   ").append("operation = ").append(this.operation);
            buf.append(",\n");

            buf.append("   ").append("pendingComputeProfile = ");
            if (this.pendingComputeProfile == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingComputeProfile, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pendingImageError = ").append(this.pendingImageError);
            buf.append(",\n");

            buf.append("   ").append("pendingImageParentVm = ");
            if (this.pendingImageParentVm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pendingImageParentVm, false));
            }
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

            buf.append("   ").append("pendingImageSnapshotPath = ").append(this.pendingImageSnapshotPath);
            buf.append(",\n");

            buf.append("   ").append("pushImageSettings = ");
            if (this.pushImageSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pushImageSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("LogoffSettings")
    @data
    @propertyOrder({
        "allowMultipleSessionsPerUser",
        "allowUsersToResetMachines",
        "automaticLogoffMinutes",
        "automaticLogoffPolicy",
        "deleteOrRefreshMachineAfterLogoff",
        "emptySessionTimeoutMinutes",
        "emptySessionTimeoutPolicy",
        "logoffAfterTimeout",
        "powerPolicy",
        "preLaunchSessionTimeoutMinutes",
        "preLaunchSessionTimeoutPolicy",
        "refreshOsDiskAfterLogoff",
        "refreshPeriodDaysForReplicaOsDisk",
        "refreshThresholdPercentageForReplicaOsDisk",
        "sessionTimeoutPolicy",
        "usedVMPolicy"
    })
    public static class LogoffSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean allowMultipleSessionsPerUser;
        public boolean allowUsersToResetMachines;
        public Integer automaticLogoffMinutes;
        public String automaticLogoffPolicy;
        public String deleteOrRefreshMachineAfterLogoff;
        public Integer emptySessionTimeoutMinutes;
        public String emptySessionTimeoutPolicy;
        public Boolean logoffAfterTimeout;
        public String powerPolicy;
        public Integer preLaunchSessionTimeoutMinutes;
        public String preLaunchSessionTimeoutPolicy;
        public String refreshOsDiskAfterLogoff;
        public Integer refreshPeriodDaysForReplicaOsDisk;
        public Integer refreshThresholdPercentageForReplicaOsDisk;
        public String sessionTimeoutPolicy;
        public String usedVMPolicy;

        public LogoffSettings() {
        }

        public LogoffSettings(boolean allowMultipleSessionsPerUser, boolean allowUsersToResetMachines, Integer automaticLogoffMinutes, String automaticLogoffPolicy, String deleteOrRefreshMachineAfterLogoff, Integer emptySessionTimeoutMinutes, String emptySessionTimeoutPolicy, Boolean logoffAfterTimeout, String powerPolicy, Integer preLaunchSessionTimeoutMinutes, String preLaunchSessionTimeoutPolicy, String refreshOsDiskAfterLogoff, Integer refreshPeriodDaysForReplicaOsDisk, Integer refreshThresholdPercentageForReplicaOsDisk, String sessionTimeoutPolicy, String usedVMPolicy) {
            super();
            this.allowMultipleSessionsPerUser = allowMultipleSessionsPerUser;
            this.allowUsersToResetMachines = allowUsersToResetMachines;
            this.automaticLogoffMinutes = automaticLogoffMinutes;
            this.automaticLogoffPolicy = automaticLogoffPolicy;
            this.deleteOrRefreshMachineAfterLogoff = deleteOrRefreshMachineAfterLogoff;
            this.emptySessionTimeoutMinutes = emptySessionTimeoutMinutes;
            this.emptySessionTimeoutPolicy = emptySessionTimeoutPolicy;
            this.logoffAfterTimeout = logoffAfterTimeout;
            this.powerPolicy = powerPolicy;
            this.preLaunchSessionTimeoutMinutes = preLaunchSessionTimeoutMinutes;
            this.preLaunchSessionTimeoutPolicy = preLaunchSessionTimeoutPolicy;
            this.refreshOsDiskAfterLogoff = refreshOsDiskAfterLogoff;
            this.refreshPeriodDaysForReplicaOsDisk = refreshPeriodDaysForReplicaOsDisk;
            this.refreshThresholdPercentageForReplicaOsDisk = refreshThresholdPercentageForReplicaOsDisk;
            this.sessionTimeoutPolicy = sessionTimeoutPolicy;
            this.usedVMPolicy = usedVMPolicy;
        }

        @versionClass(version1.class)
        public boolean isAllowMultipleSessionsPerUser() {
            return allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        public void setAllowMultipleSessionsPerUser(boolean allowMultipleSessionsPerUser) {
            this.allowMultipleSessionsPerUser = allowMultipleSessionsPerUser;
        }

        @versionClass(version1.class)
        public boolean isAllowUsersToResetMachines() {
            return allowUsersToResetMachines;
        }

        @versionClass(version1.class)
        public void setAllowUsersToResetMachines(boolean allowUsersToResetMachines) {
            this.allowUsersToResetMachines = allowUsersToResetMachines;
        }

        @versionClass(version1.class)
        @optional
        public Integer getAutomaticLogoffMinutes() {
            return automaticLogoffMinutes;
        }

        @versionClass(version1.class)
        @optional
        public void setAutomaticLogoffMinutes(Integer automaticLogoffMinutes) {
            this.automaticLogoffMinutes = automaticLogoffMinutes;
        }

        @versionClass(version1.class)
        @optional
        public String getAutomaticLogoffPolicy() {
            return automaticLogoffPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setAutomaticLogoffPolicy(String automaticLogoffPolicy) {
            this.automaticLogoffPolicy = automaticLogoffPolicy;
        }

        @versionClass(version1.class)
        @optional
        public String getDeleteOrRefreshMachineAfterLogoff() {
            return deleteOrRefreshMachineAfterLogoff;
        }

        @versionClass(version1.class)
        @optional
        public void setDeleteOrRefreshMachineAfterLogoff(String deleteOrRefreshMachineAfterLogoff) {
            this.deleteOrRefreshMachineAfterLogoff = deleteOrRefreshMachineAfterLogoff;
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
        public String getPowerPolicy() {
            return powerPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setPowerPolicy(String powerPolicy) {
            this.powerPolicy = powerPolicy;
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
        public String getRefreshOsDiskAfterLogoff() {
            return refreshOsDiskAfterLogoff;
        }

        @versionClass(version1.class)
        @optional
        public void setRefreshOsDiskAfterLogoff(String refreshOsDiskAfterLogoff) {
            this.refreshOsDiskAfterLogoff = refreshOsDiskAfterLogoff;
        }

        @versionClass(version1.class)
        @optional
        public Integer getRefreshPeriodDaysForReplicaOsDisk() {
            return refreshPeriodDaysForReplicaOsDisk;
        }

        @versionClass(version1.class)
        @optional
        public void setRefreshPeriodDaysForReplicaOsDisk(Integer refreshPeriodDaysForReplicaOsDisk) {
            this.refreshPeriodDaysForReplicaOsDisk = refreshPeriodDaysForReplicaOsDisk;
        }

        @versionClass(version1.class)
        @optional
        public Integer getRefreshThresholdPercentageForReplicaOsDisk() {
            return refreshThresholdPercentageForReplicaOsDisk;
        }

        @versionClass(version1.class)
        @optional
        public void setRefreshThresholdPercentageForReplicaOsDisk(Integer refreshThresholdPercentageForReplicaOsDisk) {
            this.refreshThresholdPercentageForReplicaOsDisk = refreshThresholdPercentageForReplicaOsDisk;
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
        public String getUsedVMPolicy() {
            return usedVMPolicy;
        }

        @versionClass(version1.class)
        @optional
        public void setUsedVMPolicy(String usedVMPolicy) {
            this.usedVMPolicy = usedVMPolicy;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(760);

            buf.append("(vdi.resources.LogoffSettings) {\n");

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

            buf.append("   ").append("allowMultipleSessionsPerUser = ").append(this.allowMultipleSessionsPerUser);
            buf.append(",\n");

            buf.append("   ").append("allowUsersToResetMachines = ").append(this.allowUsersToResetMachines);
            buf.append(",\n");

            buf.append("   ").append("automaticLogoffMinutes = ").append(this.automaticLogoffMinutes);
            buf.append(",\n");

            buf.append("   ").append("automaticLogoffPolicy = ").append(this.automaticLogoffPolicy);
            buf.append(",\n");

            buf.append("   ").append("deleteOrRefreshMachineAfterLogoff = ").append(this.deleteOrRefreshMachineAfterLogoff);
            buf.append(",\n");

            buf.append("   ").append("emptySessionTimeoutMinutes = ").append(this.emptySessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("emptySessionTimeoutPolicy = ").append(this.emptySessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("logoffAfterTimeout = ").append(this.logoffAfterTimeout);
            buf.append(",\n");

            buf.append("   ").append("powerPolicy = ").append(this.powerPolicy);
            buf.append(",\n");

            buf.append("   ").append("preLaunchSessionTimeoutMinutes = ").append(this.preLaunchSessionTimeoutMinutes);
            buf.append(",\n");

            buf.append("   ").append("preLaunchSessionTimeoutPolicy = ").append(this.preLaunchSessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("refreshOsDiskAfterLogoff = ").append(this.refreshOsDiskAfterLogoff);
            buf.append(",\n");

            buf.append("   ").append("refreshPeriodDaysForReplicaOsDisk = ").append(this.refreshPeriodDaysForReplicaOsDisk);
            buf.append(",\n");

            buf.append("   ").append("refreshThresholdPercentageForReplicaOsDisk = ").append(this.refreshThresholdPercentageForReplicaOsDisk);
            buf.append(",\n");

            buf.append("   ").append("sessionTimeoutPolicy = ").append(this.sessionTimeoutPolicy);
            buf.append(",\n");

            buf.append("   ").append("usedVMPolicy = ").append(this.usedVMPolicy);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ManualDesktopData")
    @data
    @propertyOrder({
        "source",
        "userAssignment",
        "viewStorageAcceleratorSettings",
        "virtualCenter",
        "virtualCenterManagedCommonSettings"
    })
    public static class ManualDesktopData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String source;
        public UserAssignment userAssignment;
        public ViewStorageAcceleratorSettings viewStorageAcceleratorSettings;
        public VirtualCenterId virtualCenter;
        public VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings;

        public ManualDesktopData() {
        }

        public ManualDesktopData(String source, UserAssignment userAssignment, ViewStorageAcceleratorSettings viewStorageAcceleratorSettings, VirtualCenterId virtualCenter, VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings) {
            super();
            this.source = source;
            this.userAssignment = userAssignment;
            this.viewStorageAcceleratorSettings = viewStorageAcceleratorSettings;
            this.virtualCenter = virtualCenter;
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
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
        public UserAssignment getUserAssignment() {
            return userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public void setUserAssignment(UserAssignment userAssignment) {
            this.userAssignment = userAssignment;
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
        public VirtualCenterManagedCommonSettings getVirtualCenterManagedCommonSettings() {
            return virtualCenterManagedCommonSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterManagedCommonSettings(VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings) {
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.ManualDesktopData) {\n");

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

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("userAssignment = ");
            if (this.userAssignment == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.userAssignment, false));
            }
            buf.append(",\n");

            buf.append("   ").append("viewStorageAcceleratorSettings = ");
            if (this.viewStorageAcceleratorSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.viewStorageAcceleratorSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterManagedCommonSettings = ");
            if (this.virtualCenterManagedCommonSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterManagedCommonSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ManualDesktopSpec")
    @data
    @propertyOrder({
        "machines",
        "source",
        "userAssignment",
        "viewStorageAcceleratorSettings",
        "virtualCenter",
        "virtualCenterManagedCommonSettings"
    })
    public static class ManualDesktopSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public MachineId[] machines;
        public String source;
        public UserAssignment userAssignment;
        public ViewStorageAcceleratorSettings viewStorageAcceleratorSettings;
        public VirtualCenterId virtualCenter;
        public VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings;

        public ManualDesktopSpec() {
        }

        public ManualDesktopSpec(MachineId[] machines, String source, UserAssignment userAssignment, ViewStorageAcceleratorSettings viewStorageAcceleratorSettings, VirtualCenterId virtualCenter, VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings) {
            super();
            this.machines = machines;
            this.source = source;
            this.userAssignment = userAssignment;
            this.viewStorageAcceleratorSettings = viewStorageAcceleratorSettings;
            this.virtualCenter = virtualCenter;
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
        }

        @versionClass(version1.class)
        @list
        @optional
        public MachineId[] getMachines() {
            return machines;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMachines(MachineId[] machines) {
            this.machines = machines;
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
        public UserAssignment getUserAssignment() {
            return userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public void setUserAssignment(UserAssignment userAssignment) {
            this.userAssignment = userAssignment;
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
        public VirtualCenterManagedCommonSettings getVirtualCenterManagedCommonSettings() {
            return virtualCenterManagedCommonSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterManagedCommonSettings(VirtualCenterManagedCommonSettings virtualCenterManagedCommonSettings) {
            this.virtualCenterManagedCommonSettings = virtualCenterManagedCommonSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.resources.ManualDesktopSpec) {\n");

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

            buf.append("   ").append("machines = ");
            if (this.machines == null)
                buf.append("null");
            else {
                buf.append("(MachineId) [\n");
                for (int i = 0; i < this.machines.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.machines[i], true));
                    if (i < this.machines.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("source = ").append(this.source);
            buf.append(",\n");

            buf.append("   ").append("userAssignment = ");
            if (this.userAssignment == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.userAssignment, false));
            }
            buf.append(",\n");

            buf.append("   ").append("viewStorageAcceleratorSettings = ");
            if (this.viewStorageAcceleratorSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.viewStorageAcceleratorSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("virtualCenterManagedCommonSettings = ");
            if (this.virtualCenterManagedCommonSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterManagedCommonSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ManualVirtualMachineData")
    @data
    @propertyOrder({
        "manualVirtualMachineErrors",
        "sid",
        "userName",
        "vmName"
    })
    public static class ManualVirtualMachineData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String[] manualVirtualMachineErrors;
        public String sid;
        public String userName;
        public String vmName;

        public ManualVirtualMachineData() {
        }

        public ManualVirtualMachineData(String[] manualVirtualMachineErrors, String sid, String userName, String vmName) {
            super();
            this.manualVirtualMachineErrors = manualVirtualMachineErrors;
            this.sid = sid;
            this.userName = userName;
            this.vmName = vmName;
        }

        @versionClass(version1.class)
        @list
        @optional
        public String[] getManualVirtualMachineErrors() {
            return manualVirtualMachineErrors;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setManualVirtualMachineErrors(String[] manualVirtualMachineErrors) {
            this.manualVirtualMachineErrors = manualVirtualMachineErrors;
        }

        @versionClass(version1.class)
        @optional
        public String getSid() {
            return sid;
        }

        @versionClass(version1.class)
        @optional
        public void setSid(String sid) {
            this.sid = sid;
        }

        @versionClass(version1.class)
        @optional
        public String getUserName() {
            return userName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserName(String userName) {
            this.userName = userName;
        }

        @versionClass(version1.class)
        @optional
        public String getVmName() {
            return vmName;
        }

        @versionClass(version1.class)
        @optional
        public void setVmName(String vmName) {
            this.vmName = vmName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.ManualVirtualMachineData) {\n");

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

            buf.append("   ").append("manualVirtualMachineErrors = ");
            if (this.manualVirtualMachineErrors == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.manualVirtualMachineErrors.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.manualVirtualMachineErrors[i], true));
                    if (i < this.manualVirtualMachineErrors.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("sid = ").append(this.sid);
            buf.append(",\n");

            buf.append("   ").append("userName = ").append(this.userName);
            buf.append(",\n");

            buf.append("   ").append("vmName = ").append(this.vmName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ManualVirtualMachineDefinition")
    @data
    @propertyOrder({
        "id",
        "isNonPersistentDesktop",
        "manualVirtualMachinesSpec"
    })
    public static class ManualVirtualMachineDefinition extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DesktopId id;
        public Boolean isNonPersistentDesktop;
        public ManualVirtualMachinesSpec[] manualVirtualMachinesSpec;

        public ManualVirtualMachineDefinition() {
        }

        public ManualVirtualMachineDefinition(DesktopId id, Boolean isNonPersistentDesktop, ManualVirtualMachinesSpec[] manualVirtualMachinesSpec) {
            super();
            this.id = id;
            this.isNonPersistentDesktop = isNonPersistentDesktop;
            this.manualVirtualMachinesSpec = manualVirtualMachinesSpec;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(DesktopId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isIsNonPersistentDesktop() {
            return isNonPersistentDesktop;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIsNonPersistentDesktop() {
            return isNonPersistentDesktop;
        }

        @versionClass(version1.class)
        @optional
        public void setIsNonPersistentDesktop(Boolean isNonPersistentDesktop) {
            this.isNonPersistentDesktop = isNonPersistentDesktop;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ManualVirtualMachinesSpec[] getManualVirtualMachinesSpec() {
            return manualVirtualMachinesSpec;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setManualVirtualMachinesSpec(ManualVirtualMachinesSpec[] manualVirtualMachinesSpec) {
            this.manualVirtualMachinesSpec = manualVirtualMachinesSpec;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.ManualVirtualMachineDefinition) {\n");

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

            buf.append("   ").append("isNonPersistentDesktop = ").append(this.isNonPersistentDesktop);
            buf.append(",\n");

            buf.append("   ").append("manualVirtualMachinesSpec = ");
            if (this.manualVirtualMachinesSpec == null)
                buf.append("null");
            else {
                buf.append("(ManualVirtualMachinesSpec) [\n");
                for (int i = 0; i < this.manualVirtualMachinesSpec.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.manualVirtualMachinesSpec[i], true));
                    if (i < this.manualVirtualMachinesSpec.length - 1)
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
    @wsdlName("ManualVirtualMachinesSpec")
    @data
    @propertyOrder({
        "machineName",
        "userName"
    })
    public static class ManualVirtualMachinesSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String machineName;
        public String userName;

        public ManualVirtualMachinesSpec() {
        }

        public ManualVirtualMachinesSpec(String machineName, String userName) {
            super();
            this.machineName = machineName;
            this.userName = userName;
        }

        @versionClass(version1.class)
        @optional
        public String getMachineName() {
            return machineName;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        @versionClass(version1.class)
        @optional
        public String getUserName() {
            return userName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.ManualVirtualMachinesSpec) {\n");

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

            buf.append("   ").append("machineName = ").append(this.machineName);
            buf.append(",\n");

            buf.append("   ").append("userName = ").append(this.userName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("MirageConfigurationOverrides")
    @data
    @propertyOrder({
        "enabled",
        "overrideGlobalSetting",
        "url"
    })
    public static class MirageConfigurationOverrides extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean enabled;
        public boolean overrideGlobalSetting;
        public String url;

        public MirageConfigurationOverrides() {
        }

        public MirageConfigurationOverrides(Boolean enabled, boolean overrideGlobalSetting, String url) {
            super();
            this.enabled = enabled;
            this.overrideGlobalSetting = overrideGlobalSetting;
            this.url = url;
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
        public boolean isOverrideGlobalSetting() {
            return overrideGlobalSetting;
        }

        @versionClass(version1.class)
        public void setOverrideGlobalSetting(boolean overrideGlobalSetting) {
            this.overrideGlobalSetting = overrideGlobalSetting;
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

            buf.append("   ").append("enabled = ").append(this.enabled);
            buf.append(",\n");

            buf.append("   ").append("overrideGlobalSetting = ").append(this.overrideGlobalSetting);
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
        "machineNames"
    })
    public static class MissingApplicationInstallationData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String applicationExePath;
        public String[] machineNames;

        public MissingApplicationInstallationData() {
        }

        public MissingApplicationInstallationData(String applicationExePath, String[] machineNames) {
            super();
            this.applicationExePath = applicationExePath;
            this.machineNames = machineNames;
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
        public String[] getMachineNames() {
            return machineNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMachineNames(String[] machineNames) {
            this.machineNames = machineNames;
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

            buf.append("   ").append("machineNames = ");
            if (this.machineNames == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.machineNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.machineNames[i], true));
                    if (i < this.machineNames.length - 1)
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
        "networkLabelAssignmentSpecs",
        "nic"
    })
    public static class NetworkInterfaceCardSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecs;
        public NetworkInterfaceCardId nic;

        public NetworkInterfaceCardSettings() {
        }

        public NetworkInterfaceCardSettings(NetworkLabelAssignmentSpec[] networkLabelAssignmentSpecs, NetworkInterfaceCardId nic) {
            super();
            this.networkLabelAssignmentSpecs = networkLabelAssignmentSpecs;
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

            buf.append("   ").append("nic = ");
            if (this.nic == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.nic, false));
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
        "maxLabel",
        "maxLabelType",
        "networkLabel"
    })
    public static class NetworkLabelAssignmentSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean enabled;
        public Integer maxLabel;
        public String maxLabelType;
        public NetworkLabelId networkLabel;

        public NetworkLabelAssignmentSpec() {
        }

        public NetworkLabelAssignmentSpec(boolean enabled, Integer maxLabel, String maxLabelType, NetworkLabelId networkLabel) {
            super();
            this.enabled = enabled;
            this.maxLabel = maxLabel;
            this.maxLabelType = maxLabelType;
            this.networkLabel = networkLabel;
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
        public NetworkLabelId getNetworkLabel() {
            return networkLabel;
        }

        @versionClass(version1.class)
        @optional
        public void setNetworkLabel(NetworkLabelId networkLabel) {
            this.networkLabel = networkLabel;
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

            buf.append("   ").append("maxLabel = ").append(this.maxLabel);
            buf.append(",\n");

            buf.append("   ").append("maxLabelType = ").append(this.maxLabelType);
            buf.append(",\n");

            buf.append("   ").append("networkLabel = ");
            if (this.networkLabel == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.networkLabel, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("NoCustomizationSettings")
    @data
    @propertyOrder({
        "doNotPowerOnVMsAfterCreation"
    })
    public static class NoCustomizationSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean doNotPowerOnVMsAfterCreation;

        public NoCustomizationSettings() {
        }

        public NoCustomizationSettings(boolean doNotPowerOnVMsAfterCreation) {
            super();
            this.doNotPowerOnVMsAfterCreation = doNotPowerOnVMsAfterCreation;
        }

        @versionClass(version1.class)
        public boolean isDoNotPowerOnVMsAfterCreation() {
            return doNotPowerOnVMsAfterCreation;
        }

        @versionClass(version1.class)
        public void setDoNotPowerOnVMsAfterCreation(boolean doNotPowerOnVMsAfterCreation) {
            this.doNotPowerOnVMsAfterCreation = doNotPowerOnVMsAfterCreation;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.resources.NoCustomizationSettings) {\n");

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

            buf.append("   ").append("doNotPowerOnVMsAfterCreation = ").append(this.doNotPowerOnVMsAfterCreation);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("NonPersistentDiskSettings")
    @data
    @propertyOrder({
        "diskDriveLetter",
        "diskSizeMB",
        "redirectDisposableFiles"
    })
    public static class NonPersistentDiskSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String diskDriveLetter;
        public Integer diskSizeMB;
        public Boolean redirectDisposableFiles;

        public NonPersistentDiskSettings() {
        }

        public NonPersistentDiskSettings(String diskDriveLetter, Integer diskSizeMB, Boolean redirectDisposableFiles) {
            super();
            this.diskDriveLetter = diskDriveLetter;
            this.diskSizeMB = diskSizeMB;
            this.redirectDisposableFiles = redirectDisposableFiles;
        }

        @versionClass(version1.class)
        @optional
        public String getDiskDriveLetter() {
            return diskDriveLetter;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskDriveLetter(String diskDriveLetter) {
            this.diskDriveLetter = diskDriveLetter;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDiskSizeMB() {
            return diskSizeMB;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskSizeMB(Integer diskSizeMB) {
            this.diskSizeMB = diskSizeMB;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isRedirectDisposableFiles() {
            return redirectDisposableFiles;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getRedirectDisposableFiles() {
            return redirectDisposableFiles;
        }

        @versionClass(version1.class)
        @optional
        public void setRedirectDisposableFiles(Boolean redirectDisposableFiles) {
            this.redirectDisposableFiles = redirectDisposableFiles;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.NonPersistentDiskSettings) {\n");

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

            buf.append("   ").append("diskDriveLetter = ").append(this.diskDriveLetter);
            buf.append(",\n");

            buf.append("   ").append("diskSizeMB = ").append(this.diskSizeMB);
            buf.append(",\n");

            buf.append("   ").append("redirectDisposableFiles = ").append(this.redirectDisposableFiles);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("PCoIPDisplaySettings")
    @data
    @propertyOrder({
        "enableGRIDvGPUs",
        "maxNumberOfMonitors",
        "maxResolutionOfAnyOneMonitor",
        "renderer3D",
        "vGPUGridProfile",
        "vRamSizeKB",
        "vRamSizeMB"
    })
    public static class PCoIPDisplaySettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean enableGRIDvGPUs;
        public Integer maxNumberOfMonitors;
        public String maxResolutionOfAnyOneMonitor;
        public String renderer3D;
        public String vGPUGridProfile;
        public Long vRamSizeKB;
        public Integer vRamSizeMB;

        public PCoIPDisplaySettings() {
        }

        public PCoIPDisplaySettings(Boolean enableGRIDvGPUs, Integer maxNumberOfMonitors, String maxResolutionOfAnyOneMonitor, String renderer3D, String vGPUGridProfile, Long vRamSizeKB, Integer vRamSizeMB) {
            super();
            this.enableGRIDvGPUs = enableGRIDvGPUs;
            this.maxNumberOfMonitors = maxNumberOfMonitors;
            this.maxResolutionOfAnyOneMonitor = maxResolutionOfAnyOneMonitor;
            this.renderer3D = renderer3D;
            this.vGPUGridProfile = vGPUGridProfile;
            this.vRamSizeKB = vRamSizeKB;
            this.vRamSizeMB = vRamSizeMB;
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
        public Integer getMaxNumberOfMonitors() {
            return maxNumberOfMonitors;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxNumberOfMonitors(Integer maxNumberOfMonitors) {
            this.maxNumberOfMonitors = maxNumberOfMonitors;
        }

        @versionClass(version1.class)
        @optional
        public String getMaxResolutionOfAnyOneMonitor() {
            return maxResolutionOfAnyOneMonitor;
        }

        @versionClass(version1.class)
        @optional
        public void setMaxResolutionOfAnyOneMonitor(String maxResolutionOfAnyOneMonitor) {
            this.maxResolutionOfAnyOneMonitor = maxResolutionOfAnyOneMonitor;
        }

        @versionClass(version1.class)
        @optional
        public String getRenderer3D() {
            return renderer3D;
        }

        @versionClass(version1.class)
        @optional
        public void setRenderer3D(String renderer3D) {
            this.renderer3D = renderer3D;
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
        public Long getVRamSizeKB() {
            return vRamSizeKB;
        }

        @versionClass(version1.class)
        @optional
        public void setVRamSizeKB(Long vRamSizeKB) {
            this.vRamSizeKB = vRamSizeKB;
        }

        @versionClass(version1.class)
        @optional
        public Integer getVRamSizeMB() {
            return vRamSizeMB;
        }

        @versionClass(version1.class)
        @optional
        public void setVRamSizeMB(Integer vRamSizeMB) {
            this.vRamSizeMB = vRamSizeMB;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.resources.PCoIPDisplaySettings) {\n");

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

            buf.append("   ").append("enableGRIDvGPUs = ").append(this.enableGRIDvGPUs);
            buf.append(",\n");

            buf.append("   ").append("maxNumberOfMonitors = ").append(this.maxNumberOfMonitors);
            buf.append(",\n");

            buf.append("   ").append("maxResolutionOfAnyOneMonitor = ").append(this.maxResolutionOfAnyOneMonitor);
            buf.append(",\n");

            buf.append("   ").append("renderer3D = ").append(this.renderer3D);
            buf.append(",\n");

            buf.append("   ").append("vGPUGridProfile = ").append(this.vGPUGridProfile);
            buf.append(",\n");

            buf.append("   ").append("vRamSizeKB = ").append(this.vRamSizeKB);
            buf.append(",\n");

            buf.append("   ").append("vRamSizeMB = ").append(this.vRamSizeMB);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("PatternNamingSettings")
    @data
    @propertyOrder({
        "maxNumberOfMachines",
        "minNumberOfMachines",
        "namingPattern",
        "numberOfSpareMachines",
        "provisioningTime"
    })
    public static class PatternNamingSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public int maxNumberOfMachines;
        public Integer minNumberOfMachines;
        public String namingPattern;
        public int numberOfSpareMachines;
        public String provisioningTime;

        public PatternNamingSettings() {
        }

        public PatternNamingSettings(int maxNumberOfMachines, Integer minNumberOfMachines, String namingPattern, int numberOfSpareMachines, String provisioningTime) {
            super();
            this.maxNumberOfMachines = maxNumberOfMachines;
            this.minNumberOfMachines = minNumberOfMachines;
            this.namingPattern = namingPattern;
            this.numberOfSpareMachines = numberOfSpareMachines;
            this.provisioningTime = provisioningTime;
        }

        @versionClass(version1.class)
        public int getMaxNumberOfMachines() {
            return maxNumberOfMachines;
        }

        @versionClass(version1.class)
        public void setMaxNumberOfMachines(int maxNumberOfMachines) {
            this.maxNumberOfMachines = maxNumberOfMachines;
        }

        @versionClass(version1.class)
        @optional
        public Integer getMinNumberOfMachines() {
            return minNumberOfMachines;
        }

        @versionClass(version1.class)
        @optional
        public void setMinNumberOfMachines(Integer minNumberOfMachines) {
            this.minNumberOfMachines = minNumberOfMachines;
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
        public int getNumberOfSpareMachines() {
            return numberOfSpareMachines;
        }

        @versionClass(version1.class)
        public void setNumberOfSpareMachines(int numberOfSpareMachines) {
            this.numberOfSpareMachines = numberOfSpareMachines;
        }

        @versionClass(version1.class)
        @optional
        public String getProvisioningTime() {
            return provisioningTime;
        }

        @versionClass(version1.class)
        @optional
        public void setProvisioningTime(String provisioningTime) {
            this.provisioningTime = provisioningTime;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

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

            buf.append("   ").append("maxNumberOfMachines = ").append(this.maxNumberOfMachines);
            buf.append(",\n");

            buf.append("   ").append("minNumberOfMachines = ").append(this.minNumberOfMachines);
            buf.append(",\n");

            buf.append("   ").append("namingPattern = ").append(this.namingPattern);
            buf.append(",\n");

            buf.append("   ").append("numberOfSpareMachines = ").append(this.numberOfSpareMachines);
            buf.append(",\n");

            buf.append("   ").append("provisioningTime = ").append(this.provisioningTime);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("PersistentDiskSettings")
    @data
    @propertyOrder({
        "diskDriveLetter",
        "diskSizeMB",
        "persistentDiskDatastores",
        "redirectWindowsProfile",
        "useSeparateDatastoresPersistentAndOSDisks"
    })
    public static class PersistentDiskSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String diskDriveLetter;
        public Integer diskSizeMB;
        public VirtualCenterDatastoreSettings[] persistentDiskDatastores;
        public Boolean redirectWindowsProfile;
        public Boolean useSeparateDatastoresPersistentAndOSDisks;

        public PersistentDiskSettings() {
        }

        public PersistentDiskSettings(String diskDriveLetter, Integer diskSizeMB, VirtualCenterDatastoreSettings[] persistentDiskDatastores, Boolean redirectWindowsProfile, Boolean useSeparateDatastoresPersistentAndOSDisks) {
            super();
            this.diskDriveLetter = diskDriveLetter;
            this.diskSizeMB = diskSizeMB;
            this.persistentDiskDatastores = persistentDiskDatastores;
            this.redirectWindowsProfile = redirectWindowsProfile;
            this.useSeparateDatastoresPersistentAndOSDisks = useSeparateDatastoresPersistentAndOSDisks;
        }

        @versionClass(version1.class)
        @optional
        public String getDiskDriveLetter() {
            return diskDriveLetter;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskDriveLetter(String diskDriveLetter) {
            this.diskDriveLetter = diskDriveLetter;
        }

        @versionClass(version1.class)
        @optional
        public Integer getDiskSizeMB() {
            return diskSizeMB;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskSizeMB(Integer diskSizeMB) {
            this.diskSizeMB = diskSizeMB;
        }

        @versionClass(version1.class)
        @list
        @optional
        public VirtualCenterDatastoreSettings[] getPersistentDiskDatastores() {
            return persistentDiskDatastores;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPersistentDiskDatastores(VirtualCenterDatastoreSettings[] persistentDiskDatastores) {
            this.persistentDiskDatastores = persistentDiskDatastores;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isRedirectWindowsProfile() {
            return redirectWindowsProfile;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getRedirectWindowsProfile() {
            return redirectWindowsProfile;
        }

        @versionClass(version1.class)
        @optional
        public void setRedirectWindowsProfile(Boolean redirectWindowsProfile) {
            this.redirectWindowsProfile = redirectWindowsProfile;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isUseSeparateDatastoresPersistentAndOSDisks() {
            return useSeparateDatastoresPersistentAndOSDisks;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getUseSeparateDatastoresPersistentAndOSDisks() {
            return useSeparateDatastoresPersistentAndOSDisks;
        }

        @versionClass(version1.class)
        @optional
        public void setUseSeparateDatastoresPersistentAndOSDisks(Boolean useSeparateDatastoresPersistentAndOSDisks) {
            this.useSeparateDatastoresPersistentAndOSDisks = useSeparateDatastoresPersistentAndOSDisks;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.resources.PersistentDiskSettings) {\n");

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

            buf.append("   ").append("diskDriveLetter = ").append(this.diskDriveLetter);
            buf.append(",\n");

            buf.append("   ").append("diskSizeMB = ").append(this.diskSizeMB);
            buf.append(",\n");

            buf.append("   ").append("persistentDiskDatastores = ");
            if (this.persistentDiskDatastores == null)
                buf.append("null");
            else {
                buf.append("(VirtualCenterDatastoreSettings) [\n");
                for (int i = 0; i < this.persistentDiskDatastores.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.persistentDiskDatastores[i], true));
                    if (i < this.persistentDiskDatastores.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("redirectWindowsProfile = ").append(this.redirectWindowsProfile);
            buf.append(",\n");

            buf.append("   ").append("useSeparateDatastoresPersistentAndOSDisks = ").append(this.useSeparateDatastoresPersistentAndOSDisks);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ProvisioningStatusData")
    @data
    @propertyOrder({})
    public static class ProvisioningStatusData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;


        public ProvisioningStatusData() {
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(120);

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
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("PushImageSettings")
    @data
    @propertyOrder({
        "addVirtualTPM",
        "logoffSetting",
        "startTime",
        "stopOnFirstError"
    })
    public static class PushImageSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean addVirtualTPM;
        public String logoffSetting;
        public Calendar startTime;
        public boolean stopOnFirstError;

        public PushImageSettings() {
        }

        public PushImageSettings(Boolean addVirtualTPM, String logoffSetting, Calendar startTime, boolean stopOnFirstError) {
            super();
            this.addVirtualTPM = addVirtualTPM;
            this.logoffSetting = logoffSetting;
            this.startTime = startTime;
            this.stopOnFirstError = stopOnFirstError;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAddVirtualTPM() {
            return addVirtualTPM;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAddVirtualTPM() {
            return addVirtualTPM;
        }

        @versionClass(version1.class)
        @optional
        public void setAddVirtualTPM(Boolean addVirtualTPM) {
            this.addVirtualTPM = addVirtualTPM;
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
        public Calendar getStartTime() {
            return startTime;
        }

        @versionClass(version1.class)
        @optional
        public void setStartTime(Calendar startTime) {
            this.startTime = startTime;
        }

        @versionClass(version1.class)
        public boolean isStopOnFirstError() {
            return stopOnFirstError;
        }

        @versionClass(version1.class)
        public void setStopOnFirstError(boolean stopOnFirstError) {
            this.stopOnFirstError = stopOnFirstError;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.PushImageSettings) {\n");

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

            buf.append("   ").append("addVirtualTPM = ").append(this.addVirtualTPM);
            buf.append(",\n");

            buf.append("   ").append("logoffSetting = ").append(this.logoffSetting);
            buf.append(",\n");

            buf.append("   ").append("startTime = ");
            if (this.startTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.startTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("stopOnFirstError = ").append(this.stopOnFirstError);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("PushImageSpec")
    @data
    @propertyOrder({
        "computeProfile",
        "machines",
        "parentVm",
        "selectivePushImage",
        "settings",
        "snapshot"
    })
    public static class PushImageSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ComputeProfileSpec computeProfile;
        public MachineId[] machines;
        public BaseImageVmId parentVm;
        public Boolean selectivePushImage;
        public PushImageSettings settings;
        public BaseImageSnapshotId snapshot;

        public PushImageSpec() {
        }

        public PushImageSpec(ComputeProfileSpec computeProfile, MachineId[] machines, BaseImageVmId parentVm, Boolean selectivePushImage, PushImageSettings settings, BaseImageSnapshotId snapshot) {
            super();
            this.computeProfile = computeProfile;
            this.machines = machines;
            this.parentVm = parentVm;
            this.selectivePushImage = selectivePushImage;
            this.settings = settings;
            this.snapshot = snapshot;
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

        @versionClass(version1.class)
        @list
        @optional
        public MachineId[] getMachines() {
            return machines;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMachines(MachineId[] machines) {
            this.machines = machines;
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
        public Boolean isSelectivePushImage() {
            return selectivePushImage;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getSelectivePushImage() {
            return selectivePushImage;
        }

        @versionClass(version1.class)
        @optional
        public void setSelectivePushImage(Boolean selectivePushImage) {
            this.selectivePushImage = selectivePushImage;
        }

        @versionClass(version1.class)
        @optional
        public PushImageSettings getSettings() {
            return settings;
        }

        @versionClass(version1.class)
        @optional
        public void setSettings(PushImageSettings settings) {
            this.settings = settings;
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
            StringBuilder buf = new StringBuilder(360);

            buf.append("(vdi.resources.PushImageSpec) {\n");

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

            buf.append("   ").append("computeProfile = ");
            if (this.computeProfile == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.computeProfile, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machines = ");
            if (this.machines == null)
                buf.append("null");
            else {
                buf.append("(MachineId) [\n");
                for (int i = 0; i < this.machines.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.machines[i], true));
                    if (i < this.machines.length - 1)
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

            buf.append("   ").append("selectivePushImage = ").append(this.selectivePushImage);
            buf.append(",\n");

            buf.append("   ").append("settings = ");
            if (this.settings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.settings, false));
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
    @wsdlName("QuickprepCustomizationSettings")
    @data
    @propertyOrder({
        "postSynchronizationScriptName",
        "postSynchronizationScriptParameters",
        "powerOffScriptName",
        "powerOffScriptParameters"
    })
    public static class QuickprepCustomizationSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String postSynchronizationScriptName;
        public String postSynchronizationScriptParameters;
        public String powerOffScriptName;
        public String powerOffScriptParameters;

        public QuickprepCustomizationSettings() {
        }

        public QuickprepCustomizationSettings(String postSynchronizationScriptName, String postSynchronizationScriptParameters, String powerOffScriptName, String powerOffScriptParameters) {
            super();
            this.postSynchronizationScriptName = postSynchronizationScriptName;
            this.postSynchronizationScriptParameters = postSynchronizationScriptParameters;
            this.powerOffScriptName = powerOffScriptName;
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
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.QuickprepCustomizationSettings) {\n");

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
    @wsdlName("RDSDesktopData")
    @data
    @propertyOrder({
        "cloudBrokered",
        "farm"
    })
    public static class RDSDesktopData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean cloudBrokered;
        public FarmId farm;

        public RDSDesktopData() {
        }

        public RDSDesktopData(Boolean cloudBrokered, FarmId farm) {
            super();
            this.cloudBrokered = cloudBrokered;
            this.farm = farm;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isCloudBrokered() {
            return cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCloudBrokered() {
            return cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public void setCloudBrokered(Boolean cloudBrokered) {
            this.cloudBrokered = cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getFarm() {
            return farm;
        }

        @versionClass(version1.class)
        @optional
        public void setFarm(FarmId farm) {
            this.farm = farm;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.RDSDesktopData) {\n");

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

            buf.append("   ").append("cloudBrokered = ").append(this.cloudBrokered);
            buf.append(",\n");

            buf.append("   ").append("farm = ");
            if (this.farm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farm, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RDSDesktopSpec")
    @data
    @propertyOrder({
        "cloudBrokered",
        "farm"
    })
    public static class RDSDesktopSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean cloudBrokered;
        public FarmId farm;

        public RDSDesktopSpec() {
        }

        public RDSDesktopSpec(Boolean cloudBrokered, FarmId farm) {
            super();
            this.cloudBrokered = cloudBrokered;
            this.farm = farm;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isCloudBrokered() {
            return cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getCloudBrokered() {
            return cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public void setCloudBrokered(Boolean cloudBrokered) {
            this.cloudBrokered = cloudBrokered;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getFarm() {
            return farm;
        }

        @versionClass(version1.class)
        @optional
        public void setFarm(FarmId farm) {
            this.farm = farm;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.RDSDesktopSpec) {\n");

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

            buf.append("   ").append("cloudBrokered = ").append(this.cloudBrokered);
            buf.append(",\n");

            buf.append("   ").append("farm = ");
            if (this.farm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farm, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RebalanceSpec")
    @data
    @propertyOrder({
        "logoffSetting",
        "machines",
        "startTime",
        "stopOnFirstError"
    })
    public static class RebalanceSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String logoffSetting;
        public MachineId[] machines;
        public Calendar startTime;
        public boolean stopOnFirstError;

        public RebalanceSpec() {
        }

        public RebalanceSpec(String logoffSetting, MachineId[] machines, Calendar startTime, boolean stopOnFirstError) {
            super();
            this.logoffSetting = logoffSetting;
            this.machines = machines;
            this.startTime = startTime;
            this.stopOnFirstError = stopOnFirstError;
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
        @list
        @optional
        public MachineId[] getMachines() {
            return machines;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMachines(MachineId[] machines) {
            this.machines = machines;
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
        public boolean isStopOnFirstError() {
            return stopOnFirstError;
        }

        @versionClass(version1.class)
        public void setStopOnFirstError(boolean stopOnFirstError) {
            this.stopOnFirstError = stopOnFirstError;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.RebalanceSpec) {\n");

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

            buf.append("   ").append("logoffSetting = ").append(this.logoffSetting);
            buf.append(",\n");

            buf.append("   ").append("machines = ");
            if (this.machines == null)
                buf.append("null");
            else {
                buf.append("(MachineId) [\n");
                for (int i = 0; i < this.machines.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.machines[i], true));
                    if (i < this.machines.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("startTime = ");
            if (this.startTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.startTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("stopOnFirstError = ").append(this.stopOnFirstError);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RecomposeSpec")
    @data
    @propertyOrder({
        "changeImageForNewVMs",
        "logoffSetting",
        "machines",
        "parentVm",
        "snapshot",
        "startTime",
        "stopOnFirstError"
    })
    public static class RecomposeSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean changeImageForNewVMs;
        public String logoffSetting;
        public MachineId[] machines;
        public BaseImageVmId parentVm;
        public BaseImageSnapshotId snapshot;
        public Calendar startTime;
        public boolean stopOnFirstError;

        public RecomposeSpec() {
        }

        public RecomposeSpec(Boolean changeImageForNewVMs, String logoffSetting, MachineId[] machines, BaseImageVmId parentVm, BaseImageSnapshotId snapshot, Calendar startTime, boolean stopOnFirstError) {
            super();
            this.changeImageForNewVMs = changeImageForNewVMs;
            this.logoffSetting = logoffSetting;
            this.machines = machines;
            this.parentVm = parentVm;
            this.snapshot = snapshot;
            this.startTime = startTime;
            this.stopOnFirstError = stopOnFirstError;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isChangeImageForNewVMs() {
            return changeImageForNewVMs;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getChangeImageForNewVMs() {
            return changeImageForNewVMs;
        }

        @versionClass(version1.class)
        @optional
        public void setChangeImageForNewVMs(Boolean changeImageForNewVMs) {
            this.changeImageForNewVMs = changeImageForNewVMs;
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
        @list
        @optional
        public MachineId[] getMachines() {
            return machines;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMachines(MachineId[] machines) {
            this.machines = machines;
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
        public boolean isStopOnFirstError() {
            return stopOnFirstError;
        }

        @versionClass(version1.class)
        public void setStopOnFirstError(boolean stopOnFirstError) {
            this.stopOnFirstError = stopOnFirstError;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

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

            buf.append("   ").append("changeImageForNewVMs = ").append(this.changeImageForNewVMs);
            buf.append(",\n");

            buf.append("   ").append("logoffSetting = ").append(this.logoffSetting);
            buf.append(",\n");

            buf.append("   ").append("machines = ");
            if (this.machines == null)
                buf.append("null");
            else {
                buf.append("(MachineId) [\n");
                for (int i = 0; i < this.machines.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.machines[i], true));
                    if (i < this.machines.length - 1)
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

            buf.append("   ").append("stopOnFirstError = ").append(this.stopOnFirstError);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("RefreshSpec")
    @data
    @propertyOrder({
        "logoffSetting",
        "machines",
        "startTime",
        "stopOnFirstError"
    })
    public static class RefreshSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String logoffSetting;
        public MachineId[] machines;
        public Calendar startTime;
        public boolean stopOnFirstError;

        public RefreshSpec() {
        }

        public RefreshSpec(String logoffSetting, MachineId[] machines, Calendar startTime, boolean stopOnFirstError) {
            super();
            this.logoffSetting = logoffSetting;
            this.machines = machines;
            this.startTime = startTime;
            this.stopOnFirstError = stopOnFirstError;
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
        @list
        @optional
        public MachineId[] getMachines() {
            return machines;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setMachines(MachineId[] machines) {
            this.machines = machines;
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
        public boolean isStopOnFirstError() {
            return stopOnFirstError;
        }

        @versionClass(version1.class)
        public void setStopOnFirstError(boolean stopOnFirstError) {
            this.stopOnFirstError = stopOnFirstError;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.RefreshSpec) {\n");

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

            buf.append("   ").append("logoffSetting = ").append(this.logoffSetting);
            buf.append(",\n");

            buf.append("   ").append("machines = ");
            if (this.machines == null)
                buf.append("null");
            else {
                buf.append("(MachineId) [\n");
                for (int i = 0; i < this.machines.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.machines[i], true));
                    if (i < this.machines.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("startTime = ");
            if (this.startTime == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.startTime, false));
            }
            buf.append(",\n");

            buf.append("   ").append("stopOnFirstError = ").append(this.stopOnFirstError);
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
        "reclamationThresholdGB"
    })
    public static class SpaceReclamationSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public boolean reclaimVmDiskSpace;
        public Long reclamationThresholdGB;

        public SpaceReclamationSettings() {
        }

        public SpaceReclamationSettings(boolean reclaimVmDiskSpace, Long reclamationThresholdGB) {
            super();
            this.reclaimVmDiskSpace = reclaimVmDiskSpace;
            this.reclamationThresholdGB = reclamationThresholdGB;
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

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
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SpecificNamingSettings")
    @data
    @propertyOrder({
        "numMachines",
        "numUnassignedMachinesKeptPoweredOn",
        "specifiedNames",
        "startMachinesInMaintenanceMode"
    })
    public static class SpecificNamingSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public int numMachines;
        public int numUnassignedMachinesKeptPoweredOn;
        public SpecifiedName[] specifiedNames;
        public boolean startMachinesInMaintenanceMode;

        public SpecificNamingSettings() {
        }

        public SpecificNamingSettings(int numMachines, int numUnassignedMachinesKeptPoweredOn, SpecifiedName[] specifiedNames, boolean startMachinesInMaintenanceMode) {
            super();
            this.numMachines = numMachines;
            this.numUnassignedMachinesKeptPoweredOn = numUnassignedMachinesKeptPoweredOn;
            this.specifiedNames = specifiedNames;
            this.startMachinesInMaintenanceMode = startMachinesInMaintenanceMode;
        }

        @versionClass(version1.class)
        public int getNumMachines() {
            return numMachines;
        }

        @versionClass(version1.class)
        public void setNumMachines(int numMachines) {
            this.numMachines = numMachines;
        }

        @versionClass(version1.class)
        public int getNumUnassignedMachinesKeptPoweredOn() {
            return numUnassignedMachinesKeptPoweredOn;
        }

        @versionClass(version1.class)
        public void setNumUnassignedMachinesKeptPoweredOn(int numUnassignedMachinesKeptPoweredOn) {
            this.numUnassignedMachinesKeptPoweredOn = numUnassignedMachinesKeptPoweredOn;
        }

        @versionClass(version1.class)
        @list
        @optional
        public SpecifiedName[] getSpecifiedNames() {
            return specifiedNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSpecifiedNames(SpecifiedName[] specifiedNames) {
            this.specifiedNames = specifiedNames;
        }

        @versionClass(version1.class)
        public boolean isStartMachinesInMaintenanceMode() {
            return startMachinesInMaintenanceMode;
        }

        @versionClass(version1.class)
        public void setStartMachinesInMaintenanceMode(boolean startMachinesInMaintenanceMode) {
            this.startMachinesInMaintenanceMode = startMachinesInMaintenanceMode;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.resources.SpecificNamingSettings) {\n");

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

            buf.append("   ").append("numMachines = ").append(this.numMachines);
            buf.append(",\n");

            buf.append("   ").append("numUnassignedMachinesKeptPoweredOn = ").append(this.numUnassignedMachinesKeptPoweredOn);
            buf.append(",\n");

            buf.append("   ").append("specifiedNames = ");
            if (this.specifiedNames == null)
                buf.append("null");
            else {
                buf.append("(SpecifiedName) [\n");
                for (int i = 0; i < this.specifiedNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.specifiedNames[i], true));
                    if (i < this.specifiedNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("startMachinesInMaintenanceMode = ").append(this.startMachinesInMaintenanceMode);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SpecificNamingSpec")
    @data
    @propertyOrder({
        "numUnassignedMachinesKeptPoweredOn",
        "specifiedNames",
        "startMachinesInMaintenanceMode"
    })
    public static class SpecificNamingSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public int numUnassignedMachinesKeptPoweredOn;
        public SpecifiedName[] specifiedNames;
        public boolean startMachinesInMaintenanceMode;

        public SpecificNamingSpec() {
        }

        public SpecificNamingSpec(int numUnassignedMachinesKeptPoweredOn, SpecifiedName[] specifiedNames, boolean startMachinesInMaintenanceMode) {
            super();
            this.numUnassignedMachinesKeptPoweredOn = numUnassignedMachinesKeptPoweredOn;
            this.specifiedNames = specifiedNames;
            this.startMachinesInMaintenanceMode = startMachinesInMaintenanceMode;
        }

        @versionClass(version1.class)
        public int getNumUnassignedMachinesKeptPoweredOn() {
            return numUnassignedMachinesKeptPoweredOn;
        }

        @versionClass(version1.class)
        public void setNumUnassignedMachinesKeptPoweredOn(int numUnassignedMachinesKeptPoweredOn) {
            this.numUnassignedMachinesKeptPoweredOn = numUnassignedMachinesKeptPoweredOn;
        }

        @versionClass(version1.class)
        @list
        @optional
        public SpecifiedName[] getSpecifiedNames() {
            return specifiedNames;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setSpecifiedNames(SpecifiedName[] specifiedNames) {
            this.specifiedNames = specifiedNames;
        }

        @versionClass(version1.class)
        public boolean isStartMachinesInMaintenanceMode() {
            return startMachinesInMaintenanceMode;
        }

        @versionClass(version1.class)
        public void setStartMachinesInMaintenanceMode(boolean startMachinesInMaintenanceMode) {
            this.startMachinesInMaintenanceMode = startMachinesInMaintenanceMode;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.SpecificNamingSpec) {\n");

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

            buf.append("   ").append("numUnassignedMachinesKeptPoweredOn = ").append(this.numUnassignedMachinesKeptPoweredOn);
            buf.append(",\n");

            buf.append("   ").append("specifiedNames = ");
            if (this.specifiedNames == null)
                buf.append("null");
            else {
                buf.append("(SpecifiedName) [\n");
                for (int i = 0; i < this.specifiedNames.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.specifiedNames[i], true));
                    if (i < this.specifiedNames.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("startMachinesInMaintenanceMode = ").append(this.startMachinesInMaintenanceMode);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("SpecifiedName")
    @data
    @propertyOrder({
        "user",
        "vmName"
    })
    public static class SpecifiedName extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public UserOrGroupId user;
        public String vmName;

        public SpecifiedName() {
        }

        public SpecifiedName(UserOrGroupId user, String vmName) {
            super();
            this.user = user;
            this.vmName = vmName;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getUser() {
            return user;
        }

        @versionClass(version1.class)
        @optional
        public void setUser(UserOrGroupId user) {
            this.user = user;
        }

        @versionClass(version1.class)
        @optional
        public String getVmName() {
            return vmName;
        }

        @versionClass(version1.class)
        @optional
        public void setVmName(String vmName) {
            this.vmName = vmName;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.resources.SpecifiedName) {\n");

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

            buf.append("   ").append("user = ");
            if (this.user == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.user, false));
            }
            buf.append(",\n");

            buf.append("   ").append("vmName = ").append(this.vmName);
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
    @wsdlName("UserAssignment")
    @data
    @propertyOrder({
        "allowMultipleAssignments",
        "automaticAssignment",
        "userAssignment"
    })
    public static class UserAssignment extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean allowMultipleAssignments;
        public Boolean automaticAssignment;
        public String userAssignment;

        public UserAssignment() {
        }

        public UserAssignment(Boolean allowMultipleAssignments, Boolean automaticAssignment, String userAssignment) {
            super();
            this.allowMultipleAssignments = allowMultipleAssignments;
            this.automaticAssignment = automaticAssignment;
            this.userAssignment = userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAllowMultipleAssignments() {
            return allowMultipleAssignments;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAllowMultipleAssignments() {
            return allowMultipleAssignments;
        }

        @versionClass(version1.class)
        @optional
        public void setAllowMultipleAssignments(Boolean allowMultipleAssignments) {
            this.allowMultipleAssignments = allowMultipleAssignments;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAutomaticAssignment() {
            return automaticAssignment;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAutomaticAssignment() {
            return automaticAssignment;
        }

        @versionClass(version1.class)
        @optional
        public void setAutomaticAssignment(Boolean automaticAssignment) {
            this.automaticAssignment = automaticAssignment;
        }

        @versionClass(version1.class)
        @optional
        public String getUserAssignment() {
            return userAssignment;
        }

        @versionClass(version1.class)
        @optional
        public void setUserAssignment(String userAssignment) {
            this.userAssignment = userAssignment;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.UserAssignment) {\n");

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

            buf.append("   ").append("allowMultipleAssignments = ").append(this.allowMultipleAssignments);
            buf.append(",\n");

            buf.append("   ").append("automaticAssignment = ").append(this.automaticAssignment);
            buf.append(",\n");

            buf.append("   ").append("userAssignment = ").append(this.userAssignment);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ViewComposerStorageSettings")
    @data
    @propertyOrder({
        "nonPersistentDiskSettings",
        "persistentDiskSettings",
        "replicaDiskDatastore",
        "spaceReclamationSettings",
        "useNativeSnapshots",
        "useSeparateDatastoresReplicaAndOSDisks"
    })
    public static class ViewComposerStorageSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public NonPersistentDiskSettings nonPersistentDiskSettings;
        public PersistentDiskSettings persistentDiskSettings;
        public DatastoreId replicaDiskDatastore;
        public SpaceReclamationSettings spaceReclamationSettings;
        public boolean useNativeSnapshots;
        public boolean useSeparateDatastoresReplicaAndOSDisks;

        public ViewComposerStorageSettings() {
        }

        public ViewComposerStorageSettings(NonPersistentDiskSettings nonPersistentDiskSettings, PersistentDiskSettings persistentDiskSettings, DatastoreId replicaDiskDatastore, SpaceReclamationSettings spaceReclamationSettings, boolean useNativeSnapshots, boolean useSeparateDatastoresReplicaAndOSDisks) {
            super();
            this.nonPersistentDiskSettings = nonPersistentDiskSettings;
            this.persistentDiskSettings = persistentDiskSettings;
            this.replicaDiskDatastore = replicaDiskDatastore;
            this.spaceReclamationSettings = spaceReclamationSettings;
            this.useNativeSnapshots = useNativeSnapshots;
            this.useSeparateDatastoresReplicaAndOSDisks = useSeparateDatastoresReplicaAndOSDisks;
        }

        @versionClass(version1.class)
        @optional
        public NonPersistentDiskSettings getNonPersistentDiskSettings() {
            return nonPersistentDiskSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setNonPersistentDiskSettings(NonPersistentDiskSettings nonPersistentDiskSettings) {
            this.nonPersistentDiskSettings = nonPersistentDiskSettings;
        }

        @versionClass(version1.class)
        @optional
        public PersistentDiskSettings getPersistentDiskSettings() {
            return persistentDiskSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setPersistentDiskSettings(PersistentDiskSettings persistentDiskSettings) {
            this.persistentDiskSettings = persistentDiskSettings;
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
        public SpaceReclamationSettings getSpaceReclamationSettings() {
            return spaceReclamationSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setSpaceReclamationSettings(SpaceReclamationSettings spaceReclamationSettings) {
            this.spaceReclamationSettings = spaceReclamationSettings;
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
        public boolean isUseSeparateDatastoresReplicaAndOSDisks() {
            return useSeparateDatastoresReplicaAndOSDisks;
        }

        @versionClass(version1.class)
        public void setUseSeparateDatastoresReplicaAndOSDisks(boolean useSeparateDatastoresReplicaAndOSDisks) {
            this.useSeparateDatastoresReplicaAndOSDisks = useSeparateDatastoresReplicaAndOSDisks;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(360);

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

            buf.append("   ").append("nonPersistentDiskSettings = ");
            if (this.nonPersistentDiskSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.nonPersistentDiskSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("persistentDiskSettings = ");
            if (this.persistentDiskSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.persistentDiskSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("replicaDiskDatastore = ");
            if (this.replicaDiskDatastore == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.replicaDiskDatastore, false));
            }
            buf.append(",\n");

            buf.append("   ").append("spaceReclamationSettings = ");
            if (this.spaceReclamationSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.spaceReclamationSettings, false));
            }
            buf.append(",\n");

            buf.append("   ").append("useNativeSnapshots = ").append(this.useNativeSnapshots);
            buf.append(",\n");

            buf.append("   ").append("useSeparateDatastoresReplicaAndOSDisks = ").append(this.useSeparateDatastoresReplicaAndOSDisks);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("ViewStorageAcceleratorSettings")
    @data
    @propertyOrder({
        "blackoutTimes",
        "regenerateViewStorageAcceleratorDays",
        "useViewStorageAccelerator",
        "viewComposerDiskTypes"
    })
    public static class ViewStorageAcceleratorSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public BlackoutTime[] blackoutTimes;
        public Integer regenerateViewStorageAcceleratorDays;
        public boolean useViewStorageAccelerator;
        public String viewComposerDiskTypes;

        public ViewStorageAcceleratorSettings() {
        }

        public ViewStorageAcceleratorSettings(BlackoutTime[] blackoutTimes, Integer regenerateViewStorageAcceleratorDays, boolean useViewStorageAccelerator, String viewComposerDiskTypes) {
            super();
            this.blackoutTimes = blackoutTimes;
            this.regenerateViewStorageAcceleratorDays = regenerateViewStorageAcceleratorDays;
            this.useViewStorageAccelerator = useViewStorageAccelerator;
            this.viewComposerDiskTypes = viewComposerDiskTypes;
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
        public Integer getRegenerateViewStorageAcceleratorDays() {
            return regenerateViewStorageAcceleratorDays;
        }

        @versionClass(version1.class)
        @optional
        public void setRegenerateViewStorageAcceleratorDays(Integer regenerateViewStorageAcceleratorDays) {
            this.regenerateViewStorageAcceleratorDays = regenerateViewStorageAcceleratorDays;
        }

        @versionClass(version1.class)
        public boolean isUseViewStorageAccelerator() {
            return useViewStorageAccelerator;
        }

        @versionClass(version1.class)
        public void setUseViewStorageAccelerator(boolean useViewStorageAccelerator) {
            this.useViewStorageAccelerator = useViewStorageAccelerator;
        }

        @versionClass(version1.class)
        @optional
        public String getViewComposerDiskTypes() {
            return viewComposerDiskTypes;
        }

        @versionClass(version1.class)
        @optional
        public void setViewComposerDiskTypes(String viewComposerDiskTypes) {
            this.viewComposerDiskTypes = viewComposerDiskTypes;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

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

            buf.append("   ").append("regenerateViewStorageAcceleratorDays = ").append(this.regenerateViewStorageAcceleratorDays);
            buf.append(",\n");

            buf.append("   ").append("useViewStorageAccelerator = ").append(this.useViewStorageAccelerator);
            buf.append(",\n");

            buf.append("   ").append("viewComposerDiskTypes = ").append(this.viewComposerDiskTypes);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualCenterData")
    @data
    @propertyOrder({
        "imageManagementStream",
        "imageManagementTag",
        "parentVmMoid",
        "parentVmPath",
        "pendingImageManagementStream",
        "pendingImageManagementTag",
        "pendingImageParentVmMoid",
        "pendingImageParentVmPath",
        "pendingImageSnapshotMoid",
        "pendingImageSnapshotPath",
        "snapshotMoid",
        "snapshotPath",
        "templateMoid",
        "templatePath",
        "virtualCenter"
    })
    public static class VirtualCenterData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ImageManagementStreamId imageManagementStream;
        public ImageManagementTagId imageManagementTag;
        public String parentVmMoid;
        public String parentVmPath;
        public ImageManagementStreamId pendingImageManagementStream;
        public ImageManagementTagId pendingImageManagementTag;
        public String pendingImageParentVmMoid;
        public String pendingImageParentVmPath;
        public String pendingImageSnapshotMoid;
        public String pendingImageSnapshotPath;
        public String snapshotMoid;
        public String snapshotPath;
        public String templateMoid;
        public String templatePath;
        public VirtualCenterId virtualCenter;

        public VirtualCenterData() {
        }

        public VirtualCenterData(ImageManagementStreamId imageManagementStream, ImageManagementTagId imageManagementTag, String parentVmMoid, String parentVmPath, ImageManagementStreamId pendingImageManagementStream, ImageManagementTagId pendingImageManagementTag, String pendingImageParentVmMoid, String pendingImageParentVmPath, String pendingImageSnapshotMoid, String pendingImageSnapshotPath, String snapshotMoid, String snapshotPath, String templateMoid, String templatePath, VirtualCenterId virtualCenter) {
            super();
            this.imageManagementStream = imageManagementStream;
            this.imageManagementTag = imageManagementTag;
            this.parentVmMoid = parentVmMoid;
            this.parentVmPath = parentVmPath;
            this.pendingImageManagementStream = pendingImageManagementStream;
            this.pendingImageManagementTag = pendingImageManagementTag;
            this.pendingImageParentVmMoid = pendingImageParentVmMoid;
            this.pendingImageParentVmPath = pendingImageParentVmPath;
            this.pendingImageSnapshotMoid = pendingImageSnapshotMoid;
            this.pendingImageSnapshotPath = pendingImageSnapshotPath;
            this.snapshotMoid = snapshotMoid;
            this.snapshotPath = snapshotPath;
            this.templateMoid = templateMoid;
            this.templatePath = templatePath;
            this.virtualCenter = virtualCenter;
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
        public String getTemplateMoid() {
            return templateMoid;
        }

        @versionClass(version1.class)
        @optional
        public void setTemplateMoid(String templateMoid) {
            this.templateMoid = templateMoid;
        }

        @versionClass(version1.class)
        @optional
        public String getTemplatePath() {
            return templatePath;
        }

        @versionClass(version1.class)
        @optional
        public void setTemplatePath(String templatePath) {
            this.templatePath = templatePath;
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(720);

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

            buf.append("   ").append("parentVmMoid = ").append(this.parentVmMoid);
            buf.append(",\n");

            buf.append("   ").append("parentVmPath = ").append(this.parentVmPath);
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

            buf.append("   ").append("pendingImageParentVmMoid = ").append(this.pendingImageParentVmMoid);
            buf.append(",\n");

            buf.append("   ").append("pendingImageParentVmPath = ").append(this.pendingImageParentVmPath);
            buf.append(",\n");

            buf.append("   ").append("pendingImageSnapshotMoid = ").append(this.pendingImageSnapshotMoid);
            buf.append(",\n");

            buf.append("   ").append("pendingImageSnapshotPath = ").append(this.pendingImageSnapshotPath);
            buf.append(",\n");

            buf.append("   ").append("snapshotMoid = ").append(this.snapshotMoid);
            buf.append(",\n");

            buf.append("   ").append("snapshotPath = ").append(this.snapshotPath);
            buf.append(",\n");

            buf.append("   ").append("templateMoid = ").append(this.templateMoid);
            buf.append(",\n");

            buf.append("   ").append("templatePath = ").append(this.templatePath);
            buf.append(",\n");

            buf.append("   ").append("virtualCenter = ");
            if (this.virtualCenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenter, false));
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
        "sdrsCluster",
        "storageOvercommit"
    })
    public static class VirtualCenterDatastoreSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public DatastoreId datastore;
        public Boolean sdrsCluster;
        public String storageOvercommit;

        public VirtualCenterDatastoreSettings() {
        }

        public VirtualCenterDatastoreSettings(DatastoreId datastore, Boolean sdrsCluster, String storageOvercommit) {
            super();
            this.datastore = datastore;
            this.sdrsCluster = sdrsCluster;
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
        public Boolean isSdrsCluster() {
            return sdrsCluster;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getSdrsCluster() {
            return sdrsCluster;
        }

        @versionClass(version1.class)
        @optional
        public void setSdrsCluster(Boolean sdrsCluster) {
            this.sdrsCluster = sdrsCluster;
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
            StringBuilder buf = new StringBuilder(240);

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

            buf.append("   ").append("sdrsCluster = ").append(this.sdrsCluster);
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
        "customizationSpecName",
        "datacenterPath",
        "datastorePaths",
        "hostOrClusterPath",
        "networkLabelNames",
        "nicNames",
        "parentVmPath",
        "persistentDiskDatastorePaths",
        "replicaDiskDatastorePath",
        "resourcePoolPath",
        "sdrsClusterPath",
        "snapshotPath",
        "templatePath",
        "vmFolderPath"
    })
    public static class VirtualCenterNamesData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String customizationSpecName;
        public String datacenterPath;
        public String[] datastorePaths;
        public String hostOrClusterPath;
        public String[] networkLabelNames;
        public String[] nicNames;
        public String parentVmPath;
        public String[] persistentDiskDatastorePaths;
        public String replicaDiskDatastorePath;
        public String resourcePoolPath;
        public String sdrsClusterPath;
        public String snapshotPath;
        public String templatePath;
        public String vmFolderPath;

        public VirtualCenterNamesData() {
        }

        public VirtualCenterNamesData(String customizationSpecName, String datacenterPath, String[] datastorePaths, String hostOrClusterPath, String[] networkLabelNames, String[] nicNames, String parentVmPath, String[] persistentDiskDatastorePaths, String replicaDiskDatastorePath, String resourcePoolPath, String sdrsClusterPath, String snapshotPath, String templatePath, String vmFolderPath) {
            super();
            this.customizationSpecName = customizationSpecName;
            this.datacenterPath = datacenterPath;
            this.datastorePaths = datastorePaths;
            this.hostOrClusterPath = hostOrClusterPath;
            this.networkLabelNames = networkLabelNames;
            this.nicNames = nicNames;
            this.parentVmPath = parentVmPath;
            this.persistentDiskDatastorePaths = persistentDiskDatastorePaths;
            this.replicaDiskDatastorePath = replicaDiskDatastorePath;
            this.resourcePoolPath = resourcePoolPath;
            this.sdrsClusterPath = sdrsClusterPath;
            this.snapshotPath = snapshotPath;
            this.templatePath = templatePath;
            this.vmFolderPath = vmFolderPath;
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
        public String getDatacenterPath() {
            return datacenterPath;
        }

        @versionClass(version1.class)
        @optional
        public void setDatacenterPath(String datacenterPath) {
            this.datacenterPath = datacenterPath;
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
        public String getHostOrClusterPath() {
            return hostOrClusterPath;
        }

        @versionClass(version1.class)
        @optional
        public void setHostOrClusterPath(String hostOrClusterPath) {
            this.hostOrClusterPath = hostOrClusterPath;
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
        @list
        @optional
        public String[] getPersistentDiskDatastorePaths() {
            return persistentDiskDatastorePaths;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPersistentDiskDatastorePaths(String[] persistentDiskDatastorePaths) {
            this.persistentDiskDatastorePaths = persistentDiskDatastorePaths;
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
        public String getSdrsClusterPath() {
            return sdrsClusterPath;
        }

        @versionClass(version1.class)
        @optional
        public void setSdrsClusterPath(String sdrsClusterPath) {
            this.sdrsClusterPath = sdrsClusterPath;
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
        public String getTemplatePath() {
            return templatePath;
        }

        @versionClass(version1.class)
        @optional
        public void setTemplatePath(String templatePath) {
            this.templatePath = templatePath;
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
            StringBuilder buf = new StringBuilder(680);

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

            buf.append("   ").append("customizationSpecName = ").append(this.customizationSpecName);
            buf.append(",\n");

            buf.append("   ").append("datacenterPath = ").append(this.datacenterPath);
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

            buf.append("   ").append("hostOrClusterPath = ").append(this.hostOrClusterPath);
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

            buf.append("   ").append("parentVmPath = ").append(this.parentVmPath);
            buf.append(",\n");

            buf.append("   ").append("persistentDiskDatastorePaths = ");
            if (this.persistentDiskDatastorePaths == null)
                buf.append("null");
            else {
                buf.append("(string) [\n");
                for (int i = 0; i < this.persistentDiskDatastorePaths.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.persistentDiskDatastorePaths[i], true));
                    if (i < this.persistentDiskDatastorePaths.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("replicaDiskDatastorePath = ").append(this.replicaDiskDatastorePath);
            buf.append(",\n");

            buf.append("   ").append("resourcePoolPath = ").append(this.resourcePoolPath);
            buf.append(",\n");

            buf.append("   ").append("sdrsClusterPath = ").append(this.sdrsClusterPath);
            buf.append(",\n");

            buf.append("   ").append("snapshotPath = ").append(this.snapshotPath);
            buf.append(",\n");

            buf.append("   ").append("templatePath = ").append(this.templatePath);
            buf.append(",\n");

            buf.append("   ").append("vmFolderPath = ").append(this.vmFolderPath);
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
        "computeProfile",
        "datacenter",
        "hostOrCluster",
        "imageManagementStream",
        "imageManagementTag",
        "parentVm",
        "resourcePool",
        "snapshot",
        "template",
        "vmFolder"
    })
    public static class VirtualCenterProvisioningData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public ComputeProfileSpec computeProfile;
        public DatacenterId datacenter;
        public HostOrClusterId hostOrCluster;
        public ImageManagementStreamId imageManagementStream;
        public ImageManagementTagId imageManagementTag;
        public BaseImageVmId parentVm;
        public ResourcePoolId resourcePool;
        public BaseImageSnapshotId snapshot;
        public VmTemplateId template;
        public VmFolderId vmFolder;

        public VirtualCenterProvisioningData() {
        }

        public VirtualCenterProvisioningData(ComputeProfileSpec computeProfile, DatacenterId datacenter, HostOrClusterId hostOrCluster, ImageManagementStreamId imageManagementStream, ImageManagementTagId imageManagementTag, BaseImageVmId parentVm, ResourcePoolId resourcePool, BaseImageSnapshotId snapshot, VmTemplateId template, VmFolderId vmFolder) {
            super();
            this.computeProfile = computeProfile;
            this.datacenter = datacenter;
            this.hostOrCluster = hostOrCluster;
            this.imageManagementStream = imageManagementStream;
            this.imageManagementTag = imageManagementTag;
            this.parentVm = parentVm;
            this.resourcePool = resourcePool;
            this.snapshot = snapshot;
            this.template = template;
            this.vmFolder = vmFolder;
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
        public VmTemplateId getTemplate() {
            return template;
        }

        @versionClass(version1.class)
        @optional
        public void setTemplate(VmTemplateId template) {
            this.template = template;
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(520);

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

            buf.append("   ").append("computeProfile = ");
            if (this.computeProfile == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.computeProfile, false));
            }
            buf.append(",\n");

            buf.append("   ").append("datacenter = ");
            if (this.datacenter == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.datacenter, false));
            }
            buf.append(",\n");

            buf.append("   ").append("hostOrCluster = ");
            if (this.hostOrCluster == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.hostOrCluster, false));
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

            buf.append("   ").append("parentVm = ");
            if (this.parentVm == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.parentVm, false));
            }
            buf.append(",\n");

            buf.append("   ").append("resourcePool = ");
            if (this.resourcePool == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.resourcePool, false));
            }
            buf.append(",\n");

            buf.append("   ").append("snapshot = ");
            if (this.snapshot == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.snapshot, false));
            }
            buf.append(",\n");

            buf.append("   ").append("template = ");
            if (this.template == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.template, false));
            }
            buf.append(",\n");

            buf.append("   ").append("vmFolder = ");
            if (this.vmFolder == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.vmFolder, false));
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
        "addVirtualTPM",
        "enableProvisioning",
        "minReadyVMsOnVComposerMaintenance",
        "stopProvisioningOnError",
        "virtualCenterNetworkingSettings",
        "virtualCenterProvisioningData",
        "virtualCenterStorageSettings"
    })
    public static class VirtualCenterProvisioningSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Boolean addVirtualTPM;
        public boolean enableProvisioning;
        public int minReadyVMsOnVComposerMaintenance;
        public boolean stopProvisioningOnError;
        public VirtualCenterNetworkingSettings virtualCenterNetworkingSettings;
        public VirtualCenterProvisioningData virtualCenterProvisioningData;
        public VirtualCenterStorageSettings virtualCenterStorageSettings;

        public VirtualCenterProvisioningSettings() {
        }

        public VirtualCenterProvisioningSettings(Boolean addVirtualTPM, boolean enableProvisioning, int minReadyVMsOnVComposerMaintenance, boolean stopProvisioningOnError, VirtualCenterNetworkingSettings virtualCenterNetworkingSettings, VirtualCenterProvisioningData virtualCenterProvisioningData, VirtualCenterStorageSettings virtualCenterStorageSettings) {
            super();
            this.addVirtualTPM = addVirtualTPM;
            this.enableProvisioning = enableProvisioning;
            this.minReadyVMsOnVComposerMaintenance = minReadyVMsOnVComposerMaintenance;
            this.stopProvisioningOnError = stopProvisioningOnError;
            this.virtualCenterNetworkingSettings = virtualCenterNetworkingSettings;
            this.virtualCenterProvisioningData = virtualCenterProvisioningData;
            this.virtualCenterStorageSettings = virtualCenterStorageSettings;
        }

        @versionClass(version1.class)
        @optional
        public Boolean isAddVirtualTPM() {
            return addVirtualTPM;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAddVirtualTPM() {
            return addVirtualTPM;
        }

        @versionClass(version1.class)
        @optional
        public void setAddVirtualTPM(Boolean addVirtualTPM) {
            this.addVirtualTPM = addVirtualTPM;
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
        public int getMinReadyVMsOnVComposerMaintenance() {
            return minReadyVMsOnVComposerMaintenance;
        }

        @versionClass(version1.class)
        public void setMinReadyVMsOnVComposerMaintenance(int minReadyVMsOnVComposerMaintenance) {
            this.minReadyVMsOnVComposerMaintenance = minReadyVMsOnVComposerMaintenance;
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
        @optional
        public VirtualCenterNetworkingSettings getVirtualCenterNetworkingSettings() {
            return virtualCenterNetworkingSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setVirtualCenterNetworkingSettings(VirtualCenterNetworkingSettings virtualCenterNetworkingSettings) {
            this.virtualCenterNetworkingSettings = virtualCenterNetworkingSettings;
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

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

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

            buf.append("   ").append("addVirtualTPM = ").append(this.addVirtualTPM);
            buf.append(",\n");

            buf.append("   ").append("enableProvisioning = ").append(this.enableProvisioning);
            buf.append(",\n");

            buf.append("   ").append("minReadyVMsOnVComposerMaintenance = ").append(this.minReadyVMsOnVComposerMaintenance);
            buf.append(",\n");

            buf.append("   ").append("stopProvisioningOnError = ").append(this.stopProvisioningOnError);
            buf.append(",\n");

            buf.append("   ").append("virtualCenterNetworkingSettings = ");
            if (this.virtualCenterNetworkingSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.virtualCenterNetworkingSettings, false));
            }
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
    @wsdlName("VirtualMachineNamingSettings")
    @data
    @propertyOrder({
        "namingMethod",
        "patternNamingSettings",
        "specificNamingSettings"
    })
    public static class VirtualMachineNamingSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String namingMethod;
        public PatternNamingSettings patternNamingSettings;
        public SpecificNamingSettings specificNamingSettings;

        public VirtualMachineNamingSettings() {
        }

        public VirtualMachineNamingSettings(String namingMethod, PatternNamingSettings patternNamingSettings, SpecificNamingSettings specificNamingSettings) {
            super();
            this.namingMethod = namingMethod;
            this.patternNamingSettings = patternNamingSettings;
            this.specificNamingSettings = specificNamingSettings;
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

        @versionClass(version1.class)
        @optional
        public SpecificNamingSettings getSpecificNamingSettings() {
            return specificNamingSettings;
        }

        @versionClass(version1.class)
        @optional
        public void setSpecificNamingSettings(SpecificNamingSettings specificNamingSettings) {
            this.specificNamingSettings = specificNamingSettings;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.VirtualMachineNamingSettings) {\n");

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
            buf.append(",\n");

            buf.append("   ").append("specificNamingSettings = ");
            if (this.specificNamingSettings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.specificNamingSettings, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("VirtualMachineNamingSpec")
    @data
    @propertyOrder({
        "namingMethod",
        "patternNamingSettings",
        "specificNamingSpec"
    })
    public static class VirtualMachineNamingSpec extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String namingMethod;
        public PatternNamingSettings patternNamingSettings;
        public SpecificNamingSpec specificNamingSpec;

        public VirtualMachineNamingSpec() {
        }

        public VirtualMachineNamingSpec(String namingMethod, PatternNamingSettings patternNamingSettings, SpecificNamingSpec specificNamingSpec) {
            super();
            this.namingMethod = namingMethod;
            this.patternNamingSettings = patternNamingSettings;
            this.specificNamingSpec = specificNamingSpec;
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

        @versionClass(version1.class)
        @optional
        public SpecificNamingSpec getSpecificNamingSpec() {
            return specificNamingSpec;
        }

        @versionClass(version1.class)
        @optional
        public void setSpecificNamingSpec(SpecificNamingSpec specificNamingSpec) {
            this.specificNamingSpec = specificNamingSpec;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.resources.VirtualMachineNamingSpec) {\n");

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
            buf.append(",\n");

            buf.append("   ").append("specificNamingSpec = ");
            if (this.specificNamingSpec == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.specificNamingSpec, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("Desktop_Get")
    void get(
            @name("id") @versionClass(version1.class) DesktopId id,
            Future<DesktopInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default DesktopInfo get(DesktopId id) {
        BlockingFuture<DesktopInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Desktop_Delete")
    void delete(
            @name("id") @versionClass(version1.class) DesktopId id,
            @name("deleteSpec") @versionClass(version1.class) Desktop.DesktopDeleteSpec deleteSpec,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(DesktopId id, Desktop.DesktopDeleteSpec deleteSpec) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, deleteSpec, f);
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Desktop_Create")
    void create(
            @name("spec") @versionClass(version1.class) Desktop.DesktopSpec spec,
            Future<DesktopId> _returnval);

    /** Synchronous form: waits for the result of {@link #create}. */
    default DesktopId create(Desktop.DesktopSpec spec) {
        BlockingFuture<DesktopId> f = new BlockingFuture<>();
        create(spec, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Desktop_GetSummaryView")
    void getSummaryView(
            @name("id") @versionClass(version1.class) DesktopId id,
            Future<DesktopSummaryView> _returnval);

    /** Synchronous form: waits for the result of {@link #getSummaryView}. */
    default DesktopSummaryView getSummaryView(DesktopId id) {
        BlockingFuture<DesktopSummaryView> f = new BlockingFuture<>();
        getSummaryView(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Desktop_Update")
    void update(
            @name("id") @versionClass(version1.class) DesktopId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(DesktopId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Desktop_List")
    @list
    void list(
            Future<DesktopInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default DesktopInfo[] list() {
        BlockingFuture<DesktopInfo[]> f = new BlockingFuture<>();
        list(f);
        return f.get();
    }
}
