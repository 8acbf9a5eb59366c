package com.vmware.vdi.common.winauth.sasl;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.Control;
import javax.naming.ldap.InitialLdapContext;

/**
 * A factory for LDAP contexts using our SocketFactory.
 */
public class WinAuthLdapContext {

  /**
   * Adds the SASL mechanism and socket factory to the caller's env in place, so the map passed in
   * is changed on return. The controls argument is not passed on; the context is built with no
   * request controls.
   */
  public static InitialLdapContext create(Object caller, Hashtable<Object, Object> env, Control[] controls)
      throws NamingException {
    env.put(Context.SECURITY_AUTHENTICATION, WinAuthSASLClient.NAME);

    // Use our socket factory so the socket can apply the security layer
    // negotiated by the SASLClient
    env.put(WinAuthSASLClient.SOCKET_FACTORY, WinAuthSASLClient.SOCKET_FACTORY_NAME);
    InitialLdapContext ctx;
    // Temporarily set our class loader to that of the caller, so that we can use our own classes,
    // but call other classes via this class loader.
    final Thread thread = Thread.currentThread();
    final ClassLoader oldClassLoader = thread.getContextClassLoader();
    try {
      // The socket factory is named by class in env, so it is loaded through the context class
      // loader; using the caller's loader lets it be found.
      thread.setContextClassLoader(caller.getClass().getClassLoader());
      ctx = new InitialLdapContext(env, null);
    }
    finally {
      // restore the context loader
      thread.setContextClassLoader(oldClassLoader);
      // Free any socket available to this thread.
      WinAuthSASLSocketFactory.removeCurrentThreadSocket();
    }
    // By now any wrapped socket entry for this thread has been dropped, so the security layer must
    // have been applied during the context construction or not at all.
    return ctx;
  }
}
