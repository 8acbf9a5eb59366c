/*
 * Ties the generic directory store to MVDIPolicy under the context's MVDI policy base DN;
 * newPolicy gives the empty instances that reads fill.
 */
package com.vmware.vdi.policylib.mvdi;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.policylib.PolicyManager;

/** Keeps the MVDIPolicys in the directory. */
public class MVDIPolicyManager extends PolicyManager<MVDIPolicy> {

   public MVDIPolicyManager(VDIContext context) {
      super(context, context.getMVDIPolicyBaseDN());
   }

   protected MVDIPolicy newPolicy() {
      return new MVDIPolicy();
   }
}
