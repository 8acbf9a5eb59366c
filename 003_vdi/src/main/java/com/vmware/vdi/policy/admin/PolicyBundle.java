package com.vmware.vdi.policy.admin;

import com.vmware.vdi.policylib.PolicyLink;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy;
import com.vmware.vdi.policylib.vdm.VDMPolicy;
import com.vmware.vdi.policylib.virtualprofile.VirtualProfilePolicy;

/**
 * A policy bundle consisting of VDM policy/link, MVDI policy/link and
 * VirtualProfile policy/link.
 */
final class PolicyBundle {
    /**
     * The kind of change made to this bundle
     */
    public PolicyUpdateType updateType;

    /**
     * Each policy goes with the link that follows it; the fields are public and are set directly
     * by the code that uses the bundle.
     */
    public VDMPolicy vdmPolicy;

    public PolicyLink vdmPolicyLink;

    public MVDIPolicy mvdiPolicy;

    public PolicyLink mvdiPolicyLink;

    public VirtualProfilePolicy virtualProfilePolicy;

    public PolicyLink virtualProfilePolicyLink;

    /**
     * The manager argument is neither used nor stored.
     */
    public PolicyBundle(DesktopPolicyService manager) {
    }
}
