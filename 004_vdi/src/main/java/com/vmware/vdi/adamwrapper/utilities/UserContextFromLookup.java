/*
 * Builds a UserContext from a directory lookup by UPN instead of from an interactive logon. The
 * constructor fetches the AdminUserInfo once, and the name, domain, UPN and SID getters all read
 * from it. The SID set combines the user's own SID with its group SIDs. Password change and SASL
 * methods throw WinAuthException, password expiry reports Integer.MAX_VALUE, getUserCtxCopy
 * returns null and release does nothing.
 */
package com.vmware.vdi.adamwrapper.utilities;

import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUserInfo;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.common.winauth.SASLAuthContext;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.common.winauth.WinAuthException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.vmware.vdi.mfwj.PropertyBag;

public class UserContextFromLookup extends UserContext {

   private final AdminUserInfo userInfo;
   private final Set<String> userSids;

   public UserContextFromLookup(String upn) throws AdminException {
      // An AdminException from the lookup propagates, so no object is created for an unknown UPN.
      userInfo = AdminUtils.getUserContextFromUpn(Collections.singleton(upn), null, null, true);
      // A HashSet drops duplicates, so a group SID equal to the user's own SID is stored once. The
      // set is filled completely before it is assigned to the final field.
      HashSet<String> tmpSids = new HashSet<String>();
      tmpSids.add(userInfo.getSid());
      for (String sid : userInfo.getGroupList()) {
         tmpSids.add(sid);
      }
      userSids = tmpSids;
   }

   public void changePassword(String arg0, String arg1) throws WinAuthException {
      throw new WinAuthException("Not implemented");
   }

   public AdminUserInfo getAdminUserInfo() {
      return userInfo;
   }

   public int getDaysToPasswordExpiry() {
      // Integer.MAX_VALUE days means the password never appears close to expiry.
      return Integer.MAX_VALUE;
   }

   public String getUPN() {
      return userInfo.getLogonUpn();
   }

   public String getUserCtxCopy() {
      return null;
   }

   public String getUserDisplayName() {
      return userInfo.getDomainName() + "\\" + userInfo.getUserName();
   }

   public String getUserDomain() {
      return userInfo.getDomainName();
   }

   public String getUserName() {
      return userInfo.getUserName();
   }

   public String getUserSID() {
      return userInfo.getSid();
   }

   @Override
   public Set<String> getUserSIDs() {
      // Returns the internal set itself, so a caller that changes it changes what later calls see.
      return userSids;
   }

   public SASLAuthContext initiateSASLAuthentication(PropertyBag arg0) throws WinAuthException {
      throw new WinAuthException("Not implemented");
   }

   public SASLAuthContext initiateSASLAuthentication(PropertyBag arg0, boolean arg1)
      throws WinAuthException {
      throw new WinAuthException("Not implemented");
   }

   public SASLAuthContext initiateSASLAuthentication(String arg0) throws WinAuthException,
      WinAuthCodifiedException {
      throw new WinAuthException("Not implemented");
   }

   @Override
   public void release() {
   }

   @Override
   public String toString() {
      // Uses the runtime class's simple name, so a subclass prints its own name, followed by
      // userInfo's string form.
      return this.getClass().getSimpleName() + "(" + userInfo + ")";
   }

}
