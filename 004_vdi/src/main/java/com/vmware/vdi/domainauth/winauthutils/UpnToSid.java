/*
 * Converts a user principal name to a SID string by calling WinAuthUtils.upnToSID with the
 * context's user and secondary tokens. getSid returns the result once doOperation has succeeded,
 * and null otherwise.
 */
package com.vmware.vdi.domainauth.winauthutils;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.domainauth.DomainAuthOperation;

public class UpnToSid extends DomainAuthOperation<WinAuthException> {

   private String upn;
   private String sid;

   public UpnToSid(VDIContext context, String upn) {
      super(context);
      this.upn = upn;
   }

   /**
    * A call that throws leaves any earlier SID in place.
    */
   @Override
   public void doOperation(boolean reportErrors) throws WinAuthException {
      this.sid = WinAuthUtils.upnToSID(this.upn, this.ctx.getUserContextToken(),
            this.ctx.getSecondaryContextTokens(), this.logAllErrorsAsInfo || !reportErrors);
   }

   public String getSid() {
      return sid;
   }
}
