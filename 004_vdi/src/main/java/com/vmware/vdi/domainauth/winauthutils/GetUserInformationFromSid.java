/*
 * Resolves a SID to a WinAuthUserInfo through WinAuthUtils.getUserInformationFromSid, using the
 * context's user and secondary tokens. getUserInfo returns that object once doOperation succeeds,
 * and null before then.
 */
package com.vmware.vdi.domainauth.winauthutils;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUserInfo;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.domainauth.DomainAuthOperation;

public class GetUserInformationFromSid extends DomainAuthOperation<WinAuthException> {

   private String sid;
   private WinAuthUserInfo userInfo;

   public GetUserInformationFromSid(VDIContext context, String sid, boolean logErrorsAsInfo) {
      super(context, logErrorsAsInfo);
      this.sid = sid;
   }

   /**
    * Works the same as the three-argument constructor with logErrorsAsInfo set to false.
    */
   public GetUserInformationFromSid(VDIContext context, String sid) {
      this(context, sid, false);
   }

   /**
    * The last argument asks for errors to be logged as info when reportErrors is false or
    * logAllErrorsAsInfo is set.
    */
   @Override
   public void doOperation(boolean reportErrors) throws WinAuthException {
      userInfo = WinAuthUtils.getUserInformationFromSid(
            sid, this.ctx.getUserContextToken(),
            this.ctx.getSecondaryContextTokens(),
            this.logAllErrorsAsInfo || !reportErrors);
   }

   public WinAuthUserInfo getUserInfo() {
      return userInfo;
   }
}
