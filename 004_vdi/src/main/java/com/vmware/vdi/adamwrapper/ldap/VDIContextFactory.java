/*
 * Static entry points that check their input and build VDIContext objects in one of three ways: by
 * explicit domain logon, by UPN lookup that rejects unusable accounts, or from the shared pool.
 * Bad input and account problems surface as ADAMConnectionFailedException with a code. The
 * unchecked variants log a connection failure and rethrow it as RuntimeException.
 */
package com.vmware.vdi.adamwrapper.ldap;

import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.utilities.UserContextFromLookup;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUserInfo;
import com.vmware.vdi.commonutils.Truncate;

import org.apache.log4j.Logger;

public class VDIContextFactory {
   private static final Logger logger = Logger.getLogger(VDIContextFactory.class);
   private static VDIContext defaultContext = null;

   /**
    * Names longer than this are cut, not rejected.
    */
   public static final int MAX_USERNAME_LENGTH = 20;
   
   public static VDIContext VDIContext(String username, String password, String domain)
         throws ADAMConnectionFailedException {

      // A blank user name or domain, or a null password, is refused with code 2004, while an empty
      // password passes. Refusing a null name keeps this path from falling through to the
      // process-identity logon that VDIContext uses for a null user.
      if (username == null || username.trim().length() == 0 || password == null || domain == null
            || domain.trim().length() == 0) {
         String msg = "Wrong logon parameters for user " + username;
         logger.error(msg);
         throw new ADAMConnectionFailedException(2004, msg);
      }

      // trim for long user name
      String user = username;

      // trim user name if it is over 20 characters
      if (username.length() > MAX_USERNAME_LENGTH) {
         // Keeps the first 20 characters, so a 25-character name loses its last 5. Only the length
         // is checked; surrounding spaces are kept.
         user = username.substring(0, MAX_USERNAME_LENGTH);

         if (logger.isDebugEnabled()) {
            // The original name goes through Truncate before logging, while the shortened one is
            // logged as is.
            logger.debug("Trimming username " + Truncate.truncateUserName(username) + " to " + MAX_USERNAME_LENGTH
                  + " characters, now " + user);
         }
      }

      return new VDIContext(user, password, domain);
   }

   public static VDIContext VDIContext(String upn)
         throws ADAMConnectionFailedException {

      // A null or blank UPN goes to the else branch with code 2004.
      if (upn != null && upn.trim().length() > 0) {
         try {
            UserContextFromLookup uCtxt = new UserContextFromLookup(upn);

            AdminUserInfo uInfo = uCtxt.getAdminUserInfo();
            
            // Account checks run in this order, and the first that applies decides the code:
            // locked out, expired, disabled, outside logon hours.
            if(uInfo.isLockedOut()){
               throw new ADAMConnectionFailedException(2012, "Account locked out");
            }
            
            if(uInfo.isExpired()){
               throw new ADAMConnectionFailedException(2002, "Account expired");
            }
            
            if(uInfo.isDisabled()){
               throw new ADAMConnectionFailedException(2001, "Account disabled");
            }
            
            if(uInfo.isOutsideLogonHours()){
               throw new ADAMConnectionFailedException(2007, "Account outside of logon hours");
            }
            
            // The looked-up context is non-null, so useUserContext marks the result unpooled and
            // release will dispose it.
            return new VDIContext(uCtxt);
         } catch (AdminException e) {
            logger.error("Unable to create user context from UPN lookup: " + upn);
            logger.debug("Unable to create user context from UPN lookup", e);
            // Lookup failures keep only the message; the full exception is logged at debug level.
            throw new ADAMConnectionFailedException(2004, e.getMessage());
         }
      }

      else {
         String msg = "No valid UPN supplied for VDIContext";
         logger.error(msg);
         throw new ADAMConnectionFailedException(2004, msg);
      }

   }
   
   public static VDIContext defaultVDIContext() throws ADAMConnectionFailedException {
      return VDIContext.getDefaultContext();
   }

   public static VDIContext defaultVDIContextUnchecked() {
      try {
         // Pool reuse works as in defaultVDIContext; only the checked exception is converted.
         return defaultVDIContext();
      } catch (ADAMConnectionFailedException e) {
         logger.error("FATAL: Cannot get Default VDI Context", e);
         throw new RuntimeException(e);
      }
   }

   public static VDIContext defaultVDIContextUnpooled() {
      try {
         // Always builds a fresh connection, and the result is never taken from or returned to the
         // pool.
         return VDIContext.getDefaultContextUnpooled();
      } catch (ADAMConnectionFailedException e) {
         logger.error("FATAL: Cannot get default unpooled VDI Context", e);
         throw new RuntimeException(e);
      }

   }
}
