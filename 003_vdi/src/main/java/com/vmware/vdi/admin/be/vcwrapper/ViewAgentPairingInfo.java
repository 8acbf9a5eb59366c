/*
 * Reads a VM's agent pairing state and two broker strings from its extra configuration, taken
 * either from a raw option array or from a cached VM record. Both constructors start at
 * NotAvailable and pass the pairing-state value to parsePairingState, which changes the state only
 * for a recognized string. The broker strings are stored as given.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vim25.OptionValue;

/**
 * VMs that have the viewAgent installed will have the pairing state.
 * This class tracks the state of the VM from not pairable, legacy, in pairing and 
 * securely paired.
 */
public class ViewAgentPairingInfo {
    
    private ViewAgentPairingInfo.PairingState pairingState;
    
    private String configuredByBrokers;
    private String attemptedTheftByBrokers;
    
    /**
     * Scans every option, and a later option with the same key overwrites an earlier one. Each
     * option's key must be non-null, since startsWith is called on it.
     */
    public ViewAgentPairingInfo(OptionValue[] vmExtraConfigs) {
        Utility.validateNotNull(vmExtraConfigs, "vmExtraConfigs == null");
        this.pairingState = ViewAgentPairingInfo.PairingState.NotAvailable;
        
        for (OptionValue option : vmExtraConfigs) {
            // Keys outside the agent prefix are skipped; within it, only three exact keys are
            // used.
            if (!option.getKey().startsWith("guestinfo.vmware.view.vdmagent")) {
                continue;
            }
            
            if (option.getKey().equals("guestinfo.vmware.view.vdmagent.pairingstate")) {
                // Cache the state information
                Object value = option.getValue();
                parsePairingState(value);
            } else if (option.getKey().equals("guestinfo.vmware.view.vdmagent.configuredby")) {
                Object value = option.getValue();
                // A null value leaves the broker field null rather than storing a string.
                if (value != null) {
                    setConfiguredByBrokers(value.toString());
                }
            } else if (option.getKey().equals("guestinfo.vmware.view.vdmagent.attemptedtheftby")) {
                Object value = option.getValue();
                if (value != null) {
                    setAttemptedTheftByBrokers(value.toString());
                }
            }
        }
    }

    /**
     * The pairing state defaults to NotAvailable unless a known value is parsed.
     * The string casts fail if the cached values are not strings.
     */
    public ViewAgentPairingInfo(CachedVirtualMachine cachedVM) {
        Utility.validateNotNull(cachedVM, "cachedVM == null");
        this.pairingState = ViewAgentPairingInfo.PairingState.NotAvailable;

        Object value = cachedVM.getExtraConfig(CachedVirtualMachine.ExtraConfig.GUESTINFO_VDMAGENT_PAIRINGSTATE);
        parsePairingState(value);

        value = cachedVM.getExtraConfig(CachedVirtualMachine.ExtraConfig.GUESTINFO_VDMAGENT_CONFIGUREDBY);
        // Unlike the array constructor, a missing entry writes null explicitly; the result is the
        // same because the fields start null.
        setConfiguredByBrokers((String)value);
        
        value = cachedVM.getExtraConfig(CachedVirtualMachine.ExtraConfig.GUESTINFO_VDMAGENT_ATTEMPTEDTHEFTBY);
        setAttemptedTheftByBrokers((String)value);
    }

    /**
     * Matching is exact and case-sensitive: "secure" gives PairedAndSecured, while "Secure", any
     * other string or null keeps the current state, which after the constructors' reset is
     * NotAvailable.
     */
    private void parsePairingState(Object value) {
        if (value == null) {
            return;
        }
        
        String valueStr = value.toString();
        
        // Set the pairing state.
        if (valueStr.equals("legacy")) {
            pairingState = ViewAgentPairingInfo.PairingState.Legacy;
        } else if (valueStr.equals("pairing")) {
            pairingState = ViewAgentPairingInfo.PairingState.InPairing;
        } else if (valueStr.equals("secure")) {
            pairingState = ViewAgentPairingInfo.PairingState.PairedAndSecured;
        }
        
    }
    
    /**
     * Overrides whatever the constructor parsed, with no validation, and accepts null.
     */
    public void setPairingState(ViewAgentPairingInfo.PairingState pairingState) {
        this.pairingState = pairingState;
    }

    public ViewAgentPairingInfo.PairingState getPairingState() {
        return pairingState;
    }

    public void setConfiguredByBrokers(String configuredByBrokers) {
        this.configuredByBrokers = configuredByBrokers;
    }

    public String getConfiguredByBrokers() {
        return configuredByBrokers;
    }

    public void setAttemptedTheftByBrokers(String attemptedTheftByBrokers) {
        this.attemptedTheftByBrokers = attemptedTheftByBrokers;
    }

    public String getAttemptedTheftByBrokers() {
        return attemptedTheftByBrokers;
    }

   public enum PairingState {
       NotAvailable, // no pairing state available
       Legacy,
       InPairing, // going through pairing process
       PairedAndSecured, // after finishing pairing process.
   }
}
