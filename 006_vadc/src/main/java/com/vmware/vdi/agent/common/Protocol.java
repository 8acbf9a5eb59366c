package com.vmware.vdi.agent.common;

/**
 * Display protocols an agent session may use.
 */
public enum Protocol {
    BLAST,
    PCOIP,
    RDP,
    UNKNOWN;

    /**
     * The protocol of this name in any case, UNKNOWN when none matches.
     */
    public static Protocol fromString(String value) {
        // A null value, or one matching no name after trimming and ignoring case, gives UNKNOWN.
        // For example, " blast " gives BLAST.
        if (value != null) {
            for (Protocol protocol : values()) {
                if (protocol.name().equalsIgnoreCase(value.trim())) {
                    return protocol;
                }
            }
        }
        return UNKNOWN;
    }
}
