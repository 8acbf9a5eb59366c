/*
 * Converts a user name to a SID string through WinAuthUtils.usernameToSID, using the context's
 * user and secondary tokens. doOperation stores the answer and getSid returns it, null until a run
 * succeeds.
 */
package com.vmware.vdi.domainauth.winauthutils;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.domainauth.DomainAuthOperation;

public class UsernameToSid extends DomainAuthOperation<WinAuthException> {

   private String username;
   private String sid;

   public UsernameToSid(VDIContext context, String username) {
      super(context);
      this.username = username;
   }

   /**
    * The final flag is false only when reportErrors is true and logAllErrorsAsInfo is false.
    */
   @Override
   public void doOperation(boolean reportErrors) throws WinAuthException {
      this.sid = WinAuthUtils.usernameToSID(this.username, this.ctx.getUserContextToken(),
            this.ctx.getSecondaryContextTokens(), this.logAllErrorsAsInfo || !reportErrors);
   }

   public String getSid() {
      return sid;
   }
}
