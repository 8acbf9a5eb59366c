/*
 * Looks up one user name's entitlement groups through WinAuthUtils.getEntitlementGroups, using the
 * context's user and secondary tokens plus the recursive and includeLocal flags fixed at
 * construction. doOperation stores the returned array and getResults hands it back; it is null
 * before a successful run.
 */
package com.vmware.vdi.domainauth.winauthutils;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.domainauth.DomainAuthOperation;

public class GetEntitlementGroups extends DomainAuthOperation<WinAuthException> {

   private String userName;
   private String[] groups;
   private boolean recursive;
   private boolean includeLocal;

   public GetEntitlementGroups(VDIContext context, String userName, boolean recursive,
                               boolean includeLocal) {
      super(context);
      this.userName = userName;
      this.recursive = recursive;
      this.includeLocal = includeLocal;
   }

   /**
    * A later run replaces the stored array, but if the call throws, the earlier value stays.
    */
   @Override
   public void doOperation(boolean reportErrors) throws WinAuthException {
      this.groups = WinAuthUtils.getEntitlementGroups(
            this.userName, this.recursive, this.ctx.getUserContextToken(),
            this.ctx.getSecondaryContextTokens(), this.includeLocal,
            this.logAllErrorsAsInfo || !reportErrors);
   }

   public String[] getResults() {
      return groups;
   }
}
