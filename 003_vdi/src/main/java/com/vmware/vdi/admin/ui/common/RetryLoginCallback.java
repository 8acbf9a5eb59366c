package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.commonutils.ViewAPIPasswordUtil;
import com.vmware.vdi.vlsi.binding.vdi.fault.InsufficientPermission;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vim.binding.vmodl.fault.SecurityError;
import com.vmware.vim.vmomi.client.ext.InvocationContext;
import com.vmware.vim.vmomi.client.ext.RequestRetryCallback;

import java.util.Arrays;

/**
 * View's RequestRetryCallback implementation to automatically relogin the Connection when the
 * session expires.
 */
final class RetryLoginCallback implements RequestRetryCallback {
   private final String username;
   private final String userName;
   final byte[] encryptedPassword;
   private final String domain;
   private Connection connection;

   RetryLoginCallback(final String username, final String userName,
         final byte[] encryptedPassword, final String domain) {
      this.username = username;
      this.userName = userName;
      this.encryptedPassword = encryptedPassword;
      this.domain = domain;
   }

   final synchronized void setConnection(final Connection connection) {
      this.connection = connection;
   }

   /**
    * This is synchronized with setConnection so a relogin never sees a connection that is only
    * half set.
    */
   @Override
   public final synchronized boolean retry(final Exception e, final InvocationContext ic,
         final int attempt) {
      if (connection == null) {
         // No connection to relogin yet.
         return false;
      }

      // The first attempt is number 0; InsufficientPermission is excluded explicitly because it
      // still counts as SecurityError here.
      if (attempt != 0 || e instanceof InsufficientPermission || !(e instanceof SecurityError)) {
         // Relogin only once, and only for authentication failures.
         return false;
      }

      // When username is set, the View API password store is used; otherwise the stored encrypted
      // password is decrypted with userName and domain.
      if (username != null) {
         // Relogin with the stored View API password for this user.
         try (ViewAPIPasswordUtil.ViewAPIPassword p = ConnectionUtil.passwordUtil.create(username)) {
            connection.login(username, p.getPassword(), p.getDomain());
         }
      } else {
         // Decrypt the saved password, relogin with it and wipe the plain copy afterwards.
         byte[] password = ConnectionUtil.encryptionSystem.decrypt(ConnectionUtil.encryptionKey,
               encryptedPassword);
         try {
            connection.login(userName, password, domain);
         } finally {
            Arrays.fill(password, (byte) 0);
         }
      }

      // Returning true asks the client to retry the original request after a successful relogin; a
      // login failure propagates as an exception instead.
      return true;
   }
}
