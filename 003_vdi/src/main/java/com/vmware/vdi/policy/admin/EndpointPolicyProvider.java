/*
 * Hands out the default endpoint policy by building a new EndpointPolicyManager on the stored
 * VDIContext for each call, so nothing is cached between calls.
 */
package com.vmware.vdi.policy.admin;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.policylib.endpoint.EndpointPolicy;
import com.vmware.vdi.policylib.endpoint.EndpointPolicyManager;

/**
 * 
 * An admin class used to provide an {@link EndpointPolicy}
 * 
 */
public final class EndpointPolicyProvider {
   private VDIContext context;

   public EndpointPolicyProvider(VDIContext context) {
      this.context = context;
   }

   public final EndpointPolicy getDefaultEndpointPolicy() {
      return new EndpointPolicyManager(context).getDefaultPolicy();
   }
}
