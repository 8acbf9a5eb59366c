/*
 * Binds to the directory over GSS-SPNEGO through JNDI with the winauth SASL provider, as the
 * process's own identity, and logs users on through UserContextFactory with and without a domain
 * and with a wrong password.
 */
package com.vmware.vdi.common.winauth.sasl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vdi.common.winauth.UserContextFactory;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.security.Security;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.Attributes;
import javax.naming.ldap.InitialLdapContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The GSS-SPNEGO SASL exchange of the winauth client with the directory, as VDIContext makes it. */
class WinAuthSaslBindTest {

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn.start();
      // The provider is registered before any context is built, so the SASL client lookup made
      // during the bind can find its GSS-SPNEGO mechanism.
      Security.addProvider(new WinAuthProvider());
   }

   @AfterAll
   static void stop() {
      DirectoryStandIn.stop();
   }

   /**
    * Builds the environment for a GSS-SPNEGO bind: the two com.vmware properties carry the local
    * LDAP service principal name and the user context the mechanism authenticates as.
    */
   private static Hashtable<String, Object> env(Object user) throws Exception {
      Hashtable<String, Object> env = new Hashtable<String, Object>();
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
      env.put(Context.PROVIDER_URL, System.getProperty("ADAM_URL"));
      env.put(Context.SECURITY_AUTHENTICATION, "GSS-SPNEGO");
      env.put("com.vmware.vdi.common.winauth.sasl.spn", WinAuthUtils.getLocalSPN("ldap"));
      env.put("com.vmware.vdi.common.winauth.sasl.user", user);
      return env;
   }

   @Test
   void processIdentityBindsAndReadsWithDistinguishedName() throws Exception {
      // The null second argument sends no request controls with the bind.
      InitialLdapContext ctx = new InitialLdapContext(env(UserContextFactory.currentContext()), null);
      try {
         Attributes a = ctx.getAttributes("CN=Administrators,OU=Groups,DC=vdi,DC=vmware,DC=int");
         assertEquals("CN=Administrators,OU=Groups,DC=vdi,DC=vmware,DC=int", a.get("distinguishedName").get());
      } finally {
         ctx.close();
      }
   }

   @Test
   void upnLogonWithoutDomainResolvesTheAccount() throws Exception {
      assertEquals("AD\\alice", UserContextFactory.userContext(null, "alice@ad.test", "wonderland").getUserDisplayName());
   }

   @Test
   void wrongPasswordIsRefusedAtLogon() {
      // Any exception passes; the test only requires that logon with a bad password does not
      // succeed.
      assertThrows(Exception.class, () -> UserContextFactory.userContext("AD", "alice", "nope"));
   }
}
