package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.Tag;
import com.vmware.vim25.VirtualMachineSnapshotInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/** 
 *  VM node in the VC inventory tree.
 */
public class InventoryVMNode extends InventoryNode {

    /**
     * Null until setGRIDvGPUType is called; this class never derives it from VM properties.
     */
    private String   gridvGPUType  = null;

    /**
     * Compatibility is derived from this list, so an empty or null list means compatible. The
     * setter can replace it with any list, including null.
     */
    private List<InventoryVMNode.IncompatibleReason> incompatibleReasons = new ArrayList<InventoryVMNode.IncompatibleReason>();

    /**
     * Constructor.
     * @param ref moid
     * @param name name
     * @param props properties
     */
    protected InventoryVMNode(
        ManagedObjectReference ref,
        String name,
        Map props) {
        super(ref, name, props);
        // Fails construction unless the reference type is one MoConstants accepts as a VM type, so
        // every node of this class wraps a VM reference.
        Utility.validateArgument(MoConstants.isVmType(ref.getType()),
                                 "Unexpected VM type: " + ref.getType());
    }

    /**
     * Return true if the VM is a template.  Otherwise return false.
     * @return true if the VM is a template, false otherwise
     */
    public boolean isTemplate() {
        // Only Boolean.TRUE counts; a missing property or any other value means not a template.
        Object isTemplate = getProperty("config.template");
        if ((isTemplate != null)
            && (isTemplate.equals(Boolean.TRUE))) {
            return true;
        } else {
            return false;
        }
    }

    /** Returns guest full name. */
    public String getGuestFullName() {
        // Values reported by the running guest take precedence; the configured value is used only
        // when the guest value is absent. An empty string is returned when neither is known.
        Object name = getProperty("guest.guestFullName");
        if (name == null) {
            // Fall back to the config property.
            name = getProperty("config.guestFullName");
        }
        return (name == null) ? "" : name.toString();
    }

    /** Returns guest IP address. */
    public String getIpAddress() {
        Object ipAddr = getProperty("guest.ipAddress");
        return (ipAddr == null) ? "" : ipAddr.toString();
    }

    /** Returns guest host name. */
    public String getHostName() {
        Object hostName = getProperty("guest.hostName");
        return (hostName == null) ? "" : hostName.toString();
    }

    /** Returns the guest OS identifier. */
    public String getGuestId() {
        Object guestId = getProperty("guest.guestId");
        if (guestId == null) {
            // Fall back to the config property.
            guestId = getProperty("config.guestId");
        }
        return (guestId == null) ? "" : guestId.toString();
    }
    
    /** Returns VM extra config. */
    public OptionValue[] getExtraConfig() {
        // May return null when the property was not retrieved; the cast fails if the property
        // holds another type.
        return (OptionValue[]) getProperty("config.extraConfig");
    }
    
    /** Returns the datastore moids for this VM. */
    public ManagedObjectReference[] getDatastores() {
        return (ManagedObjectReference[])getProperty("datastore");
    }

    /** Returns VM snapshot info. */
    public VirtualMachineSnapshotInfo getSnapshotInfo() {
        return (VirtualMachineSnapshotInfo)getProperty("snapshot");
    }
    
    /** Returns the hardware version. */
    public String getHardwareVersion() {
        return (String) getProperty("config.version");
    }

    /** Checks if current VM has no incompatible reasons. */
    public boolean isCompatible() {
        // A null list is treated the same as an empty one.
        if (incompatibleReasons == null || incompatibleReasons.size() == 0) {
            return true;
        }
        return false;
    }
    
    /** Has no effect; compatibility follows the incompatible reasons. */
    public void setCompatible(boolean compatible) {
    }

    /** Returns incompatible reasons for linked clone. */
    public List getIncompatibleReasons() {
        return incompatibleReasons;
    }
    
    /** Set incompatible reasons for linked clone. */
    public void setIncompatibleReasons(List reasons) {
        incompatibleReasons = reasons;
    }
    
    /**
     * Get the ESX host containing a VM
     * @return moid of ESX or null if the host is not known
     */
    public String getESXHostMoid() {
        String hostMoid = null;
        // Any value that is not a ManagedObjectReference, including null, yields null.
        Object hostProp = getProperty("summary.runtime.host");
        if (hostProp instanceof ManagedObjectReference) {
            ManagedObjectReference hostRef = (ManagedObjectReference) hostProp;
            hostMoid = hostRef.get_value();
        } else {
            hostMoid = null;
        }
        
        return hostMoid;
    }

    /**
     * Checks if current VM is a linked clone, by looking for the
     * linked clone tag.
     */
    public boolean isLinkedCloneVM() {
        boolean isSVIOrVCLinkedClone = false;
        // Only a Tag array is examined; a null or differently typed property reads as not a linked
        // clone.
        Object customValueProp = getProperty("tag");
        if (customValueProp != null && customValueProp instanceof Tag[]) {
            for (Tag tag : (Tag[])customValueProp) {
                if (StringUtils.equals(tag.getKey(), "SYSTEM/COM.VMWARE.SIM.SVILINKEDCLONE")) {
                    isSVIOrVCLinkedClone = true;
                    break;
                }
            }
        }
        return isSVIOrVCLinkedClone;
    }

    /**
     * @return gridvGPUType
     */
    public String getGRIDvGPUType() {
        return gridvGPUType;
    }

    /**
     * @param gridvGPUTypeInput value
     */
    public void setGRIDvGPUType(String gridvGPUTypeInput) {
        gridvGPUType = gridvGPUTypeInput;
    }

   /**
    * Reasons a VM is listed as unusable; any entry makes the node incompatible.
    */
   public enum IncompatibleReason {
       IN_USE,
       SVI_MASTER_IMAGE,
       SVI_REPLICA,
       UNSUPPORTED_GUEST_OS,
       NO_SNAPSHOTS,
       MANAGED_TRANSFER_SERVER,
       SVI_LINKED_CLONE,
       GRID_UNSUPPORTED
   }
}
