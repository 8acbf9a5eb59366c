package com.vmware.vdi.common.winauth;

/**
 * Told when the trusted domain list changes after a new domain configuration has been set
 * (WinAuthUtils.setDomainConfiguration with fireListener).
 */
public interface DomainConfigListener {

    /**
     * Called with no details, so a listener must look up the new trusted domain list itself.
     */
    void trustedDomainListChanged();
}
