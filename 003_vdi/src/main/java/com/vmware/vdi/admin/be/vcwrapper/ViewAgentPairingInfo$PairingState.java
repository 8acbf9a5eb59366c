package com.vmware.vdi.admin.be.vcwrapper;

public enum ViewAgentPairingInfo$PairingState {
    /**
     * NotAvailable is the default when no recognised state value is present.
     */
    NotAvailable, // no pairing state available
    Legacy,
    InPairing, // going through pairing process
    PairedAndSecured, // after finishing pairing process.
}
