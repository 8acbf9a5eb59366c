/*
 * Ties a server Connection to an HTTP session. The servlet container calls valueUnbound when this
 * attribute is removed or the session is invalidated or expires. That call closes the connection
 * and then zeroes the encrypted password bytes held by the shared RetryLoginCallback.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.vlsi.client.Connection;

import java.util.Arrays;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Attached to sessions to close the server connections when sessions expire and are destroyed.
 */
final class ConnectionSessionListener implements HttpSessionBindingListener {
   private final RetryLoginCallback credentials;
   final Connection connection;

   ConnectionSessionListener(Connection connection, final RetryLoginCallback credentials) {
      this.connection = connection;
      this.credentials = credentials;
   }

   @Override
   public final void valueBound(HttpSessionBindingEvent event) {
   }

   @Override
   public final void valueUnbound(HttpSessionBindingEvent event) {
      connection.close();
      if (credentials.encryptedPassword != null) {
         Arrays.fill(credentials.encryptedPassword, (byte) 0);
      }
   }
}
