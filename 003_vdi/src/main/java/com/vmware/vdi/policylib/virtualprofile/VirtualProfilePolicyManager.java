/*
 * Ties the generic policy manager to VirtualProfilePolicy: policies are rooted at the context's
 * virtual profile policy base DN, and newPolicy returns a blank VirtualProfilePolicy on each call.
 */
package com.vmware.vdi.policylib.virtualprofile;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.policylib.PolicyManager;

/** Keeps the VirtualProfilePolicys in the directory. */
public class VirtualProfilePolicyManager extends PolicyManager<VirtualProfilePolicy> {

   public VirtualProfilePolicyManager(VDIContext context) {
      super(context, context.getVirtualProfilePolicyBaseDN());
   }

   protected VirtualProfilePolicy newPolicy() {
      return new VirtualProfilePolicy();
   }
}
