package com.vmware.vdi.policylib.endpoint;

import com.vmware.vdi.policylib.Policy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Policy for the client endpoints themselves; the global one is all the admin side reads.
 */
public class EndpointPolicy extends Policy {


   /**
    * No defaults, so the global endpoint policy is created with no value set.
    */
   protected Map<String, String> defaults() {
      Map<String, String> d = new LinkedHashMap<String, String>();

      return d;
   }
}
