/*
 * Ties the generic directory store to EndpointPolicy, rooted at the base DN the context gives for
 * this kind.
 */
package com.vmware.vdi.policylib.endpoint;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.policylib.PolicyManager;

/** Keeps the EndpointPolicys in the directory. */
public class EndpointPolicyManager extends PolicyManager<EndpointPolicy> {

   public EndpointPolicyManager(VDIContext context) {
      super(context, context.getCVPPolicyBaseDN());
   }

   protected EndpointPolicy newPolicy() {
      return new EndpointPolicy();
   }
}
