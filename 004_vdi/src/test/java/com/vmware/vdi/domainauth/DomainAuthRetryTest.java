/*
 * Brings up the directory, writes a properties file with the two directory URLs into the root of
 * the test class path, and adds a pae-DomainAuthCredential entry for the CHILD domain with an
 * encrypted password. Each test makes its own unpooled context, runs a UPN-to-SID lookup that
 * fails on that context alone, and retries it through DomainAuthManager. Teardown deletes the file
 * before stopping the directory.
 */
package com.vmware.vdi.domainauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.sdk.LDAPConnection;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.common.winauth.WinAuthCodifiedException;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.domainauth.winauthutils.UpnToSid;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import net.calvero.pae.security.crypto.EncryptionUtility;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A user of the second domain is found only after DomainAuthManager created a secondary context
 * from the stored pae-DomainAuthCredential (read through 023's pooled LDAP contexts).
 */
class DomainAuthRetryTest {

   /**
    * Kept so that stop can delete the file written into the class path root.
    */
   private static File settings;

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn d = DirectoryStandIn.start();
      // 023 reads its directory address only from pae_ldap_principal.properties on the class path.
      settings = new File(new File(DomainAuthRetryTest.class.getResource("/").toURI()),
            "pae_ldap_principal.properties");
      try (Writer w = new FileWriter(settings)) {
         // Both values come from system properties, and an unset one is written as the text null.
         w.write("ldap_provider_url=" + System.getProperty("ldap_provider_url") + "\n");
         w.write("ldap_provider_global_url=" + System.getProperty("ldap_provider_global_url") + "\n");
      }
      // A direct connection to the port that start returned, closed in the finally block whether
      // or not the add succeeds.
      LDAPConnection c = new LDAPConnection("127.0.0.1", d.getPort());
      try {
         c.add("CN=child-svc,OU=Properties," + DirectoryStandIn.ROOT_DN,
               new com.unboundid.ldap.sdk.Attribute("objectClass", "pae-DomainAuthCredential"),
               new com.unboundid.ldap.sdk.Attribute("pae-DAOwnerSIDString", "S-1-5-21-1000-1000-1000-500"),
               new com.unboundid.ldap.sdk.Attribute("pae-DADomain", "CHILD"),
               new com.unboundid.ldap.sdk.Attribute("pae-DAUserName", "svc"),
               new com.unboundid.ldap.sdk.Attribute("pae-DAPassword", EncryptionUtility.encryptIfProtectible("svcpass")));
      } finally {
         c.close();
      }
   }

   @AfterAll
   static void stop() {
      settings.delete();
      DirectoryStandIn.stop();
   }

   @Test
   void retryWithSecondaryCredentials() throws Exception {
      VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled();
      try {
         UpnToSid op = new UpnToSid(ctx, "bob@child.ad.test");
         // Without the retry the lookup throws, and the same op object is then handed to the
         // retry.
         assertThrows(WinAuthCodifiedException.class, () -> op.doOperation(false));
         DomainAuthManager.retryWinAuthOperation(ctx, op);
         assertEquals("S-1-5-21-2000-2000-2000-1101", op.getSid());
         // One token shows that the retry built exactly one secondary context.
         assertEquals(1, ctx.getSecondaryContextTokens().size());
      } finally {
         ctx.disposeContext();
      }
   }

   @Test
   void noCredentialForTheDomainRethrows() throws Exception {
      VDIContext ctx = VDIContextFactory.defaultVDIContextUnpooled();
      try {
         UpnToSid op = new UpnToSid(ctx, "nobody@child.ad.test");
         // For this user even the retry ends in the exception, and the message is printed if the
         // check fails.
         WinAuthCodifiedException e = assertThrows(WinAuthCodifiedException.class,
               () -> DomainAuthManager.retryWinAuthOperation(ctx, op));
         assertTrue(e.getMessage().contains("No mapping"), e.getMessage());
      } finally {
         ctx.disposeContext();
      }
   }
}
