package com.vmware.vdi.ldapcontextpool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.ServiceUnavailableException;
import javax.naming.ldap.LdapContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Pooled GSS-SPNEGO contexts to the stand-in directory (local, root and global pools) and the pool's load-test main. */
class LdapContextManagerTest {

   private static String url;

   @BeforeAll
   static void start() throws Exception {
      url = "ldap://127.0.0.1:" + DirectoryStandIn.start().getPort();
   }

   @AfterAll
   static void stop() {
      DirectoryStandIn.stop();
   }

   private static Properties pools(Properties p) {
      p.put("PROVIDER_URLS", LdapContextManager.getProvideUrlList(url + "/" + DirectoryStandIn.ROOT_DN));
      p.put("PROVIDER_GLOBAL_URLS", LdapContextManager.getProvideUrlList(url + "/" + DirectoryStandIn.GLOBAL_ROOT_DN));
      return p;
   }

   @Test
   void pooledContextsBindAndAreHandedOutAgain() throws Exception {
      LdapContextManager m = new LdapContextManager();
      Properties env = new Properties();
      // The manager's defaults are copied, so adding the pool URLs leaves m.env itself unchanged.
      env.putAll(m.env);
      m.createPools(pools(env), 1, 60000);

      LdapContext local = m.getLdapContext();
      assertEquals("Common", local.getAttributes("CN=Common,OU=GLOBAL,OU=Properties").get("cn").get());
      // one connection a pool: the pool is exhausted until the context is closed back into it
      assertThrows(ServiceUnavailableException.class, m::getLdapContext);
      local.close();
      // Closing the context returned it to the pool, and the pool hands out the same object again.
      assertSame(local, m.getLdapContext());

      LdapContext root = m.getRootLdapContext();
      assertNotNull(root.getAttributes(DirectoryStandIn.ROOT_DN).get("distinguishedName"));
      LdapContext global = m.getGlobalLdapContext();
      assertNotNull(global.getAttributes("").get("dc"));
      root.close();
      global.close();
      m.release();
   }

   @Test
   void mainRunsTheLoadTestAgainstTheDirectory(@TempDir File dir) throws Exception {
      Properties p = new Properties();
      p.setProperty("PROVIDER_URL", url + "/" + DirectoryStandIn.ROOT_DN);
      p.setProperty("PROVIDER_GLOBAL_URL", url + "/" + DirectoryStandIn.GLOBAL_ROOT_DN);
      p.setProperty("maxConnections", "2");
      p.setProperty("runLength", "600");
      p.setProperty("timeout", "100");
      p.setProperty("numThreads", "3");
      p.setProperty("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
      p.setProperty("java.naming.security.authentication", "GSS-SPNEGO");
      File f = new File(dir, "load.properties");
      try (FileOutputStream out = new FileOutputStream(f)) {
         p.store(out, null);
      }
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      PrintStream old = System.out;
      // System.out is swapped for a buffer with autoflush, so each thread's report lands where the
      // loop below can read it; the finally restores it even if main or the wait fails.
      System.setOut(new PrintStream(buf, true, "UTF-8"));
      String text;
      try {
         LdapContextManager.main(new String[] { f.getPath() });
         // The threads may report after main returns, so the buffer is polled every 100 ms until
         // three Done lines appear or 10 seconds pass.
         long end = System.currentTimeMillis() + 10000;
         do {
            Thread.sleep(100);
            text = buf.toString("UTF-8");
         } while (count(text, ": Done: ") < 3 && System.currentTimeMillis() < end);
      } finally {
         System.setOut(old);
      }
      // The test expects exactly three reports, one per configured thread, and the sum of their ok
      // counts must be above zero.
      assertEquals(3, count(text, ": Done: "), text);
      Matcher ok = Pattern.compile("Done: ok = (\\d+)").matcher(text);
      int total = 0;
      while (ok.find()) {
         total += Integer.parseInt(ok.group(1));
      }
      assertTrue(total > 0, text);
   }

   private static int count(String text, String what) {
      int n = 0;
      // Each search restarts one character after the last hit, so overlapping hits count: "aaa"
      // holds "aa" twice.
      for (int i = text.indexOf(what); i >= 0; i = text.indexOf(what, i + 1)) {
         n++;
      }
      return n;
   }

   @Test
   void principalPasswordIsDecryptedFromItsCipherText() throws Exception {
      com.vmware.vdi.crypto.DestroyableString secret = com.vmware.vdi.crypto.DestroyableString.from("s3cret".toCharArray());
      // The key name is unique per run, so initKey sets up a fresh key to encrypt with.
      com.vmware.vdi.orchestratorj.keyvault.KeyName key = new com.vmware.vdi.orchestratorj.keyvault.KeyName("ldap-" + System.nanoTime());
      com.vmware.vdi.crypto.SecurityManager.manager().initKey(key);
      String cipher = com.vmware.vdi.crypto.SecurityManager.manager().encrypt(secret, key).getCipherString();

      Properties p = new Properties();
      p.setProperty("ldap_principal", "CN=admin");
      p.setProperty("ldap_password", cipher);
      LdapPrincipal principal = LdapPrincipal.fromProperties(p);
      assertEquals("s3cret", principal.getPassword().getString());
      assertEquals("simple", principal.getAuthentication());

      // Without a password the principal's password is empty rather than missing, and a value that
      // is not cipher text is rejected.
      p.remove("ldap_password");
      assertTrue(LdapPrincipal.fromProperties(p).getPassword().isEmpty());
      p.setProperty("ldap_password", "plain text");
      assertThrows(IllegalArgumentException.class, () -> LdapPrincipal.fromProperties(p));
   }
}
