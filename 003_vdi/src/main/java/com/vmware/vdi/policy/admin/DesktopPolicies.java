package com.vmware.vdi.policy.admin;

import java.util.List;

/**
 * Holds all the policies which apply to a given desktop.
 */
public final class DesktopPolicies {
    /**
     * The global policy for the desktop (not necessarily the "effective"
     * value).
     */
    private PolicyInfo globalPolicy;

    /**
     * The direct policy set on the desktop (not inherited or override).
     */
    private PolicyInfo directPolicy;

    /**
     * The effective policy settings that apply to the desktop.
     */
    private PolicyInfo effectivePolicy;

    /**
     * List of override ( {@link PolicyInfo}) policies that apply to the
     * desktop.
     */
    private List overridePolicies; // list<PolicyInfo>

    /**
     * There is no getter for the global policy; it only shows up through toString.
     */
    public final void setGlobalPolicy(PolicyInfo inGlobalPolicy) {
        this.globalPolicy = inGlobalPolicy;
    }

    public final PolicyInfo getDirectPolicy() {
        return this.directPolicy;
    }

    public final void setDirectPolicy(PolicyInfo inDirectPolicy) {
        this.directPolicy = inDirectPolicy;
    }

    public final PolicyInfo getEffectivePolicy() {
        return this.effectivePolicy;
    }

    public final void setEffectivePolicy(PolicyInfo effectivePolicy) {
        this.effectivePolicy = effectivePolicy;
    }

    /**
     * The list is returned without a copy, and its elements are expected to be PolicyInfo objects.
     */
    public final List getOverridePolicies() {
        return this.overridePolicies;
    }

    public final void setOverridePolicies(List overridePolicies) {
        this.overridePolicies = overridePolicies;
    }

    /**
     * Each policy is printed through its own toString, and a null field is printed as "null".
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DesktopPolicies: {");
        sb.append("globalPolicy = ").append(globalPolicy).append(", ");
        sb.append("directPolicy = ").append(directPolicy).append(", ");
        sb.append("effectivePolicy = ").append(effectivePolicy).append(", ");
        sb.append("overridePolicies = ").append(overridePolicies).append("}");
        return sb.toString();
    }

}
