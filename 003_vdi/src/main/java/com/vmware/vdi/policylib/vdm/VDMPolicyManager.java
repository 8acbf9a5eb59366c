/*
 * Ties the generic policy manager to VDMPolicy: policies are rooted at the context's VDM policy
 * base DN, and newPolicy returns a blank VDMPolicy on each call.
 */
package com.vmware.vdi.policylib.vdm;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.policylib.PolicyManager;

/** Keeps the VDMPolicys in the directory. */
public class VDMPolicyManager extends PolicyManager<VDMPolicy> {

   public VDMPolicyManager(VDIContext context) {
      super(context, context.getVDMPolicyBaseDN());
   }

   protected VDMPolicy newPolicy() {
      return new VDMPolicy();
   }
}
